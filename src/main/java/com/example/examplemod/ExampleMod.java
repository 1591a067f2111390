/*
 * Declares the mod's registry entries through deferred registers under the namespace
 * "zombiekingsquest" and wires its lifecycle listeners. Each static field pairs a registry name
 * with a supplier. A supplier runs only after the constructor has attached its DeferredRegister to
 * the mod event bus and the matching registry fires, so block entity types and block items can
 * call get() on blocks declared earlier. After registration, mod-bus listeners fill creative tabs,
 * give the boss its attributes and queue network setup. The instance registered on the game bus
 * logs server start and adds a command.
 */
package com.example.examplemod;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The loader builds one instance of this class for the mod id given here, which is why all wiring
 * happens in the constructor.
 */
@Mod(ExampleMod.MODID)

public class ExampleMod
{
    /**
     * Namespace for every entry below, so "frux_mixer" becomes zombiekingsquest:frux_mixer; the
     * same path is reused in BLOCKS, ITEMS, TILE_ENTITIES and CONTAINERS without clashing because
     * each register feeds a separate registry.
     */
    public static final String MODID = "zombiekingsquest";
    private static final org.slf4j.Logger LOGGER = com.mojang.logging.LogUtils.getLogger();

    /**
     * Each DeferredRegister collects suppliers for one registry under MODID and adds nothing until
     * register(modEventBus) is called in the constructor.
     */
    public static final DeferredRegister<net.minecraft.world.level.block.Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);

    public static final DeferredRegister<net.minecraft.world.item.Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    public static final DeferredRegister<net.minecraft.world.inventory.MenuType<?>> CONTAINERS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, MODID);
    public static final DeferredRegister<net.minecraft.world.level.block.entity.BlockEntityType<?>> TILE_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);

    public static final DeferredRegister<net.minecraft.world.entity.EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
    public static final DeferredRegister<net.minecraft.world.item.enchantment.Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, MODID);

    /**
     * Constructor references mean an enchantment instance is built only when the enchantment
     * registry is filled, not at class load.
     */
    public static final RegistryObject<net.minecraft.world.item.enchantment.Enchantment> ENCHANTLER =
            ENCHANTMENTS.register("enchantler", com.example.examplemod.enchantment.EnchantlerEnchantment::new);
    public static final RegistryObject<net.minecraft.world.item.enchantment.Enchantment> CRAZY_STRIKE =
            ENCHANTMENTS.register("crazy_strike", com.example.examplemod.enchantment.CrazyStrikeEnchantment::new);
    /**
     * The builder chain runs inside the supplier, so the entity type is created at registration
     * time; its attributes are supplied separately in registerEntityAttributes.
     */
    public static final RegistryObject<net.minecraft.world.entity.EntityType<com.example.examplemod.boss.ZombieKingEntity>> ZOMBIE_KING =
            ENTITIES.register("zombie_king", () -> net.minecraft.world.entity.EntityType.Builder.m_20704_(
                            com.example.examplemod.boss.ZombieKingEntity::new,
                            net.minecraft.world.entity.MobCategory.MONSTER)
                    .m_20699_(1.5600001F, 5.07F)
                    .m_20702_(64)
                    .m_20712_("zombie_king"));

    public static final RegistryObject<net.minecraft.world.item.Item> RAW_FRUX =
            ITEMS.register("raw_frux", () -> new net.minecraft.world.item.Item(new net.minecraft.world.item.Item.Properties()));

    public static final RegistryObject<net.minecraft.world.item.Item> FRUX_INGOT =
            ITEMS.register("frux_ingot", () -> new net.minecraft.world.item.Item(new net.minecraft.world.item.Item.Properties()));

    public static final RegistryObject<net.minecraft.world.item.Item> SUPER_FRUX_INGOT =
            ITEMS.register("super_frux_ingot", () -> new net.minecraft.world.item.Item(new net.minecraft.world.item.Item.Properties()));

    /**
     * FruxForgerItem receives the netherite tier, the numbers 3 and -2.4F as given, and default
     * properties.
     */
    public static final RegistryObject<net.minecraft.world.item.Item> FRUX_FORGER =
            ITEMS.register("frux_forger", () -> new com.example.examplemod.items.FruxForgerItem(
                net.minecraft.world.item.Tiers.NETHERITE, 3, -2.4F, new net.minecraft.world.item.Item.Properties()));

    public static final RegistryObject<net.minecraft.world.item.Item> KINGS_QUEST_BOOK =
            ITEMS.register("kings_quest_book", () -> new com.example.examplemod.items.KingsQuestBook(
                new net.minecraft.world.item.Item.Properties().m_41487_(1)));
    
    // Frux Mixer Block
    public static final RegistryObject<net.minecraft.world.level.block.Block> FRUX_MIXER =
            BLOCKS.register("frux_mixer", () -> new com.example.examplemod.blocks.FruxMixerBlock(
                net.minecraft.world.level.block.state.BlockBehaviour.Properties.m_284310_()
                    .m_284180_(net.minecraft.world.level.material.MapColor.f_283906_)
                    .m_60999_()
                    .m_60913_(5.0f, 6.0f)
                    .m_60955_()));
    
    // Frux Mixer Tile Entity
    public static final RegistryObject<net.minecraft.world.level.block.entity.BlockEntityType<com.example.examplemod.tileentity.FruxMixerTileEntity>> FRUX_MIXER_TILE_ENTITY =
            TILE_ENTITIES.register("frux_mixer", () -> 
                net.minecraft.world.level.block.entity.BlockEntityType.Builder.m_155273_(
                    com.example.examplemod.tileentity.FruxMixerTileEntity::new,
                    FRUX_MIXER.get()
                ).m_58966_(null));

    // Frux Smelter Block
    public static final RegistryObject<net.minecraft.world.level.block.Block> FRUX_SMELTER =
            BLOCKS.register("frux_smelter", () -> new com.example.examplemod.blocks.FruxSmelterBlock(
                net.minecraft.world.level.block.state.BlockBehaviour.Properties.m_284310_()
                    .m_284180_(net.minecraft.world.level.material.MapColor.f_283906_)
                    .m_60999_()
                    .m_60913_(5.0f, 6.0f)
                    .m_60955_()));

    // Frux Smelter Tile Entity
    public static final RegistryObject<net.minecraft.world.level.block.entity.BlockEntityType<com.example.examplemod.tileentity.FruxSmelterTileEntity>> FRUX_SMELTER_TILE_ENTITY =
            TILE_ENTITIES.register("frux_smelter", () -> 
                net.minecraft.world.level.block.entity.BlockEntityType.Builder.m_155273_(
                    com.example.examplemod.tileentity.FruxSmelterTileEntity::new,
                    FRUX_SMELTER.get()
                ).m_58966_(null));

    // Frux Smelter Container
    public static final RegistryObject<net.minecraft.world.inventory.MenuType<com.example.examplemod.container.FruxSmelterContainer>> FRUX_SMELTER_CONTAINER =
            CONTAINERS.register("frux_smelter", () -> net.minecraftforge.common.extensions.IForgeMenuType.create(
                (windowId, inv, data) -> new com.example.examplemod.container.FruxSmelterContainer(windowId, inv, data)));
    
    /**
     * The ore is a plain Block with no block entity, unlike the mixer and smelter, which pair with
     * block entity types registered under the same path.
     */
    public static final RegistryObject<net.minecraft.world.level.block.Block> FRUX_ORE =
            BLOCKS.register("frux_ore", () -> new net.minecraft.world.level.block.Block(
                net.minecraft.world.level.block.state.BlockBehaviour.Properties.m_284310_()
                    .m_284180_(net.minecraft.world.level.material.MapColor.f_283947_)
                    .m_60999_()
                    .m_60913_(4.0f, 3.0f)));

    /**
     * Block items call get() on their block inside the supplier; this works because Forge fills
     * the block registry before the item registry, while calling get() at class load would fail
     * since the block does not exist yet.
     */
    public static final RegistryObject<net.minecraft.world.item.Item> FRUX_ORE_ITEM =
            ITEMS.register("frux_ore", () -> new net.minecraft.world.item.BlockItem(FRUX_ORE.get(),
                new net.minecraft.world.item.Item.Properties()));
    
    public static final RegistryObject<net.minecraft.world.item.Item> FRUX_MIXER_ITEM =
            ITEMS.register("frux_mixer", () -> new net.minecraft.world.item.BlockItem(FRUX_MIXER.get(),
                new net.minecraft.world.item.Item.Properties()));

    public static final RegistryObject<net.minecraft.world.item.Item> FRUX_SMELTER_ITEM =
            ITEMS.register("frux_smelter", () -> new net.minecraft.world.item.BlockItem(FRUX_SMELTER.get(),
                new net.minecraft.world.item.Item.Properties()));

    /**
     * IForgeMenuType.create hands the factory the extra buffer sent when the screen opens;
     * FruxMixerBlock writes its position into that buffer, which reaches FruxMixerContainer as
     * data.
     */
    public static final RegistryObject<net.minecraft.world.inventory.MenuType<com.example.examplemod.container.FruxMixerContainer>> FRUX_MIXER_CONTAINER =
            CONTAINERS.register("frux_mixer", () -> net.minecraftforge.common.extensions.IForgeMenuType.create(
                (windowId, inv, data) -> new com.example.examplemod.container.FruxMixerContainer(windowId, inv, data)));

    /**
     * The registers must be attached here, during mod construction, because the registry events
     * fire afterwards; attaching later would leave every entry unregistered and make each get()
     * fail.
     */
    public ExampleMod()
    {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);

        // Register the Deferred Registers
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CONTAINERS.register(modEventBus);
        TILE_ENTITIES.register(modEventBus);
        ENTITIES.register(modEventBus);
        ENCHANTMENTS.register(modEventBus);

        // Register world generation registries
        com.example.examplemod.worldgen.ModFeatures.register(modEventBus);

        // Register ourselves for server and other game events we are interested in
        modEventBus.addListener(this::addCreative);
        // Every living entity type needs its attributes supplied, so spawning a ZOMBIE_KING would
        // fail without this mod-bus listener.
        modEventBus.addListener(this::registerEntityAttributes);
        // Registering the instance rather than the class picks up the non-static @SubscribeEvent
        // methods onServerStarting and onRegisterCommands on the game event bus.
        MinecraftForge.EVENT_BUS.register(this);

        // Register the config class for mod bus events
        FMLJavaModLoadingContext.get().getModEventBus().register(Config.class);

        // Register our mod's config
        net.minecraftforge.fml.ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {
        LOGGER.info("Zombie King's Quest Mod Setup");
        
        // Common setup listeners may run in parallel across mods, so network registration is
        // queued with enqueueWork to run on the main thread once that phase ends.
        event.enqueueWork(() -> {
            com.example.examplemod.network.ModNetworking.register();
        });
    }

    /**
     * The event fires once per creative tab, and each branch matches one tab key by identity; for
     * example, the f_256968_ tab receives the three frux materials and no other tab does. Blocks
     * are passed as RegistryObjects and resolve to their registered block items.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event)
    {
        if (event.getTabKey() == net.minecraft.world.item.CreativeModeTabs.f_256968_) {
            event.accept(RAW_FRUX);
            event.accept(FRUX_INGOT);
            event.accept(SUPER_FRUX_INGOT);
        }
        if (event.getTabKey() == net.minecraft.world.item.CreativeModeTabs.f_256797_) {
            event.accept(FRUX_FORGER);
        }
        if (event.getTabKey() == net.minecraft.world.item.CreativeModeTabs.f_256776_) {
            event.accept(FRUX_ORE);
        }
        if (event.getTabKey() == net.minecraft.world.item.CreativeModeTabs.f_256788_) {
            event.accept(FRUX_MIXER);
        }
    }

    /**
     * Fires after registration, so ZOMBIE_KING.get() is valid here; the builder from
     * ZombieKingEntity is finished with m_22265_ and stored for that type.
     */
    private void registerEntityAttributes(net.minecraftforge.event.entity.EntityAttributeCreationEvent event)
    {
        event.put(ZOMBIE_KING.get(), com.example.examplemod.boss.ZombieKingEntity.m_34328_().m_22265_());
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {
        LOGGER.info("Server starting");
    }

    /**
     * Fires on the game bus whenever the server builds its command dispatcher, which is handed to
     * LocateKingsHouseCommand.
     */
    @SubscribeEvent
    public void onRegisterCommands(net.minecraftforge.event.RegisterCommandsEvent event)
    {
        com.example.examplemod.commands.LocateKingsHouseCommand.register(event.getDispatcher());
    }

}
