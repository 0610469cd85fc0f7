/*
 * Draws an animated championship-result screen on a MIDP Canvas, advancing the animation by one
 * step on each paint call. The int fields hold the animation state: animOffsetX acts as a phase
 * counter, and animLimitA–D, animSpanA/B, animHeight and animStartX are positions and sizes. Each
 * call moves them by fixed steps until a threshold sets animReversed, and the next call then
 * advances the phase. The winning team's name is picked once and cached in messageText so that
 * later repaints keep showing the same team. Images are loaded lazily on first use.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class GameCanvas extends Canvas implements Runnable {
  int screenHeight = 300;
  
  int screenWidth = 240;
  
  boolean paused;
  
  boolean loading = false;
  
  private Image cupImage;
  
  private Image logoImage;
  
  private Image borderImage;
  
  private Image arrowDown;
  
  private Image bottomBarImage;
  
  CricketMatch matchState;
  
  private String[] playerNames;
  
  String[] teamNames;
  
  short batterNameIndex2;
  
  short alternateItem;
  
  short[] batsmanRuns;
  
  private TextRenderer textRenderer;
  
  private String messageText;
  
  private int animStartX;
  
  private int animTargetX;
  
  private int animOffsetX;
  
  private int animWidth;
  
  private int animHeight;
  
  private int animSpanA;
  
  private int animSpanB;
  
  private int animLimitA;
  
  private int animLimitB;
  
  private int animLimitC;
  
  private int animLimitD;
  
  private boolean animReversed;
  
  private boolean nonStrikerFlag;
  
  private void drawChampionResult(Graphics g, boolean championship) {
    cricket.battingFirst = false;
    paintFrame(g);
    g.setColor(280650);
    g.fillRoundRect(10, 86, 228              - 10, 245              - 86, 0, 0);
    drawHeader(g, "CHAMPIONSHIP RESULT");
    String teamName, msgString;
    // An empty messageText means no winner has been picked yet, so this branch runs only on the
    // first paint. messageText must be non-null here.
    if (this.messageText.equals("")) {
      if (this.matchState.isBye) {
        teamName = this.teamNames[this.alternateItem];
      } else if (this.matchState.wicketLimits[1] < 12) {
        teamName = this.teamNames[this.matchState.wicketLimits[1]];
      } else if (!this.matchState.isOverDone) {
        // pick a random team other than the player's
        short k;
        // Keeps redrawing an index until the batsmanRuns entry differs from batterNameIndex2, so
        // the player's own team is never shown as the winner.
        for (k = randomInt(8); this.batterNameIndex2 == this.batsmanRuns[k]; k = randomInt(8));
        teamName = this.teamNames[this.batsmanRuns[k]];
      } else {
        short k;
        do {
          k = randomInt(8);
        } while (this.batterNameIndex2 == this.batsmanRuns[k]);
        teamName = this.teamNames[this.batsmanRuns[k]];
      } 
      this.messageText = teamName;
    } else {
      teamName = this.messageText;
    } 
    // A championship overrides the displayed name with the player's team, while the cache keeps
    // the earlier pick.
    if (championship)
      teamName = this.teamNames[this.batterNameIndex2]; 
    if (championship) {
      msgString = "CONGRATULATIONS !";
    } else {
      msgString = "";
    } 
    teamName = new StringBuffer().append(teamName).append(" WON THE TOURNAMENT").toString();
    // A flag set on the previous call bumps the phase here, so every phase ends on the paint after
    // its end condition.
    if (this.animReversed) {
      this.animReversed = false;
      this.animOffsetX++;
    } 
    if (this.animOffsetX == 0 || this.animOffsetX == 1) {
      // Above 30, the bars jump 45 pixels left and the phase restarts, for example 57 becomes 12.
      // Otherwise they are pinned at 12.
      if (this.animLimitA > 36 - 6) {
        this.animOffsetX = 0;
        this.animLimitA -= 45;
        this.animReversed = true;
      } else {
        this.animLimitA = 12;
      } 
      g.setColor(336419);
      // The top and bottom bars mirror the middle bar, with the same offset negated and shifted by
      // 24.
      g.fillRoundRect(-this.animLimitA + 24, this.animHeight - 11, this.animSpanA, 10, 0, 0);
      g.fillRoundRect(this.animLimitA, this.animHeight, this.animSpanA, this.animSpanB, 0, 0);
      g.fillRoundRect(-this.animLimitA + 24, this.animHeight + 45 + 1, this.animSpanA, 10, 0, 0);
    } 
    if (this.animOffsetX == 1) {
      if (this.logoImage == null)
        this.logoImage = loadImage(this.logoImage, "/logo.png"); 
      g.setColor(255, 255, 255);
      // Drawing the text a second time one pixel to the right gives it a bold look.
      this.textRenderer.drawText(g, SpriteLoader.images[1], teamName, (this.logoImage.getWidth() >> 1) + this.animLimitC, this.animWidth + (this.logoImage.getHeight() >> 1), 10 + 10, 11);
      this.textRenderer.drawText(g, SpriteLoader.images[1], teamName, (this.logoImage.getWidth() >> 1) + this.animLimitC + 1, this.animWidth + (this.logoImage.getHeight() >> 1), 10 + 10, 11);
      if (this.animLimitC > -115)
        this.animLimitC -= 30; 
      // The logo slides left 30 pixels per frame. Only a step that lands exactly on -145 requests
      // the one-second pause, and after that the logo stays parked at -180.
      if (this.animLimitB > -145) {
        this.animLimitB -= 30;
        g.drawImage(this.logoImage, this.animLimitB - 7, this.animWidth, 10 + 10);
      } else {
        if (this.animLimitB == -145)
          this.nonStrikerFlag = true; 
        this.animLimitB = -180;
        g.drawImage(this.logoImage, this.animLimitB - 15, this.animWidth, 10 + 10);
      } 
      // Once the name is past -50, the prompt slides in first. The name then keeps moving left
      // until it is 60 pixels past its own width, and that ends the phase.
      if (this.animLimitC < -50)
        if (this.animLimitD > this.screenWidth / 2 - this.textRenderer.measureWidth(msgString) + 70) {
          this.animLimitD -= 30;
        } else if (this.animLimitC > -(this.textRenderer.measureWidth(teamName) + 60)) {
          this.animLimitC -= 30;
        } else {
          this.animReversed = true;
        }  
    } 
    g.setColor(255, 255, 255);
    this.textRenderer.drawText(g, SpriteLoader.images[1], msgString, this.animLimitD - 15, 257, 10 + 10, 11);
    this.textRenderer.drawText(g, SpriteLoader.images[1], msgString, this.animLimitD - 15, 257, 10 + 10, 11);
    if (this.animOffsetX > 1) {
      // While animHeight stays above 95, the panel grows 30 taller and rises 15 per frame. Each
      // such frame drops back to phase 1, and the reversed flag returns it to phase 2 on the next
      // paint.
      if (this.animHeight > 127 - 32) {
        this.animSpanB += 30;
        this.animHeight -= 15;
        this.animOffsetX = 1;
        this.animReversed = true;
      } 
      g.setColor(336419);
      g.fillRoundRect(this.animLimitA + 1, this.animHeight - 7, this.animSpanA - 1, this.animSpanB + 23, 0, 0);
    } 
    if (this.animOffsetX == 2) {
      if (this.cupImage == null)
        this.cupImage = loadImage(this.cupImage, "/cup.png"); 
      g.drawImage(this.cupImage, this.animStartX, 9 + this.animTargetX, 10 + 10);
      // The cup moves right 30 per frame until its right edge reaches the midpoint of 10 plus
      // screenWidth plus the cup width. Once it stops, the reversed flag moves the animation into
      // phase 3.
      if (this.animStartX + this.cupImage.getWidth() < (10 + this.screenWidth + this.cupImage.getWidth()) >> 1) {
        this.animStartX += 30;
        this.animOffsetX = 1;
      } 
      this.animReversed = true;
    } 
    if (this.animOffsetX == 3) {
      if (this.cupImage == null)
        this.cupImage = loadImage(this.cupImage, "/cup.png"); 
      g.drawImage(this.cupImage, this.screenWidth >> 1, this.animTargetX, 9 + 4 + 4);
    } 
    if (this.nonStrikerFlag) {
      this.nonStrikerFlag = false;
      // The sleep blocks the painting thread itself, which holds the finished slide on screen for
      // a second.
      try {
        Thread.sleep(1000L);
      } catch (InterruptedException interruptedException) {
        interruptedException.printStackTrace();
      } 
    } 
    // Anchor 36 is BOTTOM|LEFT, so the bar sits on the bottom edge of the screen.
    g.drawImage(this.bottomBarImage, 0, this.screenHeight, 36);
    drawBlinkPrompt(g, "PRESS 5 TO CONTINUE");
  }
}
