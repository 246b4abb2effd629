// Stand-in for NeoForge.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.item.*;
import net.neoforged.neoforge.transfer.*;

public class ItemStacksResourceHandler extends StacksResourceHandler<ItemStack, ItemResource> {
    public ItemStacksResourceHandler(int size) {
        super(size, ItemStack.EMPTY, ItemStack.CODEC, ItemResource::of, ItemStack::getCount, ItemResource::toStack);
    }

    protected int getCapacity(int index, ItemResource resource) {
        return resource.toStack(1).getMaxStackSize();
    }
}
