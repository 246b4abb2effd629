// Stand-in for Minecraft's Property: a value a block state carries, one of a fixed list.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T> {
    public abstract List<T> getPossibleValues();
}
