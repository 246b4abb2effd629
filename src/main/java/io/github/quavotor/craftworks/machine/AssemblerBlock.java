package io.github.quavotor.craftworks.machine;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

/** The Assembler, one block for all tiers: its state carries the tier, so a tier swap keeps the block entity. */
public final class AssemblerBlock extends Block implements EntityBlock {
    public static final EnumProperty<AssemblerTier> TIER = EnumProperty.create("tier", AssemblerTier.class);

    public AssemblerBlock(BlockBehaviour.Properties properties) {
        super(properties);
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
        return level.isClientSide() || type != Assemblers.ENTITY.get() ? null
                : (tickLevel, pos, tickState, machine) -> ((AssemblerBlockEntity) machine).serverTick(tickLevel);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hit) {
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof AssemblerBlockEntity machine) {
            player.openMenu(machine);
        }
        return InteractionResult.SUCCESS;
    }

    /** Fast replace: another tier's Assembler item swaps the tier in place, and the player gets the old tier's. */
    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        AssemblerTier old = state.getValue(TIER);
        if (!(stack.getItem() instanceof AssemblerItem item) || item.tier() == old) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        level.setBlock(pos, state.setValue(TIER, item.tier()), Block.UPDATE_ALL);
        stack.shrink(1);
        player.getInventory().placeItemBackInInventory(new ItemStack(Assemblers.item(old)));
        return InteractionResult.SUCCESS;
    }
}
