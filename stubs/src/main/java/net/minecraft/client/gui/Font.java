// Stand-in for net.minecraft.client.gui.Font (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Fixed-width font: every visible character is 6px wide; "§x" formatting codes take no room. */
public class Font {
    public static final int CHAR_WIDTH = 6;
    public int m_92895_(String text) { return text == null ? 0 : visible(text).length() * CHAR_WIDTH; }
    public int m_92852_(Component text) { return text == null ? 0 : m_92895_(text.getString()); }
    public static String visible(String text) { return text.replaceAll("§.?", ""); }
}
