// Stand-in for Minecraft.
package net.minecraft.network.chat;

import com.google.gson.*;
import com.mojang.serialization.*;

public record Component(String getString) {
    public static final Codec<Component> CODEC = Codec.of(text -> new JsonPrimitive(text.getString),
            json -> literal(json.getAsString()));

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component translatable(String key) {
        // getString gives the key itself here, unlike Minecraft, which gives the translated text
        // where the language has the key.
        return new Component(key);
    }
}
