// Stand-in for net.minecraft.world.item.ItemStack (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;
    private CompoundTag tag;
    private Component hoverName;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }

    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.AIR || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void setCount(int n) { count = n; }
    public void m_41769_(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public boolean m_150930_(Item i) { return m_41720_() == i; }
    public int m_41741_() { return m_41720_().getMaxStackSize(); }
    public boolean isStackable() { return m_41741_() > 1; }

    public ItemStack m_41777_() { return m_41619_() ? f_41583_ : copyWithCount(count); }
    public ItemStack copyWithCount(int n) {
        if (item == null) return f_41583_;
        ItemStack s = new ItemStack(item, n);
        s.tag = tag == null ? null : tag.copy();
        s.hoverName = hoverName;
        s.enchantments.putAll(enchantments);
        return s;
    }
    public ItemStack split(int n) {
        int k = Math.min(n, m_41613_());
        ItemStack s = copyWithCount(k);
        m_41774_(k);
        return k == 0 ? f_41583_ : s;
    }

    public boolean m_41782_() { return !m_41619_() && tag != null; }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }

    public ItemStack m_41714_(Component name) { hoverName = name; return this; }
    /**
     * Null for an unnamed stack, whereas Minecraft returns the item's own name.
     */
    public Component getHoverName() { return hoverName; }

    public void m_41663_(Enchantment e, int level) { if (this != f_41583_) enchantments.put(e, level); }
    public Map<Enchantment, Integer> getEnchantments() { return enchantments; }

    /**
     * Enchantments and hover name sit outside the tag here, so they are compared separately; in
     * Minecraft both live in the tag.
     */
    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        if (a.m_41720_() != b.m_41720_()) return false;
        if (a.m_41619_() && b.m_41619_()) return true;
        return Objects.equals(a.tag, b.tag) && a.enchantments.equals(b.enchantments)
                && Objects.equals(a.hoverName == null ? null : a.hoverName.getString(), b.hoverName == null ? null : b.hoverName.getString());
    }
    public static boolean matches(ItemStack a, ItemStack b) {
        return a.m_41613_() == b.m_41613_() && isSameItemSameTags(a, b);
    }
}
