// Stand-in for net.minecraft.world.item.CreativeModeTab (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.item;

public class CreativeModeTab { }
