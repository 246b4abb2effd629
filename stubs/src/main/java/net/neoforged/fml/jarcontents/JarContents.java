// Stand-in for NeoForge.
package net.neoforged.fml.jarcontents;

import java.nio.file.*;
import java.util.*;

public interface JarContents {
    Collection<Path> getContentRoots();
}
