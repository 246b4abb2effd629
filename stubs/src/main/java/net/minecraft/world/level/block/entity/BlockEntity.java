// Stand-in for Minecraft.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.*;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level level;

    /**
     * Drops pos and state, unlike Minecraft.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    /**
     * Empty, unlike Minecraft's, which marks the chunk dirty.
     */
    public void setChanged() {}

    protected void saveAdditional(ValueOutput output) {}

    protected void loadAdditional(ValueInput input) {}

    public void loadCustomOnly(ValueInput input) {
        loadAdditional(input);
    }

    public void saveCustomOnly(ValueOutput output) {
        saveAdditional(output);
    }

    public void preRemoveSideEffects(BlockPos pos, BlockState state) {}
}
