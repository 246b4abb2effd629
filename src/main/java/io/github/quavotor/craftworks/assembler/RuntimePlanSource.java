/*
 * Plans personal-assembler crafts by simulating payment against copies of the player's inventory
 * stacks. pay takes one item per required unit until a craft falls short or the limit is hit.
 * resolve groups the products into display rows and issues a plan only when every batch was paid;
 * largestAffordable counts crafts with no limit.
 */
package io.github.quavotor.craftworks.assembler;

import io.github.quavotor.craftworks.machine.*;
import io.github.quavotor.craftworks.planner.*;
import io.github.quavotor.craftworks.recipe.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.neoforge.common.crafting.*;

/** Plans crafts from a copy of the player's inventory, so that planning takes nothing. */
final class RuntimePlanSource implements PlanSource {
    @Override
    public ResolvedPlan resolve(ServerPlayer player, Identifier target, int batches) {
        var crafts = pay(player, target, batches);
        var rows = new LinkedHashMap<String, Integer>();
        for (CraftingPlan.Craft craft : crafts) {
            ItemStack product = craft.product();
            // Products with equal keys merge into one row with summed counts; the LinkedHashMap
            // keeps first-seen order.
            rows.merge(ItemKeys.key(product, player.registryAccess()), product.getCount(), Integer::sum);
        }
        PlanDisplay display = new PlanDisplay(rows.entrySet().stream()
                .map(row -> new ItemAmount(row.getKey(), row.getValue())).toList());
        // A short count still shows the affordable rows but gives no plan; zero batches plan
        // nothing.
        return new ResolvedPlan(display,
                batches > 0 && crafts.size() == batches ? new CraftingPlan(UUID.randomUUID(), target, crafts) : null);
    }

    @Override
    public int largestAffordable(ServerPlayer player, Identifier target) {
        // With no cap, pay stops only when the stock runs short; five logs at two per sapling give
        // two crafts.
        return pay(player, target, Integer.MAX_VALUE).size();
    }

    /** The crafts, up to {@code most}, that the inventory pays for, with plain stacks before ones with components. */
    private static List<CraftingPlan.Craft> pay(ServerPlayer player, Identifier target, int most) {
        var crafts = new ArrayList<CraftingPlan.Craft>();
        AssemblingRecipe recipe = HeldRecipes.find(player.level(), target).map(RecipeHolder::value).orElse(null);
        // The personal assembler holds no fluids, and a recipe that spends nothing would be paid for forever.
        if (recipe == null || !recipe.fluidIngredients().isEmpty() || recipe.ingredients().isEmpty()) return crafts;
        // Copies, so the split below shrinks only the simulation and leaves the real inventory as
        // it is.
        var stock = player.getInventory().getNonEquipmentItems().stream().map(ItemStack::copy).toList();
        int cost = recipe.ingredients().stream().mapToInt(SizedIngredient::count).sum();
        while (crafts.size() < most) {
            var spent = new ArrayList<ItemStack>();
            for (SizedIngredient sized : recipe.ingredients()) {
                for (int item = 0; item < sized.count(); item++) {
                    // false sorts before true, so plain stacks are spent before stacks with
                    // components.
                    stock.stream().filter(stack -> !stack.isEmpty() && sized.test(stack))
                            .min(Comparator.comparing(stack -> !stack.isComponentsPatchEmpty()))
                            .ifPresent(stack -> spent.add(stack.split(1)));
                }
            }
            // A missing unit leaves spent below the cost; that craft's partial take is dropped and
            // the loop ends.
            if (spent.size() < cost) break;
            crafts.add(new CraftingPlan.Craft(spent, recipe.product(spent, player.registryAccess())));
        }
        return crafts;
    }
}
