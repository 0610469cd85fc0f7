/*
 * Draws one menu screen of a MIDP cricket game, choosing everything by the current menuId.
 * paintCurrentMenu picks the row positions, clears per-screen images, draws frame and title, then
 * draws the menu rows, the highlighted selection, the soft-key captions and any overlay, such as
 * the end-of-innings header or a save or quit dialog. The per-menu tables menuRowCounts,
 * softKeyTypes, selectedItems and firstItems are all indexed by menuId, so they must stay aligned
 * with the menu numbering. Drawing leans on shared fields set elsewhere, such as border,
 * menuItemLabels, textRenderer and matchInfo.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CricketCanvas extends Canvas implements Runnable {
    public boolean running;
    public cricket mm;
    public boolean paused = false;
    public int frameCount;
    /**
     * Layout is computed from these two values, so the horizontal centre used for text is
     * screenWidth / 2 = 120 and dialogs are placed by distance from screenHeight.
     */
    public int screenHeight = 262;
    public int screenWidth = 240;
    public short marginX = 56;
    public short marginY = 70;
    public int backgroundColor = 6652683;
    public boolean loaded;
    public boolean keyLocked;
    public boolean previewLocked = false;
    public Random random = new Random();
    public boolean menuChanged = false;
    public boolean firstPaint = true;
    public boolean repaintPending = false;
    public Font fontLarge = Font.getFont(0, 3, 0);
    public boolean inputBlocked = false;
    public boolean needsReload = false;
    public boolean drawBackground = true;
    public Image logoImage;
    public Image ballImage3;
    public Image ballImage4;
    public Image headImage;
    public Image footerImage;
    public Image pitchImage;
    public Image tileImage;
    public Image arrowImage1;
    public Image arrowImage2;
    public Image dotImage;
    public Image flagsImage;
    public Image ballShadowImage2;
    public Image ballShadowImage;
    public Image overlayImage;
    public BatsmanSprites batsmanSprites;
    public MatchState matchState;
    public MatchInfo matchInfo;
    public short buttonSize = 27;
    public Image backgroundImage;
    public boolean firstRun = true;
    public boolean exitPrompt;
    public boolean helpOpen;
    public boolean aboutShown;
    public int animTick = 0;
    /**
     * Static copies of the current menu's top and selected indices, refreshed on every paint; they
     * index menuItemLabels when the row text is drawn.
     */
    public static byte selectedItem;
    public static byte firstItem;
    public byte lastMenuId;
    /**
     * Current screen number; it must stay below the length of the per-menu tables (34 entries in
     * menuRowCounts and softKeyTypes).
     */
    public byte menuId = 1;
    public int rowY;
    /**
     * Extra vertical shift added to row and highlight positions; menu 7 sets it to 20 and the end
     * of paintCurrentMenu puts it back to 0.
     */
    public int menuOffsetY = 0;
    // number of rows shown for each menu
    public static final byte[] menuRowCounts = {0, 4, 2, 1, 1, 4, 1, 2, 4, 4, 4, 5, 4, 4, 5, 2, 3, 6, 5, 2, 1, 1, 1, 1, 1, 3, 1,
            1, 2, 1, 1, 2, 5, 5};
    // soft key layout for each menu
    public byte[] softKeyTypes = {0, 1, 3, 3, 3, 3, 3, 1, 3, 1, 3, 1, 3, 3, 1, 3, 3, 3, 3, 3, 3, 3, 1, 3, 3, 3, 2, 3, 3, 3, 3, 3,
            5, 5};
    /**
     * Per-menu absolute index of the selected item and of the first visible item; their difference
     * is the visible slot of the highlight, used to look up its y in rowYs.
     */
    public byte[] selectedItems = new byte[menuData.length];
    public byte[] firstItems = new byte[menuData.length];
    public short[] rowYs;
    /**
     * Row y positions spaced 14 pixels apart from entry 1, each matching the 13-pixel row bar plus
     * a 1-pixel divider; entry 0, where one-row menus draw, equals entry 1.
     */
    public short[] defaultRowYs = {98, 98, 112, 126, 140, 154};
    public String[] menuItemLabels;
    public boolean endSet;
    /**
     * Set while a scroll transition is in progress; together with endSet it decides whether
     * drawMenuRows draws the rows or the row loop in paintCurrentMenu does.
     */
    public boolean scrolling;
    public boolean fastScroll = false;
    public boolean isGameSavedMessage = false;
    public boolean hasSavedConfirmed = false;
    public boolean dialogHidden = false;
    public boolean isLoadMessage = false;
    public boolean isQuitPrompt = false;
    public boolean isMenuDirty;
    public Image menuBackground;
    public TextRenderer textRenderer;
    public boolean tossPending;
    public boolean tossShown;
    public Image coinImage;
    public int panelY;
    public boolean backAvailable;
    public Image statsImage;
    public Image flagsDullImage;
    public short[] border;
    public int xColPos;
    /**
     * Horizontal positions used only on the home menu, for the ball image and for the label that
     * starts after arrowImage2.
     */
    public int rowImageX;

    /**
     * Paints the screen for menuId in one pass: any exception thrown while drawing is caught and
     * ends the frame early without rethrowing, and menuOffsetY then keeps whatever value it had.
     */
    private void paintCurrentMenu(Graphics g) {
        try {
            // The home menu places its rows using border; every other menu uses the fixed
            // defaultRowYs.
            if (this.menuId == 1) {
                this.rowYs = this.border;
            } else {
                this.rowYs = this.defaultRowYs;
            }
            // Marks the match state inactive for as long as a menu screen is being painted.
            this.matchState.active = false;
            // Menus 8 to 13 and 25 allow going back; of these only 12, 13 and 25 draw the frame
            // here, because 8 to 11 show their own end-of-over or innings panel later.
            if (this.menuId == 25 || (this.menuId >= 8 && this.menuId <= 13)) {
                this.backAvailable = true;
                if (this.menuId < 8 || this.menuId > 11 || this.menuId == 25) {
                    this.drawFrame(g);
                }
            }
            if (this.fastScroll) {
                this.isMenuDirty = false;
            }
            // Drops images that belong to other screens so they can be garbage-collected, and
            // rewinds the batsman animation to its first frame.
            if (this.menuId != 3 && this.menuId != 6) {
                this.flagsDullImage = null;
                this.menuBackground = null;
                this.statsImage = null;
                this.coinImage = null;
                this.ballImage3 = null;
                this.ballImage4 = null;
                this.batsmanSprites.frameIndex = 0;
            }
            if (this.menuId == 1) {
                this.drawHomeScreen(g);
            } else if (this.menuId < 8 || this.menuId > 11 || this.menuId == 25) {
                if (this.backgroundImage == null) {
                    this.backgroundImage = loadImage(this.backgroundImage, "/background.png");
                }
                if (this.menuId == 6 || this.menuId == 5 || this.menuId == 7 || this.menuId == 26 || this.menuId == 2 || this.menuId == 12 || this.menuId == 13 || this.menuId == 32) {
                    this.drawFrame(g);
                }
            }
            firstItem = this.firstItems[this.menuId];
            selectedItem = this.selectedItems[this.menuId];
            // On the home menu (outside fast scroll) the label indices are shifted one entry on,
            // so rowIdx and selectedItem read the label after the stored index, while the
            // highlight slot is still computed from the unshifted arrays.
            if (this.menuId == 1 && !this.fastScroll) {
                firstItem = (byte) (this.firstItems[this.menuId] + 1);
                selectedItem = (byte) (this.selectedItems[this.menuId] + 1);
            }
            int i = 0;
            g.setColor(255, 255, 0);
            g.setFont(this.fontLarge);
            this.drawTitle(g);
            // Ends the scroll transition and latches endSet, so from then on the rows are drawn by
            // drawMenuRows and the plain row loop below is skipped.
            if (this.scrolling) {
                for (int row = 0; row < menuRowCounts[this.lastMenuId]; ++row) {
                    if (row == menuRowCounts[this.lastMenuId] - 1) {
                        this.scrolling = false;
                    }
                }
                if (!this.endSet) {
                    this.endSet = true;
                }
            }
            if (this.endSet) {
                this.drawMenuRows(g);
            }
            int rowIdx = firstItem;
            if (!this.endSet && !this.scrolling) {
                // Maps each visible row to a y in rowYs: 4 or 5 rows start at index 1, 2 or 3 rows
                // at index 2, any other count at index 0; with defaultRowYs a 2-row menu draws at
                // 112 and 126, and a 4-row menu at 98, 112, 126 and 140.
                for (int row = 0; row < menuRowCounts[this.menuId]; ++row) {
                    if (menuRowCounts[this.menuId] == 4 || menuRowCounts[this.menuId] == 5) {
                        this.rowY = this.rowYs[row + 1];
                    } else if (menuRowCounts[this.menuId] == 2 || menuRowCounts[this.menuId] == 3) {
                        this.rowY = this.rowYs[row + 2];
                    } else {
                        this.rowY = this.rowYs[row];
                    }
                    // Screens with custom content are drawn once per row iteration by their own
                    // methods; menu 33 returns straight after its scorecard, so it gets no
                    // captions or overlays.
                    if (this.menuId == 4) {
                        this.drawSelectionScreen(g);
                    } else if (this.menuId == 3) {
                        this.drawMatchScreen2(g);
                    } else if (this.menuId == 6) {
                        this.drawTossScreen(g);
                    } else if (this.menuId == 20) {
                        this.drawGroupStage(g);
                    } else if (this.menuId == 21) {
                        this.drawMatchPreview(g);
                    } else if (this.menuId == 22) {
                        this.drawTossResult(g);
                    } else if (this.menuId == 26) {
                        this.drawOptions(g);
                    } else if (this.menuId == 27) {
                        this.drawLoadingText(g);
                    } else if (this.menuId == 33) {
                        this.drawScorecard(g);
                        return;
                    } else if (this.menuId == 29) {
                        this.drawFieldView(g);
                    }
                    if (this.menuId != 3 && this.menuId != 4 && this.menuId != 6 && this.menuId != 20 && this.menuId != 22 && this.menuId != 23 && this.menuId != 24
                            && this.menuId != 26 && this.menuId != 27 && this.menuId != 29 && this.menuId != 30 && this.menuId != 33) {
                        // Each line is drawn twice, one pixel apart horizontally, to make the text
                        // look bold.
                        if (this.menuId == 7) {
                            this.menuOffsetY = 20;
                            this.textRenderer.drawText(g, Fonts.fonts[1], "YOU WON THE TOSS,", this.screenWidth / 2, this.panelY + 20 + this.menuOffsetY, 17, 11);
                            this.textRenderer.drawText(g, Fonts.fonts[1], "YOU WON THE TOSS,", this.screenWidth / 2 + 1, this.panelY + 20 + this.menuOffsetY, 17, 11);
                            this.textRenderer.drawText(g, Fonts.fonts[1], "SELECT TO", this.screenWidth / 2, this.panelY + 20 + 14 + this.menuOffsetY, 17, 11);
                            this.textRenderer.drawText(g, Fonts.fonts[1], "SELECT TO", this.screenWidth / 2 + 1, this.panelY + 20 + 14 + this.menuOffsetY, 17, 11);
                        }
                        // Every row except the selected one gets a plain bar; the selected row is
                        // skipped here and drawn highlighted after the loop, so it is not painted
                        // twice.
                        if (row != this.selectedItems[this.menuId] - this.firstItems[this.menuId]) {
                            System.out.println(new StringBuffer().append("Menuno : ").append(this.menuId).toString());
                            if (this.menuId == 1) {
                                g.drawImage(this.ballShadowImage, this.rowImageX, this.rowY, 20);
                                this.textRenderer.drawText(g, Fonts.fonts[1], this.menuItemLabels[rowIdx], this.xColPos + this.arrowImage2.getWidth() + 5, this.rowY + 6, 24, 10);
                            } else {
                                g.setColor(62, 96, 97);
                                // The bar starts at ((240 - 224) >> 1) + 4 = 12 and is 216 wide,
                                // so it spans x 12 to 228, centred on the 240-pixel screen, with
                                // 1-pixel dividers above and below.
                                g.fillRoundRect(((this.screenWidth - 224) >> 1) + 4, this.rowY + this.menuOffsetY, 216, 13, 0, 0);
                                g.setColor(70, 69, 69);
                                g.fillRoundRect(((this.screenWidth - 224) >> 1) + 4, this.rowY - 1 + this.menuOffsetY, 216, 1, 0, 0);
                                this.textRenderer.drawText(g, Fonts.fonts[1], this.menuItemLabels[rowIdx], this.screenWidth / 2, this.rowY + 3 + this.menuOffsetY, 17, 10);
                                g.setColor(70, 69, 69);
                                g.fillRoundRect(((this.screenWidth - 224) >> 1) + 4, this.rowY + 13 + this.menuOffsetY, 216, 1, 0, 0);
                            }
                        }
                    }
                    rowIdx++;
                }
                // Draws the highlighted row only on plain list menus; screens with their own
                // layout show selection in their own drawing.
                if (this.menuId != 3 && this.menuId != 4 && this.menuId != 6 && this.menuId != 20 && this.menuId != 21 && this.menuId != 22 && this.menuId != 23 && this.menuId != 24 && this.menuId != 26 && this.menuId != 27 && this.menuId != 29 && this.menuId != 30 && this.menuId != 33) {
                    // Uses the same row-to-slot offsets as the loop above, applied to the visible
                    // slot selected minus first; for example, selected 3 and first 1 in a 4-row
                    // menu give rowYs[3], which is 126 with defaultRowYs.
                    if (menuRowCounts[this.menuId] == 4 || menuRowCounts[this.menuId] == 5) {
                        this.rowY = this.rowYs[this.selectedItems[this.menuId] - this.firstItems[this.menuId] + 1];
                    } else if (menuRowCounts[this.menuId] == 2 || menuRowCounts[this.menuId] == 3) {
                        this.rowY = this.rowYs[this.selectedItems[this.menuId] - this.firstItems[this.menuId] + 2];
                    } else {
                        this.rowY = this.rowYs[this.selectedItems[this.menuId] - this.firstItems[this.menuId]];
                    }
                    if (this.menuId == 1) {
                        g.drawImage(this.ballShadowImage2, this.rowImageX, this.rowY, 20);
                        this.textRenderer.drawText(g, Fonts.fonts[2], this.menuItemLabels[selectedItem], this.xColPos + this.arrowImage2.getWidth() + 5, this.rowY + 6, 24, 10);
                    } else {
                        g.setColor(155, 218, 82);
                        g.fillRoundRect(((this.screenWidth - 224) >> 1) + 4, this.rowY + this.menuOffsetY, 216, 13, 0, 0);
                        g.setColor(62, 96, 97);
                        g.fillRoundRect(((this.screenWidth - 224) >> 1) + 4, this.rowY - 1 + this.menuOffsetY, 216, 1, 0, 0);
                        // The label of the selected row is drawn only on even animTick values,
                        // which makes it blink as animTick advances.
                        if (this.animTick % 2 == 0) {
                            this.textRenderer.drawText(g, Fonts.fonts[0], this.menuItemLabels[selectedItem], this.screenWidth / 2, this.rowY + 3 + this.menuOffsetY, 17, 10);
                        }
                    }
                }
            }
            // Without an exit, help or about prompt, the soft-key captions come from softKeyTypes:
            // 1 or 3 gives a left caption, 2 or 3 a right BACK, and 4 a right MENU.
            if (!this.exitPrompt && !this.helpOpen && !this.aboutShown) {
                // soft key captions
                g.setClip(0, 0, getWidth(), getHeight());
                g.setClip(-this.marginX, -this.marginY, getWidth() + this.marginX, getHeight() + this.marginY);
                g.setColor(255, 255, 255);
                if ((this.softKeyTypes[this.menuId] == 1 || this.softKeyTypes[this.menuId] == 3) && this.menuId != 4 && this.menuId != 29 && this.menuId != 20 && this.menuId != 21) {
                    // Menu 22, and menu 6 until the toss has been shown and is no longer pending,
                    // get NEXT; after the toss, menu 6 gets no left caption.
                    if (this.menuId != 22 && (this.menuId != 6 || this.tossShown && !this.tossPending)) {
                        if (this.menuId != 22 && this.menuId != 6) {
                            this.drawCaptions(g, "SELECT", "");
                        }
                    } else {
                        this.drawCaptions(g, "NEXT", "");
                    }
                }
                if ((this.softKeyTypes[this.menuId] == 2 || this.softKeyTypes[this.menuId] == 3) && this.menuId != 4 && this.menuId != 25 && this.menuId != 20) {
                    // While the preview is locked, menu 21 draws empty captions; menu 6 hides BACK
                    // while the main object's backLocked flag is set.
                    if (this.previewLocked && this.menuId == 21) {
                        this.drawCaptions(g, "", "");
                    } else if (this.menuId != 6 || !this.mm.backLocked) {
                        this.drawCaptions(g, "", "BACK");
                    }
                    if (this.menuId == 20 && this.matchInfo.stage > 0 && cricket.gameMode == 3) {
                        this.drawCaptions(g, "SELECT", "");
                    }
                }
                if (this.softKeyTypes[this.menuId] == 4 && this.menuId != 4) {
                    this.drawCaptions(g, "", "MENU");
                }
                // The home menu's right key always reads EXIT, and menu 32 always shows SELECT and
                // BACK, whatever its softKeyTypes entry says.
                if (this.menuId == 1) {
                    this.drawCaptions(g, "", "EXIT");
                }
                if (this.menuId == 32) {
                    this.drawCaptions(g, "SELECT", "BACK");
                }
            } else {
                // Confirmation box of three nested rounded rectangles: the outer one is 155 by 66
                // at x (240 - 155) >> 1 = 42 and y 262 - 85 = 177, and each inner one is inset by
                // 3 pixels (149 by 60, then 143 by 54).
                g.setColor(7, 50, 51);
                g.fillRoundRect(this.screenWidth - 155 >> 1, this.screenHeight - 85, 155, 66, 8, 8);
                g.setColor(52, 171, 174);
                g.fillRoundRect((this.screenWidth - 155 >> 1) + 3, this.screenHeight - 85 + 3, 149, 60, 8, 8);
                g.setColor(5, 34, 35);
                g.fillRoundRect((this.screenWidth - 155 >> 1) + 6, this.screenHeight - 85 + 6, 143, 54, 8, 8);
                // The message depends on the reason: help or about warns that the current game
                // will be lost, fast scroll without a confirmed save warns of unsaved progress,
                // and otherwise a plain exit question is shown.
                if (this.helpOpen || this.aboutShown) {
                    this.textRenderer.drawText(g, Fonts.fonts[1], "CURRENT GAME WILL", this.screenWidth / 2, this.screenHeight - 60 - 5, 17, 10);
                    this.textRenderer.drawText(g, Fonts.fonts[1], "BE LOST. DO YOU", this.screenWidth / 2, this.screenHeight - 47 - 5, 17, 10);
                    this.textRenderer.drawText(g, Fonts.fonts[1], "WISH TO CONTINUE?", this.screenWidth / 2, this.screenHeight - 47 + 13 - 5, 17, 10);
                } else if (this.fastScroll && !this.hasSavedConfirmed) {
                    this.textRenderer.drawText(g, Fonts.fonts[1], "CURRENT GAME NOT SAVED.", this.screenWidth / 2, this.screenHeight - 47 - 11, 17, 10);
                    this.textRenderer.drawText(g, Fonts.fonts[1], "DO YOU WISH TO EXIT?", this.screenWidth / 2, this.screenHeight - 47 + 2, 17, 10);
                } else {
                    this.textRenderer.drawText(g, Fonts.fonts[1], "DO YOU WANT TO EXIT?", this.screenWidth / 2, this.screenHeight - 47 - 5, 17, 10);
                }
                this.drawCaptions(g, "YES", "NO");
            }
            // Drawn after the rows and captions so it lies on top: menu 25 and finished innings or
            // matches get a header, with MATCH OVER taking priority, while a running innings on
            // menus 8 to 11 shows the end-of-over panel.
            if ((this.menuId >= 8 && this.menuId <= 11) || this.menuId == 25) {
                if (this.matchInfo.inningsOver || this.matchInfo.matchOver || this.menuId == 25) {
                    if (this.matchInfo.matchOver) {
                        this.drawHeader(g, "MATCH OVER");
                    } else {
                        this.drawHeader(g, "INNINGS OVER");
                    }
                } else {
                    this.drawOverMenu(g);
                }
            }
            // Save and load notices draw the same box as the exit prompt; only the first flag set,
            // in the order saved, no-save, quit, then load warning, chooses the text.
            if (this.isGameSavedMessage || this.isQuitPrompt || this.isLoadMessage || this.dialogHidden) {
                g.setColor(7, 50, 51);
                g.fillRoundRect(this.screenWidth - 155 >> 1, this.screenHeight - 85, 155, 66, 8, 8);
                g.setColor(52, 171, 174);
                g.fillRoundRect((this.screenWidth - 155 >> 1) + 3, this.screenHeight - 85 + 3, 149, 60, 8, 8);
                g.setColor(5, 34, 35);
                g.fillRoundRect((this.screenWidth - 155 >> 1) + 6, this.screenHeight - 85 + 6, 143, 54, 8, 8);
                if (this.isGameSavedMessage) {
                    this.textRenderer.drawText(g, Fonts.fonts[1], "GAME SAVED", this.screenWidth / 2, this.screenHeight - 85 + 27, 17, 10);
                    this.drawBlinkingText(g, "PRESS 5 TO CONTINUE");
                } else if (this.dialogHidden) {
                    // Which missing-save text is shown depends on whether the current game type is
                    // a quick game or a championship.
                    if (MatchInfo.isQuickGame) {
                        this.textRenderer.drawText(g, Fonts.fonts[1], "NO QUICK GAME SAVED", this.screenWidth / 2, this.screenHeight - 85 + 27, 17, 10);
                    } else {
                        this.textRenderer.drawText(g, Fonts.fonts[1], "NO CHAMPIONSHIP GAME", this.screenWidth / 2, this.screenHeight - 85 + 27 - 5, 17, 10);
                        this.textRenderer.drawText(g, Fonts.fonts[1], "SAVED", this.screenWidth / 2, this.screenHeight - 80 + 27 + 5, 17, 10);
                    }
                    this.textRenderer.drawText(g, Fonts.fonts[1], "PRESS 5 TO CONTINUE", this.screenWidth / 2, this.screenHeight - 12, 17, 11);
                    this.textRenderer.drawText(g, Fonts.fonts[1], "PRESS 5 TO CONTINUE", this.screenWidth / 2 + 1, this.screenHeight - 12, 17, 11);
                } else if (this.isQuitPrompt) {
                    // Anchor 36 is BOTTOM | LEFT, so the footer sits with its bottom edge on the
                    // last screen row, under the Yes and No captions.
                    g.drawImage(this.footerImage, 0, this.screenHeight, 36);
                    this.textRenderer.drawText(g, Fonts.fonts[1], "DO YOU WISH TO QUIT", this.screenWidth / 2, this.screenHeight - 85 + 22, 17, 10);
                    this.textRenderer.drawText(g, Fonts.fonts[1], "CURRENT GAME ?", this.screenWidth / 2, this.screenHeight - 85 + 32, 17, 10);
                    this.drawSoftKeysBlack(g, "Yes", "No");
                } else {
                    g.drawImage(this.footerImage, 0, this.screenHeight, 36);
                    this.textRenderer.drawText(g, Fonts.fonts[1], "PREVIOUS SAVED GAME", this.screenWidth / 2, this.screenHeight - 80 + 27 - 12, 17, 10);
                    this.textRenderer.drawText(g, Fonts.fonts[1], "WILL BE LOST. DO YOU", this.screenWidth / 2, this.screenHeight - 80 + 28, 17, 10);
                    this.textRenderer.drawText(g, Fonts.fonts[1], "WISH TO CONTINUE?", this.screenWidth / 2, this.screenHeight - 80 + 27 + 14, 17, 10);
                    this.drawSoftKeysBlack(g, "Yes", "No");
                }
            }
            // Resets the offset that menu 7 set, so the next paint of another menu starts
            // unshifted.
            this.menuOffsetY = 0;
            return;
        } catch (Exception exception) {
            return;
        }
    }

}
