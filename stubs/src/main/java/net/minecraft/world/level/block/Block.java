// Stand-in for net.minecraft.world.level.block.Block (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState = new BlockState(this, Map.of());
    FluidState fluid = FluidState.EMPTY;

    public Block(BlockBehaviour.Properties p) { super(p); }
    public final BlockState m_49966_() { return defaultState; }
    @Override public Item m_5456_() { return Item.byBlock(this); }
    /** Plain: the fluid in this block's states (empty but for water and lava). */
    public FluidState fluidState() { return fluid; }
    @Override public String toString() { return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}"; }
}
