// Stand-in for net.minecraftforge.items.SlotItemHandler (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler handler;
    private final int index;

    public SlotItemHandler(IItemHandler handler, int index, int x, int y) {
        super(new SimpleContainer(0), index, x, y);
        this.handler = handler;
        this.index = index;
    }

    @Override public boolean m_5857_(ItemStack stack) { return !stack.m_41619_() && handler.isItemValid(index, stack); }

    @Override public ItemStack m_7993_() { return handler.getStackInSlot(index); }

    /**
     * Casts to ItemStackHandler, where the host needs only IItemHandlerModifiable, so other
     * handlers fail here.
     */
    @Override public void m_5852_(ItemStack stack) { ((ItemStackHandler) handler).setStackInSlot(index, stack); }

    /** The handler reports its own changes (onContentsChanged). */
    @Override public void m_6654_() {}

    @Override public int getMaxStackSize() { return handler.getSlotLimit(index); }
}
