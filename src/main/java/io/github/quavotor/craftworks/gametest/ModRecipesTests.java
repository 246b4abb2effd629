package io.github.quavotor.craftworks.gametest;

import io.github.quavotor.craftworks.machine.*;

import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.item.crafting.*;

/** What the mod makes of the recipes in the game's data. */
final class ModRecipesTests {
    private ModRecipesTests() {}

    static RecipeType<?> type(MinecraftServer server, String id) {
        return HeldRecipes.find(server.overworld(), Identifier.parse(id))
                .<RecipeType<?>>map(holder -> holder.value().getType()).orElse(null);
    }
}
