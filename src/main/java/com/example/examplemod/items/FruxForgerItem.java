/*
 * A sword item that passes its tier, attack damage modifier, attack speed modifier and properties
 * unchanged to SwordItem, and adds its own lines to the tooltip list after the parent's entries.
 */
package com.example.examplemod.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class FruxForgerItem extends SwordItem {
    
    public FruxForgerItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Item.Properties properties) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
    }
    
    /**
     * The parent's entries stay first. Six entries follow: a Component.m_237119_() entry, two
     * descriptive lines, another m_237119_() entry and a final hint line. Each text line carries
     * both a § colour code in its string and a ChatFormatting colour.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237113_("§6✦ Enchantler Exclusive ✦").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237113_("§7The only weapon worthy of the").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("§dEnchantler §7enchantment").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237113_("§8Defeat the Zombie King to obtain it!").m_130940_(ChatFormatting.DARK_GRAY));
    }
    
    /**
     * Returns the parent's result without changing it.
     */
    @Override
    public boolean m_5812_(ItemStack stack) {
        return super.m_5812_(stack);
    }
}
