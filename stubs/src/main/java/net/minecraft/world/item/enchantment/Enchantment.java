// Stand-in for net.minecraft.world.item.enchantment.Enchantment (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public abstract class Enchantment {
    public enum Rarity { RARE, VERY_RARE }

    public final Rarity rarity;
    public final EnchantmentCategory category;
    public final EquipmentSlot[] slots;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.rarity = rarity; this.category = category; this.slots = slots;
    }

    /**
     * Accepts any stack; Minecraft asks the category whether the item fits.
     */
    public boolean m_6081_(ItemStack stack) { return true; }
}
