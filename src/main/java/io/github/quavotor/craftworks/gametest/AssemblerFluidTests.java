package io.github.quavotor.craftworks.gametest;

import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;

/** Runs Assemblers for the fluid tests. */
final class AssemblerFluidTests {
    /** Pours water on dirt to make clay balls, and makes no fluid. */
    static final Identifier WATER_CRAFT = Identifier.parse("craftworks:gametest/water_craft");

    private AssemblerFluidTests() {}

    /** Ticks the machine {@code ticks} times, powering it before each tick. */
    static void tick(GameTestHelper helper, AssemblerMachineTests.Placed placed, int ticks) {
        EnergyHandler supply = AssemblerMachineTests.supply();
        for (int tick = 0; tick < ticks; tick++) {
            AssemblerMachineTests.feed(placed, supply, 1000);
            placed.machine().serverTick(helper.getLevel());
        }
    }
}
