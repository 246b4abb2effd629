package io.github.quavotor.craftworks.planner;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.world.item.*;

/** The crafts of a recipe that a player has paid for. */
public record CraftingPlan(UUID id, Identifier target, List<Craft> crafts) {
    /** One craft: the stacks it spends, one item each, and its product. */
    public record Craft(List<ItemStack> spent, ItemStack product) {
    }
}
