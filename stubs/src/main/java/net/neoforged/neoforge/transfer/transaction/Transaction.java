// Stand-in for NeoForge's Transaction: keeps the changes made in it on commit, rolls them back when closed otherwise.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements TransactionContext, AutoCloseable {
    final Transaction parent;
    final List<SnapshotJournal<?>> journals = new ArrayList<>();
    private boolean closed;

    private Transaction(Transaction parent) {
        this.parent = parent;
    }

    public static Transaction openRoot() {
        return new Transaction(null);
    }

    public static Transaction open(TransactionContext parent) {
        return new Transaction((Transaction) parent);
    }

    public void commit() {
        end(true);
    }

    @Override
    public void close() {
        if (!closed) end(false);
    }

    private void end(boolean commit) {
        closed = true;
        journals.forEach(journal -> journal.end(this, commit));
    }
}
