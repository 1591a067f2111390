// Stand-in for net.minecraft.util.Mth (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.util;

public class Mth {
    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }
    public static float m_14036_(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
    /**
     * Exact; game uses table.
     */
    public static float m_14031_(float rad) { return (float) Math.sin(rad); }
}
