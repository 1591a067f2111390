// Stand-in for net.minecraft.world.item.TooltipFlag (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;
    boolean isAdvanced();
}
