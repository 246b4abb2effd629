package io.github.quavotor.craftworks.assembler;

import io.github.quavotor.craftworks.machine.HeldRecipes;
import io.github.quavotor.craftworks.planner.CraftingPlan;
import io.github.quavotor.craftworks.planner.ItemAmount;
import io.github.quavotor.craftworks.recipe.AssemblingRecipe;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.neoforge.common.crafting.SizedIngredient;

/**
 * Plans crafts from a copy of the player's inventory, so that planning takes nothing. Each craft pays with plain
 * stacks before stacks that carry components, and its product is made from what it paid with.
 */
final class RuntimePlanSource implements PlanSource {
    @Override
    public ResolvedPlan resolve(ServerPlayer player, Identifier target, int batches) {
        List<CraftingPlan.Craft> crafts = pay(player, target, batches);
        Map<String, Integer> rows = new LinkedHashMap<>();
        for (CraftingPlan.Craft craft : crafts) {
            rows.merge(ItemKeys.key(craft.product(), player.registryAccess()), craft.product().getCount(), Integer::sum);
        }
        PlanDisplay display = new PlanDisplay(rows.entrySet().stream()
                .map(row -> new ItemAmount(row.getKey(), row.getValue())).toList());
        return new ResolvedPlan(display,
                crafts.size() == batches ? new CraftingPlan(UUID.randomUUID(), target, crafts) : null);
    }

    @Override
    public int largestAffordable(ServerPlayer player, Identifier target) {
        return pay(player, target, Integer.MAX_VALUE).size();
    }

    /** The crafts, up to {@code most}, that a copy of the player's inventory pays for, one after another. */
    private static List<CraftingPlan.Craft> pay(ServerPlayer player, Identifier target, int most) {
        List<CraftingPlan.Craft> crafts = new ArrayList<>();
        AssemblingRecipe recipe = HeldRecipes.find(player.level(), target).map(RecipeHolder::value).orElse(null);
        // The personal assembler holds no fluids, and a recipe that spends nothing would be paid for forever.
        if (recipe == null || !recipe.fluidIngredients().isEmpty() || recipe.ingredients().isEmpty()) return crafts;
        List<ItemStack> stock = player.getInventory().getNonEquipmentItems().stream().map(ItemStack::copy).toList();
        while (crafts.size() < most) {
            CraftingPlan.Craft craft = payOne(stock, recipe, player.registryAccess());
            if (craft == null) break;
            crafts.add(craft);
        }
        return crafts;
    }

    private static CraftingPlan.Craft payOne(List<ItemStack> stock, AssemblingRecipe recipe,
            HolderLookup.Provider registries) {
        List<ItemStack> spent = new ArrayList<>();
        for (SizedIngredient sized : recipe.ingredients()) {
            for (int item = 0; item < sized.count(); item++) {
                ItemStack unit = take(stock, sized.ingredient());
                if (unit == null) return null;
                spent.add(unit);
            }
        }
        return new CraftingPlan.Craft(spent, recipe.product(spent, registries));
    }

    /** Takes one item the ingredient accepts, from a stack without components when there is one. */
    private static ItemStack take(List<ItemStack> stock, Ingredient ingredient) {
        return stock.stream().filter(stack -> !stack.isEmpty() && ingredient.test(stack))
                .min(Comparator.comparing(stack -> !stack.getComponentsPatch().isEmpty()))
                .map(stack -> stack.split(1)).orElse(null);
    }
}
