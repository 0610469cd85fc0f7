/*
 * Draws a cricket match on an MIDP canvas: a timed intro sequence, the field with batter, second
 * figure and stumps, the score HUD with an optional batting guide, an animated shot-result banner
 * and a walking duck. Most drawing methods first cancel the Graphics translation, work in absolute
 * screen coordinates with a clip widened by the margins, then put the translation back. Animations
 * advance one frame per call through counters kept in fields (animFrame3, hudAlpha,
 * commentaryX/commentaryY), so they only progress when called repeatedly, and some sleep the
 * calling thread to pace frames. Match data is read from matchState, menuScreen, batter and
 * effects. Sprite sheets come from ImageLoader through loadImages, which drawFieldView calls while
 * ballShadowImage is still null.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class Game extends Canvas implements Runnable {

    boolean running;
    boolean exiting = false;
    private int blinkCounter;
    /**
     * The default screen is 176 by 208 pixels; the thirds and fifths of screenWidth used by the
     * animations are derived from these values.
     */
    int screenHeight = 208;
    int screenWidth = 176;
    /**
     * The margins let clip rectangles start at negative coordinates, so drawing that was
     * translated by (marginX, marginY) can still reach the screen's top-left corner.
     */
    private short marginX = 24;
    short marginY = 16;
    /**
     * The width that x coordinates are reflected across when a figure is drawn through drawSmear
     * instead of drawImage.
     */
    short areaWidth = 128;
    private int bgColor = 0x65830b;
    private String label;
    private String messageBottom;
    boolean dialogOpen;
    boolean hasPlayers;
    boolean loaded;
    boolean exitRequested;
    boolean inputLocked = false;
    boolean dirty2;
    short cursorIndex;
    private Image leftBanner;
    private Image ballImage;
    private Image batImage2;
    private Image batsmanIcon;
    private Image logoImage;
    private Image stadiumImage;
    private Image background;
    private Image ballImage4;
    private Image cursorImage;
    private Image flashImage;
    private Image logoImage2;
    private Image cupImage;
    Batter batter;
    GameState menuScreen;
    Effects effects;
    MatchState matchState;
    /**
     * Top-left position where the two pieces of clockImage are drawn in the field view.
     */
    private short ballX;
    private short ballY;
    short ballState;
    boolean isRunOut;
    boolean ballDelivered;
    private Image backdrop;
    private Image arrowImage;
    private short ballsLeft;
    short batterIndex;
    private short shotIndex;
    boolean bowlingDone;
    /**
     * Per-frame offsets that are subtracted from the batter's position, indexed by batterIndex.
     */
    private short batterOffsetsX[];
    private short batterOffsetsY[];
    short runsScored;
    String cityNames[];
    short ballSelect;
    short awayIndex;
    private short batsmanOrder[];
    Image spriteSheet;
    private Image bannerImage;
    private Image ballShadowImage;
    private Image clockImage;
    private ImageLoader imageLoader;
    private TextRenderer textRenderer;
    SoundController audioPlayer;
    boolean skipWait;
    private Image menuIcon;
    private Image liveImage;
    private Image helpIcon;
    private Image bowlingGuideImage;
    private int guideIndex;
    private String shotHelpLines[];
    int batterIndex2;
    short animFrame3;
    boolean animFinished;
    /**
     * These four arrays describe the flash frames: displayWickets holds frame widths, displayOvers
     * heights, and displayScoresA/B the frame's offset inside flash.png.
     */
    private short displayScoresA[];
    private short displayScoresB[];
    private short displayWickets[];
    private short displayOvers[];
    String commentary2;
    int commentaryX;
    int commentaryY;
    private Vector duckFrames;
    /**
     * Frame counter of the intro sequence, running from 0 to 45 before it is reset.
     */
    private int hudAlpha;
    private int cupY;
    private String introLine1;
    private String introLine2;
    /**
     * Cursor-sprite regions for the aim marker, indexed by menuScreen.aimIndex + 2.
     */
    private int ballHudX[];
    private int ballHudY[];
    private int ballHudOffset[];
    private int ballHudShift;
    private int ballHudWidths[];
    private int ballHudHeights[];
    public boolean disposed;



    /**
     * Plays one frame of the result banner per call, with animFrame3 as the frame number, and does
     * nothing once animFinished is set.
     */
    private synchronized void drawShotResult(Graphics graphics, String text, boolean useFlashes, boolean showSprite) {
        if(animFinished)
            return;
        int translateX = graphics.getTranslateX();
        int translateY = graphics.getTranslateY();
        graphics.translate(-translateX, -translateY);
        graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
        graphics.setColor(7, 50, 52);
        int width = screenWidth;
        // Bands grow over frames 0 to 3, stay full width until frame 14, then shrink. With
        // screenWidth 176 the step is 58, so frame 2 gives 116 and frame 16 gives (17 - 16) * 58 =
        // 58.
        if(animFrame3 <= 3)
            width = animFrame3 * (screenWidth / 3);
        else
        if(animFrame3 > 14)
            width = (17 - animFrame3) * (screenWidth / 3);
        // In mode 1 the bands are skipped; the thin strips grow from the left and the 26-pixel
        // middle band grows from the right.
        if(menuScreen.mode != 1) {
            graphics.fillRoundRect(0, screenHeight / 2 - 20, width, 4, 0, 0);
            graphics.fillRoundRect(screenWidth - width, screenHeight / 2 - 13, width, 26, 0, 0);
            graphics.fillRoundRect(0, screenHeight / 2 + 16, width, 4, 0, 0);
        }
        // A 60 ms pause paces each frame unless skipWait is set to run the animation quickly.
        try {
            if(!skipWait)
                Thread.sleep(60L);
        }
        catch(Exception exception) { }
        // The logo slides left by screenWidth / 5 per frame from frame 3: with width 176, frame 5
        // gives 176 - 35 * 2 = 106.
        int spriteX = screenWidth - (screenWidth / 5) * (animFrame3 - 3);
        if(showSprite) {
            // With flashes the logo holds at x = 75 for frames 6 to 9. From frame 10 the slide is
            // recomputed two frames later and still clamped while above 50, so frame 10 gives 71
            // and becomes 75, and frame 11 gives 36 and keeps moving.
            if(useFlashes) {
                if(animFrame3 > 5 && animFrame3 < 10) {
                    spriteX = 50;
                    spriteX += 25;
                }
                if(animFrame3 > 9) {
                    spriteX = screenWidth - (screenWidth / 5) * (animFrame3 - 7);
                    if(spriteX > 50) {
                        spriteX = 50;
                        spriteX += 25;
                    }
                }
            }
            // While the bands are not full width, the logo's left edge is placed on the screen's
            // right edge, because anchor 20 is TOP | LEFT.
            if(width < screenWidth)
                spriteX = screenWidth;
            graphics.drawImage(logoImage2, spriteX, screenHeight / 2 - logoImage2.getHeight() / 2, 20);
        }
        // Flash schedule: frames 4 to 7 show flash frames 0 to 3 centred, frame 8 shows frames 4
        // and 3, frames 9 to 11 show frame 4, and frames 12 to 14 draw four copies of frame 3 that
        // move outward along both axes.
        if(useFlashes) {
            if(animFrame3 == 8) {
                drawFlash(graphics, 4, 0, 0);
                drawFlash(graphics, 3, 1, 0);
            } else
            if(animFrame3 >= 9 && animFrame3 <= 11)
                drawFlash(graphics, 4, 0, 0);
            if(animFrame3 > 3 && animFrame3 < 8)
                drawFlash(graphics, animFrame3 - 4, 0, 0);
            if(animFrame3 == 12) {
                drawFlash(graphics, 3, displayWickets[3] / 2, 0);
                drawFlash(graphics, 3, -displayWickets[3] / 2, 0);
                drawFlash(graphics, 3, 0, displayWickets[3] / 2);
                drawFlash(graphics, 3, 0, -displayWickets[3] / 2);
            }
            if(animFrame3 == 13) {
                drawFlash(graphics, 3, screenWidth / 3, 0);
                drawFlash(graphics, 3, -screenWidth / 3, 0);
                drawFlash(graphics, 3, 0, screenWidth / 3);
                drawFlash(graphics, 3, 0, -screenWidth / 3);
            }
            if(animFrame3 == 14) {
                drawFlash(graphics, 3, (screenWidth / 3) + (displayWickets[3]), 0);
                drawFlash(graphics, 3, -(screenWidth / 3) - displayWickets[3], 0);
                drawFlash(graphics, 3, 0, (screenWidth / 3) + (displayWickets[3]));
                drawFlash(graphics, 3, 0, -(screenWidth / 3) - displayWickets[3]);
            }
        } else
        if(animFrame3 > 7 && animFrame3 < 15) {
            try {
                if(menuScreen.showScore) {
                    textRenderer.drawString(graphics, ImageLoader.fonts[1], text, screenWidth / 2, screenHeight / 2 - 8, 17, 8);
                    textRenderer.drawString(graphics, ImageLoader.fonts[1], new StringBuffer().append("SCORE : ").append(matchState.runs).append(" / ").append(matchState.wickets).toString(), screenWidth / 2, screenHeight / 2 + 2, 17, 7);
                    Thread.sleep(300L);
                } else
                {
                    textRenderer.drawString(graphics, ImageLoader.fonts[1], text, screenWidth / 2, screenHeight / 2 - 3, 17, 7);
                }
            }
            catch(Exception exception) { }
        }
        // The comparison uses the value before the increment, so frames 0 to 18 are drawn and the
        // reset happens on the call that drew frame 18. The reset clears the match's animating
        // flag, skipWait, the batter's frame and showScore, so the next banner starts at frame 0.
        if(animFrame3++ > 17) {
            animFinished = true;
            matchState.animating = false;
            skipWait = false;
            animFrame3 = 0;
            batter.animFrame = 0;
            menuScreen.showScore = false;
            if(menuScreen.mode == 1)
                drawPlayerStats(graphics);
        }
        drawLabels(graphics, "Skip", "");
        graphics.translate(translateX, translateY);
        graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
    }

    /**
     * Shows one frame of flash.png: the clip is a displayWickets[index] by displayOvers[index] box
     * centred on the screen, the image is shifted by that frame's offsets, and the whole result is
     * moved by (dx, dy).
     */
    private void drawFlash(Graphics graphics, int index, int dx, int dy) {
        graphics.translate(dx, dy);
        graphics.setClip(screenWidth / 2 - displayWickets[index] / 2, screenHeight / 2 - displayOvers[index] / 2, displayWickets[index], displayOvers[index]);
        try {
            // flash.png is loaded on first use and then kept.
            if(flashImage == null)
                flashImage = Image.createImage("/flash.png");
        }
        catch(Exception exception) { }
        graphics.drawImage(flashImage, (screenWidth / 2 - displayWickets[index] / 2) - displayScoresA[index], (screenHeight / 2 - displayOvers[index] / 2) - displayScoresB[index], 20);
        // The translation is undone and the clip is reset, so several calls in one frame each
        // start from the same origin.
        graphics.translate(-dx, -dy);
        graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
    }

    /**
     * Moves the duck 2 pixels left per call and cycles through its three frames.
     */
    private void drawDuck(Graphics graphics) {
        int translateX = graphics.getTranslateX();
        int translateY = graphics.getTranslateY();
        graphics.translate(-translateX, -translateY);
        graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
        if(duckFrames == null) {
            // Cut the duck strip into its three animation frames
            short frameX[] = {
                0, 17, 35
            };
            short frameW[] = {
                17, 18, 18
            };
            // The frames are cut once from duck.png, and the source image is dropped after
            // cutting, so later calls only use duckFrames.
            if(batsmanIcon == null)
                batsmanIcon = loadImage(batsmanIcon, "/duck.png");
            duckFrames = new Vector();
            for(int i = 0; i < frameX.length; i++) {
                Image image = Image.createImage(batsmanIcon, frameX[i], 0, frameW[i], batsmanIcon.getHeight(), 0);
                duckFrames.addElement(image);
            }

            batsmanIcon = null;
        }
        // The frame is chosen by commentaryY % 3, and the bottom of the sprite is placed 28 pixels
        // above the screen bottom.
        graphics.drawImage((Image)duckFrames.elementAt(commentaryY % 3), commentaryX, (screenHeight - 28) - ((Image)duckFrames.elementAt(commentaryY % 3)).getHeight(), 20);
        graphics.setClip(-marginX, -marginY, getWidth() + marginX, getHeight() + marginY);
        commentaryY++;
        commentaryX -= 2;
        // Once the duck is more than 30 pixels past the left edge, it is moved back to the right
        // edge and menuScreen.bowlingDone is cleared.
        if(commentaryX < -30) {
            menuScreen.bowlingDone = false;
            commentaryY = 0;
            commentaryX = screenWidth;
        }
        graphics.translate(translateX, translateY);
        graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
    }

    /**
     * Draws the field scene with the origin moved to the margins. Each call also resets play
     * state: batter and effects states, the menu phase, inPlay and started, and selects batter
     * frame 2.
     */
    private void drawFieldView(Graphics graphics) {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.translate(marginX, marginY);
        graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
        batter.setState(58, 0);
        effects.setState(59, 0);
        menuScreen.phase = 0;
        menuScreen.inPlay = false;
        batterIndex = 2;
        menuScreen.started = false;
        graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
        graphics.setColor(bgColor);
        graphics.fillRect(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
        graphics.drawImage(leftBanner, (screenWidth / 2 - leftBanner.getWidth()) - marginX, 0 - marginY, 20);
        graphics.drawImage(logoImage, screenWidth / 2 - marginX, 0 - marginY, 20);
        graphics.translate(-marginX, -marginY);
        graphics.translate(marginX, marginY);
        graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
        // Sprite sheets are loaded on the first field draw.
        if(ballShadowImage == null)
            loadImages();
        // Only the first frame of the effects sprite is shown, by clipping to its frame size and
        // shifting the sheet by that frame's offsets.
        graphics.setClip(effects.x, effects.y, effects.frameWidths[0], effects.frameHeights[0]);
        graphics.drawImage(ballShadowImage, effects.x - effects.frameOffsetsX[0], effects.y - effects.frameOffsetsY[0], 20);
        graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
        graphics.setClip(59, 23, 10, 23);
        graphics.drawImage(batImage2, 59, 23, 20);
        graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
        // When battingSide is 2 the batter is drawn directly. Otherwise it goes through drawSmear
        // at x reflected across areaWidth: with areaWidth 128, x 40, offset 5 and width 20 that is
        // 128 - 40 + 5 - 20 = 73.
        if(matchState.battingSide == 2) {
            graphics.setClip(batter.x - batterOffsetsX[batterIndex], batter.y - batterOffsetsY[batterIndex], batter.frameWidths[batterIndex], batter.frameHeights[batterIndex]);
            graphics.drawImage(spriteSheet, (batter.x - batterOffsetsX[batterIndex]) - batter.frameOffsetsX[batterIndex], batter.y - batterOffsetsY[batterIndex] - batter.frameOffsetsY[batterIndex], 20);
        } else
        {
            drawSmear(graphics, spriteSheet, (areaWidth - batter.x) + batterOffsetsX[batterIndex] - batter.frameWidths[batterIndex], batter.y - batterOffsetsY[batterIndex], batter.frameWidths[batterIndex], batter.frameHeights[batterIndex], batter.frameOffsetsX[batterIndex], batter.frameOffsetsY[batterIndex], 1);
        }
        // The second figure is drawn directly when bowlerHand and bowlingEnd differ (2 and 1, or 1
        // and 2). Otherwise it is drawn through drawSmear at a reflected x.
        if((matchState.bowlerHand == 2 && matchState.bowlingEnd == 1) || (matchState.bowlerHand == 1 && matchState.bowlingEnd == 2)) {
            graphics.setClip(batter.secondX, batter.secondY, batter.frameWidths[shotIndex], batter.frameHeights[shotIndex]);
            graphics.drawImage(spriteSheet, batter.secondX - batter.frameOffsetsX[shotIndex], batter.secondY - batter.frameOffsetsY[shotIndex], 20);
            graphics.setClip(-marginX, -marginY, getWidth() + marginX, getHeight() + marginY);
        } else
        {
            drawSmear(graphics, spriteSheet, (areaWidth - batter.secondX) - (batter.frameWidths[shotIndex]), batter.secondY, batter.frameWidths[shotIndex], batter.frameHeights[shotIndex], batter.frameOffsetsX[shotIndex], batter.frameOffsetsY[shotIndex], 1);
        }
        // Two pieces of clockImage are drawn: a 7x56 strip and a 13x18 region taken from (8, 7) in
        // the source. Each is placed once directly and once through drawSmear just to its right.
        graphics.setClip(ballX, ballY, 7, 56);
        graphics.drawImage(clockImage, ballX, ballY, 20);
        drawSmear(graphics, clockImage, ballX + 7, ballY, 7, 56, 0, 0, 1);
        graphics.setClip(ballX - 4, ballY + 10, 13, 18);
        graphics.drawImage(clockImage, (ballX - 4) - 8, (ballY + 10) - 7, 20);
        drawSmear(graphics, clockImage, ballX + 5, ballY + 10, 13, 18, 8, 7, 1);
        graphics.translate(-marginX, -marginY);
        graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
    }

    /**
     * Plays one frame of the intro per call. hudAlpha sets which elements appear and where.
     */
    private void drawIntro(Graphics graphics) {
        int translateX = graphics.getTranslateX();
        int translateY = graphics.getTranslateY();
        graphics.translate(-translateX, -translateY);
        graphics.setClip(-translateX, -translateY, screenWidth + translateX, screenHeight + translateY);
        graphics.setColor(0x3b8d23);
        graphics.fillRect(-translateX, -translateY, screenWidth + translateX, screenHeight + translateY);
        if(stadiumImage == null)
            stadiumImage = loadImage(stadiumImage, "/stadium.png");
        graphics.drawImage(stadiumImage, screenWidth / 2, -3, 20);
        drawSmear(graphics, stadiumImage, screenWidth / 2 - stadiumImage.getWidth(), -3, stadiumImage.getWidth(), stadiumImage.getHeight(), 0, 0, 1);
        graphics.setClip(-translateX, -translateY, screenWidth + translateX, screenHeight + translateY);
        graphics.setColor(0);
        // Black bars close in from top and bottom, then open again at the end
        int barHeight;
        // With height 208, barHeight is 104 at frame 1 and 74 at frame 2, then is held at 14 from
        // frame 4. After frame 40 it is recomputed as 104 - (45 - hudAlpha) * 30, which gives 74
        // at frame 44 and 104 at frame 45.
        if((barHeight = screenHeight / 2 - (hudAlpha - 1) * 30) < 14)
            barHeight = 14;
        if(hudAlpha > 40)
            barHeight = screenHeight / 2 - (45 - hudAlpha) * 30;
        graphics.fillRoundRect(0, 0, screenWidth, barHeight, 0, 0);
        graphics.fillRoundRect(0, screenHeight - barHeight, screenWidth, barHeight, 0, 0);
        // From frame 13 three bands at fixed heights grow by 58 pixels per frame until frame 16,
        // stay full width, then shrink after frame 30 and reach zero at frame 34.
        if(hudAlpha >= 13) {
            int width = screenWidth;
            if(hudAlpha <= 16)
                width = (hudAlpha - 13) * (screenWidth / 3);
            if(hudAlpha > 30)
                width = (34 - hudAlpha) * (screenWidth / 3);
            graphics.fillRoundRect(0, 96, width, 4, 0, 0);
            graphics.fillRoundRect(screenWidth - width, 102, width, 26, 0, 0);
            graphics.fillRoundRect(0, 130, width, 4, 0, 0);
        }
        // cup.png is loaded at frame 9. Until frame 15 its y moves by screenHeight / 7 per frame;
        // it then rests at y = -1 until frame 30 and moves again afterward. Anchor 17 centres it
        // horizontally.
        if(hudAlpha >= 9) {
            if(cupImage == null)
                cupImage = loadImage(cupImage, "/cup.png");
            if(hudAlpha <= 15)
                graphics.drawImage(cupImage, screenWidth / 2, (20 + cupY - (screenHeight / 7) * (hudAlpha - 8)) + 6 - 28, 17);
            else
            if(hudAlpha > 30)
                graphics.drawImage(cupImage, screenWidth / 2, (20 - (screenHeight / 7) * (hudAlpha - 31)) + 6 - 28, 17);
            else
                graphics.drawImage(cupImage, screenWidth / 2, -1, 17);
        }
        // The two intro lines show during frames 25 to 31, and the logo slides in from the right
        // during frames 21 to 29.
        if(hudAlpha > 24 && hudAlpha < 32) {
            textRenderer.drawString(graphics, ImageLoader.fonts[2], introLine1, screenWidth / 2, 109, 17, 8);
            textRenderer.drawString(graphics, ImageLoader.fonts[2], introLine2, screenWidth / 2, 116, 17, 8);
        }
        if(hudAlpha > 20 && hudAlpha < 30) {
            if(logoImage2 == null)
                logoImage2 = loadImage(logoImage2, "/logo.png");
            graphics.drawImage(logoImage2, (screenWidth - (screenWidth / 5) * (hudAlpha - 20)) - 10, 97, 20);
        }
        // At frame 5, sound 2 is played and the thread pauses 500 ms.
        if(hudAlpha == 5) {
            SoundController sound = audioPlayer;
            int index = 2;
            SoundController copy = sound;
            sound.playSound(index);
            try {
                Thread.sleep(500L);
            }
            catch(Exception exception) { }
        }
        // After the call that draws frame 45, the counter resets and running is cleared.
        if(hudAlpha++ == 45) {
            hudAlpha = 0;
            running = false;
        }
        graphics.translate(translateX, translateY);
        graphics.setClip(-translateX, -translateY, screenWidth + translateX, screenHeight + translateY);
        // This checks the value after the increment, so the one-second pause follows the drawing
        // of frame 29.
        try {
            if(hudAlpha == 30)
                Thread.sleep(1000L);
        }
        catch(Exception exception1) { }
    }



    /**
     * Draws the power meter and the aim marker from cursorImage. The x argument is not read;
     * positions are fixed at x = 1.
     */
    private void drawBallCount(Graphics graphics, int x, int y) {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        // The meter only advances when batterIndex2 is 3 and hasPlayers is set. The old value is
        // compared, so the level runs 0 to 9 and returns to 0 on the call after reaching 9.
        if(batterIndex2 == 3 && hasPlayers) {
            if(menuScreen.meterLevel++ == 9)
                menuScreen.meterLevel = 0;
        }
        graphics.setClip(1, y, 37, 28);
        graphics.drawImage(cursorImage, 1, y, 20);
        // The fill is revealed upward from the bottom of the 28-pixel box, 3 pixels per level. At
        // level 4 the clip starts at y + 17 and is 11 pixels high; at level 0 its height is -1, so
        // nothing is filled.
        graphics.setClip(5, (y + 28) - (menuScreen.meterLevel * 3) + 1, 13, menuScreen.meterLevel * 3 - 1);
        graphics.drawImage(cursorImage, -33, y + 1, 20);
        graphics.setClip(1 + ballHudX[menuScreen.aimIndex + 2], y + ballHudY[menuScreen.aimIndex + 2], ballHudWidths[menuScreen.aimIndex + 2], ballHudHeights[menuScreen.aimIndex + 2]);
        graphics.drawImage(cursorImage, (1 + ballHudX[menuScreen.aimIndex + 2]) - ballHudOffset[menuScreen.aimIndex + 2], y + ballHudY[menuScreen.aimIndex + 2] - ballHudShift, 20);
        graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
    }

    /**
     * Draws the HUD: the team name and score at the top, and the overs, commentary row and title
     * bar at the bottom, or the batting guide panel when loaded is set.
     */
    private void drawScoreboard(Graphics graphics) {
        int translateX = graphics.getTranslateX();
        int translateY = graphics.getTranslateY();
        graphics.translate(-translateX, -translateY);
        graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
        // Past phase 4 both team messages are cleared, but commentary2 keeps the last message, so
        // the bottom row still shows it.
        if(menuScreen.phase > 4) {
            label = "";
            messageBottom = "";
        }
        // The meter only appears between deliveries and when hasPlayers is not set.
        if(!menuScreen.inPlay && !hasPlayers)
            drawBallCount(graphics, 1, 2);
        graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
        graphics.drawImage(menuIcon, getWidth() - 1, 2, 24);
        graphics.drawImage(liveImage, getWidth() - 22, 14, 24);
        graphics.drawImage(helpIcon, 3, screenHeight - 19, 36);
        int rowY = screenHeight - 17;
        // battingTeam decides whose name is shown and whether commentary2 is taken from label or
        // messageBottom.
        if(matchState.battingTeam == 1) {
            textRenderer.drawString(graphics, ImageLoader.fonts[1], cityNames[ballSelect], getWidth() - 43, 3, 20, 7);
            if(label != "")
                commentary2 = label;
        } else
        {
            textRenderer.drawString(graphics, ImageLoader.fonts[1], cityNames[awayIndex], getWidth() - 43, 3, 20, 7);
            if(messageBottom != "")
                commentary2 = messageBottom;
        }
        textRenderer.drawString(graphics, ImageLoader.fonts[1], new StringBuffer().append(matchState.runs).append("/").append(matchState.wickets).toString(), getWidth() - 20, 3, 20, 7);
        // The displayed target is one more than matchState.target, so a target of 150 shows "TAR -
        // 151".
        if(matchState.chasing)
            textRenderer.drawString(graphics, ImageLoader.fonts[1], new StringBuffer().append("TAR - ").append(matchState.target + 1).toString(), 95, getHeight() - 27, 20, 7);
        if(loaded) {
            // Batting guide panel; returns without restoring the original translation
            int guideTranslateX = graphics.getTranslateX();
            int guideTranslateY = graphics.getTranslateY();
            graphics.translate(-guideTranslateX, -guideTranslateY);
            graphics.setClip(-guideTranslateX, -guideTranslateY, screenWidth + guideTranslateX * 2, screenHeight + guideTranslateY * 2);
            graphics.setColor(7, 50, 51);
            int panelY = screenHeight - 50;
            graphics.fillRoundRect(0, panelY, screenWidth, 50, 0, 0);
            graphics.setColor(4, 72, 74);
            graphics.drawRoundRect(0, panelY + 9, screenWidth, 32, 0, 0);
            // With height 208 the guide image lands at x = 158 - 100 = 58, because its x is
            // derived from panelY.
            graphics.drawImage(bowlingGuideImage, panelY - 86 - 14, panelY - 9, 20);
            textRenderer.drawString(graphics, ImageLoader.fonts[1], "BATTING GUIDE", 96, panelY + 1 - 5, 20, 8);
            textRenderer.drawString(graphics, ImageLoader.fonts[1], shotHelpLines[guideIndex], 45, panelY + 23, 20, 7);
            // One arrow is shown while a later guide entry exists and the other while an earlier
            // one exists, so the two ends of the list show only one arrow.
            if(guideIndex < shotHelpLines.length - 1)
                drawSmear(graphics, arrowImage, screenWidth / 2 - arrowImage.getWidth() / 2, panelY + 33, arrowImage.getWidth(), arrowImage.getHeight(), 0, 0, 0);
            if(guideIndex > 0)
                graphics.drawImage(arrowImage, screenWidth / 2, panelY + 17, 17);
            drawGuideIcon(graphics, 20, screenHeight - 30);
            graphics.setClip(-guideTranslateX, -guideTranslateY, screenWidth + guideTranslateX * 2, screenHeight + guideTranslateY * 2);
            drawBlinkingTicker(graphics, "PRESS 5 TO CONTINUE");
            graphics.translate(guideTranslateX, guideTranslateY);
            graphics.setClip(-guideTranslateX, -guideTranslateY, screenWidth + guideTranslateX * 2, screenHeight + guideTranslateY * 2);
            return;
        }
        graphics.setColor(0x073233);
        graphics.fillRoundRect(0, rowY - 2, screenWidth, 12, 0, 0);
        if(commentary2 != null)
            drawMessage(graphics, commentary2, rowY + 1);
        // The background image is anchored bottom-right (anchor 40) and is drawn for every current
        // batsman except one named player.
        if(!matchState.playerNames[matchState.batsmanIndex].equals("S. TENDULKAR"))
            graphics.drawImage(background, screenWidth, screenHeight - 8, 40);
        graphics.setColor(0x073233);
        textRenderer.drawString(graphics, ImageLoader.fonts[1], "OVERS", 20, rowY - 10, 20, 7);
        // A completed over (balls == 6) is shown as the next whole over: overs 3 and balls 6
        // display as "4.0".
        if(menuScreen.balls == 6)
            textRenderer.drawString(graphics, ImageLoader.fonts[1], new StringBuffer().append(menuScreen.overs + 1).append(".0").toString(), 50, rowY - 10, 20, 7);
        else
            textRenderer.drawString(graphics, ImageLoader.fonts[1], new StringBuffer().append(menuScreen.overs).append(".").append(menuScreen.balls).toString(), 50, rowY - 10, 20, 7);
        // In modes 1, 4 and 5, and in phase 15, the soft keys read "Skip" unless animFrame3 is
        // exactly 1.
        if(menuScreen.mode == 1 || menuScreen.mode == 5 || menuScreen.mode == 4 || menuScreen.phase == 15) {
            if(animFrame3 != 1)
                drawTitleBar(graphics, "Skip", "");
            else
                drawTitleBar(graphics, "Menu", "Options");
        } else
        {
            drawTitleBar(graphics, "Menu", "Options");
        }
        graphics.translate(translateX, translateY);
        graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
    }

    /**
     * Loads the three team sprite sheets by prefix. The batting team's battingTeam value picks
     * which of ballSelect and awayIndex supplies "k" and "b", and the other index supplies "bt".
     */
    public final void loadImages() {
        if(imageLoader == null)
            imageLoader = new ImageLoader();
        if(matchState.battingTeam == 2) {
            // Each load fills images[0], so each result is copied into its field before the next
            // load overwrites it.
            imageLoader.load("k", ballSelect);
            ballShadowImage = imageLoader.images[0];
            imageLoader.load("b", ballSelect);
            bannerImage = imageLoader.images[0];
            imageLoader.load("bt", awayIndex);
            spriteSheet = imageLoader.images[0];
        } else
        {
            imageLoader.load("k", awayIndex);
            ballShadowImage = imageLoader.images[0];
            imageLoader.load("b", awayIndex);
            bannerImage = imageLoader.images[0];
            imageLoader.load("bt", ballSelect);
            spriteSheet = imageLoader.images[0];
        }
        imageLoader.clear();
        // Retry until all three sprite sheets have loaded
        if(spriteSheet == null || bannerImage == null || ballShadowImage == null)
            loadImages();
        // The loader is dropped after a load, and a new one is created on the next call.
        imageLoader = null;
        disposed = false;
    }

}
