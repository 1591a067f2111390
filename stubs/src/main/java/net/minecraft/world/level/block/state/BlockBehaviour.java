// Stand-in for net.minecraft.world.level.block.state.BlockBehaviour (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Called by Level.setBlock when the state at pos changes; drops the block entity when the block itself changes. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Unlike the host, it removes the block entity without first checking that the old state
        // has one.
        if (!state.m_60713_(newState.m_60734_())) level.removeBlockEntity(pos);
    }

    public static class Properties {
        /** Plain fields. */
        public MapColor mapColor;
        public boolean requiresCorrectTool, noOcclusion;
        public float destroyTime, explosionResistance;

        public static Properties m_284310_() { return new Properties(); }
        public Properties m_284180_(MapColor c) { mapColor = c; return this; }
        public Properties m_60999_() { requiresCorrectTool = true; return this; }
        public Properties m_60913_(float destroy, float resist) { destroyTime = destroy; explosionResistance = resist; return this; }
        public Properties m_60955_() { noOcclusion = true; return this; }
    }
}
