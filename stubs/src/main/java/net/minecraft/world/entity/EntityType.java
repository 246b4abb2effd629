// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.*;

public record EntityType<T extends Entity>(Class<T> baseClass) {
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(ItemEntity.class);
}
