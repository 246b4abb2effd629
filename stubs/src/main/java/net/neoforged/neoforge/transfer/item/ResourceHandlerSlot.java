// Stand-in for NeoForge's ResourceHandlerSlot: a menu slot showing one index of an item handler.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.IndexModifier;
import net.neoforged.neoforge.transfer.ResourceHandler;

public class ResourceHandlerSlot extends Slot {
    private static final Container NONE = new Container() {
        @Override
        public int getContainerSize() {
            return 0;
        }

        @Override
        public ItemStack getItem(int slot) {
            return ItemStack.EMPTY;
        }

        @Override
        public void setItem(int slot, ItemStack stack) {
        }
    };

    private final ResourceHandler<ItemResource> handler;
    private final IndexModifier<ItemResource> modifier;

    public ResourceHandlerSlot(ResourceHandler<ItemResource> handler, IndexModifier<ItemResource> modifier, int index,
            int x, int y) {
        super(NONE, index, x, y);
        this.handler = handler;
        this.modifier = modifier;
    }

    @Override
    public ItemStack getItem() {
        return handler.getResource(getContainerSlot()).toStack(handler.getAmountAsInt(getContainerSlot()));
    }

    @Override
    public void set(ItemStack stack) {
        modifier.set(getContainerSlot(), ItemResource.of(stack), stack.getCount());
    }

    @Override
    public ItemStack remove(int amount) {
        ItemStack stack = getItem();
        ItemStack taken = stack.split(amount);
        set(stack);
        return taken;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return !stack.isEmpty() && handler.isValid(getContainerSlot(), ItemResource.of(stack));
    }

    @Override
    public int getMaxStackSize(ItemStack stack) {
        return (int) handler.getCapacityAsLong(getContainerSlot(), ItemResource.of(stack));
    }
}
