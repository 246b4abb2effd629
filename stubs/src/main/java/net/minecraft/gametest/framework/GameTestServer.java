// Stand-in for Minecraft.
package net.minecraft.gametest.framework;

import java.net.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.registries.*;

public class GameTestServer {
    private static final ClassLoader LOADER = GameTestServer.class.getClassLoader();

    public static void main(String[] args) throws Exception {
        // Vanilla content registers itself when its class initializes.
        for (Class<?> vanilla : List.of(Items.class, DataComponents.class, RecipeSerializer.class)) {
            Class.forName(vanilla.getName());
        }
        IEventBus modBus = BusBuilder.builder().build();
        for (Path toml : resources("META-INF/neoforge.mods.toml")) {
            Path root = toml.getParent().getParent();
            for (String line : Files.readAllLines(toml)) {
                // Reads the mod id as the first quoted text on a line starting with modId, without
                // a TOML parser.
                if (line.startsWith("modId")) ModList.get().roots().put(line.split("\"")[1], root);
            }
            for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(".class", "").replace('/', '.');
                Class<?> type = LOADER.loadClass(name);
                if (type.isAnnotationPresent(Mod.class)) type.getConstructor(IEventBus.class).newInstance(modBus);
            }
        }
        BuiltInRegistries.ALL.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new RegisterCapabilitiesEvent());
        var recipes = RecipeManager.load(resources("data").stream().map(Path::getParent).toList());
        var tests = modBus.post(new RegisterGameTestsEvent()).tests;
        int failed = 0;
        for (var test : tests) {
            try {
                // Each test gets a new server and overworld of its own, sharing one recipe
                // manager, unlike the game, which runs tests in one world.
                new GameTestHelper(new MinecraftServer(recipes).overworld()).run(test.function(), test.maxTicks());
            } catch (Throwable e) {
                failed++;
                System.out.println("FAIL " + test.id() + ": " + (e instanceof AssertionError ? e.getMessage() : e));
            }
        }
        System.out.println(tests.size() - failed + " passed, " + failed + " failed");
        if (failed > 0) System.exit(1);
    }

    private static List<Path> resources(String name) throws Exception {
        List<Path> paths = new ArrayList<>();
        for (URL url : Collections.list(LOADER.getResources(name))) {
            paths.add(url.openConnection() instanceof JarURLConnection jar
                    ? FileSystems.newFileSystem(Path.of(jar.getJarFileURL().toURI())).getPath("/", name)
                    : Path.of(url.toURI()));
        }
        return paths;
    }
}
