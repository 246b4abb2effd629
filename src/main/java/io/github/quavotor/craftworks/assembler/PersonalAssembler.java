package io.github.quavotor.craftworks.assembler;

import io.github.quavotor.craftworks.planner.CraftingPlan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * A player's personal assembler: plans paid from the inventory wait in a queue, which crafts them one at a time on
 * the player's tick and delivers each product to the player.
 */
public final class PersonalAssembler {
    /** The player ticks one craft takes. */
    private static final int TICKS_PER_CRAFT = 20;
    private static final Map<UUID, Queue> QUEUES = new HashMap<>();

    private PersonalAssembler() {}

    /** Pays for the crafts from the inventory and queues them; takes nothing and answers false when it can't pay. */
    public static boolean craft(ServerPlayer player, Identifier recipe, int batches) {
        PlanSource.ResolvedPlan resolved = PlanSource.ACTIVE.resolve(player, recipe, batches);
        if (!resolved.complete()) return false;
        for (CraftingPlan.Craft craft : resolved.plan().crafts()) {
            for (ItemStack unit : craft.spent()) {
                player.getInventory().getNonEquipmentItems().stream()
                        .filter(stack -> ItemStack.isSameItemSameComponents(stack, unit))
                        .findFirst().orElseThrow().shrink(1);
            }
        }
        queueOf(player).entries.add(new Entry(resolved.plan(), new ArrayList<>(resolved.plan().crafts())));
        return true;
    }

    public static Queue queueOf(ServerPlayer player) {
        return QUEUES.computeIfAbsent(player.getUUID(), id -> new Queue());
    }

    /** Cancels up to {@code count} of the plan's crafts still to come, the last first, refunding what each spent. */
    public static boolean cancel(ServerPlayer player, UUID plan, int count) {
        Queue queue = queueOf(player);
        for (Entry entry : queue.entries) {
            if (!entry.plan().id().equals(plan)) continue;
            for (int cancelled = 0; cancelled < count && !entry.left().isEmpty(); cancelled++) {
                entry.left().remove(entry.left().size() - 1).spent()
                        .forEach(stack -> player.getInventory().placeItemBackInInventory(stack.copy()));
            }
            if (entry.left().isEmpty()) queue.entries.remove(entry);
            return true;
        }
        return false;
    }

    /** Moves the player's queue on by a tick, delivering a product when a craft is done. */
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        Queue queue = QUEUES.get(player.getUUID());
        if (queue == null || queue.isEmpty() || ++queue.ticks < TICKS_PER_CRAFT) return;
        queue.ticks = 0;
        Entry head = queue.entries.get(0);
        player.getInventory().placeItemBackInInventory(head.left().remove(0).product().copy());
        if (head.left().isEmpty()) queue.entries.remove(0);
    }

    /** A player's queued plans, the first being crafted. */
    public static final class Queue {
        private final List<Entry> entries = new ArrayList<>();
        private int ticks;

        public List<Entry> entries() {
            return Collections.unmodifiableList(entries);
        }

        public boolean isEmpty() {
            return entries.isEmpty();
        }
    }

    /** A queued plan and those of its crafts not yet delivered. */
    public record Entry(CraftingPlan plan, List<CraftingPlan.Craft> left) {
    }
}
