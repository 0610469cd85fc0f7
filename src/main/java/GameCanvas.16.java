/*
 * Renders two screens of a cricket game on an MIDP Canvas: a team selection panel and the
 * tournament fixtures board. drawTeamPanel paints one of two stacked panels, with the user's on
 * top and the opponent's below. It reads the chosen team index, the sprite frame tables and the
 * per-team stat widths held in fields. drawFixtures first resets the tournament records whenever
 * cricket.tournamentLoaded is false, then lists each group's matches from the team indices in
 * bowlerWickets and blinks the user's next fixture. Images for the lock, flags and stats are
 * loaded the first time they are needed and then reused across calls.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that also implements Runnable; its fields hold both drawing resources and tournament
 * state, which the drawing methods read and which drawFixtures can reset.
 */
final class GameCanvas extends Canvas implements Runnable {
    /**
     * Nominal screen size; screenWidth / 2 is the x at which the group E and F headings are
     * centred.
     */
    int screenHeight = 300;
    int screenWidth = 240;
    boolean paused;
    SoundPlayer menuScreen;
    int stepCount = 0;
    cricket game;
    private Random random = new Random();
    boolean started = false;
    boolean running2 = true;
    /**
     * drawTeamPanel fills this from /stats.png and shows one of its two 43-pixel-high halves.
     */
    private Image pitchImage;
    private Image pitchImage2;
    private Image playerImage;
    private Image bannerImage;
    private Image borderImage;
    private Image arrowUp;
    private Image arrowImage2;
    private Image arrowDown;
    private Image ballShadow;
    PitchAi ball;
    CricketBall gameState;
    CricketMatch matchState;
    short cursorSpeed = 30;
    private Image flagImage;
    private Image flagsDullImage;
    private Image lockImage;
    private Image arrowImage4;
    /**
     * Sprite frame index chosen in drawTeamPanel, always 0, 1 or 2, used to index the frame size,
     * offset and image tables.
     */
    private short ballSpeedX;
    private short batterFrameA;
    private short batterFrameB;
    private short shadowIndex;
    private short batterNameIndex;
    /**
     * Per-frame x offset subtracted from the portrait's left edge of 33 when clipping and drawing
     * the sprite.
     */
    private short[] batterOffsetX;
    /**
     * Per-frame y offset subtracted from the sprite's top row.
     */
    private short[] batOrder;
    boolean batterActiveFlags;
    boolean bowlerWickets2;
    private int elapsedTicks;
    boolean bowlerTeamIndex;
    boolean autoPlayFlag;
    int bowlerIndex;
    private String[] playerNames;
    int defaultTeams;
    String[] teamNames;
    String[] teamCodes;
    /**
     * Read as the user's team index in drawFixtures; the opponent panel's thumbnail strip dims the
     * flag at this index while CricketMatch.suspended is set.
     */
    short batterNameIndex2;
    /**
     * The user panel's thumbnail strip dims the flag at this index under the same condition.
     */
    short alternateItem;
    /**
     * After the tournament reset this is the same array as batterNames; entry currentMatch is read
     * as the team index of the user's next opponent, and needUpdate refills entries 0 to 11.
     */
    short[] batsmanRuns;
    short[] batsmanBalls;
    /**
     * Team indices laid out in groups: in the group stage entries 0-2, 3-5, 6-8 and 9-11 form
     * groups A to D, and in the super eight entries 0-3 and 4-7 form E and F. After a reset it is
     * the bowlerIndices array.
     */
    short[] bowlerWickets;
    private short[] batterNames;
    private short[] bowlerNames;
    private short[] batterStatusIds;
    private short[] bowlerIndices;
    /**
     * Index into batsmanRuns of the user's current fixture; the reset sets it to 1.
     */
    short currentMatch;
    boolean teamTotal;
    int menuSelection;
    short prevScore;
    private byte[] ballHistory;
    Image menuImage;
    Image[] batImages;
    Image[] fielderImages;
    private TextRenderer textRenderer;
    short commentaryIndex;
    /**
     * The fixture highlight is drawn only on even values, so stepping this by one per frame makes
     * it blink.
     */
    private int blinkTick;
    short ballSpeed2;
    private short[] runs;
    private short[] balls;
    /**
     * Stat bar widths in pixels, five per team, found at teamIndex * 5 + bar.
     */
    private int[] ballTimings;
    private String statusText3;

    // Draws one team's selection panel: header, portrait, flag strip and stat bars.
    private void drawTeamPanel(Graphics graphics, boolean userTeam, short teamIndex, boolean selected, boolean locked) {
        // Every y in this method has two values: the user panel's, and the opponent panel's about
        // 115 to 118 pixels lower. userTeam picks which one is used.
        int headerY = 44;
        if (!userTeam) {
            headerY = 162;
        }
        graphics.setColor(7, 50, 51);
        graphics.fillRoundRect(12, headerY, 216, 19, 0, 0);
        graphics.drawImage(ballShadow, 16, headerY + 4, 0);
        graphics.drawImage(ballShadow, 16, headerY + 4, 0);
        String title;
        int titleX;
        int titleY;
        if (userTeam) {
            title = "USER TEAM";
            titleX = 90;
            titleY = 51;
        } else {
            title = "OPPONENT TEAM";
            titleX = 72;
            titleY = 168;
        }
        int fontIndex;
        if (selected) {
            fontIndex = 1;
        } else {
            fontIndex = 0;
        }
        // The title is drawn twice, one pixel apart, which thickens it; anchor 20 is TOP | LEFT.
        // Font 1 marks the selected panel and font 0 the other.
        textRenderer.drawText(graphics, Fonts.images[fontIndex], title, titleX, titleY, 20, 11);
        textRenderer.drawText(graphics, Fonts.images[fontIndex], title, titleX + 1, titleY, 20, 11);
        int panelY = 67;
        if (!userTeam) {
            panelY = 184;
        }
        // A locked panel is always filled at the opponent's y of 184, whichever side is passed.
        if (locked) {
            graphics.setColor(7, 50, 51);
            graphics.fillRoundRect(12, 184, 216, 92, 0, 0);
        } else {
            graphics.setColor(5, 34, 35);
            graphics.fillRect(12, panelY, 216, 91);
            graphics.fillRect(12, panelY, 216, 91);
        }
        if (selected) {
            graphics.setColor(119, 206, 0);
            graphics.drawRect(12, panelY, 217, 92);
        }
        int portraitY = 72;
        if (!userTeam) {
            portraitY = 189;
        }
        // The portrait box has a two-ring border, green when selected and teal otherwise.
        if (selected) {
            graphics.setColor(4, 72, 74);
        } else {
            graphics.setColor(7, 50, 51);
        }
        graphics.fillRoundRect(31, portraitY, 40, 81, 0, 0);
        if (selected) {
            graphics.setColor(119, 206, 0);
            graphics.drawRoundRect(31, portraitY, 40, 81, 0, 0);
            graphics.setColor(146, 255, 0);
            graphics.drawRoundRect(32, portraitY + 1, 38, 79, 0, 0);
        } else {
            graphics.setColor(4, 72, 74);
            graphics.drawRoundRect(31, portraitY, 40, 81, 0, 0);
            graphics.setColor(16, 107, 110);
            graphics.drawRoundRect(32, portraitY + 1, 38, 79, 0, 0);
        }
        int spriteY = 74;
        if (!userTeam) {
            spriteY = 191;
        }
        // A selected panel uses frame 1 when batterNameIndex is 1, frame 0 when it is 0, 2, 4 or
        // 6, and frame 2 for any other value, so batterNameIndex 3 gives frame 2. An unselected
        // panel always uses frame 0.
        if (selected) {
            if (batterNameIndex == 1) {
                ballSpeedX = 1;
            } else if (batterNameIndex != 0 && batterNameIndex != 2 && batterNameIndex != 4 && batterNameIndex != 6) {
                ballSpeedX = 2;
            } else {
                ballSpeedX = 0;
            }
        } else {
            ballSpeedX = 0;
        }
        // The clip is the chosen frame's size from ball.frameWidths and frameHeights, so only one
        // frame of a sheet shows. The locked branch clears it again before drawing the lock.
        graphics.setClip(33 - batterOffsetX[ballSpeedX], spriteY, ball.frameWidths[ballSpeedX], ball.frameHeights[ballSpeedX]);
        if (locked) {
            // Loaded on first use and kept in the field for later calls.
            if (lockImage == null) {
                lockImage = loadImage(lockImage, "/lock.png");
            }
            graphics.setClip(0, 0, getWidth(), getHeight());
            graphics.drawImage(lockImage, 39, 212, 20);
        } else if (userTeam) {
            // The user's portrait comes from a separate image per frame, batImages[ballSpeedX].
            drawSprite(graphics, batImages[ballSpeedX], 33 - batterOffsetX[ballSpeedX], spriteY - batOrder[ballSpeedX], 0);
        } else {
            // The opponent's portrait comes from the single sheet menuImage, shifted left by the
            // frame's offset so that the clip exposes only that frame.
            int spriteX = 33 - ball.frameOffsets[ballSpeedX] - batterOffsetX[ballSpeedX];
            int spriteTop = spriteY - batOrder[ballSpeedX];
            graphics.drawImage(menuImage, spriteX, spriteTop, 20);
        }
        graphics.setClip(0, 0, getWidth(), getHeight());
        int infoY = 72;
        if (!userTeam) {
            infoY = 189;
        }
        if (selected) {
            graphics.setColor(16, 107, 110);
        } else {
            graphics.setColor(4, 72, 74);
        }
        // The info box is narrower for a locked team, starting at 107 instead of 82.
        if (locked) {
            graphics.fillRoundRect(107, infoY, 101, 33, 0, 0);
        } else {
            graphics.fillRoundRect(82, infoY, 126, 33, 0, 0);
        }
        int arrowY = 84;
        if (!userTeam) {
            arrowY = 202;
        }
        // Each arrow is a 5 by 9 clip over arrowImage4, and moving the image selects which 5-pixel
        // column shows. The left arrow shows sheet columns 0-4 when unselected and 10-14 when
        // selected; the right arrow, clipped at 108, shows 5-9 (108 - 103) or 15-19 (108 - 93).
        graphics.setClip(72, arrowY, 5, 9);
        if (selected) {
            graphics.drawImage(arrowImage4, 62, arrowY, 20);
        } else {
            graphics.drawImage(arrowImage4, 72, arrowY, 20);
        }
        graphics.setClip(108, arrowY, 5, 9);
        if (selected) {
            graphics.drawImage(arrowImage4, 93, arrowY, 20);
        } else {
            graphics.drawImage(arrowImage4, 103, arrowY, 20);
        }
        graphics.setClip(0, 0, getWidth(), getHeight());
        int flagY = 72;
        if (selected) {
            graphics.setColor(184, 168, 15);
        } else {
            graphics.setColor(4, 72, 74);
        }
        if (!userTeam) {
            flagY = 188;
        }
        graphics.drawRoundRect(80, flagY, 25, 33, 0, 0);
        if (selected) {
            graphics.setColor(237, 220, 61);
        } else {
            graphics.setColor(16, 107, 110);
        }
        graphics.drawRoundRect(81, flagY + 1, 23, 31, 0, 0);
        if (flagImage == null) {
            flagImage = loadImage(flagImage, "/flags.png");
        }
        // flags.png holds 21-pixel cells side by side, so drawing at 82 - teamIndex * 21 under a
        // 21-wide clip at 82 shows cell teamIndex. For teamIndex 3 the image starts at 19, and
        // sheet columns 63-83 fall inside the clip.
        if (!locked) {
            graphics.setClip(82, flagY + 2, 21, 25);
            graphics.drawImage(flagImage, 82 - teamIndex * 21, flagY + 2, 20);
        }
        int thumbX = 116;
        int thumbY = 74;
        if (!userTeam) {
            thumbY = 190;
        }
        int thumbCount = 0;
        // The thumbnails start at the team after the one shown in the main flag.
        int flagIndex = teamIndex + 1;
        if (!locked) {
            short selectedTeam;
            if (userTeam) {
                selectedTeam = this.alternateItem;
            } else {
                selectedTeam = batterNameIndex2;
            }
            // Strip of the next four team flags, wrapping around the team list.
            for (; thumbCount < 4; thumbCount++) {
                // Wraps past the last team: with ten team names and teamIndex 8 the strip shows
                // flags 9, 0, 1 and 2.
                if (flagIndex > teamNames.length - 1) {
                    flagIndex = 0;
                }
                graphics.setClip(thumbX, thumbY, 21, 27);
                // The dull sheet marks the team at selectedTeam while CricketMatch.suspended is
                // set; every other thumbnail uses the normal sheet with the same cell arithmetic.
                if (flagIndex == selectedTeam && CricketMatch.suspended) {
                    graphics.drawImage(flagsDullImage, thumbX - flagIndex * 21, thumbY + 2, 20);
                } else {
                    graphics.drawImage(flagImage, thumbX - flagIndex * 21, thumbY + 2, 20);
                }
                // 21-pixel cells on a 23-pixel pitch leave a 2-pixel gap, so x runs 116, 139, 162,
                // 185.
                thumbX += 23;
                flagIndex++;
            }
        }
        int statsY = 110;
        if (!userTeam) {
            statsY = 224;
        }
        if (pitchImage == null) {
            pitchImage = loadImage(pitchImage, "/stats.png");
        }
        // Skipped while the image is still null. The sheet stacks two 43-pixel versions: a
        // selected panel shows the top one, and otherwise drawing 43 pixels higher brings the
        // lower one into the clip.
        if (pitchImage != null) {
            graphics.setClip(98, statsY, 53, 43);
            if (selected) {
                graphics.drawImage(pitchImage, 98, statsY, 20);
            } else {
                graphics.drawImage(pitchImage, 98, statsY - 43, 20);
            }
        }
        graphics.setClip(0, 0, getWidth(), getHeight());
        int barY = 111;
        if (!userTeam) {
            barY = 227;
        }
        // Five stat bars 9 pixels apart, each a black track, a light 42-pixel bar and a dark fill
        // whose width comes straight from ballTimings. For teamIndex 2, bar 3 reads
        // ballTimings[13] and is drawn 27 pixels below barY.
        for (int bar = 0; bar < 5; bar++) {
            graphics.setColor(0);
            graphics.fillRoundRect(161, barY + bar * 9, 44, 6, 0, 0);
            if (selected) {
                graphics.setColor(190, 230, 231);
            } else {
                graphics.setColor(106, 160, 162);
            }
            graphics.fillRoundRect(162, barY + bar * 9, 42, 4, 0, 0);
            if (selected) {
                graphics.setColor(16, 107, 110);
            } else {
                graphics.setColor(4, 72, 74);
            }
            graphics.fillRoundRect(162, barY + bar * 9, ballTimings[teamIndex * 5 + bar], 4, 0, 0);
        }
        // Leaves a full-screen clip for whatever is drawn next.
        graphics.setClip(0, 0, getWidth(), getHeight());
    }

    // Resets the tournament state when it is not yet loaded, then draws the group fixtures.
    private void drawFixtures(Graphics graphics) {
        // The reset runs on every call while cricket.tournamentLoaded stays false; nothing in this
        // method sets it.
        if (!cricket.tournamentLoaded) {
            currentMatch = 1;
            this.matchState.ballIndex = 0;
            this.matchState.inProgress = false;
            CricketMatch match = this.matchState;
            // Clears names and totals in each of the playerCount leaderboard rows.
            for (int index = 0; index < match.playerCount; index++) {
                match.runNames[index] = "";
                match.runTotals[index] = 0;
                match.runBalls[index] = 0;
                match.economyNames[index] = "";
                match.economyValues[index] = 0;
                match.economyOvers[index] = 0;
                match.economyRuns[index] = 0;
                match.averageNames[index] = "";
                match.averageValues[index] = 0;
                match.averageWickets[index] = 0;
                match.averageRuns[index] = 0;
                match.wicketNames[index] = "";
                match.wicketTotals[index] = 0;
                match.wicketRuns[index] = 0;
                match.wicketOvers[index] = 0;
                match.wicketMaidens[index] = 0;
                match.wicketBest[index] = 0;
                // Economy and average values end at 200 rather than zero after this loop.
                match.economyValues[index] = 200;
                match.averageValues[index] = 200;
            }
            this.matchState.matchOver = false;
            this.matchState.inningsOver = false;
            this.matchState.userWon = false;
            this.matchState.userLost = false;
            this.matchState.innings = 0;
            GameCanvas canvas = this;
            // Difficulty and overs go back to the match defaults, and roundCount 3 selects the
            // group stage layout below.
            this.matchState.difficulty = canvas.matchState.defaultDifficulty;
            canvas.matchState.overs = canvas.matchState.defaultOvers;
            canvas.matchState.resumed = false;
            cricket.roundCount = 3;
            // These are reference assignments: batsmanRuns, batsmanBalls and bowlerWickets become
            // the same arrays as batterNames, batterStatusIds and bowlerIndices, so writes through
            // one name show through the other.
            canvas.batsmanRuns = canvas.batterNames;
            canvas.batsmanBalls = canvas.batterStatusIds;
            canvas.bowlerWickets = canvas.bowlerIndices;
            canvas.currentMatch = 1;
            canvas.matchState.ballIndex = 0;
            canvas.matchState.points = new short[12];
            // prepareMatch is called once the aliasing and counters above are in place; the result
            // texts, markers and points are set after it returns.
            canvas.prepareMatch();
            for (int index = 0; index < this.matchState.resultTexts.length; index++) {
                this.matchState.resultTexts[index] = "";
                this.matchState.resultScores[index] = 0;
            }
            // Five marker positions of 18 and twelve zero points replace whatever the match held.
            short[] markers = {18, 18, 18, 18, 18};
            this.matchState.markerPositions = markers;
            short[] points = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            this.matchState.points = points;
            getWidth();
            getHeight();
        }
        paintFrame(graphics);
        graphics.setColor(5, 34, 35);
        graphics.fillRoundRect(12, 234, 216, 48, 10, 10);
        graphics.setColor(62, 96, 97);
        graphics.fillRect(14, 88, 212, 92);
        // When game.needUpdate is set, it is cleared and the user's block of 12 team indices is
        // copied from bowlerWickets into batsmanRuns. With batterNameIndex2 = 2, entries 24-35 go
        // to 0-11, so bowlerWickets must hold at least (batterNameIndex2 + 1) * 12 entries.
        if (game.needUpdate) {
            game.needUpdate = false;
            int start;
            for (int index = start = batterNameIndex2 * 12; index < start + 12; index++) {
                batsmanRuns[index - start] = bowlerWickets[index];
            }
        }
        // roundCount 3 means the group stage; any other value draws the super eight.
        if (cricket.roundCount == 3) {
            drawHeader(graphics, "GROUP STAGE");
        } else {
            drawHeader(graphics, "SUPER EIGHT");
        }
        // Each group of three teams plays a round robin laid out as the pairs (0,1), (0,2) and
        // (1,2); slots 2r and 2r + 1 of this array are the two sides of row r.
        String[] fixtures = {teamCodes[bowlerWickets[0]], teamCodes[bowlerWickets[1]], teamCodes[bowlerWickets[0]], teamCodes[bowlerWickets[2]], teamCodes[bowlerWickets[1]], teamCodes[bowlerWickets[2]]};
        int count = 0;
        if (cricket.roundCount == 3) {
            textRenderer.drawText(graphics, Fonts.images[1], "GROUP A", 51, 103, 20, 11);
            textRenderer.drawText(graphics, Fonts.images[1], "GROUP A", 52, 103, 20, 11);
            // Row y values 121, 139 and 157 step by 18. The left column puts team codes at x 39
            // and 91 with "vs" at 69.
            for (int row = 0; row < 3; row++) {
                int rowY;
                if (row == 0) {
                    rowY = 121;
                } else if (row == 1) {
                    rowY = 139;
                } else {
                    rowY = 157;
                }
                for (int side = 0; side < 2; side++) {
                    int columnX;
                    if (side == 0) {
                        columnX = 39;
                    } else {
                        columnX = 91;
                    }
                    // For row 1 the slot is 2 and the opponent slot 3, so the row reads group team
                    // 0 against group team 2.
                    short slot = (short) ((row << 1) + side);
                    if (side == 0) {
                        // The highlight is decided once per row, on the left side. It needs the
                        // user's code and the code of team batsmanRuns[currentMatch] in the row's
                        // two slots, in either order.
                        short opponentSlot = (short) ((row << 1) + side + 1);
                        // Blink the user's upcoming fixture.
                        if (blinkTick % 2 == 0 && (teamCodes[batterNameIndex2].equals(fixtures[slot]) && teamCodes[batsmanRuns[currentMatch]].equals(fixtures[opponentSlot])
                                || teamCodes[batsmanRuns[currentMatch]].equals(fixtures[slot]) && teamCodes[batterNameIndex2].equals(fixtures[opponentSlot]))) {
                            // The black box, 81 pixels wide from columnX - 5, sits behind both
                            // codes and the "vs" of the row, since the text is drawn after it.
                            graphics.setColor(0, 0, 0);
                            graphics.fillRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                            graphics.setColor(255, 255, 255);
                            graphics.drawRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                        }
                    }
                    textRenderer.drawText(graphics, Fonts.images[1], "vs", 69, rowY, 20, 11);
                    textRenderer.drawText(graphics, Fonts.images[1], fixtures[slot], columnX, rowY, 20, 11);
                }
            }
            // Group B uses team indices 3-5 in the right column, with codes at x 132 and 180 and
            // "vs" at 163.
            String[] groupB = {teamCodes[bowlerWickets[3]], teamCodes[bowlerWickets[4]], teamCodes[bowlerWickets[3]], teamCodes[bowlerWickets[5]], teamCodes[bowlerWickets[4]], teamCodes[bowlerWickets[5]]};
            textRenderer.drawText(graphics, Fonts.images[1], "GROUP B", 143, 103, 20, 11);
            textRenderer.drawText(graphics, Fonts.images[1], "GROUP B", 144, 103, 20, 11);
            for (int row = 0; row < 3; row++) {
                int rowY;
                if (row == 0) {
                    rowY = 121;
                } else if (row == 1) {
                    rowY = 139;
                } else {
                    rowY = 157;
                }
                for (int side = 0; side < 2; side++) {
                    int columnX;
                    if (side == 0) {
                        columnX = 132;
                    } else {
                        columnX = 180;
                    }
                    short slot = (short) ((row << 1) + side);
                    if (side == 0) {
                        short opponentSlot = (short) ((row << 1) + side + 1);
                        if (blinkTick % 2 == 0 && (teamCodes[batterNameIndex2].equals(groupB[slot]) && teamCodes[batsmanRuns[currentMatch]].equals(groupB[opponentSlot])
                                || teamCodes[batsmanRuns[currentMatch]].equals(groupB[slot]) && teamCodes[batterNameIndex2].equals(groupB[opponentSlot]))) {
                            graphics.setColor(0, 0, 0);
                            graphics.fillRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                            graphics.setColor(255, 255, 255);
                            graphics.drawRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                        }
                    }
                    textRenderer.drawText(graphics, Fonts.images[1], "vs", 163, rowY, 20, 11);
                    textRenderer.drawText(graphics, Fonts.images[1], groupB[slot], columnX, rowY, 20, 11);
                }
            }
            // Group C repeats group A's columns with the rows moved down to 219, 237 and 255.
            String[] groupC = {teamCodes[bowlerWickets[6]], teamCodes[bowlerWickets[7]], teamCodes[bowlerWickets[6]], teamCodes[bowlerWickets[8]], teamCodes[bowlerWickets[7]], teamCodes[bowlerWickets[8]]};
            textRenderer.drawText(graphics, Fonts.images[1], "GROUP C", 51, 201, 20, 11);
            textRenderer.drawText(graphics, Fonts.images[1], "GROUP C", 52, 201, 20, 11);
            for (int row = 0; row < 3; row++) {
                int rowY;
                if (row == 0) {
                    rowY = 219;
                } else if (row == 1) {
                    rowY = 237;
                } else {
                    rowY = 255;
                }
                for (int side = 0; side < 2; side++) {
                    int columnX;
                    if (side == 0) {
                        columnX = 39;
                    } else {
                        columnX = 91;
                    }
                    short slot = (short) ((row << 1) + side);
                    if (side == 0) {
                        short opponentSlot = (short) ((row << 1) + side + 1);
                        if (blinkTick % 2 == 0 && (teamCodes[batterNameIndex2].equals(groupC[slot]) && teamCodes[batsmanRuns[currentMatch]].equals(groupC[opponentSlot])
                                || teamCodes[batsmanRuns[currentMatch]].equals(groupC[slot]) && teamCodes[batterNameIndex2].equals(groupC[opponentSlot]))) {
                            graphics.setColor(0, 0, 0);
                            graphics.fillRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                            graphics.setColor(255, 255, 255);
                            graphics.drawRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                        }
                    }
                    textRenderer.drawText(graphics, Fonts.images[1], "vs", 69, rowY, 20, 11);
                    textRenderer.drawText(graphics, Fonts.images[1], groupC[slot], columnX, rowY, 20, 11);
                }
            }
            // Group D takes indices 9-11 and uses the right column and the lower rows.
            String[] groupD = {teamCodes[bowlerWickets[9]], teamCodes[bowlerWickets[10]], teamCodes[bowlerWickets[9]], teamCodes[bowlerWickets[11]], teamCodes[bowlerWickets[10]], teamCodes[bowlerWickets[11]]};
            textRenderer.drawText(graphics, Fonts.images[1], "GROUP D", 143, 201, 20, 11);
            textRenderer.drawText(graphics, Fonts.images[1], "GROUP D", 144, 201, 20, 11);
            for (int row = 0; row < 3; row++) {
                int rowY;
                if (row == 0) {
                    rowY = 219;
                } else if (row == 1) {
                    rowY = 237;
                } else {
                    rowY = 255;
                }
                for (int side = 0; side < 2; side++) {
                    int columnX;
                    if (side == 0) {
                        columnX = 132;
                    } else {
                        columnX = 180;
                    }
                    short slot = (short) ((row << 1) + side);
                    if (side == 0) {
                        short opponentSlot = (short) ((row << 1) + side + 1);
                        if (blinkTick % 2 == 0 && (teamCodes[batterNameIndex2].equals(groupD[slot]) && teamCodes[batsmanRuns[currentMatch]].equals(groupD[opponentSlot])
                                || teamCodes[batsmanRuns[currentMatch]].equals(groupD[slot]) && teamCodes[batterNameIndex2].equals(groupD[opponentSlot]))) {
                            graphics.setColor(0, 0, 0);
                            graphics.fillRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                            graphics.setColor(255, 255, 255);
                            graphics.drawRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                        }
                    }
                    textRenderer.drawText(graphics, Fonts.images[1], "vs", 163, rowY, 20, 11);
                    textRenderer.drawText(graphics, Fonts.images[1], groupD[slot], columnX, rowY, 20, 11);
                }
            }
        } else {
            // Super eight groups have four teams and six matches: (0,1), (1,2), (2,3), (0,2),
            // (1,3) and (0,3).
            String[] groupE = {teamCodes[bowlerWickets[0]], teamCodes[bowlerWickets[1]], teamCodes[bowlerWickets[1]], teamCodes[bowlerWickets[2]], teamCodes[bowlerWickets[2]], teamCodes[bowlerWickets[3]], teamCodes[bowlerWickets[0]],
                    teamCodes[bowlerWickets[2]], teamCodes[bowlerWickets[1]], teamCodes[bowlerWickets[3]], teamCodes[bowlerWickets[0]], teamCodes[bowlerWickets[3]]};
            // Anchor 17 is TOP | HCENTER, which centres the heading on screenWidth / 2.
            textRenderer.drawText(graphics, Fonts.images[1], "GROUP E", screenWidth / 2, 103, 17, 11);
            textRenderer.drawText(graphics, Fonts.images[1], "GROUP E", screenWidth / 2, 103, 17, 11);
            // Six rows fold into two columns: rows 0-2 on the left and 3-5 on the right, both
            // using y 121, 139 and 157 by position within the column. Row 4, for instance, sits at
            // y 139 in the right column and holds slots 8 and 9, teams 1 against 3.
            for (int row = 0; row < 6; row++) {
                int rowY;
                if (row != 0 && row != 3) {
                    if (row != 1 && row != 4) {
                        rowY = 157;
                    } else {
                        rowY = 139;
                    }
                } else {
                    rowY = 121;
                }
                for (int side = 0; side < 2; side++) {
                    int columnX;
                    if (row < 3) {
                        if (side == 0) {
                            columnX = 39;
                        } else {
                            columnX = 91;
                        }
                    } else if (side == 0) {
                        columnX = 132;
                    } else {
                        columnX = 180;
                    }
                    short slot = (short) ((row << 1) + side);
                    if (side == 0) {
                        short opponentSlot = (short) ((row << 1) + side + 1);
                        if (blinkTick % 2 == 0 && (teamCodes[batterNameIndex2].equals(groupE[slot]) && teamCodes[batsmanRuns[currentMatch]].equals(groupE[opponentSlot])
                                || teamCodes[batsmanRuns[currentMatch]].equals(groupE[slot]) && teamCodes[batterNameIndex2].equals(groupE[opponentSlot]))) {
                            graphics.setColor(0, 0, 0);
                            graphics.fillRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                            graphics.setColor(255, 255, 255);
                            graphics.drawRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                        }
                    }
                    if (row < 3) {
                        textRenderer.drawText(graphics, Fonts.images[1], "vs", 69, rowY, 20, 11);
                    } else {
                        textRenderer.drawText(graphics, Fonts.images[1], "vs", 163, rowY, 20, 11);
                    }
                    textRenderer.drawText(graphics, Fonts.images[1], groupE[slot], columnX, rowY, 20, 11);
                }
            }
            // Group F applies the same pattern to indices 4-7, drawn in the lower rows 219 to 255.
            String[] groupF = {teamCodes[bowlerWickets[4]], teamCodes[bowlerWickets[5]], teamCodes[bowlerWickets[5]], teamCodes[bowlerWickets[6]], teamCodes[bowlerWickets[6]], teamCodes[bowlerWickets[7]], teamCodes[bowlerWickets[4]],
                    teamCodes[bowlerWickets[6]], teamCodes[bowlerWickets[5]], teamCodes[bowlerWickets[7]], teamCodes[bowlerWickets[4]], teamCodes[bowlerWickets[7]]};
            textRenderer.drawText(graphics, Fonts.images[1], "GROUP F", screenWidth / 2, 201, 17, 11);
            textRenderer.drawText(graphics, Fonts.images[1], "GROUP F", screenWidth / 2, 201, 17, 11);
            for (int row = 0; row < 6; row++) {
                int rowY;
                if (row != 0 && row != 3) {
                    if (row != 1 && row != 4) {
                        rowY = 255;
                    } else {
                        rowY = 237;
                    }
                } else {
                    rowY = 219;
                }
                for (int side = 0; side < 2; side++) {
                    int columnX;
                    if (row < 3) {
                        if (side == 0) {
                            columnX = 39;
                        } else {
                            columnX = 91;
                        }
                    } else if (side == 0) {
                        columnX = 132;
                    } else {
                        columnX = 180;
                    }
                    short slot = (short) ((row << 1) + side);
                    if (side == 0) {
                        short opponentSlot = (short) ((row << 1) + side + 1);
                        if (blinkTick % 2 == 0 && (teamCodes[batterNameIndex2].equals(groupF[slot]) && teamCodes[batsmanRuns[currentMatch]].equals(groupF[opponentSlot])
                                || teamCodes[batsmanRuns[currentMatch]].equals(groupF[slot]) && teamCodes[batterNameIndex2].equals(groupF[opponentSlot]))) {
                            graphics.setColor(0, 0, 0);
                            graphics.fillRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                            graphics.setColor(255, 255, 255);
                            graphics.drawRoundRect(columnX - 5, rowY - 4, 81, 15, 10, 10);
                        }
                    }
                    if (row < 3) {
                        textRenderer.drawText(graphics, Fonts.images[1], "vs", 69, rowY, 20, 11);
                    } else {
                        textRenderer.drawText(graphics, Fonts.images[1], "vs", 163, rowY, 20, 11);
                    }
                    textRenderer.drawText(graphics, Fonts.images[1], groupF[slot], columnX, rowY, 20, 11);
                }
            }
        }
        // The two labels are passed to drawMessages last, after the board is drawn.
        drawMessages(graphics, "NEXT", "BACK");
    }
}
