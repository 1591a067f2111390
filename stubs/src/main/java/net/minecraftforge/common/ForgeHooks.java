// Stand-in for net.minecraftforge.common.ForgeHooks (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.common;

import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.ForgeRegistries;

public class ForgeHooks {
    private static final Map<String, Integer> FUEL = Map.of("minecraft:coal", 1600);

    private static String id(ItemStack stack) { return String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())); }

    public static int getBurnTime(ItemStack stack, RecipeType<?> recipeType) {
        return stack.m_41619_() ? 0 : FUEL.getOrDefault(id(stack), 0);
    }

    public static ItemStack getCraftingRemainingItem(ItemStack stack) {
        Item bucket = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:bucket"));
        return !stack.m_41619_() && bucket != null && id(stack).equals("minecraft:lava_bucket") ? new ItemStack(bucket) : ItemStack.f_41583_;
    }
}
