// Stand-in for net.minecraft.world.entity.MobType (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.entity;

public class MobType {
    public static final MobType UNDEFINED = new MobType(), f_21641_ = new MobType(), f_21642_ = new MobType();
}
