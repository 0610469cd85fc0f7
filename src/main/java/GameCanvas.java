/*
 * Holds the state of a J2ME lcdui Canvas that is also a Runnable: screen size, colours, fonts,
 * many Image handles, game and menu flags, per-player score arrays and coordinate tables. Besides
 * field initialisers, the only code is a static block. Instance initialisers run each time a
 * GameCanvas is constructed. The static fields (deliveries, step, byteTable, menuItemCounts,
 * overlayImage and two byte counters) are set once at class load and shared by every instance.
 * Most fields are package-private, so any class in the same package can read and write them
 * directly.
 */
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Extending Canvas lets the MIDP runtime deliver paint and key events to this object. Implementing
 * Runnable lets an instance be handed to a Thread such as the one in gameThread. Being final, no
 * subclass can override those callbacks.
 */
final class GameCanvas extends Canvas implements Runnable {
    /**
     * The defaults are 240 wide by 300 high. They are plain package-private ints rather than
     * constants, so other code may overwrite them with the real canvas size.
     */
    int screenHeight = 300;
    int screenWidth = 240;
    /**
     * These colours are packed ints, and both initial values fit within 24 bits.
     */
    private int backgroundColor = 10211922;
    private int lineColor = 5197647;
    String statusText;
    String message;
    String commentary = "";
    private int lastTotal;
    private int lastKey;
    boolean isPaused;
    boolean interlude;
    boolean paused;
    boolean paused2;
    boolean menuOpen;
    boolean popupOpen;
    SoundPlayer menuScreen;
    int fielderOffsets = 0;
    boolean animating = true;
    /**
     * No initialiser sets this, so it stays null until assigned elsewhere. Dereferencing it before
     * then throws NullPointerException.
     */
    cricket game;
    private String statusText2 = "";
    boolean clearRequested = false;
    short panelHeight = 176;
    short ballSpeed = 208;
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
     */
    boolean running = true;
    boolean loading = false;
    /**
     * Font.getFont(face, style, size) with codes 0, 0, 0 gives the system face, plain style and
     * medium size. Despite its name, this font is larger than the one in the font field.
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
    boolean running2 = true;
    private int scrollOffset = -528;
    private boolean dragging = false;
    private boolean overlayShown = false;
    int clipMarginY = 32;
    int clipMarginX = 25;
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
    private Image buttonImage;
    private Image ballImage4;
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
    private int flashFrame;
    /**
     * These four model references default to null. Their names do not match their types: ball is a
     * PitchAi and fielder is a ShotController. Follow the type when tracing calls.
     */
    PitchAi ball;
    CricketBall gameState;
    ShotController fielder;
    CricketMatch matchState;
    private short umpireX = 82;
    private short umpireY = 136;
    boolean fireHeld = false;
    private short minValue = 34;
    short ballRadius = 16;
    short cursorSpeed = 30;
    boolean batterHidden;
    short blinkCounter2 = 0;
    boolean blinkHidden;
    boolean finished;
    short subMenuIndex = 16;
    short batOffset = 38;
    boolean blinkOn;
    boolean inputEnabled;
    private long lastFrameTime;
    private boolean hasFocus;
    private Image copyright;
    private Image backgroundImage2;
    private Image flagImage;
    private Image flagsDullImage;
    private Image lockImage;
    private Image cursorImage;
    private Image arrowImage3;
    private Image arrowImage4;
    private Image stadiumImage;
    private Image commentatorImage;
    private Image cachedImage;
    private short ballSpeedX;
    short animationStep;
    private short batterFrameA;
    private short batterFrameB;
    private short shadowIndex;
    private short batterNameIndex;
    boolean replayMode;
    /**
     * None of the arrays from here on is allocated at declaration. Indexing one before it is
     * assigned throws NullPointerException rather than returning zero.
     */
    private short[] batterOffsetX;
    private short[] batOrder;
    private String[][] commentaryText;
    boolean inMatchIntro;
    boolean batterActiveFlags;
    boolean bowlerWickets2;
    /**
     * Being static, this and currentCount are shared by all GameCanvas instances. They keep their
     * values, starting from zero, for as long as the class stays loaded.
     */
    private static byte currentValue;
    private static byte currentCount;
    byte battingState;
    byte currentScreen;
    private int elapsedTicks;
    private int overIndex;
    /**
     * This static table has 34 entries, indices 0 to 33. It equals byteTable entry for entry
     * except at index 1, where it holds 7 instead of 4. It is not final, so the reference itself
     * may be reassigned.
     */
    static byte[] menuItemCounts = {0, 7, 2, 1, 1, 4, 1, 2, 4, 4, 4, 5, 4, 4, 5, 2, 3, 6, 5, 2, 1, 1, 1, 1, 1, 3, 1,
            1, 2, 1, 1, 2, 5, 5};
    private byte[] ballOutcomeTable;
    private byte[] ballScratchA;
    /**
     * It is final with no initialiser, so the static block must assign it exactly once. Finality
     * fixes only the reference; the bytes themselves stay writable.
     */
    static final byte[] byteTable;
    private byte[] ballScratchB;
    private short[] activeItemYs;
    private short[] itemYs;
    private String[] labels;
    private boolean pendingReset;
    private boolean busy;
    boolean bowlerTeamIndex;
    boolean dialogOpen;
    boolean exitUnsaved;
    boolean infoOpen;
    /**
     * This field is public, as are imageLoader and the four flags pendingAction, helpShown,
     * scoreCheatOn and maxOversCheatOn. They are reachable from outside the package, unlike most
     * of this state.
     */
    public int cameraMode;
    boolean keyLocked;
    boolean alertShown;
    private boolean soundMuted;
    boolean autoPlayFlag;
    int bowlerIndex;
    private String playerNames[];
    int defaultTeams;
    int blinkTick;
    int ballsBowled;
    int lastVisible;
    short highlightIndices[];
    short playerIndex;
    String teamNames[];
    String teamCodes[];
    short batterNameIndex2;
    short alternateItem;
    int activeSide;
    /**
     * These per-player arrays are null until allocated. Any code that walks them together needs
     * them to have been sized consistently first.
     */
    short batsmanRuns[];
    short batsmanBalls[];
    short bowlerWickets[];
    private short batterNames[];
    private short bowlerNames[];
    private short batterStatusIds[];
    private short bowlerIndices[];
    short currentMatch;
    private byte[] fieldingScratch;
    boolean teamTotal;
    boolean youLostTossToBowl;
    private int ballsPerOver;
    private boolean holdRepeat;
    boolean redrawFlag;
    boolean skipReturn;
    boolean hideHud;
    private boolean helpShownFlag;
    boolean animFlag;
    boolean playerSwapFlag;
    int menuSelection;
    int ballCounter;
    private int subMenuIndex2;
    short prevX;
    short prevY;
    short prevScore;
    private String[] savedB;
    private boolean batsmanOutFlags[];
    private boolean bowlerUsedFlags[];
    private short[] runRateHistory;
    private byte[] ballHistory;
    public SpriteLoader imageLoader;
    Image backgroundImage;
    Image ballImage2;
    Image batImage;
    Image menuImage;
    Image[] batImages;
    Image[] ballFrames;
    Image[] fielderImages;
    /**
     * This is static and shared by every canvas. The static block sets it to null, so no Vector
     * exists until other code creates one.
     */
    static Vector deliveries;
    byte cursor;
    private int pitchLength;
    /**
     * Its starting value of 9 comes from the static block, not from construction. A second
     * GameCanvas therefore sees whatever value the first one left behind.
     */
    private static byte step;
    private int pitchOffset;
    private TextRenderer textRenderer;
    private short teamOne;
    private short teamTwo;
    private short teamThree;
    private short teamFour;
    private short teamFive;
    private short teamSix;
    private short teamSeven;
    private short teamEight;
    private Hashtable cache;
    private short cursorPosition;
    boolean bowlingTurnDone;
    boolean calledHead;
    boolean bowlerChanged;
    short commentaryIndex;
    private short[] coinXs;
    private short[] coinYs;
    private short[] coinFrames;
    private Image coinImage;
    private Image fontImage;
    private int blinkTick2;
    short ballSpeed2;
    private short fieldIndex;
    private String messageText;
    private short[] enteredCode;
    private short messageWidth2;
    boolean codeEntryOpen;
    private short[] runs;
    private short[] balls;
    private short[] cheatsOnCode;
    private short[] cheatsOffCode;
    private long aboutStartTime;
    private boolean dirty;
    private String dialogText;
    public boolean pendingAction;
    public boolean helpShown;
    public boolean scoreCheatOn;
    public boolean maxOversCheatOn;
    short lastBowlerIndex;
    boolean ballServed;
    String playerName;
    private boolean needsRefresh;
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
     */
    private static Image overlayImage;
    private int blinkCounter;
    private int hudOffsetY;
    private int panelHeight2;
    private int panelY;
    private int panelX;
    private int cursorX;
    private int cursorY;
    int messageX;
    int messageWidth;
    private boolean scrolling;
    int overlaySlide;
    boolean selectMode;
    private int[] ballTimings;
    private boolean introShown;
    private boolean exitRequested;
    private short[] altItemYs;
    private int selectorX;
    private int selectorY;
    private boolean logoShown;
    private boolean dirty2;
    private int bottomPadding;
    private int itemIconX;
    private int frameCounter;
    private int cupY;
    private String statusText3;
    private int helpIndex;
    private String[] menuItems2;
    int creditsIndex;
    boolean backOnly;
    private boolean hatTrickPending;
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
    private int colorAccent;
    private int balloonIndex;
    private int[] balloonXs;
    private int[] balloonYs;
    private int balloonTicks;
    private int buttonDigit;
    short animStep;
    boolean cameraLocked;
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
    private short[] catchXTable;
    private short[] catchYTable;
    private short[] runoutXTable;
    private short[] runoutYTable;
    private Image[] animationFrames;
    private int[] bowlerPathX;
    private int[] bowlerPathY;
    private int[] bowlerPathStep;
    private int[] bowlerPathLen;
    private short crackerGroup;
    private short crackerStart;
    int pitchTop;
    boolean replayShown;
    int duckX;
    int duckFrame;
    private Image[] duckFrames;
    private int[] frameX;
    private int[] frameY;
    private int[] frameOffsetX;
    private int frameOffsetY;
    private int[] frameWidths;
    private int[] frameHeights;
    String[] menuItems;
    String[] fourCommentary;
    String[] menuSub;
    String[] bonusMessages;
    String[] menuLabels;
    String[] gameOverMessages;
    String[] hintMessages;
    String[] introMessages;
    String[] inningsOverCommentary;
    String[] matchOverCommentary;
    boolean fastBowling;
    boolean bowlerLoaded;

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

}
