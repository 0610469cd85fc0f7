/*
 * Turns key events into changes on a shared game model for a MIDP Canvas: the canvas holds the
 * match, ball, batsman and bowler objects plus menu, list and overlay flags, and handleKey reads
 * and writes them directly. Each key first passes a chain of gates: locked keys, loading or list
 * screens, the intro step, and the mode 1 option states. Only then is it dispatched on its code.
 * In mode 1 the arrow codes and several positive codes trigger batsman shots or movement, while in
 * mode 2 they steer the ball's aim and spin. Codes -6 and -7 leave play for menu screens through
 * setScreen and midlet.currentScreen, and code 103 places the ball by bowler style, type and hand
 * and calls ball.start(). Nearly every decision reads ball.state, so the numeric states the Ball
 * code sets must match the sets tested here.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * Game canvas whose public fields are the state it shares with the midlet and the model objects;
 * the input handling below reads and mutates them directly, then asks for a repaint.
 */
public final class CricketCanvas extends Canvas
        implements Runnable {
    /**
     * When true, handleKey drops every key before any other check, so not even the soft keys get
     * through.
     */
    public boolean keysLocked;
    /**
     * Owning midlet; handleKey sets its currentScreen to "menu" whenever a soft key leaves play.
     */
    public cricket midlet;
    public boolean showMessage = false;
    /**
     * Cleared by key 103, which also drops the splashImage reference; handleKey never sets it back
     * to true.
     */
    public boolean showIntro = true;
    public int counter;
    public boolean paused = false;
    public boolean stopped = false;
    public int frameWidth = 262;
    public int backgroundColor = 6781025;
    public int shadeColor = 5197647;
    public String message;
    public boolean loading;
    public boolean listVisible;
    /**
     * While true, the arrow branches of the first switch change nothing but still repaint, and -6
     * takes the resume branch instead of opening the pause menu.
     */
    public boolean overlayActive = false;
    /**
     * Set true whenever 103 places and starts a delivery; the soft-key paths that leave for a menu
     * set it back to false.
     */
    public boolean deliveryStarted = false;
    public boolean quitting = false;
    /**
     * Read only by -6 while overlayActive is set: if false, or if the innings is over, -6 does
     * nothing there.
     */
    public boolean canResume = true;
    public Image backgroundImage;
    public Image splashImage;
    public Image logoImage;
    public Image fieldImage;
    public Image pitchImage;
    public Image stumpsImage;
    public Image batImage;
    public Image ballImage;
    public Image scoreboardImage;
    public Image arrowImage;
    public Image menuImage;
    /**
     * The model objects handleKey mutates; match and ball are read before any key-specific branch,
     * so they must be set before input arrives.
     */
    public Batsman batsman;
    public Ball ball;
    public Bowler bowler;
    public Match match;
    /**
     * Set when a horizontal key changes the spin in mode 2 with ball.state 2; handleKey only ever
     * sets it, never clears it.
     */
    public boolean spinUpdated = false;
    public short topMargin = 27;
    /**
     * secondOption and firstOption are always written as a pair with opposite values by the
     * up/down codes; which one becomes true depends on the parity of optionOffset.
     */
    public boolean secondOption;
    /**
     * Its parity flips the meaning of -1 and -2: with an even offset, -2 selects the first option
     * and -1 the second; with an odd offset, e.g. 3, -2 selects the second and -1 the first.
     */
    public short optionOffset = 0;
    public boolean firstOption;
    public boolean vibrationOn;
    public boolean soundOn;
    public boolean keysEnabled = true;
    public boolean helpShown;
    public boolean musicOn = true;
    /**
     * Passed unchanged as the first argument of every setScreen call made from handleKey.
     */
    public byte selectedIndex = 1;
    /**
     * Set true when -6 opens the menu from live play; nothing here resets it.
     */
    public boolean menuFromGame = false;
    /**
     * menuSelection and menuPage are copied into savedSelection and savedPage when -6 pauses play.
     */
    public short menuSelection = 0;
    public short menuPage = 1;
    public boolean resumePending;
    /**
     * Snapshot taken by -6, together with match.over in savedOver, at the moment play is left for
     * menu screen 1.
     */
    public short savedSelection;
    public short savedPage;
    public short savedOver;
    /**
     * While equal to 1, every key is swallowed and only 103 moves it on to 2.
     */
    public int introStep;
    /**
     * Picks the array the up/down codes scroll: 0 battingLines, 2 bowlingLines, 3 helpLines; any
     * other value gives a length of 0, so listIndex cannot advance. Type 1 is also the only
     * visible list that still lets -6 and -7 through.
     */
    public int listType;
    /**
     * Kept between 0 and the selected array's length minus one by the up/down codes; with five
     * help lines it stops at 4.
     */
    public int listIndex;
    public String[] battingLines;
    public String[] bowlingLines;
    public String[] helpLines;
    public boolean adShown;
    /**
     * Blocks -7 while ball.state is 9; any accepted 103 press clears it.
     */
    public boolean confirmPending;
    /**
     * Lets key 103 carry on to the delivery logic even when ball.state is 16 or ball.outcome is 1
     * or 4, cases that would otherwise only reset the display through matchStart.
     */
    public boolean forceContinue;

    // Handles a key code; negative codes are the device's navigation and soft keys.
    private void handleKey(int i) {
        // The gates run in a fixed order and each returns early, so a later gate only sees keys
        // that passed all earlier ones.
        if (keysLocked) {
            return;
        }
        // Soft keys -6 and -7 are ignored while loading or while any list other than type 1 is
        // open, so such a screen cannot be left through them.
        if ((listVisible && listType != 1 || loading) && (i == -6 || i == -7)) {
            return;
        }
        // During intro step 1 the key is consumed here whatever it is.
        if (introStep == 1) {
            if (i == 103 || i == 103) {
                introStep++;
            }
            return;
        }
        // In mode 1 with ball.state 10, 11, 12 or 7, -1 and -2 are dropped, and 103 is replaced by
        // adjustDirection's result, so the switches below act on the mapped code.
        if (match.mode == 1 && (ball.state == 10 || ball.state == 12 || ball.state == 11 || ball.state == 7)) {
            if (i == -1 || i == -2 || i == -1 || i == -2) {
                return;
            }
            if (i == 103 || i == 103) {
                i = adjustDirection(i);
            }
        }
        // -10 is never handled, and no key does anything unless keysEnabled is true.
        if (keysEnabled && i != -10 && keysEnabled) {
            // Negative codes go through this first switch; -4 to -1 always return from it, while
            // other negative codes leave through default and reach the second switch, where -6 and
            // -7 are handled.
            if (i < 0) {
                switch (i) {
                    case -4:
                        // With an overlay shown the key still causes a repaint but leaves the
                        // model untouched.
                        if (!overlayActive) {
                            // In mode 2 this key steers the ball: in state 1 it sets aim direction
                            // 3; in state 2 it sets spin direction 2 and raises spin by one,
                            // capped at 2, e.g. spin 1 becomes 2 and a second press leaves it at
                            // 2.
                            if (match.mode == 2) {
                                if (ball.state == 1) {
                                    ball.aimChanged = true;
                                    ball.aimDirection = 3;
                                } else if (ball.state == 2) {
                                    ball.spinChanged = true;
                                    ball.spinDirection = 2;
                                    spinUpdated = true;
                                    if (ball.spin < 2) {
                                        ball.spin++;
                                    }
                                }
                            } else if (!batsman.shotInProgress) {
                                // In mode 1, with no shot already running, states 4 and 5 play
                                // shot 6 at once; states 1 to 3 only set movingRight, and any
                                // other state does nothing.
                                if (ball.state != 4 && ball.state != 5) {
                                    if (ball.state == 1 || ball.state == 3 || ball.state == 2) {
                                        batsman.movingRight = true;
                                    }
                                } else {
                                    batsman.playShot(6);
                                }
                            }
                        }
                        repaint();
                        return;
                    case -3:
                        if (!overlayActive) {
                            // Mirror of the -4 branch: aim direction 1, spin direction 1, and spin
                            // lowered by one with a floor of -2, e.g. -2 stays -2.
                            if (match.mode == 2) {
                                if (ball.state == 1) {
                                    ball.aimChanged = true;
                                    ball.aimDirection = 1;
                                } else if (ball.state == 2) {
                                    ball.spinChanged = true;
                                    ball.spinDirection = 1;
                                    spinUpdated = true;
                                    if (ball.spin > -2) {
                                        ball.spin--;
                                    }
                                }
                            } else if (!batsman.shotInProgress) {
                                // Shot 4 in states 4 and 5, movingLeft in states 1 to 3.
                                if (ball.state != 4 && ball.state != 5) {
                                    if (ball.state == 1 || ball.state == 3 || ball.state == 2) {
                                        batsman.movingLeft = true;
                                    }
                                } else {
                                    batsman.playShot(4);
                                }
                            }
                        }
                        repaint();
                        return;
                    case -2:
                        if (!overlayActive) {
                            // In mode 1 this key plays shot 8 when no shot is running and
                            // ball.state is 4, 5 or 11. Separately, in states 10, 11 and 12 before
                            // the match ends, it moves the option highlight, so in state 11 one
                            // press can do both.
                            if (match.mode == 1) {
                                if (!batsman.shotInProgress && (ball.state == 4 || ball.state == 5 || ball.state == 11)) {
                                    batsman.playShot(8);
                                }
                                if ((ball.state == 10 || ball.state == 12 || ball.state == 11) && !match.matchOver) {
                                    // An even offset makes this key pick the first option, e.g.
                                    // offset 0 gives firstOption true and secondOption false.
                                    if (optionOffset % 2 == 0) {
                                        firstOption = true;
                                        secondOption = false;
                                        repaint();
                                    } else {
                                        firstOption = false;
                                        secondOption = true;
                                    }
                                    repaint();
                                }
                            } else if (match.mode == 2 && ball.state == 1) {
                                ball.aimChanged = true;
                                ball.aimDirection = 4;
                            }
                            // List scrolling runs in any mode whenever a list is visible; the
                            // bound is the length of the array chosen by listType.
                            if (listVisible) {
                                int i1 = 0;
                                if (listType == 0) {
                                    i1 = battingLines.length;
                                }
                                if (listType == 2) {
                                    i1 = bowlingLines.length;
                                }
                                if (listType == 3) {
                                    i1 = helpLines.length;
                                }
                                if (listIndex < i1 - 1) {
                                    listIndex++;
                                }
                            }
                        }
                        repaint();
                        return;
                    case -1:
                        if (!overlayActive) {
                            if (match.mode == 1) {
                                // Shot 2 needs state 4 or 5; unlike -2, state 11 does not trigger
                                // a shot here.
                                if (!batsman.shotInProgress && (ball.state == 4 || ball.state == 5)) {
                                    batsman.playShot(2);
                                }
                                if ((ball.state == 10 || ball.state == 12 || ball.state == 11) && !match.matchOver) {
                                    // Here an odd offset picks the first option, the reverse of
                                    // -2.
                                    if (optionOffset % 2 != 0) {
                                        firstOption = true;
                                        secondOption = false;
                                        repaint();
                                    } else {
                                        firstOption = false;
                                        secondOption = true;
                                    }
                                    repaint();
                                }
                            } else if (match.mode == 2 && ball.state == 1) {
                                ball.aimChanged = true;
                                ball.aimDirection = 2;
                            }
                            // Scrolls up but never below index 0.
                            if (listVisible && listIndex > 0) {
                                listIndex--;
                            }
                        }
                        repaint();
                        return;
                    case 103:
                        splashImage = null;
                        ball.idleTicks = 0;
                        showIntro = false;
                        if (ball.state != 16 && ball.outcome != 1 && ball.outcome != 4) {
                            confirmPending = false;
                            if (ball.state == 9 || ball.state == 15 || ball.state == 6) {
                                showMessage = false;
                            }
                            if (!overlayActive) {
                                clearFlags();
                                if (match.mode == 2 && !match.inningsOver) {
                                    // In mode 2, a press outside the idle states 0, 6 and 9, or
                                    // with ten wickets down, acts on the running delivery instead
                                    // of starting one.
                                    if (ball.state != 0 && ball.state != 6 && ball.state != 9 || match.wickets == 10) {
                                        if (ball.state == 1) {
                                            if (ball.bowlSpeed < 8) {
                                                ball.bowlSpeed = 8;
                                            }
                                        } else if (ball.state == 2) {
                                            ball.state = 0;
                                            if (ball.swingMeter > 8) {
                                                ball.finished = true;
                                                ball.outcome = 3;
                                            }
                                            ball.reset();
                                        }
                                    } else {
                                        deliveryStarted = true;
                                        // Same start-position table as the delivery starts further
                                        // down: bowlingStyle sets the y value, and bowlerType with
                                        // bowlerHand set the x value.
                                        if (ball.bowlingStyle != 0 && ball.bowlingStyle != 2) {
                                            if (match.bowlerType == 2) {
                                                if (match.bowlerHand == 1) {
                                                    ball.setPosition(31, 68);
                                                } else {
                                                    ball.setPosition(104, 68);
                                                }
                                            } else if (match.bowlerHand == 1) {
                                                ball.setPosition(93, 68);
                                            } else {
                                                ball.setPosition(20, 68);
                                            }
                                        } else if (match.bowlerType == 2) {
                                            if (match.bowlerHand == 1) {
                                                ball.setPosition(40, 64);
                                            } else {
                                                ball.setPosition(104, 64);
                                            }
                                        } else if (match.bowlerHand == 1) {
                                            ball.setPosition(88, 64);
                                        } else {
                                            ball.setPosition(22, 64);
                                        }
                                        batsman.setAnimation(58, 0);
                                        bowler.setAnimation(59, 0);
                                        ball.start();
                                    }
                                }
                                // Starts a delivery when the ball is idle in state 0, 6 or 9, the
                                // innings is open and fewer than ten wickets have fallen; ball.hit
                                // is cleared and the state forced to 1 before ball.start().
                                if (!match.inningsOver && (ball.state == 0 || ball.state == 6 || ball.state == 9) && match.wickets != 10) {
                                    deliveryStarted = true;
                                    ball.hit = false;
                                    if (ball.bowlingStyle != 0 && ball.bowlingStyle != 2) {
                                        if (match.bowlerType == 2) {
                                            if (match.bowlerHand == 1) {
                                                ball.setPosition(31, 68);
                                            } else {
                                                ball.setPosition(104, 68);
                                            }
                                        } else if (match.bowlerHand == 1) {
                                            ball.setPosition(93, 68);
                                        } else {
                                            ball.setPosition(20, 68);
                                        }
                                    } else if (match.bowlerType == 2) {
                                        if (match.bowlerHand == 1) {
                                            ball.setPosition(40, 64);
                                        } else {
                                            ball.setPosition(104, 64);
                                        }
                                    } else if (match.bowlerHand == 1) {
                                        ball.setPosition(88, 64);
                                    } else {
                                        ball.setPosition(22, 64);
                                    }
                                    batsman.setAnimation(58, 0);
                                    bowler.setAnimation(59, 0);
                                    ball.state = 1;
                                    ball.start();
                                }
                            }
                            return;
                        }
                        // Reached when ball.state is 16 or ball.outcome is 1 or 4: the display is
                        // reset and batsman.state is set back to 0.
                        matchStart();
                        batsman.state = 0;
                        return;
                    default:
                        break;
                }
            }
            switch (i) {
                // -7 opens an in-play menu screen between balls, or the end screen once the match
                // is over; every other situation ignores it.
                case -7:
                    // A pending confirmation in state 9 stops this key from leaving the screen.
                    if (ball.state == 9 && confirmPending) {
                        return;
                    }
                    // Score, summary, wicket and boundary displays all block it, as do an overlay,
                    // a replay and batsman states 12 and 13.
                    if (!match.showingScore && !match.showingSummary) {
                        if (match.showingWicket) {
                            return;
                        }
                        if (match.showingBoundary) {
                            return;
                        }
                        if (!overlayActive && !match.showingReplay && batsman.state != 12 && batsman.state != 13) {
                            // Six balls make an over
                            if ((ball.state == 0 || ball.state == 6 || ball.state == 9) && !match.inningsOver && !match.matchOver && ball.ballCount < 6) {
                                deliveryStarted = false;
                                // Mode 1 opens screen 8 and any other mode screen 10; the
                                // match-over test after this is false on this path, so this
                                // explicit repaint is the only one it gets.
                                if (match.mode == 1) {
                                    setScreen(selectedIndex, (byte) 8);
                                } else {
                                    setScreen(selectedIndex, (byte) 10);
                                }
                                midlet.currentScreen = "menu";
                                repaint();
                            }
                            // Once the match is over, mode 1 shows screen 16 and other modes
                            // screen 17; break falls through to the repaint after the switch.
                            if (match.matchOver) {
                                midlet.currentScreen = "menu";
                                if (match.mode == 1) {
                                    setScreen(selectedIndex, (byte) 16);
                                    break;
                                }
                                setScreen(selectedIndex, (byte) 17);
                                break;
                            }
                            return;
                        }
                    }
                    return;
                // -6 pauses live play, unless the ball is in state 16 or has outcome 1 or 4, in
                // which case it ends the match.
                case -6:
                    if (ball.state != 16 && ball.outcome != 1 && ball.outcome != 4) {
                        if (!overlayActive) {
                            // Before menu screen 1 opens, the current menu position and match.over
                            // are saved, and menuFromGame records that the menu was entered from
                            // play.
                            if (!match.inningsOver) {
                                deliveryStarted = false;
                                menuFromGame = true;
                                savedSelection = menuSelection;
                                savedPage = menuPage;
                                savedOver = match.over;
                                midlet.currentScreen = "menu";
                                setScreen(selectedIndex, (byte) 1);
                                break;
                            }
                            return;
                        }
                        // With an overlay up, -6 only switches the midlet to the menu, without
                        // calling setScreen, and only if canResume is true and the innings is
                        // still open.
                        if (canResume && !match.inningsOver) {
                            deliveryStarted = false;
                            midlet.currentScreen = "menu";
                            break;
                        }
                        return;
                    }
                    // Same handling as the first switch: matchStart, then
                    // batsman.state back to 0.
                    matchStart();
                    batsman.state = 0;
                    return;
                // Unlike the first switch's -4 branch, this one has no overlay check and returns
                // without a repaint.
                case -4:
                    if (match.mode == 2) {
                        if (ball.state == 1) {
                            ball.aimChanged = true;
                            ball.aimDirection = 3;
                        } else if (ball.state == 2) {
                            ball.spinChanged = true;
                            ball.spinDirection = 2;
                            spinUpdated = true;
                            if (ball.spin < 2) {
                                ball.spin++;
                            }
                        }
                    }
                    // In mode 1 a shot takes priority: state 4 or 5 plays shot 6 and returns
                    // before any movement flag is touched.
                    if (match.mode == 1 && !batsman.shotInProgress) {
                        if (ball.state == 4 || ball.state == 5) {
                            batsman.playShot(6);
                            return;
                        }
                        if (ball.state == 1 || ball.state == 3 || ball.state == 2) {
                            batsman.movingRight = true;
                        }
                    }
                    return;
                // Mirror of the -4 branch above, with aim direction 1, spin direction 1, a spin
                // floor of -2, shot 4 and movingLeft.
                case -3:
                    if (match.mode == 2) {
                        if (ball.state == 1) {
                            ball.aimChanged = true;
                            ball.aimDirection = 1;
                        } else if (ball.state == 2) {
                            ball.spinChanged = true;
                            ball.spinDirection = 1;
                            spinUpdated = true;
                            if (ball.spin > -2) {
                                ball.spin--;
                            }
                        }
                    }
                    if (match.mode == 1 && !batsman.shotInProgress) {
                        if (ball.state == 4 || ball.state == 5) {
                            batsman.playShot(4);
                            return;
                        }
                        if (ball.state == 1 || ball.state == 3 || ball.state == 2) {
                            batsman.movingLeft = true;
                        }
                    }
                    return;
                // In this branch the list scroll sits inside the option-highlight block, so it
                // needs mode 1, ball.state 10, 11 or 12, and an unfinished match.
                case -2:
                    if (match.mode == 1) {
                        if (!batsman.shotInProgress && (ball.state == 4 || ball.state == 5 || ball.state == 11)) {
                            batsman.playShot(8);
                        }
                        if ((ball.state == 10 || ball.state == 12 || ball.state == 11) && !match.matchOver) {
                            if (optionOffset % 2 == 0) {
                                firstOption = true;
                                secondOption = false;
                                repaint();
                            } else {
                                firstOption = false;
                                secondOption = true;
                            }
                            if (listVisible) {
                                int i1 = 0;
                                if (listType == 0) {
                                    i1 = battingLines.length;
                                }
                                if (listType == 2) {
                                    i1 = bowlingLines.length;
                                }
                                if (listType == 3) {
                                    i1 = helpLines.length;
                                }
                                if (listIndex < i1 - 1) {
                                    listIndex++;
                                }
                            }
                            repaint();
                            return;
                        }
                    } else if (match.mode == 2 && ball.state == 1) {
                        ball.aimChanged = true;
                        ball.aimDirection = 4;
                    }
                    return;
                // Same steps as the first switch's -1 branch, including the final repaint.
                case -1:
                    if (!overlayActive) {
                        if (match.mode == 1) {
                            if (!batsman.shotInProgress && (ball.state == 4 || ball.state == 5)) {
                                batsman.playShot(2);
                            }
                            if ((ball.state == 10 || ball.state == 12 || ball.state == 11) && !match.matchOver) {
                                if (optionOffset % 2 != 0) {
                                    firstOption = true;
                                    secondOption = false;
                                    repaint();
                                } else {
                                    firstOption = false;
                                    secondOption = true;
                                }
                                repaint();
                            }
                        } else if (match.mode == 2 && ball.state == 1) {
                            ball.aimChanged = true;
                            ball.aimDirection = 2;
                        }
                        if (listVisible && listIndex > 0) {
                            listIndex--;
                        }
                    }
                    repaint();
                    return;
                // 103 confirms or advances play; it drops the splash image, resets ball.idleTicks
                // and hides the intro before looking at the ball.
                case 103:
                    splashImage = null;
                    ball.idleTicks = 0;
                    showIntro = false;
                    if (resumePending) {
                        resumePending = false;
                    }
                    // forceContinue lets the press through even when the ball is in state 16 or
                    // has outcome 1 or 4; without it those cases end the match.
                    if (ball.state != 16 && ball.outcome != 1 && ball.outcome != 4 || forceContinue) {
                        confirmPending = false;
                        // Coming from message states 9, 15 or 6, the message is hidden before the
                        // next delivery.
                        if ((ball.state == 9 || ball.state == 15 || ball.state == 6) && !resumePending) {
                            showMessage = false;
                        }
                        if (!resumePending) {
                            // clearFlags runs before the state checks below, so they see
                            // whatever it leaves in ball and match.
                            clearFlags();
                            if (match.mode == 1) {
                                if (!match.inningsOver) {
                                    // Mode 1: from an idle ball in state 0, 6 or 9, with fewer
                                    // than ten wickets down, a new delivery starts.
                                    if ((ball.state == 0 || ball.state == 6 || ball.state == 9) && match.wickets != 10) {
                                        deliveryStarted = true;
                                        ball.hit = false;
                                        // Styles 0 and 2 use y 64 and every other style y 68; x
                                        // comes from type and hand. For example, style 1, type 2,
                                        // hand 1 gives (31, 68), and style 0, type 1, hand 2 falls
                                        // to the last else and gives (22, 64).
                                        if (ball.bowlingStyle != 0 && ball.bowlingStyle != 2) {
                                            if (match.bowlerType == 2) {
                                                if (match.bowlerHand == 1) {
                                                    ball.setPosition(31, 68);
                                                } else {
                                                    ball.setPosition(104, 68);
                                                }
                                            } else if (match.bowlerHand == 1) {
                                                ball.setPosition(93, 68);
                                            } else {
                                                ball.setPosition(20, 68);
                                            }
                                        } else if (match.bowlerType == 2) {
                                            if (match.bowlerHand == 1) {
                                                ball.setPosition(40, 64);
                                            } else {
                                                ball.setPosition(104, 64);
                                            }
                                        } else if (match.bowlerHand == 1) {
                                            ball.setPosition(88, 64);
                                        } else {
                                            ball.setPosition(22, 64);
                                        }
                                        // Batsman and bowler animations are set before ball.state
                                        // is forced to 1 and ball.start() is called.
                                        batsman.setAnimation(58, 0);
                                        bowler.setAnimation(59, 0);
                                        ball.state = 1;
                                        ball.start();
                                        return;
                                    }
                                    // If a delivery is already in state 4 or 5 and no shot is
                                    // running, 103 plays shot 5 instead.
                                    if (!batsman.shotInProgress && (ball.state == 4 || ball.state == 5)) {
                                        batsman.playShot(5);
                                        return;
                                    }
                                }
                            } else if (!match.inningsOver) {
                                if ((ball.state == 0 || ball.state == 6 || ball.state == 9) && match.wickets != 10) {
                                    deliveryStarted = true;
                                    if (ball.bowlingStyle != 0 && ball.bowlingStyle != 2) {
                                        if (match.bowlerType == 2) {
                                            if (match.bowlerHand == 1) {
                                                ball.setPosition(31, 68);
                                            } else {
                                                ball.setPosition(104, 68);
                                            }
                                        } else if (match.bowlerHand == 1) {
                                            ball.setPosition(93, 68);
                                        } else {
                                            ball.setPosition(20, 68);
                                        }
                                    } else if (match.bowlerType == 2) {
                                        if (match.bowlerHand == 1) {
                                            ball.setPosition(40, 64);
                                        } else {
                                            ball.setPosition(104, 64);
                                        }
                                    } else if (match.bowlerHand == 1) {
                                        ball.setPosition(88, 64);
                                    } else {
                                        ball.setPosition(22, 64);
                                    }
                                    batsman.setAnimation(58, 0);
                                    bowler.setAnimation(59, 0);
                                    ball.start();
                                    return;
                                }
                                // During a running delivery in state 1, 103 lifts bowlSpeed to at
                                // least 8, e.g. 5 becomes 8 while 10 stays 10.
                                if (ball.state == 1) {
                                    if (ball.bowlSpeed < 8) {
                                        ball.bowlSpeed = 8;
                                        return;
                                    }
                                } else if (ball.state == 2) {
                                    ball.state = 0;
                                    if (ball.swingMeter > 8) {
                                        ball.finished = true;
                                        ball.outcome = 3;
                                    }
                                    ball.reset();
                                }
                            }
                        }
                        return;
                    }
                    // Unlike the -6 path, batsman.state is not reset here.
                    matchStart();
                    return;
                // Codes 110, 114, 118 and 121 are extra shot keys for mode 1, accepted only with
                // no shot running and ball.state 4 or 5; they play shots 9, 1, 7 and 3
                // respectively.
                case 110:
                    if (match.mode == 1 && !batsman.shotInProgress && (ball.state == 4 || ball.state == 5)) {
                        batsman.playShot(9);
                    }
                    return;
                case 114:
                    if (match.mode == 1 && !batsman.shotInProgress && (ball.state == 4 || ball.state == 5)) {
                        batsman.playShot(1);
                    }
                    return;
                case 118:
                    if (match.mode == 1 && !batsman.shotInProgress && (ball.state == 4 || ball.state == 5)) {
                        batsman.playShot(7);
                    }
                    return;
                case 121:
                    if (match.mode == 1 && !batsman.shotInProgress && (ball.state == 4 || ball.state == 5)) {
                        batsman.playShot(3);
                    }
                    return;
                default:
                    return;
            }
            // Only reached through break, that is the -7 match-over path and the two -6 menu
            // paths.
            repaint();
        }
    }
}
