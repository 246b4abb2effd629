// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.state.properties.*;

public record StateDefinition<O, S>(S any) {
    public static class Builder<O, S> {
        public final Map<EnumProperty<?>, Object> values = new HashMap<>();

        public Builder<O, S> add(EnumProperty<?>... properties) {
            // Duplicates overwrite here; Minecraft's builder throws.
            for (var property : properties) values.put(property, property.getPossibleValues().get(0));
            return this;
        }
    }
}
