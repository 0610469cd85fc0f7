/*
 * Runs the game's background loop. Each pass of run() picks sound cues from the current screen
 * name and scrolls the commentary ticker. On the match canvas it then advances one frame of the
 * delivery, the running between the wickets, the batter animation and the effects layer. The
 * delivery is a state machine held in menuScreen.state, and this loop reads and writes it together
 * with fields on batter, matchState and effects, so all of those objects move on the frame clock
 * set here. Menu-type screens get cycling animation counters and a screen-dependent sleep instead.
 * While ready is false or hidden is true, a pass only sleeps briefly and repaints.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

// Main game canvas; its loop drives screen timing, sound cues and the batting
// and fielding state updates.
final class Game extends Canvas implements Runnable {
	/**
	 * Must be true, with hudAlpha equal to 5 and MatchState.matchOver clear, before the canvas
	 * branch switches audio to track 2.
	 */
	boolean running;
	cricket game;
	boolean exiting = false;
	private boolean firstFrame = true;
	private boolean isLoaded = false;
	/**
	 * Default screen size; screenWidth is also the x position the commentary ticker restarts from
	 * whenever a new line is set.
	 */
	int screenHeight = 208;
	int screenWidth = 176;
	private short marginX = 24;
	short marginY = 16;
	/**
	 * areaWidth is the playing-area width used for mirroring: when matchState.bowlingSide is not
	 * 2, x positions are reflected as areaWidth - x, so with the default 128 the field bounds 41
	 * and 80 become 87 and 48.
	 */
	short areaWidth = 128;
	short areaHeight = 128;
	private int bgColor = 6652683;
	private int colorB = 6781025;
	private int colorC = 5197647;
	private int colorD = 16777215;
	private String label;
	boolean dialogOpen;
	boolean hasPlayers;
	boolean loaded;
	boolean exitRequested;
	boolean backMode;
	boolean inputLocked = false;
	private Random random = new Random();
	private boolean isInitialized = false;
	/**
	 * Loop condition of run(); it is only re-checked between passes, so clearing it ends the loop
	 * after the current pass, sleeps included.
	 */
	boolean isFirstRun2 = true;
	/**
	 * While ready is false or hidden is true, run() skips all game work and only sleeps 2 ms,
	 * stops sound when hidden, and repaints.
	 */
	boolean ready = false;
	private Font smallFont = Font.getFont(0, 0, 0);
	boolean dirty2;
	static Vector cache = null;
	short cursorIndex;
	private int elapsedTime;
	private boolean batting;
	boolean showHelp;
	private Image ballImage;
	private Image batImage2;
	private Image batsmanIcon;
	private Image ballImage2;
	private Image logoImage;
	private Image stadiumImage;
	private Image bowlerImage;
	private Image batImage3;
	private Image ballImage3;
	private Image background;
	private Image ballImage4;
	private Image cursorImage;
	private Image flashImage;
	private Image logoImage2;
	Batter batter;
	GameState menuScreen;
	Effects effects;
	MatchState matchState;
	private short ballY;
	boolean isBallInAir;
	/**
	 * Running speed numerator: each frame a runner moves ballSpin / 12 (or / 15 in one case)
	 * positions, so with integer division a value below 12 gives a step of 0.
	 */
	private short ballSpin;
	/**
	 * ballState and fielderIndex are the two end positions strikerIndex runs between; cpuScore
	 * always moves by the same step in the opposite direction, so the pair cross over.
	 */
	short ballState;
	short fielderIndex;
	boolean isRunOut;
	/**
	 * Its parity picks the running direction and it is incremented each time a run reaches an end;
	 * when the run animation completes it is also passed to setMode and setPhase.
	 */
	short lastHit;
	boolean isStumped;
	boolean ballDelivered;
	short strikerIndex;
	short cpuScore;
	boolean boosted;
	boolean batting2;
	boolean ballVisible;
	private short ballsLeft;
	short batterIndex;
	private short shotIndex;
	private short allowRandom;
	private short direction;
	private short menuFrame;
	boolean bowlingDone;
	private short[] batterOffsetsX;
	boolean targetReached;
	private int animTick;
	byte screenId;
	private int angleOffset;
	private short[] bonusTable;
	private boolean isDemoMode;
	boolean confirmSave;
	String[] teamNames;
	String[] cityNames;
	short ballSelect;
	short awayIndex;
	boolean dirty;
	boolean isSlowMotion;
	boolean isBowling;
	private short byeCount;
	private short keyCodeF;
	private short fourthLow;
	SoundController audioPlayer;
	boolean batterRunning;
	boolean hasTimer;
	short animFrame2;
	private int blinkPhase;
	/**
	 * Zero means unset; on the about screen resetHistory() is called on each pass where more than
	 * 1000 ms have passed since a nonzero value.
	 */
	private long lastTickTime;
	private short rowHeight;
	private boolean isMenuVisible;
	/**
	 * Read position in menuScreen.pathXs/pathYs; it advances by 2 per path move, so only every
	 * other stored point is visited.
	 */
	int bowlerEconomy;
	int confirmStep;
	int batterIndex2;
	int bowlerIndex;
	boolean hidden;
	/**
	 * Current x of the scrolling commentary; every canvas event that sets a new line puts it back
	 * to screenWidth so the text re-enters from the right edge.
	 */
	int menuRows;
	int lastWidth;
	/**
	 * When true, each pass of run() shifts menuRows 5 pixels left.
	 */
	private boolean isBallDelivered;
	boolean animFinished;
	String commentary2;
	boolean isCommentaryVisible;
	int commentaryX;
	int commentaryY;
	/**
	 * The canvas branch switches to sound track 2 on every pass while this equals 5.
	 */
	private int hudAlpha;
	String[] catchComments;
	String[] bowledComments;
	String[] cheerLines;
	String[] boo;
	/**
	 * Read only on the canvas screen: when set, the pass stops sound and skips the track 2
	 * restart.
	 */
	public boolean disposed;

	/**
	 * Each pass picks sound from the screen name, sleeps 30 ms and scrolls the ticker. It then
	 * runs either the canvas delivery frame or the menu animations, and finally repaints. A pass's
	 * length is the sum of these sleeps plus any holds inside the delivery states, so timing is
	 * not fixed.
	 */
	public final void run() {
		while (isFirstRun2) {
			if (ready && !hidden) {
				// A lastTickTime of 0 counts as not started, so the about screen only resets
				// scores after a real timestamp has aged past one second.
				if (game.screenName.equals("about")) {
					if ((System.currentTimeMillis() - lastTickTime) > 1000 && lastTickTime != 0) {
						resetHistory();
					}
				}
				// Track 0 is stopped only when it is the current index, a player exists and the
				// controller reports state 400; the same three-part test guards every stop of
				// track 0 below.
				if (game.screenName.equals("stats") && !isMenuVisible
						&& (SoundController.activePlayer != null && audioPlayer.soundIndex == 0) && SoundController.getState() == 400) {
					audioPlayer.stopSound();
				}
				// On the menu screen, track 0 is stopped under the targetReached/confirmSave
				// overlays, or on the listed screen ids during a live match, and started in the
				// remaining cases below.
				if (game.screenName.equals("menu")) {
					if (targetReached || confirmSave) {
						if (SoundController.activePlayer != null && audioPlayer.soundIndex == 0 && SoundController.getState() == 400) {
							audioPlayer.stopSound();
						}
					} else {
						// Screen ids 8 to 11, 12, 13, 29 and 33 form one group; a live match
						// (neither over nor paused) on these ids has track 0 stopped.
						if ((screenId >= 8 && screenId <= 11) || screenId == 29 || screenId == 12 || screenId == 13 || screenId == 33) {
							if (!matchState.isOver && !matchState.isPaused && SoundController.activePlayer != null && audioPlayer.soundIndex == 0
									&& SoundController.getState() == 400) {
								audioPlayer.stopSound();
							}
						}
					}
					// Screen codes 12 or 13 combined with screen id 32 or 33 also keep track 0
					// stopped in a live match, although 32 is outside the group tested above.
					if (!matchState.isPaused && !matchState.isOver
							&& (game.screenCode == 12 || game.screenCode == 13) && (screenId == 32 || screenId == 33)) {
						if (SoundController.activePlayer != null && audioPlayer.soundIndex == 0 && SoundController.getState() == 400) {
							audioPlayer.stopSound();
						}
					} else if (!matchState.isOver && !matchState.isPaused) {
						// Outside the screen-id group in a live match, track 0 is started unless
						// an overlay (targetReached, confirmSave, hidden, isMenuVisible) is
						// showing; the soundIndex test makes the call only when another index is
						// current, not on every 30 ms pass.
						if (!(screenId == 8 || screenId == 9 || screenId == 10 || screenId == 11 || screenId == 29 || screenId == 12 || screenId == 13
								|| screenId == 33)) {
							if (audioPlayer.soundIndex != 0 && !targetReached && !confirmSave && !hidden && !isMenuVisible) {
								audioPlayer.playSound(0);
							}
						}
					} else {
						// Reached when the match is paused or over: track 0 plays on any screen id
						// except 33, which has it stopped instead.
						if (audioPlayer.soundIndex != 0 && screenId != 33 && !targetReached && !confirmSave && !hidden && !isMenuVisible) {
							audioPlayer.playSound(0);
						}
						if (screenId == 33) {
							audioPlayer.stopSound();
						}
					}
				}
				// The canvas, about and instruction screens never keep track 0 running.
				if (game.screenName.equals("canvas") || game.screenName.equals("about") || game.screenName.equals("instruction")) {
					if (SoundController.activePlayer != null && audioPlayer.soundIndex == 0 && SoundController.getState() == 400) {
						audioPlayer.stopSound();
					}
				}
				// The splash screen starts track 0 unless it is hidden or the menu overlay is up.
				if (game.screenName.equals("splash")) {
					if (audioPlayer.soundIndex != 0 && (!hidden && !isMenuVisible)) {
						audioPlayer.playSound(0);
					}
				}
				// Base frame delay for every screen; the canvas and menu branches add sleeps of
				// their own.
				try {
					Thread.sleep(30);

				} catch (Exception e) {
				}
				// scroll the commentary line
				if (isBallDelivered) {
					// Ticker scroll: the line moves 5 pixels left per pass and restarts at
					// screenWidth once its right end (menuRows + lastWidth) is left of 0; with
					// lastWidth 100 and screenWidth 176 that takes 56 passes (176 - 5 * 56 =
					// -104).
					menuRows -= 5;
					if (menuRows + lastWidth < 0) {
						menuRows = screenWidth;
					}
				}
				// Match canvas: audio checks, a per-frame counter, the delivery state machine,
				// running between wickets and the batter animation, then path stepping and
				// tracking of the effect ball.
				if (game.screenName == "canvas") {
					// Check if game is disposed and stop sound
					if (disposed) {
						audioPlayer.stopSound();
					}
					// While hudAlpha stays 5, this stops any active player and plays track 2 again
					// on each pass.
					if (!MatchState.matchOver && running && hudAlpha == 5) {
						if (!hidden && !disposed) {
							if (SoundController.activePlayer != null) {
								audioPlayer.stopSound();
							}
							audioPlayer.playSound(2);
						}
					}
					// Track 0 never plays on the canvas; if it is the current index it is stopped.
					if (audioPlayer.soundIndex == 0) {
						audioPlayer.stopSound();
					}
					// Held at 0 during play; the menu branch counts it up.
					blinkPhase = 0;
					// Frame counter that cycles only while batter.stateCode is 0. It is
					// incremented before being tested, so it checks the values 1 to 9. With
					// bowlingDone clear, 1 to 3 set batterIndex 0 and 4 to 9 set 2, giving 3
					// frames then 6 frames per cycle. With bowlingDone set, batterIndex is left
					// alone until the count reaches 6.
					if (this.batter.stateCode == 0) {
						ballsLeft++;
						if (bowlingDone) {
							if (ballsLeft == 6) {
								bowlingDone = false;
							}
						} else {
							if (ballsLeft >= 0 && ballsLeft <= 3) {
								batterIndex = 0;
							} else {
								batterIndex = 2;
							}
						}
						// Wraps after 9 so the next increment starts again at 1.
						if (ballsLeft == 9) {
							ballsLeft = 0;
						}
						// In menu states 6, 9 and 15 the counter is pinned to allowRandom each
						// frame instead of cycling.
						if (this.menuScreen.state == 9 || this.menuScreen.state == 15 || this.menuScreen.state == 6) {
							ballsLeft = allowRandom;
						}
					}
					// State 9, loaded, or confirmStep 1 freezes all delivery, running and batter
					// updates and the effects.update() call for this frame.
					if ((this.menuScreen.state != 9) && !loaded && confirmStep != 1) {
						// breaking out of this block ends the delivery update for this frame
						stateUpdate: {
							// States 10, 11 and 12 take the else branch further down, which moves
							// the ball through menuScreen.updateBall/tick and animates running
							// between the wickets; every other state is stepped by hand here.
							if (this.menuScreen.state != 10 && this.menuScreen.state != 12 && this.menuScreen.state != 11) {
								// State 1: the aim point (swingX, swingY) moves while isSwinging,
								// and a tick clock decides when the delivery starts.
								if (this.menuScreen.state == 1) {
									this.menuScreen.timerVisible = true;
									// Each swing type moves one coordinate 3 pixels per frame
									// toward a fixed bound: type 1 left while above 34, type 2 up
									// while the result stays above 43, type 3 right while below
									// 100, and type 4 down to 69 or 59 depending on deliveryType.
									if (this.menuScreen.isSwinging) {
										if (this.menuScreen.swingType == 1) {
											if (this.menuScreen.swingX > 34) {
												this.menuScreen.swingX -= 3;
											}
										} else if (this.menuScreen.swingType == 2) {
											if (this.menuScreen.swingY - 3 > 43) {
												this.menuScreen.swingY -= 3;
											} else {
												// Once type 2 can no longer move up, an aim point
												// with x between 59 and 69 is pinned at swingY 44
												// and moved sideways to one of two fixed x values.
												if (this.menuScreen.swingX >= 59 && this.menuScreen.swingX <= 69) {
													this.menuScreen.swingY = 44;
													// randomly set swingX to 45 or 68
													short random = this.menuScreen.game.randomInt(2);
													if (random == 0) {
														this.menuScreen.swingX = 45;
													} else {
														this.menuScreen.swingX = 68;
													}
												}
											}
										} else if (this.menuScreen.swingType == 3) {
											if (this.menuScreen.swingX < 100) {
												this.menuScreen.swingX += 3;
											}
										} else if (this.menuScreen.swingType == 4) {
											if (this.menuScreen.deliveryType == 0 || this.menuScreen.deliveryType == 2) {
												if (this.menuScreen.swingY < 69) {
													this.menuScreen.swingY += 3;
												}
											} else {
												if (this.menuScreen.swingY < 59) {
													this.menuScreen.swingY += 3;
												}
											}
										}
									}
									// With players present and batterIndex2 at 1, tick 9 moves
									// state 1 straight to state 2 and skips the tick-window logic
									// below for this frame.
									if (this.menuScreen.game.hasPlayers && this.menuScreen.game.batterIndex2 == 1 && this.menuScreen.ticks > 8) {
										this.menuScreen.isSwinging = false;
										this.menuScreen.game.batterIndex2 = 2;
										this.menuScreen.game.bowlerIndex = 0;
										this.menuScreen.state = 2;
										break stateUpdate;
									}
									// ticks advances on every third frame, when frameCount was 0,
									// 3, 6 and so on; starting from 0 it reaches 9 on the 25th
									// frame.
									if (this.menuScreen.frameCount++ % 3 == 0) {
										this.menuScreen.ticks++;
									}
									// Ticks 9 to 15 form the release window; past 15, only the
									// timer indicator is hidden.
									if (this.menuScreen.ticks <= 15 && this.menuScreen.ticks <= 15) {
										if (this.menuScreen.ticks > 8) {
											// When side 2 is batting, the delivery simply moves to
											// state 2; otherwise a random swing speed is drawn and
											// advance() is called.
											if (this.menuScreen.game.matchState.battingSide == 2) {
												this.menuScreen.isSwinging = false;
												this.menuScreen.swingType = 0;
												if (this.menuScreen.game.hasPlayers) {
													this.menuScreen.game.batterIndex2 = 2;
												}
												this.menuScreen.game.bowlerIndex = 0;
												this.menuScreen.state = 2;
											} else {
												// shotCount starts at 5, so the state-2 counter
												// below passes its limit of 8 after 4 increments.
												this.menuScreen.shotCount = 5;
												// The magnitude comes from randomInt(3) and the sign
												// from a separate randomInt(2) draw, where a 0
												// negates it.
												short randomDeliveryType = this.menuScreen.game.randomInt(2);
												this.menuScreen.swingSpeed = this.menuScreen.game.randomInt(3);
												if (randomDeliveryType == 0) {
													this.menuScreen.swingSpeed = (short) -this.menuScreen.swingSpeed;
												}
												this.menuScreen.isOut = false;
												this.menuScreen.advance();
											}
										}
									} else {
										this.menuScreen.timerVisible = false;
									}
								} else if (this.menuScreen.state == 2) {
									// State 2 without players: the swing speed drifts toward a
									// limit while a slow counter decides when the wait has run
									// out.
									if (!this.menuScreen.game.hasPlayers) {
										if (this.menuScreen.isMoving == true) {
											// isBallInAir is used up here: a frame on which it was
											// set skips the speed change once and clears the flag.
											if (this.menuScreen.game.isBallInAir) {
												this.menuScreen.game.isBallInAir = false;
											} else {
												// spinDir 1 walks swingSpeed down by 1 per frame to
												// -2; any other spinDir walks it up to 2.
												if (this.menuScreen.spinDir == 1) {
													if (this.menuScreen.swingSpeed > -2) {
														this.menuScreen.swingSpeed--;
													}
												} else {

													if (this.menuScreen.swingSpeed < 2) {
														this.menuScreen.swingSpeed++;
													}
												}
											}
										}

										// pauseTicks makes shotCount rise once every 3 frames;
										// from the 5 set in state 1, the fourth rise reaches 9,
										// about 12 frames later, and marks the shot out.
										this.menuScreen.pauseTicks++;
										if (this.menuScreen.pauseTicks > 2) {
											this.menuScreen.pauseTicks = 0;
											this.menuScreen.shotCount++;

											if (this.menuScreen.shotCount > 8) {
												this.menuScreen.isOut = true;
												// A line is picked from boo and menuRows is reset so
												// it scrolls in from the right; ballIndex 3 later
												// triggers the 1200 ms hold in states 16 and 17.
												this.menuScreen.game.commentary2 = this.menuScreen.game.boo[this.menuScreen.game
														.randomInt(this.menuScreen.game.boo.length - 1)];
												this.menuScreen.game.menuRows = this.menuScreen.game.screenWidth;
												this.menuScreen.ballIndex = 3;
												this.menuScreen.advance();
											}
										}
									}

								} else if (this.menuScreen.state == 3) {
									// State 3: the animation frame advances, capped at the last
									// entry. Once the bowling action passes frame 11 (delivery
									// types 0 and 2) or frame 8 (other types), the ball goes into
									// flight in state 4 and effect 1 starts.
									if (this.menuScreen.frame < this.menuScreen.frames.length - 1) {
										this.menuScreen.frame++;
									}
									if (this.menuScreen.deliveryType == 0 || this.menuScreen.deliveryType == 2) {
										if (this.menuScreen.frame > 11) {
											this.menuScreen.state = 4;
											this.menuScreen.game.batter.frameOffset = 1;
											this.menuScreen.game.effects.startEffect((short) 1);
										}
									} else {
										if (this.menuScreen.frame > 8) {
											this.menuScreen.state = 4;
											this.menuScreen.game.batter.frameOffset = 1;
											this.menuScreen.game.effects.startEffect((short) 1);
										}
									}
								} else if (this.menuScreen.state == 4) {
									// State 4, flight before the bounce: a negative
									// batter.frameOffset climbs back toward 0, and the ball (posX,
									// posY) and its target point (targetX, targetY) each move by
									// their own velocity.
									if (this.menuScreen.game.batter.frameOffset < 0) {
										this.menuScreen.game.batter.frameOffset++;
									}
									if (this.menuScreen.frame < this.menuScreen.frames.length - 1) {
										this.menuScreen.frame++;
									}

									this.menuScreen.posX += this.menuScreen.velX;
									this.menuScreen.posY += this.menuScreen.velY;

									this.menuScreen.targetX += this.menuScreen.targetVelX;
									this.menuScreen.targetY += this.menuScreen.targetVelY;

									this.menuScreen.lastVelY = this.menuScreen.targetVelY;

									// posY is clamped to at most targetY - 4 and posX to at most
									// targetX, keeping the ball tied to the target point it
									// travels with.
									if (this.menuScreen.posY + 4 > this.menuScreen.targetY) {
										this.menuScreen.posY = (short) (this.menuScreen.targetY - 4);
									}

									if (this.menuScreen.posX > this.menuScreen.targetX) {
										this.menuScreen.posX = this.menuScreen.targetX;
									}

									// Equivalent to targetY + targetVelY < swingY: the next step
									// would carry the target past the aim point, so the ball is
									// snapped onto (swingX, swingY - 5) and the delivery enters
									// state 5.
									if ((this.menuScreen.targetY) < (this.menuScreen.swingY - this.menuScreen.targetVelY)) {
										this.menuScreen.posX = this.menuScreen.swingX;
										this.menuScreen.posY = (short) (this.menuScreen.swingY - 5);

										this.menuScreen.targetX = this.menuScreen.swingX;
										this.menuScreen.targetY = this.menuScreen.swingY;

										this.menuScreen.state = 5;
										// The vertical speed after the bounce spreads groundY -
										// swingY over steps frames with integer division: groundY
										// 10, swingY 44 and steps 8 give -34 / 8 = -4. A result of
										// 0, such as a gap of 4 over 8 steps, is forced to -1 so
										// the target still moves.
										this.menuScreen.targetVelY = (short) ((this.menuScreen.groundY - this.menuScreen.swingY)
												/ this.menuScreen.steps);
										if (this.menuScreen.targetVelY == 0) {
											this.menuScreen.targetVelY = -1;
										}
										this.menuScreen.lastVelY = this.menuScreen.targetVelY;

										this.menuScreen.velY = this.menuScreen.targetVelY;

										short spin = 0;
										// Spin added to the sideways speed: delivery types 0 and 2
										// always use double swingSpeed. Other types first select
										// the team named by ballSelect or awayIndex, depending on
										// the batting side, and then read the current shot type.
										if (this.menuScreen.deliveryType == 0 || this.menuScreen.deliveryType == 2) {
											spin = (short) (this.menuScreen.swingSpeed << 1);
										} else {
											if (this.menuScreen.game.matchState.battingSide == 2) {
												this.menuScreen.game.matchState.selectTeam(this.menuScreen.game.teamNames[this.menuScreen.game.ballSelect]);
											} else {
												this.menuScreen.game.matchState.selectTeam(this.menuScreen.game.teamNames[this.menuScreen.game.awayIndex]);
											}

											// Shot types 2 and 3 are mirror images. Spin is
											// doubled when the sign of swingSpeed pairs with
											// matchState.side: for type 2, non-negative with side
											// 2 or non-positive with side 1; for type 3, the
											// opposite pairing. Otherwise spin is kept single.
											// Types 4 and 5 always keep it single, and any other
											// type leaves spin at 0.
											switch (this.menuScreen.game.matchState.shotTypes[this.menuScreen.game.matchState.shotIndex]) {
												case 2:
													{
														if (this.menuScreen.swingSpeed >= 0 && this.menuScreen.game.matchState.side == 2
																|| this.menuScreen.swingSpeed <= 0
																		&& this.menuScreen.game.matchState.side == 1) {
															spin = (short) (this.menuScreen.swingSpeed << 1);
														} else {
															spin = this.menuScreen.swingSpeed;
														}
													}
													break;
												case 3:
													{
														if (this.menuScreen.swingSpeed <= 0 && this.menuScreen.game.matchState.side == 2
																|| this.menuScreen.swingSpeed >= 0
																		&& this.menuScreen.game.matchState.side == 1) {
															spin = (short) (this.menuScreen.swingSpeed << 1);
														} else {
															spin = this.menuScreen.swingSpeed;
														}
													}
													break;
												// Case 4 falls through into case 5.
												case 4:
													;
												case 5:
													{
														spin = this.menuScreen.swingSpeed;
													}
													break;
												default:
													break;
											}
										}

										// Batter stance 3 cancels spin entirely.
										if (this.menuScreen.game.batter.stance == 3) {
											spin = 0;
										}

										// The combined speed is scaled down: mode 1 halves velX +
										// spin and other modes divide it by 3, both truncating
										// toward zero. For example, velX 4 with spin 2 gives 3 in
										// mode 1 and 2 otherwise. In mode 1 both bowling sides are
										// treated the same.
										if (this.menuScreen.game.matchState.mode == 1) {
											if (this.menuScreen.game.matchState.bowlingSide == 2) {
												this.menuScreen.velX += spin;
												this.menuScreen.targetVelX += spin;
												this.menuScreen.velX /= 2;
												this.menuScreen.targetVelX /= 2;
											} else {
												this.menuScreen.velX += spin;
												this.menuScreen.targetVelX += spin;
												this.menuScreen.velX /= 2;
												this.menuScreen.targetVelX /= 2;
											}
										} else {
											short side = this.menuScreen.game.matchState.bowlingSide;
											this.menuScreen.velX += spin;
											this.menuScreen.targetVelX += spin;
											this.menuScreen.velX /= 3;
											this.menuScreen.targetVelX /= 3;
										}
									}
								} else if (this.menuScreen.state == 5) {
									// State 5, after the bounce: the ball moves at double its
									// vertical speed while the target moves at single speed, so
									// the two separate a little more each frame.
									if (this.menuScreen.frame < this.menuScreen.frames.length - 1) {
										this.menuScreen.frame++;
									}
									this.menuScreen.posX += this.menuScreen.velX;
									this.menuScreen.posY += this.menuScreen.velY << 1;

									this.menuScreen.targetX += this.menuScreen.targetVelX;
									this.menuScreen.targetY += this.menuScreen.targetVelY;

									this.menuScreen.lastVelY = this.menuScreen.targetVelY;
								} else if (this.menuScreen.state == 7) {
									// State 7: the ball travels until its next step would cross
									// limitX (moving left for dropType 1, right for dropType 2),
									// then lands on (limitX, limitY - 4); any other dropType lands
									// at once.
									if (this.menuScreen.dropType == 1) {
										if ((this.menuScreen.posX + this.menuScreen.velX) >= this.menuScreen.limitX) {
											this.menuScreen.posX += this.menuScreen.velX;
											this.menuScreen.posY += this.menuScreen.velY;

											this.menuScreen.targetX += this.menuScreen.targetVelX;
											this.menuScreen.targetY += this.menuScreen.targetVelY;

										} else {
											this.menuScreen.posX = this.menuScreen.limitX;
											this.menuScreen.posY = (short) (this.menuScreen.limitY - 4);

											this.menuScreen.targetX = this.menuScreen.posX;
											// The landed ball and target are kept exactly 5 pixels
											// apart vertically, by moving whichever one keeps that
											// gap.
											if (this.menuScreen.posY >= this.menuScreen.targetY) {
												this.menuScreen.targetY = (short) (this.menuScreen.posY + 5);
											} else {
												this.menuScreen.posY = (short) (this.menuScreen.targetY - 5);
											}

											// Without a timer the shot ends at once in state 9;
											// with one, state 15 plays track 2 and starts a cheer
											// line scrolling.
											if (this.menuScreen.hasTimer == false) {
												this.menuScreen.state = 9;
												this.menuScreen.finishShot();
											} else {
												this.menuScreen.state = 15;
												this.menuScreen.game.audioPlayer.playSound(2);
												this.menuScreen.game.commentary2 = this.menuScreen.game.cheerLines[this.menuScreen.game
														.randomInt(this.menuScreen.game.cheerLines.length - 1)];
												this.menuScreen.game.menuRows = this.menuScreen.game.screenWidth;
											}
										}
									} else if (this.menuScreen.dropType == 2) {
										// Mirror of dropType 1 for movement to the right.
										if ((this.menuScreen.posX + this.menuScreen.velX) <= this.menuScreen.limitX) {
											this.menuScreen.posX += this.menuScreen.velX;
											this.menuScreen.posY += this.menuScreen.velY;

											this.menuScreen.targetX += this.menuScreen.targetVelX;
											this.menuScreen.targetY += this.menuScreen.targetVelY;

										} else {
											this.menuScreen.posX = this.menuScreen.limitX;
											this.menuScreen.posY = (short) (this.menuScreen.limitY - 4);

											this.menuScreen.targetX = this.menuScreen.posX;
											if (this.menuScreen.posY >= this.menuScreen.targetY) {
												this.menuScreen.targetY = (short) (this.menuScreen.posY + 5);
											} else {
												this.menuScreen.posY = (short) (this.menuScreen.targetY - 5);
											}

											if (this.menuScreen.hasTimer == false) {
												this.menuScreen.state = 9;
												this.menuScreen.finishShot();
											} else {
												this.menuScreen.state = 15;
												this.menuScreen.game.audioPlayer.playSound(2);
												this.menuScreen.game.commentary2 = this.menuScreen.game.cheerLines[this.menuScreen.game
														.randomInt(this.menuScreen.game.cheerLines.length - 1)];
												this.menuScreen.game.menuRows = this.menuScreen.game.screenWidth;
											}
										}
									} else {
										// Any other dropType skips the travel phase and lands in
										// the same frame.
										this.menuScreen.posX = this.menuScreen.limitX;
										this.menuScreen.posY = (short) (this.menuScreen.limitY - 4);

										this.menuScreen.targetX = this.menuScreen.posX;
										if (this.menuScreen.posY >= this.menuScreen.targetY) {
											this.menuScreen.targetY = (short) (this.menuScreen.posY + 5);
										} else {
											this.menuScreen.posY = (short) (this.menuScreen.targetY - 5);
										}

										if (this.menuScreen.hasTimer == false) {
											this.menuScreen.state = 9;
											this.menuScreen.finishShot();
										} else {
											this.menuScreen.state = 15;
											this.menuScreen.game.audioPlayer.playSound(2);
											this.menuScreen.game.commentary2 = this.menuScreen.game.cheerLines[this.menuScreen.game
													.randomInt(this.menuScreen.game.cheerLines.length - 1)];
											this.menuScreen.game.menuRows = this.menuScreen.game.screenWidth;
										}
									}

								} else if (this.menuScreen.state == 13) {
									{
										// State 13 counts batter.countdown down by 2 per frame (30
										// gives 15 frames), then resets it to 30. A ball that is
										// not out, not hit and not bowled goes to state 15 with a
										// catch comment; any other ball ends the shot with batter
										// stateCode 14.
										this.menuScreen.game.batter.countdown -= 2;
										if (this.menuScreen.game.batter.countdown <= 0) {
											this.menuScreen.game.batter.countdown = 30;
											if (this.menuScreen.isOut == false && this.menuScreen.game.batter.hit == false && this.menuScreen.bowled == false) {
												this.menuScreen.state = 15;
												this.menuScreen.game.audioPlayer.playSound(2);
												this.menuScreen.game.commentary2 = this.menuScreen.game.catchComments[this.menuScreen.game
														.randomInt(this.menuScreen.game.catchComments.length - 1)];
												this.menuScreen.game.menuRows = this.menuScreen.game.screenWidth;
											} else {
												this.menuScreen.game.batter.stateCode = 14;
												this.menuScreen.state = 9;
												this.menuScreen.finishShot();
											}
										}
									}
								}
								// A ballIndex 1 sequence whose commentary is gone and whose
								// animation is done closes the shot through resetTransition and
								// finishShot.
								if (this.menuScreen.ballIndex == 1 && !this.menuScreen.game.isCommentaryVisible && this.menuScreen.game.animFinished == true) {
									this.menuScreen.state = 9;
									this.menuScreen.ballIndex = 0;
									this.menuScreen.game.resetTransition();
									this.menuScreen.finishShot();
								}
								// State 15 is revisited every frame; it keeps ballIndex at 1 and
								// the commentary visible, so the check above can end the shot
								// later.
								if (this.menuScreen.state == 15) {
									this.menuScreen.ballIndex = 1;
									this.menuScreen.game.isCommentaryVisible = true;
									// isFinal is set by the bowled path and by run completion, and
									// this block handles each such event once. It repaints, holds
									// the thread 600 ms so that frame stays on screen, then clears
									// isFinal and adds one to wickets, capped at 10.
									if (this.menuScreen.isFinal) {
										this.menuScreen.game.animFinished = false;
										// A frameRows entry of 0 at rowIndex sets isBowled and
										// restarts the commentary position at (screenWidth, 0).
										if (this.menuScreen.game.matchState.frameRows[this.menuScreen.game.matchState.rowIndex] == 0) {
											this.menuScreen.game.menuScreen.isBowled = true;
											this.menuScreen.game.commentaryY = 0;
											this.menuScreen.game.commentaryX = this.menuScreen.game.screenWidth;
										}
										this.menuScreen.game.repaint();

										try {
											Thread.sleep(600L);
										} catch (Exception ex) {
										}

										this.menuScreen.isFinal = false;
										if (this.menuScreen.game.matchState.wickets < 10) {
											this.menuScreen.game.matchState.wickets++;
										}
									}
									// Batter animation by outcome: "R" sets stateCode 14, "B" sets
									// 13, anything but "L" sets 0, and "L" leaves it unchanged.
									// Each frame also decrements countdown; reaching exactly 0
									// switches to stateCode 12, and because the test is for
									// equality this happens on that one frame only.
									if (this.menuScreen.game.matchState.outcome.equals("R") || this.menuScreen.game.matchState.outcome.equals("B")) {
										if (this.menuScreen.game.matchState.outcome.equals("R")) {
											this.menuScreen.game.batter.stateCode = 14;
										} else {
											this.menuScreen.game.batter.stateCode = 13;
										}
										this.menuScreen.game.batter.countdown--;
										if (this.menuScreen.game.batter.countdown == 0) {
											this.menuScreen.game.batter.stateCode = 12;
										}
									} else {
										if (!this.menuScreen.game.matchState.outcome.equals("L")) {
											this.menuScreen.game.batter.stateCode = 0;
										}
										this.menuScreen.game.batter.countdown--;
										if (this.menuScreen.game.batter.countdown == 0) {
											this.menuScreen.game.batter.stateCode = 12;
										}
									}
								} else if (this.menuScreen.state == 16) {
									// State 16 stops any run in progress and sets batter stateCode
									// 14. When ballIndex is 3 (the state-2 timeout), the frame is
									// repainted and the thread held 1200 ms. ballIndex is then set
									// to 5, so the hold happens only on the first frame in this
									// state.
									this.menuScreen.game.isStumped = false;
									this.menuScreen.game.isRunOut = false;
									this.menuScreen.game.batter.runAnim = false;
									this.menuScreen.game.batter.stateCode = 14;

									if (this.menuScreen.ballIndex == 3) {
										this.menuScreen.game.repaint();
										try {
											Thread.sleep(1200L);
										} catch (Exception ex) {
										}
									}

									this.menuScreen.ballIndex = 5;

									// Once animFinished is set, mode and phase 4 are applied and
									// the shot is closed.
									if (this.menuScreen.game.animFinished) {
										this.menuScreen.game.resetTransition();

										this.menuScreen.game.matchState.setMode(4);
										this.menuScreen.game.matchState.setPhase(4);

										this.menuScreen.state = 9;
										this.menuScreen.ballIndex = 0;
										this.menuScreen.finishShot();
									}
								} else if (this.menuScreen.state == 17) {
									// State 17 follows state 16 but uses ballIndex 4 and, when the
									// animation finishes, applyPhase(6, false, spinValue) followed
									// by setPhase(6).
									this.menuScreen.game.isStumped = false;
									this.menuScreen.game.isRunOut = false;
									this.menuScreen.game.batter.runAnim = false;
									this.menuScreen.game.batter.stateCode = 14;

									if (this.menuScreen.ballIndex == 3) {
										this.menuScreen.game.repaint();
										try {
											Thread.sleep(1200L);
										} catch (Exception ex) {
										}
									}

									this.menuScreen.ballIndex = 4;

									if (this.menuScreen.game.animFinished) {
										this.menuScreen.game.resetTransition();

										this.menuScreen.game.matchState.applyPhase(6, false, this.menuScreen.spinValue);

										this.menuScreen.game.matchState.setPhase(6);

										this.menuScreen.state = 9;
										this.menuScreen.ballIndex = 0;
										this.menuScreen.finishShot();
									}
								}
								// States 3, 4 and 5 already advanced frame in their own branches
								// and states 0, 1 and 2 hold it, so only the remaining states
								// advance here, once per frame and capped at the last frame.
								if ((this.menuScreen.state != 0)) {
									if (this.menuScreen.state != 3) {
										if (this.menuScreen.state != 1) {
											if (this.menuScreen.state != 2) {
												if (this.menuScreen.state != 4) {
													if (this.menuScreen.state != 5) {
														if (this.menuScreen.frame < this.menuScreen.frames.length - 1) {
															this.menuScreen.frame++;
														}
													}
												}
											}
										}
									}
								}
								// screenX is the drawn x: unchanged when bowlingSide is 2,
								// otherwise mirrored across the area with the ball treated as 5
								// pixels wide; areaWidth 128 and posX 30 give 128 - 35 = 93.
								if (this.menuScreen.game.matchState.bowlingSide == 2) {
									this.menuScreen.screenX = this.menuScreen.posX;
								} else {
									this.menuScreen.screenX = (short)(this.menuScreen.game.areaWidth
											- (this.menuScreen.posX + 5));
								}
								// States 4 and 5 are the ball in flight, and stance, pose timing
								// and the contact test run only then.
								if (this.menuScreen.state == 4 || this.menuScreen.state == 5) {
									// When side 2 bats and the batter is idle and not yet hit, the
									// stance is set from menuScreen.batting on each frame that the
									// target is at or above hitLimit.
									if (this.menuScreen.game.matchState.battingSide == 2
											&& (this.menuScreen.game.batter.stateCode == 0) && (this.menuScreen.game.batter.isHit == false)
											&& this.menuScreen.targetY <= this.menuScreen.hitLimit && (this.menuScreen.game.batter.isHit == false)) {
										this.menuScreen.game.batter.setStance(this.menuScreen.batting);
									}
									// Pose reset is timed to the frame on which targetY is closest
									// to 48. If this frame is at least as close as the next one,
									// the pose resets now; otherwise isNearCenter defers it. For
									// example, 50 moving by -4 to 46 resets now (2 against 2),
									// while 51 moving to 47 defers, and the else branch resets on
									// the next frame.
									if (this.menuScreen.targetY >= 48 && (this.menuScreen.targetY + this.menuScreen.lastVelY) <= 48) {
										if (this.menuScreen.targetY - 48 <= 48 - (this.menuScreen.targetY + this.menuScreen.lastVelY)) {
											if (!this.menuScreen.game.batter.ready) {
												this.menuScreen.game.batter.resetPose();
											}
											this.menuScreen.isNearCenter = false;
										} else {
											if (this.menuScreen.isNearCenter == false) {
												this.menuScreen.isNearCenter = true;
											}
										}
									} else {
										if (this.menuScreen.isNearCenter) {
											this.menuScreen.isNearCenter = false;
											if (this.menuScreen.game.batter.ready == false) {
												this.menuScreen.game.batter.resetPose();
											}
										}
									}
									// The contact test runs until effect 8 is active, and only
									// once targetY is 39 or less.
									if (this.menuScreen.game.effects.effectType != 8) {
										if (this.menuScreen.targetY <= 39) {
											if (this.menuScreen.isBallCaught == false) {
												// Contact box: posX from 55 to 68 and posY from 19
												// to 46, meaning the ball's 5-pixel extent overlaps
												// x 59 to 69 and y 23 to 46; a hit sets isBallCaught
												// and plays sound 1.
												if ((this.menuScreen.posX + 5 > 59) && (this.menuScreen.posX < 69)
														&& (this.menuScreen.posY + 5 > 23) && (this.menuScreen.posY <= 46)) {
													this.menuScreen.isBallCaught = true;
													this.menuScreen.game.audioPlayer.playSound(1);
													// isOutHit is set unless the ball is at x 67 or 68
													// with a swingSpeed of at most 1.
													if (this.menuScreen.posX < 67 || this.menuScreen.swingSpeed > 1) {
														this.menuScreen.isOutHit = true;
													}
												} else if (this.menuScreen.state != 7 && this.menuScreen.state != 10) {
													// Outside the box, and not in state 7 or 10, the
													// ball is checked against the edges of the batter's
													// reach. An x of at most 41, or of at least 80 and
													// past the batter's x plus offsets[0], marks isLeft,
													// ballIndex 2 and side/phase 1 unless the ball is
													// already out.
													if (this.menuScreen.game.matchState.bowlingSide == 2) {
														if (this.menuScreen.posX <= 41) {
															if (this.menuScreen.isOut == false) {
																this.menuScreen.isLeft = true;
																this.menuScreen.ballIndex = 2;
																this.menuScreen.game.matchState.setSide(1);
																this.menuScreen.game.matchState.setPhase(1);
															}
														} else if (this.menuScreen.posX >= 80 && this.menuScreen.posX > this.menuScreen.game.batter.x
																+ this.menuScreen.game.batter.offsets[0]) {
															if (this.menuScreen.isOut == false) {
																this.menuScreen.isLeft = true;
																this.menuScreen.ballIndex = 2;
																this.menuScreen.game.matchState.setSide(1);
																this.menuScreen.game.matchState.setPhase(1);
															}
														}
													} else {
														// Mirrored bounds for the other bowling side:
														// areaWidth - 41 and areaWidth - 80 (87 and 48 with
														// width 128), with the batter's x reflected the same
														// way.
														if (this.menuScreen.posX >= this.menuScreen.game.areaWidth - 41) {
															if (this.menuScreen.isOut == false) {
																this.menuScreen.isLeft = true;
																this.menuScreen.ballIndex = 2;
																this.menuScreen.game.matchState.setSide(1);
																this.menuScreen.game.matchState.setPhase(1);
															}
														} else if (this.menuScreen.posX <= this.menuScreen.game.areaWidth - 80) {
															if (this.menuScreen.posX < this.menuScreen.game.areaWidth - this.menuScreen.game.batter.x
																	- this.menuScreen.game.batter.offsets[0]) {
																if (this.menuScreen.isOut == false) {
																	this.menuScreen.isLeft = true;
																	this.menuScreen.ballIndex = 2;
																	this.menuScreen.game.matchState.setSide(1);
																	this.menuScreen.game.matchState.setPhase(1);
																}
															}
														}
													}
													// startEffect(8) runs on every frame that reaches
													// this branch, whether or not an edge test fired.
													this.menuScreen.game.effects.startEffect((short) 8);
												}
											}
										}
									}
								}
								// After contact and before the shot is settled, the outcome is
								// applied on the frame hitTicks reaches 2; resetting it to 1
								// rather than 0 means any later pass acts on its very next frame.
								if (this.menuScreen.isBallCaught && this.menuScreen.state != 15 && this.menuScreen.state != 9) {
									this.menuScreen.hitTicks++;
									if (this.menuScreen.hitTicks >= 2) {
										this.menuScreen.hitTicks = 1;
										// A not-out ball becomes a dismissal with outcome "B". The
										// striker gets batTypes true and batLevels 1, the ball is
										// reset and committed, the next batsman comes in and
										// consecutiveOuts rises. isFinal then makes state 15 hold
										// and count the wicket.
										if (this.menuScreen.isOut == false && this.menuScreen.bowled == false) {
											this.menuScreen.game.matchState.batTypes[this.menuScreen.game.matchState.striker] = true;
											this.menuScreen.game.matchState.batLevels[this.menuScreen.game.matchState.striker] = 1;
											this.menuScreen.game.matchState.outcome = "B";
											this.menuScreen.game.matchState.resetBall();
											this.menuScreen.state = 15;
											this.menuScreen.game.audioPlayer.playSound(1);
											this.menuScreen.game.commentary2 = this.menuScreen.game.bowledComments[this.menuScreen.game
													.randomInt(this.menuScreen.game.bowledComments.length - 1)];
											this.menuScreen.game.menuRows = this.menuScreen.game.screenWidth;
											this.menuScreen.game.matchState.commitBall();
											this.menuScreen.isFinal = true;
											this.menuScreen.game.matchState.nextBatsman();
											this.menuScreen.game.matchState.consecutiveOuts++;
											this.menuScreen.ballOut = true;
											this.menuScreen.game.matchState.lastOutcome = "B";

										} else {
											// A ball that is already out or bowled just ends the
											// shot.
											this.menuScreen.state = 9;
											this.menuScreen.finishShot();
										}
									}
								}
							} else {
								// Exceptions from any step in this block are caught and dropped,
								// so one failing call skips the rest of that frame's ball update
								// while the loop carries on.
								try {
									// State 11 does not move the ball; it only stops the batter's
									// swing.
									if (this.menuScreen.state != 11) {
										this.menuScreen.game.effects.clear();
										this.menuScreen.updateBall();
										// While side 2 bats and the batter is swinging, isStumped
										// is raised, which starts the running logic below, and the
										// swing stops once the selected effect ball's duration is
										// under 300.
										if (this.menuScreen.game.matchState.battingSide == 2) {
											if (this.menuScreen.game.batter.isSwinging) {
												if (this.menuScreen.state != 9) {
													if (this.menuScreen.game.isStumped == false) {
														this.menuScreen.game.isStumped = true;
													}
												}
												if (this.menuScreen.game.effects.selectedBall >= 0
														&& this.menuScreen.game.effects.durations[this.menuScreen.game.effects.selectedBall] < 300) {
													this.menuScreen.game.batter.isSwinging = false;
												}
											}
										}
									} else {
										this.menuScreen.game.batter.isSwinging = false;
									}
									// tick() runs for all three states; frameTicks also feeds the
									// path timing after the 30 ms sleep below.
									this.menuScreen.tick();
									this.menuScreen.frameTicks++;
									// On exactly the fifth tick, the effects are reset if none is
									// pending and the batter has not hit.
									if (this.menuScreen.frameTicks == 5) {
										if (this.menuScreen.game.effects.isPending == false) {
											if (this.menuScreen.game.batter.hit == false) {
												this.menuScreen.game.effects.reset();
											}
										}
									}
									// blink alternates every frame, following the parity of
									// blinkTicks.
									this.menuScreen.blinkTicks++;
									if (this.menuScreen.blinkTicks % 2 == 0) {
										this.menuScreen.blink = true;
									} else {
										this.menuScreen.blink = false;
									}
								} catch (Exception ex) {
								}
								// Running between wickets, only while side 1 bats or the batter
								// has not hit. strikerIndex travels between ballState and
								// fielderIndex by ballSpin / 12 per frame (ballSpin 36 gives 3),
								// with cpuScore moving the other way. ballDelivered stays false
								// while the runner is more than a few positions from the end.
								if (this.matchState.battingSide == 1 || (this.batter.hit == false)) {
									// isStumped with an even lastHit runs toward fielderIndex; on
									// arrival both positions snap to their ends, both flags clear
									// and lastHit becomes odd.
									if (this.isStumped) {
										if ((this.lastHit % 2 == 0)) {
											if ((this.strikerIndex < this.fielderIndex - 1)) {
												this.strikerIndex = (short) (this.strikerIndex + (this.ballSpin / 12));
												this.cpuScore = (short) (this.cpuScore - (this.ballSpin / 12));
												// ballDelivered turns true once the runner is within
												// 3 of the end.
												if (this.strikerIndex < this.fielderIndex - 3) {
													this.ballDelivered = false;
												} else {
													this.ballDelivered = true;
												}

											} else {
												this.strikerIndex = this.fielderIndex;
												this.cpuScore = this.ballState;
												this.isStumped = false;
												this.isRunOut = false;
												this.ballDelivered = true;
												this.lastHit = (short) (this.lastHit + 1);
											}
										} else if ((this.strikerIndex > this.ballState)) {
											// An odd lastHit runs back toward ballState. Side 2
											// uses the slower ballSpin / 15 and completes within 2
											// of ballState; side 1 keeps stepping and completes in
											// the branch below once it reaches ballState.
											if (this.matchState.battingSide == 2) {
												this.strikerIndex = (short) (this.strikerIndex - (this.ballSpin / 15));
												this.cpuScore = (short) (this.cpuScore + (this.ballSpin / 15));
												if (this.strikerIndex > this.ballState + 2) {
													this.ballDelivered = false;
												} else {
													this.ballDelivered = true;
													this.strikerIndex = this.ballState;
													this.cpuScore = this.fielderIndex;
													this.isStumped = false;
													this.isRunOut = false;
													this.lastHit = (short) (this.lastHit + 1);
												}
											} else {
												this.strikerIndex = (short) (this.strikerIndex - (this.ballSpin / 12));
												this.cpuScore = (short) (this.cpuScore + (this.ballSpin / 12));
												if (this.strikerIndex > this.ballState + 2) {
													this.ballDelivered = false;
												} else {
													this.ballDelivered = true;
												}
											}
										} else {
											if (this.matchState.battingSide == 1) {
												this.strikerIndex = this.ballState;
												this.cpuScore = this.fielderIndex;
												this.isStumped = false;
												this.isRunOut = false;
												this.ballDelivered = true;
												this.lastHit = (short) (this.lastHit + 1);

											}
										}
										this.repaint();
									} else if (this.isRunOut) {
										// isRunOut moves the runner the opposite way to isStumped
										// for the same parity. Landing exactly 3 or 1 short of the
										// far end turns the run into isStumped and bumps lastHit;
										// the step is still taken and ballDelivered is cleared.
										if ((this.lastHit % 2 == 0)) {
											if ((this.strikerIndex > this.ballState)) {
												if (this.strikerIndex == this.fielderIndex - 3
														|| this.strikerIndex == this.fielderIndex - 1) {
													this.isStumped = true;
													this.ballDelivered = true;
													this.lastHit = (short) (this.lastHit + 1);
												}
												this.strikerIndex = (short) (this.strikerIndex - (this.ballSpin / 12));
												this.cpuScore = (short) (this.cpuScore + (this.ballSpin / 12));
												this.ballDelivered = false;
											} else {
												// Reaching the end clears both flags without
												// changing lastHit.
												this.strikerIndex = this.ballState;
												this.cpuScore = this.fielderIndex;
												this.isRunOut = false;
												this.isStumped = false;
												this.ballDelivered = true;
											}
										} else {
											if ((this.strikerIndex < this.fielderIndex)) {
												if (this.strikerIndex == this.ballState + 1
														|| this.strikerIndex == this.ballState + 3) {
													this.isStumped = true;
													this.ballDelivered = true;
													this.lastHit = (short) (this.lastHit + 1);
												}
												this.strikerIndex = (short) (this.strikerIndex + (this.ballSpin / 12));
												this.cpuScore = (short) (this.cpuScore - (this.ballSpin / 12));
												this.ballDelivered = false;
											} else {
												this.strikerIndex = this.fielderIndex;
												this.cpuScore = this.ballState;
												this.isRunOut = false;
												this.isStumped = false;
												this.ballDelivered = true;

											}
										}
										this.repaint();
									}
								}
							}
						}
						// Batter animation: a hit batter plays its frames once and sets finished
						// on the last one; otherwise the batter may drift or shuffle.
						if (this.batter.active) {
							if (this.batter.isHit) {
								if (this.batter.frames != null) {
									if (this.batter.frameIndex < this.batter.frames.length - 1) {
										this.batter.frameIndex++;
									} else {
										this.batter.finished = true;
									}
								}
							} else {
								// Drift applies while menuScreen.isRunning and either the ball is
								// visible or side 2 bats; x drops by driftSpeed each frame for
								// driftTicks frames.
								if ((this.batter.game.ballVisible
										|| (this.batter.game.matchState.battingSide == 2 && !this.batter.game.ballVisible))
										&& this.batter.game.menuScreen.isRunning) {
									this.batter.x = (short) (this.batter.x - this.batter.game.menuScreen.driftSpeed);
									this.batter.driftTicks--;
									if (this.batter.driftTicks <= 0) {
										this.batter.game.menuScreen.isRunning = false;
									}
								}
								// With the ball hidden and side 1 batting, the batter shuffles 2
								// pixels per frame between x 41 and 80, stopping once a bound is
								// reached or passed; for a bowlingSide other than 2 the movingLeft
								// and movingRight flags swap roles.
								if (!this.batter.game.ballVisible && this.batter.game.matchState.battingSide == 1) {
									if (this.batter.game.matchState.bowlingSide == 2) {
										if (this.batter.movingLeft) {
											if (this.batter.x > 41) {
												this.batter.x -= 2;
											} else {
												this.batter.movingLeft = false;
											}
										} else if (this.batter.movingRight) {
											if (this.batter.x < 80) {
												this.batter.x += 2;
											} else {
												this.batter.movingRight = false;
											}
										}
									} else {
										if (this.batter.movingRight) {
											if (this.batter.x > 41) {
												this.batter.x -= 2;
											} else {
												this.batter.movingRight = false;
											}
										} else if (this.batter.movingLeft) {
											if (this.batter.x < 80) {
												this.batter.x += 2;
											} else {
												this.batter.movingLeft = false;
											}
										}
									}
								}
							}
							// Run animation: frameOffset steps through batter.steps once every 3
							// frames, and after the last step the run is settled.
							if (this.batter.runAnim) {
								this.batter.tickCounter++;
								if (this.batter.tickCounter == 3) {
									this.batter.tickCounter = 0;
									if (this.batter.frameOffset < this.batter.steps.length - 1) {
										this.batter.frameOffset++;
									} else {
										// -1 marks the run animation as done; state 4 counts it
										// back up toward 0 on the next delivery.
										this.batter.frameOffset = -1;
										this.batter.game.matchState.resetBall();
										this.batter.game.matchState.setMode(this.batter.game.lastHit);
										this.batter.game.matchState.setPhase((int) this.batter.game.lastHit);
										// Strike changes when the parity of lastHit differs from
										// isStumped. An odd lastHit with isStumped clear, or an
										// even lastHit with isStumped set, moves the striker to
										// the other of batsmanOne and batsmanTwo; other
										// combinations keep the striker. isStumped is tested
										// before isRunOut. Every path records outcome "R" and
										// marks the resulting striker with batTypes true and
										// batLevels 3. It also commits the ball and zeroes
										// consecutiveOuts unless the shot was out.
										if (this.batter.game.lastHit % 2 != 0) {
											if (!this.batter.game.isStumped && !this.batter.game.isRunOut) {
												this.batter.game.isStumped = false;
												this.batter.game.isRunOut = false;
												this.batter.runAnim = false;
												if (this.batter.game.matchState.striker == this.batter.game.matchState.batsmanTwo) {
													this.batter.game.matchState.striker = this.batter.game.matchState.batsmanOne;
													this.batter.game.matchState.batTypes[this.batter.game.matchState.batsmanOne] = true;
													this.batter.game.matchState.batLevels[this.batter.game.matchState.batsmanOne] = 3;
													this.batter.game.matchState.outcome = "R";
													this.batter.game.matchState.commitBall();
													this.batter.game.menuScreen.ballOut = true;
													if (!this.batter.game.menuScreen.isOut) {
														this.batter.game.matchState.consecutiveOuts = 0;
													}
													this.batter.game.matchState.lastOutcome = "R";
												} else {
													this.batter.game.matchState.striker = this.batter.game.matchState.batsmanTwo;
													this.batter.game.matchState.batTypes[this.batter.game.matchState.batsmanTwo] = true;
													this.batter.game.matchState.batLevels[this.batter.game.matchState.batsmanTwo] = 3;
													this.batter.game.matchState.outcome = "R";
													this.batter.game.matchState.commitBall();
													this.batter.game.menuScreen.ballOut = true;
													if (!this.batter.game.menuScreen.isOut) {
														this.batter.game.matchState.consecutiveOuts = 0;
													}
													this.batter.game.matchState.lastOutcome = "R";
												}
											} else if (this.batter.game.isStumped) {
												this.batter.game.isStumped = false;
												this.batter.game.isRunOut = false;
												this.batter.runAnim = false;
												this.batter.game.matchState.batTypes[this.batter.game.matchState.striker] = true;
												this.batter.game.matchState.batLevels[this.batter.game.matchState.striker] = 3;
												this.batter.game.matchState.outcome = "R";
												this.batter.game.matchState.commitBall();
												this.batter.game.menuScreen.ballOut = true;
												if (!this.batter.game.menuScreen.isOut) {
													this.batter.game.matchState.consecutiveOuts = 0;
												}
												this.batter.game.matchState.lastOutcome = "R";
											} else if (this.batter.game.isRunOut) {
												this.batter.game.isStumped = false;
												this.batter.game.isRunOut = false;
												this.batter.runAnim = false;
												if (this.batter.game.matchState.striker == this.batter.game.matchState.batsmanTwo) {
													this.batter.game.matchState.striker = this.batter.game.matchState.batsmanOne;
													this.batter.game.matchState.batTypes[this.batter.game.matchState.batsmanOne] = true;
													this.batter.game.matchState.batLevels[this.batter.game.matchState.batsmanOne] = 3;
													this.batter.game.matchState.outcome = "R";
													this.batter.game.matchState.commitBall();
													this.batter.game.menuScreen.ballOut = true;
													if (!this.batter.game.menuScreen.isOut) {
														this.batter.game.matchState.consecutiveOuts = 0;
													}
													this.batter.game.matchState.lastOutcome = "R";
												} else {
													this.batter.game.matchState.striker = this.batter.game.matchState.batsmanTwo;
													this.batter.game.matchState.batTypes[this.batter.game.matchState.batsmanTwo] = true;
													this.batter.game.matchState.batLevels[this.batter.game.matchState.batsmanTwo] = 3;
													this.batter.game.matchState.outcome = "R";
													this.batter.game.matchState.commitBall();
													this.batter.game.menuScreen.ballOut = true;
													if (!this.batter.game.menuScreen.isOut) {
														this.batter.game.matchState.consecutiveOuts = 0;
													}
													this.batter.game.matchState.lastOutcome = "R";
												}
											}
											// Both parity branches end in state 15 with isFinal
											// set, so the next frame's state-15 block holds,
											// counts the event and drives the batter countdown.
											this.batter.game.menuScreen.state = 15;
											this.batter.game.menuScreen.isFinal = true;
											this.batter.isActive = true;
										} else {
											if (!this.batter.game.isStumped && !this.batter.game.isRunOut) {
												this.batter.game.isStumped = false;
												this.batter.game.isRunOut = false;
												this.batter.runAnim = false;
												this.batter.game.matchState.batTypes[this.batter.game.matchState.striker] = true;
												this.batter.game.matchState.batLevels[this.batter.game.matchState.striker] = 3;
												this.batter.game.matchState.outcome = "R";
												this.batter.game.matchState.commitBall();
												this.batter.game.menuScreen.ballOut = true;
												if (!this.batter.game.menuScreen.isOut) {
													this.batter.game.matchState.consecutiveOuts = 0;
												}
												this.batter.game.matchState.lastOutcome = "R";
											} else if (this.batter.game.isStumped) {
												this.batter.game.isStumped = false;
												this.batter.game.isRunOut = false;
												this.batter.runAnim = false;
												if (this.batter.game.matchState.striker == this.batter.game.matchState.batsmanTwo) {
													this.batter.game.matchState.striker = this.batter.game.matchState.batsmanOne;
													this.batter.game.matchState.batTypes[this.batter.game.matchState.batsmanOne] = true;
													this.batter.game.matchState.batLevels[this.batter.game.matchState.batsmanOne] = 3;
													this.batter.game.matchState.outcome = "R";
													this.batter.game.matchState.commitBall();
													this.batter.game.menuScreen.ballOut = true;
													if (!this.batter.game.menuScreen.isOut) {
														this.batter.game.matchState.consecutiveOuts = 0;
													}
													this.batter.game.matchState.lastOutcome = "R";
												} else {
													this.batter.game.matchState.striker = this.batter.game.matchState.batsmanTwo;
													this.batter.game.matchState.batTypes[this.batter.game.matchState.batsmanTwo] = true;
													this.batter.game.matchState.batLevels[this.batter.game.matchState.batsmanTwo] = 3;
													this.batter.game.matchState.outcome = "R";
													this.batter.game.matchState.commitBall();
													this.batter.game.menuScreen.ballOut = true;
													if (!this.batter.game.menuScreen.isOut) {
														this.batter.game.matchState.consecutiveOuts = 0;
													}
													this.batter.game.matchState.lastOutcome = "R";
												}
											} else if (this.batter.game.isRunOut) {
												this.batter.game.isStumped = false;
												this.batter.game.isRunOut = false;
												this.batter.runAnim = false;
												this.batter.game.matchState.batTypes[this.batter.game.matchState.striker] = true;
												this.batter.game.matchState.batLevels[this.batter.game.matchState.striker] = 3;
												this.batter.game.matchState.outcome = "R";
												this.batter.game.matchState.commitBall();
												this.batter.game.menuScreen.ballOut = true;
												if (!this.batter.game.menuScreen.isOut) {
													this.batter.game.matchState.consecutiveOuts = 0;
												}
												this.batter.game.matchState.lastOutcome = "R";
											}
											this.batter.game.menuScreen.state = 15;
											this.batter.game.menuScreen.isFinal = true;
											this.batter.isActive = true;
										}
									}
								}
							}
						}
						// Effects advance once per canvas frame, after the delivery and batter
						// updates, and only on frames the gate above lets through.
						this.effects.update();
					}
					// Second 30 ms sleep, so a canvas pass sleeps at least 60 ms in total.
					try {
						Thread.sleep(30);
					} catch (Exception e) {
					}
					// States 7 and 10 step along the stored path.
					if (this.menuScreen.state == 10 || this.menuScreen.state == 7) {
						try {
							// The argument grows with the frames elapsed since the last path step,
							// scaled by timer.speed and divided by twice stepDivisor; speed 10, 6
							// frames and divisor 3 give 60 / 6 = 10.
							boolean ready = game.timer.isReady(game.timer.speed * (this.menuScreen.frameTicks - this.menuScreen.lastStepTick)
									/ (2 * this.menuScreen.stepDivisor));
							if (ready) {
								// pathXs and pathYs are read at the same index; a pathYs shorter
								// than pathXs would throw inside the try and be dropped.
								if (this.menuScreen.state != 12 && bowlerEconomy < this.menuScreen.pathXs.size()) {
									short stepX = ((Integer) this.menuScreen.pathXs.elementAt(bowlerEconomy)).shortValue();
									short stepY = ((Integer) this.menuScreen.pathYs.elementAt(bowlerEconomy)).shortValue();

									bowlerEconomy += 2;
									// menuScreen.batter takes the previous path point before
									// currentPoint moves on, so it trails one step behind.
									this.menuScreen.batter.setPosition(this.menuScreen.currentPoint.x, this.menuScreen.currentPoint.y);
									this.menuScreen.currentPoint.setPosition(stepX, stepY);

									// Resetting lastStepTick restarts the elapsed count that feeds
									// isReady.
									this.menuScreen.lastStepTick = this.menuScreen.frameTicks;

									launchBall();
								}
							}
						} catch (Exception ex) {
						}
					}
					// In states 11, 13 and 15, the selected effect ball (-1 means none) follows
					// the ball, and the target point is set onto it.
					if (this.menuScreen.state == 11 || this.menuScreen.state == 13 || this.menuScreen.state == 15) {
						if (this.effects.selectedBall != -1) {
							this.effects.ballXs[this.effects.selectedBall] = this.menuScreen.posX;
							this.effects.ballYs[this.effects.selectedBall] = this.menuScreen.posY;
							this.menuScreen.targetX = this.effects.ballXs[this.effects.selectedBall];
							this.menuScreen.targetY = this.effects.ballYs[this.effects.selectedBall];
						}
					}
				}
				// Non-canvas screens get cycling animation counters, a sweeping offset and a
				// screen-specific extra sleep.
				if (game.screenName == "splash" || game.screenName == "menu" || game.screenName == "about" || game.screenName == "instruction"
						|| game.screenName == "scores" || game.screenName == "stats") {
					// animTick cycles 0 to 9 and menuFrame 0 to 6; blinkPhase grows without a
					// bound until the canvas screen zeroes it.
					this.animTick++;
					if ((this.animTick >= 10)) {
						this.animTick = 0;
					}
					this.blinkPhase++;
					
						this.menuFrame++;
						if (this.menuFrame >= 7) {
							this.menuFrame = 0;
						}
						// animFrame2 loops 1 to 28; with hasTimer it instead sets batterRunning
						// from 29 on and keeps counting.
						this.animFrame2++;
						if (this.animFrame2 >= 29 && (this.hasTimer)) {
							this.batterRunning = true;
						} else if (this.animFrame2 >= 29) {
							this.animFrame2 = 1;
						}
					
					try {
						
						// angleOffset sweeps by 28 per pass: up until it passes areaWidth, then
						// down until it drops below -91. On the turning frame both ifs run, so the
						// net change is 0. Starting from 0 with width 128, it goes 28, 56, 84,
						// 112, 112, 84 and on down to -112, then climbs again.
						if (!this.isDemoMode) {
							if (this.angleOffset < this.areaWidth) {
								this.angleOffset += 28;
								if (this.angleOffset > this.areaWidth) {
									this.isDemoMode = true;
								}
							}	
						}
						if (this.isDemoMode) {
							this.angleOffset -= 28;
							if (this.angleOffset < -91) {
								this.isDemoMode = false;
							}
						}
						// Extra delay by screen: 10 ms on screen id 6, 70 ms on splash, 40 ms when
						// matchState.isFast, none with skipDelay, and 120 ms otherwise.
						if (this.screenId == 6) {
							Thread.sleep(10);
						} else if (game.screenName == "splash") {
							Thread.sleep(70);
						} else if (this.matchState.isFast) {
							Thread.sleep(40);
						} else if (this.menuScreen.skipDelay) {
						} else {
							Thread.sleep(120);
						}
					} catch (Exception ex) {
					}
				}
			} else {
				// Idle passes sleep 2 ms on every screen, logo included.
				try {
					if (game.screenName.equals("logo")) {
						Thread.sleep(2);
					} else {
						Thread.sleep(2);
					}
				} catch (Exception ex) {
				}
			}
			// Checked on every pass, ready or not, so hiding stops sound even during idle passes.
			if (hidden) {
				audioPlayer.stopSound();
			}
			// Every pass ends with a repaint request, idle ones included.
			repaint();
		}
	}
}
