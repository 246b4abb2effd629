package io.github.quavotor.craftworks.machine;

import net.neoforged.neoforge.fluids.*;
import net.neoforged.neoforge.transfer.fluid.*;

/** A machine's fluid boxes, laid out by its {@link FluidLayout}. */
public final class MachineFluids extends FluidStacksResourceHandler {
    /** What one box holds, in mB. */
    public static final int CAPACITY = 2000;
    /** What a filled container holds, in mB. */
    static final int CONTAINER = 1000;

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
