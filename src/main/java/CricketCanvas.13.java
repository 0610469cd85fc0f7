/*
 * Paints the menu screens of a cricket game on a MIDP Canvas, with the current menu chosen by
 * menuId. drawMenuRows is the entry point: it reads the stored selection for that menu, draws the
 * title through drawTitle and drawHeader, then for each row sets rowY and either calls a
 * screen-specific painter or draws a row bar or the selected label. drawFieldView draws a small
 * oval field and plots nine fielder dots from the distances, angles and quadrants held by
 * ballSprite. computeRowLayout reads image heights, so arrowImage2 and ballShadowImage must be
 * loaded before it runs.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CricketCanvas extends Canvas
  implements Runnable
{
  public boolean stopped = false;
  public short recordType;
  public boolean active;
  public boolean exitRequested2 = false;
  public boolean exitRequested3 = false;
  public boolean exitRequested = false;
  /**
   * Default canvas size, used for centring (screenWidth / 2) and for resetting the clip to the
   * full screen.
   */
  public int screenHeight = 262;
  public int screenWidth = 240;
  public short marginX = 56; // 0x38
  public int backgroundColor = 6652683;
  public boolean loaded;
  public boolean started;
  public boolean busy = false;
  /**
   * System face, style 3 (bold plus italic), medium size in MIDP Font constants.
   */
  public Font largeFont = Font.getFont(0, 3, 0);
  public boolean visible = true;
  public boolean redrawPending = false;
  public boolean firstFrame = true;
  public Image backgroundImage2;
  public Image tileImage;
  public Image backgroundImage3;
  public Image ballImage3;
  public Image arrowImage2;
  public Image ballImage5;
  public Image ballImage6;
  public Image ballShadowImage;
  public Image batImage2;
  public GameState matchState;
  public BallSprite ballSprite;
  public MatchState matchState2;
  public Image flagsImage;
  public static byte currentTextIndex;
  public static byte currentRowIndex;
  /**
   * Selects which screen drawMenuRows and drawTitle paint, and indexes itemCounts, batterScores
   * and bowlerScores.
   */
  public byte menuId = 1;
  public int rowY;
  public int menuOffsetY = 0;
  /**
   * Row count for each menuId; index 0 is unused. For example, menu 5 has 4 rows and menu 17 has
   * 6.
   */
  public static final byte[] itemCounts = { 0, 4, 2, 1, 1, 4, 1, 2, 4, 4, 4, 5, 4, 4, 5, 2, 3, 6, 5, 2, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 2, 5, 5 };
  /**
   * Per-menu remembered indices, indexed by menuId; drawMenuRows copies the entries for the
   * current menu into the static currentTextIndex and currentRowIndex.
   */
  public byte[] batterScores = new byte[((CricketCanvas) null).fieldingWeights.length];
  public byte[] bowlerScores = new byte[((CricketCanvas) null).fieldingWeights.length];
  /**
   * Y positions of menu rows; drawMenuRows starts at index 0, 1 or 2 depending on the row count,
   * so this array needs up to six usable entries.
   */
  public short[] rowPositions;
  public String[] menuItemLabels;
  public boolean endSet;
  public boolean fastScroll = false;
  public int shotIndex = 0;

  public String[] battingStyles = { "AGGRESSIVE 1", "AGGRESSIVE 2", "DEFENSIVE 1", "DEFENSIVE 2" };
  public String[] teamNames = { "INDIA", "PAKISTAN", "SOUTH AFRICA", "AUSTRALIA", "WEST INDIES", "ENGLAND", "SRI LANKA",
      "NEW ZEALAND", "BANGLADESH", "IRELAND", "NETHERLAND", "SCOTLAND" };
  public short homeTeamIndex = 0;
  public short awayTeamIndex = 1;
  public TextRenderer textRenderer;
  public int panelX;
  public int panelY;
  public Image pitchImage;
  public boolean blinkState;
  public short[] rowLayout;
  public int arrowX;
  public int handY;
  public int marginBottom;
  public int arrowX2;
  public int dotColor;
  public int markerColorA;
  public int bottomMarkerColor;

  /**
   * Draws the active menu. The row loop runs itemCounts[menuId] times, and each pass sets rowY
   * before calling any painter, so painters that read rowY see the current row.
   */
  private void drawMenuRows(Graphics g)
  {
    g.setFont(this.largeFont);
    currentRowIndex = this.bowlerScores[this.menuId];
    currentTextIndex = this.batterScores[this.menuId];
    // On the main menu without fastScroll, the stored indices are shifted by one before use.
    if ((this.menuId == 1) && (!this.fastScroll))
    {
      currentRowIndex = (byte)(this.bowlerScores[this.menuId] + 1);
      currentTextIndex = (byte)(this.batterScores[this.menuId] + 1);
    }
    byte selected = currentRowIndex;

    drawTitle(g);

    for (int row = 0; row < itemCounts[this.menuId]; row++)
    {
      // Menus with 4 or 5 rows start one slot down and menus with 2 or 3 rows start two slots
      // down, which shifts shorter lists lower. For example, a 2-row menu uses rowPositions[2] and
      // [3], and a 5-row menu uses [1] to [5].
      if ((itemCounts[this.menuId] == 4) || (itemCounts[this.menuId] == 5))
        this.rowY = this.rowPositions[(row + 1)];
      else if ((itemCounts[this.menuId] == 2) || (itemCounts[this.menuId] == 3))
        this.rowY = this.rowPositions[(row + 2)];
      else {
        this.rowY = this.rowPositions[row];
      }
      // Screen painters are called once per row pass; menu 33 returns after its first pass, so no
      // bars are drawn under the scorecard.
      if (this.menuId == 4) {
        drawSelectionScreen(g);
      }
      else if (this.menuId == 3) {
        drawMatchScreen2(g);
      }
      else if (this.menuId == 6) {
        drawTossScreen(g);
      }
      else if (this.menuId == 20) {
        drawGroupStage(g);
      }
      else if (this.menuId == 21) {
        drawMatchPreview(g);
      }
      else if (this.menuId == 22) {
        drawTossResult(g);
      }

      else if (this.menuId == 26) {
        drawOptions(g);
      }
      else if (this.menuId == 27) {
        drawLoadingText(g);
      }
      else if (this.menuId == 33) {
        drawScorecard(g);
        return;
      }
      else if (this.menuId == 29) {
        drawFieldView(g);
      }

      // The screens listed here get no row bars or labels
      if ( this.menuId != 3 && this.menuId != 4 && this.menuId != 6 && this.menuId != 20  && this.menuId != 22 &&  this.menuId != 23
                && this.menuId != 24 && this.menuId != 26 && this.menuId != 27 && this.menuId != 28&& this.menuId != 29&& this.menuId != 30 && this.menuId != 33) {



          // The toss prompt is drawn twice, one pixel apart, to thicken the strokes; anchor 17 is
          // TOP|HCENTER.
          if (this.menuId == 7) {
          this.menuOffsetY = 20;

          this.textRenderer.drawText(g, Fonts.styles[1], "YOU WON THE TOSS,", this.screenWidth / 2, this.panelY + 20 + this.menuOffsetY, 17, 11);

          this.textRenderer.drawText(g, Fonts.styles[1], "YOU WON THE TOSS,", this.screenWidth / 2 + 1, this.panelY + 20 + this.menuOffsetY, 17, 11);

          this.textRenderer.drawText(g, Fonts.styles[1], "SELECT TO", this.screenWidth / 2, this.panelY + 20 + 14 + this.menuOffsetY, 17, 11);

          this.textRenderer.drawText(g, Fonts.styles[1], "SELECT TO", this.screenWidth / 2 + 1, this.panelY + 20 + 14 + this.menuOffsetY, 17, 11);
        }


        // On the main menu each row draws the ball-shadow marker at arrowX2 and the label at index
        // selected, right-anchored (24 is TOP|RIGHT) just past the arrow image.
        if ((this.menuId == 1) && (!this.fastScroll)) {
          g.drawImage(this.ballShadowImage, this.arrowX2, this.rowY, 20);

          this.textRenderer.drawText(g, Fonts.styles[1], this.menuItemLabels[selected], this.arrowX + this.arrowImage2.getWidth() + 5, this.rowY + 6, 24, 10);
        } else if (this.menuId == 1) {
          g.drawImage(this.ballShadowImage, this.arrowX2, this.rowY, 20);

          this.textRenderer.drawText(g, Fonts.styles[1], this.menuItemLabels[selected], this.arrowX + this.arrowImage2.getWidth() + 5, this.rowY + 6, 24, 10);
        }
        else if (this.menuId != 26)
        {
          // Menu 7 pushes its bars 20 pixels down so they sit below the toss prompt.
          if (this.menuId == 7)
            this.menuOffsetY = 20;
          else {
            this.menuOffsetY = 0;
          }

          // Centres a 224-pixel band and insets it by 4. At width 240, (240 - 224 >> 1) + 4 = 12,
          // so the 216-wide bar spans x 12 to 228.
          int rowX = (this.screenWidth - 224 >> 1) + 4;
          {g.setColor(22, 22, 22);
          // A dark 13-pixel bar, with lighter one-pixel lines at its top and bottom edges and the
          // row label centred inside.
          g.fillRoundRect(rowX,this.rowY + this.menuOffsetY, 216, 13, 0, 0);
          g.setColor(70, 69, 69);
          g.fillRoundRect(rowX, this.rowY - 1 + this.menuOffsetY, 216, 1, 0, 0);
          this.textRenderer.drawText(g, Fonts.styles[1], this.menuItemLabels[row], this.screenWidth / 2, this.rowY + 3 + this.menuOffsetY, 17, 10);
          g.setColor(70, 69, 69);
          g.fillRoundRect(rowX, this.rowY + 13 + this.menuOffsetY, 216, 1, 0, 0);}


        }
      }

      this.endSet = false;
    }
  }

  /**
   * Draws the header image at a fixed spot, with the title centred at x 167 over it, drawn twice
   * one pixel apart to thicken it.
   */
  private void drawHeader(Graphics g, String s)
  {
    this.largeFont.stringWidth(s.toUpperCase());

    g.drawImage(this.batImage2, 92, 39, 20);
System.out.println(" menuno---------------------"+this.menuId);
    this.textRenderer.drawText(g, Fonts.styles[1], s, 167, 42, 17, 11);
    this.textRenderer.drawText(g, Fonts.styles[1], s, 168, 42, 17, 11);
  }

  /**
   * Alternates between style 1 and style 0 on each call, bottom-centred (anchor 33), then pauses
   * the calling thread for 200 ms, so repeated calls make the prompt blink.
   */
  private void drawBlinkingText(Graphics g, String text)
  {
    try {
      if (this.blinkState) {
        this.textRenderer.drawText(g, Fonts.styles[1], text, this.screenWidth / 2, this.screenHeight - 3, 33, 11);
        this.blinkState = false;
      } else {
        this.textRenderer.drawText(g, Fonts.styles[0], text, this.screenWidth / 2, this.screenHeight - 3, 33, 11);
        this.blinkState = true;
      }

      Thread.sleep(200L);
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Chooses the header text from menuId; menus 9, 11, 14 and 25 and unlisted ids draw no title.
   * Menu 29 draws its own small title at the top of the screen.
   */
  private void drawTitle(Graphics g)
  {
    g.setColor(255, 255, 255);
    g.setFont(this.largeFont);

    switch (this.menuId) {
    case 1:
      this.textRenderer.drawText(g, Fonts.styles[1], "MENU", 112, 59, 20, 11);

      this.textRenderer.drawText(g, Fonts.styles[1], "MENU", 113, 59, 20, 11);
      break;
    case 2:
      if ((MatchState.quickGame))
        drawHeader(g, "QUICK GAME");
      else
        drawHeader(g, "CHAMPIONSHIP CUP");
      break;
    case 3:
      drawHeader(g, "SELECT TEAM");
      break;
    case 4:
      drawHeader(g, "SELECT PLAYERS");
      break;
    case 6:
    case 7:
    case 22:
      drawHeader(g, "TOSS");
      break;
    case 31:
      drawHeader(g, "HALL OF FAME");
      break;
    case 12:
    case 13:
      drawHeader(g, "STATISTICS");
      break;
    case 5:
      drawHeader(g, "SELECT OVERS");
      break;
    case 20:
    case 21:
      drawHeader(g, "GROUP STAGE");
      break;
    case 27:
      drawHeader(g, "LOAD GAME");
      break;
    case 26:
      drawHeader(g, "SETTINGS");
      break;
    case 8:
    case 10:
    case 16:
    case 17:
    case 18:
    case 19:
      drawHeader(g, "OPTIONS");
      break;
    case 29:
      this.textRenderer.drawText(g, Fonts.styles[0], "FIELD SETTINGS", this.screenWidth / 2, 12, 17, 10);

      break;
    case 32:
      drawHeader(g, "CHAMPIONSHIP FEATS");
      break;
    case 33:
      String s = "";
      // recordType selects one of five record titles; any value outside 0 to 4 leaves the header
      // empty.
      if (this.recordType == 0)
        s = "BIGGEST SIXES";
      else if (this.recordType == 1)
        s = "FASTEST FIFTY";
      else if (this.recordType == 2)
        s = "FASTEST HUNDRED";
      else if (this.recordType == 3)
        s = "GREATEST CATCHES";
      else if (this.recordType == 4) {
        s = "HIGHEST TEAM SCORE";
      }

      drawHeader(g, s);
      break;
    case 9:
    case 11:
    case 14:
    case 25:
    }
  }

  /**
   * Draws the field-settings view: the batting team's name and flag, an oval field with the pitch
   * and fielder dots, and a bar naming the batting style.
   */
  private void drawFieldView(Graphics g)
  {
    int x = this.panelX + 4;
    int y = this.panelY;

    drawFrame(g);

    drawHeader(g, "VIEW FIELD");

    // Side 2 shows the home team and side 1 the away team, and the name is also passed to
    // matchState2.
    if (this.matchState2.side == 2) {
      this.textRenderer.drawText(g, Fonts.styles[1], this.teamNames[this.homeTeamIndex], x + 19, y + 25, 20, 11);

      this.textRenderer.drawText(g, Fonts.styles[1], this.teamNames[this.homeTeamIndex], x + 20, y + 25, 20, 11);

      this.matchState2.setTeamName(this.teamNames[this.homeTeamIndex]);

      // The clip opens a 21x15 window, and the flag strip is shifted left by teamIndex * 21 so
      // only that team's flag shows. For example, team 3 draws the strip at x + 190 - 63. The clip
      // is then reset to the full screen so later drawing is not cut off.
      g.setClip(x + 190, y + 15, 21, 15);

      if (this.flagsImage == null) {
        // Images are loaded on first use and kept in their fields for later frames.
        this.flagsImage = loadImage(this.flagsImage, "/flags.png");
      }

      g.drawImage(this.flagsImage, x + 190 - this.homeTeamIndex * 21, y + 17, 0);

      g.setClip(0, 0, this.screenWidth, this.screenHeight);
    }

    if (this.matchState2.side == 1) {
      this.textRenderer.drawText(g, Fonts.styles[1], this.teamNames[this.awayTeamIndex], x + 19, y + 25, 20, 11);

      this.textRenderer.drawText(g, Fonts.styles[1], this.teamNames[this.awayTeamIndex], x + 20, y + 25, 20, 11);

      this.matchState2.setTeamName(this.teamNames[this.awayTeamIndex]);

      g.setClip(x + 190, y + 15, 21, 15);

      if (this.flagsImage == null) {
        this.flagsImage = loadImage(this.flagsImage, "/flags.png");
      }

      g.drawImage(this.flagsImage, x + 190 - this.awayTeamIndex * 21, y + 17, 0);

      g.setClip(0, 0, this.screenWidth, this.screenHeight);
    }

    // With width 240, ((240 - 100) >> 1) - 2 = 68. Arc sizes equal to the box make fillRoundRect
    // draw ellipses: a 100x86 rim, then a 94x80 fill inset by 3.
    int fiedccx = (this.screenWidth - 100 >> 1) - 2;

    int fiedcy = 95;

    g.setColor(1266707);
    g.fillRoundRect(fiedccx, fiedcy, 100, 86, 100, 86);
    g.setColor(39168);

    g.fillRoundRect(fiedccx + 3, fiedcy + 3, 94, 80, 94, 80);

    if (this.pitchImage == null) {
      this.pitchImage = loadImage(this.pitchImage, "/smallpitch.png");
    }

    g.drawImage(this.pitchImage, fiedccx + (100 - this.pitchImage.getWidth() >> 1), fiedcy + (86 - this.pitchImage.getHeight() >> 1), 20);

    g.setColor( this.markerColorA);
    // Markers are placed just above and just below the centred pitch image.
    g.fillRoundRect(fiedccx + 50 - 2, fiedcy + (86 - this.pitchImage.getHeight() >> 1) - 5, 3, 3, 0, 0);

    g.setColor(this.bottomMarkerColor);
    g.fillRoundRect(fiedccx + 50 - 8, fiedcy + (86 + this.pitchImage.getHeight() >> 1) + 5, 3, 3, 0, 0);

    g.setColor(this.dotColor);

    short center_x = (short)(fiedccx + 50 - 5);
    // 138 is the oval's vertical middle (95 + 86 / 2).
    short center_y = 138;

    // Plot the nine fielders around the pitch centre, one quadrant each
    for (short fielder = 0; fielder < 9; fielder = (short)(fielder + 1))
    {
      short ballX, ballY;
      // Distance is multiplied by a table factor chosen by angle / 10, then divided by 1000. The
      // offset is then scaled down by 10 horizontally and by 13 vertically to fit the oval. For
      // example, distance 500 with factor 707 gives 353, so the dot is offset by 35 and 27.
      ballX = (short)(int)(this.ballSprite.distances[fielder] * BallSprite.xFactors[(this.ballSprite.angles[fielder] / 10)] / 1000L);

      ballY = (short)(int)(this.ballSprite.distances[fielder] * BallSprite.yFactors[(this.ballSprite.angles[fielder] / 10)] / 1000L);

      short dotX = (short)(ballX / 10);
      short dotY = (short)(ballY / 13);

      // The quadrant picks the signs. Continuing the example, quadrant 2 places the dot at (113 +
      // 35, 138 - 27) = (148, 111). A quadrant outside 1 to 4 leaves the raw offsets as screen
      // coordinates.
      if (this.ballSprite.quadrants[fielder] == 1) {
        dotX = (short)(center_x - dotX);
        dotY = (short)(center_y - dotY);
      } else if (this.ballSprite.quadrants[fielder] == 2) {
        dotX = (short)(center_x + dotX);
        dotY = (short)(center_y - dotY);
      } else if (this.ballSprite.quadrants[fielder] == 3) {
        dotX = (short)(center_x - dotX);
        dotY = (short)(center_y + dotY);
      } else if (this.ballSprite.quadrants[fielder] == 4) {
        dotX = (short)(center_x + dotX);
        dotY = (short)(center_y + dotY);
      }

      g.fillRoundRect(dotX , dotY , 3, 3, 0, 0);
    }

    g.setColor(52, 171, 174);
    g.fillRoundRect(x - 4, 185, 214, 13, 0, 0);

    // Left- and right-pointing arrows, built from columns 1, 3 and 5 pixels tall, flank the style
    // name when side is 2 and matchState is not locked.
    if ((this.matchState2.side == 2) && (!this.matchState.locked))
    {
      g.setColor(255, 255, 255);
      g.fillRoundRect(this.screenWidth / 2 - 50, 191, 1, 1, 0, 0);
      g.fillRoundRect(this.screenWidth / 2 - 49, 190, 1, 3, 0, 0);
      g.fillRoundRect(this.screenWidth / 2 - 48, 189, 1, 5, 0, 0);

      g.fillRoundRect(this.screenWidth / 2 + 50, 191, 1, 1, 0, 0);
      g.fillRoundRect(this.screenWidth / 2 + 49, 190, 1, 3, 0, 0);
      g.fillRoundRect(this.screenWidth / 2 + 48, 189, 1, 5, 0, 0);
    }

    // shotIndex indexes battingStyles, so it must stay between 0 and 3.
    this.textRenderer.drawText(g, Fonts.styles[1], this.battingStyles[this.shotIndex], this.screenWidth / 2, 188, 17, 10);

    drawSoftKeysBlack(g, "", "Back");
  }

  /**
   * Builds six row y positions. Row 0 sits below handY plus the arrow height and marginBottom, and
   * row i adds (i - 1) ball-shadow heights, so rows 0 and 1 share the same y. For example, with a
   * base of 115 and a shadow height of 20, the rows are 115, 115, 135, 155, 175 and 195.
   */
  private void computeRowLayout()
  {
    this.rowLayout = new short[6];
    this.rowLayout[0] = (short)(this.handY + this.arrowImage2.getHeight() + this.marginBottom);
    for (int i = 1; i < this.rowLayout.length; i++)
      this.rowLayout[i] = (short)(this.rowLayout[0] + (i - 1) * this.ballShadowImage.getHeight());
  }
}
