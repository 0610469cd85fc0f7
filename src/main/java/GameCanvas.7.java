/*
 * Turns key presses into cricket tournament state changes on a canvas. handleKey runs the raw
 * soft-key code through one switch and the mapped game action through a second, so a single press
 * can reach both. Most of the work is under FIRE, which walks a chain of flags on matchState, sets
 * game.currentScreen to "menu" or "stats" and asks for a repaint. Team points live in
 * matchState.partnerships, index-aligned with the team indices in batsmanRuns. refreshScoreMap
 * copies that pairing into cache, which computeSuperTeams reads to pick the top two teams of each
 * group of three.
 */
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

final class GameCanvas extends Canvas implements Runnable {
    int screenHeight = 300;
    int screenWidth = 240;
    private int lastTotal;
    private int lastKey;
    boolean inputEnabled;
    boolean blinkHidden;
    /**
     * Holds currentScreen, the string ("menu" or "stats" here) that handleKey sets to switch
     * screens.
     */
    cricket game;
    Thread gameThread;
    private Random random = new Random();
    boolean loading = false;
    private Font font = Font.getFont(0, 0, 0);
    /**
     * Same face and style as font; the size argument 8 is the MIDP small size.
     */
    private Font smallFont = Font.getFont(0, 0, 8);
    private int scrollOffset = -528;
    private Image batImage2;
    private Image pitchImage2;
    private Image cachedMeterImage;
    private Image ballImage4;
    private Image wicketImage;
    private Image bowlImage;
    private Image barImage;
    private Image bannerImage;
    private Image stumpImage;
    private Image borderImage;
    private int elapsedTicks;
    CricketBall gameState;
    CricketMatch matchState;
    private short minValue = 136;
    private short ballRadius = 34;
    short lineHeight = 16;
    boolean paused;
    boolean paused2;
    private short[] bowlerIndices;
    /**
     * Static, so it is shared by every instance; handleKey zeroes it together with the per-screen
     * slots.
     */
    private static byte currentValue;
    private static byte currentCount;
    /**
     * Indexes the ballScratch arrays and is tested against 9, 11, 12 and 13 to block some keys on
     * those screens.
     */
    byte currentScreen;
    private int timerRemaining;
    /**
     * Per-screen byte slots indexed by currentScreen. handleKey zeroes the current slot in both
     * arrays, along with currentValue and currentCount, when it leaves for the menu.
     */
    private byte[] ballScratchA;
    private byte[] ballScratchB;
    private String[] labels;
    boolean bowlerTeamIndex;
    /**
     * While true, every key is swallowed; 53 and -5 only clear the lock and do nothing else.
     */
    boolean keyLocked;
    private String[] playerNames;
    String[] teamNames;
    /**
     * Index into teamNames of the player's team; it is compared with batsmanRuns entries and with
     * the eight super teams.
     */
    short batterNameIndex2;
    short alternateItem;
    /**
     * Team indices into teamNames, parallel to matchState.partnerships: batsmanRuns[i] has
     * partnerships[i] points. Sorting or rebuilding one array must keep the other in step.
     */
    short[] batsmanRuns;
    short[] batsmanBalls;
    /**
     * computeSuperTeams reads entries 0–11 as four triples of team indices; the super-team stage
     * then replaces the array with an 8×8 table of rows.
     */
    short[] bowlerWickets;
    private short[] batOrder;
    /**
     * Round counter compared with cricket.roundCount - 1; it also indexes the partnerships slot
     * that trades points with slot 0 under FIRE.
     */
    short currentMatch;
    private byte[] fieldingScratch;
    /**
     * With animFlag, forms a two-press cycle under FIRE.
     */
    private boolean helpShownFlag;
    boolean animFlag;
    int menuSelection;
    Image menuImage;
    Image[] fielderImages;
    /**
     * Written by computeSuperTeams: teamOne, teamThree, teamFive and teamSeven hold each triple's
     * top team, and the even-numbered fields hold its runner-up.
     */
    private short teamOne;
    private short teamTwo;
    private short teamThree;
    private short teamFour;
    private short teamFive;
    private short teamSix;
    private short teamSeven;
    private short teamEight;
    /**
     * Maps a Short team index to Short points and is rebuilt by refreshScoreMap. The pick methods
     * unbox entries directly, so every team they ask about must be present.
     */
    private Hashtable cache;
    /**
     * When set, the -21 soft key stops after its queue-selection step and never reaches the
     * game-action switch.
     */
    private boolean exitRequested;

    /**
     * The raw key code goes through the first switch, then getGameAction(i) through the second.
     * Only the early returns stop a -22 or -21 press from also reaching the game-action switch.
     */
    private void handleKey(final int i) {


        if (keyLocked) {
            if ((i == 53) || (i == -5)) keyLocked = false;
            return;
        }

        switch (i) {

            case -22: {

                // soft key: back/cancel
                if (matchState.matchOver) {
                    // The chained assignment zeroes currentValue, this screen's ballScratchA slot,
                    // currentCount and its ballScratchB slot in one statement.
                    ballScratchB[currentScreen] = currentCount = (ballScratchA[currentScreen] = currentValue = 0);
                    game.currentScreen = "menu";
                    matchState.matchOver = false;
                    repaint();
                    return;
                } else if ((currentScreen == 9) || (currentScreen == 11)) {
                    return;
                } else if (matchState.isFollowed) {
                    bowlerTeamIndex = false;
                    ballScratchB[currentScreen] = currentCount = (ballScratchA[currentScreen] = currentValue = 0);
                    game.currentScreen = "menu";
                    repaint();
                } else if (matchState.tossDone) {
                    matchState.isDrawn = false;
                    bowlerTeamIndex = true;
                } else if (!matchState.isDrawn && !matchState.matchOver) {
                    ballScratchB[currentScreen] = currentCount = (ballScratchA[currentScreen] = currentValue = 0);
                    game.currentScreen = "menu";
                    repaint();
                }
                break;
            }

            // This case has no break, but it is the last case, so control goes on to the
            // game-action switch.
            case -21:
                // On screens 9 and 11 after the match, applies the highlighted queue entry and
                // resets the per-screen slots before anything else.
                if (((currentScreen == 9) || (currentScreen == 11)) && matchState.matchOver) {
                    matchState.selectFromQueue(matchState.extrasCount);
                    ballScratchB[currentScreen] = currentCount = (ballScratchA[currentScreen] = currentValue = 0);
                }
                if (exitRequested) return;

                if (matchState.isFollowed) {
                    matchState.isFollowed = false;
                    bowlerTeamIndex = false;
                    ballScratchB[currentScreen] = currentCount = (ballScratchA[currentScreen] = currentValue = 0);
                    game.currentScreen = "menu";
                    repaint();
                } else if (matchState.tossDone) {
                    matchState.isDrawn = false;
                    bowlerTeamIndex = true;
                }
        }

        switch (getGameAction(i)) {

            // Moves the bowlerQueue highlight backwards with wrap-around; from 0 it jumps to size
            // - 1, e.g. 0 becomes 4 for a five-entry queue.
            case Canvas.UP:
                if (matchState.matchOver) {
                    if (matchState.extrasCount > 0) {
                        matchState.extrasCount--;
                    } else {
                        matchState.extrasCount = (short) (matchState.bowlerQueue.size() - 1);
                    }
                }
                repaint();
                repaint();
                break;

            // Moves the highlight forwards; the last entry, size - 1, wraps back to 0.
            case Canvas.DOWN:
                if (matchState.matchOver) {
                    if (matchState.extrasCount < matchState.bowlerQueue.size() - 1) {
                        matchState.extrasCount++;
                    } else {
                        matchState.extrasCount = 0;
                    }
                }
                repaint();
                break;

            case Canvas.FIRE:
                // FIRE does nothing on screens 12 and 13.
                if ((currentScreen == 12) || (currentScreen == 13)) {
                    return;
                }
                // With help shown, one press sets animFlag and awards a random result. The next
                // press clears both flags and falls through to the state chains.
                if (animFlag) {
                    animFlag = false;
                    helpShownFlag = false;
                } else if (helpShownFlag) {
                    animFlag = true;
                    // A roll under 8 goes to the player's team: one point moves from
                    // partnerships[currentMatch] to slot 0. Otherwise one point moves the other
                    // way. statusLine names the winner, and the early return skips the final
                    // refreshScoreMap.
                    short roll = randomInt(10);
                    if (roll < 8) {
                        matchState.statusLine = teamNames[batterNameIndex2];
                        matchState.partnerships[0] += 1;
                        matchState.partnerships[currentMatch] -= 1;
                        return;
                    } else {
                        matchState.statusLine = teamNames[alternateItem];
                        matchState.partnerships[0] -= 1;
                        matchState.partnerships[currentMatch] += 1;
                        return;
                    }
                }
                // First chain: only one branch runs, but the flags it sets can feed the second
                // chain below in the same press.
                if (matchState.tossDone && matchState.wicketFell && !matchState.isDrawn) {
                    matchState.isChasing = false;
                    matchState.tossDone = true;
                    matchState.wicketFell = false;
                    matchState.needNewBowler = false;
                    // The squad shown is the player's team in innings 2 and the other team
                    // otherwise.
                    if (matchState.innings == 2) matchState.setTeamSquad(teamNames[batterNameIndex2]);
                    else matchState.setTeamSquad(teamNames[alternateItem]);
                    matchState.isFinished = true;
                    matchState.hasToss = false;
                    game.currentScreen = "stats";
                    repaint();
                } else if (matchState.tossDone && matchState.isFinished) {
                    matchState.isDrawn = false;
                    game.currentScreen = "menu";
                    setSelection(currentScreen, (byte) 25);
                    repaint();
                } else if (matchState.isFirstInnings && matchState.wicketFell && !matchState.isDrawn) {
                    loading = false;
                    matchState.isChasing = false;
                    matchState.isFirstInnings = true;
                    matchState.wicketFell = false;
                    matchState.needNewBowler = false;
                    if (matchState.innings == 2) matchState.setTeamSquad(teamNames[batterNameIndex2]);
                    else matchState.setTeamSquad(teamNames[alternateItem]);
                    matchState.isFinished = true;
                    matchState.hasToss = false;
                    game.currentScreen = "stats";
                    repaint();
                } else if (matchState.isFirstInnings && matchState.isFinished && !matchState.isDrawn) {
                    paused2 = true;
                    matchState.isDrawn = false;
                    matchState.isFirstInnings = false;
                    // wideCount takes the runs scored since the last mark, then noBallCount moves
                    // the mark up to teamRuns; e.g. teamRuns 150 with a mark of 90 gives 60.
                    matchState.wideCount = (short) (matchState.teamRuns - matchState.noBallCount);
                    matchState.noBallCount = matchState.teamRuns;
                    game.currentScreen = "menu";
                    // Menu entry 14 follows innings 1, entry 11 follows any other innings.
                    if (matchState.innings == 1) {
                        setSelection(currentScreen, (byte) 14);
                    } else {
                        setSelection(currentScreen, (byte) 11);
                    }
                    repaint();
                } else if (matchState.isEnded && matchState.wicketFell && !matchState.isDrawn) {
                    loading = false;
                    matchState.isChasing = false;
                    matchState.isEnded = true;
                    matchState.wicketFell = false;
                    matchState.needNewBowler = false;
                    if (matchState.innings == 2) matchState.setTeamSquad(teamNames[batterNameIndex2]);
                    else matchState.setTeamSquad(teamNames[alternateItem]);
                    matchState.isFinished = true;
                    matchState.hasToss = false;
                    game.currentScreen = "stats";
                    repaint();
                    // Forces the pending paint to finish before the press carries on.
                    serviceRepaints();
                }
                // Second chain, independent of the first: isDrawn with hasToss leads to menu entry
                // 2 or 24, or on to stats, depending on isLocked and saveBatter.
                if (matchState.isDrawn && matchState.hasToss && matchState.isLocked && matchState.saveBatter) {
                    bowlerTeamIndex = false;
                    game.currentScreen = "menu";
                    setSelection(currentScreen, (byte) 2);
                    repaint();
                } else if (matchState.isDrawn && matchState.hasToss && matchState.isLocked) {
                    bowlerTeamIndex = false;
                    game.currentScreen = "menu";
                    setSelection(currentScreen, (byte) 24);
                    repaint();
                } else if (matchState.isDrawn && matchState.hasToss) {
                    matchState.isDrawn = true;
                    matchState.wicketFell = false;
                    matchState.needNewBowler = false;
                    matchState.isFinished = false;
                    matchState.hasToss = false;
                    matchState.isRetired = true;
                    game.currentScreen = "stats";
                    repaint();
                } else if (matchState.isDrawn && matchState.isRetired) {
                    matchState.isChasing = false;
                    matchState.tossDone = false;
                    matchState.isDrawn = true;
                    matchState.isRetired = false;
                    // Unlike the other branches, this one shows the player's team in innings 1.
                    if (matchState.innings == 1) matchState.setTeamSquad(teamNames[batterNameIndex2]);
                    else matchState.setTeamSquad(teamNames[alternateItem]);
                    matchState.wicketFell = true;
                    matchState.needNewBowler = false;
                    matchState.isFinished = false;
                    matchState.hasToss = false;
                    game.currentScreen = "stats";
                    repaint();
                } else if (matchState.isDrawn && matchState.wicketFell) {
                    matchState.isChasing = false;
                    matchState.tossDone = false;
                    matchState.isDrawn = true;
                    matchState.wicketFell = false;
                    matchState.needNewBowler = false;
                    if (matchState.innings == 2) matchState.setTeamSquad(teamNames[batterNameIndex2]);
                    else matchState.setTeamSquad(teamNames[alternateItem]);
                    matchState.isFinished = true;
                    matchState.hasToss = false;
                    game.currentScreen = "stats";
                    repaint();
                } else if (matchState.isDrawn && matchState.isFinished) {
                    if (matchState.isSelected) {
                        // This branch does not return, so the isTied check below also runs in the
                        // same press.
                        if (matchState.isBye) {
                            matchState.isNoBall = true;
                            matchState.isDrawn = true;
                            matchState.isFinished = false;
                            if (teamNames[batterNameIndex2].equals(matchState.statusLine)) loading = true;
                            game.currentScreen = "stats";
                            repaint();
                        }
                        if (!matchState.isTied) {
                            matchState.isDrawn = true;
                            matchState.isFinished = false;
                            // Awards the finished match: 2 points to slot 0 when statusLine names
                            // the player's team and runs differ from maidens, 1 each to slot 0 and
                            // slot currentMatch when they are equal, and otherwise 2 to slot
                            // currentMatch.
                            if (teamNames[batterNameIndex2].equals(matchState.statusLine) && matchState.teamRuns != matchState.maidens) {
                                matchState.partnerships[0] += 2;
                            } else if (matchState.teamRuns == matchState.maidens) {
                                matchState.partnerships[currentMatch] += 1;
                                matchState.partnerships[0] += 1;
                            } else {
                                matchState.partnerships[currentMatch] += 2;
                            }
                            // While rounds remain, advances currentMatch and simulates the round's
                            // other fixtures.
                            if (currentMatch <= cricket.roundCount - 1) {
                                currentMatch = (short) (currentMatch + 1);
                                // 5 fixtures per round when roundCount is 3, otherwise 3.
                                int superRounds = cricket.roundCount == 3 ? 5 : 3;
                                // Fixture t pairs team fielderImages[t] with team menuImage[t],
                                // both arrays of team indices; a coin of 1 gives 2 points to the
                                // first team, otherwise to the second. E.g. lastAction 0 with 3
                                // fixtures uses entries 0–2 and leaves lastAction at 3.
                                for (byte t = matchState.lastAction; t < matchState.lastAction + superRounds; t++) {
                                    short coin = randomInt(2);
                                    if (coin == 1) {
                                        matchState.partnerships[matchState.fielderImages[t]] += 2;
                                    } else {
                                        matchState.partnerships[matchState.menuImage[t]] += 2;
                                    }
                                }
                                matchState.lastAction += superRounds;
                                matchState.isSuperOver = true;
                                game.currentScreen = "stats";
                                repaint();
                            }
                        } else if (currentMatch > cricket.roundCount - 1 && matchState.isTied) {
                            // Goes to stats if the player's team did not take the result and runs
                            // differ from maidens. It also does so on equal runs when runsThisOver
                            // is above maxOvers in innings 2 or below it in innings 1. Otherwise
                            // it goes to menu entry 25.
                            if ((!teamNames[batterNameIndex2].equals(matchState.statusLine) && matchState.teamRuns != matchState.maidens) ||
                                    (matchState.teamRuns == matchState.maidens &&
                                            ((matchState.innings == 2 && matchState.runsThisOver > matchState.maxOvers) ||
                                                    (matchState.innings == 1 && matchState.runsThisOver < matchState.maxOvers)))) {
                                matchState.isDrawn = true;
                                matchState.isFinished = false;
                                matchState.isNoBall = true;
                                game.currentScreen = "stats";
                                repaint();
                            } else {
                                game.currentScreen = "menu";
                                setSelection(currentScreen, (byte) 25);
                                repaint();
                            }
                        }
                    } else {
                        matchState.isDrawn = false;
                        bowlerTeamIndex = false;
                        game.currentScreen = "menu";
                        setSelection(currentScreen, (byte) 1);
                        repaint();
                    }
                } else if (matchState.isDrawn && matchState.isSuperOver) {
                    matchState.isSuperOver = false;
                    if (currentMatch > cricket.roundCount - 1 && !matchState.isTied) {
                        // roundCount 3 means the group stage has ended. The top two of each triple
                        // move on to a stage of eight teams in two groups of four.
                        if (cricket.roundCount == 3) {
                            computeSuperTeams();
                            matchState.lastAction = 0;
                            // The fixture tables switch to the slot arrays and restart at entry 0
                            // for the new stage.
                            matchState.fielderImages = matchState.bowlingSlots;
                            matchState.menuImage = matchState.battingSlots;

                            // rebuild the team tables from the super teams
                            batsmanRuns = new short[]{teamOne, teamFour, teamFive, teamEight, teamTwo, teamThree, teamSix, teamSeven};
                            short[] tmp = {teamOne, teamFour, teamFive, teamEight, teamTwo, teamThree, teamSix, teamSeven};
                            batsmanBalls = new short[]{0, 1, 2, 3, 4, 5, 6, 7};

                            // Eight rows of eight. Each row starts with one super team, then lists
                            // the rest of its group and then the other group. Rows 0–3 start with
                            // teamOne, teamFour, teamFive and teamEight, rows 4–7 with teamTwo,
                            // teamThree, teamSix and teamSeven.
                            bowlerWickets = new short[]{teamOne, teamFour, teamFive, teamEight, teamTwo, teamThree, teamSix, teamSeven,
                                    teamFour, teamOne, teamFive, teamEight, teamTwo, teamThree, teamSix, teamSeven,
                                    teamFive, teamFour, teamOne, teamEight, teamTwo, teamThree, teamSix, teamSeven,
                                    teamEight, teamFour, teamFive, teamOne, teamTwo, teamThree, teamSix, teamSeven,
                                    teamTwo, teamThree, teamSix, teamSeven, teamOne, teamFour, teamFive, teamEight,
                                    teamThree, teamTwo, teamSix, teamSeven, teamOne, teamFour, teamFive, teamEight,
                                    teamSix, teamThree, teamTwo, teamSeven, teamOne, teamFour, teamFive, teamEight,
                                    teamSeven, teamThree, teamSix, teamTwo, teamOne, teamFour, teamFive, teamEight};

                            // Marks the second stage, so the next pass through this branch takes
                            // the sorting path.
                            cricket.roundCount = 4;

                            byte[] rounds = {0, 0, 0, 0, 0, 0, 0, 0};
                            currentMatch = 1;
                            int trackIndex = 0;
                            // trackIndex is 8 times the row whose first entry is the player's
                            // team; e.g. a player on teamFive reads row 2 at offset 16.
                            if (batterNameIndex2 == teamOne) trackIndex = 0;
                            else if (batterNameIndex2 == teamTwo) trackIndex = 32;
                            else if (batterNameIndex2 == teamThree) trackIndex = 40;
                            else if (batterNameIndex2 == teamFour) trackIndex = 8;
                            else if (batterNameIndex2 == teamFive) trackIndex = 16;
                            else if (batterNameIndex2 == teamSix) trackIndex = 48;
                            else if (batterNameIndex2 == teamSeven) trackIndex = 56;
                            else if (batterNameIndex2 == teamEight) trackIndex = 24;

                            // Points restart at zero. batsmanRuns is overwritten with the chosen
                            // row, so the player's team sits at index 0, paired with
                            // partnerships[0], the slot that FIRE credits to the player.
                            matchState.partnerships = new short[8];
                            for (int p = trackIndex; p < trackIndex + 8; p++) {
                                batsmanRuns[p - trackIndex] = bowlerWickets[p];
                            }
                            for (int p = 0; p < 8; p++) {
                                System.out.println(batsmanRuns[p] + " - " + matchState.partnerships[p]);
                            }
                            // Rebuilds cache with all eight teams at zero points.
                            refreshScoreMap();

                            // A qualifier goes to menu entry 25; a player whose team did not reach
                            // this stage goes on through stats with isNoBall.
                            if (batterNameIndex2 == teamOne || batterNameIndex2 == teamTwo || batterNameIndex2 == teamThree
                                    || batterNameIndex2 == teamFour || batterNameIndex2 == teamFive || batterNameIndex2 == teamSix
                                    || batterNameIndex2 == teamSeven || batterNameIndex2 == teamEight) {
                                game.currentScreen = "menu";
                                setSelection(currentScreen, (byte) 25);
                                repaint();
                            } else {
                                matchState.isNoBall = true;
                                game.currentScreen = "stats";
                                repaint();
                            }
                        } else {
                            // At the end of the second stage, each group of four is sorted by
                            // points, highest first. Team indices are swapped with their points so
                            // the pairing holds. Equal points never swap, so earlier entries win
                            // ties.
                            for (int v = 0; v < 4; v++) {
                                for (int k = v + 1; k < 4; k++) {
                                    if (matchState.partnerships[v] < matchState.partnerships[k]) {
                                        short tmpS = matchState.partnerships[v];
                                        matchState.partnerships[v] = matchState.partnerships[k];
                                        matchState.partnerships[k] = tmpS;
                                        short tmpBatter = batsmanRuns[v];
                                        batsmanRuns[v] = batsmanRuns[k];
                                        batsmanRuns[k] = tmpBatter;
                                    }
                                }
                            }
                            for (int v = 4; v < 8; v++) {
                                for (int k = v + 1; k < 8; k++) {
                                    if (matchState.partnerships[v] < matchState.partnerships[k]) {
                                        short tmpS = matchState.partnerships[v];
                                        matchState.partnerships[v] = matchState.partnerships[k];
                                        matchState.partnerships[k] = tmpS;
                                        short tmpBatter = batsmanRuns[v];
                                        batsmanRuns[v] = batsmanRuns[k];
                                        batsmanRuns[k] = tmpBatter;
                                    }
                                }
                            }
                            // Of the first group's top two, the player's team goes to
                            // wicketLimits[0] and the other team to slot 1. If the player's team
                            // is not among them, they land in slots 1 and 2, and slot 2 is
                            // overwritten next. Slots 2 and 3 then take the second group's top
                            // two.
                            int idx = 1;
                            for (int m = 0; m < 2; m++) {
                                if (batsmanRuns[m] == batterNameIndex2) {
                                    matchState.wicketLimits[0] = batsmanRuns[m];
                                } else {
                                    matchState.wicketLimits[idx] = batsmanRuns[m];
                                    idx++;
                                }
                            }
                            for (int m = 0; m < 2; m++) {
                                matchState.wicketLimits[m + 2] = batsmanRuns[m + 4];
                            }

                            // Whether wicketLimits[0] equals 18 decides between stats with
                            // isNoBall and menu entry 25.
                            if (matchState.wicketLimits[0] == 18) {
                                matchState.isNoBall = true;
                                game.currentScreen = "stats";
                                repaint();
                            } else {
                                game.currentScreen = "menu";
                                setSelection(currentScreen, (byte) 25);
                                repaint();
                            }
                        }
                    } else {
                        game.currentScreen = "menu";
                        setSelection(currentScreen, (byte) 25);
                        repaint();
                    }
                } else if (matchState.isNoBall) {
                    matchState.isDrawn = false;
                    matchState.isNoBall = false;
                    matchState.isLegBye = true;
                    matchState.isBye = true;
                    game.currentScreen = "stats";
                    repaint();
                } else if (matchState.isLegBye) {
                    matchState.isDrawn = false;
                    matchState.isLegBye = false;
                    bowlerTeamIndex = false;
                    game.currentScreen = "menu";
                    game.menuState();
                    setSelection(currentScreen, (byte) 1);
                    repaint();
                }
                // After the chains, a finished match also applies the highlighted bowlerQueue
                // entry.
                if (matchState.matchOver) {
                    matchState.selectFromQueue(matchState.extrasCount);
                }
                // Rebuilds cache so lookups match the points and order this press left.
                refreshScoreMap();

                break;
        }
    }
    /**
     * Clears cache, then maps each batsmanRuns[i] to partnerships[i], so partnerships must be at
     * least as long as batsmanRuns. A null or empty batsmanRuns leaves cache empty; a duplicate
     * team index keeps the later points.
     */
    public final void refreshScoreMap() {
        cache.clear();
        if (batsmanRuns != null && batsmanRuns.length > 0) {
            for (int idx = 0; idx < batsmanRuns.length; idx++) {
                cache.put(new Short(batsmanRuns[idx]), new Short(matchState.partnerships[idx]));
            }
        }
    }

    /**
     * Must run while bowlerWickets still holds the group-stage triples, before it is replaced.
     * cache must hold all twelve of those teams, or the unboxing throws NullPointerException.
     */
    public final void computeSuperTeams() {
        // teams are grouped in triples; the top two of each triple are kept
        teamOne = pickSuperTeam(bowlerWickets[0], bowlerWickets[1], bowlerWickets[2]);
        teamTwo = pickMiddleTeam(bowlerWickets[0], bowlerWickets[1], bowlerWickets[2]);
        teamThree = pickSuperTeam(bowlerWickets[3], bowlerWickets[4], bowlerWickets[5]);
        teamFour = pickMiddleTeam(bowlerWickets[3], bowlerWickets[4], bowlerWickets[5]);
        teamFive = pickSuperTeam(bowlerWickets[6], bowlerWickets[7], bowlerWickets[8]);
        teamSix = pickMiddleTeam(bowlerWickets[6], bowlerWickets[7], bowlerWickets[8]);
        teamSeven = pickSuperTeam(bowlerWickets[9], bowlerWickets[10], bowlerWickets[11]);
        teamEight = pickMiddleTeam(bowlerWickets[9], bowlerWickets[10], bowlerWickets[11]);
        System.out.println("super teams are " + teamOne + "," + teamTwo + "," + teamThree + "," + teamFour + "," +
                teamFive + "," + teamSix + "," + teamSeven + "," + teamEight);
    }

    // returns the team with the most points of the three
    private short pickSuperTeam(short a, short b, short c) {
        // Tie rules: c wins only if strictly above a and at least equal to b; b wins only if
        // strictly above both; otherwise a wins. E.g. points 5,5,3 give a, 3,5,5 give c, and all
        // equal give a.
        short va = ((Short) cache.get(new Short(a))).shortValue();
        short vb = ((Short) cache.get(new Short(b))).shortValue();
        short vc = ((Short) cache.get(new Short(c))).shortValue();
        if (vc > va && vc >= vb) return c;
        if (vb > va && vb > vc) return b;
        return a;
    }
    // returns the team with the second most points of the three
    private short pickMiddleTeam(short a, short b, short c) {
        short va = ((Short) cache.get(new Short(a))).shortValue();
        short vb = ((Short) cache.get(new Short(b))).shortValue();
        short vc = ((Short) cache.get(new Short(c))).shortValue();
        // Drops the winner and returns the better of the other two, the earlier argument winning a
        // tie. E.g. points 4,7,7 make c the top team and b the middle one, since 4 < 7.
        if (pickSuperTeam(a, b, c) == a) {
            return (vb >= vc) ? b : c;
        } else if (pickSuperTeam(a, b, c) == b) {
            return (va >= vc) ? a : c;
        } else if (pickSuperTeam(a, b, c) == c) {
            return (va >= vb) ? a : b;
        }
        return b;
    }

}
