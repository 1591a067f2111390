// Stand-in for net.minecraft.nbt.Tag (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.nbt;

public interface Tag {
    /** Plain: deep copy. */
    Tag copy();
}
