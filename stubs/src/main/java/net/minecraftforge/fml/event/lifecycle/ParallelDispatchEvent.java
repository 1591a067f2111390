// Stand-in for net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.fml.event.lifecycle;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    /** Runs on the main thread once every listener has seen the event. */
    public CompletableFuture<Void> enqueueWork(Runnable r) {
        CompletableFuture<Void> f = new CompletableFuture<>();
        work.add(() -> { r.run(); f.complete(null); });
        return f;
    }

    /** Plain: the loader runs the queued work after posting. */
    public void runWork() { work.forEach(Runnable::run); }
}
