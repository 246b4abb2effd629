package io.github.quavotor.craftworks.recipe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.common.crafting.SizedIngredient;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

/**
 * A recipe the Assembler crafts: sized item ingredients, where ingredient i goes in input i, fluid ingredients, where
 * fluid ingredient i goes in input box i, a product and fluid results. One converted from a crafting recipe keeps
 * that recipe, so that its product carries the data of what a craft spends.
 */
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
            .apply(instance, AssemblingRecipe::new));

    public AssemblingRecipe(List<SizedIngredient> ingredients, List<SizedFluidIngredient> fluidIngredients,
            ItemStack result, List<FluidStack> fluidResults) {
        this(ingredients, fluidIngredients, result, fluidResults, Optional.empty());
    }

    /**
     * A crafting recipe as an assembling one: equal ingredients merge into one sized ingredient, in the order they
     * first appear on the grid, and the product is what the recipe makes of the first item each ingredient lists.
     */
    public static AssemblingRecipe converted(CraftingRecipe crafting, HolderLookup.Provider registries) {
        List<Optional<Ingredient>> slots = DataCarryingRecipes.slots(crafting);
        List<Ingredient> kinds = new ArrayList<>();
        List<ItemStack> listed = new ArrayList<>();
        for (Optional<Ingredient> slot : slots) {
            slot.ifPresent(ingredient -> {
                if (!kinds.contains(ingredient)) kinds.add(ingredient);
                listed.add(new ItemStack(ingredient.items().findFirst().orElseThrow().value()));
            });
        }
        List<SizedIngredient> merged = kinds.stream()
                .map(kind -> new SizedIngredient(kind, Collections.frequency(slots, Optional.of(kind)))).toList();
        return new AssemblingRecipe(merged, List.of(), DataCarryingRecipes.assemble(crafting, listed, registries),
                List.of(), Optional.of(crafting));
    }

    /**
     * What a craft makes of the stacks it spent, one item each: a converted recipe assembles them on its grid, so the
     * product keeps their data; one that assembles nothing from them makes its listed product.
     */
    public ItemStack product(List<ItemStack> spent, HolderLookup.Provider registries) {
        ItemStack made = crafting.map(recipe -> DataCarryingRecipes.assemble(recipe, spent, registries))
                .orElse(ItemStack.EMPTY);
        return made.isEmpty() ? result.copy() : made;
    }

    /** The input box whose fluid ingredient takes the fluid, or -1 when none does. */
    public int fluidInputFor(Fluid fluid) {
        for (int box = 0; box < fluidIngredients.size(); box++) {
            if (fluidIngredients.get(box).ingredient().test(new FluidStack(fluid, 1))) return box;
        }
        return -1;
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
