// Stand-in for NeoForge's RegisterGameTestsEvent: collects the game tests mods register on the mod bus.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;

public class RegisterGameTestsEvent extends Event {
    public final List<Test> tests = new ArrayList<>();

    public void registerTest(Identifier id, int maxTicks, Consumer<GameTestHelper> test) {
        tests.add(new Test(id, maxTicks, test));
    }

    public record Test(Identifier id, int maxTicks, Consumer<GameTestHelper> function) {}
}
