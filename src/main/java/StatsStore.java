/*
 * Persists cricket match state in a MIDP record store, using four fixed record slots. On an empty
 * store, hasSavedGames creates the slots and loads in-memory defaults. Otherwise it builds list
 * labels from the teams of the current mode's saved match. loadRecord and saveRecord read and
 * write the same field sequence through DataInput and DataOutput streams, so the two must change
 * together. All match state lives in package-visible fields; saveRecord also reads the game canvas
 * to choose a slot and to copy arrays into those fields. Record store and stream failures are
 * rethrown unchecked through sneakyThrow.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public final class StatsStore
{
	/**
	 * Holds the object made by the latest getInstance call; each call replaces it.
	 */
	private static StatsStore instance;
	private cricket game;
	/**
	 * Name of the single record store that holds all four slots; every method opens it by this
	 * name.
	 */
	private String storeName = "cricket";
	String playerOneName;
	int playerOneId;
	String playerTwoName;
	int playerTwoId;
	int playerTwoScore;
	String countryOneName;
	int countryOneId;
	String countryTwoName;
	int countryTwoId;
	int battingSide;
	int maxOvers;
	int currentInnings;
	short teamOne;
	short teamTwo;
	short venueIndex;
	/**
	 * Per-batsman arrays: 14 entries are allocated, but only indices 0 to 10 are reset, saved and
	 * loaded, so entries 11 to 13 are never persisted.
	 */
	boolean[] wicketFallen;
	short[] runs;
	boolean[] retired;
	short[] balls;
	short[] fours;
	short[] sixes;
	short[] wides;
	short[] noBalls;
	short[] byes;
	short[] legByes;
	boolean[] outFlags;
	String[] batsmanNames;
	short ballsPerOver;
	short playersPerSide;
	short strikerIndex;
	short nonStrikerIndex;
	short bowlerIndex;
	short overNumber;
	short ballNumber;
	short wicketsDown;
	short extrasTotal;
	short targetRuns;
	short followOn;
	short tossResult;
	short lastBowler;
	boolean isSecondInnings;
	boolean matchOver;
	short partnershipRuns;
	short partnershipBalls;
	short partnershipWickets;
	int elapsedTime;
	short selectedTeam;
	boolean teamsSet;
	boolean declared;
	/**
	 * Twelve bowler entries, each saved as name, team and overs; unlike the batsman arrays, all 12
	 * entries are persisted. A saved match keeps its four award slots (CricketMatch.awardNames,
	 * awardTeams, awardScores) in the first four.
	 */
	String[] bowlerNames;
	String[] bowlerTeams;
	short[] bowlerOvers;
	short bowlerCount;
	short[] bowlerQuotas;
	short bowlerMaidens;
	short bowlerRuns;
	short bowlerWickets;
	short bowlerExtras;
	int matchId;
	/**
	 * Labels built by hasSavedGames, one per filled match slot, in slot order 1, 2, 4; the vector
	 * is recreated on every call that finds records.
	 */
	Vector savedEntries;
	/**
	 * Set by loadRecord only after a match slot (1, 2 or 4) has been read through; reading slot 3
	 * leaves it unchanged, and nothing here clears it.
	 */
	boolean loaded = false;
	String batterTwoName;
	int batterTwoId;
	String batterOneName;
	int batterOneId;
	int batterOneScore;
	String currentBatterName;
	int currentBatterId;
	short lastWicket;
	boolean hasResult;
	boolean isTest;
	/**
	 * Replaced on save by a copy of the canvas matchState.fielderPositions and on load by the stored
	 * array, so its length follows whatever was last copied or read.
	 */
	short[] fieldPositions;
	byte captainIndex;
	boolean wicketKeeperFlag = false;
	/**
	 * Always five entries, saved and loaded without a count, so its length must stay 5 for stored
	 * records to line up.
	 */
	short[] fieldingLimits;
	boolean powerplay = false;
	boolean doubleWicket = false;
	boolean freeHit = false;
	byte[] teamOneCodes;
	byte[] teamTwoCodes;
	short[] venueIds;
	/**
	 * Starts as the sequence 0 to 11; on save it is replaced by a copy of canvas batsmanBalls, and
	 * on load by the stored values.
	 */
	short[] tournamentIds;
	short[] playerRatings;
	short seriesIndex = 1;
	String[] playerCountries;
	short[] playerRoles;
	short tournamentRound = 0;
	boolean hasTossed;
	boolean settingsFlag;
	boolean isLimited;
	short maxPlayers = 3;

	/**
	 * Builds a fresh StatsStore on every call and replaces instance with it. The new object holds
	 * only constructor defaults, so a caller that wants saved data must call loadRecord
	 * afterwards.
	 */
	public static synchronized StatsStore getInstance(final cricket game) {
		StatsStore.instance = new StatsStore(game);
		return StatsStore.instance;
	}

	/**
	 * Roster groups whose lengths come from rosterSize; they are saved and loaded with no count,
	 * so rosterSize fixes how many values each group takes in a record.
	 */
	String[] playerNamesTwo;
	short[] playerRunsTwo;
	short[] playerBallsTwo;
	String[] playerNamesThree;
	short[] playerScoresThree;
	short[] playerFoursThree;
	/**
	 * Field initializers run before the constructor body, so this is already 3 when the roster
	 * arrays are sized.
	 */
	private short rosterSize = 3;
	short[] playerSixesThree;
	String[] playerNamesFour;
	short[] playerWicketsFour;
	short[] playerMaidensFour;
	short[] playerEconomyFour;
	String[] playerNamesFive;
	short[] playerRunsFive;
	short[] isTournament;
	short[] playerBallsFive;
	short[] playerScoresFive;
	short[] playerStrikeFive;

	/**
	 * Sizes every array before touching storage, because the seeding path in hasSavedGames writes
	 * into them.
	 */
	private StatsStore(final cricket game) {
		this.currentInnings = 1;
		this.wicketFallen = new boolean[14];
		this.runs = new short[14];
		this.retired = new boolean[14];
		this.balls = new short[14];
		this.fours = new short[14];
		this.sixes = new short[14];
		this.wides = new short[14];
		this.noBalls = new short[14];
		this.byes = new short[14];
		this.legByes = new short[14];
		this.outFlags = new boolean[14];
		this.batsmanNames = new String[14];
		this.bowlerNames = new String[12];
		this.bowlerTeams = new String[12];
		this.bowlerOvers = new short[12];
		this.bowlerCount = 10;
		// Sized from bowlerCount, which is 10 here; later code touches only the first bowlerCount
		// entries, and loadRecord reallocates the array to the stored count.
		this.bowlerQuotas = new short[this.bowlerCount];
		this.hasResult = false;
		this.fieldPositions = new short[12];
		this.captainIndex = 0;
		this.wicketKeeperFlag = false;
		this.fieldingLimits = new short[] { 18, 18, 18, 18, 18 };
		this.powerplay = false;
		this.doubleWicket = false;
		this.freeHit = false;
		this.teamOneCodes = new byte[10];
		this.teamTwoCodes = new byte[10];
		this.venueIds = new short[12];
		this.tournamentIds = new short[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 };
		this.playerRatings = new short[12];
		this.seriesIndex = 1;
		this.playerCountries = new String[12];
		this.playerRoles = new short[12];
		this.tournamentRound = 0;
		this.maxPlayers = 3;
		this.playerNamesTwo = new String[this.rosterSize];
		this.playerRunsTwo = new short[this.rosterSize];
		this.playerBallsTwo = new short[this.rosterSize];
		this.playerNamesThree = new String[this.rosterSize];
		this.playerScoresThree = new short[this.rosterSize];
		this.playerFoursThree = new short[this.rosterSize];
		this.playerSixesThree = new short[this.rosterSize];
		this.playerNamesFour = new String[this.rosterSize];
		this.playerWicketsFour = new short[this.rosterSize];
		this.playerMaidensFour = new short[this.rosterSize];
		this.playerEconomyFour = new short[this.rosterSize];
		this.playerNamesFive = new String[this.rosterSize];
		this.playerRunsFive = new short[this.rosterSize];
		this.isTournament = new short[this.rosterSize];
		this.playerBallsFive = new short[this.rosterSize];
		this.playerScoresFive = new short[this.rosterSize];
		this.playerStrikeFive = new short[this.rosterSize];
		this.game = game;
		// Opening with create set to true makes the store if it is absent. The constructor only
		// seeds an empty store and never reads saved matches. Any failure is swallowed, so the
		// object is still returned with its in-memory defaults.
		try {
			final RecordStore recordStore = RecordStore.openRecordStore(this.storeName, true);
			final boolean empty = recordStore.getNumRecords() == 0;
			recordStore.closeRecordStore();
			if (empty) {
				this.hasSavedGames();
			}
		}
		catch (Exception ex) {}
	}

	/**
	 * Returns whether the current mode's match slot (4 in a championship, else 1; 2 is not
	 * filtered) holds a match, and rebuilds savedEntries with its label. A record whose overs are
	 * not 5, 10, 15 or 20 holds no match and gets no label. On an empty store it creates the
	 * slots, fills the fields with defaults and returns false. As a side effect, teamOne, teamTwo
	 * and venueIndex are left holding the values of the last slot it read.
	 */
	public final synchronized boolean hasSavedGames() {
		try {
			DataInputStream dataInputStream = null;
			RecordStore recordStore = null;
			try {
				recordStore = RecordStore.openRecordStore(this.storeName, true);
				// A new store has no records yet, so the slots and defaults must be set up before
				// any save.
				if (recordStore.getNumRecords() == 0) {
					// Creates four empty records so that IDs 1 to 4 exist for the later setRecord
					// calls in saveRecord, which fail on a missing ID. None of the defaults below
					// are written to storage.
					recordStore.addRecord(null, 0, 0);
					recordStore.addRecord(null, 0, 0);
					recordStore.addRecord(null, 0, 0);
					recordStore.addRecord(null, 0, 0);
					this.setPlayerOne(new String("V Sehwag(IND)"), 0);
					this.setPlayerTwo(new String("A Kumble(IND)"), 0, 12);
					this.setCountryOne(new String("India"), 0);
					this.setCountryTwo(new String("Australia"), 0);
					this.currentBatterName = new String("Australia");
					this.currentBatterId = 0;
					this.batterTwoName = new String("B Lara(WI)");
					this.batterTwoId = 0;
					this.batterOneName = new String("A Kumble(IND)");
					this.batterOneId = 0;
					this.batterOneScore = 12;
					this.battingSide = 1;
					this.maxOvers = 30;
					this.currentInnings = 1;
					this.teamOne = 0;
					this.teamTwo = 1;
					this.venueIndex = 1;
					// Only the first 11 batsman entries are reset, the same range that is saved
					// and loaded.
					for (short n = 0; n < 11; ++n) {
						this.wicketFallen[n] = false;
						this.runs[n] = 0;
						this.retired[n] = false;
						this.balls[n] = 0;
						this.fours[n] = 0;
						this.sixes[n] = 0;
						this.wides[n] = 0;
						this.noBalls[n] = 0;
						this.byes[n] = 0;
						this.legByes[n] = 0;
						this.outFlags[n] = false;
						this.batsmanNames[n] = "";
					}
					this.ballsPerOver = 10;
					this.playersPerSide = 9;
					this.strikerIndex = 1;
					this.nonStrikerIndex = 1;
					this.bowlerIndex = 0;
					this.overNumber = 0;
					this.ballNumber = 0;
					this.wicketsDown = 0;
					this.extrasTotal = 0;
					this.targetRuns = 0;
					this.followOn = 0;
					this.tossResult = 1;
					this.lastBowler = 0;
					this.isSecondInnings = false;
					this.matchOver = false;
					this.partnershipRuns = 0;
					this.partnershipBalls = 0;
					this.partnershipWickets = 0;
					this.elapsedTime = 0;
					this.selectedTeam = 1;
					this.teamsSet = false;
					for (short n2 = 0; n2 < 12; ++n2) {
						this.bowlerTeams[n2] = "";
						this.bowlerNames[n2] = "";
						this.bowlerOvers[n2] = 0;
					}
					// Only the first 6 quotas are cleared; bowlerQuotas keeps its constructor
					// length of 10, and a later save writes just bowlerCount of them.
					this.bowlerCount = 6;
					for (short n3 = 0; n3 < this.bowlerCount; ++n3) {
						this.bowlerQuotas[n3] = 0;
					}
					// False tells the caller that no saved match exists, even though the slots now
					// do.
					return false;
				}
				// Reached only when the store already has records; labels from any earlier call
				// are dropped.
				this.savedEntries = new Vector();
				final byte[] record;
				// getRecord returns null for a record with no data, so an empty slot adds no
				// label. Only the first three ints of the shared layout are read: the teams, then
				// the overs, which only a saved match holds. For example, ints 0, 1 and 5 give
				// "ODI-" followed by teamNames[0], " vs " and teamNames[1].
				if (!this.game.canvas.matchState.isSelected && (record = recordStore.getRecord(1)) != null) {
					final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(record);
					dataInputStream = new DataInputStream(byteArrayInputStream);
					// These reads overwrite the fields themselves, so after several filled slots
					// the last one's teams remain.
					this.teamOne = (short)dataInputStream.readInt();
					this.teamTwo = (short)dataInputStream.readInt();
					this.venueIndex = (short)dataInputStream.readInt();
					if (this.venueIndex > 0 && this.venueIndex <= 20 && this.venueIndex % 5 == 0) {
					this.savedEntries.addElement(new StringBuffer().append("ODI-").append(this.game.canvas.teamNames[this.teamOne]).append(" vs ").append(this.game.canvas.teamNames[this.teamTwo]).toString());
					}
				}
				final byte[] record2;
				if ((record2 = recordStore.getRecord(2)) != null) {
					final ByteArrayInputStream byteArrayInputStream2 = new ByteArrayInputStream(record2);
					dataInputStream = new DataInputStream(byteArrayInputStream2);
					this.teamOne = (short)dataInputStream.readInt();
					this.teamTwo = (short)dataInputStream.readInt();
					this.savedEntries.addElement(new StringBuffer().append("TEST-").append(this.game.canvas.teamNames[this.teamOne]).append(" vs ").append(this.game.canvas.teamNames[this.teamTwo]).toString());
				}
				byte[] record3;
				// Slot 3 is skipped because it holds only the settings flag, not a match.
				if (this.game.canvas.matchState.isSelected && (record3 = recordStore.getRecord(4)) != null) {
					final ByteArrayInputStream byteArrayInputStream3 = new ByteArrayInputStream(record3);
					dataInputStream = new DataInputStream(byteArrayInputStream3);
					this.teamOne = (short)dataInputStream.readInt();
					this.teamTwo = (short)dataInputStream.readInt();
					this.venueIndex = (short)dataInputStream.readInt();
					if (this.venueIndex > 0 && this.venueIndex <= 20 && this.venueIndex % 5 == 0) {
					this.savedEntries.addElement(new StringBuffer().append("TOURNAMENT-").append(this.game.canvas.teamNames[this.teamOne]).append(" vs ").append(this.game.canvas.teamNames[this.teamTwo]).toString());
					}
				}
				// The list holds the current mode's match (slot 1 or 4) and, when filled, slot 2's
				// TEST label, in slot order. For example, in a championship with slot 2 filled,
				// entry 0 is the TEST label and entry 1 the TOURNAMENT label.
				return this.savedEntries.size() > 0;
			}
			finally {
				// Both closes are attempted, and failures are ignored, so a close error cannot
				// replace an earlier exception.
				if (dataInputStream != null) {
					try {
						dataInputStream.close();
					}
					catch (Exception ex) {}
				}
				if (recordStore != null) {
					try {
						recordStore.closeRecordStore();
					}
					catch (Exception ex2) {}
				}
			}
		}
		catch (Throwable thrown) {
			// Checked exceptions from the store or stream calls, such as RecordStoreException or
			// IOException, reach the caller unchanged even though the method declares none.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Reads slot n back into the fields in exactly the order saveRecord writes them. Slot 3 yields
	 * only settingsFlag. Slots 1, 2 and 4 share a common layout, after which slot 2 and slot 4
	 * each read their own tail. An empty slot leaves every field untouched. A record shorter than
	 * the expected layout fails with an exception such as EOFException, which is rethrown
	 * unchecked, and fields read before the failure keep their new values.
	 */
	public final void loadRecord(final int n) {
		try {
			DataInputStream dataInputStream = null;
			RecordStore recordStore = null;
			try {
				recordStore = RecordStore.openRecordStore(this.storeName, true);
				final byte[] record;
				// A slot with no data returns null, and nothing is read.
				if ((record = recordStore.getRecord(n)) != null) {
					final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(record);
					dataInputStream = new DataInputStream(byteArrayInputStream);
					// The settings slot holds a single boolean, so the method returns before the
					// match layout and before loaded is set.
					if (n == 3) {
						this.settingsFlag = dataInputStream.readBoolean();
						return;
					}
					// Common layout: team and venue ints, 11 batsman entries, the match counters,
					// 12 bowler entries, then a count followed by that many quotas.
					this.teamOne = (short)dataInputStream.readInt();
					this.teamTwo = (short)dataInputStream.readInt();
					this.venueIndex = (short)dataInputStream.readInt();
					// Each batsman entry is a boolean, an int, a boolean, seven ints, a boolean
					// and a UTF name. Ints are narrowed to short on read, which is exact because
					// saveRecord writes widened shorts.
					for (int i = 0; i < 11; ++i) {
						this.wicketFallen[i] = false;
						this.wicketFallen[i] = dataInputStream.readBoolean();
						this.runs[i] = 0;
						this.runs[i] = (short)dataInputStream.readInt();
						this.retired[i] = false;
						this.retired[i] = dataInputStream.readBoolean();
						this.balls[i] = 0;
						this.balls[i] = (short)dataInputStream.readInt();
						this.fours[i] = 0;
						this.fours[i] = (short)dataInputStream.readInt();
						this.sixes[i] = 0;
						this.sixes[i] = (short)dataInputStream.readInt();
						this.wides[i] = 0;
						this.wides[i] = (short)dataInputStream.readInt();
						this.noBalls[i] = 0;
						this.noBalls[i] = (short)dataInputStream.readInt();
						this.byes[i] = 0;
						this.byes[i] = (short)dataInputStream.readInt();
						this.legByes[i] = 0;
						this.legByes[i] = (short)dataInputStream.readInt();
						this.outFlags[i] = false;
						this.outFlags[i] = dataInputStream.readBoolean();
						this.batsmanNames[i] = new String("Pakistan");
						this.batsmanNames[i] = dataInputStream.readUTF();
					}
					// These scalars must be read in the same order as the matching writeInt and
					// writeBoolean calls in saveRecord; reordering any one shifts every value
					// after it.
					this.ballsPerOver = (short)dataInputStream.readInt();
					this.playersPerSide = (short)dataInputStream.readInt();
					this.strikerIndex = (short)dataInputStream.readInt();
					this.nonStrikerIndex = (short)dataInputStream.readInt();
					this.bowlerIndex = (short)dataInputStream.readInt();
					this.overNumber = (short)dataInputStream.readInt();
					this.ballNumber = (short)dataInputStream.readInt();
					this.wicketsDown = (short)dataInputStream.readInt();
					this.extrasTotal = (short)dataInputStream.readInt();
					this.targetRuns = (short)dataInputStream.readInt();
					this.hasResult = dataInputStream.readBoolean();
					this.followOn = (short)dataInputStream.readInt();
					this.tossResult = (short)dataInputStream.readInt();
					this.lastBowler = (short)dataInputStream.readInt();
					this.isSecondInnings = false;
					this.isSecondInnings = dataInputStream.readBoolean();
					this.matchOver = false;
					this.matchOver = dataInputStream.readBoolean();
					this.partnershipRuns = 0;
					this.partnershipRuns = (short)dataInputStream.readInt();
					this.partnershipBalls = 0;
					this.partnershipBalls = (short)dataInputStream.readInt();
					this.partnershipWickets = 0;
					this.partnershipWickets = (short)dataInputStream.readInt();
					this.elapsedTime = 0;
					this.elapsedTime = dataInputStream.readInt();
					this.selectedTeam = 1;
					this.selectedTeam = (short)dataInputStream.readInt();
					this.teamsSet = true;
					this.teamsSet = dataInputStream.readBoolean();
					for (int j = 0; j < 12; ++j) {
						this.bowlerNames[j] = new String("");
						this.bowlerNames[j] = dataInputStream.readUTF();
						this.bowlerTeams[j] = new String("");
						this.bowlerTeams[j] = dataInputStream.readUTF();
						this.bowlerOvers[j] = (short)dataInputStream.readInt();
					}
					this.bowlerCount = 0;
					this.bowlerCount = (short)dataInputStream.readInt();
					// The quota array is reallocated to the stored count, so its length always
					// equals bowlerCount after a load; a stored count of 0 gives an empty array,
					// and a negative one throws.
					this.bowlerQuotas = new short[this.bowlerCount];
					for (int k = 0; k < this.bowlerCount; ++k) {
						this.bowlerQuotas[k] = 0;
						this.bowlerQuotas[k] = (short)dataInputStream.readInt();
					}
					// Slot 2 carries extra bowler totals, a declared flag, the last wicket and a
					// match id after the common layout.
					if (n == 2) {
						this.bowlerMaidens = (short)dataInputStream.readInt();
						this.bowlerRuns = (short)dataInputStream.readInt();
						this.bowlerWickets = (short)dataInputStream.readInt();
						this.bowlerExtras = (short)dataInputStream.readInt();
						this.declared = dataInputStream.readBoolean();
						this.lastWicket = (short)dataInputStream.readInt();
						this.matchId = dataInputStream.readInt();
					}
					else if (n == 4) {
						// The tournament tail follows the common layout in the same order that
						// saveRecord writes it under matchState.isSelected.
						this.isTest = dataInputStream.readBoolean();
						// Variable-length arrays are stored as an int count followed by that many
						// ints, and each array is reallocated to that count, so its length comes
						// from the record. Byte arrays use the same int encoding and are narrowed
						// back with a cast.
						this.fieldPositions = new short[(short)dataInputStream.readInt()];
						for (int l = 0; l < this.fieldPositions.length; ++l) {
							this.fieldPositions[l] = (short)dataInputStream.readInt();
						}
						this.captainIndex = (byte)dataInputStream.readInt();
						this.wicketKeeperFlag = dataInputStream.readBoolean();
						// fieldingLimits, playerCountries, playerRoles and the roster groups have
						// no stored count. Their current lengths (5, 12, 12 and 3) decide how many
						// values are read, so they must match the lengths used when the record was
						// written.
						for (int n2 = 0; n2 < this.fieldingLimits.length; ++n2) {
							this.fieldingLimits[n2] = (short)dataInputStream.readInt();
						}
						this.hasTossed = dataInputStream.readBoolean();
						this.powerplay = dataInputStream.readBoolean();
						this.doubleWicket = dataInputStream.readBoolean();
						this.freeHit = dataInputStream.readBoolean();
						this.playerRatings = new short[(short)dataInputStream.readInt()];
						for (int n3 = 0; n3 < this.playerRatings.length; ++n3) {
							this.playerRatings[n3] = (short)dataInputStream.readInt();
						}
						this.teamOneCodes = new byte[(short)dataInputStream.readInt()];
						for (int n4 = 0; n4 < this.teamOneCodes.length; ++n4) {
							this.teamOneCodes[n4] = (byte)dataInputStream.readInt();
						}
						this.teamTwoCodes = new byte[(short)dataInputStream.readInt()];
						for (int n5 = 0; n5 < this.teamTwoCodes.length; ++n5) {
							this.teamTwoCodes[n5] = (byte)dataInputStream.readInt();
						}
						this.venueIds = new short[(short)dataInputStream.readInt()];
						for (int n6 = 0; n6 < this.venueIds.length; ++n6) {
							this.venueIds[n6] = (short)dataInputStream.readInt();
						}
						this.tournamentIds = new short[(short)dataInputStream.readInt()];
						for (int n7 = 0; n7 < this.tournamentIds.length; ++n7) {
							this.tournamentIds[n7] = (short)dataInputStream.readInt();
						}
						this.seriesIndex = (short)dataInputStream.readInt();
						for (int n8 = 0; n8 < this.playerCountries.length; ++n8) {
							this.playerCountries[n8] = dataInputStream.readUTF();
						}
						for (int n9 = 0; n9 < this.playerRoles.length; ++n9) {
							this.playerRoles[n9] = (short)dataInputStream.readInt();
						}
						this.tournamentRound = (short)dataInputStream.readInt();
						// Roster groups are read in the same order saveRecord writes them, for
						// example balls before runs in the first group and scores, sixes, fours in
						// the second; swapping any loop here misplaces every later value.
						for (int n10 = 0; n10 < this.playerNamesTwo.length; ++n10) {
							this.playerNamesTwo[n10] = dataInputStream.readUTF();
						}
						for (int n11 = 0; n11 < this.playerBallsTwo.length; ++n11) {
							this.playerBallsTwo[n11] = (short)dataInputStream.readInt();
						}
						for (int n12 = 0; n12 < this.playerRunsTwo.length; ++n12) {
							this.playerRunsTwo[n12] = (short)dataInputStream.readInt();
						}
						for (int n13 = 0; n13 < this.playerNamesThree.length; ++n13) {
							this.playerNamesThree[n13] = dataInputStream.readUTF();
						}
						for (int n14 = 0; n14 < this.playerScoresThree.length; ++n14) {
							this.playerScoresThree[n14] = (short)dataInputStream.readInt();
						}
						for (int n15 = 0; n15 < this.playerSixesThree.length; ++n15) {
							this.playerSixesThree[n15] = (short)dataInputStream.readInt();
						}
						for (int n16 = 0; n16 < this.playerFoursThree.length; ++n16) {
							this.playerFoursThree[n16] = (short)dataInputStream.readInt();
						}
						for (int n17 = 0; n17 < this.playerNamesFour.length; ++n17) {
							this.playerNamesFour[n17] = dataInputStream.readUTF();
						}
						for (int n18 = 0; n18 < this.playerWicketsFour.length; ++n18) {
							this.playerWicketsFour[n18] = (short)dataInputStream.readInt();
						}
						for (int n19 = 0; n19 < this.playerEconomyFour.length; ++n19) {
							this.playerEconomyFour[n19] = (short)dataInputStream.readInt();
						}
						for (int n20 = 0; n20 < this.playerMaidensFour.length; ++n20) {
							this.playerMaidensFour[n20] = (short)dataInputStream.readInt();
						}
						for (int n21 = 0; n21 < this.playerNamesFive.length; ++n21) {
							this.playerNamesFive[n21] = dataInputStream.readUTF();
						}
						for (int n22 = 0; n22 < this.isTournament.length; ++n22) {
							this.isTournament[n22] = (short)dataInputStream.readInt();
						}
						for (int n23 = 0; n23 < this.playerRunsFive.length; ++n23) {
							this.playerRunsFive[n23] = (short)dataInputStream.readInt();
						}
						for (int n24 = 0; n24 < this.playerBallsFive.length; ++n24) {
							this.playerBallsFive[n24] = (short)dataInputStream.readInt();
						}
						for (int n25 = 0; n25 < this.playerScoresFive.length; ++n25) {
							this.playerScoresFive[n25] = (short)dataInputStream.readInt();
						}
						for (int n26 = 0; n26 < this.playerStrikeFive.length; ++n26) {
							this.playerStrikeFive[n26] = (short)dataInputStream.readInt();
						}
						this.isLimited = dataInputStream.readBoolean();
						this.maxPlayers = (short)dataInputStream.readInt();
					}
					// Reached only after the whole match layout for this slot has been read.
					this.loaded = true;
				}
			}
			finally {
				if (dataInputStream != null) {
					try {
						dataInputStream.close();
					}
					catch (Exception ex) {}
				}
				if (recordStore != null) {
					try {
						recordStore.closeRecordStore();
					}
					catch (Exception ex2) {}
				}
			}
		}
		catch (Throwable thrown) {
			// Failures propagate unchecked, as in hasSavedGames.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * With b false, writes only the settings flag to slot 3. With b true, serialises the match in
	 * the shared layout and appends the tournament tail when the canvas match state is selected.
	 * The slot is chosen from canvas flags. setRecord needs the slot ID to exist, which the
	 * seeding in hasSavedGames provides on a new store; otherwise the InvalidRecordIDException is
	 * rethrown unchecked.
	 */
	public final synchronized void saveRecord(final boolean b) {
		try {
			RecordStore recordStore = null;
			// The record is assembled in memory first, and nothing reaches storage until
			// setRecord, so an exception during serialisation leaves the stored slot unchanged.
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
			try {
				recordStore = RecordStore.openRecordStore(this.storeName, true);
				// Record 3 holds a single settings flag; 1, 2 and 4 hold ODI, Test and tournament saves.
				if (!b) {
					// The stored flag is the negation of canvas.animating, and loadRecord reads it
					// into settingsFlag; settingsFlag true therefore means animating was false at
					// save time.
					dataOutputStream.writeBoolean(!this.game.canvas.animating);
					final byte[] byteArray = byteArrayOutputStream.toByteArray();
					recordStore.setRecord(3, byteArray, 0, byteArray.length);
					return;
				}
				// From here the byte order must match loadRecord field for field. Every short is
				// widened with writeInt, while booleans and names use writeBoolean and writeUTF.
				dataOutputStream.writeInt(this.teamOne);
				dataOutputStream.writeInt(this.teamTwo);
				dataOutputStream.writeInt(this.venueIndex);
				// Only batsman entries 0 to 10 are written, matching the load loop.
				for (int i = 0; i < 11; ++i) {
					dataOutputStream.writeBoolean(this.wicketFallen[i]);
					dataOutputStream.writeInt(this.runs[i]);
					dataOutputStream.writeBoolean(this.retired[i]);
					dataOutputStream.writeInt(this.balls[i]);
					dataOutputStream.writeInt(this.fours[i]);
					dataOutputStream.writeInt(this.sixes[i]);
					dataOutputStream.writeInt(this.wides[i]);
					dataOutputStream.writeInt(this.noBalls[i]);
					dataOutputStream.writeInt(this.byes[i]);
					dataOutputStream.writeInt(this.legByes[i]);
					dataOutputStream.writeBoolean(this.outFlags[i]);
					dataOutputStream.writeUTF(this.batsmanNames[i]);
				}
				dataOutputStream.writeInt(this.ballsPerOver);
				dataOutputStream.writeInt(this.playersPerSide);
				dataOutputStream.writeInt(this.strikerIndex);
				dataOutputStream.writeInt(this.nonStrikerIndex);
				dataOutputStream.writeInt(this.bowlerIndex);
				dataOutputStream.writeInt(this.overNumber);
				dataOutputStream.writeInt(this.ballNumber);
				dataOutputStream.writeInt(this.wicketsDown);
				dataOutputStream.writeInt(this.extrasTotal);
				dataOutputStream.writeInt(this.targetRuns);
				dataOutputStream.writeBoolean(this.hasResult);
				dataOutputStream.writeInt(this.followOn);
				dataOutputStream.writeInt(this.tossResult);
				dataOutputStream.writeInt(this.lastBowler);
				dataOutputStream.writeBoolean(this.isSecondInnings);
				dataOutputStream.writeBoolean(this.matchOver);
				dataOutputStream.writeInt(this.partnershipRuns);
				dataOutputStream.writeInt(this.partnershipBalls);
				dataOutputStream.writeInt(this.partnershipWickets);
				dataOutputStream.writeInt(this.elapsedTime);
				dataOutputStream.writeInt(this.selectedTeam);
				dataOutputStream.writeBoolean(this.teamsSet);
				for (int j = 0; j < 12; ++j) {
					// An award slot that no innings has filled yet (its name and team are filled
					// together) is written empty, as the country names are below.
					if (this.bowlerNames[j] == null) {
						this.bowlerNames[j] = this.bowlerTeams[j] = "";
					}
					dataOutputStream.writeUTF(this.bowlerNames[j]);
					dataOutputStream.writeUTF(this.bowlerTeams[j]);
					dataOutputStream.writeInt(this.bowlerOvers[j]);
				}
				// The count precedes the quotas so that loadRecord can size the array; bowlerCount
				// must not exceed bowlerQuotas.length, or this loop throws
				// ArrayIndexOutOfBoundsException.
				dataOutputStream.writeInt(this.bowlerCount);
				for (int k = 0; k < this.bowlerCount; ++k) {
					dataOutputStream.writeInt(this.bowlerQuotas[k]);
				}
				// The tournament tail is written only under this flag, and the same flag sends the
				// record to slot 4 below, so slot 4 always carries the tail.
				if (this.game.canvas.matchState.isSelected) {
					dataOutputStream.writeBoolean(this.isTest);
					// Canvas arrays are copied into this object's fields before writing. After a
					// save, fieldPositions, playerRatings, teamOneCodes, teamTwoCodes, venueIds
					// and tournamentIds mirror the canvas, with lengths taken from the canvas
					// arrays.
					final int length = this.game.canvas.matchState.fielderPositions.length;
					dataOutputStream.writeInt(length);
					this.fieldPositions = new short[length];
					System.arraycopy(this.game.canvas.matchState.fielderPositions, 0, this.fieldPositions, 0, length);
					for (int l = 0; l < length; ++l) {
						dataOutputStream.writeInt(this.fieldPositions[l]);
					}
					dataOutputStream.writeInt(this.captainIndex);
					dataOutputStream.writeBoolean(this.wicketKeeperFlag);
					for (int n = 0; n < this.fieldingLimits.length; ++n) {
						dataOutputStream.writeInt(this.fieldingLimits[n]);
					}
					dataOutputStream.writeBoolean(this.hasTossed);
					dataOutputStream.writeBoolean(this.powerplay);
					dataOutputStream.writeBoolean(this.doubleWicket);
					dataOutputStream.writeBoolean(this.freeHit);
					final int length2 = this.game.canvas.bowlerWickets.length;
					dataOutputStream.writeInt(length2);
					this.playerRatings = new short[length2];
					System.arraycopy(this.game.canvas.bowlerWickets, 0, this.playerRatings, 0, length2);
					for (int n2 = 0; n2 < length2; ++n2) {
						dataOutputStream.writeInt(this.playerRatings[n2]);
					}
					final int length3 = this.game.canvas.matchState.batterIds.length;
					dataOutputStream.writeInt(length3);
					this.teamOneCodes = new byte[length3];
					// Byte values are written as ints, four bytes each, and loadRecord narrows
					// them back with a cast.
					System.arraycopy(this.game.canvas.matchState.batterIds, 0, this.teamOneCodes, 0, length3);
					for (int n3 = 0; n3 < length3; ++n3) {
						dataOutputStream.writeInt(this.teamOneCodes[n3]);
					}
					final int length4 = this.game.canvas.matchState.bowlerIds.length;
					dataOutputStream.writeInt(length4);
					this.teamTwoCodes = new byte[length4];
					System.arraycopy(this.game.canvas.matchState.bowlerIds, 0, this.teamTwoCodes, 0, length4);
					for (int n4 = 0; n4 < length4; ++n4) {
						dataOutputStream.writeInt(this.teamTwoCodes[n4]);
					}
					final int length5 = this.game.canvas.batsmanRuns.length;
					dataOutputStream.writeInt(length5);
					this.venueIds = new short[length5];
					System.arraycopy(this.game.canvas.batsmanRuns, 0, this.venueIds, 0, length5);
					for (int n5 = 0; n5 < length5; ++n5) {
						dataOutputStream.writeInt(this.venueIds[n5]);
					}
					final int length6 = this.game.canvas.batsmanBalls.length;
					dataOutputStream.writeInt(length6);
					this.tournamentIds = new short[length6];
					System.arraycopy(this.game.canvas.batsmanBalls, 0, this.tournamentIds, 0, length6);
					for (int n6 = 0; n6 < length6; ++n6) {
						dataOutputStream.writeInt(this.tournamentIds[n6]);
					}
					dataOutputStream.writeInt(this.seriesIndex);
					// writeUTF throws NullPointerException on null, so missing country names are
					// replaced with empty strings, and the field itself keeps the replacement.
					for (int n7 = 0; n7 < this.playerCountries.length; ++n7) {
						if (this.playerCountries[n7] == null) {
							this.playerCountries[n7] = "";
						}
						dataOutputStream.writeUTF(this.playerCountries[n7]);
					}
					for (int n8 = 0; n8 < this.playerRoles.length; ++n8) {
						dataOutputStream.writeInt(this.playerRoles[n8]);
					}
					dataOutputStream.writeInt(this.tournamentRound);
					for (int n9 = 0; n9 < this.playerNamesTwo.length; ++n9) {
						dataOutputStream.writeUTF(this.playerNamesTwo[n9]);
					}
					for (int n10 = 0; n10 < this.playerBallsTwo.length; ++n10) {
						dataOutputStream.writeInt(this.playerBallsTwo[n10]);
					}
					for (int n11 = 0; n11 < this.playerRunsTwo.length; ++n11) {
						dataOutputStream.writeInt(this.playerRunsTwo[n11]);
					}
					for (int n12 = 0; n12 < this.playerNamesThree.length; ++n12) {
						dataOutputStream.writeUTF(this.playerNamesThree[n12]);
					}
					for (int n13 = 0; n13 < this.playerScoresThree.length; ++n13) {
						dataOutputStream.writeInt(this.playerScoresThree[n13]);
					}
					for (int n14 = 0; n14 < this.playerSixesThree.length; ++n14) {
						dataOutputStream.writeInt(this.playerSixesThree[n14]);
					}
					for (int n15 = 0; n15 < this.playerFoursThree.length; ++n15) {
						dataOutputStream.writeInt(this.playerFoursThree[n15]);
					}
					for (int n16 = 0; n16 < this.playerNamesFour.length; ++n16) {
						dataOutputStream.writeUTF(this.playerNamesFour[n16]);
					}
					for (int n17 = 0; n17 < this.playerWicketsFour.length; ++n17) {
						dataOutputStream.writeInt(this.playerWicketsFour[n17]);
					}
					for (int n18 = 0; n18 < this.playerEconomyFour.length; ++n18) {
						dataOutputStream.writeInt(this.playerEconomyFour[n18]);
					}
					for (int n19 = 0; n19 < this.playerMaidensFour.length; ++n19) {
						dataOutputStream.writeInt(this.playerMaidensFour[n19]);
					}
					for (int n20 = 0; n20 < this.playerNamesFive.length; ++n20) {
						dataOutputStream.writeUTF(this.playerNamesFive[n20]);
					}
					for (int n21 = 0; n21 < this.isTournament.length; ++n21) {
						dataOutputStream.writeInt(this.isTournament[n21]);
					}
					for (int n22 = 0; n22 < this.playerRunsFive.length; ++n22) {
						dataOutputStream.writeInt(this.playerRunsFive[n22]);
					}
					for (int n23 = 0; n23 < this.playerBallsFive.length; ++n23) {
						dataOutputStream.writeInt(this.playerBallsFive[n23]);
					}
					for (int n24 = 0; n24 < this.playerScoresFive.length; ++n24) {
						dataOutputStream.writeInt(this.playerScoresFive[n24]);
					}
					for (int n25 = 0; n25 < this.playerStrikeFive.length; ++n25) {
						dataOutputStream.writeInt(this.playerStrikeFive[n25]);
					}
					dataOutputStream.writeBoolean(this.isLimited);
					dataOutputStream.writeInt(this.maxPlayers);
				}
				final byte[] byteArray2 = byteArrayOutputStream.toByteArray();
				// A selected match state always goes to slot 4; otherwise testMode chooses slot 1
				// when false and slot 2 when true.
				if (this.game.canvas.matchState.isSelected) {
					recordStore.setRecord(4, byteArray2, 0, byteArray2.length);
					return;
				}
				if (!this.game.canvas.testMode) {
					recordStore.setRecord(1, byteArray2, 0, byteArray2.length);
					return;
				}
				recordStore.setRecord(2, byteArray2, 0, byteArray2.length);
			}
			finally {
				// Closing a stream over a byte array only releases the wrapper; the store is
				// closed separately, and failures in either are ignored so they cannot replace an
				// earlier exception.
				try {
					dataOutputStream.close();
				}
				catch (Exception ex) {}
				if (recordStore != null) {
					try {
						recordStore.closeRecordStore();
					}
					catch (Exception ex3) {}
				}
			}
		}
		catch (Throwable thrown) {
			// Failures propagate unchecked, as in hasSavedGames.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * The id is narrowed to short before it is stored in an int field, so values outside the short
	 * range wrap; for example, 70000 becomes 4464.
	 */
	public final void setPlayerOne(final String playerOneName, final int n) {
		this.playerOneName = playerOneName;
		this.playerOneId = (short)n;
	}

	/**
	 * Both id and score are narrowed to short, as in setPlayerOne.
	 */
	public final void setPlayerTwo(final String playerTwoName, final int n, final int n2) {
		this.playerTwoName = playerTwoName;
		this.playerTwoId = (short)n;
		this.playerTwoScore = (short)n2;
	}

	/**
	 * The id is narrowed to short before it is stored, as in setPlayerOne.
	 */
	public final void setCountryOne(final String countryOneName, final int n) {
		this.countryOneName = countryOneName;
		this.countryOneId = (short)n;
	}

	/**
	 * The id is narrowed to short before it is stored, as in setPlayerOne.
	 */
	public final void setCountryTwo(final String countryTwoName, final int n) {
		this.countryTwoName = countryTwoName;
		this.countryTwoId = (short)n;
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// The cast to the type variable is unchecked and erased, so no ClassCastException occurs
		// and the original throwable propagates. The RuntimeException return type only lets
		// callers write throw sneakyThrow(...) so the compiler sees the method end.
		throw (T) thrown;
	}
}
