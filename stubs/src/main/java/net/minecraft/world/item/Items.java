// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.material.*;

public final class Items {
    public static final Item AIR = item("air", 64);
    public static final Item DIRT = item("dirt", 64);
    public static final Item STICK = item("stick", 64);
    public static final Item OAK_LOG = item("oak_log", 64);
    public static final Item OAK_SAPLING = item("oak_sapling", 64);
    public static final Item CLAY_BALL = item("clay_ball", 64);
    public static final Item DIAMOND = item("diamond", 64);
    public static final Item SUGAR = item("sugar", 64);
    public static final Item WHEAT = item("wheat", 64);
    public static final Item EGG = item("egg", 16);
    public static final Item CAKE = item("cake", 1);
    /**
     * Swords get no durability here, unlike Minecraft's, so their damage has no maximum.
     */
    public static final Item IRON_SWORD = item("iron_sword", 1);
    public static final Item DIAMOND_SWORD = item("diamond_sword", 1);
    public static final Item BUCKET = register("bucket",
            new BucketItem(Fluids.EMPTY, new Item.Properties().stacksTo(16)));
    public static final Item WATER_BUCKET = register("water_bucket", new BucketItem(Fluids.WATER, filledBucket()));
    public static final Item LAVA_BUCKET = register("lava_bucket", new BucketItem(Fluids.LAVA, filledBucket()));
    public static final Item MILK_BUCKET = register("milk_bucket", new Item(filledBucket()));

    private static Item.Properties filledBucket() {
        return new Item.Properties().stacksTo(1).craftRemainder(BUCKET);
    }

    private static Item item(String name, int maxStackSize) {
        return register(name, new Item(new Item.Properties().stacksTo(maxStackSize)));
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(name), item);
    }
}
