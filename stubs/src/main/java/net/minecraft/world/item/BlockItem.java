// Stand-in for net.minecraft.world.item.BlockItem (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        // Forge maps it on registration instead.
        BY_BLOCK.put(block, this);
    }
}
