// Stand-in for Minecraft.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public record EnumProperty<E>(List<E> getPossibleValues) {
    public static <E extends Enum<E>> EnumProperty<E> create(String name, Class<E> type) {
        // name is ignored, unlike Minecraft.
        return new EnumProperty<>(List.of(type.getEnumConstants()));
    }
}
