// Stand-in for Minecraft.
package net.minecraft.gametest.framework;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public class GameTestHelper {
    private final ServerLevel level;
    private final List<Runnable> ticks = new ArrayList<>();
    private boolean done;
    private Runnable check = () -> assertTrue(done, "not done in time");

    GameTestHelper(ServerLevel level) {
        this.level = level;
    }

    void run(Consumer<GameTestHelper> test, int maxTicks) {
        test.accept(this);
        for (int tick = 1; !done; tick++) {
            ticks.forEach(Runnable::run);
            level.tick();
            try {
                check.run();
                done = true;
            } catch (AssertionError e) {
                if (tick == maxTicks) throw e;
            }
        }
    }

    public ServerLevel getLevel() {
        return level;
    }

    public void assertTrue(boolean condition, String message) {
        if (!condition) throw new AssertionError(message);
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

    /**
     * Returns the position unchanged here, where Minecraft offsets a relative position by the
     * test's structure origin.
     */
    public BlockPos absolutePos(BlockPos pos) {
        return pos;
    }

    public BlockState getBlockState(BlockPos pos) {
        return level.getBlockState(pos);
    }

    public void setBlock(BlockPos pos, BlockState state) {
        level.setBlock(pos, state, 3);
    }

    public void destroyBlock(BlockPos pos) {
        level.destroyBlock(pos, false);
    }

    public <T extends BlockEntity> T getBlockEntity(BlockPos pos, Class<T> type) {
        return type.cast(level.getBlockEntity(pos));
    }

    /**
     * Lists all of the level's entities of the type; Minecraft limits them to the test's bounds.
     */
    public <T extends Entity> List<T> getEntities(EntityType<T> type) {
        return level.getEntities(type);
    }

    public void useBlock(BlockPos pos, Player player) {
        var hit = new BlockHitResult(pos);
        var state = level.getBlockState(pos);
        var hand = InteractionHand.MAIN_HAND;
        var result = state.useItemOn(player.getItemInHand(hand), level, player, hand, hit);
        if (result == InteractionResult.TRY_WITH_EMPTY_HAND) state.useWithoutItem(level, player, hit);
    }
}
