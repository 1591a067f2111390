// Stand-in for net.minecraft.world.level.block.LayeredCauldronBlock (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LayeredCauldronBlock extends Block {
    public static final IntegerProperty f_153514_ = new IntegerProperty("level", 1, 3);
    /**
     * Real one also takes predicate and interactions.
     */
    public LayeredCauldronBlock(BlockBehaviour.Properties p) { super(p); }
}
