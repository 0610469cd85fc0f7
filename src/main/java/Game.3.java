/*
 * Canvas that owns the game's images, sound player and menu and match state objects. Images are
 * loaded lazily into fields in two stages: loadGameImages fetches shared and splash art, and on a
 * later call, once the screen name is "menu", it releases the splash art and hands over to
 * loadMenuImages, which loads menu art and then calls initRowPositions. Every load is guarded by a
 * null check, so a call cut short by an exception can be repeated and only fetches what is still
 * missing. hideNotify reacts to the canvas being hidden by stopping sound and, during an open
 * match, saving selection fields and returning to the menu.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

final class Game extends Canvas implements Runnable {
    /**
     * Passed as the second argument to selectSlot when hideNotify drops a suspended match back to
     * the menu.
     */
    private static final byte LEVEL_LOAD_FLAG = 1;

    private static final String MENU_BACKGROUND_RES = "/main_menu_bg.png";
    private static final String PITCH_IMAGE_RES = "/pitch.png";
    private static final String BAT_IMAGE_RES = "/stumps.png";
    private static final String BALL_IMAGE_RES = "/balls.png";

    boolean running;
    cricket game;
    int screenHeight = 208;

    boolean dialogOpen;

    boolean loaded;

    boolean backMode;

    /**
     * Starts false.
     */
    boolean inputLocked = false;

    private Random random = new Random();

    /**
     * Cleared by hideNotify whenever the canvas is hidden.
     */
    boolean ready = false;

    boolean showHelp;
    private Image leftBanner;
    private Image batImage;
    private Image ballImage;
    private Image batImage2;
    private Image batsmanIcon;
    private Image ballImage2;
    private Image logoImage;
    private Image stadiumImage;
    private Image bowlerImage;
    private Image batImage3;
    private Image ballImage3;
    private Image background;
    private Image copyrightImage;
    private Image ballImage4;

    private Image cursorImage;

    private Image flashImage;
    private Image logoImage2;
    GameState menuScreen;

    MatchState matchState;

    private Image backdrop;
    private Image flagsImage;
    private Image arrowImage;
    private Image overlayImage;
    byte screenId;
    boolean gameInProgress;
    short ballSelect;
    short awayIndex;
    short cameraY;
    short ballsLeft2;
    short cursorY;
    private Image clockImage;
    private ImageLoader imageLoader;

    SoundController audioPlayer;

    private Image gameOverImage;
    private Image coinImage;

    /**
     * Despite its name, loadMenuImages increments this once for each menu image it actually
     * creates, so it counts images loaded rather than holding a time.
     */
    private int frameEndTime;

    /**
     * Despite its name, this is incremented once for each of several strip and overlay images the
     * first time it is created, in both loaders.
     */
    private int frameDuration;

    private Image celebrationImage;

    private Image catchImage;
    private Image menuIcon;

    private Image bouncerImage;
    private Image liveImage;

    private Image buttonIcon;

    private Image swingImage;

    private Image seamImage;

    private Image askSoundImage;
    private boolean isMenuVisible;

    private Image hitImage;
    private Image fourImage;

    private Image balloonImage;

    private Image helpIcon;
    private Image bowlingGuideImage;

    private Image cricket09Image;
    private Image duckImage;

    private Image centuryImage;

    /**
     * Set by hideNotify; nothing shown here clears it again.
     */
    boolean hidden;

    private Image logoJumpImage;

    private Image ballSprite;

    private Image arrowUpImage;

    private Image arrowUpSelectedImage;

    private Image arrowDownImage;

    private Image arrowDownSelectedImage;

    private Image bowlerSprite;

    private Image crowdSprite;
    private Image menuBorderImage;
    private Image splashSachin1Image;
    private Image bailSprite;
    private Image capSprite;
    private Image askSoundBannerImage;

    /**
     * Canvas callback run when the canvas leaves the screen; every step is wrapped so a failure in
     * sound, transition or repaint cannot stop the rest from running.
     */
    public final void hideNotify() {
        ready = false;
        hidden = true;
        try {
            // Sound is stopped first, before any state is saved.
            audioPlayer.stopSound();
        } catch (Exception ignored) {
        }
        if (!game.screenName.equals("stats"))
            ready = false;
        // Suspend a running match and fall back to the menu
        if (game.screenName == "canvas" && !dialogOpen && !running && !menuScreen.dialogOpen) {
            // Marks a match as suspended, and the next three lines keep ballSelect, awayIndex and
            // matchState.selected in separate fields so they can be restored later.
            gameInProgress = true;
            cameraY = ballSelect;
            ballsLeft2 = awayIndex;
            // The selection is copied before matchState.clear() runs on the next lines, so the
            // saved value does not depend on what clear resets.
            cursorY = matchState.selected;
            game.screenName = "menu";
            matchState.clear();
            try {
                // If resetTransition or selectSlot throws, the screen name has already been
                // switched to "menu" and the repaint below still runs.
                resetTransition();
                selectSlot(screenId, LEVEL_LOAD_FLAG);
            } catch (Exception ignored) {
            }
        }
        try {
            repaint();
        } catch (Exception ignored) {
        }
        // Set on every hide, whether or not a match was suspended.
        isMenuVisible = true;
    }

    /**
     * Loads an image from the classpath.
     *
     * @param image The image to return if loading fails
     * @param path The resource path to load
     * @return The loaded image, or the given image if loading failed
     */
    private static Image loadImage(Image image, String path) {
        // Any failure, such as a missing resource, leaves the caller's image unchanged, so passing
        // null yields null when the load fails.
        try {
            image = Image.createImage(path);
        } catch (Exception ignored) {
        }
        return image;
    }

    /**
     * Any exception aborts the remaining loads silently; fields not yet reached stay null and are
     * picked up on the next call thanks to the null checks.
     */
    private void loadGameImages() {
        try {
            Game gameState2 = this;
            // A fresh loader is made on every call because the field is set back to null further
            // down.
            if (imageLoader == null)
                gameState2.imageLoader = new ImageLoader();
            gameState2.imageLoader.load("f7", 1);
            gameState2.imageLoader.load("f7", 0);
            gameState2.imageLoader.load("f7", 2);
            gameState2.imageLoader.load("f7", 3);
            // Dropping the only reference lets the following System.gc reclaim the loader once its
            // four loads are done.
            gameState2.imageLoader = null;
            try {
                if (gameState2.logoJumpImage == null)
                    gameState2.logoJumpImage = Image.createImage("/logo_jump.png");
            } catch (Exception localException) {
            }
            System.gc();
            audioPlayer.loadPlayer(0);
            if (backdrop == null)
                backdrop = Image.createImage("/background.png");
            if (overlayImage == null)
                overlayImage = Image.createImage("/selectionBall.png");
            if (cursorImage == null)
                cursorImage = Image.createImage("/smallmeter.png");
            if (coinImage == null)
                coinImage = Image.createImage("/toss.png");
            if (ballImage2 == null)
                ballImage2 = Image.createImage("/bbs.png");
            if (ballImage4 == null)
                ballImage4 = Image.createImage("/box.png");
            if (arrowImage == null)
                arrowImage = Image.createImage("/upDownArrow.png");
            if (flagsImage == null)
                flagsImage = Image.createImage("/flags.png");
            if (flashImage == null)
                flashImage = Image.createImage("/flash.png");
            System.gc();
            if (menuIcon == null) {
                menuIcon = Image.createImage("/score_box.png");
                frameDuration++;
            }
            if (liveImage == null) {
                liveImage = Image.createImage("/live.png");
                frameDuration++;
            }
            if (bouncerImage == null) {
                bouncerImage = Image.createImage("/press5.png");
                frameDuration++;
            }
            if (helpIcon == null) {
                helpIcon = Image.createImage("/over_strip.png");
                frameDuration++;
            }
            if (ballImage == null)
                ballImage = Image.createImage(BALL_IMAGE_RES);
            if (batsmanIcon == null)
                batsmanIcon = Image.createImage("/duck.png");
            if (batImage2 == null)
                batImage2 = Image.createImage(BAT_IMAGE_RES);
            if (leftBanner == null)
                leftBanner = Image.createImage(PITCH_IMAGE_RES);
            if (logoImage == null)
                logoImage = Image.createImage(leftBanner, 0, 0, leftBanner.getWidth(), leftBanner.getHeight(), 2);
            if (batImage == null)
                batImage = Image.createImage("/stumps_out.png");
            if (clockImage == null)
                clockImage = Image.createImage("/umpire.png");
            if (stadiumImage == null)
                stadiumImage = Image.createImage("/stadium.png");
            if (bowlerImage == null)
                bowlerImage = Image.createImage(stadiumImage, 0, 0, stadiumImage.getWidth(), stadiumImage.getHeight(),
                        2);
            if (batImage3 == null)
                batImage3 = Image.createImage("/scoreboard_total.png");
            if (ballImage3 == null)
                ballImage3 = Image.createImage("/scoreboradHeader.png");
            if (logoImage2 == null)
                logoImage2 = Image.createImage("/logo.png");
            if (askSoundBannerImage == null)
                askSoundBannerImage = Image.createImage("/sound_image.png");
            if (askSoundImage == null)
                askSoundImage = Image.createImage("/ingame_strip.png");
            if (gameOverImage == null)
                gameOverImage = Image.createImage("/lock.png");
            if (background == null)
                background = Image.createImage("/sachin.png");
            if (menuBorderImage == null)
                menuBorderImage = Image.createImage("/splash_title.png");
            if (splashSachin1Image == null)
                splashSachin1Image = Image.createImage("/splash_sachin_1.png");
            if (bailSprite == null)
                bailSprite = Image.createImage("/splash_sachin_2.png");
            if (capSprite == null)
                capSprite = Image.createImage("/signature.png");
            if (copyrightImage == null) {
                copyrightImage = Image.createImage("/nazara_copyright.png");
                return;
            }
            // Splash images are no longer needed once the menu is shown
            if (game.screenName == "menu") {
                // Clearing these references makes the splash images eligible for collection before
                // the larger menu set is loaded; loadMenuImages clears them again itself.
                copyrightImage = null;
                splashSachin1Image = null;
                bailSprite = null;
                capSprite = null;
                askSoundBannerImage = null;
                logoJumpImage = null;
                loadMenuImages();
            }
            return;
        } catch (Exception localException1) {
        }
    }

    /**
     * Can also be called on its own, so it starts by dropping the splash images; images already
     * loaded by loadGameImages, such as stadium, toss, lock, flags and bbs, are skipped by their
     * null checks and are not counted again.
     */
    private void loadMenuImages() {
        try {
            Game gameState2 = this;
            copyrightImage = null;
            gameState2.splashSachin1Image = null;
            gameState2.bailSprite = null;
            gameState2.capSprite = null;
            gameState2.askSoundBannerImage = null;
            gameState2.logoJumpImage = null;
            System.gc();
            if (balloonImage == null) {
                balloonImage = Image.createImage("/balloon.png");
                frameDuration++;
            }
            if (hitImage == null) {
                hitImage = Image.createImage("/6.png");
                frameDuration++;
            }
            if (fourImage == null) {
                fourImage = Image.createImage("/4.png");
                frameDuration++;
            }
            if (catchImage == null) {
                catchImage = Image.createImage("/soft_keys_strip.png");
                frameEndTime++;
            }
            if (bowlingGuideImage == null) {
                bowlingGuideImage = Image.createImage("/title_box.png");
                frameEndTime++;
            }
            if (cricket09Image == null) {
                cricket09Image = Image.createImage("/cricket_09.png");
                frameEndTime++;
            }
            if (duckImage == null) {
                duckImage = Image.createImage("/sign.png");
                frameEndTime++;
            }
            if (buttonIcon == null) {
                buttonIcon = Image.createImage("/scoreboard_total.png");
                frameEndTime++;
            }
            if (ballSprite == null) {
                ballSprite = Image.createImage(MENU_BACKGROUND_RES);
                frameEndTime++;
            }
            if (arrowUpImage == null) {
                arrowUpImage = Image.createImage("/arrow_up.png");
                frameEndTime++;
            }
            if (arrowDownImage == null) {
                arrowDownImage = Image.createImage("/arrow_down.png");
                frameEndTime++;
            }
            if (arrowUpSelectedImage == null) {
                arrowUpSelectedImage = Image.createImage("/arrowUpSelected.png");
                frameEndTime++;
            }
            if (arrowDownSelectedImage == null) {
                arrowDownSelectedImage = Image.createImage("/arrowDownSelected.png");
                frameEndTime++;
            }
            if (crowdSprite == null) {
                crowdSprite = Image.createImage("/deselect.png");
                frameEndTime++;
            }
            if (bowlerSprite == null) {
                bowlerSprite = Image.createImage("/select.png");
                frameEndTime++;
            }
            if (seamImage == null) {
                seamImage = Image.createImage("/selectTeamArrow.png");
                frameEndTime++;
            }
            if (stadiumImage == null) {
                stadiumImage = Image.createImage("/stadium.png");
                frameEndTime++;
            }
            if (coinImage == null) {
                coinImage = Image.createImage("/toss.png");
                frameEndTime++;
            }
            if (centuryImage == null) {
                centuryImage = Image.createImage("/nosFont.png");
                frameEndTime++;
            }
            if (celebrationImage == null) {
                celebrationImage = Image.createImage("/crowdBg.png");
                frameEndTime++;
            }
            if (gameOverImage == null) {
                gameOverImage = Image.createImage("/lock.png");
                frameEndTime++;
            }
            if (swingImage == null) {
                swingImage = Image.createImage("/upDownArrow.png");
                frameEndTime++;
            }
            // System.gc only requests a collection, and it is requested several times here before
            // the flags and bbs images are loaded.
            System.gc();
            System.gc();
            System.gc();
            System.gc();
            System.gc();
            System.gc();
            if (flagsImage == null) {
                flagsImage = Image.createImage("/flags.png");
                frameEndTime++;
            }
            System.gc();
            System.gc();
            if (ballImage2 == null) {
                ballImage2 = Image.createImage("/bbs.png");
                frameEndTime++;
            }
            System.gc();
        } catch (Exception e) {
            // A failing load is only printed; later images in the list stay null until a later
            // call.
            System.out.println("in menu exception " + e);
        } finally {
            System.gc();
            // Runs whether a load succeeded or threw.
            Runtime.getRuntime().gc();
        }
        // Called after every attempt, including one where an Exception stopped the loading
        // part-way.
        initRowPositions();
    }

    /**
     * Returns a value from 0 to n - 1 for n up to 32768; n of zero throws ArithmeticException from
     * the remainder.
     */
    public final short randomInt(int n) {
        // The remainder keeps the sign of nextInt(), so it lies between -(n - 1) and n - 1 and abs
        // folds it into range; for n = 6 and nextInt() = -13, -13 % 6 = -1, which gives 1.
        short random = (short) Math.abs((short) (this.random.nextInt() % n));
        return random;
    }

}
