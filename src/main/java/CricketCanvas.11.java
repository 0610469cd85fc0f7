/*
 * Draws two menu screens for a cricket game on a MIDP Canvas: a player list with CONTINUE and SWAP
 * PLAYERS buttons, and a two-sided team picker. Both screens read the same layout fields (panelX,
 * panelY, panelWidth2, panelHeight2, marginX, marginY) and the same selection state
 * (selectedTeamHome, selectedTeamAway, overs, selectedButton, pauseState), so changing those
 * fields and repainting is enough to change what is shown. Images are loaded the first time a
 * screen needs them and then kept in fields. drawMatchScreen2 calls drawTeamPanel once per side
 * and then advances animTick2, which drives the batsman animation frame.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CricketCanvas extends Canvas implements Runnable {

	public boolean active;
	public cricket game;

	public boolean ready = false;

	/**
	 * Used with screenWidth for the full-screen clip set just before the title and soft keys are
	 * drawn on the selection screen.
	 */
	public int screenHeight = 262;
	public int screenWidth = 240;
	/**
	 * Added to the canvas size, with their negatives as the clip origin, to widen the clip beyond
	 * the top-left corner of the canvas after drawing.
	 */
	public short marginX = 56;
	public short marginY = 70;

	public int backgroundColor = 6652683;

	public boolean animating;
	public boolean busy = false;
	public short cursor = 0;
	public static byte difficulty = 6;

	public Image statusIcons;
	public Image tileImage;
	public Image menuHeader;
	public Image titleImage;

	public MatchState2 batsmanSprites;
	public MatchState matchState2;

	public Image flagsImage;
	public Image cursorImage;
	public Image arrowImage;

	/**
	 * Index 0 to 2 into batsmanOffsetX/Y and the batsmanSprites frame tables; drawTeamPanel sets
	 * it on every call.
	 */
	public short animFrame = 0;
	/**
	 * Incremented once per drawMatchScreen2 call; drawTeamPanel maps its value to animFrame.
	 */
	public short animTick2 = 0;
	/**
	 * Per-frame extra shift of the batsman sprite, indexed by animFrame, so each of these tables
	 * needs at least three entries.
	 */
	public short[] batsmanOffsetX = { 0, -1, -1 };
	public short[] batsmanOffsetY = { 0, 0, 0 };

	public int animTick = 0;

	/**
	 * Index of the selected player row in drawSelectionScreen; the visible window follows it.
	 */
	public int overs;

	/**
	 * scrollTop and maxSelect bound the visible rows as the range [scrollTop, maxSelect); they
	 * start four rows apart and drawSelectionScreen always moves them together, so the window
	 * keeps its width.
	 */
	public int scrollTop = 0;
	public int maxSelect = 4;
	/**
	 * Only element 0 is read: a second row index drawn in style 2; -1 matches no row.
	 */
	public short[] hoverRow = { -1, -1 };

	/**
	 * The position of each name is also its cell index in flags.png, flagsDull.png and the batsman
	 * image set, and five times it is its offset into statValues.
	 */
	public String[] teamNames = { "INDIA", "PAKISTAN", "SOUTH AFRICA", "AUSTRALIA", "WEST INDIES", "ENGLAND",
			"SRI LANKA", "NEW ZEALAND", "BANGLADESH", "IRELAND", "NETHERLAND", "SCOTLAND" };

	public short selectedTeamHome = 0;
	public short selectedTeamAway = 1;
	/**
	 * 0 focuses the user panel and 1 the opponent panel; any other value leaves both unfocused.
	 */
	public int pauseState = 0;

	/**
	 * Sprite for the user batsman; menuBackground holds the opponent's. Each is loaded only while
	 * null, so it must be set back to null after that team changes, or the old sprite stays on
	 * screen.
	 */
	public Image batsmanImage;
	public Image menuBackground;

	public Fonts imageLoader;

	public TextRenderer textRenderer;

	/**
	 * 0 highlights CONTINUE; any other value highlights SWAP PLAYERS.
	 */
	public short selectedButton;

	/**
	 * Bounds of the area both screens are laid out in; drawTeamPanel splits panelWidth2 into two
	 * halves.
	 */
	public int panelX;
	public int panelWidth2;
	public int panelY;
	public int panelHeight2;

	/**
	 * Width of one flag cell in the flag sheets and of the selection box; barHeight sets the box
	 * height as 2*barHeight+3.
	 */
	public short barWidth;
	public short barHeight;

	public Image lockImage;
	public Image statsImage;
	public Image flagsDullImage;
	/**
	 * Five values per team in teamNames order, read as statValues[team*5+i], so it needs at least
	 * 60 entries.
	 */
	public int[] statValues;

	/**
	 * Draws the player list screen: the two buttons, the home flag and name, a scrolling list with
	 * per-player status icons, scroll arrows and soft keys. The scroll window moves at most one
	 * row per call, so when the selection jumps several rows it is brought into view over several
	 * repaints.
	 */
	private void drawSelectionScreen(final Graphics graphics) {
		if (this.statusIcons == null) {
			this.statusIcons = loadImage(this.statusIcons, "/bbs.png");
		}
		graphics.setClip(0, 0, this.getWidth(), this.getHeight());
		// scroll the visible rows so the selected row stays in view
		if (this.overs >= this.maxSelect || this.overs < this.scrollTop) {
			// Example: with scrollTop 0, maxSelect 4 and overs 4, the second branch makes the
			// window 1..5, so row 4 becomes the last visible row; with overs 0 and scrollTop 1 the
			// first branch moves it back to 0..4.
			if (this.overs < this.maxSelect && this.overs < this.scrollTop) {
				--this.scrollTop;
				--this.maxSelect;
			} else if (this.overs >= this.maxSelect && this.overs > this.scrollTop) {
				++this.scrollTop;
				++this.maxSelect;
			}
		}
		this.drawFrame(graphics);
		graphics.setColor(0);
		final int buttonsTop = 34;
		// The focused button gets the coloured fill and the other a black one; CONTINUE sits at
		// buttonsTop and SWAP PLAYERS 14 px below, each 13 px tall with 1-px separator lines.
		if (this.selectedButton == 0) {
			graphics.fillRoundRect(this.panelX, this.panelY + buttonsTop + 14, 212, 13, 0, 0);
			graphics.setColor(52, 171, 174);
			graphics.fillRoundRect(this.panelX, this.panelY + buttonsTop, 212, 13, 0, 0);
		} else {
			graphics.fillRoundRect(this.panelX, this.panelY + buttonsTop, 212, 13, 0, 0);
			graphics.setColor(52, 171, 174);
			graphics.fillRoundRect(this.panelX, this.panelY + buttonsTop + 14, 212, 13, 0, 0);
		}
		graphics.setColor(70, 69, 69);
		graphics.fillRoundRect(this.panelX, this.panelY + buttonsTop - 1, 212, 1, 0, 0);
		graphics.fillRoundRect(this.panelX, this.panelY + buttonsTop + 14 - 1, 212, 1, 0, 0);
		graphics.fillRoundRect(this.panelX, this.panelY + buttonsTop + 14 + 13, 212, 1, 0, 0);
		if (this.selectedButton == 0) {
			this.textRenderer.drawText(graphics, Fonts.styles[1], "SWAP PLAYERS", this.panelX + 13,
					this.panelY + buttonsTop + 17, 20, 11);
			// While animating, the focused label is drawn only on even animTick values, so it
			// blinks; otherwise it is always drawn.
			if (this.animTick % 2 == 0 || !this.animating) {
				this.textRenderer.drawText(graphics, Fonts.styles[0], "CONTINUE", this.panelX + 13,
						this.panelY + buttonsTop + 3, 20, 11);
			}
		} else {
			if (this.animTick % 2 == 0 || !this.animating) {
				this.textRenderer.drawText(graphics, Fonts.styles[0], "SWAP PLAYERS", this.panelX + 13,
						this.panelY + buttonsTop + 17, 20, 11);
			}
			this.textRenderer.drawText(graphics, Fonts.styles[1], "CONTINUE", this.panelX + 13,
					this.panelY + buttonsTop + 3, 20, 11);
		}
		// flags.png is a strip of 21-px cells: clipping to one 21x15 cell and shifting the image
		// left by team*21 shows only that team's flag, e.g. team 3 draws the strip at panelX+127.
		// Anchor 20 is TOP|LEFT.
		graphics.setClip(this.panelX + 190, this.panelY + 15, 21, 15);
		if (this.flagsImage == null) {
			this.flagsImage = loadImage(this.flagsImage, "/flags.png");
		}
		graphics.drawImage(this.flagsImage, this.panelX + 190 - this.selectedTeamHome * 21, this.panelY + 15, 20);
		this.textRenderer.drawText(graphics, Fonts.styles[1], this.teamNames[this.selectedTeamHome],
				this.panelX + 10 + 5, this.panelY + 10 + 15, 20, 11);
		this.textRenderer.drawText(graphics, Fonts.styles[1], this.teamNames[this.selectedTeamHome],
				this.panelX + 10 + 5, this.panelY + 10 + 15, 20, 11);
		// row counts the rows drawn on screen, each 14 px apart, while index is the player index.
		short row = 0;
		final int iconX = 200 + this.panelX - 20;
		int iconY = this.panelY + 35 + 40;
		final int listY = this.panelY + 35 + 40;
		graphics.setClip(0, 0, this.getWidth(), this.getHeight());
		int index;
		for (index = this.scrollTop; index < this.maxSelect; ++index) {
			// Rows 0 to 10 and later rows use different highlight colours and unselected styles;
			// while animating, every row falls through to style 3 with no highlight or cursor.
			if (index < 11 && !this.animating) {
				if (index == this.overs && !this.animating) {
					graphics.setColor(155, 210, 82);
					graphics.fillRoundRect(this.panelX, listY + row * 14, 212, 13, 0, 0);
					graphics.drawImage(this.cursorImage, this.panelX + 2, listY + row * 14, 20);
					this.textRenderer.drawText(graphics, Fonts.styles[0], "" + (index + 1) + ". "
							+ this.matchState2.playerNames[index], 35 + this.panelX, listY + 3 + 14 * row, 20, 10);
				} else if (this.hoverRow[0] == index) {
					this.textRenderer.drawText(graphics, Fonts.styles[2], "" + (index + 1) + ". "
							+ this.matchState2.playerNames[index], 35 + this.panelX, listY + 3 + 14 * row, 20, 10);
				} else {
					this.textRenderer.drawText(graphics, Fonts.styles[1], "" + (index + 1) + ". "
							+ this.matchState2.playerNames[index], 35 + this.panelX, listY + 3 + 14 * row, 20, 10);
				}
			} else if (index == this.overs && !this.animating) {
				graphics.setColor(255, 255, 255);
				graphics.fillRoundRect(this.panelX, listY + row * 14, 212, 13, 0, 0);
				graphics.drawImage(this.cursorImage, this.panelX + 2, listY + row * 14, 20);
				this.textRenderer.drawText(graphics, Fonts.styles[0], "" + (index + 1) + ". "
						+ this.matchState2.playerNames[index], 35 + this.panelX, listY + 3 + 14 * row, 20, 10);
			} else if (this.hoverRow[0] == index && !this.animating) {
				this.textRenderer.drawText(graphics, Fonts.styles[2], "" + (index + 1) + ". "
						+ this.matchState2.playerNames[index], 35 + this.panelX, listY + 3 + 14 * row, 20, 10);
			} else {
				this.textRenderer.drawText(graphics, Fonts.styles[3], "" + (index + 1) + ". "
						+ this.matchState2.playerNames[index], 35 + this.panelX, listY + 3 + 14 * row, 20, 10);
			}
			graphics.setColor(70, 69, 69);
			graphics.fillRoundRect(this.panelX, listY + 14 * row + 13, 212, 1, 0, 0);
			graphics.fillRoundRect(this.panelX, listY + 14 * row, 212, 1, 0, 0);
			// statusIcons is a strip of 14-px cells and playerTypes picks the cells: type 1 shows
			// cell 0, or cell 1 on the selected row; type 0 shows cell 2; type 2 the left 8 px of
			// cell 3; type 3 the type-1 icon followed by cell 2; type 4 a 22-px window from cell
			// 2. Other values draw no icon.
			if (this.statusIcons != null) {
				if (this.matchState2.playerTypes[index] == 1) {
					graphics.setClip(iconX, iconY + 14 * row, 14, 14);
					if (index == this.overs && !this.animating) {
						graphics.drawImage(this.statusIcons, iconX - 14, iconY + 14 * row, 20);
					} else {
						graphics.drawImage(this.statusIcons, iconX, iconY + 14 * row, 20);
					}
				} else if (this.matchState2.playerTypes[index] == 0) {
					graphics.setClip(iconX, iconY + 14 * row, 14, 14);
					graphics.drawImage(this.statusIcons, iconX - 28, iconY + 14 * row, 20);
				} else if (this.matchState2.playerTypes[index] == 2) {
					graphics.setClip(iconX, iconY + 14 * row, 8, 14);
					graphics.drawImage(this.statusIcons, iconX - 42, iconY + 14 * row, 20);
				} else if (this.matchState2.playerTypes[index] == 3) {
					graphics.setClip(iconX, iconY + 14 * row, 14, 14);
					if (index == this.overs && !this.animating) {
						graphics.drawImage(this.statusIcons, iconX - 14, iconY + 14 * row, 20);
					} else {
						graphics.drawImage(this.statusIcons, iconX, iconY + 14 * row, 20);
					}
					graphics.setClip(iconX + 14, iconY + 14 * row, 14, 14);
					graphics.drawImage(this.statusIcons, iconX - 14, iconY + 14 * row, 20);
				} else if (this.matchState2.playerTypes[index] == 4) {
					graphics.setClip(iconX, iconY + 14 * row, 22, 14);
					graphics.drawImage(this.statusIcons, iconX - 28, iconY + 14 * row, 20);
				}
			}
			// The icon clip has to be cleared before the next row's fills and text, or they would
			// be cut to the icon window.
			graphics.setClip(0, 0, this.getWidth(), this.getHeight());
			graphics.setClip(-this.marginX, -this.marginY, this.getWidth() + this.marginX, this.getHeight() + this.marginY);
			// At most 14 rows are drawn, however wide the window is.
			if (++row > 13) {
				break;
			}
		}
		graphics.setColor(70, 69, 69);
		graphics.fillRoundRect(this.panelX, 243, 212, 1, 0, 0);
		if (!this.animating) {
			// index holds where the loop stopped: above 4 it shows the arrow above the list, below
			// 14 the arrow below it; both are hidden while animating.
			if (index > 4) {
				graphics.setClip(this.panelX + 100, this.panelY + 35 + 32, 9, 9);
				graphics.drawImage(this.arrowImage, this.panelX + 100, this.panelY + 35 + 32, 20);
			}
			if (index < 14) {
				graphics.setClip(this.panelX + 100, this.panelY + 35 + 30 + 70, 9, 9);
				graphics.drawImage(this.arrowImage, this.panelX + 100, this.panelY + 35 + 30 + 70 - 9, 20);
			}
		}
		graphics.setColor(255, 255, 255);
		graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
		this.drawTitle(graphics);
		// The right soft key reads BACK while animating and DONE otherwise.
		if (this.animating) {
			this.drawSoftKeys(graphics, "SELECT", "BACK");
		} else {
			this.drawSoftKeys(graphics, "SELECT", "DONE");
		}
	}

	/**
	 * Draws the team selection screen: a dark border around the panel, the user side on the left
	 * and the opponent side on the right. pauseState picks the focused side; while
	 * MatchState.opponentUnlocked is false the opponent side is drawn locked and never focused.
	 * animTick2 advances only after both sides are drawn, so both use the same frame in one
	 * repaint.
	 */
	private void drawMatchScreen2(final Graphics graphics) {
		this.drawBackground(graphics);
		graphics.setColor(5, 34, 35);
		graphics.fillRoundRect(this.panelX - 1, this.panelY - 1, this.panelWidth2 + 2, this.panelHeight2 + 2, 10, 10);
		this.drawTeamPanel(graphics, true, this.selectedTeamHome, this.pauseState == 0, false);
		if (MatchState.opponentUnlocked) {
			this.drawTeamPanel(graphics, false, this.selectedTeamAway, this.pauseState == 1, false);
		} else {
			this.drawTeamPanel(graphics, false, this.selectedTeamAway, false, true);
		}
		++this.animTick2;
		this.drawTitle(graphics);
		// Widens the clip beyond the canvas origin by the margins before returning.
		graphics.setClip(-this.marginX, -this.marginY, this.getWidth() + this.marginX, this.getHeight() + this.marginY);
	}

	/**
	 * Draws one side of the team screen: header label, portrait box with the animated batsman or a
	 * lock, three flags with the chosen team between its neighbours, a stats icon, five stat bars
	 * and a focus frame. isUser picks the left half; otherwise each part is shifted right by
	 * panelWidth2/2. focused changes colours and animation; locked swaps the batsman for lock.png
	 * and skips the flags.
	 */
	private void drawTeamPanel(final Graphics graphics, final boolean isUser, final short team, final boolean focused,
			final boolean locked) {
		if (isUser) {
			graphics.setColor(52, 171, 174);
			graphics.fillRoundRect(this.panelX, this.panelY + 1, this.panelWidth2, 11, 0, 0);
		}
		String label;
		int labelX;
		if (isUser) {
			label = "USER TEAM";
			// The label x positions are a quarter and three quarters of the way across the panel,
			// the middles of the two halves.
			labelX = this.panelX + this.panelWidth2 / 4;
		} else {
			label = "OPPONENT";
			labelX = this.panelX + this.panelWidth2 / 2 + this.panelWidth2 / 4;
		}
		textRenderer.drawText(graphics, Fonts.styles[1], label, labelX, this.panelY + 3, 17, 10);
		if (isUser) {
			graphics.setColor(70, 69, 69);
			graphics.fillRoundRect(this.panelX, this.panelY + 12, this.panelWidth2, 2, 0, 0);
		}
		int portraitY = this.panelY + 20;
		int portraitX = this.panelX + 28;
		if (!isUser) {
			portraitX += this.panelWidth2 / 2;
		}
		// The portrait box is three nested fills, 27x51, 25x49 and 23x47, leaving two 1-px borders
		// around the dark inside.
		final int boxX = portraitX + 13;
		int boxY = portraitY - 2;
		if (focused) {
			graphics.setColor(184, 168, 15);
		} else {
			graphics.setColor(55, 55, 55);
		}
		graphics.fillRoundRect(boxX, boxY, 27, 51, 0, 0);
		if (focused) {
			graphics.setColor(146, 255, 0);
			graphics.fillRoundRect(boxX + 1, boxY + 1, 25, 49, 0, 0);
			graphics.setColor(62, 62, 62);
			graphics.fillRoundRect(boxX + 2, boxY + 2, 23, 47, 0, 0);
		} else {
			graphics.setColor(82, 82, 82);
			graphics.fillRoundRect(boxX + 1, boxY + 1, 25, 49, 0, 0);
			graphics.setColor(62, 62, 62);
			graphics.fillRoundRect(boxX + 2, boxY + 2, 23, 47, 0, 0);
		}
		// pick the batsman animation frame from the tick counter
		if (focused) {
			// animTick2 1 gives frame 1; 0, 2, 4 and 6 give frame 0; 3, 5 and any value above 6
			// give frame 2. Unfocused sides always show frame 0.
			if (this.animTick2 == 1) {
				this.animFrame = 1;
			} else if (this.animTick2 == 0 || this.animTick2 == 2 || this.animTick2 == 4 || this.animTick2 == 6) {
				this.animFrame = 0;
			} else {
				this.animFrame = 2;
			}
		} else {
			this.animFrame = 0;
		}
		if (locked) {
			if (this.lockImage == null) {
				this.lockImage = loadImage(this.lockImage, "/lock.png");
			}
			graphics.setClip(0, 0, this.getWidth(), this.getHeight());
			graphics.drawImage(this.lockImage, boxX + 8, boxY + 17, 20);
		} else {
			// Clips to the current frame's size from the batsmanSprites tables and shifts the
			// sheet by that frame's offsets, so only one frame shows.
			graphics.setClip(boxX + 3 - this.batsmanOffsetX[this.animFrame], boxY + 3,
					this.batsmanSprites.frameWidths[this.animFrame], this.batsmanSprites.frameHeights[this.animFrame]);
			final int x = boxX - this.batsmanSprites.frameOffsetsX[this.animFrame] - this.batsmanOffsetX[this.animFrame];
			final int y = boxY - this.batsmanOffsetY[this.animFrame];
			if (isUser) {
				// The sprite is fetched once: Fonts loads the batsman set for the team, the first
				// image is kept and the loader is released.
				if (this.batsmanImage == null) {
					if (this.imageLoader == null) {
						this.imageLoader = new Fonts();
					}
					this.imageLoader.loadImages("batsman", this.selectedTeamHome);
					this.batsmanImage = this.imageLoader.images[0];
					this.imageLoader.release();
				}
				graphics.drawImage(this.batsmanImage, x + 3, y + 3, 20);
			} else {
				if (this.menuBackground == null) {
					if (this.imageLoader == null) {
						this.imageLoader = new Fonts();
					}
					this.imageLoader.loadImages("batsman", this.selectedTeamAway);
					this.menuBackground = this.imageLoader.images[0];
					this.imageLoader.release();
				}
				graphics.drawImage(this.menuBackground, x + 3, y + 3, 20);
			}
		}
		graphics.setClip(0, 0, this.getWidth(), this.getHeight());
		int flagsLeft = this.panelX;
		if (!isUser) {
			flagsLeft += this.panelWidth2 / 2;
		}
		// The strip is 101 px wide from stripX+1, so its middle is stripX+50.
		int stripLeft = flagsLeft + 10;
		final int stripBase = this.panelY + 83;
		final int stripX = stripLeft - 6;
		final int stripY = stripBase - 10;
		graphics.setColor(71, 70, 70);
		graphics.drawRoundRect(stripX + 1, stripY, 101, 1, 0, 0);
		graphics.drawRoundRect(stripX + 1, stripY + 35, 101, 1, 0, 0);
		graphics.setColor(4, 72, 74);
		graphics.fillRoundRect(stripX + 1, stripY + 1, 101, 34, 0, 0);
		if (focused) {
			graphics.setColor(184, 168, 15);
			// Because + binds tighter than >>, (barWidth+4>>1) is half the box width and centres
			// the box at stripX+50; e.g. with barWidth 21 the box is 25 wide and starts at
			// stripX+38.
			graphics.drawRoundRect(stripX + 50 - (this.barWidth + 4 >> 1), stripY + 1, this.barWidth + 4,
					this.barHeight * 2 + 3, 0, 0);
			graphics.drawRoundRect(stripX + 50 - (this.barWidth + 4 >> 1) + 2, stripY + this.barHeight + 2,
					this.barWidth, 1, 0, 0);
			graphics.setColor(237, 220, 61);
			graphics.drawRoundRect(stripX + 50 - (this.barWidth + 4 >> 1) + 1, stripY + 2, this.barWidth + 2,
					this.barHeight * 2 + 1, 0, 0);
		} else {
			graphics.setColor(55, 55, 55);
			graphics.drawRoundRect(stripX + 50 - (this.barWidth + 4 >> 1), stripY + 1, this.barWidth + 4,
					this.barHeight * 2 + 3, 0, 0);
			graphics.drawRoundRect(stripX + 50 - (this.barWidth + 4 >> 1) + 2, stripY + this.barHeight + 2,
					this.barWidth, 1, 0, 0);
			graphics.setColor(82, 82, 82);
			graphics.drawRoundRect(stripX + 50 - (this.barWidth + 4 >> 1) + 1, stripY + 2, this.barWidth + 2,
					this.barHeight * 2 + 1, 0, 0);
		}
		// small arrows on both sides of the selected flag
		graphics.drawRoundRect(stripX + 50 - (this.barWidth + 4 >> 1) - 5, stripY + 18, 1, 1, 0, 0);
		// Columns of height 1, 3 and 5 grow toward the box, forming small triangles that point
		// outward on each side.
		graphics.drawRoundRect(stripX + 50 - (this.barWidth + 4 >> 1) - 4, stripY + 17, 1, 3, 0, 0);
		graphics.drawRoundRect(stripX + 50 - (this.barWidth + 4 >> 1) - 3, stripY + 16, 1, 5, 0, 0);
		graphics.drawRoundRect(stripX + 50 - (this.barWidth + 4 >> 1) + this.barWidth + 8, stripY + 18, 1, 1, 0, 0);
		graphics.drawRoundRect(stripX + 50 - (this.barWidth + 4 >> 1) + this.barWidth + 7, stripY + 17, 1, 3, 0, 0);
		graphics.drawRoundRect(stripX + 50 - (this.barWidth + 4 >> 1) + this.barWidth + 6, stripY + 16, 1, 5, 0, 0);
		// Both flag sheets are loaded here if the selection screen has not loaded them already.
		if (this.flagsImage == null) {
			this.flagsImage = loadImage(this.flagsImage, "/flags.png");
		}
		if (this.flagsDullImage == null) {
			this.flagsDullImage = loadImage(this.flagsDullImage, "/flagsDull.png");
		}
		if (!locked) {
			graphics.setClip(stripX + 50 - (this.barWidth + 4 >> 1) + 3, stripY + 4, this.barWidth, 25);
			graphics.drawImage(this.flagsImage, stripX + 50 - (this.barWidth + 4 >> 1) + 3 - team * this.barWidth,
					stripY + 4, 20);
			// Neighbours wrap: team 0 shows the last team (index 11) on its left, and team 11
			// shows team 0 on its right.
			int prevTeam = team - 1;
			if (prevTeam < 0) {
				prevTeam = this.teamNames.length - 1;
			}
			graphics.setClip(stripX + 6, stripY + 4, this.barWidth, 25);
			// A neighbour already picked by either side is drawn from flagsDull.png, but only once
			// the opponent is unlocked.
			if ((prevTeam == this.selectedTeamAway || prevTeam == this.selectedTeamHome) && MatchState.opponentUnlocked) {
				graphics.drawImage(this.flagsDullImage, stripX + 6 - prevTeam * this.barWidth, stripY + 4, 20);
			} else {
				graphics.drawImage(this.flagsImage, stripX + 6 - prevTeam * this.barWidth, stripY + 4, 20);
			}
			short nextTeam;
			if ((nextTeam = (short) (team + 1)) >= this.teamNames.length) {
				nextTeam = 0;
			}
			graphics.setClip(stripX + 50 - (this.barWidth + 4 >> 1) + this.barWidth + 15, stripY + 4, this.barWidth,
					25);
			if ((nextTeam == this.selectedTeamAway || nextTeam == this.selectedTeamHome) && MatchState.opponentUnlocked) {
				graphics.drawImage(this.flagsDullImage,
						stripX + 50 - (this.barWidth + 4 >> 1) + this.barWidth + 15 - nextTeam * this.barWidth,
						stripY + 4, 20);
			} else {
				graphics.drawImage(this.flagsImage,
						stripX + 50 - (this.barWidth + 4 >> 1) + this.barWidth + 15 - nextTeam * this.barWidth,
						stripY + 4, 20);
			}
		}
		int statsLeft = this.panelX + 4;
		statsLeft += 10;
		if (!isUser) {
			statsLeft += this.panelWidth2 / 2;
		}
		// statsY starts 41 px above the panel bottom and moves down 8 px per bar.
		int statsY = this.panelY + this.panelHeight2 - 42 + 5;
		statsY -= 4;
		final int statsX = statsLeft + 10;
		graphics.setClip(0, 0, this.getWidth(), this.getHeight());
		if (this.statsImage == null) {
			this.statsImage = loadImage(this.statsImage, "/img_stats.png");
		}
		if (this.statsImage != null) {
			// img_stats.png holds two 39-px bands: the focused side shows the top band, the
			// unfocused side the band below by drawing the image 39 px higher.
			graphics.setClip(statsX, statsY, 13, 39);
			if (focused) {
				graphics.drawImage(this.statsImage, statsX, statsY, 20);
			} else {
				graphics.drawImage(this.statsImage, statsX, statsY - 39, 20);
			}
		}
		graphics.setClip(0, 0, this.getWidth(), this.getHeight());
		// five stat bars per team
		for (int i = 0; i < 5; ++i) {
			graphics.setColor(0);
			graphics.fillRect(statsX + 16, statsY + 1, 38, 5);
			if (focused) {
				graphics.setColor(190, 230, 231);
			} else {
				graphics.setColor(106, 160, 162);
			}
			graphics.fillRect(statsX + 17, statsY + 2, 36, 3);
			if (focused) {
				graphics.setColor(16, 107, 110);
			} else {
				graphics.setColor(4, 72, 74);
			}
			// Each bar is a 38x5 black outline around a 36x3 track, filled to
			// statValues[team*5+i]-5 px; e.g. team 2, bar 0 reads statValues[10].
			graphics.fillRect(statsX + 17, statsY + 2, this.statValues[team * 5 + i] - 5, 3);
			statsY += 8;
		}
		int frameX = this.panelX + 1;
		if (!isUser) {
			frameX += this.panelWidth2 / 2;
		}
		final int frameY = this.panelY + 1;
		// The frame outlines only this side's half of the panel.
		if (focused) {
			graphics.setColor(10, 160, 162);
			graphics.drawRoundRect(frameX + 1, frameY, this.panelWidth2 / 2 - 2, this.panelHeight2 - 2, 0, 0);
		} else {
			graphics.setColor(4, 72, 74);
			graphics.drawRoundRect(frameX + 1, frameY, this.panelWidth2 / 2 - 2, this.panelHeight2 - 2, 0, 0);
		}
		graphics.setClip(0, 0, this.getWidth(), this.getHeight());
	}

}
