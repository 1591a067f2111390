// Stand-in for net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.level.levelgen.feature.configurations;

public class NoneFeatureConfiguration {
    /** The codec: identity only here (no serialization). */
    public static final Object f_67815_ = new Object();
}
