/*
 * Paints several game screens onto a fixed 240x300 layout: the statistics tables, an animated
 * stadium intro, the batting guide and its footer panel, and the bowling meter. Table rows come
 * from the shared matchState object, and shot, power and line values come from gameState. Images
 * are loaded through loadImage on first use and kept in fields, so each file is read only once
 * while its field stays non-null. Text is drawn by textRenderer with font images from
 * SpriteLoader.images. Screens that use absolute coordinates save the Graphics translation, reset
 * it to the origin while drawing, and then restore it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

final class GameCanvas extends Canvas implements Runnable {

    /**
     * Most coordinates below are fixed numbers that assume these default dimensions, so changing
     * them alone moves only the clip resets and the centred or right-anchored items.
     */
    int screenHeight = 300;

    int screenWidth = 240;

    private int highlightColor = 10211922;

    private int lineColor = 5197647;

    boolean level2;

    boolean level1;

    boolean introRunning;

    private String statusText = "";

    private boolean keyLocked = false;

    boolean level3 = false;

    /**
     * Used by the clip resets in drawSlicedImage and paintGuideFooter, which widen the clip by
     * this many pixels to the left and above the screen only; the right and bottom edges stay at
     * the screen size.
     */
    int clipMarginX = 32;

    int clipMarginY = 25;

    private Image cupImage;
    private Image buttonImage;
    private Image numbersImage;
    private Image logoImage;
    private Image pitchImage;
    private Image crowdImage;
    private Image cachedMeterImage;
    private Image bowlingMeterImage;
    private Image arrowImage;
    private Image guideImage;
    private Image bottomBarImage;
    private Image flagBarImage;

    CricketBall gameState;
    CricketMatch matchState;

    private Image flagImage;
    private Image scrollArrowImage;
    private Image stadiumImage;
    private Image cachedImage;

    private short menuIndex;
    private short menuTop;
    private short menuCount;
    private short menuStep;

    boolean soundEnabled;
    boolean vibrationEnabled;
    boolean hintsEnabled;
    boolean gamePaused;

    String[] teamNames;
    String[] teamCodes;

    private short[] teamScores;
    private short[] teamWickets;
    private short[] teamOvers;

    boolean matchOver;

    private TextRenderer textRenderer;

    short selectedOption;

    private Image fontImage;

    short statsPage;

    private short[] runHistory;
    private short[] ballHistory;

    /**
     * Slide-in start positions that paintStadiumIntro resets when the intro ends, all off screen:
     * panelX -151 sits left of x 0, bannerX, footerX and labelX 245 sit right of the 240-wide
     * screen, and promptY 305 sits below the 300-high screen.
     */
    private int panelX;
    private int panelY;
    private int panelOffset;
    private int titleX;
    private int titleY;
    private int listY;
    private int listX;
    private int bannerX;
    private int footerX;
    private int promptY;
    private int labelX;
    private boolean slideDone;

    /**
     * Intro step counter, advanced once per paintStadiumIntro call from 0 up to 45, where it wraps
     * back to 0.
     */
    private int introFrame;
    private int cupY;
    private String introCaption;

    /**
     * Index of the first of the four guideLines shown by paintGuideFooter; it must stay between 0
     * and guideLines.length - 4 or the line lookup runs past the array.
     */
    private int guideScroll;
    private String[] guideLines;

    /**
     * paintBowlingMeter draws the power bar only when this equals 3.
     */
    int bowlingPhase;

    /**
     * Lookup tables for the bowling line marker, indexed by gameState.bowlingLine + 2, so line -2
     * uses entry 0.
     */
    private int[] meterClipX;
    private int[] meterClipY;
    private int[] meterSourceX;
    private int meterSourceY;
    private int[] meterClipWidth;
    private int[] meterClipHeight;

    /**
     * Draws one of five leaderboard tables chosen by statsPage, 0 to 4: a header row with column
     * titles, then one 19-pixel row per filled entry in matchState. Any other statsPage value
     * draws only the frame, the empty header band and the BACK label.
     */
    private void paintStats(Graphics graphics) {
        short [] labelRanges = new short[0];
        short [] valueRanges = new short[0];

        // pixelShim is the running y of the current row; it starts at 102 and each row adds 19
        // before drawing, so the first row sits at y 121 and the second at 140. catch_range_minus2
        // is the table width and catch_range_minus4 is passed as the TOP|LEFT anchor.
        short screenPadding = 12;
        short pixelShim = 102;
        short pixelHalfShim = 96;
        short pixelForShim = 147;
        short catch_range_minus2 = 216;
        short catch_range_minus4 = 20;

        paintFrame(graphics);
        paintTitle(graphics);

        graphics.setColor(0x161616);
        // Dark table background from y 94 down to y 241.
        graphics.fillRoundRect(screenPadding, pixelHalfShim - 2, catch_range_minus2, pixelForShim, 0, 0);

        // labelRanges holds the header x positions and valueRanges the row x positions for each
        // page; page 4 uses indexes 0, 1 and 3 of both.
        if (statsPage == 0) {
            labelRanges = new short[3];
            valueRanges = new short[3];

            labelRanges[0] = 30;
            labelRanges[1] = 140;
            labelRanges[2] = 193;

            valueRanges[0] = 30;
            valueRanges[1] = 150;
            valueRanges[2] = 193;
        } else {
            if (statsPage == 1 || statsPage == 2) {
                labelRanges = new short[3];
                valueRanges = new short[3];

                labelRanges[0] = 30;
                labelRanges[1] = 137;
                labelRanges[2] = 187;

                valueRanges[0] = 30;
                valueRanges[1] = 142;
                valueRanges[2] = 196;
            } else {
                if (statsPage == 3) {
                    labelRanges = new short[3];
                    valueRanges = new short[3];

                    labelRanges[0] = 30;
                    labelRanges[1] = 151;
                    labelRanges[2] = 0;

                    valueRanges[0] = 30;
                    valueRanges[1] = 154;
                    valueRanges[2] = 195;
                } else {
                    if (statsPage == 4) {
                        labelRanges = new short[4];
                        valueRanges = new short[4];

                        labelRanges[0] = 30;
                        labelRanges[1] = 117;
                        labelRanges[2] = 0;
                        labelRanges[3] = 177;

                        valueRanges[0] = 30;
                        valueRanges[1] = 132;
                        valueRanges[2] = 163;
                        valueRanges[3] = 201;
                    }
                }
            }
        }

        graphics.setColor(5197647);
        graphics.fillRoundRect(screenPadding, pixelHalfShim + 5, catch_range_minus2, 1, 0, 0);
        graphics.fillRoundRect(screenPadding, pixelHalfShim + 19, catch_range_minus2, 1, 0, 0);

        // Loaded here, before any row needs it, because every page draws a flag cell in each row.
        if (flagImage == null) {
            flagImage = loadImage(flagImage, "/flags.png");
        }

        // Confines the header bar image to the 13-pixel strip between the separator lines at y 101
        // and y 115.
        graphics.setClip(screenPadding, pixelHalfShim + 6, catch_range_minus2, 13);
        graphics.drawImage(flagBarImage, screenPadding, 97, catch_range_minus4);

        if (statsPage == 0) {

            textRenderer.drawText(graphics, SpriteLoader.images[0], "NAME", labelRanges[0], 105, catch_range_minus4, 11);

            textRenderer.drawText(graphics, SpriteLoader.images[0], "TEAM", labelRanges[1], 105, catch_range_minus4, 11);

            textRenderer.drawText(graphics, SpriteLoader.images[0], "DIST", labelRanges[2], 105, catch_range_minus4, 11);


            // Each loop stops at the first empty or zero entry, so the lists must be filled from
            // index 0 with no gaps.
            for (int i = 0; i < matchState.topListSize; i++) {
                if (matchState.topBowlerNames[i].equals(""))
                    break;

                pixelShim += 19;

                graphics.setColor(5197647);
                graphics.fillRoundRect(screenPadding, pixelShim - 1, catch_range_minus2, 1, 0, 0);
                graphics.fillRoundRect(screenPadding, pixelShim + 13, catch_range_minus2, 1, 0, 0);

                graphics.setColor(62, 96, 97);
                graphics.fillRoundRect(screenPadding, pixelShim, catch_range_minus2, 13, 0, 0);

                textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.topBowlerNames[i], valueRanges[0], pixelShim + 3, catch_range_minus4, 11);

                // flags.png holds 21-pixel-wide flags side by side; clipping to one cell and
                // shifting the sheet left by side * 21 shows flag number side. For example, side 3
                // at column x 142 draws the sheet at x 79, exposing its columns 63 to 83.
                graphics.setClip(valueRanges[1], pixelShim - 1, 21, 15);
                graphics.drawImage(flagImage, valueRanges[1] - (matchState.topBowlerRuns[i] * 21), (pixelShim - 1), catch_range_minus4);
                // The clip is reset after each flag so the following text and the next row are not
                // cut to the flag cell.
                graphics.setClip(0, 0, screenWidth, screenHeight);

                textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.topBowlerWickets[i] + ".m", valueRanges[2], pixelShim + 3, catch_range_minus4, 11);

            }
        } else {
            if (statsPage == 1 || statsPage == 2) {

                textRenderer.drawText(graphics, SpriteLoader.images[0], "NAME", labelRanges[0], 105, catch_range_minus4, 11);

                textRenderer.drawText(graphics, SpriteLoader.images[0], "TEAM", labelRanges[1], 105, catch_range_minus4, 11);

                textRenderer.drawText(graphics, SpriteLoader.images[0], "BALLS", labelRanges[2], 105, catch_range_minus4, 11);


                // Page 1 reads the topBatter arrays and page 2 the topCentury arrays, but both
                // share one layout; the list ends at the first zero strike count on either page.
                for (int i = 0; i < matchState.topListSize; i++) {
                    if (statsPage == 1) {
                        if (matchState.topBatterStrikes[i] == 0)
                            break;
                    } else if (matchState.topCenturyStrikes[i] == 0)
                        break;

                    pixelShim += 19;

                    graphics.setColor(5197647);
                    graphics.fillRoundRect(screenPadding, pixelShim - 1, catch_range_minus2, 1, 0, 0);
                    graphics.fillRoundRect(screenPadding, pixelShim + 13, catch_range_minus2, 1, 0, 0);

                    graphics.setColor(62, 96, 97);
                    graphics.fillRoundRect(screenPadding, pixelShim, catch_range_minus2, 13, 0, 0);

                    if (statsPage == 1)
                        textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.topBatterNames[i], valueRanges[0], pixelShim + 3, catch_range_minus4, 11);
                    else
                        textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.topCenturyNames[i], valueRanges[0], pixelShim + 3, catch_range_minus4, 11);


                    graphics.setClip(valueRanges[1], pixelShim - 1, 21, 15);
                    if (statsPage == 1)
                        graphics.drawImage(flagImage, valueRanges[1] - (matchState.topBatterSides[i] * 21), (pixelShim - 1), catch_range_minus4);
                    else
                        graphics.drawImage(flagImage, valueRanges[1] - (matchState.topCenturySides[i] * 21), (pixelShim - 1), catch_range_minus4);

                    graphics.setClip(0, 0, screenWidth, screenHeight);


                    if (statsPage == 1)
                        textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.topBatterRuns[i] + "", valueRanges[2], pixelShim + 3, catch_range_minus4, 11);
                    else
                        textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.topCenturyRuns[i] + "", valueRanges[2], pixelShim + 3, catch_range_minus4, 11);


                }
            } else {
                if (statsPage == 3) {

                    textRenderer.drawText(graphics, SpriteLoader.images[0], "NAME", labelRanges[0], 105, catch_range_minus4, 11);

                    textRenderer.drawText(graphics, SpriteLoader.images[0], "TEAM", labelRanges[1], 105, catch_range_minus4, 11);


                    for (int i = 0; i < matchState.topListSize; i++) {
                        // Page 3 shows a name, a flag and that side's code from teamCodes, with
                        // headers only over the first two columns.
                        if (matchState.topPartnerNames[i].equals(""))
                            break;

                        pixelShim += 19;

                        graphics.setColor(5197647);
                        graphics.fillRoundRect(screenPadding, pixelShim - 1, catch_range_minus2, 1, 0, 0);
                        graphics.fillRoundRect(screenPadding, pixelShim + 13, catch_range_minus2, 1, 0, 0);

                        graphics.setColor(62, 96, 97);
                        graphics.fillRoundRect(screenPadding, pixelShim, catch_range_minus2, 13, 0, 0);


                        textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.topPartnerNames[i], valueRanges[0], pixelShim + 3, catch_range_minus4, 11);


                        graphics.setClip(valueRanges[1], pixelShim - 1, 21, 15);
                        graphics.drawImage(flagImage, valueRanges[1] - ((matchState.topPartnerSides[i]) * 21), (pixelShim - 1), catch_range_minus4);
                        graphics.setClip(0, 0, screenWidth, screenHeight);


                        textRenderer.drawText(graphics, SpriteLoader.images[1], "" + teamCodes[matchState.topPartnerSides[i]] + "", valueRanges[2], pixelShim + 3, catch_range_minus4, 11);

                    }
                } else {
                    if (statsPage == 4) {

                        textRenderer.drawText(graphics, SpriteLoader.images[0], "TEAM", labelRanges[0], 105, catch_range_minus4, 11);

                        textRenderer.drawText(graphics, SpriteLoader.images[0], "SCORE", labelRanges[1], 105, catch_range_minus4, 11);

                        textRenderer.drawText(graphics, SpriteLoader.images[0], "AGAINST", labelRanges[3], 105, catch_range_minus4, 11);


                        // Page 4 ends at the first zero run total; its AGAINST column uses
                        // topPairStrikes as an index into teamCodes, and its first column looks up
                        // the full name by topPairSides.
                        for (int i = 0; i < matchState.topListSize; i++) {
                            if (matchState.topPairRuns[i] == 0)
                                break;

                            pixelShim += 19;

                            graphics.setColor(5197647);
                            graphics.fillRoundRect(screenPadding, pixelShim - 1, catch_range_minus2, 1, 0, 0);
                            graphics.fillRoundRect(screenPadding, pixelShim + 13, catch_range_minus2, 1, 0, 0);

                            graphics.setColor(62, 96, 97);
                            graphics.fillRoundRect(screenPadding, pixelShim, catch_range_minus2, 13, 0, 0);

                            textRenderer.drawText(graphics, SpriteLoader.images[1], teamNames[matchState.topPairSides[i]], valueRanges[0], pixelShim + 3, catch_range_minus4, 11);

                            textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.topPairRuns[i] + "", valueRanges[1], pixelShim + 3, catch_range_minus4, 11);


                            textRenderer.drawText(graphics, SpriteLoader.images[1], "" + teamCodes[matchState.topPairStrikes[i]] + "", valueRanges[3], pixelShim + 3, catch_range_minus4, 11);
                        }
                    }
                }
            }
        }

        // Only the right soft key is labelled on this screen.
        drawMessages(graphics, "", "BACK");
    }

    // draws the image one pixel column at a time, each column shifted one pixel further left
    private void drawSlicedImage(Graphics graphics,Image image,int sourceX,int sourceY,int sliceCount,int height,int targetX,int targetY,int alpha) {
        // Tracing the draw, screen column sourceX + i shows image column targetX + sliceCount - 1
        // - i, so the strip appears mirrored left to right. For example, with sliceCount 3 and
        // targetX 0, the columns from sourceX show image columns 2, 1 and 0, while screen row
        // sourceY shows image row targetY.
        int maxOffset = sliceCount - 1;
        for (int i = 0; i < sliceCount; i++, maxOffset--) {
            graphics.setClip(sourceX + i, sourceY, 1, height);
            graphics.drawImage(image, ((sourceX + i) - targetX) - maxOffset, sourceY - targetY, 20);
            // Widens the clip again after each one-pixel column so later drawing is not limited to
            // that column.
            graphics.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX, screenHeight + clipMarginY);
        }
    }

    /**
     * Draws one step of the intro, chosen by introFrame, and then advances the counter. Black
     * curtains open over the stadium, fireworks play, bars and the cup slide in, then a logo and
     * the caption appear, and at step 45 everything resets and the intro ends.
     */
    private void paintStadiumIntro(Graphics graphics) {
        int translateX = graphics.getTranslateX();
        int translateY = graphics.getTranslateY();
        graphics.translate(-translateX, -translateY);
        graphics.setClip(0, 0, screenWidth, screenHeight);

        if (stadiumImage == null) stadiumImage = loadImage(stadiumImage, "/stadium.png");

        // The mirrored copy is built once and drawn directly to the right of the original, giving
        // a backdrop twice the image width.
        if (cachedImage == null && stadiumImage != null)
            cachedImage = Image.createImage(stadiumImage, 0, 0, stadiumImage.getWidth(), stadiumImage.getHeight(), Sprite.TRANS_MIRROR);

        if (stadiumImage != null && cachedImage != null) {
            graphics.drawImage(stadiumImage, 0, 0, 20);
            graphics.drawImage(cachedImage, stadiumImage.getWidth(), 0, 20);
        }

        graphics.setColor(0);
        // Each half-screen curtain shrinks 30 pixels per step: 150 at step 1, 60 at step 4, then
        // held at 43 from step 5 on. After step 40 the formula closes them again: 30 at step 41,
        // rising to 150 at step 45, without the 43 minimum.
        int curtainHeight = (screenHeight / 2) - ((introFrame - 1) * 30);
        if (curtainHeight < 43)
            curtainHeight = 43;
        if (introFrame > 40)
            curtainHeight = (screenHeight / 2) - ((45 - introFrame) * 30);
        graphics.fillRoundRect(0, 0, screenWidth, curtainHeight, 0, 0);
        graphics.fillRoundRect(0, screenHeight - curtainHeight, screenWidth, curtainHeight, 0, 0);

        // drawCrackers is called on steps 6 to 39, skipping step 28.
        if (introFrame > 5 && introFrame < 40 && introFrame != 28)
            drawCrackers(graphics);

        if (introFrame >= 13) {
            // Bar width grows by a third of the screen per step, 0 at step 13, 80 at 14 and 240 at
            // 16, and shrinks the same way from 240 at step 31 to 0 at step 34. Past that the
            // width is negative, and fillRoundRect draws nothing for widths of zero or less.
            int stripWidth = screenWidth;
            if (introFrame <= 16)
                stripWidth = (introFrame - 13) * (screenWidth / 3);
            if (introFrame > 30)
                stripWidth = (34 - introFrame) * (screenWidth / 3);

            graphics.fillRoundRect(0, 153, stripWidth, 9, 0, 0);
            // The middle bar is anchored to the right edge, so it grows in from the right while
            // the thin bars above and below grow from the left.
            graphics.fillRoundRect(screenWidth - stripWidth, 164, stripWidth, 45, 0, 0);
            graphics.fillRoundRect(0, 211, stripWidth, 9, 0, 0);
        }

        if (introFrame >= 9) {
            if (cupImage == null) cupImage = loadImage(cupImage, "/cup.png");

            if (introFrame <= 15) {
                // With anchor HCENTER|TOP the cup is centred horizontally. Its top starts at cupY
                // and moves up 42 pixels (screenHeight / 7) per step from step 9 to 15, stays at y
                // 10 from 16 to 30, then rises from y 0 at step 31 by 42 pixels per step.
                graphics.drawImage(cupImage, screenWidth / 2, cupY - (screenHeight / 7) * (introFrame - 8), 17);
            } else if (introFrame > 30) {
                graphics.drawImage(cupImage, screenWidth / 2, 0 - (screenHeight / 7) * (introFrame - 31), 17);
            } else {
                graphics.drawImage(cupImage, screenWidth / 2, 10, 17);
            }
        }

        if (introFrame > 24 && introFrame < 32) {
            textRenderer.drawText(graphics, SpriteLoader.images[2], introCaption, screenWidth / 2, 185, 17, 11);
        }

        if (introFrame > 20 && introFrame < 30) {
            if (logoImage == null) logoImage = loadImage(logoImage, "/logo.png");

            // The logo enters from the right and moves 48 pixels left per step: x 182 at step 21
            // and -10 at step 25.
            graphics.drawImage(logoImage, screenWidth - (screenWidth / 5) * (introFrame - 20) - 10, 155, 20);
        }

        // intro finished: reset the slide-in positions and leave the intro
        if (introFrame++ == 45) {
            // This block runs when the counter was 45 before the post-increment, so step 45 is
            // drawn fully, and the counter is then set to 0 instead of 46.
            panelX = -151;
            panelY = 87;
            panelOffset = 0;
            titleX = 127;
            titleY = 139;
            listY = 216;
            listX = 45;
            bannerX = 245;
            footerX = 245;
            promptY = 305;
            labelX = 245;
            slideDone = false;
            introFrame = 0;
            introRunning = false;
            // level1 is turned on only when level2 is not already set.
            if (!level2)
                level1 = true;
        }

        // Restores the caller's translation saved at the top.
        graphics.translate(translateX, translateY);
        graphics.setClip(0, 0, screenWidth, screenHeight);

        try {
            // The counter has already been advanced, so this pause follows the drawing of step 29,
            // the last step that shows the logo. It blocks the calling thread for two seconds.
            if (introFrame == 30)
                Thread.sleep(2000L);
        } catch (Exception e) {
            System.out.println("11111111111111111");
        }
    }

    /**
     * Shows the 3x3 keypad map with the shot name under each key, and the blinking continue
     * prompt.
     */
    private void paintBattingGuide(Graphics graphics) {
        int translateX = graphics.getTranslateX();
        int translateY = graphics.getTranslateY();
        graphics.translate(-translateX, -translateY);
        graphics.setClip(0, 0, screenWidth, screenHeight);

        paintFrame(graphics);
        drawHeader(graphics, "BATTING GUIDE");

        // x of each key glyph in row-major order; row r, column c uses entry r * 3 + c.
        short[] keyX = { 48, 115, 189,
                47, 114, 188,
                48, 114, 188 };

        // draw the key numbers 1 to 9 in a 3x3 grid
        for (int i = 0; i < 3; i++) {
            // The rows sit at y 92, 136 and 188, and each shot name pair is placed just below its
            // key.
            int rowY = 92;
            if (i == 1)
                rowY = 136;
            else if (i == 2)
                rowY = 188;

            for (int k = 0; k < 3; k++) {
                graphics.setClip(keyX[i * 3 + k], rowY, 10, 14);

                if (fontImage == null) {
                    fontImage = loadImage(fontImage, "/nosFont.png");
                }

                // nosFont.png is a strip of 10-pixel-wide glyphs, so shifting it left by index *
                // 10 inside a 10x14 clip shows glyph number index. For example, index 5 at x 188
                // draws the strip at x 138, exposing its columns 50 to 59.
                graphics.drawImage(fontImage, keyX[i * 3 + k] - (i * 3 + k) * 10, rowY, 20);
                graphics.setClip(0, 0, screenWidth, screenHeight);
            }
        }

        // shot names under each key
        textRenderer.drawText(graphics, SpriteLoader.images[1], "SQUARE", 32, 114, 20, 10);
        textRenderer.drawText(graphics, SpriteLoader.images[1], "CUT", 38, 124, 20, 10);
        textRenderer.drawText(graphics, SpriteLoader.images[1], "BACK FOOT", 92, 114, 20, 10);
        textRenderer.drawText(graphics, SpriteLoader.images[1], "DEFENCE", 95, 124, 20, 10);
        textRenderer.drawText(graphics, SpriteLoader.images[1], "HOOK", 180, 114, 20, 10);
        textRenderer.drawText(graphics, SpriteLoader.images[1], "SQUARE", 31, 160, 20, 10);
        textRenderer.drawText(graphics, SpriteLoader.images[1], "DRIVE", 37, 170, 20, 10);
        textRenderer.drawText(graphics, SpriteLoader.images[1], "FRONT FOOT", 90, 160, 20, 10);
        textRenderer.drawText(graphics, SpriteLoader.images[1], "DEFENCE", 99, 170, 20, 10);
        textRenderer.drawText(graphics, SpriteLoader.images[1], "SWEEP", 175, 160, 20, 10);
        textRenderer.drawText(graphics, SpriteLoader.images[1], "ADVANCE", 27, 213, 20, 10);
        textRenderer.drawText(graphics, SpriteLoader.images[1], "OFF-DRIVE", 29, 223, 20, 10);
        textRenderer.drawText(graphics, SpriteLoader.images[1], "STRAIGHT", 96, 213, 20, 10);
        textRenderer.drawText(graphics, SpriteLoader.images[1], "DRIVE", 105, 223, 20, 10);
        textRenderer.drawText(graphics, SpriteLoader.images[1], "ADVANCE", 165, 213, 20, 10);
        textRenderer.drawText(graphics, SpriteLoader.images[1], "ON-DRIVE", 166, 223, 20, 10);

        drawBlinkPrompt(graphics, "PRESS 5 TO CONTINUE");

        graphics.translate(-translateX, -translateY);
        graphics.setClip(-translateX, -translateY, screenWidth + translateX * 2, screenHeight + translateY * 2);
    }

    /**
     * Draws the lower guide panel: background, bottom texture, header image and a doubled title,
     * four scrolling text lines with up and down arrows, and the button for the current shot key
     * with its number.
     */
    private void paintGuideFooter(Graphics graphics) {
        int translateX = graphics.getTranslateX();
        int translateY = graphics.getTranslateY();
        graphics.translate(-translateX, -translateY);
        graphics.setClip(-translateX, -translateY, screenWidth + translateX * 2, screenHeight + translateY * 2);

        graphics.setColor(4, 72, 74);
        // footerTop is 188 at the default height, so the panel fill covers y 202 to 283.
        int footerTop = screenHeight - 112;
        graphics.setColor(5, 34, 35);
        graphics.fillRoundRect(0, footerTop + 14, screenWidth, 82, 0, 0);
        graphics.drawImage(bottomBarImage, 0, screenHeight, 36); // the texture at the bottom of the screen

        // Anchor TOP|RIGHT pins the header image to the right edge at x 239.
        graphics.drawImage(guideImage, screenWidth - 1, footerTop + 2, 24);

        graphics.setColor(79, 79, 79);

        graphics.fillRoundRect(0, 222, 240, 1, 0, 0);

        graphics.fillRoundRect(0, 303, 240, 1, 0, 0);

        // title drawn twice, one pixel apart
        textRenderer.drawText(graphics, SpriteLoader.images[1], "BATTING GUIDE",  screenWidth - 13, footerTop + 4, 24, 11);

        // Drawing the right-anchored title a second time one pixel to the left thickens the
        // strokes.
        textRenderer.drawText(graphics, SpriteLoader.images[1], "BATTING GUIDE", screenWidth - 14, footerTop + 4, 24, 11);

        // four visible lines of the scrollable guide text
        for (short line = 0; line < 4; line++) {
            // The four lines are at y 228, 240, 252 and 264.
            textRenderer.drawText(graphics, SpriteLoader.images[1], guideLines[line + guideScroll], 80, footerTop + 30 + 10 + line * 12,
                    20, 10);
        }

        if (guideScroll > 0) { // Scrolling up indicator
            // Each arrow is a 9x9 cell of scrollArrowImage: the up arrow shows the sheet's top
            // cell, and the down arrow draws the sheet 9 pixels above its clip so the cell below
            // shows.
            graphics.setClip(140, footerTop + 22, 9, 9);
            graphics.drawImage(scrollArrowImage, 140, footerTop + 22, 20);
        }

        if (guideScroll < guideLines.length - 4) { // Scrolling down indicator
            graphics.setClip(140, footerTop + 22 + 58, 9, 9);
            graphics.drawImage(scrollArrowImage, 140, footerTop +  22 + 58 - 9, 20);
        }

        // A shot key of 0 is shown as key 5.
        short keyNumber = gameState.shotKey;
        if (keyNumber == 0) {
            keyNumber = 5;
        }

        // Lifts the 9x9 arrow clip so the button can be drawn.
        graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);

        if (buttonImage == null) {
            buttonImage = loadImage(buttonImage, "/button.png");
        }
        if (buttonImage != null) {
            graphics.drawImage(buttonImage, 35, 255, 20);
        }

        graphics.setClip(38, 257, 8, 9);
        if (numbersImage == null) {
            numbersImage = loadImage(numbersImage, "/numbers.png");
        }
        if (numbersImage != null) {
            // numbers.png holds 8-pixel digit cells; the sheet's x is 38 - 8 * (keyNumber - 1), so
            // key 5 puts the sheet at x 6 and shows its columns 32 to 39 in the clip at x 38.
            graphics.drawImage(numbersImage, 35 - 8 * (keyNumber - 1) + 3, 257, 20);
        }

        graphics.drawImage(bottomBarImage, 0, screenHeight, 36);

        drawBlinkPrompt(graphics, "PRESS 5 TO CONTINUE");

        // Restores the translation saved on entry.
        graphics.translate(translateX, translateY);
        graphics.setClip(-translateX, -translateY, screenWidth + translateX * 2, screenHeight + translateY * 2);
    }

    /**
     * Draws the bowling meter panel from bowlingmeter.png, then the power bar during phase 3, and
     * then the marker for the chosen bowling line.
     */
    private void paintBowlingMeter(Graphics graphics) {
        if (bowlingMeterImage == null) {
            bowlingMeterImage = loadImage(bowlingMeterImage, "/bowlingmeter.png"); // bowling meter sprite sheet
            // Cleared whenever the sheet is loaded, so an older cachedMeterImage is not kept with
            // a new sheet.
            cachedMeterImage = null;
        }

        if (bowlingMeterImage != null) {
            graphics.setClip(2, 216, 86, 67);
            System.out.println("morgan 1111111111111111111111");
            graphics.drawImage(bowlingMeterImage, 2, 216, 20);

            // the power bar is revealed according to the current bowling power
            graphics.setClip(8, 240 - gameState.bowlingPower * 6 + 60 - 20, 32, gameState.bowlingPower * 6);
            // The power clip ends at y 280 and grows upward 6 pixels per power level, so power 5
            // gives a clip from y 250 to 280. powerBoost extends the top by 4 more pixels.
            if (gameState.powerBoost) {
                graphics.setClip(8, 240 - gameState.bowlingPower * 6 - 4 + 60 - 20, 32,
                        gameState.bowlingPower * 6 + 4);
            }
            if (bowlingPhase == 3) {
                System.out.println("morgan 222222222222222222222222");
                // Placing the sheet at x -78 shows its columns starting at 86 in the bar area; in
                // other phases the bar clip is set but nothing is drawn through it.
                graphics.drawImage(bowlingMeterImage, -78, 218, 20);
            }

            // Both the clip and the sheet are shifted by the same amount, -149 in x and +40 in y,
            // so the sheet point at meterSourceX and meterSourceY for this line lands exactly on
            // the clip origin.
            graphics.setClip(meterClipX[gameState.bowlingLine + 2] - 147 - 2, meterClipY[gameState.bowlingLine + 2] + 60 - 20,
                    meterClipWidth[gameState.bowlingLine + 2], meterClipHeight[gameState.bowlingLine + 2]);

            System.out.println("morgan 33333333333333333333333");
            graphics.drawImage(bowlingMeterImage,
                    meterClipX[gameState.bowlingLine + 2] - meterSourceX[gameState.bowlingLine + 2] - 147 - 2,
                    meterClipY[gameState.bowlingLine + 2] - meterSourceY + 60 - 20, 20);
        }
    }
}
