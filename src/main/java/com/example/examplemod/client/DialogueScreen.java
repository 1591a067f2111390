/*
 * Shows a response-choice screen over CutsceneRenderer's background: a dialogue box that slides up
 * and types out ClientDialogueHandler's current message, a fading header, and one button per
 * option string. m_7856_ records openTime and lays out the buttons. m_86600_ advances boxSlide
 * once per call. m_88315_ times the typewriter and the staggered button entry from wall-clock time
 * since openTime. A left click inside a button triggers a CutsceneManager shake, sends a
 * DialogueOptionSelectedPacket carrying the button's index and the constructor's phase, and queues
 * m_91152_(null). Clicks are reported as handled whether or not they hit a button.
 */
package com.example.examplemod.client;

import com.example.examplemod.network.DialogueOptionSelectedPacket;
import com.example.examplemod.network.ModNetworking;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class DialogueScreen extends Screen {
    /**
     * The list position of each string is the index that button sends in the packet, so reordering
     * the list changes which choice each button reports.
     */
    private final List<String> options;
    /**
     * Passed unchanged into every DialogueOptionSelectedPacket alongside the chosen index.
     */
    private final int dialoguePhase;
    /**
     * Only set in m_7856_, so a repeat call restarts both the typing and the button entry.
     */
    private long openTime;
    private List<SimpleButton> buttons = new ArrayList<>();
    private int selectedIndex = -1;
    /**
     * Goes from 0 to 1 in steps of 0.1 per m_86600_ call, so it saturates after about ten calls;
     * it drives both the box slide and the header fade.
     */
    private float boxSlide = 0;
    
    public DialogueScreen(List<String> options, int phase) {
        super(Component.m_237113_("Dialogue"));
        this.options = options;
        this.dialoguePhase = phase;
    }
    
    @Override
    protected void m_7856_() {
        super.m_7856_();
        openTime = System.currentTimeMillis();
        // Clearing first keeps a repeated m_7856_ call from adding a second set of buttons on top
        // of the first.
        buttons.clear();
        
        int buttonWidth = 380;
        int buttonHeight = 40;
        int spacing = 10;
        // Stack height is n buttons of 40 plus n-1 gaps of 10. For example, three options give
        // 3*50-10 = 140, and startY = f_96544_ - 300 puts the stack's last edge 160 short of
        // f_96544_.
        int totalHeight = options.size() * (buttonHeight + spacing) - spacing;
        int startY = f_96544_ - 160 - totalHeight;
        
        for (int i = 0; i < options.size(); i++) {
            int x = (f_96543_ - buttonWidth) / 2;
            int y = startY + i * (buttonHeight + spacing);
            buttons.add(new SimpleButton(x, y, buttonWidth, buttonHeight, options.get(i), i));
        }
    }
    
    @Override
    public void m_86600_() {
        super.m_86600_();
        boxSlide = Math.min(1, boxSlide + 0.1f);
    }
    
    @Override
    public void m_280273_(GuiGraphics graphics) {
        // Don't render vanilla background
    }
    
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Cutscene background at bottom
        CutsceneRenderer.render(graphics, partialTick);
        
        // Wall-clock milliseconds rather than ticks, so typing and button entry advance at a fixed
        // real-time rate whatever partialTick is.
        long elapsed = System.currentTimeMillis() - openTime;
        
        // Get NPC dialogue message from handler
        String message = ClientDialogueHandler.getCurrentMessage();
        // A null or empty message skips the box entirely, leaving only the header and buttons.
        if (message != null && !message.isEmpty()) {
            renderDialogueBox(graphics, message);
        }
        
        // Header - "Choose Your Response"
        renderHeader(graphics, elapsed);
        
        // Buttons
        for (int i = 0; i < buttons.size(); i++) {
            // Each button starts 60 ms after the previous one and takes 200 ms to reach full
            // progress. For example, button 2 at elapsed 220 gets (220-120)/200 = 0.5; before 120
            // ms its progress is 0 and render draws nothing.
            float delay = i * 60;
            float progress = Math.min(1, Math.max(0, (elapsed - delay) / 200f));
            boolean hovered = isMouseOver(buttons.get(i), mouseX, mouseY);
            buttons.get(i).render(graphics, f_96547_, progress, hovered);
        }
    }
    
    private void renderHeader(GuiGraphics graphics, long elapsed) {
        // The header waits until boxSlide reaches 0.5, then fades in over the second half of the
        // slide.
        if (boxSlide < 0.5f) return;
        
        // Uses the same 50-pixel pitch as the button layout: with three options headerY = f_96544_
        // - 330, which is 30 above startY.
        int headerY = f_96544_ - 180 - options.size() * 50;
        String header = "Choose Your Response";
        int headerWidth = f_96547_.m_92895_(header);
        int centerX = f_96543_ / 2;
        
        // Maps boxSlide 0.5..1 onto alpha 0..1. At boxSlide 0.75, alphaMask is 127, and shifting
        // it into the top byte gives the line colour 0x7FDAA520.
        float alpha = (boxSlide - 0.5f) * 2;
        int alphaMask = (int)(alpha * 255);
        
        // Golden decorative line
        int lineW = (int)(60 * alpha);
        // The two side lines grow outward from a 10-pixel gap beside the header text, reaching 60
        // pixels at full alpha.
        graphics.m_280509_(centerX - headerWidth/2 - lineW - 10, headerY + 4, 
            centerX - headerWidth/2 - 10, headerY + 5, (alphaMask << 24) | 0xDAA520);
        graphics.m_280509_(centerX + headerWidth/2 + 10, headerY + 4, 
            centerX + headerWidth/2 + lineW + 10, headerY + 5, (alphaMask << 24) | 0xDAA520);
        
        graphics.m_280056_(f_96547_, header, centerX - headerWidth/2, headerY, (alphaMask << 24) | 0xCCCCCC, false);
    }
    
    private void renderDialogueBox(GuiGraphics graphics, String message) {
        // Width is capped at 420 but keeps a 20-pixel margin on each side when f_96543_ is
        // smaller.
        int boxWidth = Math.min(420, f_96543_ - 40);
        int boxHeight = 90;
        int boxX = (f_96543_ - boxWidth) / 2;
        int targetY = f_96544_ - boxHeight - 45;
        // Cubic ease-out takes boxY from f_96544_ + 20 to targetY. With f_96544_ = 240, targetY is
        // 105; at boxSlide 0.5, eased = 0.875 and boxY = 260 - 155*0.875 = 124.
        float eased = 1 - (1 - boxSlide) * (1 - boxSlide) * (1 - boxSlide);
        int boxY = (int)(f_96544_ + 20 - (f_96544_ + 20 - targetY) * eased);
        
        RenderSystem.enableBlend();
        
        // Outer glow
        graphics.m_280509_(boxX - 3, boxY - 3, boxX + boxWidth + 3, boxY + boxHeight + 3, 0x40DAA520);
        
        // Dark background
        graphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xF0101018);
        
        // Gold border
        graphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + 2, 0xFFDAA520);
        graphics.m_280509_(boxX, boxY + boxHeight - 2, boxX + boxWidth, boxY + boxHeight, 0xFFDAA520);
        graphics.m_280509_(boxX, boxY, boxX + 2, boxY + boxHeight, 0xFFDAA520);
        graphics.m_280509_(boxX + boxWidth - 2, boxY, boxX + boxWidth, boxY + boxHeight, 0xFFDAA520);
        
        // Name
        graphics.m_280056_(f_96547_, "§6King's Assistant", boxX + 12, boxY + 10, 0xFFFFD700, false);
        
        // Message
        int textY = boxY + 30;
        
        // Typewriter effect
        long elapsed = System.currentTimeMillis() - openTime;
        // One visible character every 18 ms, so twenty characters show after 360 ms.
        int charsToShow = (int)(elapsed / 18);
        // Each '§' and the character after it are removed, so colour codes do not count toward the
        // visible length.
        String stripped = message.replaceAll("§.", "");
        int actualChars = Math.min(charsToShow, stripped.length());
        
        StringBuilder sb = new StringBuilder();
        int visible = 0;
        // Copies each '§' pair whole without counting it, so codes stay attached to the text they
        // colour. For example, "§6Hi" with one visible character yields "§6H". A lone '§' at the
        // very end is counted as a visible character.
        for (int i = 0; i < message.length() && visible < actualChars; i++) {
            char c = message.charAt(i);
            if (c == '§' && i + 1 < message.length()) {
                sb.append(c).append(message.charAt(i + 1));
                i++;
            } else {
                sb.append(c);
                visible++;
            }
        }
        graphics.m_280056_(f_96547_, sb.toString(), boxX + 12, textY, 0xFFFFFFFF, false);
        
        RenderSystem.disableBlend();
    }
    
    private boolean isMouseOver(SimpleButton btn, int mx, int my) {
        // Inclusive bounds on all four edges, using the layout coordinates stored in the button.
        return mx >= btn.x && mx <= btn.x + btn.width && my >= btn.y && my <= btn.y + btn.height;
    }
    
    private void selectOption(int index) {
        selectedIndex = index;
        CutsceneManager.triggerShake(0.2f);
        // The index is the button's list position, paired with the constructor's phase.
        ModNetworking.sendToServer(new DialogueOptionSelectedPacket(index, dialoguePhase));
        // Close screen after selection
        if (f_96541_ != null) {
            // The change to null is handed to f_96541_.execute rather than called directly, and it
            // is skipped when f_96541_ is null.
            f_96541_.execute(() -> f_96541_.m_91152_(null));
        }
    }
    
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 is tested against the buttons; the first button whose rectangle contains
        // the point wins.
        if (button == 0) {
            for (int i = 0; i < buttons.size(); i++) {
                if (isMouseOver(buttons.get(i), (int)mouseX, (int)mouseY)) {
                    selectOption(i);
                    return true;
                }
            }
        }
        return true; // Consume click
    }
    
    /**
     * Holds one option's layout rectangle and its own hover animation state, and draws itself from
     * the parameters it is given.
     */
    private class SimpleButton {
        int x, y, width, height;
        String text;
        int index;
        /**
         * Hover level from 0 to 1, stepped once per render call: +0.15 while hovered (full after 7
         * calls) and -0.1 otherwise (gone after about 10).
         */
        float hoverAnim = 0;
        
        SimpleButton(int x, int y, int w, int h, String text, int index) {
            this.x = x; this.y = y; this.width = w; this.height = h;
            this.text = text; this.index = index;
        }
        
        void render(GuiGraphics graphics, Font font, float animProgress, boolean hovered) {
            // Progress 0 means this button's delay has not passed yet, so nothing is drawn and
            // hoverAnim is left unchanged.
            if (animProgress <= 0) return;
            
            // Animate hover
            hoverAnim = hovered ? Math.min(1, hoverAnim + 0.15f) : Math.max(0, hoverAnim - 0.1f);
            
            // Quadratic ease-out: at progress 0.5, eased = 0.75 and the button is drawn 25 pixels
            // right of x; it reaches x at progress 1.
            float eased = 1 - (1 - animProgress) * (1 - animProgress);
            int slideOffset = (int)((1 - eased) * 100);
            int rx = x + slideOffset;
            int alpha = (int)(animProgress * 255);
            
            RenderSystem.enableBlend();
            
            // Glow when hovered
            if (hoverAnim > 0) {
                // Glow alpha tops out at 60 (0x3C) at full hoverAnim.
                int glowAlpha = (int)(hoverAnim * 60);
                graphics.m_280509_(rx - 3, y - 2, rx + width + 3, y + height + 2, (glowAlpha << 24) | 0xDAA520);
            }
            
            // Background
            int bgColor = hovered ? 0xF0202030 : 0xF0151520;
            graphics.m_280509_(rx, y, rx + width, y + height, bgColor);
            
            // Border
            int borderColor = hovered ? 0xFFFFD700 : 0xFF555555;
            graphics.m_280509_(rx, y, rx + width, y + 2, borderColor);
            graphics.m_280509_(rx, y + height - 2, rx + width, y + height, borderColor);
            graphics.m_280509_(rx, y, rx + 2, y + height, borderColor);
            graphics.m_280509_(rx + width - 2, y, rx + width, y + height, borderColor);
            
            // ">" arrow on the left (fades in on hover)
            if (hoverAnim > 0.3f) {
                // The arrow stays hidden until hoverAnim passes 0.3, then fades over the rest of
                // the range; at 0.65 its alpha is (0.35/0.7)*255 = 127.
                int arrowAlpha = (int)(((hoverAnim - 0.3f) / 0.7f) * 255);
                // (height - 8)/2 centres an 8-pixel line vertically, which is 16 for these 40-high
                // buttons.
                graphics.m_280056_(font, ">", rx + 12, y + (height - 8) / 2, (arrowAlpha << 24) | 0xFFD700, false);
            }
            
            // Option number
            graphics.m_280056_(font, String.valueOf(index + 1), rx + width - 20, y + (height - 8) / 2, 0xFF888888, false);
            
            // Text
            int textColor = hovered ? 0xFFFFFF00 : 0xFFFFFFFF;
            graphics.m_280056_(font, text, rx + 30, y + (height - 8) / 2, textColor, false);
            
            RenderSystem.disableBlend();
        }
    }
    
    @Override
    public boolean m_7043_() {
        return false;
    }
    
    @Override
    public boolean m_6913_() {
        return false; // Force them to pick an option!
    }
}
