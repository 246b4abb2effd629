// Stand-in for Minecraft.
package net.minecraft.world.item.crafting;

import java.nio.file.*;
import java.util.*;

import com.google.gson.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class RecipeManager {
    private final Map<Identifier, Recipe<?>> recipes = new HashMap<>();

    public Optional<RecipeHolder<?>> byKey(ResourceKey<Recipe<?>> key) {
        return Optional.ofNullable(recipes.get(key.identifier())).map(recipe -> new RecipeHolder<>(key, recipe));
    }

    public static RecipeManager load(List<Path> roots) throws Exception {
        RecipeManager manager = new RecipeManager();
        for (Path root : roots) {
            Path data = root.resolve("data");
            for (Path file : Files.walk(data).filter(f -> f.toString().endsWith(".json")).toList()) {
                String[] path = data.relativize(file).toString().replace(".json", "").split("/", 3);
                String id = path[0] + ":" + path[2];
                JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                if (path[1].equals("recipe")) {
                    // A recipe file without a type field aborts the whole load here, while
                    // Minecraft logs a bad recipe and skips it.
                    manager.recipes.put(Identifier.parse(id), BuiltInRegistries.RECIPE_SERIALIZER
                            .getValue(Identifier.parse(json.get("type").getAsString())).codec().decode(json));
                }
            }
        }
        return manager;
    }
}
