// Stand-in for net.minecraft.world.level.block.CampfireBlock (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CampfireBlock extends Block {
    public static final BooleanProperty f_51227_ = new BooleanProperty("lit");
    /**
     * Takes only properties; the host's constructor also takes particle and fire damage arguments.
     */
    public CampfireBlock(BlockBehaviour.Properties p) { super(p); }
}
