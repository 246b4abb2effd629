// Stand-in for NeoForge.
package net.neoforged.neoforge.transfer.energy;

import net.minecraft.world.level.storage.*;
import net.neoforged.neoforge.transfer.transaction.*;

public class SimpleEnergyHandler implements EnergyHandler {
    private final int capacity;
    private int energy;

    public SimpleEnergyHandler(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Negative amounts are not rejected here; NeoForge throws.
     */
    public int insert(int amount, TransactionContext tx) {
        return add(Math.min(amount, capacity - energy), tx);
    }

    public int extract(int amount, TransactionContext tx) {
        return -add(-Math.min(amount, energy), tx);
    }

    private int add(int amount, TransactionContext tx) {
        int old = energy;
        tx.onAbort(() -> energy = old);
        energy += amount;
        return amount;
    }

    public void serialize(ValueOutput out) {
        out.putInt("energy", energy);
    }

    public void deserialize(ValueInput in) {
        energy = in.getIntOr("energy", 0);
    }
}
