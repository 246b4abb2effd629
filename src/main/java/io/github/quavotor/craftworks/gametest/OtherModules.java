package io.github.quavotor.craftworks.gametest;

import java.util.List;
import java.util.stream.Stream;

/** The namespaces of the other modules beside this one. */
public final class OtherModules {
    /**
     * Each short name gets "works" appended, for example "belt" becomes "beltworks".
     */
    public static final List<String> NAMES =
            Stream.of("belt", "field", "gear", "pipe", "void", "wire").map(n -> n + "works").toList();

    /** The retired pack's namespace. */
    public static final String RETIRED_PACK = String.join("", "factory", "works");

    private OtherModules() {}
}
