/*
 * Two game tests check that the run is isolated. The first fails on any loaded mod id outside
 * LOADED_ALONE, also allowing the KUBEJS ids when registered for the KubeJS run. The second reads
 * every JSON file under the data folders of the craftworks mod file and strips optional tag
 * entries. It then collects each tag named either as a "#namespace:path" string or as a "tag"
 * field, and fails on any tag that no registry fills with an entry of a FILLS_ALONE namespace.
 */
package io.github.quavotor.craftworks.gametest;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.neoforged.fml.ModList;
import net.neoforged.neoforgespi.language.IModInfo;

/** The game plays with its own mod, Groundworks, and nothing beside it. */
final class PlaysAloneTests {
    /**
     * Mod ids allowed in every run; any other id is reported unless the KubeJS exemption applies.
     */
    private static final Set<String> LOADED_ALONE =
            Set.of("minecraft", "neoforge", "groundworks", "libworks", "craftworks");

    /** Also allowed beside the mod in the KubeJS run. */
    private static final Set<String> KUBEJS = Set.of("kubejs", "rhino", "betteradvancedtooltips");

    /** A tag holding no entry of these namespaces is empty in a game Groundworks alone fills. */
    private static final Set<String> FILLS_ALONE = Set.of("minecraft", "craftworks");

    /**
     * Matches a quoted string starting with #, which names a tag; group 1 is the tag id without
     * the #.
     */
    private static final Pattern HASHED_TAG = Pattern.compile("\"#([a-z0-9_.-]+:[a-z0-9_./-]+)\"");
    /**
     * Matches the value of a "tag" field, which names a tag without a leading #.
     */
    private static final Pattern TAG_FIELD = Pattern.compile("\"tag\"\\s*:\\s*\"([a-z0-9_.-]+:[a-z0-9_./-]+)\"");
    /**
     * Matches an object with just a tag id and required false, in either key order. These are cut
     * out before the other patterns run, so optional tags are never checked.
     */
    private static final Pattern OPTIONAL_ENTRY =
            Pattern.compile("\\{\\s*(\"id\"\\s*:\\s*\"#[^\"]+\"\\s*,\\s*\"required\"\\s*:\\s*false"
                    + "|\"required\"\\s*:\\s*false\\s*,\\s*\"id\"\\s*:\\s*\"#[^\"]+\")\\s*}");

    private PlaysAloneTests() {}

    static void register(CraftworksGameTests.Registrar tests, boolean kubeJS) {
        tests.test("only_groundworks_is_loaded_beside_the_mod", 1, helper -> onlyGroundworks(helper, kubeJS));
        tests.test("every_tag_the_mods_data_names_holds_an_entry_of_minecraft_or_craftworks", 1,
                PlaysAloneTests::tagsFillAlone);
    }

    /** The kubejs run loads KubeJS beside the mod, and nothing else may ride along. */
    private static void onlyGroundworks(GameTestHelper helper, boolean kubeJS) {
        List<String> extra = ModList.get().getMods().stream().map(IModInfo::getModId)
                .filter(id -> !LOADED_ALONE.contains(id) && (!kubeJS || !KUBEJS.contains(id)))
                .toList();
        helper.assertTrue(extra.isEmpty(), "the run loads " + extra + " beside Groundworks");
        helper.succeed();
    }

    /**
     * Every tag this mod's data names must hold an entry of minecraft or craftworks.
     * Optional tag entries are skipped.
     */
    private static void tagsFillAlone(GameTestHelper helper) {
        // A sorted set, so each tag is checked once and the failure message lists them in order.
        Set<Identifier> tags = new TreeSet<>();
        try {
            for (Path root : ModList.get().getModFileById("craftworks").getFile().getContents().getContentRoots()) {
                Path data = root.resolve("data");
                // Content roots without a data folder are skipped.
                if (!Files.isDirectory(data)) continue;
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                        String json = OPTIONAL_ENTRY.matcher(Files.readString(file)).replaceAll("");
                        for (Pattern named : List.of(HASHED_TAG, TAG_FIELD)) {
                            named.matcher(json).results()
                                    .forEach(tag -> tags.add(Identifier.parse(tag.group(1))));
                        }
                    }
                }
            }
        } catch (IOException e) {
            // A read failure is rethrown unchecked, which fails the test.
            throw new UncheckedIOException(e);
        }

        RegistryAccess registries = helper.getLevel().registryAccess();
        // A tag is reported unless some registry holds it with an entry of a FILLS_ALONE
        // namespace. A tag absent from every registry is reported too.
        List<Identifier> empty = tags.stream()
                .filter(tag -> registries.registries()
                        .noneMatch(registry -> fillsAlone(registry.value(), tag)))
                .toList();
        helper.assertTrue(empty.isEmpty(), "these tags hold no entry of " + FILLS_ALONE + ": " + empty);
        helper.succeed();
    }

    private static <T> boolean fillsAlone(Registry<T> registry, Identifier tag) {
        // registry.get gives an empty Optional for a tag that registry lacks, so that registry
        // does not count. Entries without a resource key never count either.
        return registry.get(TagKey.create(registry.key(), tag)).stream()
                .flatMap(HolderSet::stream)
                .anyMatch(entry -> entry.unwrapKey()
                        .filter(key -> FILLS_ALONE.contains(key.identifier().getNamespace()))
                        .isPresent());
    }
}
