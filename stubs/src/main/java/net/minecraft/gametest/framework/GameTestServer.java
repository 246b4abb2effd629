// Stand-in for Minecraft's GameTestServer: the host start, which loads the mods and data and runs the game tests.
package net.minecraft.gametest.framework;

import java.lang.invoke.MethodHandles;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class GameTestServer extends MinecraftServer {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"(.+)\"");

    public static void main(String[] args) throws Exception {
        ClassLoader loader = GameTestServer.class.getClassLoader();
        Map<String, Path> mods = new LinkedHashMap<>();
        for (Path root : roots(loader, MODS_TOML)) {
            String section = "";
            for (String line : Files.readAllLines(root.resolve(MODS_TOML))) {
                line = line.strip();
                if (line.startsWith("[")) section = line;
                Matcher modId = MOD_ID.matcher(line);
                // Only [[mods]] entries declare mods; dependency entries name others.
                if (section.equals("[[mods]]") && modId.matches()) mods.put(modId.group(1), root);
            }
        }
        new ModList(mods);
        // The game's bootstrap: vanilla content registers itself when its class initializes.
        for (Class<?> vanilla : List.of(Items.class, Fluids.class, Blocks.class, DataComponents.class, RecipeType.class,
                RecipeSerializer.class)) {
            MethodHandles.lookup().ensureInitialized(vanilla);
        }
        IEventBus modBus = BusBuilder.builder().build();
        for (Path root : new LinkedHashSet<>(mods.values())) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace('/', '.');
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, loader);
                    if (type.isAnnotationPresent(Mod.class)) type.getConstructor(IEventBus.class).newInstance(modBus);
                }
            }
        }
        for (Registry<?> registry : BuiltInRegistries.ALL) modBus.post(new RegisterEvent(registry));
        modBus.post(new RegisterCapabilitiesEvent());
        GameTestServer server = new GameTestServer();
        server.recipeManager = RecipeManager.load(roots(loader, "data"));
        List<RegisterGameTestsEvent.Test> tests = modBus.post(new RegisterGameTestsEvent()).tests;
        int failed = 0;
        for (RegisterGameTestsEvent.Test test : tests) {
            GameTestHelper helper = new GameTestHelper(server.overworld = new ServerLevel(server));
            try {
                RuntimeException last = new GameTestAssertException("not done in " + test.maxTicks() + " ticks");
                test.function().accept(helper);
                for (int tick = 0; !helper.done; tick++) {
                    if (tick == test.maxTicks()) throw last;
                    helper.ticks.forEach(Runnable::run);
                    server.overworld.tick();
                    if (helper.check != null) {
                        try {
                            helper.check.run();
                            helper.done = true;
                        } catch (GameTestAssertException e) {
                            last = e;
                        }
                    }
                }
            } catch (Throwable e) {
                failed++;
                Object message = e instanceof GameTestAssertException ? e.getMessage() : e;
                System.out.println("FAIL " + test.id() + ": " + message);
            }
        }
        System.out.println(tests.size() - failed + " passed, " + failed + " failed");
        if (failed > 0) System.exit(1);
    }

    // The classpath roots (folders, or jars opened as zip file systems) holding the resource.
    private static List<Path> roots(ClassLoader loader, String name) throws Exception {
        List<Path> roots = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources(name))) {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException e) {
                    // opened for another resource
                }
            }
            Path root = Path.of(uri);
            for (String part : name.split("/")) root = root.getParent();
            roots.add(root);
        }
        return roots;
    }
}
