/*
 * Draws the menu screens of a cricket game on an MIDP Canvas: the scrolling instructions/about
 * text, the team selection cards and the batting order list with player status icons. Screen
 * painters share a layered base: paintBackground fills the screen and a grey rounded panel, and
 * paintFrame or paintTeamPanel add the bordered inner panel, the logo and the ball image before
 * the screen's own text goes through the TextRenderer. Fields carry state between paints and key
 * handling: scrollTop and visibleLines window into the static deliveries vector, firstVisible,
 * lastVisible and selectedPlayer window the player list, and screenId picks panel variants.
 * setSelection indexes textTable, savedIndex and savedOffset by screen id, so those arrays must be
 * filled first. Images load lazily on first paint and stay cached in their fields.
 */
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class GameCanvas extends Canvas implements Runnable
{
    /**
     * Default logical screen size, used for full-screen fills, clip resets and centring at
     * screenWidth / 2.
     */
    int screenHeight = 300;
    int screenWidth = 240;

    String message;
    boolean middle;

    boolean middle1;

    cricket mp;

    boolean flag = false;

    Thread t;

    boolean loading = false;

    private Font font0 = Font.getFont(0, 0, 0);

    private Font font = Font.getFont(0, 0, 8);

    private boolean showOverFlow = false;

    /**
     * Margins that let several painters widen the clip to start at (-clipX, -clipY) and reach past
     * the canvas edge.
     */
    int clipX = 32;
    int clipY = 25;

    private Image statusIcons;
    private Image panelImage;
    private Image spriteImage;
    private Image logoImage;
    private Image ballShadow;
    private Image highlightBar;
    private Image crowdBackground;

    GameState gameState;
    TeamData teamData;

    private Image flagImage;
    private Image flagDull;
    private Image cursorIcon;
    private Image arrowImage;

    private String[][] textTable;
    /**
     * Static, so the cursor position is shared by every instance rather than kept per canvas.
     */
    private static byte currentIndex;
    private static byte currentOffset;

    byte screenMode;
    byte screenId;

    /**
     * Per-screen cursor memory, indexed by screenId; setSelection zeroes the entry of the screen
     * it opens.
     */
    private byte[] savedIndex;
    private byte[] savedOffset;
    private String[] screenTexts;
    private boolean screenOpened;
    private boolean screenChanged;

    int selectedPlayer;
    int firstVisible;
    int lastVisible;

    /**
     * Element 0 holds the player row marked for a swap; paintBattingOrder draws that row in style
     * 2.
     */
    short[] swapSelection;

    String[] teamNames;
    short homeTeam;
    short awayTeam;
    int teamCursor;
    short[] scoreValues;

    /**
     * Holds the String lines that paintInfoScreen scrolls through; it is read with elementAt and
     * cast, so every element must be a String.
     */
    static Vector deliveries;
    byte scrollTop;
    private static byte visibleLines;
    private TextRenderer renderer;
    private short optionIndex;
    private boolean holdPrss;

    private String popupText;

    private int blinkCounter;

    /**
     * overlayX is the horizontal anchor drawOverlayText centres its text on, and overlayWidth
     * receives the measured width of the last text drawn there.
     */
    int overlayX;
    int overlayWidth;

    private boolean overlayShown;
    boolean viewOnly;

    /**
     * Paints the instructions or about screen: frame and header, then a window of deliveries
     * starting at index scrollTop, one line every 12 pixels from y = 94.
     */
    private void paintInfoScreen(Graphics graphics)
    {
        try
        {
            if(logoImage == null)
            {
                logoImage = Image.createImage("/cricket_09.png");
            }
        }
        catch(Exception e) { }
        // Cancels any translation left by the caller so the absolute panel coordinates below land
        // where intended.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, screenWidth, screenHeight);
        paintFrame(graphics);
        if(mp.infoMode == "instruction")
        {
            drawHeader(graphics, "INSTRUCTIONS");
        }
        else
        {
            drawHeader(graphics, "ABOUT");
        }
        graphics.setColor(255, 255, 255);
        graphics.setFont(font);
        // Lines matching one of these are drawn as section headings
        String[] headings = {"GAME MODES", "T20 GAME RULES", "BATTING CONTROLS",
            "BOWLING CONTROLS", "FIELD SETTING RULES",
            "SINCERE THANKS & APOLOGIES TO"};
        int y = scrollTop;
        boolean found;
        // i counts screen rows and y counts vector entries. The loop stops at the end of the
        // vector or after index scrollTop + visibleLines + 1; for example scrollTop 3 and
        // visibleLines 10 draw entries 3 to 14, at y = 94 to 226.
        for(int i = 0; (y < deliveries.size()) && (y <= (scrollTop + visibleLines) + 1); i++)
        {
            found = false;
            String line = (String)deliveries.elementAt(y);
            for(int n = 0; n < headings.length; n++)
            {
                // The line is trimmed before comparing, so headings padded with spaces still
                // match, and the trimmed text is what gets drawn.
                line = line.trim();
                if(headings[n].equals(line))
                {
                    if(mp.infoMode == "instruction")
                    {
                        // Headings are drawn twice, one pixel apart, for a bold look. Anchor 17 is
                        // HCENTER|TOP, so they are centred in instruction mode; otherwise anchor
                        // 20 (LEFT|TOP) places them at x 24.
                        renderer.drawText(graphics, TextStyles.styles[1], line, (screenWidth / 2) + 1,
                            94 + (i * 12), 17, 11);
                        renderer.drawText(graphics, TextStyles.styles[1], line, screenWidth / 2, 94 + (i * 12),
                            17, 11);
                    }
                    else
                    {
                        renderer.drawText(graphics, TextStyles.styles[1], line, 24, 94 + (i * 12), 20,
                            11);
                        renderer.drawText(graphics, TextStyles.styles[1], line, 25, 94 + (i * 12), 20,
                            11);
                    }
                    found = true;
                    break;
                }
            }
            if(!found)
            {
                // Ordinary lines use size 10, while headings use 11.
                renderer.drawText(graphics, TextStyles.styles[1], line, 24, 94 + (i * 12), 20, 10);
            }
            y++;
        }
        // The up arrow shows only once the text has scrolled; the 9x9 clip shows only part of
        // arrowImage.
        if(scrollTop > 0)
        {
            graphics.setClip(116, 75, 9, 9);
            graphics.drawImage(arrowImage, 116, 75, 20);
        }
        // True while entries remain below the last drawn one. The clip starts 9 pixels below where
        // the image is drawn, so a different 9x9 part of arrowImage appears than for the up arrow.
        if((scrollTop + visibleLines) + 1 < deliveries.size())
        {
            graphics.setClip(116, 250, 9, 9);
            graphics.drawImage(arrowImage, 116, 241, 20);
        }
        graphics.setClip(0, 0, screenWidth, screenHeight);
        // holdPrss overlays a three-layer rounded popup showing popupText near the bottom of the
        // panel.
        if(holdPrss)
        {
            graphics.setColor(128, 140, 141);
            graphics.fillRoundRect(41, 218, 155, 46, 8, 8);
            graphics.setColor(4, 72, 74);
            graphics.fillRoundRect(44, 221, 149, 40, 8, 8);
            graphics.setColor(5, 34, 35);
            graphics.fillRoundRect(47, 224, 143, 34, 8, 8);
            renderer.drawText(graphics, TextStyles.styles[1], popupText, screenWidth / 2,
                233, 17, 10);
        }
        // Without the popup the footer offers BACK; with it a blinking prompt replaces the footer.
        if(!holdPrss)
        {
            drawMessages(graphics, "", "BACK");
            return;
        }
        drawBlinkPrompt(graphics, "Press 5 to continue");
    }

    // Reads a text resource: values separated by ',', rows by '\n', '#' ends the table
    private void loadTextTable(String fileName)
    {
        // fChN is the column being filled and oc the row; both index into textTable, which must
        // already be allocated large enough.
        int fChN = 0;
        int oc = 0;
        InputStream is;
        is = this.getClass().getResourceAsStream((new StringBuffer().append("/")).append(fileName).toString());
        try
        {
            // The character read here, and again after each newline, is only tested for '#'. The
            // inner loop reads a new character before storing, so the first character of every row
            // is never stored.
            int ch = is.read();

            while ((char) ch != '#')
            {
                textTable[oc][0] = "";
                while ((char) ch != '\n')
                {
                    char c = (char) (ch = is.read());
                    switch (c)
                    {
                        // A comma starts the next column as an empty string, so two commas in a
                        // row yield an empty field.
                        case ',':
                            fChN++;
                            textTable[oc][fChN] = "";
                            break;
                        default:
                            // The newline that ends a row also falls into this branch, so the last
                            // field of each row ends with '\n'.
                            textTable[oc][fChN] =
                                (new StringBuffer()).append(textTable[oc][fChN]).append(c).toString();
                            break;
                    }
                }
                ch = is.read();
                fChN = 0;
                oc++;
            }
            is.close();
        }
        catch (Exception exception)
        {
        }

        System.gc();
    }

    /**
     * Draws upper-cased text centred across the screen at absolute coordinates and raises the
     * loading and overlayShown flags.
     */
    private void drawTitle(Graphics g, String text, int y)
    {
        text = text.toUpperCase();
        int tranX = g.getTranslateX();
        int tranY = g.getTranslateY();
        g.translate(-tranX, -tranY);
        loading = true;
        overlayShown = true;
        renderer.drawText(g, TextStyles.styles[1], text, screenWidth / 2, y, 17, 10);
        // Restores the caller's translation, so the temporary reset has no lasting effect.
        g.translate(tranX, tranY);
    }

    /**
     * Draws centred text at overlayX in absolute coordinates unless gameState.overlayHidden is
     * set, and records its width.
     */
    private void drawOverlayText(Graphics g, String text, int y)
    {
        if(gameState.overlayHidden)
            return;
        int tranX = g.getTranslateX();
        int tranY = g.getTranslateY();
        g.translate(-tranX, -tranY);
        g.setClip(-clipX, -clipY,
            getWidth() + clipX,
            getHeight() + clipY
        );
        loading = true;
        overlayShown = true;

        // Measured with size 11, the same size passed to drawText, so overlayWidth matches the
        // drawn text.
        overlayWidth = renderer.measureWidth(text, 11);

        renderer.drawText(g, TextStyles.styles[1], text, overlayX, y, 17, 11);

        g.translate(tranX, tranY);
    }

    /**
     * Switches to screen `screen` in mode `mode`: mode 0 marks the screen opened, any other mode
     * marks it changed. The screen's textTable row becomes screenTexts.
     */
    public final void setSelection(byte mode, byte screen)
    {
        // Opening screen 1 always clears the overflow flag.
        if(screen == 1)
        {
            showOverFlow = false;
        }
        screenMode = mode;
        screenId = screen;
        if(mode != 0)
        {
            screenChanged = true;
        }
        else
        {
            screenId = screen;
            screenOpened = true;
        }
        currentOffset = 0;
        currentIndex = savedIndex[screenId];
        screenTexts = textTable[screenId];
        // The saved cursor for this screen is zeroed before being copied back, so currentIndex and
        // currentOffset always end at 0 and each entry starts at the first item.
        savedOffset[screenId] = 0;
        savedIndex[screenId] = 0;
        currentOffset = savedOffset[screenId];
        currentIndex = savedIndex[screenId];
    }

    /**
     * Builds the same layered panel as paintFrame, but always draws the logo and, on every screen
     * except 29, the home team's flag and name.
     */
    private void paintTeamPanel(Graphics graphics)
    {
        paintBackground(graphics);
        graphics.setColor(128, 140, 141);
        graphics.fillRoundRect(11, 44, 218, 239, 10, 10);
        graphics.setColor(4, 72, 74);
        graphics.fillRoundRect(12, 45, 216, 50, 10, 10);
        graphics.fillRoundRect(12, 236, 216, 46, 10, 10);
        graphics.setColor(5, 34, 35);
        graphics.fillRoundRect(12, 86, 216, 159, 0, 0);
        graphics.setColor(128, 140, 141);
        graphics.drawLine(12, 85, 228, 85);
        graphics.drawLine(12, 245, 228, 245);
        try
        {
            if(logoImage == null)
            {
                logoImage = Image.createImage("/cricket_09.png");
            }
        }
        catch(Exception e) { }
        graphics.drawImage(logoImage, 21, 48, 20);
        graphics.drawImage(ballShadow, screenWidth - 18, 247, 24);
        if(screenId != 29)
        {
            // Flag strip holds one 21px wide frame per team
            graphics.setClip(205, 69, 21, 15);
            // The strip is shifted left by homeTeam * 21 so that frame lands in the clip; homeTeam
            // 3 draws the strip at x 142, exposing pixels 63 to 83.
            graphics.drawImage(flagImage, 205 - homeTeam * 21, 69, 20);
            // The name is drawn twice, one pixel apart, for a bold look.
            renderer.drawText(graphics, TextStyles.styles[1], teamNames[homeTeam], 24, 75, 20, 11);
            renderer.drawText(graphics, TextStyles.styles[1], teamNames[homeTeam], 25, 75, 20, 11);
        }
    }

    /**
     * Paints the batting order: option rows for CONTINUE and SWAP PLAYERS, then up to 14 player
     * rows with status icons, arrows and soft key labels.
     */
    private void paintBattingOrder(Graphics graphics)
    {
        if(statusIcons == null)
        {
            statusIcons = loadImage(statusIcons, "/bbs.png");
        }
        graphics.setClip(0, 0, getWidth(), getHeight());
        // Keep the selected player inside the visible window
        if(selectedPlayer >= lastVisible || selectedPlayer < firstVisible)
        {
            if(selectedPlayer < lastVisible && selectedPlayer < firstVisible)
            {
                firstVisible--;
                lastVisible--;
            }
            else if(selectedPlayer >= lastVisible && selectedPlayer > firstVisible)
            {
                firstVisible++;
                lastVisible++;
            }
        }
        paintTeamPanel(graphics);
        graphics.setColor(0);
        // optionIndex 0 puts the highlight bar on CONTINUE (y 91); any other value moves it to
        // SWAP PLAYERS (y 105).
        if(optionIndex == 0)
        {
            graphics.fillRoundRect(16, 104, 212, 13, 0, 0);
            if(viewOnly)
            {
                graphics.setColor(16777215);
            }
            else
            {
                graphics.setColor(248, 244, 79);
            }
            graphics.drawImage(highlightBar, 16, 91, 0);
        }
        else
        {
            graphics.fillRoundRect(16, 90, 212, 13, 0, 0);
            if(viewOnly)
            {
                graphics.setColor(16777215);
            }
            else
            {
                graphics.setColor(248, 244, 79);
            }
            graphics.drawImage(highlightBar, 16, 105, 0);
        }
        graphics.setColor(70, 69, 69);
        graphics.fillRoundRect(16, 89, 212, 1, 0, 0);
        graphics.fillRoundRect(16, 103, 212, 1, 0, 0);
        graphics.fillRoundRect(16, 117, 212, 1, 0, 0);
        if(optionIndex == 0)
        {
            renderer.drawText(graphics, TextStyles.styles[1], "SWAP PLAYERS", 23, 107, 20, 11);
            // In view-only mode the highlighted label is drawn only on even blinkCounter values,
            // so it blinks; otherwise it is always drawn.
            if(blinkCounter % 2 == 0 || !viewOnly)
            {
                renderer.drawText(graphics, TextStyles.styles[0], "CONTINUE", 23, 93, 20, 11);
            }
        }
        else
        {
            if(blinkCounter % 2 == 0 || !viewOnly)
            {
                renderer.drawText(graphics, TextStyles.styles[0], "SWAP PLAYERS", 23, 107, 20, 11);
            }
            renderer.drawText(graphics, TextStyles.styles[1], "CONTINUE", 23, 93, 20, 11);
        }
        short s = 0;
        graphics.setClip(0, 0, getWidth(), getHeight());
        int row;
        // s counts drawn rows, 14 pixels apart from y 132; it stops the loop after 14 rows even if
        // lastVisible is further on.
        for(row = firstVisible; row < lastVisible; row++)
        {
            // In view-only mode every row skips the cursor and swap styles and is drawn in style
            // 3. Otherwise rows below 11 default to style 1 and later rows to style 3.
            if(row < 11 && !viewOnly)
            {
                if(row == selectedPlayer && !viewOnly)
                {
                    graphics.setColor(155, 210, 82);
                    graphics.fillRoundRect(16, 132 + s * 14, 212, 13, 0, 0);
                    graphics.drawImage(cursorIcon, 18, 132 + s * 14, 20);
                    renderer.drawText(graphics, TextStyles.styles[0],
                        new StringBuffer().append(row + 1).append(". ").append(teamData.playerNames[row]).toString(), 35,
                        135 + s * 14, 20, 10);
                }
                else if(swapSelection[0] == row)
                {
                    renderer.drawText(graphics, TextStyles.styles[2],
                        new StringBuffer().append(row + 1).append(". ").append(teamData.playerNames[row]).toString(), 35,
                        135 + s * 14, 20, 10);
                }
                else
                {
                    renderer.drawText(graphics, TextStyles.styles[1],
                        new StringBuffer().append(row + 1).append(". ").append(teamData.playerNames[row]).toString(), 35,
                        135 + s * 14, 20, 10);
                }
            }
            else if(row == selectedPlayer && !viewOnly)
            {
                graphics.setColor(155, 210, 82);
                graphics.fillRoundRect(16, 132 + s * 14, 212, 13, 0, 0);
                graphics.drawImage(cursorIcon, 18, 132 + s * 14, 20);
                renderer.drawText(graphics, TextStyles.styles[0],
                    new StringBuffer().append(row + 1).append(". ").append(teamData.playerNames[row]).toString(), 35,
                    135 + s * 14, 20, 10);
            }
            else if(swapSelection[0] == row && !viewOnly)
            {
                renderer.drawText(graphics, TextStyles.styles[2],
                    new StringBuffer().append(row + 1).append(". ").append(teamData.playerNames[row]).toString(), 35,
                    135 + s * 14, 20, 10);
            }
            else
            {
                renderer.drawText(graphics, TextStyles.styles[3],
                    new StringBuffer().append(row + 1).append(". ").append(teamData.playerNames[row]).toString(), 35,
                    135 + s * 14, 20, 10);
            }
            graphics.setColor(70, 69, 69);
            graphics.fillRoundRect(16, 132 + s * 14 + 13, 212, 1, 0, 0);
            graphics.fillRoundRect(16, 132 + s * 14, 212, 1, 0, 0);
            if(statusIcons != null)
            {
                // Player status icons are frames of one strip, picked by clipping
                if(teamData.playerStatus[row] == 1)
                {
                    graphics.setClip(200, 132 + s * 14, 14, 14);
                    if(row == selectedPlayer && !viewOnly)
                    {
                        graphics.drawImage(statusIcons, 186, 132 + s * 14, 20);
                    }
                    else
                    {
                        graphics.drawImage(statusIcons, 200, 132 + s * 14, 20);
                    }
                }
                else if(teamData.playerStatus[row] == 0)
                {
                    graphics.setClip(200, 132 + s * 14, 14, 14);
                    graphics.drawImage(statusIcons, 172, 132 + s * 14, 20);
                }
                else if(teamData.playerStatus[row] == 2)
                {
                    // Status 2 shows only the left 8 pixels of frame 3.
                    graphics.setClip(200, 132 + s * 14, 8, 14);
                    graphics.drawImage(statusIcons, 158, 132 + s * 14, 20);
                }
                else if(teamData.playerStatus[row] == 3)
                {
                    graphics.setClip(200, 132 + s * 14, 14, 14);
                    if(row == selectedPlayer && !viewOnly)
                    {
                        graphics.drawImage(statusIcons, 186, 132 + s * 14, 20);
                    }
                    else
                    {
                        graphics.drawImage(statusIcons, 200, 132 + s * 14, 20);
                    }
                    // Status 3 adds frame 1 in a second slot at x 214.
                    graphics.setClip(214, 132 + s * 14, 14, 14);
                    graphics.drawImage(statusIcons, 186, 132 + s * 14, 20);
                }
                else if(teamData.playerStatus[row] == 4)
                {
                    // The 22-pixel clip shows frame 2 plus the first 8 pixels of frame 3.
                    graphics.setClip(200, 132 + s * 14, 22, 14);
                    graphics.drawImage(statusIcons, 172, 132 + s * 14, 20);
                }
            }
            // Resets the icon clip so the next row's fill and text are not cut to the icon box,
            // then widens it by the margins.
            graphics.setClip(0, 0, getWidth(), getHeight());
            graphics.setClip(-clipX, -clipY, getWidth() + clipX, getHeight() + clipY);
            if(++s > 13)
            {
                break;
            }
        }
        graphics.setColor(70, 69, 69);
        graphics.fillRoundRect(16, 243, 212, 1, 0, 0);
        // The arrows depend on the row where the loop ended: past row 7 the up arrow shows, and
        // below row 14 the down arrow shows.
        if(row > 7)
        {
            graphics.setClip(57, 122, 9, 9);
            graphics.drawImage(arrowImage, 57, 122, 20);
        }
        if(row < 14)
        {
            graphics.setClip(57, 232, 9, 9);
            graphics.drawImage(arrowImage, 57, 223, 20);
        }
        graphics.setFont(font0);
        graphics.setColor(255, 255, 255);
        graphics.setClip(0, 0, screenWidth, screenHeight);
        paintFooter(graphics);
        // The right soft key reads BACK in view-only mode and DONE when editing.
        if(viewOnly)
        {
            drawMessages(graphics, "SELECT", "BACK");
            return;
        }
        drawMessages(graphics, "SELECT", "DONE");
    }

    private void paintTeamSelect(Graphics graphics)
    {
        try
        {
            // Each paint of this screen sleeps 100 ms on the painting thread.
            Thread.sleep(100L);
        }
        catch(Exception e) { }
        if(flagDull == null)
        {
            flagDull = loadImage(flagDull, "/flagsDull.png");
        }
        if(crowdBackground == null)
        {
            crowdBackground = loadImage(crowdBackground, "/crowdBg.png");
        }
        paintBackground(graphics);
        // The home card is highlighted when teamCursor is 0.
        drawTeamCard(graphics, true, homeTeam, teamCursor == 0, false);
        // The away card can be highlighted, at teamCursor 1, only when
        // TeamData.secondTeamSelectable is set; otherwise it is never highlighted and gets true as
        // its last argument.
        if(TeamData.secondTeamSelectable)
        {
            drawTeamCard(graphics, false, awayTeam, teamCursor == 1, false);
        }
        else
        {
            drawTeamCard(graphics, false, awayTeam, false, true);
        }
        paintFooter(graphics);
        graphics.setClip(-clipX, -clipY, getWidth() + clipX, getHeight() + clipY);
    }

    private void paintBackground(Graphics graphics)
    {
        graphics.setClip(0, 0, getWidth(), getHeight());
        graphics.setColor(44, 151, 155);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        // Screen 3 gets a darker panel 6 pixels shorter and returns early; every other screen gets
        // the lighter, taller panel.
        if(screenId == 3)
        {
            graphics.setColor(70, 69, 69);
            graphics.fillRoundRect(9, 42, 222, 237, 10, 10);
            return;
        }
        graphics.setColor(91, 105, 106);
        graphics.fillRoundRect(9, 42, 222, 243, 10, 10);
    }

    /**
     * Lazily loads the logo, then draws the shared layered panel: outer border, darker header and
     * footer bands, a dark body and divider lines.
     */
    private void paintFrame(Graphics graphics)
    {
        if(logoImage == null)
        {
            try
            {
                logoImage = Image.createImage("/cricket_09.png");
            }
            catch(Exception e) { }
        }
        paintBackground(graphics);
        graphics.setColor(128, 140, 141);
        graphics.fillRoundRect(11, 44, 218, 239, 10, 10);
        graphics.setColor(4, 72, 74);
        graphics.fillRoundRect(12, 45, 216, 50, 10, 10);
        graphics.fillRoundRect(12, 236, 216, 46, 10, 10);
        graphics.setColor(5, 34, 35);
        graphics.fillRoundRect(12, 86, 216, 159, 0, 0);
        graphics.setColor(128, 140, 141);
        graphics.drawLine(12, 85, 228, 85);
        graphics.drawLine(12, 245, 228, 245);
        // The logo is hidden only when hideLogo is set and neither logoOverride nor forceLogo is.
        if(!teamData.hideLogo || teamData.logoOverride || teamData.forceLogo)
        {
            graphics.drawImage(logoImage, 21, 48, 20);
        }
        graphics.drawImage(ballShadow, screenWidth - 18, 247, 24);
    }
}
