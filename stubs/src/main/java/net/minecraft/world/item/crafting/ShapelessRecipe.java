// Stand-in for Minecraft's ShapelessRecipe: ingredients matched one to one, in any placement.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

public record ShapelessRecipe(List<Ingredient> ingredients, ItemStack result) implements CraftingRecipe {
    static ShapelessRecipe decode(JsonObject json) {
        return new ShapelessRecipe(Ingredient.CODEC.listOf().decode(json.get("ingredients")),
                ItemStack.CODEC.decode(json.get("result")));
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        List<ItemStack> stacks = input.items().stream().filter(stack -> !stack.isEmpty()).toList();
        if (stacks.size() != ingredients.size()) return ItemStack.EMPTY;
        int[] owners = new int[stacks.size()];
        Arrays.fill(owners, -1);
        for (int i = 0; i < stacks.size(); i++) {
            if (!place(stacks, i, owners, new boolean[owners.length])) return ItemStack.EMPTY;
        }
        return result.copy();
    }

    // Gives stack i an ingredient, moving earlier stacks to other ingredients when needed.
    private boolean place(List<ItemStack> stacks, int i, int[] owners, boolean[] seen) {
        for (int j = 0; j < owners.length; j++) {
            if (!seen[j] && ingredients.get(j).test(stacks.get(i))) {
                seen[j] = true;
                if (owners[j] < 0 || place(stacks, owners[j], owners, seen)) {
                    owners[j] = i;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public PlacementInfo placementInfo() {
        return new PlacementInfo(ingredients);
    }

    @Override
    public RecipeSerializer<ShapelessRecipe> getSerializer() {
        return RecipeSerializer.SHAPELESS_RECIPE;
    }
}
