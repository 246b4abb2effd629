package io.github.quavotor.craftworks.machine;

import java.util.function.*;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.material.*;
import net.neoforged.neoforge.transfer.*;
import net.neoforged.neoforge.transfer.item.*;
import net.neoforged.neoforge.transfer.transaction.*;

/** The Assembler's menu on every tier: its eleven slots, then the player's. */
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
        // The client has no item face; the server's shift click result corrects its own.
        this.face = face == null ? inventory : face;
        for (int input = 0; input < AssemblerSlots.INPUTS; input++) {
            addSlot(slot(inventory, input, 44 + input * 18, 17, stack -> true));
        }
        for (int output = 0; output < AssemblerSlots.OUTPUTS; output++) {
            addSlot(slot(inventory, AssemblerSlots.output(output), 62 + output * 18, 40, stack -> false));
        }
        addSlot(slot(inventory, AssemblerSlots.DRAIN, 8, CONTAINER_Y,
                stack -> contents(ItemResource.of(stack)) != Fluids.EMPTY));
        addSlot(slot(inventory, AssemblerSlots.FILL, 26, CONTAINER_Y,
                stack -> isEmptyContainer(ItemResource.of(stack))));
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
            player.getInventory().add(stack);
        } else {
            try (Transaction tx = Transaction.openRoot()) {
                stack.shrink(face.insert(ItemResource.of(stack), stack.getCount(), tx));
                tx.commit();
            }
        }
        if (stack.getCount() == before.getCount()) return ItemStack.EMPTY;
        slot.set(stack);
        return before;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    /** The fluid a filled container holds, or the empty fluid; judged by the item alone, as a client can. */
    static Fluid contents(ItemResource resource) {
        return resource.getItem() instanceof BucketItem bucket ? bucket.content : Fluids.EMPTY;
    }

    static boolean isEmptyContainer(ItemResource resource) {
        return resource.getItem() instanceof BucketItem bucket && bucket.content == Fluids.EMPTY;
    }
}
