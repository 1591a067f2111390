// Stand-in for net.minecraft.network.chat.MutableComponent (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    /** Plain: the formatting given by withStyle, or null. */
    public ChatFormatting style;

    MutableComponent(String text) { this.text = text; }
    public MutableComponent m_130940_(ChatFormatting f) { style = f; return this; }
    @Override public String getString() { return text; }
    @Override public String toString() { return text; }
}
