// Stand-in for net.minecraftforge.event.BuildCreativeModeTabContentsEvent (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.event;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    /**
     * A plain list, where Forge keeps stacks mapped to their tab visibility.
     */
    private final List<ItemStack> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) { this.tabKey = tabKey; }

    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }

    public void accept(Supplier<? extends ItemLike> item) { accept(item.get()); }

    public void accept(ItemLike item) { entries.add(new ItemStack(item)); }

    /** Plain: what the listeners put in the tab. */
    public List<ItemStack> getEntries() { return entries; }
}
