// Stand-in for net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.fml.event.lifecycle;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();
    private final List<CompletableFuture<Void>> futures = new ArrayList<>();

    /** The work runs on the main thread after every listener has seen the event. */
    public CompletableFuture<Void> enqueueWork(Runnable r) {
        CompletableFuture<Void> f = new CompletableFuture<>();
        work.add(r);
        futures.add(f);
        return f;
    }

    /** Plain: run the queued work (the loader calls this after posting). */
    public void runWork() {
        for (int i = 0; i < work.size(); i++) {
            try { work.get(i).run(); futures.get(i).complete(null); }
            catch (RuntimeException e) { futures.get(i).completeExceptionally(e); throw e; }
        }
        work.clear(); futures.clear();
    }
}
