// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import java.util.function.*;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.flag.*;

public record MenuType<T extends AbstractContainerMenu>(BiFunction<Integer, Inventory, T> constructor,
        FeatureFlagSet flags) {
    public T create(int id, Inventory inventory) {
        return constructor.apply(id, inventory);
    }
}
