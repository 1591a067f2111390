// Stand-in for net.minecraft.resources.ResourceKey (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.resources;

/** Plain: new ResourceKey<>(registry name, entry name), e.g. (creative_mode_tab, combat); equal by value. */
public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {}
