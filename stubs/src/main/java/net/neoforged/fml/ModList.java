// Stand-in for NeoForge.
package net.neoforged.fml;

import java.nio.file.*;
import java.util.*;

import net.neoforged.neoforgespi.language.*;

public record ModList(Map<String, Path> roots) {
    /**
     * Starts empty; NeoForge fills it from the mods it loads.
     */
    private static final ModList MODS = new ModList(new HashMap<>());

    public static ModList get() {
        return MODS;
    }

    public List<IModInfo> getMods() {
        return roots.keySet().stream().<IModInfo>map(id -> () -> id).toList();
    }

    public IModFileInfo getModFileById(String modId) {
        return () -> () -> () -> List.of(roots.get(modId));
    }

    public boolean isLoaded(String modId) {
        return roots.containsKey(modId);
    }
}
