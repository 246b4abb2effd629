// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.bus.api.*;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final String modId;
    private final List<Consumer<Registry<T>>> entries = new ArrayList<>();

    DeferredRegister(ResourceKey<? extends Registry<T>> key, String modId) {
        this.key = key;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modId) {
        return new DeferredRegister<>(key, modId);
    }

    public static Blocks createBlocks(String modId) {
        return new Blocks(modId);
    }

    public static Items createItems(String modId) {
        return new Items(modId);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        return add(new DeferredHolder<>(), name, factory);
    }

    @SuppressWarnings("unchecked")
    public void register(IEventBus modBus) {
        // A second call adds a second listener; NeoForge throws.
        modBus.addListener(RegisterEvent.class, event -> {
            if (event.registry.key().equals(key)) entries.forEach(entry -> entry.accept((Registry<T>) event.registry));
        });
    }

    <I extends T, H extends DeferredHolder<T, I>> H add(H holder, String name, Supplier<? extends I> factory) {
        // Duplicate names are accepted here; NeoForge throws.
        Identifier id = Identifier.fromNamespaceAndPath(modId, name);
        entries.add(registry -> holder.value = registry.register(id, factory.get()));
        return holder;
    }

    public static class Blocks extends DeferredRegister<Block> {
        Blocks(String modId) {
            super(Registries.BLOCK, modId);
        }

        public <B extends Block> DeferredBlock<B> registerBlock(String name,
                Function<BlockBehaviour.Properties, ? extends B> func) {
            // Properties get no id here; NeoForge sets the block's id first.
            return add(new DeferredBlock<>(), name, () -> func.apply(BlockBehaviour.Properties.of()));
        }
    }

    public static class Items extends DeferredRegister<Item> {
        Items(String modId) {
            super(Registries.ITEM, modId);
        }

        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> func) {
            // Same for items: the item's id is left unset.
            return add(new DeferredItem<>(), name, () -> func.apply(new Item.Properties()));
        }
    }
}
