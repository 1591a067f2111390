// Stand-in for net.minecraft.world.item.enchantment.EnchantmentHelper (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment e, ItemStack stack) {
        return stack.m_41619_() ? 0 : stack.getEnchantments().getOrDefault(e, 0);
    }
}
