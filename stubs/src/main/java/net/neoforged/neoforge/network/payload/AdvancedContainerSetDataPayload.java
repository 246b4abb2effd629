// Stand-in for NeoForge's AdvancedContainerSetDataPayload: a menu data value sent to the client.
package net.neoforged.neoforge.network.payload;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record AdvancedContainerSetDataPayload(int containerId, int dataId, int value) implements CustomPacketPayload {
    public static final Type<AdvancedContainerSetDataPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("neoforge", "advanced_container_set_data"));
}
