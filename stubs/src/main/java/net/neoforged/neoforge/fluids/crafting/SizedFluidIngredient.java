// Stand-in for NeoForge.
package net.neoforged.neoforge.fluids.crafting;

import com.mojang.serialization.*;

public record SizedFluidIngredient(FluidIngredient ingredient, int amount) {
    /**
     * Decode only, unlike NeoForge's codec.
     */
    public static final Codec<SizedFluidIngredient> NESTED_CODEC = Codec.of(null, json -> new SizedFluidIngredient(
            FluidIngredient.CODEC.decode(json.getAsJsonObject().get("ingredient")), json.getAsJsonObject()
                    .get("amount").getAsInt()));
}
