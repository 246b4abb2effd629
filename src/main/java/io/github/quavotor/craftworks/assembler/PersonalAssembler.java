package io.github.quavotor.craftworks.assembler;

import io.github.quavotor.craftworks.planner.*;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.event.tick.*;

/** A player's personal assembler: a queue of paid plans, crafted one craft a tick and delivered to the player. */
public final class PersonalAssembler {
    private static final Map<UUID, Queue> QUEUES = new HashMap<>();

    private PersonalAssembler() {}

    /** Pays for the crafts from the inventory and queues them, or takes nothing and answers false. */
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
        queueOf(player).entries().add(new Entry(resolved.plan(), new ArrayList<>(resolved.plan().crafts())));
        return true;
    }

    public static Queue queueOf(ServerPlayer player) {
        return QUEUES.computeIfAbsent(player.getUUID(), id -> new Queue(new ArrayList<>()));
    }

    /** Cancels up to {@code count} of the plan's crafts still to come, the last first, refunding what each spent. */
    public static boolean cancel(ServerPlayer player, UUID plan, int count) {
        var entries = queueOf(player).entries();
        for (Entry entry : entries) {
            if (!entry.plan().id().equals(plan)) continue;
            for (int cancelled = 0; cancelled < count && !entry.left().isEmpty(); cancelled++) {
                entry.left().remove(entry.left().size() - 1).spent()
                        .forEach(player.getInventory()::placeItemBackInInventory);
            }
            if (entry.left().isEmpty()) entries.remove(entry);
            return true;
        }
        return false;
    }

    /** Crafts the next craft of the player's queue and delivers its product. */
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || queueOf(player).isEmpty()) return;
        Entry head = queueOf(player).entries().get(0);
        player.getInventory().placeItemBackInInventory(head.left().remove(0).product().copy());
        if (head.left().isEmpty()) queueOf(player).entries().remove(0);
    }

    /** A player's queued plans, the first being crafted. */
    public record Queue(List<Entry> entries) {
        public boolean isEmpty() {
            return entries.isEmpty();
        }
    }

    /** A queued plan and those of its crafts not yet delivered. */
    public record Entry(CraftingPlan plan, List<CraftingPlan.Craft> left) {
    }
}
