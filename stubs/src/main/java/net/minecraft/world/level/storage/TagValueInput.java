// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

import java.util.*;

import com.google.gson.*;
import com.mojang.serialization.*;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.util.*;

public record TagValueInput(JsonObject json) implements ValueInput {
    public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider registries, CompoundTag tag) {
        // Reporter and registries are ignored here.
        return new TagValueInput(tag.json());
    }

    private Optional<JsonElement> get(String key) {
        return Optional.ofNullable(json.get(key));
    }

    @Override
    public int getIntOr(String key, int fallback) {
        // Non-numeric values throw here; Minecraft returns the fallback.
        return get(key).map(JsonElement::getAsInt).orElse(fallback);
    }

    @Override
    public Optional<String> getString(String key) {
        return get(key).map(JsonElement::getAsString);
    }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        return get(key).map(codec::decode);
    }

    @Override
    public Optional<ValueInput> child(String key) {
        return get(key).map(child -> new TagValueInput(child.getAsJsonObject()));
    }
}
