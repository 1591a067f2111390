/*
 * Tests the two weapon enchantments by hitting living targets directly. armed gives a logged-in
 * player a FruxForger with the chosen enchantments at level 1, spawn places targets at y 64, and
 * attack moves the player 2 blocks west of the target and deals HIT damage. Enchantler applies one
 * effect per hit, so hitUntilSeen keeps hitting fresh zombies and Spider targets until every
 * wanted effect and outcome has appeared. For each hit it parses the action-bar message with MSG
 * and checks damage, slowness, motion, fire, particles and damage to a neighbour against the
 * effect named. The other tests cover Crazy Strike's bolt, fire and launch, plus targets that
 * neither enchantment affects.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.regex.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class CombatTest {
    static final float HIT = 8F; // the FruxForger's attack damage
    /**
     * Group 1 is the effect name and group 3 is the outcome text. Group 2 is the level as a run of
     * I's, so its length is the level, for example II for level 2. The \S+ token before the name
     * is matched but not captured.
     */
    static final Pattern MSG = Pattern.compile("§d\\[Enchantler] §.\\S+ (.+?) (I+)§7 (.+)");

    /** Stands for a spider: a living entity whose mob type is ARTHROPOD. */
    static class Spider extends LivingEntity {
        static final EntityType<Spider> TYPE = EntityType.Builder.<Spider>m_20704_(Spider::new, MobCategory.MONSTER).m_20699_(1.4F, 0.9F).m_20712_("spider");
        Spider(EntityType<? extends Spider> type, Level level) { super(type, level); }
        /**
         * hitUntilSeen expects the Bane of Arthropods bonus and slowness only on targets of this
         * class.
         */
        @Override public MobType m_6336_() { return MobType.f_21642_; }
    }

    /**
     * Each enchantment is added at level 1. With no enchantments the result is a plain FruxForger,
     * which the plain-hit case uses.
     */
    static ServerPlayer armed(String name, Enchantment... enchants) {
        ServerPlayer p = ModLoader.logIn(name, new BlockPos(0, 64, 0));
        ItemStack sword = new ItemStack(ExampleMod.FRUX_FORGER.get());
        for (Enchantment e : enchants) sword.m_41663_(e, 1);
        p.setItemSlot(EquipmentSlot.MAINHAND, sword);
        return p;
    }

    static <T extends LivingEntity> T spawn(EntityType<T> type, ServerLevel level, double x, double z) {
        T e = type.m_20615_(level);
        e.m_6027_(x, 64, z);
        level.m_7967_(e);
        return e;
    }

    /** The host's attack: the player, 2 blocks west of the target, hits it with the weapon in its main hand. */
    static void attack(ServerPlayer p, LivingEntity target) {
        // With the player due west at the same z, all expected knockback and recoil lies on the x
        // axis, so the tests can require zero z motion.
        p.m_6027_(target.m_20185_() - 2, 64, target.m_20189_());
        target.m_6469_(p.m_9236_().m_269111_().m_269075_(p), HIT);
    }

    /** Hits fresh targets (zombie/spider in turn, with or without a zombie 1 block east) until every wanted
     *  "name|outcome" has been seen; checks for each hit that the effect its message names is the one that happened. */
    static void hitUntilSeen(ServerPlayer p, boolean neighbour, Set<String> wanted) {
        ServerLevel level = p.m_284548_();
        Set<String> seen = new HashSet<>();
        // The loop stops after 400 hits at most. If that cap is reached first, the final assertion
        // lists what was seen.
        for (int i = 0; i < 400 && !seen.containsAll(wanted); i++) {
            // Each hit uses a new x 20 blocks further on (i = 3 gives x 1060), so targets from
            // earlier hits are far away.
            double x = 1000 + i * 20;
            // Even iterations spawn a zombie and odd ones a Spider, so Smite and Bane each meet
            // both the right and the wrong kind of target.
            LivingEntity t = i % 2 == 0 ? spawn(EntityType.f_20501_, level, x, 0) : spawn(Spider.TYPE, level, x, 0);
            LivingEntity n = neighbour ? spawn(EntityType.f_20501_, level, x + 1, 0) : null;
            // These counts are taken before the hit, so only the messages, sounds and particles
            // from this attack are examined.
            int msgs = p.getActionBarMessages().size(), sounds = level.getPlayedSounds().size(), parts = level.getSentParticles().size();
            attack(p, t);
            List<Component> bar = p.getActionBarMessages();
            // The count must rise by exactly one only when there is no neighbour. With a neighbour
            // the count is not fixed, and only the last message is parsed.
            if (!neighbour) assertEquals(msgs + 1, bar.size());
            Matcher m = MSG.matcher(bar.get(bar.size() - 1).getString());  // the target's own effect comes last
            assertTrue(m.matches(), bar.get(bar.size() - 1).getString());
            String name = m.group(1), outcome = m.group(3);
            int lvl = m.group(2).length();
            boolean undead = t instanceof net.minecraft.world.entity.monster.Zombie, spider = t instanceof Spider;
            // Every Enchantler hit plays this sound first and sends at least ten particles of the
            // checked type within 0.75 of the target's x.
            assertEquals(SoundEvents.f_11887_, level.getPlayedSounds().get(sounds).sound());
            var sent = level.getSentParticles().subList(parts, level.getSentParticles().size());
            assertTrue(sent.stream().filter(s -> s.type() == ParticleTypes.f_123809_ && Math.abs(s.x() - x) <= 0.75).count() >= 10);
            // Sharpness level 2 adds 3, leaving 20 - 8 - 3 = 9 health. Smite level 1 adds 2.5 on a
            // zombie, leaving 9.5, and nothing on a Spider.
            float bonus = switch (name) {
                case "Sharpness" -> 1.5F * lvl;
                case "Smite" -> undead ? 2.5F * lvl : 0;
                case "Bane of Arthropods" -> spider ? 2.5F * lvl : 0;
                default -> 0;
            };
            assertEquals(20 - HIT - bonus, t.m_21223_(), 1e-4, name + " " + lvl);
            // Smite on a non-zombie and Bane on a non-Spider report their own outcome texts.
            // Sweeping Edge reports one enemy hit only when a neighbour is present. Every other
            // case reports activated!.
            assertEquals(name.equals("Smite") && !undead ? "(no effect on living)" : name.equals("Bane of Arthropods") && !spider
                    ? "(no effect)" : name.equals("Sweeping Edge") && neighbour ? "hit 1 enemies!" : "activated!", outcome);
            // Only Bane on a Spider adds slowness, lasting 20 ticks per level with amplifier level
            // minus one, so level 2 gives 40/1.
            MobEffectInstance slow = t.effects.get(MobEffects.f_19597_);
            assertEquals(name.equals("Bane of Arthropods") && spider ? 20 * lvl + "/" + (lvl - 1) : "none",
                    slow == null ? "none" : slow.getDuration() + "/" + slow.getAmplifier());
            // the host's own knockback (0.4 east) follows the damage event and halves the motion the mod set
            assertEquals(0.4 + (name.equals("Knockback") ? (0.5 + 0.3 * lvl) / 2 : 0), t.m_20184_().x, 1e-6);
            assertEquals(0, t.m_20184_().z, 1e-9);
            // Fire Aspect sets 80 fire ticks per level, such as 160 at level 2. No other effect
            // sets fire.
            assertEquals(name.equals("Fire Aspect") ? 80 * lvl : 0, t.getRemainingFireTicks());
            // Looting is recognised by one particle send with a count of exactly 5 of the second
            // particle type, at exactly the target's x.
            assertEquals(name.equals("Looting"), sent.stream().anyMatch(s -> s.type() == ParticleTypes.f_123748_ && s.count() == 5 && s.x() == x));
            if (n != null) {
                // Sweeping Edge must take at least 1 + 0.5 per level from the neighbour, leaving
                // at most 18.5 at level 1. Any other effect must leave the neighbour at 20. The
                // neighbour is removed before the next hit.
                if (name.equals("Sweeping Edge")) assertTrue(n.m_21223_() <= 20 - (1 + 0.5F * lvl) + 1e-4);
                else assertEquals(20, n.m_21223_());
                n.m_146870_();
            }
            // No effect ever damages the attacker.
            assertEquals(20, p.m_21223_());
            seen.add(name + "|" + outcome);
            t.m_146870_();
        }
        assertTrue(seen.containsAll(wanted), "seen " + seen);
    }

    @Test
    void enchantlerHitMakesEachOfTheSevenEffectsHappen() {
        ModLoader.start(ExampleMod.class);
        // The neighbour lets Sweeping Edge report one enemy hit, and the other six effects are
        // checked in the same loop.
        hitUntilSeen(armed("Enchanter1", ExampleMod.ENCHANTLER.get()), true, Set.of("Sharpness|activated!", "Smite|activated!",
                "Bane of Arthropods|activated!", "Knockback|activated!", "Fire Aspect|activated!", "Looting|activated!", "Sweeping Edge|hit 1 enemies!"));
    }

    @Test
    void crazyStrikeCallsLightningBurnsAndLaunchesInsteadOfKnockback() {
        // A single Crazy Strike hit on a zombie at (30, 64, 5) spawns exactly one lightning bolt
        // at the zombie's position and sets 100 fire ticks. Health drops by HIT alone, to 12.
        ServerLevel level = ModLoader.start(ExampleMod.class).overworld();
        ServerPlayer p = armed("Striker1", ExampleMod.CRAZY_STRIKE.get());
        LivingEntity t = spawn(EntityType.f_20501_, level, 30, 5);
        attack(p, t);
        List<Entity> bolts = level.getEntities().stream().filter(e -> e instanceof LightningBolt).toList();
        assertEquals(1, bolts.size());
        assertEquals(List.of(30.0, 64.0, 5.0), List.of(bolts.get(0).m_20185_(), bolts.get(0).m_20186_(), bolts.get(0).m_20189_()));
        assertEquals(100, t.getRemainingFireTicks());
        assertEquals(12, t.m_21223_());
        assertEquals("(0.0, 1.5, 0.0)", t.m_20184_().toString()); // no 0.4 knockback east, launched up
        assertEquals(-2.5, p.m_20184_().x, 1e-9);                   // recoil west, away from the target
        assertEquals(0, p.m_20184_().z, 1e-9);
        // Crazy Strike sends no action-bar message.
        assertTrue(p.getActionBarMessages().isEmpty());
    }

    @Test
    void enchantlerRulesAndUnenchantedOrSparedTargets() {
        ServerLevel level = ModLoader.start(ExampleMod.class).overworld();
        // wrong kind of target for Smite and Bane; Sweeping with nobody near
        hitUntilSeen(armed("Enchanter2", ExampleMod.ENCHANTLER.get()), false,
                Set.of("Smite|(no effect on living)", "Bane of Arthropods|(no effect)", "Sweeping Edge|activated!"));
        // a weapon without either enchantment: a plain hit
        ServerPlayer plain = armed("Plain1");
        // A plain weapon gives the ordinary result: 8 damage, 0.4 knockback east, no fire, no
        // message and no new sound.
        LivingEntity z = spawn(EntityType.f_20501_, level, -40, 40);
        int sounds = level.getPlayedSounds().size(), entities = level.getEntities().size();
        attack(plain, z);
        assertEquals(12, z.m_21223_());
        assertEquals(0.4, z.m_20184_().x, 1e-6);
        assertEquals(0, z.getRemainingFireTicks());
        assertTrue(plain.getActionBarMessages().isEmpty());
        assertEquals(sounds, level.getPlayedSounds().size());
        // the King's Assistant is spared both enchantments
        ServerPlayer both = armed("Both1", ExampleMod.ENCHANTLER.get(), ExampleMod.CRAZY_STRIKE.get());
        LivingEntity assistant = spawn(EntityType.f_20501_, level, -80, 40);
        // With this name the zombie takes no damage, fire or motion, the attacker gets no recoil
        // and no message, and the entity count shows no bolt was spawned.
        assistant.m_6593_(Component.m_237113_("King's Assistant"));
        attack(both, assistant);
        assertEquals(20, assistant.m_21223_());
        assertEquals(0, assistant.getRemainingFireTicks());
        assertEquals("(0.0, 0.0, 0.0)", assistant.m_20184_().toString());
        assertEquals(0, both.m_20184_().x);
        assertTrue(both.getActionBarMessages().isEmpty());
        assertEquals(entities + 2, level.getEntities().size()); // the player and the assistant; no bolt
        // Enchantler fits only the FruxForger
        Enchantment e = ExampleMod.ENCHANTLER.get();
        assertTrue(e.m_6081_(new ItemStack(ExampleMod.FRUX_FORGER.get())));
        // A netherite sword is refused even though it is a weapon, and so is the ingot.
        assertFalse(e.m_6081_(new ItemStack(new SwordItem(Tiers.NETHERITE, 3, -2.4F, new Item.Properties()))));
        assertFalse(e.m_6081_(new ItemStack(ExampleMod.FRUX_INGOT.get())));
    }
}
