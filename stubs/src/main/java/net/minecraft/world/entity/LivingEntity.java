// Stand-in for net.minecraft.world.entity.LivingEntity (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    public final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health, lastHurt;
    private LivingEntity lastHurtByMob;
    public int invulnerableTime, deathTime;
    public float yBodyRot, yHeadRot, f_20900_, f_20902_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier s = DefaultAttributes.getSupplier(type);
        for (Attribute a : s.attributes()) attributes.put(a, new AttributeInstance(s.getBaseValue(a)));
        health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute a) { return attributes.get(a); }
    /**
     * A missing attribute falls back to its default value here, where Minecraft throws.
     */
    private double attr(Attribute a) { AttributeInstance i = attributes.get(a); return i == null ? a.getDefaultValue() : i.getValue(); }
    public float m_21223_() { return health; }
    public float m_21233_() { return (float) attr(Attributes.f_22276_); }
    public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); }
    public void m_5634_(float f) { if (health > 0) m_21153_(health + f); }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
    public LivingEntity m_21188_() { return lastHurtByMob; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Posts only LivingDamageEvent; no attack or hurt event fires and armor, resistance and
        // absorption never lower the amount, unlike Forge.
        if (level.f_46443_ || isRemoved() || isInvulnerable() || health <= 0) return false;
        boolean fresh = invulnerableTime <= 10;
        if (!fresh && amount <= lastHurt) return false;
        float dealt = fresh ? amount : amount - lastHurt;
        lastHurt = amount;
        if (fresh) invulnerableTime = 20;
        LivingDamageEvent ev = new LivingDamageEvent(this, source, dealt);
        if (!MinecraftForge.EVENT_BUS.post(ev) && ev.getAmount() > 0) m_21153_(health - ev.getAmount());
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity l) lastHurtByMob = l;
        if (fresh) {
            f_19864_ = true;
            if (attacker != null) m_147240_(0.4, attacker.m_20185_() - x, attacker.m_20189_() - z);
        }
        if (health <= 0) m_6667_(source);
        return true;
    }

    public void m_147240_(double strength, double rx, double rz) {
        LivingKnockBackEvent ev = new LivingKnockBackEvent(this, (float) strength, rx, rz);
        if (MinecraftForge.EVENT_BUS.post(ev)) return;
        strength = ev.getStrength() * (1.0 - attr(Attributes.f_22278_));
        rx = ev.getRatioX(); rz = ev.getRatioZ();
        double len = Math.sqrt(rx * rx + rz * rz);
        if (strength <= 0 || len < 1.0E-7) return;
        f_19812_ = true;
        Vec3 v = m_20184_();
        // Adds the upward push even off the ground, whereas Minecraft keeps vertical speed
        // unchanged for an airborne entity.
        m_20334_(v.x / 2 - rx / len * strength, Math.min(0.4, v.f_82480_ / 2 + strength), v.z / 2 - rz / len * strength);
    }

    /**
     * Empty: Minecraft would post LivingDeathEvent and drop loot.
     */
    public void m_6667_(DamageSource source) { }

    /**
     * Replaces the stored instance and always returns true; Minecraft merges into the old instance
     * and reports whether anything changed.
     */
    public boolean m_7292_(MobEffectInstance e) {
        MobEffectInstance old = effects.get(e.getEffect());
        if (old == null || e.getAmplifier() > old.getAmplifier() || e.getAmplifier() == old.getAmplifier() && e.getDuration() > old.getDuration())
            effects.put(e.getEffect(), e);
        return true;
    }

    public ItemStack getItemBySlot(EquipmentSlot s) { return equipment.getOrDefault(s, ItemStack.f_41583_); }
    public void setItemSlot(EquipmentSlot s, ItemStack stack) { equipment.put(s, stack); }
    public ItemStack m_21205_() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack m_21120_(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

    public MobType m_6336_() { return MobType.UNDEFINED; }
    public boolean m_21222_() { return m_6336_() == MobType.f_21641_; }
    public boolean m_6162_() { return false; }
    public void m_5618_(float f) { yBodyRot = f; }
    public void m_5616_(float f) { yHeadRot = f; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (invulnerableTime > 0) invulnerableTime--;
        effects.values().removeIf(e -> !e.tick());
        if (health <= 0 && ++deathTime >= 20 && !(this instanceof Player)) m_146870_();
    }
}
