// Stand-in for net.minecraft.world.level.block.state.properties.IntegerProperty (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.block.state.properties;

import java.util.stream.IntStream;

public class IntegerProperty extends Property<Integer> {
    /** Plain constructor. */
    public IntegerProperty(String name, int min, int max) { super(name, IntStream.rangeClosed(min, max).boxed().toList()); }
}
