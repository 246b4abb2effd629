/*
 * Game tests checking that the recipe at KEEPS_DATA carries the data of a named, damaged iron
 * sword onto the diamond sword it makes. They cover the personal assembler's queue, its plan
 * preview, full and partial refunds, delivery, and a tier three machine. Each player test builds
 * its player with holding and uses named() as its one source of the data-bearing sword. The
 * delivery tests fire the player post-tick event every game tick and pass once the queue is empty
 * and the swords are in the inventory. The machine tests instead tick the machine themselves
 * inside machineCraft.
 */
package io.github.quavotor.craftworks.gametest;

import io.github.quavotor.craftworks.assembler.ItemKeys;
import io.github.quavotor.craftworks.assembler.PersonalAssembler;
import io.github.quavotor.craftworks.assembler.PlanSource;
import io.github.quavotor.craftworks.machine.AssemblerTier;
import io.github.quavotor.craftworks.machine.HeldRecipes;
import io.github.quavotor.craftworks.planner.ItemAmount;
import io.github.quavotor.craftworks.recipe.CraftworksRecipes;
import io.github.quavotor.craftworks.recipe.DataCarryingRecipes;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.common.crafting.SizedIngredient;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.transfer.item.ItemResource;

/** A data carrying recipe keeps its data. */
final class DataCarryingTests {
    /** Rebuilds a named iron sword into a diamond sword at damage 42. */
    static final Identifier KEEPS_DATA = Identifier.parse("craftworks:gametest/keeps_data");

    /** The test pack's shapeless recipe, which makes clay balls. */
    private static final Identifier PLAIN = Identifier.parse("craftworks:gametest/converted_shapeless");

    private DataCarryingTests() {}

    /**
     * Each registration gives a test name, a number and the test body. The two delivery tests,
     * which only pass after many player ticks, are given 200 where the rest get 20 or 40.
     */
    static void register(CraftworksGameTests.Registrar tests) {
        tests.test("a_data_carrying_recipe_converts_at_its_id", 20, DataCarryingTests::converts);
        tests.test("the_machine_makes_what_a_data_carrying_recipe_assembles", 40, DataCarryingTests::machineKeeps);
        tests.test("a_named_sword_pays_for_a_data_carrying_recipe", 20, DataCarryingTests::namedSwordPays);
        tests.test("a_plain_sword_is_spent_before_a_named_one", 20, DataCarryingTests::plainBeforeNamed);
        tests.test("cancelling_refunds_the_named_sword_exactly", 20, DataCarryingTests::cancelRefundsNamed);
        tests.test("a_named_sword_makes_a_delivered_named_diamond_sword", 200,
                DataCarryingTests::namedSwordMakesANamedSword);
        tests.test("one_named_and_one_plain_sword_deliver_one_of_each", 200,
                DataCarryingTests::mixedCraftsDeliverOneOfEach);
        tests.test("the_plan_predicts_a_named_diamond_sword_for_a_named_sword", 20,
                DataCarryingTests::planPredictsNamed);
        tests.test("one_named_and_one_plain_sword_predict_two_rows", 20, DataCarryingTests::planPredictsTwoRows);
        tests.test("a_partial_cancel_refunds_the_named_sword_exactly", 20, DataCarryingTests::partialCancelRefundsNamed);
        tests.test("overlapping_slots_are_laid_out_by_any_valid_placement", 20, DataCarryingTests::overlappingSlots);
        tests.test("the_machine_makes_the_listed_product_of_a_recipe_that_assembles_nothing", 40,
                DataCarryingTests::machinePlain);
    }

    /**
     * Looks up the loaded recipe's type by its id and requires it to be the same object as
     * CraftworksRecipes.ASSEMBLING_TYPE. The data carrying recipe therefore has to be served by
     * the mod's assembling type.
     */
    private static void converts(GameTestHelper helper) {
        MinecraftServer server = helper.getLevel().getServer();
        RecipeType<?> type = ModRecipesTests.type(server, KEEPS_DATA.toString());
        helper.assertTrue(type == CraftworksRecipes.ASSEMBLING_TYPE.get(),
                KEEPS_DATA + " should be a Converted recipe, and is " + type);
        helper.succeed();
    }

    /**
     * Puts the named sword into whichever ingredient slot accepts it, then checks item, name and
     * damage on the product. Checking the item alone would pass even if the data had been dropped.
     */
    private static void machineKeeps(GameTestHelper helper) {
        ItemStack made = machineCraft(helper, KEEPS_DATA, named());
        helper.assertTrue(made.is(Items.DIAMOND_SWORD)
                && Component.literal("Biter").equals(made.get(DataComponents.CUSTOM_NAME))
                && made.getDamageValue() == 42,
                "the machine should make a diamond sword named Biter at damage 42, and made " + made
                + " named " + made.get(DataComponents.CUSTOM_NAME)
                + " at damage " + made.getDamageValue());
        helper.succeed();
    }

    /**
     * Exactly one sword and one diamond are held for a single craft. Both counts falling to zero
     * therefore shows that the named sword was accepted as payment despite its name and damage.
     */
    private static void namedSwordPays(GameTestHelper helper) {
        ServerPlayer player = holding(helper, named(), new ItemStack(Items.DIAMOND));
        helper.assertTrue(PersonalAssembler.craft(player, KEEPS_DATA, 1),
                "a named sword and a diamond should queue " + KEEPS_DATA);
        helper.assertTrue(AssemblerTests.count(player, Items.IRON_SWORD) == 0
                && AssemblerTests.count(player, Items.DIAMOND) == 0,
                "queueing should have taken the named sword and the diamond");
        helper.succeed();
    }

    /**
     * With a plain and a named iron sword held, the craft spends the plain one
     * and leaves the named one.
     */
    private static void plainBeforeNamed(GameTestHelper helper) {
        ServerPlayer player = holding(helper, named(), new ItemStack(Items.IRON_SWORD), new ItemStack(Items.DIAMOND));
        helper.assertTrue(PersonalAssembler.craft(player, KEEPS_DATA, 1), "the recipe should queue");
        // Only iron swords outside the equipment slots are gathered. Exactly one must be left, and
        // it must carry the name Biter.
        List<ItemStack> swords = player.getInventory().getNonEquipmentItems().stream()
                .filter(s -> s.is(Items.IRON_SWORD)).toList();
        helper.assertTrue(swords.size() == 1
                && Component.literal("Biter").equals(swords.get(0).get(DataComponents.CUSTOM_NAME)),
                "only the named sword should be left, and " + swords + " are");
        helper.succeed();
    }

    /**
     * A full cancel passes Integer.MAX_VALUE as the amount. isSameItemSameComponents compares
     * every component, so the refunded sword must match named() in both name and damage, not
     * merely be an iron sword.
     */
    private static void cancelRefundsNamed(GameTestHelper helper) {
        ServerPlayer player = holding(helper, named(), new ItemStack(Items.DIAMOND));
        helper.assertTrue(PersonalAssembler.craft(player, KEEPS_DATA, 1), "the recipe should queue");
        // The queue holds only this one plan, so the plan id of entry 0 is the row to cancel.
        UUID row = PersonalAssembler.queueOf(player).entries().get(0).plan().id();
        helper.assertTrue(PersonalAssembler.cancel(player, row, Integer.MAX_VALUE), "the cancel should go through");
        List<ItemStack> swords = player.getInventory().getNonEquipmentItems().stream()
                .filter(s -> s.is(Items.IRON_SWORD)).toList();
        helper.assertTrue(swords.size() == 1 && ItemStack.isSameItemSameComponents(swords.get(0), named()),
                "the refund should be the named sword at damage 42, and is " + swords);
        helper.succeed();
    }

    /**
     * Both swords pay for two crafts, then 1 craft of entry 0 is cancelled. The single iron sword
     * left after the refund must be the named one, equal to named() on every component.
     */
    private static void partialCancelRefundsNamed(GameTestHelper helper) {
        ServerPlayer player = holding(helper, named(), new ItemStack(Items.IRON_SWORD), new ItemStack(Items.DIAMOND, 2));
        helper.assertTrue(PersonalAssembler.craft(player, KEEPS_DATA, 2), "two crafts should queue");
        UUID row = PersonalAssembler.queueOf(player).entries().get(0).plan().id();
        helper.assertTrue(PersonalAssembler.cancel(player, row, 1), "the partial cancel should go through");
        List<ItemStack> swords = player.getInventory().getNonEquipmentItems().stream()
                .filter(s -> s.is(Items.IRON_SWORD)).toList();
        helper.assertTrue(swords.size() == 1 && ItemStack.isSameItemSameComponents(swords.get(0), named()),
                "the refund should be the named sword at damage 42, and is " + swords);
        helper.succeed();
    }

    /** The first slot takes either sword, so only the diamond one there leaves a fit for the second. */
    private static void overlappingSlots(GameTestHelper helper) {
        List<Optional<Ingredient>> slots = List.of(
                Optional.of(Ingredient.of(Items.IRON_SWORD, Items.DIAMOND_SWORD)),
                Optional.of(Ingredient.of(Items.IRON_SWORD)));
        ItemStack iron = new ItemStack(Items.IRON_SWORD);
        ItemStack diamond = new ItemStack(Items.DIAMOND_SWORD);
        // iron is listed first, so placing each stack into the first slot it fits would put iron
        // in slot 0 and leave the diamond sword no slot. layOut must find diamond in slot 0 and
        // iron in slot 1. The grid is checked with ==, so it must hold the very stack objects
        // passed in.
        List<ItemStack> grid = DataCarryingRecipes.layOut(slots, List.of(iron, diamond));
        helper.assertTrue(grid != null && grid.get(0) == diamond && grid.get(1) == iron,
                "the diamond sword should take the first slot and the iron one the second, and the grid is " + grid);
        // Slot 1 accepts only iron swords, so two diamond swords have no placement and layOut must
        // return null.
        helper.assertTrue(DataCarryingRecipes.layOut(slots, List.of(diamond, diamond)) == null,
                "two diamond swords fit no placement");
        helper.succeed();
    }

    /** Named iron sword to a named diamond: the end-to-end proof data carrying applies. */
    private static void namedSwordMakesANamedSword(GameTestHelper helper) {
        ServerPlayer player = holding(helper, named(), new ItemStack(Items.DIAMOND));
        helper.assertTrue(PersonalAssembler.craft(player, KEEPS_DATA, 1), "the recipe should queue");
        // Firing the player post-tick event each tick is what drives this player's queue here.
        // succeedWhen reruns its block each tick until no assertion in it fails.
        helper.onEachTick(() -> EventHooks.firePlayerTickPost(player));
        helper.succeedWhen(() -> {
            helper.assertTrue(PersonalAssembler.queueOf(player).isEmpty(), "the plan is still queued");
            List<ItemStack> swords = diamondSwords(player);
            helper.assertTrue(swords.size() == 1
                    && Component.literal("Biter").equals(swords.get(0).get(DataComponents.CUSTOM_NAME))
                    && swords.get(0).getDamageValue() == 42,
                    "one diamond sword named Biter at damage 42 should be delivered, and " + swords + " are");
        });
    }

    /**
     * Pays for two crafts with one named and one plain iron sword, then expects exactly two
     * delivered diamond swords. One must be named Biter at damage 42 and the other must have no
     * custom name, so the data reaches only the craft that used the named sword.
     */
    private static void mixedCraftsDeliverOneOfEach(GameTestHelper helper) {
        ServerPlayer player = holding(helper, named(), new ItemStack(Items.IRON_SWORD), new ItemStack(Items.DIAMOND, 2));
        helper.assertTrue(PersonalAssembler.craft(player, KEEPS_DATA, 2), "two crafts should queue");
        helper.onEachTick(() -> EventHooks.firePlayerTickPost(player));
        helper.succeedWhen(() -> {
            helper.assertTrue(PersonalAssembler.queueOf(player).isEmpty(), "the plan is still queued");
            List<ItemStack> swords = diamondSwords(player);
            long named = swords.stream()
                    .filter(s -> Component.literal("Biter").equals(s.get(DataComponents.CUSTOM_NAME))
                    && s.getDamageValue() == 42).count();
            // Plain here means no custom name at all; damage is not checked for these.
            long plain = swords.stream().filter(s -> !s.has(DataComponents.CUSTOM_NAME)).count();
            helper.assertTrue(swords.size() == 2 && named == 1 && plain == 1,
                    "one named and one plain diamond sword should be delivered, and " + swords + " are");
        });
    }

    /**
     * resolve only previews the plan. Its craft list must show one item whose key decodes to the
     * named diamond sword, and the held iron sword must still be there afterwards.
     */
    private static void planPredictsNamed(GameTestHelper helper) {
        ServerPlayer player = holding(helper, named(), new ItemStack(Items.DIAMOND));
        PlanSource.ResolvedPlan plan = PlanSource.ACTIVE.resolve(player, KEEPS_DATA, 1);
        helper.assertTrue(plan.complete(), "the plan should be complete");
        // Displayed items are string keys, so isNamedDiamondSword turns each one back into a stack
        // to read its components.
        List<ItemAmount> shown = plan.display().toCraft();
        helper.assertTrue(shown.size() == 1 && shown.get(0).count() == 1
                && isNamedDiamondSword(player, shown.get(0).item()),
                "the plan should show one named diamond sword, and shows " + shown);
        helper.assertTrue(AssemblerTests.count(player, Items.IRON_SWORD) == 1, "previewing should take nothing");
        helper.succeed();
    }

    private static void planPredictsTwoRows(GameTestHelper helper) {
        ServerPlayer player = holding(helper, named(), new ItemStack(Items.IRON_SWORD), new ItemStack(Items.DIAMOND, 2));
        List<ItemAmount> shown = PlanSource.ACTIVE
                .resolve(player, KEEPS_DATA, 2).display().toCraft();
        long named = shown.stream().filter(a -> a.count() == 1 && isNamedDiamondSword(player, a.item())).count();
        // The plain row's key must equal the bare item id, so it carries no component data, while
        // the named row's key decodes to the named sword.
        long plain = shown.stream().filter(a -> a.count() == 1 && a.item().equals("minecraft:diamond_sword")).count();
        helper.assertTrue(shown.size() == 2 && named == 1 && plain == 1,
                "the plan should show one named and one plain diamond sword, and shows " + shown);
        helper.succeed();
    }

    private static boolean isNamedDiamondSword(ServerPlayer player, String key) {
        // Decodes the key at count 1 against the player's registries, so that components stored in
        // the key can be compared.
        ItemStack stack = ItemKeys.toStack(key, 1, player.registryAccess());
        return stack.is(Items.DIAMOND_SWORD)
                && Component.literal("Biter").equals(stack.get(DataComponents.CUSTOM_NAME))
                && stack.getDamageValue() == 42;
    }

    private static List<ItemStack> diamondSwords(ServerPlayer player) {
        // Delivered products are looked for in the non-equipment inventory.
        return player.getInventory().getNonEquipmentItems().stream().filter(s -> s.is(Items.DIAMOND_SWORD)).toList();
    }

    private static ServerPlayer holding(GameTestHelper helper, ItemStack... stacks) {
        // At least one stack is required: stacks[0] seeds the player through
        // AssemblerTests.playerHolding, and each later stack is added to the inventory in order.
        ServerPlayer player = AssemblerTests.playerHolding(helper, stacks[0]);
        for (int i = 1; i < stacks.length; i++) player.getInventory().add(stacks[i]);
        return player;
    }

    private static void machinePlain(GameTestHelper helper) {
        // ItemStack.EMPTY makes machineCraft fill every slot with the ingredients' own first
        // items. The machine must still make the recipe's listed product when there is no data to
        // carry over.
        ItemStack made = machineCraft(helper, PLAIN, ItemStack.EMPTY);
        helper.assertTrue(made.is(Items.CLAY_BALL), "the machine should make clay balls, and made " + made);
        helper.succeed();
    }

    /**
     * Builds a fresh stack on each call, so every test can hand one to a player or compare against
     * one without sharing an instance.
     */
    static ItemStack named() {
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        sword.set(DataComponents.CUSTOM_NAME, Component.literal("Biter"));
        sword.setDamageValue(42);
        return sword;
    }

    /**
     * Places a tier three assembler holding the recipe and loads its slots from 0 upward with the
     * recipe's ingredients. It then feeds and ticks the machine up to 20 times, stopping once slot
     * 5 has something. It returns one of whatever slot 5 holds, which is empty if nothing was made
     * in time.
     */
    private static ItemStack machineCraft(GameTestHelper helper, Identifier recipe, ItemStack special) {
        AssemblerMachineTests.Placed assembler = AssemblerMachineTests.place(helper, AssemblerTier.THREE);
        AssemblerMachineTests.hold(assembler, recipe);
        // orElseThrow fails the test if the level has no held recipe under this id.
        List<SizedIngredient> bag = HeldRecipes.find(helper.getLevel(), recipe).orElseThrow().value().ingredients();
        for (int slot = 0; slot < bag.size(); slot++) {
            var sized = bag.get(slot);
            // The special stack goes into every slot whose ingredient accepts it. Any other slot
            // gets a new stack of the ingredient's first listed item, and an ingredient that lists
            // no items fails the test.
            ItemStack stack = !special.isEmpty() && sized.ingredient().test(special)
                    ? special
                    : sized.ingredient().items().findFirst().map(h -> new ItemStack(h.value())).orElseThrow();
            // sized.count() is the amount the slot is given, so each slot holds as many as the
            // recipe asks for.
            assembler.machine().inventory().set(slot, ItemResource.of(stack), sized.count());
        }
        var supply = AssemblerMachineTests.supply();
        for (int tick = 0; tick < 20 && AssemblerMachineTests.count(assembler, 5) == 0; tick++) {
            AssemblerMachineTests.feed(assembler, supply, 1000);
            assembler.machine().serverTick(helper.getLevel());
        }
        return assembler.machine().inventory().getResource(5).toStack(1);
    }
}
