package io.github.quavotor.craftworks.gametest;

import io.github.quavotor.craftworks.machine.AssemblerBlock;
import io.github.quavotor.craftworks.machine.AssemblerBlockEntity;
import io.github.quavotor.craftworks.machine.AssemblerSlots;
import io.github.quavotor.craftworks.machine.AssemblerTier;
import io.github.quavotor.craftworks.machine.Assemblers;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.energy.SimpleEnergyHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

/** Places Assemblers in a test's level and works them as players, pipes and power do. */
final class AssemblerMachineTests {
    static final BlockPos ORIGIN = new BlockPos(1, 1, 1);

    private AssemblerMachineTests() {}

    static void register(CraftworksGameTests.Registrar tests) {
        tests.test("an_assembler_crafts_only_with_power_and_the_level_ticks_it", 40, AssemblerMachineTests::power);
    }

    /** Without power the ingredients wait; once powered, the level's own ticks make the craft. */
    private static void power(GameTestHelper helper) {
        Placed placed = place(helper, AssemblerTier.ONE);
        hold(placed, AssemblerTests.OAK_SAPLING);
        insert(placed, 0, Items.OAK_LOG, 2);
        for (int tick = 0; tick < 5; tick++) placed.machine().serverTick(helper.getLevel());
        helper.assertTrue(count(placed, 0) == 2 && count(placed, AssemblerSlots.output(0)) == 0,
                "an Assembler without power crafted");
        feed(placed, supply(), 1000);
        helper.succeedWhen(() -> helper.assertTrue(count(placed, AssemblerSlots.output(0)) == 1,
                "the powered Assembler did not craft on the level's ticks"));
    }

    /** A placed Assembler, with a player beside it. */
    record Placed(GameTestHelper helper, AssemblerBlockEntity machine, FakeBuilder player) {
        /** The item face on a side, as pipes and hoppers reach it through the level. */
        ResourceHandler<ItemResource> items(Direction side) {
            return helper.getLevel().getCapability(Capabilities.Item.BLOCK, helper.absolutePos(ORIGIN), side);
        }
    }

    static Placed place(GameTestHelper helper, AssemblerTier tier) {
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
            placed.machine().inventory().set(AssemblerSlots.output(output), ItemResource.of(item),
                    item.getDefaultMaxStackSize());
        }
    }

    /** Inserts into the machine's own inventory, within what the slot holds. */
    static void insert(Placed placed, int slot, Item item, int count) {
        try (Transaction tx = Transaction.openRoot()) {
            placed.machine().inventory().insert(slot, ItemResource.of(item), count, tx);
            tx.commit();
        }
    }

    /** A full battery to power Assemblers from. */
    static EnergyHandler supply() {
        SimpleEnergyHandler battery = new SimpleEnergyHandler(1_000_000);
        try (Transaction tx = Transaction.openRoot()) {
            battery.insert(1_000_000, tx);
            tx.commit();
        }
        return battery;
    }

    /** Moves power from the supply to the Assembler through the level's energy capability, when it all fits. */
    static void feed(Placed placed, EnergyHandler supply, int amount) {
        EnergyHandler machine = placed.helper().getLevel()
                .getCapability(Capabilities.Energy.BLOCK,
                        placed.helper().absolutePos(ORIGIN), null);
        try (Transaction tx = Transaction.openRoot()) {
            if (machine.insert(supply.extract(amount, tx), tx) == amount) tx.commit();
        }
    }

    /** Swaps the tier as a player does: by using that tier's Assembler item on the placed one. */
    static void swap(GameTestHelper helper, Placed placed, AssemblerTier tier, BlockPos pos) {
        placed.player().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Assemblers.item(tier)));
        helper.useBlock(pos, placed.player());
    }

    /**
     * Opens the Assembler at {@link #ORIGIN} as a player does, then builds the menu as the client builds it: from
     * the menu type and container id that the open-screen packet carries, with none of the server's objects. The
     * menu's data slots would follow in payloads of {@code dataPayload}; the Assembler's menu has none.
     */
    static <T extends AbstractContainerMenu> T openOnTheClient(GameTestHelper helper, MenuType<T> type,
            CustomPacketPayload.Type<?> dataPayload) {
        FakeBuilder player = new FakeBuilder(helper.getLevel());
        helper.useBlock(ORIGIN, player);
        return type.create(player.containerMenu.containerId, new FakeBuilder(helper.getLevel()).getInventory());
    }

    /** A fake player who places and uses Assemblers. */
    static final class FakeBuilder extends FakePlayer {
        FakeBuilder(ServerLevel level) {
            super(level, new GameProfile(UUID.randomUUID(), "builder"));
        }
    }
}
