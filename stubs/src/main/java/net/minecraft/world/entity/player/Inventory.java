// Stand-in for net.minecraft.world.entity.player.Inventory (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player f_35978_;
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public ItemStack offhand = ItemStack.f_41583_;
    public int selected;

    public Inventory(Player player) { f_35978_ = player; }

    /**
     * Counts only the 36 main slots; Minecraft's inventory also holds armor and offhand, 41 slots
     * in all.
     */
    @Override public int m_6643_() { return items.size(); }
    @Override public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_; }
    @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }

    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int max = Math.min(stack.m_41741_(), getMaxStackSize());
        List<ItemStack> order = new ArrayList<>(List.of(items.get(selected), offhand));
        for (int i = 0; i < items.size(); i++) if (i != selected) order.add(items.get(i));
        for (ItemStack s : order) {
            if (stack.m_41619_()) break;
            if (!s.m_41619_() && ItemStack.isSameItemSameTags(s, stack)) stack.m_41774_(fill(s, stack, max));
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                ItemStack n = stack.copyWithCount(0);
                items.set(i, n);
                stack.m_41774_(fill(n, stack, max));
            }
        }
        return stack.m_41619_();
    }

    private static int fill(ItemStack into, ItemStack from, int max) {
        int n = Math.max(0, Math.min(from.m_41613_(), max - into.m_41613_()));
        into.m_41769_(n);
        return n;
    }

    public void tick() {
        for (int i = 0; i < items.size(); i++) {
            ItemStack s = items.get(i);
            // Ticks main slots only; Minecraft also ticks armor and offhand stacks.
            if (!s.m_41619_()) s.m_41720_().m_6883_(s, f_35978_.m_9236_(), f_35978_, i, i == selected);
        }
    }
}
