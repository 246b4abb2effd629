// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.capabilities.*;

public abstract class Level {
    private static final BlockState AIR = new Block(BlockBehaviour.Properties.of()).defaultBlockState();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public abstract MinecraftServer getServer();

    public boolean isClientSide() {
        return false;
    }

    public RegistryAccess registryAccess() {
        return BuiltInRegistries.ACCESS;
    }

    public BlockState getBlockState(BlockPos pos) {
        return states.getOrDefault(pos, AIR);
    }

    // A block entity stays while its block does; a new block brings its own.
    public void setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        states.put(pos, state);
        if (old.getBlock() == state.getBlock()) return;
        BlockEntity entity = blockEntities.remove(pos);
        if (entity != null) entity.preRemoveSideEffects(pos, old);
        if (state.getBlock() instanceof EntityBlock block) {
            entity = block.newBlockEntity(pos, state);
            entity.setLevel(this);
            blockEntities.put(pos, entity);
        }
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void destroyBlock(BlockPos pos, boolean drop) {
        // Drops nothing even when drop is true, unlike Minecraft, which spawns the block's drops.
        setBlock(pos, AIR, 3);
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public <T extends Entity> List<T> getEntities(EntityType<T> type) {
        return (List<T>) entities.stream().filter(type.baseClass()::isInstance).toList();
    }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        BlockEntity entity = getBlockEntity(pos);
        // Only block entity providers are asked here, unlike NeoForge, which also asks providers
        // registered for the block itself.
        var provider = entity == null ? null : capability.providers.get(entity.getType());
        return provider == null ? null : provider.apply(entity, context);
    }

    public void tick() {
        blockEntities.forEach((pos, entity) -> {
            BlockState state = getBlockState(pos);
            var type = (BlockEntityType<BlockEntity>) entity.getType();
            var ticker = ((EntityBlock) state.getBlock()).getTicker(this, state, type);
            if (ticker != null) ticker.tick(this, pos, state, entity);
        });
    }
}
