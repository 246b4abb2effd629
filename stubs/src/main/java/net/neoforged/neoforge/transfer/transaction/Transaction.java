// Stand-in for NeoForge.
package net.neoforged.neoforge.transfer.transaction;

import java.util.*;

public final class Transaction implements TransactionContext, AutoCloseable {
    private final Deque<Runnable> undos = new ArrayDeque<>();

    /**
     * Unlike NeoForge, allows a second open root.
     */
    public static Transaction openRoot() {
        return new Transaction();
    }

    public void onAbort(Runnable undo) {
        undos.push(undo);
    }

    public void commit() {
        undos.clear();
    }

    public void close() {
        undos.forEach(Runnable::run);
    }
}
