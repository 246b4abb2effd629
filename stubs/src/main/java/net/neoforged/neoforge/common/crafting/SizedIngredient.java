// Stand-in for NeoForge.
package net.neoforged.neoforge.common.crafting;

import com.mojang.serialization.*;

import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;

public record SizedIngredient(Ingredient ingredient, int count) {
    public static final Codec<SizedIngredient> NESTED_CODEC = Codec.of(null, json -> new SizedIngredient(
            Ingredient.CODEC.decode(json.getAsJsonObject().get("ingredient")), json.getAsJsonObject().get("count")
                    .getAsInt()));

    public boolean test(ItemStack stack) {
        // Ignores count; NeoForge also needs count items.
        return ingredient.test(stack);
    }
}
