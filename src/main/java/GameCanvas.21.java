/*
 * Draws timed screen animations on an MIDP canvas. These are an intro or transition sequence, a
 * single frame cut from a sprite sheet, and a small duck that walks left along the bottom of the
 * screen. The caller calls each draw method once per frame, and the method advances its own
 * counters (animStep for the intro, duckFrame and duckX for the duck), so repeated calls play the
 * animation. drawIntro and drawDuck first reset the translation to the device origin and set a
 * clip padded by clipMarginX and clipMarginY; drawSprite shifts the translation only while it
 * draws. When the intro ends, it clears shared flags in matchState and the ball ticks, then sets
 * cameraLocked so later intro calls draw nothing.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class GameCanvas extends Canvas implements Runnable {

    /**
     * Height of the screen.
     */
    int screenHeight = 300;

    /**
     * Width of the screen.
     */
    int screenWidth = 240;

    boolean loading = false;

    /**
     * Horizontal margin added around the clip rectangle.
     */
    int clipMarginX = 32;

    /**
     * Vertical margin added around the clip rectangle.
     */
    int clipMarginY = 25;

    // Images used during rendering
    private Image backgroundImage3;
    private Image ballImage4;
    private Image logoImage;
    private Image pitchImage2;
    private Image bannerImage;
    private Image borderImage;
    private Image arrowImage2;
    PitchAi ball;
    CricketBall gameState;
    CricketMatch matchState;
    private short minValue = 34;
    boolean finished;
    private short[] batOrder;
    private String[] labels;
    private TextRenderer textRenderer;
    boolean ballServed;
    /**
     * Intro frame counter: it runs from 0 through 18, and drawIntro resets it to 0 after the last
     * frame.
     */
    short animStep;
    /**
     * While true, drawIntro returns at once; drawIntro sets it after the final intro frame.
     */
    boolean cameraLocked;
    /**
     * catchXTable and catchYTable hold where each frame starts inside pitchImage2, and
     * runoutXTable and runoutYTable hold each frame's width and height, all indexed by the sprite
     * index passed to drawSprite.
     */
    private short[] catchXTable;
    private short[] catchYTable;
    private short[] runoutXTable;
    private short[] runoutYTable;
    private short crackerGroup;
    private short crackerStart;
    /**
     * Duck state: duckX is the left edge in pixels, and duckFrame counts calls and selects the
     * frame modulo 3.
     */
    int duckX;
    int duckFrame;
    private Image[] duckFrames;

    /**
     * Draws one frame of the striped intro animation: the bars slide in and out,
     * and the logo, the sprite animation or the message are drawn on top.
     *
     * @param g          the graphics context
     * @param text1      message drawn when isBall is false
     * @param isBall     true to draw the sprite animation, false to draw the message
     * @param playSound  true to draw the sliding logo
     */
    private void drawIntro(Graphics g, String text1, boolean isBall, boolean playSound) {
        // nothing to draw once the intro has finished
        if (cameraLocked) {
            return;
        }

        // Drops any existing translation so drawing uses screen coordinates; the clip starts the
        // margin above and to the left of the screen, but its right edge sits at screenWidth (-32
        // + 240 + 32 = 240).
        int originX = g.getTranslateX();
        int originY = g.getTranslateY();
        g.translate(-originX, -originY);
        g.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX, screenHeight + clipMarginY);

        // draw the dark striped background for the intro
        g.setColor(10, 34, 35);
        int sectionWidth = screenWidth;

        // first few frames, slide in; middle frames, full width; last several frames, slide out
        if (animStep <= 3) {
            // With a width of 240, steps 0 to 3 give bar widths of 0, 80, 160 and 240, and steps
            // 15 to 17 give 160, 80 and 0.
            sectionWidth = animStep * (screenWidth / 3);
        } else if (animStep > 14) {
            sectionWidth = (17 - animStep) * (screenWidth / 3);
        }

        // draw the striped background bars unless introMode is 1
        if (gameState.introMode != 1) {
            // When any of these flags is set, two thin bars frame a 45-pixel band for text;
            // otherwise seven 9-pixel stripes at a 10-pixel pitch alternate between left-anchored
            // and right-anchored, so neighbouring stripes slide in from opposite sides.
            if (matchState.tossDone
                    || matchState.isDrawn
                    || gameState.showScore
                    || matchState.isDeclared) {
                g.fillRoundRect(0, screenHeight / 2 - 33, sectionWidth, 9, 0, 0);
                g.fillRoundRect(screenWidth - sectionWidth, screenHeight / 2 - 22, sectionWidth, 45, 0, 0);
                g.fillRoundRect(0, screenHeight / 2 + 25, sectionWidth, 9, 0, 0);
            } else {
                g.fillRoundRect(0, screenHeight / 2 - 33, sectionWidth, 9, 0, 0);
                g.fillRoundRect(screenWidth - sectionWidth, screenHeight / 2 - 33 + 10, sectionWidth, 9, 0, 0);
                g.fillRoundRect(0, screenHeight / 2 - 33 + 20, sectionWidth, 9, 0, 0);
                g.fillRoundRect(screenWidth - sectionWidth, screenHeight / 2 - 33 + 30, sectionWidth, 9, 0, 0);
                g.fillRoundRect(0, screenHeight / 2 - 33 + 40, sectionWidth, 9, 0, 0);
                g.fillRoundRect(screenWidth - sectionWidth, screenHeight / 2 - 33 + 50, sectionWidth, 9, 0, 0);
                g.fillRoundRect(0, screenHeight / 2 - 33 + 60, sectionWidth, 9, 0, 0);
            }
        }

        try {
            // Paces each intro frame by 30 ms; an interruption is ignored and the frame carries
            // on.
            Thread.sleep(30L);
        } catch (Exception e) {
        }

        // horizontal position of the sliding logo
        int logoX = screenWidth - (screenWidth / 5) * (animStep - 3);

        // The logo slides left by screenWidth/5 per step, reaching the left edge at step 8; with a
        // width of 240 it is at x 192 on step 4 and x 0 on step 8.
        if (playSound) {
            if (isBall) {
                // position the logo for the sprite animation
                int logoCenterX = 90;
                // With the sprite animation, the logo holds at x 90 on steps 6 to 9; step 10 gives
                // 96, which is clamped to 90, and step 11 gives 48, so it then resumes sliding
                // left.
                if (animStep > 5 && animStep < 10) {
                    logoX = logoCenterX;
                }
                // keep sliding, but stop at logoCenterX
                if (animStep > 9) {
                    logoX = screenWidth - (screenWidth / 5) * (animStep - 7);
                    if (logoX > logoCenterX) {
                        logoX = logoCenterX;
                    }
                }
            }

            // hide the logo while the background strips are still sliding in
            if (sectionWidth < screenWidth) {
                // Moves the logo to x = screenWidth, off the right edge, on every frame where the
                // bars are not at full width, which covers steps 0 to 2 and 15 onward.
                logoX = screenWidth;
            }

            // load and draw the game logo
            if (logoImage == null) {
                // The logo loads on first use and stays in the field for later frames.
                logoImage = loadImage(logoImage, "/logo.png");
            }
            // Anchor 20 is Graphics.TOP | Graphics.LEFT, so the logo's top-left corner lands 31
            // pixels above the vertical centre.
            g.drawImage(logoImage, logoX, screenHeight / 2 - 43 + 12, 20);
        }

        // --- draw the sprite animation (when isBall is true) ---
        if (isBall) {
            // Steps 4 to 7 show frames 0 to 3 in turn; step 8 overlays frame 4 with frame 3
            // shifted one pixel right, and steps 9 to 11 hold frame 4.
            if (animStep == 8) {
                drawSprite(g, 4, 0, 0);
                drawSprite(g, 3, 1, 0);
            } else if (animStep >= 9 && animStep <= 11) {
                drawSprite(g, 4, 0, 0);
            }
            if (animStep > 3 && animStep < 8) {
                drawSprite(g, animStep - 4, 0, 0);
            }
            // copies of sprite 3 spread outward in four directions
            if (animStep == 12) {
                // Steps 12 to 14 spread four copies of frame 3 outward: first by half the frame
                // width, then by a third of the screen, then by a third of the screen plus a full
                // frame width.
                drawSprite(g, 3, runoutXTable[3] / 2, 0);
                drawSprite(g, 3, -runoutXTable[3] / 2, 0);
                drawSprite(g, 3, 0, runoutXTable[3] / 2);
                drawSprite(g, 3, 0, -runoutXTable[3] / 2);
            }
            if (animStep == 13) {
                drawSprite(g, 3, screenWidth / 3, 0);
                drawSprite(g, 3, -screenWidth / 3, 0);
                drawSprite(g, 3, 0, screenWidth / 3);
                drawSprite(g, 3, 0, -screenWidth / 3);
            }
            if (animStep == 14) {
                drawSprite(g, 3, screenWidth / 3 + runoutXTable[3], 0);
                drawSprite(g, 3, -screenWidth / 3 - runoutXTable[3], 0);
                drawSprite(g, 3, 0, screenWidth / 3 + runoutXTable[3]);
                drawSprite(g, 3, 0, -screenWidth / 3 - runoutXTable[3]);
            }
        } else if (animStep > 7 && animStep < 15) {
            // --- draw text animation (when isBall is false) ---
            // display either the score summary or the message
            try {
                // The title is drawn twice, one pixel apart, to thicken it, with the score line
                // below; the extra 300 ms sleep keeps these frames on screen longer. Any exception
                // is swallowed so the frame still completes.
                if (gameState.showScore) {
                    textRenderer.drawText(g, SpriteLoader.images[1], text1,
                            screenWidth / 2, screenHeight / 2 - 10, 17, 11);
                    textRenderer.drawText(g, SpriteLoader.images[1], text1,
                            screenWidth / 2 + 1, screenHeight / 2 - 10, 17, 11);
                    textRenderer.drawText(g, SpriteLoader.images[1],
                            new StringBuffer().append("SCORE : ").append(matchState.teamRuns).append(" / ").append(matchState.maxOvers).toString(),
                            screenWidth / 2, screenHeight / 2 + 5, 17, 10);
                    Thread.sleep(300L);
                } else {
                    textRenderer.drawText(g, SpriteLoader.images[1], text1,
                            screenWidth / 2, screenHeight / 2 - 3, 17, 10);
                }
            } catch (Exception e) {
            }
        }

        // advance the animation; once past the last frame, mark the intro done and reset state
        if ((animStep++) > 17) {
            // The test uses the value before the increment, so this block runs on the call that
            // began at 18, and the intro spans 19 calls.
            cameraLocked = true;
            matchState.isDeclared = false;
            ballServed = false;
            animStep = 0;
            ball.ticks = 0;
            crackerGroup = 0;
            crackerStart = 0;

            // In intro mode 1 no bars were drawn, and the scoreboard is drawn once, on the final
            // frame.
            if (gameState.introMode == 1) {
                drawScoreboard(g);
            }
        }
        // The Skip label is drawn on every intro frame, including the last.
        drawMessages(g, "Skip", "");

        // translate by the negated origin again and reset the clip
        g.translate(-originX, -originY);
        g.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX, screenHeight + clipMarginY);
    }

    /**
     * Draws one clipped frame of the sprite sheet at the centre of the screen,
     * shifted by the given offset.
     *
     * @param g         the graphics context
     * @param spriteIdx index into the frame position and size tables
     * @param offsetX   horizontal pixel offset from the anchor point
     * @param offsetY   vertical pixel offset from the anchor point
     */
    private void drawSprite(Graphics g, int spriteIdx, int offsetX, int offsetY) {
        // offset the graphics context so sprite drawing is relative
        g.translate(offsetX, offsetY);
        // The clip is one frame's size, centred on the screen, and the sheet is drawn so the
        // frame's start lands on the clip's corner. For example, a 40-pixel frame at sheet x 80 on
        // a 240-wide screen gives a clip from x 100 to 140 with the sheet at x 20, so only sheet
        // pixels 80 to 120 show.
        g.setClip(screenWidth / 2 - runoutXTable[spriteIdx] / 2, screenHeight / 2 - runoutYTable[spriteIdx] / 2, runoutXTable[spriteIdx], runoutYTable[spriteIdx]);
        g.drawImage(pitchImage2, screenWidth / 2 - runoutXTable[spriteIdx] / 2 - catchXTable[spriteIdx], screenHeight / 2 - runoutYTable[spriteIdx] / 2 - catchYTable[spriteIdx], 20);

        // undo the offset and reset the clip
        g.translate(-offsetX, -offsetY);
        // Undoing the translation first means the padded clip is set in the caller's coordinates
        // again.
        g.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX, screenHeight + clipMarginY);
    }

    /**
     * Draws and animates the duck icon.
     * Loads 3 animation frames from duck.png on first call, then
     * cycles through them as the duck moves leftward across the screen.
     *
     * @param g the graphics context
     */
    private void drawDuck(Graphics g) {
        // save the current graphics translation
        int originX = g.getTranslateX();
        int originY = g.getTranslateY();
        g.translate(-originX, -originY);
        g.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX, screenHeight + clipMarginY);

        // lazy-load duck animation frames from the sprite strip on first call
        if (duckFrames == null) {
            // frame x positions and widths in duck.png
            short[] frameX = {0, 32, 66};
            // The frames sit side by side in the strip: 0 + 32 = 32 and 32 + 34 = 66.
            short[] frameW = {32, 34, 33};

            // load the full duck.png strip
            if (backgroundImage3 == null) {
                backgroundImage3 = loadImage(backgroundImage3, "/duck.png");
            }

            // slice the strip into individual frame images
            duckFrames = new Image[frameX.length];
            for (int i = 0; i < frameX.length; i++) {
                // Each frame uses the strip's full height, and transform 0 leaves the pixels
                // unrotated.
                Image frame = Image.createImage(backgroundImage3, frameX[i], 0, frameW[i], backgroundImage3.getHeight(), 0);
                duckFrames[i] = frame;
            }
            // Only the three sliced frames are kept; the strip itself is no longer referenced.
            backgroundImage3 = null;
        }

        // draw the current duck frame at its animated position
        g.drawImage(duckFrames[duckFrame % 3], duckX, screenHeight - 46 - duckFrames[duckFrame % 3].getHeight(), 20);

        // This clip follows the canvas's own reported size rather than screenWidth and
        // screenHeight.
        g.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);

        // advance animation frame counter and move the duck leftward
        duckFrame++;
        // The duck steps 7 pixels left per call; starting from x 240, it passes -30 after 39
        // calls.
        duckX -= 7;
        // once the duck has left the screen, hide it and reset position
        if (duckX < -30) {
            // Once past -30, the duck is hidden, its frame counter is cleared and it is moved back
            // to the right edge, ready to cross again.
            gameState.duckVisible = false;
            duckFrame = 0;
            duckX = screenWidth;
        }

        // restore the original graphics translation
        g.translate(originX, originY);
        // Because the clip is set after the original translation is restored, it lies in the
        // caller's coordinate space.
        g.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX, screenHeight + clipMarginY);
    }
}
