// Stand-in for Minecraft's ItemParser: reads what ItemInput.serialize writes.
package net.minecraft.commands.arguments.item;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemParser {
    public ItemParser(HolderLookup.Provider registries) {
    }

    public ItemResult parse(StringReader reader) throws CommandSyntaxException {
        String text = reader.getRemaining();
        reader.setCursor(reader.getCursor() + text.length());
        int brace = text.indexOf('{');
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(brace < 0 ? text : text.substring(0, brace)));
        if (item == null) throw new CommandSyntaxException("Unknown item " + text);
        try {
            return new ItemResult(BuiltInRegistries.ITEM.wrapAsHolder(item), brace < 0 ? DataComponentPatch.EMPTY
                    : DataComponentPatch.CODEC.decode(JsonParser.parseString(text.substring(brace))));
        } catch (JsonParseException e) {
            throw new CommandSyntaxException("Bad components in " + text);
        }
    }

    public record ItemResult(Holder<Item> item, DataComponentPatch components) {
    }
}
