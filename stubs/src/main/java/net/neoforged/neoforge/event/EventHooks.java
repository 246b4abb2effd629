// Stand-in for NeoForge.
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.tick.*;

public class EventHooks {
    public static void firePlayerTickPost(Player player) {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
    }
}
