/*
 * Paints one frame of a cricket match on a MIDP Canvas and loads the player sprite sheets the
 * frame needs. paintGame reads shared state in matchState, matchState2, batsmanSprites and
 * ballSprite, and from it chooses one scene: the intro, the batting guide, a finished delivery,
 * the fixed pitch view or the scrolled ball view. It then layers the scoreboard, prompts and
 * banners on top. Sprites are cut from sheets by clipping, and most figures are reflected about
 * arcRadiusX unless their side flag is 2. loadSprites runs on first use and drawMeter draws the
 * second-innings gauge.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds both the drawing code and the view state it keeps between frames. Every field is public,
 * and paintGame steers by flags such as active, ballInPlay, confirmPending, endOfOver and
 * betweenWicketsState, so what appears on screen depends on whatever last set them.
 */
public final class CricketCanvas extends Canvas implements Runnable {

    public boolean active;
    public cricket game;
    public boolean started = false;
    /**
     * Starts true, so the PRESS 5 prompt shows on the first frame. The dead-ball states and the
     * reset stumps raise it again during the frame, and paintGame clears it after drawing the
     * prompt, so the prompt keeps appearing only while those states last.
     */
    public boolean firstFrame = true;
    /**
     * Shared by the FREE HIT and PRESS 5 prompts. Each prompt adds one and wraps it to 0 once it
     * passes 4, so it cycles through 0 to 4, and its parity picks the colour set just before that
     * prompt.
     */
    public int blinkFrame;
    public boolean loaded = false;
    public boolean animating = false;
    /**
     * Logical screen size used for the full clip, the chase box and the centred prompts. With the
     * margins, the full clip spans x from -56 to 240 and y from -70 to 262 by default.
     */
    public int screenHeight = 262;
    public int screenWidth = 240;
    /**
     * Drawing coordinates run negative by these amounts. The full-view clip starts at (-marginX,
     * -marginY), and the chase box translates by the same amounts so its coordinates count from
     * that corner.
     */
    public short marginX = 56;
    public short marginY = 70;
    /**
     * Two roles. It is the reflection axis for mirrored sprites, where a sprite at x with width w
     * lands at arcRadiusX - x - w. It is also the width and height of one scroll tile: the ball
     * view is shifted by it when the neighbouring tile column or row is current.
     */
    public short arcRadiusX = 128;
    public short arcRadiusY = 128;
    /**
     * backgroundColor clears the whole clip at the start of most pitch frames. accentColor fills
     * the ball's shadow rectangle.
     */
    public int backgroundColor = 6652683;
    public int accentColor = 6781025;
    public int highlightColor = 5197647;
    /**
     * Banner text is chosen anew in each pitch frame. Both strings are cleared at the start, then
     * the hattrick-chance, hattrick, bowler-change and field messages write them in that order, so
     * the last matching message wins.
     */
    public String screenName;
    public String awayTeamName;
    /**
     * When set, paintGame draws only the batting guide and returns before reading any pitch state.
     */
    public boolean ballInPlay;
    public boolean confirmPending;
    public boolean visible;
    public boolean paused;
    public boolean busy = false;
    public Thread gameThread;
    /**
     * MIDP constants: face 0 is FACE_SYSTEM, style 0 is STYLE_PLAIN and size 8 is SIZE_SMALL.
     * Style 3 is STYLE_BOLD with STYLE_ITALIC and size 0 is SIZE_MEDIUM, so boldFont is medium
     * bold italic.
     */
    public Font smallFont = Font.getFont(0, 0, 8);
    public Font boldFont = Font.getFont(0, 3, 0);
    public short viewX = 0;
    public short viewY = 0;
    public short viewStep;
    public boolean exitRequested = false;
    public boolean firstPaint = true;
    public Image tileImage;
    public Image battingIcon;
    public Image ballSprite2;
    public Image batterIcon;
    public Image stadiumImage;
    public Image menuBackground;
    public Image logoImage;
    public Image meterImage;
    public Image overlayImage;
    public Image footerImage;
    public Image cursorImage;
    public Image backgroundImage;
    public Image arrowImage;
    public Image ballShadowImage;
    public Image batImage;
    public Image bottomPanel;
    public Image iconImage;
    public Image flagsImage;
    public Image batterImage;
    public Image bowlerIcon;
    public Image scoreboardImage;
    public Image titleImage;
    public Image frameImage;
    public Image buttonImage;
    public Image ballImage;
    public Image panelImage;
    public Image dotImage;
    public Image headerImage;
    public Image selectorImage;
    /**
     * The per-frame sources the painter reads. batsmanSprites and ballSprite carry frame tables
     * and positions for batsman and keeper. matchState carries ballState, the ball, marker and
     * bowler data and shotResult. matchState2 carries innings, runs, sides and player names. If
     * any of them is null, the first access throws and the catch in paintGame ends the frame.
     */
    public MatchState2 batsmanSprites;
    public GameState matchState;
    public BallSprite ballSprite;
    public MatchState matchState2;
    /**
     * Top-left anchor of the stumps drawing, (60, 85) by default. The bails and fallen pieces are
     * placed relative to this point, so changing either value moves the whole set together.
     */
    public short batterSpeed = 60;
    public short bowlerSpeed = 85;
    public boolean blinkOff;
    public boolean blinkOn;
    public boolean bowlerAction;
    public boolean endOfOver;
    public boolean soundOn = true;
    public Image popupImage;
    public Image pauseImage;
    public Image soundImage;
    public Image tickImage;
    public boolean vibrationOn = true;
    /**
     * Cell numbers into the batsman sheet tables. animPose serves actions 0 and 10 and also
     * indexes batsmanOffsetX/Y. batsmanFlag serves actions 12 and 13. activeFlag serves action 14
     * and the animating pose before its first step. ballsFaced is the non-striker's cell.
     */
    public short animPose = 0;
    public short batsmanFlag = 2;
    public short activeFlag = 2;
    public short ballsFaced = 41;
    /**
     * Per-pose nudges, indexed by animPose. Side 2 subtracts them from the batsman's position and
     * the mirrored side adds the x nudge back. With three entries, animPose must stay in 0..2.
     */
    public short[] batsmanOffsetX = {0, -1, -1};
    public short[] batsmanOffsetY = {0, 0, 0};
    public boolean loadPending = false;
    public int shotIndex = 0;
    /**
     * Indexed by shotIndex to build the first-innings field-set message, so shotIndex must stay in
     * 0..3.
     */
    public String[] battingStyles = {"AGGRESSIVE 1", "AGGRESSIVE 2", "DEFENSIVE 1", "DEFENSIVE 2"};
    /**
     * Indexed by homeTeamIndex and awayTeamIndex both for on-screen names and as the key passed to
     * loadTeam, so both indices must stay in 0..11.
     */
    public String[] teamNames = {"INDIA", "PAKISTAN", "SOUTH AFRICA", "AUSTRALIA", "WEST INDIES", "ENGLAND", "SRI LANKA",
            "NEW ZEALAND", "BANGLADESH", "IRELAND", "NETHERLAND", "SCOTLAND"};
    /**
     * In innings 1 the home side bats and the away side fields. loadSprites and the message code
     * swap the two roles for innings 2.
     */
    public short homeTeamIndex = 0;
    public short awayTeamIndex = 1;
    public boolean tossDone;
    public boolean matchStarted;
    public boolean resultChecked;
    public Image batsmanImage;
    public Image bowlerImage;
    public Image aboutImage;
    public Image markerImage;
    /**
     * Exists only while loadSprites runs. It is created there on demand and set back to null when
     * loading finishes.
     */
    public Fonts imageLoader;
    /**
     * Draws all text here with Fonts.faces[1]. The centred between-wickets lines pass 17, the
     * value of Graphics.TOP | Graphics.HCENTER, together with an x at the screen centre. Every
     * other line passes 20, the value of TOP | LEFT.
     */
    public TextRenderer textRenderer;
    /**
     * When 1, the centred PRESS 5 TO RUN BETWEEN WICKETS box is drawn over everything else in the
     * frame.
     */
    public int betweenWicketsState;
    /**
     * Together with confirmPending, values 0, 2 and 3 make paintGame draw the bowling guide.
     */
    public int extrasState;
    public boolean backAvailable;
    public int frameCounter2;
    public boolean batterReady;
    public String currentComment;
    public boolean ballDelivered;
    /**
     * When a milestone frame runs, a pending message is shown as a banner and its text is kept in
     * currentComment.
     */
    public boolean hasPendingMessage;
    public String pendingMessageText;

    /**
     * Draws one frame, driven mainly by matchState.ballState: states 10 to 13 use the scrolling
     * view and every other state uses the fixed pitch view. All the work sits inside one try whose
     * catch ignores the exception, so an exception ends the frame with whatever was already drawn
     * and skips the final clip reset.
     */
    private void paintGame(Graphics graphics1) {
        try {
            // Clears loadPending on every frame, and turns an unset batsman pose of -1 into 0
            // before anything reads it.
            loadPending = false;
            if (batsmanSprites.pose == -1) {
                batsmanSprites.pose = 0;
            }
            // The intro screen and the batting guide replace the whole frame, so they return
            // before any pitch state is touched.
            if (active) {
                drawIntro(graphics1);
                return;
            }
            if (ballInPlay) {
                drawBattingGuide(graphics1);
                return;
            }
            busy = true;
            frameCounter2 = 0;
            // Sets the full clip. Every sprite draw below narrows the clip to one cell and then
            // restores this rectangle, because a narrowed clip left in place would hide the next
            // figure.
            graphics1.setClip(-marginX, -marginY,
                    screenWidth + marginX, screenHeight + marginY);
            // Messages are rebuilt on every frame, so a banner shows only while its condition
            // still holds.
            screenName = "";
            awayTeamName = "";
            backAvailable = false;

            // A finished delivery shows the result screen in place of the pitch: deliveryOver must
            // be set, the shot animation complete, and ballState must not be 9. shotResult 4 or 5
            // gets crackers, refreshed sprite frames and an empty banner. Result 1 with
            // ballDelivered gets the transition, plus the duck animation when duck and batterReady
            // are both set. Crackers show only while batterReady is false.
            if (matchState.deliveryOver && batsmanSprites.shotComplete
                    && matchState.ballState != 9) {
                paintPitch(graphics1);
                drawBallMarkers(game.markerData, graphics1);
                if (matchState.shotResult == 5 || matchState.shotResult == 4) {
                    if (!batterReady) {
                        paintCrackers(graphics1);
                    }
                    updateSpriteFrames();
                    paintBanner(graphics1, "", true, true);
                }
                if (matchState.shotResult == 1 && this.ballDelivered) {
                    if (!batterReady) {
                        paintCrackers(graphics1);
                    }
                    updateSpriteFrames();
                    paintTransition(graphics1);
                    if (matchState.duck && batterReady) {
                        drawDuck(graphics1);
                    }
                }
                // The scoreboard closes the result screen, and the return skips every overlay and
                // prompt below.
                paintScoreboard(graphics1);
                return;
            }

            // States 9 and 16 clear to the background colour here. Since neither is in 10 to 13,
            // the next block clears once more before drawing the field.
            if (matchState.ballState == 9 || matchState.ballState == 16) {
                graphics1.setColor(backgroundColor);
                graphics1.fillRect(-marginX, -marginY,
                        screenWidth + marginX, screenHeight + marginY);
            }

            // Fixed pitch view. The field tile is drawn in two halves that meet at screenWidth / 2
            // - marginX. The left half ends there, and drawClippedImage starts the right half
            // there. With a 120-pixel-wide tile, the left half starts at 120 - 120 - 56 = -56 and
            // the right half at 64.
            if (matchState.ballState != 10 && matchState.ballState != 11
                    && matchState.ballState != 12 && matchState.ballState != 13) {
                graphics1.setColor(backgroundColor);
                graphics1.fillRect(-marginX, -marginY,
                        screenWidth + marginX, screenHeight + marginY);
                graphics1.drawImage(tileImage, screenWidth / 2
                        - tileImage.getWidth()
                        - marginX, 0 - marginY, Graphics.TOP
                        | Graphics.LEFT);

                drawClippedImage(graphics1, tileImage,
                        screenWidth / 2 - marginX, 0 - marginY, tileImage.getWidth(),
                        tileImage.getHeight(), 0, 0, 1);

                // ballImage goes over the field at the clip's top-left corner, (-marginX,
                // -marginY).
                graphics1.drawImage(ballImage, -marginX, -marginY,
                        Graphics.TOP | Graphics.LEFT);

                // The ball overlay shows only in the first innings, outside the end-of-over
                // summary, and only while neither skipOverlay nor overlayShown is set. Inside this
                // branch the four state checks always pass.
                if (matchState.ballState != 10 && matchState.ballState != 11
                        && matchState.ballState != 12 && matchState.ballState != 13
                        && matchState2.innings == 1
                        && !matchState.skipOverlay
                        && !matchState.overlayShown && !endOfOver) {
                    drawBallOverlay(graphics1);
                }

                graphics1.setClip(-marginX, -marginY,
                        screenWidth + marginX, screenHeight + marginY);

                // wicket-keeper
                if (ballSprite.visible && !matchState2.inningsOver) {
                    if (aboutImage == null) {
                        loadSprites();
                    }

                    // Sheet-cell draw used throughout the file. The clip is set to the cell's size
                    // at the sprite's position, and the whole sheet is drawn shifted left and up
                    // by the cell's frameX and frameY, so only that cell shows. For a cell at
                    // sheet (40, 0), sized 20 by 30, with the sprite at (100, 50), the clip is
                    // (100, 50, 20, 30) and the sheet goes to (60, 50).
                    if (ballSprite.action == 1 || ballSprite.action == 0) {
                        graphics1.setClip(ballSprite.x, ballSprite.y,
                                ballSprite.frameWidth[ballSprite.frame],
                                ballSprite.frameHeight[ballSprite.frame]);
                        graphics1.drawImage(aboutImage,
                                ballSprite.x
                                        - ballSprite.frameX[ballSprite.frame],
                                ballSprite.y
                                        - ballSprite.frameY[ballSprite.frame],
                                Graphics.TOP | Graphics.LEFT);

                        graphics1.setClip(-marginX, -marginY,
                                screenWidth + marginX,
                                screenHeight + marginY);
                    } else {
                        // Action 8 plays the frames sequence by frameIndex, and the cell shown is
                        // frames[frameIndex]. A negative frameIndex means no step has started yet,
                        // and cell 0 is held meanwhile.
                        if (ballSprite.action == 8) {
                            if (ballSprite.frameIndex < 0) {
                                graphics1.setClip(ballSprite.x,
                                        ballSprite.y,
                                        ballSprite.frameWidth[0],
                                        ballSprite.frameHeight[0]);
                                graphics1.drawImage(aboutImage,
                                        ballSprite.x
                                                - ballSprite.frameX[0],
                                        ballSprite.y
                                                - ballSprite.frameY[0],
                                        Graphics.TOP | Graphics.LEFT);

                                graphics1.setClip(-marginX, -marginY,
                                        screenWidth + marginX,
                                        screenHeight + marginY);
                            } else {
                                graphics1.setClip(
                                        ballSprite.x,
                                        ballSprite.y,
                                        ballSprite.frameWidth[ballSprite.frames[ballSprite.frameIndex]],
                                        ballSprite.frameHeight[ballSprite.frames[ballSprite.frameIndex]]);
                                graphics1.drawImage(
                                        aboutImage,
                                        ballSprite.x
                                                - ballSprite.frameX[ballSprite.frames[ballSprite.frameIndex]],
                                        ballSprite.y
                                                - ballSprite.frameY[ballSprite.frames[ballSprite.frameIndex]],
                                        Graphics.TOP | Graphics.LEFT);

                                graphics1.setClip(-marginX, -marginY,
                                        screenWidth + marginX,
                                        screenHeight + marginY);
                            }
                        } else if (ballSprite.action == 9) {
                            // Action 9 works the same way but holds cell 2 while frameIndex is
                            // negative. Keeper actions other than 0, 1, 8 and 9 draw no keeper at
                            // all.
                            if (ballSprite.frameIndex < 0) {
                                graphics1.setClip(ballSprite.x,
                                        ballSprite.y,
                                        ballSprite.frameWidth[2],
                                        ballSprite.frameHeight[2]);
                                graphics1.drawImage(aboutImage,
                                        ballSprite.x
                                                - ballSprite.frameX[2],
                                        ballSprite.y
                                                - ballSprite.frameY[2],
                                        Graphics.TOP | Graphics.LEFT);

                                graphics1.setClip(-marginX, -marginY,
                                        screenWidth + marginX,
                                        screenHeight + marginY);
                            } else {
                                graphics1.setClip(
                                        ballSprite.x,
                                        ballSprite.y,
                                        ballSprite.frameWidth[ballSprite.frames[ballSprite.frameIndex]],
                                        ballSprite.frameHeight[ballSprite.frames[ballSprite.frameIndex]]);
                                graphics1.drawImage(
                                        aboutImage,
                                        ballSprite.x
                                                - ballSprite.frameX[ballSprite.frames[ballSprite.frameIndex]],
                                        ballSprite.y
                                                - ballSprite.frameY[ballSprite.frames[ballSprite.frameIndex]],
                                        Graphics.TOP | Graphics.LEFT);

                                graphics1.setClip(-marginX, -marginY,
                                        screenWidth + marginX,
                                        screenHeight + marginY);
                            }
                        }
                    }
                }

                // With showBattingIcon, battingIcon is drawn whole at (48, 24) when
                // battingIconFull is set. Otherwise it goes through drawClippedImage at (62, 24)
                // with width 18 and height 17. Without showBattingIcon, batterIcon is drawn at
                // (59, 23) instead.
                if (matchState.showBattingIcon) {
                    if (matchState.battingIconFull) {
                        graphics1.drawImage(battingIcon, 48, 24,
                                Graphics.TOP | Graphics.LEFT);
                        graphics1.setClip(-marginX, -marginY,
                                screenWidth + marginX,
                                screenHeight + marginY);
                    } else {
                        drawClippedImage(graphics1, battingIcon, 62, 24, 18, 17,
                                0, 0, 1);
                    }
                } else {
                    graphics1.drawImage(batterIcon, 59, 23,
                            Graphics.TOP | Graphics.LEFT);
                    graphics1.setClip(-marginX, -marginY,
                            screenWidth + marginX, screenHeight + marginY);
                }
                // In ballState 1 the pitch marker animates by markerFrame, which is clamped to 8.
                // Frames 0 to 5 draw a shrinking outline that stays centred on (markerX + 1,
                // markerY + 2): frame 0 is 30 by 18 at (markerX - 14, markerY - 7), and frame 5 is
                // 10 by 8 at (markerX - 4, markerY - 2). From frame 6 the outline is a fixed 10 by
                // 6, filled on even frames. So 6 shows filled, 7 hollow, and the clamp keeps 8
                // filled.
                if (matchState.ballActive) {
                    if (matchState.ballState == 1) {
                        if (matchState.markerFrame > 8) {
                            matchState.markerFrame = 8;
                        }
                        if (matchState.markerFrame > 5) {
                            if (matchState.markerFrame % 2 == 0) {
                                graphics1.setColor(14290955);
                                graphics1.fillRoundRect(matchState.markerX - 4,
                                        matchState.markerY - 2, 10, 6, 10, 6);
                            }

                            graphics1.setColor(0xffffff);
                            graphics1.drawRoundRect(matchState.markerX - 4,
                                    matchState.markerY - 2, 10, 6, 10, 6);
                        } else {
                            graphics1.setColor(0xffffff);
                            graphics1.drawRoundRect(matchState.markerX - 14
                                            + matchState.markerFrame * 2, matchState.markerY - 7
                                            + matchState.markerFrame,
                                    30 - matchState.markerFrame * 4, 18 - matchState.markerFrame * 2,
                                    30 - matchState.markerFrame * 4,
                                    18 - matchState.markerFrame * 2);
                        }
                    }
                }

                // batsman, mirrored unless drawn from side 2
                if (batsmanSprites.visible && !batsmanSprites.offScreen
                        && !blinkOn && !blinkOff) {
                    // On side 2 the batsman is drawn directly. Actions 0 and 10 use animPose, with
                    // batsmanOffsetX/Y subtracted from both the clip and the sheet position. The
                    // whole block is skipped while the batsman is offScreen or while either blink
                    // flag is set.
                    if (matchState2.batsmanSide == 2) {
                        if (batsmanSprites.action == 0
                                || batsmanSprites.action == 10) {
                            graphics1.setClip(batsmanSprites.x
                                            - batsmanOffsetX[animPose],
                                    batsmanSprites.y
                                            - batsmanOffsetY[animPose],
                                    batsmanSprites.frameWidth[animPose],
                                    batsmanSprites.frameHeight[animPose]);
                            graphics1.drawImage(batsmanImage,
                                    batsmanSprites.x
                                            - batsmanSprites.frameX[animPose]
                                            - batsmanOffsetX[animPose],
                                    batsmanSprites.y
                                            - batsmanSprites.frameY[animPose]
                                            - batsmanOffsetY[animPose],
                                    Graphics.TOP | Graphics.LEFT);

                            graphics1.setClip(-marginX, -marginY,
                                    getWidth() + marginX,
                                    getHeight() + marginY);
                        } else {
                            // Actions 13 and 12 both show the batsmanFlag cell and action 14 shows
                            // activeFlag. Each is drawn at the sprite's plain x, y with no pose
                            // nudge.
                            if (batsmanSprites.action == 13) {
                                graphics1.setClip(
                                        batsmanSprites.x,
                                        batsmanSprites.y,
                                        batsmanSprites.frameWidth[batsmanFlag],
                                        batsmanSprites.frameHeight[batsmanFlag]);
                                graphics1.drawImage(batsmanImage,
                                        batsmanSprites.x
                                                - batsmanSprites.frameX[batsmanFlag],
                                        batsmanSprites.y
                                                - batsmanSprites.frameY[batsmanFlag],
                                        Graphics.TOP | Graphics.LEFT);

                                graphics1.setClip(-marginX, -marginY,
                                        getWidth() + marginX,
                                        getHeight() + marginY);
                            } else if (batsmanSprites.action == 12) {
                                graphics1.setClip(
                                        batsmanSprites.x,
                                        batsmanSprites.y,
                                        batsmanSprites.frameWidth[batsmanFlag],
                                        batsmanSprites.frameHeight[batsmanFlag]);
                                graphics1.drawImage(batsmanImage,
                                        batsmanSprites.x
                                                - batsmanSprites.frameX[batsmanFlag],
                                        batsmanSprites.y
                                                - batsmanSprites.frameY[batsmanFlag],
                                        Graphics.TOP | Graphics.LEFT);

                                graphics1.setClip(-marginX, -marginY,
                                        getWidth() + marginX,
                                        getHeight() + marginY);
                            } else if (batsmanSprites.action == 14) {
                                graphics1.setClip(
                                        batsmanSprites.x,
                                        batsmanSprites.y,
                                        batsmanSprites.frameWidth[activeFlag],
                                        batsmanSprites.frameHeight[activeFlag]);
                                graphics1.drawImage(batsmanImage,
                                        batsmanSprites.x
                                                - batsmanSprites.frameX[activeFlag],
                                        batsmanSprites.y
                                                - batsmanSprites.frameY[activeFlag],
                                        Graphics.TOP | Graphics.LEFT);

                                graphics1.setClip(-marginX, -marginY,
                                        getWidth() + marginX,
                                        getHeight() + marginY);
                            } else if (batsmanSprites.animating) {
                                // While animating, offsetX and offsetY are indexed by the step
                                // frameIndex, while the cell comes from frames[frameIndex]. Each
                                // step of a sequence therefore carries its own displacement, even
                                // when two steps reuse one cell.
                                if (batsmanSprites.frameIndex >= 0) {
                                    graphics1.setClip(
                                            batsmanSprites.x
                                                    + batsmanSprites.offsetX[batsmanSprites.frameIndex],
                                            batsmanSprites.y
                                                    + batsmanSprites.offsetY[batsmanSprites.frameIndex],
                                            batsmanSprites.frameWidth[batsmanSprites.frames[batsmanSprites.frameIndex]],
                                            batsmanSprites.frameHeight[batsmanSprites.frames[batsmanSprites.frameIndex]]);
                                    graphics1.drawImage(
                                            batsmanImage,
                                            batsmanSprites.x
                                                    + batsmanSprites.offsetX[batsmanSprites.frameIndex]
                                                    - batsmanSprites.frameX[batsmanSprites.frames[batsmanSprites.frameIndex]],
                                            batsmanSprites.y
                                                    + batsmanSprites.offsetY[batsmanSprites.frameIndex]
                                                    - batsmanSprites.frameY[batsmanSprites.frames[batsmanSprites.frameIndex]],
                                            Graphics.TOP | Graphics.LEFT);

                                    graphics1.setClip(-marginX, -marginY,
                                            screenWidth + marginX,
                                            screenHeight + marginY);
                                } else {
                                    // Before the first step, with frameIndex below 0, the
                                    // activeFlag cell is held with no step offset.
                                    graphics1.setClip(
                                            batsmanSprites.x,
                                            batsmanSprites.y,
                                            batsmanSprites.frameWidth[activeFlag],
                                            batsmanSprites.frameHeight[activeFlag]);
                                    graphics1.drawImage(batsmanImage,
                                            batsmanSprites.x
                                                    - batsmanSprites.frameX[activeFlag],
                                            batsmanSprites.y
                                                    - batsmanSprites.frameY[activeFlag],
                                            Graphics.TOP | Graphics.LEFT);

                                    graphics1.setClip(-marginX, -marginY,
                                            getWidth() + marginX,
                                            getHeight() + marginY);
                                }
                            }
                        }
                    } else if (batsmanSprites.action == 0
                            || batsmanSprites.action == 10) {
                        // Any side other than 2 reflects the batsman about arcRadiusX: x becomes
                        // arcRadiusX - x - width, and the pose nudge is added back instead of
                        // subtracted. With x 40, a 20-wide cell and animPose 1 (nudge -1), the
                        // left edge is 128 - 40 - 1 - 20 = 67. The cell origin and the trailing 1
                        // go to drawClippedImage.
                        drawClippedImage(
                                graphics1,
                                batsmanImage,
                                arcRadiusX
                                        - batsmanSprites.x
                                        + batsmanOffsetX[animPose]
                                        - batsmanSprites.frameWidth[animPose],
                                batsmanSprites.y
                                        - batsmanOffsetY[animPose],
                                batsmanSprites.frameWidth[animPose],
                                batsmanSprites.frameHeight[animPose],
                                batsmanSprites.frameX[animPose],
                                batsmanSprites.frameY[animPose], 1);
                    } else if (batsmanSprites.action == 13) {
                        // The held poses for actions 13, 12 and 14 use the same reflection, with
                        // no nudge.
                        drawClippedImage(
                                graphics1,
                                batsmanImage,
                                arcRadiusX
                                        - batsmanSprites.x
                                        - batsmanSprites.frameWidth[batsmanFlag],
                                batsmanSprites.y,
                                batsmanSprites.frameWidth[batsmanFlag],
                                batsmanSprites.frameHeight[batsmanFlag],
                                batsmanSprites.frameX[batsmanFlag],
                                batsmanSprites.frameY[batsmanFlag], 1);
                    } else if (batsmanSprites.action == 12) {
                        drawClippedImage(
                                graphics1,
                                batsmanImage,
                                arcRadiusX
                                        - batsmanSprites.x
                                        - batsmanSprites.frameWidth[batsmanFlag],
                                batsmanSprites.y,
                                batsmanSprites.frameWidth[batsmanFlag],
                                batsmanSprites.frameHeight[batsmanFlag],
                                batsmanSprites.frameX[batsmanFlag],
                                batsmanSprites.frameY[batsmanFlag], 1);
                    } else if (batsmanSprites.action == 14) {
                        drawClippedImage(
                                graphics1,
                                batsmanImage,
                                arcRadiusX
                                        - batsmanSprites.x
                                        - batsmanSprites.frameWidth[activeFlag],
                                batsmanSprites.y,
                                batsmanSprites.frameWidth[activeFlag],
                                batsmanSprites.frameHeight[activeFlag],
                                batsmanSprites.frameX[activeFlag],
                                batsmanSprites.frameY[activeFlag], 1);
                    } else if (batsmanSprites.animating) {
                        if (batsmanSprites.frameIndex >= 0) {
                            // The step offset is added to x before reflecting, so a displacement
                            // to the right on side 2 becomes one to the left here. For x 40,
                            // offset 6 and width 20, the edge is 128 - 46 - 20 = 62.
                            drawClippedImage(
                                    graphics1,
                                    batsmanImage,
                                    arcRadiusX
                                            - (batsmanSprites.x + batsmanSprites.offsetX[batsmanSprites.frameIndex])
                                            - batsmanSprites.frameWidth[batsmanSprites.frames[batsmanSprites.frameIndex]],
                                    batsmanSprites.y + batsmanSprites.offsetY[batsmanSprites.frameIndex],
                                    batsmanSprites.frameWidth[batsmanSprites.frames[batsmanSprites.frameIndex]],
                                    batsmanSprites.frameHeight[batsmanSprites.frames[batsmanSprites.frameIndex]],
                                    batsmanSprites.frameX[batsmanSprites.frames[batsmanSprites.frameIndex]],
                                    batsmanSprites.frameY[batsmanSprites.frames[batsmanSprites.frameIndex]], 1);
                        } else {
                            drawClippedImage(
                                    graphics1,
                                    batsmanImage,
                                    arcRadiusX
                                            - batsmanSprites.x
                                            - batsmanSprites.frameWidth[activeFlag],
                                    batsmanSprites.y,
                                    batsmanSprites.frameWidth[activeFlag],
                                    batsmanSprites.frameHeight[activeFlag],
                                    batsmanSprites.frameX[activeFlag],
                                    batsmanSprites.frameY[activeFlag], 1);
                        }
                    }
                }

                // pitch marker, ball and bowler
                if (matchState.ballActive) {
                    // States 2 to 5 show the settled marker, filled then outlined, at the 10 by 6
                    // size the state-1 animation ends on.
                    if (matchState.ballState >= 2 && matchState.ballState <= 5) {
                        graphics1.setColor(14290955);
                        graphics1.fillRoundRect(matchState.markerX - 4,
                                matchState.markerY - 2, 10, 6, 10, 6);

                        graphics1.setColor(0xffffff);
                        graphics1.drawRoundRect(matchState.markerX - 4,
                                matchState.markerY - 2, 10, 6, 10, 6);
                    }

                    // State 3 draws only the bowler. bowlerFrame is the step,
                    // bowlerFrames[bowlerFrame] gives the cell, and bowlerOffsetX/Y are indexed by
                    // the step. A negative bowlerFrame holds cell bowlerFrames[0] with no offset.
                    // bowlerSide 2 draws directly, and any other value reflects about arcRadiusX
                    // just as for the batsman.
                    if (matchState.ballState == 3) {
                        if (matchState2.bowlerSide == 2) {
                            if (matchState.bowlerFrame >= 0) {
                                graphics1.setClip(
                                        matchState.bowlerX
                                                + matchState.bowlerOffsetX[matchState.bowlerFrame],
                                        matchState.bowlerY
                                                + matchState.bowlerOffsetY[matchState.bowlerFrame],
                                        matchState.bowlerFrameWidth[matchState.bowlerFrames[matchState.bowlerFrame]],
                                        matchState.bowlerFrameHeight[matchState.bowlerFrames[matchState.bowlerFrame]]);
                                graphics1.drawImage(
                                        bowlerImage,
                                        matchState.bowlerX
                                                + matchState.bowlerOffsetX[matchState.bowlerFrame]
                                                - matchState.bowlerFrameX[matchState.bowlerFrames[matchState.bowlerFrame]],
                                        matchState.bowlerY
                                                + matchState.bowlerOffsetY[matchState.bowlerFrame]
                                                - matchState.bowlerFrameY[matchState.bowlerFrames[matchState.bowlerFrame]],
                                        Graphics.TOP | Graphics.LEFT);

                                graphics1.setClip(-marginX, -marginY,
                                        screenWidth + marginX,
                                        screenHeight + marginY);
                            } else {
                                graphics1.setClip(matchState.bowlerX,
                                        matchState.bowlerY,
                                        matchState.bowlerFrameWidth[matchState.bowlerFrames[0]],
                                        matchState.bowlerFrameHeight[matchState.bowlerFrames[0]]);
                                graphics1.drawImage(bowlerImage,
                                        matchState.bowlerX
                                                - matchState.bowlerFrameX[matchState.bowlerFrames[0]],
                                        matchState.bowlerY
                                                - matchState.bowlerFrameY[matchState.bowlerFrames[0]],
                                        Graphics.TOP | Graphics.LEFT);

                                graphics1.setClip(-marginX, -marginY,
                                        screenWidth + marginX,
                                        screenHeight + marginY);
                            }
                        } else if (matchState.bowlerFrame < 0) {
                            drawClippedImage(
                                    graphics1,
                                    bowlerImage,
                                    arcRadiusX
                                            - matchState.bowlerX
                                            - matchState.bowlerFrameWidth[matchState.bowlerFrames[0]],
                                    matchState.bowlerY,
                                    matchState.bowlerFrameWidth[matchState.bowlerFrames[0]],
                                    matchState.bowlerFrameHeight[matchState.bowlerFrames[0]],
                                    matchState.bowlerFrameX[matchState.bowlerFrames[0]],
                                    matchState.bowlerFrameY[matchState.bowlerFrames[0]], 1);
                        } else {
                            drawClippedImage(
                                    graphics1,
                                    bowlerImage,
                                    arcRadiusX
                                            - (matchState.bowlerX + matchState.bowlerOffsetX[matchState.bowlerFrame])
                                            - matchState.bowlerFrameWidth[matchState.bowlerFrames[matchState.bowlerFrame]],
                                    matchState.bowlerY + matchState.bowlerOffsetY[matchState.bowlerFrame],
                                    matchState.bowlerFrameWidth[matchState.bowlerFrames[matchState.bowlerFrame]],
                                    matchState.bowlerFrameHeight[matchState.bowlerFrames[matchState.bowlerFrame]],
                                    matchState.bowlerFrameX[matchState.bowlerFrames[matchState.bowlerFrame]],
                                    matchState.bowlerFrameY[matchState.bowlerFrames[matchState.bowlerFrame]], 1);
                        }
                    } else if (matchState.ballState != 4 && matchState.ballState != 5
                            && matchState.ballState != 7) {
                        // States 9, 15, 6, 16 and 17 raise firstFrame, so PRESS 5 is drawn later
                        // in this frame. Other states that reach this branch draw neither ball nor
                        // bowler.
                        if (matchState.ballState == 9 || matchState.ballState == 15
                                || matchState.ballState == 6 || matchState.ballState == 16
                                || matchState.ballState == 17) {
                            this.firstFrame = true;
                            // The ball and its 4 by 2 shadow show only in state 9 or while
                            // ballMoving. They stay hidden while the batsman is in action 12 or
                            // the ball is caught or hidden. The shadow is filled first so the
                            // ball, clipped to its 4 by 4 cell, sits on top.
                            if ((matchState.ballState == 9 || matchState.ballMoving)
                                    && batsmanSprites.action != 12
                                    && !matchState.ballCaught
                                    && !matchState.ballHidden) {
                                graphics1.setColor(accentColor);
                                graphics1.fillRect(matchState.shadowX,
                                        matchState.shadowY, 4, 2);
                                graphics1.setClip(matchState.ballX,
                                        matchState.ballY, 4, 4);
                                graphics1.drawImage(ballSprite2,
                                        matchState.ballX,
                                        matchState.ballY, Graphics.TOP
                                                | Graphics.LEFT);

                                graphics1.setClip(-marginX, -marginY,
                                        screenWidth + marginX,
                                        screenHeight + marginY);
                            }

                            // The bowler follows the same step, cell and side rules as in state 3.
                            if (matchState2.bowlerSide == 2) {
                                if (matchState.bowlerFrame >= 0) {
                                    graphics1.setClip(
                                            matchState.bowlerX
                                                    + matchState.bowlerOffsetX[matchState.bowlerFrame],
                                            matchState.bowlerY
                                                    + matchState.bowlerOffsetY[matchState.bowlerFrame],
                                            matchState.bowlerFrameWidth[matchState.bowlerFrames[matchState.bowlerFrame]],
                                            matchState.bowlerFrameHeight[matchState.bowlerFrames[matchState.bowlerFrame]]);
                                    graphics1.drawImage(
                                            bowlerImage,
                                            matchState.bowlerX
                                                    + matchState.bowlerOffsetX[matchState.bowlerFrame]
                                                    - matchState.bowlerFrameX[matchState.bowlerFrames[matchState.bowlerFrame]],
                                            matchState.bowlerY
                                                    + matchState.bowlerOffsetY[matchState.bowlerFrame]
                                                    - matchState.bowlerFrameY[matchState.bowlerFrames[matchState.bowlerFrame]],
                                            Graphics.TOP | Graphics.LEFT);

                                    graphics1.setClip(-marginX, -marginY,
                                            screenWidth + marginX,
                                            screenHeight + marginY);
                                } else {
                                    graphics1.setClip(matchState.bowlerX,
                                            matchState.bowlerY,
                                            matchState.bowlerFrameWidth[matchState.bowlerFrames[0]],
                                            matchState.bowlerFrameHeight[matchState.bowlerFrames[0]]);
                                    graphics1.drawImage(bowlerImage,
                                            matchState.bowlerX
                                                    - matchState.bowlerFrameX[matchState.bowlerFrames[0]],
                                            matchState.bowlerY
                                                    - matchState.bowlerFrameY[matchState.bowlerFrames[0]],
                                            Graphics.TOP | Graphics.LEFT);

                                    graphics1.setClip(-marginX, -marginY,
                                            screenWidth + marginX,
                                            screenHeight + marginY);
                                }
                            } else if (matchState.bowlerFrame < 0) {
                                drawClippedImage(
                                        graphics1,
                                        bowlerImage,
                                        arcRadiusX
                                                - matchState.bowlerX
                                                - matchState.bowlerFrameWidth[matchState.bowlerFrames[0]],
                                        matchState.bowlerY,
                                        matchState.bowlerFrameWidth[matchState.bowlerFrames[0]],
                                        matchState.bowlerFrameHeight[matchState.bowlerFrames[0]],
                                        matchState.bowlerFrameX[matchState.bowlerFrames[0]],
                                        matchState.bowlerFrameY[matchState.bowlerFrames[0]], 1);
                            } else {
                                drawClippedImage(
                                        graphics1,
                                        bowlerImage,
                                        arcRadiusX
                                                - (matchState.bowlerX + matchState.bowlerOffsetX[matchState.bowlerFrame])
                                                - matchState.bowlerFrameWidth[matchState.bowlerFrames[matchState.bowlerFrame]],
                                        matchState.bowlerY + matchState.bowlerOffsetY[matchState.bowlerFrame],
                                        matchState.bowlerFrameWidth[matchState.bowlerFrames[matchState.bowlerFrame]],
                                        matchState.bowlerFrameHeight[matchState.bowlerFrames[matchState.bowlerFrame]],
                                        matchState.bowlerFrameX[matchState.bowlerFrames[matchState.bowlerFrame]],
                                        matchState.bowlerFrameY[matchState.bowlerFrames[matchState.bowlerFrame]], 1);
                            }
                        }
                    } else {
                        // Reached for states 4, 5 and 7. States 4 and 5 draw the marker again over
                        // the one from the 2-to-5 block, while state 7 skips it. The ball's shadow
                        // here is 6 by 2, wider than the 4 by 2 in the dead-ball branch.
                        if (matchState.ballState != 10 && matchState.ballState != 7) {
                            graphics1.setColor(14290955);
                            graphics1.fillRoundRect(matchState.markerX - 4,
                                    matchState.markerY - 2, 10, 6, 10, 6);

                            graphics1.setColor(0xffffff);
                            graphics1.drawRoundRect(matchState.markerX - 4,
                                    matchState.markerY - 2, 10, 6, 10, 6);
                        }

                        if (matchState.ballState != 10) {
                            graphics1.setClip(-marginX, -marginY,
                                    screenWidth + marginX,
                                    screenHeight + marginY);
                            graphics1.setColor(accentColor);
                            graphics1.fillRect(matchState.shadowX,
                                    matchState.shadowY, 6, 2);

                            graphics1.setClip(matchState.ballX,
                                    matchState.ballY, 4, 4);
                            graphics1.drawImage(ballSprite2,
                                    matchState.ballX, matchState.ballY,
                                    Graphics.TOP | Graphics.LEFT);

                            graphics1.setClip(-marginX, -marginY,
                                    screenWidth + marginX,
                                    screenHeight + marginY);
                        }
                        // The bowler again uses the step, cell and side rules from state 3.
                        if (matchState2.bowlerSide == 2) {
                            if (matchState.bowlerFrame >= 0) {
                                graphics1.setClip(
                                        matchState.bowlerX
                                                + matchState.bowlerOffsetX[matchState.bowlerFrame],
                                        matchState.bowlerY
                                                + matchState.bowlerOffsetY[matchState.bowlerFrame],
                                        matchState.bowlerFrameWidth[matchState.bowlerFrames[matchState.bowlerFrame]],
                                        matchState.bowlerFrameHeight[matchState.bowlerFrames[matchState.bowlerFrame]]);
                                graphics1.drawImage(
                                        bowlerImage,
                                        matchState.bowlerX
                                                + matchState.bowlerOffsetX[matchState.bowlerFrame]
                                                - matchState.bowlerFrameX[matchState.bowlerFrames[matchState.bowlerFrame]],
                                        matchState.bowlerY
                                                + matchState.bowlerOffsetY[matchState.bowlerFrame]
                                                - matchState.bowlerFrameY[matchState.bowlerFrames[matchState.bowlerFrame]],
                                        Graphics.TOP | Graphics.LEFT);

                                graphics1.setClip(-marginX, -marginY,
                                        screenWidth + marginX,
                                        screenHeight + marginY);
                            } else {
                                graphics1.setClip(matchState.bowlerX,
                                        matchState.bowlerY,
                                        matchState.bowlerFrameWidth[matchState.bowlerFrames[0]],
                                        matchState.bowlerFrameHeight[matchState.bowlerFrames[0]]);
                                graphics1.drawImage(bowlerImage,
                                        matchState.bowlerX
                                                - matchState.bowlerFrameX[matchState.bowlerFrames[0]],
                                        matchState.bowlerY
                                                - matchState.bowlerFrameY[matchState.bowlerFrames[0]],
                                        Graphics.TOP | Graphics.LEFT);

                                graphics1.setClip(-marginX, -marginY,
                                        screenWidth + marginX,
                                        screenHeight + marginY);
                            }
                        } else if (matchState.bowlerFrame < 0) {
                            drawClippedImage(
                                    graphics1,
                                    bowlerImage,
                                    arcRadiusX
                                            - matchState.bowlerX
                                            - matchState.bowlerFrameWidth[matchState.bowlerFrames[0]],
                                    matchState.bowlerY,
                                    matchState.bowlerFrameWidth[matchState.bowlerFrames[0]],
                                    matchState.bowlerFrameHeight[matchState.bowlerFrames[0]],
                                    matchState.bowlerFrameX[matchState.bowlerFrames[0]],
                                    matchState.bowlerFrameY[matchState.bowlerFrames[0]], 1);
                        } else {
                            drawClippedImage(
                                    graphics1,
                                    bowlerImage,
                                    arcRadiusX
                                            - (matchState.bowlerX + matchState.bowlerOffsetX[matchState.bowlerFrame])
                                            - matchState.bowlerFrameWidth[matchState.bowlerFrames[matchState.bowlerFrame]],
                                    matchState.bowlerY + matchState.bowlerOffsetY[matchState.bowlerFrame],
                                    matchState.bowlerFrameWidth[matchState.bowlerFrames[matchState.bowlerFrame]],
                                    matchState.bowlerFrameHeight[matchState.bowlerFrames[matchState.bowlerFrame]],
                                    matchState.bowlerFrameX[matchState.bowlerFrames[matchState.bowlerFrame]],
                                    matchState.bowlerFrameY[matchState.bowlerFrames[matchState.bowlerFrame]], 1);
                        }
                    }
                }

                // non-striking batsman
                if (matchState.ballState != 14) {
                    // The non-striker is drawn directly when bowlerSide and runnerSide differ (2
                    // with 1, or 1 with 2), and reflected otherwise. Either way he uses cell
                    // ballsFaced (41 by default) at runnerX, runnerY. State 14 leaves him out.
                    if (matchState2.bowlerSide == 2
                            && matchState2.runnerSide == 1
                            || matchState2.bowlerSide == 1
                            && matchState2.runnerSide == 2) {
                        graphics1.setClip(batsmanSprites.runnerX,
                                batsmanSprites.runnerY,
                                batsmanSprites.frameWidth[ballsFaced],
                                batsmanSprites.frameHeight[ballsFaced]);
                        graphics1.drawImage(batsmanImage,
                                batsmanSprites.runnerX
                                        - batsmanSprites.frameX[ballsFaced],
                                batsmanSprites.runnerY
                                        - batsmanSprites.frameY[ballsFaced],
                                Graphics.TOP | Graphics.LEFT);

                        graphics1.setClip(-marginX, -marginY,
                                getWidth() + marginX,
                                getHeight() + marginY);
                    } else {
                        drawClippedImage(
                                graphics1,
                                batsmanImage,
                                arcRadiusX - batsmanSprites.runnerX
                                        - batsmanSprites.frameWidth[ballsFaced],
                                batsmanSprites.runnerY,
                                batsmanSprites.frameWidth[ballsFaced],
                                batsmanSprites.frameHeight[ballsFaced],
                                batsmanSprites.frameX[ballsFaced],
                                batsmanSprites.frameY[ballsFaced], 1);
                    }
                }

                // stumps
                if (matchState.ballState != 0 && matchState.ballState != 9
                        && matchState.ballState != 6 && matchState.ballState != 15
                        && matchState.ballState != 16
                        && matchState.ballState != 17
                        || matchState2.inningsOver) {
                    // The outer test reads as "state not in 0, 9, 6, 15, 16 or 17, or
                    // inningsOver", because && binds tighter than ||. Inside it, the standing
                    // stumps draw only when the state is not 10 and the innings is still on, so a
                    // finished innings shows none.
                    if (matchState.ballState != 10
                            && !matchState2.inningsOver) {
                        // The standing set is a 7 by 56 half at the anchor plus its
                        // drawClippedImage counterpart at batterSpeed + 7. It is completed by a 13
                        // by 18 piece taken from sheet offset (8, 7), drawn at (batterSpeed - 4,
                        // bowlerSpeed + 10), with its counterpart at batterSpeed + 5.
                        graphics1.setClip(batterSpeed, bowlerSpeed, 7, 56);
                        graphics1.drawImage(markerImage, batterSpeed, bowlerSpeed,
                                Graphics.TOP | Graphics.LEFT);

                        drawClippedImage(graphics1, markerImage, batterSpeed + 7,
                                bowlerSpeed, 7, 56, 0, 0, 1);
                        graphics1.setClip(batterSpeed - 4, bowlerSpeed + 10,
                                13, 18);
                        graphics1.drawImage(markerImage, batterSpeed - 4 - 8,
                                bowlerSpeed + 10 - 7, Graphics.TOP | Graphics.LEFT);

                        drawClippedImage(graphics1, markerImage, batterSpeed + 5,
                                bowlerSpeed + 10,
                                13, 18, 8, 7, 1);
                    }
                } else {
                    // In the dead-ball states 0, 9, 6, 15, 16 and 17 the stumps show the shot
                    // result, and firstFrame is raised again. Results 0, 4 and 5 reuse the
                    // standing pieces. Result 1 draws a 10 by 20 piece from sheet offset (8, 25)
                    // at (batterSpeed - 9, bowlerSpeed - 5). Results 2 and 3 use a 19 by 7 piece
                    // from sheet offset (8, 0) and differ only in their drawClippedImage piece.
                    // Any other result leaves just the two 7 by 56 halves.
                    firstFrame = true;
                    graphics1.setClip(batterSpeed, bowlerSpeed, 7, 56);
                    graphics1.drawImage(markerImage, batterSpeed, bowlerSpeed,
                            Graphics.TOP | Graphics.LEFT);

                    drawClippedImage(graphics1, markerImage, batterSpeed + 7,
                            bowlerSpeed, 7, 56, 0, 0, 1);

                    if (matchState.shotResult == 1) {
                        graphics1.setClip(batterSpeed - 9, bowlerSpeed - 5, 10, 20);
                        graphics1.drawImage(markerImage, batterSpeed - 9 - 8,
                                bowlerSpeed - 5 - 25,
                                Graphics.TOP | Graphics.LEFT);

                        drawClippedImage(graphics1, markerImage, batterSpeed + 4,
                                bowlerSpeed + 10,
                                13, 18, 8, 7, 1);
                    } else if (matchState.shotResult == 0
                            || matchState.shotResult == 5
                            || matchState.shotResult == 4) {
                        graphics1.setClip(batterSpeed - 4, bowlerSpeed + 10,
                                13, 18);
                        graphics1.drawImage(markerImage, batterSpeed - 4 - 8,
                                bowlerSpeed + 10 - 7, Graphics.TOP | Graphics.LEFT);

                        drawClippedImage(graphics1, markerImage, batterSpeed + 5,
                                bowlerSpeed + 10,
                                13, 18, 8, 7, 1);
                    } else if (matchState.shotResult == 2) {
                        drawClippedImage(graphics1, markerImage, batterSpeed + 10,
                                bowlerSpeed + 9,
                                19, 7, 11, 0, 1);

                        graphics1.setClip(batterSpeed - 18, bowlerSpeed + 9, 19, 7);
                        graphics1.drawImage(markerImage, batterSpeed - 18 - 8,
                                bowlerSpeed + 9 - 0, Graphics.TOP | Graphics.LEFT);

                        graphics1.setClip(-marginX, -marginY,
                                screenWidth + marginX,
                                screenHeight + marginY);
                    } else if (matchState.shotResult == 3) {
                        drawClippedImage(graphics1, markerImage, batterSpeed + 4,
                                bowlerSpeed + 10,
                                13, 18, 8, 7, 1);

                        graphics1.setClip(batterSpeed - 18, bowlerSpeed + 9, 19, 7);
                        graphics1.drawImage(markerImage, batterSpeed - 18 - 8,
                                bowlerSpeed + 9 - 0, Graphics.TOP | Graphics.LEFT);

                        graphics1.setClip(-marginX, -marginY,
                                screenWidth + marginX,
                                screenHeight + marginY);
                    }
                }

                // chase summary
                if (endOfOver && !matchState2.inningsOver && !resultChecked
                        && matchState2.chasing && matchState.oversBowled > 0) {
                    // Shown at the end of an over while chasing, once at least one over is bowled
                    // and before the result is checked. The translate makes coordinates count from
                    // the full clip's corner, and it is undone at the end of the block. With
                    // default fields, boxY is 262 - 46 - 32 - 14 - 70 - 25 + 60 = 135. The box is
                    // three nested fills, 1, 2 and 3 pixels in, and 78 pixels tall.
                    graphics1.translate(-marginX, -marginY);
                    int boxX = 0;
                    int boxY = screenHeight - 46 - 32 - 14 - marginY - 25 + 60;

                    graphics1.setColor(5197647);
                    graphics1.fillRoundRect(1 - boxX, boxY, screenWidth - 2,
                            78, 0, 0);
                    graphics1.setColor(2434341);
                    graphics1.fillRoundRect(2 - boxX, boxY + 1,
                            screenWidth - 4, 78 - 4, 0, 0);
                    graphics1.setColor(5, 34, 35);
                    graphics1.fillRoundRect(3 - boxX, boxY + 2,
                            screenWidth - 6, 78 - 6, 0, 0);

                    // oversLeft * 6 counts the over in progress in full, so the balls already
                    // bowled in it are subtracted. runsRequired is one more than the gap to
                    // targetScore. Rates are kept in hundredths: with totalOvers 5, oversBowled 2,
                    // ballsInOver 3, targetScore 40 and runs 20, balls remaining are 15, runs
                    // required 21 and runRate 21 * 600 / 15 = 840, shown as 8.40.
                    short oversLeft = (short) (matchState2.totalOvers - matchState.oversBowled);
                    short ballsRemaining = (short) (oversLeft * 6 - matchState.ballsInOver);
                    short runsRequired = (short) (matchState2.targetScore + 1 - matchState2.runs);
                    int runRate = runsRequired * 100 * 6 / ballsRemaining;
                    short wicketsLeft = (short) (10 - matchState2.wickets);
                    String chaseText = "";
                    // inningsIndex is the number of balls bowled so far. The current rate divides
                    // by it only when it is above 0, and shows 0 otherwise. With 20 runs off 15
                    // balls it is 20 * 600 / 15 = 800, shown as 8.00, because the hundredths are
                    // padded to two digits.
                    short inningsIndex = (short) (matchState.oversBowled * 6
                            + matchState.ballsInOver);
                    int currentRunRate;

                    // The lines stack 10 pixels apart from boxY + 4. The TO WIN header sits at +0,
                    // and required runs, balls, wickets, required rate, current rate and last-over
                    // runs follow at +10 to +60.
                    chaseText = "RUNS REQUIRED : " + runsRequired;
                    textRenderer.drawString(graphics1, Fonts.faces[1], chaseText, 5 - boxX,
                            boxY + 4 + 10, 20, 11);
                    chaseText = "BALLS REMAINING : "
                            + (oversLeft * 6 - matchState.ballsInOver);

                    textRenderer.drawString(graphics1, Fonts.faces[1], chaseText, 5 - boxX,
                            boxY + 4 + 20, 20, 11);
                    chaseText = "WICKETS IN HAND : " + wicketsLeft;
                    textRenderer.drawString(graphics1, Fonts.faces[1], chaseText, 5 - boxX,
                            boxY + 4 + 30, 20, 11);
                    chaseText = "RUN RATE REQD : " + runRate / 100 + "."
                            + (runRate % 100 < 10 ? "0" : "") + runRate % 100;

                    textRenderer.drawString(graphics1, Fonts.faces[1], chaseText, 5 - boxX,
                            boxY + 4 + 40, 20, 11);
                    // The header names the side batting in the current innings: homeTeamIndex in
                    // innings 1, awayTeamIndex otherwise. Apart from the header, the two branches
                    // draw the same lines.
                    if (matchState2.innings == 1) {
                        chaseText = "TO WIN "
                                + teamNames[homeTeamIndex] + " NEED ";
                        textRenderer.drawString(graphics1, Fonts.faces[1], chaseText, 3 - boxX,
                                boxY + 4 + 0, 20, 11);
                        if (inningsIndex > 0) {
                            currentRunRate = (matchState2.runs * 100 * 6)
                                    / inningsIndex;

                            chaseText = "CURRENT RUN RATE : "
                                    + currentRunRate / 100 + "."
                                    + (currentRunRate % 100 < 10 ? "0" : "") + currentRunRate % 100;
                            textRenderer.drawString(graphics1, Fonts.faces[1], chaseText,
                                    5 - boxX,
                                    boxY + 4 + 50, 20, 11);
                        } else {
                            chaseText = "CURRENT RUN RATE : 0";
                            textRenderer.drawString(graphics1, Fonts.faces[1], chaseText,
                                    5 - boxX,
                                    boxY + 4 + 50, 20, 11);
                        }

                        chaseText = "RUNS IN LAST OVER : "
                                + matchState2.lastOverRuns;

                        textRenderer.drawString(graphics1, Fonts.faces[1], chaseText, 5 - boxX,
                                boxY + 4 + 60, 20, 11);
                    } else {
                        chaseText = "TO WIN "
                                + teamNames[awayTeamIndex]
                                + " NEED";
                        textRenderer.drawString(graphics1, Fonts.faces[1], chaseText, 3 - boxX,
                                boxY + 4 + 0, 20, 11);
                        if (inningsIndex > 0) {
                            currentRunRate = (matchState2.runs * 100 * 6)
                                    / inningsIndex;

                            chaseText = "CURRENT RUN RATE : "
                                    + currentRunRate / 100 + "."
                                    + (currentRunRate % 100 < 10 ? "0" : "") + currentRunRate % 100;
                            textRenderer.drawString(graphics1, Fonts.faces[1], chaseText,
                                    5 - boxX,
                                    boxY + 4 + 50, 20, 11);
                        } else {
                            chaseText = "CURRENT RUN RATE : 0";
                            textRenderer.drawString(graphics1, Fonts.faces[1], chaseText,
                                    5 - boxX,
                                    boxY + 4 + 50, 20, 11);
                        }

                        chaseText = "RUNS IN LAST OVER : "
                                + matchState2.lastOverRuns;

                        textRenderer.drawString(graphics1, Fonts.faces[1], chaseText, 5 - boxX,
                                boxY + 4 + 60, 20, 11);
                    }
                    // Undoes the translate above so later drawing is back in the frame's own
                    // coordinates.
                    graphics1.translate(marginX, marginY);
                }

                // The hattrick-chance message needs the current bowler to have overs left in a
                // quota of totalOvers / 5. With 20 overs the quota is 4, so the message shows when
                // bowlerOvers is below 3, or exactly 3 with ballsInOver under 6, provided wickets
                // are under 10 and the innings is on.
                if (matchState2.hattrickChance
                        && matchState2.wickets < 10
                        && !matchState2.inningsOver
                        && (matchState2.totalOvers / 5 - 1 == matchState2.bowlerOvers[matchState2.currentBowler]
                        && matchState.ballsInOver < 6
                        || matchState2.totalOvers / 5 - 1 > matchState2.bowlerOvers[matchState2.currentBowler])) {
                    // loadTeam replaces playerNames with the named team. The fielding side is
                    // therefore loaded before currentBowler is looked up: the away team in innings
                    // 1, the home team otherwise.
                    if (matchState2.innings == 1) {
                        matchState2.loadTeam(teamNames[awayTeamIndex]);
                    } else {
                        matchState2.loadTeam(teamNames[homeTeamIndex]);
                    }
                    screenName = matchState2.playerNames[matchState2.currentBowler]
                            + " ON A HATTRICK";
                    awayTeamName = matchState2.playerNames[matchState2.currentBowler]
                            + " ON A HATTRICK";
                }

                // A completed hattrick is written after the chance message, so it replaces that
                // message when both flags are set.
                if (matchState2.hattrick
                        && !matchState2.inningsOver) {
                    if (matchState2.innings == 1) {
                        matchState2.loadTeam(teamNames[awayTeamIndex]);
                    } else {
                        matchState2.loadTeam(teamNames[homeTeamIndex]);
                    }
                    screenName = matchState2.playerNames[matchState2.currentBowler]
                            + " GOT A HATTRICK!!!";

                    awayTeamName = matchState2.playerNames[matchState2.currentBowler]
                            + " GOT A HATTRICK!!!";
                }

                // Builds "bowler TO striker". The bowler's name must be read while the fielding
                // team is loaded; then the batting team is loaded for the striker. Swapping the
                // two loadTeam calls would take both names from one side. Afterwards playerNames
                // holds the batting side. Every branch on bowlingStyles and leftHanded assigns the
                // same bowler name.
                if (matchState.bowlerChanged
                        && !matchState2.inningsOver) {
                    if (matchState2.innings == 1) {
                        matchState2.loadTeam(teamNames[awayTeamIndex]);
                        if (matchState2.bowlingStyles[matchState2.currentBowler] > 2) {
                            if (matchState2.leftHanded[matchState2.currentBowler]) {
                                if (matchState2.bowlingStyles[matchState2.currentBowler] == 3
                                        || matchState2.bowlingStyles[matchState2.currentBowler] == 5) {
                                    screenName = matchState2.playerNames[matchState2.currentBowler];
                                } else {
                                    screenName = matchState2.playerNames[matchState2.currentBowler];
                                }
                            } else if (matchState2.bowlingStyles[matchState2.currentBowler] == 3
                                    || matchState2.bowlingStyles[matchState2.currentBowler] == 5) {
                                screenName = matchState2.playerNames[matchState2.currentBowler];
                            } else {
                                screenName = matchState2.playerNames[matchState2.currentBowler];
                            }
                        } else if (matchState2.bowlingStyles[matchState2.currentBowler] > 1) {
                            if (matchState2.leftHanded[matchState2.currentBowler]) {
                                screenName = matchState2.playerNames[matchState2.currentBowler];
                            } else {
                                screenName = matchState2.playerNames[matchState2.currentBowler];
                            }
                        } else if (matchState2.leftHanded[matchState2.currentBowler]) {
                            screenName = matchState2.playerNames[matchState2.currentBowler];
                        } else {
                            screenName = matchState2.playerNames[matchState2.currentBowler];
                        }

                        // Loads the home side so that striker indexes the batting team. The
                        // finished text is then copied to awayTeamName.
                        matchState2.loadTeam(teamNames[homeTeamIndex]);
                        screenName += " TO "
                                + matchState2.playerNames[matchState2.striker];
                        awayTeamName = screenName;
                    } else {
                        // Innings 2 repeats the above with the teams swapped. It builds the text
                        // in awayTeamName and then copies it to screenName.
                        matchState2.loadTeam(teamNames[homeTeamIndex]);
                        if (matchState2.bowlingStyles[matchState2.currentBowler] > 2) {
                            if (matchState2.leftHanded[matchState2.currentBowler]) {
                                if (matchState2.bowlingStyles[matchState2.currentBowler] == 3
                                        || matchState2.bowlingStyles[matchState2.currentBowler] == 5) {
                                    awayTeamName = matchState2.playerNames[matchState2.currentBowler];
                                } else {
                                    awayTeamName = matchState2.playerNames[matchState2.currentBowler];
                                }
                            } else if (matchState2.bowlingStyles[matchState2.currentBowler] == 3
                                    || matchState2.bowlingStyles[matchState2.currentBowler] == 5) {
                                awayTeamName = matchState2.playerNames[matchState2.currentBowler];
                            } else {
                                awayTeamName = matchState2.playerNames[matchState2.currentBowler];
                            }
                        } else if (matchState2.bowlingStyles[matchState2.currentBowler] > 1) {
                            if (matchState2.leftHanded[matchState2.currentBowler]) {
                                awayTeamName = matchState2.playerNames[matchState2.currentBowler];
                            } else {
                                awayTeamName = matchState2.playerNames[matchState2.currentBowler];
                            }
                        } else if (matchState2.leftHanded[matchState2.currentBowler]) {
                            awayTeamName = matchState2.playerNames[matchState2.currentBowler];
                        } else {
                            awayTeamName = matchState2.playerNames[matchState2.currentBowler];
                        }

                        matchState2.loadTeam(teamNames[awayTeamIndex]);
                        awayTeamName += " TO "
                                + matchState2.playerNames[matchState2.striker];
                        screenName = awayTeamName;
                    }
                }

                // The field-set message is built only in innings 1. It names the away side and the
                // battingStyles entry at shotIndex.
                if (matchState2.fieldChanged
                        && !matchState2.inningsOver) {
                    if (matchState2.innings == 1) {
                        screenName = teamNames[awayTeamIndex]
                                + " set "
                                + battingStyles[shotIndex]
                                + " field ";

                        awayTeamName = teamNames[awayTeamIndex]
                                + " set "
                                + battingStyles[shotIndex]
                                + " field ";
                    }
                }

                // Combined with the inner test, this runs only when milestone is set and
                // milestoneShown is not.
                if (!matchState2.milestone
                        || !matchState2.milestoneShown) {
                    if (matchState2.milestone) {
                        // Integer division drops the units digit, so 57 runs reads as 50 and 60
                        // stays 60.
                        short roundedRuns = (short) (matchState2.runs / 10 * 10);
                        // showMilestone gates the banner. In innings 1 it names the home side with
                        // a CONGRATS! prefix; otherwise it names the away side without the prefix.
                        if (matchState.showMilestone) {
                            if (matchState2.innings == 1) {
                                screenName = "CONGRATS! "
                                        + teamNames[homeTeamIndex]
                                        + " SCORED "
                                        + roundedRuns + " RUNS";

                                paintBanner(graphics1, screenName, false, true);
                            } else {
                                screenName = teamNames[awayTeamIndex]
                                        + " SCORED "
                                        + roundedRuns + " RUNS";

                                paintBanner(graphics1, screenName, false, true);
                            }
                        }

                        // A pending message is shown after the milestone banner in the same frame
                        // and is kept in currentComment.
                        if (hasPendingMessage) {
                            currentComment = pendingMessageText;
                            paintBanner(graphics1, pendingMessageText, false, true);
                        }
                    }
                }
            } else if (!matchState2.inningsOver
                    && (matchState.ballState == 10 || matchState.ballState == 11
                    || matchState.ballState == 12 || matchState.ballState == 13)) {
                // Scrolling view for states 10 to 13 while the innings is on. drawMatch draws at
                // (-scrollX, -scrollY) when tileColumn and tileRow are both 3. It draws arcRadiusX
                // further right or arcRadiusY further down (128 by default) for each of the two
                // that is 2 instead. If no case matches and the delivery is over, the view is
                // cleared to backgroundColor instead.
                if (matchState.tileColumn == 3 && matchState.tileRow == 3) {
                    drawMatch(graphics1, -matchState.scrollX, -matchState.scrollY);
                } else if (matchState.tileColumn + 1 == 3
                        && matchState.tileRow == 3) {
                    drawMatch(graphics1,
                            -matchState.scrollX + arcRadiusX,
                            -matchState.scrollY);
                } else if (matchState.tileColumn == 3
                        && matchState.tileRow + 1 == 3) {
                    drawMatch(graphics1, -matchState.scrollX,
                            -matchState.scrollY + arcRadiusY);
                } else if (matchState.tileColumn + 1 == 3
                        && matchState.tileRow + 1 == 3) {
                    drawMatch(graphics1,
                            -matchState.scrollX + arcRadiusX,
                            -matchState.scrollY + arcRadiusY);
                } else if (matchState.deliveryOver) {
                    graphics1.setColor(backgroundColor);
                    graphics1.fillRect(-marginX, -marginY,
                            screenWidth + marginX,
                            screenHeight + marginY);
                }

                if (matchState.ballState != 10 && matchState.ballState != 11
                        && matchState.ballState != 12
                        && matchState.ballState != 13
                        && matchState2.innings == 1
                        && !matchState.skipOverlay
                        && !matchState.overlayShown && !endOfOver) {
                    drawBallOverlay(graphics1);
                }

                // States 10 and 12 draw the ball and its 6 by 2 shadow, shifted by cameraX and
                // cameraY into view space; states 11 and 13 skip both. ballFrameFirst picks which
                // 4-pixel cell of ballSprite2 shows: the sheet drawn at the ball's x shows the
                // first cell, and drawn 4 pixels left it shows the second.
                if (matchState.ballState != 11 && matchState.ballState != 13) {
                    graphics1.setClip(-marginX, -marginY,
                            screenWidth + marginX,
                            screenHeight + marginY);
                    graphics1.setColor(accentColor);
                    graphics1.fillRect(matchState.shadowX - matchState.cameraX,
                            matchState.shadowY - matchState.cameraY, 6, 2);
                    if (matchState.ballFrameFirst) {
                        graphics1.setClip(matchState.ballX - matchState.cameraX,
                                matchState.ballY - matchState.cameraY, 4, 4);
                        graphics1.drawImage(ballSprite2,
                                matchState.ballX - matchState.cameraX,
                                matchState.ballY - matchState.cameraY,
                                Graphics.TOP | Graphics.LEFT);
                        graphics1.setClip(-marginX, -marginY,
                                screenWidth + marginX,
                                screenHeight + marginY);
                    } else {
                        graphics1.setClip(matchState.ballX - matchState.cameraX,
                                matchState.ballY - matchState.cameraY, 4, 4);
                        graphics1.drawImage(ballSprite2,
                                matchState.ballX - matchState.cameraX - 4,
                                matchState.ballY - matchState.cameraY,
                                Graphics.TOP | Graphics.LEFT);
                        graphics1.setClip(-marginX, -marginY,
                                screenWidth + marginX,
                                screenHeight + marginY);
                    }
                }

                // drawDelivery uses the same four tile cases as drawMatch. It runs after the ball,
                // so it paints over the ball. The cases exclude one another, so at most one call
                // runs.
                if (matchState.tileColumn == 3 && matchState.tileRow == 3) {
                    drawDelivery(graphics1, -matchState.scrollX,
                            -matchState.scrollY);
                }
                if (matchState.tileColumn + 1 == 3 && matchState.tileRow == 3) {
                    drawDelivery(graphics1,
                            -matchState.scrollX + arcRadiusX,
                            -matchState.scrollY);
                }
                if (matchState.tileColumn == 3 && matchState.tileRow + 1 == 3) {
                    drawDelivery(graphics1, -matchState.scrollX,
                            -matchState.scrollY + arcRadiusY);
                }
                if (matchState.tileColumn + 1 == 3
                        && matchState.tileRow + 1 == 3) {
                    drawDelivery(graphics1,
                            -matchState.scrollX + arcRadiusX,
                            -matchState.scrollY + arcRadiusY);
                }
            }

            // Reached by every path that did not return early, whether fixed or scrolling.
            graphics1.setClip(-marginX, -marginY, screenWidth + marginX,
                    screenHeight + marginY);

            // For shotResult 1 after a delivery, the transition is drawn over either view, with
            // the duck animation when duck and batterReady are set. This mirrors the
            // finished-delivery screen, which returns before reaching here.
            if (matchState.shotResult == 1 && this.ballDelivered) {
                updateSpriteFrames();
                paintTransition(graphics1);
                if (matchState.duck && batterReady) {
                    drawDuck(graphics1);
                }
            }

            paintScoreboard(graphics1);

            // The FREE HIT prompt is dotImage at (-55, 0) plus the text drawn twice, one pixel
            // apart. The text position subtracts the current translation, so it lands at (7, 76)
            // from the device origin under any translate: 73 - 67 + 2 - 1 = 7 and 5 + 30 + 41 =
            // 76.
            if (matchState.freeHit) {
                graphics1.setColor(5197647);
                if (blinkFrame % 2 == 0) {
                    graphics1.setColor(2434341);
                    blinkFrame++;
                } else {
                    graphics1.setColor(16713229);
                    blinkFrame++;
                }

                // blinkFrame advances once per prompt drawn and resets after passing 4, so it runs
                // 0, 1, 2, 3, 4 and back to 0. When both prompts show in one frame, it advances
                // twice.
                if (blinkFrame > 4) {
                    blinkFrame = 0;
                }

                graphics1.drawImage(dotImage, -55, 0,
                        Graphics.TOP | Graphics.LEFT);

                textRenderer.drawString(graphics1, Fonts.faces[1], "FREE HIT",
                        73 - graphics1.getTranslateX() - 67 + 2 - 1,
                        5 - graphics1.getTranslateY() + 30 + 41, 20, 11);

                textRenderer.drawString(graphics1, Fonts.faces[1], "FREE HIT",
                        73 + 1 - graphics1.getTranslateX() - 67 + 2 - 1,
                        5 - graphics1.getTranslateY() + 30 + 41, 20, 11);
            }

            // PRESS 5 appears whenever firstFrame was raised, including by states raised earlier
            // in this same frame, and firstFrame is then cleared. The clip starts at the device
            // origin. The text sits at (8, 76), one pixel right of FREE HIT, so the two overlap
            // when both show.
            if (firstFrame) {
                graphics1.setColor(5197647);
                graphics1.setClip(-graphics1.getTranslateX(),
                        -graphics1.getTranslateY(),
                        screenWidth + graphics1.getTranslateX(),
                        screenHeight + graphics1.getTranslateY());

                if (blinkFrame % 2 == 0) {
                    graphics1.setColor(2434341);
                    blinkFrame++;
                } else {
                    graphics1.setColor(16713229);
                    blinkFrame++;
                }

                if (blinkFrame > 4) {
                    blinkFrame = 0;
                }

                graphics1.drawImage(dotImage, -55, 0,
                        Graphics.TOP | Graphics.LEFT);
                textRenderer.drawString(graphics1, Fonts.faces[1], "PRESS 5",
                        74 - graphics1.getTranslateX() - 67 + 2 - 1,
                        5 - graphics1.getTranslateY() + 30 + 41, 20, 11);

                textRenderer.drawString(graphics1, Fonts.faces[1], "PRESS 5",
                        74 + 1 - graphics1.getTranslateX() - 67 + 2 - 1,
                        5 - graphics1.getTranslateY() + 30 + 41, 20, 11);

                this.firstFrame = false;
            }

            // In the second innings, outside the over summary, the scoreboard is drawn again on
            // top. The meter follows unless a confirmation is pending, shotResult is 1 or a
            // milestone is up.
            if (matchState2.innings == 2
                    && !endOfOver) {
                paintScoreboard(graphics1);
                if (!confirmPending && matchState.shotResult != 1
                        && !matchState2.milestone) {
                    drawMeter(graphics1);
                }
            }

            // The bowling guide shows only while a confirmation is pending and extrasState is 0, 2
            // or 3.
            if (confirmPending
                    && (extrasState == 0 || extrasState == 2 || extrasState == 3)) {
                drawBowlingGuide(graphics1);
            }

            // The between-wickets box uses the same translate compensation. With the default size,
            // the outer fill is 108 by 42 at (66, 110) from the device origin: 240 / 2 - 54 and
            // 262 / 2 - 21. Two further fills sit 2 and 4 pixels in, and both text lines are
            // centred at screenWidth / 2.
            if (betweenWicketsState == 1) {
                graphics1.setColor(7, 50, 51);
                graphics1.fillRoundRect(screenWidth / 2 - 54
                        - graphics1.getTranslateX(), screenHeight / 2
                        - 21
                        - graphics1.getTranslateY(), 108, 42, 8, 8);

                graphics1.setColor(52, 171, 174);
                graphics1.fillRoundRect(screenWidth / 2 - 52
                        - graphics1.getTranslateX(), screenHeight / 2
                        - 19
                        - graphics1.getTranslateY(), 104, 38, 8, 8);

                graphics1.setColor(5, 34, 35);
                graphics1.fillRoundRect(screenWidth / 2 - 50
                        - graphics1.getTranslateX(), screenHeight / 2
                        - 17
                        - graphics1.getTranslateY(), 100, 34, 8, 8);

                textRenderer.drawString(graphics1, Fonts.faces[1], "PRESS 5 TO RUN", screenWidth / 2
                        - graphics1.getTranslateX(),
                        screenHeight / 2
                                - 10
                                - graphics1.getTranslateY(), 17, 10);

                textRenderer.drawString(graphics1, Fonts.faces[1], "BETWEEN WICKETS", screenWidth / 2
                        - graphics1.getTranslateX(),
                        screenHeight / 2
                                + 3
                                - graphics1.getTranslateY(), 17, 10);
            }

            // Leaves the full clip in place for whatever draws after this method.
            graphics1.setClip(-marginX, -marginY, screenWidth + marginX,
                    screenHeight + marginY);
        } catch (Exception exception) {
        }
    }

    /**
     * Draws the power and direction gauge. power sets how much of the bar shows, and direction,
     * which must lie in -2..2, picks one of five needle cells. The origin is shifted by (-305, 90)
     * while drawing, so the gauge's x near 254 lands 51 pixels left of the caller's origin.
     */
    private void drawMeter(Graphics graphics1) {
        // A hidden gauge returns before the translate, so the caller's origin is untouched.
        if (matchState2.meterHidden) {
            return;
        }

        // The meter sheet is loaded on first use and kept in meterImage for later frames.
        if (meterImage == null) {
            meterImage = loadImage(meterImage, "/smallmeter.png");
        }

        graphics1.translate(-305, 90);

        // Each array has five entries, one per direction from -2 to 2, read at index direction +
        // 2. interval plus 80 gives the needle cell's screen x and pulsePosition its y. blue gives
        // the cell's width and green its height. red gives the cell's x in the sheet, because the
        // sheet is drawn red pixels left of the clip. Each cell's sheet y is 49.
        int[] interval = { 190, 192, 204, 213, 219 };
        int[] pulsePosition = { 22, 9, 2, 9, 21 };
        int[] red = { 45, 13, 0, 29, 58 };
        int[] blue = { 13, 16, 13, 16, 12 };
        int[] green = { 12, 20, 26, 19, 11 };

        // The gauge frame is the 64 by 49 top-left region of the sheet, drawn at (254, 2).
        graphics1.setClip(254, 2, 64, 49);
        graphics1.drawImage(meterImage, 254, 2, Graphics.TOP | Graphics.LEFT);
        // The bar fills upward from y 51, five pixels per power step. Power 4 gives a clip
        // starting at y 31, 20 pixels tall and 25 wide at x 259. With the sheet drawn at (195, 3),
        // that shows sheet x 64 to 89 and sheet y 28 to 48. Power 0 gives an empty clip.
        graphics1.setClip(259, 51 - matchState.power * 5, 25, matchState.power * 5);
        graphics1.drawImage(meterImage, 195, 3, Graphics.TOP | Graphics.LEFT);

        // Direction 0 (index 2) clips 13 by 26 at (284, 2) and draws the sheet at (284, -47),
        // showing the cell at sheet (0, 49). Direction -2 shows a 13 by 12 cell from sheet (45,
        // 49) at (270, 22).
        graphics1.setClip(interval[matchState.direction + 2] + 80,
                pulsePosition[matchState.direction + 2], blue[matchState.direction + 2],
                green[matchState.direction + 2]);
        graphics1.drawImage(meterImage, 80 + interval[matchState.direction + 2] - red[matchState.direction + 2],
                pulsePosition[matchState.direction + 2] - 49,
                Graphics.TOP | Graphics.LEFT);

        // Restores the caller's origin. The clip is still the needle cell when this returns.
        graphics1.translate(305, -90);
    }

    /**
     * Loads the keeper, bowler and batsman sheets for the current innings into aboutImage,
     * bowlerImage and batsmanImage. The keeper and bowler come from the fielding side and the
     * batsman from the batting side: the away side fields and the home side bats in innings 1, and
     * the reverse in innings 2.
     */
    public final void loadSprites() {
        // A loader is still present only when the retry below calls back in, and then it is
        // reused; otherwise a new one is made.
        if (imageLoader == null) {
            imageLoader = new Fonts();
        }

        if (matchState2.innings == 2) {
            // Each load replaces images[0], so each sheet is copied out before the next load call.
            // Loading all three first would leave only the batsman's sheet.
            imageLoader.load("keeper", homeTeamIndex);
            aboutImage = imageLoader.images[0];

            imageLoader.load("bowler", homeTeamIndex);
            bowlerImage = imageLoader.images[0];

            imageLoader.load("batsman", awayTeamIndex);
            batsmanImage = imageLoader.images[0];
        } else {
            imageLoader.load("keeper", awayTeamIndex);
            aboutImage = imageLoader.images[0];

            imageLoader.load("bowler", awayTeamIndex);
            bowlerImage = imageLoader.images[0];

            imageLoader.load("batsman", homeTeamIndex);
            batsmanImage = imageLoader.images[0];
        }

        // Runs only after all three sheets are held in fields.
        imageLoader.release();

        // Any missing sheet restarts the whole load with the same loader. Once the call returns,
        // all three fields are non-null.
        if (batsmanImage == null || bowlerImage == null || aboutImage == null) {
            loadSprites();
        }

        // Dropped so that the next call builds a fresh loader.
        imageLoader = null;
    }
}
