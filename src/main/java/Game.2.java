/*
 * Game is the match screen and its clock. It is a full-screen MIDP Canvas that also acts as the
 * Runnable for its own thread. The constructor fills in defaults, lookup tables, commentary pools
 * and layout numbers. It then creates the helper objects, handing each one this, loads a table and
 * the images, and starts the thread as its very last step. resetGame later clears per-match state
 * so a new match can begin. It zeroes the choice and level before MatchState.reset() runs and
 * reloads images unless isBowling is set.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Most fields are package-visible rather than private, which lets the helper objects built in the
 * constructor (Batter, Effects, GameState, MatchState, SoundController, TextRenderer) read and
 * change this object's state directly through the reference they are given.
 */
final class Game extends Canvas implements Runnable {

    boolean running;

    cricket game;
    boolean started = false;
    /**
     * Layout is computed from these fixed 176 by 208 values, not from the size the canvas reports.
     * groundY, ballAreaY, the panel edges, tickerX and introY are all derived from them once, in
     * the constructor, so changing them later moves none of those.
     */
    int screenHeight = 208;
    int screenWidth = 176;
    short defaultSpeed = 128;
    boolean keyHeld;
    Thread gameThread;
    private Font boldFont;
    boolean loading;

    private short scrollX;
    private short scrollY;
    private int frameDelay;
    private boolean batting;
    boolean firstFrame;
    private Image backgroundImage;
    Batter batter;
    GameState gameState;
    Effects effects;
    MatchState matchState;
    private short ballX, ballY;
    boolean ballVisible;
    private short pitchTop;

    short ballState;
    short fielderIndex;
    short strikerIndex;
    short cpuScore;
    short fieldTop;
    boolean soundEnabled;
    boolean vibrationEnabled;
    /**
     * Filled as 34 rows of 12 in the constructor; the 34 matches the length of playerRoles and
     * bowlerSpeeds.
     */
    private String[][] playerNames;
    private short selectedRow;
    short selectedColumn;
    private short oversOption;
    private short levelOption;
    private short menuTop;
    private short menuOffset;
    boolean menuOpen;

    private short[] batterOffsetsX;
    private short[] batterOffsetsY;
    private int tickCount;

    byte screenId;
    private int idleTicks;
    private int scrollOffset;
    /**
     * Static and shared by every Game instance, 34 entries in all. roleBuffer and speedBuffer take
     * their size from this length, so adding an entry here grows them too but not bowlerSpeeds or
     * playerNames.
     */
    static byte[] playerRoles = {0, 7, 2, 1, 1, 4, 1, 2, 4, 4, 4, 5, 4, 4, 5, 2, 3, 6, 5, 2, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1,
            1, 2, 5, 5};

    private byte[] bowlerSpeeds;
    private byte[] roleBuffer;
    private byte[] speedBuffer;
    private short[] itemYsB;
    private boolean isDemoMode;

    boolean gameInProgress;
    boolean gameSaved;
    boolean hasUnsavedGame;
    boolean confirmQuit;
    boolean confirmReset;
    private boolean canvasDirty;
    boolean confirmSave;
    int strategyIndex;
    private String[] strategyNames;
    int pageIndex;
    int musicIndex;
    int endIndex;

    short[] ballSpeeds;
    short runsScored;
    String[] teamNames;
    String[] teamCodes;
    short homeIndex;
    short awayIndex;
    int ballsBowled;
    short[] teamOrder;

    private short[] batsmanOrder;
    private short[] bowlerOrder;
    private short[] defaultBowlers;
    private short[] defaultFixtures;
    short battingIndex;

    private byte[] ballSequence;
    int fielderDelay;
    int fielderTimer;
    private int runTimer;
    private int throwTimer;

    private ImageLoader imageLoader;
    private TextRenderer textRenderer;
    private Hashtable cachedImages;
    SoundController audioPlayer;
    private short actionState;
    boolean batterRunning;
    boolean isBoundary;
    boolean hasTimer;
    short animFrame2;
    /**
     * batsmanRuns and bowlerWickets are built as parallel 17-entry tables, so an index valid in
     * one is valid in the other.
     */
    private short[] batsmanRuns;
    private short[] bowlerWickets;
    private short ballShiftY;
    private String currentComment;
    private short[] ballHistory;
    private short commentTimer;
    boolean paused;
    /**
     * One table per entry of strategyNames, in the same order: AGGRESSIVE 1, AGGRESSIVE 2,
     * DEFENSIVE 1, DEFENSIVE 2. Each holds seven entries and ends in 35.
     */
    private short[] aggressiveOneTable;
    private short[] aggressiveTwoTable;
    private short[] defensiveOneTable;
    private short[] defensiveTwoTable;
    private long lastFrameTime;
    private String statusText;
    short messageIndex;
    boolean backMode;
    String commentary;

    private short panelLeft, panelRight, panelTop, panelBottom, rowHeight, cellWidth, cellPadding;
    private int panelWidth;
    private boolean isMenuVisible;
    int tutorialStep;
    int tutorialPage;
    int confirmStep;
    private int helpLine;
    private String[] shotHelpLines;
    int choiceIndex;
    int helpIndex;
    private String[] markerHelpLines;
    private String[] swingHelpLines;
    private String[] paceHelpLines;

    boolean hidden;
    private String continuePrompt;
    private boolean hasBackButton;
    private int introFrame;
    private int ballRadius;
    private int logoX;
    private int logoTop;
    private int logoY;
    private int panelY2;
    private int creaseX;
    private int creaseY;
    private int boundaryY;
    private int boundaryX;
    private int stumpsY;
    private int bannerX;
    private int bannerY;
    private int buttonSize;
    private boolean isFirstRun;
    private int fontLineGap;
    private boolean scrolling;
    private int[] ballArea;
    private int[] bannerBounds;
    private int[] barBounds;
    private int[] dotBounds;
    private int[][] fielderFrames;
    private int[][] bowlerFrames;
    private int groundY;
    private int ballAreaY;
    private int marginY;
    int speed;
    private boolean blinkOn;

    private int[] ballDurations;
    private int targetX;
    private int targetY;
    private boolean targetLocked;
    private boolean targetHit;
    private int markerSpeed;
    private int menuIconX;
    private int borderColor;
    private int fillColor;
    private int shadeColor;
    private int lineColor;
    private int colorCurrent;
    private short dotSize;
    private short dotGap;
    private short pitchOriginX;
    private short pitchOriginY;
    private int dotX1;
    private int dotY1;
    private int dotX2;
    private int dotY2;
    private int dotColorA;
    private int dotColorB;
    private int dotColorC;
    private int colorWhite;

    private int colorGreen;
    private int animFrame;
    private int[] trailXs;
    private int[] trailYs;
    private int trailIndex;
    short animFrame3;
    boolean replayMode;

    private short[] idleClipX, idleClipY, idleClipW, idleClipH;
    private short[] swingClipX, swingClipY, swingClipW, swingClipH;
    private short[] hitClipX, hitClipY, hitClipW, hitClipH;
    private short[] currentClipX, currentClipY, currentClipW, currentClipH;
    String tickerText;
    int tickerX;
    boolean tickerVisible;
    int tickerStartX;
    int tickerY;
    private int tickerStep;
    private int introY;
    private String introLine1;
    private String introLine2;
    private int[] sparkXs;
    private int[] sparkYs;
    private int[] sparkDelays;
    private int sparkSize;
    private int[] sparkWidths;
    private int[] sparkHeights;
    String[] sixComments;
    String[] fourComments;
    String[] catchComments;
    String[] bowledComments;
    String[] runOutComments;
    String[] lbwComments;
    String[] noBallComments;
    String[] inningsOverComments;
    String[] matchOverComments;
    boolean commentaryDone;
    boolean isSoundLoaded;
    boolean dialogOpen;
    boolean hasPlayers;
    boolean ready;
    int blinkPhase;
    boolean isLandscape;
    boolean cheatHelpShown;
    boolean isBowling;

    public Game(cricket game) {
        Font.getFont(0, 0, 8);
        // With the MIDP constants, face 0 is FACE_SYSTEM, style 3 is STYLE_BOLD combined with
        // STYLE_ITALIC, and size 0 is SIZE_MEDIUM.
        boldFont = Font.getFont(0, 3, 0);
        loading = false;
        scrollX = 0;
        scrollY = 0;
        frameDelay = 60;
        this.batting = false;
        firstFrame = true;
        ballX = 60;
        ballY = 85;
        ballVisible = false;
        pitchTop = 27;
        ballState = 2;
        fielderIndex = 29;
        strikerIndex = 0;
        cpuScore = 3;
        fieldTop = 27;
        soundEnabled = true;
        vibrationEnabled = true;
        playerNames = new String[34][12];
        selectedRow = 0;
        selectedColumn = 0;
        oversOption = 2;
        levelOption = 2;
        menuTop = 41;
        menuOffset = 0;
        menuOpen = false;
        // Three offsets per axis, each starting at 0 or -1.
        this.batterOffsetsX = new short[]{0, -1, -1};
        this.batterOffsetsY = new short[]{0, 0, 0};
        tickCount = 0;
        screenId = 1;
        idleTicks = 0;
        scrollOffset = -91;

        // 34 entries, one per playerRoles entry; values range from 0 to 5.
        this.bowlerSpeeds = new byte[]{0, 1, 3, 3, 3, 3, 3, 1, 3, 1, 3, 1, 3, 3, 1, 3, 3, 3, 3, 3, 3, 3, 1, 3, 3, 3, 2, 3, 3, 3, 3, 3, 5, 5};
        // Sized from the static table so both buffers always hold one byte per player role.
        roleBuffer = new byte[playerRoles.length];
        speedBuffer = new byte[playerRoles.length];
        this.itemYsB = (new short[]{90, 90, 98, 106, 114, 122});
        this.isDemoMode = false;
        this.gameInProgress = false;
        this.gameSaved = false;
        this.hasUnsavedGame = false;
        this.confirmQuit = false;
        this.confirmReset = false;
        this.canvasDirty = false;
        this.confirmSave = false;
        this.strategyIndex = 0;
        // The order here must stay in step with the four strategy tables declared above and with
        // strategyIndex, which starts at 0, the first name.
        strategyNames = new String[]{"AGGRESSIVE 1", "AGGRESSIVE 2", "DEFENSIVE 1", "DEFENSIVE 2"};
        this.pageIndex = 0;
        this.musicIndex = 0;
        this.endIndex = 4;
        this.ballSpeeds = new short[]{-1, -1};
        this.runsScored = 0;
        // teamNames and teamCodes are parallel 12-entry arrays, so index i names the same team in
        // both. homeIndex 0 and awayIndex 1 start as INDIA against PAKISTAN.
        teamNames = new String[]{"INDIA", "PAKISTAN", "SOUTH AFRICA", "AUSTRALIA", "WEST INDIES", "ENGLAND", "SRI LANKA", "NEW ZEALAND", "BANGLADESH", "IRELAND", "NETHERLAND", "SCOTLAND"};
        teamCodes = new String[]{"IND", "PAK", "RSA", "AUS", "WI", "ENG", "SL", "NZL", "BAN", "IRE", "NET", "SCO"};
        this.homeIndex = 0;
        this.awayIndex = 1;
        this.ballsBowled = 0;
        // Both orders equal the first row of defaultFixtures. They are separate array literals, so
        // reordering one leaves the other untouched.
        this.batsmanOrder = new short[]{0, 8, 9, 1, 5, 10, 3, 6, 4, 2, 7, 11};
        this.bowlerOrder = new short[]{0, 8, 9, 1, 5, 10, 3, 6, 4, 2, 7, 11};
        // The identity ordering 0 to 11, one entry per team index.
        this.defaultBowlers = new short[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
        // 144 entries, read as 12 rows of 12. Row r starts with r and lists every index 0 to 11
        // exactly once. The rest of each row is made from the fixed groups {0,8,9}, {1,5,10},
        // {3,6,4} and {2,7,11}. For example, row 1 begins 1, 5, 10, 0, 8, 9.
        this.defaultFixtures = new short[]{0, 8, 9, 1, 5, 10, 3, 6, 4, 2, 7, 11, 1, 5, 10, 0, 8, 9, 3, 6, 4, 2, 7, 11, 2, 7, 11, 0, 8, 9, 1, 5, 10, 3, 6, 4, 3, 6, 4, 0, 8, 9, 1, 5, 10, 2, 7, 11, 4, 3, 6, 0, 8, 9, 1, 5, 10, 2, 7, 11, 5, 1, 10, 0, 8, 9, 3, 6, 4, 2, 7, 11, 6, 3, 4, 0, 8, 9, 1, 5, 10, 2, 7, 11, 7, 2, 11, 0, 8, 9, 1, 5, 10, 3, 6, 4, 8, 0, 9, 1, 5, 10, 3, 6, 4, 2, 7, 11, 9, 0, 8, 1, 5, 10, 3, 6, 4, 2, 7, 11, 10, 1, 5, 0, 8, 9, 3, 6, 4, 2, 7, 11, 11, 2, 7, 0, 8, 9, 1, 5, 10, 3, 6, 4};
        this.battingIndex = 1;
        // Twelve zero entries, the same count as the teams.
        this.ballSequence = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        String[] onOffLabels = {"ON", "OFF"};
        this.fielderDelay = 0;
        this.fielderTimer = 0;
        this.runTimer = 0;
        this.throwTimer = 0;
        this.imageLoader = new ImageLoader();
        // Starts empty; images are added to this cache only by later calls.
        this.cachedImages = new Hashtable<>();

        short[] fielderOffsetsX = {-38, -3, 28};
        short[] fielderOffsetsY = {82, 82, 82};
        short[] arcXs = {19, 47, 72, 90, 112, 128};
        short[] arcYs = {88, 103, 119, 112, 106, 98};
        short[] arcFrames = {0, 9, 6, 6, 9, 0};
        short[] stumpXs = {122, 112, 92};
        short[] stumpYs = {128, 128, 128};
        short[] keeperXs = {143, 133};
        short[] keeperYs = {78, 78};
        this.actionState = 0;
        this.batterRunning = false;
        this.isBoundary = false;
        this.hasTimer = false;
        this.animFrame2 = 0;
        this.batsmanRuns = new short[]{53, 45, 44, 47, 39, 30, 31, 37, 37, 38, 44, 52, 48, 45, 48, 53, 53};
        this.bowlerWickets = new short[]{1, 3, 4, 0, 1, 2, 4, 0, 1, 3, 4, 0, 1, 2, 4, 0, 3};
        this.ballShiftY = 0;
        this.currentComment = "";
        // Seven zeroed slots. resetGame clears it by its own length, so resizing here needs no
        // change there.
        ballHistory = new short[7];
        this.commentTimer = 0;
        this.paused = false;
        this.aggressiveOneTable = new short[]{1, 4, 9, 9, 6, 4, 35};
        this.aggressiveTwoTable = new short[]{1, 3, 6, 6, 7, 6, 35};
        this.defensiveOneTable = new short[]{1, 4, 7, 4, 7, 6, 35};
        this.defensiveTwoTable = new short[]{3, 4, 7, 4, 7, 6, 35};
        this.lastFrameTime = 0L;
        this.statusText = "";
        this.messageIndex = 0;
        this.backMode = false;
        this.commentary = "";
        this.rowHeight = 8;
        this.cellWidth = 14;
        this.cellPadding = 9;
        this.panelWidth = (short) (panelRight - panelLeft);
        this.isMenuVisible = false;
        this.tutorialStep = 0;
        this.tutorialPage = 1;
        this.confirmStep = 0;
        this.helpLine = 0;
        // The help texts are stored as short fragments, seven entries here, then eight, four and
        // eight in the next three arrays. Any code stepping through them has to respect each
        // array's own length.
        shotHelpLines = new String[]{"The highlighted", "key indicates", "the ideal shot", "You can switch", "between Manual",
                "and Auto mode", "in \"Settings\""};
        this.choiceIndex = 0;
        this.helpIndex = 0;
        markerHelpLines = new String[]{"Press 4, 6, 2", "or 8 to move", "the marker.", "Set your marker", "before the circle",
                "turns red.", "Press 5 to", "set sooner."};
        swingHelpLines = new String[]{"Press 4 or  6", " to adjust the", "swing or spin", "of the delivery."};
        paceHelpLines = new String[]{"Press 5 to set", "the pace of", "the delivery.", "If the pace", "crosses the",
                "white marker,", "it will be a", "no ball."};
        hidden = false;
        continuePrompt = "Press 5 to continue.";
        hasBackButton = false;
        this.introFrame = 0;
        this.ballRadius = 18;
        this.logoX = 85;
        this.logoTop = 30;
        this.logoY = 90;
        this.panelY2 = 97;
        this.creaseX = 164;
        this.creaseY = 180;
        this.boundaryY = 180;
        this.boundaryX = 190;
        this.stumpsY = 240;
        this.bannerX = -130;
        this.bannerY = 90;
        this.buttonSize = 26;
        this.isFirstRun = false;
        this.fontLineGap = 11;
        this.scrolling = false;
        int[] meterValues = {0, 0, 0, 0, 0};
        int[] arcAngles = {0, 0, 270, 270, 270};
        int[] arcStarts = {0, 0, 70, 130, 240};
        int[] arcFlags = {0, 0, 1, 1, 1};
        int[] ringSizes = {2, 1, 12, 19, 29};
        int[] cloudXs = {196, 206, 212, 204, 199};
        int[] cloudYs = {34, 52, 56, 76, 67};
        int[] cloudWidths = {74, 65, 61, 66, 72};
        int[] crowdXs = {133, 185, 184, 57, 170};
        int[] crowdYs = {96, 0, 66, 96, 128};
        int[] crowdWidths = {232, 126, 73, 153, 206};
        int[] crowdHeights = {217, 239, 256, 119, 34};
        int[] fieldXs = {227, 162, 95, 61, 61, 149, 201};
        int[] fieldYs = {1, 83, 137, 104, 104, 139, 149};
        int[] fieldWidths = {8, 26, 40, 57, 57, 40, 26};
        int[] fieldHeights = {9, 25, 40, 114, 114, 40, 25};
        int[] fieldClipXs = {99, 133, 57, 0, 0, 57, 133};
        int[] fieldClipYs = {163, 170, 162, 96, 96, 162, 170};
        int[] radii = {28, 19, 12};
        int[] fadeLevels = {236, 226, 206, 156};
        // Holds x, y, width and height as 0, 0, 135, 71; only the height, index 3, is used below
        // to centre the area vertically.
        this.ballArea = new int[]{0, 0, 135, 71};
        this.bannerBounds = new int[]{121, 73, 11, 7};
        this.barBounds = new int[]{0, 171, 69, 11};
        this.dotBounds = new int[]{121, 87, 5, 5};
        int[] frameBounds = {0, 210, 240, 1};
        this.fielderFrames = new int[][]{{94, 71, 25, 54}, {56, 71, 38, 48}, {49, 119, 41, 45}, {0, 71, 56, 48}, {0, 119, 49, 52}};
        this.bowlerFrames = new int[][]{{121, 80, 6, 6}, {92, 128, 20, 19}, {90, 151, 29, 28}, {135, 0, 41, 80}, {135, 0, 41, 80},
                {90, 151, 29, 28}, {92, 128, 20, 19}};
        // Integer arithmetic: 208 * 84 = 17472, and 17472 / 100 truncates to 174.
        this.groundY = screenHeight * 84 / 100;
        // 208 / 2 = 104 and 71 / 2 truncates to 35, so ballAreaY is 69. Because of the truncation
        // the area spans 69 to 140 rather than sitting exactly centred.
        this.ballAreaY = screenHeight / 2 - ballArea[3] / 2;
        this.marginY = 15;
        // speed starts at defaultSpeed, 128.
        this.speed = defaultSpeed;
        this.blinkOn = false;
        // 60 entries, each a multiple of 10 between 10 and 40.
        this.ballDurations = new int[]{30, 20, 40, 30, 10, 20, 30, 30, 20, 10, 30, 10, 30, 20, 20, 30, 30, 40, 30, 30, 30, 20, 40, 30,
                30, 30, 30, 40, 30, 20, 20, 30, 30, 20, 20, 20, 40, 30, 20, 20, 30, 20, 40, 30, 10, 30, 20, 40, 30, 10,
                30, 20, 40, 30, 10, 30, 20, 40, 30, 10};
        this.targetX = 122;
        this.targetY = 65;
        this.targetLocked = false;
        this.targetHit = false;
        this.markerSpeed = 3;
        this.menuIconX = 17;
        this.borderColor = 8424589;
        this.fillColor = 280650;
        this.shadeColor = 471603;
        this.lineColor = 336419;

        this.colorCurrent = 0;

        this.dotSize = 7;
        this.dotGap = 10;
        this.pitchOriginX = 26;
        this.pitchOriginY = 87;
        // The dot positions are computed once from the pitch origin: (89, 117) and (86, 144).
        // Later changes to pitchOriginX or pitchOriginY do not move them.
        this.dotX1 = this.pitchOriginX + 63;
        this.dotY1 = this.pitchOriginY + 30;
        this.dotX2 = this.pitchOriginX + 60;
        this.dotY2 = this.pitchOriginY + 57;
        this.dotColorA = 16718336;
        // Plain int copies, so changing dotColorA afterwards leaves B and C at the old value.
        this.dotColorB = this.dotColorA;
        this.dotColorC = this.dotColorA;
        this.colorWhite = 16777215;
        this.colorGreen = 4611109;
        this.animFrame = 0;
        // trailXs and trailYs are parallel 18-entry tables; trailIndex starts at their first
        // entry.
        this.trailXs = new int[]{141, 141, 142, 142, 142, 144, 144, 144, 143, 142, 142, 141, 140, 139, 139, 139, 139, 140};
        this.trailYs = new int[]{60, 59, 59, 59, 60, 61, 61, 61, 61, 61, 61, 61, 61, 60, 60, 59, 59, 59};
        this.trailIndex = 0;
        this.animFrame3 = 1;
        this.replayMode = false;

        // Idle, swing and hit clips are four parallel five-entry tables each (x, y, width,
        // height). Slot 0 is zero-sized in all three sets. The current set starts fully zeroed, so
        // nothing is cut from an image until values are copied into it.
        this.idleClipX = new short[]{0, 76, 0, 0, 44};
        this.idleClipY = new short[]{0, 0, 50, 25, 0};
        this.idleClipW = new short[]{0, 43, 25, 15, 16};
        this.idleClipH = new short[]{0, 69, 41, 25, 25};

        this.swingClipX = new short[]{0, 119, 25, 15, 60};
        this.swingClipY = new short[]{0, 0, 50, 25, 0};
        this.swingClipW = new short[]{0, 43, 25, 15, 16};
        this.swingClipH = new short[]{0, 69, 41, 25, 25};

        this.hitClipX = new short[]{0, 69, 0, 30, 0};
        this.hitClipY = new short[]{0, 69, 91, 25, 0};
        this.hitClipW = new short[]{0, 121, 69, 43, 44};
        this.hitClipH = new short[]{0, 69, 41, 25, 25};

        this.currentClipX = new short[]{0, 0, 0, 0, 0};
        this.currentClipY = new short[]{0, 0, 0, 0, 0};
        this.currentClipW = new short[]{0, 0, 0, 0, 0};
        this.currentClipH = new short[]{0, 0, 0, 0, 0};

        int[] fielderSpotXs = {115, 113, 140, 111, 138, 107, 111, 84, 44, 136, 100, 107, 43, 82, 88, 132, 20, 81, 86, 125, 12,
                113, 76, 4, 115, 71, 111, 182, 93, 113, 55, 9, 181, 56, 111, 157, 107, 117, 149, 100, 107, 88, 141, 141,
                86};
        int[] fielderSpotYs = {52, 42, 52, 30, 45, 15, 18, 54, 68, 37, 8, 15, 59, 47, 0, 31, 37, 40, 22, 14, 23, 1, 31, 4, 52,
                13, 12, 65, 78, 44, 1, 39, 56, 9, 37, 33, 27, 30, 20, 14, 21, 1, 7, 8, 12};
        int[] fielderSpotZones = {7, 8, 7, 9, 8, 10, 9, 7, 1, 9, 11, 10, 2, 8, 12, 10, 3, 9, 13, 11, 4, 12, 10, 5, 7, 11, 13, 1, 6,
                8, 12, 12, 2, 13, 9, 3, 10, 9, 4, 11, 10, 12, 5, 6, 13};
        int[] runPattern = {1, 1, 2, 3, 5, 4, 4, 3, 4, 5, 3, 3, 3, 2, 2};

        this.tickerText = "";
        // The ticker begins at x = 176, the screen's right edge, and tickerStartX keeps that value
        // for restarts.
        this.tickerX = screenWidth;
        this.tickerVisible = false;
        this.tickerStartX = screenWidth;
        this.tickerY = 0;
        this.tickerStep = 0;
        // The intro text starts at y = 208, the bottom edge of the fixed screen height.
        this.introY = screenHeight;
        this.introLine1 = "WELCOME TO CRICKET";
        this.introLine2 = "CHAMPIONSHIP";
        // Five sparks, with position, delay, width and height held in parallel five-entry arrays.
        this.sparkXs = new int[]{10, 15, 19, 24, 25};
        this.sparkYs = new int[]{12, 7, 2, 7, 11};
        this.sparkDelays = new int[]{15, 8, 0, 37, 25};
        this.sparkSize = 28;
        this.sparkWidths = new int[]{10, 7, 8, 7, 10};
        this.sparkHeights = new int[]{7, 9, 13, 9, 7};

        // Pool sizes differ: six for sixes and fours, four for catches and bowled, two for
        // run-outs, three for lbw and no-balls. Any pick from a pool must be bounded by that
        // pool's own length.
        sixComments = new String[]{"THAT'S A HUGE SIX !!!", "AND HE'S PUT IT AWAY ALMIGHTY!!!", "THAT'S A BIG HIT INTO THE CROWDS !!!", "IN THE AIR, SIX !!!", "WHAT A SHOT !!!", "THAT IS A BIGGIE. IT'S OUT OF HERE !!!"};
        fourComments = new String[]{"THAT'S HIT LIKE A TRACER BULLET !!!", "EXCELLENT SHOT !!!", "BEATS THE FIELDER TO THE BOUNDARY !!!", "GREAT SHOT !!!", "WHAT A GREAT SHOT !!!", "BRILLIANT SHOT !!!"};
        catchComments = new String[]{"HE'S PLUCKED IT OUT OF THIN AIR !!!", "OUT !!!", "WHAT A CATCH !!!", "SPECTACULAR CATCH !!!"};
        bowledComments = new String[]{"HE'S GONE !!! HE'S BOWLED !!!", "BOWLED IN !!!", "HE'S BOWLED THROUGH THE GATES", "CLEAN BOWLED !!!"};
        runOutComments = new String[]{"THAT'S OUT !!! HE'S SHORT OFF THE CREASE !!!", "HE'S RUNOUT !!!"};
        lbwComments = new String[]{"THAT'S LBW !!!", "IT'S LBW !!!", "LBW !!!"};

        String[] wideComments = new String[]{"IT'S A WIDE !!!", "WIDE !!!"};
        noBallComments = new String[]{"IT'S A NOBALL !!!", "NO-BALL !!!", "THAT'S A NO-BALL !!!"};
        inningsOverComments = new String[]{"THAT'S THE END OF THE INNINGS", "END OF THE INNINGS", "INNINGS OVER"};
        matchOverComments = new String[]{"THAT'S THE END OF THE MATCH", "END OF THE MATCH", "MATCH OVER"};
        commentaryDone = false;

        this.game = game;

        // The panel spans x 7 to 162 and y 27 to 152. Its width, 162 - 7 = 155, is taken here,
        // after both edges are assigned.
        this.panelLeft = 7;
        this.panelRight = (short) (this.screenWidth - 14);
        this.panelTop = 27;
        this.panelBottom = (short) (this.screenHeight - 56);
        this.panelWidth = (short) (this.panelRight - panelLeft);

        // Full-screen mode is requested before any helper is built, yet layout still comes from
        // the fixed screen fields rather than from the canvas size.
        this.setFullScreenMode(true);
        // The helpers are created while this constructor is still running, in a fixed order:
        // sound, match state and text renderer first, then the table load, then batter, effects
        // and game state. All of them receive this with every field above already assigned.
        this.audioPlayer = new SoundController(this);
        matchState = new MatchState(this);
        this.textRenderer = new TextRenderer(this);

        // Runs after MatchState and TextRenderer exist but before Batter, Effects and GameState
        // are created.
        this.loadTable("1.txt");

        this.batter = new Batter(this);
        this.effects = new Effects(this);
        this.gameState = new GameState(this);

        this.randomInt(10);
        effects.setMode(1);

        // The value is copied into matchState as an int, so later changes to strategyIndex need to
        // be copied again to take effect there.
        this.strategyIndex = 0;
        matchState.fielderIndex = this.strategyIndex;

        this.loadGameImages();
        // Thread.start makes the new thread call run() on this object. Starting it last means the
        // thread only begins after every field, helper and image load above has finished.
        this.gameThread = new Thread(this);
        this.gameThread.start();
    }

    /**
     * Invoked by the platform when the canvas becomes visible again; a menu flagged as visible is
     * cleared then.
     */
    public final void showNotify() {
        if (this.isMenuVisible) {
            this.isMenuVisible = false;
        }
    }

    /**
     * Called between matches to return the shared state to a fresh start. Some of the resets reach
     * into gameState, matchState and game, so those objects must already exist.
     */
    public final void resetGame() {
        // Copies the static MatchState.active flag at reset time; later changes to that flag are
        // not reflected until the next reset.
        this.isSoundLoaded = MatchState.active;
        this.hasUnsavedGame = false;
        this.gameState.stopped = false;
        this.gameState.locked = false;
        // In phase 1 the dialog is opened and hasPlayers cleared. In any other phase the opposite
        // holds and choiceIndex returns to the first option.
        if (matchState.phase == 1) {
            this.dialogOpen = true;
            this.hasPlayers = false;
        } else {
            this.hasPlayers = true;
            this.dialogOpen = false;
            this.choiceIndex = 0;
        }
        this.resetTransition();
        this.ready = false;
        this.game.stopSound();
        this.confirmStep = 0;
        // The choice and level are zeroed before matchState.reset() runs, so the reset starts from
        // those values.
        matchState.choice = 0;
        this.gameState.level = 0;
        matchState.reset();
        // Images are reloaded only when isBowling is false.
        if (!isBowling) {
            this.loadImages();
        }

        matchState.aimed = false;
        // Each repaint() only queues a paint request. MIDP may merge pending requests, so five
        // calls do not guarantee five separate paints.
        for (int i = 0; i < 5; ++i) {
            this.repaint();
        }
        // Twelve slots are cleared, the same count as the team tables; names and labels become
        // empty strings rather than null.
        for (int i = 0; i < 12; ++i) {
            matchState.names[i] = "";
            matchState.labels[i] = "";
            matchState.counts[i] = 0;
        }
        matchState.label = "";

        this.scrollX = 0;
        this.actionState = 0;
        this.batterRunning = false;
        this.hasTimer = false;
        this.isBoundary = false;
        this.animFrame2 = 0;
        this.game.paused = false;
        this.currentComment = "";
        this.blinkPhase = 0;
        this.gameState.score = 0;
        // Bounded by ballHistory.length, so every slot returns to 0 whatever the array's size.
        for (int i = 0; i < ballHistory.length; ++i) {
            ballHistory[i] = 0;
        }
        this.isLandscape = false;
        this.cheatHelpShown = false;
        this.backMode = false;
    }

}
