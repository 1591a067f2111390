// Stand-in for net.minecraft.world.level.block.state.BlockState (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

/** A block and its property values; setValue gives a new state. Unset properties read as the property's first value. */
public record BlockState(Block m_60734_, Map<Property<?>, Object> values) {
    public boolean m_60713_(Block b) { return m_60734_ == b; }
    public boolean m_60795_() { return m_60734_ == Blocks.f_50016_; }
    public FluidState m_60819_() { return m_60734_.fluidState(); }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!property.values().contains(value)) throw new IllegalArgumentException(property + " cannot be " + value + " on " + m_60734_);
        Map<Property<?>, Object> m = new HashMap<>(values);
        m.put(property, value);
        return new BlockState(m_60734_, Map.copyOf(m));
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) { return (T) values.getOrDefault(property, property.values().get(0)); }
}
