/*
 * Routes every key press on a Java ME Canvas to the handler for the current screen, using
 * `midlet.screen` as the dispatch key. Most state lives in fields on this object and in two
 * collaborators: `menuScreen` holds the delivery state number, bowler position and aim or swing,
 * and `matchState` holds the match, card and tournament page flags. `keyPressed` applies a fixed
 * chain of guards first (disposed, sound keys, hidden mode, confirmation flags, popup, running
 * loop, tutorial prompts). Only then does it reach the screen branch for intro, sound prompt,
 * splash, help pages with cheat entry, menu, live play or the stats and tournament pages. Each
 * branch mutates shared flags and usually ends with `repaint()` so the paint side shows the new
 * state.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

final class Game
extends Canvas
implements Runnable {
    /**
     * True while the game loop owns the canvas; `keyPressed` drops every key on the "canvas"
     * screen while it is set.
     */
    boolean running;
    cricket midlet;
    boolean exiting = false;
    private boolean firstFrame = true;
    private int blinkCounter = 0;
    private boolean holdFlag = false;
    boolean bowledOut = false;
    int screenHeight = 208;
    int screenWidth = 176;
    private int bgColor = 6652683;
    private int colorB = 6781025;
    private String label;
    boolean dialogOpen = false;
    boolean hasPlayers = false;
    boolean loaded = false;
    boolean exitRequested = false;
    boolean inputLocked = false;
    private Random random = new Random();
    boolean ready = false;
    /**
     * Default system font, built from face, style and size all 0.
     */
    private Font smallFont = Font.getFont(0, 0, 0);
    private Font largeFont;
    boolean dirty2;
    private short scrollX;
    private short scrollY = 0;
    /**
     * Lines of the about or instruction text, paged by `cursorIndex` in steps of `HELP_PAGE_SIZE`;
     * set to null when leaving those screens so it can be collected.
     */
    static Vector cache = null;
    short cursorIndex = 0;
    /**
     * Number of help lines advanced or rewound per DOWN or UP press.
     */
    private static byte HELP_PAGE_SIZE = 10;
    boolean showHelp;
    private Image ballImage;
    private Image batImage2;
    private Image logoImage;
    private Image stadiumImage;
    private Image batImage3;
    private Image ballImage3;
    private Image cursorImage;
    private Image flashImage;
    private Image logoImage2;
    private Image cupImage;
    Batter batter;
    GameState menuScreen;
    Effects effects;
    MatchState matchState;
    private short ballX;
    private short ballY;
    boolean isBallInAir;
    private short ballSpin = 0;
    short ballState;
    boolean isRunOut;
    short lastHit;
    boolean isStumped;
    boolean ballDelivered;
    short strikerIndex;
    short cpuScore;
    boolean batting2;
    boolean ballVisible;
    private short ballsLeft;
    private short allowRandom;
    private short direction;
    boolean gameOver;
    boolean confirmExit;
    boolean confirmReset2;
    /**
     * Passed as the first argument of `selectSlot` when returning to the menu; the splash handler
     * sets it to 1.
     */
    byte screenId;
    private int choiceIndex = 0;
    private short[] bonusTable;
    private String[] currentRow;
    boolean gameInProgress;
    boolean confirmQuit;
    boolean confirmReset;
    boolean confirmSave;
    int fieldIndex;
    private String[] fieldLabels;
    int pageIndex = 0;
    int cursorIndex2 = 0;
    short runsScored;
    String[] teamNames;
    short ballSelect;
    short awayIndex;
    short[] battingOrder;
    short[] bowlLengths;
    short[] fixtureTeams;
    private short[] bowlerOrder;
    short battingIndex;
    boolean dirty;
    short cameraY;
    short ballsLeft2;
    short cursorY;
    Image spriteSheet;
    private Image bannerImage;
    private Image ballShadowImage;
    Image ballIconB;
    private short firstLow;
    private short firstHigh;
    /**
     * Together with `firstLow`, `firstHigh`, `keyCodeD`, `byeCount`, `keyCodeF`, `fourthLow` and
     * `ballShiftX`, these eight shorts hold the team indexes used to build the second-stage
     * fixture table and to locate the selected team's row in it.
     */
    private short keyCodeC;
    private short keyCodeD;
    private short byeCount;
    private short keyCodeF;
    private short fourthLow;
    private short ballShiftX;
    SoundController audioPlayer;
    /**
     * Buffer of recent digit and '#' presses, filled up to its length and compared against the
     * four stored code sequences; `ballHistoryIndex` is the next free slot.
     */
    private short[] ballHistory;
    private short ballHistoryIndex = 0;
    boolean cheatsOn = false;
    /**
     * `ballWidths`, `ballHeights`, `ballDepths` and `ballAngles` are the sequences a full
     * `ballHistory` is compared with. They enable cheat 2, cheat 1, the cheat menu, and disable
     * all cheats, respectively.
     */
    private short[] ballWidths;
    private short[] ballHeights;
    private short[] ballDepths;
    private short[] ballAngles;
    /**
     * Time of the last accepted cheat key; 0 means no key has been accepted yet, which lets the
     * first key through without the one-second gap check.
     */
    private long lastTickTime;
    /**
     * Set whenever a code matches and cleared by FIRE on the help screens.
     */
    private boolean isLandscape = false;
    private String lastMessage;
    public boolean cheatHelpShown = false;
    public boolean cheat2On = false;
    public boolean cheat1On = false;
    /**
     * Holds `matchState.overs` while cheat 1 forces a one-over game, and is written back to
     * `overs` when cheats are disabled.
     */
    short messageTimer;
    int ballCount;
    /**
     * When it is 1, the play screen waits for 5 or FIRE and then advances it to 2, ignoring every
     * other key.
     */
    int confirmStep;
    private int guideIndex = 0;
    private String[] shotHelpLines;
    /**
     * Step of the four-step prompt sequence shown while `hasPlayers` is set; runs 0 to 3 and back
     * to 0.
     */
    int batterIndex2 = 0;
    /**
     * Highlighted row in the current prompt step's list (`markerHelpLines`, `swingHelpLines` or
     * `paceHelpLines`), reset to 0 at each step.
     */
    int bowlerIndex = 0;
    private String[] markerHelpLines;
    private String[] swingHelpLines;
    private String[] paceHelpLines;
    private long elapsed;
    boolean hidden = false;
    private boolean hasBackButton;
    /**
     * Upper bound for `scrollX` on the batting card; `scrollY` on the bowling card stops two rows
     * earlier.
     */
    private int fontLineGap = 0;
    private boolean resultPending;
    String commentary2;
    /**
     * Lines chosen at random for `commentary2` when a bowled delivery is released with a selection
     * above 7.
     */
    String[] boo;
    public boolean disposed = false;

    /**
     * Canvas callback for every key press. The guards below run in order and any of them may
     * consume the key; only then is the key routed by screen name, and at most one screen branch
     * acts on it.
     */
    public final void keyPressed(int keyCode) {
        if (this.disposed) {
            return;
        }
        // -10 and -12 only stop the current sound and are consumed here, before any screen logic
        // sees them.
        if (keyCode == -10 || keyCode == -12) {
            this.audioPlayer.stopSound();
            return;
        }
        // While hidden, every key except 5 or FIRE is swallowed. Those two clear hidden, set ready
        // and call `showNotify` to resume.
        if (this.hidden) {
            if (keyCode == 53 || this.getGameAction(keyCode) == 8) {
                this.hidden = false;
                this.ready = true;
                this.showNotify();
            }
            return;
        }
        // -11 enters hidden mode but does not return, so the same press still runs through the
        // screen handlers below.
        if (keyCode == -11) {
            this.ready = true;
            this.hidden = true;
        } else if (keyCode == -10) {
            this.ready = false;
            this.hidden = false;
            this.audioPlayer.stopSound();
            return;
        }
        // FIRE is folded into key 5 (code 53) so later checks written against 53 handle the centre
        // key as well.
        if (this.getGameAction(keyCode) == 8) {
            keyCode = 53;
        }
        // While an exit, reset or save confirmation or the game-over state is up, 5 and FIRE are
        // consumed here and reach no screen handler; other keys pass on.
        if (keyCode == 53 && (this.confirmExit || this.confirmReset2 || this.gameOver || this.confirmSave || this.confirmReset)) {
            return;
        }
        // An open popup takes every key; only -6 or 5 closes it.
        if (menuScreen.popupShown) {
            if (keyCode == -6 || keyCode == 53) {
                menuScreen.popupShown = false;
            }
            return;
        }
        // Keys are dropped while the game loop is running on the play screen, so play input only
        // acts when `running` is false.
        if (this.running && this.midlet.screen=="canvas") {
            return;
        }
        // On screen 27 with the match list open, -6, 5 or FIRE picks the highlighted list entry
        // and nothing else happens.
        if ((keyCode == -6 || keyCode == 53 || this.getGameAction(keyCode) == 8) && this.screenId == 27 && this.matchState.listMode) {
            this.matchState.selectEntry(this.matchState.listIndex);
            return;
        }
        // Prompt overlays (the `hasPlayers` sequence, a dialog, or the `loaded` guide) take key 5
        // before the screen handlers, except on the menu or while the loop runs.
        if ((this.dialogOpen || this.hasPlayers || this.loaded) && !this.running && !this.midlet.screen.equals("menu")) {
            if (keyCode == 53) {
                // Each press of 5 first resets the screen transition, then advances whichever
                // overlay is active.
                this.resetTransition();
                if (this.hasPlayers) {
                    // Step 0 to 1: sets up a bowled delivery for the walkthrough. Bowler x is 40
                    // when `fieldSide` is 2, otherwise 88, both at y 64; batter and effects are
                    // placed at 56 and 59; run-up restarts at frame 0 and state becomes 1.
                    if (this.batterIndex2 == 0) {
                        this.menuScreen.aimChosen = false;
                        this.ready = true;
                        if (this.matchState.fieldSide == 2) {
                            this.menuScreen.setPosition(40, 64);
                        } else {
                            this.menuScreen.setPosition(88, 64);
                        }
                        this.batter.setPosition(56, 0);
                        this.effects.setPosition(59, 0);
                        this.menuScreen.runUpFrame = 0;
                        this.bowlerIndex = 0;
                        this.menuScreen.state = 1;
                        this.batterIndex2 = 1;
                        return;
                    }
                    // Step 1 to 2 moves the delivery to state 2 and clears any chosen aim.
                    if (this.batterIndex2 == 1) {
                        this.menuScreen.aimChosen = false;
                        this.batterIndex2 = 2;
                        this.bowlerIndex = 0;
                        this.menuScreen.state = 2;
                        return;
                    }
                    // Step 2 to 3 keeps state 2 and only resets the list row.
                    if (this.batterIndex2 == 2) {
                        this.menuScreen.state = 2;
                        this.batterIndex2 = 3;
                        this.bowlerIndex = 0;
                        return;
                    }
                    // Step 3 ends the walkthrough. `selection` is stepped down and wrapped, so 0
                    // becomes -1 and then 9. Values 8 and 9 give `specialResult` with result 3;
                    // for example 5 becomes 4 and gives no special result. `endDelivery` is then
                    // called and the sequence resets to step 0.
                    if (this.batterIndex2 == 3) {
                        GameState gameState = this.menuScreen;
                        gameState.selection--;
                        if (this.menuScreen.selection < 0) {
                            this.menuScreen.selection = 9;
                        }
                        if (this.menuScreen.selection > 7) {
                            this.menuScreen.specialResult = true;
                            this.menuScreen.result = 3;
                        }
                        this.menuScreen.state = 3;
                        this.menuScreen.endDelivery();
                        this.hasPlayers = false;
                        this.batterIndex2 = 0;
                        this.bowlerIndex = 0;
                    }
                } else {
                    // Closing a dialog drops the three play images so they can be collected and
                    // returns to state 0. It returns before `repaint`, and also raises
                    // `exitRequested` when the ball was visible.
                    if (this.dialogOpen) {
                        this.menuScreen.state = 0;
                        this.dialogOpen = false;
                        this.spriteSheet = null;
                        this.bannerImage = null;
                        this.ballShadowImage = null;
                        if (this.ballVisible) {
                            this.exitRequested = true;
                            return;
                        }
                        return;
                    }
                    // The guide overlay is simply dismissed by 5.
                    this.loaded = false;
                }
                this.repaint();
            }
            // While the guide is still open, -6 is consumed so it cannot act on the screen
            // underneath.
            if (this.loaded && keyCode == -6) {
                return;
            }
        }
        // In the last walkthrough step, left and right (keys 4 and 6 or their game actions) are
        // ignored so the steering cannot be changed.
        if (this.hasPlayers && this.batterIndex2 == 3 && (keyCode == 52 || keyCode == 54 || this.getGameAction(keyCode) == 2 || this.getGameAction(keyCode) == 5)) {
            return;
        }
        // Screen names are compared with `==`, so every assignment to `midlet.screen` must use the
        // same string literals.
        if (this.midlet.screen == "logo") {
            //Intro screen
            return;
        }else if (this.midlet.screen == "asksound") {
            // Sound permission screen.
            try {
                // On the sound prompt only -7 and -6 do anything. Both move to the splash screen,
                // and `ballCount` and `showHelp` record the choice (0 and false, or 3 and true).
                switch (keyCode) {
                    case -7: {
                        //No Sound Command
                        this.midlet.screen = "splash";
                        this.ballCount = 0;
                        this.showHelp = false;
                        this.audioPlayer.stopSound();
                        return;
                    }
                    case -6: {
                        //Yes Sound Command
                        this.ballCount = 3;
                        // The short sleep follows `playSound(0)`. If it is interrupted, the trace
                        // is printed and the screen stays on the prompt, because the assignment
                        // after the sleep is skipped.
                        this.showHelp = true;
                        this.audioPlayer.playSound(0);
                        Thread.sleep(10L);
                        this.midlet.screen = "splash";
                        break;
                    }
                    default:
                        return;
                }
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
            return;
        }else if (this.midlet.screen == "splash") {
            //Splash screen
            if (keyCode == 53) {
                // From the splash, 5 opens the main menu at slot (0,1). It drops the sprite sheet
                // before `loadMenuImages` loads the menu art, then repaints.
                this.selectSlot((byte)0, (byte)1);
                this.midlet.screen = "menu";
                this.screenId = 1;
                this.spriteSheet = null;
                this.loadMenuImages();
                this.repaint();
                return;
            }
        } else if (this.midlet.screen == "about" || this.midlet.screen == "instruction" || this.midlet.screen == "scores") {
            // -7 leaves any of the three text screens for the menu and frees the help text, asking
            // for garbage collection at once.
            switch (keyCode) {
                case -7: {
                    this.midlet.screen = "menu";
                    cache = null;
                    System.gc();
                    this.repaint();
                    this.selectSlot((byte)0, (byte)1);
                    break;
                }
            }
            // The scores screen has no paging or cheat entry; about and instruction pages share
            // both. `getkey` keeps -100 when the key is neither a digit nor '#'.
            if (this.midlet.screen != "scores") {
                short getkey = -100;
                switch (this.getGameAction(keyCode)) {
                    case 6: {
                        if (this.cursorIndex + HELP_PAGE_SIZE + HELP_PAGE_SIZE < cache.size()) {
                            this.cursorIndex = (short)(this.cursorIndex + (short)HELP_PAGE_SIZE);
                        } else if (this.cursorIndex + HELP_PAGE_SIZE + 1 < cache.size()) {
                            this.cursorIndex = (short)(this.cursorIndex + (short)HELP_PAGE_SIZE);
                        }
                        this.repaint();
                        return;
                    }
                    // UP rewinds one page and clamps at 0. From 20 it goes to 10; from 10, since
                    // 10-10 is not above 0, it goes to 0. At 0 nothing moves.
                    case 1: {
                        if (this.cursorIndex > 0 && this.cursorIndex <= cache.size() - 1) {
                                if (this.cursorIndex - HELP_PAGE_SIZE > 0) {
                                    this.cursorIndex = (short)(this.cursorIndex - (short)HELP_PAGE_SIZE);
                                } else {
                                    this.cursorIndex = 0;
                                }
                        }
                        this.repaint();
                        return;
                    }
                    // FIRE dismisses the cheat confirmation by clearing `isLandscape`; when it was
                    // already clear the switch just ends.
                    case 8: {
                        if (this.isLandscape) {
                            this.isLandscape = false;
                            break;
                        }
                    }
                }
                // Typed digits and '#' are collected and compared with the cheat codes.
                if (keyCode >= 48 && keyCode <= 57) {
                    // Digits are stored as 0 to 9, while '#' keeps its key code 35, so stored
                    // sequences hold 35 where '#' is expected.
                    getkey = (short)(keyCode - 48);
                } else if (keyCode == 35) {
                    getkey = (short)keyCode;
                }
                // A key is buffered only if it comes within 1000 ms of the previous accepted key,
                // or is the first one. A slower key is dropped rather than restarting the buffer,
                // and nothing is stored once the buffer is full.
                if (getkey != -100 && (System.currentTimeMillis() - this.lastTickTime <= 1000 || this.lastTickTime == 0) && this.ballHistoryIndex < this.ballHistory.length) {
                    this.ballHistory[this.ballHistoryIndex] = getkey;
                    this.lastTickTime = System.currentTimeMillis();
                    ++this.ballHistoryIndex;
                    // Matching only runs on the press that fills the buffer. Each test counts
                    // leading equal entries, and a count equal to the length means a full match.
                    if (this.ballHistoryIndex == this.ballHistory.length) {
                        int i = 0;
                        // With cheats off, only the enabling sequence in `ballDepths` is tried. A
                        // match returns at once, so the same buffer is not also tested against the
                        // other codes.
                        if (!this.cheatsOn) {
                            for (i = 0; i < this.ballHistory.length && this.ballHistory[i] == this.ballDepths[i]; ++i) {
                            }
                            if (i == this.ballHistory.length) {
                                this.cheatsOn = true;
                                this.isLandscape = true;
                                this.lastMessage = "Cheat codes enabled.";
                                // The cheat list is appended through `setMessage` the first time
                                // cheats are enabled; `cheatHelpShown` stops it being added again
                                // on later enables.
                                if (this.cheatsOn && !this.cheatHelpShown) {
                                this.setMessage(" ");
                                this.setMessage("Cheats");
                                this.setMessage(" ");
                                this.setMessage("1 - Activate this cheat to make the 1 over game. Press \'136676#\' to activate this cheat");
                                this.setMessage(" ");
                                this.setMessage("2 - Activate this cheat to stop the increament to AI\'s score. Press \'149964#\' to activate this cheat");
                                this.setMessage(" ");
                                this.setMessage("3 - To deactivate all the cheats i.e. to make the state of game without cheats, enter code - \'347476#\'");
                                this.cheatHelpShown = true;
                            }
                                this.repaint();
                                return;
                            }
                        }
                        // With cheats on, the sequences are tried in a fixed order and the first
                        // full match wins: `ballAngles` turns everything off, `ballHeights`
                        // enables cheat 1, and `ballWidths` enables cheat 2.
                        if (this.cheatsOn) {
                            for (i = 0; i < this.ballHistory.length && this.ballHistory[i] == this.ballAngles[i]; ++i) {
                            }
                            if (i == this.ballHistory.length) {
                                this.cheatsOn = false;
                                this.isLandscape = true;
                                this.lastMessage = "Cheat codes disabled.";
                                // Disabling writes the saved overs back, if cheat 1 saved them,
                                // and clears both cheat flags.
                                if (this.cheat1On) this.matchState.overs = this.messageTimer;
                                this.cheat2On = false;
                                this.cheat1On = false;
                                return;
                            }
                            for (i = 0; i < this.ballHistory.length && this.ballHistory[i] == this.ballHeights[i]; ++i) {
                            }
                            if (i == this.ballHistory.length) {
                                // Cheat 1 saves the current overs in `messageTimer` before forcing
                                // a one-over match, so the disable code can restore it.
                                this.messageTimer = this.matchState.overs;
                                this.matchState.overs = 1;
                                this.cheat1On = true;
                                this.isLandscape = true;
                                this.lastMessage = "Cheat code 1 enabled.";
                                return;
                            }
                            for (i = 0; i < this.ballHistory.length && this.ballHistory[i] == this.ballWidths[i]; ++i) {
                            }
                            if (i == this.ballHistory.length) {
                                this.isLandscape = true;
                                this.cheat2On = true;
                                this.lastMessage = "Cheat code 2 enabled.";
                                return;
                            }
                        }
                    }
                }
                // Any other key on a help page, including an unmatched or partial code, just
                // repaints.
                this.repaint();
            }
            return;
        }
        // All menu navigation lives in `handleKey`.
        if (this.midlet.screen == "menu") {
            this.handleKey(keyCode);
            return;
        }
        if (this.midlet.screen == "canvas") {
            if (!this.running) {
                // During the walkthrough (except step 1) or while a dialog is up, the two soft
                // keys -6 and -7 are ignored on the play screen.
                if ((this.hasPlayers && this.batterIndex2 != 1 || this.dialogOpen) && (keyCode == -6 || keyCode == -7)) {
                    return;
                }
                if (this.confirmStep == 1) {
                    if (keyCode != 53 && this.getGameAction(keyCode) != 8) {
                        return;
                    }
                    ++this.confirmStep;
                    return;
                }
                // While batting (role 1) in states 7, 10, 11 or 12, up and down are blocked and
                // FIRE or 5 is translated into 2 or 8. If `strikerIndex` > `cpuScore`,
                // `ballDelivered` picks 50, else 56; if `cpuScore` is higher the choice flips; if
                // equal the key is kept. For example, 3 and 1 with `ballDelivered` true becomes 50
                // and runs the key-2 handler.
                if (this.matchState.role == 1 && (this.menuScreen.state == 10 || this.menuScreen.state == 12 || this.menuScreen.state == 11 || this.menuScreen.state == 7)) {
                    if (keyCode == 50 || keyCode == 56 || this.getGameAction(keyCode) == 1 || this.getGameAction(keyCode) == 6) {
                        return;
                    }
                    if (this.getGameAction(keyCode) == 8 || keyCode == 53) {
                        keyCode = this.strikerIndex > this.cpuScore ? (this.ballDelivered ? 50 : 56) : (this.cpuScore > this.strikerIndex ? (this.ballDelivered ? 56 : 50) : keyCode);
                    }
                }
                // Game-action handling runs only for negative codes. The same code then also goes
                // through the key-code switch, where only -6 and -7 have cases.
                if (this.batting2 && keyCode != -10 && this.batting2) {
                    if (keyCode < 0) {
                        switch (this.getGameAction(keyCode)) {
                            // UP: when batting in states 4 or 5 and not already swinging, it plays
                            // shot 2. In states 10 to 12, an odd `lastHit` sets `isStumped` and an
                            // even one sets `isRunOut`. When bowling in state 1, it sets aim
                            // direction 2. It also moves the walkthrough and guide cursors back,
                            // stopping at 0.
                            case 1: {
                                if (this.matchState.role == 1) {
                                    if (!this.batter.swinging && (this.menuScreen.state == 4 || this.menuScreen.state == 5)) {
                                        this.batter.playShot(2);
                                    }
                                    if (this.menuScreen.state == 10 || this.menuScreen.state == 12 || this.menuScreen.state == 11) {
                                        if (this.lastHit % 2 != 0) {
                                            this.isStumped = true;
                                            this.isRunOut = false;
                                            this.repaint();
                                        } else {
                                            this.isStumped = false;
                                            this.isRunOut = true;
                                        }
                                        this.repaint();
                                    }
                                } else if (this.matchState.role == 2 && this.menuScreen.state == 1) {
                                    this.menuScreen.aimChosen = true;
                                    this.menuScreen.aimDirection = 2;
                                }
                                if (this.hasPlayers && this.bowlerIndex > 0) {
                                    --this.bowlerIndex;
                                }
                                if (this.loaded && this.guideIndex > 0) {
                                    --this.guideIndex;
                                }
                                this.repaint();
                                break;
                            }
                            // LEFT: when bowling, state 1 fixes aim direction 1, and state 2
                            // steers left, lowering swing by one down to -2 (0, -1, -2, then it
                            // stays). When batting and not swinging, it moves the batter left in
                            // states 1 to 3 or plays shot 4 in states 4, 5 and 11.
                            case 2: {
                                if (this.matchState.role == 2) {
                                    if (this.menuScreen.state == 1) {
                                        this.menuScreen.aimChosen = true;
                                        this.menuScreen.aimDirection = 1;
                                    } else if (this.menuScreen.state == 2) {
                                        this.menuScreen.steering = true;
                                        this.menuScreen.steerDirection = 1;
                                        this.isBallInAir = true;
                                        if (this.menuScreen.swing > -2) {
                                            GameState gameState = this.menuScreen;
                                            gameState.swing = (short)(gameState.swing - 1);
                                        }
                                    }
                                } else if (!this.batter.swinging) {
                                    if (this.menuScreen.state == 1 || this.menuScreen.state == 3 || this.menuScreen.state == 2) {
                                        this.batter.movingLeft = true;
                                    }
                                    if (this.menuScreen.state == 4 || this.menuScreen.state == 5 || this.menuScreen.state == 11) {
                                        this.batter.playShot(4);
                                    }
                                }
                                this.repaint();
                                break;
                            }
                            // RIGHT mirrors LEFT: aim direction 3, swing raised by one up to 2,
                            // batter moves right, or shot 6.
                            case 5: {
                                if (this.matchState.role == 2) {
                                    if (this.menuScreen.state == 1) {
                                        this.menuScreen.aimChosen = true;
                                        this.menuScreen.aimDirection = 3;
                                    } else if (this.menuScreen.state == 2) {
                                        this.menuScreen.steering = true;
                                        this.menuScreen.steerDirection = 2;
                                        this.isBallInAir = true;
                                        if (this.menuScreen.swing < 2) {
                                            GameState gameState = this.menuScreen;
                                            gameState.swing = (short)(gameState.swing + 1);
                                        }
                                    }
                                } else if (!this.batter.swinging) {
                                    if (this.menuScreen.state == 1 || this.menuScreen.state == 3 || this.menuScreen.state == 2) {
                                        this.batter.movingRight = true;
                                    }
                                    if (this.menuScreen.state == 4 || this.menuScreen.state == 5 || this.menuScreen.state == 11) {
                                        this.batter.playShot(6);
                                    }
                                }
                                this.repaint();
                                break;
                            }
                            // DOWN: plays shot 8, also allowed in state 11. In states 10 to 12 the
                            // parity test is reversed from UP, so an even `lastHit` sets
                            // `isStumped`. Bowling aim uses direction 4.
                            case 6: {
                                if (this.matchState.role == 1) {
                                    if (!this.batter.swinging && (this.menuScreen.state == 4 || this.menuScreen.state == 5 || this.menuScreen.state == 11)) {
                                        this.batter.playShot(8);
                                    }
                                    if (this.menuScreen.state == 10 || this.menuScreen.state == 12 || this.menuScreen.state == 11) {
                                        if (this.lastHit % 2 == 0) {
                                            this.isStumped = true;
                                            this.isRunOut = false;
                                            this.repaint();
                                        } else {
                                            this.isStumped = false;
                                            this.isRunOut = true;
                                        }
                                        this.repaint();
                                    }
                                } else if (this.matchState.role == 2 && this.menuScreen.state == 1) {
                                    this.menuScreen.aimChosen = true;
                                    this.menuScreen.aimDirection = 4;
                                }
                                // The walkthrough cursor stops at the last row of the list for the
                                // current step. In step 1 the bound is 0, so `bowlerIndex < -1`
                                // fails and the cursor never moves.
                                if (this.hasPlayers) {
                                    int totalEntries = 0;
                                    if (this.batterIndex2 == 0) {
                                        totalEntries = this.markerHelpLines.length;
                                    }
                                    if (this.batterIndex2 == 2) {
                                        totalEntries = this.swingHelpLines.length;
                                    }
                                    if (this.batterIndex2 == 3) {
                                        totalEntries = this.paceHelpLines.length;
                                    }
                                    if (this.bowlerIndex < totalEntries - 1) {
                                        ++this.bowlerIndex;
                                    }
                                }
                                // The guide cursor stops at the last entry of `shotHelpLines`.
                                if (this.loaded && this.guideIndex < this.shotHelpLines.length - 1) {
                                    ++this.guideIndex;
                                }
                                this.repaint();
                                break;
                            }
                            // FIRE first clears the idle counter. In state 16 or with result 1 or
                            // 4, it only resets the transition and the batter animation.
                            case 8: {
                                this.menuScreen.idleTicks = 0;
                                this.firstFrame = false;
                                if (this.menuScreen.state == 16 || this.menuScreen.result == 1 || this.menuScreen.result == 4) {
                                    this.resetTransition();
                                    this.batter.animState = 0;
                                    return;
                                }
                                if (this.menuScreen.state == 9 || this.menuScreen.state == 15 || this.menuScreen.state == 6) {
                                    this.exiting = false;
                                }
                                // `clearFlags` runs before a new delivery is set up.
                                this.clearFlags();
                                // When bowling in an unfinished match, FIRE drives the delivery.
                                // From idle states 0, 6 or 9 with fewer than 10 wickets it places
                                // the bowler and calls `startDelivery`. In state 1 it skips the
                                // run-up ahead to frame 8. In state 2 it releases the ball: state
                                // 0, a special result when `selection` > 7, then `endDelivery`.
                                if (this.matchState.role == 2 && !this.matchState.matchOver) {
                                    if (this.menuScreen.state == 0 || this.menuScreen.state == 6 || this.menuScreen.state == 9) {
                                        if (this.matchState.wickets != 10) {
                                            this.ready = true;
                                            // Bowler start position depends on style, side and
                                            // hand. Styles other than 0 and 2 use y 68 with x 31
                                            // or 104 (side 2) or 93 or 20 (other side). Styles 0
                                            // and 2 use y 64 with 40 or 104, or 88 or 22. The
                                            // first value of each pair is for `bowlerHand` 1; for
                                            // example, style 1, side 1, hand 2 gives (20,68).
                                            if (this.menuScreen.bowlerStyle != 0 && this.menuScreen.bowlerStyle != 2) {
                                                if (this.matchState.fieldSide == 2) {
                                                    if (this.matchState.bowlerHand == 1) {
                                                        this.menuScreen.setPosition(31, 68);
                                                    } else {
                                                        this.menuScreen.setPosition(104, 68);
                                                    }
                                                } else if (this.matchState.bowlerHand == 1) {
                                                    this.menuScreen.setPosition(93, 68);
                                                } else {
                                                    this.menuScreen.setPosition(20, 68);
                                                }
                                            } else if (this.matchState.fieldSide == 2) {
                                                if (this.matchState.bowlerHand == 1) {
                                                    this.menuScreen.setPosition(40, 64);
                                                } else {
                                                    this.menuScreen.setPosition(104, 64);
                                                }
                                            } else if (this.matchState.bowlerHand == 1) {
                                                this.menuScreen.setPosition(88, 64);
                                            } else {
                                                this.menuScreen.setPosition(22, 64);
                                            }
                                            this.batter.setPosition(58, 0);
                                            this.effects.setPosition(59, 0);
                                            this.menuScreen.startDelivery();
                                        }
                                    } else if (this.menuScreen.state == 1) {
                                        if (this.menuScreen.runUpFrame < 8) {
                                            this.menuScreen.runUpFrame = 8;
                                        }
                                    } else if (this.menuScreen.state == 2) {
                                        this.menuScreen.state = 0;
                                        if (this.menuScreen.selection > 7) {
                                            this.menuScreen.specialResult = true;
                                            this.menuScreen.result = 3;
                                        }
                                        this.menuScreen.endDelivery();
                                    }
                                }
                                // For either role, if the delivery is still in an idle state with
                                // fewer than 10 wickets, this block places the bowler with the
                                // same table and marks the ball not live. It sets state 1 before
                                // `startDelivery`.
                                if (!this.matchState.matchOver && (this.menuScreen.state == 0 || this.menuScreen.state == 6 || this.menuScreen.state == 9) && this.matchState.wickets != 10) {
                                    this.ready = true;
                                    this.menuScreen.ballLive = false;
                                    if (this.menuScreen.bowlerStyle != 0 && this.menuScreen.bowlerStyle != 2) {
                                        if (this.matchState.fieldSide == 2) {
                                            if (this.matchState.bowlerHand == 1) {
                                                this.menuScreen.setPosition(31, 68);
                                            } else {
                                                this.menuScreen.setPosition(104, 68);
                                            }
                                        } else if (this.matchState.bowlerHand == 1) {
                                            this.menuScreen.setPosition(93, 68);
                                        } else {
                                            this.menuScreen.setPosition(20, 68);
                                        }
                                    } else if (this.matchState.fieldSide == 2) {
                                        if (this.matchState.bowlerHand == 1) {
                                            this.menuScreen.setPosition(40, 64);
                                        } else {
                                            this.menuScreen.setPosition(104, 64);
                                        }
                                    } else if (this.matchState.bowlerHand == 1) {
                                        this.menuScreen.setPosition(88, 64);
                                    } else {
                                        this.menuScreen.setPosition(22, 64);
                                    }
                                    this.batter.setPosition(58, 0);
                                    this.effects.setPosition(59, 0);
                                    this.menuScreen.state = 1;
                                    this.menuScreen.startDelivery();
                                }
                            }
                        }
                    }
                    switch (keyCode) {
                        // -7 leaves a match for the menu only between deliveries. It is refused
                        // when a result is pending in state 9, in tournament mode, while the
                        // batter animation is 12 or 13, outside states 0, 6 and 9, after the match
                        // ends, or once six balls of the over are bowled. The menu slot is 8 when
                        // batting and 10 when bowling.
                        case -7: {
                            if (this.menuScreen.state == 9 && this.resultPending || this.matchState.tournamentMode
                                    || this.batter.animState == 12 || this.batter.animState == 13
                                    || this.menuScreen.state != 0 && this.menuScreen.state != 6 && this.menuScreen.state != 9
                                    || this.matchState.matchOver || this.menuScreen.ballsInOver >= 6) {
                                return;
                            }
                            this.ready = false;
                            if (this.matchState.role == 1) {
                                this.selectSlot(this.screenId, (byte)8);
                            } else {
                                this.selectSlot(this.screenId, (byte)10);
                            }
                            this.midlet.screen = "menu";
                            this.repaint();
                            return;
                        }
                        case -6: {
                            // -6 shares FIRE's reset check for state 16 and results 1 and 4.
                            if (this.menuScreen.state == 16 || this.menuScreen.result == 1 || this.menuScreen.result == 4) {
                                this.resetTransition();
                                this.batter.animState = 0;
                                return;
                            }
                            // Pausing to the menu copies `ballSelect`, `awayIndex` and `overs`
                            // into `cameraY`, `ballsLeft2` and `cursorY` and marks the game in
                            // progress.
                            if (!this.matchState.matchOver) {
                                this.ready = false;
                                this.gameInProgress = true;
                                this.cameraY = this.ballSelect;
                                this.ballsLeft2 = this.awayIndex;
                                this.cursorY = this.matchState.overs;
                                this.midlet.screen = "menu";
                                this.selectSlot(this.screenId, (byte)1);
                                this.repaint();
                            }
                            return;
                        }
                        // Key 5 clears `resultPending` and the idle counter. States 15, 16 and 17
                        // and result 1 only reset the transition.
                        case 53: {
                            this.firstFrame = false;
                            this.resultPending = false;
                            this.menuScreen.idleTicks = 0;
                            if (this.menuScreen.state == 16 || this.menuScreen.result == 1 || this.menuScreen.state == 17 || this.menuScreen.state == 15) {
                                this.resetTransition();
                                return;
                            }
                            if (this.menuScreen.state == 9 || this.menuScreen.state == 15 || this.menuScreen.state == 6) {
                                this.exiting = false;
                            }
                            this.clearFlags();
                            // Batting: when the delivery is not idle, or 10 wickets are down, 5
                            // plays shot 5 in states 4 or 5. Otherwise it starts the next delivery
                            // with the same placement table, setting state 1 first.
                            if (this.matchState.role == 1) {
                                if (!this.matchState.matchOver) {
                                    if (this.menuScreen.state != 0 && this.menuScreen.state != 6 && this.menuScreen.state != 9
                                            || this.matchState.wickets == 10) {
                                        if (!this.batter.swinging && (this.menuScreen.state == 4 || this.menuScreen.state == 5)) {
                                            this.batter.playShot(5);
                                        }
                                    } else {
                                        this.ready = true;
                                        this.menuScreen.ballLive = false;
                                        if (this.menuScreen.bowlerStyle != 0 && this.menuScreen.bowlerStyle != 2) {
                                            if (this.matchState.fieldSide == 2) {
                                                if (this.matchState.bowlerHand == 1) {
                                                    this.menuScreen.setPosition(31, 68);
                                                } else {
                                                    this.menuScreen.setPosition(104, 68);
                                                }
                                            } else if (this.matchState.bowlerHand == 1) {
                                                this.menuScreen.setPosition(93, 68);
                                            } else {
                                                this.menuScreen.setPosition(20, 68);
                                            }
                                        } else if (this.matchState.fieldSide == 2) {
                                            if (this.matchState.bowlerHand == 1) {
                                                this.menuScreen.setPosition(40, 64);
                                            } else {
                                                this.menuScreen.setPosition(104, 64);
                                            }
                                        } else if (this.matchState.bowlerHand == 1) {
                                            this.menuScreen.setPosition(88, 64);
                                        } else {
                                            this.menuScreen.setPosition(22, 64);
                                        }
                                        this.batter.setPosition(58, 0);
                                        this.effects.setPosition(59, 0);
                                        this.menuScreen.state = 1;
                                        this.menuScreen.startDelivery();
                                    }
                                }
                            } else if (!this.matchState.matchOver) {
                                // Bowling with 5 follows the same three stages as FIRE: start from
                                // idle, skip the run-up in state 1, release in state 2.
                                if (this.menuScreen.state == 0 || this.menuScreen.state == 6 || this.menuScreen.state == 9) {
                                    if (this.matchState.wickets != 10) {
                                        this.ready = true;
                                        if (this.menuScreen.bowlerStyle != 0 && this.menuScreen.bowlerStyle != 2) {
                                            if (this.matchState.fieldSide == 2) {
                                                if (this.matchState.bowlerHand == 1) {
                                                    this.menuScreen.setPosition(31, 68);
                                                } else {
                                                    this.menuScreen.setPosition(104, 68);
                                                }
                                            } else if (this.matchState.bowlerHand == 1) {
                                                this.menuScreen.setPosition(93, 68);
                                            } else {
                                                this.menuScreen.setPosition(20, 68);
                                            }
                                        } else if (this.matchState.fieldSide == 2) {
                                            if (this.matchState.bowlerHand == 1) {
                                                this.menuScreen.setPosition(40, 64);
                                            } else {
                                                this.menuScreen.setPosition(104, 64);
                                            }
                                        } else if (this.matchState.bowlerHand == 1) {
                                            this.menuScreen.setPosition(88, 64);
                                        } else {
                                            this.menuScreen.setPosition(22, 64);
                                        }
                                        this.batter.setPosition(58, 0);
                                        this.effects.setPosition(59, 0);
                                        this.menuScreen.startDelivery();
                                    }
                                } else if (this.menuScreen.state == 1) {
                                    if (this.menuScreen.runUpFrame < 8) {
                                        this.menuScreen.runUpFrame = 8;
                                    }
                                } else if (this.menuScreen.state == 2) {
                                    this.menuScreen.state = 0;
                                    if (this.menuScreen.selection > 7) {
                                        this.menuScreen.specialResult = true;
                                        this.menuScreen.result = 3;
                                        // On a special result, one `boo` line is chosen at random
                                        // for the commentary.
                                        this.commentary2 = this.boo[this.randomInt(this.boo.length - 1)];
                                    }
                                    this.menuScreen.endDelivery();
                                }
                            }
                            return;
                        }
                        // Key 4 steers or aims left when bowling. When batting, it plays shot 4 in
                        // states 4 or 5, or moves left in states 1 to 3. Unlike the LEFT action it
                        // does nothing in state 11.
                        case 52: {
                            if (this.matchState.role == 2) {
                                if (this.menuScreen.state == 1) {
                                    this.menuScreen.aimChosen = true;
                                    this.menuScreen.aimDirection = 1;
                                } else if (this.menuScreen.state == 2) {
                                    this.menuScreen.steering = true;
                                    this.menuScreen.steerDirection = 1;
                                    this.isBallInAir = true;
                                    if (this.menuScreen.swing > -2) {
                                        GameState gameState = this.menuScreen;
                                        gameState.swing = (short)(gameState.swing - 1);
                                    }
                                }
                            }
                            if (this.matchState.role != 1 || this.batter.swinging) return;
                            if (this.menuScreen.state == 4 || this.menuScreen.state == 5) {
                                this.batter.playShot(4);
                                return;
                            }
                            if (this.menuScreen.state == 1 || this.menuScreen.state == 3 || this.menuScreen.state == 2) {
                                this.batter.movingLeft = true;
                                return;
                            }
                            return;
                        }
                        // Keys 7, 1, 3 and 9 are pure shot keys: each plays the shot with its own
                        // digit, only while batting, not already swinging and in states 4 or 5.
                        case 55: {
                            if (this.matchState.role != 1 || this.batter.swinging) return;
                            if (this.menuScreen.state == 4 || this.menuScreen.state == 5) {
                                this.batter.playShot(7);
                                return;
                            }
                            return;
                        }
                        // Key 6 mirrors key 4: aim 3 or steer right when bowling, shot 6 or move
                        // right when batting.
                        case 54: {
                            if (this.matchState.role == 2) {
                                if (this.menuScreen.state == 1) {
                                    this.menuScreen.aimChosen = true;
                                    this.menuScreen.aimDirection = 3;
                                } else if (this.menuScreen.state == 2) {
                                    this.menuScreen.steering = true;
                                    this.menuScreen.steerDirection = 2;
                                    this.isBallInAir = true;
                                    if (this.menuScreen.swing < 2) {
                                        GameState gameState = this.menuScreen;
                                        gameState.swing = (short)(gameState.swing + 1);
                                    }
                                }
                            }
                            if (this.matchState.role != 1 || this.batter.swinging) return;
                            if (this.menuScreen.state == 4 || this.menuScreen.state == 5) {
                                this.batter.playShot(6);
                                return;
                            }
                            if (this.menuScreen.state == 1 || this.menuScreen.state == 3 || this.menuScreen.state == 2) {
                                this.batter.movingRight = true;
                                return;
                            }
                            return;
                        }
                        case 49: {
                            if (this.matchState.role != 1 || this.batter.swinging) return;
                            if (this.menuScreen.state == 4 || this.menuScreen.state == 5) {
                                this.batter.playShot(1);
                                return;
                            }
                            return;
                        }
                        case 51: {
                            if (this.matchState.role != 1 || this.batter.swinging) return;
                            if (this.menuScreen.state == 4 || this.menuScreen.state == 5) {
                                this.batter.playShot(3);
                                return;
                            }
                            return;
                        }
                        case 57: {
                            if (this.matchState.role != 1 || this.batter.swinging) return;
                            if (this.menuScreen.state == 4 || this.menuScreen.state == 5) {
                                this.batter.playShot(9);
                                return;
                            }
                            return;
                        }
                        // Key 2 repeats the UP action handler, including the `lastHit` parity test
                        // and the cursor moves.
                        case 50: {
                            if (this.matchState.role == 1) {
                                if (!this.batter.swinging && (this.menuScreen.state == 4 || this.menuScreen.state == 5)) {
                                    this.batter.playShot(2);
                                }
                                if (this.menuScreen.state == 10 || this.menuScreen.state == 12 || this.menuScreen.state == 11) {
                                    if (this.lastHit % 2 != 0) {
                                        this.isStumped = true;
                                        this.isRunOut = false;
                                        this.repaint();
                                    } else {
                                        this.isStumped = false;
                                        this.isRunOut = true;
                                    }
                                    this.repaint();
                                }
                            } else if (this.matchState.role == 2 && this.menuScreen.state == 1) {
                                this.menuScreen.aimChosen = true;
                                this.menuScreen.aimDirection = 2;
                            }
                            if (this.hasPlayers && this.bowlerIndex > 0) {
                                --this.bowlerIndex;
                            }
                            if (this.loaded && this.guideIndex > 0) {
                                --this.guideIndex;
                            }
                            this.repaint();
                            return;
                        }
                        // Key 8 repeats the DOWN action handler: shot 8 in states 4, 5 or 11, the
                        // reversed parity test, and the cursor bounds.
                        case 56: {
                            if (this.matchState.role == 1) {
                                if (!this.batter.swinging && (this.menuScreen.state == 4 || this.menuScreen.state == 5 || this.menuScreen.state == 11)) {
                                    this.batter.playShot(8);
                                }
                                if (this.menuScreen.state == 10 || this.menuScreen.state == 12 || this.menuScreen.state == 11) {
                                    if (this.lastHit % 2 == 0) {
                                        this.isStumped = true;
                                        this.isRunOut = false;
                                        this.repaint();
                                    } else {
                                        this.isStumped = false;
                                        this.isRunOut = true;
                                    }
                                }
                            } else if (this.matchState.role == 2 && this.menuScreen.state == 1) {
                                this.menuScreen.aimChosen = true;
                                this.menuScreen.aimDirection = 4;
                            }
                            if (this.hasPlayers) {
                                int totalEntries = 0;
                                if (this.batterIndex2 == 0) {
                                    totalEntries = this.markerHelpLines.length;
                                }
                                if (this.batterIndex2 == 2) {
                                    totalEntries = this.swingHelpLines.length;
                                }
                                if (this.batterIndex2 == 3) {
                                    totalEntries = this.paceHelpLines.length;
                                }
                                if (this.bowlerIndex < totalEntries - 1) {
                                    ++this.bowlerIndex;
                                }
                            }
                            if (this.loaded && this.guideIndex < this.shotHelpLines.length - 1) {
                                ++this.guideIndex;
                            }
                            this.repaint();
                            return;
                        }
                    }
                }
            }
            return;
        }
        // The stats screen first handles -7 and -6 by key code, then runs the game-action switch.
        // A `break` out of the first switch still reaches the second.
        if (this.midlet.screen == "stats") {
            switch (keyCode) {
                case -7: {
                    // With the match list open, -7 closes it and returns to the menu before any
                    // back-button logic.
                    if (this.matchState.listMode) {
                        this.clearSlot();
                        this.midlet.screen = "menu";
                        this.matchState.listMode = false;
                        this.repaint();
                        return;
                    }
                    // Without a back button, -7 does nothing on this screen.
                    if (this.hasBackButton) {
                        // Outside tournaments, -7 closes whichever card or result is shown, resets
                        // both scroll offsets and returns to the menu. With no card shown it falls
                        // through to the action switch.
                        if (this.hasBackButton && !this.matchState.tournamentMode) {
                            if (!this.matchState.battingCardShown && !this.matchState.bowlingCardShown && !this.matchState.resultShown) {
                                break;
                            }
                            this.matchState.battingCardShown = false;
                            this.matchState.bowlingCardShown = false;
                            this.matchState.resultShown = false;
                            this.scrollX = 0;
                            this.scrollY = 0;
                            this.clearSlot();
                            this.midlet.screen = "menu";
                            this.repaint();
                            break;
                        }
                        // The remaining checks are tried in order and the first match wins. A
                        // quick match not yet over returns to the menu without clearing the slot;
                        // once it is over, -7 is ignored.
                        if (this.matchState.quickMatch) {
                            if (!this.matchState.matchOver) {
                                this.gameInProgress = false;
                                this.scrollX = 0;
                                this.scrollY = 0;
                                this.midlet.screen = "menu";
                                this.repaint();
                                break;
                            }
                            return;
                        }
                        if (this.matchState.matchOver && this.dirty2) {
                            this.matchState.tournamentMode = false;
                            this.gameInProgress = true;
                            this.scrollX = 0;
                            this.scrollY = 0;
                            this.clearSlot();
                            this.midlet.screen = "menu";
                            this.repaint();
                            break;
                        }
                        if (this.matchState.tournamentMode && this.dirty2 && !this.matchState.hasNextMatch) {
                            this.gameInProgress = false;
                            this.scrollX = 0;
                            this.scrollY = 0;
                            this.clearSlot();
                            this.midlet.screen = "menu";
                            this.repaint();
                            break;
                        }
                        if (!this.matchState.tournamentMode && this.dirty2 && !this.matchState.listMode) {
                            this.midlet.screen = "menu";
                            this.clearSlot();
                            this.repaint();
                            break;
                        }
                        if (!this.matchState.tournamentMode && !this.matchState.listMode && this.matchState.matchOver) {
                            return;
                        }
                        break;
                    } else {
                        return;
                    }
                }
                // -6 picks the highlighted list entry and clears the slot, then continues to the
                // action switch.
                case -6: {
                    if (this.matchState.listMode) {
                        this.matchState.selectEntry(this.matchState.listIndex);
                        this.clearSlot();
                    }
                    break;
                }
            }
            switch (this.getGameAction(keyCode)) {
                // DOWN in the list wraps from the last row to 0; for 3 entries, index 2 goes to 0.
                // Otherwise it scrolls the batting card up to `fontLineGap` and the bowling card
                // to two less.
                case 6: {
                    if (this.matchState.listMode) {
                        if (this.matchState.listIndex < this.matchState.entries.size() - 1) {
                            ++this.matchState.listIndex;
                        } else {
                            this.matchState.listIndex = 0;
                        }
                    } else if (this.matchState.battingCardShown && this.scrollX < this.fontLineGap) {
                        short s = this.scrollX;
                        this.scrollX = (short)(s + 1);
                    }
                    if (!this.matchState.bowlingCardShown || this.scrollY >= this.fontLineGap - 2) return;
                    short s= this.scrollY;
                    this.scrollY = (short)(s + 1);
                    return;
                }
                case 1: {
                    // UP in the list wraps from 0 to the last row; otherwise both card scrolls
                    // stop at 0.
                    if (this.matchState.listMode) {
                        if (this.matchState.listIndex > 0) {
                            --this.matchState.listIndex;
                        } else {
                            this.matchState.listIndex = (short)(this.matchState.entries.size() - 1);
                        }
                        break;
                    }
                    if (this.matchState.battingCardShown && this.scrollX > 0) {
                        short s = this.scrollX;
                        this.scrollX = (short)(s - 1);
                    }
                    if (this.matchState.bowlingCardShown && this.scrollY > 0) {
                        short s = this.scrollY;
                        this.scrollY = (short)(s - 1);
                    }
                    return;
                }
                case 8: {
                    // FIRE on stats advances the page sequence held in `matchState` flags. Each
                    // branch below clears the current page flag, sets the next one and repaints.
                    if (this.matchState.listMode) {
                        this.matchState.selectEntry(this.matchState.listIndex);
                        this.clearSlot();
                    }
                    if (!this.hasBackButton) {
                        // The `bowledOut` and `holdFlag` pair is checked before any page change.
                        // When `holdFlag` is set, a `randomInt(10)` result below 8 gives the win
                        // to `ballSelect`'s team: +1 to `points[0]` and -1 to the current
                        // opponent. Otherwise the points go the other way.
                        if (this.bowledOut) {
                            this.bowledOut = false;
                            this.holdFlag = false;
                        } else if (this.holdFlag) {
                            this.bowledOut = true;
                            short r = this.randomInt(10);
                            if ((r)<8) {
                                this.matchState.winner = this.teamNames[this.ballSelect];
                                this.matchState.points[0]++;
                                this.matchState.points[this.battingIndex]--;
                                return;
                            }
                            this.matchState.winner = this.teamNames[this.awayIndex];
                            this.matchState.points[0]--;
                            this.matchState.points[this.battingIndex]++;
                            return;
                        }
                        // Both card scrolls restart at the top for whichever page comes next.
                        this.scrollX = 0;
                        this.scrollY = 0;
                        // After a finished single match, the batting card leads to the result
                        // page. The team loaded is `ballSelect`'s when bowling (role 2), otherwise
                        // `awayIndex`'s.
                        if (this.matchState.matchOver && this.matchState.battingCardShown && !this.matchState.tournamentMode) {
                            this.matchState.resumable = false;
                            this.matchState.matchOver = true;
                            this.matchState.battingCardShown = false;
                            this.matchState.bowlingCardShown = false;
                            if (this.matchState.role == 2) {
                                this.matchState.loadTeam(this.teamNames[this.ballSelect]);
                            } else {
                                this.matchState.loadTeam(this.teamNames[this.awayIndex]);
                            }
                            this.matchState.resultShown = true;
                            this.matchState.introShown = false;
                            this.midlet.screen = "stats";
                            this.repaint();
                        } else if (this.matchState.matchOver && this.matchState.resultShown) {
                            // The result page of a finished non-tournament match returns to menu
                            // slot (0,25).
                            this.matchState.tournamentMode = false;
                            this.midlet.screen = "menu";
                            this.selectSlot((byte)0, (byte)25);
                            this.repaint();
                        } else if (this.matchState.tournamentMode && this.matchState.introShown) {
                            // Tournament intro leads to the match preview.
                            this.matchState.tournamentMode = true;
                            this.matchState.battingCardShown = false;
                            this.matchState.bowlingCardShown = false;
                            this.matchState.resultShown = false;
                            this.matchState.introShown = false;
                            this.matchState.previewShown = true;
                            this.midlet.screen = "stats";
                            this.repaint();
                        } else if (this.matchState.tournamentMode && this.matchState.previewShown) {
                            // The preview leads to the batting card. Here role 1 loads
                            // `ballSelect`'s team, the reverse of the batting-card-to-result step
                            // below.
                            this.matchState.resumable = false;
                            this.matchState.matchOver = false;
                            this.matchState.tournamentMode = true;
                            this.matchState.previewShown = false;
                            if (this.matchState.role == 1) {
                                this.matchState.loadTeam(this.teamNames[this.ballSelect]);
                            } else {
                                this.matchState.loadTeam(this.teamNames[this.awayIndex]);
                            }
                            this.matchState.battingCardShown = true;
                            this.matchState.bowlingCardShown = false;
                            this.matchState.resultShown = false;
                            this.matchState.introShown = false;
                            this.midlet.screen = "stats";
                            this.repaint();
                        } else if (this.matchState.tournamentMode && this.matchState.battingCardShown) {
                            // The tournament batting card leads to the result page, loading the
                            // team by the same rule as the single-match case.
                            this.matchState.resumable = false;
                            this.matchState.matchOver = false;
                            this.matchState.tournamentMode = true;
                            this.matchState.battingCardShown = false;
                            this.matchState.bowlingCardShown = false;
                            if (this.matchState.role == 2) {
                                this.matchState.loadTeam(this.teamNames[this.ballSelect]);
                            } else {
                                this.matchState.loadTeam(this.teamNames[this.awayIndex]);
                            }
                            this.matchState.resultShown = true;
                            this.matchState.introShown = false;
                            this.midlet.screen = "stats";
                            this.repaint();
                        } else if (this.matchState.tournamentMode && this.matchState.resultShown) {
                            // Tournament results decide what follows. When `eliminated` is set it
                            // shows the qualified page and sets ready if the user won. It does not
                            // return, so the group-stage check below still runs.
                            if (this.matchState.hasNextMatch) {
                                if (this.matchState.eliminated) {
                                    this.resetAnimation();
                                    this.matchState.qualifiedShown = true;
                                    this.matchState.tournamentMode = true;
                                    this.matchState.resultShown = false;
                                    if (this.teamNames[this.ballSelect].equals(this.matchState.winner)) {
                                        this.ready = true;
                                    }
                                    this.midlet.screen = "stats";
                                    this.repaint();
                                }
                                if (!this.matchState.groupStageDone) {
                                    // `points[0]` is always the selected team and
                                    // `points[battingIndex]` the current opponent. For a tie with
                                    // `battingIndex` 2, both `points[0]` and `points[2]` gain 1.
                                    this.matchState.tournamentMode = true;
                                    this.matchState.resultShown = false;
                                    // A win scores two points, a tie one point to each side.
                                    if ((this.teamNames[this.ballSelect].equals(this.matchState.winner) && this.matchState.teamScore != this.matchState.rivalScore)) {
                                        this.matchState.points[0]+=2;
                                    } else if (this.matchState.teamScore == this.matchState.rivalScore) {
                                        this.matchState.points[this.battingIndex]++;
                                        this.matchState.points[0]++;
                                    } else {
                                        this.matchState.points[battingIndex]+=2;
                                    }
                                    // While opponents remain in the group, the opponent index
                                    // advances and the other fixtures of the round are filled in
                                    // at random.
                                    if (this.battingIndex <= cricket.teamsPerGroup - 1) {
                                        ++this.battingIndex;
                                        int i = 0;
                                        if (cricket.teamsPerGroup == 3) {
                                            i=5;
                                        } else {
                                            i = 3;
                                        }
                                        // The other fixtures of the round are decided at random.
                                        for (byte fixture = this.matchState.fixtureIndex; fixture < this.matchState.fixtureIndex + i; ++fixture) {
                                            short r = (short)this.randomInt(2);
                                            if (r == 1) {
                                                this.matchState.points[this.matchState.homeTeams[(int)fixture]]+=2;
                                                continue;
                                            }
                                            this.matchState.points[this.matchState.awayTeams[(int)fixture]]+=2;
                                        }
                                        this.matchState.fixtureIndex += i;
                                        this.matchState.tableShown = true;
                                        this.midlet.screen = "stats";
                                        this.repaint();
                                    }
                                } else if (this.battingIndex > cricket.teamsPerGroup - 1 && this.matchState.groupStageDone) {
                                    // After the group stage, a loss with unequal scores goes to
                                    // the qualified page. So does a tie where wickets decide
                                    // (`rivalWickets` above `wickets` when bowling, below when
                                    // batting). Any other result returns to menu slot 25.
                                    if ((!this.teamNames[this.ballSelect].equals(this.matchState.winner) && this.matchState.teamScore != this.matchState.rivalScore)
                                            || (this.matchState.teamScore == this.matchState.rivalScore
                                            && ((this.matchState.role==2 && this.matchState.rivalWickets > this.matchState.wickets)
                                            || (this.matchState.role==1 && this.matchState.rivalWickets < this.matchState.wickets)))) {
                                        this.matchState.tournamentMode = true;
                                        this.matchState.resultShown = false;
                                        this.matchState.qualifiedShown = true;
                                        this.resetAnimation();
                                        this.midlet.screen = "stats";
                                        this.repaint();
                                    } else {
                                        this.midlet.screen = "menu";
                                        this.selectSlot(this.screenId, (byte)25);
                                        this.repaint();
                                    }
                                }
                            } else {
                                // With no further match the tournament ends and play returns to
                                // menu slot 1.
                                this.matchState.tournamentMode = false;
                                this.gameInProgress = false;
                                this.midlet.screen = "menu";
                                this.selectSlot(this.screenId, (byte)1);
                                this.repaint();
                            }
                        } else if (this.matchState.tournamentMode && this.matchState.tableShown) {
                            // Leaving the points table: once every group opponent is played and
                            // the group stage is not done, the next round is built.
                            this.matchState.tableShown = false;

                            if (this.battingIndex > cricket.teamsPerGroup - 1 && !this.matchState.groupStageDone) {
                                // With 3-team groups, play moves to an 8-team second stage with
                                // 4-team groups. `teamsPerGroup` becomes 4 and points restart at
                                // zero for 8 teams.
                                if (cricket.teamsPerGroup == 3) {
                                    this.rankGroups();
                                    this.matchState.fixtureIndex = 0;

                                    this.matchState.homeTeams = this.matchState.knockoutHome;
                                    this.matchState.awayTeams = this.matchState.knockoutAway;
                                    this.battingOrder = new short[]{this.firstLow,this.keyCodeD,this.byeCount,this.ballShiftX,this.firstHigh,this.keyCodeC,this.keyCodeF,this.fourthLow};
                                    short[] orderCopy = new short[]{this.firstLow,this.keyCodeD,this.byeCount,this.ballShiftX,this.firstHigh,this.keyCodeC,this.keyCodeF,this.fourthLow};
                                    this.bowlLengths = new short[]{0,1,2,3,4,5,6,7};
                                    // Fixture table of eight rows of eight team indexes. Each row
                                    // starts with a different one of the eight teams, so copying a
                                    // row puts that team at position 0, in line with `points[0]`
                                    // being the selected team.
                                    this.fixtureTeams = new short[]{this.firstLow,this.keyCodeD,this.byeCount,this.ballShiftX,this.firstHigh,this.keyCodeC,this.keyCodeF,this.fourthLow,this.keyCodeD,this.firstLow,this.byeCount,this.ballShiftX,this.firstHigh,this.keyCodeC,this.keyCodeF,this.fourthLow,this.byeCount,this.keyCodeD,this.firstLow,this.ballShiftX,this.firstHigh,this.keyCodeC,this.keyCodeF,this.fourthLow,this.ballShiftX,this.keyCodeD,this.byeCount,this.firstLow,this.firstHigh,this.keyCodeC,this.keyCodeF,this.fourthLow,this.firstHigh,this.keyCodeC,this.keyCodeF,this.fourthLow,this.firstLow,this.keyCodeD,this.byeCount,this.ballShiftX,this.keyCodeC,this.firstHigh,this.keyCodeF,this.fourthLow,this.firstLow,this.keyCodeD,this.byeCount,this.ballShiftX,this.keyCodeF,this.keyCodeC,this.firstHigh,this.fourthLow,this.firstLow,this.keyCodeD,this.byeCount,this.ballShiftX,this.fourthLow,this.keyCodeC,this.keyCodeF,this.firstHigh,this.firstLow,this.keyCodeD,this.byeCount,this.ballShiftX};
                                    cricket.teamsPerGroup = 4;
                                    byte[] flags = new byte[]{0,0,0,0,0,0,0,0};
                                    this.battingIndex = 1;
                                    // Offset of the selected team's row in the fixture table.
                                    int i = 0;
                                    // Maps the selected team to its row start. For example,
                                    // `keyCodeD` gives offset 8, so the copy below takes entries 8
                                    // to 15: `keyCodeD`, `firstLow`, `byeCount`, and so on. An
                                    // unmatched team keeps offset 0.
                                    if (this.ballSelect == this.firstLow) {
                                        i=0;
                                    } else if (this.ballSelect == this.firstHigh) {
                                        i=32;
                                    } else if (this.ballSelect == this.keyCodeC) {
                                        i=40;
                                    } else if (this.ballSelect == this.keyCodeD) {
                                        i=8;
                                    } else if (this.ballSelect == this.byeCount) {
                                        i=16;
                                    } else if (this.ballSelect == this.keyCodeF) {
                                        i=48;
                                    } else if (this.ballSelect == this.fourthLow) {
                                        i=56;
                                    } else if (this.ballSelect == this.ballShiftX) {
                                        i=24;
                                    }

                                    this.matchState.points = new short[8];
                                    for (int j=i; j < i+8; j++) {
                                        this.battingOrder[j-i] = this.fixtureTeams[j];
                                    }
                                    // `buildPointsTable` runs after the new order is in place.
                                    this.buildPointsTable();
                                    // A selected team outside the eight goes to the qualified
                                    // page; otherwise the next match is chosen from menu slot 25.
                                    if (this.ballSelect != this.firstLow
                                            && this.ballSelect != this.firstHigh
                                            && this.ballSelect != this.keyCodeC
                                            && this.ballSelect != this.keyCodeD
                                            && this.ballSelect != this.byeCount
                                            && this.ballSelect != this.keyCodeF
                                            && this.ballSelect != this.fourthLow
                                            && this.ballSelect != this.ballShiftX) {
                                        this.matchState.qualifiedShown = true;
                                        this.resetAnimation();
                                        this.midlet.screen = "stats";
                                        this.repaint();
                                    } else {
                                        this.midlet.screen = "menu";
                                        this.selectSlot(this.screenId, (byte)25);
                                        this.repaint();
                                    }
                                } else {

                                    // Sort each group by points, keeping the team order in step.
                                    for (int i = 0; i < 4; i++) {

                                        // Exchange sort of group one (indexes 0 to 3), highest
                                        // points first. Each points swap also swaps
                                        // `battingOrder`, so teams and points stay paired.
                                        for (int j = i + 1; j < 4; j++) {
                                            @SuppressWarnings("unused")
                                            int k = 0;
                                            if (this.matchState.points[i] < this.matchState.points[j]) {
                                                short s = this.matchState.points[i];
                                                this.matchState.points[i] = this.matchState.points[j];
                                                this.matchState.points[j] = s;

                                                s = this.battingOrder[i];
                                                this.battingOrder[i] = this.battingOrder[j];
                                                this.battingOrder[j] = s;
                                            }
                                        }
                                    }

                                    // The same sort is applied to group two (indexes 4 to 7).
                                    for (int i = 4; i < 8; i++) {
                                        for (int j = i + 1; j < 8; j++) {
                                            @SuppressWarnings("unused")
                                            int k = 0;
                                            if (this.matchState.points[i] < this.matchState.points[j]) {
                                                short s = this.matchState.points[i];
                                                this.matchState.points[i] = this.matchState.points[j];
                                                this.matchState.points[j] = s;

                                                s = this.battingOrder[i];
                                                this.battingOrder[i] = this.battingOrder[j];
                                                this.battingOrder[j] = s;
                                            }
                                        }
                                    }
                                    // The top two of group one fill the semifinal slots. The
                                    // selected team always takes slot 0 when it is among them, and
                                    // the other team takes slot 1.
                                    int i = 1;

                                    for (int j = 0; j < 2; ++j) {
                                        if (this.battingOrder[j] == this.ballSelect) {
                                            this.matchState.semifinalists[0] = this.battingOrder[j];
                                            continue;
                                        }
                                        this.matchState.semifinalists[i] = this.battingOrder[j];
                                        ++i;
                                    }

                                    // The top two of group two take slots 2 and 3. If the selected
                                    // team was not in group one's top two, the entry written to
                                    // slot 2 above is overwritten here and slot 0 keeps its
                                    // earlier value.
                                    for (int j = 0; j < 2; ++j) {
                                        this.matchState.semifinalists[j + 2] = this.battingOrder[j + 4];
                                    }

                                    // When slot 0 holds 18 the qualified page is shown; any other
                                    // value returns to menu slot 25.
                                    if (this.matchState.semifinalists[0] == 18) {
                                        this.matchState.qualifiedShown = true;
                                        this.resetAnimation();
                                        this.midlet.screen = "stats";
                                        this.repaint();
                                    }else {
                                        this.midlet.screen = "menu";
                                        this.selectSlot(this.screenId, (byte)25);
                                        this.repaint();
                                    }
                                }
                            } else {
                                this.midlet.screen = "menu";
                                this.selectSlot(this.screenId, (byte)25);
                                this.repaint();
                            }
                        } else if (this.matchState.qualifiedShown) {
                            // The qualified page leads to the final page and sets `eliminated`,
                            // which the result branch above reads.
                            this.matchState.tournamentMode = false;
                            this.matchState.qualifiedShown = false;
                            this.matchState.finalShown = true;
                            this.matchState.eliminated = true;
                            this.midlet.screen = "stats";
                            this.repaint();
                        } else if (this.matchState.finalShown) {
                            // The final page ends the tournament and returns to menu slot 1 with
                            // no game in progress.
                            this.matchState.tournamentMode = false;
                            this.matchState.finalShown = false;
                            this.gameInProgress = false;
                            this.midlet.screen = "menu";
                            this.selectSlot(this.screenId, (byte)1);
                            this.repaint();
                        }
                        // A FIRE that did not return earlier selects the list entry when the list
                        // is open, and always rebuilds the rank map.
                        if (this.matchState.listMode) {
                            this.matchState.selectEntry(this.matchState.listIndex);
                        }
                        this.buildPointsTable();
                    }
                    return;
                }
            }
        }
    }

}
