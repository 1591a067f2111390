/*
 * Drives the boss fight through the test harness: a player enters the arena through
 * BossArenaManager, the world is advanced with ModLoader.tick, and the king, troops, chat,
 * dialogue state and reward are checked between ticks. The helpers at the top read shared world
 * state: blocks at offsets from the arena centre, counts of matching chat lines, the first live
 * king, and mobs whose custom name contains "Troop". The tests depend on exact tick counts. The
 * king appears 40 ticks after the arena is built, troops appear within 11 ticks of the hit that
 * brings the king to 80, and the victory sequence runs 60 ticks after the king dies.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.boss.BossArenaManager;
import com.example.examplemod.boss.ZombieKingEntity;
import com.example.examplemod.client.renderer.ZombieKingRenderer;
import com.example.examplemod.dialogue.DialogueManager;
import com.example.examplemod.dialogue.DialogueState;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class BossFightTest {

    /**
     * Each (dx, dy, dz) triple in xyz is an offset from c that must hold block. The varargs length
     * must be a multiple of three, or the loop reads past the end of the array. The failure
     * message names the offset, for example "12,0,0".
     */
    private static void at(Level level, BlockPos c, Block block, int... xyz) {
        for (int i = 0; i < xyz.length; i += 3)
            assertSame(block, level.m_8055_(c.m_7918_(xyz[i], xyz[i + 1], xyz[i + 2])).m_60734_(), xyz[i] + "," + xyz[i + 1] + "," + xyz[i + 2]);
    }

    /**
     * Counts the matching lines instead of testing whether any exists, so a test can require that
     * a line such as VICTORY! was sent exactly once.
     */
    private static long said(ServerPlayer p, String text) {
        return p.getChatMessages().stream().map(Component::getString).filter(s -> s.contains(text)).count();
    }

    /**
     * Returns null when no live king exists, and the first test uses that null to show the king
     * has not spawned yet.
     */
    private static ZombieKingEntity king(Level level) {
        return level.getEntities().stream().filter(e -> e instanceof ZombieKingEntity && e.m_6084_())
                .map(e -> (ZombieKingEntity) e).findFirst().orElse(null);
    }

    private static List<Mob> troops(Level level) {
        // Mobs without a custom name are dropped by the null check before getString is called.
        return level.getEntities().stream().filter(e -> e instanceof Mob m && m.m_7770_() != null
                && m.m_7770_().getString().contains("Troop")).map(e -> (Mob) e).toList();
    }

    /**
     * Setup for the later tests: it builds the arena, waits the 40 ticks the first test shows the
     * king needs to appear, and returns that king from the player's level.
     */
    private static ZombieKingEntity fight(ServerPlayer p) {
        BossArenaManager.createArenaAndTeleport(p);
        ModLoader.tick(40);
        return king(p.m_9236_());
    }

    @Test
    void arenaKingTroopsDeathAndReward() {
        ServerLevel level = ModLoader.start(ExampleMod.class).overworld();
        ServerPlayer p = ModLoader.logIn("BossHero", new BlockPos(7, 64, -3));
        BossArenaManager.createArenaAndTeleport(p);
        BlockPos c = BossArenaManager.getArenaCenter(p);
        // The arena centre is at y 200 and the player lands two blocks above it. The at calls
        // below spot-check blocks up to 50 out along each axis and up to 30 above the centre.
        assertEquals(200, c.m_123342_());
        assertEquals(c.m_6630_(2), p.m_20183_());
        assertEquals(DialogueState.IN_BOSS_FIGHT, DialogueManager.getState(p));
        at(level, c, Blocks.f_50723_, 0, 0, 0, 3, 0, -4);
        at(level, c, Blocks.f_50074_, 12, 0, 0, 30, 0, 0, 35, 3, 0);
        at(level, c, Blocks.f_50452_, 0, 0, 18);
        at(level, c, Blocks.f_152589_, 25, 0, 1);
        at(level, c, Blocks.f_152559_, 25, 0, 2);
        at(level, c, Blocks.f_50080_, 50, 0, 0, 0, -1, 0, 0, -2, 0, -45, 15, -45, 44, 1, 46);
        at(level, c, Blocks.f_49991_, 45, 16, 45);
        at(level, c, Blocks.f_50183_, -45, 17, 45);
        at(level, c, Blocks.f_50214_, 1, 5, -50, 50, 5, 1);
        at(level, c, Blocks.f_50735_, 10, 5, -50, 1, 1, 50, -50, 29, 3);
        at(level, c, Blocks.f_50184_, 10, 29, 10, 10, 27, 10);
        at(level, c, Blocks.f_50682_, 10, 26, 10);
        at(level, c, Blocks.f_50141_, 6, 0, 6);
        at(level, c, Blocks.f_50083_, 35, 4, 0);
        at(level, c, Blocks.f_50215_, 48, 30, 0);

        // One tick short of 40 there is no king yet. The 40th tick spawns it at the centre x plus
        // 0.5 and at y 201, with 200 of 200 health and the player as its target.
        ModLoader.tick(39);
        assertNull(king(level));
        ModLoader.tick();
        ZombieKingEntity k = king(level);
        assertEquals(c.m_123341_() + 0.5, k.m_20185_());
        assertEquals(201, k.m_20186_());
        assertEquals(200, k.m_21223_());
        assertEquals(200, k.m_21233_());
        assertEquals(15, k.m_21051_(Attributes.f_22281_).getValue());
        assertEquals(10, k.m_21051_(Attributes.f_22284_).getValue());
        assertEquals("§4§lZombie King", k.m_7770_().getString());
        assertSame(p, k.m_5448_());
        assertEquals(1, said(p, "THE ZOMBIE KING HAS AWAKENED!"));

        // This player-sourced damage source is reused for every hit. The first 60 damage leaves
        // 140 and no troops. The second 60 brings the king to 80, and within 11 ticks 25 troops
        // exist, each with 20 health, targeting the player and no more than about 15 blocks from
        // the king.
        DamageSource hit = level.m_269111_().m_269075_(p);
        k.m_6469_(hit, 60);
        ModLoader.tick(11);
        assertEquals(140, k.m_21223_());
        assertTrue(troops(level).isEmpty());
        k.m_6469_(hit, 60);
        ModLoader.tick(11);
        List<Mob> troops = troops(level);
        assertEquals(25, troops.size());
        for (Mob t : troops) {
            assertEquals(20, t.m_21223_());
            assertEquals(20, t.m_21233_());
            assertSame(p, t.m_5448_());
            assertTrue(t.m_20270_(k) <= 15.01);
        }
        // The last 80 points kill the king at once, but the player stays in the fight for 59 more
        // ticks. On the 60th tick the player returns to the login position, the state becomes
        // DIALOGUE_COMPLETE, and the victory and reward lines are each sent once.
        k.m_6469_(hit, 80);
        assertFalse(k.m_6084_());
        ModLoader.tick(59);
        assertEquals(DialogueState.IN_BOSS_FIGHT, DialogueManager.getState(p));
        ModLoader.tick();
        // The troops are still present after the win, so the king's death does not remove them.
        assertEquals(25, troops(level).size());
        assertEquals(1, said(p, "TROOPS, ATTACK!"));
        assertEquals(new BlockPos(7, 64, -3), p.m_20183_());
        assertEquals(DialogueState.DIALOGUE_COMPLETE, DialogueManager.getState(p));
        assertFalse(BossArenaManager.isInArena(p));
        assertEquals(1, said(p, "VICTORY!"));
        assertEquals(1, said(p, "You received a FruxForger with the Enchantler enchantment!"));
        // The player held no FruxForger, so the reward is a new stack in the inventory with
        // Enchantler at level 1. orElseThrow fails the test if no such stack arrived.
        ItemStack reward = p.m_150109_().items.stream().filter(s -> s.m_41720_() == ExampleMod.FRUX_FORGER.get()).findFirst().orElseThrow();
        assertEquals(1, EnchantmentHelper.m_44843_(ExampleMod.ENCHANTLER.get(), reward));
    }

    @Test
    void specialAttackRegenRespawnLogoutForfeitAndBlessing() {
        ServerLevel level = ModLoader.start(ExampleMod.class).overworld();
        ServerPlayer p = ModLoader.logIn("BossRules", new BlockPos(-20, 70, 5));
        ZombieKingEntity k = fight(p);
        BlockPos c = BossArenaManager.getArenaCenter(p);
        // This hit leaves 190 health. The later readings of 192 and 194 show the king regains two
        // points per 200 ticks while the player stays in the arena.
        k.m_6469_(level.m_269111_().m_269075_(p), 10);
        // The 200th king tick falls in the first block (player 20 away), the 400th in the second (player 3 away).
        p.m_6021_(c.m_123341_() + 20.5, 202, c.m_123343_() + 0.5);
        ModLoader.tick(200);
        assertEquals(20, p.m_21223_());
        assertEquals(0, said(p, "FEEL MY POWER!"));
        assertEquals(192, k.m_21223_());
        // At 3 blocks east the special attack deals 6 damage (20 down to 14), sends FEEL MY POWER!
        // once and pushes the player along +x only, directly away from the centre.
        p.m_6021_(c.m_123341_() + 3.5, 202, c.m_123343_() + 0.5);
        ModLoader.tick(200);
        assertEquals(14, p.m_21223_());
        assertEquals(1, said(p, "FEEL MY POWER!"));
        assertTrue(p.m_20184_().x > 1, "pushed away from the king");
        assertEquals(0, p.m_20184_().z, 1e-9);
        assertEquals(194, k.m_21223_());

        // A respawn during the fight puts the player back two blocks above the centre and keeps
        // the same king.
        ModLoader.respawn(p);
        assertEquals(c.m_6630_(2), p.m_20183_());
        assertEquals(1, said(p, "The battle continues!"));
        assertSame(k, king(level));

        // 100 more damage takes the king from 194 to 94, low enough that 25 troops appear within
        // two ticks. The king-sourced 50 damage then kills the player.
        k.m_6469_(level.m_269111_().m_269075_(p), 100);
        ModLoader.tick(2);
        assertEquals(25, troops(level).size());
        p.m_6469_(level.m_269111_().m_269333_(k), 50);
        assertFalse(p.m_6084_());
        k.m_146870_(); // the arena unloads while the player is away at spawn
        p.m_6021_(0.5, 64, 0.5);
        // The player is returned to the arena at full 20 health even though the king was removed
        // while they were away.
        ModLoader.respawn(p);
        assertEquals(c.m_6630_(2), p.m_20183_());
        assertEquals(20, p.m_21223_());
        assertEquals(1, said(p, "The Zombie King awaits your return!"));
        // Twenty ticks later a new king replaces the removed one with the old health of 94, and
        // the chat reports this as 47 percent of 200.
        ModLoader.tick(20);
        ZombieKingEntity k2 = king(level);
        assertNotSame(k, k2);
        assertEquals(94, k2.m_21223_());
        assertEquals(1, said(p, "Boss Health: §c47%"));
        ModLoader.tick(5);
        assertEquals(25, troops(level).size(), "troop flag kept: no second wave");

        // Logging out removes the live king, but the player's entry stays in isInBossFight, which
        // is keyed by the value of m_20148_.
        ModLoader.logOut(p);
        assertTrue(k2.isRemoved());
        assertTrue(BossArenaManager.isInBossFight(p.m_20148_()));

        // This player holds a plain FruxForger in slot 5 and then forfeits. The forfeit removes
        // the king, returns the player to the login position and sets the state back to
        // AFTER_DONT_UNDERESTIMATE, so the fight can be started again.
        ServerPlayer q = ModLoader.logIn("BossQuitter", new BlockPos(40, 66, 40));
        ItemStack forger = new ItemStack(ExampleMod.FRUX_FORGER.get());
        q.m_150109_().m_6836_(5, forger);
        ZombieKingEntity k3 = fight(q);
        BossArenaManager.forfeitBossFight(q);
        assertTrue(k3.isRemoved());
        assertEquals(new BlockPos(40, 66, 40), q.m_20183_());
        assertFalse(BossArenaManager.isInArena(q));
        assertEquals(DialogueState.AFTER_DONT_UNDERESTIMATE, DialogueManager.getState(q));

        // The second king starts at a full 200 health. After it is killed, the existing forger
        // stack itself gains Enchantler, and the count of one shows no second forger was added.
        ZombieKingEntity k4 = fight(q);
        assertEquals(200, k4.m_21223_());
        k4.m_6469_(level.m_269111_().m_269075_(q), 200);
        ModLoader.tick(60);
        assertEquals(1, said(q, "Your FruxForger has been blessed with the Enchantler enchantment!"));
        assertEquals(1, EnchantmentHelper.m_44843_(ExampleMod.ENCHANTLER.get(), forger));
        assertEquals(1, q.m_150109_().items.stream().filter(s -> s.m_41720_() == ExampleMod.FRUX_FORGER.get()).count());

        ServerPlayer r = ModLoader.logIn("BossHoarder", new BlockPos(-40, 66, 40)); // no room: the reward drops at the feet
        // Filling slots 0 to 35 with stacks of 64 ingots leaves no room for the reward.
        for (int i = 0; i < 36; i++) r.m_150109_().m_6836_(i, new ItemStack(ExampleMod.FRUX_INGOT.get(), 64));
        fight(r).m_6469_(level.m_269111_().m_269075_(r), 200);
        ModLoader.tick(60);
        // The reward is found as an item entity in the level and still carries Enchantler at level
        // 1.
        ItemStack dropped = level.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_())
                .filter(s -> s.m_41720_() == ExampleMod.FRUX_FORGER.get()).findFirst().orElseThrow();
        assertEquals(1, EnchantmentHelper.m_44843_(ExampleMod.ENCHANTLER.get(), dropped));
    }

    @Test
    void zombieKingRendersWithBreathingScale() {
        // The king is rendered on the client level 7 ticks after it spawns. Each axis of the model
        // scale must equal 1 plus sin(f_19797_ * 0.1) * 0.02; for a value of 7 that is about
        // 1.0129.
        ModLoader.start(ExampleMod.class);
        fight(ModLoader.logIn("KingViewer", new BlockPos(3, 64, 3)));
        ModLoader.tick(7);
        ZombieKingEntity k = king(Minecraft.m_91087_().f_91073_);
        EntityRenderer<ZombieKingEntity> r = EntityRenderers.create(ExampleMod.ZOMBIE_KING.get());
        r.m_7392_(k, 0, 0, new PoseStack(), null, 0xF000F0);
        float s = 1 + (float) Math.sin(k.f_19797_ * 0.1) * 0.02F;
        // The renderer keeps the scale it last applied in lastModelScale, which the test reads
        // back through the cast.
        assertArrayEquals(new float[]{s, s, s}, ((ZombieKingRenderer) r).lastModelScale, 1e-6F);
        // A scale of exactly 1 would not show that the breathing scale is applied at all.
        assertNotEquals(1F, s);
        // The king uses the vanilla zombie texture.
        assertEquals(new ResourceLocation("minecraft", "textures/entity/zombie/zombie.png"), r.m_5478_(k));
    }
}
