// Stand-in for Minecraft's ItemInput: an item and components, as a command names them.
package net.minecraft.commands.arguments.item;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record ItemInput(Holder<Item> item, DataComponentPatch components) {
    public ItemStack createItemStack(int count, boolean checkSize) {
        return new ItemStack(item, count, components);
    }

    // The item id, then its components as a JSON object when it has any.
    public String serialize(HolderLookup.Provider registries) {
        String id = item.value().toString();
        return components.isEmpty() ? id : id + DataComponentPatch.CODEC.encode(components);
    }
}
