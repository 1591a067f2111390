// Stand-in for net.minecraftforge.fml.DistExecutor (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.fml;

import java.util.function.Supplier;
import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    /** The host is one process holding both the client and the integrated server: CLIENT code runs. */
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == Dist.CLIENT) toRun.get().run();
    }
}
