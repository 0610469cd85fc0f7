/*
 * Paints the list-style menu screens of a MIDP cricket game onto a Canvas. The screen number in
 * currentScreen indexes per-screen tables that give the row count (byteTable), the selected row
 * (ballScratchA), the first visible row (ballScratchB) and the soft-key mode (ballOutcomeTable).
 * paintScreen2 draws the background and frame, hands each row to a screen-specific painter, draws
 * the unselected rows and then the highlighted one, and finishes with soft-key labels, a
 * match-state header and any modal popup. Images load lazily on first use, and the flag and menu
 * images are dropped whenever another screen is shown. The busy and pendingReset flags decide
 * whether a one-shot item pass runs before the normal one.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that also implements Runnable; the paint path shown reads state that other members set,
 * such as the screen number, the popup flags and the blink counter.
 */
final class GameCanvas extends Canvas implements Runnable {

    /**
     * Named screen numbers; every other screen is compared as a bare number, with 1 being the main
     * menu.
     */
    private static final byte SCREEN_FLAGS              = 3;   // Country picker
    private static final byte PLAYER_LIST               = 4;   // Team roster
    private static final byte SCREEN_TOSS_CHOICE        = 6;
    private static final byte SCREEN_CHAMPIONSHIP       = 20;
    private static final byte SCREEN_TOSS_RESULT        = 21;

    /**
     * Default size used for centring text (screenWidth / 2) and for placing the bottom prompt
     * (screenHeight - 12); clip rectangles use getWidth() and getHeight() instead.
     */
    int screenHeight = 300;
    int screenWidth = 240;
    private int lastKey;
    boolean isPaused;
    boolean exitRequested2;
    /**
     * Read during painting only for tossPending, which hides the BACK label on the toss-choice
     * screen.
     */
    cricket game;
    boolean clearRequested = false;
    boolean loading = false;

    /**
     * smallFont is set for soft keys and the general paint; font2 is set just before titles are
     * drawn.
     */
    private Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    private Font font2 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
    boolean running2 = true;
    /**
     * Margins that push the final clip origin to negative coordinates, so drawing slightly above
     * and left of the canvas origin is not cut off.
     */
    int clipMarginX = 32;
    int clipMarginY = 25;


    private Image cupImage;
    private Image pitchImage;
    private Image groundImage;
    private Image ballImage4;
    private Image batImage2;
    private Image logoImage;
    private Image pitchImage2;
    private Image crowdImage;
    private Image wicketImage;
    private Image bowlImage;
    private Image arrowImage;
    private Image borderImage;
    private Image arrowUp;
    private Image arrowImage2;
    private Image arrowDown;
    private Image arrowDownSelected;
    private Image balloonFrame;
    private Image deselect;
    private Image bottomBarImage;
    private Image cardImage;


    /**
     * Its pitchKind is reset to 0 whenever a screen other than the flags picker is painted.
     */
    PitchAi ball;
    /**
     * Ball visibility and lighting are switched off at the start of every menu paint, so no ball
     * shows over a menu.
     */
    CricketBall gameState;
    /**
     * tossDone and isDrawn choose which header the match screens 8 to 11 and 25 overlay.
     */
    CricketMatch matchState;
    private Image backgroundImage2;
    private Image flagsDullImage;
    private short[] batOrder;
    /**
     * When set, or when either of the next two flags is set, the exit-confirmation box replaces
     * the normal soft keys.
     */
    boolean exitConfirm;
    /**
     * Together with bowlerWickets2, this switches the confirmation box to the "current game will
     * be lost" wording and keeps the highlighted label from blinking.
     */
    boolean batterActiveFlags;
    boolean bowlerWickets2;

    // index of the selected label
    private static byte currentValue;
    // index of the first label shown
    private static byte currentCount;
    /**
     * Indexes byteTable in the busy loop, so it must be a valid screen index.
     */
    byte battingState;
    /**
     * Index into byteTable, ballScratchA, ballScratchB and ballOutcomeTable, so it must stay below
     * each table's length.
     */
    byte currentScreen;

    private int elapsedTicks;   // Y position of the list item being drawn
    /**
     * Set to 20 on screen 7 to make room for the toss heading, and reset to 0 at the end of a
     * normal paint.
     */
    private int overIndex;      // vertical offset added to list items

    // Per-screen lookup tables. Indexed by currentScreen.
    private byte[] ballOutcomeTable;
    /**
     * Selected row for each screen, as an absolute label index.
     */
    private byte[] ballScratchA;
    /**
     * Row count for each screen; a count of 2 or 3 starts rows at activeItemYs[2], and a count of
     * 4 or 5 starts them at activeItemYs[1].
     */
    static final byte[] byteTable;
    /**
     * First visible row for each screen, so selected minus first is the highlighted row's slot on
     * screen.
     */
    private byte[] ballScratchB;

    // Y positions of list items: activeItemYs points at altItemYs on the
    // main menu and at itemYs on every other screen.
    private short[] activeItemYs;
    /**
     * Needs at least count + 2 entries for screens with 2 or 3 rows; for example, a count of 3
     * reads slots 2, 3 and 4.
     */
    private short[] itemYs;

    /**
     * Row text; the normal pass reads labels[currentCount + i], while the one-shot pass on
     * non-main screens reads labels[i].
     */
    private String[] labels;
    /**
     * Arms a one-shot item pass inside the main block; it is cleared inside that loop, after which
     * the normal pass in the same paint also runs if busy is false.
     */
    private boolean pendingReset;
    /**
     * While set, it blocks the normal item pass; the loop below clears it only when
     * byteTable[battingState] is at least 1.
     */
    private boolean busy;
    /**
     * On the main menu, false shifts both the window and the selection down one label; true also
     * lets the exit box warn that the current game is not saved.
     */
    boolean bowlerTeamIndex;
    boolean dialogOpen;          // "game saved" popup visible
    boolean exitUnsaved;
    boolean infoOpen;            // "no quick game saved" popup visible
    boolean alertShown;          // "previous saved game will be lost" prompt visible
    boolean autoPlayFlag;        // "quit current game?" prompt visible
    short alternateItem;
    boolean redrawFlag;

    /**
     * Released with the flag images whenever a screen other than the flags picker is painted.
     */
    Image menuImage;

    /**
     * Draws every label, heading and prompt string in this paint path, using styles from
     * Resources.textStyles.
     */
    private TextRenderer textRenderer;
    boolean bowlingTurnDone;
    boolean bowlerChanged;
    /**
     * Even values show the highlighted label and reset both main-menu arrows to their plain
     * images; odd values hide the label unless a prompt is open.
     */
    private int blinkCounter;
    private int cursorX;
    private int cursorY;
    private boolean exitRequested;
    private short[] altItemYs;

    /**
     * Top-left of the main-menu up arrow; the down arrow shares selectorX and is placed below the
     * list.
     */
    private int selectorX;
    private int selectorY;
    private boolean logoShown;
    private boolean dirty2;
    /**
     * Added twice to the down arrow's offset on the main menu.
     */
    private int bottomPadding;
    private int itemIconX;
    /**
     * On screen 21, blanks both soft-key labels instead of showing BACK.
     */
    boolean backOnly;

    /**
     * Single paint routine for all menu screens. It runs in fixed layers: background and arrows,
     * the optional one-shot item pass, the normal rows, the highlighted row, soft keys or the exit
     * box, the match header, then popups, so later layers sit on top. Any exception ends the paint
     * silently in the catch at the bottom.
     */
    private void paintScreen2(Graphics graphics) {
        try {
            // The main menu lays its rows out from altItemYs; every other screen uses itemYs.
            if (this.currentScreen == 1) {
                this.activeItemYs = this.altItemYs;
            } else {
                this.activeItemYs = this.itemYs;
            }
            // Match screens 8 to 11 and 25 always clear the please-wait flag, so they are never
            // replaced by the wait message.
            if (this.currentScreen >= 8
                    && this.currentScreen <= 11
                    || this.currentScreen == 25) {
                this.exitRequested2 = false;
            }
            // While this flag is set, nothing but the please-wait message is painted.
            if (this.exitRequested2) {
                this.drawPleaseWait(graphics);
                return;
            } else {
                this.gameState.ballVisible = false;
                this.gameState.ballLit = false;

                // Screens 8 to 13 and 25 mark an exit request, but only 12, 13 and 25 get a frame
                // here; 8 to 11 get a header at the end instead.
                if (this.currentScreen == 25
                        || this.currentScreen >= 8
                        && this.currentScreen <= 13) {
                    this.exitRequested = true;
                    if (this.currentScreen < 8
                            || this.currentScreen > 11
                            || this.currentScreen == 25) {
                        this.paintFrame(graphics);
                    }
                }
                if (this.bowlerTeamIndex) {
                    this.redrawFlag = false;
                }
                graphics.setFont(this.smallFont);
                // Leaving the flags picker drops these image references so they can be
                // garbage-collected; each is loaded again when it is next needed.
                if (this.currentScreen != SCREEN_FLAGS) {
                    flagsDullImage = null;
                    menuImage = null;
                    cardImage = null;
                    pitchImage = null;
                    this.ball.pitchKind = 0;
                }
                // Main menu: background, cursor image, list panel, then the up and down scroll
                // arrows.
                if (this.currentScreen == 1) {
                    if (backgroundImage2 == null) {
                        backgroundImage2 = loadImage(backgroundImage2, "/background.png");
                    }
                    graphics.drawImage(this.backgroundImage2, 0, 0, 20);
                    // The down arrow sits below the whole list: selectorY + up-arrow height + rows
                    // × row-image height + 2 × bottomPadding. For example, 50 + 10 + 5 × 20 + 2 ×
                    // 4 = 168. It relies on arrowUp and balloonFrame being non-null.
                    int arrowDownY = this.selectorY + this.arrowUp.getHeight()
                            + byteTable[this.currentScreen] * this.balloonFrame.getHeight() + (this.bottomPadding << 1);
                    graphics.drawImage(this.backgroundImage2, 0, 0, 20);
                    graphics.drawImage(this.arrowImage, this.cursorX, this.cursorY, 20);
                    if (borderImage == null) {
                        borderImage = loadImage(borderImage, "/main_menu_bg.png");
                    }
                    // Anchor 20 is TOP|LEFT, so the panel's top-left corner lands at (1, 45).
                    graphics.drawImage(this.borderImage, 1, 45, 20);
                    // On even blink ticks both arrows fall back to their unhighlighted images.
                    if (this.blinkCounter % 2 == 0) {
                        this.dirty2 = false;
                        this.logoShown = false;
                    }
                    // Shifts the arrows up 10 pixels; the translate at the end of this block
                    // undoes it.
                    graphics.translate(0, -10);
                    // dirty2 picks the highlighted up arrow; the clip keeps the draw inside the
                    // arrow's box.
                    if (this.dirty2) {
                        graphics.setClip(this.selectorX, this.selectorY, this.arrowUp.getWidth(), this.arrowUp.getWidth());
                        graphics.drawImage(this.arrowImage2, this.selectorX, this.selectorY, 20);
                    } else {
                        graphics.setClip(this.selectorX, this.selectorY, this.arrowUp.getWidth(), this.arrowUp.getWidth());
                        graphics.drawImage(this.arrowUp, this.selectorX, this.selectorY, 20);
                    }

                    // logoShown picks the highlighted down arrow in the same way.
                    if (this.logoShown) {
                        graphics.setClip(this.selectorX, arrowDownY, this.arrowDown.getWidth(), this.arrowDown.getHeight());
                        graphics.drawImage(this.arrowDownSelected, this.selectorX, arrowDownY, 20);
                    } else {
                        graphics.setClip(this.selectorX, arrowDownY, this.arrowDown.getWidth(), this.arrowDown.getHeight());
                        graphics.drawImage(this.arrowDown, this.selectorX, arrowDownY, 20);
                    }

                    graphics.translate(0, 10);
                    // Restores a full-screen clip after the arrow clipping.
                    graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
                } else if ((this.currentScreen < 8
                        || this.currentScreen > 11
                        || this.currentScreen == 25)
                        && (this.currentScreen == SCREEN_TOSS_CHOICE
                        || this.currentScreen == 5
                        || this.currentScreen == 7
                        || this.currentScreen == 26
                        || this.currentScreen == 2
                        || this.currentScreen == 12
                        || this.currentScreen == 13
                        || this.currentScreen == 32)) {
                    // The remaining list screens get a frame before their rows are drawn.
                    this.paintFrame(graphics);
                }

                // Window start and selection for this screen, read fresh from the tables.
                currentCount = ballScratchB[currentScreen];
                currentValue = ballScratchA[currentScreen];
                // Main menu with bowlerTeamIndex false: both indices move up by one, so table
                // values of 0 and 0 draw from labels[1] and highlight labels[1].
                if (currentScreen == 1 && !bowlerTeamIndex) {
                    currentCount = (byte) (ballScratchB[currentScreen] + 1);
                    currentValue = (byte) (ballScratchA[currentScreen] + 1);
                }

                // Titles are drawn in yellow with the italic font.
                graphics.setColor(255, 255, 0);
                graphics.setFont(this.font2);
                this.paintTitle(graphics);
                // The loop changes nothing until its last pass, where it clears busy; with a count
                // of 0, busy stays set and the normal pass stays blocked, but pendingReset is
                // still armed.
                if (this.busy) {
                    for (int i = 0; i < byteTable[this.battingState]; ++i) {
                        if (i == byteTable[this.battingState] - 1) {
                            this.busy = false;
                        }
                    }

                    if (!this.pendingReset) {
                        this.pendingReset = true;
                    }
                }
                // One-shot item pass, which draws each row's content and unselected bar before the
                // normal pass.
                if (this.pendingReset) {
                    System.out.println("***************in paintmenu start");
                    graphics.setFont(this.font2);
                    // Repeats the window and selection setup so this pass draws the same labels as
                    // the normal pass.
                    currentCount = ballScratchB[currentScreen];
                    currentValue = ballScratchA[currentScreen];
                    if (currentScreen == 1 && !bowlerTeamIndex) {

                        currentCount = (byte) (ballScratchB[currentScreen] + 1);
                        currentValue = (byte) (ballScratchA[currentScreen] + 1);
                    }
                    byte labelIndex = currentCount;
                    this.paintTitle(graphics);


                    // Row Y comes from activeItemYs, offset by the row count: a count of 3 with i
                    // = 0 reads slot 2, a count of 4 reads slot 1, and a count of 6 reads slot 0.
                    for (int i = 0; i < byteTable[this.currentScreen]; ++i) {
                        System.out.println(new StringBuffer().append("**********  in for loop menu paint+")
                                .append(this.currentScreen).toString());

                        if (byteTable[currentScreen] != 4 && byteTable[currentScreen] != 5) {
                            if (byteTable[currentScreen] == 2 || byteTable[currentScreen] == 3) {
                                this.elapsedTicks = this.activeItemYs[i + 2];
                            } else {
                                this.elapsedTicks = this.activeItemYs[i];
                            }
                        } else {
                            this.elapsedTicks = this.activeItemYs[i + 1];
                        }

                        // Screens with their own painters are called once per row, with
                        // elapsedTicks already holding that row's Y.
                        if (this.currentScreen == PLAYER_LIST) {
                            this.paintPlayerList(graphics);
                        } else if (this.currentScreen == SCREEN_FLAGS) {
                            this.paintFlagsScreen(graphics);
                        } else if (this.currentScreen == SCREEN_TOSS_CHOICE) {
                            this.paintTossChoice(graphics);
                        } else if (this.currentScreen == SCREEN_CHAMPIONSHIP) {
                            this.drawGroupStage(graphics);
                        } else if (this.currentScreen == SCREEN_TOSS_RESULT) {
                            this.paintMatchup(graphics);
                        } else if (this.currentScreen == 22) {
                            this.paintTossResult(graphics);
                        } else if (this.currentScreen == 26) {
                            this.paintOptions(graphics);
                        } else if (this.currentScreen == 27) {
                            this.paintCommentary(graphics);
                        } else if (this.currentScreen == 33) {
                            // The stats screen is painted once, not once per row, so the loop
                            // stops here.
                            this.paintStats(graphics);
                            break;
                        } else if (this.currentScreen == 29) {
                            this.paintFieldView(graphics);
                        }

                        if (this.currentScreen != SCREEN_FLAGS
                                || this.currentScreen != PLAYER_LIST
                                || this.currentScreen != SCREEN_TOSS_CHOICE
                                || this.currentScreen != SCREEN_CHAMPIONSHIP
                                || this.currentScreen != 22
                                || this.currentScreen != 23
                                || this.currentScreen != 24
                                || this.currentScreen != 26
                                || this.currentScreen != 27
                                || this.currentScreen != 28
                                || this.currentScreen != 29
                                || this.currentScreen != 30
                                || this.currentScreen != 33) {
                            // Screen 7 heading: each line is drawn twice, 1 pixel apart
                            // horizontally, which thickens the text; overIndex 20 moves it down.
                            if (this.currentScreen == 7) {
                                overIndex = 20;
                                this.textRenderer.drawText(graphics, Resources.textStyles[1], "YOU WON THE TOSS,",
                                        this.screenWidth / 2, 106 + this.overIndex, 17, 11);
                                this.textRenderer.drawText(graphics, Resources.textStyles[1], "YOU WON THE TOSS,",
                                        this.screenWidth / 2 + 1, 106 + this.overIndex, 17, 11);
                                this.textRenderer.drawText(graphics, Resources.textStyles[1], "SELECT TO",
                                        this.screenWidth / 2, 120 + this.overIndex, 17, 11);
                                this.textRenderer.drawText(graphics, Resources.textStyles[1], "SELECT TO",
                                        this.screenWidth / 2 + 1, 120 + this.overIndex, 17, 11);
                            }

                            // Rows are drawn 10 pixels higher; the matching translate below
                            // restores the origin.
                            graphics.translate(0, -10);
                            // Main menu rows show the deselect image with the label placed just
                            // right of the arrow column.
                            if (currentScreen == 1 && !bowlerTeamIndex) {
                                if (deselect == null) {
                                    deselect = loadImage(deselect, "/deselect.png");
                                }
                                graphics.drawImage(this.deselect, this.itemIconX, this.elapsedTicks, 20);
                                this.textRenderer.drawText(graphics, Resources.textStyles[1], labels[labelIndex],
                                        this.selectorX + this.arrowUp.getWidth() + 5,
                                        this.elapsedTicks + 6, 24, 10);
                            }
                            else if (this.currentScreen == 1) {
                                if (deselect == null) {
                                    deselect = loadImage(deselect, "/deselect.png");
                                }
                                graphics.drawImage(this.deselect, this.itemIconX, this.elapsedTicks, 20);
                                this.textRenderer.drawText(graphics, Resources.textStyles[1], labels[labelIndex],
                                        this.selectorX + this.arrowUp.getWidth() + 5,
                                        this.elapsedTicks + 6, 24, 10);
                            } else if (this.currentScreen != 26) {
                                if (this.currentScreen == 7) {
                                    this.overIndex = 20;
                                } else {
                                    this.overIndex = 0;
                                }

                                graphics.setColor(22, 22, 22);
                                graphics.fillRoundRect(30, this.elapsedTicks + this.overIndex, 181, 13, 0, 0);
                                graphics.setColor(70, 69, 69);
                                graphics.fillRoundRect(30, this.elapsedTicks - 1 + this.overIndex, 181, 1, 0, 0);
                                this.textRenderer.drawText(graphics, Resources.textStyles[1], labels[i],
                                        this.screenWidth / 2, this.elapsedTicks + 3
                                                + this.overIndex, 17, 10);
                                graphics.setColor(70, 69, 69);
                                graphics.fillRoundRect(30, this.elapsedTicks + 13 + this.overIndex, 181, 1, 0, 0);
                            }
                            graphics.translate(0, 10);
                        }
                        // Cleared on the first row, which lets the normal pass below run in this
                        // same paint once busy is false.
                        this.pendingReset = false;
                    }
                }

            }

            // Row i shows labels[currentCount + i], because labelIndex starts at the window start
            // and moves up by one per row.
            int labelIndex = currentCount;
            if (!this.pendingReset && !this.busy) {

                // Normal pass: draws every visible row except the selected one, using the same Y
                // offsets as the one-shot pass.
                for (int i = 0; i < byteTable[currentScreen]; ++i) {
                    if (byteTable[currentScreen] != 4 && byteTable[currentScreen] != 5) {
                        if (byteTable[currentScreen] == 2 || byteTable[currentScreen] == 3) {
                            elapsedTicks = activeItemYs[i + 2];

                        } else {
                            elapsedTicks = activeItemYs[i];
                        }
                    } else {
                        elapsedTicks = activeItemYs[i + 1];
                    }
                    if (this.currentScreen == PLAYER_LIST) {
                        this.paintPlayerList(graphics);
                    } else if (this.currentScreen == SCREEN_FLAGS) {
                        this.paintFlagsScreen(graphics);
                    } else if (this.currentScreen == SCREEN_TOSS_CHOICE) {
                        this.paintTossChoice(graphics);
                    } else if (this.currentScreen == SCREEN_CHAMPIONSHIP) {
                        this.drawGroupStage(graphics);
                    } else if (this.currentScreen == SCREEN_TOSS_RESULT) {
                        this.paintMatchup(graphics);
                    } else if (this.currentScreen == 22) {
                        this.paintTossResult(graphics);
                    } else if (this.currentScreen == 26) {
                        this.paintOptions(graphics);
                    } else if (this.currentScreen == 27) {
                        this.paintCommentary(graphics);
                    } else if (this.currentScreen == 33) {
                        // The stats screen returns here, skipping soft keys, headers and popups.
                        this.paintStats(graphics);
                        return;
                    } else if (this.currentScreen == 29) {
                        this.paintFieldView(graphics);
                    }
                    if (this.currentScreen != SCREEN_FLAGS
                            || this.currentScreen != PLAYER_LIST
                            || this.currentScreen != SCREEN_TOSS_CHOICE
                            || this.currentScreen != SCREEN_CHAMPIONSHIP
                            || this.currentScreen != 22
                            || this.currentScreen != 23
                            || this.currentScreen != 24
                            || this.currentScreen != 26
                            || this.currentScreen != 27
                            || this.currentScreen != 29
                            || this.currentScreen != 30
                            || this.currentScreen != 33) {
                        if (this.currentScreen == 7) {
                            overIndex = 20;
                            this.textRenderer.drawText(graphics, Resources.textStyles[1], "YOU WON THE TOSS,",
                                    this.screenWidth / 2, 106 + this.overIndex, 17, 11);
                            this.textRenderer.drawText(graphics, Resources.textStyles[1], "YOU WON THE TOSS,",
                                    this.screenWidth / 2 + 1, 106 + this.overIndex, 17, 11);
                            this.textRenderer.drawText(graphics, Resources.textStyles[1], "SELECT TO",
                                    this.screenWidth / 2, 120 + this.overIndex, 17, 11);
                            this.textRenderer.drawText(graphics, Resources.textStyles[1], "SELECT TO",
                                    this.screenWidth / 2 + 1, 120 + this.overIndex, 17, 11);
                        }

                        // the selected item is drawn separately below
                        if (i != ballScratchA[currentScreen] - ballScratchB[currentScreen]) {
                            graphics.translate(0, -10);
                            if (currentScreen == 1) {

                                // The deselect image is loaded by the one-shot pass, so it must
                                // already be set when this branch draws it.
                                graphics.drawImage(deselect, this.itemIconX,
                                        this.elapsedTicks, 20);

                                this.textRenderer.drawText(graphics, Resources.textStyles[1],
                                        labels[labelIndex], this.selectorX + this.arrowUp.getWidth() + 5,
                                        this.elapsedTicks + 6, 24, 10);
                            }
                            else {
                                // Unselected rows on other screens: a teal bar 216 pixels wide
                                // from x = 12, with grey rules above and below it.
                                graphics.setColor(62, 96, 97);
                                graphics.fillRoundRect(12, this.elapsedTicks + overIndex, 216, 13, 0, 0);
                                graphics.setColor(70, 69, 69);
                                graphics.fillRoundRect(12, this.elapsedTicks - 1 + overIndex, 216, 1, 0, 0);
                                this.textRenderer.drawText(graphics, Resources.textStyles[1], labels[labelIndex],
                                        this.screenWidth / 2, this.elapsedTicks + 3
                                                + this.overIndex, 17, 10);
                                graphics.setColor(70, 69, 69);
                                graphics.fillRoundRect(12, this.elapsedTicks + 13 + this.overIndex, 216, 1, 0, 0);
                            }
                            graphics.translate(0, 10);
                        }
                    }
                    // Moves on for every row, including the skipped selected one, so the labels
                    // stay aligned with their slots.
                    ++labelIndex;

                }

                // Screens with their own painters get no highlighted row; this list also leaves
                // out screen 21.
                if (this.currentScreen != SCREEN_FLAGS && this.currentScreen != PLAYER_LIST
                        && this.currentScreen != SCREEN_TOSS_CHOICE
                        && this.currentScreen != SCREEN_CHAMPIONSHIP
                        && this.currentScreen != SCREEN_TOSS_RESULT
                        && this.currentScreen != 22
                        && this.currentScreen != 23
                        && this.currentScreen != 24
                        && this.currentScreen != 26
                        && this.currentScreen != 27
                        && this.currentScreen != 29
                        && this.currentScreen != 30
                        && this.currentScreen != 33) {


                    // Same offset rule applied to the selected slot; for example, count 2 with
                    // selection 1 and first row 0 reads activeItemYs[3].
                    if (byteTable[currentScreen] != 4 && byteTable[currentScreen] != 5) {
                        if (byteTable[currentScreen] == 2 || byteTable[currentScreen] == 3) {
                            elapsedTicks = activeItemYs[(ballScratchA[currentScreen] - ballScratchB[currentScreen]) + 2];
                        } else {
                            elapsedTicks = activeItemYs[ballScratchA[currentScreen] - ballScratchB[currentScreen]];
                        }
                    } else {
                        elapsedTicks = activeItemYs[(ballScratchA[currentScreen] - ballScratchB[currentScreen]) + 1];
                    }

                    // The highlighted row is shifted 8 pixels up rather than 10, and the translate
                    // at the end restores it.
                    graphics.translate(0, -8);
                    if (currentScreen == 1) {

                        // The select image is loaded the first time the main menu highlights a
                        // row.
                        if (balloonFrame == null) {
                            balloonFrame = loadImage(balloonFrame, "/select.png");
                        }

                        graphics.drawImage(this.balloonFrame, this.itemIconX, this.elapsedTicks, 20);

                        // The selected label uses text style 2, and its index comes from
                        // currentValue rather than the row counter.
                        this.textRenderer.drawText(graphics, Resources.textStyles[2], labels[currentValue],
                                this.selectorX + this.arrowUp.getWidth() + 5,
                                this.elapsedTicks + 6, 24, 10);
                    }
                    else
                    {
                        // The highlighted row is a green bar with a teal rule just above it.
                        graphics.setColor(155, 218, 82);
                        graphics.fillRoundRect(12, this.elapsedTicks + overIndex, 216, 13, 0, 0);
                        graphics.setColor(62, 96, 97);
                        graphics.fillRoundRect(12, this.elapsedTicks - 1 + overIndex, 216, 1, 0, 0);
                        // The text blinks with blinkCounter, except while a confirmation or info
                        // prompt is open, when it stays visible.
                        if (this.blinkCounter % 2 == 0 || this.batterActiveFlags
                                || this.bowlerWickets2 || this.infoOpen) {
                            this.textRenderer.drawText(graphics, Resources.textStyles[0], labels[currentValue],
                                    this.screenWidth / 2, this.elapsedTicks + 3
                                            + this.overIndex, 17, 10);
                        }
                    }

                    graphics.translate(0, 8);
                }
            }
            // Soft-key labels are drawn only when no exit or game-lost confirmation is showing;
            // otherwise the confirmation box is drawn.
            if (!this.exitConfirm && !this.batterActiveFlags && !this.bowlerWickets2) {
                graphics.setClip(0, 0, this.getWidth(), this.getHeight());
                // The final clip starts at (-clipMarginX, -clipMarginY), and its width ends at
                // getWidth(); for example, -32 + (240 + 32) = 240.
                graphics.setClip(-this.clipMarginX, -this.clipMarginY, this.getWidth() + this.clipMarginX,
                        this.getHeight() + this.clipMarginY);
                graphics.setFont(this.smallFont);
                graphics.setColor(255, 255, 255);
                // Soft-key mode 1 or 3 asks for a left label, 2 or 3 a right BACK, and 4 a right
                // MENU; screens 4, 20, 21 and 29 get no left label.
                if ((ballOutcomeTable[currentScreen] == 1 || ballOutcomeTable[currentScreen] == 3) && currentScreen != 4 && currentScreen != 29 && currentScreen != 20 && currentScreen != 21) {
                    // Screen 22 shows NEXT. The toss-choice screen shows NEXT unless bowlerChanged
                    // is set and bowlingTurnDone is not, in which case it has no left label. Other
                    // screens show SELECT.
                    if (this.currentScreen != 22 && (this.currentScreen != SCREEN_TOSS_CHOICE
                            || this.bowlerChanged && !this.bowlingTurnDone)) {
                        if (this.currentScreen != 22 && this.currentScreen != SCREEN_TOSS_CHOICE) {
                            this.drawMessages(graphics, "SELECT", "");
                        }
                    } else {
                        this.drawMessages(graphics, "NEXT", "");
                    }
                }
                if ((ballOutcomeTable[currentScreen] == 2 || ballOutcomeTable[currentScreen] == 3)
                        && currentScreen != 4 && currentScreen != 25) {
                    if (this.backOnly && this.currentScreen == SCREEN_TOSS_RESULT) {
                        this.drawMessages(graphics, "", "");
                    } else if (this.currentScreen != SCREEN_TOSS_CHOICE || !this.game.tossPending) {
                        this.drawMessages(graphics, "", "BACK");
                    }
                }
                if (ballOutcomeTable[currentScreen] == 4 && currentScreen != 4) {
                    this.drawMessages(graphics, "", "MENU");
                }

                // The main menu always shows EXIT, and screen 32 always shows SELECT and BACK.
                if (this.currentScreen == 1) {
                    this.drawMessages(graphics, "", "EXIT");
                }
                if (this.currentScreen == 32) {
                    this.drawMessages(graphics, "SELECT", "BACK");
                }
            } else {
                // Box of three nested rounded rectangles, each inset 3 pixels: 155x66 at (41,218),
                // 149x60 at (44,221) and 143x54 at (47,224).
                graphics.setColor(7, 50, 51);
                graphics.fillRoundRect(41, 218, 155, 66, 8, 8);
                graphics.setColor(52, 171, 174);
                graphics.fillRoundRect(44, 221, 149, 60, 8, 8);
                graphics.setColor(5, 34, 35);
                graphics.fillRoundRect(47, 224, 143, 54, 8, 8);
                if (!this.batterActiveFlags && !this.bowlerWickets2) {
                    // Shows the two-line not-saved warning only when bowlerTeamIndex is set and
                    // exitUnsaved is not; otherwise shows one centred line.
                    if (this.bowlerTeamIndex && !this.exitUnsaved) {
                        this.textRenderer.drawText(graphics, Resources.textStyles[1], "CURRENT GAME NOT SAVED.",
                                this.screenWidth / 2, 240, 17, 10);
                        this.textRenderer.drawText(graphics, Resources.textStyles[1], "DO YOU WISH TO EXIT?",
                                this.screenWidth / 2, 253, 17, 10);
                    } else {
                        this.textRenderer.drawText(graphics, Resources.textStyles[1], "DO YOU WANT TO EXIT?",
                                this.screenWidth / 2, 246, 17, 10);
                    }
                } else {
                    this.textRenderer.drawText(graphics, Resources.textStyles[1], "CURRENT GAME WILL", this.screenWidth / 2, 233, 17, 10);
                    this.textRenderer.drawText(graphics, Resources.textStyles[1], "BE LOST. DO YOU", this.screenWidth / 2, 246, 17, 10);
                    this.textRenderer.drawText(graphics, Resources.textStyles[1], "WISH TO CONTINUE?", this.screenWidth / 2, 259, 17, 10);
                }

                // Both confirmation variants answer with YES on the left and NO on the right.
                this.drawMessages(graphics, "YES", "NO");
            }

            // Match screens: before the toss, and while not drawn, the field is drawn, except on
            // screen 25; a drawn match gets MATCH OVER, and otherwise INNINGS OVER.
            if (this.currentScreen >= 8 && this.currentScreen <= 11
                    || this.currentScreen == 25) {
                if (!this.matchState.tossDone && !this.matchState.isDrawn
                        && this.currentScreen != 25) {
                    this.drawField2(graphics);
                } else if (this.matchState.isDrawn) {
                    this.drawHeader(graphics, "MATCH OVER");
                } else {
                    this.drawHeader(graphics, "INNINGS OVER");
                }

            }


            // Popups are drawn last so they cover everything else; when several flags are set, the
            // order of precedence is saved, then info, then quit, then lost-save.
            if (this.dialogOpen || this.autoPlayFlag || this.alertShown || this.infoOpen) {
                graphics.setColor(7, 50, 51);
                graphics.fillRoundRect(41, 218, 155, 66, 8, 8);
                graphics.setColor(52, 171, 174);
                graphics.fillRoundRect(44, 221, 149, 60, 8, 8);
                graphics.setColor(5, 34, 35);
                graphics.fillRoundRect(47, 224, 143, 54, 8, 8);
                if (this.dialogOpen) {
                    this.textRenderer.drawText(graphics, Resources.textStyles[1], "GAME SAVED", this.screenWidth / 2, 245, 17, 10);
                    this.drawBlinkPrompt(graphics, "PRESS 5 TO CONTINUE");
                } else if (this.infoOpen) {
                    // quickGameMode chooses between the quick-game and championship wording.
                    if (CricketMatch.quickGameMode) {
                        this.textRenderer.drawText(graphics, Resources.textStyles[1], "NO QUICK GAME SAVED",
                                this.screenWidth / 2, 245, 17, 10);
                    } else {
                        this.textRenderer.drawText(graphics, Resources.textStyles[1], "NO CHAMPIONSHIP GAME",
                                this.screenWidth / 2, 240, 17, 10);
                        this.textRenderer.drawText(graphics, Resources.textStyles[1], "SAVED", this.screenWidth / 2, 253, 17, 10);
                    }

                    // Drawn twice, 1 pixel apart, like the toss heading, to thicken the prompt.
                    this.textRenderer.drawText(graphics, Resources.textStyles[1], "PRESS 5 TO CONTINUE",
                            this.screenWidth / 2, this.screenHeight - 12, 17, 11);
                    this.textRenderer.drawText(graphics, Resources.textStyles[1], "PRESS 5 TO CONTINUE",
                            this.screenWidth / 2 + 1, this.screenHeight - 12, 17, 11);
                } else if (this.autoPlayFlag) {
                    this.textRenderer.drawText(graphics, Resources.textStyles[1], "DO YOU WISH TO QUIT",
                            this.screenWidth / 2, 240, 17, 10);
                    this.textRenderer.drawText(graphics, Resources.textStyles[1], "CURRENT GAME?",
                            this.screenWidth / 2, 253, 17, 10);

                    // Anchor 36 is BOTTOM|LEFT, so at y = screenHeight the bar sits flush with the
                    // bottom edge, under the Yes and No soft keys.
                    graphics.drawImage(this.bottomBarImage, 0, this.screenHeight, 36);
                    this.drawSoftKeys(graphics, "Yes", "No");
                } else {

                    this.textRenderer.drawText(graphics, Resources.textStyles[1], "PREVIOUS SAVED GAME",
                            this.screenWidth / 2, 233, 17, 10);
                    this.textRenderer.drawText(graphics, Resources.textStyles[1], "WILL BE LOST. DO YOU",
                            this.screenWidth / 2, 246, 17, 10);
                    this.textRenderer.drawText(graphics, Resources.textStyles[1], "WISH TO CONTINUE?",
                            this.screenWidth / 2, 259, 17, 10);

                    graphics.drawImage(this.bottomBarImage, 0, this.screenHeight, 36);
                    this.drawSoftKeys(graphics, "Yes", "No");
                }
            }


            // Clears the screen-7 offset so the next paint starts from 0.
            overIndex = 0;
        } catch (Exception e) {
        }

    }




}
