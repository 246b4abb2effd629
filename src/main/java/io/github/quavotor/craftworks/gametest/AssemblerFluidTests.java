package io.github.quavotor.craftworks.gametest;

import net.minecraft.gametest.framework.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.transfer.energy.*;

/** Runs Assemblers for the fluid tests. */
final class AssemblerFluidTests {
    /** Pours water on dirt to make clay balls, and makes no fluid. */
    static final Identifier WATER_CRAFT = Identifier.parse("craftworks:gametest/water_craft");

    private AssemblerFluidTests() {}

    static void tick(GameTestHelper helper, AssemblerMachineTests.Placed placed, int ticks) {
        EnergyHandler supply = AssemblerMachineTests.supply();
        for (int tick = 0; tick < ticks; tick++) {
            AssemblerMachineTests.feed(placed, supply, 1000);
            placed.machine().serverTick(helper.getLevel());
        }
    }
}
