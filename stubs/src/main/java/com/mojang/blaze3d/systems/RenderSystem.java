// Stand-in for com.mojang.blaze3d.systems.RenderSystem (Minecraft 1.20.1 / Forge 47 host).
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static boolean blend;
    private RenderSystem() {}
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    /**
     * This does nothing here, while the game sets the usual alpha blend function.
     */
    public static void defaultBlendFunc() {}
}
