/*
 * Draws the game's framed menu screens on a MIDP canvas: a records table, a two-phase coin toss,
 * and a small counter overlay during play. Each screen begins with drawFrame, which paints the
 * background and panel and stores panelX, panelY, panelWidth2 and panelHeight2; the table and toss
 * layouts are then placed from those fields, so drawFrame must run first in every paint. Images
 * are loaded on first use through loadImage and kept in fields for later frames. Flags come from
 * one strip image of 21-pixel cells, shown by clipping to a cell and shifting the strip left by
 * team index times 21. The toss screen is paced by the timer field, which it advances once per
 * call, so its animation speed follows the repaint rate.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Main game canvas: screen drawing and rendering of menus, records and the toss.
public final class CricketCanvas extends Canvas implements Runnable {
    public boolean active;
    /**
     * Default screen size used when clips are reset to the full screen and for centring the panel;
     * drawBackground instead clears using the canvas's own getWidth and getHeight.
     */
    public int screenHeight = 262;
    public int screenWidth = 240;
    /**
     * drawBallOverlay starts its clip this many pixels left of and above the origin, so overlay
     * drawing at negative coordinates is not cut off.
     */
    public short clipOffsetX = 56;
    public short clipOffsetY = 70;
    public boolean paused;
    public Image boxImage;
    public Image ballShadowImage;
    public Image backgroundImage2;
    public Image tileImage;
    public Image arrowImage2;
    public Image ballImage6;
    public Image arrowImage3;
    public Image backgroundImage3;
    public Image batImage;
    public Image bottomPanel;
    public GameState matchState;
    public MatchState matchState2;
    public short fieldDepthB = 30;
    public Image backgroundImage;
    public Image flagsImage;
    public boolean autoRestart = true;
    public short animFrame = 0;
    public short animPose = 0;
    public short speedLevel = 2;
    public short activeFlag = 2;
    public short ballsFaced = 41;
    public short bonusCount = 0;
    public boolean aboutShown;
    public byte menuId = 1;
    public int scrollOffset = -91;
    public short pageIndex = 0;
    /**
     * Index order is shared with teamCodes and with the cells of the flag strip, since playerTeam
     * and opponentTeam index all three.
     */
    public String[] teamNames = {"INDIA", "PAKISTAN", "SOUTH AFRICA", "AUSTRALIA", "WEST INDIES", "ENGLAND", "SRI LANKA",
            "NEW ZEALAND", "BANGLADESH", "IRELAND", "NETHERLAND", "SCOTLAND"};
    public String[] teamCodes = {"IND", "PAK", "RSA", "AUS", "WI", "ENG", "SL", "NZL", "BAN", "IRE", "NET", "SCO"};
    /**
     * Indices into teamNames, teamCodes and the flag strip, so they must stay within 0..11.
     */
    public short playerTeam = 0;
    public short opponentTeam = 1;
    public short[] groupOrder;
    public short[] fieldPositionsA = {0, 8, 9, 1, 5, 10, 3, 6, 4, 2, 7, 11};
    public short matchCount = 1;
    public short currentMatch;
    public short opponentIndex;
    public TextRenderer textRenderer;
    /**
     * 0 means the player calls heads and 1 tails; it picks which button is outlined and which side
     * holds the player's flag.
     */
    public short tossChoice;
    /**
     * True means the player wins the toss; the result text reads it directly, while the winning
     * button is derived from it together with tossChoice.
     */
    public boolean headsUp;
    /**
     * In drawTossScreen, false shows the heads or tails choice and true plays the throw animation
     * and result.
     */
    public boolean isLastOverDone;
    /**
     * Frame counter for the toss screen: values 0 to 2 hold the coin still, 3 to 10 show the
     * flipping hand, and 25 onwards shows the result.
     */
    public short timer;
    public Image coinImage;
    /**
     * Inner panel rectangle written by drawFrame on every frame and read by the table and toss
     * layouts.
     */
    public int panelX;
    public int panelWidth2;
    public int panelY;
    public int panelHeight2;
    public String[] menuItems;
    /**
     * Selects the records table layout, 0 to 4; other values draw only the frame, the header band
     * and the BACK caption.
     */
    public short recordType;
    /**
     * Coin throw path and sprite frame per step, indexed by timer minus 3; coinFrames is read with
     * the same index, so it must be at least as long as coinYs.
     */
    public short[] coinXs;
    public short[] coinYs;
    public short[] coinFrames;
    /**
     * Last counter value drawn, reused when the live value is zero.
     */
    public int lastOverCount;

    /**
     * Draws the records table chosen by recordType: a header band at panelY + 40, then rows 19
     * pixels apart, up to matchState2.aboutShown rows and stopping at the first empty entry, so
     * entries must be packed from index 0. Columns are offsets from baseX, which is panelX - 10.
     */
    private void drawScorecard(Graphics graphics) {
        short[] headerXs = new short[0];
        short[] columnXs = new short[0];
        short rowY = (short)(this.panelY + 40);
        short baseX = (short)((short)this.panelX - 10);
        this.drawFrame(graphics);
        this.drawTitle(graphics);
        if (this.recordType == 0) {
            // Each type has its own header and column x positions; in types 3 and 4 one slot is
            // set to baseX + 0 and no header text is drawn there.
            headerXs = new short[]{(short)(30 + baseX), (short)(140 + baseX), (short)(193 + baseX)};
            columnXs = new short[]{(short)(30 + baseX), (short)(150 + baseX), (short)(193 + baseX)};
        } else if (this.recordType != 1 && this.recordType != 2) {
            if (this.recordType == 3) {
                headerXs = new short[]{(short)(30 + baseX), (short)(151 + baseX), (short)(0 + baseX)};
                columnXs = new short[]{(short)(30 + baseX), (short)(154 + baseX), (short)(195 + baseX)};
            } else if (this.recordType == 4) {
                headerXs = new short[]{(short)(30 + baseX), (short)(117 + baseX), (short)(0 + baseX), (short)(177 + baseX)};
                columnXs = new short[]{(short)(30 + baseX), (short)(132 + baseX), (short)(163 + baseX), (short)(201 + baseX)};
            }
        } else {
            headerXs = new short[]{(short)(30 + baseX), (short)(137 + baseX), (short)(187 + baseX)};
            columnXs = new short[]{(short)(30 + baseX), (short)(142 + baseX), (short)(196 + baseX)};
        }

        // The band is a 13-pixel fill with 1-pixel lines just above and below it; every data row
        // repeats this pattern.
        graphics.setColor(5197647);
        graphics.fillRoundRect(this.panelX, rowY - 1, this.panelWidth2, 1, 0, 0);
        graphics.fillRoundRect(this.panelX, rowY + 13, this.panelWidth2, 1, 0, 0);
        graphics.setColor(52, 171, 174);
        graphics.fillRoundRect(this.panelX, rowY, this.panelWidth2, 13, 0, 0);
        // The flag strip is loaded once and kept for all later frames and screens.
        if (this.flagsImage == null) {
            this.flagsImage = loadImage(this.flagsImage, "/flags.png");
        }

        int row;
        if (this.recordType == 0) {
            this.textRenderer.drawText(graphics, Fonts.faces[0], "NAME", headerXs[0], rowY + 3, 20, 11);
            this.textRenderer.drawText(graphics, Fonts.faces[0], "TEAM", headerXs[1], rowY + 3, 20, 11);
            this.textRenderer.drawText(graphics, Fonts.faces[0], "DIST", headerXs[2], rowY + 3, 20, 11);

            // Distance table: the flag index is read from distances and the number from metres,
            // printed with a ".m" suffix.
            for(row = 0; row < this.matchState2.aboutShown && !this.matchState2.names[row].equals(""); ++row) {
                rowY += 19;
                graphics.setColor(5197647);
                graphics.fillRoundRect(this.panelX, rowY - 1, this.panelWidth2, 1, 0, 0);
                graphics.fillRoundRect(this.panelX, rowY + 13, this.panelWidth2, 1, 0, 0);
                graphics.setColor(52, 171, 174);
                graphics.fillRoundRect(this.panelX, rowY, this.panelWidth2, 13, 0, 0);
                this.textRenderer.drawText(graphics, Fonts.faces[1], this.matchState2.names[row], columnXs[0], rowY + 3, 20, 11);
                // Clips to one 21x15 flag cell and shifts the strip so only that cell shows; for
                // index 3 the strip is drawn at columnXs[1] - 63. The clip is reset right after so
                // the following text is not cut off.
                graphics.setClip(columnXs[1], rowY - 1, 21, 15);
                graphics.drawImage(this.flagsImage, columnXs[1] - this.matchState2.distances[row] * 21, rowY - 1, 20);
                graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
                this.textRenderer.drawText(graphics, Fonts.faces[1], this.matchState2.metres[row] + ".m", columnXs[2], rowY + 3, 20, 11);
            }
        } else if (this.recordType != 1 && this.recordType != 2) {
            if (this.recordType == 3) {
                this.textRenderer.drawText(graphics, Fonts.faces[0], "NAME", headerXs[0], rowY + 3, 20, 11);
                this.textRenderer.drawText(graphics, Fonts.faces[0], "TEAM", headerXs[1], rowY + 3, 20, 11);

                // Player table: rows end at the first empty player name, and the team index in
                // teams feeds both the flag and the code text, so it must be 0..11.
                for(row = 0; row < this.matchState2.aboutShown && !this.matchState2.players[row].equals(""); ++row) {
                    rowY += 19;
                    graphics.setColor(5197647);
                    graphics.fillRoundRect(this.panelX, rowY - 1, this.panelWidth2, 1, 0, 0);
                    graphics.fillRoundRect(this.panelX, rowY + 13, this.panelWidth2, 1, 0, 0);
                    graphics.setColor(52, 171, 174);
                    graphics.fillRoundRect(this.panelX, rowY, this.panelWidth2, 13, 0, 0);
                    this.textRenderer.drawText(graphics, Fonts.faces[1], this.matchState2.players[row], columnXs[0], rowY + 3, 20, 11);
                    graphics.setClip(columnXs[1], rowY - 1, 21, 15);
                    graphics.drawImage(this.flagsImage, columnXs[1] - this.matchState2.teams[row] * 21, rowY - 1, 20);
                    graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
                    this.textRenderer.drawText(graphics, Fonts.faces[1], this.teamCodes[this.matchState2.teams[row]] + "", columnXs[2], rowY + 3, 20, 11);
                }
            } else if (this.recordType == 4) {
                this.textRenderer.drawText(graphics, Fonts.faces[0], "TEAM", headerXs[0], rowY + 3, 20, 11);
                this.textRenderer.drawText(graphics, Fonts.faces[0], "SCORE", headerXs[1], rowY + 3, 20, 11);
                this.textRenderer.drawText(graphics, Fonts.faces[0], "AGAINST", headerXs[3], rowY + 3, 20, 11);

                // Score table: rows end at the first zero score, so a stored score of 0 also ends
                // the list. teamIdx and againstIdx index teamNames and teamCodes and must be
                // 0..11.
                for(row = 0; row < this.matchState2.aboutShown && this.matchState2.scores[row] != 0; ++row) {
                    rowY += 19;
                    graphics.setColor(5197647);
                    graphics.fillRoundRect(this.panelX, rowY - 1, this.panelWidth2, 1, 0, 0);
                    graphics.fillRoundRect(this.panelX, rowY + 13, this.panelWidth2, 1, 0, 0);
                    graphics.setColor(52, 171, 174);
                    graphics.fillRoundRect(this.panelX, rowY, this.panelWidth2, 13, 0, 0);
                    this.textRenderer.drawText(graphics, Fonts.faces[1], this.teamNames[this.matchState2.teamIdx[row]], columnXs[0], rowY + 3, 20, 11);
                    this.textRenderer.drawText(graphics, Fonts.faces[1], this.matchState2.scores[row] + "", columnXs[1], rowY + 3, 20, 11);
                    this.textRenderer.drawText(graphics, Fonts.faces[1], this.teamCodes[this.matchState2.againstIdx[row]] + "", columnXs[3], rowY + 3, 20, 11);
                }
            }
        } else {
            this.textRenderer.drawText(graphics, Fonts.faces[0], "NAME", headerXs[0], rowY + 3, 20, 11);
            this.textRenderer.drawText(graphics, Fonts.faces[0], "TEAM", headerXs[1], rowY + 3, 20, 11);
            this.textRenderer.drawText(graphics, Fonts.faces[0], "BALLS", headerXs[2], rowY + 3, 20, 11);

            // Types 1 and 2 share one layout but stop on different arrays: activeFlags for type 1
            // and ballCounts for type 2, each ending at the first zero.
            for(row = 0; row < this.matchState2.aboutShown && (this.recordType == 1 ? this.matchState2.activeFlags[row] != 0 : this.matchState2.ballCounts[row] != 0); ++row) {
                rowY += 19;
                graphics.setColor(5197647);
                graphics.fillRoundRect(this.panelX, rowY - 1, this.panelWidth2, 1, 0, 0);
                graphics.fillRoundRect(this.panelX, rowY + 13, this.panelWidth2, 1, 0, 0);
                graphics.setColor(52, 171, 174);
                graphics.fillRoundRect(this.panelX, rowY, this.panelWidth2, 13, 0, 0);
                // Type 1 reads nameList, batFlags and runs; type 2 reads codes, offsets and balls.
                if (this.recordType == 1) {
                    this.textRenderer.drawText(graphics, Fonts.faces[1], this.matchState2.nameList[row], columnXs[0], rowY + 3, 20, 11);
                } else {
                    this.textRenderer.drawText(graphics, Fonts.faces[1], this.matchState2.codes[row], columnXs[0], rowY + 3, 20, 11);
                }

                graphics.setClip(columnXs[1], rowY - 1, 21, 15);
                if (this.recordType == 1) {
                    graphics.drawImage(this.flagsImage, columnXs[1] - this.matchState2.batFlags[row] * 21, rowY - 1, 20);
                } else {
                    graphics.drawImage(this.flagsImage, columnXs[1] - this.matchState2.offsets[row] * 21, rowY - 1, 20);
                }

                graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
                if (this.recordType == 1) {
                    this.textRenderer.drawText(graphics, Fonts.faces[1], this.matchState2.runs[row] + "", columnXs[2], rowY + 3, 20, 11);
                } else {
                    this.textRenderer.drawText(graphics, Fonts.faces[1], this.matchState2.balls[row] + "", columnXs[2], rowY + 3, 20, 11);
                }
            }
        }

        // Only a right-hand BACK caption is shown; the left caption is empty.
        this.drawCaptions(graphics, "", "BACK");
    }

    /**
     * Draws the toss in two phases chosen by isLastOverDone: first the player's flag with the HEAD
     * and TAIL buttons, the current choice blinking, then the coin throw, both flags and the
     * result. The timer is advanced on every call in both phases.
     */
    private void drawTossScreen(Graphics graphics) {
        this.drawFrame(graphics);
        this.drawTitle(graphics);
        // Layout is written in fixed coordinates and moved to the panel: x adds panelX - 15 while
        // y subtracts panelY - 15, so a larger offsetY moves items up.
        int offsetX = this.panelX - 15;
        int offsetY = this.panelY - 15;
        // non-zero when the coin lands on heads
        int landedHeads = 0;
        // The winning side is on when the call and headsUp agree: heads with headsUp true, or
        // tails with headsUp false; otherwise tails wins.
        if (this.tossChoice == 0 && this.headsUp) {
            landedHeads = 1;
        } else if (this.tossChoice == 1 && !this.headsUp) {
            landedHeads = 1;
        }

        // Choice phase: a bevelled box holding the player's flag under the prompt text.
        if (!this.isLastOverDone) {
            graphics.setColor(1447446);
            graphics.fillRoundRect(106 + offsetX, 156 - offsetY, 28, 21, 0, 0);
            graphics.setColor(7960953);
            graphics.fillRoundRect(105 + offsetX, 155 - offsetY, 27, 20, 0, 0);
            graphics.setColor(4605253);
            graphics.fillRoundRect(105 + offsetX, 155 - offsetY, 26, 19, 0, 0);
            graphics.setClip(108 + offsetX, 158 - offsetY, 21, 15);
            if (this.flagsImage == null) {
                this.flagsImage = loadImage(this.flagsImage, "/flags.png");
            }

            graphics.drawImage(this.flagsImage, 108 - 21 * this.playerTeam + offsetX, 158 - offsetY, 20);
            this.textRenderer.drawText(graphics, Fonts.faces[1], "YOU WANT TO CHOOSE", 58 + offsetX, 140 - offsetY, 20, 11);
        }

        // Lowering offsetY by 30 draws the HEAD and TAIL buttons 30 pixels lower than their
        // written y values.
        offsetY -= 30;
        graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
        graphics.setColor(1447446);
        graphics.fillRoundRect(42 + offsetX, 171 - offsetY, 47, 20, 0, 0);
        graphics.setColor(4605253);
        graphics.drawRoundRect(41 + offsetX, 170 - offsetY, 45, 18, 0, 0);
        // During the choice the selected button is outlined only on even timer values, so it
        // blinks; after the throw, from timer 25 the winning button is outlined on odd values.
        // Otherwise the chosen button keeps a steady outline.
        if (this.tossChoice == 0 && !this.isLastOverDone && this.timer % 2 == 0) {
            graphics.setColor(255, 255, 255);
            graphics.drawRoundRect(42 + offsetX, 171 - offsetY, 43, 16, 0, 0);
        } else if (this.timer >= 25 && landedHeads != 0 && this.timer % 2 != 0 && this.isLastOverDone) {
            graphics.setColor(184, 168, 15);
            graphics.setColor(255, 255, 255);
            graphics.drawRoundRect(42 + offsetX, 171 - offsetY, 43, 16, 0, 0);
        } else if (this.tossChoice == 0) {
            graphics.setColor(7960953);
            graphics.drawRoundRect(42 + offsetX, 171 - offsetY, 43, 16, 0, 0);
        }

        // Each label is drawn twice, one pixel apart, to thicken the text.
        this.textRenderer.drawText(graphics, Fonts.faces[1], "HEAD", 50 + offsetX, 176 - offsetY, 20, 11);
        this.textRenderer.drawText(graphics, Fonts.faces[1], "HEAD", 51 + offsetX, 176 - offsetY, 20, 11);
        graphics.setColor(1447446);
        graphics.fillRoundRect(151 + offsetX, 171 - offsetY, 47, 20, 0, 0);
        graphics.setColor(4605253);
        graphics.drawRoundRect(150 + offsetX, 170 - offsetY, 45, 18, 0, 0);
        if (this.tossChoice == 1 && !this.isLastOverDone && this.timer % 2 == 0) {
            graphics.setColor(255, 255, 255);
            graphics.drawRoundRect(151 + offsetX, 171 - offsetY, 43, 16, 0, 0);
        } else if (this.timer >= 25 && landedHeads == 0 && this.timer % 2 != 0 && this.isLastOverDone) {
            graphics.setColor(184, 168, 15);
            graphics.setColor(255, 255, 255);
            graphics.drawRoundRect(151 + offsetX, 171 - offsetY, 43, 16, 0, 0);
        } else if (this.tossChoice == 1) {
            graphics.setColor(7960953);
            graphics.drawRoundRect(151 + offsetX, 171 - offsetY, 43, 16, 0, 0);
        }

        this.textRenderer.drawText(graphics, Fonts.faces[1], "TAIL", 162 + offsetX, 176 - offsetY, 20, 11);
        this.textRenderer.drawText(graphics, Fonts.faces[1], "TAIL", 163 + offsetX, 176 - offsetY, 20, 11);
        // leftX and rightX are the two flag slots beside the coin, under HEAD and TAIL.
        int leftX = 9 + offsetX;
        int rightX = 160 + offsetX;
        int flagRowY = 18 - offsetY + 14;
        offsetY += 3;
        // Throw phase: both flag boxes are drawn, and from timer 25 the winning side's box blinks
        // white on odd frames.
        if (this.isLastOverDone) {
            graphics.setColor(1447446);
            graphics.fillRoundRect(43 + leftX, 107 + flagRowY, 28, 22, 0, 0);
            graphics.fillRoundRect(rightX, 107 + flagRowY, 28, 22, 0, 0);
            graphics.setColor(7960953);
            graphics.fillRoundRect(42 + leftX, 106 + flagRowY, 27, 21, 0, 0);
            graphics.fillRoundRect(rightX - 1, 106 + flagRowY, 27, 21, 0, 0);
            graphics.setColor(4605253);
            graphics.fillRoundRect(42 + leftX, 106 + flagRowY, 26, 20, 0, 0);
            graphics.fillRoundRect(rightX - 1, 106 + flagRowY, 26, 20, 0, 0);
            if (this.timer >= 25 && this.timer % 2 != 0) {
                graphics.setColor(255, 255, 255);
                if (landedHeads != 0) {
                    graphics.drawRoundRect(42 + leftX, 106 + flagRowY, 26, 20, 0, 0);
                } else {
                    graphics.drawRoundRect(rightX - 1, 106 + flagRowY, 26, 20, 0, 0);
                }
            }

            int flagX;
            int flagY;
            // The player's flag goes on the side of their call and the opponent's flag on the
            // other side.
            if (this.tossChoice == 0) {
                flagX = 45 + leftX;
                flagY = 109 + flagRowY;
            } else {
                flagX = rightX + 3;
                flagY = 109 + flagRowY;
            }

            graphics.setClip(flagX, flagY, 21, 15);
            if (this.flagsImage == null) {
                this.flagsImage = loadImage(this.flagsImage, "/flags.png");
            }

            graphics.drawImage(this.flagsImage, flagX - 21 * this.playerTeam, flagY, 20);
            int otherFlagX;
            int otherFlagY;
            if (this.tossChoice == 0) {
                otherFlagX = rightX + 3;
                otherFlagY = 109 + flagRowY;
            } else {
                otherFlagX = 45 + leftX;
                otherFlagY = 109 + flagRowY;
            }

            graphics.setClip(otherFlagX, otherFlagY, 21, 15);
            if (this.flagsImage == null) {
                this.flagsImage = loadImage(this.flagsImage, "/flags.png");
            }

            graphics.drawImage(this.flagsImage, otherFlagX - 21 * this.opponentTeam, otherFlagY, 20);
            short coinFrame = 0;
            int coinX;
            int coinY;
            // For timer 0 to 2 the coin rests at its start point. After that, step = timer - 3
            // walks the path; past its end the step is held at the last point and the frame
            // becomes 3 for heads or 2 for tails. With 20 path points, timer 30 gives step 27,
            // which is held at 19.
            if (this.timer <= 2) {
                coinX = 108 + offsetX;
                coinY = 198 - offsetY;
            } else {
                int step;
                if ((step = this.timer - 3) >= this.coinYs.length) {
                    step = this.coinYs.length - 1;
                    if (landedHeads != 0) {
                        coinFrame = 3;
                    } else {
                        coinFrame = 2;
                    }
                } else {
                    coinFrame = this.coinFrames[step];
                }

                coinX = this.coinXs[step] + offsetX;
                coinY = this.coinYs[step] - offsetY;
            }

            if (this.coinImage == null) {
                this.coinImage = loadImage(this.coinImage, "/toss.png");
            }

            // Frame 0 also draws a 25x29 region of toss.png from sheet position (66, 20), placed
            // 11 pixels right of and 13 pixels above the coin.
            if (coinFrame == 0) {
                int shadowX = coinX + 12 - 1;
                int shadowY = coinY - 14 + 1;
                graphics.setClip(shadowX, shadowY, 25, 29);
                graphics.drawImage(this.coinImage, shadowX - 66, shadowY - 20, 20);
            }

            // Clip size per frame: 0 is 25x4, 1 and 4 are 25x16, 2 and 3 are 25x25. Any other
            // frame value leaves a 0x0 clip, so the coin is not drawn.
            int clipWidth = 0;
            int clipHeight = 0;
            if (coinFrame == 0) {
                clipWidth = 25;
                clipHeight = 4;
            } else if (coinFrame != 1 && coinFrame != 4) {
                if (coinFrame == 2 || coinFrame == 3) {
                    clipWidth = 25;
                    clipHeight = 25;
                }
            } else {
                clipWidth = 25;
                clipHeight = 16;
            }

            graphics.setClip(coinX, coinY, clipWidth, clipHeight);
            // Shifting the sheet by each frame's region offset places that region at the clip
            // origin; for example frame 1 comes from sheet position (41, 50).
            if (coinFrame == 0) {
                coinX -= 66;
                coinY -= 16;
            } else if (coinFrame == 1) {
                coinX -= 41;
                coinY -= 50;
            } else if (coinFrame == 2) {
                coinX -= 41;
                coinY -= 25;
            } else if (coinFrame == 3) {
                coinX -= 41;
                coinY += 0;
            } else if (coinFrame == 4) {
                coinX -= 66;
                coinY += 0;
            }

            graphics.drawImage(this.coinImage, coinX, coinY, 20);
            offsetY -= 10;
            int handX = 109 + offsetX;
            int handY = 193 - offsetY;
            int flipping = 0;
            // From timer 3 to 10 the hand uses the larger flipping pose, with its height set per
            // timer value; after 10 the hand is no longer drawn.
            if (this.timer > 2 && this.timer <= 10) {
                flipping = 1;
                if (this.timer == 3) {
                    handY = 183 - offsetY;
                } else if (this.timer < 8) {
                    handY = 185 - offsetY;
                } else if (this.timer == 8) {
                    handY = 191 - offsetY;
                } else if (this.timer == 9) {
                    handY = 203 - offsetY;
                } else if (this.timer == 10) {
                    handY = 203 - offsetY;
                }
            }

            if (this.timer <= 10) {
                int handWidth;
                int handHeight;
                if (flipping == 0) {
                    handWidth = 39;
                    handHeight = 27;
                } else {
                    handWidth = 41;
                    handHeight = 36;
                }

                // The 25-pixel lift applies to both poses, after the per-timer height is chosen.
                handY -= 25;
                graphics.setClip(handX, handY, handWidth, handHeight);
                if (this.coinImage == null) {
                    this.coinImage = loadImage(this.coinImage, "/toss.png");
                }

                // The resting pose uses the sheet region 39 pixels below the top, and the flipping
                // pose uses the top region.
                if (flipping == 0) {
                    graphics.drawImage(this.coinImage, handX, handY - 39, 20);
                } else {
                    graphics.drawImage(this.coinImage, handX, handY, 20);
                }
            }

            graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
            offsetY += 33;
            offsetX += 21;
            graphics.setColor(1447446);
            graphics.fillRoundRect(offsetX, 221 - offsetY, 207, 28, 0, 0);
            graphics.setColor(7960953);
            graphics.drawRoundRect(offsetX - 1, 220 - offsetY, 205, 26, 0, 0);
            graphics.setColor(4605253);
            graphics.drawRoundRect(offsetX, 221 - offsetY, 203, 24, 0, 0);
            // Shows PENDING until timer 25, then names the winner from headsUp alone.
            String result = "PENDING";
            if (this.timer >= 25 && this.headsUp) {
                result = this.teamNames[this.playerTeam] + " WON THE TOSS";
            } else if (this.timer >= 25) {
                result = this.teamNames[this.opponentTeam] + " WON THE TOSS";
            }

            // Text is hidden for timer 0 to 2, blinks on odd frames until 25, then stays on. It is
            // drawn twice at the same spot.
            if ((this.timer % 2 != 0 || this.timer >= 25) && this.timer > 2) {
                this.textRenderer.drawText(graphics, Fonts.faces[1], result, this.screenWidth / 2 + 5, 230 - offsetY, 17, 11);
                this.textRenderer.drawText(graphics, Fonts.faces[1], result, this.screenWidth / 2 + 5, 230 - offsetY, 17, 11);
            }
        }

        // The throw path starts from its first point only if timer is at 0 when isLastOverDone
        // becomes true, since this counter also advances during the choice phase.
        ++this.timer;
    }

    /**
     * Clears the whole canvas to white, draws background.png when it loads, then a grey 224x164
     * rounded panel. Because shifts bind looser than + and -, the origin is ((w - 224) >> 1, (h +
     * 7 - 164) >> 1); at 240x262 that is (8, 52).
     */
    private void drawBackground(Graphics graphics) {
        graphics.setClip(0, 0, this.getWidth(), this.getHeight());
        graphics.setColor(255, 255, 255);
        graphics.fillRoundRect(0, 0, this.getWidth(), this.getHeight(), 0, 0);
        if (this.backgroundImage == null) {
            this.backgroundImage = loadImage(this.backgroundImage, "/background.png");
        }

        if (this.backgroundImage != null) {
            graphics.drawImage(this.backgroundImage, 0, 0, 20);
        }

        if (this.menuId == 3) {
        }

        graphics.setColor(91, 105, 106);
        graphics.fillRoundRect(this.screenWidth - 224 >> 1, this.screenHeight + 7 - 164 >> 1, 224, 164, 10, 10);
    }

    /**
     * Paints the panel inside the background: a 34-pixel header band, a 104-pixel body and a
     * 16-pixel footer, all 216 wide and 4 pixels inside the grey panel. At 240x262 frameTop is 52,
     * so the header is at (12, 56), the body at y 91 and the footer at y 195. It also stores the
     * inner rectangle that other screens lay out from.
     */
    private void drawFrame(Graphics graphics) {
        this.drawBackground(graphics);
        int frameTop = this.screenHeight + 7 - 164 >> 1;
        graphics.setColor(4, 72, 74);
        graphics.fillRoundRect((this.screenWidth - 224 >> 1) + 4, frameTop + 4, 216, 34, 0, 0);
        graphics.fillRoundRect((this.screenWidth - 224 >> 1) + 4, frameTop + 4 + 35 + 105, 216, 16, 0, 0);
        graphics.setColor(5, 34, 35);
        graphics.fillRoundRect((this.screenWidth - 224 >> 1) + 4, frameTop + 4 + 35, 216, 104, 0, 0);
        // batImage and bottomPanel are drawn at fixed positions that do not follow screenWidth or
        // screenHeight.
        graphics.drawImage(this.batImage, 18, 57, 20);
        // Menu 20 covers header, body and footer with one 155-pixel body fill and skips
        // bottomPanel.
        if (this.menuId == 20) {
            graphics.setColor(5, 34, 35);
            graphics.fillRoundRect((this.screenWidth - 224 >> 1) + 4, frameTop + 4, 216, 155, 0, 0);
        } else {
            graphics.drawImage(this.bottomPanel, 194, 196, 20);
        }

        this.panelX = (this.screenWidth - 224 >> 1) + 4;
        this.panelY = frameTop + 4;
        this.panelWidth2 = 216;
        this.panelHeight2 = 152;
    }

    /**
     * Draws boxImage with a number at x + shift, where the shift cycles with the value: remainder
     * 1 gives -15, remainder 2 gives -5 and remainder 0 gives +5. Counts 4, 5 and 6 give -15, -5
     * and +5.
     */
    private void drawOverCounter(Graphics graphics, int x, int y) {
        int count;
        // A zero live value reuses the last drawn count, so once a non-zero count has been drawn
        // the box never shows 0.
        if ((count = this.matchState.needsRefresh) == 0) {
            count = this.lastOverCount;
        }

        int shift = -5;
        if ((count + 2) % 3 == 0) {
            shift = -15;
        } else if (count % 3 == 0) {
            shift = 5;
        }

        graphics.drawImage(this.boxImage, x + shift, y, 20);
        this.textRenderer.drawText(graphics, Fonts.faces[1], "" + count, x + 3 + shift, y + 2, 20, 10);
        this.lastOverCount = count;
    }

    private void drawBallOverlay(Graphics graphics) {
        // The clip is reset even when nothing is drawn, so later drawing in this paint uses this
        // widened clip.
        graphics.setClip(-this.clipOffsetX, -this.clipOffsetY, this.screenWidth + this.clipOffsetX, this.screenHeight + this.clipOffsetY);
        if (!this.autoRestart) {
            return;
        }

        // The counter is shown only while matchState.phase is 1 to 5, 5 pixels below matchState's
        // position.
        if (this.matchState.phase >= 1 && this.matchState.phase <= 5) {
            this.drawOverCounter(graphics, this.matchState.posX, this.matchState.posY + 5);
        }
    }
}
