// Stand-in for NeoForge's SnapshotJournal: state saved once per transaction, restored when that transaction aborts.
package net.neoforged.neoforge.transfer.transaction;

import java.util.HashMap;
import java.util.Map;

public abstract class SnapshotJournal<T> {
    private final Map<Transaction, T> snapshots = new HashMap<>();

    protected abstract T createSnapshot();

    protected abstract void revertToSnapshot(T snapshot);

    protected void onRootCommit(T originalState) {
    }

    public void updateSnapshots(TransactionContext tx) {
        Transaction transaction = (Transaction) tx;
        if (!snapshots.containsKey(transaction)) {
            snapshots.put(transaction, createSnapshot());
            transaction.journals.add(this);
        }
    }

    void end(Transaction tx, boolean commit) {
        T snapshot = snapshots.remove(tx);
        if (!commit) revertToSnapshot(snapshot);
        else if (tx.parent == null) onRootCommit(snapshot);
        // A nested commit hands its snapshot to the parent unless the parent already has an older one.
        else if (snapshots.putIfAbsent(tx.parent, snapshot) == null) tx.parent.journals.add(this);
    }
}
