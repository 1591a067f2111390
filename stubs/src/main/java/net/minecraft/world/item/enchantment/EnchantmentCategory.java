// Stand-in for net.minecraft.world.item.enchantment.EnchantmentCategory (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.item.enchantment;

public enum EnchantmentCategory { WEAPON }
