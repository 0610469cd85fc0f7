/*
 * Holds the state of a J2ME lcdui Canvas that is also a Runnable: screen size, colours, fonts,
 * many Image handles, game and menu flags, per-player score arrays and coordinate tables. Besides
 * field initialisers, the only code is a static block. Instance initialisers run each time a
 * GameCanvas is constructed. The static fields (deliveries, step, byteTable, menuItemCounts,
 * overlayImage and two byte counters) are set once at class load and shared by every instance.
 * Most fields are package-private, so any class in the same package can read and write them
 * directly.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;


/**
 * Extending Canvas lets the MIDP runtime deliver paint and key events to this object. Implementing
 * Runnable lets an instance be handed to a Thread such as the one in gameThread. Being final, no
 * subclass can override those callbacks.
 */
final class GameCanvas extends Canvas implements Runnable {
    /**
     * The defaults are 240 wide by 300 high. They are plain package-private ints rather than
     * constants, so other code may overwrite them with the real canvas size.
     * Default size is 240 wide by 300 high; `screenWidth` is also where the scrolling message
     * restarts.
     * Logical screen size used for clips and for percentage layouts; some code paths use
     * getWidth()/getHeight() instead, and those can differ from these values.
     * Layout size in pixels that every hard-coded coordinate assumes; it is used for centring and
     * clip resets, separately from getWidth and getHeight.
     * Default size used for centring text (screenWidth / 2) and for placing the bottom prompt
     * (screenHeight - 12); clip rectangles use getWidth() and getHeight() instead.
     * Most coordinates below are fixed numbers that assume these default dimensions, so changing
     * them alone moves only the clip resets and the centred or right-anchored items.
     * Layout size used by most methods, although drawGuideOverlay also uses fixed values such as
     * 240, 222 and 303.
     * Default layout size. The HUD panel top, banner centres, ticker wrap point and the final clip
     * are all computed from these two values, not from getWidth/getHeight.
     */
    int screenHeight = 300;
    /**
     * Fixed 240 by 300 layout size that several derived positions below are computed from; it is
     * not read back from the device.
     * Every new commentary line is placed at messageX = screenWidth, and the duck display starts
     * at the same x.
     */
    int screenWidth = 240;
    /**
     * These colours are packed ints, and both initial values fit within 24 bits.
     * Packed as 0x00RRGGBB, the form the MIDP Graphics colour calls take.
     * Fill colour for highlighted rows, such as not-out batters on the scoreboard and the current
     * bowler on the bowling card.
     */
    private int backgroundColor = 10211922;
    private int lineColor = 5197647;
    String statusText;
    String message;
    /**
     * Overwritten with a random entry from one of the message tables each time updateGame2
     * reaches a notable event, such as a launch, a wide, a wicket or a boundary stop.
     * Ticker text for the current message. updateGame replaces it when a phase-2 delivery ends
     * with a pace above eight.
     * Starts empty and is overwritten with playerName each frame that the milestone branch shows
     * the served-ball message.
     */
    String commentary = "";
    /**
     * Counts the images loadMenuAssets has newly created; an image that is already loaded does not
     * add to it.
     */
    private int lastTotal;
    /**
     * Incremented once for every static image loaded in loadGameImages, so it counts how many of
     * those loads have happened.
     */
    private int lastKey;
    boolean isPaused;
    /**
     * While set, the aiming countdown in phase 2 is frozen, and phase 1 can hand over to phase 2
     * early with creditsIndex set to 2.
     */
    boolean interlude;
    /**
     * paused makes keyPressed replace every later key with -50. interlude, isPaused and
     * paused2 drive the overlay handling that runs before any per-screen dispatch.
     */
    boolean paused;
    boolean paused2;
    boolean menuOpen;
    boolean popupOpen;
    /**
     * Menu sound player. stopAll silences it before leaving the menus or quitting, and
     * playTrack((byte)0) starts the menu track when the main menu opens or the sound level rises above
     * zero.
     */
    SoundPlayer soundPlayer;
    /**
     * Set to 2 or 0 by `handleCommand`, depending on which splash command ran.
     * Sound level set on screen 26. LEFT and RIGHT cycle it through 0..3, and 0 means off, which
     * also sets running2 and stops the player.
     * Number of filled volume bars drawn on the options screen; 0 shows the word OFF instead of
     * bars.
     */
    int soundLevel = 0;
    /**
     * PitchAi lets baseX drift by the ball's drift when this is true or in innings 2; in
     * innings 1 with this false, baseX instead slides between 55 and 110.
     * Selects the BATTING AUTO label when true and BATTING MANUAL when false.
     */
    boolean animating = true;
    /**
     * No initialiser sets this, so it stays null until assigned elsewhere. Dereferencing it before
     * then throws NullPointerException.
     * Holds currentScreen, the string ("menu" or "stats" here) that handleKey sets to switch
     * screens.
     * Owning game object, which supplies screen changes (select, odi_sel, Swap_players), saved
     * stats and the name of the active display.
     * Read during painting only for tossPending, which hides the BACK label on the toss-choice
     * screen.
     */
    cricket game;
    /**
     * Holds the man-of-the-series name between repaints, so the name picked once keeps showing on
     * later frames.
     */
    private String statusText2 = "";
    boolean clearRequested = false;
    /**
     * Used as the width that x positions are reflected across: hitX = viewWidth - ballX -
     * 5, and the wide limits 121 and 66 are viewWidth - 55 and viewWidth - 110.
     * Base x used to mirror sprites horizontally
     * Used as the mirror axis for flipped player sprites, which are drawn at viewWidth - x -
     * frameOffset.
     * Used as the mirroring width for right-to-left drawing. A sprite of width w at logical x is
     * drawn at viewWidth - x - w. For example, with 176, x 60 and w 20 it lands at 96.
     */
    short viewWidth = 176;
    short viewHeight = 208;
    /**
     * As the class implements Runnable, the canvas itself can be the target of this thread.
     */
    Thread gameThread;
    /**
     * It is built once per canvas with the no-argument constructor, so its sequence is not fixed
     * between runs.
     */
    private Random random = new Random();
    private boolean isActive = false;
    /**
     * This flag, running2 and animating start true, while every other boolean here defaults to
     * false.
     * The loop in `run` continues only while this is true.
     */
    boolean running = true;
    /**
     * Stays false until the first key release; until then the loop only sleeps on the logo screen
     * and repaints.
     */
    boolean loading = false;
    /**
     * Font.getFont(face, style, size) with codes 0, 0, 0 gives the system face, plain style and
     * medium size. Despite its name, this font is larger than the one in the font field.
     * smallFont is set for soft keys and the general paint; font2 is set just before titles are
     * drawn.
     */
    private Font smallFont = Font.getFont(0, 0, 0);
    /**
     * Size code 8 is SIZE_SMALL, so this plain system font is the smallest of the three.
     */
    private Font font = Font.getFont(0, 0, 8);
    /**
     * Style code 2 is STYLE_ITALIC, combined with medium size.
     */
    private Font font2 = Font.getFont(0, 2, 0);
    /**
     * When this is false at hide time, hideNotify also stops all sounds.
     * Tracks the sound level: set true whenever the level drops to 0 and false whenever it is
     * raised.
     */
    boolean running2 = true;
    /** Starts at -(132 * 4) = -528. */
    private int scrollOffset = -528;
    /**
     * Set to true once a random man-of-the-series name has been stored in statusText2. While it
     * stays true, later repaints do not draw a new random name.
     */
    private boolean dragging = false;
    /**
     * Set by key -21 or FIRE on screen 21 and cleared by back on screen 6. While it is set, a back
     * press that reaches the final fallback opens the stats display instead of stepping to the
     * previous screen.
     */
    private boolean overlayShown = false;
    /**
     * The match scenes are translated by these margins, and their clips reach back by the same
     * amount so sprites can sit at negative coordinates.
     * Used at the end of paintMatchup, whose final clip starts at (-32,-25) and is
     * getWidth()+32 by getHeight()+25 in size.
     * Margins that push the final clip origin to negative coordinates, so drawing slightly above
     * and left of the canvas origin is not cut off.
     * Used by the clip resets in drawSlicedImage and paintGuideFooter, which widen the clip by
     * this many pixels to the left and above the screen only; the right and bottom edges stay at
     * the screen size.
     * Clip rectangles start at minus these margins so drawing may spill left and up, and
     * drawButtonCounter adds them to player positions.
     * How far drawing may reach left of and above the origin. The ground halves and most clip
     * rectangles start at (-clipMarginY, -clipMarginX) so sprites can overhang the screen edge.
     * Margins added to the left and top of the clip that the drawing methods restore when they
     * finish, so drawing may spill slightly beyond the screen edges.
     */
    int clipMarginY = 32;
    /** Height of the drawing area that reaches past the top edge; it pairs with clipMarginY. */
    int clipMarginX = 25;
    private Image ballImage3;
    private Image newBallImage;
    private Image stumpsImage;
    private Image stumpsOutImage;
    private Image umpireImage;
    private Image backgroundImage3;
    private Image bgImage;
    private Image cupImage;
    /** drawTeamPanel fills this from /stats.png and shows one of its two 43-pixel-high halves. */
    private Image pitchImage;
    private Image groundImage;
    private Image buttonImage;
    private Image ballImage4;
    /** Mirrored copy of groundImage, made once from it and drawn beside the original. */
    private Image batImage2;
    private Image logoImage;
    private Image pitchImage2;
    private Image crowdImage;
    private Image cachedMeterImage;
    private Image bowlingMeterImage;
    private Image ballSprites;
    private Image wicketImage;
    private Image bowlImage;
    private Image barImage;
    private Image playerImage;
    private Image bannerImage;
    private Image arrowImage;
    private Image borderImage;
    private Image arrowUp;
    private Image arrowImage2;
    private Image arrowDown;
    private Image arrowDownSelected;
    private Image balloonFrame;
    private Image deselect;
    private Image bowlingStatsImage;
    private Image footerImage;
    private Image guideImage;
    private Image ballShadow;
    private Image bottomBarImage;
    private Image balloonImage;
    private Image crackersImage;
    private Image shadowImage;
    private Image overStrip;
    private Image overImage;
    private Image bannerImage2;
    private Image batIcon;
    private Image sixBanner;
    private Image fourImage;
    private Image flagBarImage;
    /**
     * Counts up by one per drawStadium call while the banner shows, and drops back to 0 once it
     * passes 4.
     * Counter for the banner blink. Each banner frame that is drawn adds one, and the value wraps
     * to 0 once it passes 4, so the stored value stays between 0 and 4.
     */
    private int flashFrame;
    /**
     * These four model references default to null. Their names do not match their types: ball is a
     * PitchAi and fielder is a ShotController. Follow the type when tracing calls.
     * Pitch and bowler-side state: pitchKind, ticks, baseX, throwing and the throw counters are
     * advanced in the second half of updateGame2.
     * Its pitchKind is reset to 0 whenever a screen other than the flags picker is painted.
     */
    PitchAi ball;
    /**
     * The delivery being played; its phase field selects which branch of updateGame2 runs each
     * tick.
     * Ball-by-ball state; paintScreen reads overs and ballsInOver from it to print the over count,
     * such as "12.3".
     * Ball visibility and lighting are switched off at the start of every menu paint, so no ball
     * shows over a menu.
     */
    CricketBall gameState;
    /**
     * Stepped in phases 10 and 12, switched to mode 1 when the ball leaves phase 3 and to mode 8
     * after the wide check, and updated last in every tick.
     */
    ShotController fielder;
    /**
     * Score book for the match: innings, batter indices, out flags, totals and lastCommentary are all
     * written from updateGame2.
     * Match state whose boolean flags pick which overlay paintScreen draws, and whose per-player
     * arrays fill the score tables.
     * tossDone and isMatchEnded choose which header the match screens 8 to 11 and 25 overlay.
     */
    CricketMatch matchState;
    /**
     * Umpire position within the translated match scene.
     * Screen position of the umpire's body. Every umpire clip window and source offset in
     * drawField is expressed relative to this point.
     */
    private short umpireX = 82;
    private short umpireY = 136;
    /**
     * A set flag is consumed by the phase 2 swing control: that tick it is cleared instead of
     * changing swing.
     */
    boolean fireHeld = false;
    /**
     * Only its integer quotients are used: 34 / 14 = 2 is the normal offset step and 34 / 18 = 1
     * the slower innings 2 return step.
     */
    private short minValue = 34;
    /**
     * ballRadius (16) and cursorSpeed (30) are the two rest positions of subMenuIndex; batOffset is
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
     * Only the parity of blinkCounter2 is read here, to decide which of blinkHidden and
     * batterHidden an up or down press sets.
     */
    short blinkCounter2 = 0;
    /**
     * While true, the offsets are animated towards the far end and each finished leg increments
     * blinkCounter2.
     */
    boolean blinkHidden;
    /**
     * True once subMenuIndex is at or within about one step of an end position, false while a leg is
     * still moving.
     */
    boolean finished;
    /**
     * Starts at 16 (ballRadius) and moves between 16 and 30 during the run animation.
     * subMenuIndex and batOffset are compared when the bowling side presses fire in phases 7, 10,
     * 11 and 12. The larger one decides whether fire acts as key 2 or key 8, and finished
     * inverts that choice.
     */
    short subMenuIndex = 16;
    short batOffset = 38;
    boolean blinkOn;
    boolean inputEnabled;
    private long lastFrameTime;
    /**
     * Set during painting by the bowler states and the umpire branch, then consumed at the end of
     * the same frame to draw the "PRESS 5" banner, and cleared there.
     */
    private boolean hasFocus;
    private Image copyright;
    private Image backgroundImage2;
    /**
     * The /flags.png strip, loaded lazily by paintScreen the first time any screen needs a flag,
     * then reused.
     * Horizontal strip of flags with one 21x15 cell per team at x = index*21. Each caller checks
     * it for null and loads it before use.
     */
    private Image flagImage;
    private Image flagsDullImage;
    private Image lockImage;
    private Image cursorImage;
    private Image arrowImage3;
    private Image arrowImage4;
    private Image stadiumImage;
    private Image commentatorImage;
    private Image cachedImage;
    /**
     * A frame counter that cycles while `pitchKind` is 0; in states 9, 15 and 6 it is pinned to
     * `batterFrameB`.
     * Sprite frame index chosen in drawTeamPanel, always 0, 1 or 2, used to index the frame size,
     * offset and image tables.
     */
    private short ballSpeedX;
    /**
     * Indexes batImages, batterOffsetX, batOrder and ball.attributeTableC together when the batter
     * is idle, so all four arrays need an entry at this index.
     */
    short animationStep;
    private short batterFrameA;
    private short batterFrameB;
    private short shadowIndex;
    private short batterNameIndex;
    /**
     * While set, the counter stops driving `animationStep`; it is cleared when the counter reaches
     * 6.
     */
    boolean replayMode;
    /**
     * None of the arrays from here on is allocated at declaration. Indexing one before it is
     * assigned throws NullPointerException rather than returning zero.
     * Per-frame x offset subtracted from the portrait's left edge of 33 when clipping and drawing
     * the sprite.
     * Per-frame offsets for the idle batter. X is subtracted when drawing left to right and added
     * when mirrored, and Y is always subtracted.
     */
    private short[] batterOffsetX;
    /** Per-frame y offset subtracted from the sprite's top row. */
    private short[] batOrder;
    private String[][] commentaryText;
    /**
     * Raised by back on screen 1 and lowered by a second back. While it is up, a confirm on screen
     * 1 quits the MIDlet, and menu movement and game.select are blocked.
     * When set, or when either of the next two flags is set, the exit-confirmation box replaces
     * the normal soft keys.
     */
    boolean inMatchIntro;
    /**
     * While set on screen 2, UP and DOWN do nothing and a back press only clears this flag.
     * Together with bowlerWickets2, this switches the confirmation box to the "current game will
     * be lost" wording and keeps the highlighted label from blinking.
     */
    boolean batterActiveFlags;
    /** While set on screen 27, a back press only clears this flag and stays on the screen. */
    boolean bowlerWickets2;
    /**
     * Being static, this and currentCount are shared by all GameCanvas instances. They keep their
     * values, starting from zero, for as long as the class stays loaded.
     * Static, so it is shared by every instance; handleKey zeroes it together with the per-screen
     * slots.
     * index of the selected label
     */
    private static byte currentValue;
    /** index of the first label shown */
    private static byte currentCount;
    /**
     * Screen that back returns to from screen 29. On screen 20, a value of 25 sends back to screen
     * 25.
     * Indexes byteTable in the busy loop, so it must be a valid screen index.
     */
    byte battingState;
    /**
     * Numeric screen id passed to setSelection. While it is 27 and matchState.resultReady is set,
     * -21 or 5 jumps to the pending result page.
     * Indexes the ballScratch arrays and is tested against 9, 11, 12 and 13 to block some keys on
     * those screens.
     * Index into menuItemCounts, byteTable and both selection arrays. It must stay below their
     * length; menuItemCounts has 34 entries, so screens 0..33.
     * Index into byteTable, ballScratchA and the soft-key choice, so it selects which menu
     * drawField2 shows.
     * Screen id that paintTitle switches on to choose a header.
     * Index into byteTable, ballScratchA, ballScratchB and ballOutcomeTable, so it must stay below
     * each table's length.
     */
    byte currentScreen;
    private int elapsedTicks;
    /**
     * Set to 20 on screen 7 to make room for the toss heading, and reset to 0 at the end of a
     * normal paint.
     */
    private int overIndex;
    /**
     * This static table has 34 entries, indices 0 to 33. It equals byteTable entry for entry
     * except at index 1, where it holds 7 instead of 4. It is not final, so the reference itself
     * may be reassigned.
     * 34 entries, one per index. ballScratchA and ballScratchB are sized from this length so they
     * stay parallel to it, and ballOutcomeTable and the commentaryText rows also number 34.
     * Item count per screen. UP and DOWN wrap the highlighted index within 0..count-1, or
     * 0..count-2 on the main menu before gameInProgress is set. Screen 1 lists 7, so its
     * highlight wraps over 0..5 in that mode.
     */
    static byte[] menuItemCounts = {0, 7, 2, 1, 1, 4, 1, 2, 4, 4, 4, 5, 4, 4, 5, 2, 3, 6, 5, 2, 1, 1, 1, 1, 1, 3, 1,
            1, 2, 1, 1, 2, 5, 5};
    /** Per-screen lookup tables. Indexed by currentScreen. */
    private byte[] ballOutcomeTable;
    /**
     * Per-screen byte slots indexed by currentScreen. handleKey zeroes the current slot in both
     * arrays, along with currentValue and currentCount, when it leaves for the menu.
     * Highlighted item per screen, moved by UP and DOWN and passed to game.select on confirm.
     * Highlighted row for each screen, indexed by currentScreen.
     * Per-screen cursor memory, indexed by currentScreen; setSelection zeroes the entry of the screen
     * it opens.
     * Selected row for each screen, as an absolute label index.
     */
    private byte[] ballScratchA;
    /**
     * It is final with no initialiser, so the static block must assign it exactly once. Finality
     * fixes only the reference; the bytes themselves stay writable.
     * Visible row count per screen: the scroll steps keep ballScratchA between ballScratchB and
     * ballScratchB + byteTable - 1.
     * Row count for each screen; a count of 2 or 3 starts rows at activeItemYs[2], and a count of
     * 4 or 5 starts them at activeItemYs[1].
     */
    static final byte[] byteTable;
    /**
     * First visible row per screen. It changes only when the highlight steps past the top or
     * bottom of the visible window.
     * First visible row for each screen, so selected minus first is the highlighted row's slot on
     * screen.
     */
    private byte[] ballScratchB;
    /**
     * Y positions of list items: activeItemYs points at altItemYs on the
     * main menu and at itemYs on every other screen.
     */
    private short[] activeItemYs;
    /**
     * Needs at least count + 2 entries for screens with 2 or 3 rows; for example, a count of 3
     * reads slots 2, 3 and 4.
     */
    private short[] itemYs;
    /**
     * Row text; the normal pass reads labels[currentCount + i], while the one-shot pass on
     * non-main screens reads labels[i].
     */
    private String[] labels;
    /**
     * While pendingReset or busy is set, UP and DOWN are ignored and confirm keys never reach
     * game.select.
     * Arms a one-shot item pass inside the main block; it is cleared inside that loop, after which
     * the normal pass in the same paint also runs if busy is false.
     */
    private boolean pendingReset;
    /**
     * While set, it blocks the normal item pass; the loop below clears it only when
     * byteTable[battingState] is at least 1.
     */
    private boolean busy;
    /**
     * Set once the after-over prompt is confirmed. While it is false, the main menu wraps over one
     * fewer item. Its value is also passed on to game.select.
     * On the main menu, false shifts both the window and the selection down one label; true also
     * lets the exit box warn that the current game is not saved.
     */
    boolean gameInProgress;
    /**
     * While dialogOpen or infoOpen is set, the input loop admits only key 53 (Canvas.KEY_NUM5) and
     * -5, and a FIRE action closes the open box.
     */
    boolean dialogOpen;
    boolean exitUnsaved;
    boolean infoOpen;
    /**
     * This field is public, as are imageLoader and the four flags pendingAction, helpShown,
     * scoreCheatOn and maxOversCheatOn. They are reachable from outside the package, unlike most
     * of this state.
     * When cameraMode is 1, the in-play screen swallows every key except 5 or fire, which moves it
     * on to 2.
     */
    public int cameraMode;
    /** While true, every key is swallowed; 53 and -5 only clear the lock and do nothing else. */
    boolean keyLocked;
    /**
     * Pending prompts: a confirm key saves stats for alertShown or applies the after-over choice
     * for autoPlayFlag, and key -22 dismisses both.
     */
    boolean alertShown;
    private boolean soundMuted;
    boolean autoPlayFlag;
    /** Bowler choice on screen 29, kept in 0..3 and passed to fielder.loadLayout as 1..4. */
    int bowlerIndex;
    /** Four playing-style labels, set in the constructor. */
    private String playerNames[];
    /**
     * Highlighted player row on screen 4 outside select mode. UP and DOWN keep it in 0..13, and a
     * pick stores it into highlightIndices.
     */
    int defaultTeams;
    int blinkTick;
    int ballsBowled;
    /** Reset to 7 each time screen 4 hands over to screen 6. */
    int lastVisible;
    /**
     * Two-slot pick buffer for screen 4, filled at playerIndex. Between key presses playerIndex is
     * 0 or 1; after the second pick game.Swap_players runs and the index returns to 0.
     * Element 0 holds the player row marked for a swap; paintBattingOrder draws that row in style
     * 2.
     */
    short highlightIndices[];
    short playerIndex;
    /**
     * Parallel to teamCodes: index 2 is "SOUTH AFRICA" and "RSA". Both hold 12 entries, the same
     * size as the per-player arrays batsmanRuns, batsmanBalls and bowlerWickets.
     * Indexed by userTeamIndex in innings 2 and by opponentTeamIndex otherwise, when the bowling
     * team is loaded as the ball bounces.
     */
    String teamNames[];
    String teamCodes[];
    /**
     * Index into teamNames of the player's team; it is compared with batsmanRuns entries and with
     * the eight super teams.
     * userTeamIndex and opponentTeamIndex are the two screen-3 choices, each in 0..11. LEFT and
     * RIGHT skip over the other side's value unless the match is selected or locked, so the two
     * stay different.
     * Index of one team in teamNames and teamCodes, and also its frame number in the flag strip.
     * paintScreen also compares teamCodes[userTeamIndex] with the standings rows to pick the
     * row to highlight.
     * Read as the user's team index in drawFixtures; the opponent panel's thumbnail strip dims the
     * flag at this index while CricketMatch.suppressScoring is set.
     * Team index into teamNames and the flag strip; the toss screen draws it as the player's flag
     * and names this team as winner when calledHead is set.
     */
    short userTeamIndex;
    /**
     * Index of the other team in teamNames and in the flag strip, used for the side not shown by
     * userTeamIndex in the current innings.
     * The user panel's thumbnail strip dims the flag at this index under the same condition.
     * Opponent team index into teamNames and the flag strip.
     */
    short opponentTeamIndex;
    /**
     * Which screen-3 choice LEFT and RIGHT change: 0 for userTeamIndex, 1 for opponentTeamIndex. UP
     * and DOWN flip it.
     */
    int activeSide;
    /**
     * These per-player arrays are null until allocated. Any code that walks them together needs
     * them to have been sized consistently first.
     * Team indices into teamNames, parallel to matchState.fielderPositions: batsmanRuns[i] has
     * partnerships[i] points. Sorting or rebuilding one array must keep the other in step.
     * After the tournament reset this is the same array as batterNames; entry currentMatch is read
     * as the team index of the user's next opponent, and needUpdate refills entries 0 to 11.
     */
    short batsmanRuns[];
    short batsmanBalls[];
    /**
     * computeSuperTeams reads entries 0–11 as four triples of team indices; the super-team stage
     * then replaces the array with an 8×8 table of rows.
     * Team indices in standings display order; paintScreen reads the first 8 entries for the
     * two-group layout and the first 12 for the four-group layout.
     * Team indices laid out in groups: in the group stage entries 0-2, 3-5, 6-8 and 9-11 form
     * groups A to D, and in the super eight entries 0-3 and 4-7 form E and F. After a reset it is
     * the bowlerIndices array.
     */
    short bowlerWickets[];
    private short batterNames[];
    private short bowlerNames[];
    private short batterStatusIds[];
    private short bowlerIndices[];
    /**
     * Round counter compared with cricket.roundCount - 1; it also indexes the partnerships slot
     * that trades points with slot 0 under FIRE.
     * Index into batsmanRuns of the user's current fixture; the reset sets it to 1.
     */
    short currentMatch;
    private byte[] fieldingScratch;
    boolean teamTotal;
    boolean youLostTossToBowl;
    /**
     * Value stepped on screen 24 between 1 and game.statsStore.maxOvers. holdRepeat marks one
     * extra press at either end before the value wraps round.
     */
    private int ballsPerOver;
    private boolean holdRepeat;
    boolean redrawFlag;
    /** While true, the match result screen skips the result text and shows only the prompt. */
    boolean skipReturn;
    /**
     * Test mode, which nothing sets in this program. On screen 12, decides whether back goes to
     * screen 14 or 11 in the second innings. On screen 29, while set, it stops the early-over
     * two-way bowler choice.
     */
    boolean testMode;
    /** With animFlag, forms a two-press cycle under FIRE. */
    private boolean helpShownFlag;
    boolean animFlag;
    boolean playerSwapFlag;
    /**
     * Row 0 or 1 on screen 26. Only row 0 lets LEFT and RIGHT change the sound level.
     * Options row: 0 is SOUND and 1 is BATTING. paintOptions positions its two bars correctly only
     * for these two values.
     */
    int menuSelection;
    /** Index into game.statsStore.savedEntries shown on screen 27, wrapping at both ends. */
    int ballCounter;
    /** Row 0 or 1 on screen 28, flipped by UP and DOWN. */
    private int subMenuIndex2;
    short prevX;
    short prevY;
    short prevScore;
    /**
     * Saved copies of matchState's first eleven entries; only saveState writes them and
     * restoreState reads them back.
     */
    private String[] savedB;
    private boolean batsmanOutFlags[];
    private boolean bowlerUsedFlags[];
    private short[] runRateHistory;
    private byte[] ballHistory;
    /**
     * Created on demand before a portrait load. After loadImage, the wanted frame is copied out
     * and releaseImages is called straight away.
     */
    public SpriteLoader imageLoader;
    Image backgroundImage;
    Image ballImage2;
    Image batImage;
    /**
     * Portrait for opponentTeamIndex, reloaded only while CricketMatch.suppressScoring is set.
     * Released with the flag images whenever a screen other than the flags picker is painted.
     */
    Image menuImage;
    /** Frames built from the userTeamIndex portrait each time that choice changes. */
    Image[] batImages;
    Image[] ballFrames;
    Image[] fielderImages;
    /**
     * This is static and shared by every canvas. The static block sets it to null, so no Vector
     * exists until other code creates one.
     * Static, so shared by every canvas; the scrolling code bounds cursor by its size.
     * Static, so every canvas shares it; wrapText appends each finished line here.
     * Holds the String lines that paintInfoScreen scrolls through; it is read with elementAt and
     * cast, so every element must be a String.
     */
    static Vector deliveries;
    /** Index into deliveries that UP and DOWN move by step while keeping it inside the list. */
    byte cursor;
    /** Line width in pixels for wrapText, measured with font2. */
    private int pitchLength;
    /**
     * Its starting value of 9 comes from the static block, not from construction. A second
     * GameCanvas therefore sees whatever value the first one left behind.
     */
    private static byte step;
    private int pitchOffset;
    /**
     * Draws every label, heading and prompt string in this paint path, using styles from
     * SpriteLoader.images.
     */
    private TextRenderer textRenderer;
    /**
     * Written by computeSuperTeams: teamOne, teamThree, teamFive and teamSeven hold each triple's
     * top team, and the even-numbered fields hold its runner-up.
     */
    private short teamOne;
    private short teamTwo;
    private short teamThree;
    private short teamFour;
    private short teamFive;
    private short teamSix;
    private short teamSeven;
    private short teamEight;
    /**
     * Maps a Short team index to Short points and is rebuilt by refreshScoreMap. The pick methods
     * unbox entries directly, so every team they ask about must be present.
     * Points table keyed by a Short team index; values are printed as text in the PTS. column of
     * the standings screen.
     */
    private Hashtable cache;
    /**
     * Column 0 or 1 on screen 6, moved only while bowlerChanged is false.
     * Toss choice: 0 is the HEAD box on the left, 1 the TAIL box on the right; after the toss it
     * also sets which side holds the player's flag.
     */
    private short cursorPosition;
    boolean bowlingTurnDone;
    boolean calledHead;
    boolean bowlerChanged;
    /**
     * Toss animation step: 0 to 2 the coin rests, from 3 it follows coinXs/coinYs, and from 25 the
     * result is shown; its parity drives the blinking.
     */
    short commentaryIndex;
    /**
     * Parallel arrays indexed by commentaryIndex - 3, giving the coin's x, y and frame number (0
     * to 4) for each step of the flight.
     */
    private short[] coinXs;
    private short[] coinYs;
    private short[] coinFrames;
    private Image coinImage;
    private Image fontImage;
    /**
     * Its parity switches the blinking highlight of the player's team on the standings screen:
     * even values draw the highlight, odd values leave it out.
     * The fixture highlight is drawn only on even values, so stepping this by one per frame makes
     * it blink.
     */
    private int blinkTick2;
    /** Selects the record title drawn on screen 33; values outside 0 to 4 give an empty title. */
    short ballSpeed2;
    /**
     * Row 0 or 1 on screen 4 in select mode. Confirming on row 1 leaves select mode; confirming on
     * row 0 hands over to screen 6.
     */
    private short fieldIndex;
    private String messageText;
    /**
     * Seven slots for a key sequence, matching the length of oversCheatCode, scoreCheatCode,
     * cheatsOnCode and cheatsOffCode. resetMatch zeroes it so a partly entered sequence never
     * carries over into a new match.
     * Entered code keys; its length is the code length, and each code array is compared element by
     * element up to it.
     */
    private short[] enteredCode;
    private short codeKeyCount;
    boolean cheatsOn;
    private short[] scoreCheatCode;
    private short[] oversCheatCode;
    private short[] cheatsOnCode;
    private short[] cheatsOffCode;
    /**
     * Zero means not armed, so the about-screen timeout never fires.
     * Time of the last accepted code key; 0 means none yet, so the first key is always accepted.
     */
    private long lastCodeKeyTime;
    /** True while dialogText is pending; FIRE clears it. */
    private boolean dirty;
    private String dialogText;
    public boolean pendingAction;
    public boolean helpShown;
    public boolean scoreCheatOn;
    public boolean maxOversCheatOn;
    /** Ball limit saved when cheat 1 replaces it, so disabling cheats can restore it. */
    short savedOvers;
    boolean ballServed;
    String playerName;
    private boolean needsRefresh;
    /**
     * Phase 1 skips the rest of its countdown when this is 1 and interlude is set.
     * Index into `gameState.ballPathX`/`ballPathY`, advanced by 2 per step, so every other recorded
     * point is used.
     */
    int gamePhase;
    private Image groundShadow;
    private Image ballImage;
    private Image rightShadow;
    private Image batShadowImage;
    private Image batShadowFlipImage;
    private boolean drawnOnce;
    private long frameStartTime;
    boolean inMatchIntro2;
    private boolean cameraMoved;
    /**
     * Slide-in start positions that paintStadiumIntro resets when the intro ends, all off screen:
     * animStartX -151 sits left of x 0, animLimitA, animLimitB and animLimitD 245 sit right of
     * the 240-wide screen, and animLimitC 305 sits below the 300-high screen.
     */
    private int animStartX;
    private int animTargetX;
    private int animOffsetX;
    private int animWidth;
    private int animHeight;
    private int animSpanA;
    private int animSpanB;
    private int animLimitA;
    private int animLimitB;
    private int animLimitC;
    private int animLimitD;
    private boolean animReversed;
    private boolean nonStrikerFlag;
    /**
     * These coordinate arrays and tables are unallocated, like the others. They must be filled
     * before any drawing or hit-testing reads them.
     * Logo sprite rectangles in ballSprites, indexed as [0] source x, [1] source y, [2] width, [3]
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
    private int hudLeft;
    private int hudTop;
    /**
     * This image is static, so it is shared across instances. It outlives any single canvas and
     * stays null until assigned.
     * Static so it survives between paints; it is loaded at logo frame 50 and dropped when the
     * logo ends.
     */
    private static Image overlayImage;
    /**
     * Shared by two wrap rules: 0..3 during intros or exit, 0..9 on menu-type screens.
     * Set to 1 after every UP or DOWN move.
     * Its parity makes the selected options row blink: that row is skipped whenever the counter is
     * odd.
     * Even values show the highlighted label and reset both main-menu arrows to their plain
     * images; odd values hide the label unless a prompt is open.
     */
    private int blinkCounter;
    private int hudOffsetY;
    private int panelHeight2;
    private int panelY;
    private int panelX;
    private int cursorX;
    private int cursorY;
    /**
     * Set to screenWidth whenever commentary is replaced, so each new line starts at the right
     * edge.
     * Moves left 5 px per loop pass while `scrolling` is set; `messageWidth` decides when it has
     * fully left the screen.
     * Ticker start position; updateGame sets it to screenWidth when a new message starts.
     * messageX is the horizontal anchor drawOverlayText centres its text on, and messageWidth
     * receives the measured width of the last text drawn there.
     * Left edge and width of the scrolling hat-trick ticker. messageX moves 5 pixels left per
     * frame and wraps to screenWidth once the text is wholly off the left edge.
     */
    int messageX;
    int messageWidth;
    private boolean scrolling;
    int overlaySlide;
    /**
     * Screen-4 mode. When set, UP and DOWN move fieldIndex and confirm works on it; when clear,
     * they move defaultTeams and confirm picks a player.
     */
    boolean selectMode;
    /** Stat bar widths in pixels, five per team, found at teamIndex * 5 + bar. */
    private int[] ballTimings;
    /** Flipped on every drawBlinkPrompt call so the prompt alternates between two font sheets. */
    private boolean introShown;
    /**
     * When set, the -21 soft key stops after its queue-selection step and never reaches the
     * game-action switch.
     * When true, the scorecard screens show a Back soft key in place of the bottom bar and PRESS 5
     * prompt.
     */
    private boolean exitRequested;
    /** Y positions of six menu rows, filled in by loadMenuAssets. */
    private short[] altItemYs;
    /**
     * Top-left of the main-menu up arrow; the down arrow shares selectorX and is placed below the
     * list.
     */
    private int selectorX;
    private int selectorY;
    /** Set by DOWN, while dirty2 is set by UP, each time the highlight moves. */
    private boolean logoShown;
    private boolean dirty2;
    /** Added twice to the down arrow's offset on the main menu. */
    private int bottomPadding;
    private int itemIconX;
    /**
     * Intro step counter, advanced once per paintStadiumIntro call from 0 up to 45, where it wraps
     * back to 0.
     */
    private int frameCounter;
    private int cupY;
    private String statusText3;
    /**
     * Scroll position kept within 0 to menuItems2.length - 4 by the 2/8 and up/down handlers. For
     * example, with 10 items it stops at 6.
     * Index of the first of the four menuItems2 lines shown by paintGuideFooter; it must stay
     * between 0 and menuItems2.length - 4 or the line lookup runs past the array.
     */
    private int helpIndex;
    private String[] menuItems2;
    /**
     * Step counter for the interlude sequence. It runs 0, 1, 2, 3 and then returns to 0 when the
     * sequence finishes.
     * paintBowlingMeter draws the power bar only when this equals 3.
     */
    int creditsIndex;
    /**
     * When set, back is ignored on screen 21.
     * When true the match-up screen leaves the right soft-key label empty instead of BACK.
     * On screen 21, blanks both soft-key labels instead of showing BACK.
     */
    boolean backOnly;
    /**
     * Once set by a retirement or fallen wicket it is never cleared in drawField. From then on,
     * any later hasToss is turned into wicketFell.
     */
    private boolean hatTrickPending;
    /**
     * buttonX and buttonY divide world coordinates, and buttonLeft and buttonTop are added to the
     * results, to place dots on the field map; a zero divisor throws ArithmeticException.
     */
    private short buttonX;
    private short buttonY;
    private short buttonLeft;
    private short buttonTop;
    private int buttonRight;
    private int buttonBottom;
    private int labelX;
    private int labelY;
    private boolean actionPending;
    private int colorHighlight;
    private int batsmanColor;
    private int bowlerColor;
    private int colorWhite;
    /** Colour for the ball trail in the delivery states 4, 5 and 7. */
    private int colorAccent;
    /**
     * balloonIndex picks one of 17 positions in balloonXs and balloonYs and moves on once every
     * five balloonTicks.
     */
    private int balloonIndex;
    private int[] balloonXs;
    private int[] balloonYs;
    private int balloonTicks;
    /** Last digit drawn by drawButtonCounter, reused while gameState.trailSide is 0. */
    private int buttonDigit;
    /**
     * Intro frame counter: it runs from 0 through 18, and drawIntro resets it to 0 after the last
     * frame.
     */
    short animStep;
    /**
     * While false, phases 16 and 17 and the result 1 path keep waiting; once true they
     * finish the delivery. Entering phase 15 with fieldOk3 clears it.
     * While true, drawIntro returns at once; drawIntro sets it after the final intro frame.
     */
    boolean cameraLocked;
    /**
     * Coordinate tables that selectSprites copies, five entries at a time, into the catch and
     * runout tables for a six, a four or a wicket.
     */
    private short[] fieldRowXA;
    private short[] fieldRowXB;
    private short[] fieldRowYA;
    private short[] fieldRowYB;
    private short[] fieldColXA;
    private short[] fieldColXB;
    private short[] fieldColYA;
    private short[] fieldColYB;
    private short[] outSpritesX;
    private short[] outSpritesY;
    private short[] boundaryXTable;
    private short[] boundaryYTable;
    /**
     * catchXTable and catchYTable hold where each frame starts inside pitchImage2, and
     * runoutXTable and runoutYTable hold each frame's width and height, all indexed by the sprite
     * index passed to drawSprite.
     */
    private short[] catchXTable;
    private short[] catchYTable;
    private short[] runoutXTable;
    private short[] runoutYTable;
    private Image[] animationFrames;
    /**
     * Flattened firework entries: bowlerPathLen[g] is how many entries group g has, crackerStart
     * is where the current group begins, and bowlerPathStep holds frame numbers starting at 1.
     */
    private int[] bowlerPathX;
    private int[] bowlerPathY;
    private int[] bowlerPathStep;
    private int[] bowlerPathLen;
    private short crackerGroup;
    private short crackerStart;
    /**
     * Horizontal slide offset for the transition bars and the dismissal card; resetState sets it
     * to screenWidth, which is off screen.
     */
    int pitchTop;
    /** Set on every phase 15 tick; the result 1 wrap-up only runs while it is false. */
    boolean replayShown;
    /**
     * Reset to screenWidth, with duckFrame set to 0, when the dismissed entry in batterRuns is 0.
     * Duck state: duckX is the left edge in pixels, and duckFrame counts calls and selects the
     * frame modulo 3.
     */
    int duckX;
    int duckFrame;
    private Image[] duckFrames;
    /**
     * Lookup tables for the bowling line marker, indexed by gameState.swing + 2, so line -2
     * uses entry 0.
     * Per-frame clip tables for the bowling meter pointer, indexed by gameState.swing + 2, so
     * swing must stay between -2 and the table length minus 3.
     */
    private int[] frameX;
    private int[] frameY;
    private int[] frameOffsetX;
    private int frameOffsetY;
    private int[] frameWidths;
    private int[] frameHeights;
    String[] menuItems;
    String[] fourCommentary;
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
    String[] menuLabels;
    /** Random source for commentary when a caught ball stops at its bound in phase 7. */
    String[] gameOverMessages;
    /**
     * Random source for commentary when the ball passes outside the wide limits and a run is
     * added.
     */
    String[] hintMessages;
    /** Random source for commentary when a delivery is launched with noBall set. */
    String[] introMessages;
    String[] inningsOverCommentary;
    String[] matchOverCommentary;
    /**
     * Selects the "fast" or "spin" sheet in loadBowlerFrames and, when false, makes
     * createImageFrames leave the first 18 bowler frames null.
     */
    boolean fastBowling;
    boolean bowlerLoaded;

    private Image crowdBackground; // ADDED
    /**
     * Named screen numbers; every other screen is compared as a bare number, with 1 being the main
     * menu.
     */
    private static final byte SCREEN_FLAGS = 3; // Country picker // ADDED
    private static final byte PLAYER_LIST = 4; // Team roster // ADDED
    private static final byte SCREEN_TOSS_CHOICE = 6; // ADDED
    private static final byte SCREEN_CHAMPIONSHIP = 20; // ADDED
    private static final byte SCREEN_TOSS_RESULT = 21; // ADDED
    /** Cleared and set again around the end-of-over and end-of-innings work in CricketBall. */
    boolean drawEnabled; // ADDED
    /** Set while the end-of-over menu is up (at an over's end, after a load); the next over clears it. */
    boolean inMenu; // ADDED
    boolean superOverPending; // ADDED
    /** Cleared on the first ball of an over; in assist mode a pending shot becomes ready. */
    boolean shotPending; // ADDED
    boolean shotReady; // ADDED
    boolean batPressed; // ADDED
    boolean ballInPlay; // ADDED
    short bowlPhase; // ADDED
    /** Shots the player has hit while batting in innings 1. */
    int ballsFaced; // ADDED
    /** While set, the NEXT INNING label is not turned into NEXT MATCH after the match ends. */
    boolean lastInnings; // ADDED
    boolean isReady; // ADDED
    /** Set to 1 when the team passes a 50-run step. */
    int milestoneLevel; // ADDED
    int pendingCount; // ADDED
    static {
        short[] minValues = {
                0, 195, 195, 195, 195, 181, 195, 195, 195,
                195, 195, 195, 195, 195, 195, 195, 195,
                195, 195, 195, 195, 195, 195,
                195, 195, 195, 195, 195, 195,
                195, 195, 195, 195, 195
        };
        // The table has 34 values in the same order as menuItemCounts. Only index 1 differs, 4
        // here against 7 there, so a lookup that could use either table changes result only for
        // index 1.
        byteTable = (new byte[]{
                0, 4, 2, 1, 1, 4, 1, 2, 4,
                4, 4, 5, 4, 4, 5, 2, 3,
                6, 5, 2, 1, 1, 1, 1, 1,
                3, 1, 1, 2, 1, 1, 2, 5, 5
        });
        // Class initialisation runs once per class load. Constructing another canvas does not
        // clear a Vector stored here later.
        deliveries = null;
        // Like deliveries, this is set only at class load. It is not reset when a new instance is
        // constructed.
        step = 9;

    }


    /*
     * Drives the cricket game's screen: the canvas holds the layout tables, commentary strings,
     * scoring arrays and match flags that the rest of the game reads through it. The constructor fills
     * that state, builds the CricketMatch, TextRenderer, PitchAi, ShotController, CricketBall and
     * SoundPlayer collaborators by passing them this canvas, and then starts its own game thread.
     * resetMatch puts the per-innings flags, sounds and score displays back to their starting values.
     * showNotify and hideNotify form a pair tied together by the loading and needsRefresh flags:
     * hiding during live play saves the match and switches to the menu, and the next show finishes
     * that switch.
     */
	/**
	 * Assigns every field its starting value, then wires up the collaborators and starts the game
	 * thread. The thread is started last, so run() never sees a field that has not yet been
	 * assigned.
	 */
	public GameCanvas(cricket game)
	{
		short[] body = {
			0,
			38,
			90,
			128,
			167,
			206,
			259,
			297,
			337,
			376,
			431,
			472,
			514,
			556,
			599,

		};
		byte[] leg = {
			0,
			-4,
			-10,
			-5,
			-1,
			-4,		

		};
		new String();
		getWidth();
		inputEnabled = true;
		lastFrameTime = 0L;
		hasFocus = true;
		ballSpeedX = 0;
		animationStep = 0;
		batterFrameA = 2;
		batterFrameB = 2;
		shadowIndex = 41;
		batterNameIndex = 0;
		replayMode = false;
		batterOffsetX = (new short[] {
			0, -3, -3
		});
		batOrder = (new short[] {
			0, 0, -1
		});
		// 34 rows to match menuItemCounts, with 12 string slots per row.
		commentaryText = new String[34][12];
		currentScreen = 1;
		overIndex = 0;
		byte[] gapSizes = {
			17, 14, 12, 8, 6
		};
		ballOutcomeTable = (new byte[] {
			0, 1, 3, 3, 3, 3, 3, 1, 3, 1, 
			3, 1, 3, 3, 1, 3, 3, 3, 3, 3, 
			3, 3, 1, 3, 3, 3, 2, 3, 3, 3, 
			3, 3, 5, 5
		});
		// Sized from menuItemCounts.length (34) rather than a literal, so these arrays grow with
		// that table.
		ballScratchA = new byte[menuItemCounts.length];
		ballScratchB = new byte[menuItemCounts.length];
		itemYs = (new short[] {
			133, 133, 147, 161, 175, 189
		});
		gameInProgress = false;
		dialogOpen = false;
		exitUnsaved = false;
		infoOpen = false;
		cameraMode = 0;
		keyLocked = false;
		alertShown = false;
		soundMuted = false;
		autoPlayFlag = false;
		bowlerIndex = 0;
		playerNames = (new String[] {
			"AGGRESSIVE 1", "AGGRESSIVE 2", "DEFENSIVE 1", "DEFENSIVE 2"
		});
		defaultTeams = 0;
		ballsBowled = 0;
		lastVisible = 7;
		highlightIndices = (new short[] {
			-1, -1
		});
		playerIndex = 0;
		teamNames = (new String[] {
			"INDIA", "PAKISTAN", "SOUTH AFRICA", "AUSTRALIA", "WEST INDIES", "ENGLAND", "SRI LANKA", "NEW ZEALAND", "BANGLADESH", "IRELAND", 
			"NETHERLAND", "SCOTLAND"
		});
		teamCodes = (new String[] {
			"IND", "PAK", "RSA", "AUS", "WI", "ENG", "SL", "NZL", "BAN", "IRE", 
			"NET", "SCO"
		});
		userTeamIndex = 0;
		opponentTeamIndex = 1;
		activeSide = 0;
		batsmanRuns = new short[12];
		batsmanBalls = new short[12];
		bowlerWickets = new short[12];
		// Each of these four 12-entry tables holds every value from 0 to 11 exactly once, so each
		// is a reordering of the 12 player slots.
		batterNames = (new short[] {
			0, 8, 9, 1, 5, 10, 3, 6, 4, 2, 
			7, 11
		});
		bowlerNames = (new short[] {
			0, 8, 9, 1, 5, 10, 3, 6, 4, 2, 
			7, 11
		});
		batterStatusIds = (new short[] {
			0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 
			10, 11
		});
		// 144 entries, read as 12 rows of 12. Each row is a reordering of 0..11 that begins with
		// its own row number. For example, row 1 starts "1, 5, 10, 0 …" and row 4 starts "4, 3, 6,
		// 0 …".
		bowlerIndices = (new short[] {
			0, 8, 9, 1, 5, 10, 3, 6, 4, 2, 
			7, 11, 1, 5, 10, 0, 8, 9, 3, 6, 
			4, 2, 7, 11, 2, 7, 11, 0, 8, 9, 
			1, 5, 10, 3, 6, 4, 3, 6, 4, 0, 
			8, 9, 1, 5, 10, 2, 7, 11, 4, 3, 
			6, 0, 8, 9, 1, 5, 10, 2, 7, 11, 
			5, 1, 10, 0, 8, 9, 3, 6, 4, 2, 
			7, 11, 6, 3, 4, 0, 8, 9, 1, 5, 
			10, 2, 7, 11, 7, 2, 11, 0, 8, 9, 
			1, 5, 10, 3, 6, 4, 8, 0, 9, 1, 
			5, 10, 3, 6, 4, 2, 7, 11, 9, 0, 
			8, 1, 5, 10, 3, 6, 4, 2, 7, 11, 
			10, 1, 5, 0, 8, 9, 3, 6, 4, 2, 
			7, 11, 11, 2, 7, 0, 8, 9, 1, 5, 
			10, 3, 6, 4
		});
		currentMatch = 1;
		fieldingScratch = (new byte[] {
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
			0, 0
		});
		ballsPerOver = 1;
		helpShownFlag = false;
		animFlag = false;
		playerSwapFlag = false;
		String toggleLabels[] = {
			"ON", "OFF"
		};
		short timerValues[] = {
			30, 60, 90
		};
		menuSelection = 0;
		ballCounter = 0;
		subMenuIndex2 = 0;
		// These per-player arrays have 11 or 12 slots. bowlerUsedFlags has 12, and the other four
		// have 11.
		savedB = new String[11];
		batsmanOutFlags = new boolean[11];
		bowlerUsedFlags = new boolean[12];
		runRateHistory = new short[11];
		ballHistory = new byte[11];
		pitchLength = 260;
		pitchOffset = 0;
		cache = new Hashtable();
		short batterColsA[] = {
			-42, 15
		};
		short batterColsB[] = {
			117, 118
		};
		short rowYs[] = {
			-6, 38, 88, 115, 149, 193
		};
		short rowSpans[] = {
			98, 153, 170, 154, 152, 146
		};
		short rowOffsets[] = {
			0, 14, 5, 11, 14, 0
		};
		short pairA[] = {
			213, 146
		};
		short pairB[] = {
			195, 195
		};
		short pairC[] = {
			224, 202
		};
		short pairD[] = {
			112, 112
		};
		cursorPosition = 0;
		bowlingTurnDone = false;
		calledHead = false;
		bowlerChanged = false;
		commentaryIndex = 0;
		// coinXs, coinYs and coinFrames are parallel, with 23 entries each. Entry i gives the
		// position and frame for step i; for example, step 10 is at (107, 95) with frame 1.
		coinXs = (new short[] {
			106, 108, 105, 106, 105, 107, 106, 106, 106, 106, 
			107, 108, 107, 106, 106, 106, 106, 106, 106, 106, 
			108, 108, 108
		});
		coinYs = (new short[] {
			168, 165, 150, 134, 137, 140, 127, 112, 110, 110, 
			95, 110, 111, 113, 128, 142, 137, 134, 149, 158, 
			160, 159, 168
		});
		coinFrames = (new short[] {
			4, 0, 1, 2, 1, 0, 4, 3, 4, 0, 
			1, 0, 4, 3, 4, 0, 1, 2, 1, 0, 
			1, 4, 3
		});
		fieldIndex = 0;
		messageText = "";
		enteredCode = new short[7];
		codeKeyCount = 0;
		cheatsOn = false;
		// Four 7-entry sequences, each ending in 35, of the same length as enteredCode so they can
		// be compared with it slot by slot.
		scoreCheatCode = (new short[] {
			1, 4, 9, 9, 6, 4, 35
		});
		oversCheatCode = (new short[] {
			1, 3, 6, 6, 7, 6, 35
		});
		cheatsOnCode = (new short[] {
			1, 4, 7, 4, 7, 6, 35
		});
		cheatsOffCode = (new short[] {
			3, 4, 7, 4, 7, 6, 35
		});
		lastCodeKeyTime = 0L;
		dialogText = "";
		savedOvers = 0;
		ballServed = false;
		playerName = "";
		needsRefresh = false;
		gamePhase = 1;
		drawnOnce = false;
		cameraMoved = false;
		animStartX = -151;
		animTargetX = 87;
		animWidth = 127;
		animHeight = 139;
		animSpanA = 216;
		animSpanB = 45;
		animLimitA = 245;
		animLimitB = 245;
		animLimitC = 305;
		animLimitD = 260;
		animReversed = false;
		nonStrikerFlag = false;
		ballRectX = (new int[] {
			0, 0, 184, 96
		});
		ballRectY = (new int[] {
			57, 202, 11, 7
		});
		ballBounds = (new int[] {
			99, 196, 69, 11
		});
		ballRectH = (new int[] {
			68, 202, 6, 7
		});
		int layoutBounds[] = {
			0, 210, 240, 1
		};
		fieldRects = (new int[][] {
			new int[] {
				133, 96, 34, 74
			}, new int[] {
				185, 0, 52, 65
			}, new int[] {
				184, 66, 56, 61
			}, new int[] {
				57, 96, 76, 66
			}, new int[] {
				170, 128, 67, 72
			}
		});
		batterBounds = (new int[][] {
			new int[] {
				99, 163, 8, 9
			}, new int[] {
				133, 170, 26, 25
			}, new int[] {
				57, 162, 40, 40
			}, new int[] {
				0, 96, 57, 114
			}, new int[] {
				0, 96, 57, 114
			}, new int[] {
				57, 162, 40, 40
			}, new int[] {
				133, 170, 26, 25
			}
		});
		// 84 percent of the 300-pixel height: 300 * 84 / 100 = 252.
		groundLineY = (screenHeight * 84) / 100;
		// Centres the width in ballRectX[3] on half of screenHeight: 300 / 2 - 96 / 2 = 150 - 48 =
		// 102.
		hudLeft = screenHeight / 2 - ballRectX[3] / 2;
		hudTop = 15;
		blinkCounter = 0;
		hudOffsetY = 0;
		panelHeight2 = 34;
		panelY = 112;
		panelX = 43;
		cursorX = 11;
		cursorY = 13;
		// Starts at the canvas's real width, unlike the fixed screenWidth, so it depends on the
		// device.
		messageX = getWidth();
		getWidth();
		ballTimings = (new int[] {
			30, 20, 40, 30, 40, 20, 30, 30, 20, 20, 
			30, 10, 30, 20, 20, 30, 30, 40, 30, 30, 
			30, 20, 40, 30, 30, 30, 30, 40, 30, 20, 
			20, 30, 30, 20, 20, 20, 40, 30, 20, 20, 
			30, 20, 40, 30, 10, 10, 30, 20, 40, 10, 
			30, 10, 30, 20, 40, 40, 20, 10, 30, 20
		});
		introShown = false;
		exitRequested = false;
		selectorX = 166;
		selectorY = 100;
		logoShown = false;
		dirty2 = false;
		bottomPadding = 10;
		itemIconX = 23;
		frameCounter = 0;
		// Starts 6 pixels past the 300-pixel height, at 306. resetMatch restores the same value.
		cupY = screenHeight + 6;
		statusText3 = "WELCOME TO CRICKET CHAMPIONSHIP";
		helpIndex = 0;
		menuItems2 = (new String[] {
			"The highlighted key indicates", "the ideal shot", "You can switch between Manual", "and Auto mode in \"Settings\""
		});
		creditsIndex = 0;
		backOnly = false;
		hatTrickPending = false;
		buttonX = 7;
		buttonY = 11;
		buttonLeft = 31;
		buttonTop = 116;
		// Right and bottom edges are derived from the left and top: 31 + 86 = 117 and 116 + 48 =
		// 164. The label sits at (31 + 85, 116 + 80) = (116, 196).
		buttonRight = buttonLeft + 86;
		buttonBottom = buttonTop + 48;
		labelX = buttonLeft + 85;
		labelY = buttonTop + 80;
		actionPending = false;
		// The same red-orange value starts out as the highlight, batsman and bowler colour.
		colorHighlight = 0xff1a00;
		batsmanColor = colorHighlight;
		bowlerColor = colorHighlight;
		colorWhite = 0xffffff;
		colorAccent = 0x465c25;
		balloonIndex = 0;
		// balloonXs and balloonYs are parallel 18-step paths. Step 0 is (192, 87) and step 6 is
		// (197, 89).
		balloonXs = (new int[] {
			192, 192, 193, 194, 195, 196, 197, 196, 195, 194, 
			193, 192, 191, 190, 189, 189, 190, 191
		});
		balloonYs = (new int[] {
			87, 86, 86, 86, 87, 88, 89, 89, 89, 89, 
			89, 89, 88, 87, 87, 86, 86, 86
		});
		balloonTicks = 0;
		buttonDigit = 0;
		animStep = 1;
		cameraLocked = false;
		fieldRowXA = (new short[] {
			0, 165, 165, 218, 218
		});
		fieldRowXB = (new short[] {
			0, 0, 147, 204, 147
		});
		fieldRowYA = (new short[] {
			165, 93, 53, 35, 35
		});
		fieldRowYB = (new short[] {
			263, 147, 88, 57, 57
		});
		fieldColXA = (new short[] {
			0, 159, 159, 218, 218
		});
		fieldColXB = (new short[] {
			0, 0, 147, 147, 204
		});
		fieldColYA = (new short[] {
			159, 95, 59, 37, 37
		});
		fieldColYB = (new short[] {
			263, 147, 90, 57, 57
		});
		outSpritesX = (new short[] {
			0, 0, 0, 195, 195
		});
		outSpritesY = (new short[] {
			0, 0, 145, 145, 192
		});
		boundaryXTable = (new short[] {
			0, 239, 195, 77, 77
		});
		boundaryYTable = (new short[] {
			0, 145, 111, 47, 47
		});
		catchXTable = (new short[] {
			0, 0, 0, 0, 0
		});
		catchYTable = (new short[] {
			0, 0, 0, 0, 0
		});
		runoutXTable = (new short[] {
			0, 0, 0, 0, 0
		});
		runoutYTable = (new short[] {
			0, 0, 0, 0, 0
		});
		// bowlerPathX, bowlerPathY and bowlerPathStep are parallel, with 21 entries each.
		// bowlerPathLen has 12.
		bowlerPathX = (new int[] {
			19, 27, 29, 160, 9, 168, 6, 80, 170, 1, 
			88, 150, 14, 90, 147, 70, 142, 67, 155, 40, 
			62
		});
		bowlerPathY = (new int[] {
			114, 81, 28, 144, 11, 111, 5, 71, 58, 1, 
			38, 41, 10, -15, 35, -32, 31, -38, -42, -33, 
			75
		});
		bowlerPathStep = (new int[] {
			1, 2, 3, 1, 4, 2, 5, 1, 3, 6, 
			2, 4, 7, 3, 5, 4, 6, 5, 7, 6, 
			7
		});
		bowlerPathLen = (new int[] {
			1, 1, 1, 2, 2, 3, 3, 2, 2, 2, 
			1, 1
		});
		crackerGroup = 0;
		crackerStart = 0;
		// pitchTop and duckX both start at the fixed 240-pixel width.
		pitchTop = screenWidth;
		replayShown = false;
		duckX = screenWidth;
		duckFrame = 0;
		// Five parallel frame tables. Frame 2 is at (191, 177), offset 0, and 18 by 34 in size.
		frameX = (new int[] {
			172, 175, 191, 204, 211
		});
		frameY = (new int[] {
			202, 186, 177, 186, 202
		});
		frameOffsetX = (new int[] {
			60, 18, 0, 39, 78
		});
		frameOffsetY = 67;
		frameWidths = (new int[] {
			17, 21, 18, 21, 17
		});
		frameHeights = (new int[] {
			16, 26, 34, 26, 16
		});
		menuItems = (new String[] {
			"THAT'S A HUGE SIX !!!", "AND HE'S PUT IT AWAY ALMIGHTY!!!", "THAT'S A BIG HIT INTO THE CROWDS !!!", "IN THE AIR, SIX !!!", "WHAT A SHOT !!!", "THAT IS A BIGGIE. IT'S OUT OF HERE !!!"
		});
		fourCommentary = (new String[] {
			"THAT'S HIT LIKE A TRACER BULLET !!!", "EXCELLENT SHOT !!!", "BEATS THE FIELDER TO THE BOUNDARY !!!", "FOUR !!!", "WHAT A GREAT SHOT !!!", "BRILLIANT SHOT !!!"
		});
		menuSub = (new String[] {
			"HE'S PLUCKED IT OUT OF THIN AIR !!!", "OUT !!!", "WHAT A CATCH !!!", "SPECTACULAR CATCH !!!"
		});
		bonusMessages = (new String[] {
			"HE'S GONE !!! HE'S BOWLED !!!", "BOWLED IN !!!", "HE'S BOWLED THROUGH THE GATES", "CLEAN BOWLED !!!"
		});
		menuLabels = (new String[] {
			"THAT'S OUT !!! HE'S SHORT OFF THE CREASE !!!", "HE'S RUNOUT !!!"
		});
		gameOverMessages = (new String[] {
			"THAT'S LBW !!!", "IT'S LBW !!!", "LBW !!!"
		});
		hintMessages = (new String[] {
			"IT'S A WIDE !!!", "WIDE !!!"
		});
		introMessages = (new String[] {
			"IT'S A NOBALL !!!", "NO-BALL !!!", "THAT'S A NO-BALL !!!"
		});
		inningsOverCommentary = (new String[] {
			"THAT'S THE END OF THE INNINGS", "END OF THE INNINGS", "INNINGS OVER"
		});
		matchOverCommentary = (new String[] {
			"THAT'S THE END OF THE MATCH", "END OF THE MATCH", "MATCH OVER"
		});
		fastBowling = true;
		bowlerLoaded = true;
		// game is assigned before any collaborator is handed this canvas, so it is already set if
		// their constructors read it.
		this.game = game;
		setFullScreenMode(true);
		matchState = new CricketMatch(this);
		textRenderer = new TextRenderer(this);
		loadTextTable("1.txt");
		ball = new PitchAi(this);
		fielder = new ShotController(this);
		gameState = new CricketBall(this);
		soundPlayer = new SoundPlayer(this);
		randomInt(10);
		fielder.loadLayout(1);
		// The chained assignment zeroes bowlerIndex first and then copies that 0 into
		// savedLevel.
		matchState.savedLevel = bowlerIndex = 0;
		loadScreenImages();
		holdRepeat = false;
		gameThread = new Thread(this);
		gameThread.start();
	}

	/**
	 * Returns the match to the start of an innings, rebuilds the score displays and settles the
	 * pause or interlude flags. Images are released only when an interlude follows.
	 */
	public final void resetMatch()
	{
		soundMuted = CricketMatch.suppressScoring;
		exitUnsaved = false;
		isPaused = false;
		interlude = false;
		frameCounter = 0;
		// Same start value as in the constructor, 6 pixels past the screen height.
		cupY = screenHeight + 6;
		loading = false;
		gameState.inPlay = false;
		gameState.bouncing = false;
		gameState.spinning = false;
		// Sounds from the previous state are stopped before the match restarts.
		soundPlayer.stopAll();
		matchState.runsThisOver = 0;
		cameraMode = 0;
		gameState.ticks = 0;
		matchState.startInnings();
		// Cleared after startInnings, so the flag is false when resetMatch returns whatever
		// startInnings leaves in it.
		matchState.isSecondInnings = false;
		// Blanks all 12 batter and bowler display strings and zeroes the 12 batter stats.
		for(int i = 0; i < 12; i++)
		{
			matchState.dismissalTexts[i] = "";
			matchState.commentaryLines[i] = "";
			matchState.recentRuns[i] = 0;
		}

		matchState.statusText = "";
		// In innings 1 the match begins paused. In any other innings an interlude is started
		// instead, and its credits index goes back to 0.
		if(matchState.innings == 1)
			isPaused = true;
		else
		{
			interlude = true;
			creditsIndex = 0;
		}
		cursorPosition = 0;
		bowlingTurnDone = false;
		bowlerChanged = false;
		calledHead = false;
		commentaryIndex = 0;
		game.tossPending = false;
		messageText = "";
		// Only an interlude drops the three image references, so they can be reclaimed if nothing
		// else holds them.
		if(interlude)
		{
			backgroundImage = null;
			ballImage2 = null;
			batImage = null;
			// When not paused, a pending exit is flagged here. showNotify consumes it and switches
			// to the menu.
			if(!popupOpen)
				paused = true;
			repaint();
		}
		blinkTick2 = 0;
		gameState.spinAmount = 0;
		// Zeroing every slot, not just the entered ones, leaves no stale digits for a later
		// comparison.
		for(int j = 0; j < enteredCode.length; j++)
			enteredCode[j] = 0;

		dirty = false;
		helpShown = false;
		ballServed = false;
	}

	/**
	 * Acts only after a hideNotify has set needsRefresh, so a first show without a previous hide
	 * changes nothing.
	 */
	public final void showNotify()
	{
		if(needsRefresh)
		{
			// The exit flag is cleared as soon as it is seen, so the switch to the menu happens
			// only once per request.
			if(paused)
			{
				paused = false;
				game.screenName = "menu";
				repaint();
			}
			// Setting loading re-arms hideNotify, and clearing needsRefresh stops a second show
			// from repeating this block.
			loading = true;
			needsRefresh = false;
		}
	}

	/**
	 * Runs only when loading is set, which the constructor path leaves unset until a show follows
	 * a hide. It then flips loading and needsRefresh so the next showNotify acts.
	 */
	public final void hideNotify()
	{
		if(loading)
		{
			loading = false;
			needsRefresh = true;
			// a match in progress is saved and sent back to the menu when the canvas is hidden
			if(game.screenName == "canvas" && !isPaused && cameraMoved && !popupOpen && !gameState.deadBall)
			{
				// gameInProgress is marked and the current item indices and balls limit are
				// captured into prevX, prevY and prevScore before resetState and saveState run.
				gameInProgress = true;
				prevX = userTeamIndex;
				prevY = opponentTeamIndex;
				prevScore = matchState.difficulty;
				game.screenName = "menu";
				resetState();
				saveState();
				// Restores the selection for currentScreen to 1 after the state is saved.
				setSelection(currentScreen, (byte)1);
				repaint();
			}
			// Sound is stopped only when running2 is false. Otherwise it keeps playing after the
			// canvas is hidden.
			if(!running2)
				soundPlayer.stopAll();
			repaint();
		}
	}

    /*
     * Loads and releases the image sets for a game canvas, chosen by which screen the game is on, and
     * offers a bounded random number helper. loadScreenImages reads game.screenName and loads the
     * sound-prompt, splash or menu images; the menu case hands off to loadMenuAssets, which also works
     * out the menu item Y positions. Most loads run only while a field is still null, so calling again
     * reuses images already in memory. The release methods set groups of image fields to null, pause
     * briefly and then ask for garbage collection; releaseGameImages also runs releaseAnimations,
     * which stops sound through soundPlayer.
     */
    /**
     * Loads each menu image only while its field is null. The first exception ends the whole
     * block, so later images and altItemYs are left as they were, while images already loaded stay
     * set.
     */
    public final void loadMenuAssets() {
        try {
            if (cursorImage == null) {
                cursorImage = Image.createImage("/selectionBall.png");
                lastTotal++;
            }
            if (arrowImage4 == null) {
                arrowImage4 = Image.createImage("/selectTeamArrow.png");
                lastTotal++;
            }
            if (bowlingStatsImage == null) {
                bowlingStatsImage = Image.createImage("/cricket_09.png");
                lastTotal++;
            }
            if (footerImage == null) {
                footerImage = Image.createImage("/sign.png");
                lastTotal++;
            }
            if (guideImage == null) {
                guideImage = Image.createImage("/title_box.png");
                lastTotal++;
            }
            if (arrowImage3 == null) {
                arrowImage3 = Image.createImage("/upDownArrow.png");
                lastTotal++;
            }
            if (borderImage == null) {
                borderImage = Image.createImage("/main_menu_bg.png");
                lastTotal++;
            }
            if (arrowUp == null) {
                arrowUp = Image.createImage("/arrow_up.png");
                lastTotal++;
            }
            if (arrowDown == null) {
                arrowDown = Image.createImage("/arrow_down.png");
                lastTotal++;
            }
            if (arrowImage2 == null) {
                arrowImage2 = Image.createImage("/arrowUpSelected.png");
                lastTotal++;
            }
            if (arrowDownSelected == null) {
                arrowDownSelected = Image.createImage("/arrowDownSelected.png");
                lastTotal++;
            }
            if (deselect == null) {
                deselect = Image.createImage("/deselect.png");
                lastTotal++;
            }
            if (balloonFrame == null) {
                balloonFrame = Image.createImage("/select.png");
                lastTotal++;
            }
            if (ballShadow == null) {
                ballShadow = Image.createImage("/scoreboard_total.png");
                lastTotal++;
            }
            if (bottomBarImage == null) {
                bottomBarImage = Image.createImage("/soft_keys_strip.png");
                lastTotal++;
            }
            GameCanvas self = this;
            // Uses the heights of arrowUp and deselect, so both must have loaded. For example,
            // selectorY 100, arrow height 10, padding 5 and row height 20 give the values 115,
            // 115, 135, 155, 175 and 195.
            altItemYs = new short[6];
            self.altItemYs[0] = (short) (self.selectorY + self.arrowUp.getHeight() + self.bottomPadding);
            for (int i1 = 1; i1 < self.altItemYs.length; i1++) {
                self.altItemYs[i1] = (short) (self.altItemYs[0] + (i1 - 1) * self.deselect.getHeight());
            }
            Thread.sleep(50L);
        } catch (Exception e) {
            System.out.println("in menu exception " + e);
        } finally {
            // Runs on success and on failure, so garbage collection is requested even when a load
            // fails.
            System.gc();
            Runtime.getRuntime().gc();
        }
    }

    /**
     * Drops references to the menu and splash-background images so the collector can reclaim them.
     * They come back only through a later call that loads them again.
     */
    public final void releaseMenuImages() {
        try {
            coinImage = null;
            cupImage = null;
            flagImage = null;
            flagsDullImage = null;
            backgroundImage2 = null;
            pitchImage = null;
            bgImage = null;
            lockImage = null;
            fontImage = null;
            Thread.sleep(10L);
            System.gc();
            Runtime.getRuntime().gc();
        } catch (InterruptedException e) {
            InterruptedException e1 = e;
            e.printStackTrace();
        }
    }

    /**
     * Returns the newly created image, or the passed-in image unchanged when creation throws.
     */
    private static Image loadImage(Image image, String path) {
        try {
            image = Image.createImage(path);
        } catch (Exception e) {
        }
        System.out.println("  not found^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^ = " + path);
        return image;
    }

    /**
     * Clears the in-game images, then the animation frames and sounds. Only InterruptedException
     * is caught, so any other exception reaches the caller.
     */
    public final void releaseGameImages() {
        try {
            groundImage = null;
            batImage2 = null;
            stadiumImage = null;
            cachedImage = null;
            cachedMeterImage = null;
            commentatorImage = null;
            buttonImage = null;
            ballImage4 = null;
            releaseAnimations();
            Thread.sleep(50L);
            System.gc();
            Runtime.getRuntime().gc();
        } catch (InterruptedException e) {
            InterruptedException e1 = e;
            e.printStackTrace();
        }
    }

    private void releaseAnimations() {
        try {
            // soundPlayer must be set before this runs; a null here throws a NullPointerException
            // that is not caught.
            soundPlayer.stopAll();
            duckFrames = null;
            backgroundImage3 = null;
            pitchImage2 = null;
            animationFrames = null;
            logoImage = null;
            Thread.sleep(10L);
            System.gc();
            Runtime.getRuntime().gc();
        } catch (InterruptedException e) {
            InterruptedException e1 = e;
            e.printStackTrace();
        }
    }

    /**
     * Picks the images to load from the current screen name. Any exception is printed and loading
     * stops at that point.
     */
    private void loadScreenImages() {
        try {
            GameCanvas self = this;
            if (imageLoader == null) {
                self.imageLoader = new SpriteLoader();
            }
            // Loads four variants of the same font through a temporary loader, then drops the
            // reference so the loader can be collected.
            self.imageLoader.loadImage("font10", 1);
            self.imageLoader.loadImage("font10", 0);
            self.imageLoader.loadImage("font10", 2);
            self.imageLoader.loadImage("font10", 3);
            self.imageLoader = null;
            try {
                if (self.ballSprites == null) {
                    self.ballSprites = Image.createImage("/logo_jump.png");
                }
            } catch (Exception e) {
            }
            System.gc();
            // The screen name is compared with ==, so a branch is taken only when currentScreen is
            // the very same String instance, such as the same literal.
            if (game.screenName == "asksound") {
                if (wicketImage == null) {
                    wicketImage = Image.createImage("/sound_image.png");
                }
                if (bowlImage == null) {
                    bowlImage = Image.createImage("/ingame_strip.png");
                }
                copyright = Image.createImage("/copyright.png");
                System.gc();
            } else if (game.screenName == "splash") {
                // Releases the sound-prompt images and the jumping logo before the splash images
                // load, so both sets are not held at once.
                wicketImage = null;
                ballSprites = null;
                wicketImage = null;
                bowlImage = null;
                System.gc();
                copyright = Image.createImage("/copyright.png");
                if (backgroundImage2 == null) {
                    backgroundImage2 = Image.createImage("/background.png");
                }
                if (arrowImage == null) {
                    arrowImage = Image.createImage("/splash_title.png");
                }
                if (barImage == null) {
                    barImage = Image.createImage("/splash_sachin_1.png");
                }
                if (playerImage == null) {
                    playerImage = Image.createImage("/splash_sachin_2.png");
                }
                if (bannerImage == null) {
                    bannerImage = Image.createImage("/signature.png");
                }
                // Marks the splash images as ready and asks for a repaint to show them.
                loading = true;
                System.gc();
                repaint();
            } else if (game.screenName == "menu") {
                // Releases the splash images before the menu set is loaded.
                copyright = null;
                barImage = null;
                playerImage = null;
                bannerImage = null;
                loadMenuAssets();
            }
        } catch (Exception e) {
            System.out.println("************************exception in load images ::: " + e);
        }
    }

    /**
     * The remainder of nextInt by i1 lies strictly between -i1 and i1. It is then cast to short
     * and its absolute value taken, so for i1 up to 32768 the result is in 0..i1-1. For example,
     * -17 with i1 = 5 gives -2 and then 2. An i1 of zero throws ArithmeticException.
     */
    public final short randomInt(int i1) {
        short value;
        return value = (short) Math.abs((short) (random.nextInt() % i1));
    }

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


    /**
     * Canvas that also implements Runnable; CricketBall, PitchAi and ShotController read and write
     * many of the package-private fields below directly, so renaming or retyping them affects those
     * classes.
     */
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
            // Phase 1 is the aiming phase: while directionChosen the start point moves 3 pixels per tick
            // in the current direction, and a countdown decides when the ball goes.
            if (gameState.phase == 1) {
                gameState.timerRunning = true;
                if (gameState.directionChosen) {
                    CricketBall delivery = gameState;
                    if (gameState.direction == 1) { // left
                        // The bound is tested before moving, so landX stops at the first value of
                        // 46 or less; from 49 it moves to 46 and stops there.
                        if (delivery.landX > 46) {
                            delivery.landX -= 3;
                        }
                    } else if (delivery.direction == 2) { // up
                        // The move happens only if it keeps landY above 76. Otherwise, if landX
                        // lies between 81 and 95, landY is snapped to 78 and landX jumps to 63
                        // or 118, so the point never rests at the top inside that column. Example:
                        // landY 79 gives 76, which is not above 76, so the snap applies.
                        if (delivery.landY - 3 > 76) {
                            delivery.landY -= 3;
                        } else if (delivery.landX >= 81 && delivery.landX <= 95) {
                            delivery.landY = 78;
                            short roll;
                            // A roll of 0 sends the point to x 63; any other value sends it to
                            // 118.
                            if ((roll = delivery.canvas.randomInt(2)) == 0) {
                                delivery.landX = 63;
                            } else {
                                delivery.landX = 118;
                            }
                        }
                    } else if (delivery.direction == 3) { // right
                        if (delivery.landX < 130) {
                            delivery.landX += 3;
                        }
                    } else if (delivery.direction == 4) { // down
                        // bowlerType 0 and 2 may move down until landY reaches 116; every other
                        // style stops below 96.
                        if (delivery.bowlerType != 0 && delivery.bowlerType != 2) {
                            if (delivery.landY < 96) {
                                delivery.landY += 3;
                            }
                        } else if (delivery.landY < 116) {
                            delivery.landY += 3;
                        }
                    }
                }
                // auto-advance after 8 ticks during interlude in game phase 1
                if (gameState.canvas.interlude && gameState.canvas.gamePhase == 1 && gameState.elapsed > 8) {
                    gameState.directionChosen = false;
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
                    // other innings the ball is bowled automatically with a random swing.
                    if (gameState.canvas.matchState.innings == 2) {
                        gameState.directionChosen = false;
                        gameState.direction = 0;
                        if (gameState.canvas.interlude) {
                            gameState.canvas.creditsIndex = 2;
                        }
                        gameState.phase = 2;
                    } else {
                        // timer expired — random swing then bowl
                        gameState.pace = 5;
                        // swing takes its size from randomInt(3), and its sign is flipped when roll
                        // is 0, so automatic deliveries can curve either way.
                        short roll = gameState.canvas.randomInt(2);
                        gameState.swing = gameState.canvas.randomInt(3);
                        if (roll == 0) {
                            gameState.swing = (short) -gameState.swing;
                        }
                        gameState.canvas.repaint();
                        if (gameState.pace >= 9) {
                            gameState.canvas.commentary
                                    = gameState.canvas.introMessages[gameState.canvas.randomInt(gameState.canvas.introMessages.length - 1)];
                            gameState.canvas.messageX = gameState.canvas.screenWidth;
                            gameState.noBall = true;
                            gameState.result = 3;
                        } else {
                            gameState.noBall = false;
                        }
                        // bowl runs with the swing and noBall values set above.
                        gameState.bowl();
                    }
                }
            } else if (gameState.phase == 2) {
                // Phase 2 lets the player adjust swing and counts down to an automatic launch;
                // nothing here runs while interlude is set.
                if (!gameState.canvas.interlude) {
                    if (gameState.sideStepping) {
                        if (gameState.canvas.fireHeld) {
                            gameState.canvas.fireHeld = false;
                        } else {
                            // Each held tick moves swing one step: down to no less than -2 when
                            // sideDirection is 1, otherwise up to no more than 2. Example: swing 1 held
                            // with sideDirection 1 goes 0, -1, -2 and then stays.
                            if (gameState.sideDirection == 1) {
                                if (gameState.swing > -2) {
                                    gameState.swing--;
                                }
                            } else if (gameState.swing < 2) {
                                gameState.swing++;
                            }
                        }
                    }
                    // frameTick cycles 0, 1, 2, so pace rises once every three ticks;
                    // starting from pace 0 the launch below happens after 10 rises, 30 ticks.
                    gameState.frameTick++;
                    if (gameState.frameTick > 2) {
                        gameState.frameTick = 0;
                        gameState.pace++;
                        if (gameState.pace > 9) {
                            gameState.noBall = true;
                            gameState.canvas.commentary
                                    = gameState.canvas.introMessages[gameState.canvas.randomInt(gameState.canvas.introMessages.length - 1)];
                            gameState.canvas.messageX = gameState.canvas.screenWidth;
                            gameState.result = 3;
                            gameState.bowl();
                        }
                    }
                }
            } else if (gameState.phase == 3) {
                // Phase 3 only advances the trail; the ball itself does not move until phase 4.
                if (gameState.lastShot < gameState.spinsA.length - 1) {
                    gameState.lastShot++;
                }
                // Styles other than 0 and 2 leave phase 3 once lastShot passes 8; styles 0 and 2
                // wait until it passes 11.
                if (gameState.bowlerType != 0 && gameState.bowlerType != 2) {
                    if (gameState.lastShot > 8) {
                        gameState.phase = 4;
                        // Entering phase 4 sets lastPitch to 1 and switches the fielder to mode 1.
                        gameState.canvas.ball.lastPitch = 1;
                        gameState.canvas.fielder.setState((short) 1);
                    }
                } else if (gameState.lastShot > 11) {
                    gameState.phase = 4;
                    gameState.canvas.ball.lastPitch = 1;
                    gameState.canvas.fielder.setState((short) 1);
                }
            } else if (gameState.phase == 4) {
                // A negative lastPitch, left by a completed throw, counts back up towards 0 one
                // step per tick here.
                if (gameState.canvas.ball.lastPitch < 0) {
                    gameState.canvas.ball.lastPitch++;
                }
                if (gameState.lastShot < gameState.spinsA.length - 1) {
                    gameState.lastShot++;
                }
                // The ball and its end point advance separately; velocity keeps this tick's
                // vertical step for the y = 75 crossing test further down.
                gameState.ballX += gameState.stepX;
                gameState.ballY += gameState.stepY;
                gameState.shadowX += gameState.shadowStepX;
                gameState.shadowY += gameState.shadowStepY;
                gameState.velocity = gameState.shadowStepY;
                // These clamps keep the ball at least 4 pixels above shadowY and never to the right
                // of shadowX.
                if (gameState.ballY + 4 > gameState.shadowY) {
                    gameState.ballY = (short) (gameState.shadowY - 4);
                }
                if (gameState.ballX > gameState.shadowX) {
                    gameState.ballX = gameState.shadowX;
                }
                // Once shadowY passes landY - shadowStepY the ball has reached its bounce: both points
                // are reset to the start and phase 5 begins with a new vertical step.
                if (gameState.shadowY < gameState.landY - gameState.shadowStepY) {
                    gameState.ballX = gameState.landX;
                    gameState.ballY = (short) (gameState.landY - 5);
                    gameState.shadowX = gameState.landX;
                    gameState.shadowY = gameState.landY;
                    gameState.phase = 5;
                    // Integer division: for example creaseY 40, landY 100 and stepCount 20 give
                    // -60 / 20 = -3. A zero result is replaced by -1 so the ball always keeps
                    // moving.
                    gameState.shadowStepY = (short) ((gameState.creaseY - gameState.landY) / gameState.stepCount);
                    if (gameState.shadowStepY == 0) {
                        gameState.shadowStepY = -1;
                    }
                    gameState.velocity = gameState.shadowStepY;
                    gameState.stepY = gameState.shadowStepY;
                    short spinAdjust = 0;
                    // spinAdjust decides how much of the swing is added to the sideways speeds
                    // after the bounce. Styles 0 and 2 always double it; other styles consult the
                    // striker's bowling rating.
                    if (gameState.bowlerType != 0 && gameState.bowlerType != 2) {
                        // The team is chosen by innings: userTeamIndex in innings 2,
                        // opponentTeamIndex otherwise; loadCurrentTeam is called before currentSkills and
                        // striker are read.
                        if (gameState.canvas.matchState.innings == 2) {
                            gameState.canvas.matchState.loadCurrentTeam(gameState.canvas.teamNames[gameState.canvas.userTeamIndex]);
                        } else {
                            gameState.canvas.matchState.loadCurrentTeam(gameState.canvas.teamNames[gameState.canvas.opponentTeamIndex]);
                        }
                        // Rating 2 doubles swing when its sign pairs with shotFactor (swing of 0 or
                        // more with 2, swing of 0 or less with 1), rating 3 doubles on the opposite
                        // pairing, and ratings 4 and 5 use swing as is. Any other rating leaves
                        // spinAdjust at 0. Example: swing -2, rating 2, shotFactor 1 gives -4.
                        switch (gameState.canvas.matchState.currentSkills[gameState.canvas.matchState.striker]) {
                            case 2:
                                if (gameState.swing >= 0 && gameState.canvas.matchState.shotFactor == 2
                                        || gameState.swing <= 0 && gameState.canvas.matchState.shotFactor == 1) {
                                    spinAdjust = (short) (gameState.swing << 1);
                                } else {
                                    spinAdjust = gameState.swing;
                                }
                                break;
                            case 3:
                                if (gameState.swing <= 0 && gameState.canvas.matchState.shotFactor == 2
                                        || gameState.swing >= 0 && gameState.canvas.matchState.shotFactor == 1) {
                                    spinAdjust = (short) (gameState.swing << 1);
                                } else {
                                    spinAdjust = gameState.swing;
                                }
                                break;
                            case 4:
                            case 5:
                                spinAdjust = gameState.swing;
                                break;
                        }
                    } else {
                        spinAdjust = (short) (gameState.swing << 1);
                    }
                    // missType 3 cancels the swing entirely.
                    if (gameState.canvas.ball.missType == 3) {
                        spinAdjust = 0;
                    }
                    // The adjusted speeds are divided by 2 when runMultiplier is 1, otherwise by 3; Java
                    // integer division truncates towards zero. Example: stepX 5 plus spinAdjust 4
                    // gives 9, which becomes 4 with runMultiplier 1 and 3 otherwise.
                    if (gameState.canvas.matchState.runMultiplier == 1) {
                        if (gameState.canvas.matchState.batterFactor == 2) {
                            gameState.stepX += spinAdjust;
                            gameState.shadowStepX += spinAdjust;
                            gameState.stepX /= 2;
                            gameState.shadowStepX /= 2;
                        } else {
                            gameState.stepX += spinAdjust;
                            gameState.shadowStepX += spinAdjust;
                            gameState.stepX /= 2;
                            gameState.shadowStepX /= 2;
                        }
                    } else {
                        short strikeRate = gameState.canvas.matchState.batterFactor;
                        gameState.stepX += spinAdjust;
                        gameState.shadowStepX += spinAdjust;
                        gameState.stepX /= 3;
                        gameState.shadowStepX /= 3;
                    }
                }
            } else if (gameState.phase == 5) {
                // Phase 5 is the flight after the bounce: ballY moves twice as far as stepY each
                // tick while shadowY moves by shadowStepY.
                if (gameState.lastShot < gameState.spinsA.length - 1) {
                    gameState.lastShot++;
                }
                gameState.ballX += gameState.stepX;
                gameState.ballY += gameState.stepY << 1;
                gameState.shadowX += gameState.shadowStepX;
                gameState.shadowY += gameState.shadowStepY;
                gameState.velocity = gameState.shadowStepY;
            } else if (gameState.phase == 7) {
                // Phase 7 carries the ball to its bound. In direction 1 it moves while the next x
                // stays at or right of destX; direction 2 mirrors this; any other direction snaps
                // straight to the bound.
                if (gameState.side == 1) {
                    if (gameState.ballX + gameState.stepX >= gameState.destX) {
                        gameState.ballX += gameState.stepX;
                        gameState.ballY += gameState.stepY;
                        gameState.shadowX += gameState.shadowStepX;
                        gameState.shadowY += gameState.shadowStepY;
                    } else {
                        // At the bound the ball sits 4 above destY and shares shadowX. Then one of
                        // the two y values is moved so that ballY is exactly 5 above shadowY.
                        gameState.ballX = gameState.destX;
                        gameState.ballY = (short) (gameState.destY - 4);
                        gameState.shadowX = gameState.ballX;
                        if (gameState.ballY >= gameState.shadowY) {
                            gameState.shadowY = (short) (gameState.ballY + 5);
                        } else {
                            gameState.ballY = (short) (gameState.shadowY - 5);
                        }
                        // A caught ball ends in phase 15 with a game-over line; otherwise the
                        // delivery is finished through phase 9.
                        if (gameState.lbw) {
                            gameState.phase = 15;
                            gameState.canvas.commentary
                                    = gameState.canvas.gameOverMessages[gameState.canvas.randomInt(gameState.canvas.gameOverMessages.length - 1)];
                            gameState.canvas.messageX = gameState.canvas.screenWidth;
                        } else {
                            gameState.phase = 9;
                            gameState.endBall();
                        }
                    }
                } else if (gameState.side == 2) {
                    if (gameState.ballX + gameState.stepX <= gameState.destX) {
                        gameState.ballX += gameState.stepX;
                        gameState.ballY += gameState.stepY;
                        gameState.shadowX += gameState.shadowStepX;
                        gameState.shadowY += gameState.shadowStepY;
                    } else {
                        gameState.ballX = gameState.destX;
                        gameState.ballY = (short) (gameState.destY - 4);
                        gameState.shadowX = gameState.ballX;
                        if (gameState.ballY >= gameState.shadowY) {
                            gameState.shadowY = (short) (gameState.ballY + 5);
                        } else {
                            gameState.ballY = (short) (gameState.shadowY - 5);
                        }
                        if (gameState.lbw) {
                            gameState.phase = 15;
                            gameState.canvas.commentary
                                    = gameState.canvas.gameOverMessages[gameState.canvas.randomInt(gameState.canvas.gameOverMessages.length - 1)];
                            gameState.canvas.messageX = gameState.canvas.screenWidth;
                        } else {
                            gameState.phase = 9;
                            gameState.endBall();
                        }
                    }
                } else {
                    gameState.ballX = gameState.destX;
                    gameState.ballY = (short) (gameState.destY - 4);
                    gameState.shadowX = gameState.ballX;
                    if (gameState.ballY >= gameState.shadowY) {
                        gameState.shadowY = (short) (gameState.ballY + 5);
                    } else {
                        gameState.ballY = (short) (gameState.shadowY - 5);
                    }
                    if (gameState.lbw) {
                        gameState.phase = 15;
                        gameState.canvas.commentary
                                = gameState.canvas.gameOverMessages[gameState.canvas.randomInt(gameState.canvas.gameOverMessages.length - 1)];
                        gameState.canvas.messageX = gameState.canvas.screenWidth;
                    } else {
                        gameState.phase = 9;
                        gameState.endBall();
                    }
                }
            } else if (gameState.phase == 13) {
                // Phase 13 waits on ball.ticks, which drops by 2 per tick: from 30 it expires
                // after 15 ticks and is reset to 30.
                gameState.canvas.ball.ticks -= 2;
                if (gameState.canvas.ball.ticks <= 0) {
                    gameState.canvas.ball.ticks = 30;
                    // Expiry becomes phase 15 only if the delivery was not marked noBall, no
                    // special pitch is active and no out was given; otherwise pitchKind 14 is set
                    // and the delivery finishes.
                    if (!gameState.noBall && !gameState.canvas.ball.specialPitch && !gameState.fieldOk4) {
                        gameState.phase = 15;
                        gameState.canvas.commentary
                                = gameState.canvas.menuSub[gameState.canvas.randomInt(gameState.canvas.menuSub.length - 1)];
                        gameState.canvas.messageX = gameState.canvas.screenWidth;
                    } else {
                        gameState.canvas.ball.pitchKind = 14;
                        gameState.phase = 9;
                        gameState.endBall();
                    }
                }
            }

            // Wrap-up for result 1: once cameraLocked is set and replayShown is false, the
            // delivery ends through phase 9, and resetState runs before endBall.
            if (gameState.result == 1 && !gameState.canvas.replayShown) {
                if (gameState.canvas.cameraLocked) {
                    System.out.println("------------------------------");
                    gameState.phase = 9;
                    gameState.result = 0;
                    gameState.canvas.resetState();
                    gameState.endBall();
                }
            }
            // While in phase 15, result is 1 and replayShown is true on every tick. The
            // fieldOk3 part runs once per entry because it clears its own flag.
            if (gameState.phase == 15) {
                gameState.result = 1;
                gameState.canvas.replayShown = true;
                if (gameState.fieldOk3) {
                    gameState.canvas.cameraLocked = false;
                    // When the dismissed batter's batterRuns entry is 0, the wicket display is
                    // enabled and the duck animation restarts from frame 0 at the right edge.
                    if (gameState.canvas.matchState.batterRuns[gameState.canvas.matchState.outBatter] == 0) {
                        gameState.canvas.gameState.duckVisible = true;
                        gameState.canvas.duckFrame = 0;
                        gameState.canvas.duckX = gameState.canvas.screenWidth;
                    }
                    gameState.canvas.repaint();
                    gameState.fieldOk3 = false;
                    // wicketCount rises by one on each such entry and stops at 10.
                    if (gameState.canvas.matchState.wicketCount < 10) {
                        gameState.canvas.matchState.wicketCount++;
                    }
                }
                // lastCommentary "R" selects pitchKind 14 and "B" selects 13. Any other status resets
                // pitchKind to 0, except "L", which keeps its current value. In every case ticks
                // counts down, and only the tick where it reaches exactly 0 sets pitchKind 12.
                if (!gameState.canvas.matchState.lastCommentary.equals("R") && !gameState.canvas.matchState.lastCommentary.equals("B")) {
                    // neither 'R' nor 'B': count down the ticks
                    if (!gameState.canvas.matchState.lastCommentary.equals("L")) {
                        gameState.canvas.ball.pitchKind = 0;
                    }
                    gameState.canvas.ball.ticks--;
                    if (gameState.canvas.ball.ticks == 0) {
                        gameState.canvas.ball.pitchKind = 12;
                    }
                } else {
                    if (gameState.canvas.matchState.lastCommentary.equals("R")) {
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
                // result 3 comes from a launch with noBall set. repaint plus
                // serviceRepaints forces the frame onto the screen before the one-second sleep; an
                // interrupted sleep is ignored and the tick continues.
                if (gameState.result == 3) {
                    gameState.canvas.repaint();
                    gameState.canvas.serviceRepaints();
                    try {
                        Thread.sleep(1000L);
                    } catch (Exception e) {
                    }
                }
                // Changing result from 3 means the pause happens only on the first tick of
                // this phase.
                gameState.result = 5;
                if (gameState.canvas.cameraLocked) {
                    gameState.phase = 9;
                    gameState.result = 0;
                    gameState.canvas.resetState();
                    gameState.canvas.matchState.addBatterRuns(4);
                    gameState.canvas.matchState.recordRuns(4);
                    gameState.endBall();
                }
            } else if (gameState.phase == 17) {
                // Phase 17 follows the same pattern as phase 16, marked with result 4, and
                // credits 6 through scoreDelivery and recordRuns once cameraLocked is set.
                gameState.canvas.blinkHidden = false;
                gameState.canvas.batterHidden = false;
                gameState.canvas.ball.throwing = false;
                gameState.canvas.ball.pitchKind = 14;
                if (gameState.result == 3) {
                    gameState.canvas.repaint();
                    gameState.canvas.serviceRepaints();
                    try {
                        Thread.sleep(1000L);
                    } catch (Exception e) {
                    }
                }
                gameState.result = 4;
                if (gameState.canvas.cameraLocked) {
                    gameState.canvas.resetState();
                    gameState.phase = 9;
                    gameState.result = 0;
                    gameState.canvas.matchState.scoreDelivery(6, false, gameState.hitPower);
                    gameState.canvas.matchState.recordRuns(6);
                    gameState.endBall();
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
                    && gameState.lastShot < gameState.spinsA.length - 1) {
                gameState.lastShot++;
            }
            // With batterFactor 2, hitX equals ballX; otherwise it is reflected across
            // viewWidth. Example: ballX 60 gives 176 - 60 - 5 = 111.
            if (gameState.canvas.matchState.batterFactor == 2) {
                gameState.hitX = gameState.ballX;
            } else {
                gameState.hitX = (short) (gameState.canvas.viewWidth - gameState.ballX - 5);
            }
            if (gameState.phase == 4 || gameState.phase == 5) {
                // In innings 2 the pitch type is set from trailSide once shadowY reaches
                // trailCount, provided pitchKind is still 0 and no pitch is under way.
                if (gameState.canvas.matchState.innings == 2
                        && gameState.canvas.ball.pitchKind == 0
                        && !gameState.canvas.ball.pitching
                        && gameState.shadowY <= gameState.trailCount
                        && !gameState.canvas.ball.pitching) {
                    gameState.canvas.ball.setPitchType(gameState.trailSide);
                }
                // Detects shadowY crossing y = 75 on its next step, then acts on whichever tick lies
                // closer to the line. Example: shadowY 77 with step -6 reaches 71; distance 2 is not
                // more than 4, so the response is chosen now. With shadowY 80 reaching 74, 5 is more
                // than 1, so batterStuck defers the response to the next tick.
                if (gameState.shadowY >= 75 && gameState.shadowY + gameState.velocity <= 75) {
                    if (gameState.shadowY - 75 <= 75 - (gameState.shadowY + gameState.velocity)) {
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
                // Crease and wide checks run while the fielder is not in mode 8, shadowY is at most
                // 66 and the crease has not yet been reached.
                if (gameState.canvas.fielder.state != 8 && gameState.shadowY <= 66 && !gameState.bowled) {
                    // The ball's 5-pixel box must overlap x 81 to 95 and y 30 to 58. edged is
                    // also set when the ball is left of x 89 or swing is above 1.
                    if (gameState.ballX + 5 > 81 && gameState.ballX < 95 && gameState.ballY + 5 > 30
                            && gameState.ballY <= 58) {
                        gameState.bowled = true;
                        if (gameState.ballX < 89 || gameState.swing > 1) {
                            gameState.edged = true;
                        }
                        if (gameState.canvas.running2 && gameState.bowled) {
                        }
                    } else if (gameState.phase != 7
                            && gameState.phase != 10) {
                        // Wide limits depend on orientation. With batterFactor 2 the ball is wide
                        // at x 55 or less, or at 110 or more and beyond baseX +
                        // attributeTableC[0]. Otherwise the limits are reflected: x of 121 or
                        // more, or 66 or less and left of viewWidth - baseX -
                        // attributeTableC[0]. Each wide not marked noBall adds one delivery and
                        // one run and sets result 2.
                        if (gameState.canvas.matchState.batterFactor == 2) {
                            if (gameState.ballX <= 55) {
                                if (!gameState.noBall) {
                                    gameState.wide = true;
                                    gameState.canvas.commentary
                                            = gameState.canvas.hintMessages[gameState.canvas.randomInt(gameState.canvas.hintMessages.length - 1)];
                                    gameState.canvas.messageX = gameState.canvas.screenWidth;
                                    gameState.result = 2;
                                    gameState.canvas.matchState.addExtras(1);
                                    gameState.canvas.matchState.recordRuns(1);
                                }
                            } else if (gameState.ballX >= 110
                                    && gameState.ballX > gameState.canvas.ball.baseX + gameState.canvas.ball.attributeTableC[0]) {
                                if (!gameState.noBall) {
                                    gameState.canvas.commentary
                                            = gameState.canvas.hintMessages[gameState.canvas.randomInt(gameState.canvas.hintMessages.length - 1)];
                                    gameState.canvas.messageX = gameState.canvas.screenWidth;
                                    gameState.wide = true;
                                    gameState.result = 2;
                                    gameState.canvas.matchState.addExtras(1);
                                    gameState.canvas.matchState.recordRuns(1);
                                }
                            }
                        } else if (gameState.ballX >= gameState.canvas.viewWidth - 55) {
                            if (!gameState.noBall) {
                                gameState.wide = true;
                                gameState.canvas.commentary
                                        = gameState.canvas.hintMessages[gameState.canvas.randomInt(gameState.canvas.hintMessages.length - 1)];
                                gameState.canvas.messageX = gameState.canvas.screenWidth;
                                gameState.result = 2;
                                gameState.canvas.matchState.addExtras(1);
                                gameState.canvas.matchState.recordRuns(1);
                            }
                        } else if (gameState.ballX <= gameState.canvas.viewWidth - 110
                                && gameState.ballX < gameState.canvas.viewWidth - gameState.canvas.ball.baseX
                                - gameState.canvas.ball.attributeTableC[0]) {
                            if (!gameState.noBall) {
                                gameState.wide = true;
                                gameState.result = 2;
                                gameState.canvas.commentary
                                        = gameState.canvas.hintMessages[gameState.canvas.randomInt(gameState.canvas.hintMessages.length - 1)];
                                gameState.canvas.messageX = gameState.canvas.screenWidth;
                                gameState.canvas.matchState.addExtras(1);
                                gameState.canvas.matchState.recordRuns(1);
                            }
                        }
                        // Applied whether or not a run was given; the enclosing test skips this
                        // block while fielder.state is 8.
                        gameState.canvas.fielder.setState((short) 8);
                    }
                }
            }
            if (gameState.bowled && gameState.phase != 15
                    && gameState.phase != 9) {
                // contactTicks delays the result after contact: starting from 0 the first tick
                // only counts to 1, and the next reaches 2, acts and drops back to 1.
                gameState.contactTicks++;
                if (gameState.contactTicks >= 2) {
                    gameState.contactTicks = 1;
                    // A ball that reached the crease without noBall, freeHit or fieldOk4 becomes a "B"
                    // dismissal. The current batter is marked with total 1, the ball faced and the
                    // wicket are recorded, and phase 15 later turns "B" into pitchKind 13.
                    // Otherwise the delivery simply finishes.
                    if (!gameState.noBall && !gameState.freeHit && !gameState.fieldOk4) {
                        gameState.canvas.matchState.isOut[gameState.canvas.matchState.currentBatter] = true;
                        gameState.canvas.matchState.oversBowled[gameState.canvas.matchState.currentBatter] = 1;
                        gameState.canvas.matchState.lastCommentary = "B";
                        gameState.canvas.matchState.recordBallFaced();
                        gameState.phase = 15;
                        gameState.canvas.commentary
                                = gameState.canvas.bonusMessages[gameState.canvas.randomInt(gameState.canvas.bonusMessages.length - 1)];
                        gameState.canvas.messageX = gameState.canvas.screenWidth;
                        gameState.canvas.matchState.advanceBatterSlot();
                        gameState.fieldOk3 = true;
                        gameState.canvas.matchState.recordDotBall();
                        gameState.canvas.matchState.dismissalKind++;
                        gameState.fieldOk = true;
                        gameState.canvas.matchState.lastDismissal = "B";
                    } else {
                        gameState.phase = 9;
                        gameState.endBall();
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
                    gameState.canvas.fielder.advanceBall();
                    gameState.updateFlight();
                    // In innings 2 a ready pitch starts the blinkHidden animation unless
                    // updateFlight has already moved to phase 9. pitchReady is cleared once the
                    // fielder has a shot whose power is below 400.
                    if (gameState.canvas.matchState.innings == 2 && gameState.canvas.ball.pitchReady) {
                        if (gameState.phase != 9 && !gameState.canvas.blinkHidden) {
                            gameState.canvas.blinkHidden = true;
                        }
                        if (gameState.canvas.fielder.selectedIndex >= 0
                                && gameState.canvas.fielder.ranges[gameState.canvas.fielder.selectedIndex] < 400) {
                            gameState.canvas.ball.pitchReady = false;
                        }
                    }
                } else {
                    gameState.canvas.ball.pitchReady = false;
                }
                gameState.updateTiles();
                gameState.ticks++;
                // Fires only on the fifth tick after the start, and only when the fielder's
                // shotActive is clear and no special pitch is active.
                if (gameState.ticks == 5
                        && !gameState.canvas.fielder.shotActive
                        && !gameState.canvas.ball.specialPitch) {
                    gameState.canvas.fielder.resolveShot();
                }
                gameState.frameCounter++;
                // flicker is true on even frame counts and false on odd ones, alternating every
                // tick.
                if (gameState.frameCounter % 2 == 0) {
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
                    // On an even count subMenuIndex climbs by 2 per tick: 16, 18 and so on up to 28,
                    // then 30 since 28 is below 29. The next tick snaps the ends and increments
                    // the count. finished turns true once the climb reaches 28.
                    if (canvas.blinkCounter2 % 2 == 0) {
                        if (canvas.subMenuIndex < canvas.cursorSpeed - 1) {
                            short innings = canvas.matchState.innings;
                            canvas.subMenuIndex += (canvas.minValue / 14);
                            canvas.batOffset -= (canvas.minValue / 14);
                            if (canvas.subMenuIndex < canvas.cursorSpeed - 3) {
                                canvas.finished = false;
                            } else {
                                canvas.finished = true;
                            }
                        } else {
                            canvas.subMenuIndex = canvas.cursorSpeed;
                            canvas.batOffset = canvas.ballRadius;
                            canvas.blinkHidden = false;
                            canvas.batterHidden = false;
                            canvas.finished = true;
                            canvas.blinkCounter2++;
                        }
                    } else if (canvas.subMenuIndex > canvas.ballRadius) {
                        // On an odd count subMenuIndex comes back down. In innings 2 it moves by 1
                        // per tick and the leg completes at 18 or below; in innings 1 it moves by
                        // 2 and completes only in the innings 1 branch once it reaches 16.
                        if (canvas.matchState.innings == 2) {
                            canvas.subMenuIndex -= (canvas.minValue / 18);
                            canvas.batOffset += (canvas.minValue / 18);
                            if (canvas.subMenuIndex > canvas.ballRadius + 2) {
                                canvas.finished = false;
                            } else {
                                canvas.finished = true;
                                canvas.subMenuIndex = canvas.ballRadius;
                                canvas.batOffset = canvas.cursorSpeed;
                                canvas.blinkHidden = false;
                                canvas.batterHidden = false;
                                canvas.blinkCounter2++;
                            }
                        } else {
                            canvas.subMenuIndex -= (canvas.minValue / 14);
                            canvas.batOffset += (canvas.minValue / 14);
                            if (canvas.subMenuIndex > canvas.ballRadius + 2) {
                                canvas.finished = false;
                            } else {
                                canvas.finished = true;
                            }
                        }
                    } else if (canvas.matchState.innings == 1) {
                        canvas.subMenuIndex = canvas.ballRadius;
                        canvas.batOffset = canvas.cursorSpeed;
                        canvas.blinkHidden = false;
                        canvas.batterHidden = false;
                        canvas.finished = true;
                        canvas.blinkCounter2++;
                    }
                    // Repainted every tick that this branch moves the offsets.
                    canvas.repaint();
                } else if (canvas.batterHidden) {
                    // Reverse leg: on an even count subMenuIndex falls by 2, on an odd count it rises
                    // by 2. Only an exact value of 27 or 29 (falling) or 17 or 19 (rising) counts
                    // the leg and hands over to blinkHidden. The parity flip makes that branch
                    // carry on in the same direction.
                    if (canvas.blinkCounter2 % 2 == 0) {
                        if (canvas.subMenuIndex > canvas.ballRadius) {
                            if (canvas.subMenuIndex == canvas.cursorSpeed - 3 || canvas.subMenuIndex == canvas.cursorSpeed - 1) {
                                canvas.blinkHidden = true;
                                canvas.finished = true;
                                canvas.blinkCounter2++;
                            }
                            canvas.subMenuIndex -= (canvas.minValue / 14);
                            canvas.batOffset += (canvas.minValue / 14);
                            // Overrides the true value set just above whenever a step is taken, so
                            // finished stays false while the offsets move.
                            canvas.finished = false;
                        } else {
                            canvas.subMenuIndex = canvas.ballRadius;
                            canvas.batOffset = canvas.cursorSpeed;
                            canvas.batterHidden = false;
                            canvas.blinkHidden = false;
                            canvas.finished = true;
                        }
                    } else if (canvas.subMenuIndex < canvas.cursorSpeed) {
                        if (canvas.subMenuIndex == canvas.ballRadius + 1 || canvas.subMenuIndex == canvas.ballRadius + 3) {
                            canvas.blinkHidden = true;
                            canvas.finished = true;
                            canvas.blinkCounter2++;
                        }
                        canvas.subMenuIndex += (canvas.minValue / 14);
                        canvas.batOffset -= (canvas.minValue / 14);
                        canvas.finished = false;
                    } else {
                        canvas.subMenuIndex = canvas.cursorSpeed;
                        canvas.batOffset = canvas.ballRadius;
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
                        && ball.game.gameState.drifting) {
                    // baseX drifts by the delivery's drift while gameState.drifting; delay
                    // counts down, and drifting is cleared when it reaches 0 or below.
                    ball.baseX -= ball.game.gameState.drift;
                    ball.delay--;
                    if (ball.delay <= 0) {
                        ball.game.gameState.drifting = false;
                    }
                }
                // In innings 1 with animating false, baseX slides 2 per tick between 55 and 110.
                // With batterFactor 2 swinging moves left and wasSwung moves right; otherwise the
                // roles are swapped. Each flag clears on reaching its limit. Example: from 59
                // moving left it goes 57, 55, then the flag clears.
                if (!ball.game.animating && ball.game.matchState.innings == 1) {
                    if (ball.game.matchState.batterFactor == 2) {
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
                        ball.game.matchState.recordRuns((int) ball.game.blinkCounter2);
                        // The count's parity and whichever animation flag is still set decide
                        // which batter is marked with total 3 and status "R". With an odd count
                        // and no flag, or with batterHidden, currentBatter switches to the other
                        // of nextBatterSlot and lastBatterSlot; with blinkHidden it stays. For an even
                        // count the cases are reversed.
                        if (ball.game.blinkCounter2 % 2 != 0) {
                            if (!ball.game.blinkHidden && !ball.game.batterHidden) {
                                ball.game.blinkHidden = false;
                                ball.game.batterHidden = false;
                                ball.throwing = false;
                                if (ball.game.matchState.currentBatter == ball.game.matchState.nextBatterSlot) {
                                    ball.game.matchState.currentBatter = ball.game.matchState.lastBatterSlot;
                                    ball.game.matchState.isOut[ball.game.matchState.lastBatterSlot] = true;
                                    ball.game.matchState.oversBowled[ball.game.matchState.lastBatterSlot] = 3;
                                    ball.game.matchState.lastCommentary = "R";
                                    ball.game.matchState.advanceBatterSlot();
                                    ball.game.gameState.fieldOk = true;
                                    // dismissalKind is reset to 0 only when the delivery was not
                                    // marked noBall.
                                    if (!ball.game.gameState.noBall) {
                                        ball.game.matchState.dismissalKind = 0;
                                    }
                                    ball.game.matchState.lastDismissal = "R";
                                } else {
                                    ball.game.matchState.currentBatter = ball.game.matchState.nextBatterSlot;
                                    ball.game.matchState.isOut[ball.game.matchState.nextBatterSlot] = true;
                                    ball.game.matchState.oversBowled[ball.game.matchState.nextBatterSlot] = 3;
                                    ball.game.matchState.lastCommentary = "R";
                                    ball.game.matchState.advanceBatterSlot();
                                    ball.game.gameState.fieldOk = true;
                                    if (!ball.game.gameState.noBall) {
                                        ball.game.matchState.dismissalKind = 0;
                                    }
                                    ball.game.matchState.lastDismissal = "R";
                                }
                            } else if (ball.game.blinkHidden) {
                                ball.game.blinkHidden = false;
                                ball.game.batterHidden = false;
                                ball.throwing = false;
                                ball.game.matchState.isOut[ball.game.matchState.currentBatter] = true;
                                ball.game.matchState.oversBowled[ball.game.matchState.currentBatter] = 3;
                                ball.game.matchState.lastCommentary = "R";
                                ball.game.matchState.advanceBatterSlot();
                                ball.game.gameState.fieldOk = true;
                                if (!ball.game.gameState.noBall) {
                                    ball.game.matchState.dismissalKind = 0;
                                }
                                ball.game.matchState.lastDismissal = "R";
                            } else if (ball.game.batterHidden) {
                                ball.game.blinkHidden = false;
                                ball.game.batterHidden = false;
                                ball.throwing = false;
                                if (ball.game.matchState.currentBatter == ball.game.matchState.nextBatterSlot) {
                                    ball.game.matchState.currentBatter = ball.game.matchState.lastBatterSlot;
                                    ball.game.matchState.isOut[ball.game.matchState.lastBatterSlot] = true;
                                    ball.game.matchState.oversBowled[ball.game.matchState.lastBatterSlot] = 3;
                                    ball.game.matchState.lastCommentary = "R";
                                    ball.game.matchState.advanceBatterSlot();
                                    ball.game.gameState.fieldOk = true;
                                    if (!ball.game.gameState.noBall) {
                                        ball.game.matchState.dismissalKind = 0;
                                    }
                                    ball.game.matchState.lastDismissal = "R";
                                } else {
                                    ball.game.matchState.currentBatter = ball.game.matchState.nextBatterSlot;
                                    ball.game.matchState.isOut[ball.game.matchState.nextBatterSlot] = true;
                                    ball.game.matchState.oversBowled[ball.game.matchState.nextBatterSlot] = 3;
                                    ball.game.matchState.lastCommentary = "R";
                                    ball.game.matchState.advanceBatterSlot();
                                    ball.game.gameState.fieldOk = true;
                                    if (!ball.game.gameState.noBall) {
                                        ball.game.matchState.dismissalKind = 0;
                                    }
                                    ball.game.matchState.lastDismissal = "R";
                                }
                            }
                            // Every ending of an odd-count throw goes to phase 15 with
                            // fieldOk3, so the phase 15 block runs its one-time refresh and,
                            // with status "R", shows pitchKind 14.
                            ball.game.gameState.phase = 15;
                            ball.game.gameState.fieldOk3 = true;
                            ball.isLive = true;
                        } else {
                            // Even-count mirror of the cases above: no flag or batterHidden keeps
                            // currentBatter, while blinkHidden switches to the other batsman
                            // before marking.
                            if (!ball.game.blinkHidden && !ball.game.batterHidden) {
                                ball.game.blinkHidden = false;
                                ball.game.batterHidden = false;
                                ball.throwing = false;
                                ball.game.matchState.isOut[ball.game.matchState.currentBatter] = true;
                                ball.game.matchState.oversBowled[ball.game.matchState.currentBatter] = 3;
                                ball.game.matchState.lastCommentary = "R";
                                ball.game.matchState.advanceBatterSlot();
                                ball.game.gameState.fieldOk = true;
                                if (!ball.game.gameState.noBall) {
                                    ball.game.matchState.dismissalKind = 0;
                                }
                                ball.game.matchState.lastDismissal = "R";
                            } else if (ball.game.blinkHidden) {
                                ball.game.blinkHidden = false;
                                ball.game.batterHidden = false;
                                ball.throwing = false;
                                if (ball.game.matchState.currentBatter == ball.game.matchState.nextBatterSlot) {
                                    ball.game.matchState.currentBatter = ball.game.matchState.lastBatterSlot;
                                    ball.game.matchState.isOut[ball.game.matchState.lastBatterSlot] = true;
                                    ball.game.matchState.oversBowled[ball.game.matchState.lastBatterSlot] = 3;
                                    ball.game.matchState.lastCommentary = "R";
                                    ball.game.matchState.advanceBatterSlot();
                                    ball.game.gameState.fieldOk = true;
                                    if (!ball.game.gameState.noBall) {
                                        ball.game.matchState.dismissalKind = 0;
                                    }
                                    ball.game.matchState.lastDismissal = "R";
                                } else {
                                    ball.game.matchState.currentBatter = ball.game.matchState.nextBatterSlot;
                                    ball.game.matchState.isOut[ball.game.matchState.nextBatterSlot] = true;
                                    ball.game.matchState.oversBowled[ball.game.matchState.nextBatterSlot] = 3;
                                    ball.game.matchState.lastCommentary = "R";
                                    ball.game.matchState.advanceBatterSlot();
                                    ball.game.gameState.fieldOk = true;
                                    if (!ball.game.gameState.noBall) {
                                        ball.game.matchState.dismissalKind = 0;
                                    }
                                    ball.game.matchState.lastDismissal = "R";
                                }
                            } else if (ball.game.batterHidden) {
                                ball.game.blinkHidden = false;
                                ball.game.batterHidden = false;
                                ball.throwing = false;
                                ball.game.matchState.isOut[ball.game.matchState.currentBatter] = true;
                                ball.game.matchState.oversBowled[ball.game.matchState.currentBatter] = 3;
                                ball.game.matchState.lastCommentary = "R";
                                ball.game.matchState.advanceBatterSlot();
                                ball.game.gameState.fieldOk = true;
                                if (!ball.game.gameState.noBall) {
                                    ball.game.matchState.dismissalKind = 0;
                                }
                                ball.game.matchState.lastDismissal = "R";
                            }
                            // Even-count throws end the same way as odd ones: phase 15,
                            // fieldOk3 and isLive.
                            ball.game.gameState.phase = 15;
                            ball.game.gameState.fieldOk3 = true;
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

    /*
     * Runs a MIDP canvas game loop and its key-release handling over state shared with `game`,
     * `matchState`, `gameState`, `ball` and `fielder`. Each pass of `run` does several things in
     * order: it chooses menu music from the screen name in `game.screenName` and the numbered
     * sub-screen in `currentScreen`, scrolls a message, and steps the ball along recorded path points.
     * It then copies fielded ball positions, calls `updateGame2`, paces the frame with sleeps and
     * repaints. `keyReleased` first switches the loop into its full work, then clears held run-up,
     * shot and swing flags depending on innings and state. `resetTransientFlags` clears one-shot match
     * flags and moves to the "stats" screen when an innings ends, and `handleCommand` switches to the
     * splash screen in one of two modes.
     */
	/**
	 * Each pass updates state and then calls `repaint`, so painting runs at the pace set by the
	 * sleeps below. Any exception that escapes the body ends the loop silently.
	 */
	public final void run() {
        try  {
            while(this.running) {
                if(this.loading) {
                    this.frameStartTime = System.currentTimeMillis();

                      if(this.game.screenName.equals("about")) {
                          long now = System.currentTimeMillis();
                          // For example, if the timer was armed and 1001 ms have passed,
                          // `resetCheatEntry` runs; if `lastCodeKeyTime` is 0 nothing happens,
                          // whatever the elapsed time.
                          if(now - this.lastCodeKeyTime > 1000L && this.lastCodeKeyTime != 0L) {
                              this.resetCheatEntry();
                          }
                      }
                     if(this.game.screenName.equals("stats") && !this.needsRefresh) {
                        this.soundPlayer.stopAll();
                     }

                    // Music is stopped for exit confirm or autoplay, and on sub-screens 8–13, 29
                    // and 33 while neither `tossDone` nor `isMatchEnded` is set. The chain below then
                    // decides play or stop, so both a stop and a play can be issued in one pass.
                    if(this.game.screenName.equals("menu")) {
                        if(this.inMatchIntro || this.autoPlayFlag) {
                            this.soundPlayer.stopAll();
                        } else if((this.currentScreen >= 8 && this.currentScreen <= 11 || this.currentScreen == 29
                                || this.currentScreen == 12 || this.currentScreen == 13 || this.currentScreen == 33)
                                && !this.matchState.tossDone && !this.matchState.isMatchEnded) {
                            this.soundPlayer.stopAll();
                        }

                        if(!this.matchState.isMatchEnded && !this.matchState.tossDone && (this.game.savedSelection == 12 || this.game.savedSelection == 13)
                                && (this.currentScreen == 32 || this.currentScreen == 33)) {
                            this.soundPlayer.stopAll();
                        } else if(!this.matchState.tossDone && !this.matchState.isMatchEnded || this.inMatchIntro2) {
                            if(this.currentScreen != 8 && this.currentScreen != 9 && this.currentScreen != 10 &&
                                    this.currentScreen != 11 && this.currentScreen != 29 && this.currentScreen != 12 &&
                                    this.currentScreen != 13 && this.currentScreen != 33 && !this.inMatchIntro2
                                    && !this.inMatchIntro && !this.autoPlayFlag) {
                                this.soundPlayer.playTrack((byte)0);
                            }
                        } else if(this.currentScreen != 33) {
                            System.out.println("here in load sound " + this.currentScreen);
                            if(!this.inMatchIntro && !this.autoPlayFlag) {
                                this.soundPlayer.playTrack((byte)0);
                            }
                        } else {
                            this.soundPlayer.stopAll();
                        }
                    }

                    if(this.game.screenName.equals("canvas") || this.game.screenName.equals("about") ||
                            this.game.screenName.equals("instruction")) {
                        // Only player 0 is stopped here, not all players.
                        this.soundPlayer.players[0].stop();
                    }

                    if(this.game.screenName.equals("splash")) {
                        this.soundPlayer.playTrack((byte)0);
                    }

                    if(this.scrolling) {
                        // Example: with `messageWidth` 100 and `messageX` 0, after 21 passes
                        // `messageX` is -105; -105 + 100 < 0, so it jumps back to `screenWidth`
                        // (240 by default).
                        this.messageX -= 5;
                        if(this.messageX + this.messageWidth < 0) {
                            this.messageX = this.screenWidth;
                        }
                    }

                    // While suspended, a pass only sleeps 10 ms, so no game stepping or frame
                    // pacing happens.
                    if(this.gameState.showingMessage) {
                        Thread.sleep(10L);
                    } else if(this.paused) {
                        if(this.game.screenName == "canvas") {
                            this.releaseMenuImages();
                            this.loadGameImages();
                        }

                        if(!this.inMatchIntro2) {
                            this.paused = false;
                        }
                    } else if(this.game.screenName == "canvas" && !this.inMatchIntro2) {
                        this.blinkTick2 = 0;
                        // After the increment the counter runs 1..9: values 1–3 give step 0 and
                        // 4–9 give step 2, and at 9 it resets to 0. States 9, 15 and 6 then
                        // override it with `batterFrameB`.
                        if(this.ball.pitchKind == 0) {
                            ++this.ballSpeedX;
                            if(this.replayMode) {
                                if(this.ballSpeedX == 6) {
                                    this.replayMode = false;
                                }
                            } else if(this.ballSpeedX >= 0 && this.ballSpeedX <= 3) {
                                this.animationStep = 0;
                            } else {
                                this.animationStep = 2;
                            }

                            if(this.ballSpeedX >= 9) {
                                this.ballSpeedX = 0;
                            }

                            if(this.gameState.phase == 9 || this.gameState.phase == 15 || this.gameState.phase == 6) {
                                this.ballSpeedX = this.batterFrameB;
                            }
                        }

                        // Advance the ball along its recorded path
                        if(this.gameState.phase == 10 || this.gameState.phase == 7) {
                            try {
                                boolean hit;
                                // `advance` receives `MaxTime * elapsedTicks / (2 * frameStep)`; for
                                // example, MaxTime 10, 6 elapsed ticks and `frameStep` 3 give 10. On
                                // true, the next point is taken unless the state is 12 or the path
                                // is used up. An exception here, such as a zero `frameStep`, is
                                // swallowed and the ball simply stays put.
                                if((hit = this.game.ballFlight.advance(this.game.ballFlight.MaxTime * (this.gameState.ticks -
                                this.gameState.lastTick) / (2 * this.gameState.frameStep))) && this.gameState.phase != 12
                                        && this.gamePhase < this.gameState.ballPathX.size()) {
                                    short x = ((Integer)this.gameState.ballPathX.elementAt(this.gamePhase)).shortValue();
                                    short y = ((Integer)this.gameState.ballPathY.elementAt(this.gamePhase)).shortValue();
                                    this.gamePhase += 2;
                                    // The old position is saved before it is overwritten, so
                                    // `startVec` and `endVec` form the latest segment.
                                    // Resetting `lastTick` restarts the timing for the next step.
                                    this.gameState.startVec.moveTo(this.gameState.endVec.x, this.gameState.endVec.y);
                                    this.gameState.endVec.moveTo(x, y);
                                    this.gameState.lastTick = this.gameState.ticks;
                                    this.resetBall();
                                }
                            } catch (Exception e) {
                            }
                        }

                        // In states 11, 13 and 15 the fielder's current shot slot follows the ball
                        // every pass, and the same values go to `shadowX`/`shadowY`; `selectedIndex`
                        // -1 means no slot is written.
                        if(this.gameState.phase == 11 || this.gameState.phase == 13 || this.gameState.phase == 15) {
                            if(this.fielder.selectedIndex != -1) {
                                this.fielder.xPositions[this.fielder.selectedIndex] = this.gameState.ballX;
                                this.fielder.yPositions[this.fielder.selectedIndex] = this.gameState.ballY;
                                this.gameState.shadowX = this.fielder.xPositions[this.fielder.selectedIndex];
                                this.gameState.shadowY = this.fielder.yPositions[this.fielder.selectedIndex];
                            }
                        }

                        // `updateGame2` is skipped in state 9, with a menu open, or in camera mode
                        // 1, but the frame is still paced and repainted.
                        if(this.gameState.phase != 9 && !this.paused2 && this.cameraMode != 1) {
                            this.updateGame2();
                        }

                        this.lastFrameTime = System.currentTimeMillis();

                        try {
                            // Slow motion adds 80 ms before the normal 100 ms hold, making a frame
                            // at least 180 ms.
                            if(this.gameState.slowMotion) {
                                Thread.sleep(80L);
                            }

                            // During an interlude with `creditsIndex` 0, the 100 ms minimum is
                            // replaced by a plain 10 ms sleep.
                            if(this.interlude && this.creditsIndex == 0) {
                                Thread.sleep(10L);
                            } else {
                                // Hold each frame for at least 100 ms
                                while(System.currentTimeMillis() - this.lastFrameTime < 100L) {
                                    Thread.sleep(0L);
                                }
                            }

                            if(this.popupOpen) {
                                Thread.sleep(60L);
                            }
                        } catch (Exception e) {
                        }
                    }

                    if(this.paused || this.inMatchIntro2) {
                        ++this.blinkCounter;
                        if(this.blinkCounter > 3) {
                            this.blinkCounter = 0;
                        }
                    }

                    if(this.game.screenName == "menu" || this.game.screenName == "about" ||
                            this.game.screenName == "instruction" || this.game.screenName == "scores" ||
                            this.game.screenName == "stats" || this.game.screenName == "splash") {
                        ++this.blinkCounter;
                        if(this.blinkCounter >= 10) {
                            this.blinkCounter = 0;
                        }

                        ++this.blinkTick2;

                        try {
                            // Sub-screen 6 advances `commentaryIndex` every 70 ms. At 33 it either
                            // sets `bowlingTurnDone` (when `bowlerChanged`, leaving the index
                            // climbing) or rewinds to 1. Sub-screen 3 cycles `batterNameIndex`
                            // through 0..6 every 80 ms.
                            if(this.currentScreen == 6) {
                                ++this.commentaryIndex;
                                if(this.commentaryIndex >= 33 && this.bowlerChanged) {
                                    this.bowlingTurnDone = true;
                                } else if(this.commentaryIndex >= 33) {
                                    this.commentaryIndex = 1;
                                }

                                Thread.sleep(70L);
                            } else if(this.currentScreen == 3) {
                                ++this.batterNameIndex;
                                if(this.batterNameIndex >= 7) {
                                    this.batterNameIndex = 0;
                                }

                                Thread.sleep(80L);
                            } else if(this.game.screenName == "splash") {
                                Thread.sleep(50L);
                            } else if(this.matchState.isNoBall) {
                                Thread.sleep(5L);
                            } else if(!this.gameState.showingMessage) {
                                Thread.sleep(180L);
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // Before loading, only the logo screen sleeps; any other screen repaints with
                    // no delay between passes.
                    try {
                        if(this.game.screenName.equals("logo")) {
                            Thread.sleep(115L);
                        }
                    } catch (Exception e) {
                    }
                }

                this.repaint();
            }
        } catch (Exception e) {
        }
	}

	public final void keyReleased(int keyCode) {
		// Skip key release on logo screen
		if(this.game.screenName == "logo") {
			return;
		}

		// The first release starts the main loop work
		if(!this.matchState.isMatchEnded && !this.loading) {
			this.loading = true;
		} else if(this.inputEnabled) {
			// Handle game keys on release for timing
			if(keyCode < 0) {
				// Only negative key codes are mapped through `getGameAction`, so they never reach
				// the number-key switch below. In innings 2, UP, DOWN, LEFT and RIGHT (1, 6, 2, 5)
				// end a held run-up in state 1. In state 2, LEFT and RIGHT also release the shot,
				// setting `sideDirection` to 1 and clearing `fireHeld`.
				switch(this.getGameAction(keyCode)) {
					case 1:
						if(this.matchState.innings == 2) {
							if(this.gameState.phase == 1) {
								if(this.gameState.directionChosen) {
									this.gameState.directionChosen = false;
									this.gameState.direction = 0;
								}
							}
						}
						break;
					case 6:
						if(this.matchState.innings == 2) {
							if(this.gameState.phase == 1) {
								if(this.gameState.directionChosen) {
									this.gameState.directionChosen = false;
									this.gameState.direction = 0;
								}
							}
						}
						break;
					case 5:
						if(this.matchState.innings == 2) {
							if(this.gameState.phase == 1) {
								if(this.gameState.directionChosen) {
									this.gameState.directionChosen = false;
									this.gameState.direction = 0;
								}
							} else if(this.gameState.phase == 2) {
								this.gameState.sideStepping = false;
								this.gameState.sideDirection = 1;
								this.fireHeld = false;
							}
						} else {
							// Outside innings 2, RIGHT clears `ball.wasSwung` and LEFT clears
							// `ball.swinging`, but only while the ball is not pitching and the
							// state is 1–3; UP and DOWN do nothing here.
							if(!this.ball.pitching && (this.gameState.phase == 1 || this.gameState.phase == 3
									|| this.gameState.phase == 2)) {
								this.ball.wasSwung = false;
							}
						}
						break;
					case 2:
						if(this.matchState.innings == 2) {
							if(this.gameState.phase == 1) {
								if(this.gameState.directionChosen) {
									this.gameState.directionChosen = false;
									this.gameState.direction = 0;
								}
							} else if(this.gameState.phase == 2) {
								this.gameState.sideStepping = false;
								this.gameState.sideDirection = 1;
								this.fireHeld = false;
							}
						} else {
							if(!this.ball.pitching && (this.gameState.phase == 1 || this.gameState.phase == 3
									|| this.gameState.phase == 2)) {
								this.ball.swinging = false;
							}
						}
						break;
					default:
						break;
				}
			}

			// Number keys 2, 4, 6 and 8
			switch(keyCode) {
				// Keys '2' and '4' act like LEFT (clearing `swinging`) and '6' and '8' like RIGHT
				// (clearing `wasSwung`). Unlike UP and DOWN, all four also release the shot in
				// state 2 of innings 2.
				case 50:
					if(this.matchState.innings == 2) {
						if(this.gameState.phase == 1) {
							if(this.gameState.directionChosen) {
								this.gameState.directionChosen = false;
								this.gameState.direction = 0;
							}
						} else if(this.gameState.phase == 2) {
							this.gameState.sideStepping = false;
							this.gameState.sideDirection = 1;
							this.fireHeld = false;
						}
					} else {
						if(!this.ball.pitching && (this.gameState.phase == 1 || this.gameState.phase == 3
								|| this.gameState.phase == 2)) {
							this.ball.swinging = false;
						}
					}
					break;
				case 52:
					if(this.matchState.innings == 2) {
						if(this.gameState.phase == 1) {
							if(this.gameState.directionChosen) {
								this.gameState.directionChosen = false;
								this.gameState.direction = 0;
							}
						} else if(this.gameState.phase == 2) {
							this.gameState.sideStepping = false;
							this.gameState.sideDirection = 1;
							this.fireHeld = false;
						}
					} else {
						if(!this.ball.pitching && (this.gameState.phase == 1 || this.gameState.phase == 3
								|| this.gameState.phase == 2)) {
							this.ball.swinging = false;
						}
					}
					break;
				case 54:
					if(this.matchState.innings == 2) {
						if(this.gameState.phase == 1) {
							if(this.gameState.directionChosen) {
								this.gameState.directionChosen = false;
								this.gameState.direction = 0;
							}
						} else if(this.gameState.phase == 2) {
							this.gameState.sideStepping = false;
							this.gameState.sideDirection = 1;
							this.fireHeld = false;
						}
					} else {
						if(!this.ball.pitching && (this.gameState.phase == 1 || this.gameState.phase == 3
								|| this.gameState.phase == 2)) {
							this.ball.wasSwung = false;
						}
					}
					break;
				case 56:
					if(this.matchState.innings == 2) {
						if(this.gameState.phase == 1) {
							if(this.gameState.directionChosen) {
								this.gameState.directionChosen = false;
								this.gameState.direction = 0;
							}
						} else if(this.gameState.phase == 2) {
							this.gameState.sideStepping = false;
							this.gameState.sideDirection = 1;
							this.fireHeld = false;
						}
					} else {
						if(!this.ball.pitching && (this.gameState.phase == 1 || this.gameState.phase == 3
								|| this.gameState.phase == 2)) {
							this.ball.wasSwung = false;
						}
					}
					break;
			}
		}
	}

	/**
	 * Each flag is cleared only if set, so calling this with nothing pending changes only
	 * `scrolling`.
	 */
	private void resetTransientFlags() {
		// Reset various transient state flags
		this.scrolling = false;
		if(this.blinkOn) {
			this.blinkOn = false;
		}

		// `dismissalKind` is zeroed only together with `isDeclared`.
		if(this.matchState.isDeclared) {
			this.matchState.dismissalKind = 0;
			this.matchState.isDeclared = false;
		}

		if(this.matchState.hatTrickChance) {
			this.matchState.hatTrickChance = false;
		}

		if(this.matchState.fieldChanged) {
			this.matchState.fieldChanged = false;
		}

		if(this.gameState.slowMotion) {
			this.gameState.slowMotion = false;
		}

		// Clearing this also resets `ballServed` and `gameState.showScore`.
		if(this.matchState.milestoneReached) {
			this.matchState.milestoneReached = false;
			this.ballServed = false;
			this.gameState.showScore = false;
		}

		// At an innings end, input is disabled, `wicketFell` is forced true, `needNewBowler` and
		// `isFinished` are cleared, and the screen becomes "stats". There the loop stops all music
		// while `needsRefresh` is false, and `repaint` is requested at once rather than waiting
		// for the loop.
		if(this.matchState.isFirstInnings || this.matchState.isEnded) {
			this.inputEnabled = false;
			this.matchState.wicketFell = true;
			this.matchState.needNewBowler = false;
			this.matchState.isFinished = false;
			this.game.screenName = "stats";
			this.repaint();
		}
	}

	private void handleCommand(int command) {
		// Only -21 and -22 are handled. Both switch to the splash screen and reload its images,
		// while the loop keeps calling `playTrack` on splash every pass.
		switch(command) {
			case -21:
				// -21 sets the offset to 2, clears `running2`, starts menu sound directly and
				// returns; -22 sets `running2`, zeroes the offset and makes no sound call.
				this.soundLevel = 2;
				this.running2 = false;
				this.soundPlayer.playTrack((byte)0);
				this.game.screenName = "splash";
				this.loadScreenImages();
				return;
			case -22:
				this.game.screenName = "splash";
				this.running2 = true;
				this.soundLevel = 0;
				this.loadScreenImages();
				break;
			default:
				break;
		}
	}

    /*
     * Turns key presses into state changes for a cricket match drawn on a MIDP Canvas. keyPressed is
     * the single entry point, and it returns nothing: it changes the shared objects gameState, ball,
     * fielder and matchState along with the canvas's own flags. Every press first passes a fixed chain
     * of filters: stats-screen dialog guards, a popup that can be dismissed, the exit override,
     * mapping the fire action to key 5, blocking flags, and the pause, interlude and menu overlays.
     * What survives is dispatched by the screen name held in game. Menu, stats, sound-prompt and
     * about/instruction keys go to other handlers, while in-play keys are decoded here by role and
     * phase.
     */
	/**
	 * Order matters: each guard below returns early, so a key only reaches the per-screen dispatch
	 * if no earlier overlay, popup or blocking flag has consumed it.
	 */
	public final void keyPressed(int keycode) {
		// On the stats screen, -21 and -22 are ignored while any result dialog is showing. They
		// are also ignored during the intro, transition or highlight animations unless an exit has
		// been requested.
		if (this.game.screenName.equals("stats")) {
			if (keycode == -21 || keycode == -22)
				if (this.matchState.confirmShown || this.matchState.savingShown || this.matchState.hasToss
						|| this.matchState.summaryShown || this.matchState.awardShown) {
					return;
				}
			if (keycode == -21 || keycode == -22) {
				if (this.matchState.introPlaying && !this.exitRequested) {
					return;
				}
				if (this.matchState.transitionPlaying && !this.exitRequested) {
					return;
				}
				if (this.matchState.highlightPlaying && !this.exitRequested) {
					return;
				}

			}
		}
		// While a popup is up, every key is consumed, but only -21 or 5 closes it. Fire is not yet
		// mapped to 5 at this point, so a fire key with another code does not close it.
		if (this.gameState.showingMessage) {
			if (keycode == -21 || keycode == Canvas.KEY_NUM5) {
				this.gameState.showingMessage = false;
			}
			return;
		}
		// Once an exit is requested, the real key is discarded so that every later check sees only
		// -50.
		if (this.paused)
			keycode = -50;
		if (keycode == -10)
			return;
		// the fire action is handled like the 5 key
		if (getGameAction(keycode) == FIRE)
			keycode = Canvas.KEY_NUM5;
		// Key 5, which by now also stands for fire, is dropped while any of these action-blocking
		// flags is set. Other keys still go through.
		if (keycode == Canvas.KEY_NUM5 && (this.batterActiveFlags || this.bowlerWickets2 || this.inMatchIntro || this.autoPlayFlag
				|| this.alertShown))
			return;
		if (this.popupOpen && this.game.screenName == "canvas") {
			return;
		}
		// On screen 27 with a result ready, -21 or 5 moves to matchState.pendingPage instead of
		// doing anything else.
		if (((keycode == -21 || keycode == Canvas.KEY_NUM5 || getGameAction(keycode) == FIRE)
				&& this.currentScreen == 27) && this.matchState.resultReady) {
			this.matchState.goToPage(this.matchState.pendingPage);
			return;
		}
		// The pause, interlude and menu overlays catch keys on every screen except the menu
		// itself, and not while popupOpen is set.
		if ((this.isPaused || this.interlude || this.paused2) && !this.popupOpen && !this.game.screenName.equals("menu")) {
			if (keycode == Canvas.KEY_NUM5 || keycode == -20) {
				// Each 5 press advances the interlude one step. Step 0 resets the delivery, ball
				// and fielder and enters phase 1. Step 1 enters phase 2. Step 2 only moves the
				// counter on. Step 3 settles the result and ends the interlude. Steps 0 to 2
				// return before the repaint below.
				if (this.interlude) {
					if (this.creditsIndex == 0) {
						this.gameState.directionChosen = false;
						loading = true;
						this.fielder.reset();
						this.gameState.reset();
						this.ball.reset(86);
						this.gameState.animFrame = 0;
						this.gameState.phase = 1;
						this.creditsIndex = 1;
						return;
					}
					if (this.creditsIndex == 1) {
						this.gameState.directionChosen = false;
						this.creditsIndex = 2;
						this.gameState.phase = 2;
						return;
					}
					if (this.creditsIndex == 2) {
						this.creditsIndex = 3;
						return;
					}
					if (this.creditsIndex == 3) {
						System.out.println(" " + this.gameState.pace);
						// More than 8 progress counts mark the limit as reached and record result
						// code 3 before bowl runs. For example, a count of 9 sets both,
						// while 8 sets neither.
						if (this.gameState.pace > 8) {
							this.gameState.noBall = true;
							this.gameState.result = 3;
						}
						this.gameState.phase = 3;

						this.gameState.bowl();
						this.interlude = false;
						this.creditsIndex = 0;
					}
				} else {
					// Leaving the pause sets paused, so later keys become -50, and drops
					// the cached images. While animating, it only sets menuOpen and returns without
					// repainting.
					if (this.isPaused) {
						this.isPaused = false;

						this.paused = true;
						this.backgroundImage = null;
						this.ballImage2 = null;
						this.batImage = null;
						if (this.animating) {
							this.menuOpen = true;
							return;
						}
					} else {
						this.paused2 = false;
					}
				}
				repaint();
				releaseMenuImages();
			}
			// An open pause or menu swallows every other key. An ongoing interlude does not, so
			// its keys continue to the per-screen handling.
			if (this.isPaused) {
				return;
			}
			if (this.paused2) {
				return;
			}
		}
		// On the last interlude step, left and right, in both keypad and game-action form, are
		// ignored.
		if ((this.interlude) && (this.creditsIndex == 3) && ((keycode == Canvas.KEY_NUM4) || (keycode == Canvas.KEY_NUM6)
				|| (getGameAction(keycode) == Canvas.LEFT) || (getGameAction(keycode) == Canvas.RIGHT))) {
			return;
		}
		if (this.game.screenName == "logo") {
			return;
		}
		if (this.game.screenName == "asksound") {

			handleCommand(keycode);
			return;
		}
		// On the splash screen, 5 or fire opens the menu with selection (0, 1) and loads that
		// screen's images. Any other key is ignored.
		if (this.game.screenName == "splash") {
			switch (getGameAction(keycode)) {
			case FIRE:
				setSelection((byte) 0, (byte) 1);
				this.game.screenName = "menu";
				this.currentScreen = 1;
				loadScreenImages();
				repaint();
				break;
			default:
				break;
			}
			switch (keycode) {
			case Canvas.KEY_NUM5:
				this.game.screenName = "menu";
				this.currentScreen = 1;
				setSelection((byte) 0, (byte) 1);
				loadScreenImages();
				break;
			default:
				break;
			}
			return;
		} else if ((this.game.screenName != "about") && (this.game.screenName != "instruction")) {
			// On the scores screen, -22 returns to the menu. If the scores view was visible, it
			// restores selection 31 on the current screen; otherwise it resets to (0, 1). -6 is
			// ignored.
			if (this.game.screenName == "scores") {
				switch (keycode) {
				case -22:
					if (this.game.scoreScreen.scoresVisible) {
						this.game.scoreScreen.scoresVisible = false;
						this.game.screenName = "menu";
						setSelection(this.currentScreen, (byte) 31);
						repaint();
						return;
					}
					this.game.screenName = "menu";
					setSelection((byte) 0, (byte) 1);
					repaint();
					break;
				case -6:
					return;
				default:
					break;
				}
				return;
			} else if (this.game.screenName == "menu") {
				processKey(keycode);
				return;
			} else if (this.game.screenName == "canvas") {
				// The in-play screen ignores everything while popupOpen is set. During the interlude
				// (except step 1), an exit or a pause, it also ignores -21 and -22.
				if (this.popupOpen) {
					return;
				}
				if ((this.interlude && this.creditsIndex != 1 || this.paused || this.isPaused)
						&& ((keycode == -21) || (keycode == -22))) {
					return;
				}
				if (this.cameraMode == 1) {
					if ((keycode != Canvas.KEY_NUM5) && (getGameAction(keycode) != FIRE)) {
						return;
					}
					this.cameraMode += 1;
					return;
				}
				// For the bowling side in phases 7, 10, 11 and 12, up and down are ignored and
				// fire is rewritten to 2 or 8. With the defaults 16 and 38 and no swap,
				// batOffset is larger, so fire becomes key 2. Equal weights leave it as key 5.
				if ((this.matchState.innings == 1)
						&& ((this.gameState.phase == 10) || (this.gameState.phase == 12) || (this.gameState.phase == 11) || (this.gameState.phase == 7))) {
					if (((keycode == Canvas.KEY_NUM2) || (keycode == Canvas.KEY_NUM8) || (getGameAction(keycode) == Canvas.UP)
							|| (getGameAction(keycode) == Canvas.DOWN))) {
						return;
					}

					// fire picks the side with the larger weight
					if ((getGameAction(keycode) == FIRE) || (keycode == Canvas.KEY_NUM5)) {
						if (this.subMenuIndex > this.batOffset) {
							keycode = (this.finished) ? Canvas.KEY_NUM2 : Canvas.KEY_NUM8;

						} else if (this.batOffset > this.subMenuIndex) {

							keycode = (this.finished) ? Canvas.KEY_NUM8 : Canvas.KEY_NUM2;

						}
					}

				}
				// With input disabled, every in-play key is dropped. Negative codes are first
				// decoded as game actions, and the numeric switch below still sees the original
				// code.
				if (this.inputEnabled) {

					if (keycode < 0) {
						switch (getGameAction(keycode)) {
						// Up, left, right and down mirror keys 2, 4, 6 and 8. For the bowling side
						// in phases 4 and 5, the pitch type set equals the keypad digit in that
						// direction.
						case Canvas.UP:
							repaint();
							if (this.matchState.innings == 1) {
								if ((!this.ball.pitching) && ((this.gameState.phase == 4) || (this.gameState.phase == 5))) {
									this.ball.setPitchType(2);
								}
								if ((this.gameState.phase == 10) || (this.gameState.phase == 12) || (this.gameState.phase == 11)) {
									// With an odd counter, up hides via blinkHidden; with an even
									// counter, it hides the batter. Down uses the opposite parity,
									// so the two keys always pick opposite options.
									if (this.blinkCounter2 % 2 != 0) {
										this.blinkHidden = true;
										this.batterHidden = false;
										repaint();
									} else {
										this.blinkHidden = false;
										this.batterHidden = true;
									}
									repaint();
								}
								if ((this.paused2) && (this.helpIndex > 0)) {
									this.helpIndex -= 1;
								}
							} else if ((this.matchState.innings == 2) && (this.gameState.phase == 1)) {
								this.gameState.directionChosen = true;
								this.gameState.direction = 2;
							}
							repaint();
							break;
						case Canvas.LEFT:
							// Each left or right press moves scrollOffset by 16, starting from
							// -528.
							this.scrollOffset -= 16;
							// For role 2, phase 1 records a direction: 1 is left, 2 is up, 3 is
							// right and 4 is down. Phase 2 side-steps instead, with swing
							// limited to -2..2. For example, three left presses from 0 give -1,
							// -2, -2.
							if (this.matchState.innings == 2) {
								if (this.gameState.phase == 1) {
									this.gameState.directionChosen = true;
									this.gameState.direction = 1;
								} else if (this.gameState.phase == 2) {
									this.gameState.sideStepping = true;
									this.gameState.sideDirection = 1;
									this.fireHeld = true;
									if (this.gameState.swing > -2) {
										this.gameState.swing--;
									}
								}
							} else if (!this.ball.pitching) {
								if ((this.gameState.phase == 4) || (this.gameState.phase == 5)) {
									this.ball.setPitchType(4);
								}
								// Outside the pitch phases, in phases 1 to 3, left and key 4 set
								// ball.swinging, and right and key 6 set ball.wasSwung.
								if ((this.gameState.phase == 1) || (this.gameState.phase == 3) || (this.gameState.phase == 2)) {
									this.ball.swinging = true;
								}
							}
							repaint();
							break;
						case Canvas.RIGHT:
							this.scrollOffset += 16;
							if (this.matchState.innings == 2) {
								if (this.gameState.phase == 1) {
									this.gameState.directionChosen = true;
									this.gameState.direction = 3;
								} else if (this.gameState.phase == 2) {
									this.gameState.sideStepping = true;
									this.gameState.sideDirection = 2;
									this.fireHeld = true;
									if (this.gameState.swing < 2) {
										this.gameState.swing++;
									}
								}
							} else if (!this.ball.pitching) {
								if ((this.gameState.phase == 4) || (this.gameState.phase == 5)) {
									this.ball.setPitchType(6);
								}
								if ((this.gameState.phase == 1) || (this.gameState.phase == 3) || (this.gameState.phase == 2)) {
									this.ball.wasSwung = true;
								}
							}
							repaint();
							break;
						case Canvas.DOWN:
							if (this.matchState.innings == 1) {
								if ((!this.ball.pitching)
										&& ((this.gameState.phase == 4) || (this.gameState.phase == 5) || (this.gameState.phase == 11))) {
									this.ball.setPitchType(8);
								}
								if ((this.gameState.phase == 10) || (this.gameState.phase == 12) || (this.gameState.phase == 11)) {
									if (this.blinkCounter2 % 2 == 0) {
										this.blinkHidden = true;
										this.batterHidden = false;
										repaint();
									} else {
										this.blinkHidden = false;
										this.batterHidden = true;
									}
									repaint();
								}
								if ((this.paused2) && (this.helpIndex < this.menuItems2.length - 4)) {
									this.helpIndex += 1;
								}
							} else if ((this.matchState.innings == 2) && (this.gameState.phase == 1)) {
								this.gameState.directionChosen = true;
								this.gameState.direction = 4;
							}
							repaint();
							break;
						case FIRE:
							actionPending = false;
							hasFocus = false;
							gameState.idleCount = 0;
							System.out.println("vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
							if (this.gameState.phase == 9 || this.gameState.phase == 15 || this.gameState.phase == 6) {
								clearRequested = false;
								if (matchState.wicketCount == 10) {
									matchState.tossDone = true;
								}
							}
							dragging = false;
							resetTransientFlags();

							if (matchState.innings == 2) {

								// Before the toss is done in a delivery phase, fire either skips
								// phase 1's animation to frame 28 or ends phase 2 through
								// bowl. Between deliveries, meaning phases 0, 6 or 9
								// outside stage 10, it resets the ball and fielder and starts a
								// new delivery.
								if (!matchState.tossDone) {
									if (gameState.phase != 0 && gameState.phase != 6 && gameState.phase != 9
											|| matchState.wicketCount == 10) {
										if (this.gameState.phase == 1) {
											if (this.gameState.animFrame < 28) {
												this.gameState.animFrame = 28;
											}
											break;
										}
										if (this.gameState.phase == 2) {
											this.gameState.phase = 0;
											this.gameState.bowl();
										}
										break;
									}
									this.loading = true;
									this.fielder.reset();
									if (this.gameState.bowlerType != 0 && this.gameState.bowlerType != 2) {
										if (this.matchState.shotFactor == 2) {
											if (this.matchState.runMultiplier != 1) {
												this.gameState.reset();
											} else {
												this.gameState.reset();
											}
										} else {
											this.gameState.reset();
										}
									} else if (this.matchState.shotFactor == 2) {
										if (this.matchState.runMultiplier != 1) {
											this.gameState.reset();
										} else {
											this.gameState.reset();
										}
									} else if (this.matchState.runMultiplier != 1) {
										this.gameState.reset();
									} else {
										this.gameState.reset();
									}
									this.ball.reset(86);
									this.gameState.planDelivery();

								}
								break;

							}
							// For the bowling side between deliveries, a new delivery starts in
							// phase 1. During phases 4 and 5, fire selects pitch type 5, the
							// centre of the keypad.
							if (!matchState.tossDone) {

								if ((gameState.phase == 0 || gameState.phase == 6 || gameState.phase == 9) && matchState.wicketCount != 10) {
									loading = true;
									gameState.awaitingInput = false;
									this.fielder.reset();
									if (this.gameState.bowlerType != 0 && this.gameState.bowlerType != 2) {
										if (this.matchState.shotFactor == 2) {
											if (this.matchState.runMultiplier != 1) {
												this.gameState.reset();
											} else {
												this.gameState.reset();
											}
										} else {
											this.gameState.reset();
										}
									} else if (this.matchState.shotFactor == 2) {
										if (this.matchState.runMultiplier != 1) {
											this.gameState.reset();
										} else {
											this.gameState.reset();
										}
									} else if (this.matchState.runMultiplier != 1) {
										this.gameState.reset();
									} else {
										this.gameState.reset();
									}
									this.ball.reset(86);
									this.gameState.phase = 1;
									this.gameState.planDelivery();
								}
								if (this.gameState.phase != 4 && this.gameState.phase != 5) {
									break;
								}
								this.ball.setPitchType(5);

							}
							break;
						default:
							break;
						}
					}
					switch (keycode) {
					case -22:
						// Going back to the menu with -22 is allowed only between deliveries:
						// phase 0, 6 or 9 (not 9 once drawnOnce is set), match not ended, pitch
						// kind not 12 or 13, the toss not done and ballsInOver below 6. The
						// selection returned to is 8 for role 1 and 10 otherwise.
						if (gameState.phase == 9 && drawnOnce || matchState.isMatchEnded
								|| (this.ball.pitchKind == 12) || (this.ball.pitchKind == 13)
								|| this.gameState.phase != 0 && this.gameState.phase != 6 && this.gameState.phase != 9
								|| matchState.tossDone || gameState.ballsInOver >= 6) {
							break;
						}
						this.loading = false;
						this.game.screenName = "menu";
						if (this.matchState.innings == 1)
							setSelection(this.currentScreen, (byte) 8);
						else
							setSelection(this.currentScreen, (byte) 10);
						repaint();
						return;

					case -21:
						releaseAnimations();
						// While play is still live, -21 opens the menu only before the toss is
						// done. It first keeps prevX, prevY and prevScore and calls saveState, so
						// the match can be resumed. Once the phase is 16 or the result code is 1
						// or 4, -21 resets the match instead.
						if (this.gameState.phase != 16 && this.gameState.result != 1 && this.gameState.result != 4) {
							if (!matchState.tossDone) {
								this.loading = false;
								this.gameInProgress = true;
								this.prevX = this.userTeamIndex;
								this.prevY = this.opponentTeamIndex;
								this.prevScore = this.matchState.difficulty;
								this.game.screenName = "menu";
								saveState();
								this.game.menuState();
								this.soundPlayer.playTrack((byte) 0);
								setSelection(this.currentScreen, (byte) 1);
								repaint();
								return;
							}
							break;
						}
						resetState();
						this.ball.pitchKind = 0;
						return;

					// Keys 1, 3, 7 and 9 only set a pitch type equal to the digit, and only for
					// the bowling side in phase 4 or 5 when no pitch is under way.
					case Canvas.KEY_NUM1:
						if ((this.matchState.innings == 1) && (!this.ball.pitching)
								&& ((this.gameState.phase == 4) || (this.gameState.phase == 5))) {
							this.ball.setPitchType(1);
						}
						return;
					case Canvas.KEY_NUM2:

						if (this.matchState.innings == 1) {
							if ((!this.ball.pitching) && ((this.gameState.phase == 4) || (this.gameState.phase == 5))) {
								this.ball.setPitchType(2);

							}
							if ((this.gameState.phase == 10) || (this.gameState.phase == 12) || (this.gameState.phase == 11)) {
								if (this.blinkCounter2 % 2 != 0) {

									this.blinkHidden = true;
									this.batterHidden = false;
									repaint();
								} else {
									this.blinkHidden = false;
									this.batterHidden = true;
								}
								repaint();

							}

							if ((this.paused2) && (this.helpIndex > 0)) {
								this.helpIndex -= 1;
							}

						} else if ((this.matchState.innings == 2) && (this.gameState.phase == 1)) {
							this.gameState.directionChosen = true;
							this.gameState.direction = 2;
						}
						repaint();
						return;
					case Canvas.KEY_NUM3:
						if ((this.matchState.innings == 1) && (!this.ball.pitching)
								&& ((this.gameState.phase == 4) || (this.gameState.phase == 5))) {
							this.ball.setPitchType(3);
						}
						return;
					case Canvas.KEY_NUM4:
						if (this.matchState.innings == 2) {
							if (this.gameState.phase == 1) {
								this.gameState.directionChosen = true;
								this.gameState.direction = 1;
							} else if (this.gameState.phase == 2) {
								this.gameState.sideStepping = true;
								this.gameState.sideDirection = 1;
								this.fireHeld = true;
								if (this.gameState.swing > -2) {
									this.gameState.swing--;
								}
							}

						}
						if ((this.matchState.innings == 1) && (!this.ball.pitching)) {
							if ((this.gameState.phase != 4) && (this.gameState.phase != 5)) {
								if ((this.gameState.phase != 1) && (this.gameState.phase != 3) && (this.gameState.phase != 2)) {
									return;
								}
								this.ball.swinging = true;
								return;
							}
							this.ball.setPitchType(4);
							break;
						}
						return;

					// Key 5 clears the hold, focus and pending-action state before acting. In a
					// live phase it clears drawnOnce, ends the wait in phases 6, 9 and 15 (marking
					// the toss done at stage 10) and calls updateGame. In phase 16 or 17, or
					// with result code 1, it resets the match.
					case Canvas.KEY_NUM5:
						releaseAnimations();
						this.hasFocus = false;
						this.gameState.idleCount = 0;
						this.cameraLocked = false;
						this.actionPending = false;
						if (this.skipReturn) {
							this.skipReturn = false;
						}
						if (this.gameState.phase != 16 && this.gameState.result != 1 && this.gameState.phase != 17) {
							this.drawnOnce = false;
							if (this.gameState.phase == 9 || this.gameState.phase == 15 || this.gameState.phase == 6) {
								this.clearRequested = false;
								if (this.matchState.wicketCount == 10) {
									this.matchState.tossDone = true;
								}
							}
							if (!this.skipReturn) {
								updateGame();
							}
							return;
						}
						resetState();
						this.ball.pitchKind = 0;
						return;
					case Canvas.KEY_NUM6:
						if (this.matchState.innings == 2) {
							if (this.gameState.phase == 1) {
								this.gameState.directionChosen = true;
								this.gameState.direction = 3;
							} else if (this.gameState.phase == 2) {
								this.gameState.sideStepping = true;
								this.gameState.sideDirection = 2;
								this.fireHeld = true;
								if (this.gameState.swing < 2) {
									this.gameState.swing++;
								}
							}

						}
						if ((this.matchState.innings == 1) && (!this.ball.pitching)) {
							if ((this.gameState.phase != 4) && (this.gameState.phase != 5)) {
								if ((this.gameState.phase != 1) && (this.gameState.phase != 3) && (this.gameState.phase != 2)) {
									return;
								}
								this.ball.wasSwung = true;
								return;
							}
							this.ball.setPitchType(6);
							break;
						}
						return;
					case Canvas.KEY_NUM7:
						if ((this.matchState.innings == 1) && (!this.ball.pitching)
								&& ((this.gameState.phase == 4) || (this.gameState.phase == 5))) {
							this.ball.setPitchType(7);
						}
						return;
					case Canvas.KEY_NUM8:

						// For the bowling side, key 8 also moves the help list down while the menu
						// is open, up to menuItems2.length - 4.
						if (this.matchState.innings == 1) {
							if ((!this.ball.pitching)
									&& ((this.gameState.phase == 4) || (this.gameState.phase == 5) || (this.gameState.phase == 11))) {
								this.ball.setPitchType(8);

							}
							if ((this.gameState.phase == 10) || (this.gameState.phase == 12) || (this.gameState.phase == 11)) {
								if (this.blinkCounter2 % 2 == 0) {
									this.blinkHidden = true;
									this.batterHidden = false;
									repaint();
								} else {
									this.blinkHidden = false;
									this.batterHidden = true;
								}

								repaint();

							}
							if ((this.paused2) && (this.helpIndex < this.menuItems2.length - 4)) {
								this.helpIndex += 1;
								break;
							}
							return;
						}
						if ((this.matchState.innings == 2) && (this.gameState.phase == 1)) {
							this.gameState.directionChosen = true;
							this.gameState.direction = 4;
						}
						return;
					case Canvas.KEY_NUM9:
						if ((this.matchState.innings == 1) && (!this.ball.pitching)
								&& ((this.gameState.phase == 4) || (this.gameState.phase == 5))) {
							this.ball.setPitchType(9);
						}
						return;
					default:
						break;
					}
				}
				return;
			}
			if (this.game.screenName == "stats") {
				handleKey(keycode);
			}
			return;
		} else {
			// The about and instruction screens send every key that gets this far to handleKey2.
			handleKey2(keycode);
		}
	}

    /*
     * Turns key presses into cricket tournament state changes on a canvas. handleKey runs the raw
     * soft-key code through one switch and the mapped game action through a second, so a single press
     * can reach both. Most of the work is under FIRE, which walks a chain of flags on matchState, sets
     * game.screenName to "menu" or "stats" and asks for a repaint. Team points live in
     * matchState.fielderPositions, index-aligned with the team indices in batsmanRuns. refreshScoreMap
     * copies that pairing into cache, which computeSuperTeams reads to pick the top two teams of each
     * group of three.
     */
    /**
     * The raw key code goes through the first switch, then getGameAction(i) through the second.
     * Only the early returns stop a -22 or -21 press from also reaching the game-action switch.
     */
    private void handleKey(final int i) {


        if (keyLocked) {
            if ((i == Canvas.KEY_NUM5) || (i == -5)) keyLocked = false;
            return;
        }

        switch (i) {

            case -22: {

                // soft key: back/cancel
                if (matchState.inningsOver) {
                    // The chained assignment zeroes currentValue, this screen's ballScratchA slot,
                    // currentCount and its ballScratchB slot in one statement.
                    ballScratchB[currentScreen] = currentCount = (ballScratchA[currentScreen] = currentValue = 0);
                    game.screenName = "menu";
                    matchState.inningsOver = false;
                    repaint();
                    return;
                } else if ((currentScreen == 9) || (currentScreen == 11)) {
                    return;
                } else if (matchState.isFollowed) {
                    gameInProgress = false;
                    ballScratchB[currentScreen] = currentCount = (ballScratchA[currentScreen] = currentValue = 0);
                    game.screenName = "menu";
                    repaint();
                } else if (matchState.tossDone && currentScreen != 12) {
                    matchState.isMatchEnded = false;
                    gameInProgress = true;
                } else if (!matchState.isMatchEnded && !matchState.inningsOver || currentScreen == 12) {
                    // A page opened from the statistics menu (12) goes back to it, at the innings
                    // break and after the match too.
                    ballScratchB[currentScreen] = currentCount = (ballScratchA[currentScreen] = currentValue = 0);
                    game.screenName = "menu";
                    repaint();
                }
                break;
            }

            // This case has no break, but it is the last case, so control goes on to the
            // game-action switch.
            case -21:
                // On screens 9 and 11 while the change-bowler list is up, applies the highlighted
                // queue entry and resets the per-screen slots before anything else.
                if (((currentScreen == 9) || (currentScreen == 11)) && matchState.inningsOver) {
                    matchState.bringInBatter(matchState.extraCount);
                    ballScratchB[currentScreen] = currentCount = (ballScratchA[currentScreen] = currentValue = 0);
                }
                if (exitRequested) return;

                if (matchState.isFollowed) {
                    matchState.isFollowed = false;
                    gameInProgress = false;
                    ballScratchB[currentScreen] = currentCount = (ballScratchA[currentScreen] = currentValue = 0);
                    game.screenName = "menu";
                    repaint();
                } else if (matchState.tossDone) {
                    matchState.isMatchEnded = false;
                    gameInProgress = true;
                }
        }

        switch (getGameAction(i)) {

            // Moves the change-bowler highlight backwards with wrap-around; from 0 it jumps to the
            // last drawn row, one fewer than the queue while it holds the striker, who is not drawn.
            case Canvas.UP:
                if (matchState.inningsOver) {
                    if (matchState.extraCount > 0) {
                        matchState.extraCount--;
                    } else {
                        matchState.extraCount = (short) (matchState.battingOrder.size() - (matchState.battingOrder.contains(new Integer(matchState.striker)) ? 2 : 1));
                    }
                }
                repaint();
                repaint();
                break;

            // Moves the highlight forwards; the last drawn row wraps back to 0.
            case Canvas.DOWN:
                if (matchState.inningsOver) {
                    if (matchState.extraCount < matchState.battingOrder.size() - (matchState.battingOrder.contains(new Integer(matchState.striker)) ? 2 : 1)) {
                        matchState.extraCount++;
                    } else {
                        matchState.extraCount = 0;
                    }
                }
                repaint();
                break;

            case Canvas.FIRE:
                // FIRE does nothing on screens 12 and 13.
                if ((currentScreen == 12) || (currentScreen == 13)) {
                    return;
                }
                // With help shown, one press sets animFlag and awards a random result. The next
                // press clears both flags and falls through to the state chains.
                if (animFlag) {
                    animFlag = false;
                    helpShownFlag = false;
                } else if (helpShownFlag) {
                    animFlag = true;
                    // A roll under 8 goes to the player's team: one point moves from
                    // partnerships[currentMatch] to slot 0. Otherwise one point moves the other
                    // way. statusText names the winner, and the early return skips the final
                    // refreshScoreMap.
                    short roll = randomInt(10);
                    if (roll < 8) {
                        matchState.statusText = teamNames[userTeamIndex];
                        matchState.fielderPositions[0] += 1;
                        matchState.fielderPositions[currentMatch] -= 1;
                        return;
                    } else {
                        matchState.statusText = teamNames[opponentTeamIndex];
                        matchState.fielderPositions[0] -= 1;
                        matchState.fielderPositions[currentMatch] += 1;
                        return;
                    }
                }
                // First chain: only one branch runs, but the flags it sets can feed the second
                // chain below in the same press.
                if (matchState.tossDone && matchState.wicketFell && !matchState.isMatchEnded) {
                    matchState.isChasing = false;
                    matchState.tossDone = true;
                    matchState.wicketFell = false;
                    matchState.needNewBowler = false;
                    // The squad shown is the player's team in innings 2 and the other team
                    // otherwise.
                    if (matchState.innings == 2) matchState.loadCurrentTeam(teamNames[userTeamIndex]);
                    else matchState.loadCurrentTeam(teamNames[opponentTeamIndex]);
                    matchState.isFinished = true;
                    matchState.hasToss = false;
                    game.screenName = "stats";
                    repaint();
                } else if (matchState.tossDone && matchState.isFinished) {
                    matchState.isMatchEnded = false;
                    game.screenName = "menu";
                    setSelection(currentScreen, (byte) 25);
                    repaint();
                } else if (matchState.isFirstInnings && matchState.wicketFell && !matchState.isMatchEnded) {
                    loading = false;
                    matchState.isChasing = false;
                    matchState.isFirstInnings = true;
                    matchState.wicketFell = false;
                    matchState.needNewBowler = false;
                    if (matchState.innings == 2) matchState.loadCurrentTeam(teamNames[userTeamIndex]);
                    else matchState.loadCurrentTeam(teamNames[opponentTeamIndex]);
                    matchState.isFinished = true;
                    matchState.hasToss = false;
                    game.screenName = "stats";
                    repaint();
                } else if (matchState.isFirstInnings && matchState.isFinished && !matchState.isMatchEnded) {
                    popupOpen = true;
                    matchState.isMatchEnded = false;
                    matchState.isFirstInnings = false;
                    // bowlerSlot takes the runs scored since the last mark, then fielderSlot moves
                    // the mark up to teamRuns; e.g. teamRuns 150 with a mark of 90 gives 60.
                    matchState.bowlerSlot = (short) (matchState.teamRuns - matchState.fielderSlot);
                    matchState.fielderSlot = matchState.teamRuns;
                    game.screenName = "menu";
                    // Menu entry 14 follows innings 1, entry 11 follows any other innings.
                    if (matchState.innings == 1) {
                        setSelection(currentScreen, (byte) 14);
                    } else {
                        setSelection(currentScreen, (byte) 11);
                    }
                    repaint();
                } else if (matchState.isEnded && matchState.wicketFell && !matchState.isMatchEnded) {
                    loading = false;
                    matchState.isChasing = false;
                    matchState.isEnded = true;
                    matchState.wicketFell = false;
                    matchState.needNewBowler = false;
                    if (matchState.innings == 2) matchState.loadCurrentTeam(teamNames[userTeamIndex]);
                    else matchState.loadCurrentTeam(teamNames[opponentTeamIndex]);
                    matchState.isFinished = true;
                    matchState.hasToss = false;
                    game.screenName = "stats";
                    repaint();
                    // Forces the pending paint to finish before the press carries on.
                    serviceRepaints();
                }
                // Second chain, independent of the first: isMatchEnded with hasToss leads to menu
                // entry 2 or 24, or on to stats, depending on isLocked and saveBatter.
                if (matchState.isMatchEnded && matchState.hasToss && matchState.isLocked && matchState.saveBatter) {
                    gameInProgress = false;
                    game.screenName = "menu";
                    setSelection(currentScreen, (byte) 2);
                    repaint();
                } else if (matchState.isMatchEnded && matchState.hasToss && matchState.isLocked) {
                    gameInProgress = false;
                    game.screenName = "menu";
                    setSelection(currentScreen, (byte) 24);
                    repaint();
                } else if (matchState.isMatchEnded && matchState.hasToss) {
                    matchState.isMatchEnded = true;
                    matchState.wicketFell = false;
                    matchState.needNewBowler = false;
                    matchState.isFinished = false;
                    matchState.hasToss = false;
                    matchState.isRetired = true;
                    game.screenName = "stats";
                    repaint();
                } else if (matchState.isMatchEnded && matchState.isRetired) {
                    matchState.isChasing = false;
                    matchState.tossDone = false;
                    matchState.isMatchEnded = true;
                    matchState.isRetired = false;
                    // Unlike the other branches, this one shows the player's team in innings 1.
                    if (matchState.innings == 1) matchState.loadCurrentTeam(teamNames[userTeamIndex]);
                    else matchState.loadCurrentTeam(teamNames[opponentTeamIndex]);
                    matchState.wicketFell = true;
                    matchState.needNewBowler = false;
                    matchState.isFinished = false;
                    matchState.hasToss = false;
                    game.screenName = "stats";
                    repaint();
                } else if (matchState.isMatchEnded && matchState.wicketFell) {
                    matchState.isChasing = false;
                    matchState.tossDone = false;
                    matchState.isMatchEnded = true;
                    matchState.wicketFell = false;
                    matchState.needNewBowler = false;
                    if (matchState.innings == 2) matchState.loadCurrentTeam(teamNames[userTeamIndex]);
                    else matchState.loadCurrentTeam(teamNames[opponentTeamIndex]);
                    matchState.isFinished = true;
                    matchState.hasToss = false;
                    game.screenName = "stats";
                    repaint();
                } else if (matchState.isMatchEnded && matchState.isFinished) {
                    if (matchState.isSelected) {
                        // This branch does not return, so the isPowerplay check below also runs in
                        // the same press.
                        if (matchState.isWinnable) {
                            matchState.isNoBall = true;
                            matchState.isMatchEnded = true;
                            matchState.isFinished = false;
                            if (teamNames[userTeamIndex].equals(matchState.statusText)) loading = true;
                            game.screenName = "stats";
                            repaint();
                        }
                        if (!matchState.isPowerplay) {
                            matchState.isMatchEnded = true;
                            matchState.isFinished = false;
                            // Awards the finished match: 2 points to slot 0 when statusText names
                            // the player's team and runs differ from target, 1 each to slot 0 and
                            // slot currentMatch when they are equal, and otherwise 2 to slot
                            // currentMatch.
                            if (teamNames[userTeamIndex].equals(matchState.statusText) && matchState.teamRuns != matchState.target) {
                                matchState.fielderPositions[0] += 2;
                            } else if (matchState.teamRuns == matchState.target) {
                                matchState.fielderPositions[currentMatch] += 1;
                                matchState.fielderPositions[0] += 1;
                            } else {
                                matchState.fielderPositions[currentMatch] += 2;
                            }
                            // While rounds remain, advances currentMatch and simulates the round's
                            // other fixtures.
                            if (currentMatch <= cricket.roundCount - 1) {
                                currentMatch = (short) (currentMatch + 1);
                                // 5 fixtures per round when roundCount is 3, otherwise 3.
                                int superRounds = cricket.roundCount == 3 ? 5 : 3;
                                // Fixture t pairs team fielderImages[t] with team menuImage[t],
                                // both arrays of team indices; a coin of 1 gives 2 points to the
                                // first team, otherwise to the second. E.g. fieldSetting 0 with 3
                                // fixtures uses entries 0–2 and leaves fieldSetting at 3.
                                for (byte t = matchState.fieldSetting; t < matchState.fieldSetting + superRounds; t++) {
                                    short coin = randomInt(2);
                                    if (coin == 1) {
                                        matchState.fielderPositions[matchState.batterIds[t]] += 2;
                                    } else {
                                        matchState.fielderPositions[matchState.bowlerIds[t]] += 2;
                                    }
                                }
                                matchState.fieldSetting += superRounds;
                                matchState.isSuperOver = true;
                                game.screenName = "stats";
                                repaint();
                            }
                        } else if (currentMatch > cricket.roundCount - 1 && matchState.isPowerplay) {
                            // Goes to stats if the player's team did not take the result and runs
                            // differ from target. It also does so on equal runs when runsThisOver
                            // is above wicketCount in innings 2 or below it in innings 1.
                            // Otherwise it goes to menu entry 25.
                            if ((!teamNames[userTeamIndex].equals(matchState.statusText) && matchState.teamRuns != matchState.target) ||
                                    (matchState.teamRuns == matchState.target &&
                                            ((matchState.innings == 2 && matchState.runsThisOver > matchState.wicketCount) ||
                                                    (matchState.innings == 1 && matchState.runsThisOver < matchState.wicketCount)))) {
                                matchState.isMatchEnded = true;
                                matchState.isFinished = false;
                                matchState.isNoBall = true;
                                game.screenName = "stats";
                                repaint();
                            } else {
                                game.screenName = "menu";
                                setSelection(currentScreen, (byte) 25);
                                repaint();
                            }
                        }
                    } else {
                        matchState.isMatchEnded = false;
                        gameInProgress = false;
                        game.screenName = "menu";
                        setSelection(currentScreen, (byte) 1);
                        repaint();
                    }
                } else if (matchState.isMatchEnded && matchState.isSuperOver) {
                    matchState.isSuperOver = false;
                    if (currentMatch > cricket.roundCount - 1 && !matchState.isPowerplay) {
                        // roundCount 3 means the group stage has ended. The top two of each triple
                        // move on to a stage of eight teams in two groups of four.
                        if (cricket.roundCount == 3) {
                            computeSuperTeams();
                            matchState.fieldSetting = 0;
                            // The fixture tables switch to the slot arrays and restart at entry 0
                            // for the new stage.
                            matchState.batterIds = matchState.fieldRangeA;
                            matchState.bowlerIds = matchState.fieldRangeB;

                            // rebuild the team tables from the super teams
                            batsmanRuns = new short[]{teamOne, teamFour, teamFive, teamEight, teamTwo, teamThree, teamSix, teamSeven};
                            short[] tmp = {teamOne, teamFour, teamFive, teamEight, teamTwo, teamThree, teamSix, teamSeven};
                            batsmanBalls = new short[]{0, 1, 2, 3, 4, 5, 6, 7};

                            // Eight rows of eight. Each row starts with one super team, then lists
                            // the rest of its group and then the other group. Rows 0–3 start with
                            // teamOne, teamFour, teamFive and teamEight, rows 4–7 with teamTwo,
                            // teamThree, teamSix and teamSeven.
                            bowlerWickets = new short[]{teamOne, teamFour, teamFive, teamEight, teamTwo, teamThree, teamSix, teamSeven,
                                    teamFour, teamOne, teamFive, teamEight, teamTwo, teamThree, teamSix, teamSeven,
                                    teamFive, teamFour, teamOne, teamEight, teamTwo, teamThree, teamSix, teamSeven,
                                    teamEight, teamFour, teamFive, teamOne, teamTwo, teamThree, teamSix, teamSeven,
                                    teamTwo, teamThree, teamSix, teamSeven, teamOne, teamFour, teamFive, teamEight,
                                    teamThree, teamTwo, teamSix, teamSeven, teamOne, teamFour, teamFive, teamEight,
                                    teamSix, teamThree, teamTwo, teamSeven, teamOne, teamFour, teamFive, teamEight,
                                    teamSeven, teamThree, teamSix, teamTwo, teamOne, teamFour, teamFive, teamEight};

                            // Marks the second stage, so the next pass through this branch takes
                            // the sorting path.
                            cricket.roundCount = 4;

                            byte[] rounds = {0, 0, 0, 0, 0, 0, 0, 0};
                            currentMatch = 1;
                            int trackIndex = 0;
                            // trackIndex is 8 times the row whose first entry is the player's
                            // team; e.g. a player on teamFive reads row 2 at offset 16.
                            if (userTeamIndex == teamOne) trackIndex = 0;
                            else if (userTeamIndex == teamTwo) trackIndex = 32;
                            else if (userTeamIndex == teamThree) trackIndex = 40;
                            else if (userTeamIndex == teamFour) trackIndex = 8;
                            else if (userTeamIndex == teamFive) trackIndex = 16;
                            else if (userTeamIndex == teamSix) trackIndex = 48;
                            else if (userTeamIndex == teamSeven) trackIndex = 56;
                            else if (userTeamIndex == teamEight) trackIndex = 24;

                            // Points restart at zero. batsmanRuns is overwritten with the chosen
                            // row, so the player's team sits at index 0, paired with
                            // partnerships[0], the slot that FIRE credits to the player.
                            matchState.fielderPositions = new short[8];
                            for (int p = trackIndex; p < trackIndex + 8; p++) {
                                batsmanRuns[p - trackIndex] = bowlerWickets[p];
                            }
                            for (int p = 0; p < 8; p++) {
                                System.out.println(batsmanRuns[p] + " - " + matchState.fielderPositions[p]);
                            }
                            // Rebuilds cache with all eight teams at zero points.
                            refreshScoreMap();

                            // A qualifier goes to menu entry 25; a player whose team did not reach
                            // this stage goes on through stats with isNoBall.
                            if (userTeamIndex == teamOne || userTeamIndex == teamTwo || userTeamIndex == teamThree
                                    || userTeamIndex == teamFour || userTeamIndex == teamFive || userTeamIndex == teamSix
                                    || userTeamIndex == teamSeven || userTeamIndex == teamEight) {
                                game.screenName = "menu";
                                setSelection(currentScreen, (byte) 25);
                                repaint();
                            } else {
                                matchState.isNoBall = true;
                                game.screenName = "stats";
                                repaint();
                            }
                        } else {
                            // At the end of the second stage, each group of four is sorted by
                            // points, highest first. Team indices are swapped with their points so
                            // the pairing holds. Equal points never swap, so earlier entries win
                            // ties.
                            for (int v = 0; v < 4; v++) {
                                for (int k = v + 1; k < 4; k++) {
                                    if (matchState.fielderPositions[v] < matchState.fielderPositions[k]) {
                                        short tmpS = matchState.fielderPositions[v];
                                        matchState.fielderPositions[v] = matchState.fielderPositions[k];
                                        matchState.fielderPositions[k] = tmpS;
                                        short tmpBatter = batsmanRuns[v];
                                        batsmanRuns[v] = batsmanRuns[k];
                                        batsmanRuns[k] = tmpBatter;
                                    }
                                }
                            }
                            for (int v = 4; v < 8; v++) {
                                for (int k = v + 1; k < 8; k++) {
                                    if (matchState.fielderPositions[v] < matchState.fielderPositions[k]) {
                                        short tmpS = matchState.fielderPositions[v];
                                        matchState.fielderPositions[v] = matchState.fielderPositions[k];
                                        matchState.fielderPositions[k] = tmpS;
                                        short tmpBatter = batsmanRuns[v];
                                        batsmanRuns[v] = batsmanRuns[k];
                                        batsmanRuns[k] = tmpBatter;
                                    }
                                }
                            }
                            // Of the first group's top two, the player's team goes to
                            // fieldLimits[0] and the other team to slot 1. If the player's team
                            // is not among them, they land in slots 1 and 2, and slot 2 is
                            // overwritten next. Slots 2 and 3 then take the second group's top
                            // two.
                            int idx = 1;
                            for (int m = 0; m < 2; m++) {
                                if (batsmanRuns[m] == userTeamIndex) {
                                    matchState.fieldLimits[0] = batsmanRuns[m];
                                } else {
                                    matchState.fieldLimits[idx] = batsmanRuns[m];
                                    idx++;
                                }
                            }
                            for (int m = 0; m < 2; m++) {
                                matchState.fieldLimits[m + 2] = batsmanRuns[m + 4];
                            }

                            // Whether fieldLimits[0] equals 18 decides between stats with
                            // isNoBall and menu entry 25.
                            if (matchState.fieldLimits[0] == 18) {
                                matchState.isNoBall = true;
                                game.screenName = "stats";
                                repaint();
                            } else {
                                game.screenName = "menu";
                                setSelection(currentScreen, (byte) 25);
                                repaint();
                            }
                        }
                    } else {
                        game.screenName = "menu";
                        setSelection(currentScreen, (byte) 25);
                        repaint();
                    }
                } else if (matchState.isNoBall) {
                    matchState.isMatchEnded = false;
                    matchState.isNoBall = false;
                    matchState.isLegBye = true;
                    matchState.isWinnable = true;
                    game.screenName = "stats";
                    repaint();
                } else if (matchState.isLegBye) {
                    matchState.isMatchEnded = false;
                    matchState.isLegBye = false;
                    gameInProgress = false;
                    game.screenName = "menu";
                    game.menuState();
                    setSelection(currentScreen, (byte) 1);
                    repaint();
                }
                // After the chains, an open change-bowler list also applies the highlighted
                // battingOrder entry.
                if (matchState.inningsOver) {
                    matchState.bringInBatter(matchState.extraCount);
                }
                // Rebuilds cache so lookups match the points and order this press left.
                refreshScoreMap();

                break;
        }
    }
    /**
     * Clears cache, then maps each batsmanRuns[i] to partnerships[i], so partnerships must be at
     * least as long as batsmanRuns. A null or empty batsmanRuns leaves cache empty; a duplicate
     * team index keeps the later points.
     */
    public final void refreshScoreMap() {
        cache.clear();
        if (batsmanRuns != null && batsmanRuns.length > 0) {
            for (int idx = 0; idx < batsmanRuns.length; idx++) {
                cache.put(new Short(batsmanRuns[idx]), new Short(matchState.fielderPositions[idx]));
            }
        }
    }

    /**
     * Must run while bowlerWickets still holds the group-stage triples, before it is replaced.
     * cache must hold all twelve of those teams, or the unboxing throws NullPointerException.
     */
    public final void computeSuperTeams() {
        // teams are grouped in triples; the top two of each triple are kept
        teamOne = pickSuperTeam(bowlerWickets[0], bowlerWickets[1], bowlerWickets[2]);
        teamTwo = pickMiddleTeam(bowlerWickets[0], bowlerWickets[1], bowlerWickets[2]);
        teamThree = pickSuperTeam(bowlerWickets[3], bowlerWickets[4], bowlerWickets[5]);
        teamFour = pickMiddleTeam(bowlerWickets[3], bowlerWickets[4], bowlerWickets[5]);
        teamFive = pickSuperTeam(bowlerWickets[6], bowlerWickets[7], bowlerWickets[8]);
        teamSix = pickMiddleTeam(bowlerWickets[6], bowlerWickets[7], bowlerWickets[8]);
        teamSeven = pickSuperTeam(bowlerWickets[9], bowlerWickets[10], bowlerWickets[11]);
        teamEight = pickMiddleTeam(bowlerWickets[9], bowlerWickets[10], bowlerWickets[11]);
        System.out.println("super teams are " + teamOne + "," + teamTwo + "," + teamThree + "," + teamFour + "," +
                teamFive + "," + teamSix + "," + teamSeven + "," + teamEight);
    }

    // returns the team with the most points of the three
    private short pickSuperTeam(short a, short b, short c) {
        // Tie rules: c wins only if strictly above a and at least equal to b; b wins only if
        // strictly above both; otherwise a wins. E.g. points 5,5,3 give a, 3,5,5 give c, and all
        // equal give a.
        short va = ((Short) cache.get(new Short(a))).shortValue();
        short vb = ((Short) cache.get(new Short(b))).shortValue();
        short vc = ((Short) cache.get(new Short(c))).shortValue();
        if (vc > va && vc >= vb) return c;
        if (vb > va && vb > vc) return b;
        return a;
    }
    // returns the team with the second most points of the three
    private short pickMiddleTeam(short a, short b, short c) {
        short va = ((Short) cache.get(new Short(a))).shortValue();
        short vb = ((Short) cache.get(new Short(b))).shortValue();
        short vc = ((Short) cache.get(new Short(c))).shortValue();
        // Drops the winner and returns the better of the other two, the earlier argument winning a
        // tie. E.g. points 4,7,7 make c the top team and b the middle one, since 4 < 7.
        if (pickSuperTeam(a, b, c) == a) {
            return (vb >= vc) ? b : c;
        } else if (pickSuperTeam(a, b, c) == b) {
            return (va >= vc) ? a : c;
        } else if (pickSuperTeam(a, b, c) == c) {
            return (va >= vb) ? a : b;
        }
        return b;
    }

    /*
     * Handles key presses on a cricket match canvas. One key code returns to the menu and drops the
     * deliveries list, and up or down moves a position through that list in steps. Digit and pound
     * keys fill a timed key buffer, which is compared against stored code arrays. A full match toggles
     * cheat flags, changes the match card's ball limit and sets a dialog message that stays flagged
     * dirty until FIRE. handleKey2 never empties the buffer, so resetCheatEntry must be called before
     * a new sequence can be entered.
     */
    /**
     * Handles the menu key, then game actions, then code entry; the menu key and FIRE still reach
     * the code-entry checks below.
     */
    private void handleKey2(int keyCode) {

        switch (keyCode) {
            case -22:
                this.game.screenName = "menu";
                deliveries = null;
                System.gc();
                repaint();
                setSelection((byte) 0, (byte) 1);
                break;
            default:
                break;
        }

        // Sentinel meaning the key is not part of a code.
        short digit = -100;
        switch (getGameAction(keyCode)) {

            case Canvas.UP:
                if (this.cursor > 0 && this.cursor <= deliveries.
                        size() - 1) {
                    // Clamps at zero, e.g. cursor 2 with step 5 becomes 0.
                    if ( (this.cursor - step > 0)) {
                        this.cursor = (byte) (this.cursor - step);
                    }
                    else {
                        this.cursor = (byte) 0;
                    }
                }

                repaint();
                return;

            case Canvas.DOWN:
                // With 10 deliveries and step 3, cursor 3 moves to 6 because 3+6 < 10. Position
                // 5 moves to 8 through the second test (5+4 < 10). Position 6 stays, since 6+4 is
                // not below 10.
                if ( (this.cursor + step + step < deliveries.size())) {
                    this.cursor = (byte) (this.cursor + step);
                }
                else if ( (cursor + step + 1 < deliveries.size()) ) {

                    this.cursor = (byte) (this.cursor + step);
                }
                repaint();
                return;

            case Canvas.FIRE:
                if (this.dirty) {
                    this.dirty = false;
                }
                break;

            default:
                break;
        }

        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
            digit = (short) (keyCode - Canvas.KEY_NUM0);
        }
        else if ( (keyCode == Canvas.KEY_POUND)) {
            // Pound is stored as its raw key code, so it cannot be confused with digits 0 to 9.
            digit = (short) keyCode;
        }

        // Cheat code entry: keys must follow each other within a second
        if (digit != -100 &&
                (System.currentTimeMillis() - lastCodeKeyTime <= 1000 || lastCodeKeyTime == 0) &&
                codeKeyCount < enteredCode.length) {
            enteredCode[codeKeyCount] = digit;
            lastCodeKeyTime = System.currentTimeMillis();
            codeKeyCount++;

            System.out.println("key entered in cheat is " + digit + "," +
                               codeKeyCount);

            // Codes are checked only once the buffer is full; the enable code is tested only while
            // cheats are off.
            if (codeKeyCount == enteredCode.length) {
                if (!cheatsOn) {
                    int i;
                    for (i = 0; i < enteredCode.length; ++i) {
                      System.out.println(
                        "in loop " + digit + "," + enteredCode[i] +
                        "," + cheatsOnCode[i]);
                        if (enteredCode[i] != cheatsOnCode[i]) {
                            break;
                        }
                    }

                    // i reaches the length only if every entry matched.
                    if (i == enteredCode.length) {
                        System.out.println(
                                "cheat code activated for cheats " + i);
                        cheatsOn = true;
                        dirty = true;
                        dialogText = "Cheat codes enabled.";
                        if (cheatsOn) {
                            // The cheat help text is appended through wrapText only the first time
                            // cheats are enabled.
                            if (!this.helpShown) {
                                wrapText(" ");
                                wrapText("Cheats");
                                wrapText(" ");
                                wrapText(
                                    "1 - Activate this cheat to make the 1 over game. Press '136676#' to activate this cheat");
                                wrapText(" ");

                                wrapText(
                                    "2 - Activate this cheat to stop the increament to AI's score. Press '149964#' to activate this cheat");

                                wrapText(" ");

                                wrapText(
                                    "3 - To deactivate all the cheats i.e. to make the state of game without cheats, enter code - '347476#'");

                                helpShown = true;
                            }

                        }
                        repaint();
                        return;
                    }
                }
                // While cheats are on, the off code is tried first, then cheat 1, then cheat 2. A
                // sequence matching none of them falls through to the final repaint.
                if (cheatsOn) {
                    int i2 = 0;
                    while (i2 < enteredCode.length &&
                           enteredCode[i2] == cheatsOffCode[i2]) {
                        ++i2;
                    }

                    if (i2 == enteredCode.length) {
                        cheatsOn = false;
                        dirty = true;
                        dialogText = "Cheat codes disabled.";
                        // Restores the limit saved by cheat 1, if it was used, and clears both cheat
                        // flags.
                        if (maxOversCheatOn) matchState.difficulty = this.savedOvers;
                        scoreCheatOn = maxOversCheatOn = false;

                        return;
                    }
                    else {

                        i2 = 0;
                        while (i2 < enteredCode.length &&
                               enteredCode[i2] == oversCheatCode[i2]) {
                            ++i2;
                        }

                        if (i2 == enteredCode.length) {
                            System.out.println("max overs cheat enabled");
                            // Saves the current limit before forcing it to 1, so the off code can
                            // undo the change.
                            this.savedOvers = matchState.difficulty;
                            matchState.difficulty = 1;
                            maxOversCheatOn = true;
                            dirty = true;
                            dialogText = "Cheat code 1 enabled.";
                            return;
                        }
                            else {
                                i2 = 0;
                                while (i2 < enteredCode.length &&
                                       enteredCode[i2] == scoreCheatCode[i2]) {
                                    ++i2;
                                }
                                if (i2 == enteredCode.length) {
                                    System.out.println("score cheat enabled");
                                    dirty = true;

                                    scoreCheatOn = true;
                                    dialogText = "Cheat code 2 enabled.";
                                    return;

                                }
                            }


                    }
                }
            }
        }
        repaint();
    }


    /**
     * Clears the buffer, counter and timer so the next key starts a new sequence within the
     * one-second rule.
     */
    protected final void resetCheatEntry() {
        this.lastCodeKeyTime = 0;
        this.codeKeyCount = 0;
        for (int i = 0; i < this.enteredCode.length; ++i) {
            this.enteredCode[i] = 0;
        }
    }

    /*
     * Handles key presses for a cricket game's canvas. Each key is routed by the current screen number
     * to menu movement, screen changes through setSelection, player and bowler picks, sound level
     * changes, or quitting. Two per-screen byte arrays hold the highlighted item and the first visible
     * row of each menu. Their limits come from per-screen item counts and window sizes, and the
     * highlighted item is passed to game.select on confirm. Pending prompts are checked first and may
     * consume the key; after that key -21 acts as confirm, key -22 as back, and the remaining keys go
     * through getGameAction. Player portraits are loaded through SpriteLoader, and each loaded frame
     * is copied out before the loader's images are released.
     */


    /**
     * Most fields are package-visible, so the game object reads and sets them directly, and processKey
     * in turn writes canvas fields through game.canvas.
     */
/**
 * Each pass runs up to four stages in order: pending prompts, then key -21 as confirm, then key
 * -22 as back, then the game action of the code. Back paths that do not return fall through into
 * the game-action switch with the same key code.
 */
private void processKey(int keyCode)
{
    // Loops again only when FIRE in select mode on screen 4 is handled as key -21
    while (!infoOpen && !dialogOpen || keyCode == Canvas.KEY_NUM5 || keyCode == -5)
    {
        // KEY_NUM5 is ignored entirely on screen 29.
        if (keyCode == Canvas.KEY_NUM5 && currentScreen == 29) {
            return;
        }

        // Confirmation prompts take the key first
        if (alertShown || autoPlayFlag || inMatchIntro) {

            // Keys -21 and 53, and any key that maps to FIRE, all confirm a prompt.
            if (keyCode == -21 || keyCode == Canvas.KEY_NUM5 || getGameAction(keyCode) == FIRE) {

                // Confirming the exit prompt on the main menu stops sound and ends the MIDlet
                // through destroyApp and notifyDestroyed.
                if (currentScreen == 1 && inMatchIntro) {
                    soundPlayer.stopAll();
                    game.destroyApp(false);
                    game.notifyDestroyed();
                }
                // alertShown takes priority. If both prompts are set, one confirm saves stats and
                // clears only the alert, and the after-over prompt waits for another press.
                if (alertShown) {
                    game.save_stats();
                    alertShown = false;
                }
                else
                {
                    if (autoPlayFlag)
                    {
						autoPlayFlag = false;
						// The choice passed is this screen's visible row count minus one, the
						// index of the last row in its window.
						game.sel_after_over_menu(byteTable[currentScreen]-1);
						gameInProgress = true;
					}
				}
            }
            else
            {
                // Key -22 dismisses both prompts without acting on them; inMatchIntro is left
                // unchanged here.
                if (keyCode == -22)
                {
                    alertShown = false;
                    autoPlayFlag = false;
                }
            }
            // Alert and after-over prompts consume every key. Only the exit prompt lets the key
            // continue, so a second back on screen 1 can lower it.
            if (!inMatchIntro) return;
        }

        if (keyCode == -21)
        {
            if(currentScreen==29)
                return;

            if(currentScreen == 21) overlayShown = true;
            if (currentScreen == 4) {
                // Picking a player: the first press fills slot 0 and sets playerIndex to 1. The
                // second fills slot 1, playerIndex reaches 2, Swap_players runs and the index
                // resets to 0.
                if (!selectMode) {
                    highlightIndices[playerIndex] = (short) defaultTeams;
                    playerIndex++;
                    if(playerIndex>1)
                    {
                        game.Swap_players();
                        playerIndex=0;
                    }
                    repaint();
                    return;
                }
                // In select mode, confirming on row 1 only returns to player picking.
                if (selectMode && fieldIndex != 0) {
                    selectMode = false;
                    return;
                }
                // Confirming on row 0 prepares the next screen: odi_sel runs, the counters reset,
                // screen 6 opens, and select mode is set for the next return to screen 4.
                game.odi_sel();
                defaultTeams = 0;
                ballsBowled = 0;
                lastVisible = 7;
                setSelection(currentScreen, (byte)6);
                fieldIndex = 0;
                selectMode = true;
                return;
            }

            // Screen 4 has already returned above. Every other screen passes its highlighted item
            // to game.select unless a reset, busy state or exit prompt is active.
            if(!pendingReset && !busy && !inMatchIntro && currentScreen != 4)
            {
                game.select(ballScratchA[currentScreen],gameInProgress,currentScreen);

                // The menu track starts when confirming on screen 1 leaves the game showing its
                // menu.
                if(currentScreen==1 && game.screenName.equals("menu"))
                {
                    soundPlayer.playTrack((byte)0);
                }

                if(game.screenName=="canvas")
                {
                    soundPlayer.stopAll();
                }
            }
            return;
        }

        if (keyCode == -22)
        {

            // Back first closes a sub-state on screens 2 and 27 without changing the screen.
            if (currentScreen == 2 && batterActiveFlags)
            {
                batterActiveFlags = false;
                return;
            }
            if (currentScreen == 27 && bowlerWickets2)
            {
                bowlerWickets2 = false;
                return;
            }
            if (currentScreen == 33)
            {
                setSelection(currentScreen, (byte)32);
                return;
            }

            if(currentScreen == 6) overlayShown = false;

            // Screens 25, 11 and 9 ignore back.
            if(currentScreen == 25 || currentScreen == 11 || currentScreen == 9) return;

            // Back on the main menu only raises or lowers the exit prompt, which the prompt stage
            // then handles.
            if (currentScreen == 1)
            {
                if(!inMatchIntro)
                {
                    inMatchIntro = true;
                }
                else
                {
                    inMatchIntro = false;
                }
            }
            else if(currentScreen == 7 || currentScreen == 22 || currentScreen == 9
                || currentScreen == 11 || currentScreen == 14)
            {
                // Screens 7, 22 and 14 also ignore back here.
                return;
            }
            else if(currentScreen == 10  || currentScreen == 8)
            {
                // Back from screens 8 and 10 returns to gameplay: the resume flag is set, the menu
                // track stops and the menu images are released.
                game.canvas.isActive = true;
                soundPlayer.stopAll();
                releaseMenuImages();
                game.screenName="canvas";
            }
            else if (currentScreen == 2)
            {
                setSelection(currentScreen, (byte)1);
            }
            else if (currentScreen == 6)
            {
                // Back from screen 6 returns to screen 4 only once the toss is no longer pending.
                // defaultTeams resets so the player list starts at row 0.
                if (!(game.tossPending) ) {
                    defaultTeams=0;
                    setSelection(currentScreen, (byte)4);
                }
            }
            else if (currentScreen == 3)
            {
                // On screen 3 while suspended, back from the second side first returns to the
                // first side and stays on the screen.
                if(activeSide == 1 && CricketMatch.suppressScoring)
                {
                    activeSide=0;
                    repaint();
                    return;
                }

                // Collecting garbage before leaving the screen frees the portrait images loaded
                // there.
                Runtime.getRuntime().gc();

                setSelection(currentScreen, (byte)2);
            }
            else if(currentScreen == 33)
            {
                setSelection(currentScreen,(byte)32);
            }
            else if(currentScreen == 4)
            {
                CricketMatch matchState = this.matchState;
                // Restore the saved team data
                for(int i=0; i<matchState.savedRosterNames.length; i++)
                {
                    matchState.rosterNames[i]=matchState.savedRosterNames[i];
                    matchState.selectedFlags[i]=matchState.savedSelectedFlags[i];
                    matchState.overseasFlags[i]=matchState.savedOverseasFlags[i];
                    matchState.skillRatings[i]=matchState.savedSkillRatings[i];
                    matchState.rosterRoles[i]=matchState.savedRoleCodes[i];
                }
                fieldIndex=0;
                // If screen 4 was not in select mode, back runs the same hand-over to screen 6 as
                // a confirm on row 0.
                if(!selectMode)
                {
                    game.odi_sel();
                    defaultTeams=0;
                    ballsBowled=0;
                    lastVisible = 7;
                    setSelection(currentScreen,(byte)6);
                    selectMode = true;
                    return;
                }
                // In select mode, back goes to screen 5 when the match is suspended and to screen
                // 21 otherwise.
                if(CricketMatch.suppressScoring)
                {
                    setSelection(currentScreen,(byte)5);
                }
                else
                {
                    setSelection(currentScreen,(byte)21);
                }
            }
            else if(currentScreen == 12 || currentScreen == 13)
            {
                // A chasing or locked match always goes to screen 25. For example, from screen 12
                // with innings 2, toss not done and testMode set, the target is screen 14; with
                // tossDone set it is 25.
                if(matchState.isChasing || matchState.isLocked)
                {
                setSelection(currentScreen,(byte)25);
                }
                else if(currentScreen == 12)
                {
                // Screen 12 in the second innings: an innings still under way leads to 11, or to 14
                // when testMode is set; an innings or match that is over leads to 25.
                if(matchState.innings == 2)
                {
                    if(!matchState.tossDone && !matchState.isMatchEnded)
                    {
                        if(!testMode)
                        {
                        setSelection((byte)12,(byte)11);
                        }
                        else
                        {
                            setSelection((byte)12,(byte)14);
                        }
                    }
                    else
                    {
                        setSelection((byte)12,(byte)25);
                    }
                }
                else
                {
                    // Screen 12 in other innings: an ended match or a finished toss leads to 25,
                    // otherwise to 9.
                    if(!matchState.tossDone)
                    {
                        if(matchState.isMatchEnded)
                        {
                            setSelection((byte)12,(byte)25);
                        }
                        else
                        {
                            setSelection((byte)12,(byte)9);
                        }
                    }
                    else
                    {
                        setSelection((byte)12,(byte)25);
                    }
                }
                }
                else if(matchState.innings == 1)
                {
                    if(!matchState.tossDone)
                    {
                        setSelection((byte)12,(byte)9);
                    }
                    else
                    {
                        setSelection((byte)12,(byte)25);
                    }
                }
                else
                {
                    if(!matchState.tossDone)
                    {
                        if(matchState.isMatchEnded)
                        {
                            setSelection((byte)12,(byte)25);
                        }
                        else
                        {
                            setSelection((byte)12,(byte)11);
                        }
                    }
                    else
                    {
                        setSelection((byte)12,(byte)25);
                    }
                }
            }
            else if(currentScreen == 15)
            {
                setSelection((byte)15,(byte)2);
            }
            else if(currentScreen == 16 || currentScreen == 17)
            {

                // Back from screens 16 and 17 also loads the gameplay images before switching to
                // the canvas.
                soundPlayer.stopAll();
                releaseMenuImages();
                loadGameImages();
                game.screenName="canvas";
            }
            else if(currentScreen == 18)
            {
                setSelection((byte)18,(byte)16);
            }
            else if(currentScreen == 19)
            {
                setSelection(currentScreen,(byte)17);
            }
            else if(currentScreen == 20 && this.matchState.fieldSetting <=0 && cricket.roundCount == 3)
            {
                // Screen 20 goes to 5 only when fieldSetting is not positive and roundCount is 3. It
                // goes to 25 when battingState is 25. Otherwise it falls to the final branch and
                // steps to 19.
                setSelection((byte)20,(byte)5);
            }
            else if(currentScreen == 20 && battingState == 25)
            {
                setSelection((byte)20,(byte)25);
            }
            else if(currentScreen == 21)
            {
                if (backOnly) return;
                setSelection((byte)21,(byte)20);
            }
            else if(currentScreen == 23)
            {
                setSelection((byte)23,(byte)3);
            }
            else if(currentScreen == 24)
            {
                setSelection((byte)24,(byte)2);
            }
            else if(currentScreen == 26)
            {
                setSelection((byte)26,(byte)1);
            }
            else if(currentScreen == 27)
            {
                setSelection((byte)27,(byte)2);
            }
            else if(currentScreen == 28)
            {
                setSelection((byte)28,(byte)1);
            }
            else if(currentScreen == 29)
            {
                // ingameState runs before returning to the screen saved in battingState.
                game.ingameState();
                setSelection((byte)29,(byte)battingState);
            }
            else if(currentScreen == 30)
            {
                game.screenName="menu";
                setSelection((byte)30,(byte)2);
                repaint();
            }
            else if(currentScreen == 31)
            {
                setSelection((byte)31,(byte)1);
            }
            else if(currentScreen == 32)
            {
                game.screenName="menu";
                // Back from 32 goes to the menu entry the game stored in savedSelection.
                setSelection((byte)32,(byte)game.savedSelection);
                repaint();
            }
            else if(currentScreen == 5)
            {
                setSelection(currentScreen,(byte)3);

                if(CricketMatch.suppressScoring)
                {
                    // While suspended, the opponentTeamIndex portrait is reloaded into menuImage so
                    // screen 3 shows it on return.
                    if(imageLoader==null)
                    {
                        imageLoader = new SpriteLoader();
                    }

                    imageLoader.loadImage("menubastman",(short)opponentTeamIndex);
                    menuImage=imageLoader.frames[0];
                    imageLoader.releaseImages();
                    Runtime.getRuntime().gc();
                }

                // The loader is dropped whether or not it was used, so the next portrait load
                // creates a new one.
                imageLoader=null;
            }
            else
            {
                // While overlayShown is set, every other screen's back opens the stats display and
                // sets isSuperOver instead of moving between screens.
                if(overlayShown)
                {
                    game.screenName="stats";
                    this.matchState.isSuperOver = true;
                    repaint();
                }
                else
                {
                    if(this.matchState.isSelected && currentScreen == 5)
                    {
                        setSelection(currentScreen,(byte)3);
                    } else {
                    // Default back goes to the screen numbered one lower, for example from 20 to
                    // 19.
                    setSelection(currentScreen, (byte)(currentScreen - 1));
                    }
                }
            }
        }

        // Keys not fully handled above are mapped to game actions. Every case returns, so the loop
        // repeats only through the FIRE continue.
        switch (getGameAction(keyCode))
        {
            case UP:
                if(currentScreen == 2 && batterActiveFlags)
                {
                    return;
                }
                if(pendingReset) return;

                if(!(busy) && !inMatchIntro)
                {
                    // The two movement branches differ only in the wrap bound: here the last index
                    // is count-2, below it is count-1.
                    if(!(gameInProgress) && currentScreen == 1 || (currentScreen == 3 && currentScreen == 4))
                    {
                        if(currentScreen != 3 || currentScreen != 4)
                        {
                            // If the highlight is inside the window and not at item 0, it simply
                            // moves up a row.
                            if(ballScratchA[currentScreen] != ballScratchB[currentScreen]
                                && ballScratchA[currentScreen] != 0){
                                ballScratchA[currentScreen] -= 1;
                                ballScratchA[currentScreen] = (byte) ((ballScratchA[currentScreen] < 0)
                                    ? menuItemCounts[currentScreen]-2
                                    : ballScratchA[currentScreen]);
                            }else{
                                // Selection left the visible window: scroll it
                                ballScratchA[currentScreen] -= 1;
                                ballScratchA[currentScreen] = (byte) ((ballScratchA[currentScreen] < 0)
                                    ? menuItemCounts[currentScreen]-2
                                    : ballScratchA[currentScreen]);
                                // At the top of the window, the highlight moves or wraps, and the
                                // window is placed so the highlight becomes its last row: first =
                                // max(0, index - (rows - 1)). With 5 items and 3 rows, wrapping
                                // from 0 to 4 sets first to 2.
                                ballScratchB[currentScreen] = (byte) ((ballScratchA[currentScreen]
                                    - (byteTable[currentScreen] - 1)) < 0
                                        ? 0 : ballScratchA[currentScreen] - (byteTable[currentScreen] - 1));
                            }
                        }
                    }
                    else
                    {
                        // Other screens wrap over all count items with the same window rule.
                        if(ballScratchA[currentScreen] != ballScratchB[currentScreen]
                            && ballScratchA[currentScreen] != 0){
                            ballScratchA[currentScreen] -= 1;
                            ballScratchA[currentScreen] = (byte) ((ballScratchA[currentScreen] < 0)
                                ? menuItemCounts[currentScreen]-1
                                : ballScratchA[currentScreen]);
                        }else{
                            ballScratchA[currentScreen] -= 1;
                            ballScratchA[currentScreen] = (byte) ((ballScratchA[currentScreen] < 0)
                                ? menuItemCounts[currentScreen]-1
                                : ballScratchA[currentScreen]);
                            ballScratchB[currentScreen] = (byte) ((ballScratchA[currentScreen]
                                - (byteTable[currentScreen] - 1)) < 0
                                    ? 0 : ballScratchA[currentScreen] - (byteTable[currentScreen] - 1));
                        }
                    }

                    // With two sides, UP flips activeSide between 0 and 1, unless the match is
                    // selected or locked.
                    if(currentScreen == 3 && !matchState.isSelected && !matchState.isLocked)
                    {
                        if(activeSide > 0)
                            activeSide--;
                        else
                            activeSide=1;
                    }
                    else if(currentScreen == 4)
                    {
                        if(selectMode)
                        {
                            if(fieldIndex == 0) fieldIndex = 1;
                            else fieldIndex = 0;
                        }else{
                            // The player row stops at 0 instead of wrapping.
                            if(defaultTeams <= 0) defaultTeams = 0;
                            else{
                                defaultTeams -= 1;
                            }
                        }
                    }
                    else if(currentScreen == 26)
                    {
                        if(menuSelection == 0) menuSelection = 1;
                        else menuSelection = 0;
                    }
                    else if(currentScreen == 27)
                    {
                        if(ballCounter > 0)
                        {
                            ballCounter--;
                        }
                        else
                        {
                            // Wrapping up from 0 goes to the last saved entry.
                            ballCounter=game.statsStore.savedEntries.size() -1;
                        }
                    }
                    else if(currentScreen == 28)
                    {
                        if(subMenuIndex2 > 0)
                        {
                            subMenuIndex2--;
                        }
                        else
                        {
                            subMenuIndex2=1;
                        }
                    }
                    // Marks the view for redraw; blinkCounter restarts at 1.
                    dirty2=true;
                    blinkCounter=1;
                    repaint();
                }
                return;
            case LEFT:
                if(currentScreen == 3)
                {
                    // Moving left skips the other side's value. For example, from 5 with
                    // opponentTeamIndex 4 the choice lands on 3. From 0 it wraps to 11, or to 10 if 11
                    // is taken.
                    if(activeSide == 0) {
                        if(userTeamIndex > 0) {
                            userTeamIndex--;
                            if(userTeamIndex == opponentTeamIndex && !game.canvas.matchState.isSelected && !game.canvas.matchState.isLocked) {
                                if(userTeamIndex > 0) {
                                    userTeamIndex--;
                                }
                                else {
                                    userTeamIndex = 11;
                                }
                            }
                        }
                        else {
                            userTeamIndex = 11;
                            if(userTeamIndex == opponentTeamIndex && !game.canvas.matchState.isSelected && !game.canvas.matchState.isLocked) {
                                userTeamIndex = 10;
                            }
                        }
                        if(imageLoader==null) {
                            imageLoader = new SpriteLoader();
                        }
                        imageLoader.loadImage("menubastman",(short)userTeamIndex);
                        backgroundImage=imageLoader.frames[0];
                        // The portrait is turned into batImages using the PitchAi tables. The
                        // source image is then dropped and the loader's frames released, but the
                        // loader object is kept for the next change.
                        batImages = createImageFrames(backgroundImage, 3, ball.pitchTable, ball.attributeTableB, ball.attributeTableC, ball.attributeTableD);
                        backgroundImage = null;
                        imageLoader.releaseImages();
                        System.gc();
                        return;
                    } else {
                        if(opponentTeamIndex > 0) {
                            opponentTeamIndex--;
                            if(opponentTeamIndex == userTeamIndex && !game.canvas.matchState.isSelected && !game.canvas.matchState.isLocked) {
                                if(opponentTeamIndex > 0) {
                                    opponentTeamIndex--;
                                }
                                else {
                                    opponentTeamIndex = 11;
                                }
                            }
                        }
                        else {
                            opponentTeamIndex = 11;
                            if(opponentTeamIndex == userTeamIndex && !game.canvas.matchState.isSelected && !game.canvas.matchState.isLocked) {
                                opponentTeamIndex = 10;
                            }
                        }
                        // The second side's portrait is reloaded only while the match is
                        // suspended.
                        if(CricketMatch.suppressScoring)
                        {
                            if(imageLoader==null)
                            {
                                imageLoader = new SpriteLoader();
                            }
                            imageLoader.loadImage("menubastman",(short)opponentTeamIndex);
                            menuImage=imageLoader.frames[0];
                            imageLoader.releaseImages();
                            return;
                        }
                    }
                }
                else if(currentScreen == 26)
                {
                    // Only row 0 changes the level: it steps down 3, 2, 1, 0, then wraps to 3.
                    // Level 0 stops the sound and any other level plays the menu track.
                    if(menuSelection == 0)
                    {
                        running2=false;
                        soundLevel--;
                        if(soundLevel < 0) soundLevel = 3;
                        if(soundLevel == 0) {running2=true;soundPlayer.stopAll();}
                        else soundPlayer.playTrack((byte) 0);
                    }
                }
                else if(currentScreen == 29 && this.matchState.innings == 2 && !gameState.inningsOver)
                {
                    // Four bowler choices are offered once a 20-limit match reaches 6 overs.
                    // Before that, or before difficulty/5 overs in other matches, and unless
                    // testMode is set, only choices 0 and 1 alternate. For example, with difficulty 50
                    // and 4 overs bowled, 4 < 10, so the choice flips between 0 and 1.
                    if(this.matchState.difficulty == 20 && gameState.overCount >= 6)
                    {
                        if(bowlerIndex > 0) bowlerIndex--;
                        else bowlerIndex = 3;
                    }
                    else if((this.matchState.difficulty == 20 || gameState.overCount < this.matchState.difficulty / 5) && !testMode) {
                        if(bowlerIndex == 0) bowlerIndex = 1;
                        else bowlerIndex = 0;
                    }
                    else{
                        if(bowlerIndex > 0) bowlerIndex--;
                        else bowlerIndex = 3;
                    }
                    // loadLayout gets the choice plus one, so levels 1 to 4.
                    fielder.loadLayout(bowlerIndex+1);
                }
                else if(currentScreen == 24)
                {
                    // A left press while holdRepeat is set jumps to 20.
                    if(holdRepeat)
                    {
                        ballsPerOver = 20;
                        holdRepeat = false;
                        repaint();
                        return;
                    }
                    if(ballsPerOver > 1)
                    {
                        ballsPerOver--;
                        holdRepeat = false;
                        repaint();
                    }
                    else if(game.statsStore.maxOvers==20 && game.statsStore.currentInnings>1)
                    {
                        holdRepeat = true;
                        repaint();
                        return;
                    }
                }
                else if(currentScreen == 6)
                {
                    // The screen-6 cursor moves between its two columns only while bowlerChanged
                    // is false.
                    if(cursorPosition == 1 && !bowlerChanged)
                    {
                        cursorPosition=0;
                    }
                }
                return;
            case RIGHT:
                if(currentScreen == 3)
                {
                    if(activeSide == 0) {
                        // Mirror of LEFT: the choice moves up and skips the other side's value.
                        // From 11 it wraps to 0, or to 1 if 0 is taken.
                        if(userTeamIndex < 11) {
                            userTeamIndex++;
                            if(userTeamIndex == opponentTeamIndex && !matchState.isSelected && !matchState.isLocked) {
                                if(userTeamIndex < 11) {
                                    userTeamIndex++;
                                }
                                else {
                                    userTeamIndex = 0;
                                }
                            }
                        }
                        else {
                            userTeamIndex = 0;
                            if(userTeamIndex == opponentTeamIndex && !matchState.isSelected && !matchState.isLocked) {
                                userTeamIndex = 1;
                            }
                        }
                        if(imageLoader==null) {
                            imageLoader = new SpriteLoader();
                        }
                        imageLoader.loadImage("menubastman",(short)userTeamIndex);
                        backgroundImage=imageLoader.frames[0];
                        batImages = createImageFrames(backgroundImage, 3, ball.pitchTable, ball.attributeTableB, ball.attributeTableC, ball.attributeTableD);
                        backgroundImage = null;
                        imageLoader.releaseImages();
                        System.gc();
                        return;
                    } else {
                        if(opponentTeamIndex < 11) {
                            opponentTeamIndex++;
                            if(opponentTeamIndex == userTeamIndex && !matchState.isSelected && !matchState.isLocked) {
                                if(opponentTeamIndex < 11) {
                                    opponentTeamIndex++;
                                }
                                else {
                                    opponentTeamIndex = 0;
                                }
                            }
                        }
                        else {
                            opponentTeamIndex = 0;
                            if(opponentTeamIndex == userTeamIndex && !matchState.isSelected && !matchState.isLocked) {
                                opponentTeamIndex = 1;
                            }
                        }
                        if(CricketMatch.suppressScoring)
                        {
                            if(imageLoader==null)
                            {
                                imageLoader = new SpriteLoader();
                            }
                            imageLoader.loadImage("menubastman",(short)opponentTeamIndex);
                            menuImage=imageLoader.frames[0];
                            imageLoader.releaseImages();
                            return;
                        }
                    }
                }
                else if(currentScreen == 26)
                {
                    if(menuSelection == 0)
                    {
                        // Raising the level stops at 3; the next press wraps to 0, which turns
                        // sound off.
                        if(soundLevel < 3)
                        {
                            running2=false;
                            soundLevel++;
                            soundPlayer.playTrack((byte)0);
                        }
                        else
                        {
                            soundLevel=0;
                            running2=true;
                            soundPlayer.stopAll();
                        }
                    }
                }
                else if(currentScreen == 29 && this.matchState.innings == 2 && !gameState.inningsOver)
                {
                    // Same bowler rules as LEFT, stepping the other way: 0 to 3, then wrapping to
                    // 0.
                    if(this.matchState.difficulty == 20 && gameState.overCount >= 6)
                    {
                        if(bowlerIndex < 3) bowlerIndex++;
                        else bowlerIndex = 0;
                    }
                    else if((this.matchState.difficulty == 20 || gameState.overCount < this.matchState.difficulty / 5) && !testMode) {
                        if(bowlerIndex == 0) bowlerIndex = 1;
                        else bowlerIndex = 0;
                    }
                    else{
                        if(bowlerIndex < 3) bowlerIndex++;
                        else bowlerIndex = 0;
                    }
                    fielder.loadLayout(bowlerIndex+1);
                }
                else if(currentScreen == 24)
                {
                    // A right press while holdRepeat is set wraps to 1.
                    if(holdRepeat)
                    {
                        ballsPerOver = 1;
                        holdRepeat = false;
                        repaint();
                        return;
                    }
                    // The upper limit comes from statsStore.maxOvers. At that limit, with the
                    // same condition as LEFT, the first press only sets holdRepeat.
                    if(ballsPerOver < game.statsStore.maxOvers)
                    {
                        ballsPerOver++;
                        holdRepeat = false;
                        repaint();
                    }
                    else if(game.statsStore.maxOvers==20 && game.statsStore.currentInnings>1)
                    {
                        holdRepeat = true;
                        repaint();
                        return;
                    }
                }
                else if(currentScreen == 6)
                {

                    if(!bowlerChanged && cursorPosition == 0)
                    {
                        cursorPosition=1;
                    }
                }
                return;
            case DOWN:
                if(currentScreen == 2 && batterActiveFlags)
                {
                    return;
                }
                if(pendingReset) return;

                if(!(busy) && !inMatchIntro)
                {
                    if(!(gameInProgress) && currentScreen == 1 || (currentScreen == 3 && currentScreen == 4))
                    {
                        if(currentScreen != 3 || currentScreen != 4)
                        {
                            // The highlight moves down a row unless it is on the window's last row
                            // or the last item. With first row 0 and 3 rows, index 2 is the last
                            // visible row, so the next step scrolls.
                            if(ballScratchA[currentScreen] != ballScratchB[currentScreen]
                                +(byteTable[currentScreen]-1) && ballScratchA[currentScreen]
                                != (menuItemCounts[currentScreen]-2)){
                                ballScratchA[currentScreen] += 1;
                                ballScratchA[currentScreen] = (byte) ((ballScratchA[currentScreen] > menuItemCounts[currentScreen]-2)
                                    ? 0
                                    : ballScratchA[currentScreen]);
                            }else{
                                // Selection left the visible window: scroll it
                                ballScratchA[currentScreen] += 1;
                                ballScratchA[currentScreen] = (byte) ((ballScratchA[currentScreen] > menuItemCounts[currentScreen]-2)
                                    ? 0
                                    : ballScratchA[currentScreen]);
                                // Scrolling down keeps the highlight on the last visible row.
                                // Wrapping to 0 resets the first row to 0, since 0 - (rows - 1) is
                                // negative.
                                ballScratchB[currentScreen] = (byte) ((ballScratchA[currentScreen]
                                    - (byteTable[currentScreen] - 1)) < 0
                                        ? 0 : ballScratchA[currentScreen] - (byteTable[currentScreen] - 1));
                            }
                        }
                    }
                    else
                    {
                        if(ballScratchA[currentScreen] != ballScratchB[currentScreen]
                            +(byteTable[currentScreen]-1) && ballScratchA[currentScreen]
                            != (menuItemCounts[currentScreen]-1)){
                            ballScratchA[currentScreen] += 1;
                            ballScratchA[currentScreen] = (byte) ((ballScratchA[currentScreen] > menuItemCounts[currentScreen]-1)
                                ? 0
                                : ballScratchA[currentScreen]);
                        }else{
                            ballScratchA[currentScreen] += 1;
                            ballScratchA[currentScreen] = (byte) ((ballScratchA[currentScreen] > menuItemCounts[currentScreen]-1)
                                ? 0
                                : ballScratchA[currentScreen]);
                            ballScratchB[currentScreen] = (byte) ((ballScratchA[currentScreen]
                                - (byteTable[currentScreen] - 1)) < 0
                                    ? 0 : ballScratchA[currentScreen] - (byteTable[currentScreen] - 1));
                        }
                    }

                    // With two sides, DOWN also flips activeSide between 0 and 1, unless the match
                    // is selected or locked.
                    if(currentScreen == 3 && !matchState.isSelected && !matchState.isLocked)
                    {
                        if(activeSide <= 0)
                            activeSide++;
                        else
                            activeSide=0;

                    }
                    else if(currentScreen == 4)
                    {
                        if(selectMode)
                        {
                            if(fieldIndex == 0) fieldIndex = 1;
                            else fieldIndex = 0;
                        }else{
                            // The player row is capped at 13, giving 14 selectable rows.
                            if(defaultTeams >= 13) defaultTeams = 13;
                            else{
                                defaultTeams += 1;
                            }
                        }
                    }
                    else if(currentScreen == 26)
                    {
                        if(menuSelection == 1) menuSelection = 0;
                        else menuSelection = 1;
                    }
                    else if(currentScreen == 27)
                    {
                        // Wrapping down from the last saved entry returns to entry 0.
                        if(ballCounter < game.statsStore.savedEntries.size()-1)
                        {
                            ballCounter++;
                        }
                        else
                        {
                            ballCounter=0;
                        }
                    }
                    else if(currentScreen == 28)
                    {
                        if(subMenuIndex2 <= 0)
                        {
                            subMenuIndex2++;
                        }
                        else
                        {
                            subMenuIndex2=0;
                        }
                    }
                    // Marks the view for redraw; blinkCounter restarts at 1.
                    logoShown=true;
                    blinkCounter=1;
                    repaint();
                }
                return;
            case FIRE:
                if(currentScreen == 4 && selectMode)
                {
                    // FIRE in screen-4 select mode is reprocessed as key -21, so it follows the
                    // select-mode confirm rules above.
                    keyCode = -21;
                    continue;
                }

                if(currentScreen == 21) overlayShown = true;

                // FIRE closes an open info box, then a dialog, one per press, before any selection
                // happens.
                if(infoOpen)
                {
                    infoOpen=false;
                    repaint();
                    return;
                }
                if(dialogOpen)
                {
                    dialogOpen=false;
                    repaint();
                    return;
                }
                // Outside select mode, FIRE picks a player the same way key -21 does.
                if(currentScreen == 4 && !selectMode)
                {
                    highlightIndices[playerIndex] = (short) defaultTeams;
                    playerIndex++;
                    if(playerIndex>1)
                    {
                        game.Swap_players();
                        playerIndex=0;
                    }
                    repaint();
                    return;
                }
                // Any other screen passes its highlighted item to game.select, under the same
                // guards as key -21.
                if(!pendingReset && !busy && !inMatchIntro && currentScreen != 4)
                    game.select(ballScratchA[currentScreen],gameInProgress,currentScreen);
                return;
            default:
                return;
        }
    }
}

    /*
     * Draws a cricket match on a MIDP canvas: the field, batter, bowler, umpire, ball shadow, a score
     * strip and an in-match menu panel. It also steps the delivery state between frames and wraps text
     * into lines. updateGame advances the shared GameData-style objects (gameState, ball, fielder,
     * matchState) through delivery phases, and resetBall fills the Trajectory held by the game with
     * launch angle, direction and speed for the ball's flight. The drawing methods read that shared
     * state, load images lazily, and reset the clip to the widened area after each sprite. saveState
     * and restoreState copy eleven squad entries out of matchState and back.
     */
    public final void saveState() {
        // Copies exactly eleven entries, so each matchState array and each saved array must hold
        // at least eleven.
        for (int j = 0; j < 11; j++) {
            savedB[j] = matchState.rosterNames[j];
            batsmanOutFlags[j] = matchState.selectedFlags[j];
            bowlerUsedFlags[j] = matchState.overseasFlags[j];
            runRateHistory[j] = matchState.skillRatings[j];
            ballHistory[j] = matchState.rosterRoles[j];
        }

    }

    public final void restoreState() {
        // Writes back whatever saveState stored last, field by field, with the same eleven-entry
        // bound.
        for (int j = 0; j < 11; j++) {
            matchState.rosterNames[j] = savedB[j];
            matchState.selectedFlags[j] = batsmanOutFlags[j];
            matchState.overseasFlags[j] = bowlerUsedFlags[j];
            matchState.skillRatings[j] = runRateHistory[j];
            matchState.rosterRoles[j] = ballHistory[j];
        }

    }

    final void resetBall() {
        Trajectory trajectory;
        (trajectory = game.ballFlight).Elapsed = 0.0F;
        trajectory.MaxTime = 0.0F;
        trajectory.Pos.reset();
        trajectory.State.reset();
        trajectory.Point1.reset();
        trajectory.Pos2.reset();
        trajectory.Pos3.reset();
        trajectory.State2.reset();
        trajectory.Point2.reset();
        trajectory.State3.reset();
        trajectory.finished = false;
        trajectory.setLaunchPoint(0F, 0F);
        trajectory.setSpeed(0F);
        trajectory.setAngles(0F, 0F);

        // The launch point comes from the ball's current position; the target sets distance and
        // heading below.
        game.ballFlight.setLaunchPoint(gameState.startVec.x, gameState.startVec.y);
        float launchAngle = 40;
        // Pitch kinds 8 and 4, and phase 12, get a flat 5-degree launch instead of the 40-degree
        // lob.
        if (ball.pitchKind == 8 || ball.pitchKind == 4 || gameState.phase == 12) {
            launchAngle = 5;
        }
        Vec3 vec1 = Trajectory.toWorld(gameState.startVec);
        Vec3 vec2 = Trajectory.toWorld(gameState.endVec);
        Vec3 vec3 = vec1;
        float dx = vec2.x - vec3.x;
        float dy = vec2.y - vec3.y;
        float dz = vec2.z - vec3.z;
        float distance = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);

        float directionAngle;
        vec1 = Trajectory.toWorld(gameState.startVec);
        vec2 = Trajectory.toWorld(gameState.endVec);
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
        // Speed squared is twice the distance divided by sin of twice the launch angle, so
        // a flatter 5-degree shot needs a higher speed to cover the same distance than a 40-degree
        // one.
        float speedSquared = distance * 2 / Trajectory.sin(launchAngle * 2);
        float speed = (float) Math.sqrt(speedSquared);

        Trajectory flight = game.ballFlight;
        // The timing fields and working points are cleared again before the flight values are set.
        flight.Elapsed = 0.0F;
        flight.MaxTime = 0.0F;
        flight.finished = false;
        flight.Pos.reset();
        flight.State.reset();
        flight.Pos2.reset();
        flight.Point1.reset();
        flight.setAngles(launchAngle, directionAngle);
        flight.setSpeed(speed);
        float velocity;
        // Flight time is the absolute value of velocityX, and Range marks the middle of the
        // arc.
        flight.MaxTime = (velocity = flight.velocityX) > 0.0F ? velocity : -velocity;
        flight.Range = flight.MaxTime * 0.5F;
        // Pos2 gets the horizontal travel over the whole flight, then the launch position is
        // added so it holds the landing point; Point1 keeps it as a screen point.
        flight.Pos2.x = flight.velocityY * flight.MaxTime;
        flight.Pos2.y = flight.velocityZ * flight.MaxTime;
        flight.Pos2.z = 0.0F;
        flight.Pos2.add(flight.State2);
        flight.Point1 = Trajectory.toScreen(flight.Pos2);
    }

    public final void updateGame() {
        // Transient flags are cleared before any phase logic, so each frame starts from the same
        // flag state.
        resetTransientFlags();
        if (matchState.innings == 1) {

            if (!matchState.tossDone) {
                // A new delivery starts only from idle phases 0, 6 or 9, and never when wicketCount
                // is 10.
                if ((gameState.phase == 0 || gameState.phase == 6 || gameState.phase == 9) && matchState.wicketCount != 10) {
                    loading = true;
                    gameState.awaitingInput = false;
                    fielder.reset();
                    if (gameState.bowlerType == 0 || gameState.bowlerType == 2) {
                        if (matchState.shotFactor == 2) {
                            if (matchState.runMultiplier == 1) {
                                gameState.reset();
                            } else {
                                gameState.reset();
                            }
                        } else if (matchState.runMultiplier == 1) {
                            gameState.reset();
                        } else {
                            gameState.reset();
                        }
                    } else if (matchState.shotFactor == 2) {
                        if (matchState.runMultiplier == 1) {
                            gameState.reset();
                        } else {
                            gameState.reset();
                        }
                    } else if (matchState.runMultiplier == 1) {
                        gameState.reset();
                    } else {
                        gameState.reset();
                    }
                    // The fielder is reset before the ball, so the game thread cannot end the last
                    // ball a second time from an idle fielder; then the bowler and release, before
                    // the phase moves to 1, so the next frame sees a fresh run-up.
                    ball.reset(86);
                    gameState.phase = 1;
                    gameState.planDelivery();
                } else if (!ball.pitching && (gameState.phase == 4 || gameState.phase == 5)) {
                    ball.setPitchType(5);
                }

            }
        } else {
            if (!matchState.tossDone && !matchState.tossDone) {
                // Same start-of-delivery rule as the first innings, but the phase is not set to 1
                // here.
                if ((gameState.phase == 0 || gameState.phase == 6 || gameState.phase == 9) && matchState.wicketCount != 10) {
                    loading = true;
                    fielder.reset();
                    if (gameState.bowlerType == 0 || gameState.bowlerType == 2) {
                        if (matchState.shotFactor == 2) {
                            if (matchState.runMultiplier == 1) {
                                gameState.reset();
                            } else {
                                gameState.reset();
                            }
                        } else if (matchState.runMultiplier == 1) {
                            gameState.reset();
                        } else {
                            gameState.reset();
                        }
                    } else if (matchState.shotFactor == 2) {
                        if (matchState.runMultiplier == 1) {
                            gameState.reset();
                        } else {
                            gameState.reset();
                        }
                    } else if (matchState.runMultiplier == 1) {
                        gameState.reset();
                    } else {
                        gameState.reset();
                    }
                    ball.reset(86);
                    gameState.planDelivery();
                    PitchAi bw1;
                    // After release in phase 3, a good line whose offset is below 81 or 95 and
                    // above sets ballCount to 4. For example 80 qualifies and 90 does not. A
                    // front-foot or back-foot landing then sets pitch kind 10.
                    if ((bw1 = ball).game.gameState.phase == 3 && bw1.game.gameState.statusText.equals("good_line") && (bw1.game.gameState.landX < 81 || bw1.game.gameState.landX >= 95)) {
                        bw1.ballCount = 4;
                        if (bw1.game.gameState.message.equals("front_foot")) {
                            bw1.pitchKind = 10;
                        } else if (bw1.game.gameState.message.equals("back_foot")) {
                            bw1.pitchKind = 10;
                        }
                    }
                } else if (gameState.phase == 1) {
                    // In phase 1 animFrame is never left below 28.
                    if (gameState.animFrame < 28) {
                        gameState.animFrame = 28;
                    }
                } else if (gameState.phase == 2) {
                    // A pace above eight ends the delivery as a no-ball, picks a random intro
                    // message and starts the ticker at the right screen edge.
                    if (gameState.pace > 8) {
                        gameState.noBall = true;
                        gameState.result = 3;
                        commentary = introMessages[randomInt(introMessages.length - 1)];
                        messageX = screenWidth;
                    }
                    // Phase 2 always goes back to idle and clears the delivery, whether or not the
                    // bounce limit was hit.
                    gameState.phase = 0;
                    gameState.bowl();
                }

            }
        }
    }

    private void drawScene(Graphics graphics) {
        // The clip starts at minus the margins, so sprites placed at small negative coordinates
        // still show.
        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
        if (groundImage == null) {
            groundImage = loadImage(groundImage, "/ground.png");
        }

        // mirrored copy of the ground for the other half of the field
        if (batImage2 == null && groundImage != null) {
            // Transform 2 is the MIDP mirror transform, so the second ground half is a horizontal
            // flip made once and reused.
            batImage2 = Image.createImage(groundImage, 0, 0, groundImage.getWidth(), groundImage.getHeight(), 2);
        }

        if (groundImage != null && batImage2 != null) {
            // The mirrored half is drawn at the left margin and the original to its right. Anchor
            // 20 means top-left.
            graphics.drawImage(groundImage, groundImage.getWidth() - clipMarginY, -clipMarginX, 20);
            graphics.drawImage(batImage2, -clipMarginY, -clipMarginX, 20);
        }

        graphics.drawImage(shadowImage, clipMarginY - 65, clipMarginX - 50, 20);
        // The button counter is drawn only in the first innings and only while gameState is not
        // hidden.
        if (matchState.innings == 1 && !gameState.hidden) {
            drawButtonCounter(graphics);
        }

        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
        if (fielder.active) {
            // The fielder is drawn only in move modes 0, 1 and 8.
            if (fielder.state == 1 || fielder.state == 0) {
                drawFrame(graphics, fielderImages[0], 0 + fielder.baseline, 0 + fielder.subState, 0);
                graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
            } else if (fielder.state == 8) {
                drawFrame(graphics, fielderImages[0], 0 + fielder.baseline, 0 + fielder.subState, 0);
            }
        }
        if (gameState.stumpsDown) {
            // The out-stumps image is clipped to a 31 by 27 box at (64, 30) and the full clip is
            // restored after.
            graphics.setClip(64, 30, 31, 27);
            if (stumpsOutImage != null) {
                graphics.drawImage(stumpsOutImage, 64, 30, 20);
            }
            graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
        } else {
            graphics.drawImage(stumpsImage, 81, 30, 20);
        }

        // In phase 12 the batter shows only when neither blink nor batter hiding is on; outside
        // phase 12 only the active and not-throwing checks apply.
        if (ball.active && !ball.throwing && (gameState.phase != 12 || (!blinkHidden && !batterHidden))) {
            // Batsman type 2 draws unmirrored sprites with flag 0; every other type uses the
            // mirrored branches further down.
            if (matchState.batterFactor == 2) {
                // Pitch kinds 0 and 10 use the idle frame animationStep, shifted back by that
                // frame's offsets.
                if (ball.pitchKind == 0 || ball.pitchKind == 10) {
                    drawFrame(graphics, batImages[animationStep], 0 + ball.baseX - batterOffsetX[animationStep], 0 + ball.baseY - batOrder[animationStep], 0);
                } else if (ball.pitchKind == 14) {
                    drawFrame(graphics, batImages[batterFrameA], 0 + ball.baseX, 0 + ball.baseY, 0);
                    graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
                } else if (ball.pitching) {
                    // While pitching, a non-negative ballCount picks the frame and its offsets
                    // from phaseFrames, xOffsets and yOffsets; a negative count falls back to
                    // batterFrameB at the base position.
                    if (ball.ballCount >= 0) {
                        drawFrame(graphics, batImages[ball.phaseFrames[ball.ballCount]], 0 + ball.baseX + ball.xOffsets[ball.ballCount], 0 + ball.baseY + ball.yOffsets[ball.ballCount], 0);
                        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
                    } else {
                        drawFrame(graphics, batImages[batterFrameB], 0 + ball.baseX, 0 + ball.baseY, 0);
                        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
                    }
                }
            } else if (ball.pitchKind == 0 || ball.pitchKind == 10) {
                // Mirrored x is viewWidth minus the sprite's x, minus that frame's width from
                // attributeTableC, so the right edge lands where the left edge would be. With
                // viewWidth 176, x 60 and width 20 the sprite is drawn at 96.
                drawFrame(graphics, batImages[animationStep], 0 + viewWidth - ball.baseX + batterOffsetX[animationStep] - ball.attributeTableC[animationStep], 0 + ball.baseY - batOrder[animationStep], 1);
            } else if (ball.pitchKind == 14) {
                drawFrame(graphics, batImages[batterFrameA], 0 + viewWidth - ball.baseX - ball.attributeTableC[batterFrameA], 0 + ball.baseY, 1);
            } else if (ball.pitching) {
                if (ball.ballCount >= 0) {
                    drawFrame(graphics, batImages[ball.phaseFrames[ball.ballCount]], 0 + viewWidth - (ball.baseX + ball.xOffsets[ball.ballCount]) - ball.attributeTableC[ball.phaseFrames[ball.ballCount]], 0 + ball.baseY + ball.yOffsets[ball.ballCount], 1);
                } else {
                    drawFrame(graphics, batImages[batterFrameB], 0 + viewWidth - ball.baseX - ball.attributeTableC[batterFrameB], 0 + ball.baseY, 1);
                }
            }
        }
        // The shadow is hidden only while blinking in phase 12.
        if (!blinkHidden || gameState.phase != 12) {
            // These two bowler and fielding code pairs use the unmirrored shadow at its raw
            // position; all other pairs mirror it about viewWidth.
            if (matchState.shotFactor == 2 && matchState.runMultiplier == 1 || matchState.shotFactor == 1 && matchState.runMultiplier == 2) {
                graphics.drawImage(ballImage, 0 + ball.maxSpeed, 0 + ball.minSpeed, 20);
                graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
            } else {
                graphics.drawImage(rightShadow, 0 + viewWidth - ball.maxSpeed - ball.attributeTableC[shadowIndex], 0 + ball.minSpeed, 20);
            }
        }
    }

    private void drawBowlerAndUmpire(Graphics graphics) {
        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
        // Bowler code 2 draws the bowler unmirrored; other codes mirror x about viewWidth, using
        // xOffsetsB for the frame's width.
        if (matchState.shotFactor == 2) {
            // A negative lastShot means no run-up frame yet, so frame 0 is drawn at the base
            // position with no offset.
            if (gameState.lastShot >= 0) {
                drawFrame(graphics, ballFrames[gameState.spinsA[gameState.lastShot]], 0 + gameState.bowlerX + gameState.spinsB[gameState.lastShot], 0 + gameState.bowlerY + gameState.spinsC[gameState.lastShot], 0);
            } else {
                drawFrame(graphics, ballFrames[gameState.spinsA[0]], 0 + gameState.bowlerX, 0 + gameState.bowlerY, 0);
            }
        } else if (gameState.lastShot < 0) {
            drawFrame(graphics, ballFrames[gameState.spinsA[0]], 0 + viewWidth - gameState.bowlerX - gameState.xOffsetsB[gameState.spinsA[0]], 0 + gameState.bowlerY, 0);
        } else {
            drawFrame(graphics, ballFrames[gameState.spinsA[gameState.lastShot]], 0 + viewWidth - (gameState.bowlerX + gameState.spinsB[gameState.lastShot]) - gameState.xOffsetsB[gameState.spinsA[gameState.lastShot]], 0 + gameState.bowlerY + gameState.spinsC[gameState.lastShot], 0);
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
        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
        graphics.setClip(0 + umpireX + 11, 0 + umpireY, 11, 91);
        drawSlicedImage(graphics, umpireImage, 0 + umpireX + 11, 0 + umpireY, 11, 91, 0, 0, 1);
        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
        // The arm piece is a 22 by 31 window. The image is shifted by 28 and 11 so the window
        // shows the image area that starts at (28, 11), and the same area is then drawn through
        // drawSlicedImage with flag 1 on the other side.
        graphics.setClip(0 + umpireX - 6, 0 + umpireY + 15, 22, 31);
        graphics.drawImage(umpireImage, 0 + umpireX - 6 - 28, 0 + umpireY + 15 - 11, 20);
        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
        graphics.setClip(0 + umpireX + 6, 0 + umpireY + 15, 22, 31);
        drawSlicedImage(graphics, umpireImage, 0 + umpireX + 6, 0 + umpireY + 15, 22, 31, 28, 11, 1);
        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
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
                // If the word and a trailing space fit, or the line is still empty, the line keeps
                // them and the word is removed from the remaining text. If not, the line is flushed
                // and the word is tried again on an empty line in the next pass. With width 100
                // and words 30 wide, "HIT FOUR" becomes the single line "HIT FOUR ".
                if (font2.stringWidth(candidate) <= pitchLength || line.equals("")) {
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

        if (shadowImage == null) {
            shadowImage = loadImage(shadowImage, "/crowd.png");
        }

        if (batImage2 == null && groundImage != null) {
            batImage2 = Image.createImage(groundImage, 0, 0, groundImage.getWidth(), groundImage.getHeight(), 2);
        }
        graphics.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY, screenHeight + clipMarginX);
        if (groundImage != null && batImage2 != null) {
            // Here the ground halves are drawn at the origin without the margin shift, unlike
            // drawScene.
            graphics.drawImage(groundImage, groundImage.getWidth(), 0, 20);

            graphics.drawImage(batImage2, 0, 0, 20);
        }
        graphics.drawImage(shadowImage, 0, 0, 20);
        graphics.drawImage(overImage, getWidth() - 3, 2, 24);
        graphics.drawImage(batIcon, getWidth() - 25, 18, 24);
        // The team code shown depends on the innings: userTeamIndex in the first and
        // opponentTeamIndex otherwise.
        if (matchState.innings == 1) {
            textRenderer.drawText(graphics, SpriteLoader.images[1], teamCodes[userTeamIndex], getWidth() - 65, 6, 20, 10);

        } else {
            textRenderer.drawText(graphics, SpriteLoader.images[1], teamCodes[opponentTeamIndex], getWidth() - 65, 6, 20, 10);

        }
        textRenderer.drawText(graphics, SpriteLoader.images[1], new StringBuffer().append(matchState.teamRuns).append("/").append(matchState.wicketCount).toString(), getWidth() - 35, 6, 20, 10);
        if (matchState.isSecondInnings) {
            // The target line appears only in the second innings, and shows target plus one.
            textRenderer.drawText(graphics, SpriteLoader.images[1], new StringBuffer().append("TARGET - ").append(matchState.target + 1).toString(), 36, 6, 20, 10);
        }
        // Field sprites below are drawn in coordinates shifted by the margins; the shift is undone
        // after the shadow.
        graphics.translate(clipMarginY, clipMarginX);
        graphics.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY, screenHeight + clipMarginX);
        graphics.drawImage(groundShadow, fielder.baseline, fielder.subState, 20);
        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
        graphics.drawImage(stumpsImage, 81, 30, 20);
        if (matchState.batterFactor == 2) {
            // Only shadow sprites for the batter are drawn, mirrored the same way as in drawScene
            // when the batsman type is not 2.
            graphics.drawImage(batShadowImage, ball.baseX - batterOffsetX[animationStep], ball.baseY - batOrder[animationStep], 20);
        } else {
            graphics.drawImage(batShadowFlipImage, viewWidth - ball.baseX + batterOffsetX[animationStep] - ball.attributeTableC[animationStep], ball.baseY - batOrder[animationStep], 20);
        }
        graphics.setClip(umpireX, umpireY, 11, 91);
        graphics.drawImage(umpireImage, umpireX, umpireY, 20);
        drawSlicedImage(graphics, umpireImage, umpireX + 11, umpireY, 11, 91, 0, 0, 1);
        graphics.setClip(umpireX - 6, umpireY + 15, 22, 31);
        graphics.drawImage(umpireImage, umpireX - 6 - 28, umpireY + 15 - 11, 20);
        drawSlicedImage(graphics, umpireImage, umpireX + 6, umpireY + 15, 22, 31, 28, 11, 1);
        if (matchState.shotFactor == 2 && matchState.runMultiplier == 1 || matchState.shotFactor == 1 && matchState.runMultiplier == 2) {
            graphics.drawImage(ballImage, ball.maxSpeed, ball.minSpeed, 20);
            graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
        } else {
            graphics.drawImage(rightShadow, viewWidth - ball.maxSpeed - ball.attributeTableC[shadowIndex], ball.minSpeed, 20);
        }
        graphics.translate(-clipMarginY, -clipMarginX);
        graphics.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY, screenHeight + clipMarginX);
        if (!interlude && gameState.result != 1 && matchState.innings == 1) {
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
        textRenderer.drawText(graphics, SpriteLoader.images[1], endOfOver, screenWidth - 15, i_9 + 4, 24, 11);

        // The title is drawn a second time one pixel to the right, which thickens the text.
        textRenderer.drawText(graphics, SpriteLoader.images[1], endOfOver, screenWidth - 14, i_9 + 4,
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
                textRenderer.drawText(graphics, SpriteLoader.images[0], labels[i_12], 20, i_9 + 3, 20, 10);
            } else {

                textRenderer.drawText(graphics, SpriteLoader.images[1], labels[i_12], 20, i_9 + 3, 20, 10);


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

    /*
     * Holds the cricket game's screen size, camera mode and dialog flags, and draws a label in each
     * bottom corner, hiding labels by game state and camera mode.
     */
    // Draws the two labels in the bottom corners of the screen.
    private void drawMessages(Graphics g, String label1, String label2) {

        // On the game screen, the right label shows only in states 0 and 6, and in state 9 until
        // drawnOnce is set.
        if (game.screenName == "canvas") {
            if (this.gameState.phase == 9 && this.drawnOnce) {
                label2 = "";
            } else if (this.gameState.phase != 0 && this.gameState.phase != 6 && this.gameState.phase != 9) {
                label2 = "";
            }
        }
        if (this.cameraMode == 1) {
            label1 = "";
        }
        if (!label1.equals("")) {
            label1 = label1.trim();
            // Both parts are upper-cased, so the label ends up fully upper case.
            label1 = label1.substring(0, 1).toUpperCase() + label1.substring(1, label1.length()).toUpperCase();
        }
        if (!label2.equals("")) {
            label2 = label2.trim();
            label2 = label2.substring(0, 1).toUpperCase() + label2.substring(1, label2.length()).toUpperCase();
        }

        // Labels are prepared, but nothing is drawn while an info panel or dialog is open.
        if (this.infoOpen || this.dialogOpen) return;
        g.setColor(255, 255, 255);

        if (label1 != null && !label1.equals("")) {
            // With a 20-pixel cursor image: (54 - 10) >> 1 = 22.
            int label1X = (48 + 6 - (cursorImage.getWidth() >> 1)) >> 1;
            this.textRenderer.drawText(g, SpriteLoader.images[1], label1,     label1X,     screenHeight - 12, 17, 11);
            // Drawing again one pixel to the right thickens the text.
            this.textRenderer.drawText(g, SpriteLoader.images[1], label1, 1 + label1X,     screenHeight - 12, 17, 11);
        }

        if (label2 != null && !label2.equals("")) {
            this.textRenderer.measureWidth(label2);
            // The same offset from the right edge: with a 20-pixel cursor, 240 - 22 = 218.
            int label2X = screenWidth - ((48 + 6 - (cursorImage.getWidth() >> 1)) >> 1);
            this.textRenderer.drawText(g, SpriteLoader.images[1], label2, label2X,            screenHeight - 12, 17, 11);
            this.textRenderer.drawText(g, SpriteLoader.images[1], label2, label2X + 1, screenHeight - 12, 17, 11);
        }
    }

    /*
     * Draws every screen of a cricket game on a MIDP canvas, picking the scene from the game.screenName
     * string and a few flags. paint first zeroes gameState's offsets, resets translation and clip, and
     * then branches. The over-ended summary scene comes first, then overlay mode, then the logo
     * animation, the sound prompt, the splash screen, the hall of fame, the menu, gameplay, stats and
     * the info screens. The logo branch moves forward one frame per paint call, so it only animates
     * while something keeps calling repaint. On its last frame it switches the state to "asksound".
     */


    /**
     * Holds the drawing state that paint reads and updates: screen size, sprite images, match objects,
     * and layout coordinates that the logo animation recomputes frame by frame.
     */
    public final void paint(Graphics graphics) {
        // The cricket image is loaded lazily, and only outside the intro screens; a failed load is
        // ignored and leaves it null, so the next paint tries again.
        if (game.screenName != "canvas" && game.screenName != "logo" && game.screenName != "asksound" && game.screenName != "splash") {
            try {
                if (bowlingStatsImage == null) {
                    bowlingStatsImage = Image.createImage("/cricket_09.png");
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
            graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
            if (gameState.showingMessage) {
                // end of over / innings / match screen
                ball.reset(86);
                fielder.reset();
                gameState.phase = 0;
                gameState.awaitingAction = false;
                animationStep = 2;
                // The ground image and its mirrored copy are built once; transform 2 is
                // Sprite.TRANS_MIRROR.
                if (groundImage == null) {
                    groundImage = loadImage(groundImage, "/ground.png");
                }
                if (batImage2 == null && groundImage != null) {
                    batImage2 = Image.createImage(groundImage, 0, 0, groundImage.getWidth(), groundImage.getHeight(), 2);
                }
                graphics.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY, screenHeight + clipMarginX);
                if (groundImage != null && batImage2 != null) {
                    // The original is drawn at x = its width and the mirror at 0, so the
                    // background is symmetric and twice the image width.
                    graphics.drawImage(groundImage, groundImage.getWidth(), 0, 20);
                    graphics.drawImage(batImage2, 0, 0, 20);
                }
                graphics.drawImage(shadowImage, 0, 0, 20);
                // Anchor 24 is TOP|RIGHT, so these two icons hang from the right edge of the
                // screen.
                graphics.drawImage(overImage, getWidth() - 3, 2, 24);
                graphics.drawImage(batIcon, getWidth() - 25, 18, 24);
                // Team code shown: userTeamIndex in the first innings, opponentTeamIndex otherwise.
                if (matchState.innings == 1) {
                    textRenderer.drawText(graphics, SpriteLoader.images[1], teamCodes[userTeamIndex], getWidth() - 65, 6, 20, 10);
                } else {
                    textRenderer.drawText(graphics, SpriteLoader.images[1], teamCodes[opponentTeamIndex], getWidth() - 65, 6, 20, 10);
                }
                textRenderer.drawText(graphics, SpriteLoader.images[1],
                        new StringBuffer().append(matchState.teamRuns).append("/").append(matchState.wicketCount).toString(),
                        getWidth() - 35, 6, 20, 10);
                // The target is shown only in the second innings; for example target 120 prints
                // "TARGET - 121".
                if (matchState.isSecondInnings) {
                    textRenderer.drawText(graphics, SpriteLoader.images[1],
                            new StringBuffer().append("TARGET - ").append(matchState.target + 1).toString(), 36, 6, 20, 10);
                }
                // Scene coordinates from here on are relative to the inset origin; this translate
                // is undone further down, just before the popup.
                graphics.translate(clipMarginY, clipMarginX);
                graphics.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY, screenHeight + clipMarginX);
                graphics.drawImage(groundShadow, fielder.baseline, fielder.subState, 20);
                graphics.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY, screenHeight + clipMarginX);
                graphics.drawImage(stumpsImage, 81, 30, 20);
                // The umpire is built from clipped pieces: an 11x91 left strip, then its mirror at
                // umpireX+11 to make a 22-wide symmetric body. Then a 22x31 patch at (umpireX-6,
                // umpireY+15) is drawn with the image shifted by 28,11 so that source pixel
                // (28,11) lands at the clip origin.
                graphics.setClip(umpireX, umpireY, 11, 91);
                graphics.drawImage(umpireImage, umpireX, umpireY, 20);
                drawSlicedImage(graphics, umpireImage, umpireX + 11, umpireY, 11, 91, 0, 0, 1);
                graphics.setClip(umpireX - 6, umpireY + 15, 22, 31);
                graphics.drawImage(umpireImage, umpireX - 6 - 28, umpireY + 15 - 11, 20);
                drawSlicedImage(graphics, umpireImage, umpireX + 6, umpireY + 15, 22, 31, 28, 11, 1);
                // Bowler is drawn unflipped when bowlerSide and batsmanSide are 1 and 2 in either
                // order; otherwise mirrored. For example bowlerX 50 with frame offset 10 gives x =
                // 176 - 50 - 10 = 116.
                if (matchState.shotFactor == 2 && matchState.runMultiplier == 1
                        || matchState.shotFactor == 1 && matchState.runMultiplier == 2) {
                    graphics.drawImage(ballImage, ball.maxSpeed, ball.minSpeed, 20);
                    // Only this branch widens the clip again before the batsman is drawn.
                    graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
                } else {
                    graphics.drawImage(rightShadow, viewWidth - ball.maxSpeed - ball.attributeTableC[shadowIndex], ball.minSpeed, 20);
                }
                // Batsman is drawn unflipped when batsmanHand is 2; otherwise he is mirrored about
                // viewWidth using frame offset batterFrameA.
                if (matchState.batterFactor == 2) {
                    graphics.drawImage(batShadowImage, ball.baseX, ball.baseY, 20);
                } else {
                    graphics.drawImage(batShadowFlipImage, viewWidth - ball.baseX - ball.attributeTableC[batterFrameA], ball.baseY, 20);
                }
                // The umpire is drawn a second time after the players so that it overlaps them.
                graphics.setClip(umpireX, umpireY, 11, 91);
                graphics.drawImage(umpireImage, umpireX, umpireY, 20);
                drawSlicedImage(graphics, umpireImage, umpireX + 11, umpireY, 11, 91, 0, 0, 1);
                graphics.setClip(umpireX - 6, umpireY + 15, 22, 31);
                graphics.drawImage(umpireImage, umpireX - 6 - 28, umpireY + 15 - 11, 20);
                drawSlicedImage(graphics, umpireImage, umpireX + 6, umpireY + 15, 22, 31, 28, 11, 1);
                graphics.translate(-clipMarginY, -clipMarginX);
                graphics.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY, screenHeight + clipMarginX);
                // Popup priority is innings over, then match over, then end of over.
                if (matchState.tossDone) {
                    drawIntro(graphics, "INNINGS OVER", false, false);
                } else if (matchState.isMatchEnded) {
                    drawIntro(graphics, "MATCH OVER", false, false);
                } else {
                    drawIntro(graphics, "END OF OVER", false, false);
                }
                drawScoreboard(graphics);
                // Anchor 36 is BOTTOM|LEFT, so the bar sits with its bottom on screenHeight.
                graphics.drawImage(bottomBarImage, 0, screenHeight, 36);
                drawSoftKeys(graphics, "Skip", "");
                return;
            }
            // Checked after showingMessage, so the over-end scene takes priority over the overlay.
            if (inMatchIntro2) {
                drawPleaseWait(graphics);
                return;
            }
            if (game.screenName == "logo") {
                // animated intro logo, built up piece by piece from the sprite sheet
                graphics.setColor(0);
                // With zero arc radii this is a plain black fill.
                graphics.fillRoundRect(0, 0, getWidth(), getHeight(), 0, 0);
                ballSprites.getHeight();
                // Frames 2 to 49 run the build-up, with step 0 to 47. Each case sets positions
                // before the drawing below, in the same frame.
                if (pitchOffset >= 2 && pitchOffset < 50) {
                    int step = pitchOffset - 2;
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
                    // screenWidth*step*hudTop/100. hudTop grows by 5 on steps 2 to 4 and then
                    // stays fixed.
                    if (step >= 2 && step < 11) {
                        graphics.setClip(0, groundLineY, screenWidth * (step * hudTop) / 100, 1);
                        graphics.setColor(102, 102, 102);
                        graphics.fillRect(0, groundLineY, screenWidth * (step * hudTop) / 100, 1);
                        if (step <= 4) {
                            hudTop += 5;
                        }
                    }
                    // Steps 5 to 9 draw fieldRects[0..4] with the bottom resting on groundLineY,
                    // plus the ballRectH piece at the target position.
                    if (step >= 5 && step < 10) {
                        pitchY = groundLineY - fieldRects[step - 5][3];
                        graphics.setClip(pitchX, pitchY, fieldRects[step - 5][2], fieldRects[step - 5][3]);
                        graphics.drawImage(ballSprites, pitchX - fieldRects[step - 5][0], pitchY - fieldRects[step - 5][1], 20);
                        graphics.setClip(targetX, targetY, ballRectH[2], ballRectH[3]);
                        graphics.drawImage(ballSprites, targetX - ballRectH[0], targetY - ballRectH[1], 20);
                    } else if (step >= 11 && step <= 14) {
                        graphics.setClip(bowlerX, bowlerY, batterBounds[step - 11][2], batterBounds[step - 11][3]);
                        graphics.drawImage(ballSprites, bowlerX - batterBounds[step - 11][0], bowlerY - batterBounds[step - 11][1], 20);
                        if (step == 14) {
                            drawSlicedImage(graphics, ballSprites, bowlerX + batterBounds[3][2], bowlerY, batterBounds[3][2], batterBounds[3][3],
                                    batterBounds[3][0], batterBounds[3][1], 1);
                        }
                    } else if (step >= 15) {
                        graphics.setClip(stumpsX, hudLeft, ballRectX[2], ballRectX[3]);
                        graphics.drawImage(ballSprites, stumpsX, hudLeft, 20);
                        if (step < 18) {
                            graphics.setClip(bowlerX, bowlerY, batterBounds[step - 11][2], batterBounds[step - 11][3]);
                            graphics.drawImage(ballSprites, bowlerX - batterBounds[step - 11][0], bowlerY - batterBounds[step - 11][1], 20);
                        } else {
                            graphics.setClip(bowlerX, bowlerY, batterBounds[6][2], batterBounds[6][3]);
                            graphics.drawImage(ballSprites, bowlerX - batterBounds[6][0], bowlerY - batterBounds[6][1], 20);
                        }
                        if (step == 15) {
                            drawSlicedImage(graphics, ballSprites, bowlerX + batterBounds[3][2], bowlerY, batterBounds[3][2], batterBounds[3][3],
                                    batterBounds[3][0], batterBounds[3][1], 1);
                        }
                    }
                    // From step 18 on, a bat piece sits beside the figure just above the title,
                    // and the moving ball is vertically centred on the title's bottom edge.
                    if (step >= 18) {
                        ballX = bowlerX + batterBounds[1][2] - ballRectY[2];
                        ballY = hudLeft - 10;
                        ballTargetY = hudLeft + ballRectX[3] - ballBounds[3] / 2;
                        graphics.setClip(ballX, ballY, ballRectY[2], ballRectY[3]);
                        graphics.drawImage(ballSprites, ballX - ballRectY[0], ballY - ballRectY[1], 20);
                        graphics.setClip(ballTargetX, ballTargetY, ballBounds[2], ballBounds[3]);
                        graphics.drawImage(ballSprites, ballTargetX - ballBounds[0], ballTargetY - ballBounds[1], 20);
                    }
                } else if (pitchOffset >= 50) {
                    if (overlayImage == null) {
                        try {
                            overlayImage = Image.createImage("/clogo.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                    graphics.setColor(255, 255, 255);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    graphics.drawImage(overlayImage, screenWidth - overlayImage.getWidth() >> 1, screenHeight - overlayImage.getHeight() >> 1, 20);
                }
                // One paint advances one frame. At 80 the state moves to the sound prompt, the
                // next screen is prepared and redrawn, and the logo image is released.
                pitchOffset++;
                if (pitchOffset >= 80) {
                    game.screenName = "asksound";
                    loadScreenImages();
                    repaint();
                    overlayImage = null;
                }
            } else if (game.screenName == "asksound") {
                if (!loading) {
                    loading = true;
                }
                graphics.setClip(0, 0, screenWidth, screenHeight);
                graphics.setColor(336419);
                graphics.fillRoundRect(0, 0, screenWidth, screenHeight, 0, 0);
                String question = "Do you want to activate".toUpperCase();
                // Subtraction binds before the shift, so the panel is vertically centred:
                // (screenHeight - h) / 2.
                int panelY = screenHeight - wicketImage.getHeight() >> 1;
                graphics.drawImage(bowlImage, 0, screenHeight - bowlImage.getHeight() >> 1, 20);
                // Anchor 24 aligns the panel to the right edge of the screen at the top of panelY.
                graphics.drawImage(wicketImage, screenWidth, panelY - 1, 24);
                textRenderer.drawText(graphics, SpriteLoader.images[1], question, screenWidth - wicketImage.getWidth(), panelY + 8, 24, 10);
                String noLabel = "NO";
                String yesLabel = "YES";
                // YES is anchored bottom-left (36) and NO bottom-right (40), 7 pixels in from each
                // side.
                textRenderer.drawText(graphics, SpriteLoader.images[1], yesLabel, 7, screenHeight - 6, 36, 11);
                textRenderer.drawText(graphics, SpriteLoader.images[1], noLabel, screenWidth - 7, screenHeight - 6, 40, 11);
            } else if (game.screenName == "splash") {
                if (!loading) {
                    loading = true;
                }
                graphics.drawImage(backgroundImage2, 0, 0, 20);
                graphics.drawImage(playerImage, panelY, panelX, 20);
                graphics.drawImage(barImage, 0, panelHeight2, 20);
                graphics.drawImage(arrowImage, cursorX, cursorY, 20);
                graphics.drawImage(bannerImage, screenWidth, screenHeight, 40);
                int keyY = 269;
                // blink cycles 0 to 9 and drives both the key outline and the raised "5".
                short blink = (short) (blinkCounter % 10);
                // Each text is drawn twice, one pixel apart, for a bold look.
                textRenderer.drawText(graphics, SpriteLoader.images[0], "PRESS ", 39, 269, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "PRESS ", 40, 269, 20, 10);
                graphics.setColor(255, 0, 0);
                // blinking key outline under the "5"
                if (blink <= 6) {
                    // For blink 0 to 6 only an underline as wide as "5" is drawn; for 7 to 9
                    // corner ticks and a line one pixel higher form a key outline.
                    graphics.fillRect(39 + textRenderer.measureWidth("PRESS ") - 2, 277, textRenderer.measureWidth("5") + 2, 1);
                } else {
                    graphics.fillRect(39 + textRenderer.measureWidth("PRESS ") - 2, 277, 2, 1);
                    graphics.fillRect(39 + textRenderer.measureWidth("PRESS 5"), 277, 2, 1);
                    graphics.fillRect(39 + textRenderer.measureWidth("PRESS "), 276, textRenderer.measureWidth("5") - 1, 1);
                }
                // For blink 8 and 9 the "5" rises to y 264, which looks like a key press.
                if (blink > 7) {
                    keyY = 264;
                } else if (blink > 9) {
                    keyY = 265;
                }
                // The seven spaces push the "5" to start after "PRESS " in the same font.
                textRenderer.drawText(graphics, SpriteLoader.images[0], "       5", 39, keyY, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "       5", 40, keyY, 20, 10);
                graphics.drawImage(copyright, 0, screenHeight - copyright.getHeight(), 20);
            } else if (game.screenName != "about" && game.screenName != "instruction") {
                // The hall of fame screen is layered rounded panels: a grey frame, dark header and
                // footer bands, and a darker list area.
                if (game.screenName == "scores") {
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                    paintBackground(graphics);
                    graphics.setColor(70, 69, 69);
                    graphics.fillRoundRect(9, 39, 225, 243, 10, 10);
                    graphics.setColor(53, 53, 53);
                    graphics.fillRoundRect(15, 44, 214, 38, 0, 0);
                    graphics.fillRoundRect(15, 246, 214, 31, 0, 0);
                    graphics.setColor(22, 22, 22);
                    graphics.fillRoundRect(15, 85, 214, 159, 0, 0);
                    paintTitle(graphics);
                    drawHeader(graphics, "HALL OF FAME");
                    textRenderer.drawText(graphics, SpriteLoader.images[1], "HIGHEST INDIVIDUAL SCORE", 24, 100, 20, 10);
                    textRenderer.drawText(graphics, SpriteLoader.images[1], "BEST INNINGS BOWLING", 24, 145, 20, 10);
                    textRenderer.drawText(graphics, SpriteLoader.images[1], "HIGHEST TOTAL", 24, 190, 20, 10);
                    // Each record line is shown only when its name is set and its value is
                    // non-zero.
                    if (game.statsStore.playerOneName != null && game.statsStore.playerOneId != 0) {
                        textRenderer.drawText(graphics, SpriteLoader.images[1],
                                new StringBuffer().append(game.statsStore.playerOneName).append("   : ").append(game.statsStore.playerOneId)
                                .toString(), 24, 120, 20, 10);
                    }
                    if (game.statsStore.playerTwoName != null && game.statsStore.playerTwoId != 0) {
                        textRenderer.drawText(graphics, SpriteLoader.images[1],
                                new StringBuffer().append(game.statsStore.playerTwoName).append("   : ").append(game.statsStore.playerTwoId)
                                .append("/").append(game.statsStore.playerTwoScore).toString(), 24, 165, 20, 10);
                    }
                    // Only the larger of countryOneId and countryTwoId is shown as the highest
                    // total, with its own name; a tie shows countryTwoName/countryTwoId.
                    if (game.statsStore.countryOneId > game.statsStore.countryTwoId) {
                        if (game.statsStore.countryOneName != null && game.statsStore.countryOneId != 0) {
                            textRenderer.drawText(graphics, SpriteLoader.images[1],
                                    new StringBuffer().append(game.statsStore.countryOneName).append("   : ").append(game.statsStore.countryOneId)
                                    .toString(), 24, 215, 20, 10);
                        }
                    } else if (game.statsStore.countryTwoName != null && game.statsStore.countryTwoId != 0) {
                        textRenderer.drawText(graphics, SpriteLoader.images[1],
                                new StringBuffer().append(game.statsStore.countryTwoName).append("   : ").append(game.statsStore.countryTwoId)
                                .toString(), 24, 215, 20, 10);
                    }
                    drawMessages(graphics, "", "BACK");
                } else if (game.screenName == "menu") {
                    paintScreen2(graphics);
                } else if (game.screenName == "canvas") {
                    // Gameplay uses the same margin translate as the over-end scene and undoes it
                    // right after drawing.
                    graphics.translate(clipMarginY, clipMarginX);
                    graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
                    drawField(graphics);
                    graphics.translate(-clipMarginY, -clipMarginX);
                    // cameraMoved becomes true only on an unpaused gameplay paint, and any other
                    // state clears it.
                    if (!menuOpen) {
                        cameraMoved = true;
                    }
                } else if (game.screenName == "stats") {
                    paintScreen(graphics);
                }
            } else {
                paintInfoScreen(graphics);
            }
            if (game.screenName != "canvas") {
                cameraMoved = false;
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

    /*
     * Draws an animated championship-result screen on a MIDP Canvas, advancing the animation by one
     * step on each paint call. The int fields hold the animation state: animOffsetX acts as a phase
     * counter, and animLimitA–D, animSpanA/B, animHeight and animStartX are positions and sizes. Each
     * call moves them by fixed steps until a threshold sets animReversed, and the next call then
     * advances the phase. The winning team's name is picked once and cached in messageText so that
     * later repaints keep showing the same team. Images are loaded lazily on first use.
     */
  private void drawChampionResult(Graphics g, boolean championship) {
    cricket.battingFirst = false;
    paintFrame(g);
    g.setColor(280650);
    g.fillRoundRect(10, 86, 228              - 10, 245              - 86, 0, 0);
    drawHeader(g, "CHAMPIONSHIP RESULT");
    String teamName, msgString;
    // An empty messageText means no winner has been picked yet, so this branch runs only on the
    // first paint. messageText must be non-null here.
    if (this.messageText.equals("")) {
      if (this.matchState.isWinnable) {
        teamName = this.teamNames[this.opponentTeamIndex];
      } else if (this.matchState.fieldLimits[1] < 12) {
        teamName = this.teamNames[this.matchState.fieldLimits[1]];
      } else if (!this.matchState.isOverDone) {
        // pick a random team other than the player's
        short k;
        // Keeps redrawing an index until the batsmanRuns entry differs from userTeamIndex, so
        // the player's own team is never shown as the winner.
        for (k = randomInt(8); this.userTeamIndex == this.batsmanRuns[k]; k = randomInt(8));
        teamName = this.teamNames[this.batsmanRuns[k]];
      } else {
        short k;
        do {
          k = randomInt(8);
        } while (this.userTeamIndex == this.batsmanRuns[k]);
        teamName = this.teamNames[this.batsmanRuns[k]];
      } 
      this.messageText = teamName;
    } else {
      teamName = this.messageText;
    } 
    // A championship overrides the displayed name with the player's team, while the cache keeps
    // the earlier pick.
    if (championship)
      teamName = this.teamNames[this.userTeamIndex]; 
    if (championship) {
      msgString = "CONGRATULATIONS !";
    } else {
      msgString = "";
    } 
    teamName = new StringBuffer().append(teamName).append(" WON THE TOURNAMENT").toString();
    // A flag set on the previous call bumps the phase here, so every phase ends on the paint after
    // its end condition.
    if (this.animReversed) {
      this.animReversed = false;
      this.animOffsetX++;
    } 
    if (this.animOffsetX == 0 || this.animOffsetX == 1) {
      // Above 30, the bars jump 45 pixels left and the phase restarts, for example 57 becomes 12.
      // Otherwise they are pinned at 12.
      if (this.animLimitA > 36 - 6) {
        this.animOffsetX = 0;
        this.animLimitA -= 45;
        this.animReversed = true;
      } else {
        this.animLimitA = 12;
      } 
      g.setColor(336419);
      // The top and bottom bars mirror the middle bar, with the same offset negated and shifted by
      // 24.
      g.fillRoundRect(-this.animLimitA + 24, this.animHeight - 11, this.animSpanA, 10, 0, 0);
      g.fillRoundRect(this.animLimitA, this.animHeight, this.animSpanA, this.animSpanB, 0, 0);
      g.fillRoundRect(-this.animLimitA + 24, this.animHeight + 45 + 1, this.animSpanA, 10, 0, 0);
    } 
    if (this.animOffsetX == 1) {
      if (this.logoImage == null)
        this.logoImage = loadImage(this.logoImage, "/logo.png"); 
      g.setColor(255, 255, 255);
      // Drawing the text a second time one pixel to the right gives it a bold look.
      this.textRenderer.drawText(g, SpriteLoader.images[1], teamName, (this.logoImage.getWidth() >> 1) + this.animLimitC, this.animWidth + (this.logoImage.getHeight() >> 1), 10 + 10, 11);
      this.textRenderer.drawText(g, SpriteLoader.images[1], teamName, (this.logoImage.getWidth() >> 1) + this.animLimitC + 1, this.animWidth + (this.logoImage.getHeight() >> 1), 10 + 10, 11);
      if (this.animLimitC > -115)
        this.animLimitC -= 30; 
      // The logo slides left 30 pixels per frame. Only a step that lands exactly on -145 requests
      // the one-second pause, and after that the logo stays parked at -180.
      if (this.animLimitB > -145) {
        this.animLimitB -= 30;
        g.drawImage(this.logoImage, this.animLimitB - 7, this.animWidth, 10 + 10);
      } else {
        if (this.animLimitB == -145)
          this.nonStrikerFlag = true; 
        this.animLimitB = -180;
        g.drawImage(this.logoImage, this.animLimitB - 15, this.animWidth, 10 + 10);
      } 
      // Once the name is past -50, the prompt slides in first. The name then keeps moving left
      // until it is 60 pixels past its own width, and that ends the phase.
      if (this.animLimitC < -50)
        if (this.animLimitD > this.screenWidth / 2 - this.textRenderer.measureWidth(msgString) + 70) {
          this.animLimitD -= 30;
        } else if (this.animLimitC > -(this.textRenderer.measureWidth(teamName) + 60)) {
          this.animLimitC -= 30;
        } else {
          this.animReversed = true;
        }  
    } 
    g.setColor(255, 255, 255);
    this.textRenderer.drawText(g, SpriteLoader.images[1], msgString, this.animLimitD - 15, 257, 10 + 10, 11);
    this.textRenderer.drawText(g, SpriteLoader.images[1], msgString, this.animLimitD - 15, 257, 10 + 10, 11);
    if (this.animOffsetX > 1) {
      // While animHeight stays above 95, the panel grows 30 taller and rises 15 per frame. Each
      // such frame drops back to phase 1, and the reversed flag returns it to phase 2 on the next
      // paint.
      if (this.animHeight > 127 - 32) {
        this.animSpanB += 30;
        this.animHeight -= 15;
        this.animOffsetX = 1;
        this.animReversed = true;
      } 
      g.setColor(336419);
      g.fillRoundRect(this.animLimitA + 1, this.animHeight - 7, this.animSpanA - 1, this.animSpanB + 23, 0, 0);
    } 
    if (this.animOffsetX == 2) {
      if (this.cupImage == null)
        this.cupImage = loadImage(this.cupImage, "/cup.png"); 
      g.drawImage(this.cupImage, this.animStartX, 9 + this.animTargetX, 10 + 10);
      // The cup moves right 30 per frame until its right edge reaches the midpoint of 10 plus
      // screenWidth plus the cup width. Once it stops, the reversed flag moves the animation into
      // phase 3.
      if (this.animStartX + this.cupImage.getWidth() < (10 + this.screenWidth + this.cupImage.getWidth()) >> 1) {
        this.animStartX += 30;
        this.animOffsetX = 1;
      } 
      this.animReversed = true;
    } 
    if (this.animOffsetX == 3) {
      if (this.cupImage == null)
        this.cupImage = loadImage(this.cupImage, "/cup.png"); 
      g.drawImage(this.cupImage, this.screenWidth >> 1, this.animTargetX, 9 + 4 + 4);
    } 
    if (this.nonStrikerFlag) {
      this.nonStrikerFlag = false;
      // The sleep blocks the painting thread itself, which holds the finished slide on screen for
      // a second.
      try {
        Thread.sleep(1000L);
      } catch (InterruptedException interruptedException) {
        interruptedException.printStackTrace();
      } 
    } 
    // Anchor 36 is BOTTOM|LEFT, so the bar sits on the bottom edge of the screen.
    g.drawImage(this.bottomBarImage, 0, this.screenHeight, 36);
    drawBlinkPrompt(g, "PRESS 5 TO CONTINUE");
  }

    /*
     * Draws the match overlay screens of a cricket game on a MIDP Canvas: scoreboard, batting and
     * bowling cards, team standings, match result, man-of-the-match and man-of-the-series, the
     * bowl-out winner and the change-bowler list. paintScreen holds no match logic of its own; it
     * reads flags and counters from matchState and gameState and draws whichever screens those flags
     * select, in a fixed order. Team flags come from a single strip image, /flags.png, which is loaded
     * on first use and then reused. A clip window shows one 21-pixel frame of that strip per team. A
     * few fields (statusText2, dragging, flagImage) carry values from one repaint to the next, so a
     * random pick or a loaded image stays the same while the screen is shown.
     */


    /**
     * Main rendering canvas
     */
    /**
     * Picks and draws the overlay for the current match phase. When inningsOver is false, it checks
     * the matchState flags one by one. The checks are separate ifs, not an else-if chain, so if
     * two flags are set, the later screen is painted over the earlier one. When inningsOver is true,
     * it draws the change-bowler list. Only the bowl-out branch returns early.
     */
    private void paintScreen(Graphics graphics) {
        if (!matchState.inningsOver) {
            getWidth();
            getHeight();
            // The bowl-out screen takes priority over every other overlay and returns at once;
            // statusText holds the winning team's name, which the match result screen below sets.
            if (animFlag) {
                paintFrame(graphics);
                drawHeader(graphics, "BOWL OUT");
                drawTitle(graphics, matchState.statusText, (screenHeight / 2) - 20);
                drawTitle(graphics, "WON THE MATCH", (screenHeight / 2));
                drawBlinkPrompt(graphics, "PRESS 5");
                return;
            }
            // Scoreboard for the side currently batting: 11 batter rows, then extras, overs and
            // total.
            if (matchState.wicketFell) {
                paintFrame(graphics);
                drawHeader(graphics, "SCOREBOARD");
                // Graphics anchor 20 is TOP | LEFT; the same value is used for most images in this
                // method.
                graphics.drawImage(flagBarImage, 11, 44, 20);
                graphics.setColor(128, 140, 141);
                graphics.drawRoundRect(11, 42, 218, 243, 10, 10);
                graphics.drawRoundRect(10, 43, 220, 243, 10, 10);
                // In innings 1 the scoreboard lists team userTeamIndex, and in innings 2 it
                // lists opponentTeamIndex; loadCurrentTeam loads that team's names into currentNames
                // before the rows read them. The name is drawn at x 43 and again at x 42, so the
                // two copies overlap and make the text look bolder.
                if (matchState.innings == 1) {
                    textRenderer.drawText(graphics, SpriteLoader.images[0], this.teamNames[userTeamIndex], 43, 52, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], this.teamNames[userTeamIndex], 42, 52, 20, 11);
                    matchState.loadCurrentTeam(this.teamNames[userTeamIndex]);
                    if (flagImage == null)
                        flagImage = loadImage(flagImage, "/flags.png");
                    // Clipping to 21 by 15 and shifting the strip left by 21 pixels per team index
                    // shows one flag only. Example: index 3 draws the strip at 16 - 63 = -47, so
                    // strip columns 63 to 83 land in the window at x 16 to 36. The clip is reset
                    // to the full screen afterwards so later drawing is not cut off.
                    graphics.setClip(16, 46, 21, 15);
                    graphics.drawImage(flagImage, 16 - 21 * userTeamIndex, 46, 20);
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                }
                if (matchState.innings == 2) {
                    textRenderer.drawText(graphics, SpriteLoader.images[0], this.teamNames[opponentTeamIndex], 43, 52, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], this.teamNames[opponentTeamIndex], 42, 52, 20, 11);
                    matchState.loadCurrentTeam(this.teamNames[opponentTeamIndex]);
                    if (flagImage == null)
                        flagImage = loadImage(flagImage, "/flags.png");
                    graphics.setClip(16, 46, 21, 15);
                    graphics.drawImage(flagImage, 16 - 21 * opponentTeamIndex, 46, 20);
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                }
                // Rows sit 13 pixels apart: row n gets its bar at y = 75 + 13n and its text at 77
                // + 13n, so row 0 is at 75 and row 10 at 205.
                short loop = 0;

                while (loop < 11) {
                    graphics.setFont(font);
                    int val2 = matchState.currentNames[loop].length();

                    // Three row styles: a batter at the crease and not out gets the highlight
                    // colour and font 0. A batter at the crease who is out gets a dark fill and
                    // font 1. Anyone else gets a darker fill and font 3.
                    if (matchState.atCrease[loop]) {
                        if (!matchState.isOut[loop]) {
                            graphics.setColor(backgroundColor);
                            graphics.fillRoundRect(13, 72 + (loop * 13) + 3, 214, 12, 0, 0);
                            textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.currentNames[loop], 17, 74 + (loop * 13) + 3, 20, 10);

                            // Marks the batter at currentBatter with an asterisk placed right
                            // after the measured width of his name.
                            if (loop == matchState.currentBatter) {
                                textRenderer.drawText(graphics, SpriteLoader.images[0], "*", 17 + textRenderer.measureWidth(matchState.currentNames[loop], 10), 74 + (loop * 13) + 3, 20, 10);
                            }
                        } else {
                            graphics.setColor(0x3C6061);
                            graphics.fillRoundRect(13, 72 + (loop * 13) + 3, 214, 12, 0, 0);
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.currentNames[loop], 17, 74 + (loop * 13) + 3, 20, 10);
                        }
                    } else {
                        graphics.setColor(0x04484A);
                        graphics.fillRoundRect(13, 72 + (loop * 13) + 3, 214, 12, 0, 0);
                        textRenderer.drawText(graphics, SpriteLoader.images[3], "" + matchState.currentNames[loop], 17, 74 + (loop * 13) + 3, 20, 10);
                    }
                    graphics.setColor(255, 255, 255);
                    // Runs and balls are printed only for batters at the crease, whether out or
                    // not out. Players who have not batted show just their name.
                    if (matchState.atCrease[loop]) {
                        if (!matchState.isOut[loop]) {
                            // The status word becomes "not out" once tossDone or isMatchEnded is set,
                            // the same flags that print INNINGS OVER or MATCH OVER below;
                            // otherwise it reads "batting".
                            if (matchState.tossDone || matchState.isMatchEnded) {
                                textRenderer.drawText(graphics, SpriteLoader.images[0], "not out", 140, 74 + (loop * 13) + 3, 20, 10);
                            } else {
                                textRenderer.drawText(graphics, SpriteLoader.images[0], "batting", 140, 74 + (loop * 13) + 3, 20, 10);
                            }
                            textRenderer.drawText(graphics, SpriteLoader.images[0], "(" + matchState.ballsFaced[loop] + ")", 206, 74 + (loop * 13) + 3, 20, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.batterRuns[loop], screenWidth - 36, 74 + (loop * 13) + 3, 24, 10);
                        } else {
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "(" + matchState.ballsFaced[loop] + ")", 206, 74 + (loop * 13) + 3, 20, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.batterRuns[loop], screenWidth - 36, 74 + (loop * 13) + 3, 24, 10);
                        }
                    }
                    // oversBowled holds a dismissal code for out batters: 1 bowled, 2 lbw, 3 run
                    // out, 4 caught. Zero or any other value prints no dismissal text.
                    if (matchState.isOut[loop] && matchState.oversBowled[loop] > 0) {
                        if (matchState.oversBowled[loop] == 1) {
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "bowled", 140, 74 + (loop * 13) + 3, 20, 10);
                        }
                        if (matchState.oversBowled[loop] == 2) {
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "lbw", 140, 74 + (loop * 13) + 3, 20, 10);
                        }
                        if (matchState.oversBowled[loop] == 3) {
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "run out", 140, 74 + (loop * 13) + 3, 20, 10);
                        }
                        if (matchState.oversBowled[loop] == 4) {
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "caught", 140, 74 + (loop * 13) + 3, 20, 10);
                        }
                    }
                    loop++;
                }
                graphics.setColor(255, 255, 255);
                int x2 = 0;

                // Twelve white rules at y = 74 + 13n (74 to 217) fall just above and below each of
                // the 11 rows.
                while (x2 < 12) {
                    graphics.fillRoundRect(13, 71 + (x2 * 13) + 3, 214, 1, 0, 0);
                    x2++;
                }

                graphics.drawImage(ballShadow, 16, 230, 0);
                graphics.drawImage(ballShadow, 16, 244, 0);

                // The small filled boxes cover parts of the ballShadow strips drawn just above,
                // behind the extras, overs and total values printed next.
                graphics.setColor(backgroundColor);
                graphics.fillRoundRect(56, 230, 18, 11, 0, 0);
                graphics.fillRoundRect(202, 230, 22, 11, 0, 0);
                graphics.fillRoundRect(190, 244, 34, 11, 0, 0);

                textRenderer.drawText(graphics, SpriteLoader.images[1], "EXTRAS", 150, 232, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.extraRuns, screenWidth - 20, 232, 24, 10);

                if (matchState.tossDone) {
                    textRenderer.drawText(graphics, SpriteLoader.images[1], "INNINGS OVER", 20, 245, 20, 10);
                }
                if (matchState.isMatchEnded) {
                    textRenderer.drawText(graphics, SpriteLoader.images[1], "MATCH OVER", 20, 245, 20, 10);
                }

                textRenderer.drawText(graphics, SpriteLoader.images[1], "TOTAL", 150, 245, 20, 10);
                // The TOTAL line prints teamRuns and wicketCount joined by a dash. The match result
                // screen below uses the same wicketCount value to work out the winning margin in
                // wickets.
                textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.teamRuns + "-" + matchState.wicketCount, screenWidth - 20, 245, 24, 10);

                textRenderer.drawText(graphics, SpriteLoader.images[1], "OVERS", 20, 232, 20, 10);
                // The value is placed after the measured width of "OVERS ", so it follows the
                // label whatever the font width; for example, 12 overs and 3 balls prints "12.3".
                textRenderer.drawText(graphics, SpriteLoader.images[0], "" + gameState.overCount + "." + gameState.ballsInOver, 20 + textRenderer.measureWidth("OVERS "), 232, 20, 10);
                if (exitRequested) {
                    drawSoftKeys(graphics, "", "Back");
                } else {
                    graphics.drawImage(bottomBarImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                    drawBlinkPrompt(graphics, "PRESS 5");
                }
            }
            // Passes true to drawChampionResult only when isWinnable is set and the winner name in
            // statusText equals the name of team userTeamIndex.
            if (matchState.isNoBall) {
                if (matchState.isWinnable && teamNames[userTeamIndex].equals(matchState.statusText)) {
                    drawChampionResult(graphics, true);
                } else {
                    drawChampionResult(graphics, false);
                }
            }
            // Man-of-the-series screen. The name comes from one of three sources: the highest
            // aggregated retired score when the player's team won, a random player of the other
            // team when isWinnable is set without that win, or a random player of the team at
            // fieldLimits[1] otherwise.
            if (matchState.isLegBye) {
                String[] js = new String[5];
                short[] jn = new short[5];
                short sf = 0;
                boolean isArray = false;
                if (matchState.isWinnable && teamNames[userTeamIndex].equals(matchState.statusText)) {
                    // Add up the scores per player name, then pick the highest total
                    for (int sd = 0; sd < 5; sd++) {
                        // Linear search over the distinct names collected so far; sf counts them,
                        // and five slots are enough because at most five names are read.
                        for (int n = 0; n < sf; n++) {
                            if (js[n].equals(matchState.teamOrderNames[sd])) {
                                isArray = true;
                                jn[n] += matchState.teamOrderScores[sd];
                            }
                        }
                        // isArray records whether the name already had a slot. A new name takes
                        // the next slot, and a repeated name is reset for the next entry. Example:
                        // names P, Q, P with scores 30, 40, 25 give slots P = 55 and Q = 40.
                        if (!isArray) {
                            js[sf] = matchState.teamOrderNames[sd];
                            jn[sf] = matchState.teamOrderScores[sd];
                            sf++;
                        } else {
                            isArray = false;
                        }
                    }
                    // Strict less-than keeps the first name on a tie. In the example above, P with
                    // 55 beats Q with 40. This branch is not guarded by dragging, so the totals
                    // are rebuilt on every repaint.
                    statusText2 = js[0];
                    short max;
                    max = jn[0];

                    for (int g = 0; g < sf; g++) {
                        if (max < jn[g]) {
                            statusText2 = js[g];
                            max = jn[g];
                        }
                    }

                } else if (matchState.isWinnable) {
                    // loadCurrentTeam runs on every repaint, but the random pick below is made only
                    // once; dragging keeps later frames from drawing another name.
                    matchState.loadCurrentTeam(this.teamNames[opponentTeamIndex]);
                    short pu = randomInt(10);
                    if (!dragging) {
                        statusText2 = matchState.currentNames[pu];
                        dragging = true;
                    }
                } else {
                    if (!dragging) {
                        // fieldLimits[1] is used as an index into teamNames here, so that team's
                        // squad supplies the random pick.
                        String val34 = this.teamNames[matchState.fieldLimits[1]];
                        matchState.loadCurrentTeam(val34);
                        short pu = randomInt(10);
                        statusText2 = matchState.currentNames[pu];
                        dragging = true;
                    }
                }
                paintFrame(graphics);
                drawHeader(graphics, "MAN OF THE SERIES");

                // The 17 passed to the renderer here, where most calls pass 20, is the same value
                // as Graphics.TOP | HCENTER, and the x is screenWidth / 2.
                textRenderer.drawText(graphics, SpriteLoader.images[1], statusText2, screenWidth / 2, 151, 17, 11);
                textRenderer.drawText(graphics, SpriteLoader.images[1], "IS MAN OF THE SERIES", screenWidth / 2, 165, 17, 11);

                graphics.drawImage(bottomBarImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                drawBlinkPrompt(graphics, "PRESS 5");
            }
            // Team standings: two groups of four teams (E, F) when cricket.roundCount is 4,
            // otherwise four groups of three (A to D).
            if (matchState.isSuperOver) {
                graphics.setClip(0, 0, screenWidth, screenHeight);
                paintFrame(graphics);
                graphics.setColor(0x464545);
                graphics.fillRoundRect(12, 83, 216, 30, 0, 0);
                graphics.fillRoundRect(12, 164, 216, 30, 0, 0);
                drawHeader(graphics, "TEAM STANDINGS");
                // Clipping to 13 pixels shows only the top strip of bottomBarImage as each group's
                // title band; the clip is reset before the full bar is drawn at the bottom.
                graphics.setClip(12, 84, 216, 13);
                graphics.drawImage(bottomBarImage, 12, 84, 20);
                graphics.setClip(12, 165, 216, 13);
                graphics.drawImage(bottomBarImage, 12, 165, 20);
                graphics.setClip(0, 0, screenWidth, screenHeight);
                graphics.drawImage(bottomBarImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                // Two-group layout: bowlerWickets[0..3] fill group E from y = 116 and
                // bowlerWickets[4..7] fill group F from y = 195, 13 pixels per row.
                if (cricket.roundCount == 4) {
                    graphics.setColor(0x9BD252);
                    graphics.fillRoundRect(13, 98, 217, 13, 0, 0);
                    graphics.fillRoundRect(13, 179, 217, 13, 0, 0);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP E", 98, 87, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP E", 99, 87, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP F", 98, 168, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP F", 99, 168, 20, 11);

                    int X = 0;
                    int Y = 0;

                    short K = 0;

                    // K only chooses where each group's TEAM and PTS. column headings go.
                    while (K < 2) {
                        if (K == 0) {
                            X = 54;
                            Y = 101;
                        } else if (K == 1) {
                            X = 54;
                            Y = 182;
                        }
                        textRenderer.drawText(graphics, SpriteLoader.images[0], "TEAM", X, Y, 20, 11);
                        textRenderer.drawText(graphics, SpriteLoader.images[0], "PTS.", X + 112, Y, 20, 11);
                        K++;
                    }

                    int A = 116;
                    short B = 0;

                    while (B < 4) {
                        // The highlight is drawn only on even blinkTick2 values and only on the row
                        // whose team code matches the player's team, so that row flashes as
                        // blinkTick2 advances.
                        if (this.blinkTick2 % 2 == 0) {
                            if (teamCodes[bowlerWickets[B]].equals(teamCodes[userTeamIndex])) {
                                graphics.setColor(62, 96, 97);
                                graphics.fillRoundRect(52, A - 4, 130, 15, 0, 0);
                                graphics.setColor(0x9BD252);
                                graphics.drawRoundRect(52, A - 4, 130, 15, 0, 0);
                            }
                        }
                        textRenderer.drawText(graphics, SpriteLoader.images[1], teamCodes[bowlerWickets[B]], 57, A, 20, 10);
                        // Points are looked up with a new Short built from the team index; a
                        // Hashtable finds the entry by equals, not by identity. A missing entry
                        // prints as "null".
                        textRenderer.drawText(graphics, SpriteLoader.images[1], "" + cache.get(new Short(bowlerWickets[B])), 174, A, 20, 10);

                        A += 13;
                        B++;
                    }

                    int N = 195;
                    short T = 4;

                    while (T < 8) {
                        if (this.blinkTick2 % 2 == 0) {
                            if (teamCodes[bowlerWickets[T]].equals(teamCodes[userTeamIndex])) {
                                graphics.setColor(62, 96, 97);
                                graphics.fillRoundRect(52, N - 4, 130, 15, 0, 0);
                                graphics.setColor(0x9BD252);
                                graphics.drawRoundRect(52, N - 4, 130, 15, 0, 0);
                            }
                        }

                        textRenderer.drawText(graphics, SpriteLoader.images[1], teamCodes[bowlerWickets[T]], 57, N, 20, 10);
                        textRenderer.drawText(graphics, SpriteLoader.images[1], "" + cache.get(new Short(bowlerWickets[T])), 174, N, 20, 10);

                        N += 13;
                        T++;
                    }
                } else {
                    // Four-group layout: bowlerWickets[0..2] go to A, [3..5] to B, [6..8] to C
                    // and [9..11] to D. Each column starts at y 119 or 197, with rows 16 apart.
                    // For example, entry 4 is B's second row at y = 135.
                    graphics.setColor(0x9BD252);
                    graphics.fillRoundRect(13, 99, 214, 13, 0, 0);
                    graphics.fillRoundRect(13, 180, 214, 13, 0, 0);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP A", 46, 88, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP A", 47, 88, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP B", 149, 88, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP B", 150, 88, 20, 11);

                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP C", 46, 168, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP C", 47, 168, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP D", 149, 168, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP D", 150, 168, 20, 11);

                    int X = 0;
                    int Y = 0;

                    short K = 0;

                    // K picks each group's heading position: left column x 26, right column x 134,
                    // top row y 102 and bottom row y 182.
                    while (K < 4) {
                        if (K == 0) {
                            X = 26;
                            Y = 102;
                        } else if (K == 1) {
                            X = 134;
                            Y = 102;
                        } else if (K == 2) {
                            X = 26;
                            Y = 182;
                        } else if (K == 3) {
                            X = 134;
                            Y = 182;
                        }

                        textRenderer.drawText(graphics, SpriteLoader.images[0], "TEAM", X, Y, 20, 11);
                        textRenderer.drawText(graphics, SpriteLoader.images[0], "PTS.", X + 52, Y, 20, 11);
                        K++;
                    }

                    int A = 119;
                    short B = 0;

                    while (B < 3) {
                        if (this.blinkTick2 % 2 == 0) {
                            if (teamCodes[bowlerWickets[B]].equals(teamCodes[userTeamIndex])) {
                                graphics.setColor(62, 96, 97);
                                graphics.fillRoundRect(28, A - 4, 70, 15, 0, 0);
                                graphics.setColor(0x9BD252);
                                graphics.drawRoundRect(28, A - 4, 70, 15, 0, 0);
                            }
                        }
                        textRenderer.drawText(graphics, SpriteLoader.images[1], teamCodes[bowlerWickets[B]], 33, A, 20, 10);
                        textRenderer.drawText(graphics, SpriteLoader.images[1], "" + cache.get(new Short(bowlerWickets[B])), 88, A, 20, 10);

                        A += 16;
                        B++;
                    }

                    int N = 119;
                    short T = 3;

                    while (T < 6) {
                        if (this.blinkTick2 % 2 == 0) {
                            if (teamCodes[bowlerWickets[T]].equals(teamCodes[userTeamIndex])) {
                                graphics.setColor(62, 96, 97);
                                graphics.fillRoundRect(134, N - 4, 70, 15, 0, 0);
                                graphics.setColor(0x9BD252);
                                graphics.drawRoundRect(134, N - 4, 70, 15, 0, 0);
                            }
                        }

                        textRenderer.drawText(graphics, SpriteLoader.images[1], teamCodes[bowlerWickets[T]], 139, N, 20, 10);
                        textRenderer.drawText(graphics, SpriteLoader.images[1], "" + cache.get(new Short(bowlerWickets[T])), 194, N, 20, 10);

                        N += 16;
                        T++;
                    }

                    // C and F start at the same y because groups C and D sit side by side, each
                    // stepping down 16 pixels per row.
                    int C = 197;
                    int F = 197;
                    short D = 6;

                    while (D < 9) {
                        if (this.blinkTick2 % 2 == 0) {
                            if (teamCodes[bowlerWickets[D]].equals(teamCodes[userTeamIndex])) {
                                graphics.setColor(62, 96, 97);
                                graphics.fillRoundRect(28, C - 4, 70, 15, 0, 0);
                                graphics.setColor(0x9BD252);
                                graphics.drawRoundRect(28, C - 4, 70, 15, 0, 0);
                            }
                        }
                        textRenderer.drawText(graphics, SpriteLoader.images[1], teamCodes[bowlerWickets[D]], 33, C, 20, 10);

                        textRenderer.drawText(graphics, SpriteLoader.images[1], "" + cache.get(new Short(bowlerWickets[D])), 88, C, 20, 10);

                        C += 16;
                        D++;
                    }

                    short W = 9;

                    while (W < 12) {
                        if (this.blinkTick2 % 2 == 0) {
                            if (teamCodes[bowlerWickets[W]].equals(teamCodes[userTeamIndex])) {
                                graphics.setColor(62, 96, 97);
                                graphics.fillRoundRect(134, F - 4, 70, 15, 0, 0);
                                graphics.setColor(0x9BD252);
                                graphics.drawRoundRect(134, F - 4, 70, 15, 0, 0);
                            }
                        }
                        textRenderer.drawText(graphics, SpriteLoader.images[1], teamCodes[bowlerWickets[W]], 139, F, 20, 10);

                        textRenderer.drawText(graphics, SpriteLoader.images[1], "" + cache.get(new Short(bowlerWickets[W])), 194, F, 20, 10);

                        F += 16;
                        W++;
                    }
                }

                graphics.drawImage(bottomBarImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                drawBlinkPrompt(graphics, "PRESS 5");
            }

            // Batting card with runs, balls, fours and sixes for each batter of the side chosen by
            // innings, the same team choice as the scoreboard.
            if (matchState.isFinished) {
                paintFrame(graphics);
                drawHeader(graphics, "BATTING STATS");

                if (matchState.innings == 1) {
                    textRenderer.drawText(graphics, SpriteLoader.images[1], teamNames[userTeamIndex], 25, 76, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[1], teamNames[userTeamIndex], 24, 76, 20, 11);
                    matchState.loadCurrentTeam(this.teamNames[userTeamIndex]);
                    graphics.setClip(24, 65, 21, 15);

                    if (flagImage == null)
                        flagImage = loadImage(flagImage, "/flags.png");

                    // The flag here uses the clip at x 205 set just below the image load. With
                    // index 2, for example, the strip is drawn at 205 - 42 = 163, so strip columns
                    // 42 to 62 show at x 205 to 225.
                    graphics.setClip(205, 69, 21, 15);
                    graphics.drawImage(flagImage, 205 - 21 * userTeamIndex, 69, 20);
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                }
                if (matchState.innings == 2) {
                    textRenderer.drawText(graphics, SpriteLoader.images[1], this.teamNames[opponentTeamIndex], 25, 76, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[1], this.teamNames[opponentTeamIndex], 24, 76, 20, 11);
                    matchState.loadCurrentTeam(this.teamNames[opponentTeamIndex]);
                    graphics.setClip(24, 65, 21, 15);
                    if (flagImage == null)
                        flagImage = loadImage(flagImage, "/flags.png");

                    graphics.setClip(205, 69, 21, 15);
                    graphics.drawImage(flagImage, 205 - 21 * opponentTeamIndex, 69, 20);
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                }
                int x2 = 0;

                // Thirteen rules at y = 89 + 13n, from 89 to 245, frame the header row and the 11
                // batter rows.
                while (x2 < 13) {
                    graphics.fillRoundRect(13, 89 + (x2 * 13), 214, 1, 0, 0);
                    x2++;
                }
                // Anchor 17 (TOP | HCENTER) centres the header strip on screenWidth >> 1, which is
                // 120.
                graphics.drawImage(ballShadow, screenWidth >> 1, 86, 17);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "Name", 20, 88, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "Runs", 120, 88, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "Balls", 150, 88, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "4's", 180, 88, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "6's", 210, 88, 20, 10);
                short loop = 0;

                // Row n is drawn at y = 103 + 13n (written as 116 + 13n - 13), so row 0 sits at
                // 103, directly under the header at 88.
                while (loop < 11) {
                    int val2 = matchState.currentNames[loop].length();

                    // Not-out batters at the crease get the highlight fill and font 0, out batters
                    // get a black fill and font 1, and players yet to bat get font 3 with no fill
                    // and no figures.
                    if (matchState.atCrease[loop]) {
                        if (!matchState.isOut[loop]) {
                            graphics.setColor(backgroundColor);
                            graphics.fillRoundRect(13, 116 + (loop * 13) - 13, 214, 12, 0, 0);
                            textRenderer.drawText(graphics, SpriteLoader.images[0], matchState.currentNames[loop], 16, 118 + (loop * 13) - 13, 20, 10);
                        } else {
                            graphics.setColor(0x000000);
                            graphics.fillRoundRect(13, 116 + (loop * 13) - 13, 214, 12, 0, 0);
                            textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.currentNames[loop], 16, 118 + (loop * 13) - 13, 20, 10);
                        }
                    } else {
                        textRenderer.drawText(graphics, SpriteLoader.images[3], matchState.currentNames[loop], 16, 118 + (loop * 13) - 13, 20, 10);
                    }

                    graphics.setColor(255, 255, 255);
                    if (matchState.atCrease[loop]) {
                        if (!matchState.isOut[loop]) {
                            // The four figure columns end at fixed distances from the right edge;
                            // for width 240 the x values are 137, 167, 193 and 222.
                            textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.batterRuns[loop], screenWidth - 100 - 3, 118 + (loop * 13) - 13, 24, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.ballsFaced[loop], screenWidth - 70 - 3, 118 + (loop * 13) - 13, 24, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.fours[loop], screenWidth - 45 - 2, 118 + (loop * 13) - 13, 24, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.sixes[loop], screenWidth - 20 + 2, 118 + (loop * 13) - 13, 24, 10);
                        } else {
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.batterRuns[loop], screenWidth - 100 - 3, 118 + (loop * 13) - 13, 24, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.ballsFaced[loop], screenWidth - 70 - 3, 118 + (loop * 13) - 13, 24, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.fours[loop], screenWidth - 45 - 2, 118 + (loop * 13) - 13, 24, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.sixes[loop], screenWidth - 20 + 2, 118 + (loop * 13) - 13, 24, 10);
                        }
                    }
                    loop++;
                }
                if (exitRequested) {
                    drawSoftKeys(graphics, "", "Back");
                } else {
                    graphics.drawImage(bottomBarImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                    drawBlinkPrompt(graphics, "PRESS 5");
                }
            }

            // Bowling card for the fielding side, so the team choice here is the reverse of the
            // batting card: innings 2 shows userTeamIndex and innings 1 shows opponentTeamIndex.
            if (matchState.needNewBowler) {
                paintFrame(graphics);
                drawHeader(graphics, "BOWLING STATS");
                // The header image is created once and kept. Any exception during loading or
                // drawing is swallowed, so the rest of the card still draws without it.
                try {
                    if (bowlingStatsImage == null) {
                        bowlingStatsImage = Image.createImage("/cricket_09.png");
                    }
                    graphics.setClip(21, 48, bowlingStatsImage.getWidth(), bowlingStatsImage.getHeight());
                    graphics.drawImage(bowlingStatsImage, 21, 48, 20);
                } catch (Exception e) {
                }
                if (matchState.innings == 2) {
                    textRenderer.drawText(graphics, SpriteLoader.images[1], teamNames[userTeamIndex], 25, 76, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[1], teamNames[userTeamIndex], 24, 76, 20, 11);
                    matchState.loadCurrentTeam(this.teamNames[userTeamIndex]);
                    graphics.setClip(24, 65, 21, 15);
                    if (flagImage == null)
                        flagImage = loadImage(flagImage, "/flags.png");
                    graphics.setClip(205, 69, 21, 15);
                    graphics.drawImage(flagImage, 205 - 21 * userTeamIndex, 69, 20);
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                }
                if (matchState.innings == 1) {
                    textRenderer.drawText(graphics, SpriteLoader.images[1], teamNames[opponentTeamIndex], 25, 71, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[1], teamNames[opponentTeamIndex], 24, 71, 20, 11);
                    matchState.loadCurrentTeam(this.teamNames[opponentTeamIndex]);
                    graphics.setClip(24, 65, 21, 15);
                    if (flagImage == null)
                        flagImage = loadImage(flagImage, "/flags.png");
                    graphics.setClip(205, 69, 21, 15);
                    graphics.drawImage(flagImage, 205 - 21 * opponentTeamIndex, 69, 20);
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                }
                // Twelve rules at y = 89 + 13n for n from 1 to 12 (102 to 245) sit under the
                // column headings.
                for (int x2 = 1; x2 < 13; x2++) {
                    graphics.fillRoundRect(13, 89 + (x2 * 13), 214, 1, 0, 0);
                }
                graphics.drawImage(ballShadow, screenWidth >> 1, 88, 17);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "Name", 25, 90, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "Overs", 130, 90, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "Runs", 165, 90, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "Wkts", 200, 90, 20, 10);
                // row counts only the bowlers actually listed, so the rows stay packed together
                // even when some squad members have not bowled.
                short row = 0;
                // All 14 slots of the bowling arrays are scanned; a bowler is listed if hasBowled
                // is set or he has at least one completed over.
                for (short bowler = 0; bowler < 14; bowler++) {
                    if (matchState.isBatting[bowler] || matchState.formScore[bowler] > 0) {
                        int val2 = matchState.currentNames[bowler].length();
                        // The current bowler is highlighted once he has bowled in this spell
                        if (matchState.striker == bowler && (gameState.ballsInOver > 0 || matchState.formScore[bowler] != 0)) {
                            graphics.setColor(backgroundColor);
                            graphics.fillRoundRect(13, 116 + row * 13, 214, 12, 0, 0);
                            textRenderer.drawText(graphics, SpriteLoader.images[0], matchState.currentNames[bowler], 20, 118 + row * 13, 20, 10);
                            // A partly bowled over is shown as completed overs, a dot, then balls;
                            // for example, 2 overs plus 3 balls prints "2.3", and an empty over
                            // prints just "2".
                            if (gameState.ballsInOver > 0) {
                                textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.formScore[bowler] + "." + gameState.ballsInOver, 140, 118 + row * 13, 20, 10);
                            } else {
                                textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.formScore[bowler], 140, 118 + row * 13, 20, 10);
                            }
                            textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.scoringRuns[bowler], 170, 118 + row * 13, 20, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.dotBalls[bowler], 210, 118 + row * 13, 20, 10);
                        } else {
                            textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.currentNames[bowler], 20, 118 + row * 13, 20, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.formScore[bowler], 140, 118 + row * 13, 20, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.scoringRuns[bowler], 170, 118 + row * 13, 20, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.dotBalls[bowler], 210, 118 + row * 13, 20, 10);
                        }
                        row++;
                    }
                }
                textRenderer.drawText(graphics, SpriteLoader.images[1], "EXTRAS", 150, 222, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.extraRuns, screenWidth - 20, 222, 24, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[1], "TOTAL", 150, 235, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.teamRuns + "-" + matchState.wicketCount, screenWidth - 20, 235, 24, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[1], "OVERS " + gameState.overCount + "." + gameState.ballsInOver, 65, 222, 20, 10);
                if (exitRequested) {
                    drawSoftKeys(graphics, "", "Back");
                } else {
                    graphics.drawImage(bottomBarImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                    drawBlinkPrompt(graphics, "PRESS 5");
                }
            }

            // Match result, reported from the side of team userTeamIndex in innings 1 and team
            // opponentTeamIndex in innings 2, by comparing teamRuns with target.
            if (matchState.hasToss) {
                paintFrame(graphics);
                drawHeader(graphics, "MATCH RESULT");
                // Both checks are needed before any result text is drawn; if skipReturn is
                // true or isSecondInnings is false, the screen shows only its header and prompt.
                if (!skipReturn) {
                    if (matchState.isSecondInnings) {
                        if (matchState.innings == 1) {
                            // A win is given in wickets as 10 - wicketCount: wicketCount 3 gives "Won by
                            // 7 Wickets", and wicketCount 9 gives the singular "Won by 1 Wicket".
                            if (matchState.teamRuns > matchState.target) {
                                short sd = (short) (10 - matchState.wicketCount);
                                if (sd > 1) {
                                    drawTitle(graphics, teamNames[userTeamIndex] + " Won by " + sd + " Wickets", (screenHeight / 2) - 5);
                                } else
                                    drawTitle(graphics, teamNames[userTeamIndex] + " Won by " + sd + " Wicket", (screenHeight / 2) - 5);
                                // statusText keeps the winner's name; the bowl-out and
                                // man-of-the-series screens later read it.
                                matchState.statusText = this.teamNames[userTeamIndex];
                            }
                            // A loss is given in runs as target - teamRuns: 150 against 143
                            // prints "Lost by 7 Runs", and a one-run gap uses "Run".
                            if (matchState.teamRuns < matchState.target) {
                                short sd = (short) (matchState.target - matchState.teamRuns);
                                if (sd > 1) {
                                    drawTitle(graphics, teamNames[userTeamIndex] + " Lost by " + sd + " Runs", (screenHeight / 2) - 5);
                                } else
                                    drawTitle(graphics, teamNames[userTeamIndex] + " Lost by " + sd + " Run", (screenHeight / 2) - 5);
                                matchState.statusText = this.teamNames[opponentTeamIndex];
                            }
                            // On a tie, statusText is left unchanged. helpShownFlag is set only
                            // when CricketMatch.suppressScoring is false.
                            if (matchState.teamRuns == matchState.target) {
                                if (!CricketMatch.suppressScoring)
                                    helpShownFlag = true;
                                drawTitle(graphics, " MATCH TIED ", (screenHeight / 2) - 5);
                            }

                        } else {
                            // Innings 2 mirrors innings 1 with the two team indices swapped, both
                            // in the printed name and in the winner stored in statusText.
                            if (matchState.teamRuns > matchState.target) {
                                short sd = (short) (10 - matchState.wicketCount);
                                if (sd > 1) {
                                    drawTitle(graphics, teamNames[opponentTeamIndex] + " Won by " + sd + " Wickets", (screenHeight / 2) - 5);
                                } else
                                    drawTitle(graphics, teamNames[opponentTeamIndex] + " Won by " + sd + " Wicket", (screenHeight / 2) - 5);
                                matchState.statusText = this.teamNames[opponentTeamIndex];
                            }
                            if (matchState.teamRuns < matchState.target) {
                                short sd = (short) (matchState.target - matchState.teamRuns);
                                if (sd > 1) {
                                    drawTitle(graphics, teamNames[opponentTeamIndex] + " Lost by " + sd + " Runs", (screenHeight / 2) - 5);
                                } else
                                    drawTitle(graphics, teamNames[opponentTeamIndex] + " Lost by " + sd + " Run", (screenHeight / 2) - 5);
                                matchState.statusText = this.teamNames[userTeamIndex];
                            }
                            if (matchState.teamRuns == matchState.target) {
                                if (!CricketMatch.suppressScoring)
                                    helpShownFlag = true;
                                drawTitle(graphics, " MATCH TIED ", (screenHeight / 2) - 5);
                            }

                        }
                    }
                }
                drawBlinkPrompt(graphics, "PRESS 5");
            }

            // Man-of-the-match screen showing manOfMatch; the trailing space is part of the text
            // passed to drawTitle.
            if (matchState.isRetired) {
                paintFrame(graphics);
                drawHeader(graphics, "MAN OF THE MATCH");
                drawTitle(graphics, matchState.manOfMatch + " ", (screenHeight / 2) - 20);
                drawTitle(graphics, "IS MAN OF THE MATCH", screenHeight / 2);

                graphics.drawImage(bottomBarImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                drawBlinkPrompt(graphics, "PRESS 5");
            }
            return;
        }
        // Reached only when inningsOver is true: the change-bowler list for the fielding side,
        // followed by either the soft keys or a locked-key popup.
        paintFrame(graphics);
        drawHeader(graphics, "CHANGE BOWLER");
        // As on the bowling card, innings 2 shows team userTeamIndex and innings 1 shows
        // opponentTeamIndex, with the flag frame picked by the clip at x 205.
        if (matchState.innings == 2) {
            textRenderer.drawText(graphics, SpriteLoader.images[1], this.teamNames[userTeamIndex], 25, 76, 20, 11);
            textRenderer.drawText(graphics, SpriteLoader.images[1], this.teamNames[userTeamIndex], 24, 76, 20, 11);
            matchState.loadCurrentTeam(this.teamNames[userTeamIndex]);
            graphics.setClip(205, 68, 21, 15);
            if (flagImage == null)
                flagImage = loadImage(flagImage, "/flags.png");
            graphics.drawImage(this.flagImage, 205 - userTeamIndex * 21, 68, 0);
            graphics.setClip(0, 0, screenWidth, screenHeight);
        }
        if (matchState.innings == 1) {
            textRenderer.drawText(graphics, SpriteLoader.images[1], this.teamNames[opponentTeamIndex], 25, 76, 20, 11);
            textRenderer.drawText(graphics, SpriteLoader.images[1], this.teamNames[opponentTeamIndex], 24, 76, 20, 11);
            matchState.loadCurrentTeam(this.teamNames[opponentTeamIndex]);
            graphics.setClip(205, 68, 21, 15);
            if (flagImage == null)
                flagImage = loadImage(flagImage, "/flags.png");
            graphics.drawImage(this.flagImage, 205 - opponentTeamIndex * 21, 68, 0);
            graphics.setClip(0, 0, screenWidth, screenHeight);
        }
        graphics.setColor(lineColor);
        // Twelve rules 14 pixels apart, from y 85 to 239, match the 14-pixel row pitch of the list
        // below.
        for (int i = 0; i < 12; i++) {
            graphics.fillRoundRect(13, 85 + (i * 14), 214, 1, 0, 0);
        }
        graphics.setColor(0x35ABAF);
        graphics.fillRoundRect(12, 86, 214, 13, 0, 0);
        textRenderer.drawText(graphics, SpriteLoader.images[0], "NAME", 34, 88, 20, 10);
        graphics.setColor(0x9BD252);
        // extraCount counts shown rows, not queue positions, so the bar at 114 + 14 *
        // extraCount lines up with the text row Y2 drawn below. Selection 0 puts the bar at
        // 114 and the name at 117.
        graphics.fillRoundRect(13, 114 + (14 * matchState.extraCount), 214, 13, 0, 0);
        graphics.drawImage(cursorImage, 16, 114 + (14 * matchState.extraCount), Graphics.LEFT | Graphics.TOP);
        short Y2 = 0;
        short loop = 0;
        // battingOrder holds Integer objects; each one is turned into a player index into
        // currentNames and the bowling arrays.
        while (loop < matchState.battingOrder.size()) {
            short bowlerName = ((Integer) matchState.battingOrder.elementAt(loop)).shortValue();
            // The bowler who bowled the last over is not offered again
            if (bowlerName != matchState.striker) {
                int val;
                // val picks the font for the style label too: font 0 for the selected row and font
                // 1 for the others, matching the name.
                if (matchState.extraCount == Y2) {
                    val = 0;
                    textRenderer.drawText(graphics, SpriteLoader.images[0], matchState.currentNames[bowlerName], 35, 117 + (Y2 * 14), 20, 10);
                } else {
                    val = 1;
                    textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.currentNames[bowlerName], 35, 117 + (Y2 * 14), 20, 10);
                }
                // bowlingRatings above 2 get a spin-style label, with the OS labels for ratings 3
                // and 5 and the LS labels for any other value above 2. A rating of 2 gets an MF
                // label, and 1 or less gets an F label.
                if (matchState.currentSkills[bowlerName] > 2) {
                    if (matchState.currentOverseas[bowlerName]) {
                        if (matchState.currentSkills[bowlerName] == 3 || matchState.currentSkills[bowlerName] == 5) {
                            textRenderer.drawText(graphics, SpriteLoader.images[val], "(RHOS)", (screenWidth / 2) + 10, 117 + (Y2 * 14), 20, 10);
                        } else {
                            textRenderer.drawText(graphics, SpriteLoader.images[val], "(RHLS)", (screenWidth / 2) + 10, 117 + (Y2 * 14), 20, 10);
                        }
                    } else {
                        if (matchState.currentSkills[bowlerName] == 3 || matchState.currentSkills[bowlerName] == 5) {
                            textRenderer.drawText(graphics, SpriteLoader.images[val], "(LHOS)", (screenWidth / 2) + 10, 117 + (Y2 * 14), 20, 10);
                        } else {
                            textRenderer.drawText(graphics, SpriteLoader.images[val], "(LHLS)", (screenWidth / 2) + 10, 117 + (Y2 * 14), 20, 10);
                        }
                    }
                } else if (matchState.currentSkills[bowlerName] > 1) {
                    // leftHandedFlags true gives the RH form of each label and false gives the LH
                    // form, for every rating.
                    if (matchState.currentOverseas[bowlerName]) {
                        textRenderer.drawText(graphics, SpriteLoader.images[val], "(RHMF)", (screenWidth / 2) + 10, 116 + (Y2 * 14), 20, 10);
                    } else {
                        textRenderer.drawText(graphics, SpriteLoader.images[val], "(LHMF)", (screenWidth / 2) + 10, 116 + (Y2 * 14), 20, 10);
                    }
                } else {
                    if (matchState.currentOverseas[bowlerName]) {
                        textRenderer.drawText(graphics, SpriteLoader.images[val], "(RHF)", (screenWidth / 2) + 10, 117 + (Y2 * 14), 20, 10);
                    } else {
                        textRenderer.drawText(graphics, SpriteLoader.images[val], "(LHF)", (screenWidth / 2) + 10, 117 + (Y2 * 14), 20, 10);
                    }
                }
                // Y2 grows only for bowlers who are shown, so skipping striker leaves no gap
                // in the list.
                Y2++;
            }
            loop++;
        }
        // keyLocked replaces the Select and Back soft keys with a three-layer rounded popup and a
        // PRESS 5 TO CONTINUE prompt.
        if (!keyLocked) {
            drawSoftKeys(graphics, "Select", "Back");
        } else {
            graphics.setColor(05, 34, 35);
            graphics.fillRoundRect(41, 218, 155, 66, 8, 8);
            graphics.setColor(04, 72, 74);
            graphics.fillRoundRect(44, 221, 149, 60, 8, 8);
            graphics.setColor(05, 34, 35);
            graphics.fillRoundRect(47, 224, 143, 54, 8, 8);

            textRenderer.drawText(graphics, SpriteLoader.images[1], "CHOOSE ANOTHER BOWLER", screenWidth / 2, 245, 17, 10);
            graphics.drawImage(bottomBarImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
            drawBlinkPrompt(graphics, "PRESS 5 TO CONTINUE");
        }
    }

    /*
     * Draws the menu screens of a cricket game on an MIDP Canvas: the scrolling instructions/about
     * text, the team selection cards and the batting order list with player status icons. Screen
     * painters share a layered base: paintBackground fills the screen and a grey rounded panel, and
     * paintFrame or paintTeamPanel add the bordered inner panel, the logo and the ball image before
     * the screen's own text goes through the TextRenderer. Fields carry state between paints and key
     * handling: cursor and step window into the static deliveries vector, ballsBowled,
     * lastVisible and defaultTeams window the player list, and currentScreen picks panel variants.
     * setSelection indexes commentaryText, ballScratchA and ballScratchB by screen id, so those arrays must be
     * filled first. Images load lazily on first paint and stay cached in their fields.
     */
    /**
     * Paints the instructions or about screen: frame and header, then a window of deliveries
     * starting at index cursor, one line every 12 pixels from y = 94.
     */
    private void paintInfoScreen(Graphics graphics)
    {
        try
        {
            if(bowlingStatsImage == null)
            {
                bowlingStatsImage = Image.createImage("/cricket_09.png");
            }
        }
        catch(Exception e) { }
        // Cancels any translation left by the caller so the absolute panel coordinates below land
        // where intended.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, screenWidth, screenHeight);
        paintFrame(graphics);
        if(game.screenName == "instruction")
        {
            drawHeader(graphics, "INSTRUCTIONS");
        }
        else
        {
            drawHeader(graphics, "ABOUT");
        }
        graphics.setColor(255, 255, 255);
        graphics.setFont(font);
        // Lines matching one of these are drawn as section headings
        String[] headings = {"GAME MODES", "T20 GAME RULES", "BATTING CONTROLS",
            "BOWLING CONTROLS", "FIELD SETTING RULES",
            "SINCERE THANKS & APOLOGIES TO"};
        int y = cursor;
        boolean found;
        // i counts screen rows and y counts vector entries. The loop stops at the end of the
        // vector or after index cursor + step + 1; for example cursor 3 and
        // step 10 draw entries 3 to 14, at y = 94 to 226.
        for(int i = 0; (y < deliveries.size()) && (y <= (cursor + step) + 1); i++)
        {
            found = false;
            String line = (String)deliveries.elementAt(y);
            for(int n = 0; n < headings.length; n++)
            {
                // The line is trimmed before comparing, so headings padded with spaces still
                // match, and the trimmed text is what gets drawn.
                line = line.trim();
                if(headings[n].equals(line))
                {
                    if(game.screenName == "instruction")
                    {
                        // Headings are drawn twice, one pixel apart, for a bold look. Anchor 17 is
                        // HCENTER|TOP, so they are centred in instruction mode; otherwise anchor
                        // 20 (LEFT|TOP) places them at x 24.
                        textRenderer.drawText(graphics, SpriteLoader.images[1], line, (screenWidth / 2) + 1,
                            94 + (i * 12), 17, 11);
                        textRenderer.drawText(graphics, SpriteLoader.images[1], line, screenWidth / 2, 94 + (i * 12),
                            17, 11);
                    }
                    else
                    {
                        textRenderer.drawText(graphics, SpriteLoader.images[1], line, 24, 94 + (i * 12), 20,
                            11);
                        textRenderer.drawText(graphics, SpriteLoader.images[1], line, 25, 94 + (i * 12), 20,
                            11);
                    }
                    found = true;
                    break;
                }
            }
            if(!found)
            {
                // Ordinary lines use size 10, while headings use 11.
                textRenderer.drawText(graphics, SpriteLoader.images[1], line, 24, 94 + (i * 12), 20, 10);
            }
            y++;
        }
        // The up arrow shows only once the text has scrolled; the 9x9 clip shows only part of
        // arrowImage3.
        if(cursor > 0)
        {
            graphics.setClip(116, 75, 9, 9);
            graphics.drawImage(arrowImage3, 116, 75, 20);
        }
        // True while entries remain below the last drawn one. The clip starts 9 pixels below where
        // the image is drawn, so a different 9x9 part of arrowImage3 appears than for the up arrow.
        if((cursor + step) + 1 < deliveries.size())
        {
            graphics.setClip(116, 250, 9, 9);
            graphics.drawImage(arrowImage3, 116, 241, 20);
        }
        graphics.setClip(0, 0, screenWidth, screenHeight);
        // dirty overlays a three-layer rounded popup showing dialogText near the bottom of the
        // panel.
        if(dirty)
        {
            graphics.setColor(128, 140, 141);
            graphics.fillRoundRect(41, 218, 155, 46, 8, 8);
            graphics.setColor(4, 72, 74);
            graphics.fillRoundRect(44, 221, 149, 40, 8, 8);
            graphics.setColor(5, 34, 35);
            graphics.fillRoundRect(47, 224, 143, 34, 8, 8);
            textRenderer.drawText(graphics, SpriteLoader.images[1], dialogText, screenWidth / 2,
                233, 17, 10);
        }
        // Without the popup the footer offers BACK; with it a blinking prompt replaces the footer.
        if(!dirty)
        {
            drawMessages(graphics, "", "BACK");
            return;
        }
        drawBlinkPrompt(graphics, "Press 5 to continue");
    }

    // Reads a text resource: values separated by ',', rows by '\n', '#' ends the table
    private void loadTextTable(String fileName)
    {
        // fChN is the column being filled and oc the row; both index into commentaryText, which must
        // already be allocated large enough.
        int fChN = 0;
        int oc = 0;
        InputStream is;
        is = this.getClass().getResourceAsStream((new StringBuffer().append("/")).append(fileName).toString());
        try
        {
            // The character read here, and again after each newline, is only tested for '#'. The
            // inner loop reads a new character before storing, so the first character of every row
            // is never stored.
            int ch = is.read();

            while ((char) ch != '#')
            {
                commentaryText[oc][0] = "";
                while ((char) ch != '\n')
                {
                    char c = (char) (ch = is.read());
                    switch (c)
                    {
                        // A comma starts the next column as an empty string, so two commas in a
                        // row yield an empty field.
                        case ',':
                            fChN++;
                            commentaryText[oc][fChN] = "";
                            break;
                        default:
                            // The newline that ends a row also falls into this branch, so the last
                            // field of each row ends with '\n'.
                            commentaryText[oc][fChN] =
                                (new StringBuffer()).append(commentaryText[oc][fChN]).append(c).toString();
                            break;
                    }
                }
                ch = is.read();
                fChN = 0;
                oc++;
            }
            is.close();
        }
        catch (Exception exception)
        {
        }

        System.gc();
    }

    /**
     * Draws upper-cased text centred across the screen at absolute coordinates and raises the
     * loading and scrolling flags.
     */
    private void drawTitle(Graphics g, String text, int y)
    {
        text = text.toUpperCase();
        int tranX = g.getTranslateX();
        int tranY = g.getTranslateY();
        g.translate(-tranX, -tranY);
        loading = true;
        scrolling = true;
        textRenderer.drawText(g, SpriteLoader.images[1], text, screenWidth / 2, y, 17, 10);
        // Restores the caller's translation, so the temporary reset has no lasting effect.
        g.translate(tranX, tranY);
    }

    /**
     * Draws centred text at messageX in absolute coordinates unless gameState.overlayHidden is
     * set, and records its width.
     */
    private void drawOverlayText(Graphics g, String text, int y)
    {
        if(gameState.overlayHidden)
            return;
        int tranX = g.getTranslateX();
        int tranY = g.getTranslateY();
        g.translate(-tranX, -tranY);
        g.setClip(-clipMarginY, -clipMarginX,
            getWidth() + clipMarginY,
            getHeight() + clipMarginX
        );
        loading = true;
        scrolling = true;

        // Measured with size 11, the same size passed to drawText, so messageWidth matches the
        // drawn text.
        messageWidth = textRenderer.measureWidth(text, 11);

        textRenderer.drawText(g, SpriteLoader.images[1], text, messageX, y, 17, 11);

        g.translate(tranX, tranY);
    }

    /**
     * Switches to screen `screen` in mode `mode`: mode 0 marks the screen opened, any other mode
     * marks it changed. The screen's commentaryText row becomes labels.
     */
    public final void setSelection(byte mode, byte screen)
    {
        // Opening screen 1 always clears the overflow flag.
        if(screen == 1)
        {
            overlayShown = false;
        }
        battingState = mode;
        currentScreen = screen;
        if(mode != 0)
        {
            busy = true;
        }
        else
        {
            currentScreen = screen;
            pendingReset = true;
        }
        currentCount = 0;
        currentValue = ballScratchA[currentScreen];
        labels = commentaryText[currentScreen];
        // The saved cursor for this screen is zeroed before being copied back, so currentValue and
        // currentCount always end at 0 and each entry starts at the first item.
        ballScratchB[currentScreen] = 0;
        ballScratchA[currentScreen] = 0;
        currentCount = ballScratchB[currentScreen];
        currentValue = ballScratchA[currentScreen];
    }

    /**
     * Builds the same layered panel as paintFrame, but always draws the logo and, on every screen
     * except 29, the home team's flag and name.
     */
    private void paintTeamPanel(Graphics graphics)
    {
        paintBackground(graphics);
        graphics.setColor(128, 140, 141);
        graphics.fillRoundRect(11, 44, 218, 239, 10, 10);
        graphics.setColor(4, 72, 74);
        graphics.fillRoundRect(12, 45, 216, 50, 10, 10);
        graphics.fillRoundRect(12, 236, 216, 46, 10, 10);
        graphics.setColor(5, 34, 35);
        graphics.fillRoundRect(12, 86, 216, 159, 0, 0);
        graphics.setColor(128, 140, 141);
        graphics.drawLine(12, 85, 228, 85);
        graphics.drawLine(12, 245, 228, 245);
        try
        {
            if(bowlingStatsImage == null)
            {
                bowlingStatsImage = Image.createImage("/cricket_09.png");
            }
        }
        catch(Exception e) { }
        graphics.drawImage(bowlingStatsImage, 21, 48, 20);
        graphics.drawImage(footerImage, screenWidth - 18, 247, 24);
        if(currentScreen != 29)
        {
            // Flag strip holds one 21px wide frame per team
            graphics.setClip(205, 69, 21, 15);
            // The strip is shifted left by userTeamIndex * 21 so that frame lands in the clip; userTeamIndex
            // 3 draws the strip at x 142, exposing pixels 63 to 83.
            graphics.drawImage(flagImage, 205 - userTeamIndex * 21, 69, 20);
            // The name is drawn twice, one pixel apart, for a bold look.
            textRenderer.drawText(graphics, SpriteLoader.images[1], teamNames[userTeamIndex], 24, 75, 20, 11);
            textRenderer.drawText(graphics, SpriteLoader.images[1], teamNames[userTeamIndex], 25, 75, 20, 11);
        }
    }

    /**
     * Paints the batting order: option rows for CONTINUE and SWAP PLAYERS, then up to 14 player
     * rows with status icons, arrows and soft key labels.
     */
    private void paintBattingOrder(Graphics graphics)
    {
        if(bgImage == null)
        {
            bgImage = loadImage(bgImage, "/bbs.png");
        }
        graphics.setClip(0, 0, getWidth(), getHeight());
        // Keep the selected player inside the visible window
        if(defaultTeams >= lastVisible || defaultTeams < ballsBowled)
        {
            if(defaultTeams < lastVisible && defaultTeams < ballsBowled)
            {
                ballsBowled--;
                lastVisible--;
            }
            else if(defaultTeams >= lastVisible && defaultTeams > ballsBowled)
            {
                ballsBowled++;
                lastVisible++;
            }
        }
        paintTeamPanel(graphics);
        graphics.setColor(0);
        // fieldIndex 0 puts the highlight bar on CONTINUE (y 91); any other value moves it to
        // SWAP PLAYERS (y 105).
        if(fieldIndex == 0)
        {
            graphics.fillRoundRect(16, 104, 212, 13, 0, 0);
            if(selectMode)
            {
                graphics.setColor(16777215);
            }
            else
            {
                graphics.setColor(248, 244, 79);
            }
            graphics.drawImage(ballShadow, 16, 91, 0);
        }
        else
        {
            graphics.fillRoundRect(16, 90, 212, 13, 0, 0);
            if(selectMode)
            {
                graphics.setColor(16777215);
            }
            else
            {
                graphics.setColor(248, 244, 79);
            }
            graphics.drawImage(ballShadow, 16, 105, 0);
        }
        graphics.setColor(70, 69, 69);
        graphics.fillRoundRect(16, 89, 212, 1, 0, 0);
        graphics.fillRoundRect(16, 103, 212, 1, 0, 0);
        graphics.fillRoundRect(16, 117, 212, 1, 0, 0);
        if(fieldIndex == 0)
        {
            textRenderer.drawText(graphics, SpriteLoader.images[1], "SWAP PLAYERS", 23, 107, 20, 11);
            // In view-only mode the highlighted label is drawn only on even blinkCounter values,
            // so it blinks; otherwise it is always drawn.
            if(blinkCounter % 2 == 0 || !selectMode)
            {
                textRenderer.drawText(graphics, SpriteLoader.images[0], "CONTINUE", 23, 93, 20, 11);
            }
        }
        else
        {
            if(blinkCounter % 2 == 0 || !selectMode)
            {
                textRenderer.drawText(graphics, SpriteLoader.images[0], "SWAP PLAYERS", 23, 107, 20, 11);
            }
            textRenderer.drawText(graphics, SpriteLoader.images[1], "CONTINUE", 23, 93, 20, 11);
        }
        short s = 0;
        graphics.setClip(0, 0, getWidth(), getHeight());
        int row;
        // s counts drawn rows, 14 pixels apart from y 132; it stops the loop after 14 rows even if
        // lastVisible is further on.
        for(row = ballsBowled; row < lastVisible; row++)
        {
            // In view-only mode every row skips the cursor and swap styles and is drawn in style
            // 3. Otherwise rows below 11 default to style 1 and later rows to style 3.
            if(row < 11 && !selectMode)
            {
                if(row == defaultTeams && !selectMode)
                {
                    graphics.setColor(155, 210, 82);
                    graphics.fillRoundRect(16, 132 + s * 14, 212, 13, 0, 0);
                    graphics.drawImage(cursorImage, 18, 132 + s * 14, 20);
                    textRenderer.drawText(graphics, SpriteLoader.images[0],
                        new StringBuffer().append(row + 1).append(". ").append(matchState.rosterNames[row]).toString(), 35,
                        135 + s * 14, 20, 10);
                }
                else if(highlightIndices[0] == row)
                {
                    textRenderer.drawText(graphics, SpriteLoader.images[2],
                        new StringBuffer().append(row + 1).append(". ").append(matchState.rosterNames[row]).toString(), 35,
                        135 + s * 14, 20, 10);
                }
                else
                {
                    textRenderer.drawText(graphics, SpriteLoader.images[1],
                        new StringBuffer().append(row + 1).append(". ").append(matchState.rosterNames[row]).toString(), 35,
                        135 + s * 14, 20, 10);
                }
            }
            else if(row == defaultTeams && !selectMode)
            {
                graphics.setColor(155, 210, 82);
                graphics.fillRoundRect(16, 132 + s * 14, 212, 13, 0, 0);
                graphics.drawImage(cursorImage, 18, 132 + s * 14, 20);
                textRenderer.drawText(graphics, SpriteLoader.images[0],
                    new StringBuffer().append(row + 1).append(". ").append(matchState.rosterNames[row]).toString(), 35,
                    135 + s * 14, 20, 10);
            }
            else if(highlightIndices[0] == row && !selectMode)
            {
                textRenderer.drawText(graphics, SpriteLoader.images[2],
                    new StringBuffer().append(row + 1).append(". ").append(matchState.rosterNames[row]).toString(), 35,
                    135 + s * 14, 20, 10);
            }
            else
            {
                textRenderer.drawText(graphics, SpriteLoader.images[3],
                    new StringBuffer().append(row + 1).append(". ").append(matchState.rosterNames[row]).toString(), 35,
                    135 + s * 14, 20, 10);
            }
            graphics.setColor(70, 69, 69);
            graphics.fillRoundRect(16, 132 + s * 14 + 13, 212, 1, 0, 0);
            graphics.fillRoundRect(16, 132 + s * 14, 212, 1, 0, 0);
            if(bgImage != null)
            {
                // Player status icons are frames of one strip, picked by clipping
                if(matchState.rosterRoles[row] == 1)
                {
                    graphics.setClip(200, 132 + s * 14, 14, 14);
                    if(row == defaultTeams && !selectMode)
                    {
                        graphics.drawImage(bgImage, 186, 132 + s * 14, 20);
                    }
                    else
                    {
                        graphics.drawImage(bgImage, 200, 132 + s * 14, 20);
                    }
                }
                else if(matchState.rosterRoles[row] == 0)
                {
                    graphics.setClip(200, 132 + s * 14, 14, 14);
                    graphics.drawImage(bgImage, 172, 132 + s * 14, 20);
                }
                else if(matchState.rosterRoles[row] == 2)
                {
                    // Status 2 shows only the left 8 pixels of frame 3.
                    graphics.setClip(200, 132 + s * 14, 8, 14);
                    graphics.drawImage(bgImage, 158, 132 + s * 14, 20);
                }
                else if(matchState.rosterRoles[row] == 3)
                {
                    graphics.setClip(200, 132 + s * 14, 14, 14);
                    if(row == defaultTeams && !selectMode)
                    {
                        graphics.drawImage(bgImage, 186, 132 + s * 14, 20);
                    }
                    else
                    {
                        graphics.drawImage(bgImage, 200, 132 + s * 14, 20);
                    }
                    // Status 3 adds frame 1 in a second slot at x 214.
                    graphics.setClip(214, 132 + s * 14, 14, 14);
                    graphics.drawImage(bgImage, 186, 132 + s * 14, 20);
                }
                else if(matchState.rosterRoles[row] == 4)
                {
                    // The 22-pixel clip shows frame 2 plus the first 8 pixels of frame 3.
                    graphics.setClip(200, 132 + s * 14, 22, 14);
                    graphics.drawImage(bgImage, 172, 132 + s * 14, 20);
                }
            }
            // Resets the icon clip so the next row's fill and text are not cut to the icon box,
            // then widens it by the margins.
            graphics.setClip(0, 0, getWidth(), getHeight());
            graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
            if(++s > 13)
            {
                break;
            }
        }
        graphics.setColor(70, 69, 69);
        graphics.fillRoundRect(16, 243, 212, 1, 0, 0);
        // The arrows depend on the row where the loop ended: past row 7 the up arrow shows, and
        // below row 14 the down arrow shows.
        if(row > 7)
        {
            graphics.setClip(57, 122, 9, 9);
            graphics.drawImage(arrowImage3, 57, 122, 20);
        }
        if(row < 14)
        {
            graphics.setClip(57, 232, 9, 9);
            graphics.drawImage(arrowImage3, 57, 223, 20);
        }
        graphics.setFont(smallFont);
        graphics.setColor(255, 255, 255);
        graphics.setClip(0, 0, screenWidth, screenHeight);
        paintTitle(graphics);
        // The right soft key reads BACK in view-only mode and DONE when editing.
        if(selectMode)
        {
            drawMessages(graphics, "SELECT", "BACK");
            return;
        }
        drawMessages(graphics, "SELECT", "DONE");
    }

    private void paintTeamSelect(Graphics graphics)
    {
        try
        {
            // Each paint of this screen sleeps 100 ms on the painting thread.
            Thread.sleep(100L);
        }
        catch(Exception e) { }
        if(flagsDullImage == null)
        {
            flagsDullImage = loadImage(flagsDullImage, "/flagsDull.png");
        }
        if(crowdBackground == null)
        {
            crowdBackground = loadImage(crowdBackground, "/crowdBg.png");
        }
        paintBackground(graphics);
        // The home card is highlighted when activeSide is 0.
        drawTeamPanel(graphics, true, userTeamIndex, activeSide == 0, false);
        // The away card can be highlighted, at activeSide 1, only when
        // CricketMatch.suppressScoring is set; otherwise it is never highlighted and gets true as
        // its last argument.
        if(CricketMatch.suppressScoring)
        {
            drawTeamPanel(graphics, false, opponentTeamIndex, activeSide == 1, false);
        }
        else
        {
            drawTeamPanel(graphics, false, opponentTeamIndex, false, true);
        }
        paintTitle(graphics);
        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
    }

    private void paintBackground(Graphics graphics)
    {
        graphics.setClip(0, 0, getWidth(), getHeight());
        graphics.setColor(44, 151, 155);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        // Screen 3 gets a darker panel 6 pixels shorter and returns early; every other screen gets
        // the lighter, taller panel.
        if(currentScreen == 3)
        {
            graphics.setColor(70, 69, 69);
            graphics.fillRoundRect(9, 42, 222, 237, 10, 10);
            return;
        }
        graphics.setColor(91, 105, 106);
        graphics.fillRoundRect(9, 42, 222, 243, 10, 10);
    }

    /**
     * Lazily loads the logo, then draws the shared layered panel: outer border, darker header and
     * footer bands, a dark body and divider lines.
     */
    private void paintFrame(Graphics graphics)
    {
        if(bowlingStatsImage == null)
        {
            try
            {
                bowlingStatsImage = Image.createImage("/cricket_09.png");
            }
            catch(Exception e) { }
        }
        paintBackground(graphics);
        graphics.setColor(128, 140, 141);
        graphics.fillRoundRect(11, 44, 218, 239, 10, 10);
        graphics.setColor(4, 72, 74);
        graphics.fillRoundRect(12, 45, 216, 50, 10, 10);
        graphics.fillRoundRect(12, 236, 216, 46, 10, 10);
        graphics.setColor(5, 34, 35);
        graphics.fillRoundRect(12, 86, 216, 159, 0, 0);
        graphics.setColor(128, 140, 141);
        graphics.drawLine(12, 85, 228, 85);
        graphics.drawLine(12, 245, 228, 245);
        // The logo is hidden only when hideLogo is set and neither logoOverride nor forceLogo is.
        if(!matchState.hideLogo || matchState.logoOverride || matchState.forceLogo)
        {
            graphics.drawImage(bowlingStatsImage, 21, 48, 20);
        }
        graphics.drawImage(footerImage, screenWidth - 18, 247, 24);
    }

    /*
     * Renders two screens of a cricket game on an MIDP Canvas: a team selection panel and the
     * tournament fixtures board. drawTeamPanel paints one of two stacked panels, with the user's on
     * top and the opponent's below. It reads the chosen team index, the sprite frame tables and the
     * per-team stat widths held in fields. drawFixtures first resets the tournament records whenever
     * cricket.tournamentLoaded is false, then lists each group's matches from the team indices in
     * bowlerWickets and blinks the user's next fixture. Images for the lock, flags and stats are
     * loaded the first time they are needed and then reused across calls.
     */


    /**
     * Canvas that also implements Runnable; its fields hold both drawing resources and tournament
     * state, which the drawing methods read and which drawFixtures can reset.
     */
    // Draws one team's selection panel: header, portrait, flag strip and stat bars.
    private void drawTeamPanel(Graphics graphics, boolean userTeam, short teamIndex, boolean selected, boolean locked) {
        // Every y in this method has two values: the user panel's, and the opponent panel's about
        // 115 to 118 pixels lower. userTeam picks which one is used.
        int headerY = 44;
        if (!userTeam) {
            headerY = 162;
        }
        graphics.setColor(7, 50, 51);
        graphics.fillRoundRect(12, headerY, 216, 19, 0, 0);
        graphics.drawImage(ballShadow, 16, headerY + 4, 0);
        graphics.drawImage(ballShadow, 16, headerY + 4, 0);
        String title;
        int titleX;
        int titleY;
        if (userTeam) {
            title = "USER TEAM";
            titleX = 90;
            titleY = 51;
        } else {
            title = "OPPONENT TEAM";
            titleX = 72;
            titleY = 168;
        }
        int fontIndex;
        if (selected) {
            fontIndex = 1;
        } else {
            fontIndex = 0;
        }
        // The title is drawn twice, one pixel apart, which thickens it; anchor 20 is TOP | LEFT.
        // Font 1 marks the selected panel and font 0 the other.
        textRenderer.drawText(graphics, SpriteLoader.images[fontIndex], title, titleX, titleY, 20, 11);
        textRenderer.drawText(graphics, SpriteLoader.images[fontIndex], title, titleX + 1, titleY, 20, 11);
        int panelY = 67;
        if (!userTeam) {
            panelY = 184;
        }
        // A locked panel is always filled at the opponent's y of 184, whichever side is passed.
        if (locked) {
            graphics.setColor(7, 50, 51);
            graphics.fillRoundRect(12, 184, 216, 92, 0, 0);
        } else {
            graphics.setColor(5, 34, 35);
            graphics.fillRect(12, panelY, 216, 91);
            graphics.fillRect(12, panelY, 216, 91);
        }
        if (selected) {
            graphics.setColor(119, 206, 0);
            graphics.drawRect(12, panelY, 217, 92);
        }
        int portraitY = 72;
        if (!userTeam) {
            portraitY = 189;
        }
        // The portrait box has a two-ring border, green when selected and teal otherwise.
        if (selected) {
            graphics.setColor(4, 72, 74);
        } else {
            graphics.setColor(7, 50, 51);
        }
        graphics.fillRoundRect(31, portraitY, 40, 81, 0, 0);
        if (selected) {
            graphics.setColor(119, 206, 0);
            graphics.drawRoundRect(31, portraitY, 40, 81, 0, 0);
            graphics.setColor(146, 255, 0);
            graphics.drawRoundRect(32, portraitY + 1, 38, 79, 0, 0);
        } else {
            graphics.setColor(4, 72, 74);
            graphics.drawRoundRect(31, portraitY, 40, 81, 0, 0);
            graphics.setColor(16, 107, 110);
            graphics.drawRoundRect(32, portraitY + 1, 38, 79, 0, 0);
        }
        int spriteY = 74;
        if (!userTeam) {
            spriteY = 191;
        }
        // A selected panel uses frame 1 when batterNameIndex is 1, frame 0 when it is 0, 2, 4 or
        // 6, and frame 2 for any other value, so batterNameIndex 3 gives frame 2. An unselected
        // panel always uses frame 0.
        if (selected) {
            if (batterNameIndex == 1) {
                ballSpeedX = 1;
            } else if (batterNameIndex != 0 && batterNameIndex != 2 && batterNameIndex != 4 && batterNameIndex != 6) {
                ballSpeedX = 2;
            } else {
                ballSpeedX = 0;
            }
        } else {
            ballSpeedX = 0;
        }
        // The clip is the chosen frame's size from ball.attributeTableC and attributeTableD, so only one
        // frame of a sheet shows. The locked branch clears it again before drawing the lock.
        graphics.setClip(33 - batterOffsetX[ballSpeedX], spriteY, ball.attributeTableC[ballSpeedX], ball.attributeTableD[ballSpeedX]);
        if (locked) {
            // Loaded on first use and kept in the field for later calls.
            if (lockImage == null) {
                lockImage = loadImage(lockImage, "/lock.png");
            }
            graphics.setClip(0, 0, getWidth(), getHeight());
            graphics.drawImage(lockImage, 39, 212, 20);
        } else if (userTeam) {
            // The user's portrait comes from a separate image per frame, batImages[ballSpeedX].
            drawFrame(graphics, batImages[ballSpeedX], 33 - batterOffsetX[ballSpeedX], spriteY - batOrder[ballSpeedX], 0);
        } else {
            // The opponent's portrait comes from the single sheet menuImage, shifted left by the
            // frame's offset so that the clip exposes only that frame.
            int spriteX = 33 - ball.pitchTable[ballSpeedX] - batterOffsetX[ballSpeedX];
            int spriteTop = spriteY - batOrder[ballSpeedX];
            graphics.drawImage(menuImage, spriteX, spriteTop, 20);
        }
        graphics.setClip(0, 0, getWidth(), getHeight());
        int infoY = 72;
        if (!userTeam) {
            infoY = 189;
        }
        if (selected) {
            graphics.setColor(16, 107, 110);
        } else {
            graphics.setColor(4, 72, 74);
        }
        // The info box is narrower for a locked team, starting at 107 instead of 82.
        if (locked) {
            graphics.fillRoundRect(107, infoY, 101, 33, 0, 0);
        } else {
            graphics.fillRoundRect(82, infoY, 126, 33, 0, 0);
        }
        int arrowY = 84;
        if (!userTeam) {
            arrowY = 202;
        }
        // Each arrow is a 5 by 9 clip over arrowImage4, and moving the image selects which 5-pixel
        // column shows. The left arrow shows sheet columns 0-4 when unselected and 10-14 when
        // selected; the right arrow, clipped at 108, shows 5-9 (108 - 103) or 15-19 (108 - 93).
        graphics.setClip(72, arrowY, 5, 9);
        if (selected) {
            graphics.drawImage(arrowImage4, 62, arrowY, 20);
        } else {
            graphics.drawImage(arrowImage4, 72, arrowY, 20);
        }
        graphics.setClip(108, arrowY, 5, 9);
        if (selected) {
            graphics.drawImage(arrowImage4, 93, arrowY, 20);
        } else {
            graphics.drawImage(arrowImage4, 103, arrowY, 20);
        }
        graphics.setClip(0, 0, getWidth(), getHeight());
        int flagY = 72;
        if (selected) {
            graphics.setColor(184, 168, 15);
        } else {
            graphics.setColor(4, 72, 74);
        }
        if (!userTeam) {
            flagY = 188;
        }
        graphics.drawRoundRect(80, flagY, 25, 33, 0, 0);
        if (selected) {
            graphics.setColor(237, 220, 61);
        } else {
            graphics.setColor(16, 107, 110);
        }
        graphics.drawRoundRect(81, flagY + 1, 23, 31, 0, 0);
        if (flagImage == null) {
            flagImage = loadImage(flagImage, "/flags.png");
        }
        // flags.png holds 21-pixel cells side by side, so drawing at 82 - teamIndex * 21 under a
        // 21-wide clip at 82 shows cell teamIndex. For teamIndex 3 the image starts at 19, and
        // sheet columns 63-83 fall inside the clip.
        if (!locked) {
            graphics.setClip(82, flagY + 2, 21, 25);
            graphics.drawImage(flagImage, 82 - teamIndex * 21, flagY + 2, 20);
        }
        int thumbX = 116;
        int thumbY = 74;
        if (!userTeam) {
            thumbY = 190;
        }
        int thumbCount = 0;
        // The thumbnails start at the team after the one shown in the main flag.
        int flagIndex = teamIndex + 1;
        if (!locked) {
            short selectedTeam;
            if (userTeam) {
                selectedTeam = this.opponentTeamIndex;
            } else {
                selectedTeam = userTeamIndex;
            }
            // Strip of the next four team flags, wrapping around the team list.
            for (; thumbCount < 4; thumbCount++) {
                // Wraps past the last team: with ten team names and teamIndex 8 the strip shows
                // flags 9, 0, 1 and 2.
                if (flagIndex > teamNames.length - 1) {
                    flagIndex = 0;
                }
                graphics.setClip(thumbX, thumbY, 21, 27);
                // The dull sheet marks the team at selectedTeam while CricketMatch.suppressScoring is
                // set; every other thumbnail uses the normal sheet with the same cell arithmetic.
                if (flagIndex == selectedTeam && CricketMatch.suppressScoring) {
                    graphics.drawImage(flagsDullImage, thumbX - flagIndex * 21, thumbY + 2, 20);
                } else {
                    graphics.drawImage(flagImage, thumbX - flagIndex * 21, thumbY + 2, 20);
                }
                // 21-pixel cells on a 23-pixel pitch leave a 2-pixel gap, so x runs 116, 139, 162,
                // 185.
                thumbX += 23;
                flagIndex++;
            }
        }
        int statsY = 110;
        if (!userTeam) {
            statsY = 224;
        }
        if (pitchImage == null) {
            pitchImage = loadImage(pitchImage, "/stats.png");
        }
        // Skipped while the image is still null. The sheet stacks two 43-pixel versions: a
        // selected panel shows the top one, and otherwise drawing 43 pixels higher brings the
        // lower one into the clip.
        if (pitchImage != null) {
            graphics.setClip(98, statsY, 53, 43);
            if (selected) {
                graphics.drawImage(pitchImage, 98, statsY, 20);
            } else {
                graphics.drawImage(pitchImage, 98, statsY - 43, 20);
            }
        }
        graphics.setClip(0, 0, getWidth(), getHeight());
        int barY = 111;
        if (!userTeam) {
            barY = 227;
        }
        // Five stat bars 9 pixels apart, each a black track, a light 42-pixel bar and a dark fill
        // whose width comes straight from ballTimings. For teamIndex 2, bar 3 reads
        // ballTimings[13] and is drawn 27 pixels below barY.
        for (int bar = 0; bar < 5; bar++) {
            graphics.setColor(0);
            graphics.fillRoundRect(161, barY + bar * 9, 44, 6, 0, 0);
            if (selected) {
                graphics.setColor(190, 230, 231);
            } else {
                graphics.setColor(106, 160, 162);
            }
            graphics.fillRoundRect(162, barY + bar * 9, 42, 4, 0, 0);
            if (selected) {
                graphics.setColor(16, 107, 110);
            } else {
                graphics.setColor(4, 72, 74);
            }
            graphics.fillRoundRect(162, barY + bar * 9, ballTimings[teamIndex * 5 + bar], 4, 0, 0);
        }
        // Leaves a full-screen clip for whatever is drawn next.
        graphics.setClip(0, 0, getWidth(), getHeight());
    }

    // Resets the tournament state when it is not yet loaded, then draws the group fixtures.
    private void drawFixtures(Graphics graphics) {
        // The reset runs on every call while cricket.tournamentLoaded stays false; nothing in this
        // method sets it.
        if (!cricket.tournamentLoaded) {
            currentMatch = 1;
            this.matchState.fieldSetting = 0;
            this.matchState.isPowerplay = false;
            // a new championship's first match-up goes back to the fixtures, even after a match
            backOnly = false;
            CricketMatch match = this.matchState;
            // Clears names and totals in each of the playerCount leaderboard rows.
            for (int index = 0; index < match.leaderboardSize; index++) {
                match.topScorerNames[index] = "";
                match.topScorerRuns[index] = 0;
                match.topScorerTeams[index] = 0;
                match.fastestFiftyNames[index] = "";
                match.fastestFiftyBalls[index] = 0;
                match.fastestFiftyRuns[index] = 0;
                match.fastestFiftyTeams[index] = 0;
                match.fastestHundredNames[index] = "";
                match.fastestHundredBalls[index] = 0;
                match.fastestHundredRuns[index] = 0;
                match.fastestHundredTeams[index] = 0;
                match.highestInningsNames[index] = "";
                match.highestInningsTeams[index] = 0;
                match.highestInningsRuns[index] = 0;
                match.partnershipRuns[index] = 0;
                match.partnershipBatterOne[index] = 0;
                match.partnershipBatterTwo[index] = 0;
                // Economy and average values end at 200 rather than zero after this loop.
                match.fastestFiftyBalls[index] = 200;
                match.fastestHundredBalls[index] = 200;
            }
            this.matchState.isWinnable = false;
            this.matchState.inningsOver = false;
            this.matchState.hasWon = false;
            this.matchState.hasLost = false;
            this.matchState.innings = 0;
            GameCanvas canvas = this;
            // Difficulty and overs go back to the match defaults, and roundCount 3 selects the
            // group stage layout below.
            this.matchState.difficulty = canvas.matchState.defaultDifficulty;
            canvas.matchState.overs = canvas.matchState.defaultOvers;
            canvas.matchState.resumed = false;
            cricket.roundCount = 3;
            // These are reference assignments: batsmanRuns, batsmanBalls and bowlerWickets become
            // the same arrays as batterNames, batterStatusIds and bowlerIndices, so writes through
            // one name show through the other.
            canvas.batsmanRuns = canvas.batterNames;
            canvas.batsmanBalls = canvas.batterStatusIds;
            canvas.bowlerWickets = canvas.bowlerIndices;
            canvas.currentMatch = 1;
            canvas.matchState.fieldSetting = 0;
            // The group-stage fixture tables, as the super eight takes fieldRangeA/B.
            canvas.matchState.batterIds = canvas.matchState.fieldSpreadA;
            canvas.matchState.bowlerIds = canvas.matchState.fieldSpreadB;
            canvas.matchState.fielderPositions = new short[12];
            // refreshScoreMap is called once the aliasing and counters above are in place; the result
            // texts, markers and points are set after it returns.
            canvas.refreshScoreMap();
            for (int index = 0; index < this.matchState.teamOrderNames.length; index++) {
                this.matchState.teamOrderNames[index] = "";
                this.matchState.teamOrderScores[index] = 0;
            }
            // The men of the match are listed again from the first slot, which the man of the
            // series is read from.
            this.matchState.ballCounter = 0;
            // Five marker positions of 18 and twelve zero points replace whatever the match held.
            short[] markers = {18, 18, 18, 18, 18};
            this.matchState.fieldLimits = markers;
            short[] points = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            this.matchState.fielderPositions = points;
            getWidth();
            getHeight();
        }
        paintFrame(graphics);
        graphics.setColor(5, 34, 35);
        graphics.fillRoundRect(12, 234, 216, 48, 10, 10);
        graphics.setColor(62, 96, 97);
        graphics.fillRect(14, 88, 212, 92);
        // When game.needUpdate is set, it is cleared and the user's block of 12 team indices is
        // copied from bowlerWickets into batsmanRuns. With userTeamIndex = 2, entries 24-35 go
        // to 0-11, so bowlerWickets must hold at least (userTeamIndex + 1) * 12 entries.
        if (game.needUpdate) {
            game.needUpdate = false;
            int start;
            for (int index = start = userTeamIndex * 12; index < start + 12; index++) {
                batsmanRuns[index - start] = bowlerWickets[index];
            }
        }
        // roundCount 3 means the group stage; any other value draws the super eight.
        if (cricket.roundCount == 3) {
            drawHeader(graphics, "GROUP STAGE");
        } else {
            drawHeader(graphics, "SUPER EIGHT");
        }
        // Each group of three teams plays a round robin laid out as the pairs (0,1), (0,2) and
        // (1,2); slots 2r and 2r + 1 of this array are the two sides of row r.
        String[] fixtures = {teamCodes[bowlerWickets[0]], teamCodes[bowlerWickets[1]], teamCodes[bowlerWickets[0]], teamCodes[bowlerWickets[2]], teamCodes[bowlerWickets[1]], teamCodes[bowlerWickets[2]]};
        int count = 0;
        if (cricket.roundCount == 3) {
            textRenderer.drawText(graphics, SpriteLoader.images[1], "GROUP A", 51, 103, 20, 11);
            textRenderer.drawText(graphics, SpriteLoader.images[1], "GROUP A", 52, 103, 20, 11);
            // Row y values 121, 139 and 157 step by 18. The left column puts team codes at x 39
            // and 91 with "vs" at 69.
            for (int row = 0; row < 3; row++) {
                int rowY;
                if (row == 0) {
                    rowY = 121;
                } else if (row == 1) {
                    rowY = 139;
                } else {
                    rowY = 157;
                }
                for (int side = 0; side < 2; side++) {
                    int columnX;
                    if (side == 0) {
                        columnX = 39;
                    } else {
                        columnX = 91;
                    }
                    // For row 1 the slot is 2 and the opponent slot 3, so the row reads group team
                    // 0 against group team 2.
                    short slot = (short) ((row << 1) + side);
                    if (side == 0) {
                        // The highlight is decided once per row, on the left side. It needs the
                        // user's code and the code of team batsmanRuns[currentMatch] in the row's
                        // two slots, in either order.
                        short opponentSlot = (short) ((row << 1) + side + 1);
                        // Blink the user's upcoming fixture.
                        if (blinkTick2 % 2 == 0 && (teamCodes[userTeamIndex].equals(fixtures[slot]) && teamCodes[batsmanRuns[currentMatch]].equals(fixtures[opponentSlot])
                                || teamCodes[batsmanRuns[currentMatch]].equals(fixtures[slot]) && teamCodes[userTeamIndex].equals(fixtures[opponentSlot]))) {
                            // The black box, 81 pixels wide from columnX - 5, sits behind both
                            // codes and the "vs" of the row, since the text is drawn after it.
                            graphics.setColor(0, 0, 0);
                            graphics.fillRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                            graphics.setColor(255, 255, 255);
                            graphics.drawRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                        }
                    }
                    textRenderer.drawText(graphics, SpriteLoader.images[1], "vs", 69, rowY, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[1], fixtures[slot], columnX, rowY, 20, 11);
                }
            }
            // Group B uses team indices 3-5 in the right column, with codes at x 132 and 180 and
            // "vs" at 163.
            String[] groupB = {teamCodes[bowlerWickets[3]], teamCodes[bowlerWickets[4]], teamCodes[bowlerWickets[3]], teamCodes[bowlerWickets[5]], teamCodes[bowlerWickets[4]], teamCodes[bowlerWickets[5]]};
            textRenderer.drawText(graphics, SpriteLoader.images[1], "GROUP B", 143, 103, 20, 11);
            textRenderer.drawText(graphics, SpriteLoader.images[1], "GROUP B", 144, 103, 20, 11);
            for (int row = 0; row < 3; row++) {
                int rowY;
                if (row == 0) {
                    rowY = 121;
                } else if (row == 1) {
                    rowY = 139;
                } else {
                    rowY = 157;
                }
                for (int side = 0; side < 2; side++) {
                    int columnX;
                    if (side == 0) {
                        columnX = 132;
                    } else {
                        columnX = 180;
                    }
                    short slot = (short) ((row << 1) + side);
                    if (side == 0) {
                        short opponentSlot = (short) ((row << 1) + side + 1);
                        if (blinkTick2 % 2 == 0 && (teamCodes[userTeamIndex].equals(groupB[slot]) && teamCodes[batsmanRuns[currentMatch]].equals(groupB[opponentSlot])
                                || teamCodes[batsmanRuns[currentMatch]].equals(groupB[slot]) && teamCodes[userTeamIndex].equals(groupB[opponentSlot]))) {
                            graphics.setColor(0, 0, 0);
                            graphics.fillRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                            graphics.setColor(255, 255, 255);
                            graphics.drawRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                        }
                    }
                    textRenderer.drawText(graphics, SpriteLoader.images[1], "vs", 163, rowY, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[1], groupB[slot], columnX, rowY, 20, 11);
                }
            }
            // Group C repeats group A's columns with the rows moved down to 219, 237 and 255.
            String[] groupC = {teamCodes[bowlerWickets[6]], teamCodes[bowlerWickets[7]], teamCodes[bowlerWickets[6]], teamCodes[bowlerWickets[8]], teamCodes[bowlerWickets[7]], teamCodes[bowlerWickets[8]]};
            textRenderer.drawText(graphics, SpriteLoader.images[1], "GROUP C", 51, 201, 20, 11);
            textRenderer.drawText(graphics, SpriteLoader.images[1], "GROUP C", 52, 201, 20, 11);
            for (int row = 0; row < 3; row++) {
                int rowY;
                if (row == 0) {
                    rowY = 219;
                } else if (row == 1) {
                    rowY = 237;
                } else {
                    rowY = 255;
                }
                for (int side = 0; side < 2; side++) {
                    int columnX;
                    if (side == 0) {
                        columnX = 39;
                    } else {
                        columnX = 91;
                    }
                    short slot = (short) ((row << 1) + side);
                    if (side == 0) {
                        short opponentSlot = (short) ((row << 1) + side + 1);
                        if (blinkTick2 % 2 == 0 && (teamCodes[userTeamIndex].equals(groupC[slot]) && teamCodes[batsmanRuns[currentMatch]].equals(groupC[opponentSlot])
                                || teamCodes[batsmanRuns[currentMatch]].equals(groupC[slot]) && teamCodes[userTeamIndex].equals(groupC[opponentSlot]))) {
                            graphics.setColor(0, 0, 0);
                            graphics.fillRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                            graphics.setColor(255, 255, 255);
                            graphics.drawRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                        }
                    }
                    textRenderer.drawText(graphics, SpriteLoader.images[1], "vs", 69, rowY, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[1], groupC[slot], columnX, rowY, 20, 11);
                }
            }
            // Group D takes indices 9-11 and uses the right column and the lower rows.
            String[] groupD = {teamCodes[bowlerWickets[9]], teamCodes[bowlerWickets[10]], teamCodes[bowlerWickets[9]], teamCodes[bowlerWickets[11]], teamCodes[bowlerWickets[10]], teamCodes[bowlerWickets[11]]};
            textRenderer.drawText(graphics, SpriteLoader.images[1], "GROUP D", 143, 201, 20, 11);
            textRenderer.drawText(graphics, SpriteLoader.images[1], "GROUP D", 144, 201, 20, 11);
            for (int row = 0; row < 3; row++) {
                int rowY;
                if (row == 0) {
                    rowY = 219;
                } else if (row == 1) {
                    rowY = 237;
                } else {
                    rowY = 255;
                }
                for (int side = 0; side < 2; side++) {
                    int columnX;
                    if (side == 0) {
                        columnX = 132;
                    } else {
                        columnX = 180;
                    }
                    short slot = (short) ((row << 1) + side);
                    if (side == 0) {
                        short opponentSlot = (short) ((row << 1) + side + 1);
                        if (blinkTick2 % 2 == 0 && (teamCodes[userTeamIndex].equals(groupD[slot]) && teamCodes[batsmanRuns[currentMatch]].equals(groupD[opponentSlot])
                                || teamCodes[batsmanRuns[currentMatch]].equals(groupD[slot]) && teamCodes[userTeamIndex].equals(groupD[opponentSlot]))) {
                            graphics.setColor(0, 0, 0);
                            graphics.fillRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                            graphics.setColor(255, 255, 255);
                            graphics.drawRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                        }
                    }
                    textRenderer.drawText(graphics, SpriteLoader.images[1], "vs", 163, rowY, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[1], groupD[slot], columnX, rowY, 20, 11);
                }
            }
        } else {
            // Super eight groups have four teams and six matches: (0,1), (1,2), (2,3), (0,2),
            // (1,3) and (0,3).
            String[] groupE = {teamCodes[bowlerWickets[0]], teamCodes[bowlerWickets[1]], teamCodes[bowlerWickets[1]], teamCodes[bowlerWickets[2]], teamCodes[bowlerWickets[2]], teamCodes[bowlerWickets[3]], teamCodes[bowlerWickets[0]],
                    teamCodes[bowlerWickets[2]], teamCodes[bowlerWickets[1]], teamCodes[bowlerWickets[3]], teamCodes[bowlerWickets[0]], teamCodes[bowlerWickets[3]]};
            // Anchor 17 is TOP | HCENTER, which centres the heading on screenWidth / 2.
            textRenderer.drawText(graphics, SpriteLoader.images[1], "GROUP E", screenWidth / 2, 103, 17, 11);
            textRenderer.drawText(graphics, SpriteLoader.images[1], "GROUP E", screenWidth / 2, 103, 17, 11);
            // Six rows fold into two columns: rows 0-2 on the left and 3-5 on the right, both
            // using y 121, 139 and 157 by position within the column. Row 4, for instance, sits at
            // y 139 in the right column and holds slots 8 and 9, teams 1 against 3.
            for (int row = 0; row < 6; row++) {
                int rowY;
                if (row != 0 && row != 3) {
                    if (row != 1 && row != 4) {
                        rowY = 157;
                    } else {
                        rowY = 139;
                    }
                } else {
                    rowY = 121;
                }
                for (int side = 0; side < 2; side++) {
                    int columnX;
                    if (row < 3) {
                        if (side == 0) {
                            columnX = 39;
                        } else {
                            columnX = 91;
                        }
                    } else if (side == 0) {
                        columnX = 132;
                    } else {
                        columnX = 180;
                    }
                    short slot = (short) ((row << 1) + side);
                    if (side == 0) {
                        short opponentSlot = (short) ((row << 1) + side + 1);
                        if (blinkTick2 % 2 == 0 && (teamCodes[userTeamIndex].equals(groupE[slot]) && teamCodes[batsmanRuns[currentMatch]].equals(groupE[opponentSlot])
                                || teamCodes[batsmanRuns[currentMatch]].equals(groupE[slot]) && teamCodes[userTeamIndex].equals(groupE[opponentSlot]))) {
                            graphics.setColor(0, 0, 0);
                            graphics.fillRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                            graphics.setColor(255, 255, 255);
                            graphics.drawRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                        }
                    }
                    if (row < 3) {
                        textRenderer.drawText(graphics, SpriteLoader.images[1], "vs", 69, rowY, 20, 11);
                    } else {
                        textRenderer.drawText(graphics, SpriteLoader.images[1], "vs", 163, rowY, 20, 11);
                    }
                    textRenderer.drawText(graphics, SpriteLoader.images[1], groupE[slot], columnX, rowY, 20, 11);
                }
            }
            // Group F applies the same pattern to indices 4-7, drawn in the lower rows 219 to 255.
            String[] groupF = {teamCodes[bowlerWickets[4]], teamCodes[bowlerWickets[5]], teamCodes[bowlerWickets[5]], teamCodes[bowlerWickets[6]], teamCodes[bowlerWickets[6]], teamCodes[bowlerWickets[7]], teamCodes[bowlerWickets[4]],
                    teamCodes[bowlerWickets[6]], teamCodes[bowlerWickets[5]], teamCodes[bowlerWickets[7]], teamCodes[bowlerWickets[4]], teamCodes[bowlerWickets[7]]};
            textRenderer.drawText(graphics, SpriteLoader.images[1], "GROUP F", screenWidth / 2, 201, 17, 11);
            textRenderer.drawText(graphics, SpriteLoader.images[1], "GROUP F", screenWidth / 2, 201, 17, 11);
            for (int row = 0; row < 6; row++) {
                int rowY;
                if (row != 0 && row != 3) {
                    if (row != 1 && row != 4) {
                        rowY = 255;
                    } else {
                        rowY = 237;
                    }
                } else {
                    rowY = 219;
                }
                for (int side = 0; side < 2; side++) {
                    int columnX;
                    if (row < 3) {
                        if (side == 0) {
                            columnX = 39;
                        } else {
                            columnX = 91;
                        }
                    } else if (side == 0) {
                        columnX = 132;
                    } else {
                        columnX = 180;
                    }
                    short slot = (short) ((row << 1) + side);
                    if (side == 0) {
                        short opponentSlot = (short) ((row << 1) + side + 1);
                        if (blinkTick2 % 2 == 0 && (teamCodes[userTeamIndex].equals(groupF[slot]) && teamCodes[batsmanRuns[currentMatch]].equals(groupF[opponentSlot])
                                || teamCodes[batsmanRuns[currentMatch]].equals(groupF[slot]) && teamCodes[userTeamIndex].equals(groupF[opponentSlot]))) {
                            graphics.setColor(0, 0, 0);
                            graphics.fillRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                            graphics.setColor(255, 255, 255);
                            graphics.drawRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                        }
                    }
                    if (row < 3) {
                        textRenderer.drawText(graphics, SpriteLoader.images[1], "vs", 69, rowY, 20, 11);
                    } else {
                        textRenderer.drawText(graphics, SpriteLoader.images[1], "vs", 163, rowY, 20, 11);
                    }
                    textRenderer.drawText(graphics, SpriteLoader.images[1], groupF[slot], columnX, rowY, 20, 11);
                }
            }
        }
        // The two labels are passed to drawMessages last, after the board is drawn.
        drawMessages(graphics, "NEXT", "BACK");
    }

    /*
     * Draws the screens of a cricket game on a fixed 240x300 layout: menu headers, options, toss
     * choice and coin animation, toss result, match-up, field view and commentary. Most screens start
     * with paintFrame and paintTitle, and paintTitle picks a header from currentScreen and draws it
     * through drawHeader. Text goes through textRenderer with font sheets from SpriteLoader.images.
     * Sprite strips such as /flags.png and /toss.png are loaded on first use, and a single cell is
     * shown by narrowing the clip and offsetting the image. The clip is reset to the layout
     * afterwards. Screen state such as menuSelection, cursorPosition, commentaryIndex, the team
     * indices and the toss flags is only read by the code here; the only state it writes is introShown
     * and the cached images.
     */
    /**
     * Shows who won the toss and what they chose. The two flags are tested separately, and both
     * write to the same two lines at y 144 (300/2 - 20 + 14) and y 162.
     */
    private void paintTossResult(Graphics g) {
        this.paintFrame(g);
        this.paintTitle(g);
        if (this.youLostTossToBowl) {
            this.textRenderer.drawText(g, SpriteLoader.images[1], "YOU LOST THE TOSS", this.screenWidth / 2, this.screenHeight / 2 - 20 + 14, 17, 11);
            this.textRenderer.drawText(g, SpriteLoader.images[1], new StringBuffer().append(this.teamNames[this.opponentTeamIndex]).append(" ELECTS TO BOWL").toString(), this.screenWidth / 2, this.screenHeight / 2 + 12, 17, 11);
        }
        if (this.teamTotal) {
            this.textRenderer.drawText(g, SpriteLoader.images[1], "YOU LOST THE TOSS", this.screenWidth / 2, this.screenHeight / 2 - 20 + 14, 17, 11);
            this.textRenderer.drawText(g, SpriteLoader.images[1], new StringBuffer().append(this.teamNames[this.opponentTeamIndex]).append(" ELECTS TO BAT").toString(), this.screenWidth / 2, this.screenHeight / 2 + 12, 17, 11);
        }
    }

    private void paintMatchup(Graphics g) {
        this.getWidth();
        this.getHeight();
        this.paintFrame(g);
        // Title precedence: isPowerplay wins over isWinnable, and only when both are false does the
        // length of batsmanRuns choose between ROUND ROBIN (12 entries) and SUPER EIGHT.
        String tourName = this.matchState.isPowerplay ? "SEMI FINAL" : (this.matchState.isWinnable ? "FINAL" : (this.batsmanRuns.length == 12 ? "ROUND ROBIN" : "SUPER EIGHT"));
        this.drawHeader(g, tourName);
        g.drawImage(this.ballShadow, 16, 109, 0);
        g.drawImage(this.ballShadow, 16, 213, 0);
        // Shows one 21x15 flag cell: the window starts at 110 on a 240-wide screen, and the strip
        // is drawn at 110 - index*21. For index 3 that is x 47, so cell 3 (strip pixels 63..83)
        // falls into the window.
        g.setClip(this.getWidth() / 2 - 10, 132, 21, 15);
        if (this.flagImage == null) {
            this.flagImage = GameCanvas.loadImage(this.flagImage, "/flags.png");
        }
        g.drawImage(this.flagImage, this.getWidth() / 2 - 10 - this.userTeamIndex * 21, 132, 0);
        // The clip must be widened again before drawing text, or the names would be cut to the
        // flag window.
        g.setClip(0, 0, this.getWidth(), this.getHeight());
        this.textRenderer.drawText(g, SpriteLoader.images[0], this.teamNames[this.userTeamIndex], this.screenWidth / 2, 111, 17, 10);
        this.textRenderer.drawText(g, SpriteLoader.images[1], "VS", this.screenWidth / 2, 161, 17, 11);
        this.textRenderer.drawText(g, SpriteLoader.images[0], this.teamNames[this.opponentTeamIndex], this.screenWidth / 2, 215, 17, 10);
        g.setClip(this.getWidth() / 2 - 10, 186, 21, 15);
        if (this.flagImage == null) {
            this.flagImage = GameCanvas.loadImage(this.flagImage, "/flags.png");
        }
        g.drawImage(this.flagImage, this.getWidth() / 2 - 10 - this.opponentTeamIndex * 21, 186, 0);
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
        if (!this.backOnly) {
            this.drawMessages(g, "NEXT", "BACK");
        } else {
            this.drawMessages(g, "NEXT", "");
        }
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
        // Leaves the Graphics clip set to the margin rectangle described at clipMarginY.
        g.setClip(- this.clipMarginY, - this.clipMarginX, this.getWidth() + this.clipMarginY, this.getHeight() + this.clipMarginX);
    }

    /**
     * Draws the two-row options menu: the selected row gets the green bar and the other gets the
     * dark bar, and the selected row's label blinks with blinkCounter.
     */
    private void paintOptions(Graphics g) {
        this.paintTitle(g);
        g.setColor(155, 210, 82);
        // With menuSelection 0 the green bar is at y 143 and the dark bar at 156; with 1 the y
        // values swap, because the second bar uses 156 - 13*menuSelection.
        g.fillRoundRect(12, 143 + this.menuSelection * 13, 216, 13, 0, 0);
        g.setColor(62, 96, 97);
        g.fillRoundRect(12, 156 - this.menuSelection * 13, 216, 13, 0, 0);
        g.setColor(79, 79, 79);
        // Draws one-pixel separators at y 142, 155 and 168.
        for (int i = 0; i < 3; ++i) {
            g.fillRoundRect(12, 142 + i * 13, 216, 1, 0, 0);
        }
        if (this.menuSelection % 2 == 1 || this.blinkCounter % 2 == 0) {
            this.textRenderer.drawText(g, SpriteLoader.images[this.menuSelection % 2], "SOUND", this.screenWidth / 2 - 10, 145, 17, 10);
        }
        if (this.soundLevel > 0) {
            if ((this.menuSelection + 1) % 2 == 0) {
                g.setColor(0);
            } else {
                g.setColor(255, 255, 255);
            }
            // Three background bars come first, then soundLevel bars in the contrasting colour
            // on top. Bar i is at x 131+4i and y 147-i with height i+4, so every bar ends at y 151
            // and they rise left to right.
            for (int i = 0; i < 3; ++i) {
                g.fillRoundRect((this.screenWidth >> 1) + 20 + 1 + (i << 2) - 10, 148 - i - 1, 2, i + 4, 0, 0);
            }
            if ((this.menuSelection + 1) % 2 == 0) {
                g.setColor(255, 255, 255);
            } else {
                g.setColor(0);
            }
            for (int i = 0; i < this.soundLevel; ++i) {
                g.fillRoundRect((this.screenWidth >> 1) + 20 + 1 + (i << 2) - 10, 148 - i - 1, 2, i + 4, 0, 0);
            }
        } else if (this.menuSelection % 2 == 1 || this.blinkCounter % 2 == 0) {
            this.textRenderer.drawText(g, SpriteLoader.images[this.menuSelection % 2], "OFF", this.screenWidth / 2 + 20 - 10, 145, 20, 10);
        }
        // This condition is the reverse of the SOUND row's, so this row blinks only when
        // menuSelection is 1.
        if (this.menuSelection % 2 == 0 || this.blinkCounter % 2 == 0) {
            if (this.animating) {
                this.textRenderer.drawText(g, SpriteLoader.images[(this.menuSelection + 1) % 2], "BATTING AUTO", this.screenWidth / 2 + 10 - 10, 158, 17, 10);
            } else {
                this.textRenderer.drawText(g, SpriteLoader.images[(this.menuSelection + 1) % 2], "BATTING MANUAL", this.screenWidth / 2 + 10 - 10, 158, 17, 10);
            }
        }
        this.drawMessages(g, "SELECT", "BACK");
    }

    /**
     * The header title is drawn twice, one pixel apart, to thicken it. guideImage is anchored
     * TOP|RIGHT (24), so its right edge sits at x 231.
     */
    private void drawHeader(Graphics g, String title) {
        this.font2.stringWidth(title.toUpperCase());
        g.drawImage(this.guideImage, this.screenWidth - 9, 29, 24);
        this.textRenderer.drawText(g, SpriteLoader.images[1], title, 166, 32, 17, 11);
        this.textRenderer.drawText(g, SpriteLoader.images[1], title, 167, 32, 17, 11);
    }

    /**
     * Shows the text after the first '-' of saved entries: those starting with "TO" in a normal
     * match, or with 'O' when CricketMatch.suppressScoring is set. All matches are drawn at the same
     * spot, so the last one ends up on top. An empty entry would make charAt throw. An entry
     * without '-' is shown whole, because indexOf returns -1 and substring(0) keeps everything.
     */
    private void paintCommentary(Graphics g) {
        this.paintFrame(g);
        this.paintTitle(g);
        for (int i = 0; i < this.game.statsStore.savedEntries.size(); ++i) {
            String str = (String)this.game.statsStore.savedEntries.elementAt(i);
            if (!CricketMatch.suppressScoring && str.charAt(0) == 'T' && str.charAt(1) == 'O' || CricketMatch.suppressScoring && str.charAt(0) == 'O') {
                String str1 = str.substring(((String)this.game.statsStore.savedEntries.elementAt(i)).indexOf("-") + 1);
                this.textRenderer.drawText(g, SpriteLoader.images[1], str1, this.screenWidth / 2, this.screenHeight / 2 - 10, 17, 10);
            }
        }
    }

    private void paintFieldView(Graphics g) {
        this.paintTeamPanel(g);
        this.drawHeader(g, "VIEW FIELD");
        // In innings 2 the header names the userTeamIndex team and in innings 1 the
        // opponentTeamIndex team. Either way loadCurrentTeam is called with that name while painting.
        if (this.matchState.innings == 2) {
            this.textRenderer.drawText(g, SpriteLoader.images[1], this.teamNames[this.userTeamIndex], 25, 76, 20, 11);
            this.textRenderer.drawText(g, SpriteLoader.images[1], this.teamNames[this.userTeamIndex], 24, 76, 20, 11);
            this.matchState.loadCurrentTeam(this.teamNames[this.userTeamIndex]);
            g.setClip(205, 69, 21, 15);
            if (this.flagImage == null) {
                this.flagImage = GameCanvas.loadImage(this.flagImage, "/flags.png");
            }
            g.drawImage(this.flagImage, 205 - this.userTeamIndex * 21, 69, 0);
            g.setClip(0, 0, this.screenWidth, this.screenHeight);
        }
        if (this.matchState.innings == 1) {
            this.textRenderer.drawText(g, SpriteLoader.images[1], this.teamNames[this.opponentTeamIndex], 25, 76, 20, 11);
            this.textRenderer.drawText(g, SpriteLoader.images[1], this.teamNames[this.opponentTeamIndex], 24, 76, 20, 11);
            this.matchState.loadCurrentTeam(this.teamNames[this.opponentTeamIndex]);
            g.setClip(205, 69, 21, 15);
            if (this.flagImage == null) {
                this.flagImage = GameCanvas.loadImage(this.flagImage, "/flags.png");
            }
            g.drawImage(this.flagImage, 205 - this.opponentTeamIndex * 21, 69, 0);
            g.setClip(0, 0, this.screenWidth, this.screenHeight);
        }
        // Two filled ellipses form the ground, since fillRoundRect with arcs equal to its size
        // draws an ellipse. The inner one is 120x100 centred near (120,156), with the batsman dot
        // at (118,143) and the bowler dot at (116,174).
        g.setColor(1266707);
        g.fillRoundRect(57, 103, 126, 106, 126, 106);
        g.setColor(39168);
        g.fillRoundRect(60, 106, 120, 100, 120, 100);
        g.setColor(this.batsmanColor);
        g.fillRoundRect(118, 143, 3, 3, 0, 0);
        g.setColor(this.bowlerColor);
        g.fillRoundRect(116, 174, 3, 3, 0, 0);
        g.drawImage(this.crowdImage, 115, 147, 20);
        g.setColor(this.colorHighlight);
        // fielder positions: distance and angle projected into the quadrant given by spinTypes
        for (short i = 0; i < 9; i = (short)(i + 1)) {
            // The product is computed as a long because of 1000L, then cast to short; results
            // outside the short range wrap.
            short r = (short)(this.fielder.ranges[i] * ShotController.cosTable[this.fielder.angles[i] / 10] / 1000L);
            r = (short)(r / 10);
            short x2 = (short)r;
            short y1 = (short)(this.fielder.ranges[i] * ShotController.sinTable[this.fielder.angles[i] / 10] / 1000L);
            y1 = (short)(y1 / 13);
            short y = y1;
            // spinTypes 1 to 4 select the quadrant around (120,153): odd values go left, even go
            // right, 1 and 2 go up, 3 and 4 go down. Any other value leaves the raw offsets, so
            // the dot is drawn near the top-left corner.
            if (this.fielder.spinTypes[i] == 1) {
                x2 = (short)(120 - r);
                y = (short)(153 - y1);
            } else if (this.fielder.spinTypes[i] == 2) {
                x2 = (short)(r + 120);
                y = (short)(153 - y1);
            } else if (this.fielder.spinTypes[i] == 3) {
                x2 = (short)(120 - r);
                y = (short)(y1 + 153);
            } else if (this.fielder.spinTypes[i] == 4) {
                x2 = (short)(r + 120);
                y = (short)(y1 + 153);
            }
            g.fillRoundRect(x2, y, 3, 3, 0, 0);
        }
        // The bar image is drawn at y 211 but clipped from y 216, so its top 5 rows are hidden.
        // This clip is still in force for the bowler's name and after the method returns.
        g.setClip(12, 216, this.flagBarImage.getWidth(), 13);
        g.drawImage(this.flagBarImage, 12, 211, 20);
        if (this.matchState.innings == 2) {
            // In innings 2 adds small triangles of 1, 3 and 5 pixel columns at x 70..72 and
            // 168..170 on either side of the name.
            g.setColor(0);
            g.fillRoundRect(this.screenWidth / 2 - 50, 222, 1, 1, 0, 0);
            g.fillRoundRect(this.screenWidth / 2 - 49, 221, 1, 3, 0, 0);
            g.fillRoundRect(this.screenWidth / 2 - 48, 220, 1, 5, 0, 0);
            g.fillRoundRect(this.screenWidth / 2 + 50, 222, 1, 1, 0, 0);
            g.fillRoundRect(this.screenWidth / 2 + 49, 221, 1, 3, 0, 0);
            g.fillRoundRect(this.screenWidth / 2 + 48, 220, 1, 5, 0, 0);
        }
        this.textRenderer.drawText(g, SpriteLoader.images[0], this.playerNames[this.bowlerIndex], this.screenWidth / 2, 220, 17, 10);
        this.textRenderer.drawText(g, SpriteLoader.images[0], this.playerNames[this.bowlerIndex], this.screenWidth / 2 + 1, 220, 17, 10);
        this.drawSoftKeys(g, "", "Back");
    }

    private void paintTossChoice(Graphics g) {
        this.paintFrame(g);
        this.paintTitle(g);
        // i becomes 1 when cursorPosition 0 comes with calledHead set, or cursorPosition 1 with it
        // clear. It decides which box flashes once the result is shown and which final coin frame
        // (3 or 2) appears.
        int i = 0;
        if (this.cursorPosition == 0 && this.calledHead) {
            i = 1;
        } else if (this.cursorPosition == 1 && !this.calledHead) {
            i = 1;
        }
        // Before the toss the player's flag panel and prompt are shown; the clip set here is reset
        // just after the block.
        if (!this.bowlerChanged) {
            g.setColor(1447446);
            g.fillRoundRect(106, 136, 28, 21, 0, 0);
            g.setColor(7960953);
            g.fillRoundRect(105, 135, 27, 20, 0, 0);
            g.setColor(4605253);
            g.fillRoundRect(105, 135, 26, 19, 0, 0);
            g.drawLine(55, 125, 190, 125);
            g.setClip(108, 138, 21, 15);
            if (this.flagImage == null) {
                this.flagImage = GameCanvas.loadImage(this.flagImage, "/flags.png");
            }
            g.drawImage(this.flagImage, 108 - 21 * this.userTeamIndex, 138, 20);
            this.textRenderer.drawText(g, SpriteLoader.images[1], "YOU WANT TO CHOOSE", 58, 114, 20, 11);
        }
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
        g.setColor(1447446);
        g.fillRoundRect(42, 171, 47, 20, 0, 0);
        g.setColor(4605253);
        g.drawRoundRect(41, 170, 45, 18, 0, 0);
        // In each box the white border blinks on even commentaryIndex while the choice is open.
        // After the toss it flashes on odd steps from 25 on, and otherwise a grey border marks the
        // selected box.
        if (this.cursorPosition == 0 && !this.bowlerChanged && this.commentaryIndex % 2 == 0) {
            g.setColor(255, 255, 255);
            g.drawRoundRect(42, 171, 43, 16, 0, 0);
        } else if (this.commentaryIndex >= 25 && i != 0 && this.commentaryIndex % 2 != 0 && this.bowlerChanged) {
            g.setColor(184, 168, 15);
            g.setColor(255, 255, 255);
            g.drawRoundRect(42, 171, 43, 16, 0, 0);
        } else if (this.cursorPosition == 0) {
            g.setColor(7960953);
            g.drawRoundRect(42, 171, 43, 16, 0, 0);
        }
        this.textRenderer.drawText(g, SpriteLoader.images[1], "HEAD", 50, 176, 20, 11);
        this.textRenderer.drawText(g, SpriteLoader.images[1], "HEAD", 51, 176, 20, 11);
        g.setColor(1447446);
        g.fillRoundRect(151, 171, 47, 20, 0, 0);
        g.setColor(4605253);
        g.drawRoundRect(150, 170, 45, 18, 0, 0);
        if (this.cursorPosition == 1 && !this.bowlerChanged && this.commentaryIndex % 2 == 0) {
            g.setColor(255, 255, 255);
            g.drawRoundRect(151, 171, 43, 16, 0, 0);
        } else if (this.commentaryIndex >= 25 && i == 0 && this.commentaryIndex % 2 != 0 && this.bowlerChanged) {
            g.setColor(184, 168, 15);
            g.setColor(255, 255, 255);
            g.drawRoundRect(151, 171, 43, 16, 0, 0);
        } else if (this.cursorPosition == 1) {
            g.setColor(7960953);
            g.drawRoundRect(151, 171, 43, 16, 0, 0);
        }
        this.textRenderer.drawText(g, SpriteLoader.images[1], "TAIL", 162, 176, 20, 11);
        this.textRenderer.drawText(g, SpriteLoader.images[1], "TAIL", 163, 176, 20, 11);
        if (this.bowlerChanged) {
            g.setColor(1447446);
            g.fillRoundRect(52, 125, 28, 22, 0, 0);
            g.fillRoundRect(160, 125, 28, 22, 0, 0);
            g.setColor(7960953);
            g.fillRoundRect(51, 124, 27, 21, 0, 0);
            g.fillRoundRect(159, 124, 27, 21, 0, 0);
            g.setColor(4605253);
            g.fillRoundRect(51, 124, 26, 20, 0, 0);
            g.fillRoundRect(159, 124, 26, 20, 0, 0);
            if (this.commentaryIndex >= 25 && this.commentaryIndex % 2 != 0) {
                g.setColor(255, 255, 255);
                if (i != 0) {
                    g.drawRoundRect(51, 124, 26, 20, 0, 0);
                } else {
                    g.drawRoundRect(159, 124, 26, 20, 0, 0);
                }
            }
            int coinY;
            // The player's flag goes on the side of the chosen box (x 54 for HEAD, 163 for TAIL)
            // and the opponent's flag on the other side.
            int flagLeft = this.cursorPosition == 0 ? 54 : 163;
            g.setClip(flagLeft, 127, 21, 15);
            if (this.flagImage == null) {
                this.flagImage = GameCanvas.loadImage(this.flagImage, "/flags.png");
            }
            g.drawImage(this.flagImage, flagLeft - 21 * this.userTeamIndex, 127, 20);
            flagLeft = this.cursorPosition == 0 ? 163 : 54;
            g.setClip(flagLeft, 127, 21, 15);
            if (this.flagImage == null) {
                this.flagImage = GameCanvas.loadImage(this.flagImage, "/flags.png");
            }
            g.drawImage(this.flagImage, flagLeft - 21 * this.opponentTeamIndex, 127, 20);
            // coin animation: position and frame per step, final frame shows the toss result
            int frame = 0;
            int coinX = 0;
            int step = 0;
            // Steps past the end of the arrays hold the last position. With arrays of length n,
            // commentaryIndex n+3 and above all use step n-1, and the frame becomes 3 or 2
            // according to i.
            if (this.commentaryIndex <= 2) {
                coinX = 108;
                coinY = 198;
            } else {
                if ((step = this.commentaryIndex - 3) >= this.coinYs.length) {
                    step = this.coinYs.length - 1;
                    frame = i != 0 ? 3 : 2;
                } else {
                    frame = this.coinFrames[step];
                }
                coinX = this.coinXs[step];
                coinY = this.coinYs[step];
            }
            if (this.coinImage == null) {
                this.coinImage = GameCanvas.loadImage(this.coinImage, "/toss.png");
            }
            // Frame 0 also draws a 25x29 region of /toss.png taken from sheet offset (66,20),
            // placed 11 px right of and 13 px above the coin.
            if (frame == 0) {
                int extraX = coinX + 12 - 1;
                int extraY = coinY - 14 + 1;
                g.setClip(extraX, extraY, 25, 29);
                g.drawImage(this.coinImage, extraX - 66, extraY - 20, 20);
            }
            int w2 = 0;
            int h2 = 0;
            // Each frame shows a 25-pixel-wide cell of /toss.png: frame 0 at sheet (66,16) 4 high,
            // 1 at (41,50) 16 high, 2 at (41,25) and 3 at (41,0) 25 high, 4 at (66,0) 16 high. Any
            // other frame value leaves a zero-size clip, so nothing is drawn.
            if (frame == 0) {
                w2 = 25;
                h2 = 4;
            } else if (frame == 1 || frame == 4) {
                w2 = 25;
                h2 = 16;
            } else if (frame == 2 || frame == 3) {
                w2 = 25;
                h2 = 25;
            }
            g.setClip(coinX, coinY, w2, h2);
            if (frame == 0) {
                coinX -= 66;
                coinY -= 16;
            } else if (frame == 1) {
                coinX -= 41;
                coinY -= 50;
            } else if (frame == 2) {
                coinX -= 41;
                coinY -= 25;
            } else if (frame == 3) {
                coinX -= 41;
            } else if (frame == 4) {
                coinX -= 66;
            }
            g.drawImage(this.coinImage, coinX, coinY, 20);
            int customHeight = 39;
            int ground = 193;
            boolean pitch = false;
            // Steps 3 to 10 move a second /toss.png region down the screen: y 183, then 185 for
            // steps 4 to 7, then 191, 203 and 212. Before step 3 a 39x27 cell from sheet row 39 is
            // shown at y 193, and after step 10 this region is not drawn.
            if (this.commentaryIndex > 2 && this.commentaryIndex <= 10) {
                pitch = true;
                ground = this.commentaryIndex == 3 ? 183 : (this.commentaryIndex < 8 ? 185 : (this.commentaryIndex == 8 ? 191 : (this.commentaryIndex == 9 ? 203 : (this.commentaryIndex == 10 ? 212 : 193))));
            }
            if (this.commentaryIndex <= 10) {
                if (!pitch) {
                    h2 = 27;
                    w2 = 39;
                } else {
                    h2 = 36;
                    w2 = 41;
                }
                g.setClip(109, ground, w2, h2);
                if (this.coinImage == null) {
                    this.coinImage = GameCanvas.loadImage(this.coinImage, "/toss.png");
                }
                if (!pitch) {
                    g.drawImage(this.coinImage, 109, ground - customHeight, 20);
                } else {
                    g.drawImage(this.coinImage, 109, ground, 20);
                }
            }
            // Width and height both use screenHeight, giving a 300x300 clip that still covers the
            // 240-wide layout.
            g.setClip(0, 0, this.screenHeight, this.screenHeight);
            g.setColor(1447446);
            g.fillRoundRect(17, 221, 207, 28, 0, 0);
            g.setColor(7960953);
            g.drawRoundRect(16, 220, 205, 26, 0, 0);
            g.setColor(4605253);
            g.drawRoundRect(17, 221, 203, 24, 0, 0);
            String mesg = "PENDING";
            // The message is PENDING until step 25. After that it names the userTeamIndex team
            // if calledHead is set, and the opponentTeamIndex team otherwise.
            mesg = this.commentaryIndex >= 25 && this.calledHead ? new StringBuffer().append(this.teamNames[this.userTeamIndex]).append(" WON THE TOSS").toString() : (this.commentaryIndex >= 25 ? new StringBuffer().append(this.teamNames[this.opponentTeamIndex]).append(" WON THE TOSS").toString() : "PENDING");
            // PENDING blinks on odd steps during the flight; from step 25 the result stays on
            // screen.
            if ((this.commentaryIndex % 2 != 0 || this.commentaryIndex >= 25) && this.commentaryIndex > 2) {
                this.textRenderer.drawText(g, SpriteLoader.images[2], mesg, this.screenWidth / 2 + 5, 230, 17, 11);
                this.textRenderer.drawText(g, SpriteLoader.images[2], mesg, this.screenWidth / 2 + 5, 230, 17, 11);
            }
        }
    }

    /**
     * Each call draws the prompt with the other font sheet and then sleeps 200 ms on the calling
     * thread, so repeated calls alternate at about that rate. An interrupt is printed and
     * otherwise ignored.
     */
    private void drawBlinkPrompt(Graphics g, String text) {
        try {
            if (this.introShown) {
                this.textRenderer.drawText(g, SpriteLoader.images[1], text, this.screenWidth / 2, this.screenHeight - 3, 33, 11);
                this.introShown = false;
            } else {
                this.textRenderer.drawText(g, SpriteLoader.images[2], text, this.screenWidth / 2, this.screenHeight - 3, 33, 11);
                this.introShown = true;
            }
            Thread.sleep(200L);
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    private void paintTitle(Graphics g) {
        // Writes the current screen id to standard output on every call.
        System.out.println(new StringBuffer().append("*********************in painttitle menuno=").append(this.currentScreen).toString());
        g.setColor(255, 255, 255);
        g.setFont(this.font2);
        switch (this.currentScreen) {
            case 12: 
            case 13: {
                this.drawHeader(g, "STATISTICS");
                g.drawImage(this.bowlingStatsImage, 21, 48, 20);
                break;
            }
            case 8: 
            case 10: 
            case 16: 
            case 17: 
            case 18: 
            case 19: {
                this.drawHeader(g, "OPTIONS");
                break;
            }
            case 7: 
            case 22: 
            case 6: {
                this.drawHeader(g, "TOSS");
                break;
            }
            case 20: 
            case 21: {
                this.drawHeader(g, "GROUP STAGE");
                break;
            }
            case 5: {
                this.drawHeader(g, "SELECT OVERS");
                break;
            }
            case 3: {
                this.drawHeader(g, "SELECT TEAM");
                break;
            }
            case 4: {
                this.drawHeader(g, "SELECT PLAYERS");
                break;
            }
            case 29: {
                this.textRenderer.drawText(g, SpriteLoader.images[0], "FIELD SETTINGS", this.screenWidth / 2, 12, 17, 10);
                break;
            }
            case 1: {
                // The MENU title is shifted up 12 pixels by translation, and the translation must
                // be undone before breaking so later drawing keeps its coordinates.
                g.translate(0, -12);
                this.textRenderer.drawText(g, SpriteLoader.images[1], "MENU", (this.screenWidth >> 1) + 10, 83, 17, 11);
                this.textRenderer.drawText(g, SpriteLoader.images[1], "MENU", (this.screenWidth >> 1) + 11, 83, 17, 11);
                g.translate(0, 12);
                break;
            }
            case 2: {
                // Screen 2 shows QUICK GAME when CricketMatch.suppressScoring is set and CHAMPIONSHIP
                // otherwise; the break inside the if keeps it from falling through to the second
                // header.
                if (CricketMatch.suppressScoring) {
                    this.drawHeader(g, "QUICK GAME");
                    break;
                }
                this.drawHeader(g, "CHAMPIONSHIP");
                break;
            }
            // Screens 12, 13, 32 and 33 also draw bowlingStatsImage at (21,48) below their header.
            case 33: {
                String tourName = "";
                if (this.ballSpeed2 == 0) {
                    tourName = "BIGGEST SIXES";
                } else if (this.ballSpeed2 == 1) {
                    tourName = "FASTEST FIFTY";
                } else if (this.ballSpeed2 == 2) {
                    tourName = "FASTEST HUNDRED";
                } else if (this.ballSpeed2 == 3) {
                    tourName = "GREATEST CATCHES";
                } else if (this.ballSpeed2 == 4) {
                    tourName = "HIGHEST TEAM SCORE";
                }
                this.drawHeader(g, tourName);
                g.drawImage(this.bowlingStatsImage, 21, 48, 20);
                break;
            }
            case 27: {
                this.drawHeader(g, "LOAD GAME");
                break;
            }
            case 31: {
                this.drawHeader(g, "HALL OF FAME");
                break;
            }
            case 32: {
                this.drawHeader(g, "CHAMPIONSHIP FEATS");
                g.drawImage(this.bowlingStatsImage, 21, 48, 20);
                break;
            }
            case 26: {
                this.drawHeader(g, "SETTINGS");
                break;
            }
            // Screen ids not listed here get no header.
            default: {
                break;
            }
        }
    }

    /*
     * Paints the list-style menu screens of a MIDP cricket game onto a Canvas. The screen number in
     * currentScreen indexes per-screen tables that give the row count (byteTable), the selected row
     * (ballScratchA), the first visible row (ballScratchB) and the soft-key mode (ballOutcomeTable).
     * paintScreen2 draws the background and frame, hands each row to a screen-specific painter, draws
     * the unselected rows and then the highlighted one, and finishes with soft-key labels, a
     * match-state header and any modal popup. Images load lazily on first use, and the flag and menu
     * images are dropped whenever another screen is shown. The busy and pendingReset flags decide
     * whether a one-shot item pass runs before the normal one.
     */

    /**
     * Canvas that also implements Runnable; the paint path shown reads state that other members set,
     * such as the screen number, the popup flags and the blink counter.
     */
    /**
     * Single paint routine for all menu screens. It runs in fixed layers: background and arrows,
     * the optional one-shot item pass, the normal rows, the highlighted row, soft keys or the exit
     * box, the match header, then popups, so later layers sit on top. Any exception ends the paint
     * silently in the catch at the bottom.
     */
    private void paintScreen2(Graphics graphics) {
        try {
            // The main menu lays its rows out from altItemYs; every other screen uses itemYs.
            if (this.currentScreen == 1) {
                this.activeItemYs = this.altItemYs;
            } else {
                this.activeItemYs = this.itemYs;
            }
            // Match screens 8 to 11 and 25 always clear the please-wait flag, so they are never
            // replaced by the wait message.
            if (this.currentScreen >= 8
                    && this.currentScreen <= 11
                    || this.currentScreen == 25) {
                this.paused = false;
            }
            // While this flag is set, nothing but the please-wait message is painted.
            if (this.paused) {
                this.drawPleaseWait(graphics);
                return;
            } else {
                this.gameState.visible = false;
                this.gameState.started = false;

                // Screens 8 to 13 and 25 mark an exit request, but only 12, 13 and 25 get a frame
                // here; 8 to 11 get a header at the end instead.
                if (this.currentScreen == 25
                        || this.currentScreen >= 8
                        && this.currentScreen <= 13) {
                    this.exitRequested = true;
                    if (this.currentScreen < 8
                            || this.currentScreen > 11
                            || this.currentScreen == 25) {
                        this.paintFrame(graphics);
                    }
                }
                if (this.gameInProgress) {
                    this.redrawFlag = false;
                }
                graphics.setFont(this.smallFont);
                // Leaving the flags picker drops these image references so they can be
                // garbage-collected; each is loaded again when it is next needed.
                if (this.currentScreen != SCREEN_FLAGS) {
                    flagsDullImage = null;
                    menuImage = null;
                    crowdBackground = null;
                    pitchImage = null;
                    this.ball.pitchKind = 0;
                }
                // Main menu: background, cursor image, list panel, then the up and down scroll
                // arrows.
                if (this.currentScreen == 1) {
                    if (backgroundImage2 == null) {
                        backgroundImage2 = loadImage(backgroundImage2, "/background.png");
                    }
                    graphics.drawImage(this.backgroundImage2, 0, 0, 20);
                    // The down arrow sits below the whole list: selectorY + up-arrow height + rows
                    // × row-image height + 2 × bottomPadding. For example, 50 + 10 + 5 × 20 + 2 ×
                    // 4 = 168. It relies on arrowUp and balloonFrame being non-null.
                    int arrowDownY = this.selectorY + this.arrowUp.getHeight()
                            + byteTable[this.currentScreen] * this.balloonFrame.getHeight() + (this.bottomPadding << 1);
                    graphics.drawImage(this.backgroundImage2, 0, 0, 20);
                    graphics.drawImage(this.arrowImage, this.cursorX, this.cursorY, 20);
                    if (borderImage == null) {
                        borderImage = loadImage(borderImage, "/main_menu_bg.png");
                    }
                    // Anchor 20 is TOP|LEFT, so the panel's top-left corner lands at (1, 45).
                    graphics.drawImage(this.borderImage, 1, 45, 20);
                    // On even blink ticks both arrows fall back to their unhighlighted images.
                    if (this.blinkCounter % 2 == 0) {
                        this.dirty2 = false;
                        this.logoShown = false;
                    }
                    // Shifts the arrows up 10 pixels; the translate at the end of this block
                    // undoes it.
                    graphics.translate(0, -10);
                    // dirty2 picks the highlighted up arrow; the clip keeps the draw inside the
                    // arrow's box.
                    if (this.dirty2) {
                        graphics.setClip(this.selectorX, this.selectorY, this.arrowUp.getWidth(), this.arrowUp.getWidth());
                        graphics.drawImage(this.arrowImage2, this.selectorX, this.selectorY, 20);
                    } else {
                        graphics.setClip(this.selectorX, this.selectorY, this.arrowUp.getWidth(), this.arrowUp.getWidth());
                        graphics.drawImage(this.arrowUp, this.selectorX, this.selectorY, 20);
                    }

                    // logoShown picks the highlighted down arrow in the same way.
                    if (this.logoShown) {
                        graphics.setClip(this.selectorX, arrowDownY, this.arrowDown.getWidth(), this.arrowDown.getHeight());
                        graphics.drawImage(this.arrowDownSelected, this.selectorX, arrowDownY, 20);
                    } else {
                        graphics.setClip(this.selectorX, arrowDownY, this.arrowDown.getWidth(), this.arrowDown.getHeight());
                        graphics.drawImage(this.arrowDown, this.selectorX, arrowDownY, 20);
                    }

                    graphics.translate(0, 10);
                    // Restores a full-screen clip after the arrow clipping.
                    graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
                } else if ((this.currentScreen < 8
                        || this.currentScreen > 11
                        || this.currentScreen == 25)
                        && (this.currentScreen == SCREEN_TOSS_CHOICE
                        || this.currentScreen == 5
                        || this.currentScreen == 7
                        || this.currentScreen == 26
                        || this.currentScreen == 2
                        || this.currentScreen == 12
                        || this.currentScreen == 13
                        || this.currentScreen == 32)) {
                    // The remaining list screens get a frame before their rows are drawn.
                    this.paintFrame(graphics);
                }

                // Window start and selection for this screen, read fresh from the tables.
                currentCount = ballScratchB[currentScreen];
                currentValue = ballScratchA[currentScreen];
                // Main menu with gameInProgress false: both indices move up by one, so table
                // values of 0 and 0 draw from labels[1] and highlight labels[1].
                if (currentScreen == 1 && !gameInProgress) {
                    currentCount = (byte) (ballScratchB[currentScreen] + 1);
                    currentValue = (byte) (ballScratchA[currentScreen] + 1);
                }

                // Titles are drawn in yellow with the italic font.
                graphics.setColor(255, 255, 0);
                graphics.setFont(this.font2);
                this.paintTitle(graphics);
                // The loop changes nothing until its last pass, where it clears busy; with a count
                // of 0, busy stays set and the normal pass stays blocked, but pendingReset is
                // still armed.
                if (this.busy) {
                    for (int i = 0; i < byteTable[this.battingState]; ++i) {
                        if (i == byteTable[this.battingState] - 1) {
                            this.busy = false;
                        }
                    }

                    if (!this.pendingReset) {
                        this.pendingReset = true;
                    }
                }
                // One-shot item pass, which draws each row's content and unselected bar before the
                // normal pass.
                if (this.pendingReset) {
                    System.out.println("***************in paintmenu start");
                    graphics.setFont(this.font2);
                    // Repeats the window and selection setup so this pass draws the same labels as
                    // the normal pass.
                    currentCount = ballScratchB[currentScreen];
                    currentValue = ballScratchA[currentScreen];
                    if (currentScreen == 1 && !gameInProgress) {

                        currentCount = (byte) (ballScratchB[currentScreen] + 1);
                        currentValue = (byte) (ballScratchA[currentScreen] + 1);
                    }
                    byte labelIndex = currentCount;
                    this.paintTitle(graphics);


                    // Row Y comes from activeItemYs, offset by the row count: a count of 3 with i
                    // = 0 reads slot 2, a count of 4 reads slot 1, and a count of 6 reads slot 0.
                    for (int i = 0; i < byteTable[this.currentScreen]; ++i) {
                        System.out.println(new StringBuffer().append("**********  in for loop menu paint+")
                                .append(this.currentScreen).toString());

                        if (byteTable[currentScreen] != 4 && byteTable[currentScreen] != 5) {
                            if (byteTable[currentScreen] == 2 || byteTable[currentScreen] == 3) {
                                this.elapsedTicks = this.activeItemYs[i + 2];
                            } else {
                                this.elapsedTicks = this.activeItemYs[i];
                            }
                        } else {
                            this.elapsedTicks = this.activeItemYs[i + 1];
                        }

                        // Screens with their own painters are called once per row, with
                        // elapsedTicks already holding that row's Y.
                        if (this.currentScreen == PLAYER_LIST) {
                            this.paintBattingOrder(graphics);
                        } else if (this.currentScreen == SCREEN_FLAGS) {
                            this.paintTeamSelect(graphics);
                        } else if (this.currentScreen == SCREEN_TOSS_CHOICE) {
                            this.paintTossChoice(graphics);
                        } else if (this.currentScreen == SCREEN_CHAMPIONSHIP) {
                            this.drawFixtures(graphics);
                        } else if (this.currentScreen == SCREEN_TOSS_RESULT) {
                            this.paintMatchup(graphics);
                        } else if (this.currentScreen == 22) {
                            this.paintTossResult(graphics);
                        } else if (this.currentScreen == 26) {
                            this.paintOptions(graphics);
                        } else if (this.currentScreen == 27) {
                            this.paintCommentary(graphics);
                        } else if (this.currentScreen == 33) {
                            // The stats screen is painted once, not once per row, so the loop
                            // stops here.
                            this.paintStats(graphics);
                            break;
                        } else if (this.currentScreen == 29) {
                            this.paintFieldView(graphics);
                        }

                        if (this.currentScreen != SCREEN_FLAGS
                                || this.currentScreen != PLAYER_LIST
                                || this.currentScreen != SCREEN_TOSS_CHOICE
                                || this.currentScreen != SCREEN_CHAMPIONSHIP
                                || this.currentScreen != 22
                                || this.currentScreen != 23
                                || this.currentScreen != 24
                                || this.currentScreen != 26
                                || this.currentScreen != 27
                                || this.currentScreen != 28
                                || this.currentScreen != 29
                                || this.currentScreen != 30
                                || this.currentScreen != 33) {
                            // Screen 7 heading: each line is drawn twice, 1 pixel apart
                            // horizontally, which thickens the text; overIndex 20 moves it down.
                            if (this.currentScreen == 7) {
                                overIndex = 20;
                                this.textRenderer.drawText(graphics, SpriteLoader.images[1], "YOU WON THE TOSS,",
                                        this.screenWidth / 2, 106 + this.overIndex, 17, 11);
                                this.textRenderer.drawText(graphics, SpriteLoader.images[1], "YOU WON THE TOSS,",
                                        this.screenWidth / 2 + 1, 106 + this.overIndex, 17, 11);
                                this.textRenderer.drawText(graphics, SpriteLoader.images[1], "SELECT TO",
                                        this.screenWidth / 2, 120 + this.overIndex, 17, 11);
                                this.textRenderer.drawText(graphics, SpriteLoader.images[1], "SELECT TO",
                                        this.screenWidth / 2 + 1, 120 + this.overIndex, 17, 11);
                            }

                            // Rows are drawn 10 pixels higher; the matching translate below
                            // restores the origin.
                            graphics.translate(0, -10);
                            // Main menu rows show the deselect image with the label placed just
                            // right of the arrow column.
                            if (currentScreen == 1 && !gameInProgress) {
                                if (deselect == null) {
                                    deselect = loadImage(deselect, "/deselect.png");
                                }
                                graphics.drawImage(this.deselect, this.itemIconX, this.elapsedTicks, 20);
                                this.textRenderer.drawText(graphics, SpriteLoader.images[1], labels[labelIndex],
                                        this.selectorX + this.arrowUp.getWidth() + 5,
                                        this.elapsedTicks + 6, 24, 10);
                            }
                            else if (this.currentScreen == 1) {
                                if (deselect == null) {
                                    deselect = loadImage(deselect, "/deselect.png");
                                }
                                graphics.drawImage(this.deselect, this.itemIconX, this.elapsedTicks, 20);
                                this.textRenderer.drawText(graphics, SpriteLoader.images[1], labels[labelIndex],
                                        this.selectorX + this.arrowUp.getWidth() + 5,
                                        this.elapsedTicks + 6, 24, 10);
                            } else if (this.currentScreen != 26) {
                                if (this.currentScreen == 7) {
                                    this.overIndex = 20;
                                } else {
                                    this.overIndex = 0;
                                }

                                graphics.setColor(22, 22, 22);
                                graphics.fillRoundRect(30, this.elapsedTicks + this.overIndex, 181, 13, 0, 0);
                                graphics.setColor(70, 69, 69);
                                graphics.fillRoundRect(30, this.elapsedTicks - 1 + this.overIndex, 181, 1, 0, 0);
                                this.textRenderer.drawText(graphics, SpriteLoader.images[1], labels[i],
                                        this.screenWidth / 2, this.elapsedTicks + 3
                                                + this.overIndex, 17, 10);
                                graphics.setColor(70, 69, 69);
                                graphics.fillRoundRect(30, this.elapsedTicks + 13 + this.overIndex, 181, 1, 0, 0);
                            }
                            graphics.translate(0, 10);
                        }
                        // Cleared on the first row, which lets the normal pass below run in this
                        // same paint once busy is false.
                        this.pendingReset = false;
                    }
                }

            }

            // Row i shows labels[currentCount + i], because labelIndex starts at the window start
            // and moves up by one per row.
            int labelIndex = currentCount;
            if (!this.pendingReset && !this.busy) {

                // Normal pass: draws every visible row except the selected one, using the same Y
                // offsets as the one-shot pass.
                for (int i = 0; i < byteTable[currentScreen]; ++i) {
                    if (byteTable[currentScreen] != 4 && byteTable[currentScreen] != 5) {
                        if (byteTable[currentScreen] == 2 || byteTable[currentScreen] == 3) {
                            elapsedTicks = activeItemYs[i + 2];

                        } else {
                            elapsedTicks = activeItemYs[i];
                        }
                    } else {
                        elapsedTicks = activeItemYs[i + 1];
                    }
                    if (this.currentScreen == PLAYER_LIST) {
                        this.paintBattingOrder(graphics);
                    } else if (this.currentScreen == SCREEN_FLAGS) {
                        this.paintTeamSelect(graphics);
                    } else if (this.currentScreen == SCREEN_TOSS_CHOICE) {
                        this.paintTossChoice(graphics);
                    } else if (this.currentScreen == SCREEN_CHAMPIONSHIP) {
                        this.drawFixtures(graphics);
                    } else if (this.currentScreen == SCREEN_TOSS_RESULT) {
                        this.paintMatchup(graphics);
                    } else if (this.currentScreen == 22) {
                        this.paintTossResult(graphics);
                    } else if (this.currentScreen == 26) {
                        this.paintOptions(graphics);
                    } else if (this.currentScreen == 27) {
                        this.paintCommentary(graphics);
                    } else if (this.currentScreen == 33) {
                        // The stats screen returns here, skipping soft keys, headers and popups.
                        this.paintStats(graphics);
                        return;
                    } else if (this.currentScreen == 29) {
                        this.paintFieldView(graphics);
                    }
                    if (this.currentScreen != SCREEN_FLAGS
                            || this.currentScreen != PLAYER_LIST
                            || this.currentScreen != SCREEN_TOSS_CHOICE
                            || this.currentScreen != SCREEN_CHAMPIONSHIP
                            || this.currentScreen != 22
                            || this.currentScreen != 23
                            || this.currentScreen != 24
                            || this.currentScreen != 26
                            || this.currentScreen != 27
                            || this.currentScreen != 29
                            || this.currentScreen != 30
                            || this.currentScreen != 33) {
                        if (this.currentScreen == 7) {
                            overIndex = 20;
                            this.textRenderer.drawText(graphics, SpriteLoader.images[1], "YOU WON THE TOSS,",
                                    this.screenWidth / 2, 106 + this.overIndex, 17, 11);
                            this.textRenderer.drawText(graphics, SpriteLoader.images[1], "YOU WON THE TOSS,",
                                    this.screenWidth / 2 + 1, 106 + this.overIndex, 17, 11);
                            this.textRenderer.drawText(graphics, SpriteLoader.images[1], "SELECT TO",
                                    this.screenWidth / 2, 120 + this.overIndex, 17, 11);
                            this.textRenderer.drawText(graphics, SpriteLoader.images[1], "SELECT TO",
                                    this.screenWidth / 2 + 1, 120 + this.overIndex, 17, 11);
                        }

                        // the selected item is drawn separately below
                        if (i != ballScratchA[currentScreen] - ballScratchB[currentScreen]) {
                            graphics.translate(0, -10);
                            if (currentScreen == 1) {

                                // The deselect image is loaded by the one-shot pass, so it must
                                // already be set when this branch draws it.
                                graphics.drawImage(deselect, this.itemIconX,
                                        this.elapsedTicks, 20);

                                this.textRenderer.drawText(graphics, SpriteLoader.images[1],
                                        labels[labelIndex], this.selectorX + this.arrowUp.getWidth() + 5,
                                        this.elapsedTicks + 6, 24, 10);
                            }
                            else {
                                // Unselected rows on other screens: a teal bar 216 pixels wide
                                // from x = 12, with grey rules above and below it.
                                graphics.setColor(62, 96, 97);
                                graphics.fillRoundRect(12, this.elapsedTicks + overIndex, 216, 13, 0, 0);
                                graphics.setColor(70, 69, 69);
                                graphics.fillRoundRect(12, this.elapsedTicks - 1 + overIndex, 216, 1, 0, 0);
                                this.textRenderer.drawText(graphics, SpriteLoader.images[1], labels[labelIndex],
                                        this.screenWidth / 2, this.elapsedTicks + 3
                                                + this.overIndex, 17, 10);
                                graphics.setColor(70, 69, 69);
                                graphics.fillRoundRect(12, this.elapsedTicks + 13 + this.overIndex, 216, 1, 0, 0);
                            }
                            graphics.translate(0, 10);
                        }
                    }
                    // Moves on for every row, including the skipped selected one, so the labels
                    // stay aligned with their slots.
                    ++labelIndex;

                }

                // Screens with their own painters get no highlighted row; this list also leaves
                // out screen 21.
                if (this.currentScreen != SCREEN_FLAGS && this.currentScreen != PLAYER_LIST
                        && this.currentScreen != SCREEN_TOSS_CHOICE
                        && this.currentScreen != SCREEN_CHAMPIONSHIP
                        && this.currentScreen != SCREEN_TOSS_RESULT
                        && this.currentScreen != 22
                        && this.currentScreen != 23
                        && this.currentScreen != 24
                        && this.currentScreen != 26
                        && this.currentScreen != 27
                        && this.currentScreen != 29
                        && this.currentScreen != 30
                        && this.currentScreen != 33) {


                    // Same offset rule applied to the selected slot; for example, count 2 with
                    // selection 1 and first row 0 reads activeItemYs[3].
                    if (byteTable[currentScreen] != 4 && byteTable[currentScreen] != 5) {
                        if (byteTable[currentScreen] == 2 || byteTable[currentScreen] == 3) {
                            elapsedTicks = activeItemYs[(ballScratchA[currentScreen] - ballScratchB[currentScreen]) + 2];
                        } else {
                            elapsedTicks = activeItemYs[ballScratchA[currentScreen] - ballScratchB[currentScreen]];
                        }
                    } else {
                        elapsedTicks = activeItemYs[(ballScratchA[currentScreen] - ballScratchB[currentScreen]) + 1];
                    }

                    // The highlighted row is shifted 8 pixels up rather than 10, and the translate
                    // at the end restores it.
                    graphics.translate(0, -8);
                    if (currentScreen == 1) {

                        // The select image is loaded the first time the main menu highlights a
                        // row.
                        if (balloonFrame == null) {
                            balloonFrame = loadImage(balloonFrame, "/select.png");
                        }

                        graphics.drawImage(this.balloonFrame, this.itemIconX, this.elapsedTicks, 20);

                        // The selected label uses text style 2, and its index comes from
                        // currentValue rather than the row counter.
                        this.textRenderer.drawText(graphics, SpriteLoader.images[2], labels[currentValue],
                                this.selectorX + this.arrowUp.getWidth() + 5,
                                this.elapsedTicks + 6, 24, 10);
                    }
                    else
                    {
                        // The highlighted row is a green bar with a teal rule just above it.
                        graphics.setColor(155, 218, 82);
                        graphics.fillRoundRect(12, this.elapsedTicks + overIndex, 216, 13, 0, 0);
                        graphics.setColor(62, 96, 97);
                        graphics.fillRoundRect(12, this.elapsedTicks - 1 + overIndex, 216, 1, 0, 0);
                        // The text blinks with blinkCounter, except while a confirmation or info
                        // prompt is open, when it stays visible.
                        if (this.blinkCounter % 2 == 0 || this.batterActiveFlags
                                || this.bowlerWickets2 || this.infoOpen) {
                            this.textRenderer.drawText(graphics, SpriteLoader.images[0], labels[currentValue],
                                    this.screenWidth / 2, this.elapsedTicks + 3
                                            + this.overIndex, 17, 10);
                        }
                    }

                    graphics.translate(0, 8);
                }
            }
            // Soft-key labels are drawn only when no exit or game-lost confirmation is showing;
            // otherwise the confirmation box is drawn.
            if (!this.inMatchIntro && !this.batterActiveFlags && !this.bowlerWickets2) {
                graphics.setClip(0, 0, this.getWidth(), this.getHeight());
                // The final clip starts at (-clipMarginY, -clipMarginX), and its width ends at
                // getWidth(); for example, -32 + (240 + 32) = 240.
                graphics.setClip(-this.clipMarginY, -this.clipMarginX, this.getWidth() + this.clipMarginY,
                        this.getHeight() + this.clipMarginX);
                graphics.setFont(this.smallFont);
                graphics.setColor(255, 255, 255);
                // Soft-key mode 1 or 3 asks for a left label, 2 or 3 a right BACK, and 4 a right
                // MENU; screens 4, 20, 21 and 29 get no left label.
                if ((ballOutcomeTable[currentScreen] == 1 || ballOutcomeTable[currentScreen] == 3) && currentScreen != 4 && currentScreen != 29 && currentScreen != 20 && currentScreen != 21) {
                    // Screen 22 shows NEXT. The toss-choice screen shows NEXT unless bowlerChanged
                    // is set and bowlingTurnDone is not, in which case it has no left label. Other
                    // screens show SELECT.
                    if (this.currentScreen != 22 && (this.currentScreen != SCREEN_TOSS_CHOICE
                            || this.bowlerChanged && !this.bowlingTurnDone)) {
                        if (this.currentScreen != 22 && this.currentScreen != SCREEN_TOSS_CHOICE) {
                            this.drawMessages(graphics, "SELECT", "");
                        }
                    } else {
                        this.drawMessages(graphics, "NEXT", "");
                    }
                }
                if ((ballOutcomeTable[currentScreen] == 2 || ballOutcomeTable[currentScreen] == 3)
                        && currentScreen != 4 && currentScreen != 25) {
                    if (this.backOnly && this.currentScreen == SCREEN_TOSS_RESULT) {
                        this.drawMessages(graphics, "", "");
                    } else if (this.currentScreen != SCREEN_TOSS_CHOICE || !this.game.tossPending) {
                        this.drawMessages(graphics, "", "BACK");
                    }
                }
                if (ballOutcomeTable[currentScreen] == 4 && currentScreen != 4) {
                    this.drawMessages(graphics, "", "MENU");
                }

                // The main menu always shows EXIT, and screen 32 always shows SELECT and BACK.
                if (this.currentScreen == 1) {
                    this.drawMessages(graphics, "", "EXIT");
                }
                if (this.currentScreen == 32) {
                    this.drawMessages(graphics, "SELECT", "BACK");
                }
            } else {
                // Box of three nested rounded rectangles, each inset 3 pixels: 155x66 at (41,218),
                // 149x60 at (44,221) and 143x54 at (47,224).
                graphics.setColor(7, 50, 51);
                graphics.fillRoundRect(41, 218, 155, 66, 8, 8);
                graphics.setColor(52, 171, 174);
                graphics.fillRoundRect(44, 221, 149, 60, 8, 8);
                graphics.setColor(5, 34, 35);
                graphics.fillRoundRect(47, 224, 143, 54, 8, 8);
                if (!this.batterActiveFlags && !this.bowlerWickets2) {
                    // Shows the two-line not-saved warning only when gameInProgress is set and
                    // exitUnsaved is not; otherwise shows one centred line.
                    if (this.gameInProgress && !this.exitUnsaved) {
                        this.textRenderer.drawText(graphics, SpriteLoader.images[1], "CURRENT GAME NOT SAVED.",
                                this.screenWidth / 2, 240, 17, 10);
                        this.textRenderer.drawText(graphics, SpriteLoader.images[1], "DO YOU WISH TO EXIT?",
                                this.screenWidth / 2, 253, 17, 10);
                    } else {
                        this.textRenderer.drawText(graphics, SpriteLoader.images[1], "DO YOU WANT TO EXIT?",
                                this.screenWidth / 2, 246, 17, 10);
                    }
                } else {
                    this.textRenderer.drawText(graphics, SpriteLoader.images[1], "CURRENT GAME WILL", this.screenWidth / 2, 233, 17, 10);
                    this.textRenderer.drawText(graphics, SpriteLoader.images[1], "BE LOST. DO YOU", this.screenWidth / 2, 246, 17, 10);
                    this.textRenderer.drawText(graphics, SpriteLoader.images[1], "WISH TO CONTINUE?", this.screenWidth / 2, 259, 17, 10);
                }

                // Both confirmation variants answer with YES on the left and NO on the right.
                this.drawMessages(graphics, "YES", "NO");
            }

            // Match screens: before the toss, and while not drawn, the field is drawn, except on
            // screen 25; a drawn match gets MATCH OVER, and otherwise INNINGS OVER.
            if (this.currentScreen >= 8 && this.currentScreen <= 11
                    || this.currentScreen == 25) {
                if (!this.matchState.tossDone && !this.matchState.isMatchEnded
                        && this.currentScreen != 25) {
                    this.drawField2(graphics);
                } else if (this.matchState.isMatchEnded) {
                    this.drawHeader(graphics, "MATCH OVER");
                } else {
                    this.drawHeader(graphics, "INNINGS OVER");
                }

            }


            // Popups are drawn last so they cover everything else; when several flags are set, the
            // order of precedence is saved, then info, then quit, then lost-save.
            if (this.dialogOpen || this.autoPlayFlag || this.alertShown || this.infoOpen) {
                graphics.setColor(7, 50, 51);
                graphics.fillRoundRect(41, 218, 155, 66, 8, 8);
                graphics.setColor(52, 171, 174);
                graphics.fillRoundRect(44, 221, 149, 60, 8, 8);
                graphics.setColor(5, 34, 35);
                graphics.fillRoundRect(47, 224, 143, 54, 8, 8);
                if (this.dialogOpen) {
                    this.textRenderer.drawText(graphics, SpriteLoader.images[1], "GAME SAVED", this.screenWidth / 2, 245, 17, 10);
                    this.drawBlinkPrompt(graphics, "PRESS 5 TO CONTINUE");
                } else if (this.infoOpen) {
                    // suppressScoring chooses between the quick-game and championship wording.
                    if (CricketMatch.suppressScoring) {
                        this.textRenderer.drawText(graphics, SpriteLoader.images[1], "NO QUICK GAME SAVED",
                                this.screenWidth / 2, 245, 17, 10);
                    } else {
                        this.textRenderer.drawText(graphics, SpriteLoader.images[1], "NO CHAMPIONSHIP GAME",
                                this.screenWidth / 2, 240, 17, 10);
                        this.textRenderer.drawText(graphics, SpriteLoader.images[1], "SAVED", this.screenWidth / 2, 253, 17, 10);
                    }

                    // Drawn twice, 1 pixel apart, like the toss heading, to thicken the prompt.
                    this.textRenderer.drawText(graphics, SpriteLoader.images[1], "PRESS 5 TO CONTINUE",
                            this.screenWidth / 2, this.screenHeight - 12, 17, 11);
                    this.textRenderer.drawText(graphics, SpriteLoader.images[1], "PRESS 5 TO CONTINUE",
                            this.screenWidth / 2 + 1, this.screenHeight - 12, 17, 11);
                } else if (this.autoPlayFlag) {
                    this.textRenderer.drawText(graphics, SpriteLoader.images[1], "DO YOU WISH TO QUIT",
                            this.screenWidth / 2, 240, 17, 10);
                    this.textRenderer.drawText(graphics, SpriteLoader.images[1], "CURRENT GAME?",
                            this.screenWidth / 2, 253, 17, 10);

                    // Anchor 36 is BOTTOM|LEFT, so at y = screenHeight the bar sits flush with the
                    // bottom edge, under the Yes and No soft keys.
                    graphics.drawImage(this.bottomBarImage, 0, this.screenHeight, 36);
                    this.drawSoftKeys(graphics, "Yes", "No");
                } else {

                    this.textRenderer.drawText(graphics, SpriteLoader.images[1], "PREVIOUS SAVED GAME",
                            this.screenWidth / 2, 233, 17, 10);
                    this.textRenderer.drawText(graphics, SpriteLoader.images[1], "WILL BE LOST. DO YOU",
                            this.screenWidth / 2, 246, 17, 10);
                    this.textRenderer.drawText(graphics, SpriteLoader.images[1], "WISH TO CONTINUE?",
                            this.screenWidth / 2, 259, 17, 10);

                    graphics.drawImage(this.bottomBarImage, 0, this.screenHeight, 36);
                    this.drawSoftKeys(graphics, "Yes", "No");
                }
            }


            // Clears the screen-7 offset so the next paint starts from 0.
            overIndex = 0;
        } catch (Exception e) {
        }

    }

    /*
     * Paints several game screens onto a fixed 240x300 layout: the statistics tables, an animated
     * stadium intro, the batting guide and its footer panel, and the bowling meter. Table rows come
     * from the shared matchState object, and shot, power and line values come from gameState. Images
     * are loaded through loadImage on first use and kept in fields, so each file is read only once
     * while its field stays non-null. Text is drawn by textRenderer with font images from
     * SpriteLoader.images. Screens that use absolute coordinates save the Graphics translation, reset
     * it to the origin while drawing, and then restore it.
     */
    /**
     * Draws one of five leaderboard tables chosen by ballSpeed2, 0 to 4: a header row with column
     * titles, then one 19-pixel row per filled entry in matchState. Any other ballSpeed2 value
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
        if (ballSpeed2 == 0) {
            labelRanges = new short[3];
            valueRanges = new short[3];

            labelRanges[0] = 30;
            labelRanges[1] = 140;
            labelRanges[2] = 193;

            valueRanges[0] = 30;
            valueRanges[1] = 150;
            valueRanges[2] = 193;
        } else {
            if (ballSpeed2 == 1 || ballSpeed2 == 2) {
                labelRanges = new short[3];
                valueRanges = new short[3];

                labelRanges[0] = 30;
                labelRanges[1] = 137;
                labelRanges[2] = 187;

                valueRanges[0] = 30;
                valueRanges[1] = 142;
                valueRanges[2] = 196;
            } else {
                if (ballSpeed2 == 3) {
                    labelRanges = new short[3];
                    valueRanges = new short[3];

                    labelRanges[0] = 30;
                    labelRanges[1] = 151;
                    labelRanges[2] = 0;

                    valueRanges[0] = 30;
                    valueRanges[1] = 154;
                    valueRanges[2] = 195;
                } else {
                    if (ballSpeed2 == 4) {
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
        // The header bar is a game image, not yet loaded when the hall of fame opens this page.
        if (flagBarImage == null) {
            flagBarImage = loadImage(flagBarImage, "/scoreboradHeader.png");
        }

        // Confines the header bar image to the 13-pixel strip between the separator lines at y 101
        // and y 115.
        graphics.setClip(screenPadding, pixelHalfShim + 6, catch_range_minus2, 13);
        graphics.drawImage(flagBarImage, screenPadding, 97, catch_range_minus4);

        if (ballSpeed2 == 0) {

            textRenderer.drawText(graphics, SpriteLoader.images[0], "NAME", labelRanges[0], 105, catch_range_minus4, 11);

            textRenderer.drawText(graphics, SpriteLoader.images[0], "TEAM", labelRanges[1], 105, catch_range_minus4, 11);

            textRenderer.drawText(graphics, SpriteLoader.images[0], "DIST", labelRanges[2], 105, catch_range_minus4, 11);


            // Each loop stops at the first empty or zero entry, so the lists must be filled from
            // index 0 with no gaps.
            for (int i = 0; i < matchState.leaderboardSize; i++) {
                if (matchState.topScorerNames[i].equals(""))
                    break;

                pixelShim += 19;

                graphics.setColor(5197647);
                graphics.fillRoundRect(screenPadding, pixelShim - 1, catch_range_minus2, 1, 0, 0);
                graphics.fillRoundRect(screenPadding, pixelShim + 13, catch_range_minus2, 1, 0, 0);

                graphics.setColor(62, 96, 97);
                graphics.fillRoundRect(screenPadding, pixelShim, catch_range_minus2, 13, 0, 0);

                textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.topScorerNames[i], valueRanges[0], pixelShim + 3, catch_range_minus4, 11);

                // flags.png holds 21-pixel-wide flags side by side; clipping to one cell and
                // shifting the sheet left by side * 21 shows flag number side. For example, side 3
                // at column x 142 draws the sheet at x 79, exposing its columns 63 to 83.
                graphics.setClip(valueRanges[1], pixelShim - 1, 21, 15);
                graphics.drawImage(flagImage, valueRanges[1] - (matchState.topScorerTeams[i] * 21), (pixelShim - 1), catch_range_minus4);
                // The clip is reset after each flag so the following text and the next row are not
                // cut to the flag cell.
                graphics.setClip(0, 0, screenWidth, screenHeight);

                textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.topScorerRuns[i] + ".m", valueRanges[2], pixelShim + 3, catch_range_minus4, 11);

            }
        } else {
            if (ballSpeed2 == 1 || ballSpeed2 == 2) {

                textRenderer.drawText(graphics, SpriteLoader.images[0], "NAME", labelRanges[0], 105, catch_range_minus4, 11);

                textRenderer.drawText(graphics, SpriteLoader.images[0], "TEAM", labelRanges[1], 105, catch_range_minus4, 11);

                textRenderer.drawText(graphics, SpriteLoader.images[0], "BALLS", labelRanges[2], 105, catch_range_minus4, 11);


                // Page 1 reads the fastestFifty arrays and page 2 the fastestHundred arrays, but both
                // share one layout; the list ends at the first zero strike count on either page.
                for (int i = 0; i < matchState.leaderboardSize; i++) {
                    if (ballSpeed2 == 1) {
                        if (matchState.fastestFiftyRuns[i] == 0)
                            break;
                    } else if (matchState.fastestHundredRuns[i] == 0)
                        break;

                    pixelShim += 19;

                    graphics.setColor(5197647);
                    graphics.fillRoundRect(screenPadding, pixelShim - 1, catch_range_minus2, 1, 0, 0);
                    graphics.fillRoundRect(screenPadding, pixelShim + 13, catch_range_minus2, 1, 0, 0);

                    graphics.setColor(62, 96, 97);
                    graphics.fillRoundRect(screenPadding, pixelShim, catch_range_minus2, 13, 0, 0);

                    if (ballSpeed2 == 1)
                        textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.fastestFiftyNames[i], valueRanges[0], pixelShim + 3, catch_range_minus4, 11);
                    else
                        textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.fastestHundredNames[i], valueRanges[0], pixelShim + 3, catch_range_minus4, 11);


                    graphics.setClip(valueRanges[1], pixelShim - 1, 21, 15);
                    if (ballSpeed2 == 1)
                        graphics.drawImage(flagImage, valueRanges[1] - (matchState.fastestFiftyTeams[i] * 21), (pixelShim - 1), catch_range_minus4);
                    else
                        graphics.drawImage(flagImage, valueRanges[1] - (matchState.fastestHundredTeams[i] * 21), (pixelShim - 1), catch_range_minus4);

                    graphics.setClip(0, 0, screenWidth, screenHeight);


                    if (ballSpeed2 == 1)
                        textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.fastestFiftyBalls[i] + "", valueRanges[2], pixelShim + 3, catch_range_minus4, 11);
                    else
                        textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.fastestHundredBalls[i] + "", valueRanges[2], pixelShim + 3, catch_range_minus4, 11);


                }
            } else {
                if (ballSpeed2 == 3) {

                    textRenderer.drawText(graphics, SpriteLoader.images[0], "NAME", labelRanges[0], 105, catch_range_minus4, 11);

                    textRenderer.drawText(graphics, SpriteLoader.images[0], "TEAM", labelRanges[1], 105, catch_range_minus4, 11);


                    for (int i = 0; i < matchState.leaderboardSize; i++) {
                        // Page 3 shows a name, a flag and that side's code from teamCodes, with
                        // headers only over the first two columns.
                        if (matchState.highestInningsNames[i].equals(""))
                            break;

                        pixelShim += 19;

                        graphics.setColor(5197647);
                        graphics.fillRoundRect(screenPadding, pixelShim - 1, catch_range_minus2, 1, 0, 0);
                        graphics.fillRoundRect(screenPadding, pixelShim + 13, catch_range_minus2, 1, 0, 0);

                        graphics.setColor(62, 96, 97);
                        graphics.fillRoundRect(screenPadding, pixelShim, catch_range_minus2, 13, 0, 0);


                        textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.highestInningsNames[i], valueRanges[0], pixelShim + 3, catch_range_minus4, 11);


                        graphics.setClip(valueRanges[1], pixelShim - 1, 21, 15);
                        graphics.drawImage(flagImage, valueRanges[1] - ((matchState.highestInningsTeams[i]) * 21), (pixelShim - 1), catch_range_minus4);
                        graphics.setClip(0, 0, screenWidth, screenHeight);


                        textRenderer.drawText(graphics, SpriteLoader.images[1], "" + teamCodes[matchState.highestInningsTeams[i]] + "", valueRanges[2], pixelShim + 3, catch_range_minus4, 11);

                    }
                } else {
                    if (ballSpeed2 == 4) {

                        textRenderer.drawText(graphics, SpriteLoader.images[0], "TEAM", labelRanges[0], 105, catch_range_minus4, 11);

                        textRenderer.drawText(graphics, SpriteLoader.images[0], "SCORE", labelRanges[1], 105, catch_range_minus4, 11);

                        textRenderer.drawText(graphics, SpriteLoader.images[0], "AGAINST", labelRanges[3], 105, catch_range_minus4, 11);


                        // Page 4 ends at the first zero run total; its AGAINST column uses
                        // partnershipBatterTwo as an index into teamCodes, and its first column looks up
                        // the full name by partnershipBatterOne.
                        for (int i = 0; i < matchState.leaderboardSize; i++) {
                            if (matchState.partnershipRuns[i] == 0)
                                break;

                            pixelShim += 19;

                            graphics.setColor(5197647);
                            graphics.fillRoundRect(screenPadding, pixelShim - 1, catch_range_minus2, 1, 0, 0);
                            graphics.fillRoundRect(screenPadding, pixelShim + 13, catch_range_minus2, 1, 0, 0);

                            graphics.setColor(62, 96, 97);
                            graphics.fillRoundRect(screenPadding, pixelShim, catch_range_minus2, 13, 0, 0);

                            textRenderer.drawText(graphics, SpriteLoader.images[1], teamNames[matchState.partnershipBatterOne[i]], valueRanges[0], pixelShim + 3, catch_range_minus4, 11);

                            textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.partnershipRuns[i] + "", valueRanges[1], pixelShim + 3, catch_range_minus4, 11);


                            textRenderer.drawText(graphics, SpriteLoader.images[1], "" + teamCodes[matchState.partnershipBatterTwo[i]] + "", valueRanges[3], pixelShim + 3, catch_range_minus4, 11);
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
            graphics.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY, screenHeight + clipMarginX);
        }
    }

    /**
     * Draws one step of the intro, chosen by frameCounter, and then advances the counter. Black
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
        int curtainHeight = (screenHeight / 2) - ((frameCounter - 1) * 30);
        if (curtainHeight < 43)
            curtainHeight = 43;
        if (frameCounter > 40)
            curtainHeight = (screenHeight / 2) - ((45 - frameCounter) * 30);
        graphics.fillRoundRect(0, 0, screenWidth, curtainHeight, 0, 0);
        graphics.fillRoundRect(0, screenHeight - curtainHeight, screenWidth, curtainHeight, 0, 0);

        // drawCrackers is called on steps 6 to 39, skipping step 28.
        if (frameCounter > 5 && frameCounter < 40 && frameCounter != 28)
            drawCrackers(graphics);

        if (frameCounter >= 13) {
            // Bar width grows by a third of the screen per step, 0 at step 13, 80 at 14 and 240 at
            // 16, and shrinks the same way from 240 at step 31 to 0 at step 34. Past that the
            // width is negative, and fillRoundRect draws nothing for widths of zero or less.
            int stripWidth = screenWidth;
            if (frameCounter <= 16)
                stripWidth = (frameCounter - 13) * (screenWidth / 3);
            if (frameCounter > 30)
                stripWidth = (34 - frameCounter) * (screenWidth / 3);

            graphics.fillRoundRect(0, 153, stripWidth, 9, 0, 0);
            // The middle bar is anchored to the right edge, so it grows in from the right while
            // the thin bars above and below grow from the left.
            graphics.fillRoundRect(screenWidth - stripWidth, 164, stripWidth, 45, 0, 0);
            graphics.fillRoundRect(0, 211, stripWidth, 9, 0, 0);
        }

        if (frameCounter >= 9) {
            if (cupImage == null) cupImage = loadImage(cupImage, "/cup.png");

            if (frameCounter <= 15) {
                // With anchor HCENTER|TOP the cup is centred horizontally. Its top starts at cupY
                // and moves up 42 pixels (screenHeight / 7) per step from step 9 to 15, stays at y
                // 10 from 16 to 30, then rises from y 0 at step 31 by 42 pixels per step.
                graphics.drawImage(cupImage, screenWidth / 2, cupY - (screenHeight / 7) * (frameCounter - 8), 17);
            } else if (frameCounter > 30) {
                graphics.drawImage(cupImage, screenWidth / 2, 0 - (screenHeight / 7) * (frameCounter - 31), 17);
            } else {
                graphics.drawImage(cupImage, screenWidth / 2, 10, 17);
            }
        }

        if (frameCounter > 24 && frameCounter < 32) {
            textRenderer.drawText(graphics, SpriteLoader.images[2], statusText3, screenWidth / 2, 185, 17, 11);
        }

        if (frameCounter > 20 && frameCounter < 30) {
            if (logoImage == null) logoImage = loadImage(logoImage, "/logo.png");

            // The logo enters from the right and moves 48 pixels left per step: x 182 at step 21
            // and -10 at step 25.
            graphics.drawImage(logoImage, screenWidth - (screenWidth / 5) * (frameCounter - 20) - 10, 155, 20);
        }

        // intro finished: reset the slide-in positions and leave the intro
        if (frameCounter++ == 45) {
            // This block runs when the counter was 45 before the post-increment, so step 45 is
            // drawn fully, and the counter is then set to 0 instead of 46.
            animStartX = -151;
            animTargetX = 87;
            animOffsetX = 0;
            animWidth = 127;
            animHeight = 139;
            animSpanA = 216;
            animSpanB = 45;
            animLimitA = 245;
            animLimitB = 245;
            animLimitC = 305;
            animLimitD = 245;
            animReversed = false;
            frameCounter = 0;
            popupOpen = false;
            // isPaused is turned on only when interlude is not already set.
            if (!interlude)
                isPaused = true;
        }

        // Restores the caller's translation saved at the top.
        graphics.translate(translateX, translateY);
        graphics.setClip(0, 0, screenWidth, screenHeight);

        try {
            // The counter has already been advanced, so this pause follows the drawing of step 29,
            // the last step that shows the logo. It blocks the calling thread for two seconds.
            if (frameCounter == 30)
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

        graphics.translate(translateX, translateY);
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
            textRenderer.drawText(graphics, SpriteLoader.images[1], menuItems2[line + helpIndex], 80, footerTop + 30 + 10 + line * 12,
                    20, 10);
        }

        if (helpIndex > 0) { // Scrolling up indicator
            // Each arrow is a 9x9 cell of arrowImage3: the up arrow shows the sheet's top
            // cell, and the down arrow draws the sheet 9 pixels above its clip so the cell below
            // shows.
            graphics.setClip(140, footerTop + 22, 9, 9);
            graphics.drawImage(arrowImage3, 140, footerTop + 22, 20);
        }

        if (helpIndex < menuItems2.length - 4) { // Scrolling down indicator
            graphics.setClip(140, footerTop + 22 + 58, 9, 9);
            graphics.drawImage(arrowImage3, 140, footerTop +  22 + 58 - 9, 20);
        }

        // A shot key of 0 is shown as key 5.
        short keyNumber = gameState.trailSide;
        if (keyNumber == 0) {
            keyNumber = 5;
        }

        // Lifts the 9x9 arrow clip so the button can be drawn.
        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);

        if (buttonImage == null) {
            buttonImage = loadImage(buttonImage, "/button.png");
        }
        if (buttonImage != null) {
            graphics.drawImage(buttonImage, 35, 255, 20);
        }

        graphics.setClip(38, 257, 8, 9);
        if (ballImage4 == null) {
            ballImage4 = loadImage(ballImage4, "/numbers.png");
        }
        if (ballImage4 != null) {
            // numbers.png holds 8-pixel digit cells; the sheet's x is 38 - 8 * (keyNumber - 1), so
            // key 5 puts the sheet at x 6 and shows its columns 32 to 39 in the clip at x 38.
            graphics.drawImage(ballImage4, 35 - 8 * (keyNumber - 1) + 3, 257, 20);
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
            graphics.setClip(8, 240 - gameState.pace * 6 + 60 - 20, 32, gameState.pace * 6);
            // The power clip ends at y 280 and grows upward 6 pixels per power level, so power 5
            // gives a clip from y 250 to 280. noBall extends the top by 4 more pixels.
            if (gameState.noBall) {
                graphics.setClip(8, 240 - gameState.pace * 6 - 4 + 60 - 20, 32,
                        gameState.pace * 6 + 4);
            }
            if (creditsIndex == 3) {
                System.out.println("morgan 222222222222222222222222");
                // Placing the sheet at x -78 shows its columns starting at 86 in the bar area; in
                // other phases the bar clip is set but nothing is drawn through it.
                graphics.drawImage(bowlingMeterImage, -78, 218, 20);
            }

            // Both the clip and the sheet are shifted by the same amount, -149 in x and +40 in y,
            // so the sheet point at frameOffsetX and frameOffsetY for this line lands exactly on
            // the clip origin.
            graphics.setClip(frameX[gameState.swing + 2] - 147 - 2, frameY[gameState.swing + 2] + 60 - 20,
                    frameWidths[gameState.swing + 2], frameHeights[gameState.swing + 2]);

            System.out.println("morgan 33333333333333333333333");
            graphics.drawImage(bowlingMeterImage,
                    frameX[gameState.swing + 2] - frameOffsetX[gameState.swing + 2] - 147 - 2,
                    frameY[gameState.swing + 2] - frameOffsetY + 60 - 20, 20);
        }
    }

    /*
     * Draws the overlay layers of a cricket match on a MIDP canvas: a bowling-guide panel, a
     * please-wait screen, dots for the ball and players on a small field map, the stadium backdrop
     * with a banner and a floating balloon, a digit button beside a player, firework frames, a
     * dismissal card and a sliding-bar transition. Most drawing methods first cancel the current
     * Graphics translation, draw in screen coordinates inside a clip widened by clipMarginY and
     * clipMarginX, and then restore the translation. Images load on first use and are then kept in
     * fields. Several counters (markerFrame, flashFrame, balloonTicks, crackerGroup, pitchTop,
     * animStep) advance on every draw, so the animation speed depends on each method being called once
     * per frame.
     */


    /**
     * Holds the layout, images, lookup tables and per-frame counters shared by the drawing methods;
     * game, gameState, ball, fielder and matchState are read for positions and match state.
     */
	/**
	 * Draws the bowling guide page chosen by creditsIndex, with a title, animated hints, the
	 * bowling meter on pages 2 and 3, and a blinking continue prompt along the bottom.
	 */
	private void drawGuideOverlay(Graphics g) {
		int tx = g.getTranslateX();
		int ty = g.getTranslateY();
		// Cancels the translation so the panel sits at fixed screen positions, and widens the clip
		// by twice the old offset.
		g.translate(-tx, -ty);
		g.setClip(-tx, -ty, screenWidth + (tx * 2), screenHeight
				+ (ty * 2));

		// With screenHeight 300 this is 188, and every panel row is measured from it.
		int y0 = screenHeight - 112;

		// Bottom bar
		g.setColor(4, 72, 74);
		g.fillRoundRect(0, screenHeight - 16, screenWidth, 16, 0, 0);

		// Panel
		g.setColor(5, 34, 35);
		g.fillRoundRect(0, y0 + 14, screenWidth, 82, 0, 0);
		g.drawImage(guideImage, screenWidth - 1, y0 + 2, Graphics.TOP
				| Graphics.RIGHT);

		// Separator lines
		g.setColor(0x4F4F4F);
		g.fillRoundRect(0, 222, 240, 1, 0, 0);
		g.fillRoundRect(0, 303, 240, 1, 0, 0);

		String title = "BOWLING GUIDE";
		// The title is drawn twice one pixel apart to make it look bold, and the same trick recurs
		// below.
		textRenderer.drawText(g, SpriteLoader.images[1],
				title,
				screenWidth - 13, y0 + 4, Graphics.TOP | Graphics.RIGHT, 11);
		textRenderer.drawText(g, SpriteLoader.images[1],
				title,
				screenWidth - 14, y0 + 4, Graphics.TOP | Graphics.RIGHT, 11);

		// Page 0 explains the marker, page 2 swing and page 3 pace; any other value shows only the
		// title and the prompt.
		if (creditsIndex == 0) {
			// Frames 0 to 5 draw a shrinking ring, for example frame 0 is 30x18 at x 28 and frame
			// 5 is 10x8 at x 38; frames 6 to 8 draw a fixed 10x6 ring that is filled red on even
			// frames, so it blinks.
			if (gameState.markerFrame > 5) {
				if (gameState.markerFrame % 2 == 0) {
					g.setColor(0xDA100B);
					g.fillRoundRect(120 - 82, y0 + 50 - 2, 10, 6, 10, 6);
				}
				g.setColor(0xFFFFFF);
				g.drawRoundRect(120 - 82, y0 + 50 - 2, 10, 6, 10, 6);
			} else {
				g.setColor(0xFFFFFF);
				g.drawRoundRect(120 - 92 + (gameState.markerFrame << 1), y0 + 50
						- 7 + gameState.markerFrame,
						(120 - 90) - (gameState.markerFrame << 2),
						18 - (gameState.markerFrame << 1),
						(120 - 90) - (gameState.markerFrame << 2),
						18 - (gameState.markerFrame << 1));
			}
			// The post-increment tests the old value, so the counter resets after frame 8 is
			// drawn, giving nine frames per cycle.
			if (gameState.markerFrame++ == 8) {
				gameState.markerFrame = 0;
			}
			String line2 = "Press 4, 6, 2 or 8";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 40, y0 + 30 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			line2 = "to move the marker.";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 40, y0 + 40 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			line2 = "Set your marker before";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 40, y0 + 50 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			line2 = "the circle turns red.";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 40, y0 + 60 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			line2 = "Press 5 to set sooner.";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 40, y0 + 70 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
		}
		if (creditsIndex == 2) {
			String line2 = "Press 4 or  6 to adjust the";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 20, y0 + 40 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			line2 = "swing or spin of the delivery";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 20, y0 + 50 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			paintBowlingMeter(g);
		}
		if (creditsIndex == 3) {
			// pace cycles from 0 to 10 the same way and is advanced before paintBowlingMeter
			// runs.
			if (gameState.pace++ == 10) {
				gameState.pace = 0;
			}
			String line2 = "Press 5 to set the pace";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 20, y0 + 27 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			line2 = "of the delivery.";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 20, y0 + 37 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			line2 = "If the pace crosses the ";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 20, y0 + 50 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			line2 = "white marker, it will";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 20, y0 + 60 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			line2 = "be a no ball.";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 20, y0 + 70 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			paintBowlingMeter(g);
		}

		// The bar is anchored at its bottom-left corner, so it hugs the bottom edge whatever its
		// height.
		g.drawImage(bottomBarImage, 0, screenHeight, Graphics.LEFT | Graphics.BOTTOM);

		String line2 = "PRESS 5 TO CONTINUE";
		drawBlinkPrompt(g, line2);

		// Puts the caller's translation back; the clip is reset with the same widened rectangle.
		g.translate(tx, ty);
		g.setClip(-tx, -ty, screenWidth + (tx * 2), screenHeight
				+ (ty * 2));
	}

	/**
	 * Draws the background with "PLEASE WAIT" followed by one dot for each step of blinkCounter,
	 * which this method reads but never changes.
	 */
	private void drawPleaseWait(Graphics g) {
		int tx = g.getTranslateX();
		int ty = g.getTranslateY();
		g.translate(-tx, -ty);
		g.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY,
				getHeight() + clipMarginX);
		if (backgroundImage2 == null) {
			backgroundImage2 = loadImage(backgroundImage2,
					"/background.png");
		}
		g.drawImage(backgroundImage2, 0, 0, Graphics.LEFT | Graphics.TOP);

		StringBuffer sb = new StringBuffer("PLEASE WAIT");
		for (int i = 0; i < blinkCounter; i++) {
			sb.append(".");
		}
		String text = sb.toString();

		textRenderer.drawText(g, SpriteLoader.images[0],
				text, 79, 213, Graphics.TOP | Graphics.LEFT,
				10);
		textRenderer.drawText(g, SpriteLoader.images[0],
				text, 80, 213, Graphics.TOP | Graphics.LEFT,
				10);

		g.translate(tx, ty);
		g.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY,
				getHeight() + clipMarginX);
	}

	/**
	 * Plots two 3-pixel dots on the field map, a shadow or marker dot in colorAccent and the ball
	 * in colorWhite. The first branch runs while the marker is unlocked, the state is outside the
	 * listed values, pitchKind is neither 1 nor 3, and the delivery vector is non-zero; otherwise
	 * gameState's stored positions are used.
	 */
	private void drawMarkers(Trajectory traj, Graphics g) {
		int tx = g.getTranslateX();
		int ty = g.getTranslateY();
		g.translate(-tx, -ty);
		g.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY,
				screenHeight + clipMarginX);
		if (!gameState.showingMessage && gameState.phase != 13
				&& gameState.phase != 11 && gameState.phase != 15
				&& gameState.phase != 12 && gameState.phase != 6
				&& gameState.phase != 9 && gameState.phase != 14
				&& ball.pitchKind != 3 && ball.pitchKind != 1
				&& (game.ballFlight.Pos2.x != 0 || game.ballFlight.Pos2.y != 0)) {

			Point2i point = new Point2i();
			point.set(traj.p1.x, traj.p1.y, 0, 0);
			// An x of 0 is taken to mean the point is not set yet, so no dot is drawn; for example
			// x 600 with buttonX 10 and buttonLeft 5 gives screen x 65.
			if (point.x != 0) {
				g.setColor(colorAccent);
				g.fillRoundRect(
						buttonLeft + point.x / buttonX,
						buttonTop + point.y / buttonY, 3, 3, 0, 0);
			}

			point.set(traj.p2.x, traj.p2.y, 0, 0);
			if (point.x != 0) {
				g.setColor(colorWhite);
				g.fillRoundRect(
						buttonLeft + point.x / buttonX,
						buttonTop + point.y / buttonY, 3, 3, 0, 0);
			}
		} else {
			// For pitch kinds 1 and 3 the fixed marker stays visible, except in state 15.
			if ((ball.pitchKind == 3
					|| ball.pitchKind == 1)
					&& gameState.phase != 15) {
				g.setColor(colorAccent);
				g.fillRoundRect(
						gameState.shadowX / buttonX + buttonLeft,
						gameState.shadowY / buttonY + buttonTop, 3, 3, 0, 0);
			}
			g.setColor(colorWhite);
			g.fillRoundRect(
					gameState.ballX / buttonX + buttonLeft,
					gameState.ballY / buttonY + buttonTop, 3, 3, 0, 0);
		}

		g.translate(tx, ty);
		g.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY,
				screenHeight + clipMarginX);
	}

	/**
	 * Draws the stadium from one image plus its mirror, the "5 TO RUN" banner in the first
	 * innings, field-map dots for the two batsmen, two more players and nine fielders, then the
	 * second scoreboard and the drifting balloon.
	 */
	private void drawStadium(Graphics g) {
		int tx = g.getTranslateX();
		int ty = g.getTranslateY();
		g.translate(-tx, -ty);
		g.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY,
				screenHeight + clipMarginX);
		if (stadiumImage == null) {
			stadiumImage = loadImage(stadiumImage, "/stadium.png");
		}
		// The right half of the stadium is the mirrored left half
		if (cachedImage == null && stadiumImage != null) {
			// The mirrored copy is made once and cached; it is drawn beginning at the left half's
			// width so the two halves meet.
			cachedImage = Image.createImage(stadiumImage, 0, 0,
					stadiumImage.getWidth(), stadiumImage.getHeight(),
					Sprite.TRANS_MIRROR);
		}
		if (stadiumImage != null && cachedImage != null) {
			g.drawImage(stadiumImage, 0, -15, Graphics.LEFT | Graphics.TOP);
			g.drawImage(cachedImage, (stadiumImage.getWidth()), -15,
					Graphics.LEFT | Graphics.TOP);
		}

		if (matchState.innings == 1 && !gameState.hideMarker && gameState.phase != 15) {

			g.setColor(0x4F4F4F);
			// The translation is zero here, so this clips to exactly the screen rectangle.
			g.setClip(-g.getTranslateX(), -g.getTranslateY(), screenWidth
					+ g.getTranslateX(), screenHeight + g.getTranslateY());
			// flashFrame goes 1, 2, 3, 4, 5 and then back to 0, so it wraps every five calls.
			if (flashFrame % 2 == 0) {
				g.setColor(0x252525);
				flashFrame++;
			} else {
				g.setColor(0xFF060D);
				flashFrame++;
			}
			if (flashFrame > 4) {
				flashFrame = 0;
			}
			g.setColor(0x141414);
			g.drawImage(bannerImage2, screenWidth / 2, 1, Graphics.TOP
					| Graphics.HCENTER);

			String line2 = "5 TO RUN";
			// With the translation at zero the text lands at y 7, centred on screenWidth/2 + 3,
			// and is drawn twice for weight.
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, screenWidth / 2 - 27 + 30, 5 - g.getTranslateY() + 2,
					Graphics.TOP | Graphics.HCENTER, 11);
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, screenWidth / 2 - 26 + 30, 5 - g.getTranslateY() + 2,
					Graphics.TOP | Graphics.HCENTER, 11);
		}

		g.setColor(0x000000);
		// Code 2 swaps the columns of the two dots; with subMenuIndex 16 the first dot sits 10 pixels
		// below row 49, and with batOffset 38 the second sits 25 pixels below.
		if (matchState.shotFactor == 2) {
			g.fillRect(90 - 6 + buttonLeft, 49 + buttonTop
					+ (subMenuIndex * 2 / 3), 3, 3);
			g.fillRect(90 + buttonLeft, 49 + buttonTop
					+ (batOffset * 2 / 3), 3, 3);

		} else {
			g.fillRoundRect(90 + buttonLeft, 49 + buttonTop
					+ (subMenuIndex * 2 / 3), 3, 3, 0, 0);
			g.fillRoundRect(90 - 6 + buttonLeft, 49 + buttonTop
					+ (batOffset * 2 / 3), 3, 3, 0, 0);
		}

		g.setColor(0, 0, 255);
		g.setColor(batsmanColor);
		g.fillRect(buttonRight, buttonBottom, 3, 3);
		g.setColor(bowlerColor);
		g.fillRect(labelX, labelY, 3, 3);

		g.setColor(colorHighlight);
		// Exactly nine fielder positions are read, so ballXs and ballYs must hold at least nine
		// entries.
		for (short i = 0; i < 9; i++) {
			g.fillRect(buttonLeft + fielder.xPositions[i] / buttonX, buttonTop
					+ fielder.yPositions[i] / buttonY, 3, 3);
		}
		drawScoreboard2(g);
		if (balloonImage == null) {
			balloonImage = loadImage(balloonImage, "/balloon.png");
		}
		// The balloon is drawn shifted by (-1, -18); the next translate cancels that shift before
		// the caller's translation is restored.
		g.translate(-1, (0) - 18);
		g.drawImage(balloonImage, balloonXs[balloonIndex],
				balloonYs[balloonIndex], Graphics.LEFT | Graphics.TOP);

		// The index moves on ticks 0, 5, 10 and so on and wraps at 17, so the balloon arrays need
		// at least 17 entries.
		if (balloonTicks % 5 == 0)
			balloonIndex++;
		balloonTicks++;

		if (balloonIndex >= 17)
			balloonIndex = 0;
		g.translate(1, 18);
		g.translate(tx, ty);
		g.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY,
				getHeight() + clipMarginX);
	}

	/**
	 * While animating and gameState.phase is between 1 and 5, draws a button with a digit beside
	 * the ball at ballX/ballY. The digit is taken from an 8x9 window cut out of the numbers strip.
	 */
	private void drawButtonCounter(Graphics g) {
		if (!animating) {
			return;
		}
		int tx = g.getTranslateX();
		int ty = g.getTranslateY();
		g.translate(-tx, -ty);
		g.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY,
				screenHeight + clipMarginX);
		if (gameState.phase > 0 && gameState.phase <= 5) {
			int btn = gameState.trailSide != 0 ? gameState.trailSide
					: buttonDigit;
			int buttonCurrentStep = -5;
			// Digits 1, 4 and 7 shift the button 15 left, digits 3, 6 and 9 shift it 5 right, and
			// the rest shift it 5 left; for example digit 4 gives (4+2)%3 == 0, so the shift is
			// -15.
			if ((btn + 2) % 3 == 0) {
				buttonCurrentStep = -15;
			} else if (btn % 3 == 0) {
				buttonCurrentStep = 5;
			}

			if (buttonImage == null) {
				buttonImage = loadImage(buttonImage, "/button.png");
			}

			g.drawImage(buttonImage, gameState.ballX + buttonCurrentStep
					+ clipMarginY, gameState.ballY + clipMarginX
					+ 5, Graphics.LEFT | Graphics.TOP);
			g.setClip(gameState.ballX + buttonCurrentStep + clipMarginY + 3,
					gameState.ballY + clipMarginX + 5 + 2,
					8,
					9);

			if (ballImage4 == null) {
				ballImage4 = loadImage(ballImage4, "/numbers.png");
			}

			// Moving the strip left by 8*(btn-1) brings digit btn into the clip window, so digit 1
			// needs no shift and digit 4 needs 24 pixels.
			g.drawImage(ballImage4, gameState.ballX - (8 * (btn - 1))
					+ buttonCurrentStep + clipMarginY + 3, gameState.ballY
					+ clipMarginX + 5 + 2, Graphics.LEFT
					| Graphics.TOP);
			g.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY,
					getHeight() + clipMarginX);
			// Saved so the same digit keeps showing on later frames after trailSide returns to
			// 0.
			buttonDigit = btn;
		}
		g.translate(tx, ty);
		g.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY,
				screenHeight + clipMarginX);
	}

	/**
	 * Chooses the celebration image and the five-entry coordinate tables: a six for result 4 or
	 * state 17, a four for result 5 or state 16, a wicket for result 1 or state 15. Once
	 * pitchImage2 holds an image, later calls keep it, and if no case matches the tables stay
	 * unchanged.
	 */
	private void selectSprites() {
		for (short i = 0; i < 5; i++) {
			if (gameState.result == 4 || gameState.phase == 17) // Six
			{
				if (pitchImage2 == null) {
					pitchImage2 = loadImage(pitchImage2, "/Six_Opti.png");
				}
				catchXTable[i] = fieldRowXA[i];
				catchYTable[i] = fieldRowXB[i];
				runoutXTable[i] = fieldRowYA[i];
				runoutYTable[i] = fieldRowYB[i];
			} else if (gameState.result == 5 || gameState.phase == 16) // Four
			{
				if (pitchImage2 == null) {
					pitchImage2 = loadImage(pitchImage2, "/Four_Opti.png");
				}
				catchXTable[i] = fieldColXA[i];
				catchYTable[i] = fieldColXB[i];
				runoutXTable[i] = fieldColYA[i];
				runoutYTable[i] = fieldColYB[i];
			} else if (gameState.result == 1 || gameState.phase == 15) // Wicket
			{
				if (pitchImage2 == null) {
					pitchImage2 = loadImage(pitchImage2, "/Out_Opti.png");
				}
				catchXTable[i] = outSpritesX[i];
				catchYTable[i] = outSpritesY[i];
				runoutXTable[i] = boundaryXTable[i];
				runoutYTable[i] = boundaryYTable[i];
			}

		}
	}

	/**
	 * On first use, cuts seven frames out of the crackers sheet; each call then draws one group of
	 * firework entries and moves on to the next group. For example, with lengths {3,4}, the first
	 * call draws entries 0 to 2 and the second call draws 3 to 6 and then wraps back to group 0.
	 */
	private void drawCrackers(Graphics g) {
		int tx = g.getTranslateX();
		int ty = g.getTranslateY();
		g.translate(-tx, -ty);
		g.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY,
				screenHeight + clipMarginX);
		if (animationFrames == null) {
			try {
				// Frame regions inside the crackers sheet
				int[] x = { 158, 157, 98, 92, 0, 0, 98 };
				int[] y = { 199, 168, 168, 0, 0, 96, 85 };
				int[] w = { 10, 12, 59, 83, 92, 98, 76 };
				int[] h = { 23, 31, 54, 85, 96, 105, 83 };
				if (sixBanner == null) {
					sixBanner = loadImage(sixBanner, "/6.png");
				}
				if (fourImage == null) {
					fourImage = loadImage(fourImage, "/4.png");
				}
				if (crackersImage == null) {
					crackersImage = loadImage(crackersImage, "/crackers.png");
				}
				animationFrames = new Image[x.length];
				for (short i = 0; i < x.length; i++) {
					Image img = Image.createImage(crackersImage, x[i], y[i],
							w[i], h[i], Sprite.TRANS_NONE);
					animationFrames[i] = img;
				}
				// Only the cut frames are kept, so the sheet reference is dropped.
				crackersImage = null;
			} catch (Exception e) {
			}
		}
		for (int i = crackerStart; i < crackerStart
				+ bowlerPathLen[(int) crackerGroup]; i++)
			g.drawImage(animationFrames[bowlerPathStep[i] - 1],
					bowlerPathX[i],
					bowlerPathY[i],
					Graphics.TOP | Graphics.LEFT);
		crackerStart += bowlerPathLen[(int) crackerGroup];
		// The post-increment compares the group just drawn, so the reset happens right after the
		// last group.
		if (crackerGroup++ == bowlerPathLen.length - 1) {
			crackerGroup = 0;
			crackerStart = 0;
		}
		g.translate(tx, ty);
		g.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY,
				screenHeight + clipMarginX);
	}

	/**
	 * Draws the dismissal card for matchState.outBatter: the team flag, the batter's name, how they
	 * were out, runs and balls, fours and sixes. Every x position adds pitchTop so the card slides
	 * sideways with the transition.
	 */
	private void drawScoreboard(Graphics g) {
		// The bands are drawn 12 pixels higher, so the main band covers rows 125 to 173.
		g.translate(0, -12);
		g.setColor(0x0A2223);
		g.fillRect(0, 137, 240, 49);
		g.fillRect(0, 127, 240, 9);
		g.fillRect(0, 187, 240, 9);
		g.translate(0, 12);

		String line1 = "";
		String line2 = "";
		int y2 = screenHeight / 2 - 20;
		g.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY,
				screenHeight + clipMarginX);
		// flags.png is a strip of flags 21 pixels wide; clipping to 21x15 and shifting the strip
		// left by index*21 shows only the chosen flag.
		g.setClip(screenWidth - 40 + pitchTop, y2 + 5, 21, 15);
		if (matchState.innings == 1) {
			if (flagImage == null) {
				flagImage = loadImage(flagImage, "/flags.png");
			}
			g.drawImage(flagImage, screenWidth - 40 - userTeamIndex
					* 21 + pitchTop, y2 + 5, 0);
			g.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY,
					getHeight() + clipMarginX);

			// loadCurrentTeam receives the shown team's name on every draw: the batter's team in
			// innings 1, otherwise opponentTeamIndex.
			matchState.loadCurrentTeam(teamNames[userTeamIndex]);
		} else {
			if (flagImage == null) {
				flagImage = loadImage(flagImage, "/flags.png");
			}
			g.drawImage(flagImage, screenWidth - 40 - opponentTeamIndex
					* 21 + pitchTop, y2 + 5, 0);
			g.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY,
					getHeight() + clipMarginX);
			matchState.loadCurrentTeam(teamNames[opponentTeamIndex]);
		}
		line1 += ""
				+ matchState.currentNames[matchState.outBatter];
		textRenderer.drawText(g, SpriteLoader.images[1],
				line1, 10 + pitchTop, y2 + 5, Graphics.LEFT
						| Graphics.TOP, 11);
		textRenderer.drawText(g, SpriteLoader.images[1],
				line1, 10 + 1 + pitchTop, y2 + 5,
				Graphics.LEFT | Graphics.TOP, 11);

		// The one-letter code becomes a word; any other code leaves it empty, so only the figures
		// show.
		if (matchState.lastDismissal.equals("R")) {
			line2 = "RUN OUT";
		} else if (matchState.lastDismissal.equals("B")) {
			line2 = "BOWLED";
		} else if (matchState.lastDismissal.equals("L")) {
			line2 = "LBW";
		} else if (matchState.lastDismissal.equals("C")) {
			line2 = "CAUGHT";
		}
		// For example BOWLED with 23 runs from 17 balls reads "BOWLED   23 ( 17 )".
		line1 = "" + line2
				+ "   " + matchState.batterRuns[matchState.outBatter] + " ( "
				+ matchState.ballsFaced[matchState.outBatter] + " )";
		textRenderer.drawText(g, SpriteLoader.images[1],
				line1, 10 + pitchTop, y2 + 5 + 13, Graphics.LEFT
						| Graphics.TOP, 10);
		line1 = "4's : " + matchState.fours[matchState.outBatter];
		textRenderer.drawText(g, SpriteLoader.images[1],
				line1, 10 + pitchTop, y2 + 5 + 26,
				Graphics.LEFT | Graphics.TOP, 10);
		line1 = "6's : " + matchState.sixes[matchState.outBatter];
		textRenderer.drawText(g, SpriteLoader.images[1],
				line1, screenWidth / 2 + 10 + pitchTop, y2 + 5 + 26,
				Graphics.LEFT | Graphics.TOP, 10);
	}

	/**
	 * Returns the transition to its starting point, with the bars off screen at pitchTop =
	 * screenWidth, the camera locked and no replay, clears the firework and tick counters, and
	 * then releases the animation resources.
	 */
	public final void resetState() {
		ballInPlay = false;
		gameState.skipRequested = false;
		pitchTop = screenWidth;
		cameraLocked = true;
		replayShown = false;
		matchState.milestoneReached = false;
		animStep = 1;
		crackerGroup = 0;
		crackerStart = 0;
		ball.ticks = 0;
		releaseAnimations();
	}

	/**
	 * Runs one frame of the slide transition. With no replay shown it only unlocks the camera and
	 * returns. Otherwise, while locked, it shows the scoreboard and slides the bars out 40 pixels
	 * per frame until resetState runs; while unlocked it slides them in 40 per frame until
	 * pitchTop reaches 0 and then hands over to drawIntro.
	 */
	private void drawTransition(Graphics g) {
		int tx = g.getTranslateX();
		int ty = g.getTranslateY();
		drawnOnce = true;
		if (!replayShown) {
			animStep = 1;
			cameraLocked = false;
			gameState.skipRequested = false;
			return;
		}
		g.translate(-tx, -ty);
		g.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY,
				screenHeight + clipMarginX);
		// Bars slide in from alternating sides
		g.setColor(0x0B0E10);
		// Alternate bars move in opposite directions; at pitchTop 0 they meet and cover the rows
		// from screenHeight/2 - 33 to screenHeight/2 + 36.
		g.fillRoundRect(0 - pitchTop, screenHeight / 2 - 33, screenWidth, 9, 0, 0);
		g.fillRoundRect(0 + pitchTop, screenHeight / 2 - 23, screenWidth, 9, 0, 0);
		g.fillRoundRect(0 - pitchTop, screenHeight / 2 - 13, screenWidth, 9, 0, 0);
		g.fillRoundRect(0 + pitchTop, screenHeight / 2 - 3, screenWidth, 9, 0, 0);
		g.fillRoundRect(0 - pitchTop, screenHeight / 2 + 7, screenWidth, 9, 0, 0);
		g.fillRoundRect(0 + pitchTop, screenHeight / 2 + 17, screenWidth, 9, 0, 0);
		g.fillRoundRect(0 - pitchTop, screenHeight / 2 + 27, screenWidth, 9, 0, 0);

		if (!gameState.skipRequested && cameraLocked) {
			// Starting from 0, six frames of +40 reach 240, the screen width, which ends the
			// transition.
			if (pitchTop >= screenWidth) {
				resetState();
				return;
			}
			drawScoreboard(g);
			pitchTop += 40;
		}
		if (!(cameraLocked)) {
			if (pitchTop <= 0) {
				drawIntro(g, "", true, true);
				return;
			}
			animStep = 2;
			pitchTop -= 40;
		} else if (gameState.skipRequested) {
			drawScoreboard(g);
		}
		String l1 = "Skip";
		String l2 = "";
		drawMessages(g, l1, l2);
		try {
			// The post-increment tests the old animStep; only a 0 with no skip pauses for one
			// second, and every other frame waits 5 ms. Both pauses block the calling thread.
			if ((animStep++ == 0) && !(gameState.skipRequested)) {
				Thread.sleep(1000);
			} else {
				Thread.sleep(5);
			}
		} catch (Exception ex) {
		}

		g.translate(tx, ty);
		// This leaves the clip as the plain screen rectangle rather than the widened one the other
		// methods set.
		g.setClip(0, 0, screenWidth, screenHeight);
	}

    /*
     * Draws timed screen animations on an MIDP canvas. These are an intro or transition sequence, a
     * single frame cut from a sprite sheet, and a small duck that walks left along the bottom of the
     * screen. The caller calls each draw method once per frame, and the method advances its own
     * counters (animStep for the intro, duckFrame and duckX for the duck), so repeated calls play the
     * animation. drawIntro and drawDuck first reset the translation to the device origin and set a
     * clip padded by clipMarginY and clipMarginX; drawSprite shifts the translation only while it
     * draws. When the intro ends, it clears shared flags in matchState and the ball ticks, then sets
     * cameraLocked so later intro calls draw nothing.
     */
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
        g.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY, screenHeight + clipMarginX);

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
                    || matchState.isMatchEnded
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
                            new StringBuffer().append("SCORE : ").append(matchState.teamRuns).append(" / ").append(matchState.wicketCount).toString(),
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
        g.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY, screenHeight + clipMarginX);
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
        g.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY, screenHeight + clipMarginX);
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
        g.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY, screenHeight + clipMarginX);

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
        g.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);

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
        g.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY, screenHeight + clipMarginX);
    }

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

    /**
     * Full-screen game canvas that also implements Runnable. Its fields hold screen geometry, images
     * cached after their first load, and UI flags that drawField reads and other methods of the class
     * set.
     */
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
            if (popupOpen) {
                paintStadiumIntro(graphics);
                return;
            }
            if (isPaused) {
                paintBattingGuide(graphics);
                return;
            }
            paused = false;
            // Stadium view while the ball travels in its second half, except in state 9. This path
            // always ends with the scoreboard and returns, so nothing of the field view is drawn.
            if (gameState.cameraMoved && ball.secondHalf && gameState.phase != 9) {
                drawStadium(graphics);
                drawMarkers(game.ballFlight, graphics);
                bowlingMeterImage = null;
                cachedMeterImage = null;
                batImage2 = null;
                // Poses 5 and 4 show a boundary banner. Crackers are drawn only while the camera
                // is not locked.
                if (gameState.result == 5 || gameState.result == 4) {
                    if (!cameraLocked) {
                        drawCrackers(graphics);
                    }
                    if (gameState.result == 5) {
                        // x is half the canvas width minus half the image width, drawn with anchor
                        // 17 (TOP|HCENTER). y is a sixth of screenHeight minus a third of the
                        // image height, which with 300 is 50 minus a third of the banner height.
                        graphics.drawImage(fourImage, getWidth() / 2 - fourImage.getWidth() / 2, screenHeight / 6 - fourImage.getHeight() / 3, 17);
                    } else if (gameState.result == 4) {
                        graphics.drawImage(sixBanner, getWidth() / 2 - sixBanner.getWidth() / 2, screenHeight / 6 - sixBanner.getHeight() / 3, 17);
                    }
                    selectSprites();
                    drawIntro(graphics, "", true, true);
                }
                // A pose-1 frame or a shown replay plays the transition. The duck graphic is added
                // only when duckVisible is set and the camera is locked.
                if (gameState.result == 1 || replayShown) {
                    selectSprites();
                    drawIntro(graphics, "", true, true);
                    drawTransition(graphics);
                    if (gameState.duckVisible && cameraLocked) {
                        drawDuck(graphics);
                    }
                }
                drawScoreboard2(graphics);
                return;
            }
            // The cached image is kept only while the ball is in flight.
            if (!gameState.cameraMoved) {
                cachedImage = null;
            }
            // States 10 to 13 go to the scene branch further down. Every other state, including 7,
            // is drawn here as the field view.
            if (gameState.phase != 10 && gameState.phase != 11 && gameState.phase != 12 && gameState.phase != 13) {
                if (groundImage == null) {
                    groundImage = loadImage(groundImage, "/ground.png");
                }
                // mirrored copy of the ground for the other half of the field
                if (batImage2 == null) {
                    batImage2 = Image.createImage(groundImage, 0, 0, groundImage.getWidth(), groundImage.getHeight(), 2);
                }
                // The clip begins clipMarginY by clipMarginX above and left of the origin, so the
                // two ground halves can start off-screen.
                graphics.setClip(-clipMarginY, -clipMarginX, screenWidth + clipMarginY, screenHeight + clipMarginX);
                // The original half is drawn starting at its own width minus the margin, and the
                // mirrored copy at -clipMarginY. With a margin of 32 and a ground w pixels wide,
                // the halves meet at x = w - 32.
                graphics.drawImage(groundImage, groundImage.getWidth() - clipMarginY, -clipMarginX, 20);
                graphics.drawImage(batImage2, -clipMarginY, -clipMarginX, 20);
                // With the default margins the overlay lands at (-33, -25).
                graphics.drawImage(shadowImage, clipMarginY - 65, clipMarginX - 50, 20);
                // The button counter is shown only in the first innings, and only while the HUD is
                // not hidden.
                if (matchState.innings == 1) {
                    if (!gameState.hidden) {
                        drawButtonCounter(graphics);
                    }
                }
                // Picks the fielder frame by state. Modes 0 and 1 use fielder.pendingOffset as the
                // frame index. Mode 8 uses frameSequence[frameIndex], or frame 0 when frameIndex is negative.
                // Mode 9 does the same with frame 2 as its fallback. Any other mode draws no
                // fielder.
                if (fielder.active) {
                    if (fielder.state != 1 && fielder.state != 0) {
                        if (fielder.state == 8) {
                            if (fielder.frameIndex < 0) {
                                drawFrame(graphics, fielderImages[0], fielder.baseline, fielder.subState, 0);
                                // After each fielder frame the full margin clip is set again, so
                                // later sprites are not limited to whatever clip was left active.
                                graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
                            } else {
                                drawFrame(graphics, fielderImages[fielder.frameSequence[fielder.frameIndex]], fielder.baseline, fielder.subState, 0);
                                graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
                            }
                        } else if (fielder.state == 9) {
                            if (fielder.frameIndex < 0) {
                                drawFrame(graphics, fielderImages[2], fielder.baseline, fielder.subState, 0);
                                graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
                            } else {
                                drawFrame(graphics, fielderImages[fielder.frameSequence[fielder.frameIndex]], fielder.baseline, fielder.subState, 0);
                                graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
                            }
                        }
                    } else {
                        drawFrame(graphics, fielderImages[fielder.pendingOffset], fielder.baseline, fielder.subState, 0);
                        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
                    }
                }
                // A broken wicket shows part of stumps_out.png through a 31x27 window. With
                // hidden2 the window starts at the image's own left edge (x 64). Otherwise it
                // starts at x 81, which shows the image from 17 pixels in. The image is always
                // drawn at x 64.
                if (gameState.stumpsDown) {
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
                        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
                    } else {
                        graphics.setClip(81, 30, 31, 27);
                        if (stumpsOutImage == null) {
                            stumpsOutImage = loadImage(stumpsOutImage, "/stumps_out.png");
                        }
                        if (stumpsOutImage != null) {
                            graphics.drawImage(stumpsOutImage, 64, 30, 20);
                        }
                        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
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
                if (ballInPlay && gameState.phase == 1) {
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
                            graphics.fillRoundRect(gameState.landX - 4, gameState.landY - 2, 10, 6, 10, 6);
                        }
                        graphics.setColor(16777215);
                        graphics.drawRoundRect(gameState.landX - 4, gameState.landY - 2, 10, 6, 10, 6);
                    } else {
                        graphics.setColor(16777215);
                        // At 5 or below a ring shrinks toward the spot. At timer t it starts at
                        // (landX-14+2t, landY-7+t) with size (30-4t) by (18-2t). At t=0 that is
                        // 30x18, and at t=5 it is 10x8 at (landX-4, landY-2), lining up with the
                        // fixed marker.
                        graphics.drawRoundRect(gameState.landX - 14 + (gameState.blinkTimer << 1), gameState.landY - 7 + gameState.blinkTimer, 30 - (gameState.blinkTimer << 2),
                                18 - (gameState.blinkTimer << 1), 30 - (gameState.blinkTimer << 2), 18 - (gameState.blinkTimer << 1));
                    }
                }
                l1: {
                    if (ball.active && !ball.throwing && !blinkHidden && !batterHidden) {
                        // With batterFactor 2 the batter sprites are drawn left to right with flag
                        // 0. The else branch mirrors x about viewWidth and passes flag 1.
                        if (matchState.batterFactor == 2) {
                            // pitchKind 0 and 10 use the idle animation frame. 12 and 13 use
                            // batterFrameA, and 14 uses batterFrameB. Other kinds use the pitching
                            // table, and only while ball.pitching is set.
                            if (ball.pitchKind != 0 && ball.pitchKind != 10) {
                                if (ball.pitchKind == 13) {
                                    graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
                                    drawFrame(graphics, batImages[batterFrameA], ball.baseX, ball.baseY, 0);
                                } else if (ball.pitchKind == 12) {
                                    drawFrame(graphics, batImages[batterFrameA], ball.baseX, ball.baseY, 0);
                                } else if (ball.pitchKind == 14) {
                                    drawFrame(graphics, batImages[batterFrameB], ball.baseX, ball.baseY, 0);
                                    graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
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
                                graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
                            }
                        } else if (ball.pitchKind != 0 && ball.pitchKind != 10) {
                            if (ball.pitchKind == 13) {
                                drawFrame(graphics, batImages[batterFrameA], viewWidth - ball.baseX - ball.attributeTableC[batterFrameA], ball.baseY, 1);
                            } else if (ball.pitchKind == 12) {
                                drawFrame(graphics, batImages[batterFrameA], viewWidth - ball.baseX - ball.attributeTableC[batterFrameA], ball.baseY, 1);
                            } else if (ball.pitchKind == 14) {
                                drawFrame(graphics, batImages[batterFrameB], viewWidth - ball.baseX - ball.attributeTableC[batterFrameB], ball.baseY, 1);
                            } else if (ball.pitching) {
                                if (ball.ballCount >= 0) {
                                    try {
                                        // When mirrored, the per-step x offset is added to baseX
                                        // before mirroring, and the frame's attributeTableC entry
                                        // is subtracted as its width. For example, with baseX 50,
                                        // offset 4, width 20 and viewWidth 176, x is 102.
                                        drawFrame(graphics, batImages[ball.phaseFrames[ball.ballCount]],
                                                viewWidth - (ball.baseX + ball.xOffsets[ball.ballCount]) - ball.attributeTableC[ball.phaseFrames[ball.ballCount]],
                                                ball.baseY + ball.yOffsets[ball.ballCount], 1);
                                        // Leaves block l1 so the fallback frame below is not drawn
                                        // over the one just drawn.
                                        break l1;
                                    } catch (Exception e) {
                                    }
                                }
                                drawFrame(graphics, batImages[batterFrameB], viewWidth - ball.baseX - ball.attributeTableC[batterFrameB], ball.baseY, 1);
                            }
                        } else {
                            // The mirrored idle frame adds batterOffsetX instead of subtracting
                            // it, so the offset points the same way on screen as in the unmirrored
                            // case.
                            drawFrame(graphics, batImages[animationStep], viewWidth - ball.baseX + batterOffsetX[animationStep] - ball.attributeTableC[animationStep], ball.baseY - batOrder[animationStep], 1);
                        }
                    }
                }
                if (ballInPlay) {
                    // States 2 to 5 keep the filled landing marker on screen under the bowler.
                    if (gameState.phase >= 2 && gameState.phase <= 5) {
                        graphics.setColor(14290955);
                        graphics.fillRoundRect(gameState.landX - 4, gameState.landY - 2, 10, 6, 10, 6);
                        graphics.setColor(16777215);
                        graphics.drawRoundRect(gameState.landX - 4, gameState.landY - 2, 10, 6, 10, 6);
                    }
                    // State 3 draws only the bowler. shotFactor 2 draws at anchor plus the slot's
                    // offset. Otherwise x is mirrored about viewWidth using xOffsetsB, but
                    // still with flag 0. A negative slot means frame 0 at the bare anchor.
                    if (gameState.phase == 3) {
                        if (matchState.shotFactor == 2) {
                            if (gameState.lastShot >= 0) {
                                drawFrame(graphics, ballFrames[gameState.spinsA[gameState.lastShot]], gameState.bowlerX + gameState.spinsB[gameState.lastShot],
                                        gameState.bowlerY + gameState.spinsC[gameState.lastShot], 0);
                            } else {
                                drawFrame(graphics, ballFrames[gameState.spinsA[0]], gameState.bowlerX, gameState.bowlerY, 0);
                            }
                        } else if (gameState.lastShot < 0) {
                            drawFrame(graphics, ballFrames[gameState.spinsA[0]], viewWidth - gameState.bowlerX - gameState.xOffsetsB[gameState.spinsA[0]], gameState.bowlerY, 0);
                        } else {
                            drawFrame(graphics, ballFrames[gameState.spinsA[gameState.lastShot]],
                                    viewWidth - (gameState.bowlerX + gameState.spinsB[gameState.lastShot]) - gameState.xOffsetsB[gameState.spinsA[gameState.lastShot]],
                                    gameState.bowlerY + gameState.spinsC[gameState.lastShot], 0);
                        }
                    } else if (gameState.phase == 4 || gameState.phase == 5 || gameState.phase == 7 || gameState.phase == 10) {
                        graphics.setColor(colorAccent);
                        graphics.fillRoundRect(gameState.shadowX, gameState.shadowY, 6, 2, 0, 0);
                        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
                        if (ballImage3 == null) {
                            ballImage3 = loadImage(ballImage3, "/ball.png");
                        }
                        if (ballImage3 != null) {
                            graphics.drawImage(ballImage3, gameState.ballX, gameState.ballY, 20);
                        }
                        if (matchState.shotFactor == 2) {
                            if (gameState.lastShot >= 0) {
                                drawFrame(graphics, ballFrames[gameState.spinsA[gameState.lastShot]], gameState.bowlerX + gameState.spinsB[gameState.lastShot],
                                        gameState.bowlerY + gameState.spinsC[gameState.lastShot], 0);
                            } else {
                                drawFrame(graphics, ballFrames[gameState.spinsA[0]], gameState.bowlerX, gameState.bowlerY, 0);
                            }
                        } else if (gameState.lastShot < 0) {
                            drawFrame(graphics, ballFrames[gameState.spinsA[0]], viewWidth - gameState.bowlerX - gameState.xOffsetsB[gameState.spinsA[0]], gameState.bowlerY, 0);
                        } else {
                            drawFrame(graphics, ballFrames[gameState.spinsA[gameState.lastShot]],
                                    viewWidth - (gameState.bowlerX + gameState.spinsB[gameState.lastShot]) - gameState.xOffsetsB[gameState.spinsA[gameState.lastShot]],
                                    gameState.bowlerY + gameState.spinsC[gameState.lastShot], 0);
                        }
                    } else if (gameState.phase == 9 || gameState.phase == 15 || gameState.phase == 6 || gameState.phase == 16 || gameState.phase == 17) {
                        // Setting hasFocus here makes the "PRESS 5" banner appear at the end of
                        // this frame.
                        hasFocus = true;
                        // The ball is drawn only in state 9 or after bowled, never for pitchKind
                        // 12, and only while a bowler slot is active.
                        if ((gameState.phase == 9 || gameState.bowled) && ball.pitchKind != 12 && gameState.lastShot >= 0) {
                            graphics.setColor(95, 81, 42);
                            graphics.fillRoundRect(gameState.shadowX, gameState.shadowY, 4, 2, 0, 0);
                            graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
                            if (ballImage3 == null) {
                                ballImage3 = loadImage(ballImage3, "/ball.png");
                            }
                            if (ballImage3 != null) {
                                graphics.drawImage(ballImage3, gameState.ballX - 2, gameState.ballY, 20);
                            }
                        }
                        if (matchState.shotFactor == 2) {
                            if (gameState.lastShot >= 0) {
                                drawFrame(graphics, ballFrames[gameState.spinsA[gameState.lastShot]], gameState.bowlerX + gameState.spinsB[gameState.lastShot],
                                        gameState.bowlerY + gameState.spinsC[gameState.lastShot], 0);
                            } else {
                                // With no active slot the bowler rests on frame 9 of spinsA,
                                // raised 22 pixels above the anchor.
                                drawFrame(graphics, ballFrames[gameState.spinsA[9]], gameState.bowlerX, gameState.bowlerY - 22, 0);
                            }
                        } else if (gameState.lastShot < 0) {
                            drawFrame(graphics, ballFrames[gameState.spinsA[9]], viewWidth - gameState.bowlerX - gameState.xOffsetsB[gameState.spinsA[9]], gameState.bowlerY - 22, 0);
                        } else {
                            drawFrame(graphics, ballFrames[gameState.spinsA[gameState.lastShot]],
                                    viewWidth - (gameState.bowlerX + gameState.spinsB[gameState.lastShot]) - gameState.xOffsetsB[gameState.spinsA[gameState.lastShot]],
                                    gameState.bowlerY + gameState.spinsC[gameState.lastShot], 0);
                        }
                    }
                }
                // Ball shadow, hidden in state 14. When shotFactor and runMultiplier are 2 and 1
                // or 1 and 2, ballImage is drawn at the touch point. Other combinations draw
                // rightShadow mirrored about viewWidth, using the width of frame shadowIndex.
                if (gameState.phase != 14) {
                    if (matchState.shotFactor == 2 && matchState.runMultiplier == 1 || matchState.shotFactor == 1 && matchState.runMultiplier == 2) {
                        graphics.drawImage(ballImage, ball.maxSpeed, ball.minSpeed, 20);
                    } else {
                        graphics.drawImage(rightShadow, viewWidth - ball.maxSpeed - ball.attributeTableC[shadowIndex], ball.minSpeed, 20);
                    }
                }
                // The umpire is posed only in states 0, 6, 9, 15, 16 and 17. Other field states
                // draw the default pose in the else branch.
                if (gameState.phase == 0 || gameState.phase == 9 || gameState.phase == 6 || gameState.phase == 15 || gameState.phase == 16 || gameState.phase == 17) {
                    if (umpireImage == null) {
                        umpireImage = loadImage(umpireImage, "umpire1.png");
                    }
                    hasFocus = true;
                    if (gameState.result == 1) {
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
                    } else if (gameState.result == 0 || gameState.result == 5 || gameState.result == 4) {
                        graphics.setClip(umpireX, umpireY, 11, 91);
                        graphics.drawImage(umpireImage, umpireX, umpireY, 20);
                        drawSlicedImage(graphics, umpireImage, umpireX + 11, umpireY, 11, 91, 0, 0, 1);
                        // Poses 0, 4 and 5 arm: the image is shifted by (-34, -11), so the 22x31
                        // window shows the source from (28, 11). That is the same region
                        // drawSlicedImage is given for the other side.
                        graphics.setClip(umpireX - 6, umpireY + 15, 22, 31);
                        graphics.drawImage(umpireImage, umpireX - 6 - 28, umpireY + 15 - 11, 20);
                        drawSlicedImage(graphics, umpireImage, umpireX + 6, umpireY + 15, 22, 31, 28, 11, 1);
                    } else if (gameState.result == 2) {
                        graphics.setClip(umpireX, umpireY, 11, 91);
                        graphics.drawImage(umpireImage, umpireX, umpireY, 20);
                        drawSlicedImage(graphics, umpireImage, umpireX + 11, umpireY, 11, 91, 0, 0, 1);
                        // Pose 2 arms: the 32x11 strip from source (11, 0) goes to the right via
                        // drawSlicedImage. The clip below shows the same strip on the left, with
                        // the image shifted 42 pixels.
                        drawSlicedImage(graphics, umpireImage, umpireX + 21, umpireY + 14, 32, 11, 11, 0, 1);
                        graphics.setClip(umpireX - 31, umpireY + 14, 32, 11);
                        graphics.drawImage(umpireImage, umpireX - 31 - 11, umpireY + 14, 20);
                        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
                    } else if (gameState.result == 3) {
                        // Pose 3 combines pose 2's right-hand strip with the left arm region of
                        // poses 0, 4 and 5.
                        graphics.setClip(umpireX, umpireY, 11, 91);
                        graphics.drawImage(umpireImage, umpireX, umpireY, 20);
                        drawSlicedImage(graphics, umpireImage, umpireX + 11, umpireY, 11, 91, 0, 0, 1);
                        drawSlicedImage(graphics, umpireImage, umpireX + 21, umpireY + 14, 32, 11, 11, 0, 1);
                        graphics.setClip(umpireX - 6, umpireY + 15, 22, 31);
                        graphics.drawImage(umpireImage, umpireX - 6 - 28, umpireY + 15 - 11, 20);
                        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
                    }
                } else if (gameState.phase != 10) {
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
                if (blinkOn && !interlude && !paused2) {
                    if (!isPaused) {
                        graphics.translate(-clipMarginY, clipMarginX);
                        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
                        if (!testMode) {
                            int translateX = graphics.getTranslateX();
                            int translateY = graphics.getTranslateY();
                            graphics.translate(-translateX, -translateY);
                            // run-chase summary panel
                            if (matchState.isSecondInnings && gameState.overCount > 0) {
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
                                // Balls remaining is (difficulty - overCount) times 6 minus
                                // ballsInOver. For example, a 5-over limit after 2 overs and 3
                                // balls gives 3*6-3 = 15.
                                short ballsRemaining = (short) ((oversLeft = (short) (matchState.difficulty - gameState.overCount)) * 6 - gameState.ballsInOver);
                                short runsNeeded;
                                int rateScaled;
                                // The required rate is worked out in hundredths:
                                // runsNeeded*600/ballsRemaining. Here runsNeeded is target + 1 -
                                // teamRuns. For example, 40 runs from 36 balls gives 666, shown as
                                // "6.66". With no balls remaining the division throws, and the
                                // outer catch ends the frame.
                                int rateInt = (rateScaled = (runsNeeded = (short) (matchState.target + 1 - matchState.teamRuns)) * 100 * 6 / ballsRemaining) / 100;
                                int rateFrac = rateScaled % 100;
                                // Shown as wickets in hand: 10 minus matchState.wicketCount.
                                short wicketsInHand = (short) (10 - matchState.wicketCount);
                                short ballsBowled = (short) (gameState.overCount * 6 + gameState.ballsInOver);
                                // The first innings names teamNames[userTeamIndex] in the
                                // heading; otherwise teamNames[opponentTeamIndex] is used.
                                if (matchState.innings == 1) {
                                    textRenderer.drawText(graphics, SpriteLoader.images[1],
                                            new StringBuffer().append("TO WIN ").append(teamNames[userTeamIndex]).append(" NEED ")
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
                                                        .append(currentFrac < 10 ? "0" : "").append(currentFrac).toString(), 10, panelTop + 5 + 65, 20, 10);
                                    } else {
                                        textRenderer.drawText(graphics, SpriteLoader.images[1], "CURRENT RUN RATE : 0", 10, panelTop + 5 + 65, 20, 10);
                                    }
                                } else {
                                    textRenderer.drawText(graphics, SpriteLoader.images[1],
                                            new StringBuffer().append("TO WIN ").append(teamNames[opponentTeamIndex]).append(" NEED ")
                                                    .toString(), 10, panelTop + 5, 20, 10);
                                    if (ballsBowled > 0) {
                                        int currentScaled;
                                        int currentInt = (currentScaled = matchState.teamRuns * 100 * 6 / ballsBowled) / 100;
                                        int currentFrac = currentScaled % 100;
                                        textRenderer.drawText(graphics, SpriteLoader.images[1],
                                                new StringBuffer().append("CURRENT RUN RATE : ").append(currentInt).append(".")
                                                        .append(currentFrac < 10 ? "0" : "").append(currentFrac).toString(), 10, panelTop + 5 + 65, 20, 10);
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
                                        new StringBuffer().append("RUN RATE REQD : ").append(rateInt).append(".").append(rateFrac < 10 ? "0" : "").append(rateFrac)
                                                .toString(), 10, panelTop + 5 + 52, 20, 10);
                                // The value shown as runs in the last over comes from
                                // matchState.bowlerSlot.
                                textRenderer.drawText(graphics, SpriteLoader.images[1],
                                        new StringBuffer().append("RUNS IN LAST OVER : ").append(matchState.bowlerSlot).toString(), 10,
                                        panelTop + 5 + 78, 20, 10);
                            }
                            graphics.translate(translateX, translateY);
                        }
                        graphics.translate(clipMarginY, -clipMarginX);
                        graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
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
                // branch assigns the same currentNames entry, so only the two loadCurrentTeam calls
                // affect which names are read.
                if (gameState.showRunMessage) {
                    if (matchState.innings == 1) {
                        // The striker name is read after loadCurrentTeam gets one team, and the
                        // currentBatter name after it gets the other. The first innings stores the
                        // text in statusText, and the other innings in message.
                        matchState.loadCurrentTeam(teamNames[opponentTeamIndex]);
                        if (matchState.currentSkills[matchState.striker] > 2) {
                            if (matchState.currentOverseas[matchState.striker]) {
                                if (matchState.currentSkills[matchState.striker] != 3 && matchState.currentSkills[matchState.striker] != 5) {
                                    statusText = matchState.currentNames[matchState.striker];
                                } else {
                                    statusText = matchState.currentNames[matchState.striker];
                                }
                            } else if (matchState.currentSkills[matchState.striker] != 3 && matchState.currentSkills[matchState.striker] != 5) {
                                statusText = matchState.currentNames[matchState.striker];
                            } else {
                                statusText = matchState.currentNames[matchState.striker];
                            }
                        } else if (matchState.currentSkills[matchState.striker] > 1) {
                            if (!matchState.currentOverseas[matchState.striker]) {
                                statusText = matchState.currentNames[matchState.striker];
                            } else {
                                statusText = matchState.currentNames[matchState.striker];
                            }
                        } else {
                            boolean leftHanded = matchState.currentOverseas[matchState.striker];
                            statusText = matchState.currentNames[matchState.striker];
                        }
                        matchState.loadCurrentTeam(teamNames[userTeamIndex]);
                        drawOverlayText(graphics, new StringBuffer().append(statusText).append(" TO ").append(matchState.currentNames[matchState.currentBatter]).toString(),
                                screenHeight - 13);
                        statusText = new StringBuffer().append(statusText).append(" TO ").append(matchState.currentNames[matchState.currentBatter]).toString();
                    } else {
                        matchState.loadCurrentTeam(teamNames[userTeamIndex]);
                        if (matchState.currentSkills[matchState.striker] > 2) {
                            if (matchState.currentOverseas[matchState.striker]) {
                                if (matchState.currentSkills[matchState.striker] != 3 && matchState.currentSkills[matchState.striker] != 5) {
                                    message = matchState.currentNames[matchState.striker];
                                } else {
                                    message = matchState.currentNames[matchState.striker];
                                }
                            } else if (matchState.currentSkills[matchState.striker] != 3 && matchState.currentSkills[matchState.striker] != 5) {
                                message = matchState.currentNames[matchState.striker];
                            } else {
                                message = matchState.currentNames[matchState.striker];
                            }
                        } else if (matchState.currentSkills[matchState.striker] > 1) {
                            if (!matchState.currentOverseas[matchState.striker]) {
                                message = matchState.currentNames[matchState.striker];
                            } else {
                                message = matchState.currentNames[matchState.striker];
                            }
                        } else {
                            boolean leftHanded = matchState.currentOverseas[matchState.striker];
                            message = matchState.currentNames[matchState.striker];
                        }
                        matchState.loadCurrentTeam(teamNames[opponentTeamIndex]);
                        drawOverlayText(graphics, new StringBuffer().append(message).append(" TO ").append(matchState.currentNames[matchState.currentBatter]).toString(),
                                screenHeight - 13);
                        message = new StringBuffer().append(message).append(" TO ").append(matchState.currentNames[matchState.currentBatter]).toString();
                    }
                }
                // In the first innings, once the CPU has changed its field and the match is not
                // locked, both text fields are set to the field-setting line. They are not drawn
                // here.
                if (matchState.fieldChanged && !matchState.isLocked && matchState.innings == 1) {
                    statusText = new StringBuffer().append(teamNames[opponentTeamIndex]).append(" SET ").append(playerNames[bowlerIndex]).append(" FIELD")
                            .toString();
                    message = new StringBuffer().append(teamNames[opponentTeamIndex]).append(" SET ").append(playerNames[bowlerIndex]).append(" FIELD")
                            .toString();
                }
                if (matchState.milestoneReached && !matchState.isLocked) {
                    // Team runs are rounded down to a multiple of ten for the milestone message.
                    // For example, 57 is shown as 50.
                    short runsRounded = (short) (matchState.teamRuns / 10 * 10);
                    if (gameState.showScore) {
                        if (matchState.innings == 1) {
                            statusText = new StringBuffer().append("CONGRATS! ").append(teamNames[userTeamIndex]).append(" SCORED ").append(runsRounded)
                                    .append(" RUNS").toString();
                            drawIntro(graphics, statusText, false, true);
                        } else {
                            statusText = new StringBuffer().append(teamNames[opponentTeamIndex]).append(" SCORED ").append(runsRounded).append(" RUNS")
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
            } else if (gameState.phase == 10 || gameState.phase == 11 || gameState.phase == 12 || gameState.phase == 13 || gameState.phase == 7) {
                // Taken together these tests are true only when tileCol and tileRow are each 2 or 3.
                // They are mutually exclusive, so the scene is drawn at most once.
                if (gameState.tileCol == 3 && gameState.tileRow == 3) {
                    drawScene(graphics);
                } else if (gameState.tileCol + 1 == 3 && gameState.tileRow == 3) {
                    drawScene(graphics);
                } else if (gameState.tileCol == 3 && gameState.tileRow + 1 == 3) {
                    drawScene(graphics);
                } else if (gameState.tileCol + 1 == 3 && gameState.tileRow + 1 == 3) {
                    drawScene(graphics);
                }
                // States 11 and 13 show no ball. The trail is a 6x2 mark in normal play and a
                // zero-height rect for the listed special cases. All positions are offset by
                // cameraX and cameraY.
                if (gameState.phase != 11 && gameState.phase != 13) {
                    if (gameState.phase != 17 && !gameState.caught && !gameState.hidden && gameState.phase != 16 && !ball.specialPitch) {
                        graphics.setColor(95, 81, 42);
                        graphics.fillRoundRect(gameState.shadowX - gameState.cameraX, gameState.shadowY - gameState.cameraY, 6, 2, 0, 0);
                    } else {
                        graphics.setColor(201, 219, 164);
                        graphics.fillRoundRect(gameState.shadowX - gameState.cameraX, gameState.shadowY - gameState.cameraY, 1, 0, 0, 0);
                    }
                    // The ball is drawn only if ball.png was already loaded by an earlier frame.
                    // The lazy load inside this check therefore never runs from this path.
                    if (ballImage3 != null) {
                        // Ball types 1 and 3 place the ball 3 pixels left of the trail x instead
                        // of at ballX. The newBall flag picks ball.png when true and ballnew.png
                        // when false.
                        if (gameState.ballType != 1 && gameState.ballType != 3) {
                            if (gameState.newBall) {
                                graphics.setClip(-clipMarginY, -clipMarginX, getWidth() + clipMarginY, getHeight() + clipMarginX);
                                if (ballImage3 == null) {
                                    ballImage3 = loadImage(ballImage3, "/ball.png");
                                }
                                if (ballImage3 != null) {
                                    graphics.drawImage(ballImage3, gameState.ballX - gameState.cameraX, gameState.ballY - gameState.cameraY, 20);
                                }
                            } else {
                                if (newBallImage == null) {
                                    newBallImage = loadImage(newBallImage, "/ballnew.png");
                                }
                                if (newBallImage != null) {
                                    graphics.drawImage(newBallImage, gameState.ballX - gameState.cameraX, gameState.ballY - gameState.cameraY, 20);
                                }
                            }
                        } else if (gameState.newBall) {
                            graphics.drawImage(ballImage3, gameState.shadowX - gameState.cameraX - 3, gameState.ballY - gameState.cameraY, 20);
                        } else {
                            if (newBallImage == null) {
                                newBallImage = loadImage(newBallImage, "/ballnew.png");
                            }
                            if (newBallImage != null) {
                                graphics.drawImage(newBallImage, gameState.shadowX - gameState.cameraX - 3, gameState.ballY - gameState.cameraY, 20);
                            }
                        }
                    }
                }
                // These four separate tests cover the same 2-or-3 phase cases as above. They
                // cannot both be true, so the bowler and umpire are drawn at most once, after the
                // ball.
                if (gameState.tileCol == 3 && gameState.tileRow == 3) {
                    drawBowlerAndUmpire(graphics);
                }
                if (gameState.tileCol + 1 == 3 && gameState.tileRow == 3) {
                    drawBowlerAndUmpire(graphics);
                }
                if (gameState.tileCol == 3 && gameState.tileRow + 1 == 3) {
                    drawBowlerAndUmpire(graphics);
                }
                if (gameState.tileCol + 1 == 3 && gameState.tileRow + 1 == 3) {
                    drawBowlerAndUmpire(graphics);
                }
            }
            // A replay on pose 1 plays the transition again after whichever view was drawn.
            if (gameState.result == 1 && replayShown) {
                selectSprites();
                drawTransition(graphics);
                if (gameState.duckVisible && cameraLocked) {
                    drawDuck(graphics);
                }
            }
            // The scoreboard is drawn on every frame that reaches this point. The second-innings
            // block below may draw it once more.
            drawScoreboard2(graphics);
            if (gameState.freeHit) {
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
                if (!interlude && gameState.result != 1) {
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
            graphics.setClip(-clipMarginY, -clipMarginX, screenWidth + 2 * clipMarginY, screenHeight + 2 * clipMarginX);
        } catch (Exception e) {
        }
    }

    /*
     * Loads and draws the in-match graphics of a cricket game on a MIDP canvas: a bowling meter, a
     * scoreboard and HUD with overs, score, target and a commentary strip, and the sliced sprite
     * frames for the keeper, bowler and batsman sets. loadGameImages loads each static image once,
     * guarded by a null check, then fetches sprite sheets through SpriteLoader and cuts them with
     * createImageFrames, using x, y, width and height tables held by fielder, ball and gameState. The
     * drawing methods save the current translation, move the origin to the canvas corner, and show
     * parts of shared sheet images through setClip before restoring translation and a wide clip. Text
     * such as statusText, message and commentary is shared state between game logic and painting, and
     * inMatchIntro2 is raised for the duration of a load.
     */
    /**
     * Draws the large bowling meter: the panel, a fill whose height follows pace, and a
     * pointer frame chosen by swing. All three pieces come from one sheet image, each shown
     * through its own clip.
     */
    private void drawBowlingMeter(final Graphics graphics) {
        int translateX = graphics.getTranslateX();
        int translateY = graphics.getTranslateY();
        if (this.bowlingMeterImage == null) {
            this.bowlingMeterImage = loadImage(this.bowlingMeterImage, "/bowlingmeter.png");
            this.cachedMeterImage = null;
        }
        // When shotFactor and runMultiplier are both 1 or both 2, the whole meter is moved 130
        // pixels left and 1 pixel up by enlarging the amounts that are subtracted below.
        if ((this.matchState.shotFactor == 2 && this.matchState.runMultiplier == 2) || (this.matchState.shotFactor == 1 && this.matchState.runMultiplier == 1)) {
            translateX += 130;
            translateY++;
        }
        // Because translate is cumulative, this leaves the origin at (0, 18) normally, or at
        // (-130, 17) in the shifted case. The closing translate adds back exactly the same
        // adjusted values, so the caller's translation is restored either way.
        graphics.translate(-translateX, -translateY + 18);
        graphics.setClip(-translateX, -this.clipMarginX, this.screenWidth + this.clipMarginY, this.screenHeight + this.clipMarginX);
        if (this.bowlingMeterImage != null) {
            graphics.setClip(151, 171, 86, 67);
            graphics.drawImage(this.bowlingMeterImage, 151, 171, 20);
            // The fill clip has its bottom edge at 235 and a height of pace * 6. For example,
            // pace 3 gives y 217 and height 18. Drawing the sheet at x 71 shows sheet columns
            // 86 to 117 through the clip.
            graphics.setClip(157, 240 - this.gameState.pace * 6 - 5, 32, this.gameState.pace * 6);
            if (this.gameState.noBall) {
                // With noBall set, the same fill is extended 4 pixels upward.
                graphics.setClip(157, 240 - this.gameState.pace * 6 - 4 - 5, 32, this.gameState.pace * 6 + 4);
            }
            graphics.drawImage(this.bowlingMeterImage, 71, 173, 20);
            graphics.setClip(this.frameX[this.gameState.swing + 2], this.frameY[this.gameState.swing + 2] - 5, this.frameWidths[this.gameState.swing + 2], this.frameHeights[this.gameState.swing + 2]);
            graphics.drawImage(this.bowlingMeterImage, this.frameX[this.gameState.swing + 2] - this.frameOffsetX[this.gameState.swing + 2], this.frameY[this.gameState.swing + 2] - this.frameOffsetY - 5, 20);
        }
        graphics.translate(translateX, translateY - 18);
        graphics.setClip(-this.clipMarginY, -this.clipMarginX, this.screenWidth + this.clipMarginY, this.screenHeight + this.clipMarginX);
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
        graphics.setClip(-this.clipMarginY, -this.clipMarginX, this.screenWidth + this.clipMarginY, this.screenHeight + this.clipMarginX);
        // Past phase 4 both text sources are cleared, so commentary keeps whatever it last held.
        if (this.gameState.phase > 4) {
            this.statusText = "";
            this.message = "";
        }
        if (this.cachedMeterImage == null) {
            this.cachedMeterImage = loadImage(this.cachedMeterImage, "/smallmeter.png");
        }
        // The small meter is only shown in innings 1 while awaitingAction is false. Its five-entry
        // tables are indexed by swing + 2, which limits swing to -2 through 2.
        if (this.matchState.innings == 1 && !this.gameState.awaitingAction) {
            int[] meterX = { 16, 18, 30, 39, 45 };
            int[] meterY = { 22, 9, 2, 9, 21 };
            int[] meterOffsetX = { 45, 13, 0, 29, 58 };
            int[] meterW = { 13, 16, 13, 16, 12 };
            int[] meterH = { 12, 20, 26, 19, 11 };
            graphics.setClip(0, 2, 64, 49);
            graphics.drawImage(this.cachedMeterImage, 0, 2, 20);
            // Fill clip with its bottom at 51 and a height of pace * 5. For example,
            // pace 4 gives y 31 and height 20. The sheet is drawn at x -59, so sheet columns
            // 64 to 88 show.
            graphics.setClip(5, 51 - this.gameState.pace * 5, 25, this.gameState.pace * 5);
            graphics.drawImage(this.cachedMeterImage, -59, 3, 20);
            graphics.setClip(meterX[this.gameState.swing + 2], meterY[this.gameState.swing + 2], meterW[this.gameState.swing + 2], meterH[this.gameState.swing + 2]);
            // Pointer frames come from the sheet row starting at y 49. For example, swing 0
            // uses entry 2: clip (30, 2, 13, 26), with the sheet placed at (30, -47), which
            // exposes sheet region x 0 to 13, y 49 to 75.
            graphics.drawImage(this.cachedMeterImage, meterX[this.gameState.swing + 2] - meterOffsetX[this.gameState.swing + 2], meterY[this.gameState.swing + 2] - 49, 20);
        }
        graphics.setClip(-this.clipMarginY, -this.clipMarginX, this.screenWidth + this.clipMarginY, this.screenHeight + this.clipMarginX);
        // Anchor 24 is TOP|RIGHT, so the score box and live icon are right-aligned against the
        // canvas width.
        graphics.drawImage(this.overImage, this.getWidth() - 3, 2, 24);
        graphics.drawImage(this.batIcon, this.getWidth() - 25, 18, 24);
        final int baseY = this.screenHeight - 45;


        // The displayed team code depends on the innings. Innings 1 uses
        // teamCodes[userTeamIndex] and the other innings uses teamCodes[opponentTeamIndex].
        // Commentary takes its text from statusText or from message to match.
        if (this.matchState.innings == 1) {
            this.textRenderer.drawText(graphics, SpriteLoader.images[1], this.teamCodes[this.userTeamIndex], this.getWidth() - 65, 6, 20, 10);
            if (this.statusText != "") {
                this.commentary = this.statusText;
            }
        } else {
            this.textRenderer.drawText(graphics, SpriteLoader.images[1], this.teamCodes[this.opponentTeamIndex], this.getWidth() - 65, 6, 20, 10);
            if (this.message != "") {
                this.commentary = this.message;
            }
        }
        this.textRenderer.drawText(graphics, SpriteLoader.images[1], this.matchState.teamRuns + "/" + this.matchState.wicketCount, this.getWidth() - 35, 6, 20, 10);
        // With the menu open, only the guide footer is painted, and the method returns before the
        // commentary strip and before its own closing translate and clip.
        if (this.paused2) {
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
        if (!this.matchState.currentNames[this.matchState.currentBatter].equals("S. TENDULKAR")) {
            graphics.setColor(471603);
            graphics.fillRoundRect(screenWidth - commentatorImage.getWidth(), baseY + 15, commentatorImage.getWidth(), 13, 0, 0);
        }

        graphics.drawImage(this.overStrip, 3, (this.screenHeight) - 30, 36);

        if (!this.matchState.currentNames[this.matchState.currentBatter].equals("S. TENDULKAR")) {
            // Anchor 40 is BOTTOM|RIGHT, so the commentator image sits against the right edge, 2
            // pixels in.
            graphics.drawImage(commentatorImage, screenWidth - 2, (this.screenHeight) - 17, 40);
        }

        graphics.drawImage(this.bottomBarImage, 0, (this.screenHeight), 36);
        this.textRenderer.drawText(graphics, SpriteLoader.images[1], "OVERS", 26, baseY + 5, 20, 10);
        // A completed over shows as the next whole over. For example, overCount 4 with ballsInOver
        // 6 prints "5.0", while ballsInOver 3 prints "4.3".
        if (this.gameState.ballsInOver == 6) {
            this.textRenderer.drawText(graphics, SpriteLoader.images[1], (this.gameState.overCount + 1) + ".0", 70, baseY + 5, 20, 10);
        } else {
            this.textRenderer.drawText(graphics, SpriteLoader.images[1], this.gameState.overCount + "." + this.gameState.ballsInOver, 70, baseY + 5, 20, 10);
        }

        if (matchState.isSecondInnings) {
            // The target is drawn twice, one pixel apart, to thicken the text. Its value is
            // target + 1, so 120 prints "TARGET - 121".
            this.textRenderer.drawText(graphics, SpriteLoader.images[0], "TARGET - " + (this.matchState.target + 1), this.getWidth() - 131, baseY + 5, 20, 11);
            this.textRenderer.drawText(graphics, SpriteLoader.images[0], "TARGET - " + (this.matchState.target + 1), this.getWidth() - 130, baseY + 5, 20, 11);
        }

        // With result 1, 4 or 5, or in phase 15, the left soft key offers "Skip" unless
        // animStep is 1.
        if (this.gameState.result == 1 || this.gameState.result == 5 || this.gameState.result == 4 || this.gameState.phase == 15) {
            if (this.animStep != 1) {
                this.drawSoftKeys(graphics, "Skip", "");
            } else {
                this.drawSoftKeys(graphics, "Menu", "Options");
            }
        } else {
            this.drawSoftKeys(graphics, "Menu", "Options");
        }
        graphics.translate(translateX, translateY);
        graphics.setClip(-this.clipMarginY, -this.clipMarginX, this.screenWidth + this.clipMarginY, this.screenHeight + this.clipMarginX);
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
        graphics.setClip(-this.clipMarginY, -this.clipMarginX, this.getWidth() + this.clipMarginY, this.getHeight() + this.clipMarginX);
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
        this.ballFrames = this.createImageFrames(this.ballImage2, 32, this.gameState.xOffsetsA, this.gameState.yOffsetsA, this.gameState.xOffsetsB, this.gameState.yOffsetsB);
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
        this.inMatchIntro2 = true;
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
            if (this.shadowImage == null) {
                this.shadowImage = Image.createImage("/crowd.png");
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
            // Sheet indices swap with the innings. In innings 2, userTeamIndex selects the
            // keeper and bowler sets and opponentTeamIndex selects the batsman. In the other innings
            // the roles are reversed.
            if (this.matchState.innings == 2) {
                if (this.fielderImages == null) {
                    this.imageLoader.loadImage("keeper", this.userTeamIndex);
                    this.batImage = this.imageLoader.frames[0];
                    this.fielderImages = this.createImageFrames(this.batImage, this.fielder.TREE_WIDTH.length, this.fielder.TREE_POS_X, this.fielder.TREE_POS_Y, this.fielder.TREE_HEIGHT, this.fielder.TREE_WIDTH);
                    this.batImage = null;
                    this.groundShadow = this.fielderImages[0];
                }
                if (this.ballFrames == null) {
                    // fastBowling is forced true here, so the bowler sheet is always "fast" and
                    // all 32 frames are sliced.
                    this.fastBowling = true;
                    this.loadBowlerFrames(this.userTeamIndex);
                }
                if (this.batImages == null) {
                    this.imageLoader.loadImage("batsman", this.opponentTeamIndex);
                    this.backgroundImage = this.imageLoader.frames[0];
                    this.batImages = this.createImageFrames(this.backgroundImage, this.ball.attributeTableD.length, this.ball.pitchTable, this.ball.attributeTableB, this.ball.attributeTableC, this.ball.attributeTableD);
                    this.backgroundImage = null;
                    // The batsman set must have at least 42 frames, because frame 41 is also used.
                    // Frames 2 and 41 get mirrored copies in batShadowFlipImage and rightShadow.
                    this.batShadowImage = this.batImages[2];
                    this.ballImage = this.batImages[41];
                    this.rightShadow = Image.createImage(this.ballImage, 0, 0, this.ballImage.getWidth(), this.ballImage.getHeight(), 2);
                    this.batShadowFlipImage = Image.createImage(this.batShadowImage, 0, 0, this.batShadowImage.getWidth(), this.batShadowImage.getHeight(), 2);
                }
            } else {
                if (this.fielderImages == null) {
                    this.imageLoader.loadImage("keeper", this.opponentTeamIndex);
                    this.batImage = this.imageLoader.frames[0];
                    this.fielderImages = this.createImageFrames(this.batImage, this.fielder.TREE_WIDTH.length, this.fielder.TREE_POS_X, this.fielder.TREE_POS_Y, this.fielder.TREE_HEIGHT, this.fielder.TREE_WIDTH);
                    this.batImage = null;
                    this.groundShadow = this.fielderImages[0];
                }
                if (this.ballFrames == null) {
                    this.fastBowling = true;
                    this.loadBowlerFrames(this.opponentTeamIndex);
                }
                if (this.batImages == null) {
                    this.imageLoader.loadImage("batsman", this.userTeamIndex);
                    this.backgroundImage = this.imageLoader.frames[0];
                    this.batImages = this.createImageFrames(this.backgroundImage, this.ball.attributeTableD.length, this.ball.pitchTable, this.ball.attributeTableB, this.ball.attributeTableC, this.ball.attributeTableD);
                    this.backgroundImage = null;
                    this.batShadowImage = this.batImages[2];
                    this.ballImage = this.batImages[41];
                    this.rightShadow = Image.createImage(this.ballImage, 0, 0, this.ballImage.getWidth(), this.ballImage.getHeight(), 2);
                    this.batShadowFlipImage = Image.createImage(this.batShadowImage, 0, 0, this.batShadowImage.getWidth(), this.batShadowImage.getHeight(), 2);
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
            if (this.fielderImages == null || this.batImages == null || this.ballFrames == null) {
                this.loadGameImages();
            } else {
                this.inMatchIntro2 = false;
                this.paused = false;
                if (this.matchState.gameOver) {
                    this.game.screenName = "canvas";
                }
                this.matchState.gameOver = false;
            }
            java.lang.System.currentTimeMillis();
        }
    }
}
