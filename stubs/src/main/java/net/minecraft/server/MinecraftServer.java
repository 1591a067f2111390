// Stand-in for net.minecraft.server.MinecraftServer (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.server;

import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.commands.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** One overworld, run by the thread that made it; tickServer = ServerTickEvent START, level ticks, END, then the queued tasks. */
public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Commands commands = new Commands();
    private final Thread serverThread = Thread.currentThread();
    private int runningTasks;

    public MinecraftServer() { levels.add(new ServerLevel(this)); }

    /** Plain host members. */
    public ServerLevel overworld() { return levels.get(0); }
    public Commands getCommands() { return commands; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, overworld(), null); }

    public Iterable<ServerLevel> m_129785_() { return List.copyOf(levels); }

    /** As the host: at once on the server thread outside a queued task, else queued. */
    public void execute(Runnable task) {
        if (Thread.currentThread() == serverThread && runningTasks == 0) task.run();
        else tasks.add(task);
    }

    /** One tick; then, as the host does until the next tick is due, the queued tasks, those queued meanwhile included. */
    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        levels.forEach(ServerLevel::tick);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        for (Runnable task; (task = tasks.poll()) != null; ) {
            runningTasks++;
            try { task.run(); } finally { runningTasks--; }
        }
    }
}
