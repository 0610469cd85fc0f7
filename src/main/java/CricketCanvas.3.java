/*
 * Runs the game's main loop on its own thread, turns key events into game actions, and draws the
 * ball and fielder markers on the minimap. Each pass of run() picks a pace from the current screen
 * string: on the canvas screen it calls updateGame once, which advances scrolling, batsman
 * animation, the ball's path, the match simulation and the slide indicator. On menu-like screens
 * it only ticks counters and the bounce offset. keyPressed maps codes through translateKey, runs a
 * chain of gates for overlays and guided steps, routes the key by screen, then calls updateSound
 * so the music follows the new screen. The loop thread and the key callbacks share the public
 * fields below.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CricketCanvas extends Canvas implements Runnable {

	/**
	 * When true on the canvas screen, keyPressed drops every key once the message check has
	 * passed.
	 */
	public boolean inputBlocked;
	public cricket game;
	public boolean ready = false;
	public int gameMode;
	public boolean paused = false;
	public boolean choosingBowler = false;
	/**
	 * screenWidth and screenHeight size the clip rectangle in drawBallMarkers, and screenWidth is
	 * where the scrolling text restarts.
	 */
	public int screenHeight = 262;
	public int screenWidth = 240;
	/**
	 * The clip rectangle reaches this far left of and above the origin.
	 */
	public short marginX = 56;
	public short marginY = 70;
	/**
	 * Upper turning point of bounceY in the run loop.
	 */
	public short arcRadiusX = 128;
	public int accentColor = 6781025;
	public int highlightColor = 5197647;
	public String awayTeamName;
	public String homeTeamName;
	public boolean ballInPlay;
	public boolean confirmPending;
	public boolean finished;
	public boolean loaded;
	public boolean animating;
	public boolean busy = false;
	public Random random = new Random();
	public boolean exitRequested = false;
	public boolean running = true;
	/**
	 * Stays false until the first key release outside a match. Until then run() only sleeps and
	 * repaints, and updateGame never runs.
	 */
	public boolean exitRequested2 = false;
	public Font smallFont = Font.getFont(0, 0, 8);
	public short cursor = 0;
	public boolean visible = true;
	public Image meterImage;
	public Image logoImage3;
	public Image ballImage6;
	public Image batImage;
	public Image batImage2;
	public MatchState2 batsmanSprites;
	public GameState matchState;
	public BallSprite ballSprite;
	public MatchState matchState2;
	public boolean actionPending = false;
	/**
	 * Divided to get the slide step per tick: 27 / 12 = 2 and 27 / 15 = 1 in integer arithmetic.
	 */
	public short buttonSize = 27;
	/**
	 * slideMin and cursorX are the low and high ends of the slide that cursorStep travels in
	 * updateSlide.
	 */
	public short slideMin = 5;
	public short cursorX = 32;
	public boolean blinkOff;
	/**
	 * Counts finished slides. An even value moves cursorStep toward cursorX and an odd value moves
	 * it toward slideMin.
	 */
	public short cursorY = 0;
	public boolean blinkOn;
	public boolean hidden;
	public short cursorStep = 6;
	/**
	 * Moves by the same step as cursorStep but in the other direction, and snaps to the opposite
	 * end.
	 */
	public short fieldDepthB = 30;
	public boolean endOfOver;
	public boolean animating2 = true;
	public boolean lastFlag;
	public boolean autoRestart = true;
	/**
	 * Cycles 0 to 8 in updateGame. Frames 0–3 give pose 0 and later frames give pose 2.
	 */
	public short animFrame = 0;
	public short animPose = 0;
	/**
	 * Value that animFrame is pinned to while the phase is 9, 15 or 6.
	 */
	public short activeFlag = 2;
	public short animTick2 = 0;
	public boolean blinking = false;
	public boolean exitPrompt;
	public boolean helpOpen;
	public boolean aboutShown;
	public int animTick = 0;
	public byte menuId = 1;
	/**
	 * Moves 28 per menu tick between about -119 and 133, turning once it passes 128 or drops below
	 * -91.
	 */
	public int bounceY = -91;
	public boolean bounceDown = false;
	public boolean isLoadMessage = false;
	public boolean isQuitPrompt = false;
	public Image batsmanImage;
	public Image bowlerImage;
	public Image aboutImage;
	public ScreenManager loader;
	public boolean gameOverReady;
	public boolean isLastOverDone;
	public short timer;
	public int blinkCounter;
	public boolean needsRefresh;
	/**
	 * Index into the path vectors, advanced by 2 for each ball step.
	 */
	public int batterIndex;
	/**
	 * A gap of more than 800 ms from the last tick makes run() call hideNotify and showNotify.
	 */
	public long lastTickMillis;
	public long nowMillis;
	public int pageIndex;
	public int betweenWicketsState;
	public int extrasState;
	public int listCursor;
	public boolean ignoreInput;
	public int scrollX;
	public int scrollWidth;
	/**
	 * arcDivX and arcDivY scale field coordinates down, and fielderOffsetX and fielderOffsetY
	 * place the result on the minimap.
	 */
	public short arcDivX;
	public short arcDivY;
	public short fielderOffsetX;
	public short fielderOffsetY;
	public int colorPrimary;
	public int colorSecondary;
	public boolean hasPendingMessage;

	/**
	 * Removes the current translation so the markers draw in absolute coordinates, then puts it
	 * back. The first branch is taken while the engine's ball is moving outside the listed phases
	 * and sprite modes, and it draws the layer's projected current position in colorSecondary and
	 * its previous position in colorPrimary. The other branch draws the stored fielder and ball
	 * coordinates instead. Each pixel is offset + coordinate / divisor, so x 120 with arcDivX 4
	 * and offset 10 lands at 40.
	 */
	private void drawBallMarkers(Layer layer, Graphics graphics) {
		int translateX = graphics.getTranslateX();
		int translateY = graphics.getTranslateY();
		graphics.translate(-translateX, -translateY);
		graphics.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
		if (!this.matchState.showingResult && this.matchState.phase != 13 && this.matchState.phase != 11 && this.matchState.phase != 15 && this.matchState.phase != 12 && this.matchState.phase != 6 && this.matchState.phase != 9 && this.matchState.phase != 14 && this.batsmanSprites.mode != 3 && this.batsmanSprites.mode != 1 && (this.game.ballEngine.velocity.x != 0 || this.game.ballEngine.velocity.y != 0)) {
			ScreenPoint point;
			(point = new ScreenPoint()).project(layer.currentPos.x, layer.currentPos.y, 3, 3);
			// A projected x of 0 is treated as nothing to draw.
			if (point.x != 0) {
				graphics.setColor(this.colorSecondary);
				graphics.fillRoundRect(this.fielderOffsetX + point.x / this.arcDivX, this.fielderOffsetY + point.y / this.arcDivY, 3, 3, 3, 3);
			}

			point.project(layer.previousPos.x, layer.previousPos.y, 3, 3);
			if (point.x != 0) {
				graphics.setColor(this.colorPrimary);
				graphics.fillRoundRect(this.fielderOffsetX + point.x / this.arcDivX, this.fielderOffsetY + point.y / this.arcDivY, 3, 3, 3, 3);
			}
		} else {
			// The fielder marker shows only in sprite modes 3 and 1, and never in phase 15.
			if ((this.batsmanSprites.mode == 3 || this.batsmanSprites.mode == 1) && this.matchState.phase != 15) {
				graphics.setColor(this.colorSecondary);
				graphics.fillRoundRect(this.matchState.fielderX / this.arcDivX + this.fielderOffsetX, this.matchState.fielderY / this.arcDivY + this.fielderOffsetY, 3, 3, 3, 3);
			}

			graphics.setColor(this.colorPrimary);
			graphics.fillRoundRect(this.matchState.ballX / this.arcDivX + this.fielderOffsetX, this.matchState.ballY / this.arcDivY + this.fielderOffsetY, 3, 3, 3, 3);
		}

		graphics.translate(translateX, translateY);
		// The clip is set again after the translation is restored.
		graphics.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
	}

	/**
	 * Java's % keeps the sign of the dividend, so the remainder can be negative and abs folds it
	 * back. For example, nextInt -17 with bound 5 gives -2 and then 2. For a positive bound up to
	 * 32768 the result lies in 0..bound-1, and a bound of 0 throws ArithmeticException.
	 */
	public final short randomShort(int bound) {
		short value;
		return value = (short) Math.abs((short) (this.random.nextInt() % bound));
	}

	/**
	 * Starts or stops sound track 0 to match the screen and menuId. The checks run in order, so a
	 * later branch can restart a track an earlier one stopped.
	 */
	private void updateSound() {
		if (this.game.screen.equals("stats") && !this.needsRefresh) {
			this.loader.stop();
		}

		if (this.game.screen.equals("menu")) {
			if (!this.exitPrompt && !this.isQuitPrompt) {
				if ((this.menuId >= 8 && this.menuId <= 11 || this.menuId == 29 || this.menuId == 12 || this.menuId == 13 || this.menuId == 33) && !this.matchState2.resumable && !this.matchState2.inMatch) {
					this.loader.stop();
				}
			} else {
				this.loader.stop();
			}

			// Outside a match, modes 12 and 13 silence menus 32 and 33. Otherwise menus outside
			// the silent group play, and a resumable or live match plays on every menu except 33.
			if (!this.matchState2.inMatch && !this.matchState2.resumable && (this.game.selectedMode == 12 || this.game.selectedMode == 13) && (this.menuId == 32 || this.menuId == 33)) {
				this.loader.stop();
			} else if (!this.matchState2.resumable && !this.matchState2.inMatch) {
				if (this.menuId != 8 && this.menuId != 9 && this.menuId != 10 && this.menuId != 11 && this.menuId != 29 && this.menuId != 12 && this.menuId != 13 && this.menuId != 33 && !this.exitPrompt && !this.isQuitPrompt) {
					this.loader.play((byte) 0);
				}
			} else if (this.menuId != 33) {
				if (!this.exitPrompt && !this.isQuitPrompt) {
					this.loader.play((byte) 0);
				}
			} else if (this.menuId == 33) {
				this.loader.stop();
			}
		}

		// These screens close player 0 instead of only stopping it.
		if (this.game.screen.equals("canvas") || this.game.screen.equals("about") || this.game.screen.equals("instruction")) {
			this.loader.players[0].close();
		}

		if (this.game.screen.equals("splash")) {
			this.loader.play((byte) 0);
		}

	}

	/**
	 * Repeats until running is cleared and repaints on every pass, so each screen's drawing
	 * follows the state this loop and the key handlers leave.
	 */
	public final void run() {
		while(this.running) {
			this.nowMillis = System.currentTimeMillis();
			// A long gap between ticks means the app was suspended: refresh the notify state
			if (this.nowMillis - this.lastTickMillis > 800L && (this.matchState.resultCode != 1 || this.matchState.phase != 15)) {
				this.hideNotify();
				this.showNotify();
			}
			this.lastTickMillis = this.nowMillis;
			if (this.needsRefresh) {
				this.showNotify();
				this.repaint();
			}

			if (this.exitRequested2) {
				// A single game step runs, then a 100 ms sleep. ignoreInput is cleared only after
				// that, so keys stay dropped while it is set.
				if (this.game.screen == "canvas") {
					this.updateGame();

					try {
						Thread.sleep(100L);
					} catch (Exception e) {
					}

					this.ignoreInput = false;
				}

				if (this.game.screen == "splash" || this.game.screen == "menu" || this.game.screen == "about" || this.game.screen == "instruction" || this.game.screen == "scores" || this.game.screen == "stats") {
					++this.animTick;
					if (this.animTick >= 10) {
						this.animTick = 0;
					}

					++this.blinkCounter;
					if (this.animTick2 >= 7) {
						this.animTick2 = 0;
					}

					// The timer is not advanced here. Once it reaches 29 it either raises
					// gameOverReady, when the last over is done, or wraps back to 1.
					if (this.timer >= 29 && this.isLastOverDone) {
						this.gameOverReady = true;
					} else if (this.timer >= 29) {
						this.timer = 1;
					}

					try {
						// From -91 the offset climbs by 28 to 133, which passes 128, then falls by
						// 28 to -119, which is below -91. The next rise brings it back to -91.
						if (!this.bounceDown && this.bounceY < this.arcRadiusX) {
							this.bounceY += 28;
							if (this.bounceY > this.arcRadiusX) {
								this.bounceDown = true;
							}
						}

						if (this.bounceDown) {
							this.bounceY -= 28;
							if (this.bounceY < -91) {
								this.bounceDown = false;
							}
						}

						// Menu 6 ticks at 50 ms and splash at 80 ms. Slow mode waits 300 ms, or
						// does not sleep at all while a message is shown, and fast scroll or
						// animation waits 40 ms.
						if (this.menuId == 6) {
							Thread.sleep(50L);
						} else if (this.game.screen == "splash") {
							Thread.sleep(80L);
						} else if (!this.matchState2.fastScroll && !this.matchState2.fastAnim) {
							if (!this.matchState.messageShown) {
								Thread.sleep(300L);
							}
						} else {
							Thread.sleep(40L);
						}
					} catch (Exception e) {
					}
				}
			} else {
				try {
					if (this.game.screen.equals("logo")) {
						Thread.sleep(80L);
					} else {
						Thread.sleep(600L);
					}
				} catch (Exception e) {
				}
			}

			this.repaint();
		}

	}

	/**
	 * Runs one canvas tick. The order is scroll, batsman pose, ball path step, simulation step,
	 * sprites, and then the fielder carrying the ball. Sprites update after the match state so
	 * they see the new positions.
	 */
	private void updateGame() {
		this.blinkCounter = 0;
		this.scrollX -= 5;
		// The text restarts at the right edge only once its whole width has left the screen on the
		// left.
		if (this.scrollX + this.scrollWidth < 0) {
			this.scrollX = this.screenWidth;
		}

		if (this.batsmanSprites.mode == 0) {
			++this.animFrame;
			// While blinking, the pose stays unchanged until the frame count reaches 6.
			if (this.blinking) {
				if (this.animFrame == 6) {
					this.blinking = false;
				}
			} else if (this.animFrame >= 0 && this.animFrame <= 3) {
				this.animPose = 0;
			} else {
				this.animPose = 2;
			}

			if (this.animFrame == 9) {
				this.animFrame = 0;
			}

			if (this.matchState.phase == 9 || this.matchState.phase == 15 || this.matchState.phase == 6) {
				this.animFrame = this.activeFlag;
			}
		}

		if (this.matchState.phase == 10 || this.matchState.phase == 7) {
			try {
				boolean stepDue;
				// Move the ball to the next recorded path point once the engine says a step is due
				if ((stepDue = this.game.ballEngine.advance(this.game.ballEngine.speed * (this.matchState.frame - this.matchState.lastStepFrame) / (2 * this.matchState.stepDivisor))) && this.matchState.phase != 12 && this.batterIndex < this.matchState.pathXs.size()) {
					short nextX = ((Integer)this.matchState.pathXs.elementAt(this.batterIndex)).shortValue();
					short nextY = ((Integer)this.matchState.pathYs.elementAt(this.batterIndex)).shortValue();
					this.batterIndex += 2;
					this.matchState.previousPos.set(this.matchState.currentPos.x, this.matchState.currentPos.y);
					this.matchState.currentPos.set(nextX, nextY);
					this.matchState.lastStepFrame = this.matchState.frame;
					this.updateTrail();
				}
			} catch (Exception e) {
			}
		}

		// Phase 9, a finished match or betweenWicketsState 1 freeze the simulation and the
		// sprites.
		if (this.matchState.phase != 9 && !this.finished && this.betweenWicketsState != 1) {
			// Phases 10, 12 and 11 use the running step and also move the slide indicator.
			if (this.matchState.phase != 10 && this.matchState.phase != 12 && this.matchState.phase != 11) {
				this.matchState.step();
			} else {
				this.matchState.stepRunning();
				this.updateSlide();
			}

			this.batsmanSprites.update();
			this.ballSprite.update();
		}

		// While a fielder holds the ball in phases 11, 13 and 15, the fielder's slot takes the
		// ball's position. That value is copied into fielderX and fielderY, which drawBallMarkers
		// reads.
		if ((this.matchState.phase == 11 || this.matchState.phase == 13 || this.matchState.phase == 15) && this.ballSprite.activeFielder != -1) {
			this.ballSprite.fielderXs[this.ballSprite.activeFielder] = this.matchState.ballX;
			this.ballSprite.fielderYs[this.ballSprite.activeFielder] = this.matchState.ballY;
			this.matchState.fielderX = this.ballSprite.fielderXs[this.ballSprite.activeFielder];
			this.matchState.fielderY = this.ballSprite.fielderYs[this.ballSprite.activeFielder];
		}

	}

	/**
	 * Moves cursorStep between slideMin and cursorX while fieldDepthB moves the other way. blinkOn
	 * drives a slide that stops at an end, and blinkOff drives one that can turn into a blinkOn
	 * slide partway. Either active branch repaints. It does nothing when role is not 1 and
	 * autoPlay is on.
	 */
	private void updateSlide() {
		if (this.matchState2.role == 1 || !this.batsmanSprites.autoPlay) {
			if (this.blinkOn) {
				if (this.cursorY % 2 == 0) {
					// Going up by 2 from 6 gives 8, 10, …, 30, then 32. On the next tick the
					// position snaps to cursorX, the slide stops and cursorY turns odd. hidden
					// becomes true from cursorX - 3 onward.
					if (this.cursorStep < this.cursorX - 1) {
						this.cursorStep += this.buttonSize / 12;
						this.fieldDepthB -= this.buttonSize / 12;
						if (this.cursorStep < this.cursorX - 3) {
							this.hidden = false;
						} else {
							this.hidden = true;
						}
					} else {
						this.cursorStep = this.cursorX;
						this.fieldDepthB = this.slideMin;
						this.blinkOn = false;
						this.blinkOff = false;
						this.hidden = true;
						++this.cursorY;
					}
				} else if (this.cursorStep > this.slideMin) {
					// Role 2 slides down in steps of 1 and snaps to slideMin within 2 of it. Other
					// roles step by 2, and role 1 snaps once cursorStep reaches slideMin.
					if (this.matchState2.role == 2) {
						this.cursorStep -= this.buttonSize / 15;
						this.fieldDepthB += this.buttonSize / 15;
						if (this.cursorStep > this.slideMin + 2) {
							this.hidden = false;
						} else {
							this.hidden = true;
							this.cursorStep = this.slideMin;
							this.fieldDepthB = this.cursorX;
							this.blinkOn = false;
							this.blinkOff = false;
							++this.cursorY;
						}
					} else {
						this.cursorStep -= this.buttonSize / 12;
						this.fieldDepthB += this.buttonSize / 12;
						if (this.cursorStep > this.slideMin + 2) {
							this.hidden = false;
						} else {
							this.hidden = true;
						}
					}
				} else if (this.matchState2.role == 1) {
					this.cursorStep = this.slideMin;
					this.fieldDepthB = this.cursorX;
					this.blinkOn = false;
					this.blinkOff = false;
					this.hidden = true;
					++this.cursorY;
				}

				this.repaint();
			} else if (this.blinkOff) {
				if (this.cursorY % 2 == 0) {
					if (this.cursorStep > this.slideMin) {
						// Hitting exactly cursorX - 3 or cursorX - 1 switches to a blinkOn slide
						// and flips the parity. The step and hidden = false below still apply on
						// this tick.
						if (this.cursorStep == this.cursorX - 3 || this.cursorStep == this.cursorX - 1) {
							this.blinkOn = true;
							this.hidden = true;
							++this.cursorY;
						}

						this.cursorStep -= this.buttonSize / 12;
						this.fieldDepthB += this.buttonSize / 12;
						this.hidden = false;
					} else {
						this.cursorStep = this.slideMin;
						this.fieldDepthB = this.cursorX;
						this.blinkOff = false;
						this.blinkOn = false;
						this.hidden = true;
					}
				} else if (this.cursorStep < this.cursorX) {
					if (this.cursorStep == this.slideMin + 1 || this.cursorStep == this.slideMin + 3) {
						this.blinkOn = true;
						this.hidden = true;
						++this.cursorY;
					}

					this.cursorStep += this.buttonSize / 12;
					this.fieldDepthB -= this.buttonSize / 12;
					this.hidden = false;
				} else {
					this.cursorStep = this.cursorX;
					this.fieldDepthB = this.slideMin;
					this.blinkOff = false;
					this.blinkOn = false;
					this.hidden = true;
				}

				this.repaint();
			}

		}
	}

	/**
	 * Only key releases clear held state. When bowling (role 2), phase 1 ends a hold and resets
	 * holdTime, and phase 2 stops the rising power and sets powerState 1. When batting, directions
	 * -4 and -2 clear forwardHeld and -3 and -1 clear backHeld in phases 1–3, unless the sprites
	 * are locked.
	 */
	public final void keyReleased(int keyCode) {
		int key = translateKey(keyCode);
		if (this.ignoreInput) {
			return;
		}
		if (this.game.screen == "logo") {
			return;
		}
		// The first release outside a match is consumed to start the run loop's active branch.
		if (!this.matchState2.inMatch && !this.exitRequested2) {
			this.exitRequested2 = true;
			return;
		}
		if (this.animating2) {
			if (key < 0) {
				switch(key) {
				case -4:
					if (this.matchState2.role == 2) {
						if (this.matchState.phase == 1) {
							if (this.matchState.keyHeld) {
								this.matchState.keyHeld = false;
								this.matchState.holdTime = 0;
								return;
							}
						} else if (this.matchState.phase == 2) {
							this.matchState.powerRising = false;
							this.matchState.powerState = 1;
							this.actionPending = false;
							return;
						}
					} else if (!this.batsmanSprites.locked && (this.matchState.phase == 1 || this.matchState.phase == 3 || this.matchState.phase == 2)) {
						this.batsmanSprites.forwardHeld = false;
					}
					return;
				case -3:
					if (this.matchState2.role == 2) {
						if (this.matchState.phase == 1) {
							if (this.matchState.keyHeld) {
								this.matchState.keyHeld = false;
								this.matchState.holdTime = 0;
								return;
							}
						} else if (this.matchState.phase == 2) {
							this.matchState.powerRising = false;
							this.matchState.powerState = 1;
							this.actionPending = false;
							return;
						}
					} else if (!this.batsmanSprites.locked && (this.matchState.phase == 1 || this.matchState.phase == 3 || this.matchState.phase == 2)) {
						this.batsmanSprites.backHeld = false;
					}
					return;
				case -2:
					if (this.matchState2.role == 2) {
						if (this.matchState.phase == 1) {
							if (this.matchState.keyHeld) {
								this.matchState.keyHeld = false;
								this.matchState.holdTime = 0;
								return;
							}
						} else if (this.matchState.phase == 2) {
							this.matchState.powerRising = false;
							this.matchState.powerState = 1;
							this.actionPending = false;
							return;
						}
					} else if (!this.batsmanSprites.locked && (this.matchState.phase == 1 || this.matchState.phase == 3 || this.matchState.phase == 2)) {
						this.batsmanSprites.forwardHeld = false;
					}
					return;
				case -1:
					if (this.matchState2.role == 2) {
						if (this.matchState.phase == 1 && this.matchState.keyHeld) {
							this.matchState.keyHeld = false;
							this.matchState.holdTime = 0;
						}

						if (this.matchState2.role == 2) {
							if (this.matchState.phase == 1) {
								if (this.matchState.keyHeld) {
									this.matchState.keyHeld = false;
									this.matchState.holdTime = 0;
									return;
								}
							} else if (this.matchState.phase == 2) {
								this.matchState.powerRising = false;
								this.matchState.powerState = 1;
								this.actionPending = false;
								return;
							}
						} else if (!this.batsmanSprites.locked && (this.matchState.phase == 1 || this.matchState.phase == 3 || this.matchState.phase == 2)) {
							this.batsmanSprites.backHeld = false;
						}
					}
					return;
				default:
					break;
				}
			}

			switch(key) {
			case -4:
				if (this.matchState2.role == 2) {
					if (this.matchState.phase == 1) {
						if (this.matchState.keyHeld) {
							this.matchState.keyHeld = false;
							this.matchState.holdTime = 0;
							return;
						}
					} else if (this.matchState.phase == 2) {
						this.matchState.powerRising = false;
						this.matchState.powerState = 1;
						this.actionPending = false;
						return;
					}
				} else if (!this.batsmanSprites.locked && (this.matchState.phase == 1 || this.matchState.phase == 3 || this.matchState.phase == 2)) {
					this.batsmanSprites.forwardHeld = false;
				}
				return;
			case -3:
				if (this.matchState2.role == 2) {
					if (this.matchState.phase == 1) {
						if (this.matchState.keyHeld) {
							this.matchState.keyHeld = false;
							this.matchState.holdTime = 0;
							return;
						}
					} else if (this.matchState.phase == 2) {
						this.matchState.powerRising = false;
						this.matchState.powerState = 1;
						this.actionPending = false;
						return;
					}
				} else if (!this.batsmanSprites.locked && (this.matchState.phase == 1 || this.matchState.phase == 3 || this.matchState.phase == 2)) {
					this.batsmanSprites.backHeld = false;
				}
				return;
			case -2:
				if (this.matchState2.role == 2) {
					if (this.matchState.phase == 1) {
						if (this.matchState.keyHeld) {
							this.matchState.keyHeld = false;
							this.matchState.holdTime = 0;
							return;
						}
					} else if (this.matchState.phase == 2) {
						this.matchState.powerRising = false;
						this.matchState.powerState = 1;
						this.actionPending = false;
						return;
					}
				} else if (!this.batsmanSprites.locked && (this.matchState.phase == 1 || this.matchState.phase == 3 || this.matchState.phase == 2)) {
					this.batsmanSprites.forwardHeld = false;
				}
				return;
			case -1:
				if (this.matchState2.role == 2) {
					if (this.matchState.phase == 1) {
						if (this.matchState.keyHeld) {
							this.matchState.keyHeld = false;
							this.matchState.holdTime = 0;
							return;
						}
					} else if (this.matchState.phase == 2) {
						this.matchState.powerRising = false;
						this.matchState.powerState = 1;
						this.actionPending = false;
						return;
					}
				} else if (!this.batsmanSprites.locked && (this.matchState.phase == 1 || this.matchState.phase == 3 || this.matchState.phase == 2)) {
					this.batsmanSprites.backHeld = false;
				}
				return;
			default:
				break;
			}
		}
	}

	/**
	 * Dismisses every overlay at once. Clearing showingMessage also drops the pending-message
	 * flags held here and in matchState.
	 */
	private void clearFlags() {
		if (this.endOfOver) {
			this.endOfOver = false;
		}

		if (this.matchState2.showingScore) {
			this.matchState2.scoreTimer = 0;
			this.matchState2.showingScore = false;
		}

		if (this.matchState2.showingWicket) {
			this.matchState2.showingWicket = false;
		}

		if (this.matchState2.showingBoundary) {
			this.matchState2.showingBoundary = false;
		}

		if (this.lastFlag) {
			this.lastFlag = false;
		}

		if (this.matchState.flashing) {
			this.matchState.flashing = false;
		}

		if (this.matchState2.showingMessage) {
			this.matchState2.showingMessage = false;
			this.hasPendingMessage = false;
			this.matchState.messagePending = false;
		}

	}

	/**
	 * Soft key -7 picks no sound (pageIndex 0, visible false, track stopped) and -6 picks sound
	 * (pageIndex 2, track 0 played, visible true). Both go to the splash screen, and any other key
	 * is ignored.
	 */
	private void handleAskSoundKey(int key) {
		switch(key) {
		case -7:
			this.game.screen = "splash";
			this.pageIndex = 0;
			this.visible = false;
			this.loader.stop();
			this.repaint();
			return;
		case -6:
			this.pageIndex = 2;
			this.loader.play((byte) 0);
			this.visible = true;
			this.game.screen = "splash";
			this.repaint();
			return;
		default:
		}
	}

	// Maps raw key codes to the game's key values
	private static int translateKey(int keyCode) {
		// Collapses each key to one value, returning 0 for unknown codes. Codes 1, 2, 5, 6 and 8
		// match MIDP's Canvas UP, LEFT, RIGHT, DOWN and FIRE game actions, and 48–57 match
		// KEY_NUM0–KEY_NUM9. So UP, key 2 and raw -1 all give -1, and FIRE, key 5 and raw -5 all
		// give 103, the fire value used elsewhere.
		switch(keyCode) {
		case -7:
			return -7;
		case -6:
			return -6;
		case -5:
		case 8:
			return 103;
		case -4:
		case 5:
		case 54:
		case 104:
			return -4;
		case -3:
		case 2:
		case 52:
		case 102:
			return -3;
		case -2:
		case 6:
		case 56:
		case 98:
			return -2;
		case -1:
		case 1:
		case 50:
		case 116:
			return -1;
		case 35:
		case 106:
			return 106;
		case 42:
		case 117:
			return 117;
		case 48:
		case 109:
			return 109;
		case 49:
		case 114:
			return 114;
		case 51:
		case 121:
			return 121;
		case 53:
		case 103:
			return 103;
		case 55:
		case 118:
			return 118;
		case 57:
		case 110:
			return 110;
		default:
			return 0;
		}
	}

	/**
	 * The gates run in order: ignored input, fire under help or prompts, a shown message
	 * (dismissed by -6 or fire), blocked canvas input, the exit-confirm shortcut, and overlays.
	 * Only a key that passes all of them is routed by screen.
	 */
	public final void keyPressed(int keyCode) {
		int key = translateKey(keyCode);
		if (this.ignoreInput) {
			return;
		}
		if (key == -10) {
			return;
		}
		if (key == 103) {
			key = 103;
		}
		if (key == 103 && (this.helpOpen || this.aboutShown || this.exitPrompt || this.isQuitPrompt || this.isLoadMessage)) {
			return;
		}
		if (this.matchState.messageShown) {
			if (key == -6 || key == 103) {
				this.matchState.messageShown = false;
			}
			return;
		}
		if (this.inputBlocked && this.game.screen == "canvas") {
			return;
		}
		// On menu 27 with confirmExit set, -6 or fire skip the normal routing and confirm the
		// pending action.
		if (key != -6 && key != 103 && key != 103 || this.menuId != 27 || !this.matchState2.confirmExit) {
			if ((this.ballInPlay || this.confirmPending || this.finished) && !this.inputBlocked && !this.game.screen.equals("menu")) {
				if (key == 103) {
					this.matchStart();
					if (this.confirmPending) {
						// Guided steps, advanced one per fire press
						if (this.extrasState == 0) {
							this.matchState.keyHeld = false;
							this.exitRequested2 = true;
							if (this.matchState2.handedness == 2) {
								this.matchState.setPosition(40, 64);
							} else {
								this.matchState.setPosition(88, 64);
							}
							this.batsmanSprites.setPosition(56, 0);
							this.ballSprite.setPosition(59, 0);
							this.matchState.ballCount = 0;
							this.listCursor = 0;
							this.matchState.phase = 1;
							this.extrasState = 1;
							return;
						}
						if (this.extrasState == 1) {
							this.matchState.keyHeld = false;
							this.extrasState = 2;
							this.listCursor = 0;
							this.matchState.phase = 2;
							return;
						}
						if (this.extrasState == 2) {
							this.matchState.phase = 2;
							this.extrasState = 3;
							this.listCursor = 0;
							return;
						}
						if (this.extrasState == 3) {
							// A level below 0 wraps to 9, so it then passes the check for more
							// than 8 and marks the final ball with resultCode 3.
							if (this.matchState.level < 0) {
								this.matchState.level = 9;
							}
							if (this.matchState.level > 8) {
								this.matchState.finalBall = true;
								this.matchState.resultCode = 3;
							}
							this.matchState.phase = 3;
							this.matchState.deliver();
							this.confirmPending = false;
							this.extrasState = 0;
							this.listCursor = 0;
						}
					} else {
						// Dismissing the result returns to phase 0 and drops the three large
						// images. With autoRestart on, loaded is raised.
						if (this.ballInPlay) {
							this.matchState.phase = 0;
							this.ballInPlay = false;
							this.batsmanImage = null;
							this.bowlerImage = null;
							this.aboutImage = null;
							if (this.autoRestart) {
								this.loaded = true;
								return;
							}
							return;
						}
						this.finished = false;
					}
					this.repaint();
				}
				if (this.finished && key == -6) {
					return;
				}
			}
			// At step 3, left and right are ignored so they cannot change the setup before
			// delivery.
			if (this.confirmPending && this.extrasState == 3 && (key == -3 || key == -4 || key == -3 || key == 5)) {
				return;
			}
			if (this.game.screen == "logo") {
				return;
			}
			if (this.game.screen == "asksound") {
				this.handleAskSoundKey(key);
			} else if (this.game.screen == "splash") {
				if (key == 103) {
					this.setScreen((byte) 0, (byte) 1);
					this.game.screen = "menu";
					this.menuId = 1;
					this.batsmanImage = null;
					this.repaint();
				}
			} else if (this.game.screen != "about" && this.game.screen != "instruction" && this.game.screen != "scores") {
				if (this.game.screen == "menu") {
					this.handleCommand(key);
				} else if (this.game.screen == "canvas") {
					this.handleKey(key);
				} else if (this.game.screen == "stats") {
					this.handleStatsKey(key);
				}
			} else {
				this.handleScoresKey(key);
			}
			// Runs after every routed key so a screen change also switches the sound.
			this.updateSound();
			return;
		}
		this.matchState2.confirm(this.matchState2.pendingAction);
	}

}
