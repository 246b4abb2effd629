// Stand-in for Minecraft's RegistryAccess: every registry of the game.
package net.minecraft.core;

import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    Stream<RegistryEntry<?>> registries();

    record RegistryEntry<T>(ResourceKey<? extends Registry<T>> key, Registry<T> value) {
        public static <T> RegistryEntry<T> of(Registry<T> registry) {
            return new RegistryEntry<>(registry.key(), registry);
        }
    }
}
