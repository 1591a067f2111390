// Stand-in for net.minecraft.world.level.block.entity.BlockEntityTicker (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

@FunctionalInterface
public interface BlockEntityTicker<T extends BlockEntity> {
    /** Plain name: called once per server tick. */
    void tick(Level level, BlockPos pos, BlockState state, T blockEntity);
}
