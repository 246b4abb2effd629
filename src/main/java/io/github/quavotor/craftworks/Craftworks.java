package io.github.quavotor.craftworks;

import io.github.quavotor.craftworks.assembler.PersonalAssembler;
import io.github.quavotor.craftworks.gametest.CraftworksGameTests;
import io.github.quavotor.craftworks.machine.Assemblers;
import io.github.quavotor.craftworks.recipe.CraftworksRecipes;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

/** The mod's entry point: registers its parts on the mod bus and its handlers on the game bus. */
@Mod(Craftworks.MOD_ID)
public final class Craftworks {
    public static final String MOD_ID = "craftworks";

    public Craftworks(IEventBus modBus) {
        Assemblers.register(modBus);
        CraftworksRecipes.register(modBus);
        modBus.addListener(CraftworksGameTests::register);
        NeoForge.EVENT_BUS.addListener(PersonalAssembler::onPlayerTick);
    }
}
