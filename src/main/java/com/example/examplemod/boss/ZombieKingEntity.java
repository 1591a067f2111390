/*
 * A boss zombie that is tied to one player by UUID. The two-argument constructor sets its name,
 * attributes and target, and the four-argument one then restores a saved health value and troop
 * flag. Each server tick it reports its health and troop flag to BossArenaManager and turns back
 * to its bound player. It also spawns 25 weak troops once health falls to half, fires a
 * close-range blast every 200 ticks and regains 1 health every 100 ticks. On death it plays a
 * sound and, after a 60-tick countdown driven through the server executor and
 * ModEvents.runAtTickEnd, reports the defeat to BossArenaManager; storedHealth and
 * hasSpawnedTroops mirror the four-argument constructor's parameters.
 */
package com.example.examplemod.boss;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.events.ModEvents;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ZombieKingEntity extends Zombie {

    /**
     * Looked up in the level on each server tick and on death, so the boss keeps chasing this
     * player rather than whoever is nearest; only the player-taking constructors set it.
     */
    private UUID targetPlayerUUID;
    /**
     * Makes the troop wave happen once; it stays true even if regeneration lifts health back above
     * half.
     */
    private boolean hasSpawnedTroops = false;
    private int attackCooldown = 0;
    /**
     * Counts server ticks while the bound player is present and alive; it is reset to 0 when the
     * special attack fires.
     */
    private int specialAttackTimer = 0;
    /**
     * Holds 200 until the first server tick, or the value given to the four-argument constructor,
     * then tracks current health every tick.
     */
    private float storedHealth = 200.0f;

    public ZombieKingEntity(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    /**
     * Sets the same six attribute base values as the builder below, directly on this instance.
     */
    public ZombieKingEntity(Level level, Player targetPlayer) {
        this(ExampleMod.ZOMBIE_KING.get(), level);
        this.targetPlayerUUID = targetPlayer.m_20148_();

        // Basic Setup
        this.m_6593_(Component.m_237113_("§4§lZombie King"));
        this.m_20340_(true);

        // 200 HP
        this.m_21051_(Attributes.f_22276_).m_22100_(200.0D);
        // Health is set only after the maximum-health base is raised to 200, so the value is not
        // capped at the lower inherited default.
        this.m_21153_(200.0f);

        // Strong damage
        this.m_21051_(Attributes.f_22281_).m_22100_(15.0D); // 7.5 hearts

        // Movement speed
        this.m_21051_(Attributes.f_22279_).m_22100_(0.28D);

        // Knockback resistance
        this.m_21051_(Attributes.f_22278_).m_22100_(1.0D);

        // Armor
        this.m_21051_(Attributes.f_22284_).m_22100_(10.0D);

        // Attack knockback
        this.m_21051_(Attributes.f_22282_).m_22100_(3.0D);

        this.m_21530_();
        this.m_6710_(targetPlayer);
    }

    /**
     * The two-argument constructor runs first, so health starts at 200 and is then replaced;
     * passing spawnedTroops as true prevents a second troop wave.
     */
    public ZombieKingEntity(Level level, Player targetPlayer, float health, boolean spawnedTroops) {
        this(level, targetPlayer);
        this.storedHealth = health;
        this.m_21153_(health);
        this.hasSpawnedTroops = spawnedTroops;
    }

    /**
     * Builds on Zombie's attribute builder and overrides six of its defaults with the same values
     * the two-argument constructor applies.
     */
    public static AttributeSupplier.Builder m_34328_() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 200.0D)
                .m_22268_(Attributes.f_22281_, 15.0D)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22284_, 10.0D)
                .m_22268_(Attributes.f_22282_, 3.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(5, new MoveTowardsRestrictionGoal(this, 1.0D));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));

        // This goal may pick any nearby player, but tick resets the target to the bound player on
        // every server tick.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Client copies stop here, and the ServerLevel cast below depends on this check.
        if (this.m_9236_().f_46443_) return;

        ServerLevel serverLevel = (ServerLevel) this.m_9236_();

        this.storedHealth = this.m_21223_();
        // Sent before the player checks, so BossArenaManager keeps receiving health even while the
        // bound player is missing or dead.
        BossArenaManager.updateBossState(targetPlayerUUID, this.m_21223_(), hasSpawnedTroops);

        // Get player
        Player target = serverLevel.m_46003_(targetPlayerUUID);
        // While the player is absent from this level or dead, the troop check, the special-attack
        // timer and regeneration all pause.
        if (target == null) return;
        if (!target.m_6084_()) return;

        // Keep following player
        if (this.m_5448_() == null || this.m_5448_() != target) {
            this.m_6710_(target);
        }

        // For example, 100 of 200 gives 0.5, which triggers the troop wave below.
        float healthPercent = this.m_21223_() / this.m_21233_();

        // Spawn troops at 50% health
        if (!hasSpawnedTroops && healthPercent <= 0.5f) {
            spawnTroops(serverLevel, target);
            hasSpawnedTroops = true;
        }

        // Special attacks every 10 seconds
        specialAttackTimer++;
        if (specialAttackTimer >= 200) { // 10 seconds
            specialAttackTimer = 0;
            performSpecialAttack(serverLevel, target);
        }

        // Regenerate health slowly
        if (this.f_19797_ % 100 == 0 && this.m_21223_() < this.m_21233_()) {
            this.m_5634_(1.0F);
        }
    }

    public UUID getTargetPlayerUUID() {
        return targetPlayerUUID;
    }

    public float getStoredHealth() {
        return storedHealth;
    }

    public boolean hasSpawnedTroops() {
        return hasSpawnedTroops;
    }

    /**
     * Places troops on a ring 5 to 15 blocks out at the boss's own height; for example, angle π/2
     * with distance 10 leaves x unchanged and adds 10 to z.
     */
    private void spawnTroops(ServerLevel level, Player target) {
        if (target instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_213846_(Component.m_237113_("§c§lZombie King: §fYou think you can defeat me? TROOPS, ATTACK!"));
        }

        // Play a sound
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_11868_, SoundSource.HOSTILE, 2.0F, 0.5F);

        // Spawn 25 zombie troops around the boss
        for (int i = 0; i < 25; i++) {
            Zombie troop = EntityType.f_20501_.m_20615_(level);
            // A null result skips that iteration, so fewer than 25 troops can appear.
            if (troop != null) {
                double angle = (Math.random() * Math.PI * 2);
                double distance = 5.0 + Math.random() * 10.0;
                double x = this.m_20185_() + Math.cos(angle) * distance;
                double z = this.m_20189_() + Math.sin(angle) * distance;

                troop.m_6034_(x, this.m_20186_(), z);
                troop.m_6593_(Component.m_237113_("§7Troop"));
                troop.m_20340_(true);
                troop.m_6710_(target);

                // Weak troops
                troop.m_21051_(Attributes.f_22276_).m_22100_(20.0D);
                troop.m_21153_(20.0f);
                troop.m_21051_(Attributes.f_22281_).m_22100_(4.0D);

                level.m_7967_(troop);
            }
        }
    }

    /**
     * Does nothing beyond 8 blocks; inside that range it deals 6 damage, pushes the player away
     * from the boss, plays a sound and sends a chat line.
     */
    private void performSpecialAttack(ServerLevel level, Player target) {
        double distance = this.m_20270_(target);

        if (distance < 8.0) {
            target.m_6469_(level.m_269111_().m_269333_(this), 6.0f);

            double dx = target.m_20185_() - this.m_20185_();
            double dz = target.m_20189_() - this.m_20189_();
            double dist = Math.sqrt(dx * dx + dz * dz);
            // When the player stands straight above or below the boss, dist is 0; skipping the
            // division avoids NaN, and dx and dz stay 0.
            if (dist > 0) {
                dx /= dist;
                dz /= dist;
            }

            // The vector is negated because this knockback call pushes opposite to the direction
            // it is given, so the player is moved away from the boss.
            target.m_147240_(2.0, -dx, -dz);
            target.f_19864_ = true;

            // Play a sound
            level.m_5594_(null, this.m_20183_(), SoundEvents.f_11913_, SoundSource.HOSTILE, 1.0F, 0.8F);

            if (target instanceof ServerPlayer serverPlayer) {
                serverPlayer.m_213846_(Component.m_237113_("§c§lZombie King: §fFEEL MY POWER!"));
            }
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);

        if (this.m_9236_().f_46443_) return;

        ServerLevel serverLevel = (ServerLevel) this.m_9236_();
        Player target = serverLevel.m_46003_(targetPlayerUUID);

        // The sound and the defeat callback happen only if the bound player is found in this level
        // as a ServerPlayer.
        if (target instanceof ServerPlayer serverPlayer) {
            // Play a sound
            serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_12496_, SoundSource.MASTER, 2.0F, 1.0F);
            
            scheduleTask(serverLevel, () -> {
                BossArenaManager.onBossDefeated(serverPlayer);
            }, 60);
        }
    }

    /**
     * The first run goes through the server executor, and each later run is re-queued through
     * ModEvents.runAtTickEnd. A delay of 60 gives 60 decrements, and the action runs on the 61st
     * call. The one-element array holds a counter that the anonymous class can change. If the
     * server becomes null mid-countdown, the chain stops and the action never runs.
     */
    private void scheduleTask(ServerLevel level, Runnable action, int delayTicks) {
        if (level.m_7654_() == null) return;

        final int[] ticksRemaining = {delayTicks};
        level.m_7654_().execute(new Runnable() {
            @Override
            public void run() {
                if (ticksRemaining[0] > 0) {
                    ticksRemaining[0]--;
                    if (level.m_7654_() != null) {
                        ModEvents.runAtTickEnd(level.m_7654_(), this);
                    }
                } else {
                    action.run();
                }
            }
        });
    }

    @Override
    protected boolean m_5884_() {
        return false;
    }

    @Override
    public boolean m_6162_() {
        return false;
    }

    @Override
    protected boolean m_7593_() {
        return false;
    }
}
