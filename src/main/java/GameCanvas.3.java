/*
 * Loads and releases the image sets for a game canvas, chosen by which screen the game is on, and
 * offers a bounded random number helper. loadScreenImages reads game.currentScreen and loads the
 * sound-prompt, splash or menu images; the menu case hands off to loadMenuAssets, which also works
 * out the menu item Y positions. Most loads run only while a field is still null, so calling again
 * reuses images already in memory. The release methods set groups of image fields to null, pause
 * briefly and then ask for garbage collection; releaseGameImages also runs releaseAnimations,
 * which stops sound through menuScreen.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

final class GameCanvas extends Canvas implements Runnable {
    int screenHeight = 300;
    int screenWidth = 240;
    String statusText;
    /**
     * Counts the images loadMenuAssets has newly created; an image that is already loaded does not
     * add to it.
     */
    private int lastTotal;
    boolean paused;
    SoundPlayer menuScreen;
    cricket game;
    Thread gameThread;
    private Random random = new Random();
    boolean loading = false;
    private Image backgroundImage3;
    private Image bgImage;
    private Image cupImage;
    private Image pitchImage;
    private Image groundImage;
    private Image buttonImage;
    private Image ballImage4;
    private Image batImage2;
    private Image logoImage;
    private Image pitchImage2;
    private Image cachedMeterImage;
    private Image ballSprites;
    private Image wicketImage;
    private Image bowlImage;
    private Image barImage;
    private Image playerImage;
    private Image bannerImage;
    private Image arrowImage;
    private Image borderImage;
    private Image arrowUp;
    private Image arrowImage2;
    private Image arrowDown;
    private Image arrowDownSelected;
    private Image balloonFrame;
    private Image deselect;
    private Image bowlingStatsImage;
    private Image footerImage;
    private Image guideImage;
    private Image ballShadow;
    private Image bottomBarImage;
    private Image copyright;
    private Image backgroundImage2;
    private Image flagImage;
    private Image flagsDullImage;
    private Image lockImage;
    private Image cursorImage;
    private Image arrowImage3;
    private Image arrowImage4;
    private Image stadiumImage;
    private Image commentatorImage;
    private Image cachedImage;
    public SpriteLoader imageLoader;
    private Image coinImage;
    private Image fontImage;
    /**
     * Y positions of six menu rows, filled in by loadMenuAssets.
     */
    private short[] altItemYs;
    private int selectorY;
    private int bottomPadding;
    private Image[] animationFrames;
    private Image[] duckFrames;

    /**
     * Loads each menu image only while its field is null. The first exception ends the whole
     * block, so later images and altItemYs are left as they were, while images already loaded stay
     * set.
     */
    public final void loadMenuAssets() {
        try {
            if (cursorImage == null) {
                cursorImage = Image.createImage("/selectionBall.png");
                lastTotal++;
            }
            if (arrowImage4 == null) {
                arrowImage4 = Image.createImage("/selectTeamArrow.png");
                lastTotal++;
            }
            if (bowlingStatsImage == null) {
                bowlingStatsImage = Image.createImage("/cricket_09.png");
                lastTotal++;
            }
            if (footerImage == null) {
                footerImage = Image.createImage("/sign.png");
                lastTotal++;
            }
            if (guideImage == null) {
                guideImage = Image.createImage("/title_box.png");
                lastTotal++;
            }
            if (arrowImage3 == null) {
                arrowImage3 = Image.createImage("/upDownArrow.png");
                lastTotal++;
            }
            if (borderImage == null) {
                borderImage = Image.createImage("/main_menu_bg.png");
                lastTotal++;
            }
            if (arrowUp == null) {
                arrowUp = Image.createImage("/arrow_up.png");
                lastTotal++;
            }
            if (arrowDown == null) {
                arrowDown = Image.createImage("/arrow_down.png");
                lastTotal++;
            }
            if (arrowImage2 == null) {
                arrowImage2 = Image.createImage("/arrowUpSelected.png");
                lastTotal++;
            }
            if (arrowDownSelected == null) {
                arrowDownSelected = Image.createImage("/arrowDownSelected.png");
                lastTotal++;
            }
            if (deselect == null) {
                deselect = Image.createImage("/deselect.png");
                lastTotal++;
            }
            if (balloonFrame == null) {
                balloonFrame = Image.createImage("/select.png");
                lastTotal++;
            }
            if (ballShadow == null) {
                ballShadow = Image.createImage("/scoreboard_total.png");
                lastTotal++;
            }
            if (bottomBarImage == null) {
                bottomBarImage = Image.createImage("/soft_keys_strip.png");
                lastTotal++;
            }
            GameCanvas self = this;
            // Uses the heights of arrowUp and deselect, so both must have loaded. For example,
            // selectorY 100, arrow height 10, padding 5 and row height 20 give the values 115,
            // 115, 135, 155, 175 and 195.
            altItemYs = new short[6];
            self.altItemYs[0] = (short) (self.selectorY + self.arrowUp.getHeight() + self.bottomPadding);
            for (int i1 = 1; i1 < self.altItemYs.length; i1++) {
                self.altItemYs[i1] = (short) (self.altItemYs[0] + (i1 - 1) * self.deselect.getHeight());
            }
            Thread.sleep(50L);
        } catch (Exception e) {
            System.out.println("in menu exception " + e);
        } finally {
            // Runs on success and on failure, so garbage collection is requested even when a load
            // fails.
            System.gc();
            Runtime.getRuntime().gc();
        }
    }

    /**
     * Drops references to the menu and splash-background images so the collector can reclaim them.
     * They come back only through a later call that loads them again.
     */
    public final void releaseMenuImages() {
        try {
            coinImage = null;
            cupImage = null;
            flagImage = null;
            flagsDullImage = null;
            backgroundImage2 = null;
            pitchImage = null;
            bgImage = null;
            lockImage = null;
            fontImage = null;
            Thread.sleep(10L);
            System.gc();
            Runtime.getRuntime().gc();
        } catch (InterruptedException e) {
            InterruptedException e1 = e;
            e.printStackTrace();
        }
    }

    /**
     * Returns the newly created image, or the passed-in image unchanged when creation throws.
     */
    private static Image loadImage(Image image, String path) {
        try {
            image = Image.createImage(path);
        } catch (Exception e) {
        }
        System.out.println("  not found^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^ = " + path);
        return image;
    }

    /**
     * Clears the in-game images, then the animation frames and sounds. Only InterruptedException
     * is caught, so any other exception reaches the caller.
     */
    public final void releaseGameImages() {
        try {
            groundImage = null;
            batImage2 = null;
            stadiumImage = null;
            cachedImage = null;
            cachedMeterImage = null;
            commentatorImage = null;
            buttonImage = null;
            ballImage4 = null;
            releaseAnimations();
            Thread.sleep(50L);
            System.gc();
            Runtime.getRuntime().gc();
        } catch (InterruptedException e) {
            InterruptedException e1 = e;
            e.printStackTrace();
        }
    }

    private void releaseAnimations() {
        try {
            // menuScreen must be set before this runs; a null here throws a NullPointerException
            // that is not caught.
            menuScreen.stopAll();
            duckFrames = null;
            backgroundImage3 = null;
            pitchImage2 = null;
            animationFrames = null;
            logoImage = null;
            Thread.sleep(10L);
            System.gc();
            Runtime.getRuntime().gc();
        } catch (InterruptedException e) {
            InterruptedException e1 = e;
            e.printStackTrace();
        }
    }

    /**
     * Picks the images to load from the current screen name. Any exception is printed and loading
     * stops at that point.
     */
    private void loadScreenImages() {
        try {
            GameCanvas self = this;
            if (imageLoader == null) {
                self.imageLoader = new SpriteLoader();
            }
            // Loads four variants of the same font through a temporary loader, then drops the
            // reference so the loader can be collected.
            self.imageLoader.loadImage("font10", 1);
            self.imageLoader.loadImage("font10", 0);
            self.imageLoader.loadImage("font10", 2);
            self.imageLoader.loadImage("font10", 3);
            self.imageLoader = null;
            try {
                if (self.ballSprites == null) {
                    self.ballSprites = Image.createImage("/logo_jump.png");
                }
            } catch (Exception e) {
            }
            System.gc();
            // The screen name is compared with ==, so a branch is taken only when currentScreen is
            // the very same String instance, such as the same literal.
            if (game.currentScreen == "asksound") {
                if (wicketImage == null) {
                    wicketImage = Image.createImage("/sound_image.png");
                }
                if (bowlImage == null) {
                    bowlImage = Image.createImage("/ingame_strip.png");
                }
                copyright = Image.createImage("/copyright.png");
                System.gc();
            } else if (game.currentScreen == "splash") {
                // Releases the sound-prompt images and the jumping logo before the splash images
                // load, so both sets are not held at once.
                wicketImage = null;
                ballSprites = null;
                wicketImage = null;
                bowlImage = null;
                System.gc();
                copyright = Image.createImage("/copyright.png");
                if (backgroundImage2 == null) {
                    backgroundImage2 = Image.createImage("/background.png");
                }
                if (arrowImage == null) {
                    arrowImage = Image.createImage("/splash_title.png");
                }
                if (barImage == null) {
                    barImage = Image.createImage("/splash_sachin_1.png");
                }
                if (playerImage == null) {
                    playerImage = Image.createImage("/splash_sachin_2.png");
                }
                if (bannerImage == null) {
                    bannerImage = Image.createImage("/signature.png");
                }
                // Marks the splash images as ready and asks for a repaint to show them.
                loading = true;
                System.gc();
                repaint();
            } else if (game.currentScreen == "menu") {
                // Releases the splash images before the menu set is loaded.
                copyright = null;
                barImage = null;
                playerImage = null;
                bannerImage = null;
                loadMenuAssets();
            }
        } catch (Exception e) {
            System.out.println("************************exception in load images ::: " + e);
        }
    }

    /**
     * The remainder of nextInt by i1 lies strictly between -i1 and i1. It is then cast to short
     * and its absolute value taken, so for i1 up to 32768 the result is in 0..i1-1. For example,
     * -17 with i1 = 5 gives -2 and then 2. An i1 of zero throws ArithmeticException.
     */
    public final short randomInt(int i1) {
        short value;
        return value = (short) Math.abs((short) (random.nextInt() % i1));
    }
}
