// Stand-in for NeoForge's IModInfo: a loaded mod.
package net.neoforged.neoforgespi.language;

public interface IModInfo {
    String getModId();
}
