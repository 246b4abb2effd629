// Stand-in for Minecraft.
package net.minecraft.network.protocol.common.custom;

public interface CustomPacketPayload {
    /**
     * Type carries no identifier here, unlike Minecraft's record of that name.
     */
    class Type<T extends CustomPacketPayload> {}
}
