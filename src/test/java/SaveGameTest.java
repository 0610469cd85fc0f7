import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * SAVE GAME on the end-of-over menu and LOAD GAME, played by keys in the MIDlet that
 * GameStartTest starts.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SaveGameTest {

    static cricket game;
    static GameCanvas canvas;

    @BeforeClass
    public static void toMainMenu() throws Exception {
        MatchTest.toMainMenu();
        game = MatchTest.game;
        canvas = MatchTest.canvas;
    }

    /** Presses 5 through the over until its menu (9 or 11) is up. */
    static void playToOverMenu() throws Exception {
        long end = System.currentTimeMillis() + 120000;
        while (System.currentTimeMillis() < end && !("menu".equals(game.screenName) && (canvas.currentScreen == 9 || canvas.currentScreen == 11)))
            GameStartTest.press(canvas, 53, 700);
        assertEquals("menu", game.screenName);
        GameStartTest.settle(canvas);
    }

    /** Moves down to row on the over menu (the cursor is on row from) and selects it. */
    static void pick(int from, int row) throws Exception {
        for (int i = from; i < row; i++)
            GameStartTest.press(canvas, -2, 300);
        GameStartTest.press(canvas, 53, 500);
    }

    /** On the over menu: SAVE GAME, then QUIT and yes to the main menu. */
    static void saveAndQuit() throws Exception {
        int save = GameCanvas.menuItemCounts[canvas.currentScreen] - 2;
        pick(0, save);
        // A game saved before is overwritten through the prompt.
        if (canvas.alertShown)
            GameStartTest.press(canvas, -21, 500);
        assertTrue("GAME SAVED", canvas.dialogOpen);
        GameStartTest.press(canvas, 53, 300);
        pick(save, save + 1);
        MatchTest.step(-21, 1);
    }

    @Test
    public void save0QuickGameSavedAtAnOversEndLoadsBackAndPlaysOn() throws Exception {
        // A later run of the MIDlet builds its store on one that already has its slots.
        StatsStore.getInstance(game).hasSavedGames();
        game.statsStore = StatsStore.getInstance(game);
        // A quick game of five overs, SCOTLAND (LEFT from the first team) against PAKISTAN.
        MatchTest.step(53, 28);
        MatchTest.step(53, 2);
        MatchTest.step(53, 3);
        GameStartTest.press(canvas, -3, 300);
        MatchTest.step(53, 5);
        MatchTest.step(53, 4);
        MatchTest.playersDone();
        GameStartTest.press(canvas, 53, 0);
        for (long t = 0; t < 8000 && !canvas.bowlingTurnDone; t += 50)
            Thread.sleep(50);
        GameStartTest.press(canvas, 53, 1000);
        GameStartTest.press(canvas, 53, 0);
        GameStartTest.waitFor(game, "canvas", 10000);
        // The last ball of the third over of five is played; the over's end opens its menu.
        canvas.gameState.overCount = 2;
        canvas.gameState.ballsInOver = 5;
        playToOverMenu();
        int menu = canvas.currentScreen;
        CricketMatch m = canvas.matchState;
        short runs = m.teamRuns, wickets = m.wicketCount, overs = canvas.gameState.overCount;
        short[] batterRuns = m.batterRuns.clone();
        saveAndQuit();
        // RESUME is the first row: PLAY drops the game, then a new game starts from the default teams.
        MatchTest.dropGame();
        MatchTest.step(53, 28);
        MatchTest.step(53, 2);
        assertEquals(0, canvas.userTeamIndex);
        GameStartTest.press(canvas, -2, 300);
        MatchTest.step(53, 27);
        // The list names the saved game's teams.
        assertEquals("ODI-SCOTLAND vs PAKISTAN", game.statsStore.savedEntries.elementAt(0));
        MatchTest.step(53, menu);
        assertEquals("menu", game.screenName);
        assertEquals("SCOTLAND", canvas.teamNames[canvas.userTeamIndex]);
        assertEquals("PAKISTAN", canvas.teamNames[canvas.opponentTeamIndex]);
        assertEquals(runs, m.teamRuns);
        assertEquals(wickets, m.wicketCount);
        assertEquals(overs, canvas.gameState.overCount);
        assertArrayEquals(java.util.Arrays.copyOf(batterRuns, 11), java.util.Arrays.copyOf(m.batterRuns, 11));
        // NEXT OVER plays on to the next over's menu, which quits to a main menu with no game.
        GameStartTest.press(canvas, 53, 0);
        GameStartTest.waitFor(game, "canvas", 5000);
        canvas.gameState.ballsInOver = 5;
        playToOverMenu();
        assertEquals(overs + 1, canvas.gameState.overCount);
        MatchTest.dropGame();
    }

    @Test
    public void save1LoadGameWithNoChampionshipSavedShowsTheBox() throws Exception {
        // Whatever an earlier run left, the championship slot holds a record with no match in it:
        // the store's start values (teams 0 and 1, overs 1), as saves wrote before they copied the match.
        StatsStore.getInstance(game).hasSavedGames();
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
        out.writeInt(0);
        out.writeInt(1);
        out.writeInt(1);
        RecordStore store = RecordStore.openRecordStore("cricket", false);
        store.setRecord(4, bytes.toByteArray(), 0, bytes.size());
        store.closeRecordStore();
        MatchTest.step(53, 28);
        GameStartTest.press(canvas, -2, 300);
        MatchTest.step(53, 2);
        assertTrue(canvas.matchState.isSelected);
        GameStartTest.press(canvas, -2, 300);
        GameStartTest.press(canvas, 53, 500);
        assertTrue("NO CHAMPIONSHIP GAME SAVED", canvas.infoOpen);
        assertEquals(2, canvas.currentScreen);
        GameStartTest.press(canvas, 53, 300);
        assertFalse(canvas.infoOpen);
        MatchTest.step(-22, 1);
    }

    @Test
    public void save2AChaseLoadedInANewRunPlaysToItsResultAndManOfTheMatch() throws Exception {
        MatchTest.toInningsBreak();
        CricketMatch m = canvas.matchState;
        // NEXT INNING: the chase is saved at the end of its fourth over, then quit and dropped.
        GameStartTest.press(canvas, 53, 0);
        GameStartTest.waitFor(game, "canvas", 5000);
        canvas.gameState.overCount = 3;
        canvas.gameState.ballsInOver = 5;
        playToOverMenu();
        int menu = canvas.currentScreen;
        saveAndQuit();
        MatchTest.dropGame();
        // A new run of the program holds no award slots and no man of the match.
        m.awardNames = new String[4];
        m.awardTeams = new String[4];
        m.awardScores = new short[4];
        m.manOfMatch = null;
        MatchTest.step(53, 28);
        MatchTest.step(53, 2);
        GameStartTest.press(canvas, -2, 300);
        MatchTest.step(53, 27);
        MatchTest.step(53, menu);
        // NEXT OVER: the last ball of the last over ends the match on its result, then the main menu.
        GameStartTest.press(canvas, 53, 0);
        GameStartTest.waitFor(game, "canvas", 5000);
        canvas.gameState.ballsInOver = 5;
        MatchTest.playUntil(() -> m.manOfMatch != null);
        MatchTest.playUntil(() -> "menu".equals(game.screenName) && canvas.currentScreen == 1);
    }
}
