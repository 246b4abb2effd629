package io.github.quavotor.craftworks.gametest;

import io.github.quavotor.craftworks.Craftworks;

import java.util.function.Consumer;

import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;

/** Registers the mod's game tests with the host. */
public final class CraftworksGameTests {
    private CraftworksGameTests() {}

    public static void register(RegisterGameTestsEvent event) {
        Registrar tests = new Registrar(event);
        AssemblerContainerTests.register(tests);
        DataCarryingTests.register(tests);
        PlaysAloneTests.register(tests, ModList.get().isLoaded("kubejs"));
        AssemblerMachineTests.register(tests);
        AssemblerTests.register(tests);
    }

    /** Registers each test under its name in the mod's namespace. */
    public record Registrar(RegisterGameTestsEvent event) {
        public void test(String name, int maxTicks, Consumer<GameTestHelper> test) {
            event.registerTest(Identifier.fromNamespaceAndPath(Craftworks.MOD_ID, name), maxTicks, test);
        }
    }
}
