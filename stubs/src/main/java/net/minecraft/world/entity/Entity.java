// Stand-in for net.minecraft.world.entity.Entity (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger IDS = new AtomicInteger();
    protected final EntityType<?> type;
    protected final Level level;
    protected int id = IDS.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected double x, y, z;
    private Vec3 delta = new Vec3(0, 0, 0);
    private float yRot, xRot;
    public float f_19859_, f_19860_;
    public boolean f_19812_, f_19864_;
    public int f_19797_;
    private Component customName;
    private boolean customNameVisible, invulnerable, silent, removed;
    private int fireTicks;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public Level m_9236_() { return level; }
    public MinecraftServer m_20194_() { return level.m_7654_(); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_6027_(double x, double y, double z) { m_6034_(x, y, z); }
    public void m_6021_(double x, double y, double z) { m_6027_(x, y, z); }
    public Vec3 m_20184_() { return delta; }
    public void m_20256_(Vec3 v) { delta = v; }
    public void m_20334_(double dx, double dy, double dz) { delta = new Vec3(dx, dy, dz); }
    public float m_146908_() { return yRot; }
    public void m_146922_(float f) { yRot = f; }
    public float m_146909_() { return xRot; }
    public void m_146926_(float f) { xRot = f; }
    public float m_20192_() { return type.height * 0.85F; }
    public AABB m_20191_() { double w = type.width / 2; return new AABB(x - w, y, z - w, x + w, y + type.height, z + w); }
    public float m_20270_(Entity o) { double dx = x - o.x, dy = y - o.y, dz = z - o.z; return (float) Math.sqrt(dx * dx + dy * dy + dz * dz); }

    public void m_6593_(Component name) { customName = name; }
    public Component m_7770_() { return customName; }
    public void m_20340_(boolean b) { customNameVisible = b; }
    public boolean m_6084_() { return !removed; }
    public void m_146870_() { removed = true; }
    public boolean isRemoved() { return removed; }
    public void m_20331_(boolean b) { invulnerable = b; }
    public boolean isInvulnerable() { return invulnerable; }
    public void m_20254_(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }
    public int getRemainingFireTicks() { return fireTicks; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public void m_213846_(Component message) { }

    public void m_8119_() {
        // Only counts fire down, hurting every 20 ticks on the server; unlike Minecraft, water
        // never puts the fire out here.
        if (fireTicks > 0 && fireTicks-- % 20 == 0 && !level.f_46443_) m_6469_(level.m_269111_().onFire(), 1.0F);
    }

    /**
     * Writes only the invulnerable, silent and fire fields plus subclass extras; Minecraft also
     * saves position, motion, rotation and UUID.
     */
    public CompoundTag m_20223_(CompoundTag tag) {
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128379_("Silent", silent);
        tag.m_128405_("Fire", fireTicks);
        saveExtra(tag);
        return tag;
    }
    /**
     * Restores just those fields, so position and UUID stay as they were, unlike Minecraft's load.
     */
    public void m_20258_(CompoundTag tag) {
        invulnerable = tag.m_128471_("Invulnerable");
        silent = tag.m_128471_("Silent");
        fireTicks = tag.m_128451_("Fire");
        loadExtra(tag);
    }
    protected void saveExtra(CompoundTag tag) { }
    protected void loadExtra(CompoundTag tag) { }
}
