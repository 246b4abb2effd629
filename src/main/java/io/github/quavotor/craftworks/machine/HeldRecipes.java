package io.github.quavotor.craftworks.machine;

import io.github.quavotor.craftworks.recipe.AssemblingRecipe;

import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;

/** Finds the recipe an Assembler holds by its id. */
public final class HeldRecipes {
    private HeldRecipes() {}

    /** The assembling recipe at the id; a crafting recipe there is converted to one. */
    public static Optional<RecipeHolder<AssemblingRecipe>> find(Level level, Identifier id) {
        ResourceKey<Recipe<?>> key = ResourceKey.create(Registries.RECIPE, id);
        return level.getServer().getRecipeManager().byKey(key).map(RecipeHolder::value)
                .map(recipe -> recipe instanceof CraftingRecipe crafting
                        ? AssemblingRecipe.converted(crafting, level.registryAccess()) : recipe)
                .filter(AssemblingRecipe.class::isInstance)
                .map(recipe -> new RecipeHolder<>(key, (AssemblingRecipe) recipe));
    }
}
