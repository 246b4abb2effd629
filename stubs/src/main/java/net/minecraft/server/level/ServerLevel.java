// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.server.*;
import net.minecraft.world.level.*;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }
}
