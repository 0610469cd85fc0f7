/*
 * Paints an animated championship result screen on a Canvas. resetAnimation seeds the slide
 * positions, and each paintResult call moves them one step and draws one frame. animPhase and
 * isFirstRun form a small state machine: a block that moved something sets isFirstRun, and the
 * next frame bumps animPhase. This makes the panels, the winner banner, the headline and the cup
 * appear one after another. The winner name is chosen once and cached in currentComment, so a
 * random pick stays the same across frames.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class Game extends Canvas implements Runnable {

    boolean running;
    boolean exiting = false;
    int screenWidth = 176;
    boolean ready = false;
    private Image background;

    private Image cupImage;

    MatchState matchState;

    private short ballSpin;
    private short allowRandom;

    private String[] fieldLabels;

    String[] teamNames;

    short ballSelect;
    short awayIndex;

    short[] battingOrder;

    private TextRenderer textRenderer;

    /**
     * Caches the winner's name between frames; an empty string means no winner has been chosen
     * yet.
     */
    private String currentComment;

    private short panelHeight;

    // Championship result animation state: the dark panels sliding in,
    // the "TEAMNAME WON THE CUP" banner and the cup image.
    private int animPhase;
    private int logoY;

    private int panelY2;

    private int creaseX;
    private int creaseY;
    private int boundaryY;
    private int boundaryX;
    private int highlightX;
    private int cameraOffset;
    private int cameraX;
    private int hoverButton;
    private Image logoImage2;

    private boolean isFirstRun;

    /**
     * Must run before the first result frame. With creaseY at 180, the middle panel starts off to
     * the right and steps in by 45 per frame.
     */
    private void resetAnimation() {
        animPhase = 0;
        isFirstRun = false;
        logoY = 90;
        panelY2 = 97;
        creaseX = 164;
        creaseY = 180;
        boundaryY = 180;
        boundaryX = 190;
        highlightX = 240;
        cameraOffset = -130;
        cameraX = 90;
        hoverButton = 26;
    }

    private void paintResult(Graphics g, boolean won) {
        cricket.painting = false;
        drawFrame(g);
        drawHeader(g, "CHAMPIONSHIP RESULT");
        String winText;
        String winner;
        // The winner is, in order: the awayIndex team once winnerDecided is set, else the team
        // indexed by results[1] when it is below 12, else a random team.
        if (currentComment.equals("")) {
            if (matchState.winnerDecided) {
                winner = teamNames[awayIndex];
            } else if (matchState.results[1] < 12) {
                winner = teamNames[matchState.results[1]];
            } else if (!matchState.drawFlag) {
                short spin;
                // Draws random slots among the first eight of battingOrder until one differs from
                // ballSelect, so the player's own team is never picked here. The else branch does
                // the same with a do-while.
                for (spin = randomInt(8); ballSelect == battingOrder[spin]; spin = randomInt(8)) {
                }
                winner = teamNames[battingOrder[spin]];
            } else {
                short spin;
                do {
                    spin = randomInt(8);
                } while (ballSelect == battingOrder[spin]);
                winner = teamNames[battingOrder[spin]];
            }
            currentComment = winner;
        } else {
            winner = currentComment;
        }
        // On a win, the player's team overrides the cached name for display without changing the
        // cache.
        if (won) {
            winner = teamNames[ballSelect];
        }
        String headline = "";
        boolean slid = false;
        if (won) {
            headline = "CONGRATULATIONS !";
        }
        winText = "" + winner + " WON THE CUP";

        if (this.cupImage == null) {
            try {
                this.cupImage = Image.createImage("/cup.png");
            } catch (Exception e) {
            }
        }
        // The flag set by the previous frame advances the phase here, before any block below reads
        // animPhase.
        if (isFirstRun) {
            isFirstRun = false;
            animPhase++;
        }

        if (animPhase == 0 || animPhase == 1) {
            // Traced from 180, creaseY goes 135, 90, 45, 0, with each step forcing the phase back
            // to 0. It then snaps to 6 and the phase holds at 1.
            if (creaseY > 30) {
                animPhase = 0;
                creaseY -= 45;
                isFirstRun = true;
            } else {
                creaseY = 6;
            }
            // draw dark panels sliding in
            g.setColor(0x161616);
            g.fillRoundRect(-creaseY + 10, panelY2 - 6, creaseX, 4, 0, 0);
            g.fillRoundRect(creaseY, panelY2, creaseX, hoverButton, 0, 0);
            g.fillRoundRect(-creaseY + 10, panelY2 + hoverButton + 2, creaseX, 4, 0, 0);
        }
        if (animPhase == 1) {
            try {
                if (this.logoImage2 == null) {
                    this.logoImage2 = Image.createImage("/logo.png");
                }
            } catch (Exception e) {
            }
            textRenderer.drawText(g, ImageLoader.images[1], winText,
                    boundaryX + (this.logoImage2.getWidth() >> 1),
                    logoY + (this.logoImage2.getHeight() >> 1) - 3,
                    0x14, 8);
            if (boundaryY > -100) {
                boundaryY -= 30;
                g.drawImage(this.logoImage2, boundaryY, logoY, 0x14);
            }
            // From 190 in steps of 30, boundaryX goes 160, 130, 100, 70, 40, 10, and the next
            // check sees 10 < 12.
            if (boundaryX > 12) {
                boundaryX -= 30;
            }
            // Once the banner is in place, the headline slides in first. The banner then slides
            // off left until it is its width plus 60 past zero, and only then does the phase move
            // on.
            if (boundaryX < 12) {
                if (highlightX > (screenWidth / 2)
                        - textRenderer.textWidth(headline) + 70) {
                    highlightX -= 30;
                    slid = true;
                } else if (boundaryX > -(textRenderer.textWidth(winText) + 60)) {
                    boundaryX -= 30;
                } else {
                    isFirstRun = true;
                }
            }
        }
        try {
            // From 240 in steps of 30, highlightX reaches 150 after three frames. The frame
            // in which it arrives there waits half a second.
            if (highlightX == 150 && slid) {
                Thread.sleep(500L);
            }
        } catch (Exception ex) {
        }
        textRenderer.drawText(g, ImageLoader.images[1], headline, highlightX,
                60, 0x14, 8);
        if (animPhase > 1) {
            // panelY2 goes 97, 82, 67 and is clamped to 70, while the panel grows by 30 each step
            // and then takes panelHeight minus 75.
            if (panelY2 > 70) {
                hoverButton += 30;
                panelY2 = panelY2 - 15;
                animPhase = 1;
                isFirstRun = true;
            }
            if (panelY2 < 70) {
                panelY2 = 70;
                hoverButton = panelHeight - 75;
            }
            g.setColor(0x161616);
        }
        if (animPhase == 2) {
            if (cupImage == null) {
                cupImage = loadImage(cupImage, "/cup.png");
            }
            g.drawImage(cupImage, cameraOffset, cameraX, 0x14);
            // The cup moves right by 60 per frame until its right edge reaches 20 + creaseX. The
            // flag then advances to phase 3, which nothing here leaves.
            if (cameraOffset + cupImage.getWidth() < 20 + creaseX) {
                cameraOffset += 60;
                animPhase = 1;
            }
            isFirstRun = true;
        }
        if (animPhase == 3) {
            g.drawImage(cupImage, cameraOffset
                    - 65 - 45, cameraX - 31, 0x14);
        }
        drawBlinkingTicker(g, "PRESS 5");
    }



}
