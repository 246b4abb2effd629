package io.github.quavotor.craftworks.assembler;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.commands.arguments.item.ItemParser;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

/** Names stacks by text: a plain stack by its item id alone, one with components by its id and its components. */
public final class ItemKeys {
    private ItemKeys() {}

    public static String key(ItemStack stack, HolderLookup.Provider registries) {
        return new ItemInput(stack.getItemHolder(), stack.getComponentsPatch()).serialize(registries);
    }

    public static ItemStack toStack(String key, int count, HolderLookup.Provider registries) {
        try {
            ItemParser.ItemResult item = new ItemParser(registries).parse(new StringReader(key));
            return new ItemInput(item.item(), item.components()).createItemStack(count, false);
        } catch (CommandSyntaxException e) {
            throw new IllegalArgumentException("not an item key: " + key, e);
        }
    }
}
