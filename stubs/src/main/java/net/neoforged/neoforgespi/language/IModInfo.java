// Stand-in for NeoForge.
package net.neoforged.neoforgespi.language;

public interface IModInfo {
    String getModId();
}
