// Stand-in for net.minecraft.world.level.levelgen.feature.FeaturePlaceContext (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;

public class FeaturePlaceContext<FC> {
    private final WorldGenLevel level;
    private final RandomSource random;
    private final BlockPos origin;

    /**
     * No config or chunk generator, unlike the real context.
     */
    public FeaturePlaceContext(WorldGenLevel level, RandomSource random, BlockPos origin) {
        this.level = level; this.random = random; this.origin = origin;
    }
    public WorldGenLevel m_159774_() { return level; }
    public RandomSource m_225041_() { return random; }
    public BlockPos m_159777_() { return origin; }
}
