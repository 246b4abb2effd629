// Stand-in for NeoForge.
package net.neoforged.neoforgespi.language;

import net.neoforged.neoforgespi.locating.*;

public interface IModFileInfo {
    IModFile getFile();
}
