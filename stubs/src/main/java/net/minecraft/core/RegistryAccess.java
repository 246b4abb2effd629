// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.stream.*;

import net.minecraft.resources.*;

public interface RegistryAccess extends HolderLookup.Provider {
    Stream<RegistryEntry<?>> registries();

    record RegistryEntry<T>(ResourceKey<? extends Registry<T>> key, Registry<T> value) {
    }
}
