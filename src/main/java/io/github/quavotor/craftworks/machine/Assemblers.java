package io.github.quavotor.craftworks.machine;

import io.github.quavotor.craftworks.Craftworks;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The Assembler's block, its item for each tier, its block entity type, its menu type and its capabilities. */
public final class Assemblers {
    private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(Craftworks.MOD_ID);
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(Craftworks.MOD_ID);
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, Craftworks.MOD_ID);
    private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, Craftworks.MOD_ID);

    public static final DeferredBlock<AssemblerBlock> BLOCK = BLOCKS.registerBlock("assembler", AssemblerBlock::new);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AssemblerBlockEntity>> ENTITY =
            BLOCK_ENTITIES.register("assembler", () -> new BlockEntityType<>(AssemblerBlockEntity::new, BLOCK.get()));
    public static final DeferredHolder<MenuType<?>, MenuType<AssemblerMenu>> MENU =
            MENUS.register("assembler", () -> new MenuType<>(AssemblerMenu::new, FeatureFlags.VANILLA_SET));
    private static final Map<AssemblerTier, DeferredItem<AssemblerItem>> TIER_ITEMS = new EnumMap<>(AssemblerTier.class);

    static {
        for (AssemblerTier tier : AssemblerTier.values()) {
            TIER_ITEMS.put(tier, ITEMS.registerItem("assembler_" + tier.getSerializedName(),
                    properties -> new AssemblerItem(BLOCK.get(), tier, properties)));
        }
    }

    private Assemblers() {}

    public static Item item(AssemblerTier tier) {
        return TIER_ITEMS.get(tier).get();
    }

    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        MENUS.register(modBus);
        modBus.addListener(Assemblers::registerCapabilities);
    }

    /** The item face on every side, so that pipes and hoppers reach it, and power through the energy capability. */
    private static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(Capabilities.Item.BLOCK, ENTITY.get(), (machine, side) -> machine.itemFace());
        event.registerBlockEntity(Capabilities.Energy.BLOCK, ENTITY.get(), (machine, side) -> machine.energy());
    }
}
