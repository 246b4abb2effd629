// Stand-in for NeoForge's JarContents: the roots a mod file's contents live under.
package net.neoforged.fml.jarcontents;

import java.nio.file.Path;
import java.util.Collection;

public interface JarContents {
    Collection<Path> getContentRoots();
}
