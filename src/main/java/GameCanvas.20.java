/*
 * Draws the overlay layers of a cricket match on a MIDP canvas: a bowling-guide panel, a
 * please-wait screen, dots for the ball and players on a small field map, the stadium backdrop
 * with a banner and a floating balloon, a digit button beside a player, firework frames, a
 * dismissal card and a sliding-bar transition. Most drawing methods first cancel the current
 * Graphics translation, draw in screen coordinates inside a clip widened by clipMarginX and
 * clipMarginY, and then restore the translation. Images load on first use and are then kept in
 * fields. Several counters (markerFrame, flashFrame, balloonTicks, crackerGroup, pitchTop,
 * animStep) advance on every draw, so the animation speed depends on each method being called once
 * per frame.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Holds the layout, images, lookup tables and per-frame counters shared by the drawing methods;
 * game, gameState, ball, fielder and matchState are read for positions and match state.
 */
final class GameCanvas extends Canvas implements Runnable {

	/**
	 * Layout size used by most methods, although drawGuideOverlay also uses fixed values such as
	 * 240, 222 and 303.
	 */
	int screenHeight = 300;
	int screenWidth = 240;
	private int backgroundColor = 0x9BD252;
	private int lineColor = 0x4F4F4F;
	private int lastTotal;
	private int lastKey;
	boolean isPaused;
	boolean interlude;
	boolean exitRequested2;
	boolean paused;
	boolean paused2;
	SoundPlayer menuScreen;

	boolean animating = true;
	cricket game;
	short ballSpeed = 208;
	private Random random = new Random();
	private boolean isActive = false;
	boolean loading = false;
	private int scrollOffset = -528;
	/**
	 * Clip rectangles start at minus these margins so drawing may spill left and up, and
	 * drawButtonCounter adds them to player positions.
	 */
	int clipMarginX = 32;
	int clipMarginY = 25;
	private Image cupImage;
	private Image pitchImage;
	private Image buttonImage;
	private Image ballImage4;
	private Image pitchImage2;
	private Image wicketImage;
	private Image bannerImage;
	private Image arrowImage;
	private Image borderImage;
	private Image arrowUp;
	private Image balloonFrame;
	private Image guideImage;
	private Image bottomBarImage;
	private Image balloonImage;
	private Image crackersImage;
	private Image bannerImage2;
	private Image sixBanner;
	private Image fourImage;
	/**
	 * Counts up by one per drawStadium call while the banner shows, and drops back to 0 once it
	 * passes 4.
	 */
	private int flashFrame;
	PitchAi ball;
	CricketBall gameState;
	ShotController fielder;
	CricketMatch matchState;
	boolean fireHeld = false;
	private short minValue = 34;
	boolean finished;
	short batOffset = 16;
	short bowlOffset = 38;
	private Image backgroundImage2;
	private Image flagImage;
	private Image stadiumImage;
	private Image cachedImage;
	String[] teamNames;
	short batterNameIndex2;
	short alternateItem;
	private TextRenderer textRenderer;
	private boolean drawnOnce;
	private int blinkCounter;
	int creditsIndex;
	/**
	 * buttonX and buttonY divide world coordinates, and buttonLeft and buttonTop are added to the
	 * results, to place dots on the field map; a zero divisor throws ArithmeticException.
	 */
	private short buttonX;
	private short buttonY;
	private short buttonLeft;
	private short buttonTop;
	private int buttonRight;
	private int buttonBottom;
	private int labelX;
	private int labelY;
	private int colorHighlight;
	private int batsmanColor;
	private int bowlerColor;
	private int colorWhite;
	private int colorAccent;
	/**
	 * balloonIndex picks one of 17 positions in balloonXs and balloonYs and moves on once every
	 * five balloonTicks.
	 */
	private int balloonIndex;
	private int[] balloonXs;
	private int[] balloonYs;
	private int balloonTicks;
	/**
	 * Last digit drawn by drawButtonCounter, reused while gameState.pressedDigit is 0.
	 */
	private int buttonDigit;
	short animStep;

	boolean cameraLocked;

	/**
	 * Coordinate tables that selectSprites copies, five entries at a time, into the catch and
	 * runout tables for a six, a four or a wicket.
	 */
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
	private Image[] animationFrames;
	/**
	 * Flattened firework entries: bowlerPathLen[g] is how many entries group g has, crackerStart
	 * is where the current group begins, and bowlerPathStep holds frame numbers starting at 1.
	 */
	private int[] bowlerPathX;
	private int[] bowlerPathY;
	private int[] bowlerPathStep;
	private int[] bowlerPathLen;
	private short crackerGroup;
	private short crackerStart;
	/**
	 * Horizontal slide offset for the transition bars and the dismissal card; resetState sets it
	 * to screenWidth, which is off screen.
	 */
	int pitchTop;
	boolean replayShown;

	/**
	 * Draws the bowling guide page chosen by creditsIndex, with a title, animated hints, the
	 * bowling meter on pages 2 and 3, and a blinking continue prompt along the bottom.
	 */
	private void drawGuideOverlay(Graphics g) {
		int tx = g.getTranslateX();
		int ty = g.getTranslateY();
		// Cancels the translation so the panel sits at fixed screen positions, and widens the clip
		// by twice the old offset.
		g.translate(-tx, -ty);
		g.setClip(-tx, -ty, screenWidth + (tx * 2), screenHeight
				+ (ty * 2));

		// With screenHeight 300 this is 188, and every panel row is measured from it.
		int y0 = screenHeight - 112;

		// Bottom bar
		g.setColor(4, 72, 74);
		g.fillRoundRect(0, screenHeight - 16, screenWidth, 16, 0, 0);

		// Panel
		g.setColor(5, 34, 35);
		g.fillRoundRect(0, y0 + 14, screenWidth, 82, 0, 0);
		g.drawImage(guideImage, screenWidth - 1, y0 + 2, Graphics.TOP
				| Graphics.RIGHT);

		// Separator lines
		g.setColor(0x4F4F4F);
		g.fillRoundRect(0, 222, 240, 1, 0, 0);
		g.fillRoundRect(0, 303, 240, 1, 0, 0);

		String title = "BOWLING GUIDE";
		// The title is drawn twice one pixel apart to make it look bold, and the same trick recurs
		// below.
		textRenderer.drawText(g, SpriteLoader.images[1],
				title,
				screenWidth - 13, y0 + 4, Graphics.TOP | Graphics.RIGHT, 11);
		textRenderer.drawText(g, SpriteLoader.images[1],
				title,
				screenWidth - 14, y0 + 4, Graphics.TOP | Graphics.RIGHT, 11);

		// Page 0 explains the marker, page 2 swing and page 3 pace; any other value shows only the
		// title and the prompt.
		if (creditsIndex == 0) {
			// Frames 0 to 5 draw a shrinking ring, for example frame 0 is 30x18 at x 28 and frame
			// 5 is 10x8 at x 38; frames 6 to 8 draw a fixed 10x6 ring that is filled red on even
			// frames, so it blinks.
			if (gameState.markerFrame > 5) {
				if (gameState.markerFrame % 2 == 0) {
					g.setColor(0xDA100B);
					g.fillRoundRect(120 - 82, y0 + 50 - 2, 10, 6, 10, 6);
				}
				g.setColor(0xFFFFFF);
				g.drawRoundRect(120 - 82, y0 + 50 - 2, 10, 6, 10, 6);
			} else {
				g.setColor(0xFFFFFF);
				g.drawRoundRect(120 - 92 + (gameState.markerFrame << 1), y0 + 50
						- 7 + gameState.markerFrame,
						(120 - 90) - (gameState.markerFrame << 2),
						18 - (gameState.markerFrame << 1),
						(120 - 90) - (gameState.markerFrame << 2),
						18 - (gameState.markerFrame << 1));
			}
			// The post-increment tests the old value, so the counter resets after frame 8 is
			// drawn, giving nine frames per cycle.
			if (gameState.markerFrame++ == 8) {
				gameState.markerFrame = 0;
			}
			String line2 = "Press 4, 6, 2 or 8";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 40, y0 + 30 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			line2 = "to move the marker.";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 40, y0 + 40 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			line2 = "Set your marker before";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 40, y0 + 50 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			line2 = "the circle turns red.";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 40, y0 + 60 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			line2 = "Press 5 to set sooner.";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 40, y0 + 70 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
		}
		if (creditsIndex == 2) {
			String line2 = "Press 4 or  6 to adjust the";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 20, y0 + 40 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			line2 = "swing or spin of the delivery";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 20, y0 + 50 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			paintBowlingMeter(g);
		}
		if (creditsIndex == 3) {
			// paceFrame cycles from 0 to 10 the same way and is advanced before paintBowlingMeter
			// runs.
			if (gameState.paceFrame++ == 10) {
				gameState.paceFrame = 0;
			}
			String line2 = "Press 5 to set the pace";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 20, y0 + 27 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			line2 = "of the delivery.";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 20, y0 + 37 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			line2 = "If the pace crosses the ";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 20, y0 + 50 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			line2 = "white marker, it will";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 20, y0 + 60 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			line2 = "be a no ball.";
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, 120 - 20, y0 + 70 + 12,
					Graphics.TOP | Graphics.LEFT, 10);
			paintBowlingMeter(g);
		}

		// The bar is anchored at its bottom-left corner, so it hugs the bottom edge whatever its
		// height.
		g.drawImage(bottomBarImage, 0, screenHeight, Graphics.LEFT | Graphics.BOTTOM);

		String line2 = "PRESS 5 TO CONTINUE";
		drawBlinkPrompt(g, line2);

		// Puts the caller's translation back; the clip is reset with the same widened rectangle.
		g.translate(tx, ty);
		g.setClip(-tx, -ty, screenWidth + (tx * 2), screenHeight
				+ (ty * 2));
	}

	/**
	 * Draws the background with "PLEASE WAIT" followed by one dot for each step of blinkCounter,
	 * which this method reads but never changes.
	 */
	private void drawPleaseWait(Graphics g) {
		int tx = g.getTranslateX();
		int ty = g.getTranslateY();
		g.translate(-tx, -ty);
		g.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX,
				getHeight() + clipMarginY);
		if (backgroundImage2 == null) {
			backgroundImage2 = loadImage(backgroundImage2,
					"/background.png");
		}
		g.drawImage(backgroundImage2, 0, 0, Graphics.LEFT | Graphics.TOP);

		StringBuffer sb = new StringBuffer("PLEASE WAIT");
		for (int i = 0; i < blinkCounter; i++) {
			sb.append(".");
		}
		String text = sb.toString();

		textRenderer.drawText(g, SpriteLoader.images[0],
				text, 79, 213, Graphics.TOP | Graphics.LEFT,
				10);
		textRenderer.drawText(g, SpriteLoader.images[0],
				text, 80, 213, Graphics.TOP | Graphics.LEFT,
				10);

		g.translate(tx, ty);
		g.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX,
				getHeight() + clipMarginY);
	}

	/**
	 * Plots two 3-pixel dots on the field map, a shadow or marker dot in colorAccent and the ball
	 * in colorWhite. The first branch runs while the marker is unlocked, the state is outside the
	 * listed values, pitchKind is neither 1 nor 3, and the delivery vector is non-zero; otherwise
	 * gameState's stored positions are used.
	 */
	private void drawMarkers(Trajectory traj, Graphics g) {
		int tx = g.getTranslateX();
		int ty = g.getTranslateY();
		g.translate(-tx, -ty);
		g.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX,
				screenHeight + clipMarginY);
		if (!gameState.markerLocked && gameState.state != 13
				&& gameState.state != 11 && gameState.state != 15
				&& gameState.state != 12 && gameState.state != 6
				&& gameState.state != 9 && gameState.state != 14
				&& ball.pitchKind != 3 && ball.pitchKind != 1
				&& (game.miscHelper.deliveryState.x != 0 || game.miscHelper.deliveryState.y != 0)) {

			Point2i point = new Point2i();
			point.set(traj.shadowPoint.x, traj.shadowPoint.y, 0, 0);
			// An x of 0 is taken to mean the point is not set yet, so no dot is drawn; for example
			// x 600 with buttonX 10 and buttonLeft 5 gives screen x 65.
			if (point.x != 0) {
				g.setColor(colorAccent);
				g.fillRoundRect(
						buttonLeft + point.x / buttonX,
						buttonTop + point.y / buttonY, 3, 3, 0, 0);
			}

			point.set(traj.ballPoint.x, traj.ballPoint.y, 0, 0);
			if (point.x != 0) {
				g.setColor(colorWhite);
				g.fillRoundRect(
						buttonLeft + point.x / buttonX,
						buttonTop + point.y / buttonY, 3, 3, 0, 0);
			}
		} else {
			// For pitch kinds 1 and 3 the fixed marker stays visible, except in state 15.
			if ((ball.pitchKind == 3
					|| ball.pitchKind == 1)
					&& gameState.state != 15) {
				g.setColor(colorAccent);
				g.fillRoundRect(
						gameState.markerX / buttonX + buttonLeft,
						gameState.markerY / buttonY + buttonTop, 3, 3, 0, 0);
			}
			g.setColor(colorWhite);
			g.fillRoundRect(
					gameState.ballX / buttonX + buttonLeft,
					gameState.ballY / buttonY + buttonTop, 3, 3, 0, 0);
		}

		g.translate(tx, ty);
		g.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX,
				screenHeight + clipMarginY);
	}

	/**
	 * Draws the stadium from one image plus its mirror, the "5 TO RUN" banner in the first
	 * innings, field-map dots for the two batsmen, two more players and nine fielders, then the
	 * second scoreboard and the drifting balloon.
	 */
	private void drawStadium(Graphics g) {
		int tx = g.getTranslateX();
		int ty = g.getTranslateY();
		g.translate(-tx, -ty);
		g.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX,
				screenHeight + clipMarginY);
		if (stadiumImage == null) {
			stadiumImage = loadImage(stadiumImage, "/stadium.png");
		}
		// The right half of the stadium is the mirrored left half
		if (cachedImage == null && stadiumImage != null) {
			// The mirrored copy is made once and cached; it is drawn beginning at the left half's
			// width so the two halves meet.
			cachedImage = Image.createImage(stadiumImage, 0, 0,
					stadiumImage.getWidth(), stadiumImage.getHeight(),
					Sprite.TRANS_MIRROR);
		}
		if (stadiumImage != null && cachedImage != null) {
			g.drawImage(stadiumImage, 0, -15, Graphics.LEFT | Graphics.TOP);
			g.drawImage(cachedImage, (stadiumImage.getWidth()), -15,
					Graphics.LEFT | Graphics.TOP);
		}

		if (matchState.innings == 1 && !gameState.hideMarker && gameState.state != 15) {

			g.setColor(0x4F4F4F);
			// The translation is zero here, so this clips to exactly the screen rectangle.
			g.setClip(-g.getTranslateX(), -g.getTranslateY(), screenWidth
					+ g.getTranslateX(), screenHeight + g.getTranslateY());
			// flashFrame goes 1, 2, 3, 4, 5 and then back to 0, so it wraps every five calls.
			if (flashFrame % 2 == 0) {
				g.setColor(0x252525);
				flashFrame++;
			} else {
				g.setColor(0xFF060D);
				flashFrame++;
			}
			if (flashFrame > 4) {
				flashFrame = 0;
			}
			g.setColor(0x141414);
			g.drawImage(bannerImage2, screenWidth / 2, 1, Graphics.TOP
					| Graphics.HCENTER);

			String line2 = "5 TO RUN";
			// With the translation at zero the text lands at y 7, centred on screenWidth/2 + 3,
			// and is drawn twice for weight.
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, screenWidth / 2 - 27 + 30, 5 - g.getTranslateY() + 2,
					Graphics.TOP | Graphics.HCENTER, 11);
			textRenderer.drawText(g, SpriteLoader.images[1],
					line2, screenWidth / 2 - 26 + 30, 5 - g.getTranslateY() + 2,
					Graphics.TOP | Graphics.HCENTER, 11);
		}

		g.setColor(0x000000);
		// Code 2 swaps the columns of the two dots; with batOffset 16 the first dot sits 10 pixels
		// below row 49, and with bowlOffset 38 the second sits 25 pixels below.
		if (matchState.bowlerCodeA == 2) {
			g.fillRect(90 - 6 + buttonLeft, 49 + buttonTop
					+ (batOffset * 2 / 3), 3, 3);
			g.fillRect(90 + buttonLeft, 49 + buttonTop
					+ (bowlOffset * 2 / 3), 3, 3);

		} else {
			g.fillRoundRect(90 + buttonLeft, 49 + buttonTop
					+ (batOffset * 2 / 3), 3, 3, 0, 0);
			g.fillRoundRect(90 - 6 + buttonLeft, 49 + buttonTop
					+ (bowlOffset * 2 / 3), 3, 3, 0, 0);
		}

		g.setColor(0, 0, 255);
		g.setColor(batsmanColor);
		g.fillRect(buttonRight, buttonBottom, 3, 3);
		g.setColor(bowlerColor);
		g.fillRect(labelX, labelY, 3, 3);

		g.setColor(colorHighlight);
		// Exactly nine fielder positions are read, so ballXs and ballYs must hold at least nine
		// entries.
		for (short i = 0; i < 9; i++) {
			g.fillRect(buttonLeft + fielder.ballXs[i] / buttonX, buttonTop
					+ fielder.ballYs[i] / buttonY, 3, 3);
		}
		drawScoreboard2(g);
		if (balloonImage == null) {
			balloonImage = loadImage(balloonImage, "/balloon.png");
		}
		// The balloon is drawn shifted by (-1, -18); the next translate cancels that shift before
		// the caller's translation is restored.
		g.translate(-1, (0) - 18);
		g.drawImage(balloonImage, balloonXs[balloonIndex],
				balloonYs[balloonIndex], Graphics.LEFT | Graphics.TOP);

		// The index moves on ticks 0, 5, 10 and so on and wraps at 17, so the balloon arrays need
		// at least 17 entries.
		if (balloonTicks % 5 == 0)
			balloonIndex++;
		balloonTicks++;

		if (balloonIndex >= 17)
			balloonIndex = 0;
		g.translate(1, 18);
		g.translate(tx, ty);
		g.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX,
				getHeight() + clipMarginY);
	}

	/**
	 * While animating and gameState.state is between 1 and 5, draws a button with a digit beside
	 * the player at posX/posY. The digit is taken from an 8x9 window cut out of the numbers strip.
	 */
	private void drawButtonCounter(Graphics g) {
		if (!animating) {
			return;
		}
		int tx = g.getTranslateX();
		int ty = g.getTranslateY();
		g.translate(-tx, -ty);
		g.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX,
				screenHeight + clipMarginY);
		if (gameState.state > 0 && gameState.state <= 5) {
			int btn = gameState.pressedDigit != 0 ? gameState.pressedDigit
					: buttonDigit;
			int buttonCurrentStep = -5;
			// Digits 1, 4 and 7 shift the button 15 left, digits 3, 6 and 9 shift it 5 right, and
			// the rest shift it 5 left; for example digit 4 gives (4+2)%3 == 0, so the shift is
			// -15.
			if ((btn + 2) % 3 == 0) {
				buttonCurrentStep = -15;
			} else if (btn % 3 == 0) {
				buttonCurrentStep = 5;
			}

			if (buttonImage == null) {
				buttonImage = loadImage(buttonImage, "/button.png");
			}

			g.drawImage(buttonImage, gameState.posX + buttonCurrentStep
					+ clipMarginX, gameState.posY + clipMarginY
					+ 5, Graphics.LEFT | Graphics.TOP);
			g.setClip(gameState.posX + buttonCurrentStep + clipMarginX + 3,
					gameState.posY + clipMarginY + 5 + 2,
					8,
					9);

			if (ballImage4 == null) {
				ballImage4 = loadImage(ballImage4, "/numbers.png");
			}

			// Moving the strip left by 8*(btn-1) brings digit btn into the clip window, so digit 1
			// needs no shift and digit 4 needs 24 pixels.
			g.drawImage(ballImage4, gameState.posX - (8 * (btn - 1))
					+ buttonCurrentStep + clipMarginX + 3, gameState.posY
					+ clipMarginY + 5 + 2, Graphics.LEFT
					| Graphics.TOP);
			g.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX,
					getHeight() + clipMarginY);
			// Saved so the same digit keeps showing on later frames after pressedDigit returns to
			// 0.
			buttonDigit = btn;
		}
		g.translate(tx, ty);
		g.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX,
				screenHeight + clipMarginY);
	}

	/**
	 * Chooses the celebration image and the five-entry coordinate tables: a six for shotType 4 or
	 * state 17, a four for shotType 5 or state 16, a wicket for shotType 1 or state 15. Once
	 * pitchImage2 holds an image, later calls keep it, and if no case matches the tables stay
	 * unchanged.
	 */
	private void selectSprites() {
		for (short i = 0; i < 5; i++) {
			if (gameState.shotType == 4 || gameState.state == 17) // Six
			{
				if (pitchImage2 == null) {
					pitchImage2 = loadImage(pitchImage2, "/Six_Opti.png");
				}
				catchXTable[i] = fieldRowXA[i];
				catchYTable[i] = fieldRowXB[i];
				runoutXTable[i] = fieldRowYA[i];
				runoutYTable[i] = fieldRowYB[i];
			} else if (gameState.shotType == 5 || gameState.state == 16) // Four
			{
				if (pitchImage2 == null) {
					pitchImage2 = loadImage(pitchImage2, "/Four_Opti.png");
				}
				catchXTable[i] = fieldColXA[i];
				catchYTable[i] = fieldColXB[i];
				runoutXTable[i] = fieldColYA[i];
				runoutYTable[i] = fieldColYB[i];
			} else if (gameState.shotType == 1 || gameState.state == 15) // Wicket
			{
				if (pitchImage2 == null) {
					pitchImage2 = loadImage(pitchImage2, "/Out_Opti.png");
				}
				catchXTable[i] = outSpritesX[i];
				catchYTable[i] = outSpritesY[i];
				runoutXTable[i] = boundaryXTable[i];
				runoutYTable[i] = boundaryYTable[i];
			}

		}
	}

	/**
	 * On first use, cuts seven frames out of the crackers sheet; each call then draws one group of
	 * firework entries and moves on to the next group. For example, with lengths {3,4}, the first
	 * call draws entries 0 to 2 and the second call draws 3 to 6 and then wraps back to group 0.
	 */
	private void drawCrackers(Graphics g) {
		int tx = g.getTranslateX();
		int ty = g.getTranslateY();
		g.translate(-tx, -ty);
		g.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX,
				screenHeight + clipMarginY);
		if (animationFrames == null) {
			try {
				// Frame regions inside the crackers sheet
				int[] x = { 158, 157, 98, 92, 0, 0, 98 };
				int[] y = { 199, 168, 168, 0, 0, 96, 85 };
				int[] w = { 10, 12, 59, 83, 92, 98, 76 };
				int[] h = { 23, 31, 54, 85, 96, 105, 83 };
				if (sixBanner == null) {
					sixBanner = loadImage(sixBanner, "/6.png");
				}
				if (fourImage == null) {
					fourImage = loadImage(fourImage, "/4.png");
				}
				if (crackersImage == null) {
					crackersImage = loadImage(crackersImage, "/crackers.png");
				}
				animationFrames = new Image[x.length];
				for (short i = 0; i < x.length; i++) {
					Image img = Image.createImage(crackersImage, x[i], y[i],
							w[i], h[i], Sprite.TRANS_NONE);
					animationFrames[i] = img;
				}
				// Only the cut frames are kept, so the sheet reference is dropped.
				crackersImage = null;
			} catch (Exception e) {
			}
		}
		for (int i = crackerStart; i < crackerStart
				+ bowlerPathLen[(int) crackerGroup]; i++)
			g.drawImage(animationFrames[bowlerPathStep[i] - 1],
					bowlerPathX[i],
					bowlerPathY[i],
					Graphics.TOP | Graphics.LEFT);
		crackerStart += bowlerPathLen[(int) crackerGroup];
		// The post-increment compares the group just drawn, so the reset happens right after the
		// last group.
		if (crackerGroup++ == bowlerPathLen.length - 1) {
			crackerGroup = 0;
			crackerStart = 0;
		}
		g.translate(tx, ty);
		g.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX,
				screenHeight + clipMarginY);
	}

	/**
	 * Draws the dismissal card for matchState.lastOut: the team flag, the batter's name, how they
	 * were out, runs and balls, fours and sixes. Every x position adds pitchTop so the card slides
	 * sideways with the transition.
	 */
	private void drawScoreboard(Graphics g) {
		// The bands are drawn 12 pixels higher, so the main band covers rows 125 to 173.
		g.translate(0, -12);
		g.setColor(0x0A2223);
		g.fillRect(0, 137, 240, 49);
		g.fillRect(0, 127, 240, 9);
		g.fillRect(0, 187, 240, 9);
		g.translate(0, 12);

		String line1 = "";
		String line2 = "";
		int y2 = screenHeight / 2 - 20;
		g.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX,
				screenHeight + clipMarginY);
		// flags.png is a strip of flags 21 pixels wide; clipping to 21x15 and shifting the strip
		// left by index*21 shows only the chosen flag.
		g.setClip(screenWidth - 40 + pitchTop, y2 + 5, 21, 15);
		if (matchState.innings == 1) {
			if (flagImage == null) {
				flagImage = loadImage(flagImage, "/flags.png");
			}
			g.drawImage(flagImage, screenWidth - 40 - batterNameIndex2
					* 21 + pitchTop, y2 + 5, 0);
			g.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX,
					getHeight() + clipMarginY);

			// setTeamSquad receives the shown team's name on every draw: the batter's team in
			// innings 1, otherwise alternateItem.
			matchState.setTeamSquad(teamNames[batterNameIndex2]);
		} else {
			if (flagImage == null) {
				flagImage = loadImage(flagImage, "/flags.png");
			}
			g.drawImage(flagImage, screenWidth - 40 - alternateItem
					* 21 + pitchTop, y2 + 5, 0);
			g.setClip(-clipMarginX, -clipMarginY, getWidth() + clipMarginX,
					getHeight() + clipMarginY);
			matchState.setTeamSquad(teamNames[alternateItem]);
		}
		line1 += ""
				+ matchState.batterNames[matchState.lastOut];
		textRenderer.drawText(g, SpriteLoader.images[1],
				line1, 10 + pitchTop, y2 + 5, Graphics.LEFT
						| Graphics.TOP, 11);
		textRenderer.drawText(g, SpriteLoader.images[1],
				line1, 10 + 1 + pitchTop, y2 + 5,
				Graphics.LEFT | Graphics.TOP, 11);

		// The one-letter code becomes a word; any other code leaves it empty, so only the figures
		// show.
		if (matchState.currentTitle.equals("R")) {
			line2 = "RUN OUT";
		} else if (matchState.currentTitle.equals("B")) {
			line2 = "BOWLED";
		} else if (matchState.currentTitle.equals("L")) {
			line2 = "LBW";
		} else if (matchState.currentTitle.equals("C")) {
			line2 = "CAUGHT";
		}
		// For example BOWLED with 23 runs from 17 balls reads "BOWLED   23 ( 17 )".
		line1 = "" + line2
				+ "   " + matchState.batterRuns[matchState.lastOut] + " ( "
				+ matchState.ballsFaced[matchState.lastOut] + " )";
		textRenderer.drawText(g, SpriteLoader.images[1],
				line1, 10 + pitchTop, y2 + 5 + 13, Graphics.LEFT
						| Graphics.TOP, 10);
		line1 = "4's : " + matchState.batterFours[matchState.lastOut];
		textRenderer.drawText(g, SpriteLoader.images[1],
				line1, 10 + pitchTop, y2 + 5 + 26,
				Graphics.LEFT | Graphics.TOP, 10);
		line1 = "6's : " + matchState.batterSixes[matchState.lastOut];
		textRenderer.drawText(g, SpriteLoader.images[1],
				line1, screenWidth / 2 + 10 + pitchTop, y2 + 5 + 26,
				Graphics.LEFT | Graphics.TOP, 10);
	}

	/**
	 * Returns the transition to its starting point, with the bars off screen at pitchTop =
	 * screenWidth, the camera locked and no replay, clears the firework and tick counters, and
	 * then releases the animation resources.
	 */
	public final void resetState() {
		gameState.hold = false;
		gameState.skipRequested = false;
		pitchTop = screenWidth;
		cameraLocked = true;
		replayShown = false;
		matchState.fiftyFlag = false;
		animStep = 1;
		crackerGroup = 0;
		crackerStart = 0;
		ball.ticks = 0;
		releaseAnimations();
	}

	/**
	 * Runs one frame of the slide transition. With no replay shown it only unlocks the camera and
	 * returns. Otherwise, while locked, it shows the scoreboard and slides the bars out 40 pixels
	 * per frame until resetState runs; while unlocked it slides them in 40 per frame until
	 * pitchTop reaches 0 and then hands over to drawIntro.
	 */
	private void drawTransition(Graphics g) {
		int tx = g.getTranslateX();
		int ty = g.getTranslateY();
		drawnOnce = true;
		if (!replayShown) {
			animStep = 1;
			cameraLocked = false;
			gameState.skipRequested = false;
			return;
		}
		g.translate(-tx, -ty);
		g.setClip(-clipMarginX, -clipMarginY, screenWidth + clipMarginX,
				screenHeight + clipMarginY);
		// Bars slide in from alternating sides
		g.setColor(0x0B0E10);
		// Alternate bars move in opposite directions; at pitchTop 0 they meet and cover the rows
		// from screenHeight/2 - 33 to screenHeight/2 + 36.
		g.fillRoundRect(0 - pitchTop, screenHeight / 2 - 33, screenWidth, 9, 0, 0);
		g.fillRoundRect(0 + pitchTop, screenHeight / 2 - 23, screenWidth, 9, 0, 0);
		g.fillRoundRect(0 - pitchTop, screenHeight / 2 - 13, screenWidth, 9, 0, 0);
		g.fillRoundRect(0 + pitchTop, screenHeight / 2 - 3, screenWidth, 9, 0, 0);
		g.fillRoundRect(0 - pitchTop, screenHeight / 2 + 7, screenWidth, 9, 0, 0);
		g.fillRoundRect(0 + pitchTop, screenHeight / 2 + 17, screenWidth, 9, 0, 0);
		g.fillRoundRect(0 - pitchTop, screenHeight / 2 + 27, screenWidth, 9, 0, 0);

		if (!gameState.skipRequested && cameraLocked) {
			// Starting from 0, six frames of +40 reach 240, the screen width, which ends the
			// transition.
			if (pitchTop >= screenWidth) {
				resetState();
				return;
			}
			drawScoreboard(g);
			pitchTop += 40;
		}
		if (!(cameraLocked)) {
			if (pitchTop <= 0) {
				drawIntro(g, "", true, true);
				return;
			}
			animStep = 2;
			pitchTop -= 40;
		} else if (gameState.skipRequested) {
			drawScoreboard(g);
		}
		String l1 = "Skip";
		String l2 = "";
		drawMessages(g, l1, l2);
		try {
			// The post-increment tests the old animStep; only a 0 with no skip pauses for one
			// second, and every other frame waits 5 ms. Both pauses block the calling thread.
			if ((animStep++ == 0) && !(gameState.skipRequested)) {
				Thread.sleep(1000);
			} else {
				Thread.sleep(5);
			}
		} catch (Exception ex) {
		}

		g.translate(tx, ty);
		// This leaves the clip as the plain screen rectangle rather than the widened one the other
		// methods set.
		g.setClip(0, 0, screenWidth, screenHeight);
	}

}
