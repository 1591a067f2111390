// Stand-in for net.minecraftforge.network.NetworkHooks (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.network;

import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int windowId;

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        int id = windowId = windowId % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extraData.accept(buf);
        player.containerMenu = menu;
        Minecraft mc = Minecraft.m_91087_();
        // Opens the screen directly, and only for the local player, instead of sending the host's
        // open-screen packet.
        if (mc.f_91074_ != null && mc.f_91074_.serverPlayer == player) MenuScreens.open(menu.getType(), mc, id, provider.m_5446_(), buf);
    }
}
