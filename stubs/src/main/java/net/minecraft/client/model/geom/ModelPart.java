// Stand-in for net.minecraft.client.model.geom.ModelPart (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.client.model.geom;

/** A baked model root; the host keeps only the layer it was baked from. */
public record ModelPart(ModelLayerLocation layer) {}
