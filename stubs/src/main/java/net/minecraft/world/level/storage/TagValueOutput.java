// Stand-in for Minecraft's TagValueOutput: writes a save into a CompoundTag.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public final class TagValueOutput implements ValueOutput {
    private final JsonObject json;

    private TagValueOutput(JsonObject json) {
        this.json = json;
    }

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
        JsonObject child = new JsonObject();
        json.add(key, child);
        return new TagValueOutput(child);
    }
}
