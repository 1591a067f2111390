// Stand-in for com.mojang.blaze3d.platform.Window (Minecraft 1.20.1 / Forge 47 host).
package com.mojang.blaze3d.platform;

public class Window {
    private int width, height;
    public Window(int guiWidth, int guiHeight) { width = guiWidth; height = guiHeight; }
    public int m_85445_() { return width; }
    public int m_85446_() { return height; }
}
