import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Overs and bowlers in 5-over quick games played by keys: who bowls each over and how often, the
 * balls an over counts, and the no-ball with its free hit.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OversTest {

    static cricket game;
    static GameCanvas canvas;

    @BeforeClass
    public static void toMainMenu() throws Exception {
        MatchTest.toMainMenu();
        game = MatchTest.game;
        canvas = MatchTest.canvas;
    }

    /** From the main menu, a 5-over quick game whose toss the player wins: row 0 bats, row 1 bowls. */
    static void startMatch(int row) throws Exception {
        MatchTest.newGame(0);
        MatchTest.step(53, 4);
        MatchTest.tossWon(row);
    }

    /** Plays the last ball of the current over (the over is shortened to it) to the over's menu. */
    static void lastBallToOverMenu() throws Exception {
        canvas.gameState.ballsInOver = 5;
        MatchTest.playUntil(() -> "menu".equals(game.screenName));
        GameStartTest.settle(canvas);
    }

    /** The change-bowler list, as its painter draws it: the order less the bowler of the last over. */
    static Vector<Integer> rows() {
        Vector<Integer> rows = new Vector<Integer>();
        for (Object o : canvas.matchState.battingOrder)
            if (((Integer) o).shortValue() != canvas.matchState.striker)
                rows.addElement((Integer) o);
        return rows;
    }

    /** From an end-of-over menu with innings 2, CHANGE BOWLER opens the list. */
    static void changeBowler() throws Exception {
        GameStartTest.press(canvas, -2, 300);
        GameStartTest.press(canvas, 53, 1000);
        assertTrue(canvas.matchState.inningsOver);
    }

    @Test
    public void overs1UserBowlsTheBowlerOnTheChosenRowWithinHisQuota() throws Exception {
        startMatch(1);
        CricketMatch m = canvas.matchState;
        lastBallToOverMenu();
        assertEquals(11, canvas.currentScreen);
        short first = m.striker;
        changeBowler();
        // UP from the first row wraps to the last drawn row, DOWN from there back to the first.
        GameStartTest.press(canvas, -1, 300);
        assertEquals(rows().size() - 1, m.extraCount);
        GameStartTest.press(canvas, -2, 300);
        assertEquals(0, m.extraCount);
        GameStartTest.press(canvas, -2, 300);
        short second = rows().elementAt(1).shortValue();
        GameStartTest.press(canvas, 53, 0);
        GameStartTest.waitFor(game, "canvas", 5000);
        assertEquals("row 1 brings on the bowler drawn on row 1", second, m.striker);

        lastBallToOverMenu();
        changeBowler();
        // The first bowler has bowled his one over (5 overs / 5): his row is refused with the popup.
        for (int row = rows().indexOf(new Integer(first)); row > 0; row--)
            GameStartTest.press(canvas, -2, 300);
        GameStartTest.press(canvas, 53, 500);
        assertTrue("CHOOSE ANOTHER BOWLER", canvas.keyLocked);
        assertEquals(second, m.striker);
        GameStartTest.press(canvas, 53, 300);
        assertFalse(canvas.keyLocked);
        // Back to the over menu: NEXT OVER would bring the first bowler back, so the list opens.
        MatchTest.step(-22, 11);
        GameStartTest.press(canvas, 53, 1000);
        assertTrue(canvas.keyLocked);
        assertTrue(m.inningsOver);
        GameStartTest.press(canvas, 53, 300);
        GameStartTest.press(canvas, 53, 0);
        GameStartTest.waitFor(game, "canvas", 5000);
        assertTrue(m.striker != first && m.striker != second);
        assertEquals(1, m.formScore[first]);
        MatchTest.dropGame();
    }

    /** All but one of the bowlers yet to come have bowled their one over; returns that one. */
    static short oneFreshBowler(CricketMatch m) {
        short fresh = -1;
        for (Object o : m.battingOrder) {
            short bowler = ((Integer) o).shortValue();
            if (bowler == m.striker)
                continue;
            if (fresh < 0 && bowler != m.nonStriker)
                fresh = bowler;
            else
                m.formScore[bowler] = 1;
        }
        return fresh;
    }

    @Test
    public void overs2ComputerBowlsItsElevenWithinTheQuotaAndResumeStartsTheNextOverOnlyFromItsMenu() throws Exception {
        startMatch(0);
        CricketMatch m = canvas.matchState;
        for (Object o : m.battingOrder)
            assertTrue("the reserves do not bowl", ((Integer) o).intValue() < 11);
        short fresh = oneFreshBowler(m);
        lastBallToOverMenu();
        assertEquals(9, canvas.currentScreen);
        // QUIT (the last row), yes, then RESUME on the main menu goes on as NEXT OVER does.
        GameStartTest.press(canvas, -1, 300);
        GameStartTest.press(canvas, 53, 300);
        MatchTest.step(-21, 1);
        GameStartTest.press(canvas, 53, 0);
        GameStartTest.waitFor(game, "canvas", 5000);
        assertEquals("the one bowler under his quota bowls next", fresh, m.striker);
        // Before the first ball of the chase, RESUME goes back to the ball in hand.
        canvas.gameState.overCount = 4;
        lastBallToOverMenu();
        assertEquals(25, canvas.currentScreen);
        GameStartTest.press(canvas, 53, 0);
        GameStartTest.waitFor(game, "canvas", 5000);
        short bowler = m.striker;
        // The bowling guide's first step lets the left soft key go to the main menu.
        GameStartTest.press(canvas, 53, 300);
        GameStartTest.press(canvas, -21, 0);
        GameStartTest.waitFor(game, "menu", 5000);
        GameStartTest.settle(canvas);
        GameStartTest.press(canvas, 53, 0);
        GameStartTest.waitFor(game, "canvas", 5000);
        assertEquals(bowler, m.striker);
        assertEquals(0, canvas.gameState.ballsInOver);
        MatchTest.dropGame();
    }

    @Test
    public void overs3NoBallGivesAnExtraAndAFreeHitAndEachBallCountsOnce() throws Exception {
        startMatch(1);
        CricketMatch m = canvas.matchState;
        CricketBall b = canvas.gameState;
        // The first ball is bowled through the guide: run-up, line (which the guide also takes by
        // itself after a while), then the power rises until 5 bowls; past 8 the ball is a no-ball.
        for (int step = 0; step < 3 && canvas.creditsIndex != 3; step++)
            GameStartTest.press(canvas, 53, 300);
        // The pace moves on at each paint: 5 is handed on between the paint that shows it past 8
        // and the next one, as a player presses on seeing it.
        AtomicBoolean bowled = new AtomicBoolean();
        for (long t = 0; t < 10000 && !bowled.get(); t += 20) {
            Display.getDisplay(game).callSerially(() -> {
                if (!bowled.get() && b.pace > 8) {
                    canvas.keyPressed(53);
                    bowled.set(true);
                }
            });
            Thread.sleep(20);
        }
        Display.getDisplay(game).callSerially(() -> canvas.keyReleased(53));
        for (long t = 0; t < 20000 && b.phase != 6 && b.phase != 9; t += 50)
            Thread.sleep(50);
        Thread.sleep(500);
        assertEquals("the no-ball's extra", 1, m.extraRuns);
        assertEquals(0, b.ballsInOver);
        assertTrue("FREE HIT", b.freeHit && m.isFreeHit);
        // The over is played out: the first legal ball uses up the free hit. When a ball ends with
        // the fielders idle, the next ball's reset is made slow (the bowler's sprites are flipped)
        // while the game thread runs on: starting the next ball does not count the last again.
        boolean freeHitBall = true;
        while (!"menu".equals(game.screenName)) {
            if (canvas.fielder.state == 8)
                canvas.bowlerLoaded = m.shotFactor == 1;
            int counted = b.ballsInOver, extras = m.extraRuns;
            MatchTest.playUntil(() -> b.phase == 1);
            Thread.sleep(1000);
            assertEquals("a ball is counted once", counted, b.ballsInOver);
            MatchTest.playUntil(() -> b.phase == 6 || b.phase == 9 || "menu".equals(game.screenName));
            Thread.sleep(500);
            if (freeHitBall && m.extraRuns == extras) {
                assertFalse(b.freeHit || m.isFreeHit);
                freeHitBall = false;
            }
        }
        assertFalse(freeHitBall);
        MatchTest.dropGame();
    }

    @Test
    public void overs4ATwentyOverMatchOffersTwoFieldSettingsUntilItsSixthOver() throws Exception {
        MatchTest.newGame(0);
        // The fourth row of the overs screen is 20.
        for (int row = 0; row < 3; row++)
            GameStartTest.press(canvas, -2, 300);
        MatchTest.step(53, 4);
        MatchTest.tossWon(1);
        assertEquals(20, canvas.matchState.difficulty);
        lastBallToOverMenu();
        GameStartTest.press(canvas, 53, 0);
        GameStartTest.waitFor(game, "canvas", 5000);
        // Four overs bowled; between balls BACK opens the in-game menu, whose first row is FIELD
        // SETTINGS, where left steps through the choices.
        canvas.gameState.overCount = 4;
        MatchTest.step(-22, 10);
        MatchTest.step(53, 29);
        for (int press = 0; press < 3; press++) {
            GameStartTest.press(canvas, -3, 300);
            assertTrue("choice " + canvas.bowlerIndex, canvas.bowlerIndex <= 1);
        }
        canvas.gameState.overCount = 6;
        GameStartTest.press(canvas, -3, 300);
        GameStartTest.press(canvas, -3, 300);
        assertEquals(3, canvas.bowlerIndex);
        MatchTest.step(-22, 10);
        GameStartTest.press(canvas, -22, 0);
        GameStartTest.waitFor(game, "canvas", 5000);
        MatchTest.dropGame();
    }

    static void type(int... keys) throws Exception {
        for (int key : keys)
            GameStartTest.press(canvas, key, 0);
    }

    @Test
    public void overs5CheatsOnThenOffLeaveTheOversThatNoCheatChanged() throws Exception {
        short overs = canvas.matchState.difficulty;
        // ABOUT is the fourth row of the main menu; its codes are typed as digits and '#'.
        for (int row = 0; row < 3; row++)
            GameStartTest.press(canvas, -2, 300);
        GameStartTest.press(canvas, 53, 0);
        GameStartTest.waitFor(game, "about", 5000);
        type(49, 52, 55, 52, 55, 54, 35);
        assertTrue("cheats on", canvas.cheatsOn);
        // A second after the last key the entry starts again.
        java.lang.reflect.Field entered = GameCanvas.class.getDeclaredField("codeKeyCount");
        entered.setAccessible(true);
        for (long t = 0; t < 5000 && entered.getShort(canvas) != 0; t += 50)
            Thread.sleep(50);
        type(51, 52, 55, 52, 55, 54, 35);
        assertFalse("cheats off", canvas.cheatsOn);
        assertEquals(overs, canvas.matchState.difficulty);
        GameStartTest.press(canvas, -22, 0);
        GameStartTest.waitFor(game, "menu", 5000);
        GameStartTest.settle(canvas);
    }

    /** A fielder who reaches a free hit's ball may not hold it: the ball goes on (state 12). */
    @Test
    public void overs6AFreeHitReachingAFielderGoesOnPastHimWithItsSound() throws Exception {
        assertTrue("sound on", canvas.soundLevel > 0);
        ShotController fielder = canvas.fielder;
        fielder.keyframesX = new short[2];
        fielder.keyframeIndex = 0;
        fielder.frameTick = 1;
        fielder.hitFlag = fielder.moving = canvas.gameState.freeHit = true;
        canvas.gameState.fieldOk4 = canvas.ball.specialPitch = false;
        // The free hit's sound is track 3, which has no file.
        fielder.update();
        assertEquals(12, canvas.gameState.phase);
        assertFalse(fielder.hitFlag);
        fielder.moving = canvas.gameState.freeHit = false;
    }
}
