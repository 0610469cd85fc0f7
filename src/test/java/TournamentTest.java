import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Plays a championship by keys, in the MIDlet that GameStartTest starts: a match won by a chase on
 * its last ball, the group stage into the super eight, and a semi-final and final won, whose
 * result ends the championship on its man of the series. Each innings is cut to its last ball.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TournamentTest {

    static cricket game;
    static GameCanvas canvas;

    @BeforeClass
    public static void toMainMenu() throws Exception {
        MatchTest.toMainMenu();
        game = MatchTest.game;
        canvas = MatchTest.canvas;
    }

    /**
     * From the match-up, plays on (5, DONE on the players screen) until the menu shows screen or
     * the stats screen shows the championship result; userScores gives the user's side 300 runs.
     */
    static void playUntil(int screen, boolean userScores) throws Exception {
        CricketMatch match = canvas.matchState;
        int innings = 0;
        long end = System.currentTimeMillis() + 120000;
        // Screen 25 also ends the first innings; the match is over once isMatchEnded is set.
        while (System.currentTimeMillis() < end && !("menu".equals(game.screenName) && canvas.currentScreen == screen
                && (screen != 25 || match.isMatchEnded)) && !("stats".equals(game.screenName) && match.isNoBall)) {
            if ("canvas".equals(game.screenName) && innings != match.innings + (match.isSecondInnings ? 2 : 0)) {
                innings = match.innings + (match.isSecondInnings ? 2 : 0);
                canvas.gameState.overCount = (short) (match.difficulty - 1);
                canvas.gameState.ballsInOver = 5;
            }
            if (userScores && "canvas".equals(game.screenName) && match.innings == 1)
                match.teamRuns = 300;
            boolean picking = "menu".equals(game.screenName) && canvas.currentScreen == 4 && !canvas.selectMode;
            GameStartTest.press(canvas, picking ? -22 : 53, 400);
        }
    }

    /** From screen 25 after a match: QUIT, yes to leaving the game, and the game is dropped. */
    static void quitAfterTheMatch() throws Exception {
        MatchTest.step(53, 20);
        MatchTest.step(-22, 25);
        GameStartTest.press(canvas, -2, 300);
        GameStartTest.press(canvas, -2, 300);
        GameStartTest.press(canvas, 53, 500);
        MatchTest.step(-21, 1);
        MatchTest.dropGame();
    }

    @Test
    public void tour0AChaseWonOnTheLastBallEndsTheMatchOnce() throws Exception {
        MatchTest.newGame(1);
        MatchTest.step(53, 20);
        MatchTest.step(53, 21);
        MatchTest.step(53, 4);
        // The user's side bowls first, then passes the target on the last ball of the last over.
        MatchTest.tossWon(1);
        CricketMatch match = canvas.matchState;
        int named = match.ballCounter;
        playUntil(25, true);
        assertEquals("the man of the match is named once", named + 1, match.ballCounter);
        assertEquals(2, match.fielderPositions[0]);
        assertEquals(2, canvas.currentMatch);
        quitAfterTheMatch();
    }

    @Test
    public void tour1GroupStageLeadsIntoTheSuperEight() throws Exception {
        MatchTest.newGame(1);
        MatchTest.step(53, 20);
        MatchTest.step(53, 21);
        playUntil(25, false);
        // The first fixture is played; the next one of the round follows.
        assertEquals(3, cricket.roundCount);
        assertEquals(2, canvas.currentMatch);
        MatchTest.step(53, 20);
        MatchTest.step(53, 21);
        assertEquals(canvas.batsmanRuns[2], canvas.opponentTeamIndex);
        playUntil(25, false);
        // After the last group match the eight qualifiers play on in two groups of four.
        assertEquals(4, cricket.roundCount);
        assertEquals(8, canvas.batsmanRuns.length);
        if ("menu".equals(game.screenName)) {
            assertEquals(canvas.userTeamIndex, canvas.batsmanRuns[0]);
            quitAfterTheMatch();
        } else
            // Out in the group stage.
            resultEndsTheChampionship();
        assertEquals(1, canvas.currentScreen);
    }

    /** The championship result, then the man of the series, then the main menu with no game to resume. */
    static void resultEndsTheChampionship() throws Exception {
        assertTrue(canvas.matchState.isNoBall);
        GameStartTest.press(canvas, 53, 1000);
        assertTrue(canvas.matchState.isLegBye);
        GameStartTest.press(canvas, 53, 1000);
        assertEquals("menu", game.screenName);
        assertEquals(1, canvas.currentScreen);
        assertFalse(canvas.gameInProgress);
    }

    @Test
    public void tour2TheFinalsResultEndsTheChampionship() throws Exception {
        // A championship won earlier in this run has listed its men of the match in the first slots.
        canvas.matchState.ballCounter = 5;
        MatchTest.newGame(1);
        MatchTest.step(53, 20);
        MatchTest.step(53, 21);
        // The super eight is over and the user's side goes into a semi-final.
        CricketMatch match = canvas.matchState;
        cricket.roundCount = 4;
        canvas.currentMatch = 4;
        match.isPowerplay = true;
        match.fieldLimits = new short[] {canvas.userTeamIndex, 5, 6, 7, 18};
        playUntil(25, true);
        assertEquals("menu", game.screenName);
        MatchTest.step(53, 21);
        assertTrue(match.isWinnable);
        assertFalse(match.isPowerplay);
        assertEquals(5, canvas.opponentTeamIndex);
        playUntil(1, true);
        // The final's result is the championship's; its man of the series is one of this
        // championship's men of the match.
        resultEndsTheChampionship();
        java.lang.reflect.Field named = GameCanvas.class.getDeclaredField("statusText2");
        named.setAccessible(true);
        String series = (String) named.get(canvas);
        assertTrue("man of the series: " + series, !series.isEmpty()
                && (series.equals(match.teamOrderNames[0]) || series.equals(match.teamOrderNames[1])));
    }
}
