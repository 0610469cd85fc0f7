/*
 * Draws one frame of a cricket match onto a MIDP Canvas, working from shared state objects (ball,
 * gameState, fielder, matchState) that other parts of the program update between repaints.
 * drawField picks one of several screens. One is a full-screen intro or guide, which returns at
 * once. Another is a stadium view while the ball is in flight. Another is a zoomed scene for
 * states 10 to 13. The default is the field view, with ground, fielder, stumps, batter, bowler,
 * ball shadow and umpire, then HUD panels and messages. Images are loaded on first use and kept in
 * fields; a few are set to null in the stadium path so they are rebuilt later. Painting also
 * changes state: it sets and clears hasFocus, advances flashFrame and messageX, and can clear
 * matchState.isDeclared or set matchState.wicketFell. How often it is called therefore affects
 * timing.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen game canvas that also implements Runnable. Its fields hold screen geometry, images
 * cached after their first load, and UI flags that drawField reads and other methods of the class
 * set.
 */
final class GameCanvas extends Canvas implements Runnable {
    /**
     * Default layout size. The HUD panel top, banner centres, ticker wrap point and the final clip
     * are all computed from these two values, not from getWidth/getHeight.
     */
    int screenHeight = 300;
    int screenWidth = 240;
    String statusText;
    String message;
    /**
     * Starts empty and is overwritten with playerName each frame that the milestone branch shows
     * the served-ball message.
     */
    String commentary = "";
    private int touchX;
    private int touchY;
    boolean isPaused;
    boolean interlude;
    boolean exitRequested2;
    boolean menuOpen;
    boolean paused;
    boolean paused2;
    int pendingIndex = 0;
    cricket game;
    boolean clearRequested = false;
    /**
     * Used as the mirroring width for right-to-left drawing. A sprite of width w at logical x is
     * drawn at panelHeight - x - w. For example, with 176, x 60 and w 20 it lands at 96.
     */
    short panelHeight = 176;
    boolean loading = false;
    private Font font2 = Font.getFont(0, 2, 0);
    boolean running2 = true;
    private int scrollOffset = -528;
    /**
     * How far drawing may reach left of and above the origin. The ground halves and most clip
     * rectangles start at (-clipMarginX, -clipMarginY) so sprites can overhang the screen edge.
     */
    int clipMarginX = 32;
    int clipMarginY = 25;
    private Image ballImage3;
    private Image newBallImage;
    private Image stumpsImage;
    private Image stumpsOutImage;
    private Image umpireImage;
    private Image cupImage;
    private Image pitchImage;
    private Image groundImage;
    private Image ballImage4;
    private Image batImage2;
    private Image logoImage;
    private Image pitchImage2;
    private Image crowdImage;
    private Image cachedMeterImage;
    private Image bowlingMeterImage;
    private Image wicketImage;
    private Image bowlImage;
    private Image bannerImage;
    private Image arrowImage;
    private Image borderImage;
    private Image arrowUp;
    private Image arrowImage2;
    private Image arrowDown;
    private Image arrowDownSelected;
    private Image balloonFrame;
    private Image ballShadow;
    private Image bottomBarImage;
    private Image balloonImage;
    private Image crackersImage;
    private Image overlayImage;
    private Image overImage;
    private Image bannerImage2;
    private Image sixBanner;
    private Image fourImage;
    /**
     * Counter for the banner blink. Each banner frame that is drawn adds one, and the value wraps
     * to 0 once it passes 4, so the stored value stays between 0 and 4.
     */
    private int flashFrame;
    Ball ball;
    GameState gameState;
    Fielder fielder;
    MatchState matchState;
    /**
     * Screen position of the umpire's body. Every umpire clip window and source offset in
     * drawField is expressed relative to this point.
     */
    private short umpireX = 82;
    private short umpireY = 136;
    boolean fireHeld = false;
    private short minValue = 34;
    short ballRadius = 16;
    boolean batterHidden;
    boolean blinkHidden;
    boolean finished;
    short batOffset = 16;
    short bowOffset = 38;
    boolean blinkOn;
    boolean inputEnabled;
    /**
     * Set during painting by the bowler states and the umpire branch, then consumed at the end of
     * the same frame to draw the "PRESS 5" banner, and cleared there.
     */
    private boolean hasFocus;
    private Image cachedImage;
    /**
     * Indexes batImages, batterOffsetX, batOrder and ball.attributeTableC together when the batter
     * is idle, so all four arrays need an entry at this index.
     */
    short animationStep;
    private short batterFrameA;
    private short batterFrameB;
    private short shadowIndex;
    boolean replayMode;
    /**
     * Per-frame offsets for the idle batter. X is subtracted when drawing left to right and added
     * when mirrored, and Y is always subtracted.
     */
    private short[] batterOffsetX;
    private short[] batOrder;
    boolean exitConfirm;
    public int cameraMode;
    int bowlerIndex;
    private String[] playerNames;
    int ballRuns;
    short playerIndex;
    String[] teamNames;
    short batterNameIndex2;
    short alternateItem;
    private short[] bowlerIndices;
    boolean hideHud;
    Image[] batImages;
    Image[] ballFrames;
    Image[] fielderImages;
    private TextRenderer textRenderer;
    boolean ballServed;
    String playerName;
    int gamePhase;
    private Image ballImage;
    private Image rightShadow;
    /**
     * Left edge and width of the scrolling hat-trick ticker. messageX moves 5 pixels left per
     * frame and wraps to screenWidth once the text is wholly off the left edge.
     */
    int messageX;
    int messageWidth;
    int overlaySlide;
    private boolean exitRequested;
    int creditsIndex;
    boolean backOnly;
    /**
     * Once set by a retirement or fallen wicket it is never cleared in drawField. From then on,
     * any later hasToss is turned into wicketFell.
     */
    private boolean hatTrickPending;
    /**
     * Colour for the ball trail in the delivery states 4, 5 and 7.
     */
    private int colorAccent;
    boolean cameraLocked;
    boolean replayShown;

    /**
     * Paints the whole frame for the current state. The body is wrapped in a catch-all, so any
     * runtime exception ends the frame early, leaving whatever was already drawn. Lazy loads,
     * array indexing and the run-rate divisions can all cause this.
     */
    private void drawField(Graphics graphics) {
        try {
            // Runs before any early return, so the hat-trick flags are updated even on intro and
            // guide frames.
            if (matchState.isRetired || matchState.wicketFell) {
                hatTrickPending = true;
            }
            if (matchState.hasToss && hatTrickPending) {
                matchState.hasToss = false;
                matchState.wicketFell = true;
            }
            // Reset on every frame, including the ones that return early just below.
            backOnly = true;
            overlaySlide = 0;
            exitRequested = false;
            // The intro and the batting guide take over the whole screen and return at once. The
            // scoreboard, banners and the final clip at the end are skipped on these frames.
            if (paused2) {
                paintStadiumIntro(graphics);
                return;
            }
            if (isPaused) {
                paintBattingGuide(graphics);
                return;
            }
            exitRequested2 = false;
            // Stadium view while the ball travels in its second half, except in state 9. This path
            // always ends with the scoreboard and returns, so nothing of the field view is drawn.
            if (gameState.inFlight && ball.secondHalf && gameState.state != 9) {
                drawStadium(graphics);
                drawMarkers(game.miscHelper, graphics);
                bowlingMeterImage = null;
                cachedMeterImage = null;
                batImage2 = null;
                // Poses 5 and 4 show a boundary banner. Crackers are drawn only while the camera
                // is not locked.
                if (gameState.umpirePose == 5 || gameState.umpirePose == 4) {
                    if (!cameraLocked) {
                        drawCrackers(graphics);
                    }
                    if (gameState.umpirePose == 5) {
                        // x is half the canvas width minus half the image width, drawn with anchor
                        // 17 (TOP|HCENTER). y is a sixth of screenHeight minus a third of the
                        // image height, which with 300 is 50 minus a third of the banner height.
                        graphics.drawImage(fourImage, getWidth() / 2 - fourImage.getWidth() / 2, screenHeight / 6 - fourImage.getHeight() / 3, 17);
                    } else if (gameState.umpirePose == 4) {
                        graphics.drawImage(sixBanner, getWidth() / 2 - sixBanner.getWidth() / 2, screenHeight / 6 - sixBanner.getHeight() / 3, 17);
                    }
                    selectSprites();
                    drawIntro(graphics, "", true, true);
                }
                // A pose-1 frame or a shown replay plays the transition. The duck graphic is added
                // only when showFour is set and the camera is locked.
                if (gameState.umpirePose == 1 || replayShown) {
                    selectSprites();
                    drawIntro(graphics, "", true, true);
                    drawTransition(graphics);
                    if (gameState.showFour && cameraLocked) {
                        drawDuck(graphics);
                    }
                }
                drawScoreboard2(graphics);
                return;
            }
            // The cached image is kept only while the ball is in flight.
            if (!gameState.inFlight) {
                cachedImage = null;
            }
            // States 10 to 13 go to the scene branch further down. Every other state, including 7,
            // is drawn here as the field view.
            if (gameState.state != 10 && gameState.state != 11 && gameState.state != 12 && gameState.state != 13) {
                if (groundImage == null) {
                    groundImage = loadImage(groundImage, "/ground.png");
                }
                // mirrored copy of the ground for the other half of the field
                if (batImage2 == null) {
                    batImage2 = Image.createImage(groundImage, 0, 0, groundImage.getWidth(), groundImage.getHeight(), 2);
                }
                // The clip begins clipMarginX by clipMarginY above and left of the origin, so the
                // two ground halves can start off-screen.
                graphics.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX, screenHeight + clipMarginY);
                // The original half is drawn starting at its own width minus the margin, and the
                // mirrored copy at -clipMarginX. With a margin of 32 and a ground w pixels wide,
                // the halves meet at x = w - 32.
                graphics.drawImage(groundImage, groundImage.getWidth() - clipMarginX, -clipMarginY, 20);
                graphics.drawImage(batImage2, -clipMarginX, -clipMarginY, 20);
                // With the default margins the overlay lands at (-33, -25).
                graphics.drawImage(overlayImage, clipMarginX - 65, clipMarginY - 50, 20);
                // The button counter is shown only in the first innings, and only while the HUD is
                // not hidden.
                if (matchState.innings == 1) {
                    if (!gameState.hidden) {
                        drawButtonCounter(graphics);
                    }
                }
                // Picks the fielder frame by moveMode. Modes 0 and 1 use fielder.bounces as the
                // frame index. Mode 8 uses frames[cursor], or frame 0 when cursor is negative.
                // Mode 9 does the same with frame 2 as its fallback. Any other mode draws no
                // fielder.
                if (fielder.active) {
                    if (fielder.moveMode != 1 && fielder.moveMode != 0) {
                        if (fielder.moveMode == 8) {
                            if (fielder.cursor < 0) {
                                drawFrame(graphics, fielderImages[0], fielder.basePos, fielder.step, 0);
                                // After each fielder frame the full margin clip is set again, so
                                // later sprites are not limited to whatever clip was left active.
                                graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                            } else {
                                drawFrame(graphics, fielderImages[fielder.frames[fielder.cursor]], fielder.basePos, fielder.step, 0);
                                graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                            }
                        } else if (fielder.moveMode == 9) {
                            if (fielder.cursor < 0) {
                                drawFrame(graphics, fielderImages[2], fielder.basePos, fielder.step, 0);
                                graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                            } else {
                                drawFrame(graphics, fielderImages[fielder.frames[fielder.cursor]], fielder.basePos, fielder.step, 0);
                                graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                            }
                        }
                    } else {
                        drawFrame(graphics, fielderImages[fielder.bounces], fielder.basePos, fielder.step, 0);
                        graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                    }
                }
                // A broken wicket shows part of stumps_out.png through a 31x27 window. With
                // hidden2 the window starts at the image's own left edge (x 64). Otherwise it
                // starts at x 81, which shows the image from 17 pixels in. The image is always
                // drawn at x 64.
                if (gameState.running2) {
                    if (gameState.hidden2) {
                        graphics.setClip(64, 30, 31, 27);
                        if (stumpsOutImage == null) {
                            stumpsOutImage = loadImage(stumpsOutImage, "/stumps_out.png");
                        }
                        // Drawing is skipped if the load left the image null, so a missing
                        // resource only leaves the stumps blank.
                        if (stumpsOutImage != null) {
                            graphics.drawImage(stumpsOutImage, 64, 30, 20);
                        }
                        graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                    } else {
                        graphics.setClip(81, 30, 31, 27);
                        if (stumpsOutImage == null) {
                            stumpsOutImage = loadImage(stumpsOutImage, "/stumps_out.png");
                        }
                        if (stumpsOutImage != null) {
                            graphics.drawImage(stumpsOutImage, 64, 30, 20);
                        }
                        graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                    }
                } else {
                    if (stumpsImage == null) {
                        stumpsImage = loadImage(stumpsImage, "/stumps.png");
                    }
                    if (stumpsImage != null) {
                        graphics.drawImage(stumpsImage, 81, 30, 20);
                    }
                }
                // The landing-spot marker is shown in state 1. blinkTimer is capped at 8 here, and
                // reset to 0 during an interlude in game phase 1; it is not advanced in this
                // method.
                if (gameState.showBall && gameState.state == 1) {
                    if (gameState.blinkTimer > 8) {
                        gameState.blinkTimer = 8;
                        if (interlude && gamePhase == 1) {
                            gameState.blinkTimer = 0;
                        }
                    }
                    // Above 5 the marker is a fixed 10x6 oval, filled only on even timer values so
                    // it flickers.
                    if (gameState.blinkTimer > 5) {
                        if (gameState.blinkTimer % 2 == 0) {
                            graphics.setColor(14290955);
                            graphics.fillRoundRect(gameState.flashX - 4, gameState.flashY - 2, 10, 6, 10, 6);
                        }
                        graphics.setColor(16777215);
                        graphics.drawRoundRect(gameState.flashX - 4, gameState.flashY - 2, 10, 6, 10, 6);
                    } else {
                        graphics.setColor(16777215);
                        // At 5 or below a ring shrinks toward the spot. At timer t it starts at
                        // (flashX-14+2t, flashY-7+t) with size (30-4t) by (18-2t). At t=0 that is
                        // 30x18, and at t=5 it is 10x8 at (flashX-4, flashY-2), lining up with the
                        // fixed marker.
                        graphics.drawRoundRect(gameState.flashX - 14 + (gameState.blinkTimer << 1), gameState.flashY - 7 + gameState.blinkTimer, 30 - (gameState.blinkTimer << 2),
                                18 - (gameState.blinkTimer << 1), 30 - (gameState.blinkTimer << 2), 18 - (gameState.blinkTimer << 1));
                    }
                }
                l1: {
                    if (ball.active && !ball.throwing && !blinkHidden && !batterHidden) {
                        // With batterSide 2 the batter sprites are drawn left to right with flag
                        // 0. The else branch mirrors x about panelHeight and passes flag 1.
                        if (matchState.batterSide == 2) {
                            // pitchKind 0 and 10 use the idle animation frame. 12 and 13 use
                            // batterFrameA, and 14 uses batterFrameB. Other kinds use the pitching
                            // table, and only while ball.pitching is set.
                            if (ball.pitchKind != 0 && ball.pitchKind != 10) {
                                if (ball.pitchKind == 13) {
                                    graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                                    drawFrame(graphics, batImages[batterFrameA], ball.baseX, ball.baseY, 0);
                                } else if (ball.pitchKind == 12) {
                                    drawFrame(graphics, batImages[batterFrameA], ball.baseX, ball.baseY, 0);
                                } else if (ball.pitchKind == 14) {
                                    drawFrame(graphics, batImages[batterFrameB], ball.baseX, ball.baseY, 0);
                                    graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                                } else if (ball.pitching) {
                                    // While pitching, ballCount indexes phaseFrames, xOffsets and
                                    // yOffsets. A negative count, or an index that throws, falls
                                    // back to batterFrameB at the base position.
                                    if (ball.ballCount >= 0) {
                                        try {
                                            drawFrame(graphics, batImages[ball.phaseFrames[ball.ballCount]], ball.baseX + ball.xOffsets[ball.ballCount],
                                                    ball.baseY + ball.yOffsets[ball.ballCount], 0);
                                        } catch (Exception e) {
                                            drawFrame(graphics, batImages[batterFrameB], ball.baseX, ball.baseY, 0);
                                        }
                                    } else {
                                        drawFrame(graphics, batImages[batterFrameB], ball.baseX, ball.baseY, 0);
                                    }
                                }
                            } else {
                                drawFrame(graphics, batImages[animationStep], ball.baseX - batterOffsetX[animationStep], ball.baseY - batOrder[animationStep], 0);
                                graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                            }
                        } else if (ball.pitchKind != 0 && ball.pitchKind != 10) {
                            if (ball.pitchKind == 13) {
                                drawFrame(graphics, batImages[batterFrameA], panelHeight - ball.baseX - ball.attributeTableC[batterFrameA], ball.baseY, 1);
                            } else if (ball.pitchKind == 12) {
                                drawFrame(graphics, batImages[batterFrameA], panelHeight - ball.baseX - ball.attributeTableC[batterFrameA], ball.baseY, 1);
                            } else if (ball.pitchKind == 14) {
                                drawFrame(graphics, batImages[batterFrameB], panelHeight - ball.baseX - ball.attributeTableC[batterFrameB], ball.baseY, 1);
                            } else if (ball.pitching) {
                                if (ball.ballCount >= 0) {
                                    try {
                                        // When mirrored, the per-step x offset is added to baseX
                                        // before mirroring, and the frame's attributeTableC entry
                                        // is subtracted as its width. For example, with baseX 50,
                                        // offset 4, width 20 and panelHeight 176, x is 102.
                                        drawFrame(graphics, batImages[ball.phaseFrames[ball.ballCount]],
                                                panelHeight - (ball.baseX + ball.xOffsets[ball.ballCount]) - ball.attributeTableC[ball.phaseFrames[ball.ballCount]],
                                                ball.baseY + ball.yOffsets[ball.ballCount], 1);
                                        // Leaves block l1 so the fallback frame below is not drawn
                                        // over the one just drawn.
                                        break l1;
                                    } catch (Exception e) {
                                    }
                                }
                                drawFrame(graphics, batImages[batterFrameB], panelHeight - ball.baseX - ball.attributeTableC[batterFrameB], ball.baseY, 1);
                            }
                        } else {
                            // The mirrored idle frame adds batterOffsetX instead of subtracting
                            // it, so the offset points the same way on screen as in the unmirrored
                            // case.
                            drawFrame(graphics, batImages[animationStep], panelHeight - ball.baseX + batterOffsetX[animationStep] - ball.attributeTableC[animationStep], ball.baseY - batOrder[animationStep], 1);
                        }
                    }
                }
                if (gameState.showBall) {
                    // States 2 to 5 keep the filled landing marker on screen under the bowler.
                    if (gameState.state >= 2 && gameState.state <= 5) {
                        graphics.setColor(14290955);
                        graphics.fillRoundRect(gameState.flashX - 4, gameState.flashY - 2, 10, 6, 10, 6);
                        graphics.setColor(16777215);
                        graphics.drawRoundRect(gameState.flashX - 4, gameState.flashY - 2, 10, 6, 10, 6);
                    }
                    // State 3 draws only the bowler. bowlerCodeA 2 draws at anchor plus the slot's
                    // offset. Otherwise x is mirrored about panelHeight using frameWidths, but
                    // still with flag 0. A negative slot means frame 0 at the bare anchor.
                    if (gameState.state == 3) {
                        if (matchState.bowlerCodeA == 2) {
                            if (gameState.bowlerSlot >= 0) {
                                drawFrame(graphics, ballFrames[gameState.frameIndices[gameState.bowlerSlot]], gameState.anchorX + gameState.offsetXs[gameState.bowlerSlot],
                                        gameState.anchorY + gameState.offsetYs[gameState.bowlerSlot], 0);
                            } else {
                                drawFrame(graphics, ballFrames[gameState.frameIndices[0]], gameState.anchorX, gameState.anchorY, 0);
                            }
                        } else if (gameState.bowlerSlot < 0) {
                            drawFrame(graphics, ballFrames[gameState.frameIndices[0]], panelHeight - gameState.anchorX - gameState.frameWidths[gameState.frameIndices[0]], gameState.anchorY, 0);
                        } else {
                            drawFrame(graphics, ballFrames[gameState.frameIndices[gameState.bowlerSlot]],
                                    panelHeight - (gameState.anchorX + gameState.offsetXs[gameState.bowlerSlot]) - gameState.frameWidths[gameState.frameIndices[gameState.bowlerSlot]],
                                    gameState.anchorY + gameState.offsetYs[gameState.bowlerSlot], 0);
                        }
                    } else if (gameState.state == 4 || gameState.state == 5 || gameState.state == 7 || gameState.state == 10) {
                        graphics.setColor(colorAccent);
                        graphics.fillRoundRect(gameState.trailX, gameState.trailY, 6, 2, 0, 0);
                        graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                        if (ballImage3 == null) {
                            ballImage3 = loadImage(ballImage3, "/ball.png");
                        }
                        if (ballImage3 != null) {
                            graphics.drawImage(ballImage3, gameState.ballX, gameState.ballY, 20);
                        }
                        if (matchState.bowlerCodeA == 2) {
                            if (gameState.bowlerSlot >= 0) {
                                drawFrame(graphics, ballFrames[gameState.frameIndices[gameState.bowlerSlot]], gameState.anchorX + gameState.offsetXs[gameState.bowlerSlot],
                                        gameState.anchorY + gameState.offsetYs[gameState.bowlerSlot], 0);
                            } else {
                                drawFrame(graphics, ballFrames[gameState.frameIndices[0]], gameState.anchorX, gameState.anchorY, 0);
                            }
                        } else if (gameState.bowlerSlot < 0) {
                            drawFrame(graphics, ballFrames[gameState.frameIndices[0]], panelHeight - gameState.anchorX - gameState.frameWidths[gameState.frameIndices[0]], gameState.anchorY, 0);
                        } else {
                            drawFrame(graphics, ballFrames[gameState.frameIndices[gameState.bowlerSlot]],
                                    panelHeight - (gameState.anchorX + gameState.offsetXs[gameState.bowlerSlot]) - gameState.frameWidths[gameState.frameIndices[gameState.bowlerSlot]],
                                    gameState.anchorY + gameState.offsetYs[gameState.bowlerSlot], 0);
                        }
                    } else if (gameState.state == 9 || gameState.state == 15 || gameState.state == 6 || gameState.state == 16 || gameState.state == 17) {
                        // Setting hasFocus here makes the "PRESS 5" banner appear at the end of
                        // this frame.
                        hasFocus = true;
                        // The ball is drawn only in state 9 or after bowled, never for pitchKind
                        // 12, and only while a bowler slot is active.
                        if ((gameState.state == 9 || gameState.bowled) && ball.pitchKind != 12 && gameState.bowlerSlot >= 0) {
                            graphics.setColor(95, 81, 42);
                            graphics.fillRoundRect(gameState.trailX, gameState.trailY, 4, 2, 0, 0);
                            graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                            if (ballImage3 == null) {
                                ballImage3 = loadImage(ballImage3, "/ball.png");
                            }
                            if (ballImage3 != null) {
                                graphics.drawImage(ballImage3, gameState.ballX - 2, gameState.ballY, 20);
                            }
                        }
                        if (matchState.bowlerCodeA == 2) {
                            if (gameState.bowlerSlot >= 0) {
                                drawFrame(graphics, ballFrames[gameState.frameIndices[gameState.bowlerSlot]], gameState.anchorX + gameState.offsetXs[gameState.bowlerSlot],
                                        gameState.anchorY + gameState.offsetYs[gameState.bowlerSlot], 0);
                            } else {
                                // With no active slot the bowler rests on frame 9 of frameIndices,
                                // raised 22 pixels above the anchor.
                                drawFrame(graphics, ballFrames[gameState.frameIndices[9]], gameState.anchorX, gameState.anchorY - 22, 0);
                            }
                        } else if (gameState.bowlerSlot < 0) {
                            drawFrame(graphics, ballFrames[gameState.frameIndices[9]], panelHeight - gameState.anchorX - gameState.frameWidths[gameState.frameIndices[9]], gameState.anchorY - 22, 0);
                        } else {
                            drawFrame(graphics, ballFrames[gameState.frameIndices[gameState.bowlerSlot]],
                                    panelHeight - (gameState.anchorX + gameState.offsetXs[gameState.bowlerSlot]) - gameState.frameWidths[gameState.frameIndices[gameState.bowlerSlot]],
                                    gameState.anchorY + gameState.offsetYs[gameState.bowlerSlot], 0);
                        }
                    }
                }
                // Ball shadow, hidden in state 14. When bowlerCodeA and fieldingCode are 2 and 1
                // or 1 and 2, ballImage is drawn at the touch point. Other combinations draw
                // rightShadow mirrored about panelHeight, using the width of frame shadowIndex.
                if (gameState.state != 14) {
                    if (matchState.bowlerCodeA == 2 && matchState.fieldingCode == 1 || matchState.bowlerCodeA == 1 && matchState.fieldingCode == 2) {
                        graphics.drawImage(ballImage, ball.touchX, ball.touchY, 20);
                    } else {
                        graphics.drawImage(rightShadow, panelHeight - ball.touchX - ball.attributeTableC[shadowIndex], ball.touchY, 20);
                    }
                }
                // The umpire is posed only in states 0, 6, 9, 15, 16 and 17. Other field states
                // draw the default pose in the else branch.
                if (gameState.state == 0 || gameState.state == 9 || gameState.state == 6 || gameState.state == 15 || gameState.state == 16 || gameState.state == 17) {
                    if (umpireImage == null) {
                        umpireImage = loadImage(umpireImage, "umpire1.png");
                    }
                    hasFocus = true;
                    if (gameState.umpirePose == 1) {
                        // Every pose first draws the body as an 11x91 window at the umpire
                        // position, then calls drawSlicedImage for the column just to its right.
                        graphics.setClip(umpireX, umpireY, 11, 91);
                        graphics.drawImage(umpireImage, umpireX, umpireY, 20);
                        drawSlicedImage(graphics, umpireImage, umpireX + 11, umpireY, 11, 91, 0, 0, 1);
                        // Pose 1 arm: the image is drawn 23 left and 20 up, so the 16x34 window
                        // shows the source region starting at (12, 11).
                        graphics.setClip(umpireX - 12 + 1, umpireY - 9, 16, 34);
                        graphics.drawImage(umpireImage, umpireX - 12 - 11, umpireY - 9 - 11, 20);
                        drawSlicedImage(graphics, umpireImage, umpireX + 6, umpireY + 15, 22, 31, 28, 11, 1);
                    } else if (gameState.umpirePose == 0 || gameState.umpirePose == 5 || gameState.umpirePose == 4) {
                        graphics.setClip(umpireX, umpireY, 11, 91);
                        graphics.drawImage(umpireImage, umpireX, umpireY, 20);
                        drawSlicedImage(graphics, umpireImage, umpireX + 11, umpireY, 11, 91, 0, 0, 1);
                        // Poses 0, 4 and 5 arm: the image is shifted by (-34, -11), so the 22x31
                        // window shows the source from (28, 11). That is the same region
                        // drawSlicedImage is given for the other side.
                        graphics.setClip(umpireX - 6, umpireY + 15, 22, 31);
                        graphics.drawImage(umpireImage, umpireX - 6 - 28, umpireY + 15 - 11, 20);
                        drawSlicedImage(graphics, umpireImage, umpireX + 6, umpireY + 15, 22, 31, 28, 11, 1);
                    } else if (gameState.umpirePose == 2) {
                        graphics.setClip(umpireX, umpireY, 11, 91);
                        graphics.drawImage(umpireImage, umpireX, umpireY, 20);
                        drawSlicedImage(graphics, umpireImage, umpireX + 11, umpireY, 11, 91, 0, 0, 1);
                        // Pose 2 arms: the 32x11 strip from source (11, 0) goes to the right via
                        // drawSlicedImage. The clip below shows the same strip on the left, with
                        // the image shifted 42 pixels.
                        drawSlicedImage(graphics, umpireImage, umpireX + 21, umpireY + 14, 32, 11, 11, 0, 1);
                        graphics.setClip(umpireX - 31, umpireY + 14, 32, 11);
                        graphics.drawImage(umpireImage, umpireX - 31 - 11, umpireY + 14, 20);
                        graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                    } else if (gameState.umpirePose == 3) {
                        // Pose 3 combines pose 2's right-hand strip with the left arm region of
                        // poses 0, 4 and 5.
                        graphics.setClip(umpireX, umpireY, 11, 91);
                        graphics.drawImage(umpireImage, umpireX, umpireY, 20);
                        drawSlicedImage(graphics, umpireImage, umpireX + 11, umpireY, 11, 91, 0, 0, 1);
                        drawSlicedImage(graphics, umpireImage, umpireX + 21, umpireY + 14, 32, 11, 11, 0, 1);
                        graphics.setClip(umpireX - 6, umpireY + 15, 22, 31);
                        graphics.drawImage(umpireImage, umpireX - 6 - 28, umpireY + 15 - 11, 20);
                        graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                    }
                } else if (gameState.state != 10) {
                    if (umpireImage == null) {
                        umpireImage = loadImage(umpireImage, "umpire1.png");
                    }
                    graphics.setClip(umpireX, umpireY, 11, 91);
                    graphics.drawImage(umpireImage, umpireX, umpireY, 20);
                    drawSlicedImage(graphics, umpireImage, umpireX + 11, umpireY, 11, 91, 0, 0, 1);
                    graphics.setClip(umpireX - 6, umpireY + 15, 22, 31);
                    graphics.drawImage(umpireImage, umpireX - 6 - 28, umpireY + 15 - 11, 20);
                    drawSlicedImage(graphics, umpireImage, umpireX + 6, umpireY + 15, 22, 31, 28, 11, 1);
                }
                if (blinkOn && !interlude && !menuOpen) {
                    if (!isPaused) {
                        graphics.translate(-clipMarginX, clipMarginY);
                        graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                        if (!hideHud) {
                            int translateX = graphics.getTranslateX();
                            int translateY = graphics.getTranslateY();
                            graphics.translate(-translateX, -translateY);
                            // run-chase summary panel
                            if (matchState.scoreUpdated && gameState.overs > 0) {
                                // The panel is 101 pixels high, with its bottom 37 pixels above
                                // the screen bottom. With screenHeight 300 its top is 162. The
                                // three fills, each inset by one pixel, form its border.
                                int panelTop = screenHeight - 101 - 37;
                                graphics.setColor(5197647);
                                graphics.fillRoundRect(1, panelTop, screenWidth - 2, 101, 0, 0);
                                graphics.setColor(2434341);
                                graphics.fillRoundRect(2, panelTop + 1, screenWidth - 4, 97, 0, 0);
                                graphics.setColor(4, 34, 32);
                                graphics.fillRoundRect(3, panelTop + 2, screenWidth - 6, 95, 0, 0);
                                short oversLeft;
                                // Balls remaining is (ballsLimit - overs) times 6 minus
                                // ballsInOver. For example, a 5-over limit after 2 overs and 3
                                // balls gives 3*6-3 = 15.
                                short ballsRemaining = (short) ((oversLeft = (short) (matchState.ballsLimit - gameState.overs)) * 6 - gameState.ballsInOver);
                                short runsNeeded;
                                int rateScaled;
                                // The required rate is worked out in hundredths:
                                // runsNeeded*600/ballsRemaining. Here runsNeeded is maidens + 1 -
                                // teamRuns. For example, 40 runs from 36 balls gives 666, shown as
                                // "6.66". With no balls remaining the division throws, and the
                                // outer catch ends the frame.
                                int rateInt = (rateScaled = (runsNeeded = (short) (matchState.maidens + 1 - matchState.teamRuns)) * 100 * 6 / ballsRemaining) / 100;
                                int rateFrac = rateScaled % 100;
                                // Shown as wickets in hand: 10 minus matchState.maxOvers.
                                short wicketsInHand = (short) (10 - matchState.maxOvers);
                                short ballsBowled = (short) (gameState.overs * 6 + gameState.ballsInOver);
                                // The first innings names teamNames[batterNameIndex2] in the
                                // heading; otherwise teamNames[alternateItem] is used.
                                if (matchState.innings == 1) {
                                    textRenderer.drawText(graphics, SpriteLoader.images[1],
                                            new StringBuffer().append("TO WIN ").append(teamNames[batterNameIndex2]).append(" NEED ")
                                                    .toString(), 10, panelTop + 5, 20, 10);
                                    // The current rate uses the same hundredths scheme over the
                                    // balls bowled. The guard shows a plain 0 before the first
                                    // ball instead of dividing by zero.
                                    if (ballsBowled > 0) {
                                        int currentScaled;
                                        int currentInt = (currentScaled = matchState.teamRuns * 100 * 6 / ballsBowled) / 100;
                                        int currentFrac = currentScaled % 100;
                                        textRenderer.drawText(graphics, SpriteLoader.images[1],
                                                new StringBuffer().append("CURRENT RUN RATE : ").append(currentInt).append(".")
                                                        .append(currentFrac).toString(), 10, panelTop + 5 + 65, 20, 10);
                                    } else {
                                        textRenderer.drawText(graphics, SpriteLoader.images[1], "CURRENT RUN RATE : 0", 10, panelTop + 5 + 65, 20, 10);
                                    }
                                } else {
                                    textRenderer.drawText(graphics, SpriteLoader.images[1],
                                            new StringBuffer().append("TO WIN ").append(teamNames[alternateItem]).append(" NEED ")
                                                    .toString(), 10, panelTop + 5, 20, 10);
                                    if (ballsBowled > 0) {
                                        int currentScaled;
                                        int currentInt = (currentScaled = matchState.teamRuns * 100 * 6 / ballsBowled) / 100;
                                        int currentFrac = currentScaled % 100;
                                        textRenderer.drawText(graphics, SpriteLoader.images[1],
                                                new StringBuffer().append("CURRENT RUN RATE : ").append(currentInt).append(".")
                                                        .append(currentFrac).toString(), 10, panelTop + 5 + 65, 20, 10);
                                    } else {
                                        textRenderer.drawText(graphics, SpriteLoader.images[1], "CURRENT RUN RATE : 0", 10, panelTop + 5 + 65, 20, 10);
                                    }
                                }
                                // The lines are spaced 13 pixels apart below the heading, and the
                                // current rate takes the sixth slot at +65.
                                textRenderer.drawText(graphics, SpriteLoader.images[1],
                                        new StringBuffer().append("RUNS REQUIRED : ").append(runsNeeded).toString(), 10,
                                        panelTop + 5 + 13, 20, 10);
                                textRenderer.drawText(graphics, SpriteLoader.images[1],
                                        new StringBuffer().append("BALLS REMAINING : ").append(oversLeft * 6 - gameState.ballsInOver).toString(),
                                        10, panelTop + 5 + 26, 20, 10);
                                textRenderer.drawText(graphics, SpriteLoader.images[1],
                                        new StringBuffer().append("WICKETS IN HAND : ").append(wicketsInHand).toString(), 10,
                                        panelTop + 5 + 39, 20, 10);
                                textRenderer.drawText(graphics, SpriteLoader.images[1],
                                        new StringBuffer().append("RUN RATE REQD : ").append(rateInt).append(".").append(rateFrac)
                                                .toString(), 10, panelTop + 5 + 52, 20, 10);
                                // The value shown as runs in the last over comes from
                                // matchState.noBallCount.
                                textRenderer.drawText(graphics, SpriteLoader.images[1],
                                        new StringBuffer().append("RUNS IN LAST OVER : ").append(matchState.noBallCount).toString(), 10,
                                        panelTop + 5 + 78, 20, 10);
                            }
                            graphics.translate(translateX, translateY);
                        }
                        graphics.translate(clipMarginX, -clipMarginY);
                        graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                    }
                }
                // A hat-trick scrolls a ticker 5 pixels per frame. In the first innings the flag
                // stays set, so the ticker keeps running. In the other innings it is cleared after
                // one frame.
                if (matchState.isDeclared) {
                    if (matchState.innings == 1) {
                        cameraLocked = false;
                        messageX -= 5;
                        // The ticker wraps once its right edge passes 0. For example, with
                        // messageWidth 120 it restarts at screenWidth when messageX reaches -121.
                        if (messageX + messageWidth < 0) {
                            messageX = screenWidth;
                        }
                        drawIntro(graphics, "THAT'S A HATTRICK", false, true);
                        drawScoreboard2(graphics);
                    } else {
                        cameraLocked = false;
                        messageX -= 5;
                        if (messageX + messageWidth < 0) {
                            messageX = screenWidth;
                        }
                        drawIntro(graphics, "CONGRATS! THAT'S A HATTRICK", false, true);
                        drawScoreboard2(graphics);
                        matchState.isDeclared = false;
                    }
                }
                // Builds the run message "STRIKER TO NONSTRIKER". Every rating and handedness
                // branch assigns the same batterNames entry, so only the two setTeamSquad calls
                // affect which names are read.
                if (gameState.showRunMessage) {
                    if (matchState.innings == 1) {
                        // The striker name is read after setTeamSquad gets one team, and the
                        // non-striker name after it gets the other. The first innings stores the
                        // text in statusText, and the other innings in message.
                        matchState.setTeamSquad(teamNames[alternateItem]);
                        if (matchState.bowlingRatings[matchState.strikerIndex] > 2) {
                            if (matchState.leftHandedFlags[matchState.strikerIndex]) {
                                if (matchState.bowlingRatings[matchState.strikerIndex] != 3 && matchState.bowlingRatings[matchState.strikerIndex] != 5) {
                                    statusText = matchState.batterNames[matchState.strikerIndex];
                                } else {
                                    statusText = matchState.batterNames[matchState.strikerIndex];
                                }
                            } else if (matchState.bowlingRatings[matchState.strikerIndex] != 3 && matchState.bowlingRatings[matchState.strikerIndex] != 5) {
                                statusText = matchState.batterNames[matchState.strikerIndex];
                            } else {
                                statusText = matchState.batterNames[matchState.strikerIndex];
                            }
                        } else if (matchState.bowlingRatings[matchState.strikerIndex] > 1) {
                            if (!matchState.leftHandedFlags[matchState.strikerIndex]) {
                                statusText = matchState.batterNames[matchState.strikerIndex];
                            } else {
                                statusText = matchState.batterNames[matchState.strikerIndex];
                            }
                        } else {
                            boolean leftHanded = matchState.leftHandedFlags[matchState.strikerIndex];
                            statusText = matchState.batterNames[matchState.strikerIndex];
                        }
                        matchState.setTeamSquad(teamNames[batterNameIndex2]);
                        drawOverlayText(graphics, new StringBuffer().append(statusText).append(" TO ").append(matchState.batterNames[matchState.nonStrikerIndex]).toString(),
                                screenHeight - 13);
                        statusText = new StringBuffer().append(statusText).append(" TO ").append(matchState.batterNames[matchState.nonStrikerIndex]).toString();
                    } else {
                        matchState.setTeamSquad(teamNames[batterNameIndex2]);
                        if (matchState.bowlingRatings[matchState.strikerIndex] > 2) {
                            if (matchState.leftHandedFlags[matchState.strikerIndex]) {
                                if (matchState.bowlingRatings[matchState.strikerIndex] != 3 && matchState.bowlingRatings[matchState.strikerIndex] != 5) {
                                    message = matchState.batterNames[matchState.strikerIndex];
                                } else {
                                    message = matchState.batterNames[matchState.strikerIndex];
                                }
                            } else if (matchState.bowlingRatings[matchState.strikerIndex] != 3 && matchState.bowlingRatings[matchState.strikerIndex] != 5) {
                                message = matchState.batterNames[matchState.strikerIndex];
                            } else {
                                message = matchState.batterNames[matchState.strikerIndex];
                            }
                        } else if (matchState.bowlingRatings[matchState.strikerIndex] > 1) {
                            if (!matchState.leftHandedFlags[matchState.strikerIndex]) {
                                message = matchState.batterNames[matchState.strikerIndex];
                            } else {
                                message = matchState.batterNames[matchState.strikerIndex];
                            }
                        } else {
                            boolean leftHanded = matchState.leftHandedFlags[matchState.strikerIndex];
                            message = matchState.batterNames[matchState.strikerIndex];
                        }
                        matchState.setTeamSquad(teamNames[alternateItem]);
                        drawOverlayText(graphics, new StringBuffer().append(message).append(" TO ").append(matchState.batterNames[matchState.nonStrikerIndex]).toString(),
                                screenHeight - 13);
                        message = new StringBuffer().append(message).append(" TO ").append(matchState.batterNames[matchState.nonStrikerIndex]).toString();
                    }
                }
                // In the first innings, once the second part has started and the match is not
                // locked, both text fields are set to the field-setting line. They are not drawn
                // here.
                if (matchState.hasStartedSecond && !matchState.isLocked && matchState.innings == 1) {
                    statusText = new StringBuffer().append(teamNames[alternateItem]).append(" SET ").append(playerNames[bowlerIndex]).append(" FIELD")
                            .toString();
                    message = new StringBuffer().append(teamNames[alternateItem]).append(" SET ").append(playerNames[bowlerIndex]).append(" FIELD")
                            .toString();
                }
                if (matchState.fiftyFlag && !matchState.isLocked) {
                    // Team runs are rounded down to a multiple of ten for the milestone message.
                    // For example, 57 is shown as 50.
                    short runsRounded = (short) (matchState.teamRuns / 10 * 10);
                    if (gameState.showScore) {
                        if (matchState.innings == 1) {
                            statusText = new StringBuffer().append("CONGRATS! ").append(teamNames[batterNameIndex2]).append(" SCORED ").append(runsRounded)
                                    .append(" RUNS").toString();
                            drawIntro(graphics, statusText, false, true);
                        } else {
                            statusText = new StringBuffer().append(teamNames[alternateItem]).append(" SCORED ").append(runsRounded).append(" RUNS")
                                    .toString();
                            drawIntro(graphics, statusText, false, true);
                        }
                    }
                    // While ballServed is set, playerName is drawn and also copied into
                    // commentary.
                    if (ballServed) {
                        commentary = playerName;
                        drawIntro(graphics, playerName, false, true);
                    }
                }
            } else if (gameState.state == 10 || gameState.state == 11 || gameState.state == 12 || gameState.state == 13 || gameState.state == 7) {
                // Taken together these tests are true only when phaseA and phaseB are each 2 or 3.
                // They are mutually exclusive, so the scene is drawn at most once.
                if (gameState.phaseA == 3 && gameState.phaseB == 3) {
                    drawScene(graphics);
                } else if (gameState.phaseA + 1 == 3 && gameState.phaseB == 3) {
                    drawScene(graphics);
                } else if (gameState.phaseA == 3 && gameState.phaseB + 1 == 3) {
                    drawScene(graphics);
                } else if (gameState.phaseA + 1 == 3 && gameState.phaseB + 1 == 3) {
                    drawScene(graphics);
                }
                // States 11 and 13 show no ball. The trail is a 6x2 mark in normal play and a
                // zero-height rect for the listed special cases. All positions are offset by
                // shadowX and shadowY.
                if (gameState.state != 11 && gameState.state != 13) {
                    if (gameState.state != 17 && !gameState.caught && !gameState.hidden && gameState.state != 16 && !ball.specialPitch) {
                        graphics.setColor(95, 81, 42);
                        graphics.fillRoundRect(gameState.trailX - gameState.shadowX, gameState.trailY - gameState.shadowY, 6, 2, 0, 0);
                    } else {
                        graphics.setColor(201, 219, 164);
                        graphics.fillRoundRect(gameState.trailX - gameState.shadowX, gameState.trailY - gameState.shadowY, 1, 0, 0, 0);
                    }
                    // The ball is drawn only if ball.png was already loaded by an earlier frame.
                    // The lazy load inside this check therefore never runs from this path.
                    if (ballImage3 != null) {
                        // Ball types 1 and 3 place the ball 3 pixels left of the trail x instead
                        // of at ballX. The newBall flag picks ball.png when true and ballnew.png
                        // when false.
                        if (gameState.ballType != 1 && gameState.ballType != 3) {
                            if (gameState.newBall) {
                                graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                                if (ballImage3 == null) {
                                    ballImage3 = loadImage(ballImage3, "/ball.png");
                                }
                                if (ballImage3 != null) {
                                    graphics.drawImage(ballImage3, gameState.ballX - gameState.shadowX, gameState.ballY - gameState.shadowY, 20);
                                }
                            } else {
                                if (newBallImage == null) {
                                    newBallImage = loadImage(newBallImage, "/ballnew.png");
                                }
                                if (newBallImage != null) {
                                    graphics.drawImage(newBallImage, gameState.ballX - gameState.shadowX, gameState.ballY - gameState.shadowY, 20);
                                }
                            }
                        } else if (gameState.newBall) {
                            graphics.drawImage(ballImage3, gameState.trailX - gameState.shadowX - 3, gameState.ballY - gameState.shadowY, 20);
                        } else {
                            if (newBallImage == null) {
                                newBallImage = loadImage(newBallImage, "/ballnew.png");
                            }
                            if (newBallImage != null) {
                                graphics.drawImage(newBallImage, gameState.trailX - gameState.shadowX - 3, gameState.ballY - gameState.shadowY, 20);
                            }
                        }
                    }
                }
                // These four separate tests cover the same 2-or-3 phase cases as above. They
                // cannot both be true, so the bowler and umpire are drawn at most once, after the
                // ball.
                if (gameState.phaseA == 3 && gameState.phaseB == 3) {
                    drawBowlerAndUmpire(graphics);
                }
                if (gameState.phaseA + 1 == 3 && gameState.phaseB == 3) {
                    drawBowlerAndUmpire(graphics);
                }
                if (gameState.phaseA == 3 && gameState.phaseB + 1 == 3) {
                    drawBowlerAndUmpire(graphics);
                }
                if (gameState.phaseA + 1 == 3 && gameState.phaseB + 1 == 3) {
                    drawBowlerAndUmpire(graphics);
                }
            }
            // A replay on pose 1 plays the transition again after whichever view was drawn.
            if (gameState.umpirePose == 1 && replayShown) {
                selectSprites();
                drawTransition(graphics);
                if (gameState.showFour && cameraLocked) {
                    drawDuck(graphics);
                }
            }
            // The scoreboard is drawn on every frame that reaches this point. The second-innings
            // block below may draw it once more.
            drawScoreboard2(graphics);
            if (gameState.freeHitShown) {
                // All translation is removed and not restored, so the free-hit banner and
                // everything after it use screen coordinates.
                graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
                graphics.setColor(5197647);
                if (flashFrame % 2 == 0) {
                    graphics.setColor(2434341);
                    flashFrame++;
                } else {
                    graphics.setColor(16713229);
                    flashFrame++;
                }
                if (flashFrame > 4) {
                    flashFrame = 0;
                }
                graphics.setColor(1315860);
                graphics.drawImage(bannerImage2, screenWidth / 2, 1, 17);
                // With translation removed the text y is 7. The same text is drawn twice at the
                // same point.
                textRenderer.drawText(graphics, SpriteLoader.images[1], "FREE HIT", screenWidth / 2, 5 - graphics.getTranslateY() + 2, 17, 11);
                textRenderer.drawText(graphics, SpriteLoader.images[1], "FREE HIT", screenWidth / 2, 5 - graphics.getTranslateY() + 2, 17, 11);
            }
            // Draws the "PRESS 5" banner in the same way as the free-hit banner. This one saves
            // and restores the translation, then clears hasFocus so the banner needs a fresh
            // trigger on the next frame.
            if (hasFocus) {
                int translateX = graphics.getTranslateX();
                int translateY = graphics.getTranslateY();
                graphics.translate(-translateX, -translateY);
                graphics.setColor(5197647);
                // Translation is zero at this point, so the clip is exactly the screen: 0, 0,
                // screenWidth, screenHeight.
                graphics.setClip(-graphics.getTranslateX(), -graphics.getTranslateY(), screenWidth + graphics.getTranslateX(),
                        screenHeight + graphics.getTranslateY());
                if (flashFrame % 2 == 0) {
                    graphics.setColor(2434341);
                    flashFrame++;
                } else {
                    graphics.setColor(16713229);
                    flashFrame++;
                }
                if (flashFrame > 4) {
                    flashFrame = 0;
                }
                graphics.setColor(1315860);
                graphics.drawImage(bannerImage2, screenWidth / 2, 1, 17);
                textRenderer.drawText(graphics, SpriteLoader.images[1], "PRESS 5", screenWidth / 2, 5 - graphics.getTranslateY() + 2, 17, 11);
                textRenderer.drawText(graphics, SpriteLoader.images[1], "PRESS 5", screenWidth / 2, 5 - graphics.getTranslateY() + 2, 17, 11);
                hasFocus = false;
                graphics.translate(translateX, translateY);
            }
            // In the second innings, while blinkOn is clear, the scoreboard is drawn again. The
            // bowling meter is added unless an interlude is running or the umpire is in pose 1.
            if (matchState.innings == 2 && !blinkOn) {
                drawScoreboard2(graphics);
                if (!interlude && gameState.umpirePose != 1) {
                    drawBowlingMeter(graphics);
                }
            }
            // The guide overlay appears during an interlude only on credits pages 0, 2 and 3.
            if (interlude && (creditsIndex == 0 || creditsIndex == 2 || creditsIndex == 3)) {
                drawGuideOverlay(graphics);
            }
            // Each coordinate has the current translation subtracted, so the run prompt lands at
            // fixed screen positions whatever translation earlier steps left. The three rounded
            // boxes are inset 3 pixels each.
            if (cameraMode == 1) {
                graphics.setColor(7, 50, 51);
                graphics.fillRoundRect(41 - graphics.getTranslateX(), 118 - graphics.getTranslateY(), 155, 66, 8, 8);
                graphics.setColor(52, 171, 174);
                graphics.fillRoundRect(44 - graphics.getTranslateX(), 121 - graphics.getTranslateY(), 149, 60, 8, 8);
                graphics.setColor(5, 34, 35);
                graphics.fillRoundRect(47 - graphics.getTranslateX(), 124 - graphics.getTranslateY(), 143, 54, 8, 8);
                textRenderer.drawText(graphics, SpriteLoader.images[1], "PRESS 5 TO RUN", screenWidth / 2 - graphics.getTranslateX(),
                        135 - graphics.getTranslateY(), 17, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[1], "BETWEEN WICKETS", screenWidth / 2 - graphics.getTranslateX(),
                        157 - graphics.getTranslateY(), 17, 10);
            }
            // Leaves a clip that reaches the margin on all four sides. With the defaults it is
            // (-32, -25) and 304 by 350.
            graphics.setClip(-clipMarginX, -clipMarginY, screenWidth + 2 * clipMarginX, screenHeight + 2 * clipMarginY);
        } catch (Exception e) {
        }
    }
}
