package io.github.quavotor.craftworks.machine;

import io.github.quavotor.craftworks.recipe.AssemblingRecipe;

import java.util.Optional;

import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/**
 * The Assembler's items as pipes, hoppers and shift clicks see them. An insert is routed by the held recipe: an item
 * the recipe takes goes to its input first; a filled container whose fluid an input box takes goes to the drain slot
 * once no input takes it; an empty container goes to the fill slot when the recipe makes a fluid. Naming a slot never
 * overrides its kind, and only the shared outputs extract.
 */
public final class AssemblerItemFace implements ResourceHandler<ItemResource> {
    private final AssemblerBlockEntity machine;

    AssemblerItemFace(AssemblerBlockEntity machine) {
        this.machine = machine;
    }

    private ItemStacksResourceHandler inventory() {
        return machine.inventory();
    }

    @Override
    public int size() {
        return inventory().size();
    }

    @Override
    public ItemResource getResource(int index) {
        return inventory().getResource(index);
    }

    @Override
    public long getAmountAsLong(int index) {
        return inventory().getAmountAsLong(index);
    }

    @Override
    public long getCapacityAsLong(int index, ItemResource resource) {
        return inventory().getCapacityAsLong(index, resource);
    }

    @Override
    public boolean isValid(int index, ItemResource resource) {
        Optional<AssemblingRecipe> recipe = machine.recipe();
        if (recipe.isEmpty()) return false;
        if (index < AssemblerSlots.INPUTS) return takes(recipe.get(), index, resource);
        if (index == AssemblerSlots.DRAIN) {
            return recipe.get().fluidInputFor(FluidContainers.contents(resource)) >= 0
                    && !anInputHasRoomFor(recipe.get(), resource);
        }
        return index == AssemblerSlots.FILL && FluidContainers.isEmptyContainer(resource)
                && !recipe.get().fluidResults().isEmpty();
    }

    private static boolean takes(AssemblingRecipe recipe, int input, ItemResource resource) {
        return input < recipe.ingredients().size() && recipe.ingredients().get(input).test(resource.toStack(1));
    }

    private boolean anInputHasRoomFor(AssemblingRecipe recipe, ItemResource resource) {
        for (int input = 0; input < recipe.ingredients().size(); input++) {
            ItemResource held = getResource(input);
            if (takes(recipe, input, resource) && (held.isEmpty() || held.equals(resource))
                    && getAmountAsLong(input) < getCapacityAsLong(input, resource)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
        return isValid(index, resource) ? inventory().insert(index, resource, amount, transaction) : 0;
    }

    @Override
    public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
        return AssemblerSlots.isOutput(index) ? inventory().extract(index, resource, amount, transaction) : 0;
    }
}
