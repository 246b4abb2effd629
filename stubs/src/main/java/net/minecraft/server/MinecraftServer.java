// Stand-in for Minecraft.
package net.minecraft.server;

import net.minecraft.server.level.*;
import net.minecraft.world.item.crafting.*;

public class MinecraftServer {
    private final RecipeManager recipes;
    private final ServerLevel overworld = new ServerLevel(this);

    /**
     * Takes a ready recipe manager; the game loads recipes from data packs.
     */
    public MinecraftServer(RecipeManager recipes) {
        this.recipes = recipes;
    }

    public RecipeManager getRecipeManager() {
        return recipes;
    }

    public ServerLevel overworld() {
        return overworld;
    }
}
