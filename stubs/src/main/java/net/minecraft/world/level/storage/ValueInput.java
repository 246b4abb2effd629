// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

import java.util.*;

import com.mojang.serialization.*;

public interface ValueInput {
    int getIntOr(String key, int fallback);

    Optional<String> getString(String key);

    <T> Optional<T> read(String key, Codec<T> codec);

    Optional<ValueInput> child(String key);
}
