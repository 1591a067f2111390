/*
 * Runs a per-player boss fight: it builds a large enclosed arena at a fixed height above a spot
 * derived from the player's UUID, places the player there, and spawns a ZombieKingEntity after a
 * countdown. Four static maps keyed by player UUID hold the shared state: arena center, boss
 * entity id, saved boss health and whether troops were spawned. createArenaAndTeleport fills them.
 * onPlayerDisconnect stores the boss's health and troop flag and removes the entity, and
 * onPlayerRespawn recreates the boss from those values when it is no longer present.
 * onBossDefeated and forfeitBossFight clear all four maps and send the player back to the position
 * saved with DialogueManager.
 */
package com.example.examplemod.boss;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.dialogue.DialogueManager;
import com.example.examplemod.dialogue.DialogueState;
import com.example.examplemod.events.ModEvents;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BossArenaManager {

    /**
     * Full span of the square arena; integer halving gives 50, so the floor runs from -50 to +50
     * around the center on each axis.
     */
    private static final int ARENA_WIDTH = 101;
    private static final int ARENA_LENGTH = 101;
    /**
     * Air is cleared from 1 to 29 above the floor, the walls reach 29 and the ceiling rim sits at
     * 30.
     */
    private static final int ARENA_HEIGHT = 30;
    /**
     * Every arena center uses this height, wherever the player was standing.
     */
    private static final int ARENA_Y = 200;

    /**
     * A key here is what isInArena and isInBossFight test; entries exist from
     * createArenaAndTeleport until defeat or forfeit, and they survive a disconnect.
     */
    private static final Map<UUID, BlockPos> playerArenas = new HashMap<>();
    /**
     * Entity id of the live boss in the player's level; removed on disconnect, so the respawn
     * check knows to recreate the boss.
     */
    private static final Map<UUID, Integer> playerBossIds = new HashMap<>();
    /**
     * Boss health carried across disconnect and respawn; 200 is treated as full health throughout
     * this class.
     */
    private static final Map<UUID, Float> bossHealthState = new HashMap<>();
    private static final Map<UUID, Boolean> bossTroopsSpawned = new HashMap<>();

    /**
     * Starts a fight: it records the return position, the arena center and fresh boss state (200
     * health, no troops), builds the arena, places the player, switches the dialogue to
     * IN_BOSS_FIGHT and schedules the boss spawn.
     */
    public static void createArenaAndTeleport(ServerPlayer player) {
        ServerLevel level = player.m_284548_();

        // Saved before the player is moved, so that defeat or forfeit can send the player back
        // here.
        DialogueManager.setReturnPosition(player, player.m_20183_());

        // The center comes only from the UUID hash, so a given player always gets the same spot.
        // Java's % keeps the sign, so each coordinate ranges from -999900 to 999900 in steps of
        // 100. For example, hash 123456789 gives 6789*100 = 678900 for x, and 123456789>>16 = 1883
        // gives 188300 for z.
        int arenaX = (player.m_20148_().hashCode() % 10000) * 100;
        int arenaZ = ((player.m_20148_().hashCode() >> 16) % 10000) * 100;
        BlockPos arenaCenter = new BlockPos(arenaX, ARENA_Y, arenaZ);

        playerArenas.put(player.m_20148_(), arenaCenter);
        // Reset boss state for new fight
        bossHealthState.put(player.m_20148_(), 200.0f);
        bossTroopsSpawned.put(player.m_20148_(), false);

        // Built before the player is placed, so the floor already exists under the spawn point two
        // blocks above floor level.
        buildArena(level, arenaCenter);

        BlockPos spawnPos = arenaCenter.m_6630_(2);
        player.m_6021_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
        DialogueManager.setState(player, DialogueState.IN_BOSS_FIGHT);

        // The boss appears only after the 40-count delay in scheduleTask; the lambda keeps this
        // call's level, center and player.
        scheduleTask(level, () -> {
            spawnZombieKing(level, arenaCenter, player);
            player.m_213846_(Component.m_237113_("§4§l⚔ THE ZOMBIE KING HAS AWAKENED! ⚔"));
        }, 40);
    }

    /**
     * Delays an action by re-queueing itself. The first run goes through the server's execute, and
     * each later run decrements the counter and hands itself to ModEvents.runAtTickEnd until the
     * counter reaches zero. With delayTicks 40 the action runs on the 41st invocation; with 0 or a
     * negative value it runs on the first. If the level has no server, nothing is scheduled and
     * the action is dropped.
     */
    private static void scheduleTask(ServerLevel level, Runnable action, int delayTicks) {
        if (level.m_7654_() == null) return;
        // A one-element array lets the anonymous Runnable change the count, since captured locals
        // must be effectively final.
        int[] ticksRemaining = {delayTicks};
        level.m_7654_().execute(new Runnable() {
            @Override
            public void run() {
                if (ticksRemaining[0] > 0) {
                    ticksRemaining[0]--;
                    // If the server is gone mid-countdown, the chain stops and the action never
                    // runs.
                    if (level.m_7654_() != null) {
                        ModEvents.runAtTickEnd(level.m_7654_(), this);
                    }
                } else {
                    action.run();
                }
            }
        });
    }

    /**
     * Stores the values that onPlayerRespawn uses when the boss must be recreated; entries are
     * written even if the player has no arena.
     */
    public static void updateBossState(UUID playerUUID, float health, boolean troopsSpawned) {
        bossHealthState.put(playerUUID, health);
        bossTroopsSpawned.put(playerUUID, troopsSpawned);
    }

    /**
     * Acts only when the player has an arena entry and is still in the IN_BOSS_FIGHT dialogue
     * state; otherwise the respawn is left alone.
     */
    public static void onPlayerRespawn(ServerPlayer player) {
        UUID uuid = player.m_20148_();
        if (!playerArenas.containsKey(uuid)) return;
        if (DialogueManager.getState(player) != DialogueState.IN_BOSS_FIGHT) return;

        BlockPos arenaCenter = playerArenas.get(uuid);
        ServerLevel level = player.m_284548_();

        // Puts the player two blocks above the arena center, the same point used for the first
        // spawn.
        player.m_6021_(arenaCenter.m_123341_() + 0.5, arenaCenter.m_123342_() + 2, arenaCenter.m_123343_() + 0.5);

        // Check if boss exists in this dimension
        Integer bossId = playerBossIds.get(uuid);
        boolean bossExists = false;
        if (bossId != null) {
            // The stored id is looked up in the player's current level; a missing id, an entity of
            // another type, or one failing m_6084_ all count as no boss.
            Entity entity = level.m_6815_(bossId);
            if (entity instanceof ZombieKingEntity && entity.m_6084_()) {
                bossExists = true;
            }
        }

        if (!bossExists) {
            // Boss not found - respawn it with saved state (or full health if none saved)
            float savedHealth = bossHealthState.getOrDefault(uuid, 200.0f);
            boolean troopsSpawned = bossTroopsSpawned.getOrDefault(uuid, false);

            player.m_213846_(Component.m_237113_("§c§lThe Zombie King awaits your return!"));

            // Shorter delay than the first spawn. The saved health and troop flag are read before
            // scheduling, so changes made before the task runs are not used.
            scheduleTask(level, () -> {
                respawnZombieKing(level, arenaCenter, player, savedHealth, troopsSpawned);
            }, 20);
        } else {
            player.m_213846_(Component.m_237113_("§c§lThe battle continues!"));
        }
    }

    /**
     * Records the new entity's id so that respawn and disconnect handling can find it again.
     */
    private static void spawnZombieKing(ServerLevel level, BlockPos center, ServerPlayer player) {
        ZombieKingEntity boss = new ZombieKingEntity(level, player);
        boss.m_6034_(center.m_123341_() + 0.5, center.m_123342_() + 1, center.m_123343_() + 0.5);
        level.m_7967_(boss);
        playerBossIds.put(player.m_20148_(), boss.m_19879_());
    }

    private static void respawnZombieKing(ServerLevel level, BlockPos center, ServerPlayer player, 
                                          float health, boolean troopsSpawned) {
        // Same placement as spawnZombieKing, but the saved health and troop flag go to the entity
        // constructor.
        ZombieKingEntity boss = new ZombieKingEntity(level, player, health, troopsSpawned);
        boss.m_6034_(center.m_123341_() + 0.5, center.m_123342_() + 1, center.m_123343_() + 0.5);
        level.m_7967_(boss);
        playerBossIds.put(player.m_20148_(), boss.m_19879_());
        player.m_213846_(Component.m_237113_("§4§l⚔ THE ZOMBIE KING RETURNS! ⚔"));
        
        // The percent is truncated toward zero: health 150 gives 75, and 199.9 gives 99 rather
        // than 100.
        if (health < 200.0f) {
            int healthPercent = (int)((health / 200.0f) * 100);
            player.m_213846_(Component.m_237113_("§7Boss Health: §c" + healthPercent + "%"));
        }
    }

    /**
     * Steps run in this order: return the player, drop all four map entries, mark the dialogue
     * complete, then give the reward. The reward sounds therefore play at the player's position
     * after the move.
     */
    public static void onBossDefeated(ServerPlayer player) {
        UUID uuid = player.m_20148_();
        ServerLevel level = player.m_284548_();
        
        BlockPos returnPos = DialogueManager.getReturnPosition(player);
        // With no saved return position the player stays in the arena, though the fight state is
        // still cleared.
        if (returnPos != null) {
            player.m_6021_(returnPos.m_123341_() + 0.5, returnPos.m_123342_(), returnPos.m_123343_() + 0.5);
            DialogueManager.clearReturnPosition(player);
        }
        
        playerArenas.remove(uuid);
        playerBossIds.remove(uuid);
        bossHealthState.remove(uuid);
        bossTroopsSpawned.remove(uuid);
        
        DialogueManager.setState(player, DialogueState.DIALOGUE_COMPLETE);
        
        giveEnchantlerReward(player, level);
        
        player.m_213846_(Component.m_237113_(""));
        player.m_213846_(Component.m_237113_("§6§l★ VICTORY! ★"));
        player.m_213846_(Component.m_237113_("§aYou have defeated the Zombie King!"));
        player.m_213846_(Component.m_237113_(""));
    }
    
    /**
     * Finds the first inventory slot holding a FRUX_FORGER item and enchants that stack. If none
     * is found, a new stack is created and enchanted, then added to the inventory, or passed to
     * m_36176_ when adding fails.
     */
    private static void giveEnchantlerReward(ServerPlayer player, ServerLevel level) {
        // Starts as ItemStack.f_41583_; the m_41619_ check below treats that as the not-found
        // case.
        ItemStack fruxForger = ItemStack.f_41583_;
        int fruxForgerSlot = -1;
        
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_41720_() == ExampleMod.FRUX_FORGER.get()) {
                fruxForger = stack;
                fruxForgerSlot = i;
                break;
            }
        }
        
        if (fruxForger.m_41619_()) {
            fruxForger = new ItemStack(ExampleMod.FRUX_FORGER.get());
            player.m_213846_(Component.m_237113_("§d✦ You received a FruxForger with the Enchantler enchantment! ✦"));
        } else {
            player.m_213846_(Component.m_237113_("§d✦ Your FruxForger has been blessed with the Enchantler enchantment! ✦"));
        }
        
        // Get enchantment from registry
        try {
            Enchantment enchantler = ExampleMod.ENCHANTLER.get();
            if (enchantler != null) {
                fruxForger.m_41663_(enchantler, 1);
                
                // Only a newly made stack is inserted; a found stack keeps its slot, which is why
                // the slot index is tracked.
                if (fruxForgerSlot == -1 && !player.m_150109_().m_36054_(fruxForger)) {
                    player.m_36176_(fruxForger, false);
                }
                
                level.m_5594_(null, player.m_20183_(), 
                    SoundEvents.f_12496_, SoundSource.PLAYERS, 1.0f, 1.0f);
                level.m_5594_(null, player.m_20183_(), 
                    SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0f, 0.5f);
                
                player.m_213846_(Component.m_237113_(""));
                player.m_213846_(Component.m_237113_("§d§l=== ENCHANTLER OBTAINED ==="));
                player.m_213846_(Component.m_237113_("§7Each hit randomly activates a sword enchantment:"));
                player.m_213846_(Component.m_237113_("§c⚔ Sharpness §7| §e☀ Smite §7| §2🕷 Bane of Arthropods"));
                player.m_213846_(Component.m_237113_("§b💨 Knockback §7| §6🔥 Fire Aspect §7| §a💰 Looting"));
                player.m_213846_(Component.m_237113_("§d🌀 Sweeping Edge"));
                player.m_213846_(Component.m_237113_(""));
                player.m_213846_(Component.m_237113_("§8Note: Enchantler can ONLY be applied to FruxForger!"));
            } else {
                player.m_213846_(Component.m_237113_("§cError: Enchantler enchantment not found!"));
            }
        } catch (Exception e) {
            player.m_213846_(Component.m_237113_("§cError applying Enchantler enchantment!"));
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for players with no arena. Otherwise it removes the entity the stored id
     * resolves to, whatever its type, returns the player, clears all four maps and sets the
     * dialogue to AFTER_DONT_UNDERESTIMATE.
     */
    public static void forfeitBossFight(ServerPlayer player) {
        UUID uuid = player.m_20148_();
        
        if (!playerArenas.containsKey(uuid)) return;
        
        Integer bossId = playerBossIds.get(uuid);
        if (bossId != null) {
            Entity entity = player.m_284548_().m_6815_(bossId);
            if (entity != null) {
                entity.m_146870_();
            }
        }
        
        BlockPos returnPos = DialogueManager.getReturnPosition(player);
        if (returnPos != null) {
            player.m_6021_(returnPos.m_123341_() + 0.5, returnPos.m_123342_(), returnPos.m_123343_() + 0.5);
            DialogueManager.clearReturnPosition(player);
        }
        
        playerArenas.remove(uuid);
        playerBossIds.remove(uuid);
        bossHealthState.remove(uuid);
        bossTroopsSpawned.remove(uuid);
        
        DialogueManager.setState(player, DialogueState.AFTER_DONT_UNDERESTIMATE);
        player.m_213846_(Component.m_237113_("§cYou have fled from the Zombie King..."));
        player.m_213846_(Component.m_237113_("§7Return to the King's Assistant to try again."));
    }

    /**
     * Null when the player has no arena entry.
     */
    public static BlockPos getArenaCenter(ServerPlayer player) {
        return playerArenas.get(player.m_20148_());
    }

    /**
     * Checks only for an arena entry, not the player's actual position.
     */
    public static boolean isInArena(ServerPlayer player) {
        return playerArenas.containsKey(player.m_20148_());
    }

    public static boolean isInBossFight(UUID playerUUID) {
        return playerArenas.containsKey(playerUUID);
    }

    /**
     * Keeps the arena entry and dialogue state so that onPlayerRespawn can restore the fight; only
     * the boss entity is removed, after its current health and troop flag are saved.
     */
    public static void onPlayerDisconnect(ServerPlayer player) {
        UUID uuid = player.m_20148_();
        Integer bossId = playerBossIds.get(uuid);
        
        if (bossId != null) {
            // Save boss state before discarding
            Entity entity = player.m_284548_().m_6815_(bossId);
            if (entity instanceof ZombieKingEntity boss) {
                bossHealthState.put(uuid, boss.m_21223_());
                bossTroopsSpawned.put(uuid, boss.hasSpawnedTroops());
                entity.m_146870_();
            }
            // The id is dropped even when no matching entity was found, so the next respawn check
            // treats the boss as missing and recreates it.
            playerBossIds.remove(uuid);
        }
    }

    /**
     * Builds in passes that overwrite earlier ones: floor, air and ceiling first, then walls over
     * the cleared edge columns, then pillars, chains, glowstone and pedestals. If the walls or
     * features came before the floor pass, its air clearing would erase them.
     */
    private static void buildArena(ServerLevel level, BlockPos center) {
        int halfW = ARENA_WIDTH / 2;
        int halfL = ARENA_LENGTH / 2;

        BlockState obsidian = Blocks.f_50080_.m_49966_();
        BlockState deepslate = Blocks.f_152589_.m_49966_();
        BlockState deepslateTile = Blocks.f_152559_.m_49966_();
        BlockState blackstone = Blocks.f_50735_.m_49966_();
        BlockState air = Blocks.f_50016_.m_49966_();
        BlockState lava = Blocks.f_49991_.m_49966_();
        BlockState glowstone = Blocks.f_50141_.m_49966_();
        BlockState chain = Blocks.f_50184_.m_49966_();
        BlockState lantern = Blocks.f_50682_.m_49966_();
        BlockState redGlass = Blocks.f_50214_.m_49966_();
        BlockState blackGlass = Blocks.f_50215_.m_49966_();
        BlockState goldBlock = Blocks.f_50074_.m_49966_();
        BlockState netherBricks = Blocks.f_50452_.m_49966_();
        BlockState cryingObsidian = Blocks.f_50723_.m_49966_();

        // FLOOR WITH DIFFERENT ZONES
        for (int x = -halfW; x <= halfW; x++) {
            for (int z = -halfL; z <= halfL; z++) {
                // Zones go by Euclidean distance: under 10, under 15, under 22, then the
                // outskirts. The border test comes first, so edge blocks are always obsidian.
                BlockPos pos = center.m_7918_(x, 0, z);
                
                // Calculate distance from center for zone determination
                double distFromCenter = Math.sqrt(x * x + z * z);
                
                // Border is obsidian
                boolean isEdge = Math.abs(x) == halfW || Math.abs(z) == halfL;
                if (isEdge) {
                    level.m_7731_(pos, obsidian, 3);
                } else if (distFromCenter < 10) {
                    // Inner ring - crying obsidian
                    level.m_7731_(pos, cryingObsidian, 3);
                } else if (distFromCenter < 15) {
                    // Middle ring - gold
                    level.m_7731_(pos, goldBlock, 3);
                } else if (distFromCenter < 22) {
                    // Outer ring - nether bricks
                    level.m_7731_(pos, netherBricks, 3);
                } else {
                    // Outskirts - gold rings over checkered deepslate
                    if (((int)distFromCenter % 10) < 2) {
                        // Gold goes where the truncated distance ends in 0 or 1, giving rings at
                        // 30–31, 40–41, 50–51 and beyond; 20–21 falls in the nether brick zone.
                        // For example, (30,0) is gold and (33,0) is checkered.
                        level.m_7731_(pos, goldBlock, 3); // Gold ring
                    } else {
                        // For odd negative sums Java's % gives -1, which still selects the tile
                        // state, so only even sums get deepslate.
                        level.m_7731_(pos, (x + z) % 2 == 0 ? deepslate : deepslateTile, 3);
                    }
                }
                
                // Clear air above
                for (int y = 1; y < ARENA_HEIGHT; y++) {
                    level.m_7731_(pos.m_6630_(y), air, 3);
                }
                
                // Ceiling rim at top, open in the middle
                if (Math.abs(x) < halfW - 3 && Math.abs(z) < halfL - 3) {
                    // The inner 93x93 area (|x| and |z| up to 46) is left open at height 30; the
                    // outer four-block band forms the black glass rim.
                    level.m_7731_(pos.m_6630_(ARENA_HEIGHT), air, 3);
                } else {
                    level.m_7731_(pos.m_6630_(ARENA_HEIGHT), blackGlass, 3);
                }
                
                // Foundation
                level.m_7731_(pos.m_7495_(), obsidian, 3);
                // Two obsidian layers lie beneath the floor.
                level.m_7731_(pos.m_6625_(2), obsidian, 3);
            }
        }

        // RED GLASS WALLS WITH BLACKSTONE FRAME
        int wallHeight = ARENA_HEIGHT - 1;
        // Walls run from 1 to 29 and overwrite the air just cleared at the edges. Blackstone goes
        // where x or z is a multiple of 10 (negatives included, since -40 % 10 is 0) and along the
        // first and last rows; red glass fills the rest.
        for (int y = 1; y <= wallHeight; y++) {
            // North and South walls
            for (int x = -halfW; x <= halfW; x++) {
                // Blackstone columns every 10 blocks and bands at bottom and top
                if (x % 10 == 0 || y == 1 || y == wallHeight) {
                    level.m_7731_(center.m_7918_(x, y, -halfL), blackstone, 3);
                    level.m_7731_(center.m_7918_(x, y, halfL), blackstone, 3);
                } else {
                    level.m_7731_(center.m_7918_(x, y, -halfL), redGlass, 3);
                    level.m_7731_(center.m_7918_(x, y, halfL), redGlass, 3);
                }
            }
            // East and West walls
            for (int z = -halfL; z <= halfL; z++) {
                if (z % 10 == 0 || y == 1 || y == wallHeight) {
                    level.m_7731_(center.m_7918_(-halfW, y, z), blackstone, 3);
                    level.m_7731_(center.m_7918_(halfW, y, z), blackstone, 3);
                } else {
                    level.m_7731_(center.m_7918_(-halfW, y, z), redGlass, 3);
                    level.m_7731_(center.m_7918_(halfW, y, z), redGlass, 3);
                }
            }
        }

        // CORNER PILLARS WITH LAVA
        int[] corners = {-halfW + 5, halfW - 5};
        // Pillars are centered at ±45, five in from each edge: four 3x3 obsidian columns from 1 to
        // 15, with lava at 16 and an f_50183_ block at 17, all under the open part of the ceiling.
        for (int cx : corners) {
            for (int cz : corners) {
                BlockPos pillarBase = center.m_7918_(cx, 0, cz);
                // Pillar structure
                for (int px = -1; px <= 1; px++) {
                    for (int pz = -1; pz <= 1; pz++) {
                        for (int y = 1; y <= 15; y++) {
                            level.m_7731_(pillarBase.m_7918_(px, y, pz), obsidian, 3);
                        }
                    }
                }
                // Lava on top of corner pillars
                level.m_7731_(pillarBase.m_6630_(16), lava, 3);
                level.m_7731_(pillarBase.m_6630_(17), Blocks.f_50183_.m_49966_(), 3);
            }
        }

        // CHAIN LANTERNS - Hanging from ceiling
        for (int x = -halfW + 15; x <= halfW - 15; x += 15) {
            // x and z each take -35, -20, -5, 10 and 25 (40 would pass 35), giving 25 hangers;
            // each has chain at 29, 28 and 27 with the lantern state at 26.
            for (int z = -halfL + 15; z <= halfL - 15; z += 15) {
                BlockPos chainPos = center.m_7918_(x, ARENA_HEIGHT - 1, z);
                level.m_7731_(chainPos, chain, 3);
                level.m_7731_(chainPos.m_7495_(), chain, 3);
                level.m_7731_(chainPos.m_6625_(2), chain, 3);
                level.m_7731_(chainPos.m_6625_(3), lantern, 3);
            }
        }

        // GLOWSTONE FLOOR LIGHTING - Scattered for visibility
        for (int x = -halfW + 8; x <= halfW - 8; x += 12) {
            // Steps of 12 from -42 to 42 give 8 positions per axis, so 64 glowstone blocks replace
            // floor blocks at height 0.
            for (int z = -halfL + 8; z <= halfL - 8; z += 12) {
                level.m_7731_(center.m_7918_(x, 0, z), glowstone, 3);
            }
        }

        // BEACONS - 4 gold pedestals with beacons (one on each side)
        int beaconDist = 35;
        // Pedestals sit 35 blocks out along each axis.
        int[][] beaconPositions = {
            {beaconDist, 0},    // East
            {-beaconDist, 0},   // West
            {0, beaconDist},    // South
            {0, -beaconDist}    // North
        };
        
        for (int[] pos : beaconPositions) {
            BlockPos beaconBase = center.m_7918_(pos[0], 0, pos[1]);
            // Beacon pedestal
            for (int layer = 0; layer < 4; layer++) {
                // Stepped pyramid: half-sizes 4, 3, 2 and 1 give 9x9, 7x7, 5x5 and 3x3 layers at
                // heights 0 to 3, with the bottom layer replacing floor blocks; a single f_50083_
                // block then goes at height 4.
                int size = 4 - layer;
                for (int bx = -size; bx <= size; bx++) {
                    for (int bz = -size; bz <= size; bz++) {
                        level.m_7731_(beaconBase.m_7918_(bx, layer, bz), goldBlock, 3);
                    }
                }
            }
            // Beacon itself
            level.m_7731_(beaconBase.m_6630_(4), Blocks.f_50083_.m_49966_(), 3);
        }
    }
}
