/*
 * Draws strings from a horizontal bitmap font strip. Each non-space character maps through
 * glyphIndex to an x offset and a width, both loaded by initTables. drawText measures the string
 * and places it by an anchor. For each glyph it clips to the glyph's cell and draws the whole
 * strip shifted so only that glyph shows, then restores the full-screen clip. charSpacing is set
 * by drawText and read by measureWidth, so a measurement taken outside drawText uses the spacing
 * of the last call, or 0 before any call.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextRenderer {
    private int clipWidth;
    private int clipHeight;
    private GameCanvas game;
    private int charSpacing;
    private int textLength;
    private int[] glyphOffsets;
    private int[] glyphWidths;

    public TextRenderer(GameCanvas gc) {
        new Vector<>(1);
        this.game = gc;
        this.clipWidth = gc.screenWidth;
        this.clipHeight = gc.screenHeight;
    }

    /**
     * Both tables are indexed by glyphIndex; for 'A' (index 32) the glyph starts at x 164 and is 7
     * pixels wide.
     */
    private void initTables() {
        int[] off = new int[]{0, 2, 6, 12, 19, 27, 34, 36, 39, 42, 46, 53, 55, 59, 61, 64, 71, 76, 82, 88, 94, 100, 106, 112, 118, 125, 128, 131, 136, 143, 148, 155, 164, 172, 179, 186, 193, 200, 206, 214, 221, 223, 229, 236, 242, 251, 258, 266, 273, 281, 288, 295, 302, 308, 315, 324, 331, 338, 345, 347, 350, 353, 358, 364, 367, 373, 379, 384, 390, 395, 399, 405, 411, 413, 416, 421, 424, 433, 439, 445, 451, 457, 459, 463, 467, 472, 477, 484, 489, 494, 499, 502, 505, 505, 505, 505, 505, 505, 509};
        int[] wid = new int[]{1, 3, 5, 5, 7, 7, 1, 3, 3, 3, 5, 1, 2, 1, 3, 5, 3, 5, 5, 6, 5, 5, 5, 5, 5, 1, 1, 4, 5, 4, 6, 9, 7, 5, 5, 5, 5, 4, 6, 5, 1, 4, 6, 5, 7, 5, 6, 5, 6, 5, 5, 5, 5, 7, 9, 7, 7, 6, 2, 2, 3, 5, 6, 1, 4, 4, 4, 4, 4, 3, 4, 4, 1, 2, 4, 1, 7, 4, 4, 4, 4, 2, 4, 3, 4, 5, 7, 5, 5, 5, 3, 3, 5, 0, 0, 0, 0, 0, 0, 0};
        this.glyphOffsets = off;
        this.glyphWidths = wid;
    }

    /**
     * '!' (33) maps to 0 and later characters follow in order; 169 takes slot 94.
     */
    private static int glyphIndex(char txt) {
        if (txt == 169) {
            return 94;
        }
        return txt - 33;
    }

    /**
     * Adds each glyph's width plus charSpacing, 5 for a space, and one more charSpacing at the
     * end, so "AB" with spacing 2 gives 7+2+5+2+2 = 18. Character 169 counts as 9, and a character
     * outside the tables adds only the spacing.
     */
    public final int measureWidth(String text) {
        int wdh = 0;
        int slen = text.length();
        for (int x = 0; x < slen; x++) {
            char txt = text.charAt(x);
            if (txt != 32) {
                try {
                    wdh += txt == 169 ? 8 + 1 : this.glyphWidths[glyphIndex(txt)];
                } catch (Exception e) {
                }
                wdh += this.charSpacing;
            } else {
                wdh += 5;
            }
        }
        return wdh + this.charSpacing;
    }

    /**
     * The tables must be loaded before the single-argument overload is used, and fontIndex is
     * ignored.
     */
    public final int measureWidth(String text, int fontIndex) {
        initTables();
        return measureWidth(text);
    }

    public final void drawText(Graphics g, Image buff, String s, int x, int y, int align, int spacing) {
        if (this.game.matchState.isMatchEnded && !this.game.lastInnings && s.trim().equals("NEXT INNING")) {
            s = "   NEXT MATCH";
        }
        // A spacing argument of 10 gives a 1-pixel gap between glyphs; any other value gives 2.
        if (spacing == 10) {
            this.charSpacing = 1;
        } else {
            this.charSpacing = 2;
        }
        initTables();
        int cposx = 0;
        int cposy = 0;
        int totalw = measureWidth(s);
        int linew = buff.getHeight();
        // align uses MIDP Graphics anchor bits: 17, 24 and 20 are HCENTER, RIGHT and LEFT with
        // TOP, and 33, 40 and 36 are the same with BOTTOM. Any other value leaves the text at 0,0.
        switch (align) {
            case 17:
            case 33:
                cposx = x - (totalw >> 1);
                break;
            case 24:
            case 40:
                cposx = x - totalw;
                break;
            case 20:
            case 36:
                cposx = x;
                break;
        }
        switch (align) {
            case 17:
            case 20:
            case 24:
                cposy = y;
                break;
            case 33:
            case 36:
            case 40:
                cposy = y - linew;
                break;
        }
        if (spacing == 10) {
            this.charSpacing = 1;
        } else {
            this.charSpacing = 2;
        }
        this.textLength = s.length();
        for (int i = 0; i < this.textLength; i++) {
            int val = s.charAt(i);
            if (val == 169) {
                // Character 169 is drawn from a fixed 8x9 cell at x offset 510 in the strip. Its
                // advance is one pixel wider than its cell.
                g.setClip(cposx, cposy, 8, 9);
                g.drawImage(buff, cposx - 510, cposy, 20);
                g.setClip(0, 0, this.clipWidth, this.clipHeight);
                cposx += 8 + this.charSpacing + 1;
            } else if (val != 32) {
                int glyph = glyphIndex((char) val);
                g.setClip(cposx, cposy, this.glyphWidths[glyph], linew);
                // Shifting by the glyph's offset puts its column at cposx, so 'A' at cposx 50
                // draws the strip from x -114.
                g.drawImage(buff, cposx - this.glyphOffsets[glyph], cposy, 20);
                g.setClip(0, 0, this.clipWidth, this.clipHeight);
                cposx += this.glyphWidths[glyph] + this.charSpacing;
            } else {
                // Spaces draw nothing and advance 5 pixels, as in measureWidth.
                cposx += 5;
            }
        }
    }
}
