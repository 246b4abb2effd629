// Stand-in for Minecraft.
package net.minecraft.world.item.crafting;

import java.util.*;

import net.minecraft.world.item.*;

public record CraftingInput(int width, List<ItemStack> items) implements RecipeInput {
    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        // Keeps the grid untrimmed, unlike Minecraft, which cuts away empty outer rows and
        // columns.
        return new CraftingInput(width, items);
    }
}
