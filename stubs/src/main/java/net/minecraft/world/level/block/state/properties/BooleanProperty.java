// Stand-in for net.minecraft.world.level.block.state.properties.BooleanProperty (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class BooleanProperty extends Property<Boolean> {
    /** Plain constructor. */
    public BooleanProperty(String name) { super(name, List.of(false, true)); }
}
