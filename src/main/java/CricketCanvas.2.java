/*
 * Runs the cricket game's full-screen canvas: one object holds the screen, menu, match, animation
 * and commentary state, and the helper objects built in the constructor all receive this canvas.
 * The constructor sets the defaults and layout tables, builds the helpers, loads text and images,
 * and only then starts the game thread. resetGame clears the per-match state before a new match.
 * showNotify and hideNotify save and restore the current screen name in game.screen when the
 * canvas is hidden and shown again. loadImages and updateTrail load the artwork and start a ball's
 * flight path from the match state.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * A Canvas that is also the Runnable for its own game thread, so drawing, input and the game loop
 * all share the public fields below without any locking.
 */
public final class CricketCanvas extends Canvas implements Runnable {
	public boolean active;
	public cricket game;
	public boolean actionPending;
	public boolean paused;
	public boolean choosingBowler;
	public int screenHeight;
	public int screenWidth;
	public short arcRadiusX;
	public int baseColor;
	public int accentColor;
	public String screenName;
	public boolean ballInPlay;
	public boolean confirmPending;
	public boolean loaded;
	public boolean busy;
	public Thread gameThread;
	public boolean running;
	public boolean exitRequested2;
	public short cursor;
	public Image pitchImage;
	public Image stumpsOutImage;
	public Image ballsImage;
	public Image stumpsImage;
	public Image duckImage;
	public Image boxImage;
	public Image labelImage;
	public Image labelImage2;
	public Image textImage;
	public Image menuBgImage;
	public Image arrowImage;
	public Image backgroundImage;
	public Image cursorImage;
	public Image fielderImage;
	public Image meterImage;
	public Image statusIcons;
	public Image upDownArrowAlt;
	public Image flagsImage;
	public Image markerImage;
	public Image stadiumImage;
	public Image logoImage2;
	public Image arrowImage2;
	public Image arrowImage3;
	public Image ballImage6;
	public Image backgroundImage3;
	public Image ballShadowImage;
	public Image ballShadowImage2;
	public Image batImage;
	public Image bottomPanel;
	public Image batImage2;
	public Image ballImage;
	public Image batImage3;
	public Image buttonImage;
	public Image dotImage;
	public Image ballImage2;
	public Image footerImage;
	public MatchState2 batsmanSprites;
	public GameState matchState;
	public BallSprite ballSprite;
	public MatchState matchState2;
	public short slideMin;
	public boolean blocking;
	public boolean exitPrompt;
	public boolean isInFocus;
	public byte screenMode;
	public byte menuId;
	/**
	 * Holds one byte for each entry of fieldingWeights; the length is fixed when the constructor
	 * runs.
	 */
	public byte[] batterScores;
	public short[] rowPositions;
	public boolean fastScroll;
	public boolean hasSavedConfirmed;
	public boolean isQuitPrompt;
	public int shotIndex;
	/**
	 * Twelve names; resetGame clears exactly twelve team result slots, which line up with these
	 * indices.
	 */
	public String[] teamNames;
	public short homeTeamIndex;
	public short awayTeamIndex;
	public boolean resultChecked;
	public int optionIndex;
	public int loadSlot;
	public int menuIndex;
	public short savedPageCopy;
	public short opponentIndex;
	public short savedLevel;
	public int settingIndex;
	public Fonts fontCache;
	public TextRenderer textRenderer;
	public Hashtable imageCache;
	public ScreenManager loader;
	public short tossChoice;
	public boolean gameOverReady;
	public boolean headsUp;
	public boolean isLastOverDone;
	public short timer;
	public int lastOverCount;
	public short selectedButton;
	public String labelNames;
	/**
	 * Seven slots, the same length as each cheat code array, so a typed sequence can be compared
	 * with a code position by position.
	 */
	public short[] inputBuffer;
	public short frameCounter;
	public boolean cheatEnabled;
	public short[] cheatCodeTwo;
	public short[] cheatCodeOne;
	public short[] cheatEnableCode;
	public short[] cheatDisableCode;
	public long startTime;
	public boolean messageVisible;
	public String cheatMessage;
	public boolean matchOver;
	public boolean cheatsShown;
	public short savedLevel2;
	public int panelX;
	public int panelWidth2;
	public int panelY2;
	public int panelHeight2;
	public short barWidth;
	public short barHeight;
	public int textWidthLimit;
	public boolean needsRefresh;
	public String savedScreenName;
	public int pageNumber;
	public int pageIndex;
	public int betweenWicketsState;
	public int guideIndex;
	public String[] guideLines;
	public int batterIndex;
	public int listCursor;
	public String[] optionsMain;
	public String[] optionsAlt;
	public String[] optionsExtra;
	public boolean ignoreInput;
	public boolean backAvailable;
	public int splashX;
	public int splashY;
	public int splash2X;
	public int splash2Y;
	public int ballX;
	public int ballY;
	public int introX;
	public int introY;
	public int menuY;
	public int menuStartY;
	public int panelWidth;
	public int panelHeight;
	public int endX;
	public int endY;
	public int endWidth;
	public int endHeight;
	public boolean advance;
	public int resetDelay;
	public int maxCursor;
	public short ballIndex;
	public short maxIndex;
	public boolean scrollDown;
	public boolean cursorActive;
	public String commentaryLine;
	public boolean batting;
	public int[] logoBox;
	public int[] sprite2Box;
	public int[] stumpsBox;
	public int[] pitchBox;
	/**
	 * Each inner array is a rectangle in the order x, y, width, height, the same layout as logoBox
	 * and the other single boxes.
	 */
	public int[][] boxes;
	public int[][] frameBoxes;
	public int baseY;
	public int midY;
	public int growStep;
	public int scrollX;
	public boolean blinkState;
	public int[] statValues;
	public int arrowX;
	public int handY;
	public boolean handPressed;
	public boolean cursorMovedDown;
	public int marginBottom;
	public int arrowX2;
	public short[] coinXs;
	public short[] coinYs;
	public short[] coinFrames;
	public int coinFrame;
	public short arcDivX;
	public short arcDivY;
	public short fielderOffsetX;
	public short fielderOffsetY;
	public int markerX1;
	public int markerY1;
	public int markerX2;
	public int markerY2;
	public int dotColor;
	public int markerColorA;
	public int bottomMarkerColor;
	public int colorPrimary;
	public int colorSecondary;
	public int crowdFrame;
	public int[] crowdXs;
	public int[] crowdYs;
	public int crowdTick;
	public short transitionStep;
	public boolean batterReady;
	/**
	 * The six, four and one frame tables are parallel arrays of five entries each, so entry i of
	 * X, Y, W and H together describe one rectangle.
	 */
	public short[] sixFrameX;
	public short[] sixFrameY;
	public short[] sixFrameW;
	public short[] sixFrameH;
	public short[] fourFrameX;
	public short[] fourFrameY;
	public short[] fourFrameW;
	public short[] fourFrameH;
	public short[] oneFrameX;
	public short[] oneFrameY;
	public short[] oneFrameW;
	public short[] oneFrameH;
	public short[] spriteOffsetX;
	public short[] spriteOffsetY;
	public short[] spriteW;
	public short[] spriteH;
	/**
	 * The cracker tables are parallel arrays of 45 entries each, indexed together.
	 */
	public short[] crackerX;
	public short[] crackerY;
	public short[] crackerIndex;
	/**
	 * Fifteen counts that add up to 45 (1+1+2+3+5+4+4+3+4+5+3+3+3+2+2), the length of the cracker
	 * tables, which splits those positions into consecutive groups.
	 */
	public short[] crackerCounts;
	public short crackerGroup;
	public short crackerOffset;
	public String currentComment;
	public int slideOffset;
	public boolean ballDelivered;
	public int duckX;
	public int duckFrame;
	public int introFrame;
	public int introBaseY;
	public String introText;
	public String[] sixTexts;
	public String[] fourTexts;
	public String[] catchTexts;
	public String[] bowledTexts;
	public String[] runoutTexts;
	public String[] lbwTexts;
	public String[] noBallTexts;
	public String[] inningsTexts;
	public String[] matchTexts;

	/**
	 * Sets every default before any helper is built, because the ScreenManager, MatchState,
	 * TextRenderer and sprite objects all receive this partly built canvas and may read its
	 * fields.
	 */
	public CricketCanvas(cricket game) {
		actionPending = false;
		paused = false;
		choosingBowler = false;
		screenHeight = 262;
		screenWidth = 240;
		arcRadiusX = 128;
		baseColor = 6652683;
		accentColor = 6781025;
		busy = false;
		running = true;
		exitRequested2 = false;
		cursor = 0;
		slideMin = 5;
		menuId = 1;
		// Sized from fieldingWeights, read through the class type, so no CricketCanvas instance is
		// needed at this point.
		batterScores = new byte[((CricketCanvas) null).fieldingWeights.length];
		fastScroll = false;
		hasSavedConfirmed = false;
		isQuitPrompt = false;
		shotIndex = 0;
		teamNames = (new String[] { "INDIA", "PAKISTAN", "SOUTH AFRICA", "AUSTRALIA", "WEST INDIES", "ENGLAND",
				"SRI LANKA", "NEW ZEALAND", "BANGLADESH", "IRELAND", "NETHERLAND", "SCOTLAND" });
		homeTeamIndex = 0;
		awayTeamIndex = 1;
		String optionTexts[] = { "ON", "OFF" };
		optionIndex = 0;
		loadSlot = 0;
		menuIndex = 0;
		settingIndex = 0;
		fontCache = new Fonts();
		imageCache = new Hashtable();
		short xOffsets[] = { -42, 15 };
		short yOffsets[] = { 117, 118 };
		short fieldXs[] = { -6, 38, 88, 115, 149, 193 };
		short fieldYs[] = { 98, 153, 170, 154, 152, 146 };
		short fieldFrames[] = { 0, 14, 5, 11, 14, 0 };
		short cornerXs[] = { 213, 146 };
		short cornerYs[] = { 195, 195 };
		short edgeXs[] = { 224, 202 };
		short edgeYs[] = { 112, 112 };
		tossChoice = 0;
		gameOverReady = false;
		headsUp = false;
		isLastOverDone = false;
		timer = 0;
		selectedButton = 0;
		labelNames = "";
		inputBuffer = new short[7];
		frameCounter = 0;
		cheatEnabled = false;
		cheatCodeTwo = (new short[] { 1, 4, 9, 9, 6, 4, 35 });
		cheatCodeOne = (new short[] { 1, 3, 6, 6, 7, 6, 35 });
		cheatEnableCode = (new short[] { 1, 4, 7, 4, 7, 6, 35 });
		cheatDisableCode = (new short[] { 3, 4, 7, 4, 7, 6, 35 });
		startTime = 0L;
		cheatMessage = "";
		savedLevel2 = 0;
		barWidth = 21;
		barHeight = 15;
		textWidthLimit = (short) (panelWidth2 - panelX);
		needsRefresh = false;
		pageNumber = 1;
		pageIndex = 0;
		betweenWicketsState = 0;
		guideIndex = 0;
		String guideText[] = { "The highlighted key indicates", "the ideal shot You can switch",
				"between Manual and Auto mode", "in \"Settings\"" };
		guideLines = guideText;
		batterIndex = 0;
		listCursor = 0;
		optionsMain = new String[] { "Press 4, 6, 2", "or 8 to move", "the marker.", "Set your marker",
				"before the circle", "turns red.", "Press 5 to", "set sooner." };
		optionsAlt = new String[] { "Press 4 or  6", " to adjust the", "swing or spin", "of the delivery." };
		optionsExtra = new String[] { "Press 5 to set", "the pace of", "the delivery.", "If the pace", "crosses the",
				"white marker,", "it will be a", "no ball." };
		ignoreInput = false;
		backAvailable = false;
		splashX = 0;
		splashY = 18;
		splash2X = 119;
		splash2Y = 38;
		ballX = 7;
		ballY = 8;
		introX = -160;
		introY = 86;
		// With screenHeight 262 this gives 131 - 11 = 120, and menuStartY below becomes 98.
		menuY = (screenHeight >> 1) - 11;
		menuStartY = menuY - 22;
		panelWidth = 216;
		panelHeight = 45;
		endX = 240;
		endY = 240;
		endWidth = 240;
		endHeight = 520;
		advance = false;
		resetDelay = 20;
		maxCursor = 7;
		ballIndex = 0;
		maxIndex = 0;
		scrollDown = false;
		cursorActive = false;
		commentaryLine = "";
		batting = false;
		logoBox = (new int[] { 0, 0, 184, 96 });
		sprite2Box = (new int[] { 57, 202, 11, 7 });
		stumpsBox = (new int[] { 99, 196, 69, 11 });
		pitchBox = (new int[] { 68, 202, 6, 7 });
		int lineRect[] = { 0, 210, 240, 1 };
		int boxRects[][] = { { 133, 96, 34, 74 }, { 185, 0, 52, 65 }, { 184, 66, 56, 61 }, { 57, 96, 76, 66 },
				{ 170, 128, 67, 72 } };
		boxes = boxRects;
		int frameRects[][] = { { 99, 163, 8, 9 }, { 133, 170, 26, 25 }, { 57, 162, 40, 40 }, { 0, 96, 57, 114 },
				{ 0, 96, 57, 114 }, { 57, 162, 40, 40 }, { 133, 170, 26, 25 } };
		frameBoxes = frameRects;
		// With screenHeight 262, 262 * 84 / 100 = 220 after integer division.
		baseY = (screenHeight * 84) / 100;
		// Centres the logo vertically: 131 - 96 / 2 = 83.
		midY = screenHeight / 2 - logoBox[3] / 2;
		growStep = 15;
		scrollX = arcRadiusX;
		blinkState = false;
		// Sixty values kept in a fixed table rather than computed.
		statValues = new int[] { 30, 20, 40, 30, 10, 20, 30, 30, 20, 10, 30, 10, 30, 20, 20, 30, 30, 40, 30, 30, 30,
				20, 40, 30, 30, 30, 30, 40, 30, 20, 20, 30, 30, 20, 20, 20, 40, 30, 20, 20, 30, 20, 40, 30, 10, 30, 20,
				40, 30, 10, 30, 20, 40, 30, 10, 30, 20, 40, 30, 10 };
		arrowX = 166;
		handY = 79;
		handPressed = false;
		cursorMovedDown = false;
		marginBottom = 10;
		arrowX2 = 23;
		coinXs = new short[] { 106, 108, 105, 106, 105, 107, 106, 106, 106, 106, 106, 106, 106, 108, 108, 108 };
		coinYs = new short[] { 160, 160, 140, 134, 137, 140, 127, 128, 142, 137, 134, 149, 158, 160, 159, 168 };
		coinFrames = new short[] { 4, 0, 1, 2, 1, 0, 4, 4, 0, 1, 2, 1, 0, 1, 4, 3 };
		coinFrame = 0;
		arcDivX = 5;
		arcDivY = 7;
		fielderOffsetX = 31;
		fielderOffsetY = 74;
		// Marker positions are offsets from the fielder origin: X1 = 31 + 63 + 27 = 121, Y1 = 74 +
		// 30 + 13 = 117, X2 = 113, Y2 = 144.
		markerX1 = (fielderOffsetX + 63) + 27;
		markerY1 = (fielderOffsetY + 30) + 13;
		markerX2 = (fielderOffsetX + 55) + 27;
		markerY2 = (fielderOffsetY + 57) + 13;
		dotColor = 16718336;
		markerColorA = dotColor;
		bottomMarkerColor = dotColor;
		colorPrimary = 0xffffff;
		colorSecondary = 4611109;
		crowdFrame = 0;
		crowdXs = (new int[] { 192, 192, 193, 194, 195, 196, 197, 196, 195, 194, 193, 192, 191, 190, 189, 189, 190,
				191 });
		crowdYs = (new int[] { 87, 86, 86, 86, 87, 88, 89, 89, 89, 89, 89, 89, 88, 87, 87, 86, 86, 86 });
		crowdTick = 0;
		transitionStep = 1;
		batterReady = false;
		sixFrameX = (new short[] { 0, 165, 165, 218, 218 });
		sixFrameY = (new short[] { 0, 0, 147, 204, 147 });
		sixFrameW = (new short[] { 165, 93, 53, 35, 35 });
		sixFrameH = (new short[] { 263, 147, 88, 57, 57 });
		fourFrameX = (new short[] { 0, 159, 159, 218, 218 });
		fourFrameY = (new short[] { 0, 0, 147, 147, 204 });
		fourFrameW = (new short[] { 159, 95, 59, 37, 37 });
		fourFrameH = (new short[] { 263, 147, 90, 57, 57 });
		oneFrameX = (new short[] { 0, 0, 0, 195, 195 });
		oneFrameY = (new short[] { 0, 0, 145, 145, 192 });
		oneFrameW = (new short[] { 0, 239, 195, 77, 77 });
		oneFrameH = (new short[] { 0, 145, 111, 47, 47 });
		spriteOffsetX = (new short[] { 0, 0, 0, 0, 0 });
		spriteOffsetY = (new short[] { 0, 0, 0, 0, 0 });
		spriteW = (new short[] { 0, 0, 0, 0, 0 });
		spriteH = (new short[] { 0, 0, 0, 0, 0 });
		crackerX = (new short[] { 115, 113, 140, 111, 138, 107, 111, 84, 44, 136, 100, 107, 43, 82, 88, 132, 20, 81,
				86, 125, 12, 113, 76, 4, 115, 71, 111, 182, 93, 113, 55, 9, 181, 56, 111, 157, 107, 117, 149, 100, 107,
				88, 141, 141, 86 });
		crackerY = (new short[] { 52, 42, 52, 30, 45, 15, 18, 54, 68, 37, 8, 15, 59, 47, 0, 31, 37, 40, 22, 14, 23,
				1, 31, 4, 52, 13, 12, 65, 78, 44, 1, 39, 56, 9, 37, 33, 27, 30, 20, 14, 21, 1, 7, 8, 12 });
		crackerIndex = (new short[] { 7, 8, 7, 9, 8, 10, 9, 7, 1, 9, 11, 10, 2, 8, 12, 10, 3, 9, 13, 11, 4, 12, 10, 5,
				7, 11, 13, 1, 6, 8, 12, 12, 2, 13, 9, 3, 10, 9, 4, 11, 10, 12, 5, 6, 13 });
		crackerCounts = (new short[] { 1, 1, 2, 3, 5, 4, 4, 3, 4, 5, 3, 3, 3, 2, 2 });
		crackerGroup = 0;
		crackerOffset = 0;
		currentComment = "";
		// Starts at the right edge (240), so the slide begins fully off screen.
		slideOffset = screenWidth;
		ballDelivered = false;
		duckX = screenWidth;
		duckFrame = 0;
		introFrame = 0;
		// Places the intro text just below the screen at 268, so it scrolls in from the bottom.
		introBaseY = screenHeight + 6;
		introText = "WELCOME TO CRICKET CHAMPIONSHIP";
		int sparkXs[] = { 190, 192, 204, 213, 219 };
		int sparkYs[] = { 22, 9, 2, 9, 21 };
		int sparkFrames[] = { 45, 13, 0, 29, 58 };
		int sparkWidths[] = { 13, 16, 13, 16, 12 };
		int sparkHeights[] = { 12, 20, 26, 19, 11 };
		// Each event has a pool of commentary lines, so the text shown can vary from one six, four
		// or wicket to the next.
		String sixLines[] = { "THAT'S A HUGE SIX !!!", "AND HE'S PUT IT AWAY ALMIGHTY!!!",
				"THAT'S A BIG HIT INTO THE CROWDS !!!", "IN THE AIR, SIX !!!", "WHAT A SHOT !!!",
				"THAT IS A BIGGIE. IT'S OUT OF HERE !!!" };
		sixTexts = sixLines;
		String fourLines[] = { "THAT'S HIT LIKE A TRACER BULLET !!!", "EXCELLENT SHOT !!!",
				"BEATS THE FIELDER TO THE BOUNDARY !!!", "FOUR !!!", "WHAT A GREAT SHOT !!!", "BRILLIANT SHOT !!!" };
		fourTexts = fourLines;
		String catchLines[] = { "HE'S PLUCKED IT OUT OF THIN AIR !!!", "OUT !!!", "WHAT A CATCH !!!",
				"SPECTACULAR CATCH !!!" };
		catchTexts = catchLines;
		String bowledLines[] = { "HE'S GONE !!! HE'S BOWLED !!!", "BOWLED IN !!!", "HE'S BOWLED THROUGH THE GATES",
				"CLEAN BOWLED !!!" };
		bowledTexts = bowledLines;
		String runoutLines[] = { "THAT'S OUT !!! HE'S SHORT OFF THE CREASE !!!", "HE'S RUNOUT !!!" };
		runoutTexts = runoutLines;
		String lbwLines[] = { "THAT'S LBW !!!", "IT'S LBW !!!", "LBW !!!" };
		lbwTexts = lbwLines;
		String wideTexts[] = { "IT'S A WIDE !!!", "WIDE !!!" };
		String noBallLines[] = { "IT'S A NOBALL !!!", "NO-BALL !!!", "THAT'S A NO-BALL !!!" };
		noBallTexts = noBallLines;
		String inningsLines[] = { "THAT'S THE END OF THE INNINGS", "END OF THE INNINGS", "INNINGS OVER" };
		inningsTexts = inningsLines;
		String matchLines[] = { "THAT'S THE END OF THE MATCH", "END OF THE MATCH", "MATCH OVER" };
		matchTexts = matchLines;
		this.game = game;
		panelX = 5;
		// The panel is inset by 5 pixels on each side: 240 - 10 = 230 wide and 262 - 34 = 228
		// high.
		panelWidth2 = (short) (screenWidth - 10);
		panelY2 = 18;
		panelHeight2 = (short) (screenHeight - 34);
		// Worked out again now that panelX and panelWidth2 hold their real values: 230 - 5 = 225.
		textWidthLimit = (short) (panelWidth2 - panelX);
		setFullScreenMode(true);
		loader = new ScreenManager(this);
		matchState2 = new MatchState(this);
		textRenderer = new TextRenderer(this);
		// The text data is loaded before batsmanSprites, ballSprite and matchState are built, so
		// those objects see text already in place.
		loadTextData("1.txt");
		batsmanSprites = new MatchState2(this);
		ballSprite = new BallSprite(this);
		matchState = new GameState(this);
		randomShort(10);
		ballSprite.setMode(1);
		shotIndex = 0;
		// Keeps the match state's shot index the same as the canvas copy, both starting at zero.
		matchState2.shotIndex = shotIndex;
		loadImages();
		// Started last, so the run loop only begins once the images and every helper object exist.
		gameThread = new Thread(this);
		gameThread.start();
	}

	/**
	 * Gets the canvas and the match helpers ready for a new match; it takes matchOver from the
	 * static MatchState.gameOver flag and then clears turn, toss, timer, result and input state.
	 */
	public final void resetGame() {
		this.matchOver = MatchState.gameOver;
		this.hasSavedConfirmed = false;
		this.matchState.shotDone = false;
		this.matchState.ballDone = false;
		// When battingSide is 1 the ball goes straight into play; otherwise the canvas waits for
		// confirmation and restarts from the first batter.
		if (this.matchState2.battingSide == 1) {
			this.ballInPlay = true;
			this.confirmPending = false;
		} else {
			this.confirmPending = true;
			this.ballInPlay = false;
			this.batterIndex = 0;
		}

		this.matchStart();
		this.exitRequested2 = false;
		this.game.stopSound();
		this.betweenWicketsState = 0;
		this.matchState2.ballCount = 0;
		this.matchState.frame = 0;
		this.matchState2.reset();
		// Sprites are loaded again only outside tournament mode and when no result has been
		// checked.
		if (!this.resultChecked && !this.matchState2.tournamentMode) {
			this.loadSprites();
		}

		this.matchState2.resultSaved = false;

		// Clears the results, details and points for all twelve teams.
		for (int i = 0; i < 12; ++i) {
			this.matchState2.teamResults[i] = "";
			this.matchState2.teamDetails[i] = "";
			this.matchState2.teamPoints[i] = 0;
		}

		this.matchState2.resultText = "";
		this.cursor = 0;
		this.ballIndex = 0;
		this.tossChoice = 0;
		this.gameOverReady = false;
		this.isLastOverDone = false;
		this.headsUp = false;
		this.timer = 0;
		this.game.matchActive = false;
		this.labelNames = "";
		this.lastOverCount = 0;
		this.matchState.counter = 0;

		// Clears any partly typed cheat sequence so it cannot finish in the next match.
		for (int i = 0; i < this.inputBuffer.length; ++i) {
			this.inputBuffer[i] = 0;
		}

		this.messageVisible = false;
		this.cheatsShown = false;
	}

	/**
	 * Works with hideNotify: needsRefresh is set only when the canvas was hidden, so the saved
	 * screen name is restored once per return.
	 */
	public final void showNotify() {
		// Restore the screen that was showing when the canvas was hidden
		if (needsRefresh) {
			needsRefresh = false;
			this.exitRequested2 = true;
			game.screen = savedScreenName;
		}

		// exitRequested2 is set on every return except to the logo screen, and also whenever a
		// saved screen was restored above.
		if (!this.game.screen.equals("logo")) {
			this.exitRequested2 = true;
		}
		// Sound resumes only when neither the exit prompt nor the quit prompt is showing.
		if (!exitPrompt && !isQuitPrompt) {
			updateSound();
		}

	}

	/**
	 * Runs when the canvas loses visibility, for example when another screen takes over the
	 * display.
	 */
	public final void hideNotify() {
		this.exitRequested2 = false;
		// Only when an idle match screen is showing, with no ball in play, no active state, no
		// play in progress and input not ignored, does it store both team indices and the level
		// and then fall back to the menu.
		if (game.screen == "canvas" && !this.ballInPlay && !active && !matchState.inPlay && !ignoreInput) {
			fastScroll = true;
			savedPageCopy = homeTeamIndex;
			opponentIndex = awayTeamIndex;
			savedLevel = matchState2.level;
			game.screen = "menu";
			matchStart();
			setScreen(menuId, (byte) 1);
		}
		// Stores the screen name, which may have just become "menu", so showNotify can restore it.
		savedScreenName = game.screen;
		loader.pause();
		repaint();
		// Set last so that the next showNotify call knows it is returning from a hide.
		needsRefresh = true;
	}

	/**
	 * Loads the four font10 variants, 0 to 3, then drops the cache reference and asks for garbage
	 * collection before the images are loaded.
	 */
	private void clearFontCache() {
		if (fontCache == null)
			fontCache = new Fonts();
		fontCache.load("font10", 1);
		fontCache.load("font10", 0);
		fontCache.load("font10", 2);
		fontCache.load("font10", 3);
		fontCache = null;
		System.gc();
	}

	/**
	 * Returns the newly created image, or the image passed in if creation throws for any reason,
	 * so the caller's value is never lost on failure.
	 */
	private static Image loadImage(Image image, String s) {
		try {
			image = Image.createImage(s);
			return image;
		} catch (Exception e) {
			return image;
		}
	}

	/**
	 * Each image loads only while its field is still null, so calling this again keeps images
	 * already loaded; the first exception stops the rest of the loading and skips
	 * computeRowLayout, and images loaded before it are kept.
	 */
	private void loadImages() {
		try {
			clearFontCache();
			if (arrowImage == null)
				arrowImage = Image.createImage("/upDownArrow.png");
			if (backgroundImage == null)
				backgroundImage = Image.createImage("/background.png");
			if (cursorImage == null)
				cursorImage = Image.createImage("/selectionBall.png");
			if (fielderImage == null)
				fielderImage = Image.createImage("/balloon.png");
			if (meterImage == null)
				meterImage = Image.createImage("/smallmeter.png");
			if (statusIcons == null)
				statusIcons = Image.createImage("/bbs.png");
			if (boxImage == null)
				boxImage = Image.createImage("/box.png");
			if (upDownArrowAlt == null)
				upDownArrowAlt = Image.createImage("/upDownArrow.png");
			if (flagsImage == null)
				flagsImage = Image.createImage("/flags.png");
			if (ballsImage == null)
				ballsImage = Image.createImage("/balls.png");
			if (duckImage == null)
				this.duckImage = Image.createImage("/duck.png");
			if (stumpsImage == null)
				stumpsImage = Image.createImage("/stumps.png");
			if (pitchImage == null)
				pitchImage = Image.createImage("/pitch.png");
			if (stumpsOutImage == null)
				stumpsOutImage = Image.createImage("/stumps_out.png");
			if (markerImage == null)
				markerImage = Image.createImage("/umpire.png");
			if (stadiumImage == null)
				stadiumImage = Image.createImage("/stadium.png");
			if (logoImage2 == null)
				logoImage2 = Image.createImage("/logo.png");
			if (menuBgImage == null)
				menuBgImage = Image.createImage("/main_menu_bg.png");
			if (arrowImage2 == null)
				arrowImage2 = Image.createImage("/arrow_up.png");
			if (arrowImage3 == null)
				arrowImage3 = Image.createImage("/arrow_down.png");
			if (ballImage6 == null)
				ballImage6 = Image.createImage("/arrowUpSelected.png");
			if (backgroundImage3 == null)
				backgroundImage3 = Image.createImage("/arrowDownSelected.png");
			if (ballShadowImage == null)
				ballShadowImage = Image.createImage("/deselect.png");
			if (ballShadowImage2 == null)
				ballShadowImage2 = Image.createImage("/select.png");
			if (batImage == null)
				batImage = Image.createImage("/cricket_09.png");
			if (bottomPanel == null)
				bottomPanel = Image.createImage("/sign.png");
			if (batImage2 == null)
				batImage2 = Image.createImage("/title_box.png");
			if (ballImage == null)
				ballImage = Image.createImage("/ground_crowd.png");
			if (batImage3 == null)
				batImage3 = Image.createImage("/score_box.png");
			if (buttonImage == null)
				buttonImage = Image.createImage("/live.png");
			if (dotImage == null)
				dotImage = Image.createImage("/press5.png");
			if (ballImage2 == null)
				ballImage2 = Image.createImage("/over_strip.png");
			if (footerImage == null)
				footerImage = Image.createImage("/ingame_strip.png");
			// Runs only after every image above has loaded without error.
			computeRowLayout();
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Starts the ball trail again from the current ball position, aimed at the target position,
	 * and launches it with a speed taken from the distance between them.
	 */
	public final void updateTrail() {
		game.trail.reset();
		game.trail.moveTo(matchState.ballPosition.x, matchState.ballPosition.y);
		float f = 40F;
		// Shot types 4 and 8, or match state 12, use 5 instead of 40 for the value passed to both
		// launchSpeed and launch.
		if (batsmanSprites.shotType == 8 || batsmanSprites.shotType == 4 || matchState.state == 12)
			f = 5F;
		float distance = Layer.distance(Layer.toPoint(matchState.ballPosition), Layer.toPoint(matchState.targetPosition));
		float angle = Layer.angle(Layer.toPoint(matchState.ballPosition), Layer.toPoint(matchState.targetPosition));
		// The speed comes from the same distance and value that launch then receives, so all four
		// arguments describe one path; for example, a shot of type 4 uses 5 in both calls.
		float speed = Layer.launchSpeed(distance, f);
		game.trail.launch(speed, f, angle, distance);
	}

}
