// Stand-in for Minecraft's ShapedRecipe: a pattern of ingredients, placed anywhere in the grid, or mirrored.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

public record ShapedRecipe(int getWidth, int getHeight, List<Optional<Ingredient>> getIngredients, ItemStack result)
        implements CraftingRecipe {
    static ShapedRecipe decode(JsonObject json) {
        List<String> pattern = Codec.STRING.listOf().decode(json.get("pattern"));
        JsonObject key = json.getAsJsonObject("key");
        return new ShapedRecipe(pattern.get(0).length(), pattern.size(), pattern.stream()
                .flatMap(row -> row.chars().mapToObj(c -> Optional.ofNullable(key.get(Character.toString(c)))
                        .map(Ingredient.CODEC::decode)))
                .toList(), ItemStack.CODEC.decode(json.get("result")));
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        for (int dx = 0; dx <= input.width() - getWidth; dx++) {
            for (int dy = 0; dy <= input.height() - getHeight; dy++) {
                if (matches(input, dx, dy, false) || matches(input, dx, dy, true)) return result.copy();
            }
        }
        return ItemStack.EMPTY;
    }

    private boolean matches(CraftingInput input, int dx, int dy, boolean mirrored) {
        for (int x = 0; x < input.width(); x++) {
            for (int y = 0; y < input.height(); y++) {
                int px = x - dx;
                int py = y - dy;
                ItemStack stack = input.getItem(x + y * input.width());
                Optional<Ingredient> ingredient = px < 0 || py < 0 || px >= getWidth || py >= getHeight
                        ? Optional.empty()
                        : getIngredients.get(py * getWidth + (mirrored ? getWidth - 1 - px : px));
                if (ingredient.map(i -> !i.test(stack)).orElse(!stack.isEmpty())) return false;
            }
        }
        return true;
    }

    @Override
    public PlacementInfo placementInfo() {
        return new PlacementInfo(getIngredients.stream().flatMap(Optional::stream).toList());
    }

    @Override
    public RecipeSerializer<ShapedRecipe> getSerializer() {
        return RecipeSerializer.SHAPED_RECIPE;
    }
}
