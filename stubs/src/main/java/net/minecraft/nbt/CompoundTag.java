// Stand-in for Minecraft's CompoundTag: named values, kept here as a JSON object.
package net.minecraft.nbt;

import java.util.Set;

import com.google.gson.JsonObject;

public final class CompoundTag {
    private final JsonObject json;

    public CompoundTag() {
        this(new JsonObject());
    }

    public CompoundTag(JsonObject json) {
        this.json = json;
    }

    public JsonObject json() {
        return json;
    }

    public boolean contains(String key) {
        return json.has(key);
    }

    public Set<String> keySet() {
        return json.keySet();
    }
}
