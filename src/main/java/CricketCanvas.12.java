/*
 * Draws several screens of a cricket tournament game on a MIDP canvas: a loading line, the fixture
 * table for the group or super-eight stage, the toss result, a match preview with both teams'
 * flags, and the sound and batting options menu. Each painter first draws the shared frame or
 * title, then text through textRenderer, and reads canvas fields that other code sets (team
 * indices, groupOrder and battingOrder, the toss flags, the blink and animation counters, the
 * options cursor). drawGroupStage also writes state: on a fresh tournament it resets matchState2,
 * and after a team change it copies the home team's slice of groupOrder into battingOrder.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CricketCanvas extends Canvas
  implements Runnable
{

  public boolean initialized;
  public cricket game;
  /**
   * Default size used to centre text with screenWidth / 2; drawMatchPreview also resets its clip
   * to this size rather than to getWidth() and getHeight().
   */
  public int screenHeight = 262;
  public int screenWidth = 240;
  /**
   * Margins by which drawMatchPreview finally widens the clip past the top-left corner, so it
   * begins at (-56, -70) with these values.
   */
  public short marginX = 56;
  public short marginY = 70;
  public boolean applet;
  public boolean exitPrompt = false;
  public Random random = new Random();
  public boolean configMode = false;
  public boolean soundOn = true;
  public boolean pause = false;
  public boolean finish = false;
  public boolean stopped = false;
  public Image pitchImage;
  public Image backgroundImage2;
  public Image tileImage;
  public Image backgroundImage3;
  public Image bottomPanel;
  public Image batImage2;
  public Image ballImage;
  public Image batImage3;
  public Image dotImage;
  public MatchState matchState2;
  public short cursorX = 32;
  public short cursorY = 0;
  public short cursorStep = 6;
  public Image flagsImage;
  public boolean autoRestart = true;
  public boolean confirmPending;
  public int animTick = 0;
  public byte menuId = 1;
  /**
   * Full team names, parallel to teamCodes: the same index names a team in both arrays and picks
   * its 21-pixel cell in the flag strip.
   */
  public String[] teamNames = {
    "INDIA", "PAKISTAN", "SOUTH AFRICA", "AUSTRALIA", "WEST INDIES", "ENGLAND", "SRI LANKA", "NEW ZEALAND", "BANGLADESH", "IRELAND",
    "NETHERLAND", "SCOTLAND"
  };
  public String[] teamCodes = {
    "IND", "PAK", "RSA", "AUS", "WI", "ENG", "SL", "NZL", "BAN", "IRE",
    "NET", "SCO"
  };
  /**
   * Indices into teamNames, teamCodes and the flag strip; the home team is drawn at the top of the
   * match preview and the away team below it.
   */
  public short homeTeamIndex = 0;
  public short awayTeamIndex = 1;
  /**
   * A 12-entry slice of groupOrder taken at offset homeTeamIndex * 12; entry ballsPlayed is the
   * opponent whose fixture with the home team is highlighted. The preview shows "ROUND ROBIN" only
   * when its length is 12.
   */
  public short[] battingOrder;
  /**
   * Team indices laid out by group: entries 0-2, 3-5, 6-8 and 9-11 form groups A to D at stage 3,
   * otherwise 0-3 and 4-7 form groups E and F.
   */
  public short[] groupOrder;
  /**
   * Index into battingOrder naming the next opponent; a fresh tournament sets it back to 1.
   */
  public short ballsPlayed = 1;
  public byte[] fieldStatus = {
    0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
    0, 0
  };
  /**
   * Toss flags read by drawTossResult, which draws one message per flag that is set.
   */
  public boolean batFirstChosen;
  public boolean bowlFirstChosen;
  /**
   * Selected row of the options menu: 0 is sound, 1 is batting. Its parity picks the fonts, the
   * blinking row and the volume-bar colours.
   */
  public int optionIndex;
  public TextRenderer textRenderer;
  /**
   * Only its parity matters: the next-fixture box is drawn on even values, so it flashes as the
   * counter advances.
   */
  public int blinkCounter;
  public int panelX;
  public int panelWidth2;
  public int panelY;
  public int panelHeight2;
  /**
   * Sound level in drawOptions: 0 shows "OFF", and a positive value fills that many of the three
   * volume bars.
   */
  public int pageIndex;

  private void drawLoadingText(Graphics graphics)
  {
    drawFrame(graphics);
    drawTitle(graphics);
    System.out.println("  in loading..............|||||||||||||.............");
    // show the loading line that belongs to the current mode, without its "xx-" prefix
    for (int i = 0; i < (game.loadingInfo.messages).size(); i++)
    {
      String s = (String) game.loadingInfo.messages.elementAt(i);
      // Outside alternate loading only messages starting with "TO" match, and in alternate loading
      // those starting with 'O'. Every match is drawn at the same spot, so two matches would
      // overlap.
      if (((!MatchState.altLoading) && (s.charAt(0) == 'T' && s.charAt(1) == 'O')) || (MatchState.altLoading && s.charAt(0) == 'O'))
      {
        // If a message has no '-', indexOf gives -1 and the substring starts at 0, so the whole
        // message is shown.
        String s1 = s.substring(((String) (game.loadingInfo.messages).elementAt(i)).indexOf("-") + 1);
        textRenderer.drawText(graphics, Fonts.fonts[1], s1, screenWidth / 2, screenHeight / 2 + 9, 17, 10);
      }
    }
  }

  /**
   * Draws the fixture grid for the current stage and flashes a box around the fixture between the
   * home team and battingOrder[ballsPlayed]. Each group's names array lists fixtures as pairs:
   * entries s and s + 1 are the two sides of one match.
   */
  private void drawGroupStage(Graphics graphics)
  {
    // a fresh tournament resets the match state
    if (!cricket.tournamentLoaded)
    {
      ballsPlayed = 1;
      matchState2.pitchImage = 0;
      matchState2.semiFinal = false;
      matchState2.finalMatch = false;
      matchState2.qualified = false;
      matchState2.champion = false;
      matchState2.eliminated = false;
      matchState2.matchNumber = 0;
      startGroupStage();
      for (int i = 0; i < matchState2.results.length; i++)
      {
        matchState2.results[i] = "";
        matchState2.scores[i] = 0;
      }
      // Five knockout slots, all set to 18.
      short a4[] = {
        18, 18, 18, 18, 18
      };
      matchState2.knockoutTeams = a4;
      // Twelve points entries, one for each of the twelve teams, all starting at zero.
      short a5[] = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0
      };
      matchState2.points = a5;
    }
    drawFrame(graphics);
    // The flag is cleared at once, so the slice is copied only once per change. For homeTeamIndex
    // 1, groupOrder[12..23] becomes battingOrder[0..11].
    if (game.teamsChanged)
    {
      game.teamsChanged = false;
      for (int i = homeTeamIndex * 12; i < homeTeamIndex * 12 + 12; i++)
        battingOrder[i - homeTeamIndex * 12] = groupOrder[i];
    }
    // Stage 3 is the four-group stage with three teams per group; any other stage draws the two
    // four-team groups, E and F.
    if (cricket.tournamentStage == 3)
    {
      drawHeader(graphics, "GROUP STAGE");
    } else
    {
      drawHeader(graphics, "SUPER EIGHT");
    }
    // A group of three plays three fixtures, pairs (0,1), (0,2) and (1,2), filling six name slots.
    String[] names = new String[] {
      teamCodes[groupOrder[0]], teamCodes[groupOrder[1]],
      teamCodes[groupOrder[0]], teamCodes[groupOrder[2]],
      teamCodes[groupOrder[1]], teamCodes[groupOrder[2]]
    };
    int i = 0;
    int j = 0;
    int c = 0;
    if (cricket.tournamentStage == 3)
    {
      textRenderer.drawText(graphics, Fonts.fonts[1], "GROUP A", 51, 65, 20, 11);
      textRenderer.drawText(graphics, Fonts.fonts[1], "GROUP A", 52, 65, 20, 11);
      for (int col = 0; col < 3; col++)
      {
        // Fixture rows are 18 pixels apart. After subtracting 38, the upper groups use y = 83, 101
        // and 119.
        if (col == 0)
          c = 121;
        else if (col == 1)
          c = 139;
        else
          c = 157;
        c -= 38;
        for (int row = 0; row < 2; row++)
        {
          // The first side of a fixture sits at x = 39 and the second at x = 91, with "vs" at x =
          // 69 between them.
          if (row == 0)
            j = 39;
          else
            j = 91;
          int s = col * 2 + row;
          j += 0;
          if (row == 0)
          {
            int nextIdx = col * 2 + row + 1;
            // blinking highlight around the player's next fixture
            if (blinkCounter % 2 == 0 && ((teamCodes[homeTeamIndex].equals(names[s]) && teamCodes[battingOrder[ballsPlayed]]
              .equals(names[nextIdx])) || (teamCodes[battingOrder[ballsPlayed]]
              .equals(names[s]) && teamCodes[homeTeamIndex].equals(names[nextIdx]))))
            {
              graphics.setColor(0, 0, 0);
              graphics.fillRoundRect(j - 5, c - 4, 81, 15, 10, 10);
              graphics.setColor(255, 255, 255);
              graphics.drawRoundRect(j - 5, c - 4, 81, 15, 10, 10);
            }
          }
          // Anchor 20 is Graphics.TOP | Graphics.LEFT, so x and c give the top-left corner of the
          // text.
          textRenderer.drawText(graphics, Fonts.fonts[1], "vs", 69, c, 20, 11);
          textRenderer.drawText(graphics, Fonts.fonts[1], names[s], j, c, 20, 11);
        }
      }
      names = new String[] {
        teamCodes[groupOrder[3]], teamCodes[groupOrder[4]],
        teamCodes[groupOrder[3]], teamCodes[groupOrder[5]],
        teamCodes[groupOrder[4]], teamCodes[groupOrder[5]]
      };
      // Each group label is drawn twice, one pixel apart, which thickens it.
      textRenderer.drawText(graphics, Fonts.fonts[1], "GROUP B", 143, 65, 20, 11);
      textRenderer.drawText(graphics, Fonts.fonts[1], "GROUP B", 144, 65, 20, 11);
      for (int col = 0; col < 3; col++)
      {
        if (col == 0)
          c = 121;
        else if (col == 1)
          c = 139;
        else
          c = 157;
        c -= 38;
        for (int row = 0; row < 2; row++)
        {
          // Group B fills the right half with the same layout: names at x = 132 and 180, "vs" at
          // 163.
          if (row == 0)
            j = 132;
          else
            j = 180;
          int s = col * 2 + row;
          j += 0;
          if (row == 0)
          {
            int nextIdx = col * 2 + row + 1;
            if (blinkCounter % 2 == 0 && ((teamCodes[homeTeamIndex].equals(names[s]) && teamCodes[battingOrder[ballsPlayed]]
              .equals(names[nextIdx])) || (teamCodes[battingOrder[ballsPlayed]]
              .equals(names[s]) && teamCodes[homeTeamIndex].equals(names[nextIdx]))))
            {
              graphics.setColor(0, 0, 0);
              graphics.fillRoundRect(j - 5, c - 4, 81, 15, 10, 10);
              graphics.setColor(255, 255, 255);
              graphics.drawRoundRect(j - 5, c - 4, 81, 15, 10, 10);
            }
          }
          textRenderer.drawText(graphics, Fonts.fonts[1], "vs", 163, c, 20, 11);
          textRenderer.drawText(graphics, Fonts.fonts[1], names[s], j, c, 20, 11);
        }
      }
      names = new String[] {
        teamCodes[groupOrder[6]], teamCodes[groupOrder[7]],
        teamCodes[groupOrder[6]], teamCodes[groupOrder[8]],
        teamCodes[groupOrder[7]], teamCodes[groupOrder[8]]
      };
      textRenderer.drawText(graphics, Fonts.fonts[1], "GROUP C", 51, 143, 20, 11);
      textRenderer.drawText(graphics, Fonts.fonts[1], "GROUP C", 52, 143, 20, 11);
      for (int col = 0; col < 3; col++)
      {
        if (col == 0)
          c = 219;
        else if (col == 1)
          c = 237;
        else
          c = 255;
        // The lower groups start from 219 and subtract 58, giving rows at y = 161, 179 and 197.
        c -= 58;
        for (int row = 0; row < 2; row++)
        {
          if (row == 0)
            j = 39;
          else
            j = 91;
          int s = col * 2 + row;
          j += 0;
          if (row == 0)
          {
            int nextIdx = col * 2 + row + 1;
            if (blinkCounter % 2 == 0 && ((teamCodes[homeTeamIndex].equals(names[s]) && teamCodes[battingOrder[ballsPlayed]]
              .equals(names[nextIdx])) || (teamCodes[battingOrder[ballsPlayed]]
              .equals(names[s]) && teamCodes[homeTeamIndex].equals(names[nextIdx]))))
            {
              graphics.setColor(0, 0, 0);
              graphics.fillRoundRect(j - 5, c - 4, 81, 15, 10, 10);
              graphics.setColor(255, 255, 255);
              graphics.drawRoundRect(j - 5, c - 4, 81, 15, 10, 10);
            }
          }
          textRenderer.drawText(graphics, Fonts.fonts[1], "vs", 69, c, 20, 11);
          textRenderer.drawText(graphics, Fonts.fonts[1], names[s], j, c, 20, 11);
        }
      }
      names = new String[] {
        teamCodes[groupOrder[9]], teamCodes[groupOrder[10]],
        teamCodes[groupOrder[9]], teamCodes[groupOrder[11]],
        teamCodes[groupOrder[10]], teamCodes[groupOrder[11]]
      };
      textRenderer.drawText(graphics, Fonts.fonts[1], "GROUP D", 143, 143, 20, 11);
      textRenderer.drawText(graphics, Fonts.fonts[1], "GROUP D", 144, 143, 20, 11);
      for (int col = 0; col < 3; col++)
      {
        if (col == 0)
          c = 219;
        else if (col == 1)
          c = 237;
        else
          c = 255;
        c -= 58;
        for (int row = 0; row < 2; row++)
        {
          if (row == 0)
            j = 132;
          else
            j = 180;
          int s = col * 2 + row;
          j += 0;
          if (row == 0)
          {
            int nextIdx = col * 2 + row + 1;
            if (blinkCounter % 2 == 0 && ((teamCodes[homeTeamIndex].equals(names[s]) && teamCodes[battingOrder[ballsPlayed]]
              .equals(names[nextIdx])) || (teamCodes[battingOrder[ballsPlayed]]
              .equals(names[s]) && teamCodes[homeTeamIndex].equals(names[nextIdx]))))
            {
              graphics.setColor(0, 0, 0);
              graphics.fillRoundRect(j - 5, c - 4, 81, 15, 10, 10);
              graphics.setColor(255, 255, 255);
              graphics.drawRoundRect(j - 5, c - 4, 81, 15, 10, 10);
            }
          }
          textRenderer.drawText(graphics, Fonts.fonts[1], "vs", 163, c, 20, 11);
          textRenderer.drawText(graphics, Fonts.fonts[1], names[s], j, c, 20, 11);
        }
      }
    }
    else
    {
      // Four teams play six fixtures: (0,1), (1,2), (2,3), (0,2), (1,3) and (0,3). Fixtures 0-2 go
      // in the left column and 3-5 in the right column, on the same three rows.
      names = new String[] {
        teamCodes[groupOrder[0]], teamCodes[groupOrder[1]],
        teamCodes[groupOrder[1]], teamCodes[groupOrder[2]],
        teamCodes[groupOrder[2]], teamCodes[groupOrder[3]],
        teamCodes[groupOrder[0]], teamCodes[groupOrder[2]],
        teamCodes[groupOrder[1]], teamCodes[groupOrder[3]],
        teamCodes[groupOrder[0]], teamCodes[groupOrder[3]]
      };
      // Anchor 17 is Graphics.HCENTER | Graphics.TOP, centring the label on the screen.
      textRenderer.drawText(graphics, Fonts.fonts[1], "GROUP E", screenWidth / 2, 65, 17, 11);
      textRenderer.drawText(graphics, Fonts.fonts[1], "GROUP E", screenWidth / 2 + 1, 65, 17, 11);
      for (int col = 0; col < 6; col++)
      {
        if (col == 0 || col == 3)
          c = 121;
        else if (col == 1 || col == 4)
          c = 139;
        else
          c = 157;
        c -= 38;
        for (int row = 0; row < 2; row++)
        {
          // For col 3, for example, the row is the same as col 0 (y = 83), but the names move to x
          // = 132 and 180.
          if (col < 3)
            if (row == 0)
              j = 39;
            else
              j = 91;
          else if (row == 0)
            j = 132;
          else
            j = 180;
          j += 0;
          short s = (short)(col * 2 + row);
          if (row == 0)
          {
            int nextIdx = col * 2 + row + 1;
            if (blinkCounter % 2 == 0 && ((teamCodes[homeTeamIndex].equals(names[s]) && teamCodes[battingOrder[ballsPlayed]]
              .equals(names[nextIdx])) || (teamCodes[battingOrder[ballsPlayed]]
              .equals(names[s]) && teamCodes[homeTeamIndex].equals(names[nextIdx]))))
            {
              graphics.setColor(0, 0, 0);
              graphics.fillRoundRect(j - 5, c - 4, 81, 15, 10, 10);
              graphics.setColor(255, 255, 255);
              graphics.drawRoundRect(j - 5, c - 4, 81, 15, 10, 10);
            }
          }
          if (col < 3)
            textRenderer.drawText(graphics, Fonts.fonts[1], "vs", 69, c,
              20, 11);
          else
            textRenderer.drawText(graphics, Fonts.fonts[1], "vs", 163, c,
              20, 11);
          textRenderer.drawText(graphics, Fonts.fonts[1], names[s], j, c,
            20, 11);
        }
      }
      names = new String[] {
        teamCodes[groupOrder[4]], teamCodes[groupOrder[5]],
        teamCodes[groupOrder[5]], teamCodes[groupOrder[6]],
        teamCodes[groupOrder[6]], teamCodes[groupOrder[7]],
        teamCodes[groupOrder[4]], teamCodes[groupOrder[6]],
        teamCodes[groupOrder[5]], teamCodes[groupOrder[7]],
        teamCodes[groupOrder[4]], teamCodes[groupOrder[7]]
      };
      textRenderer.drawText(graphics, Fonts.fonts[1], "GROUP F", screenWidth / 2, 143, 17, 11);
      textRenderer.drawText(graphics, Fonts.fonts[1], "GROUP F", screenWidth / 2 + 1, 143, 17, 11);
      for (int col = 0; col < 6; col++)
      {
        if (col == 0 || col == 3)
          c = 219;
        else if (col == 1 || col == 4)
          c = 237;
        else
          c = 255;
        c -= 58;
        for (int row = 0; row < 2; row++)
        {
          if (col < 3)
            if (row == 0)
              j = 39;
            else
              j = 91;
          else if (row == 0)
            j = 132;
          else
            j = 180;
          j += 0;
          short s = (short)(col * 2 + row);
          if (row == 0)
          {
            int nextIdx = col * 2 + row + 1;
            if (blinkCounter % 2 == 0 && ((teamCodes[homeTeamIndex].equals(names[s]) && teamCodes[battingOrder[ballsPlayed]]
              .equals(names[nextIdx])) || (teamCodes[battingOrder[ballsPlayed]]
              .equals(names[s]) && teamCodes[homeTeamIndex].equals(names[nextIdx]))))
            {
              graphics.setColor(0, 0, 0);
              graphics.fillRoundRect(j - 5, c - 4, 81, 15, 10, 10);
              graphics.setColor(255, 255, 255);
              graphics.drawRoundRect(j - 5, c - 4, 81, 15, 10, 10);
            }
          }
          if (col < 3)
            textRenderer.drawText(graphics, Fonts.fonts[1], "vs", 69, c,
              20, 11);
          else
            textRenderer.drawText(graphics, Fonts.fonts[1], "vs", 163, c,
              20, 11);
          textRenderer.drawText(graphics, Fonts.fonts[1], names[s], j, c,
            20, 11);
        }
      }
    }
    // BACK is offered only on menu 20 at stage 3 while matchState2.pitchImage is at most zero;
    // otherwise the right caption is left empty.
    if (menuId == 20 && matchState2.pitchImage <= 0 && cricket.tournamentStage == 3)
      drawCaptions(graphics, "NEXT", "BACK");
    else
      drawCaptions(graphics, "NEXT", "");
  }

  /**
   * Shows why the away team chose to bat or bowl. Nothing names a toss win, and if neither flag is
   * set only the frame and title appear.
   */
  private void drawTossResult(Graphics graphics)
  {
    drawFrame(graphics);
    drawTitle(graphics);
    if (bowlFirstChosen)
    {
      textRenderer.drawText(graphics, Fonts.fonts[1], "YOU LOST THE TOSS", screenWidth / 2, screenHeight / 2 - 20 + 14, 17, 11);
      textRenderer.drawText(graphics, Fonts.fonts[1], teamNames[awayTeamIndex] + " ELECTS TO BOWL", screenWidth / 2, screenHeight / 2 + 12, 17, 11);
    }
    if (batFirstChosen)
    {
      textRenderer.drawText(graphics, Fonts.fonts[1], "YOU LOST THE TOSS", screenWidth / 2, screenHeight / 2 - 20 + 14, 17, 11);
      textRenderer.drawText(graphics, Fonts.fonts[1], teamNames[awayTeamIndex] + " ELECTS TO BAT", screenWidth / 2, screenHeight / 2 + 12, 17, 11);
    }
  }

  /**
   * Shows the upcoming match. The title is checked in a fixed order: semi-final, then final, then
   * a 12-entry battingOrder for round robin, and otherwise super eight.
   */
  private void drawMatchPreview(Graphics graphics)
  {
    short x = (short) panelX;
    short y = (short) panelY;
    drawFrame(graphics);
    String title;
    if (matchState2.semiFinal)
    {
      title = "SEMI FINAL";
    }
    else if (matchState2.finalMatch)
    {
      title = "FINAL";
    }
    else if (battingOrder.length == 12)
    {
      title = "ROUND ROBIN";
    }
    else
    {
      title = "SUPER EIGHT";
    }
    drawHeader(graphics, title);
    graphics.setColor(52, 171, 174);
    // Two 216-pixel teal bands, one under the header and one near the panel bottom.
    graphics.fillRoundRect(x, y + 35, 216, 17, 0, 0);
    graphics.fillRoundRect(x, y + panelHeight2 - 30, 216, 17, 0, 0);
    // home team flag, clipped out of the flag strip
    graphics.setClip(getWidth() / 2 - 10, y + 35 + 21, 21, 15);
    // The strip is loaded only on first use and then kept in flagsImage for later frames.
    if (flagsImage == null)
      flagsImage = loadImage(flagsImage, "/flags.png");
    graphics.drawImage(flagsImage, (getWidth() / 2 - 10) - homeTeamIndex * 21, y + 35 + 21, 0);
    // The clip must be reset before the names are drawn, or they would be cut to the flag window.
    graphics.setClip(0, 0, getWidth(), getHeight());

    textRenderer.drawText(graphics, Fonts.fonts[0], teamNames[homeTeamIndex], screenWidth / 2, 97, 17, 10);
    textRenderer.drawText(graphics, Fonts.fonts[1], "VS", screenWidth / 2 + 2, 141, 17, 11);
    textRenderer.drawText(graphics, Fonts.fonts[0], teamNames[awayTeamIndex], screenWidth / 2, 184, 17, 10);

    // away team flag
    graphics.setClip(getWidth() / 2 - 10, y + panelHeight2 - 50, 21, 15);
    if (flagsImage == null)
      flagsImage = loadImage(flagsImage, "/flags.png");
    graphics.drawImage(flagsImage, (getWidth() / 2 - 10) - awayTeamIndex * 21, y + panelHeight2 - 50, 0);
    graphics.setClip(0, 0, screenWidth, screenHeight);

    // BACK is hidden while the exit prompt is active.
    if (!exitPrompt)
      drawCaptions(graphics, "NEXT", "BACK");
    else
      drawCaptions(graphics, "NEXT", "");

    graphics.setClip(0, 0, screenWidth, screenHeight);
    // Ends with the clip widened to start at (-marginX, -marginY), replacing the screen-sized clip
    // set just before.
    graphics.setClip(-marginX, -marginY, getWidth() + marginX,
      getHeight() + marginY);
  }

  /**
   * Draws the two-row options menu. Rows are 13 pixels tall and start panelWidth2 / 2 - 36 below
   * panelY. The selected row gets a white bar and fonts[0] and blinks with animTick; the other row
   * uses fonts[1] and is always drawn.
   */
  private void drawOptions(Graphics graphics)
  {
    int i = (panelWidth2 >> 1) - 36;
    drawTitle(graphics);
    graphics.setColor(255, 255, 255);
    graphics.fillRoundRect(panelX + 0, panelY + i + optionIndex * 13, 216,
      13, 0, 0);
    graphics.setColor(79, 79, 79);
    // Draws three one-pixel separator lines, at the top of each 13-pixel row.
    for (int k1 = 0; k1 < 3; k1++)
      graphics.fillRoundRect(panelX + 0, panelY + i + k1 * 13, 216, 1, 0, 0);

    // Baseline for the volume bars, 6 pixels into the sound row.
    int i1 = panelY + i + 6;
    // the selected entry blinks
    if (optionIndex % 2 == 1 || animTick % 2 == 0)
      textRenderer.drawText(graphics, Fonts.fonts[optionIndex % 2],
        "SOUND", screenWidth / 2 - 10, panelY + i + 3, 17, 10);

    if (pageIndex > 0)
    {
      // volume bars: all three as background, then the active level
      if ((optionIndex + 1) % 2 == 0)
        graphics.setColor(0);
      else
      {
        graphics.setColor(255, 255, 255);
      }
      int j1;
      for (j1 = 0; j1 < 3; j1++)
      {
        // With screenWidth 240 the bars sit at x = 131, 135 and 139, 4, 5 and 6 pixels tall, each
        // one pixel higher than the last.
        int k1 = (screenWidth >> 1) + 20 + 1 + j1 * 4;
        graphics.fillRoundRect(k1 - 10, i1 - j1 - 1, 2, 4 + j1, 0, 0);
      }

      if ((optionIndex + 1) % 2 == 0)
        graphics.setColor(255, 255, 255);
      else
      {
        graphics.setColor(0);
      }
      // pageIndex 2, for example, redraws only the first two bars in the active colour.
      for (j1 = 0; j1 < pageIndex; j1++)
      {
        int l1 = (screenWidth >> 1) + 20 + 1 + j1 * 4;
        graphics.fillRoundRect(l1 - 10, i1 - j1 - 1, 2, 4 + j1, 0, 0);
      }
    }
    else if (optionIndex % 2 == 1 || animTick % 2 == 0)
    {
      textRenderer.drawText(graphics, Fonts.fonts[optionIndex % 2],
        "OFF", screenWidth / 2 + 20 - 10, panelY + i + 3, 20, 10);
    }
    if (optionIndex % 2 == 0 || animTick % 2 == 0)
    {
      // autoRestart picks the "AUTO" or "MANUAL" label; the font index (optionIndex + 1) % 2 gives
      // this row fonts[0] when it is selected.
      if (autoRestart)
      {
        textRenderer.drawText(graphics, Fonts.fonts[(optionIndex + 1)
          % 2], "BATTING AUTO", screenWidth / 2 + 10 - 10, panelY
          + i + 16, 17, 10);
      }
      else
      {
        textRenderer.drawText(graphics, Fonts.fonts[(optionIndex + 1)
          % 2], "BATTING MANUAL", screenWidth / 2 + 10 - 10, panelY
          + i + 16, 17, 10);
      }
    }
    drawCaptions(graphics, "SELECT", "BACK");
  }
}
