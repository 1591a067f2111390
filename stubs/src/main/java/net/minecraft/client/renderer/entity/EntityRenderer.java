// Stand-in for net.minecraft.client.renderer.entity.EntityRenderer (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    public final float shadowRadius;
    protected EntityRenderer(EntityRendererProvider.Context context, float shadowRadius) { this.shadowRadius = shadowRadius; }
    public abstract ResourceLocation m_5478_(T entity);
    /**
     * This draws nothing, while the game's version draws the name tag when one should show.
     */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {}
}
