// Stand-in for Minecraft's ServerPlayer: a player in a server's level, who opens menus.
package net.minecraft.server.level;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, profile);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        return OptionalInt.of(containerCounter);
    }
}
