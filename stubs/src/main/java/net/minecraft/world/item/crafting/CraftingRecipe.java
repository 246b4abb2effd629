// Stand-in for Minecraft.
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.world.item.*;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    ItemStack assemble(CraftingInput input, HolderLookup.Provider registries);

    PlacementInfo placementInfo();

    default RecipeType<CraftingRecipe> getType() {
        return RecipeType.CRAFTING;
    }
}
