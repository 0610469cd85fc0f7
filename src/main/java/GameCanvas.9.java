/*
 * Handles key presses for a cricket game's canvas. Each key is routed by the current screen number
 * to menu movement, screen changes through setSelection, player and bowler picks, sound level
 * changes, or quitting. Two per-screen byte arrays hold the highlighted item and the first visible
 * row of each menu. Their limits come from per-screen item counts and window sizes, and the
 * highlighted item is passed to game.select on confirm. Pending prompts are checked first and may
 * consume the key; after that key -21 acts as confirm, key -22 as back, and the remaining keys go
 * through getGameAction. Player portraits are loaded through SpriteLoader, and each loaded frame
 * is copied out before the loader's images are released.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Most fields are package-visible, so the game object reads and sets them directly, and processKey
 * in turn writes canvas fields through game.canvas.
 */
final class GameCanvas extends Canvas implements Runnable
{
    int screenWidth = 300;
    int screenHeight = 240;

    String message;
    String subMessage;

    boolean paused2;
    boolean recoveryMode;
    boolean autoPlayFlag;

    /**
     * Menu sound player. stopAll silences it before leaving the menus or quitting, and
     * play((byte)0) starts the menu track when the main menu opens or the sound level rises above
     * zero.
     */
    SoundPlayer menuScreen;

    /**
     * Sound level set on screen 26. LEFT and RIGHT cycle it through 0..3, and 0 means off, which
     * also sets paused and stops the player.
     */
    int fielderOffsets = 0;

    /**
     * Owning game object, which supplies screen changes (select, odi_sel, Swap_players), saved
     * stats and the name of the active display.
     */
    cricket game;

    private String statusText2 = "";

    boolean loading = false;

    short layoutY = 176;

    Thread gameThread;

    private Random random = new Random();

    boolean resumeFromMenu = false;

    /**
     * The arguments are the MIDP Font constants FACE_SYSTEM, STYLE_PLAIN and SIZE_MEDIUM; the
     * italic font passes style 2, STYLE_ITALIC.
     */
    private Font plainFont = Font.getFont(0, 0, 0);
    private Font italicFont = Font.getFont(0, 2, 0);

    /**
     * Tracks the sound level: set true whenever the level drops to 0 and false whenever it is
     * raised.
     */
    boolean paused = true;

    private int scrollOffset = -528;

    /**
     * Set by key -21 or FIRE on screen 21 and cleared by back on screen 6. While it is set, a back
     * press that reaches the final fallback opens the stats display instead of stepping to the
     * previous screen.
     */
    private boolean overlayShown = false;

    private Image loadingImage;
    private Image backgroundImage2;
    private Image stumpsOutImage;
    private Image backgroundImage3;
    private Image groundImage;
    private Image logoImage;

    PitchAi ball;
    CricketBall gameState;
    ShotController fielder;
    CricketMatch matchState;

    private short umpireY = 136;

    short zoomPhase = 30;

    short scrollStep;

    private short[] fieldIndices;

    /**
     * Raised by back on screen 1 and lowered by a second back. While it is up, a confirm on screen
     * 1 quits the MIDlet, and menu movement and game.select are blocked.
     */
    boolean exitConfirm;
    /**
     * While set on screen 2, UP and DOWN do nothing and a back press only clears this flag.
     */
    boolean batterActiveFlags;
    /**
     * While set on screen 27, a back press only clears this flag and stays on the screen.
     */
    boolean bowlerWickets2;

    /**
     * Screen that back returns to from screen 29. On screen 20, a value of 25 sends back to screen
     * 25.
     */
    byte battingState;
    /**
     * Index into menuItemCounts, byteTable and both selection arrays. It must stay below their
     * length; menuItemCounts has 34 entries, so screens 0..33.
     */
    byte currentScreen;

    /**
     * Item count per screen. UP and DOWN wrap the highlighted index within 0..count-1, or
     * 0..count-2 on the main menu before bowlerTeamIndex is set. Screen 1 lists 7, so its
     * highlight wraps over 0..5 in that mode.
     */
    static byte[] menuItemCounts = {0, 7, 2, 1, 1, 4, 1, 2, 4, 4, 4, 5, 4, 4, 5, 2, 3, 6, 5,
        2, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 2, 5, 5};

    /**
     * Highlighted item per screen, moved by UP and DOWN and passed to game.select on confirm.
     */
    private byte[] ballScratchA;

    /**
     * Visible row count per screen: the scroll steps keep ballScratchA between ballScratchB and
     * ballScratchB + byteTable - 1.
     */
    static final byte[] byteTable;

    /**
     * First visible row per screen. It changes only when the highlight steps past the top or
     * bottom of the visible window.
     */
    private byte[] ballScratchB;

    private String[] labels;

    /**
     * While pendingReset or busy is set, UP and DOWN are ignored and confirm keys never reach
     * game.select.
     */
    private boolean pendingReset;
    private boolean busy;

    /**
     * Set once the after-over prompt is confirmed. While it is false, the main menu wraps over one
     * fewer item. Its value is also passed on to game.select.
     */
    boolean bowlerTeamIndex;
    /**
     * While dialogOpen or infoOpen is set, the input loop admits only key 53 (Canvas.KEY_NUM5) and
     * -5, and a FIRE action closes the open box.
     */
    boolean dialogOpen;
    boolean infoOpen;
    /**
     * Pending prompts: a confirm key saves stats for alertShown or applies the after-over choice
     * for autoPlayFlag2, and key -22 dismisses both.
     */
    boolean alertShown;
    boolean autoPlayFlag2;

    /**
     * Bowler choice on screen 29, kept in 0..3 and passed to fielder.setLevel as 1..4.
     */
    int bowlerIndex;
    /**
     * Highlighted player row on screen 4 outside select mode. UP and DOWN keep it in 0..13, and a
     * pick stores it into selectedPlayers.
     */
    int ballRuns;
    int ballsBowled;
    /**
     * Reset to 7 each time screen 4 hands over to screen 6.
     */
    int lastVisible;

    /**
     * Two-slot pick buffer for screen 4, filled at playerIndex. Between key presses playerIndex is
     * 0 or 1; after the second pick game.Swap_players runs and the index returns to 0.
     */
    short[] selectedPlayers;
    short playerIndex;
    /**
     * batterNameIndex2 and alternateItem are the two screen-3 choices, each in 0..11. LEFT and
     * RIGHT skip over the other side's value unless the match is selected or locked, so the two
     * stay different.
     */
    short batterNameIndex2;
    short alternateItem;

    /**
     * Which screen-3 choice LEFT and RIGHT change: 0 for batterNameIndex2, 1 for alternateItem. UP
     * and DOWN flip it.
     */
    int activeSide;

    short[] batsmanRuns;

    /**
     * Value stepped on screen 24 between 1 and game.statsStore.overLimit. holdRepeat marks one
     * extra press at either end before the value wraps round.
     */
    private int ballsPerOver;
    private boolean holdRepeat;

    /**
     * On screen 12, decides whether back goes to screen 14 or 11 in the second innings. On screen
     * 29, while set, it stops the early-over two-way bowler choice.
     */
    boolean hideHud;

    /**
     * Row 0 or 1 on screen 26. Only row 0 lets LEFT and RIGHT change the sound level.
     */
    int menuSelection;
    /**
     * Index into game.statsStore.savedEntries shown on screen 27, wrapping at both ends.
     */
    int ballCounter;

    /**
     * Row 0 or 1 on screen 28, flipped by UP and DOWN.
     */
    private int subMenuIndex;

    /**
     * Created on demand before a portrait load. After loadImage, the wanted frame is copied out
     * and releaseImages is called straight away.
     */
    public SpriteLoader imageLoader;

    Image backgroundImage;
    /**
     * Portrait for alternateItem, reloaded only while CricketMatch.suspended is set.
     */
    Image menuImage;
    /**
     * Frames built from the batterNameIndex2 portrait each time that choice changes.
     */
    Image[] batImages;

    /**
     * Column 0 or 1 on screen 6, moved only while bowlerChanged is false.
     */
    private short cursorPosition;

    boolean bowlerChanged;

    /**
     * Row 0 or 1 on screen 4 in select mode. Confirming on row 1 leaves select mode; confirming on
     * row 0 hands over to screen 6.
     */
    private short fieldIndex;

    /**
     * Set to 1 after every UP or DOWN move.
     */
    private int rowTimer;

    /**
     * Screen-4 mode. When set, UP and DOWN move fieldIndex and confirm works on it; when clear,
     * they move ballRuns and confirm picks a player.
     */
    boolean selectMode;

    /**
     * Set by DOWN, while dirty2 is set by UP, each time the highlight moves.
     */
    private boolean galleryLoaded;
    private boolean dirty2;

    /**
     * When set, back is ignored on screen 21.
     */
    boolean backOnly;

/**
 * Each pass runs up to four stages in order: pending prompts, then key -21 as confirm, then key
 * -22 as back, then the game action of the code. Back paths that do not return fall through into
 * the game-action switch with the same key code.
 */
private void processKey(int keyCode)
{
    // Loops again only when FIRE in select mode on screen 4 is handled as key -21
    while (!infoOpen && !dialogOpen || keyCode == 53 || keyCode == -5)
    {
        // KEY_NUM5 is ignored entirely on screen 29.
        if (keyCode == 53 && currentScreen == 29) {
            return;
        }

        // Confirmation prompts take the key first
        if (alertShown || autoPlayFlag2 || exitConfirm) {

            // Keys -21 and 53, and any key that maps to FIRE, all confirm a prompt.
            if (keyCode == -21 || keyCode == 53 || getGameAction(keyCode) == FIRE) {

                // Confirming the exit prompt on the main menu stops sound and ends the MIDlet
                // through destroyApp and notifyDestroyed.
                if (currentScreen == 1 && exitConfirm) {
                    menuScreen.stopAll();
                    game.destroyApp(false);
                    game.notifyDestroyed();
                }
                // alertShown takes priority. If both prompts are set, one confirm saves stats and
                // clears only the alert, and the after-over prompt waits for another press.
                if (alertShown) {
                    game.save_stats();
                    alertShown = false;
                }
                else
                {
                    if (autoPlayFlag2)
                    {
						autoPlayFlag2 = false;
						// The choice passed is this screen's visible row count minus one, the
						// index of the last row in its window.
						game.sel_after_over_menu(byteTable[currentScreen]-1);
						bowlerTeamIndex = true;
					}
				}
            }
            else
            {
                // Key -22 dismisses both prompts without acting on them; exitConfirm is left
                // unchanged here.
                if (keyCode == -22)
                {
                    alertShown = false;
                    autoPlayFlag2 = false;
                }
            }
            // Alert and after-over prompts consume every key. Only the exit prompt lets the key
            // continue, so a second back on screen 1 can lower it.
            if (!exitConfirm) return;
        }

        if (keyCode == -21)
        {
            if(currentScreen==29)
                return;

            if(currentScreen == 21) overlayShown = true;
            if (currentScreen == 4) {
                // Picking a player: the first press fills slot 0 and sets playerIndex to 1. The
                // second fills slot 1, playerIndex reaches 2, Swap_players runs and the index
                // resets to 0.
                if (!selectMode) {
                    selectedPlayers[playerIndex] = (short) ballRuns;
                    playerIndex++;
                    if(playerIndex>1)
                    {
                        game.Swap_players();
                        playerIndex=0;
                    }
                    repaint();
                    return;
                }
                // In select mode, confirming on row 1 only returns to player picking.
                if (selectMode && fieldIndex != 0) {
                    selectMode = false;
                    return;
                }
                // Confirming on row 0 prepares the next screen: odi_sel runs, the counters reset,
                // screen 6 opens, and select mode is set for the next return to screen 4.
                game.odi_sel();
                ballRuns = 0;
                ballsBowled = 0;
                lastVisible = 7;
                setSelection(currentScreen, (byte)6);
                fieldIndex = 0;
                selectMode = true;
                return;
            }

            // Screen 4 has already returned above. Every other screen passes its highlighted item
            // to game.select unless a reset, busy state or exit prompt is active.
            if(!pendingReset && !busy && !exitConfirm && currentScreen != 4)
            {
                game.select(ballScratchA[currentScreen],bowlerTeamIndex,currentScreen);

                // The menu track starts when confirming on screen 1 leaves the game showing its
                // menu.
                if(currentScreen==1 && game.currentScreen.equals("menu"))
                {
                    menuScreen.play((byte)0);
                }

                if(game.currentScreen=="canvas")
                {
                    menuScreen.stopAll();
                }
            }
            return;
        }

        if (keyCode == -22)
        {

            // Back first closes a sub-state on screens 2 and 27 without changing the screen.
            if (currentScreen == 2 && batterActiveFlags)
            {
                batterActiveFlags = false;
                return;
            }
            if (currentScreen == 27 && bowlerWickets2)
            {
                bowlerWickets2 = false;
                return;
            }
            if (currentScreen == 33)
            {
                setSelection(currentScreen, (byte)32);
                return;
            }

            if(currentScreen == 6) overlayShown = false;

            // Screens 25, 11 and 9 ignore back.
            if(currentScreen == 25 || currentScreen == 11 || currentScreen == 9) return;

            // Back on the main menu only raises or lowers the exit prompt, which the prompt stage
            // then handles.
            if (currentScreen == 1)
            {
                if(!exitConfirm)
                {
                    exitConfirm = true;
                }
                else
                {
                    exitConfirm = false;
                }
            }
            else if(currentScreen == 7 || currentScreen == 22 || currentScreen == 9
                || currentScreen == 11 || currentScreen == 14)
            {
                // Screens 7, 22 and 14 also ignore back here.
                return;
            }
            else if(currentScreen == 10  || currentScreen == 8)
            {
                // Back from screens 8 and 10 returns to gameplay: the resume flag is set, the menu
                // track stops and the menu images are released.
                game.canvas.resumeFromMenu = true;
                menuScreen.stopAll();
                releaseMenuImages();
                game.currentScreen="canvas";
            }
            else if (currentScreen == 2)
            {
                setSelection(currentScreen, (byte)1);
            }
            else if (currentScreen == 6)
            {
                // Back from screen 6 returns to screen 4 only once the toss is no longer pending.
                // ballRuns resets so the player list starts at row 0.
                if (!(game.tossPending) ) {
                    ballRuns=0;
                    setSelection(currentScreen, (byte)4);
                }
            }
            else if (currentScreen == 3)
            {
                // On screen 3 while suspended, back from the second side first returns to the
                // first side and stays on the screen.
                if(activeSide == 1 && CricketMatch.suspended)
                {
                    activeSide=0;
                    repaint();
                    return;
                }

                // Collecting garbage before leaving the screen frees the portrait images loaded
                // there.
                Runtime.getRuntime().gc();

                setSelection(currentScreen, (byte)2);
            }
            else if(currentScreen == 33)
            {
                setSelection(currentScreen,(byte)32);
            }
            else if(currentScreen == 4)
            {
                CricketMatch matchState = this.matchState;
                // Restore the saved team data
                for(int i=0; i<matchState.batterDisplay.length; i++)
                {
                    matchState.savedNames[i]=matchState.batterDisplay[i];
                    matchState.savedCaptains[i]=matchState.lastStatus[i];
                    matchState.savedLeftHanded[i]=matchState.savedAverages[i];
                    matchState.savedTotals[i]=matchState.batterTotals[i];
                    matchState.savedRuns[i]=matchState.batsmanRuns[i];
                }
                fieldIndex=0;
                // If screen 4 was not in select mode, back runs the same hand-over to screen 6 as
                // a confirm on row 0.
                if(!selectMode)
                {
                    game.odi_sel();
                    ballRuns=0;
                    ballsBowled=0;
                    lastVisible = 7;
                    setSelection(currentScreen,(byte)6);
                    selectMode = true;
                    return;
                }
                // In select mode, back goes to screen 5 when the match is suspended and to screen
                // 21 otherwise.
                if(CricketMatch.suspended)
                {
                    setSelection(currentScreen,(byte)5);
                }
                else
                {
                    setSelection(currentScreen,(byte)21);
                }
            }
            else if(currentScreen == 12 || currentScreen == 13)
            {
                // A chasing or locked match always goes to screen 25. For example, from screen 12
                // with innings 2, toss not done and hideHud set, the target is screen 14; with
                // tossDone set it is 25.
                if(matchState.isChasing || matchState.isLocked)
                {
                setSelection(currentScreen,(byte)25);
                }
                else if(currentScreen == 12)
                {
                // Screen 12 in the second innings: an unfinished toss leads to 11, or to 14 when
                // hideHud is set.
                if(matchState.innings == 2)
                {
                    if(!matchState.tossDone)
                    {
                        if(!hideHud)
                        {
                        setSelection((byte)12,(byte)11);
                        }
                        else
                        {
                            setSelection((byte)12,(byte)14);
                        }
                    }
                    else
                    {
                        setSelection((byte)12,(byte)25);
                    }
                }
                else
                {
                    // Screen 12 in other innings: a drawn match or a finished toss leads to 25,
                    // otherwise to 9.
                    if(!matchState.tossDone)
                    {
                        if(matchState.isDrawn)
                        {
                            setSelection((byte)12,(byte)25);
                        }
                        else
                        {
                            setSelection((byte)12,(byte)9);
                        }
                    }
                    else
                    {
                        setSelection((byte)12,(byte)25);
                    }
                }
                }
                else if(matchState.innings == 1)
                {
                    if(!matchState.tossDone)
                    {
                        setSelection((byte)12,(byte)9);
                    }
                    else
                    {
                        setSelection((byte)12,(byte)25);
                    }
                }
                else
                {
                    if(!matchState.tossDone)
                    {
                        if(matchState.isDrawn)
                        {
                            setSelection((byte)12,(byte)25);
                        }
                        else
                        {
                            setSelection((byte)12,(byte)11);
                        }
                    }
                    else
                    {
                        setSelection((byte)12,(byte)25);
                    }
                }
            }
            else if(currentScreen == 15)
            {
                setSelection((byte)15,(byte)2);
            }
            else if(currentScreen == 16 || currentScreen == 17)
            {

                // Back from screens 16 and 17 also loads the gameplay images before switching to
                // the canvas.
                menuScreen.stopAll();
                releaseMenuImages();
                loadGameImages();
                game.currentScreen="canvas";
            }
            else if(currentScreen == 18)
            {
                setSelection((byte)18,(byte)16);
            }
            else if(currentScreen == 19)
            {
                setSelection(currentScreen,(byte)17);
            }
            else if(currentScreen == 20 && this.matchState.lastAction <=0 && cricket.roundCount == 3)
            {
                // Screen 20 goes to 5 only when lastAction is not positive and roundCount is 3. It
                // goes to 25 when battingState is 25. Otherwise it falls to the final branch and
                // steps to 19.
                setSelection((byte)20,(byte)5);
            }
            else if(currentScreen == 20 && battingState == 25)
            {
                setSelection((byte)20,(byte)25);
            }
            else if(currentScreen == 21)
            {
                if (backOnly) return;
                setSelection((byte)21,(byte)20);
            }
            else if(currentScreen == 23)
            {
                setSelection((byte)23,(byte)3);
            }
            else if(currentScreen == 24)
            {
                setSelection((byte)24,(byte)2);
            }
            else if(currentScreen == 26)
            {
                setSelection((byte)26,(byte)1);
            }
            else if(currentScreen == 27)
            {
                setSelection((byte)27,(byte)2);
            }
            else if(currentScreen == 28)
            {
                setSelection((byte)28,(byte)1);
            }
            else if(currentScreen == 29)
            {
                // ingameState runs before returning to the screen saved in battingState.
                game.ingameState();
                setSelection((byte)29,(byte)battingState);
            }
            else if(currentScreen == 30)
            {
                game.currentScreen="menu";
                setSelection((byte)30,(byte)2);
                repaint();
            }
            else if(currentScreen == 31)
            {
                setSelection((byte)31,(byte)1);
            }
            else if(currentScreen == 32)
            {
                game.currentScreen="menu";
                // Back from 32 goes to the menu entry the game stored in savedSelection.
                setSelection((byte)32,(byte)game.savedSelection);
                repaint();
            }
            else if(currentScreen == 5)
            {
                setSelection(currentScreen,(byte)3);

                if(CricketMatch.suspended)
                {
                    // While suspended, the alternateItem portrait is reloaded into menuImage so
                    // screen 3 shows it on return.
                    if(imageLoader==null)
                    {
                        imageLoader = new SpriteLoader();
                    }

                    imageLoader.loadImage("menubastman",(short)alternateItem);
                    menuImage=imageLoader.frames[0];
                    imageLoader.releaseImages();
                    Runtime.getRuntime().gc();
                }

                // The loader is dropped whether or not it was used, so the next portrait load
                // creates a new one.
                imageLoader=null;
            }
            else
            {
                // While overlayShown is set, every other screen's back opens the stats display and
                // sets isSuperOver instead of moving between screens.
                if(overlayShown)
                {
                    game.currentScreen="stats";
                    this.matchState.isSuperOver = true;
                    repaint();
                }
                else
                {
                    if(this.matchState.isSelected && currentScreen == 5)
                    {
                        setSelection(currentScreen,(byte)3);
                    } else {
                    // Default back goes to the screen numbered one lower, for example from 20 to
                    // 19.
                    setSelection(currentScreen, (byte)(currentScreen - 1));
                    }
                }
            }
        }

        // Keys not fully handled above are mapped to game actions. Every case returns, so the loop
        // repeats only through the FIRE continue.
        switch (getGameAction(keyCode))
        {
            case UP:
                if(currentScreen == 2 && batterActiveFlags)
                {
                    return;
                }
                if(pendingReset) return;

                if(!(busy) && !exitConfirm)
                {
                    // The two movement branches differ only in the wrap bound: here the last index
                    // is count-2, below it is count-1.
                    if(!(bowlerTeamIndex) && currentScreen == 1 || (currentScreen == 3 && currentScreen == 4))
                    {
                        if(currentScreen != 3 || currentScreen != 4)
                        {
                            // If the highlight is inside the window and not at item 0, it simply
                            // moves up a row.
                            if(ballScratchA[currentScreen] != ballScratchB[currentScreen]
                                && ballScratchA[currentScreen] != 0){
                                ballScratchA[currentScreen] -= 1;
                                ballScratchA[currentScreen] = (byte) ((ballScratchA[currentScreen] < 0)
                                    ? menuItemCounts[currentScreen]-2
                                    : ballScratchA[currentScreen]);
                            }else{
                                // Selection left the visible window: scroll it
                                ballScratchA[currentScreen] -= 1;
                                ballScratchA[currentScreen] = (byte) ((ballScratchA[currentScreen] < 0)
                                    ? menuItemCounts[currentScreen]-2
                                    : ballScratchA[currentScreen]);
                                // At the top of the window, the highlight moves or wraps, and the
                                // window is placed so the highlight becomes its last row: first =
                                // max(0, index - (rows - 1)). With 5 items and 3 rows, wrapping
                                // from 0 to 4 sets first to 2.
                                ballScratchB[currentScreen] = (byte) ((ballScratchA[currentScreen]
                                    - (byteTable[currentScreen] - 1)) < 0
                                        ? 0 : ballScratchA[currentScreen] - (byteTable[currentScreen] - 1));
                            }
                        }
                    }
                    else
                    {
                        // Other screens wrap over all count items with the same window rule.
                        if(ballScratchA[currentScreen] != ballScratchB[currentScreen]
                            && ballScratchA[currentScreen] != 0){
                            ballScratchA[currentScreen] -= 1;
                            ballScratchA[currentScreen] = (byte) ((ballScratchA[currentScreen] < 0)
                                ? menuItemCounts[currentScreen]-1
                                : ballScratchA[currentScreen]);
                        }else{
                            ballScratchA[currentScreen] -= 1;
                            ballScratchA[currentScreen] = (byte) ((ballScratchA[currentScreen] < 0)
                                ? menuItemCounts[currentScreen]-1
                                : ballScratchA[currentScreen]);
                            ballScratchB[currentScreen] = (byte) ((ballScratchA[currentScreen]
                                - (byteTable[currentScreen] - 1)) < 0
                                    ? 0 : ballScratchA[currentScreen] - (byteTable[currentScreen] - 1));
                        }
                    }

                    // With two sides, UP flips activeSide between 0 and 1, unless the match is
                    // selected or locked.
                    if(currentScreen == 3 && !matchState.isSelected && !matchState.isLocked)
                    {
                        if(activeSide > 0)
                            activeSide--;
                        else
                            activeSide=1;
                    }
                    else if(currentScreen == 4)
                    {
                        if(selectMode)
                        {
                            if(fieldIndex == 0) fieldIndex = 1;
                            else fieldIndex = 0;
                        }else{
                            // The player row stops at 0 instead of wrapping.
                            if(ballRuns <= 0) ballRuns = 0;
                            else{
                                ballRuns -= 1;
                            }
                        }
                    }
                    else if(currentScreen == 26)
                    {
                        if(menuSelection == 0) menuSelection = 1;
                        else menuSelection = 0;
                    }
                    else if(currentScreen == 27)
                    {
                        if(ballCounter > 0)
                        {
                            ballCounter--;
                        }
                        else
                        {
                            // Wrapping up from 0 goes to the last saved entry.
                            ballCounter=game.statsStore.savedEntries.size() -1;
                        }
                    }
                    else if(currentScreen == 28)
                    {
                        if(subMenuIndex > 0)
                        {
                            subMenuIndex--;
                        }
                        else
                        {
                            subMenuIndex=1;
                        }
                    }
                    // Marks the view for redraw; rowTimer restarts at 1.
                    dirty2=true;
                    rowTimer=1;
                    repaint();
                }
                return;
            case LEFT:
                if(currentScreen == 3)
                {
                    // Moving left skips the other side's value. For example, from 5 with
                    // alternateItem 4 the choice lands on 3. From 0 it wraps to 11, or to 10 if 11
                    // is taken.
                    if(activeSide == 0) {
                        if(batterNameIndex2 > 0) {
                            batterNameIndex2--;
                            if(batterNameIndex2 == alternateItem && !game.canvas.matchState.isSelected && !game.canvas.matchState.isLocked) {
                                if(batterNameIndex2 > 0) {
                                    batterNameIndex2--;
                                }
                                else {
                                    batterNameIndex2 = 11;
                                }
                            }
                        }
                        else {
                            batterNameIndex2 = 11;
                            if(batterNameIndex2 == alternateItem && !game.canvas.matchState.isSelected && !game.canvas.matchState.isLocked) {
                                batterNameIndex2 = 10;
                            }
                        }
                        if(imageLoader==null) {
                            imageLoader = new SpriteLoader();
                        }
                        imageLoader.loadImage("menubastman",(short)batterNameIndex2);
                        backgroundImage=imageLoader.frames[0];
                        // The portrait is turned into batImages using the PitchAi tables. The
                        // source image is then dropped and the loader's frames released, but the
                        // loader object is kept for the next change.
                        batImages = createImageFrames(backgroundImage, 3, ball.pitchTable, ball.attributeTableB, ball.attributeTableC, ball.attributeTableD);
                        backgroundImage = null;
                        imageLoader.releaseImages();
                        System.gc();
                        return;
                    } else {
                        if(alternateItem > 0) {
                            alternateItem--;
                            if(alternateItem == batterNameIndex2 && !game.canvas.matchState.isSelected && !game.canvas.matchState.isLocked) {
                                if(alternateItem > 0) {
                                    alternateItem--;
                                }
                                else {
                                    alternateItem = 11;
                                }
                            }
                        }
                        else {
                            alternateItem = 11;
                            if(alternateItem == batterNameIndex2 && !game.canvas.matchState.isSelected && !game.canvas.matchState.isLocked) {
                                alternateItem = 10;
                            }
                        }
                        // The second side's portrait is reloaded only while the match is
                        // suspended.
                        if(CricketMatch.suspended)
                        {
                            if(imageLoader==null)
                            {
                                imageLoader = new SpriteLoader();
                            }
                            imageLoader.loadImage("menubastman",(short)alternateItem);
                            menuImage=imageLoader.frames[0];
                            imageLoader.releaseImages();
                            return;
                        }
                    }
                }
                else if(currentScreen == 26)
                {
                    // Only row 0 changes the level: it steps down 3, 2, 1, 0, then wraps to 3.
                    // Level 0 stops the sound and any other level plays the menu track.
                    if(menuSelection == 0)
                    {
                        paused=false;
                        fielderOffsets--;
                        if(fielderOffsets < 0) fielderOffsets = 3;
                        if(fielderOffsets == 0) {paused=true;menuScreen.stopAll();}
                        else menuScreen.play((byte) 0);
                    }
                }
                else if(currentScreen == 29 && this.matchState.innings == 2 && !gameState.inningsOver)
                {
                    // Four bowler choices are offered once a 20-limit match reaches 6 overs.
                    // Before ballsLimit/5 overs, and unless hideHud is set, only choices 0 and 1
                    // alternate. For example, with ballsLimit 50 and 4 overs bowled, 4 < 10, so
                    // the choice flips between 0 and 1.
                    if(this.matchState.ballsLimit == 20 && gameState.oversBowled >= 6)
                    {
                        if(bowlerIndex > 0) bowlerIndex--;
                        else bowlerIndex = 3;
                    }
                    else if(gameState.oversBowled < this.matchState.ballsLimit / 5 && !hideHud) {
                        if(bowlerIndex == 0) bowlerIndex = 1;
                        else bowlerIndex = 0;
                    }
                    else{
                        if(bowlerIndex > 0) bowlerIndex--;
                        else bowlerIndex = 3;
                    }
                    // setLevel gets the choice plus one, so levels 1 to 4.
                    fielder.setLevel(bowlerIndex+1);
                }
                else if(currentScreen == 24)
                {
                    // A left press while holdRepeat is set jumps to 20.
                    if(holdRepeat)
                    {
                        ballsPerOver = 20;
                        holdRepeat = false;
                        repaint();
                        return;
                    }
                    if(ballsPerOver > 1)
                    {
                        ballsPerOver--;
                        holdRepeat = false;
                        repaint();
                    }
                    else if(game.statsStore.overLimit==20 && game.statsStore.currentInnings>1)
                    {
                        holdRepeat = true;
                        repaint();
                        return;
                    }
                }
                else if(currentScreen == 6)
                {
                    // The screen-6 cursor moves between its two columns only while bowlerChanged
                    // is false.
                    if(cursorPosition == 1 && !bowlerChanged)
                    {
                        cursorPosition=0;
                    }
                }
                return;
            case RIGHT:
                if(currentScreen == 3)
                {
                    if(activeSide == 0) {
                        // Mirror of LEFT: the choice moves up and skips the other side's value.
                        // From 11 it wraps to 0, or to 1 if 0 is taken.
                        if(batterNameIndex2 < 11) {
                            batterNameIndex2++;
                            if(batterNameIndex2 == alternateItem && !matchState.isSelected && !matchState.isLocked) {
                                if(batterNameIndex2 < 11) {
                                    batterNameIndex2++;
                                }
                                else {
                                    batterNameIndex2 = 0;
                                }
                            }
                        }
                        else {
                            batterNameIndex2 = 0;
                            if(batterNameIndex2 == alternateItem && !matchState.isSelected && !matchState.isLocked) {
                                batterNameIndex2 = 1;
                            }
                        }
                        if(imageLoader==null) {
                            imageLoader = new SpriteLoader();
                        }
                        imageLoader.loadImage("menubastman",(short)batterNameIndex2);
                        backgroundImage=imageLoader.frames[0];
                        batImages = createImageFrames(backgroundImage, 3, ball.pitchTable, ball.attributeTableB, ball.attributeTableC, ball.attributeTableD);
                        backgroundImage = null;
                        imageLoader.releaseImages();
                        System.gc();
                        return;
                    } else {
                        if(alternateItem < 11) {
                            alternateItem++;
                            if(alternateItem == batterNameIndex2 && !matchState.isSelected && !matchState.isLocked) {
                                if(alternateItem < 11) {
                                    alternateItem++;
                                }
                                else {
                                    alternateItem = 0;
                                }
                            }
                        }
                        else {
                            alternateItem = 0;
                            if(alternateItem == batterNameIndex2 && !matchState.isSelected && !matchState.isLocked) {
                                alternateItem = 1;
                            }
                        }
                        if(CricketMatch.suspended)
                        {
                            if(imageLoader==null)
                            {
                                imageLoader = new SpriteLoader();
                            }
                            imageLoader.loadImage("menubastman",(short)alternateItem);
                            menuImage=imageLoader.frames[0];
                            imageLoader.releaseImages();
                            return;
                        }
                    }
                }
                else if(currentScreen == 26)
                {
                    if(menuSelection == 0)
                    {
                        // Raising the level stops at 3; the next press wraps to 0, which turns
                        // sound off.
                        if(fielderOffsets < 3)
                        {
                            paused=false;
                            fielderOffsets++;
                            menuScreen.play((byte)0);
                        }
                        else
                        {
                            fielderOffsets=0;
                            paused=true;
                            menuScreen.stopAll();
                        }
                    }
                }
                else if(currentScreen == 29 && this.matchState.innings == 2 && !gameState.inningsOver)
                {
                    // Same bowler rules as LEFT, stepping the other way: 0 to 3, then wrapping to
                    // 0.
                    if(this.matchState.ballsLimit == 20 && gameState.oversBowled >= 6)
                    {
                        if(bowlerIndex < 3) bowlerIndex++;
                        else bowlerIndex = 0;
                    }
                    else if(gameState.oversBowled < this.matchState.ballsLimit / 5 && !hideHud) {
                        if(bowlerIndex == 0) bowlerIndex = 1;
                        else bowlerIndex = 0;
                    }
                    else{
                        if(bowlerIndex < 3) bowlerIndex++;
                        else bowlerIndex = 0;
                    }
                    fielder.setLevel(bowlerIndex+1);
                }
                else if(currentScreen == 24)
                {
                    // A right press while holdRepeat is set wraps to 1.
                    if(holdRepeat)
                    {
                        ballsPerOver = 1;
                        holdRepeat = false;
                        repaint();
                        return;
                    }
                    // The upper limit comes from statsStore.overLimit. At that limit, with the
                    // same condition as LEFT, the first press only sets holdRepeat.
                    if(ballsPerOver < game.statsStore.overLimit)
                    {
                        ballsPerOver++;
                        holdRepeat = false;
                        repaint();
                    }
                    else if(game.statsStore.overLimit==20 && game.statsStore.currentInnings>1)
                    {
                        holdRepeat = true;
                        repaint();
                        return;
                    }
                }
                else if(currentScreen == 6)
                {

                    if(!bowlerChanged && cursorPosition == 0)
                    {
                        cursorPosition=1;
                    }
                }
                return;
            case DOWN:
                if(currentScreen == 2 && batterActiveFlags)
                {
                    return;
                }
                if(pendingReset) return;

                if(!(busy) && !exitConfirm)
                {
                    if(!(bowlerTeamIndex) && currentScreen == 1 || (currentScreen == 3 && currentScreen == 4))
                    {
                        if(currentScreen != 3 || currentScreen != 4)
                        {
                            // The highlight moves down a row unless it is on the window's last row
                            // or the last item. With first row 0 and 3 rows, index 2 is the last
                            // visible row, so the next step scrolls.
                            if(ballScratchA[currentScreen] != ballScratchB[currentScreen]
                                +(byteTable[currentScreen]-1) && ballScratchA[currentScreen]
                                != (menuItemCounts[currentScreen]-2)){
                                ballScratchA[currentScreen] += 1;
                                ballScratchA[currentScreen] = (byte) ((ballScratchA[currentScreen] > menuItemCounts[currentScreen]-2)
                                    ? 0
                                    : ballScratchA[currentScreen]);
                            }else{
                                // Selection left the visible window: scroll it
                                ballScratchA[currentScreen] += 1;
                                ballScratchA[currentScreen] = (byte) ((ballScratchA[currentScreen] > menuItemCounts[currentScreen]-2)
                                    ? 0
                                    : ballScratchA[currentScreen]);
                                // Scrolling down keeps the highlight on the last visible row.
                                // Wrapping to 0 resets the first row to 0, since 0 - (rows - 1) is
                                // negative.
                                ballScratchB[currentScreen] = (byte) ((ballScratchA[currentScreen]
                                    - (byteTable[currentScreen] - 1)) < 0
                                        ? 0 : ballScratchA[currentScreen] - (byteTable[currentScreen] - 1));
                            }
                        }
                    }
                    else
                    {
                        if(ballScratchA[currentScreen] != ballScratchB[currentScreen]
                            +(byteTable[currentScreen]-1) && ballScratchA[currentScreen]
                            != (menuItemCounts[currentScreen]-1)){
                            ballScratchA[currentScreen] += 1;
                            ballScratchA[currentScreen] = (byte) ((ballScratchA[currentScreen] > menuItemCounts[currentScreen]-1)
                                ? 0
                                : ballScratchA[currentScreen]);
                        }else{
                            ballScratchA[currentScreen] += 1;
                            ballScratchA[currentScreen] = (byte) ((ballScratchA[currentScreen] > menuItemCounts[currentScreen]-1)
                                ? 0
                                : ballScratchA[currentScreen]);
                            ballScratchB[currentScreen] = (byte) ((ballScratchA[currentScreen]
                                - (byteTable[currentScreen] - 1)) < 0
                                    ? 0 : ballScratchA[currentScreen] - (byteTable[currentScreen] - 1));
                        }
                    }

                    // With two sides, DOWN also flips activeSide between 0 and 1, unless the match
                    // is selected or locked.
                    if(currentScreen == 3 && !matchState.isSelected && !matchState.isLocked)
                    {
                        if(activeSide <= 0)
                            activeSide++;
                        else
                            activeSide=0;

                    }
                    else if(currentScreen == 4)
                    {
                        if(selectMode)
                        {
                            if(fieldIndex == 0) fieldIndex = 1;
                            else fieldIndex = 0;
                        }else{
                            // The player row is capped at 13, giving 14 selectable rows.
                            if(ballRuns >= 13) ballRuns = 13;
                            else{
                                ballRuns += 1;
                            }
                        }
                    }
                    else if(currentScreen == 26)
                    {
                        if(menuSelection == 1) menuSelection = 0;
                        else menuSelection = 1;
                    }
                    else if(currentScreen == 27)
                    {
                        // Wrapping down from the last saved entry returns to entry 0.
                        if(ballCounter < game.statsStore.savedEntries.size()-1)
                        {
                            ballCounter++;
                        }
                        else
                        {
                            ballCounter=0;
                        }
                    }
                    else if(currentScreen == 28)
                    {
                        if(subMenuIndex <= 0)
                        {
                            subMenuIndex++;
                        }
                        else
                        {
                            subMenuIndex=0;
                        }
                    }
                    // Marks the view for redraw; rowTimer restarts at 1.
                    galleryLoaded=true;
                    rowTimer=1;
                    repaint();
                }
                return;
            case FIRE:
                if(currentScreen == 4 && selectMode)
                {
                    // FIRE in screen-4 select mode is reprocessed as key -21, so it follows the
                    // select-mode confirm rules above.
                    keyCode = -21;
                    continue;
                }

                if(currentScreen == 21) overlayShown = true;

                // FIRE closes an open info box, then a dialog, one per press, before any selection
                // happens.
                if(infoOpen)
                {
                    infoOpen=false;
                    repaint();
                    return;
                }
                if(dialogOpen)
                {
                    dialogOpen=false;
                    repaint();
                    return;
                }
                // Outside select mode, FIRE picks a player the same way key -21 does.
                if(currentScreen == 4 && !selectMode)
                {
                    selectedPlayers[playerIndex] = (short) ballRuns;
                    playerIndex++;
                    if(playerIndex>1)
                    {
                        game.Swap_players();
                        playerIndex=0;
                    }
                    repaint();
                    return;
                }
                // Any other screen passes its highlighted item to game.select, under the same
                // guards as key -21.
                if(!pendingReset && !busy && !exitConfirm && currentScreen != 4)
                    game.select(ballScratchA[currentScreen],bowlerTeamIndex,currentScreen);
                return;
            default:
                return;
        }
    }
}

    }
