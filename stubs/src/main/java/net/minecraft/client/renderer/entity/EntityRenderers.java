// Stand-in for net.minecraft.client.renderer.entity.EntityRenderers (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    private EntityRenderers() {}

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /** Plain: builds the renderer registered for a type (null when none is registered). */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> create(EntityType<T> type) {
        EntityRendererProvider<T> p = (EntityRendererProvider<T>) PROVIDERS.get(type);
        return p == null ? null : p.create(new EntityRendererProvider.Context());
    }
}
