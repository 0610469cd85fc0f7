import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Plays the game from the main menu by keys, in the MIDlet that GameStartTest starts: the hall of
 * fame, a quick game through both innings to the result, then the way into a championship.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MatchTest {

    static cricket game;
    static GameCanvas canvas;

    @BeforeClass
    public static void toMainMenu() throws Exception {
        game = GameStartTest.start();
        canvas = game.canvas;
        if ("logo".equals(game.screenName))
            new GameStartTest().logoSoundPromptSplashMainMenuAndSettings();
    }

    /** Presses key and expects the menu to show screen. */
    static void step(int key, int screen) throws Exception {
        GameStartTest.press(canvas, key, 0);
        for (long t = 0; t < 5000 && canvas.currentScreen != screen; t += 50)
            Thread.sleep(50);
        assertEquals(screen, canvas.currentScreen);
        GameStartTest.settle(canvas);
    }

    /** From the main menu: PLAY, then row of the game menu, NEW GAME, the first teams and 5 overs. */
    static void newGame(int row) throws Exception {
        assertEquals(1, canvas.currentScreen);
        step(53, 28);
        if (row == 1)
            GameStartTest.press(canvas, -2, 300);
        step(53, 2);
        step(53, 3);
        step(53, 5);
    }

    /** The players screen hands over to the toss: DONE (-22) while picking, row 0 once back on it. */
    static void playersDone() throws Exception {
        step(canvas.selectMode ? 53 : -22, 6);
    }

    /** From the players screen, a toss that the player wins, then row 0 to bat or row 1 to bowl. */
    static void tossWon(int row) throws Exception {
        playersDone();
        GameStartTest.press(canvas, 53, 0);
        for (long t = 0; t < 8000 && !canvas.bowlingTurnDone; t += 50)
            Thread.sleep(50);
        // The call is drawn at random when the coin spins; this one comes down as called.
        canvas.calledHead = true;
        step(53, 7);
        if (row == 1)
            GameStartTest.press(canvas, -2, 300);
        GameStartTest.press(canvas, 53, 0);
        GameStartTest.waitFor(game, "canvas", 10000);
    }

    /** Plays on by pressing 5 until done holds. */
    static void playUntil(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 90000; !done.getAsBoolean(); ) {
            assertTrue("still playing", System.currentTimeMillis() < end);
            GameStartTest.press(canvas, 53, 600);
        }
    }

    /**
     * From the main menu, a 5-over quick game whose player's side bats first and ends its innings
     * on 100 or more off the last ball, to the innings break (screen 25).
     */
    static void toInningsBreak() throws Exception {
        newGame(0);
        step(53, 4);
        tossWon(0);
        canvas.gameState.overCount = 4;
        canvas.gameState.ballsInOver = 5;
        canvas.matchState.teamRuns = 100;
        playUntil(() -> "menu".equals(game.screenName) && canvas.currentScreen == 25);
        GameStartTest.settle(canvas);
    }

    /** A game left unfinished is dropped: to the main menu, PLAY, yes to losing it, back. */
    static void dropGame() throws Exception {
        if ("canvas".equals(game.screenName))
            GameStartTest.press(canvas, -21, 0);
        GameStartTest.waitFor(game, "menu", 5000);
        // From an end-of-over menu: QUIT (the last row), yes.
        if (canvas.currentScreen == 9 || canvas.currentScreen == 11) {
            GameStartTest.press(canvas, -1, 300);
            GameStartTest.press(canvas, 53, 300);
            step(-21, 1);
        }
        step(-2, 1);
        step(53, 2);
        GameStartTest.press(canvas, -21, 500);
        step(-22, 1);
        assertEquals(false, canvas.gameInProgress);
    }

    @Test
    public void match0HallOfFameShowsTheRecordsAndGoesBack() throws Exception {
        // UP from the first row wraps round to the last one, HALL OF FAME.
        GameStartTest.press(canvas, -1, 300);
        step(53, 31);
        GameStartTest.press(canvas, 53, 0);
        GameStartTest.waitFor(game, "scores", 5000);
        GameStartTest.press(canvas, -22, 500);
        assertEquals("menu", game.screenName);
        step(-22, 1);
    }

    @Test
    public void match1QuickGamePlaysBothInningsToTheResult() throws Exception {
        newGame(0);
        step(53, 4);
        playersDone();
        // The call spins the coin.
        GameStartTest.press(canvas, 53, 0);
        for (long t = 0; t < 8000 && !canvas.bowlingTurnDone; t += 50)
            Thread.sleep(50);
        GameStartTest.press(canvas, 53, 1000);
        // Won: BAT is the first row; lost: the computer has chosen.
        GameStartTest.press(canvas, 53, 0);
        GameStartTest.waitFor(game, "canvas", 10000);
        assertEquals(5, canvas.matchState.difficulty);
        // Only the last two overs of each innings are played, which still pass an end-of-over menu.
        canvas.gameState.overCount = 3;
        Object fieldingSideSprites = canvas.fielderImages;
        boolean sawOverMenu = false, sawStats = false, sawChase = false;
        long end = System.currentTimeMillis() + 420000;
        while (System.currentTimeMillis() < end && !("menu".equals(game.screenName) && canvas.currentScreen == 1)) {
            GameStartTest.press(canvas, 53, 700);
            sawOverMenu |= "menu".equals(game.screenName) && (canvas.currentScreen == 9 || canvas.currentScreen == 11);
            sawStats |= "stats".equals(game.screenName);
            if (!sawChase && canvas.matchState.isSecondInnings && "canvas".equals(game.screenName)) {
                canvas.gameState.overCount = 3;
                sawChase = true;
                assertTrue("the other side fields in its own colours", canvas.fielderImages != fieldingSideSprites);
            }
        }
        assertTrue("an over ends on its menu", sawOverMenu);
        assertTrue("an innings ends on the scorecard", sawStats);
        assertTrue("the second innings chases a target", sawChase);
        assertEquals("menu", game.screenName);
        assertEquals(1, canvas.currentScreen);
    }

    @Test
    public void match2ChampionshipOpensTheFixturesThenTheMatchUp() throws Exception {
        GameStartTest.settle(canvas);
        newGame(1);
        assertTrue(canvas.matchState.isSelected);
        step(53, 20);
        step(53, 21);
        step(53, 4);
        playersDone();
        // Back through the players, the match-up, the fixtures, the overs and the teams.
        step(-22, 4);
        step(-22, 21);
        step(-22, 20);
        step(-22, 5);
        step(-22, 3);
        step(-22, 2);
        step(-22, 1);
    }

    @Test
    public void match3EveryFiftyTeamRunsIsAnnounced() {
        CricketMatch match = canvas.matchState;
        match.isLocked = false;
        match.milestoneCount = 1;
        match.teamRuns = 49;
        match.recordRuns(0);
        assertEquals(1, match.milestoneCount);
        match.teamRuns = 52;
        match.recordRuns(2);
        assertEquals(2, match.milestoneCount);
        assertEquals("THATS 50 RUNS FOR THE TEAM !!!", canvas.commentary);
    }

    @Test
    public void match4StatisticsAtTheInningsBreakGoBackToTheirMenuThenToTheBreak() throws Exception {
        toInningsBreak();
        // STATISTICS, BATTING STATS, then BACK from its page and from the statistics menu.
        GameStartTest.press(canvas, -2, 300);
        step(53, 12);
        GameStartTest.press(canvas, 53, 0);
        GameStartTest.waitFor(game, "stats", 5000);
        GameStartTest.press(canvas, -22, 0);
        GameStartTest.waitFor(game, "menu", 5000);
        assertEquals(12, canvas.currentScreen);
        step(-22, 25);
        // NEXT INNING starts the chase.
        GameStartTest.press(canvas, 53, 0);
        GameStartTest.waitFor(game, "canvas", 5000);
        assertTrue(canvas.matchState.isSecondInnings);
        // The bowling guide's first step, which lets the left soft key leave the game.
        GameStartTest.press(canvas, 53, 300);
        dropGame();
    }
}
