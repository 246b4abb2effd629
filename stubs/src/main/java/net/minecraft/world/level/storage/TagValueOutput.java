// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

import com.google.gson.*;
import com.mojang.serialization.*;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.util.*;

public record TagValueOutput(JsonObject json) implements ValueOutput {
    /**
     * Reporter and registries are ignored here.
     */
    public static TagValueOutput createWithContext(ProblemReporter reporter, HolderLookup.Provider registries) {
        return new TagValueOutput(new JsonObject());
    }

    public CompoundTag buildResult() {
        return new CompoundTag(json);
    }

    @Override
    public void putInt(String key, int value) {
        json.addProperty(key, value);
    }

    @Override
    public void putString(String key, String value) {
        json.addProperty(key, value);
    }

    @Override
    public <T> void store(String key, Codec<T> codec, T value) {
        json.add(key, codec.encode(value));
    }

    @Override
    public ValueOutput child(String key) {
        json.add(key, new JsonObject());
        return new TagValueOutput(json.getAsJsonObject(key));
    }
}
