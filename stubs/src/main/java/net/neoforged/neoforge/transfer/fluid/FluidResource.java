// Stand-in for NeoForge.
package net.neoforged.neoforge.transfer.fluid;

import net.minecraft.world.level.material.*;
import net.neoforged.neoforge.fluids.*;

public record FluidResource(Fluid fluid) {
    /**
     * Drops the stack's data components, which NeoForge keeps.
     */
    public static FluidResource of(FluidStack stack) {
        return new FluidResource(stack.getFluid());
    }

    public static FluidResource of(Fluid fluid) {
        return new FluidResource(fluid);
    }

    public FluidStack toStack(int amount) {
        return new FluidStack(fluid, amount);
    }
}
