// Stand-in for NeoForge's BlockCapability: a named capability and its providers by block entity type.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntityType;

public record BlockCapability<T, C>(Identifier name, Map<BlockEntityType<?>, ICapabilityProvider<?, C, T>> providers) {
    BlockCapability(String name) {
        this(Identifier.fromNamespaceAndPath("neoforge", name), new HashMap<>());
    }
}
