/*
 * Draws every screen of a cricket match on a MIDP canvas from one paint method. The screen is
 * chosen by the string in game.screen and, inside the menu screen, by the byte menuScreen. Match
 * frames read live state from the batter, delivery, effects and matchState objects, plus frame
 * indices and layout numbers kept in this class, so those objects must be ready before the first
 * match frame. paint also moves its own animation counters (logo step, blink ticks, balloon frame,
 * marker pulse) on by one, so each call both draws and advances. Exceptions thrown while drawing
 * are caught and dropped, which leaves that frame incomplete.
 */
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The game canvas. paint() draws, each frame, the screen that the midlet is on:
// logo, ask-sound, splash, menu, help, match canvas or stats.
final class Game extends Canvas implements Runnable {
    /**
     * When true, the match screen draws the intro through drawIntro instead of the pitch.
     */
    boolean running;
    /**
     * The midlet. paint reads game.screen to pick the screen and game.fieldScene for ball and
     * shadow positions on the radar map.
     */
    cricket game;
    boolean exiting = false;
    /**
     * Set by the scene drawing in pre- and post-delivery stages. Near the end of the frame it
     * shows the PRESS 5 banner and is cleared, so it must be set again every frame for the banner
     * to stay.
     */
    private boolean firstFrame = true;
    /**
     * Stepped on each banner frame and reset to 0 once it passes 4, so it cycles 0 to 4. Its
     * parity picks one of two colours.
     */
    private int blinkCounter;
    /**
     * Default canvas height in pixels. Many layout numbers below are fixed offsets for 176 by 208,
     * and the hidden overlay fills exactly that area.
     */
    int screenHeight = 208;
    int screenWidth = 176;
    /**
     * Offset of the pitch origin. The canvas screen translates by (marginX, marginY) and clips
     * from (-marginX, -marginY), so sprites use pitch coordinates and can still reach the screen
     * edge.
     */
    private short marginX = 24;
    short marginY = 16;
    /**
     * Outfield tile width, and the width sprites are mirrored across: a sprite at x with width w
     * is handed to drawSmear at tileWidth - x - w.
     */
    short tileWidth = 128;
    short tileHeight = 128;
    /**
     * Fill colour behind the pitch on the canvas screen.
     */
    private int bgColor = 6652683;
    /**
     * Colour of the ball's shadow rectangle.
     */
    private int colorB = 6781025;
    /**
     * Match message text. Both fields are cleared at the start of every live match frame and
     * rebuilt from match flags, so a message lasts only while its flag stays set.
     */
    private String label;
    private String messageBottom;
    /**
     * When set, the canvas screen shows the batting guide instead of the pitch.
     */
    boolean dialogOpen;
    /**
     * Together with batterIndex2, decides whether the bowling guide overlay is drawn over the
     * pitch. In the pause panels it also suppresses the ball count when set.
     */
    boolean hasPlayers;
    boolean soundOn;
    boolean vibrateOn;
    boolean paused;
    /**
     * Set on every live match frame. On menu page 21 it blanks both soft key labels.
     */
    boolean inputLocked = false;
    Thread thread;
    private Random random = new Random();
    boolean keyDown = false;
    /**
     * System face, plain style, medium size (all three MIDP constants are 0). Used only for the
     * hidden-screen message.
     */
    private Font smallFont = Font.getFont(0, 0, 0);
    private Font largeFont;
    boolean loaded;
    private short selectionIndex;
    /**
     * Lines of the help or about text, shared by all instances. The help screen shows a window of
     * them starting at cursorIndex.
     */
    static Vector cache = null;
    /**
     * Index in cache of the first help line on screen. Scrolling moves this window.
     */
    short cursorIndex;
    /**
     * The help window holds pageSize + 2 lines, from cursorIndex up to and including cursorIndex +
     * pageSize + 1, so 12 lines with the value 10.
     */
    private static byte pageSize = 10;
    /**
     * Y of the first help line. Each following line sits 8 pixels lower.
     */
    private int animTick;
    private Image leftBanner;
    private Image flipImager;
    private Image ballImage2;
    private Image ballImage;
    private Image grassImage;
    private Image crowdImage;
    private Image logoImage;
    private Image mapImage;
    private Image panelImage;
    private Image boardImage;
    private Image barImage;
    private Image iconImage;
    private Image copyrightImage;
    private Image ballImage4;
    private Image frameImage;
    private Image titleImage;
    private Image softKeyImage;
    private Image cursorImage;
    /**
     * Shared match objects read by paint. batter holds striker and partner sprite tables, delivery
     * the stage, ball and bowler animation, effects the fielder positions and animation, and
     * matchState the score and team data.
     */
    Batsman batter;
    Delivery delivery;
    Fielders effects;
    MatchState matchState;
    /**
     * Top-left of the stumps strip in pitch coordinates.
     */
    private short stumpsX;
    private short stumpsY;
    boolean autoPlay;
    short cursorX;
    short cursorY;
    /**
     * While either batterOut or batterRunning is true, the striker sprite is not drawn.
     */
    boolean batterOut;
    short runCount;
    boolean batterRunning;
    boolean replaying;
    /**
     * Positions along the pitch of the two batter dots on the radar map. They are halved before
     * use, so 20 puts a dot 10 pixels below its base row.
     */
    short strikerMapY;
    short partnerMapY;
    /**
     * Shows the chase summary panel. It also hides the ball counter and the extra second-innings
     * scoreboard.
     */
    boolean showChaseInfo;
    boolean scoreShown;
    private Image backdrop;
    private Image arrowImage;
    private Image overlayImage;
    boolean tossWon;
    private short bowlerChoice;
    /**
     * Frame indices into the batter frame tables. batterFrame serves actions 0 and 10, shotFrame
     * actions 12 and 13, standFrame action 14 and a stepping batter before its first step, and
     * partnerFrame the non-striker.
     */
    short batterFrame;
    private short shotFrame;
    private short standFrame;
    private short partnerFrame;
    boolean overPaused;
    /**
     * Per-frame offsets subtracted from the striker position in actions 0 and 10.
     */
    private short[] batterOffsetX;
    private short[] batterOffsetY;
    /**
     * Exit, restart and switch confirmations. While any of them is set, the menu draws a question
     * box with YES and NO instead of its usual soft keys.
     */
    boolean exitPrompt;
    boolean restartPrompt;
    boolean switchPrompt;
    /**
     * Frame counter. Its value mod 2 drives item blinking and mod 10 the splash key hint.
     */
    private int blinkTick;
    /**
     * Recomputed on every menu frame from menuCursor and menuTopRows. topRow indexes the label of
     * the first visible row and cursorRow the label of the highlighted one.
     */
    private static byte cursorRow;
    private static byte topRow;
    byte previousOption;
    /**
     * Selects the menu page. It indexes ITEM_COUNTS, menuSoftKeys, menuCursor and menuTopRows, so
     * it must stay below 34, the length of ITEM_COUNTS.
     */
    byte menuScreen;
    /**
     * Y of the menu row being drawn, taken from itemYs.
     */
    private int choiceIndex;
    /**
     * Extra vertical shift for menu rows. Page 7 sets it to 10 so the rows sit below the toss
     * message, and it is reset to 0 at the end of each menu frame.
     */
    private int idleTimer;
    /**
     * Number of items on each menu page, indexed by menuScreen. It sets the row loop length, the
     * starting entry in itemYs (1 for 4 or 5 items, 2 for 2 or 3, else 0) and the height of the
     * in-match panels.
     */
    static final byte[] ITEM_COUNTS = {0, 5, 2, 1, 1, 4, 1, 2, 4, 4, 4, 5, 4, 4, 5, 2, 3, 6, 5, 2, 1, 1, 1, 1, 1, 3, 1,
            1, 2, 1, 1, 2, 5, 5};
    /**
     * Per-page soft key code: 1 asks for a left SELECT label, 2 for a right BACK label, 3 for
     * both, 4 for MENU on the right.
     */
    private byte[] menuSoftKeys;
    /**
     * Per-page highlighted label index and first visible label index. Their difference is the
     * highlighted row number.
     */
    private byte[] menuCursor;
    private byte[] menuTopRows;
    /**
     * Y positions of menu rows. itemYs points at bonusSelections on the main page and at itemYsB
     * on every other page.
     */
    private short[] itemYs;
    private short[] bonusSelections;
    private short[] itemYsB;
    /**
     * Labels of the current page. Plain rows index it from topRow upward, the highlighted row uses
     * cursorRow, and the in-match panels index it from 0.
     */
    private String[] menuLabelStrings;
    /**
     * When set, the menu draws a first pass of rows that also calls the page painters. The pass
     * clears it, so it lasts one frame.
     */
    private boolean isNightMode;
    /**
     * While set, the normal row pass is skipped. A menu frame clears it whenever the previous page
     * has at least one item.
     */
    private boolean busy;
    /**
     * When false, the main page shows its labels one further on, so its first label is never
     * drawn.
     */
    boolean gameInProgress;
    boolean gameSaved;
    /**
     * Checked together with gameInProgress to warn before exit that the current game is not saved.
     */
    boolean savedGame;
    boolean noSaveNotice;
    boolean confirmOverwrite;
    private boolean canvasDirty;
    boolean confirmQuit;
    /**
     * Indexes fieldLabels for the field-change message.
     */
    int fieldIndex;
    private String[] fieldLabels;
    short scrollOffset;
    /**
     * ballSelect and awayIndex index teamNames. In innings 1, messages credit runs to ballSelect
     * and take bowler names from awayIndex. Innings 2 swaps the two.
     */
    String[] teamNames;
    short ballSelect;
    short awayIndex;
    private short[] fieldPositions;
    boolean dirty;
    /**
     * While true, the chase panel is not drawn.
     */
    boolean batting;
    /**
     * Counts logo frames. Frames 2 to 49 run the intro, 50 to 84 show the second logo, and 85
     * moves on to the sound question.
     */
    private int cursorBlink;
    /**
     * Batter frames. Loaded once, on the first logo frame.
     */
    Image spriteSheet;
    /**
     * Bowler frames, cut out with the delivery's bowler frame tables.
     */
    private Image bannerImage;
    /**
     * Fielder frames. Loaded through loadImages the first time active fielders need drawing.
     */
    private Image fielderSprites;
    /**
     * Stumps and bail pieces. Sub-rectangles are cut from it with clip rectangles.
     */
    private Image clockImage;
    /**
     * Created on first use. load fills images, and release is called once the sprite sheet
     * reference has been taken.
     */
    private ImageLoader imageLoader;
    /**
     * Bitmap text renderer. drawString takes a font from ImageLoader.fonts, the text, a position,
     * a MIDP anchor and one further parameter (7 or 8 here).
     */
    private BitmapFont textRenderer;
    private short pitchOffsetX;
    private short pitchOffsetY;
    /**
     * On page 6, the toss state decides the left soft key: NEXT while the toss is unsettled, no
     * label once it is decided and no longer pending.
     */
    boolean tossPending;
    boolean tossDecided;
    private short viewCol;
    private short viewRow;
    /**
     * Picks the help screen footer: a boxed lastMessage with a blinking prompt when set, a BACK
     * label otherwise.
     */
    private boolean isLandscape;
    private String lastMessage;
    /**
     * When set, the milestone frame also draws the commentary text.
     */
    boolean showCommentary;
    String commentary;
    String commentary2;
    boolean isCommentaryVisible;
    /**
     * Bounds of the framed panel used by the help text and the toss message.
     */
    private short panelX;
    private short panelWidth;
    private short panelY;
    private short panelHeight;
    private Image fieldOverlay;
    private Image bouncerImage;
    private Image celebrationImage;
    private Image askSoundImage;
    private Image fourImage;
    private Image sixImage;
    private Image balloonImage;
    private Image bowlingGuideImage;
    /**
     * When 1, a centred box asks the player to press 5 to run.
     */
    int confirmStep;
    /**
     * Picks the bowling guide overlay's list: 0 is markerHelpLines with a pulsing spot marker, 2 is
     * swingHelpLines, 3 is paceHelpLines.
     */
    int batterIndex2;
    /**
     * Current entry in the chosen guide list. Arrows appear only when entries exist above or below
     * it.
     */
    int bowlerIndex;
    private String[] markerHelpLines;
    private String[] swingHelpLines;
    private String[] paceHelpLines;
    /**
     * frameStart and lastFrameTime hold paint start times. frameDelta is the gap in milliseconds
     * between two consecutive paint starts.
     */
    private long frameStart;
    private long frameDelta;
    private long lastFrameTime;
    /**
     * When set, a full blinking continue screen is drawn over whatever screen was painted.
     */
    boolean hidden;
    boolean gameOver;
    private String continueText;
    /**
     * Blink counter for the hidden screen, shared by all instances since it is static.
     */
    private static int messageBlink = 0;
    private boolean hasBackButton;
    /**
     * Positions of the splash player image and badge.
     */
    private int splashY;
    private int splashBadgeX;
    private int splashBadgeY;
    /**
     * Strip holding the pieces of the animated logo. Each piece is cut out with a clip rectangle
     * and shifted by its source position from the tables below.
     */
    private Image logoJumpImage;
    private Image logoImage2;
    /**
     * Source rectangles in logoJumpImage as {x, y, width, height}. fieldRects and batterPositions
     * hold one entry per intro step. ballArea, bannerBounds, boundaryPerBall and extrasPerBall
     * hold one each.
     */
    private int[] ballArea;
    private int[] bannerBounds;
    private int[] boundaryPerBall;
    private int[] extrasPerBall;
    private int[][] fieldRects;
    private int[][] batterPositions;
    /**
     * Screen positions of logo pieces, set step by step during the intro. barX and barY control
     * the growing grey line, and pitchY is the row of the ballArea piece.
     */
    private int cameraAngle;
    private int cursorBlink2;
    private int cameraPanX;
    private int cameraPanY;
    private int iconX3;
    private int iconY3;
    private int iconX4;
    private int bannerX;
    private int bannerY;
    private int bannerX2;
    private int bannerY2;
    private int barY;
    private int pitchY;
    private int barX;
    /**
     * Reset to 0 on every live match frame.
     */
    int ballSpeed;
    /**
     * On the main menu, the x and y of the up arrow. Item text is right-aligned to keeperSkill
     * plus the arrow width plus 5.
     */
    private int keeperSkill;
    private int batterSkill;
    /**
     * Arrow press flags. Cleared on every even blinkTick of the main menu, so a highlight lasts at
     * most two frames.
     */
    private boolean upArrowPressed;
    private boolean downArrowPressed;
    /**
     * Doubled and added below the last main menu item to place the down arrow.
     */
    private int bottomMargin;
    private int menuIconX;
    private Image ballSprite;
    private Image arrowUpImage;
    private Image arrowDownImage;
    private Image ballImage3;
    private Image bowlerImage;
    private Image menuBorderImage;
    private Image splashPlayerImage;
    private Image bailSprite;
    private Image capSprite;
    private Image askSoundBannerImage;
    private int colorGreen;
    private int borderColor2;
    private int accentColor;
    /**
     * Radar map transform: a pitch coordinate p becomes origin + p / scale. With scale 10 and
     * origin 20, x 300 maps to 50.
     */
    private short pitchScaleX;
    private short pitchScaleY;
    private short pitchOriginX;
    private short pitchOriginY;
    /**
     * Fixed marker dots on the radar map, drawn in dotColorB and dotColorC.
     */
    private int dotX1;
    private int dotY1;
    private int buttonX;
    private int buttonY;
    private int dotColorA;
    private int dotColorB;
    private int dotColorC;
    private int ballDotColor;
    private int shadowDotColor;
    /**
     * Balloon animation index into animXs and animYs, 0 to 16. It advances once every 5 frames
     * through animTick2.
     */
    private int animFrame;
    private int[] animXs;
    private int[] animYs;
    private int animTick2;
    boolean duckShown;

    /**
     * Called by the platform for each repaint. It times the frame, handles the one-frame load
     * screen, draws one screen chosen by game.screen inside a labelled block that menu page 33 can
     * leave early, then draws the hidden and loading overlays on top. Every screen except load is
     * compared with ==, so game.screen must hold the very string literal instances used here for a
     * match.
     */
    public final void paint(Graphics g) {
        this.frameStart = System.currentTimeMillis();
        // With paints starting at 1000 ms and 1040 ms, frameDelta on the second paint is 40.
        this.frameDelta = this.frameStart - this.lastFrameTime;
        // The load screen lasts exactly one frame: it switches to logo and returns, so the next
        // repaint starts the logo sequence.
        if (this.game.screen.equals("load")) {
            g.setColor(0);
            g.setClip(0, 0, this.screenWidth, this.screenHeight);
            g.fillRect(0, 0, this.screenWidth, this.screenHeight);
            g.setColor(255, 255, 255);
            // Anchor 20 is TOP|LEFT. The text starts 30 pixels left of and 10 above the centre, at
            // 58,94 on a 176 by 208 screen.
            g.drawString("Loading ...", (this.screenWidth / 2) - 30, (this.screenHeight / 2) - 10, 20);
            this.game.screen = "logo";
            return;
        }
        paintScreens: {
            try {
                // Cancels any translation already on the Graphics, so every screen below starts
                // from the canvas origin.
                g.translate(-g.getTranslateX(), -g.getTranslateY());
                // An ended over overrides every screen: the scene is drawn once more with a
                // caption and a Skip key. paint then returns at once, so the overlays and the
                // lastFrameTime update are skipped for that frame.
                if (this.delivery.overEnded) {
                    g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX,
                            this.screenHeight + this.marginY);
                    drawScreen(g);
                    // Innings over is tested before match over, so when both are set the caption
                    // reads INNINGS OVER.
                    if (this.matchState.inningsOver) {
                        drawShotResult(g, "INNINGS OVER", false, false);
                    } else if (this.matchState.matchOver) {
                        drawShotResult(g, "MATCH OVER", false, false);
                    } else {
                        drawShotResult(g, "END OF OVER", false, false);
                    }
                    drawScoreboard(g);
                    drawTitleBar(g, "Skip", "");
                    return;
                } else if (this.game.screen == "logo") {
                    // The batter sheet is loaded once. The loader is created on demand and
                    // released right after its first image is taken.
                    if (this.spriteSheet == null) {
                        if (this.imageLoader == null) {
                            this.imageLoader = new ImageLoader();
                        }
                        this.imageLoader.load("bt", 12);
                        this.spriteSheet = this.imageLoader.images[0];
                        this.imageLoader.release();
                    }
                    drawShotResult(g, "", false, false);

                    g.setColor(51, 51, 51);
                    g.fillRoundRect(0, 0, getWidth(), getHeight(), 0, 0);
                    // Clears the whole canvas to black before the logo pieces are drawn.
                    g.setColor(0);
                    g.fillRoundRect(0, 0, getWidth(), getHeight(), 0, 0);
                    this.logoJumpImage.getHeight();

                    // Frames 0 and 1 show only the black screen. Frames 2 to 49 play the intro, so
                    // step runs from 0 to 47.
                    if (this.cursorBlink >= 2 && this.cursorBlink < 50) {
                        // logo intro animation, one step per frame
                        int step = this.cursorBlink - 2;
                        // Each case moves logo pieces for this frame's drawing. Steps without a
                        // case keep the positions from earlier steps.
                        switch (step) {
                            case 5:
                                // Step 5 starts the incoming piece at the right edge: x is
                                // screenWidth minus the piece width, so the piece just fits on
                                // screen.
                                this.cameraPanX = this.screenWidth - this.extrasPerBall[2];
                                this.cameraPanY = this.barY - this.fieldRects[step - 5][3]
                                        + this.fieldRects[step - 5][3] / 3;
                                break;
                            case 6:
                                this.cameraPanX = this.screenWidth / 2;
                                this.cameraPanY = this.cursorBlink2 + this.fieldRects[step - 5][3] / 2;
                                break;
                            case 7:
                                // cameraPanX uses cameraAngle from the previous step before
                                // cameraAngle moves on. In `step - 6 << 2` the shift binds looser
                                // than the minus, so it is (step - 6) * 4. On 176 pixels, step 7
                                // gives 7, step 8 gives 14 and step 9 gives 21.
                                this.cameraPanX = this.cameraAngle + this.fieldRects[step - 5][3];
                                this.cameraPanY = this.cursorBlink2 + this.fieldRects[step - 5][3] * 70 / 100;
                                this.cameraAngle = this.screenWidth * (step - 6 << 2) / 100;
                                break;
                            case 8:
                                // Steps 8 and 9 move the piece to fixed fractions of the screen,
                                // 63% by 37% and then 85% by 12%. On 176 by 208 that is 110,76 and
                                // then 149,24.
                                this.cameraPanX = this.screenWidth * 63 / 100;
                                this.cameraPanY = this.screenHeight * 37 / 100;
                                this.cameraAngle = this.screenWidth * (step - 6 << 2) / 100;
                                break;
                            case 9:
                                this.cameraPanX = this.screenWidth * 85 / 100;
                                this.cameraPanY = this.screenHeight * 12 / 100;
                                this.cameraAngle = this.screenWidth * (step - 6 << 2) / 100;
                                break;
                            case 11:
                                // Steps 11 to 13 slide the batter piece from the top right toward
                                // the centre. On 176 by 208 it goes to x 167, 119, 79 and y 4, 54,
                                // 89.
                                this.iconX3 = this.screenWidth * 95 / 100;
                                this.iconY3 = (this.screenHeight << 1) / 100;
                                break;
                            case 12:
                                this.iconX3 = this.screenWidth * 68 / 100;
                                this.iconY3 = this.screenHeight * 26 / 100;
                                break;
                            case 13:
                                this.iconX3 = this.screenWidth * 45 / 100;
                                this.iconY3 = this.screenHeight * 43 / 100;
                                break;
                            case 14:
                                // Steps 14 and 15 centre the piece vertically and put its right
                                // edge at mid-screen, since x is half the width minus the piece
                                // width.
                                this.iconX3 = (this.screenWidth / 2) - this.batterPositions[3][2];
                                this.iconY3 = (this.screenHeight / 2) - (this.batterPositions[3][3] / 2);
                                break;
                            case 15:
                                this.iconX3 = (this.screenWidth / 2) - this.batterPositions[3][2];
                                this.iconY3 = (this.screenHeight / 2) - (this.batterPositions[3][3] / 2);
                                this.iconX4 = (this.screenWidth / 2) - (this.ballArea[2] / 2);
                                break;
                            case 16:
                                // Step 16 uses a fixed x of 110 for the batter piece and puts the
                                // ball piece at 11% of the width, 19 on 176.
                                this.iconX3 = 110;
                                this.iconY3 = (this.screenHeight / 2) - (this.batterPositions[5][3] / 2);
                                this.iconX4 = this.screenWidth * 11 / 100;
                                break;
                            case 17:
                                // Step 17 puts the ball piece 7% of the width left of centre (12
                                // pixels on 176). The batter piece goes 4% of the width (7 pixels)
                                // past the ball piece's right edge.
                                this.iconX4 = (this.screenWidth / 2) - (this.ballArea[2] / 2)
                                        - (this.screenWidth * 7 / 100);
                                this.iconX3 = this.iconX4 + this.ballArea[2] + ((this.screenWidth << 2) / 100);
                                this.iconY3 = (this.screenHeight / 2) - (this.batterPositions[6][3] / 2);
                                break;
                            case 18:
                                // Steps 18 to 21 slide the second banner piece in from the right:
                                // x 172, 165, 149, then a final spot tied to the batter piece's
                                // right edge.
                                this.bannerX2 = this.screenWidth * 98 / 100;
                                break;
                            case 19:
                                this.bannerX2 = this.screenWidth * 94 / 100;
                                break;
                            case 20:
                                this.bannerX2 = this.screenWidth * 85 / 100;
                                break;
                            case 21:
                                this.bannerX2 = this.iconX3 + this.batterPositions[1][2] - this.boundaryPerBall[2];
                                break;
                            default:
                                break;
                        }

                        // Steps 2 to 10 draw the grey line along row barY, screenWidth * step *
                        // barX / 100 pixels wide. barX grows by 5 on steps 2 to 4 and then holds,
                        // so the line keeps widening with step.
                        if (step >= 2 && step < 11) {
                            g.setClip(0, this.barY, (this.screenWidth * (step * this.barX)) / 100, 1);
                            g.setColor(102, 102, 102);
                            g.fillRect(0, this.barY, (this.screenWidth * (step * this.barX)) / 100, 1);
                            if (step <= 4) {
                                this.barX += 5;
                            }
                        }
                        // Steps 5 to 9 draw two pieces: the fieldRects[step - 5] piece at
                        // cameraAngle, and the extrasPerBall piece at the camera pan position.
                        // Each is cut by clipping to the destination and drawing the whole strip
                        // shifted back by the source x and y.
                        if (step >= 5 && step < 10) {
                            // Placing the top at barY minus the piece height makes the piece stand
                            // on the grey line. Cases 6 and 7 above read this value from the
                            // previous frame.
                            this.cursorBlink2 = this.barY - this.fieldRects[step - 5][3];
                            g.setClip(this.cameraAngle, this.cursorBlink2, this.fieldRects[step - 5][2],
                                    this.fieldRects[step - 5][3]);
                            g.drawImage(this.logoJumpImage, this.cameraAngle - this.fieldRects[step - 5][0],
                                    this.cursorBlink2 - this.fieldRects[step - 5][1], 20);
                            g.setClip(this.cameraPanX, this.cameraPanY, this.extrasPerBall[2], this.extrasPerBall[3]);
                            g.drawImage(this.logoJumpImage, this.cameraPanX - this.extrasPerBall[0],
                                    this.cameraPanY - this.extrasPerBall[1], 20);
                        } else if (step >= 11 && step <= 14) {
                            g.setClip(this.iconX3, this.iconY3, this.batterPositions[step - 11][2],
                                    this.batterPositions[step - 11][3]);
                            g.drawImage(this.logoJumpImage, this.iconX3 - this.batterPositions[step - 11][0],
                                    this.iconY3 - this.batterPositions[step - 11][1], 20);
                            if (step == 14) {
                                drawSmear(g, this.logoJumpImage, this.iconX3 + this.batterPositions[3][2], this.iconY3,
                                        this.batterPositions[3][2], this.batterPositions[3][3],
                                        this.batterPositions[3][0], this.batterPositions[3][1], 1);
                            }
                        } else if (step >= 15) {
                            g.setClip(this.iconX4, this.pitchY, this.ballArea[2], this.ballArea[3]);
                            g.drawImage(this.logoJumpImage, this.iconX4, this.pitchY, 20);
                            if (step < 18) {
                                g.setClip(this.iconX3, this.iconY3, this.batterPositions[step - 11][2],
                                        this.batterPositions[step - 11][3]);
                                g.drawImage(this.logoJumpImage, this.iconX3 - this.batterPositions[step - 11][0],
                                        this.iconY3 - this.batterPositions[step - 11][1], 20);
                            } else {
                                g.setClip(this.iconX3, this.iconY3, this.batterPositions[6][2],
                                        this.batterPositions[6][3]);
                                g.drawImage(this.logoJumpImage, this.iconX3 - this.batterPositions[6][0],
                                        this.iconY3 - this.batterPositions[6][1], 20);
                            }
                            if (step == 15) {
                                drawSmear(g, this.logoJumpImage, this.iconX3 + this.batterPositions[3][2], this.iconY3,
                                        this.batterPositions[3][2], this.batterPositions[3][3],
                                        this.batterPositions[3][0], this.batterPositions[3][1], 1);
                            }
                        }
                        // From step 18 the two banner pieces are placed relative to the others.
                        // bannerX puts the first banner's right edge at iconX3 plus the width of
                        // batter entry 1. bannerY sits 10 pixels above the ball piece. bannerY2
                        // straddles the ball piece's bottom by half the second banner's height.
                        if (step >= 18) {
                            this.bannerX = this.iconX3 + this.batterPositions[1][2] - this.bannerBounds[2];
                            this.bannerY = this.pitchY - 10;
                            this.bannerY2 = this.pitchY + this.ballArea[3] - this.boundaryPerBall[3] / 2;
                            g.setClip(this.bannerX, this.bannerY, this.bannerBounds[2], this.bannerBounds[3]);
                            g.drawImage(this.logoJumpImage, this.bannerX - this.bannerBounds[0],
                                    this.bannerY - this.bannerBounds[1], 20);
                            g.setClip(this.bannerX2, this.bannerY2, this.boundaryPerBall[2], this.boundaryPerBall[3]);
                            g.drawImage(this.logoJumpImage, this.bannerX2 - this.boundaryPerBall[0],
                                    this.bannerY2 - this.boundaryPerBall[1], 20);

                            // Once the logo is assembled, each frame sleeps 40 ms on the painting
                            // thread, which slows the final steps.
                            try {
                                Thread.sleep(40L);
                            } catch (Exception e) {
                            }
                        }
                    } else if (this.cursorBlink >= 50) {
                        // The second logo is loaded once and dropped when the logo screen ends. If
                        // the load fails, the image stays null and the drawImage below throws into
                        // the outer catch.
                        if (this.logoImage2 == null) {
                            try {
                                this.logoImage2 = Image.createImage("/clogo.png");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        g.setClip(0, 0, this.screenWidth, this.screenHeight);
                        g.setColor(255, 255, 255);
                        g.fillRect(0, 0, this.screenWidth, this.screenHeight);

                        // Shifting the free space right by one halves it, which centres the image:
                        // a 100-pixel-wide logo lands at x 38 on 176.
                        g.drawImage(this.logoImage2, (this.screenWidth - this.logoImage2.getWidth()) >> 1,
                                (this.screenHeight - this.logoImage2.getHeight()) >> 1, 20);
                    }

                    // After 85 frames the logo screen hands over to the sound question. The game
                    // images are loaded here, once, before that screen first paints.
                    this.cursorBlink++;
                    if (this.cursorBlink >= 85) {
                        this.logoImage2 = null;
                        this.game.screen = "asksound";
                        loadGameImages();
                        repaint();
                    }
                } else if (this.game.screen == "asksound") {
                    g.setClip(0, 0, this.screenWidth, this.screenHeight);
                    g.setColor(336419);
                    g.fillRoundRect(0, 0, this.screenWidth, this.screenHeight, 0, 0);
                    String a = "Do you want to";
                    String b = "activate";
                    // Only the first line is upper-cased. The second is drawn as written.
                    a = a.toUpperCase();
                    // y centres the banner vertically. The banner is anchored TOP|RIGHT (24) at
                    // the right edge, and both text lines are right-aligned: the first 15 pixels
                    // left of the banner's left edge and 10 pixels higher, the second at that
                    // edge.
                    int y = (this.screenHeight - this.askSoundBannerImage.getHeight()) >> 1;
                    g.drawImage(this.askSoundImage, 0, (this.screenHeight - this.askSoundImage.getHeight()) >> 1, 20);
                    g.drawImage(this.askSoundBannerImage, this.screenWidth, y - 1, 24);
                    this.textRenderer.drawString(
                            g,
                            ImageLoader.fonts[1],
                            a,
                            this.screenWidth - this.askSoundBannerImage.getWidth() - 15,
                            y + 8 - 10, 24, 8);
                    this.textRenderer.drawString(
                            g,
                            ImageLoader.fonts[1],
                            b,
                            this.screenWidth - this.askSoundBannerImage.getWidth(),
                            y + 8, 24, 8);
                    // Soft key labels. Anchor 36 is BOTTOM|LEFT for Yes in the left corner, and 40
                    // is BOTTOM|RIGHT for No in the right corner.
                    this.textRenderer.drawString(g, ImageLoader.fonts[1], "Yes", 4, this.screenHeight - 4, 36, 8);
                    this.textRenderer.drawString(g, ImageLoader.fonts[1], "No", this.screenWidth - 4,
                            this.screenHeight - 4, 40, 8);
                } else if (this.game.screen == "splash") {
                    g.drawImage(this.backdrop, 0, -12, 20);
                    g.drawImage(this.splashPlayerImage, 0, this.splashY, 20);

                    g.drawImage(this.menuBorderImage, 8, 10, 20);
                    g.drawImage(this.bailSprite, this.splashBadgeX, this.splashBadgeY, 20);
                    // Anchor 40 is BOTTOM|RIGHT, so capSprite sits in the bottom right corner.
                    g.drawImage(this.capSprite, this.screenWidth, this.screenHeight, 40);
                    int yp = 175;
                    // startPress runs 0 to 9 with blinkTick and times the key hint animation.
                    final short startPress = (short) (this.blinkTick % 10);

                    // Each text is drawn twice, one pixel apart, to thicken it.
                    this.textRenderer.drawString(g, ImageLoader.fonts[0], "PRESS ", 24, 175, 20, 8);
                    this.textRenderer.drawString(g, ImageLoader.fonts[0], "PRESS ", 25, 175, 20, 8);
                    g.setColor(255, 0, 0);
                    // For values 0 to 6 a red line underlines the 5, two pixels wider than the
                    // digit. For 7 to 9 it becomes two 2-pixel stubs at the digit's corners plus a
                    // line one pixel higher.
                    if (startPress <= 6) {
                        g.fillRect(
                                24 + this.textRenderer.stringWidth("PRESS ") - 2, 183,
                                this.textRenderer.stringWidth("5") + 2, 1);
                    } else {
                        g.fillRect(
                                24
                                + this.textRenderer.stringWidth("PRESS ")
                                - 2, 183, 2, 1);
                        g.fillRect(
                                24 + this.textRenderer.stringWidth("PRESS 5"), 183, 2, 1);
                        g.fillRect(
                                24 + this.textRenderer.stringWidth("PRESS "),
                                182,
                                this.textRenderer.stringWidth("5") - 1, 1);
                    }
                    // The digit is drawn at y 175, or at 170 when startPress is 8 or 9, so it hops
                    // up 5 pixels for the last two frames of each ten.
                    if (startPress > 7) {
                        yp = 170;
                    } else if (startPress > 9) {
                        yp = 171;
                    }

                    // The leading spaces place the digit after the word PRESS. It is drawn twice,
                    // one pixel apart, like the word.
                    this.textRenderer.drawString(g, ImageLoader.fonts[0], "       5", 20, yp, 20, 7);
                    this.textRenderer.drawString(g, ImageLoader.fonts[0], "       5", 21, yp, 20, 7);
                    g.drawImage(this.copyrightImage, 0, this.screenHeight
                            - this.copyrightImage.getHeight(), 20);

                } else if ((this.game.screen == "about")
                        || (this.game.screen == "instruction")) {
                    // The help and about screens share one pager over cache and differ only in the
                    // heading.
                    drawFrame(g);
                    if (this.game.screen == "instruction") {
                        drawHeader(g, "INSTRUCTIONS");
                    } else {
                        drawHeader(g, "ABOUT");
                    }

                    // A line that equals one of these headings after trimming is centred. Every
                    // line is trimmed before drawing, heading or not.
                    String title[] = {
                        "GAME MODES",
                        "T20 GAME RULES",
                        "BATTING CONTROLS",
                        "BOWLING CONTROLS",
                        "FIELD SETTING RULES"
                    };
                    int k = 0;
                    int p = this.cursorIndex;
                    for (; p < cache.size()
                            && p <= this.cursorIndex + pageSize + 1;) {
                        boolean flag = false;
                        String text = (String) cache.elementAt(p);

                        // section titles are centred, other lines left aligned
                        for (int i = 0; i < title.length; ++i) {
                            text = text.trim();
                            if (title[i].equals(text)) {
                                this.textRenderer.drawString(g, ImageLoader.fonts[1], text, this.screenWidth / 2,
                                        this.animTick + (k << 3), 17, 7);
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], text, this.panelX + 3,
                                    this.animTick + (k << 3), 20, 7);
                        }
                        p++;
                        k++;
                    }
                    // The up arrow shows when lines exist above the window. The down arrow, drawn
                    // through drawSmear, shows when lines remain past it.
                    if (this.cursorIndex > 0) {
                        g.drawImage(this.arrowImage, this.screenWidth / 2
                                - this.arrowImage.getWidth() / 2, this.panelY + 5 + 18,
                                20);
                    }
                    if (this.cursorIndex + pageSize + 1 < cache.size()) {
                        this.drawSmear(g, this.arrowImage, this.screenWidth / 2
                                - this.arrowImage.getWidth() / 2, this.panelY
                                + this.panelHeight - 7 - 20 + 10, 8, 4, 0, 0, 0);
                    }

                    // In landscape the footer is three nested rounded boxes, each inset 2 pixels
                    // more than the last, holding lastMessage centred on the screen.
                    if (this.isLandscape) {
                        g.setColor(79, 79, 79);
                        g.fillRoundRect(this.panelX + 5, this.panelY
                                + this.panelHeight - 40, this.panelWidth - 10,
                                this.textRenderer.lineHeight * 2, 8, 8);
                        g.setColor(33, 33, 33);
                        g.fillRoundRect(this.panelX + 7, this.panelY + this.panelHeight
                                - 38, this.panelWidth - 14, this.textRenderer.lineHeight * 2 - 4, 8,
                                8);
                        g.setColor(20, 20, 20);
                        g.fillRoundRect(this.panelX + 9, this.panelY + this.panelHeight
                                - 36, this.panelWidth - 18, this.textRenderer.lineHeight * 2 - 8, 8,
                                8);
                        this.textRenderer.drawString(g, ImageLoader.fonts[1], this.lastMessage, this.screenWidth / 2,
                                this.panelY + this.panelHeight - 40 + 4, 17, 7);
                    }
                    if (!this.isLandscape) {
                        drawLabels(g, "", "BACK");
                    } else {
                        drawBlinkingTicker(g, "Press 5 to continue");
                    }
                } else if (this.game.screen == "menu") {
                    // The main page takes row positions from bonusSelections, every other page
                    // from itemYsB.
                    if (this.menuScreen == 1) {
                        this.itemYs = this.bonusSelections;
                    } else {
                        this.itemYs = this.itemYsB;
                    }
                    // While a game is in progress, dirty is cleared on every menu frame.
                    if (this.gameInProgress) {
                        this.dirty = false;
                    }

                    // Pages 8 to 13 and page 25 draw the frame and set hasBackButton.
                    if ((menuScreen == 25)
                            || ((menuScreen >= 8) && (menuScreen <= 13))) {
                        this.hasBackButton = true;
                        drawFrame(g);
                    }
                    if (menuScreen == 1) {
                        // y1 puts the down arrow below the last main menu item: the up arrow's y,
                        // plus its height, plus one ball image height for each of the 5 items,
                        // plus twice bottomMargin. With y 40, an 8-pixel arrow, 12-pixel balls and
                        // margin 4, that is 40 + 8 + 60 + 8 = 116.
                        int y1 = this.batterSkill + this.arrowUpImage.getHeight()
                                + ITEM_COUNTS[menuScreen]
                                * this.ballImage3.getHeight() + (this.bottomMargin << 1);
                        g.drawImage(this.backdrop, 0, 0, 20);
                        g.drawImage(this.menuBorderImage, 12, 13, 20);
                        g.drawImage(this.ballSprite, 0, ((this.screenHeight - this.ballSprite.getHeight()) >> 1) + 6,
                                20);
                        // Press highlights on the arrows are cleared on every even blinkTick.
                        if (this.blinkTick % 2 == 0) {
                            this.downArrowPressed = false;
                            this.upArrowPressed = false;
                        }
                        g.setClip(this.keeperSkill, this.batterSkill, this.arrowUpImage.getWidth(),
                                this.arrowUpImage.getWidth());
                        g.drawImage(this.arrowUpImage, this.keeperSkill, this.batterSkill, 20);
                        g.setClip(this.keeperSkill, y1, this.arrowDownImage.getWidth(),
                                this.arrowDownImage.getHeight());
                        g.drawImage(this.arrowDownImage, this.keeperSkill, y1, 20);
                        g.setClip(0, 0, this.screenWidth, this.screenHeight);
                    } else if ((menuScreen == 6) || (menuScreen == 5)
                            || (menuScreen == 7) || (menuScreen == 26)
                            || (menuScreen == 2) || (menuScreen == 12)
                            || (menuScreen == 13) || (menuScreen == 32)) {
                        drawFrame(g);
                    }

                    // The page's window indices are copied into the static fields. On the main
                    // page with no game in progress, both move one label on, so labels are drawn
                    // from the second entry.
                    topRow = this.menuTopRows[menuScreen];
                    cursorRow = this.menuCursor[menuScreen];
                    if (menuScreen == 1 && !this.gameInProgress) {
                        topRow = (byte) (this.menuTopRows[menuScreen] + 1);
                        cursorRow = (byte) (this.menuCursor[menuScreen] + 1);
                    }
                    g.setColor(255, 255, 0);
                    g.setFont(largeFont);
                    drawMenuTitle(g);
                    // A busy frame clears busy, provided the previous page has at least one item.
                    // It then sets isNightMode, so this same frame runs the first pass below.
                    if (this.busy) {
                        for (int i = 0; i < ITEM_COUNTS[this.previousOption]; ++i) {
                            if (i == ITEM_COUNTS[this.previousOption] - 1) {
                                this.busy = false;
                            }
                        }
                        if (!this.isNightMode) {
                            this.isNightMode = true;
                        }
                    }

                    // First pass. The visible window is recomputed the same way as above before
                    // any rows are drawn.
                    if (this.isNightMode) {
                        g.setFont(largeFont);
                        topRow = this.menuTopRows[menuScreen];
                        cursorRow = this.menuCursor[menuScreen];
                        if (menuScreen == 1 && !this.gameInProgress) {
                            topRow = (byte) (this.menuTopRows[menuScreen] + 1);
                            cursorRow = (byte) (this.menuCursor[menuScreen] + 1);
                        }
                        byte pos = topRow;
                        this.drawMenuTitle(g);
                        // Row k takes its y from itemYs with a shift that depends on the page
                        // size: 4 or 5 items start at entry 1, 2 or 3 items at entry 2, other
                        // sizes at entry 0, so shorter lists sit lower. A 2-item page uses
                        // itemYs[2] and itemYs[3].
                        for (byte k = 0; k < ITEM_COUNTS[menuScreen]; ++k) {

                            if (ITEM_COUNTS[menuScreen] == 4
                                    || ITEM_COUNTS[menuScreen] == 5) {
                                this.choiceIndex = this.itemYs[k + 1];
                            } else if (ITEM_COUNTS[menuScreen] == 2
                                    || ITEM_COUNTS[menuScreen] == 3) {
                                this.choiceIndex = this.itemYs[k + 2];
                            } else {
                                this.choiceIndex = this.itemYs[k];
                            }
                            // Pages with their own layout call their painter once per row. Page
                            // 33's table is drawn once and the row loop stops.
                            if (menuScreen == 4) {
                                this.paintPlayerList(g);
                            } else if (menuScreen == 3) {
                                this.paintTeamPanels(g);
                            } else if (menuScreen == 6) {
                                this.drawCoinToss(g);
                            } else if (menuScreen == 20) {
                                this.drawFixtures(g);
                            } else if (menuScreen == 21) {
                                this.drawMatchHeader(g);
                            } else if (menuScreen == 22) {
                                this.drawTossResult(g);
                            } else if (menuScreen == 26) {
                                this.drawOptions(g);
                            } else if (menuScreen == 27) {
                                this.drawLoadGame(g);
                            } else if (menuScreen == 33) {
                                this.drawTable(g);
                                break;
                            } else if (menuScreen == 29) {
                                this.drawFieldSettings(g);
                            }
                            if (menuScreen != 3 || menuScreen != 4 || menuScreen != 6
                                    || menuScreen != 20 || menuScreen != 22
                                    || menuScreen != 23 || menuScreen != 24
                                    || menuScreen != 26 || menuScreen != 27
                                    || menuScreen != 28 || menuScreen != 29
                                    || menuScreen != 30 || menuScreen != 33) {

                                switch (menuScreen) {
                                    case 7:
                                        this.idleTimer = 20;
                                        break;
                                }

                                if (menuScreen == 1 && !this.gameInProgress) {
                                    g.drawImage(this.bowlerImage, this.menuIconX, this.choiceIndex, 20);
                                    this.textRenderer.drawString(g, ImageLoader.fonts[1], this.menuLabelStrings[pos],
                                            this.keeperSkill + this.arrowUpImage.getWidth() + 5,
                                            (this.choiceIndex + 6) - 2, 24, 7);
                                } else if (menuScreen == 1) {
                                    g.drawImage(this.bowlerImage, this.menuIconX, this.choiceIndex, 20);
                                    this.textRenderer.drawString(g, ImageLoader.fonts[1], this.menuLabelStrings[pos],
                                            this.keeperSkill + this.arrowUpImage.getWidth() + 5,
                                            (this.choiceIndex + 6) - 2, 24, 7);
                                }
                            }
                            // Clearing the flag lets the normal pass below run in this same frame.
                            this.isNightMode = false;
                        }
                    }
                    // Normal pass. pos walks the labels from topRow, one per row.
                    int pos = topRow;
                    if (!this.isNightMode && !this.busy) {
                        for (byte k = 0; k < ITEM_COUNTS[menuScreen]; ++k) {
                            // The main page always starts at itemYs entry 1, whatever its item
                            // count.
                            if (menuScreen == 1) {
                                this.choiceIndex = this.itemYs[k + 1];
                            } else if (ITEM_COUNTS[menuScreen] == 4
                                    || ITEM_COUNTS[menuScreen] == 5) {
                                this.choiceIndex = this.itemYs[k + 1];
                            } else if (ITEM_COUNTS[menuScreen] == 2
                                    || ITEM_COUNTS[menuScreen] == 3) {
                                this.choiceIndex = this.itemYs[k + 2];
                            } else {
                                this.choiceIndex = this.itemYs[k];
                            }
                            if (menuScreen == 4) {
                                this.paintPlayerList(g);
                            } else if (menuScreen == 3) {
                                this.paintTeamPanels(g);
                            } else if (menuScreen == 6) {
                                this.drawCoinToss(g);
                            } else if (menuScreen == 20) {
                                this.drawFixtures(g);
                            } else if (menuScreen == 21) {
                                this.drawMatchHeader(g);
                            } else if (menuScreen == 22) {
                                this.drawTossResult(g);
                            } else if (menuScreen == 26) {
                                this.drawOptions(g);
                            } else if (menuScreen == 27) {
                                this.drawLoadGame(g);
                            } else if (menuScreen == 33) {
                                this.drawTable(g);
                                // Page 33 leaves the whole screen switch after its table, so it
                                // gets no soft keys, prompts or panels, and paint goes straight to
                                // the overlays.
                                break paintScreens;
                            } else if (menuScreen == 29) {
                                this.drawFieldSettings(g);
                            } else if (menuScreen != 3 || menuScreen != 4
                                    || menuScreen != 6 || menuScreen != 20
                                    || menuScreen != 22 || menuScreen != 23
                                    || menuScreen != 24 || menuScreen != 26
                                    || menuScreen != 27 || menuScreen != 29
                                    || menuScreen != 30 || menuScreen != 33) {
                                switch (menuScreen) {
                                    // Page 7 moves all rows 10 pixels down and prints the toss
                                    // message above them.
                                    case 7:
                                        this.idleTimer = 10;
                                        this.textRenderer.drawString(g, ImageLoader.fonts[1], "YOU WON THE TOSS,",
                                                this.screenWidth / 2, this.panelY + 13 + this.idleTimer + 25, 17, 8);
                                        this.textRenderer.drawString(g, ImageLoader.fonts[1], "SELECT TO",
                                                this.screenWidth / 2, this.panelY + 13 + 10 + this.idleTimer + 25,
                                                17, 8);
                                        break;
                                }
                                // Every row except the highlighted one is drawn plain here. The
                                // highlighted row, where k equals menuCursor minus menuTopRows, is
                                // drawn after the loop, so its bar lies on top.
                                if (k != this.menuCursor[menuScreen]
                                        - this.menuTopRows[menuScreen]) {
                                    if (menuScreen == 1) {
                                        g.drawImage(this.bowlerImage, this.menuIconX,
                                                this.choiceIndex, 20);
                                        this.textRenderer.drawString(g, ImageLoader.fonts[1],
                                                this.menuLabelStrings[pos],
                                                this.keeperSkill
                                                + this.arrowUpImage.getWidth()
                                                + 5,
                                                this.choiceIndex + 6 - 2, 24, 7);
                                    } else {
                                        // A plain row is a 158-pixel bar from x 8 with a one-pixel
                                        // line above and below. The label is centred with anchor
                                        // 17, TOP|HCENTER.
                                        g.setColor(0x3E6061);
                                        g.fillRoundRect(8, this.choiceIndex
                                                + this.idleTimer, 158, 9, 0, 0);
                                        g.setColor(0x464545);
                                        g.fillRoundRect(8, this.choiceIndex - 1
                                                + this.idleTimer, 158, 1, 0, 0);
                                        this.textRenderer.drawString(g, ImageLoader.fonts[1],
                                                this.menuLabelStrings[pos],
                                                this.screenWidth / 2,
                                                this.choiceIndex + 3
                                                + this.idleTimer - 2, 17, 7);
                                        g.setColor(0x464545);
                                        g.fillRoundRect(8, this.choiceIndex + 9
                                                + this.idleTimer, 158, 1, 0, 0);
                                    }
                                }
                            }
                            pos++;
                        }
                        // Pages with their own painters get no highlight bar.
                        if (menuScreen != 3
                                && menuScreen != 4
                                && menuScreen != 6
                                && menuScreen != 20
                                && menuScreen != 21
                                && menuScreen != 22
                                && menuScreen != 23
                                && menuScreen != 24
                                && menuScreen != 26
                                && menuScreen != 27
                                && menuScreen != 29
                                && menuScreen != 30
                                && menuScreen != 33) {
                            // The highlight's y uses the same entry shift as the rows, applied to
                            // row menuCursor - menuTopRows. On a 4-item page with cursor 3 and top
                            // 1 it uses itemYs[3].
                            if (menuScreen == 1) {
                                this.choiceIndex = this.itemYs[this.menuCursor[menuScreen]
                                        - this.menuTopRows[menuScreen] + 1];
                            } else if (ITEM_COUNTS[menuScreen] == 4
                                    || ITEM_COUNTS[menuScreen] == 5) {
                                this.choiceIndex = this.itemYs[this.menuCursor[menuScreen]
                                        - this.menuTopRows[menuScreen] + 1];
                            } else if (ITEM_COUNTS[menuScreen] == 2
                                    || ITEM_COUNTS[menuScreen] == 3) {
                                this.choiceIndex = this.itemYs[this.menuCursor[menuScreen]
                                        - this.menuTopRows[menuScreen] + 2];
                            } else {
                                this.choiceIndex = this.itemYs[this.menuCursor[menuScreen]
                                        - this.menuTopRows[menuScreen]];
                            }
                            // On the main page the highlighted item swaps the icon for ballImage3
                            // and the font for fonts[2].
                            if (menuScreen == 1) {
                                g.drawImage(this.ballImage3, this.menuIconX, this.choiceIndex, 20);
                                this.textRenderer.drawString(g, ImageLoader.fonts[2], this.menuLabelStrings[cursorRow],
                                        this.keeperSkill + this.arrowUpImage.getWidth() + 5,
                                        (this.choiceIndex + 6) - 2, 24, 7);
                            } else {
                                g.setColor(155, 218, 82);
                                g.fillRoundRect(8, this.choiceIndex + this.idleTimer, 158, 9, 0, 0);
                                g.setColor(62, 96, 97);
                                g.fillRoundRect(8, this.choiceIndex - 1 + this.idleTimer, 158, 1, 0, 0);

                                // The highlighted label blinks, hidden on odd blinkTick values,
                                // except while a restart, switch or no-save notice is up, when it
                                // stays lit.
                                if (this.blinkTick % 2 == 0 || this.restartPrompt
                                        || this.switchPrompt || this.noSaveNotice) {
                                    this.textRenderer.drawString(g, ImageLoader.fonts[0],
                                            this.menuLabelStrings[cursorRow],
                                            this.screenWidth / 2, this.choiceIndex + 0x1 + this.idleTimer, 17, 7);
                                }
                            }
                        }
                    }
                    // Without a pending prompt, the soft keys come from menuSoftKeys. The clip is
                    // widened past the top-left so labels at the edges are not cut.
                    if (!this.exitPrompt && !this.restartPrompt
                            && !this.switchPrompt) {
                        g.setClip(0, 0, this.getWidth(), this.getHeight());
                        g.setClip(-this.marginX, -this.marginY, this.getWidth()
                                + this.marginX, this.getHeight() + this.marginY);
                        g.setColor(255, 255, 255);
                        // Codes 1 and 3 ask for a left label. Pages 4, 20, 21 and 29 never get one
                        // here.
                        if ((this.menuSoftKeys[menuScreen] == 1 || this.menuSoftKeys[menuScreen] == 3)
                                && (menuScreen != 4 && menuScreen != 29
                                && menuScreen != 20 && menuScreen != 21)) {
                            // Page 22 always shows NEXT. Page 6 shows NEXT while the toss is
                            // unsettled and no left label once it is decided and not pending.
                            // Other pages show SELECT.
                            if ((menuScreen != 22)
                                    && ((menuScreen != 6) || (this.tossDecided && !this.tossPending))) {
                                if ((menuScreen != 22) && (menuScreen != 6)) {
                                    drawLabels(g, "SELECT", "");
                                }
                            } else {
                                drawLabels(g, "NEXT", "");
                            }
                        }
                        // Codes 2 and 3 ask for a right label, except on pages 4 and 25.
                        if ((this.menuSoftKeys[menuScreen] == 2 || this.menuSoftKeys[menuScreen] == 3)
                                && (menuScreen != 4 && menuScreen != 25)) {
                            // Page 21 blanks both labels while input is locked. Page 6 shows BACK
                            // unless the game hides it, and page 20 never shows it.
                            if (this.inputLocked && (menuScreen == 21)) {
                                drawLabels(g, "", "");
                            } else if (((menuScreen != 6) || !this.game.tossBackHidden)
                                    && (menuScreen != 20)) {
                                drawLabels(g, "", "BACK");
                            }
                        }
                        if (this.menuSoftKeys[menuScreen] == 4 && menuScreen != 4) {
                            drawLabels(g, "", "MENU");
                        }
                        // These calls come after the generic ones: the main page's right key reads
                        // EXIT, and page 32 gets SELECT and BACK.
                        if (menuScreen == 1) {
                            drawLabels(g, "", "EXIT");
                        }
                        if (menuScreen == 32) {
                            drawLabels(g, "SELECT", "BACK");
                        }
                    } else {
                        // Prompt box made of three nested rounded rectangles, each 3 pixels inside
                        // the last, with the question centred in them.
                        g.setColor(this.borderColor2);
                        g.fillRoundRect(21, 135, 133, 49, 8, 8);
                        g.setColor(52, 171, 174);
                        g.fillRoundRect(24, 138, 127, 43, 8, 8);
                        g.setColor(this.accentColor);
                        g.fillRoundRect(27, 141, 121, 37, 8, 8);
                        // Restart and switch prompts share one text. Otherwise a game in progress
                        // that is not saved gets the stronger exit warning.
                        if (this.restartPrompt || this.switchPrompt) {
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "CURRENT GAME WILL",
                                    this.screenWidth / 2, 143, 17, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "BE LOST. DO YOU",
                                    this.screenWidth / 2, 156, 17, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "WISH TO CONTINUE?",
                                    this.screenWidth / 2, 168, 17, 7);
                        } else if (this.gameInProgress && !this.savedGame) {
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "CURRENT GAME NOT SAVED.",
                                    this.screenWidth / 2, 150, 17, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "DO YOU WISH TO EXIT?",
                                    this.screenWidth / 2, 163, 17, 7);
                        } else {
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "DO YOU WANT TO EXIT?",
                                    this.screenWidth / 2, 156, 17, 7);
                        }
                        drawLabels(g, "YES", "NO");
                    }
                    // The in-match pages 8 to 11 and 25 draw over the live scene. Once the innings
                    // or match has ended, only a heading is drawn.
                    if (((this.menuScreen >= 8) && (this.menuScreen <= 11))
                            || (this.menuScreen == 25)) {
                        if (!this.matchState.inningsOver && !this.matchState.matchOver && menuScreen != 25) {
                            g.setClip(-this.marginX, -this.marginY, this.screenWidth
                                    + this.marginX, this.screenHeight + this.marginY);
                            drawScreen(g);
                            // The ball count is added when hasPlayers is false and the outcome is
                            // not 1.
                            if (!this.hasPlayers && this.delivery.outcome != 1) {
                                drawBallCount(g, 1, 2);
                            }

                            // The panel is sized for the items plus two rows. With 4 items, y =
                            // 208 - 6 * 9 - 3 - 12 = 139 and the panel is 60 pixels tall. Rows are
                            // 10 pixels apart with item k at y + 10(k + 1), which keeps the top
                            // row for the heading.
                            int y = this.screenHeight
                                    - ((ITEM_COUNTS[menuScreen] + 2) * 9) - 3 - 12;
                            g.setColor(5, 34, 32);
                            g.fillRoundRect(0, y, this.screenWidth,
                                    (ITEM_COUNTS[menuScreen] + 2) * 10, 0, 0);
                            g.setColor(this.colorGreen);
                            g.fillRoundRect(0, y + 11, this.screenWidth,
                                    ITEM_COUNTS[menuScreen] * 10, 0, 0);
                            // count + 3 separator lines bracket the heading and every item row.
                            for (byte i = 0; i < ITEM_COUNTS[menuScreen] + 3; ++i) {
                                g.setColor(5197647);
                                g.fillRoundRect(0, y + i * 10, this.screenWidth, 1, 0, 0);
                            }
                            for (byte k = 0; k < ITEM_COUNTS[menuScreen]; ++k) {
                                if (k == this.menuCursor[menuScreen]) {
                                    g.setColor(155, 210, 82);
                                    g.fillRoundRect(0, y + 10 * (k + 1) + 1,
                                            this.screenWidth, 9, 0, 0);
                                    g.drawImage(this.overlayImage, 0, y + 10 * (k + 1),
                                            20);
                                    this.textRenderer.drawString(g, ImageLoader.fonts[0], this.menuLabelStrings[k], 10,
                                            y + 10 * (k + 1) + 2, 20, 7);
                                } else {
                                    this.textRenderer.drawString(g, ImageLoader.fonts[1],
                                            this.menuLabelStrings[k], 10, y + 10
                                            * (k + 1) + 2, 20, 7);
                                }
                            }
                            // On 5-item pages the up arrow sits 8 pixels higher, above the taller
                            // panel.
                            if (ITEM_COUNTS[menuScreen] == 5) {
                                g.drawImage(this.arrowUpImage, 8, 133, 20);
                            } else {
                                g.drawImage(this.arrowUpImage, 8, 141, 20);
                            }
                            g.drawImage(this.arrowDownImage, 8, 191, 20);

                            g.drawImage(this.bowlingGuideImage, this.screenWidth - 87 - 14, y - 9, 0);
                            String heading = "END OF OVER";
                            // Pages 8 and 10 are titled OPTIONS and the others END OF OVER. Pages
                            // 9, 11 and 25 offer no Back key.
                            if ((this.menuScreen == 8) || (this.menuScreen == 10)) {
                                heading = "OPTIONS";
                            }
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], heading, this.screenWidth - 70,
                                    y - 8, 20, 8);
                            if ((this.menuScreen != 9) && (this.menuScreen != 11) && (menuScreen != 25)) {
                                drawTitleBar(g, "Select", "Back");
                            } else {
                                drawTitleBar(g, "Select", "");
                            }
                        } else if (this.matchState.matchOver) {
                            drawHeader(g, "MATCH OVER");
                        } else {
                            drawHeader(g, "INNINGS OVER");
                        }
                    }
                    // Save, quit and overwrite notices share a box of three nested rectangles,
                    // drawn after everything else on the page.
                    if (this.gameSaved || this.confirmQuit || this.confirmOverwrite
                            || this.noSaveNotice) {
                        g.setColor(this.borderColor2);
                        g.fillRoundRect(28, 138, 123, 45, 8, 8);
                        g.setColor(52, 171, 174);
                        g.fillRoundRect(31, 141, 117, 39, 8, 8);
                        g.setColor(this.accentColor);
                        g.fillRoundRect(34, 144, 111, 33, 8, 8);
                        if (this.gameSaved) {
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "GAME SAVED", this.screenWidth / 2,
                                    155, 17, 7);
                            drawBlinkingTicker(g, "PRESS 5 TO CONTINUE");
                        } else if (this.noSaveNotice) {
                            // quickGame selects which kind of saved game the notice says is
                            // missing.
                            if (MatchState.quickGame) {
                                this.textRenderer.drawString(g, ImageLoader.fonts[1], "NO QUICK GAME SAVED",
                                        this.screenWidth / 2, 155, 17, 7);
                            } else {
                                this.textRenderer.drawString(g, ImageLoader.fonts[1], "NO CHAMPIONSHIP GAME",
                                        this.screenWidth / 2, 150, 17, 7);
                                this.textRenderer.drawString(g, ImageLoader.fonts[1], "SAVED", this.screenWidth / 2,
                                        168, 17, 7);
                            }
                            // Drawn twice, one pixel apart, to thicken the prompt.
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "PRESS 5 TO CONTINUE",
                                    this.screenWidth / 2, this.screenHeight - 8, 17, 8);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "PRESS 5 TO CONTINUE",
                                    this.screenWidth / 2 + 1, this.screenHeight - 8, 17, 8);
                        } else if (this.confirmQuit) {
                            g.drawImage(this.bouncerImage, 0,
                                    this.screenHeight, 36);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "DO YOU WISH TO QUIT",
                                    this.screenWidth / 2, 150, 17, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "CURRENT GAME?", this.screenWidth / 2,
                                    168, 17, 7);
                            drawTitleBar(g, "YES", "NO");
                        } else {
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "PREVIOUS SAVED GAME",
                                    this.screenWidth / 2, 145, 17, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "WILL BE LOST. DO YOU",
                                    this.screenWidth / 2, 158, 17, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "WISH TO CONTINUE?",
                                    this.screenWidth / 2, 170, 17, 7);
                            drawTitleBar(g, "YES", "NO");
                        }
                    }
                    // Reset so page 7's shift never carries into the next menu frame.
                    this.idleTimer = 0;
                } else if (this.game.screen == "canvas") {
                    // Switches to pitch coordinates. The clip starts at minus the margins so the
                    // whole screen stays drawable. The translate after this try block undoes the
                    // shift.
                    g.translate(marginX, marginY);
                    g.setClip(-marginX, -marginY, screenWidth + marginX, this.screenHeight + marginY);

                    try {
                        this.canvasDirty = false;

                        // A batter phase of -1 is turned into 0 before any drawing.
                        if (this.batter.phase == -1) {
                            this.batter.phase = 0;
                        }
                        if (this.running) {
                            drawIntro(g);
                        } else if (this.dialogOpen) {
                            // The guide is laid out in screen coordinates. The translation is
                            // removed here and restored afterwards, with the clip widened by twice
                            // the offset.
                            int xx = g.getTranslateX();
                            int yy = g.getTranslateY();
                            g.translate(-xx, -yy);
                            g.setClip(0, 0, screenWidth, this.screenHeight);
                            this.drawFrame(g);
                            this.drawHeader(g, "BATTING GUIDE ");
                            // Nine ball icons form a 3 by 3 grid: columns at x 28, 80, 132 and
                            // rows at y 61, 94, 127. They are numbered 1 to 9 row by row, with
                            // each shot name in the gap below its number.
                            g.drawImage(this.ballImage4, 28, 61, 20);
                            g.drawImage(this.ballImage4, 80, 61, 20);
                            g.drawImage(this.ballImage4, 132, 61, 20);
                            g.drawImage(this.ballImage4, 28, 94, 20);
                            g.drawImage(this.ballImage4, 80, 94, 20);
                            g.drawImage(this.ballImage4, 132, 94, 20);
                            g.drawImage(this.ballImage4, 28, 127, 20);
                            g.drawImage(this.ballImage4, 80, 127, 20);
                            g.drawImage(this.ballImage4, 132, 127, 20);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "1", 32, 63, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "2", 84, 63, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "3", 136, 63, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "4", 31, 96, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "5", 83, 96, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "6", 136, 96, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "7", 32, 129, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "8", 84, 129, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "9", 136, 129, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "SQUARE", 18, 77, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "CUT", 24, 85, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "BACK FOOT", 66, 77, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "DEFENCE", 71, 85, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "HOOK", 130, 77, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "SQUARE", 18, 110, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "DRIVE", 22, 118, 20, 7);

                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "FRONT FOOT", 58, 110, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "DEFENCE", 70, 118, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "SWEEP", 127, 110, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "ADVANCE", 19, 142, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "OFF-DRIVE", 17, 150, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "STRAIGHT", 68, 142, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "DRIVE", 77, 150, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "ADVANCE", 121, 142, 20, 7);
                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "ON-DRIVE", 120, 150, 20, 7);
                            g.setClip(-marginX, -marginY, screenWidth + marginX, this.screenHeight + marginY);
                            this.drawBlinkingTicker(g, "PRESS 5 TO CONTINUE");
                            g.translate(xx, yy);
                            g.setClip(-xx, -yy, screenWidth + xx * 2,
                                    this.screenHeight + yy * 2);
                        } else {
                            // Live match frame. Input is locked and the per-frame messages are
                            // reset before the scene is rebuilt.
                            this.inputLocked = true;
                            this.ballSpeed = 0;
                            g.setClip(-marginX, -marginY, screenWidth + marginX, this.screenHeight + marginY);
                            this.label = "";
                            this.messageBottom = "";
                            this.hasBackButton = false;
                            // The radar map is used when the delivery asks for it, the batter is
                            // ready for it and the stage is not 9.
                            if ((this.delivery.mapView) && this.batter.mapReady
                                    && this.delivery.stage != 9) {
                                // radar map of the ground
                                int xx = g.getTranslateX();
                                int yy = g.getTranslateY();
                                g.translate(-xx, -yy);
                                g.setClip(-marginX, -marginY, screenWidth + marginX,
                                        this.screenHeight + marginY);
                                g.setColor(3902755);
                                g.fillRect(-marginX, -marginY, screenWidth + marginX,
                                        this.screenHeight + marginY);
                                // The map image fills the right half from mid-screen. drawSmear
                                // receives a second copy at x = screenWidth/2 - width, so it ends
                                // at mid-screen.
                                g.drawImage(mapImage, screenWidth / 2, -3, 20);
                                this.drawSmear(g, mapImage, screenWidth / 2
                                        - mapImage.getWidth(), -3,
                                        mapImage.getWidth(),
                                        mapImage.getHeight(), 0, 0, 1);
                                // In the first innings, while running is allowed and the stage is
                                // not 15, a 5 TO RUN banner is drawn at the top.
                                if (this.matchState.innings == 1 && !this.delivery.runDisabled
                                        && this.delivery.stage != 15) {
                                    g.setColor(5197647);

                                    g.setClip(-g.getTranslateX(), -g.getTranslateY(),
                                            screenWidth + g.getTranslateX(), this.screenHeight
                                            + g.getTranslateY());

                                    if (this.blinkCounter % 2 == 0) {
                                        g.setColor(2434341);
                                        this.blinkCounter++;
                                    } else {
                                        g.setColor(16713229);
                                        this.blinkCounter++;
                                    }
                                    if (this.blinkCounter > 4) {
                                        this.blinkCounter = 0;
                                    }
                                    g.setColor(1315860);
                                    g.drawImage(celebrationImage, screenWidth / 2, 1, 17);
                                    this.textRenderer.drawString(g, ImageLoader.fonts[1], "5 TO RUN",
                                            screenWidth / 2 - 27 + 5, 5 - g.getTranslateY() + 2 - 2, 20,
                                            8);
                                }
                                g.setColor(0);
                                // Batter dots: striker at x 58 and partner at x 65 past the map
                                // origin, each moved down by half its map Y. strikerMapY 20 with
                                // pitchOriginY 10 gives y 36 + 10 + 10 = 56.
                                g.fillRect(58 + this.pitchOriginX, 36 + this.pitchOriginY
                                        + (this.strikerMapY / 2), 2, 2);
                                g.fillRect(65 + this.pitchOriginX, 36 + this.pitchOriginY
                                        + (this.partnerMapY / 2), 2, 2);
                                g.setColor(this.dotColorB);
                                g.fillRect(this.dotX1, this.dotY1, 2, 2);
                                g.setColor(this.dotColorC);
                                g.fillRect(this.buttonX, this.buttonY, 2, 2);
                                g.setColor(this.dotColorA);
                                // Nine fielder dots. Each pitch position is divided by the map
                                // scale and added to the origin.
                                for (short i = 0; i < 9; ++i) {
                                    g.fillRect(this.pitchOriginX
                                            + (this.effects.positionX[i] / this.pitchScaleX),
                                            this.pitchOriginY
                                            + (this.effects.positionY[i] / this.pitchScaleY),
                                            2, 2);
                                }
                                drawScoreboard(g);
                                // The balloon is drawn 1 pixel left and 18 up for this draw only.
                                // It advances a frame every 5 paints and wraps after frame 16, so
                                // a full cycle takes 85 paints.
                                g.translate(-1, -18);
                                g.drawImage(this.balloonImage, this.animXs[this.animFrame],
                                        this.animYs[this.animFrame], 20);
                                if (this.animTick2 % 5 == 0) {
                                    this.animFrame++;
                                }
                                this.animTick2++;
                                if (this.animFrame >= 17) {
                                    this.animFrame = 0;
                                }
                                g.translate(1, 18);
                                g.translate(xx, yy);
                                g.setClip(-marginX, -marginY, this.getWidth() + marginX,
                                        this.getHeight() + marginY);

                                // ball and its shadow on the map
                                FieldScene scene = this.game.fieldScene;
                                int tx = g.getTranslateX();
                                int ty = g.getTranslateY();
                                g.translate(-tx, -ty);
                                g.setClip(-marginX, -marginY, screenWidth + marginX, this.screenHeight + marginY);
                                if (!this.delivery.ballHeld && this.delivery.stage != 13 && this.delivery.stage != 11
                                        && this.delivery.stage != 15 && this.delivery.stage != 12
                                        && this.delivery.stage != 6 && this.delivery.stage != 9
                                        && this.delivery.stage != 14 && this.batter.action != 3
                                        && this.batter.action != 1
                                        && (this.game.fieldScene.ball.x != 0 || this.game.fieldScene.ball.y != 0)) {
                                    // project turns a field point into map units. A projected x of
                                    // 0 draws no dot.
                                    MapPoint point = new MapPoint();
                                    point.project(scene.shadow.x, scene.shadow.y, 2, 2);
                                    if (point.x != 0) {
                                        g.setColor(this.shadowDotColor);
                                        g.fillRect(this.pitchOriginX + point.x / this.pitchScaleX,
                                                this.pitchOriginY + point.y / this.pitchScaleY, 2, 2);
                                    }
                                    point.project(scene.ball.x, scene.ball.y, 3, 3);
                                    if (point.x != 0) {
                                        g.setColor(this.ballDotColor);
                                        g.fillRect(this.pitchOriginX + point.x / this.pitchScaleX,
                                                this.pitchOriginY + point.y / this.pitchScaleY, 2, 2);
                                    }
                                } else {
                                    // Here the shadow dot is drawn only for batter actions 1 and 3
                                    // outside stage 15. The ball dot is always drawn.
                                    if ((this.batter.action == 3 || this.batter.action == 1)
                                            && this.delivery.stage != 15) {
                                        g.setColor(this.shadowDotColor);
                                        g.fillRect(this.delivery.shadowX / this.pitchScaleX + this.pitchOriginX,
                                                this.delivery.shadowY / this.pitchScaleY + this.pitchOriginY, 2, 2);
                                    }
                                    g.setColor(this.ballDotColor);
                                    g.fillRect(this.delivery.ballX / this.pitchScaleX + this.pitchOriginX,
                                            this.delivery.ballY / this.pitchScaleY + this.pitchOriginY, 2, 2);
                                }
                                g.translate(tx, ty);
                                g.setClip(-marginX, -marginY, screenWidth + marginX, this.screenHeight + marginY);
                                // Outcome 5 shows the six image and 4 the four image, near the top
                                // at a sixth of the screen height minus a third of the image
                                // height.
                                if (this.delivery.outcome == 5 || this.delivery.outcome == 4) {
                                    if (this.delivery.outcome == 5) {
                                        g.drawImage(this.sixImage, getWidth() / 2 - this.sixImage.getWidth() / 2,
                                                this.screenHeight / 6 - this.sixImage.getHeight() / 3, 17);
                                    } else if (this.delivery.outcome == 4) {
                                        g.drawImage(this.fourImage, getWidth() / 2 - this.fourImage.getWidth() / 2,
                                                this.screenHeight / 6 - this.fourImage.getHeight() / 3, 17);
                                    }
                                    this.updateTeamSlots();
                                    drawShotResult(g, "", true, true);
                                }
                                // A wicket (outcome 1) with commentary visible plays the
                                // transition and, once per duck, the duck animation.
                                if (this.delivery.outcome == 1 && this.isCommentaryVisible) {
                                    this.updateTeamSlots();
                                    this.paintTransition(g);
                                    if (this.delivery.duck && this.duckShown) {
                                        this.drawDuck(g);
                                    }
                                }
                                drawScoreboard(g);
                            } else {
                                // Stages 9 and 16 clear to bgColor first. The pitch view below
                                // clears again for every stage outside 10 to 13.
                                if (this.delivery.stage == 9
                                        || this.delivery.stage == 16) {
                                    g.setColor(this.bgColor);
                                    g.fillRect(-marginX, -marginY, screenWidth
                                            + marginX, this.screenHeight + marginY);
                                }
                                // Pitch view for every stage except the scrolled outfield stages
                                // 10 to 13.
                                if ((this.delivery.stage != 10)
                                        && (this.delivery.stage != 11)
                                        && (this.delivery.stage != 12)
                                        && (this.delivery.stage != 13)) {
                                    g.setColor(this.bgColor);
                                    g.fillRect(-marginX, -marginY, screenWidth
                                            + marginX, this.screenHeight + marginY);
                                    // The left banner ends at mid-screen and the logo image starts
                                    // there. Both are moved by minus the margins so they begin at
                                    // the screen's top.
                                    g.drawImage(leftBanner, (screenWidth / 2)
                                            - leftBanner.getWidth() - marginX, 0
                                            - marginY, 20);
                                    g.drawImage(logoImage, screenWidth / 2 - marginX,
                                            0 - marginY, 20);
                                    g.drawImage(fieldOverlay, -marginX, -marginY,
                                            20);
                                    // The ball counter shows only in innings 1, while running is
                                    // allowed, the ball is not dead and the chase panel is hidden.
                                    if ((this.delivery.stage != 10)
                                            && (this.delivery.stage != 11)
                                            && (this.delivery.stage != 12)
                                            && (this.delivery.stage != 13)
                                            && (this.matchState.innings == 1) && !this.delivery.runDisabled
                                            && !this.delivery.ballDead
                                            && !this.showChaseInfo) {
                                        drawBallCounter(g);
                                    }
                                    g.setClip(-marginX, -marginY, screenWidth + marginX,
                                            this.screenHeight + marginY);
                                    // Fielder sprites are loaded the first time an active fielder
                                    // must be drawn.
                                    if (effects.active) {
                                        if (this.fielderSprites == null) {
                                            this.loadImages();
                                        }
                                        // Actions 8 and 9 play a stepped animation, with
                                        // stepFrames[step] picking the frame. Before the first
                                        // step (step below 0) they rest on frame 0 or 2. Actions 0
                                        // and 1 draw effects.frame directly. Any other action
                                        // draws nothing.
                                        if (effects.action != 1 && effects.action != 0) {
                                            if (effects.action == 8) {
                                                if (effects.step < 0) {
                                                    // Each sprite is cut by clipping to its destination
                                                    // box and drawing the sheet shifted by the frame's
                                                    // source position. The clip is then reset to the
                                                    // full margin-extended area, or later draws would be
                                                    // cut to the sprite box.
                                                    g.setClip(effects.x, effects.y, effects.frameWidths[0],
                                                            effects.frameHeights[0]);
                                                    g.drawImage(this.fielderSprites, effects.x - effects.frameX[0],
                                                            effects.y - effects.frameY[0], 20);
                                                    g.setClip(-marginX, -marginY, this.screenWidth + marginX,
                                                            this.screenHeight + marginY);
                                                } else {
                                                    g.setClip(effects.x, effects.y,
                                                            effects.frameWidths[effects.stepFrames[effects.step]],
                                                            effects.frameHeights[effects.stepFrames[effects.step]]);
                                                    g.drawImage(this.fielderSprites,
                                                            effects.x - effects.frameX[effects.stepFrames[effects.step]],
                                                            effects.y - effects.frameY[effects.stepFrames[effects.step]],
                                                            20);
                                                    g.setClip(-marginX, -marginY, this.screenWidth + marginX,
                                                            this.screenHeight + marginY);
                                                }
                                            } else if (effects.action == 9) {
                                                if (effects.step < 0) {
                                                    g.setClip(effects.x, effects.y, effects.frameWidths[2],
                                                            effects.frameHeights[2]);
                                                    g.drawImage(this.fielderSprites, effects.x - effects.frameX[2],
                                                            effects.y - effects.frameY[2], 20);
                                                    g.setClip(-marginX, -marginY, this.screenWidth + marginX,
                                                            this.screenHeight + marginY);
                                                } else {
                                                    g.setClip(effects.x, effects.y,
                                                            effects.frameWidths[effects.stepFrames[effects.step]],
                                                            effects.frameHeights[effects.stepFrames[effects.step]]);
                                                    g.drawImage(this.fielderSprites,
                                                            effects.x - effects.frameX[effects.stepFrames[effects.step]],
                                                            effects.y - effects.frameY[effects.stepFrames[effects.step]],
                                                            20);
                                                    g.setClip(-marginX, -marginY, this.screenWidth + marginX,
                                                            this.screenHeight + marginY);
                                                }
                                            }
                                        } else {
                                            g.setClip(effects.x, effects.y, effects.frameWidths[effects.frame],
                                                    effects.frameHeights[effects.frame]);
                                            g.drawImage(this.fielderSprites, effects.x - effects.frameX[effects.frame],
                                                    effects.y - effects.frameY[effects.frame], 20);
                                            g.setClip(-marginX, -marginY, this.screenWidth + marginX,
                                                    this.screenHeight + marginY);
                                        }
                                    }
                                    // The bowler-end image is replaced by flipImager while
                                    // showEndImage is set, drawn as stored or through drawSmear
                                    // depending on endImageUnflipped.
                                    if (this.delivery.showEndImage) {
                                        if (this.delivery.endImageUnflipped) {
                                            g.drawImage(flipImager, 62, 24, 20);
                                            g.setClip(-marginX, -marginY, screenWidth
                                                    + marginX, this.screenHeight + marginY);
                                        } else {
                                            this.drawSmear(g, flipImager, 62, 24, 18, 17, 0,
                                                    0, 1);
                                        }
                                    } else {
                                        g.drawImage(this.ballImage, 59, 23, 20);
                                        g.setClip(-marginX, -marginY, screenWidth
                                                + marginX, this.screenHeight + marginY);
                                    }
                                    // While the player aims (bowling, stage 1), the pitch spot
                                    // animates with markerPulse capped at 8. Up to 5 a ring
                                    // shrinks onto the spot, width 30 - 4p and height 18 - 2p,
                                    // shifted to stay centred: p 0 gives 30 by 18 at markerX - 14,
                                    // p 5 gives 10 by 8 at markerX - 4. Above 5 the final 10 by 6
                                    // marker is outlined and filled on even values.
                                    if (this.delivery.bowling
                                            && (this.delivery.stage == 1)) {
                                        if (this.delivery.markerPulse > 8) {
                                            this.delivery.markerPulse = 8;
                                        }
                                        if (this.delivery.markerPulse > 5) {
                                            if (this.delivery.markerPulse % 2 == 0) {
                                                g.setColor(14290955);
                                                g.fillRoundRect(
                                                        this.delivery.markerX - 4, this.delivery.markerY - 2,
                                                        10, 6, 10, 6);
                                            }

                                            g.setColor(16777215);
                                            g.drawRoundRect(this.delivery.markerX - 4,
                                                    this.delivery.markerY - 2, 10, 6, 10, 6);
                                        } else {

                                            g.setColor(16777215);
                                            g.drawRoundRect(this.delivery.markerX - 14
                                                    + (this.delivery.markerPulse << 1),
                                                    this.delivery.markerY - 7 + this.delivery.markerPulse,
                                                    30 - (this.delivery.markerPulse << 2), 18
                                                    - (this.delivery.markerPulse << 1), 30
                                                    - (this.delivery.markerPulse << 2), 18
                                                    - (this.delivery.markerPulse << 1));
                                        }
                                    }
                                    // striker
                                    batterBlock: {
                                        // The striker is drawn only when active, visible, not
                                        // running and not out. Side 2 draws sprites as stored. Any
                                        // other side hands them to drawSmear at mirrored x
                                        // positions.
                                        if (this.batter.active && !this.batter.hidden && !this.batterRunning
                                                && !this.batterOut) {
                                            if (this.matchState.batterSide == 2) {
                                                // Actions 0 and 10 use batterFrame plus the offset
                                                // tables, 12 and 13 use shotFrame, and 14 uses
                                                // standFrame. A stepping batter uses stepFrames with
                                                // stepX and stepY for the current step, or
                                                // standFrame before its first step.
                                                if (this.batter.action != 0 && this.batter.action != 10) {
                                                    if (this.batter.action == 13) {
                                                        g.setClip(this.batter.x, this.batter.y,
                                                                this.batter.frameWidths[this.shotFrame],
                                                                this.batter.frameHeights[this.shotFrame]);
                                                        g.drawImage(this.spriteSheet,
                                                                this.batter.x - this.batter.frameX[this.shotFrame],
                                                                this.batter.y - this.batter.frameY[this.shotFrame], 20);
                                                        g.setClip(-marginX, -marginY, this.getWidth() + marginX,
                                                                this.getHeight() + marginY);
                                                    } else if (this.batter.action == 12) {
                                                        g.setClip(this.batter.x, this.batter.y,
                                                                this.batter.frameWidths[this.shotFrame],
                                                                this.batter.frameHeights[this.shotFrame]);
                                                        g.drawImage(this.spriteSheet,
                                                                this.batter.x - this.batter.frameX[this.shotFrame],
                                                                this.batter.y - this.batter.frameY[this.shotFrame], 20);
                                                        g.setClip(-marginX, -marginY, this.getWidth() + marginX,
                                                                this.getHeight() + marginY);
                                                    } else if (this.batter.action == 14) {
                                                        g.setClip(this.batter.x, this.batter.y,
                                                                this.batter.frameWidths[this.standFrame],
                                                                this.batter.frameHeights[this.standFrame]);
                                                        g.drawImage(this.spriteSheet,
                                                                this.batter.x - this.batter.frameX[this.standFrame],
                                                                this.batter.y - this.batter.frameY[this.standFrame], 20);
                                                        g.setClip(-marginX, -marginY, this.getWidth() + marginX,
                                                                this.getHeight() + marginY);
                                                    } else if (this.batter.stepping) {
                                                        if (this.batter.step >= 0) {
                                                            g.setClip(this.batter.x + this.batter.stepX[this.batter.step],
                                                                    this.batter.y + this.batter.stepY[this.batter.step],
                                                                    this.batter.frameWidths[this.batter.stepFrames[this.batter.step]],
                                                                    this.batter.frameHeights[this.batter.stepFrames[this.batter.step]]);
                                                            g.drawImage(this.spriteSheet,
                                                                    this.batter.x + this.batter.stepX[this.batter.step]
                                                                    - this.batter.frameX[this.batter.stepFrames[this.batter.step]],
                                                                    this.batter.y + this.batter.stepY[this.batter.step]
                                                                    - this.batter.frameY[this.batter.stepFrames[this.batter.step]],
                                                                    20);
                                                            g.setClip(-marginX, -marginY, screenWidth + marginX,
                                                                    this.screenHeight + marginY);
                                                        } else {
                                                            g.setClip(this.batter.x, this.batter.y,
                                                                    this.batter.frameWidths[this.standFrame],
                                                                    this.batter.frameHeights[this.standFrame]);
                                                            g.drawImage(this.spriteSheet,
                                                                    this.batter.x - this.batter.frameX[this.standFrame],
                                                                    this.batter.y - this.batter.frameY[this.standFrame],
                                                                    20);
                                                            g.setClip(-marginX, -marginY, this.getWidth() + marginX,
                                                                    this.getHeight() + marginY);
                                                        }
                                                    }
                                                } else {
                                                    // In the idle frame, the offsets move both the clip
                                                    // box and the image, so the whole sprite shifts.
                                                    g.setClip(this.batter.x - this.batterOffsetX[this.batterFrame],
                                                            this.batter.y - this.batterOffsetY[this.batterFrame],
                                                            this.batter.frameWidths[this.batterFrame],
                                                            this.batter.frameHeights[this.batterFrame]);
                                                    g.drawImage(this.spriteSheet,
                                                            this.batter.x - this.batter.frameX[this.batterFrame]
                                                            - this.batterOffsetX[this.batterFrame],
                                                            this.batter.y - this.batter.frameY[this.batterFrame]
                                                            - this.batterOffsetY[this.batterFrame], 20);
                                                    g.setClip(-marginX, -marginY, this.getWidth() + marginX,
                                                            this.getHeight() + marginY);
                                                }
                                            } else if (this.batter.action != 0 && this.batter.action != 10) {
                                                // The mirrored x is tileWidth minus the sprite's
                                                // right edge: x 40 with a 20-pixel frame on a 128
                                                // tile gives 68.
                                                if (this.batter.action == 13) {
                                                    this.drawSmear(g, this.spriteSheet,
                                                            this.tileWidth - this.batter.x
                                                            - this.batter.frameWidths[this.shotFrame],
                                                            this.batter.y, this.batter.frameWidths[this.shotFrame],
                                                            this.batter.frameHeights[this.shotFrame],
                                                            this.batter.frameX[this.shotFrame],
                                                            this.batter.frameY[this.shotFrame], 1);
                                                } else if (this.batter.action == 12) {
                                                    this.drawSmear(g, this.spriteSheet,
                                                            this.tileWidth - this.batter.x
                                                            - this.batter.frameWidths[this.shotFrame],
                                                            this.batter.y, this.batter.frameWidths[this.shotFrame],
                                                            this.batter.frameHeights[this.shotFrame],
                                                            this.batter.frameX[this.shotFrame],
                                                            this.batter.frameY[this.shotFrame], 1);
                                                } else {
                                                    // A non-stepping batter in an action other than 14
                                                    // leaves the block with nothing drawn. A stepping
                                                    // one with step 0 or more draws its step frame and
                                                    // leaves. The rest fall through to the stand frame.
                                                    if (this.batter.action != 14) {
                                                        if (!this.batter.stepping) {
                                                            break batterBlock;
                                                        }
                                                        if (this.batter.step >= 0) {
                                                            this.drawSmear(g, this.spriteSheet,
                                                                    this.tileWidth
                                                                    - (this.batter.x + this.batter.stepX[this.batter.step])
                                                                    - this.batter.frameWidths[this.batter.stepFrames[this.batter.step]],
                                                                    this.batter.y + this.batter.stepY[this.batter.step],
                                                                    this.batter.frameWidths[this.batter.stepFrames[this.batter.step]],
                                                                    this.batter.frameHeights[this.batter.stepFrames[this.batter.step]],
                                                                    this.batter.frameX[this.batter.stepFrames[this.batter.step]],
                                                                    this.batter.frameY[this.batter.stepFrames[this.batter.step]],
                                                                    1);
                                                            break batterBlock;
                                                        }
                                                    }
                                                    this.drawSmear(g, this.spriteSheet,
                                                            this.tileWidth - this.batter.x
                                                            - this.batter.frameWidths[this.standFrame],
                                                            this.batter.y, this.batter.frameWidths[this.standFrame],
                                                            this.batter.frameHeights[this.standFrame],
                                                            this.batter.frameX[this.standFrame],
                                                            this.batter.frameY[this.standFrame], 1);
                                                }
                                            } else {
                                                // The x offset is added here, not subtracted,
                                                // because mirroring reverses horizontal shifts:
                                                // tileWidth - (x - offset) - width.
                                                this.drawSmear(g, this.spriteSheet,
                                                        this.tileWidth - this.batter.x
                                                        + this.batterOffsetX[this.batterFrame]
                                                        - this.batter.frameWidths[this.batterFrame],
                                                        this.batter.y - this.batterOffsetY[this.batterFrame],
                                                        this.batter.frameWidths[this.batterFrame],
                                                        this.batter.frameHeights[this.batterFrame],
                                                        this.batter.frameX[this.batterFrame],
                                                        this.batter.frameY[this.batterFrame], 1);
                                            }
                                        }
                                    }
                                    // bowler and ball
                                    if (this.delivery.bowling) {
                                        // During stages 2 to 5, the chosen pitch spot keeps the
                                        // full 10 by 6 marker.
                                        if (this.delivery.stage >= 2 && this.delivery.stage <= 5) {
                                            g.setColor(14290955);
                                            g.fillRoundRect(this.delivery.markerX - 4,
                                                    this.delivery.markerY - 2, 10, 6, 10, 6);
                                            g.setColor(16777215);
                                            g.drawRoundRect(this.delivery.markerX - 4,
                                                    this.delivery.markerY - 2, 10, 6, 10, 6);
                                        }
                                        // Stage 3 draws the bowler's run-up: the step frame once
                                        // bowlerStep is 0 or more, bowlerFrames[0] before that.
                                        // Sides other than 2 are placed mirrored.
                                        if (this.delivery.stage == 3) {
                                            if (this.matchState.bowlerSide == 2) {
                                                if (this.delivery.bowlerStep >= 0) {
                                                    g.setClip(this.delivery.bowlerX
                                                            + this.delivery.bowlerStepX[this.delivery.bowlerStep],
                                                            this.delivery.bowlerY
                                                            + this.delivery.bowlerStepY[this.delivery.bowlerStep],
                                                            this.delivery.bowlerFrameWidths[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                            this.delivery.bowlerFrameHeights[this.delivery.bowlerFrames[this.delivery.bowlerStep]]);
                                                    g.drawImage(this.bannerImage, this.delivery.bowlerX
                                                            + this.delivery.bowlerStepX[this.delivery.bowlerStep]
                                                            - this.delivery.bowlerFrameX[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                            this.delivery.bowlerY
                                                            + this.delivery.bowlerStepY[this.delivery.bowlerStep]
                                                            - this.delivery.bowlerFrameY[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                            20);
                                                    g.setClip(-marginX, -marginY, this.screenWidth + marginX,
                                                            this.screenHeight + marginY);
                                                } else {
                                                    g.setClip(this.delivery.bowlerX, this.delivery.bowlerY,
                                                            this.delivery.bowlerFrameWidths[this.delivery.bowlerFrames[0]],
                                                            this.delivery.bowlerFrameHeights[this.delivery.bowlerFrames[0]]);
                                                    g.drawImage(this.bannerImage, this.delivery.bowlerX
                                                            - this.delivery.bowlerFrameX[this.delivery.bowlerFrames[0]],
                                                            this.delivery.bowlerY
                                                            - this.delivery.bowlerFrameY[this.delivery.bowlerFrames[0]],
                                                            20);
                                                    g.setClip(-marginX, -marginY, this.screenWidth + marginX,
                                                            this.screenHeight + marginY);
                                                }
                                            } else if (this.delivery.bowlerStep < 0) {
                                                this.drawSmear(g, this.bannerImage, this.tileWidth
                                                        - this.delivery.bowlerX
                                                        - this.delivery.bowlerFrameWidths[this.delivery.bowlerFrames[0]],
                                                        this.delivery.bowlerY,
                                                        this.delivery.bowlerFrameWidths[this.delivery.bowlerFrames[0]],
                                                        this.delivery.bowlerFrameHeights[this.delivery.bowlerFrames[0]],
                                                        this.delivery.bowlerFrameX[this.delivery.bowlerFrames[0]],
                                                        this.delivery.bowlerFrameY[this.delivery.bowlerFrames[0]], 1);
                                            } else {
                                                this.drawSmear(g, this.bannerImage,
                                                        this.tileWidth
                                                        - (this.delivery.bowlerX
                                                        + this.delivery.bowlerStepX[this.delivery.bowlerStep])
                                                        - this.delivery.bowlerFrameWidths[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                        this.delivery.bowlerY
                                                        + this.delivery.bowlerStepY[this.delivery.bowlerStep],
                                                        this.delivery.bowlerFrameWidths[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                        this.delivery.bowlerFrameHeights[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                        this.delivery.bowlerFrameX[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                        this.delivery.bowlerFrameY[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                        1);
                                            }
                                        } else if ((this.delivery.stage != 4)
                                                && (this.delivery.stage != 5)
                                                && (this.delivery.stage != 7)) {
                                            // Stages 9, 15, 6, 16 and 17 set firstFrame, which
                                            // brings up the PRESS 5 banner, and draw the bowler.
                                            // The ball and a 4 by 2 shadow are added when the ball
                                            // is in play (or in stage 9), not hidden, not
                                            // collected, and batter action is not 12.
                                            if ((this.delivery.stage == 9)
                                                    || (this.delivery.stage == 15)
                                                    || (this.delivery.stage == 6)
                                                    || (this.delivery.stage == 16)
                                                    || (this.delivery.stage == 17)) {
                                                this.firstFrame = true;

                                                if (((this.delivery.stage == 9) || this.delivery.ballInPlay)
                                                        && (this.batter.action != 12)
                                                        && !this.delivery.ballHidden
                                                        && !this.delivery.ballCollected) {
                                                    g.setColor(this.colorB);
                                                    g.fillRect(this.delivery.shadowX, this.delivery.shadowY,
                                                            4, 2);
                                                    g.setClip(this.delivery.ballX, this.delivery.ballY, 4, 4);
                                                    g.drawImage(this.ballImage2, this.delivery.ballX,
                                                            this.delivery.ballY, 20);
                                                    g.setClip(-marginX, -marginY, screenWidth
                                                            + marginX, this.screenHeight + marginY);
                                                }
                                                if (this.matchState.bowlerSide == 2) {
                                                    if (this.delivery.bowlerStep >= 0) {
                                                        g.setClip(this.delivery.bowlerX
                                                                + this.delivery.bowlerStepX[this.delivery.bowlerStep],
                                                                this.delivery.bowlerY
                                                                + this.delivery.bowlerStepY[this.delivery.bowlerStep],
                                                                this.delivery.bowlerFrameWidths[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                                this.delivery.bowlerFrameHeights[this.delivery.bowlerFrames[this.delivery.bowlerStep]]);
                                                        g.drawImage(this.bannerImage,
                                                                this.delivery.bowlerX
                                                                + this.delivery.bowlerStepX[this.delivery.bowlerStep]
                                                                - this.delivery.bowlerFrameX[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                                this.delivery.bowlerY
                                                                + this.delivery.bowlerStepY[this.delivery.bowlerStep]
                                                                - this.delivery.bowlerFrameY[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                                20);
                                                        g.setClip(-marginX, -marginY, screenWidth
                                                                + marginX, this.screenHeight + marginY);
                                                    } else {
                                                        g.setClip(this.delivery.bowlerX, this.delivery.bowlerY,
                                                                this.delivery.bowlerFrameWidths[this.delivery.bowlerFrames[0]],
                                                                this.delivery.bowlerFrameHeights[this.delivery.bowlerFrames[0]]);
                                                        g.drawImage(this.bannerImage,
                                                                this.delivery.bowlerX
                                                                - this.delivery.bowlerFrameX[this.delivery.bowlerFrames[0]],
                                                                this.delivery.bowlerY
                                                                - this.delivery.bowlerFrameY[this.delivery.bowlerFrames[0]],
                                                                20);
                                                        g.setClip(-marginX, -marginY, screenWidth
                                                                + marginX, this.screenHeight + marginY);
                                                    }
                                                } else if (this.delivery.bowlerStep < 0) {
                                                    this.drawSmear(g, this.bannerImage, this.tileWidth
                                                            - this.delivery.bowlerX
                                                            - this.delivery.bowlerFrameWidths[this.delivery.bowlerFrames[0]],
                                                            this.delivery.bowlerY,
                                                            this.delivery.bowlerFrameWidths[this.delivery.bowlerFrames[0]],
                                                            this.delivery.bowlerFrameHeights[this.delivery.bowlerFrames[0]],
                                                            this.delivery.bowlerFrameX[this.delivery.bowlerFrames[0]],
                                                            this.delivery.bowlerFrameY[this.delivery.bowlerFrames[0]], 1);
                                                } else {
                                                    this.drawSmear(g, this.bannerImage,
                                                            this.tileWidth
                                                            - (this.delivery.bowlerX
                                                            + this.delivery.bowlerStepX[this.delivery.bowlerStep])
                                                            - this.delivery.bowlerFrameWidths[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                            this.delivery.bowlerY
                                                            + this.delivery.bowlerStepY[this.delivery.bowlerStep],
                                                            this.delivery.bowlerFrameWidths[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                            this.delivery.bowlerFrameHeights[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                            this.delivery.bowlerFrameX[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                            this.delivery.bowlerFrameY[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                            1);
                                                }
                                            }
                                        } else {
                                            // Stages 4, 5 and 7 draw the spot marker (not in stage
                                            // 7), the ball with a 6 by 2 shadow, and the bowler.
                                            if ((this.delivery.stage != 10)
                                                    && (this.delivery.stage != 7)) {

                                                g.setColor(14290955);
                                                g.fillRoundRect(this.delivery.markerX - 4,
                                                        this.delivery.markerY - 2, 10, 6, 10, 6);

                                                g.setColor(16777215);
                                                g.drawRoundRect(this.delivery.markerX - 4,
                                                        this.delivery.markerY - 2, 10, 6, 10, 6);
                                            }
                                            if (this.delivery.stage != 10) {
                                                g.setClip(-marginX, -marginY, screenWidth + marginX,
                                                        this.screenHeight + marginY);
                                                g.setColor(colorB);
                                                g.fillRect(this.delivery.shadowX, this.delivery.shadowY,
                                                        6, 2);
                                                g.setClip(this.delivery.ballX, this.delivery.ballY, 4, 4);
                                                g.drawImage(ballImage2, this.delivery.ballX, this.delivery.ballY, 20);
                                                g.setClip(-marginX, -marginY, screenWidth + marginX,
                                                        this.screenHeight + marginY);
                                            }
                                            if (this.matchState.bowlerSide == 2) {
                                                if (this.delivery.bowlerStep >= 0) {
                                                    g.setClip(this.delivery.bowlerX
                                                            + this.delivery.bowlerStepX[this.delivery.bowlerStep],
                                                            this.delivery.bowlerY
                                                            + this.delivery.bowlerStepY[this.delivery.bowlerStep],
                                                            this.delivery.bowlerFrameWidths[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                            this.delivery.bowlerFrameHeights[this.delivery.bowlerFrames[this.delivery.bowlerStep]]);
                                                    g.drawImage(this.bannerImage,
                                                            this.delivery.bowlerX
                                                            + this.delivery.bowlerStepX[this.delivery.bowlerStep]
                                                            - this.delivery.bowlerFrameX[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                            this.delivery.bowlerY
                                                            + this.delivery.bowlerStepY[this.delivery.bowlerStep]
                                                            - this.delivery.bowlerFrameY[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                            20);
                                                    g.setClip(-marginX, -marginY, screenWidth
                                                            + marginX, this.screenHeight + marginY);
                                                } else {
                                                    g.setClip(this.delivery.bowlerX, this.delivery.bowlerY,
                                                            this.delivery.bowlerFrameWidths[this.delivery.bowlerFrames[0]],
                                                            this.delivery.bowlerFrameHeights[this.delivery.bowlerFrames[0]]);
                                                    g.drawImage(this.bannerImage,
                                                            this.delivery.bowlerX
                                                            - this.delivery.bowlerFrameX[this.delivery.bowlerFrames[0]],
                                                            this.delivery.bowlerY
                                                            - this.delivery.bowlerFrameY[this.delivery.bowlerFrames[0]],
                                                            20);
                                                    g.setClip(-marginX, -marginY, screenWidth
                                                            + marginX, this.screenHeight + marginY);
                                                }
                                            } else if (this.delivery.bowlerStep < 0) {
                                                this.drawSmear(g, this.bannerImage,
                                                        this.tileWidth - this.delivery.bowlerX
                                                        - this.delivery.bowlerFrameWidths[this.delivery.bowlerFrames[0]],
                                                        this.delivery.bowlerY,
                                                        this.delivery.bowlerFrameWidths[this.delivery.bowlerFrames[0]],
                                                        this.delivery.bowlerFrameHeights[this.delivery.bowlerFrames[0]],
                                                        this.delivery.bowlerFrameX[this.delivery.bowlerFrames[0]],
                                                        this.delivery.bowlerFrameY[this.delivery.bowlerFrames[0]], 1);
                                            } else {
                                                this.drawSmear(g, this.bannerImage,
                                                        this.tileWidth
                                                        - (this.delivery.bowlerX
                                                        + this.delivery.bowlerStepX[this.delivery.bowlerStep])
                                                        - this.delivery.bowlerFrameWidths[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                        this.delivery.bowlerY
                                                        + this.delivery.bowlerStepY[this.delivery.bowlerStep],
                                                        this.delivery.bowlerFrameWidths[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                        this.delivery.bowlerFrameHeights[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                        this.delivery.bowlerFrameX[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                        this.delivery.bowlerFrameY[this.delivery.bowlerFrames[this.delivery.bowlerStep]],
                                                        1);
                                            }
                                        }
                                    }
                                    // non-striker
                                    if ((this.delivery.stage != 14)) {
                                        // The non-striker is hidden in stage 14. It is drawn as
                                        // stored when bowler and partner sides differ, one being 1
                                        // and the other 2, and mirrored otherwise.
                                        if (this.matchState.bowlerSide == 2 && this.matchState.partnerSide == 1
                                                || this.matchState.bowlerSide == 1 && this.matchState.partnerSide == 2) {
                                            g.setClip(this.batter.partnerX, this.batter.partnerY,
                                                    this.batter.frameWidths[this.partnerFrame],
                                                    this.batter.frameHeights[this.partnerFrame]);
                                            g.drawImage(this.spriteSheet,
                                                    this.batter.partnerX
                                                    - this.batter.frameX[this.partnerFrame],
                                                    this.batter.partnerY
                                                    - this.batter.frameY[this.partnerFrame], 20);
                                            g.setClip(-marginX, -marginY, this.getWidth()
                                                    + marginX, this.getHeight() + marginY);
                                        } else {
                                            this.drawSmear(g, this.spriteSheet,
                                                    this.tileWidth - this.batter.partnerX
                                                    - this.batter.frameWidths[this.partnerFrame],
                                                    this.batter.partnerY,
                                                    this.batter.frameWidths[this.partnerFrame],
                                                    this.batter.frameHeights[this.partnerFrame],
                                                    this.batter.frameX[this.partnerFrame],
                                                    this.batter.frameY[this.partnerFrame], 1);
                                        }
                                    }

                                    // stumps
                                    if ((this.delivery.stage != 0)
                                            && (this.delivery.stage != 9)
                                            && (this.delivery.stage != 6)
                                            && (this.delivery.stage != 15)
                                            && (this.delivery.stage != 16)
                                            && (this.delivery.stage != 17)) {
                                        // Outside stages 0, 9, 6, 15, 16 and 17, the stumps stand,
                                        // except in stage 10. They are a 7 by 56 strip with a
                                        // mirrored copy beside it, plus a 13 by 18 bail piece cut
                                        // from source offset 8,7 and its mirror.
                                        if (this.delivery.stage != 10) {
                                            g.setClip(this.stumpsX, this.stumpsY, 7, 56);
                                            g.drawImage(this.clockImage, this.stumpsX, this.stumpsY, 20);
                                            this.drawSmear(g, this.clockImage, this.stumpsX + 7,
                                                    this.stumpsY, 7, 56, 0, 0, 1);
                                            g.setClip(this.stumpsX - 4, this.stumpsY + 10, 13, 18);
                                            g.drawImage(this.clockImage, (this.stumpsX - 4) - 8,
                                                    (this.stumpsY + 10) - 7, 20);
                                            this.drawSmear(g, this.clockImage, this.stumpsX + 5,
                                                    this.stumpsY + 10, 13, 18, 8, 7, 1);
                                        }
                                    } else {
                                        // In those stages the stumps show the outcome. Outcome 1
                                        // draws the left bail piece higher and further left.
                                        // Outcomes 2 and 3 draw a 19 by 7 piece to the left, with
                                        // a mirrored 19 by 7 piece (outcome 2) or the mirrored
                                        // bail (outcome 3). Outcomes 0, 4 and 5 leave the bails in
                                        // place.
                                        this.firstFrame = true;
                                        g.setClip(this.stumpsX, this.stumpsY, 7, 56);
                                        g.drawImage(this.clockImage, this.stumpsX, this.stumpsY, 20);
                                        this.drawSmear(g, this.clockImage, this.stumpsX + 7,
                                                this.stumpsY, 7, 56, 0, 0, 1);
                                        if (this.delivery.outcome == 1) {
                                            g.setClip(this.stumpsX - 9, this.stumpsY - 5, 10, 20);
                                            g.drawImage(this.clockImage, this.stumpsX - 9 - 8,
                                                    (this.stumpsY - 5) - 25, 20);
                                            this.drawSmear(g, this.clockImage, this.stumpsX + 4,
                                                    this.stumpsY + 10, 13, 18, 8, 7, 1);
                                        } else if (this.delivery.outcome != 0
                                                && this.delivery.outcome != 5
                                                && this.delivery.outcome != 4) {
                                            if (this.delivery.outcome == 2) {
                                                this.drawSmear(g, this.clockImage, this.stumpsX + 10,
                                                        this.stumpsY + 9, 19, 7, 11, 0, 1);
                                                g.setClip(this.stumpsX - 18, this.stumpsY + 9, 19, 7);
                                                g.drawImage(this.clockImage, this.stumpsX - 18 - 8,
                                                        this.stumpsY + 9, 20);
                                                g.setClip(-marginX, -marginY, this.screenWidth + marginX,
                                                        this.screenHeight + marginY);
                                            } else if (this.delivery.outcome == 3) {
                                                this.drawSmear(g, this.clockImage, this.stumpsX + 4,
                                                        this.stumpsY + 10, 13, 18, 8, 7, 1);
                                                g.setClip(this.stumpsX - 18, this.stumpsY + 9, 19, 7);
                                                g.drawImage(this.clockImage, this.stumpsX - 18 - 8,
                                                        this.stumpsY + 9, 20);
                                                g.setClip(-marginX, -marginY, this.screenWidth
                                                        + marginX, this.screenHeight + marginY);
                                            }
                                        } else {
                                            g.setClip(this.stumpsX - 4, this.stumpsY + 10, 13, 18);
                                            g.drawImage(this.clockImage, this.stumpsX - 4 - 8,
                                                    (this.stumpsY + 10) - 7, 20);
                                            this.drawSmear(g, this.clockImage, this.stumpsX + 5,
                                                    this.stumpsY + 10, 13, 18, 8, 7, 1);
                                        }
                                    }

                                    // chase summary panel
                                    if (showChaseInfo && !this.batting &&
                                        matchState.chasing &&
                                        delivery.oversBowled > 0) {
                                        // The chase panel is shown only while not batting, when
                                        // chasing and after at least one over. It is drawn in
                                        // screen coordinates by undoing the margin shift: 64
                                        // pixels tall at y 114 on a 208 screen.
                                        final int rectHeight = 64;
                                        int y = this.screenHeight - rectHeight - 14 - marginY;
                                        g.translate(-marginX, -marginY);
                                        g.setClip(-marginX, -marginY, this.screenWidth + marginX,
                                                this.screenHeight + marginY);
                                        g.setColor(5197647);
                                        g.fillRoundRect(0, (int) y, screenWidth, rectHeight, 0, 0);
                                        g.setColor(2434341);
                                        g.fillRoundRect(1, (int) y + 1, screenWidth - 2, rectHeight - 4, 0, 0);
                                        g.setColor(1315860);
                                        g.fillRoundRect(2, (int) y + 2, screenWidth - 4, rectHeight - 6, 0, 0);
                                        // Runs required is target + 1 - runs. Balls remaining is
                                        // the remaining overs times 6 minus the balls of the
                                        // current over. The rate is runs * 600 / balls, split into
                                        // whole and hundredths: target 150, 100 runs, 20 overs
                                        // with 15 bowled and 2 balls into the over give 51 from
                                        // 28, 30600 / 28 = 1092, shown as 10.92.
                                        final short overs = (short) (matchState.totalOvers - delivery.oversBowled);
                                        final short ballBowled = (short) (overs * 6 - delivery.ballsInOver);
                                        final short i = (short) (matchState.target + 1 - matchState.runs);
                                        final int f1 = (i * 100 * 6 / ballBowled);
                                        final int f2 = f1 / 100;
                                        final int f3 = f1 % 100;
                                        // Wickets in hand counts down from 10.
                                        final short j = (short) (10 - matchState.wickets);
                                        // j1 is balls bowled so far. The current rate is computed
                                        // only when it is positive, so an empty innings shows 0.
                                        // 100 runs from 92 balls gives 60000 / 92 = 652, shown as
                                        // 6.52.
                                        final short j1 = (short) ((delivery.oversBowled * 6 + delivery.ballsInOver));
                                        this.textRenderer.drawString(g, ImageLoader.fonts[1], "RUNS REQUIRED : " + i, 5,
                                                (int) y + 4 + 8, 20, 8);
                                        this.textRenderer.drawString(g, ImageLoader.fonts[1],
                                                "BALLS REMAINING : " + (overs * 6 - delivery.ballsInOver), 5,
                                                (int) y + 4 + 16, 20, 8);
                                        this.textRenderer.drawString(g, ImageLoader.fonts[1], "WICKETS IN HAND : " + j, 5,
                                                (int) y + 4 + 24, 20, 8);
                                        this.textRenderer.drawString(g, ImageLoader.fonts[1],
                                                "RUN RATE REQD : " + f2 + "." + (f3 < 10 ? "0" : "") + f3, 5, (int) y + 4 + 32, 20, 8);
                                        // The heading names ballSelect in innings 1 and awayIndex
                                        // otherwise.
                                        if (matchState.innings == 1) {
                                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "TO WIN "
                                                    + this.teamNames[this.ballSelect] + " NEED ", 3, (int) y + 4,
                                                    20, 8);

                                            if (j1 > 0) {
                                                int x = (matchState.runs * 100 * 6) / j1;
                                                int x2 = x / 100;
                                                int x3 = x % 100;
                                                this.textRenderer.drawString(g, ImageLoader.fonts[1],
                                                        "CURRENT RUN RATE : " + x2 + "." + (x3 < 10 ? "0" : "") + x3, 5, (int) y + 4 + 40,
                                                        20, 8);
                                            } else {
                                                this.textRenderer.drawString(g, ImageLoader.fonts[1],
                                                        "CURRENT RUN RATE : 0", 5, (int) y + 4 + 40, 20, 8);
                                            }
                                            this.textRenderer.drawString(g, ImageLoader.fonts[1],
                                                    "RUNS IN LAST OVER : " + matchState.lastOverRuns, 5,
                                                    (int) y + 4 + 48, 20, 8);

                                        } else {
                                            this.textRenderer.drawString(g, ImageLoader.fonts[1], "TO WIN "
                                                    + this.teamNames[this.awayIndex] + " NEED", 3, (int) y + 4,
                                                    20, 8);

                                            if (j1 > 0) {
                                                int x = (matchState.runs * 100 * 6) / j1;
                                                int x2 = x / 100;
                                                int x3 = x % 100;
                                                this.textRenderer.drawString(g, ImageLoader.fonts[1],
                                                        "CURRENT RUN RATE : " + x2 + "." + (x3 < 10 ? "0" : "") + x3, 5, (int) y + 4 + 40,
                                                        20, 8);
                                            } else {
                                                this.textRenderer.drawString(g, ImageLoader.fonts[1],
                                                        "CURRENT RUN RATE : 0", 5, (int) y + 4 + 40, 20, 8);
                                            }
                                            this.textRenderer.drawString(g, ImageLoader.fonts[1],
                                                    "RUNS IN LAST OVER : " + matchState.lastOverRuns, 5,
                                                    (int) y + 4 + 48, 20, 8);
                                        }
                                        // Restores pitch coordinates and the margin-extended clip
                                        // for the drawing that follows.
                                        g.translate(marginX, marginY);
                                        g.setClip(-marginX, -marginY, screenWidth + marginX,
                                                this.screenHeight + marginY);
                                    }
                                    // The hat-trick notice requires a bowler who can still bowl.
                                    // totalOvers / 5 - 1 is 3 for a 20-over game, so a bowler with
                                    // 3 overs done qualifies only while ballsInOver is below 6,
                                    // and one with fewer always qualifies.
                                    if (this.matchState.hatTrickChance
                                            && (this.matchState.wickets < 10)
                                            && (((((matchState.totalOvers / (5)) - 1)
                                            == matchState.bowlerOvers[matchState.bowler])
                                            && (this.delivery.ballsInOver < (6)))
                                            || (((matchState.totalOvers / (5)) - 1)
                                            > matchState.bowlerOvers[matchState.bowler]))) {

                                        // playerNames follows the last selectTeam call, so the
                                        // fielding side is selected before the bowler's name is
                                        // read: awayIndex in innings 1, ballSelect in innings 2.
                                        if (this.matchState.innings == 1) {
                                            this.matchState.selectTeam(this.teamNames[this.awayIndex]);
                                        } else {
                                            this.matchState.selectTeam(this.teamNames[this.ballSelect]);
                                        }

                                        this.label = this.matchState.playerNames[this.matchState.bowler]
                                                + " ON A HATTRICK";
                                        this.messageBottom = this.matchState.playerNames[this.matchState.bowler]
                                                + " ON A HATTRICK";
                                    }
                                    if (this.matchState.hatTrick) {
                                        if (this.matchState.innings == 1) {
                                            this.matchState.selectTeam(this.teamNames[this.awayIndex]);
                                        } else {
                                            this.matchState.selectTeam(this.teamNames[this.ballSelect]);
                                        }
                                        this.label = this.matchState.playerNames[this.matchState.bowler]
                                                + " GOT A HATTRICK!!!";
                                        this.messageBottom = this.matchState.playerNames[this.matchState.bowler]
                                                + " GOT A HATTRICK!!!";
                                    }
                                    // On a bowler change, the outgoing name is read with one side
                                    // selected, then the other side is selected before newBowler's
                                    // name is read. The order of these selectTeam calls decides
                                    // which team each name comes from.
                                    if (this.delivery.bowlerChanged) {

                                        if (this.matchState.innings == 1) {
                                            this.matchState.selectTeam(this.teamNames[this.awayIndex]);

                                            if (this.matchState.bowlerTypes[this.matchState.bowler] > 2) {
                                                if (this.matchState.bowlerFlags[this.matchState.bowler]) {
                                                    if (this.matchState.bowlerTypes[this.matchState.bowler] == 3
                                                            || this.matchState.bowlerTypes[this.matchState.bowler] == 5) {
                                                        this.label = this.matchState.playerNames[this.matchState.bowler];
                                                    } else {
                                                        this.label = this.matchState.playerNames[this.matchState.bowler];
                                                    }
                                                } else {
                                                    if (this.matchState.bowlerTypes[this.matchState.bowler] == 3
                                                            || this.matchState.bowlerTypes[this.matchState.bowler] == 5) {
                                                        this.label = this.matchState.playerNames[this.matchState.bowler];
                                                    } else {
                                                        this.label = this.matchState.playerNames[this.matchState.bowler];
                                                    }
                                                }
                                            } else if (this.matchState.bowlerTypes[this.matchState.bowler] > 1) {
                                                if (!this.matchState.bowlerFlags[this.matchState.bowler]) {

                                                    this.label = this.matchState.playerNames[this.matchState.bowler];
                                                } else {

                                                    this.label = this.matchState.playerNames[this.matchState.bowler];
                                                }
                                            } else {
                                                boolean b = this.matchState.bowlerFlags[this.matchState.bowler];

                                                this.label = this.matchState.playerNames[this.matchState.bowler];
                                            }
                                            this.matchState.selectTeam(this.teamNames[this.ballSelect]);
                                            this.drawMessage(g, this.label + " TO "
                                                    + this.matchState.playerNames[this.matchState.newBowler],
                                                    this.screenHeight - 13);
                                            this.label = this.label + " TO "
                                                    + this.matchState.playerNames[this.matchState.newBowler];
                                            this.messageBottom = this.label;
                                        } else {
                                            this.matchState.selectTeam(this.teamNames[this.ballSelect]);

                                            if (this.matchState.bowlerTypes[this.matchState.bowler] > 2) {
                                                if (this.matchState.bowlerFlags[this.matchState.bowler]) {
                                                    if (this.matchState.bowlerTypes[this.matchState.bowler] == 3
                                                            || this.matchState.bowlerTypes[this.matchState.bowler] == 5) {
                                                        this.messageBottom = this.matchState.playerNames[this.matchState.bowler];
                                                    } else {
                                                        this.messageBottom = this.matchState.playerNames[this.matchState.bowler];
                                                    }
                                                } else {
                                                    if (this.matchState.bowlerTypes[this.matchState.bowler] == 3
                                                            || this.matchState.bowlerTypes[this.matchState.bowler] == 5) {
                                                        this.messageBottom = this.matchState.playerNames[this.matchState.bowler];
                                                    } else {
                                                        this.messageBottom = this.matchState.playerNames[this.matchState.bowler];
                                                    }
                                                }
                                            } else if (this.matchState.bowlerTypes[this.matchState.bowler] > 1) {
                                                if (!this.matchState.bowlerFlags[this.matchState.bowler]) {

                                                    this.messageBottom = this.matchState.playerNames[this.matchState.bowler];
                                                } else {

                                                    this.messageBottom = this.matchState.playerNames[this.matchState.bowler];
                                                }
                                            } else {
                                                boolean b = this.matchState.bowlerFlags[this.matchState.bowler];

                                                this.messageBottom = this.matchState.playerNames[this.matchState.bowler];
                                            }

                                            this.matchState.selectTeam(this.teamNames[this.awayIndex]);
                                            this.drawMessage(g, this.messageBottom + " TO "
                                                    + this.matchState.playerNames[this.matchState.newBowler],
                                                    this.screenHeight - 13);
                                            this.messageBottom = this.messageBottom + " TO "
                                                    + this.matchState.playerNames[this.matchState.newBowler];
                                            this.label = this.messageBottom;
                                        }
                                    }
                                    // In innings 1 a field change is announced under awayIndex's
                                    // name.
                                    if (this.matchState.fieldChanged && this.matchState.innings == 1) {
                                        this.label = this.teamNames[this.awayIndex] + " set "
                                                + this.fieldLabels[this.fieldIndex] + " field ";
                                        this.messageBottom = this.teamNames[this.awayIndex] + " set "
                                                + this.fieldLabels[this.fieldIndex] + " field ";
                                    }
                                    // The milestone message rounds runs down to a multiple of ten,
                                    // so 57 runs reads 50. It repeats each frame until
                                    // milestoneShown is set.
                                    if ((this.matchState.milestoneReached) && !this.matchState.milestoneShown) {
                                        short s2 =
                                                ((short) ((this.matchState.runs / 10) * 10));
                                        if (this.matchState.innings == 1) {

                                            this.label = ("CONGRATS! " + this.teamNames[this.ballSelect]
                                                    + " SCORED " + s2 + " RUNS");
                                            this.messageBottom = ("CONGRATS! " + this.teamNames[this.ballSelect]
                                                    + " SCORED " + s2 + " RUNS");
                                            drawShotResult(g, this.label, false, false);
                                        } else {

                                            this.label = (this.teamNames[this.awayIndex] + " SCORED " + s2 + " Runs");
                                            this.messageBottom = (this.teamNames[this.awayIndex] + " SCORED " + s2
                                                    + " Runs");
                                            drawShotResult(g, this.label, false, false);
                                        }
                                        // The commentary string is kept in commentary2 and drawn
                                        // through drawShotResult.
                                        if (showCommentary) {
                                            commentary2 = commentary;
                                            drawShotResult(g, commentary, false, true);
                                        }
                                    }
                                } else if ((this.delivery.stage == 10)
                                        || (this.delivery.stage == 11)
                                        || (this.delivery.stage == 12)
                                        || (this.delivery.stage == 13)) {
                                    // scrolled view of the outfield, made of tiles
                                    if (this.delivery.tileCol == 3
                                            && this.delivery.tileRow == 3) {
                                        // Stages 10 to 13 draw the scrolled outfield. The scene is
                                        // painted only when the visible tile column and row are 3
                                        // or 2. A column of 2 shifts the scene right by tileWidth
                                        // and a row of 2 down by tileHeight: tileCol 2, tileRow 3
                                        // and scrollX 40 paint at -40 + 128 = 88. Outside those
                                        // tiles, map view clears to bgColor.
                                        paintScene(g, -delivery.scrollX, -delivery.scrollY);
                                    } else if (this.delivery.tileCol + 1 == 3
                                            && this.delivery.tileRow == 3) {
                                        paintScene(g, -delivery.scrollX + tileWidth, -delivery.scrollY);
                                    } else if (this.delivery.tileCol == 3
                                            && this.delivery.tileRow + 1 == 3) {
                                        paintScene(g, -delivery.scrollX, -delivery.scrollY + tileHeight);
                                    } else if (this.delivery.tileCol + 1 == 3
                                            && this.delivery.tileRow + 1 == 3) {
                                        paintScene(g, -delivery.scrollX + tileWidth, -delivery.scrollY + tileHeight);
                                    } else if (this.delivery.mapView) {

                                        g.setColor(this.bgColor);
                                        g.fillRect(-marginX, -marginY, screenWidth
                                                + marginX, this.screenHeight + marginY);
                                    }
                                    if ((this.delivery.stage != 10)
                                            && (this.delivery.stage != 11)
                                            && (this.delivery.stage != 12)
                                            && (this.delivery.stage != 13)
                                            && (this.matchState.innings == 1) && !this.delivery.runDisabled
                                            && !this.delivery.ballDead
                                            && !this.showChaseInfo) {
                                        drawBallCounter(g);
                                    }
                                    // Stages 10 and 12 draw the ball relative to the camera. A
                                    // ball not facing right is drawn 4 pixels left under the same
                                    // 4 by 4 clip, which shows the image's pixels 4 to 7 instead
                                    // of 0 to 3.
                                    if ((this.delivery.stage != 11)
                                            && (this.delivery.stage != 13)) {
                                        g.setClip(-marginX, -marginY, screenWidth + marginX, this.screenHeight + marginY);
                                        g.setColor(colorB);
                                        g.fillRect(this.delivery.shadowX - this.delivery.cameraX,
                                                this.delivery.shadowY - this.delivery.cameraY, 6, 2);
                                        if (this.delivery.ballFacingRight) {
                                            g.setClip(this.delivery.ballX - this.delivery.cameraX,
                                                    this.delivery.ballY - this.delivery.cameraY, 4, 4);
                                            g.drawImage(ballImage2, this.delivery.ballX - this.delivery.cameraX,
                                                    this.delivery.ballY - this.delivery.cameraY, 20);
                                            g.setClip(-marginX, -marginY, screenWidth + marginX,
                                                    this.screenHeight + marginY);
                                        } else {
                                            g.setClip(this.delivery.ballX - this.delivery.cameraX,
                                                    this.delivery.ballY - this.delivery.cameraY, 4, 4);
                                            g.drawImage(ballImage2, this.delivery.ballX - this.delivery.cameraX - 4,
                                                    this.delivery.ballY - this.delivery.cameraY, 20);
                                            g.setClip(-marginX, -marginY, screenWidth + marginX,
                                                    this.screenHeight + marginY);
                                        }
                                    }

                                    // The bowler and HUD follow the same tile rule. The four
                                    // conditions exclude each other, so at most one call runs.
                                    if ((this.delivery.tileCol == 3)
                                            && (this.delivery.tileRow == 3)) {
                                        paintBowlerAndHud(g, -delivery.scrollX,
                                                -delivery.scrollY);
                                    }
                                    if (this.delivery.tileCol + 1 == 3
                                            && this.delivery.tileRow == 3) {
                                        paintBowlerAndHud(g, -delivery.scrollX + tileWidth,
                                                -delivery.scrollY);
                                    }
                                    if (this.delivery.tileCol == 3
                                            && this.delivery.tileRow + 1 == 3) {
                                        paintBowlerAndHud(g, -delivery.scrollX, -delivery.scrollY
                                                + tileHeight);
                                    }
                                    if (this.delivery.tileCol + 1 == 3
                                            && this.delivery.tileRow + 1 == 3) {
                                        paintBowlerAndHud(g, -delivery.scrollX + tileWidth,
                                                -delivery.scrollY + tileHeight);
                                    }
                                }
                                g.setClip(-marginX, -marginY, screenWidth + marginX, this.screenHeight + marginY);
                                if (this.delivery.outcome == 1 && this.isCommentaryVisible) {
                                    this.updateTeamSlots();
                                    this.paintTransition(g);
                                    if (this.delivery.duck && this.duckShown) {
                                        this.drawDuck(g);
                                    }
                                }
                                drawScoreboard(g);
                                // The top banner reads PRESS 5 when this frame's scene set
                                // firstFrame, and FREE HIT on a free hit otherwise. Clearing
                                // firstFrame afterwards means the scene must set it again for the
                                // banner to stay.
                                if (this.firstFrame || delivery.freeHit) {
                                    g.setClip(-g.getTranslateX(), -g.getTranslateY(),
                                            screenWidth + g.getTranslateX(), this.screenHeight
                                            + g.getTranslateY());
                                    if (this.blinkCounter % 2 == 0) {
                                        g.setColor(2434341);
                                        this.blinkCounter++;
                                    } else {
                                        g.setColor(16713229);
                                        this.blinkCounter++;
                                    }
                                    if (this.blinkCounter > 4) {
                                        this.blinkCounter = 0;
                                    }
                                    if (this.firstFrame) {
                                        g.drawImage(celebrationImage, screenWidth / 2 - 30, -12, 17);
                                        this.textRenderer.drawString(g, ImageLoader.fonts[1], "PRESS 5",
                                                screenWidth / 2 - 30, -8, 17, 8);
                                    } else {
                                        g.drawImage(celebrationImage, screenWidth / 2 - 30, -12, 17);
                                        this.textRenderer.drawString(g, ImageLoader.fonts[1], "FREE HIT",
                                                screenWidth / 2 - 30, -8, 17, 8);
                                    }
                                    this.firstFrame = false;
                                }

                                // In innings 2 the scoreboard is drawn a second time unless the
                                // chase panel is up.
                                if ((this.matchState.innings == 2) && !this.showChaseInfo) {

                                    drawScoreboard(g);
                                }
                                // The bowling guide overlay uses screen coordinates lifted 30
                                // pixels. k is screenHeight - 50, 158 on a 208 screen, so the
                                // panel's top edge at k + 9 lands at screen y 137.
                                if (hasPlayers && (batterIndex2 == 0 || batterIndex2 == 2 || batterIndex2 == 3))
                                {
                                    int xx = g.getTranslateX();
                                    int yy = g.getTranslateY();
                                    g.translate(-xx, -yy - 30);
                                    g.setClip(-xx, -yy, screenWidth + xx * 2,
                                            this.screenHeight + yy * 2);
                                    g.setColor(5, 34, 35);
                                    int k = (this.screenHeight - 50);
                                    g.fillRoundRect(0, k + 9, this.screenWidth, 32, 0, 0);
                                    g.setColor(3487029);
                                    g.drawRoundRect(0, k + 9, this.screenWidth - 1, 32, 0, 0);
                                    g.setColor(4, 72, 74);
                                    g.fillRoundRect(0, k + 50 - 8, this.screenWidth, 9, 0, 0);
                                    g.drawImage(bowlingGuideImage, this.screenWidth - 87 - 14, k, Graphics.TOP | Graphics.LEFT);
                                    this.textRenderer.drawString(g, ImageLoader.fonts[1], "BOWLING GUIDE",
                                            screenWidth - 70 - 7, k + 1, Graphics.TOP | Graphics.LEFT, 8);
                                    // List 0 shows markerHelpLines with the pulsing spot marker.
                                    // markerPulse advances here and goes back to 0 after reaching
                                    // 8, so it runs 0 to 8.
                                    if (batterIndex2 == 0)
                                    {
                                        if (this.delivery.markerPulse > 5) {
                                            if (this.delivery.markerPulse % 2 == 0) {
                                                g.setColor(14290955);
                                                g.fillRoundRect(19, (k + 23) - 2, 10, 6, 10, 6);
                                            }

                                            g.setColor(16777215);
                                            g.drawRoundRect(19, (k + 23) - 2, 10, 6, 10, 6);
                                        } else {
                                            g.setColor(16777215);
                                            g.drawRoundRect(9 + (this.delivery.markerPulse << 1),
                                                    k + 23 - 7 + this.delivery.markerPulse,
                                                    30 - (this.delivery.markerPulse << 2),
                                                    18 - (this.delivery.markerPulse << 1),
                                                    30 - (this.delivery.markerPulse << 2),
                                                    18 - (this.delivery.markerPulse << 1));
                                        }
                                        if ((this.delivery.markerPulse++) == 8) {
                                            this.delivery.markerPulse = 0;
                                        }
                                        this.textRenderer.drawString(g, ImageLoader.fonts[1],
                                                markerHelpLines[this.bowlerIndex], 45, (k + 23), Graphics.TOP | Graphics.LEFT, 7);
                                        // A down arrow, drawn through drawSmear, means entries
                                        // remain after bowlerIndex. An up arrow means entries
                                        // exist before it.
                                        if (bowlerIndex < markerHelpLines.length - 1)
                                            drawSmear(g, arrowImage, (this.screenWidth / 2) - (arrowImage.getWidth()) / 2,
                                                    k + 33, arrowImage.getWidth(), arrowImage.getHeight(), 0, 0, 0);
                                        if (bowlerIndex > 0)
                                            g.drawImage(arrowImage, this.screenWidth / 2, k + 17, 17);
                                    } else if (batterIndex2 == 2)
                                    {
                                        this.textRenderer.drawString(g, ImageLoader.fonts[1],
                                                swingHelpLines[this.bowlerIndex], 45, (k + 23), Graphics.TOP | Graphics.LEFT, 7);
                                        // Lists 2 and 3 add the ball count and draw their arrows
                                        // 30 pixels higher than list 0.
                                        this.drawBallCount(g, 1, this.screenHeight - 40 - 30);
                                        if (bowlerIndex < swingHelpLines.length - 1)
                                            drawSmear(g, arrowImage, (this.screenWidth / 2) - (arrowImage.getWidth()) / 2,
                                                    k + 33 - 30, arrowImage.getWidth(), arrowImage.getHeight(), 0, 0,
                                                    0);
                                        if (bowlerIndex > 0)
                                            g.drawImage(arrowImage, this.screenWidth / 2, k + 17 - 30, 17);
                                    } else if (batterIndex2 == 3)
                                    {
                                        this.textRenderer.drawString(g, ImageLoader.fonts[1],
                                                paceHelpLines[this.bowlerIndex], 45, (k + 23), Graphics.TOP | Graphics.LEFT, 7);
                                        this.drawBallCount(g, 1, this.screenHeight - 40 - 30);
                                        if (bowlerIndex < paceHelpLines.length - 1)
                                            drawSmear(g, arrowImage, (this.screenWidth / 2) - (arrowImage.getWidth()) / 2,
                                                    k + 33 - 30, arrowImage.getWidth(), arrowImage.getHeight(), 0, 0,
                                                    0);
                                        if (bowlerIndex > 0)
                                            g.drawImage(arrowImage, this.screenWidth / 2, k + 17 - 30, 17);
                                    }
                                    g.setClip(-marginX, -marginY, screenWidth + marginX, this.screenHeight + marginY);
                                    drawBlinkingTicker(g, "PRESS 5 TO CONTINUE");
                                    g.translate(xx, yy);
                                    g.setClip(-xx, -yy, screenWidth + xx * 2,
                                            this.screenHeight + yy * 2);
                                }

                                // The box subtracts the current translation, so it is centred on
                                // the screen whatever the origin: 108 by 42 starting at screen
                                // 34,83 on 176 by 208.
                                if (confirmStep == 1) {
                                    g.setColor(this.borderColor2);
                                    g.fillRoundRect((this.screenWidth / 2 - 54) - g.getTranslateX(),
                                            (this.screenHeight / 2 - 21) - g.getTranslateY(), 108, 42, 8, 8);
                                    g.setColor(52, 171, 174);
                                    g.fillRoundRect((this.screenWidth / 2 - 52) - g.getTranslateX(),
                                            (this.screenHeight / 2 - 19) - g.getTranslateY(), 104, 38, 8, 8);
                                    g.setColor(this.accentColor);
                                    g.fillRoundRect((this.screenWidth / 2 - 50) - g.getTranslateX(),
                                            (this.screenHeight / 2 - 17) - g.getTranslateY(), 100, 34, 8, 8);
                                    this.textRenderer.drawString(g, ImageLoader.fonts[1], "PRESS 5 TO RUN",
                                            (this.screenWidth / 2) - g.getTranslateX(),
                                            (this.screenHeight / 2 - 10) - g.getTranslateY(), 17, 7);
                                    this.textRenderer.drawString(g, ImageLoader.fonts[1], "BETWEEN WICKETS",
                                            (this.screenWidth / 2) - g.getTranslateX(),
                                            (this.screenHeight / 2 + 3) - g.getTranslateY(), 17, 7);
                                }
                                g.setClip(-marginX, -marginY, screenWidth + marginX, this.screenHeight + marginY);
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Undoes the margin shift made on entry. It runs even when the inner drawing
                    // threw, because the catch above swallows the exception.
                    g.translate(-marginX, -marginY);
                } else if (this.game.screen == "stats") {
                    // The stats screen is drawn entirely by drawScreen.
                    drawScreen(g);
                }
            } catch (Exception n) {
            }
        }
        // Drawn after any screen, so it covers it, over a fixed 176 by 208 area. continueText
        // shows while messageBlink is 0 to 10 and blanks show for 11 to 14. On the next frame the
        // counter resets with no text drawn, giving a 16-frame cycle.
        if (hidden) {

            g.setColor(1447446);
            g.fillRect(0, 0, 176, 208);

            g.setColor(255, 255, 255);
            g.setFont(smallFont);
            if (messageBlink <= 10) {

                g.drawString(continueText, 34, 95, 20);
                messageBlink++;
            } else if ((messageBlink > 10) && (messageBlink < 15)) {

                g.drawString("                ", 34, 95, 20);
                messageBlink++;
            } else {
                messageBlink = 0;
            }
        }
        // A 60-pixel band starting 5 pixels above mid-height, with Loading ... in it.
        if (gameOver) {

            g.setClip(0, getHeight() / 2 - 5, getWidth(), 60);
            g.setColor(1447446);
            g.fillRect(0, getHeight() / 2 - 5, getWidth(), 60);

            g.setColor(255, 255, 255);
            g.drawString("Loading ...", 50, getHeight() / 2 + 20, 20);
        }
        // Recorded last, so frameDelta on the next paint measures start to start. The ended-over
        // path returns before this line.
        this.lastFrameTime = this.frameStart;
    }
}
