// Stand-in for net.minecraftforge.common.capabilities.Capability (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.common.capabilities;

public final class Capability<T> {}
