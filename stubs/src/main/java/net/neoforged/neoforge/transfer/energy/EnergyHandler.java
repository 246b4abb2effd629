// Stand-in for NeoForge's EnergyHandler: an amount of energy moved in and out through transactions.
package net.neoforged.neoforge.transfer.energy;

import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public interface EnergyHandler {
    int insert(int amount, TransactionContext tx);

    int extract(int amount, TransactionContext tx);

    int getAmountAsInt();

    int getCapacityAsInt();
}
