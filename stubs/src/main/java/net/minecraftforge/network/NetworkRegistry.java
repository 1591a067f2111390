// Stand-in for net.minecraftforge.network.NetworkRegistry (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.network;

import java.util.function.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
                                                 Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        // Forge tests these predicates at connection time, not on creation as here.
        if (!clientAccepts.test(version.get()) || !serverAccepts.test(version.get()))
            throw new IllegalStateException(name + " refuses its own protocol version");
        return new SimpleChannel(name);
    }
}
