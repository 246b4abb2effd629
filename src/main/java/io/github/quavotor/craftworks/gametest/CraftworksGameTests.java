/*
 * Collects the mod's game tests when the host fires its registration event. register wraps the
 * event in a Registrar and passes it to each test class, which adds its tests through
 * Registrar.test.
 */
package io.github.quavotor.craftworks.gametest;

import io.github.quavotor.craftworks.*;

import java.util.function.*;

import net.minecraft.gametest.framework.*;
import net.minecraft.resources.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.event.*;

/** Registers the mod's game tests with the host. */
public final class CraftworksGameTests {
    private CraftworksGameTests() {}

    public static void register(RegisterGameTestsEvent event) {
        Registrar tests = new Registrar(event);
        AssemblerContainerTests.register(tests);
        DataCarryingTests.register(tests);
        // The flag tells those tests whether kubejs is loaded alongside.
        PlaysAloneTests.register(tests, ModList.get().isLoaded("kubejs"));
        AssemblerMachineTests.register(tests);
        AssemblerTests.register(tests);
    }

    public record Registrar(RegisterGameTestsEvent event) {
        public void test(String name, int maxTicks, Consumer<GameTestHelper> test) {
            // Every test id is namespaced by the mod id, such as
            // craftworks:a_player_short_of_ingredients_gets_no_plan_and_pays_nothing.
            event.registerTest(Identifier.fromNamespaceAndPath(Craftworks.MOD_ID, name), maxTicks, test);
        }
    }
}
