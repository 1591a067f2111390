/*
 * Shows a non-interactive message box over CutsceneRenderer's background, typing out whatever
 * ClientDialogueHandler currently returns, for as long as CutsceneManager reports a cutscene. The
 * constructor stamps openTime and passes the same value to CutsceneRenderer.setMessageStartTime,
 * so both share one start time. m_86600_ slides the box in and replaces the screen with null once
 * the cutscene ends. m_88315_ draws the box through renderDialogueBox, which calls
 * renderTypewriterText and renderContinueIndicator, both timed at 20 ms per character from
 * openTime. Every key press and click is reported as handled.
 */
package com.example.examplemod.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class MessageOverlayScreen extends Screen {
    private long openTime;
    /**
     * Rises by 0.12 per m_86600_ call and is clamped at 1, so the slide finishes after nine calls.
     */
    private float boxSlide = 0;
    private int lastCharCount = 0;
    
    public MessageOverlayScreen() {
        super(Component.m_237113_(""));
        // Stamped at construction, so the typing counts from when the screen object was created.
        this.openTime = System.currentTimeMillis();
        CutsceneRenderer.setMessageStartTime(this.openTime);
    }

    @Override
    public void m_280273_(GuiGraphics graphics) {
        // Don't render vanilla background
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        boxSlide = Math.min(1, boxSlide + 0.12f);
        
        // Auto-close if cutscene finished
        if (!CutsceneManager.isInCutscene()) {
            // Checked on every m_86600_ call, so the screen goes away on the first call after the
            // cutscene ends, however far the typing has got.
            this.f_96541_.m_91152_(null);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Cutscene background
        CutsceneRenderer.render(graphics, partialTick);
        
        // Get current message
        String text = ClientDialogueHandler.getCurrentMessage();
        if (text != null && !text.isEmpty()) {
            renderDialogueBox(graphics, text);
        }
    }
    
    private void renderDialogueBox(GuiGraphics graphics, String text) {
        int boxWidth = Math.min(420, f_96543_ - 40);
        int boxHeight = 90;
        int boxX = (f_96543_ - boxWidth) / 2;
        // Sits 5 pixels further from f_96544_ than DialogueScreen's box, which uses a margin of 45
        // instead of 50.
        int targetY = f_96544_ - boxHeight - 50;
        
        // Ease out cubic
        float eased = 1 - (1 - boxSlide) * (1 - boxSlide) * (1 - boxSlide);
        int boxY = (int)(f_96544_ + 20 - (f_96544_ + 20 - targetY) * eased);
        
        // Draw shadow/glow
        RenderSystem.enableBlend();
        // Sets the standard blend function so the translucent glow and shadow colours below are
        // mixed with what lies beneath them.
        RenderSystem.defaultBlendFunc();
        
        // Outer glow
        graphics.m_280509_(boxX - 4, boxY - 4, boxX + boxWidth + 4, boxY + boxHeight + 4, 0x30DAA520);
        // Two nested glow layers, a wider one at alpha 0x30 and a tighter one at 0x50, which stack
        // where they overlap.
        graphics.m_280509_(boxX - 2, boxY - 2, boxX + boxWidth + 2, boxY + boxHeight + 2, 0x50DAA520);
        
        // Main box - dark blue background
        graphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xF0101018);
        
        // Gold border
        int borderColor = 0xFFDAA520; // Gold
        // Top
        graphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + 2, borderColor);
        // Bottom
        graphics.m_280509_(boxX, boxY + boxHeight - 2, boxX + boxWidth, boxY + boxHeight, borderColor);
        // Left
        graphics.m_280509_(boxX, boxY, boxX + 2, boxY + boxHeight, borderColor);
        // Right
        graphics.m_280509_(boxX + boxWidth - 2, boxY, boxX + boxWidth, boxY + boxHeight, borderColor);
        
        // Corner decorations
        int cs = 10;
        // Top-left
        graphics.m_280509_(boxX - 1, boxY - 1, boxX + cs, boxY, 0xFFFFD700);
        // Each corner gets two 1-pixel strips forming an L that starts one pixel outside the box
        // and reaches 10 pixels in along each edge.
        graphics.m_280509_(boxX - 1, boxY - 1, boxX, boxY + cs, 0xFFFFD700);
        // Top-right
        graphics.m_280509_(boxX + boxWidth - cs, boxY - 1, boxX + boxWidth + 1, boxY, 0xFFFFD700);
        graphics.m_280509_(boxX + boxWidth, boxY - 1, boxX + boxWidth + 1, boxY + cs, 0xFFFFD700);
        // Bottom-left
        graphics.m_280509_(boxX - 1, boxY + boxHeight, boxX + cs, boxY + boxHeight + 1, 0xFFFFD700);
        graphics.m_280509_(boxX - 1, boxY + boxHeight - cs, boxX, boxY + boxHeight + 1, 0xFFFFD700);
        // Bottom-right
        graphics.m_280509_(boxX + boxWidth - cs, boxY + boxHeight, boxX + boxWidth + 1, boxY + boxHeight + 1, 0xFFFFD700);
        graphics.m_280509_(boxX + boxWidth, boxY + boxHeight - cs, boxX + boxWidth + 1, boxY + boxHeight + 1, 0xFFFFD700);
        
        // Name tag with background
        String name = "King's Assistant";
        int nameWidth = f_96547_.m_92895_(name);
        // The translucent backdrop is sized from the measured name plus 5 pixels and starts 2
        // pixels left of the text.
        graphics.m_280509_(boxX + 10, boxY + 8, boxX + 15 + nameWidth, boxY + 20, 0x80000000);
        graphics.m_280056_(f_96547_, "§6" + name, boxX + 12, boxY + 10, 0xFFFFD700, false);
        
        // Message text with color support
        int textY = boxY + 32;
        renderTypewriterText(graphics, text, boxX + 12, textY, boxWidth - 24);
        
        // Bounce indicator if text is complete
        renderContinueIndicator(graphics, boxX + boxWidth - 20, boxY + boxHeight - 18, text);
        
        RenderSystem.disableBlend();
    }
    
    private void renderTypewriterText(GuiGraphics graphics, String text, int x, int y, int maxWidth) {
        long elapsed = System.currentTimeMillis() - openTime;
        int charsToShow = (int)(elapsed / 20); // 20ms per character
        
        // Strip color codes for counting
        String strippedText = text.replaceAll("§.", "");
        // Capped at the stripped length, so visible never exceeds the real character count once
        // typing completes.
        int actualChars = Math.min(charsToShow, strippedText.length());
        
        // Build partial string with color codes preserved
        StringBuilder sb = new StringBuilder();
        int visible = 0;
        // Same pair copying as in DialogueScreen: a '§' and its next character are copied
        // uncounted, so colour codes survive the cut.
        for (int i = 0; i < text.length() && visible < actualChars; i++) {
            char c = text.charAt(i);
            if (c == '§' && i + 1 < text.length()) {
                sb.append(c).append(text.charAt(i + 1));
                i++;
            } else {
                sb.append(c);
                visible++;
            }
        }
        
        String displayText = sb.toString();
        
        // Draw with slight shadow for readability
        graphics.m_280056_(f_96547_, displayText, x + 1, y + 1, 0x40000000, false);
        graphics.m_280056_(f_96547_, displayText, x, y, 0xFFFFFFFF, false);
        
        // Blinking cursor
        if (visible < strippedText.length() && (elapsed / 400) % 2 == 0) {
            // Width is measured with the codes removed, so the cursor sits right after the last
            // visible character.
            int cursorX = x + f_96547_.m_92895_(displayText.replaceAll("§.", ""));
            graphics.m_280509_(cursorX + 1, y, cursorX + 3, y + 9, 0xFFFFD700);
        }
    }
    
    private void renderContinueIndicator(GuiGraphics graphics, int x, int y, String text) {
        long elapsed = System.currentTimeMillis() - openTime;
        String strippedText = text.replaceAll("§.", "");
        int charsToShow = (int)(elapsed / 20);
        
        // Uses the same 20 ms rate as the typewriter, so the arrow appears when the last character
        // does.
        if (charsToShow >= strippedText.length()) {
            // Bouncing arrow
            float bounce = (float)Math.sin(elapsed * 0.006) * 2;
            // The offset is sin(elapsed*0.006)*2, so the arrow moves up to 2 pixels either way,
            // cycling about every 1047 ms.
            graphics.m_280056_(f_96547_, "v", x, y + (int)bounce, 0xFFDAA520, false);
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
    
    @Override
    public boolean m_6913_() {
        return false; // Prevent ESC
    }
    
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Consume all key presses
        return true;
    }
    
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Consume click
        return true;
    }
}
