// Stand-in for net.minecraft.ChatFormatting (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft;

public enum ChatFormatting { DARK_GRAY, GRAY, GOLD }
