/**
 * Places nine target slots around a fixed base point and moves the one a shot comes near.
 * loadLayout builds each slot from per-club angle, range and quadrant tables. resolveShot compares
 * the ball's angle and distance with every slot, picks the closest one within 20 degrees, reshapes
 * its range and sets the target point; hitFlag records a near match. beginSwing anchors the chosen
 * slot at the ball's rest point, then advanceBall steers it toward the target while update steps
 * the animation and keyframes and writes the result into the shared gameState, ball and matchState
 * state of GameCanvas. loadLayout must run before resolveShot, and resolveShot must select a slot
 * before beginSwing or computeVelocity index by selectedIndex.
 */
public final class ShotController {
	public GameCanvas context;
	/**
	 * Sine of 0, 10, ..., 90 degrees scaled by 1000 and indexed by angle / 10, so angles are
	 * truncated to the lower ten: 15 reads index 1 (173); cosTable below is the same list
	 * reversed.
	 */
	public static final long[] sinTable = { 0, 173, 342, 500, 643, 766, 866, 940, 985,
			1000 };
	public static final long[] cosTable = { 1000, 985, 940, 866, 766, 643, 500, 342,
			173, 0 };

	/**
	 * Animation state read by update: 1 tracks the ball's x, 8 plays idleFrames, 9 plays
	 * swingFrames; set it through setState so frameSequence matches.
	 */
	public short state;
	public short baseline;
	public short subState;
	public short frameIndex;
	/**
	 * One hit type per layout slot, written by beginSwing for the selected slot.
	 */
	public short[] hitTypes;
	/**
	 * World positions of the nine slots, created by loadLayout and moved by beginSwing,
	 * computeVelocity and advanceBall.
	 */
	public short[] xPositions;
	public short[] yPositions;
	public short savedX;
	public short savedY;
	/**
	 * Angle the selected slot had before resolveShot replaced it with the ball's angle, kept so
	 * that slot can be restored if a closer slot wins.
	 */
	public short savedAngle;
	public short savedDistance;
	public short lastDirection;
	public short[] TREE_POS_X;
	public short[] TREE_POS_Y;
	public short[] TREE_HEIGHT;
	public short[] TREE_WIDTH;
	public short[] idleFrames;
	public short[] swingFrames;
	public short[] offsetX;
	public short[] offsetY;
	public short[] scaleX;
	public short[] speedTable;
	public short[] offsetHistory;
	public short[] anchorOffsets;
	/**
	 * Slot chosen by resolveShot, -1 when none; computeVelocity and beginSwing index arrays with
	 * it.
	 */
	public short selectedIndex;
	/**
	 * Only the length is read here; it sets how many keyframe steps update runs.
	 */
	public short[] keyframesX;
	public short[] keyframesY;
	public short[] frameSequence;
	public short keyframeIndex;
	/**
	 * Counts frames up to 2, then keyframeIndex advances.
	 */
	public short frameTick;
	/**
	 * Subtracted from gameState.cameraY on every frame while moving.
	 */
	public short stepDelta;
	public short pendingOffset;
	public short[] angles;
	/**
	 * Quadrant code 1 to 4 per slot, which sets the signs of the slot's offset from the base
	 * point.
	 */
	public short[] spinTypes;
	public short[] ranges;
	public short velocityX;
	public short velocityY;
	/**
	 * Point the selected slot heads toward, set by resolveShot.
	 */
	public short targetX;
	public short targetY;
	/**
	 * Quadrant code left by the most recent normalizeAngle call; callers read it straight after
	 * that call.
	 */
	public short direction;

	public int clubId;

	public boolean active;
	public boolean moving;
	/**
	 * Set by resolveShot when the ball lands close to a slot's range; it switches update from the
	 * plain landing path to the result checks.
	 */
	public boolean hitFlag;
	public boolean shotActive;
	public boolean hasTarget;

	/**
	 * Starts active with no slot selected; the per-slot tables and positions stay null until
	 * loadLayout runs.
	 */
	public ShotController(GameCanvas gameCanvas) {
		this.active = true;
		this.state = 0;
		this.baseline = 73;
		this.subState = 0;
		this.frameIndex = 0;
		this.hitTypes = new short[] { 1, 1, 1, 1, 1, 1, 1, 1, 1 };
		this.savedX = 0;
		this.savedY = 0;
		this.savedAngle = 0;
		this.savedDistance = 0;
		this.TREE_POS_X = new short[] { 0, 37, 70, 107, 140 };
		this.TREE_POS_Y = new short[] { 0, 0, 1, 1, 0 };
		this.TREE_HEIGHT = new short[] { 37, 33, 37, 33, 40 };
		this.TREE_WIDTH = new short[] { 56, 56, 55, 55, 54 };
		this.idleFrames = new short[] { 1, 2 };
		this.swingFrames = new short[] { 3, 4 };
		this.offsetX = new short[] { 0, 0 };
		this.offsetY = new short[] { -7, -7 };
		this.scaleX = new short[] { 1, 1 };
		this.speedTable = new short[] { 3, 0 };
		this.offsetHistory = new short[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0 };
		this.anchorOffsets = new short[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0 };
		this.selectedIndex = -1;
		this.moving = false;
		this.keyframeIndex = 0;
		this.frameTick = 0;
		this.stepDelta = 0;
		this.hitFlag = false;
		this.pendingOffset = 0;
		this.shotActive = false;
		this.clubId = 0;
		this.context = gameCanvas;
	}

	/**
	 * Clears movement and keyframe counters for a new shot. frameIndex is -1 so the first
	 * increment shows frame 0.
	 */
	public final void reset() {
		this.stepDelta = 0;
		this.pendingOffset = 0;
		this.moving = false;
		this.hitFlag = false;
		// In game mode 2 the baseline sits 73 from the left; otherwise it is mirrored from the
		// right edge, e.g. screenWidth 240 with offsetHistory[0] at 0 gives 167.
		if (this.context.matchState.batterFactor == 2) {
			this.baseline = 73;
		} else {
			this.baseline = (short) (this.context.screenWidth - 73 - this.offsetHistory[0]);
		}
		this.subState = 0;
		this.keyframeIndex = 0;
		this.frameTick = 0;
		this.frameIndex = -1;
		this.state = 0;
		this.shotActive = false;
	}

	public final void loadLayout(int clubId) {
		this.clubId = clubId;
		// Any clubId other than 1, 2 or 3 falls through to the last table set.
		if (this.clubId == 1) {
			short[] clubAngles = new short[] { 15, 75, 30, 10, 35, 85, 40, 35,
					70 };
			short[] clubSpinTypes = new short[] { 2, 3, 3, 1, 1, 1, 2, 4, 4 };
			short[] clubRanges = new short[] { 500, 500, 250, 150, 230, 195, 205,
					230, 230 };
			this.angles = clubAngles;
			this.spinTypes = clubSpinTypes;
			this.ranges = clubRanges;
		} else if (this.clubId == 2) {
			short[] clubAngles = new short[] { 30, 75, 55, 10, 35, 65, 85, 45, 45 };
			short[] clubSpinTypes = new short[] { 2, 4, 3, 3, 1, 1, 1, 2, 4 };
			short[] clubRanges = new short[] { 500, 550, 250, 150, 230, 255, 255,
					200, 200 };
			this.angles = clubAngles;
			this.spinTypes = clubSpinTypes;
			this.ranges = clubRanges;
		} else if (this.clubId == 3) {
			short[] clubAngles = new short[] { 60, 35, 15, 45, 45, 60, 10, 35, 65 };
			short[] clubSpinTypes = new short[] { 3, 3, 1, 1, 2, 2, 4, 4, 4 };
			short[] clubRanges = new short[] { 500, 250, 500, 250, 450, 235, 500,
					265, 550 };
			this.angles = clubAngles;
			this.spinTypes = clubSpinTypes;
			this.ranges = clubRanges;
		} else {
			short[] clubAngles = new short[] { 20, 45, 45, 20, 70, 30, 10, 35, 65 };
			short[] clubSpinTypes = new short[] { 3, 3, 1, 1, 1, 2, 4, 4, 4 };
			short[] clubRanges = new short[] { 500, 250, 500, 250, 270, 235, 500,
					265, 445 };
			this.angles = clubAngles;
			this.spinTypes = clubSpinTypes;
			this.ranges = clubRanges;
		}

		this.xPositions = new short[9];
		this.yPositions = new short[9];

		// Base point is three and a half screen widths across and three and a third screen heights
		// down, in integer math: a width of 240 gives 720 + 120 = 840.
		short baseX = (short) (3 * this.context.screenWidth + this.context.screenWidth / 2);
		short baseY = (short) (3 * this.context.screenHeight + this.context.screenHeight / 3);

		// Example, club 1 slot 0: angle 15 reads index 1 (cos 985, sin 173); range 500 gives dx
		// 492 and dy 86, and spin type 2 places it at baseX + 492, baseY - 86.
		for (short idx = 0; idx < 9; ++idx) {
			short dx = (short) (this.ranges[idx]
					* cosTable[this.angles[idx] / 10] / 1000L);
			short dy = (short) (this.ranges[idx]
					* sinTable[this.angles[idx] / 10] / 1000L);

			// Code 1 subtracts both offsets, 2 adds x and subtracts y, 3 subtracts x and adds y, 4
			// adds both; any other code leaves the slot at 0, 0.
			if (this.spinTypes[idx] == 1) {
				this.xPositions[idx] = (short) (baseX - dx);
				this.yPositions[idx] = (short) (baseY - dy);
			} else if (this.spinTypes[idx] == 2) {
				this.xPositions[idx] = (short) (baseX + dx);
				this.yPositions[idx] = (short) (baseY - dy);
			} else if (this.spinTypes[idx] == 3) {
				this.xPositions[idx] = (short) (baseX - dx);
				this.yPositions[idx] = (short) (baseY + dy);
			} else if (this.spinTypes[idx] == 4) {
				this.xPositions[idx] = (short) (baseX + dx);
				this.yPositions[idx] = (short) (baseY + dy);
			}
		}

	}

	// 把象限内的角度换算成整圈角度
	private final short adjustAngle(short angle, short spinType) {
		// Code 4 keeps the angle, 3 gives 180 - a, 1 gives 180 + a, and 2 gives 360 - a, which the
		// wrap below turns into -a; code 2 with 30 becomes -30, code 1 with 85 becomes 265.
		if (spinType == 3) {
			angle = (short) (90 + (90 - angle));
		} else if (spinType == 1) {
			angle = (short) (180 + angle);
		} else if (spinType == 2) {
			angle = (short) (270 + (90 - angle));
		}

		// After the wrap, angles from code 2 are negative, which is how normalizeAngle tells them
		// apart.
		if (angle > 270) {
			angle = (short) (angle - 360);
		}

		return angle;
	}

	// 把整圈角度换回象限内角度，象限记在 direction
	private final short normalizeAngle(short angle) {
		// Inverse of adjustAngle: 0 to 90 is code 4, 91 to 180 is code 3 as 180 - a, 181 to 270 is
		// code 1 as a - 180, and negatives are code 2 as |a|; inputs from -90 to 270 come back in
		// 0 to 90.
		this.direction = 4;
		if (angle > 90 && angle <= 180) {
			this.direction = 3;
			angle = (short) (180 - angle);
		} else if (angle > 180 && angle <= 270) {
			this.direction = 1;
			angle = (short) (angle - 180);
		} else if (angle < 0) {
			this.direction = 2;
			angle = (short) Math.abs(angle);
		}

		return angle;
	}

	/**
	 * Puts the ball and all slot angles on one full-circle scale so differences across quadrants
	 * can be compared, then runs two passes, ranges below 400 first and 400 or more second.
	 * bestDiff carries over between passes, so the long pass only takes a slot whose angle is at
	 * least as close. At the end every angle is turned back into quadrant form.
	 */
	public final void resolveShot() {
		this.context.gameState.hitAngle = this.adjustAngle(this.context.gameState.hitAngle,
				this.context.gameState.hitDirection);
		for (int idx = 0; idx < 9; ++idx) {
			this.angles[idx] = this.adjustAngle(this.angles[idx],
					this.spinTypes[idx]);
		}

		int iceIndex = 0;
		short bestDiff = -1;
		int iceAngle = 0;
		int frozenIndex = 0;
		int frozenAngle = 0;
		this.velocityX = 0;
		this.velocityY = 0;
		this.shotActive = true;
		this.selectedIndex = -1;
		int iceRange = 0;
		int frozenRange = 0;
		int frozenY = 0;

		this.hasTarget = false;

		for (short i = 0; i < 9; ++i) {
			iceIndex = this.ranges[i];
			iceAngle = this.angles[i];
			frozenIndex = this.xPositions[i];
			frozenAngle = this.yPositions[i];
			// A slot is a candidate only when its angle is within 20 degrees of the ball's; ball
			// distance then decides how its range is reshaped.
			if (iceIndex < 400
					&& Math.abs(iceAngle - this.context.gameState.hitAngle) <= 20) {
				// A slot whose angle difference is equal or smaller replaces the earlier pick,
				// which gets its original angle back from savedAngle; ties go to the later slot
				// because only a strictly larger difference is skipped.
				if (bestDiff != -1) {
					if (bestDiff < Math.abs(iceAngle - this.context.gameState.hitAngle)) {
						continue;
					}
					this.angles[this.selectedIndex] = this.savedAngle;
				}

				// Ball at or short of the range: the slot is kept, and if the ball is within 5 of
				// it the range snaps to the ball distance and hitFlag is set.
				if (this.context.gameState.hitPower <= iceIndex) {
					this.savedDistance = (short) iceIndex;
					if (iceIndex - this.context.gameState.hitPower <= 5) {
						if (this.context.gameState.hitDirection != 3
								&& this.context.gameState.hitDirection != 4) {
							this.ranges[i] = (short) (this.context.gameState.hitPower);
						} else {
							this.ranges[i] = (short) (this.context.gameState.hitPower);
						}

						this.hitFlag = true;
					}

					// The old angle and position are stored before the angle is overwritten so a
					// later, closer slot can undo this one.
					this.savedAngle = (short) iceAngle;
					this.savedX = (short) frozenIndex;
					this.savedY = (short) frozenAngle;
					this.angles[i] = (short) this.context.gameState.hitAngle;

					// Target is the base point plus the reshaped range along the ball's own angle,
					// signed by ball quadrant like loadLayout; e.g. ball 30 in quadrant 2 with
					// range 148 gives cos 866 and sin 500, so targetX = base + 128, targetY = base
					// - 74.
					frozenRange = (short) (3 * this.context.screenWidth + this.context.screenWidth / 2);
					int xAdjust = (short) (3 * this.context.screenHeight + this.context.screenHeight / 3);
					short tempAngle = this.normalizeAngle(this.angles[i]);
					iceRange = (short) (this.ranges[i] * cosTable[tempAngle / 10] / 1000L);
					frozenY = (short) (this.ranges[i] * sinTable[tempAngle / 10] / 1000L);
					if (this.context.gameState.hitDirection == 1) {
						this.targetX = (short) (frozenRange - iceRange);
						this.targetY = (short) (xAdjust - frozenY);
					} else if (this.context.gameState.hitDirection == 2) {
						this.targetX = (short) (frozenRange + iceRange);
						this.targetY = (short) (xAdjust - frozenY);
					} else if (this.context.gameState.hitDirection == 3) {
						this.targetX = (short) (frozenRange - iceRange);
						this.targetY = (short) (xAdjust + frozenY);
					} else if (this.context.gameState.hitDirection == 4) {
						this.targetX = (short) (frozenRange + iceRange);
						this.targetY = (short) (xAdjust + frozenY);
					}

					this.selectedIndex = i;
					this.hasTarget = true;
					bestDiff = (short) Math.abs(iceAngle - this.context.gameState.hitAngle);
				} else if (this.context.gameState.hitPower - iceIndex <= 10) {
					this.ranges[i] = (short) (this.context.gameState.hitPower + 8);
					this.hitFlag = true;
					this.savedDistance = (short) iceIndex;
					this.savedAngle = (short) iceAngle;
					this.savedX = (short) frozenIndex;
					this.savedY = (short) frozenAngle;
					this.angles[i] = (short) this.context.gameState.hitAngle;
					frozenRange = (short) (3 * this.context.screenWidth + this.context.screenWidth / 2);
					int xAdjust = (short) (3 * this.context.screenHeight + this.context.screenHeight / 3);
					short tempAngle = this.normalizeAngle(this.angles[i]);
					iceRange = (short) (this.ranges[i] * cosTable[tempAngle / 10] / 1000L);
					frozenY = (short) (this.ranges[i] * sinTable[tempAngle / 10] / 1000L);
					if (this.context.gameState.hitDirection == 1) {
						this.targetX = (short) (frozenRange - iceRange);
						this.targetY = (short) (xAdjust - frozenY);
					} else if (this.context.gameState.hitDirection == 2) {
						this.targetX = (short) (frozenRange + iceRange);
						this.targetY = (short) (xAdjust - frozenY);
					} else if (this.context.gameState.hitDirection == 3) {
						this.targetX = (short) (frozenRange - iceRange);
						this.targetY = (short) (xAdjust + frozenY);
					} else if (this.context.gameState.hitDirection == 4) {
						this.targetX = (short) (frozenRange + iceRange);
						this.targetY = (short) (xAdjust + frozenY);
					}

					this.selectedIndex = i;
					this.hasTarget = true;
					bestDiff = (short) Math.abs(iceAngle - this.context.gameState.hitAngle);
				}
			}
		}

		for (short i = 0; i < 9; ++i) {
			iceIndex = this.ranges[i];
			iceAngle = this.angles[i];
			frozenIndex = this.xPositions[i];
			frozenAngle = this.yPositions[i];
			// Long-range pass, using the same angle and tie rules as the short pass.
			if (iceIndex >= 400 && Math.abs(iceAngle - this.context.gameState.hitAngle) <= 20) {
				if (bestDiff != -1) {
					if (bestDiff < Math.abs(iceAngle - this.context.gameState.hitAngle)) {
						continue;
					}
					this.angles[this.selectedIndex] = this.savedAngle;
				}
				int xAdjust;
				short tempAngle;
				if (this.context.gameState.hitPower <= iceIndex) {

					this.savedDistance = (short) iceIndex;
					// Within 30 short, the range becomes distance - 70 and hitFlag is set; farther
					// short, it only drops by 60. Range 500 with ball 480 gives 410 and a hit;
					// ball 400 gives 440.
					if (iceIndex - this.context.gameState.hitPower <= 30) {
						this.ranges[i] = (short) (this.context.gameState.hitPower - 70);
						this.hitFlag = true;
					} else {
						this.ranges[i] = (short) (this.ranges[i] - 60);
					}

					this.savedAngle = (short) iceAngle;
					this.savedX = (short) frozenIndex;
					this.savedY = (short) frozenAngle;
					this.angles[i] = (short) this.context.gameState.hitAngle;
					frozenRange = (short) (3 * this.context.screenWidth + this.context.screenWidth / 2);
					xAdjust = (short) (3 * this.context.screenHeight + this.context.screenHeight / 3);
					tempAngle = this.normalizeAngle(this.angles[i]);
					iceRange = (short) (this.ranges[i] * cosTable[tempAngle / 10] / 1000L);
					frozenY = (short) (this.ranges[i] * sinTable[tempAngle / 10] / 1000L);
					if (this.context.gameState.hitDirection == 1) {
						this.targetX = (short) (frozenRange - iceRange);
						this.targetY = (short) (xAdjust - frozenY);
					} else if (this.context.gameState.hitDirection == 2) {
						this.targetX = (short) (frozenRange + iceRange);
						this.targetY = (short) (xAdjust - frozenY);
					} else if (this.context.gameState.hitDirection == 3) {
						this.targetX = (short) (frozenRange - iceRange);
						this.targetY = (short) (xAdjust + frozenY);
					} else if (this.context.gameState.hitDirection == 4) {
						this.targetX = (short) (frozenRange + iceRange);
						this.targetY = (short) (xAdjust + frozenY);
					}

					this.selectedIndex = i;
					this.hasTarget = true;
					bestDiff = (short) Math.abs(iceAngle - this.context.gameState.hitAngle);
				} else if (this.context.gameState.hitPower - iceIndex <= 50) {
					this.savedDistance = (short) iceIndex;
					this.ranges[i] = (short) (this.context.gameState.hitPower + 50 - 5);
					this.hitFlag = true;
					if (this.context.ball.missType == 3
							|| this.context.ball.missType == 1) {
						this.ranges[i] = (short) (this.context.gameState.hitPower - 50);
					}

					this.savedAngle = (short) iceAngle;
					this.savedX = (short) frozenIndex;
					this.savedY = (short) frozenAngle;
					this.angles[i] = (short) this.context.gameState.hitAngle;
					frozenRange = (short) (3 * this.context.screenWidth + this.context.screenWidth / 2);
					xAdjust = (short) (3 * this.context.screenHeight + this.context.screenHeight / 3);
					tempAngle = this.normalizeAngle(this.angles[i]);
					iceRange = (short) (this.ranges[i] * cosTable[tempAngle / 10] / 1000L);
					frozenY = (short) (this.ranges[i] * sinTable[tempAngle / 10] / 1000L);
					if (this.context.gameState.hitDirection == 1) {
						this.targetX = (short) (frozenRange - iceRange);
						this.targetY = (short) (xAdjust - frozenY);
					} else if (this.context.gameState.hitDirection == 2) {
						this.targetX = (short) (frozenRange + iceRange);
						this.targetY = (short) (xAdjust - frozenY);
					} else if (this.context.gameState.hitDirection == 3) {
						this.targetX = (short) (frozenRange - iceRange);
						this.targetY = (short) (xAdjust + frozenY);
					} else if (this.context.gameState.hitDirection == 4) {
						this.targetX = (short) (frozenRange + iceRange);
						this.targetY = (short) (xAdjust + frozenY);
					}

					this.selectedIndex = i;
					this.hasTarget = true;
					bestDiff = (short) Math.abs(iceAngle - this.context.gameState.hitAngle);
				}
			}
		}

		// The ball's quadrant becomes the quadrant its angle falls back into, and each slot's
		// spinType is replaced by the quadrant of its own angle, so the tables keep the layout
		// format loadLayout built. lastDirection holds savedAngle's quadrant.
		this.context.gameState.hitAngle = this.normalizeAngle(this.context.gameState.hitAngle);
		this.context.gameState.hitDirection = this.direction;
		this.savedAngle = this.normalizeAngle(this.savedAngle);
		this.lastDirection = this.direction;
		for (int idx = 0; idx < 9; ++idx) {
			this.angles[idx] = this.normalizeAngle(this.angles[idx]);
			this.spinTypes[idx] = direction;
		}
	}

	public final void computeVelocity() {
		short steps;
		short dist;

		// With no steps left it returns at once and the previous velocity stays.
		if ((steps = this.context.gameState.frameStep) == 0) {
			return;
		}

		// 剩余距离按剩余步数分摊
		dist = (short) Math.sqrt((this.targetX - this.context.gameState.ballX)
				* (this.targetX - this.context.gameState.ballX)
				+ (this.targetY - this.context.gameState.ballY)
				* (this.targetY - this.context.gameState.ballY));

		// Per-step length truncates toward zero: distance 100 with 10 steps left gives 10, while 9
		// with 10 steps gives 0.
		steps = (short) (dist / steps);

		// 每步位移为0时直接停到落点
		if (steps <= 0) {
			// The slot jumps straight to the ball's rest point rather than stepping.
			this.velocityX = 0;
			this.velocityY = 0;
			this.xPositions[this.selectedIndex] = this.context.gameState.destX;
			this.yPositions[this.selectedIndex] = this.context.gameState.destY;
			return;
		}

		// The slot's own offset from the target is divided by the per-step length; e.g. offset 60,
		// 80 with distance 100 and 5 steps gives a per-step of 20 and velocity 3, 4.
		this.velocityX = (short) ((this.targetX - this.xPositions[this.selectedIndex]) / steps);
		this.velocityY = (short) ((this.targetY - this.yPositions[this.selectedIndex]) / steps);
	}

	/**
	 * 按速度移动选中的目标
	 */
	public final void advanceBall() {
		// Ball state 12, which update sets on the free-hit path, holds the slot still.
		if (this.context.gameState.phase == 12) {
			return;
		}

		// Velocity is recomputed on every call, so it follows the ball's falling frameStep count.
		if (this.hasTarget && this.selectedIndex >= 0) {
			this.computeVelocity();
			this.xPositions[this.selectedIndex] += this.velocityX;
			this.yPositions[this.selectedIndex] += this.velocityY;
		}
	}

	/**
	 * frameIndex -1 makes the next update show frame 0; states other than 8 and 9 keep the current
	 * sequence.
	 */
	public final void setState(short state) {
		this.state = state;
		if (this.state == 8) {
			frameIndex = -1;
			frameSequence = idleFrames;
		} else if (this.state == 9) {
			frameIndex = -1;
			frameSequence = swingFrames;
		}
	}

	/**
	 * Anchors the selected slot at the ball's current position, which also becomes the ball's rest
	 * point, starts the keyframe motion and picks the keyframe count for the hit type; a slot must
	 * already be selected.
	 */
	public final void beginSwing(short hitType) {
		short ath;
		short offsetYValue;

		this.context.gameState.destX = this.context.gameState.ballX;
		this.context.gameState.destY = this.context.gameState.ballY;
		this.xPositions[this.selectedIndex] = this.context.gameState.destX;
		this.yPositions[this.selectedIndex] = this.context.gameState.destY;
		ath = 0;
		// Measures how far the slot lies above the top or below the bottom of the view: at or
		// above the top the value turns positive (height / 2 minus it), below the bottom it turns
		// negative, otherwise it is 0.
		offsetYValue = (short) (this.yPositions[this.selectedIndex] - this.context.gameState.cameraY - this.anchorOffsets[ath]);
		if (offsetYValue <= 0) {
			offsetYValue = (short) (this.context.screenHeight / 2 - offsetYValue);
		} else if (offsetYValue + this.anchorOffsets[ath] > this.context.screenHeight) {
			offsetYValue = (short) (this.context.screenHeight - (offsetYValue + this.anchorOffsets[ath]));
		} else {
			offsetYValue = 0;
		}

		this.moving = true;
		this.hitTypes[this.selectedIndex] = hitType;
		// Types 2 and 3 give four keyframes, which is three steps or six frames in update, and 4
		// to 7 give two keyframes; any other type keeps the arrays from the previous call, so one
		// must already exist.
		if (hitType == 2) {
			short[] hitX = new short[] { 0, 0, 0, 0 };
			short[] hitY = new short[] { 0, 0, 0, 0 };
			short[] hitOffsetY = new short[] { 0, 0, 0, 0 };
			this.keyframesX = hitX;
			this.keyframesY = hitY;
		} else if (hitType == 3) {
			short[] hitX = new short[] { 0, 0, 0, 0 };
			short[] hitY = new short[] { 0, 0, 0, 0 };
			short[] hitOffsetY = new short[] { 0, 0, 0, 0 };
			this.keyframesX = hitX;
			this.keyframesY = hitY;
		} else if (hitType == 4) {
			short[] hitX = new short[] { 0, 0 };
			short[] hitY = new short[] { 0, 0 };
			short[] hitOffsetY = new short[] { 0, 0 };
			this.keyframesX = hitX;
			this.keyframesY = hitY;
		} else if (hitType == 5) {
			short[] hitX = new short[] { 0, 0 };
			short[] hitY = new short[] { 0, 0 };
			short[] hitOffsetY = new short[] { 0, 0 };
			this.keyframesX = hitX;
			this.keyframesY = hitY;
		} else if (hitType == 6) {
			short[] hitX = new short[] { 0, 0 };
			short[] hitY = new short[] { 0, 0 };
			short[] hitOffsetY = new short[] { 0, 0 };
			this.keyframesX = hitX;
			this.keyframesY = hitY;
		} else if (hitType == 7) {
			short[] hitX = new short[] { 0, 0 };
			short[] hitY = new short[] { 0, 0 };
			short[] hitOffsetY = new short[] { 0, 0 };
			this.keyframesX = hitX;
			this.keyframesY = hitY;
		}

		if (!this.hitFlag) {
			this.stepDelta = (short) (offsetYValue / ((this.keyframesX.length - 1) * 2));
		} else {
			this.stepDelta = (short) (offsetYValue / ((this.keyframesX.length - 1) * 4));
		}

		this.stepDelta = 0;
	}

	/**
	 * 更新状态
	 */
	public final void update() {

		if (active) {
			if (this.state == 1) {

				// While the ball is in state 5 the baseline follows 3 to the left of its x.
				if (this.context.gameState.phase == 5) {
					this.baseline = (short) (this.context.gameState.ballX - 3);
				}
			} else if (this.state == 8) {
				// After the last idle frame, every update that finds it still showing sets ball
				// state 6 and calls endBall.
				if (this.frameIndex < this.frameSequence.length - 1) {
					this.frameIndex++;
				} else {
					this.context.gameState.phase = 6;
					this.context.gameState.endBall();
				}
			} else if (this.state == 9) {
				if (this.frameIndex < this.frameSequence.length - 1) {
					this.frameIndex++;
				} else {
					// After the last swing frame the ball is flagged as done swinging and its
					// timer restarts.
					this.context.gameState.swingFinished = true;
					this.context.gameState.ticks = 0;
				}
			}
		}

		// 每两帧推进一个关键帧
		if (this.moving) {
			++this.frameTick;
			this.context.gameState.cameraY -= this.stepDelta;
			// With four keyframes the index reaches 3 after six frames, and two frames later the
			// else branch clears moving.
			if (this.frameTick == 2) {
				this.frameTick = 0;

				if (this.keyframeIndex < this.keyframesX.length - 1) {
					this.keyframeIndex++;

					// Without a hit, land is called only on the step that reaches the last
					// keyframe; the return skips the result checks.
					if (!this.hitFlag) {
						if (this.keyframeIndex == this.keyframesX.length - 1) {
							this.context.gameState.land();
						}

						return;
					}

					// With hitFlag set these checks run on each keyframe step. A clean result
					// marks the hole done with result 4, refreshes and commits the scores, and
					// sets ball state 13.
					if (!this.context.gameState.fieldOk4 && !this.context.ball.specialPitch
							&& !this.context.gameState.freeHit) {
						this.context.matchState.isOut[this.context.matchState.currentBatter] = true;
						this.context.matchState.oversBowled[this.context.matchState.currentBatter] = 4;
						this.context.matchState.lastCommentary = "C";
						this.context.matchState.recordBallFaced();
						this.context.matchState.recordDotBall();
						this.context.matchState.advanceBatterSlot();

						this.context.matchState.dismissalKind++;
						this.context.gameState.fieldOk = true;
						this.context.matchState.lastDismissal = "C";
						this.context.blinkHidden = false;
						this.context.blinkCounter2 = 0;
						this.context.ball.throwing = false;
						this.context.gameState.phase = 13;

						this.context.matchState.recordBatterScore(this.selectedIndex,
								this.context.randomInt(10));

						this.context.gameState.fieldOk3 = true;
					} else if (this.context.ball.specialPitch) {
						// A penalty shot charges 6 strokes and ends the shot with state 13.
						this.context.matchState.scoreDelivery(6, false, this.context.gameState.hitPower);
						this.context.matchState.recordRuns(6);
						this.context.blinkHidden = false;
						this.context.blinkCounter2 = 0;
						this.context.ball.throwing = false;
						this.context.gameState.phase = 13;
					} else if (this.context.gameState.freeHit) {
						// State 12 makes advanceBall stop the slot, and clearing hitFlag sends the
						// later keyframe steps down the plain landing path.
						this.context.gameState.phase = 12;
						if (this.context.gameState.hitDirection == 1
								|| this.context.gameState.hitDirection == 2
								|| this.context.gameState.hitAngle <= 50) {
							this.context.soundPlayer.playTrack((byte) 3);
						} else {
							this.context.soundPlayer.playTrack((byte) 3);
						}

						this.hitFlag = false;
					} else if (!this.context.gameState.freeHit) {
						// Reached only when fieldOk4 is set with no penalty or free hit, because
						// the branches above catch the other cases; any pending strokes are
						// charged first.
						if (this.context.blinkCounter2 > 0) {
							this.context.matchState.addBatterRuns(this.context.blinkCounter2);
							this.context.matchState.recordRuns((int) this.context.blinkCounter2);
						}
						this.context.blinkHidden = false;
						this.context.ball.throwing = false;
						this.context.gameState.phase = 13;
						return;
					}
				} else {
					// Past the last keyframe, moving is cleared, so scrolling and keyframe steps
					// stop.
					this.moving = false;
				}
			}
		}

	}
}
