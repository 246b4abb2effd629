// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

import com.google.gson.*;

public record CompoundTag(JsonObject json) {
    public CompoundTag() {
        this(new JsonObject());
    }

    public boolean contains(String key) {
        return json.has(key);
    }

    public Set<String> keySet() {
        return json.keySet();
    }

    @Override
    public String toString() {
        // Gives JSON text, unlike Minecraft, which prints the compound as SNBT.
        return json.toString();
    }
}
