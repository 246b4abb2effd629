// Stand-in for Minecraft's DataComponentPatch: the components a stack sets, in a fixed order.
package net.minecraft.core.component;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public record DataComponentPatch(Map<DataComponentType<?>, Object> map) {
    public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());
    public static final Codec<DataComponentPatch> CODEC = Codec.of(DataComponentPatch::encode, DataComponentPatch::decode);

    public static DataComponentPatch of(Map<DataComponentType<?>, Object> components) {
        Map<DataComponentType<?>, Object> sorted = new LinkedHashMap<>();
        components.keySet().stream().sorted(Comparator.comparing(DataComponentType::toString))
                .forEach(type -> sorted.put(type, components.get(type)));
        return new DataComponentPatch(Collections.unmodifiableMap(sorted));
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    @SuppressWarnings("unchecked")
    private static JsonElement encode(DataComponentPatch patch) {
        JsonObject json = new JsonObject();
        patch.map.forEach((type, value) -> json.add(type.toString(), ((Codec<Object>) type.codec()).encode(value)));
        return json;
    }

    private static DataComponentPatch decode(JsonElement json) {
        Map<DataComponentType<?>, Object> map = new LinkedHashMap<>();
        json.getAsJsonObject().entrySet().forEach(entry -> {
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(entry.getKey()));
            map.put(type, type.codec().decode(entry.getValue()));
        });
        return of(map);
    }
}
