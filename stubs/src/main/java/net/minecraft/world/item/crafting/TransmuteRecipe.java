// Stand-in for Minecraft's TransmuteRecipe: an input and a material make the result, keeping the input's components.
package net.minecraft.world.item.crafting;

import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record TransmuteRecipe(Ingredient input, Ingredient material, Item result) implements CraftingRecipe {
    static TransmuteRecipe decode(JsonObject json) {
        JsonElement result = json.get("result");
        return new TransmuteRecipe(Ingredient.CODEC.decode(json.get("input")),
                Ingredient.CODEC.decode(json.get("material")), BuiltInRegistries.ITEM.getValue(Identifier.parse(
                        (result.isJsonObject() ? result.getAsJsonObject().get("id") : result).getAsString())));
    }

    @Override
    public ItemStack assemble(CraftingInput grid, HolderLookup.Provider registries) {
        List<ItemStack> stacks = grid.items().stream().filter(stack -> !stack.isEmpty()).toList();
        for (int i = 0; stacks.size() == 2 && i < 2; i++) {
            if (input.test(stacks.get(i)) && material.test(stacks.get(1 - i))) {
                return new ItemStack(Holder.direct(result), 1, stacks.get(i).getComponentsPatch());
            }
        }
        return ItemStack.EMPTY;
    }

    @Override
    public PlacementInfo placementInfo() {
        return new PlacementInfo(List.of(input, material));
    }

    @Override
    public RecipeSerializer<TransmuteRecipe> getSerializer() {
        return RecipeSerializer.TRANSMUTE;
    }
}
