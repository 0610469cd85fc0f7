/*
 * Draws the match overlay screens of a cricket game on a MIDP Canvas: scoreboard, batting and
 * bowling cards, team standings, match result, man-of-the-match and man-of-the-series, the
 * bowl-out winner and the change-bowler list. paintScreen holds no match logic of its own; it
 * reads flags and counters from matchState and gameState and draws whichever screens those flags
 * select, in a fixed order. Team flags come from a single strip image, /flags.png, which is loaded
 * on first use and then reused. A clip window shows one 21-pixel frame of that strip per team. A
 * few fields (statusText2, dragging, flagImage) carry values from one repaint to the next, so a
 * random pick or a loaded image stays the same while the screen is shown.
 */
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main rendering canvas
 */
final class GameCanvas extends Canvas implements Runnable {

    /**
     * Logical layout size; every coordinate in paintScreen is hard-coded for a 240 by 300 area,
     * and bottom bars are anchored at y = screenHeight.
     */
    int screenHeight = 300;
    int screenWidth = 240;

    /**
     * Fill colour for highlighted rows, such as not-out batters on the scoreboard and the current
     * bowler on the bowling card.
     */
    private int backgroundColor = 0x9BD252;
    private int lineColor = 0x4F4F4F;
    boolean isPaused;

    boolean exitRequested2;
    SoundPlayer menuScreen;
    /**
     * Holds the man-of-the-series name between repaints, so the name picked once keeps showing on
     * later frames.
     */
    private String statusText2 = "";

    short ballSpeed = 208;
    Thread gameThread;
    private Random random = new Random();

    boolean loading = false;

    private Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    boolean running2 = true;

    /**
     * Starts at -(132 * 4) = -528.
     */
    private int scrollOffset = -(132 * 4);
    /**
     * Set to true once a random man-of-the-series name has been stored in statusText2. While it
     * stays true, later repaints do not draw a new random name.
     */
    private boolean dragging = false;

    int clipMarginX = 32;
    int clipMarginY = 25;

    private Image titleImage, menuImage, logoImage, fieldImage, pitchImage, batsmanImage;
    private Image bowlerImage, fielderImage, stumpsImage, scoreboardImage, arrowImage, popupImage;
    private Image bowlingStatsImage, ballShadow, bottomBarImage, flagBarImage;

    /**
     * Ball-by-ball state; paintScreen reads overs and ballsInOver from it to print the over count,
     * such as "12.3".
     */
    CricketBall gameState;
    /**
     * Match state whose boolean flags pick which overlay paintScreen draws, and whose per-player
     * arrays fill the score tables.
     */
    CricketMatch matchState;
    short ballRadius = 16;
    short batOffset = 16;
    boolean inputEnabled;
    /**
     * The /flags.png strip, loaded lazily by paintScreen the first time any screen needs a flag,
     * then reused.
     */
    private Image flagImage;
    private Image cursorImage;

    private short[] batOrder;
    private static byte gameMode;

    private int elapsedTicks;
    private String[] labels;
    boolean keyLocked;
    private String[] playerNames;
    int ballRuns;

    int lastVisible;

    short playerIndex;

    String[] teamNames;
    String[] teamCodes;
    /**
     * Index of one team in teamNames and teamCodes, and also its frame number in the flag strip.
     * paintScreen also compares teamCodes[batterNameIndex2] with the standings rows to pick the
     * row to highlight.
     */
    short batterNameIndex2;
    /**
     * Index of the other team in teamNames and in the flag strip, used for the side not shown by
     * batterNameIndex2 in the current innings.
     */
    short alternateItem;
    short[] groupOrder;
    /**
     * Team indices in standings display order; paintScreen reads the first 8 entries for the
     * two-group layout and the first 12 for the four-group layout.
     */
    short[] standingsOrder;
    private short[] bowlerIndices;
    /**
     * While true, the match result screen skips the result text and shows only the prompt.
     */
    boolean resultAnnounced;
    private boolean helpShownFlag;
    boolean animFlag;
    short prevScore;
    private byte[] ballHistory;
    private TextRenderer textRenderer;
    /**
     * Points table keyed by a Short team index; values are printed as text in the PTS. column of
     * the standings screen.
     */
    private Hashtable cache;
    /**
     * Its parity switches the blinking highlight of the player's team on the standings screen:
     * even values draw the highlight, odd values leave it out.
     */
    private int blinkTick;
    /**
     * When true, the scorecard screens show a Back soft key in place of the bottom bar and PRESS 5
     * prompt.
     */
    private boolean exitRequested;

    /**
     * Picks and draws the overlay for the current match phase. When matchOver is false, it checks
     * the matchState flags one by one. The checks are separate ifs, not an else-if chain, so if
     * two flags are set, the later screen is painted over the earlier one. When matchOver is true,
     * it draws the change-bowler list. Only the bowl-out branch returns early.
     */
    private void paintScreen(Graphics graphics) {
        if (!matchState.matchOver) {
            getWidth();
            getHeight();
            // The bowl-out screen takes priority over every other overlay and returns at once;
            // statusLine holds the winning team's name, which the match result screen below sets.
            if (animFlag) {
                paintFrame(graphics);
                drawHeader(graphics, "BOWL OUT");
                drawTitle(graphics, matchState.statusLine, (screenHeight / 2) - 20);
                drawTitle(graphics, "WON THE MATCH", (screenHeight / 2));
                drawBlinkPrompt(graphics, "PRESS 5");
                return;
            }
            // Scoreboard for the side currently batting: 11 batter rows, then extras, overs and
            // total.
            if (matchState.wicketFell) {
                paintFrame(graphics);
                drawHeader(graphics, "SCOREBOARD");
                // Graphics anchor 20 is TOP | LEFT; the same value is used for most images in this
                // method.
                graphics.drawImage(flagBarImage, 11, 44, 20);
                graphics.setColor(128, 140, 141);
                graphics.drawRoundRect(11, 42, 218, 243, 10, 10);
                graphics.drawRoundRect(10, 43, 220, 243, 10, 10);
                // In innings 1 the scoreboard lists team batterNameIndex2, and in innings 2 it
                // lists alternateItem; setTeamSquad loads that team's names into batterNames
                // before the rows read them. The name is drawn at x 43 and again at x 42, so the
                // two copies overlap and make the text look bolder.
                if (matchState.innings == 1) {
                    textRenderer.drawText(graphics, SpriteLoader.images[0], this.teamNames[batterNameIndex2], 43, 52, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], this.teamNames[batterNameIndex2], 42, 52, 20, 11);
                    matchState.setTeamSquad(this.teamNames[batterNameIndex2]);
                    if (flagImage == null)
                        flagImage = loadImage(flagImage, "/flags.png");
                    // Clipping to 21 by 15 and shifting the strip left by 21 pixels per team index
                    // shows one flag only. Example: index 3 draws the strip at 16 - 63 = -47, so
                    // strip columns 63 to 83 land in the window at x 16 to 36. The clip is reset
                    // to the full screen afterwards so later drawing is not cut off.
                    graphics.setClip(16, 46, 21, 15);
                    graphics.drawImage(flagImage, 16 - 21 * batterNameIndex2, 46, 20);
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                }
                if (matchState.innings == 2) {
                    textRenderer.drawText(graphics, SpriteLoader.images[0], this.teamNames[alternateItem], 43, 52, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], this.teamNames[alternateItem], 42, 52, 20, 11);
                    matchState.setTeamSquad(this.teamNames[alternateItem]);
                    if (flagImage == null)
                        flagImage = loadImage(flagImage, "/flags.png");
                    graphics.setClip(16, 46, 21, 15);
                    graphics.drawImage(flagImage, 16 - 21 * alternateItem, 46, 20);
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                }
                // Rows sit 13 pixels apart: row n gets its bar at y = 75 + 13n and its text at 77
                // + 13n, so row 0 is at 75 and row 10 at 205.
                short loop = 0;

                while (loop < 11) {
                    graphics.setFont(font);
                    int val2 = matchState.batterNames[loop].length();

                    // Three row styles: a batter at the crease and not out gets the highlight
                    // colour and font 0. A batter at the crease who is out gets a dark fill and
                    // font 1. Anyone else gets a darker fill and font 3.
                    if (matchState.atCrease[loop]) {
                        if (!matchState.outFlags[loop]) {
                            graphics.setColor(backgroundColor);
                            graphics.fillRoundRect(13, 72 + (loop * 13) + 3, 214, 12, 0, 0);
                            textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.batterNames[loop], 17, 74 + (loop * 13) + 3, 20, 10);

                            // Marks the batter at currentBatter with an asterisk placed right
                            // after the measured width of his name.
                            if (loop == matchState.currentBatter) {
                                textRenderer.drawText(graphics, SpriteLoader.images[0], "*", 17 + textRenderer.measureWidth(matchState.batterNames[loop], 10), 74 + (loop * 13) + 3, 20, 10);
                            }
                        } else {
                            graphics.setColor(0x3C6061);
                            graphics.fillRoundRect(13, 72 + (loop * 13) + 3, 214, 12, 0, 0);
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.batterNames[loop], 17, 74 + (loop * 13) + 3, 20, 10);
                        }
                    } else {
                        graphics.setColor(0x04484A);
                        graphics.fillRoundRect(13, 72 + (loop * 13) + 3, 214, 12, 0, 0);
                        textRenderer.drawText(graphics, SpriteLoader.images[3], "" + matchState.batterNames[loop], 17, 74 + (loop * 13) + 3, 20, 10);
                    }
                    graphics.setColor(255, 255, 255);
                    // Runs and balls are printed only for batters at the crease, whether out or
                    // not out. Players who have not batted show just their name.
                    if (matchState.atCrease[loop]) {
                        if (!matchState.outFlags[loop]) {
                            // The status word becomes "not out" once tossDone or isDrawn is set,
                            // the same flags that print INNINGS OVER or MATCH OVER below;
                            // otherwise it reads "batting".
                            if (matchState.tossDone || matchState.isDrawn) {
                                textRenderer.drawText(graphics, SpriteLoader.images[0], "not out", 140, 74 + (loop * 13) + 3, 20, 10);
                            } else {
                                textRenderer.drawText(graphics, SpriteLoader.images[0], "batting", 140, 74 + (loop * 13) + 3, 20, 10);
                            }
                            textRenderer.drawText(graphics, SpriteLoader.images[0], "(" + matchState.ballsFaced[loop] + ")", 206, 74 + (loop * 13) + 3, 20, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.batterRuns[loop], screenWidth - 36, 74 + (loop * 13) + 3, 24, 10);
                        } else {
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "(" + matchState.ballsFaced[loop] + ")", 206, 74 + (loop * 13) + 3, 20, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.batterRuns[loop], screenWidth - 36, 74 + (loop * 13) + 3, 24, 10);
                        }
                    }
                    // batterTotals holds a dismissal code for out batters: 1 bowled, 2 lbw, 3 run
                    // out, 4 caught. Zero or any other value prints no dismissal text.
                    if (matchState.outFlags[loop] && matchState.batterTotals[loop] > 0) {
                        if (matchState.batterTotals[loop] == 1) {
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "bowled", 140, 74 + (loop * 13) + 3, 20, 10);
                        }
                        if (matchState.batterTotals[loop] == 2) {
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "lbw", 140, 74 + (loop * 13) + 3, 20, 10);
                        }
                        if (matchState.batterTotals[loop] == 3) {
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "run out", 140, 74 + (loop * 13) + 3, 20, 10);
                        }
                        if (matchState.batterTotals[loop] == 4) {
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "caught", 140, 74 + (loop * 13) + 3, 20, 10);
                        }
                    }
                    loop++;
                }
                graphics.setColor(255, 255, 255);
                int x2 = 0;

                // Twelve white rules at y = 74 + 13n (74 to 217) fall just above and below each of
                // the 11 rows.
                while (x2 < 12) {
                    graphics.fillRoundRect(13, 71 + (x2 * 13) + 3, 214, 1, 0, 0);
                    x2++;
                }

                graphics.drawImage(ballShadow, 16, 230, 0);
                graphics.drawImage(ballShadow, 16, 244, 0);

                // The small filled boxes cover parts of the ballShadow strips drawn just above,
                // behind the extras, overs and total values printed next.
                graphics.setColor(backgroundColor);
                graphics.fillRoundRect(56, 230, 18, 11, 0, 0);
                graphics.fillRoundRect(202, 230, 22, 11, 0, 0);
                graphics.fillRoundRect(190, 244, 34, 11, 0, 0);

                textRenderer.drawText(graphics, SpriteLoader.images[1], "EXTRAS", 150, 232, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.legalBalls, screenWidth - 20, 232, 24, 10);

                if (matchState.tossDone) {
                    textRenderer.drawText(graphics, SpriteLoader.images[1], "INNINGS OVER", 20, 245, 20, 10);
                }
                if (matchState.isDrawn) {
                    textRenderer.drawText(graphics, SpriteLoader.images[1], "MATCH OVER", 20, 245, 20, 10);
                }

                textRenderer.drawText(graphics, SpriteLoader.images[1], "TOTAL", 150, 245, 20, 10);
                // The TOTAL line prints teamRuns and maxOvers joined by a dash. The match result
                // screen below uses the same maxOvers value to work out the winning margin in
                // wickets.
                textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.teamRuns + "-" + matchState.maxOvers, screenWidth - 20, 245, 24, 10);

                textRenderer.drawText(graphics, SpriteLoader.images[1], "OVERS", 20, 232, 20, 10);
                // The value is placed after the measured width of "OVERS ", so it follows the
                // label whatever the font width; for example, 12 overs and 3 balls prints "12.3".
                textRenderer.drawText(graphics, SpriteLoader.images[0], "" + gameState.overs + "." + gameState.ballsInOver, 20 + textRenderer.measureWidth("OVERS "), 232, 20, 10);
                if (exitRequested) {
                    drawSoftKeys(graphics, "", "Back");
                } else {
                    graphics.drawImage(bottomBarImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                    drawBlinkPrompt(graphics, "PRESS 5");
                }
            }
            // Passes true to drawChampionResult only when isBye is set and the winner name in
            // statusLine equals the name of team batterNameIndex2.
            if (matchState.isNoBall) {
                if (matchState.isBye && teamNames[batterNameIndex2].equals(matchState.statusLine)) {
                    drawChampionResult(graphics, true);
                } else {
                    drawChampionResult(graphics, false);
                }
            }
            // Man-of-the-series screen. The name comes from one of three sources: the highest
            // aggregated retired score when the player's team won, a random player of the other
            // team when isBye is set without that win, or a random player of the team at
            // wicketLimits[1] otherwise.
            if (matchState.isLegBye) {
                String[] js = new String[5];
                short[] jn = new short[5];
                short sf = 0;
                boolean isArray = false;
                if (matchState.isBye && teamNames[batterNameIndex2].equals(matchState.statusLine)) {
                    // Add up the scores per player name, then pick the highest total
                    for (int sd = 0; sd < 5; sd++) {
                        // Linear search over the distinct names collected so far; sf counts them,
                        // and five slots are enough because at most five names are read.
                        for (int n = 0; n < sf; n++) {
                            if (js[n].equals(matchState.retiredNames[sd])) {
                                isArray = true;
                                jn[n] += matchState.retiredScores[sd];
                            }
                        }
                        // isArray records whether the name already had a slot. A new name takes
                        // the next slot, and a repeated name is reset for the next entry. Example:
                        // names P, Q, P with scores 30, 40, 25 give slots P = 55 and Q = 40.
                        if (!isArray) {
                            js[sf] = matchState.retiredNames[sd];
                            jn[sf] = matchState.retiredScores[sd];
                            sf++;
                        } else {
                            isArray = false;
                        }
                    }
                    // Strict less-than keeps the first name on a tie. In the example above, P with
                    // 55 beats Q with 40. This branch is not guarded by dragging, so the totals
                    // are rebuilt on every repaint.
                    statusText2 = js[0];
                    short max;
                    max = jn[0];

                    for (int g = 0; g < sf; g++) {
                        if (max < jn[g]) {
                            statusText2 = js[g];
                            max = jn[g];
                        }
                    }

                } else if (matchState.isBye) {
                    // setTeamSquad runs on every repaint, but the random pick below is made only
                    // once; dragging keeps later frames from drawing another name.
                    matchState.setTeamSquad(this.teamNames[alternateItem]);
                    short pu = randomInt(10);
                    if (!dragging) {
                        statusText2 = matchState.batterNames[pu];
                        dragging = true;
                    }
                } else {
                    if (!dragging) {
                        // wicketLimits[1] is used as an index into teamNames here, so that team's
                        // squad supplies the random pick.
                        String val34 = this.teamNames[matchState.wicketLimits[1]];
                        matchState.setTeamSquad(val34);
                        short pu = randomInt(10);
                        statusText2 = matchState.batterNames[pu];
                        dragging = true;
                    }
                }
                paintFrame(graphics);
                drawHeader(graphics, "MAN OF THE SERIES");

                // The 17 passed to the renderer here, where most calls pass 20, is the same value
                // as Graphics.TOP | HCENTER, and the x is screenWidth / 2.
                textRenderer.drawText(graphics, SpriteLoader.images[1], statusText2, screenWidth / 2, 151, 17, 11);
                textRenderer.drawText(graphics, SpriteLoader.images[1], "IS MAN OF THE SERIES", screenWidth / 2, 165, 17, 11);

                graphics.drawImage(bottomBarImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                drawBlinkPrompt(graphics, "PRESS 5");
            }
            // Team standings: two groups of four teams (E, F) when cricket.roundCount is 4,
            // otherwise four groups of three (A to D).
            if (matchState.scrollOffsetFlag) {
                graphics.setClip(0, 0, screenWidth, screenHeight);
                paintFrame(graphics);
                graphics.setColor(0x464545);
                graphics.fillRoundRect(12, 83, 216, 30, 0, 0);
                graphics.fillRoundRect(12, 164, 216, 30, 0, 0);
                drawHeader(graphics, "TEAM STANDINGS");
                // Clipping to 13 pixels shows only the top strip of bottomBarImage as each group's
                // title band; the clip is reset before the full bar is drawn at the bottom.
                graphics.setClip(12, 84, 216, 13);
                graphics.drawImage(bottomBarImage, 12, 84, 20);
                graphics.setClip(12, 165, 216, 13);
                graphics.drawImage(bottomBarImage, 12, 165, 20);
                graphics.setClip(0, 0, screenWidth, screenHeight);
                graphics.drawImage(bottomBarImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                // Two-group layout: standingsOrder[0..3] fill group E from y = 116 and
                // standingsOrder[4..7] fill group F from y = 195, 13 pixels per row.
                if (cricket.roundCount == 4) {
                    graphics.setColor(0x9BD252);
                    graphics.fillRoundRect(13, 98, 217, 13, 0, 0);
                    graphics.fillRoundRect(13, 179, 217, 13, 0, 0);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP E", 98, 87, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP E", 99, 87, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP F", 98, 168, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP F", 99, 168, 20, 11);

                    int X = 0;
                    int Y = 0;

                    short K = 0;

                    // K only chooses where each group's TEAM and PTS. column headings go.
                    while (K < 2) {
                        if (K == 0) {
                            X = 54;
                            Y = 101;
                        } else if (K == 1) {
                            X = 54;
                            Y = 182;
                        }
                        textRenderer.drawText(graphics, SpriteLoader.images[0], "TEAM", X, Y, 20, 11);
                        textRenderer.drawText(graphics, SpriteLoader.images[0], "PTS.", X + 112, Y, 20, 11);
                        K++;
                    }

                    int A = 116;
                    short B = 0;

                    while (B < 4) {
                        // The highlight is drawn only on even blinkTick values and only on the row
                        // whose team code matches the player's team, so that row flashes as
                        // blinkTick advances.
                        if (this.blinkTick % 2 == 0) {
                            if (teamCodes[standingsOrder[B]].equals(teamCodes[batterNameIndex2])) {
                                graphics.setColor(62, 96, 97);
                                graphics.fillRoundRect(52, A - 4, 130, 15, 0, 0);
                                graphics.setColor(0x9BD252);
                                graphics.drawRoundRect(52, A - 4, 130, 15, 0, 0);
                            }
                        }
                        textRenderer.drawText(graphics, SpriteLoader.images[1], teamCodes[standingsOrder[B]], 57, A, 20, 10);
                        // Points are looked up with a new Short built from the team index; a
                        // Hashtable finds the entry by equals, not by identity. A missing entry
                        // prints as "null".
                        textRenderer.drawText(graphics, SpriteLoader.images[1], "" + cache.get(new Short(standingsOrder[B])), 174, A, 20, 10);

                        A += 13;
                        B++;
                    }

                    int N = 195;
                    short T = 4;

                    while (T < 8) {
                        if (this.blinkTick % 2 == 0) {
                            if (teamCodes[standingsOrder[T]].equals(teamCodes[batterNameIndex2])) {
                                graphics.setColor(62, 96, 97);
                                graphics.fillRoundRect(52, N - 4, 130, 15, 0, 0);
                                graphics.setColor(0x9BD252);
                                graphics.drawRoundRect(52, N - 4, 130, 15, 0, 0);
                            }
                        }

                        textRenderer.drawText(graphics, SpriteLoader.images[1], teamCodes[standingsOrder[T]], 57, N, 20, 10);
                        textRenderer.drawText(graphics, SpriteLoader.images[1], "" + cache.get(new Short(standingsOrder[T])), 174, N, 20, 10);

                        N += 13;
                        T++;
                    }
                } else {
                    // Four-group layout: standingsOrder[0..2] go to A, [3..5] to B, [6..8] to C
                    // and [9..11] to D. Each column starts at y 119 or 197, with rows 16 apart.
                    // For example, entry 4 is B's second row at y = 135.
                    graphics.setColor(0x9BD252);
                    graphics.fillRoundRect(13, 99, 214, 13, 0, 0);
                    graphics.fillRoundRect(13, 180, 214, 13, 0, 0);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP A", 46, 88, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP A", 47, 88, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP B", 149, 88, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP B", 150, 88, 20, 11);

                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP C", 46, 168, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP C", 47, 168, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP D", 149, 168, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[0], "GROUP D", 150, 168, 20, 11);

                    int X = 0;
                    int Y = 0;

                    short K = 0;

                    // K picks each group's heading position: left column x 26, right column x 134,
                    // top row y 102 and bottom row y 182.
                    while (K < 4) {
                        if (K == 0) {
                            X = 26;
                            Y = 102;
                        } else if (K == 1) {
                            X = 134;
                            Y = 102;
                        } else if (K == 2) {
                            X = 26;
                            Y = 182;
                        } else if (K == 3) {
                            X = 134;
                            Y = 182;
                        }

                        textRenderer.drawText(graphics, SpriteLoader.images[0], "TEAM", X, Y, 20, 11);
                        textRenderer.drawText(graphics, SpriteLoader.images[0], "PTS.", X + 52, Y, 20, 11);
                        K++;
                    }

                    int A = 119;
                    short B = 0;

                    while (B < 3) {
                        if (this.blinkTick % 2 == 0) {
                            if (teamCodes[standingsOrder[B]].equals(teamCodes[batterNameIndex2])) {
                                graphics.setColor(62, 96, 97);
                                graphics.fillRoundRect(28, A - 4, 70, 15, 0, 0);
                                graphics.setColor(0x9BD252);
                                graphics.drawRoundRect(28, A - 4, 70, 15, 0, 0);
                            }
                        }
                        textRenderer.drawText(graphics, SpriteLoader.images[1], teamCodes[standingsOrder[B]], 33, A, 20, 10);
                        textRenderer.drawText(graphics, SpriteLoader.images[1], "" + cache.get(new Short(standingsOrder[B])), 88, A, 20, 10);

                        A += 16;
                        B++;
                    }

                    int N = 119;
                    short T = 3;

                    while (T < 6) {
                        if (this.blinkTick % 2 == 0) {
                            if (teamCodes[standingsOrder[T]].equals(teamCodes[batterNameIndex2])) {
                                graphics.setColor(62, 96, 97);
                                graphics.fillRoundRect(134, N - 4, 70, 15, 0, 0);
                                graphics.setColor(0x9BD252);
                                graphics.drawRoundRect(134, N - 4, 70, 15, 0, 0);
                            }
                        }

                        textRenderer.drawText(graphics, SpriteLoader.images[1], teamCodes[standingsOrder[T]], 139, N, 20, 10);
                        textRenderer.drawText(graphics, SpriteLoader.images[1], "" + cache.get(new Short(standingsOrder[T])), 194, N, 20, 10);

                        N += 16;
                        T++;
                    }

                    // C and F start at the same y because groups C and D sit side by side, each
                    // stepping down 16 pixels per row.
                    int C = 197;
                    int F = 197;
                    short D = 6;

                    while (D < 9) {
                        if (this.blinkTick % 2 == 0) {
                            if (teamCodes[standingsOrder[D]].equals(teamCodes[batterNameIndex2])) {
                                graphics.setColor(62, 96, 97);
                                graphics.fillRoundRect(28, C - 4, 70, 15, 0, 0);
                                graphics.setColor(0x9BD252);
                                graphics.drawRoundRect(28, C - 4, 70, 15, 0, 0);
                            }
                        }
                        textRenderer.drawText(graphics, SpriteLoader.images[1], teamCodes[standingsOrder[D]], 33, C, 20, 10);

                        textRenderer.drawText(graphics, SpriteLoader.images[1], "" + cache.get(new Short(standingsOrder[D])), 88, C, 20, 10);

                        C += 16;
                        D++;
                    }

                    short W = 9;

                    while (W < 12) {
                        if (this.blinkTick % 2 == 0) {
                            if (teamCodes[standingsOrder[W]].equals(teamCodes[batterNameIndex2])) {
                                graphics.setColor(62, 96, 97);
                                graphics.fillRoundRect(134, F - 4, 70, 15, 0, 0);
                                graphics.setColor(0x9BD252);
                                graphics.drawRoundRect(134, F - 4, 70, 15, 0, 0);
                            }
                        }
                        textRenderer.drawText(graphics, SpriteLoader.images[1], teamCodes[standingsOrder[W]], 139, F, 20, 10);

                        textRenderer.drawText(graphics, SpriteLoader.images[1], "" + cache.get(new Short(standingsOrder[W])), 194, F, 20, 10);

                        F += 16;
                        W++;
                    }
                }

                graphics.drawImage(bottomBarImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                drawBlinkPrompt(graphics, "PRESS 5");
            }

            // Batting card with runs, balls, fours and sixes for each batter of the side chosen by
            // innings, the same team choice as the scoreboard.
            if (matchState.battingStatsFlag) {
                paintFrame(graphics);
                drawHeader(graphics, "BATTING STATS");

                if (matchState.innings == 1) {
                    textRenderer.drawText(graphics, SpriteLoader.images[1], teamNames[batterNameIndex2], 25, 76, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[1], teamNames[batterNameIndex2], 24, 76, 20, 11);
                    matchState.setTeamSquad(this.teamNames[batterNameIndex2]);
                    graphics.setClip(24, 65, 21, 15);

                    if (flagImage == null)
                        flagImage = loadImage(flagImage, "/flags.png");

                    // The flag here uses the clip at x 205 set just below the image load. With
                    // index 2, for example, the strip is drawn at 205 - 42 = 163, so strip columns
                    // 42 to 62 show at x 205 to 225.
                    graphics.setClip(205, 69, 21, 15);
                    graphics.drawImage(flagImage, 205 - 21 * batterNameIndex2, 69, 20);
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                }
                if (matchState.innings == 2) {
                    textRenderer.drawText(graphics, SpriteLoader.images[1], this.teamNames[alternateItem], 25, 76, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[1], this.teamNames[alternateItem], 24, 76, 20, 11);
                    matchState.setTeamSquad(this.teamNames[alternateItem]);
                    graphics.setClip(24, 65, 21, 15);
                    if (flagImage == null)
                        flagImage = loadImage(flagImage, "/flags.png");

                    graphics.setClip(205, 69, 21, 15);
                    graphics.drawImage(flagImage, 205 - 21 * alternateItem, 69, 20);
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                }
                int x2 = 0;

                // Thirteen rules at y = 89 + 13n, from 89 to 245, frame the header row and the 11
                // batter rows.
                while (x2 < 13) {
                    graphics.fillRoundRect(13, 89 + (x2 * 13), 214, 1, 0, 0);
                    x2++;
                }
                // Anchor 17 (TOP | HCENTER) centres the header strip on screenWidth >> 1, which is
                // 120.
                graphics.drawImage(ballShadow, screenWidth >> 1, 86, 17);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "Name", 20, 88, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "Runs", 120, 88, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "Balls", 150, 88, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "4's", 180, 88, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "6's", 210, 88, 20, 10);
                short loop = 0;

                // Row n is drawn at y = 103 + 13n (written as 116 + 13n - 13), so row 0 sits at
                // 103, directly under the header at 88.
                while (loop < 11) {
                    int val2 = matchState.batterNames[loop].length();

                    // Not-out batters at the crease get the highlight fill and font 0, out batters
                    // get a black fill and font 1, and players yet to bat get font 3 with no fill
                    // and no figures.
                    if (matchState.atCrease[loop]) {
                        if (!matchState.outFlags[loop]) {
                            graphics.setColor(backgroundColor);
                            graphics.fillRoundRect(13, 116 + (loop * 13) - 13, 214, 12, 0, 0);
                            textRenderer.drawText(graphics, SpriteLoader.images[0], matchState.batterNames[loop], 16, 118 + (loop * 13) - 13, 20, 10);
                        } else {
                            graphics.setColor(0x000000);
                            graphics.fillRoundRect(13, 116 + (loop * 13) - 13, 214, 12, 0, 0);
                            textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.batterNames[loop], 16, 118 + (loop * 13) - 13, 20, 10);
                        }
                    } else {
                        textRenderer.drawText(graphics, SpriteLoader.images[3], matchState.batterNames[loop], 16, 118 + (loop * 13) - 13, 20, 10);
                    }

                    graphics.setColor(255, 255, 255);
                    if (matchState.atCrease[loop]) {
                        if (!matchState.outFlags[loop]) {
                            // The four figure columns end at fixed distances from the right edge;
                            // for width 240 the x values are 137, 167, 193 and 222.
                            textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.batterRuns[loop], screenWidth - 100 - 3, 118 + (loop * 13) - 13, 24, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.ballsFaced[loop], screenWidth - 70 - 3, 118 + (loop * 13) - 13, 24, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.batterFours[loop], screenWidth - 45 - 2, 118 + (loop * 13) - 13, 24, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.batterSixes[loop], screenWidth - 20 + 2, 118 + (loop * 13) - 13, 24, 10);
                        } else {
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.batterRuns[loop], screenWidth - 100 - 3, 118 + (loop * 13) - 13, 24, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.ballsFaced[loop], screenWidth - 70 - 3, 118 + (loop * 13) - 13, 24, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.batterFours[loop], screenWidth - 45 - 2, 118 + (loop * 13) - 13, 24, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.batterSixes[loop], screenWidth - 20 + 2, 118 + (loop * 13) - 13, 24, 10);
                        }
                    }
                    loop++;
                }
                if (exitRequested) {
                    drawSoftKeys(graphics, "", "Back");
                } else {
                    graphics.drawImage(bottomBarImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                    drawBlinkPrompt(graphics, "PRESS 5");
                }
            }

            // Bowling card for the fielding side, so the team choice here is the reverse of the
            // batting card: innings 2 shows batterNameIndex2 and innings 1 shows alternateItem.
            if (matchState.bowlingStatsFlag) {
                paintFrame(graphics);
                drawHeader(graphics, "BOWLING STATS");
                // The header image is created once and kept. Any exception during loading or
                // drawing is swallowed, so the rest of the card still draws without it.
                try {
                    if (bowlingStatsImage == null) {
                        bowlingStatsImage = Image.createImage("/cricket_09.png");
                    }
                    graphics.setClip(21, 48, bowlingStatsImage.getWidth(), bowlingStatsImage.getHeight());
                    graphics.drawImage(bowlingStatsImage, 21, 48, 20);
                } catch (Exception e) {
                }
                if (matchState.innings == 2) {
                    textRenderer.drawText(graphics, SpriteLoader.images[1], teamNames[batterNameIndex2], 25, 76, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[1], teamNames[batterNameIndex2], 24, 76, 20, 11);
                    matchState.setTeamSquad(this.teamNames[batterNameIndex2]);
                    graphics.setClip(24, 65, 21, 15);
                    if (flagImage == null)
                        flagImage = loadImage(flagImage, "/flags.png");
                    graphics.setClip(205, 69, 21, 15);
                    graphics.drawImage(flagImage, 205 - 21 * batterNameIndex2, 69, 20);
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                }
                if (matchState.innings == 1) {
                    textRenderer.drawText(graphics, SpriteLoader.images[1], teamNames[alternateItem], 25, 71, 20, 11);
                    textRenderer.drawText(graphics, SpriteLoader.images[1], teamNames[alternateItem], 24, 71, 20, 11);
                    matchState.setTeamSquad(this.teamNames[alternateItem]);
                    graphics.setClip(24, 65, 21, 15);
                    if (flagImage == null)
                        flagImage = loadImage(flagImage, "/flags.png");
                    graphics.setClip(205, 69, 21, 15);
                    graphics.drawImage(flagImage, 205 - 21 * alternateItem, 69, 20);
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                }
                // Twelve rules at y = 89 + 13n for n from 1 to 12 (102 to 245) sit under the
                // column headings.
                for (int x2 = 1; x2 < 13; x2++) {
                    graphics.fillRoundRect(13, 89 + (x2 * 13), 214, 1, 0, 0);
                }
                graphics.drawImage(ballShadow, screenWidth >> 1, 88, 17);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "Name", 25, 90, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "Overs", 130, 90, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "Runs", 165, 90, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[0], "Wkts", 200, 90, 20, 10);
                // row counts only the bowlers actually listed, so the rows stay packed together
                // even when some squad members have not bowled.
                short row = 0;
                // All 14 slots of the bowling arrays are scanned; a bowler is listed if hasBowled
                // is set or he has at least one completed over.
                for (short bowler = 0; bowler < 14; bowler++) {
                    if (matchState.hasBowled[bowler] || matchState.oversBowled[bowler] > 0) {
                        int val2 = matchState.batterNames[bowler].length();
                        // The current bowler is highlighted once he has bowled in this spell
                        if (matchState.strikerIndex == bowler && (gameState.ballsInOver > 0 || matchState.oversBowled[bowler] != 0)) {
                            graphics.setColor(backgroundColor);
                            graphics.fillRoundRect(13, 116 + row * 13, 214, 12, 0, 0);
                            textRenderer.drawText(graphics, SpriteLoader.images[0], matchState.batterNames[bowler], 20, 118 + row * 13, 20, 10);
                            // A partly bowled over is shown as completed overs, a dot, then balls;
                            // for example, 2 overs plus 3 balls prints "2.3", and an empty over
                            // prints just "2".
                            if (gameState.ballsInOver > 0) {
                                textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.oversBowled[bowler] + "." + gameState.ballsInOver, 140, 118 + row * 13, 20, 10);
                            } else {
                                textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.oversBowled[bowler], 140, 118 + row * 13, 20, 10);
                            }
                            textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.runsConceded[bowler], 170, 118 + row * 13, 20, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[0], "" + matchState.wicketsTaken[bowler], 210, 118 + row * 13, 20, 10);
                        } else {
                            textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.batterNames[bowler], 20, 118 + row * 13, 20, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.oversBowled[bowler], 140, 118 + row * 13, 20, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.runsConceded[bowler], 170, 118 + row * 13, 20, 10);
                            textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.wicketsTaken[bowler], 210, 118 + row * 13, 20, 10);
                        }
                        row++;
                    }
                }
                textRenderer.drawText(graphics, SpriteLoader.images[1], "EXTRAS", 150, 222, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.legalBalls, screenWidth - 20, 222, 24, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[1], "TOTAL", 150, 235, 20, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[1], "" + matchState.teamRuns + "-" + matchState.maxOvers, screenWidth - 20, 235, 24, 10);
                textRenderer.drawText(graphics, SpriteLoader.images[1], "OVERS " + gameState.overs + "." + gameState.ballsInOver, 65, 222, 20, 10);
                if (exitRequested) {
                    drawSoftKeys(graphics, "", "Back");
                } else {
                    graphics.drawImage(bottomBarImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                    drawBlinkPrompt(graphics, "PRESS 5");
                }
            }

            // Match result, reported from the side of team batterNameIndex2 in innings 1 and team
            // alternateItem in innings 2, by comparing teamRuns with extrasCount.
            if (matchState.hasToss) {
                paintFrame(graphics);
                drawHeader(graphics, "MATCH RESULT");
                // Both checks are needed before any result text is drawn; if resultAnnounced is
                // true or scoreUpdated is false, the screen shows only its header and prompt.
                if (!resultAnnounced) {
                    if (matchState.scoreUpdated) {
                        if (matchState.innings == 1) {
                            // A win is given in wickets as 10 - maxOvers: maxOvers 3 gives "Won by
                            // 7 Wickets", and maxOvers 9 gives the singular "Won by 1 Wicket".
                            if (matchState.teamRuns > matchState.extrasCount) {
                                short sd = (short) (10 - matchState.maxOvers);
                                if (sd > 1) {
                                    drawTitle(graphics, teamNames[batterNameIndex2] + " Won by " + sd + " Wickets", (screenHeight / 2) - 5);
                                } else
                                    drawTitle(graphics, teamNames[batterNameIndex2] + " Won by " + sd + " Wicket", (screenHeight / 2) - 5);
                                // statusLine keeps the winner's name; the bowl-out and
                                // man-of-the-series screens later read it.
                                matchState.statusLine = this.teamNames[batterNameIndex2];
                            }
                            // A loss is given in runs as extrasCount - teamRuns: 150 against 143
                            // prints "Lost by 7 Runs", and a one-run gap uses "Run".
                            if (matchState.teamRuns < matchState.extrasCount) {
                                short sd = (short) (matchState.extrasCount - matchState.teamRuns);
                                if (sd > 1) {
                                    drawTitle(graphics, teamNames[batterNameIndex2] + " Lost by " + sd + " Runs", (screenHeight / 2) - 5);
                                } else
                                    drawTitle(graphics, teamNames[batterNameIndex2] + " Lost by " + sd + " Run", (screenHeight / 2) - 5);
                                matchState.statusLine = this.teamNames[alternateItem];
                            }
                            // On a tie, statusLine is left unchanged. helpShownFlag is set only
                            // when CricketMatch.suspended is false.
                            if (matchState.teamRuns == matchState.extrasCount) {
                                if (!CricketMatch.suspended)
                                    helpShownFlag = true;
                                drawTitle(graphics, " MATCH TIED ", (screenHeight / 2) - 5);
                            }

                        } else {
                            // Innings 2 mirrors innings 1 with the two team indices swapped, both
                            // in the printed name and in the winner stored in statusLine.
                            if (matchState.teamRuns > matchState.extrasCount) {
                                short sd = (short) (10 - matchState.maxOvers);
                                if (sd > 1) {
                                    drawTitle(graphics, teamNames[alternateItem] + " Won by " + sd + " Wickets", (screenHeight / 2) - 5);
                                } else
                                    drawTitle(graphics, teamNames[alternateItem] + " Won by " + sd + " Wicket", (screenHeight / 2) - 5);
                                matchState.statusLine = this.teamNames[alternateItem];
                            }
                            if (matchState.teamRuns < matchState.extrasCount) {
                                short sd = (short) (matchState.extrasCount - matchState.teamRuns);
                                if (sd > 1) {
                                    drawTitle(graphics, teamNames[alternateItem] + " Lost by " + sd + " Runs", (screenHeight / 2) - 5);
                                } else
                                    drawTitle(graphics, teamNames[alternateItem] + " Lost by " + sd + " Run", (screenHeight / 2) - 5);
                                matchState.statusLine = this.teamNames[batterNameIndex2];
                            }
                            if (matchState.teamRuns == matchState.extrasCount) {
                                if (!CricketMatch.suspended)
                                    helpShownFlag = true;
                                drawTitle(graphics, " MATCH TIED ", (screenHeight / 2) - 5);
                            }

                        }
                    }
                }
                drawBlinkPrompt(graphics, "PRESS 5");
            }

            // Man-of-the-match screen showing detailLine; the trailing space is part of the text
            // passed to drawTitle.
            if (matchState.isRetired) {
                paintFrame(graphics);
                drawHeader(graphics, "MAN OF THE MATCH");
                drawTitle(graphics, matchState.detailLine + " ", (screenHeight / 2) - 20);
                drawTitle(graphics, "IS MAN OF THE MATCH", screenHeight / 2);

                graphics.drawImage(bottomBarImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                drawBlinkPrompt(graphics, "PRESS 5");
            }
            return;
        }
        // Reached only when matchOver is true: the change-bowler list for the fielding side,
        // followed by either the soft keys or a locked-key popup.
        paintFrame(graphics);
        drawHeader(graphics, "CHANGE BOWLER");
        // As on the bowling card, innings 2 shows team batterNameIndex2 and innings 1 shows
        // alternateItem, with the flag frame picked by the clip at x 205.
        if (matchState.innings == 2) {
            textRenderer.drawText(graphics, SpriteLoader.images[1], this.teamNames[batterNameIndex2], 25, 76, 20, 11);
            textRenderer.drawText(graphics, SpriteLoader.images[1], this.teamNames[batterNameIndex2], 24, 76, 20, 11);
            matchState.setTeamSquad(this.teamNames[batterNameIndex2]);
            graphics.setClip(205, 68, 21, 15);
            if (flagImage == null)
                flagImage = loadImage(flagImage, "/flags.png");
            graphics.drawImage(this.flagImage, 205 - batterNameIndex2 * 21, 68, 0);
            graphics.setClip(0, 0, screenWidth, screenHeight);
        }
        if (matchState.innings == 1) {
            textRenderer.drawText(graphics, SpriteLoader.images[1], this.teamNames[alternateItem], 25, 76, 20, 11);
            textRenderer.drawText(graphics, SpriteLoader.images[1], this.teamNames[alternateItem], 24, 76, 20, 11);
            matchState.setTeamSquad(this.teamNames[alternateItem]);
            graphics.setClip(205, 68, 21, 15);
            if (flagImage == null)
                flagImage = loadImage(flagImage, "/flags.png");
            graphics.drawImage(this.flagImage, 205 - alternateItem * 21, 68, 0);
            graphics.setClip(0, 0, screenWidth, screenHeight);
        }
        graphics.setColor(lineColor);
        // Twelve rules 14 pixels apart, from y 85 to 239, match the 14-pixel row pitch of the list
        // below.
        for (int i = 0; i < 12; i++) {
            graphics.fillRoundRect(13, 85 + (i * 14), 214, 1, 0, 0);
        }
        graphics.setColor(0x35ABAF);
        graphics.fillRoundRect(12, 86, 214, 13, 0, 0);
        textRenderer.drawText(graphics, SpriteLoader.images[0], "NAME", 34, 88, 20, 10);
        graphics.setColor(0x9BD252);
        // selectedBowler counts shown rows, not queue positions, so the bar at 114 + 14 *
        // selectedBowler lines up with the text row Y2 drawn below. Selection 0 puts the bar at
        // 114 and the name at 117.
        graphics.fillRoundRect(13, 114 + (14 * matchState.selectedBowler), 214, 13, 0, 0);
        graphics.drawImage(cursorImage, 16, 114 + (14 * matchState.selectedBowler), Graphics.LEFT | Graphics.TOP);
        short Y2 = 0;
        short loop = 0;
        // bowlerQueue holds Integer objects; each one is turned into a player index into
        // batterNames and the bowling arrays.
        while (loop < matchState.bowlerQueue.size()) {
            short bowlerName = ((Integer) matchState.bowlerQueue.elementAt(loop)).shortValue();
            // The bowler who bowled the last over is not offered again
            if (bowlerName != matchState.strikerIndex) {
                int val;
                // val picks the font for the style label too: font 0 for the selected row and font
                // 1 for the others, matching the name.
                if (matchState.selectedBowler == Y2) {
                    val = 0;
                    textRenderer.drawText(graphics, SpriteLoader.images[0], matchState.batterNames[bowlerName], 35, 117 + (Y2 * 14), 20, 10);
                } else {
                    val = 1;
                    textRenderer.drawText(graphics, SpriteLoader.images[1], matchState.batterNames[bowlerName], 35, 117 + (Y2 * 14), 20, 10);
                }
                // bowlingRatings above 2 get a spin-style label, with the OS labels for ratings 3
                // and 5 and the LS labels for any other value above 2. A rating of 2 gets an MF
                // label, and 1 or less gets an F label.
                if (matchState.bowlingRatings[bowlerName] > 2) {
                    if (matchState.leftHandedFlags[bowlerName]) {
                        if (matchState.bowlingRatings[bowlerName] == 3 || matchState.bowlingRatings[bowlerName] == 5) {
                            textRenderer.drawText(graphics, SpriteLoader.images[val], "(RHOS)", (screenWidth / 2) + 10, 117 + (Y2 * 14), 20, 10);
                        } else {
                            textRenderer.drawText(graphics, SpriteLoader.images[val], "(RHLS)", (screenWidth / 2) + 10, 117 + (Y2 * 14), 20, 10);
                        }
                    } else {
                        if (matchState.bowlingRatings[bowlerName] == 3 || matchState.bowlingRatings[bowlerName] == 5) {
                            textRenderer.drawText(graphics, SpriteLoader.images[val], "(LHOS)", (screenWidth / 2) + 10, 117 + (Y2 * 14), 20, 10);
                        } else {
                            textRenderer.drawText(graphics, SpriteLoader.images[val], "(LHLS)", (screenWidth / 2) + 10, 117 + (Y2 * 14), 20, 10);
                        }
                    }
                } else if (matchState.bowlingRatings[bowlerName] > 1) {
                    // leftHandedFlags true gives the RH form of each label and false gives the LH
                    // form, for every rating.
                    if (matchState.leftHandedFlags[bowlerName]) {
                        textRenderer.drawText(graphics, SpriteLoader.images[val], "(RHMF)", (screenWidth / 2) + 10, 116 + (Y2 * 14), 20, 10);
                    } else {
                        textRenderer.drawText(graphics, SpriteLoader.images[val], "(LHMF)", (screenWidth / 2) + 10, 116 + (Y2 * 14), 20, 10);
                    }
                } else {
                    if (matchState.leftHandedFlags[bowlerName]) {
                        textRenderer.drawText(graphics, SpriteLoader.images[val], "(RHF)", (screenWidth / 2) + 10, 117 + (Y2 * 14), 20, 10);
                    } else {
                        textRenderer.drawText(graphics, SpriteLoader.images[val], "(LHF)", (screenWidth / 2) + 10, 117 + (Y2 * 14), 20, 10);
                    }
                }
                // Y2 grows only for bowlers who are shown, so skipping strikerIndex leaves no gap
                // in the list.
                Y2++;
            }
            loop++;
        }
        // keyLocked replaces the Select and Back soft keys with a three-layer rounded popup and a
        // PRESS 5 TO CONTINUE prompt.
        if (!keyLocked) {
            drawSoftKeys(graphics, "Select", "Back");
        } else {
            graphics.setColor(05, 34, 35);
            graphics.fillRoundRect(41, 218, 155, 66, 8, 8);
            graphics.setColor(04, 72, 74);
            graphics.fillRoundRect(44, 221, 149, 60, 8, 8);
            graphics.setColor(05, 34, 35);
            graphics.fillRoundRect(47, 224, 143, 54, 8, 8);

            textRenderer.drawText(graphics, SpriteLoader.images[1], "CHOOSE ANOTHER BOWLER", screenWidth / 2, 245, 17, 10);
            graphics.drawImage(bottomBarImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
            drawBlinkPrompt(graphics, "PRESS 5 TO CONTINUE");
        }
    }
}
