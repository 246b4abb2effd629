// Stand-in for NeoForge's SizedIngredient: an ingredient and how many items of it.
package net.neoforged.neoforge.common.crafting;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public record SizedIngredient(Ingredient ingredient, int count) {
    public static final Codec<SizedIngredient> NESTED_CODEC = Codec.of(sized -> {
        JsonObject json = new JsonObject();
        json.add("ingredient", Ingredient.CODEC.encode(sized.ingredient));
        json.addProperty("count", sized.count);
        return json;
    }, element -> {
        JsonObject json = element.getAsJsonObject();
        return new SizedIngredient(Ingredient.CODEC.decode(json.get("ingredient")),
                json.has("count") ? json.get("count").getAsInt() : 1);
    });

    public boolean test(ItemStack stack) {
        return ingredient.test(stack);
    }
}
