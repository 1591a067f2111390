// Stand-in for net.minecraft.world.phys.BlockHitResult (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult {
    private final BlockPos pos;
    /**
     * Keeps only pos, unlike Minecraft's class, which also keeps location, direction and inside.
     */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        this.pos = pos;
    }
}
