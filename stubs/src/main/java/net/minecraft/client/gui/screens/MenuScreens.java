// Stand-in for net.minecraft.client.gui.screens.MenuScreens (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();
    private MenuScreens() {}

    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends Screen> {
        U create(M menu, Inventory inventory, Component title);
    }

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        // A duplicate keeps the first factory here, while the game's put stores the new one before
        // it throws. The game also requires the screen type to implement MenuAccess.
        if (SCREENS.putIfAbsent(type, factory) != null) throw new IllegalStateException("Duplicate screen registration for " + type);
    }

    /** Plain: the screen factory bound to a menu type, or null. */
    public static ScreenConstructor<?, ?> getScreenFactory(MenuType<?> type) { return SCREENS.get(type); }

    /** Plain: the client side of opening a menu: client menu from the extra data, its screen, shown. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void open(MenuType<?> type, Minecraft mc, int id, Component title, FriendlyByteBuf buf) {
        ScreenConstructor factory = SCREENS.get(type);
        // This only prints to standard error, while the game logs a warning through its logger.
        if (factory == null || mc.f_91074_ == null) {
            System.err.println("[MenuScreens] Failed to create screen for menu type: " + type);
            return;
        }
        Inventory inv = mc.f_91074_.m_150109_();
        AbstractContainerMenu menu = type.create(id, inv, buf);
        AbstractContainerMenu server = mc.f_91074_.serverPlayer.containerMenu;
        if (server != null) { server.remote = menu; server.broadcastChanges(); }
        mc.f_91074_.containerMenu = menu;
        mc.m_91152_((Screen) factory.create(menu, inv, title));
    }
}
