// Stand-in for Minecraft's MinecraftServer: the recipes, the level and the registries of a running game.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer {
    protected RecipeManager recipeManager;
    protected ServerLevel overworld;

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public RegistryAccess registryAccess() {
        return BuiltInRegistries.ACCESS;
    }
}
