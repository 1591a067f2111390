// Stand-in for net.minecraft.world.level.WorldGenLevel (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public interface WorldGenLevel {
    ServerLevel m_6018_();
    BlockState m_8055_(BlockPos pos);
    boolean m_7731_(BlockPos pos, BlockState state, int flags);
    BlockPos m_5452_(Heightmap.Types type, BlockPos pos);
    int m_141937_();
    boolean m_7967_(Entity entity);
}
