// Stand-in for Minecraft.
package net.minecraft.core.component;

import java.util.*;

import com.google.gson.*;
import com.mojang.serialization.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

@SuppressWarnings("unchecked")
public record DataComponentPatch(Map<DataComponentType<?>, Object> map) {
    public static final Codec<DataComponentPatch> CODEC = Codec.of(patch -> {
        JsonObject json = new JsonObject();
        patch.map.forEach((type, value) -> json.add(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(),
                ((Codec<Object>) type.codec()).encode(value)));
        return json;
    }, json -> {
        Map<DataComponentType<?>, Object> map = new HashMap<>();
        // Every key is read as an added value; Minecraft also reads a key prefixed with ! as a
        // removal.
        json.getAsJsonObject().entrySet().forEach(entry -> {
            var type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(entry.getKey()));
            map.put(type, type.codec().decode(entry.getValue()));
        });
        return new DataComponentPatch(map);
    });
}
