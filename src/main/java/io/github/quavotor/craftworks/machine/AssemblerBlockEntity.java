/*
 * Holds an Assembler's items, fluid boxes, energy and held recipe, and runs its work each server
 * tick. serverTick first empties a container in the drain slot into a matching fluid-input box. It
 * then fills an empty container in the fill slot from the first output box holding a container's
 * worth, and then tries one craft of the held recipe. Each move runs in a root transaction that
 * commits only when all of it succeeds, so a half-done exchange or craft changes nothing. ItemFace
 * is the view that pipes and the menu use: it checks inserts against the recipe and lets only the
 * outputs be extracted.
 */
package io.github.quavotor.craftworks.machine;

import io.github.quavotor.craftworks.recipe.*;

import java.util.*;
import java.util.stream.*;

import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.level.storage.*;
import net.neoforged.neoforge.common.crafting.*;
import net.neoforged.neoforge.fluids.*;
import net.neoforged.neoforge.fluids.crafting.*;
import net.neoforged.neoforge.transfer.*;
import net.neoforged.neoforge.transfer.energy.*;
import net.neoforged.neoforge.transfer.fluid.*;
import net.neoforged.neoforge.transfer.item.*;
import net.neoforged.neoforge.transfer.transaction.*;

/** What an Assembler holds, and its work: draining, filling and crafting its held recipe with power. */
public final class AssemblerBlockEntity extends BlockEntity implements MenuProvider {
    /** A save from before the drain and fill slots had the inputs, the product, then the remainders. */
    private static final int OLD_SIZE = 7;
    private static final int ENERGY_CAPACITY = 10_000;
    /**
     * At 10,000 capacity, a full buffer pays for 100 crafts.
     */
    private static final int ENERGY_PER_CRAFT = 100;

    /**
     * Slot capacities depend on the held recipe, so the handler works them out per slot.
     */
    private final ItemStacksResourceHandler inventory = new ItemStacksResourceHandler(AssemblerSlots.SIZE) {
        @Override
        protected int getCapacity(int index, ItemResource resource) {
            // The drain slot, and every slot from it on, holds one item: a single container at a
            // time.
            if (index >= AssemblerSlots.DRAIN) return 1;
            // An input holds at least a craft's worth, even of what stacks to one, such as a cake's milk buckets.
            int craft = index < AssemblerSlots.INPUTS ? ingredientCount(index) : 0;
            // An input whose ingredient needs three of an item that stacks to one gets a capacity
            // of 3.
            return Math.max(super.getCapacity(index, resource), craft);
        }

        @Override
        protected void onContentsChanged(int index, ItemStack previousContents) {
            // Marks the entity for saving on every slot change.
            setChanged();
        }
    };
    private final MachineFluids fluids = new MachineFluids(FluidLayout.ASSEMBLER);
    private final SimpleEnergyHandler energy = new SimpleEnergyHandler(ENERGY_CAPACITY);
    private final ItemFace itemFace = new ItemFace();
    /**
     * Empty until hold or a load sets it.
     */
    private Optional<Identifier> heldRecipe = Optional.empty();
    /** The held recipe, found once rather than on every tick and insert. */
    private AssemblingRecipe found;

    public AssemblerBlockEntity(BlockPos pos, BlockState state) {
        super(Assemblers.ENTITY.get(), pos, state);
    }

    public ItemStacksResourceHandler inventory() {
        return inventory;
    }

    public MachineFluids fluids() {
        return fluids;
    }

    public SimpleEnergyHandler energy() {
        return energy;
    }

    public ItemFace itemFace() {
        return itemFace;
    }

    public Optional<Identifier> heldRecipe() {
        return heldRecipe;
    }

    public void hold(Identifier recipe) {
        heldRecipe = Optional.of(recipe);
        // Clears the cached lookup so the next recipe() call finds the new recipe.
        found = null;
        setChanged();
    }

    Optional<AssemblingRecipe> recipe() {
        // The lookup needs the level, so before placement it stays unresolved; a miss also stays
        // null and is retried on each call.
        if (found == null && level != null) {
            found = heldRecipe.flatMap(id -> HeldRecipes.find(level, id)).map(RecipeHolder::value).orElse(null);
        }
        return Optional.ofNullable(found);
    }

    private int ingredientCount(int input) {
        // Inputs past the recipe's ingredient list, or any input with no recipe held, ask for
        // nothing, which leaves the default capacity.
        return recipe().filter(recipe -> input < recipe.ingredients().size())
                .map(recipe -> recipe.ingredients().get(input).count()).orElse(0);
    }

    public void serverTick(Level level) {
        var recipe = recipe();
        Fluid drained = AssemblerMenu.contents(inventory.getResource(AssemblerSlots.DRAIN));
        // A negative box means the recipe takes no fluid from that container, or there is no
        // recipe, so nothing drains.
        int box = recipe.map(held -> held.fluidInputFor(drained)).orElse(-1);
        // Draining sends an empty bucket to the outputs.
        if (box >= 0) exchange(AssemblerSlots.DRAIN, box, FluidResource.of(drained), true, Items.BUCKET);
        // Filling runs only when the fill slot holds an empty container.
        if (AssemblerMenu.isEmptyContainer(inventory.getResource(AssemblerSlots.FILL))) {
            // The first output box that holds a whole container's worth fills it.
            IntStream.range(FluidLayout.ASSEMBLER.fluidInputs(), FluidLayout.ASSEMBLER.boxes())
                    .filter(output -> fluids.getAmountAsInt(output) >= MachineFluids.CONTAINER).findFirst()
                    .ifPresent(output -> exchange(AssemblerSlots.FILL, output, fluids.getResource(output), false,
                            fluids.getResource(output).fluid().getBucket()));
        }
        // Crafting comes last, so it can use fluid drained this same tick.
        recipe.ifPresent(held -> craft(held, level));
    }

    /** Drains or fills the container in the slot by a box, sending the result to the outputs, whole or not at all. */
    private void exchange(int slot, int box, FluidResource fluid, boolean drain, Item result) {
        try (Transaction tx = Transaction.openRoot()) {
            // Draining inserts into the box and filling extracts from it, one container's worth
            // either way.
            int moved = drain ? fluids.insert(box, fluid, MachineFluids.CONTAINER, tx)
                    : fluids.extract(box, fluid, MachineFluids.CONTAINER, tx);
            // All three steps must move in full: a box with room for less than a container, or
            // outputs with no room for the result, leave the container where it is.
            if (moved == MachineFluids.CONTAINER && inventory.extract(slot, inventory.getResource(slot), 1, tx) == 1
                    && toOutputs(ItemResource.of(result), 1, tx) == 1) {
                tx.commit();
            }
        }
    }

    /** Spends a craft's ingredients, fluids and power for what it makes, or does nothing. */
    private void craft(AssemblingRecipe recipe, Level level) {
        try (Transaction tx = Transaction.openRoot()) {
            // Power is drawn first; any early return closes the transaction uncommitted, rolling
            // back this step and every later one.
            if (energy.extract(ENERGY_PER_CRAFT, tx) < ENERGY_PER_CRAFT) return;
            var spent = new ArrayList<ItemStack>();
            for (int input = 0; input < recipe.ingredients().size(); input++) {
                SizedIngredient sized = recipe.ingredients().get(input);
                ItemResource held = inventory.getResource(input);
                // Ingredient n reads input slot n and needs its full count there; a wrong item or
                // a short slot ends the craft.
                if (!sized.test(held.toStack(1)) || inventory.extract(input, held, sized.count(), tx) < sized.count()) {
                    return;
                }
                // spent holds one single-item stack per unit, so the remainders come per unit:
                // three milk buckets give three empty buckets.
                for (int item = 0; item < sized.count(); item++) spent.add(held.toStack(1));
            }
            for (int box = 0; box < recipe.fluidIngredients().size(); box++) {
                SizedFluidIngredient sized = recipe.fluidIngredients().get(box);
                FluidStack held = fluids.contents(box);
                if (!sized.ingredient().test(held)
                        || fluids.extract(box, FluidResource.of(held), sized.amount(), tx) < sized.amount()) {
                    return;
                }
            }
            // A mutable copy of the product, so the remainders can be added to it.
            var made = new ArrayList<>(List.of(recipe.product(spent, level.registryAccess())));
            // An empty remainder moves zero items and passes the room check below.
            spent.forEach(stack -> made.add(stack.getCraftingRemainder()));
            for (ItemStack stack : made) {
                // Any shortfall of output room cancels the whole craft, inputs and power included.
                if (toOutputs(ItemResource.of(stack), stack.getCount(), tx) < stack.getCount()) return;
            }
            for (int result = 0; result < recipe.fluidResults().size(); result++) {
                FluidStack stack = recipe.fluidResults().get(result);
                // Fluid results fill the boxes after the fluid inputs, in order: result 0 goes
                // into the first output box.
                int box = FluidLayout.ASSEMBLER.fluidInputs() + result;
                if (fluids.insert(box, FluidResource.of(stack), stack.getAmount(), tx) < stack.getAmount()) return;
            }
            // Only here do the taken inputs, fluids and power leave for good.
            tx.commit();
        }
    }

    /** Puts items in the shared outputs, stacking onto those that hold them before taking empty ones. */
    private int toOutputs(ItemResource resource, int amount, TransactionContext tx) {
        int moved = 0;
        // The first pass fills slots already holding the resource; the second tries the rest, so
        // partial stacks fill before empty slots are used.
        for (boolean stacking : new boolean[] {true, false}) {
            for (int output = 0; output < AssemblerSlots.OUTPUTS; output++) {
                int slot = AssemblerSlots.output(output);
                // moved < amount stops once everything is placed: 5 items with room for 2 in a
                // matching slot put 2 there and 3 in the first empty slot.
                if (moved < amount && inventory.getResource(slot).equals(resource) == stacking) {
                    moved += inventory.insert(slot, resource, amount - moved, tx);
                }
            }
        }
        return moved;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        inventory.serialize(output.child("items"));
        fluids.serialize(output.child("fluids"));
        // Energy is written at the top level rather than in a child.
        energy.serialize(output);
        // With no recipe held no key is written, and a load reads that absence back as empty.
        heldRecipe.ifPresent(id -> output.putString("recipe", id.toString()));
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        input.child("items").ifPresent(items -> {
            // Reading into a full-size handler and copying slot by slot maps an old save onto the
            // current layout.
            ItemStacksResourceHandler saved = new ItemStacksResourceHandler(AssemblerSlots.SIZE);
            saved.deserialize(items);
            for (int slot = 0; slot < saved.size(); slot++) {
                // An old save's remainders become the second output, beside its product in the first.
                int target = saved.size() == OLD_SIZE && slot == OLD_SIZE - 1 ? AssemblerSlots.output(1) : slot;
                inventory.set(target, saved.getResource(slot), saved.getAmountAsInt(slot));
            }
        });
        input.child("fluids").ifPresent(fluids::deserialize);
        energy.deserialize(input);
        heldRecipe = input.getString("recipe").map(Identifier::parse);
        // Drops any cached recipe so the loaded id is looked up again.
        found = null;
    }

    /** Breaking an Assembler drops what it holds, as containers do. */
    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        for (int slot = 0; slot < inventory.size(); slot++) {
            // Every slot drops at the block's position: inputs, containers and outputs alike.
            Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(),
                    inventory.getResource(slot).toStack(inventory.getAmountAsInt(slot)));
        }
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The menu shares the live inventory and the face, so its changes reach the machine
        // directly.
        return new AssemblerMenu(containerId, playerInventory, inventory, itemFace);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.craftworks.assembler");
    }

    /**
     * The items as pipes and shift clicks see them, routed by the held recipe: its ingredients to their inputs, a
     * container its fluid ingredients take to the drain slot, an empty one to the fill slot when it makes a fluid.
     * Only the shared outputs extract.
     */
    public final class ItemFace implements ResourceHandler<ItemResource> {
        @Override
        public int size() {
            // The same slots as the inventory; the face only filters inserts and extracts.
            return inventory.size();
        }

        @Override
        public ItemResource getResource(int index) {
            return inventory.getResource(index);
        }

        @Override
        public long getAmountAsLong(int index) {
            return inventory.getAmountAsLong(index);
        }

        @Override
        public long getCapacityAsLong(int index, ItemResource resource) {
            return inventory.getCapacityAsLong(index, resource);
        }

        @Override
        public boolean isValid(int index, ItemResource resource) {
            // With no recipe held, no slot accepts anything.
            AssemblingRecipe recipe = recipe().orElse(null);
            if (recipe == null) return false;
            if (index < AssemblerSlots.INPUTS) return takes(recipe, index, resource);
            if (index == AssemblerSlots.FILL) {
                // An empty container goes to the fill slot only when the recipe makes a fluid.
                return AssemblerMenu.isEmptyContainer(resource) && !recipe.fluidResults().isEmpty();
            }
            // A container of a fluid the recipe takes goes to the drain slot unless some input
            // takes that same item and has room for it, so a bucket the recipe uses whole fills
            // its input first.
            return index == AssemblerSlots.DRAIN && recipe.fluidInputFor(AssemblerMenu.contents(resource)) >= 0
                    && IntStream.range(0, AssemblerSlots.INPUTS).noneMatch(input -> takes(recipe, input, resource)
                            && getAmountAsLong(input) < getCapacityAsLong(input, resource)
                            && (getResource(input).isEmpty() || getResource(input).equals(resource)));
        }

        private static boolean takes(AssemblingRecipe recipe, int input, ItemResource resource) {
            // Inputs beyond the ingredient list take nothing.
            return input < recipe.ingredients().size() && recipe.ingredients().get(input).test(resource.toStack(1));
        }

        @Override
        public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
            // An invalid insert moves nothing rather than failing.
            return isValid(index, resource) ? inventory.insert(index, resource, amount, transaction) : 0;
        }

        @Override
        public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
            // Slots from INPUTS up to DRAIN are the shared outputs; inputs, drain and fill refuse
            // extraction.
            boolean output = index >= AssemblerSlots.INPUTS && index < AssemblerSlots.DRAIN;
            return output ? inventory.extract(index, resource, amount, transaction) : 0;
        }
    }
}
