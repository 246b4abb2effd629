// Stand-in for NeoForge's ItemResource: an item with its components, without a count.
package net.neoforged.neoforge.transfer.item;

import java.util.Objects;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.resource.Resource;

public final class ItemResource implements Resource {
    public static final ItemResource EMPTY = new ItemResource(ItemStack.EMPTY);

    private final ItemStack stack;

    private ItemResource(ItemStack stack) {
        this.stack = stack;
    }

    public static ItemResource of(ItemStack stack) {
        return stack.isEmpty() ? EMPTY : new ItemResource(stack.copyWithCount(1));
    }

    public static ItemResource of(Item item) {
        return of(new ItemStack(item));
    }

    public Item getItem() {
        return stack.getItem();
    }

    public ItemStack toStack(int count) {
        return stack.copyWithCount(count);
    }

    @Override
    public boolean isEmpty() {
        return stack.isEmpty();
    }

    public int getMaxStackSize() {
        return stack.getMaxStackSize();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemResource resource && ItemStack.isSameItemSameComponents(stack, resource.stack);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getItem(), stack.getComponentsPatch());
    }

    @Override
    public String toString() {
        return getItem().toString();
    }
}
