// Stand-in for net.minecraftforge.common.ForgeHooks (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.common;

import java.util.Map;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.ForgeRegistries;

public class ForgeHooks {
    private static final Map<String, Integer> FUEL = Map.of("minecraft:coal", 1600);

    private static String id(ItemStack stack) { return String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())); }

    public static int getBurnTime(ItemStack stack, RecipeType<?> recipeType) {
        return stack.m_41619_() ? 0 : FUEL.getOrDefault(id(stack), 0);
    }

    /** What a burnt fuel leaves behind: none of the stand-in's fuels (coal) leaves anything. */
    public static ItemStack getCraftingRemainingItem(ItemStack stack) {
        return ItemStack.f_41583_;
    }
}
