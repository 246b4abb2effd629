/*
 * Registers the Assembler's content through deferred registers: one block and one block entity
 * type shared by every tier, an AssemblerItem per AssemblerTier that places that same block, and a
 * menu type. The item and block entity suppliers read BLOCK.get() lazily, so they need the block
 * registry filled first. register must run on the mod bus before registration, and it attaches the
 * four registers and the capability listener.
 */
package io.github.quavotor.craftworks.machine;

import io.github.quavotor.craftworks.*;

import java.util.*;

import net.minecraft.core.registries.*;
import net.minecraft.world.flag.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.registries.*;

/** The Assembler's block, tier items, block entity type, menu type and capabilities. */
public final class Assemblers {
    private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(Craftworks.MOD_ID);
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(Craftworks.MOD_ID);
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, Craftworks.MOD_ID);
    private static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, Craftworks.MOD_ID);

    public static final DeferredBlock<AssemblerBlock> BLOCK = BLOCKS.registerBlock("assembler", AssemblerBlock::new);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AssemblerBlockEntity>> ENTITY =
            BLOCK_ENTITIES.register("assembler", () -> new BlockEntityType<>(AssemblerBlockEntity::new, BLOCK.get()));
    /**
     * AssemblerMenu::new picks the two-argument constructor, so a client's menu starts with empty
     * slots that the server then fills.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<AssemblerMenu>> MENU =
            MENUS.register("assembler", () -> new MenuType<>(AssemblerMenu::new, FeatureFlags.VANILLA_SET));
    /**
     * The list is built in AssemblerTier.values() order, so item() can index it by ordinal; THREE,
     * for instance, is index 2, the item registered as assembler_three.
     */
    private static final List<DeferredItem<AssemblerItem>> TIER_ITEMS = Arrays.stream(AssemblerTier.values())
            .map(tier -> ITEMS.registerItem("assembler_" + tier.getSerializedName(),
                    properties -> new AssemblerItem(BLOCK.get(), tier, properties))).toList();

    private Assemblers() {}

    public static Item item(AssemblerTier tier) {
        return TIER_ITEMS.get(tier.ordinal()).get();
    }

    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        MENUS.register(modBus);
        modBus.addListener(Assemblers::registerCapabilities);
    }

    /** The item face on every side, and power through the energy capability. */
    private static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The side is ignored, so every face of the block gives the same item handler and the same
        // energy store.
        event.registerBlockEntity(Capabilities.Item.BLOCK, ENTITY.get(), (machine, side) -> machine.itemFace());
        event.registerBlockEntity(Capabilities.Energy.BLOCK, ENTITY.get(), (machine, side) -> machine.energy());
    }
}
