// Stand-in for net.minecraft.network.chat.Component (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.network.chat;

public interface Component {
    /** The text (withStyle does not change it). */
    String getString();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }
    static MutableComponent m_237119_() { return new MutableComponent(""); }
}
