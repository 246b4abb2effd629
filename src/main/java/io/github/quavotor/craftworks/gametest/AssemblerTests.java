/*
 * Tests the personal assembler's affordability. A fake player holding five oak logs can afford two
 * two-log sapling crafts; asking for three must give an incomplete plan and a refused craft, and
 * must leave the logs untouched. The helpers count an item across the player's main inventory and
 * make a fake player holding a stack.
 */
package io.github.quavotor.craftworks.gametest;

import io.github.quavotor.craftworks.assembler.*;

import net.minecraft.gametest.framework.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

/** The personal assembler against what a player holds. */
final class AssemblerTests {
    /** Two oak logs make one oak sapling. */
    static final Identifier OAK_SAPLING = Identifier.parse("craftworks:gametest/oak_sapling");

    private AssemblerTests() {}

    static void register(CraftworksGameTests.Registrar tests) {
        tests.test("a_player_short_of_ingredients_gets_no_plan_and_pays_nothing", 20, AssemblerTests::unaffordable);
    }

    /** Five logs pay for two saplings, not three: the plan for three is incomplete and its craft takes nothing. */
    private static void unaffordable(GameTestHelper helper) {
        ServerPlayer player = playerHolding(helper, new ItemStack(Items.OAK_LOG, 5));
        // Five logs at two per craft: two crafts spend four, and the fifth is too few for a third.
        helper.assertTrue(PlanSource.ACTIVE.largestAffordable(player, OAK_SAPLING) == 2, "five logs pay for two");
        // All three checks share one assertion; craft must see the incomplete plan and return
        // before shrinking any stack.
        helper.assertTrue(!PlanSource.ACTIVE.resolve(player, OAK_SAPLING, 3).complete()
                && !PersonalAssembler.craft(player, OAK_SAPLING, 3) && count(player, Items.OAK_LOG) == 5,
                "three batches were planned or paid for with five logs");
        helper.succeed();
    }

    static int count(Player player, Item item) {
        return player.getInventory().getNonEquipmentItems().stream().filter(stack -> stack.is(item))
                .mapToInt(ItemStack::getCount).sum();
    }

    static ServerPlayer playerHolding(GameTestHelper helper, ItemStack stack) {
        ServerPlayer player = new AssemblerMachineTests.FakeBuilder(helper.getLevel());
        // The main hand slot is among the non-equipment items, so both the planner and count see
        // this stack.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player;
    }
}
