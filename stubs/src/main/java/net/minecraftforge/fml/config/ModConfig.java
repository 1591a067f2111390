// Stand-in for net.minecraftforge.fml.config.ModConfig (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON }
}
