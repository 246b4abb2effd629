// Stand-in for Minecraft's GameTestHelper: a running game test's level, checks and outcome.
package net.minecraft.gametest.framework;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class GameTestHelper {
    // Where the test's structure starts in its level.
    private static final BlockPos ORIGIN = new BlockPos(8, 64, 8);
    private final ServerLevel level;
    final List<Runnable> ticks = new ArrayList<>();
    Runnable check;
    boolean done;

    GameTestHelper(ServerLevel level) {
        this.level = level;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public void assertTrue(boolean condition, String message) {
        if (!condition) throw new GameTestAssertException(message);
    }

    public void succeed() {
        done = true;
    }

    public void succeedWhen(Runnable check) {
        this.check = check;
    }

    public void onEachTick(Runnable tick) {
        ticks.add(tick);
    }

    public BlockPos absolutePos(BlockPos relative) {
        return relative.offset(ORIGIN);
    }

    public BlockState getBlockState(BlockPos relative) {
        return level.getBlockState(absolutePos(relative));
    }

    public void setBlock(BlockPos relative, BlockState state) {
        level.setBlock(absolutePos(relative), state, 3);
    }

    public void destroyBlock(BlockPos relative) {
        level.destroyBlock(absolutePos(relative), false);
    }

    public <T extends BlockEntity> T getBlockEntity(BlockPos relative, Class<T> type) {
        return type.cast(level.getBlockEntity(absolutePos(relative)));
    }

    public <T extends Entity> List<T> getEntities(EntityType<T> type) {
        return level.getEntities(type);
    }

    public void useBlock(BlockPos relative, Player player) {
        BlockHitResult hit = new BlockHitResult(absolutePos(relative), Direction.NORTH);
        BlockState state = level.getBlockState(hit.getBlockPos());
        InteractionHand hand = InteractionHand.MAIN_HAND;
        InteractionResult result = state.useItemOn(player.getItemInHand(hand), level, player, hand, hit);
        if (result == InteractionResult.TRY_WITH_EMPTY_HAND) result = state.useWithoutItem(level, player, hit);
        if (!result.consumesAction()) player.getItemInHand(hand).getItem().useOn(new UseOnContext(player, hand, hit));
    }
}
