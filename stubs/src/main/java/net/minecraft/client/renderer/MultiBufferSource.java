// Stand-in for net.minecraft.client.renderer.MultiBufferSource (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.client.renderer;

public interface MultiBufferSource {}
