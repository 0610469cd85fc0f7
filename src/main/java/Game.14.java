/*
 * Draws several screens of a cricket game on a MIDP Canvas: the group fixture tables, the
 * lost-toss message, the team-versus-team header with flags, the options menu and the saved-game
 * list. The drawing methods share the panel layout fields (panelX, panelY, panelWidth,
 * panelHeight, rowHeight, flag sizes), the textRenderer and the team tables, which they read by
 * indexing teamCodes and teamNames through teamOrder, fixtures, playerTeam and opponentTeam.
 * drawFixtures also resets the MatchState and the tournament arrays whenever cricket.initialized
 * is false, so match and the initial arrays must already exist when it first paints. Blinking is
 * done by testing the parity of highlightTimer and blinkCounter, so it only alternates if those
 * counters change between paints.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class Game extends Canvas implements Runnable {
    boolean paintPending;
    cricket midlet;
    boolean paused = false;
    /**
     * Default screen size of 176 by 208; several screens centre their text on half of these fields
     * rather than on getWidth() and getHeight().
     */
    int screenHeight = 208;
    int screenWidth = 176;
    /**
     * Used only by the last setClip in drawMatchHeader, which stretches the clip this far past the
     * top-left corner.
     */
    private short marginX = 24;
    short marginY = 16;
    boolean keyFire;
    boolean keyLeftSoft;
    boolean keyRightSoft;
    boolean inTournament = false;
    Thread gameThread;
    boolean threadRunning = false;
    private Font defaultFont = Font.getFont(0, 0, 0);
    private Font menuFont;
    short menuSelection;
    boolean soundOn;
    private Image titleBarImage;
    private Image backgroundImage;
    private Image logoImage;
    GameState gameState;
    Effects effects;
    MatchState match;
    private short scrollX;
    private short scrollY;
    private short scrollStep;
    private Image flagsImage;
    private Image playerImage;
    private Image ballImage;
    boolean autoBatting;
    private short cursorX;
    private short cursorY;
    private int blinkCounter;
    byte screenState;
    private int loadingProgress;
    private String[] menuItems;
    boolean keyUp;
    boolean keyDown;
    boolean keyLeft;
    boolean keyRight;
    private String[] helpLines;
    int savedScore;
    int targetScore;
    String[] teamNames;
    String[] teamCodes;
    short playerTeam;
    short opponentTeam;
    /**
     * drawFixtures treats fixtures[opponentSlot] as the teamCodes index of the player's next
     * opponent; drawMatchHeader takes a length of 12 as the round-robin case.
     */
    short[] fixtures;
    short[] groupScores;
    /**
     * The group stage reads entries 0 to 11 (three per group A to D) and the Super Eight reads
     * entries 0 to 7 (four per group E and F); the fixture refresh also reads a twelve-entry block
     * starting at playerTeam * 12.
     */
    short[] teamOrder;
    /**
     * The reset assigns these arrays to fixtures, groupScores and teamOrder by reference, so later
     * writes through those fields also change these arrays.
     */
    private short[] initialFixtures;
    private short[] initialScores;
    private short[] initialTeamOrder;
    /**
     * Index into fixtures; the reset sets it to 1.
     */
    short opponentSlot;
    private byte[] saveBuffer;
    boolean opponentBats;
    boolean opponentBowls;
    int selectedOption;
    int menuCursor;
    short ballX;
    short ballY;
    short ballSpeed;
    Image fieldImage;
    private TextRenderer textRenderer;
    short bowlerIndex;
    /**
     * Only even values draw the frame around the player's next match.
     */
    private int highlightTimer;
    short batsmanIndex;
    private short[] scoreDigits;
    private short panelX;
    private short panelWidth;
    private short panelY;
    private short panelHeight;
    private short rowHeight;
    /**
     * Size of one flag; the flag image holds the flags side by side, each flagWidth wide, in team
     * index order.
     */
    private short flagWidth;
    private short flagHeight;
    private long lastFrameTime;
    private String statusMessage;
    short messageTimer;
    private String inputText;

    /**
     * Paints the fixture list: group stage (cricket.stage 3) as four groups of three teams, any
     * other stage as two Super Eight groups of four, with the player's next match framed on
     * alternate highlight ticks.
     */
    private void drawFixtures(Graphics g) {
        // The reset runs on every call while cricket.initialized is false, since nothing in this
        // method sets the flag.
        if (!cricket.initialized) {
            opponentSlot = 1;
            this.match.stageIndex = 0;
            this.match.semiFinal = false;
            MatchState m = this.match;
            for (int i = 0; i < m.slotCount; i++) {
                m.names[i] = "";
                m.runs[i] = 0;
                m.wickets[i] = 0;
                m.captains[i] = "";
                m.balls[i] = 0;
                m.fours[i] = 0;
                m.sixes[i] = 0;
                m.statusText[i] = "";
                m.extras[i] = 0;
                m.maidens[i] = 0;
                m.overCount[i] = 0;
                m.bowlerNames[i] = "";
                m.wides[i] = 0;
                m.noBalls[i] = 0;
                m.outFlags[i] = 0;
                m.retiredFlags[i] = 0;
                m.dismissedFlags[i] = 0;
                // These later writes win, so every slot starts with balls and extras at 200 and
                // the other counters at 0.
                m.balls[i] = 200;
                m.extras[i] = 200;
            }
            this.match.finalRound = false;
            this.match.knockoutDone = false;
            this.match.tossDone = false;
            this.match.matchOver = false;
            this.match.frameCount = 0;
            Game game = this;
            // The current music track is kept in prevMusic, and overLimit starts at maxOvers.
            this.match.prevMusic = game.match.musicTrack;
            game.match.overLimit = game.match.maxOvers;
            game.match.started = false;
            // Stage 3 makes the drawing below take the group-stage branch.
            cricket.stage = 3;
            game.fixtures = game.initialFixtures;
            game.groupScores = game.initialScores;
            game.teamOrder = game.initialTeamOrder;
            game.opponentSlot = 1;
            game.match.stageIndex = 0;
            game.match.lineOrder = new short[12];
            // Runs after teamOrder is back to the initial order, while lineOrder is a fresh array
            // of twelve zeros.
            game.buildPointsTable();
            for (int i = 0; i < this.match.ballTypes.length; i++) {
                this.match.ballTypes[i] = "";
                this.match.ballCounts[i] = 0;
            }
            // Five equal ratings of 18.
            short[] ratings = {18, 18, 18, 18, 18};
            this.match.ratings = ratings;
            short[] lineOrder = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            this.match.lineOrder = lineOrder;
            getWidth();
            getHeight();
        }
        drawBackground(g);
        // The one-shot flag is cleared first so the copy happens on a single paint only; teamOrder
        // needs at least (playerTeam + 1) * 12 entries and fixtures at least 12.
        if (midlet.refreshFixtures) {
            midlet.refreshFixtures = false;
            // copy the player's block of twelve from the team order into the fixtures
            int start;
            // With playerTeam 2, entries 24 to 35 of teamOrder land in fixtures 0 to 11.
            for (int i = start = playerTeam * 12; i < start + 12; i++) {
                fixtures[i - start] = teamOrder[i];
            }
        }
        if (cricket.stage == 3) {
            drawHeader(g, "GROUP STAGE");
        } else {
            drawHeader(g, "SUPER EIGHT");
        }
        // The three pairings of a three-team group, stored as home and away at indexes 2k and
        // 2k+1: teamOrder 0 v 1, 0 v 2 and 1 v 2.
        String[] groupA = {teamCodes[teamOrder[0]], teamCodes[teamOrder[1]], teamCodes[teamOrder[0]], teamCodes[teamOrder[2]], teamCodes[teamOrder[1]], teamCodes[teamOrder[2]]};
        if (cricket.stage == 3) {
            // Group A sits in the left half, so its header is centred a quarter of the way across
            // the panel; anchor 17 equals Graphics.HCENTER | TOP and 20 equals LEFT | TOP.
            short aHeaderX = (short) (panelX + panelWidth / 4);
            short aHeaderY = (short) (panelY + 35);
            textRenderer.drawText(g, ImageLoader.images[1], "GROUP A", aHeaderX, aHeaderY, 17, 7);
            short aRowY = (short) (aHeaderY + 10);
            // Each pair is one row; side 0 is the home team, side 1 the away team.
            for (int pair = 0; pair < 3; pair++) {
                for (int side = 0; side < 2; side++) {
                    short columnX;
                    if (side == 0) {
                        columnX = (short) (panelX + 4);
                    } else {
                        columnX = (short) (panelX + 40);
                    }
                    short nameX = (short) (columnX + 10);
                    // Index of this team in groupA; for pair 1 and side 1 it is 3.
                    short index = (short) ((pair << 1) + side);
                    if (side == 0) {
                        // The frame is drawn while handling the home team, and the test accepts
                        // the player as either home or away; teams are matched by code string, so
                        // two teams with the same code would both match.
                        short otherIndex = (short) ((pair << 1) + side + 1);
                        // blink a frame around the player's next match
                        if (highlightTimer % 2 == 0 && (teamCodes[playerTeam].equals(groupA[index]) && teamCodes[fixtures[opponentSlot]].equals(groupA[otherIndex])
                                || teamCodes[fixtures[opponentSlot]].equals(groupA[index]) && teamCodes[playerTeam].equals(groupA[otherIndex]))) {
                            // The 57 by 9 box starts 3 px left of the home name, at panelX + 11,
                            // and ends at panelX + 68, past the away name at panelX + 50, so it
                            // surrounds the whole pairing; black fill first, then a white outline.
                            g.setColor(0, 0, 0);
                            g.fillRoundRect(nameX - 3, aRowY - 2, 57, 9, 10, 10);
                            g.setColor(255, 255, 255);
                            g.drawRoundRect(nameX - 3, aRowY - 2, 57, 9, 10, 10);
                        }
                    }
                    textRenderer.drawText(g, ImageLoader.images[1], "vs", panelX + 34, aRowY, 20, 8);
                    textRenderer.drawText(g, ImageLoader.images[1], groupA[index], nameX, aRowY, 20, 8);
                }
                // Rows are 9 px apart, so each group is 27 px tall below its header.
                aRowY += 9;
            }
            // Group B pairs teamOrder 3, 4 and 5 in the same pattern as group A.
            String[] groupB = {teamCodes[teamOrder[3]], teamCodes[teamOrder[4]], teamCodes[teamOrder[3]], teamCodes[teamOrder[5]], teamCodes[teamOrder[4]], teamCodes[teamOrder[5]]};
            // Right-half header, centred three quarters of the way across the panel.
            short bHeaderX = (short) (panelX + panelWidth / 2 + panelWidth / 4);
            short bHeaderY = (short) (panelY + 35);
            textRenderer.drawText(g, ImageLoader.images[1], "GROUP B", bHeaderX, bHeaderY, 17, 7);
            short bRowY = (short) (bHeaderY + 10);
            for (int pair = 0; pair < 3; pair++) {
                for (int side = 0; side < 2; side++) {
                    short columnX;
                    if (side == 0) {
                        // Same +4 and +40 column offsets as group A, measured from the middle of
                        // the panel.
                        columnX = (short) (panelX + panelWidth / 2 + 4);
                    } else {
                        columnX = (short) (panelX + panelWidth / 2 + 40);
                    }
                    short nameX = (short) (columnX + 10);
                    short index = (short) ((pair << 1) + side);
                    if (side == 0) {
                        short otherIndex = (short) ((pair << 1) + side + 1);
                        if (highlightTimer % 2 == 0 && (teamCodes[playerTeam].equals(groupB[index]) && teamCodes[fixtures[opponentSlot]].equals(groupB[otherIndex])
                                || teamCodes[fixtures[opponentSlot]].equals(groupB[index]) && teamCodes[playerTeam].equals(groupB[otherIndex]))) {
                            g.setColor(0, 0, 0);
                            g.fillRoundRect(nameX - 3, bRowY - 2, 57, 9, 10, 10);
                            g.setColor(255, 255, 255);
                            g.drawRoundRect(nameX - 3, bRowY - 2, 57, 9, 10, 10);
                        }
                    }
                    textRenderer.drawText(g, ImageLoader.images[1], "vs", panelX + panelWidth / 2 + 34, bRowY, 20, 8);
                    textRenderer.drawText(g, ImageLoader.images[1], groupB[index], nameX, bRowY, 20, 8);
                }
                bRowY += 9;
            }
            // Groups C and D start 2 px below the last row of group B, which ends at the same
            // height as group A.
            short lowerY = (short) (bRowY + 2);
            // Group C pairs teamOrder 6, 7 and 8.
            String[] groupC = {teamCodes[teamOrder[6]], teamCodes[teamOrder[7]], teamCodes[teamOrder[6]], teamCodes[teamOrder[8]], teamCodes[teamOrder[7]], teamCodes[teamOrder[8]]};
            short cHeaderX = (short) (panelX + panelWidth / 4);
            short cHeaderY = (short) (lowerY + 10);
            textRenderer.drawText(g, ImageLoader.images[1], "GROUP C", cHeaderX, cHeaderY, 17, 7);
            short cRowY = (short) (cHeaderY + 10);
            for (int pair = 0; pair < 3; pair++) {
                for (int side = 0; side < 2; side++) {
                    short columnX;
                    if (side == 0) {
                        columnX = (short) (panelX + 4);
                    } else {
                        columnX = (short) (panelX + 40);
                    }
                    short nameX = (short) (columnX + 10);
                    short index = (short) ((pair << 1) + side);
                    if (side == 0) {
                        short otherIndex = (short) ((pair << 1) + side + 1);
                        if (highlightTimer % 2 == 0 && (teamCodes[playerTeam].equals(groupC[index]) && teamCodes[fixtures[opponentSlot]].equals(groupC[otherIndex])
                                || teamCodes[fixtures[opponentSlot]].equals(groupC[index]) && teamCodes[playerTeam].equals(groupC[otherIndex]))) {
                            g.setColor(0, 0, 0);
                            g.fillRoundRect(nameX - 3, cRowY - 2, 57, 9, 10, 10);
                            g.setColor(255, 255, 255);
                            g.drawRoundRect(nameX - 3, cRowY - 2, 57, 9, 10, 10);
                        }
                    }
                    textRenderer.drawText(g, ImageLoader.images[1], "vs", panelX + 34, cRowY, 20, 8);
                    textRenderer.drawText(g, ImageLoader.images[1], groupC[index], nameX, cRowY, 20, 8);
                }
                cRowY += 9;
            }
            // Group D pairs teamOrder 9, 10 and 11, drawn beside group C.
            String[] groupD = {teamCodes[teamOrder[9]], teamCodes[teamOrder[10]], teamCodes[teamOrder[9]], teamCodes[teamOrder[11]], teamCodes[teamOrder[10]], teamCodes[teamOrder[11]]};
            short dHeaderX = (short) (panelX + panelWidth / 2 + panelWidth / 4);
            short dHeaderY = (short) (lowerY + 10);
            textRenderer.drawText(g, ImageLoader.images[1], "GROUP D", dHeaderX, dHeaderY, 17, 7);
            short dRowY = (short) (dHeaderY + 10);
            for (int pair = 0; pair < 3; pair++) {
                for (int side = 0; side < 2; side++) {
                    short columnX;
                    if (side == 0) {
                        columnX = (short) (panelX + panelWidth / 2 + 4);
                    } else {
                        columnX = (short) (panelX + panelWidth / 2 + 40);
                    }
                    short nameX = (short) (columnX + 10);
                    short index = (short) ((pair << 1) + side);
                    if (side == 0) {
                        short otherIndex = (short) ((pair << 1) + side + 1);
                        if (highlightTimer % 2 == 0 && (teamCodes[playerTeam].equals(groupD[index]) && teamCodes[fixtures[opponentSlot]].equals(groupD[otherIndex])
                                || teamCodes[fixtures[opponentSlot]].equals(groupD[index]) && teamCodes[playerTeam].equals(groupD[otherIndex]))) {
                            g.setColor(0, 0, 0);
                            g.fillRoundRect(nameX - 3, dRowY - 2, 57, 9, 10, 10);
                            g.setColor(255, 255, 255);
                            g.drawRoundRect(nameX - 3, dRowY - 2, 57, 9, 10, 10);
                        }
                    }
                    textRenderer.drawText(g, ImageLoader.images[1], "vs", panelX + panelWidth / 2 + 34, dRowY, 20, 8);
                    textRenderer.drawText(g, ImageLoader.images[1], groupD[index], nameX, dRowY, 20, 8);
                }
                dRowY += 9;
            }
        } else {
            // All six pairings of four teams (teamOrder 0 to 3): 0 v 1, 1 v 2, 2 v 3, 0 v 2, 1 v 3
            // and 0 v 3, at indexes 2k and 2k+1.
            String[] groupE = {teamCodes[teamOrder[0]], teamCodes[teamOrder[1]], teamCodes[teamOrder[1]], teamCodes[teamOrder[2]], teamCodes[teamOrder[2]], teamCodes[teamOrder[3]], teamCodes[teamOrder[0]],
                    teamCodes[teamOrder[2]], teamCodes[teamOrder[1]], teamCodes[teamOrder[3]], teamCodes[teamOrder[0]], teamCodes[teamOrder[3]]};
            // Super Eight headers are centred on the screen width, not on the panel.
            short eHeaderX = (short) (screenWidth / 2);
            short eHeaderY = (short) (panelY + 45);
            // Both Super Eight columns are indented 10 px more than the group-stage columns.
            int leftX = panelX + 10;
            textRenderer.drawText(g, ImageLoader.images[1], "GROUP E", eHeaderX, eHeaderY, 17, 7);
            short eRowY = (short) (eHeaderY + 10);
            for (int pair = 0; pair < 6; pair++) {
                // the second three matches go into the right column
                if (pair == 3) {
                    // Returns to the first row's height so the right column lines up with the
                    // left.
                    eRowY = (short) (panelY + 45 + 10);
                }
                for (int side = 0; side < 2; side++) {
                    short nameX;
                    // Pairs 0 to 2 use the left half, pairs 3 to 5 the right half, with +4 and +40
                    // for home and away.
                    if (pair < 3) {
                        if (side == 0) {
                            nameX = (short) (leftX + 4);
                        } else {
                            nameX = (short) (leftX + 40);
                        }
                    } else if (side == 0) {
                        nameX = (short) (leftX + panelWidth / 2 + 4);
                    } else {
                        nameX = (short) (leftX + panelWidth / 2 + 40);
                    }
                    short index = (short) ((pair << 1) + side);
                    if (side == 0) {
                        short otherIndex = (short) ((pair << 1) + side + 1);
                        if (highlightTimer % 2 == 0 && (teamCodes[playerTeam].equals(groupE[index]) && teamCodes[fixtures[opponentSlot]].equals(groupE[otherIndex])
                                || teamCodes[fixtures[opponentSlot]].equals(groupE[index]) && teamCodes[playerTeam].equals(groupE[otherIndex]))) {
                            g.setColor(0, 0, 0);
                            g.fillRoundRect(nameX - 3, eRowY - 2, 57, 9, 10, 10);
                            g.setColor(255, 255, 255);
                            g.drawRoundRect(nameX - 3, eRowY - 2, 57, 9, 10, 10);
                        }
                    }
                    if (pair < 3) {
                        textRenderer.drawText(g, ImageLoader.images[1], "vs", leftX + 24, eRowY, 20, 8);
                    } else {
                        textRenderer.drawText(g, ImageLoader.images[1], "vs", leftX + panelWidth / 2 + 24, eRowY, 20, 8);
                    }
                    textRenderer.drawText(g, ImageLoader.images[1], groupE[index], nameX, eRowY, 20, 8);
                }
                // Super Eight rows are 8 px apart, 1 px tighter than the group stage.
                eRowY += 8;
            }
            // Group F pairs teamOrder 4 to 7 in the same order as group E.
            String[] groupF = {teamCodes[teamOrder[4]], teamCodes[teamOrder[5]], teamCodes[teamOrder[5]], teamCodes[teamOrder[6]], teamCodes[teamOrder[6]], teamCodes[teamOrder[7]], teamCodes[teamOrder[4]],
                    teamCodes[teamOrder[6]], teamCodes[teamOrder[5]], teamCodes[teamOrder[7]], teamCodes[teamOrder[4]], teamCodes[teamOrder[7]]};
            short fHeaderX = (short) (screenWidth / 2);
            // After six pairs with a reset at pair 3, eRowY has moved only three rows: with rows
            // from panelY + 55 it ends at panelY + 79, so the header of group F goes at panelY +
            // 81.
            short fHeaderY = (short) (eRowY + 2);
            textRenderer.drawText(g, ImageLoader.images[1], "GROUP F", fHeaderX, fHeaderY, 17, 7);
            short fRowY = (short) (fHeaderY + 10);
            // Kept so the right column of group F starts again at its first row.
            short fTopY = fRowY;
            for (int pair = 0; pair < 6; pair++) {
                if (pair == 3) {
                    fRowY = fTopY;
                }
                for (int side = 0; side < 2; side++) {
                    short nameX;
                    if (pair < 3) {
                        if (side == 0) {
                            nameX = (short) (leftX + 4);
                        } else {
                            nameX = (short) (leftX + 40);
                        }
                    } else if (side == 0) {
                        nameX = (short) (leftX + panelWidth / 2 + 4);
                    } else {
                        nameX = (short) (leftX + panelWidth / 2 + 40);
                    }
                    short index = (short) ((pair << 1) + side);
                    if (side == 0) {
                        short otherIndex = (short) ((pair << 1) + side + 1);
                        if (highlightTimer % 2 == 0 && (teamCodes[playerTeam].equals(groupF[index]) && teamCodes[fixtures[opponentSlot]].equals(groupF[otherIndex])
                                || teamCodes[fixtures[opponentSlot]].equals(groupF[index]) && teamCodes[playerTeam].equals(groupF[otherIndex]))) {
                            g.setColor(0, 0, 0);
                            g.fillRoundRect(nameX - 3, fRowY - 2, 57, 9, 10, 10);
                            g.setColor(255, 255, 255);
                            g.drawRoundRect(nameX - 3, fRowY - 2, 57, 9, 10, 10);
                        }
                    }
                    if (pair < 3) {
                        textRenderer.drawText(g, ImageLoader.images[1], "vs", leftX + 24, fRowY, 20, 8);
                    } else {
                        textRenderer.drawText(g, ImageLoader.images[1], "vs", leftX + panelWidth / 2 + 24, fRowY, 20, 8);
                    }
                    textRenderer.drawText(g, ImageLoader.images[1], groupF[index], nameX, fRowY, 20, 8);
                }
                fRowY += 8;
            }
        }
        // BACK is offered only on screen state 20 before the first group-stage match has been
        // played (stageIndex 0 or less); the return stops the NEXT-only soft keys from being drawn
        // as well.
        if (screenState == 20 && this.match.stageIndex <= 0 && cricket.stage == 3) {
            drawLabels(g, "NEXT", "BACK");
            return;
        }
        drawLabels(g, "NEXT", "");
    }

    private void drawTossResult(Graphics g) {
        g.setFont(menuFont);
        drawBackground(g);
        drawMenuTitle(g);
        textRenderer.drawText(g, ImageLoader.images[1], "YOU LOST THE TOSS", screenWidth / 2, screenHeight / 2 - 12, 17, 8);
        textRenderer.drawText(g, ImageLoader.images[1], teamNames[opponentTeam], screenWidth / 2, screenHeight / 2 - 4, 17, 8);
        // Both flags are checked separately: if both are set, both choices are drawn on the same
        // line, and if neither is set only two lines appear.
        if (opponentBowls) {
            textRenderer.drawText(g, ImageLoader.images[1], "ELECTS TO BOWL", screenWidth / 2, screenHeight / 2 + 4, 17, 8);
        }
        if (opponentBats) {
            textRenderer.drawText(g, ImageLoader.images[1], "ELECTS TO BAT", screenWidth / 2, screenHeight / 2 + 4, 17, 8);
        }
    }

    /**
     * Draws the match-up screen: a title chosen by stage, the player's team on a top bar with its
     * flag below it, VS in the middle, and the opponent on a bottom bar with its flag above it.
     */
    private void drawMatchHeader(Graphics g) {
        getWidth();
        getHeight();
        drawBackground(g);
        String title;
        // Checked in this order, so a match marked both semi-final and final is titled SEMI FINAL;
        // fixtures of any length other than 12 give SUPER EIGHT.
        if (match.semiFinal) {
            title = "SEMI FINAL";
        } else if (match.finalRound) {
            title = "FINAL";
        } else if (fixtures.length == 12) {
            title = "ROUND ROBIN";
        } else {
            title = "SUPER EIGHT";
        }
        drawHeader(g, title);
        // The top bar is 55 px below the panel top and the bottom bar is 50 px plus one text line
        // above the panel bottom.
        short topY = (short) (panelY + 55);
        short bottomY = (short) (panelY + panelHeight - 50 - textRenderer.lineHeight);
        // 1447446 as an RGB int is 0x161616, a near-black fill for both bars.
        g.setColor(1447446);
        g.fillRoundRect(panelX, topY, panelWidth - 2, textRenderer.lineHeight, 0, 0);
        g.fillRoundRect(panelX, bottomY, panelWidth - 2, textRenderer.lineHeight, 0, 0);
        g.setColor(3451822);
        g.drawImage(titleBarImage, panelX + 1, topY, 0);
        g.drawImage(titleBarImage, panelX + 1, bottomY, 0);
        // The flag image is loaded on first use and kept in flagsImage.
        if (flagsImage == null) {
            flagsImage = loadImage(flagsImage, "/flags.png");
        }
        // the flags lie side by side in one image; clip to the team's flag
        g.setClip((getWidth() - flagWidth) / 2, topY + textRenderer.lineHeight + 5, flagWidth, flagHeight);
        // The image is shifted left by playerTeam * flagWidth so that team's flag falls in the
        // clip window; with flagWidth 20 and playerTeam 3 it moves 60 px left.
        g.drawImage(flagsImage, (getWidth() - flagWidth) / 2 - playerTeam * flagWidth, topY + textRenderer.lineHeight + 5, 0);
        // The clip has to be reset before the text, or the names would be cut to the flag's
        // rectangle.
        g.setClip(0, 0, getWidth(), getHeight());
        textRenderer.drawText(g, ImageLoader.images[1], teamNames[playerTeam], screenWidth / 2, topY + 1, 17, 7);
        textRenderer.drawText(g, ImageLoader.images[1], "VS", screenWidth / 2, (screenHeight - textRenderer.lineHeight) / 2 + 2, 17, 7);
        textRenderer.drawText(g, ImageLoader.images[1], teamNames[opponentTeam], screenWidth / 2, bottomY + 1, 17, 7);
        if (flagsImage == null) {
            flagsImage = loadImage(flagsImage, "/flags.png");
        }
        // The opponent's flag sits one text line plus 5 px above the bottom bar, facing the
        // player's flag across the VS.
        g.setClip((getWidth() - flagWidth) / 2, bottomY - textRenderer.lineHeight - 5, flagWidth, flagHeight);
        g.drawImage(flagsImage, (getWidth() - flagWidth) / 2 - opponentTeam * flagWidth, bottomY - textRenderer.lineHeight - 5, 0);
        g.setClip(0, 0, screenWidth, screenHeight);
        // BACK is only offered outside a tournament.
        if (!inTournament) {
            drawLabels(g, "NEXT", "BACK");
        } else {
            drawLabels(g, "NEXT", "");
        }
        g.setClip(0, 0, screenWidth, screenHeight);
        // Leaves the clip starting marginX and marginY past the top-left corner, so later drawing
        // with this Graphics keeps that wider clip.
        g.setClip(-marginX, -marginY, getWidth() + marginX, getHeight() + marginY);
    }

    /**
     * Draws the two-row options menu, SOUND on or off and BATTING auto or manual, with a highlight
     * bar behind the selected row.
     */
    private void drawOptions(Graphics g) {
        drawBackground(g);
        drawMenuTitle(g);
        g.setColor(155, 210, 82);
        int rowY = panelY + 70;
        // The highlight bar moves down by whole rows: selectedOption 0 covers the SOUND row and 1
        // the BATTING row.
        g.fillRoundRect(panelX, rowY + selectedOption * rowHeight, panelWidth, rowHeight, 0, 0);
        g.setColor(79, 79, 79);
        // Three 1 px separators: above the first row, between the rows and below the second.
        for (int line = 0; line < 3; line++) {
            g.fillRoundRect(panelX, rowY - 1 + line * rowHeight, panelWidth, 1, 0, 0);
        }
        // The x just right of a centred SOUND label plus 2 px; with screenWidth 176 and a width of
        // 30 it is 73 + 30 + 2 = 105, and the value is drawn 9 px left of that to follow the
        // label's 10 px shift.
        int valueX = (screenWidth - textRenderer.measure("SOUND")) / 2 + textRenderer.measure("SOUND") + 2;
        // the selected row blinks, the other one is always drawn
        if (selectedOption % 2 == 1 || blinkCounter % 2 == 0) {
            // The SOUND row uses image set selectedOption % 2 and the BATTING row the other set,
            // so the two rows always use different images and swap when the selection moves.
            textRenderer.drawText(g, ImageLoader.images[selectedOption % 2], "SOUND", screenWidth / 2 - 10, rowY, 17, 7);
        }
        if (selectedOption % 2 == 1 || blinkCounter % 2 == 0) {
            if (soundOn) {
                textRenderer.drawText(g, ImageLoader.images[selectedOption % 2], "ON", valueX + 1 - 10, rowY, 20, 7);
            } else {
                textRenderer.drawText(g, ImageLoader.images[selectedOption % 2], "OFF", valueX + 1 - 10, rowY, 20, 7);
            }
        }
        // Parity is used throughout, so any selectedOption value falls back to one of the two
        // rows.
        if (selectedOption % 2 == 0 || blinkCounter % 2 == 0) {
            if (autoBatting) {
                textRenderer.drawText(g, ImageLoader.images[(selectedOption + 1) % 2], "BATTING AUTO", screenWidth / 2, rowY + rowHeight, 17, 7);
            } else {
                textRenderer.drawText(g, ImageLoader.images[(selectedOption + 1) % 2], "BATTING MANUAL", screenWidth / 2, rowY + rowHeight, 17, 7);
            }
        }
        drawLabels(g, "SELECT", "BACK");
    }

    /**
     * Lists the saved games from midlet.store.savedGames whose names match the current game mode,
     * showing each name after its first dash.
     */
    private void drawLoadGame(Graphics g) {
        drawBackground(g);
        drawMenuTitle(g);
        drawHeader(g, "LOAD GAME");
        // Labels are drawn vertically centred for one row height.
        short y = (short) ((screenHeight - rowHeight) / 2);
        for (int i = 0; i < midlet.store.savedGames.size(); i++) {
            String entry = (String) midlet.store.savedGames.elementAt(i);
            // only list saves that belong to the current game mode
            if (!MatchState.oneDayMode && entry.charAt(0) == 'T' && entry.charAt(1) == 'O' || MatchState.oneDayMode && entry.charAt(0) == 'O') {
                // indexOf returns -1 when there is no dash, so the whole entry is shown; for
                // "OD-MATCH 1" the label is "MATCH 1".
                String label = entry.substring(((String) midlet.store.savedGames.elementAt(i)).indexOf("-") + 1);
                textRenderer.drawText(g, ImageLoader.images[1], label, screenWidth / 2, y + 3, 17, 7);
            }
        }
    }
}
