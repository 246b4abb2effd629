package io.github.quavotor.craftworks.machine;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** The item of one Assembler tier: it places an Assembler of that tier and swaps a placed one to it. */
public final class AssemblerItem extends BlockItem {
    private final AssemblerTier tier;

    public AssemblerItem(Block block, AssemblerTier tier, Properties properties) {
        super(block, properties);
        this.tier = tier;
    }

    public AssemblerTier tier() {
        return tier;
    }

    @Override
    protected BlockState getPlacementState(BlockPlaceContext context) {
        return super.getPlacementState(context).setValue(AssemblerBlock.TIER, tier);
    }
}
