// Stand-in for net.minecraftforge.event.server.ServerStartingEvent (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

public class ServerStartingEvent extends Event {
    /**
     * No getServer here, unlike Forge.
     */
    private final MinecraftServer server;

    public ServerStartingEvent(MinecraftServer server) { this.server = server; }
}
