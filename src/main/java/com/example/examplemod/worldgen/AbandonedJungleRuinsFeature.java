/*
 * Builds a small square ruin around a floor position found below the surface heightmap, using
 * random draws for every block it places. It first walks the start position down to a resting
 * spot. It then lays a ring wall with a chance of scatter inside it, adds corner pillars and
 * finishes with one block beneath the centre. Vines are hung from wall blocks through a helper
 * that only fills positions passing the same empty check used elsewhere. The method returns
 * whether any ruin block went down.
 */
package com.example.examplemod.worldgen;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Procedurally scatters small, weathered stone ruin fragments. Pure code, no structure NBT.
 */
public class AbandonedJungleRuinsFeature extends Feature<NoneFeatureConfiguration> {

    public AbandonedJungleRuinsFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();

        // Walk down from the surface until resting on a solid, non-fluid block
        BlockPos floor = level.m_5452_(Heightmap.Types.WORLD_SURFACE_WG, context.m_159777_());
        // Descent stops two blocks above the bound from m_141937_ even if no resting block was
        // found, so the ruin is placed there in that case.
        while (floor.m_123342_() > level.m_141937_() + 2) {
            BlockState below = level.m_8055_(floor.m_7495_());
            if (!below.m_60795_() && below.m_60819_().m_76178_()) {
                break;
            }
            floor = floor.m_7495_();
        }

        BlockPos center = floor;
        // The radius is 3 plus a random offset; it sets both the wall ring and the pillar corners.
        int radius = 3 + random.m_188503_(3);
        int wallHeight = 2 + random.m_188503_(2);
        boolean placedAny = false;

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // Only cells on the square's outer ring are walls; with radius 4 that is the edge
                // of a 9 by 9 area.
                boolean isWall = Math.abs(dx) == radius || Math.abs(dz) == radius;
                if (isWall) {
                    for (int dy = 0; dy <= wallHeight; dy++) {
                        // Wall blocks thin out with height: the chance is 0.8 at dy 0, 0.62 at dy
                        // 1, 0.44 at dy 2 and 0.26 at dy 3.
                        float chance = 0.8f - dy * 0.18f;
                        if (random.m_188501_() > chance) continue;
                        BlockPos pos = center.m_7918_(dx, dy, dz);
                        this.m_5974_(level, pos, randomStone(random));
                        placedAny = true;

                        // Debris sits one above the base wall block, so the dy 1 pass in the same
                        // column may overwrite it.
                        if (dy == 0 && random.m_188501_() < 0.12f) {
                            BlockPos debris = center.m_7918_(dx, 0, dz);
                            this.m_5974_(level, debris.m_7494_(), randomStone(random));
                        }
                        if (dy >= 1 && random.m_188501_() < 0.10f) {
                            tryPlaceVine(level, random, pos);
                        }
                    }
                } else {
                    // Interior cells get a rare floor stone or moss, and moss goes only where the
                    // spot passes the empty check.
                    if (random.m_188501_() < 0.03f) {
                        this.m_5974_(level, center.m_7918_(dx, 0, dz), randomStone(random));
                        placedAny = true;
                    }
                    if (random.m_188501_() < 0.05f) {
                        BlockPos mossPos = center.m_7918_(dx, 1, dz);
                        if (level.m_8055_(mossPos).m_60795_()) {
                            this.m_5974_(level, mossPos, Blocks.f_152543_.m_49966_());
                            placedAny = true;
                        }
                    }
                }
            }
        }

        for (int i = 0; i < 4; i++) {
            // Each of the four tries picks a corner at random, so a corner can be chosen more than
            // once, and about 35 percent of tries are skipped.
            int cx = random.m_188499_() ? radius : -radius;
            int cz = random.m_188499_() ? radius : -radius;
            if (random.m_188501_() > 0.65f) continue;
            int pillarHeight = 2 + random.m_188503_(3);
            BlockPos pillarBase = center.m_7918_(cx, 0, cz);
            for (int dy = 0; dy < pillarHeight; dy++) {
                // Each pillar level has a 15 percent gap, which leaves broken columns.
                if (random.m_188501_() < 0.15f) continue;
                this.m_5974_(level, pillarBase.m_6630_(dy), randomStone(random));
                placedAny = true;
            }
        }

        // The block under the centre is added only when the ruin placed something, and that flag
        // is also the result.
        if (placedAny) {
            this.m_5974_(level, center.m_6625_(2), Blocks.f_50225_.m_49966_());
        }
        return placedAny;
    }

    private static BlockState randomStone(RandomSource random) {
        // The first stone state is used for about 55 percent of draws and the second for the rest.
        return (random.m_188501_() < 0.55f ? Blocks.f_50079_ : Blocks.f_50652_).m_49966_();
    }

    private static void tryPlaceVine(WorldGenLevel level, RandomSource random, BlockPos wallPos) {
        BlockPos[] targets = new BlockPos[]{
                wallPos.m_122012_(), wallPos.m_122019_(), wallPos.m_122024_(), wallPos.m_122029_()
        };
        // One of the four horizontal neighbours is picked, and the vine is dropped if that spot
        // fails the empty check.
        BlockPos target = targets[random.m_188503_(targets.length)];
        if (!level.m_8055_(target).m_60795_()) return;

        BlockState vine = Blocks.f_50191_.m_49966_();
        // The property set on the vine depends on which neighbour was chosen.
        if (target.equals(wallPos.m_122012_())) vine = vine.m_61124_(VineBlock.f_57836_, true);
        else if (target.equals(wallPos.m_122019_())) vine = vine.m_61124_(VineBlock.f_57834_, true);
        else if (target.equals(wallPos.m_122024_())) vine = vine.m_61124_(VineBlock.f_57835_, true);
        else if (target.equals(wallPos.m_122029_())) vine = vine.m_61124_(VineBlock.f_57837_, true);
        else vine = vine.m_61124_(VineBlock.f_57834_, true);

        level.m_7731_(target, vine, 2);
        BlockPos below = target.m_7495_();
        int len = 1 + random.m_188503_(4);
        // The vine extends down by up to four more blocks and stops at the first position that
        // fails the empty check.
        for (int i = 0; i < len && level.m_8055_(below).m_60795_(); i++, below = below.m_7495_()) {
            level.m_7731_(below, vine, 2);
        }
    }
}
