// Stand-in for Minecraft's Inventory: a player's 36 slots, the first nine the hotbar, slot 0 in the main hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player player;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    public Inventory(Player player) {
        this.player = player;
    }

    public List<ItemStack> getNonEquipmentItems() {
        return items;
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    // Stacks onto equal stacks first, then fills empty slots.
    public boolean add(ItemStack stack) {
        for (ItemStack held : items) {
            if (!held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack)) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                held.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int slot = 0; slot < items.size() && !stack.isEmpty(); slot++) {
            if (items.get(slot).isEmpty()) items.set(slot, stack.split(stack.getMaxStackSize()));
        }
        return stack.isEmpty();
    }

    public void placeItemBackInInventory(ItemStack stack) {
        if (!add(stack)) Containers.dropItemStack(player.level(), 0, 0, 0, stack);
    }
}
