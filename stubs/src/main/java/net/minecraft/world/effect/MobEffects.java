// Stand-in for net.minecraft.world.effect.MobEffects (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect("slowness");
}
