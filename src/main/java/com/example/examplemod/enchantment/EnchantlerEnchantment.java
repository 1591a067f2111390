package com.example.examplemod.enchantment;

import com.example.examplemod.items.FruxForgerItem;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Enchantler - a weapon enchantment whose random effects are applied in ModEvents
 */
public class EnchantlerEnchantment extends Enchantment {

    public EnchantlerEnchantment() {
        super(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.WEAPON, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    // Enchantler can ONLY be applied to FruxForger
    @Override
    public boolean m_6081_(ItemStack stack) {
        return stack.m_41720_() instanceof FruxForgerItem;
    }
}
