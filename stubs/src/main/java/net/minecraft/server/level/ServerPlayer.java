// Stand-in for Minecraft.
package net.minecraft.server.level;

import com.mojang.authlib.*;

import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
    /**
     * Needs no server or client information, unlike the game's.
     */
    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, profile);
    }
}
