// Stand-in for Minecraft.
package net.minecraft.world.item.crafting;

import java.util.*;

import com.mojang.serialization.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public interface RecipeSerializer<T extends Recipe<?>> {
    /**
     * Symbols missing from the key count as blanks and the pattern is not trimmed, unlike
     * Minecraft, which rejects undefined symbols and trims blank edges.
     */
    RecipeSerializer<ShapedRecipe> SHAPED_RECIPE = register("crafting_shaped", json -> new ShapedRecipe(
            json.getAsJsonArray("pattern").get(0).getAsString().length(),
            String.join("", Codec.STRING.listOf().decode(json.get("pattern"))).chars().mapToObj(c -> Optional
                    .ofNullable(json.getAsJsonObject("key").get(Character.toString(c))).map(Ingredient.CODEC::decode))
                    .toList(), ItemStack.CODEC.decode(json.get("result"))));
    RecipeSerializer<ShapelessRecipe> SHAPELESS_RECIPE = register("crafting_shapeless", json -> new ShapelessRecipe(
            new PlacementInfo(Ingredient.CODEC.listOf().decode(json.get("ingredients"))),
            ItemStack.CODEC.decode(json.get("result")), false));
    RecipeSerializer<ShapelessRecipe> TRANSMUTE = register("crafting_transmute", json -> new ShapelessRecipe(
            new PlacementInfo(List.of(Ingredient.CODEC.decode(json.get("input")),
                    Ingredient.CODEC.decode(json.get("material")))), ItemStack.CODEC.decode(json.get("result")), true));

    MapCodec<T> codec();

    private static <T extends Recipe<?>> RecipeSerializer<T> register(String name, MapCodec<T> codec) {
        return BuiltInRegistries.RECIPE_SERIALIZER.register(Identifier.withDefaultNamespace(name), () -> codec);
    }
}
