// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class Inventory implements Container {
    private final Player player;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    public Inventory(Player player) {
        this.player = player;
    }

    public List<ItemStack> getNonEquipmentItems() {
        return items;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    public boolean add(ItemStack stack) {
        for (ItemStack held : items) {
            // Fills matching stacks in slot order only, unlike Minecraft, which tries the selected
            // hotbar slot and the offhand first.
            if (ItemStack.isSameItemSameComponents(held, stack)) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                held.grow(moved);
                stack.shrink(moved);
            }
        }
        items.replaceAll(held -> held.isEmpty() && !stack.isEmpty() ? stack.split(stack.getMaxStackSize()) : held);
        return stack.isEmpty();
    }

    public void placeItemBackInInventory(ItemStack stack) {
        if (!add(stack)) Containers.dropItemStack(player.level(), 0, 0, 0, stack);
    }
}
