// Stand-in for NeoForge.
package net.neoforged.neoforge.capabilities;

import java.util.function.*;

import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.*;

public class RegisterCapabilitiesEvent extends Event {
    public <T, C, E extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability,
            BlockEntityType<E> type, BiFunction<E, C, T> provider) {
        // Overwrites earlier providers; NeoForge keeps them all.
        capability.providers.put(type, (BiFunction<BlockEntity, C, T>) provider);
    }
}
