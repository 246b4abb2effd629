// Stand-in for Minecraft's EntityType: a kind of entity, known by its class.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;

public record EntityType<T extends Entity>(Class<T> baseClass) {
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(ItemEntity.class);
}
