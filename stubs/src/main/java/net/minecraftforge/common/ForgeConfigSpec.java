// Stand-in for net.minecraftforge.common.ForgeConfigSpec (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }
}
