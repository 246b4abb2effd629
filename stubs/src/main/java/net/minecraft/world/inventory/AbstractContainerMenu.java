// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;

    /**
     * The menu type is dropped here, while Minecraft keeps it for getType, which throws when it is
     * null.
     */
    protected AbstractContainerMenu(MenuType<?> type, int containerId) {
        this.containerId = containerId;
    }

    protected void addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    // The main slots 9 to 35 in three rows, then the hotbar 0 to 8 below them.
    protected void addStandardInventorySlots(Container inventory, int left, int top) {
        for (int i = 9; i < 45; i++) {
            addSlot(new Slot(inventory, i % 36, left + i % 9 * 18, top + (i < 36 ? i / 9 * 18 - 18 : 58)));
        }
    }
}
