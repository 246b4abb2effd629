// Stand-in for Minecraft's Blocks: the vanilla blocks the host needs.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace("air"),
            new Block(BlockBehaviour.Properties.of()));

    private Blocks() {}
}
