/*
 * Draws a cricket match on a MIDP canvas: the field, batter, bowler, umpire, ball shadow, a score
 * strip and an in-match menu panel. It also steps the delivery state between frames and wraps text
 * into lines. updateGame advances the shared GameData-style objects (gameState, ball, fielder,
 * matchState) through delivery phases, and resetBall fills the Trajectory held by the game with
 * launch angle, direction and speed for the ball's flight. The drawing methods read that shared
 * state, load images lazily, and reset the clip to the widened area after each sprite. saveState
 * and restoreState copy eleven squad entries out of matchState and back.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class GameCanvas extends Canvas implements Runnable {
    int screenHeight = 300;
    int screenWidth = 240;
    private int highlightColor = 10211922;
    private int backgroundColor = 5197647;
    String primaryText;
    String secondaryText;
    /**
     * Ticker text for the current message. updateGame replaces it when a phase-2 delivery ends
     * with more than eight bounces.
     */
    String commentary = "";
    boolean started;
    boolean interlude;
    boolean stopped;
    GameData gameData;
    int tickCount = 0;
    cricket game;
    private String inputText = "";
    boolean repaintPending = false;
    /** Base x used to mirror sprites horizontally */
    short mirrorX = 176;
    boolean loading = false;
    private Font font2 = Font.getFont(0, 2, 0);
    boolean firstFrame = true;
    int clipMarginX = 32;
    /**
     * Height of the drawing area that reaches past the top edge; it pairs with clipMarginX.
     */
    int clipMarginY = 25;
    private Image ballImage3;
    private Image stumpsImage;
    private Image stumpsOutImage;
    private Image umpireImage;
    private Image groundImage;
    private Image ballImage4;
    /**
     * Mirrored copy of groundImage, made once from it and drawn beside the original.
     */
    private Image cachedMeterImage;
    private Image batImage2;
    private Image logoImage;
    private Image crowdImage;
    private Image wicketImage;
    private Image bannerImage;
    private Image borderImage;
    private Image arrowUp;
    private Image arrowDown;
    private Image arrowDownSelected;
    private Image guideImage;
    private Image bottomBarImage;
    private Image crowdBackdrop;
    private Image overImage;
    private Image batIcon;
    PitchAi ball;
    CricketBall gameState;
    ShotController fielder;
    CricketMatch matchState;
    private short umpireX = 82;
    private short umpireY = 136;
    boolean batterHidden;
    boolean blinkHidden;
    short batOffset = 16;
    short bowlOffset = 38;
    private Image cursorImage;
    short animationStep;
    private short batterFrameA;
    private short batterFrameB;
    private short shadowIndex;
    boolean replayMode;
    private short[] batterOffsetX;
    private short[] batOrder;
    /**
     * Index into byteTable, ballScratchA and the soft-key choice, so it selects which menu
     * drawField2 shows.
     */
    byte currentScreen;
    /**
     * Highlighted row for each screen, indexed by currentScreen.
     */
    private byte[] ballScratchA;
    static final byte[] byteTable;
    private String[] labels;
    String[] teamCodes;
    short batterNameIndex2;
    short alternateItem;
    /**
     * Saved copies of matchState's first eleven entries; only saveState writes them and
     * restoreState reads them back.
     */
    private String[] savedSquadNames;
    private boolean[] batsmanOutFlags;
    private boolean[] bowlerUsedFlags;
    private short[] runRateHistory;
    private byte[] ballHistory;
    Image[] batImages;
    Image[] ballFrames;
    Image[] fielderImages;
    /**
     * Static, so every canvas shares it; wrapText appends each finished line here.
     */
    static Vector deliveries;
    /**
     * Line width in pixels for wrapText, measured with font2.
     */
    private int pitchLength;
    private TextRenderer textRenderer;
    private Image groundShadow;
    private Image ballImage;
    private Image rightShadow;
    private Image batShadowImage;
    private Image batShadowFlipImage;
    /**
     * Ticker start position; updateGame sets it to screenWidth when a new message starts.
     */
    int messageX;
    String[] introMessages;

    public final void saveState() {
        // Copies exactly eleven entries, so each matchState array and each saved array must hold
        // at least eleven.
        for (int j = 0; j < 11; j++) {
            savedSquadNames[j] = matchState.squadNames[j];
            batsmanOutFlags[j] = matchState.captainFlags[j];
            bowlerUsedFlags[j] = matchState.bowlerFlags[j];
            runRateHistory[j] = matchState.battingRatings[j];
            ballHistory[j] = matchState.battingScores[j];
        }

    }

    public final void restoreState() {
        // Writes back whatever saveState stored last, field by field, with the same eleven-entry
        // bound.
        for (int j = 0; j < 11; j++) {
            matchState.squadNames[j] = savedSquadNames[j];
            matchState.captainFlags[j] = batsmanOutFlags[j];
            matchState.bowlerFlags[j] = bowlerUsedFlags[j];
            matchState.battingRatings[j] = runRateHistory[j];
            matchState.battingScores[j] = ballHistory[j];
        }

    }

    final void resetBall() {
        Trajectory trajectory;
        (trajectory = game.miscHelper).elapsed = 0.0F;
        trajectory.maxTime = 0.0F;
        trajectory.screenPosition.reset();
        trajectory.ballState.reset();
        trajectory.scratchPoint.reset();
        trajectory.spareState.reset();
        trajectory.launchPoint.reset();
        trajectory.launchState.reset();
        trajectory.spareScreenPoint.reset();
        trajectory.spareState2.reset();
        trajectory.finished = false;
        trajectory.setLaunchPoint(0F, 0F);
        trajectory.setSpeed(0F);
        trajectory.setAngles(0F, 0F);

        // The launch point comes from the ball's current position; the target sets distance and
        // heading below.
        game.miscHelper.setLaunchPoint(gameState.ballPos.x, gameState.ballPos.y);
        float launchAngle = 40;
        // Pitch kinds 8 and 4, and phase 12, get a flat 5-degree launch instead of the 40-degree
        // lob.
        if (ball.pitchKind == 8 || ball.pitchKind == 4 || gameState.phase == 12) {
            launchAngle = 5;
        }
        Vec3 vec1 = Trajectory.toVec(gameState.ballPos);
        Vec3 vec2 = Trajectory.toVec(gameState.targetPos);
        Vec3 vec3 = vec1;
        float dx = vec2.x - vec3.x;
        float dy = vec2.y - vec3.y;
        float dz = vec2.z - vec3.z;
        float distance = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);

        float directionAngle;
        vec1 = Trajectory.toVec(gameState.ballPos);
        vec2 = Trajectory.toVec(gameState.targetPos);
        vec3 = vec1;
        dx = vec2.x - vec3.x;
        dy = vec2.y - vec3.y;
        // A target straight above or below the ball has no horizontal heading, so the angle is set
        // to 0 to avoid dividing by zero.
        if (dx == 0.0F && dy == 0.0F) {
            directionAngle = 0.0F;
        } else {
            float slope = dy / dx;
            // The sign is split out so arcTan only sees a non-negative slope, and the sign is put
            // back afterwards.
            float radians = slope > 0.0F ? PhysicsBase.arcTan(slope) : -PhysicsBase.arcTan(-slope);
            // radians to degrees
            float degrees = radians * 57.29578F;
            // Moves the angle into the right half-plane. With a slope of -1 (dx = -3, dy = 3)
            // degrees is -45, and since the target is higher it becomes 135; a positive angle
            // toward a lower target gets 180 added in the same way.
            if (vec2.y > vec3.y) {
                if (degrees <= 0.0F) {
                    directionAngle = degrees + 180F;
                } else {
                    directionAngle = degrees == 0.0F && vec3.x > vec2.x ? degrees + 180F : degrees;
                }
            } else if (vec2.y < vec3.y && degrees >= 0.0F) {
                directionAngle = degrees + 180F;
            } else {
                directionAngle = degrees == 0.0F && vec3.x > vec2.x ? degrees + 180F : degrees;
            }
        }
        // Speed squared is twice the distance divided by sinDoubled of twice the launch angle, so
        // a flatter 5-degree shot needs a higher speed to cover the same distance than a 40-degree
        // one.
        float speedSquared = distance * 2 / Trajectory.sinDoubled(launchAngle * 2);
        float speed = (float) Math.sqrt(speedSquared);

        Trajectory flight = game.miscHelper;
        // The timing fields and working points are cleared again before the flight values are set.
        flight.elapsed = 0.0F;
        flight.maxTime = 0.0F;
        flight.finished = false;
        flight.screenPosition.reset();
        flight.ballState.reset();
        flight.spareState.reset();
        flight.scratchPoint.reset();
        flight.setAngles(launchAngle, directionAngle);
        flight.setSpeed(speed);
        float velocity;
        // Flight time is the absolute value of velocityX, and halfTime marks the middle of the
        // arc.
        flight.maxTime = (velocity = flight.velocityX) > 0.0F ? velocity : -velocity;
        flight.halfTime = flight.maxTime * 0.5F;
        // spareState gets the horizontal travel over the whole flight, then the launch position is
        // added so it holds the landing point; scratchPoint keeps it as a Vec3.
        flight.spareState.x = flight.velocityY * flight.maxTime;
        flight.spareState.y = flight.velocityZ * flight.maxTime;
        flight.spareState.z = 0.0F;
        flight.spareState.add(flight.launchState);
        flight.scratchPoint = Trajectory.toVec(flight.spareState);
    }

    public final void updateGame() {
        // Transient flags are cleared before any phase logic, so each frame starts from the same
        // flag state.
        resetTransientFlags();
        if (matchState.innings == 1) {

            if (!matchState.tossDone) {
                // A new delivery starts only from idle phases 0, 6 or 9, and never when maxOvers
                // is 10.
                if ((gameState.phase == 0 || gameState.phase == 6 || gameState.phase == 9) && matchState.maxOvers != 10) {
                    loading = true;
                    gameState.awaitingInput = false;
                    if (gameState.side == 0 || gameState.side == 2) {
                        if (matchState.bowlerCodeA == 2) {
                            if (matchState.fieldingCode == 1) {
                                gameState.setLine();
                            } else {
                                gameState.setLine();
                            }
                        } else if (matchState.fieldingCode == 1) {
                            gameState.setLine();
                        } else {
                            gameState.setLine();
                        }
                    } else if (matchState.bowlerCodeA == 2) {
                        if (matchState.fieldingCode == 1) {
                            gameState.setLine();
                        } else {
                            gameState.setLine();
                        }
                    } else if (matchState.fieldingCode == 1) {
                        gameState.setLine();
                    } else {
                        gameState.setLine();
                    }
                    // The bowler, fielder and release are reset in this order before the phase
                    // moves to 1, so the next frame sees a fresh run-up.
                    ball.reset(86);
                    fielder.reset();
                    gameState.phase = 1;
                    gameState.release();
                } else if (!ball.pitching && (gameState.phase == 4 || gameState.phase == 5)) {
                    ball.setPitchType(5);
                }

            }
        } else {
            if (!matchState.tossDone && !matchState.tossDone) {
                // Same start-of-delivery rule as the first innings, but the phase is not set to 1
                // here.
                if ((gameState.phase == 0 || gameState.phase == 6 || gameState.phase == 9) && matchState.maxOvers != 10) {
                    loading = true;
                    if (gameState.side == 0 || gameState.side == 2) {
                        if (matchState.bowlerCodeA == 2) {
                            if (matchState.fieldingCode == 1) {
                                gameState.setLine();
                            } else {
                                gameState.setLine();
                            }
                        } else if (matchState.fieldingCode == 1) {
                            gameState.setLine();
                        } else {
                            gameState.setLine();
                        }
                    } else if (matchState.bowlerCodeA == 2) {
                        if (matchState.fieldingCode == 1) {
                            gameState.setLine();
                        } else {
                            gameState.setLine();
                        }
                    } else if (matchState.fieldingCode == 1) {
                        gameState.setLine();
                    } else {
                        gameState.setLine();
                    }
                    ball.reset(86);
                    fielder.reset();
                    gameState.release();
                    PitchAi bw1;
                    // After release in phase 3, a good line whose offset is below 81 or 95 and
                    // above sets ballCount to 4. For example 80 qualifies and 90 does not. A
                    // front-foot or back-foot landing then sets pitch kind 10.
                    if ((bw1 = ball).game.gameState.phase == 3 && bw1.game.gameState.lineType.equals("good_line") && (bw1.game.gameState.lineOffset < 81 || bw1.game.gameState.lineOffset >= 95)) {
                        bw1.ballCount = 4;
                        if (bw1.game.gameState.landingSpot.equals("front_foot")) {
                            bw1.pitchKind = 10;
                        } else if (bw1.game.gameState.landingSpot.equals("back_foot")) {
                            bw1.pitchKind = 10;
                        }
                    }
                } else if (gameState.phase == 1) {
                    // In phase 1 ballDepth is never left below 28.
                    if (gameState.ballDepth < 28) {
                        gameState.ballDepth = 28;
                    }
                } else if (gameState.phase == 2) {
                    // More than eight bounces ends the delivery as a wicket, picks a random intro
                    // message and starts the ticker at the right screen edge.
                    if (gameState.bounces > 8) {
                        gameState.wicketFlag = true;
                        gameState.shotStage = 3;
                        commentary = introMessages[randomInt(introMessages.length - 1)];
                        messageX = screenWidth;
                    }
                    // Phase 2 always goes back to idle and clears the delivery, whether or not the
                    // bounce limit was hit.
                    gameState.phase = 0;
                    gameState.clearDelivery();
                }

            }
        }
    }

    private void drawScene(Graphics graphics) {
        // The clip starts at minus the margins, so sprites placed at small negative coordinates
        // still show.
        graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
        graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
        if (groundImage == null) {
            groundImage = loadImage(groundImage, "/ground.png");
        }

        // mirrored copy of the ground for the other half of the field
        if (cachedMeterImage == null && groundImage != null) {
            // Transform 2 is the MIDP mirror transform, so the second ground half is a horizontal
            // flip made once and reused.
            cachedMeterImage = Image.createImage(groundImage, 0, 0, groundImage.getWidth(), groundImage.getHeight(), 2);
        }

        if (groundImage != null && cachedMeterImage != null) {
            // The mirrored half is drawn at the left margin and the original to its right. Anchor
            // 20 means top-left.
            graphics.drawImage(groundImage, groundImage.getWidth() - clipMarginX, -clipMarginY, 20);
            graphics.drawImage(cachedMeterImage, -clipMarginX, -clipMarginY, 20);
        }

        graphics.drawImage(crowdBackdrop, clipMarginX - 65, clipMarginY - 50, 20);
        // The button counter is drawn only in the first innings and only while gameState is not
        // frozen.
        if (matchState.innings == 1 && !gameState.frozen) {
            drawButtonCounter(graphics);
        }

        graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
        if (fielder.active) {
            // The fielder is drawn only in move modes 0, 1 and 8.
            if (fielder.moveMode == 1 || fielder.moveMode == 0) {
                drawFrame(graphics, fielderImages[0], 0 + fielder.basePos, 0 + fielder.step, 0);
                graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
            } else if (fielder.moveMode == 8) {
                drawFrame(graphics, fielderImages[0], 0 + fielder.basePos, 0 + fielder.step, 0);
            }
        }
        if (gameState.stumpsDown) {
            // The out-stumps image is clipped to a 31 by 27 box at (64, 30) and the full clip is
            // restored after.
            graphics.setClip(64, 30, 31, 27);
            if (stumpsOutImage != null) {
                graphics.drawImage(stumpsOutImage, 64, 30, 20);
            }
            graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
        } else {
            graphics.drawImage(stumpsImage, 81, 30, 20);
        }

        // In phase 12 the batter shows only when neither blink nor batter hiding is on; outside
        // phase 12 only the active and not-throwing checks apply.
        if (ball.active && !ball.throwing && (gameState.phase != 12 || (!blinkHidden && !batterHidden))) {
            // Batsman type 2 draws unmirrored sprites with flag 0; every other type uses the
            // mirrored branches further down.
            if (matchState.batsmanType == 2) {
                // Pitch kinds 0 and 10 use the idle frame animationStep, shifted back by that
                // frame's offsets.
                if (ball.pitchKind == 0 || ball.pitchKind == 10) {
                    drawFrame(graphics, batImages[animationStep], 0 + ball.baseX - batterOffsetX[animationStep], 0 + ball.baseY - batOrder[animationStep], 0);
                } else if (ball.pitchKind == 14) {
                    drawFrame(graphics, batImages[batterFrameA], 0 + ball.baseX, 0 + ball.baseY, 0);
                    graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                } else if (ball.pitching) {
                    // While pitching, a non-negative ballCount picks the frame and its offsets
                    // from phaseFrames, xOffsets and yOffsets; a negative count falls back to
                    // batterFrameB at the base position.
                    if (ball.ballCount >= 0) {
                        drawFrame(graphics, batImages[ball.phaseFrames[ball.ballCount]], 0 + ball.baseX + ball.xOffsets[ball.ballCount], 0 + ball.baseY + ball.yOffsets[ball.ballCount], 0);
                        graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                    } else {
                        drawFrame(graphics, batImages[batterFrameB], 0 + ball.baseX, 0 + ball.baseY, 0);
                        graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
                    }
                }
            } else if (ball.pitchKind == 0 || ball.pitchKind == 10) {
                // Mirrored x is mirrorX minus the sprite's x, minus that frame's width from
                // attributeTableC, so the right edge lands where the left edge would be. With
                // mirrorX 176, x 60 and width 20 the sprite is drawn at 96.
                drawFrame(graphics, batImages[animationStep], 0 + mirrorX - ball.baseX + batterOffsetX[animationStep] - ball.attributeTableC[animationStep], 0 + ball.baseY - batOrder[animationStep], 1);
            } else if (ball.pitchKind == 14) {
                drawFrame(graphics, batImages[batterFrameA], 0 + mirrorX - ball.baseX - ball.attributeTableC[batterFrameA], 0 + ball.baseY, 1);
            } else if (ball.pitching) {
                if (ball.ballCount >= 0) {
                    drawFrame(graphics, batImages[ball.phaseFrames[ball.ballCount]], 0 + mirrorX - (ball.baseX + ball.xOffsets[ball.ballCount]) - ball.attributeTableC[ball.phaseFrames[ball.ballCount]], 0 + ball.baseY + ball.yOffsets[ball.ballCount], 1);
                } else {
                    drawFrame(graphics, batImages[batterFrameB], 0 + mirrorX - ball.baseX - ball.attributeTableC[batterFrameB], 0 + ball.baseY, 1);
                }
            }
        }
        // The shadow is hidden only while blinking in phase 12.
        if (!blinkHidden || gameState.phase != 12) {
            // These two bowler and fielding code pairs use the unmirrored shadow at its raw
            // position; all other pairs mirror it about mirrorX.
            if (matchState.bowlerCodeA == 2 && matchState.fieldingCode == 1 || matchState.bowlerCodeA == 1 && matchState.fieldingCode == 2) {
                graphics.drawImage(ballImage, 0 + ball.shadowX, 0 + ball.shadowY, 20);
                graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
            } else {
                graphics.drawImage(rightShadow, 0 + mirrorX - ball.shadowX - ball.attributeTableC[shadowIndex], 0 + ball.shadowY, 20);
            }
        }
    }

    private void drawBowlerAndUmpire(Graphics graphics) {
        graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
        // Bowler code 2 draws the bowler unmirrored; other codes mirror x about mirrorX, using
        // frameWidths for the frame's width.
        if (matchState.bowlerCodeA == 2) {
            // A negative bowlerStep means no run-up frame yet, so frame 0 is drawn at the base
            // position with no offset.
            if (gameState.bowlerStep >= 0) {
                drawFrame(graphics, ballFrames[gameState.bowlerFrames[gameState.bowlerStep]], 0 + gameState.bowlerX + gameState.bowlerOffsetX[gameState.bowlerStep], 0 + gameState.bowlerY + gameState.bowlerOffsetY[gameState.bowlerStep], 0);
            } else {
                drawFrame(graphics, ballFrames[gameState.bowlerFrames[0]], 0 + gameState.bowlerX, 0 + gameState.bowlerY, 0);
            }
        } else if (gameState.bowlerStep < 0) {
            drawFrame(graphics, ballFrames[gameState.bowlerFrames[0]], 0 + mirrorX - gameState.bowlerX - gameState.frameWidths[gameState.bowlerFrames[0]], 0 + gameState.bowlerY, 0);
        } else {
            drawFrame(graphics, ballFrames[gameState.bowlerFrames[gameState.bowlerStep]], 0 + mirrorX - (gameState.bowlerX + gameState.bowlerOffsetX[gameState.bowlerStep]) - gameState.frameWidths[gameState.bowlerFrames[gameState.bowlerStep]], 0 + gameState.bowlerY + gameState.bowlerOffsetY[gameState.bowlerStep], 0);
        }
        // The umpire image loads on first use and is kept for later frames.
        if (umpireImage == null) {
            umpireImage = loadImage(umpireImage, "/umpire1.png");
        }

        // The umpire is drawn in pieces: the left 11-pixel column of the image, then the same
        // column passed to drawSlicedImage with flag 1 to the right of it, the same mirror flag
        // drawFrame takes for mirrored sprites.
        graphics.setClip(0 + umpireX, 0 + umpireY, 11, 91);
        graphics.drawImage(umpireImage, 0 + umpireX, 0 + umpireY, 20);
        graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
        graphics.setClip(0 + umpireX + 11, 0 + umpireY, 11, 91);
        drawSlicedImage(graphics, umpireImage, 0 + umpireX + 11, 0 + umpireY, 11, 91, 0, 0, 1);
        graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
        // The arm piece is a 22 by 31 window. The image is shifted by 28 and 11 so the window
        // shows the image area that starts at (28, 11), and the same area is then drawn through
        // drawSlicedImage with flag 1 on the other side.
        graphics.setClip(0 + umpireX - 6, 0 + umpireY + 15, 22, 31);
        graphics.drawImage(umpireImage, 0 + umpireX - 6 - 28, 0 + umpireY + 15 - 11, 20);
        graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
        graphics.setClip(0 + umpireX + 6, 0 + umpireY + 15, 22, 31);
        drawSlicedImage(graphics, umpireImage, 0 + umpireX + 6, 0 + umpireY + 15, 22, 31, 28, 11, 1);
        graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
    }

    public final void wrapText(String string) {
        // Breaks the text into lines no wider than pitchLength in font2, appends each line to
        // deliveries, and then asks for a repaint. Empty input adds nothing.
        String remaining = string;
        String line = "";
        while (!remaining.equals("")) {

            // A space is appended before the search so indexOf always finds one, even for the last
            // word.
            String word = (remaining = new StringBuffer().append(remaining).append(" ").toString()).substring(0, remaining.indexOf(" ")).trim();

            // A word narrower than the line width goes whole, either onto the current line or onto
            // a fresh one.
            if (font2.stringWidth(word) < pitchLength) {
                // test to see if adding the next word would push it beyond the line width
                String candidate = new StringBuffer().append(line).append(remaining.substring(0, remaining.indexOf(" "))).append(" ").toString();
                // If the word and a trailing space fit, the line keeps them and the word is
                // removed from the remaining text. If not, the line is flushed and the word is
                // tried again on an empty line in the next pass. With width 100 and words 30 wide,
                // "HIT FOUR" becomes the single line "HIT FOUR ".
                if (font2.stringWidth(candidate) <= pitchLength) {
                    line = candidate;
                    String trimmed = remaining.trim();
                    String padded = new StringBuffer().append(trimmed).append(" ").toString();
                    remaining = padded.substring(padded.indexOf(" ")).trim();
                } else {
                    deliveries.addElement(line);
                    line = "";
                }
                remaining = remaining.trim();
                continue;
            }

            // the word is too long for one line: flush the pending line
            // and split the word a letter at a time
            if (!line.equals("")) {
                deliveries.addElement(line);
            }
            line = "";
            // Letters move one at a time from the word to the line, and each one is also taken off
            // the remaining text so the two stay in step.
            while (!word.equals("")) {
                String candidate = new StringBuffer().append(line).append(word.substring(0, 1)).toString();
                if (font2.stringWidth(candidate) <= pitchLength) {
                    line = candidate;
                    word = word.substring(1, word.length());
                    remaining = remaining.substring(1, remaining.length());
                    continue;
                }
                deliveries.addElement(line);
                line = "";
                // Once the rest of the word fits, the loop stops and the outer loop places that
                // rest as an ordinary word.
                if (font2.stringWidth(word) <= pitchLength) {
                    break;
                }
            }
        }
        // Any part line left at the end is flushed so no text is lost.
        if (!line.equals("")) {
            deliveries.addElement(line);
        }

        repaint();
    }

    private void drawField2(Graphics graphics) {
        // Opening this panel resets the bowler, fielder and phase, and fixes the batter on idle
        // frame 2 before drawing.
        ball.reset(86);
        fielder.reset();
        gameState.phase = 0;
        gameState.awaitingAction = false;
        animationStep = 2;
        if (groundImage == null) {
            groundImage = loadImage(groundImage, "/ground.png");
        }

        if (crowdBackdrop == null) {
            crowdBackdrop = loadImage(crowdBackdrop, "/crowd.png");
        }

        if (cachedMeterImage == null && groundImage != null) {
            cachedMeterImage = Image.createImage(groundImage, 0, 0, groundImage.getWidth(), groundImage.getHeight(), 2);
        }
        graphics.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX, screenHeight + clipMarginY);
        if (groundImage != null && cachedMeterImage != null) {
            // Here the ground halves are drawn at the origin without the margin shift, unlike
            // drawScene.
            graphics.drawImage(groundImage, groundImage.getWidth(), 0, 20);

            graphics.drawImage(cachedMeterImage, 0, 0, 20);
        }
        graphics.drawImage(crowdBackdrop, 0, 0, 20);
        graphics.drawImage(overImage, getWidth() - 3, 2, 24);
        graphics.drawImage(batIcon, getWidth() - 25, 18, 24);
        // The team code shown depends on the innings: batterNameIndex2 in the first and
        // alternateItem otherwise.
        if (matchState.innings == 1) {
            textRenderer.drawString(graphics, SpriteLoader.images[1], teamCodes[batterNameIndex2], getWidth() - 65, 6, 20, 10);

        } else {
            textRenderer.drawString(graphics, SpriteLoader.images[1], teamCodes[alternateItem], getWidth() - 65, 6, 20, 10);

        }
        textRenderer.drawString(graphics, SpriteLoader.images[1], new StringBuffer().append(matchState.teamRuns).append("/").append(matchState.maxOvers).toString(), getWidth() - 35, 6, 20, 10);
        if (matchState.overCount == 1) {
            // The target line appears only when overCount is 1, and shows maidens plus one.
            textRenderer.drawString(graphics, SpriteLoader.images[1], new StringBuffer().append("TARGET - ").append(matchState.maidens + 1).toString(), 36, 6, 20, 10);
        }
        // Field sprites below are drawn in coordinates shifted by the margins; the shift is undone
        // after the shadow.
        graphics.translate(clipMarginX, clipMarginY);
        graphics.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX, screenHeight + clipMarginY);
        graphics.drawImage(groundShadow, fielder.basePos, fielder.step, 20);
        graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
        graphics.drawImage(stumpsImage, 81, 30, 20);
        if (matchState.batsmanType == 2) {
            // Only shadow sprites for the batter are drawn, mirrored the same way as in drawScene
            // when the batsman type is not 2.
            graphics.drawImage(batShadowImage, ball.baseX - batterOffsetX[animationStep], ball.baseY - batOrder[animationStep], 20);
        } else {
            graphics.drawImage(batShadowFlipImage, mirrorX - ball.baseX + batterOffsetX[animationStep] - ball.attributeTableC[animationStep], ball.baseY - batOrder[animationStep], 20);
        }
        graphics.setClip(umpireX, umpireY, 11, 91);
        graphics.drawImage(umpireImage, umpireX, umpireY, 20);
        drawSlicedImage(graphics, umpireImage, umpireX + 11, umpireY, 11, 91, 0, 0, 1);
        graphics.setClip(umpireX - 6, umpireY + 15, 22, 31);
        graphics.drawImage(umpireImage, umpireX - 6 - 28, umpireY + 15 - 11, 20);
        drawSlicedImage(graphics, umpireImage, umpireX + 6, umpireY + 15, 22, 31, 28, 11, 1);
        if (matchState.bowlerCodeA == 2 && matchState.fieldingCode == 1 || matchState.bowlerCodeA == 1 && matchState.fieldingCode == 2) {
            graphics.drawImage(ballImage, ball.shadowX, ball.shadowY, 20);
            graphics.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX, getHeight() + clipMarginY);
        } else {
            graphics.drawImage(rightShadow, mirrorX - ball.shadowX - ball.attributeTableC[shadowIndex], ball.shadowY, 20);
        }
        graphics.translate(-clipMarginX, -clipMarginY);
        graphics.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX, screenHeight + clipMarginY);
        if (!interlude && gameState.shotStage != 1 && matchState.innings == 1) {
            drawBowlingMeter(graphics);
        }
        // The panel's top is placed so its rows sit above the bottom. With screenHeight 300 and 5
        // rows it is 300 - 9 × 14 - 30 = 144.
        int i_9 = screenHeight - (byteTable[currentScreen] + 4) * 14 - 30;
        graphics.drawImage(guideImage, screenWidth - 1, i_9 + 1, 24);
        String endOfOver = "END OF OVER";
        if (currentScreen == 8 || currentScreen == 10) {
            endOfOver = "OPTIONS";
        }
        textRenderer.drawString(graphics, SpriteLoader.images[1], endOfOver, screenWidth - 15, i_9 + 4, 24, 11);

        // The title is drawn a second time one pixel to the right, which thickens the text.
        textRenderer.drawString(graphics, SpriteLoader.images[1], endOfOver, screenWidth - 14, i_9 + 4,
                24, 11);
        i_9 += 14;
        graphics.setColor(5, 34, 32);
        // The dark block covers the title and all rows, and the lighter block covers only the rows
        // below the title.
        graphics.fillRoundRect(0, i_9, screenWidth, (byteTable[currentScreen] + 2) * 14, 0, 0);
        graphics.setColor(4, 72, 74);
        graphics.fillRoundRect(0, i_9 + 15, screenWidth, byteTable[currentScreen] * 14, 0, 0);


        // Draws rows + 3 one-pixel rules on the 14-pixel grid, which frames the title and every
        // row.
        for (int i_11 = 0; i_11 < byteTable[currentScreen] + 3; i_11++) {
            graphics.setColor(5197647);
            graphics.fillRoundRect(0, i_9 + i_11 * 14, screenWidth, 1, 0, 0);
        }

        for (int i_12 = 0; i_12 < byteTable[currentScreen]; i_12++) {
            i_9 += 14;
            // The row equal to this screen's entry in ballScratchA gets a highlight bar, the
            // cursor image and the glyph set SpriteLoader.images[0]; other rows use images[1].
            if (i_12 == ballScratchA[currentScreen]) {
                graphics.setColor(155, 210, 82);

                graphics.fillRoundRect(0, i_9 + 1, screenWidth, 13, 0, 0);
                graphics.drawImage(cursorImage, 0, i_9, 20);
                textRenderer.drawString(graphics, SpriteLoader.images[0], labels[i_12], 20, i_9 + 3, 20, 10);
            } else {

                textRenderer.drawString(graphics, SpriteLoader.images[1], labels[i_12], 20, i_9 + 3, 20, 10);


            }

        }
        // The up arrow sits 15 pixels lower unless the screen has exactly 5 rows; the down arrow
        // position follows the last row either way.
        if (byteTable[currentScreen] == 5) {
            graphics.drawImage(arrowUp, 8, i_9 + 31 - 99, 20);
        } else {
            graphics.drawImage(arrowUp, 8, i_9 + 31 - 99 + 15, 20);
        }
        graphics.drawImage(arrowDown, 8, i_9 + 115 - 99, 20);
        // Anchor 36 is bottom-left, so the bar sits with its bottom edge on screenHeight.
        graphics.drawImage(bottomBarImage, 0, screenHeight, 36);
        // Screens 9, 11 and 25 show only Select, with no Back label.
        if (currentScreen == 9 || currentScreen == 11 || currentScreen == 25) {
            drawSoftKeys(graphics, "Select", "");
        } else {
            drawSoftKeys(graphics, "Select", "Back");
        }
    }


    private void drawSoftKeys(Graphics graphics, String string, String string_13_) {
        // The colour is set to black before drawMessages draws both labels.
        graphics.setColor(0);
        drawMessages(graphics, string, string_13_);
    }


}
