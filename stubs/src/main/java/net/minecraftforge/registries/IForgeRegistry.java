// Stand-in for net.minecraftforge.registries.IForgeRegistry (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    T getValue(ResourceLocation key);
    ResourceLocation getKey(T value);
    /** Plain host member: adds an entry under a new id. */
    void register(ResourceLocation key, T value);
}
