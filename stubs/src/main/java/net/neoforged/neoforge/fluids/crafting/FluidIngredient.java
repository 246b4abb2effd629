// Stand-in for NeoForge.
package net.neoforged.neoforge.fluids.crafting;

import com.mojang.serialization.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.material.*;
import net.neoforged.neoforge.fluids.*;

public record FluidIngredient(Fluid fluid) {
    /**
     * Decode only, single fluid id; NeoForge's also handles tags.
     */
    public static final Codec<FluidIngredient> CODEC = Codec.of(null,
            json -> new FluidIngredient(BuiltInRegistries.FLUID.getValue(Identifier.parse(json.getAsString()))));

    public boolean test(FluidStack stack) {
        return stack.getFluid() == fluid;
    }
}
