/*
 * Handles key releases on the game's MIDP canvas by undoing the held-key and movement states that
 * key presses set. A release is routed by matchState.mode and menuScreen.phase. In mode 2 it
 * either ends a phase-1 hold or stops phase-2 trajectory adjustment. In other modes it stops the
 * batter's sideways movement in phases 1 to 3 unless the batter is locked. Navigation keys arrive
 * through getGameAction and keypad digits through their character codes, and both lead to the same
 * state changes. clearFlags separately resets delivery flags and hides the matchState and
 * menuScreen overlays.
 */
import javax.microedition.lcdui.Canvas;

final class Game extends Canvas implements Runnable {

    boolean ready;
    cricket game;
    /**
     * Set by the first release seen while the match is inactive. Nothing here resets it, so only
     * that one release is swallowed.
     */
    boolean keyReleaseSeen = false;
    Batter batter;
    GameState menuScreen;
    MatchState matchState;
    /**
     * Cleared whenever a release ends phase-2 adjustment in mode 2, whether by the LEFT or RIGHT
     * game action or by keypad 2, 4, 6 or 8.
     */
    boolean trajectoryAdjustable;
    boolean boosted;
    /**
     * Gates all release handling after the logo and first-release checks; while it is false, every
     * release is dropped.
     */
    boolean keysActive;
    private boolean ballDelivered;

    /**
     * Resets ballDelivered and boosted and hides the popup, banner, overlay and hint. The
     * if-guards only skip writes that would leave a value unchanged.
     */
    private void clearFlags() {
        ballDelivered = false;
        if (boosted)
            boosted = false;
        // The offset is zeroed only when offsetActive was set, so a value held while offsetActive
        // is false is left as it is.
        if (matchState.offsetActive) {
            matchState.offset = 0;
            matchState.offsetActive = false;
        }
        if (matchState.popupVisible)
            matchState.popupVisible = false;
        if (matchState.bannerVisible)
            matchState.bannerVisible = false;
        if (menuScreen.overlayVisible)
            menuScreen.overlayVisible = false;
        if (matchState.hintVisible)
            matchState.hintVisible = false;

    }

    public final void keyReleased(int keyCode) {
        // While the logo screen is current, releases are ignored entirely, and the first-release
        // latch below is not consumed either.
        if (game.currentScreen == "logo") {
            return;
        }
        // The first release before the match is active is swallowed
        if (!matchState.active && !keyReleaseSeen) {
            keyReleaseSeen = true;
            return;
        }
        if (keysActive) {
            int gameActionCode;
            // Negative codes are mapped through getGameAction, whose MIDP constants are 1 UP, 2
            // LEFT, 5 RIGHT and 6 DOWN. Keypad digits are positive and are handled by the second
            // switch. A negative code matches none of its digit cases, so each release is handled
            // by at most one switch.
            if (keyCode < 0) {
                gameActionCode = getGameAction(keyCode);
                switch (gameActionCode) {
                    // UP and DOWN only end a phase-1 hold in mode 2; they never touch the batter.
                    case 1:
                        if (matchState.mode == 2 && menuScreen.phase == 1 && menuScreen.keyHeld) {
                            menuScreen.keyHeld = false;
                            menuScreen.holdCounter = 0;
                        }
                        break;

                    // In mode 2, phase 1 clears keyHeld and resets holdCounter to 0. In phase 2,
                    // adjusting stops and adjustStep goes back to 1, whatever step the hold had
                    // reached. Outside mode 2, leftward movement stops in phases 1 to 3 unless
                    // batter.locked is set.
                    case 2:
                        if (matchState.mode == 2) {
                            if (menuScreen.phase == 1) {
                                if (menuScreen.keyHeld) {
                                    menuScreen.keyHeld = false;
                                    menuScreen.holdCounter = 0;
                                }
                            } else if (menuScreen.phase == 2) {
                                menuScreen.adjusting = false;
                                menuScreen.adjustStep = 1;
                                trajectoryAdjustable = false;
                            }
                        } else if (!batter.locked && (menuScreen.phase == 1 || menuScreen.phase == 3 || menuScreen.phase == 2)) {
                            batter.movingLeft = false;
                        }
                        break;

                    // Mirrors LEFT, but outside mode 2 it clears movingRight instead.
                    case 5:
                        if (matchState.mode == 2) {
                            if (menuScreen.phase == 1) {
                                if (menuScreen.keyHeld) {
                                    menuScreen.keyHeld = false;
                                    menuScreen.holdCounter = 0;
                                }
                            } else if (menuScreen.phase == 2) {
                                menuScreen.adjusting = false;
                                menuScreen.adjustStep = 1;
                                trajectoryAdjustable = false;
                            }
                        } else if (!batter.locked && (menuScreen.phase == 1 || menuScreen.phase == 3 || menuScreen.phase == 2)) {
                            batter.movingRight = false;
                        }
                        break;

                    case 6:
                        if (matchState.mode == 2 && menuScreen.phase == 1 && menuScreen.keyHeld) {
                            menuScreen.keyHeld = false;
                            menuScreen.holdCounter = 0;
                        }
                        break;
                }
            }
            // Keypad digits behave like the LEFT/RIGHT game actions: '2' and '4' clear movingLeft,
            // while '6' and '8' clear movingRight. Unlike the UP/DOWN actions, '2' and '8' also
            // stop phase-2 adjustment in mode 2.
            switch (keyCode) {
                case '2':
                    if (matchState.mode == 2) {
                        if (menuScreen.phase == 1) {
                            if (menuScreen.keyHeld) {
                                menuScreen.keyHeld = false;
                                menuScreen.holdCounter = 0;
                            }
                        } else if (menuScreen.phase == 2) {
                            menuScreen.adjusting = false;
                            menuScreen.adjustStep = 1;
                            trajectoryAdjustable = false;
                        }
                    } else if (!batter.locked && (menuScreen.phase == 1 || menuScreen.phase == 3 || menuScreen.phase == 2)) {
                        batter.movingLeft = false;
                    }
                    break;

                case '4':
                    if (matchState.mode == 2) {
                        if (menuScreen.phase == 1) {
                            if (menuScreen.keyHeld) {
                                menuScreen.keyHeld = false;
                                menuScreen.holdCounter = 0;
                            }
                        } else if (menuScreen.phase == 2) {
                            menuScreen.adjusting = false;
                            menuScreen.adjustStep = 1;
                            trajectoryAdjustable = false;
                        }
                    } else if (!batter.locked && (menuScreen.phase == 1 || menuScreen.phase == 3 || menuScreen.phase == 2)) {
                        batter.movingLeft = false;
                    }
                    break;

                case '6':
                    if (matchState.mode == 2) {
                        if (menuScreen.phase == 1) {
                            if (menuScreen.keyHeld) {
                                menuScreen.keyHeld = false;
                                menuScreen.holdCounter = 0;
                            }
                        } else if (menuScreen.phase == 2) {
                            menuScreen.adjusting = false;
                            menuScreen.adjustStep = 1;
                            trajectoryAdjustable = false;
                        }
                    } else if (!batter.locked && (menuScreen.phase == 1 || menuScreen.phase == 3 || menuScreen.phase == 2)) {
                        batter.movingRight = false;
                    }
                    break;

                case '8':
                    if (matchState.mode == 2) {
                        if (menuScreen.phase == 1) {
                            if (menuScreen.keyHeld) {
                                menuScreen.keyHeld = false;
                                menuScreen.holdCounter = 0;
                            }
                        } else if (menuScreen.phase == 2) {
                            menuScreen.adjusting = false;
                            menuScreen.adjustStep = 1;
                            trajectoryAdjustable = false;
                        }
                    } else if (!batter.locked && (menuScreen.phase == 1 || menuScreen.phase == 3 || menuScreen.phase == 2)) {
                        batter.movingRight = false;
                    }
                    break;
            }
        }
    }
}
