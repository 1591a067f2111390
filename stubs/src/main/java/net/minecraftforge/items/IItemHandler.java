// Stand-in for net.minecraftforge.items.IItemHandler (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

/**
 * Has no insertItem or extractItem, unlike the host interface.
 */
public interface IItemHandler {
    int getSlots();
    ItemStack getStackInSlot(int slot);
    int getSlotLimit(int slot);
    boolean isItemValid(int slot, ItemStack stack);
}
