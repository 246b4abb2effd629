// Stand-in for NeoForge's StacksResourceHandler: a list of stacks, changed through transactions and saved as a list.
package net.neoforged.neoforge.transfer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.ToIntFunction;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.transfer.resource.Resource;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public abstract class StacksResourceHandler<S, T extends Resource> implements ResourceHandler<T>, IndexModifier<T> {
    private final Codec<List<S>> codec;
    private final Function<S, T> resourceOf;
    private final ToIntFunction<S> amountOf;
    private final BiFunction<T, Integer, S> stackOf;
    // Stacks are never changed in place, only replaced, so a shallow copy is a snapshot.
    private List<S> stacks;
    private final SnapshotJournal<List<S>> journal = new SnapshotJournal<>() {
        @Override
        protected List<S> createSnapshot() {
            return new ArrayList<>(stacks);
        }

        @Override
        protected void revertToSnapshot(List<S> snapshot) {
            stacks = snapshot;
        }

        @Override
        protected void onRootCommit(List<S> original) {
            for (int i = 0; i < original.size(); i++) {
                if (original.get(i) != stacks.get(i)) onContentsChanged(i, original.get(i));
            }
        }
    };

    protected StacksResourceHandler(int size, S empty, Codec<S> codec, Function<S, T> resourceOf,
            ToIntFunction<S> amountOf, BiFunction<T, Integer, S> stackOf) {
        stacks = new ArrayList<>(Collections.nCopies(size, empty));
        this.codec = codec.listOf();
        this.resourceOf = resourceOf;
        this.amountOf = amountOf;
        this.stackOf = stackOf;
    }

    protected abstract int getCapacity(int index, T resource);

    protected void onContentsChanged(int index, S previous) {
    }

    @Override
    public int size() {
        return stacks.size();
    }

    @Override
    public T getResource(int index) {
        return resourceOf.apply(stacks.get(index));
    }

    @Override
    public long getAmountAsLong(int index) {
        return amountOf.applyAsInt(stacks.get(index));
    }

    @Override
    public long getCapacityAsLong(int index, T resource) {
        return getCapacity(index, resource);
    }

    @Override
    public boolean isValid(int index, T resource) {
        return true;
    }

    @Override
    public int insert(int index, T resource, int amount, TransactionContext tx) {
        T held = getResource(index);
        if (resource.isEmpty() || !isValid(index, resource) || !held.isEmpty() && !held.equals(resource)) return 0;
        return move(index, resource, Math.min(amount, getCapacity(index, resource) - getAmountAsInt(index)), 1, tx);
    }

    @Override
    public int extract(int index, T resource, int amount, TransactionContext tx) {
        if (resource.isEmpty() || !resource.equals(getResource(index))) return 0;
        return move(index, resource, Math.min(amount, getAmountAsInt(index)), -1, tx);
    }

    private int move(int index, T resource, int moved, int sign, TransactionContext tx) {
        if (moved <= 0) return 0;
        journal.updateSnapshots(tx);
        stacks.set(index, stackOf.apply(resource, getAmountAsInt(index) + sign * moved));
        return moved;
    }

    @Override
    public void set(int index, T resource, int amount) {
        onContentsChanged(index, stacks.set(index, stackOf.apply(resource, amount)));
    }

    public void serialize(ValueOutput out) {
        out.store("stacks", codec, stacks);
    }

    public void deserialize(ValueInput in) {
        in.read("stacks", codec).ifPresent(list -> stacks = new ArrayList<>(list));
    }
}
