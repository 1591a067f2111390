/*
 * Starts the mod and checks that loading registers everything it offers. This covers every public
 * RegistryObject field in ExampleMod and ModFeatures, named enchantments and features, and the
 * Zombie King's base attribute. It also checks the direction of each dialogue packet, the items of
 * four creative tabs, the screen and renderer factories, and the locatekingshouse command. Later
 * steps use the server and the player logged in earlier.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.client.renderer.ZombieKingRenderer;
import com.example.examplemod.network.*;
import com.example.examplemod.screen.FruxMixerScreen;
import com.example.examplemod.screen.FruxSmelterScreen;
import com.example.examplemod.worldgen.AbandonedJungleRuinsFeature;
import com.example.examplemod.worldgen.KingsHouseFeature;
import com.example.examplemod.worldgen.ModFeatures;
import java.lang.reflect.Field;
import java.util.List;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class ModLoadingTest {

    @Test
    void loadingRegistersEverythingTheModOffers() throws Exception {
        MinecraftServer server = ModLoader.start(ExampleMod.class);

        // Only fields whose declared type is exactly RegistryObject are checked. f.get(null) reads
        // them as statics, and each must be in the zombiekingsquest namespace and resolve to a
        // non-null value; the field name is the failure message.
        for (Class<?> holder : List.of(ExampleMod.class, ModFeatures.class))
            for (Field f : holder.getFields())
                if (f.getType() == RegistryObject.class) {
                    RegistryObject<?> ro = (RegistryObject<?>) f.get(null);
                    assertEquals("zombiekingsquest", ro.getId().getNamespace(), f.getName());
                    assertNotNull(ro.get(), f.getName());
                }
        // m_5456_ on the smelter block must return the very object registered as
        // FRUX_SMELTER_ITEM.
        assertSame(ExampleMod.FRUX_SMELTER_ITEM.get(), ExampleMod.FRUX_SMELTER.get().m_5456_());
        // Lookups by id must give back the same instances the RegistryObjects hold, not merely
        // equal ones.
        assertSame(ExampleMod.ENCHANTLER.get(), ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("zombiekingsquest", "enchantler")));
        assertSame(ExampleMod.CRAZY_STRIKE.get(), ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("zombiekingsquest", "crazy_strike")));
        assertInstanceOf(KingsHouseFeature.class, ForgeRegistries.FEATURES.getValue(new ResourceLocation("zombiekingsquest", "kings_house")));
        assertInstanceOf(AbandonedJungleRuinsFeature.class, ForgeRegistries.FEATURES.getValue(new ResourceLocation("zombiekingsquest", "abandoned_jungle_ruins")));
        // DefaultAttributes must hold a supplier for ZOMBIE_KING with a base of 200.0 for
        // Attributes.f_22276_.
        assertEquals(200.0, DefaultAttributes.getSupplier(ExampleMod.ZOMBIE_KING.get()).getBaseValue(Attributes.f_22276_));

        // Four dialogue packets travel to the client, and only the option choice goes to the
        // server.
        assertEquals(NetworkDirection.PLAY_TO_CLIENT, ModNetworking.CHANNEL.directionOf(StartDialoguePacket.class));
        assertEquals(NetworkDirection.PLAY_TO_CLIENT, ModNetworking.CHANNEL.directionOf(ShowDialogueOptionsPacket.class));
        assertEquals(NetworkDirection.PLAY_TO_CLIENT, ModNetworking.CHANNEL.directionOf(ZombieSpeakPacket.class));
        assertEquals(NetworkDirection.PLAY_TO_CLIENT, ModNetworking.CHANNEL.directionOf(EndDialoguePacket.class));
        assertEquals(NetworkDirection.PLAY_TO_SERVER, ModNetworking.CHANNEL.directionOf(DialogueOptionSelectedPacket.class));

        // Tab contents are compared as ordered lists, so an extra item or a different order fails.
        assertEquals(List.of(ExampleMod.RAW_FRUX.get(), ExampleMod.FRUX_INGOT.get(), ExampleMod.SUPER_FRUX_INGOT.get()), items(CreativeModeTabs.f_256968_));
        assertEquals(List.of(ExampleMod.FRUX_FORGER.get()), items(CreativeModeTabs.f_256797_));
        assertEquals(List.of(ExampleMod.FRUX_ORE_ITEM.get()), items(CreativeModeTabs.f_256776_));
        assertEquals(List.of(ExampleMod.FRUX_MIXER_ITEM.get()), items(CreativeModeTabs.f_256788_));

        ServerPlayer player = ModLoader.logIn("Loader", new BlockPos(0, 64, 0));
        // Both machines must open their own screen type through MenuScreens.
        assertInstanceOf(FruxSmelterScreen.class, screenFor(player, ExampleMod.FRUX_SMELTER.get(), new BlockPos(2, 64, 0)));
        assertInstanceOf(FruxMixerScreen.class, screenFor(player, ExampleMod.FRUX_MIXER.get(), new BlockPos(4, 64, 0)));
        assertInstanceOf(ZombieKingRenderer.class, EntityRenderers.create(ExampleMod.ZOMBIE_KING.get()));

        // Runs the command, without a slash, through the dispatcher. The search notice must be the
        // second-to-last chat line, so the command sends exactly one line after it.
        server.getCommands().getDispatcher().execute("locatekingshouse", player.createCommandSourceStack());
        assertEquals("§eSearching for King's House...", player.getChatMessages().get(player.getChatMessages().size() - 2).getString());
    }

    private static List<Item> items(net.minecraft.resources.ResourceKey<net.minecraft.world.item.CreativeModeTab> tab) {
        // Maps each stack in the tab to its item, keeping the tab's order.
        return ModLoader.tabContents(tab).stream().map(ItemStack::m_41720_).toList();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object screenFor(ServerPlayer player, net.minecraft.world.level.block.Block block, BlockPos pos) {
        player.m_284548_().m_7731_(pos, block.m_49966_(), 3);
        MenuProvider provider = (MenuProvider) player.m_284548_().m_7702_(pos);
        AbstractContainerMenu menu = provider.m_7208_(1, player.m_150109_(), player);
        MenuScreens.ScreenConstructor factory = MenuScreens.getScreenFactory(menu.getType());
        // The title is a fixed literal; the caller checks only the screen's type.
        return factory.create(menu, player.m_150109_(), Component.m_237113_("machine"));
    }
}
