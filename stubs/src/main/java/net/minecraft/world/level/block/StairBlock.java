// Stand-in for net.minecraft.world.level.block.StairBlock (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class StairBlock extends Block {
    public static final DirectionProperty f_56841_ = HorizontalDirectionalBlock.f_54117_;
    /**
     * The host's constructor also takes the base block state.
     */
    public StairBlock(BlockBehaviour.Properties p) { super(p); }
}
