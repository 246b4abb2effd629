/*
 * Game tests that place a real Assembler, hold a recipe on it and tick it, then check its drain
 * slot (9), fill slot (10), shared outputs and fluid boxes. Each test builds its state through the
 * helpers of the other Assembler test classes, or sets slots and boxes directly, and then asserts
 * on inventory counts, box contents, menu slots or the item face. The item face is driven through
 * root transactions: some are committed, so their inserts stay, and some are left uncommitted, so
 * their extracts roll back when the transaction closes. Tests that loop over tiers destroy the
 * block at ORIGIN before placing the next one, so every tier reuses the same spot. register must
 * be handed the registrar before any of these tests can run.
 */
package io.github.quavotor.craftworks.gametest;

import io.github.quavotor.craftworks.machine.AssemblerBlockEntity;
import io.github.quavotor.craftworks.machine.AssemblerMenu;
import io.github.quavotor.craftworks.machine.AssemblerSlots;
import io.github.quavotor.craftworks.machine.AssemblerTier;
import io.github.quavotor.craftworks.machine.Assemblers;
import io.github.quavotor.craftworks.machine.FluidLayout;
import io.github.quavotor.craftworks.machine.HeldRecipes;
import io.github.quavotor.craftworks.machine.MachineFluids;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.neoforged.neoforge.common.crafting.SizedIngredient;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.network.payload.AdvancedContainerSetDataPayload;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;

/**
 * The Assembler's two container slots against a server: the drain slot emptying a filled container into an input box
 * whole or not at all, the emptied container going to the shared outputs; the fill slot filling one from the first
 * output box with a whole container's worth; the item face and shift click routing containers between them; every
 * tier having both slots; and a save written before they existed loading into the new layout.
 */
final class AssemblerContainerTests {
    /**
     * Builds an identifier in the craftworks namespace for the gametest recipes named below.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("craftworks", path);
    }

    /**
     * Shared with the fluid tests, so both classes hold the same craft that takes water.
     */
    private static final Identifier WATER_CRAFT = AssemblerFluidTests.WATER_CRAFT;
    private static final Identifier TWO_OUTPUTS = id("gametest/assembler_two_outputs");
    private static final Identifier BUCKET_AND_WATER = id("gametest/bucket_and_water");
    /** Takes milk buckets as ingredients and makes no fluid. */
    private static final Identifier CAKE = Identifier.parse("minecraft:cake");
    /** A craft whose product stacks on the outputs. */
    private static final Identifier SAPLING = AssemblerTests.OAK_SAPLING;
    /**
     * Every placement here uses this one spot, which is why loops and second placements destroy
     * the block there first.
     */
    private static final BlockPos ORIGIN = AssemblerMachineTests.ORIGIN;
    /**
     * Output boxes sit after the input boxes in the fluid box indices, so this is the index of the
     * first output box.
     */
    private static final int OUTPUT_BOXES_START = FluidLayout.ASSEMBLER.fluidInputs();

    private AssemblerContainerTests() {
    }

    /**
     * Adds each test under a name that states what it proves, paired with the method that runs it.
     */
    static void register(CraftworksGameTests.Registrar tests) {
        tests.test("a_filled_container_in_the_drain_slot_fills_its_input_box_and_the_emptied_one_goes_to_the_outputs",
                20, AssemblerContainerTests::drains);
        tests.test("a_container_in_the_drain_slot_waits_while_the_box_has_no_room_for_all_of_it", 20,
                AssemblerContainerTests::drainWaitsOnTheBox);
        tests.test("a_container_in_the_drain_slot_waits_while_the_outputs_have_no_room_and_stacks_onto_a_slot_with_room",
                20, AssemblerContainerTests::drainWaitsOnTheOutputs);
        tests.test("a_container_in_the_drain_slot_waits_when_no_input_box_takes_its_fluid", 20,
                AssemblerContainerTests::drainWaitsOnTheFluid);
        tests.test("an_empty_container_in_the_fill_slot_fills_from_the_first_output_box_with_a_whole_containers_worth",
                20, AssemblerContainerTests::fills);
        tests.test("a_container_in_the_fill_slot_waits_while_no_box_or_no_output_has_room", 20,
                AssemblerContainerTests::fillWaits);
        tests.test("tier_1_has_the_drain_and_fill_slots_of_tiers_2_and_3", 20, AssemblerContainerTests::tierOne);
        tests.test("the_menus_container_slots_take_only_what_they_are_for_and_cross_to_the_client", 20,
                AssemblerContainerTests::menuSlots);
        tests.test("the_item_face_routes_a_filled_container_to_the_drain_slot_and_an_empty_one_to_the_fill_slot", 20,
                AssemblerContainerTests::routes);
        tests.test("an_item_the_held_recipe_names_goes_to_its_input_before_the_drain_slot", 20,
                AssemblerContainerTests::ingredientFirst);
        tests.test("a_milk_bucket_stays_an_ingredient_of_a_cake", 20, AssemblerContainerTests::milkBucket);
        tests.test("only_the_shared_outputs_extract_through_the_item_face", 20,
                AssemblerContainerTests::onlyOutputsExtract);
        tests.test("shift_click_routes_as_the_item_face_does", 20, AssemblerContainerTests::shiftClick);
        tests.test("a_craft_places_its_product_and_remainders_in_any_output_with_room_and_stacks_first", 20,
                AssemblerContainerTests::sharedOutputs);
        tests.test("a_save_with_a_product_and_remainders_slot_loads_them_as_the_first_two_outputs", 20,
                AssemblerContainerTests::oldSave);
        tests.test("a_fast_replace_to_any_tier_keeps_the_drain_and_fill_slots", 20,
                AssemblerContainerTests::fastReplace);
    }

    /** Sets a slot straight to {@code count} items, replacing what it held. */
    private static void set(AssemblerMachineTests.Placed assembler, int slot, Item item, int count) {
        // Writes the resource and amount straight into the machine's inventory with no
        // transaction, so no slot rules or routing apply, unlike inserts through the item face.
        assembler.machine().inventory().set(slot, ItemResource.of(item), count);
    }

    /**
     * Delegates to the machine tests' counter so both classes read slot amounts the same way.
     */
    private static int count(AssemblerMachineTests.Placed assembler, int slot) {
        return AssemblerMachineTests.count(assembler, slot);
    }

    private static Item item(AssemblerMachineTests.Placed assembler, int slot) {
        // Returns the item of whatever the slot holds; for an empty slot this is the empty
        // resource's item, so comparisons against a real item fail.
        return assembler.machine().inventory().getResource(slot).getItem();
    }

    /**
     * Adds up the amount of one item across every shared output, skipping outputs that hold
     * anything else.
     */
    private static int outputs(AssemblerMachineTests.Placed assembler, Item item) {
        int total = 0;
        // The shared outputs are counted together: these tests care about where items end up
        // overall, not which output holds them.
        for (int output = 0; output < AssemblerSlots.OUTPUTS; output++) {
            if (item(assembler, AssemblerSlots.output(output)) == item) {
                total += count(assembler, AssemblerSlots.output(output));
            }
        }
        return total;
    }

    private static MachineFluids boxes(AssemblerMachineTests.Placed assembler) {
        // The machine's fluid boxes, indexed with the input boxes first and then the output boxes.
        return assembler.machine().fluids();
    }

    /** A committed root-transaction insert into a named slot. */
    private static int tryInsert(ResourceHandler<ItemResource> face, int slot, Item item, int amount) {
        // Committing before the transaction closes is what keeps the insert; closing a root
        // transaction without commit would roll it back.
        try (Transaction tx = Transaction.openRoot()) {
            int inserted = face.insert(slot, ItemResource.of(item), amount, tx);
            tx.commit();
            return inserted;
        }
    }

    /** A committed root-transaction insert with no slot named. */
    private static int tryInsertAnywhere(ResourceHandler<ItemResource> face, Item item, int amount) {
        // Leaves the choice of slot to the handler, so this exercises the handler's own routing of
        // items to slots.
        try (Transaction tx = Transaction.openRoot()) {
            int inserted = face.insert(ItemResource.of(item), amount, tx);
            tx.commit();
            return inserted;
        }
    }

    /** A water bucket in the drain slot puts 1,000 mB in the first input box and the emptied bucket in the outputs, on every tier. */
    private static void drains(GameTestHelper helper) {
        // Every tier runs the same drain, which shows the drain slot exists on each tier and not
        // only on the larger ones.
        for (AssemblerTier tier : AssemblerTier.values()) {
            AssemblerMachineTests.Placed assembler = AssemblerMachineTests.place(helper, tier);
            // Holding a recipe that takes water gives the first input box a fluid it accepts, so
            // the bucket has somewhere to drain.
            AssemblerMachineTests.hold(assembler, WATER_CRAFT);
            set(assembler, 9, Items.WATER_BUCKET, 1);

            // One tick is enough: the drain is expected to happen in the first tick, not over
            // several.
            AssemblerFluidTests.tick(helper, assembler, 1);

            helper.assertTrue(boxes(assembler).contents(0).getFluid() == Fluids.WATER
                            && boxes(assembler).contents(0).getAmount() == 1000,
                    tier + ": input box 1 holds " + boxes(assembler).contents(0) + ", not the bucket's 1000 mB of water");
            helper.assertTrue(count(assembler, 9) == 0, tier + ": the drained bucket stayed in the drain slot");
            helper.assertTrue(outputs(assembler, Items.BUCKET) == 1, tier + ": the emptied bucket is not in the outputs");
            // Clears the spot so the next tier can be placed at the same position.
            helper.destroyBlock(ORIGIN);
        }
        helper.succeed();
    }

    /** Half a bucket of room is no room for a whole one: the spend is on all of it, the bucket and the fluid, or none. */
    private static void drainWaitsOnTheBox(GameTestHelper helper) {
        AssemblerMachineTests.Placed assembler = AssemblerMachineTests.place(helper, AssemblerTier.TWO);
        AssemblerMachineTests.hold(assembler, WATER_CRAFT);
        // The box starts at 1,500 mB; with the bucket's 1,000 that would be 2,500, and the test
        // expects that not to fit.
        boxes(assembler).set(0, new FluidStack(Fluids.WATER, 1500));
        set(assembler, 9, Items.WATER_BUCKET, 1);

        // Five ticks give the machine time to show it is waiting, and not that it has just not
        // reached the bucket yet.
        AssemblerFluidTests.tick(helper, assembler, 5);

        helper.assertTrue(count(assembler, 9) == 1 && boxes(assembler).contents(0).getAmount() == 1500,
                "a bucket went in a box with room for half of it: the box holds " + boxes(assembler).contents(0));
        // Neither the emptied bucket nor the full one may reach the outputs while the drain is
        // refused, so nothing was spent in part.
        helper.assertTrue(outputs(assembler, Items.BUCKET) == 0 && outputs(assembler, Items.WATER_BUCKET) == 0,
                "something reached the outputs");

        // Lowering the box to 1,000 mB leaves room: 1,000 plus the bucket's 1,000 gives the 2,000
        // asserted after the next tick.
        boxes(assembler).set(0, new FluidStack(Fluids.WATER, 1000));
        AssemblerFluidTests.tick(helper, assembler, 1);

        helper.assertTrue(count(assembler, 9) == 0 && boxes(assembler).contents(0).getAmount() == 2000,
                "with room for it the bucket did not drain whole: the box holds " + boxes(assembler).contents(0));
        helper.succeed();
    }

    /** The emptied bucket has nowhere to go, so nothing drains; an output already holding buckets then takes it. */
    private static void drainWaitsOnTheOutputs(GameTestHelper helper) {
        AssemblerMachineTests.Placed assembler = AssemblerMachineTests.place(helper, AssemblerTier.TWO);
        AssemblerMachineTests.hold(assembler, WATER_CRAFT);
        // Filling every output with sticks leaves no room for the emptied bucket, which must block
        // the drain even though the box has room.
        AssemblerMachineTests.fillOutputs(assembler, 0, AssemblerSlots.OUTPUTS, Items.STICK);
        set(assembler, 9, Items.WATER_BUCKET, 1);

        AssemblerFluidTests.tick(helper, assembler, 5);

        helper.assertTrue(count(assembler, 9) == 1 && boxes(assembler).contents(0).isEmpty(),
                "a bucket drained with nowhere for the empty one to go: the box holds " + boxes(assembler).contents(0));

        set(assembler, AssemblerSlots.output(2), Items.BUCKET, 3);

        // Three buckets in the third output leave room for one more, so the emptied bucket stacks
        // there and the count becomes 4.
        AssemblerFluidTests.tick(helper, assembler, 1);

        helper.assertTrue(count(assembler, 9) == 0 && count(assembler, AssemblerSlots.output(2)) == 4
                        && item(assembler, AssemblerSlots.output(2)) == Items.BUCKET,
                "the emptied bucket stacked to " + count(assembler, AssemblerSlots.output(2)) + " of "
                        + item(assembler, AssemblerSlots.output(2)) + ", not 4 buckets");
        helper.succeed();
    }

    /** A lava bucket in the drain slot waits while the held recipe asks only for water. */
    private static void drainWaitsOnTheFluid(GameTestHelper helper) {
        AssemblerMachineTests.Placed assembler = AssemblerMachineTests.place(helper, AssemblerTier.TWO);
        // This craft takes water only, so no input box accepts lava.
        AssemblerMachineTests.hold(assembler, WATER_CRAFT);
        set(assembler, 9, Items.LAVA_BUCKET, 1);

        AssemblerFluidTests.tick(helper, assembler, 5);

        // Both the first and second box stay empty, showing the lava was not put in any box by
        // falling back to the next one.
        helper.assertTrue(count(assembler, 9) == 1 && item(assembler, 9) == Items.LAVA_BUCKET
                        && boxes(assembler).contents(0).isEmpty() && boxes(assembler).contents(1).isEmpty(),
                "a lava bucket went into a box no ingredient binds lava to");
        helper.succeed();
    }

    /** An empty bucket fills from the first output box holding a whole bucket's worth, on every tier. */
    private static void fills(GameTestHelper helper) {
        for (AssemblerTier tier : AssemblerTier.values()) {
            AssemblerMachineTests.Placed assembler = AssemblerMachineTests.place(helper, tier);
            // A recipe with fluid outputs, so the output boxes are used and the fill slot has a
            // fluid to draw.
            AssemblerMachineTests.hold(assembler, TWO_OUTPUTS);
            // First output box holds 500 mB of water, less than a bucket, so it must be skipped.
            boxes(assembler).set(OUTPUT_BOXES_START, new FluidStack(Fluids.WATER, 500));
            // Second output box holds 1,500 mB of lava; taking one bucket of 1,000 leaves the 500
            // asserted below.
            boxes(assembler).set(OUTPUT_BOXES_START + 1, new FluidStack(Fluids.LAVA, 1500));
            set(assembler, 10, Items.BUCKET, 1);

            AssemblerFluidTests.tick(helper, assembler, 1);

            helper.assertTrue(count(assembler, 10) == 0 && outputs(assembler, Items.LAVA_BUCKET) == 1,
                    "the bucket was not filled with lava and sent to the outputs: " + describe(assembler));
            helper.assertTrue(boxes(assembler).contents(OUTPUT_BOXES_START).getAmount() == 500
                            && boxes(assembler).contents(OUTPUT_BOXES_START + 1).getAmount() == 500,
                    "the boxes hold " + boxes(assembler).contents(OUTPUT_BOXES_START) + " and "
                            + boxes(assembler).contents(OUTPUT_BOXES_START + 1));

            // Now both boxes hold 1,200 mB, a bucket's worth each, so the order alone decides: the
            // first box is drawn to 200 and the second stays at 1,200.
            boxes(assembler).set(OUTPUT_BOXES_START, new FluidStack(Fluids.WATER, 1200));
            boxes(assembler).set(OUTPUT_BOXES_START + 1, new FluidStack(Fluids.LAVA, 1200));
            set(assembler, 10, Items.BUCKET, 1);

            AssemblerFluidTests.tick(helper, assembler, 1);

            helper.assertTrue(outputs(assembler, Items.WATER_BUCKET) == 1
                            && boxes(assembler).contents(OUTPUT_BOXES_START).getAmount() == 200
                            && boxes(assembler).contents(OUTPUT_BOXES_START + 1).getAmount() == 1200,
                    "the first box in order was not the one drawn from: " + describe(assembler));
            helper.destroyBlock(ORIGIN);
        }
        helper.succeed();
    }

    /** Less than a bucket costs nothing; a full box with nowhere to send it costs nothing either. */
    private static void fillWaits(GameTestHelper helper) {
        AssemblerMachineTests.Placed assembler = AssemblerMachineTests.place(helper, AssemblerTier.TWO);
        AssemblerMachineTests.hold(assembler, TWO_OUTPUTS);
        // 900 mB is less than the 1,000 a bucket needs, so neither the bucket nor the fluid may
        // move.
        boxes(assembler).set(OUTPUT_BOXES_START, new FluidStack(Fluids.WATER, 900));
        set(assembler, 10, Items.BUCKET, 1);

        AssemblerFluidTests.tick(helper, assembler, 5);

        helper.assertTrue(count(assembler, 10) == 1 && boxes(assembler).contents(OUTPUT_BOXES_START).getAmount() == 900,
                "a bucket was filled from a box holding less than a bucket: " + describe(assembler));

        // 1,900 mB is enough for a bucket, but the outputs are filled with sticks next, so the
        // filled bucket would have nowhere to go.
        boxes(assembler).set(OUTPUT_BOXES_START, new FluidStack(Fluids.WATER, 1900));
        AssemblerMachineTests.fillOutputs(assembler, 0, AssemblerSlots.OUTPUTS, Items.STICK);

        AssemblerFluidTests.tick(helper, assembler, 5);

        helper.assertTrue(count(assembler, 10) == 1 && boxes(assembler).contents(OUTPUT_BOXES_START).getAmount() == 1900,
                "a bucket was filled with nowhere for it to go: " + describe(assembler));

        // Emptying only the fourth output gives room for exactly one filled bucket, which the next
        // tick must place there.
        assembler.machine().inventory().set(AssemblerSlots.output(3), ItemResource.EMPTY, 0);

        AssemblerFluidTests.tick(helper, assembler, 1);

        helper.assertTrue(count(assembler, 10) == 0 && item(assembler, AssemblerSlots.output(3)) == Items.WATER_BUCKET,
                "with room, the bucket was not filled: " + describe(assembler));
        helper.succeed();
    }

    /** The drain and fill slots, the outputs and the boxes, for a failure message. */
    private static String describe(AssemblerMachineTests.Placed assembler) {
        // Lists the drain slot's item, the fill slot's count and item, every output and every
        // fluid box, so a failing assertion shows the whole machine state.
        StringBuilder text = new StringBuilder("drain ").append(item(assembler, 9))
                .append(", fill ").append(count(assembler, 10)).append(" of ").append(item(assembler, 10));
        for (int output = 0; output < AssemblerSlots.OUTPUTS; output++) {
            text.append(", out ").append(count(assembler, AssemblerSlots.output(output))).append(" of ")
                    .append(item(assembler, AssemblerSlots.output(output)));
        }
        // Runs over every box the Assembler's fluid layout defines, input and output boxes alike.
        for (int box = 0; box < FluidLayout.ASSEMBLER.boxes(); box++) {
            text.append(", box ").append(boxes(assembler).contents(box));
        }
        return text.toString();
    }

    /** A tier 1 Assembler has both slots too: its menu and item face take a container, and it drains one. */
    private static void tierOne(GameTestHelper helper) {
        AssemblerMachineTests.Placed assembler = AssemblerMachineTests.place(helper, AssemblerTier.ONE);
        AssemblerMachineTests.hold(assembler, WATER_CRAFT);

        // A server-side menu made directly from the machine, so its slots can be checked without a
        // client.
        AssemblerMenu menu = menuOf(assembler);
        Slot drain = menu.getSlot(9);
        Slot fill = menu.getSlot(10);
        // The menu is asserted at slots 9 and 10, matching the inventory slots the drain and fill
        // use.
        helper.assertTrue(drain.isActive() && fill.isActive(), "a tier 1 menu hides a drain or fill slot");
        helper.assertTrue(drain.mayPlace(new ItemStack(Items.WATER_BUCKET))
                        && fill.mayPlace(new ItemStack(Items.BUCKET)),
                "a hand could not put a container in a tier 1 slot");

        ResourceHandler<ItemResource> face = assembler.items(Direction.UP);
        // Naming slot 9 on the item face checks that a tier 1 face accepts a filled bucket into
        // the drain slot.
        helper.assertTrue(tryInsert(face, 9, Items.WATER_BUCKET, 1) == 1,
                "the item face of a tier 1 Assembler refused a filled bucket for the drain slot");

        AssemblerFluidTests.tick(helper, assembler, 1);

        helper.assertTrue(boxes(assembler).contents(0).getFluid() == Fluids.WATER
                        && boxes(assembler).contents(0).getAmount() == 1000
                        && outputs(assembler, Items.BUCKET) == 1,
                "a tier 1 Assembler did not drain the bucket: " + describe(assembler));

        // WATER_CRAFT has no fluid result, so the fill slot refuses the empty bucket even though
        // it is empty itself.
        helper.assertTrue(tryInsertAnywhere(face, Items.BUCKET, 1) == 0,
                "a bucket was taken for a recipe that makes no fluid");
        helper.succeed();
    }

    /** The menu's container slots take only their own kind, and the client's menu has a working drain slot too. */
    private static void menuSlots(GameTestHelper helper) {
        AssemblerMachineTests.Placed assembler = AssemblerMachineTests.place(helper, AssemblerTier.TWO);

        AssemblerMenu menu = menuOf(assembler);
        Slot drain = menu.getSlot(9);
        Slot fill = menu.getSlot(10);
        helper.assertTrue(drain.isActive() && fill.isActive(), "a tier 2 menu has no container slots");
        // The drain slot sits at x 8 and the fill slot at x 26, both on the menu's shared
        // container row.
        helper.assertTrue(drain.x == 8 && drain.y == AssemblerMenu.CONTAINER_Y
                        && fill.x == 26 && fill.y == AssemblerMenu.CONTAINER_Y,
                "the container slots stand at " + drain.x + "," + drain.y + " and " + fill.x + "," + fill.y);

        helper.assertTrue(drain.mayPlace(new ItemStack(Items.WATER_BUCKET))
                        && drain.mayPlace(new ItemStack(Items.LAVA_BUCKET)),
                "the drain slot refused a filled bucket");
        // The drain slot takes only filled containers: an empty bucket, a plain block and the
        // empty stack are all refused.
        helper.assertTrue(!drain.mayPlace(new ItemStack(Items.BUCKET)) && !drain.mayPlace(new ItemStack(Items.DIRT))
                        && !drain.mayPlace(ItemStack.EMPTY),
                "the drain slot took an empty bucket or a plain item");
        helper.assertTrue(fill.mayPlace(new ItemStack(Items.BUCKET))
                        && !fill.mayPlace(new ItemStack(Items.WATER_BUCKET)) && !fill.mayPlace(new ItemStack(Items.DIRT)),
                "the fill slot took the wrong thing");
        // Outputs are for the machine to fill; none of them may accept an item placed by hand.
        for (int output = 0; output < AssemblerSlots.OUTPUTS; output++) {
            helper.assertTrue(!menu.getSlot(AssemblerSlots.output(output)).mayPlace(new ItemStack(Items.BUCKET)),
                    "output " + output + " took an item from a hand");
        }

        // Opens a matching menu on the client side, using the payload type that carries container
        // data, to show the drain slot also works there.
        AssemblerMenu client = AssemblerMachineTests.openOnTheClient(helper, Assemblers.MENU.get(),
                AdvancedContainerSetDataPayload.TYPE);
        helper.assertTrue(client.getSlot(9).isActive() && client.getSlot(9).mayPlace(new ItemStack(Items.WATER_BUCKET))
                        && !client.getSlot(9).mayPlace(new ItemStack(Items.BUCKET)),
                "the client's tier 2 menu has no working drain slot");
        helper.succeed();
    }

    private static AssemblerMenu menuOf(AssemblerMachineTests.Placed assembler) {
        // Uses window id 1 and the test player's inventory, so the menu has both machine slots and
        // player slots.
        AssemblerMenu menu = (AssemblerMenu) assembler.machine()
                .createMenu(1, assembler.player().getInventory(), assembler.player());
        // Makes this the player's open menu, the way opening the block would, before the tests
        // shift-click through it.
        assembler.player().containerMenu = menu;
        return menu;
    }

    /** A filled container names the drain slot; an empty one the fill slot; and each refuses what is the other's thing. */
    private static void routes(GameTestHelper helper) {
        AssemblerMachineTests.Placed assembler = AssemblerMachineTests.place(helper, AssemblerTier.TWO);
        ResourceHandler<ItemResource> face = assembler.items(Direction.EAST);

        // With no Held recipe nothing says which fluids the machine takes or gives, so both a
        // filled and an empty bucket are refused.
        helper.assertTrue(tryInsertAnywhere(face, Items.WATER_BUCKET, 1) == 0
                        && tryInsertAnywhere(face, Items.BUCKET, 1) == 0,
                "an Assembler with no Held recipe took a container");

        AssemblerMachineTests.hold(assembler, TWO_OUTPUTS);

        // TWO_OUTPUTS has no input box that takes lava, so a lava bucket finds no slot at all.
        helper.assertTrue(tryInsertAnywhere(face, Items.LAVA_BUCKET, 1) == 0,
                "a lava bucket went in, though no input box takes lava");
        helper.assertTrue(tryInsertAnywhere(face, Items.WATER_BUCKET, 1) == 1
                        && item(assembler, 9) == Items.WATER_BUCKET,
                "a water bucket did not go to the drain slot: " + describe(assembler));
        helper.assertTrue(tryInsertAnywhere(face, Items.BUCKET, 1) == 1 && item(assembler, 10) == Items.BUCKET,
                "an empty bucket did not go to the fill slot: " + describe(assembler));

        // Naming the other slot directly is still refused: the drain slot rejects empty buckets
        // and the fill slot rejects filled ones.
        helper.assertTrue(tryInsert(face, 10, Items.WATER_BUCKET, 1) == 0
                        && tryInsert(face, 9, Items.BUCKET, 1) == 0,
                "a slot took the other's kind");

        // The drain slot already holds one bucket and a second is refused, so it takes a single
        // container at a time.
        helper.assertTrue(tryInsertAnywhere(face, Items.WATER_BUCKET, 1) == 0,
                "a second filled bucket went in with the drain slot full");

        // Slot 1 is an input this recipe does not use and slot 5 is an output; neither may take a
        // container.
        helper.assertTrue(tryInsert(face, 1, Items.WATER_BUCKET, 1) == 0
                        && tryInsert(face, 5, Items.BUCKET, 1) == 0,
                "an unused input or an output took a container");

        helper.destroyBlock(ORIGIN);

        // A second machine at the same spot, now tier 3, holding the water craft that has no fluid
        // result.
        AssemblerMachineTests.Placed clay = AssemblerMachineTests.place(helper, AssemblerTier.THREE);
        AssemblerMachineTests.hold(clay, WATER_CRAFT);
        ResourceHandler<ItemResource> clayFace = clay.items(Direction.EAST);
        // No fluid result means no fill: the empty bucket is refused even on the largest tier.
        helper.assertTrue(tryInsertAnywhere(clayFace, Items.BUCKET, 1) == 0,
                "an empty bucket went to the fill slot of an Assembler with no fluid result");
        helper.assertTrue(tryInsertAnywhere(clayFace, Items.WATER_BUCKET, 1) == 1,
                "a water bucket did not go to the drain slot beside a recipe that pours water");
        helper.succeed();
    }

    /** An item the held recipe takes fills its input before the drain slot gets any. */
    private static void ingredientFirst(GameTestHelper helper) {
        AssemblerMachineTests.Placed assembler = AssemblerMachineTests.place(helper, AssemblerTier.THREE);
        // This recipe takes a water bucket as an item ingredient, so a water bucket can be both an
        // ingredient and a drainable container.
        AssemblerMachineTests.hold(assembler, BUCKET_AND_WATER);
        ResourceHandler<ItemResource> face = assembler.items(Direction.NORTH);

        // While the ingredient input has room, even naming the drain slot does not put the bucket
        // there.
        helper.assertTrue(tryInsert(face, 9, Items.WATER_BUCKET, 1) == 0,
                "a water bucket went to the drain slot while its input had room");

        // With no slot named, the bucket must land in input 0 as the ingredient, and the drain
        // slot stays empty.
        int inInput = tryInsertAnywhere(face, Items.WATER_BUCKET, 1);
        helper.assertTrue(inInput == 1 && item(assembler, 0) == Items.WATER_BUCKET && count(assembler, 0) == 1
                        && count(assembler, 9) == 0,
                "the water bucket was not the ingredient first: " + describe(assembler));

        // Inserts one bucket at a time into input 0 until it refuses, which leaves the input as
        // full as it will go.
        while (tryInsert(face, 0, Items.WATER_BUCKET, 1) == 1) {
        }
        int held = count(assembler, 0);
        // At least two shows the input holds more than a single bucket before it counts as full.
        helper.assertTrue(held >= 2, "the input took only " + held + " bucket(s)");

        // Once the input refuses more, the next bucket with no slot named falls through to the
        // drain slot and the input count is unchanged.
        helper.assertTrue(tryInsertAnywhere(face, Items.WATER_BUCKET, 1) == 1
                        && item(assembler, 9) == Items.WATER_BUCKET && count(assembler, 0) == held,
                "a bucket the full input could not take did not go on to the drain slot: " + describe(assembler));
        helper.succeed();
    }

    /** Milk buckets for a cake go to its input, never to the drain slot. */
    private static void milkBucket(GameTestHelper helper) {
        AssemblerMachineTests.Placed assembler = AssemblerMachineTests.place(helper, AssemblerTier.THREE);
        // The cake recipe takes milk buckets as items and makes no fluid.
        AssemblerMachineTests.hold(assembler, CAKE);
        ResourceHandler<ItemResource> face = assembler.items(Direction.WEST);

        // A milk bucket for a cake is an ingredient, so the drain slot refuses it even when named.
        helper.assertTrue(tryInsert(face, 9, Items.MILK_BUCKET, 1) == 0,
                "a milk bucket went to the drain slot of a cake");
        // All three buckets go to input 0 together, three being the amount asked for.
        helper.assertTrue(tryInsertAnywhere(face, Items.MILK_BUCKET, 3) == 3
                        && item(assembler, 0) == Items.MILK_BUCKET && count(assembler, 0) == 3,
                "the three milk buckets did not go to the input: " + describe(assembler));
        helper.assertTrue(count(assembler, 9) == 0, "a milk bucket reached the drain slot");

        // The cake makes no fluid, so there is nothing to fill an empty bucket with.
        helper.assertTrue(tryInsertAnywhere(face, Items.BUCKET, 1) == 0,
                "an empty bucket went to the fill slot of a cake");
        helper.succeed();
    }

    /** Nothing leaves through the item face but an output: not with a slot named, and not without one. */
    private static void onlyOutputsExtract(GameTestHelper helper) {
        AssemblerMachineTests.Placed assembler = AssemblerMachineTests.place(helper, AssemblerTier.TWO);
        AssemblerMachineTests.hold(assembler, TWO_OUTPUTS);
        ResourceHandler<ItemResource> face = assembler.items(Direction.SOUTH);
        set(assembler, 9, Items.WATER_BUCKET, 1);
        set(assembler, 10, Items.BUCKET, 1);
        set(assembler, AssemblerSlots.output(3), Items.BUCKET, 2);

        // This transaction is never committed, so the two buckets taken from the fourth output
        // return to it when it closes.
        try (Transaction tx = Transaction.openRoot()) {
            helper.assertTrue(face.extract(9, ItemResource.of(Items.WATER_BUCKET), 1, tx) == 0,
                    "the drain slot extracted");
            helper.assertTrue(face.extract(10, ItemResource.of(Items.BUCKET), 1, tx) == 0,
                    "the fill slot extracted");
            // The fourth output is the one slot here that gives up its items.
            helper.assertTrue(face.extract(AssemblerSlots.output(3), ItemResource.of(Items.BUCKET), 2, tx) == 2,
                    "the last output did not extract");
        }

        try (Transaction tx = Transaction.openRoot()) {
            // Asks for 5 buckets with no slot named; the fill slot's bucket must not count,
            // leaving only the 2 in the outputs.
            int took = face.extract(ItemResource.of(Items.BUCKET), 5, tx);
            helper.assertTrue(took == 2, "an extract with no slot named took " + took + " buckets, not the 2 in the outputs");
        }
        helper.succeed();
    }

    /** Shift click fills an ingredient's input first, then sends a filled container to the drain slot, an empty one to the fill slot, and anything else nowhere. */
    private static void shiftClick(GameTestHelper helper) {
        AssemblerMachineTests.Placed assembler = AssemblerMachineTests.place(helper, AssemblerTier.TWO);
        AssemblerMachineTests.hold(assembler, BUCKET_AND_WATER);
        AssemblerMenu menu = menuOf(assembler);
        AssemblerMachineTests.FakeBuilder player = assembler.player();

        // Each pass puts a new water bucket in hotbar slot 0, overwriting anything left, and
        // shift-clicks it; four passes are meant to fill the input and push exactly one bucket on
        // to the drain slot.
        for (int tries = 0; tries < 4; tries++) {
            player.getInventory().setItem(0, new ItemStack(Items.WATER_BUCKET));
            menu.quickMoveStack(player, hotbarSlot(menu, 0));
        }
        helper.assertTrue(item(assembler, 0) == Items.WATER_BUCKET && count(assembler, 0) >= 1,
                "shift-click did not put the ingredient in its input: " + describe(assembler));
        // The drain slot holds one and only one, since it takes a single container.
        helper.assertTrue(item(assembler, 9) == Items.WATER_BUCKET && count(assembler, 9) == 1,
                "shift-click did not send the bucket the input could not take to the drain slot after 4 tries: "
                        + describe(assembler));

        player.getInventory().setItem(1, new ItemStack(Items.BUCKET));
        menu.quickMoveStack(player, hotbarSlot(menu, 1));
        helper.assertTrue(item(assembler, 10) == Items.BUCKET, "shift-click did not send an empty bucket to the fill slot");

        // Dirt is neither an ingredient of this recipe nor a container, so shift-click must leave
        // it in hotbar slot 2.
        player.getInventory().setItem(2, new ItemStack(Items.DIRT));
        menu.quickMoveStack(player, hotbarSlot(menu, 2));
        helper.assertTrue(player.getInventory().getItem(2).is(Items.DIRT), "shift-click moved a dirt");
        helper.succeed();
    }

    /**
     * Finds the menu slot index of a hotbar slot: indices from 11 on are past the machine's 11
     * slots, and the slot must belong to the player's Inventory with the wanted container index.
     */
    private static int hotbarSlot(AssemblerMenu menu, int hotbar) {
        for (Slot slot : menu.slots) {
            if (slot.index >= 11 && slot.getContainerSlot() == hotbar && slot.container instanceof Inventory) {
                return slot.index;
            }
        }
        // Reached only if the menu holds no player slot for that hotbar index.
        throw new IllegalStateException("no hotbar slot " + hotbar);
    }

    /** A craft's product stacks onto the output already holding it, and a cake's remainders go to the outputs beside it. */
    private static void sharedOutputs(GameTestHelper helper) {
        AssemblerMachineTests.Placed assembler = AssemblerMachineTests.place(helper, AssemblerTier.THREE);
        // The sapling craft turns logs into a stacking product, so where it lands shows which
        // output is chosen.
        AssemblerMachineTests.hold(assembler, SAPLING);
        set(assembler, 5, Items.STICK, 64);
        set(assembler, AssemblerSlots.output(2), Items.OAK_SAPLING, 3);
        // Two logs are given for a single craft; after it runs, the third output goes from 3 to 4
        // saplings.
        AssemblerMachineTests.insert(assembler, 0, Items.OAK_LOG, 2);

        AssemblerFluidTests.tick(helper, assembler, 20);

        // Output 1 stays empty: the product stacked on the output that already held saplings, not
        // in the first empty output.
        helper.assertTrue(count(assembler, AssemblerSlots.output(2)) == 4
                        && count(assembler, AssemblerSlots.output(1)) == 0,
                "the product did not stack onto its own slot: " + describe(assembler));

        helper.destroyBlock(ORIGIN);
        AssemblerMachineTests.Placed cake = AssemblerMachineTests.place(helper, AssemblerTier.THREE);
        AssemblerMachineTests.hold(cake, CAKE);
        // Reads the cake's ingredients from the Held recipe so each input slot is filled with
        // exactly what the recipe asks for.
        List<SizedIngredient> bag = HeldRecipes.find(helper.getLevel(), CAKE).orElseThrow().value().ingredients();
        for (int slot = 0; slot < bag.size(); slot++) {
            // Each ingredient goes to its own input slot, using the first item the ingredient
            // matches and the count it asks for.
            AssemblerMachineTests.insert(cake, slot,
                    bag.get(slot).ingredient().items().findFirst().orElseThrow().value(), bag.get(slot).count());
        }

        // Forty ticks give the craft time to run once.
        AssemblerFluidTests.tick(helper, cake, 40);

        // One cake and three emptied buckets left over from the milk, all counted across the
        // shared outputs.
        helper.assertTrue(outputs(cake, Items.CAKE) == 1 && outputs(cake, Items.BUCKET) == 3,
                "the cake craft left " + describe(cake));
        helper.succeed();
    }

    /** A seven-slot save from before the drain and fill slots loads into the eleven-slot inventory, its old remainders as the second output. */
    private static void oldSave(GameTestHelper helper) {
        // Placed only so the block state at ORIGIN exists for the block entities built by hand
        // below.
        AssemblerMachineTests.place(helper, AssemblerTier.TWO);

        // Builds a seven-slot save: logs in input 0, saplings in slot 5 as the product and buckets
        // in slot 6 as the remainders.
        ItemStacksResourceHandler old = new ItemStacksResourceHandler(7);
        old.set(0, ItemResource.of(Items.OAK_LOG), 6);
        old.set(5, ItemResource.of(Items.OAK_SAPLING), 12);
        old.set(6, ItemResource.of(Items.BUCKET), 9);
        TagValueOutput saved = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, helper.getLevel().registryAccess());
        // Serialised under the "items" key, the key the loader reads the inventory from.
        old.serialize(saved.child("items"));

        // A new block entity at the placed block's position and state, so loading does not touch
        // the placed one.
        AssemblerBlockEntity loaded = new AssemblerBlockEntity(helper.absolutePos(ORIGIN), helper.getBlockState(ORIGIN));
        loaded.setLevel(helper.getLevel());
        // Only the custom data is loaded, which is where the inventory lives.
        loaded.loadCustomOnly(TagValueInput.create(ProblemReporter.DISCARDING, helper.getLevel().registryAccess(),
                saved.buildResult()));

        ItemStacksResourceHandler inventory = loaded.inventory();
        helper.assertTrue(inventory.size() == 11, "an old save read back with " + inventory.size() + " slots, not 11");
        helper.assertTrue(inventory.getResource(0).getItem() == Items.OAK_LOG && inventory.getAmountAsInt(0) == 6,
                "the old input was lost or moved");
        // Old slot 5 keeps its index and becomes the first output, 12 saplings.
        helper.assertTrue(inventory.getResource(5).getItem() == Items.OAK_SAPLING && inventory.getAmountAsInt(5) == 12,
                "the old product is not in the first output");
        // Old slot 6 has no output of its own in the new layout, so its 9 buckets move to the
        // second output.
        helper.assertTrue(inventory.getResource(AssemblerSlots.output(1)).getItem() == Items.BUCKET
                        && inventory.getAmountAsInt(AssemblerSlots.output(1)) == 9,
                "the old remainders are not in the second output");
        // Runs from the third output up to slot 10, so the drain and fill slots are checked empty
        // too.
        for (int slot = AssemblerSlots.output(2); slot < 11; slot++) {
            helper.assertTrue(inventory.getAmountAsInt(slot) == 0, "slot " + slot + " read back holding something");
        }

        TagValueOutput resaved = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, helper.getLevel().registryAccess());
        // Saving the loaded entity again must write the inventory back under "items".
        loaded.saveCustomOnly(resaved);
        CompoundTag tag = resaved.buildResult();
        helper.assertTrue(tag.contains("items"), "the resave has the keys " + tag.keySet());

        AssemblerBlockEntity empty = new AssemblerBlockEntity(helper.absolutePos(ORIGIN), helper.getBlockState(ORIGIN));
        empty.setLevel(helper.getLevel());
        // An empty tag is a save with no items at all; it must still give a full 11-slot
        // inventory.
        empty.loadCustomOnly(TagValueInput.create(ProblemReporter.DISCARDING, helper.getLevel().registryAccess(),
                new CompoundTag()));
        helper.assertTrue(empty.inventory().size() == 11, "a save with no items has " + empty.inventory().size() + " slots");
        helper.succeed();
    }

    /** Swapping through all three tiers keeps a full drain slot, fill slot, and output untouched. */
    private static void fastReplace(GameTestHelper helper) {
        AssemblerMachineTests.Placed assembler = AssemblerMachineTests.place(helper, AssemblerTier.TWO);
        AssemblerMachineTests.hold(assembler, TWO_OUTPUTS);
        set(assembler, 9, Items.LAVA_BUCKET, 1);
        set(assembler, 10, Items.BUCKET, 1);
        set(assembler, AssemblerSlots.output(3), Items.STICK, 5);

        AssemblerBlockEntity machine = assembler.machine();
        // Swaps up to tier 3, down to tier 1 and back to tier 2, so both directions and the return
        // are covered.
        for (AssemblerTier tier : new AssemblerTier[]{AssemblerTier.THREE, AssemblerTier.ONE, AssemblerTier.TWO}) {
            AssemblerMachineTests.swap(helper, assembler, tier, ORIGIN);

            // The same block entity object must remain after each swap, which is how its inventory
            // survives.
            helper.assertTrue(helper.getBlockEntity(ORIGIN, AssemblerBlockEntity.class) == machine,
                    "the swap to " + tier + " replaced the block entity");
            helper.assertTrue(item(assembler, 9) == Items.LAVA_BUCKET && item(assembler, 10) == Items.BUCKET
                            && count(assembler, AssemblerSlots.output(3)) == 5,
                    "the swap to " + tier + " lost the slots: " + describe(assembler));
            // No item entities in the world and no containers given to the player shows nothing
            // was ejected during the swap.
            helper.assertTrue(helper.getEntities(EntityType.ITEM).isEmpty()
                            && held(assembler.player(), Items.LAVA_BUCKET) == 0 && held(assembler.player(), Items.BUCKET) == 0,
                    "the swap to " + tier + " handed a container out");
        }
        // The Held recipe must also survive all three swaps.
        helper.assertTrue(Optional.of(TWO_OUTPUTS).equals(machine.heldRecipe()), "the swaps lost the Held recipe");
        helper.succeed();
    }

    /**
     * Adds up the player's non-equipment stacks of one item, to detect containers handed back
     * during a swap.
     */
    private static int held(Player player, Item item) {
        int total = 0;
        for (ItemStack stack : player.getInventory().getNonEquipmentItems()) {
            if (stack.is(item)) {
                total += stack.getCount();
            }
        }
        return total;
    }

}
