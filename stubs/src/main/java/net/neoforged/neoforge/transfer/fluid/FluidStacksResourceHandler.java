// Stand-in for NeoForge's FluidStacksResourceHandler: fluid stacks, each up to one capacity.
package net.neoforged.neoforge.transfer.fluid;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.transfer.StacksResourceHandler;

public class FluidStacksResourceHandler extends StacksResourceHandler<FluidStack, FluidResource> {
    private final int capacity;

    public FluidStacksResourceHandler(int size, int capacity) {
        super(size, FluidStack.EMPTY, FluidStack.CODEC, FluidResource::of, FluidStack::getAmount,
                FluidResource::toStack);
        this.capacity = capacity;
    }

    @Override
    protected int getCapacity(int index, FluidResource resource) {
        return capacity;
    }
}
