// Stand-in for NeoForge.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.item.*;

public record ItemResource(Item getItem, DataComponentPatch components) {
    public static final ItemResource EMPTY = of(ItemStack.EMPTY);

    public static ItemResource of(ItemStack stack) {
        return new ItemResource(stack.getItem(), stack.getComponentsPatch());
    }

    public static ItemResource of(Item item) {
        return of(new ItemStack(item));
    }

    public ItemStack toStack(int count) {
        return new ItemStack(BuiltInRegistries.ITEM.wrapAsHolder(getItem), count, components);
    }

    public boolean isEmpty() {
        return getItem == Items.AIR;
    }
}
