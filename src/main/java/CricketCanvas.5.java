/*
 * Keeps the menu-side state of the cricket canvas and turns key codes into menu actions.
 * handleCommand checks modal flags first (saved or hidden dialogs, then the load, quit and exit
 * prompts), and any of them can swallow a key before menu logic runs. After that, menuId decides
 * what the key means. It moves a per-menu cursor held in batterScores and bowlerScores, changes
 * team, over or page choices, or passes a confirmed choice to the game object (select, odi_sel,
 * load_sel, Swap_players) or to setScreen. The static tables fieldingWeights and itemCounts are
 * indexed by menuId, so menuId must stay within 0..33.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public final class CricketCanvas extends Canvas implements Runnable {
    /**
     * Receives every confirmed menu action (select, odi_sel, load_sel, save_stats, stopSound,
     * destroyApp) and must be set before the first key is handled.
     */
    public cricket game;

    public boolean initialized = false;

    public boolean active;

    public boolean paused = false;

    public int screenHeight = 262;
    public int backgroundColor = 6652683;

    public String screenName;

    public boolean loaded;

    public boolean animating;

    public boolean busy = false;

    public Random random = new Random();

    public boolean exitRequested2 = false;

    public boolean canQuit = false;

    /**
     * Set by select on menu 21 and cleared by back on menu 6; while it is set, the fallback branch
     * of the back key shows the stats screen instead of stepping to menuId - 1.
     */
    public boolean exitRequested3 = false;

    public boolean visible = true;

    public Image logoImage, ballImage3, overlayImage, backgroundImage2, ballImage5, batImage;

    public GameState matchState;

    public BallSprite ballSprite;
    public MatchState matchState2;

    public short buttonSize = 27;

    public boolean hidden;

    public short cursorStep = 6;

    public short fieldDepthB = 30;

    public boolean endOfOver;

    public boolean blinking = false;
    /**
     * Toggled by the back key on menu 1. While it is true, -6 or 103 on menu 1 ends the
     * application, and the arrow and select handling is blocked.
     */
    public boolean exitPrompt;
    /**
     * On menu 2 this flag makes the arrow keys do nothing, and a back press only closes help
     * instead of leaving the menu.
     */
    public boolean helpOpen;

    public boolean aboutShown;

    public int animTick = 0;

    /**
     * The back key on menu 29 returns to the screen id held here, and on menu 20 a value of 25
     * makes the back key do nothing.
     */
    public byte lastCode;

    /**
     * Used directly as an index into fieldingWeights, itemCounts, batterScores and bowlerScores,
     * so it must stay between 0 and 33.
     */
    public byte menuId = 1;

    /**
     * Bounds the selectable rows per menu: the last row index is value - 1, or value - 2 on menu 1
     * while fastScroll is false. It is static and not final, so every instance shares it and any
     * change affects them all.
     */
    public static byte[] fieldingWeights = new byte[] { 0, 7, 2, 1, 1, 4, 1, 2, 4, 4, 4, 5, 4, 4, 5, 2, 3, 6, 5, 2, 1, 1,
            1, 1, 1, 3, 1, 1, 2, 1, 1, 2, 5, 5 };

    /**
     * Number of rows visible at once per menu. The visible window runs from bowlerScores[menuId]
     * to bowlerScores[menuId] + value - 1.
     */
    public static final byte[] itemCounts = new byte[] { 0, 4, 2, 1, 1, 4, 1, 2, 4, 4, 4, 5, 4, 4, 5, 2, 3, 6, 5, 2, 1,
            1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 2, 5, 5 };

    /**
     * Highlighted row for each menu, wrapped within fieldingWeights and passed to game.select when
     * a choice is confirmed.
     */
    public byte[] batterScores = new byte[fieldingWeights.length];

    /**
     * First visible row for each menu. It is recomputed only when the highlight leaves the window
     * or wraps around.
     */
    public byte[] bowlerScores = new byte[fieldingWeights.length];

    public boolean endSet;

    public boolean isTransitioning;

    /**
     * While false, menu 1 has one fewer selectable row. The 103 select path sets it to true once
     * the match has ended.
     */
    public boolean fastScroll = false;

    public boolean isGameSavedMessage = false;
    /**
     * While this flag or isGameSavedMessage is set, only key 103 is processed, and that press
     * clears the flag and repaints.
     */
    public boolean dialogHidden = false;

    public boolean isLoadMessage = false;

    /**
     * When confirmed with -6 or 103, the game loads slot loadSlot and the flag is cleared.
     */
    public boolean loadPending = false;

    public boolean isQuitPrompt = false;

    /**
     * Kept in 0..3 on menu 29 and passed to ballSprite.setOption as 1..4.
     */
    public int overCount = 0;

    /**
     * On menu 4 the arrow keys clamp this to 0..13. It is reset to 0 whenever menu 4 moves on to
     * screen 6 and when menu 6 goes back to menu 4.
     */
    public int overs;

    public int scrollTop = 0;

    /**
     * Reset to 4, together with scrollTop reset to 0, each time menu 4 moves on to screen 6.
     */
    public int maxSelect = 4;

    /**
     * Holds the two overs values picked on menu 4, indexed by ballCounts.
     */
    public short hoverRow[] = { -1, -1 };

    /**
     * Always 0 or 1 when used as an index, because reaching 2 calls Swap_players and resets it.
     * This keeps writes to hoverRow within its two slots.
     */
    public short ballCounts = 0;

    /**
     * Home and away indices both cycle over 0..11. Unless practice mode or allowSameBatsman is on,
     * the cycling skips the value the other side holds.
     */
    public short homeTeamIndex = 0;

    public short awayTeamIndex = 1;

    /**
     * On menu 3, 0 means the arrow keys edit the home index and any other value means they edit
     * the away index. Back with 1 in two-player mode returns to editing home.
     */
    public int pauseState = 0;

    public boolean resultChecked;

    /**
     * optionIndex toggles between 0 and 1 on menu 26. Only option 0 lets left and right flip
     * pages.
     */
    public int optionIndex, loadSlot;
    /**
     * Toggles between 0 and 1 on menu 28 with the up and down keys.
     */
    public int settingIndex;

    public Image batsmanImage;

    public Image menuBackground;

    /**
     * Created on demand. The home path drops it after each load, while the away path calls clear()
     * and keeps it for reuse.
     */
    public Fonts imageLoader;

    public ScreenManager loader;

    /**
     * Either 0 or 1 on menu 6. Right sets it to 1 and left sets it to 0, and neither changes it
     * once isLastOverDone is true.
     */
    public short tossChoice;

    public boolean isLastOverDone;

    /**
     * On menu 4 while animating is set, either arrow key toggles this between 0 and 1. Select then
     * resumes picking when it is nonzero, and confirms when it is 0.
     */
    public short selectedButton;

    /**
     * Must be allocated before resetCounters runs, since that method reads its length.
     */
    public short[] inputBuffer;
    public short frameCounter;
    public boolean cheatEnabled;
    public long elapsedTime;
    public boolean cheatsShown;
    /**
     * Page shown on menu 26 with option 0, in the range 0..3. Page 0 also hides the view and stops
     * the sound.
     */
    public int pageIndex;
    public boolean handPressed;
    public boolean cursorMovedDown;

    /**
     * Queues the cheat help lines through showMessage only once, guarded by cheatsShown, and only
     * when cheatEnabled is set. It repaints on every call, even when nothing is queued.
     */
    private void showCheats() {
        if (cheatEnabled && !cheatsShown) {
            showMessage(" ");
            showMessage("Cheats");
            showMessage(" ");
            showMessage("1 - Activate this cheat to make the 1 over game. Press '136676#' to activate this cheat");
            showMessage(" ");
            showMessage("2 - Activate this cheat to stop the increament to AI's score. Press '149964#' to activate this cheat");
            showMessage(" ");
            showMessage("3 - To deactivate all the cheats i.e. to make the state of game without cheats, enter code - '347476#'");
            cheatsShown = true;
        }
        repaint();
    }

    /**
     * Zeroes the elapsed time, the frame counter and every slot of inputBuffer. Throws
     * NullPointerException if inputBuffer has not been allocated.
     */
    public final void resetCounters() {
        elapsedTime = 0L;
        frameCounter = 0;
        for (int index = 0; index < inputBuffer.length; index++) {
            inputBuffer[index] = 0;
        }
    }

    // Handles soft-key, arrow and select presses for the current menu screen.
    private void handleCommand(int key) {
        // While a saved-game or hidden-dialog message is up, every key except 103 is ignored so
        // the message must be dismissed first.
        if (!dialogHidden && !isGameSavedMessage || key == 103) {
            // Any open prompt takes the key first. -6 or 103 confirms it and -7 dismisses the load
            // and quit prompts. loadPending is left set by -7 and only clears when confirmed.
            if (isLoadMessage || isQuitPrompt || loadPending || exitPrompt) {
                if (key != -6 && key != 103 && key != 103) {
                    if (key == -7) {
                        isLoadMessage = false;
                        isQuitPrompt = false;
                    }
                } else {
                    // Confirming the exit prompt on menu 1 shuts the application down, and any
                    // exception from the shutdown calls is swallowed.
                    if (menuId == 1 && exitPrompt) {
                        try {
                            game.destroyApp(false);
                            game.notifyDestroyed();
                        } catch (Exception exception2) {
                        }
                        return;
                    }
                    if (loadPending) {
                        game.load_sel(loadSlot);
                        loadPending = false;
                    }
                    if (isLoadMessage) {
                        game.save_stats();
                        isLoadMessage = false;
                    } else if (isQuitPrompt) {
                        isQuitPrompt = false;
                        // Passes the index of the last visible row, for example itemCounts[12] = 4
                        // gives 3.
                        game.sel_after_over_menu(itemCounts[menuId] - 1);
                    }
                }
                // Only the exit prompt lets the key fall through to normal handling, so -7 on menu
                // 1 can still toggle exitPrompt off below.
                if (!exitPrompt) {
                    return;
                }
            }
            // Soft key -6 acts as select on most menus, but menu 4 uses it to drive its two-step
            // overs pick.
            if (key == -6 && key != -10) {
                if (menuId == 21) {
                    exitRequested3 = true;
                }
                if (menuId == 1 && exitPrompt) {
                    try {
                        game.stopSound();
                        game.destroyApp(false);
                        game.notifyDestroyed();
                    } catch (Exception exception) {
                    }
                }
                // When not animating, each press stores the current overs into the next hoverRow
                // slot, and the second press swaps players. When animating with button 1
                // highlighted, the press returns to picking. With button 0 highlighted, it
                // confirms and moves to screen 6.
                if (menuId == 4) {
                    if (!animating) {
                        hoverRow[ballCounts] = (short) overs;
                        ballCounts++;
                        if (ballCounts > 1) {
                            game.Swap_players();
                            ballCounts = 0;
                        }
                        repaint();
                        return;
                    }
                    if (animating && selectedButton != 0) {
                        animating = false;
                        return;
                    }
                    game.odi_sel();
                    overs = 0;
                    scrollTop = 0;
                    maxSelect = 4;
                    setScreen(menuId, (byte) 6);
                    selectedButton = 0;
                    animating = true;
                    return;
                }
                // Hands the highlighted row of the current menu to the game, unless a transition,
                // end state or exit prompt is active. Menus 4 and 24 never select here.
                if (!endSet && !isTransitioning && !exitPrompt && menuId != 4 && menuId != 24) {
                    game.select(batterScores[menuId], fastScroll, menuId);
                }
                return;
            }
            // Soft key -7 acts as back. It first closes help or about overlays and otherwise maps
            // the current menu to the screen it returns to.
            if (key == -7 && key != -10) {
                System.out.println("in soft 2 " + menuId);
                if (menuId == 2 && helpOpen) {
                    helpOpen = false;
                    return;
                }
                if (menuId == 27 && aboutShown) {
                    aboutShown = false;
                    return;
                }
                if (menuId == 33) {
                    setScreen(menuId, (byte) 32);
                    return;
                }
                if (menuId == 6) {
                    exitRequested3 = false;
                }
                if (menuId == 5) {
                    setScreen(menuId, (byte) 3);
                } else if (menuId != 1) {
                    // Menus 7, 9, 11, 14 and 22 ignore the back key.
                    if (menuId == 7 || menuId == 22 || menuId == 9 || menuId == 11 || menuId == 14) {
                        return;
                    }
                    if (menuId == 3) {
                        // In two-player mode, back while editing the away side first returns to
                        // editing the home side instead of leaving the menu.
                        if (pauseState == 1 && MatchState.twoPlayers) {
                            pauseState = 0;
                            repaint();
                            return;
                        }
                        // Requests garbage collection before leaving menu 3, whose batsman images
                        // were loaded while cycling teams.
                        Runtime.getRuntime().gc();
                        setScreen(menuId, (byte) 2);
                    } else if (menuId == 4) {
                        matchState2.reset();
                        selectedButton = 0;
                        if (!animating) {
                            game.odi_sel();
                            overs = 0;
                            scrollTop = 0;
                            maxSelect = 4;
                            setScreen(menuId, (byte) 6);
                            animating = true;
                            return;
                        }
                        if (MatchState.twoPlayers) {
                            setScreen(menuId, (byte) 5);
                        } else {
                            setScreen(menuId, (byte) 21);
                        }
                    } else if (menuId != 10 && menuId != 8) {
                        if (menuId == 2) {
                            setScreen(menuId, (byte) 1);
                        } else if (menuId == 6) {
                            // The move back to menu 4 is refused while game.locked is set.
                            if (!game.locked) {
                                overs = 0;
                                setScreen(menuId, (byte) 4);
                            }
                        } else if (menuId == 3) {
                            if (pauseState == 1 && MatchState.twoPlayers) {
                                pauseState = 0;
                                repaint();
                                return;
                            }
                            Runtime.getRuntime().gc();
                            setScreen(menuId, (byte) 2);
                        } else if (menuId == 33) {
                            setScreen(menuId, (byte) 32);
                        } else if (menuId == 4) {
                            selectedButton = 0;
                            if (!animating) {
                                game.odi_sel();
                                overs = 0;
                                scrollTop = 0;
                                maxSelect = 4;
                                setScreen(menuId, (byte) 6);
                                animating = true;
                                return;
                            }
                            if (MatchState.twoPlayers) {
                                setScreen(menuId, (byte) 5);
                            } else {
                                setScreen(menuId, (byte) 21);
                            }
                        } else if (menuId != 12 && menuId != 13) {
                            if (menuId == 15) {
                                setScreen((byte) 15, (byte) 2);
                            } else if (menuId != 16 && menuId != 17) {
                                if (menuId == 18) {
                                    setScreen((byte) 18, (byte) 16);
                                } else if (menuId == 19) {
                                    setScreen(menuId, (byte) 17);
                                } else if (menuId == 20 && matchState2.remainingCount <= 0 && cricket.mode == 3) {
                                    setScreen((byte) 20, (byte) 5);
                                } else {
                                    if (menuId == 20 && lastCode == 25) {
                                        return;
                                    }
                                    if (menuId == 21) {
                                        // While busy is set, back on menu 21 is ignored.
                                        if (busy) {
                                            return;
                                        }
                                        setScreen((byte) 21, (byte) 20);
                                    } else if (menuId == 23) {
                                        setScreen((byte) 23, (byte) 3);
                                    } else if (menuId == 24) {
                                        setScreen((byte) 24, (byte) 2);
                                    } else if (menuId == 26) {
                                        game.key_set();
                                        setScreen((byte) 26, (byte) 1);
                                    } else if (menuId == 27) {
                                        setScreen((byte) 27, (byte) 2);
                                    } else if (menuId == 28) {
                                        setScreen((byte) 28, (byte) 1);
                                    } else if (menuId == 29) {
                                        setScreen((byte) 29, lastCode);
                                    } else if (menuId == 30) {
                                        game.currentScreen = "menu";
                                        setScreen((byte) 30, (byte) 2);
                                        repaint();
                                    } else if (menuId == 31) {
                                        setScreen((byte) 31, (byte) 1);
                                    } else if (menuId == 32) {
                                        game.currentScreen = "menu";
                                        // Menu 32 returns to whatever menu the game recorded in
                                        // previousMenu.
                                        setScreen((byte) 32, (byte) game.previousMenu);
                                        repaint();
                                    } else if (menuId != 25) {
                                        if (exitRequested3) {
                                            game.currentScreen = "stats";
                                            matchState2.showStats = true;
                                            repaint();
                                        } else if (matchState2.practiceMode && menuId == 5) {
                                            setScreen(menuId, (byte) 3);
                                        } else {
                                            // Default back target is the previous menu id, for
                                            // example menu 19 would go to 18, but menus matched
                                            // earlier never reach this.
                                            setScreen(menuId, (byte) (menuId - 1));
                                        }
                                    }
                                }
                            } else {
                                // Menus 16 and 17 leave the menu system for the canvas screen and
                                // stop the sound.
                                game.currentScreen = "canvas";
                                game.stopSound();
                            }
                        } else if (menuId == 12) {
                            // Menu 12: in the second innings it goes to 14 if resultChecked is
                            // set, otherwise 11. Otherwise it goes to 9, and any ended match or
                            // skipToResult goes to 25.
                            if (matchState2.innings == 2) {
                                if (!matchState2.matchEnded) {
                                    if (!resultChecked) {
                                        setScreen((byte) 12, (byte) 11);
                                    } else {
                                        setScreen((byte) 12, (byte) 14);
                                    }
                                } else {
                                    setScreen((byte) 12, (byte) 25);
                                }
                            } else if (!matchState2.matchEnded) {
                                if (matchState2.skipToResult) {
                                    setScreen((byte) 12, (byte) 25);
                                } else {
                                    setScreen((byte) 12, (byte) 9);
                                }
                            } else {
                                setScreen((byte) 12, (byte) 25);
                            }
                        } else if (matchState2.innings == 1) {
                            if (!matchState2.matchEnded) {
                                setScreen((byte) 12, (byte) 25);
                            } else {
                                setScreen((byte) 12, (byte) 25);
                            }
                        } else if (!matchState2.matchEnded) {
                            if (matchState2.skipToResult) {
                                setScreen((byte) 12, (byte) 25);
                            } else {
                                setScreen((byte) 12, (byte) 11);
                            }
                        } else {
                            setScreen((byte) 12, (byte) 25);
                        }
                    } else {
                        // Menus 8 and 10 set exitRequested2 and clear canQuit before switching to
                        // the canvas screen.
                        game.canvas.exitRequested2 = true;
                        canQuit = false;
                        game.currentScreen = "canvas";
                        game.stopSound();
                    }
                } else if (menuId == 1) {
                    // Back on menu 1 only toggles the exit prompt; confirming it happens in the
                    // prompt block above.
                    if (!exitPrompt) {
                        exitPrompt = true;
                    } else {
                        exitPrompt = false;
                    }
                }
            }
            // Direction keys: -4 and -3 cycle values sideways, -2 and -1 move the row highlight,
            // and 103 confirms.
            switch (key) {
                case -4:
                    if (menuId == 3) {
                        if (pauseState == 0) {
                            // Increment with skip: with home 4 and away 5 (no practice or
                            // allowSameBatsman), one press moves home to 5, which collides, so it
                            // becomes 6.
                            if (homeTeamIndex < 11) {
                                homeTeamIndex++;
                                if (homeTeamIndex == awayTeamIndex && !matchState2.practiceMode
                                        && !matchState2.allowSameBatsman) {
                                    if (homeTeamIndex < 11) {
                                        homeTeamIndex++;
                                    } else {
                                        homeTeamIndex = 0;
                                    }
                                }
                            } else {
                                // Wrapping from 11 to 0 avoids a collision by taking 1 instead;
                                // this assumes the other index is not also 1.
                                homeTeamIndex = 0;
                                if (homeTeamIndex == awayTeamIndex && !matchState2.practiceMode
                                        && !matchState2.allowSameBatsman) {
                                    homeTeamIndex = 1;
                                }
                            }
                            // Loads the picked batsman image into batsmanImage through a fresh
                            // loader, then drops the loader.
                            if (imageLoader == null) {
                                imageLoader = new Fonts();
                            }
                            imageLoader.load("batsman", homeTeamIndex);
                            batsmanImage = imageLoader.images[0];
                            imageLoader = null;
                            return;
                        }
                        if (awayTeamIndex < 11) {
                            awayTeamIndex++;
                            if (awayTeamIndex == homeTeamIndex && !matchState2.practiceMode
                                    && !matchState2.allowSameBatsman) {
                                if (awayTeamIndex < 11) {
                                    awayTeamIndex++;
                                } else {
                                    awayTeamIndex = 0;
                                }
                            }
                        } else {
                            awayTeamIndex = 0;
                            if (awayTeamIndex == homeTeamIndex && !matchState2.practiceMode
                                    && !matchState2.allowSameBatsman) {
                                awayTeamIndex = 1;
                            }
                        }
                        // The away image is loaded into menuBackground only in two-player mode,
                        // although the away index changes either way.
                        if (MatchState.twoPlayers) {
                            if (imageLoader == null) {
                                imageLoader = new Fonts();
                            }
                            imageLoader.load("batsman", awayTeamIndex);
                            menuBackground = imageLoader.images[0];
                            imageLoader.clear();
                            return;
                        }
                    } else if (menuId == 26) {
                        if (optionIndex == 0) {
                            // Pages 1..3 keep the view visible and play sound 0. Stepping past
                            // page 3 wraps to 0, hides the view and stops the sound.
                            if (pageIndex < 3) {
                                visible = true;
                                pageIndex++;
                                loader.playSound((byte) 0);
                                return;
                            }
                            pageIndex = 0;
                            visible = false;
                            game.stopSound();
                            return;
                        }
                    } else {
                        // Over option choice in the second innings. Early in the chase
                        // (oversPlayed below totalOvers / 5 and no resultChecked) only options 0
                        // and 1 toggle. Otherwise overCount cycles through 0..3.
                        if (menuId == 29 && matchState2.innings == 2 && !matchState.inputLocked) {
                            // A 20-over game unlocks all four options from over 6; for 50 overs
                            // the early limit is 50 / 5 = 10.
                            if (matchState2.totalOvers == 20 && matchState.oversPlayed >= 6) {
                                if (overCount < 3) {
                                    overCount++;
                                } else {
                                    overCount = 0;
                                }
                            } else if ((matchState2.totalOvers == 20 || matchState.oversPlayed < matchState2.totalOvers / 5) && !resultChecked) {
                                if (overCount == 0) {
                                    overCount = 1;
                                } else {
                                    overCount = 0;
                                }
                            } else if (overCount < 3) {
                                overCount++;
                            } else {
                                overCount = 0;
                            }
                            // The sprite takes 1-based options, so overCount 0..3 becomes 1..4.
                            ballSprite.setOption(overCount + 1);
                            return;
                        }
                        if (menuId == 6 && !isLastOverDone && tossChoice == 0) {
                            tossChoice = 1;
                        }
                    }
                    return;
                case -3:
                    if (menuId == 3) {
                        if (pauseState == 0) {
                            if (homeTeamIndex > 0) {
                                homeTeamIndex--;
                                if (homeTeamIndex == awayTeamIndex && !game.canvas.matchState2.practiceMode
                                        && !game.canvas.matchState2.allowSameBatsman) {
                                    if (homeTeamIndex > 0) {
                                        homeTeamIndex--;
                                    } else {
                                        homeTeamIndex = 11;
                                    }
                                }
                            } else {
                                // Wrapping left from 0 gives 11, or 10 if 11 is the other side's
                                // index and no same-batsman rule allows it.
                                homeTeamIndex = 11;
                                if (homeTeamIndex == awayTeamIndex && !game.canvas.matchState2.practiceMode
                                        && !game.canvas.matchState2.allowSameBatsman) {
                                    homeTeamIndex = 10;
                                }
                            }
                            if (imageLoader == null) {
                                imageLoader = new Fonts();
                            }
                            imageLoader.load("batsman", homeTeamIndex);
                            batsmanImage = imageLoader.images[0];
                            imageLoader = null;
                            return;
                        }
                        if (awayTeamIndex > 0) {
                            awayTeamIndex--;
                            if (awayTeamIndex == homeTeamIndex && !game.canvas.matchState2.practiceMode
                                    && !game.canvas.matchState2.allowSameBatsman) {
                                if (awayTeamIndex > 0) {
                                    awayTeamIndex--;
                                } else {
                                    awayTeamIndex = 11;
                                }
                            }
                        } else {
                            awayTeamIndex = 11;
                            if (awayTeamIndex == homeTeamIndex && !game.canvas.matchState2.practiceMode
                                    && !game.canvas.matchState2.allowSameBatsman) {
                                awayTeamIndex = 10;
                            }
                        }
                        if (MatchState.twoPlayers) {
                            if (imageLoader == null) {
                                imageLoader = new Fonts();
                            }
                            imageLoader.load("batsman", awayTeamIndex);
                            menuBackground = imageLoader.images[0];
                            imageLoader.clear();
                            return;
                        }
                    } else if (menuId == 26) {
                        // Left steps back one page and wraps from 0 to 3. Landing on page 0 hides
                        // the view and stops the sound, while any other page plays sound 0.
                        if (optionIndex == 0) {
                            visible = true;
                            pageIndex--;
                            if (pageIndex < 0) {
                                pageIndex = 3;
                            }
                            if (pageIndex == 0) {
                                visible = false;
                                game.stopSound();
                                return;
                            }
                            loader.playSound((byte) 0);
                            return;
                        }
                    } else {
                        if (menuId == 29 && matchState2.innings == 2 && !matchState.inputLocked) {
                            if (matchState2.totalOvers == 20 && matchState.oversPlayed >= 6) {
                                if (overCount > 0) {
                                    overCount--;
                                } else {
                                    overCount = 3;
                                }
                            } else if (matchState2.totalOvers != 20 && matchState.oversPlayed >= matchState2.totalOvers / 5 || resultChecked) {
                                if (overCount > 0) {
                                    overCount--;
                                } else {
                                    overCount = 3;
                                }
                            } else if (overCount == 0) {
                                overCount = 1;
                            } else {
                                overCount = 0;
                            }
                            ballSprite.setOption(overCount + 1);
                            return;
                        }
                        if (menuId == 6 && tossChoice == 1 && !isLastOverDone) {
                            tossChoice = 0;
                        }
                    }
                    return;
                // Down moves the highlight one row, wrapping from the last row to 0. When the
                // highlight would leave the visible window, the window top is reset so the
                // highlight sits on its bottom row.
                case -2:
                    if (menuId == 2 && helpOpen) {
                        return;
                    }
                    if (!endSet && !isTransitioning && !exitPrompt) {
                        // Menu 1 without fastScroll treats fieldingWeights - 2 as its last row;
                        // every other case in this key uses fieldingWeights - 1.
                        if (!fastScroll && menuId == 1 || menuId == 3 && menuId == 4) {
                            if (menuId != 3 || menuId != 4) {
                                // Menu 1 example (last row 5, 4 visible): highlight 3 with top 0
                                // sits on the window bottom, so it becomes 4 and top becomes
                                // max(0, 4 - 3) = 1. From 5 it wraps to 0 with top 0.
                                if (batterScores[menuId] != bowlerScores[menuId] + itemCounts[menuId] - 1
                                        && batterScores[menuId] != fieldingWeights[menuId] - 2) {
                                    batterScores[menuId] = batterScores[menuId] + 1 > fieldingWeights[menuId] - 2
                                            ? (byte) 0 : (byte) (batterScores[menuId] + 1);
                                } else {
                                    batterScores[menuId] = batterScores[menuId] + 1 > fieldingWeights[menuId] - 2
                                            ? (byte) 0 : (byte) (batterScores[menuId] + 1);
                                    bowlerScores[menuId] = batterScores[menuId] - (itemCounts[menuId] - 1) < 0
                                            ? (byte) 0 : (byte) (batterScores[menuId] - (itemCounts[menuId] - 1));
                                }
                            }
                        } else if (batterScores[menuId] != bowlerScores[menuId] + itemCounts[menuId] - 1
                                && batterScores[menuId] != fieldingWeights[menuId] - 1) {
                            batterScores[menuId] = batterScores[menuId] + 1 > fieldingWeights[menuId] - 1 ? (byte) 0
                                    : (byte) (batterScores[menuId] + 1);
                        } else {
                            batterScores[menuId] = batterScores[menuId] + 1 > fieldingWeights[menuId] - 1 ? (byte) 0
                                    : (byte) (batterScores[menuId] + 1);
                            bowlerScores[menuId] = batterScores[menuId] - (itemCounts[menuId] - 1) < 0 ? (byte) 0
                                    : (byte) (batterScores[menuId] - (itemCounts[menuId] - 1));
                        }
                        // After the shared row move, menu 4 either toggles selectedButton or steps
                        // overs up to at most 13. Menus 26 and 28 toggle their two-value indices.
                        if (menuId == 4) {
                            if (animating) {
                                if (selectedButton == 0) {
                                    selectedButton = 1;
                                } else {
                                    selectedButton = 0;
                                }
                            } else if (overs >= 13) {
                                overs = 13;
                            } else {
                                overs++;
                            }
                        } else if (menuId == 26) {
                            if (optionIndex < 1) {
                                optionIndex++;
                            } else {
                                optionIndex = 0;
                            }
                        } else if (menuId == 28) {
                            if (settingIndex < 1) {
                                settingIndex++;
                            } else {
                                settingIndex = 0;
                            }
                        }
                        // The flag and animTick = 1 start the highlight feedback for the next
                        // repaint.
                        handPressed = true;
                        animTick = 1;
                        repaint();
                    }
                    return;
                // Up mirrors down: it wraps from 0 to the last row. When the highlight is at the
                // window top or wraps, top is recomputed so the new highlight sits on the bottom
                // row, clamped at 0.
                case -1:
                    if (menuId == 2 && helpOpen) {
                        return;
                    }
                    if (!endSet && !isTransitioning && !exitPrompt) {
                        if (!fastScroll && menuId == 1 || menuId == 3 && menuId == 4) {
                            if (menuId != 3 || menuId != 4) {
                                // Menu 1 example: highlight 0 wraps to 5 and top becomes 5 - 3 =
                                // 2. Highlight 2 at top 2 moves to 1 and top becomes max(0, 1 - 3)
                                // = 0.
                                if (batterScores[menuId] != bowlerScores[menuId] && batterScores[menuId] != 0) {
                                    batterScores[menuId] = batterScores[menuId] - 1 < 0
                                            ? (byte) (fieldingWeights[menuId] - 2) : (byte) (batterScores[menuId] - 1);
                                } else {
                                    batterScores[menuId] = batterScores[menuId] - 1 < 0
                                            ? (byte) (fieldingWeights[menuId] - 2) : (byte) (batterScores[menuId] - 1);
                                    bowlerScores[menuId] = batterScores[menuId] - (itemCounts[menuId] - 1) < 0
                                            ? (byte) 0 : (byte) (batterScores[menuId] - (itemCounts[menuId] - 1));
                                }
                            }
                        } else if (batterScores[menuId] != bowlerScores[menuId] && batterScores[menuId] != 0) {
                            batterScores[menuId] = batterScores[menuId] - 1 < 0 ? (byte) (fieldingWeights[menuId] - 1)
                                    : (byte) (batterScores[menuId] - 1);
                        } else {
                            batterScores[menuId] = batterScores[menuId] - 1 < 0 ? (byte) (fieldingWeights[menuId] - 1)
                                    : (byte) (batterScores[menuId] - 1);
                            bowlerScores[menuId] = batterScores[menuId] - (itemCounts[menuId] - 1) < 0 ? (byte) 0
                                    : (byte) (batterScores[menuId] - (itemCounts[menuId] - 1));
                        }
                        if (menuId == 4) {
                            if (animating) {
                                if (selectedButton == 0) {
                                    selectedButton = 1;
                                } else {
                                    selectedButton = 0;
                                }
                            } else if (overs <= 0) {
                                overs = 0;
                            } else {
                                overs--;
                            }
                        } else if (menuId == 26) {
                            if (optionIndex > 0) {
                                optionIndex--;
                            } else {
                                optionIndex = 1;
                            }
                        } else if (menuId == 28) {
                            if (settingIndex > 0) {
                                settingIndex--;
                            } else {
                                settingIndex = 1;
                            }
                        }
                        cursorMovedDown = true;
                        animTick = 1;
                        repaint();
                    }
                    return;
                case 103:
                    // While menu 4 is choosing between its buttons, 103 behaves exactly like soft
                    // key -6.
                    if (menuId == 4 && animating) {
                        handleCommand(-6);
                        return;
                    }
                    if (menuId == 21) {
                        exitRequested3 = true;
                    }
                    // Dismissing a message consumes the whole press, so a second 103 is needed to
                    // select.
                    if (dialogHidden) {
                        dialogHidden = false;
                        repaint();
                        return;
                    }
                    if (isGameSavedMessage) {
                        isGameSavedMessage = false;
                        repaint();
                        return;
                    }
                    // Same two-step overs pick as the -6 path: the second stored value triggers
                    // Swap_players.
                    if (menuId == 4 && !animating) {
                        hoverRow[ballCounts] = (short) overs;
                        ballCounts++;
                        if (ballCounts > 1) {
                            game.Swap_players();
                            ballCounts = 0;
                        }
                        repaint();
                        return;
                    }
                    if (!endSet && !isTransitioning && !exitPrompt && menuId != 4 && menuId != 24) {
                        // After the match ends, select forces fastScroll on before passing the
                        // highlighted row to the game.
                        if (matchState2.matchEnded) {
                            fastScroll = true;
                        }
                        game.select(batterScores[menuId], fastScroll, menuId);
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Returns -1 or -2 depending on whether cursorStep or fieldDepthB is larger, and hidden swaps
     * the two results. With the defaults 6 and 30, it gives -1, or -2 when hidden. The value
     * passed in comes back only when the two fields are equal.
     */
    private int adjustDirection(int value) {
        if (cursorStep > fieldDepthB) {
            if (hidden) {
                return -1;
            }
            return -2;
        }
        if (fieldDepthB > cursorStep) {
            if (hidden) {
                return -2;
            }
            return -1;
        }
        return value;
    }
}
