/*
 * Renders a cricket game on a MIDP Canvas: paint picks a screen from game.screenName and the flags
 * ignoreInput and matchState.inningsOver, then hands off to routines for loading, splash, guides
 * and the match field. Sprites are cut from sheet images by clipping to the destination rectangle
 * and drawing the whole sheet shifted back by the frame's source offset; sprites on the far side
 * get the reflected position arcRadiusX - x - width and go through drawClippedImage. Images are
 * loaded lazily on first use and then kept in fields. After each sprite the clip is reset to the
 * whole margin-extended area so later draws are not cut off.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Acts as both the Canvas and a Runnable; all its state is public fields that the game objects and
 * the draw routines below read and write, with no synchronization of its own.
 */
public final class CricketCanvas extends Canvas implements Runnable {

	public boolean running;

	public cricket game;

	public boolean suspended = false;

	public int gameMode;

	public boolean paused = false;

	public boolean soundEnabled = false;

	/**
	 * Layout base for the guides, loading text and splash; with 262, initValues gives menuY = 131
	 * - 11 = 120.
	 */
	public int screenHeight = 262;

	public int screenWidth = 240;

	/**
	 * In the "canvas" screen paint translates by (marginX, marginY), so the match code's full clip
	 * starts at (-marginX, -marginY) and is screenWidth + marginX wide.
	 */
	public short marginX = 56;

	public short marginY = 70;

	/**
	 * Mirror axis for far-side sprites: a rectangle at x with width w is drawn at arcRadiusX - x -
	 * w, so with 128, x = 20 and w = 30 it lands at 78, the reflection of [20, 50] about 64.
	 */
	public short arcRadiusX = 128;

	public int backgroundColor = 6652683;

	public boolean initialized;

	public boolean menuActive;

	public Thread thread;

	/**
	 * Face 0, style 3 (bold and italic) and size 0 in MIDP terms: a bold italic medium system
	 * font.
	 */
	public Font largeFont = Font.getFont(0, 3, 0);

	public short scrollX = 0;

	public short scrollY = 0;

	public short selection;

	public boolean confirmShown = false;

	public boolean firstFrame = true;

	public Image pitchImage;

	public Image stumpsOutImage;

	public Image logoImage;

	public Image stumpsImage;

	public Image menuBgImage;

	public Image arrowImage;

	public Image meterImage;

	public Image overlayImage;

	/**
	 * Splash layers, loaded by drawSplash on its first call.
	 */
	public Image ballImage4, cursorImage2, backgroundImage2, tileImage;

	public Image iconImage;

	public Image panelImage;

	public Image batImage2;

	public Image ballImage;

	public Image scoreImage;

	public BatsmanSprite batsmanSprites;

	public MatchState matchState;

	public BallSprite ballSprite;

	/**
	 * Settings read by the draw code: replay hides the ball and marker, and battingEnd, bowlingEnd
	 * and strikerEnd pick direct or mirrored drawing.
	 */
	public MatchSettings matchState2;

	/**
	 * drawDelivery uses batterSpeed as the x and bowlerSpeed as the y of the marker sprite.
	 */
	public short batterSpeed = 60;

	public short bowlerSpeed = 85;

	public boolean hideBatsman;

	public boolean hideRunner;

	public Image backgroundImage;

	/**
	 * Index into batsmanOffsetX/Y and the frame tables for batsman states 0 and 10, so it must
	 * stay within 0..2.
	 */
	public short animPose = 0;

	/**
	 * Frame index used for batsman state 14.
	 */
	public short batsmanFlag = 2;

	/**
	 * Frame index for the partner batsman, so the batsman frame tables need at least 42 entries.
	 */
	public short ballsFaced = 41;

	public short[] batsmanOffsetX = {0, -1, -1};

	public short[] batsmanOffsetY = {0, 0, 0};

	/**
	 * Drives the number of dots on the loading screen and the ten-step underline cycle on the
	 * splash.
	 */
	public int animTick = 0;

	public Image batsmanImage;

	public Image bowlerImage;

	public Image aboutImage;

	public Image markerImage;

	public TextRenderer textRenderer;

	public Loader loader;

	public boolean tutorialShown;

	public int guideIndex;

	/**
	 * drawBattingGuide2 shows guideLines[guideIndex] to guideLines[guideIndex + 3], so guideIndex
	 * may be at most length - 4.
	 */
	public String[] guideLines;

	/**
	 * Page of the bowling guide: 0 shows the marker tutorial, 2 the swing meter, 3 the pace meter;
	 * any other value draws only the header and the continue prompt.
	 */
	public int extrasState;

	/**
	 * While true, paint shows only the loading screen, ahead of every other screen test.
	 */
	public boolean ignoreInput;

	public int splashSachinX;

	public int splashSachinY;

	public int splashSachin2X;

	public int splashSachin2Y;

	public int ballX;

	public int ballY;

	public Image copyrightImage;

	public int introX;

	public int introY;

	public int introOffset;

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

	public int resetTimer;
         
	/**
	 * Start values for intro, menu, panel and end-screen geometry; menuY and menuStartY derive
	 * from screenHeight, e.g. 120 and 98 at the default height.
	 */
	private void initValues() {
		this.introX = -160;
		this.introY = 86;
		this.introOffset = 0;
		this.menuY = (this.screenHeight >> 1) - 11;
		this.menuStartY = this.menuY - 22;
		this.panelWidth = 216;
		this.panelHeight = 45;
		this.endX = 240;
		this.endY = 240;
		this.endWidth = 240;
		this.endHeight = 520;
		this.advance = false;
		this.resetDelay = 20;
		this.resetTimer = 0;
	}

	/**
	 * Paints the field back to front: background, pitch, ball sprite, stumps, striker, then
	 * partner, so later sprites overlap earlier ones.
	 */
	private void drawMatch(Graphics g, int x, int y) {
		g.setColor(this.backgroundColor);
		// Covers the whole translated area, including the margins, before anything else is drawn.
		g.fillRect(-this.marginX, -this.marginY,
				(this.screenWidth + this.marginX),
				(this.screenHeight + this.marginY));
		// The pitch image fills the half left of screen centre; the same image is then passed to
		// drawClippedImage starting at the centre for the right half.
		g.drawImage(this.pitchImage, (this.screenWidth / 2 - this.pitchImage
				.getWidth())
				- this.marginX, 0 - this.marginY, 20);
		drawClippedImage(g, this.pitchImage, this.screenWidth / 2
				- this.marginX, 0 - this.marginY, this.pitchImage.getWidth(),
				this.pitchImage.getHeight(), 0, 0, 1);
		// Anchor 20 is TOP|LEFT, so this corner image sits at the top-left of the margin-extended
		// area.
		g.drawImage(this.ballImage, -this.marginX, -this.marginY, 20);
		g.setClip(-this.marginX, -this.marginY, (this.screenWidth + this.marginX),
				(this.screenHeight + this.marginY));
		// aboutImage is loaded on demand the first time a visible ball has to be drawn.
		if (this.ballSprite.visible && !this.matchState2.replay) {
			if (this.aboutImage == null) {
				loadSprites();
			}
			// States 0 and 1 show the first 23x35 frame of aboutImage.
			if (this.ballSprite.state == 1 || this.ballSprite.state == 0) {
				g.setClip(0 + this.ballSprite.x, 0 + this.ballSprite.y, 23, 35);
				g.drawImage(this.aboutImage, 0 + this.ballSprite.x, 0
						+ this.ballSprite.y, 20);
				g.setClip(-this.marginX, -this.marginY, this.screenWidth
						+ this.marginX, this.screenHeight + this.marginY);
			} else if (this.ballSprite.state == 8) {
				// In state 8 the sheet shifts left by frame * 23, so frame 2 shows source columns
				// 46 to 68.
				g.setClip(0 + this.ballSprite.x, 0 + this.ballSprite.y, 23, 35);
				g.drawImage(this.aboutImage, 0 + this.ballSprite.x
						- this.ballSprite.frame * 23, 0 + this.ballSprite.y, 20);
				g.setClip(-this.marginX, -this.marginY, this.screenWidth
						+ this.marginX, this.screenHeight + this.marginY);
			}
		}
		// The broken-stumps image and the normal one differ in size and position.
		if (this.matchState.stumpsBroken) {
			g.drawImage(this.stumpsOutImage, 48, 24, 20);
			g.setClip(-this.marginX, -this.marginY, this.screenWidth
					+ this.marginX, this.screenHeight + this.marginY);
		} else {
			g.drawImage(this.stumpsImage, 59, 23, 20);
			g.setClip(-this.marginX, -this.marginY, this.screenWidth
					+ this.marginX, this.screenHeight + this.marginY);
		}
		if (this.batsmanSprites.visible) {
			if (!this.batsmanSprites.hidden) {
				// In phase 12 the striker is drawn only while neither hideRunner nor hideBatsman
				// is set; in other phases these flags are ignored.
				if (this.matchState.phase != 12
						|| (!this.hideRunner && !this.hideBatsman)) {
					// battingEnd 2 draws the striker at his own coordinates; any other value uses
					// the mirrored branch further down.
					if (this.matchState2.battingEnd == 2) {
						if (this.batsmanSprites.state == 0 || this.batsmanSprites.state == 10) {
							// For the standing poses the clip and the draw both move by the
							// batsmanOffset entry of animPose, while frameOffsetX and frameOffsetY
							// pick the pose's cell in batsmanImage.
							g.setClip(0 + this.batsmanSprites.x
									- this.batsmanOffsetX[this.animPose], 0
									+ this.batsmanSprites.y
									- this.batsmanOffsetY[this.animPose],
									this.batsmanSprites.frameWidths[this.animPose],
									this.batsmanSprites.frameHeights[this.animPose]);
							g.drawImage(
									this.batsmanImage,
									0
											+ this.batsmanSprites.x
											- this.batsmanSprites.frameOffsetX[this.animPose]
											- this.batsmanOffsetX[this.animPose],
									0 + this.batsmanSprites.y
											- this.batsmanSprites.frameOffsetY[this.animPose]
											- this.batsmanOffsetY[this.animPose], 20);
							g.setClip(-this.marginX, -this.marginY, this
									.getWidth()
									+ this.marginX, this.getHeight()
									+ this.marginY);
						} else if (this.batsmanSprites.state == 14) {
							// State 14 shows the frame chosen by batsmanFlag, with no pose offset.
							g.setClip(0 + this.batsmanSprites.x, 0
									+ this.batsmanSprites.y,
									this.batsmanSprites.frameWidths[this.batsmanFlag],
									this.batsmanSprites.frameHeights[this.batsmanFlag]);
							g.drawImage(this.batsmanImage, 0
									+ this.batsmanSprites.x
									- this.batsmanSprites.frameOffsetX[this.batsmanFlag], 0
									+ this.batsmanSprites.y
									- this.batsmanSprites.frameOffsetY[this.batsmanFlag], 20);
							g.setClip(-this.marginX, -this.marginY, this
									.getWidth()
									+ this.marginX, this.getHeight()
									+ this.marginY);
						} else if (this.batsmanSprites.animating) {
							// A step of 0 or more adds that step's offset and uses
							// stepFrames[step]; a negative step falls back to frame 0 at the
							// sprite's own position.
							if (this.batsmanSprites.step >= 0) {
								g.setClip(0 + this.batsmanSprites.x
										+ this.batsmanSprites.stepOffsetX[this.batsmanSprites.step], 0
										+ this.batsmanSprites.y
										+ this.batsmanSprites.stepOffsetY[this.batsmanSprites.step],
										this.batsmanSprites.frameWidths[this.batsmanSprites.stepFrames[this.batsmanSprites.step]],
										this.batsmanSprites.frameHeights[this.batsmanSprites.stepFrames[this.batsmanSprites.step]]);
								g.drawImage(
										this.batsmanImage,
										0
												+ this.batsmanSprites.x
												+ this.batsmanSprites.stepOffsetX[this.batsmanSprites.step]
												- this.batsmanSprites.frameOffsetX[this.batsmanSprites.stepFrames[this.batsmanSprites.step]],
										0
												+ this.batsmanSprites.y
												+ this.batsmanSprites.stepOffsetY[this.batsmanSprites.step]
												- this.batsmanSprites.frameOffsetY[this.batsmanSprites.stepFrames[this.batsmanSprites.step]],
										20);
								g.setClip(-this.marginX, -this.marginY,
										this.screenWidth + this.marginX,
										this.screenHeight + this.marginY);
							} else {
								g.setClip(0 + this.batsmanSprites.x, 0
										+ this.batsmanSprites.y,
										this.batsmanSprites.frameWidths[0],
										this.batsmanSprites.frameHeights[0]);
								g.drawImage(this.batsmanImage, 0
										+ this.batsmanSprites.x, 0
										+ this.batsmanSprites.y, 20);
								g.setClip(-this.marginX, -this.marginY,
										this.screenWidth + this.marginX,
										this.screenHeight + this.marginY);
							}
						}
					} else if (this.batsmanSprites.state == 0)
					{
						// Mirrored form of the pose drawing: the batsmanOffset is added rather
						// than subtracted, because the x axis is reversed about arcRadiusX.
						drawClippedImage(g, this.batsmanImage,
								0 + this.arcRadiusX - this.batsmanSprites.x
										+ this.batsmanOffsetX[this.animPose]
										- this.batsmanSprites.frameWidths[this.animPose], 0
										+ this.batsmanSprites.y
										- this.batsmanOffsetY[this.animPose],
								this.batsmanSprites.frameWidths[this.animPose],
								this.batsmanSprites.frameHeights[this.animPose],
								this.batsmanSprites.frameOffsetX[this.animPose],
								this.batsmanSprites.frameOffsetY[this.animPose], 1);
					} else if (this.batsmanSprites.state == 10)
					{
						drawClippedImage(g, this.batsmanImage, 0+ this.arcRadiusX - this.batsmanSprites.x
								+ this.batsmanOffsetX[this.animPose]
								- this.batsmanSprites.frameWidths[this.animPose], 0
								+ this.batsmanSprites.y
								- this.batsmanOffsetY[this.animPose],
								this.batsmanSprites.frameWidths[this.animPose],
								this.batsmanSprites.frameHeights[this.animPose],
								this.batsmanSprites.frameOffsetX[this.animPose],
								this.batsmanSprites.frameOffsetY[this.animPose], 1);
					} else if (this.batsmanSprites.state == 14) {
						drawClippedImage(g, this.batsmanImage, 0+ this.arcRadiusX - this.batsmanSprites.x
								- this.batsmanSprites.frameWidths[this.batsmanFlag],
								0 + this.batsmanSprites.y,
								0 + this.batsmanSprites.frameWidths[this.batsmanFlag],
								0 + this.batsmanSprites.frameHeights[this.batsmanFlag],
								0 + this.batsmanSprites.frameOffsetX[this.batsmanFlag],
								0 + this.batsmanSprites.frameOffsetY[this.batsmanFlag], 1);
					} else if (this.batsmanSprites.animating) {
						if (this.batsmanSprites.step >= 0) {
							// The step offset is added to x before reflecting, so the whole run
							// path mirrors, not only the frame.
							drawClippedImage(g, this.batsmanImage, 0+ this.arcRadiusX - (this.batsmanSprites.x + this.batsmanSprites.stepOffsetX[this.batsmanSprites.step])
									- this.batsmanSprites.frameWidths[this.batsmanSprites.stepFrames[this.batsmanSprites.step]],
									0 + this.batsmanSprites.y
											+ this.batsmanSprites.stepOffsetY[this.batsmanSprites.step],
									this.batsmanSprites.frameWidths[this.batsmanSprites.stepFrames[this.batsmanSprites.step]],
									this.batsmanSprites.frameHeights[this.batsmanSprites.stepFrames[this.batsmanSprites.step]],
									this.batsmanSprites.frameOffsetX[this.batsmanSprites.stepFrames[this.batsmanSprites.step]],
									this.batsmanSprites.frameOffsetY[this.batsmanSprites.stepFrames[this.batsmanSprites.step]],
									1);
						} else {
							drawClippedImage(g, this.batsmanImage, 0+ this.arcRadiusX -this.batsmanSprites.x-this.batsmanSprites.frameWidths[0],0 + this.batsmanSprites.y,this.batsmanSprites.frameWidths[0],this.batsmanSprites.frameHeights[0],this.batsmanSprites.frameOffsetX[0],this.batsmanSprites.frameOffsetY[0], 1);
						}
					}
				}
			}
		}
		// The partner is drawn whatever the striker's flags; direct placement only when bowlingEnd
		// and strikerEnd are 2 and 1 or 1 and 2, mirrored in every other pairing.
		if ((matchState2.bowlingEnd == 2
				&& matchState2.strikerEnd == 1)
				|| (matchState2.bowlingEnd == 1
						&& matchState2.strikerEnd == 2)) {
			g.setClip((0 + this.batsmanSprites.partnerX), 0
					+ this.batsmanSprites.partnerY,
					this.batsmanSprites.frameWidths[this.ballsFaced],
					this.batsmanSprites.frameHeights[this.ballsFaced]);
			g.drawImage(
					this.batsmanImage,
					0 + this.batsmanSprites.partnerX
							- this.batsmanSprites.frameOffsetX[this.ballsFaced],
					0 + this.batsmanSprites.partnerY
							- this.batsmanSprites.frameOffsetY[this.ballsFaced], 20);
			g.setClip(-this.marginX, -this.marginY, this.getWidth()
					+ this.marginX, this.getHeight() + this.marginY);
		} else {
			drawClippedImage(g, this.batsmanImage, (0+ this.arcRadiusX
					- this.batsmanSprites.partnerX - this.batsmanSprites.frameWidths[this.ballsFaced]),
					0 + this.batsmanSprites.partnerY,
					this.batsmanSprites.frameWidths[this.ballsFaced],
					this.batsmanSprites.frameHeights[this.ballsFaced],
					this.batsmanSprites.frameOffsetX[this.ballsFaced],
					this.batsmanSprites.frameOffsetY[this.ballsFaced], 1);
		}
	}

	/**
	 * Draws the bowler from matchState's frame tables, shifted by x and y, with the same direct or
	 * mirrored choice, then the marker.
	 */
	private void drawDelivery(Graphics g, int x, int y) {
		// bowlingEnd 2 draws the bowler unreflected; other values reflect about arcRadiusX.
		if (this.matchState2.bowlingEnd == 2) {
			if (this.matchState.step >= 0) {
				g.setClip(x + this.matchState.x
						+ this.matchState.stepOffsetX[this.matchState.step], y + this.matchState.y
						+ this.matchState.stepOffsetY[this.matchState.step],
						this.matchState.frameWidths[this.matchState.stepFrames[this.matchState.step]],
						this.matchState.frameHeights[this.matchState.stepFrames[this.matchState.step]]);
				g.drawImage(this.bowlerImage, x
						+ this.matchState.x
						+ this.matchState.stepOffsetX[this.matchState.step]
						- this.matchState.frameOffsetX[this.matchState.stepFrames[this.matchState.step]], y
						+ this.matchState.y
						+ this.matchState.stepOffsetY[this.matchState.step]
						- this.matchState.frameOffsetY[this.matchState.stepFrames[this.matchState.step]], 20);
				g.setClip(-this.marginX, -this.marginY, this.screenWidth
						+ this.marginX, this.screenHeight + this.marginY);
			} else {
				g.setClip(x + this.matchState.x, y + this.matchState.y,
						this.matchState.frameWidths[this.matchState.stepFrames[0]],
						this.matchState.frameHeights[this.matchState.stepFrames[0]]);
				g.drawImage(this.bowlerImage, x + this.matchState.x
						- this.matchState.frameOffsetX[this.matchState.stepFrames[0]], y
						+ this.matchState.y
						- this.matchState.frameOffsetY[this.matchState.stepFrames[0]], 20);
				g.setClip(-this.marginX, -this.marginY, this.screenWidth
						+ this.marginX, this.screenHeight + this.marginY);
			}
		} else if (this.matchState.step < 0) {
			// With a negative step the bowler shows stepFrames[0] at his base position.
			drawClippedImage(g, this.bowlerImage, x + this.arcRadiusX
					- this.matchState.x
					- this.matchState.frameWidths[this.matchState.stepFrames[0]], y
					+ this.matchState.y,
					this.matchState.frameWidths[this.matchState.stepFrames[0]],
					this.matchState.frameHeights[this.matchState.stepFrames[0]],
					this.matchState.frameOffsetX[this.matchState.stepFrames[0]],
					this.matchState.frameOffsetY[this.matchState.stepFrames[0]], 1);
		} else {
			drawClippedImage(g, this.bowlerImage, x + this.arcRadiusX
					- (this.matchState.x + this.matchState.stepOffsetX[this.matchState.step])
					- this.matchState.frameWidths[this.matchState.stepFrames[this.matchState.step]],
					y + this.matchState.y
							+ this.matchState.stepOffsetY[this.matchState.step],
					this.matchState.frameWidths[this.matchState.stepFrames[this.matchState.step]],
					this.matchState.frameHeights[this.matchState.stepFrames[this.matchState.step]],
					this.matchState.frameOffsetX[this.matchState.stepFrames[this.matchState.step]],
					this.matchState.frameOffsetY[this.matchState.stepFrames[this.matchState.step]], 1);
		}
		// The marker is left out during replays.
		if (!this.matchState2.replay) {
			// The marker is built from pieces of markerImage: a 7x56 strip from the sheet origin,
			// copied again 7 pixels to the right through drawClippedImage.
			g.setClip(this.batterSpeed, this.bowlerSpeed, 7, 56);
			g.drawImage(this.markerImage, this.batterSpeed, this.bowlerSpeed, 20);
			drawClippedImage(g, this.markerImage, this.batterSpeed + 7,
					this.bowlerSpeed, 7, 56, 0, 0, 1);
			// Then a 13x18 piece taken from source (8, 7), placed at x - 4 and again through
			// drawClippedImage at x + 5.
			g.setClip(this.batterSpeed - 4, this.bowlerSpeed + 10, 13, 18);
			g.drawImage(this.markerImage, this.batterSpeed - 4 - 8,
					this.bowlerSpeed + 10 - 7, 20);
			drawClippedImage(g, this.markerImage, this.batterSpeed + 5,
					this.bowlerSpeed + 10, 13, 18, 8, 7, 1);
		}
	}

	
	/**
	 * Draws the batting guide panel in screen coordinates, then puts back the caller's translation
	 * and a full clip.
	 */
	private void drawBattingGuide2(Graphics g) {
		final int translateX = g.getTranslateX();
		final int translateY = g.getTranslateY();
		final int ax = this.screenHeight - 112;
		// Undoing the current translation lets the panel use absolute screen positions whatever
		// translation the caller had set.
		g.translate(-translateX, -translateY);
		g.setClip(-translateX, -translateY, this.screenWidth + (translateX << 1),
				(this.screenHeight + (translateY << 1)));
		// A grey strip, then a 114-pixel tall panel from ax + 15, then an 82-pixel dark band from
		// ax + 14 over its top; with height 262, ax is 150.
		g.setColor(79, 79, 79);
		g.fillRoundRect(0, ax + 11, this.screenWidth, 4, 0, 0);
		g.setColor(52, 171, 174);
		g.fillRoundRect(0, ax + 15, this.screenWidth, 114, 0, 0);
		g.setColor(5, 34, 35);
		g
				.fillRoundRect((0), (ax + 14), (this.screenWidth), 82, 0,
						0);

		g.drawImage(this.batImage2, 100, 149, 20);

		// The title is drawn twice, one pixel apart vertically, to thicken it.
		textRenderer.drawText(g, Fonts.fonts[1],"BATTING GUIDE", 121, 151, 20, 11);
		 textRenderer.drawText(g, Fonts.fonts[1],"BATTING GUIDE", 121, 152, 20, 11);
		 short i = 0;
		 // Shows a four-line window of guideLines starting at guideIndex, 12 pixels per line.
		 while (i < 4) {
			 textRenderer.drawText(g, Fonts.fonts[1],this.guideLines[i + guideIndex], 80, ax + 30 + i * 12, 20, 10);
			 i++;
		 }
		 	drawButtonNumber(g, 40, this.screenHeight - 70, this.matchState.buttonState);
		 	drawBlinkingText(g, "PRESS 5 TO CONTINUE");

		// Puts back the caller's translation; the clip is widened by twice the translation on each
		// axis so it still covers the screen.
		g.translate(translateX, translateY);
		g.setClip(-translateX, -translateY, this.screenWidth + (translateX << 1),
				(this.screenHeight + (translateY << 1)));
	}

	/**
	 * Draws the Bowling Guide, which shows different information to the user
	 *
	 * @param g
	 *            The Graphics object
	 */
	private void drawBowlingGuide(Graphics g) {
		final int translateX = g.getTranslateX();
		final int translateY = g.getTranslateY();
		final int ax = this.screenHeight - 112;

		// Same panel as the batting guide, drawn in absolute screen coordinates.
		g.translate(-translateX, -translateY);
		g.setClip(-translateX, -translateY, this.screenWidth + (translateX << 1),
				(this.screenHeight + (translateY << 1)));
		g.setColor(79, 79, 79);
		g.fillRoundRect(0, ax + 11, this.screenWidth, 4, 0, 0);
		g.setColor(52, 171, 174);
		g.fillRoundRect(0, ax + 15, this.screenWidth, 114, 0, 0);
		g.setColor(5, 34, 35);
		g
				.fillRoundRect((0), (ax + 14), (this.screenWidth), 82, 0,
						0);

		g.drawImage(this.batImage2, 100, 149, 20);

		textRenderer.drawText(g, Fonts.fonts[1],"BOWLING GUIDE", 121, 151, 20, 11);
		 textRenderer.drawText(g, Fonts.fonts[1],"BOWLING GUIDE", 121, 152, 20, 11);
		g.translate(translateX, translateY);
		g.setClip(-translateX, -translateY, this.screenWidth + (translateX << 1),
				(this.screenHeight + (translateY << 1)));
		// shift the guide contents 50 pixels right and 5 pixels down
		final int translateX2 = translateX - 50;
		// After restoring (translateX, translateY), translating by (-translateX2, -translateY2)
		// leaves the origin at (50, 5) on screen, so text at x 60 lands at x 110.
		final int translateY2 = translateY - 5;
		g.translate(-translateX2, -translateY2);
		g.setClip(-translateX2, -translateY2, this.screenWidth + (translateX2 << 1),
				(this.screenHeight + (translateY2 << 1)));
		// On page 0 the marker ring animates with markerTick.
		if (this.extrasState == 0) {
			if (this.matchState.markerTick > 5) {
				// From tick 6 a small 10x6 ring sits still and its fill blinks on even ticks.
				if (this.matchState.markerTick % 2 == 0) {
					g.setColor(14290955);
					g.fillRoundRect(13, ax + 50 - 2, 10, 6, 10, 6);
				}
				g.setColor(16777215);
				g.drawRoundRect(13, ax + 50 - 2, 10, 6, 10, 6);
			} else {
				g.setColor(16777215);
				// For ticks 0 to 5 the ring shrinks toward the centre: tick 0 is 30x18 at (3, ax +
				// 43), tick 5 is 10x8 at (13, ax + 48).
				g.drawRoundRect(
						3 + this.matchState.markerTick * 2,
						ax + 50 - 7 + this.matchState.markerTick,
						30 - this.matchState.markerTick * 4,
						18 - this.matchState.markerTick * 2,
						30 - this.matchState.markerTick * 4,
						18 - this.matchState.markerTick * 2);
			}
			// The post-increment compares the old value, so markerTick runs 0 to 8 and is then set
			// back to 0, a nine-frame cycle.
			if (this.matchState.markerTick++ == 8) {
				this.matchState.markerTick = 0;
			}
			textRenderer.drawText(g, Fonts.fonts[1],"Press 4, 6, 2 or 8", 60, ax + 30, 20,
		 		10);
			textRenderer.drawText(g, Fonts.fonts[1],"to move the marker.", 60, ax + 40, 20,
			 		10);
			textRenderer.drawText(g, Fonts.fonts[1],"Set your marker before", 60, ax + 50, 20,
			 		10);
			textRenderer.drawText(g, Fonts.fonts[1],"the circle turns red.", 60, ax + 60, 20,
			 		10);
			textRenderer.drawText(g, Fonts.fonts[1],"Press 5 to set sooner.", 60, ax + 70, 20,
			 		10);
		}

		if (this.extrasState == 2) {
			textRenderer.drawText(g, Fonts.fonts[1],"Press 4 or  6 to adjust the", 50, ax + 40, 20,
			 		10);
			textRenderer.drawText(g, Fonts.fonts[1],"swing or spin of the delivery", 50, ax + 50, 20,
			 		10);
			 // The swing meter reads matchState.swing, which must be -2..2 for the needle tables.
			 drawMeter2(g);
		}

		if (this.extrasState == 3) {
			 textRenderer.drawText(g, Fonts.fonts[1],"Press 5 to set the pace", 65, ax + 27, 20,
			 	 		10);
			 textRenderer.drawText(g, Fonts.fonts[1],"of the delivery.", 65, ax + 37, 20,
			 	 		10);
			 
			 textRenderer.drawText(g, Fonts.fonts[1],"If the pace crosses the ", 65, ax + 50, 20,
			 		 	 		10);
			 textRenderer.drawText(g, Fonts.fonts[1],"white marker, it will", 65, ax + 60, 20,
			 		 	 		10);
			 textRenderer.drawText(g, Fonts.fonts[1],"be a no ball.", 65, ax + 70, 20,
			 		 	 		10);

			// paceLevel advances once per repaint and wraps after 10, so the bar fills repeatedly
			// over eleven frames as a demonstration.
			this.matchState.paceLevel++;
			if (this.matchState.paceLevel > 10) {
				this.matchState.paceLevel = 0;
			}
			drawMeter2(g);
		}

		// Undo the page offset, then read the current translation again so the prompt can be drawn
		// in absolute screen coordinates.
		g.translate(translateX2, translateY2);
		g.setClip(-translateX2, -translateY2, this.screenWidth + (translateX2 << 1),
				(this.screenHeight + (translateY2 << 1)));

		final int translateX3 = g.getTranslateX();
		final int translateY3 = g.getTranslateY();
		g.translate(-translateX3, -translateY3);
		g.setClip(-translateX3, -translateY3, this.screenWidth + (translateX3 << 1),
				(this.screenHeight + (translateY3 << 1)));
		drawBlinkingText(g, "PRESS 5 TO CONTINUE");
		g.translate(translateX3, translateY3);
		g.setClip(-translateX3, -translateY3, this.screenWidth + (translateX3 << 1),
				(this.screenHeight + (translateY3 << 1)));
	}

	
	private void drawMeter2(Graphics g) {
		// All positions below assume this (-300, 173) shift, which is undone at the end;
		// meterImage is loaded on first use.
		g.translate(-300, 173);
		if (this.meterImage == null) {
			this.meterImage = loadImage(this.meterImage, "/smallmeter.png");
		}
		// needle frames for swing values -2..2
		int[] needleX = { 190, 192, 204, 213, 219 };
		int[] needleY = { 22, 9, 2, 9, 21 };
		int[] needleSrcX = { 45, 13, 0, 29, 58 };
		int[] needleWidth = { 13, 16, 13, 16, 12 };

		int[] needleHeight = { 12, 20, 26, 19, 11 };
		// Top-left 64x49 of the sheet is the meter body, drawn unshifted.
		g.setClip((254), (2), 64, 49);
		g.drawImage(this.meterImage, (254), (2), 20);
		// The pace bar grows upward: its height is paceLevel * 5 and its bottom edge stays at 51;
		// the sheet is drawn at (195, 3), so the bar comes from sheet column 64 onward, e.g.
		// paceLevel 4 shows source rows 28 to 47.
		g.setClip((259), (51 - this.matchState.paceLevel * 5),
				(25), (this.matchState.paceLevel * 5));
		g.drawImage(this.meterImage, (195), (3), 20);
		// The needle frame is picked by swing + 2; for swing 0 the clip is 13x26 at (284, 2) and
		// the sheet is drawn at (284, -47), showing source x 0 and y 49.
		g.setClip((needleX[this.matchState.swing + 2] + 80),
				(needleY[this.matchState.swing + 2]),
				(needleWidth[this.matchState.swing + 2]),
				(needleHeight[this.matchState.swing + 2]));
		g.drawImage(this.meterImage, ((80 + needleX[this.matchState.swing + 2])
				- needleSrcX[this.matchState.swing + 2]),
				(needleY[this.matchState.swing + 2] - 49), 20);
		g.translate(300, -173);
	}

	private void drawLoading(Graphics g) {
		// Loading work advances here, once per repaint of the loading screen.
		this.loader.update();
		final int translateX2 = g.getTranslateX();
		final int translateY2 = g.getTranslateY();
		g.translate(-translateX2, -translateY2);
		g.setClip(-this.marginX, -this.marginY, this.getWidth() + this.marginX,
				this.getHeight() + this.marginY);
		if (this.backgroundImage == null) {
			this.backgroundImage = loadImage(this.backgroundImage,
					"/background.png");
		}

		g.drawImage(this.backgroundImage, 0, 0, 20);

		StringBuffer buffer;
		buffer = new StringBuffer("PLEASE WAIT");
		// One dot per animTick.
		for (int i=0; i < this.animTick; i++)
			buffer.append(".");

		// A copy in font 1 two pixels to the right goes down first, then two font 0 copies one
		// pixel apart that thicken the main text.
		textRenderer.drawText(g, Fonts.fonts[1],buffer.toString(), (this.screenWidth >> 1) + 2 - 20,
						35, 20, 10);
		textRenderer.drawText(g, Fonts.fonts[0],
				buffer.toString(), (this.screenWidth >> 1) - 20, 35, 20, 10);
		textRenderer.drawText(g, Fonts.fonts[0],
				buffer.toString(), (this.screenWidth >> 1) + 1 - 20, 35, 20, 10);
		g.translate(translateX2, translateY2);
		g.setClip(-this.marginX, -this.marginY, this.getWidth() + this.marginX,
				this.getHeight() + this.marginY);

	}

	
	/**
	 * Dispatches on screenName; any exception while drawing is caught, so the frame ends where it
	 * stopped.
	 */
	public final void paint(Graphics g) {
		try {

			if (this.ignoreInput) {
				drawLoading(g);
			} else if (this.matchState.inningsOver) {
				drawEndOfOver(g);
			} else if (this.game.screenName == "logo") {
				drawLogoIntro(g);
			} else if (this.game.screenName == "asksound") {
				drawActivatePrompt(g);
			} else if (this.game.screenName == "splash") {
				drawSplash(g);
			} else if ((this.game.screenName == "about")
					|| (this.game.screenName == "instruction")) {
				drawInstructions(g);
			} else if (this.game.screenName == "menu") {
				paintCurrentMenu(g);
			} else if (this.game.screenName == "canvas") {
				// The match HUD draws in margin-shifted coordinates; the translation is undone
				// after paintGame.
				g.translate(this.marginX, this.marginY);
				g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX,
						this.screenHeight + this.marginY);
				this.paintGame(g);
				g.translate(-this.marginX, -this.marginY);
			} else if (this.game.screenName == "stats") {
				this.drawMatchScreen(g);
			}
		} catch (Exception e) {}
	}


	private void drawSplash(Graphics g) 
	{
		// Clears the overlayImage reference on each splash frame.
		this.overlayImage = null;

		if (this.ballImage4 == null) {this.ballImage4 = loadImage(this.ballImage4, "/splash_title.png");}
		if (this.cursorImage2 == null) {this.cursorImage2 = loadImage(this.cursorImage2, "/splash_sachin_1.png");}
		if (this.backgroundImage2 == null) {this.backgroundImage2 = loadImage(this.backgroundImage2, "/splash_sachin_2.png");}
		if (this.tileImage == null) {this.tileImage = loadImage(this.tileImage, "/signature.png");}
		
		// backgroundImage is only drawn here and is loaded by drawLoading, so the loading screen
		// must have run first.
		g.drawImage(this.backgroundImage, 0, 0, 20);
		g.drawImage(this.backgroundImage2, this.splashSachin2X, this.splashSachin2Y, 20);
		g.drawImage(this.cursorImage2, this.splashSachinX, this.splashSachinY, 20);
		g.drawImage(this.ballImage4, this.ballX, this.ballY, 20);
		g.drawImage(this.tileImage, 159, 223, 20);
		
		int i2 = 222;
		// animTick % 10 gives a phase of 0 to 9 that steps the underline and the bounce of the
		// "5".
		short i3 = (short) (this.animTick % 10);
		
		textRenderer.drawText(g, Fonts.fonts[0],"PRESS ", 39, i2, 20, 10);
		textRenderer.drawText(g, Fonts.fonts[0],"PRESS ", 40, i2, 20, 10);
		g.setColor(255,0,0);
		// underline under the "5", animated
		if(i3<=6)
		{
			// Phases 0 to 6 draw one full underline under the "5", one pixel wider on each side.
			g.fillRect(38+textRenderer.textWidth("PRESS ")-1,i2+8,textRenderer.textWidth("5")+2,1);
		}
		else
		{
			// Phases 7 to 9 break the underline into two short ticks at its ends and a line one
			// row higher.
			g.fillRect(38+textRenderer.textWidth("PRESS ")-1,i2+8,2,1);
			g.fillRect(39+textRenderer.textWidth("PRESS 5"),i2+8,2,1);
			g.fillRect(39+textRenderer.textWidth("PRESS "),i2+7,textRenderer.textWidth("5")-1,1);
		}
		// In phases 8 and 9 the "5" is drawn 5 pixels higher, at y 217, which makes it jump.
		if(i3>7)
			i2 = 217;
		else if(i3>9)
			i2 = 218;
		// Drawn twice, one pixel apart horizontally, to match the thickened "PRESS ".
		textRenderer.drawText(g, Fonts.fonts[0],"       5", 39, i2, 20, 10);
		textRenderer.drawText(g, Fonts.fonts[0],"       5", 40, i2, 20, 10);
		
		
		// Loaded on first use and drawn along the bottom 15 pixels of the screen.
		if (this.copyrightImage == null) {this.copyrightImage = loadImage(this.copyrightImage, "/copyright.png");}
		g.drawImage(this.copyrightImage, 0, this.screenHeight - 15, 20);
	}

	
	
	
}
