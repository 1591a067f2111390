/*
 * Keeps each player's dialogue progress in static maps keyed by the player's UUID: the current
 * state, when the latest greeting began, and a position to return them to. Setting
 * INITIAL_GREETING records the start time. reset clears the state and start time but leaves the
 * return position, which has its own clear method. A player with nothing stored reads as NONE with
 * a start time of 0.
 */
package com.example.examplemod.dialogue;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class DialogueManager {
    private static final Map<UUID, DialogueState> playerStates = new HashMap<>();
    /**
     * Written only on entering INITIAL_GREETING, so later state changes keep the greeting's start
     * time.
     */
    private static final Map<UUID, Long> dialogueStartTime = new HashMap<>();
    private static final Map<UUID, BlockPos> playerReturnPos = new HashMap<>();

    public static DialogueState getState(Player player) {
        return playerStates.getOrDefault(player.m_20148_(), DialogueState.NONE);
    }

    public static void setState(Player player, DialogueState state) {
        playerStates.put(player.m_20148_(), state);
        if (state == DialogueState.INITIAL_GREETING) {
            dialogueStartTime.put(player.m_20148_(), System.currentTimeMillis());
        }
    }

    public static void reset(Player player) {
        playerStates.remove(player.m_20148_());
        dialogueStartTime.remove(player.m_20148_());
    }

    public static long getDialogueStartTime(Player player) {
        return dialogueStartTime.getOrDefault(player.m_20148_(), 0L);
    }

    /**
     * Any state other than the three excluded counts as in dialogue, so an unknown player (NONE)
     * is not.
     */
    public static boolean isInDialogue(Player player) {
        DialogueState state = getState(player);
        return state != DialogueState.NONE &&
                state != DialogueState.DIALOGUE_COMPLETE &&
                state != DialogueState.IN_BOSS_FIGHT;
    }
    
    public static void setReturnPosition(Player player, BlockPos pos) {
        playerReturnPos.put(player.m_20148_(), pos);
    }
    
    /**
     * Returns null when no position was stored or it has been cleared.
     */
    public static BlockPos getReturnPosition(Player player) {
        return playerReturnPos.get(player.m_20148_());
    }
    
    public static void clearReturnPosition(Player player) {
        playerReturnPos.remove(player.m_20148_());
    }
}
