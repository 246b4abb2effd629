// Stand-in for NeoForge's ModList: the mods the host start found, by id, with their content roots.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.neoforged.neoforgespi.language.IModFileInfo;
import net.neoforged.neoforgespi.language.IModInfo;

public final class ModList {
    private static ModList instance;
    private final Map<String, Path> roots;

    public ModList(Map<String, Path> roots) {
        this.roots = roots;
        instance = this;
    }

    public static ModList get() {
        return instance;
    }

    public List<IModInfo> getMods() {
        return roots.keySet().stream().<IModInfo>map(id -> () -> id).toList();
    }

    public IModFileInfo getModFileById(String modId) {
        Path root = roots.get(modId);
        return root == null ? null : () -> () -> () -> List.of(root);
    }

    public boolean isLoaded(String modId) {
        return roots.containsKey(modId);
    }
}
