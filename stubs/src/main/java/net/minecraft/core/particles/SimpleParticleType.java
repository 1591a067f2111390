// Stand-in for net.minecraft.core.particles.SimpleParticleType (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.core.particles;

public class SimpleParticleType {
    private final String name;
    /** Plain: a named particle type. */
    public SimpleParticleType(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
