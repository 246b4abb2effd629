// Stand-in for Minecraft's Component: a text, here always a literal one.
package net.minecraft.network.chat;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

public record Component(String getString) {
    public static final Codec<Component> CODEC = Codec.of(text -> new JsonPrimitive(text.getString),
            json -> literal(json.getAsString()));

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component translatable(String key) {
        return new Component(key);
    }

    @Override
    public String toString() {
        return "literal{" + getString + "}";
    }
}
