// Stand-in for NeoForge.
package net.neoforged.neoforge.fluids;

import com.google.gson.*;
import com.mojang.serialization.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.material.*;

public record FluidStack(Fluid getFluid, int getAmount) {
    public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY, 0);
    /**
     * Encodes empty stacks; NeoForge's CODEC rejects them.
     */
    public static final Codec<FluidStack> CODEC = Codec.of(stack -> {
        JsonObject json = new JsonObject();
        json.addProperty("id", BuiltInRegistries.FLUID.getKey(stack.getFluid).toString());
        json.addProperty("amount", stack.getAmount);
        return json;
    }, element -> {
        JsonObject json = element.getAsJsonObject();
        return new FluidStack(BuiltInRegistries.FLUID.getValue(Identifier.parse(json.get("id").getAsString())),
                json.get("amount").getAsInt());
    });

    public FluidStack {
        if (getAmount <= 0) getFluid = Fluids.EMPTY;
        if (getFluid == Fluids.EMPTY) getAmount = 0;
    }

    public boolean isEmpty() {
        return getAmount == 0;
    }

    @Override
    public String toString() {
        return getAmount + " mB " + BuiltInRegistries.FLUID.getKey(getFluid);
    }
}
