// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;
import java.util.stream.*;

public interface HolderSet<T> {
    Stream<Holder<T>> stream();

    /**
     * Holds no tag key here, unlike Minecraft's Named.
     */
    record Named<T>(List<Holder<T>> contents) implements HolderSet<T> {
        public Stream<Holder<T>> stream() {
            return contents.stream();
        }
    }
}
