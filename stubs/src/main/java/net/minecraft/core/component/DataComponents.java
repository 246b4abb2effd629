// Stand-in for Minecraft.
package net.minecraft.core.component;

import com.mojang.serialization.*;

import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;

public final class DataComponents {
    /**
     * Only these two component types exist here, out of Minecraft's full set.
     */
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", Component.CODEC);
    public static final DataComponentType<Integer> DAMAGE = register("damage", Codec.INT);

    private DataComponents() {}

    private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
        return BuiltInRegistries.DATA_COMPONENT_TYPE.register(Identifier.withDefaultNamespace(name),
                new DataComponentType<>(codec));
    }
}
