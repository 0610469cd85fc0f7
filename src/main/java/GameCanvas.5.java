/*
 * Runs a MIDP canvas game loop and its key-release handling over state shared with `game`,
 * `matchState`, `gameState`, `ball` and `fielder`. Each pass of `run` does several things in
 * order: it chooses menu music from the screen name in `game.currentScreen` and the numbered
 * sub-screen in `currentScreen`, scrolls a message, and steps the ball along recorded path points.
 * It then copies fielded ball positions, calls `updateGame2`, paces the frame with sleeps and
 * repaints. `keyReleased` first switches the loop into its full work, then clears held run-up,
 * shot and swing flags depending on innings and state. `resetTransientFlags` clears one-shot match
 * flags and moves to the "stats" screen when an innings ends, and `handleCommand` switches to the
 * splash screen in one of two modes.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

final class GameCanvas extends Canvas implements Runnable {
	
	/**
	 * Default size is 240 wide by 300 high; `screenWidth` is also where the scrolling message
	 * restarts.
	 */
	int screenHeight = 300;
	int screenWidth = 240;
	boolean isPaused;
    boolean interlude;
    boolean exitRequested2;
    boolean menuOpen;
    boolean paused2;
	SoundPlayer menuScreen;
	/**
	 * Set to 2 or 0 by `handleCommand`, depending on which splash command ran.
	 */
	int fielderOffsets = 0;
	cricket game;
	/**
	 * The loop in `run` continues only while this is true.
	 */
	boolean running = true;
    /**
     * Stays false until the first key release; until then the loop only sleeps on the logo screen
     * and repaints.
     */
    boolean loading = false;
    boolean running2 = true;
	private Image groundImage;
	private Image ballImage4;
	private Image  batImage2;
    private Image logoImage;
PitchAi ball;
	CricketBall gameState;
	ShotController fielder;
	CricketMatch matchState;
    boolean fireHeld = false;
    boolean blinkOn;
	boolean inputEnabled;
	private long lastFrameTime;
	/**
	 * A frame counter that cycles while `pitchKind` is 0; in states 9, 15 and 6 it is pinned to
	 * `batterFrameB`.
	 */
	private short ballSpeedX;
    short animationStep;
    private short batterFrameB;
	private short batterNameIndex;
    /**
     * While set, the counter stops driving `animationStep`; it is cleared when the counter reaches
     * 6.
     */
    boolean replayMode;
	boolean exitConfirm;
    byte currentScreen;
	public int cameraMode;
	boolean autoPlayFlag;
	boolean bowlingTurnDone;
	boolean bowlerChanged;
    short commentaryIndex;
	private int blinkTick;
	/**
	 * Zero means not armed, so the about-screen timeout never fires.
	 */
	private long aboutStartTime;
	boolean ballServed;
	private boolean needsRefresh;
	/**
	 * Index into `gameState.pathXs`/`pathYs`, advanced by 2 per step, so every other recorded
	 * point is used.
	 */
	int gamePhase;
	private long frameStartTime;
	boolean inMatchIntro;
	/**
	 * Shared by two wrap rules: 0..3 during intros or exit, 0..9 on menu-type screens.
	 */
	private int blinkCounter;	
	/**
	 * Moves left 5 px per loop pass while `scrolling` is set; `messageWidth` decides when it has
	 * fully left the screen.
	 */
	int messageX;
	int messageWidth;
	private boolean scrolling;
	int creditsIndex;


	/**
	 * Each pass updates state and then calls `repaint`, so painting runs at the pace set by the
	 * sleeps below. Any exception that escapes the body ends the loop silently.
	 */
	public final void run() {
        try  {
            while(this.running) {
                if(this.loading) {
                    this.frameStartTime = System.currentTimeMillis();

                      if(this.game.currentScreen.equals("about")) {
                          long now = System.currentTimeMillis();
                          // For example, if the timer was armed and 1001 ms have passed,
                          // `resetCheatEntry` runs; if `aboutStartTime` is 0 nothing happens,
                          // whatever the elapsed time.
                          if(now - this.aboutStartTime > 1000L && this.aboutStartTime != 0L) {
                              this.resetCheatEntry();
                          }
                      }
                     if(this.game.currentScreen.equals("stats") && !this.needsRefresh) {
                        this.menuScreen.stopAll();
                     }

                    // Music is stopped for exit confirm or autoplay, and on sub-screens 8–13, 29
                    // and 33 while neither `tossDone` nor `isDrawn` is set. The chain below then
                    // decides play or stop, so both a stop and a play can be issued in one pass.
                    if(this.game.currentScreen.equals("menu")) {
                        if(this.exitConfirm || this.autoPlayFlag) {
                            this.menuScreen.stopAll();
                        } else if((this.currentScreen >= 8 && this.currentScreen <= 11 || this.currentScreen == 29
                                || this.currentScreen == 12 || this.currentScreen == 13 || this.currentScreen == 33)
                                && !this.matchState.tossDone && !this.matchState.isDrawn) {
                            this.menuScreen.stopAll();
                        }

                        if(!this.matchState.isDrawn && !this.matchState.tossDone && (this.game.savedSelection == 12 || this.game.savedSelection == 13)
                                && (this.currentScreen == 32 || this.currentScreen == 33)) {
                            this.menuScreen.stopAll();
                        } else if(!this.matchState.tossDone && !this.matchState.isDrawn || this.inMatchIntro) {
                            if(this.currentScreen != 8 && this.currentScreen != 9 && this.currentScreen != 10 &&
                                    this.currentScreen != 11 && this.currentScreen != 29 && this.currentScreen != 12 &&
                                    this.currentScreen != 13 && this.currentScreen != 33 && !this.inMatchIntro
                                    && !this.exitConfirm && !this.autoPlayFlag) {
                                this.menuScreen.play((byte)0);
                            }
                        } else if(this.currentScreen != 33) {
                            System.out.println("here in load sound " + this.currentScreen);
                            if(!this.exitConfirm && !this.autoPlayFlag) {
                                this.menuScreen.play((byte)0);
                            }
                        } else {
                            this.menuScreen.stopAll();
                        }
                    }

                    if(this.game.currentScreen.equals("canvas") || this.game.currentScreen.equals("about") ||
                            this.game.currentScreen.equals("instruction")) {
                        // Only player 0 is stopped here, not all players.
                        this.menuScreen.players[0].stop();
                    }

                    if(this.game.currentScreen.equals("splash")) {
                        this.menuScreen.play((byte)0);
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
                    if(this.gameState.suspended) {
                        Thread.sleep(10L);
                    } else if(this.exitRequested2) {
                        if(this.game.currentScreen == "canvas") {
                            this.releaseMenuImages();
                            this.loadGameImages();
                        }

                        if(!this.inMatchIntro) {
                            this.exitRequested2 = false;
                        }
                    } else if(this.game.currentScreen == "canvas" && !this.inMatchIntro) {
                        this.blinkTick = 0;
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

                            if(this.gameState.state == 9 || this.gameState.state == 15 || this.gameState.state == 6) {
                                this.ballSpeedX = this.batterFrameB;
                            }
                        }

                        // Advance the ball along its recorded path
                        if(this.gameState.state == 10 || this.gameState.state == 7) {
                            try {
                                boolean hit;
                                // `reached` receives `scale * elapsedTicks / (2 * stepTicks)`; for
                                // example, scale 10, 6 elapsed ticks and `stepTicks` 3 give 10. On
                                // true, the next point is taken unless the state is 12 or the path
                                // is used up. An exception here, such as a zero `stepTicks`, is
                                // swallowed and the ball simply stays put.
                                if((hit = this.game.miscHelper.reached(this.game.miscHelper.scale * (this.gameState.tick -
                                this.gameState.lastTick) / (2 * this.gameState.stepTicks))) && this.gameState.state != 12
                                        && this.gamePhase < this.gameState.pathXs.size()) {
                                    short x = ((Integer)this.gameState.pathXs.elementAt(this.gamePhase)).shortValue();
                                    short y = ((Integer)this.gameState.pathYs.elementAt(this.gamePhase)).shortValue();
                                    this.gamePhase += 2;
                                    // The old position is saved before it is overwritten, so
                                    // `lastPosition` and `position` form the latest segment.
                                    // Resetting `lastTick` restarts the timing for the next step.
                                    this.gameState.lastPosition.set(this.gameState.position.x, this.gameState.position.y);
                                    this.gameState.position.set(x, y);
                                    this.gameState.lastTick = this.gameState.tick;
                                    this.resetBall();
                                }
                            } catch (Exception e) {
                            }
                        }

                        // In states 11, 13 and 15 the fielder's current shot slot follows the ball
                        // every pass, and the same values go to `fieldedX`/`fieldedY`; `shotIndex`
                        // -1 means no slot is written.
                        if(this.gameState.state == 11 || this.gameState.state == 13 || this.gameState.state == 15) {
                            if(this.fielder.shotIndex != -1) {
                                this.fielder.ballXs[this.fielder.shotIndex] = this.gameState.ballX;
                                this.fielder.ballYs[this.fielder.shotIndex] = this.gameState.ballY;
                                this.gameState.fieldedX = this.fielder.ballXs[this.fielder.shotIndex];
                                this.gameState.fieldedY = this.fielder.ballYs[this.fielder.shotIndex];
                            }
                        }

                        // `updateGame2` is skipped in state 9, with a menu open, or in camera mode
                        // 1, but the frame is still paced and repainted.
                        if(this.gameState.state != 9 && !this.menuOpen && this.cameraMode != 1) {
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

                            if(this.paused2) {
                                Thread.sleep(60L);
                            }
                        } catch (Exception e) {
                        }
                    }

                    if(this.exitRequested2 || this.inMatchIntro) {
                        ++this.blinkCounter;
                        if(this.blinkCounter > 3) {
                            this.blinkCounter = 0;
                        }
                    }

                    if(this.game.currentScreen == "menu" || this.game.currentScreen == "about" ||
                            this.game.currentScreen == "instruction" || this.game.currentScreen == "scores" ||
                            this.game.currentScreen == "stats" || this.game.currentScreen == "splash") {
                        ++this.blinkCounter;
                        if(this.blinkCounter >= 10) {
                            this.blinkCounter = 0;
                        }

                        ++this.blinkTick;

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
                            } else if(this.game.currentScreen == "splash") {
                                Thread.sleep(50L);
                            } else if(this.matchState.isNoBall) {
                                Thread.sleep(5L);
                            } else if(!this.gameState.suspended) {
                                Thread.sleep(180L);
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // Before loading, only the logo screen sleeps; any other screen repaints with
                    // no delay between passes.
                    try {
                        if(this.game.currentScreen.equals("logo")) {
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
		if(this.game.currentScreen == "logo") {
			return;
		}

		// The first release starts the main loop work
		if(!this.matchState.isDrawn && !this.loading) {
			this.loading = true;
		} else if(this.inputEnabled) {
			// Handle game keys on release for timing
			if(keyCode < 0) {
				// Only negative key codes are mapped through `getGameAction`, so they never reach
				// the number-key switch below. In innings 2, UP, DOWN, LEFT and RIGHT (1, 6, 2, 5)
				// end a held run-up in state 1. In state 2, LEFT and RIGHT also release the shot,
				// setting `shotStep` to 1 and clearing `fireHeld`.
				switch(this.getGameAction(keyCode)) {
					case 1:
						if(this.matchState.innings == 2) {
							if(this.gameState.state == 1) {
								if(this.gameState.runUpHeld) {
									this.gameState.runUpHeld = false;
									this.gameState.runUpStep = 0;
								}
							}
						}
						break;
					case 6:
						if(this.matchState.innings == 2) {
							if(this.gameState.state == 1) {
								if(this.gameState.runUpHeld) {
									this.gameState.runUpHeld = false;
									this.gameState.runUpStep = 0;
								}
							}
						}
						break;
					case 5:
						if(this.matchState.innings == 2) {
							if(this.gameState.state == 1) {
								if(this.gameState.runUpHeld) {
									this.gameState.runUpHeld = false;
									this.gameState.runUpStep = 0;
								}
							} else if(this.gameState.state == 2) {
								this.gameState.shotHeld = false;
								this.gameState.shotStep = 1;
								this.fireHeld = false;
							}
						} else {
							// Outside innings 2, RIGHT clears `ball.wasSwung` and LEFT clears
							// `ball.swinging`, but only while the ball is not pitching and the
							// state is 1–3; UP and DOWN do nothing here.
							if(!this.ball.pitching && (this.gameState.state == 1 || this.gameState.state == 3
									|| this.gameState.state == 2)) {
								this.ball.wasSwung = false;
							}
						}
						break;
					case 2:
						if(this.matchState.innings == 2) {
							if(this.gameState.state == 1) {
								if(this.gameState.runUpHeld) {
									this.gameState.runUpHeld = false;
									this.gameState.runUpStep = 0;
								}
							} else if(this.gameState.state == 2) {
								this.gameState.shotHeld = false;
								this.gameState.shotStep = 1;
								this.fireHeld = false;
							}
						} else {
							if(!this.ball.pitching && (this.gameState.state == 1 || this.gameState.state == 3
									|| this.gameState.state == 2)) {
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
						if(this.gameState.state == 1) {
							if(this.gameState.runUpHeld) {
								this.gameState.runUpHeld = false;
								this.gameState.runUpStep = 0;
							}
						} else if(this.gameState.state == 2) {
							this.gameState.shotHeld = false;
							this.gameState.shotStep = 1;
							this.fireHeld = false;
						}
					} else {
						if(!this.ball.pitching && (this.gameState.state == 1 || this.gameState.state == 3
								|| this.gameState.state == 2)) {
							this.ball.swinging = false;
						}
					}
					break;
				case 52:
					if(this.matchState.innings == 2) {
						if(this.gameState.state == 1) {
							if(this.gameState.runUpHeld) {
								this.gameState.runUpHeld = false;
								this.gameState.runUpStep = 0;
							}
						} else if(this.gameState.state == 2) {
							this.gameState.shotHeld = false;
							this.gameState.shotStep = 1;
							this.fireHeld = false;
						}
					} else {
						if(!this.ball.pitching && (this.gameState.state == 1 || this.gameState.state == 3
								|| this.gameState.state == 2)) {
							this.ball.swinging = false;
						}
					}
					break;
				case 54:
					if(this.matchState.innings == 2) {
						if(this.gameState.state == 1) {
							if(this.gameState.runUpHeld) {
								this.gameState.runUpHeld = false;
								this.gameState.runUpStep = 0;
							}
						} else if(this.gameState.state == 2) {
							this.gameState.shotHeld = false;
							this.gameState.shotStep = 1;
							this.fireHeld = false;
						}
					} else {
						if(!this.ball.pitching && (this.gameState.state == 1 || this.gameState.state == 3
								|| this.gameState.state == 2)) {
							this.ball.wasSwung = false;
						}
					}
					break;
				case 56:
					if(this.matchState.innings == 2) {
						if(this.gameState.state == 1) {
							if(this.gameState.runUpHeld) {
								this.gameState.runUpHeld = false;
								this.gameState.runUpStep = 0;
							}
						} else if(this.gameState.state == 2) {
							this.gameState.shotHeld = false;
							this.gameState.shotStep = 1;
							this.fireHeld = false;
						}
					} else {
						if(!this.ball.pitching && (this.gameState.state == 1 || this.gameState.state == 3
								|| this.gameState.state == 2)) {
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

		// `changeReason` is zeroed only together with `isDeclared`.
		if(this.matchState.isDeclared) {
			this.matchState.changeReason = 0;
			this.matchState.isDeclared = false;
		}

		if(this.matchState.isSubstituted) {
			this.matchState.isSubstituted = false;
		}

		if(this.matchState.hasStartedSecond) {
			this.matchState.hasStartedSecond = false;
		}

		if(this.gameState.slowMotion) {
			this.gameState.slowMotion = false;
		}

		// Clearing this also resets `ballServed` and `gameState.milestoneShown`.
		if(this.matchState.fiftyFlag) {
			this.matchState.fiftyFlag = false;
			this.ballServed = false;
			this.gameState.milestoneShown = false;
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
			this.game.currentScreen = "stats";
			this.repaint();
		}
	}

	private void handleCommand(int command) {
		// Only -21 and -22 are handled. Both switch to the splash screen and reload its images,
		// while the loop keeps calling `play` on splash every pass.
		switch(command) {
			case -21:
				// -21 sets the offset to 2, clears `running2`, starts menu sound directly and
				// returns; -22 sets `running2`, zeroes the offset and makes no sound call.
				this.fielderOffsets = 2;
				this.running2 = false;
				this.menuScreen.play((byte)0);
				this.game.currentScreen = "splash";
				this.loadScreenImages();
				return;
			case -22:
				this.game.currentScreen = "splash";
				this.running2 = true;
				this.fielderOffsets = 0;
				this.loadScreenImages();
				break;
			default:
				break;
		}
	}
}
