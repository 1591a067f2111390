// Stand-in for net.minecraft.world.level.block.ChestBlock (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class ChestBlock extends Block {
    public static final DirectionProperty f_51478_ = HorizontalDirectionalBlock.f_54117_;
    /**
     * The host's constructor also takes a block entity type supplier.
     */
    public ChestBlock(BlockBehaviour.Properties p) { super(p); }
}
