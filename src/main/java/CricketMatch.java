/*
 * Keeps the full state of a two-innings cricket simulation and applies each scoring event to it.
 * That state covers per-batter runs, balls, boundaries and milestone flags, team totals, a Vector
 * batting order and three-entry leaderboards. Team data is copied from literal tables either into
 * roster arrays, which can be reordered, saved and restored, or into the current arrays that every
 * striker lookup reads. Display effects go to the shared GameCanvas. startInnings must run before
 * any scoring, strike or batter-change call because it allocates the per-batter arrays, and most
 * methods reload the current arrays, so lookups depend on the team loaded last.
 */
import java.util.Vector;

/** Central controller and state holder for the cricket match simulation. */
public final class CricketMatch {

    /**
     * Picks the side for most team-dependent choices: startInnings builds the batting order from
     * team one when this is 1 and from team two otherwise. The leaderboard methods choose their
     * team index from it too. Some code tests it with == 1 and some with == 2, so only 1 and 2
     * give consistent choices.
     */
    public short innings = 2;
    /**
     * Shared canvas that owns the gameState, ball, fielder, team names and the game's stats store;
     * the constructor reads canvas.game.statsStore at once, so it must be fully built before this
     * object is created.
     */
    public GameCanvas canvas;

    /**
     * Set once per innings by startInnings: 2 when slot 0's overseas flag is set in the current
     * arrays, otherwise 1. No other method here changes it.
     */
    public short batterFactor = 2;
    /**
     * Recomputed every time the striker changes, in startInnings, handleDismissal, rotateStrike
     * and bringInBatter: 2 when currentOverseas[striker] is true, else 1.
     */
    public short shotFactor = 2;
    /**
     * Multiplier for the current striker. A new batter always resets it to 1, while a strike
     * change takes evenRunMultiplier or oddRunMultiplier by the parity of gameState.overCount when
     * that counter is above 1.
     */
    public short runMultiplier = 1;
    /**
     * Chosen by handleDismissal and rotateStrike when gameState.overCount is even and above 1;
     * startInnings resets it to 1.
     */
    public short evenRunMultiplier;
    public short extraCount = 0;
    /**
     * Counterpart for odd counterB values above 1, such as 3 or 5; also reset to 1 by
     * startInnings.
     */
    public short oddRunMultiplier;

    public String[] currentNames;      // names of the players of the currently loaded team
    /**
     * Editable roster that loadCurrentTeam copies from for team two: loadTeam fills it with 14
     * upper-cased names and updateSelectedPlayers reorders its first 11. Index i lines up with
     * selectedFlags, overseasFlags, skillRatings and rosterRoles.
     */
    public String[] rosterNames;
    public short[] batterRuns; // runs per batter
    public short[] fours; // 4s per batter
    public short[] sixes; // 6s per batter
    public short[] ballsFaced; // balls faced per batter

    // -------------------------------------------------------------------------
    // Saved-roster copies
    // -------------------------------------------------------------------------

    public String[] savedRosterNames;         // previously selected roster saved for later use
    /**
     * Parallel to savedRosterNames. saveRoster fills all five saved arrays together and
     * restoreRoster copies them back, so their indices must stay aligned.
     */
    public boolean[] savedSelectedFlags;
    public boolean[] savedOverseasFlags;      // previously selected roster saved for later use
    public short[] savedSkillRatings; // previously selected roster saved for later use
    public byte[] savedRoleCodes;      // previously selected roster saved for later use

    public boolean[] atCrease; // batters who have come to the crease
    /**
     * Index of the batter on strike within the current arrays. Whatever startInnings assigns first
     * is replaced when buildBattingOrder runs, which it does in both branches.
     */
    public short striker;
    /**
     * Other batter at the crease. Every strike change swaps it with striker, and handleDismissal
     * and rotateStrike may first replace it with another battingOrder entry below 11.
     */
    public short nonStriker;
    /**
     * Per-batter runs indexed by striker, not currentBatter; recordRuns is the only method here
     * that adds to it. The two index systems can point at different players.
     */
    public short[] scoringRuns;
    /**
     * Form value compared with difficulty / 5 to decide removals from the batting order. This
     * class only reads it, and startInnings resets every entry to zero.
     */
    public short[] formScore;
    /**
     * Dot balls per batter, indexed by striker and incremented by recordDotBall.
     */
    public short[] dotBalls;
    public short extraRuns; // extras scored in the current innings
    /**
     * Innings total of batter runs and extras. updatePartnership reads it, so it must be updated
     * before that call, as addBatterRuns and addExtras do.
     */
    public short teamRuns;
    public short target; // first-innings total; the chase is won above it
    public short runsThisOver; // the other innings' wickets, compared with wicketCount on equal runs
    /**
     * Batter whose runs, balls, boundaries and milestones are recorded. It follows the two crease
     * slots in advanceBatterSlot rather than striker, and it starts each innings at slot 0.
     */
    public short currentBatter;
    public short outBatter; // index of last dismissed batter
    /**
     * Together with nextBatterSlot, the two crease slots. advanceBatterSlot replaces whichever one
     * currentBatter matches with one past the higher of the two, so they start at 1 and 0, only
     * grow, and never pass 10.
     */
    public short lastBatterSlot = 1;
    public short nextBatterSlot = 0;
    public boolean inningsComplete;
    public boolean tossWon;

    public boolean followOn;
    public short ballCount = 0;
    /**
     * Over counter: advanceBatterSlot logs overNumber + 1, and startInnings copies it into
     * startOver before zeroing it.
     */
    public short overNumber;
    public static boolean suppressScoring = false; // when set, leaderboard records are not updated
    public boolean isSelected; // a tournament is being played (saved to slot 4)
    public boolean isLocked; // challenge mode: one team is picked, no team-milestone or field banners
    public boolean superOver;
    /**
     * Set by advanceBatterSlot for each slot index dismissed; reallocated as all false each
     * innings.
     */
    public boolean[] isOut;
    /**
     * Counted up once per rotateStrike call and zeroed by startInnings.
     */
    public short ballsBowled = 0;
    /**
     * Raised by handleDismissal when the non-striker is removed in innings 2, and lowered again by
     * bringInBatter.
     */
    public boolean inningsOver;
    public boolean isDeclared;
    public boolean hatTrickChance; // two wickets in a row: the next ball can complete a hat-trick
    public boolean inningsBreak, overBreak; // while either is set, an over end opens no menu
    public boolean hasBatted;
    public boolean tossDone;
    public boolean paused;

    public boolean[] currentSelected;
    public boolean[] selectedFlags;
    public boolean[] currentOverseas;
    public boolean[] overseasFlags;
    public boolean[] isBatting;
    public short[] currentSkills;       // skill ratings (0-6)
    public short[] skillRatings;
    public short[] oversBowled;
    public String statusText;
    public String scoreLog; // running log of score snapshots
    /**
     * Divided by 5 with integer division to give the form threshold; for example 12 gives 2, and
     * any value from 0 to 4 gives 0.
     */
    public short difficulty;
    public short defaultDifficulty, overs, defaultOvers; // restored by the tournament reset
    public boolean resumed;

    public boolean wasOut = false;

    public boolean hasFollowedOn = false;
    public boolean isTie = false;

    /**
     * Integer indices into the current arrays, appended by buildBattingOrder in ascending skill
     * order. Removals use removeElement with a new Integer, which matches by value through
     * Integer.equals and removes only the first equal element.
     */
    public Vector battingOrder = new Vector(2);
    /**
     * When bringInBatter brings a player listed here on strike, that player is removed from this
     * queue and dismissalKind becomes 2.
     */
    public Vector bowlerQueue = new Vector(2);
    /**
     * Works like bowlerQueue but sets dismissalKind 1. bringInBatter checks this queue second, so
     * a player in both queues ends with 1.
     */
    public Vector reserveQueue = new Vector(2);

    public String commentary = "";
    /**
     * Per-side totals kept only in canvas.testMode, fed by both batter runs and extras: innings 2
     * adds to team2Runs and any other innings to team1Runs.
     */
    public short team2Runs = 0;
    public short team1Runs = 0;
    public int bonusPoints;

    public short wicketCount;
    public boolean isHomeTeam;

    public boolean hasDeclared;
    public boolean isFirstBall;
    public boolean isBoundary;

    /**
     * Records how the current striker arrived: 0 after a reset, 2 when bringInBatter found the
     * striker in bowlerQueue, 1 when it found the striker in reserveQueue.
     */
    public short dismissalKind;

    public boolean isKeeper;
    public boolean isCaptain;
    /**
     * Twelve-entry buffer; like commentaryLines and recentRuns, the constructor fills it with
     * empty strings or zeros so no entry starts as null.
     */
    public String[] dismissalTexts;
    public String[] commentaryLines;
    public String lastDismissal = "";
    public String lastCommentary;
    public short[] recentRuns;

    public boolean isSuperOver;
    public boolean isChasing;

    public short ballsInOver = 0;

    public boolean isTeamOneBatting;

    /**
     * Copy of canvas.bowlerIndex taken by startInnings right after it sets that index to 0, so it
     * is 0 at the start of each innings.
     */
    public int savedLevel;
    public boolean fieldChanged; // the CPU changed its field setting (banner)
    public short milestoneCount= 1;
    public boolean milestoneReached = false; // true when a 50 or 100 milestone was hit
    public short bowlerSlot; // runs scored in the last over
    public short fielderSlot; // teamRuns when the current over began
    public boolean isTerminated = false;
    public boolean isInterrupted = false;
    public byte[] rosterRoles;
    /**
     * Names to place first in the roster, in order. updateSelectedPlayers matches them with equals
     * against upper-cased roster names, and only positions 0 to 10 reach the roster.
     */
    public String[] selectedNames = new String[14];


    public boolean hasBowled;
    public boolean hasWon;

    public boolean hasLost;

    public short[] fielderPositions;
    public byte[] batterIds;
    public byte[] bowlerIds;

    public byte[] fieldRangeA = new byte[]{
            2, 4, 6,
            1, 4, 5,
            1, 4, 5
    };

    public byte[] fieldRangeB = new byte[]{
            3, 5, 7,
            3, 6, 7,
            2, 7, 6
    };

    public byte[] fieldSpreadA = new byte[]{1, 3, 6, 9, 3, 4, 7, 6, 10, 9};

    public byte[] fieldSpreadB = new byte[]{2, 4, 7, 10, 5, 5, 8, 8, 11, 11};

    public byte fieldSetting = 0; // next fixture in batterIds/bowlerIds
    public boolean isPowerplay = false; // the tournament is at the semi-final stage
    public boolean isOverDone;


    /**
     * Five entries, each 18; the constructor writes 18 into all five again.
     */
    public short[] fieldLimits = {18, 18, 18, 18, 18};

    public boolean isSecondInnings = false;
    public boolean isFreeHit = false;

    public boolean isWinnable = false; // the tournament is at the final
    public String[] teamOrderNames = new String[12];
    public short[] teamOrderScores = new short[12];
    public short ballCounter = 0;
    /**
     * Award slots for man of the match: 0 and 3 are the top batsman and best bowler of the side
     * that batted first, 1 and 2 those of the other side.
     */
    public String[] awardTeams = new String[4];
    public String[] awardNames = new String[4];
    public short[] awardScores = new short[4];
    public short bestAward;
    public String manOfMatch;
    public boolean isAborted;
    public boolean isRainAffected;

    /**
     * Over count the previous innings ended on, because startInnings copies overNumber here before
     * zeroing it.
     */
    public short startOver = 0;
    public boolean isMatchEnded;
    public boolean wicketFell; // stats page: SCOREBOARD
    public boolean needNewBowler; // stats page: BOWLING STATS
    public boolean isFinished; // stats page: BATTING STATS
    public boolean hasToss; // stats page: MATCH RESULT
    public boolean isRetired; // stats page: MAN OF THE MATCH
    public boolean isNoBall; // stats page: CHAMPIONSHIP RESULT
    public boolean isLegBye; // stats page: MAN OF THE SERIES
    public boolean firstInningsDone, isFirstInnings, isEnded, isFollowed, saveBatter, gameOver;
    public boolean hideLogo, logoOverride, forceLogo; // paintFrame hides its logo only on hideLogo alone
    // The stats screen ignores the soft keys while one of these is set (the last three only
    // while no exit is requested).
    public boolean confirmShown, savingShown, summaryShown, awardShown;
    public boolean introPlaying, transitionPlaying, highlightPlaying;
    public boolean resultReady; // on screen 27, key 5 or -21 then calls goToPage(pendingPage)
    public short pendingPage;


    public boolean[] fiftyReached;  // per-batter flag: 50 already recorded
    public boolean[] hundredReached;  // per-batter flag: 100 already recorded

    // -------------------------------------------------------------------------
    // Leaderboards
    // -------------------------------------------------------------------------


    public short leaderboardSize = 3;
    /**
     * Field initializers run in textual order, so leaderboardSize is already 3 when these arrays
     * are created; declaring it below them would make every board zero-length. The shift code in
     * recordTopScorer and updatePartnership writes slots 0 to 2 directly, so the size must stay at
     * least 3.
     */
    public String[] topScorerNames = new String[leaderboardSize];
    public short[] topScorerTeams = new short[leaderboardSize];    // team index for each top scorer
    /**
     * Kept in descending order by recordTopScorer: index 0 holds the highest value and an unused
     * slot holds 0.
     */
    public short[] topScorerRuns = new short[leaderboardSize];


    public String[] fastestFiftyNames = new String[leaderboardSize];
    /**
     * Ball counts for the fastest fifties. initRecords and clearRecords put 200 in empty slots,
     * and checkFifty compares with <=, so any count up to 200 can take an empty slot.
     */
    public short[] fastestFiftyBalls = new short[leaderboardSize];
    public short[] fastestFiftyTeams = new short[leaderboardSize];
    public short[] fastestFiftyRuns = new short[leaderboardSize];

    public String[] fastestHundredNames = new String[leaderboardSize];
    public short[] fastestHundredBalls = new short[leaderboardSize];
    public short[] fastestHundredTeams = new short[leaderboardSize];
    public short[] fastestHundredRuns = new short[leaderboardSize];


    /**
     * Filled by recordBatterScore. The team stored is userTeamIndex in innings 2 and opponentTeamIndex
     * otherwise, the reverse of the top-scorer and fastest boards.
     */
    public String[] highestInningsNames = new String[leaderboardSize];
    public short[] highestInningsTeams = new short[leaderboardSize];
    public short[] highestInningsRuns = new short[leaderboardSize];

    public short[] partnershipRuns = new short[leaderboardSize];  // top-3 partnership totals
    public short[] partnershipBatterOne = new short[leaderboardSize];  // batting team index for each top-3 partnership
    public short[] partnershipBatterTwo = new short[leaderboardSize];  // bowling team index for each top-3 partnership


    public short lastPartnershipRuns = 0; // team total at the last partnership update

    /**
     * Builds the fixed twelve- and fourteen-entry buffers and puts the crease slots and current
     * batter at their starting values. It ends with initRecords, which writes through
     * gc.game.statsStore. So gc must already have game and statsStore with at least three entries
     * in each name and score slot array, or construction throws NullPointerException or
     * ArrayIndexOutOfBoundsException.
     */
    public CricketMatch(GameCanvas gc) {
        this.canvas = gc;
        this.isSuperOver = false;
        this.dismissalTexts = new String[12];
        this.recentRuns = new short[12];
        this.commentaryLines = new String[12];
        for (int i = 0; i < 12; i++) {
            dismissalTexts[i] = "";
            commentaryLines[i] = "";
            recentRuns[i] = 0;
        }

        for (byte i = 0; i < 5; i++) {
            this.fieldLimits[i] = 18;
        }
        this.ballsInOver = 0;
        this.lastBatterSlot = 1;
        this.nextBatterSlot = 0;
        // The first recorded batter is the one in slot 0, the value nextBatterSlot was just given.
        this.currentBatter = this.nextBatterSlot;
        this.bowlerSlot = (short) 0;
        this.fielderSlot = 0;
        // Saved roster arrays have 14 entries, matching the rosters loadTeam builds, so saveRoster
        // can copy a full roster.
        savedRosterNames = new String[14];
        savedSelectedFlags = new boolean[14];
        savedOverseasFlags = new boolean[14];
        savedSkillRatings = new short[14];
        savedRoleCodes = new byte[14];
        fielderPositions = new short[12];
        initRecords();
        return;
    }

    /**
     * Prepares empty boards on this object and the mirrored name and score slots on
     * canvas.game.statsStore. Names become empty strings and ball counts become 200, so any real
     * count of 200 or fewer passes the <= test in checkFifty and checkHundred. Run totals are left
     * at their default of zero.
     */
    private void initRecords() {
        int i = 0;
        while (i < this.leaderboardSize) {
            this.topScorerNames[i] = "";
            this.fastestFiftyNames[i] = "";
            this.fastestHundredNames[i] = "";
            this.highestInningsNames[i] = "";
            this.fastestFiftyBalls[i] = 200;
            this.fastestHundredBalls[i] = 200;
            // The same empty names and the same 200 value go into the canvas's match-data slots,
            // using the same three indices.
            this.canvas.game.statsStore.playerNamesTwo[i] = "";
            this.canvas.game.statsStore.playerNamesThree[i] = "";
            this.canvas.game.statsStore.playerNamesFour[i] = "";
            this.canvas.game.statsStore.playerNamesFive[i] = "";
            this.canvas.game.statsStore.playerScoresThree[i] = 200;
            this.canvas.game.statsStore.playerWicketsFour[i] = 200;
            ++i;
        }
    }

    /**
     * Resets the per-innings state and loads the two sides. In innings 1 the batting order and
     * striker details come from team one, and the current arrays are then reloaded with team two;
     * otherwise the order comes from team two and team one is loaded last. So after this call the
     * current arrays hold the side that did not build the order, until a strike or batter change
     * reloads the batting side.
     */
    public final void startInnings() {
        this.scoreLog = "";
        // Taken before overNumber is zeroed a few lines below; reversing the two would always
        // store 0.
        this.startOver = this.overNumber;
        this.commentary = "";
        // Every per-batter array is replaced by a new zeroed 14-entry array. This clears the
        // previous innings' runs, balls, boundaries, milestone flags and dismissals at once;
        // before the first call these arrays are null, so scoring calls would fail.
        this.isOut = new boolean[14];
        this.oversBowled = new short[14];
        this.atCrease = new boolean[14];
        this.batterRuns = new short[14];
        this.fiftyReached = new boolean[14];
        this.hundredReached = new boolean[14];
        this.fours = new short[14];
        this.sixes = new short[14];
        this.ballsFaced = new short[14];
        this.scoringRuns = new short[14];
        this.dotBalls = new short[14];
        this.formScore = new short[14];
        this.isBatting = new boolean[14];
        this.lastBatterSlot = 1;
        this.nextBatterSlot = 0;
        this.currentBatter = this.nextBatterSlot;
        this.ballsBowled = 0;
        // Slots 0 and 1 match the starting values of nextBatterSlot and lastBatterSlot, so both
        // openers count as having come to the crease.
        this.atCrease[0] = true;
        this.atCrease[1] = true;
        this.teamRuns = 0;
        this.wicketCount = 0;
        this.overNumber = 0;
        this.extraRuns = 0;
        this.canvas.gameState.counterA = 0;
        // Only one of overCount and counterC is cleared, chosen by canvas.testMode. overCount is
        // the value whose parity handleDismissal and rotateStrike use to pick runMultiplier.
        if (!this.canvas.testMode) {
            this.canvas.gameState.overCount = 0;
        } else {
            this.canvas.gameState.counterC = 0;
        }
        this.canvas.gameState.ballsInOver = 0;
        this.canvas.gameState.reset();
        this.canvas.ball.reset(58);
        this.canvas.fielder.reset();
        this.striker = 10;
        this.nonStriker = 9;
        this.canvas.gameState.counterE = 0;
        this.canvas.gameState.freeHit = false;
        this.outBatter = 5;
        this.isChasing = false;
        // Fresh vectors are needed because buildBattingOrder only appends. Reusing the old order
        // would keep the previous side's indices at the front and make them striker and
        // non-striker again.
        this.battingOrder = new Vector(2);
        this.bowlerQueue = new Vector(2);
        this.reserveQueue = new Vector(2);
        if (this.innings == 1) {
            // Team one's data must be in the current arrays here, because buildBattingOrder and
            // the skill and overseas tests below read them.
            this.loadCurrentTeam(this.canvas.teamNames[this.canvas.opponentTeamIndex]);
            this.buildBattingOrder();

            // Maps skill to bowler type: above 2 gives level 1, exactly 2 gives level 2, and
            // 0 or 1 gives level 0. For example, a striker rated 5 gets level 1 and one rated 2
            // gets level 2; the same mapping is repeated wherever the striker changes.
            if (this.currentSkills[this.striker] > 2) {
                this.canvas.gameState.setBowlerType(1);
            } else if (this.currentSkills[this.striker] > 1) {
                this.canvas.gameState.setBowlerType(2);
            } else {
                this.canvas.gameState.setBowlerType(0);
            }
            if (this.currentOverseas[this.striker]) {
                this.shotFactor = (short) 2;
            } else {
                this.shotFactor = (short) 1;
            }
            this.runMultiplier = (short) 1;
            // When statsStore.teamsSet is set, loadTeam first rebuilds the roster arrays for
            // team two from its literal tables, dropping any earlier reordering. loadCurrentTeam
            // then copies that roster's first 11 entries.
            if (this.canvas.game.statsStore.teamsSet) {
                this.loadTeam(this.canvas.teamNames[this.canvas.userTeamIndex]);
            }
            this.loadCurrentTeam(this.canvas.teamNames[this.canvas.userTeamIndex]);
            this.isTeamOneBatting = true;
        } else {
            if (this.canvas.game.statsStore.teamsSet) {
                this.loadTeam(this.canvas.teamNames[this.canvas.userTeamIndex]);
            }
            this.loadCurrentTeam(this.canvas.teamNames[this.canvas.userTeamIndex]);
            this.buildBattingOrder();
            if (this.currentSkills[this.striker] > 2) {
                this.canvas.gameState.setBowlerType(1);
            } else if (this.currentSkills[this.striker] > 1) {
                this.canvas.gameState.setBowlerType(2);
            } else {
                this.canvas.gameState.setBowlerType(0);
            }
            if (this.currentOverseas[this.striker]) {
                this.shotFactor = (short) 2;
            } else {
                this.shotFactor = (short) 1;
            }
            this.runMultiplier = (short) 1;
            this.loadCurrentTeam(this.canvas.teamNames[this.canvas.opponentTeamIndex]);
            this.isTeamOneBatting = false;
        }
        // The canvas activity flags follow the innings: team one is active in innings 1 and team
        // two otherwise, and the second case also clears canvas.pendingCount.
        if (this.innings == 1) {
            this.canvas.youLostTossToBowl = true;
            this.canvas.teamTotal = false;
        } else {
            this.canvas.teamTotal = true;
            this.canvas.youLostTossToBowl = false;
            this.canvas.pendingCount = 0;
        }
        // The crease slots are set again after the teams load, so currentBatter is 0 for the
        // overseas test below.
        this.lastBatterSlot = 1;
        this.nextBatterSlot = 0;
        this.currentBatter = this.nextBatterSlot;
        // Reads slot 0's overseas flag from the side loaded last above, which is the side that did
        // not build the batting order.
        if (this.currentOverseas[this.currentBatter]) {
            this.batterFactor = (short) 2;
        } else {
            this.batterFactor = (short) 1;
        }
        this.wasOut = false;
        this.isHomeTeam = false;
        this.hasDeclared = false;
        this.isFirstBall = false;
        this.dismissalKind = (short) 0;
        this.isCaptain = false;
        this.isKeeper = false;
        this.isFirstBall = false;
        this.isTerminated = false;
        this.ballsInOver = 0;
        this.isSuperOver = false;
        this.canvas.fielder.loadLayout(1);
        this.canvas.bowlerIndex = 0;
        this.savedLevel = this.canvas.bowlerIndex;
        this.milestoneCount = (short) 1;
        this.milestoneReached = false;
        this.bowlerSlot = (short) 0;
        this.fielderSlot = 0;
        // Both multipliers restart at 1, so the parity rule in handleDismissal and rotateStrike
        // yields 1 until other code changes them.
        this.evenRunMultiplier = (short) 1;
        this.oddRunMultiplier = (short) 1;
        this.isInterrupted = false;
        this.canvas.isReady = false;
        return;
    }

    /**
     * Inserts a batter into the top-scorer board. The parameter is divided by 7 with integer
     * division, so 280 becomes 40 and 13 becomes 1. The value takes the first slot whose runs it
     * strictly beats, lower entries move down one place and the old third entry is dropped; a tie
     * moves on to the next slot. No name check is made, so the same batter can fill several slots
     * across calls. The name is currentNames[currentBatter], from whichever side is loaded at the
     * time.
     */
    private void recordTopScorer(short team) {
        short run = (short) (team / 7);
        short teamName;
        if (this.innings == 2) {
            teamName = this.canvas.opponentTeamIndex;
        } else {
            teamName = this.canvas.userTeamIndex;
        }
        String batterName = this.currentNames[this.currentBatter];
        int i = 0;
        // Example: runs {40, 30, 20} with a value of 35 fail at slot 0 and succeed at slot 1; slot
        // 1 is copied to slot 2, giving {40, 35, 30}.
        while (i < this.leaderboardSize) {
            if (run > this.topScorerRuns[i]) {
                if (i == 0) {
                    this.topScorerNames[2] = this.topScorerNames[1];
                    this.topScorerTeams[2] = this.topScorerTeams[1];
                    this.topScorerRuns[2] = this.topScorerRuns[1];
                    this.topScorerNames[1] = this.topScorerNames[0];
                    this.topScorerTeams[1] = this.topScorerTeams[0];
                    this.topScorerRuns[1] = this.topScorerRuns[0];
                } else if (i == 1) {
                    this.topScorerNames[2] = this.topScorerNames[1];
                    this.topScorerTeams[2] = this.topScorerTeams[1];
                    this.topScorerRuns[2] = this.topScorerRuns[1];
                }
                this.topScorerNames[i] = batterName;
                this.topScorerTeams[i] = teamName;
                this.topScorerRuns[i] = run;
                return;
            }
            ++i;
        }
    }

    /**
     * addBatterRuns calls this on every delivery once the current batter has 50 or more, not only
     * on the delivery that reaches 50. The per-batter flag makes the banner and ticker appear once
     * per batter per innings. The board step after it runs on each call unless suppressScoring is
     * set.
     */
    private void checkFifty() {
        // Cleared on every call, even when no new banner is raised.
        this.canvas.alertShown = false;
        short team;
        if (this.innings == 2) {
            team = this.canvas.opponentTeamIndex;
        } else {
            team = this.canvas.userTeamIndex;
        }
        String batterName = this.currentNames[this.currentBatter];
        if (!this.fiftyReached[this.currentBatter]) {
            this.fiftyReached[this.currentBatter] = true;
            this.canvas.ballServed = true;
            this.canvas.playerName = "" + batterName + " SCORED 50 RUNS";
            this.canvas.commentary = "" + batterName + " SCORED 50 RUNS";
            this.milestoneReached = true;
        }
        if (suppressScoring) {
            return;
        }
        int i = 0;
        while (i < this.leaderboardSize) {
            // Each slot is checked for the same name before its ball count. A batter already
            // holding the slot therefore only has the run count refreshed, which keeps that
            // entry's runs in step on later calls.
            if (batterName.equals(this.fastestFiftyNames[i])) {
                this.fastestFiftyRuns[i] = this.batterRuns[this.currentBatter];
                return;
            }
            // A slot is taken when ballsFaced + 1 is at most its ball count, and the old entry is
            // overwritten, not moved down. Example: balls {30, 45, 200} and a batter with 39 balls
            // faced give 40, which fails slot 0 and replaces the 45 entry in slot 1.
            if (this.ballsFaced[this.currentBatter] + 1 <= this.fastestFiftyBalls[i]) {
                this.fastestFiftyNames[i] = batterName;
                this.fastestFiftyTeams[i] = team;
                this.fastestFiftyBalls[i] = (short) (this.ballsFaced[this.currentBatter] + 1);
                this.fastestFiftyRuns[i] = this.batterRuns[this.currentBatter];
                return;
            }
            ++i;
        }
    }

    /**
     * Wipes every board to empty names and to zero runs and team indices. The fifty and hundred
     * ball counts end at 200, not 0, because the second assignment in the loop overwrites the
     * first. Unlike initRecords, it leaves the canvas match-data slots untouched.
     */
    public final void clearRecords() {
        int i = 0;
        while (i < this.leaderboardSize) {
            this.topScorerNames[i] = "";
            this.topScorerRuns[i] = (short) 0;
            this.topScorerTeams[i] = (short) 0;
            this.fastestFiftyNames[i] = "";
            this.fastestFiftyBalls[i] = (short) 0;
            this.fastestFiftyRuns[i] = (short) 0;
            this.fastestFiftyTeams[i] = (short) 0;
            this.fastestHundredNames[i] = "";
            this.fastestHundredBalls[i] = (short) 0;
            this.fastestHundredRuns[i] = (short) 0;
            this.fastestHundredTeams[i] = (short) 0;
            this.highestInningsNames[i] = "";
            this.highestInningsTeams[i] = (short) 0;
            this.highestInningsRuns[i] = (short) 0;
            this.partnershipRuns[i] = (short) 0;
            this.partnershipBatterOne[i] = (short) 0;
            this.partnershipBatterTwo[i] = (short) 0;
            this.fastestFiftyBalls[i] = 200;
            this.fastestHundredBalls[i] = 200;
            ++i;
        }
    }

    /**
     * Works like checkFifty for the 100 mark. addBatterRuns calls checkFifty first, so a batter on
     * 100 or more goes through both checks on every delivery, and both boards use the same
     * ballsFaced + 1 count.
     */
    private void checkHundred() {
        this.canvas.alertShown = false;
        short team;
        if (this.innings == 2) {
            team = this.canvas.opponentTeamIndex;
        } else {
            team = this.canvas.userTeamIndex;
        }
        String batterName = this.currentNames[this.currentBatter];
        if (!this.hundredReached[this.currentBatter]) {
            this.hundredReached[this.currentBatter] = true;
            this.canvas.ballServed = true;
            this.canvas.playerName = "" + batterName + " SCORED 100 RUNS";
            this.canvas.commentary = "" + batterName + " SCORED 100 RUNS";
            this.milestoneReached = true;
        }
        if (suppressScoring) {
            return;
        }
        int i = 0;
        while (i < this.leaderboardSize) {
            if (batterName.equals(this.fastestHundredNames[i])) {
                this.fastestHundredRuns[i] = this.batterRuns[this.currentBatter];
                return;
            }
            // Example: balls {70, 200, 200} and 79 balls faced give 80, which fails slot 0 and
            // overwrites slot 1.
            if (this.ballsFaced[this.currentBatter] + 1 <= this.fastestHundredBalls[i]) {
                this.fastestHundredNames[i] = batterName;
                this.fastestHundredTeams[i] = team;
                this.fastestHundredBalls[i] = (short) (this.ballsFaced[this.currentBatter] + 1);
                this.fastestHundredRuns[i] = this.batterRuns[this.currentBatter];
                return;
            }
            ++i;
        }
    }

    /**
     * Offers a runs total for index out to the highest-innings board; a negative index or
     * suppressScoring skips it. It first calls loadCurrentTeam for the chosen side, so afterwards
     * the current arrays hold that side and later striker lookups read it. The total takes the
     * first slot it strictly beats without moving the old entry down: runs {80, 60, 0} with 70
     * give {80, 70, 0}, and the 60 entry is lost.
     */
    public final void recordBatterScore(short out, short runs) {
        if (out >= (short) 0 && !suppressScoring) {
            String batterName = null;
            short team;
            if (this.innings == 2) {
                team = this.canvas.userTeamIndex;
            } else {
                team = this.canvas.opponentTeamIndex;
            }
            // out is looked up in the freshly loaded names. A side copied through
            // loadCurrentTeam's roster branch has null names at indices 11 to 13.
            this.loadCurrentTeam(this.canvas.teamNames[team]);
            batterName = this.currentNames[out];
            int i = 0;
            while (i < this.leaderboardSize) {
                if (runs > this.highestInningsRuns[i]) {
                    this.highestInningsNames[i] = batterName;
                    this.highestInningsTeams[i] = team;
                    this.highestInningsRuns[i] = runs;
                    return;
                }
                ++i;
            }
            return;
        }
    }

    /**
     * Keeps the partnership board, keyed by a pair of team indices chosen by innings and valued by
     * teamRuns. It acts only when teamRuns differs from lastPartnershipRuns, so repeated calls
     * with no new runs do nothing. startInnings does not reset lastPartnershipRuns, so in a new
     * innings a call made when teamRuns equals the stored total is skipped.
     */
    private void updatePartnership() {
        short totalRuns;
        if ((totalRuns = this.teamRuns) != this.lastPartnershipRuns) {
            this.lastPartnershipRuns = totalRuns;
            short striker;
            short nonStriker;
            if (this.innings == 2) {
                striker = this.canvas.opponentTeamIndex;
                nonStriker = this.canvas.userTeamIndex;
            } else {
                nonStriker = this.canvas.opponentTeamIndex;
                striker = this.canvas.userTeamIndex;
            }
            int i = 0;
            while (i < this.leaderboardSize) {
                // At the first slot whose total is at or below the current one, a different pair
                // pushes lower entries down before taking the slot, while the same pair is just
                // updated in place. Example: {(A,B) 120, (C,D) 90, 0} with pair (E,F) at 100 moves
                // (C,D) to slot 2 and writes (E,F) 100 into slot 1.
                if (totalRuns >= this.partnershipRuns[i]) {
                    if (striker != this.partnershipBatterOne[i] || nonStriker != this.partnershipBatterTwo[i]) {
                        if (i == 0) {
                            this.partnershipBatterOne[2] = this.partnershipBatterOne[1];
                            this.partnershipBatterTwo[2] = this.partnershipBatterTwo[1];
                            this.partnershipRuns[2] = this.partnershipRuns[1];
                            this.partnershipBatterOne[1] = this.partnershipBatterOne[0];
                            this.partnershipBatterTwo[1] = this.partnershipBatterTwo[0];
                            this.partnershipRuns[1] = this.partnershipRuns[0];
                        } else if (i == 1) {
                            this.partnershipBatterOne[2] = this.partnershipBatterOne[1];
                            this.partnershipBatterTwo[2] = this.partnershipBatterTwo[1];
                            this.partnershipRuns[2] = this.partnershipRuns[1];
                        }
                    }
                    this.partnershipBatterOne[i] = striker;
                    this.partnershipBatterTwo[i] = nonStriker;
                    this.partnershipRuns[i] = totalRuns;
                    break;
                }
                // Reaching the same pair at a higher total ends the scan, so a pair is never
                // inserted again below its own better entry.
                if (striker == this.partnershipBatterOne[i] && nonStriker == this.partnershipBatterTwo[i]) break;
                ++i;
            }
            // drop the third entry when it duplicates the first pairing
            if (this.partnershipBatterOne[2] == this.partnershipBatterOne[0] && this.partnershipBatterTwo[2] == this.partnershipBatterTwo[0]) {
                // Example: (C,D) 100 in slot 0 and (A,B) 90 in slot 1, then (A,B) reaching 110,
                // shifts (A,B) 90 into slot 2 while writing (A,B) 110 into slot 0; this clears
                // that copy.
                this.partnershipBatterOne[2] = 0;
                this.partnershipBatterTwo[2] = 0;
                this.partnershipRuns[2] = 0;
            }
            return;
        }
    }

    /**
     * Builds {@link #battingOrder} by scanning currentSkills values 1-6 in ascending order,
     * then designates the first two entries as striker and non-striker.
     */
    private void buildBattingOrder() {
        // Example: currentSkills {3, 0, 1, 2, 1} gives the order [2, 4, 3, 0]. Ties keep roster
        // order, and the player rated 0 is left out, as is any rating below 1 or above 6.
        int skillLevel = 1;
        while (skillLevel < 7) {
            for (int batterIdx = 0; batterIdx < 11; ++batterIdx) {
                if (this.currentSkills[batterIdx] != skillLevel) continue;
                this.battingOrder.addElement(new Integer(batterIdx));
            }
            ++skillLevel;
        }
        // At least two players must be rated 1 to 6, or elementAt(1) throws
        // ArrayIndexOutOfBoundsException. Only the eleven (0 to 10) are scanned, so the reserves at
        // indices 11 to 13 never enter the order.
        this.striker = ((Integer) this.battingOrder.elementAt(0)).shortValue();
        // Only the striker is flagged as batting; the non-striker's flag is set when a strike
        // change brings it on strike.
        this.isBatting[this.striker] = true;
        this.nonStriker = ((Integer) this.battingOrder.elementAt(1)).shortValue();

    }

    /**
     * Handles the striker leaving. Form is compared with difficulty / 5, so 12 gives 2; a striker
     * exactly at it is taken out of the order. A non-striker below it simply swaps ends with the
     * outgoing striker. Otherwise the non-striker is removed too: in innings 1 the first remaining
     * order entry that is neither batter and is below 11 becomes the new striker, while in innings
     * 2 the innings ends and the stats screen is shown. The striker's level, shotFactor and
     * runMultiplier are then refreshed.
     */
    public final void handleDismissal() {
        this.isBatting[this.striker] = false;
        if (this.formScore[this.striker] == this.difficulty / 5) {
            this.dismissalKind = (short) 0;
            this.battingOrder.removeElement(new Integer(this.striker));
        }
        if (this.formScore[this.nonStriker] < this.difficulty / 5) {
            // After the swap the outgoing striker stands at the non-striker's end, even if it was
            // just removed from the order.
            short tmp = this.striker;
            this.striker = this.nonStriker;
            this.nonStriker = tmp;
            this.isBatting[this.striker] = true;
            if (this.innings == 1) {
                // Reloads the side that built the batting order, so the skill and overseas tests
                // below read the batting side.
                this.loadCurrentTeam(this.canvas.teamNames[this.canvas.opponentTeamIndex]);
            } else {
                this.loadCurrentTeam(this.canvas.teamNames[this.canvas.userTeamIndex]);
            }
        } else {
            this.battingOrder.removeElement(new Integer(this.nonStriker));
            if (this.innings == 1) {
                // If no entry qualifies, nonStriker keeps the removed index, and the swap below
                // puts that player on strike.
                for (short i = 0; i < this.battingOrder.size(); ++i) {
                    int next;
                    if ((next = ((Integer) this.battingOrder.elementAt(i)).intValue()) == this.striker ||
                            next == this.nonStriker || next >= 11) continue;
                    this.nonStriker = (short) next;
                    break;
                }
                short tmp = this.striker;
                this.striker = this.nonStriker;
                this.nonStriker = tmp;
                this.loadCurrentTeam(this.canvas.teamNames[this.canvas.opponentTeamIndex]);
            } else {
                this.loadCurrentTeam(this.canvas.teamNames[this.canvas.userTeamIndex]);
                this.battingOrder.removeElement(new Integer(this.striker));
                // Removing the non-striker in innings 2 ends the innings; bringInBatter clears
                // inningsOver again.
                this.inningsOver = true;
                this.canvas.game.screenName = "stats";
                this.canvas.repaint();
            }
        }
        if (this.currentSkills[this.striker] > 2) {
            this.canvas.gameState.setBowlerType(1);
        } else if (this.currentSkills[this.striker] > 1) {
            this.canvas.gameState.setBowlerType(2);
        } else {
            this.canvas.gameState.setBowlerType(0);
        }
        if (this.currentOverseas[this.striker]) {
            this.shotFactor = (short) 2;
        } else {
            this.shotFactor = (short) 1;
        }
        this.isBatting[this.striker] = true;
        // The parity of gameState.overCount picks the multiplier: 4 gives evenRunMultiplier, 3
        // gives oddRunMultiplier, and 0 or 1 gives 1.
        if (this.canvas.gameState.overCount > 1) {
            if (this.canvas.gameState.overCount % 2 == 0) {
                this.runMultiplier = this.evenRunMultiplier;
                return;
            }
            this.runMultiplier = this.oddRunMultiplier;
            return;
        }
        this.runMultiplier = (short) 1;
        return;
    }

    /**
     * Swaps ends after a delivery and counts it in ballsBowled. In innings 1, when the
     * non-striker's form is a non-zero multiple of the quota difficulty / 5, a random order entry
     * that is neither batter and is below 11 first replaces the non-striker, so that player takes
     * strike. With 15 overs the quota is 3, so forms 3, 6 and 9 trigger it and 0 does not. The striker's level, shotFactor and runMultiplier are then refreshed as in
     * handleDismissal.
     */
    public final void rotateStrike() {
        if (this.innings == 1 && this.formScore[this.nonStriker] % (this.difficulty / 5) == 0 && this.formScore[this.nonStriker] != 0) {
            boolean eligible = false;
            // The draw repeats until an eligible entry appears: a bowler at his quota is drawn
            // again. The order must therefore hold at least one index below 11 other than the two
            // batters and below the quota, or this loop never ends.
            while (!eligible) {
                // The drawn value is used directly as a Vector position, so canvas.randomInt must
                // return values below the size passed in.
                short idx = this.canvas.randomInt(this.battingOrder.size());
                if (((Integer) this.battingOrder.elementAt(idx)).shortValue() == this.striker ||
                        ((Integer) this.battingOrder.elementAt(idx)).shortValue() == this.nonStriker ||
                        ((Integer) this.battingOrder.elementAt(idx)).shortValue() >= (short) 11 ||
                        this.formScore[((Integer) this.battingOrder.elementAt(idx)).shortValue()] >= this.difficulty / 5) continue;
                eligible = true;
                this.nonStriker = ((Integer) this.battingOrder.elementAt(idx)).shortValue();
            }
        }
        short tmp = this.striker;
        this.striker = this.nonStriker;
        this.nonStriker = tmp;
        // Marks the new striker as batting; the former striker's flag is left as it was.
        this.isBatting[this.striker] = true;
        if (this.innings == 1) {
            this.loadCurrentTeam(this.canvas.teamNames[this.canvas.opponentTeamIndex]);
        } else {
            this.loadCurrentTeam(this.canvas.teamNames[this.canvas.userTeamIndex]);
        }
        if (this.currentSkills[this.striker] > 2) {
            this.canvas.gameState.setBowlerType(1);
        } else if (this.currentSkills[this.striker] > 1) {
            this.canvas.gameState.setBowlerType(2);
        } else {
            this.canvas.gameState.setBowlerType(0);
        }
        if (this.currentOverseas[this.striker]) {
            this.shotFactor = (short) 2;
        } else {
            this.shotFactor = (short) 1;
        }
        this.isBatting[this.striker] = true;
        // The delivery is counted only here, after the swap; handleDismissal and bringInBatter do
        // not count one.
        ++this.ballsBowled;
        if (this.canvas.gameState.overCount > 1) {
            if (this.canvas.gameState.overCount % 2 == 0) {
                this.runMultiplier = this.evenRunMultiplier;
                return;
            }
            this.runMultiplier = this.oddRunMultiplier;
            return;
        }
        this.runMultiplier = (short) 1;
        return;
    }


    /** Reorders the roster so its first 11 entries follow {@link #selectedNames}. */
    public final void updateSelectedPlayers() {
        // Temporary arrays collect the reordered entries first, so copying does not overwrite
        // roster entries that are still to be matched.
        String[] tempNames = new String[14];
        boolean[] tempSelected = new boolean[14];
        boolean[] tempOverseas = new boolean[14];
        short[] tempSkills = new short[14];
        byte[] tempRoles = new byte[14];
        // The roster is rebuilt from the literal tables for statsStore.selectedTeam first, so the
        // reorder always starts from the default order, not from an earlier reorder.
        this.loadTeam(this.canvas.teamNames[this.canvas.game.statsStore.selectedTeam]);
        for (int i = 0; i < this.selectedNames.length; i++) {
            for (int j = 0; j < this.rosterNames.length; j++) {
                // Names match with equals against upper-cased roster names, so selected names must
                // be upper case. A null selected name matches nothing, and if a name occurs twice
                // in the roster the later entry wins.
                if (!this.rosterNames[j].equals(this.selectedNames[i])) continue;
                tempNames[i] = this.rosterNames[j];
                tempSelected[i] = this.selectedFlags[j];
                tempOverseas[i] = this.overseasFlags[j];
                tempSkills[i] = this.skillRatings[j];
                tempRoles[i] = this.rosterRoles[j];
            }
        }
        // Only positions 0 to 10 are written, and roster positions 11 to 13 keep the values
        // loadTeam gave them. A selected name with no match leaves a null name, false flags and
        // zero skill at its position.
        for (int i = 0; i < 11; i++) {
            this.rosterNames[i] = tempNames[i];
            this.selectedFlags[i] = tempSelected[i];
            this.overseasFlags[i] = tempOverseas[i];
            this.skillRatings[i] = tempSkills[i];
            this.rosterRoles[i] = tempRoles[i];
        }
    }

    /**
     * Copies the roster arrays into the saved arrays element by element, so later writes into the
     * roster arrays do not reach the saved copy. A null roster array, or one longer than 14
     * entries, raises an exception that is caught without any signal, leaving the entries copied
     * so far.
     */
    public final void saveRoster() {
        int i = 0;
        try {
            while (i < this.rosterNames.length) {
                this.savedRosterNames[i] = this.rosterNames[i];
                this.savedSelectedFlags[i] = this.selectedFlags[i];
                this.savedOverseasFlags[i] = this.overseasFlags[i];
                this.savedSkillRatings[i] = this.skillRatings[i];
                this.savedRoleCodes[i] = this.rosterRoles[i];
                ++i;
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Copies saved entries back until the first null or empty saved name. A roster that was never
     * saved leaves the current one untouched, and a partial save restores only its leading
     * entries. The roster arrays must already exist, for example from loadTeam, or the first
     * assignment throws NullPointerException.
     */
    public final void restoreRoster() {
        for (int i = 0; i < this.savedRosterNames.length; ++i) {
            if (this.savedRosterNames[i] == null || this.savedRosterNames[i].equals("")) {
                return;
            }
            this.rosterNames[i] = this.savedRosterNames[i];
            this.selectedFlags[i] = this.savedSelectedFlags[i];
            this.overseasFlags[i] = this.savedOverseasFlags[i];
            this.skillRatings[i] = this.savedSkillRatings[i];
            this.rosterRoles[i] = this.savedRoleCodes[i];
        }
    }


    /**
     * Replaces the five roster arrays with fresh 14-entry tables for the named team and
     * upper-cases the names. Names are compared with ==, by reference, so the argument must be the
     * same String instance as the literal, such as another literal or an interned string; an equal
     * string built at run time matches nothing. With no match the roster arrays keep their
     * previous contents, and if none was ever loaded the final loop throws NullPointerException.
     * Each call builds new arrays, so edits to the old arrays are dropped.
     */
    public final void loadTeam(String teamName) {
        String[] names;
        if (teamName == "INDIA") {
            names = new String[]{
                    "V. SHEWAK", "S. Tendulkar", "G. GUMBHIR", "S. RAYNA",
                    "Y. SENG", "R. SHERMA", "M S DONI", "I. PATAN", "H. SENG",
                    "Z. KAHN", "I. SHARMILI", "P. CHAULI", "R. UDPIAPPA", "R P SENG"
            };
            // In every table of a branch, index i describes the same player as names[i]. Each
            // table must keep 14 entries because updateSelectedPlayers, saveRoster and
            // restoreRoster walk them by index.
            boolean[] selected = new boolean[]{
                    true, true, false, false, true, false, false, true, true,
                    true, true, true, false, true
            };
            short[] skills = new short[]{
                    5, 6, 0, 0, 5, 0, 0, 2, 3,
                    1, 1, 4, 0, 1
            };
            boolean[] overseas = new boolean[]{
                    true, true, false, false, false, true, true, false, true,
                    false, true, true, true, true
            };
            // Role codes go only into rosterRoles; loadCurrentTeam has no current array for them.
            byte[] roles = new byte[]{
                    3, 3, 0, 0, 3, 0, 4, 3, 1,
                    1, 1, 3, 0, 1
            };
            this.rosterNames = names;
            this.selectedFlags = selected;
            this.overseasFlags = overseas;
            this.skillRatings = skills;
            this.rosterRoles = roles;
        }
        if (teamName == "PAKISTAN") {
            names = new String[]{
                    "S. BATT", "S. MULIK", "Y. KAHN", "M. YOOSUF", "S. AFREEDI",
                    "M. ULHAK", "K. AKMEL", "S. TUNVER", "M. ASEEF",
                    "F. ALEM", "S. AKTER", "I. ANJOM",
                    "U. GOL", "Y. ARAPHAT"
            };
            boolean[] selected = new boolean[]{
                    false, true, false, false, true, false, false,
                    true, true, true, true, true, true, true
            };
            short[] skills = new short[]{
                    0, 5, 0, 0,
                    4, 0, 0,
                    2, 2, 3,
                    1, 2, 2, 1
            };
            boolean[] overseas = new boolean[]{
                    false, true, true, true,
                    true, true, true,
                    false, true, false, true, true, true, true
            };
            byte[] roles = new byte[]{
                    0, 3, 0, 0,
                    3, 0, 4,
                    3, 1, 1, 1, 1, 1, 1
            };
            this.rosterNames = names;
            this.selectedFlags = selected;
            this.overseasFlags = overseas;
            this.skillRatings = skills;
            this.rosterRoles = roles;
        }
        if (teamName == "AUSTRALIA") {
            names = new String[]{
                    "M. HEDAN", "S. MARCH", "R. PUNTING",
                    "M. CLERK", "M. HASSI", "A. SIMONDS",
                    "L. RANCHI", "C. VITE", "B. LI", "M. JONSAN", "S. TET",
                    "N. BROKEN", "D. HASSI", "J. HOPS"
            };
            boolean[] selected = new boolean[]{
                    false, false, false, true, true, true,
                    false, true, true,
                    true, true, true, true, true
            };
            short[] skills = new short[]{
                    0, 0,
                    0, 6, 5, 5, 0, 6,
                    1, 1, 1, 2, 5, 2
            };
            boolean[] overseas = new boolean[]{
                    false, false,
                    true, true, false,
                    true, true, true,
                    true, false, true, false, true, true
            };
            byte[] roles = new byte[]{
                    0, 0, 0, 3, 3, 3, 4,
                    3, 1, 1,
                    1, 1, 3, 3
            };
            this.rosterNames = names;
            this.selectedFlags = selected;
            this.overseasFlags = overseas;
            this.skillRatings = skills;
            this.rosterRoles = roles;
        }
        if (teamName == "SOUTH AFRICA") {
            names = new String[]{
                    "G. SMEET", "H. GEEBS", "AD WILIARS", "J. KALEES",
                    "L. BOSMEN", "M. BAUCHER", "A. MORKAL", "P. HARES",
                    "A. NAL", "M. NTENI", "D. STYN", "J. ONTANG",
                    "M. MORKAL", "J. BODHA"
            };

            boolean[] selected = new boolean[]{
                    false,
                    false, false, true, true, false, true, true, true, true, true, false, true, true
            };
            short[] skills = new short[]{
                    0, 0, 0,
                    2, 2, 0,
                    2, 3, 1, 1, 1, 0, 2, 3
            };
            boolean[] overseas = new boolean[]{
                    false, true, true,
                    true, true, true,
                    false, true, true, true, true, true, false, true
            };
            byte[] roles = new byte[]{0, 0, 0, 3, 3,
                    4, 3, 3, 1, 1, 1, 0, 3, 1};
            this.rosterNames = names;
            this.selectedFlags = selected;
            this.overseasFlags = overseas;
            this.skillRatings = skills;
            this.rosterRoles = roles;
        }
        if (teamName == "WEST INDIES") {
            names = new String[]{
                    "C. GALE", "S. CHANDARPOL", "A. JAGANATH", "R. SURVAN", "R. MORTAN", "D. BRAWO",
                    "D. RAMDEN", "D. SEMMY", "F. EDWERDS", "D. PAUWEL", "J. TAILOR",
                    "X. MARSHEL", "D. SMYT", "S. BAN"
            };
            boolean[] selected = new boolean[]{
                    true, false, true, false, false,
                    true, false, true, true, true, true, true, true, true
            };
            short[] skills = new short[]{5, 0, 5, 0, 0, 2, 0,
                    2, 1, 1, 1, 5, 5, 5};
            boolean[] overseas = new boolean[]{false, false,
                    false, true, false, true, true, true, true, true, true, true, false, false};
            byte[] roles = new byte[]{3, 0, 3,
                    0, 0, 3, 4, 1,
                    1, 1, 1, 3, 3, 3};
            this.rosterNames = names;
            this.selectedFlags = selected;
            this.overseasFlags = overseas;
            this.skillRatings = skills;
            this.rosterRoles = roles;
        }
        if (teamName == "ENGLAND") {
            names = new String[]{
                    "A. CUK", "M. TRESKOTIK", "K. PETERSAN",
                    "P. COLINGWUD", "A. FLENTOF", "I. BALL", "L. RIGHT", "M. PANASIR",
                    "S. HARMISSION", "C. TREMBEL",
                    "R. SIDBOTOM", "S. BRODD", "R. BOPPRA", "O. SHA"
            };
            boolean[] selected = new boolean[]{
                    false, false, false, true, true,
                    false, false, true, true, true, true, true, true, false
            };
            short[] skills = new short[]{0, 0, 0, 2, 1, 0, 0, 3, 1,
                    1, 2, 1, 2, 0};
            boolean[] overseas = new boolean[]{false, false,
                    true, true, true, true, true, false, true, true, false, false, true, true};
            byte[] roles = new byte[]{0, 0, 0, 3,
                    3, 0, 4, 1, 1, 1, 1, 3, 3, 0};
            this.rosterNames = names;
            this.selectedFlags = selected;
            this.overseasFlags = overseas;
            this.skillRatings = skills;
            this.rosterRoles = roles;
        }
        if (teamName == "ZIMBABWE") {
            names = new String[]{
                    "S Mahise", "B Matamba", "D Mamban",
                    "A Sirimo", "T Ebrahim", "M Nakutse", "E Nafdey", "P Musond",
                    "T Saruche", "D Tekene", "T Kangwe", "A Jain", "S Olango", "D Rahul"
            };
            boolean[] selected = new boolean[]{
                    true, false, false, true, false, true,
                    true, true, true, true, true, true, true, false
            };
            short[] skills = new short[]{1, 0,
                    0, 5, 0, 1, 6, 1, 1, 2, 1, 4, 1, 0};
            boolean[] overseas = new boolean[]{true,
                    true, true, true, true, true, true, true, true, true, true, false, true, false};
            byte[] roles = new byte[]{1, 0, 0, 3,
                    4, 3, 3, 3, 3, 1, 1, 1, 1, 0};
            this.rosterNames = names;
            this.selectedFlags = selected;
            this.overseasFlags = overseas;
            this.skillRatings = skills;
            this.rosterRoles = roles;
        }
        if (teamName == "SRI LANKA") {
            names = new String[]{
                    "S. JAISORYA", "K. SUNCACARA", "M. JAIWARDAN", "C. CAPGEDRA", "T. DELSHEN",
                    "C. SELVA", "C. WAAS", "M. MORLYDHARN", "A. MANDES", "L. MALENG", "D. FARNENDO", "N. CULASKARA", "F. MAHRUF", "P. JAIWARDAN"
            };
            boolean[] selected = new boolean[]{
                    true, false, false,
                    false, true, false, true, true, true, true, true, true, true, false
            };
            short[] skills = new short[]{5,
                    0, 0, 0, 5, 0, 2, 3, 3, 1, 1, 2, 2, 0};
            boolean[] overseas = new boolean[]{false,
                    false, true, false, true, true,
                    false, true, true, true, true, true, true, true};
            byte[] roles = new byte[]{3, 4,
                    0, 0, 3, 0, 1, 1, 1, 1, 1, 3, 3, 4};
            this.rosterNames = names;
            this.selectedFlags = selected;
            this.overseasFlags = overseas;
            this.skillRatings = skills;
            this.rosterRoles = roles;
        }
        if (teamName == "NEW ZEALAND") {
            names = new String[]{
                    "B. MCOOLAM", "J. HAW", "C. COMMING",
                    "P. FOOLTON", "M. PUPS", "S. STIRIS", "J. OREM", "C. MERTYN",
                    "D. VITORI", "T. SAUDI", "K. MYLS",
                    "J. MARSHEL", "S. BAUND", "J. RIDER"
            };
            boolean[] selected = new boolean[]{
                    false, false, true, false, false, true,
                    true, true, true, true, true, false, true, false
            };
            short[] skills = new short[]{0, 0,
                    5, 0, 0, 2, 2, 2, 3, 2, 1, 0, 1, 0};
            boolean[] overseas = new boolean[]{
                    true, true, true, true, true,
                    true, false, true, false, true, true, true, true, false
            };
            byte[] roles = new byte[]{4, 0,
                    3, 0, 0, 3, 3, 1, 3, 1, 1, 0, 1, 0};
            this.rosterNames = names;
            this.selectedFlags = selected;
            this.overseasFlags = overseas;
            this.skillRatings = skills;
            this.rosterRoles = roles;
        }
        if (teamName == "BANGLADESH") {
            names = new String[]{
                    "M.shrful", "M. ortaza", "R. Hussan",
                    "A. azzak", "S. Hosai", "M. Raahim", "N. Hosai", "M. lam",
                    "I. Kay", "M. osain", "S. Al",
                    "T. Eqbal", "Z. Eidhique", "S. Alam"
            };
            boolean[] selected = new boolean[]{
                    true, true, true, true,
                    true, false, true, true, false, true, true, false, true, true
            };
            short[] skills = new short[]{6, 2, 6,
                    5, 2, 0, 2, 2, 0, 6, 6, 0, 5, 6};
            boolean[] overseas = new boolean[]{
                    true, true, true, false, true,
                    true, true, true, false, false, false, false, false, false
            };
            byte[] roles = new byte[]{3, 1, 3,
                    1, 1, 4, 1, 1, 0, 1, 3, 0, 3, 1};
            this.rosterNames = names;
            this.selectedFlags = selected;
            this.overseasFlags = overseas;
            this.skillRatings = skills;
            this.rosterRoles = roles;
        }
        if (teamName == "IRELAND") {
            names = new String[]{
                    "A. Cuack", "A. Both", "E. Morgon", "A. heite",
                    "K. McClan", "T. Foure", "G. Kid", "G. Wiillson",
                    "C. Rougherty", "P. Strling",
                    "R. Stradom", "P. Coonell", "P. angleston", "A. Pointer"
            };
            boolean[] selected = new boolean[]{
                    true, true, true, true,
                    true, true, true, false, false, false, true, true, true, true
            };
            short[] skills = new short[]{1,2, 2, 5, 5, 1, 6, 0, 0, 0, 2, 1, 2, 5};
            boolean[] overseas = new boolean[]{
                    true, false, false, true,
                    true, true, false, true, true, true, false, true, false, true
            };
            byte[] roles = new byte[]{3, 3,3,
                    3, 3, 1, 1, 4, 0, 0, 1, 3, 1, 0};
            this.rosterNames = names;
            this.selectedFlags = selected;
            this.overseasFlags = overseas;
            this.skillRatings = skills;
            this.rosterRoles = roles;
        }
        if (teamName == "NETHERLAND") {
            names = new String[]{
                    "B. Zuident", "A. Raj", "E. Shifer",
                    "N. Stham", "D. van", "J. Sits", "A. Burman", "M. Bukhri",
                    "G. Martin ", "M. Pnchal", "A. Kervez",
                    "P. Selar", "T.d. rooth", "R. ten"
            };
            boolean[] selected = new boolean[]{true,
                    true, false, false, true, false, false, true, true, true, true, true, false, true};
            short[] skills = new short[]{5,6, 0, 0, 5, 0, 0, 2, 3, 1, 1, 4, 0, 1};
            boolean[] overseas = new boolean[]{true,
                    true, false, false, false, true, true, false, true, false, true, true, true, true};
            byte[] roles = new byte[]{3,3, 0,
                    0, 3, 0, 4, 3, 1, 1, 1, 3, 0, 1};
            this.rosterNames = names;
            this.selectedFlags = selected;
            this.overseasFlags = overseas;
            this.skillRatings = skills;
            this.rosterRoles = roles;
        }
        if (teamName == "SCOTLAND") {
            names = new String[]{
                    "J. Blan", "G. Hamiton", "Q. Shikh", "R. Brington",
                    "R. Waston", "C. Smit", "N. Poni", "C. right", "F. Watt",
                    "D. Null", "N. Callum", "G. Roge", "M. Haq", "G. Goudi"
            };
            boolean[] selected = new boolean[]{
                    true, true, false, false,
                    true, false, false, true, true, true, true, true, false, true
            };
            short[] skills = new short[]{5, 6, 0, 0, 5,
                    0, 0, 2, 3, 1, 1, 4, 0, 1};
            boolean[] overseas = new boolean[]{
                    true, true, false, false, false,
                    true, true, false, true, false, true, true, true, true
            };
            byte[] roles = new byte[]{
                    3, 3, 0, 0, 3, 0, 4, 3, 1, 1, 1, 3, 0, 1
            };
            this.rosterNames = names;
            this.selectedFlags = selected;
            this.overseasFlags = overseas;
            this.skillRatings = skills;
            this.rosterRoles =roles;
        }
        // Upper-casing makes the mixed-case literal names comparable with upper-case selections in
        // updateSelectedPlayers. toUpperCase returns a new string, so each slot is reassigned.
        int i = 0;
        while (i < this.rosterNames.length) {
            this.rosterNames[i] = this.rosterNames[i].toUpperCase();
            ++i;
        }
    }

    /**
     * Loads one side into the four current arrays that striker, skill and overseas lookups read.
     * Team two is taken from the roster arrays whenever they exist, whatever team they were last
     * loaded for, and only their first 11 entries are copied. Other names pick a literal table by
     * reference comparison, as in loadTeam. A name that matches neither leaves the new 14-entry
     * arrays with null names, and the final upper-casing loop then throws NullPointerException.
     */
    public final void loadCurrentTeam(String name) {
        // Fresh arrays on every call keep data from the previously loaded side out of this one.
        this.currentNames = new String[14];
        this.currentSelected = new boolean[14];
        this.currentOverseas = new boolean[14];
        this.currentSkills = new short[14];
        // the second team uses the roster that may have been customised
        if (name == this.canvas.teamNames[this.canvas.userTeamIndex] && this.rosterNames != null) {
            // Indices 11 to 13 keep a null name, false flags and a zero rating, so
            // buildBattingOrder leaves them out.
            for (byte i = 0; i < 11; ++i) {
                this.currentNames[i] = this.rosterNames[i];
                this.currentSelected[i] = this.selectedFlags[i];
                this.currentOverseas[i] = this.overseasFlags[i];
                this.currentSkills[i] = this.skillRatings[i];
            }
            // Returns before the upper-casing loop, so these names are copied as the roster holds
            // them.
            return;
        }
        String[] names;
        if (name == "INDIA") {
            names = new String[]{
                    "V. SHEWAK", "S. Tendulkar", "G. GUMBHIR",
                    "S. RAYNA", "Y. SENG", "R. SHERMA", "M S DONI",
                    "I. PATAN", "H. SENG", "Z. KAHN",
                    "I. SHARMILI", "P. CHAULI",
                    "R. UDPIAPPA", "R P SENG"
            };
            boolean[] selected = new boolean[]{
                    true, true, false, false, true,
                    false, false, true, true, true, true, true, false, true
            };
            short[] skills = new short[]{
                    5, 6, 0, 0,
                    5, 0, 0, 2, 3, 1, 1, 4, 0, 1
            };
            boolean[] overseas = new boolean[]{
                    true, true, false, false, false,
                    true, true, false, true, false, true, true, true, true
            };
            this.currentNames = names;
            this.currentSelected = selected;
            this.currentOverseas = overseas;
            this.currentSkills = skills;
        }
        if (name == "PAKISTAN") {
            names = new String[]{
                    "S. BATT", "S. MULIK", "Y. KAHN", "M. YOOSUF", "S. AFREEDI",
                    "M. ULHAK", "K. AKMEL", "S. TUNVER", "M. ASEEF",
                    "F. ALEM", "S. AKTER", "I. ANJOM", "U. GOL", "Y. ARAPHAT"
            };
            boolean[] selected = new boolean[]{
                    false, true, false, false, true, false, false,
                    true, true, true, true, true, true, true
            };
            short[] skills = new short[]{0,
                    5, 0, 0, 4, 0, 0, 2, 2,
                    3, 1, 2, 2, 1
            };
            boolean[] overseas = new boolean[]{false,
                    true, true, true, true, true, true,
                    false, true, false, true, true, true, true
            };
            this.currentNames = names;
            this.currentSelected = selected;
            this.currentOverseas = overseas;
            this.currentSkills = skills;
        }
        if (name == "AUSTRALIA") {
            names = new String[]{"M. HEDAN", "S. MARCH", "R. PUNTING",
                    "M. CLERK", "M. HASSI", "A. SIMONDS", "L. RANCHI",
                    "C. VITE", "B. LI", "M. JONSAN", "S. TET", "N. BROKEN",
                    "D. HASSI", "J. HOPS"
            };
            boolean[] selected = new boolean[]{
                    false, false, false, true, true, true,
                    false, true, true, true, true, true, true, true
            };
            short[] skills = new short[]{0,
                    0, 0, 6, 5, 5, 0, 6, 1, 1, 1, 2, 5, 2
            };
            boolean[] overseas = new boolean[]{
                    false, false, true, true,
                    false, true, true, true, true, false, true, false, true, true
            };
            this.currentNames = names;
            this.currentSelected = selected;
            this.currentOverseas = overseas;
            this.currentSkills = skills;
        }
        if (name == "SOUTH AFRICA") {
            names = new String[]{"G. SMEET",
                    "H. GEEBS", "AD WILIARS", "J. KALEES", "L. BOSMEN",
                    "M. BAUCHER", "A. MORKAL", "P. HARES", "A. NAL",
                    "M. NTENI", "D. STYN", "J. ONTANG", "M. MORKAL", "J. BODHA"
            };
            boolean[] selected = new boolean[]{
                    false, false, false, true,
                    true, false, true, true, true, true, true, false, true, true
            };
            short[] skills = new short[]{0, 0, 0, 2, 2,
                    0, 2, 3, 1, 1, 1, 0, 2, 3};
            boolean[] overseas = new boolean[]{
                    false, true, true, true, true, true,
                    false, true, true, true, true, true, false, true
            };
            this.currentNames = names;
            this.currentSelected = selected;
            this.currentOverseas = overseas;
            this.currentSkills = skills;
        }
        if (name == "WEST INDIES") {
            names = new String[]{"C. GALE", "S. CHANDARPOL", "A. JAGANATH",
                    "R. SURVAN", "R. MORTAN", "D. BRAWO", "D. RAMDEN", "D. SEMMY",
                    "F. EDWERDS", "D. PAUWEL", "J. TAILOR", "X. MARSHEL", "D. SMYT", "S. BAN"
            };
            boolean[] selected = new boolean[]{true, false,
                    true, false, false, true, false, true, true, true, true, true, true, true};
            short[] skills = new short[]{5, 0, 5, 0, 0, 2, 0, 2,
                    1, 1, 1, 5, 5, 5};
            boolean[] overseas = new boolean[]{false,
                    false, false, true, false, true, true, true, true, true, true, true, false, false};
            this.currentNames = names;
            this.currentSelected = selected;
            this.currentOverseas = overseas;
            this.currentSkills = skills;
        }
        if (name == "ENGLAND") {
            names = new String[]{"A. CUK",
                    "M. TRESKOTIK", "K. PETERSAN", "P. COLINGWUD", "A. FLENTOF", "I. BALL",
                    "L. RIGHT", "M. PANASIR", "S. HARMISSION", "C. TREMBEL", "R. SIDBOTOM",
                    "S. BRODD", "R. BOPPRA", "O. SHA"
            };
            boolean[] selected = new boolean[]{false,
                    false, false, true, true, false, false, true, true,
                    true, true, true, true, false
            };
            short[] skills = new short[]{0,
                    0, 0, 2, 1, 0, 0, 3, 1, 1, 2, 1, 2, 0};
            boolean[] overseas = new boolean[]{false, false,
                    true, true, true, true, true, false, true, true, false, false, true, true};
            this.currentNames = names;
            this.currentSelected = selected;
            this.currentOverseas = overseas;
            this.currentSkills = skills;
        }
        // This table has only 11 entries, so for this side the current arrays have no indices 11
        // to 13, and any lookup there throws ArrayIndexOutOfBoundsException.
        if (name == "ZIMBABWE") {
            names = new String[]{
                    "S Mahise", "B Matamba", "D Mamban",
                    "A Sirimo", "T Ebrahim", "M Nakutse", "E Nafdey", "P Musond",
                    "T Saruche", "D Tekene", "T Kangwe"
            };
            boolean[] selected = new boolean[]{false, false, false, true, false, true, true, true, true, true, true};
            short[] skills = new short[]{0, 0, 0, 5, 0, 1, 6, 1, 1, 2, 1};
            boolean[] overseas = new boolean[]{true, true, true, true, true, true, true, true, true, true, true};
            this.currentNames = names;
            this.currentSelected = selected;
            this.currentOverseas = overseas;
            this.currentSkills = skills;

        }
        if (name == "SRI LANKA") {
            names = new String[]{
                    "S. JAISORYA", "K. SUNCACARA", "M. JAIWARDAN", "C. CAPGEDRA", "T. DELSHEN", "C. SELVA",
                    "C. WAAS", "M. MORLYDHARN", "A. MANDES", "L. MALENG", "D. FARNENDO", "N. CULASKARA", "F. MAHRUF",
                    "P. JAIWARDAN"
            };
            boolean[] selected = new boolean[]{true, false,
                    false, false, true, false, true, true, true, true, true, true, true, false};
            short[] skills = new short[]{5,
                    0, 0, 0, 5, 0, 2, 3, 3, 1, 1, 2, 2, 0};
            boolean[] overseas = new boolean[]{false, false, true, false, true, true, false, true, true, true, true,
                    true, true, true};
            this.currentNames = names;
            this.currentSelected = selected;
            this.currentOverseas = overseas;
            this.currentSkills = skills;
        }
        if (name == "NEW ZEALAND") {
            names = new String[]{"B. MCOOLAM", "J. HAW",
                    "C. COMMING", "P. FOOLTON", "M. PUPS", "S. STIRIS", "J. OREM",
                    "C. MERTYN", "D. VITORI", "T. SAUDI", "K. MYLS", "J. MARSHEL",
                    "S. BAUND", "J. RIDER"
            };
            boolean[] selected = new boolean[]{
                    false, false, true, false, false, true, true, true, true, true, true,
                    false, true, false
            };
            short[] skills = new short[]{
                    0, 0, 5, 0, 0, 2, 2, 2, 3, 2, 1, 0, 1, 0
            };
            boolean[] overseas = new boolean[]{
                    true, true, true, true, true, true, false, true,
                    false, true, true, true, true, false
            };
            this.currentNames = names;
            this.currentSelected = selected;
            this.currentOverseas = overseas;
            this.currentSkills = skills;
        }
        if (name == "BANGLADESH") {
            names = new String[]{"M.shrful", "M. ortaza", "R. Hussan", "A. azzak", "S. Hosai", "M. Raahim",
                    "N. Hosai", "M. lam", "I. Kay", "M. osain", "S. Al", "T. Eqbal", "Z. Eidhique", "S. Alam"
            };
            boolean[] selected = new boolean[]{
                    true, true, true, true, true, false, true, true,
                    false, true, true, false, true, true
            };
            short[] skills = new short[]{
                    6, 2, 6, 5, 2, 0, 2, 2, 0, 6, 6, 0, 5, 6
            };
            boolean[] overseas = new boolean[]{
                    true, true, true, false, true, true, true, true, false, false,
                    false, false, false, false
            };
            byte[] roles = new byte[]{3, 1, 3, 1, 1, 4, 1, 1, 0, 1, 3, 0, 3, 1};
            this.currentNames = names;
            this.currentSelected = selected;
            this.currentOverseas = overseas;
            this.currentSkills = skills;
        }
        if (name == "IRELAND") {
            names = new String[]{"A. Cuack", "A. Both", "E. Morgon", "A. heite",
                    "K. McClan", "T. Foure", "G. Kid", "G. Wiillson", "C. Rougherty", "P. Strling",
                    "R. Stradom", "P. Coonell", "P. angleston", "A. Pointer"
            };
            boolean[] selected = new boolean[]{
                    true, true,
                    true, true, true, true, true, false, false, false, true, true, true, true
            };
            short[] skills = new short[]{
                    1, 2, 2, 5, 5, 1, 6, 0, 0, 0, 2, 1, 2, 5
            };
            boolean[] overseas = new boolean[]{
                    true, false, false, true,
                    true, true, false, true, true, true, false, true, false, true
            };
            byte[] roles = new byte[]{
                    3, 3, 3, 3, 3, 1, 1, 4, 0, 0, 1, 3, 1, 0
            };
            this.currentNames = names;
            this.currentSelected = selected;
            this.currentOverseas = overseas;
            this.currentSkills = skills;
        }
        if (name == "NETHERLAND") {
            names = new String[]{"B. Zuident", "A. Raj", "E. Shifer",
                    "N. Stham", "D. van", "J. Sits", "A. Burman", "M. Bukhri",
                    "G. Martin ", "M. Pnchal", "A. Kervez", "P. Selar", "T.d. rooth", "R. ten"
            };
            boolean[] selected = new boolean[]{true,
                    true, false, false, true, false, false, true, true, true, true, true, false, true};
            short[] skills = new short[]{
                    5, 6, 0, 0, 5, 0, 0, 2, 3, 1, 1, 4, 0, 1
            };
            boolean[] overseas = new boolean[]{true,
                    true, false, false, false, true, true, false, true, false, true, true, true, true};
            byte[] roles = new byte[]{3,
                    3, 0, 0, 3, 0, 4, 3, 1, 1, 1, 3, 0, 1};
            this.currentNames = names;
            this.currentSelected = selected;
            this.currentOverseas = overseas;
            this.currentSkills = skills;
        }
        if (name == "SCOTLAND") {
            names = new String[]{"J. Blan", "G. Hamiton", "Q. Shikh",
                    "R. Brington", "R. Waston", "C. Smit", "N. Poni", "C. right",
                    "F. Watt", "D. Null", "N. Callum", "G. Roge", "M. Haq",
                    "G. Goudi"
            };
            boolean[] selected = new boolean[]{
                    true, true, false,
                    false, true, false, false, true, true, true, true, true, false, true
            };
            short[] skills = new short[]{
                    5, 6, 0, 0, 5, 0, 0, 2, 3, 1, 1, 4, 0, 1
            };
            boolean[] overseas = new boolean[]{
                    true, true, false, false, false,
                    true, true, false, true, false, true, true, true, true
            };
            byte[] roles = new byte[]{3,
                    3, 0, 0, 3, 0, 4, 3, 1, 1, 1, 3, 0, 1};
            this.currentNames = names;
            this.currentSelected = selected;
            this.currentOverseas = overseas;
            this.currentSkills = skills;
        }
        // toUpperCase returns a new string, so each slot is reassigned to hold the upper-case
        // form.
        if (this.currentNames != null) {
            int i = 0;
            while (i < this.currentNames.length) {
                this.currentNames[i] = this.currentNames[i].toUpperCase();
                ++i;
            }
        }
        return;
    }

    /**
     * Adds runs to the striker's scoringRuns, then checks the team milestone kept on
     * canvas.matchState. When teamRuns reaches 50 times milestoneCount and isLocked is false,
     * it raises the flag, moves to the next multiple and puts the total, rounded down to tens, on
     * the ticker. Example: milestoneCount 2 and teamRuns 103 give a ticker value of 100 and a next
     * target of 150. Only one milestone is passed per call, so a jump from 90 to 160 needs another
     * call to reach the 150 step.
     */
    public final void recordRuns(int out) {
        this.scoringRuns[this.striker] = (short) (this.scoringRuns[this.striker] + out);
        if (this.canvas.matchState.teamRuns >= 50 * this.canvas.matchState.milestoneCount && !this.canvas.matchState.isLocked) {
            this.canvas.matchState.milestoneReached = true;
            this.canvas.matchState.milestoneCount++;
            this.canvas.milestoneLevel = 1;
            int rounded = this.canvas.matchState.teamRuns / 10 * 10;
            this.canvas.commentary = "THATS " + rounded + " RUNS FOR THE TEAM !!!";
            this.canvas.repaint();
            this.canvas.serviceRepaints();
        }
    }

    /**
     * Indexed by striker, unlike recordBallFaced, which uses currentBatter.
     */
    public final void recordDotBall() {
        this.dotBalls[this.striker] = (short) (this.dotBalls[this.striker] + 1);
    }

    /**
     * Counts for currentBatter; checkFifty and checkHundred read this count plus one.
     */
    public final void recordBallFaced() {
        this.ballsFaced[this.currentBatter] = (short) (this.ballsFaced[this.currentBatter] + 1);
    }

    /**
     * Credits runs through addBatterRuns first, so the fifty and hundred checks see the new total.
     * It then offers score to the top-scorer board unless suppressScoring is set, and
     * recordTopScorer divides score by 7.
     */
    public final void scoreDelivery(int runs, boolean flag, short score) {
        this.addBatterRuns(runs);
        if (!suppressScoring) {
            this.recordTopScorer(score);
        }
    }

    /**
     * Credits a delivery's runs to currentBatter and the team. Exactly 4 counts a four and exactly
     * 6 a six; other values only add runs. Example: a batter on 97 hitting 6 reaches 103, adds a
     * six, and triggers both checkFifty and checkHundred. The milestone checks use the batter's
     * new total, and the partnership board is updated last so it sees the new teamRuns.
     */
    public final void addBatterRuns(int runs) {
        this.batterRuns[this.currentBatter] = (short) (this.batterRuns[this.currentBatter] + runs);
        if (runs == 4) {
            this.fours[this.currentBatter] = (short) (this.fours[this.currentBatter] + 1);
        }

        if (runs == 6) {
            this.sixes[this.currentBatter] = (short) (this.sixes[this.currentBatter] + 1);
        }

        // In innings 1 teamRuns always grows; in other innings it grows only while
        // canvas.scoreCheatOn is false, and the split totals below are added either way.
        if (!this.canvas.scoreCheatOn || this.innings == 1) {
            this.teamRuns = (short) (this.teamRuns + runs);
        }

        if (this.canvas.testMode) {
            if (this.innings == 2) {
                this.team2Runs = (short) (this.team2Runs + runs);
            } else {
                this.team1Runs = (short) (this.team1Runs + runs);
            }
        }

        // Both checks run on every call once the batter is past the mark, not only on the delivery
        // that crosses it.
        if (this.batterRuns[this.currentBatter] >= 50) {
            this.checkFifty();
        }

        if (this.batterRuns[this.currentBatter] >= 100) {
            this.checkHundred();
        }
        if (!suppressScoring) {
            this.updatePartnership();
        }
    }

    /**
     * Adds extras to extraRuns and teamRuns, and to the split totals in split mode; no batter
     * record, milestone or top-scorer board is touched. Unlike addBatterRuns, teamRuns grows here
     * whatever canvas.scoreCheatOn holds.
     */
    public final void addExtras(int n) {
        this.extraRuns = (short) (this.extraRuns + n);
        this.teamRuns = (short) (this.teamRuns + n);

        if (this.canvas.testMode) {
            if (this.innings == 2) {
                this.team2Runs = (short) (this.team2Runs + n);
            } else {
                this.team1Runs = (short) (this.team1Runs + n);
            }
        }

        if (!suppressScoring) {
            this.updatePartnership();
        }

    }

    /**
     * Logs a score snapshot, then replaces whichever crease slot currentBatter occupies with the
     * next unused index, one past the higher of the two slots. Example: slots 0 and 1 with
     * currentBatter 0 give slot 2 and currentBatter 2; slot 1 out next gives 3. Indices never pass
     * 10: when one past the higher slot would be 11, neither the slot nor currentBatter moves, so
     * currentBatter stays on the index just marked out. If currentBatter matches neither slot,
     * only the log entry is added.
     */
    public final void advanceBatterSlot() {
        // Example: teamRuns 87 in overNumber 11 appends " 87/12 ". The log grows by one entry per
        // call and is cleared by startInnings.
        this.scoreLog = "" + this.scoreLog + " " + "" + this.teamRuns + "/" + (this.overNumber + 1) + " ";
        if (this.currentBatter == nextBatterSlot) {
            this.isOut[this.currentBatter] = true;
            this.outBatter = this.currentBatter;
            if (this.nextBatterSlot > this.lastBatterSlot) {
                if (this.nextBatterSlot + 1 < 11) {
                    this.nextBatterSlot = (short) (this.nextBatterSlot + 1);
                }
                this.currentBatter = this.nextBatterSlot;
            } else {
                if (this.lastBatterSlot + 1 < 11) {
                    this.nextBatterSlot = (short) (this.lastBatterSlot + 1);
                }
                this.currentBatter = this.nextBatterSlot;
            }
            this.atCrease[this.currentBatter] = true;
        } else if (this.currentBatter == this.lastBatterSlot) {
            this.isOut[this.currentBatter] = true;
            this.outBatter = this.currentBatter;
            if (this.lastBatterSlot > this.nextBatterSlot) {
                if (this.lastBatterSlot + 1 < 11) {
                    this.lastBatterSlot = (short) (this.lastBatterSlot + 1);
                }
                this.currentBatter = this.lastBatterSlot;
            } else {
                if (this.nextBatterSlot + 1 < 11) {
                    this.lastBatterSlot = (short) (this.nextBatterSlot + 1);
                }
                this.currentBatter = this.lastBatterSlot;
            }
            this.atCrease[this.currentBatter] = true;
        }

    }

    /**
     * Brings the player shown on row out of the change-bowler list on strike and moves the outgoing
     * striker to the non-striker's end; out is a row of that list, not a player index. The outgoing
     * striker is appended to the order again, if it is not still there, unless its form is at least
     * difficulty / 5 outside split mode. The new striker's queue membership sets dismissalKind, the
     * canvas returns to its play screen and inningsOver is cleared. The new striker stays in
     * battingOrder.
     */
    public final void bringInBatter(short out) {
        // out counts the rows of the change-bowler list, which leaves out the striker; a bowler at
        // his quota is refused with the CHOOSE ANOTHER BOWLER popup. Otherwise the new over is
        // under way, and RESUME no longer starts it.
        if (this.battingOrder.contains(new Integer(this.striker)) && out >= this.battingOrder.indexOf(new Integer(this.striker))) {
            ++out;
        }
        if (this.formScore[((Integer) this.battingOrder.elementAt(out)).shortValue()] >= this.difficulty / 5) {
            this.canvas.keyLocked = true;
            return;
        }
        this.canvas.inMenu = false;
        this.canvas.gameState.ballsInOver = 0;
        this.canvas.ball.reset(58);
        this.canvas.fielder.reset();
        // Reloads the side that built the order, so the skill and overseas lookups below read the
        // batting side.
        if (this.innings == 1) {
            this.loadCurrentTeam(this.canvas.teamNames[this.canvas.opponentTeamIndex]);
        } else {
            this.loadCurrentTeam(this.canvas.teamNames[this.canvas.userTeamIndex]);
        }
        this.nonStriker = this.striker;
        // out must be below battingOrder.size(), or elementAt throws
        // ArrayIndexOutOfBoundsException.
        short next = ((Integer) this.battingOrder.elementAt(out)).shortValue();
        // Example: difficulty 10 gives a threshold of 2, so outside split mode a striker with form
        // 2 or more is not appended again; in split mode it always is.
        if (this.formScore[this.striker] >= this.difficulty / 5 && !this.canvas.testMode) {
            this.dismissalKind = (short) 0;
        } else if (!this.battingOrder.contains(new Integer(this.striker))) {
            this.battingOrder.addElement(new Integer(this.striker));
        }
        this.striker = next;
        this.runMultiplier = (short) 1;
        if (this.currentSkills[this.striker] > 2) {
            this.canvas.gameState.setBowlerType(1);
        } else if (this.currentSkills[this.striker] > 1) {
            this.canvas.gameState.setBowlerType(2);
        } else {
            this.canvas.gameState.setBowlerType(0);
        }

        if (this.currentOverseas[this.striker]) {
            this.shotFactor = (short) 2;
        } else {
            this.shotFactor = (short) 1;
        }
        this.runMultiplier = (short) 1;
        this.isBatting[this.striker] = true;
        // Each loop breaks right after removeElement, so it never goes on iterating over the
        // shifted Vector.
        for (short i = 0; i < this.bowlerQueue.size(); ++i) {
            if (((Integer) this.bowlerQueue.elementAt(i)).shortValue() == this.striker) {
                this.dismissalKind = (short) 2;
                this.bowlerQueue.removeElement(new Integer(this.striker));
                break;
            }
        }
        // Checked after bowlerQueue, so a striker in both queues ends with dismissalKind 1 and is
        // removed from both.
        for (short i = 0; i < this.reserveQueue.size(); ++i) {
            if (((Integer) this.reserveQueue.elementAt(i)).shortValue() == this.striker) {
                this.dismissalKind = (short) 1;
                this.reserveQueue.removeElement(new Integer(this.striker));
                break;
            }
        }
        this.canvas.playerSwapFlag = true;
        this.canvas.gameState.awaitingInput = false;
        this.canvas.gameState.countA = 0;
        this.canvas.gameState.countB = 0;
        this.canvas.game.screenName = "canvas";
        this.canvas.repaint();
        // Clears the end-of-innings flag that handleDismissal may have raised.
        this.inningsOver = false;
        // A redraw is requested only in the home-team or tie states.
        if (this.isHomeTeam || this.isTie) {
            this.canvas.redrawFlag = true;
        }
    }

    /**
     * Called by the canvas with pendingPage on screen 27 while resultReady is set: LOAD GAME has
     * set the mode's slot (1 or 4). Reads that slot, rebuilds the match as cricket.startMatch does
     * without showing it, puts the saved values back and opens the end-of-over menu it was saved
     * from.
     */
    public final void goToPage(short page) {
        StatsStore store = this.canvas.game.statsStore;
        store.loadRecord(page);
        this.resultReady = false;
        this.canvas.userTeamIndex = store.teamOne;
        this.canvas.opponentTeamIndex = store.teamTwo;
        this.difficulty = this.defaultDifficulty = store.venueIndex;
        this.innings = store.tossResult;
        this.tossDone = this.isMatchEnded = false;
        // The user's eleven in the saved order; loaded is cleared so that PitchAi.reset does not
        // reorder it again on every ball.
        System.arraycopy(store.batsmanNames, 0, this.selectedNames, 0, 11);
        this.updateSelectedPlayers();
        this.saveRoster();
        store.loaded = false;
        this.canvas.game.odi_sel();
        this.canvas.batImages = this.canvas.fielderImages = this.canvas.ballFrames = null;
        this.canvas.loadGameImages();
        for (int i = 0; i < 11; i++) {
            this.isOut[i] = store.wicketFallen[i];
            this.batterRuns[i] = store.runs[i];
            this.atCrease[i] = store.retired[i];
            this.ballsFaced[i] = store.balls[i];
            this.fours[i] = store.fours[i];
            this.sixes[i] = store.sixes[i];
            this.oversBowled[i] = store.wides[i];
            this.scoringRuns[i] = store.noBalls[i];
            this.dotBalls[i] = store.byes[i];
            this.formScore[i] = store.legByes[i];
            this.isBatting[i] = store.outFlags[i];
        }
        this.striker = store.ballsPerOver;
        this.nonStriker = store.playersPerSide;
        this.lastBatterSlot = store.strikerIndex;
        this.nextBatterSlot = store.nonStrikerIndex;
        this.currentBatter = store.followOn;
        this.outBatter = store.lastBowler;
        this.battingOrder = new Vector(2);
        for (int k = 0; k < store.bowlerCount; k++) {
            this.battingOrder.addElement(new Integer(store.bowlerQuotas[k]));
        }
        this.wicketCount = store.wicketsDown;
        this.extraRuns = store.extrasTotal;
        this.teamRuns = this.fielderSlot = store.partnershipRuns;
        this.target = store.targetRuns;
        this.runsThisOver = store.partnershipWickets;
        this.bowlerSlot = store.partnershipBalls;
        this.milestoneCount = (short) store.elapsedTime;
        this.isSecondInnings = store.isSecondInnings;
        System.arraycopy(store.bowlerNames, 0, this.awardNames, 0, 4);
        System.arraycopy(store.bowlerTeams, 0, this.awardTeams, 0, 4);
        System.arraycopy(store.bowlerOvers, 0, this.awardScores, 0, 4);
        this.canvas.gameState.overCount = store.overNumber;
        this.canvas.gameState.ballsInOver = store.ballNumber;
        this.canvas.bowlerIndex = this.savedLevel = store.bowlerIndex;
        this.canvas.fielder.loadLayout(store.bowlerIndex + 1);
        // No innings-start overlay: the match goes on from the menu, as a game in progress.
        this.canvas.isPaused = this.canvas.interlude = false;
        this.canvas.gameInProgress = true;
        this.canvas.game.screenName = "menu";
        this.canvas.inMenu = true;
        this.canvas.setSelection(this.canvas.currentScreen, (byte) (this.innings == 1 ? 9 : 11));
        if (page == 4) {
            cricket.tournamentLoaded = true;
            this.canvas.game.needUpdate = false;
            cricket.roundCount = store.maxPlayers;
            this.canvas.currentMatch = store.seriesIndex;
            this.fielderPositions = store.fieldPositions;
            this.batterIds = store.teamOneCodes;
            this.bowlerIds = store.teamTwoCodes;
            this.canvas.batsmanRuns = store.venueIds;
            this.canvas.batsmanBalls = store.tournamentIds;
            this.canvas.bowlerWickets = store.playerRatings;
            this.fieldSetting = store.captainIndex;
            System.arraycopy(store.fieldingLimits, 0, this.fieldLimits, 0, 5);
            this.isPowerplay = store.wicketKeeperFlag;
            this.isWinnable = store.hasTossed;
            this.hasWon = store.powerplay;
            this.hasLost = store.doubleWicket;
            System.arraycopy(store.playerCountries, 0, this.teamOrderNames, 0, 12);
            System.arraycopy(store.playerRoles, 0, this.teamOrderScores, 0, 12);
            this.ballCounter = store.tournamentRound;
            System.arraycopy(store.playerNamesTwo, 0, this.topScorerNames, 0, 3);
            System.arraycopy(store.playerBallsTwo, 0, this.topScorerTeams, 0, 3);
            System.arraycopy(store.playerRunsTwo, 0, this.topScorerRuns, 0, 3);
            System.arraycopy(store.playerNamesThree, 0, this.fastestFiftyNames, 0, 3);
            System.arraycopy(store.playerScoresThree, 0, this.fastestFiftyBalls, 0, 3);
            System.arraycopy(store.playerSixesThree, 0, this.fastestFiftyTeams, 0, 3);
            System.arraycopy(store.playerFoursThree, 0, this.fastestFiftyRuns, 0, 3);
            System.arraycopy(store.playerNamesFour, 0, this.fastestHundredNames, 0, 3);
            System.arraycopy(store.playerWicketsFour, 0, this.fastestHundredBalls, 0, 3);
            System.arraycopy(store.playerEconomyFour, 0, this.fastestHundredTeams, 0, 3);
            System.arraycopy(store.playerMaidensFour, 0, this.fastestHundredRuns, 0, 3);
            System.arraycopy(store.playerNamesFive, 0, this.highestInningsNames, 0, 3);
            System.arraycopy(store.isTournament, 0, this.highestInningsTeams, 0, 3);
            System.arraycopy(store.playerRunsFive, 0, this.highestInningsRuns, 0, 3);
            System.arraycopy(store.playerBallsFive, 0, this.partnershipRuns, 0, 3);
            System.arraycopy(store.playerScoresFive, 0, this.partnershipBatterOne, 0, 3);
            System.arraycopy(store.playerStrikeFive, 0, this.partnershipBatterTwo, 0, 3);
            this.canvas.refreshScoreMap();
        }
    }


}
