// Stand-in for net.minecraft.world.level.block.state.properties.Property (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/** Plain: a named state property and its possible values (the first is the default). Compared by identity. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;
    protected Property(String name, List<T> values) { this.name = name; this.values = values; }
    public List<T> values() { return values; }
    /**
     * Gives the bare name; the real property's text also lists its class and values.
     */
    @Override public String toString() { return name; }
}
