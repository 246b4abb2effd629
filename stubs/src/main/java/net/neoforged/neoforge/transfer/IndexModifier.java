// Stand-in for NeoForge's IndexModifier: sets a handler's index directly, outside any transaction.
package net.neoforged.neoforge.transfer;

import net.neoforged.neoforge.transfer.resource.Resource;

public interface IndexModifier<T extends Resource> {
    void set(int index, T resource, int amount);
}
