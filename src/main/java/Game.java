/*
 * Holds the whole mutable state of a cricket match screen as fields of one MIDP Canvas that is
 * also a Runnable, so one object is both the drawing surface and the body for the thread kept in
 * gameThread. The fields fall into groups: screen geometry and colours, flags for menus, dialogs
 * and cheats, images and fonts for drawing, per-delivery ball and batting state, score and over
 * counters, lookup tables of shorts and bytes, and arrays of names and commentary lines. Any field
 * without an initializer starts at its Java default, so every array, string and image begins as
 * null and every number as zero. The few static fields are shared by all Game instances.
 */
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Being final, Game cannot be subclassed; as a Canvas it is painted by the platform display, and
 * as a Runnable it can be handed to a Thread.
 */
final class Game extends Canvas implements Runnable {

    boolean running;
    cricket game;  //游戏类
    /**
     * The explicit false only repeats the default a boolean field already has; the same holds for
     * holdFlag, isLoaded, inputLocked, isInitialized and ready.
     */
    boolean exiting = false;//退出
    private boolean firstFrame = true;//是否是第一帧
    private int blinkCounter;//闪烁计数器
    private boolean holdFlag = false;//坚持标志
    boolean bowledOut = false;//被保龄球打出
    private boolean isLoaded = false;//是否完成加载
    /**
     * The defaults are 176 by 208 pixels, and the play area fits them across exactly: 24 margin +
     * 128 area + 24 margin = 176.
     */
    int screenHeight = 208;//屏幕高度
    int screenWidth = 176;//屏幕宽度

    private short marginX = 24;
    /**
     * Vertically the area starts 16 pixels down and ends at 16 + 128 = 144, which leaves 208 - 144
     * = 64 pixels of the default height below it.
     */
    short marginY = 16;
    short areaWidth = 128;//游戏区域大小(可滚动)
    short areaHeight = 128;//游戏区域大小(可滚动)
    /**
     * Read as 0xRRGGBB, 6652683 is 0x65830B, that is red 101, green 131 and blue 11.
     */
    private int bgColor = 6652683;//背景颜色,深色
    /**
     * 6781025 is 0x677861, that is red 103, green 120 and blue 97.
     */
    private int colorB = 6781025;//背景颜色,浅色
    /**
     * 5197647 is 0x4F4F4F, with red, green and blue all 79, so it is a grey.
     */
    private int colorC = 5197647;
    /**
     * 16777215 is 0xFFFFFF, with every channel at 255, which is white.
     */
    private int colorD = 16777215;//背景颜色
    private String label;//标签

    private String messageBottom;//屏幕底部消息
    boolean dialogOpen;            //对话
    boolean hasPlayers;           //有玩家
    boolean loaded;//已加载
    boolean exitRequested;// 标志退出
    boolean backMode;

    boolean inputLocked = false;//输入锁定
    /**
     * Starts null. A Thread built around this Runnable runs run() on this same Game, so that
     * thread and the Canvas painting share every field here.
     */
    Thread gameThread;//游戏线程
    /**
     * Each Game gets its own Random, created during field initialization, before any constructor
     * body runs.
     */
    private Random random = new Random();//游戏随机
    private boolean isInitialized = false;//是否初始化
    boolean isFirstRun2 = true;//是否第一次运行
    boolean ready = false;//游戏准备状态

    /**
     * In MIDP the three zero arguments are FACE_SYSTEM, STYLE_PLAIN and SIZE_MEDIUM. Despite the
     * comment, this is therefore the plain system font at medium size, fetched once when the
     * object is built.
     */
    private Font smallFont = Font.getFont(0, 0, 0); //小号字体
    /**
     * Unlike smallFont, this is left null, so it must be assigned before any drawing code uses it.
     */
    private Font largeFont;//大号字体

    boolean dirty2;
    private short scrollX;
    private short scrollY;
    /**
     * Static and starting null, so a single Vector is shared by every Game and must be created
     * before anything is added to it.
     */
    static Vector cache = null;//缓存
    short cursorIndex;

    /**
     * Static but not final, so its value of 10 is shared by all instances and can be reassigned at
     * run time.
     */
    private static byte HELP_PAGE_SIZE = 10;//帮助页大小

    private int elapsedTime;//运行时间

    private boolean batting;    //击球中
    boolean showHelp;

    private Image leftBanner;         //左边旗
    private Image batImage;           //球拍
    private Image ballImage;//球图标

    private Image batImage2;

    private Image batsmanIcon;       // 击球手图标

    private Image ballImage2;  //帮助菜单图标
    private Image logoImage;   //logo 图标
    private Image stadiumImage;
    private Image bowlerImage;
    private Image batImage3;

    private Image ballImage3;
    private Image background;         //背景图标

    private Image copyrightImage;
    private Image ballImage4;
    private Image cursorImage;       //光标图标
    private Image flashImage;
    private Image logoImage2; // logo 图标
    private Image cupImage;          //冠军赛杯

    Batter batter;        //击球手
    GameState menuScreen;    //菜单窗口
    Effects effects;          //动画效果
    MatchState matchState;        //比赛状态

    private short ballX;
    private short ballY;
    boolean isBallInAir;
    private short ballSpin;
    short ballState;
    short fielderIndex;
    boolean isRunOut;
    short lastHit;
    boolean isStumped;
    boolean ballDelivered;
    short strikerIndex;
    short cpuScore;
    boolean boosted;
    boolean batting2;
    private Image backdrop;
    private Image flagsImage;
    private Image arrowImage;
    private Image overlayImage;
    boolean ballVisible;
    private String[][] commentaryTable;
    private short ballsLeft;
    short batterIndex;
    private short ballIndex;            //球运行位置
    private short allowRandom;
    private short shotIndex;
    private short direction;
    boolean bowlingDone;
    private short[] batterOffsetsX;    //击球手偏移值
    private short[] batterOffsetsY;    //击球手偏移值
    boolean gameOver;
    boolean confirmExit;     //确认退出
    boolean confirmReset2;

    private int animTick;
    /**
     * difficulty and musicIndex2 are static bytes. A value set through one Game is seen by every
     * other Game and is kept when a new Game is created in the same run.
     */
    private static byte difficulty;
    private static byte musicIndex2;
    byte lastSelection;
    byte screenId;
    private int framesLeft;
    private int keyHoldTicks;
    private int pressCount;

    /**
     * Thirty-four byte counts, indexed from 0, with 0 as the first entry. The final modifier fixes
     * only the array reference, so the entries themselves can still be written.
     */
    static final byte[] ITEM_COUNTS = {0, 5, 2, 1, 1, 4, 1, 2, 4, 4, 4, 5, 4, 4, 5, 2, 3, 6, 5, 2, 1, 1, 1, 1, 1, 3, 1, 1, 2,
            1, 1, 2, 5, 5};

    /**
     * Holds the same 34 values as ITEM_COUNTS except at index 1, which is 7 here instead of 5. The
     * two are separate arrays, so writing to one never changes the other. Because this field is
     * static and not final, even its reference can be replaced.
     */
    static byte[] ballOutcomeTable = {0, 7, 2, 1, 1, 4, 1, 2, 4, 4, 4, 5, 4, 4, 5, 2, 3, 6, 5, 2, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 2,
            5, 5};

    private byte[] ballTypes;

    private byte[] cursorSteps;

    private byte[] fieldOrder;

    private short[] itemYs;

    private short[] bonusTable;

    private short[] itemYsB;

    private String[] teamLabels;

    private boolean isNightMode;

    private boolean busy;

    private boolean isDemoMode;
    boolean ballFlipped;

    boolean gameSaved;

    boolean hidden;

    boolean confirmQuit;

    boolean rematchPending;

    private boolean canvasDirty;

    boolean replayRequested;

    int cursorRow;

    private String[] fieldLabels;

    int pageIndex;

    int cursorIndex2;

    int musicIndex;

    int endIndex;

    short[] ballSpeeds;

    short ballSelectX;

    String[] teamNames;

    String[] cityNames;

    short wicketTotal;

    short extrasTotal;

    /**
     * ballsBowled is an int, while most counters nearby are shorts, whose range ends at 32767.
     */
    int ballsBowled;

    short[] battingOrder;

    short[] bowlLengths;

    short[] fixtureTeams;

    private short[] batsmanOrder;

    private short[] bowlerOrder;

    private short[] defaultBowlers;

    private short[] defaultBatters;

    short battingIndex;

    private byte[] ballSequence;

    boolean tossDone;

    boolean electsToBowl;

    boolean isFinished;

    boolean isReplay;

    boolean isBowling;

    int overCount;

    int animTick3;

    private int hudScale;

    short cameraY;

    short ballsLeft2;

    short cursorY;

    private int rowCount;

    Image spriteSheetImage;

    private Image bannerImage;

    private Image ballShadowImage;

    private Image shadowImage;

    Image ballIconB;

    private ImageLoader imageLoader;

    private TextRenderer textRenderer;

    private short hudLeft;

    private short hudTop;

    private short keyCodeC;

    private short keyCodeE;

    private short keyCodeG;

    private short keyCodeF;

    private short fourthLow;

    private short ballShiftX;

    /**
     * Hashtable is synchronized and throws on null keys or values, so every image stored here must
     * be non-null.
     */
    private Hashtable cachedImages;

    SoundController audioPlayer;

    private Image creaseImage;

    private short ballShiftY;

    boolean isZoomed;

    boolean isBoundary;

    boolean hasTimer;

    short animSpeed;

    private short[] pitchXs;

    private short[] pitchYs;

    private Image coinImage;

    private int hitCount;

    short ballIndex2;

    private short actionState;

    private String currentComment;

    private short[] ballHistory;

    private short ballHistoryIndex;

    boolean cheatsOn;

    private short[] ballWidths;

    private short[] ballHeights;

    private short[] ballDepths;

    private short[] ballAngles;

    private long lastTickTime;

    private boolean isLandscape;

    private String lastMessage;
    /**
     * showMenu, cheatHelpShown, cheat2On and cheat1On are public, unlike the package-private flags
     * around them, so any class can read or set them. All four begin false.
     */
    public boolean showMenu;
    public boolean cheatHelpShown;
    public boolean cheat2On;
    public boolean cheat1On;

    short lastRight;

    boolean isOver;

    String commentary;

    private short panelX;

    private short panelWidth;

    private short panelY;

    private short panelHeight;

    private short rowHeight;

    private short barWidth;

    private short barHeight;

    private int frameStartTime;

    private int frameEndTime;

    private int frameDuration;

    private Image arrowLeftImage;

    private Image catchImage;

    private Image menuIcon;

    private Image bouncerImage;

    private Image liveImage;

    private Image buttonIcon;

    private Image swingImage;

    private Image seamImage;

    private Image askSoundImage;

    private boolean isSoundOn;

    private Image hitImage;

    private Image fourImage;

    private Image balloonImage;

    private Image helpIcon;

    private Image bowlingGuideImage;

    private Image cricket09Image;

    private Image duckImage;

    private Image centuryImage;

    int wicketCount;

    int overBalls;

    int runsTotal;

    private int frameCount;

    private String[] shotHelpLines;

    int batterIndex2;

    int bowlerIndex;

    private String[] markerHelpLines;

    private String[] swingHelpLines;

    private String[] paceHelpLines;

    private long lastSaveTime;

    private long elapsed;

    private long lastPaintTime;

    boolean isTicking;

    private String continueText;

    /**
     * Static and set to 0 only when the class is initialized, so the count belongs to the class
     * rather than to any one Game.
     */
    private static int instanceCount = 0;

    private boolean hasBackButton;

    private int ballDrawX;

    private int ballDrawY;

    private int runnerX;

    private int runnerY;

    private int bowlerX;

    private int bowlerY;

    private int fielderX;

    private int fielderY;

    private int bannerTop;

    private int bannerLeft;

    private int boundaryX;

    private int highlightX;

    private int cameraOffset;

    private int cameraX;

    private int hoverButton;

    private boolean isFirstRun;

    private int fontLineGap;

    private boolean hideSecondLabel;

    private Image trailImage;

    private Image markerImage;

    private int[] trailXs;

    private int[] trailYs;

    private int[] markerXs;

    private int[] markerYs;

    /**
     * trailPoints and markerPoints are arrays of int arrays and stay null until assigned; each
     * inner array needs its own allocation before it is indexed.
     */
    private int[][] trailPoints;

    private int[][] markerPoints;

    private int trailIndex;

    private int trailLength;

    private int trailTimer;

    private int markerIndex;

    private int markerTimer;

    private int markerStep;

    private int fadeLevel;

    private int fadeStep;

    private int scrollOffset;

    private int scrollSpeed;

    private int flashTimer;

    private int flashCount;

    private int waitTicks;

    private int delayTicks;

    private boolean isBallDelivered;

    int scoreA;

    int scoreB;
    int ballsInOver;
    private boolean blinkOn;
    private int[] ballDurations;
    private int keeperSkill;
    private int batterSkill;
    private boolean isFieldersMoving;
    private boolean isMeterLocked;
    private int bottomMargin;
    private int menuIconX;
    private Image ballHudImage;
    private Image pitchImage;
    private Image arrowUpSelectedImage;
    private Image arrowDownImage;
    private Image arrowDownSelectedImage;
    private Image bowlerSprite;
    private Image crowdSprite;
    private Image menuBorderImage;//菜单边框
    private Image splashPortraitImage;
    private Image bailSprite;
    private Image capSprite;
    private Image askSoundBannerImage;
    private int borderColor;
    private int colorGreen;
    private int borderColor2;
    private int accentColor;
    private int colorCurrent;
    private short runsLeft;
    private short wicketsLeft;
    private short pitchOriginX;
    private short pitchOriginY;
    private int dotX1;
    private int dotY1;
    private int buttonX;
    private int buttonY;
    private int dotColorA;
    private int dotColorB;
    private int dotColorC;
    private int dotColorD;
    private int dotColorE;
    private int animFrame;
    private int[] animXs;
    private int[] animYs;
    private int animTick2;
    short bowlerPos;
    boolean isPlaying;

    private short[] battingXs;
    private short[] battingYs;
    private short[] batsmanXs;
    private short[] batsmanYs;

    private short[] sideSpinTable;

    private short[] backSpinTable;

    private short[] seamTable;

    private short[] dropTable;

    private short[] driftTable;

    private short[] bounceTable;

    private short[] spinTable;

    private short[] yorkerTable;

    private short[] bouncerTable;

    private short[] sweepTable;

    private short[] pullTable;

    private short[] cutTable;

    String commentary2;
    int commentaryTimer;
    boolean isCommentaryVisible;
    int commentaryX;
    int commentaryY;
    /**
     * Null until assigned. A Vector holds plain Object references, so each frame has to be cast
     * back to its real type when it is read.
     */
    private Vector duckFrames;

    private int hudAlpha;

    private int cupY;

    private String introLine1;

    private String introLine2;

    private int[] ballHudX;

    private int[] ballHudY;

    private int[] ballHudOffset;

    private int ballHudShift;

    private int[] ballHudWidths;

    private int[] ballHudHeights;

    String[] batsmanNames;

    String[] fourComments;

    String[] catchComments;

    String[] bowledComments;

    String[] captainNames;

    String[] cheerLines;

    String[] boo;

    String[] groundNames;

    String[] stadiumNames;

    /**
     * Public like showMenu, so code outside the package can switch it on; it starts false.
     */
    public boolean showLogo;

}
