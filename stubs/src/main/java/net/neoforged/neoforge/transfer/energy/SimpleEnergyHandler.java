// Stand-in for NeoForge's SimpleEnergyHandler: energy up to a capacity, rolled back with its transaction.
package net.neoforged.neoforge.transfer.energy;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class SimpleEnergyHandler implements EnergyHandler {
    private final int capacity;
    private int energy;
    private final SnapshotJournal<Integer> journal = new SnapshotJournal<>() {
        @Override
        protected Integer createSnapshot() {
            return energy;
        }

        @Override
        protected void revertToSnapshot(Integer snapshot) {
            energy = snapshot;
        }
    };

    public SimpleEnergyHandler(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public int insert(int amount, TransactionContext tx) {
        int moved = Math.max(0, Math.min(amount, capacity - energy));
        journal.updateSnapshots(tx);
        energy += moved;
        return moved;
    }

    @Override
    public int extract(int amount, TransactionContext tx) {
        int moved = Math.max(0, Math.min(amount, energy));
        journal.updateSnapshots(tx);
        energy -= moved;
        return moved;
    }

    @Override
    public int getAmountAsInt() {
        return energy;
    }

    @Override
    public int getCapacityAsInt() {
        return capacity;
    }

    public void serialize(ValueOutput out) {
        out.putInt("energy", energy);
    }

    public void deserialize(ValueInput in) {
        energy = in.getIntOr("energy", 0);
    }
}
