// Stand-in for NeoForge.
package net.neoforged.neoforge.transfer.fluid;

import net.neoforged.neoforge.fluids.*;
import net.neoforged.neoforge.transfer.*;

public class FluidStacksResourceHandler extends StacksResourceHandler<FluidStack, FluidResource> {
    private final int capacity;

    public FluidStacksResourceHandler(int size, int capacity) {
        super(size, FluidStack.EMPTY, FluidStack.CODEC, FluidResource::of, FluidStack::getAmount,
                FluidResource::toStack);
        this.capacity = capacity;
    }

    protected int getCapacity(int index, FluidResource resource) {
        return capacity;
    }
}
