/*
 * Draws text from one horizontal strip image that holds every glyph side by side. For each
 * character, drawText clips to the glyph's box at the pen position and draws the whole strip
 * shifted left by the glyph's offset, so only that glyph shows, then restores a full-screen clip.
 * measureText uses the same width table and letter spacing to give the width that the anchor cases
 * need to place the text.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont
{
    public GameCanvas game;

    public int[] glyphX;

    public int[] glyphWidth;

    /**
     * Extra pixels after each glyph. drawText sets it to 1 for font 10 and 2 otherwise, before
     * measuring.
     */
    public int letterSpacing;

    public int textLength;

    /**
     * Screen size captured at construction; the clip is reset to it after each glyph.
     */
    public int clipWidth, clipHeight;

    /**
     * The tables run in ASCII order from '!', so '!' is 0 and 'A' is 32; '©' takes slot 94.
     */
    private static final int charIndex(char ch)
    {
        if (ch == '\u00a9')
        {
            return 94;
        }
        return (ch - '!');
    }

    public BitmapFont(GameCanvas game)
    {
        new Vector(1);
        this.game = game;
        clipWidth = game.screenWidth;
        clipHeight = game.screenHeight;
    }

    /**
     * The index is not used; every font gets the same offset and width tables.
     */
    public final void setFontTable(int index)
    {
        // Start x of each glyph in the strip; for example, 'A' (index 32) starts at 164.
        int[] offsets =
        { 0, 2, 6, 12, 19, 27, 34, 36, 39, 42, 46, 53, 55, 59, 61, 64, 71, 76,
         82, 88, 94, 100, 106, 112, 118, 125, 128, 131, 136, 143, 148, 155,
         164, 172, 179, 186, 193, 200, 206, 214, 221, 223, 229, 236, 242, 251,
         258, 266, 273, 281, 288, 295, 302, 308, 315, 324, 331, 338, 345, 347,
         350, 353, 358, 364, 367, 373, 379, 384, 390, 395, 399, 405, 411, 413,
         416, 421, 424, 433, 439, 445, 451, 457, 459, 463, 467, 472, 477, 484,
         489, 494, 499, 502, 505, 505, 505, 505, 505, 505, 509 };

        int[] widths =
        { 1, 3, 5, 5, 7, 7, 1, 3, 3, 3, 5, 1, 2, 1, 3, 5, 3, 5, 5, 6, 5, 5, 5,
         5, 5, 1, 1, 4, 5, 4, 6, 9, 7, 5, 5, 5, 5, 4, 6, 5, 1, 4, 6, 5, 7, 5,
         6, 5, 6, 5, 5, 5, 5, 7, 9, 7, 7, 6, 2, 2, 3, 5, 6, 1, 4, 4, 4, 4, 4,
         3, 4, 4, 1, 2, 4, 1, 7, 4, 4, 4, 4, 2, 4, 3, 4, 5, 7, 5, 5, 5, 3, 3,
         5, 0, 0, 0, 0, 0, 0, 0 };

        glyphX = offsets;
        glyphWidth = widths;
    }

    /**
     * A space adds 5 px; any other character adds its glyph width plus spacing, and one more
     * spacing is added at the end. "AB" at spacing 2 gives 7 + 2 + 5 + 2 + 2 = 18. Characters
     * outside the table add only the spacing.
     */
    public final int measureText(String text)
    {
        int totalWidth = 0;

        int length = text.length();
        for (int i = 0; i < length; i++)
        {
            char ch = text.charAt(i);
            if (ch != ' ')
            {
                try
                {
                    totalWidth += (ch == '\u00a9') ? 8 + 1 : glyphWidth[charIndex(ch)];
                } catch (Exception e)
                {
                }
                totalWidth += letterSpacing;
            } else
            {
                totalWidth += 5;
            }

        }

        return totalWidth + letterSpacing;
    }

    public final int measureTextInFont(String text, int fontIndex)
    {
        setFontTable(fontIndex);
        return measureText(text);
    }

    public final void drawText(Graphics g, Image image, String text, int x,
        int y, int anchor, int fontIndex)
    {
        // Swaps the label when play has stopped in a match that is not on its last innings.
        if (game.matchState.isMatchEnded
            && !game.lastInnings && text.trim().equals("NEXT INNING"))
        {
            text = "   NEXT MATCH";
        }
        if (fontIndex == 10)
        {
            letterSpacing = 1;
        } else
        {
            letterSpacing = 2;
        }
        setFontTable(fontIndex);
        int xPos = 0;
        int yPos = 0;
        int textWidth = measureText(text);
        int imageHeight = image.getHeight();
        // Anchor values are the MIDP Graphics flags: 20 is TOP|LEFT, 17 TOP|HCENTER and 24
        // TOP|RIGHT, and 36, 33 and 40 are the BOTTOM forms. Any other value leaves that
        // coordinate at 0.
        switch (anchor)
        {
        case 20:
        case 36:
            xPos = x;
            break;
        case 17:
        case 33:
            xPos = x - (textWidth >> 1);
            break;
        case 24:
        case 40:
            xPos = x - textWidth;
            break;
        }
        switch (anchor)
        {
        case 20:
        case 17:
        case 24:
            yPos = y;
            break;
        case 33:
        case 36:
        case 40:
            yPos = y - imageHeight;
            break;
        }
        if (fontIndex == 10)
        {
            letterSpacing = 1;
        } else
        {
            letterSpacing = 2;
        }
        textLength = text.length();
        for (int i = 0; i < textLength; i++)
        {
            char ch = text.charAt(i);
            if (ch != ' ')
            {
                if (ch == '\u00a9')
                {
                    g.setClip(xPos, yPos, 8, 9);
                    g.drawImage(image, xPos - 510, yPos, 20);
                    g.setClip(0, 0, clipWidth, clipHeight);
                    xPos += 8 + 1 + letterSpacing;
                } else
                {
                    int glyphIndex = charIndex(ch);
                    g.setClip(xPos, yPos, glyphWidth[glyphIndex],
                        imageHeight);
                    g.drawImage(image, xPos - glyphX[glyphIndex], yPos,
                        20);
                    g.setClip(0, 0, clipWidth, clipHeight);
                    xPos += glyphWidth[glyphIndex] + letterSpacing;
                }
            } else
            {
                xPos += 5;
            }
        }
    }

}
