/*
 * Draws the cricket game's non-match screens on a MIDP Canvas: a frame-counted logo intro, the
 * sound prompt, the home screen arrows, and a scrollable instructions or about page, plus soft-key
 * captions. Text reaches the screen through shared state: wrapText breaks a string into
 * width-limited lines in the static history Vector, and drawInstructions pages through those lines
 * starting at activeOption. loadTextData fills the commentary table, and setScreen exposes row
 * menuId of it as menuItemLabels while zeroing that menu's saved indices. drawLogoIntro advances
 * introFrame2 once per call and runs setLayout for each frame before drawing regions of one sprite
 * sheet.
 */
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CricketCanvas extends Canvas implements Runnable {
	public boolean started;
	public cricket midlet;
	public boolean paused = false;
	public boolean finished = false;
	public int screenHeight = 262;
	public int screenWidth = 240;
	/**
	 * Used with marginY by drawClippedImage, which resets the clip to a region starting marginX
	 * left of and marginY above the origin.
	 */
	public short marginX = 56;
	public short marginY = 70;
	public String statusText;
	public boolean showOverlay;
	public boolean loaded;
	public Font smallFont = Font.getFont(0, 0, 8);
	public Font largeFont = Font.getFont(0, 3, 0);
	/**
	 * Holds the wrapped lines added by wrapText; drawInstructions reads it from index activeOption
	 * onward.
	 */
	public static Vector history = null;
	/**
	 * Index of the first history line shown by drawInstructions; above zero, an up arrow is drawn.
	 */
	public short activeOption;
	/**
	 * In drawInstructions this sets the window size: lines activeOption through activeOption +
	 * difficulty + 1 are drawn, so the default 6 shows 8 lines.
	 */
	public static byte difficulty = 6;
	public boolean exitRequested3 = false;
	public boolean firstRun = true;
	public Image logoImage3;
	public Image overlayImage;
	public Image ballImage4;
	public Image spriteImage;
	public Image ballImage5;
	public Image arrowImage2;
	public Image ballImage6;
	public Image arrowImage3;
	public Image backgroundImage3;
	public Image ballShadowImage2;
	public Image iconImageAlt;
	public MatchState matchState;
	public Image backgroundImage;
	public Image cursorImage;
	public Image arrowImage;
	/**
	 * Filled by loadTextData as 34 rows of up to 12 comma-separated columns; setScreen hands out
	 * one row per menuId.
	 */
	public String[][] commentary = new String[34][12];
	public int animTick = 0;
	public static byte currentTextIndex;
	public static byte currentRowIndex;
	public byte lastCode;
	public byte menuId = 1;
	/**
	 * One count per menuId; drawHomeScreen multiplies it by the ballShadowImage2 height to place
	 * the lower arrow.
	 */
	public static final byte[] itemCounts = {0, 4, 2, 1, 1, 4, 1, 2, 4, 4, 4, 5, 4, 4, 5, 2, 3, 6, 5, 2, 1, 1, 1, 1, 1, 3, 1,
			1, 2, 1, 1, 2, 5, 5};
	public byte[] cachedData = new byte[menuData.length];
	public byte[] bowlerScores = new byte[menuData.length];
	public String[] menuItemLabels;
	public boolean endSet;
	public boolean isTransitioning;
	public boolean isGameSavedMessage = false;
	public boolean dialogHidden = false;
	/**
	 * Frame counter of drawLogoIntro: 2 to 59 animate, 60 to 149 show the splash, and 150 ends the
	 * intro.
	 */
	public int introFrame2;
	public TextRenderer textRenderer;
	public boolean messageVisible;
	public String cheatMessage;
	public int panelX;
	public int panelY;
	public int textWidthLimit;
	public int ballX;
	public int ballY;
	public boolean batting;
	/**
	 * These arrays are {x, y, width, height} regions of logoImage3: the width and height set the
	 * clip, and the image is drawn shifted back by x and y.
	 */
	public int[] logoBox;
	public int[] sprite2Box;
	public int[] stumpsBox;
	public int[] pitchBox;
	public int[][] boxes;
	public int[][] frameBoxes;
	public int runX;
	public int runY;
	public int targetX;
	public int targetY;
	public int x1;
	public int y1;
	public int x2;
	public int x3;
	public int y3;
	public int x4;
	public int y4;
	public int baseY;
	public int midY;
	/**
	 * Added to by 5 on each intro frame up to 4; the pitch line's width is screenWidth * frame *
	 * growStep / 100.
	 */
	public int growStep;
	public static Image logoSplash;
	public int arrowX;
	public int handY;
	public boolean handPressed;
	public boolean cursorMovedDown;
	public int marginBottom;

	// Draws the source region flipped, one column (o == 1) or one row (o == 0) at a time.
	private void drawClippedImage(Graphics graphics, Image image, int dx, int dy, int dw, int dh,   int sx, int sy, int o) {
		// Each destination column i shows source column sx + (dw - 1 - i); with dw = 3, column 0
		// shows sx + 2 and column 2 shows sx.
		if (o == 1) {
			for (int i = 0; i < dw; i++) {
				graphics.setClip(dx + i, dy, 1, dh);
				graphics.drawImage(image, (dx + i) - sx - (dw - 1 - i), dy - sy, Graphics.TOP|Graphics.LEFT);
				// The clip is reset after every strip, so any clip the caller set beforehand is
				// lost.
				graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
			}
		} else if (o == 0) {
			// Row-by-row version of the same mirroring, flipping the region top to bottom.
			for (int i = 0; i < dh; i++) {
				graphics.setClip(dx, dy + i, dw, 1);
				graphics.drawImage(image, dx - sx, (dy + i) - sy - (dh - 1 - i), Graphics.TOP|Graphics.LEFT);
				graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
			}
		}
	}


	/**
	 * Greedy word wrap in largeFont that appends each finished line to history; a line keeps the
	 * trailing space of its last word, which is why drawInstructions trims lines before comparing
	 * them.
	 */
	private void wrapText(String paramString) {
		String temp = "";
		while (!paramString.equals("")) {
			// The added space makes sure indexOf finds the end of the last word.
			paramString += " ";
			String str = paramString.substring(0, paramString.indexOf(" ")).trim();
			// If the word alone fits, it is added to the current line when the line still fits or
			// is empty; otherwise the line is flushed and the word is left in place to start the
			// next line on the following pass.
			if (largeFont.stringWidth(str) < textWidthLimit) {
				String str2 = temp + paramString.substring(0, paramString.indexOf(" ")) + " ";
				if (largeFont.stringWidth(str2) <= textWidthLimit || temp.equals("")) {
					temp = str2;
					String str4 = paramString.trim() + " ";
					paramString = str4.substring(str4.indexOf(" ")).trim();
				} else {
					history.addElement(temp);
					temp = "";
				}
				paramString = paramString.trim();
			} else {
				if (!temp.equals("")) {
					history.addElement(temp);
				}
				temp = "";
				while (!str.equals("")) {
					String str3 = temp + str.substring(0, 1);
					if (largeFont.stringWidth(str3) <= textWidthLimit) {
						temp = str3;
						str = str.substring(1, str.length());
						paramString = paramString.substring(1, paramString.length());
					} else {
						history.addElement(temp);
						temp = "";
						// Once the rest of the word fits, the loop goes back to the outer loop,
						// which places that rest as an ordinary word.
						if (largeFont.stringWidth(str) <= textWidthLimit) {
							break;
						}
					}
				}
			}
		}
		// Flushes the last partial line, which the loop leaves in temp.
		if (!temp.equals("")) {
			history.addElement(temp);
		}
	}

	/**
	 * Lines are appended to history without clearing it first, so repeated calls build up.
	 */
	public final void showMessage(String paramString) {

		wrapText(paramString);
		repaint();
	}

	private void drawHomeScreen(Graphics graphics) {

		if (backgroundImage == null) {
			backgroundImage = loadImage(backgroundImage, "/background.png");
		}

		// Y position of the lower arrow, below the upper arrow and one row for each menu item; for
		// example, handY 100, arrow height 10, 4 items 20 high and marginBottom 5 give 100 + 10 +
		// 80 + 10 = 200.
		int dest = handY + arrowImage2.getHeight()
				+ itemCounts[menuId] * ballShadowImage2.getHeight() + marginBottom * 2;

		graphics.drawImage(backgroundImage, 0, 0, Graphics.TOP|Graphics.LEFT);
		graphics.drawImage(ballImage5, 1, 32, Graphics.TOP|Graphics.LEFT);
		graphics.drawImage(ballImage4, ballX, ballY, Graphics.TOP|Graphics.LEFT);
		{
			// Both pressed flags are cleared on every even tick, so a pressed image lasts at most
			// until the next even tick.
			if ((animTick % 2) == 0) {
				cursorMovedDown = false;
				handPressed = false;
			}

			if (cursorMovedDown) {
				graphics.setClip(arrowX, handY, arrowImage2.getWidth(), arrowImage2.getWidth());
				graphics.drawImage(ballImage6, arrowX, handY, Graphics.TOP|Graphics.LEFT);
			} else {
				graphics.setClip(arrowX, handY, arrowImage2.getWidth(), arrowImage2.getWidth());
				graphics.drawImage(arrowImage2, arrowX, handY, Graphics.TOP|Graphics.LEFT);
			}
			if (handPressed) {
				graphics.setClip(arrowX, dest, arrowImage3.getWidth(), arrowImage3.getHeight());
				graphics.drawImage(backgroundImage3, arrowX, dest, Graphics.TOP|Graphics.LEFT);
			} else {
				graphics.setClip(arrowX, dest, arrowImage3.getWidth(), arrowImage3.getHeight());
				graphics.drawImage(arrowImage3, arrowX, dest, Graphics.TOP|Graphics.LEFT);
			}
		}
		// Restores the full-screen clip that the arrow drawing narrowed.
		graphics.setClip(0, 0, screenWidth, screenHeight);
	}

	private void drawSoftKeys(Graphics graphics, String leftCaption, String rightCaption) {
		textRenderer.drawText(graphics, Fonts.fonts[1], leftCaption, 7, screenHeight - 6, Graphics.BOTTOM|Graphics.LEFT, 11);
		textRenderer.drawText(graphics, Fonts.fonts[1], rightCaption, screenWidth - 7, screenHeight - 6, Graphics.BOTTOM|Graphics.RIGHT, 11);
	}

	/**
	 * The first caption argument is drawn at the left and the second at the right, whatever the
	 * parameter names say.
	 */
	private void drawSoftKeysBlack(Graphics graphics, String rightCaption, String leftCaption) {
		graphics.setColor(0x000000);
		drawCaptions(graphics, rightCaption, leftCaption);
	}

	private void drawCaptions(Graphics graphics, String keyLeftCaption, String keyRightCaption) {
		if (midlet.currentScreen == "canvas") {
			// While the canvas screen is current, the right caption is hidden in every match phase
			// except 0, 6 and 9, and also in phase 9 while batting.
			if ((matchState.phase == 9) && (batting)) {
				keyRightCaption = "";
			} else if ((matchState.phase != 0) && (matchState.phase != 6) && (matchState.phase != 9)) {
				keyRightCaption = "";
			}
		}
		graphics.setClip(0, 0, screenWidth, screenHeight);

		// Both branches upper-case the whole trimmed caption.
		if (!keyLeftCaption.equals("")) {
			String str = keyLeftCaption.trim();
			String str2 = str.substring(0, 1).toUpperCase();
			str = str2 + str.substring(1, str.length()).toUpperCase();
			keyLeftCaption = str;
		}
		if (!keyRightCaption.equals("")) {
			String str = keyRightCaption.trim();
			String str2 = str.substring(0, 1).toUpperCase();
			str = str2 + str.substring(1, str.length()).toUpperCase();
			keyRightCaption = str;
		}

		// No captions are drawn while dialogHidden or isGameSavedMessage is set.
		if ((!dialogHidden) && (!isGameSavedMessage)) {
			graphics.setColor(0xffffff);
			if (keyLeftCaption != null && !keyLeftCaption.equals("")) {
				// The left x is (54 - cursorImage width / 2) / 2; a 20-pixel cursor gives 22. Each
				// caption is drawn twice, one pixel apart.
				textRenderer.drawText(graphics, Fonts.fonts[1], keyLeftCaption, (54 - (cursorImage
							.getWidth() >> 1)) >> 1, screenHeight - 12,
							Graphics.TOP|Graphics.HCENTER, 10 | 1);
				textRenderer.drawText(graphics, Fonts.fonts[1], keyLeftCaption,
						((54 - (cursorImage.getWidth() >> 1)) >> 1) + 1,
						screenHeight - 12, Graphics.TOP|Graphics.HCENTER, 10 | 1);

			}
			if (keyRightCaption != null && !keyRightCaption.equals("")) {
				textRenderer.prepare(keyRightCaption);

				// Mirrors the left position from the right edge, so the same cursor gives
				// screenWidth - 22.
				textRenderer.drawText(graphics, Fonts.fonts[1], keyRightCaption, screenWidth
						- ((54 - (cursorImage.getWidth() >> 1)) >> 1),
						screenHeight - 12, Graphics.TOP|Graphics.HCENTER, 10 | 1);
				textRenderer.drawText(graphics, Fonts.fonts[1], keyRightCaption, screenWidth
						- ((54 - (cursorImage.getWidth() >> 1)) >> 1) + 1,
						screenHeight - 12, Graphics.TOP|Graphics.HCENTER, 10 | 1);
			}
		}

	}

	private void drawInstructions(Graphics graphics) {
		// Cancels any translation left by earlier drawing so panel coordinates are absolute.
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		graphics.setClip(0, 0, screenWidth, screenHeight);
		drawFrame(graphics);

		if (midlet.currentScreen == "instruction") {
			drawHeader(graphics, "INSTRUCTIONS");
		} else {
			drawHeader(graphics, "ABOUT");
		}
		graphics.setColor(255, 255, 255);
		graphics.setFont(smallFont);
		String str = "GAME MODES";
		String str1 = "T20 GAME RULES";
		String str2 = "BATTING CONTROLS";
		String str3 = "BOWLING CONTROLS";
		String str4 = "FIELD SETTING RULES";
		String[] strArray = { str, str1, str2, str3, str4 };
		int index = activeOption;
		int value = 0;
		// Lines are drawn 12 pixels apart from panelY + 38. Lines that match a heading are
		// centered and drawn twice, one pixel apart; the rest are left-aligned at panelX + 10.
		while (index < history.size() && index <= (activeOption + difficulty + 1)) {
			boolean flag = false;
			int index2 = 0;
			String instruction = (String) history.elementAt(index);
			index2 = 0;
			while (index2 < strArray.length) {
				instruction = instruction.trim();
				if (strArray[index2].equals(instruction)) {
					textRenderer.drawText(graphics, Fonts.fonts[1], instruction, (screenWidth >> 1) + 1, (panelY + 38) + (12 * value),
							 Graphics.TOP|Graphics.HCENTER, 10 | 1);
					textRenderer.drawText(graphics, Fonts.fonts[1], instruction, (screenWidth >> 1), (panelY + 38) + (12 * value),
							Graphics.TOP|Graphics.HCENTER, 10 | 1);
					flag = true;
					break;
				}++index2;
			}
			if (flag == false) {
				textRenderer.drawText(graphics, Fonts.fonts[1], instruction, panelX + 10, (panelY + 38) + (12 * value), Graphics.TOP|Graphics.LEFT,
						10);
			}++index;
			++value;
		}
		if (activeOption > 0)
		{
				graphics.setClip(screenWidth >> 1, (panelY + 25), 9, 9);
				graphics.drawImage(arrowImage, screenWidth >> 1, panelY + 25, Graphics.TOP|Graphics.LEFT);
		}
		// A down arrow appears while lines remain below the visible window.
		if ((activeOption + difficulty + 1) < history.size()) {
				graphics.setClip(screenWidth >> 1, panelY + 39 + 104, 9, 9);
				graphics.drawImage(arrowImage, screenWidth >> 1, panelY + 39 + 104 - 9, Graphics.TOP|Graphics.LEFT);
			
		}

		graphics.setClip(0, 0, screenWidth, screenHeight);

		// Three nested rounded rectangles, each inset by 3 pixels, frame the message text.
		if (messageVisible) {
			graphics.setColor(0x80, 0x8C, 0x8D);
			graphics.fillRoundRect(41, 212 + 6, 155, 46, 8, 8);
			graphics.setColor(0x04, 0x48, 0x4A);
			graphics.fillRoundRect(44, 212 + 9, 149, 40, 8, 8);
			graphics.setColor(0x05, 0x22, 0x23);
			graphics.fillRoundRect(47, 212 + 12, 143, 34, 8, 8);
			textRenderer.drawText(graphics, Fonts.fonts[1], cheatMessage, screenWidth / 2, 212 + 21,
					Graphics.TOP|Graphics.HCENTER, 10);
		}

		// While the message is shown, the BACK caption is swapped for a prompt to continue.
		if (!messageVisible) {
			drawCaptions(graphics, "", "BACK");
		} else {
			drawBlinkingText(graphics, "Press 5 to continue");
		}

	}

	/**
	 * Sets the intro positions for one frame, mostly as percentages of the screen size; frames
	 * with no case keep the values they had before.
	 */
	private void setLayout(int frame) {
		switch (frame) {
		case 5:
			targetX = screenWidth - pitchBox[2];
			targetY = (baseY - boxes[(frame - 5)][3]) + (boxes[(frame - 5)][3] / 3);
			break;
		case 6:
			targetX = screenWidth / 2;
			targetY = runY + (boxes[(frame - 5)][3] / 2);
			break;
		case 7:
			// targetX uses runX from the previous frame because runX is updated only afterwards;
			// runX then becomes screenWidth * (frame - 6) * 4 / 100, which is 9 pixels at frame 7
			// and 240 wide.
			targetX = runX + boxes[(frame - 5)][3];
			targetY = runY + ((boxes[(frame - 5)][3] * 70) / 100);
			runX = (screenWidth * ((frame - 6) * 4)) / 100;
			break;
		case 8: {
			targetX = (screenWidth * 63) / 100;
			targetY = (screenHeight * 37) / 100;
			runX = (screenWidth * ((frame - 6) * 4)) / 100;
			break;
		}

		case 9: {
			targetX = (screenWidth * 85) / 100;
			targetY = (screenHeight * 12) / 100;
			runX = (screenWidth * ((frame - 6) * 4)) / 100;
			break;
		}

		case 11: {
			x1 = (screenWidth * 95) / 100;
			y1 = (screenHeight * 2) / 100;
			break;
		}

		case 12: {
			x1 = (screenWidth * 68) / 100;
			y1 = (screenHeight * 26) / 100;
			break;
		}

		case 13: {
			x1 = (screenWidth * 45) / 100;
			y1 = (screenHeight * 43) / 100;
			break;
		}

		case 14: {
			// Placing x1 one region width left of center centers the region together with its
			// mirrored copy, drawn at x1 + width; a width of 30 at 240 wide spans 90 to 150.
			x1 = (screenWidth / 2) - frameBoxes[3][2];
			y1 = (screenHeight / 2) - (frameBoxes[3][3] / 2);
			break;
		}

		case 15: {
			x1 = (screenWidth / 2) - frameBoxes[3][2];
			y1 = (screenHeight / 2) - (frameBoxes[3][3] / 2);
			x2 = (screenWidth / 2) - (logoBox[2] / 2);
			break;// For Logo
		}

		case 16: {
			x1 = 151;
			y1 = (screenHeight / 2) - (frameBoxes[5][3] / 2);
			x2 = (screenWidth * 11) / 100;
			break;
		}
		case 17: {
			x2 = (screenWidth / 2) - (logoBox[2] / 2) - ((screenWidth * 7) / 100);
			x1 = x2 + logoBox[2] + ((screenWidth * 4) / 100);
			y1 = (screenHeight / 2) - (frameBoxes[6][3] / 2);

			break;
		}

		case 18:
			x4 = (screenWidth * 98) / 100;
			break;
		case 19:
			x4 = (screenWidth * 94) / 100;
			break;
		case 20:
			x4 = (screenWidth * 85) / 100;
			break;
		case 21:
			x4 = x1 + frameBoxes[1][2] - stumpsBox[2];
			break;
		}
	}

	private void drawLogoIntro(Graphics graphics) {
		if (logoImage3 == null) {
			logoImage3 = loadImage(logoImage3, "/logo_jump.png");
		}

		graphics.setColor(0x000000);
		graphics.fillRoundRect(0, 0, getWidth(), getHeight(), 0, 0);

		logoImage3.getHeight();

		// Animation frames sleep 70 ms inside the paint call, which sets the pace of the intro.
		if (introFrame2 >= 2 && introFrame2 < 60) {

			try {
				Thread.sleep(70);
			} catch (Exception ignored) {
			}

			// frame runs from 0 to 57, and setLayout must run before drawing because the regions
			// below read the positions it sets.
			int frame = introFrame2 - 2;

			setLayout(frame);
			// pitch
			if (frame >= 2 && frame < 11) {
				graphics.setClip(0, baseY, (screenWidth * (frame * growStep)) / 100, 1);
				graphics.setColor(0x666666);
				graphics.fillRect(0, baseY, (screenWidth * (frame * growStep)) / 100, 1);
				if (frame <= 4) {
					growStep = growStep + 5;
				}
			}
			// run
			if (frame >= 5 && frame < 10) {
				// runY places the running sprite so that its bottom sits on the pitch line at
				// baseY.
				runY = baseY - boxes[(frame - 5)][3];
				graphics.setClip(runX, runY, boxes[frame - 5][2], boxes[frame - 5][3]);
				graphics.drawImage(logoImage3, runX - boxes[frame - 5][0], runY - boxes[frame - 5][1], Graphics.TOP|Graphics.LEFT);

				graphics.setClip(targetX, targetY, pitchBox[2], pitchBox[3]);
				graphics.drawImage(logoImage3, targetX - pitchBox[0], targetY - pitchBox[1], Graphics.TOP|Graphics.LEFT);
			} else if (frame >= 11 && frame <= 14) {
				graphics.setClip(x1, y1, frameBoxes[frame - 11][2], frameBoxes[frame - 11][3]);
				graphics.drawImage(logoImage3, x1   - frameBoxes[frame - 11][0], y1 - frameBoxes[frame - 11][1], Graphics.TOP|Graphics.LEFT);
				if (frame == 14) {
					drawClippedImage(graphics, logoImage3, x1 + frameBoxes[3][2], y1, frameBoxes[3][2], frameBoxes[3][3], frameBoxes[3][0], frameBoxes[3][1], 1);
				}
			} else if (frame >= 15) {
				graphics.setClip(x2, midY, logoBox[2], logoBox[3]);
				graphics.drawImage(logoImage3, x2, midY, Graphics.TOP|Graphics.LEFT);
				if (frame < 18) {
					graphics.setClip(x1, y1, frameBoxes[frame - 11][2], frameBoxes[frame - 11][3]);
					graphics.drawImage(logoImage3, x1	- frameBoxes[frame - 11][0], y1 - frameBoxes[frame - 11][1], Graphics.TOP|Graphics.LEFT);
				} else {
					graphics.setClip(x1, y1, frameBoxes[6][2], frameBoxes[6][3]);
					graphics.drawImage(logoImage3, x1 - frameBoxes[6][0], y1 - frameBoxes[6][1], Graphics.TOP|Graphics.LEFT);
				}
				if (frame == 15) {
					drawClippedImage(graphics, logoImage3, x1 + frameBoxes[3][2], y1, frameBoxes[3][2], frameBoxes[3][3], frameBoxes[3][0], frameBoxes[3][1],  1);
				}
			}

			// x3 lines up the right edge of sprite2Box with the right edge of region 1 drawn from
			// x1; x4 comes from setLayout, which moves it over frames 18 to 21.
			if (frame >= 18) {
				x3 = x1 + frameBoxes[1][2] - sprite2Box[2];
				y3 = midY - 10;
				y4 = midY + logoBox[3] - (stumpsBox[3] / 2);

				graphics.setClip(x3, y3, sprite2Box[2], sprite2Box[3]);
				graphics.drawImage(logoImage3, x3 - sprite2Box[0], y3 - sprite2Box[1], Graphics.TOP|Graphics.LEFT);

				graphics.setClip(x4, y4, stumpsBox[2], stumpsBox[3]);
				graphics.drawImage(logoImage3, x4 - stumpsBox[0], y4 - stumpsBox[1], Graphics.TOP|Graphics.LEFT);
			}
		} else if (introFrame2 >= 60) {
			// The splash image is static, so it is loaded only once for every instance.
			if (logoSplash == null) {
				try {
					logoSplash = Image.createImage("/clogo.png");
				} catch (Exception ioException) {
					ioException.printStackTrace();
				}

			}

			graphics.setClip(0, 0, screenWidth, screenHeight);
			graphics.setColor(0xffffff);
			graphics.fillRect(0, 0, screenWidth, screenHeight);
			graphics.drawImage(logoSplash, (screenWidth - logoSplash.getWidth()) >> 1,
					(screenHeight - logoSplash.getHeight()) >> 1, Graphics.TOP|Graphics.LEFT);

		}

		introFrame2++;

		// After 150 calls the screen switches to the sound prompt.
		if (introFrame2 >= 150

		) {
			midlet.currentScreen = "asksound";
			loadImages();
			repaint();
		}
	}

	// Rows end with '\n', columns are split by ',' and the data ends at '#'.
	private void loadTextData(String fileName) {
		int rowCount = 0;
		int colCount = 0;
		char character;
		InputStream io = getClass().getResourceAsStream("/" + fileName);
		try {
			// Any exception ends loading silently, including a missing resource or more than 34
			// rows or 12 columns, and the rows read so far are kept.
			int result = io.read();
			while ((character = (char) result) != '#') {
				// Column 0 is started as an empty string so that += does not begin with null;
				// later columns are started when their comma is read.
				commentary[rowCount][0] = "";
				while ((character = (char) result) != '\n') {
					result = io.read();
					character = (char) result;
					if (character == ',') {
						colCount++;
						commentary[rowCount][colCount] = "";
					} else {
						commentary[rowCount][colCount] += character;
					}
				}
				result = io.read();
				colCount = 0;
				rowCount++;
			}
			io.close();
		} catch (Exception e) {
		}
		System.gc();
	}

	private void drawActivatePrompt(Graphics graphics) {

		// Releases the intro sprite sheet reference, since the intro is over once this prompt
		// shows.
		logoImage3 = null;

		if (overlayImage == null) {
			overlayImage = loadImage(overlayImage, "/sound_image.png");
		}
		if (iconImageAlt == null) {
			iconImageAlt = loadImage(iconImageAlt, "/strip.png");
		}

		graphics.setClip(0, 0, screenWidth, screenHeight);
		graphics.setColor(336419);
		graphics.fillRoundRect(0, 0, screenWidth, screenHeight, 0, 0);

		String info = "Do you want to activate";
		String str = info.toUpperCase();
		int yPos = (screenHeight - overlayImage.getHeight()) >> 1;
		graphics.drawImage(iconImageAlt, 0, (screenHeight - iconImageAlt.getHeight()) >> 1, Graphics.TOP|Graphics.LEFT);
		// Anchor 24 is Graphics.TOP|Graphics.RIGHT, so the image's right edge meets the screen
		// edge; the text uses the same anchor at the image's left edge.
		graphics.drawImage(overlayImage, screenWidth, yPos - 1, 24);
		textRenderer.drawText(graphics, Fonts.fonts[1], str, screenWidth - overlayImage.getWidth(),
				yPos + 8, 24, 10);
		drawSoftKeys(graphics, "YES", "NO");
	}

	private void drawCenteredText(Graphics graphics, String str, int y) {
		textRenderer.drawText(graphics, Fonts.fonts[1], str, screenWidth / 2, y,
				Graphics.TOP|Graphics.HCENTER, 10 | 1);
	}

	/**
	 * Clears the saved values for the current menuId and sets both static indices to those cleared
	 * values, which is 0.
	 */
	private void resetSavedState() {
		bowlerScores[menuId] = 0;
		cachedData[menuId] = 0;

		currentRowIndex = bowlerScores[menuId];
		currentTextIndex = cachedData[menuId];
	}

	public final void setScreen(byte code, byte menuId) {

		// Returning to menu 1 clears exitRequested3.
		if (menuId == 1) {
			exitRequested3 = false;
		}
		this.lastCode = code;
		this.menuId = menuId;
		// A code of 0 marks the screen as set at once; any other code starts a transition.
		if (code == 0) {
			this.menuId = menuId;
			endSet = true;
		} else {
			isTransitioning = true;
		}
		currentRowIndex = 0;
		currentTextIndex = cachedData[this.menuId];
		// menuItemLabels refers to the commentary row itself, so changes through either reference
		// show in both.
		menuItemLabels = commentary[this.menuId];

		// The saved values for this menu are cleared after currentTextIndex was read from them, so
		// both static indices end at 0.
		this.bowlerScores[this.menuId] = 0;
		this.cachedData[this.menuId] = 0;

		currentRowIndex = bowlerScores[this.menuId];
		currentTextIndex = cachedData[this.menuId];
	}

}
