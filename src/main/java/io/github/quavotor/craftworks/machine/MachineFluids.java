package io.github.quavotor.craftworks.machine;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.fluid.FluidStacksResourceHandler;

/** A machine's fluid boxes, laid out by its {@link FluidLayout}. */
public final class MachineFluids extends FluidStacksResourceHandler {
    /** What one box holds, in mB. */
    public static final int CAPACITY = 2000;

    public MachineFluids(FluidLayout layout) {
        super(layout.boxes(), CAPACITY);
    }

    public FluidStack contents(int box) {
        return getResource(box).toStack(getAmountAsInt(box));
    }

    public void set(int box, FluidStack stack) {
        set(box, FluidResource.of(stack), stack.getAmount());
    }
}
