package io.github.quavotor.craftworks.gametest;

import io.github.quavotor.craftworks.machine.HeldRecipes;

import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeType;

/** What the mod makes of the recipes in the game's data. */
final class ModRecipesTests {
    private ModRecipesTests() {}

    /** The type of the recipe that the mod finds at the id, or null when it finds none. */
    static RecipeType<?> type(MinecraftServer server, String id) {
        return HeldRecipes.find(server.overworld(), Identifier.parse(id))
                .<RecipeType<?>>map(holder -> holder.value().getType()).orElse(null);
    }
}
