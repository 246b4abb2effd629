package io.github.quavotor.craftworks.machine;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

/** The item of one Assembler tier, which swaps a placed Assembler to its tier. */
public final class AssemblerItem extends BlockItem {
    private final AssemblerTier tier;

    public AssemblerItem(Block block, AssemblerTier tier, Properties properties) {
        super(block, properties);
        this.tier = tier;
    }

    public AssemblerTier tier() {
        return tier;
    }
}
