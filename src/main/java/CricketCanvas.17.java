/*
 * Draws the screens of a cricket game on a MIDP Canvas: a timed intro sequence, the pitch scene
 * with scoreboard and players, the end-of-over and options menus laid over that scene, a batting
 * guide, numbered key buttons and a duck that walks across the screen. The shared state is the
 * screen size, the leftMargin/topMargin origin offset, and the images, which are loaded the first
 * time a screen needs them and then kept in fields. Most screens reset the Graphics translation to
 * zero, draw in absolute coordinates and then restore it. The menu and end-of-over screens call
 * drawPitchScene first and then draw on top of it, which also resets the animation state of
 * gameState, ballSG and strokeSG.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CricketCanvas extends Canvas implements Runnable {

    public boolean active;
    public boolean ready = false;
    public boolean finished = false;
    /**
     * Default logical screen size used by all layout arithmetic; the drawing code reads these
     * fields rather than getWidth/getHeight in most places.
     */
    public int screenHeight = 262;
    public int screenWidth = 240;
    /**
     * Origin offset applied by drawPitchScene; the full-screen clip rectangles start at minus
     * these margins so that they cover the area left and above the shifted origin.
     */
    public short leftMargin = 56;
    public short topMargin = 70;
    public short arcRadiusX = 128;
    public short arcRadiusY = 128;
    public int backgroundColor = 6652683;
    public int accentColor = 6781025;
    public int borderColor = 5197647;
    public String screenName;
    public String awayTeamName;
    public boolean loaded;
    public boolean animating;
    public boolean dirty;
    public short cursor = 0;
    public short menuRow;
    public boolean exitRequested3 = false;
    public Image logoImage;
    public Image batterIcon;
    public Image bowlerImage2;
    public Image stadiumImage;
    public Image optionsImage;
    public Image batterImage;
    public Image logoImage2;
    public Image overlayImage;
    public Image footerImage;
    public Image cursorImage2;
    public Image backgroundImage2;
    public Image arrowImage2;
    public Image arrowImage3;
    public Image ballImage2;
    public Image ballImage;
    public Image batImage2;
    public Image batImage;
    public Image batImage3;
    public Image iconImageAlt;
    public Image buttonImage;
    public Image fielderImage;
    public Image cursorImage;
    public Image bowlerImage;
    public GameState gameState;
    public BrushStrokeSG strokeSG;
    public BallSG ballSG;
    public MatchState2 matchState;

    public short batterSpeed = 60;
    public short bowlerSpeed = 85;
    public short buttonSize = 27;
    public boolean animLoop = true;
    public Image impactFrames;
    /**
     * Index into strikerOffsetX/Y and the per-frame arrays of gameState for the striker sprite;
     * drawPitchScene always sets it to 2.
     */
    public short frameIndex = 0;
    /**
     * Fixed index into the gameState frame arrays used for the non-striker sprite in
     * drawPitchScene.
     */
    public short curveType = 41;
    public short[] strikerOffsetX = {0, -1, -1};
    public short[] strikerOffsetY = {0, 0, 0};
    public byte menuId = 1;
    // Number of items shown by each menu, indexed by menu id.
    public static final byte[] arcStepDeg = {0, 4, 2, 1, 1, 4, 1, 2, 4, 4, 4, 5, 4, 4, 5, 2, 3, 6, 5, 2, 1, 1, 1, 1, 1, 3, 1,
        1, 2, 1, 1, 2, 5, 5};
    /**
     * One highlighted-row index per menu, indexed by menuId; drawOverMenu highlights the row whose
     * index equals this entry.
     */
    public byte[] prevFrame = new byte[arcStepDeg.length];
    public String[] menuItemLabels;
    /**
     * Indexed by prevSelection when homeBatting is 1 and by selectionIndex otherwise, so both must
     * stay within 0..11.
     */
    public String[] teamCodes = {"IND", "PAK", "RSA", "AUS", "WI", "ENG", "SL", "NZL", "BAN", "IRE", "NET", "SCO"};
    public short prevSelection = 0;
    public short selectionIndex = 1;
    public Image batsmanImage;
    public Image aboutImage;
    public Image markerImage;
    public TextRenderer textRenderer;
    public int panelX;
    public int panelY;
    public Image buttonImage2;
    public Image numbersImage;
    public short[] hitBoxW;
    public short[] impactFrame;
    public short[] arcRamp;
    public short[] hitBoxH;
    public String currentComment;
    public int duckX;
    public int duckFrame;
    /**
     * Walking frames cut once from the duck sheet by drawDuck and cached; the source sheet field
     * is cleared after the cut.
     */
    public Image[] bowlerFrames;
    /**
     * Frame counter for drawIntro: it advances once per call and wraps to 0 after frame 45.
     */
    public int introFrame;
    public int introLogoY;
    public String introText;
    /**
     * Mirror of stadiumImage (transform 2 is Sprite.TRANS_MIRROR), drawn to its right to double
     * the backdrop width.
     */
    public Image stadiumBackBuffer;
    public Image digitFontImage;

    // Draws one frame of the options sprite sheet, centred on screen and shifted by the given offset.
    private void drawOptionsFrame(Graphics g, int frame, int offsetX, int offsetY) {
        // The clip is a box of arcRamp by hitBoxH centred on screen, and the sheet is drawn
        // shifted left by hitBoxW and up by impactFrame, so only that part of the sheet shows. For
        // example, with width 240 and arcRamp 40 the clip starts at x 100; with hitBoxW 80 the
        // sheet is drawn at x 20, which shows sheet columns 80 to 119.
        g.translate(offsetX, offsetY);
        g.setClip((this.screenWidth / 2 - this.arcRamp[frame] / 2), (this.screenHeight / 2 - this.hitBoxH[frame] / 2), this.arcRamp[frame], this.hitBoxH[frame]);
        g.drawImage(this.optionsImage, (this.screenWidth / 2 - this.arcRamp[frame] / 2) - this.hitBoxW[frame], (this.screenHeight / 2 - this.hitBoxH[frame] / 2) - this.impactFrame[frame], 20);
        g.translate(-offsetX, -offsetY);
        // Resets the clip to the full margin-extended screen; the translation was already undone
        // on the line above.
        g.setClip(-this.leftMargin, -this.topMargin, this.screenWidth + this.leftMargin, this.screenHeight + this.topMargin);
    }

    // Animates the duck walking across the bottom of the screen.
    private void drawDuck(Graphics g) {
        int c2 = g.getTranslateX();
        int c3 = g.getTranslateY();
        // Drops any current translation so that the duck is placed in absolute screen coordinates
        // whatever screen called this.
        g.translate(-c2, -c3);
        g.setClip(-this.leftMargin, -this.topMargin, this.screenWidth + this.leftMargin, this.screenHeight + this.topMargin);

        if (this.bowlerFrames == null) {
            // Each frame is cut starting at x = cropWidths[j] with width cropHeights[j] and the
            // full sheet height.
            short[] cropWidths = {0, 32, 66};
            short[] cropHeights = {32, 34, 33};
            if (this.bowlerImage2 == null) {
                this.bowlerImage2 = loadImage(this.bowlerImage2, "/duck.png");
            }
            this.bowlerFrames = new Image[cropWidths.length];
            for (int j = 0; j < cropWidths.length; j++) {
                Image frame = Image.createImage(this.bowlerImage2, cropWidths[j], 0, cropHeights[j], this.bowlerImage2.getHeight(), 0);
                this.bowlerFrames[j] = frame;
            }
            this.bowlerImage2 = null;
        }

        // Anchor 20 is TOP|LEFT; the y value puts the frame's bottom edge 46 pixels above the
        // screen bottom, and duckFrame modulo 3 cycles the three frames.
        g.drawImage(this.bowlerFrames[this.duckFrame % 3], this.duckX, this.screenHeight - 46 - this.bowlerFrames[this.duckFrame % 3].getHeight(), 20);
        g.setClip(-this.leftMargin, -this.topMargin, this.getWidth() + this.leftMargin, this.getHeight() + this.topMargin);
        this.duckFrame++;
        // Moves 7 pixels left per call: starting at 240, x reaches -26 after 38 calls and -33
        // after 39, which passes the -30 limit and restarts the walk at the right edge with
        // scrolling cleared.
        this.duckX -= 7;
        if (this.duckX < -30) {
            this.strokeSG.scrolling = false;
            this.duckFrame = 0;
            this.duckX = this.screenWidth;
        }

        g.translate(c2, c3);
        g.setClip(-this.leftMargin, -this.topMargin, this.screenWidth + this.leftMargin, this.screenHeight + this.topMargin);
    }

    private void drawOverMenu(Graphics g) {
        this.drawPitchScene(g);
        // Places the panel so that it ends near the bottom whatever the item count: for menu 1
        // with 4 items, 262 - (4+4)*14 - 30 gives 120.
        int yPos = this.screenHeight - (arcStepDeg[this.menuId] + 4) * 14 - 30;
        g.drawImage(this.batImage2, this.screenWidth - 1, yPos + 1, 24);
        String title = "END OF OVER";
        // Menus 8 and 10 are titled OPTIONS; every other menu id shows END OF OVER.
        if ((this.menuId == 8) || (this.menuId == 10)) {
			title = "OPTIONS";
		}
        // The title is drawn twice, one pixel apart, to thicken the glyphs.
        this.textRenderer.drawText(g, Fonts.faces[1], title, this.screenWidth - 110, yPos + 3, 20, 11);
        this.textRenderer.drawText(g, Fonts.faces[1], title, this.screenWidth - 111, yPos + 3, 20, 11);
        yPos += 14;
        g.setColor(5, 34, 32);
        // The outer dark panel spans items+2 rows of 14 pixels, and the lighter band inside it
        // starts 15 pixels lower and spans exactly the item rows.
        g.fillRoundRect(0, yPos, this.screenWidth, (arcStepDeg[menuId] + 2) * 14, 0, 0);
        g.setColor(4, 72, 74);
        g.fillRoundRect(0, yPos + 15, this.screenWidth, arcStepDeg[menuId] * 14, 0, 0);
        // Draws items+3 one-pixel separators; the +15 translation cancels the -15 in the y value,
        // so line i lands at yPos + i*14.
        for(int i = 0; i < arcStepDeg[menuId] + 3; i++) {
            g.translate(0, 15);
            g.setColor(5197647);
            g.fillRoundRect(0, yPos - 15 + i * 14, this.screenWidth, 1, 0, 0);
            g.translate(0, -15);
        }

        // Rows are 14 pixels apart. The row equal to prevFrame[menuId] gets a highlight bar, the
        // impactFrames image and font face 0, and the other rows use face 1.
        for(int i = 0; i < arcStepDeg[menuId]; ++i) {
            yPos += 14;
            if (i == this.prevFrame[this.menuId]) {
                g.setColor(155, 210, 82);
                g.fillRoundRect(0, yPos, this.screenWidth, 13, 0, 0);
                g.drawImage(this.impactFrames, 0, yPos, 20);
                this.textRenderer.drawText(g, Fonts.faces[0], this.menuItemLabels[i], 20, yPos + 3, 20, 10);
            } else {
                this.textRenderer.drawText(g, Fonts.faces[1], this.menuItemLabels[i], 20, yPos + 3, 20, 10);
            }
        }

        // After the loop yPos is the y of the last row, so the arrows are placed relative to it; a
        // 5-item menu places the upper arrow 15 pixels higher.
        if (arcStepDeg[menuId] == 5) {
			g.drawImage(this.arrowImage2, 8, yPos + 31 - 99, 20);
		} else {
			g.drawImage(this.arrowImage2, 8, yPos + 31 - 99 + 15, 20);
		}

        g.drawImage(this.arrowImage3, 8, yPos + 115 - 99, 20);
        g.drawImage(this.footerImage, 0, this.screenHeight - 2, 36);
        // Menus 9, 11 and 25 offer no Back label, so the player has to choose an item.
        if (this.menuId != 9 && this.menuId != 11 && this.menuId != 25) {
			this.drawSoftKeysBlack(g, "Select", "Back");
			return;
		}

        this.drawSoftKeysBlack(g, "Select", "");
    }

    // Draws the pitch: background, scoreboard, bowler, batsmen and stumps.
    private void drawPitchScene(Graphics g) {
        // Clears whatever translation the caller left and then sets the origin to the margin
        // offset. The translation is moved back to zero before returning, so callers draw their
        // overlays in absolute coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.translate(this.leftMargin, this.topMargin);
        g.setClip(-this.leftMargin, -this.topMargin, this.screenWidth + this.leftMargin, this.screenHeight + this.topMargin);
        // Drawing this scene also resets the stroke, gesture and ball animation state, so any
        // screen that calls it freezes the play into a still pose.
        this.gameState.setStrokeFamily(58, 0);
        this.ballSG.setGestureState(59, 0);
        this.strokeSG.phase = 0;
        this.strokeSG.moving = false;
        this.frameIndex = 2;
        this.strokeSG.hit = false;
        g.setClip(-this.leftMargin, -this.topMargin, this.screenWidth + this.leftMargin, this.screenHeight + this.topMargin);
        g.setColor(this.backgroundColor);
        g.fillRect(-this.leftMargin, -this.topMargin, this.screenWidth + this.leftMargin, this.screenHeight + this.topMargin);
        g.drawImage(this.logoImage, screenWidth / 2 - logoImage.getWidth() - this.leftMargin, 0 - this.topMargin, 20);
        this.drawClippedImage(g, logoImage, screenWidth / 2 - this.leftMargin, 0 - this.topMargin, logoImage.getWidth(), logoImage.getHeight(), 0, 0, 1);
        g.drawImage(this.batImage, -this.leftMargin, -this.topMargin, 20);
        // Scoreboard elements are placed against the real canvas edges, so the margin shift is
        // undone while they are drawn.
        g.translate(-this.leftMargin, -this.topMargin);
        g.drawImage(this.batImage3, this.getWidth() - 3, 2, 24);
        g.drawImage(this.buttonImage, this.getWidth() - 25, 18, 24);
        // homeBatting 1 shows the team at prevSelection and otherwise the team at selectionIndex;
        // the same branch copies the matching name into currentComment.
        if (this.matchState.homeBatting == 1) {
            this.textRenderer.drawText(g, Fonts.faces[1], this.teamCodes[this.prevSelection], this.getWidth() - 65, 6, 20, 10);
            if (this.screenName != "") {
				this.currentComment = this.screenName;
			}
        } else {
            this.textRenderer.drawText(g, Fonts.faces[1], this.teamCodes[this.selectionIndex], this.getWidth() - 65, 6, 20, 10);
            if (this.awayTeamName != "") {
				this.currentComment = this.awayTeamName;
			}
        }

        // Shows overs as oversBowled/oversTotal, for example 3/10.
        this.textRenderer.drawText(g, Fonts.faces[1], this.matchState.oversBowled + "/" + this.matchState.oversTotal, this.getWidth() - 35, 6, 20, 10);
        g.translate(this.leftMargin, this.topMargin);
        g.setClip(-this.leftMargin, -this.topMargin, this.screenWidth + this.leftMargin, this.screenHeight + this.topMargin);
        // aboutImage acts as the marker that the match sprites are loaded; loadSprites runs only
        // while it is null.
        if (this.aboutImage == null) {
			this.loadSprites();
		}

        // Clips to frame 0 of the ball sprite set and offsets the sheet by that frame's origin, so
        // only that one cell is drawn at the impact position.
        g.setClip(this.ballSG.impactPitchPx, this.ballSG.impactRowPx, this.ballSG.frameW[0], this.ballSG.frameH[0]);
        g.drawImage(this.aboutImage, this.ballSG.impactPitchPx - this.ballSG.frameX[0], this.ballSG.impactRowPx - this.ballSG.frameY[0], 20);
        g.setClip(-this.leftMargin, -this.topMargin, this.screenWidth + this.leftMargin, this.screenHeight + this.topMargin);
        g.setClip(59, 23, 10, 23);
        g.drawImage(this.batterIcon, 59, 23, 20);
        g.setClip(-this.leftMargin, -this.topMargin, this.screenWidth + this.leftMargin, this.screenHeight + this.topMargin);
        // With strikerEnd 2 the striker is drawn directly at rotX. Otherwise it goes through
        // drawClippedImage with its x reflected across the arcRadiusX width, as arcRadiusX - rotX +
        // offset - frame width.
        if (this.matchState.strikerEnd == 2) {
            g.setClip(this.gameState.rotX - this.strikerOffsetX[frameIndex], this.gameState.rotY - this.strikerOffsetY[frameIndex], this.gameState.rotZ[frameIndex], this.gameState.skinIndex[frameIndex]);
            g.drawImage(this.batsmanImage, this.gameState.rotX - this.strikerOffsetX[frameIndex] - this.gameState.frameIndex[frameIndex], this.gameState.rotY - this.strikerOffsetY[frameIndex] - this.gameState.animStep[frameIndex], 20);
        } else {
            this.drawClippedImage(g, this.batsmanImage, this.arcRadiusX - this.gameState.rotX + this.strikerOffsetX[frameIndex] - this.gameState.rotZ[frameIndex], this.gameState.rotY - this.strikerOffsetY[frameIndex], this.gameState.rotZ[frameIndex], this.gameState.skinIndex[frameIndex], this.gameState.frameIndex[frameIndex], this.gameState.animStep[frameIndex], 1);
        }

        // Runner values of 1 and 2 in either order draw the non-striker directly; any other pair
        // uses the reflected position, as the striker does.
        if (this.matchState.runnerA == 2 && this.matchState.runnerB == 1 || this.matchState.runnerA == 1 && this.matchState.runnerB == 2) {
            g.setClip(this.gameState.rotDepth, this.gameState.spritePairIndex, this.gameState.rotZ[curveType], this.gameState.skinIndex[curveType]);
            g.drawImage(this.batsmanImage, this.gameState.rotDepth - this.gameState.frameIndex[curveType], this.gameState.spritePairIndex - this.gameState.animStep[curveType], 20);
            g.setClip(-this.leftMargin, -this.topMargin, this.getWidth() + this.leftMargin, this.getHeight() + this.topMargin);
        } else {
            this.drawClippedImage(g, this.batsmanImage, this.arcRadiusX - this.gameState.rotDepth - this.gameState.rotZ[curveType], this.gameState.spritePairIndex, this.gameState.rotZ[curveType], this.gameState.skinIndex[curveType], this.gameState.frameIndex[curveType], this.gameState.animStep[curveType], 1);
        }

        // Stumps: a 7 by 56 strip of markerImage at (batterSpeed, bowlerSpeed), a second copy 7
        // pixels to the right, then a 13 by 18 cell taken from sheet offset (8, 7).
        g.setClip(this.batterSpeed, this.bowlerSpeed, 7, 56);
        g.drawImage(this.markerImage, this.batterSpeed, this.bowlerSpeed, 20);
        this.drawClippedImage(g, this.markerImage, this.batterSpeed + 7, this.bowlerSpeed, 7, 56, 0, 0, 1);
        g.setClip(this.batterSpeed - 4, this.bowlerSpeed + 10, 13, 18);
        g.drawImage(this.markerImage, this.batterSpeed - 4 - 8, this.bowlerSpeed + 10 - 7, 20);
        this.drawClippedImage(g, this.markerImage, this.batterSpeed + 5, this.bowlerSpeed + 10, 13, 18, 8, 7, 1);
        g.translate(-this.leftMargin, -this.topMargin);
        g.setClip(-this.leftMargin, -this.topMargin, this.screenWidth + this.leftMargin, this.screenHeight + this.topMargin);
    }

    // Plays one frame of the intro sequence; ends it after frame 45.
    private void drawIntro(Graphics g) {
        int x2 = g.getTranslateX();
        int y2 = g.getTranslateY();
        // Works in absolute coordinates; the caller's translation is put back at the end.
        g.translate(-x2, -y2);
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
        if (this.stadiumImage == null) {
			this.stadiumImage = loadImage(this.stadiumImage, "/stadium.png");
		}

        // The mirrored copy is built only once and only after the stadium image has loaded.
        if (this.stadiumBackBuffer == null && this.stadiumImage != null) {
			this.stadiumBackBuffer = Image.createImage(this.stadiumImage, 0, 0, this.stadiumImage.getWidth(), this.stadiumImage.getHeight(), 2);
		}

        if (this.stadiumImage != null && this.stadiumBackBuffer != null) {
            g.drawImage(this.stadiumImage, 0, 0, 20);
            g.drawImage(this.stadiumBackBuffer, this.stadiumImage.getWidth(), 0, 20);
        }

        int width2 = 0;
        g.setColor(0);
        // Black letterbox bars close in by 30 pixels per frame. With height 262 they are 131 at
        // frame 1 and 41 at frame 4, and at frame 5 the value 11 is raised to the 23 minimum.
        width2 = this.screenHeight / 2 - (this.introFrame - 1) * 30;
        if (width2 < 23) {
			width2 = 23;
		}

        // From frame 41 the bars open again, for example 131 - (45-42)*30 = 41 at frame 42, up to
        // full height at frame 45; this branch skips the 23 minimum.
        if (this.introFrame > 40) {
			width2 = this.screenHeight / 2 - (45 - this.introFrame) * 30;
		}

        g.fillRoundRect(0, 0, this.screenWidth, width2, 0, 0);
        g.fillRoundRect(0, this.screenHeight - width2, this.screenWidth, width2, 0, 0);
        // Crackers run on frames 6 to 39, except frame 28.
        if (this.introFrame > 5 && this.introFrame < 40 && this.introFrame != 28) {
            this.paintCrackers(g);
        }

        if (this.introFrame >= 13) {
            // The three stripes grow by a third of the width per frame from frame 13 to full width
            // at frame 16, then shrink from frame 31: 240 at 31, 80 at 33, 0 at 34.
            int width1 = this.screenWidth;
            if (this.introFrame <= 16) {
				width1 = (this.introFrame - 13) * (this.screenWidth / 3);
			}

            if (this.introFrame > 30) {
				width1 = (34 - this.introFrame) * (this.screenWidth / 3);
			}

            g.fillRoundRect(0, 153, width1, 9, 0, 0);
            g.fillRoundRect(this.screenWidth - width1, 164, width1, 45, 0, 0);
            g.fillRoundRect(0, 211, width1, 9, 0, 0);
        }

        if (this.introFrame >= 9) {
            if (this.batterImage == null) {
				this.batterImage = loadImage(this.batterImage, "/intro.png");
			}

            // Anchor 17 is TOP|HCENTER. The intro image rises by screenHeight/9 (29) per frame
            // during frames 9 to 15, stays at y 50 until frame 30, and then rises off the top from
            // frame 31.
            if (this.introFrame <= 15) {
                g.drawImage(this.batterImage, this.screenWidth / 2, this.introLogoY - this.screenHeight / 9 * (this.introFrame - 8) + 4, 17);
            } else if (this.introFrame > 30) {
                g.drawImage(this.batterImage, this.screenWidth / 2, 0 - this.screenHeight / 9 * (this.introFrame - 31) + 4, 17);
            } else {
				g.drawImage(this.batterImage, this.screenWidth / 2, 50, 17);
			}
        }

        if (this.introFrame > 24 && this.introFrame < 32) {
            // The intro text is drawn twice, one pixel apart, on frames 25 to 31.
            this.textRenderer.drawText(g, Fonts.faces[2], this.introText, this.screenWidth / 2, 185, 17, 11);
            this.textRenderer.drawText(g, Fonts.faces[2], this.introText, this.screenWidth / 2 + 1, 185, 17, 11);
        }

        if (this.introFrame > 20 && this.introFrame < 30) {
            if (this.logoImage2 == null) {
				this.logoImage2 = loadImage(this.logoImage2, "/logo.png");
			}

            // The logo slides in from the right by a fifth of the width per frame on frames 21 to
            // 29, from x 192 at frame 21.
            g.drawImage(this.logoImage2, this.screenWidth - this.screenWidth / 5 * (this.introFrame - 20), 143, 20);
        }

        // The post-increment compares the old value, so frame 45 is still drawn before the intro
        // ends and the counter and active flag are reset.
        if (this.introFrame++ == 45) {
			this.endIntro();
			this.introFrame = 0;
			this.active = false;
		}

        g.translate(x2, y2);
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
        try {
            // This test sees the already-incremented counter, so the two-second hold follows the
            // drawing of frame 29; an interruption only ends the call early.
            if (this.introFrame == 30) {
				Thread.sleep(2000L);
			}
        } catch (Exception e) {
            return;
        }
    }

    // Draws digit glyph `frame` (1-based) from the digit font strip.
    private void drawNosDigit(Graphics g, short frame, short x2, short y2) {
        g.setClip(x2, y2, 10, 14);
        if (this.digitFontImage == null) {
			this.digitFontImage = loadImage(this.digitFontImage, "/nosFont.png");
		}

        // Glyphs are 10 pixels wide and numbered from 1: glyph 3 draws the strip at x - 20, so its
        // third cell falls in the 10 by 14 clip.
        g.drawImage(this.digitFontImage, x2 - (frame - 1) * 10, y2, 20);
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
    }

    private void drawBattingGuide(Graphics g) {
        int x2 = g.getTranslateX();
        int y2 = g.getTranslateY();
        g.translate(-x2, -y2);
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
        this.drawBackground(g);
        this.drawHeader(g, "BATTING GUIDE");
        g.setColor(5, 34, 35);
        g.fillRoundRect(this.panelX, this.panelY - 2, 216, 155, 10, 10);
        int j = 0;
        // x positions for the nine digit keys in row-major order; the three rows sit 2, 48 and 99
        // pixels below panelY.
        short[] x2Pos = {48, 115, 189, 47, 114, 188, 48, 114, 188};
        for(j = 0; j < 3; j++) {
            int k = 0;
            short yPos = (short)(this.panelY + 2);
            if (j == 1) {
                yPos += 46;
            } else if (j == 2) {
                yPos += 97;
            }

            for(k = 0; k < 3; k++) {
                // Digit j*3+k+1 runs 1 to 9 across the grid, matching the phone keypad layout.
                this.drawNosDigit(g, (short)(j * 3 + k + 1), x2Pos[j * 3 + k], yPos);
            }
        }

        this.textRenderer.drawText(g, Fonts.faces[1], "SQUARE", 32, 81, 20, 10);
        this.textRenderer.drawText(g, Fonts.faces[1], "CUT", 34, 91, 20, 10);
        this.textRenderer.drawText(g, Fonts.faces[1], "BACK FOOT", 92, 81, 20, 10);
        this.textRenderer.drawText(g, Fonts.faces[1], "DEFENCE", 95, 91, 20, 10);
        this.textRenderer.drawText(g, Fonts.faces[1], "HOOK", 180, 81, 20, 10);
        this.textRenderer.drawText(g, Fonts.faces[1], "SQUARE", 31, 127, 20, 10);
        this.textRenderer.drawText(g, Fonts.faces[1], "DRIVE", 37, 137, 20, 10);
        this.textRenderer.drawText(g, Fonts.faces[1], "FRONT FOOT", 90, 127, 20, 10);
        this.textRenderer.drawText(g, Fonts.faces[1], "DEFENCE", 99, 137, 20, 10);
        this.textRenderer.drawText(g, Fonts.faces[1], "SWEEP", 175, 127, 20, 10);
        this.textRenderer.drawText(g, Fonts.faces[1], "ADVANCE", 27, 178, 20, 10);
        this.textRenderer.drawText(g, Fonts.faces[1], "OFF-DRIVE", 29, 188, 20, 10);
        this.textRenderer.drawText(g, Fonts.faces[1], "STRAIGHT", 96, 178, 20, 10);
        this.textRenderer.drawText(g, Fonts.faces[1], "DRIVE", 105, 188, 20, 10);
        this.textRenderer.drawText(g, Fonts.faces[1], "ADVANCE", 165, 178, 20, 10);
        this.textRenderer.drawText(g, Fonts.faces[1], "ON-DRIVE", 166, 188, 20, 10);
        g.drawImage(this.footerImage, 0, this.screenHeight - 15, 20);
        this.drawBlinkingText(g, "PRESS 5 TO CONTINUE");
        g.translate(x2, y2);
        g.setClip(-x2, -y2, this.screenWidth + 2 * x2, this.screenHeight + 2 * y2);
    }

    // Draws a key button with number `num` on it; 0 shows as 5.
    private void drawButtonNumber(Graphics g, int x2, int y2, int num) {
        // A value of 0 is shown as the 5 key, the glyph used for the centre or confirm key.
        if (num == 0) {
			num = 5;
		}

        g.setClip(-this.leftMargin, -this.topMargin, this.getWidth() + this.leftMargin, this.getHeight() + this.topMargin);
        if (this.buttonImage2 == null) {
			this.buttonImage2 = loadImage(this.buttonImage2, "/button.png");
		}

        if (this.buttonImage2 != null) {
            g.drawImage(this.buttonImage2, x2, y2 + 5, 20);
        }

        // Clips to one 8 by 9 glyph cell inside the button face; num 3 draws the number strip at x
        // - 16 + 3, which shows its third cell.
        g.setClip(x2 + 3, y2 + 5 + 2, 8, 9);
        if (this.numbersImage == null) {
			this.numbersImage = loadImage(this.numbersImage, "/numbers.png");
		}

        if (this.numbersImage != null) {
            g.drawImage(this.numbersImage, x2 - 8 * (num - 1) + 3, y2 + 5 + 2, 20);
        }

    }

    private void drawEndOfOver(Graphics g) {
        g.setClip(-this.leftMargin, -this.topMargin, this.screenWidth + this.leftMargin, this.screenHeight + this.topMargin);
        this.drawPitchScene(g);
        // inningsOver is checked before matchOver, so when both are set the banner reads INNINGS
        // OVER.
        if (this.matchState.inningsOver) {
            this.paintBanner(g, "INNINGS OVER", false, false);
        } else if (this.matchState.matchOver) {
            this.paintBanner(g, "MATCH OVER", false, false);
        } else {
            this.paintBanner(g, "END OF OVER", false, false);
        }

        this.paintBatsmanInfo(g);
        // Anchor 36 is BOTTOM|LEFT, so the footer's bottom edge sits on the last screen row;
        // drawPitchScene has already returned the origin to zero.
        g.drawImage(this.footerImage, 0, this.screenHeight, 36);
        this.drawSoftKeysBlack(g, "Skip", "");
    }
}
