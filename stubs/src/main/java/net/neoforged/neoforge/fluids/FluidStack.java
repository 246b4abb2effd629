// Stand-in for NeoForge's FluidStack: a fluid and an amount in mB.
package net.neoforged.neoforge.fluids;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY, 0);
    public static final Codec<FluidStack> CODEC = Codec.of(stack -> {
        JsonObject json = new JsonObject();
        json.addProperty("id", stack.fluid.toString());
        json.addProperty("amount", stack.amount);
        return json;
    }, element -> {
        JsonObject json = element.getAsJsonObject();
        return new FluidStack(BuiltInRegistries.FLUID.getValue(Identifier.parse(json.get("id").getAsString())),
                json.get("amount").getAsInt());
    });

    private final Fluid fluid;
    private final int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public Fluid getFluid() {
        return isEmpty() ? Fluids.EMPTY : fluid;
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public boolean isEmpty() {
        return fluid == Fluids.EMPTY || amount <= 0;
    }

    @Override
    public String toString() {
        return getAmount() + " mB " + getFluid();
    }
}
