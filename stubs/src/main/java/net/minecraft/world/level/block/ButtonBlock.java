// Stand-in for net.minecraft.world.level.block.ButtonBlock (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class ButtonBlock extends HorizontalDirectionalBlock {
    public ButtonBlock(BlockBehaviour.Properties p) { super(p); }
}
