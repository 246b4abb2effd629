// Stand-in for Minecraft's BlockPlaceContext: placing a block against the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context.player, context.hand, context.hit);
    }

    // The block goes beside the clicked face, not into the clicked block.
    @Override
    public BlockPos getClickedPos() {
        return super.getClickedPos().offset(switch (hit.getDirection()) {
            case DOWN -> new BlockPos(0, -1, 0);
            case UP -> new BlockPos(0, 1, 0);
            case NORTH -> new BlockPos(0, 0, -1);
            case SOUTH -> new BlockPos(0, 0, 1);
            case WEST -> new BlockPos(-1, 0, 0);
            case EAST -> new BlockPos(1, 0, 0);
        });
    }
}
