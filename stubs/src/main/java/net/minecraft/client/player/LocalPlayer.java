// Stand-in for net.minecraft.client.player.LocalPlayer (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;

/** The client's copy of the logged-in player; shares its server player's inventory and follows it each client tick. */
public class LocalPlayer extends net.minecraft.world.entity.player.Player {
    public final ServerPlayer serverPlayer;
    private float sentYaw, sentPitch;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.getName());
        this.serverPlayer = serverPlayer;
        this.inventory = serverPlayer.m_150109_();
        setId(serverPlayer.m_19879_());
        syncFromServer();
    }

    @Override
    public Inventory m_150109_() { return serverPlayer.m_150109_(); }

    /** Plain: a view turned on the client goes to the server (as the movement packet does), then the client takes the server's state. */
    public void syncFromServer() {
        if (m_146908_() != sentYaw || m_146909_() != sentPitch) { serverPlayer.m_146922_(m_146908_()); serverPlayer.m_146926_(m_146909_()); }
        m_6034_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_());
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
        m_146922_(sentYaw = serverPlayer.m_146908_());
        m_146926_(sentPitch = serverPlayer.m_146909_());
        m_20256_(serverPlayer.m_20184_());
        m_21153_(serverPlayer.m_21223_());
        f_19797_ = serverPlayer.f_19797_;
    }

    /** Plain: closes the open menu on both sides (the game's close-container packet). */
    public void closeContainer() {
        serverPlayer.containerMenu = null;
        containerMenu = null;
    }
}
