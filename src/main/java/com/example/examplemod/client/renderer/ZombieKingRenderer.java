/*
 * Draws the Zombie King with the standard zombie model and texture, plus a slow pulsing resize.
 * Each frame the scale hook multiplies the pose stack by a factor derived from the entity's tick
 * count.
 */
package com.example.examplemod.client.renderer;

import com.example.examplemod.boss.ZombieKingEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Renderer for the Zombie King boss
 * Uses vanilla zombie model with a subtle breathing scale effect
 */
public class ZombieKingRenderer extends MobRenderer<ZombieKingEntity, ZombieModel<ZombieKingEntity>> {

    /**
     * No namespace is given, so this resolves under the default minecraft namespace.
     */
    private static final ResourceLocation ZOMBIE_TEXTURE = new ResourceLocation("textures/entity/zombie/zombie.png");

    public ZombieKingRenderer(EntityRendererProvider.Context context) {
        // The trailing 1.8F is the shadow radius.
        super(context, new ZombieModel<>(context.m_174023_(ModelLayers.f_171223_)), 1.8F);
    }

    @Override
    public ResourceLocation m_5478_(ZombieKingEntity entity) {
        // Use vanilla zombie texture
        return ZOMBIE_TEXTURE;
    }

    @Override
    protected void m_7546_(ZombieKingEntity entity, PoseStack poseStack, float partialTickTime) {
        // Subtle breathing animation around normal size
        float breathe = 1.0F + Mth.m_14031_(entity.f_19797_ * 0.1F) * 0.02F;
        // The sine term swings the factor between 0.98 and 1.02, for example exactly 1.0 at tick
        // 0. All three axes use the same factor, so the model keeps its proportions.
        poseStack.m_85841_(breathe, breathe, breathe);
    }

    @Override
    public void m_7392_(ZombieKingEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
