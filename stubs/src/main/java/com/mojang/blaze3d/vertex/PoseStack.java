// Stand-in for com.mojang.blaze3d.vertex.PoseStack (Minecraft 1.20.1 / Forge 47 host).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;

public class PoseStack {
    private final ArrayDeque<float[]> stack = new ArrayDeque<>();
    public PoseStack() { stack.push(new float[]{1, 1, 1}); }
    public void pushPose() { stack.push(stack.peek().clone()); }
    /**
     * A pop of the base entry is ignored here, while the game's stack removes it anyway.
     */
    public void popPose() { if (stack.size() > 1) stack.pop(); }
    public void m_85841_(float x, float y, float z) { float[] p = stack.peek(); p[0] *= x; p[1] *= y; p[2] *= z; }
    public float scaleX() { return stack.peek()[0]; }
    public float scaleY() { return stack.peek()[1]; }
    public float scaleZ() { return stack.peek()[2]; }
}
