/*
 * Paints the end-of-ball and between-innings screens of a cricket match from flags held in a
 * MatchState. The screens are the bowl-out winner, scoreboard, series result, man of the series,
 * group standings, batting and bowling cards, match result, man of the match, and the bowler
 * picker shown while changingBowler is set. drawScreen reads scores from matchState, overs and
 * balls from menuScreen, and team names, city names and fixture numbers from arrays on this
 * canvas. It draws text through textRenderer with Fonts.list and cuts flags out of one strip
 * image. The flag tests run in sequence, so several screens can paint in one call; only the
 * bowl-out and man-of-the-match branches return early. Painting also changes state: it calls
 * matchState.loadTeam, sets winnerName on the result screen and raises holdFlag on a tie.
 */
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that also implements Runnable; these fields hold the layout metrics, palette, team
 * indices and images that drawScreen reads while painting.
 */
final class Game extends Canvas implements Runnable {
  boolean running;
  cricket game;
  boolean exiting = false;
  private int blinkCounter;
  /**
   * Raised by drawScreen when the match-result screen finds equal totals while
   * MatchState.tieHandled is false.
   */
  private boolean holdFlag = false;
  /**
   * When true, drawScreen shows only the bowl-out winner screen and ignores every other matchState
   * flag.
   */
  boolean bowledOut = false;
  /**
   * Screen size used for centring and for clip rectangles: screenWidth / 2 = 88 is the x of
   * centred text and screenHeight - 9 = 199 is the top of the black footer strip.
   */
  int screenHeight = 208;
  int screenWidth = 176;
  /**
   * marginX and marginY widen the clip to (-24, -16, 200, 224) and shift the origin around the
   * centred result lines.
   */
  private short marginX = 24;
  short marginY = 16;
  /**
   * Only areaWidth is read in drawScreen: the scoreboard run column sits at areaWidth - 30 + 50,
   * which is 148 with the default 128.
   */
  short areaWidth = 128;
  short areaHeight = 128;
  /**
   * Colour of the one-pixel row separators on the scoreboard, the batting and bowling cards and
   * the bowler picker.
   */
  private int colorC = 5197647;
  /**
   * Fill colour of the bar behind the selected row in the bowler picker.
   */
  private int colorD = 16777215;
  private String label;
  boolean dialogOpen;
  Thread gameThread;
  private Random random = new Random();
  private Font smallFont = Font.getFont(0, 0, 0);
  private Font largeFont;
  boolean dirty2;
  /**
   * First player row of the scoreboard; drawScreen resets it to 0 on every scoreboard paint before
   * the player loop reads it.
   */
  private short scrollX;
  /**
   * First player row of the batting card; it is reset to 0 on every batting-card paint before use.
   */
  private short scrollY;
  static Vector cache = null;
  short cursorIndex;
  private Image ballImage;
  private Image batImage2;
  private Image batsmanIcon;
  private Image ballImage2;
  private Image stadiumImage;
  private Image batImage3;
  private Image ballImage3;
  private Image background;
  private Image cursorImage;
  private Image flashImage;
  private Image logoImage2;
  private Image cupImage;
  /**
   * Supplies the overs and balls counters printed on the scoreboard and used for the current
   * bowler's partial over.
   */
  GameState menuScreen;
  /**
   * Holds every flag that selects a screen and all per-player arrays; drawScreen calls loadTeam
   * with a team name before it reads playerNames for that team.
   */
  MatchState matchState;
  private short ballY;
  private short ballSpin;
  short ballState;
  boolean ballDelivered;
  short strikerIndex;
  private Image backdrop;
  /**
   * Horizontal strip of flag cells, each barWidth wide; a team's flag is shown by offsetting the
   * strip by its team index and clipping to one cell.
   */
  private Image flagsImage;
  short batterIndex;
  private short[] batterOffsetsX;
  byte screenId;
  private byte[] cursorPos;
  private short[] itemYs;
  private short[] bonusTable;
  boolean confirmQuit;
  int fieldIndex;
  private String[] fieldLabels;
  short runsScored;
  /**
   * Team names by team number; ballSelect and awayIndex index this array and the flag strip with
   * the same number.
   */
  String[] teamNames;
  /**
   * City names by team number; the standings draw these and compare them with the entry at
   * ballSelect to find the row to highlight.
   */
  String[] cityNames;
  /**
   * Team index checked against winnerName on the series screens and highlighted in the standings;
   * battingSide 1 pairs it with the batting cards and battingSide 2 with the bowling cards.
   */
  short ballSelect;
  /**
   * Team index of the opposing side, used wherever ballSelect is not.
   */
  short awayIndex;
  /**
   * Team numbers in standings order: eight entries split into groups E and F for tournament type
   * 4, otherwise twelve entries split into groups A to D of three.
   */
  short[] fixtureTeams;
  short battingIndex;
  private byte[] ballSequence;
  private TextRenderer textRenderer;
  /**
   * Looked up with a Short team number for each standings row; the value found is printed beside
   * the city name through string concatenation.
   */
  private Hashtable cachedImages;
  /**
   * The standings highlight is drawn only when this is even, so the row flashes as the value
   * changes between paints.
   */
  private int blinkPhase;
  private short panelX;
  private short panelWidth;
  private short panelY;
  private short panelHeight;
  /**
   * Width and height of one flag cell in flagsImage, and of the clip used to cut that cell out.
   */
  private short barWidth;
  private short barHeight;
  /**
   * Chooses the footer of the scoreboard and the batting and bowling cards: a title bar with Back
   * when true, otherwise a black strip with the blinking PRESS 5 ticker.
   */
  private boolean hasBackButton;
  /**
   * Number of scoreboard rows drawn; both the separator loop and the player loop stop after this
   * many rows.
   */
  private int visibleRows;
  private int borderColor;
  private int colorGreen;
  private int accentColor;

  /**
   * Paints whichever screens matchState currently flags. When changingBowler is set, only the
   * bowler picker is drawn. Otherwise the flags are tested in a fixed order: bowl-out, scoreboard,
   * result, man of series, standings, batting, bowling, match result, man of match. Each true flag
   * paints over whatever came before it.
   */
  private void drawScreen(Graphics g) {
    if (!this.matchState.changingBowler) {
      // Bowl-out takes precedence over every other flag: it paints its screen and returns.
      if (this.bowledOut) {
        this.drawFrame(g);
        this.drawHeader(g, "BOWL OUT");
        // The two centred lines are placed after the origin is shifted by (-marginX, -marginY),
        // and the clip is widened by the same margins. Their y values 84 and 104 are therefore
        // measured from the shifted origin, and the translate after them restores the origin
        // before the ticker.
        g.translate(-this.marginX, -this.marginY);
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
        this.drawCenteredLine(g, this.matchState.winnerName, this.screenHeight / 2 - 20);
        this.drawCenteredLine(g, "WON THE MATCH", this.screenHeight / 2);
        g.translate(this.marginX, this.marginY);
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
        this.drawBlinkingTicker(g, "PRESS 5");
        return;
      }
      // Scoreboard: team name and flag, up to visibleRows batters with runs, balls and a dismissal
      // letter, then total, overs, extras and any innings or match over message.
      if (this.matchState.showScoreboard) {
        // Rows start 32 pixels below the panel top and are 8 pixels apart, so row n sits at panelY
        // + 32 + 8n.
        int topY = this.panelY + 32;

        this.drawFrame(g);
        this.scrollX = 0;
        this.drawHeader(g, "SCOREBOARD");
        g.setColor(this.borderColor);
        g.fillRoundRect(5, 29, 165, 168, 10, 10);
        g.setColor(this.colorGreen);
        g.fillRoundRect(7, 31, 160, 162, 10, 10);
        g.setColor(this.accentColor);
        g.fillRoundRect(7, 58, 160, 111, 0, 0);
        // Anchor 20 is TOP | LEFT, so the image's top-left corner lands at (7, 31).
        g.drawImage(this.ballImage3, 7, 31, 20);
        g.setColor(255, 255, 255);
        g.drawLine(7, 58, 165, 58);
        g.drawLine(7, 169, 165, 169);
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
        // battingSide 1 shows the ballSelect team and battingSide 2 the awayIndex team; loadTeam
        // runs before the player loop, so the names listed below belong to the side just named.
        if (this.matchState.battingSide == 1) {
          g.translate(0, -7);
          this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.teamNames[this.ballSelect]).toString(), 30, 41, 20, 8);
          g.translate(0, 7);
          this.matchState.loadTeam(this.teamNames[this.ballSelect]);
          g.translate(0, -7);
          // Clips to one barWidth by barHeight cell at (10, 39) and slides the strip left by team
          // index times barWidth. With a 20-pixel cell and team 3, the strip starts at x = -50 and
          // its pixels 60 to 79 fill the visible cell.
          g.setClip(10, 39, this.barWidth, this.barHeight);
          g.drawImage(this.flagsImage, 10 - this.ballSelect * this.barWidth, 39, 0);
          g.translate(0, 7);
          g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
        }
        if (this.matchState.battingSide == 2) {
          g.translate(0, -7);
          this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.teamNames[this.awayIndex]).toString(), 30, 41, 20, 8);
          g.translate(0, 7);
          this.matchState.loadTeam(this.teamNames[this.awayIndex]);
          g.translate(0, -7);
          g.setClip(10, 39, this.barWidth, this.barHeight);
          g.drawImage(this.flagsImage, 10 - this.awayIndex * this.barWidth, 39, 0);
          g.translate(0, 7);
          g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
        }
        short idx;
        // Separators are drawn for every visible row first, one line above and one below each,
        // before any names are written over them.
        for (int t = 0; t < this.visibleRows; ++t) {
          g.setColor(this.colorC);
          g.fillRect(this.panelX, topY - 1 + t * 8, this.panelWidth, 1);
          g.fillRect(this.panelX, topY - 1 + 8 * (t + 1), this.panelWidth, 1);
        }
        idx = this.scrollX;
        short off = 0;

        // Walks players from scrollX up to index 10, counting drawn rows in off. With visibleRows
        // 8, only players 0 to 7 appear.
        while (idx < 11) {
          short n;
          if ((n = (short)this.matchState.playerNames[idx].length()) < 14) {
            n = (short)this.matchState.playerNames[idx].length();
          }
          // A batter who has batted and is not out gets the highlight band and Fonts.list[0]. If
          // that batter is on strike, a star is placed right after the measured width of the name.
          // Out and yet-to-bat players use Fonts.list[1].
          if (this.matchState.hasBatted[idx]) {
            if (!this.matchState.isOut[idx]) {
              if (idx < 10) {
                g.setColor(155, 210, 82);
                g.fillRect(this.panelX, topY + off * 8, this.panelWidth, 7);
              }
              this.textRenderer.drawString(g, Fonts.list[0], new StringBuffer().append("").append(this.matchState.playerNames[idx]).toString(), this.panelX + 4, topY + off * 8, 20, 8);
              if (idx == this.matchState.onStrike) {
                this.textRenderer.drawString(g, Fonts.list[0], "*", this.panelX + 4 + this.textRenderer.stringWidth(this.matchState.playerNames[idx]), topY + off * 8 - 1, 20, 7);
              }
            } else {
              this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.matchState.playerNames[idx]).toString(), this.panelX + 4, topY + off * 8, 20, 8);
            }
          } else {
            this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.matchState.playerNames[idx]).toString(), this.panelX + 4, topY + off * 8, 20, 8);
          }
          g.setColor(155, 210, 82);
          // Runs and the bracketed ball count are drawn only once a player has batted. Both use x
          // = 148 with anchors 24 and 20, the MIDP right and left anchors. For 37 runs off 25
          // balls, 37 ends and (25) starts at that x.
          if (this.matchState.hasBatted[idx]) {
            if (!this.matchState.isOut[idx]) {
              this.textRenderer.drawString(g, Fonts.list[0], new StringBuffer().append("").append(this.matchState.runs[idx]).toString(), this.areaWidth - 30 + 50, topY + off * 8, 24, 8);
              this.textRenderer.drawString(g, Fonts.list[0], new StringBuffer().append("(").append(this.matchState.balls[idx]).append(")").toString(), this.areaWidth - 30 + 50, topY + off * 8, 20, 8);
            } else {
              this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.matchState.runs[idx]).toString(), this.areaWidth - 30 + 50, topY + off * 8, 24, 8);
              this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("(").append(this.matchState.balls[idx]).append(")").toString(), this.areaWidth - 30 + 50, topY + off * 8, 20, 8);
            }
          }
          // Dismissal codes 1 to 4 print B, L, R or C at x = 120; 0 or any other value prints no
          // letter.
          if (this.matchState.isOut[idx] && this.matchState.dismissalType[idx] > 0) {
            if (this.matchState.dismissalType[idx] == 1) {
              this.textRenderer.drawString(g, Fonts.list[1], "B", 120, topY + 8 * off, 20, 8);
            }
            if (this.matchState.dismissalType[idx] == 2) {
              this.textRenderer.drawString(g, Fonts.list[1], "L", 120, topY + 8 * off, 20, 8);
            }
            if (this.matchState.dismissalType[idx] == 3) {
              this.textRenderer.drawString(g, Fonts.list[1], "R", 120, topY + 8 * off, 20, 8);
            }
            if (this.matchState.dismissalType[idx] == 4) {
              this.textRenderer.drawString(g, Fonts.list[1], "C", 120, topY + 8 * off, 20, 8);
            }
          }
          // off is advanced before the test, so the loop ends right after the row numbered
          // visibleRows - 1 is drawn.
          if (++off > this.visibleRows - 1) {
            break;
          }
          ++idx;
        }
        g.drawImage(this.batImage3, 7, topY + 120 + 2 - 20, 20);
        g.drawImage(this.batImage3, 7, topY + 112 - 20, 20);
        // Footer lines sit at fixed offsets from topY: overs and extras at topY + 93, the total at
        // topY + 102, and the over messages at topY + 112. The overs text joins menuScreen.overs
        // and balls with a dot, so 4 and 3 give OVERS: 4.3.
        this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("TOTAL: ").append(this.matchState.totalRuns).append("/").append(this.matchState.wickets).toString(), this.screenWidth - 10, topY + 112 - 10, 24, 8);
        this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("OVERS: ").append(this.menuScreen.overs).append(".").append(this.menuScreen.balls).toString(), this.panelX + 4, topY + 104 - 11, 20, 8);
        this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("EXTRAS: ").append(this.matchState.extras).toString(), this.screenWidth - 10, topY + 104 - 11, 24, 8);
        if (this.matchState.inningsOver) {
          this.textRenderer.drawString(g, Fonts.list[1], "INNINGS OVER", this.screenWidth / 2, topY + 120 + 2 - 10, 17, 8);
        }
        // If both inningsOver and matchOver are set, the two messages are drawn on the same line.
        if (this.matchState.matchOver) {
          this.textRenderer.drawString(g, Fonts.list[1], "MATCH OVER", this.screenWidth / 2, topY + 120 + 2 - 10, 17, 8);
        }
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
        if (this.hasBackButton) {
          this.drawTitleBar(g, "", "Back");
        } else {
          g.setColor(0);
          g.fillRoundRect(0, this.screenHeight - 9, this.screenWidth, 9, 0, 0);
          this.drawBlinkingTicker(g, "PRESS 5");
        }
      }
      // The result screen takes its winning form only in series mode when the ballSelect team's
      // name equals winnerName; every other case passes false.
      if (this.matchState.showResultScreen) {
        if (this.matchState.seriesMode && this.teamNames[this.ballSelect].equals(this.matchState.winnerName)) {
          this.paintResult(g, true);
        } else {
          this.paintResult(g, false);
        }
      }
      if (this.matchState.showManOfSeries) {
        this.drawFrame(g);
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
        this.drawHeader(g, "MAN OF THE SERIES");
        String[] uPic = new String[5];
        short[] up = new short[5];
        String man = null;
        short count = 0;
        int flag = 0;

        int p;
        // When the ballSelect team won the series, the scores of the five match awards are summed
        // per distinct name, and the name with the highest sum is chosen.
        if (this.matchState.seriesMode && this.teamNames[this.ballSelect].equals(this.matchState.winnerName)) {
          // sum the award scores per player over the matches
          for(int idx = 0; idx < 5; ++idx) {
            // count is the number of distinct names stored so far, and flag marks that the current
            // name matched one of them; it is cleared for the next award. Names A, B, A with
            // scores 30, 50, 40 give A = 70 and B = 50.
            for(p = 0; p < count; ++p) {
              if (uPic[p].equals(this.matchState.matchAwardNames[idx])) {
                flag = 1;
                up[p] = (short)(up[p] + this.matchState.matchAwardScores[idx]);
              }
            }
            if (flag == 0) {
              uPic[count] = this.matchState.matchAwardNames[idx];
              up[count] = this.matchState.matchAwardScores[idx];
              ++count;
            } else {
              flag = 0;
            }
          }
          man = uPic[0];
          short runs = up[0];

          // Strict less-than keeps the earliest name when sums tie; rechecking index 0 changes
          // nothing because runs already equals up[0].
          for(int idx = 0; idx < count; ++idx) {
            if (runs < up[idx]) {
              man = uPic[idx];
              runs = up[idx];
            }
          }
        } else if (this.matchState.seriesMode) {
          this.matchState.loadTeam(this.teamNames[this.awayIndex]);
          p = 0;
          man = this.matchState.playerNames[p];
        } else {
          String pic = this.teamNames[this.matchState.teamOrder[1]];
          this.matchState.loadTeam(pic);
          p = 0;
          man = this.matchState.playerNames[p];
        }
        this.textRenderer.drawString(g, Fonts.list[1], man, this.screenWidth / 2, this.screenHeight / 2 - 8, 17, 8);
        this.textRenderer.drawString(g, Fonts.list[1], "IS MAN OF THE SERIES", this.screenWidth / 2, this.screenHeight / 2 + 3, 17, 8);
        this.drawBlinkingTicker(g, "PRESS 5");
      }
      // Standings: cricket.tournamentType 4 lays out groups E and F of four teams each; any other
      // type lays out groups A to D of three.
      if (this.matchState.showStandings) {
        short colY2;
        short midX = (short)(this.screenWidth / 2);
        short rowY = (short)(this.panelY + 15);
          
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
        this.drawFrame(g);
        this.drawHeader(g, "TEAM STANDINGS");
        if (cricket.tournamentType == 4) {
          short rowY2 = (short)(rowY + 30);
          short colX2 = (short)(this.panelX + 10);
         
          this.textRenderer.drawString(g, Fonts.list[1], "GROUP E", midX, rowY2, 17, 7);
          rowY2 = (short)(this.panelY + this.panelHeight - 45 - 30);
          this.textRenderer.drawString(g, Fonts.list[1], "GROUP F", midX, rowY2, 17, 7);
          
          // Here colY2 holds an x position and rowY1 a y position. Rows are 10 pixels apart, and
          // each group splits into a left column with its first two teams and a right column with
          // its last two.
          short colWidth = (short)(this.panelWidth / 2 - 30);
          colY2 = (short)(colX2 + 7);
          rowY2 = (short)((short)(this.panelY + 15 + this.textRenderer.lineHeight + 2));
          short rowY1 = (short)(rowY2 + 30);
          
          int t;
          for(t = 0; t < 4; ++t) {
            // At the third team of group E, x moves to the right half and y returns to the first
            // row.
            if (t == 2) {
              colY2 = (short)(colX2 + this.panelWidth / 2 + 7);
              rowY1 = (short)((short)(this.panelY + 15 + 2 + this.textRenderer.lineHeight) + 30);
            }

            // The player's team is found by comparing city names, not team numbers, and is
            // highlighted only on even blinkPhase values.
            if (this.blinkPhase % 2 == 0 && this.cityNames[this.fixtureTeams[t]].equals(this.cityNames[this.ballSelect])) {
              g.setColor(10211922);
              g.fillRoundRect(colY2 - 3, rowY1 - 2, colWidth, 9, 0, 0);
              g.setColor(255, 255, 255);
              g.drawRoundRect(colY2 - 3, rowY1 - 2, colWidth, 9, 0, 0);
            }

            this.textRenderer.drawString(g, Fonts.list[1], this.cityNames[this.fixtureTeams[t]], colY2, rowY1, 20, 7);
            this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.cachedImages.get(new Short(this.fixtureTeams[t]))).toString(), colY2 + 40, rowY1, 20, 7);
            rowY1 += 10;
          }
          
          // Group F restarts in the left column, at panelY + panelHeight - 45 + lineHeight + 2 -
          // 30.
          colY2 = (short)(colX2 + 7);
          rowY1 = (short)((short)(this.panelY + this.panelHeight - 45 + this.textRenderer.lineHeight + 2));
          rowY1 -= 30;
          
          for(t = 4; t < 8; ++t) {
            if (t == 6) {
              colY2 = (short)(colX2 + this.panelWidth / 2 + 7);
              rowY1 = (short)((short)(this.panelY + this.panelHeight - 45 + this.textRenderer.lineHeight + 2));
              rowY1 -= 30;
            }

            if (this.blinkPhase % 2 == 0 && this.cityNames[this.fixtureTeams[t]].equals(this.cityNames[this.ballSelect])) {
              g.setColor(10211922);
              g.fillRoundRect(colY2 - 3, rowY1 - 2, colWidth, 9, 0, 0);
              g.setColor(255, 255, 255);
              g.drawRoundRect( colY2 - 3, rowY1 - 2, colWidth, 9, 0, 0);
            }

            this.textRenderer.drawString(g, Fonts.list[1], this.cityNames[this.fixtureTeams[t]], colY2, rowY1, 20, 7);
            this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.cachedImages.get(new Short(this.fixtureTeams[t]))).toString(), colY2 + 40, rowY1, 20, 7);
            rowY1 += 10;
          }
        } else {
          // In this layout the variables swap between x and y roles from block to block, so read
          // each from its use. Groups A and C sit in the left half and B and D in the right, with
          // rows 9 pixels apart.
          short rowY3 = (short)(this.panelX + this.panelWidth / 4);
          rowY = (short)(this.panelY + 35);
          // Headings are centred a quarter of the panel width from panelX in the left half, or
          // three quarters in the right half.
          this.textRenderer.drawString(g, Fonts.list[1], "GROUP A", rowY3, rowY, 17, 7);
          
          rowY = (short)(rowY + 10);
          rowY3 = (short)(this.panelX + 4);
          colY2 = (short)(rowY3 + 10);
          
          for(int i = 0; i < 3; ++i) {
            if (this.blinkPhase % 2 == 0 && this.cityNames[this.fixtureTeams[i]].equals(this.cityNames[this.ballSelect])) {
              g.setColor(10211922);
              g.fillRoundRect(colY2 - 3, rowY - 2, 30 + 19, 9, 10, 10);
              g.setColor(255, 255, 255);
              g.drawRoundRect(colY2 - 3, rowY - 2, 30 + 19, 9, 10, 10);
            }

            this.textRenderer.drawString(g, Fonts.list[1], this.cityNames[this.fixtureTeams[i]], colY2, rowY, 20, 7);
            this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.cachedImages.get(new Short(this.fixtureTeams[i]))).toString(), colY2 + 40, rowY, 20, 7);
            rowY = (short)(rowY + 9);
          }
          
          rowY3 = (short)(this.panelX + this.panelWidth / 2 + this.panelWidth / 2 / 2);
          rowY = (short)(this.panelY + 35);
          this.textRenderer.drawString(g, Fonts.list[1], "GROUP B", rowY3, rowY, 17, 7);
          
          colY2 = (short)(this.panelX + this.panelWidth / 2 + 4);
          rowY3 = (short)(colY2 + 10);
          rowY = (short)(rowY + 10);
          
          for(int j = 3; j < 6; ++j) {
            if (this.blinkPhase % 2 == 0 && this.cityNames[this.fixtureTeams[j]].equals(this.cityNames[this.ballSelect])) {
              g.setColor(10211922);
              g.fillRoundRect(rowY3 - 3, rowY - 2, 30 + 19, 9, 10, 10);
              g.setColor(255, 255, 255);
              g.drawRoundRect(rowY3 - 3, rowY - 2, 30 + 19, 9, 10, 10);
            }

            this.textRenderer.drawString(g, Fonts.list[1], this.cityNames[this.fixtureTeams[j]], rowY3, rowY, 20, 7);
            this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.cachedImages.get(new Short(this.fixtureTeams[j]))).toString(), rowY3 + 40, rowY, 20, 7);
            rowY = (short)(rowY + 9);
          }
          
          colY2 = (short)(this.panelX + this.panelWidth / 4);
          // After group B's three rows, rowY is panelY + 72. The C heading goes to rowY + 12 =
          // panelY + 84, and rowY is raised to the same value so group D's heading lines up with
          // it.
          short colX2 = (short)(rowY + 2);
          colX2 = (short)(colX2 + 10);
          rowY = (short)(rowY + 12);
          this.textRenderer.drawString(g, Fonts.list[1], "GROUP C", colY2, colX2, 17, 7);
          
          colX2 = (short)(colX2 + 10);
          rowY3 = (short)(this.panelX + 4);
          colY2 = (short)(rowY3 + 10);
          
          for(int j = 6; j < 9; ++j) {
            if (this.blinkPhase % 2 == 0 && this.cityNames[this.fixtureTeams[j]].equals(this.cityNames[this.ballSelect])) {
              g.setColor(10211922);
              g.fillRoundRect(colY2 - 3, colX2 - 2, 30 + 19, 9, 10, 10);
              g.setColor(255, 255, 255);
              g.drawRoundRect(colY2 - 3, colX2 - 2, 30 + 19, 9, 10, 10);
            }

            this.textRenderer.drawString(g, Fonts.list[1], this.cityNames[this.fixtureTeams[j]], colY2, colX2, 20, 7);
            this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.cachedImages.get(new Short(this.fixtureTeams[j]))).toString(), colY2 + 40, colX2, 20, 7);
            colX2 = (short)(colX2 + 9);
          }
          
          rowY3 = (short)(this.panelX + this.panelWidth / 2 + this.panelWidth / 2 / 2);
          // colX2 takes rowY, so group D starts at the same height as group C.
          colX2 = rowY;
          this.textRenderer.drawString(g, Fonts.list[1], "GROUP D", rowY3, colX2, 17, 7);
          
          colX2 = (short)(colX2 + 10);
          colY2 = (short)(this.panelX + this.panelWidth / 2 + 4);
          rowY3 = (short)(colY2 + 10);
          
          for(int j = 9; j < 12; ++j) {
            if (this.blinkPhase % 2 == 0 && this.cityNames[this.fixtureTeams[j]].equals(this.cityNames[this.ballSelect])) {
              g.setColor(10211922);
              g.fillRoundRect(rowY3 - 3, colX2 - 2, 30 + 19, 9, 10, 10);
              g.setColor(255, 255, 255);
              g.drawRoundRect(rowY3 - 3, colX2 - 2, 30 + 19, 9, 10, 10);
            }

            this.textRenderer.drawString(g, Fonts.list[1], this.cityNames[this.fixtureTeams[j]], rowY3, colX2, 20, 7);
            this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.cachedImages.get(new Short(this.fixtureTeams[j]))).toString(), rowY3 + 40, colX2, 20, 7);
            colX2 = (short)(colX2 + 9);
          }
        }
        this.drawBlinkingTicker(g, "PRESS 5");
      }
      // Batting card: a header row at panelY + 32 and one row per player below it, all eleven
      // shown. Names are cut to 12 characters, and runs, balls, fours and sixes sit in columns at
      // x = 70, 98, 126 and 140.
      if (this.matchState.showBattingStats) {
        short timer = 0;
        int height = this.panelY + 32;
        
        this.drawFrame(g);
        this.scrollY = 0;
        this.drawHeader(g, "BATTING STATS");
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
        // The name is lowered by 7 pixels. The flag is also moved 140 to the right, putting its
        // cell at (150, 46) on the header line, and each translate is undone right after.
        if (this.matchState.battingSide == 1) {
          g.translate(0, 7);
          this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.teamNames[this.ballSelect]).toString(), 30, 41, 20, 8);
          g.translate(0, -7);
          this.matchState.loadTeam(this.teamNames[this.ballSelect]);
          g.translate(140, 7);
          g.setClip(10, 39, this.barWidth, this.barHeight);
          g.drawImage(this.flagsImage, 10 - this.ballSelect * this.barWidth, 39, 0);
          g.translate(-140, -7);
          g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
        }
        if (this.matchState.battingSide == 2) {
          g.translate(0, 7);
          this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.teamNames[this.awayIndex]).toString(), 30, 41, 20, 8);
          g.translate(0, -7);
          this.matchState.loadTeam(this.teamNames[this.awayIndex]);
          g.translate(140, 7);
          g.setClip(10, 39, this.barWidth, this.barHeight);
          g.drawImage(this.flagsImage, 10 - this.awayIndex * this.barWidth, 39, 0);
          g.translate(-140, -7);
          g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
        }
        this.textRenderer.drawString(g, Fonts.list[1], "NAME", 12, height, 20, 8);
        this.textRenderer.drawString(g, Fonts.list[1], "RUNS", 70, height, 20, 8);
        this.textRenderer.drawString(g, Fonts.list[1], "BALLS", 98, height, 20, 8);
        this.textRenderer.drawString(g, Fonts.list[1], "4", 126, height, 20, 8);
        this.textRenderer.drawString(g, Fonts.list[1], "6", 140, height, 20, 8);
        short batter = this.scrollY;

        while(batter < 11) {
          if (batter < 10) {
            g.setColor(this.colorC);
          }

          g.fillRect(this.panelX, height - 1 + 8 * (timer + 2), this.panelWidth - 1, 1);
          short nameLen;
          // Names longer than 12 characters are cut with substring(0, 12); shorter ones are drawn
          // whole.
          if ((nameLen = (short)this.matchState.playerNames[batter].length()) < 12) {
            nameLen = (short)this.matchState.playerNames[batter].length();
          } else {
            nameLen = 12;
          }

          if (this.matchState.hasBatted[batter]) {
            if (!this.matchState.isOut[batter]) {
              g.setColor(155, 210, 82);
              g.fillRect(this.panelX, height + 8 * (timer + 1), this.panelWidth - 1, 7);
              this.textRenderer.drawString(g, Fonts.list[0], new StringBuffer().append("").append(this.matchState.playerNames[batter].substring(0, nameLen)).toString(), this.panelX + 4, height + 8 * (timer + 1), 20, 8);
            } else {
              this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.matchState.playerNames[batter].substring(0, nameLen)).toString(), this.panelX + 4, height + 8 * (timer + 1), 20, 8);
            }
          } else {
            this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.matchState.playerNames[batter].substring(0, nameLen)).toString(), this.panelX + 4, height + 8 * (timer + 1), 20, 8);
          }

          g.setColor(155, 210, 82);
          if (this.matchState.hasBatted[batter]) {
            if (!this.matchState.isOut[batter]) {
              this.textRenderer.drawString(g, Fonts.list[0], new StringBuffer().append("").append(this.matchState.runs[batter]).toString(), 70, height + 8 * (timer + 1), 20, 8);
              this.textRenderer.drawString(g, Fonts.list[0], new StringBuffer().append("").append(this.matchState.balls[batter]).toString(), 98, height + 8 * (timer + 1), 20, 8);
              this.textRenderer.drawString(g, Fonts.list[0], new StringBuffer().append("").append(this.matchState.fours[batter]).toString(), 126, height + 8 * (timer + 1), 20, 8);
              this.textRenderer.drawString(g, Fonts.list[0], new StringBuffer().append("").append(this.matchState.sixes[batter]).toString(), 140, height + 8 * (timer + 1), 20, 8);
            } else {
              this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.matchState.runs[batter]).toString(), 70, height + 8 * (timer + 1), 20, 8);
              this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.matchState.balls[batter]).toString(), 98, height + 8 * (timer + 1), 20, 8);
              this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.matchState.fours[batter]).toString(), 126, height + 8 * (timer + 1), 20, 8);
              this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.matchState.sixes[batter]).toString(), 140, height + 8 * (timer + 1), 20, 8);
            }
          }
          ++timer;
          ++batter;
        }
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
        
        if (this.hasBackButton) {
          this.drawTitleBar(g, "", "Back");
        } else {
          g.setColor(0);
          g.fillRoundRect(0, this.screenHeight - 9, this.screenWidth, 9, 0, 0);
          this.drawBlinkingTicker(g, "PRESS 5");
        }
      }
      // Bowling card for the fielding side: battingSide 2 shows the ballSelect team and
      // battingSide 1 the awayIndex team, the reverse of the batting screens.
      if (this.matchState.showBowlingStats) {
        int yPos = this.panelY + 37;
        
        this.drawFrame(g);
        this.drawHeader(g, "BOWLING STATS");
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
        if (this.matchState.battingSide == 2) {
          g.translate(0, 7);
          this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.teamNames[this.ballSelect]).toString(), 30, 41, 20, 8);
          g.translate(0, -7);
          this.matchState.loadTeam(this.teamNames[this.ballSelect]);
          g.translate(140, 7);
          g.setClip(10, 39, this.barWidth, this.barHeight);
          g.drawImage(this.flagsImage, 10 - this.ballSelect * this.barWidth, 39, 0);
          g.translate(-140, -7);
          g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
        }

        if (this.matchState.battingSide == 1) {
          g.translate(0, 7);
          this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.teamNames[this.awayIndex]).toString(), 30, 41, 20, 8);
          g.translate(0, -7);
          this.matchState.loadTeam(this.teamNames[this.awayIndex]);
          g.translate(140, 7);
          g.setClip(10, 39, this.barWidth, this.barHeight);
          g.drawImage(this.flagsImage, 10 - this.awayIndex * this.barWidth, 39, 0);
          g.translate(-140, -7);
          g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
        }
        
        this.textRenderer.drawString(g, Fonts.list[1], "NAME", 12, yPos, 20, 8);
        this.textRenderer.drawString(g, Fonts.list[1], "O", 100, yPos, 20, 8);
        this.textRenderer.drawString(g, Fonts.list[1], "R", 120, yPos, 20, 8);
        this.textRenderer.drawString(g, Fonts.list[1], "W", 140, yPos, 20, 8);
        yPos += 2;

        short shown = 0;

        // All 14 slots are scanned, and only players with hasBowled set or at least one completed
        // over get a row. shown counts rows, so the table has no gaps.
        for(short bowler = 0; bowler < 14; ++bowler) {
          if (this.matchState.hasBowled[bowler] || this.matchState.oversBowled[bowler] > 0) {
            g.setColor(this.colorC);
            g.fillRect(this.panelX, yPos - 1 + 8 * (shown + 1), this.panelWidth - 1, 1);
            g.fillRect(this.panelX, yPos - 1 + 8 * (shown + 2), this.panelWidth - 1, 1);
            
            short nameLen;
            // Names are cut to 11 characters here, one fewer than on the batting card.
            if ((nameLen = (short)this.matchState.playerNames[bowler].length()) < 11) {
              nameLen = (short)this.matchState.playerNames[bowler].length();
            } else {
              nameLen = 11;
            }
            this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.matchState.playerNames[bowler].substring(0, nameLen)).toString(), 12, yPos + 8 * (shown + 1), 20, 8);
            // Only the current bowler shows a partial over: 3 completed overs with
            // menuScreen.balls = 2 print as 3.2, while balls = 0 prints just 3.
            if (this.matchState.currentBowler == bowler) {
              if (this.menuScreen.balls > 0) {
                this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.matchState.oversBowled[bowler]).append(".").append(this.menuScreen.balls).toString(), 100, yPos + 8 * (shown + 1), 20, 8);
              } else {
                this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.matchState.oversBowled[bowler]).toString(), 100, yPos + 8 * (shown + 1), 20, 8);
              }
            } else {
              this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.matchState.oversBowled[bowler]).toString(), 100, yPos + 8 * (shown + 1), 20, 8);
            }

            this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.matchState.runsConceded[bowler]).toString(), 120, yPos + 8 * (shown + 1), 20, 8);
            this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.matchState.wicketsTaken[bowler]).toString(), 140, yPos + 8 * (shown + 1), 20, 8);
            ++shown;
          }
        }
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
        if (this.hasBackButton) {
          this.drawTitleBar(g, "", "Back");
        } else {
          g.setColor(0);
          g.fillRoundRect(0, this.screenHeight - 9, this.screenWidth, 9, 0, 0);
          this.drawBlinkingTicker(g, "PRESS 5");
        }
      }
      if (this.matchState.showMatchResult) {
        int nameY = 0;

        this.drawFrame(g);
        this.drawHeader(g, "MATCH RESULT");
        g.translate(-this.marginX, -this.marginY);
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
        // With battingSide 1, the ballSelect team's totalRuns is compared with firstInningsTotal:
        // passing it is a win by wickets and falling short a loss by runs. battingSide 2 runs the
        // same tests for the awayIndex team.
        if (this.matchState.battingSide == 1) {
          short prev;
          if (this.matchState.totalRuns > this.matchState.firstInningsTotal) {
            // Wickets in hand are 10 - wickets, so 4 down gives WON BY 6 WICKETS; a value of 1 or
            // less takes the singular word.
            if ((prev = (short)(10 - this.matchState.wickets)) > 1) {
              nameY = this.screenHeight / 2 - 3;
              this.drawCenteredLine(g, this.teamNames[this.ballSelect], nameY);
              this.drawCenteredLine(g, new StringBuffer().append("WON BY ").append(prev).append(" WICKETS").toString(), this.screenHeight / 2 + 8);
            } else {
              nameY = this.screenHeight / 2 - 8;
              this.drawCenteredLine(g, this.teamNames[this.ballSelect], nameY);
              this.drawCenteredLine(g, new StringBuffer().append("WON BY ").append(prev).append(" WICKET").toString(), this.screenHeight / 2 + 8);
            }
            // The winner's name is stored during painting and is read later by the series and
            // bowl-out screens.
            this.matchState.winnerName = this.teamNames[this.ballSelect];
          }

          if (this.matchState.totalRuns < this.matchState.firstInningsTotal) {
            // The margin is firstInningsTotal - totalRuns, so 150 against 142 prints LOST BY 8
            // RUNS and sets winnerName to the awayIndex team.
            if ((prev = (short)(this.matchState.firstInningsTotal - this.matchState.totalRuns)) > 1) {
              nameY = this.screenHeight / 2 - 3;
              this.drawCenteredLine(g, this.teamNames[this.ballSelect], nameY);
              this.drawCenteredLine(g, new StringBuffer().append("LOST BY ").append(prev).append(" RUNS").toString(), this.screenHeight / 2 + 8);
            } else {
              nameY = this.screenHeight / 2 - 8;
              this.drawCenteredLine(g, this.teamNames[this.ballSelect], nameY);
              this.drawCenteredLine(g, new StringBuffer().append("LOST BY ").append(prev).append(" RUN").toString(), this.screenHeight / 2 + 8);
            }
            this.matchState.winnerName = this.teamNames[this.awayIndex];
          }

          // Equal totals set no winnerName; holdFlag is raised only while MatchState.tieHandled is
          // false.
          if (this.matchState.totalRuns == this.matchState.firstInningsTotal) {
            if (!MatchState.tieHandled) {
              this.holdFlag = true;
            }
            this.drawCenteredLine(g, " MATCH TIED ", this.screenHeight / 2 - 3);
          }
        } else {
          short prev;
          if (this.matchState.totalRuns > this.matchState.firstInningsTotal) {
            if ((prev = (short)(10 - this.matchState.wickets)) > 1) {
              nameY = this.screenHeight / 2 - 8;
              this.drawCenteredLine(g, this.teamNames[this.awayIndex], nameY);
              this.drawCenteredLine(g, new StringBuffer().append("WON BY ").append(prev).append(" WICKETS").toString(), this.screenHeight / 2 + 3);
            } else {
              nameY = this.screenHeight / 2 - 8;
              this.drawCenteredLine(g, this.teamNames[this.awayIndex], nameY);
              this.drawCenteredLine(g, new StringBuffer().append("WON BY ").append(prev).append(" WICKET").toString(), this.screenHeight / 2 + 3);
            }
            this.matchState.winnerName = this.teamNames[this.awayIndex];
          }

          if (this.matchState.totalRuns < this.matchState.firstInningsTotal) {
            if ((prev = (short)(this.matchState.firstInningsTotal - this.matchState.totalRuns)) > 1) {
              nameY = this.screenHeight / 2 - 8;
              this.drawCenteredLine(g, this.teamNames[this.awayIndex], nameY);
              this.drawCenteredLine(g, new StringBuffer().append("Lost by ").append(prev).append(" Runs").toString(), this.screenHeight / 2 + 3);
            } else {
              nameY = this.screenHeight / 2 - 8;
              this.drawCenteredLine(g, this.teamNames[this.awayIndex], nameY);
              this.drawCenteredLine(g, new StringBuffer().append("Lost by ").append(prev).append(" Run").toString(), this.screenHeight / 2 + 3);
            }
            this.matchState.winnerName = this.teamNames[this.ballSelect];
          }

          if (this.matchState.totalRuns == this.matchState.firstInningsTotal) {
            if (!MatchState.tieHandled) {
              this.holdFlag = true;
            }

            this.drawCenteredLine(g, " MATCH TIED ", this.screenHeight / 2 - 3);
          }
        }
        // The origin is shifted back before the ticker, and the clip ends up narrowed to the
        // screen itself.
        g.translate(this.marginX, this.marginY);
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
        this.drawBlinkingTicker(g, "PRESS 5");
      }
      // Man of the match shifts the origin by the margins and also subtracts marginY from both y
      // values. It then returns, so nothing later is painted.
      if (this.matchState.showManOfMatch) {
        this.drawFrame(g);
        this.drawHeader(g, "MATCH RESULT");
        g.translate(-this.marginX, -this.marginY);
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
        this.drawCenteredLine(g, this.matchState.manOfMatch, this.screenHeight / 2 - 3 - this.marginY);
        this.drawCenteredLine(g, "IS MAN OF THE MATCH", this.screenHeight / 2 + 8 - this.marginY);
        g.translate(this.marginX, this.marginY);
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
        this.drawBlinkingTicker(g, "PRESS 5");
        return;
      }
    } else {
      // Bowler picker: lists matchState.bowlerCandidates for the fielding side with hand and type
      // tags, highlights selectedRow, and ends with a Select / Back title bar.
      this.drawFrame(g);
      this.drawHeader(g, "CHANGE BOWLER");
      g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
      if (this.matchState.battingSide == 2) {
        g.translate(0, 7);
        this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.teamNames[this.ballSelect]).toString(), 30, 41, 20, 8);
        g.translate(0, -7);
        this.matchState.loadTeam(this.teamNames[this.ballSelect]);
        g.translate(140, 7);
        g.setClip(10, 39, this.barWidth, this.barHeight);
        g.drawImage(this.flagsImage, 10 - this.ballSelect * this.barWidth, 39, 0);
        g.translate(-140, -7);
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
      }

      if (this.matchState.battingSide == 1) {
        g.translate(0, 7);
        this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append("").append(this.teamNames[this.awayIndex]).toString(), 30, 41, 20, 8);
        g.translate(0, -7);
        this.matchState.loadTeam(this.teamNames[this.awayIndex]);
        g.translate(140, 7);
        g.setClip(10, 39, this.barWidth, this.barHeight);
        g.drawImage(this.flagsImage, 10 - this.awayIndex * this.barWidth, 39, 0);
        g.translate(-140, -7);
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
      }
      g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
      // Rows start at panelY + 42, under a NAME label 10 pixels higher; listed row n sits at topY
      // + 8n.
      int topY = this.panelY + 42;
      this.textRenderer.drawString(g, Fonts.list[1], "NAME", 25, topY - 10, 20, 8);
      g.setColor(this.colorD);
      // The highlight bar is placed by selectedRow, which counts listed rows. It lines up with g2
      // below, not with the position in bowlerCandidates.
      g.fillRect(this.panelX, topY + 8 * this.matchState.selectedRow, this.panelWidth, 7);
      short g2 = 0;

      // bowlerCandidates holds Integer player indices. g2 counts only the rows actually listed, so
      // numbering runs 1, 2, 3 without a gap.
      for(short k = 0; k < this.matchState.bowlerCandidates.size(); ++k) {
        short bowler;
        // the bowler of the last over is left out of the list
        if ((bowler = ((Integer)this.matchState.bowlerCandidates.elementAt(k)).shortValue()) != this.matchState.currentBowler) {
          int fonttype;
          g.setColor(this.colorC);
          g.fillRect(this.panelX, topY - 1 + g2 * 8, this.panelWidth, 1);
          // The selected row uses Fonts.list[0] and the rest Fonts.list[1]; fonttype carries the
          // same choice to the tag at the right edge.
          if (this.matchState.selectedRow == g2) {
            fonttype = 0;
            this.textRenderer.drawString(g, Fonts.list[0], new StringBuffer().append(g2 + 1).append(". ").append(this.matchState.playerNames[bowler]).toString(), 10, topY + 8 * g2, 20, 7);
          } else {
            fonttype = 1;
            this.textRenderer.drawString(g, Fonts.list[1], new StringBuffer().append(g2 + 1).append(". ").append(this.matchState.playerNames[bowler]).toString(), 10, topY + 8 * g2, 20, 7);
          }

          // bowlerType picks the tag. Above 2 gives LS, or 0S when the type is 3 or 5; exactly 2
          // gives MF; 1 or lower gives F. rightHanded picks the RH or LH prefix, so a left-handed
          // type 4 shows (LHLS).
          if (this.matchState.bowlerType[bowler] > 2) {
            if (this.matchState.rightHanded[bowler]) {
              if (this.matchState.bowlerType[bowler] != 3 && this.matchState.bowlerType[bowler] != 5) {
                this.textRenderer.drawString(g, Fonts.list[fonttype], "(RHLS)", this.screenWidth - 15, topY + g2 * 8, 24, 7);
              } else {
                this.textRenderer.drawString(g, Fonts.list[fonttype], "(RH0S)", this.screenWidth - 15, topY + g2 * 8, 24, 7);
              }
            } else if (this.matchState.bowlerType[bowler] != 3 && this.matchState.bowlerType[bowler] != 5) {
              this.textRenderer.drawString(g, Fonts.list[fonttype], "(LHLS)", this.screenWidth - 15, topY + g2 * 8, 24, 7);
            } else {
              this.textRenderer.drawString(g, Fonts.list[fonttype], "(LH0S)", this.screenWidth - 15, topY + g2 * 8, 24, 7);
            }
          } else if (this.matchState.bowlerType[bowler] > 1) {
            if (this.matchState.rightHanded[bowler]) {
              this.textRenderer.drawString(g, Fonts.list[fonttype], "(RHMF)", this.screenWidth - 15, topY + g2 * 8, 24, 7);
            } else {
              this.textRenderer.drawString(g, Fonts.list[fonttype], "(LHMF)", this.screenWidth - 15, topY + g2 * 8, 24, 7);
            }
          } else if (this.matchState.rightHanded[bowler]) {
            this.textRenderer.drawString(g, Fonts.list[fonttype], "(RHF)", this.screenWidth - 15, topY + g2 * 8, 24, 7);
          } else {
            this.textRenderer.drawString(g, Fonts.list[fonttype], "(LHF)", this.screenWidth - 15, topY + g2 * 8, 24, 7);
          }
          ++g2;
          // The separator is drawn after g2 advances, so it closes the row just written.
          g.fillRect(this.panelX, topY - 1 + g2 * 8, this.panelWidth, 1);
        }
      }
      g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
      // The picker always ends with the Select / Back title bar, whatever hasBackButton holds.
      this.drawTitleBar(g, "Select", "Back");
    }
  }

}
