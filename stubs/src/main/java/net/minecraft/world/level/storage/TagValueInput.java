// Stand-in for Minecraft's TagValueInput: reads a save from a CompoundTag.
package net.minecraft.world.level.storage;

import java.util.Optional;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public final class TagValueInput implements ValueInput {
    private final JsonObject json;

    private TagValueInput(JsonObject json) {
        this.json = json;
    }

    public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider registries, CompoundTag tag) {
        return new TagValueInput(tag.json());
    }

    @Override
    public int getIntOr(String key, int fallback) {
        return json.has(key) ? json.get(key).getAsInt() : fallback;
    }

    @Override
    public Optional<String> getString(String key) {
        return json.has(key) ? Optional.of(json.get(key).getAsString()) : Optional.empty();
    }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        return json.has(key) ? Optional.of(codec.decode(json.get(key))) : Optional.empty();
    }

    @Override
    public Optional<ValueInput> child(String key) {
        return json.has(key) ? Optional.of(new TagValueInput(json.getAsJsonObject(key))) : Optional.empty();
    }
}
