// Stand-in for net.minecraft.client.MouseHandler (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.client;

public class MouseHandler {
    private boolean grabbed;
    private int releaseCalls;
    public void grabMouse() { grabbed = true; }
    public void m_91602_() { grabbed = false; releaseCalls++; }
    public boolean isMouseGrabbed() { return grabbed; }
}
