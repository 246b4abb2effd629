// Stand-in for Minecraft's BlockItem: an item that places its block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        place.getLevel().setBlock(place.getClickedPos(), getPlacementState(place), 3);
        place.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }

    protected BlockState getPlacementState(BlockPlaceContext context) {
        return getBlock().getStateForPlacement(context);
    }
}
