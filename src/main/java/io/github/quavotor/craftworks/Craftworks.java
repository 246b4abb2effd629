/*
 * Wires the mod into the loader. The constructor hands the mod event bus to the assembler and
 * recipe registrations, listens there for game test registration, and puts the personal
 * assembler's tick handler on the game bus.
 */
package io.github.quavotor.craftworks;

import io.github.quavotor.craftworks.assembler.*;
import io.github.quavotor.craftworks.gametest.*;
import io.github.quavotor.craftworks.machine.*;
import io.github.quavotor.craftworks.recipe.*;

import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.common.*;

/** The mod's entry point, which registers its parts. */
@Mod(Craftworks.MOD_ID)
public final class Craftworks {
    public static final String MOD_ID = "craftworks";

    public Craftworks(IEventBus modBus) {
        Assemblers.register(modBus);
        CraftworksRecipes.register(modBus);
        modBus.addListener(CraftworksGameTests::register);
        // Player tick events fire on the game bus rather than the mod bus, so this listener goes
        // on NeoForge.EVENT_BUS.
        NeoForge.EVENT_BUS.addListener(PersonalAssembler::onPlayerTick);
    }
}
