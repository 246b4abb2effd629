// Stand-in for Minecraft's Level: block states, block entities and entities by position, ticked by the host.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.ICapabilityProvider;

public abstract class Level {
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public abstract MinecraftServer getServer();

    public boolean isClientSide() {
        return false;
    }

    public RegistryAccess registryAccess() {
        return BuiltInRegistries.ACCESS;
    }

    public BlockState getBlockState(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    // The same block keeps its block entity; another block removes it and brings its own, if any.
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        BlockEntity entity = blockEntities.get(pos);
        states.put(pos, state);
        if (old.getBlock() == state.getBlock()) {
            if (entity != null) entity.setBlockState(state);
        } else {
            if (entity != null) {
                entity.preRemoveSideEffects(pos, old);
                blockEntities.remove(pos);
            }
            if (state.getBlock() instanceof EntityBlock block) {
                entity = block.newBlockEntity(pos, state);
                entity.setLevel(this);
                blockEntities.put(pos, entity);
            }
        }
        return !state.equals(old);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean destroyBlock(BlockPos pos, boolean drop) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public <T extends Entity> List<T> getEntities(EntityType<T> type) {
        return entities.stream().filter(type.baseClass()::isInstance).map(type.baseClass()::cast).toList();
    }

    @SuppressWarnings("unchecked")
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        BlockEntity entity = getBlockEntity(pos);
        ICapabilityProvider<BlockEntity, C, T> provider = entity == null ? null
                : (ICapabilityProvider<BlockEntity, C, T>) capability.providers().get(entity.getType());
        return provider == null ? null : provider.getCapability(entity, context);
    }

    @SuppressWarnings("unchecked")
    public void tick() {
        for (BlockEntity entity : List.copyOf(blockEntities.values())) {
            BlockState state = entity.getBlockState();
            BlockEntityTicker<BlockEntity> ticker = ((EntityBlock) state.getBlock())
                    .getTicker(this, state, (BlockEntityType<BlockEntity>) entity.getType());
            if (ticker != null) ticker.tick(this, entity.getBlockPos(), state, entity);
        }
    }
}
