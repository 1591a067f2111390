// Stand-in for net.minecraft.world.damagesource.DamageSource (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String type;
    private final Entity direct, causing;

    public DamageSource(String type, Entity direct, Entity causing) { this.type = type; this.direct = direct; this.causing = causing; }
    public Entity m_7639_() { return causing; }
}
