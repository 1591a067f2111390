// Stand-in for net.minecraftforge.eventbus.api.EventPriority (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGHEST, NORMAL }
