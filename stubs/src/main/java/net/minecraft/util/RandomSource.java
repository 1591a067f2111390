// Stand-in for net.minecraft.util.RandomSource (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int m_188503_(int bound);
    float m_188501_();
    boolean m_188499_();

    /** create(seed): the same seed gives the same sequence. */
    static RandomSource m_216335_(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            public int m_188503_(int bound) { return r.nextInt(bound); }
            public float m_188501_() { return r.nextFloat(); }
            public boolean m_188499_() { return r.nextBoolean(); }
            public double nextDouble() { return r.nextDouble(); }
        };
    }
}
