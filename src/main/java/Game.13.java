/*
 * Draws two menu screens on a J2ME canvas. The first is a scrolling squad list under a two-row
 * action header (CONTINUE / SWAP PLAYERS). The second is a side-by-side user and opponent team
 * chooser. paintPlayerList keeps a visible window of player indices around the cursor, then draws
 * each row from matchState names and roles. paintTeamPanels draws the shared panel and calls
 * paintTeamSide once per side. Each side picks a batter frame, lazily loads its sprite through
 * ImageLoader, and draws a flag carousel and five stat bars. Both screens read the layout fields
 * (panelX, panelY, panelWidth, rowHeight, barWidth, barHeight) and use backMode and animTick for
 * highlighting and blinking.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class Game extends Canvas implements Runnable {
  boolean running;
  cricket game;
  boolean exiting = false;
  /**
   * Fixed 176x208 size, used for the arrow centre and the final clip in paintPlayerList, while
   * other clips use getWidth()/getHeight().
   */
  int screenHeight = 208;
  int screenWidth = 176;
  /**
   * The margins widen the clip to start at (-24,-16) so drawing can reach past the top-left screen
   * edge.
   */
  private short marginX = 24;
  short marginY = 16;
  short areaWidth = 128;
  boolean backMode;
  boolean ready = false;
  short cursorIndex;
  boolean showHelp;
  private Image ballImage2;
  private Image background;
  Batter batter;
  MatchState matchState;
  short ballState;
  private Image flagsImage;
  /**
   * Batter frame index, always 0, 1 or 2 after paintTeamSide sets it; indexes the batter frame
   * arrays and both offset arrays.
   */
  private short ballsLeft;
  /**
   * In paintTeamSide a value of 1 picks frame 1, the values 0, 2, 4 and 6 pick frame 0, and
   * anything else picks frame 2.
   */
  private short direction;
  private short[] batterOffsetsX;
  private short[] batterOffsetsY;
  private int animTick;
  /**
   * The highlighted player row. musicIndex and endIndex bound the visible rows as a half-open
   * range [musicIndex, endIndex).
   */
  int cursorIndex2;
  int musicIndex;
  int endIndex;
  /**
   * Only element 0 is read here: the player index whose row is drawn in fonts[2] as marked.
   */
  short[] ballSpeeds;
  String[] teamNames;
  short ballSelect;
  short awayIndex;
  /**
   * On the team screen, 0 highlights the user side and 1 the opponent side; any other value
   * highlights neither.
   */
  int ballsBowled;
  Image spriteSheet;
  Image ballIconB;
  private ImageLoader imageLoader;
  private TextRenderer textRenderer;
  private Image gameOverImage;
  private short actionState;
  private short panelX;
  private short panelWidth;
  private short panelY;
  private short panelHeight;
  private short rowHeight;
  private short barWidth;
  private short barHeight;
  private Image buttonIcon;
  /**
   * Five stat bar lengths per team, read at teamIndex*5+i for stat i.
   */
  private int[] ballDurations;
  private int borderColor2;
  private int accentColor;

  private void paintPlayerList(Graphics graphics) {
    graphics.setClip(0, 0, getWidth(), getHeight());
    // scroll the visible window so the cursor row stays inside it
    if (cursorIndex2 >= endIndex || cursorIndex2 < musicIndex) {
      if (cursorIndex2 < endIndex && cursorIndex2 < musicIndex) {
        musicIndex--;
        endIndex--;
      } else if (cursorIndex2 >= endIndex && cursorIndex2 > musicIndex) {
        musicIndex++;
        endIndex++;
      }
    }
    drawFrame(graphics);
    // One pixel taller than a row, so the fill also covers the separator line.
    short rowSize = (short)(rowHeight + 1);
    graphics.setColor(0);
    short buttonX = panelX;
    short buttonY = (short)(panelY + 31);
    // With actionState 0 the icon and fonts[0] text sit on the CONTINUE row at buttonY, and the
    // black fill goes on the SWAP PLAYERS row at buttonY+rowSize+1. Any other value swaps the two
    // rows.
    if (actionState == 0) {
      graphics.fillRoundRect(buttonX, buttonY + rowSize + 1, panelWidth, rowSize, 0, 0);
      if (backMode) {
        graphics.setColor(3517359);
      }
      else {
        graphics.setColor(248, 244, 79);
      }
      graphics.drawImage(buttonIcon, buttonX, buttonY + 1, 0);
    }
    else {
      graphics.fillRoundRect(buttonX, buttonY, panelWidth, 13, 0, 0);
      if (backMode) {
        graphics.setColor(3517359);
      }
      else {
        graphics.setColor(248, 244, 79);
      }
      graphics.drawImage(buttonIcon, buttonX, buttonY + rowSize + 1, 0);
    }
    // Three 1-pixel separators: above the top row, between the rows, and below the bottom row.
    graphics.setColor(70, 69, 69);
    graphics.fillRoundRect(buttonX, buttonY - 1, panelWidth, 1, 0, 0);
    graphics.fillRoundRect(buttonX, buttonY + rowSize, panelWidth, 1, 0, 0);
    graphics.fillRoundRect(buttonX, buttonY + rowSize * 2 + 1, panelWidth, 1, 0, 0);
    if (actionState == 0) {
      textRenderer.drawText(graphics, ImageLoader.fonts[1], "SWAP PLAYERS", buttonX + 3, buttonY + rowSize + 1 + 1, 20, 8);
      // In backMode the active label is drawn only on even animTick values, so it blinks.
      // Otherwise it is drawn every frame.
      if (animTick % 2 == 0 || !backMode) {
        textRenderer.drawText(graphics, ImageLoader.fonts[0], "CONTINUE", buttonX + 3, buttonY + 1, 20, 8);
      }
    }
    else {
      if (animTick % 2 == 0 || !backMode) {
        textRenderer.drawText(graphics, ImageLoader.fonts[0], "SWAP PLAYERS", buttonX + 3, buttonY + rowSize + 1 + 1, 20, 8);
      }
      textRenderer.drawText(graphics, ImageLoader.fonts[1], "CONTINUE", buttonX + 3, buttonY + 1, 20, 8);
    }
    // The flags image is a strip of barWidth-wide cells. Clipping to one cell and shifting the
    // image left by ballSelect*barWidth shows only that team's flag; for example, ballSelect 3
    // with barWidth 20 draws the strip 60 pixels left.
    graphics.setClip(panelX + 3 + 140, panelY + 20, barWidth, barHeight);
    graphics.drawImage(flagsImage, panelX + 3 - ballSelect * barWidth + 140, panelY + 20, 20);
    textRenderer.drawText(graphics, ImageLoader.fonts[1], teamNames[ballSelect], panelX + 6 + barWidth + 2, panelY + 22, 20, 8);
    short rowNum = 0;
    short iconY = (short)(panelY + 63);
    short listY = (short)(panelY + 63);
    graphics.setClip(0, 0, getWidth(), getHeight());
    int index = 0;
    int playerIndex;
    // Rows are spaced 10 pixels apart by rowNum*10, while the highlight bar is rowSize tall.
    for (playerIndex = musicIndex; playerIndex < endIndex; ++playerIndex) {
      // Outside backMode, indices 0 to 10 use fonts[1] and later ones use fonts[3], apart from the
      // green cursor row and the ballSpeeds[0] row. In backMode neither is marked and every row
      // falls to fonts[3].
      if (playerIndex < 11 && !backMode) {
        if (playerIndex == cursorIndex2 && !backMode) {
          graphics.setColor(155, 210, 82);
          graphics.fillRoundRect(panelX, listY + rowNum * 10, panelWidth, rowSize, 0, 0);
          textRenderer.drawText(graphics, ImageLoader.fonts[0], new StringBuffer().append(playerIndex + 1).append(". ").append(matchState.playerNames[playerIndex]).toString(), panelX + 11, listY + 2 + rowNum * 10, 20, 7);
        }
        else if (ballSpeeds[0] == playerIndex) {
          textRenderer.drawText(graphics, ImageLoader.fonts[2], new StringBuffer().append(playerIndex + 1).append(". ").append(matchState.playerNames[playerIndex]).toString(), panelX + 11, listY + 2 + rowNum * 10, 20, 7);
        }
        else {
          textRenderer.drawText(graphics, ImageLoader.fonts[1], new StringBuffer().append(playerIndex + 1).append(". ").append(matchState.playerNames[playerIndex]).toString(), panelX + 11, listY + 2 + rowNum * 10, 20, 7);
        }
      }
      else if (playerIndex == cursorIndex2 && !backMode) {
        graphics.setColor(155, 210, 82);
        graphics.fillRoundRect(panelX, listY + rowNum * 10, panelWidth, rowSize, 0, 0);
        textRenderer.drawText(graphics, ImageLoader.fonts[0], new StringBuffer().append(playerIndex + 1).append(". ").append(matchState.playerNames[playerIndex]).toString(), panelX + 11, listY + 2 + rowNum * 10, 20, 7);
      }
      else if (ballSpeeds[0] == playerIndex && !backMode) {
        textRenderer.drawText(graphics, ImageLoader.fonts[2], new StringBuffer().append(playerIndex + 1).append(". ").append(matchState.playerNames[playerIndex]).toString(), panelX + 11, listY + 2 + rowNum * 10, 20, 7);
      }
      else {
        textRenderer.drawText(graphics, ImageLoader.fonts[3], new StringBuffer().append(playerIndex + 1).append(". ").append(matchState.playerNames[playerIndex]).toString(), panelX + 11, listY + 2 + rowNum * 10, 20, 7);
      }
      graphics.setColor(70, 69, 69);
      graphics.fillRoundRect(panelX, listY + rowNum * 10 + rowSize, panelWidth, 1, 0, 0);
      graphics.fillRoundRect(panelX, listY + rowNum * 10, panelWidth, 1, 0, 0);
      // role icons cut from one sprite strip
      if (ballImage2 != null) {
        if (matchState.playerRoles[playerIndex] == 1) {
          graphics.setClip(137, iconY + rowNum * 10, 7, 7);
          graphics.drawImage(ballImage2, 137, iconY + rowNum * 10 - 9, 20);
        }
        else if (matchState.playerRoles[playerIndex] == 0) {
          graphics.setClip(137, iconY + rowNum * 10, 8, 8);
          graphics.drawImage(ballImage2, 133, iconY + rowNum * 10, 20);
        }
        else if (matchState.playerRoles[playerIndex] == 2) {
          graphics.setClip(137, iconY + rowNum * 10, 5, 8);
          graphics.drawImage(ballImage2, 130, iconY + rowNum * 10 - 8, 20);
        }
        else if (matchState.playerRoles[playerIndex] == 3) {
          graphics.setClip(137, iconY + rowNum * 10, 8, 8);
          graphics.drawImage(ballImage2, 133, iconY + rowNum * 10, 20);
          graphics.setClip(146, iconY + rowNum * 10, 7, 7);
          graphics.drawImage(ballImage2, 146, iconY + rowNum * 10 - 9, 20);
        }
        else if (matchState.playerRoles[playerIndex] == 4) {
          graphics.setClip(137, iconY + rowNum * 10, 8, 8);
          graphics.drawImage(ballImage2, 133, iconY + rowNum * 10, 20);
          graphics.setClip(146, iconY + rowNum * 10, 5, 8);
          graphics.drawImage(ballImage2, 139, iconY + rowNum * 10 - 8, 20);
        }
      }
      graphics.setClip(0, 0, getWidth(), getHeight());
      // After each row the clip is left at the margin-widened area, not just the screen.
      graphics.setClip(-marginX, -marginY, getWidth() + marginX, getHeight() + marginY);
      // At most 14 rows are drawn even if the window is larger.
      if (++rowNum > 13) {
        break;
      }
    }
    short upArrowX = (short)(screenWidth / 2 - 2);
    short upArrowY = (short)(panelY + 54);
    graphics.setColor(70, 69, 69);
    // After the loop playerIndex is endIndex, or the last drawn index when the 14-row cap breaks
    // out. The up triangle (widths 1, 3, 5 pixels) shows when it is above 7, and the down triangle
    // when it is below 14.
    if (playerIndex > 7) {
      graphics.setColor(16777215);
      graphics.fillRect(upArrowX, upArrowY, 1, 1);
      graphics.fillRect(upArrowX - 1, upArrowY + 1, 3, 1);
      graphics.fillRect(upArrowX - 2, upArrowY + 2, 5, 1);
    }
    short downArrowX = (short)(screenWidth / 2 - 2);
    short downArrowY = (short)(panelY + 140);
    if (playerIndex < 14) {
      graphics.setColor(16777215);
      graphics.fillRect(downArrowX, downArrowY, 1, 1);
      graphics.fillRect(downArrowX - 1, downArrowY - 1, 3, 1);
      graphics.fillRect(downArrowX - 2, downArrowY - 2, 5, 1);
    }
    graphics.setColor(255, 255, 255);
    graphics.setClip(0, 0, screenWidth, screenHeight);
    drawMenuTitle(graphics);
    // The right soft key reads BACK in backMode and DONE otherwise.
    if (backMode) {
      drawLabels(graphics, "SELECT", "BACK");
    }
    else {
      drawLabels(graphics, "SELECT", "DONE");
    }
  }

  /**
   * The user side is highlighted when ballsBowled is 0 and the opponent side when it is 1. Without
   * MatchState.opponentAvailable the opponent is drawn locked and never highlighted.
   */
  private void paintTeamPanels(Graphics graphics) {
    drawBackground(graphics);
    graphics.setColor(5, 34, 35);
    graphics.fillRoundRect(panelX, panelY + 3, panelWidth, panelHeight + 1, 10, 10);
    paintTeamSide(graphics, true, ballSelect, ballsBowled == 0, false);
    if (MatchState.opponentAvailable) {
      paintTeamSide(graphics, false, awayIndex, ballsBowled == 1, false);
    }
    else {
      paintTeamSide(graphics, false, awayIndex, false, true);
    }
    drawMenuTitle(graphics);
    graphics.setClip(-marginX, -marginY, getWidth() + marginX, getHeight() + marginY);
  }

  private void paintTeamSide(Graphics graphics, boolean isUser, short teamIndex, boolean selected, boolean locked) {
    int unusedX = 0;
    int unusedY = 0;
    Object unusedRef = null;
    String label;
    int labelX;
    // The header label sits at the centre of its half: a quarter of panelWidth for the user, three
    // quarters for the opponent.
    if (isUser) {
      label = "USER TEAM";
      labelX = panelX + panelWidth / 4;
    }
    else {
      label = "OPPONENT";
      labelX = panelX + panelWidth / 2 + panelWidth / 4;
    }
    short labelY = panelY;
    if (isUser) {
      graphics.setColor(borderColor2);
      graphics.setColor(16, 107, 110);
      // The tab headers use fixed x positions 10 and 91, not panelX.
      graphics.fillRoundRect(10, 30, 78, 10, 12, 0);
    }
    else {
      graphics.setColor(borderColor2);
      graphics.setColor(16, 107, 110);
      graphics.fillRoundRect(91, 30, 78, 10, 12, 0);
    }
    textRenderer.drawText(graphics, ImageLoader.fonts[1], label, labelX, labelY + 3, 17, 7);
    int cardY = panelY + 20;
    int cardX = panelX + 28;
    if (!isUser) {
      cardX += panelWidth / 2;
    }
    if (selected) {
      graphics.setColor(184, 168, 15);
    }
    else {
      graphics.setColor(55, 55, 55);
    }
    // The card is three nested rectangles, 27x51, 25x49 and 23x47. Only the outer two change
    // colour with selection.
    graphics.fillRoundRect(cardX, cardY, 27, 51, 0, 0);
    if (selected) {
      graphics.setColor(237, 220, 61);
      graphics.fillRoundRect(cardX + 1, cardY + 1, 25, 49, 0, 0);
      graphics.setColor(accentColor);
      graphics.fillRoundRect(cardX + 2, cardY + 2, 23, 47, 0, 0);
    }
    else {
      graphics.setColor(82, 82, 82);
      graphics.fillRoundRect(cardX + 1, cardY + 1, 25, 49, 0, 0);
      graphics.setColor(accentColor);
      graphics.fillRoundRect(cardX + 2, cardY + 2, 23, 47, 0, 0);
    }
    // An unselected side always shows frame 0.
    if (selected) {
      if (direction == 1) {
        ballsLeft = 1;
      }
      else if (direction == 0 || direction == 2 || direction == 4 || direction == 6) {
        ballsLeft = 0;
      }
      else {
        ballsLeft = 2;
      }
    }
    else {
      ballsLeft = 0;
    }
    // The clip is sized to one batter frame, so only that frame of the sprite sheet is visible.
    graphics.setClip(cardX + 3 - batterOffsetsX[ballsLeft], cardY + 3, batter.frameWidths[ballsLeft], batter.frameHeights[ballsLeft]);
    // A locked side shows gameOverImage in place of the batter sprite.
    if (locked) {
      graphics.setClip(0, 0, getWidth(), getHeight());
      graphics.drawImage(gameOverImage, cardX + 5, cardY + 17, 20);
    }
    else {
      int spriteX = cardX - batter.frameOffsetsX[ballsLeft] - batterOffsetsX[ballsLeft];
      int spriteY = cardY - batterOffsetsY[ballsLeft];
      // sprites are loaded lazily on first draw
      if (isUser) {
        if (spriteSheet == null) {
          if (imageLoader == null) {
            imageLoader = new ImageLoader();
          }
          imageLoader.load("bt", ballSelect);
          spriteSheet = imageLoader.images[0];
          imageLoader.release();
        }
        graphics.drawImage(spriteSheet, spriteX + 3, spriteY + 3, 20);
      }
      else {
        if (ballIconB == null) {
          if (imageLoader == null) {
            imageLoader = new ImageLoader();
          }
          imageLoader.load("bt", awayIndex);
          ballIconB = imageLoader.images[0];
          imageLoader.release();
        }
        graphics.drawImage(ballIconB, spriteX + 3, spriteY + 3, 20);
      }
    }
    graphics.setClip(0, 0, getWidth(), getHeight());
    int boxLeft = panelX;
    if (!isUser) {
      boxLeft += panelWidth / 2;
    }
    // The flag box is panelWidth/2-18 wide inside the side's half, 78 pixels below the panel top.
    int flagX = boxLeft + 10;
    int flagY = panelY + 78;
    graphics.setColor(1076078);
    graphics.drawRoundRect(flagX, flagY, panelWidth / 2 - 18, 1, 0, 0);
    graphics.drawRoundRect(flagX, flagY + 27, panelWidth / 2 - 18, 1, 0, 0);
    graphics.setColor(1076078);
    graphics.fillRoundRect(flagX, flagY + 1, panelWidth / 2 - 18, 26, 0, 0);
    if (selected) {
      graphics.setColor(184, 168, 15);
      graphics.drawRoundRect(flagX + 20, flagY + 1, 20, 26, 0, 0);
      graphics.drawRoundRect(flagX + 22, flagY + 15, 16, 1, 0, 0);
      graphics.setColor(237, 220, 61);
      graphics.drawRoundRect(flagX + 21, flagY + 2, 18, 24, 0, 0);
      graphics.drawRoundRect(flagX + 22, flagY + 14, 16, 1, 0, 0);
    }
    else {
      graphics.setColor(55, 55, 55);
      graphics.drawRoundRect(flagX + 20, flagY + 1, 20, 26, 0, 0);
      graphics.drawRoundRect(flagX + 22, flagY + 15, 16, 1, 0, 0);
      graphics.setColor(82, 82, 82);
      graphics.drawRoundRect(flagX + 21, flagY + 2, 18, 24, 0, 0);
      graphics.drawRoundRect(flagX + 22, flagY + 14, 16, 1, 0, 0);
    }
    // Small left and right triangles made of 1-, 3- and 5-pixel columns either side of the
    // carousel.
    graphics.drawRoundRect(flagX + 16, flagY + 8, 1, 1, 0, 0);
    graphics.drawRoundRect(flagX + 17, flagY + 7, 1, 3, 0, 0);
    graphics.drawRoundRect(flagX + 18, flagY + 6, 1, 5, 0, 0);
    graphics.drawRoundRect(flagX + 43, flagY + 8, 1, 1, 0, 0);
    graphics.drawRoundRect(flagX + 42, flagY + 7, 1, 3, 0, 0);
    graphics.drawRoundRect(flagX + 41, flagY + 6, 1, 5, 0, 0);
    // The flags strip is loaded once and shared by both sides and the player list.
    if (flagsImage == null) {
      flagsImage = loadImage(flagsImage, "/flags.png");
    }
    // current flag in the middle, previous and next team flags on the sides
    if (!locked) {
      // Each flag is drawn twice: a barWidth x barHeight cell, then a 14x7 slice taken 11 pixels
      // lower in the strip, placed beneath it.
      graphics.setClip(flagX + 24, flagY + 4, barWidth, barHeight);
      graphics.drawImage(flagsImage, flagX + 24 - teamIndex * barWidth, flagY + 4, 20);
      graphics.setClip(flagX + 24, flagY + 18, 14, 7);
      graphics.drawImage(flagsImage, flagX + 24 - teamIndex * barWidth, flagY + 18 - 11, 20);
      short prevTeam;
      // The carousel wraps around: team 0 shows the last team on its left, and the last team shows
      // team 0 on its right.
      if ((prevTeam = (short)(teamIndex - 1)) < 0) {
        prevTeam = (short)(teamNames.length - 1);
      }
      graphics.setClip(flagX + 2, flagY + 4, barWidth, barHeight);
      graphics.drawImage(flagsImage, flagX + 2 - prevTeam * barWidth, flagY + 4, 20);
      graphics.setClip(flagX + 2, flagY + 17, 14, 7);
      graphics.drawImage(flagsImage, flagX + 2 - prevTeam * barWidth, flagY + 17 - 11, 20);
      short nextTeam;
      if ((nextTeam = (short)(teamIndex + 1)) >= teamNames.length) {
        nextTeam = 0;
      }
      graphics.setClip(flagX + 46, flagY + 4, barWidth, barHeight);
      graphics.drawImage(flagsImage, flagX + 46 - nextTeam * barWidth, flagY + 4, 20);
      graphics.setClip(flagX + 46, flagY + 18, 14, 7);
      graphics.drawImage(flagsImage, flagX + 46 - nextTeam * barWidth, flagY + 18 - 11, 20);
    }
    int statsLeft = panelX + 4;
    int statsX = statsLeft + 10;
    if (!isUser) {
      statsX += panelWidth / 2;
    }
    // The stats block starts 46 pixels above the panel bottom, and its five rows are 8 pixels
    // apart.
    int statsTop = panelY + panelHeight - 46;
    int statsBase = statsTop - 3;
    String[] statLabels = {
      "ACC", "CON", "DEF", "ATT", "STA"};
    int statsY = statsBase + 5;
    graphics.setClip(0, 0, getWidth(), getHeight());
    for (int i = 0; i < 5; ++i) {
      if (selected) {
        textRenderer.drawText(graphics, ImageLoader.fonts[1], statLabels[i], statsX, statsY, 20, 7);
      }
      else {
        textRenderer.drawText(graphics, ImageLoader.fonts[3], statLabels[i], statsX, statsY, 20, 7);
      }
      graphics.setColor(0);
      graphics.fillRect(statsX + 16, statsY + 1, 38, 5);
      if (selected) {
        graphics.setColor(12510951);
      }
      else {
        graphics.setColor(6725794);
      }
      graphics.fillRect(statsX + 17, statsY + 2, 36, 3);
      if (selected) {
        graphics.setColor(16, 107, 110);
      }
      else {
        graphics.setColor(4, 72, 74);
      }
      // The fill width is the stored value minus 5, so a value of 30 fills 25 of the 36-pixel
      // track. Values from 5 to 41 stay within the track.
      graphics.fillRect(statsX + 17, statsY + 2, ballDurations[teamIndex * 5 + i] - 5, 3);
      statsY += 8;
    }
    int borderX = panelX + 1;
    if (!isUser) {
      borderX += panelWidth / 2;
    }
    // The highlighted side gets a light outline, and the other side a dark one in the unselected
    // bar colour.
    if (selected) {
      graphics.setColor(190, 230, 231);
      graphics.drawRoundRect(borderX + 1, panelY + 1, panelWidth / 2 - 2, panelHeight - 2, 0, 0);
    }
    else {
      graphics.setColor(4, 72, 74);
      graphics.drawRoundRect(borderX + 1, panelY + 1, panelWidth / 2 - 2, panelHeight - 2, 0, 0);
    }
    graphics.setClip(0, 0, getWidth(), getHeight());
  }
}
