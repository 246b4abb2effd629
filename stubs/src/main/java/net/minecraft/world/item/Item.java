// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;

public class Item {
    private final Properties properties;

    /**
     * Needs no id in its properties; the game's Item throws without one.
     */
    public Item(Properties properties) {
        this.properties = properties;
    }

    public int getDefaultMaxStackSize() {
        return properties.maxStackSize;
    }

    public ItemStack getCraftingRemainder() {
        return properties.craftRemainder == null ? ItemStack.EMPTY : new ItemStack(properties.craftRemainder);
    }

    @Override
    public String toString() {
        return BuiltInRegistries.ITEM.getKey(this).toString();
    }

    public static class Properties {
        private int maxStackSize = 64;
        private Item craftRemainder;

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties craftRemainder(Item item) {
            craftRemainder = item;
            return this;
        }
    }
}
