// Stand-in for Minecraft.
package net.minecraft.core.registries;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.material.*;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<Fluid> FLUID = new Registry<>(Registries.FLUID);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE =
            new Registry<>(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<MenuType<?>> MENU = new Registry<>(Registries.MENU);
    public static final Registry<RecipeType<?>> RECIPE_TYPE = new Registry<>(Registries.RECIPE_TYPE);
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = new Registry<>(Registries.RECIPE_SERIALIZER);
    /**
     * Minecraft has no such list; here it sets the order RegisterEvent is posted in, component
     * types first, and ACCESS exposes only these eight.
     */
    public static final List<Registry<?>> ALL = List.of(DATA_COMPONENT_TYPE, BLOCK, FLUID, ITEM, BLOCK_ENTITY_TYPE,
            MENU, RECIPE_TYPE, RECIPE_SERIALIZER);
    public static final RegistryAccess ACCESS = () -> ALL.stream().map(BuiltInRegistries::entry);

    private static <T> RegistryAccess.RegistryEntry<T> entry(Registry<T> registry) {
        return new RegistryAccess.RegistryEntry<>(registry.key(), registry);
    }
}
