// Stand-in for net.minecraft.world.level.block.VineBlock (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class VineBlock extends Block {
    /**
     * The real block also has an up property.
     */
    public static final BooleanProperty f_57834_ = new BooleanProperty("north"), f_57835_ = new BooleanProperty("east"),
            f_57836_ = new BooleanProperty("south"), f_57837_ = new BooleanProperty("west");
    public VineBlock(BlockBehaviour.Properties p) { super(p); }
}
