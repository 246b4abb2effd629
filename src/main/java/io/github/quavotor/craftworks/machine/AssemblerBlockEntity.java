package io.github.quavotor.craftworks.machine;

import io.github.quavotor.craftworks.recipe.AssemblingRecipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.common.crafting.SizedIngredient;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;
import net.neoforged.neoforge.transfer.energy.SimpleEnergyHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/**
 * What an Assembler holds and does: it crafts its held recipe with power into the shared outputs, drains the filled
 * container in its drain slot into an input box and fills the empty one in its fill slot from an output box.
 */
public final class AssemblerBlockEntity extends BlockEntity implements MenuProvider {
    /** The slots of a save from before the drain and fill slots: the inputs, the product, then the remainders. */
    private static final int OLD_SIZE = 7;
    private static final int ENERGY_CAPACITY = 10_000;
    private static final int ENERGY_PER_CRAFT = 100;

    private final ItemStacksResourceHandler inventory = new ItemStacksResourceHandler(AssemblerSlots.SIZE) {
        @Override
        protected int getCapacity(int index, ItemResource resource) {
            if (index == AssemblerSlots.DRAIN || index == AssemblerSlots.FILL) return 1;
            // An input holds at least a craft's worth, even of what stacks to one, such as a cake's milk buckets.
            return index < AssemblerSlots.INPUTS ? Math.max(super.getCapacity(index, resource), ingredientCount(index))
                    : super.getCapacity(index, resource);
        }

        @Override
        protected void onContentsChanged(int index, ItemStack previousContents) {
            setChanged();
        }
    };
    private final MachineFluids fluids = new MachineFluids(FluidLayout.ASSEMBLER);
    private final SimpleEnergyHandler energy = new SimpleEnergyHandler(ENERGY_CAPACITY);
    private final AssemblerItemFace itemFace = new AssemblerItemFace(this);
    private Optional<Identifier> heldRecipe = Optional.empty();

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

    /** The item handler that pipes and hoppers reach on every side. */
    public AssemblerItemFace itemFace() {
        return itemFace;
    }

    public Optional<Identifier> heldRecipe() {
        return heldRecipe;
    }

    public void hold(Identifier recipe) {
        heldRecipe = Optional.of(recipe);
        setChanged();
    }

    Optional<AssemblingRecipe> recipe() {
        return level == null ? Optional.empty()
                : heldRecipe.flatMap(id -> HeldRecipes.find(level, id)).map(RecipeHolder::value);
    }

    private int ingredientCount(int input) {
        return recipe().filter(recipe -> input < recipe.ingredients().size())
                .map(recipe -> recipe.ingredients().get(input).count()).orElse(0);
    }

    public void serverTick(Level level) {
        Optional<AssemblingRecipe> recipe = recipe();
        recipe.ifPresent(this::drain);
        fill();
        recipe.ifPresent(held -> craft(held, level));
    }

    /** Empties the drain slot's container into the input box bound to its fluid, whole or not at all. */
    private void drain(AssemblingRecipe recipe) {
        ItemResource container = inventory.getResource(AssemblerSlots.DRAIN);
        Fluid fluid = FluidContainers.contents(container);
        int box = recipe.fluidInputFor(fluid);
        if (box < 0) return;
        try (Transaction tx = Transaction.openRoot()) {
            if (inventory.extract(AssemblerSlots.DRAIN, container, 1, tx) == 1
                    && fluids.insert(box, FluidResource.of(fluid), FluidContainers.VOLUME, tx) == FluidContainers.VOLUME
                    && toOutputs(ItemResource.of(Items.BUCKET), 1, tx) == 1) {
                tx.commit();
            }
        }
    }

    /** Fills the fill slot's empty container from the first output box that holds a whole container's worth. */
    private void fill() {
        ItemResource container = inventory.getResource(AssemblerSlots.FILL);
        if (!FluidContainers.isEmptyContainer(container)) return;
        for (int box = FluidLayout.ASSEMBLER.fluidInputs(); box < FluidLayout.ASSEMBLER.boxes(); box++) {
            FluidStack held = fluids.contents(box);
            if (held.getAmount() < FluidContainers.VOLUME) continue;
            try (Transaction tx = Transaction.openRoot()) {
                if (inventory.extract(AssemblerSlots.FILL, container, 1, tx) == 1
                        && fluids.extract(box, FluidResource.of(held), FluidContainers.VOLUME, tx) == FluidContainers.VOLUME
                        && toOutputs(ItemResource.of(held.getFluid().getBucket()), 1, tx) == 1) {
                    tx.commit();
                }
            }
            return;
        }
    }

    /** Spends one craft's ingredients, fluids and power, and puts what it makes in the outputs, or does nothing. */
    private void craft(AssemblingRecipe recipe, Level level) {
        try (Transaction tx = Transaction.openRoot()) {
            if (energy.extract(ENERGY_PER_CRAFT, tx) < ENERGY_PER_CRAFT) return;
            List<ItemStack> spent = new ArrayList<>();
            for (int input = 0; input < recipe.ingredients().size(); input++) {
                SizedIngredient sized = recipe.ingredients().get(input);
                ItemResource held = inventory.getResource(input);
                if (!sized.test(held.toStack(1)) || inventory.extract(input, held, sized.count(), tx) < sized.count()) {
                    return;
                }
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
            List<ItemStack> made = new ArrayList<>(List.of(recipe.product(spent, level.registryAccess())));
            spent.forEach(stack -> made.add(stack.getCraftingRemainder()));
            for (ItemStack stack : made) {
                if (toOutputs(ItemResource.of(stack), stack.getCount(), tx) < stack.getCount()) return;
            }
            for (int result = 0; result < recipe.fluidResults().size(); result++) {
                FluidStack stack = recipe.fluidResults().get(result);
                int box = FluidLayout.ASSEMBLER.fluidInputs() + result;
                if (fluids.insert(box, FluidResource.of(stack), stack.getAmount(), tx) < stack.getAmount()) return;
            }
            tx.commit();
        }
    }

    /** Puts items in the shared outputs, stacking onto outputs that hold them before taking empty ones. */
    private int toOutputs(ItemResource resource, int amount, TransactionContext tx) {
        int moved = 0;
        for (boolean stacking : new boolean[] {true, false}) {
            for (int output = 0; output < AssemblerSlots.OUTPUTS; output++) {
                int slot = AssemblerSlots.output(output);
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
        energy.serialize(output);
        heldRecipe.ifPresent(id -> output.putString("recipe", id.toString()));
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        input.child("items").ifPresent(items -> {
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
    }

    /** Breaking an Assembler drops what it holds, as containers do. */
    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        for (int slot = 0; slot < inventory.size(); slot++) {
            Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(),
                    inventory.getResource(slot).toStack(inventory.getAmountAsInt(slot)));
        }
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new AssemblerMenu(containerId, playerInventory, inventory, itemFace);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.craftworks.assembler");
    }
}
