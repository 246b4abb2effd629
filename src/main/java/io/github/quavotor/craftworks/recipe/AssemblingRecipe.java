package io.github.quavotor.craftworks.recipe;

import java.util.*;
import java.util.stream.*;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.material.*;
import net.neoforged.neoforge.common.crafting.*;
import net.neoforged.neoforge.fluids.*;
import net.neoforged.neoforge.fluids.crafting.*;

/** A recipe the Assembler crafts; one converted from a crafting recipe keeps it, to make its product. */
public record AssemblingRecipe(List<SizedIngredient> ingredients, List<SizedFluidIngredient> fluidIngredients,
        ItemStack result, List<FluidStack> fluidResults, Optional<CraftingRecipe> crafting)
        implements Recipe<RecipeInput> {
    public static final MapCodec<AssemblingRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            SizedIngredient.NESTED_CODEC.listOf().fieldOf("ingredients").forGetter(AssemblingRecipe::ingredients),
            SizedFluidIngredient.NESTED_CODEC.listOf().optionalFieldOf("fluid_ingredients", List.of())
                    .forGetter(AssemblingRecipe::fluidIngredients),
            ItemStack.CODEC.optionalFieldOf("result", ItemStack.EMPTY).forGetter(AssemblingRecipe::result),
            FluidStack.CODEC.listOf().optionalFieldOf("fluid_results", List.of())
                    .forGetter(AssemblingRecipe::fluidResults))
            .apply(instance, (ingredients, fluids, result, fluidResults) ->
                    new AssemblingRecipe(ingredients, fluids, result, fluidResults, Optional.empty())));

    /** A crafting recipe as an assembling one, its equal ingredients merged in the order they first appear. */
    public static AssemblingRecipe converted(CraftingRecipe crafting, HolderLookup.Provider registries) {
        var slots = DataCarryingRecipes.slots(crafting);
        var merged = slots.stream().flatMap(Optional::stream).distinct()
                .map(kind -> new SizedIngredient(kind, Collections.frequency(slots, Optional.of(kind)))).toList();
        var listed = slots.stream().flatMap(Optional::stream)
                .map(ingredient -> new ItemStack(ingredient.items().findFirst().orElseThrow().value())).toList();
        return new AssemblingRecipe(merged, List.of(), DataCarryingRecipes.assemble(crafting, listed, registries),
                List.of(), Optional.of(crafting));
    }

    /** What a craft makes of the stacks it spent, keeping their data when the crafting recipe assembles them. */
    public ItemStack product(List<ItemStack> spent, HolderLookup.Provider registries) {
        ItemStack made = crafting.map(recipe -> DataCarryingRecipes.assemble(recipe, spent, registries))
                .orElse(ItemStack.EMPTY);
        return made.isEmpty() ? result.copy() : made;
    }

    /** The input box whose fluid ingredient takes the fluid, or -1 when none does. */
    public int fluidInputFor(Fluid fluid) {
        FluidStack stack = new FluidStack(fluid, 1);
        return IntStream.range(0, fluidIngredients.size())
                .filter(box -> fluidIngredients.get(box).ingredient().test(stack)).findFirst().orElse(-1);
    }

    @Override
    public RecipeSerializer<AssemblingRecipe> getSerializer() {
        return CraftworksRecipes.ASSEMBLING_SERIALIZER.get();
    }

    @Override
    public RecipeType<AssemblingRecipe> getType() {
        return CraftworksRecipes.ASSEMBLING_TYPE.get();
    }
}
