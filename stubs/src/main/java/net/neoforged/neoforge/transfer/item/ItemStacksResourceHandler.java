// Stand-in for NeoForge's ItemStacksResourceHandler: item stacks, each up to its item's max stack size by default.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.StacksResourceHandler;

public class ItemStacksResourceHandler extends StacksResourceHandler<ItemStack, ItemResource> {
    public ItemStacksResourceHandler(int size) {
        super(size, ItemStack.EMPTY, ItemStack.CODEC, ItemResource::of, ItemStack::getCount, ItemResource::toStack);
    }

    @Override
    protected int getCapacity(int index, ItemResource resource) {
        return resource.getMaxStackSize();
    }
}
