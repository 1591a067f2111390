// Stand-in for net.minecraft.world.level.block.WallTorchBlock (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class WallTorchBlock extends Block {
    public static final DirectionProperty f_58119_ = HorizontalDirectionalBlock.f_54117_;
    /**
     * Real constructor also takes a ParticleOptions.
     */
    public WallTorchBlock(BlockBehaviour.Properties p) { super(p); }
}
