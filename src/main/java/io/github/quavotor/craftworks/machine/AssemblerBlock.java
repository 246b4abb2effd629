/*
 * Defines one block for every Assembler tier and keeps the tier in the block state. The block
 * creates an AssemblerBlockEntity and ticks it on the server only. An empty-hand use opens the
 * entity's menu. Using it with a different tier's Assembler item changes the tier in place, so the
 * entity and its contents stay.
 */
package io.github.quavotor.craftworks.machine;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;

/** The Assembler, one block whose state carries the tier, so that a tier swap keeps the block entity. */
public final class AssemblerBlock extends Block implements EntityBlock {
    public static final EnumProperty<AssemblerTier> TIER = EnumProperty.create("tier", AssemblerTier.class);

    public AssemblerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A newly placed block starts at tier ONE unless its state is set otherwise.
        registerDefaultState(stateDefinition.any().setValue(TIER, AssemblerTier.ONE));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(TIER);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AssemblerBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
            BlockEntityType<T> type) {
        // The client gets no ticker, and the type check guards the cast against other entity
        // types.
        return level.isClientSide() || type != Assemblers.ENTITY.get() ? null
                : (tickLevel, pos, tickState, machine) -> ((AssemblerBlockEntity) machine).serverTick(tickLevel);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hit) {
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof AssemblerBlockEntity machine) {
            player.openMenu(machine);
        }
        // SUCCESS on both sides, so the client swings the hand while only the server opens the
        // menu.
        return InteractionResult.SUCCESS;
    }

    /** Fast replace: another tier's Assembler item swaps the tier in place, keeping the block entity. */
    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        if (!(stack.getItem() instanceof AssemblerItem item) || item.tier() == state.getValue(TIER)) {
            // TRY_WITH_EMPTY_HAND falls through to useWithoutItem, so a non-Assembler item or one
            // of the same tier opens the menu.
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        // Changing only the TIER property keeps the same block, so the level keeps the block
        // entity and its contents.
        level.setBlock(pos, state.setValue(TIER, item.tier()), Block.UPDATE_ALL);
        // One item is spent per swap, and nothing is given back for the old tier.
        stack.shrink(1);
        return InteractionResult.SUCCESS;
    }
}
