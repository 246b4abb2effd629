// Stand-in for Minecraft's EnumProperty: a block state property over an enum's constants.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.util.StringRepresentable;

public final class EnumProperty<E extends Enum<E> & StringRepresentable> extends Property<E> {
    private final List<E> values;

    private EnumProperty(Class<E> type) {
        values = List.of(type.getEnumConstants());
    }

    public static <E extends Enum<E> & StringRepresentable> EnumProperty<E> create(String name, Class<E> type) {
        return new EnumProperty<>(type);
    }

    @Override
    public List<E> getPossibleValues() {
        return values;
    }
}
