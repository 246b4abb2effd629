// Stand-in for Minecraft.
package net.minecraft.nbt;

import com.google.gson.*;
import com.mojang.brigadier.exceptions.*;

public final class TagParser {
    public static CompoundTag parseCompoundFully(String text) throws CommandSyntaxException {
        try {
            // Only JSON parses here, unlike Minecraft, which reads SNBT syntax.
            return new CompoundTag(JsonParser.parseString(text).getAsJsonObject());
        } catch (JsonParseException | IllegalStateException e) {
            throw new CommandSyntaxException();
        }
    }
}
