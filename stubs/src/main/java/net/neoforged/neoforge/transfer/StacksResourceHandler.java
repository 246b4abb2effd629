// Stand-in for NeoForge.
package net.neoforged.neoforge.transfer;

import java.util.*;
import java.util.function.*;

import com.mojang.serialization.*;

import net.minecraft.world.level.storage.*;
import net.neoforged.neoforge.transfer.transaction.*;

public abstract class StacksResourceHandler<S, T> implements ResourceHandler<T> {
    private final Codec<List<S>> codec;
    private final Function<S, T> resourceOf;
    private final ToIntFunction<S> amountOf;
    private final BiFunction<T, Integer, S> stackOf;
    private List<S> stacks;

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

    public int size() {
        return stacks.size();
    }

    public T getResource(int index) {
        return resourceOf.apply(stacks.get(index));
    }

    public long getAmountAsLong(int index) {
        return amountOf.applyAsInt(stacks.get(index));
    }

    public long getCapacityAsLong(int index, T resource) {
        return getCapacity(index, resource);
    }

    public int insert(int index, T resource, int amount, TransactionContext tx) {
        // No isValid or empty-resource checks here; NeoForge's insert applies both.
        int held = getAmountAsInt(index);
        boolean fits = held == 0 || resource.equals(getResource(index));
        return fits ? move(index, resource, Math.max(0, Math.min(amount, getCapacity(index, resource) - held)), tx) : 0;
    }

    public int extract(int index, T resource, int amount, TransactionContext tx) {
        boolean fits = resource.equals(getResource(index));
        return fits ? -move(index, resource, -Math.min(amount, getAmountAsInt(index)), tx) : 0;
    }

    private int move(int index, T resource, int by, TransactionContext tx) {
        S previous = stacks.get(index);
        tx.onAbort(() -> stacks.set(index, previous));
        set(index, resource, getAmountAsInt(index) + by);
        return by;
    }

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
