// Stand-in for Minecraft.
package net.minecraft.world.item.crafting;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING =
            BuiltInRegistries.RECIPE_TYPE.register(Identifier.withDefaultNamespace("crafting"), new RecipeType<>() {});

    static <T extends Recipe<?>> RecipeType<T> simple(Identifier id) {
        // The id is ignored, so toString does not give it as in Minecraft.
        return new RecipeType<>() {};
    }
}
