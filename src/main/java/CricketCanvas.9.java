/*
 * Draws the between-ball and between-match panels of a cricket game onto an MIDP Canvas. These are
 * the scoreboard, batting and bowling figures, group standings, match result, award and bowl-out
 * screens, and a change-bowler picker. drawMatchScreen reads live figures from matchState2 and the
 * over count from matchState. It picks panels by their show flags and places everything relative
 * to the origin x, y and the extents pixelsX, pixelsY. The paging fields ballIndexG, maxIndexG and
 * clock are kept on the instance, so a page chosen before one repaint is still in force on the
 * next. The flag strip is loaded once, on first use, and then kept in teamImage.
 */
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas that can also run as a Thread body through Runnable; every field is public,
 * so the rest of the game reads and sets display state directly on the instance.
 */
public final class CricketCanvas extends Canvas implements Runnable
{
    public boolean running;
    public boolean loaded = false;
    public int gameState;
    /**
     * Set to true by the result panel when the scores are level and Scorecard.tieBreakDone is
     * still false.
     */
    public boolean gameOver = false;
    /**
     * While true, drawMatchScreen draws only the bowl-out winner panel and returns before any
     * other panel is considered.
     */
    public boolean bowlOut = false;
    /**
     * Shows the "CHOOSE ANOTHER BOWLER" overlay on the change-bowler list, and hides that list's
     * Select/Back soft keys.
     */
    public boolean bowlerRejected = false;
    /**
     * Logical screen size used for every clip reset and for anchoring the bottom strip images; it
     * is independent of getWidth() and getHeight().
     */
    public int displayHeight = 262;
    public int displayWidth = 240;
    public short fieldLeft = 56;
    public short fieldTop = 70;
    public short fieldWidth = 128;
    public short fieldHeight = 128;
    /**
     * Colours are packed 0xRRGGBB ints; of these three, only lineColor is used here, for the
     * one-pixel separators between table rows.
     */
    public int fillColor = 6652683;
    public int borderColor = 6781025;
    public int lineColor = 5197647;
    public String message;
    public String title;
    public boolean menuShown;
    public boolean hintShown = false;
    public Thread thread;
    public Random random = new Random();
    /**
     * MIDP constants: face 0 is FACE_SYSTEM, style 0 is STYLE_PLAIN and size 8 is SIZE_SMALL; the
     * scoreboard sets this font before each row, although the row text itself goes through
     * textRenderer.
     */
    public Font smallFont = Font.getFont(0, 0, 8);
    /**
     * Style 3 combines STYLE_BOLD (1) and STYLE_ITALIC (2), and size 0 is SIZE_MEDIUM.
     */
    public Font boldFont = Font.getFont(0, 3, 0);
    public short menuIndex = 0;
    public short menuCount;
    public boolean loading = false;
    public boolean soundEnabled = true;
    public Image backgroundImage;
    public Image logoImage;
    public Image menuImage;
    public Image pitchImage;
    public Image batsmanImage;
    public Image selectBottomImage;
    public Image bowlerImage;
    public Image ballImage;
    public Image stumpsImage;
    public Image fielderImage;
    public Image umpireImage;
    public Image scoreImage;
    public Image titleImage;
    public Image iconImage;
    public Image boardImage;
    public Image panelImage;
    /**
     * Supplies the overs and balls of the current over; matchState2 supplies the per-player
     * figures, the show flags and the results.
     */
    public MatchState matchState;
    public Scorecard matchState2;
    public short frameDelay = 60;
    public boolean replayMode = false;
    public short lineHeight = 27;
    public Image teamImage;
    public Image bowlerCursorImage;
    public Image arrowImage;
    public int tickCount = 0;
    public byte level = 1;
    /**
     * Sized to match sharedBytes element for element when the canvas is constructed.
     */
    public byte[] localBytes = new byte[sharedBytes.length];
    /**
     * teamNames, teamCodes and the 21-pixel columns of the flag strip all share one index, so team
     * i has name teamNames[i], code teamCodes[i] and the flag at x offset i * 21.
     */
    public String[] teamNames = {"INDIA", "PAKISTAN", "SOUTH AFRICA", "AUSTRALIA", "WEST INDIES", "ENGLAND", "SRI LANKA",
            "NEW ZEALAND", "BANGLADESH", "IRELAND", "NETHERLAND", "SCOTLAND"};
    public String[] teamCodes = {"IND", "PAK", "RSA", "AUS", "WI", "ENG", "SL", "NZL", "BAN", "IRE", "NET", "SCO"};
    /**
     * Team index shown for innings 1 batting and innings 2 bowling, highlighted in the standings,
     * and checked against winnerName for the champion panel; MatchPanelIntG1 is the team on the
     * other side.
     */
    public short MatchPanelIntG0 = 0;
    public short MatchPanelIntG1 = 1;
    /**
     * Team indices listed group by group; the standings read three or four consecutive entries per
     * column and use each value both into teamCodes and as the Short key of bonusPoints.
     */
    public short[] groupOrder;
    /**
     * When true, the result panel keeps its header and prompt but leaves out the margin text and
     * does not write winnerName.
     */
    public boolean skipResult;
    public TextRenderer textRenderer;
    public Hashtable bonusPoints;
    /**
     * Only its parity is read here: the own team's standings row gets its highlight box when
     * startMatch is even, so changing it between frames makes the box blink.
     */
    public int startMatch;
    /**
     * Panel origin; x is shifted 4 pixels right to form the text origin, and pixelsX is the width
     * used to right-align score columns.
     */
    public int x;
    public int pixelsX;
    public int y;
    public int pixelsY;
    /**
     * While true, the stats panels show a Back soft key instead of the blinking "PRESS 5" prompt.
     */
    public boolean pause;
    /**
     * First player or bowler row of the current page; each list panel writes maxIndexG as the
     * largest start index that still makes sense, and shows arrows by comparing the two.
     */
    public short ballIndexG;
    public short maxIndexG;
    /**
     * Chooses groups C and D (indices 6 to 11 of groupOrder) instead of A and B in the three-team
     * standings layout.
     */
    public boolean secondGroups;
    /**
     * Marks that a list overflows one page and needs scroll arrows; drawMatchScreen only ever sets
     * it to true, so it keeps that value from earlier frames.
     */
    public boolean clock;
    /**
     * Name printed above "IS MAN OF THE SERIES".
     */
    public String textWrapper;

    /**
     * Runs in two modes chosen by matchState2.changeBowler. In the result mode, each show flag is
     * tested in turn and no panel returns early except bowl-out, so two flags set together draw
     * both panels, the later one over the earlier. The bowler-picker mode skips all of them.
     */
    private void drawMatchScreen(Graphics g) {
        // Working origin; panels move screenX and screenY by fixed offsets for column layout and
        // mostly move them back, so the next panel in the same call starts from nearly the same
        // point.
        int screenX = x + 4;
        int screenY = y;

        if (!matchState2.changeBowler)
        {
            getWidth();
            getHeight();

            // Bowl-out ends the call at once, so no scoreboard or result flag can draw over the
            // winner panel.
            if (bowlOut) {
                drawFrame(g);
                drawHeader(g, "BOWL OUT");
                drawCenteredText(g, matchState2.winnerName, displayHeight / 2 - 10);
                drawCenteredText(g, "WON THE MATCH", displayHeight / 2 + 15);
                // The LEFT | BOTTOM anchor at y = displayHeight puts the image's bottom edge on
                // the screen's bottom edge, whatever its height; the blinking prompt is then drawn
                // on top of it.
                g.drawImage(selectBottomImage, 0, displayHeight, Graphics.LEFT | Graphics.BOTTOM);
                drawBlinkingText(g, "PRESS 5");
                return;
            }

            if (matchState2.showScoreboard) {
                drawFrame(g);
                drawHeader(g, "SCOREBOARD");

                // Team name drawn twice, one pixel apart, for a bold look, then its flag
                if (matchState2.innings == 1) {
                    // In the first innings the scoreboard lists MatchPanelIntG0's batsmen, and in
                    // the second innings MatchPanelIntG1's; selectTeam is given the same name,
                    // before the rows are read.
                    textRenderer.drawString(g, Fonts.faces[1], teamNames[MatchPanelIntG0], screenX + 10, screenY + 25, Graphics.LEFT | Graphics.TOP, 11);
                    textRenderer.drawString(g, Fonts.faces[1], teamNames[MatchPanelIntG0], screenX + 11, screenY + 25, Graphics.LEFT | Graphics.TOP, 11);
                    matchState2.selectTeam(teamNames[MatchPanelIntG0]);
                    // The 21x15 clip is a window onto one flag. The strip is drawn shifted left by
                    // index * 21, so index 3 draws it 63 pixels left and strip columns 63 to 83
                    // fall inside the window.
                    g.setClip(screenX + 190, screenY + 18, 21, 15);
                    if (teamImage == null) {
                        teamImage = loadImage(teamImage, "/flags.png");
                    }
                    g.drawImage(teamImage, screenX + 190 - MatchPanelIntG0 * 21, screenY + 20, 0);
                    // Resets the clip to the full logical screen; without it the rest of the panel
                    // would be cut to the flag window.
                    g.setClip(0, 0, displayWidth, displayHeight);
                }

                if (matchState2.innings == 2) {
                    textRenderer.drawString(g, Fonts.faces[1], teamNames[MatchPanelIntG1], screenX + 10, screenY + 25, Graphics.LEFT | Graphics.TOP, 11);
                    textRenderer.drawString(g, Fonts.faces[1], teamNames[MatchPanelIntG1], screenX + 11, screenY + 25, Graphics.LEFT | Graphics.TOP, 11);
                    matchState2.selectTeam(teamNames[MatchPanelIntG1]);
                    g.setClip(screenX + 190, screenY + 18, 21, 15);
                    if (teamImage == null) {
                        teamImage = loadImage(teamImage, "/flags.png");
                    }
                    g.drawImage(teamImage, screenX + 190 - MatchPanelIntG1 * 21, screenY + 20, 0);
                    g.setClip(0, 0, displayWidth, displayHeight);
                }

                short row = 0;
                // Six rows fit on a page: the overflow test runs after a row is drawn, so rows 0
                // to 5 appear. For example, ballIndexG 2 shows players 2 to 7, and ballIndexG 6
                // shows players 6 to 10.
                maxIndexG = 6;

                // Current page of the batting order
                for (short player = ballIndexG; player < 11; player++) {
                    g.setFont(smallFont);
                    short nameLength;
                    if ((nameLength = (short)matchState2.playerNames[player].length()) < 14) {
                        matchState2.playerNames[player].length();
                    }

                    // Rows take three looks: batted and not out gets a green bar and face 0,
                    // dismissed gets a black bar and face 1, and yet to bat gets only the name in
                    // face 3.
                    if (matchState2.hasBatted[player]) {
                        if (!matchState2.isOut[player]) {
                            // Batsman still at the crease
                            g.setColor(155, 210, 82);
                            // Rows are 13 pixels apart; the bar starts at 90 + 13 * row + 4 and
                            // the text 2 pixels lower, so row 2 has its bar at y 120 and its text
                            // at 122.
                            g.fillRoundRect(screenX - 4, 90 + row * 13 + 4, 214, 12, 0, 0);
                            textRenderer.drawString(g, Fonts.faces[0], "" + matchState2.playerNames[player], screenX + 4, 92 + 13 * row + 4, Graphics.LEFT | Graphics.TOP, 10);
                            // The striker's asterisk goes right after the name: its x is the
                            // name's start plus textWidth of the name at the same size argument.
                            if (player == matchState2.strikerIndex) {
                                textRenderer.drawString(g, Fonts.faces[0], "*", screenX + 4 + textRenderer.textWidth(matchState2.playerNames[player], 10), 92 + 13 * row + 4, Graphics.LEFT | Graphics.TOP, 10);
                            }
                        } else {
                            g.setColor(0, 0, 0);
                            g.fillRoundRect(screenX - 4, 90 + row * 13 + 4, 214, 12, 0, 0);
                            textRenderer.drawString(g, Fonts.faces[1], "" + matchState2.playerNames[player], screenX + 4, 92 + 13 * row + 4, Graphics.LEFT | Graphics.TOP, 10);
                        }
                    } else {
                        // Yet to bat
                        textRenderer.drawString(g, Fonts.faces[3], "" + matchState2.playerNames[player], screenX + 4, 92 + 13 * row + 4, Graphics.LEFT | Graphics.TOP, 10);
                    }

                    g.setColor(255, 255, 255);
                    if (matchState2.hasBatted[player]) {
                        if (!matchState2.isOut[player]) {
                            // The same not-out batsman reads "batting" while both the innings and
                            // the match are live, and "not out" once either is over.
                            if (!matchState2.inningsOver && !matchState2.matchOver) {
                                textRenderer.drawString(g, Fonts.faces[0], "batting", screenX + 115, 92 + 13 * row + 4, Graphics.LEFT | Graphics.TOP, 10);
                            } else {
                                textRenderer.drawString(g, Fonts.faces[0], "not out", screenX + 115, 92 + 13 * row + 4, Graphics.LEFT | Graphics.TOP, 10);
                            }

                            // Balls faced are right-aligned at the panel's right edge less 5
                            // pixels, and runs are right-aligned just left of them. For 45 off 30,
                            // "45" ends exactly where "(30)" begins, because the runs x subtracts
                            // stringWidth("(30)").
                            textRenderer.drawString(g, Fonts.faces[0], "(" + matchState2.ballsFaced[player] + ")", screenX + pixelsX - 5, 92 + 13 * row + 4, Graphics.RIGHT | Graphics.TOP, 10);
                            textRenderer.drawString(g, Fonts.faces[0], "" + matchState2.runs[player] + "", screenX + pixelsX - 5 - textRenderer.stringWidth("(" + matchState2.ballsFaced[player] + ")"), 92 + 13 * row + 4, Graphics.RIGHT | Graphics.TOP, 10);
                        } else {
                            textRenderer.drawString(g, Fonts.faces[1], "(" + matchState2.ballsFaced[player] + ")", screenX + pixelsX - 5, 92 + 13 * row + 4, Graphics.RIGHT | Graphics.TOP, 10);
                            textRenderer.drawString(g, Fonts.faces[1], "" + matchState2.runs[player] + "", screenX + pixelsX - 5 - textRenderer.stringWidth("(" + matchState2.ballsFaced[player] + ")"), 92 + 13 * row + 4, Graphics.RIGHT | Graphics.TOP, 10);
                        }
                    }

                    // Dismissal codes 1 to 4 print bowled, lbw, run out and caught in the status
                    // column; any other positive code prints nothing there.
                    if (matchState2.isOut[player] && matchState2.dismissal[player] > 0) {
                        if (matchState2.dismissal[player] == 1) {
                            textRenderer.drawString(g, Fonts.faces[1], "bowled", screenX + 115, 92 + 13 * row + 4, Graphics.LEFT | Graphics.TOP, 10);
                        }

                        if (matchState2.dismissal[player] == 2) {
                            textRenderer.drawString(g, Fonts.faces[1], "lbw", screenX + 115, 92 + 13 * row + 4, Graphics.LEFT | Graphics.TOP, 10);
                        }

                        if (matchState2.dismissal[player] == 3) {
                            textRenderer.drawString(g, Fonts.faces[1], "run out", screenX + 115, 92 + 13 * row + 4, Graphics.LEFT | Graphics.TOP, 10);
                        }

                        if (matchState2.dismissal[player] == 4) {
                            textRenderer.drawString(g, Fonts.faces[1], "caught", screenX + 115, 92 + 13 * row + 4, Graphics.LEFT | Graphics.TOP, 10);
                        }
                    }

                    // Reaching player index 10 also sets clock, so a page ending at the last
                    // batsman still shows the up arrow when ballIndexG is above 0.
                    if (player == 10) {
                        clock = true;
                    }

                    // Tested after drawing, so the sixth row (row 5) is shown and the loop exits
                    // with row still 5; a page that ends at player 10 exits with row also at 5,
                    // after the increment.
                    if (row > 4) {
                        clock = true;
                        break;
                    }

                    row++;
                }

                g.setColor(lineColor);
                // Draws row + 2 horizontal rules 13 pixels apart from screenY + 36, so a full page
                // of six rows gets 7 rules.
                for (int line = 0; line < row + 2; line++) {
                    g.fillRoundRect(screenX - 4, screenY + 36 + 13 * line, 216, 1, 0, 0);
                }

                // Scroll arrows when the list does not fit
                if (clock) {
                    // The arrow image is seen through a 9x9 window. At the top it is drawn at the
                    // window's y, showing its first 9 pixel rows. At the bottom it is drawn 9
                    // pixels above the window, showing rows 9 to 17.
                    if (ballIndexG > 0) {
                        g.setClip(displayWidth / 2, screenY + 29, 9, 9);
                        g.drawImage(arrowImage, displayWidth / 2, screenY + 29, Graphics.LEFT | Graphics.TOP);
                    }

                    if (ballIndexG < maxIndexG) {
                        g.setClip(displayWidth / 2, screenY + 35 + 97 + 11, 9, 9);
                        g.drawImage(arrowImage, displayWidth / 2, screenY + 35 + 97 + 11 - 9, Graphics.LEFT | Graphics.TOP);
                    }
                }

                // Totals on the last page
                if (ballIndexG > maxIndexG - 1) {
                    textRenderer.drawString(g, Fonts.faces[1], "EXTRAS", 150, screenY + 35 + 13 * (row + 1) + 4, Graphics.LEFT | Graphics.TOP, 10);
                    textRenderer.drawString(g, Fonts.faces[1], "" + matchState2.extras, x + pixelsX - 10, screenY + 35 + 13 * (row + 1) + 4, Graphics.RIGHT | Graphics.TOP, 10);
                    if (matchState2.inningsOver) {
                        g.fillRoundRect(61, 261, 75, 13, 0, 0);
                        textRenderer.drawString(g, Fonts.faces[1], "INNINGS OVER", 65, screenY + 35 + 13 * (row + 1) + 15 + 4 - 2, Graphics.LEFT | Graphics.TOP, 10);
                    }

                    if (matchState2.matchOver) {
                        g.fillRoundRect(61, 261, 75, 13, 0, 0);
                        textRenderer.drawString(g, Fonts.faces[1], "MATCH OVER", 65, screenY + 35 + 13 * (row + 1) + 15 + 4, Graphics.LEFT | Graphics.TOP, 10);
                    }

                    textRenderer.drawString(g, Fonts.faces[1], "TOTAL", 150, screenY + 35 + 13 * (row + 1) + 15 + 4 - 2, Graphics.LEFT | Graphics.TOP, 10);
                    textRenderer.drawString(g, Fonts.faces[1], "" + matchState2.totalRuns + "-" + matchState2.wickets, x + pixelsX - 10, screenY + 35 + 13 * (row + 1) + 15 + 4 - 2, Graphics.RIGHT | Graphics.TOP, 10);
                    // The overs come from matchState as completed overs, a dot, then balls of the
                    // current over, so 12 overs and 4 balls reads "12.4".
                    textRenderer.drawString(g, Fonts.faces[1], "OVERS " + matchState.overs + "." + matchState.balls, 65, screenY + 35 + 13 * (row + 1) + 4, Graphics.LEFT | Graphics.TOP, 10);
                }

                // The pause state swaps the blinking prompt for a Back soft key; the bottom strip
                // is not drawn here in either case.
                if (pause) {
                    drawSoftKeysBlack(g, "", "Back");
                } else {
                    drawBlinkingText(g, "PRESS 5");
                }
            }

            // The own-team champion panel needs both finalDecided and a winnerName equal to
            // MatchPanelIntG0's team name; every other case draws the other-team version.
            if (matchState2.showChampion) {
                if (matchState2.finalDecided && teamNames[MatchPanelIntG0].equals(matchState2.winnerName)) {
                    // Display when your team wins
                    drawChampionResult(g, true);
                } else {
                    // Display when another team wins
                    drawChampionResult(g, false);
                }
            }

            if (matchState2.showChampionLoss) {
                drawChampionResult(g, false);
            }

            if (matchState2.showManOfSeries) {
                drawFrame(g);
                drawHeader(g, "MAN OF THE SERIES");
                textRenderer.drawString(g, Fonts.faces[1], textWrapper, displayWidth / 2, screenY + 35 + (pixelsY >> 2), Graphics.HCENTER | Graphics.TOP, 11);
                textRenderer.drawString(g, Fonts.faces[1], "IS MAN OF THE SERIES", displayWidth / 2, screenY + 35 + (pixelsY >> 2) + 14, Graphics.HCENTER | Graphics.TOP, 11);
                g.drawImage(selectBottomImage, 0, displayHeight, Graphics.LEFT | Graphics.BOTTOM);
                drawBlinkingText(g, "PRESS 5");
            }

            if (matchState2.showStandings) {
                g.setClip(0, 0, displayWidth, displayHeight);
                drawFrame(g);
                g.setColor(0x464545);
                drawHeader(g, "TEAM STANDINGS");

                String leftGroup;
                String rightGroup;
                int groupSplit;
                int groupSize;
                // Stage 4 shows a single group of four in both columns, as indices 0 to 3 and 4 to
                // 7 of groupOrder, both labelled GROUP E. Every other stage shows two groups of
                // three.
                if (cricket.stage == 4) {
                    leftGroup = "GROUP E";
                    rightGroup = "GROUP E";
                    groupSplit = 4;
                    groupSize = 4;
                } else {
                    groupSize = 3;
                    if (!secondGroups) {
                        leftGroup = "GROUP A";
                        rightGroup = "GROUP B";
                        groupSplit = 3;
                    } else {
                        leftGroup = "GROUP C";
                        rightGroup = "GROUP D";
                        // groupSplit is the first index of the right column. A/B uses 3, giving
                        // indices 0 to 2 and 3 to 5; C/D uses 9, giving 6 to 8 and 9 to 11, which
                        // covers all twelve teams.
                        groupSplit = 9;
                    }

                    // Points to the other pair of groups: on C/D the first arrow cell is drawn
                    // above the header, and on A/B the second cell is drawn below the list. This
                    // depends only on secondGroups, not on clock.
                    if (secondGroups) {
                        g.setClip(displayWidth / 2, screenY + 35 + 4 - 13, 9, 9);
                        g.drawImage(arrowImage, displayWidth / 2, screenY + 35 + 4 - 13, Graphics.LEFT | Graphics.TOP);
                    } else {
                        g.setClip(displayWidth / 2, screenY + 35 + 97, 9, 9);
                        g.drawImage(arrowImage, displayWidth / 2, screenY + 35 + 97 - 9, Graphics.LEFT | Graphics.TOP);
                    }
                }

                // Pushes the standings table 5 pixels lower; screenY keeps this offset for the
                // rest of the call.
                screenY += 5;
                g.setClip(0, 0, displayWidth, displayHeight);
                g.setColor(52, 171, 174);
                g.fillRoundRect(screenX - 4 + 25, screenY + 36, 57, 13, 0, 0);
                g.fillRoundRect(screenX - 4 + 135, screenY + 36, 57, 13, 0, 0);
                g.fillRoundRect(screenX - 4, screenY + 50, 214, 13, 0, 0);
                // Each group label is drawn twice, one pixel apart, the same bold trick used for
                // team names.
                textRenderer.drawString(g, Fonts.faces[1], leftGroup, screenX - 4 + 29, screenY + 39, Graphics.LEFT | Graphics.TOP, 11);
                textRenderer.drawString(g, Fonts.faces[1], leftGroup, screenX - 4 + 30, screenY + 39, Graphics.LEFT | Graphics.TOP, 11);
                textRenderer.drawString(g, Fonts.faces[1], rightGroup, screenX - 4 + 139, screenY + 39, Graphics.LEFT | Graphics.TOP, 11);
                textRenderer.drawString(g, Fonts.faces[1], rightGroup, screenX - 4 + 140, screenY + 39, Graphics.LEFT | Graphics.TOP, 11);

                short columnX = 0;
                short columnY = 0;
                for (int column = 0; column < 2; column++) {
                    if (column == 0) {
                        columnX = (short)(screenX + 10);
                        columnY = (short)(screenY + 53);
                    } else if (column == 1) {
                        columnX = (short)(screenX + 120);
                        columnY = (short)(screenY + 53);
                    }

                    textRenderer.drawString(g, Fonts.faces[1], "TEAM", columnX, columnY, Graphics.LEFT | Graphics.TOP, 11);
                    textRenderer.drawString(g, Fonts.faces[1], "PTS.", columnX + 52, columnY, Graphics.LEFT | Graphics.TOP, 11);
                }

                short leftX = (short)(screenX + 13);
                short leftY = (short)(screenY + 70);
                // Runs from groupSplit - groupSize up to groupSplit; with groupSplit 9 and
                // groupSize 3 the left column lists groupOrder[6] to groupOrder[8], one 16-pixel
                // line each.
                for (int team = groupSplit - groupSize; team < groupSplit; team++) {
                    // Blink the player's own team
                    if (startMatch % 2 == 0 && teamCodes[groupOrder[team]].equals(teamCodes[MatchPanelIntG0])) {
                        g.setColor(60, 96, 97);
                        g.fillRoundRect(leftX - 5, leftY - 4, 80, 15, 0, 0);
                        g.setColor(255, 255, 255);
                        g.drawRoundRect(leftX - 5, leftY - 4, 80, 15, 0, 0);
                    }

                    textRenderer.drawString(g, Fonts.faces[1], teamCodes[groupOrder[team]], leftX, leftY, Graphics.LEFT | Graphics.TOP, 10);
                    // The points come from bonusPoints under a Short key of the team index. If
                    // that key is missing, string concatenation prints "null".
                    textRenderer.drawString(g, Fonts.faces[1], "" + bonusPoints.get(new Short(groupOrder[team])), leftX + 55, leftY, Graphics.LEFT | Graphics.TOP, 10);
                    leftY += 16;
                }

                short rightX = (short)(screenX + 123);
                short rightY = (short)(screenY + 70);
                // Mirrors the left column at a 110-pixel offset, covering the groupSize entries
                // that start at groupSplit.
                for (int team = groupSplit; team < groupSplit + groupSize; team++) {
                    if (startMatch % 2 == 0 && teamCodes[groupOrder[team]].equals(teamCodes[MatchPanelIntG0])) {
                        g.setColor(60, 96, 97);
                        g.fillRoundRect(rightX - 5, rightY - 4, 80, 15, 0, 0);
                        g.setColor(255, 255, 255);
                        g.drawRoundRect(rightX - 5, rightY - 4, 80, 15, 0, 0);
                    }

                    textRenderer.drawString(g, Fonts.faces[1], teamCodes[groupOrder[team]], rightX, rightY, Graphics.LEFT | Graphics.TOP, 10);
                    textRenderer.drawString(g, Fonts.faces[1], "" + bonusPoints.get(new Short(groupOrder[team])), rightX + 55, rightY, Graphics.LEFT | Graphics.TOP, 10);
                    rightY += 16;
                }

                g.drawImage(selectBottomImage, 0, displayHeight, Graphics.LEFT | Graphics.BOTTOM);
                drawBlinkingText(g, "PRESS 5");
            }

            if (matchState2.showBattingStats) {
                drawFrame(g);
                drawHeader(g, "BATTING STATS");

                // Same team and flag header as the scoreboard, drawn 3 pixels further left.
                if (matchState2.innings == 1) {
                    textRenderer.drawString(g, Fonts.faces[1], teamNames[MatchPanelIntG0], screenX + 7, screenY + 25, Graphics.LEFT | Graphics.TOP, 11);
                    textRenderer.drawString(g, Fonts.faces[1], teamNames[MatchPanelIntG0], screenX + 8, screenY + 25, Graphics.LEFT | Graphics.TOP, 11);
                    matchState2.selectTeam(teamNames[MatchPanelIntG0]);
                    g.setClip(screenX + 190, screenY + 18, 21, 15);
                    if (teamImage == null) {
                        teamImage = loadImage(teamImage, "/flags.png");
                    }
                    g.drawImage(teamImage, screenX + 190 - MatchPanelIntG0 * 21, screenY + 20, 0);
                    g.setClip(0, 0, displayWidth, displayHeight);
                }

                if (matchState2.innings == 2) {
                    textRenderer.drawString(g, Fonts.faces[1], teamNames[MatchPanelIntG1], screenX + 7, screenY + 25, Graphics.LEFT | Graphics.TOP, 11);
                    textRenderer.drawString(g, Fonts.faces[1], teamNames[MatchPanelIntG1], screenX + 8, screenY + 25, Graphics.LEFT | Graphics.TOP, 11);
                    matchState2.selectTeam(teamNames[MatchPanelIntG1]);
                    g.setClip(screenX + 190, screenY + 18, 21, 15);
                    if (teamImage == null) {
                        teamImage = loadImage(teamImage, "/flags.png");
                    }
                    g.drawImage(teamImage, screenX + 190 - MatchPanelIntG1 * 21, screenY + 20, 0);
                    g.setClip(0, 0, displayWidth, displayHeight);
                }

                g.setColor(52, 171, 174);
                g.fillRoundRect(screenX - 4, screenY + 35, 214, 12, 0, 0);
                // The column labels are laid out 15 pixels left of the working origin, and screenX
                // and screenY are moved back straight afterwards.
                screenX -= 15;
                screenY += 2;
                textRenderer.drawString(g, Fonts.faces[1], "Name", 20 + screenX, screenY + 36, Graphics.LEFT | Graphics.TOP, 10);
                textRenderer.drawString(g, Fonts.faces[1], "Runs", 120 + screenX, screenY + 36, Graphics.LEFT | Graphics.TOP, 10);
                textRenderer.drawString(g, Fonts.faces[1], "Balls", 150 + screenX, screenY + 36, Graphics.LEFT | Graphics.TOP, 10);
                textRenderer.drawString(g, Fonts.faces[1], "4's", 180 + screenX, screenY + 36, Graphics.LEFT | Graphics.TOP, 10);
                textRenderer.drawString(g, Fonts.faces[1], "6's", 210 + screenX, screenY + 36, Graphics.LEFT | Graphics.TOP, 10);
                screenX += 15;
                screenY -= 2;

                short row = 0;
                // Uses the same six-row page as the scoreboard, but the overflow test here is row
                // >= 5. For example, ballIndexG 5 shows players 5 to 10.
                maxIndexG = 5;

                for (short player = ballIndexG; player < 11; player++) {
                    short nameLength;
                    if ((nameLength = (short)matchState2.playerNames[player].length()) < 8) {
                        matchState2.playerNames[player].length();
                    }

                    if (matchState2.hasBatted[player]) {
                        if (!matchState2.isOut[player]) {
                            g.setColor(155, 210, 82);
                            g.fillRoundRect(screenX - 4, 90 + row * 13 + 17, 214, 12, 0, 0);
                            textRenderer.drawString(g, Fonts.faces[0], "" + matchState2.playerNames[player], screenX + 4, 92 + 13 * row + 17, Graphics.LEFT | Graphics.TOP, 10);
                        } else {
                            g.setColor(0, 0, 0);
                            g.fillRoundRect(screenX - 4, 90 + row * 13 + 17, 214, 12, 0, 0);
                            textRenderer.drawString(g, Fonts.faces[1], "" + matchState2.playerNames[player], screenX + 4, 92 + 13 * row + 17, Graphics.LEFT | Graphics.TOP, 10);
                        }
                    } else {
                        textRenderer.drawString(g, Fonts.faces[3], "" + matchState2.playerNames[player], screenX + 4, 92 + 13 * row + 17, Graphics.LEFT | Graphics.TOP, 10);
                    }

                    g.setColor(255, 255, 255);
                    // Moves the stat columns 10 pixels left of the labels; it is undone at the end
                    // of each row, so the name bar of the next row is not displaced.
                    screenX -= 10;
                    // Runs, balls, fours and sixes are printed only for players who have batted;
                    // players yet to bat show just their name.
                    if (matchState2.hasBatted[player]) {
                        if (!matchState2.isOut[player]) {
                            textRenderer.drawString(g, Fonts.faces[0], "" + matchState2.runs[player], 120 + screenX, 92 + 13 * row + 17, Graphics.LEFT | Graphics.TOP, 10);
                            textRenderer.drawString(g, Fonts.faces[0], "" + matchState2.ballsFaced[player], 150 + screenX, 92 + 13 * row + 17, Graphics.LEFT | Graphics.TOP, 10);
                            textRenderer.drawString(g, Fonts.faces[0], "" + matchState2.fours[player], 180 + screenX, 92 + 13 * row + 17, Graphics.LEFT | Graphics.TOP, 10);
                            textRenderer.drawString(g, Fonts.faces[0], "" + matchState2.sixes[player], 210 + screenX, 92 + 13 * row + 17, Graphics.LEFT | Graphics.TOP, 10);
                        } else {
                            textRenderer.drawString(g, Fonts.faces[1], "" + matchState2.runs[player], 120 + screenX, 92 + 13 * row + 17, Graphics.LEFT | Graphics.TOP, 10);
                            textRenderer.drawString(g, Fonts.faces[1], "" + matchState2.ballsFaced[player], 150 + screenX, 92 + 13 * row + 17, Graphics.LEFT | Graphics.TOP, 10);
                            textRenderer.drawString(g, Fonts.faces[1], "" + matchState2.fours[player], 180 + screenX, 92 + 13 * row + 17, Graphics.LEFT | Graphics.TOP, 10);
                            textRenderer.drawString(g, Fonts.faces[1], "" + matchState2.sixes[player], 210 + screenX, 92 + 13 * row + 17, Graphics.LEFT | Graphics.TOP, 10);
                        }
                    }

                    screenX += 10;
                    if (row >= 5) {
                        clock = true;
                        break;
                    }

                    row++;
                }

                g.setColor(lineColor);
                // Always draws nine rules, whatever number of rows the page holds.
                for (int line = 0; line < 9; line++) {
                    g.fillRoundRect(screenX - 4, screenY + 36 + 13 * line, 216, 1, 0, 0);
                }

                // Scroll arrows for more batsmen
                if (clock) {
                    if (ballIndexG > 0) {
                        g.setClip(displayWidth / 2, screenY + 29, 9, 9);
                        g.drawImage(arrowImage, displayWidth / 2, screenY + 29, Graphics.LEFT | Graphics.TOP);
                    }

                    if (ballIndexG < maxIndexG) {
                        g.setClip(displayWidth / 2, screenY + 35 + 97 + 10, 9, 9);
                        g.drawImage(arrowImage, displayWidth / 2, screenY + 35 + 97 + 10 - 9, Graphics.LEFT | Graphics.TOP);
                    }
                }

                if (pause) {
                    drawSoftKeysBlack(g, "", "Back");
                } else {
                    // A black 17-pixel strip across the bottom sits behind the prompt on this
                    // panel, instead of the selectBottomImage used by the others.
                    g.setColor(0, 0, 0);
                    g.fillRoundRect(0, displayHeight - 17, displayWidth, 17, 0, 0);
                    drawBlinkingText(g, "PRESS 5");
                }
            }

            if (matchState2.showBowlingStats) {
                drawFrame(g);
                drawHeader(g, "BOWLING STATS");
                // The header names the fielding side, the reverse of the batting panels:
                // MatchPanelIntG0 in innings 2 and MatchPanelIntG1 in innings 1.
                if (matchState2.innings == 2) {
                    textRenderer.drawString(g, Fonts.faces[1], teamNames[MatchPanelIntG0], screenX + 7, screenY + 25, Graphics.LEFT | Graphics.TOP, 11);
                    textRenderer.drawString(g, Fonts.faces[1], teamNames[MatchPanelIntG0], screenX + 8, screenY + 25, Graphics.LEFT | Graphics.TOP, 11);
                    matchState2.selectTeam(teamNames[MatchPanelIntG0]);
                    g.setClip(screenX + 190, screenY + 18, 21, 15);
                    if (teamImage == null) {
                        teamImage = loadImage(teamImage, "/flags.png");
                    }
                    g.drawImage(teamImage, screenX + 190 - MatchPanelIntG0 * 21, screenY + 20, 0);
                    g.setClip(0, 0, displayWidth, displayHeight);
                }

                if (matchState2.innings == 1) {
                    textRenderer.drawString(g, Fonts.faces[1], teamNames[MatchPanelIntG1], screenX + 7, screenY + 25, Graphics.LEFT | Graphics.TOP, 11);
                    textRenderer.drawString(g, Fonts.faces[1], teamNames[MatchPanelIntG1], screenX + 8, screenY + 25, Graphics.LEFT | Graphics.TOP, 11);
                    matchState2.selectTeam(teamNames[MatchPanelIntG1]);
                    g.setClip(screenX + 190, screenY + 18, 21, 15);
                    if (teamImage == null) {
                        teamImage = loadImage(teamImage, "/flags.png");
                    }
                    g.drawImage(teamImage, screenX + 190 - MatchPanelIntG1 * 21, screenY + 20, 0);
                    g.setClip(0, 0, displayWidth, displayHeight);
                }

                g.setColor(52, 171, 174);
                g.fillRoundRect(screenX - 4, screenY + 35, 214, 12, 0, 0);
                screenX -= 15;
                screenY += 2;
                textRenderer.drawString(g, Fonts.faces[0], "Name", 25 + screenX, screenY + 36, Graphics.LEFT | Graphics.TOP, 10);
                textRenderer.drawString(g, Fonts.faces[0], "Overs", 130 + screenX, screenY + 36, Graphics.LEFT | Graphics.TOP, 10);
                textRenderer.drawString(g, Fonts.faces[0], "Runs", 165 + screenX, screenY + 36, Graphics.LEFT | Graphics.TOP, 10);
                textRenderer.drawString(g, Fonts.faces[0], "Wkts", 200 + screenX, screenY + 36, Graphics.LEFT | Graphics.TOP, 10);

                // Collect the players who have bowled
                short[] bowlerRows = new short[11];
                short row = 0;
                short bowlerCount = 0;
                // A slot counts as a bowler if it has the hasBowled flag or a non-zero
                // oversBowled, and the matching rows are packed in slot order.
                for (int slot = 0; slot < 14; slot++) {
                    if (matchState2.hasBowled[slot] || matchState2.oversBowled[slot] > 0) {
                        bowlerRows[bowlerCount] = (short)slot;
                        bowlerCount++;
                    }
                }

                // Largest start index for a six-row page. For example, 8 bowlers give 2, so start
                // indices 0 to 2 are valid; 6 or fewer give 0.
                maxIndexG = (short)(bowlerCount - 6);
                if (maxIndexG < 0) {
                    maxIndexG = 0;
                }

                for (short index = ballIndexG; index < bowlerCount; index++) {
                    short bowler = bowlerRows[index];
                    if (matchState2.hasBowled[bowler] || matchState2.oversBowled[bowler] > 0) {
                        short nameLength;
                        if ((nameLength = (short)matchState2.playerNames[bowler].length()) < 11) {
                            matchState2.playerNames[bowler].length();
                        }

                        // The current bowler is highlighted only once the over has begun or they
                        // already have completed overs. The over figure then reads like 3.2 for
                        // three completed overs plus two balls.
                        if (matchState2.currentBowler == bowler && (matchState.balls > 0 || matchState2.oversBowled[bowler] != 0)) {
                            // Bowler of the current over
                            g.setColor(155, 210, 82);
                            g.fillRoundRect(screenX - 4 + 15, 89 + 13 * row + 17, 214, 12, 0, 0);
                            textRenderer.drawString(g, Fonts.faces[0], "" + matchState2.playerNames[bowler], 20 + screenX, 92 + 13 * row + 17, Graphics.LEFT | Graphics.TOP, 10);
                            // Shifts the number columns 5 pixels right of the header labels for
                            // this row only; it is undone after the row.
                            screenX += 5;
                            if (matchState.balls > 0) {
                                textRenderer.drawString(g, Fonts.faces[0], "" + matchState2.oversBowled[bowler] + "." + matchState.balls, 130 + screenX, 92 + 13 * row + 17, Graphics.LEFT | Graphics.TOP, 10);
                            } else {
                                textRenderer.drawString(g, Fonts.faces[0], "" + matchState2.oversBowled[bowler], 130 + screenX, 92 + 13 * row + 17, Graphics.LEFT | Graphics.TOP, 10);
                            }

                            textRenderer.drawString(g, Fonts.faces[0], "" + matchState2.runsConceded[bowler], 165 + screenX, 92 + 13 * row + 17, Graphics.LEFT | Graphics.TOP, 10);
                            textRenderer.drawString(g, Fonts.faces[0], "" + matchState2.wicketsTaken[bowler], 200 + screenX, 92 + 13 * row + 17, Graphics.LEFT | Graphics.TOP, 10);
                        } else {
                            textRenderer.drawString(g, Fonts.faces[1], "" + matchState2.playerNames[bowler], 20 + screenX, 92 + 13 * row + 17, Graphics.LEFT | Graphics.TOP, 10);
                            screenX += 5;
                            textRenderer.drawString(g, Fonts.faces[1], "" + matchState2.oversBowled[bowler], 130 + screenX, 92 + 13 * row + 17, Graphics.LEFT | Graphics.TOP, 10);
                            textRenderer.drawString(g, Fonts.faces[1], "" + matchState2.runsConceded[bowler], 165 + screenX, 92 + 13 * row + 17, Graphics.LEFT | Graphics.TOP, 10);
                            textRenderer.drawString(g, Fonts.faces[1], "" + matchState2.wicketsTaken[bowler], 200 + screenX, 92 + 13 * row + 17, Graphics.LEFT | Graphics.TOP, 10);
                        }

                        screenX -= 5;
                        row++;
                    }

                    // Checked after the increment, so the loop exits once a sixth row has been
                    // drawn.
                    if (row > 5) {
                        break;
                    }
                }

                // Arrows are shown when bowlers outnumber one page, which here happens exactly
                // when maxIndexG is positive.
                if (maxIndexG > 0) {
                    clock = true;
                }

                // Undoes the 15-pixel left shift and 2-pixel drop made for the column labels,
                // before the rules are drawn.
                screenX += 15;
                screenY -= 2;

                g.setColor(lineColor);
                for (int line = 0; line < 9; line++) {
                    g.fillRoundRect(screenX - 4, screenY + 36 + 13 * line, 216, 1, 0, 0);
                }

                if (clock) {
                    if (ballIndexG > 0) {
                        // The bowling panel puts its up arrow 13 pixels lower than the batting
                        // panels, below its header bar.
                        g.setClip(displayWidth / 2, screenY + 35 + 4 + 13, 9, 9);
                        g.drawImage(arrowImage, displayWidth / 2, screenY + 35 + 4 + 13, Graphics.LEFT | Graphics.TOP);
                    }

                    if (ballIndexG < maxIndexG) {
                        g.setClip(displayWidth / 2, screenY + 35 + 97 + 13, 9, 9);
                        g.drawImage(arrowImage, displayWidth / 2, screenY + 35 + 97 + 13 - 9, Graphics.LEFT | Graphics.TOP);
                    }
                }

                if (pause) {
                    drawSoftKeysBlack(g, "", "Back");
                } else {
                    g.drawImage(selectBottomImage, 0, displayHeight, Graphics.LEFT | Graphics.BOTTOM);
                    drawBlinkingText(g, "PRESS 5");
                }
            }

            if (matchState2.showResult) {
                drawFrame(g);
                drawHeader(g, "MATCH RESULT");
                // The margin text appears only when resultReady is set and skipResult is clear;
                // otherwise the panel shows just its header and the prompt.
                if (!skipResult && matchState2.resultReady) {
                    if (matchState2.innings == 1) {
                        // In innings 1 the figures are read as MatchPanelIntG0's; a higher total
                        // wins by wickets in hand, 10 - wickets. For example, 7 down gives "Won by
                        // 3 Wickets", and a margin of 1 or less uses the singular.
                        if (matchState2.totalRuns > matchState2.opponentRuns) {
                            short margin;
                            if ((margin = (short)(10 - matchState2.wickets)) > 1) {
                                drawCenteredText(g, teamNames[MatchPanelIntG0] + " Won by " + margin + " Wickets", displayHeight / 2 + 5);
                            } else {
                                drawCenteredText(g, teamNames[MatchPanelIntG0] + " Won by " + margin + " Wicket", displayHeight / 2 + 5);
                            }

                            matchState2.winnerName = teamNames[MatchPanelIntG0];
                        }

                        if (matchState2.totalRuns < matchState2.opponentRuns) {
                            short margin;
                            // A loss is by runs: 150 against 163 gives a margin of 13 and "Lost by
                            // 13 Runs", and winnerName becomes the other team.
                            if ((margin = (short)(matchState2.opponentRuns - matchState2.totalRuns)) > 1) {
                                drawCenteredText(g, teamNames[MatchPanelIntG0] + " Lost by " + margin + " Runs", displayHeight / 2 + 5);
                            } else {
                                drawCenteredText(g, teamNames[MatchPanelIntG0] + " Lost by " + margin + " Run", displayHeight / 2 + 5);
                            }

                            matchState2.winnerName = teamNames[MatchPanelIntG1];
                        }

                        // On equal totals gameOver is raised unless the static
                        // Scorecard.tieBreakDone is set; the tied text is drawn either way.
                        if (matchState2.totalRuns == matchState2.opponentRuns) {
                            if (!Scorecard.tieBreakDone) {
                                gameOver = true;
                            }

                            drawCenteredText(g, " MATCH TIED ", displayHeight / 2 + 5);
                        }
                    } else {
                        // Innings 2 repeats the same three outcomes with the roles swapped, naming
                        // MatchPanelIntG1 and crediting MatchPanelIntG0 when it loses.
                        if (matchState2.totalRuns > matchState2.opponentRuns) {
                            short margin;
                            if ((margin = (short)(10 - matchState2.wickets)) > 1) {
                                drawCenteredText(g, teamNames[MatchPanelIntG1] + " Won by " + margin + " Wickets", displayHeight / 2 + 5);
                            } else {
                                drawCenteredText(g, teamNames[MatchPanelIntG1] + " Won by " + margin + " Wicket", displayHeight / 2 + 5);
                            }

                            matchState2.winnerName = teamNames[MatchPanelIntG1];
                        }

                        if (matchState2.totalRuns < matchState2.opponentRuns) {
                            short margin;
                            if ((margin = (short)(matchState2.opponentRuns - matchState2.totalRuns)) > 1) {
                                drawCenteredText(g, teamNames[MatchPanelIntG1] + " Lost by " + margin + " Runs", displayHeight / 2 + 5);
                            } else {
                                drawCenteredText(g, teamNames[MatchPanelIntG1] + " Lost by " + margin + " Run", displayHeight / 2 + 5);
                            }

                            matchState2.winnerName = teamNames[MatchPanelIntG0];
                        }

                        if (matchState2.totalRuns == matchState2.opponentRuns) {
                            if (!Scorecard.tieBreakDone) {
                                gameOver = true;
                            }

                            drawCenteredText(g, " MATCH TIED ", displayHeight / 2 + 5);
                        }
                    }
                }

                g.drawImage(selectBottomImage, 0, displayHeight, Graphics.LEFT | Graphics.BOTTOM);
                drawBlinkingText(g, "PRESS 5");
            }

            if (matchState2.showManOfMatch) {
                drawFrame(g);
                drawHeader(g, "MAN OF THE MATCH");
                drawCenteredText(g, "" + matchState2.manOfMatchName + " ", displayHeight / 2 - 10);
                drawCenteredText(g, "IS MAN OF THE MATCH", displayHeight / 2 + 15);
                g.drawImage(selectBottomImage, 0, displayHeight, Graphics.LEFT | Graphics.BOTTOM);
                drawBlinkingText(g, "PRESS 5");
            }
            // Leaves before the bowler picker, so that list is drawn only when changeBowler is
            // set.
            return;
        }

        // Bowler selection list
        drawFrame(g);
        drawHeader(g, "CHANGE BOWLER");
        // Names the fielding side, as on the bowling panel: MatchPanelIntG0 in innings 2 and
        // MatchPanelIntG1 in innings 1.
        if (matchState2.innings == 2) {
            textRenderer.drawString(g, Fonts.faces[1], teamNames[MatchPanelIntG0], screenX + 7, screenY + 25, Graphics.LEFT | Graphics.TOP, 11);
            textRenderer.drawString(g, Fonts.faces[1], teamNames[MatchPanelIntG0], screenX + 8, screenY + 25, Graphics.LEFT | Graphics.TOP, 11);
            matchState2.selectTeam(teamNames[MatchPanelIntG0]);
            g.setClip(screenX + 190, screenY + 18, 21, 15);
            if (teamImage == null) {
                teamImage = loadImage(teamImage, "/flags.png");
            }
            g.drawImage(teamImage, screenX + 190 - MatchPanelIntG0 * 21, screenY + 20, 0);
            g.setClip(0, 0, displayWidth, displayHeight);
        }

        if (matchState2.innings == 1) {
            textRenderer.drawString(g, Fonts.faces[1], teamNames[MatchPanelIntG1], screenX + 7, screenY + 25, Graphics.LEFT | Graphics.TOP, 11);
            textRenderer.drawString(g, Fonts.faces[1], teamNames[MatchPanelIntG1], screenX + 8, screenY + 25, Graphics.LEFT | Graphics.TOP, 11);
            matchState2.selectTeam(teamNames[MatchPanelIntG1]);
            g.setClip(screenX + 190, screenY + 18, 21, 15);
            if (teamImage == null) {
                teamImage = loadImage(teamImage, "/flags.png");
            }
            g.drawImage(teamImage, screenX + 190 - MatchPanelIntG1 * 21, screenY + 20, 0);
            g.setClip(0, 0, displayWidth, displayHeight);
        }

        g.setColor(52, 171, 174);
        g.fillRoundRect(screenX - 4, screenY + 35, 214, 12, 0, 0);
        screenX -= 15;
        screenY += 2;
        textRenderer.drawString(g, Fonts.faces[0], "NAME", 20 + screenX, screenY + 36, Graphics.LEFT | Graphics.TOP, 10);
        g.setColor(155, 210, 82);
        // The highlight bar and cursor are placed by selectedBowler, which counts shown rows
        // rather than vector positions, since the excluded bowler takes no row.
        g.fillRoundRect(screenX - 4 + 15, screenY + 59 + 13 * matchState2.selectedBowler, 214, 13, 0, 0);
        g.drawImage(bowlerCursorImage, screenX + 15, screenY + 59 + 13 * matchState2.selectedBowler, Graphics.LEFT | Graphics.TOP);
        screenX += 15;

        short row = 0;
        // availableBowlers holds Integer player indices; the loop stops once six rows are shown,
        // even if entries remain.
        for (short index = 0; index < matchState2.availableBowlers.size(); index++) {
            short bowler;
            // The bowler of the last over is skipped
            if ((bowler = ((Integer) matchState2.availableBowlers.elementAt(index)).shortValue()) != matchState2.currentBowler) {
                int face;
                // The selected row uses face 0 and the others face 1, and the chosen face is
                // reused for the style label so the whole row matches.
                if (matchState2.selectedBowler == row) {
                    face = 0;
                    textRenderer.drawString(g, Fonts.faces[0], "" + matchState2.playerNames[bowler], 20 + screenX, 92 + 13 * row + 28, Graphics.LEFT | Graphics.TOP, 10);
                } else {
                    face = 1;
                    textRenderer.drawString(g, Fonts.faces[1], "" + matchState2.playerNames[bowler], 20 + screenX, 92 + 13 * row + 28, Graphics.LEFT | Graphics.TOP, 10);
                }

                // Bowling style label
                if (matchState2.bowlingStyle[bowler] > 2) {
                    if (matchState2.rightHanded[bowler]) {
                        if (matchState2.bowlingStyle[bowler] != 3 && matchState2.bowlingStyle[bowler] != 5) {
                            textRenderer.drawString(g, Fonts.faces[face], "(RHLS)", displayWidth / 2 + 20, 92 + 13 * row + 27, Graphics.LEFT | Graphics.TOP, 10);
                        } else {
                            textRenderer.drawString(g, Fonts.faces[face], "(RHOS)", displayWidth / 2 + 20, 92 + 13 * row + 27, Graphics.LEFT | Graphics.TOP, 10);
                        }
                    } else if (matchState2.bowlingStyle[bowler] != 3 && matchState2.bowlingStyle[bowler] != 5) {
                        textRenderer.drawString(g, Fonts.faces[face], "(LHLS)", displayWidth / 2 + 20, 92 + 13 * row + 27, Graphics.LEFT | Graphics.TOP, 10);
                    } else {
                        textRenderer.drawString(g, Fonts.faces[face], "(LHOS)", displayWidth / 2 + 20, 92 + 13 * row + 27, Graphics.LEFT | Graphics.TOP, 10);
                    }
                } else if (matchState2.bowlingStyle[bowler] > 1) {
                    if (matchState2.rightHanded[bowler]) {
                        textRenderer.drawString(g, Fonts.faces[face], "(RHMF)", displayWidth / 2 + 20, 92 + 13 * row + 27, Graphics.LEFT | Graphics.TOP, 10);
                    } else {
                        textRenderer.drawString(g, Fonts.faces[face], "(LHMF)", displayWidth / 2 + 20, 92 + 13 * row + 27, Graphics.LEFT | Graphics.TOP, 10);
                    }
                } else if (matchState2.rightHanded[bowler]) {
                    textRenderer.drawString(g, Fonts.faces[face], "(RHF)", displayWidth / 2 + 20, 92 + 13 * row + 27, Graphics.LEFT | Graphics.TOP, 10);
                } else {
                    textRenderer.drawString(g, Fonts.faces[face], "(LHF)", displayWidth / 2 + 20, 92 + 13 * row + 27, Graphics.LEFT | Graphics.TOP, 10);
                }

                row++;
            }

            // Checked after every vector entry, skipped ones included, so the loop exits once the
            // sixth row is drawn.
            if (row > 5) {
                break;
            }
        }

        screenY -= 2;
        g.setColor(lineColor);
        // Draws one rule more than the scoreboard relative to its rows: row + 2 rules from screenY
        // + 35, so six bowlers get eight.
        for (int line = 0; line < row + 2; line++) {
            g.fillRoundRect(screenX - 4, screenY + 35 + 13 * line, 216, 1, 0, 0);
        }

        // The rejection overlay is three nested rounded boxes, darkest innermost. It returns
        // before the soft keys, so the player sees only the continue prompt.
        if (bowlerRejected) {
            g.setColor(79, 79, 79);
            g.fillRoundRect(41, 218, 155, 66, 8, 8);
            g.setColor(33, 33, 33);
            g.fillRoundRect(44, 221, 149, 60, 8, 8);
            g.setColor(20, 20, 20);
            g.fillRoundRect(47, 224, 143, 54, 8, 8);
            textRenderer.drawString(g, Fonts.faces[1], "CHOOSE ANOTHER BOWLER", displayWidth / 2, 245, Graphics.HCENTER | Graphics.TOP, 10);
            g.setColor(0, 0, 0);
            g.fillRoundRect(0, displayHeight - 17, displayWidth, 17, 0, 0);
            drawBlinkingText(g, "PRESS 5 TO CONTINUE");
            return;
        }

        // Shown only when no rejection overlay is up; the list keeps Select and Back even while
        // paused.
        drawSoftKeysBlack(g, "Select", "Back");
    }
}
