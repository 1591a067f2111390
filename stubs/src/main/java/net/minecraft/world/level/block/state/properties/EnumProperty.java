// Stand-in for net.minecraft.world.level.block.state.properties.EnumProperty (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    /** Plain constructor. */
    @SafeVarargs public EnumProperty(String name, T... values) { super(name, List.of(values)); }
}
