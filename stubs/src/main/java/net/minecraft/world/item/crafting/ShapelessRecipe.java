// Stand-in for Minecraft.
package net.minecraft.world.item.crafting;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.item.*;

// A transmute: the ingredients are input and material; the result keeps the input's components.
public record ShapelessRecipe(PlacementInfo placementInfo, ItemStack result, boolean transmute)
        implements CraftingRecipe {
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        ItemStack first = match(placementInfo.ingredients(), input.items().stream().filter(s -> !s.isEmpty()).toList());
        return first == null ? ItemStack.EMPTY
                : transmute ? new ItemStack(result.getItemHolder(), 1, first.getComponentsPatch()) : result.copy();
    }

    // The stack the first ingredient takes in a one-to-one pairing, or null.
    private static ItemStack match(List<Ingredient> ingredients, List<ItemStack> stacks) {
        if (ingredients.isEmpty()) return stacks.isEmpty() ? ItemStack.EMPTY : null;
        return stacks.stream().filter(stack -> ingredients.get(0).test(stack) && match(ingredients.subList(1,
                ingredients.size()), stacks.stream().filter(other -> other != stack).toList()) != null).findFirst()
                .orElse(null);
    }

    public RecipeSerializer<ShapelessRecipe> getSerializer() {
        return transmute ? RecipeSerializer.TRANSMUTE : RecipeSerializer.SHAPELESS_RECIPE;
    }
}
