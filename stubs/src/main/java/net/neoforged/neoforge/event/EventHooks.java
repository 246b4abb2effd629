// Stand-in for NeoForge's EventHooks: posts game events on the game bus.
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class EventHooks {
    private EventHooks() {}

    public static void firePlayerTickPost(Player player) {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
    }
}
