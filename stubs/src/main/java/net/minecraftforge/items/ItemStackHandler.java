// Stand-in for net.minecraftforge.items.ItemStackHandler (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.items;

import java.util.Arrays;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStackHandler implements IItemHandler {
    protected ItemStack[] stacks;

    public ItemStackHandler(int size) { setSize(size); }

    public void setSize(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    @Override public int getSlots() { return stacks.length; }

    @Override public ItemStack getStackInSlot(int slot) { return stacks[slot]; }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    @Override public int getSlotLimit(int slot) { return 64; }

    @Override public boolean isItemValid(int slot, ItemStack stack) { return true; }

    protected void onContentsChanged(int slot) {}

    /** Size, and Items: per non-empty slot (keyed by its number) the item id and Count. */
    public CompoundTag serializeNBT() {
        // The host writes Items as a list of full stack saves with a Slot byte; this keeps only id
        // and Count per slot number, so stack tags are lost.
        CompoundTag items = new CompoundTag(), nbt = new CompoundTag();
        for (int i = 0; i < stacks.length; i++) {
            if (stacks[i].m_41619_()) continue;
            CompoundTag one = new CompoundTag();
            one.putString("id", String.valueOf(ForgeRegistries.ITEMS.getKey(stacks[i].m_41720_())));
            one.m_128405_("Count", stacks[i].m_41613_());
            items.m_128365_(Integer.toString(i), one);
        }
        nbt.m_128365_("Items", items);
        nbt.m_128405_("Size", stacks.length);
        return nbt;
    }

    public void deserializeNBT(CompoundTag nbt) {
        setSize(nbt.m_128451_("Size") > 0 ? nbt.m_128451_("Size") : stacks.length);
        CompoundTag items = nbt.m_128469_("Items");
        for (int i = 0; i < stacks.length; i++) {
            CompoundTag one = items.m_128469_(Integer.toString(i));
            Item item = one.getString("id").isEmpty() ? null : ForgeRegistries.ITEMS.getValue(new ResourceLocation(one.getString("id")));
            if (item != null && one.m_128451_("Count") > 0) stacks[i] = new ItemStack(item, one.m_128451_("Count"));
        }
    }
}
