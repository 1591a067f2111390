// Stand-in for net.minecraftforge.registries.IForgeRegistry (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.registries;

import java.util.Collection;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    /** null when unknown */
    T getValue(ResourceLocation key);

    /** null when not registered */
    ResourceLocation getKey(T value);

    /** Plain host member: adds an entry; the id must be new. */
    void register(ResourceLocation key, T value);

    /** Plain: every registered entry, in registration order. */
    Collection<T> getValues();
}
