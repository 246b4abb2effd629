// Stand-in for Minecraft's HolderLookup: what the registries give to readers of data.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
