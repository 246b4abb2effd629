// Stand-in for Minecraft.
package net.minecraft.world;

import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Containers {
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        // Adds one entity that holds neither the stack nor the position and leaves the stack
        // whole, unlike Minecraft, which splits the stack into item entities at that spot and so
        // empties it.
        if (!stack.isEmpty()) level.addFreshEntity(new ItemEntity(level));
    }
}
