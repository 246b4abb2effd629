// Stand-in for Minecraft's Ingredient: the items that one crafting slot accepts.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.stream.Stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Ingredient {
    public static final Codec<Ingredient> CODEC = Codec.of(ingredient -> {
        JsonArray json = new JsonArray();
        ingredient.items.forEach(item -> json.add(item.toString()));
        return json;
    }, Ingredient::decode);

    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = items;
    }

    public static Ingredient of(Item... items) {
        return new Ingredient(List.of(items));
    }

    public static Ingredient of(HolderSet<Item> tag) {
        return new Ingredient(tag.stream().map(Holder::value).toList());
    }

    public boolean test(ItemStack stack) {
        return items.contains(stack.getItem());
    }

    public Stream<Holder<Item>> items() {
        return items.stream().map(BuiltInRegistries.ITEM::wrapAsHolder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Ingredient ingredient && items.equals(ingredient.items);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

    private static Ingredient decode(JsonElement json) {
        if (json.isJsonArray()) {
            return new Ingredient(json.getAsJsonArray().asList().stream().flatMap(e -> decode(e).items.stream())
                    .toList());
        }
        String id = json.getAsString();
        return id.startsWith("#")
                ? of(BuiltInRegistries.ITEM.get(TagKey.create(Registries.ITEM, Identifier.parse(id.substring(1))))
                        .orElseThrow())
                : of(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)));
    }
}
