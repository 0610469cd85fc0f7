/*
 * Runs one delivery of a cricket game, from release through pitching, the batsman's shot and the
 * flight after a hit, and then settles the ball for the match. reset() puts the ball and its
 * shadow at the release point. planDelivery() picks the pitching point and, when innings is 1,
 * a shot. bowl() turns these into per-frame steps. bowlTo() or hit() then sends the ball on, and
 * hit() fills the ballPath and shadowPath vectors that updateFlight() walks each frame while
 * scrolling the camera. endBall() counts the ball and handles the end of an over, innings or
 * match. Nearly all state is held in fields that GameCanvas reads and writes through canvas, so
 * the order of these calls matters.
 */
import java.util.Vector;

final class CricketBall {
	boolean started = false;
	/**
	 * Length of the shadow's per-frame step, recomputed every updateFlight frame; a step of (3, 4)
	 * gives 5.
	 */
	short velocity = 0;
	GameCanvas canvas;
	short bounce = 0;
	/**
	 * Delivery state code. planDelivery sets 1, bowl 3, bowlTo 7, hit 10, a catch attempt 11, a
	 * throw-in 14, leaving the field 16 or 17, and a finished ball 9; updateFlight plays the path
	 * only while this is 12 or fieldOk4 is set.
	 */
	short phase;
	/**
	 * Screen coordinates until hit() adds 528 and 624, the camera's starting position, which moves
	 * ball and shadow into the same field space as cameraX and cameraY.
	 */
	short ballX;
	short ballY;
	/** Shift of the release point; GameCanvas.paint sets it to 0 while it draws. */
	short offsetX;
	short offsetY;
	/**
	 * Contact x read by hit(); it is mirrored with viewWidth - x - 5 when batterFactor is 1.
	 */
	short hitX;
	short bowlerX = 11;
	short bowlerY = 229;
	/**
	 * Pitching point chosen by planDelivery; bowl() divides the distance to it by stepCount.
	 */
	short landX = 81;
	short landY = 100;
	/**
	 * Row where computeDrift and planShotTiming stop stepping the ball after it pitches.
	 */
	short creaseY = 60;
	/**
	 * Ground shadow of the ball; reset() places it 3 right of and 65 below the release point.
	 */
	short shadowX;
	short shadowY;
	/**
	 * Per-frame movement of ball and shadow, recomputed by bowl, bowlTo and the path step helpers.
	 */
	short stepY;
	short stepX;
	short shadowStepY;
	short shadowStepX;
	/**
	 * Number of steps from release to pitch. bowl() derives it from pace, and several methods
	 * divide by it, so it must stay non-zero.
	 */
	short stepCount = 5;
	/**
	 * Sideways movement applied after pitching; computeDrift scales it by bowler type, and
	 * chooseShot reads its sign when bowlerType is 1.
	 */
	short swing = 0;
	/**
	 * Held keys: in phase 1 direction (1 left, 2 up, 3 right, 4 down) moves landX/landY while
	 * directionChosen; in phase 2 sideStepping steps swing down (sideDirection 1) or up (2).
	 */
	boolean directionChosen;
	short direction;
	boolean sideStepping;
	short sideDirection;
	/**
	 * Countdowns: in phase 1 elapsed rises every third tickCounter tick and past 8 ends the aim;
	 * in phase 2 pace rises every third frameTick tick.
	 */
	boolean timerRunning;
	short elapsed;
	short tickCounter;
	short frameTick;
	short lastShot = -1;
	boolean overFlag = false;
	boolean struck;
	String statusText = "";
	String message = "";
	short ballsInOver = 0;
	short overCount = 0;
	/**
	 * Zeroed by CricketMatch at an innings start (counterA, counterC, counterE) and when a new
	 * bowler comes on (countA, countB); nothing reads them.
	 */
	short counterA;
	short counterC;
	short counterE;
	short countA;
	short countB;
	boolean showingMessage;
	/**
	 * Delivery speed: above 2 it shortens stepCount in bowl(), so a higher pace reaches the pitch
	 * in fewer steps.
	 */
	short pace = 0;
	/**
	 * Types 0 and 2 share the 18-frame run-up table and shorter step counts; every other value
	 * uses the 14-frame table.
	 */
	short bowlerType = 0;
	boolean wide = false;
	boolean deadBall = false;
	boolean noBall = false;
	boolean freeHit = false;
	/**
	 * lastWasWide blocks an lbw on the ball after a wide; keepStrike is set when a wide's blinkCounter2
	 * is even and suppresses the CPU field change at the end of an over.
	 */
	boolean lastWasWide = false;
	boolean keepStrike = false;
	/**
	 * Flight curve endpoints; resetVectors puts startVec at (600, 600) and endVec at (650, 510),
	 * and hit() then moves endVec to the first curve point.
	 */
	Vec2 startVec;
	Vec2 endVec;
	/**
	 * Target passed to bowlTo, stored after any mirroring for batterFactor 1.
	 */
	short destX;
	short destY;
	short chosenFielder = -1;
	/**
	 * Outcome code of the ball; updateFlight sets 4 or 5 when the ball leaves the field and clears
	 * it to 0 on a high catch attempt.
	 */
	short result = 0;
	short hits = 0;
	short deflectX = 0;
	short deflectY = 0;
	short deflectZ = 0;
	boolean edged = false;
	boolean appealed = false;
	short facing = 1;
	short turn = 0;
	boolean bowled = false;
	boolean lbw = false;
	/**
	 * bowled (above) is set when the ball hits the stumps, and contactTicks delays the result one
	 * tick; batterStuck defers the batsman's response at row 75 by one tick.
	 */
	short contactTicks;
	boolean batterStuck;
	/**
	 * Set by bowlTo: 2 when the ball travels to larger x, otherwise 1. It decides the sign of the
	 * forced one-pixel step.
	 */
	short side = 0;
	/**
	 * Next index of ballPathX/ballPathY and shadowPathX/shadowPathY that updateFlight will steer
	 * toward.
	 */
	short pathIndex = 0;
	/**
	 * Frames spent moving toward each path point. hit() sets 10 for strong lofted hits, and
	 * updateFlight lowers it by one every two points, down to 3.
	 */
	short frameStep = 5;
	/**
	 * updateFlight takes a new path point when this is a multiple of frameStep; it is not advanced
	 * in this class.
	 */
	short frameCounter = 0;
	short ticks = 0;
	private short scrollDeltaX = 0;
	private short scrollDeltaY = 0;
	/**
	 * Top-left of the view in field space. The field spans seven view widths and heights, so the
	 * camera is clamped between 0 and six views.
	 */
	short cameraX = 528;
	short cameraY = 624;
	/**
	 * Tile column, row and pixel offset of the camera, derived by updateTiles.
	 */
	short tileCol = 3;
	short tileRow = 3;
	short tileOffsetX = 0;
	short tileOffsetY = 0;
	/**
	 * Quadrant of the hit after mirroring: 1 moves toward smaller x and y, 2 toward larger x and
	 * smaller y, 3 toward smaller x and larger y, 4 toward larger x and y.
	 */
	short hitDirection;
	short hitAngle;
	short hitPower;
	boolean pathFinished = false;
	/**
	 * Parallel lists of Integer points. Every add to a shadow list is matched by one to the
	 * same-index ball list, so one pathIndex addresses both.
	 */
	Vector shadowPathX;
	Vector shadowPathY;
	Vector ballPathX;
	Vector ballPathY;
	/**
	 * Rows the ball passes on its way to the crease, newest first; reset() clears it and
	 * planShotTiming fills it.
	 */
	private Vector heightSteps;
	short idleCount = 0;
	boolean visible = true;
	/**
	 * Delivery and display flags that only GameCanvas and its collaborators read and write.
	 * awaitingAction hides the small meter; hidden hides the button counter and the trail;
	 * stumpsDown shows the broken wicket; duckVisible shows the duck; inningsOver stops the field choice on screen 29; lastTick is ticks at the last path
	 * step; markerFrame is the guide page's ring frame and blinkTimer the landing ring's;
	 * swingFinished is set after the fielder's throw frames.
	 */
	boolean awaitingInput;
	boolean awaitingAction;
	short animFrame;
	boolean hidden;
	boolean hidden2;
	boolean stumpsDown;
	boolean duckVisible;
	boolean caught;
	boolean newBall;
	short ballType;
	boolean showScore;
	boolean showRunMessage;
	boolean overlayHidden;
	boolean hideMarker;
	boolean skipRequested;
	boolean inningsOver;
	boolean slowMotion;
	boolean flicker;
	short introMode;
	short markerFrame;
	short blinkTimer;
	short lastTick;
	boolean inPlay;
	boolean bouncing;
	boolean spinning;
	short spinAmount;
	boolean swingFinished;
	/**
	 * Minimum distance in pixels the camera keeps between the ball and each view edge.
	 */
	short margin = 60;
	/**
	 * Lofted hits get mid and end points with a raised arc point, a longer frameStep and a snap of
	 * the ball onto the shadow at each landing point.
	 */
	boolean lofted = false;
	private boolean missed;
	/** Set once the camera follows the struck ball; GameCanvas then shows the stadium view. */
	boolean cameraMoved = false;
	/**
	 * Makes endBall run at most once per delivery; only reset() clears it.
	 */
	private boolean ballEnded = false;
	/**
	 * Line band of the pitch relative to the batsman (1, 2 or 3) set by chooseShot; 0 after reset
	 * means none matched.
	 */
	private short zone;
	/**
	 * Sideways per-step correction from computeDrift, a quarter of the gap between bat and ball;
	 * drifting marks that it was set.
	 */
	short drift;
	boolean drifting = false;
	/**
	 * Set by chooseShot so that bowl() does not choose a second shot for the same delivery;
	 * reset() clears it.
	 */
	private boolean aiPlanned = false;
	/**
	 * Scale from 1 to 3 for the shot rolls in chooseShot and the helpers; higher values raise the
	 * share of attacking shots and lower the chance of a late shot.
	 */
	private short trailRate = 3;
	/**
	 * Shot code from 0 to 9. It indexes computeDrift's offset tables and the delay table in
	 * planShotTiming, and mirrorShot swaps 1 with 3, 4 with 6 and 7 with 9.
	 */
	public short trailSide = 0;
	/**
	 * Timing grade 1, 2 or 3 rolled in chooseShot; it selects the delay in planShotTiming and some
	 * shot choices in shotOnStumps.
	 */
	private short trailSpeed = 1;
	/**
	 * Ball row the shot is timed at, chosen by planShotTiming from heightSteps.
	 */
	public short trailCount = 0;
	boolean replay;
	short xOffsetsA[] = {
		0, 38, 70, 101, 136, 166, 196, 227, 257, 289, 
		0, 36, 64, 97, 139, 181, 213, 244, 0, 31, 
		64, 100, 141, 172, 206, 0, 34, 73, 101, 144, 
		182, 216
	};
	short yOffsetsA[] = { 
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
		102, 93, 100, 102, 102, 101, 101, 107, 0, 0, 
		0, 0, 0, 0, 0, 104, 98, 98, 98, 97, 
		101, 101
		};
	short xOffsetsB[] = {
		32, 32, 31, 30, 30, 30, 31, 30, 32, 38, 
		36, 28, 33, 42, 42, 32, 31, 38, 31, 33, 
		36, 41, 31, 34, 37, 34, 39, 28, 43, 38, 
		34, 30
		};
	short yOffsetsB[] = {
		102, 93, 100, 92, 102, 91, 101, 93, 107, 118, 
		111, 98, 86, 93, 84, 82, 84, 86, 104, 98, 
		97, 98, 94, 97, 101, 106, 88, 96, 91, 84, 
		87, 92
		};
	/**
	 * Run-up animation tables filled together by setBowlerType: frame index, x offset and y offset
	 * per frame, always of equal length.
	 */
	short spinsA[];
	short spinsB[];
	short spinsC[];
	/**
	 * Award slots searched for the man of the match in Test mode (testMode); showResult copies them
	 * into stepOrderA and stepOrderB.
	 */
	private short shotOrderA[] = {
		0, 3, 4, 7
		};
	private short shotOrderB[] = {
		1, 2, 5, 6
	};
	private short stepOrderA[];
	private short stepOrderB[];
	/**
	 * fieldOk and fieldOk3 are set on an lbw, and fieldOk keeps endBall from treating the ball as
	 * wicketless; fieldOk4 switches updateFlight to path-only playback once the ball leaves the
	 * field, and fieldOk5 is also set for an aerial exit.
	 */
	boolean fieldOk;
	boolean fieldOk2;
	boolean fieldOk3;
	boolean fieldOk4;
	boolean fieldOk5;

	public CricketBall(GameCanvas canvas) {
		short[] leftOrder = { 0, 3, 5, 6 };
		short[] rightOrder = { 1, 2, 4, 7 };
		stepOrderA = new short[] { 0, 3, 4, 7 };
		stepOrderB = new short[] { 1, 2, 5, 6 };
		fieldOk = false;
		fieldOk2 = false;
		fieldOk3 = false;
		fieldOk4 = false;
		fieldOk5 = false;
		this.canvas = canvas;
		// Capacity 2 is only a starting size; the vectors grow as hit() appends points.
		shadowPathX = new Vector(2);
		shadowPathY = new Vector(2);
		ballPathX = new Vector(2);
		ballPathY = new Vector(2);
		heightSteps = new Vector(2);
		// Must follow the canvas assignment, since setBowlerType reads the sprite state and team
		// through canvas.
		setBowlerType(0);
		startVec = new Vec2();
		endVec = new Vec2();
		// Must follow the creation of startVec and endVec, which resetVectors writes into.
		resetVectors();
		canvas.repaint();
	}

	private void resetVectors() {
		startVec.x = 600.0F;
		startVec.y = 600.0F;
		// endVec sits 50 right of and 90 above startVec, giving (650, 510).
		endVec.x = startVec.x + 50.0F;
		endVec.y = startVec.y - 90F;
	}

	final void setBowlerType(int type) {
		// Types 0 and 2 share one branch. The canvas.fastBowling flag records which sprite
		// group is loaded, so a sprite is reloaded only when switching groups and only once
		// ballFrames exists.
		bowlerType = (short) type;
		if (bowlerType == 0 || bowlerType == 2) {
			short[] frames = {
				0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 
				10, 11, 12, 13, 14, 15, 16, 17
				};
			short[] offsetsX = {
				0, -2, 3, 4, 3, 2, 4, 6, 8, 5, 
				8, 17, 11, 2, -4, -10, -10, -16
				};
			short[] offsetsY = {
				0, -9, -17, -27, -43, -47, -65, -71, -87, -120, 
				-120, -129, -117, -126, -126, -122, -133, -137
				};
			spinsA = frames;
			spinsB = offsetsX;
			spinsC = offsetsY;
			if (canvas.ballFrames != null && !canvas.fastBowling) {
				canvas.fastBowling = true;
				// With innings 1 the CPU team bowls, so its sprite is loaded; otherwise the
				// player team's is.
				if (canvas.matchState.innings == 1) {
					canvas.loadBowlerFrames(canvas.opponentTeamIndex);
					return;
				}
				canvas.loadBowlerFrames(canvas.userTeamIndex);
				return;
			}
		} else {
			short[] frames = {
				18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 
				28, 29, 30, 31
				};
			short[] offsetsX = {
				0, -3, 0, -1, 8, 14, 23, 29, 35, 38, 
				25, 25, 25, 23
				};
			short[] offsetsY = {
				0, -2, -3, -7, -10, -18, -36, -39, -32, -46, 
				-42, -46, -51, -51};
			spinsA = frames;
			spinsB = offsetsX;
			spinsC = offsetsY;
			// The opposite toggle of the branch above: clearing the flag here makes the next
			// switch back to type 0 or 2 reload the sprite.
			if (canvas.ballFrames != null && canvas.fastBowling) {
				canvas.fastBowling = false;
				if (canvas.matchState.innings == 1) {
					canvas.loadBowlerFrames(canvas.opponentTeamIndex);
					return;
				}
				canvas.loadBowlerFrames(canvas.userTeamIndex);
				return;
			}
		}
	}

	final void reset() {
		// Puts any fielder still held from the previous ball back into the fielder arrays before
		// positions are reset.
		restoreFielder();
		canvas.duckFrame = 0;
		canvas.duckX = canvas.screenWidth;
		fieldOk3 = false;
		cameraX = 528;
		cameraY = 624;
		hitDirection = 0;
		cameraMoved = false;
		bowled = false;
		lbw = false;
		contactTicks = 0;
		elapsed = 0;
		ballEnded = false;
		fieldOk = false;
		deadBall = false;
		missed = false;
		fieldOk2 = false;
		// Release point depends on runMultiplier, bowler-type group and shotFactor, each shifted by the
		// offsetX/offsetY pair. For example, runMultiplier 1 with type 0, shotFactor 2 and offsetX 0 gives
		// ballX 77 and ballY 123, so the shadow starts at (80, 188).
		if (canvas.matchState.runMultiplier == 1) {
			if (bowlerType != 0 && bowlerType != 2) {
				bowlerX = 11;
				bowlerY = 142;
				if (canvas.matchState.shotFactor == 2) {
					ballX = (short) (98 - offsetX);
				} else {
					ballX = (short) (135 - offsetX);
				}
				ballY = (short) (113 - offsetY);
				shadowY = (short) (ballY + 65);
				shadowX = (short) (ballX + 3);
			} else {
				bowlerX = 15;
				bowlerY = 229;
				if (canvas.matchState.shotFactor == 2) {
					ballX = (short) (77 - offsetX);
				} else {
					ballX = (short) (154 - offsetX);
				}
				ballY = (short) (123 - offsetY);
				shadowY = (short) (ballY + 65);
				shadowX = (short) (ballX + 3);
			}
		} else if (bowlerType != 0 && bowlerType != 2) {
			bowlerX = (short) (canvas.viewWidth - 70);
			bowlerY = 142;
			if (canvas.matchState.shotFactor == 2) {
				ballX = (short) (184 - offsetX);
			} else {
				ballX = (short) (55 - offsetX);
			}
			ballY = (short) (113 - offsetY);
			shadowY = (short) (ballY + 65);
			shadowX = (short) (ballX + 3);
		} else {
			bowlerX = (short) (canvas.viewWidth - 70);
			bowlerY = 229;
			if (canvas.matchState.shotFactor == 2) {
				ballX = (short) (158 - offsetX);
			} else {
				ballX = (short) (80 - offsetX);
			}
			ballY = (short) (123 - offsetY);
			shadowY = (short) (ballY + 65);
			shadowX = (short) (ballX + 3);
		}
		// Sprites are kept flipped exactly while shotFactor is 2; the bowlerLoaded flag stops a
		// second flip on repeated resets.
		if (canvas.matchState.shotFactor == 1 && canvas.bowlerLoaded && canvas.ballFrames != null) {
			canvas.compactImages();
			canvas.bowlerLoaded = false;
		}
		if (canvas.matchState.shotFactor == 2 && !canvas.bowlerLoaded && canvas.ballFrames != null) {
			canvas.compactImages();
			canvas.bowlerLoaded = true;
		}
		lastShot = -1;
		overFlag = false;
		chosenFielder = -1;
		deflectX = 0;
		deflectY = 0;
		deflectZ = 0;
		edged = false;
		statusText = "";
		message = "";
		pace = 0;
		hits = 0;
		wide = false;
		noBall = false;
		stepCount = 5;
		started = true;
		swing = 0;
		appealed = false;
		result = 0;
		pathIndex = 0;
		frameStep = 5;
		frameCounter = 0;
		scrollDeltaX = 0;
		scrollDeltaY = 0;
		pathFinished = false;
		tileCol = 3;
		tileRow = 3;
		tileOffsetX = 0;
		tileOffsetY = 0;
		stepY = 0;
		stepX = 0;
		shadowStepY = 0;
		shadowStepX = 0;
		// Clears the previous ball's flight path and timing rows; hit() and planShotTiming append
		// to these, so a stale list would shift every index.
		shadowPathX.removeAllElements();
		shadowPathY.removeAllElements();
		ballPathX.removeAllElements();
		ballPathY.removeAllElements();
		heightSteps.removeAllElements();
		margin = 60;
		idleCount = 0;
		lofted = false;
		zone = 0;
		aiPlanned = false;
		trailRate = 3;
		trailCount = 0;
		trailSpeed = 1;
		drift = 0;
		drifting = false;
		fieldOk4 = false;
		// fielder.loadLayout takes a one-based setting while matchState.savedLevel is zero-based,
		// as the end-of-over choice in endBall also shows.
		if (canvas.matchState.innings == 1) {
			canvas.fielder.loadLayout(canvas.matchState.savedLevel + 1);
		}
	}

	// Mirrors the chosen shot for the other end of the pitch.
	private void mirrorShot() {
		// Only acts when innings is 1 and batterFactor is 1. Codes 0, 2, 5 and 8 are unchanged, and two
		// calls in a row restore the original value, which bowl() relies on.
		if (canvas.matchState.innings == 1 && canvas.matchState.batterFactor == 1) {
			if (canvas.gameState.trailSide == 1) {
				canvas.gameState.trailSide = 3;
				return;
			}
			if (canvas.gameState.trailSide == 3) {
				canvas.gameState.trailSide = 1;
				return;
			}
			if (canvas.gameState.trailSide == 4) {
				canvas.gameState.trailSide = 6;
				return;
			}
			if (canvas.gameState.trailSide == 6) {
				canvas.gameState.trailSide = 4;
				return;
			}
			if (canvas.gameState.trailSide == 7) {
				canvas.gameState.trailSide = 9;
				return;
			}
			if (canvas.gameState.trailSide == 9) {
				canvas.gameState.trailSide = 7;
			}
		}
	}

	public final void planDelivery() {
		// Returns a fielder still held as active before a new delivery is planned.
		if (canvas.fielder.selectedIndex != -1) {
			restoreFielder();
		}
		// The roll chooses a length: missType 2 lands on rows 78 and up, 1 on rows 97 and
		// up, 3 on rows 72 and up. The band edges depend on opponentTeamIndex, and bowlerType 1 gets length
		// 2 where other types get length 1.
		short lengthRoll = canvas.randomInt(20);
		if (canvas.opponentTeamIndex == 0 || canvas.opponentTeamIndex == 3 || canvas.opponentTeamIndex == 6) {
			if (lengthRoll <= 11) {
				landY = (short) (78 + canvas.randomInt(19));
				canvas.ball.missType = 2;
			} else if (lengthRoll >= 12 && lengthRoll <= 15) {
				if (bowlerType == 1) {
					landY = (short) (78 + canvas.randomInt(19));
					canvas.ball.missType = 2;
				} else {
					landY = (short) (97 + canvas.randomInt(19));
					canvas.ball.missType = 1;
				}
			} else if (lengthRoll >= 16) {
				landY = (short) (72 + canvas.randomInt(9));
				canvas.ball.missType = 3;
			}
		} else if (canvas.opponentTeamIndex == 1 || canvas.opponentTeamIndex == 2 || canvas.opponentTeamIndex == 7 || canvas.opponentTeamIndex == 8) {
			if (lengthRoll <= 11) {
				landY = (short) (78 + canvas.randomInt(19));
				canvas.ball.missType = 2;
			} else if (lengthRoll >= 12 && lengthRoll <= 17) {
				if (bowlerType == 1) {
					landY = (short) (78 + canvas.randomInt(19));
					canvas.ball.missType = 2;
				} else {
					landY = (short) (97 + canvas.randomInt(19));
					canvas.ball.missType = 1;
				}
			} else if (lengthRoll >= 18) {
				landY = (short) (72 + canvas.randomInt(9));
				canvas.ball.missType = 3;
			}
		} else if (lengthRoll <= 9) {
			landY = (short) (78 + canvas.randomInt(19));
			canvas.ball.missType = 2;
		} else if (lengthRoll >= 10 && lengthRoll <= 17) {
			if (bowlerType == 1) {
				landY = (short) (78 + canvas.randomInt(19));
				canvas.ball.missType = 2;
			} else {
				landY = (short) (97 + canvas.randomInt(19));
				canvas.ball.missType = 1;
			}
		} else if (lengthRoll >= 18) {
			landY = (short) (72 + canvas.randomInt(9));
			canvas.ball.missType = 3;
		}
		// Line roll: the low band lands near the stumps at 75 plus up to 20. Rolls 17 and 18 land
		// wide on one side at 55 or 65, and higher rolls land on the other side at 110 or 100,
		// with the base picked by length. Each bowler and side combination uses these same bands.
		short lineRoll = canvas.randomInt(20);
		if (canvas.matchState.shotFactor == 2) {
			if (canvas.matchState.runMultiplier == 1) {
				if (lineRoll >= 0 && lineRoll <= 16) {
					landX = (short) (75 + canvas.randomInt(20));
				} else if (lineRoll == 17 || lineRoll == 18) {
					if (canvas.ball.missType == 2 || canvas.ball.missType == 3) {
						landX = (short) (55 + canvas.randomInt(10));
					} else if (canvas.ball.missType == 1) {
						landX = (short) (65 + canvas.randomInt(10));
					}
				} else if (lineRoll >= 19) {
					if (canvas.ball.missType == 2 || canvas.ball.missType == 3) {
						landX = (short) (110 + canvas.randomInt(14));
					} else if (canvas.ball.missType == 1) {
						landX = (short) (100 + canvas.randomInt(14));
					}
				}
			} else if (lineRoll >= 0 && lineRoll <= 16) {
				landX = (short) (75 + canvas.randomInt(20));
			} else if (lineRoll == 17 || lineRoll == 18) {
				if (canvas.ball.missType == 2 || canvas.ball.missType == 3) {
					landX = (short) (55 + canvas.randomInt(10));
				} else if (canvas.ball.missType == 1) {
					landX = (short) (65 + canvas.randomInt(10));
				}
			} else if (lineRoll >= 19) {
				if (canvas.ball.missType == 2 || canvas.ball.missType == 3) {
					landX = (short) (110 + canvas.randomInt(14));
				} else if (canvas.ball.missType == 1) {
					landX = (short) (100 + canvas.randomInt(14));
				}
			}
		} else if (canvas.matchState.runMultiplier == 1) {
			if (lineRoll >= 0 && lineRoll <= 16) {
				landX = (short) (75 + canvas.randomInt(20));
			} else if (lineRoll == 17 || lineRoll == 18) {
				if (canvas.ball.missType == 2 || canvas.ball.missType == 3) {
					landX = (short) (55 + canvas.randomInt(10));
				} else if (canvas.ball.missType == 1) {
					landX = (short) (65 + canvas.randomInt(10));
				}
			} else if (lineRoll >= 19) {
				if (canvas.ball.missType == 2 || canvas.ball.missType == 3) {
					landX = (short) (110 + canvas.randomInt(14));
				} else if (canvas.ball.missType == 1) {
					landX = (short) (100 + canvas.randomInt(14));
				}
			}
		} else if (lineRoll >= 0 && lineRoll <= 16) {
			landX = (short) (75 + canvas.randomInt(20));
		} else if (lineRoll == 17 || lineRoll == 18) {
			if (canvas.ball.missType == 2 || canvas.ball.missType == 3) {
				landX = (short) (55 + canvas.randomInt(10));
			} else if (canvas.ball.missType == 1) {
				landX = (short) (65 + canvas.randomInt(10));
			}
		} else if (lineRoll >= 19) {
			if (canvas.ball.missType == 2 || canvas.ball.missType == 3) {
				landX = (short) (110 + canvas.randomInt(14));
			} else if (canvas.ball.missType == 1) {
				landX = (short) (100 + canvas.randomInt(14));
			}
		}
		// Mirrors the line for the far end: landX becomes viewWidth - landX - 5, so with viewWidth
		// 240 a landX of 80 becomes 155. Which end mirrors depends on shotFactor and runMultiplier.
		if (canvas.matchState.shotFactor == 2) {
			if (canvas.matchState.runMultiplier == 1) {
				if (canvas.matchState.batterFactor == 1) {
					landX = (short) (canvas.viewWidth - landX - 5);
				}
			} else {
				landX = (short) (canvas.viewWidth - landX - 5);
			}
		} else if (canvas.matchState.runMultiplier == 1) {
			if (canvas.matchState.batterFactor == 2) {
				landX = (short) (canvas.viewWidth - landX - 5);
			}
		} else if (canvas.matchState.batterFactor == 1) {
			landX = (short) (canvas.viewWidth - landX - 5);
		}
		phase = 1;
		canvas.ballInPlay = true;
		canvas.bowlPhase = 1;
		// When innings is 1, a shot is picked at the highest trailRate and mirrored for the
		// end; the saved rate is put back afterward so later rolls keep the usual rate.
		if (canvas.matchState.innings == 1) {
			short savedRate = trailRate;
			trailRate = 3;
			chooseShot();
			mirrorShot();
			// In assist mode a pending shot request becomes a ready shot.
			if (canvas.animating && canvas.shotPending) {
				canvas.shotPending = false;
				canvas.shotReady = true;
			}
			trailRate = savedRate;
		}
	}

	public final void bowl() {
		// Fewer steps means a faster ball. For type 0 at pace 5, stepCount is 11 - 5 = 6, and a
		// wide always uses 4. Pace must stay below 11, 12 or 13 for the three groups so stepCount
		// stays positive.
		if (bowlerType == 0) {
			if (wide) {
				stepCount = 4;
			} else if (pace <= 2) {
				stepCount = 5;
			} else {
				stepCount = (short) (11 - pace);
			}
		} else if (bowlerType == 2) {
			if (wide) {
				stepCount = 4;
			} else if (pace <= 2) {
				stepCount = 6;
			} else {
				stepCount = (short) (12 - pace);
			}
		} else if (wide) {
			stepCount = 5;
		} else if (pace <= 2) {
			stepCount = 7;
		} else {
			stepCount = (short) (13 - pace);
		}
		// Integer division truncates toward zero: ballY 123 to landY 90 over 5 steps gives -6 per
		// step, so the ball can fall short of landY by up to stepCount - 1 pixels.
		stepY = (short) ((landY - ballY) / stepCount);
		stepX = (short) ((landX - ballX) / stepCount);
		shadowStepY = (short) ((landY - shadowY) / stepCount);
		shadowStepX = (short) ((landX - shadowX) / stepCount);
		// When the CPU bats, the length is re-derived from landY with the same bands planDelivery
		// uses, so a pitch set elsewhere still gets a matching length before the shot is chosen.
		if (canvas.matchState.innings == 2) {
			if (landY >= 97) {
				canvas.ball.missType = 1;
			} else if (landY >= 78) {
				canvas.ball.missType = 2;
			} else {
				canvas.ball.missType = 3;
			}
			// chooseShot may already have run in planDelivery; aiPlanned keeps the shot from being
			// rolled twice. planShotTiming must follow it because it reads trailSide.
			if (!aiPlanned) {
				chooseShot();
				planShotTiming();
			}
		}
		phase = 3;
		// Mirrors, times and mirrors back, so planShotTiming sees the unmirrored shot code while
		// trailSide ends the same as it started.
		if (canvas.matchState.innings == 1 && canvas.animating) {
			mirrorShot();
			canvas.gameState.planShotTiming();
			mirrorShot();
		}
	}

	/**
	 * Steps the ball on from the pitch to find where it meets the bat (row limitY) and where it
	 * would pass the crease. If that line reaches the stumps, drift is set to a quarter of the gap
	 * between batsman and ball plus a per-shot offset; otherwise drift and trailSide are cleared.
	 */
	private void computeDrift(short limitY) {
		short x = landX;
		short y = landY;
		short yStep;
		// A zero step is forced to -1 so both stepping loops always end; with creaseY 60, landY 90
		// and stepCount 6 the step is -5.
		if ((yStep = (short) ((creaseY - landY) / stepCount)) == 0) {
			yStep = -1;
		}
		short spinShift = 0;
		if (bowlerType != 0 && bowlerType != 2) {
			// Selects the player team when innings is 2 and the CPU team otherwise, so
			// currentSkills[striker] is read from the bowling side's data.
			if (canvas.matchState.innings == 2) {
				canvas.matchState.loadCurrentTeam(canvas.teamNames[canvas.userTeamIndex]);
			} else {
				canvas.matchState.loadCurrentTeam(canvas.teamNames[canvas.opponentTeamIndex]);
			}
			switch (canvas.matchState.currentSkills[canvas.matchState.striker]) {
			case 2:
				// Type 2 doubles the swing when its sign agrees with shotFactor (swing 0 or more
				// on side 2, 0 or less on side 1); type 3 doubles the opposite sign. Types 4 and 5
				// use the swing as is, and any other type gives no shift.
				if (swing >= 0 && canvas.matchState.shotFactor == 2 || swing <= 0 && canvas.matchState.shotFactor == 1) {
					spinShift = (short) (swing << 1);
					break;
				}
				spinShift = swing;
				break;

			case 3:
				if (swing <= 0 && canvas.matchState.shotFactor == 2 || swing >= 0 && canvas.matchState.shotFactor == 1) {
					spinShift = (short) (swing << 1);
					break;
				}
				spinShift = swing;
				break;

			case 4:
			case 5:
				spinShift = swing;
				break;

			default:
				break;
			}
		} else {
			// Bowler types 0 and 2 always take double the swing.
			spinShift = (short) (swing << 1);
		}
		// Deliveries of length 3 get no sideways shift.
		if (canvas.ball.missType == 3) {
			spinShift = 0;
		}
		short xStep;
		// The shifted step is halved for runMultiplier 1 and divided by three for runMultiplier 2; both
		// batterFactor branches give the same value.
		if (canvas.matchState.runMultiplier == 1) {
			if (canvas.matchState.batterFactor == 2) {
				short total;
				xStep = (short) ((total = (short) (stepX + spinShift)) / 2);
			} else {
				short total;
				xStep = (short) ((total = (short) (stepX + spinShift)) / 2);
			}
		} else {
			short endSide = canvas.matchState.batterFactor;
			short total;
			xStep = (short) ((total = (short) (stepX + spinShift)) / 3);
		}
		int missesStumps = 0;
		// First loop walks x until the ball reaches limitY, the row of the shot; the second
		// carries on to five rows past creaseY for the stump test.
		for (; y > limitY; y += yStep) {
			x += xStep;
		}

		int finalX = x;
		for (; y > creaseY + 5; y += yStep) {
			finalX += xStep;
		}

		// At batterFactor 2 the ball misses if it is at or left of 55, or at or right of 110 and beyond the
		// batsman's reach; batterFactor 1 applies the mirror image against viewWidth.
		if (canvas.matchState.batterFactor == 2) {
			if (finalX <= 55) {
				missesStumps = 1;
			} else if (finalX >= 110 && finalX > canvas.ball.baseX + canvas.ball.attributeTableC[0]) {
				missesStumps = 1;
			}
		} else if (finalX >= canvas.viewWidth - 55) {
			missesStumps = 1;
		} else if (finalX <= canvas.viewWidth - 110 && finalX < canvas.viewWidth - canvas.ball.baseX - canvas.ball.attributeTableC[0]) {
			missesStumps = 1;
		}
		short batX;
		// Batsman-side x of the ball at the bat, mirrored back for batterFactor 1 so it compares with
		// ball.baseX.
		if (canvas.matchState.batterFactor == 2) {
			batX = x;
		} else {
			batX = (short) (canvas.viewWidth - x - 5);
		}
		// For example, zone 1 with ball.baseX 90, batX 84 and trailSide 2 (offset 14) gives 90 - 84
		// + 14 = 20, which is then divided by 4 to make drift 5. If zone is 0, drift keeps its
		// earlier value divided by 4.
		if (missesStumps == 0) {
			if (zone == 1) {
				short offsets[] = {
					0, -17, 14, 7, -4, 0, -3, -18, 3, 6
				};
				drift = (short) (canvas.ball.baseX - batX + offsets[trailSide]);
			} else if (zone == 2) {
				short offsets[] = {
					0, -17, 14, -4, -12, 0, -6, -18, 3, -12
				};
				drift = (short) (canvas.ball.baseX - batX + offsets[trailSide]);
			} else if (zone == 3) {
				short offsets[] = {
					0, -12, 14, 30, 14, 0, 27, 5, 3, 6
				};
				drift = (short) (canvas.ball.baseX - batX + offsets[trailSide]);
			}
			drift /= 4;
			drifting = true;
			return;
		}
		// A ball that misses the stumps gets no drift, and its shot code is cleared.
		drift = 0;
		trailSide = 0;
	}

	/**
	 * Rolls a timing grade, finds the zone where the ball pitches relative to the batsman, then
	 * rolls a shot code from that zone's attacking, alternative or defensive pick. A higher
	 * trailRate moves the rolls toward the attacking pick.
	 */
	private void chooseShot() {
		aiPlanned = true;
		CricketBall lb = this;
		short timingRoll = canvas.randomInt(20);
		// Rate 1 gives grade 2 or 3 on rolls 16 to 19, rate 2 only on 18 or 19, and rate 3 never
		// gives grade 2. A roll outside every case leaves the previous trailSpeed.
		switch (lb.trailRate) {
		case 1:
			if (timingRoll < 16) {
				lb.trailSpeed = 1;
				break;
			}
			if (timingRoll == 16 || timingRoll == 17) {
				lb.trailSpeed = 2;
				break;
			}
			if (timingRoll == 18 || timingRoll == 19) {
				lb.trailSpeed = 3;
			}
			break;

		case 2:
			if (timingRoll < 18) {
				lb.trailSpeed = 1;
				break;
			}
			if (timingRoll == 18) {
				lb.trailSpeed = 2;
				break;
			}
			if (timingRoll == 19) {
				lb.trailSpeed = 3;
			}
			break;

		case 3:
			if (timingRoll <= 18) {
				lb.trailSpeed = 1;
				break;
			}
			if (timingRoll == 19) {
				lb.trailSpeed = 3;
			}
			break;

		default:
			break;
		}
		short timing = lb.trailSpeed;
		short pitchX;
		// Pitch x seen from the batsman's side; batterFactor 1 mirrors it the same way planDelivery did.
		if (canvas.matchState.batterFactor == 2) {
			pitchX = landX;
		} else {
			pitchX = (short) (canvas.viewWidth - landX - 5);
		}
		// Full pitches (length 1) use windows from ball.baseX - 12; lengths 2 and 3 use windows
		// shifted 10 to the right. For ball.baseX 100, pitchX 95 and length 2, 95 falls in [45,
		// 98), giving zone 2. A pitch outside all windows keeps the previous zone.
		if (canvas.ball.missType != 2 && canvas.ball.missType != 3) {
			if (pitchX >= canvas.ball.baseX - 12 && pitchX < canvas.ball.baseX + 8) {
				zone = 1;
			} else if (pitchX >= canvas.ball.baseX - 55 && pitchX < canvas.ball.baseX - 12) {
				zone = 2;
			} else if (pitchX >= canvas.ball.baseX + 8 && pitchX < canvas.ball.baseX + 33) {
				zone = 3;
			}
		} else if (pitchX >= canvas.ball.baseX - 2 && pitchX < canvas.ball.baseX + 18) {
			zone = 1;
		} else if (pitchX >= canvas.ball.baseX - 55 && pitchX < canvas.ball.baseX - 2) {
			zone = 2;
		} else if (pitchX >= canvas.ball.baseX + 18 && pitchX < canvas.ball.baseX + 43) {
			zone = 3;
		}
		// For bowlerType 1 with swing beyond 1 either way, the zone follows the turn: a positive
		// swing moves zones 1, 0 and 3 to 3 and zone 2 to 1, and a negative swing sends zone 1 to
		// 2 and zones 0 and 3 to 1.
		if (bowlerType == 1 && Math.abs(swing) > 1) {
			if (zone == 1) {
				if (swing > 0) {
					zone = 3;
				} else {
					zone = 2;
				}
			} else if (zone == 2) {
				if (swing <= 0) {
					zone = 2;
				} else {
					zone = 1;
				}
			} else if (swing > 0) {
				zone = 3;
			} else {
				zone = 1;
			}
		}
		// Zone 0 matches no case, so trailSide is left unchanged. Under rate 1, 8 of the 20 rolls
		// fall through to defensiveShot; under rate 3 only roll 19 does.
		switch (zone) {
		case 1:
			switch (trailRate) {
			case 1: {
				short shotRoll = canvas.randomInt(20);
				if (shotRoll < 10) {
					trailSide = shotOnStumps();
				} else if (shotRoll < 12) {
					trailSide = shotOnStumpsAlt();
				} else {
					trailSide = defensiveShot();
				}
				break;
			}
			case 2: {
				short shotRoll = canvas.randomInt(20);
				if (shotRoll < 13) {
					trailSide = shotOnStumps();
				} else if (shotRoll <= 15) {
					trailSide = shotOnStumpsAlt();
				} else {
					trailSide = defensiveShot();
				}
				break;
			}
			case 3: {
				short shotRoll = canvas.randomInt(20);
				if (shotRoll <= 15) {
					trailSide = shotOnStumps();
				} else if (shotRoll < 19) {
					trailSide = shotOnStumpsAlt();
				} else {
					trailSide = defensiveShot();
				}
				break;
			}
			default:
				break;
			}
			break;

		case 2:
			switch (trailRate) {
			case 1: {
				short shotRoll = canvas.randomInt(20);
				if (shotRoll < 10) {
					trailSide = shotLegSide();
				} else if (shotRoll < 12) {
					trailSide = shotLegSideAlt();
				} else {
					trailSide = defensiveShot();
				}
				break;
			}
			case 2: {
				short shotRoll = canvas.randomInt(20);
				if (shotRoll < 13) {
					trailSide = shotLegSide();
				} else if (shotRoll < 15) {
					trailSide = shotLegSideAlt();
				} else {
					trailSide = defensiveShot();
				}
				break;
			}
			case 3: {
				short shotRoll = canvas.randomInt(20);
				if (shotRoll < 15) {
					trailSide = shotLegSide();
				} else if (shotRoll < 19) {
					trailSide = shotLegSideAlt();
				} else {
					trailSide = defensiveShot();
				}
				break;
			}
			default:
				break;
			}
			break;

		case 3:
			switch (trailRate) {
			case 1: {
				short shotRoll = canvas.randomInt(20);
				if (shotRoll < 10) {
					trailSide = shotOffSide();
				} else if (shotRoll < 12) {
					trailSide = shotOffSideAlt();
				} else {
					trailSide = defensiveShot();
				}
				break;
			}
			case 2: {
				short shotRoll = canvas.randomInt(20);
				if (shotRoll < 13) {
					trailSide = shotOffSide();
				} else if (shotRoll < 15) {
					trailSide = shotOffSideAlt();
				} else {
					trailSide = defensiveShot();
				}
				break;
			}
			case 3: {
				short shotRoll = canvas.randomInt(20);
				if (shotRoll < 15) {
					trailSide = shotOffSide();
				} else if (shotRoll < 19) {
					trailSide = shotOffSideAlt();
				} else {
					trailSide = defensiveShot();
				}
				break;
			}
			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * A late roll above 14, 16 or 18 (for rate 1, 2, 3) pushes the choice toward codes 3 and 6.
	 * For length 1 the fielder.clubId and trailSpeed pick among 9, 3 and 1; lengths 2 and 3 give
	 * 8 on a low roll and otherwise 6, unless the roll is not late and the setting is 1 or 3.
	 */
	private short shotOnStumps() {
		int late = 0;
		short roll = canvas.randomInt(20);
		if (trailRate == 3 && roll > 18 || trailRate == 2 && roll > 16 || trailRate == 1 && roll > 14) {
			late = 1;
		}
		int shot = 0;
		if (canvas.ball.missType == 1) {
			if (late != 0) {
				shot = 3;
			} else if (canvas.fielder.clubId == 1) {
				if (trailSpeed == 1) {
					shot = 9;
				} else {
					shot = 3;
				}
			} else if (canvas.fielder.clubId == 3) {
				shot = 1;
			} else if (trailSpeed == 1) {
				shot = 9;
			} else {
				shot = 1;
			}
		} else if (canvas.ball.missType == 2) {
			short roll2;
			if ((roll2 = canvas.randomInt(20)) < 10) {
				shot = 8;
			} else if (late != 0 || canvas.fielder.clubId != 1 && canvas.fielder.clubId != 3) {
				shot = 6;
			} else {
				shot = 8;
			}
		} else if (canvas.ball.missType == 3) {
			short roll2;
			if ((roll2 = canvas.randomInt(20)) < 10) {
				shot = 8;
			} else if (late != 0 || canvas.fielder.clubId != 1 && canvas.fielder.clubId != 3) {
				shot = 6;
			} else {
				shot = 8;
			}
		}
		// An unknown length returns code 0.
		return (short) shot;
	}

	/**
	 * For length 1, field settings 1 and 2 give code 9 and the others 1; for other lengths a late
	 * roll gives 9 and otherwise 4.
	 */
	private short shotOnStumpsAlt() {
		int late = 0;
		short roll = canvas.randomInt(20);
		if (trailRate == 3 && roll > 18 || trailRate == 2 && roll > 16 || trailRate == 1 && roll > 14) {
			late = 1;
		}
		int shot;
		if (canvas.ball.missType == 1) {
			if (canvas.fielder.clubId == 1 || canvas.fielder.clubId == 2) {
				shot = 9;
			} else {
				shot = 1;
			}
		} else if (late != 0) {
			shot = 9;
		} else {
			shot = 4;
		}
		return (short) shot;
	}

	/**
	 * Maps length 1 to code 2 and lengths 2 and 3 to code 5; any other length gives 0.
	 */
	private short defensiveShot() {
		int shot = 0;
		if (canvas.ball.missType == 1) {
			shot = 2;
		} else if (canvas.ball.missType == 2) {
			shot = 5;
		} else if (canvas.ball.missType == 3) {
			shot = 5;
		}
		return (short) shot;
	}

	/**
	 * For length 1, rolls below 17 give code 1, 17 gives 3 and higher rolls 4. For length 2 only
	 * rolls of 18 or more leave code 4, choosing 6 or 8 by lateness and field setting. Any other
	 * length keeps 4 up to roll 17.
	 */
	private short shotLegSide() {
		int late = 0;
		short roll = canvas.randomInt(20);
		if (trailRate == 3 && roll > 18 || trailRate == 2 && roll > 16 || trailRate == 1 && roll > 14) {
			late = 1;
		}
		int shot = 0;
		if (canvas.ball.missType == 1) {
			short roll2;
			if ((roll2 = canvas.randomInt(20)) < 17) {
				shot = 1;
			} else if (roll2 == 17) {
				shot = 3;
			} else if (roll2 >= 18) {
				shot = 4;
			}
		} else if (canvas.ball.missType == 2) {
			short roll2;
			if ((roll2 = canvas.randomInt(20)) >= 18) {
				if (late != 0) {
					shot = 6;
				} else if (canvas.fielder.clubId == 1 || canvas.fielder.clubId == 3) {
					shot = 8;
				} else {
					shot = 6;
				}
			} else {
				shot = 4;
			}
		} else {
			short roll2;
			if ((roll2 = canvas.randomInt(20)) <= 17) {
				shot = 4;
			} else if (late != 0 || canvas.fielder.clubId != 1 && canvas.fielder.clubId != 3) {
				shot = 6;
			} else {
				shot = 8;
			}
		}
		return (short) shot;
	}

	/**
	 * For length 1, rolls below 18 give code 7 and the rest 9. Other lengths give 4 or 7 below
	 * roll 15 and 8 or 9 above, with the larger code when late.
	 */
	private short shotLegSideAlt() {
		int late = 0;
		short roll = canvas.randomInt(20);
		if (trailRate == 3 && roll > 18 || trailRate == 2 && roll > 16 || trailRate == 1 && roll > 14) {
			late = 1;
		}
		int shot;
		if (canvas.ball.missType == 1) {
			short roll2;
			if ((roll2 = canvas.randomInt(20)) < 18) {
				shot = 7;
			} else {
				shot = 9;
			}
		} else if (canvas.ball.missType == 2) {
			short roll2;
			if ((roll2 = canvas.randomInt(20)) < 15) {
				if (late != 0) {
					shot = 7;
				} else {
					shot = 4;
				}
			} else if (late != 0) {
				shot = 9;
			} else {
				shot = 8;
			}
		} else {
			short roll2;
			if ((roll2 = canvas.randomInt(20)) < 15) {
				if (late != 0) {
					shot = 7;
				} else {
					shot = 4;
				}
			} else if (late != 0) {
				shot = 9;
			} else {
				shot = 8;
			}
		}
		return (short) shot;
	}

	/**
	 * A full pitch always gives code 3. Otherwise a late roll, or a field setting other than 1 and
	 * 3, gives 6, and the rest give 8.
	 */
	private short shotOffSide() {
		int late = 0;
		short roll = canvas.randomInt(20);
		if (trailRate == 3 && roll > 18 || trailRate == 2 && roll > 16 || trailRate == 1 && roll > 14) {
			late = 1;
		}
		int shot;
		if (canvas.ball.missType == 1) {
			shot = 3;
		} else if (late != 0 || canvas.fielder.clubId != 1 && canvas.fielder.clubId != 3) {
			shot = 6;
		} else {
			shot = 8;
		}
		return (short) shot;
	}

	/**
	 * Uses no late roll: a full pitch gives 9 under field settings 1 or 2 and 3 under the others,
	 * and every other length gives 9.
	 */
	private short shotOffSideAlt() {
		int shot;
		if (canvas.ball.missType == 1) {
			if (canvas.fielder.clubId == 1 || canvas.fielder.clubId == 2) {
				shot = 9;
			} else {
				shot = 3;
			}
		} else {
			short length = canvas.ball.missType;
			shot = 9;
		}
		return (short) shot;
	}

	// Collects the ball heights down to the crease and picks the one the shot is timed at.
	private void planShotTiming() {
		// Delay is how many steps before the row closest to 75 the bat meets the ball. Grade 3
		// gives no delay for every code except 2, which always waits 2; an unknown code also gives
		// 0.
		int delay = 0;
		switch (trailSide) {
		case 1:
			if (trailSpeed == 1) {
				delay = 2;
				break;
			}
			if (trailSpeed == 2) {
				delay = 3;
				break;
			}
			if (trailSpeed == 3) {
				delay = 0;
			}
			break;

		case 2:
			if (trailSpeed == 1) {
				delay = 2;
				break;
			}
			if (trailSpeed == 2) {
				delay = 2;
				break;
			}
			if (trailSpeed == 3) {
				delay = 2;
			}
			break;

		case 3:
			if (trailSpeed == 1) {
				delay = 1;
				break;
			}
			if (trailSpeed == 2) {
				delay = 2;
				break;
			}
			if (trailSpeed == 3) {
				delay = 0;
			}
			break;

		case 4:
			if (trailSpeed == 1) {
				delay = 2;
				break;
			}
			if (trailSpeed == 2) {
				delay = 4;
				break;
			}
			if (trailSpeed == 3) {
				delay = 0;
			}
			break;

		case 5:
			if (trailSpeed == 1) {
				delay = 1;
				break;
			}
			if (trailSpeed == 2) {
				delay = 1;
				break;
			}
			if (trailSpeed == 3) {
				delay = 0;
			}
			break;

		case 6:
			if (trailSpeed == 1) {
				delay = 1;
				break;
			}
			if (trailSpeed == 2) {
				delay = 3;
				break;
			}
			if (trailSpeed == 3) {
				delay = 0;
			}
			break;

		case 7:
			if (trailSpeed == 1) {
				delay = 2;
				break;
			}
			if (trailSpeed == 2) {
				delay = 3;
				break;
			}
			if (trailSpeed == 3) {
				delay = 0;
			}
			break;

		case 8:
			if (trailSpeed == 1) {
				delay = 1;
				break;
			}
			if (trailSpeed == 2) {
				delay = 3;
				break;
			}
			if (trailSpeed == 3) {
				delay = 0;
			}
			break;

		case 9:
			if (trailSpeed == 1) {
				delay = 2;
				break;
			}
			if (trailSpeed == 2) {
				delay = 4;
				break;
			}
			if (trailSpeed == 3) {
				delay = 0;
			}
			break;

		default:
			break;
		}
		int delayIndex = delay;
		// Stage 0 moves by the shadow step until within one step of landY, snaps to landY, then
		// stage 1 moves by the post-pitch step toward creaseY. Requires bowl() to have set
		// shadowStepY and stepCount first.
		short y = shadowY;
		int stage = 0;
		short yStep;
		if ((yStep = (short) ((creaseY - landY) / stepCount)) == 0) {
			yStep = -1;
		}
		short step = 0;
		int passed = 0;
		while (true) {
			if (stage == 0) {
				y += shadowStepY;
				step = shadowStepY;
				if (y < landY - shadowStepY) {
					y = landY;
					stage = 1;
					step = yStep;
				}
			} else if (stage == 1) {
				y += yStep;
				step = yStep;
			}
			// Inserting at the front leaves index 0 as the last row reached, so higher indexes
			// count backwards in time.
			heightSteps.insertElementAt(new Integer(y), 0);
			// The loop stops at the row nearest 75. With rows 90, 80, 70, the step from 80 would
			// cross 75 and 70 is not closer (5 against 5), so 80 ends the walk. When the next row
			// is closer, passed lets exactly one more step through.
			if (y < 75) {
				break;
			}
			if (y >= 75 && y + step <= 75) {
				if (y - 75 > 75 - (y + step)) {
					if (passed == 0) {
						passed = 1;
					}
					continue;
				}
			} else if (passed == 0) {
				continue;
			}
			break;
		}
		// Index delay + 1 takes the row that many steps before the last one; if the list is too
		// short, the earliest row recorded is used instead.
		if (delayIndex + 1 < heightSteps.size()) {
			trailCount = ((Integer) heightSteps.elementAt(delayIndex + 1)).shortValue();
		} else {
			trailCount = ((Integer) heightSteps.elementAt(heightSteps.size() - 1)).shortValue();
		}
		// The last row reached is passed as the bat row for the drift calculation.
		computeDrift(((Integer) heightSteps.elementAt(0)).shortValue());
	}

	/**
	 * Writes the held fielder's cached frame, direction, position and action back into the fielder
	 * arrays, marks its state 1 and clears the active index; any exception during this is ignored.
	 */
	public final void restoreFielder() {
		try {
			if (canvas.fielder.selectedIndex != -1) {
				canvas.fielder.hitTypes[canvas.fielder.selectedIndex] = 1;
				canvas.fielder.angles[canvas.fielder.selectedIndex] = canvas.fielder.savedAngle;
				canvas.fielder.spinTypes[canvas.fielder.selectedIndex] = canvas.fielder.lastDirection;
				canvas.fielder.xPositions[canvas.fielder.selectedIndex] = canvas.fielder.savedX;
				canvas.fielder.yPositions[canvas.fielder.selectedIndex] = canvas.fielder.savedY;
				canvas.fielder.ranges[canvas.fielder.selectedIndex] = canvas.fielder.savedDistance;
				canvas.fielder.selectedIndex = -1;
			}
		} catch (Exception e) {
			return;
		}
	}

	// ShotController calls this when a fielder's last keyframe passes without a catch: the ball
	// goes on along its path (phase 12) past the fielder, who stays put.
	final void land() {
		phase = 12;
	}

	public final void endBall() {
		// A second call for the same ball would count it twice; reset() clears the flag for the
		// next delivery.
		if (ballEnded) {
			return;
		}
		ballEnded = true;
		bowled = false;
		canvas.ball.throwing = false;
		canvas.blinkHidden = false;
		canvas.ball.throwing = false;
		canvas.inMenu = false;
		// Wides and no-balls do not count toward the six legal balls. Input flags are cleared on
		// the first ball of an over so a held key does not carry over.
		if (!wide && !noBall) {
			ballsInOver++;
			if (ballsInOver == 1) {
				canvas.batPressed = false;
				canvas.shotReady = false;
				canvas.ball.swinging = false;
				canvas.ball.wasSwung = false;
				canvas.shotPending = false;
			}
			lastWasWide = false;
			keepStrike = false;
			// A legal ball uses up the free hit.
			if (canvas.matchState.isFreeHit) {
				canvas.matchState.isFreeHit = false;
				freeHit = false;
			}
			// A ball without an lbw from bowlTo updates stats and breaks the wicket run unless a
			// hat-trick is already complete. This runs before the streak checks below, so only
			// consecutive wickets reach 2 or 3.
			if (!fieldOk) {
				canvas.matchState.recordBallFaced();
				if (!canvas.matchState.isDeclared) {
					canvas.matchState.dismissalKind = 0;
					canvas.matchState.hatTrickChance = false;
				}
			}
			if (canvas.matchState.dismissalKind == 2) {
				canvas.matchState.hatTrickChance = true;
			}
			if (canvas.matchState.dismissalKind == 3) {
				canvas.matchState.isDeclared = true;
				canvas.commentary = "THAT'S A HATTRICK !!!";
			}
		}
		// Repaints at once when a wide brings the score level with the target.
		if (canvas.matchState.teamRuns == canvas.matchState.target && wide) {
			canvas.repaint();
			canvas.drawEnabled = false;
			canvas.drawEnabled = true;
		}
		// A wide's extra and run were already added when GameCanvas.updateGame2 called it. Strike is
		// kept when the runs taken on it are even.
		if (wide) {
			canvas.matchState.recordBallFaced();
			lastWasWide = true;
			keepStrike = false;
			if (canvas.blinkCounter2 % 2 == 0) {
				keepStrike = true;
			}
		}
		// A no-ball adds the extra and the run that a wide adds, and makes the next ball a free
		// hit: out only by a run out.
		if (noBall) {
			canvas.matchState.addExtras(1);
			canvas.matchState.recordRuns(1);
			canvas.matchState.isFreeHit = true;
			freeHit = true;
		}
		// Odd runs swap the striker unless the batsman has blocked the swap; for example 3 runs
		// hand strike to the other batsman.
		if (canvas.blinkCounter2 % 2 != 0 && !canvas.ball.isLive) {
			if (canvas.matchState.currentBatter == canvas.matchState.nextBatterSlot) {
				canvas.matchState.currentBatter = canvas.matchState.lastBatterSlot;
			} else {
				canvas.matchState.currentBatter = canvas.matchState.nextBatterSlot;
			}
		}
		// A chase passing the target outside Test mode (testMode) ends the match for the batting side:
		// innings 1 makes the player team the winner, otherwise the CPU team.
		if (canvas.matchState.isSecondInnings && canvas.matchState.teamRuns > canvas.matchState.target && !canvas.testMode) {
			if (canvas.matchState.innings == 1) {
				if (canvas.matchState.teamRuns > canvas.matchState.target) {
					canvas.matchState.isMatchEnded = true;
					boolean wasShowing = showingMessage;
					showingMessage = true;
					canvas.commentary = canvas.matchOverCommentary[canvas.randomInt(canvas.matchOverCommentary.length - 1)];
					canvas.cameraLocked = false;
					// Scrolls the message left 5 pixels per tick for at most 20 ticks, wrapping to
					// the right edge once fully off screen, and stops early when cameraLocked is
					// set.
					for (short tick = 0; tick < 20 && !canvas.cameraLocked; tick++) {
						canvas.messageX -= 5;
						if (canvas.messageX + canvas.messageWidth < 0) {
							canvas.messageX = canvas.screenWidth;
						}
						canvas.repaint();
					}

					showingMessage = wasShowing;
					canvas.inMatchIntro2 = true;
					canvas.repaint();
					canvas.serviceRepaints();
					canvas.inMatchIntro2 = false;
					recordSecondInnings();
					canvas.matchState.statusText = canvas.teamNames[canvas.userTeamIndex];
					showResult();
				}
			} else if (canvas.matchState.teamRuns > canvas.matchState.target) {
				canvas.matchState.isLocked = false;
				canvas.matchState.isMatchEnded = true;
				boolean wasShowing = showingMessage;
				showingMessage = true;
				canvas.commentary = canvas.matchOverCommentary[canvas.randomInt(canvas.matchOverCommentary.length - 1)];
				canvas.cameraLocked = false;
				for (short tick = 0; tick < 20 && !canvas.cameraLocked; tick++) {
					canvas.messageX -= 5;
					if (canvas.messageX + canvas.messageWidth < 0) {
						canvas.messageX = canvas.screenWidth;
					}
					canvas.repaint();
					canvas.serviceRepaints();
				}

				showingMessage = wasShowing;
				canvas.inMatchIntro2 = true;
				canvas.repaint();
				canvas.serviceRepaints();
				canvas.inMatchIntro2 = false;
				recordSecondInnings();
				canvas.matchState.statusText = canvas.teamNames[canvas.opponentTeamIndex];
				showResult();
			}
		}
		// Ten wickets end the innings. In the first innings this opens the stats screen and stores
		// first-innings awards; in the second it ends the match and compares runs with target.
		if (canvas.matchState.wicketCount == 10 && !canvas.testMode && !canvas.matchState.isMatchEnded) {
			if (!canvas.matchState.isSecondInnings) {
				if (canvas.matchState.innings == 1) {
					canvas.matchState.loadCurrentTeam(canvas.teamNames[canvas.userTeamIndex]);
				}
				if (canvas.matchState.innings == 2) {
					canvas.matchState.loadCurrentTeam(canvas.teamNames[canvas.opponentTeamIndex]);
				}
				canvas.drawEnabled = false;
				if (canvas.matchState.inningsBreak) {
					canvas.matchState.inningsBreak = false;
				}
				if (canvas.matchState.overBreak) {
					canvas.matchState.overBreak = false;
				}
				canvas.matchState.tossDone = true;
				canvas.matchState.wicketFell = true;
				canvas.drawEnabled = true;
				canvas.matchState.firstInningsDone = true;
				canvas.matchState.needNewBowler = false;
				canvas.matchState.isFinished = false;
				recordFirstInnings();
				boolean wasShowing = showingMessage;
				showingMessage = true;
				canvas.commentary = canvas.inningsOverCommentary[canvas.randomInt(canvas.matchOverCommentary.length - 1)];
				canvas.cameraLocked = false;
				for (short tick = 0; tick < 20 && !canvas.cameraLocked; tick++) {
					canvas.messageX -= 5;
					if (canvas.messageX + canvas.messageWidth < 0) {
						canvas.messageX = canvas.screenWidth;
					}
					canvas.repaint();
					canvas.serviceRepaints();
				}

				showingMessage = wasShowing;
				canvas.inMatchIntro2 = true;
				canvas.repaint();
				canvas.serviceRepaints();
				canvas.inMatchIntro2 = false;
				canvas.game.screenName = "stats";
				canvas.game.menuState();
				canvas.repaint();
				canvas.serviceRepaints();
			} else {
				canvas.matchState.isLocked = false;
				canvas.matchState.isMatchEnded = true;
				boolean wasShowing = showingMessage;
				showingMessage = true;
				canvas.commentary = canvas.matchOverCommentary[canvas.randomInt(canvas.matchOverCommentary.length - 1)];
				canvas.game.ingameState();
				canvas.cameraLocked = false;
				for (short tick = 0; tick < 20 && !canvas.cameraLocked; tick++) {
					canvas.messageX -= 5;
					if (canvas.messageX + canvas.messageWidth < 0) {
						canvas.messageX = canvas.screenWidth;
					}
					canvas.repaint();
					canvas.serviceRepaints();
				}

				canvas.inMatchIntro2 = true;
				canvas.repaint();
				canvas.serviceRepaints();
				canvas.inMatchIntro2 = false;
				showingMessage = wasShowing;
				recordSecondInnings();
				// A tie on runs sets no winner here; showResult handles runs equal to target on
				// its own.
				if (canvas.matchState.innings == 1) {
					if (canvas.matchState.teamRuns < canvas.matchState.target) {
						canvas.matchState.statusText = canvas.teamNames[canvas.opponentTeamIndex];
					}
					if (canvas.matchState.teamRuns > canvas.matchState.target) {
						canvas.matchState.statusText = canvas.teamNames[canvas.userTeamIndex];
					}
				} else {
					if (canvas.matchState.teamRuns < canvas.matchState.target) {
						canvas.matchState.statusText = canvas.teamNames[canvas.userTeamIndex];
					}
					if (canvas.matchState.teamRuns > canvas.matchState.target) {
						canvas.matchState.statusText = canvas.teamNames[canvas.opponentTeamIndex];
					}
				}
				showResult();
			}
		}
		// Over complete: the bowler is stored by even or odd over. Bowlers whose over ended on a
		// streak of one or two wickets are listed, the streak resets, and the bowler's over count
		// rises.
		if (ballsInOver == 6) {
			canvas.soundPlayer.stopAll();
			overCount++;
			if (overCount % 2 == 0) {
				canvas.matchState.evenRunMultiplier = canvas.matchState.runMultiplier;
			} else {
				canvas.matchState.oddRunMultiplier = canvas.matchState.runMultiplier;
			}
			if (canvas.matchState.dismissalKind == 2) {
				canvas.matchState.bowlerQueue.addElement(new Integer(canvas.matchState.striker));
			}
			if (canvas.matchState.dismissalKind == 1) {
				canvas.matchState.reserveQueue.addElement(new Integer(canvas.matchState.striker));
			}
			if (canvas.matchState.isDeclared) {
				canvas.matchState.dismissalKind = 0;
				canvas.matchState.isDeclared = false;
			}
			if (canvas.matchState.isFreeHit) {
				canvas.matchState.isFreeHit = false;
				freeHit = false;
			}
			canvas.matchState.dismissalKind = 0;
			canvas.matchState.hatTrickChance = false;
			canvas.matchState.formScore[canvas.matchState.striker]++;
			ballsInOver = 0;
			// The chase check is repeated at the end of the over, unless the ball has already ended
			// the match.
			if (canvas.matchState.isSecondInnings && !canvas.testMode && !canvas.matchState.isMatchEnded) {
				if (canvas.matchState.innings == 1) {
					if (canvas.matchState.teamRuns > canvas.matchState.target) {
						canvas.matchState.isMatchEnded = true;
						boolean wasShowing = showingMessage;
						showingMessage = true;
						canvas.commentary = canvas.matchOverCommentary[canvas.randomInt(canvas.matchOverCommentary.length - 1)];
						canvas.cameraLocked = false;
						for (short tick = 0; tick < 20 && !canvas.cameraLocked; tick++) {
							canvas.messageX -= 5;
							if (canvas.messageX + canvas.messageWidth < 0) {
								canvas.messageX = canvas.screenWidth;
							}
							canvas.repaint();
							canvas.serviceRepaints();
						}

						showingMessage = wasShowing;
						canvas.inMatchIntro2 = true;
						canvas.repaint();
						canvas.serviceRepaints();
						canvas.inMatchIntro2 = false;
						recordSecondInnings();
						canvas.matchState.statusText = canvas.teamNames[canvas.userTeamIndex];
						showResult();
					}
				} else if (canvas.matchState.teamRuns > canvas.matchState.target) {
					canvas.matchState.isLocked = false;
					canvas.matchState.isMatchEnded = true;
					boolean wasShowing = showingMessage;
					showingMessage = true;
					canvas.commentary = canvas.matchOverCommentary[canvas.randomInt(canvas.matchOverCommentary.length - 1)];
					canvas.cameraLocked = false;
					for (short tick = 0; tick < 20 && !canvas.cameraLocked; tick++) {
						canvas.messageX -= 5;
						if (canvas.messageX + canvas.messageWidth < 0) {
							canvas.messageX = canvas.screenWidth;
						}
					}

					showingMessage = wasShowing;
					canvas.inMatchIntro2 = true;
					canvas.repaint();
					canvas.serviceRepaints();
					canvas.inMatchIntro2 = false;
					recordSecondInnings();
					canvas.matchState.statusText = canvas.teamNames[canvas.opponentTeamIndex];
					showResult();
				}
			}
			// The last over ends the first innings (stats screen and first-innings awards) or the
			// match (winner by runs against target).
			if (overCount == canvas.matchState.difficulty && !canvas.matchState.isMatchEnded) {
				if (!canvas.testMode) {
					if (!canvas.matchState.isSecondInnings) {
						canvas.matchState.tossDone = true;
						canvas.matchState.wicketFell = true;
						if (canvas.matchState.innings == 1) {
							canvas.matchState.loadCurrentTeam(canvas.teamNames[canvas.userTeamIndex]);
						} else {
							canvas.matchState.loadCurrentTeam(canvas.teamNames[canvas.opponentTeamIndex]);
						}
						canvas.drawEnabled = false;
						canvas.matchState.firstInningsDone = true;
						canvas.matchState.needNewBowler = false;
						canvas.matchState.isFinished = false;
						showingMessage = true;
						canvas.commentary = canvas.inningsOverCommentary[canvas.randomInt(canvas.matchOverCommentary.length - 1)];
						canvas.cameraLocked = false;
						for (short tick = 0; tick < 20 && !canvas.cameraLocked; tick++) {
							canvas.messageX -= 5;
							if (canvas.messageX + canvas.messageWidth < 0) {
								canvas.messageX = canvas.screenWidth;
							}
							canvas.repaint();
							canvas.serviceRepaints();
						}

						showingMessage = false;
						canvas.inMatchIntro2 = true;
						canvas.repaint();
						canvas.serviceRepaints();
						canvas.inMatchIntro2 = false;
						// The awards are taken before the stats screen can take keys, as at ten
						// wickets above: a 5 there loads a squad into the arrays that
						// recordFirstInnings reads, and the two at once could stop the event thread.
						recordFirstInnings();
						canvas.game.screenName = "stats";
						canvas.game.menuState();
						canvas.repaint();
						canvas.drawEnabled = true;
					} else {
						canvas.matchState.isLocked = false;
						canvas.matchState.superOver = false;
						canvas.matchState.isMatchEnded = true;
						boolean wasShowing = showingMessage;
						showingMessage = true;
						canvas.commentary = canvas.matchOverCommentary[canvas.randomInt(canvas.matchOverCommentary.length - 1)];
						canvas.game.ingameState();
						canvas.cameraLocked = false;
						for (short tick = 0; tick < 20 && !canvas.cameraLocked; tick++) {
							canvas.messageX -= 5;
							if (canvas.messageX + canvas.messageWidth < 0) {
								canvas.messageX = canvas.screenWidth;
							}
							canvas.repaint();
							canvas.serviceRepaints();
						}

						showingMessage = wasShowing;
						canvas.inMatchIntro2 = true;
						canvas.repaint();
						canvas.serviceRepaints();
						canvas.inMatchIntro2 = false;
						recordSecondInnings();
						if (canvas.matchState.innings == 1) {
							if (canvas.matchState.teamRuns < canvas.matchState.target) {
								canvas.matchState.statusText = canvas.teamNames[canvas.opponentTeamIndex];
							}
							if (canvas.matchState.teamRuns > canvas.matchState.target) {
								canvas.matchState.statusText = canvas.teamNames[canvas.userTeamIndex];
							}
						} else {
							if (canvas.matchState.teamRuns < canvas.matchState.target) {
								canvas.matchState.statusText = canvas.teamNames[canvas.userTeamIndex];
							}
							if (canvas.matchState.teamRuns > canvas.matchState.target) {
								canvas.matchState.statusText = canvas.teamNames[canvas.opponentTeamIndex];
							}
						}
						showResult();
					}
				}
			} else if (!canvas.matchState.tossDone && !canvas.matchState.isMatchEnded && !canvas.matchState.inningsBreak && !canvas.matchState.overBreak) {
				canvas.drawEnabled = false;
				if (canvas.matchState.currentBatter == canvas.matchState.nextBatterSlot) {
					canvas.matchState.currentBatter = canvas.matchState.lastBatterSlot;
				} else {
					canvas.matchState.currentBatter = canvas.matchState.nextBatterSlot;
				}
				phase = 9;
				canvas.repaint();
				canvas.serviceRepaints();
				// After a fifth of the overs, when innings is 1 and no wide forced keepStrike,
				// the CPU resets its field. A roll of 8 falls in the third band, calling
				// loadLayout(3) and storing 2, and fieldChanged is raised when the stored
				// setting changes.
				if (canvas.matchState.innings == 1 && overCount >= canvas.matchState.difficulty / 5 && !keepStrike) {
					short roll;
					if ((roll = canvas.randomInt(15)) < 3) {
						canvas.fielder.loadLayout(1);
						canvas.bowlerIndex = 0;
					} else if (roll >= 3 && roll < 7) {
						canvas.fielder.loadLayout(2);
						canvas.bowlerIndex = 1;
					} else if (roll >= 7 && roll < 12) {
						canvas.fielder.loadLayout(3);
						canvas.bowlerIndex = 2;
					} else {
						canvas.fielder.loadLayout(4);
						canvas.bowlerIndex = 3;
					}
					if (canvas.matchState.savedLevel != canvas.bowlerIndex) {
						canvas.matchState.fieldChanged = true;
					}
					canvas.matchState.savedLevel = canvas.bowlerIndex;
				}
				result = 0;
				// Runs scored in the over just ended; for example 47 runs now against 38 at the
				// start gives 9.
				canvas.matchState.bowlerSlot = (short) (canvas.matchState.teamRuns - canvas.matchState.fielderSlot);
				canvas.matchState.fielderSlot = canvas.matchState.teamRuns;
				showingMessage = true;
				canvas.cameraLocked = false;
				for (short tick = 0; tick < 20 && !canvas.cameraLocked; tick++) {
					canvas.repaint();
					canvas.serviceRepaints();
				}

				showingMessage = false;
				canvas.game.screenName = "menu";
				canvas.inMenu = true;
				// The next screen depends on challenge mode, super over, Test mode (testMode) and
				// innings; a super over also sets superOverPending.
				if (canvas.matchState.innings == 1) {
					if (canvas.matchState.isLocked) {
						canvas.setSelection(canvas.currentScreen, (byte) 25);
					} else if (canvas.matchState.superOver) {
						canvas.superOverPending = true;
						canvas.setSelection(canvas.currentScreen, (byte) 1);
					} else if (!canvas.testMode) {
						canvas.setSelection(canvas.currentScreen, (byte) 9);
					} else {
						canvas.setSelection(canvas.currentScreen, (byte) 14);
					}
				} else if (canvas.matchState.isLocked) {
					canvas.setSelection(canvas.currentScreen, (byte) 25);
				} else if (canvas.matchState.superOver) {
					canvas.superOverPending = true;
					canvas.setSelection(canvas.currentScreen, (byte) 1);
				} else {
					canvas.setSelection(canvas.currentScreen, (byte) 11);
				}
				if (overFlag) {
					overFlag = false;
				}
				canvas.drawEnabled = true;
				canvas.repaint();
				canvas.serviceRepaints();
			}
		}
		// Restarts the banner so the next ball's banner scrolls in from the right edge.
		canvas.animStep = 1;
		canvas.cameraLocked = false;
		canvas.replayShown = false;
		canvas.pitchTop = canvas.screenWidth;
	}

	/**
	 * Picks the man of the match from the four award slots, which recordFirstInnings and
	 * recordSecondInnings fill, then shows the stats screen.
	 */
	private void showResult() {
		canvas.drawEnabled = false;
		canvas.drawEnabled = true;
		if (!canvas.testMode) {
			// Slots 0 and 3 belong to the team that batted first (its top batsman and its best
			// bowler), and slots 1 and 2 to the other team. The higher score wins, and a tie goes
			// to slot 3 or 2; in a tournament, a win by the player team appends the award to the
			// history.
			if (canvas.matchState.awardTeams[0].equals(canvas.matchState.statusText)) {
				if (canvas.matchState.awardScores[0] > canvas.matchState.awardScores[3]) {
					canvas.matchState.manOfMatch = canvas.matchState.awardNames[0];
					if (canvas.matchState.isSelected && canvas.teamNames[canvas.userTeamIndex].equals(canvas.matchState.statusText)) {
						canvas.matchState.teamOrderNames[canvas.matchState.ballCounter] = canvas.matchState.manOfMatch;
						canvas.matchState.teamOrderScores[canvas.matchState.ballCounter] = canvas.matchState.awardScores[0];
						canvas.matchState.ballCounter++;
					}
				} else {
					canvas.matchState.manOfMatch = canvas.matchState.awardNames[3];
					if (canvas.matchState.isSelected && canvas.teamNames[canvas.userTeamIndex].equals(canvas.matchState.statusText)) {
						canvas.matchState.teamOrderNames[canvas.matchState.ballCounter] = canvas.matchState.manOfMatch;
						canvas.matchState.teamOrderScores[canvas.matchState.ballCounter] = canvas.matchState.awardScores[3];
						canvas.matchState.ballCounter++;
					}
					// A zero score in slot 3 or 2 falls back to the batsman, so a tie at zero
					// names the top scorer.
					if (canvas.matchState.awardScores[3] == 0) {
						canvas.matchState.manOfMatch = canvas.matchState.awardNames[0];
					}
				}
			} else if (canvas.matchState.awardTeams[1].equals(canvas.matchState.statusText)) {
				if (canvas.matchState.awardScores[1] > canvas.matchState.awardScores[2]) {
					canvas.matchState.manOfMatch = canvas.matchState.awardNames[1];
					if (canvas.matchState.isSelected && canvas.teamNames[canvas.userTeamIndex].equals(canvas.matchState.statusText)) {
						canvas.matchState.teamOrderNames[canvas.matchState.ballCounter] = canvas.matchState.manOfMatch;
						canvas.matchState.teamOrderScores[canvas.matchState.ballCounter] = canvas.matchState.awardScores[1];
						canvas.matchState.ballCounter++;
					}
				} else {
					canvas.matchState.manOfMatch = canvas.matchState.awardNames[2];
					if (canvas.matchState.isSelected && canvas.teamNames[canvas.userTeamIndex].equals(canvas.matchState.statusText)) {
						canvas.matchState.teamOrderNames[canvas.matchState.ballCounter] = canvas.matchState.manOfMatch;
						canvas.matchState.teamOrderScores[canvas.matchState.ballCounter] = canvas.matchState.awardScores[2];
						canvas.matchState.ballCounter++;
					}
					if (canvas.matchState.awardScores[2] == 0) {
						canvas.matchState.manOfMatch = canvas.matchState.awardNames[1];
					}
				}
			}
		} else {
			// In Test mode (testMode) the winning team's four listed slots are scanned, keeping the
			// first strictly highest score; if every score is zero, manOfMatch is left unchanged.
			stepOrderA = shotOrderA;
			stepOrderB = shotOrderB;
			if (canvas.matchState.awardTeams[0].equals(canvas.matchState.statusText)) {
				short best = 0;
				for (byte idx = 0; idx < 4; idx++) {
					if (canvas.matchState.awardScores[stepOrderA[idx]] > best) {
						best = canvas.matchState.awardScores[stepOrderA[idx]];
						canvas.matchState.manOfMatch = canvas.matchState.awardNames[stepOrderA[idx]];
					}
				}

			} else if (canvas.matchState.awardTeams[1].equals(canvas.matchState.statusText)) {
				short best = 0;
				for (byte idx = 0; idx < 4; idx++) {
					if (canvas.matchState.awardScores[stepOrderB[idx]] > best) {
						best = canvas.matchState.awardScores[stepOrderB[idx]];
						canvas.matchState.manOfMatch = canvas.matchState.awardNames[stepOrderB[idx]];
					}
				}

			}
		}
		// A tied match takes the best of all four slots, starting from the current bestAward and
		// moving only on a strictly higher score.
		if (canvas.matchState.teamRuns == canvas.matchState.target) {
			for (short idx = 0; idx < 4; idx++) {
				if (canvas.matchState.awardScores[canvas.matchState.bestAward] < canvas.matchState.awardScores[idx]) {
					canvas.matchState.bestAward = idx;
				}
			}

			canvas.matchState.manOfMatch = canvas.matchState.awardNames[canvas.matchState.bestAward];
			if (canvas.matchState.isSelected) {
				// Slots 0 and 3 count for awardTeams[0] and slots 1 and 2 for awardTeams[1], so
				// the history gets an entry only when the best slot is on the player team.
				if (canvas.matchState.awardTeams[0].equals(canvas.teamNames[canvas.userTeamIndex]) && (canvas.matchState.bestAward == 0 || canvas.matchState.bestAward == 3) || canvas.matchState.awardTeams[1].equals(canvas.teamNames[canvas.userTeamIndex]) && (canvas.matchState.bestAward == 1 || canvas.matchState.bestAward == 2)) {
					canvas.matchState.teamOrderNames[canvas.matchState.ballCounter] = canvas.matchState.manOfMatch;
					canvas.matchState.teamOrderScores[canvas.matchState.ballCounter] = canvas.matchState.awardScores[canvas.matchState.bestAward];
					canvas.matchState.ballCounter++;
				}
			}
		}
		if (canvas.matchState.innings == 1) {
			canvas.matchState.loadCurrentTeam(canvas.teamNames[canvas.userTeamIndex]);
		} else {
			canvas.matchState.loadCurrentTeam(canvas.teamNames[canvas.opponentTeamIndex]);
		}
		// Marks the result shown and closes the innings flags before switching to the stats menu.
		canvas.matchState.hasToss = true;
		canvas.matchState.firstInningsDone = false;
		canvas.matchState.needNewBowler = false;
		canvas.matchState.isFinished = false;
		System.out.println("show result   11111111111111111111");
		canvas.game.screenName = "stats";
		canvas.game.menuState();
		canvas.repaint();
		canvas.serviceRepaints();
	}

	/**
	 * Stores the first-innings awards: slot 0 holds the batting team's top scorer, and slot 1 the
	 * other team's best bowler with five points per wicket, so 3 wickets scores 15 and compares
	 * with runs. Outside Test mode (testMode) it also updates the score, chase, innings and bowling
	 * records.
	 */
	private void recordFirstInnings() {
		if (canvas.matchState.innings == 1) {
			canvas.matchState.loadCurrentTeam(canvas.teamNames[canvas.userTeamIndex]);
			canvas.matchState.awardTeams[0] = canvas.teamNames[canvas.userTeamIndex];
			if (!canvas.testMode) {
				// A normal match checks the best score, challenge mode the best chase, and a super
				// over neither.
				if (!canvas.matchState.isLocked && !canvas.matchState.superOver) {
					short record = (short) canvas.game.statsStore.countryOneId;
					if (canvas.matchState.teamRuns > record) {
						canvas.game.statsStore.setCountryOne(canvas.teamNames[canvas.userTeamIndex], canvas.matchState.teamRuns);
					}
				} else if (!canvas.matchState.superOver) {
					short record = (short) canvas.game.statsStore.countryTwoId;
					if (canvas.matchState.teamRuns > record) {
						canvas.game.statsStore.setCountryTwo(canvas.teamNames[canvas.userTeamIndex], canvas.matchState.teamRuns);
					}
				}
			}
		}
		if (canvas.matchState.innings == 2) {
			canvas.matchState.loadCurrentTeam(canvas.teamNames[canvas.opponentTeamIndex]);
			canvas.matchState.awardTeams[0] = canvas.teamNames[canvas.opponentTeamIndex];
			if (!canvas.testMode) {
				if (!canvas.matchState.isLocked && !canvas.matchState.superOver) {
					short record = (short) canvas.game.statsStore.countryOneId;
					if (canvas.matchState.teamRuns > record) {
						canvas.game.statsStore.setCountryOne(canvas.teamNames[canvas.opponentTeamIndex], canvas.matchState.teamRuns);
					}
				} else if (!canvas.matchState.superOver) {
					short record = (short) canvas.game.statsStore.countryTwoId;
					if (canvas.matchState.teamRuns > record) {
						canvas.game.statsStore.setCountryTwo(canvas.teamNames[canvas.opponentTeamIndex], canvas.matchState.teamRuns);
					}
				}
			}
		}
		short bestBat = 0;
		// Ties keep the lower index, so the first of several equal top scorers is used.
		for (short idx = 0; idx < 11; idx++) {
			if (canvas.matchState.batterRuns[bestBat] < canvas.matchState.batterRuns[idx]) {
				bestBat = idx;
			}
		}

		canvas.matchState.awardNames[0] = canvas.matchState.currentNames[bestBat];
		if (canvas.matchState.innings == 1) {
			if (!canvas.testMode) {
				short record = (short) canvas.game.statsStore.playerOneId;
				if (canvas.matchState.batterRuns[bestBat] > record) {
					// Record entries are stored as the player name followed by the team code in
					// brackets.
					String entry = (new StringBuffer()).append(canvas.matchState.awardNames[0]).append("(").append(canvas.teamCodes[canvas.userTeamIndex]).append(")").toString();
					canvas.game.statsStore.setPlayerOne(entry, canvas.matchState.batterRuns[bestBat]);
					System.out.println(entry);
				}
			}
		} else if (!canvas.testMode) {
			short record = (short) canvas.game.statsStore.playerOneId;
			if (canvas.matchState.batterRuns[bestBat] > record) {
				String entry = (new StringBuffer()).append(canvas.matchState.awardNames[0]).append("(").append(canvas.teamCodes[canvas.opponentTeamIndex]).append(")").toString();
				canvas.game.statsStore.setPlayerOne(entry, canvas.matchState.batterRuns[bestBat]);
				System.out.println(entry);
			}
		}
		canvas.matchState.awardScores[0] = canvas.matchState.batterRuns[bestBat];
		short bestBowl = 0;
		for (short idx = 0; idx < 11; idx++) {
			if (canvas.matchState.dotBalls[bestBowl] < canvas.matchState.dotBalls[idx]) {
				bestBowl = idx;
			}
		}

		if (canvas.matchState.innings == 1) {
			canvas.matchState.loadCurrentTeam(canvas.teamNames[canvas.opponentTeamIndex]);
			canvas.matchState.awardTeams[1] = canvas.teamNames[canvas.opponentTeamIndex];
			canvas.matchState.awardNames[1] = canvas.matchState.currentNames[bestBowl];
		} else {
			canvas.matchState.loadCurrentTeam(canvas.teamNames[canvas.userTeamIndex]);
			canvas.matchState.awardTeams[1] = canvas.teamNames[canvas.userTeamIndex];
			canvas.matchState.awardNames[1] = canvas.matchState.currentNames[bestBowl];
		}
		// Wickets are weighted by 5 so the bowler's score can be compared with runs in showResult.
		canvas.matchState.awardScores[1] = (short) (canvas.matchState.dotBalls[bestBowl] * 5);
		if (!canvas.testMode) {
			short record = (short) canvas.game.statsStore.playerTwoId;
			if (canvas.matchState.dotBalls[bestBowl] > record) {
				if (canvas.matchState.innings == 1) {
					String entry = (new StringBuffer()).append(canvas.matchState.awardNames[1]).append("(").append(canvas.teamCodes[canvas.opponentTeamIndex]).append(")").toString();
					canvas.game.statsStore.setPlayerTwo(entry, canvas.matchState.dotBalls[bestBowl], canvas.matchState.scoringRuns[bestBowl]);
					System.out.println(entry);
				} else {
					String entry = (new StringBuffer()).append(canvas.matchState.awardNames[1]).append("(").append(canvas.teamCodes[canvas.userTeamIndex]).append(")").toString();
					canvas.game.statsStore.setPlayerTwo(entry, canvas.matchState.dotBalls[bestBowl], canvas.matchState.scoringRuns[bestBowl]);
					System.out.println(entry);
				}
			}
			// An equal wicket count also replaces the record when it cost no more runs than the
			// recorded figure.
			if (canvas.matchState.dotBalls[bestBowl] == record) {
				short recordRuns = (short) canvas.game.statsStore.playerTwoScore;
				if (canvas.matchState.scoringRuns[bestBowl] <= recordRuns) {
					if (canvas.matchState.innings == 1) {
						String entry = (new StringBuffer()).append(canvas.matchState.awardNames[1]).append("(").append(canvas.teamCodes[canvas.opponentTeamIndex]).append(")").toString();
						canvas.game.statsStore.setPlayerTwo(entry, canvas.matchState.dotBalls[bestBowl], canvas.matchState.scoringRuns[bestBowl]);
						System.out.println(entry);
					} else {
						String entry = (new StringBuffer()).append(canvas.matchState.awardNames[1]).append("(").append(canvas.teamCodes[canvas.userTeamIndex]).append(")").toString();
						canvas.game.statsStore.setPlayerTwo(entry, canvas.matchState.dotBalls[bestBowl], canvas.matchState.scoringRuns[bestBowl]);
					}
				}
			}
		}
	}

	/**
	 * Stores the second-innings awards in slots 2 (top scorer) and 3 (best bowler, five points per
	 * wicket), and outside Test mode (testMode) updates the chase, innings and bowling records; a super
	 * over never sets the chase record.
	 */
	private void recordSecondInnings() {
		if (canvas.matchState.innings == 1) {
			canvas.matchState.loadCurrentTeam(canvas.teamNames[canvas.userTeamIndex]);
			canvas.matchState.awardTeams[2] = canvas.teamNames[canvas.userTeamIndex];
			if (!canvas.testMode) {
				if (!canvas.matchState.superOver) {
					short record = (short) canvas.game.statsStore.countryTwoId;
					if (canvas.matchState.teamRuns > record) {
						canvas.game.statsStore.setCountryTwo(canvas.teamNames[canvas.userTeamIndex], canvas.matchState.teamRuns);
					}
				}
			}
		}
		if (canvas.matchState.innings == 2) {
			canvas.matchState.loadCurrentTeam(canvas.teamNames[canvas.opponentTeamIndex]);
			canvas.matchState.awardTeams[2] = canvas.teamNames[canvas.opponentTeamIndex];
			if (!canvas.testMode) {
				if (!canvas.matchState.superOver) {
					short record = (short) canvas.game.statsStore.countryTwoId;
					if (canvas.matchState.teamRuns > record) {
						canvas.game.statsStore.setCountryTwo(canvas.teamNames[canvas.opponentTeamIndex], canvas.matchState.teamRuns);
					}
				}
			}
		}
		short bestBat = 0;
		for (short idx = 0; idx < 11; idx++) {
			if (canvas.matchState.batterRuns[bestBat] < canvas.matchState.batterRuns[idx]) {
				bestBat = idx;
			}
		}

		canvas.matchState.awardNames[2] = canvas.matchState.currentNames[bestBat];
		canvas.matchState.awardScores[2] = canvas.matchState.batterRuns[bestBat];
		if (canvas.matchState.innings == 1) {
			if (!canvas.testMode) {
				short record = (short) canvas.game.statsStore.playerOneId;
				if (canvas.matchState.batterRuns[bestBat] > record) {
					String entry = (new StringBuffer()).append(canvas.matchState.awardNames[2]).append("(").append(canvas.teamCodes[canvas.userTeamIndex]).append(")").toString();
					canvas.game.statsStore.setPlayerOne(entry, canvas.matchState.batterRuns[bestBat]);
				}
			}
		} else if (!canvas.testMode) {
			short record = (short) canvas.game.statsStore.playerOneId;
			if (canvas.matchState.batterRuns[bestBat] > record) {
				String entry = (new StringBuffer()).append(canvas.matchState.awardNames[2]).append("(").append(canvas.teamCodes[canvas.opponentTeamIndex]).append(")").toString();
				canvas.game.statsStore.setPlayerOne(entry, canvas.matchState.batterRuns[bestBat]);
			}
		}
		short bestBowl = 0;
		for (short idx = 0; idx < 11; idx++) {
			if (canvas.matchState.dotBalls[bestBowl] < canvas.matchState.dotBalls[idx]) {
				bestBowl = idx;
			}
		}

		if (canvas.matchState.innings == 1) {
			canvas.matchState.loadCurrentTeam(canvas.teamNames[canvas.opponentTeamIndex]);
			canvas.matchState.awardTeams[3] = canvas.teamNames[canvas.opponentTeamIndex];
			canvas.matchState.awardNames[3] = canvas.matchState.currentNames[bestBowl];
		} else {
			canvas.matchState.loadCurrentTeam(canvas.teamNames[canvas.userTeamIndex]);
			canvas.matchState.awardTeams[3] = canvas.teamNames[canvas.userTeamIndex];
			canvas.matchState.awardNames[3] = canvas.matchState.currentNames[bestBowl];
		}
		canvas.matchState.awardScores[3] = (short) (canvas.matchState.dotBalls[bestBowl] * 5);
		if (!canvas.testMode) {
			short record = (short) canvas.game.statsStore.playerTwoId;
			if (canvas.matchState.dotBalls[bestBowl] > record) {
				if (canvas.matchState.innings == 1) {
					String entry = (new StringBuffer()).append(canvas.matchState.awardNames[3]).append("(").append(canvas.teamCodes[canvas.opponentTeamIndex]).append(")").toString();
					canvas.game.statsStore.setPlayerTwo(entry, canvas.matchState.dotBalls[bestBowl], canvas.matchState.scoringRuns[bestBowl]);
				} else {
					String entry = (new StringBuffer()).append(canvas.matchState.awardNames[3]).append("(").append(canvas.teamCodes[canvas.userTeamIndex]).append(")").toString();
					canvas.game.statsStore.setPlayerTwo(entry, canvas.matchState.dotBalls[bestBowl], canvas.matchState.scoringRuns[bestBowl]);
				}
			}
			if (canvas.matchState.dotBalls[bestBowl] == record) {
				short recordRuns = (short) canvas.game.statsStore.playerTwoScore;
				if (canvas.matchState.scoringRuns[bestBowl] <= recordRuns) {
					if (canvas.matchState.innings == 1) {
						String entry = (new StringBuffer()).append(canvas.matchState.awardNames[3]).append("(").append(canvas.teamCodes[canvas.opponentTeamIndex]).append(")").toString();
						canvas.game.statsStore.setPlayerTwo(entry, canvas.matchState.dotBalls[bestBowl], canvas.matchState.scoringRuns[bestBowl]);
					} else {
						String entry = (new StringBuffer()).append(canvas.matchState.awardNames[3]).append("(").append(canvas.teamCodes[canvas.userTeamIndex]).append(")").toString();
						canvas.game.statsStore.setPlayerTwo(entry, canvas.matchState.dotBalls[bestBowl], canvas.matchState.scoringRuns[bestBowl]);
					}
				}
			}
		}
	}

	/**
	 * Sends the ball to (x, y) in the given number of steps after mirroring x for batterFactor 1, and may
	 * give the striker out lbw on appeal. steps must be non-zero.
	 */
	public final void bowlTo(int x, int y, int steps, boolean appeal) {
		if (canvas.matchState.batterFactor == 1) {
			x = (short) (canvas.viewWidth - x - 5);
		}
		phase = 7;
		destX = (short) x;
		destY = (short) y;
		if (ballX < x) {
			side = 2;
		} else {
			side = 1;
		}
		// A zero horizontal step is forced to one pixel in the direction of travel so the ball and
		// shadow always move sideways toward the target.
		stepY = (short) ((y - ballY) / steps);
		stepX = (short) ((x - ballX) / steps);
		if (stepX == 0) {
			if (side == 2) {
				stepX = 1;
			} else {
				stepX = -1;
			}
		}
		shadowStepY = (short) ((y - shadowY) / steps);
		shadowStepX = (short) ((x - shadowX) / steps);
		if (shadowStepX == 0) {
			if (side == 2) {
				shadowStepX = 1;
			} else {
				shadowStepX = -1;
			}
		}
		(new StringBuffer()).append("").append(destX).toString();
		(new StringBuffer()).append("").append(destY).toString();
		(new StringBuffer()).append("").append(ballX).toString();
		(new StringBuffer()).append("").append(ballY).toString();
		// The lbw case needs an appeal, a good or short length, a ball x in [79, 87) and y at
		// least 51, neither this ball nor the previous one a wide, and no free hit. It dismisses
		// the striker with type 2 and sets fieldOk, so endBall treats the ball as a wicket.
		if (appeal && (canvas.ball.missType == 2 || canvas.ball.missType == 3) && ballX >= 79 && ballX + 5 < 92 && ballY >= 51 && !wide && !lastWasWide && !freeHit) {
			canvas.matchState.isOut[canvas.matchState.currentBatter] = true;
			canvas.matchState.oversBowled[canvas.matchState.currentBatter] = 2;
			canvas.matchState.lastCommentary = "L";
			canvas.matchState.recordBallFaced();
			canvas.matchState.recordDotBall();
			canvas.matchState.advanceBatterSlot();
			canvas.matchState.dismissalKind++;
			lbw = true;
			fieldOk3 = true;
			fieldOk = true;
			canvas.matchState.lastDismissal = "L";
		}
	}

	/**
	 * Builds the flight path of a struck ball from the angle, the random spread, the direction
	 * quadrant and the power, then starts the flight. Any exception, such as an angle outside 0 to
	 * 90, ends the call before resetBall.
	 */
	public final void hit(int angle, int spread, int direction, int power) {
		if (canvas.matchState.batterFactor == 2) {
			ballX = hitX;
		} else {
			ballX = (short) (canvas.viewWidth - hitX - 5);
		}
		// Mirroring for batterFactor 1 swaps directions 1 and 2 and directions 3 and 4.
		if (canvas.matchState.batterFactor == 1) {
			if (direction == 1) {
				direction = 2;
			} else if (direction == 2) {
				direction = 1;
			} else if (direction == 3) {
				direction = 4;
			} else if (direction == 4) {
				direction = 3;
			}
		}
		hitDirection = (short) direction;
		hitPower = (short) power;
		// The random part is rounded down to a multiple of 10: angle 40 with spread 15 adds 0, 10
		// or 20, so the result indexes the ten-entry tables with hitAngle / 10.
		hitAngle = (short) (angle + canvas.randomInt(spread + 10) / 10 * 10);
		// A hit in direction 1 or 2 goes aerial above power 640. Directions 3 and 4 need more
		// power as the angle rises: 630 up to 30 degrees, then 680, 720 and 740.
		if (direction != 2 && direction != 1) {
			if (direction == 3 || direction == 4) {
				if (hitAngle >= 0 && hitAngle <= 30) {
					if (power > 630) {
						canvas.ball.specialPitch = true;
					}
				} else if (hitAngle > 30 && hitAngle <= 50) {
					if (power > 680) {
						canvas.ball.specialPitch = true;
					}
				} else if (hitAngle > 50 && hitAngle < 70) {
					if (power > 720) {
						canvas.ball.specialPitch = true;
					}
				} else if (power > 740) {
					canvas.ball.specialPitch = true;
				}
			}
		} else if (power > 640) {
			canvas.ball.specialPitch = true;
		}
		CricketBall lb = this;
		canvas.statusText = "";
		lb.canvas.message = "";
		try {
			// sine and cosine of 0..90 degrees in 10-degree steps, scaled by 1000
			long[] sines = {
				0L, 173L, 342L, 500L, 643L, 766L, 866L, 940L, 985L, 1000L
				};
			long[] cosines = {
				1000L, 985L, 940L, 866L, 766L, 643L, 500L, 342L, 173L, 0L
				};
			// Full-power offsets of the first landing: power 600 at 30 degrees gives dx 519 and dy
			// 300.
			short dx = (short) (int) (lb.hitPower * cosines[lb.hitAngle / 10] / 1000L);
			short dy = (short) (int) (lb.hitPower * sines[lb.hitAngle / 10] / 1000L);
			// Adding 528 and 624, the camera's starting position, moves ball and shadow into field
			// coordinates.
			lb.ballX += 528;
			lb.ballY += 624;
			lb.shadowX += 528;
			lb.shadowY += 624;
			short startX = lb.shadowX;
			short startY = lb.shadowY;
			short force = lb.hitPower;
			path: {
				// Direction 1 moves toward smaller x and y. A ground hit adds one end point to
				// both lists; a lofted hit adds a midpoint and end point to the shadow, and to the
				// ball an arc point raised by a sixth of the force plus the same end point.
				if (lb.hitDirection == 1) {
					short nextX;
					short nextY;
					int minForce;
					if (!lb.lofted) {
						nextX = (short) (startX - dx);
						nextY = (short) (startY - dy);
						lb.shadowPathX.addElement(new Integer(nextX));
						lb.shadowPathY.addElement(new Integer(nextY));
						lb.ballPathX.addElement(new Integer(nextX));
						lb.ballPathY.addElement(new Integer(nextY));
						minForce = 50;
					} else {
						// Strong lofted hits (force 250 or more) move more slowly per point and
						// stop earlier: frameStep 10, and no further segment once force falls
						// below 200.
						if (force >= 250) {
							lb.frameStep = 10;
							minForce = 200;
						} else {
							lb.frameStep = 5;
							minForce = 50;
						}
						nextX = (short) (startX - dx);
						nextY = (short) (startY - dy);
						short midX = (short) ((nextX + startX) / 2);
						short midY = (short) ((nextY + startY) / 2);
						lb.shadowPathX.addElement(new Integer(midX));
						lb.shadowPathY.addElement(new Integer(midY));
						lb.shadowPathX.addElement(new Integer(nextX));
						lb.shadowPathY.addElement(new Integer(nextY));
						short arcX = (short) (int) (force / 6 * cosines[(90 - lb.hitAngle) / 10] / 1000L);
						short arcY = (short) (int) (force / 6 * sines[(90 - lb.hitAngle) / 10] / 1000L);
						short curveX = (short) (midX + arcX);
						short curveY = (short) (midY - arcY);
						lb.ballPathX.addElement(new Integer(curveX));
						lb.ballPathY.addElement(new Integer(curveY));
						lb.ballPathX.addElement(new Integer(nextX));
						lb.ballPathY.addElement(new Integer(nextY));
					}
					while (true) {
						short prevX = nextX;
						short prevY = nextY;
						// Each further segment keeps two thirds of the force until it drops below
						// minForce. Power 600 on the ground gives 400, 266, 177, 118, 78 and 52,
						// then stops at 34.
						force = (short) ((force << 1) / 3);
						short moveX = (short) (int) (force * cosines[lb.hitAngle / 10] / 1000L);
						short moveY = (short) (int) (force * sines[lb.hitAngle / 10] / 1000L);
						nextX = (short) (prevX - moveX);
						nextY = (short) (prevY - moveY);
						if (force < minForce) {
							break;
						}
						short midX = (short) ((nextX + prevX) / 2);
						short midY = (short) ((nextY + prevY) / 2);
						lb.shadowPathX.addElement(new Integer(midX));
						lb.shadowPathY.addElement(new Integer(midY));
						lb.shadowPathX.addElement(new Integer(nextX));
						lb.shadowPathY.addElement(new Integer(nextY));
						short arcX = (short) (int) (force / 6 * cosines[(90 - lb.hitAngle) / 10] / 1000L);
						short arcY = (short) (int) (force / 6 * sines[(90 - lb.hitAngle) / 10] / 1000L);
						short curveX = (short) (midX + arcX);
						short curveY = (short) (midY - arcY);
						lb.ballPathX.addElement(new Integer(curveX));
						lb.ballPathY.addElement(new Integer(curveY));
						lb.ballPathX.addElement(new Integer(nextX));
						lb.ballPathY.addElement(new Integer(nextY));
					}
				} else {
					// Direction 2 mirrors direction 1 on x; the arc is bent the other way, and its
					// loop leaves the whole path block once force runs out.
					if (lb.hitDirection == 2) {
						short nextX;
						short nextY;
						int minForce;
						if (!lb.lofted) {
							nextX = (short) (startX + dx);
							nextY = (short) (startY - dy);
							lb.shadowPathX.addElement(new Integer(nextX));
							lb.shadowPathY.addElement(new Integer(nextY));
							lb.ballPathX.addElement(new Integer(nextX));
							lb.ballPathY.addElement(new Integer(nextY));
							minForce = 50;
						} else {
							if (force >= 250) {
								lb.frameStep = 10;
								minForce = 200;
							} else {
								lb.frameStep = 5;
								minForce = 50;
							}
							nextX = (short) (startX + dx);
							nextY = (short) (startY - dy);
							short midX = (short) ((nextX + startX) / 2);
							short midY = (short) ((nextY + startY) / 2);
							lb.shadowPathX.addElement(new Integer(midX));
							lb.shadowPathY.addElement(new Integer(midY));
							lb.shadowPathX.addElement(new Integer(nextX));
							lb.shadowPathY.addElement(new Integer(nextY));
							short arcX = (short) (int) (force / 6 * cosines[(90 - lb.hitAngle) / 10] / 1000L);
							short arcY = (short) (int) (force / 6 * sines[(90 - lb.hitAngle) / 10] / 1000L);
							short curveX = (short) (midX - arcX);
							short curveY = (short) (midY - arcY);
							lb.ballPathX.addElement(new Integer(curveX));
							lb.ballPathY.addElement(new Integer(curveY));
							lb.ballPathX.addElement(new Integer(nextX));
							lb.ballPathY.addElement(new Integer(nextY));
						}
						while (true) {
							short prevX = nextX;
							short prevY = nextY;
							force = (short) ((force << 1) / 3);
							short moveX = (short) (int) (force * cosines[lb.hitAngle / 10] / 1000L);
							short moveY = (short) (int) (force * sines[lb.hitAngle / 10] / 1000L);
							nextX = (short) (prevX + moveX);
							nextY = (short) (prevY - moveY);
							if (force < minForce) {
								break path;
							}
							short midX = (short) ((nextX + prevX) / 2);
							short midY = (short) ((nextY + prevY) / 2);
							lb.shadowPathX.addElement(new Integer(midX));
							lb.shadowPathY.addElement(new Integer(midY));
							lb.shadowPathX.addElement(new Integer(nextX));
							lb.shadowPathY.addElement(new Integer(nextY));
							short arcX = (short) (int) (force / 6 * cosines[(90 - lb.hitAngle) / 10] / 1000L);
							short arcY = (short) (int) (force / 6 * sines[(90 - lb.hitAngle) / 10] / 1000L);
							short curveX = (short) (midX - arcX);
							short curveY = (short) (midY - arcY);
							lb.ballPathX.addElement(new Integer(curveX));
							lb.ballPathY.addElement(new Integer(curveY));
							lb.ballPathX.addElement(new Integer(nextX));
							lb.ballPathY.addElement(new Integer(nextY));
						}
					}
					// Direction 3 moves toward smaller x and larger y, with bounces that start at
					// two thirds of the force and halve each time; the arc uses the hit angle
					// itself rather than its complement.
					if (lb.hitDirection == 3) {
						short nextX;
						short nextY;
						int minForce;
						if (!lb.lofted) {
							nextX = (short) (startX - dx);
							nextY = (short) (startY + dy);
							lb.shadowPathX.addElement(new Integer(nextX));
							lb.shadowPathY.addElement(new Integer(nextY));
							lb.ballPathX.addElement(new Integer(nextX));
							lb.ballPathY.addElement(new Integer(nextY));
							minForce = 50;
						} else {
							if (force >= 250) {
								lb.frameStep = 10;
								minForce = 200;
							} else {
								lb.frameStep = 5;
								minForce = 50;
							}
							nextX = (short) (startX - dx);
							nextY = (short) (startY + dy);
							short midX = (short) ((nextX + startX) / 2);
							short midY = (short) ((nextY + startY) / 2);
							lb.shadowPathX.addElement(new Integer(midX));
							lb.shadowPathY.addElement(new Integer(midY));
							lb.shadowPathX.addElement(new Integer(nextX));
							lb.shadowPathY.addElement(new Integer(nextY));
							short arcX = (short) (int) (force / 6 * cosines[lb.hitAngle / 10] / 1000L);
							short arcY = (short) (int) (force / 6 * sines[lb.hitAngle / 10] / 1000L);
							short curveX = (short) (midX - arcX);
							short curveY = (short) (midY - arcY);
							lb.ballPathX.addElement(new Integer(curveX));
							lb.ballPathY.addElement(new Integer(curveY));
							lb.ballPathX.addElement(new Integer(nextX));
							lb.ballPathY.addElement(new Integer(nextY));
						}
						short prevX = nextX;
						short prevY = nextY;
						short bounceForce = (short) ((force << 1) / 3);
						short moveX = (short) (int) (bounceForce * cosines[lb.hitAngle / 10] / 1000L);
						short moveY = (short) (int) (bounceForce * sines[lb.hitAngle / 10] / 1000L);
						short bounceX = (short) (prevX - moveX);
						short bounceY = (short) (prevY + moveY);
						while (bounceForce >= minForce) {
							short midX = (short) ((bounceX + prevX) / 2);
							short midY = (short) ((bounceY + prevY) / 2);
							lb.shadowPathX.addElement(new Integer(midX));
							lb.shadowPathY.addElement(new Integer(midY));
							lb.shadowPathX.addElement(new Integer(bounceX));
							lb.shadowPathY.addElement(new Integer(bounceY));
							short arcX = (short) (int) (bounceForce / 6 * cosines[lb.hitAngle / 10] / 1000L);
							short arcY = (short) (int) (bounceForce / 6 * sines[lb.hitAngle / 10] / 1000L);
							short curveX = (short) (midX - arcX);
							short curveY = (short) (midY - arcY);
							lb.ballPathX.addElement(new Integer(curveX));
							lb.ballPathY.addElement(new Integer(curveY));
							lb.ballPathX.addElement(new Integer(bounceX));
							lb.ballPathY.addElement(new Integer(bounceY));
							prevX = bounceX;
							prevY = bounceY;
							bounceForce /= 2;
							short nextMoveX = (short) (int) (bounceForce * cosines[lb.hitAngle / 10] / 1000L);
							short nextMoveY = (short) (int) (bounceForce * sines[lb.hitAngle / 10] / 1000L);
							bounceX = (short) (prevX - nextMoveX);
							bounceY = (short) (prevY + nextMoveY);
						}
					} else if (lb.hitDirection == 4) {
						// Direction 4 moves toward larger x and y. The ground hit bounces from two
						// thirds of the force down to 50, halving each time.
						if (!lb.lofted) {
							short nextX = (short) (startX + dx);
							short nextY = (short) (startY + dy);
							lb.shadowPathX.addElement(new Integer(nextX));
							lb.shadowPathY.addElement(new Integer(nextY));
							lb.ballPathX.addElement(new Integer(nextX));
							lb.ballPathY.addElement(new Integer(nextY));
							short prevX = nextX;
							short prevY = nextY;
							short bounceForce = (short) ((force << 1) / 3);
							short moveX = (short) (int) (bounceForce * cosines[lb.hitAngle / 10] / 1000L);
							short moveY = (short) (int) (bounceForce * sines[lb.hitAngle / 10] / 1000L);
							short bounceX = (short) (prevX + moveX);
							short bounceY = (short) (prevY + moveY);
							while (bounceForce >= 50) {
								short midX = (short) ((bounceX + prevX) / 2);
								short midY = (short) ((bounceY + prevY) / 2);
								lb.shadowPathX.addElement(new Integer(midX));
								lb.shadowPathY.addElement(new Integer(midY));
								lb.shadowPathX.addElement(new Integer(bounceX));
								lb.shadowPathY.addElement(new Integer(bounceY));
								short arcX = (short) (int) (bounceForce / 6 * cosines[(90 - lb.hitAngle) / 10] / 1000L);
								short arcY = (short) (int) (bounceForce / 6 * sines[(90 - lb.hitAngle) / 10] / 1000L);
								short curveX = (short) (midX + arcX);
								short curveY = (short) (midY - arcY);
								lb.ballPathX.addElement(new Integer(curveX));
								lb.ballPathY.addElement(new Integer(curveY));
								lb.ballPathX.addElement(new Integer(bounceX));
								lb.ballPathY.addElement(new Integer(bounceY));
								prevX = bounceX;
								prevY = bounceY;
								bounceForce /= 2;
								short nextMoveX = (short) (int) (bounceForce * cosines[lb.hitAngle / 10] / 1000L);
								short nextMoveY = (short) (int) (bounceForce * sines[lb.hitAngle / 10] / 1000L);
								bounceX = (short) (prevX + nextMoveX);
								bounceY = (short) (prevY + nextMoveY);
							}
						} else {
							// Lofted direction 4 starts its bounces at half the force and bends
							// the arc with the hit angle from 60 degrees up and with the
							// complement below 60.
							int minForce;
							if (force >= 250) {
								lb.frameStep = 10;
								minForce = 200;
							} else {
								lb.frameStep = 5;
								minForce = 50;
							}
							short nextX = (short) (startX + dx);
							short nextY = (short) (startY + dy);
							short midX = (short) ((nextX + startX) / 2);
							short midY = (short) ((nextY + startY) / 2);
							lb.shadowPathX.addElement(new Integer(midX));
							lb.shadowPathY.addElement(new Integer(midY));
							lb.shadowPathX.addElement(new Integer(nextX));
							lb.shadowPathY.addElement(new Integer(nextY));
							short arcX;
							short arcY;
							if (lb.hitAngle >= 60) {
								arcX = (short) (int) (force / 6 * cosines[lb.hitAngle / 10] / 1000L);
								arcY = (short) (int) (force / 6 * sines[lb.hitAngle / 10] / 1000L);
							} else {
								arcX = (short) (int) (force / 6 * cosines[(90 - lb.hitAngle) / 10] / 1000L);
								arcY = (short) (int) (force / 6 * sines[(90 - lb.hitAngle) / 10] / 1000L);
							}
							short curveX = (short) (midX + arcX);
							short curveY = (short) (midY - arcY);
							lb.ballPathX.addElement(new Integer(curveX));
							lb.ballPathY.addElement(new Integer(curveY));
							lb.ballPathX.addElement(new Integer(nextX));
							lb.ballPathY.addElement(new Integer(nextY));
							short prevX = nextX;
							short prevY = nextY;
							short bounceForce = (short) (force / 2);
							short moveX = (short) (int) (bounceForce * cosines[lb.hitAngle / 10] / 1000L);
							short moveY = (short) (int) (bounceForce * sines[lb.hitAngle / 10] / 1000L);
							short bounceX = (short) (prevX + moveX);
							short bounceY = (short) (prevY + moveY);
							while (bounceForce >= minForce) {
								short bounceMidX = (short) ((bounceX + prevX) / 2);
								short bounceMidY = (short) ((bounceY + prevY) / 2);
								lb.shadowPathX.addElement(new Integer(bounceMidX));
								lb.shadowPathY.addElement(new Integer(bounceMidY));
								lb.shadowPathX.addElement(new Integer(bounceX));
								lb.shadowPathY.addElement(new Integer(bounceY));
								short bounceArcX;
								short bounceArcY;
								if (lb.hitAngle >= 60) {
									bounceArcX = (short) (int) (bounceForce / 6 * cosines[lb.hitAngle / 10] / 1000L);
									bounceArcY = (short) (int) (bounceForce / 6 * sines[lb.hitAngle / 10] / 1000L);
								} else {
									bounceArcX = (short) (int) (bounceForce / 6 * cosines[(90 - lb.hitAngle) / 10] / 1000L);
									bounceArcY = (short) (int) (bounceForce / 6 * sines[(90 - lb.hitAngle) / 10] / 1000L);
								}
								short bounceCurveX = (short) (bounceMidX + bounceArcX);
								short bounceCurveY = (short) (bounceMidY - bounceArcY);
								lb.ballPathX.addElement(new Integer(bounceCurveX));
								lb.ballPathY.addElement(new Integer(bounceCurveY));
								lb.ballPathX.addElement(new Integer(bounceX));
								lb.ballPathY.addElement(new Integer(bounceY));
								prevX = bounceX;
								prevY = bounceY;
								bounceForce /= 2;
								short nextMoveX = (short) (int) (bounceForce * cosines[lb.hitAngle / 10] / 1000L);
								short nextMoveY = (short) (int) (bounceForce * sines[lb.hitAngle / 10] / 1000L);
								bounceX = (short) (prevX + nextMoveX);
								bounceY = (short) (prevY + nextMoveY);
							}
						}
					}
				}
			}
			// Flight is running: the player's balls-faced count rises when innings is 1, and
			// the CPU's shot is marked done when it is 2.
			lb.phase = 10;
			if (lb.canvas.matchState.innings == 1) {
				lb.canvas.ballsFaced++;
			}
			if (lb.canvas.matchState.innings == 2) {
				lb.canvas.ball.pitchReady = true;
			}
			lb.canvas.gamePhase = 1;
			lb.resetVectors();
			// Index 1 needs at least two path points. A weak ground hit whose first decay falls
			// below 50 leaves one, so elementAt throws and the catch returns before the flight
			// starts.
			short curveX = ((Integer) lb.ballPathX.elementAt(lb.canvas.gamePhase)).shortValue();
			short curveY = ((Integer) lb.ballPathY.elementAt(lb.canvas.gamePhase)).shortValue();
			lb.endVec.moveTo(curveX, curveY);
			lb.canvas.resetBall();
			lb.canvas.gameState.ticks = 0;
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Advances ball and shadow one frame along the hit path and scrolls the camera. The first
	 * branch replays the path after the ball has left the field and ends the ball once running
	 * stops. The second checks for catches inside the field and for leaving it, and ends with the
	 * ball rolling along its shadow.
	 */
	public final void updateFlight() {
		try {
			if (phase == 12 || fieldOk4) {
				// Every frameStep frames the next path point becomes the target, so each segment
				// takes frameStep frames.
				if (frameCounter % frameStep == 0) {
					if (pathIndex < ballPathX.size()) {
						updateShadowStep();
						updateBallStep();
						pathIndex++;
					} else if (!canvas.blinkHidden && !canvas.batterHidden || canvas.finished) {
						if (canvas.blinkCounter2 > 0) {
							canvas.matchState.addBatterRuns(canvas.blinkCounter2);
							canvas.matchState.recordRuns((int) canvas.blinkCounter2);
						}
						phase = 9;
						canvas.ball.pitchKind = 14;
						endBall();
					} else if (!canvas.ball.throwing) {
						canvas.commentary = canvas.menuLabels[canvas.randomInt(canvas.menuLabels.length - 1)];
						canvas.messageX = canvas.screenWidth;
						canvas.fielder.setState((short) 9);
						phase = 14;
						canvas.ball.throwing = true;
						canvas.ball.lastPitch = -1;
					}
				}
				shadowX += shadowStepX;
				shadowY += shadowStepY;
				velocity = (short) (int) Math.sqrt(shadowStepX * shadowStepX + shadowStepY * shadowStepY);
				ballX += stepX;
				ballY += stepY;
				// Keeps the ball margin pixels inside the view, clamped to 0 to six views. With
				// cameraX 528, margin 60 and the ball at 570, the camera moves back 18 to 510.
				if (ballX < cameraX + margin) {
					if (cameraX > 0) {
						scrollDeltaX = (short) (cameraX + margin - ballX);
						if (cameraX - scrollDeltaX >= 0) {
							cameraX -= scrollDeltaX;
							scrollDeltaX = (short) (cameraX + margin - ballX);
						} else {
							cameraX = 0;
						}
						ballX = (short) (cameraX + margin);
					} else if (pathFinished) {
					}
				} else if (ballX > cameraX + canvas.viewWidth - margin && cameraX < canvas.viewWidth * 6) {
					scrollDeltaX = (short) (ballX - (cameraX + canvas.viewWidth - margin));
					if (cameraX + canvas.viewWidth + scrollDeltaX <= canvas.viewWidth * 7) {
						cameraX += scrollDeltaX;
						scrollDeltaX = (short) (ballX - (cameraX + canvas.viewWidth - margin));
					} else {
						cameraX = (short) (canvas.viewWidth * 6);
					}
				}
				if (ballY < cameraY + margin) {
					if (cameraY > 0) {
						scrollDeltaY = (short) (cameraY + margin - ballY);
						if (cameraY - scrollDeltaY >= 0) {
							cameraY -= scrollDeltaY;
							scrollDeltaY = (short) (cameraY + margin - ballY);
						} else {
							cameraY = 0;
						}
					} else if (pathFinished) {
					}
				} else if (ballY > cameraY + canvas.viewHeight - margin && cameraY < canvas.viewHeight * 6) {
					scrollDeltaY = (short) (ballY - (cameraY + canvas.viewHeight - margin));
					if (cameraY + canvas.viewHeight + scrollDeltaY <= canvas.viewHeight * 7) {
						cameraY += scrollDeltaY;
						scrollDeltaY = (short) (ballY - (cameraY + canvas.viewHeight - margin));
					} else {
						cameraY = (short) (canvas.viewHeight * 6);
					}
				}
				// In a lofted path each pair is a midpoint then a landing point, so an even
				// non-zero pathIndex at the last frame of a step means a landing point was just
				// reached. The ball is then put 5 pixels above its shadow.
				if (frameCounter % frameStep == frameStep - 1 && lofted && pathIndex != 0 && pathIndex % 2 == 0) {
					ballX = shadowX;
					ballY = (short) (shadowY - 5);
				}
				return;
			}
			// While the ball is inside the field, an active fielder starts a catch once the ball
			// passes its x (or its y for steep hits in directions 3 and 4) within one shadow step.
			// A catch code of 2 or 3 is used when hitFlag is false, and a ball at least two
			// thirds of TREE_HEIGHT[0] above the fielder takes the higher code.
			if (!fieldOk4 && ballX > -30 && ballY > -30 && ballX < canvas.viewWidth * 7 + 15 && ballY < canvas.viewHeight * 7 + 15 && cameraX > -30 && cameraY > -25) {
				if (canvas.fielder.selectedIndex != -1) {
					if (hitDirection == 1) {
						if (ballX <= canvas.fielder.xPositions[canvas.fielder.selectedIndex] - shadowStepX && !canvas.fielder.moving) {
							if (!canvas.fielder.hitFlag) {
								canvas.fielder.beginSwing((short) 2);
							} else if (canvas.fielder.yPositions[canvas.fielder.selectedIndex] - ballY >= (canvas.fielder.TREE_HEIGHT[0] << 1) / 3) {
								canvas.fielder.beginSwing((short) 4);
							} else {
								canvas.fielder.beginSwing((short) 5);
							}
							phase = 11;
						}
					} else if (hitDirection == 2) {
						if (ballX >= canvas.fielder.xPositions[canvas.fielder.selectedIndex] - shadowStepX && !canvas.fielder.moving) {
							if (!canvas.fielder.hitFlag) {
								canvas.fielder.beginSwing((short) 2);
							} else if (canvas.fielder.yPositions[canvas.fielder.selectedIndex] - ballY >= (canvas.fielder.TREE_HEIGHT[0] << 1) / 3) {
								canvas.fielder.beginSwing((short) 4);
							} else {
								canvas.fielder.beginSwing((short) 5);
							}
							phase = 11;
						}
					} else if (hitDirection == 3) {
						if (canvas.gameState.hitAngle <= 50) {
							if (ballX <= canvas.fielder.xPositions[canvas.fielder.selectedIndex] - shadowStepX && !canvas.fielder.moving) {
								if (!canvas.fielder.hitFlag) {
									canvas.fielder.beginSwing((short) 2);
								} else if (canvas.fielder.yPositions[canvas.fielder.selectedIndex] - ballY >= (canvas.fielder.TREE_HEIGHT[0] << 1) / 3) {
									canvas.fielder.beginSwing((short) 4);
								} else {
									canvas.fielder.beginSwing((short) 5);
								}
								phase = 11;
							}
						} else if (ballY >= canvas.fielder.yPositions[canvas.fielder.selectedIndex] - shadowStepY && !canvas.fielder.moving) {
							if (!canvas.fielder.hitFlag) {
								canvas.fielder.beginSwing((short) 3);
							} else if (canvas.fielder.yPositions[canvas.fielder.selectedIndex] - ballY >= (canvas.fielder.TREE_HEIGHT[0] << 1) / 3) {
								if (canvas.ball.specialPitch) {
									canvas.ball.specialPitch = false;
									result = 0;
								}
								canvas.fielder.beginSwing((short) 6);
							} else {
								canvas.fielder.beginSwing((short) 7);
							}
							phase = 11;
						}
					} else if (hitDirection == 4) {
						if (canvas.gameState.hitAngle <= 50) {
							if (ballX >= canvas.fielder.xPositions[canvas.fielder.selectedIndex] - shadowStepX && !canvas.fielder.moving) {
								if (!canvas.fielder.hitFlag) {
									canvas.fielder.beginSwing((short) 2);
								} else if (canvas.fielder.yPositions[canvas.fielder.selectedIndex] - ballY >= (canvas.fielder.TREE_HEIGHT[0] << 1) / 3) {
									canvas.fielder.beginSwing((short) 4);
								} else {
									canvas.fielder.beginSwing((short) 5);
								}
								phase = 11;
							}
						} else if (ballY >= canvas.fielder.yPositions[canvas.fielder.selectedIndex] - shadowStepY && !canvas.fielder.moving) {
							if (!canvas.fielder.hitFlag) {
								canvas.fielder.beginSwing((short) 3);
							} else if (canvas.fielder.yPositions[canvas.fielder.selectedIndex] - ballY >= (canvas.fielder.TREE_HEIGHT[0] << 1) / 3) {
								if (canvas.ball.specialPitch) {
									canvas.ball.specialPitch = false;
									result = 0;
								}
								canvas.fielder.beginSwing((short) 6);
							} else {
								canvas.fielder.beginSwing((short) 7);
							}
							phase = 11;
						}
					}
				}
			} else if (canvas.ball.specialPitch) {
				canvas.blinkCounter2 = 0;
				canvas.blinkHidden = false;
				canvas.batterHidden = false;
				canvas.ball.throwing = false;
				fieldOk4 = true;
				canvas.ball.pitchKind = 14;
				phase = 17;
				result = 4;
				canvas.cameraLocked = false;
				canvas.commentary = canvas.menuItems[canvas.randomInt(canvas.menuItems.length - 1)];
				canvas.messageX = canvas.screenWidth;
				canvas.messageX = canvas.screenWidth;
				canvas.soundPlayer.playTrack((byte) 2);
				fieldOk5 = true;
			} else {
				idleCount = 0;
				canvas.blinkCounter2 = 0;
				canvas.blinkHidden = false;
				canvas.batterHidden = false;
				canvas.ball.throwing = false;
				canvas.ball.pitchKind = 14;
				fieldOk4 = true;
				phase = 16;
				result = 5;
				canvas.cameraLocked = false;
				canvas.commentary = canvas.fourCommentary[canvas.randomInt(canvas.fourCommentary.length - 1)];
				canvas.messageX = canvas.screenWidth;
				canvas.soundPlayer.playTrack((byte) 2);
				canvas.messageX = canvas.screenWidth;
			}
			if (frameCounter % frameStep == 0) {
				if (pathIndex < ballPathX.size()) {
					updateShadowStep();
					updateBallStep();
					pathIndex++;
					// Every two points frameStep drops by one down to 3, so each later segment
					// takes fewer frames; a frameStep of 10 falls to 9, 8 and so on.
					if (pathIndex != 0 && pathIndex % 2 == 0 && frameStep > 3) {
						frameStep--;
					}
				} else if (!pathFinished) {
					CricketBall lb = this;
					try {
						lb.pathFinished = true;
						lb.ballX = lb.shadowX;
						lb.ballY = (short) (lb.shadowY - 5);
						lb.stepX = lb.shadowStepX;
						lb.stepY = lb.shadowStepY;
					} catch (Exception e) {}
				}
			}
			shadowX += shadowStepX;
			shadowY += shadowStepY;
			velocity = (short) (int) Math.sqrt(shadowStepX * shadowStepX + shadowStepY * shadowStepY);
			ballX += stepX;
			ballY += stepY;
			// Same camera rule as above, except the left and top limits are measured against the
			// offsetX/offsetY pair, and an upward scroll also moves shadowY by the remaining delta.
			if (ballX < cameraX + margin) {
				cameraMoved = true;
				if (cameraX > 0 - offsetX) {
					scrollDeltaX = (short) (cameraX + margin - ballX);
					if (cameraX - scrollDeltaX >= 0) {
						cameraX -= scrollDeltaX;
						scrollDeltaX = (short) (cameraX + margin - ballX);
					} else {
						cameraX = 0;
					}
				} else if (pathFinished) {
				}
			} else if (ballX > cameraX + canvas.viewWidth - margin) {
				cameraMoved = true;
				if (cameraX < canvas.viewWidth * 6) {
					scrollDeltaX = (short) (ballX - (cameraX + canvas.viewWidth - margin));
					if (cameraX + canvas.viewWidth + scrollDeltaX <= canvas.viewWidth * 7) {
						cameraX += scrollDeltaX;
						scrollDeltaX = (short) (ballX - (cameraX + canvas.viewWidth - margin));
					} else {
						cameraX = (short) (canvas.viewWidth * 6);
					}
				}
			}
			if (ballY < cameraY + margin) {
				cameraMoved = true;
				if (cameraY > 0 - offsetY) {
					scrollDeltaY = (short) (cameraY + margin - ballY);
					if (cameraY - scrollDeltaY >= 0) {
						cameraY -= scrollDeltaY;
						scrollDeltaY = (short) (cameraY + margin - ballY);
						shadowY += scrollDeltaY;
					} else {
						cameraY = 0;
					}
				} else if (pathFinished) {
				}
			} else if (ballY > cameraY + canvas.viewHeight - margin) {
				cameraMoved = true;
				if (cameraY < canvas.viewHeight * 6) {
					scrollDeltaY = (short) (ballY - (cameraY + canvas.viewHeight - margin));
					if (cameraY + canvas.viewHeight + scrollDeltaY <= canvas.viewHeight * 7) {
						cameraY += scrollDeltaY;
						scrollDeltaY = (short) (ballY - (cameraY + canvas.viewHeight - margin));
					} else {
						cameraY = (short) (canvas.viewHeight * 6);
					}
				}
			}
			if (frameCounter % frameStep != frameStep - 1 || !lofted || pathIndex == 0 || pathIndex % 2 != 0) {
				return;
			}
			ballX = shadowX;
			ballY = (short) (shadowY - 5);
		} catch (Exception e) {}
	}

	/**
	 * Sets the ball's per-frame step so it reaches path point pathIndex in frameStep frames: from
	 * ballX 640 to 700 with frameStep 5 gives 12. An index past the end leaves the step unchanged.
	 */
	private void updateBallStep() {
		try {
			short targetX = ((Integer) ballPathX.elementAt(pathIndex)).shortValue();
			short targetY = ((Integer) ballPathY.elementAt(pathIndex)).shortValue();
			stepX = (short) ((targetX - ballX) / frameStep);
			stepY = (short) ((targetY - ballY) / frameStep);
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Shadow version of updateBallStep, using shadowPathX and shadowPathY at the same pathIndex.
	 */
	private void updateShadowStep() {
		try {
			short targetX = ((Integer) shadowPathX.elementAt(pathIndex)).shortValue();
			short targetY = ((Integer) shadowPathY.elementAt(pathIndex)).shortValue();
			shadowStepX = (short) ((targetX - shadowX) / frameStep);
			shadowStepY = (short) ((targetY - shadowY) / frameStep);
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Splits the camera position into a whole-view tile and the pixel offset within it; with
	 * viewWidth 200, cameraX 530 gives column 2 and offset 130.
	 */
	public final void updateTiles() {
		try {
			short col = (short) (cameraX / canvas.viewWidth);
			short row = (short) (cameraY / canvas.viewHeight);
			tileCol = col;
			tileRow = row;
			tileOffsetX = (short) (cameraX - canvas.viewWidth * col);
			tileOffsetY = (short) (cameraY - canvas.viewHeight * row);
		} catch (Exception e) {
			return;
		}
	}
}
