// Stand-in for net.minecraft.world.level.material.MapColor (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283906_ = new MapColor(), f_283947_ = new MapColor();
    private MapColor() {}
}
