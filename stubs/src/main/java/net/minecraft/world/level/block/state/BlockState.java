// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;

public record BlockState(Block getBlock, Map<EnumProperty<?>, Object> values) {
    public <T> T getValue(EnumProperty<T> property) {
        // An absent property gives null here; Minecraft throws.
        return (T) values.get(property);
    }

    public <T, V extends T> BlockState setValue(EnumProperty<T> property, V value) {
        Map<EnumProperty<?>, Object> changed = new HashMap<>(values);
        // An absent property is added here; Minecraft throws.
        changed.put(property, value);
        return new BlockState(getBlock, changed);
    }

    public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand,
            BlockHitResult hit) {
        return getBlock.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return getBlock.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }
}
