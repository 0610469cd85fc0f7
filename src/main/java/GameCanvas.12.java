/*
 * Draws every screen of a cricket game on a MIDP canvas, picking the scene from the game.state
 * string and a few flags. paint first zeroes gameState's offsets, resets translation and clip, and
 * then branches. The over-ended summary scene comes first, then overlay mode, then the logo
 * animation, the sound prompt, the splash screen, the hall of fame, the menu, gameplay, stats and
 * the info screens. The logo branch moves forward one frame per paint call, so it only animates
 * while something keeps calling repaint. On its last frame it switches the state to "asksound".
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds the drawing state that paint reads and updates: screen size, sprite images, match objects,
 * and layout coordinates that the logo animation recomputes frame by frame.
 */
final class GameCanvas extends Canvas implements Runnable {

    /**
     * Logical screen size used for clips and for percentage layouts; some code paths use
     * getWidth()/getHeight() instead, and those can differ from these values.
     */
    int screenHeight = 300;
    int screenWidth = 240;
    String message;
    String statusText;
    private int tickCount;
    boolean isPaused;
    boolean paused;
    boolean exitRequested2;
    boolean paused2;
    SoundPlayer menuScreen;
    int menuIndex = 0;
    cricket game;
    /**
     * Used as the mirror axis for flipped player sprites, which are drawn at panelHeight - x -
     * frameOffset.
     */
    short panelHeight = 176;
    Thread gameThread;
    boolean loading = false;
    /**
     * The match scenes are translated by these margins, and their clips reach back by the same
     * amount so sprites can sit at negative coordinates.
     */
    int clipMarginX = 32;
    int clipMarginY = 25;
    private Image stumpsImage;
    private Image umpireImage;
    private Image groundImage;
    private Image ballImage;
    private Image groundFlipImage;
    private Image batImage;
    private Image playerImage;
    private Image logoSheet;
    private Image soundPanelImage;
    private Image soundIconImage;
    private Image splashPlayerImage;
    private Image splashTitleImage;
    private Image splashCornerImage;
    private Image splashBallImage;
    private Image arrowImage;
    private Image arrowDownImage;
    private Image cricketImage;
    private Image bottomBarImage;
    private Image scoreBarImage;
    private Image wicketImage;
    private Image scoreIconImage;
    private Image scoreBadgeImage;
    PitchAi ball;
    CricketBall gameState;
    ShotController fielder;
    CricketMatch matchState;
    /**
     * Umpire position within the translated match scene.
     */
    private short umpireX = 82;
    private short umpireY = 136;
    private Image splashBottomImage;
    private Image splashBackground;
    short animationStep;
    private short batterFrameA;
    private short shadowIndex;
    boolean replayMode;
    private short[] batOrder;
    byte currentScreen;
    private String[] labels;
    String[] teamCodes;
    short batterNameIndex2;
    short alternateItem;
    private int logoFrame;
    private TextRenderer textRenderer;
    private boolean needsRefresh;
    private Image fielderImage;
    private Image bowlerImage;
    private Image bowlerFlipImage;
    private Image batsmanImage;
    private Image batsmanFlipImage;
    boolean overlayMode;
    private boolean canvasShown;
    /**
     * Logo sprite rectangles in logoSheet, indexed as [0] source x, [1] source y, [2] width, [3]
     * height; fieldRects and batterBounds hold one such rectangle per animation step.
     */
    private int[] ballRectX;
    private int[] ballRectY;
    private int[] ballBounds;
    private int[] ballRectH;
    private int[][] fieldRects;
    private int[][] batterBounds;
    private int pitchX;
    private int pitchY;
    private int targetX;
    private int targetY;
    private int bowlerX;
    private int bowlerY;
    private int stumpsX;
    private int ballX;
    private int ballY;
    private int ballTargetX;
    private int ballTargetY;
    private int groundLineY;
    private int titleY;
    private int lineStep;
    /**
     * Static so it survives between paints; it is loaded at logo frame 50 and dropped when the
     * logo ends.
     */
    private static Image logoImage;
    private int blinkCounter;
    private int splashPlayerY;
    private int splashTitleX;
    private int splashTitleY;
    private int splashBallX;
    private int splashBallY;

    public final void paint(Graphics graphics) {
        // The cricket image is loaded lazily, and only outside the intro screens; a failed load is
        // ignored and leaves it null, so the next paint tries again.
        if (game.state != "canvas" && game.state != "logo" && game.state != "asksound" && game.state != "splash") {
            try {
                if (cricketImage == null) {
                    cricketImage = Image.createImage("/cricket_09.png");
                }
            } catch (Exception e) {
            }
        }
        // Every paint logs currentScreen and asks the VM to collect garbage before drawing.
        System.out.println(new StringBuffer().append(" HI ").append(currentScreen).toString());
        Runtime.getRuntime().gc();
        // the offsets are cleared while painting and restored afterwards
        short savedOffsetX = gameState.offsetX;
        short savedOffsetY = gameState.offsetY;
        gameState.offsetX = 0;
        gameState.offsetY = 0;
        try {
            // Resets any translation left on the Graphics so every branch starts from the screen
            // origin.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            // When a refresh is pending, showNotify is run and another paint is queued before this
            // one continues.
            if (needsRefresh) {
                showNotify();
                repaint();
            }
            // The clip starts at minus the margins so that, after a later translate by the
            // margins, the whole screen is still drawable.
            graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
            if (gameState.overEnded) {
                // end of over / innings / match screen
                ball.setState(86);
                fielder.reset();
                gameState.phase = 0;
                gameState.active = false;
                animationStep = 2;
                // The ground image and its mirrored copy are built once; transform 2 is
                // Sprite.TRANS_MIRROR.
                if (groundImage == null) {
                    groundImage = loadImage(groundImage, "/ground.png");
                }
                if (groundFlipImage == null && groundImage != null) {
                    groundFlipImage = Image.createImage(groundImage, 0, 0, groundImage.getWidth(), groundImage.getHeight(), 2);
                }
                graphics.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX, screenHeight + clipMarginY);
                if (groundImage != null && groundFlipImage != null) {
                    // The original is drawn at x = its width and the mirror at 0, so the
                    // background is symmetric and twice the image width.
                    graphics.drawImage(groundImage, groundImage.getWidth(), 0, 20);
                    graphics.drawImage(groundFlipImage, 0, 0, 20);
                }
                graphics.drawImage(scoreBarImage, 0, 0, 20);
                // Anchor 24 is TOP|RIGHT, so these two icons hang from the right edge of the
                // screen.
                graphics.drawImage(scoreIconImage, getWidth() - 3, 2, 24);
                graphics.drawImage(scoreBadgeImage, getWidth() - 25, 18, 24);
                // Team code shown: batterNameIndex2 in the first innings, alternateItem otherwise.
                if (matchState.innings == 1) {
                    textRenderer.drawString(graphics, Fonts.styles[1], teamCodes[batterNameIndex2], getWidth() - 65, 6, 20, 10);
                } else {
                    textRenderer.drawString(graphics, Fonts.styles[1], teamCodes[alternateItem], getWidth() - 65, 6, 20, 10);
                }
                textRenderer.drawString(graphics, Fonts.styles[1],
                        new StringBuffer().append(matchState.teamRuns).append("/").append(matchState.maxOvers).toString(),
                        getWidth() - 35, 6, 20, 10);
                // The target is shown only when overCount is 1; for example maidens 120 prints
                // "TARGET - 121".
                if (matchState.overCount == 1) {
                    textRenderer.drawString(graphics, Fonts.styles[1],
                            new StringBuffer().append("TARGET - ").append(matchState.maidens + 1).toString(), 36, 6, 20, 10);
                }
                // Scene coordinates from here on are relative to the inset origin; this translate
                // is undone further down, just before the popup.
                graphics.translate(clipMarginX, clipMarginY);
                graphics.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX, screenHeight + clipMarginY);
                graphics.drawImage(fielderImage, fielder.x, fielder.y, 20);
                graphics.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX, screenHeight + clipMarginY);
                graphics.drawImage(stumpsImage, 81, 30, 20);
                // The umpire is built from clipped pieces: an 11x91 left strip, then its mirror at
                // umpireX+11 to make a 22-wide symmetric body. Then a 22x31 patch at (umpireX-6,
                // umpireY+15) is drawn with the image shifted by 28,11 so that source pixel
                // (28,11) lands at the clip origin.
                graphics.setClip(umpireX, umpireY, 11, 91);
                graphics.drawImage(umpireImage, umpireX, umpireY, 20);
                drawMirrored(graphics, umpireImage, umpireX + 11, umpireY, 11, 91, 0, 0, 1);
                graphics.setClip(umpireX - 6, umpireY + 15, 22, 31);
                graphics.drawImage(umpireImage, umpireX - 6 - 28, umpireY + 15 - 11, 20);
                drawMirrored(graphics, umpireImage, umpireX + 6, umpireY + 15, 22, 31, 28, 11, 1);
                // Bowler is drawn unflipped when bowlerSide and batsmanSide are 1 and 2 in either
                // order; otherwise mirrored. For example bowlerX 50 with frame offset 10 gives x =
                // 176 - 50 - 10 = 116.
                if (matchState.bowlerSide == 2 && matchState.batsmanSide == 1
                        || matchState.bowlerSide == 1 && matchState.batsmanSide == 2) {
                    graphics.drawImage(bowlerImage, ball.bowlerX, ball.bowlerY, 20);
                    // Only this branch widens the clip again before the batsman is drawn.
                    graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                } else {
                    graphics.drawImage(bowlerFlipImage, panelHeight - ball.bowlerX - ball.frameOffsets[shadowIndex], ball.bowlerY, 20);
                }
                // Batsman is drawn unflipped when batsmanHand is 2; otherwise he is mirrored about
                // panelHeight using frame offset batterFrameA.
                if (matchState.batsmanHand == 2) {
                    graphics.drawImage(batsmanImage, ball.batsmanX, ball.batsmanY, 20);
                } else {
                    graphics.drawImage(batsmanFlipImage, panelHeight - ball.batsmanX - ball.frameOffsets[batterFrameA], ball.batsmanY, 20);
                }
                // The umpire is drawn a second time after the players so that it overlaps them.
                graphics.setClip(umpireX, umpireY, 11, 91);
                graphics.drawImage(umpireImage, umpireX, umpireY, 20);
                drawMirrored(graphics, umpireImage, umpireX + 11, umpireY, 11, 91, 0, 0, 1);
                graphics.setClip(umpireX - 6, umpireY + 15, 22, 31);
                graphics.drawImage(umpireImage, umpireX - 6 - 28, umpireY + 15 - 11, 20);
                drawMirrored(graphics, umpireImage, umpireX + 6, umpireY + 15, 22, 31, 28, 11, 1);
                graphics.translate(-clipMarginX, -clipMarginY);
                graphics.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX, screenHeight + clipMarginY);
                // Popup priority is innings over, then match over, then end of over.
                if (matchState.inningsOver) {
                    drawPopup(graphics, "INNINGS OVER", false, false);
                } else if (matchState.matchOver) {
                    drawPopup(graphics, "MATCH OVER", false, false);
                } else {
                    drawPopup(graphics, "END OF OVER", false, false);
                }
                drawScoreboard(graphics);
                // Anchor 36 is BOTTOM|LEFT, so the bar sits with its bottom on screenHeight.
                graphics.drawImage(bottomBarImage, 0, screenHeight, 36);
                drawSoftKeys(graphics, "Skip", "");
                return;
            }
            // Checked after overEnded, so the over-end scene takes priority over the overlay.
            if (overlayMode) {
                paintOverlay(graphics);
                return;
            }
            if (game.state == "logo") {
                // animated intro logo, built up piece by piece from the sprite sheet
                graphics.setColor(0);
                // With zero arc radii this is a plain black fill.
                graphics.fillRoundRect(0, 0, getWidth(), getHeight(), 0, 0);
                logoSheet.getHeight();
                // Frames 2 to 49 run the build-up, with step 0 to 47. Each case sets positions
                // before the drawing below, in the same frame.
                if (logoFrame >= 2 && logoFrame < 50) {
                    int step = logoFrame - 2;
                    switch (step) {
                        case 5:
                            targetX = screenWidth - ballRectH[2];
                            targetY = groundLineY - fieldRects[step - 5][3] + fieldRects[step - 5][3] / 3;
                            break;
                        case 6:
                            targetX = screenWidth / 2;
                            targetY = pitchY + fieldRects[step - 5][3] / 2;
                            break;
                        case 7:
                            targetX = pitchX + fieldRects[step - 5][3];
                            targetY = pitchY + fieldRects[step - 5][3] * 70 / 100;
                            // The shift binds looser than the subtraction, so this is (step-6)*4
                            // percent; step 7 gives 240*4/100 = 9, step 8 gives 19 and step 9
                            // gives 28.
                            pitchX = screenWidth * (step - 6 << 2) / 100;
                            break;
                        case 8:
                            targetX = screenWidth * 63 / 100;
                            targetY = screenHeight * 37 / 100;
                            pitchX = screenWidth * (step - 6 << 2) / 100;
                            break;
                        case 9:
                            targetX = screenWidth * 85 / 100;
                            targetY = screenHeight * 12 / 100;
                            pitchX = screenWidth * (step - 6 << 2) / 100;
                            break;
                        case 11:
                            bowlerX = screenWidth * 95 / 100;
                            // 300*2/100 = 6 pixels from the top.
                            bowlerY = (screenHeight << 1) / 100;
                            break;
                        case 12:
                            bowlerX = screenWidth * 68 / 100;
                            bowlerY = screenHeight * 26 / 100;
                            break;
                        case 13:
                            bowlerX = screenWidth * 45 / 100;
                            bowlerY = screenHeight * 43 / 100;
                            break;
                        case 14:
                            // Frame 3 is placed so that its right edge is the screen centre; the
                            // mirrored copy drawn at step 14 fills the right half.
                            bowlerX = screenWidth / 2 - batterBounds[3][2];
                            bowlerY = screenHeight / 2 - batterBounds[3][3] / 2;
                            break;
                        case 15:
                            bowlerX = screenWidth / 2 - batterBounds[3][2];
                            bowlerY = screenHeight / 2 - batterBounds[3][3] / 2;
                            stumpsX = screenWidth / 2 - ballRectX[2] / 2;
                            break;
                        case 16:
                            bowlerX = 151;
                            bowlerY = screenHeight / 2 - batterBounds[5][3] / 2;
                            stumpsX = screenWidth * 11 / 100;
                            break;
                        case 17:
                            // The title graphic is shifted 7 percent left of centre, and the
                            // figure is placed just after it plus a 4 percent gap.
                            stumpsX = screenWidth / 2 - ballRectX[2] / 2 - screenWidth * 7 / 100;
                            bowlerX = stumpsX + ballRectX[2] + (screenWidth << 2) / 100;
                            bowlerY = screenHeight / 2 - batterBounds[6][3] / 2;
                            break;
                        case 18:
                            // The ball slides left over steps 18 to 20 (235, 225, 204 at width
                            // 240), then stops beside the figure at step 21.
                            ballTargetX = screenWidth * 98 / 100;
                            break;
                        case 19:
                            ballTargetX = screenWidth * 94 / 100;
                            break;
                        case 20:
                            ballTargetX = screenWidth * 85 / 100;
                            break;
                        case 21:
                            ballTargetX = bowlerX + batterBounds[1][2] - ballBounds[2];
                            break;
                        default:
                            break;
                    }
                    // A grey ground line grows from the left over steps 2 to 10; its width is
                    // screenWidth*step*lineStep/100. lineStep grows by 5 on steps 2 to 4 and then
                    // stays fixed.
                    if (step >= 2 && step < 11) {
                        graphics.setClip(0, groundLineY, screenWidth * (step * lineStep) / 100, 1);
                        graphics.setColor(102, 102, 102);
                        graphics.fillRect(0, groundLineY, screenWidth * (step * lineStep) / 100, 1);
                        if (step <= 4) {
                            lineStep += 5;
                        }
                    }
                    // Steps 5 to 9 draw fieldRects[0..4] with the bottom resting on groundLineY,
                    // plus the ballRectH piece at the target position.
                    if (step >= 5 && step < 10) {
                        pitchY = groundLineY - fieldRects[step - 5][3];
                        graphics.setClip(pitchX, pitchY, fieldRects[step - 5][2], fieldRects[step - 5][3]);
                        graphics.drawImage(logoSheet, pitchX - fieldRects[step - 5][0], pitchY - fieldRects[step - 5][1], 20);
                        graphics.setClip(targetX, targetY, ballRectH[2], ballRectH[3]);
                        graphics.drawImage(logoSheet, targetX - ballRectH[0], targetY - ballRectH[1], 20);
                    } else if (step >= 11 && step <= 14) {
                        graphics.setClip(bowlerX, bowlerY, batterBounds[step - 11][2], batterBounds[step - 11][3]);
                        graphics.drawImage(logoSheet, bowlerX - batterBounds[step - 11][0], bowlerY - batterBounds[step - 11][1], 20);
                        if (step == 14) {
                            drawMirrored(graphics, logoSheet, bowlerX + batterBounds[3][2], bowlerY, batterBounds[3][2], batterBounds[3][3],
                                    batterBounds[3][0], batterBounds[3][1], 1);
                        }
                    } else if (step >= 15) {
                        graphics.setClip(stumpsX, titleY, ballRectX[2], ballRectX[3]);
                        graphics.drawImage(logoSheet, stumpsX, titleY, 20);
                        if (step < 18) {
                            graphics.setClip(bowlerX, bowlerY, batterBounds[step - 11][2], batterBounds[step - 11][3]);
                            graphics.drawImage(logoSheet, bowlerX - batterBounds[step - 11][0], bowlerY - batterBounds[step - 11][1], 20);
                        } else {
                            graphics.setClip(bowlerX, bowlerY, batterBounds[6][2], batterBounds[6][3]);
                            graphics.drawImage(logoSheet, bowlerX - batterBounds[6][0], bowlerY - batterBounds[6][1], 20);
                        }
                        if (step == 15) {
                            drawMirrored(graphics, logoSheet, bowlerX + batterBounds[3][2], bowlerY, batterBounds[3][2], batterBounds[3][3],
                                    batterBounds[3][0], batterBounds[3][1], 1);
                        }
                    }
                    // From step 18 on, a bat piece sits beside the figure just above the title,
                    // and the moving ball is vertically centred on the title's bottom edge.
                    if (step >= 18) {
                        ballX = bowlerX + batterBounds[1][2] - ballRectY[2];
                        ballY = titleY - 10;
                        ballTargetY = titleY + ballRectX[3] - ballBounds[3] / 2;
                        graphics.setClip(ballX, ballY, ballRectY[2], ballRectY[3]);
                        graphics.drawImage(logoSheet, ballX - ballRectY[0], ballY - ballRectY[1], 20);
                        graphics.setClip(ballTargetX, ballTargetY, ballBounds[2], ballBounds[3]);
                        graphics.drawImage(logoSheet, ballTargetX - ballBounds[0], ballTargetY - ballBounds[1], 20);
                    }
                } else if (logoFrame >= 50) {
                    if (logoImage == null) {
                        try {
                            logoImage = Image.createImage("/clogo.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                    graphics.setColor(255, 255, 255);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    graphics.drawImage(logoImage, screenWidth - logoImage.getWidth() >> 1, screenHeight - logoImage.getHeight() >> 1, 20);
                }
                // One paint advances one frame. At 80 the state moves to the sound prompt, the
                // next screen is prepared and redrawn, and the logo image is released.
                logoFrame++;
                if (logoFrame >= 80) {
                    game.state = "asksound";
                    prepareNextScreen();
                    repaint();
                    logoImage = null;
                }
            } else if (game.state == "asksound") {
                if (!loading) {
                    loading = true;
                }
                graphics.setClip(0, 0, screenWidth, screenHeight);
                graphics.setColor(336419);
                graphics.fillRoundRect(0, 0, screenWidth, screenHeight, 0, 0);
                String question = "Do you want to activate".toUpperCase();
                // Subtraction binds before the shift, so the panel is vertically centred:
                // (screenHeight - h) / 2.
                int panelY = screenHeight - soundPanelImage.getHeight() >> 1;
                graphics.drawImage(soundIconImage, 0, screenHeight - soundIconImage.getHeight() >> 1, 20);
                // Anchor 24 aligns the panel to the right edge of the screen at the top of panelY.
                graphics.drawImage(soundPanelImage, screenWidth, panelY - 1, 24);
                textRenderer.drawString(graphics, Fonts.styles[1], question, screenWidth - soundPanelImage.getWidth(), panelY + 8, 24, 10);
                String noLabel = "NO";
                String yesLabel = "YES";
                // YES is anchored bottom-left (36) and NO bottom-right (40), 7 pixels in from each
                // side.
                textRenderer.drawString(graphics, Fonts.styles[1], yesLabel, 7, screenHeight - 6, 36, 11);
                textRenderer.drawString(graphics, Fonts.styles[1], noLabel, screenWidth - 7, screenHeight - 6, 40, 11);
            } else if (game.state == "splash") {
                if (!loading) {
                    loading = true;
                }
                graphics.drawImage(splashBackground, 0, 0, 20);
                graphics.drawImage(splashTitleImage, splashTitleX, splashTitleY, 20);
                graphics.drawImage(splashPlayerImage, 0, splashPlayerY, 20);
                graphics.drawImage(splashBallImage, splashBallX, splashBallY, 20);
                graphics.drawImage(splashCornerImage, screenWidth, screenHeight, 40);
                int keyY = 269;
                // blink cycles 0 to 9 and drives both the key outline and the raised "5".
                short blink = (short) (blinkCounter % 10);
                // Each text is drawn twice, one pixel apart, for a bold look.
                textRenderer.drawString(graphics, Fonts.styles[0], "PRESS ", 39, 269, 20, 10);
                textRenderer.drawString(graphics, Fonts.styles[0], "PRESS ", 40, 269, 20, 10);
                graphics.setColor(255, 0, 0);
                // blinking key outline under the "5"
                if (blink <= 6) {
                    // For blink 0 to 6 only an underline as wide as "5" is drawn; for 7 to 9
                    // corner ticks and a line one pixel higher form a key outline.
                    graphics.fillRect(39 + textRenderer.stringWidth("PRESS ") - 2, 277, textRenderer.stringWidth("5") + 2, 1);
                } else {
                    graphics.fillRect(39 + textRenderer.stringWidth("PRESS ") - 2, 277, 2, 1);
                    graphics.fillRect(39 + textRenderer.stringWidth("PRESS 5"), 277, 2, 1);
                    graphics.fillRect(39 + textRenderer.stringWidth("PRESS "), 276, textRenderer.stringWidth("5") - 1, 1);
                }
                // For blink 8 and 9 the "5" rises to y 264, which looks like a key press.
                if (blink > 7) {
                    keyY = 264;
                } else if (blink > 9) {
                    keyY = 265;
                }
                // The seven spaces push the "5" to start after "PRESS " in the same font.
                textRenderer.drawString(graphics, Fonts.styles[0], "       5", 39, keyY, 20, 10);
                textRenderer.drawString(graphics, Fonts.styles[0], "       5", 40, keyY, 20, 10);
                graphics.drawImage(splashBottomImage, 0, screenHeight - splashBottomImage.getHeight(), 20);
            } else if (game.state != "about" && game.state != "instruction") {
                // The hall of fame screen is layered rounded panels: a grey frame, dark header and
                // footer bands, and a darker list area.
                if (game.state == "scores") {
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                    drawBackground(graphics);
                    graphics.setColor(70, 69, 69);
                    graphics.fillRoundRect(9, 39, 225, 243, 10, 10);
                    graphics.setColor(53, 53, 53);
                    graphics.fillRoundRect(15, 44, 214, 38, 0, 0);
                    graphics.fillRoundRect(15, 246, 214, 31, 0, 0);
                    graphics.setColor(22, 22, 22);
                    graphics.fillRoundRect(15, 85, 214, 159, 0, 0);
                    paintTitle(graphics);
                    drawHeader(graphics, "HALL OF FAME");
                    textRenderer.drawString(graphics, Fonts.styles[1], "HIGHEST INDIVIDUAL SCORE", 24, 100, 20, 10);
                    textRenderer.drawString(graphics, Fonts.styles[1], "BEST INNINGS BOWLING", 24, 145, 20, 10);
                    textRenderer.drawString(graphics, Fonts.styles[1], "HIGHEST TOTAL", 24, 190, 20, 10);
                    // Each record line is shown only when its name is set and its value is
                    // non-zero.
                    if (game.selectPalette.batsmanName != null && game.selectPalette.runs != 0) {
                        textRenderer.drawString(graphics, Fonts.styles[1],
                                new StringBuffer().append(game.selectPalette.batsmanName).append("   : ").append(game.selectPalette.runs)
                                .toString(), 24, 120, 20, 10);
                    }
                    if (game.selectPalette.bowlerName != null && game.selectPalette.wickets != 0) {
                        textRenderer.drawString(graphics, Fonts.styles[1],
                                new StringBuffer().append(game.selectPalette.bowlerName).append("   : ").append(game.selectPalette.wickets)
                                .append("/").append(game.selectPalette.overs).toString(), 24, 165, 20, 10);
                    }
                    // Only the larger of balls and total is shown as the highest total, with its
                    // own label; a tie shows summary/total.
                    if (game.selectPalette.balls > game.selectPalette.total) {
                        if (game.selectPalette.extrasText != null && game.selectPalette.balls != 0) {
                            textRenderer.drawString(graphics, Fonts.styles[1],
                                    new StringBuffer().append(game.selectPalette.extrasText).append("   : ").append(game.selectPalette.balls)
                                    .toString(), 24, 215, 20, 10);
                        }
                    } else if (game.selectPalette.summary != null && game.selectPalette.total != 0) {
                        textRenderer.drawString(graphics, Fonts.styles[1],
                                new StringBuffer().append(game.selectPalette.summary).append("   : ").append(game.selectPalette.total)
                                .toString(), 24, 215, 20, 10);
                    }
                    drawMessages(graphics, "", "BACK");
                } else if (game.state == "menu") {
                    paintMenu(graphics);
                } else if (game.state == "canvas") {
                    // Gameplay uses the same margin translate as the over-end scene and undoes it
                    // right after drawing.
                    graphics.translate(clipMarginX, clipMarginY);
                    graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                    paintGame(graphics);
                    graphics.translate(-clipMarginX, -clipMarginY);
                    // canvasShown becomes true only on an unpaused gameplay paint, and any other
                    // state clears it.
                    if (!paused) {
                        canvasShown = true;
                    }
                } else if (game.state == "stats") {
                    paintStats(graphics);
                }
            } else {
                paintInfoScreen(graphics);
            }
            if (game.state != "canvas") {
                canvasShown = false;
            }
            System.gc();
        } catch (Exception e) {
        }
        // Translation is reset so the next paint starts clean, then the saved camera offsets are
        // put back.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        gameState.offsetX = savedOffsetX;
        gameState.offsetY = savedOffsetY;
    }
}
