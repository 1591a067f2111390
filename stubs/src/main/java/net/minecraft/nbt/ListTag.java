// Stand-in for net.minecraft.nbt.ListTag (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.nbt;

import java.util.ArrayList;

/** Plain list members: add, get, size. */
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override public ListTag copy() { ListTag l = new ListTag(); forEach(t -> l.add(t.copy())); return l; }
}
