// Stand-in for Minecraft's CustomPacketPayload: a modded network message and its type.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.Identifier;

public interface CustomPacketPayload {
    record Type<T extends CustomPacketPayload>(Identifier id) {}
}
