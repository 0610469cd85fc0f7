/*
 * Draws the in-match screens of a cricket game on a MIDP Canvas: a stadium map with dots for the
 * batsmen, fielders and markers, a scoreboard with a power and direction meter, commentary and
 * soft-key labels, firework crackers, and an animated banner with a batsman score card between
 * balls. Other objects such as gamePlay, rules and ball read and write the public fields here.
 * Counters like animStep, blinkFrame, crowdFrame, crackerFrame and batsmanCardX move on once per
 * paint call, so each animation advances one step per frame. Each painter saves the graphics
 * translation, resets it to the origin, draws inside a clip widened by the margins, and then
 * restores it. paintTransition runs the card slide-in, banner and slide-out in order and ends in
 * matchStart, which resets the per-ball state; images load on first use.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CricketCanvas extends Canvas implements Runnable
{
    public boolean running;
    public boolean paused = false;
    /**
     * Advanced and wrapped by paintPitch; its parity picks which of two colours the run prompt
     * uses.
     */
    public int blinkFrame;
    public boolean keyPressed = false;

    /**
     * Layout uses these fixed sizes in most places rather than getWidth/getHeight.
     */
    public int screenHeight = 262;
    /**
     * Screen Width.
     */
    public int screenWidth = 240;

    /**
     * Clip rectangles start at minus these margins and grow by the same amount, so drawing may
     * reach left of and above the origin.
     */
    public short marginX = 56;
    public short marginY = 70;

    /**
     * Only used by the debug ellipse in paintPitch, where each is scaled by 7 / pitchScale.
     */
    public short arcRadiusX = 128;
    public short arcRadiusY = 128;
    public int backgroundColor = 6781025;

    /**
     * Both are cleared to "" once gamePlay.state passes 4; until then paintScoreboard copies the
     * one for the batting side into countryName4.
     */
    public String countryName1;
    public String countryName2;
    public boolean loaded;
    public boolean loading;
    public Random generator = new Random();

    public boolean exitRequested = false;
    public boolean textScrollFlag = false;
    public boolean menuShown = false;
    public boolean firstPaint = true;

    public Image stadiumImage;
    public Image meterImage;
    public Image optionsImage;
    public Image batterImage;
    public Image logoImage;
    public Image footerImage;
    public Image pitchImage;
    public Image audienceImage;
    public Image fielderImage;
    public Image batterImage2;
    public Image fielderImage2;
    public Image bowlImage;
    public Image clockImage;
    public Image selectImage;
    public Image loadingImage;
    public Image ruleImage;
    public Image rulesImage;
    public Image menuImage;
    public Image scoreImage;
    public Image runImage;
    public Image scoreBarImage;
    public Image commentaryImage;
    public Image crowdImage;

    public BatsmanSprites batsmanSprites;
    public GamePlay gamePlay;
    public Fielding ball;
    public Rules rules;

    public short strikerOffset = 6;
    public short nonStrikerOffset = 30;
    public boolean introEnabled = true;
    public Image flagsImage;
    public boolean soundEnabled = true;

    /**
     * Parallel to shortCountry and to the flag strip in flags.png; homeTeamIndex and awayTeamIndex
     * index all three.
     */
    public String[] countries = {"INDIA", "PAKISTAN", "SOUTH AFRICA", "AUSTRALIA", "WEST INDIES", "ENGLAND", "SRI LANKA", "NEW ZEALAND", "BANGLADESH", "IRELAND", "NETHERLAND", "SCOTLAND"};
    public String[] shortCountry = {"IND", "PAK", "RSA", "AUS", "WI", "ENG", "SL", "NZL", "BAN", "IRE", "NET", "SCO"};
    public short homeTeamIndex = 0;
    public short awayTeamIndex = 1;

    public TextRenderer umpireAPI;
    public SpriteLoader spriteLoader;
    public boolean spinning;
    public int textScrollOffset;
    public int textScrollWidth;
    public boolean debugPitch;

    /**
     * Divisors that turn fielder coordinates into map pixels, with integer division, so they must
     * be nonzero.
     */
    public short pitchScaleX;
    public short pitchScaleY;
    public short pitchX;
    public short pitchY;

    public int markerX1;
    public int markerY1;
    public int markerX2;
    public int markerY2;
    public int fielderColor;
    public int markerColor1;
    public int markerColor2;

    /**
     * Index into crowdXTable/crowdYTable; it wraps at 17, so both tables need at least 17 entries.
     */
    public int crowdFrame;
    public int[] crowdXTable;
    public int[] crowdYTable;
    public int crowdTimer;

    /**
     * Step counter shared by paintTransition and paintBanner; paintBanner's opening and closing
     * widths and sprite frames are all keyed on its value.
     */
    public short animStep;
    /**
     * False while the banner animation is running; set true when it finishes or the match resets,
     * which lets the card slide out.
     */
    public boolean bannerDone;

    // Sprite rectangles (x, y, width, height) of the six, four and out effects
    public short[] sixX;
    public short[] sixY;
    public short[] sixW;
    public short[] sixH;
    public short[] fourX;
    public short[] fourY;
    public short[] fourW;
    public short[] fourH;
    public short[] outX;
    public short[] outY;
    public short[] outW;
    public short[] outH;

    // Sprite rectangles of the effect currently shown
    public short[] effectX;
    public short[] effectY;
    public short[] effectW;
    public short[] effectH;

    /**
     * The 14 sub-images cut from crackers.png by loadCrackerImages; crackerImageIndex entries
     * select from these.
     */
    public Image[] crackerImages;
    public short[] crackerX;
    public short[] crackerY;
    public short[] crackerImageIndex;
    // Number of crackers drawn in each frame
    public short[] crackerCounts;
    /**
     * crackerFrame indexes crackerCounts, and crackerIndex is where that frame's entries start in
     * crackerX/crackerY/crackerImageIndex.
     */
    public short crackerFrame;
    public short crackerIndex;

    public Image commentatorImage;
    /**
     * Last commentary text shown; it is kept after countryName1/2 are cleared, so the line stays
     * on screen.
     */
    public String countryName4;
    /**
     * Horizontal offset of the batsman card: screenWidth means fully off to the right and 0 means
     * in place. It moves in steps of 40.
     */
    public int batsmanCardX;
    public boolean transitionActive;
    public Image mirroredStadiumImage;


    /**
     * Paints the field map: stadium, run prompt, batsman dots, markers and fielders, then the
     * scoreboard and the animated crowd.
     */
    private void paintPitch(Graphics g)
    {
        int tx = g.getTranslateX();
        int ty = g.getTranslateY();

        // Undoing the caller's translation lets everything below use absolute screen coordinates.
        g.translate(-tx, -ty);
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);

        if (this.stadiumImage == null) {
            this.stadiumImage = loadImage(this.stadiumImage, "/stadium.png");
        }

        // The right half of the stadium is the left half mirrored
        if ((this.mirroredStadiumImage == null) && (this.stadiumImage != null)) {
            // Transform 2 is Sprite.TRANS_MIRROR, so this is a horizontally flipped copy; it is
            // built once and cached.
            this.mirroredStadiumImage = Image.createImage(this.stadiumImage, 0, 0, this.stadiumImage.getWidth(), this.stadiumImage.getHeight(), 2);
        }

        if ((this.stadiumImage != null) && (this.mirroredStadiumImage != null))
        {
            // Anchor 20 is TOP|LEFT; the mirrored copy starts at the stadium's width, so the two
            // halves meet edge to edge.
            g.drawImage(this.stadiumImage, 0, 0, 20);

            g.drawImage(this.mirroredStadiumImage, this.stadiumImage.getWidth(), 0, 20);
        }

        // The run prompt shows only for batting team 1 while no run is taken and state is not 15.
        if ((this.rules.battingTeam == 1) && (!this.gamePlay.runTaken) && (this.gamePlay.state != 15)) {
            int i = 0;
            g.setColor(5197647);

            // The translation is zero at this point, so this clip is simply (0, 0, screenWidth,
            // screenHeight).
            g.setClip(-g.getTranslateX(), -g.getTranslateY(), this.screenWidth + g.getTranslateX(), this.screenHeight + g.getTranslateY());

            // Since the counter resets after passing 4, the values at draw time run 0,1,2,3,4,0,…,
            // so the even colour shows twice in a row at each wrap.
            if (this.blinkFrame % 2 == 0) {
                g.setColor(2434341);

                this.blinkFrame = this.blinkFrame + 1;
            } else {
                g.setColor(16713229);

                this.blinkFrame = this.blinkFrame + 1;
            }

            if (this.blinkFrame > 4) {
                this.blinkFrame = 0;
            }

            g.drawImage(this.runImage, 0, 30, 20);

            // The text is drawn twice one pixel apart to thicken it; with zero translation it
            // lands at x 6, y 35.
            this.umpireAPI.drawString(g, Fonts.sheets[1], "5 TO RUN", 73 - g.getTranslateX() - 67, 5 - g.getTranslateY() + 30, 20, 11);

            this.umpireAPI.drawString(g, Fonts.sheets[1], "5 TO RUN", 74 - g.getTranslateX() - 67, 5 - g.getTranslateY() + 30, 20, 11);
        }

        g.setColor(0);

        // Batsmen on the pitch; the strike end decides which side each one stands
        if (this.rules.strikeEnd == 2)
        {
            g.fillRoundRect(86 + this.pitchX, 48 + this.pitchY + this.strikerOffset * 2 / 4, 3, 3, 3, 3);

            g.fillRoundRect(90 + this.pitchX, 48 + this.pitchY + this.nonStrikerOffset * 2 / 4, 3, 3, 3, 3);
        } else {
            g.fillRoundRect(90 + this.pitchX, 48 + this.pitchY + this.strikerOffset * 2 / 4, 3, 3, 3, 3);

            g.fillRoundRect(86 + this.pitchX, 48 + this.pitchY + this.nonStrikerOffset * 2 / 4, 3, 3, 3, 3);
        }

        g.setColor(0, 0, 255);

        // Debug only: two concentric ellipses one pixel apart at the pitch origin, plus a console
        // line every frame.
        if (this.debugPitch) {
            for (short k = 0; k < 2; k = (short)(k + 1)) {
                g.drawArc(this.pitchX - k, this.pitchY - k, this.arcRadiusX * 7 / this.pitchScaleX + k * 2, this.arcRadiusY * 7 / this.pitchScaleY + k * 2, 0, 360);
            }

            System.out.println("   in RUNNNNNNNNNNNNNNNNNNN");
        }
        g.setColor(this.markerColor1);
        g.fillRoundRect(this.markerX1, this.markerY1, 3, 3, 3, 3);

        g.setColor(this.markerColor2);
        g.fillRoundRect(this.markerX2, this.markerY2, 3, 3, 3, 3);

        g.setColor(this.fielderColor);

        // Nine fielders, each scaled from ball's coordinates into the map with integer division.
        for (short k = 0; k < 9; k = (short)(k + 1)) {
            g.fillRoundRect(this.pitchX + this.ball.fielderX[k] / this.pitchScaleX, this.pitchY + this.ball.fielderY[k] / this.pitchScaleY, 3, 3, 3, 3);
        }

        // The scoreboard sits above the map; the crowd strip follows, drawn 40 pixels higher.
        paintScoreboard(g);
        g.translate(0, -40);
        g.drawImage(this.crowdImage, this.crowdXTable[this.crowdFrame], this.crowdYTable[this.crowdFrame], 20);

        // The crowd frame moves on every 5th paint and wraps at 17, so one full cycle takes 85
        // paints.
        if (this.crowdTimer % 5 == 0) {
            this.crowdFrame = this.crowdFrame + 1;
        }

        this.crowdTimer = this.crowdTimer + 1;

        if (this.crowdFrame >= 17) {
            this.crowdFrame = 0;
        }

        g.translate(0, 40);

        // Puts back the caller's translation and a margin-widened clip.
        g.translate(tx, ty);
        g.setClip(-this.marginX, -this.marginY, getWidth() + this.marginX, getHeight() + this.marginY);
    }

    /**
     * Copies the five sprite rectangles of the six, four or out effect into effect*, checked in
     * that order by result or state. If none matches, the arrays keep their old values. The
     * effect's sheet loads only when optionsImage is null, so the first sheet loaded stays until
     * matchStart clears it.
     */
    private void updateSpriteFrames() {
        for (short j = 0; j < 5; j = (short)(j + 1))
            if ((this.gamePlay.result == 4) || (this.gamePlay.state == 17)) {
                if (this.optionsImage == null) {
                    this.optionsImage = loadImage(this.optionsImage, "/Six_Opti.png");
                }

                this.effectX[j] = this.sixX[j];

                this.effectY[j] = this.sixY[j];

                this.effectW[j] = this.sixW[j];

                this.effectH[j] = this.sixH[j];
            }
            else if ((this.gamePlay.result == 5) || (this.gamePlay.state == 16)) {
                if (this.optionsImage == null) {
                    this.optionsImage = loadImage(this.optionsImage, "/Four_Opti.png");
                }

                this.effectX[j] = this.fourX[j];

                this.effectY[j] = this.fourY[j];

                this.effectW[j] = this.fourW[j];

                this.effectH[j] = this.fourH[j];
            }
            else if ((this.gamePlay.result == 1) || (this.gamePlay.state == 15)) {
                if (this.optionsImage == null) {
                    this.optionsImage = loadImage(this.optionsImage, "/Out_Opti.png");
                }

                this.effectX[j] = this.outX[j];

                this.effectY[j] = this.outY[j];

                this.effectW[j] = this.outW[j];

                this.effectH[j] = this.outH[j];
            }
    }

    /**
     * Cuts 14 sub-images (transform 0, so unflipped) out of one sheet using the parallel crop
     * arrays. Any exception is swallowed: if the sheet fails to load, crackerImages stays null and
     * paintCrackers tries again on its next call.
     */
    private void loadCrackerImages()
    {
        try
        {
            int[] cropX = {97, 93, 168, 65, 65, 93, 0, 158, 115, 132, 132, 132, 0, 0};
            int[] cropY = {65, 65, 65, 132, 78, 0, 0, 102, 132, 126, 102, 65, 78, 137};
            int[] cropW = {6, 4, 1, 50, 67, 82, 93, 8, 13, 16, 26, 36, 65, 65};
            int[] cropH = {4, 11, 1, 43, 54, 65, 78, 17, 24, 22, 24, 37, 59, 59};

            Image img = Image.createImage("/crackers.png");
            this.crackerImages = new Image[cropX.length];
            for (int i = 0; i < cropX.length; i++)
            {
                Image temp = Image.createImage(img, cropX[i], cropY[i], cropW[i], cropH[i], 0);
                this.crackerImages[i] = temp;
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Draws one cracker frame: crackerCounts[crackerFrame] entries starting at crackerIndex,
     * raised 12 pixels. For example, with counts {2,3} the first call draws entries 0–1 and moves
     * the index to 2; the next draws 2–4 and, being the last frame, resets both to 0. The position
     * arrays must hold at least the sum of the counts.
     */
    private void paintCrackers(Graphics g)
    {
        int i = g.getTranslateX();
        int j = g.getTranslateY();

        g.translate(-i, -j);
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);

        if (this.crackerImages == null)
        {
            loadCrackerImages();
        }
        for (int k = this.crackerIndex; k < this.crackerIndex + this.crackerCounts[this.crackerFrame]; k++)
        {
            g.drawImage(this.crackerImages[this.crackerImageIndex[k]], this.crackerX[k], this.crackerY[k] - 12, 20);
        }
        this.crackerIndex = (short) (this.crackerIndex + this.crackerCounts[this.crackerFrame]);
        // The post-increment compares the frame just drawn, so the reset happens right after the
        // last frame is painted.
        if (this.crackerFrame++ == this.crackerCounts.length - 1)
        {
            this.crackerFrame = 0;
            this.crackerIndex = 0;
        }
        g.translate(i, j);
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
    }

    /**
     * Paints the meter, score box, team code, runs/wickets, commentary strip, overs, target and
     * soft keys; it returns early to the batting guide when loaded is set.
     */
    private void paintScoreboard(Graphics g)
    {
        int tx = g.getTranslateX();
        int ty = g.getTranslateY();
        g.translate(-tx, -ty);
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);

        if (this.gamePlay.state > 4)
        {
            this.countryName1 = "";
            this.countryName2 = "";
        }
        // The power and direction meter is shown only while team 1 bats and before the shot is
        // played.
        if ((this.rules.battingTeam == 1) && (!this.gamePlay.shotPlayed))
        {
            // Clip rectangles and source offsets of the direction arrows on the meter
            int[] arrowX = {16, 18, 30, 39, 45};
            int[] arrowY = {22, 9, 2, 9, 21};
            int[] arrowSrcX = {45, 13, 0, 29, 58};
            int[] arrowW = {13, 16, 13, 16, 12};
            int[] arrowH = {12, 20, 26, 19, 11};

            g.setClip(0, 2, 64, 49);
            g.drawImage(this.meterImage, 0, 2, 20);
            // The power bar grows upward from y 51, 5 pixels per unit; power 3 gives a clip at y
            // 36 with height 15. The sheet is shifted 59 pixels left so its filled bar shows
            // through.
            g.setClip(5, 51 - this.gamePlay.power * 5, 25, this.gamePlay.power * 5);
            g.drawImage(this.meterImage, -59, 3, 20);
            // Direction −2..2 maps to indices 0..4. The sheet is placed so that source point
            // (arrowSrcX, 49) lands on the arrow's clip corner; direction 0 gives clip
            // (30,2,13,26) with the image at (30,−47).
            g.setClip(arrowX[this.gamePlay.direction + 2], arrowY[this.gamePlay.direction + 2], arrowW[this.gamePlay.direction + 2], arrowH[this.gamePlay.direction + 2]);
            g.drawImage(this.meterImage, arrowX[(this.gamePlay.direction + 2)] - arrowSrcX[(this.gamePlay.direction + 2)], arrowY[(this.gamePlay.direction + 2)] - 49, 20);
        }
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);

        // Anchor 24 is TOP|RIGHT, so these are right-aligned to the canvas width.
        g.drawImage(this.scoreImage, getWidth() - 3, 2, 24);
        g.drawImage(this.scoreBarImage, getWidth() - 25, 18, 24);

        // Base line of the bottom panel; with the default height of 262 it is 216.
        int y = this.screenHeight - 46;


        if (this.rules.battingTeam == 1)
        {
            this.umpireAPI.drawString(g, Fonts.sheets[1], this.shortCountry[this.homeTeamIndex], getWidth() - 65, 6, 20, 10);
            // After the names are cleared to "" above, countryName4 keeps its previous text.
            if (this.countryName1 != "")
            {
                this.countryName4 = this.countryName1;
            }
        }
        else
        {
            this.umpireAPI.drawString(g, Fonts.sheets[1], this.shortCountry[this.awayTeamIndex], getWidth() - 65, 6, 20, 10);
            if (this.countryName2 != "")
            {
                this.countryName4 = this.countryName2;
            }
        }
        this.umpireAPI.drawString(g, Fonts.sheets[1], this.rules.runs + "/" + this.rules.wickets, getWidth() - 35, 6, 20, 10);

        if (this.loaded)
        {
            drawBattingGuide2(g);
            return;
        }
        g.setColor(5, 34, 35);
        g.fillRoundRect(0, y + 15 + 2, this.screenWidth, 13, 0, 0);

        if (this.countryName4 != null)
        {
            drawCommentary(g, this.countryName4, y + 18);
        }

        if (this.commentatorImage == null) {
            this.commentatorImage = loadImage(this.commentatorImage, "/commentator.png");
        }

        g.drawImage(this.commentaryImage, 3, this.screenHeight - 30, 36);

        g.drawImage(this.commentatorImage, this.screenWidth - 2, this.screenHeight - 15, 40);

        g.drawImage(this.footerImage, 0, this.screenHeight, 36);

        this.umpireAPI.drawString(g, Fonts.sheets[1], "OVERS", 28, y + 5, 20, 10);

        // A completed over reads as the next whole over: overs 2 with 6 balls shows "3.0".
        if (this.gamePlay.balls == 6) {
            this.umpireAPI.drawString(g, Fonts.sheets[1], this.gamePlay.overs + 1 + ".0", 70, y + 5, 20, 10);
        }
        else {
            this.umpireAPI.drawString(g, Fonts.sheets[1], this.gamePlay.overs + "." + this.gamePlay.balls, 70, y + 5, 20, 10);
        }
        if (this.rules.chasing) {
            // The target shown is one more than rules.target, drawn twice one pixel apart for
            // weight.
            this.umpireAPI.drawString(g, Fonts.sheets[0], "TARGET - " + (this.rules.target + 1), 110, y + 5, 20, 11);

            this.umpireAPI.drawString(g, Fonts.sheets[0], "TARGET - " + (this.rules.target + 1), 111, y + 5, 20, 11);
        }

        // While an out, six, four or state 15 is being shown, the left key reads Skip unless
        // animStep is 1.
        if ((this.gamePlay.result == 1) || (this.gamePlay.result == 5) || (this.gamePlay.result == 4) || (this.gamePlay.state == 15))
        {
            if (this.animStep != 1)
            {
                drawSoftKeys(g, "Skip", "");
            }
            else
            {
                drawSoftKeys(g, "Menu", "Options");
            }
        }

        else
        {
            drawSoftKeys(g, "Menu", "Options");
        }
        g.translate(tx, ty);
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
    }


    /**
     * Draws one commentary line unless the innings is over, centred on textScrollOffset by anchor
     * 17 (TOP|HCENTER). It records the text's width in textScrollWidth and sets textScrollFlag;
     * this method never changes textScrollOffset itself.
     */
    private void drawCommentary(Graphics g, String text, int height)
    {
        if (this.gamePlay.inningsOver) {
            return;
        }
        int tx = g.getTranslateX();
        int ty = g.getTranslateY();

        g.translate(-tx, -ty);
        g.setClip(-this.marginX, -this.marginY, getWidth() + this.marginX, getHeight() + this.marginY);

        this.textScrollFlag = true;
        this.textScrollWidth = this.umpireAPI.stringWidth(text, 11);

        this.umpireAPI.drawString(g, Fonts.sheets[1], text, this.textScrollOffset, height, 17, 11);

        g.translate(tx, ty);
    }

    /**
     * Draws the current batsman's card, offset by batsmanCardX: flag, name, dismissal, runs
     * (balls), fours and sixes. tY is screenHeight/2 − 20, which is 111 by default.
     */
    private void paintBatsmanInfo(Graphics g)
    {
        int tY = this.screenHeight / 2 - 20;


        //Batsman Score Card


        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
        // A 21×15 window for one flag; the flag strip is shifted left by index×21, so index 1 puts
        // the image at x 179 + cardX under a window at 200 + cardX.
        g.setClip(this.screenWidth - 40 + this.batsmanCardX, tY + 5 + 0, 21, 15);

        if (this.rules.battingTeam == 1)
        {

            if (this.flagsImage == null)
            {

                this.flagsImage = loadImage(this.flagsImage, "/flags.png");
            }
            g.drawImage(this.flagsImage, this.screenWidth - 40 - this.homeTeamIndex * 21 + this.batsmanCardX, tY + 5 + 0, 0);


            g.setClip(-this.marginX, -this.marginY, getWidth() + this.marginX, getHeight() + this.marginY);
            // rules.setTeam gets the batting side's name before playerNames is read below.
            this.rules.setTeam(this.countries[this.homeTeamIndex]);
        }
        else
        {
            if (this.flagsImage == null)
            {
                this.flagsImage = loadImage(this.flagsImage, "/flags.png");
            }
            g.drawImage(this.flagsImage, this.screenWidth - 40 - this.awayTeamIndex * 21 + this.batsmanCardX, tY + 5 + 0, 0);
            g.setClip(-this.marginX, -this.marginY, getWidth() + this.marginX, getHeight() + this.marginY);


               this.rules.setTeam(this.countries[this.awayTeamIndex]);
        }
        String m_Value = "";

        this.umpireAPI.drawString(g, Fonts.sheets[1], "" + this.rules.playerNames[this.rules.currentBatsman], 10 + this.batsmanCardX, tY + 5 + 0, 20, 11);

        this.umpireAPI.drawString(g, Fonts.sheets[1], "" + this.rules.playerNames[this.rules.currentBatsman], 11 + this.batsmanCardX, tY + 5 + 0, 20, 11);

        // Dismissal codes R, B, L and C map to text; any other code leaves the text empty.
        if (this.rules.dismissal.equals("R")) {
            m_Value = "RUN OUT";
        }
        else if (this.rules.dismissal.equals("B")) {
            m_Value = "BOWLED";
        }
        else if (this.rules.dismissal.equals("L")) {
            m_Value = "LBW";
        }
        else if (this.rules.dismissal.equals("C")) {
            m_Value = "CAUGHT";
        }
        this.umpireAPI.drawString(g, Fonts.sheets[1], "" + m_Value + "   " + this.rules.batsmanRuns[this.rules.currentBatsman] + " ( " + this.rules.batsmanBalls[this.rules.currentBatsman] + " )", 10 + this.batsmanCardX, tY + 5 + 13, 20, 10);

        this.umpireAPI.drawString(g, Fonts.sheets[1], "4's : " + this.rules.batsmanFours[this.rules.currentBatsman], 10 + this.batsmanCardX, tY + 5 + 26, 20, 10);

        this.umpireAPI.drawString(g, Fonts.sheets[1], "6's : " + this.rules.batsmanSixes[this.rules.currentBatsman], this.screenWidth / 2 + 10 + this.batsmanCardX, tY + 5 + 26, 20, 10);
    }

    /**
     * Resets per-ball display state once the card has slid off. The card parks off-screen, the
     * banner counts as done, the transition stops, animStep returns to 1, the crackers and batsman
     * sprite restart, and optionsImage is cleared so the next effect loads its own sheet.
     */
    public final void matchStart() {
        this.gamePlay.ballActive = false;
        this.gamePlay.cardHeld = false;
        this.batsmanCardX = this.screenWidth;
        this.bannerDone = true;
        this.transitionActive = false;
        this.rules.wicketFell = false;
        this.animStep = 1;

        this.crackerFrame = 0;
        this.crackerIndex = 0;
        this.batsmanSprites.frame = 0;

        this.optionsImage = null;

        this.spriteLoader.reset();
    }

    /**
     * Runs the between-balls sequence one frame per call. While bannerDone is false, the card
     * slides in by 40 per frame until batsmanCardX reaches 0, then paintBanner plays until it sets
     * bannerDone. After that the card slides out by 40 per frame and matchStart runs at
     * screenWidth; cardHeld keeps the card still in place.
     */
    private void paintTransition(Graphics g)
    {
        int tx = g.getTranslateX();
        int ty = g.getTranslateY();

        this.spinning = true;

        // When inactive, this only primes the next sequence: animStep 1, banner pending and card
        // not held.
        if (!this.transitionActive)
        {
            this.animStep = 1;

            this.bannerDone = false;

            this.gamePlay.cardHeld = false;

            return;
        }

        g.translate(-tx, -ty);

        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);

        g.setColor(724496);
        // The top and bottom bars move with −batsmanCardX and the middle one with +batsmanCardX,
        // so they slide in opposite directions.
        g.fillRoundRect(-this.batsmanCardX, this.screenHeight / 2 - 33, this.screenWidth, 9, 0, 0);
        g.fillRoundRect(this.batsmanCardX, this.screenHeight / 2 - 22, this.screenWidth, 45, 0, 0);
        g.fillRoundRect(-this.batsmanCardX, this.screenHeight / 2 + 25, this.screenWidth, 9, 0, 0);

        // Slide the batsman card out of the screen
        if ((!this.gamePlay.cardHeld) && (this.bannerDone))
        {
            if (this.batsmanCardX >= this.screenWidth)
            {
                matchStart();

                return;
            }
            paintBatsmanInfo(g);
            this.batsmanCardX += 40;
        }

        if (!this.bannerDone)
        {
            if (this.batsmanCardX <= 0)
            {
                paintBanner(g, "", true, true);

                return;
            }

            this.animStep = 2;
            // With a width of 240 the card reaches 0 after six steps (240, 200, …, 40, 0), and the
            // banner then takes over.
            this.batsmanCardX -= 40;
        }
        else if (this.gamePlay.cardHeld)
        {

            paintBatsmanInfo(g);

        }

        drawCaptions(g, "Skip", "");
        try
        {
            // paintBanner sets animStep to 0 when it finishes, so the first frame after it pauses
            // 1 s unless the card is held; other frames wait 5 ms. The sleep blocks the painting
            // thread.
            if ((this.animStep++ == 0) && (!this.gamePlay.cardHeld))
            {

                Thread.sleep(1000L);
            }
            else
            {
                Thread.sleep(5L);
            }
        }
        catch (Exception e)
        {
        }

        g.translate(tx, ty);
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
    }

    /**
     * Draws one frame of the banner, keyed on animStep, and advances that counter. team selects
     * the effect-sprite animation instead of the text message, and showLogo adds the sliding logo.
     */
    private void paintBanner(Graphics g, String message, boolean team, boolean showLogo)
    {
        if (this.bannerDone)
        {
            return;
        }

        int tx = g.getTranslateX();
        int ty = g.getTranslateY();

        g.translate(-tx, -ty);

        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);

        g.setColor(5, 34, 35);

        // The banner opens during the first steps and closes during the last ones
        int maxWidth = this.screenWidth;

        // The bars open in thirds over steps 1–3 (80, 160, 240 at width 240) and close over steps
        // 15–17 (160, 80, 0).
        if (this.animStep <= 3)
        {
            maxWidth = this.animStep * (this.screenWidth / 3);
        }
        else if (this.animStep > 14)
        {
            maxWidth = (17 - this.animStep) * (this.screenWidth / 3);
        }

        // No bars are drawn when the result is 1.
        if (this.gamePlay.result != 1)
        {
            g.fillRoundRect(0, this.screenHeight / 2 - 33, maxWidth, 9, 0, 0);
            g.fillRoundRect(this.screenWidth - maxWidth, this.screenHeight / 2 - 22, maxWidth, 45, 0, 0);
            g.fillRoundRect(0, this.screenHeight / 2 + 25, maxWidth, 9, 0, 0);
        }

        try {
            Thread.sleep(30L);
        }
        catch (Exception ex) {
        }
        // The logo slides left by a fifth of the width per step; at width 240, step 4 puts it at
        // 192.
        int moveX = this.screenWidth - this.screenWidth / 5 * (this.animStep - 3);

        if (showLogo)
        {
            if (team)
            {
                if ((this.animStep > 5) && (this.animStep < 10)) {
                    moveX = this.screenWidth - this.logoImage.getWidth() - 40;
                }
                // Shift binds looser than minus, so the threshold is ((screenWidth − logoWidth) >>
                // 1) − 40. While the recomputed position is still right of it, the logo is held at
                // screenWidth − logoWidth − 40.
                if ((this.animStep > 9) && ((moveX = this.screenWidth - this.screenWidth / 5 * (this.animStep - 7)) > (this.screenWidth - this.logoImage.getWidth() >> 1) - 40)) {
                    moveX = this.screenWidth - this.logoImage.getWidth() - 40;
                }
            }

            // While the bars are not at full width, the logo is parked at the right edge, just off
            // screen.
            if (maxWidth < this.screenWidth) {
                moveX = this.screenWidth;
            }
            if (this.logoImage == null)
            {
                this.logoImage = loadImage(this.logoImage, "/logo.png");
            }
            g.drawImage(this.logoImage, moveX, this.screenHeight / 2 - 43, 20);
        }

        if (team) {
            if (this.animStep == 8) {
                drawOptionsFrame(g, 4, 0, 0);

                drawOptionsFrame(g, 3, 1, 0);
            }
            else if ((this.animStep >= 9) && (this.animStep <= 11)) {
                drawOptionsFrame(g, 4, 0, 0);
            }
            // Steps 4–7 call drawOptionsFrame with sprites 0–3; steps 8–11 use sprite 4, with
            // sprite 3 added at step 8.
            if ((this.animStep > 3) && (this.animStep < 8)) {
                drawOptionsFrame(g, this.animStep - 4, 0, 0);
            }

            // Steps 12–14 call sprite 3 four times with offset pairs that grow from effectW[3]/2
            // to screenWidth/3 and then screenWidth/3 + effectW[3], one pair per direction.
            if (this.animStep == 12)
            {
                drawOptionsFrame(g, 3, this.effectW[3] / 2, 0);

                drawOptionsFrame(g, 3, -this.effectW[3] / 2, 0);

                drawOptionsFrame(g, 3, 0, this.effectW[3] / 2);

                drawOptionsFrame(g, 3, 0, -this.effectW[3] / 2);
            }

            if (this.animStep == 13)
            {
                drawOptionsFrame(g, 3, this.screenWidth / 3, 0);

                drawOptionsFrame(g, 3, -this.screenWidth / 3, 0);

                drawOptionsFrame(g, 3, 0, this.screenWidth / 3);

                drawOptionsFrame(g, 3, 0, -this.screenWidth / 3);
            }

            if (this.animStep == 14) {
                drawOptionsFrame(g, 3, this.screenWidth / 3 + this.effectW[3], 0);

                drawOptionsFrame(g, 3, -this.screenWidth / 3 - this.effectW[3], 0);

                drawOptionsFrame(g, 3, 0, this.screenWidth / 3 + this.effectW[3]);

                drawOptionsFrame(g, 3, 0, -this.screenWidth / 3 - this.effectW[3]);
            }
        }
        else
        {
            // The message shows over steps 8–14; at the end of an innings it adds the score line
            // and a 300 ms pause per frame.
            if ((this.animStep > 7) && (this.animStep < 15)) {
                try {
                    if (this.gamePlay.inningsOver) {
                        this.umpireAPI.drawString(g, Fonts.sheets[1], message, this.screenWidth / 2, this.screenHeight / 2 - 10, 17, 11);

                        this.umpireAPI.drawString(g, Fonts.sheets[1], message, this.screenWidth / 2 + 1, this.screenHeight / 2 - 10, 17, 11);

                        this.umpireAPI.drawString(g, Fonts.sheets[1], "SCORE : " + this.rules.runs + " / " + this.rules.wickets, this.screenWidth / 2, this.screenHeight / 2 + 5, 17, 10);

                        Thread.sleep(300L);
                    }
                    else {
                        this.umpireAPI.drawString(g, Fonts.sheets[1], message, this.screenWidth / 2, this.screenHeight / 2 - 3, 17, 10);
                    }
                }
                catch (Exception ex)
                {
                }
            }

        }

        // The post-increment ends the banner on the call where animStep was 18. Resetting it to 0
        // triggers paintTransition's one-second pause, and after an out (result 1) the batsman
        // card is drawn at once.
        if (this.animStep++ > 17)
        {
            this.bannerDone = true;

            this.rules.bannerPending = false;

            this.animStep = 0;

            this.batsmanSprites.frame = 0;

            this.crackerFrame = 0;

            this.crackerIndex = 0;

            this.gamePlay.inningsOver = false;

            if (this.gamePlay.result == 1) {
                paintBatsmanInfo(g);
            }
        }

        drawCaptions(g, "Skip", "");

        g.translate(-tx, -ty);
        g.setClip(-this.marginX, -this.marginY, this.screenWidth + this.marginX, this.screenHeight + this.marginY);
    }



}
