/*
 * Handles key input for a MIDP cricket game canvas. Soft keys, up, down and key 103 move between
 * the menu, toss, score card, points table and trophy screens by switching flags in matchState,
 * setting midlet.screenName and repainting. Tournament state is shared: matchState.points holds
 * points in the same index order as stageTeams, refreshPoints copies that pairing into imageCache,
 * and pickBest and pickSecond read imageCache to find each group's qualifiers. startGroupStage
 * sets up twelve teams playing three matches each, and startSuperEight then builds an eight-team
 * stage of four matches, after which the top two of each half of the table become semifinalists.
 * handleScoresKey pages through the saved score list and collects digit and '#' keys for the cheat
 * codes.
 */
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

//##############################################
// User defined customized Canvas class for game
//##############################################
public final class CricketCanvas extends Canvas implements Runnable {
  public boolean initialized;
  /** Owning MIDlet **/
  public cricket midlet;
  public boolean loading = false;
  public int frameCount;
  /** Whether the toss screen is active **/
  public boolean tossScreen = false;
  /** Whether the toss result is being shown **/
  public boolean tossResultShown = false;
  /** Whether a message blocks input until fire is pressed **/
  public boolean messageShown = false;
  public short screenWidth = 128;
  public String statusText;
  public String titleText;
  public boolean soundEnabled;
  public boolean vibrationEnabled;

  /** Game thread **/
  public Thread gameThread;

  /** Random object **/
  public Random random = new Random();

  /** Boolean value to check whether game is running **/
  public boolean running = true;

  /** Whether the user's team won the final **/
  public boolean userWon = false;

  /** Small font used in matchStats screen **/
  public Font smallFont = Font.getFont(0, 0, 8);

  /** Whether a match has been started **/
  public boolean matchStarted = false;

  /** Scroll offsets of the score cards **/
  public short scoreScroll = 0;
  public short bowlingScroll = 0;

  /** Saved scores shown on the scores screen **/
  public static Vector scoreList = null;
  /** First visible entry of the scores list **/
  public short scoreListOffset;
  /** Number of scores shown per page **/
  public static byte scoresPerPage = 6;

  public boolean paused = false;
  public boolean firstPaint = true;

  /** Images for various menu pages **/
  public Image logoImage;
  public Image splashImage;
  public Image menuBackground;
  public Image fieldImage;
  public Image pitchImage;
  public Image batsmanImage;
  public Image bowlerImage;
  public Image ballImage;
  public Image stumpsImage;
  public Image arrowImage;
  public Image trophyImage;
  public Image flagsImage;
  public Image scoreboardImage;
  public Image titleImage;
  /** End of images **/

  /** Instance of MatchState class to store all the data after each over **/
  public MatchState matchState;

  /** Boolean value to check whether a process is waiting on user **/
  public boolean waitingForInput = false;

  /** Field specifier size **/
  public short rowHeight = 27;
  /** Initial cursor x-position **/
  public short cursorX = 32;
  /** Initial cursor y-position **/
  public short cursorY = 0;
  public boolean helpShown = false;
  public boolean creditsShown;
  /** Menu to return to **/
  public byte currentMenu = 1;

  /** Array to store the number of elements in each menu page **/
  public static final byte[] menuItemCounts = { 0, 4, 2, 1, 1, 4, 1, 2, 4, 4, 4, 5, 4, 4, 5, 2, 3, 6, 5, 2, 1, 1, 1, 1, 1, 3, 1,
      1, 2, 1, 1, 2, 5, 5 };
  /** Selected option of each menu page **/
  public byte[] menuSelection = new byte[menuOptions.length];
  /** Whether a saved match can be resumed **/
  public boolean resumeAvailable = false;

  /** String array containing the names of all teams **/
  public String[] teamNames = { "INDIA", "PAKISTAN", "SOUTH AFRICA", "AUSTRALIA", "WEST INDIES", "ENGLAND",
      "SRI LANKA", "NEW ZEALAND", "BANGLADESH", "IRELAND", "NETHERLAND", "SCOTLAND" };

  /** Index of the user's team **/
  public short userTeam = 0;

  /** Index of the opponent team **/
  public short opponentTeam = 1;

  /** Teams of the current stage, in table order **/
  public short[] stageTeams;
  public short[] stageSlots;
  /** Teams grouped by three for the group stage, or the super eight schedule **/
  public short[] groupDraw;
  /**
   * Twelve indices into teamNames in group table order; startGroupStage assigns this array itself
   * to stageTeams, so any write through stageTeams during the group stage lands here.
   */
  public short[] initialStageTeams = { 0, 8, 9, 1, 5, 10, 3, 6, 4, 2, 7, 11 };
  public short[] initialStageSlots = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 };
  /** Number of the current match in the stage **/
  public short matchNumber = 1;

  /** Best and second team of each group **/
  public short group1Best;
  public short group1Second;
  public short group2Best;
  public short group2Second;
  public short group3Best;
  public short group3Second;
  public short group4Best;
  public short group4Second;

  /** Points of each team, keyed by team index **/
  public Hashtable imageCache;
  public String infoText;

  /** Keys typed for the cheat codes **/
  public short[] arr;
  public short keyCount;
  public boolean cheatsEnabled;
  public short[] cheatTwoCode;
  public short[] cheatOneCode;
  public short[] enableCode;
  public short[] disableCode;
  /** Time of the last typed cheat key **/
  public long lastKeyTime;
  public boolean cheatMessageShown;
  public String cheatMessage;
  public boolean cheatTwoActive;
  public boolean cheatOneActive;
  /** Skill level saved while cheat 1 is active **/
  public short savedSkillLevel;
  /** Whether score cards are viewed outside a running match **/
  public boolean reviewMode;
  /**
   * Upper bound for scoreScroll; bowlingScroll stops two rows earlier.
   */
  public int scrollLimit;
  /**
   * Moves between 0 and pageCount on up and down, but only while pagingEnabled is set.
   */
  public short pageIndex;
  public short pageCount;
  /** Which group the points table shows **/
  public boolean showSecondGroup;
  public boolean pagingEnabled;
  public String winMessage;

  /**
   * handleStatsKey
   * 
   * @param key_code
   *            int
   */
  private void handleStatsKey(int key_code) {
    // A blocking message swallows every key; only key 103 clears it, and even that key does
    // nothing else on this call.
    if (messageShown) {
      if (key_code == 103) {
        messageShown = false;
      }
      return;
    }
    switch (key_code) {
    // Key -7 leaves the current screen for the menu; the branch depends on the mode flags, and
    // most branches zero the scroll and paging values so the next score card opens at its top.
    case -7:
      if ((matchState.listVisible)) {
        resetSavedState();
        midlet.screenName = "menu";
        matchState.listVisible = false;

        repaint();
        return;
      }
      // In review mode outside a tournament, the key only acts when one of the three score cards
      // is open, closing them all.
      if ((reviewMode) && !(matchState.tournamentMode)) {
        if ((matchState.firstInningsCard) || (matchState.bowlingCard) || (matchState.secondInningsCard)) {
          matchState.firstInningsCard = false;
          matchState.bowlingCard = false;
          matchState.secondInningsCard = false;
          pagingEnabled = false;
          scoreScroll = 0;
          pageIndex = 0;
          pagingEnabled = false;
          bowlingScroll = 0;
          resetSavedState();
          midlet.screenName = "menu";
          repaint();
        }
      } else if ((matchState.practiceMode)) {
        // During a practice single match the key is ignored.
        if ((matchState.singleMatch))
          return;
        resumeAvailable = false;
        scoreScroll = 0;
        pageIndex = 0;
        pagingEnabled = false;
        bowlingScroll = 0;
        midlet.screenName = "menu";
        repaint();
      } else if ((matchState.singleMatch) && (matchStarted) && !(matchState.matchRunning)) {
        matchState.tournamentMode = false;
        resumeAvailable = true;
        scoreScroll = 0;
        pageIndex = 0;
        pagingEnabled = false;
        bowlingScroll = 0;
        resetSavedState();
        midlet.screenName = "menu";
        repaint();
      } else if ((matchState.tournamentMode) && (matchStarted) && !(matchState.matchCompleted)) {
        resumeAvailable = false;
        scoreScroll = 0;
        pageIndex = 0;
        pagingEnabled = false;
        bowlingScroll = 0;
        resetSavedState();
        midlet.screenName = "menu";
        repaint();
      } else if (!(matchState.tournamentMode) && (matchStarted) && !(matchState.listVisible)) {
        midlet.screenName = "menu";
        resetSavedState();
        repaint();
      } else if (!(matchState.tournamentMode) && !(matchState.listVisible) && (matchState.singleMatch))
        return;
      break;
    // Key -6 picks the highlighted list entry, the same call key 103 makes when a list is shown.
    case -6:
      if ((matchState.listVisible)) {
        matchState.selectListItem(matchState.listIndex);
        resetSavedState();
      }
      break;
    }

    switch (key_code) {
    // Key -2 is down (see handleScoresKey): it turns the card page forward, switches the points
    // table to the second group, and moves the list cursor with wrap-around, so on the last item
    // of a five-item list it returns to 0.
    case -2:
      if ((matchState.firstInningsCard) || (matchState.bowlingCard)
          || (matchState.secondInningsCard))
        if ((pagingEnabled) && (pageIndex < pageCount))
          pageIndex++;
      if (matchState.pointsTableShown)
        showSecondGroup = true;
      if (matchState.listVisible) {
        if (matchState.listIndex < matchState.listItems.size() - 1) matchState.listIndex++;
        else matchState.listIndex = 0;
      } else if (matchState.firstInningsCard) if (scoreScroll < scrollLimit)
        scoreScroll++;
      // The bowling card stops two rows short of scrollLimit: with scrollLimit 10, bowlingScroll
      // tops out at 8 while scoreScroll reaches 10.
      if (matchState.bowlingCard) if (bowlingScroll < scrollLimit - 2) bowlingScroll++;
      break;

    // Key -1 is up and mirrors -2: it pages back, shows the first group, moves the list cursor up
    // with wrap to the last item, and otherwise scrolls any open card back toward 0.
    case -1:
      if ((matchState.firstInningsCard) || (matchState.bowlingCard)
          || (matchState.secondInningsCard))
        if ((pagingEnabled) && (pageIndex > 0))
          pageIndex--;
      if (matchState.pointsTableShown) showSecondGroup = false;
      if (matchState.listVisible) {
        if (matchState.listIndex > 0) matchState.listIndex--;
        else
          matchState.listIndex = (short) (matchState.listItems.size() - 1);
      } else {
        if (matchState.firstInningsCard) if (scoreScroll > 0)
          scoreScroll--;
        if (matchState.bowlingCard) if (bowlingScroll > 0) bowlingScroll--;
      }
      break;
    // Key 103 advances: after any list selection it steps through toss, score cards, points table
    // and trophy screens, and the if-else chain is ordered so that only the first matching screen
    // advances on each press.
    case 103:
      pagingEnabled = false;
      if ((matchState.listVisible)) {
        matchState.selectListItem(matchState.listIndex);
      }
      // Review mode only views cards, so nothing past the list selection happens.
      if (reviewMode) {
        break;
      }
      // The toss takes two presses: the first shows the result and stops, the second closes both
      // toss flags and falls through to the screen chain below.
      if (tossResultShown) {
        tossResultShown = false;
        tossScreen = false;
      } else if (tossScreen) {
        tossResultShown = true;
        short rn;
        // the user's team wins the toss eight times in ten
        if ((rn = randomShort(10)) < 8) {
          // cachedData holds the toss winner's name; points[0] and points[matchNumber] shift by
          // one in opposite directions, and the break ends this press before the screen chain.
          matchState.cachedData = teamNames[userTeam];
          matchState.points[0]++;
          matchState.points[matchNumber]--;
        } else {
          matchState.cachedData = teamNames[opponentTeam];
          matchState.points[0]--;
          matchState.points[matchNumber]++;
        }
        break;
      }
      if ((matchState.listVisible)) {
        matchState.selectListItem(matchState.listIndex);
        resetSavedState();
      }
      scoreScroll = 0;
      pageIndex = 0;
      pagingEnabled = false;
      bowlingScroll = 0;
      // In a single match the first innings card leads to the second; battingOrder 2 loads the
      // user's team card for the second innings, any other value the opponent's.
      if ((matchState.singleMatch) && (matchState.firstInningsCard)
          && !(matchState.tournamentMode)) {
        matchState.liveScoreShown = false;
        matchState.singleMatch = true;
        matchState.firstInningsCard = false;
        matchState.bowlingCard = false;
        if (matchState.battingOrder == 2) matchState.loadScoreCard(teamNames[userTeam]);
        else
          matchState.loadScoreCard(teamNames[opponentTeam]);
        matchState.secondInningsCard = true;
        matchState.resultShown = false;
        midlet.screenName = "stats";
        repaint();
        serviceRepaints();
      } else if ((matchState.singleMatch)
          && (matchState.secondInningsCard)
          && !(matchState.inningsPending)) {
        // Once the second innings card is shown and no innings is pending, the single match ends
        // and the menu opens through setScreen(0, 25).
        matchState.tournamentMode = false;
        midlet.screenName = "menu";
        setScreen((byte) 0, (byte) 25);

        repaint();

      } else if ((matchState.tournamentMode) && (matchState.resultShown)) {
        // Tournament screens run result, summary, first innings card, second innings card; each
        // press clears the current flag and sets the next, and the summary step loads the user's
        // card first when battingOrder is 1.
        matchState.tournamentMode = true;
        matchState.firstInningsCard = false;
        matchState.bowlingCard = false;
        matchState.secondInningsCard = false;
        matchState.resultShown = false;
        matchState.summaryShown = true;
        midlet.screenName = "stats";
        repaint();
        serviceRepaints();
      } else if ((matchState.tournamentMode)
          && (matchState.summaryShown)) {
        matchState.liveScoreShown = false;
        matchState.singleMatch = false;
        matchState.tournamentMode = true;
        matchState.summaryShown = false;
        if (matchState.battingOrder == 1) matchState.loadScoreCard(teamNames[userTeam]);
        else
          matchState.loadScoreCard(teamNames[opponentTeam]);
        matchState.firstInningsCard = true;
        matchState.bowlingCard = false;
        matchState.secondInningsCard = false;
        matchState.resultShown = false;
        midlet.screenName = "stats";
        repaint();
        serviceRepaints();

      } else if ((matchState.tournamentMode) && (matchState.firstInningsCard)) {
        matchState.liveScoreShown = false;
        matchState.singleMatch = false;
        matchState.tournamentMode = true;
        matchState.firstInningsCard = false;
        matchState.bowlingCard = false;
        if (matchState.battingOrder == 2) matchState.loadScoreCard(teamNames[userTeam]);
        else
          matchState.loadScoreCard(teamNames[opponentTeam]);
        matchState.secondInningsCard = true;
        matchState.resultShown = false;
        midlet.screenName = "stats";
        repaint();
        serviceRepaints();
      } else if ((matchState.tournamentMode) && (matchState.secondInningsCard)) if (matchState.matchCompleted) {
        // After the final, initValues runs and userWon records whether cachedData names the user's
        // team; the stage checks below still run on the same press.
        if ((matchState.finalStage)) {
          initValues();
          matchState.stageWon = true;
          matchState.tournamentMode = true;
          matchState.secondInningsCard = false;
          if (teamNames[userTeam].equals(matchState.cachedData)) userWon = true;
          midlet.screenName = "stats";
          repaint();
        }
        // Outside a knockout stage the user's match is scored first, then the remaining fixtures
        // of the round are settled at random.
        if (!(matchState.knockoutStage)) {
          matchState.tournamentMode = true;
          matchState.secondInningsCard = false;
          // a win gives two points, a tie one to each team
          if (teamNames[userTeam].equals(matchState.cachedData) && (matchState.firstInningsRuns != matchState.secondInningsRuns))
            matchState.points[0] += 2;
          else if (matchState.firstInningsRuns == matchState.secondInningsRuns) {
            matchState.points[matchNumber]++;
            matchState.points[0]++;
          } else
            matchState.points[matchNumber] += 2;
          // More matches remain while matchNumber is at most matchesInStage - 1; in the
          // three-match group stage this holds for matchNumber 1 and 2, each advancing to the next
          // match.
          if (matchNumber <= cricket.matchesInStage - 1) {
            matchNumber++;
            // Each round settles arr_size other fixtures from homeFixtures and awayFixtures
            // starting at fixtureIndex, 5 in the group stage and 3 otherwise, so group rounds read
            // blocks starting at 0, 5 and 10.
            int arr_size = cricket.matchesInStage == 3 ? 5
                : 3;
            // the other matches of the round are decided at random
            for (byte i = matchState.fixtureIndex; i < matchState.fixtureIndex + arr_size; i++) {
              short rand;
              if ((rand = randomShort(2)) == 1)
                matchState.points[matchState.homeFixtures[i]] += 2;
              else
                matchState.points[matchState.awayFixtures[i]] += 2;
            }
            // Advancing fixtureIndex makes the next round read the following block of fixtures.
            matchState.fixtureIndex += arr_size;
            matchState.pointsTableShown = true;
            midlet.screenName = "stats";
            repaint();

          }
        } else {
          // In a knockout stage nothing changes until the last match; then the stageWon screen is
          // shown when cachedData names another team with unequal runs, or, on equal runs, when
          // the wicket comparison for the user's batting order holds, and otherwise the menu opens
          // through setScreen(currentMenu, 25).
          if (matchNumber > cricket.matchesInStage - 1) {
            if ((!teamNames[userTeam].equals(matchState.cachedData) && (matchState.firstInningsRuns != matchState.secondInningsRuns))
                || ((matchState.firstInningsRuns == matchState.secondInningsRuns)
                    && ((matchState.battingOrder == 2) && (matchState.firstInningsWickets > matchState.secondInningsWickets)
                        || (matchState.battingOrder == 1) && (matchState.firstInningsWickets < matchState.secondInningsWickets)))) {
              matchState.tournamentMode = true;
              matchState.secondInningsCard = false;
              matchState.stageWon = true;
              initValues();
              midlet.screenName = "stats";
              repaint();
            } else {
              midlet.screenName = "menu";
              setScreen(currentMenu, (byte) 25);

              repaint();
            }
          }
        }
      } else {
        // A tournament match whose second innings card is shown before matchCompleted is set ends
        // the tournament, returning to menu screen 1 with no resume.
        matchState.tournamentMode = false;
        resumeAvailable = false;
        midlet.screenName = "menu";
        setScreen(currentMenu, (byte) 1);
        repaint();
      }
      else if ((matchState.tournamentMode) && (matchState.pointsTableShown)) {
        matchState.pointsTableShown = false;
        if (!(matchNumber > cricket.matchesInStage - 1) || (matchState.knockoutStage)) {
          midlet.screenName = "menu";
          setScreen(currentMenu, (byte) 25);
          repaint();
        } else if (cricket.matchesInStage == 3) {
          // pickQualifiers must run before startSuperEight, which builds its tables from the group
          // fields set here; it reads imageCache while that still holds the group points.
          pickQualifiers();
          startSuperEight();
          // A user team outside all eight qualifier places ends the tournament through the
          // stageWon screen.
          if ((userTeam != group1Best) && (userTeam != group1Second)
              && (userTeam != group2Best) && (userTeam != group2Second)
              && (userTeam != group3Best) && (userTeam != group3Second)
              && (userTeam != group4Best) && (userTeam != group4Second)) {
            matchState.stageWon = true;
            initValues();
            midlet.screenName = "stats";
            repaint();
          } else {
            midlet.screenName = "menu";
            setScreen(currentMenu, (byte) 25);
            repaint();
          }
        } else {
          // Each half of the eight-team table is exchange-sorted by points, descending, swapping
          // stageTeams together with points so that index i still pairs a team with its points;
          // for example, points {2, 6, 4, 0} become {6, 4, 2, 0}.
          for (int i = 0; i < 4; i++) {
            for (int j = i + 1; j < 4; j++) {
              if (matchState.points[i] < matchState.points[j]) {
                // sort in descending order
                short tmp = matchState.points[i];
                matchState.points[i] = matchState.points[j];
                matchState.points[j] = tmp;
                short tmp2 = stageTeams[i];
                stageTeams[i] = stageTeams[j];
                stageTeams[j] = tmp2;
              }
            }
          }
          for (int i = 4; i < 8; i++) {
            for (int j = i + 1; j < 8; j++) {
              if (matchState.points[i] < matchState.points[j]) {
                // sort in descending order
                short tmp = matchState.points[i];
                matchState.points[i] = matchState.points[j];
                matchState.points[j] = tmp;
                short tmp2 = stageTeams[i];
                stageTeams[i] = stageTeams[j];
                stageTeams[j] = tmp2;
              }
            }
          }
          // The top two of the first half go into semiFinalists, with the user's team placed in
          // slot 0 when it is among them; i2 starts at 1, so the other team fills slot 1, or slots
          // 1 and 2 when the user is absent, and slots 2 and 3 are then overwritten by the top two
          // of the second half.
          int i2 = 1;
          for (int j = 0; j < 2; j++) {
            if (stageTeams[j] == userTeam)
              matchState.semiFinalists[0] = stageTeams[j];
            else {
              matchState.semiFinalists[i2] = stageTeams[j];
              i2++;
            }
          }
          for (int j = 0; j < 2; j++)
            matchState.semiFinalists[j + 2] = stageTeams[j + 4];
          if (matchState.semiFinalists[0] != 18) {
            midlet.screenName = "menu";
            setScreen(currentMenu, (byte) 25);
            repaint();
          } else {
            matchState.stageWon = true;
            initValues();
            midlet.screenName = "stats";
            repaint();
          }
        }
      } else if ((matchState.stageWon)) {
        matchState.tournamentMode = false;
        matchState.stageWon = false;
        matchState.trophyShown = true;
        matchState.finalStage = true;
        matchState.loadScoreCard(matchState.cachedData);

        winMessage = matchState.winMessages[randomShort(10)];
        midlet.screenName = "stats";
        repaint();
        serviceRepaints();
      } else if ((matchState.trophyShown)) {
        matchState.tournamentMode = false;
        matchState.trophyShown = false;
        resumeAvailable = false;
        midlet.screenName = "menu";
        setScreen(currentMenu, (byte) 1);
        repaint();
      } else if ((matchState.trophyPending)) {
        matchState.stageWon = false;
        matchState.trophyPending = false;
        userWon = false;
        matchState.trophyShown = true;
        midlet.screenName = "stats";
        matchState.loadScoreCard(matchState.cachedData);
        winMessage = matchState.winMessages[randomShort(10)];
        repaint();
        serviceRepaints();
      }
      // refreshPoints runs after every key 103 press so that imageCache follows any change made
      // above to points or stageTeams.
      refreshPoints();
    }
  }

  /**
   * Sets up the group stage of the world cup
   */
  private void startGroupStage() {
    // Group fixtures are installed before the counters reset; points gets twelve zeroed slots, one
    // per entry of initialStageTeams, and refreshPoints then maps each team to 0.
    matchState.homeFixtures = matchState.groupHomeFixtures;
    matchState.awayFixtures = matchState.groupAwayFixtures;
    matchState.superEightStarted = false;
    cricket.matchesInStage = 3;
    stageTeams = initialStageTeams;
    stageSlots = initialStageSlots;
    groupDraw = initialGroupDraw;
    matchNumber = 1;
    matchState.fixtureIndex = 0;
    matchState.points = new short[12];
    refreshPoints();
  }

  /**
   * Sets up the super eight stage from the group qualifiers
   */
  private void startSuperEight() {
    // Expects pickQualifiers to have filled the eight group fields; the fixtures restart at index
    // 0 because the super eight reads its own fixture arrays.
    matchState.fixtureIndex = 0;
    matchState.homeFixtures = matchState.superEightHomeFixtures;
    matchState.awayFixtures = matchState.superEightAwayFixtures;
    stageTeams = new short[] { group1Best, group2Second, group3Best,
        group4Second, group1Second, group2Best, group3Second, group4Best };

    short new_team_outcomes[] = { group1Best, group2Second,
        group3Best, group4Second, group1Second, group2Best, group3Second,
        group4Best };

    stageSlots = new short[] { 0, 1, 2, 3, 4, 5, 6, 7 };
    // table order of the eight teams, one row of eight for each team
    groupDraw = new short[] {
        group1Best,
        group2Second,
        group3Best,
        group4Second,
        group1Second,
        group2Best,
        group3Second,
        group4Best,
        group2Second,
        group1Best,
        group3Best,
        group4Second,
        group1Second,
        group2Best,
        group3Second,
        group4Best,
        group3Best,
        group2Second,
        group1Best,
        group4Second,
        group1Second,
        group2Best,
        group3Second,
        group4Best,
        group4Second,
        group2Second,
        group3Best,
        group1Best,
        group1Second,
        group2Best,
        group3Second,
        group4Best,
        group1Second,
        group2Best,
        group3Second,
        group4Best,
        group1Best,
        group2Second,
        group3Best,
        group4Second,
        group2Best,
        group1Second,
        group3Second,
        group4Best,
        group1Best,
        group2Second,
        group3Best,
        group4Second,
        group3Second,
        group2Best,
        group1Second,
        group4Best,
        group1Best,
        group2Second,
        group3Best,
        group4Second,
        group4Best,
        group2Best,
        group3Second,
        group1Second,
        group1Best, group2Second, group3Best, group4Second };
    cricket.matchesInStage = 4;
    byte new_wickets[] = { 0, 0, 0, 0, 0, 0, 0, 0 };
    matchNumber = 1;
    int start_index = 0;
    // start_index selects the row of groupDraw whose first entry is the user's team, since rows
    // begin at 0, 8, 16, 24, 32, 40, 48 and 56 with group1Best, group2Second, group3Best,
    // group4Second, group1Second, group2Best, group3Second and group4Best; a user who is
    // group2Best copies entries 40 to 47, and a user who did not qualify keeps 0.
    if (userTeam == group1Best)
      start_index = 0;
    else if (userTeam == group1Second)
      start_index = 32;
    else if (userTeam == group2Best)
      start_index = 40;
    else if (userTeam == group2Second)
      start_index = 8;
    else if (userTeam == group3Best)
      start_index = 16;
    else if (userTeam == group3Second)
      start_index = 48;
    else if (userTeam == group4Best)
      start_index = 56;
    else if (userTeam == group4Second)
      start_index = 24;
    // points is replaced by eight zeroed slots, matching the new stageTeams, before refreshPoints
    // maps them.
    matchState.points = new short[8];
    for (int i = start_index; i < start_index + 8; i++) {
      stageTeams[i - start_index] = groupDraw[i];
    }
    refreshPoints();
  }

  /**
   * Maps each team of the stage to its points
   */
  public final void refreshPoints() {
    // imageCache is cleared and refilled so that each team index key maps to points[i] for the
    // same i; points must be at least as long as stageTeams, and a team listed twice keeps its
    // later value.
    Hashtable teams = imageCache;
    teams.clear();
    if (stageTeams != null && stageTeams.length > 0)
      for (int i = 0; i < stageTeams.length; i++)
        teams.put(new Short(stageTeams[i]), new Short(
            matchState.points[i]));
  }

  /**
   * Finds the best two teams of each group of three
   */
  public final void pickQualifiers() {
    // groupDraw is read as four groups of three consecutive entries; imageCache must hold points
    // for all twelve teams, since pickBest and pickSecond unbox every lookup.
    group1Best = pickBest(groupDraw[0], groupDraw[1], groupDraw[2]);
    group1Second = pickSecond(groupDraw[0], groupDraw[1], groupDraw[2]);
    group2Best = pickBest(groupDraw[3], groupDraw[4], groupDraw[5]);
    group2Second = pickSecond(groupDraw[3], groupDraw[4], groupDraw[5]);
    group3Best = pickBest(groupDraw[6], groupDraw[7], groupDraw[8]);
    group3Second = pickSecond(groupDraw[6], groupDraw[7], groupDraw[8]);
    group4Best = pickBest(groupDraw[9], groupDraw[10], groupDraw[11]);
    group4Second = pickSecond(groupDraw[9], groupDraw[10], groupDraw[11]);
  }

  /**
   * Ties favour the earlier key, except that key3 wins a tie with key2 when both beat key1: points
   * (2, 4, 4) give key3, while (4, 4, 2), (4, 2, 4) and (4, 4, 4) give key1.
   */
  private short pickBest(short key1, short key2, short key3) {
    Hashtable teams = imageCache;
    short val1 = ((Short) teams.get(new Short(key1)))
        .shortValue();
    short val2 = ((Short) teams.get(new Short(key2)))
        .shortValue();
    short val3 = ((Short) teams.get(new Short(key3)))
        .shortValue();
    if ((val3 > val1) && (val3 >= val2))
      return key3;
    if ((val2 > val1) && (val2 > val3))
      return key2;
    return key1;
  }

  /**
   * Returns the better of the two keys that pickBest did not choose, with ties going to the
   * earlier key: for points (2, 4, 4) pickBest gives key3 and this method returns key2.
   */
  private short pickSecond(short key1, short key2, short key3) {
    Hashtable teams = imageCache;
    short val1 = ((Short) teams.get(new Short(key1)))
        .shortValue();
    short val2 = ((Short) teams.get(new Short(key2)))
        .shortValue();
    short val3 = ((Short) teams.get(new Short(key3)))
        .shortValue();
    if (pickBest(key1, key2, key3) == key1) if (val2 >= val3)
      return key2;
    else
      return key3;
    if (pickBest(key1, key2, key3) == key2)
      if (val1 >= val3) return key1;
      else
        return key3;
    if (pickBest(key1, key2, key3) == key3) if (val1 >= val2)
      return key1;
    else
      return key2;
    return key2;
  }

  /**
   * Key -7 leaves the scores screen, dropping scoreList before System.gc so that the vector can be
   * reclaimed.
   */
  private void handleScoresKey(int key) {
    switch (key) {
    case -7:
      midlet.screenName = "menu";
      scoreList = null;
      System.gc();
      repaint();
      setScreen((byte) 0, (byte) 1);
      break;
    }
    if (midlet.screenName == "scores") return;
    short n = -100;
    switch (key) {
    case -2:// down
      // Down moves one page while entries remain past it: with 20 scores and 6 per page the offset
      // goes 0, 6, 12, then 18, because 12 + 7 < 20, and then stops because 18 + 7 is not below
      // 20.
      if (scoreListOffset + scoresPerPage + scoresPerPage < scoreList.size())
        scoreListOffset += scoresPerPage;
      else if (scoreListOffset + scoresPerPage + 1 < scoreList.size())
        scoreListOffset += scoresPerPage;
      repaint();
      return;
    case -1: // up
      // Up moves back one page and clamps at 0: from 18 the offset goes 12, 6, then 0, since 6 - 6
      // is not above 0.
      if (scoreListOffset > 0 && scoreListOffset <= scoreList.size() - 1) {
        if (scoreListOffset - scoresPerPage > 0)
          scoreListOffset -= scoresPerPage;
        else
          scoreListOffset = 0;
      }
      repaint();
      return;
    case 103:
      // Key 103 only dismisses the cheat message, then reaches the key collection below, which
      // ignores it.
      if (cheatMessageShown) cheatMessageShown = false;
      break;
    }

    // digits and '#' are collected for the cheat codes
    if (key >= 48 && key <= 57) n = (short) (key - 48);
    else if (key == 35) n = (short) key;
    // A key joins the buffer only within 1000 ms of the previous one, or as the very first key
    // while lastKeyTime is still 0, and only while the buffer has room.
    if (n != -100) if ((((System.currentTimeMillis() - lastKeyTime) <= 1000L) || (lastKeyTime == 0L))
        && (keyCount < arr.length)) {
      arr[keyCount] = n;
      lastKeyTime = System.currentTimeMillis();
      keyCount++;
      // Each comparison loop stops at the first mismatch, so i equals arr.length only when every
      // entry matches the code.
      if (keyCount == arr.length) {
        if (!cheatsEnabled) {
          int i;
          // The enable code is tried only while cheats are off; a match returns early, skipping
          // the repaint at the end.
          for (i = 0; i < arr.length && arr[i] == enableCode[i]; i++) {}
          if (i == arr.length) {
            cheatsEnabled = true;
            cheatMessageShown = true;
            cheatMessage = "Cheat codes enabled.";
            showCheats();
            return;
          }
        }
        // With cheats on, the disable code is tried first, then code 1, then code 2; disabling
        // restores the skill level that code 1 saved.
        if (cheatsEnabled) {
          int i;
          for (i = 0; i < arr.length && arr[i] == disableCode[i]; i++) {}
          if (i == arr.length) {
            cheatsEnabled = false;
            cheatMessageShown = true;
            cheatMessage = "Cheat codes disabled.";
            if (cheatOneActive) matchState.skillLevel = savedSkillLevel;
            cheatTwoActive = false;
            cheatOneActive = false;
            return;
          }
          for (i = 0; i < arr.length && arr[i] == cheatOneCode[i]; i++) {}
          if (i == arr.length) {
            // The current skill level is saved before level 1 is forced, so that the disable code
            // can put it back.
            savedSkillLevel = matchState.skillLevel;
            matchState.skillLevel = 1;
            cheatOneActive = true;
            cheatMessageShown = true;
            cheatMessage = "Cheat code 1 enabled.";
            return;
          }
          for (i = 0; i < arr.length && arr[i] == cheatTwoCode[i]; i++) {}
          if (i == arr.length) {
            cheatMessageShown = true;
            cheatTwoActive = true;
            cheatMessage = "Cheat code 2 enabled.";
            return;
          }
        }
      }
    }
    // The repaint is reached only when no code completed on this key.
    repaint();
  }

}
