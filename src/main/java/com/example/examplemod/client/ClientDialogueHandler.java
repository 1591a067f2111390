/*
 * Client-side static store for the current cutscene dialogue, shared by every caller on the
 * client. showZombieMessage records a line, sets the camera angle and shake through
 * CutsceneManager, restarts CutsceneRenderer's timer and opens MessageOverlayScreen when needed.
 * showOptions opens a DialogueScreen with choices, and clearAll resets the state and closes either
 * screen. The getters expose this state to the screens and to ClientEvents.
 */
package com.example.examplemod.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class ClientDialogueHandler {

    private static String currentMessage = "";
    private static List<String> currentOptions = new ArrayList<>();
    private static int currentPhase = 0;
    private static long messageDisplayTime = 0;
    private static boolean showingMessage = false;
    private static boolean showingOptions = false;

    /**
     * The checks are case-sensitive, and a message containing both phrases gets only the 0.5
     * shake.
     */
    public static void showZombieMessage(String message, int cameraAngle) {
        currentMessage = message;
        messageDisplayTime = System.currentTimeMillis();
        showingMessage = true;
        showingOptions = false;

        CutsceneManager.setCameraAngle(cameraAngle);

        // Add camera shake based on message
        if (message.contains("hahaha")) {
            CutsceneManager.triggerShake(0.5f);
        } else if (message.contains("Really?")) {
            CutsceneManager.triggerShake(0.3f);
        }

        // Reset the renderer's message start time
        CutsceneRenderer.setMessageStartTime(System.currentTimeMillis());

        // Open the overlay if no message/dialogue screen is showing
        Minecraft mc = Minecraft.m_91087_();
        // An open DialogueScreen is not replaced, so a new line that arrives while choices are
        // shown updates the text without closing them.
        if (!(mc.f_91080_ instanceof MessageOverlayScreen) && !(mc.f_91080_ instanceof DialogueScreen)) {
            mc.m_91152_(new MessageOverlayScreen());
        }
    }

    public static void showOptions(List<String> options, int phase) {
        // The stored list is a copy, but DialogueScreen receives the caller's list; showingMessage
        // is left unchanged.
        currentOptions = new ArrayList<>(options);
        currentPhase = phase;
        showingOptions = true;

        Minecraft mc = Minecraft.m_91087_();
        mc.m_91152_(new DialogueScreen(options, phase));
    }

    public static void clearAll() {
        currentMessage = "";
        // getCurrentOptions returns this live list, so any caller still holding it sees it
        // emptied.
        currentOptions.clear();
        showingMessage = false;
        showingOptions = false;

        // Clear screen when dialogue ends
        Minecraft mc = Minecraft.m_91087_();
        // Only the two dialogue screens are closed, and any other open screen stays.
        if (mc.f_91080_ instanceof DialogueScreen || mc.f_91080_ instanceof MessageOverlayScreen) {
            mc.m_91152_(null);
        }
    }

    public static String getCurrentMessage() {
        return currentMessage;
    }

    public static boolean isShowingMessage() {
        return showingMessage;
    }

    public static boolean isShowingOptions() {
        return showingOptions;
    }

    public static List<String> getCurrentOptions() {
        return currentOptions;
    }

    public static int getCurrentPhase() {
        return currentPhase;
    }

    public static long getMessageDisplayTime() {
        return messageDisplayTime;
    }
}
