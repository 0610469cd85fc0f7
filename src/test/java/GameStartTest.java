import static org.junit.Assert.assertEquals;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator, in this process, on the project's device (soft keys -21 and
 * -22, select = 5), and hands the canvas the keys a player presses from the logo to the main menu.
 */
public class GameStartTest {

    static cricket midlet;

    /** Starts the game once per test run; MicroEmulator holds one MIDlet per process. */
    static synchronized cricket start() throws Exception {
        if (midlet == null) {
            Headless.main(new String[] {"--device", "org/microemu/device/resizable/t20.xml",
                    "--appclassloader", "system", "cricket"});
            midlet = (cricket) MIDletBridge.getCurrentMIDlet();
        }
        return midlet;
    }

    /** Hands a key to the canvas as the device does: on the event thread, between paints. */
    static void press(GameCanvas canvas, int key, long waitMs) throws InterruptedException {
        Display display = Display.getDisplay(midlet);
        // Each key waits until the event thread has handled it, so that what a test reads next
        // follows from this key and a slow screen change cannot take two keys at once.
        CountDownLatch handled = new CountDownLatch(2);
        display.callSerially(() -> { canvas.keyPressed(key); handled.countDown(); });
        Thread.sleep(100);
        display.callSerially(() -> { canvas.keyReleased(key); handled.countDown(); });
        handled.await(10, TimeUnit.SECONDS);
        Thread.sleep(waitMs);
    }

    static void waitFor(cricket game, String screen, long ms) throws InterruptedException {
        for (long t = 0; t < ms && !screen.equals(game.screenName); t += 50)
            Thread.sleep(50);
        assertEquals(screen, game.screenName);
        // The screen name is set before the screen's images load, on the thread that changed it.
        Thread.sleep(1000);
    }

    /** A menu takes its keys once it has been painted: paint clears busy and pendingReset. */
    static void settle(GameCanvas canvas) throws Exception {
        for (long t = 0; t < 10000 && (flag(canvas, "busy") || flag(canvas, "pendingReset")); t += 50)
            Thread.sleep(50);
        assertEquals(false, flag(canvas, "busy") || flag(canvas, "pendingReset"));
        Thread.sleep(300);
    }

    static boolean flag(GameCanvas canvas, String name) throws Exception {
        java.lang.reflect.Field field = GameCanvas.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getBoolean(canvas);
    }

    @Test
    public void logoSoundPromptSplashMainMenuAndSettings() throws Exception {
        cricket game = start();
        GameCanvas canvas = game.canvas;
        assertEquals("logo", game.screenName);
        press(canvas, 53, 0);
        waitFor(game, "asksound", 15000);
        press(canvas, -21, 0);
        waitFor(game, "splash", 5000);
        press(canvas, 53, 0);
        waitFor(game, "menu", 5000);
        assertEquals(1, canvas.currentScreen);
        settle(canvas);
        press(canvas, -2, 300);
        press(canvas, 53, 500);
        // The second main-menu row leads to the settings screen.
        assertEquals(26, canvas.currentScreen);
        // Its second row flips batting between auto and manual, which the "T20" store keeps.
        press(canvas, -2, 300);
        boolean animating = canvas.animating;
        press(canvas, 53, 500);
        assertEquals(!animating, canvas.animating);
        game.saveHints();
        canvas.animating = animating;
        game.loadHints();
        assertEquals(!animating, canvas.animating);
        press(canvas, -22, 500);
        assertEquals(1, canvas.currentScreen);
    }
}
