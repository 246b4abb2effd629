// Stand-in for NeoForge.
package net.neoforged.neoforge.transfer;

import java.util.stream.*;

import net.neoforged.neoforge.transfer.transaction.*;

public interface ResourceHandler<T> {
    int size();

    T getResource(int index);

    long getAmountAsLong(int index);

    default int getAmountAsInt(int index) {
        return (int) getAmountAsLong(index);
    }

    long getCapacityAsLong(int index, T resource);

    default boolean isValid(int index, T resource) {
        return true;
    }

    int insert(int index, T resource, int amount, TransactionContext tx);

    int extract(int index, T resource, int amount, TransactionContext tx);

    default int insert(T resource, int amount, TransactionContext tx) {
        return IntStream.range(0, size()).reduce(0, (done, i) -> done + insert(i, resource, amount - done, tx));
    }

    default int extract(T resource, int amount, TransactionContext tx) {
        return IntStream.range(0, size()).reduce(0, (done, i) -> done + extract(i, resource, amount - done, tx));
    }
}
