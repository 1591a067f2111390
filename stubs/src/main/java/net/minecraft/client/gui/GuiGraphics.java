// Stand-in for net.minecraft.client.gui.GuiGraphics (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.client.gui;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

/**
 * Unlike the game's GuiGraphics, this paints into a BufferedImage with a 9-point AWT monospaced
 * font and keeps every drawn string in drawnText.
 */
public class GuiGraphics {
    private static final java.awt.Font AWT_FONT = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9);
    private static final int[] CODES = {0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
            0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};
    private final BufferedImage image;
    private final Graphics2D g;
    private int dx, dy;
    /** Every string drawn, without formatting codes, in order (plain, for inspection). */
    public final List<String> drawnText = new ArrayList<>();

    public GuiGraphics(BufferedImage image) {
        this.image = image;
        this.g = image.createGraphics();
        g.setFont(AWT_FONT);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    public void translate(int x, int y) { dx += x; dy += y; }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        int ax = Math.min(x1, x2) + dx, bx = Math.max(x1, x2) + dx, ay = Math.min(y1, y2) + dy, by = Math.max(y1, y2) + dy;
        ax = Math.max(ax, 0); ay = Math.max(ay, 0); bx = Math.min(bx, image.getWidth()); by = Math.min(by, image.getHeight());
        int a = argb >>> 24;
        if (a == 0) return;
        for (int y = ay; y < by; y++)
            for (int x = ax; x < bx; x++) image.setRGB(x, y, a == 255 ? argb : blend(image.getRGB(x, y), argb, a));
    }

    private static int blend(int dst, int src, int a) {
        int da = dst >>> 24, oa = a + da * (255 - a) / 255;
        if (oa == 0) return 0;
        int r = 0;
        for (int s = 0; s <= 16; s += 8) {
            int sc = (src >> s) & 255, dc = (dst >> s) & 255;
            r |= Math.min(255, (sc * a + dc * da * (255 - a) / 255) / oa) << s;
        }
        return (oa << 24) | r;
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        if (text == null) return x;
        drawnText.add(Font.visible(text));
        if ((color & 0xFC000000) == 0) color |= 0xFF000000; // near-zero alpha means opaque, as in the game
        if (shadow) draw(text, x + 1, y + 1, color, true);
        return draw(text, x, y, color, false);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) { return m_280056_(font, text, x, y, color, true); }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text == null ? "" : text.getString(), x, y, color, shadow);
    }

    private int draw(String text, int x, int y, int color, boolean shadow) {
        int cur = color;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '§' && i + 1 < text.length()) {
                // Style codes such as §l are skipped here with no effect, while the game applies
                // bold, italic and the other styles.
                int k = "0123456789abcdef".indexOf(Character.toLowerCase(text.charAt(++i)));
                if (k >= 0) cur = (color & 0xFF000000) | CODES[k];
                else if (Character.toLowerCase(text.charAt(i)) == 'r') cur = color;
                continue;
            }
            int col = shadow ? (cur & 0xFF000000) | ((cur & 0xFCFCFC) >> 2) : cur;
            if (c != ' ') {
                g.setColor(new java.awt.Color(col, true));
                g.drawString(String.valueOf(c), x + dx, y + dy + 7);
            }
            x += Font.CHAR_WIDTH;
        }
        return x;
    }
}
