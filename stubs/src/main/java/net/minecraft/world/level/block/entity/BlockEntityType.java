// Stand-in for Minecraft's BlockEntityType: a kind of block entity and the blocks that may hold it.
package net.minecraft.world.level.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
    private final List<Block> blocks;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Block... blocks) {
        this.blocks = List.of(blocks);
    }

    public boolean isValid(BlockState state) {
        return blocks.contains(state.getBlock());
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
