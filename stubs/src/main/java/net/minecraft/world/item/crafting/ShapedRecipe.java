// Stand-in for Minecraft.
package net.minecraft.world.item.crafting;

import java.util.*;
import java.util.stream.*;

import net.minecraft.core.*;
import net.minecraft.world.item.*;

public record ShapedRecipe(int getWidth, List<Optional<Ingredient>> getIngredients, ItemStack result)
        implements CraftingRecipe {
    // Only on a grid of the pattern's own size.
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        List<ItemStack> items = input.items();
        // No mirrored match here, unlike Minecraft, which also accepts the pattern flipped left to
        // right.
        return input.width() == getWidth && items.size() == getIngredients.size()
                && IntStream.range(0, items.size()).allMatch(i -> getIngredients.get(i)
                        .map(ingredient -> ingredient.test(items.get(i))).orElse(items.get(i).isEmpty()))
                ? result.copy() : ItemStack.EMPTY;
    }

    public PlacementInfo placementInfo() {
        return new PlacementInfo(getIngredients.stream().flatMap(Optional::stream).toList());
    }

    public RecipeSerializer<ShapedRecipe> getSerializer() {
        return RecipeSerializer.SHAPED_RECIPE;
    }
}
