// Stand-in for net.minecraft.core.Direction (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.core;

public enum Direction { UP, NORTH, SOUTH, WEST, EAST }
