// Stand-in for net.minecraft.server.MinecraftServer (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.server;

import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.commands.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** One overworld; tickServer = ServerTickEvent START, level ticks, the tasks queued before this tick, END. */
public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Commands commands = new Commands();
    private int tickCount;

    public MinecraftServer() { levels.add(new ServerLevel(this)); }

    /** Plain host members. */
    public ServerLevel overworld() { return levels.get(0); }
    public Commands getCommands() { return commands; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, overworld(), null); }

    public Iterable<ServerLevel> m_129785_() { return List.copyOf(levels); }

    public void execute(Runnable task) { tasks.add(task); }

    public void tickServer() {
        int due = tasks.size();
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        levels.forEach(ServerLevel::tick);
        for (int i = 0; i < due; i++) tasks.poll().run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
