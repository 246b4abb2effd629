// Stand-in for NeoForge.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.transfer.*;

public class ResourceHandlerSlot extends Slot {
    public ResourceHandlerSlot(ResourceHandler<ItemResource> handler, ItemStacksResourceHandler modifier, int index,
            int x, int y) {
        super(new Container() {
            public ItemStack getItem(int slot) {
                return handler.getResource(slot).toStack(handler.getAmountAsInt(slot));
            }

            public void setItem(int slot, ItemStack stack) {
                modifier.set(slot, ItemResource.of(stack), stack.getCount());
            }
        }, index, x, y);
    }
}
