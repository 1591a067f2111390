// Stand-in for net.minecraft.core.particles.ParticleTypes (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123809_ = new SimpleParticleType("minecraft:enchanted_hit");
    public static final SimpleParticleType f_123748_ = new SimpleParticleType("minecraft:happy_villager");
}
