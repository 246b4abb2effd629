// Stand-in for Minecraft.
package net.minecraft.core.component;

import com.mojang.serialization.*;

public record DataComponentType<T>(Codec<T> codec) {
}
