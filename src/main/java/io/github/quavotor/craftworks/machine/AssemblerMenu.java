package io.github.quavotor.craftworks.machine;

import java.util.function.Predicate;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;
import net.neoforged.neoforge.transfer.item.ResourceHandlerSlot;
import net.neoforged.neoforge.transfer.transaction.Transaction;

/**
 * The Assembler's menu, the same on every tier: its eleven slots first, then the player's. The drain and fill slots
 * judge a container by the item alone, so the client's menu, which has no recipe, judges alike.
 */
public final class AssemblerMenu extends AbstractContainerMenu {
    /** The row of the drain and fill slots. */
    public static final int CONTAINER_Y = 62;

    private final ResourceHandler<ItemResource> face;

    /** The client's menu, built from the open-screen packet; the server fills its slots. */
    public AssemblerMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory, new ItemStacksResourceHandler(AssemblerSlots.SIZE), null);
    }

    AssemblerMenu(int containerId, Inventory playerInventory, ItemStacksResourceHandler inventory,
            ResourceHandler<ItemResource> face) {
        super(Assemblers.MENU.get(), containerId);
        // The client has no item face: its shift click goes straight to the slots until the server's result comes.
        this.face = face == null ? inventory : face;
        for (int input = 0; input < AssemblerSlots.INPUTS; input++) {
            addSlot(slot(inventory, input, 44 + input * 18, 17, stack -> true));
        }
        for (int output = 0; output < AssemblerSlots.OUTPUTS; output++) {
            addSlot(slot(inventory, AssemblerSlots.output(output), 62 + output * 18, 40, stack -> false));
        }
        addSlot(slot(inventory, AssemblerSlots.DRAIN, 8, CONTAINER_Y,
                stack -> FluidContainers.contents(ItemResource.of(stack)) != Fluids.EMPTY));
        addSlot(slot(inventory, AssemblerSlots.FILL, 26, CONTAINER_Y,
                stack -> FluidContainers.isEmptyContainer(ItemResource.of(stack))));
        addStandardInventorySlots(playerInventory, 8, 84);
    }

    private static Slot slot(ItemStacksResourceHandler inventory, int index, int x, int y, Predicate<ItemStack> rule) {
        return new ResourceHandlerSlot(inventory, inventory, index, x, y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return !stack.isEmpty() && rule.test(stack);
            }
        };
    }

    /** Moves a machine slot's stack to the player; a player's stack goes in as the item face routes it. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        ItemStack stack = slot.getItem();
        ItemStack before = stack.copy();
        if (index < AssemblerSlots.SIZE) {
            if (!moveItemStackTo(stack, AssemblerSlots.SIZE, slots.size(), true)) return ItemStack.EMPTY;
        } else {
            try (Transaction tx = Transaction.openRoot()) {
                int moved = face.insert(ItemResource.of(stack), stack.getCount(), tx);
                tx.commit();
                if (moved == 0) return ItemStack.EMPTY;
                stack.shrink(moved);
            }
        }
        slot.set(stack);
        return before;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
