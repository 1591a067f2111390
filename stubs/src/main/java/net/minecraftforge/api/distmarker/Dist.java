// Stand-in for net.minecraftforge.api.distmarker.Dist (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
