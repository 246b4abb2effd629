// Stand-in for NeoForge's FluidIngredient: the fluids that one fluid slot accepts.
package net.neoforged.neoforge.fluids.crafting;

import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

public final class FluidIngredient {
    public static final Codec<FluidIngredient> CODEC = Codec.of(ingredient -> {
        JsonArray json = new JsonArray();
        ingredient.fluids.forEach(fluid -> json.add(fluid.toString()));
        return json;
    }, FluidIngredient::decode);

    private final List<Fluid> fluids;

    private FluidIngredient(List<Fluid> fluids) {
        this.fluids = fluids;
    }

    public static FluidIngredient of(Fluid... fluids) {
        return new FluidIngredient(List.of(fluids));
    }

    public boolean test(FluidStack stack) {
        return fluids.contains(stack.getFluid());
    }

    private static FluidIngredient decode(JsonElement json) {
        return json.isJsonArray()
                ? new FluidIngredient(json.getAsJsonArray().asList().stream().flatMap(e -> decode(e).fluids.stream())
                        .toList())
                : of(BuiltInRegistries.FLUID.getValue(Identifier.parse(json.getAsString())));
    }
}
