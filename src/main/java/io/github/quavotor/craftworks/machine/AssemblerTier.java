package io.github.quavotor.craftworks.machine;

import java.util.*;

import net.minecraft.util.*;

/** The tiers of the Assembler, carried by its block state. */
public enum AssemblerTier implements StringRepresentable {
    ONE,
    TWO,
    THREE;

    @Override
    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
