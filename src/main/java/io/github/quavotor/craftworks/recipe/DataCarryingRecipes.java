package io.github.quavotor.craftworks.recipe;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapedRecipe;

/**
 * Makes a converted recipe's product from the stacks a craft actually spent, laid out on the crafting recipe's grid,
 * so that the product keeps their data, as a transmute keeps a sword's name and damage.
 */
public final class DataCarryingRecipes {
    private DataCarryingRecipes() {}

    /** The crafting recipe's grid slots, row by row; a shapeless recipe's lie in one row. */
    static List<Optional<Ingredient>> slots(CraftingRecipe recipe) {
        return recipe instanceof ShapedRecipe shaped ? shaped.getIngredients()
                : recipe.placementInfo().ingredients().stream().map(Optional::of).toList();
    }

    /** What the recipe assembles from the spent stacks, or an empty stack when they fit none of its placements. */
    static ItemStack assemble(CraftingRecipe recipe, List<ItemStack> spent, HolderLookup.Provider registries) {
        List<ItemStack> grid = layOut(slots(recipe), spent);
        if (grid == null) return ItemStack.EMPTY;
        int width = recipe instanceof ShapedRecipe shaped ? shaped.getWidth() : grid.size();
        return recipe.assemble(CraftingInput.of(width, grid.size() / width, grid), registries);
    }

    /**
     * Puts each stack in a slot whose ingredient takes it, by any valid placement rather than the first fit, and an
     * empty stack in each blank slot; null when no placement holds them all.
     */
    public static List<ItemStack> layOut(List<Optional<Ingredient>> slots, List<ItemStack> stacks) {
        ItemStack[] grid = new ItemStack[slots.size()];
        if (stacks.size() != slots.stream().filter(Optional::isPresent).count() || !place(slots, stacks, 0, grid)) {
            return null;
        }
        return Arrays.stream(grid).map(stack -> stack == null ? ItemStack.EMPTY : stack).toList();
    }

    /** Places the stacks from {@code next} on, trying each free slot that takes a stack before giving it up. */
    private static boolean place(List<Optional<Ingredient>> slots, List<ItemStack> stacks, int next, ItemStack[] grid) {
        if (next == stacks.size()) return true;
        for (int slot = 0; slot < grid.length; slot++) {
            if (grid[slot] == null && slots.get(slot).filter(ingredient -> ingredient.test(stacks.get(next))).isPresent()) {
                grid[slot] = stacks.get(next);
                if (place(slots, stacks, next + 1, grid)) return true;
                grid[slot] = null;
            }
        }
        return false;
    }
}
