// Stand-in for NeoForge.
package net.neoforged.neoforge.network.payload;

import net.minecraft.network.protocol.common.custom.*;

/**
 * Fieldless here, unlike NeoForge's.
 */
public class AdvancedContainerSetDataPayload implements CustomPacketPayload {
    public static final Type<AdvancedContainerSetDataPayload> TYPE = new Type<>();
}
