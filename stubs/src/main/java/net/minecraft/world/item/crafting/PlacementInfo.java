// Stand-in for Minecraft.
package net.minecraft.world.item.crafting;

import java.util.*;

public record PlacementInfo(List<Ingredient> ingredients) {
}
