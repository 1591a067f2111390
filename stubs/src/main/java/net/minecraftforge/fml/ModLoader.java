// Stand-in for net.minecraftforge.fml.ModLoader (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.fml;

import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.feature.*;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

/** Plain host facade: loads one mod the way Forge does, then runs the integrated server and the client. */
public class ModLoader {
    private static Class<?> loadedMod;
    private static IEventBus modBus;
    private static MinecraftServer server;
    private static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new HashMap<>();

    /** Loads the mod once per JVM (registries are global), then starts a fresh client and server. */
    public static synchronized MinecraftServer start(Class<?> modClass) {
        if (loadedMod != null && loadedMod != modClass) throw new IllegalStateException("Already loaded: " + loadedMod);
        for (String holder : List.of("net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items"))
            try { Class.forName(holder); } catch (ClassNotFoundException ignored) {}
        Minecraft.init();
        if (loadedMod == null) load(modClass);
        server = new MinecraftServer();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return server;
    }

    private static void load(Class<?> modClass) {
        Mod mod = modClass.getAnnotation(Mod.class);
        modBus = new EventBus();
        FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(modBus));
        try {
            modClass.getDeclaredConstructor().newInstance();
            for (Class<?> c : scan(modClass)) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                // The Dist list of EventBusSubscriber is ignored here, so client-only subscribers
                // register too, whereas Forge skips subscribers whose Dist does not match the
                // running side.
                if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(mod.value())))
                    (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            for (IForgeRegistry<?> r : ForgeRegistries.ORDER) modBus.post(new RegisterEvent(r));
            Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
            modBus.post(new EntityAttributeCreationEvent(attributes));
            attributes.forEach(DefaultAttributes::put);
            // Both setup events are posted one after another on this thread, each followed at once
            // by its queued work, whereas Forge dispatches them in parallel to mod threads and
            // fires client setup only on the client.
            for (ParallelDispatchEvent e : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent())) {
                modBus.post(e);
                e.runWork();
            }
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            for (ResourceKey<CreativeModeTab> key : CreativeModeTabs.ALL) {
                BuildCreativeModeTabContentsEvent e = new BuildCreativeModeTabContentsEvent(key);
                modBus.post(e);
                // Tab contents are built once at load, whereas Forge posts this event again each
                // time the tabs are rebuilt.
                TABS.put(key, List.copyOf(e.getEntries()));
            }
        } catch (ReflectiveOperationException | java.io.IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot load " + modClass, e instanceof InvocationTargetException t ? t.getCause() : e);
        }
        loadedMod = modClass;
    }

    /** The classes (nested ones included) in the mod class's package and below, from its directory or jar. */
    private static List<Class<?>> scan(Class<?> modClass) throws java.io.IOException, URISyntaxException, ClassNotFoundException {
        Path loc = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path root = Files.isDirectory(loc) ? loc : FileSystems.newFileSystem(URI.create("jar:" + loc.toUri()), Map.of()).getPath("/");
        List<String> names;
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
            names = files.map(p -> root.relativize(p).toString().replace('\\', '/'))
                    .filter(n -> n.endsWith(".class") && !n.endsWith("package-info.class")).sorted().toList();
        }
        List<Class<?>> out = new ArrayList<>();
        for (String n : names) out.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, modClass.getClassLoader()));
        return out;
    }

    public static List<ItemStack> tabContents(ResourceKey<CreativeModeTab> tab) { return TABS.getOrDefault(tab, List.of()); }

    /** The host places features on chunk-generation worker threads: places the registered one there and waits for it. */
    @SuppressWarnings("unchecked")
    public static boolean placeFeature(ServerLevel level, ResourceLocation id, long seed, BlockPos origin) {
        Feature<NoneFeatureConfiguration> f = (Feature<NoneFeatureConfiguration>) ForgeRegistries.FEATURES.getValue(id);
        return CompletableFuture.supplyAsync(() -> f.m_142674_(new FeaturePlaceContext<>(level, RandomSource.m_216335_(seed), origin))).join();
    }

    public static ServerPlayer logIn(String name, BlockPos pos) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), name);
        player.m_6027_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        server.overworld().m_7967_(player);
        Minecraft.m_91087_().joinWorld(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public static void logOut(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.m_146870_();
    }

    /** The game's respawned player starts at full health; then PlayerRespawnEvent. */
    public static void respawn(ServerPlayer player) {
        player.m_21153_(player.m_21233_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
    }

    /** One game tick: the server, then the client. */
    public static void tick() {
        server.tickServer();
        Minecraft.m_91087_().tick();
    }

    public static void tick(int n) { for (int i = 0; i < n; i++) tick(); }
}
