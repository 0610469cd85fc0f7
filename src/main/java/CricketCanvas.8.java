/*
 * Draws the championship result screen of a cricket game on an MIDP canvas. drawChampionResult
 * picks and caches the winning team, then passes an "… WON THE TOURNAMENT" line to
 * drawTitleTransition. drawTitleTransition advances panels, the header image, text and an intro
 * sprite by one step per call. All animation state lives in fields that persist between repaints,
 * chiefly champTextY as the phase and championFirstSlide as a request to advance it, so the screen
 * only progresses if it is repainted every frame.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CricketCanvas extends Canvas implements Runnable {

    public boolean active;
    public boolean initialized = false;
    public int screenHeight = 262;
    public int screenWidth = 240;
    public Image ballImage3;
    public Image headerImage;
    public Image footerImage;
    public Image backgroundImage;
    public Image backgroundImage2;
    public Image buttonImage;
    public MatchState matchState2;
    public short cursorY = 0;
    /**
     * Team numbers index this array from 0 to 11, which is why finalTeams[1] is only used directly
     * when it is below 12.
     */
    public String[] teamNames = { "INDIA", "PAKISTAN",
            "SOUTH AFRICA", "AUSTRALIA", "WEST INDIES", "ENGLAND", "SRI LANKA",
            "NEW ZEALAND", "BANGLADESH", "IRELAND", "NETHERLAND", "SCOTLAND" };
    public short prevSelection = 0;
    public short selectionIndex = 1;
    public short[] battingOrder;
    public TextRenderer textRenderer;
    public String labelNames;
    public int introSpriteX;
    public int introSpriteY;
    public int champTextY;
    public int banner11Y;
    public int banner13Y;
    public int panelW;
    public int panelH;
    public int champStringX;
    public int banner11X;
    public int champStringW;
    public int champStringY;
    /**
     * When set, the next drawTitleTransition call clears it and advances champTextY by one phase.
     */
    public boolean championFirstSlide;
    public int championAnimDelay;
    public int champStringTick;

    // Animated banner: panels slide in, then the title and subtitle text scroll across.
    private void drawTitleTransition(Graphics g, String s, String s1) {
        if (championFirstSlide) {
            championFirstSlide = false;
            champTextY++;
        }
        // In phases 0 and 1 the panel slides left 30 px per call. Each moving frame drops back to
        // phase 0 and raises the flag, so the next call returns as phase 1. Once champStringX
        // reaches 12 it is clamped and the phase stays at 1.
        if (champTextY == 0 || champTextY == 1) {
            if (champStringX > 12) {
                champTextY = 0;
                champStringX -= 30;
                championFirstSlide = true;
            } else {
                champStringX = 12;
                // A title 120 px wide gives a tick of 30, used to shift the title's draw position
                // left.
                champStringTick = (textRenderer.stringWidth(s) >> 2);
            }
            g.setColor(4, 72, 74);
            // The two thin bars mirror the panel from the right. With panelW 200 and champStringX
            // 12 they start at x 28 and end 12 px before the 240 px edge.
            g.fillRoundRect((240 - panelW) - champStringX, banner11Y - 11, panelW, 10, 0, 0);
            g.fillRoundRect(champStringX, banner11Y, panelW, panelH, 0, 0);
            g.fillRoundRect((240 - panelW) - champStringX, banner11Y + 45 + 1, panelW, 10, 0, 0);
        }
        if (champTextY == 1) {
            try {
                textRenderer.drawString(g, Fonts.styles[1], s, (headerImage.getWidth() >> 1)
                        + champStringW - champStringTick, banner13Y
                        + (headerImage.getHeight() >> 1) - 3, championAnimDelay, 0x0b);
                if (banner11X > -170) {
                    banner11X -= 30;
                    g.drawImage(headerImage, banner11X, banner13Y, 20);
                }
                if (banner11X == -190) {
                    Thread.sleep(1000L);
                    banner11X -= 30;
                }
                // The title slides left until champStringW reaches a quarter of the free width.
                // For a 120 px title that is (240 - 120) >> 2 = 30.
                if (champStringW > ((screenWidth - textRenderer.stringWidth(s)) >> 2)) {
                    champStringW -= 30;
                }
                // Once the title is past that point, the subtitle first moves until champStringY
                // is at most 67. Then the title scrolls left past -150, and the flag is raised to
                // enter phase 2.
                if (champStringW <= ((screenWidth - textRenderer.stringWidth(s)) >> 2)) {
                    if (champStringY > 67) {
                        champStringY -= 30;
                        System.out.println(" 22222222222");
                    } else if (champStringW > -150) {
                        champStringW -= 25;
                    } else
                        championFirstSlide = true;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        textRenderer.drawString(g, Fonts.styles[1], s1, champStringY, 189, 30, 0x0b);
        // From phase 2 on, each call grows the panel 27 px and lifts it 15 px until banner11Y is
        // at most 80. Resetting to phase 1 with the flag raised brings the next call back to phase
        // 2.
        if (champTextY > 1 && banner11Y > 80) {
            panelH += 27;
            banner11Y -= 15;
            champTextY = 1;
            championFirstSlide = true;
        }
        if (champTextY == 2) {

            if (ballImage3 == null) {
                ballImage3 = loadImage(ballImage3, "/intro.png");
            }
            g.drawImage(ballImage3, introSpriteX, introSpriteY + 9, 20);

            // Until the sprite's right edge reaches the panel's right edge, it moves 30 px.
            // Dropping to phase 1 then makes the next call return to phase 2. After that, the
            // raised flag moves on to phase 3.
            if ((introSpriteX + ballImage3.getWidth()) < (12 + panelW)) {
                introSpriteX += 30;
                champTextY = 1;
            }
            championFirstSlide = true;
        }
        if (champTextY == 3) {
            // Phase 3 keeps the sprite drawn 100 px left of its final slide position.
            g.drawImage(ballImage3, introSpriteX - 100, introSpriteY + 9, 20);
        }
    }

    private void drawChampionResult(Graphics g, boolean flag) {
        cricket.gameRunning = false;
        drawFrame(g);
        drawHeader(g, "CHAMPIONSHIP RESULT");
        String s = null;
        String s1;
        // The winner is chosen once and cached for later frames.
        if (labelNames.equals("")) {
            String s2;
            short a1;
            // A win by the opponent side credits teamNames[selectionIndex]. Otherwise a valid
            // second finalist is used. Failing both, a random team is taken from the first eight
            // battingOrder entries.
            if (matchState2.opponentWon)
                s2 = teamNames[selectionIndex];
            else if (matchState2.finalTeams[1] < 12)
                s2 = teamNames[matchState2.finalTeams[1]];
            else if (matchState2.randomFinal) {
                // randomShort(8) is redrawn until the chosen team differs from prevSelection.
                do
                    a1 = randomShort(8);
                while (prevSelection == battingOrder[a1]);
                s2 = teamNames[battingOrder[a1]];
            } else {
                for (a1 = randomShort(8); prevSelection == battingOrder[a1]; a1 = randomShort(8))
                    ;
                s2 = teamNames[battingOrder[a1]];
            }
            labelNames = s2;
        }
        s = labelNames;
        // A true flag overrides the cached winner with the player's team and adds the
        // congratulation line.
        if (flag)
            s = teamNames[prevSelection];
        if (flag)
            s1 = "CONGRATULATIONS !";
        else
            s1 = "";
        drawTitleTransition(g, (new StringBuffer()).append(s).append(" WON THE TOURNAMENT")
        .toString(), s1);
        // Anchor 36 is Graphics.BOTTOM | LEFT, so the footer's bottom edge sits on screenHeight.
        g.drawImage(footerImage, 0, screenHeight, 36);
        drawBlinkingText(g, "PRESS 5");
    }
}
