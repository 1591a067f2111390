// Stand-in for net.minecraft.commands.CommandSourceStack (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.commands;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerLevel level;
    private final Entity entity;
    private final List<Component> messages = new ArrayList<>();

    /** entity null = the server console. */
    public CommandSourceStack(MinecraftServer server, ServerLevel level, Entity entity) {
        this.server = server;
        this.level = level;
        this.entity = entity;
    }

    public Entity m_81373_() { return entity; }

    public ServerLevel m_81372_() { return level; }

    /**
     * The message goes out unstyled, while the game colours failures red.
     */
    public void m_81352_(Component message) { deliver(message); }

    /**
     * broadcastToOps is ignored here, while the game also tells other operators when it is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { deliver(message.get()); }

    private void deliver(Component message) {
        if (entity != null) entity.m_213846_(message);
        else messages.add(message);
    }

    /** Plain: what the console source was sent. */
    public List<Component> getMessages() { return messages; }
}
