// Stand-in for net.minecraft.world.inventory.AbstractContainerMenu (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final List<ContainerData> data = new ArrayList<>();
    public final MenuType<?> menuType;
    public final int containerId;
    public AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }

    public MenuType<?> getType() { return menuType; }
    protected Slot m_38897_(Slot slot) { slot.index = f_38839_.size(); f_38839_.add(slot); return slot; }
    protected void m_38884_(ContainerData d) { data.add(d); }

    public abstract ItemStack m_7648_(Player player, int index);
    public abstract boolean m_6875_(Player player);

    public static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> {
            double dx = player.m_20185_() - pos.m_123341_() - 0.5, dy = player.m_20186_() - pos.m_123342_() - 0.5, dz = player.m_20189_() - pos.m_123343_() - 0.5;
            return level.m_8055_(pos).m_60713_(block) && dx * dx + dy * dy + dz * dz <= 64.0;
        }).orElse(true);
    }

    /**
     * Copies changed slots and data values straight into the remote menu, and does nothing without
     * one; Minecraft sends them through a synchronizer instead.
     */
    public void broadcastChanges() {
        if (remote == null) return;
        for (int i = 0; i < f_38839_.size() && i < remote.f_38839_.size(); i++) {
            ItemStack s = f_38839_.get(i).m_7993_();
            Slot r = remote.f_38839_.get(i);
            if (!ItemStack.matches(s, r.m_7993_())) r.m_5852_(s.m_41777_());
        }
        for (int k = 0; k < data.size() && k < remote.data.size(); k++)
            for (int i = 0; i < data.get(k).m_6499_() && i < remote.data.get(k).m_6499_(); i++)
                remote.data.get(k).m_8050_(i, data.get(k).m_6413_(i));
    }

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack in = slot.m_7993_();
                if (in.m_41619_() || !ItemStack.isSameItemSameTags(stack, in)) continue;
                int max = Math.min(slot.getMaxStackSize(), stack.m_41741_());
                int total = in.m_41613_() + stack.m_41613_();
                if (total <= max) { stack.setCount(0); in.setCount(total); slot.m_6654_(); moved = true; }
                else if (in.m_41613_() < max) { stack.m_41774_(max - in.m_41613_()); in.setCount(max); slot.m_6654_(); moved = true; }
            }
        }
        if (!stack.m_41619_()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.split(Math.min(stack.m_41613_(), slot.getMaxStackSize(stack))));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }
}
