package io.github.quavotor.craftworks.planner;

import java.util.List;
import java.util.UUID;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/** The crafts of a target recipe that a player has paid for, each with what it spent and what it makes. */
public record CraftingPlan(UUID id, Identifier target, List<Craft> crafts) {
    /** One craft: the stacks it spends, one item each, and its product, which keeps their data. */
    public record Craft(List<ItemStack> spent, ItemStack product) {
    }
}
