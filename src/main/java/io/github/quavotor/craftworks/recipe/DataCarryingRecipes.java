package io.github.quavotor.craftworks.recipe;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;

/** Makes a converted recipe's product from the stacks a craft spent, so that it keeps their data. */
public final class DataCarryingRecipes {
    private DataCarryingRecipes() {}

    /** The crafting recipe's grid slots, row by row; a shapeless recipe's lie in one row. */
    static List<Optional<Ingredient>> slots(CraftingRecipe recipe) {
        return recipe instanceof ShapedRecipe shaped ? shaped.getIngredients()
                : recipe.placementInfo().ingredients().stream().map(Optional::of).toList();
    }

    /** What the recipe assembles from the spent stacks, or an empty stack. */
    static ItemStack assemble(CraftingRecipe recipe, List<ItemStack> spent, HolderLookup.Provider registries) {
        var grid = layOut(slots(recipe), spent);
        if (grid == null) return ItemStack.EMPTY;
        int width = recipe instanceof ShapedRecipe shaped ? shaped.getWidth() : grid.size();
        return recipe.assemble(CraftingInput.of(width, grid.size() / width, grid), registries);
    }

    /** Lays the stacks out on the slots by any placement their ingredients take, or gives null. */
    public static List<ItemStack> layOut(List<Optional<Ingredient>> slots, List<ItemStack> stacks) {
        ItemStack[] grid = new ItemStack[slots.size()];
        if (stacks.size() != slots.stream().filter(Optional::isPresent).count() || !place(slots, stacks, 0, grid)) {
            return null;
        }
        return Arrays.stream(grid).map(stack -> stack == null ? ItemStack.EMPTY : stack).toList();
    }

    private static boolean place(List<Optional<Ingredient>> slots, List<ItemStack> stacks, int next, ItemStack[] grid) {
        if (next == stacks.size()) return true;
        for (int slot = 0; slot < grid.length; slot++) {
            if (grid[slot] == null && slots.get(slot).filter(slotted -> slotted.test(stacks.get(next))).isPresent()) {
                grid[slot] = stacks.get(next);
                if (place(slots, stacks, next + 1, grid)) return true;
                grid[slot] = null;
            }
        }
        return false;
    }
}
