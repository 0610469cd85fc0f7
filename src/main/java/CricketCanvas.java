/*
 * Declares the whole shared state of a cricket game screen as public fields. This covers screen
 * and field geometry, colours and fonts, dozens of images, input and state flags, team and player
 * tables, and match, tournament and statistics tallies. No behaviour lives here: other code reads
 * and writes these fields directly, so each field is both storage and interface. The static fields
 * (ballsPerOver, skillLevels, the current bowler and batsman indexes, textLines and splashLogo)
 * are shared by every instance, while the rest belong to one canvas. Fields without an initialiser
 * start at Java defaults: null, zero or false.
 */
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Final, so it cannot be subclassed; it extends the MIDP Canvas and declares Runnable, so an
 * instance can be handed to a Thread as its task.
 */
public final class CricketCanvas extends Canvas implements Runnable {
    public boolean isRunning;
    /**
     * The type name cricket is used as it stands; with no initialiser the reference is null until
     * some other code assigns it.
     */
    public cricket midlet;
    public boolean highResolution = false;
    public boolean firstFrame = true;
    public int gameState;
    public boolean soundOn = false;
    public boolean vibrationOn = false;
    public boolean gamePaused = false;
    /**
     * These are plain instance ints, not constants, so any code may overwrite them after
     * construction; the starting size is 240 wide by 262 high.
     */
    public int SCREEN_HEIGHT = 262;
    public int SCREEN_WIDTH = 240;
    /**
     * With fieldX 56 and fieldWidth 128 the field spans x 56 to 184, leaving 56 pixels on each
     * side of the 240-wide screen; with fieldY 70 and fieldHeight 128 it spans y 70 to 198 of the
     * 262-pixel height.
     */
    public short fieldX = 56;
    public short fieldY = 70;
    public short fieldWidth = 128;
    public short fieldHeight = 128;
    /**
     * Packed colour ints stored as plain decimal values; being instance fields, each canvas holds
     * its own copy and changing one leaves other instances alone.
     */
    public int grassColor = 6652683;
    public int oliveColor = 6781025;
    public int greyColor = 5197647;
    public String message;
    public String title;
    public boolean keyUpPressed;
    public boolean keyDownPressed;
    public boolean keyLeftPressed;
    public boolean keyRightPressed;
    public boolean keyFirePressed;
    public boolean softKeyPressed = false;
    /**
     * Null until a Thread is created; since the class is Runnable, that thread can be built around
     * this very instance.
     */
    public Thread gameThread;
    public Random random = new Random();
    public boolean threadStopped = false;
    public boolean repaintNeeded = true;
    public boolean loading = false;
    /**
     * Face 0 is the system face, style 0 is plain and size 8 is the small size in the MIDP Font
     * constants.
     */
    public Font smallFont = Font.getFont(0, 0, 8);
    /**
     * Style 3 combines bold (1) and italic (2), and size 0 is the medium size.
     */
    public Font boldItalicFont = Font.getFont(0, 3, 0);
    public boolean showHelp = false;
    public short scrollX = 0;
    public short scrollY = 0;
    /**
     * Static and null at start, so one list is shared by all instances and has to be created
     * before any element is added.
     */
    public static Vector textLines = null;
    public short menuIndex;
    /**
     * Static, so a change to the over length applies to every instance at once; as a byte it can
     * hold at most 127.
     */
    public static byte ballsPerOver = 6;
    public boolean overComplete = false;
    public boolean showMenu = true;
    public Image titleImage;
    public Image logoImage;
    public Image menuImage;
    public Image backgroundImage;
    public Image groundImage;
    public Image pitchImage;
    public Image stumpsImage;
    public Image ballImage;
    public Image batsmanImage;
    public Image bowlerImage;
    public Image fielderImage;
    public Image keeperImage;
    public Image umpireImage;
    public Image runnerImage;
    public Image batImage;
    public Image shadowImage;
    public Image arrowImage;
    public Image cursorImage;
    public Image scoreboardImage;
    public Image panelImage;
    public Image buttonImage;
    public Image iconImage;
    public Image flagImage;
    public Image crowdImage;
    public Image boundaryImage;
    public Image sixImage;
    public Image fourImage;
    public Image outImage;
    public Image wicketImage;
    public Image bailsImage;
    public Image gloveImage;
    public Image catchImage;
    public Image runOutImage;
    public Image boardImage;
    public Image frameImage;
    public Image barImage;
    public Image powerImage;
    public Batsman batsman;
    public Bowler bowler;
    public Fielder fielder;
    public Ball ball;
    public short playerX = 60;
    public short playerY = 85;
    public boolean shotPlayed = false;
    public short runUpLength = 27;
    public short runUpStep = 5;
    public short runUpStart = 32;
    public boolean ballDelivered;
    public short ballFrame = 0;
    public boolean ballHit;
    public boolean ballMissed;
    public short ballSpeed = 6;
    public short ballHeight = 30;
    public boolean ballBounced;
    public boolean ballVisible = true;
    public boolean ballCaught;
    public Image splashImage;
    public Image loadingImage;
    public Image helpImage;
    public Image aboutImage;
    public Image optionsImage;
    public boolean firstInnings = true;
    // one row per player slot, one column per team
    public String[][] playerNameTable = new String[34][12];
    public short selectedRow = 0;
    public short selectedColumn = 0;
    /**
     * A page of 2 rows by 2 columns gives four cells, and the list starts 41 pixels down.
     */
    public short pageRows = 2;
    public short pageColumns = 2;
    public short listTop = 41;
    public short listOffset = 0;
    public boolean listScrolled = false;
    /**
     * Both arrays have three entries and every y step is 0, so pairing them by index only ever
     * moves along x, by 0 or -1.
     */
    public short[] runDirectionX = {0, -1, -1};
    public short[] runDirectionY = {0, 0, 0};
    public boolean batsmenRunning;
    public boolean runCompleted;
    public boolean runOutChance;
    public int runs = 0;
    public static byte currentBowlerIndex;
    public static byte currentBatsmanIndex;
    /**
     * The striker starts at the default 0 and the non-striker at 1, so the two batsman slots begin
     * distinct.
     */
    public byte strikerIndex;
    public byte nonStrikerIndex = 1;
    public int timer;
    public int frameCount = 0;
    public int scrollOffset = -91;
    /**
     * Static and mutable, so every instance reads and writes the same 34 entries. Entry 0 is 0, as
     * it is in DEFAULT_SKILL_LEVELS and playerRoles.
     */
    public static byte[] skillLevels = {0, 7, 2, 1, 1, 4, 1, 2, 4, 4, 4, 5, 4, 4, 5, 2, 3, 6, 5, 2, 1, 1, 1, 1, 1, 3, 1, 1, 2,
            1, 1, 2, 5, 5};
    /**
     * Final fixes only the reference; the array contents can still be written. It equals
     * skillLevels except at index 1, where it holds 4 against 7, so copying it over skillLevels
     * changes only that entry.
     */
    public static final byte[] DEFAULT_SKILL_LEVELS = {0, 4, 2, 1, 1, 4, 1, 2, 4, 4, 4, 5, 4, 4, 5, 2, 3, 6, 5, 2, 1, 1, 1, 1, 1, 3, 1,
            1, 2, 1, 1, 2, 5, 5};
    /**
     * 34 entries, the same count as skillLevels and as the rows of playerNameTable, drawn from the
     * values 0, 1, 2, 3 and 5.
     */
    public byte[] playerRoles = {0, 1, 3, 3, 3, 3, 3, 1, 3, 1, 3, 1, 3, 3, 1, 3, 3, 3, 3, 3, 3, 3, 1, 3, 3, 3, 2, 3, 3, 3, 3, 3,
            5, 5};
    /**
     * Sized from skillLevels.length when the instance is built, giving 34 entries to match the 34
     * rows of playerNameTable. If skillLevels is later replaced by an array of another length,
     * these arrays keep their old size.
     */
    public byte[] battingStats = new byte[skillLevels.length];
    public byte[] bowlingStats = new byte[skillLevels.length];
    public short[] menuItemY;
    /**
     * The first two positions share y 98; after that each step adds 14 (112, 126, 140, 154).
     */
    public short[] optionY = {98, 98, 112, 126, 140, 154};
    public String[] menuItems;
    public boolean inMatch;
    public boolean inMenu;
    public boolean showScorecard = false;
    public boolean showPause = false;
    public boolean showHelpScreen = false;
    public boolean showAbout = false;
    public boolean showSettings = false;
    public boolean showResult = false;
    public boolean showHighScores = false;
    public boolean showExitPrompt = false;
    public int fieldingStrategyIndex = 0;
    /**
     * Four entries, so any value used to pick from it must stay within 0 to 3; both strategy index
     * fields start at 0.
     */
    public String[] strategyNames = {"AGGRESSIVE 1", "AGGRESSIVE 2", "DEFENSIVE 1", "DEFENSIVE 2"};
    public int battingStrategyIndex = 0;
    public int oversCount;
    public int difficulty = 0;
    public int maxSelection = 4;
    /**
     * Both slots start at -1, which lies outside the team range 0 to 11 and so names no team.
     */
    public short[] selectedTeams = {-1, -1};
    public short teamCursor = 0;
    /**
     * Twelve names aligned by index with teamShortNames, for example index 2 pairs "SOUTH AFRICA"
     * with "RSA".
     */
    public String[] teamNames = {"INDIA", "PAKISTAN", "SOUTH AFRICA", "AUSTRALIA", "WEST INDIES", "ENGLAND", "SRI LANKA",
            "NEW ZEALAND", "BANGLADESH", "IRELAND", "NETHERLAND", "SCOTLAND"};
    public String[] teamShortNames = {"IND", "PAK", "RSA", "AUS", "WI", "ENG", "SL", "NZL", "BAN", "IRE", "NET", "SCO"};
    public short tournamentRound = 0;
    public short matchNumber = 1;
    public int tournamentPoints = 0;
    public short[] pointsTable;
    public short[] matchesWon;
    public short[] matchesLost;
    /**
     * teamOrder starts identical to defaultTeamOrder, but they are separate arrays, so rewriting
     * one leaves the other as it was.
     */
    public short[] teamOrder = {0, 8, 9, 1, 5, 10, 3, 6, 4, 2, 7, 11};
    public short[] defaultTeamOrder = {0, 8, 9, 1, 5, 10, 3, 6, 4, 2, 7, 11};
    /**
     * Identity mapping: entry i holds i for all twelve teams.
     */
    public short[] teamIndices = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    // twelve rows of twelve team indices, one row per team
    public short[] fixtureTable = {0, 8, 9, 1, 5, 10, 3, 6, 4, 2, 7, 11, 1, 5, 10, 0, 8, 9, 3, 6, 4, 2, 7, 11, 2, 7, 11, 0, 8, 9,
            1, 5, 10, 3, 6, 4, 3, 6, 4, 0, 8, 9, 1, 5, 10, 2, 7, 11, 4, 3, 6, 0, 8, 9, 1, 5, 10, 2, 7, 11, 5, 1, 10, 0,
            8, 9, 3, 6, 4, 2, 7, 11, 6, 3, 4, 0, 8, 9, 1, 5, 10, 2, 7, 11, 7, 2, 11, 0, 8, 9, 1, 5, 10, 3, 6, 4, 8, 0,
            9, 1, 5, 10, 3, 6, 4, 2, 7, 11, 9, 0, 8, 1, 5, 10, 3, 6, 4, 2, 7, 11, 10, 1, 5, 0, 8, 9, 3, 6, 4, 2, 7, 11,
            11, 2, 7, 0, 8, 9, 1, 5, 10, 3, 6, 4};
    /**
     * Starts at 1. In fixtureTable, row r occupies entries r*12 to r*12+11 and always begins with
     * r itself. Row 0 equals teamOrder, and row 5 reads 5, 1, 10, 0, 8, 9, 3, 6, 4, 2, 7, 11, so
     * position 0 of each row names the row's own team.
     */
    public short fixtureIndex = 1;
    /**
     * Twelve counters, the same count as teamNames; as bytes each holds at most 127.
     */
    public byte[] teamWins = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public boolean tournamentMode;
    public boolean practiceMode;
    public boolean matchOver;
    public boolean inningsOver;
    public boolean teamBatting;
    public int target;
    public int totalRuns;
    public int wickets;
    public short overs;
    public short balls;
    public short extras;
    public int requiredRate;
    public Image scoreBoxImage;
    public Image teamFlagImage;
    public Image batIconImage;
    public Image ballIconImage;
    public Image menuBackground;
    public Scorecard scorecard;
    public Commentary commentary;
    public short shotDirection;
    public short shotPower;
    public short shotAngle;
    public short shotTimer;
    public short fielderTargetX;
    public short fielderTargetY;
    public short ballTargetX;
    public short ballTargetY;
    public Hashtable resources;
    public Settings settings;
    public short loadProgress;
    public boolean loaded;
    public boolean saveNeeded;
    public boolean resumeAvailable;
    public short popupTimer;
    public Image popupImage;
    public int popupColor;
    public short popupY;
    public String popupText;
    public short[] fielderX;
    public short fielderCount;
    public boolean fieldSet;
    public short[] fielderY;
    public short[] fielderHomeX;
    public short[] fielderHomeY;
    public short[] fielderFrame;
    public long lastFrameTime;
    public boolean gameOver;
    public String resultText;
    public boolean wicketFallen;
    public boolean boundaryHit;
    public boolean sixHit;
    public boolean appealMade;
    public short animationFrame;
    public int ballStartX;
    public int ballStartY;
    public int ballEndX;
    public int ballEndY;
    public short bounceX;
    public short bounceY;
    public int ballStep;
    public boolean replayMode;
    public String statusText;
    public int statusTimer;
    public long startTime;
    public long pauseTime;
    public int ballsFaced;
    public int fours;
    public int sixes;
    public String[] battingCard;
    public int cardPage;
    public int cardPages;
    public String[] bowlingCard;
    public String[] matchSummary;
    public String[] awardLines;
    public boolean hatTrickChance;
    public boolean milestoneShown;
    public int touchX;
    public int touchY;
    public int dragStartX;
    public int dragStartY;
    public int dragEndX;
    public int dragEndY;
    public Image touchPadImage;
    public int powerBarX;
    public int powerBarY;
    public int powerBarWidth;
    public int powerBarHeight;
    public int powerLevel;
    public int aimX;
    public int aimY;
    public int aimWidth;
    public int aimHeight;
    public int aimSpeed;
    public int aimDirection;
    public boolean aimLocked;
    public int swingAmount;
    public int spinAmount;
    public int paceAmount;
    public short deliveryType;
    public short deliveryLength;
    public boolean noBall;
    public boolean wideBall;
    public String umpireCall;
    public boolean umpireSignalShown;
    public int[] shotZonesX;
    public int[] shotZonesY;
    public int[] shotZoneWidths;
    public int[] shotZoneHeights;
    public int[][] shotPaths;
    public int[][] fieldPositions;
    public int cameraX;
    public int cameraY;
    public int cameraTargetX;
    public int cameraTargetY;
    public int zoomLevel;
    public int shakeTimer;
    public int crowdFrame;
    public int flagFrame;
    public int cloudX;
    public int cloudSpeed;
    public int scrollSpeed;
    public int blinkTimer;
    public int fadeLevel;
    public int transitionStep;
    public static Image splashLogo;
    public int tickerX;
    public int tickerWidth;
    public int tickerSpeed;
    public Image softKeyLeftImage;
    public Image softKeyRightImage;
    public Image upArrowImage;
    public Image downArrowImage;
    public boolean arrowsVisible;
    public short arrowFrame;
    /**
     * Like every array below that has no initialiser, this is null until assigned, so code reading
     * highScores or highScoreTeams has to allocate them first.
     */
    public int[] highScores;
    public short[] highScoreTeams;
    public int highScoreIndex;
    public int highScoreCount;
    public boolean newHighScore;
    public boolean highScoresLoaded;
    public int achievementIndex;
    public int achievementTimer;
    public short[] achievementTargets;
    public short[] achievementProgress;
    public short[] achievementRewards;
    public Image trophyImage;
    public Image medalImage;
    public int coins;
    public boolean shopOpen;
    public short shopCursor;
    public short shopPage;
    public short shopItems;
    public short shopPrice;
    public int partnershipRuns;
    public int partnershipBalls;
    public int lastWicketRuns;
    public int highestScore;
    public int bestBowlingRuns;
    public int bestBowlingWickets;
    public int maidens;
    public int dotBalls;
    public int singles;
    public int doubles;
    /**
     * Null until allocated; the per-over length is not fixed here, so whoever creates these arrays
     * decides how many overs fit.
     */
    public int[] runsPerOver;
    public int[] wicketsPerOver;
    public int graphScale;
    public short graphOver;
    public boolean showGraph;
    /**
     * Per-player tallies kept as shorts, so each entry tops out at 32767; all of these arrays
     * start null.
     */
    public short[] batsmanRuns;
    public short[] batsmanBalls;
    public short[] batsmanFours;
    public short[] batsmanSixes;
    public short[] batsmanStatus;
    public short[] bowlerOvers;
    public short[] bowlerRuns;
    public short[] bowlerWickets;
    public short[] bowlerMaidens;
    public short[] bowlerBalls;
    public short[] opponentBatsmanRuns;
    public short[] opponentBatsmanBalls;
    public short[] opponentBowlerRuns;
    public short[] opponentBowlerWickets;
    public short[] battingOrder;
    public short[] bowlingOrder;
    public Image[] playerFrames;
    public short[] frameX;
    public short[] frameY;
    public short[] frameWidth;
    public short[] frameHeight;
    public short frameIndex;
    public short frameDelay;
    public Image spriteSheet;
    public String playerName;
    public int playerNameIndex;
    public boolean editingName;
    public boolean nameChanged;
    public String inputText;
    public int inputCursor;
    public int inputKey;
    /**
     * Null until filled; digitWidth and digitHeight start at 0 as well, so they need setting
     * together with the images.
     */
    public Image[] digitImages;
    public int digitWidth;
    public int digitHeight;
    public String versionText;
    public Image yesImage;
    public Image noImage;
    public String[] helpLines;
    public String[] aboutLines;
    public String[] rulesLines;
    public String[] controlsLines;
    public String[] creditsLines;
    public String[] tipsLines;
    public String[] optionLabels;
    public String[] overOptions;
    public String[] difficultyLabels;
}
