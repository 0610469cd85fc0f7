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
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

final class GameCanvas extends Canvas implements Runnable {

	int screenHeight = 300;

	int screenWidth = 240;

	private int backgroundColor = 10211922;

	private int lineColor = 5197647;

	String message;

	/**
	 * exitRequested2 makes keyPressed replace every later key with -50. interlude, isPaused and
	 * menuOpen drive the overlay handling that runs before any per-screen dispatch.
	 */
	boolean isPaused, interlude, exitRequested2, menuOpen, paused, paused2;

	SoundPlayer menuScreen;

	boolean animating = true;

	cricket game;

	private String statusText2 = "";

	boolean clearRequested = false;

	Thread gameThread;

	boolean loading = false;

	private Font font = Font.getFont(0, 0, 8);

	boolean running2 = true;

	private int scrollOffset = -528;

	private boolean dragging = false;

	int clipMarginX = 32;

	private Image newBallImage, bgImage, cupImage, ballImage4, batImage2, logoImage, pitchImage2, cachedMeterImage,
			bannerImage, borderImage, arrowUp, arrowImage2, arrowDown, guideImage;

	PitchAi ball;

	CricketBall gameState;

	ShotController fielder;

	CricketMatch matchState;

	private short umpireX = 82;

	boolean fireHeld = false;

	short ballRadius = 16;

	boolean batterHidden;

	/**
	 * Only the parity of blinkCounter2 is read here, to decide which of blinkHidden and
	 * batterHidden an up or down press sets.
	 */
	short blinkCounter2 = 0;

	boolean blinkHidden, weightsSwapped;

	/**
	 * topWeight and bottomWeight are compared when the bowling side presses fire in phases 7, 10,
	 * 11 and 12. The larger one decides whether fire acts as key 2 or key 8, and weightsSwapped
	 * inverts that choice.
	 */
	short topWeight = 16;

	short bottomWeight = 38;

	boolean inputEnabled;

	private boolean hasFocus;

	private short batOrder[];

	boolean exitConfirm, batterActiveFlags, bowlerWickets2;

	private static byte currentValue;

	/**
	 * Numeric screen id passed to setSelection. While it is 27 and matchState.resultReady is set,
	 * -21 or 5 jumps to the pending result page.
	 */
	byte currentScreen;

	private int elapsedTicks;

	private String[] labels;

	boolean cameraLocked;

	/**
	 * When cameraMode is 1, the in-play screen swallows every key except 5 or fire, which moves it
	 * on to 2.
	 */
	public int cameraMode;

	boolean alertShown, autoPlayFlag;

	short batterNameIndex2, alternateItem;

	private short bowlerIndices[];

	boolean skipReturn;

	short prevX, prevY, prevScore;

	Image backgroundImage, ballImage2, batImage;

	private boolean drawnOnce;

	private boolean exitRequested;

	/**
	 * Scroll position kept within 0 to menuItems2.length - 4 by the 2/8 and up/down handlers. For
	 * example, with 10 items it stops at 6.
	 */
	private int helpIndex;

	private String[] menuItems2;

	/**
	 * Step counter for the interlude sequence. It runs 0, 1, 2, 3 and then returns to 0 when the
	 * sequence finishes.
	 */
	int creditsIndex;

	private boolean actionPending;

	boolean active;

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
				if (this.matchState.confirmShown || this.matchState.savingShown || this.matchState.resultShown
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
		if (this.gameState.popupShown) {
			if (keycode == -21 || keycode == Canvas.KEY_NUM5) {
				this.gameState.popupShown = false;
			}
			return;
		}
		// Once an exit is requested, the real key is discarded so that every later check sees only
		// -50.
		if (this.exitRequested2)
			keycode = -50;
		if (keycode == -10)
			return;
		// the fire action is handled like the 5 key
		if (getGameAction(keycode) == FIRE)
			keycode = Canvas.KEY_NUM5;
		// Key 5, which by now also stands for fire, is dropped while any of these action-blocking
		// flags is set. Other keys still go through.
		if (keycode == Canvas.KEY_NUM5 && (this.batterActiveFlags || this.bowlerWickets2 || this.exitConfirm || this.autoPlayFlag
				|| this.alertShown))
			return;
		if (this.paused2 && this.game.screenName == "canvas") {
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
		// itself, and not while paused2 is set.
		if ((this.isPaused || this.interlude || this.menuOpen) && !this.paused2 && !this.game.screenName.equals("menu")) {
			if (keycode == Canvas.KEY_NUM5 || keycode == -20) {
				// Each 5 press advances the interlude one step. Step 0 resets the delivery, ball
				// and fielder and enters phase 1. Step 1 enters phase 2. Step 2 only moves the
				// counter on. Step 3 settles the result and ends the interlude. Steps 0 to 2
				// return before the repaint below.
				if (this.interlude) {
					if (this.creditsIndex == 0) {
						this.gameState.directionChosen = false;
						loading = true;
						this.gameState.resetDelivery();
						this.ball.reset(86);
						this.fielder.reset();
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
						System.out.println(" " + this.gameState.progressCount);
						// More than 8 progress counts mark the limit as reached and record result
						// code 3 before advancePhase runs. For example, a count of 9 sets both,
						// while 8 sets neither.
						if (this.gameState.progressCount > 8) {
							this.gameState.limitReached = true;
							this.gameState.resultCode = 3;
						}
						this.gameState.phase = 3;

						this.gameState.advancePhase();
						this.interlude = false;
						this.creditsIndex = 0;
					}
				} else {
					// Leaving the pause sets exitRequested2, so later keys become -50, and drops
					// the cached images. While animating, it only sets paused and returns without
					// repainting.
					if (this.isPaused) {
						this.isPaused = false;

						this.exitRequested2 = true;
						this.backgroundImage = null;
						this.ballImage2 = null;
						this.batImage = null;
						if (this.animating) {
							this.paused = true;
							return;
						}
					} else {
						this.menuOpen = false;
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
			if (this.menuOpen) {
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
			// On the scores screen, -7 returns to the menu. If the scores view was visible, it
			// restores selection 31 on the current screen; otherwise it resets to (0, 1). -6 is
			// ignored.
			if (this.game.screenName == "scores") {
				switch (keycode) {
				case -7:
					if (this.game.selectPalette.scoresVisible) {
						this.game.selectPalette.scoresVisible = false;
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
				handleKey3(keycode);
				return;
			} else if (this.game.screenName == "canvas") {
				// The in-play screen ignores everything while paused2 is set. During the interlude
				// (except step 1), an exit or a pause, it also ignores -21 and -22.
				if (this.paused2) {
					return;
				}
				if ((this.interlude && this.creditsIndex != 1 || this.exitRequested2 || this.isPaused)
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
				// bottomWeight is larger, so fire becomes key 2. Equal weights leave it as key 5.
				if ((this.matchState.role == 1)
						&& ((this.gameState.phase == 10) || (this.gameState.phase == 12) || (this.gameState.phase == 11) || (this.gameState.phase == 7))) {
					if (((keycode == Canvas.KEY_NUM2) || (keycode == Canvas.KEY_NUM8) || (getGameAction(keycode) == Canvas.UP)
							|| (getGameAction(keycode) == Canvas.DOWN))) {
						return;
					}

					// fire picks the side with the larger weight
					if ((getGameAction(keycode) == FIRE) || (keycode == Canvas.KEY_NUM5)) {
						if (this.topWeight > this.bottomWeight) {
							keycode = (this.weightsSwapped) ? Canvas.KEY_NUM2 : Canvas.KEY_NUM8;

						} else if (this.bottomWeight > this.topWeight) {

							keycode = (this.weightsSwapped) ? Canvas.KEY_NUM8 : Canvas.KEY_NUM2;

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
							if (this.matchState.role == 1) {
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
								if ((this.menuOpen) && (this.helpIndex > 0)) {
									this.helpIndex -= 1;
								}
							} else if ((this.matchState.role == 2) && (this.gameState.phase == 1)) {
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
							// right and 4 is down. Phase 2 side-steps instead, with sideOffset
							// limited to -2..2. For example, three left presses from 0 give -1,
							// -2, -2.
							if (this.matchState.role == 2) {
								if (this.gameState.phase == 1) {
									this.gameState.directionChosen = true;
									this.gameState.direction = 1;
								} else if (this.gameState.phase == 2) {
									this.gameState.sideStepping = true;
									this.gameState.sideDirection = 1;
									this.fireHeld = true;
									if (this.gameState.sideOffset > -2) {
										this.gameState.sideOffset--;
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
							if (this.matchState.role == 2) {
								if (this.gameState.phase == 1) {
									this.gameState.directionChosen = true;
									this.gameState.direction = 3;
								} else if (this.gameState.phase == 2) {
									this.gameState.sideStepping = true;
									this.gameState.sideDirection = 2;
									this.fireHeld = true;
									if (this.gameState.sideOffset < 2) {
										this.gameState.sideOffset++;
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
							if (this.matchState.role == 1) {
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
								if ((this.menuOpen) && (this.helpIndex < this.menuItems2.length - 4)) {
									this.helpIndex += 1;
								}
							} else if ((this.matchState.role == 2) && (this.gameState.phase == 1)) {
								this.gameState.directionChosen = true;
								this.gameState.direction = 4;
							}
							repaint();
							break;
						case FIRE:
							actionPending = false;
							hasFocus = false;
							gameState.holdTicks = 0;
							System.out.println("vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
							if (this.gameState.phase == 9 || this.gameState.phase == 15 || this.gameState.phase == 6) {
								clearRequested = false;
								if (matchState.stage == 10) {
									matchState.tossDone = true;
								}
							}
							dragging = false;
							resetTransientFlags();

							if (matchState.role == 2) {

								// Before the toss is done in a delivery phase, fire either skips
								// phase 1's animation to frame 28 or ends phase 2 through
								// advancePhase. Between deliveries, meaning phases 0, 6 or 9
								// outside stage 10, it resets the ball and fielder and starts a
								// new delivery.
								if (!matchState.tossDone) {
									if (gameState.phase != 0 && gameState.phase != 6 && gameState.phase != 9
											|| matchState.stage == 10) {
										if (this.gameState.phase == 1) {
											if (this.gameState.animFrame < 28) {
												this.gameState.animFrame = 28;
											}
											break;
										}
										if (this.gameState.phase == 2) {
											this.gameState.phase = 0;
											this.gameState.advancePhase();
										}
										break;
									}
									this.loading = true;
									if (this.gameState.variant != 0 && this.gameState.variant != 2) {
										if (this.matchState.innings == 2) {
											if (this.matchState.level != 1) {
												this.gameState.resetDelivery();
											} else {
												this.gameState.resetDelivery();
											}
										} else {
											this.gameState.resetDelivery();
										}
									} else if (this.matchState.innings == 2) {
										if (this.matchState.level != 1) {
											this.gameState.resetDelivery();
										} else {
											this.gameState.resetDelivery();
										}
									} else if (this.matchState.level != 1) {
										this.gameState.resetDelivery();
									} else {
										this.gameState.resetDelivery();
									}
									this.ball.reset(86);
									this.fielder.reset();
									this.gameState.startDelivery();

								}
								break;

							}
							// For the bowling side between deliveries, a new delivery starts in
							// phase 1. During phases 4 and 5, fire selects pitch type 5, the
							// centre of the keypad.
							if (!matchState.tossDone) {

								if ((gameState.phase == 0 || gameState.phase == 6 || gameState.phase == 9) && matchState.stage != 10) {
									loading = true;
									gameState.waiting = false;
									if (this.gameState.variant != 0 && this.gameState.variant != 2) {
										if (this.matchState.innings == 2) {
											if (this.matchState.level != 1) {
												this.gameState.resetDelivery();
											} else {
												this.gameState.resetDelivery();
											}
										} else {
											this.gameState.resetDelivery();
										}
									} else if (this.matchState.innings == 2) {
										if (this.matchState.level != 1) {
											this.gameState.resetDelivery();
										} else {
											this.gameState.resetDelivery();
										}
									} else if (this.matchState.level != 1) {
										this.gameState.resetDelivery();
									} else {
										this.gameState.resetDelivery();
									}
									this.ball.reset(86);
									this.fielder.reset();
									this.gameState.phase = 1;
									this.gameState.startDelivery();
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
						// phase 0, 6 or 9 (not 9 once drawnOnce is set), with no replay, pitch
						// kind not 12 or 13, the toss not done and wicketCooldown below 6. The
						// selection returned to is 8 for role 1 and 10 otherwise.
						if (gameState.phase == 9 && drawnOnce || matchState.replayActive
								|| (this.ball.pitchKind == 12) || (this.ball.pitchKind == 13)
								|| this.gameState.phase != 0 && this.gameState.phase != 6 && this.gameState.phase != 9
								|| matchState.tossDone || gameState.wicketCooldown >= 6) {
							break;
						}
						this.loading = false;
						this.game.screenName = "menu";
						if (this.matchState.role == 1)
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
						if (this.gameState.phase != 16 && this.gameState.resultCode != 1 && this.gameState.resultCode != 4) {
							if (!matchState.tossDone) {
								this.loading = false;
								this.cameraLocked = true;
								this.prevX = this.batterNameIndex2;
								this.prevY = this.alternateItem;
								this.prevScore = this.matchState.score;
								this.game.screenName = "menu";
								saveState();
								this.game.menuState();
								this.menuScreen.play((byte) 0);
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
						if ((this.matchState.role == 1) && (!this.ball.pitching)
								&& ((this.gameState.phase == 4) || (this.gameState.phase == 5))) {
							this.ball.setPitchType(1);
						}
						return;
					case Canvas.KEY_NUM2:

						if (this.matchState.role == 1) {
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

							if ((this.menuOpen) && (this.helpIndex > 0)) {
								this.helpIndex -= 1;
							}

						} else if ((this.matchState.role == 2) && (this.gameState.phase == 1)) {
							this.gameState.directionChosen = true;
							this.gameState.direction = 2;
						}
						repaint();
						return;
					case Canvas.KEY_NUM3:
						if ((this.matchState.role == 1) && (!this.ball.pitching)
								&& ((this.gameState.phase == 4) || (this.gameState.phase == 5))) {
							this.ball.setPitchType(3);
						}
						return;
					case Canvas.KEY_NUM4:
						if (this.matchState.role == 2) {
							if (this.gameState.phase == 1) {
								this.gameState.directionChosen = true;
								this.gameState.direction = 1;
							} else if (this.gameState.phase == 2) {
								this.gameState.sideStepping = true;
								this.gameState.sideDirection = 1;
								this.fireHeld = true;
								if (this.gameState.sideOffset > -2) {
									this.gameState.sideOffset--;
								}
							}

						}
						if ((this.matchState.role == 1) && (!this.ball.pitching)) {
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
					// the toss done at stage 10) and calls confirmAction. In phase 16 or 17, or
					// with result code 1, it resets the match.
					case Canvas.KEY_NUM5:
						releaseAnimations();
						this.hasFocus = false;
						this.gameState.holdTicks = 0;
						this.active = false;
						this.actionPending = false;
						if (this.skipReturn) {
							this.skipReturn = false;
						}
						if (this.gameState.phase != 16 && this.gameState.resultCode != 1 && this.gameState.phase != 17) {
							this.drawnOnce = false;
							if (this.gameState.phase == 9 || this.gameState.phase == 15 || this.gameState.phase == 6) {
								this.clearRequested = false;
								if (this.matchState.stage == 10) {
									this.matchState.tossDone = true;
								}
							}
							if (!this.skipReturn) {
								confirmAction();
							}
							return;
						}
						resetState();
						this.ball.pitchKind = 0;
						return;
					case Canvas.KEY_NUM6:
						if (this.matchState.role == 2) {
							if (this.gameState.phase == 1) {
								this.gameState.directionChosen = true;
								this.gameState.direction = 3;
							} else if (this.gameState.phase == 2) {
								this.gameState.sideStepping = true;
								this.gameState.sideDirection = 2;
								this.fireHeld = true;
								if (this.gameState.sideOffset < 2) {
									this.gameState.sideOffset++;
								}
							}

						}
						if ((this.matchState.role == 1) && (!this.ball.pitching)) {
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
						if ((this.matchState.role == 1) && (!this.ball.pitching)
								&& ((this.gameState.phase == 4) || (this.gameState.phase == 5))) {
							this.ball.setPitchType(7);
						}
						return;
					case Canvas.KEY_NUM8:

						// For the bowling side, key 8 also moves the help list down while the menu
						// is open, up to menuItems2.length - 4.
						if (this.matchState.role == 1) {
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
							if ((this.menuOpen) && (this.helpIndex < this.menuItems2.length - 4)) {
								this.helpIndex += 1;
								break;
							}
							return;
						}
						if ((this.matchState.role == 2) && (this.gameState.phase == 1)) {
							this.gameState.directionChosen = true;
							this.gameState.direction = 4;
						}
						return;
					case Canvas.KEY_NUM9:
						if ((this.matchState.role == 1) && (!this.ball.pitching)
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
				handleStatsKey(keycode);
			}
			return;
		} else {
			// The about and instruction screens send every key that gets this far to handleKey2.
			handleKey2(keycode);
		}
	}

}
