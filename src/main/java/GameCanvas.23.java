/*
 * Loads and draws the in-match graphics of a cricket game on a MIDP canvas: a bowling meter, a
 * scoreboard and HUD with overs, score, target and a commentary strip, and the sliced sprite
 * frames for the keeper, bowler and batsman sets. loadGameImages loads each static image once,
 * guarded by a null check, then fetches sprite sheets through SpriteLoader and cuts them with
 * createImageFrames, using x, y, width and height tables held by fielder, ball and gameState. The
 * drawing methods save the current translation, move the origin to the canvas corner, and show
 * parts of shared sheet images through setClip before restoring translation and a wide clip. Text
 * such as statusText, message and commentary is shared state between game logic and painting, and
 * inMatchIntro is raised for the duration of a load.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class GameCanvas extends Canvas implements Runnable {
    int screenHeight = 300;

    int screenWidth = 240;

    private int backgroundColor = 10211922;

    String statusText;

    String message;

    String commentary = "";

    /**
     * Incremented once for every static image loaded in loadGameImages, so it counts how many of
     * those loads have happened.
     */
    private int lastKey;

    boolean isPaused;

    boolean showHelp;

    boolean exitRequested2;

    boolean menuOpen;

    boolean showExit;

    SoundPlayer menuScreen;

    int fielderOffsets = 0;

    cricket game;

    private String statusText2 = "";

    Thread gameThread;

    boolean loading = false;

    private Font font2 = Font.getFont(0, 2, 0);

    boolean running2 = true;

    /**
     * Margins added to the left and top of the clip that the drawing methods restore when they
     * finish, so drawing may spill slightly beyond the screen edges.
     */
    int clipMarginX = 32;

    int clipMarginY = 25;

    private Image ballImage3;

    private Image newBallImage;

    private Image stumpsImage;

    private Image stumpsOutImage;

    private Image umpireImage;

    private Image bannerImage;

    private Image groundImage;

    private Image arrowDownSelected;

    private Image batImage2;

    private Image balloonFrame;

    private Image crowdImage;

    private Image cachedMeterImage;

    private Image bowlingMeterImage;

    private Image overlayImage;

    private Image panelImage;

    private Image iconImage;

    private Image bottomBarImage;

    private Image crowdImage2;

    private Image overStrip;

    private Image overImage;

    private Image bannerImage2;

    private Image batIcon;

    private Image flagBarImage;

    PitchAi ball;

    CricketBall gameState;

    ShotController fielder;

    CricketMatch matchState;

    short cursorSpeed = 30;

    private Image stadiumImage;

    private Image commentatorImage;

    private Image cachedImage;

    boolean replayMode;

    private static byte displayMode;

    byte currentScreen;

    short playerIndex;

    String[] teamCodes;

    short batterNameIndex2;

    short alternateItem;

    public SpriteLoader imageLoader;

    Image backgroundImage;

    Image ballImage2;

    Image batImage;

    Image[] last;

    Image[] ballFrames;

    Image[] fielderImages;

    private TextRenderer textRenderer;

    private Image groundShadow;

    private Image batShadowImage;

    private Image rightShadow;

    private Image ballImage;

    private Image batShadowFlipImage;

    boolean inMatchIntro;

    short animStep;

    /**
     * Per-frame clip tables for the bowling meter pointer, indexed by bowlerIndex + 2, so
     * bowlerIndex must stay between -2 and the table length minus 3.
     */
    private int[] frameX;

    private int[] frameY;

    private int[] frameOffsetX;

    private int frameOffsetY;

    private int[] frameWidths;

    private int[] frameHeights;

    /**
     * Selects the "fast" or "spin" sheet in loadBowlerFrames and, when false, makes
     * createImageFrames leave the first 18 bowler frames null.
     */
    boolean fastBowling;

    boolean bowlerLoaded;

    /**
     * Draws the large bowling meter: the panel, a fill whose height follows liftLevel, and a
     * pointer frame chosen by bowlerIndex. All three pieces come from one sheet image, each shown
     * through its own clip.
     */
    private void drawBowlingMeter(final Graphics graphics) {
        int translateX = graphics.getTranslateX();
        int translateY = graphics.getTranslateY();
        if (this.bowlingMeterImage == null) {
            this.bowlingMeterImage = loadImage(this.bowlingMeterImage, "/bowlingmeter.png");
            this.cachedMeterImage = null;
        }
        // When bowlerCodeA and fieldingCode are both 1 or both 2, the whole meter is moved 130
        // pixels left and 1 pixel up by enlarging the amounts that are subtracted below.
        if ((this.matchState.bowlerCodeA == 2 && this.matchState.fieldingCode == 2) || (this.matchState.bowlerCodeA == 1 && this.matchState.fieldingCode == 1)) {
            translateX += 130;
            translateY++;
        }
        // Because translate is cumulative, this leaves the origin at (0, 18) normally, or at
        // (-130, 17) in the shifted case. The closing translate adds back exactly the same
        // adjusted values, so the caller's translation is restored either way.
        graphics.translate(-translateX, -translateY + 18);
        graphics.setClip(-translateX, -this.clipMarginY, this.screenWidth + this.clipMarginX, this.screenHeight + this.clipMarginY);
        if (this.bowlingMeterImage != null) {
            graphics.setClip(151, 171, 86, 67);
            graphics.drawImage(this.bowlingMeterImage, 151, 171, 20);
            // The fill clip has its bottom edge at 235 and a height of liftLevel * 6. For example,
            // liftLevel 3 gives y 217 and height 18. Drawing the sheet at x 71 shows sheet columns
            // 86 to 117 through the clip.
            graphics.setClip(157, 240 - this.gameState.liftLevel * 6 - 5, 32, this.gameState.liftLevel * 6);
            if (this.gameState.showOverlay) {
                // With the overlay active, the same fill is extended 4 pixels upward.
                graphics.setClip(157, 240 - this.gameState.liftLevel * 6 - 4 - 5, 32, this.gameState.liftLevel * 6 + 4);
            }
            graphics.drawImage(this.bowlingMeterImage, 71, 173, 20);
            graphics.setClip(this.frameX[this.gameState.bowlerIndex + 2], this.frameY[this.gameState.bowlerIndex + 2] - 5, this.frameWidths[this.gameState.bowlerIndex + 2], this.frameHeights[this.gameState.bowlerIndex + 2]);
            graphics.drawImage(this.bowlingMeterImage, this.frameX[this.gameState.bowlerIndex + 2] - this.frameOffsetX[this.gameState.bowlerIndex + 2], this.frameY[this.gameState.bowlerIndex + 2] - this.frameOffsetY - 5, 20);
        }
        graphics.translate(translateX, translateY - 18);
        graphics.setClip(-this.clipMarginX, -this.clipMarginY, this.screenWidth + this.clipMarginX, this.screenHeight + this.clipMarginY);
    }

    /**
     * Paints the scoreboard HUD with the origin reset to the canvas corner: the small meter in the
     * first innings, team code and score, the commentary strip, the overs count, the target and
     * the soft-key labels.
     */
    private void drawScoreboard2(final Graphics graphics) {
        int translateX = graphics.getTranslateX();
        int translateY = graphics.getTranslateY();
        graphics.translate(-translateX, -translateY);
        graphics.setClip(-this.clipMarginX, -this.clipMarginY, this.screenWidth + this.clipMarginX, this.screenHeight + this.clipMarginY);
        // Past stage 4 both text sources are cleared, so commentary keeps whatever it last held.
        if (this.gameState.stage > 4) {
            this.statusText = "";
            this.message = "";
        }
        if (this.cachedMeterImage == null) {
            this.cachedMeterImage = loadImage(this.cachedMeterImage, "/smallmeter.png");
        }
        // The small meter is only shown in innings 1 while showMeter is false. Its five-entry
        // tables are indexed by bowlerIndex + 2, which limits bowlerIndex to -2 through 2.
        if (this.matchState.innings == 1 && !this.gameState.showMeter) {
            int[] meterX = { 16, 18, 30, 39, 45 };
            int[] meterY = { 22, 9, 2, 9, 21 };
            int[] meterOffsetX = { 45, 13, 0, 29, 58 };
            int[] meterW = { 13, 16, 13, 16, 12 };
            int[] meterH = { 12, 20, 26, 19, 11 };
            graphics.setClip(0, 2, 64, 49);
            graphics.drawImage(this.cachedMeterImage, 0, 2, 20);
            // Fill clip with its bottom at 51 and a height of liftLevel * 5. For example,
            // liftLevel 4 gives y 31 and height 20. The sheet is drawn at x -59, so sheet columns
            // 64 to 88 show.
            graphics.setClip(5, 51 - this.gameState.liftLevel * 5, 25, this.gameState.liftLevel * 5);
            graphics.drawImage(this.cachedMeterImage, -59, 3, 20);
            graphics.setClip(meterX[this.gameState.bowlerIndex + 2], meterY[this.gameState.bowlerIndex + 2], meterW[this.gameState.bowlerIndex + 2], meterH[this.gameState.bowlerIndex + 2]);
            // Pointer frames come from the sheet row starting at y 49. For example, bowlerIndex 0
            // uses entry 2: clip (30, 2, 13, 26), with the sheet placed at (30, -47), which
            // exposes sheet region x 0 to 13, y 49 to 75.
            graphics.drawImage(this.cachedMeterImage, meterX[this.gameState.bowlerIndex + 2] - meterOffsetX[this.gameState.bowlerIndex + 2], meterY[this.gameState.bowlerIndex + 2] - 49, 20);
        }
        graphics.setClip(-this.clipMarginX, -this.clipMarginY, this.screenWidth + this.clipMarginX, this.screenHeight + this.clipMarginY);
        // Anchor 24 is TOP|RIGHT, so the score box and live icon are right-aligned against the
        // canvas width.
        graphics.drawImage(this.overImage, this.getWidth() - 3, 2, 24);
        graphics.drawImage(this.batIcon, this.getWidth() - 25, 18, 24);
        final int baseY = this.screenHeight - 45;


        // The displayed team code depends on the innings. Innings 1 uses
        // teamCodes[batterNameIndex2] and the other innings uses teamCodes[alternateItem].
        // Commentary takes its text from statusText or from message to match.
        if (this.matchState.innings == 1) {
            this.textRenderer.drawString(graphics, SpriteLoader.images[1], this.teamCodes[this.batterNameIndex2], this.getWidth() - 65, 6, 20, 10);
            if (this.statusText != "") {
                this.commentary = this.statusText;
            }
        } else {
            this.textRenderer.drawString(graphics, SpriteLoader.images[1], this.teamCodes[this.alternateItem], this.getWidth() - 65, 6, 20, 10);
            if (this.message != "") {
                this.commentary = this.message;
            }
        }
        this.textRenderer.drawString(graphics, SpriteLoader.images[1], this.matchState.teamRuns + "/" + this.matchState.maxOvers, this.getWidth() - 35, 6, 20, 10);
        // With the menu open, only the guide footer is painted, and the method returns before the
        // commentary strip and before its own closing translate and clip.
        if (this.menuOpen) {
            this.paintGuideFooter(graphics);
            return;
        }
        graphics.setColor(471603);
        // A zero arc radius makes this a plain 13-pixel band at screenHeight - 30, which backs the
        // commentary line.
        graphics.fillRoundRect(0, baseY + 15, screenWidth, 13, 0, 0);

        if (commentary != null) {
            this.drawOverlayText(graphics, commentary, baseY + 18);
        }
        if (commentatorImage == null) {
            commentatorImage = loadImage(commentatorImage, "/commentator.png");
        }

        // For one particular batter name string, the commentator backing and image are not drawn.
        if (!this.matchState.batterNames[this.matchState.currentBatter].equals("S. TENDULKAR")) {
            graphics.setColor(471603);
            graphics.fillRoundRect(screenWidth - commentatorImage.getWidth(), baseY + 15, commentatorImage.getWidth(), 13, 0, 0);
        }

        graphics.drawImage(this.overStrip, 3, (this.screenHeight) - 30, 36);

        if (!this.matchState.batterNames[this.matchState.currentBatter].equals("S. TENDULKAR")) {
            // Anchor 40 is BOTTOM|RIGHT, so the commentator image sits against the right edge, 2
            // pixels in.
            graphics.drawImage(commentatorImage, screenWidth - 2, (this.screenHeight) - 17, 40);
        }

        graphics.drawImage(this.bottomBarImage, 0, (this.screenHeight), 36);
        this.textRenderer.drawString(graphics, SpriteLoader.images[1], "OVERS", 26, baseY + 5, 20, 10);
        // A completed over shows as the next whole over. For example, overNumber 4 with ballInOver
        // 6 prints "5.0", while ballInOver 3 prints "4.3".
        if (this.gameState.ballInOver == 6) {
            this.textRenderer.drawString(graphics, SpriteLoader.images[1], (this.gameState.overNumber + 1) + ".0", 70, baseY + 5, 20, 10);
        } else {
            this.textRenderer.drawString(graphics, SpriteLoader.images[1], this.gameState.overNumber + "." + this.gameState.ballInOver, 70, baseY + 5, 20, 10);
        }

        if (matchState.scoreUpdated) {
            // The target is drawn twice, one pixel apart, to thicken the text. Its value is
            // maidens + 1, so 120 prints "TARGET - 121".
            this.textRenderer.drawString(graphics, SpriteLoader.images[0], "TARGET - " + (this.matchState.maidens + 1), this.getWidth() - 131, baseY + 5, 20, 11);
            this.textRenderer.drawString(graphics, SpriteLoader.images[0], "TARGET - " + (this.matchState.maidens + 1), this.getWidth() - 130, baseY + 5, 20, 11);
        }

        // In game modes 1, 4 and 5, or at stage 15, the left soft key offers "Skip" unless
        // animStep is 1.
        if (this.gameState.gameMode == 1 || this.gameState.gameMode == 5 || this.gameState.gameMode == 4 || this.gameState.stage == 15) {
            if (this.animStep != 1) {
                this.drawSoftKeys(graphics, "Skip", "");
            } else {
                this.drawSoftKeys(graphics, "Menu", "Options");
            }
        } else {
            this.drawSoftKeys(graphics, "Menu", "Options");
        }
        graphics.translate(translateX, translateY);
        graphics.setClip(-this.clipMarginX, -this.clipMarginY, this.screenWidth + this.clipMarginX, this.screenHeight + this.clipMarginY);
    }

    /**
     * Cuts n frames from a sheet, where frame i has its corner at (array[i], array2[i]) and its
     * size from array3[i] and array4[i], with no transform. All four tables must hold at least n
     * entries. Only the bowler sheet takes the partial path.
     */
    public final Image[] createImageFrames(final Image image, final int n, final short[] array, final short[] array2, final short[] array3, final short[] array4) {
        final Image[] array5 = new Image[n];
        if (image.equals(this.ballImage2)) {
            int n2 = 0;
            // for the spin bowler the first 18 frames are left empty
            if (!this.fastBowling) {
                n2 = 18;
            }
            for (int i = n2; i < n; ++i) {
                array5[i] = Image.createImage(image, array[i], array2[i], array3[i], array4[i], 0);
            }
        } else {
            for (int j = 0; j < n; ++j) {
                array5[j] = Image.createImage(image, array[j], array2[j], array3[j], array4[j], 0);
            }
        }
        return array5;
    }

    /**
     * Draws an image top-left aligned when n3 is 0, otherwise through drawSlicedImage. Afterwards
     * the clip is reset using the canvas getWidth and getHeight rather than screenWidth and
     * screenHeight.
     */
    private void drawFrame(final Graphics graphics, final Image image, final int n, final int n2, final int n3) {
        if (n3 == 0) {
            graphics.drawImage(image, n, n2, 20);
        } else {
            this.drawSlicedImage(graphics, image, n, n2, image.getWidth(), image.getHeight(), 0, 0, 1);
        }
        graphics.setClip(-this.clipMarginX, -this.clipMarginY, this.getWidth() + this.clipMarginX, this.getHeight() + this.clipMarginY);
    }

    /**
     * Loads the "fast" or "spin" sheet for index n and slices 32 frames with gameState's frame
     * tables. The sheet reference is then dropped, so only the frame array keeps it reachable. The
     * loader is created on first use.
     */
    public final void loadBowlerFrames(final int n) {
        if (this.imageLoader == null) {
            this.imageLoader = new SpriteLoader();
        }
        if (this.fastBowling) {
            this.imageLoader.loadImage("fast", n);
            this.ballImage2 = this.imageLoader.frames[0];
            this.bowlerLoaded = true;
        } else {
            this.imageLoader.loadImage("spin", n);
            this.ballImage2 = this.imageLoader.frames[0];
            this.bowlerLoaded = true;
        }
        this.ballFrames = this.createImageFrames(this.ballImage2, 32, this.gameState.frameStartX, this.gameState.frameStartY, this.gameState.frameSizeX, this.gameState.frameSizeY);
        this.ballImage2 = null;
    }

    /**
     * Replaces each non-null bowler frame with a copy created with transform 2, which is
     * Sprite.TRANS_MIRROR in MIDP 2.0, so the frames are mirrored horizontally.
     */
    public final void compactImages() {
        try {
            for (int i = 0; i < this.ballFrames.length; ++i) {
                if (this.ballFrames[i] != null) {
                    final Image immutableImage = Image.createImage(this.ballFrames[i], 0, 0, this.ballFrames[i].getWidth(), this.ballFrames[i].getHeight(), 2);
                    this.ballFrames[i] = null;
                    this.ballFrames[i] = immutableImage;
                    // Pauses 1 ms between frames. If the thread is interrupted, the loop stops and
                    // the remaining frames keep their previous images.
                    Thread.sleep(1L);
                }
            }
            Runtime.getRuntime().gc();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads everything the match view needs. Static images are loaded first, then the keeper,
     * bowler and batsman frame sets. It calls itself again until all three frame arrays exist.
     */
    public final void loadGameImages() {
        this.inMatchIntro = true;
        try {
            // Any exception in this block skips the remaining static loads, then prints a message
            // and requests garbage collection. Images that did load stay set and are not loaded
            // again on the retry.
            this.releaseMenuImages();
            if (this.flagBarImage == null) {
                this.flagBarImage = Image.createImage("/scoreboradHeader.png");
            }
            if (this.ballImage3 == null) {
                this.ballImage3 = Image.createImage("/ball.png");
                ++this.lastKey;
            }
            if (this.overImage == null) {
                this.overImage = Image.createImage("/score_box.png");
                ++this.lastKey;
            }
            if (this.batIcon == null) {
                this.batIcon = Image.createImage("/live.png");
                ++this.lastKey;
            }
            if (this.bannerImage2 == null) {
                this.bannerImage2 = Image.createImage("/press5.png");
                ++this.lastKey;
            }
            if (this.overStrip == null) {
                this.overStrip = Image.createImage("/over_strip.png");
                ++this.lastKey;
            }
            if (this.crowdImage2 == null) {
                this.crowdImage2 = Image.createImage("/crowd.png");
                ++this.lastKey;
            }
            if (this.crowdImage == null) {
                this.crowdImage = Image.createImage("/smallpitch.png");
                ++this.lastKey;
            }
            if (this.newBallImage == null) {
                this.newBallImage = Image.createImage("/ballnew.png");
                ++this.lastKey;
            }
            if (this.bowlingMeterImage == null) {
                this.bowlingMeterImage = Image.createImage("/bowlingmeter.png");
                ++this.lastKey;
            }
            if (this.cachedMeterImage == null) {
                this.cachedMeterImage = Image.createImage("/smallmeter.png");
                ++this.lastKey;
            }
            if (this.commentatorImage == null) {
                this.commentatorImage = Image.createImage("/commentator.png");
                ++this.lastKey;
            }

            if (this.groundImage == null) {
                this.groundImage = Image.createImage("/ground.png");
                // batImage2 and cachedImage below are mirrored copies of the ground and stadium
                // images, made with transform 2.
                this.batImage2 = Image.createImage(this.groundImage, 0, 0, this.groundImage.getWidth(), this.groundImage.getHeight(), 2);
                ++this.lastKey;
            }
            if (this.stadiumImage == null) {
                this.stadiumImage = Image.createImage("/stadium.png");
                this.cachedImage = Image.createImage(this.stadiumImage, 0, 0, this.stadiumImage.getWidth(), this.stadiumImage.getHeight(), 2);
            }
            if (this.stumpsImage == null) {
                this.stumpsImage = Image.createImage("/stumps.png");
                ++this.lastKey;
            }
            if (this.stumpsOutImage == null) {
                this.stumpsOutImage = Image.createImage("/stumps_out.png");
                ++this.lastKey;
            }
            if (this.umpireImage == null) {
                this.umpireImage = Image.createImage("/umpire1.png");
                ++this.lastKey;
            }

            Thread.sleep(50L);
        } catch (Exception ex) {
            System.out.println("loadIngame***************111111111111111");
            java.lang.System.gc();
            Runtime.getRuntime().gc();
        }
        if (this.imageLoader == null) {
            this.imageLoader = new SpriteLoader();
        }
        try {
            // Sheet indices swap with the innings. In innings 2, batterNameIndex2 selects the
            // keeper and bowler sets and alternateItem selects the batsman. In the other innings
            // the roles are reversed.
            if (this.matchState.innings == 2) {
                if (this.fielderImages == null) {
                    this.imageLoader.loadImage("keeper", this.batterNameIndex2);
                    this.batImage = this.imageLoader.frames[0];
                    this.fielderImages = this.createImageFrames(this.batImage, this.fielder.heights.length, this.fielder.offsets, this.fielder.flips, this.fielder.widths, this.fielder.heights);
                    this.batImage = null;
                    this.groundShadow = this.fielderImages[0];
                }
                if (this.ballFrames == null) {
                    // fastBowling is forced true here, so the bowler sheet is always "fast" and
                    // all 32 frames are sliced.
                    this.fastBowling = true;
                    this.loadBowlerFrames(this.batterNameIndex2);
                }
                if (this.last == null) {
                    this.imageLoader.loadImage("batsman", this.alternateItem);
                    this.backgroundImage = this.imageLoader.frames[0];
                    this.last = this.createImageFrames(this.backgroundImage, this.ball.attributeTableD.length, this.ball.pitchTable, this.ball.attributeTableB, this.ball.attributeTableC, this.ball.attributeTableD);
                    this.backgroundImage = null;
                    // The batsman set must have at least 42 frames, because frame 41 is also used.
                    // Frames 2 and 41 get mirrored copies in batShadowFlipImage and rightShadow.
                    this.ballImage = this.last[2];
                    this.batShadowImage = this.last[41];
                    this.rightShadow = Image.createImage(this.batShadowImage, 0, 0, this.batShadowImage.getWidth(), this.batShadowImage.getHeight(), 2);
                    this.batShadowFlipImage = Image.createImage(this.ballImage, 0, 0, this.ballImage.getWidth(), this.ballImage.getHeight(), 2);
                }
            } else {
                if (this.fielderImages == null) {
                    this.imageLoader.loadImage("keeper", this.alternateItem);
                    this.batImage = this.imageLoader.frames[0];
                    this.fielderImages = this.createImageFrames(this.batImage, this.fielder.heights.length, this.fielder.offsets, this.fielder.flips, this.fielder.widths, this.fielder.heights);
                    this.batImage = null;
                    this.groundShadow = this.fielderImages[0];
                }
                if (this.ballFrames == null) {
                    this.fastBowling = true;
                    this.loadBowlerFrames(this.alternateItem);
                }
                if (this.last == null) {
                    this.imageLoader.loadImage("batsman", this.batterNameIndex2);
                    this.backgroundImage = this.imageLoader.frames[0];
                    this.last = this.createImageFrames(this.backgroundImage, this.ball.attributeTableD.length, this.ball.pitchTable, this.ball.attributeTableB, this.ball.attributeTableC, this.ball.attributeTableD);
                    this.backgroundImage = null;
                    this.ballImage = this.last[2];
                    this.batShadowImage = this.last[41];
                    this.rightShadow = Image.createImage(this.batShadowImage, 0, 0, this.batShadowImage.getWidth(), this.batShadowImage.getHeight(), 2);
                    this.batShadowFlipImage = Image.createImage(this.ballImage, 0, 0, this.ballImage.getWidth(), this.ballImage.getHeight(), 2);
                }
            }
            // The loader is released only after every set has loaded. If an exception occurs
            // earlier, the loader stays and is reused by the retry.
            this.imageLoader.releaseImages();
            this.imageLoader = null;
            this.game.autoAdvance = false;
        } catch (Exception ex2) {
            ex2.printStackTrace();
            return;
        } finally {
            // retry until all sprite sets are loaded
            if (this.fielderImages == null || this.last == null || this.ballFrames == null) {
                this.loadGameImages();
            } else {
                this.inMatchIntro = false;
                this.exitRequested2 = false;
                if (this.matchState.gameOver) {
                    this.game.currentScreen = "canvas";
                }
                this.matchState.gameOver = false;
            }
            java.lang.System.currentTimeMillis();
        }
    }
}
