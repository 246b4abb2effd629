package io.github.quavotor.craftworks.assembler;

import io.github.quavotor.craftworks.planner.CraftingPlan;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

/** Where the assembler gets its plans. */
public interface PlanSource {

    /**
     * Every caller shares this single instance, created once when the interface initializes;
     * swapping the source means changing this constant.
     */
    PlanSource ACTIVE = new RuntimePlanSource();

    /** The plan for a target at the given number of batches, with its display. */
    ResolvedPlan resolve(ServerPlayer player, Identifier target, int batches);

    /** The largest whole batch multiple of the target the player can afford. */
    int largestAffordable(ServerPlayer player, Identifier target);

    /** A target's plan and its display. {@code complete} is false when there is no plan. */
    record ResolvedPlan(PlanDisplay display, CraftingPlan plan) {
        /**
         * A display can exist without a plan, so check this before using plan(), which is null
         * when incomplete.
         */
        public boolean complete() {
            return plan != null;
        }
    }
}
