package io.github.quavotor.craftworks.machine;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.transfer.item.ItemResource;

/** Which items are fluid containers, judged by the item alone, so that a client without the recipe judges alike. */
final class FluidContainers {
    /** What a filled container holds, in mB. */
    static final int VOLUME = 1000;

    private FluidContainers() {}

    /** The fluid a filled container holds, or the empty fluid for anything else. */
    static Fluid contents(ItemResource resource) {
        return resource.getItem() instanceof BucketItem bucket ? bucket.content : Fluids.EMPTY;
    }

    static boolean isEmptyContainer(ItemResource resource) {
        return resource.getItem() instanceof BucketItem bucket && bucket.content == Fluids.EMPTY;
    }
}
