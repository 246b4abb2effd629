// Stand-in for NeoForge.
package net.neoforged.neoforge.event;

import java.util.*;
import java.util.function.*;

import net.minecraft.gametest.framework.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;

public class RegisterGameTestsEvent extends Event {
    public final List<Test> tests = new ArrayList<>();

    public void registerTest(Identifier id, int maxTicks, Consumer<GameTestHelper> test) {
        tests.add(new Test(id, maxTicks, test));
    }

    public record Test(Identifier id, int maxTicks, Consumer<GameTestHelper> function) {}
}
