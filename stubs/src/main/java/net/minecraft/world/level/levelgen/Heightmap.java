// Stand-in for net.minecraft.world.level.levelgen.Heightmap (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.levelgen;

public class Heightmap {
    /** Both answer the first air above a column's highest non-air block. */
    public enum Types { WORLD_SURFACE_WG, WORLD_SURFACE }
}
