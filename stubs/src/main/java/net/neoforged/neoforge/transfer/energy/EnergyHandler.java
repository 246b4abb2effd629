// Stand-in for NeoForge.
package net.neoforged.neoforge.transfer.energy;

import net.neoforged.neoforge.transfer.transaction.*;

/**
 * Lacks the amount and capacity queries that NeoForge's has.
 */
public interface EnergyHandler {
    int insert(int amount, TransactionContext tx);

    int extract(int amount, TransactionContext tx);
}
