/*
 * Game is the MIDP Canvas that aims each delivery and paints the cricket scene. launchBall reads
 * the launch and target points held by menuScreen, derives a heading, an elevation and a speed,
 * and writes them, along with the predicted landing point, into the shared game.ballPhysics.
 * paintScene and paintBowlerAndHud paint back to front: background, banners, effect, bat, batter,
 * wicket, the menuScreen sprite and the clock. Each sprite is cut from a sheet by clipping to one
 * cell and drawing the whole sheet shifted by the cell's source offset. Sprites on the other side
 * have their x reflected across areaWidth and go through drawSmear; every narrow clip is widened
 * again afterwards so later draws are not cut off.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class Game extends Canvas implements Runnable {

    boolean running;
    cricket game;
    boolean exiting = false;
    /**
     * Together with marginX and marginY, the screen size defines the full clip restored after each
     * sprite; it starts at (-marginX, -marginY), so painting reaches into the margin above and
     * left of the origin.
     */
    int screenHeight = 208;
    int screenWidth = 176;
    private short marginX = 24;
    short marginY = 16;
    /**
     * Axis for reflected placement: a sprite at x with width w is placed at areaWidth - x - w.
     */
    short areaWidth = 128;
    /**
     * RGB value given to setColor when clearing the background.
     */
    private int bgColor = 6652683;
    private String label;
    boolean loaded;
    boolean exitRequested;
    boolean backMode;
    boolean inputLocked = false;
    private Random random = new Random();
    short cursorIndex;
    private static byte HELP_PAGE_SIZE = 10;
    private Image leftBanner;
    private Image batImage;
    private Image batImage2;
    private Image batsmanIcon;
    private Image logoImage;
    private Image logoImage2;
    Batter batter;
    GameState menuScreen;
    Effects effects;
    MatchState matchState;
    /**
     * Top-left corner of the clock graphic drawn at the end of paintBowlerAndHud.
     */
    private short ballX;
    private short ballY;
    short ballState;
    short fielderIndex;
    boolean isRunOut;
    short lastHit;
    boolean isStumped;
    /**
     * Sprite cell for the batter in states 0 and 10; ballIndex serves state 14 and shotIndex the
     * wicket.
     */
    short batterIndex;
    private short ballIndex;
    private short shotIndex;
    /**
     * Per-cell offsets, indexed by batterIndex, subtracted from the batter position in states 0
     * and 10.
     */
    private short[] batterOffsetsX;
    private short[] batterOffsetsY;
    byte spareByte;
    Image spriteSheet;
    private Image bannerImage;
    private Image ballShadowImage;
    private Image clockImage;

    /**
     * Aims the ball from menuScreen.launchPoint at menuScreen.targetPoint. The heading comes from
     * the horizontal x/y difference, the elevation from the batter state or mode, and the speed
     * from the 3D distance and that elevation. The expected landing point is then stored in
     * ballPhysics.
     */
    final void launchBall() {
        BallPhysics physics;

        physics = game.ballPhysics;
        physics.elapsed = 0.0F;
        physics.distance = 0.0F;
        game.ballPhysics.position.reset();
        game.ballPhysics.velocity.reset();
        game.ballPhysics.landingPoint.reset();
        game.ballPhysics.landingOffset.reset();
        game.ballPhysics.bouncePosition.reset();
        game.ballPhysics.origin.reset();
        game.ballPhysics.bounceVelocity.reset();
        game.ballPhysics.shadowPosition.reset();
        game.ballPhysics.active = false;
        // Origin is set to the launch point here. The second reset further down does not touch
        // origin, so the final landingOffset.add(origin) still adds this point; moving this call
        // after that add would misplace the landing point.
        game.ballPhysics.setOrigin(0.0F, 0.0F);
        game.ballPhysics.setSpeed(0.0F);
        game.ballPhysics.setAngles(0.0F, 0.0F);
        game.ballPhysics.setOrigin(menuScreen.launchPoint.x, menuScreen.launchPoint.y);
        float range = 40.0F;
        // Batter states 8 and 4, or mode 12, use a flat 5 elevation instead of the default lofted
        // 40.
        if (batter.state == 8 || batter.state == 4 || menuScreen.mode == 12) {
            range = 5.0F;
        }
        Vector3 start = BallPhysics.toVector(menuScreen.launchPoint);
        Vector3 end = BallPhysics.toVector(menuScreen.targetPoint);
        Vector3 startRef = start;
        float startX = 0.0F;
        float endX = 0.0F;
        startX = end.x - startRef.x;
        float startZ = startX;
        endX = end.y - startRef.y;
        float startY = endX;
        endX = end.z - startRef.z;

        float distance = endX;
        // Straight-line distance over all three axes; the heading below uses only x and y.
        distance = (float) Math.sqrt(startZ * startZ + startY * startY + endX * endX);
        Vector3 start2 = BallPhysics.toVector(menuScreen.launchPoint);
        Vector3 end2 = BallPhysics.toVector(menuScreen.targetPoint);
        Vector3 startRef2 = start2;

        float theta = 0.0F;

        float dxLocal = 0.0F;
        float dyLocal = 0.0F;

        dxLocal = end2.x - startRef2.x;
        dyLocal = end2.y - startRef2.y;

        // Direction from the launch point to the target, in degrees
        float angleDegrees;
        // Identical horizontal points would divide zero by zero, so the heading falls back to 0.
        if (dxLocal == 0.0F && dyLocal == 0.0F) {
            angleDegrees = 0.0F;
        } else {
            float slope = dyLocal / dxLocal;
            float slopeCopy = slope;
            float slopeCopy2 = slope;

            // The sign is moved outside so AppMath.atan only gets a non-negative argument;
            // atan(-s) equals -atan(s).
            float atanValue = slope > 0.0F
                    ? AppMath.atan(slopeCopy2)
                    : -AppMath.atan(-slopeCopy2);

            float atanCopy = atanValue;
            float atanCopy2 = atanValue;

            // 57.29578 is 180/π, turning radians into degrees before the quadrant correction.
            float angleDeg = atanValue * 57.29578F;

            // Arctangent alone cannot tell opposite directions apart, so 180 is added by quadrant.
            // Example: start (0,0), end (-10,10) gives slope -1 and -45, and since end.y is
            // greater this becomes 135.
            if (end2.y > startRef2.y) {
                if (angleDeg <= 0.0F) {
                    angleDegrees = angleDeg + 180.0F;
                } else {
                    angleDegrees = (angleDeg == 0.0F && startRef2.x > end2.x) ? angleDeg + 180.0F : angleDeg;
                }
            } else if (end2.y < startRef2.y && angleDeg >= 0.0F) {
                // Example: end (-10,-10) gives slope 1 and 45, but the target lies below, so the
                // heading is 225.
                angleDegrees = angleDeg + 180.0F;
            } else {
                // With equal y and the target to the left (dx -10), the slope is zero, so the
                // angle is 0 and the x test turns it into 180.
                angleDegrees = (angleDeg == 0.0F && startRef2.x > end2.x) ? angleDeg + 180.0F : angleDeg;
            }
        }
        float launchAngle = angleDegrees;
        float rangeCopy = range;
        float distanceCopy = distance;
        float zero = 0.0F;

        // Follows the projectile range form, speed squared = 2 × distance / sin(2 × elevation). A
        // zero distance gives a speed of 0.
        float rangeFactor = (distanceCopy * 2.0F) / BallPhysics.sin(rangeCopy * 2.0F);
        float rangeFactorCopy = rangeFactor;
        float rangeFactorCopy2 = rangeFactor;

        float speed = (float) Math.sqrt(rangeFactor);

        BallPhysics body = game.ballPhysics;
        float distanceCopy2 = distance;
        float launchAngleCopy = launchAngle;
        float rangeCopy2 = range;
        float speedCopy = speed;
        BallPhysics bodyRef = body;

        // Clears motion state again before the new angles and speed are applied, leaving origin as
        // set above.
        bodyRef.elapsed = 0.0F;
        bodyRef.distance = 0.0F;
        bodyRef.active = false;

        bodyRef.position.reset();
        bodyRef.velocity.reset();
        bodyRef.landingOffset.reset();
        bodyRef.landingPoint.reset();

        bodyRef.setAngles(rangeCopy2, launchAngleCopy);
        bodyRef.setSpeed(speedCopy);
        float reach;
        // The stored distance is the absolute value of reach, so the landing offset always points
        // along (dirX, dirY).
        bodyRef.distance = (reach = bodyRef.reach) > 0.0F ? reach : -reach;
        bodyRef.halfDistance = bodyRef.distance * 0.5F;
        // Landing point = origin + direction × distance, with no vertical component added to the
        // origin.
        bodyRef.landingOffset.x = bodyRef.dirX * bodyRef.distance;
        bodyRef.landingOffset.y = bodyRef.dirY * bodyRef.distance;
        bodyRef.landingOffset.z = 0.0F;
        bodyRef.landingOffset.add(bodyRef.origin);
        bodyRef.landingPoint = BallPhysics.toVector(bodyRef.landingOffset);
    }

    /**
     * Paints the background and the pitch-side sprites. The cell-clipping pattern means a wrong
     * clip width or source offset shows neighbouring cells of the sheet.
     */
    private void paintScene(Graphics graphics, int i, int i1) {
        int k = 0; // Clip x
        int l = 0; // Clip y
        int i2 = 0; // Clip width
        int j2 = 0; // Clip height
        graphics.setColor(bgColor);
        // The fill starts at the negative margins so the margin band is cleared as well.
        graphics.fillRect(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
        // Anchor 20 is TOP|LEFT. The banner's right edge meets the logo's left edge at
        // screenWidth/2 - marginX.
        graphics.drawImage(leftBanner, screenWidth / 2 - leftBanner.getWidth() - marginX, 0 - marginY, 20);
        graphics.drawImage(logoImage, screenWidth / 2 - marginX, 0 - marginY, 20);
        graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
        if (effects.visible) {
            // Images are loaded on first use, when the effect first becomes visible and
            // ballShadowImage is still null.
            if (ballShadowImage == null) {
                loadImages();
            }
            // States 0 and 1 show the first 23×35 cell of the strip.
            if (effects.state == 1 || effects.state == 0) {
                graphics.setClip(0 + effects.x, 0 + effects.y, 23, 35);
                graphics.drawImage(ballShadowImage, 0 + effects.x, 0 + effects.y, 20);
                graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
            } else if (effects.state == 8) {
                graphics.setClip(0 + effects.x, 0 + effects.y, 23, 35);
                // State 8 picks a cell from a horizontal strip by shifting the image left; frame 2
                // moves it 46 pixels so the third cell sits in the clip.
                graphics.drawImage(ballShadowImage, 0 + effects.x - effects.frame * 23, 0 + effects.y, 20);
                graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
            }
        }
        if (menuScreen.primaryPose) {
            graphics.drawImage(batImage, 62, 24, 20);
            graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
        } else {
            graphics.drawImage(batImage2, 59, 23, 20);
            graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
        }
        if (batter.visible && !batter.hidden) {
            // Batter sprite, drawn directly or mirrored depending on the batter's side
            if (menuScreen.mode != 12 || (!isStumped && !isRunOut)) {
                // Side 2 draws the cell directly through a clip; the other side reflects the
                // position and uses drawSmear.
                if (matchState.batterSide == 2) {
                    if (batter.state == 0 || batter.state == 10) {
                        // The clip window is placed at the sprite's screen spot, and the sheet is
                        // shifted left by srcX so the wanted cell lands inside it.
                        k = 0 + batter.x - batterOffsetsX[batterIndex];
                        l = 0 + batter.y - batterOffsetsY[batterIndex];
                        i2 = batter.clipWidths[batterIndex];
                        j2 = batter.clipHeights[batterIndex];
                        graphics.setClip(k, l, i2, j2);
                        graphics.drawImage(spriteSheet, 0 + batter.x - batter.srcX[batterIndex] - batterOffsetsX[batterIndex], 0 + batter.y - batter.srcY[batterIndex] - batterOffsetsY[batterIndex], 20);
                        graphics.setClip(-marginX, -marginY, getWidth() + marginX, getHeight() + marginY);
                    } else if (batter.state == 14) {
                        k = 0 + batter.x;
                        l = 0 + batter.y;
                        // State 14 uses the ballIndex cell at the bare batter position, with no
                        // per-cell offsets.
                        i2 = batter.clipWidths[ballIndex];
                        j2 = batter.clipHeights[ballIndex];
                        graphics.setClip(k, l, i2, j2);
                        graphics.drawImage(spriteSheet, 0 + batter.x - batter.srcX[ballIndex], 0 + batter.y - batter.srcY[ballIndex], 20);
                        graphics.setClip(-marginX, -marginY, getWidth() + marginX, getHeight() + marginY);
                    } else if (batter.animating) {
                        // A non-negative frame adds that frame's offsets and uses its frameSprites
                        // cell; a negative frame falls back to cell 0 at the bare position.
                        if (batter.frame >= 0) {
                            k = 0 + batter.x + batter.frameOffsetX[batter.frame];
                            l = 0 + batter.y + batter.frameOffsetY[batter.frame];
                            i2 = batter.clipWidths[batter.frameSprites[batter.frame]];
                            j2 = batter.clipHeights[batter.frameSprites[batter.frame]];
                            graphics.setClip(k, l, i2, j2);
                            graphics.drawImage(spriteSheet, 0 + batter.x + batter.frameOffsetX[batter.frame] - batter.srcX[batter.frameSprites[batter.frame]], 0 + batter.y + batter.frameOffsetY[batter.frame] - batter.srcY[batter.frameSprites[batter.frame]], 20);
                            graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
                        } else {
                            k = 0 + batter.x;
                            l = 0 + batter.y;
                            i2 = batter.clipWidths[0];
                            j2 = batter.clipHeights[0];
                            graphics.setClip(k, l, i2, j2);
                            graphics.drawImage(spriteSheet, 0 + batter.x, 0 + batter.y, 20);
                            graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
                        }
                    }
                } else if (batter.state == 0 || batter.state == 10) {
                    // Reflected x example: batter.x 30, offset 0, width 20 gives 128 - 30 + 0 - 20
                    // = 78.
                    drawSmear(graphics, spriteSheet, 0 + areaWidth - batter.x + batterOffsetsX[batterIndex] - batter.clipWidths[batterIndex], 0 + batter.y - batterOffsetsY[batterIndex], batter.clipWidths[batterIndex], batter.clipHeights[batterIndex], batter.srcX[batterIndex], batter.srcY[batterIndex], 1);
                } else if (batter.state == 14) {
                    drawSmear(graphics, spriteSheet, 0 + areaWidth - batter.x - batter.clipWidths[ballIndex], 0 + batter.y, (0 + batter.clipWidths[ballIndex]), (0 + batter.clipHeights[ballIndex]), 0 + batter.srcX[ballIndex], 0 + batter.srcY[ballIndex], 1);
                } else if (batter.animating) {
                    if (batter.frame >= 0) {
                        drawSmear(graphics, spriteSheet, 0 + areaWidth - (0 + batter.x + batter.frameOffsetX[batter.frame]) - batter.clipWidths[batter.frameSprites[batter.frame]], 0 + batter.y + batter.frameOffsetY[batter.frame], (0 + batter.clipWidths[batter.frameSprites[batter.frame]]), (0 + batter.clipHeights[batter.frameSprites[batter.frame]]), 0 + batter.srcX[batter.frameSprites[batter.frame]], 0 + batter.srcY[batter.frameSprites[batter.frame]], 1);
                    } else {
                        drawSmear(graphics, spriteSheet, 0 + areaWidth - batter.x - batter.clipWidths[0], 0 + batter.y, (0 + batter.clipWidths[0]), (0 + batter.clipHeights[0]), 0 + batter.srcX[0], 0 + batter.srcY[0], 1);
                    }
                }
            }
        }

        // The wicket is drawn directly only for bowlerSide/wicketSide pairs (2,1) or (1,2); every
        // other pair is reflected.
        if ((matchState.bowlerSide != 2 || matchState.wicketSide != 1) && (matchState.bowlerSide != 1 || matchState.wicketSide != 2)) {
            drawSmear(graphics, spriteSheet, 0 + areaWidth - (0 + batter.wicketX) - batter.clipWidths[shotIndex], 0 + batter.wicketY, (0 + batter.clipWidths[shotIndex]), (0 + batter.clipHeights[shotIndex]), 0 + batter.srcX[shotIndex], 0 + batter.srcY[shotIndex], 1);
        } else {
            k = 0 + batter.wicketX;
            l = 0 + batter.wicketY;
            i2 = batter.clipWidths[shotIndex];
            j2 = batter.clipHeights[shotIndex];
            graphics.setClip(k, l, i2, j2);
            graphics.drawImage(spriteSheet, 0 + batter.wicketX - batter.srcX[shotIndex], 0 + batter.wicketY - batter.srcY[shotIndex], 20);
            graphics.setClip(-marginX, -marginY, getWidth() + marginX, getHeight() + marginY);
        }
    }

    /**
     * Paints the menuScreen sprite from bannerImage, shifted by i and i1, then the clock, which
     * ignores that shift. Side 2 draws directly and other sides are reflected.
     */
    private void paintBowlerAndHud(Graphics graphics, int i, int i1) {
        if (matchState.bowlerSide == 2) {
            if (menuScreen.frame >= 0) {
                graphics.setClip(i + menuScreen.x + menuScreen.frameOffsetX[menuScreen.frame], i1 + menuScreen.y + menuScreen.frameOffsetY[menuScreen.frame], menuScreen.clipWidths[menuScreen.frameSprites[menuScreen.frame]], menuScreen.clipHeights[menuScreen.frameSprites[menuScreen.frame]]);
                graphics.drawImage(bannerImage, i + menuScreen.x + menuScreen.frameOffsetX[menuScreen.frame] - menuScreen.srcX[menuScreen.frameSprites[menuScreen.frame]], i1 + menuScreen.y + menuScreen.frameOffsetY[menuScreen.frame] - menuScreen.srcY[menuScreen.frameSprites[menuScreen.frame]], 20);
                graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
            } else {
                // A negative frame uses cell frameSprites[0] here, whereas the batter code uses
                // cell 0 directly.
                graphics.setClip(i + menuScreen.x, i1 + menuScreen.y, menuScreen.clipWidths[menuScreen.frameSprites[0]], menuScreen.clipHeights[menuScreen.frameSprites[0]]);
                graphics.drawImage(bannerImage, i + menuScreen.x - menuScreen.srcX[menuScreen.frameSprites[0]], i1 + menuScreen.y - menuScreen.srcY[menuScreen.frameSprites[0]], 20);
                graphics.setClip(-marginX, -marginY, screenWidth + marginX, screenHeight + marginY);
            }
        } else if (menuScreen.frame < 0) {
            drawSmear(graphics, bannerImage, i + areaWidth - menuScreen.x - (0 + menuScreen.clipWidths[menuScreen.frameSprites[0]]), (i1 + menuScreen.y), (0 + menuScreen.clipWidths[menuScreen.frameSprites[0]]), (0 + menuScreen.clipHeights[menuScreen.frameSprites[0]]), menuScreen.srcX[menuScreen.frameSprites[0]], menuScreen.srcY[menuScreen.frameSprites[0]], 1);
        } else {
            drawSmear(graphics, bannerImage, i + areaWidth - (menuScreen.x + menuScreen.frameOffsetX[menuScreen.frame]) - (0 + menuScreen.clipWidths[menuScreen.frameSprites[menuScreen.frame]]), i1 + menuScreen.y + menuScreen.frameOffsetY[menuScreen.frame], (0 + menuScreen.clipWidths[menuScreen.frameSprites[menuScreen.frame]]), (0 + menuScreen.clipHeights[menuScreen.frameSprites[menuScreen.frame]]), menuScreen.srcX[menuScreen.frameSprites[menuScreen.frame]], menuScreen.srcY[menuScreen.frameSprites[menuScreen.frame]], 1);
        }
        // The clock is assembled from a 7×56 strip taken from source (0,0), drawn directly and
        // again through drawSmear at ballX + 7, making it 14 pixels wide.
        graphics.setClip(ballX, ballY, 7, 56);
        graphics.drawImage(clockImage, ballX, ballY, 20);
        drawSmear(graphics, clockImage, ballX + 7, ballY, 7, 56, 0, 0, 1);
        // A 13×18 piece is taken from source (8,7); the image is drawn 8 left and 7 up so that
        // point lands at the clip corner, and its drawSmear counterpart is placed at ballX + 5.
        graphics.setClip(ballX - 4, ballY + 10, 13, 18);
        graphics.drawImage(clockImage, ballX - 4 - 8, ballY + 10 - 7, 20);
        drawSmear(graphics, clockImage, ballX + 5, ballY + 10, 13, 18, 8, 7, 1);
    }

}
