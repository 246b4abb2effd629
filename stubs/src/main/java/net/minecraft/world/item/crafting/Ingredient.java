// Stand-in for Minecraft.
package net.minecraft.world.item.crafting;

import java.util.*;
import java.util.stream.*;

import com.mojang.serialization.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public record Ingredient(List<Item> values) {
    /**
     * Reads one item id only, no tag or list, and has no encoder.
     */
    public static final Codec<Ingredient> CODEC =
            Codec.of(null, json -> of(BuiltInRegistries.ITEM.getValue(Identifier.parse(json.getAsString()))));

    public static Ingredient of(Item... items) {
        return new Ingredient(List.of(items));
    }

    public boolean test(ItemStack stack) {
        return values.contains(stack.getItem());
    }

    public Stream<Holder<Item>> items() {
        return values.stream().map(BuiltInRegistries.ITEM::wrapAsHolder);
    }
}
