// Stand-in for Minecraft's ValueInput: where a save is read from.
package net.minecraft.world.level.storage;

import java.util.Optional;

import com.mojang.serialization.Codec;

public interface ValueInput {
    int getIntOr(String key, int fallback);

    Optional<String> getString(String key);

    <T> Optional<T> read(String key, Codec<T> codec);

    Optional<ValueInput> child(String key);
}
