// Stand-in for net.minecraft.sounds.SoundEvent (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.sounds;

public class SoundEvent {
    private final String name;
    /** Plain: a named sound. */
    public SoundEvent(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
