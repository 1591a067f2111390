// Stand-in for net.minecraft.world.item.Item (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final int maxStackSize;

    public Item(Properties properties) { maxStackSize = properties.maxStackSize; }

    public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }
    public int getMaxStackSize() { return maxStackSize; }

    @Override public Item m_5456_() { return this; }
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { }
    /**
     * Always passes here; the real Item starts eating when the item is edible.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.m_21120_(hand)); }
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { }
    public boolean m_5812_(ItemStack stack) { return !stack.getEnchantments().isEmpty(); }

    public static class Properties {
        int maxStackSize = 64;

        public Properties m_41487_(int n) { maxStackSize = n; return this; }
    }
}
