// Stand-in for Minecraft's RecipeManager: the recipes by id, and the loading of tags and recipes from data.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class RecipeManager {
    private final Map<ResourceKey<Recipe<?>>, RecipeHolder<?>> byKey = new HashMap<>();

    public Optional<RecipeHolder<?>> byKey(ResourceKey<Recipe<?>> key) {
        return Optional.ofNullable(byKey.get(key));
    }

    // Reads data/<ns>/tags/<registry>/** and data/<ns>/recipe/** of every root; tags first, as ingredients use them.
    public static RecipeManager load(List<Path> roots) throws IOException {
        RecipeManager manager = new RecipeManager();
        Map<Registry<?>, Map<Identifier, List<JsonElement>>> tags = new HashMap<>();
        Map<Identifier, JsonObject> recipes = new HashMap<>();
        for (Path root : roots) {
            Path data = root.resolve("data");
            try (Stream<Path> files = Files.walk(data)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                    Path path = data.relativize(file);
                    int n = path.getNameCount();
                    String namespace = path.getName(0).toString();
                    String kind = path.getName(1).toString();
                    JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                    if (kind.equals("recipe")) recipes.put(id(namespace, path.subpath(2, n)), json);
                    if (kind.equals("tags")) {
                        BuiltInRegistries.ALL.stream()
                                .filter(r -> r.key().identifier().getPath().equals(path.getName(2).toString()))
                                .forEach(r -> tags.computeIfAbsent(r, k -> new HashMap<>())
                                        .computeIfAbsent(id(namespace, path.subpath(3, n)), k -> new ArrayList<>())
                                        .addAll(json.getAsJsonArray("values").asList()));
                    }
                }
            }
        }
        tags.forEach(RecipeManager::bindAll);
        recipes.forEach((id, json) -> {
            ResourceKey<Recipe<?>> key = ResourceKey.create(Registries.RECIPE, id);
            manager.byKey.put(key, new RecipeHolder<>(key, BuiltInRegistries.RECIPE_SERIALIZER
                    .getValue(Identifier.parse(json.get("type").getAsString())).codec().decode(json)));
        });
        return manager;
    }

    private static Identifier id(String namespace, Path path) {
        String name = path.toString();
        return Identifier.fromNamespaceAndPath(namespace, name.substring(0, name.length() - 5));
    }

    private static <T> void bindAll(Registry<T> registry, Map<Identifier, List<JsonElement>> tags) {
        tags.keySet().forEach(id -> registry.bindTag(TagKey.create(registry.key(), id), resolve(registry, tags, id)));
    }

    // The values of a tag, with its nested tags expanded and unknown entries skipped.
    private static <T> List<T> resolve(Registry<T> registry, Map<Identifier, List<JsonElement>> tags, Identifier id) {
        List<T> values = new ArrayList<>();
        for (JsonElement entry : tags.getOrDefault(id, List.of())) {
            String name = (entry.isJsonObject() ? entry.getAsJsonObject().get("id") : entry).getAsString();
            if (name.startsWith("#")) values.addAll(resolve(registry, tags, Identifier.parse(name.substring(1))));
            else Optional.ofNullable(registry.getValue(Identifier.parse(name))).ifPresent(values::add);
        }
        return values;
    }
}
