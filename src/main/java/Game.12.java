/*
 * Draws the game's menu screens on a MIDP canvas: score tables with flag icons, word-wrapped
 * messages, centred lines and the two softkey labels, all through the shared textRenderer, with
 * the clip reset after each clipped draw. Table contents come from matchState and the mode in
 * ballIndex2, while loadTable fills commentaryTable from a comma-separated resource. setMessage
 * splits text into lines and appends them to the static cache before asking for a repaint.
 * selectSlot picks a commentaryTable row by screen id and then calls clearSlot, so the cursor
 * values for that screen always end at zero.
 */
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class Game extends Canvas implements Runnable {
	boolean running;

	cricket game;

	boolean exiting = false;

	/**
	 * Default canvas size; clip resets and label positions in this class are computed from these
	 * two values, except in drawMessage, which uses getWidth and getHeight.
	 */
	int screenHeight = 208;

	int screenWidth = 176;

	/**
	 * Margins by which clip rectangles extend past the top-left of the screen; drawCenteredLine
	 * also adds them to its coordinates.
	 */
	private short marginX = 24;

	short marginY = 16;

	boolean ready = false;

	boolean dirty2;

	/**
	 * Shared line buffer filled by setMessage; it starts as null, so it must be assigned before
	 * the first message is wrapped.
	 */
	static Vector cache = null;

	private Image background;

	MenuManager screen;

	MatchState matchState;

	private Image flagsImage;

	/**
	 * Rows of text cells filled by loadTable and indexed by screenId in selectSlot; it must
	 * already be allocated, since loadTable writes into it without creating rows.
	 */
	private String[][] commentaryTable;

	private static byte difficulty;

	private static byte menuCursor;

	byte lastSelection;

	byte screenId;

	private byte[] cursorPos;

	private byte[] cursorTop;

	private String[] currentRow;

	private boolean isNightMode;

	private boolean busy;
	
	boolean gameSaved;
	
	boolean confirmQuit;

	String[] teamNames;

	String[] cityNames;

	private TextRenderer textRenderer;

	/**
	 * Selects the table drawTable shows: 0 names with distance, 1 and 2 counts for two name lists,
	 * 3 names with a city, 4 team scores.
	 */
	short ballIndex2;

	private short panelX;

	private short panelWidth;

	private short panelY;

	private short panelHeight;

	/**
	 * Height of each header or data strip in drawTable, and the distance from the bottom of the
	 * screen to the softkey labels.
	 */
	private short rowHeight;

	/**
	 * Size of one icon cell in the flag strip image; drawTable shows one icon by clipping to this
	 * size.
	 */
	private short barWidth;

	private short barHeight;

	/**
	 * Used by setMessage as the widest line it allows, in the units returned by
	 * textRenderer.measure.
	 */
	private int frameStartTime;

	private Image catchImage;

	private boolean hideSecondLabel;

	/**
	 * x position at which drawMessage centres its text.
	 */
	int menuRows;

	int lastWidth;

	private boolean isBallDelivered;


	/**
	 * Draws the frame, a header strip and then one strip per entry, each 19 pixels below the
	 * previous one. Rows stop at slotCount or at the first empty entry, so lists must be packed
	 * from index 0. Example: with panelY 40 the header strip is at y 73 and the first row at 92.
	 */
	private void drawTable(Graphics graphics) {
		short[] xs = new short[0];

		short[] xs2 = new short[0];

		short ys1 = (short) (panelY + 33);

		drawFrame(graphics);
		drawMenuTitle(graphics);

		graphics.setColor(1447446);
		graphics.fillRoundRect(panelX, panelY + 35, panelWidth, panelHeight - 70, 0, 0);

		// column positions for headers (xs) and for rows (xs2)
		if (ballIndex2 == 0) {
			xs = new short[3];
			xs2 = new short[3];

			short startX = (short) (panelX + 5);
			xs[0] = startX;
			xs[1] = 105;
			xs[2] = 140;

			xs2[0] = startX;
			xs2[1] = 105;
			xs2[2] = 140;
		} else if (ballIndex2 == 1 || ballIndex2 == 2) {
			xs = new short[3];
			xs2 = new short[3];

			short startX = (short) (panelX + 5);
			xs[0] = startX;
			xs[1] = 90;
			xs[2] = 140;

			xs2[0] = startX;
			xs2[1] = 90;
			xs2[2] = 140;
		} else if (ballIndex2 == 3) {
			xs = new short[3];
			xs2 = new short[3];

			short startX = (short) (panelX + 5);
			xs[0] = startX;
			xs[1] = 90;
			xs[2] = 0;

			xs2[0] = startX;
			xs2[1] = 90;
			xs2[2] = 120;
		} else if (ballIndex2 == 4) {
			xs = new short[4];
			xs2 = new short[4];

			short startX = (short) (panelX + 5);
			xs[0] = startX;
			xs[1] = 80;
			xs[2] = 0;
			xs[3] = 115;

			xs2[0] = startX;
			xs2[1] = 80;
			xs2[2] = 112;
			xs2[3] = 115;
		}

		short w = panelWidth;
		graphics.setColor(5197647);
		// Each strip is a filled rectangle with a one-pixel line above and below it; arc sizes of
		// 0 make fillRoundRect draw square corners.
		graphics.fillRoundRect(panelX, ys1 - 1, w, 1, 0, 0);
		graphics.fillRoundRect(panelX, ys1 + rowHeight, w, 1, 0, 0);
		graphics.setColor(3487029);
		graphics.fillRoundRect(panelX, ys1, w, rowHeight, 0, 0);

		if (ballIndex2 == 0) {
			textRenderer.drawText(graphics, FontData.fonts[1], "NAME", xs[0], ys1 + 1, 20, 8);
			textRenderer.drawText(graphics, FontData.fonts[1], "TEAM", xs[1], ys1 + 1, 20, 8);
			textRenderer.drawText(graphics, FontData.fonts[1], "DIST", xs[2], ys1 + 1, 20, 8);

			for (int row = 0; row < matchState.slotCount && !matchState.batterNames[row].equals(""); row++) {
				ys1 += 19;
				int destY = ys1;

				graphics.setColor(5197647);
				graphics.fillRoundRect(panelX, destY - 1, w, 1, 0, 0);
				graphics.fillRoundRect(panelX, destY + rowHeight, w, 1, 0, 0);
				graphics.setColor(3487029);
				graphics.fillRoundRect(panelX, destY, w, rowHeight, 0, 0);

				textRenderer.drawText(graphics, FontData.fonts[1], matchState.batterNames[row], xs2[0], destY + 1, 20, 8);

				int clipW = barWidth;
				int clipH = barHeight;
				int clipX = xs2[1];

				// The flag image holds icons side by side; clipping to one cell and shifting the
				// image left by index times barWidth leaves only that icon visible. Example: index
				// 3 with barWidth 16 draws the image at clipX - 48. The clip is then restored so
				// the following text is not cut off.
				graphics.setClip(clipX, destY - 1, clipW, clipH);
				graphics.drawImage(flagsImage, clipX - matchState.rowScroll[row] * clipW, destY - 1, 20);
				graphics.setClip(0, 0, screenWidth, screenHeight);

				textRenderer
						.drawText(graphics, FontData.fonts[1], new StringBuffer().append(matchState.ballsLeft[row]).append(".m")
								.toString(), xs2[2], destY + 1, 20, 8);
			}
		} else if ((ballIndex2 != 1) && (ballIndex2 != 2)) {
			if (ballIndex2 == 3) {
				textRenderer.drawText(graphics, FontData.fonts[1], "NAME", xs[0], ys1 + 1, 20, 8);
				textRenderer.drawText(graphics, FontData.fonts[1], "TEAM", xs[1], ys1 + 1, 20, 8);

				for (int row = 0; row < matchState.slotCount && !matchState.bowlerNames[row].equals(""); row++) {
					ys1 += 19;
					int destY = ys1;

					graphics.setColor(5197647);
					graphics.fillRoundRect(panelX, destY - 1, w, 1, 0, 0);
					graphics.fillRoundRect(panelX, destY + rowHeight, w, 1, 0, 0);
					graphics.setColor(3487029);
					graphics.fillRoundRect(panelX, destY, w, rowHeight, 0, 0);

					textRenderer.drawText(graphics, FontData.fonts[1], matchState.bowlerNames[row], xs2[0], destY + 1, 20, 8);

					int clipW2 = barWidth;
					int clipH2 = barHeight;
					int clipX2 = xs2[1];

					graphics.setClip(clipX2, destY - 1, clipW2, clipH2);
					graphics.drawImage(flagsImage, clipX2 - matchState.bowlerCities[row] * clipW2, destY - 1, 20);
					graphics.setClip(0, 0, screenWidth, screenHeight);

					textRenderer.drawText(graphics, FontData.fonts[1],
							new StringBuffer().append(cityNames[matchState.bowlerCities[row]]).append("").toString(),
							xs2[2], destY + 1, 20, 8);
				}
			} else if (ballIndex2 == 4) {
				
				textRenderer.drawText(graphics, FontData.fonts[1], "TEAM", xs[0], ys1 + 1, 20, 8);
				textRenderer.drawText(graphics, FontData.fonts[1], "SCORE", xs[1], ys1 + 1, 20, 8);
				textRenderer.drawText(graphics, FontData.fonts[1], "AGAINST", xs[3], ys1 + 1, 20, 8);

				// Team rows end at the first zero score rather than at an empty name.
				for (int row = 0; row < matchState.slotCount && matchState.scores[row] != 0; row++) {
					ys1 += 19;
					int destY = ys1;

					graphics.setColor(5197647);
					graphics.fillRoundRect(panelX, destY - 1, w, 1, 0, 0);
					graphics.fillRoundRect(panelX, destY + rowHeight, w, 1, 0, 0);
					graphics.setColor(3487029);
					graphics.fillRoundRect(panelX, destY, w, rowHeight, 0, 0);

					textRenderer.drawText(graphics, FontData.fonts[1], teamNames[matchState.teamIds[row]], xs2[0], destY + 1, 20, 8);

					textRenderer.drawText(graphics, FontData.fonts[1],
							new StringBuffer().append(matchState.scores[row]).append("").toString(), xs2[1], destY + 1,
							20, 8);

					textRenderer.drawText(graphics, FontData.fonts[1],
							new StringBuffer().append(cityNames[matchState.againstCities[row]]).append("").toString(),
							xs2[3], destY + 1, 20, 8);
				}
			}
		} else {
			
			textRenderer.drawText(graphics, FontData.fonts[1], "NAME", xs[0], ys1 + 1, 20, 8);
			textRenderer.drawText(graphics, FontData.fonts[1], "TEAM", xs[1], ys1 + 1, 20, 8);
			textRenderer.drawText(graphics, FontData.fonts[1], "BALLS", xs[2], ys1 + 1, 20, 8);

			// Modes 1 and 2 share this layout and pick between two parallel sets of arrays: names,
			// flags and counts from the first set for mode 1, from the second for mode 2.
			for (int row = 0; row < matchState.slotCount && (ballIndex2 == 1 ? matchState.hasBalls[row] != 0
					: matchState.hasBalls2[row] != 0); row++) {
				ys1 += 19;
				int destY = ys1;

				graphics.setColor(5197647);
				graphics.fillRoundRect(panelX, destY - 1, w, 1, 0, 0);
				graphics.fillRoundRect(panelX, destY + rowHeight, w, 1, 0, 0);
				graphics.setColor(3487029);
				graphics.fillRoundRect(panelX, destY, w, rowHeight, 0, 0);

				if (ballIndex2 == 1)
					textRenderer.drawText(graphics, FontData.fonts[1], matchState.playerNames[row], xs2[0], destY + 1, 20, 8);
				else
					textRenderer.drawText(graphics, FontData.fonts[1], matchState.opponentNames[row], xs2[0], destY + 1, 20, 8);

				int clipW3 = barWidth;
				int clipH3 = barHeight;
				int clipX3 = xs2[1];

				graphics.setClip(clipX3, destY - 1, clipW3, clipH3);

				if (ballIndex2 == 1)
					graphics.drawImage(flagsImage, clipX3 - matchState.batterFlags[row] * clipW3, destY - 1, 20);
				else
					graphics.drawImage(flagsImage, clipX3 - matchState.bowlerFlags[row] * clipW3, destY - 1, 20);

				graphics.setClip(0, 0, screenWidth, screenHeight);

				if (ballIndex2 == 1) {
					textRenderer.drawText(graphics, FontData.fonts[1],
							new StringBuffer().append(matchState.batterScores[row]).append("").toString(), xs2[2],
							destY + 1, 20, 8);
				} else
					textRenderer.drawText(graphics, FontData.fonts[1],
							new StringBuffer().append(matchState.bowlerScores[row]).append("").toString(), xs2[2],
							destY + 1, 20, 8);
			}
		}
		
		// Only the right softkey label is passed; drawLabels may still blank it depending on the
		// menu state.
		drawLabels(graphics, "", "BACK");
	}

	
	// Draws the image one pixel line at a time, each line shifted by a decreasing offset.
	private void drawSmear(Graphics graphics, Image image, int clipX, int clipY, int clipW, int clipH, int offsetX,
			int offsetY, int direction) {
		// As the column index rises the offset falls from clipW - 1 to 0, so screen column col
		// shows image column offsetX + clipW - 1 - col and the region appears mirrored left to
		// right. Example: clipW 3 shows image columns offsetX+2, offsetX+1, offsetX.
		if (direction == 1) {

			for (int offset = clipW - 1, col = 0; col < clipW; col++) {
				graphics.setClip(clipX + col, clipY, 1, clipH);
				graphics.drawImage(image, clipX + col - offsetX - offset, clipY - offsetY, 20);
				// The clip is widened to the margin area after every strip, so each strip starts
				// from a fresh clip.
				graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
				offset--;
			}
			return;
		}

		// The same strip technique applied per row mirrors the region top to bottom; any other
		// direction value draws nothing.
		if (direction == 0) {

			for (int offset = clipH - 1, row = 0; row < clipH; row++) {
				graphics.setClip(clipX, clipY + row, clipW, 1);
				graphics.drawImage(image, clipX - offsetX, clipY + row - offsetY - offset, 20);
				graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
				offset--;
			}
		}
	}

	
	// Wraps the message into lines no wider than frameStartTime and appends them to cache.
	public final void setMessage(String msg) {
		String remaining = msg;
		String line1 = "";

		// Each pass takes the first word of remaining; a space is appended first so indexOf finds
		// an end even for the last word.
		while (!remaining.equals("")) {

			remaining = new StringBuffer().append(remaining).append(" ").toString();
			String word = remaining.substring(0, remaining.indexOf(" ")).trim();

			// A word narrower than the limit is added with a trailing space if the line still
			// fits or is empty; otherwise the line is flushed and the same word is retried on the
			// next pass, since remaining is unchanged. Example: limit 40 and 8 units per character
			// turn "ab cd" into "ab " and "cd ".
			if (textRenderer.measure(word) < frameStartTime) {

				String candidate = new StringBuffer().append(line1)
						.append(remaining.substring(0, remaining.indexOf(" "))).append(" ").toString();

				if (textRenderer.measure(candidate) <= frameStartTime || line1.equals("")) {
					line1 = candidate;
					remaining = remaining.trim();
					remaining = new StringBuffer().append(remaining).append(" ").toString();
					// Drops the accepted word by cutting remaining at its first space.
					remaining = remaining.substring(remaining.indexOf(" "));
					remaining = remaining.trim();
				} else {
					cache.addElement(line1);
					line1 = "";
				}

				remaining = remaining.trim();
				continue;
			}

			if (!line1.equals(""))
				cache.addElement(line1);

			line1 = "";

			// the word is too wide for one line, so it is split character by character
			while (!word.equals("")) {

				String candidate = new StringBuffer().append(line1).append(word.substring(0, 1)).toString();

				if (textRenderer.measure(candidate) <= frameStartTime) {
					line1 = candidate;
					word = word.substring(1, word.length());
					remaining = remaining.substring(1, remaining.length());
				} else {
					cache.addElement(line1);
					line1 = "";
					if (textRenderer.measure(word) <= frameStartTime)
						break;
				}
			}
		}

		// Flushes the final partial line; an empty message adds nothing but still triggers a
		// repaint.
		if (!line1.equals(""))
			cache.addElement(line1);

		repaint();
	}

	
	/**
	 * Extends the clip to the whole screen in untranslated coordinates, then draws catchImage
	 * anchored bottom-left five pixels below screenHeight before the labels, so the labels are
	 * drawn over it.
	 */
	private void drawTitleBar(Graphics graphics, String s, String s1) {
		graphics.setClip(-graphics.getTranslateX(), -graphics.getTranslateY(),
				screenWidth + graphics.getTranslateX(), screenHeight + graphics.getTranslateY());
	
		graphics.drawImage(catchImage, 0, screenHeight + 5, 36);
		drawLabels(graphics, s, s1);
	}

	
	private void drawLabels(Graphics graphics, String s, String s1) {
		// On the "canvas" platform the right label is shown only in states 0, 6 and 9, and in
		// state 9 only while hideSecondLabel is false.
		if (game.platform == "canvas") {
			if (screen.state == 9 && hideSecondLabel)
				s1 = "";
			else if ((screen.state != 0) && (screen.state != 6) && (screen.state != 9))
				s1 = "";
		}

		// Labels are recased to an initial capital with the rest lower case, so "BACK" becomes
		// "Back".
		if (!s.equals("")) {
			s = s.trim();
			s = new StringBuffer().append(s.substring(0, 1).toUpperCase()).append(s.substring(1, s.length()).toLowerCase()).toString();
		}

		if (!s1.equals("")) {
			s1 = s1.trim();
			s1 = new StringBuffer().append(s1.substring(0, 1).toUpperCase()).append(s1.substring(1, s1.length()).toLowerCase()).toString();
		}

		// Nothing is drawn while confirmQuit or gameSaved is set; the left label is centred at x
		// 19 and the right at screenWidth - 19, both rowHeight above the bottom edge.
		if (!confirmQuit && !gameSaved) {
			graphics.setColor(255, 255, 255);

			if (s != null && !s.equals(""))
				textRenderer.drawText(graphics, FontData.fonts[1], s, 19, screenHeight - rowHeight + 1, 17, 7);

			int xRight = screenWidth - 16;

			if (s1 != null && !s1.equals("")) {
				textRenderer.measure(s1);
				textRenderer.drawText(graphics, FontData.fonts[1], s1, xRight - 3, screenHeight - rowHeight + 1, 17, 7);
			}
		}
	}

	
	// Reads comma-separated rows from a resource until a '#' marks the end.
	private void loadTable(String name) {
		int col = 0;
		int row = 0;

		InputStream stream = getClass().getResourceAsStream(new StringBuffer().append("/").append(name).toString());

		// A missing resource, read error or row or column beyond the table's size is caught here,
		// leaving the table filled up to that point.
		try {
			// The byte read before each line is only tested for '#' and is not stored, so each
			// line's first character acts as a marker; later bytes are appended to the current
			// cell and each comma starts a new one. The ending newline is appended to the last
			// cell. Example: "xA,B" plus a newline gives cells "A" and "B" followed by the
			// newline.
			int value = stream.read();

			while ((char) value != '#') {
				commentaryTable[row][0] = "";

				while ((char) value != '\n') {
					char ch = (char) (value = stream.read());

					if ((char) value == ',')
						commentaryTable[row][++col] = "";
					else {
						String[] cell = commentaryTable[row];
						cell[col] = new StringBuffer().append(cell[col]).append(ch).toString();
					}
				}

				value = stream.read();
				col = 0;
				row++;
			}

			stream.close();
		} catch (Exception exception) {
		}

		System.gc();
	}

	
	private void drawCenteredLine(Graphics graphics, String line, int y) {
		// Coordinates are screen-relative; the margins are added to match the margin-extended
		// clip. With the default width and marginX 24 the text is centred at x 112.
		y += marginY;

		textRenderer.drawText(graphics, FontData.fonts[1], line, screenWidth / 2 + marginX, y, 17, 8);
	}

	
	private void drawMessage(Graphics graphics, String msg, int y) {
		// While a dialog is open nothing is drawn and ready and isBallDelivered keep their values.
		if (screen.dialogOpen)
			return;

		graphics.setClip(-marginX, -marginY, getWidth() + marginX, getHeight() + marginY);

		ready = true;
		isBallDelivered = true;

		textRenderer.reset();

		// The measured width is stored in lastWidth, a package-visible field.
		lastWidth = textRenderer.measure(msg);

		textRenderer.drawText(graphics, FontData.fonts[1], msg, menuRows, y, 17, 8);
	}

	private void clearSlot() {
		// Resets the saved cursor for the current screenId and copies the zeros into the static
		// menuCursor and difficulty.
		cursorTop[screenId] = 0;
		cursorPos[screenId] = 0;

		menuCursor = cursorTop[screenId];

		difficulty = cursorPos[screenId];
	}
	

	/**
	 * totalSlots becomes screenId and indexes cursorPos and commentaryTable, so it must be a valid
	 * row of both. A nonzero slot sets busy, slot 0 sets isNightMode, and neither flag is cleared
	 * here.
	 */
	public final void selectSlot(byte slot, byte totalSlots) {
		lastSelection = slot;
		screenId = totalSlots;

		if (slot != (byte) 0) {
			busy = true;
		} else {
			screenId = totalSlots;
			isNightMode = true;
		}

		menuCursor = 0;
		// Overwritten when clearSlot runs below, so after the call menuCursor and difficulty are
		// both 0.
		difficulty = cursorPos[screenId];

		// currentRow refers to the same array as this commentaryTable row, so changes to one are
		// seen through the other.
		String[] currentTable = commentaryTable[screenId];
		currentRow = currentTable;

		clearSlot();
	}
	

}
