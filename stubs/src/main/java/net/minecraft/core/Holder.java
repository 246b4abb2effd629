// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public record Holder<T>(ResourceKey<T> key, T value) {
    /**
     * Never empty here, unlike a direct Minecraft holder.
     */
    public Optional<ResourceKey<T>> unwrapKey() {
        return Optional.of(key);
    }
}
