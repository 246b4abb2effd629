/*
 * Holds the deferred registers for the assembling recipe type and its serializer, both registered
 * under the path assembling. register attaches both to the mod bus, and the holders resolve only
 * after that registration has run.
 */
package io.github.quavotor.craftworks.recipe;

import io.github.quavotor.craftworks.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.registries.*;

/** The assembling recipe type and its serializer. */
public final class CraftworksRecipes {
    private static final DeferredRegister<RecipeType<?>> TYPES =
            DeferredRegister.create(Registries.RECIPE_TYPE, Craftworks.MOD_ID);
    private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, Craftworks.MOD_ID);

    public static final DeferredHolder<RecipeType<?>, RecipeType<AssemblingRecipe>> ASSEMBLING_TYPE =
            TYPES.register("assembling",
                    () -> RecipeType.simple(Identifier.fromNamespaceAndPath(Craftworks.MOD_ID, "assembling")));
    /**
     * The serializer is just AssemblingRecipe.CODEC, whose constructor passes an empty crafting
     * recipe, so a recipe loaded from data never keeps a crafting recipe; only converted ones do.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<AssemblingRecipe>> ASSEMBLING_SERIALIZER =
            SERIALIZERS.register("assembling", () -> () -> AssemblingRecipe.CODEC);

    private CraftworksRecipes() {}

    public static void register(IEventBus modBus) {
        TYPES.register(modBus);
        SERIALIZERS.register(modBus);
    }
}
