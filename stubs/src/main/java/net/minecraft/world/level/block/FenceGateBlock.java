// Stand-in for net.minecraft.world.level.block.FenceGateBlock (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class FenceGateBlock extends HorizontalDirectionalBlock {
    /**
     * The real one needs WoodType.
     */
    public FenceGateBlock(BlockBehaviour.Properties p) { super(p); }
}
