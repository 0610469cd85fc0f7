/*
 * Draws the screens of a cricket game on a fixed 240x300 layout: menu headers, options, toss
 * choice and coin animation, toss result, match-up, field view and commentary. Most screens start
 * with paintFrame and paintTitle, and paintTitle picks a header from currentScreen and draws it
 * through drawHeader. Text goes through textRenderer with font sheets from SpriteLoader.images.
 * Sprite strips such as /flags.png and /toss.png are loaded on first use, and a single cell is
 * shown by narrowing the clip and offsetting the image. The clip is reset to the layout
 * afterwards. Screen state such as menuSelection, cursorPosition, commentaryIndex, the team
 * indices and the toss flags is only read by the code here; the only state it writes is introShown
 * and the cached images.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class GameCanvas
extends Canvas implements Runnable {
    /**
     * Layout size in pixels that every hard-coded coordinate assumes; it is used for centring and
     * clip resets, separately from getWidth and getHeight.
     */
    int screenHeight = 300;
    int screenWidth = 240;
    String message;
    boolean paused;
    boolean paused2;
    SoundPlayer menuScreen;
    /**
     * Number of filled volume bars drawn on the options screen; 0 shows the word OFF instead of
     * bars.
     */
    int fielderOffsets = 0;
    /**
     * Selects the BATTING AUTO label when true and BATTING MANUAL when false.
     */
    boolean animating = true;
    cricket game;
    boolean loading = false;
    private Font font2 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
    /**
     * Used only at the end of paintMatchup, whose final clip starts at (-32,-25) and is
     * getWidth()+32 by getHeight()+25 in size.
     */
    int clipMarginX = 32;
    int clipMarginY = 25;
    private Image cupImage;
    private Image pitchImage;
    private Image groundImage;
    private Image ballImage4;
    private Image batImage2;
    private Image logoImage;
    private Image pitchImage2;
    private Image crowdImage;
    private Image bannerImage;
    private Image borderImage;
    private Image bowlingStatsImage;
    private Image guideImage;
    private Image ballShadow;
    private Image flagBarImage;
    PitchAi ball;
    ShotController fielder;
    CricketMatch matchState;
    boolean batterHidden;
    boolean blinkHidden;
    /**
     * Horizontal strip of flags with one 21x15 cell per team at x = index*21. Each caller checks
     * it for null and loads it before use.
     */
    private Image flagImage;
    /**
     * Screen id that paintTitle switches on to choose a header.
     */
    byte currentScreen;
    int bowlerIndex;
    private String[] playerNames;
    String[] teamNames;
    /**
     * Team index into teamNames and the flag strip; the toss screen draws it as the player's flag
     * and names this team as winner when calledHead is set.
     */
    short batterNameIndex2;
    /**
     * Opponent team index into teamNames and the flag strip.
     */
    short alternateItem;
    short[] batsmanRuns;
    boolean teamTotal;
    boolean youLostTossToBowl;
    /**
     * Options row: 0 is SOUND and 1 is BATTING. paintOptions positions its two bars correctly only
     * for these two values.
     */
    int menuSelection;
    private TextRenderer textRenderer;
    /**
     * Toss choice: 0 is the HEAD box on the left, 1 the TAIL box on the right; after the toss it
     * also sets which side holds the player's flag.
     */
    private short cursorPosition;
    boolean calledHead;
    boolean bowlerChanged;
    /**
     * Toss animation step: 0 to 2 the coin rests, from 3 it follows coinXs/coinYs, and from 25 the
     * result is shown; its parity drives the blinking.
     */
    short commentaryIndex;
    /**
     * Parallel arrays indexed by commentaryIndex - 3, giving the coin's x, y and frame number (0
     * to 4) for each step of the flight.
     */
    private short[] coinXs;
    private short[] coinYs;
    private short[] coinFrames;
    private Image coinImage;
    /**
     * Selects the record title drawn on screen 33; values outside 0 to 4 give an empty title.
     */
    short ballSpeed2;
    /**
     * Its parity makes the selected options row blink: that row is skipped whenever the counter is
     * odd.
     */
    private int blinkCounter;
    /**
     * Flipped on every drawBlinkPrompt call so the prompt alternates between two font sheets.
     */
    private boolean introShown;
    /**
     * When true the match-up screen leaves the right soft-key label empty instead of BACK.
     */
    boolean backOnly;
    private int colorHighlight;
    private int batsmanColor;
    private int bowlerColor;

    /**
     * Shows who won the toss and what they chose. The two flags are tested separately, and both
     * write to the same two lines at y 144 (300/2 - 20 + 14) and y 162.
     */
    private void paintTossResult(Graphics g) {
        this.paintFrame(g);
        this.paintTitle(g);
        if (this.youLostTossToBowl) {
            this.textRenderer.drawText(g, SpriteLoader.images[1], "YOU LOST THE TOSS", this.screenWidth / 2, this.screenHeight / 2 - 20 + 14, 17, 11);
            this.textRenderer.drawText(g, SpriteLoader.images[1], new StringBuffer().append(this.teamNames[this.alternateItem]).append(" ELECTS TO BOWL").toString(), this.screenWidth / 2, this.screenHeight / 2 + 12, 17, 11);
        }
        if (this.teamTotal) {
            this.textRenderer.drawText(g, SpriteLoader.images[1], "YOU LOST THE TOSS", this.screenWidth / 2, this.screenHeight / 2 - 20 + 14, 17, 11);
            this.textRenderer.drawText(g, SpriteLoader.images[1], new StringBuffer().append(this.teamNames[this.alternateItem]).append(" ELECTS TO BAT").toString(), this.screenWidth / 2, this.screenHeight / 2 + 12, 17, 11);
        }
    }

    private void paintMatchup(Graphics g) {
        this.getWidth();
        this.getHeight();
        this.paintFrame(g);
        // Title precedence: isTied wins over isBye, and only when both are false does the length
        // of batsmanRuns choose between ROUND ROBIN (12 entries) and SUPER EIGHT.
        String tourName = this.matchState.isTied ? "SEMI FINAL" : (this.matchState.isBye ? "FINAL" : (this.batsmanRuns.length == 12 ? "ROUND ROBIN" : "SUPER EIGHT"));
        this.drawHeader(g, tourName);
        g.drawImage(this.ballShadow, 16, 109, 0);
        g.drawImage(this.ballShadow, 16, 213, 0);
        // Shows one 21x15 flag cell: the window starts at 110 on a 240-wide screen, and the strip
        // is drawn at 110 - index*21. For index 3 that is x 47, so cell 3 (strip pixels 63..83)
        // falls into the window.
        g.setClip(this.getWidth() / 2 - 10, 132, 21, 15);
        if (this.flagImage == null) {
            this.flagImage = GameCanvas.loadImage(this.flagImage, "/flags.png");
        }
        g.drawImage(this.flagImage, this.getWidth() / 2 - 10 - this.batterNameIndex2 * 21, 132, 0);
        // The clip must be widened again before drawing text, or the names would be cut to the
        // flag window.
        g.setClip(0, 0, this.getWidth(), this.getHeight());
        this.textRenderer.drawText(g, SpriteLoader.images[0], this.teamNames[this.batterNameIndex2], this.screenWidth / 2, 111, 17, 10);
        this.textRenderer.drawText(g, SpriteLoader.images[1], "VS", this.screenWidth / 2, 161, 17, 11);
        this.textRenderer.drawText(g, SpriteLoader.images[0], this.teamNames[this.alternateItem], this.screenWidth / 2, 215, 17, 10);
        g.setClip(this.getWidth() / 2 - 10, 186, 21, 15);
        if (this.flagImage == null) {
            this.flagImage = GameCanvas.loadImage(this.flagImage, "/flags.png");
        }
        g.drawImage(this.flagImage, this.getWidth() / 2 - 10 - this.alternateItem * 21, 186, 0);
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
        if (!this.backOnly) {
            this.drawMessages(g, "NEXT", "BACK");
        } else {
            this.drawMessages(g, "NEXT", "");
        }
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
        // Leaves the Graphics clip set to the margin rectangle described at clipMarginX.
        g.setClip(- this.clipMarginX, - this.clipMarginY, this.getWidth() + this.clipMarginX, this.getHeight() + this.clipMarginY);
    }

    /**
     * Draws the two-row options menu: the selected row gets the green bar and the other gets the
     * dark bar, and the selected row's label blinks with blinkCounter.
     */
    private void paintOptions(Graphics g) {
        this.paintTitle(g);
        g.setColor(155, 210, 82);
        // With menuSelection 0 the green bar is at y 143 and the dark bar at 156; with 1 the y
        // values swap, because the second bar uses 156 - 13*menuSelection.
        g.fillRoundRect(12, 143 + this.menuSelection * 13, 216, 13, 0, 0);
        g.setColor(62, 96, 97);
        g.fillRoundRect(12, 156 - this.menuSelection * 13, 216, 13, 0, 0);
        g.setColor(79, 79, 79);
        // Draws one-pixel separators at y 142, 155 and 168.
        for (int i = 0; i < 3; ++i) {
            g.fillRoundRect(12, 142 + i * 13, 216, 1, 0, 0);
        }
        if (this.menuSelection % 2 == 1 || this.blinkCounter % 2 == 0) {
            this.textRenderer.drawText(g, SpriteLoader.images[this.menuSelection % 2], "SOUND", this.screenWidth / 2 - 10, 145, 17, 10);
        }
        if (this.fielderOffsets > 0) {
            if ((this.menuSelection + 1) % 2 == 0) {
                g.setColor(0);
            } else {
                g.setColor(255, 255, 255);
            }
            // Three background bars come first, then fielderOffsets bars in the contrasting colour
            // on top. Bar i is at x 131+4i and y 147-i with height i+4, so every bar ends at y 151
            // and they rise left to right.
            for (int i = 0; i < 3; ++i) {
                g.fillRoundRect((this.screenWidth >> 1) + 20 + 1 + (i << 2) - 10, 148 - i - 1, 2, i + 4, 0, 0);
            }
            if ((this.menuSelection + 1) % 2 == 0) {
                g.setColor(255, 255, 255);
            } else {
                g.setColor(0);
            }
            for (int i = 0; i < this.fielderOffsets; ++i) {
                g.fillRoundRect((this.screenWidth >> 1) + 20 + 1 + (i << 2) - 10, 148 - i - 1, 2, i + 4, 0, 0);
            }
        } else if (this.menuSelection % 2 == 1 || this.blinkCounter % 2 == 0) {
            this.textRenderer.drawText(g, SpriteLoader.images[this.menuSelection % 2], "OFF", this.screenWidth / 2 + 20 - 10, 145, 20, 10);
        }
        // This condition is the reverse of the SOUND row's, so this row blinks only when
        // menuSelection is 1.
        if (this.menuSelection % 2 == 0 || this.blinkCounter % 2 == 0) {
            if (this.animating) {
                this.textRenderer.drawText(g, SpriteLoader.images[(this.menuSelection + 1) % 2], "BATTING AUTO", this.screenWidth / 2 + 10 - 10, 158, 17, 10);
            } else {
                this.textRenderer.drawText(g, SpriteLoader.images[(this.menuSelection + 1) % 2], "BATTING MANUAL", this.screenWidth / 2 + 10 - 10, 158, 17, 10);
            }
        }
        this.drawMessages(g, "SELECT", "BACK");
    }

    /**
     * The header title is drawn twice, one pixel apart, to thicken it. guideImage is anchored
     * TOP|RIGHT (24), so its right edge sits at x 231.
     */
    private void drawHeader(Graphics g, String title) {
        this.font2.stringWidth(title.toUpperCase());
        g.drawImage(this.guideImage, this.screenWidth - 9, 29, 24);
        this.textRenderer.drawText(g, SpriteLoader.images[1], title, 166, 32, 17, 11);
        this.textRenderer.drawText(g, SpriteLoader.images[1], title, 167, 32, 17, 11);
    }

    /**
     * Shows the text after the first '-' of saved entries: those starting with "TO" in a normal
     * match, or with 'O' when CricketMatch.suspended is set. All matches are drawn at the same
     * spot, so the last one ends up on top. An empty entry would make charAt throw. An entry
     * without '-' is shown whole, because indexOf returns -1 and substring(0) keeps everything.
     */
    private void paintCommentary(Graphics g) {
        this.paintFrame(g);
        this.paintTitle(g);
        for (int i = 0; i < this.game.statsStore.savedEntries.size(); ++i) {
            String str = (String)this.game.statsStore.savedEntries.elementAt(i);
            if (!CricketMatch.suspended && str.charAt(0) == 'T' && str.charAt(1) == 'O' || CricketMatch.suspended && str.charAt(0) == 'O') {
                String str1 = str.substring(((String)this.game.statsStore.savedEntries.elementAt(i)).indexOf("-") + 1);
                this.textRenderer.drawText(g, SpriteLoader.images[1], str1, this.screenWidth / 2, this.screenHeight / 2 - 10, 17, 10);
            }
        }
    }

    private void paintFieldView(Graphics g) {
        this.paintPlayerPanel(g);
        this.drawHeader(g, "VIEW FIELD");
        // In innings 2 the header names the batterNameIndex2 team and in innings 1 the
        // alternateItem team. Either way setTeamSquad is called with that name while painting.
        if (this.matchState.innings == 2) {
            this.textRenderer.drawText(g, SpriteLoader.images[1], this.teamNames[this.batterNameIndex2], 25, 76, 20, 11);
            this.textRenderer.drawText(g, SpriteLoader.images[1], this.teamNames[this.batterNameIndex2], 24, 76, 20, 11);
            this.matchState.setTeamSquad(this.teamNames[this.batterNameIndex2]);
            g.setClip(205, 69, 21, 15);
            if (this.flagImage == null) {
                this.flagImage = GameCanvas.loadImage(this.flagImage, "/flags.png");
            }
            g.drawImage(this.flagImage, 205 - this.batterNameIndex2 * 21, 69, 0);
            g.setClip(0, 0, this.screenWidth, this.screenHeight);
        }
        if (this.matchState.innings == 1) {
            this.textRenderer.drawText(g, SpriteLoader.images[1], this.teamNames[this.alternateItem], 25, 76, 20, 11);
            this.textRenderer.drawText(g, SpriteLoader.images[1], this.teamNames[this.alternateItem], 24, 76, 20, 11);
            this.matchState.setTeamSquad(this.teamNames[this.alternateItem]);
            g.setClip(205, 69, 21, 15);
            if (this.flagImage == null) {
                this.flagImage = GameCanvas.loadImage(this.flagImage, "/flags.png");
            }
            g.drawImage(this.flagImage, 205 - this.alternateItem * 21, 69, 0);
            g.setClip(0, 0, this.screenWidth, this.screenHeight);
        }
        // Two filled ellipses form the ground, since fillRoundRect with arcs equal to its size
        // draws an ellipse. The inner one is 120x100 centred near (120,156), with the batsman dot
        // at (118,143) and the bowler dot at (116,174).
        g.setColor(1266707);
        g.fillRoundRect(57, 103, 126, 106, 126, 106);
        g.setColor(39168);
        g.fillRoundRect(60, 106, 120, 100, 120, 100);
        g.setColor(this.batsmanColor);
        g.fillRoundRect(118, 143, 3, 3, 0, 0);
        g.setColor(this.bowlerColor);
        g.fillRoundRect(116, 174, 3, 3, 0, 0);
        g.drawImage(this.crowdImage, 115, 147, 20);
        g.setColor(this.colorHighlight);
        // fielder positions: distance and angle projected into the quadrant given by spins
        for (short i = 0; i < 9; i = (short)(i + 1)) {
            // The product is computed as a long because of 1000L, then cast to short; results
            // outside the short range wrap.
            short r = (short)(this.fielder.powers[i] * ShotController.cosTable[this.fielder.angles[i] / 10] / 1000L);
            r = (short)(r / 10);
            short x2 = (short)r;
            short y1 = (short)(this.fielder.powers[i] * ShotController.sinTable[this.fielder.angles[i] / 10] / 1000L);
            y1 = (short)(y1 / 13);
            short y = y1;
            // spins 1 to 4 select the quadrant around (120,153): odd values go left, even go
            // right, 1 and 2 go up, 3 and 4 go down. Any other value leaves the raw offsets, so
            // the dot is drawn near the top-left corner.
            if (this.fielder.spins[i] == 1) {
                x2 = (short)(120 - r);
                y = (short)(153 - y1);
            } else if (this.fielder.spins[i] == 2) {
                x2 = (short)(r + 120);
                y = (short)(153 - y1);
            } else if (this.fielder.spins[i] == 3) {
                x2 = (short)(120 - r);
                y = (short)(y1 + 153);
            } else if (this.fielder.spins[i] == 4) {
                x2 = (short)(r + 120);
                y = (short)(y1 + 153);
            }
            g.fillRoundRect(x2, y, 3, 3, 0, 0);
        }
        // The bar image is drawn at y 211 but clipped from y 216, so its top 5 rows are hidden.
        // This clip is still in force for the bowler's name and after the method returns.
        g.setClip(12, 216, this.flagBarImage.getWidth(), 13);
        g.drawImage(this.flagBarImage, 12, 211, 20);
        if (this.matchState.innings == 2) {
            // In innings 2 adds small triangles of 1, 3 and 5 pixel columns at x 70..72 and
            // 168..170 on either side of the name.
            g.setColor(0);
            g.fillRoundRect(this.screenWidth / 2 - 50, 222, 1, 1, 0, 0);
            g.fillRoundRect(this.screenWidth / 2 - 49, 221, 1, 3, 0, 0);
            g.fillRoundRect(this.screenWidth / 2 - 48, 220, 1, 5, 0, 0);
            g.fillRoundRect(this.screenWidth / 2 + 50, 222, 1, 1, 0, 0);
            g.fillRoundRect(this.screenWidth / 2 + 49, 221, 1, 3, 0, 0);
            g.fillRoundRect(this.screenWidth / 2 + 48, 220, 1, 5, 0, 0);
        }
        this.textRenderer.drawText(g, SpriteLoader.images[0], this.playerNames[this.bowlerIndex], this.screenWidth / 2, 220, 17, 10);
        this.textRenderer.drawText(g, SpriteLoader.images[0], this.playerNames[this.bowlerIndex], this.screenWidth / 2 + 1, 220, 17, 10);
        this.drawSoftKeys(g, "", "Back");
    }

    private void paintTossChoice(Graphics g) {
        this.paintFrame(g);
        this.paintTitle(g);
        // i becomes 1 when cursorPosition 0 comes with calledHead set, or cursorPosition 1 with it
        // clear. It decides which box flashes once the result is shown and which final coin frame
        // (3 or 2) appears.
        int i = 0;
        if (this.cursorPosition == 0 && this.calledHead) {
            i = 1;
        } else if (this.cursorPosition == 1 && !this.calledHead) {
            i = 1;
        }
        // Before the toss the player's flag panel and prompt are shown; the clip set here is reset
        // just after the block.
        if (!this.bowlerChanged) {
            g.setColor(1447446);
            g.fillRoundRect(106, 136, 28, 21, 0, 0);
            g.setColor(7960953);
            g.fillRoundRect(105, 135, 27, 20, 0, 0);
            g.setColor(4605253);
            g.fillRoundRect(105, 135, 26, 19, 0, 0);
            g.drawLine(55, 125, 190, 125);
            g.setClip(108, 138, 21, 15);
            if (this.flagImage == null) {
                this.flagImage = GameCanvas.loadImage(this.flagImage, "/flags.png");
            }
            g.drawImage(this.flagImage, 108 - 21 * this.batterNameIndex2, 138, 20);
            this.textRenderer.drawText(g, SpriteLoader.images[1], "YOU WANT TO CHOOSE", 58, 114, 20, 11);
        }
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
        g.setColor(1447446);
        g.fillRoundRect(42, 171, 47, 20, 0, 0);
        g.setColor(4605253);
        g.drawRoundRect(41, 170, 45, 18, 0, 0);
        // In each box the white border blinks on even commentaryIndex while the choice is open.
        // After the toss it flashes on odd steps from 25 on, and otherwise a grey border marks the
        // selected box.
        if (this.cursorPosition == 0 && !this.bowlerChanged && this.commentaryIndex % 2 == 0) {
            g.setColor(255, 255, 255);
            g.drawRoundRect(42, 171, 43, 16, 0, 0);
        } else if (this.commentaryIndex >= 25 && i != 0 && this.commentaryIndex % 2 != 0 && this.bowlerChanged) {
            g.setColor(184, 168, 15);
            g.setColor(255, 255, 255);
            g.drawRoundRect(42, 171, 43, 16, 0, 0);
        } else if (this.cursorPosition == 0) {
            g.setColor(7960953);
            g.drawRoundRect(42, 171, 43, 16, 0, 0);
        }
        this.textRenderer.drawText(g, SpriteLoader.images[1], "HEAD", 50, 176, 20, 11);
        this.textRenderer.drawText(g, SpriteLoader.images[1], "HEAD", 51, 176, 20, 11);
        g.setColor(1447446);
        g.fillRoundRect(151, 171, 47, 20, 0, 0);
        g.setColor(4605253);
        g.drawRoundRect(150, 170, 45, 18, 0, 0);
        if (this.cursorPosition == 1 && !this.bowlerChanged && this.commentaryIndex % 2 == 0) {
            g.setColor(255, 255, 255);
            g.drawRoundRect(151, 171, 43, 16, 0, 0);
        } else if (this.commentaryIndex >= 25 && i == 0 && this.commentaryIndex % 2 != 0 && this.bowlerChanged) {
            g.setColor(184, 168, 15);
            g.setColor(255, 255, 255);
            g.drawRoundRect(151, 171, 43, 16, 0, 0);
        } else if (this.cursorPosition == 1) {
            g.setColor(7960953);
            g.drawRoundRect(151, 171, 43, 16, 0, 0);
        }
        this.textRenderer.drawText(g, SpriteLoader.images[1], "TAIL", 162, 176, 20, 11);
        this.textRenderer.drawText(g, SpriteLoader.images[1], "TAIL", 163, 176, 20, 11);
        if (this.bowlerChanged) {
            g.setColor(1447446);
            g.fillRoundRect(52, 125, 28, 22, 0, 0);
            g.fillRoundRect(160, 125, 28, 22, 0, 0);
            g.setColor(7960953);
            g.fillRoundRect(51, 124, 27, 21, 0, 0);
            g.fillRoundRect(159, 124, 27, 21, 0, 0);
            g.setColor(4605253);
            g.fillRoundRect(51, 124, 26, 20, 0, 0);
            g.fillRoundRect(159, 124, 26, 20, 0, 0);
            if (this.commentaryIndex >= 25 && this.commentaryIndex % 2 != 0) {
                g.setColor(255, 255, 255);
                if (i != 0) {
                    g.drawRoundRect(51, 124, 26, 20, 0, 0);
                } else {
                    g.drawRoundRect(159, 124, 26, 20, 0, 0);
                }
            }
            int coinY;
            // The player's flag goes on the side of the chosen box (x 54 for HEAD, 163 for TAIL)
            // and the opponent's flag on the other side.
            int flagLeft = this.cursorPosition == 0 ? 54 : 163;
            g.setClip(flagLeft, 127, 21, 15);
            if (this.flagImage == null) {
                this.flagImage = GameCanvas.loadImage(this.flagImage, "/flags.png");
            }
            g.drawImage(this.flagImage, flagLeft - 21 * this.batterNameIndex2, 127, 20);
            flagLeft = this.cursorPosition == 0 ? 163 : 54;
            g.setClip(flagLeft, 127, 21, 15);
            if (this.flagImage == null) {
                this.flagImage = GameCanvas.loadImage(this.flagImage, "/flags.png");
            }
            g.drawImage(this.flagImage, flagLeft - 21 * this.alternateItem, 127, 20);
            // coin animation: position and frame per step, final frame shows the toss result
            int frame = 0;
            int coinX = 0;
            int step = 0;
            // Steps past the end of the arrays hold the last position. With arrays of length n,
            // commentaryIndex n+3 and above all use step n-1, and the frame becomes 3 or 2
            // according to i.
            if (this.commentaryIndex <= 2) {
                coinX = 108;
                coinY = 198;
            } else {
                if ((step = this.commentaryIndex - 3) >= this.coinYs.length) {
                    step = this.coinYs.length - 1;
                    frame = i != 0 ? 3 : 2;
                } else {
                    frame = this.coinFrames[step];
                }
                coinX = this.coinXs[step];
                coinY = this.coinYs[step];
            }
            if (this.coinImage == null) {
                this.coinImage = GameCanvas.loadImage(this.coinImage, "/toss.png");
            }
            // Frame 0 also draws a 25x29 region of /toss.png taken from sheet offset (66,20),
            // placed 11 px right of and 13 px above the coin.
            if (frame == 0) {
                int extraX = coinX + 12 - 1;
                int extraY = coinY - 14 + 1;
                g.setClip(extraX, extraY, 25, 29);
                g.drawImage(this.coinImage, extraX - 66, extraY - 20, 20);
            }
            int w2 = 0;
            int h2 = 0;
            // Each frame shows a 25-pixel-wide cell of /toss.png: frame 0 at sheet (66,16) 4 high,
            // 1 at (41,50) 16 high, 2 at (41,25) and 3 at (41,0) 25 high, 4 at (66,0) 16 high. Any
            // other frame value leaves a zero-size clip, so nothing is drawn.
            if (frame == 0) {
                w2 = 25;
                h2 = 4;
            } else if (frame == 1 || frame == 4) {
                w2 = 25;
                h2 = 16;
            } else if (frame == 2 || frame == 3) {
                w2 = 25;
                h2 = 25;
            }
            g.setClip(coinX, coinY, w2, h2);
            if (frame == 0) {
                coinX -= 66;
                coinY -= 16;
            } else if (frame == 1) {
                coinX -= 41;
                coinY -= 50;
            } else if (frame == 2) {
                coinX -= 41;
                coinY -= 25;
            } else if (frame == 3) {
                coinX -= 41;
            } else if (frame == 4) {
                coinX -= 66;
            }
            g.drawImage(this.coinImage, coinX, coinY, 20);
            int customHeight = 39;
            int ground = 193;
            boolean pitch = false;
            // Steps 3 to 10 move a second /toss.png region down the screen: y 183, then 185 for
            // steps 4 to 7, then 191, 203 and 212. Before step 3 a 39x27 cell from sheet row 39 is
            // shown at y 193, and after step 10 this region is not drawn.
            if (this.commentaryIndex > 2 && this.commentaryIndex <= 10) {
                pitch = true;
                ground = this.commentaryIndex == 3 ? 183 : (this.commentaryIndex < 8 ? 185 : (this.commentaryIndex == 8 ? 191 : (this.commentaryIndex == 9 ? 203 : (this.commentaryIndex == 10 ? 212 : 193))));
            }
            if (this.commentaryIndex <= 10) {
                if (!pitch) {
                    h2 = 27;
                    w2 = 39;
                } else {
                    h2 = 36;
                    w2 = 41;
                }
                g.setClip(109, ground, w2, h2);
                if (this.coinImage == null) {
                    this.coinImage = GameCanvas.loadImage(this.coinImage, "/toss.png");
                }
                if (!pitch) {
                    g.drawImage(this.coinImage, 109, ground - customHeight, 20);
                } else {
                    g.drawImage(this.coinImage, 109, ground, 20);
                }
            }
            // Width and height both use screenHeight, giving a 300x300 clip that still covers the
            // 240-wide layout.
            g.setClip(0, 0, this.screenHeight, this.screenHeight);
            g.setColor(1447446);
            g.fillRoundRect(17, 221, 207, 28, 0, 0);
            g.setColor(7960953);
            g.drawRoundRect(16, 220, 205, 26, 0, 0);
            g.setColor(4605253);
            g.drawRoundRect(17, 221, 203, 24, 0, 0);
            String mesg = "PENDING";
            // The message is PENDING until step 25. After that it names the batterNameIndex2 team
            // if calledHead is set, and the alternateItem team otherwise.
            mesg = this.commentaryIndex >= 25 && this.calledHead ? new StringBuffer().append(this.teamNames[this.batterNameIndex2]).append(" WON THE TOSS").toString() : (this.commentaryIndex >= 25 ? new StringBuffer().append(this.teamNames[this.alternateItem]).append(" WON THE TOSS").toString() : "PENDING");
            // PENDING blinks on odd steps during the flight; from step 25 the result stays on
            // screen.
            if ((this.commentaryIndex % 2 != 0 || this.commentaryIndex >= 25) && this.commentaryIndex > 2) {
                this.textRenderer.drawText(g, SpriteLoader.images[2], mesg, this.screenWidth / 2 + 5, 230, 17, 11);
                this.textRenderer.drawText(g, SpriteLoader.images[2], mesg, this.screenWidth / 2 + 5, 230, 17, 11);
            }
        }
    }

    /**
     * Each call draws the prompt with the other font sheet and then sleeps 200 ms on the calling
     * thread, so repeated calls alternate at about that rate. An interrupt is printed and
     * otherwise ignored.
     */
    private void drawBlinkPrompt(Graphics g, String text) {
        try {
            if (this.introShown) {
                this.textRenderer.drawText(g, SpriteLoader.images[1], text, this.screenWidth / 2, this.screenHeight - 3, 33, 11);
                this.introShown = false;
            } else {
                this.textRenderer.drawText(g, SpriteLoader.images[2], text, this.screenWidth / 2, this.screenHeight - 3, 33, 11);
                this.introShown = true;
            }
            Thread.sleep(200L);
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    private void paintTitle(Graphics g) {
        // Writes the current screen id to standard output on every call.
        System.out.println(new StringBuffer().append("*********************in painttitle menuno=").append(this.currentScreen).toString());
        g.setColor(255, 255, 255);
        g.setFont(this.font2);
        switch (this.currentScreen) {
            case 12: 
            case 13: {
                this.drawHeader(g, "STATISTICS");
                g.drawImage(this.bowlingStatsImage, 21, 48, 20);
                break;
            }
            case 8: 
            case 10: 
            case 16: 
            case 17: 
            case 18: 
            case 19: {
                this.drawHeader(g, "OPTIONS");
                break;
            }
            case 7: 
            case 22: 
            case 6: {
                this.drawHeader(g, "TOSS");
                break;
            }
            case 20: 
            case 21: {
                this.drawHeader(g, "GROUP STAGE");
                break;
            }
            case 5: {
                this.drawHeader(g, "SELECT OVERS");
                break;
            }
            case 3: {
                this.drawHeader(g, "SELECT TEAM");
                break;
            }
            case 4: {
                this.drawHeader(g, "SELECT PLAYERS");
                break;
            }
            case 29: {
                this.textRenderer.drawText(g, SpriteLoader.images[0], "FIELD SETTINGS", this.screenWidth / 2, 12, 17, 10);
                break;
            }
            case 1: {
                // The MENU title is shifted up 12 pixels by translation, and the translation must
                // be undone before breaking so later drawing keeps its coordinates.
                g.translate(0, -12);
                this.textRenderer.drawText(g, SpriteLoader.images[1], "MENU", (this.screenWidth >> 1) + 10, 83, 17, 11);
                this.textRenderer.drawText(g, SpriteLoader.images[1], "MENU", (this.screenWidth >> 1) + 11, 83, 17, 11);
                g.translate(0, 12);
                break;
            }
            case 2: {
                // Screen 2 shows QUICK GAME when CricketMatch.suspended is set and CHAMPIONSHIP
                // otherwise; the break inside the if keeps it from falling through to the second
                // header.
                if (CricketMatch.suspended) {
                    this.drawHeader(g, "QUICK GAME");
                    break;
                }
                this.drawHeader(g, "CHAMPIONSHIP");
                break;
            }
            // Screens 12, 13, 32 and 33 also draw bowlingStatsImage at (21,48) below their header.
            case 33: {
                String tourName = "";
                if (this.ballSpeed2 == 0) {
                    tourName = "BIGGEST SIXES";
                } else if (this.ballSpeed2 == 1) {
                    tourName = "FASTEST FIFTY";
                } else if (this.ballSpeed2 == 2) {
                    tourName = "FASTEST HUNDRED";
                } else if (this.ballSpeed2 == 3) {
                    tourName = "GREATEST CATCHES";
                } else if (this.ballSpeed2 == 4) {
                    tourName = "HIGHEST TEAM SCORE";
                }
                this.drawHeader(g, tourName);
                g.drawImage(this.bowlingStatsImage, 21, 48, 20);
                break;
            }
            case 27: {
                this.drawHeader(g, "LOAD GAME");
                break;
            }
            case 31: {
                this.drawHeader(g, "HALL OF FAME");
                break;
            }
            case 32: {
                this.drawHeader(g, "CHAMPIONSHIP FEATS");
                g.drawImage(this.bowlingStatsImage, 21, 48, 20);
                break;
            }
            case 26: {
                this.drawHeader(g, "SETTINGS");
                break;
            }
            // Screen ids not listed here get no header.
            default: {
                break;
            }
        }
    }
}
