// Stand-in for net.minecraft.world.level.block.BedBlock (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class BedBlock extends HorizontalDirectionalBlock {
    public static final EnumProperty<BedPart> f_49440_ = new EnumProperty<>("part", BedPart.values());
    /**
     * The real constructor also takes a DyeColor.
     */
    public BedBlock(BlockBehaviour.Properties p) { super(p); }
}
