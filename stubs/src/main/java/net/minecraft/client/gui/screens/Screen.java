// Stand-in for net.minecraft.client.gui.screens.Screen (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;

    protected Screen(Component title) { this.f_96539_ = title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.font;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {}
    public void m_86600_() {}
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    /**
     * This fills one flat colour. The game draws a dark gradient over a world and a dirt texture
     * when there is no world.
     */
    public void m_280273_(GuiGraphics g) {
        g.m_280509_(0, 0, f_96543_, f_96544_, f_96541_ != null && f_96541_.f_91073_ != null ? 0xC8101010 : 0xFF3A2A1C);
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) { return false; }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && m_6913_()) { onClose(); return true; }
        return false;
    }

    public boolean m_7043_() { return true; }
    public boolean m_6913_() { return true; }
    public void onClose() { f_96541_.m_91152_(null); }
}
