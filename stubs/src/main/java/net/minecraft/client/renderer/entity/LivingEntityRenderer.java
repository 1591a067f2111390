// Stand-in for net.minecraft.client.renderer.entity.LivingEntityRenderer (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    public final M model;
    /** Plain: pose scale {x, y, z} the model was last drawn at. */
    public float[] lastModelScale;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, shadowRadius);
        this.model = model;
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {}

    /**
     * Only the scale hook runs here and its result is recorded. The game also rotates the pose and
     * draws the model and its layers.
     */
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        poseStack.pushPose();
        m_7546_(entity, poseStack, partialTick);
        lastModelScale = new float[]{poseStack.scaleX(), poseStack.scaleY(), poseStack.scaleZ()};
        poseStack.popPose();
        super.m_7392_(entity, yaw, partialTick, poseStack, buffers, light);
    }
}
