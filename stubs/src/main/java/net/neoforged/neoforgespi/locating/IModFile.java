// Stand-in for NeoForge.
package net.neoforged.neoforgespi.locating;

import net.neoforged.fml.jarcontents.*;

public interface IModFile {
    JarContents getContents();
}
