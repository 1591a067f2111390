/*
 * Draws the cutscene overlay from CutsceneManager's getter values: a black fade, stacked edge
 * shading as the vignette, and letterbox bars with gold inner edges. They are drawn in that order,
 * so the bars sit on top. Nothing is drawn unless CutsceneManager.isInCutscene is true, and
 * messageStartTime is only stored and returned here.
 */
package com.example.examplemod.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class CutsceneRenderer {
    // Track message start time
    private static long messageStartTime = 0;

    public static void setMessageStartTime(long time) {
        messageStartTime = time;
    }

    public static long getMessageStartTime() {
        return messageStartTime;
    }

    /**
     * Blending is enabled around the three passes so the alpha byte of each ARGB colour takes
     * effect, then disabled afterwards.
     */
    public static void render(GuiGraphics graphics, float partialTick) {
        if (!CutsceneManager.isInCutscene()) return;

        Minecraft mc = Minecraft.m_91087_();
        int w = mc.m_91268_().m_85445_();
        int h = mc.m_91268_().m_85446_();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        renderFade(graphics, w, h);
        renderVignette(graphics, w, h);
        renderLetterbox(graphics, w, h);

        RenderSystem.disableBlend();
    }

    private static void renderFade(GuiGraphics graphics, int w, int h) {
        float fade = CutsceneManager.getFadeProgress();
        if (fade <= 0.01f) return;
        int alpha = (int)(fade * 255);
        // An RGB of 0 with the alpha in the top byte gives translucent black; a fade of 1 gives
        // 0xFF000000.
        graphics.m_280509_(0, 0, w, h, (alpha << 24));
    }

    /**
     * Draws three strips per edge, each size/3 thick, growing fainter inward; the left and right
     * strips divide by 5, so they are lighter. At intensity 0.4, alpha is 72, the top strips are
     * 54, 36 and 18, and the side strips are 43, 28 and 14; where strips overlap at the corners,
     * they stack.
     */
    private static void renderVignette(GuiGraphics graphics, int w, int h) {
        float intensity = CutsceneManager.getVignetteIntensity();
        if (intensity <= 0.05f) return;

        int alpha = (int)(intensity * 180);
        int size = Math.min(w, h) / 3;

        // Top vignette
        for (int i = 0; i < 3; i++) {
            int a = alpha * (3 - i) / 4;
            int y = i * size / 3;
            graphics.m_280509_(0, y, w, y + size / 3, (a << 24));
        }
        // Bottom vignette
        for (int i = 0; i < 3; i++) {
            int a = alpha * (3 - i) / 4;
            int y = h - (i + 1) * size / 3;
            graphics.m_280509_(0, y, w, y + size / 3, (a << 24));
        }
        // Left vignette
        for (int i = 0; i < 3; i++) {
            int a = alpha * (3 - i) / 5;
            int x = i * size / 3;
            graphics.m_280509_(x, 0, x + size / 3, h, (a << 24));
        }
        // Right vignette
        for (int i = 0; i < 3; i++) {
            int a = alpha * (3 - i) / 5;
            int x = w - (i + 1) * size / 3;
            graphics.m_280509_(x, 0, x + size / 3, h, (a << 24));
        }
    }

    private static void renderLetterbox(GuiGraphics graphics, int w, int h) {
        float progress = CutsceneManager.getLetterboxProgress();
        if (progress <= 0.01f) return;

        // Each bar reaches 10% of h at full progress, for example 48 pixels when h is 480; the
        // 2-pixel gold lines sit on the inner edge of each bar.
        int barHeight = (int)(h * 0.1f * progress);

        // Black bars
        graphics.m_280509_(0, 0, w, barHeight, 0xFF000000);
        graphics.m_280509_(0, barHeight - 2, w, barHeight, 0xFFDAA520); // Gold edge

        graphics.m_280509_(0, h - barHeight, w, h, 0xFF000000);
        graphics.m_280509_(0, h - barHeight, w, h - barHeight + 2, 0xFFDAA520); // Gold edge
    }
}
