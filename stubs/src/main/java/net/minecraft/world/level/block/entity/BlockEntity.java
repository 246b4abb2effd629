// Stand-in for Minecraft's BlockEntity: the data a block keeps at its position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class BlockEntity {
    private final BlockEntityType<?> type;
    private final BlockPos pos;
    private BlockState state;
    protected Level level;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.pos = pos;
        this.state = state;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public BlockPos getBlockPos() {
        return pos;
    }

    public BlockState getBlockState() {
        return state;
    }

    public void setBlockState(BlockState state) {
        this.state = state;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public void setChanged() {}

    protected void saveAdditional(ValueOutput output) {}

    protected void loadAdditional(ValueInput input) {}

    public final void loadCustomOnly(ValueInput input) {
        loadAdditional(input);
    }

    public void saveCustomOnly(ValueOutput output) {
        saveAdditional(output);
    }

    public void preRemoveSideEffects(BlockPos pos, BlockState state) {}
}
