// Stand-in for net.minecraft.world.phys.Vec3 (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.phys;

public class Vec3 {
    /** x and z are plain names (the mod reads only y, f_82480_). */
    public final double x, f_82480_, z;
    public Vec3(double x, double y, double z) { this.x = x; f_82480_ = y; this.z = z; }
    public Vec3 m_82520_(double dx, double dy, double dz) { return new Vec3(x + dx, f_82480_ + dy, z + dz); }
    @Override public String toString() { return "(" + x + ", " + f_82480_ + ", " + z + ")"; }
}
