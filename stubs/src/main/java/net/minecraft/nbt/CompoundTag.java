// Stand-in for net.minecraft.nbt.CompoundTag (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.nbt;

import java.util.*;

/** Values kept as Java values (Integer, Boolean, String) or tags; missing keys read as 0/false/""/empty. */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Values stored by the other puts come back as null here, while the game returns whatever tag
     * was replaced.
     */
    public Tag m_128365_(String key, Tag tag) { return values.put(key, tag) instanceof Tag t ? t : null; }
    public void m_128379_(String key, boolean v) { values.put(key, v); }
    public void m_128405_(String key, int v) { values.put(key, v); }
    public int m_128451_(String key) { Object v = values.get(key); return v instanceof Integer i ? i : v instanceof Boolean b && b ? 1 : 0; }
    public boolean m_128471_(String key) { return m_128451_(key) != 0; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    /** Plain members. */
    public void putString(String key, String v) { values.put(key, v); }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }

    @Override public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        values.forEach((k, v) -> c.values.put(k, v instanceof Tag t ? t.copy() : v));
        return c;
    }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
