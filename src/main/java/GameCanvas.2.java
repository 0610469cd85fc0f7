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
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

final class GameCanvas extends Canvas implements Runnable
{
	private Image cupImage, groundImage, ballImage4;
	PitchAi ball;
	CricketBall gameState;
	ShotController fielder;
	CricketMatch matchState;
	Thread gameThread;
	SoundPlayer menuScreen;
	cricket game;
	/**
	 * When this is false at hide time, hideNotify also stops all sounds.
	 */
	boolean running2 = true;
	/**
	 * Fixed 240 by 300 layout size that several derived positions below are computed from; it is
	 * not read back from the device.
	 */
	int screenWidth = 240;
	int screenHeight = 300;
	boolean paused2;
	boolean inputEnabled;
	private long lastFrameTime;
	private boolean hasFocus;
	private short ballSpeedX;
	short animationStep;
	private short batterFrameA;
	private short batterFrameB;
	private short shadowIndex;
	private short batterNameIndex;
	boolean replayMode;
	private short[] batterOffsetX;
	private short[] batOrder;
	private String[][] commentaryText;
	byte currentScreen;
	private int overIndex;
	/**
	 * 34 entries, one per index. ballScratchA and ballScratchB are sized from this length so they
	 * stay parallel to it, and ballOutcomeTable and the commentaryText rows also number 34.
	 */
	static byte[] menuItemCounts = {
		0, 7, 2, 1, 1, 4, 1, 2, 4, 4, 
		4, 5, 4, 4, 5, 2, 3, 6, 5, 2, 
		1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 
		1, 2, 5, 5
	};
	private byte[] ballOutcomeTable;
	private byte[] ballScratchA;
	private byte[] ballScratchB;
	private short[] itemYs;
	boolean bowlerTeamIndex;
	boolean dialogOpen;
	boolean exitUnsaved;
	boolean infoOpen;
	public int cameraMode;
	boolean keyLocked;
	boolean introDone;
	private boolean soundMuted;
	boolean pendingInterlude;
	int bowlerIndex;
	/**
	 * Four playing-style labels, set in the constructor.
	 */
	private String[] playerNames;
	int wicketsLeft;
	int ballsBowled;
	int lastVisible;
	short[] highlightIndices;
	short playerIndex;
	/**
	 * Parallel to teamCodes: index 2 is "SOUTH AFRICA" and "RSA". Both hold 12 entries, the same
	 * size as the per-player arrays batsmanRuns, batsmanBalls and bowlerWickets.
	 */
	String[] teamNames;
	String[] teamCodes;
	short batterNameIndex2;
	short alternateItem;
	int codeLength;
	short[] batsmanRuns;
	short[] batsmanBalls;
	short[] bowlerWickets;
	private short[] batterNames;
	private short[] bowlerNames;
	private short[] batterStatusIds;
	private short[] bowlerIndices;
	short currentMatch;
	private byte[] fieldingScratch;
	private int ballsPerOver;
	private boolean holdRepeat;
	private boolean helpShownFlag;
	boolean animFlag;
	boolean playerSwapFlag;
	int menuSelection;
	int ballCounter;
	private int subMenuIndex;
	private String[] optionNames;
	private boolean[] batsmanOutFlags;
	private boolean[] bowlerUsedFlags;
	private short[] runRateHistory;
	private byte[] ballHistory;
	private int pitchLength;
	private int pitchOffset;
	private TextRenderer textRenderer;
	private Hashtable cache;
	private short cursorPosition;
	boolean bowlingTurnDone;
	boolean calledHead;
	boolean bowlerChanged;
	short commentaryIndex;
	private short[] coinXs;
	private short[] coinYs;
	private short[] coinFrames;
	private short fieldIndex;
	private String messageText;
	/**
	 * Seven slots for a key sequence, matching the length of balls, runs, cheatsOnCode and
	 * cheatsOffCode. resetMatch zeroes it so a partly entered sequence never carries over into a
	 * new match.
	 */
	private short[] enteredCode;
	private short codeIndex;
	boolean aiEnabled;
	private short[] balls;
	private short[] runs;
	private short[] cheatsOnCode;
	private short[] cheatsOffCode;
	private long aboutStartTime;
	private String dialogText;
	short lastBowlerIndex;
	boolean ballServed;
	String playerName;
	private boolean needsRefresh;
	int gamePhase;
	private boolean drawnOnce;
	private boolean cameraMoved;
	private int animStartX;
	private int animTargetX;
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
	private int[] ballRectX;
	private int[] ballRectY;
	private int[] ballBounds;
	private int[] ballRectH;
	private int[][] fieldRects;
	private int[][] batterBounds;
	private int groundLineY;
	private int hudLeft;
	private int hudTop;
	private int blinkCounter;
	private int hudOffsetY;
	private int panelHeight2;
	private int panelY;
	private int panelX;
	private int cursorX;
	private int cursorY;
	int messageX;
	private int[] ballTimings;
	private boolean introShown;
	private boolean exitRequested;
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
		bowlerTeamIndex = false;
		dialogOpen = false;
		exitUnsaved = false;
		infoOpen = false;
		cameraMode = 0;
		keyLocked = false;
		introDone = false;
		soundMuted = false;
		pendingInterlude = false;
		bowlerIndex = 0;
		playerNames = (new String[] {
			"AGGRESSIVE 1", "AGGRESSIVE 2", "DEFENSIVE 1", "DEFENSIVE 2"
		});
		wicketsLeft = 0;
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
		batterNameIndex2 = 0;
		alternateItem = 1;
		codeLength = 0;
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
		subMenuIndex = 0;
		// These per-player arrays have 11 or 12 slots. bowlerUsedFlags has 12, and the other four
		// have 11.
		optionNames = new String[11];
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
		codeIndex = 0;
		aiEnabled = false;
		// Four 7-entry sequences, each ending in 35, of the same length as enteredCode so they can
		// be compared with it slot by slot.
		balls = (new short[] {
			1, 4, 9, 9, 6, 4, 35
		});
		runs = (new short[] {
			1, 3, 6, 6, 7, 6, 35
		});
		cheatsOnCode = (new short[] {
			1, 4, 7, 4, 7, 6, 35
		});
		cheatsOffCode = (new short[] {
			3, 4, 7, 4, 7, 6, 35
		});
		aboutStartTime = 0L;
		dialogText = "";
		lastBowlerIndex = 0;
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
		menuScreen = new SoundPlayer(this);
		randomInt(10);
		fielder.setLevel(1);
		// The chained assignment zeroes bowlerIndex first and then copies that 0 into
		// partnershipRuns.
		matchState.partnershipRuns = bowlerIndex = 0;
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
		fastMode = CricketMatch.suspended;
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
		menuScreen.stopAll();
		matchState.runsThisOver = 0;
		cameraMode = 0;
		gameState.spinLevel = 0;
		matchState.startMatch();
		// Cleared after startMatch, so the flag is false when resetMatch returns whatever
		// startMatch leaves in it.
		matchState.scoreUpdated = false;
		// Blanks all 12 batter and bowler display strings and zeroes the 12 batter stats.
		for(int i = 0; i < 12; i++)
		{
			matchState.batterDisplay[i] = "";
			matchState.bowlerDisplay[i] = "";
			matchState.batterStats[i] = 0;
		}

		matchState.statusLine = "";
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
			if(!paused2)
				exitRequested2 = true;
			repaint();
		}
		blinkTick = 0;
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
			if(exitRequested2)
			{
				exitRequested2 = false;
				game.currentScreen = "menu";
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
			if(game.currentScreen == "canvas" && !isPaused && cameraMoved && !paused2 && !gameState.ballDead)
			{
				// bowlerTeamIndex is marked and the current item indices and balls limit are
				// captured into prevX, prevY and prevScore before resetState and saveState run.
				bowlerTeamIndex = true;
				prevX = batterNameIndex2;
				prevY = alternateItem;
				prevScore = matchState.ballsLimit;
				game.currentScreen = "menu";
				resetState();
				saveState();
				// Restores the selection for currentScreen to 1 after the state is saved.
				setSelection(currentScreen, (byte)1);
				repaint();
			}
			// Sound is stopped only when running2 is false. Otherwise it keeps playing after the
			// canvas is hidden.
			if(!running2)
				menuScreen.stopAll();
			repaint();
		}
	}

}
