// Stand-in for net.minecraftforge.registries.ForgeRegistry (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> implements IForgeRegistry<T> {
    private final Map<ResourceLocation, T> byKey = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    /**
     * An unknown key gives null here, whereas Forge returns the registry's default, such as air
     * for blocks.
     */
    @Override public synchronized T getValue(ResourceLocation key) { return byKey.get(key); }

    @Override public synchronized ResourceLocation getKey(T value) { return keys.get(value); }

    @Override
    public synchronized void register(ResourceLocation key, T value) {
        if (byKey.containsKey(key) || keys.containsKey(value)) throw new IllegalStateException("Duplicate registration " + key);
        byKey.put(key, value);
        keys.put(value, key);
    }
}
