package io.github.quavotor.craftworks.machine;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

/** The three tiers of the Assembler, carried by the block's state so that a swap keeps the block entity. */
public enum AssemblerTier implements StringRepresentable {
    ONE,
    TWO,
    THREE;

    @Override
    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
