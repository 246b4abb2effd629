package io.github.quavotor.craftworks.gametest;

import io.github.quavotor.craftworks.assembler.PersonalAssembler;
import io.github.quavotor.craftworks.assembler.PlanSource;

import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** The personal assembler against what a player holds. */
final class AssemblerTests {
    /** Two oak logs make one oak sapling. */
    static final Identifier OAK_SAPLING = Identifier.parse("craftworks:gametest/oak_sapling");

    private AssemblerTests() {}

    static void register(CraftworksGameTests.Registrar tests) {
        tests.test("a_player_short_of_ingredients_gets_no_plan_and_pays_nothing", 20, AssemblerTests::unaffordable);
    }

    /** Five logs pay for two saplings and not three: the plan for three is incomplete and its craft takes nothing. */
    private static void unaffordable(GameTestHelper helper) {
        ServerPlayer player = playerHolding(helper, new ItemStack(Items.OAK_LOG, 5));
        int largest = PlanSource.ACTIVE.largestAffordable(player, OAK_SAPLING);
        helper.assertTrue(largest == 2, "five logs should afford two batches, and afford " + largest);
        helper.assertTrue(!PlanSource.ACTIVE.resolve(player, OAK_SAPLING, 3).complete(),
                "the plan for three batches should be incomplete");
        helper.assertTrue(!PersonalAssembler.craft(player, OAK_SAPLING, 3) && count(player, Items.OAK_LOG) == 5
                        && PersonalAssembler.queueOf(player).isEmpty(),
                "a craft the player can't pay for should take nothing and queue nothing");
        helper.succeed();
    }

    static int count(Player player, Item item) {
        return player.getInventory().getNonEquipmentItems().stream().filter(stack -> stack.is(item))
                .mapToInt(ItemStack::getCount).sum();
    }

    /** A player in the test's level with the stack in the main hand. */
    static ServerPlayer playerHolding(GameTestHelper helper, ItemStack stack) {
        ServerPlayer player = new AssemblerMachineTests.FakeBuilder(helper.getLevel());
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player;
    }
}
