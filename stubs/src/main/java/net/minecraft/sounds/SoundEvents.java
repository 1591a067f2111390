// Stand-in for net.minecraft.sounds.SoundEvents (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11868_ = new SoundEvent("minecraft:f_11868_");
    public static final SoundEvent f_11887_ = new SoundEvent("minecraft:f_11887_");
    public static final SoundEvent f_11913_ = new SoundEvent("minecraft:f_11913_");
    public static final SoundEvent f_12496_ = new SoundEvent("minecraft:f_12496_");
}
