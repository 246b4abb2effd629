// Stand-in for Minecraft's BlockPos: a block's position in the world.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public BlockPos offset(BlockPos by) {
        return new BlockPos(getX + by.getX, getY + by.getY, getZ + by.getZ);
    }
}
