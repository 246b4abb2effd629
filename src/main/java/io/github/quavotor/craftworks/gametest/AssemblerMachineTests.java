/*
 * Game-test helpers that put an Assembler at ORIGIN and drive it from outside. place returns a
 * Placed that bundles the helper, the block entity and a fake player; the other helpers act on it
 * through the raw inventory, the level's capabilities, or block use as a player would. The one
 * registered test checks that an unpowered machine leaves two logs in slot 0, and that once it is
 * powered, the level's own ticking puts a sapling in slot 5.
 */
package io.github.quavotor.craftworks.gametest;

import io.github.quavotor.craftworks.machine.*;

import java.util.*;

import com.mojang.authlib.*;

import net.minecraft.core.*;
import net.minecraft.gametest.framework.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.common.util.*;
import net.neoforged.neoforge.transfer.*;
import net.neoforged.neoforge.transfer.energy.*;
import net.neoforged.neoforge.transfer.item.*;
import net.neoforged.neoforge.transfer.transaction.*;

/** Places Assemblers and works them as players, pipes and power do. */
final class AssemblerMachineTests {
    static final BlockPos ORIGIN = new BlockPos(1, 1, 1);

    private AssemblerMachineTests() {}

    static void register(CraftworksGameTests.Registrar tests) {
        // Forty ticks is the budget within which the powered craft must land for succeedWhen to
        // pass.
        tests.test("an_assembler_crafts_only_with_power_and_the_level_ticks_it", 40, AssemblerMachineTests::power);
    }

    /** Unpowered, the logs wait; powered, the level's own ticks craft them. */
    private static void power(GameTestHelper helper) {
        Placed placed = place(helper, AssemblerTier.ONE);
        hold(placed, AssemblerTests.OAK_SAPLING);
        insert(placed, 0, Items.OAK_LOG, 2);
        // A manual tick before any power: the craft cannot draw its energy, so it returns before
        // taking the inputs and leaves both logs.
        placed.machine().serverTick(helper.getLevel());
        helper.assertTrue(count(placed, 0) == 2, "an Assembler without power crafted");
        feed(placed, supply(), 1000);
        // succeedWhen retries the check each tick until it passes or the limit fails the test; the
        // block's own ticker does the crafting.
        helper.succeedWhen(() -> helper.assertTrue(count(placed, 5) == 1, "the level did not tick the craft"));
    }

    record Placed(GameTestHelper helper, AssemblerBlockEntity machine, FakeBuilder player) {
        /** The item face on a side, reached through the level as pipes reach it. */
        ResourceHandler<ItemResource> items(Direction side) {
            // Goes through the capability lookup with a side, so the test sees the face a pipe
            // would rather than the raw inventory.
            return helper.getLevel().getCapability(Capabilities.Item.BLOCK, helper.absolutePos(ORIGIN), side);
        }
    }

    static Placed place(GameTestHelper helper, AssemblerTier tier) {
        // The tier lives in the block state, which the block entity keeps across a tier swap.
        helper.setBlock(ORIGIN, Assemblers.BLOCK.get().defaultBlockState().setValue(AssemblerBlock.TIER, tier));
        return new Placed(helper, helper.getBlockEntity(ORIGIN, AssemblerBlockEntity.class),
                new FakeBuilder(helper.getLevel()));
    }

    static void hold(Placed placed, Identifier recipe) {
        placed.machine().hold(recipe);
    }

    static int count(Placed placed, int slot) {
        return placed.machine().inventory().getAmountAsInt(slot);
    }

    /** Fills the outputs from {@code from} up to {@code to} with full stacks of the item. */
    static void fillOutputs(Placed placed, int from, int to, Item item) {
        for (int output = from; output < to; output++) {
            // Writes the slot directly, past the item face's rules, so that a craft then finds no
            // room in these outputs.
            placed.machine().inventory().set(AssemblerSlots.output(output), ItemResource.of(item),
                    item.getDefaultMaxStackSize());
        }
    }

    static void insert(Placed placed, int slot, Item item, int count) {
        // The insert is staged in the transaction; without the commit it would be rolled back when
        // the transaction closes.
        try (Transaction tx = Transaction.openRoot()) {
            placed.machine().inventory().insert(slot, ItemResource.of(item), count, tx);
            tx.commit();
        }
    }

    static EnergyHandler supply() {
        // A million-unit battery, filled in its own committed transaction, far outlasts a test's
        // draw of 1000 a tick.
        EnergyHandler battery = new SimpleEnergyHandler(1_000_000);
        try (Transaction tx = Transaction.openRoot()) {
            battery.insert(1_000_000, tx);
            tx.commit();
        }
        return battery;
    }

    static void feed(Placed placed, EnergyHandler supply, int amount) {
        BlockPos pos = placed.helper().absolutePos(ORIGIN);
        EnergyHandler machine = placed.helper().getLevel().getCapability(Capabilities.Energy.BLOCK, pos, null);
        try (Transaction tx = Transaction.openRoot()) {
            // Commits only when the machine takes the whole amount; otherwise the transaction
            // closes uncommitted and the battery and machine both keep their energy.
            if (machine.insert(supply.extract(amount, tx), tx) == amount) tx.commit();
        }
    }

    static void swap(GameTestHelper helper, Placed placed, AssemblerTier tier, BlockPos pos) {
        placed.player().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Assemblers.item(tier)));
        // Using the block with another tier's Assembler item goes through
        // AssemblerBlock.useItemOn's in-place tier swap.
        helper.useBlock(pos, placed.player());
    }

    /** Opens the Assembler as a player does, and builds the menu as the client does; it syncs no data slots. */
    static <T extends AbstractContainerMenu> T openOnTheClient(GameTestHelper helper, MenuType<T> type,
            CustomPacketPayload.Type<?> dataPayload) {
        FakeBuilder player = new FakeBuilder(helper.getLevel());
        helper.useBlock(ORIGIN, player);
        // The menu is built from the container id the server menu received, over a second fake
        // player's inventory, as a client would build it.
        return type.create(player.containerMenu.containerId, new FakeBuilder(helper.getLevel()).getInventory());
    }

    static final class FakeBuilder extends FakePlayer {
        FakeBuilder(ServerLevel level) {
            // A random profile id keeps each fake builder a distinct player.
            super(level, new GameProfile(UUID.randomUUID(), "builder"));
        }
    }
}
