/*
 * Holds the cricket game's screen size, camera mode and dialog flags, and draws a label in each
 * bottom corner, hiding labels by game state and camera mode.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class GameCanvas extends Canvas implements Runnable {

    int screenHeight = 300, screenWidth = 240;
    cricket game;
    Thread gameThread;
    CricketBall gameState;

    private Image cursorImage;

    boolean dialogOpen, infoOpen;
public int cameraMode;

    private TextRenderer textRenderer;
    private boolean drawnOnce;

    // Draws the two labels in the bottom corners of the screen.
    private void drawMessages(Graphics g, String label1, String label2) {

        // On the game screen, the right label shows only in states 0 and 6, and in state 9 until
        // drawnOnce is set.
        if (game.currentScreen == "canvas") {
            if (this.gameState.state == 9 && this.drawnOnce) {
                label2 = "";
            } else if (this.gameState.state != 0 && this.gameState.state != 6 && this.gameState.state != 9) {
                label2 = "";
            }
        }
        if (this.cameraMode == 1) {
            label1 = "";
        }
        if (!label1.equals("")) {
            label1 = label1.trim();
            // Both parts are upper-cased, so the label ends up fully upper case.
            label1 = label1.substring(0, 1).toUpperCase() + label1.substring(1, label1.length()).toUpperCase();
        }
        if (!label2.equals("")) {
            label2 = label2.trim();
            label2 = label2.substring(0, 1).toUpperCase() + label2.substring(1, label2.length()).toUpperCase();
        }

        // Labels are prepared, but nothing is drawn while an info panel or dialog is open.
        if (this.infoOpen || this.dialogOpen) return;
        g.setColor(255, 255, 255);

        if (label1 != null && !label1.equals("")) {
            // With a 20-pixel cursor image: (54 - 10) >> 1 = 22.
            int label1X = (48 + 6 - (cursorImage.getWidth() >> 1)) >> 1;
            this.textRenderer.drawText(g, SpriteLoader.images[1], label1,     label1X,     screenHeight - 12, 17, 11);
            // Drawing again one pixel to the right thickens the text.
            this.textRenderer.drawText(g, SpriteLoader.images[1], label1, 1 + label1X,     screenHeight - 12, 17, 11);
        }

        if (label2 != null && !label2.equals("")) {
            this.textRenderer.measureWidth(label2);
            // The same offset from the right edge: with a 20-pixel cursor, 240 - 22 = 218.
            int label2X = screenWidth - ((48 + 6 - (cursorImage.getWidth() >> 1)) >> 1);
            this.textRenderer.drawText(g, SpriteLoader.images[1], label2, label2X,            screenHeight - 12, 17, 11);
            this.textRenderer.drawText(g, SpriteLoader.images[1], label2, label2X + 1, screenHeight - 12, 17, 11);
        }
    }

}
