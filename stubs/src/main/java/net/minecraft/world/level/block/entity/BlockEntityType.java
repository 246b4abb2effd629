// Stand-in for Minecraft.
package net.minecraft.world.level.block.entity;

import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public record BlockEntityType<T extends BlockEntity>(BiFunction<BlockPos, BlockState, T> factory, Block... blocks) {}
