package io.github.quavotor.craftworks.machine;

import io.github.quavotor.craftworks.recipe.*;

import java.util.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;

/** Finds the recipe an Assembler holds by its id. */
public final class HeldRecipes {
    private HeldRecipes() {}

    /** The assembling recipe at the id; a crafting recipe there is converted to one. */
    public static Optional<RecipeHolder<AssemblingRecipe>> find(Level level, Identifier id) {
        var key = ResourceKey.create(Registries.RECIPE, id);
        return level.getServer().getRecipeManager().byKey(key).map(RecipeHolder::value)
                .map(recipe -> recipe instanceof CraftingRecipe crafting
                        ? AssemblingRecipe.converted(crafting, level.registryAccess()) : recipe)
                .filter(AssemblingRecipe.class::isInstance)
                .map(recipe -> new RecipeHolder<>(key, (AssemblingRecipe) recipe));
    }
}
