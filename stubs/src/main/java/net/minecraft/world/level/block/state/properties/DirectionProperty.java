// Stand-in for net.minecraft.world.level.block.state.properties.DirectionProperty (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
    /** Plain constructor. */
    public DirectionProperty(String name, Direction... values) { super(name, values); }
}
