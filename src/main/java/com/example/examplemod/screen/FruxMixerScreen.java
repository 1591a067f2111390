/*
 * Draws a container screen entirely from filled rectangles, with no texture: a framed 176x222
 * window with title, machine and inventory panels, a recessed well under each container slot, an
 * animated progress bar with a text arrow, and an outline around the hovered slot. m_88315_ first
 * calls m_280273_, then the superclass pass that the overridden m_7286_ and m_280003_ hook into,
 * then the hover outline, then m_280072_. When the container holds at least 26 slots, the bar and
 * labels are placed from slot coordinates. Otherwise fixed fallback positions are used.
 */
package com.example.examplemod.screen;

import com.example.examplemod.container.FruxMixerContainer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class FruxMixerScreen extends AbstractContainerScreen<FruxMixerContainer> {

    /**
     * Window size in pixels. The constructor copies these into f_97726_ and f_97727_, and every
     * layout step below is derived from those two fields.
     */
    private static final int GUI_WIDTH = 176;
    private static final int GUI_HEIGHT = 222;

    private static final int COLOR_FRAME = 0xFF1E232A;
    private static final int COLOR_FRAME_HIGHLIGHT = 0xFF38424F;
    private static final int COLOR_FRAME_SHADOW = 0xFF0E1014;
    private static final int COLOR_PANEL = 0xFF2B323C;
    private static final int COLOR_PANEL_INNER = 0xFF343D49;
    private static final int COLOR_SLOT_OUTER = 0xFF151A20;
    private static final int COLOR_SLOT_INNER = 0xFF242B35;
    private static final int COLOR_SLOT_HIGHLIGHT = 0xFF49576A;
    private static final int COLOR_SLOT_SHADOW = 0xFF0A0C10;
    private static final int COLOR_TEXT = 0xFFE6EEF7;
    private static final int COLOR_TEXT_DIM = 0xFF9FB1C6;
    private static final int COLOR_PROGRESS_TRACK = 0xFF10141A;
    private static final int COLOR_PROGRESS_FILL = 0xFF23C28B;
    private static final int COLOR_PROGRESS_GLOW = 0xFF7DFFD0;

    public FruxMixerScreen(FruxMixerContainer pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.f_97726_ = GUI_WIDTH;
        this.f_97727_ = GUI_HEIGHT;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centers the title horizontally. For example, a title 60 pixels wide gives f_97728_ =
        // (176 - 60) / 2 = 58.
        this.f_97728_ = (this.f_97726_ - this.f_96547_.m_92852_(this.f_96539_)) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // Runs first, so everything drawn after it paints over its output.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        // Drawn after the superclass pass so the outline lies over the slot contents, and before
        // m_280072_ so that call's output stays on top.
        this.renderHoveredSlotHighlight(guiGraphics, mouseX, mouseY);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Top-left corner of the centered window. For example, f_96543_ = 427 and width 176 give
        // relX = 125, because integer division drops the half pixel.
        int relX = (this.f_96543_ - this.f_97726_) / 2;
        int relY = (this.f_96544_ - this.f_97727_) / 2;

        drawFramedRect(guiGraphics, relX, relY, this.f_97726_, this.f_97727_, COLOR_FRAME, COLOR_FRAME_HIGHLIGHT,
                COLOR_FRAME_SHADOW);
        // The title strip is 11 pixels tall starting 6 pixels in, so the machine panel below it
        // begins at y 17.
        drawFramedRect(guiGraphics, relX + 6, relY + 6, this.f_97726_ - 12, 11, COLOR_PANEL, COLOR_FRAME_HIGHLIGHT,
                COLOR_FRAME_SHADOW);
        drawFramedRect(guiGraphics, relX + 6, relY + 17, this.f_97726_ - 12, 95, COLOR_PANEL, COLOR_FRAME_HIGHLIGHT,
                COLOR_FRAME_SHADOW);
        // The inner fill sits 2 pixels inside the machine panel, from y 19 to 17 + 95 - 2 = 110,
        // which leaves the panel's bevel edges visible.
        guiGraphics.m_280509_(relX + 8, relY + 19, relX + this.f_97726_ - 8, relY + 17 + 95 - 2, COLOR_PANEL_INNER);

        // The inventory panel starts at 114 and stops 6 pixels short of the bottom, so it is 222 -
        // 114 - 6 = 102 pixels tall.
        int invPanelH = this.f_97727_ - 114 - 6;
        drawFramedRect(guiGraphics, relX + 6, relY + 114, this.f_97726_ - 12, invPanelH, COLOR_PANEL, COLOR_FRAME_HIGHLIGHT,
                COLOR_FRAME_SHADOW);
        guiGraphics.m_280509_(relX + 8, relY + 116, relX + this.f_97726_ - 8, relY + 114 + invPanelH - 2, 0xFF2A313B);

        // slot wells from container coordinates
        for (Slot slot : this.f_97732_.f_38839_) {
            // Slot coordinates are relative to the window, so relX and relY are added to place
            // each 18-pixel well on screen.
            drawSlotWell(guiGraphics, relX + slot.f_40220_, relY + slot.f_40221_);
        }

        // progress bar position: centered in the gap between the machine slots (0-24) and the output slot (25)
        int progressBarX = relX + 97;
        // These fixed positions apply only when fewer than 26 slots exist, because the layout
        // below reads slots 0 through 25.
        int progressBarY = relY + 35;
        int arrowX = relX + 125;
        int arrowY = relY + 41;
        // This guard keeps get(25) and the 0-to-24 loop within the slot list.
        if (this.f_97732_.f_38839_.size() >= 26) {
            int machineMaxX = 0;
            // The right edge of the machine area is the largest slot x plus the 18-pixel well
            // width, taken over slots 0 to 24.
            for (int i = 0; i < 25; i++) {
                Slot s = this.f_97732_.f_38839_.get(i);
                machineMaxX = Math.max(machineMaxX, s.f_40220_ + 18);
            }
            Slot out = this.f_97732_.f_38839_.get(25);
            int gap = out.f_40220_ - machineMaxX;
            int progressW = 24;
            int arrowW = this.f_96547_.m_92895_("->");
            int total = progressW + 2 + arrowW;
            // Centers the bar, a 2-pixel gap and the arrow text in the free gap. For example,
            // machineMaxX 90, output x 134 and an arrow 12 wide give gap 44, total 38 and startX
            // 93. If the group is wider than the gap, max(0, …) pins it to machineMaxX instead of
            // shifting it left into the slots.
            int startX = machineMaxX + Math.max(0, (gap - total) / 2);
            progressBarX = relX + startX;
            // The bar's top aligns with the output slot's top. The arrow is lowered 6 pixels
            // within the 16-pixel bar height.
            progressBarY = relY + out.f_40221_;
            arrowX = relX + startX + progressW + 2;
            arrowY = relY + out.f_40221_ + 6;
        }
        // The value is treated as a fill width in pixels, and drawProgressBar clamps it to 22.
        drawProgressBar(guiGraphics, progressBarX, progressBarY, this.f_97732_.getScaledProgress(), partialTick);

        guiGraphics.m_280488_(this.f_96547_, "->", arrowX, arrowY, COLOR_TEXT);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int pMouseX, int pMouseY) {
        // Positions here carry no relX or relY offset, unlike m_7286_, which adds the window
        // origin itself.
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, 8, COLOR_TEXT, false);
        if (this.f_97732_.f_38839_.size() >= 26) {
            Slot first = this.f_97732_.f_38839_.get(0);
            Slot out = this.f_97732_.f_38839_.get(25);
            guiGraphics.m_280056_(this.f_96547_, "Input", first.f_40220_, 8, COLOR_TEXT_DIM, false);
            // Right-aligns "Output" with the output well's right edge: slot x + 18 - text width.
            guiGraphics.m_280056_(this.f_96547_, "Output", out.f_40220_ + 18 - this.f_96547_.m_92895_("Output"), 8, COLOR_TEXT_DIM,
                    false);
        } else {
            // Fallback positions, used when the slot list is too short to read slot 25.
            guiGraphics.m_280056_(this.f_96547_, "Input", 10, 28, COLOR_TEXT_DIM, false);
            guiGraphics.m_280056_(this.f_96547_, "Output", 126, 28, COLOR_TEXT_DIM, false);
        }
        // Drawn at y 118, 4 pixels inside the inventory panel that starts at 114.
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, 8, 118, COLOR_TEXT_DIM, false);
    }

    /**
     * Fills the rectangle, then adds 1-pixel highlights on the top and left edges and 1-pixel
     * shadows on the bottom and right edges. The shadows are painted last, so they win at the
     * top-right and bottom-left corners.
     */
    private void drawFramedRect(GuiGraphics g, int x, int y, int w, int h, int fill, int highlight, int shadow) {
        g.m_280509_(x, y, x + w, y + h, fill);
        g.m_280509_(x, y, x + w, y + 1, highlight);
        g.m_280509_(x, y, x + 1, y + h, highlight);
        g.m_280509_(x, y + h - 1, x + w, y + h, shadow);
        g.m_280509_(x + w - 1, y, x + w, y + h, shadow);
    }

    /**
     * Draws an 18x18 dark outer square with a 16x16 inner area. Inside that area it adds a 1-pixel
     * highlight on the top and left and a 1-pixel shadow on the bottom and right.
     */
    private void drawSlotWell(GuiGraphics g, int x, int y) {
        int size = 18;
        g.m_280509_(x, y, x + size, y + size, COLOR_SLOT_OUTER);
        g.m_280509_(x + 1, y + 1, x + size - 1, y + size - 1, COLOR_SLOT_INNER);
        g.m_280509_(x + 1, y + 1, x + size - 1, y + 2, COLOR_SLOT_HIGHLIGHT);
        g.m_280509_(x + 1, y + 1, x + 2, y + size - 1, COLOR_SLOT_HIGHLIGHT);
        g.m_280509_(x + 1, y + size - 2, x + size - 1, y + size - 1, COLOR_SLOT_SHADOW);
        g.m_280509_(x + size - 2, y + 1, x + size - 1, y + size - 1, COLOR_SLOT_SHADOW);
    }

    /**
     * Draws a 24x16 framed track and fills it from the left by progressPixels, clamped to 22 so
     * the fill stays inside the 1-pixel border. A value of zero or less draws only the empty
     * track.
     */
    private void drawProgressBar(GuiGraphics g, int x, int y, int progressPixels, float partialTick) {
        int w = 24;
        int h = 16;
        drawFramedRect(g, x, y, w, h, COLOR_PROGRESS_TRACK, 0xFF2C3643, 0xFF07090C);
        if (progressPixels <= 0) {
            return;
        }
        int fillW = Math.min(progressPixels, w - 2);
        int fillX1 = x + 1;
        int fillY1 = y + 1;
        int fillX2 = fillX1 + fillW;
        int fillY2 = y + h - 1;
        g.m_280509_(fillX1, fillY1, fillX2, fillY2, COLOR_PROGRESS_FILL);
        g.m_280509_(fillX1, fillY1, fillX2, fillY1 + 1, COLOR_PROGRESS_GLOW);
        // The sheen advances one pixel every 50 ms over 34 steps (w + 10), so each sweep takes
        // about 1.7 seconds. Starting at x - 8 lets the 6-pixel band slide in from beyond the left
        // edge. For example, t = 20 gives a band from x + 12 to x + 18, clipped to the fill.
        int t = (int) ((System.currentTimeMillis() / 50L) % (w + 10));
        int sheenX = x + t - 8;
        int sheenX1 = Math.max(sheenX, fillX1);
        int sheenX2 = Math.min(sheenX + 6, fillX2);
        // Skips the sheen when the clipped band is empty, for example when it lies past the
        // current end of the fill.
        if (sheenX2 > sheenX1) {
            g.m_280509_(sheenX1, fillY1, sheenX2, fillY2, 0x22FFFFFF);
        }
    }

    /**
     * Finds the first slot for which m_6774_ accepts an 18x18 box at the slot's position and the
     * mouse, then draws a 1-pixel border just outside a 16x16 area: light on the top and left,
     * dark on the bottom and right. The border is positioned from f_97735_ and f_97736_ rather
     * than from relX and relY.
     */
    private void renderHoveredSlotHighlight(GuiGraphics g, int mouseX, int mouseY) {
        Slot hovered = null;
        for (Slot slot : this.f_97732_.f_38839_) {
            if (this.m_6774_(slot.f_40220_, slot.f_40221_, 18, 18, mouseX, mouseY)) {
                hovered = slot;
                break;
            }
        }
        if (hovered == null) {
            return;
        }
        int x = this.f_97735_ + hovered.f_40220_;
        int y = this.f_97736_ + hovered.f_40221_;
        g.m_280509_(x - 1, y - 1, x + 17, y, 0x66FFFFFF);
        g.m_280509_(x - 1, y - 1, x, y + 17, 0x66FFFFFF);
        g.m_280509_(x - 1, y + 16, x + 17, y + 17, 0x44000000);
        g.m_280509_(x + 16, y - 1, x + 17, y + 17, 0x44000000);
    }
}
