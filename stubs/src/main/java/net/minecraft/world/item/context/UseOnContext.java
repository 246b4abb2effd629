// Stand-in for Minecraft's UseOnContext: a player using the item in a hand on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    final Player player;
    final InteractionHand hand;
    final BlockHitResult hit;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
    }

    public Player getPlayer() {
        return player;
    }

    public Level getLevel() {
        return player.level();
    }

    public BlockPos getClickedPos() {
        return hit.getBlockPos();
    }

    public ItemStack getItemInHand() {
        return player.getItemInHand(hand);
    }
}
