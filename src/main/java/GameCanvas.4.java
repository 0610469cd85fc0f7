/*
 * Runs a cricket match on screen: the canvas holds display settings, image handles, message tables
 * and the flags the match logic shares, and updateGame2 advances the whole simulation by one tick.
 * Each tick first drives the CricketBall state machine by its phase number. That covers aiming the
 * start point, the bowling countdown, the ball's flight and bounce, wide and crease checks,
 * boundaries and wickets; phases 10 to 12 instead step the struck ball and animate the bat and
 * bowl offsets whose completed legs become runs. It then updates the PitchAi (swing drift, throw
 * counting, crediting runs to CricketMatch) and finally calls fielder.update. CricketBall and
 * PitchAi reach canvas state through their own canvas and game references, so the order of these
 * steps within a tick decides what each of them sees.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * Canvas that also implements Runnable; CricketBall, PitchAi and ShotController read and write
 * many of the package-private fields below directly, so renaming or retyping them affects those
 * classes.
 */
final class GameCanvas extends Canvas implements Runnable {


    int screenHeight = 300;
    /**
     * Every new commentary line is placed at messageX = screenWidth, and the duck display starts
     * at the same x.
     */
    int screenWidth = 240;

    /**
     * Packed as 0x00RRGGBB, the form the MIDP Graphics colour calls take.
     */
    private int backgroundColor = 0x009BD252; // Color(155,210,82)
    private int lineColor = 0x004F4F4F; // Color(79,79,79)

    String statusText;

    String message;

     /**
      * Overwritten with a random entry from one of the message tables each time updateGame2
      * reaches a notable event, such as a launch, a wide, a wicket or a boundary stop.
      */
     String commentary = "";

    private int lastTotal;

    private int lastKey;
    boolean isPaused;


    /**
     * While set, the aiming countdown in phase 2 is frozen, and phase 1 can hand over to phase 2
     * early with creditsIndex set to 2.
     */
    boolean interlude;

    boolean exitRequested2;

    boolean paused;


    boolean paused2;

    SoundPlayer menuScreen;

    int fielderOffsets = 0;
    /**
     * PitchAi lets baseX drift by the ball's deceleration when this is true or in innings 2; in
     * innings 1 with this false, baseX instead slides between 55 and 110.
     */
    boolean animating = true;

    private String statusText2 = "";
     /**
      * Used as the width that x positions are reflected across: mirroredX = panelHeight - ballX -
      * 5, and the wide limits 121 and 66 are panelHeight - 55 and panelHeight - 110.
      */
     short panelHeight = 176;
    private Random random = new Random();

    private boolean isActive = false;
    boolean loading = false;
    boolean running2 = true;

    private int scrollOffset = -528;
    private boolean dragging = false;
     int clipMarginX = 32;
     int clipMarginY = 25;

    private Image ballImage3;
    private Image newBallImage;
    private Image stumpsImage;
    private Image stumpsOutImage;
    private Image umpireImage;
    private Image backgroundImage3;
    private Image bgImage;
    private Image cupImage;
    private Image pitchImage;
    private Image groundImage;
    private Image ballImage4;
    private Image batImage2;
    private Image logoImage;
    private Image pitchImage2;
    private Image crowdImage;
    private Image bowlingMeterImage;
    private Image ballSprites;
    private Image bannerImage;
    private Image arrowImage;
    private Image borderImage;
    private Image arrowUp;
    private Image arrowImage2;
    private Image arrowDown;
    private Image arrowDownSelected;
    private Image balloonFrame;
    private Image footerImage;
    private Image batIcon;
    private Image sixBanner;
    private Image flagBarImage;
    /**
     * Pitch and bowler-side state: pitchKind, ticks, baseX, throwing and the throw counters are
     * advanced in the second half of updateGame2.
     */
    PitchAi ball;
    /**
     * The delivery being played; its phase field selects which branch of updateGame2 runs each
     * tick.
     */
    CricketBall gameState;
    /**
     * Stepped in phases 10 and 12, switched to mode 1 when the ball leaves phase 3 and to mode 8
     * after the wide check, and updated last in every tick.
     */
    ShotController fielder;


    /**
     * Score book for the match: innings, batter indices, out flags, totals and lastStatus are all
     * written from updateGame2.
     */
    CricketMatch matchState;
    private short umpireX = 82;

    private short umpireY = 136;
    /**
     * A set flag is consumed by the phase 2 spin control: that tick it is cleared instead of
     * changing spin.
     */
    boolean fireHeld = false;
    /**
     * Only its integer quotients are used: 34 / 14 = 2 is the normal offset step and 34 / 18 = 1
     * the slower innings 2 return step.
     */
    private short minValue = 34;
     /**
      * ballRadius (16) and cursorSpeed (30) are the two rest positions of batOffset; bowlOffset is
      * snapped to the opposite one, and every step moves the two offsets by equal and opposite
      * amounts.
      */
     short ballRadius = 16;
     short cursorSpeed = 30;

    /**
     * Selects the reverse leg of the offset animation; it is only examined when blinkHidden is
     * false.
     */
    boolean batterHidden;
    /**
     * Counts completed animation legs: its parity picks which way the offsets move, and when a
     * throw finishes its value is credited as runs and its parity chooses which batter is marked.
     */
    short blinkCounter2 = 0;

    /**
     * While true, the offsets are animated towards the far end and each finished leg increments
     * blinkCounter2.
     */
    boolean blinkHidden;
    /**
     * True once batOffset is at or within about one step of an end position, false while a leg is
     * still moving.
     */
    boolean finished;
    /**
     * Starts at 16 (ballRadius) and moves between 16 and 30 during the run animation.
     */
    short batOffset = 0x10;
    short bowlOffset = 0x26;

    boolean blinkOn;
    short animationStep;
    boolean exitConfirm;


    static final byte[] byteTable;

    int ballRuns;


    int lastVisible;

    /**
     * Indexed by batterNameIndex2 in innings 2 and by alternateItem otherwise, when the bowling
     * team is loaded as the ball bounces.
     */
    String[] teamNames;

    short batterNameIndex2;
    short alternateItem;
    /**
     * Phase 1 skips the rest of its countdown when this is 1 and interlude is set.
     */
    int gamePhase;
    /**
     * Set to screenWidth whenever commentary is replaced, so each new line starts at the right
     * edge.
     */
    int messageX;
    int creditsIndex;
    /**
     * While false, phases 16 and 17 and the pendingAction 1 path keep waiting; once true they
     * finish the delivery. Entering phase 15 with needsRefresh clears it.
     */
    boolean cameraLocked;
    /**
     * Set on every phase 15 tick; the pendingAction 1 wrap-up only runs while it is false.
     */
    boolean replayShown;
    /**
     * Reset to screenWidth, with duckFrame set to 0, when the dismissed entry in lastOut is 0.
     */
    int duckX;
    int duckFrame;
    /**
     * Random source for commentary when phase 13 times out without a delivery, a special pitch or
     * an out.
     */
    String[] menuSub;
     /**
      * Random source for commentary when a ball that reached the crease is turned into a "B"
      * wicket.
      */
     String[] bonusMessages;
    /**
     * Random source for commentary when a caught ball stops at its bound in phase 7.
     */
    String[] gameOverMessages;
    /**
     * Random source for commentary when the ball passes outside the wide limits and a run is
     * added.
     */
    String[] hintMessages;
    /**
     * Random source for commentary when a delivery is launched with delivered set.
     */
    String[] introMessages;

    /**
     * Advances one game tick in three stages: the CricketBall phase logic (or the struck-ball step
     * for phases 10 to 12), the PitchAi update, then fielder.update. Leaving the first stage
     * through the ballTick label skips the shared post-phase checks but still runs the later
     * stages.
     */
    private void updateGame2() {
        // ── CricketBall state-machine tick ───────────────────────
        ballTick:
        if (gameState.phase != 10
                && gameState.phase != 12
                && gameState.phase != 11) {
            // Phase 1 is the aiming phase: while inMotion the start point moves 3 pixels per tick
            // in the current direction, and a countdown decides when the ball goes.
            if (gameState.phase == 1) {
                gameState.timerRunning = true;
                if (gameState.inMotion) {
                    CricketBall delivery = gameState;
                    if (gameState.direction == 1) { // left
                        // The bound is tested before moving, so startX stops at the first value of
                        // 46 or less; from 49 it moves to 46 and stops there.
                        if (delivery.startX > 46) {
                            delivery.startX -= 3;
                        }
                    } else if (delivery.direction == 2) { // up
                        // The move happens only if it keeps startY above 76. Otherwise, if startX
                        // lies between 81 and 95, startY is snapped to 78 and startX jumps to 63
                        // or 118, so the point never rests at the top inside that column. Example:
                        // startY 79 gives 76, which is not above 76, so the snap applies.
                        if (delivery.startY - 3 > 76) {
                            delivery.startY -= 3;
                        } else if (delivery.startX >= 81 && delivery.startX <= 95) {
                            delivery.startY = 78;
                            short roll;
                            // A roll of 0 sends the point to x 63; any other value sends it to
                            // 118.
                            if ((roll = delivery.canvas.randomInt(2)) == 0) {
                                delivery.startX = 63;
                            } else {
                                delivery.startX = 118;
                            }
                        }
                    } else if (delivery.direction == 3) { // right
                        if (delivery.startX < 130) {
                            delivery.startX += 3;
                        }
                    } else if (delivery.direction == 4) { // down
                        // bowlStyle 0 and 2 may move down until startY reaches 116; every other
                        // style stops below 96.
                        if (delivery.bowlStyle != 0 && delivery.bowlStyle != 2) {
                            if (delivery.startY < 96) {
                                delivery.startY += 3;
                            }
                        } else if (delivery.startY < 116) {
                            delivery.startY += 3;
                        }
                    }
                }
                // auto-advance after 8 ticks during interlude in game phase 1
                if (gameState.canvas.interlude && gameState.canvas.gamePhase == 1 && gameState.elapsed > 8) {
                    gameState.inMotion = false;
                    gameState.canvas.creditsIndex = 2;
                    gameState.phase = 2;
                    break ballTick;
                }
                // Post-increment: elapsed rises on ticks where tickCounter is 0, 3, 6 and so on.
                // Starting from 0 for both, elapsed becomes 9 on the tick where tickCounter was
                // 24, i.e. the 25th tick.
                if (gameState.tickCounter++ % 3 == 0) {
                    gameState.elapsed++;
                }
                // Tested first, so values 9 to 15 take the expiry branch and anything past 15 only
                // clears timerRunning.
                if (gameState.elapsed > 15) {
                    gameState.timerRunning = false;
                } else if (gameState.elapsed > 8) {
                    // In innings 2 expiry stops the aiming motion and hands over to phase 2; in
                    // other innings the ball is bowled automatically with a random spin.
                    if (gameState.canvas.matchState.innings == 2) {
                        gameState.inMotion = false;
                        gameState.direction = 0;
                        if (gameState.canvas.interlude) {
                            gameState.canvas.creditsIndex = 2;
                        }
                        gameState.phase = 2;
                    } else {
                        // timer expired — random spin then bowl
                        gameState.waitCount = 5;
                        // spin takes its size from randomInt(3), and its sign is flipped when roll
                        // is 0, so automatic deliveries can curve either way.
                        short roll = gameState.canvas.randomInt(2);
                        gameState.spin = gameState.canvas.randomInt(3);
                        if (roll == 0) {
                            gameState.spin = (short) -gameState.spin;
                        }
                        gameState.canvas.repaint();
                        if (gameState.waitCount >= 9) {
                            gameState.canvas.commentary
                                    = gameState.canvas.introMessages[gameState.canvas.randomInt(gameState.canvas.introMessages.length - 1)];
                            gameState.canvas.messageX = gameState.canvas.screenWidth;
                            gameState.delivered = true;
                            gameState.pendingAction = 3;
                        } else {
                            gameState.delivered = false;
                        }
                        // launchBall runs with the spin and delivered values set above.
                        gameState.launchBall();
                    }
                }
            } else if (gameState.phase == 2) {
                // Phase 2 lets the player adjust spin and counts down to an automatic launch;
                // nothing here runs while interlude is set.
                if (!gameState.canvas.interlude) {
                    if (gameState.inputHeld) {
                        if (gameState.canvas.fireHeld) {
                            gameState.canvas.fireHeld = false;
                        } else {
                            // Each held tick moves spin one step: down to no less than -2 when
                            // spinDir is 1, otherwise up to no more than 2. Example: spin 1 held
                            // with spinDir 1 goes 0, -1, -2 and then stays.
                            if (gameState.spinDir == 1) {
                                if (gameState.spin > -2) {
                                    gameState.spin--;
                                }
                            } else if (gameState.spin < 2) {
                                gameState.spin++;
                            }
                        }
                    }
                    // frameTick cycles 0, 1, 2, so waitCount rises once every three ticks;
                    // starting from waitCount 0 the launch below happens after 10 rises, 30 ticks.
                    gameState.frameTick++;
                    if (gameState.frameTick > 2) {
                        gameState.frameTick = 0;
                        gameState.waitCount++;
                        if (gameState.waitCount > 9) {
                            gameState.delivered = true;
                            gameState.canvas.commentary
                                    = gameState.canvas.introMessages[gameState.canvas.randomInt(gameState.canvas.introMessages.length - 1)];
                            gameState.canvas.messageX = gameState.canvas.screenWidth;
                            gameState.pendingAction = 3;
                            gameState.launchBall();
                        }
                    }
                }
            } else if (gameState.phase == 3) {
                // Phase 3 only advances the trail; the ball itself does not move until phase 4.
                if (gameState.trailIndex < gameState.trailPoints.length - 1) {
                    gameState.trailIndex++;
                }
                // Styles other than 0 and 2 leave phase 3 once trailIndex passes 8; styles 0 and 2
                // wait until it passes 11.
                if (gameState.bowlStyle != 0 && gameState.bowlStyle != 2) {
                    if (gameState.trailIndex > 8) {
                        gameState.phase = 4;
                        // Entering phase 4 sets lastPitch to 1 and switches the fielder to mode 1.
                        gameState.canvas.ball.lastPitch = 1;
                        gameState.canvas.fielder.setMode((short) 1);
                    }
                } else if (gameState.trailIndex > 11) {
                    gameState.phase = 4;
                    gameState.canvas.ball.lastPitch = 1;
                    gameState.canvas.fielder.setMode((short) 1);
                }
            } else if (gameState.phase == 4) {
                // A negative lastPitch, left by a completed throw, counts back up towards 0 one
                // step per tick here.
                if (gameState.canvas.ball.lastPitch < 0) {
                    gameState.canvas.ball.lastPitch++;
                }
                if (gameState.trailIndex < gameState.trailPoints.length - 1) {
                    gameState.trailIndex++;
                }
                // The ball and its end point advance separately; lastAccelY keeps this tick's
                // vertical step for the y = 75 crossing test further down.
                gameState.ballX += gameState.velX;
                gameState.ballY += gameState.velY;
                gameState.endX += gameState.accelX;
                gameState.endY += gameState.accelY;
                gameState.lastAccelY = gameState.accelY;
                // These clamps keep the ball at least 4 pixels above endY and never to the right
                // of endX.
                if (gameState.ballY + 4 > gameState.endY) {
                    gameState.ballY = (short) (gameState.endY - 4);
                }
                if (gameState.ballX > gameState.endX) {
                    gameState.ballX = gameState.endX;
                }
                // Once endY passes startY - accelY the ball has reached its bounce: both points
                // are reset to the start and phase 5 begins with a new vertical step.
                if (gameState.endY < gameState.startY - gameState.accelY) {
                    gameState.ballX = gameState.startX;
                    gameState.ballY = (short) (gameState.startY - 5);
                    gameState.endX = gameState.startX;
                    gameState.endY = gameState.startY;
                    gameState.phase = 5;
                    // Integer division: for example cursorLimit 40, startY 100 and steps 20 give
                    // -60 / 20 = -3. A zero result is replaced by -1 so the ball always keeps
                    // moving.
                    gameState.accelY = (short) ((gameState.cursorLimit - gameState.startY) / gameState.steps);
                    if (gameState.accelY == 0) {
                        gameState.accelY = -1;
                    }
                    gameState.lastAccelY = gameState.accelY;
                    gameState.velY = gameState.accelY;
                    short spinAdjust = 0;
                    // spinAdjust decides how much of the spin is added to the sideways speeds
                    // after the bounce. Styles 0 and 2 always double it; other styles consult the
                    // striker's bowling rating.
                    if (gameState.bowlStyle != 0 && gameState.bowlStyle != 2) {
                        // The team is chosen by innings: batterNameIndex2 in innings 2,
                        // alternateItem otherwise; loadTeam is called before bowlingRatings and
                        // strikerIndex are read.
                        if (gameState.canvas.matchState.innings == 2) {
                            gameState.canvas.matchState.loadTeam(gameState.canvas.teamNames[gameState.canvas.batterNameIndex2]);
                        } else {
                            gameState.canvas.matchState.loadTeam(gameState.canvas.teamNames[gameState.canvas.alternateItem]);
                        }
                        // Rating 2 doubles spin when its sign pairs with codeEven (spin of 0 or
                        // more with 2, spin of 0 or less with 1), rating 3 doubles on the opposite
                        // pairing, and ratings 4 and 5 use spin as is. Any other rating leaves
                        // spinAdjust at 0. Example: spin -2, rating 2, codeEven 1 gives -4.
                        switch (gameState.canvas.matchState.bowlingRatings[gameState.canvas.matchState.strikerIndex]) {
                            case 2:
                                if (gameState.spin >= 0 && gameState.canvas.matchState.codeEven == 2
                                        || gameState.spin <= 0 && gameState.canvas.matchState.codeEven == 1) {
                                    spinAdjust = (short) (gameState.spin << 1);
                                } else {
                                    spinAdjust = gameState.spin;
                                }
                                break;
                            case 3:
                                if (gameState.spin <= 0 && gameState.canvas.matchState.codeEven == 2
                                        || gameState.spin >= 0 && gameState.canvas.matchState.codeEven == 1) {
                                    spinAdjust = (short) (gameState.spin << 1);
                                } else {
                                    spinAdjust = gameState.spin;
                                }
                                break;
                            case 4:
                            case 5:
                                spinAdjust = gameState.spin;
                                break;
                        }
                    } else {
                        spinAdjust = (short) (gameState.spin << 1);
                    }
                    // pitchVariant 3 cancels the spin entirely.
                    if (gameState.canvas.ball.pitchVariant == 3) {
                        spinAdjust = 0;
                    }
                    // The adjusted speeds are divided by 2 when codeOdd is 1, otherwise by 3; Java
                    // integer division truncates towards zero. Example: velX 5 plus spinAdjust 4
                    // gives 9, which becomes 4 with codeOdd 1 and 3 otherwise.
                    if (gameState.canvas.matchState.codeOdd == 1) {
                        if (gameState.canvas.matchState.strikeRateA == 2) {
                            gameState.velX += spinAdjust;
                            gameState.accelX += spinAdjust;
                            gameState.velX /= 2;
                            gameState.accelX /= 2;
                        } else {
                            gameState.velX += spinAdjust;
                            gameState.accelX += spinAdjust;
                            gameState.velX /= 2;
                            gameState.accelX /= 2;
                        }
                    } else {
                        short strikeRate = gameState.canvas.matchState.strikeRateA;
                        gameState.velX += spinAdjust;
                        gameState.accelX += spinAdjust;
                        gameState.velX /= 3;
                        gameState.accelX /= 3;
                    }
                }
            } else if (gameState.phase == 5) {
                // Phase 5 is the flight after the bounce: ballY moves twice as far as velY each
                // tick while endY moves by accelY.
                if (gameState.trailIndex < gameState.trailPoints.length - 1) {
                    gameState.trailIndex++;
                }
                gameState.ballX += gameState.velX;
                gameState.ballY += gameState.velY << 1;
                gameState.endX += gameState.accelX;
                gameState.endY += gameState.accelY;
                gameState.lastAccelY = gameState.accelY;
            } else if (gameState.phase == 7) {
                // Phase 7 carries the ball to its bound. In direction 1 it moves while the next x
                // stays at or right of boundX; direction 2 mirrors this; any other direction snaps
                // straight to the bound.
                if (gameState.travelDirection == 1) {
                    if (gameState.ballX + gameState.velX >= gameState.boundX) {
                        gameState.ballX += gameState.velX;
                        gameState.ballY += gameState.velY;
                        gameState.endX += gameState.accelX;
                        gameState.endY += gameState.accelY;
                    } else {
                        // At the bound the ball sits 4 above boundY and shares endX. Then one of
                        // the two y values is moved so that ballY is exactly 5 above endY.
                        gameState.ballX = gameState.boundX;
                        gameState.ballY = (short) (gameState.boundY - 4);
                        gameState.endX = gameState.ballX;
                        if (gameState.ballY >= gameState.endY) {
                            gameState.endY = (short) (gameState.ballY + 5);
                        } else {
                            gameState.ballY = (short) (gameState.endY - 5);
                        }
                        // A caught ball ends in phase 15 with a game-over line; otherwise the
                        // delivery is finished through phase 9.
                        if (gameState.caughtOut) {
                            gameState.phase = 15;
                            gameState.canvas.commentary
                                    = gameState.canvas.gameOverMessages[gameState.canvas.randomInt(gameState.canvas.gameOverMessages.length - 1)];
                            gameState.canvas.messageX = gameState.canvas.screenWidth;
                        } else {
                            gameState.phase = 9;
                            gameState.finishDelivery();
                        }
                    }
                } else if (gameState.travelDirection == 2) {
                    if (gameState.ballX + gameState.velX <= gameState.boundX) {
                        gameState.ballX += gameState.velX;
                        gameState.ballY += gameState.velY;
                        gameState.endX += gameState.accelX;
                        gameState.endY += gameState.accelY;
                    } else {
                        gameState.ballX = gameState.boundX;
                        gameState.ballY = (short) (gameState.boundY - 4);
                        gameState.endX = gameState.ballX;
                        if (gameState.ballY >= gameState.endY) {
                            gameState.endY = (short) (gameState.ballY + 5);
                        } else {
                            gameState.ballY = (short) (gameState.endY - 5);
                        }
                        if (gameState.caughtOut) {
                            gameState.phase = 15;
                            gameState.canvas.commentary
                                    = gameState.canvas.gameOverMessages[gameState.canvas.randomInt(gameState.canvas.gameOverMessages.length - 1)];
                            gameState.canvas.messageX = gameState.canvas.screenWidth;
                        } else {
                            gameState.phase = 9;
                            gameState.finishDelivery();
                        }
                    }
                } else {
                    gameState.ballX = gameState.boundX;
                    gameState.ballY = (short) (gameState.boundY - 4);
                    gameState.endX = gameState.ballX;
                    if (gameState.ballY >= gameState.endY) {
                        gameState.endY = (short) (gameState.ballY + 5);
                    } else {
                        gameState.ballY = (short) (gameState.endY - 5);
                    }
                    if (gameState.caughtOut) {
                        gameState.phase = 15;
                        gameState.canvas.commentary
                                = gameState.canvas.gameOverMessages[gameState.canvas.randomInt(gameState.canvas.gameOverMessages.length - 1)];
                        gameState.canvas.messageX = gameState.canvas.screenWidth;
                    } else {
                        gameState.phase = 9;
                        gameState.finishDelivery();
                    }
                }
            } else if (gameState.phase == 13) {
                // Phase 13 waits on ball.ticks, which drops by 2 per tick: from 30 it expires
                // after 15 ticks and is reset to 30.
                gameState.canvas.ball.ticks -= 2;
                if (gameState.canvas.ball.ticks <= 0) {
                    gameState.canvas.ball.ticks = 30;
                    // Expiry becomes phase 15 only if the delivery was not marked delivered, no
                    // special pitch is active and no out was given; otherwise pitchKind 14 is set
                    // and the delivery finishes.
                    if (!gameState.delivered && !gameState.canvas.ball.specialPitch && !gameState.isOut) {
                        gameState.phase = 15;
                        gameState.canvas.commentary
                                = gameState.canvas.menuSub[gameState.canvas.randomInt(gameState.canvas.menuSub.length - 1)];
                        gameState.canvas.messageX = gameState.canvas.screenWidth;
                    } else {
                        gameState.canvas.ball.pitchKind = 14;
                        gameState.phase = 9;
                        gameState.finishDelivery();
                    }
                }
            }

            // Wrap-up for pendingAction 1: once cameraLocked is set and replayShown is false, the
            // delivery ends through phase 9, and resetState runs before finishDelivery.
            if (gameState.pendingAction == 1 && !gameState.canvas.replayShown) {
                if (gameState.canvas.cameraLocked) {
                    System.out.println("------------------------------");
                    gameState.phase = 9;
                    gameState.pendingAction = 0;
                    gameState.canvas.resetState();
                    gameState.finishDelivery();
                }
            }
            // While in phase 15, pendingAction is 1 and replayShown is true on every tick. The
            // needsRefresh part runs once per entry because it clears its own flag.
            if (gameState.phase == 15) {
                gameState.pendingAction = 1;
                gameState.canvas.replayShown = true;
                if (gameState.needsRefresh) {
                    gameState.canvas.cameraLocked = false;
                    // When the dismissed batter's lastOut entry is 0, the wicket display is
                    // enabled and the duck animation restarts from frame 0 at the right edge.
                    if (gameState.canvas.matchState.lastOut[gameState.canvas.matchState.nextIndexB] == 0) {
                        gameState.canvas.gameState.wicketShown = true;
                        gameState.canvas.duckFrame = 0;
                        gameState.canvas.duckX = gameState.canvas.screenWidth;
                    }
                    gameState.canvas.repaint();
                    gameState.needsRefresh = false;
                    // maxOvers rises by one on each such entry and stops at 10.
                    if (gameState.canvas.matchState.maxOvers < 10) {
                        gameState.canvas.matchState.maxOvers++;
                    }
                }
                // lastStatus "R" selects pitchKind 14 and "B" selects 13. Any other status resets
                // pitchKind to 0, except "L", which keeps its current value. In every case ticks
                // counts down, and only the tick where it reaches exactly 0 sets pitchKind 12.
                if (!gameState.canvas.matchState.lastStatus.equals("R") && !gameState.canvas.matchState.lastStatus.equals("B")) {
                    // neither 'R' nor 'B': count down the ticks
                    if (!gameState.canvas.matchState.lastStatus.equals("L")) {
                        gameState.canvas.ball.pitchKind = 0;
                    }
                    gameState.canvas.ball.ticks--;
                    if (gameState.canvas.ball.ticks == 0) {
                        gameState.canvas.ball.pitchKind = 12;
                    }
                } else {
                    if (gameState.canvas.matchState.lastStatus.equals("R")) {
                        gameState.canvas.ball.pitchKind = 14;
                    } else {
                        gameState.canvas.ball.pitchKind = 13;
                    }
                    gameState.canvas.ball.ticks--;
                    if (gameState.canvas.ball.ticks == 0) {
                        gameState.canvas.ball.pitchKind = 12;
                    }
                }
            } else if (gameState.phase == 16) {
                // Phase 16 stops the throw and animation flags, then waits for cameraLocked before
                // adding 4 to both the batter and the total and finishing.
                gameState.canvas.blinkHidden = false;
                gameState.canvas.batterHidden = false;
                gameState.canvas.ball.throwing = false;
                gameState.canvas.ball.pitchKind = 14;
                // pendingAction 3 comes from a launch with delivered set. repaint plus
                // serviceRepaints forces the frame onto the screen before the one-second sleep; an
                // interrupted sleep is ignored and the tick continues.
                if (gameState.pendingAction == 3) {
                    gameState.canvas.repaint();
                    gameState.canvas.serviceRepaints();
                    try {
                        Thread.sleep(1000L);
                    } catch (Exception e) {
                    }
                }
                // Changing pendingAction from 3 means the pause happens only on the first tick of
                // this phase.
                gameState.pendingAction = 5;
                if (gameState.canvas.cameraLocked) {
                    gameState.phase = 9;
                    gameState.pendingAction = 0;
                    gameState.canvas.resetState();
                    gameState.canvas.matchState.addBatterRuns(4);
                    gameState.canvas.matchState.addRuns(4);
                    gameState.finishDelivery();
                }
            } else if (gameState.phase == 17) {
                // Phase 17 follows the same pattern as phase 16, marked with pendingAction 4, and
                // credits 6 through addBoundary and addRuns once cameraLocked is set.
                gameState.canvas.blinkHidden = false;
                gameState.canvas.batterHidden = false;
                gameState.canvas.ball.throwing = false;
                gameState.canvas.ball.pitchKind = 14;
                if (gameState.pendingAction == 3) {
                    gameState.canvas.repaint();
                    gameState.canvas.serviceRepaints();
                    try {
                        Thread.sleep(1000L);
                    } catch (Exception e) {
                    }
                }
                gameState.pendingAction = 4;
                if (gameState.canvas.cameraLocked) {
                    gameState.canvas.resetState();
                    gameState.phase = 9;
                    gameState.pendingAction = 0;
                    gameState.canvas.matchState.addBoundary(6, false, gameState.wicketType);
                    gameState.canvas.matchState.addRuns(6);
                    gameState.finishDelivery();
                }
            }
            // Phases 3, 4 and 5 advance the trail inside their own branches and phases 0 to 2
            // never do, so this keeps the trail at one step per tick for every other phase.
            if (gameState.phase != 0
                    && gameState.phase != 3
                    && gameState.phase != 1
                    && gameState.phase != 2
                    && gameState.phase != 4
                    && gameState.phase != 5
                    && gameState.trailIndex < gameState.trailPoints.length - 1) {
                gameState.trailIndex++;
            }
            // With strikeRateA 2, mirroredX equals ballX; otherwise it is reflected across
            // panelHeight. Example: ballX 60 gives 176 - 60 - 5 = 111.
            if (gameState.canvas.matchState.strikeRateA == 2) {
                gameState.mirroredX = gameState.ballX;
            } else {
                gameState.mirroredX = (short) (gameState.canvas.panelHeight - gameState.ballX - 5);
            }
            if (gameState.phase == 4 || gameState.phase == 5) {
                // In innings 2 the pitch type is set from spinFlag once endY reaches
                // stopThreshold, provided pitchKind is still 0 and no pitch is under way.
                if (gameState.canvas.matchState.innings == 2
                        && gameState.canvas.ball.pitchKind == 0
                        && !gameState.canvas.ball.pitching
                        && gameState.endY <= gameState.stopThreshold
                        && !gameState.canvas.ball.pitching) {
                    gameState.canvas.ball.setPitchType(gameState.spinFlag);
                }
                // Detects endY crossing y = 75 on its next step, then acts on whichever tick lies
                // closer to the line. Example: endY 77 with step -6 reaches 71; distance 2 is not
                // more than 4, so the response is chosen now. With endY 80 reaching 74, 5 is more
                // than 1, so batterStuck defers the response to the next tick.
                if (gameState.endY >= 75 && gameState.endY + gameState.lastAccelY <= 75) {
                    if (gameState.endY - 75 <= 75 - (gameState.endY + gameState.lastAccelY)) {
                        if (!gameState.canvas.ball.updated) {
                            gameState.canvas.ball.chooseResponse();
                        }
                        gameState.batterStuck = false;
                    } else if (!gameState.batterStuck) {
                        gameState.batterStuck = true;
                    }
                } else if (gameState.batterStuck) {
                    gameState.batterStuck = false;
                    if (!gameState.canvas.ball.updated) {
                        gameState.canvas.ball.chooseResponse();
                    }
                }
                // Crease and wide checks run while the fielder is not in mode 8, endY is at most
                // 66 and the crease has not yet been reached.
                if (gameState.canvas.fielder.moveMode != 8 && gameState.endY <= 66 && !gameState.reachedCrease) {
                    // The ball's 5-pixel box must overlap x 81 to 95 and y 30 to 58. nearEdge is
                    // also set when the ball is left of x 89 or spin is above 1.
                    if (gameState.ballX + 5 > 81 && gameState.ballX < 95 && gameState.ballY + 5 > 30
                            && gameState.ballY <= 58) {
                        gameState.reachedCrease = true;
                        if (gameState.ballX < 89 || gameState.spin > 1) {
                            gameState.nearEdge = true;
                        }
                        if (gameState.canvas.running2 && gameState.reachedCrease) {
                        }
                    } else if (gameState.phase != 7
                            && gameState.phase != 10) {
                        // Wide limits depend on orientation. With strikeRateA 2 the ball is wide
                        // at x 55 or less, or at 110 or more and beyond baseX +
                        // attributeTableC[0]. Otherwise the limits are reflected: x of 121 or
                        // more, or 66 or less and left of panelHeight - baseX -
                        // attributeTableC[0]. Each wide not marked delivered adds one delivery and
                        // one run and sets pendingAction 2.
                        if (gameState.canvas.matchState.strikeRateA == 2) {
                            if (gameState.ballX <= 55) {
                                if (!gameState.delivered) {
                                    gameState.bounced = true;
                                    gameState.canvas.commentary
                                            = gameState.canvas.hintMessages[gameState.canvas.randomInt(gameState.canvas.hintMessages.length - 1)];
                                    gameState.canvas.messageX = gameState.canvas.screenWidth;
                                    gameState.pendingAction = 2;
                                    gameState.canvas.matchState.addDelivery(1);
                                    gameState.canvas.matchState.addRuns(1);
                                }
                            } else if (gameState.ballX >= 110
                                    && gameState.ballX > gameState.canvas.ball.baseX + gameState.canvas.ball.attributeTableC[0]) {
                                if (!gameState.delivered) {
                                    gameState.canvas.commentary
                                            = gameState.canvas.hintMessages[gameState.canvas.randomInt(gameState.canvas.hintMessages.length - 1)];
                                    gameState.canvas.messageX = gameState.canvas.screenWidth;
                                    gameState.bounced = true;
                                    gameState.pendingAction = 2;
                                    gameState.canvas.matchState.addDelivery(1);
                                    gameState.canvas.matchState.addRuns(1);
                                }
                            }
                        } else if (gameState.ballX >= gameState.canvas.panelHeight - 55) {
                            if (!gameState.delivered) {
                                gameState.bounced = true;
                                gameState.canvas.commentary
                                        = gameState.canvas.hintMessages[gameState.canvas.randomInt(gameState.canvas.hintMessages.length - 1)];
                                gameState.canvas.messageX = gameState.canvas.screenWidth;
                                gameState.pendingAction = 2;
                                gameState.canvas.matchState.addDelivery(1);
                                gameState.canvas.matchState.addRuns(1);
                            }
                        } else if (gameState.ballX <= gameState.canvas.panelHeight - 110
                                && gameState.ballX < gameState.canvas.panelHeight - gameState.canvas.ball.baseX
                                - gameState.canvas.ball.attributeTableC[0]) {
                            if (!gameState.delivered) {
                                gameState.bounced = true;
                                gameState.pendingAction = 2;
                                gameState.canvas.commentary
                                        = gameState.canvas.hintMessages[gameState.canvas.randomInt(gameState.canvas.hintMessages.length - 1)];
                                gameState.canvas.messageX = gameState.canvas.screenWidth;
                                gameState.canvas.matchState.addDelivery(1);
                                gameState.canvas.matchState.addRuns(1);
                            }
                        }
                        // Applied whether or not a run was given; the enclosing test skips this
                        // block while fielder.moveMode is 8.
                        gameState.canvas.fielder.setMode((short) 8);
                    }
                }
            }
            if (gameState.reachedCrease && gameState.phase != 15
                    && gameState.phase != 9) {
                // contactTicks delays the result after contact: starting from 0 the first tick
                // only counts to 1, and the next reaches 2, acts and drops back to 1.
                gameState.contactTicks++;
                if (gameState.contactTicks >= 2) {
                    gameState.contactTicks = 1;
                    // A ball that reached the crease without delivered or isOut becomes a "B"
                    // dismissal. The current batter is marked with total 1, the ball faced and the
                    // wicket are recorded, and phase 15 later turns "B" into pitchKind 13.
                    // Otherwise the delivery simply finishes.
                    if (!gameState.delivered && !gameState.isOut) {
                        gameState.canvas.matchState.outFlags[gameState.canvas.matchState.currentBatter] = true;
                        gameState.canvas.matchState.batterTotals[gameState.canvas.matchState.currentBatter] = 1;
                        gameState.canvas.matchState.lastStatus = "B";
                        gameState.canvas.matchState.recordBallFaced();
                        gameState.phase = 15;
                        gameState.canvas.commentary
                                = gameState.canvas.bonusMessages[gameState.canvas.randomInt(gameState.canvas.bonusMessages.length - 1)];
                        gameState.canvas.messageX = gameState.canvas.screenWidth;
                        gameState.canvas.matchState.nextBatter();
                        gameState.needsRefresh = true;
                        gameState.canvas.matchState.recordWicket();
                        gameState.canvas.matchState.changeReason++;
                        gameState.scoreChanged = true;
                        gameState.canvas.matchState.currentTitle = "B";
                    } else {
                        gameState.phase = 9;
                        gameState.finishDelivery();
                    }
                }
            }
        } else {
            // ── Phases 10, 11 and 12 ─────────────────────────────────
            CricketBall gameState = this.gameState;
            // Exceptions from these steps are caught and dropped, so a failure ends only this part
            // of the tick and the offset animation below still runs.
            try {
                // Phases 10 and 12 step the fielder and the delivery; phase 11 only clears
                // pitchReady.
                if (gameState.phase != 11) {
                    gameState.canvas.fielder.stepBall();
                    gameState.updateDelivery();
                    // In innings 2 a ready pitch starts the blinkHidden animation unless
                    // updateDelivery has already moved to phase 9. pitchReady is cleared once the
                    // fielder has a shot whose power is below 400.
                    if (gameState.canvas.matchState.innings == 2 && gameState.canvas.ball.pitchReady) {
                        if (gameState.phase != 9 && !gameState.canvas.blinkHidden) {
                            gameState.canvas.blinkHidden = true;
                        }
                        if (gameState.canvas.fielder.shotIndex >= 0
                                && gameState.canvas.fielder.powers[gameState.canvas.fielder.shotIndex] < 400) {
                            gameState.canvas.ball.pitchReady = false;
                        }
                    }
                } else {
                    gameState.canvas.ball.pitchReady = false;
                }
                gameState.stepBall();
                gameState.ticksSinceStart++;
                // Fires only on the fifth tick after the start, and only when the fielder is not
                // shooting and no special pitch is active.
                if (gameState.ticksSinceStart == 5
                        && !gameState.canvas.fielder.shooting
                        && !gameState.canvas.ball.specialPitch) {
                    gameState.canvas.fielder.chooseTarget();
                }
                gameState.frameCount++;
                // flicker is true on even frame counts and false on odd ones, alternating every
                // tick.
                if (gameState.frameCount % 2 == 0) {
                    gameState.flicker = true;
                } else {
                    gameState.flicker = false;
                }
            } catch (Exception e) {
            }
            GameCanvas canvas = this;
            // The offset animation always runs in innings 1; in innings 2 it pauses while a
            // special pitch is active.
            if (matchState.innings == 1 || !canvas.ball.specialPitch) {
                if (canvas.blinkHidden) {
                    // On an even count batOffset climbs by 2 per tick: 16, 18 and so on up to 28,
                    // then 30 since 28 is below 29. The next tick snaps the ends and increments
                    // the count. finished turns true once the climb reaches 28.
                    if (canvas.blinkCounter2 % 2 == 0) {
                        if (canvas.batOffset < canvas.cursorSpeed - 1) {
                            short innings = canvas.matchState.innings;
                            canvas.batOffset += (canvas.minValue / 14);
                            canvas.bowlOffset -= (canvas.minValue / 14);
                            if (canvas.batOffset < canvas.cursorSpeed - 3) {
                                canvas.finished = false;
                            } else {
                                canvas.finished = true;
                            }
                        } else {
                            canvas.batOffset = canvas.cursorSpeed;
                            canvas.bowlOffset = canvas.ballRadius;
                            canvas.blinkHidden = false;
                            canvas.batterHidden = false;
                            canvas.finished = true;
                            canvas.blinkCounter2++;
                        }
                    } else if (canvas.batOffset > canvas.ballRadius) {
                        // On an odd count batOffset comes back down. In innings 2 it moves by 1
                        // per tick and the leg completes at 18 or below; in innings 1 it moves by
                        // 2 and completes only in the innings 1 branch once it reaches 16.
                        if (canvas.matchState.innings == 2) {
                            canvas.batOffset -= (canvas.minValue / 18);
                            canvas.bowlOffset += (canvas.minValue / 18);
                            if (canvas.batOffset > canvas.ballRadius + 2) {
                                canvas.finished = false;
                            } else {
                                canvas.finished = true;
                                canvas.batOffset = canvas.ballRadius;
                                canvas.bowlOffset = canvas.cursorSpeed;
                                canvas.blinkHidden = false;
                                canvas.batterHidden = false;
                                canvas.blinkCounter2++;
                            }
                        } else {
                            canvas.batOffset -= (canvas.minValue / 14);
                            canvas.bowlOffset += (canvas.minValue / 14);
                            if (canvas.batOffset > canvas.ballRadius + 2) {
                                canvas.finished = false;
                            } else {
                                canvas.finished = true;
                            }
                        }
                    } else if (canvas.matchState.innings == 1) {
                        canvas.batOffset = canvas.ballRadius;
                        canvas.bowlOffset = canvas.cursorSpeed;
                        canvas.blinkHidden = false;
                        canvas.batterHidden = false;
                        canvas.finished = true;
                        canvas.blinkCounter2++;
                    }
                    // Repainted every tick that this branch moves the offsets.
                    canvas.repaint();
                } else if (canvas.batterHidden) {
                    // Reverse leg: on an even count batOffset falls by 2, on an odd count it rises
                    // by 2. Only an exact value of 27 or 29 (falling) or 17 or 19 (rising) counts
                    // the leg and hands over to blinkHidden. The parity flip makes that branch
                    // carry on in the same direction.
                    if (canvas.blinkCounter2 % 2 == 0) {
                        if (canvas.batOffset > canvas.ballRadius) {
                            if (canvas.batOffset == canvas.cursorSpeed - 3 || canvas.batOffset == canvas.cursorSpeed - 1) {
                                canvas.blinkHidden = true;
                                canvas.finished = true;
                                canvas.blinkCounter2++;
                            }
                            canvas.batOffset -= (canvas.minValue / 14);
                            canvas.bowlOffset += (canvas.minValue / 14);
                            // Overrides the true value set just above whenever a step is taken, so
                            // finished stays false while the offsets move.
                            canvas.finished = false;
                        } else {
                            canvas.batOffset = canvas.ballRadius;
                            canvas.bowlOffset = canvas.cursorSpeed;
                            canvas.batterHidden = false;
                            canvas.blinkHidden = false;
                            canvas.finished = true;
                        }
                    } else if (canvas.batOffset < canvas.cursorSpeed) {
                        if (canvas.batOffset == canvas.ballRadius + 1 || canvas.batOffset == canvas.ballRadius + 3) {
                            canvas.blinkHidden = true;
                            canvas.finished = true;
                            canvas.blinkCounter2++;
                        }
                        canvas.batOffset += (canvas.minValue / 14);
                        canvas.bowlOffset -= (canvas.minValue / 14);
                        canvas.finished = false;
                    } else {
                        canvas.batOffset = canvas.cursorSpeed;
                        canvas.bowlOffset = canvas.ballRadius;
                        canvas.batterHidden = false;
                        canvas.blinkHidden = false;
                        canvas.finished = true;
                    }
                    canvas.repaint();
                }
            }
        }

        // ── PitchAi update ────────────────────────────────────────────────────
        PitchAi ball;
        // PitchAi logic runs only while ball.active. A pitching ball steps through phaseFrames and
        // sets secondHalf once it sits on the last frame.
        if ((ball = this.ball).active) {
            if (ball.pitching) {
                if (ball.phaseFrames != null) {
                    if (ball.ballCount < ball.phaseFrames.length - 1) {
                        ball.ballCount++;
                    } else {
                        ball.secondHalf = true;
                    }
                }
            } else {
                if ((ball.game.animating
                        || (ball.game.matchState.innings == 2 && !ball.game.animating))
                        && ball.game.gameState.moving) {
                    // baseX drifts by the delivery's deceleration while gameState.moving; delay
                    // counts down, and moving is cleared when it reaches 0 or below.
                    ball.baseX -= ball.game.gameState.deceleration;
                    ball.delay--;
                    if (ball.delay <= 0) {
                        ball.game.gameState.moving = false;
                    }
                }
                // In innings 1 with animating false, baseX slides 2 per tick between 55 and 110.
                // With strikeRateA 2 swinging moves left and wasSwung moves right; otherwise the
                // roles are swapped. Each flag clears on reaching its limit. Example: from 59
                // moving left it goes 57, 55, then the flag clears.
                if (!ball.game.animating && ball.game.matchState.innings == 1) {
                    if (ball.game.matchState.strikeRateA == 2) {
                        if (ball.swinging) {
                            if (ball.baseX > 55) {
                                ball.baseX -= 2;
                            } else {
                                ball.swinging = false;
                            }
                        } else if (ball.wasSwung) {
                            if (ball.baseX < 110) {
                                ball.baseX += 2;
                            } else {
                                ball.wasSwung = false;
                            }
                        }
                    } else if (ball.wasSwung) {
                        if (ball.baseX > 55) {
                            ball.baseX -= 2;
                        } else {
                            ball.wasSwung = false;
                        }
                    } else if (ball.swinging) {
                        if (ball.baseX < 110) {
                            ball.baseX += 2;
                        } else {
                            ball.swinging = false;
                        }
                    }
                }
            }
            // A throw advances lastPitch once every three ticks through speedDeltas. After the
            // last entry lastPitch becomes -1, which phase 4 counts back up towards 0.
            if (ball.throwing) {
                ball.pitchIndex++;
                if (ball.pitchIndex == 3) {
                    ball.pitchIndex = 0;
                    if (ball.lastPitch < ball.speedDeltas.length - 1) {
                        ball.lastPitch++;
                    } else {
                        ball.lastPitch = -1;
                        // The completed throw records a ball faced and credits blinkCounter2 as
                        // runs to the batter and the total. Example: a count of 3 adds 3 runs.
                        ball.game.matchState.recordBallFaced();
                        ball.game.matchState.addBatterRuns(ball.game.blinkCounter2);
                        ball.game.matchState.addRuns((int) ball.game.blinkCounter2);
                        // The count's parity and whichever animation flag is still set decide
                        // which batter is marked with total 3 and status "R". With an odd count
                        // and no flag, or with batterHidden, currentBatter switches to the other
                        // of batsmanOne and batsmanTwo; with blinkHidden it stays. For an even
                        // count the cases are reversed.
                        if (ball.game.blinkCounter2 % 2 != 0) {
                            if (!ball.game.blinkHidden && !ball.game.batterHidden) {
                                ball.game.blinkHidden = false;
                                ball.game.batterHidden = false;
                                ball.throwing = false;
                                if (ball.game.matchState.currentBatter == ball.game.matchState.batsmanOne) {
                                    ball.game.matchState.currentBatter = ball.game.matchState.batsmanTwo;
                                    ball.game.matchState.outFlags[ball.game.matchState.batsmanTwo] = true;
                                    ball.game.matchState.batterTotals[ball.game.matchState.batsmanTwo] = 3;
                                    ball.game.matchState.lastStatus = "R";
                                    ball.game.matchState.nextBatter();
                                    ball.game.gameState.scoreChanged = true;
                                    // changeReason is reset to 0 only when the delivery was not
                                    // marked delivered.
                                    if (!ball.game.gameState.delivered) {
                                        ball.game.matchState.changeReason = 0;
                                    }
                                    ball.game.matchState.currentTitle = "R";
                                } else {
                                    ball.game.matchState.currentBatter = ball.game.matchState.batsmanOne;
                                    ball.game.matchState.outFlags[ball.game.matchState.batsmanOne] = true;
                                    ball.game.matchState.batterTotals[ball.game.matchState.batsmanOne] = 3;
                                    ball.game.matchState.lastStatus = "R";
                                    ball.game.matchState.nextBatter();
                                    ball.game.gameState.scoreChanged = true;
                                    if (!ball.game.gameState.delivered) {
                                        ball.game.matchState.changeReason = 0;
                                    }
                                    ball.game.matchState.currentTitle = "R";
                                }
                            } else if (ball.game.blinkHidden) {
                                ball.game.blinkHidden = false;
                                ball.game.batterHidden = false;
                                ball.throwing = false;
                                ball.game.matchState.outFlags[ball.game.matchState.currentBatter] = true;
                                ball.game.matchState.batterTotals[ball.game.matchState.currentBatter] = 3;
                                ball.game.matchState.lastStatus = "R";
                                ball.game.matchState.nextBatter();
                                ball.game.gameState.scoreChanged = true;
                                if (!ball.game.gameState.delivered) {
                                    ball.game.matchState.changeReason = 0;
                                }
                                ball.game.matchState.currentTitle = "R";
                            } else if (ball.game.batterHidden) {
                                ball.game.blinkHidden = false;
                                ball.game.batterHidden = false;
                                ball.throwing = false;
                                if (ball.game.matchState.currentBatter == ball.game.matchState.batsmanOne) {
                                    ball.game.matchState.currentBatter = ball.game.matchState.batsmanTwo;
                                    ball.game.matchState.outFlags[ball.game.matchState.batsmanTwo] = true;
                                    ball.game.matchState.batterTotals[ball.game.matchState.batsmanTwo] = 3;
                                    ball.game.matchState.lastStatus = "R";
                                    ball.game.matchState.nextBatter();
                                    ball.game.gameState.scoreChanged = true;
                                    if (!ball.game.gameState.delivered) {
                                        ball.game.matchState.changeReason = 0;
                                    }
                                    ball.game.matchState.currentTitle = "R";
                                } else {
                                    ball.game.matchState.currentBatter = ball.game.matchState.batsmanOne;
                                    ball.game.matchState.outFlags[ball.game.matchState.batsmanOne] = true;
                                    ball.game.matchState.batterTotals[ball.game.matchState.batsmanOne] = 3;
                                    ball.game.matchState.lastStatus = "R";
                                    ball.game.matchState.nextBatter();
                                    ball.game.gameState.scoreChanged = true;
                                    if (!ball.game.gameState.delivered) {
                                        ball.game.matchState.changeReason = 0;
                                    }
                                    ball.game.matchState.currentTitle = "R";
                                }
                            }
                            // Every ending of an odd-count throw goes to phase 15 with
                            // needsRefresh, so the phase 15 block runs its one-time refresh and,
                            // with status "R", shows pitchKind 14.
                            ball.game.gameState.phase = 15;
                            ball.game.gameState.needsRefresh = true;
                            ball.isLive = true;
                        } else {
                            // Even-count mirror of the cases above: no flag or batterHidden keeps
                            // currentBatter, while blinkHidden switches to the other batsman
                            // before marking.
                            if (!ball.game.blinkHidden && !ball.game.batterHidden) {
                                ball.game.blinkHidden = false;
                                ball.game.batterHidden = false;
                                ball.throwing = false;
                                ball.game.matchState.outFlags[ball.game.matchState.currentBatter] = true;
                                ball.game.matchState.batterTotals[ball.game.matchState.currentBatter] = 3;
                                ball.game.matchState.lastStatus = "R";
                                ball.game.matchState.nextBatter();
                                ball.game.gameState.scoreChanged = true;
                                if (!ball.game.gameState.delivered) {
                                    ball.game.matchState.changeReason = 0;
                                }
                                ball.game.matchState.currentTitle = "R";
                            } else if (ball.game.blinkHidden) {
                                ball.game.blinkHidden = false;
                                ball.game.batterHidden = false;
                                ball.throwing = false;
                                if (ball.game.matchState.currentBatter == ball.game.matchState.batsmanOne) {
                                    ball.game.matchState.currentBatter = ball.game.matchState.batsmanTwo;
                                    ball.game.matchState.outFlags[ball.game.matchState.batsmanTwo] = true;
                                    ball.game.matchState.batterTotals[ball.game.matchState.batsmanTwo] = 3;
                                    ball.game.matchState.lastStatus = "R";
                                    ball.game.matchState.nextBatter();
                                    ball.game.gameState.scoreChanged = true;
                                    if (!ball.game.gameState.delivered) {
                                        ball.game.matchState.changeReason = 0;
                                    }
                                    ball.game.matchState.currentTitle = "R";
                                } else {
                                    ball.game.matchState.currentBatter = ball.game.matchState.batsmanOne;
                                    ball.game.matchState.outFlags[ball.game.matchState.batsmanOne] = true;
                                    ball.game.matchState.batterTotals[ball.game.matchState.batsmanOne] = 3;
                                    ball.game.matchState.lastStatus = "R";
                                    ball.game.matchState.nextBatter();
                                    ball.game.gameState.scoreChanged = true;
                                    if (!ball.game.gameState.delivered) {
                                        ball.game.matchState.changeReason = 0;
                                    }
                                    ball.game.matchState.currentTitle = "R";
                                }
                            } else if (ball.game.batterHidden) {
                                ball.game.blinkHidden = false;
                                ball.game.batterHidden = false;
                                ball.throwing = false;
                                ball.game.matchState.outFlags[ball.game.matchState.currentBatter] = true;
                                ball.game.matchState.batterTotals[ball.game.matchState.currentBatter] = 3;
                                ball.game.matchState.lastStatus = "R";
                                ball.game.matchState.nextBatter();
                                ball.game.gameState.scoreChanged = true;
                                if (!ball.game.gameState.delivered) {
                                    ball.game.matchState.changeReason = 0;
                                }
                                ball.game.matchState.currentTitle = "R";
                            }
                            // Even-count throws end the same way as odd ones: phase 15,
                            // needsRefresh and isLive.
                            ball.game.gameState.phase = 15;
                            ball.game.gameState.needsRefresh = true;
                            ball.isLive = true;
                        }
                    }
                }
            }
        }

        // Runs on every tick after the ball logic, including ticks that left the phase block early
        // through ballTick.
        fielder.update();
    }

}
