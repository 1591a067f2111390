// Stand-in for net.minecraft.world.level.levelgen.feature.Feature (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Feature<FC> {
    /** codec: identity only. */
    public Feature(Object codec) {}

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);

    protected void m_5974_(WorldGenLevel level, BlockPos pos, BlockState state) { level.m_7731_(pos, state, 3); }
}
