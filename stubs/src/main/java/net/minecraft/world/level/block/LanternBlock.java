// Stand-in for net.minecraft.world.level.block.LanternBlock (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class LanternBlock extends Block {
    public static final BooleanProperty f_153459_ = new BooleanProperty("hanging");
    public LanternBlock(BlockBehaviour.Properties p) { super(p); }
}
