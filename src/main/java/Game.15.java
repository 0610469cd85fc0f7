/*
 * Draws the menu and match screens of a cricket game onto a MIDP Canvas: the shared frame and
 * header, the field settings view, the coin toss animation, the over counter and the sliding
 * batsman summary banner. Most helpers layer onto drawFrame, which starts from drawBackground, and
 * titles go through drawHeader. Team flags are cut from one horizontal strip image by clipping to
 * a barWidth × barHeight cell and shifting the strip left by index × barWidth. State is shared
 * with menuScreen, matchState, batter and effects, and some paint paths sleep the calling thread
 * to pace their animation.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class Game extends Canvas implements Runnable {
    boolean running;
    boolean exiting = false;
    /**
     * Default screen size is 176 × 208; layout arithmetic below uses these fields, not
     * getWidth()/getHeight(), except in drawBackground.
     */
    int screenHeight = 208;
    int screenWidth = 176;
    /**
     * With the margins, the widened clip (-marginX, -marginY, screenWidth + marginX, screenHeight
     * + marginY) is (-24, -16, 200, 224), which reaches left and up past the screen but only to x
     * = 176 on the right.
     */
    private short marginX = 24;
    short marginY = 16;
    short areaWidth = 128;
    short areaHeight = 128;
    boolean dialogOpen;
    boolean loaded;
    boolean ready = false;
    private Font largeFont;
    boolean dirty2;
    short cursorIndex;
    boolean showHelp;
    private Image ballImage2;
    private Image background;
    private Image ballImage4;
    private Image cursorImage;
    private Image logoImage2;
    Batter batter;
    GameState menuScreen;
    Effects effects;
    MatchState matchState;
    private Image backdrop;
    private Image flagsImage;
    boolean ballVisible;
    private short ballsLeft;
    boolean bowlingDone;
    byte screenId;
    /**
     * Row y positions filled by initRowPositions; seven entries.
     */
    private short[] bonusTable;
    int fieldIndex;
    private String[] fieldLabels;
    String[] teamNames;
    /**
     * Team index used for teamNames and the flag strip; drawFieldSettings reads it when
     * selectedSide is 2 and drawPlayerStats when selectedSide is 1.
     */
    short ballSelect;
    /**
     * Second team index, read in the opposite cases to ballSelect.
     */
    short awayIndex;
    private TextRenderer textRenderer;
    /**
     * Coin side picked in the toss view: 0 selects HEAD, 1 selects TAIL.
     */
    private short ballShiftY;
    /**
     * Toss outcome: when true the team at ballSelect is announced as the winner, otherwise the
     * team at awayIndex.
     */
    boolean isBoundary;
    /**
     * While false the toss view shows the pick screen; while true it plays the coin animation
     * driven by animFrame2.
     */
    boolean hasTimer;
    /**
     * Toss animation step: up to 2 the coin rests, from 3 it follows the tables, from 19 the
     * result is shown and from 25 the winning button flashes.
     */
    short animFrame2;
    /**
     * Per-step coin y during the toss; its length sets when the coin lands.
     */
    private short[] batsmanRuns;
    /**
     * Per-step coin face, indexed by the same step as batsmanRuns, so it needs at least as many
     * entries.
     */
    private short[] bowlerWickets;
    private Image coinImage;
    short ballIndex2;
    private short panelX;
    private short panelWidth;
    private short panelY;
    private short panelHeight;
    /**
     * Size of one flag cell in flagsImage, used both as clip size and as the stride into the
     * strip.
     */
    private short barWidth;
    private short barHeight;
    private Image bowlingGuideImage;
    private Image cricket09Image;
    private Image duckImage;
    private boolean hideSecondLabel;
    /**
     * Toggled on every drawBlinkingTicker call to alternate fonts.
     */
    private boolean blinkOn;
    private int batterSkill;
    private int bottomMargin;
    private Image arrowUpImage;
    private Image crowdSprite;
    private int borderColor;
    private int colorGreen;
    private int accentColor;
    /**
     * Holds the last number drawOverCounter showed, reused while menuScreen.currentBall is 0.
     */
    private int colorCurrent;
    private int dotColorA;
    private int dotColorB;
    private int dotColorC;
    /**
     * Frame counter of the banner transition; paintTransition picks its sleep length from it.
     */
    short animFrame3;
    /**
     * In paintTransition, false means the banner is sliding in and true means it is sliding out or
     * holding.
     */
    boolean animFinished;
    private short[] fielderXs;
    private short[] fielderYs;
    private short[] batsmanXs;
    private short[] batsmanYs;
    private short[] sideSpinTable;
    private short[] backSpinTable;
    private short[] crowdXs;
    private short[] crowdYs;
    private short[] seamTable;
    private short[] dropTable;
    private short[] driftTable;
    private short[] bounceTable;
    private short[] displayScoresA;
    private short[] displayScoresB;
    private short[] displayWickets;
    private short[] displayOvers;
    /**
     * Horizontal offset of the banner and of the stats drawn on it, in pixels; screenWidth means
     * fully off screen.
     */
    int commentaryTimer;
    boolean isCommentaryVisible;

    private void drawFieldSettings(Graphics graphics) {
        drawFrame(graphics);
        drawHeader(graphics, "FIELD SETTINGS");
        // selectedSide 2 shows the team at ballSelect and 1 the team at awayIndex; other values
        // show no team row.
        if (matchState.selectedSide == 2) {
            graphics.translate(0, 7);
            textRenderer.drawText(graphics, Fonts.fontImages[1], new StringBuffer().append("").append(teamNames[this.ballSelect]).toString(), 30, 41, 20, 8);
            graphics.translate(0, -7);
            // Drawing also pushes the shown team name into matchState on every repaint.
            matchState.setTeamName(teamNames[this.ballSelect]);
            // Clip set after translate is relative to the translation, so the flag cell lands at
            // screen (150, 46). Example: barWidth 20 and ballSelect 3 draw the strip at x = 10 -
            // 60 = -50, so the cell at 60..80 in the strip fills 10..30.
            graphics.translate(140, 7);
            graphics.setClip(10, 39, barWidth, barHeight);
            graphics.drawImage(flagsImage, 10 - (this.ballSelect * barWidth), 39, 0);
            graphics.translate(-140, -7);
            // Restores the widened clip so later drawing is not cut to the flag cell.
            graphics.setClip((int) -marginX, (int) -marginY, screenWidth + marginX, screenHeight + marginY);
        }
        if (matchState.selectedSide == 1) {
            graphics.translate(0, 7);
            textRenderer.drawText(graphics, Fonts.fontImages[1], new StringBuffer().append("").append(teamNames[this.awayIndex]).toString(), 30, 41, 20, 8);
            graphics.translate(0, -7);
            matchState.setTeamName(teamNames[this.awayIndex]);
            graphics.translate(140, 7);
            graphics.setClip(10, 39, barWidth, barHeight);
            graphics.drawImage(flagsImage, 10 - (this.awayIndex * barWidth), 39, 0);
            graphics.translate(-140, -7);
            graphics.setClip((int) -marginX, (int) -marginY, screenWidth + marginX, screenHeight + marginY);
        }
        // Arc sizes equal to the rectangle sizes make these ellipses; the inner one is inset by
        // one pixel, leaving a one-pixel ring.
        graphics.setColor(1266707);
        graphics.fillRoundRect(55, 71, 70, 60, 70, 60);
        graphics.setColor(39168);
        graphics.fillRoundRect(56, 72, 68, 58, 68, 58);
        graphics.setColor(12565091);
        graphics.fillRoundRect(88, 97, 4, 10, 0, 0);
        textRenderer.drawText(graphics, Fonts.fontImages[1], fieldLabels[this.fieldIndex], (screenWidth / 2) + 7, 138, 17, 8);
        // Two small triangles built from 1-, 3- and 5-pixel columns flank the label; with width
        // 176 their tips sit at x = 35 and x = 155.
        if (matchState.selectedSide == 2 && !menuScreen.cpuTurn) {
            graphics.setColor(255, 255, 255);
            graphics.fillRect(((screenWidth / 2) - 35) + 7 - 25, 141, 1, 1);
            graphics.fillRect(((screenWidth / 2) - 34) + 7 - 25, 140, 1, 3);
            graphics.fillRect(((screenWidth / 2) - 33) + 7 - 25, 139, 1, 5);
            graphics.fillRect(((screenWidth / 2) + 35) + 7 + 25, 141, 1, 1);
            graphics.fillRect(((screenWidth / 2) + 34) + 7 + 25, 140, 1, 3);
            graphics.fillRect(((screenWidth / 2) + 33) + 7 + 25, 139, 1, 5);
        }
        graphics.setColor(this.dotColorC);
        graphics.fillRect(85, 110, 2, 2);
        graphics.setColor(this.dotColorB);
        graphics.fillRect(90, 94, 2, 2);
        graphics.setColor(this.dotColorA);
        // Nine dots from effects, scaled down by 15 and offset to (58, 67); dotXs 300 gives x =
        // 78. Both arrays need at least nine entries.
        for (short s = 0; s < 9; s = (short) (s + 1)) {
            graphics.fillRect(58 + (effects.dotXs[s] / 15), 67 + (effects.dotYs[s] / 15), 2, 2);
        }
        graphics.setClip((int) -marginX, (int) -marginY, screenWidth + marginX, screenHeight + marginY);
        drawTitleBar(graphics, "", "Back");
    }

    private void drawHeader(Graphics graphics, String str) {
        largeFont.stringWidth(str.toUpperCase());
        // Anchor 20 is TOP|LEFT, so the header image's top-left corner is at (56, 16).
        graphics.drawImage(this.bowlingGuideImage, 56, 16, 20);
        this.textRenderer.drawText(graphics, Fonts.fontImages[1], str, 116, 17, 17, 8);
    }

    private void drawBlinkingTicker(Graphics graphics, String str) {
        try {
            // Widened clip first, so a clip left by earlier drawing cannot cut off the bottom
            // strip.
            graphics.setClip((int) (-marginX), (int) (-marginY), screenWidth + marginX, screenHeight + marginY);
            graphics.setColor(this.accentColor);
            // Fills a 9-pixel strip along the bottom edge as the ticker's background.
            graphics.fillRoundRect(0, screenHeight - 9, screenWidth, 9, 0, 0);
            if (this.blinkOn) {
                this.textRenderer.drawText(graphics, Fonts.fontImages[1], str, screenWidth / 2, screenHeight - 1, 33, 8);
                this.blinkOn = false;
            } else {
                this.textRenderer.drawText(graphics, Fonts.fontImages[0], str, screenWidth / 2, screenHeight - 1, 33, 8);
                this.blinkOn = true;
            }
            // The 200 ms pause paces the blink: each repaint shows the other font. An interrupt
            // only ends the pause early.
            Thread.sleep(200L);
        } catch (InterruptedException e) {
        }
    }

    private void drawMenuTitle(Graphics graphics) {
        // Unlisted ids draw no title; id 1 draws plain text without the header image.
        switch (screenId) {
            case 1:
                textRenderer.drawText(graphics, Fonts.fontImages[1], "MENU", 76, 50, 20, 8);
                return;
            case 2:
                if (MatchState.quickGame) {
                    drawHeader(graphics, "QUICK GAME");
                    return;
                } else {
                    drawHeader(graphics, "CHAMPIONSHIP");
                    return;
                }
            case 3:
                drawHeader(graphics, "SELECT TEAM");
                return;
            case 4:
                drawHeader(graphics, "SELECT PLAYERS");
                return;
            case 5:
                drawHeader(graphics, "SELECT OVERS");
                return;
            case 6:
            case 7:
            case 22:
                drawHeader(graphics, "TOSS ");
                return;
            case 12:
            case 13:
                drawHeader(graphics, "STATISTICS");
                return;
            case 32:
                drawHeader(graphics, "CHAMPIONSHIP FEATS");
                return;
            case 33:
                String title = "";
                // ballIndex2 outside 0..4 leaves the title empty, so only the header image
                // appears.
                if (ballIndex2 == 0) {
                    title = "BIGGEST SIXES";
                } else if (ballIndex2 == 1) {
                    title = "FASTEST FIFTY";
                } else if (ballIndex2 == 2) {
                    title = "FASTEST HUNDRED";
                } else if (ballIndex2 == 3) {
                    title = "GREATEST CATCHES";
                } else if (ballIndex2 == 4) {
                    title = "HIGHEST TEAM SCORE";
                }
                drawHeader(graphics, title);
                return;
            case 20:
            case 21:
                drawHeader(graphics, "GROUP STAGE");
                return;
            case 26:
                drawHeader(graphics, "SETTINGS");
                return;
            case 27:
                drawHeader(graphics, "LOAD GAME");
                return;
            default:
                return;
        }
    }

    /**
     * arrowUpImage and crowdSprite must be loaded before this is called.
     */
    private void initRowPositions() {
        this.bonusTable = new short[7];
        this.bonusTable[0] = (short) (this.batterSkill + this.arrowUpImage.getHeight() + this.bottomMargin);
        for (int i = 1; i < this.bonusTable.length; i++) {
            // Row 1 equals row 0 because of i - 1. Example: 20 + 10 + 5 = 35 for row 0 and crowd
            // height 12 give 35, 35, 47, 59, 71, 83, 95.
            this.bonusTable[i] = (short) (this.bonusTable[0] + ((i - 1) * this.crowdSprite.getHeight()));
        }
    }

    private void drawCoinToss(Graphics graphics) {
        drawFrame(graphics);
        drawMenuTitle(graphics);
        // 1 when the side the player picked came up
        int tossWon = 0;
        // Example: TAIL picked (ballShiftY 1) and isBoundary false gives tossWon 1.
        if (this.ballShiftY == 0 && this.isBoundary) {
            tossWon = 1;
        } else if (this.ballShiftY == 1 && !this.isBoundary) {
            tossWon = 1;
        }
        // Pick screen: the player's flag centred in a black frame with a prompt. With width 176
        // and barWidth 20, flagX is 78.
        if (!this.hasTimer) {
            short flagX = (short) ((screenWidth - barWidth) / 2);
            short flagY = (short) (panelY + 40 + 28);
            graphics.setColor(0);
            graphics.fillRect(flagX - 3, flagY - 3, barWidth + 4, barHeight + 5);
            graphics.setClip(flagX, flagY, barWidth, barHeight);
            graphics.drawImage(flagsImage, flagX - (barWidth * this.ballSelect), flagY, 20);
            textRenderer.drawText(graphics, Fonts.fontImages[1], "YOU WANT TO CHOOSE", screenWidth / 2, panelY + 20 + 28, 17, 7);
        }
        short headX = (short) (panelX + 10);
        // Buttons sit below the flag area, 70 + barHeight pixels under panelY.
        short buttonY = (short) (panelY + 30 + barHeight + 40);
        // Full-screen clip again, since the pick screen left it on the flag cell.
        graphics.setClip(0, 0, screenWidth, screenHeight);
        graphics.setColor(1447446);
        graphics.fillRoundRect(headX, buttonY, 35, 15, 0, 0);
        graphics.setColor(4605253);
        graphics.drawRoundRect(headX - 1, buttonY - 1, 33, 13, 0, 0);
        // During the toss HEAD carries the ballSelect flag when HEAD was picked, otherwise the
        // awayIndex flag; TAIL below does the reverse. With barWidth 20, flagOffset is 5.
        if (this.hasTimer) {
            int flagOffset = (35 - barWidth) / 2 - 2;
            int flagTop = buttonY - barHeight - 8;
            graphics.setColor(0);
            graphics.fillRect(headX + flagOffset, flagTop, barWidth + 3, barHeight + 4);
            graphics.setClip(headX + flagOffset + 2, flagTop + 2, barWidth, barHeight);
            if (this.ballShiftY == 0) {
                graphics.drawImage(flagsImage, headX + flagOffset + 2 - (barWidth * this.ballSelect), flagTop + 2, 20);
            } else {
                graphics.drawImage(flagsImage, headX + flagOffset + 2 - (barWidth * this.awayIndex), flagTop + 2, 20);
            }
            graphics.setClip(0, 0, screenWidth, screenHeight);
        }
        // Before the toss the picked button blinks white on even frames; during the toss from
        // frame 25 HEAD flashes on odd frames when tossWon is 1; otherwise a picked button keeps a
        // steady outline.
        if (this.ballShiftY == 0 && !this.hasTimer && this.animFrame2 % 2 == 0) {
            graphics.setColor(255, 255, 255);
            graphics.drawRoundRect(headX, buttonY, 31, 11, 0, 0);
        } else if (this.animFrame2 >= 25 && tossWon != 0 && this.animFrame2 % 2 != 0 && this.hasTimer) {
            graphics.setColor(184, 168, 15);
            graphics.setColor(255, 255, 255);
            graphics.drawRoundRect(headX, buttonY, 31, 11, 0, 0);
        } else if (this.ballShiftY == 0) {
            graphics.setColor(7960953);
            graphics.drawRoundRect(headX, buttonY, 31, 11, 0, 0);
        }
        textRenderer.drawText(graphics, Fonts.fontImages[1], "HEAD", headX + 7, buttonY + 3, 20, 8);
        short tailX = (short) (panelX + panelWidth - 10 - 35);
        graphics.setColor(1447446);
        graphics.fillRoundRect(tailX, buttonY, 35, 15, 0, 0);
        graphics.setColor(4605253);
        graphics.drawRoundRect(tailX - 1, buttonY - 1, 33, 13, 0, 0);
        if (this.hasTimer) {
            int flagOffset = (35 - barWidth) / 2 - 2;
            int flagTop = buttonY - barHeight - 8;
            graphics.setColor(0);
            graphics.fillRect(tailX + flagOffset, flagTop, barWidth + 3, barHeight + 4);
            graphics.setClip(tailX + flagOffset + 2, flagTop + 2, barWidth, barHeight);
            if (this.ballShiftY == 1) {
                graphics.drawImage(flagsImage, tailX + flagOffset + 2 - (barWidth * this.ballSelect), flagTop + 2, 20);
            } else {
                graphics.drawImage(flagsImage, tailX + flagOffset + 2 - (barWidth * this.awayIndex), flagTop + 2, 20);
            }
            graphics.setClip(0, 0, screenWidth, screenHeight);
        }
        if (this.ballShiftY == 1 && !this.hasTimer && this.animFrame2 % 2 == 0) {
            graphics.setColor(255, 255, 255);
            graphics.drawRoundRect(tailX, buttonY, 31, 11, 0, 0);
        } else if (this.animFrame2 >= 25 && tossWon == 0 && this.animFrame2 % 2 != 0 && this.hasTimer) {
            graphics.setColor(184, 168, 15);
            graphics.setColor(255, 255, 255);
            graphics.drawRoundRect(tailX, buttonY, 31, 11, 0, 0);
        } else if (this.ballShiftY == 1) {
            graphics.setColor(7960953);
            graphics.drawRoundRect(tailX, buttonY, 31, 11, 0, 0);
        }
        textRenderer.drawText(graphics, Fonts.fontImages[1], "TAIL", tailX + 7, buttonY + 3, 20, 8);
        if (this.hasTimer) {
            // coin flight: position and face per animation step, final face from the toss result
            short coinFace = 0;
            int coinX;
            int coinY;
            if (this.animFrame2 <= 2) {
                coinX = 56;
                coinY = 72;
            } else {
                int step = this.animFrame2 - 3;
                // Past the table end the coin stays at its last y and shows face 2 or 3 by
                // tossWon. Example: a table of 10 steps covers frames 3..12, and from frame 13 the
                // face is fixed.
                if (step >= this.batsmanRuns.length) {
                    step = this.batsmanRuns.length - 1;
                    if (tossWon != 0) {
                        coinFace = 2;
                    } else {
                        coinFace = 3;
                    }
                } else {
                    coinFace = this.bowlerWickets[step];
                }
                coinX = 56;
                coinY = this.batsmanRuns[step];
            }
            // Face 0 also draws an extra 18 × 19 cell of coinImage above the coin.
            if (coinFace == 0) {
                int shadowY = coinY - 9 + 1;
                graphics.setClip(85, shadowY + 50, 18, 19);
                graphics.drawImage(this.coinImage, 85, shadowY - 48 + 50, 20);
            }
            coinY += 50;
            coinX += 25;
            // Clip size per face: 0 gives 15 × 2, 1 and 4 give 15 × 10, 2 and 3 give 15 × 15; any
            // other face leaves 0 × 0, so nothing is drawn.
            int clipWidth = 0;
            int clipHeight = 0;
            if (coinFace == 0) {
                clipWidth = 15;
                clipHeight = 2;
            } else if (coinFace != 1 && coinFace != 4) {
                if (coinFace == 2 || coinFace == 3) {
                    clipWidth = 15;
                    clipHeight = 15;
                }
            } else {
                clipWidth = 15;
                clipHeight = 10;
            }
            graphics.setClip(81, coinY, clipWidth, clipHeight);
            // coinImage is used as a sprite sheet: each face shifts the image so a different
            // region falls inside the clip at x = 81. Example: face 2 draws the sheet at x = 56 +
            // 25 - 24 = 57.
            if (coinFace == 0) {
                coinX -= 24;
                coinY -= 33;
            } else if (coinFace == 1) {
                coinX -= 15;
                coinY -= 38;
            } else if (coinFace == 2) {
                coinX -= 24;
            } else if (coinFace == 3) {
                coinX -= 24;
                coinY -= 15;
            } else if (coinFace == 4) {
                coinY -= 38;
            }
            graphics.drawImage(this.coinImage, coinX, coinY, 20);
            // thumb rises while the coin is in the air
            int thumbY = 68;
            int thumbRaised = 0;
            // Frames 3..7 hold y 62, then frames 8..14 step down 2 pixels each from 64 to 76;
            // before frame 3 the thumb rests at 68.
            if (this.animFrame2 > 2 && this.animFrame2 <= 14) {
                thumbRaised = 1;
                if (this.animFrame2 < 8) {
                    thumbY = 62;
                } else if (this.animFrame2 == 8) {
                    thumbY = 64;
                } else if (this.animFrame2 == 9) {
                    thumbY = 66;
                } else if (this.animFrame2 == 10) {
                    thumbY = 68;
                } else if (this.animFrame2 == 11) {
                    thumbY = 70;
                } else if (this.animFrame2 == 12) {
                    thumbY = 72;
                } else if (this.animFrame2 == 13) {
                    thumbY = 74;
                } else if (this.animFrame2 == 14) {
                    thumbY = 76;
                }
            }
            thumbY += 50;
            // After frame 14 the thumb is no longer drawn.
            if (this.animFrame2 <= 14) {
                int thumbHeight;
                if (thumbRaised == 0) {
                    thumbHeight = 16;
                } else {
                    thumbHeight = 22;
                }
                graphics.setClip(81, thumbY, 24, thumbHeight);
                if (thumbRaised == 0) {
                    graphics.drawImage(this.coinImage, 81, thumbY - 22, 20);
                } else {
                    graphics.drawImage(this.coinImage, 81, thumbY, 20);
                }
            }
            graphics.setClip(0, 0, screenHeight, screenHeight);
            short resultX = panelX;
            graphics.setColor(1447446);
            graphics.fillRoundRect(resultX, 134, panelWidth - 2, 15, 0, 0);
            // From frame 19 the result box border flashes on odd frames.
            if (this.animFrame2 >= 19 && this.animFrame2 % 2 != 0) {
                graphics.setColor(155, 210, 82);
                graphics.drawRoundRect(resultX, 134, panelWidth - 2, 15, 0, 0);
            } else {
                graphics.setColor(4605253);
                graphics.drawRoundRect(resultX, 134, panelWidth - 2, 15, 0, 0);
            }
            String str = "PENDING";
            if (this.animFrame2 >= 19 && this.isBoundary) {
                str = new StringBuffer().append(teamNames[this.ballSelect]).append(" WON").toString();
            } else if (this.animFrame2 >= 19) {
                str = new StringBuffer().append(teamNames[this.awayIndex]).append(" WON").toString();
            }
            // Before frame 19 the text shows only on odd frames, so PENDING blinks; from 19 the
            // result stays on.
            if ((this.animFrame2 % 2 != 0 || this.animFrame2 >= 19) && this.animFrame2 > 2) {
                textRenderer.drawText(graphics, Fonts.fontImages[2], str, screenWidth / 2, 139, 17, 8);
                textRenderer.drawText(graphics, Fonts.fontImages[2], str, screenWidth / 2, 139, 17, 8);
            }
        }
    }

    private void drawBackground(Graphics graphics) {
        // Uses the real canvas size so the white fill covers the whole display whatever its size.
        graphics.setClip(0, 0, getWidth(), getHeight());
        graphics.setColor(255, 255, 255);
        graphics.fillRoundRect(0, 0, getWidth(), getHeight(), 0, 0);
        if (backdrop != null) {
            // The backdrop is centred on the 176 × 208 layout and is skipped until loaded.
            graphics.drawImage(backdrop, (screenWidth - backdrop.getWidth()) / 2, (screenHeight - backdrop.getHeight()) / 2, 20);
        }
        graphics.setColor(70, 69, 69);
        // The dark panel extends one pixel left and up and grows 4 wide and 7 tall past the panel.
        graphics.fillRoundRect(this.panelX - 1, this.panelY - 1, this.panelWidth + 4, this.panelHeight + 7, 10, 10);
    }

    private void drawFrame(Graphics graphics) {
        // Layers from back to front: background, outer border, inner field, accent band with edge
        // lines, then the two images.
        drawBackground(graphics);
        graphics.setColor(53, 53, 53);
        graphics.setColor((int) this.borderColor);
        graphics.fillRoundRect(5, 29, 165, 168, 10, 10);
        graphics.setColor((int) this.colorGreen);
        graphics.fillRoundRect(7, 31, 160, 162, 10, 10);
        graphics.setColor((int) this.accentColor);
        graphics.fillRoundRect(7, 58, 160, 102, 0, 0);
        graphics.drawImage(this.duckImage, 119, 168, 20);
        graphics.setColor((int) this.borderColor);
        graphics.drawLine(7, 58, 165, 58);
        graphics.drawLine(7, 160, 165, 160);
        if (matchState.teamsChosen || matchState.overChosen) {
            graphics.drawImage(this.cricket09Image, 10, 32, 20);
        } else {
            graphics.drawImage(this.cricket09Image, 10, 32, 20);
        }
    }

    /**
     * Shows the current ball number in a badge near (x, y), sliding it sideways by ball within
     * each group of three.
     */
    private void drawOverCounter(Graphics graphics, int x, int y) {
        int num = menuScreen.currentBall;
        if (num == 0) {
            num = this.colorCurrent;
        }
        int offset = -5;
        // Balls 1, 4, 7 shift left by 15, balls 3, 6, 9 shift right by 5 and the rest by -5, so
        // the badge steps left to right across each three.
        if ((num + 2) % 3 == 0) {
            offset = -15;
        } else if (num % 3 == 0) {
            offset = 5;
        }
        graphics.drawImage(this.ballImage4, x + offset, y, 20);
        textRenderer.drawText(graphics, Fonts.fontImages[1], new StringBuffer().append("").append(num).toString(), x + 3 + offset, y + 2, 20, 7);
        // Remembering num keeps the badge showing the last ball while currentBall reads 0.
        this.colorCurrent = num;
    }

    private void drawBallCounter(Graphics graphics) {
        if (!ballVisible) {
            return;
        }
        // The badge shows only in phases 1 to 5 and follows the ball, 5 pixels below it.
        if (menuScreen.phase >= 1 && menuScreen.phase <= 5) {
            drawOverCounter(graphics, menuScreen.ballX, menuScreen.ballY + 5);
        }
    }

    private void updateTeamSlots() {
        // Copies five entries from one of three table groups, chosen by menuScreen.stage 4, 5 or
        // 1; other stages leave the display arrays as they were. Every table needs at least five
        // entries.
        for (short s = 0; s < 5; s = (short) (s + 1)) {
            if (menuScreen.stage == 4) {
                displayScoresA[s] = fielderXs[s];
                displayScoresB[s] = fielderYs[s];
                displayWickets[s] = batsmanXs[s];
                displayOvers[s] = batsmanYs[s];
            } else if (menuScreen.stage == 5) {
                displayScoresA[s] = sideSpinTable[s];
                displayScoresB[s] = backSpinTable[s];
                displayWickets[s] = crowdXs[s];
                displayOvers[s] = crowdYs[s];
            } else if (menuScreen.stage == 1) {
                displayScoresA[s] = seamTable[s];
                displayScoresB[s] = dropTable[s];
                displayWickets[s] = driftTable[s];
                displayOvers[s] = bounceTable[s];
            }
        }
    }

    private void drawPlayerStats(Graphics graphics) {
        // With height 208 the block starts at y 89; every x adds commentaryTimer so the stats
        // slide with the banner.
        int i = (screenHeight / 2) - 15;
        graphics.setClip((screenWidth - 40) + commentaryTimer, i + 4, barWidth, barHeight);
        // Clears menuScreen.statsShown on every draw.
        menuScreen.statsShown = false;
        if (matchState.selectedSide == 1) {
            // selectedSide 1 shows the flag and name at ballSelect, any other value those at
            // awayIndex.
            graphics.drawImage(flagsImage, ((screenWidth - 40) - (ballSelect * barWidth)) + commentaryTimer, i + 4, 0);
            graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
            matchState.setTeamName(teamNames[ballSelect]);
        } else {
            graphics.drawImage(flagsImage, ((screenWidth - 40) - (awayIndex * barWidth)) + commentaryTimer, i + 4, 0);
            graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
            matchState.setTeamName(teamNames[awayIndex]);
        }
        // Four rows for the batter at matchState.batterIndex: runs, name with dismissals, then
        // fours and sixes side by side.
        textRenderer.drawText(graphics, Fonts.fontImages[1], new StringBuffer().append("").append(matchState.runs[matchState.batterIndex]).toString(), 10 + commentaryTimer, i + 4, 20, 8);
        textRenderer.drawText(graphics, Fonts.fontImages[1], new StringBuffer().append("").append(matchState.battingName).append(" ").append(matchState.batterNames[matchState.batterIndex]).append(" (").append(matchState.dismissals[matchState.batterIndex]).append(")").toString(), 10 + commentaryTimer, i + 4 + 8, 20, 7);
        textRenderer.drawText(graphics, Fonts.fontImages[1], new StringBuffer().append("4's : ").append(matchState.fours[matchState.batterIndex]).toString(), 10 + commentaryTimer, i + 4 + 16, 20, 7);
        textRenderer.drawText(graphics, Fonts.fontImages[1], new StringBuffer().append("6's : ").append(matchState.sixes[matchState.batterIndex]).toString(), (screenWidth / 2) + 10 + commentaryTimer, i + 4 + 16, 20, 7);
    }

    /**
     * Resets the banner to its start, off screen to the right, and unlocks batter input.
     */
    public final void resetTransition() {
        menuScreen.ballDelivered = false;
        menuScreen.skipRequested = false;
        commentaryTimer = screenWidth;
        animFinished = true;
        isCommentaryVisible = false;
        // The stage is cleared only in phases 15, 6 and 9; other phases keep theirs.
        if (menuScreen.phase == 15 || menuScreen.phase == 6 || menuScreen.phase == 9) {
            menuScreen.stage = 0;
        }
        matchState.resultShown = false;
        animFrame3 = 1;
        batter.inputLocked = 0;
    }

    // Slides the batsman summary banner in and out, one quarter of the screen per frame.
    private synchronized void paintTransition(Graphics graphics) {
        int x = graphics.getTranslateX();
        int y = graphics.getTranslateY();
        hideSecondLabel = true;
        if (!isCommentaryVisible) {
            animFrame3 = 1;
            animFinished = false;
            return;
        }
        // Cancels the caller's translation so the banner is drawn in screen coordinates; it is put
        // back at the end.
        graphics.translate(-x, -y);
        graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
        graphics.setColor(7, 50, 52);
        // Thin top and bottom bars start at -commentaryTimer and the middle band at
        // +commentaryTimer, so they close in from opposite sides as the offset falls.
        graphics.fillRoundRect(-commentaryTimer, (screenHeight / 2) - 20, screenWidth, 4, 0, 0);
        graphics.fillRoundRect(commentaryTimer, (screenHeight / 2) - 13, screenWidth, 26, 0, 0);
        graphics.fillRoundRect(-commentaryTimer, (screenHeight / 2) + 16, screenWidth, 4, 0, 0);
        if (!menuScreen.skipRequested && animFinished) {
            // Slide-out finished: park the banner, hide it, move to phase 9 and end the turn.
            if (commentaryTimer >= screenWidth) {
                commentaryTimer = screenWidth;
                animFrame3 = 1;
                animFinished = false;
                isCommentaryVisible = false;
                menuScreen.stage = 0;
                menuScreen.phase = 9;
                menuScreen.endTurn();
                return;
            }
            drawPlayerStats(graphics);
            // Slide-out moves a quarter screen per frame: 0, 44, 88, 132, 176 at width 176.
            commentaryTimer += screenWidth / 4;
        }
        if (!animFinished) {
            // Slide-in runs 176, 132, 88, 44, 0; once at 0 the shot result is drawn instead.
            if (commentaryTimer <= 0) {
                drawShotResult(graphics, "", true, true);
                return;
            } else {
                animFrame3 = 2;
                commentaryTimer -= screenWidth / 4;
            }
        } else if (menuScreen.skipRequested) {
            drawPlayerStats(graphics);
        }
        drawLabels(graphics, "Skip", "");
        try {
            // The post-increment tests the old value: the 800 ms hold happens only when the
            // counter was 0 and no skip is pending, otherwise each frame waits 5 ms.
            if (animFrame3++ == 0 && !menuScreen.skipRequested) {
                Thread.sleep(800L);
            } else {
                Thread.sleep(5L);
            }
        } catch (Exception e) {
        }
        graphics.translate(x, y);
        graphics.setClip(0, 0, screenWidth, screenHeight);
    }
}
