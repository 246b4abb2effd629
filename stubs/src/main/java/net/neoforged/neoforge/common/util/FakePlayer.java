// Stand-in for NeoForge.
package net.neoforged.neoforge.common.util;

import com.mojang.authlib.*;

import net.minecraft.server.level.*;

public class FakePlayer extends ServerPlayer {
    public FakePlayer(ServerLevel level, GameProfile profile) {
        super(level, profile);
    }
}
