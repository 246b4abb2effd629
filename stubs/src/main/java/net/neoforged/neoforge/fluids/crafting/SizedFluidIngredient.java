// Stand-in for NeoForge's SizedFluidIngredient: a fluid ingredient and how many mB of it.
package net.neoforged.neoforge.fluids.crafting;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

public record SizedFluidIngredient(FluidIngredient ingredient, int amount) {
    public static final Codec<SizedFluidIngredient> NESTED_CODEC = Codec.of(sized -> {
        JsonObject json = new JsonObject();
        json.add("ingredient", FluidIngredient.CODEC.encode(sized.ingredient));
        json.addProperty("amount", sized.amount);
        return json;
    }, element -> {
        JsonObject json = element.getAsJsonObject();
        return new SizedFluidIngredient(FluidIngredient.CODEC.decode(json.get("ingredient")),
                json.get("amount").getAsInt());
    });
}
