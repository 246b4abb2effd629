// Stand-in for Minecraft's RecipeSerializer: reads one kind of recipe from JSON.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<ShapedRecipe> SHAPED_RECIPE = register("crafting_shaped", ShapedRecipe::decode);
    RecipeSerializer<ShapelessRecipe> SHAPELESS_RECIPE = register("crafting_shapeless", ShapelessRecipe::decode);
    RecipeSerializer<TransmuteRecipe> TRANSMUTE = register("crafting_transmute", TransmuteRecipe::decode);

    MapCodec<T> codec();

    private static <T extends Recipe<?>> RecipeSerializer<T> register(String name, MapCodec<T> codec) {
        RecipeSerializer<T> serializer = () -> codec;
        return BuiltInRegistries.RECIPE_SERIALIZER.register(Identifier.withDefaultNamespace(name), serializer);
    }
}
