/*
 * Decides whether and how gameState.bowlTo or hit is called for each delivery, based on the ball's
 * horizontal position in game.gameState.hitX. reset() returns the canvas display fields and
 * this object's per-delivery state to fixed values, and in innings 1 or 2 it reloads squad data
 * and sets batterFactor. setPitchType() then records a pitch kind, mirrored for some batters, and
 * loads that kind's frame and offset arrays. chooseResponse() classifies hitX against the
 * fixed anchors baseX and baseY, picks a branch from pitchKind, ballCount, missType and the zone,
 * and may pin hitX, ballY or lofted before launching. setPitchType depends on the
 * batterFactor that reset writes, and the pitching flag that setPitchType raises chooses which half
 * of chooseResponse runs.
 */
import java.util.Vector;

/**
 * Every decision goes through the shared canvas reference, so this object and the GameCanvas it
 * holds must be kept in step. zoneState, moveMode and prevCount are private because only
 * chooseResponse derives and reads them; reset clears all three.
 */
final class PitchAi {

   boolean active;
   /**
    * Owning canvas. Every method reads or writes fields under it (matchState, gameState, teamNames
    * and the display fields), so it must be non-null before reset, setPitchType or chooseResponse
    * runs.
    */
   GameCanvas game;
   /**
    * Pitch kind after any mirroring by setPitchType, normally 1 to 9. The constructor and reset
    * leave it at 0, which chooseResponse's outer switch sends to its default case with no launch.
    */
   short pitchKind;
   /**
    * Horizontal anchor, 86 after construction or reset and never changed here. Every zone bound
    * and hitX window in chooseResponse is an offset from it; for example, zone 1 is hitX
    * 84 to 103.
    */
   short baseX;
   /**
    * Vertical anchor, 5 after construction or reset. Launch targets and ballY overrides are
    * offsets from it; for example, baseY + 90 gives a target y of 95, and baseY + 53 gives a
    * ballY of 58.
    */
   short baseY;
   /**
    * Count that each pitch kind in chooseResponse maps to moveMode. reset sets it to -1 and the
    * miss/out/wide branch sets it to 0. Every kind that maps the count sends a value of 0 or below
    * to moveMode 3.
    */
   short ballCount;
   /**
    * True once setPitchType has run since the last reset. It sends chooseResponse into the
    * pitch-kind branch; while it is false, the miss/out/wide branch runs instead.
    */
   boolean pitching;
   /**
    * Set by chooseResponse on every call and cleared by reset, so it shows whether a response has
    * been evaluated since the last reset.
    */
   boolean updated;
   /**
    * Read only by pitch kind 1, where a count of 3 becomes moveMode 2 only while this is false.
    * The constructor and reset leave it false.
    */
   boolean secondHalf;
   short lastPitch;
   short maxSpeed;
   short minSpeed;
   boolean swinging;
   boolean wasSwung;
   /**
    * 42 entries in three ascending runs of 15, 14 and 13 values, the same length as the three
    * attribute tables below. It is filled once here and no method in this class indexes it.
    */
   short[] pitchTable;
   short[] attributeTableB;
   short[] attributeTableC;
   short[] attributeTableD;
   short[] speedDeltas;
   /**
    * Frame numbers chosen by setPitchType for the current kind. xOffsets and yOffsets are always
    * assigned alongside it with the same length, so one index walks all three. All three stay null
    * until the first setPitchType call with a kind from 1 to 9.
    */
   short[] phaseFrames;
   short[] xOffsets;
   short[] yOffsets;
   /**
    * Outcome selector for chooseResponse. Only 1, 2 or 3 lead to any launch. reset sets it to 0,
    * and no method here assigns it any other value.
    */
   short missType;
   /**
    * Result of the classification at the top of chooseResponse: 1 means hitX is inside [baseX
    * - 2, baseX + 18), 2 means below that range, and 3 means at or above its upper bound.
    */
   private short zoneState;
   /**
    * 1, 2 or 3, derived from ballCount by each pitch kind's own mapping. When a kind's mapping
    * leaves the count uncovered (kind 1 with count 3 while secondHalf is true, or count 4 and up),
    * the value from the previous call stays. After reset that value is 0, which matches no case.
    */
   private short moveMode;
   boolean throwing;
   short ticks;
   short pitchIndex;
   /**
    * Raised only by pitch kinds 7 and 9, when randomInt(20) returns 16 or more. Only the
    * constructor and reset clear it.
    */
   boolean specialPitch;
   boolean pitchReady;
   short delay;
   boolean isLive;
   /**
    * Copy of ballCount taken at the start of chooseResponse and again at the top of most pitch
    * kinds. Only the moveMode mapping reads it.
    */
   private short prevCount;


  /**
   * Sets the same starting values that reset later restores, except ballCount, which starts at 0
   * here and becomes -1 after reset. It writes nothing on the canvas, so batterFactor is only set
   * once reset has run.
   */
  public PitchAi(GameCanvas game) {
      this.active = true;
      this.pitchKind = 0;
      this.baseX = 86;
      this.baseY = 5;
      this.ballCount = 0;
      this.pitching = false;
      this.updated = false;
      this.secondHalf = false;
      this.lastPitch = -1;
      this.maxSpeed = 137;
      this.minSpeed = 100;
      short[] extraFrames = new short[]{(short)2, (short)3};
      short[] extraRows = new short[]{(short)3, (short)0};
      short[] extraX = new short[]{(short)74, (short)77};
      short[] extraY = new short[]{(short)31, (short)28};
      short[] extraOffsetX = new short[]{(short)-14, (short)-14};
      short[] extraOffsetY = new short[]{(short)4, (short)4};
      short[] extraWidth = new short[]{(short)84, (short)84};
      short[] extraHeight = new short[]{(short)47, (short)47};
      // Fixed data, three runs laid end to end. See the field comment for the layout.
      this.pitchTable = new short[]{(short)0, (short)34, (short)65, (short)96, (short)125, (short)158, (short)189, (short)220, (short)250, (short)278, (short)309, (short)341, (short)379, (short)406, (short)438, (short)1, (short)28, (short)53, (short)77, (short)105, (short)133, (short)163, (short)195, (short)228, (short)264, (short)296, (short)347, (short)381, (short)438, (short)0, (short)49, (short)84, (short)113, (short)143, (short)171, (short)195, (short)220, (short)252, (short)287, (short)336, (short)363, (short)416};
      // Same 42-entry length as pitchTable. The first 15 entries are all zero, lining up with
      // pitchTable's first run.
      this.attributeTableB = new short[]{(short)0, (short)0, (short)0, (short)0, (short)0, (short)0, (short)0, (short)0, (short)0, (short)0, (short)0, (short)0, (short)0, (short)0, (short)0, (short)75, (short)75, (short)75, (short)76, (short)76, (short)76, (short)76, (short)81, (short)93, (short)93, (short)76, (short)98, (short)98, (short)75, (short)151, (short)152, (short)150, (short)152, (short)152, (short)152, (short)156, (short)169, (short)170, (short)170, (short)178, (short)178, (short)156};
      this.attributeTableC = new short[]{(short)34, (short)31, (short)31, (short)31, (short)33, (short)31, (short)31, (short)30, (short)28, (short)31, (short)32, (short)38, (short)27, (short)32, (short)28, (short)27, (short)25, (short)24, (short)28, (short)28, (short)30, (short)32, (short)33, (short)36, (short)32, (short)51, (short)34, (short)35, (short)35, (short)49, (short)35, (short)29, (short)30, (short)28, (short)24, (short)25, (short)32, (short)35, (short)49, (short)27, (short)51, (short)32};
      this.attributeTableD = new short[]{(short)75, (short)75, (short)74, (short)76, (short)76, (short)75, (short)76, (short)81, (short)93, (short)76, (short)73, (short)70, (short)74, (short)98, (short)75, (short)75, (short)76, (short)77, (short)74, (short)67, (short)76, (short)76, (short)75, (short)76, (short)77, (short)76, (short)80, (short)77, (short)75, (short)76, (short)81, (short)74, (short)74, (short)76, (short)78, (short)87, (short)82, (short)81, (short)65, (short)66, (short)66, (short)88};
      short[] clipX = new short[]{(short)0, (short)36, (short)82, (short)0, (short)41, (short)84};
      short[] clipY = new short[]{(short)0, (short)0, (short)0, (short)82, (short)72, (short)71};
      short[] clipWidth = new short[]{(short)36, (short)46, (short)48, (short)41, (short)43, (short)48};
      short[] clipHeight = new short[]{(short)82, (short)72, (short)71, (short)80, (short)82, (short)81};
      short[] leftFrameSet = new short[]{(short)0, (short)1, (short)2};
      short[] rightFrameSet = new short[]{(short)3, (short)4, (short)5};
      short[] leftShift = new short[]{(short)-5, (short)-1};
      short[] rightShift = new short[]{(short)1, (short)-4};
      // Two fixed deltas kept on the object. The other small local arrays in this constructor are
      // discarded when it returns.
      this.speedDeltas = new short[]{(short)-3, (short)-9};
      short[] markerX = new short[]{(short)9, (short)15};
      short[] markerY = new short[]{(short)39, (short)39};
      short[] markerSize = new short[]{(short)23, (short)24};
      this.throwing = false;
      this.ticks = (short)30;
      this.pitchIndex = (short)0;
      this.specialPitch = false;
      this.pitchReady = false;
      this.delay = (short)4;
      Vector firstQueue = new Vector();
      Vector secondQueue = new Vector();
      Vector thirdQueue = new Vector();
      Vector fourthQueue = new Vector();
      Vector fifthQueue = new Vector();
      this.prevCount = (short)0;
      // Stored last. The constructor only keeps the reference and makes no call on the canvas.
      this.game = game;
   }


   /**
    * Clears the canvas display fields, reloads squad data for innings 1 or 2, sets batterFactor
    * from the current batter's handedness, and then returns every per-delivery field of this
    * object to its start value. It must run before setPitchType, whose mirroring depends on
    * batterFactor.
    */
   final void reset(int mode) {
      // Canvas values are forced first and apply whatever the innings, so even an innings other
      // than 1 or 2 gets the same display state.
      this.game.ballRadius = (short)2;
      this.game.cursorSpeed = (short)40;
      this.game.subMenuIndex = (short)3;
      this.game.batOffset = (short)38;
      this.game.batterHidden = false;
      this.game.blinkCounter2 = (short)0;
      this.game.blinkHidden = false;
      this.game.finished = true;
      this.isLive = false;
      // Innings 1 loads team data from teamNames[userTeamIndex] when statsStore.teamsSet is
      // set and reloads squad order when statsStore.loaded is set. It then builds the squad from
      // the same userTeamIndex entry.
      if(this.game.matchState.innings == 1) {
         if(this.game.game.statsStore.teamsSet) {
            this.game.matchState.loadTeam(this.game.teamNames[this.game.userTeamIndex]);
         }

         if(this.game.game.statsStore.loaded) {
            this.game.matchState.updateSelectedPlayers();
         }

         this.game.matchState.loadCurrentTeam(this.game.teamNames[this.game.userTeamIndex]);
         // batterFactor becomes 2 when the current batter's currentOverseas entry is true and 1
         // otherwise. currentBatter must be a valid index into currentOverseas, and setPitchType
         // mirrors kinds only when the value is 1.
         if(this.game.matchState.currentOverseas[this.game.matchState.currentBatter]) {
            this.game.matchState.batterFactor = 2;
         } else {
            this.game.matchState.batterFactor = 1;
         }
      } else if(this.game.matchState.innings == 2) {
         if(this.game.game.statsStore.teamsSet) {
            this.game.matchState.loadTeam(this.game.teamNames[this.game.userTeamIndex]);
         }

         this.game.matchState.loadCurrentTeam(this.game.teamNames[this.game.opponentTeamIndex]);
         if(this.game.matchState.currentOverseas[this.game.matchState.currentBatter]) {
            this.game.matchState.batterFactor = 2;
         } else {
            this.game.matchState.batterFactor = 1;
         }
      }
      // An innings value other than 1 or 2 skips both blocks above, so squad data and batterFactor
      // keep their earlier values.
      this.secondHalf = false;
      this.baseX = 86;
      this.baseY = 5;
      this.pitchKind = 0;
      this.active = true;
      // -1 instead of the constructor's 0. Both are at or below 0, so the first pitched response
      // maps the count to moveMode 3 for every kind that maps it.
      this.ballCount = (short)-1;
      this.pitching = false;
      this.updated = false;
      this.lastPitch = (short)-1;
      this.throwing = false;
      this.wasSwung = false;
      this.swinging = false;
      this.missType = (short)0;
      // Zeroing moveMode means that if kind 1 skips the mapping on its first call after reset, the
      // moveMode switch finds no case and nothing is launched.
      this.zoneState = (short)0;
      this.moveMode = (short)0;
      this.ticks = (short)30;
      this.pitchIndex = (short)0;
      this.specialPitch = false;
      this.pitchReady = false;
      this.delay = (short)4;
      this.prevCount = (short)0;
   }


   /**
    * Starts a pitched delivery: it records the kind, mirrored where needed, and swaps in that
    * kind's frame and offset arrays. chooseResponse then branches on pitchKind.
    */
   public final void setPitchType(int kind) {
      // Raised before the kind is checked, so even a kind outside 1 to 9 switches chooseResponse
      // to its pitched branch, where the outer default then launches nothing.
      this.pitching = true;
      // swap the mirrored pitch kinds (1/3, 4/6, 7/9)
      if(this.game.matchState.innings == 1 && this.game.matchState.batterFactor == 1) {
         if(kind == 1) {
            kind = 3;
         } else if(kind == 3) {
            kind = 1;
         } else if(kind == 4) {
            kind = 6;
         } else if(kind == 6) {
            kind = 4;
         } else if(kind == 7) {
            kind = 9;
         } else if(kind == 9) {
            kind = 7;
         }

      }
      // Stored after mirroring, so chooseResponse and the arrays below both use the mirrored kind.
      this.pitchKind = (short)kind;
      // Each branch assigns three arrays of equal length: 4 entries for kinds 1 to 3, 2 for kind
      // 5, 6 for kind 7, and 5 for kinds 4, 6, 8 and 9. A kind outside 1 to 9 matches no branch
      // and keeps the previous arrays, which are null before the first valid call.
      if(kind == 1) {
         short[] frames = new short[]{(short)27, (short)28, (short)29, (short)30};
         short[] offsetsX = new short[]{(short)-2, (short)-7, (short)-24, (short)-3};
         short[] offsetsY = new short[]{(short)-3, (short)-1, (short)-2, (short)-7};
         this.phaseFrames = frames;
         this.xOffsets = offsetsX;
         this.yOffsets = offsetsY;
      } else if(kind == 2) {
         short[] frames = new short[]{(short)14, (short)15, (short)16, (short)17};
         short[] offsetsX = new short[]{(short)0, (short)-3, (short)-2, (short)-5};
         short[] offsetsY = new short[]{(short)-1, (short)-3, (short)-5, (short)-6};
         this.phaseFrames = frames;
         this.xOffsets = offsetsX;
         this.yOffsets = offsetsY;
      } else if(kind == 3) {
         short[] frames = new short[]{(short)23, (short)24, (short)25, (short)26};
         short[] offsetsX = new short[]{(short)-7, (short)0, (short)0, (short)-5};
         short[] offsetsY = new short[]{(short)0, (short)-1, (short)-1, (short)-5};
         this.phaseFrames = frames;
         this.xOffsets = offsetsX;
         this.yOffsets = offsetsY;
      } else if(kind == 4) {
         // Kind 4's last two frames, 7 and 8, are the same numbers kind 7 ends on, but here they
         // are paired with offsets (-11, 3) and (-9, -9).
         short[] frames = new short[]{(short)20, (short)21, (short)22, (short)7, (short)8};
         short[] offsetsX = new short[]{(short)-4, (short)-10, (short)-11, (short)-11, (short)-9};
         short[] offsetsY = new short[]{(short)6, (short)8, (short)10, (short)3, (short)-9};
         this.phaseFrames = frames;
         this.xOffsets = offsetsX;
         this.yOffsets = offsetsY;
      } else if(kind == 5) {
         short[] frames = new short[]{(short)18, (short)19};
         short[] offsetsX = new short[]{(short)-3, (short)-4};
         short[] offsetsY = new short[]{(short)8, (short)15};
         this.phaseFrames = frames;
         this.xOffsets = offsetsX;
         this.yOffsets = offsetsY;
      } else if(kind == 6) {
         short[] frames = new short[]{(short)36, (short)37, (short)38, (short)39, (short)40};
         short[] offsetsX = new short[]{(short)-1, (short)-7, (short)-25, (short)-4, (short)-3};
         short[] offsetsY = new short[]{(short)-3, (short)-2, (short)14, (short)18, (short)16};
         this.phaseFrames = frames;
         this.xOffsets = offsetsX;
         this.yOffsets = offsetsY;
      } else if(kind == 7) {
         short[] frames = new short[]{(short)3, (short)4, (short)5, (short)6, (short)7, (short)8};
         short[] offsetsX = new short[]{(short)-6, (short)-8, (short)-14, (short)-21, (short)-20, (short)-18};
         short[] offsetsY = new short[]{(short)0, (short)1, (short)2, (short)6, (short)0, (short)-12};
         this.phaseFrames = frames;
         this.xOffsets = offsetsX;
         this.yOffsets = offsetsY;
      } else if(kind == 8) {
         short[] frames = new short[]{(short)31, (short)32, (short)33, (short)34, (short)35};
         short[] offsetsX = new short[]{(short)2, (short)0, (short)-1, (short)0, (short)-1};
         short[] offsetsY = new short[]{(short)1, (short)2, (short)3, (short)3, (short)-2};
         this.phaseFrames = frames;
         this.xOffsets = offsetsX;
         this.yOffsets = offsetsY;
      } else if(kind == 9) {
         short[] frames = new short[]{(short)9, (short)10, (short)11, (short)12, (short)13};
         short[] offsetsX = new short[]{(short)-4, (short)-7, (short)-14, (short)-3, (short)-6};
         short[] offsetsY = new short[]{(short)1, (short)6, (short)14, (short)13, (short)-12};
         this.phaseFrames = frames;
         this.xOffsets = offsetsX;
         this.yOffsets = offsetsY;
      }
   }


   /**
    * Reads gameState.hitX and may call gameState.bowlTo, which takes a boolean as the last
    * argument, or gameState.hit, which takes an int. In the pitched branch the route is
    * pitchKind, then a moveMode from ballCount, then missType, then zoneState, then a hitX
    * window. Many leaves first overwrite hitX and ballY with offsets from baseX and baseY,
    * or set lofted, before launching. Nothing is returned; every effect is on the canvas or on
    * this object's fields.
    */
   public final void chooseResponse() {
      // Raised before any branch, so it is set even when no launch happens.
      this.updated = true;
      this.prevCount = this.ballCount;
      // classify where the ball lies relative to the base position
      if(this.game.gameState.hitX >= this.baseX - 2 && this.game.gameState.hitX < this.baseX + 18) {
         this.zoneState = (short)1;
      } else if(this.game.gameState.hitX < this.baseX - 2) {
         this.zoneState = (short)2;
      } else if(this.game.gameState.hitX >= this.baseX + 18) {
         this.zoneState = (short)3;
      }

      // Chooses between the pitch-kind responses and the miss/out/wide responses. Only
      // setPitchType sets this flag true in the code shown.
      if(this.pitching) {
         // The label lets deep leaves leave the whole switch. Nothing follows the outer switch, so
         // break responses ends the call just like return.
         responses:
         switch(this.pitchKind) {
         case 1:
            // Kind 1 maps counts 1 or 2 to moveMode 1 and counts of 0 or below to 3. Count 3
            // becomes 2 only while secondHalf is false. Count 4 and up, or 3 in the second half,
            // keeps the previous moveMode.
            this.prevCount = this.ballCount;
            if(this.prevCount == 1 || this.prevCount == 2) {
               this.moveMode = (short)1;
            } else if(this.prevCount <= 0) {
               this.moveMode = (short)3;
            } else if(this.prevCount == 3 && !this.secondHalf) {
               this.moveMode = (short)2;
            }

            // For kind 1, missType 1 is the only outcome with responses outside zone 1, and zone 3
            // returns at once.
            switch(this.missType) {
            case 1:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                     // Window baseX + 11 to baseX + 26 is 97 to 112, but zone 1 ends at 103, so 97
                     // to 103 reach here. The launch goes to (75, 95) with 4 and true.
                     if(this.game.gameState.hitX >= this.baseX + 11 && this.game.gameState.hitX <= this.baseX + 26) {
                        this.game.gameState.bowlTo(this.baseX - 11, this.baseY + 90, 4, true);
                        // This break only leaves the moveMode switch. The break responses after
                        // the switch then ends the method.
                        break;
                     }
                     // Zone 1 values below the window (84 to 96) pin hitX to 87 and ballY
                     // to 29. The shot is then launched to (77, 85) with 3 and false.
                     if(this.game.gameState.hitX < this.baseX + 11) {
                        this.game.gameState.hitX = (short)(this.baseX + 1);
                        this.game.gameState.ballY = (short)(this.baseY + 24);
                        this.game.gameState.bowlTo(this.baseX - 9, this.baseY + 80, 3, false);
                     }
                     return;
                  case 2:
                     // moveMode 2 has only the window launch. Zone 1 values from 84 to 96 get no
                     // response here.
                     if(this.game.gameState.hitX >= this.baseX + 11 && this.game.gameState.hitX <= this.baseX + 26) {
                        this.game.gameState.bowlTo(this.baseX - 11, this.baseY + 90, 4, true);
                     }
                     return;
                  case 3:
                     // moveMode 3, reached when the count is 0 or below, repeats moveMode 1
                     // exactly, including the pin to 87 below the window.
                     if(this.game.gameState.hitX >= this.baseX + 11 && this.game.gameState.hitX <= this.baseX + 26) {
                        this.game.gameState.bowlTo(this.baseX - 11, this.baseY + 90, 4, true);
                        break;
                     }
                     if(this.game.gameState.hitX < this.baseX + 11) {
                        this.game.gameState.hitX = (short)(this.baseX + 1);
                        this.game.gameState.ballY = (short)(this.baseY + 24);
                        this.game.gameState.bowlTo(this.baseX - 9, this.baseY + 80, 3, false);
                     }
                     return;
                  default:
                     return;
                  }
                  break responses;
               case 2:
                  switch(this.moveMode) {
                  case 1:
                     // Zone 2 is 83 and below, so this test covers 60 to 83. hitX is pinned
                     // to 67 and ballY to 34 before hit is called with fixed
                     // arguments 0, 20, 1 and 200.
                     if(this.game.gameState.hitX >= this.baseX - 26) {
                        this.game.gameState.hitX = (short)(this.baseX - 19);
                        this.game.gameState.ballY = (short)(this.baseY + 29);
                        this.game.gameState.hit(0, 20, 1, 200);
                        return;
                     }
                     return;
                  case 2:
                     // In zone 2, moveMode 2 (count 3 in the first half) gives no response.
                     return;
                  case 3:
                     if(this.game.gameState.hitX >= this.baseX - 26) {
                        this.game.gameState.hitX = (short)(this.baseX - 19);
                        this.game.gameState.ballY = (short)(this.baseY + 29);
                        // randomInt(5) feeds a last argument of 200 + (roll + 1) * 10, so a roll
                        // of 2 gives 230. The first argument here is 20, where moveMode 1 uses 0.
                        short roll = this.game.randomInt(5);
                        this.game.gameState.hit(20, 20, 1, 200 + (roll + 1) * 10);
                        return;
                     }
                     return;
                  default:
                     return;
                  }
               case 3:
                  return;
               default:
                  return;
               }
            // missType 2 and 3 behave the same for kind 1: whatever the moveMode, zone 1 values 91
            // to 103 launch to (82, 95) with 2 and true. The window itself runs to 108, but zone 1
            // ends at 103.
            case 2:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX >= this.baseX + 5 && this.game.gameState.hitX <= this.baseX + 22) {
                        this.game.gameState.bowlTo(this.baseX - 4, this.baseY + 90, 2, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX >= this.baseX + 5 && this.game.gameState.hitX <= this.baseX + 22) {
                        this.game.gameState.bowlTo(this.baseX - 4, this.baseY + 90, 2, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX >= this.baseX + 5 && this.game.gameState.hitX <= this.baseX + 22) {
                        this.game.gameState.bowlTo(this.baseX - 4, this.baseY + 90, 2, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 2:
               case 3:
                  return;
               default:
                  return;
               }
            case 3:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX >= this.baseX + 5 && this.game.gameState.hitX <= this.baseX + 22) {
                        this.game.gameState.bowlTo(this.baseX - 4, this.baseY + 90, 2, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX >= this.baseX + 5 && this.game.gameState.hitX <= this.baseX + 22) {
                        this.game.gameState.bowlTo(this.baseX - 4, this.baseY + 90, 2, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX >= this.baseX + 5 && this.game.gameState.hitX <= this.baseX + 22) {
                        this.game.gameState.bowlTo(this.baseX - 4, this.baseY + 90, 2, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 2:
               case 3:
                  return;
               default:
                  return;
               }
            default:
               return;
            }
         // Kind 2 does not recompute moveMode, and none of its branches read it, so the previous
         // value does not matter here.
         case 2:
            switch(this.missType) {
            case 1:
               switch(this.zoneState) {
               case 1:
                  // Window baseX + 10 to baseX + 19 is 96 to 105, so zone 1 values 96 to 103 take
                  // this path. hitX is pinned to 100 and ballY to 33, and the shot is
                  // launched to (104, 95) with 2 and false.
                  if(this.game.gameState.hitX >= this.baseX + 10 && this.game.gameState.hitX <= this.baseX + 19) {
                     this.game.gameState.hitX = (short)(this.baseX + 14);
                     this.game.gameState.ballY = (short)(this.baseY + 28);
                     this.game.gameState.bowlTo(this.baseX + 18, this.baseY + 90, 2, false);
                     return;
                  }
                  if(this.game.gameState.hitX > this.baseX + 19 && this.game.gameState.hitX <= this.baseX + 27) {
                     this.game.gameState.bowlTo(this.baseX + 34, this.baseY + 80, 2, true);
                     return;
                  }
                  // Zone 1 values 84 to 95 miss both windows. break responses then ends the call
                  // without a launch.
                  break responses;
               case 2:
               case 3:
                  return;
               default:
                  return;
               }
            case 2:
            // missType 2 and 3 share one response: zone 1 values 92 to 103 launch to (82, 95) with
            // 2 and true.
            case 3:
               switch(this.zoneState) {
               case 1:
                  if(this.game.gameState.hitX >= this.baseX + 6 && this.game.gameState.hitX <= this.baseX + 22) {
                     this.game.gameState.bowlTo(this.baseX - 4, this.baseY + 90, 2, true);
                  }
                  return;
               case 2:
               case 3:
                  return;
               default:
                  return;
               }
            default:
               return;
            }
         case 3:
            // Kind 3 maps every count: 1 gives moveMode 1, 0 or below gives 3, and 2 and up gives
            // 2.
            this.prevCount = this.ballCount;
            if(this.prevCount == 1) {
               this.moveMode = (short)1;
            } else if(this.prevCount <= 0) {
               this.moveMode = (short)3;
            } else if(this.prevCount >= 2) {
               this.moveMode = (short)2;
            }

            switch(this.missType) {
            case 1:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                     {
                        // In zone 1, moveMode 1 launches for every hitX. It pins hitX to
                        // 95 and ballY to 25, sets lofted, and passes 450 + (roll + 1) * 10 from
                        // randomInt(20); a roll of 4 gives 500.
                        this.game.gameState.hitX = (short)(this.baseX + 9);
                        this.game.gameState.ballY = (short)(this.baseY + 20);
                        this.game.gameState.lofted = true;
                        short roll = this.game.randomInt(20);
                        this.game.gameState.hit(0, 20, 2, 450 + (roll + 1) * 10);
                        return;
                     }
                  case 2:
                     // moveMode 2 launches only for 86 to 99, sending the shot to (116, 95) with 4
                     // and true. It does not pin hitX.
                     if(this.game.gameState.hitX >= this.baseX && this.game.gameState.hitX <= this.baseX + 13) {
                        this.game.gameState.bowlTo(this.baseX + 30, this.baseY + 90, 4, true);
                     }
                     return;
                  case 3:
                     {
                        // moveMode 3 uses the same pin as moveMode 1 but passes 4 instead of 2 and
                        // 400 + (roll + 1) * 10 from randomInt(10); a roll of 0 gives 410.
                        this.game.gameState.hitX = (short)(this.baseX + 9);
                        this.game.gameState.ballY = (short)(this.baseY + 20);
                        this.game.gameState.lofted = true;
                        short roll = this.game.randomInt(10);
                        this.game.gameState.hit(0, 20, 4, 400 + (roll + 1) * 10);
                        return;
                     }
                  default:
                     return;
                  }
               case 2:
                  switch(this.moveMode) {
                  case 1:
                     // hitX + 5 >= baseX - 5 means hitX is at least 76, so within zone 2
                     // this covers 76 to 83. It pins hitX to 90 and ballY to 26 and sets
                     // lofted. The last argument is 350 plus 10 to 100 more, depending on the
                     // roll.
                     if(this.game.gameState.hitX + 5 >= this.baseX - 5) {
                        this.game.gameState.hitX = (short)(this.baseX + 4);
                        this.game.gameState.ballY = (short)(this.baseY + 21);
                        this.game.gameState.lofted = true;
                        short roll = this.game.randomInt(10);
                        this.game.gameState.hit(30, 30, 4, 350 + (roll + 1) * 10);
                        return;
                     }
                     return;
                  case 2:
                     return;
                  case 3:
                     if(this.game.gameState.hitX + 5 >= this.baseX - 5) {
                        // moveMode 3 in zone 2 pins hitX to 82 and ballY to 26 and launches
                        // with fixed arguments 70, 20, 1 and 50. It does not set lofted.
                        this.game.gameState.hitX = (short)(this.baseX - 4);
                        this.game.gameState.ballY = (short)(this.baseY + 21);
                        this.game.gameState.hit(70, 20, 1, 50);
                        return;
                     }
                     return;
                  default:
                     return;
                  }
               case 3:
                  switch(this.moveMode) {
                  case 1:
                     // Zone 3 starts at 104, so this test covers 104 to 126. hitX is pinned
                     // to 122 and ballY to 11, lofted is set, and a roll from randomInt(20) adds
                     // 10 to 200 to 450.
                     if(this.game.gameState.hitX <= this.baseX + 40) {
                        this.game.gameState.hitX = (short)(this.baseX + 36);
                        this.game.gameState.ballY = (short)(this.baseY + 6);
                        this.game.gameState.lofted = true;
                        short roll = this.game.randomInt(20);
                        this.game.gameState.hit(20, 20, 2, 450 + (roll + 1) * 10);
                        return;
                     }
                     return;
                  case 2:
                     return;
                  case 3:
                     if(this.game.gameState.hitX <= this.baseX + 40) {
                        this.game.gameState.hitX = (short)(this.baseX + 36);
                        this.game.gameState.ballY = (short)(this.baseY + 6);
                        this.game.gameState.lofted = true;
                        short roll = this.game.randomInt(10);
                        // moveMode 3 in zone 3 keeps the pin to 122 and 11 but uses randomInt(10),
                        // a base of 550 and 4 in place of 2.
                        this.game.gameState.hit(0, 20, 4, 550 + (roll + 1) * 10);
                        return;
                     }
                     return;
                  default:
                     return;
                  }
               default:
                  return;
               }
            case 2:
            case 3:
               // For kind 3, missType 2 and 3 need zone 1 with hitX 86 to 103, and every
               // moveMode launches the same way, to (82, 95) with 2 and true.
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                  case 2:
                  case 3:
                     if(this.game.gameState.hitX >= this.baseX && this.game.gameState.hitX <= this.baseX + 20) {
                        this.game.gameState.bowlTo(this.baseX - 4, this.baseY + 90, 2, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 2:
               case 3:
                  return;
               default:
                  return;
               }
            default:
               return;
            }
         case 4:
            // Kind 4 maps counts 1 to 3 to moveMode 1, counts of 0 or below to 3, and counts of 4
            // and up to 2, so every count maps.
            this.prevCount = this.ballCount;
            if(this.prevCount != 1 && this.prevCount != 2 && this.prevCount != 3) {
               if(this.prevCount <= 0) {
                  this.moveMode = (short)3;
               } else if(this.prevCount >= 4) {
                  this.moveMode = (short)2;
               }
            } else {
               this.moveMode = (short)1;
            }

            switch(this.missType) {
            case 1:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                     // Only moveMode 1 responds under missType 1 in zone 1. Values 84 to 96 (the
                     // window starts at 80) launch to (93, 93) with 3 and true.
                     if(this.game.gameState.hitX >= this.baseX - 6 && this.game.gameState.hitX <= this.baseX + 10) {
                        this.game.gameState.bowlTo(this.baseX + 7, this.baseY + 88, 3, true);
                     }
                     return;
                  case 2:
                  case 3:
                     return;
                  default:
                     return;
                  }
               case 2:
                  switch(this.moveMode) {
                  case 1:
                     // Zone 2 window 69 to 78 pins hitX to 74 and ballY to 51. It then
                     // calls hit with 0, 20, 3 and 100 + (roll + 1) * 10 from
                     // randomInt(5).
                     if(this.game.gameState.hitX >= this.baseX - 17 && this.game.gameState.hitX <= this.baseX - 8) {
                        this.game.gameState.hitX = (short)(this.baseX - 12);
                        this.game.gameState.ballY = (short)(this.baseY + 46);
                        short roll = this.game.randomInt(5);
                        this.game.gameState.hit(0, 20, 3, 100 + (roll + 1) * 10);
                        return;
                     }
                     return;
                  case 2:
                  case 3:
                     return;
                  default:
                     return;
                  }
               case 3:
                  return;
               default:
                  return;
               }
            case 2:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                     // Under missType 2, every moveMode launches zone 1 values 84 to 94 to (98,
                     // 93) with 3 and true.
                     if(this.game.gameState.hitX >= this.baseX - 4 && this.game.gameState.hitX <= this.baseX + 8) {
                        this.game.gameState.bowlTo(this.baseX + 12, this.baseY + 88, 3, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX >= this.baseX - 4 && this.game.gameState.hitX <= this.baseX + 8) {
                        this.game.gameState.bowlTo(this.baseX + 12, this.baseY + 88, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX >= this.baseX - 4 && this.game.gameState.hitX <= this.baseX + 8) {
                        this.game.gameState.bowlTo(this.baseX + 12, this.baseY + 88, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 2:
                  switch(this.moveMode) {
                  case 1:
                     // Here the roll is not offset by one: randomInt(3) gives 100 + roll * 10, so
                     // a roll of 2 gives 120. hitX is pinned to 72 and ballY to 61.
                     if(this.game.gameState.hitX >= this.baseX - 17 && this.game.gameState.hitX <= this.baseX - 8) {
                        this.game.gameState.hitX = (short)(this.baseX - 14);
                        this.game.gameState.ballY = (short)(this.baseY + 56);
                        short roll = this.game.randomInt(3);
                        this.game.gameState.hit(30, 30, 3, 100 + roll * 10);
                        return;
                     }
                     return;
                  case 2:
                  case 3:
                     return;
                  default:
                     return;
                  }
               case 3:
                  return;
               default:
                  return;
               }
            // missType 3 repeats missType 2 in zone 1. In zone 2 it pins hitX to 70 and
            // ballY to 71 and uses 60 as the first argument.
            case 3:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX >= this.baseX - 4 && this.game.gameState.hitX <= this.baseX + 8) {
                        this.game.gameState.bowlTo(this.baseX + 12, this.baseY + 88, 3, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX >= this.baseX - 4 && this.game.gameState.hitX <= this.baseX + 8) {
                        this.game.gameState.bowlTo(this.baseX + 12, this.baseY + 88, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX >= this.baseX - 4 && this.game.gameState.hitX <= this.baseX + 8) {
                        this.game.gameState.bowlTo(this.baseX + 12, this.baseY + 88, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 2:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX >= this.baseX - 17 && this.game.gameState.hitX <= this.baseX - 8) {
                        this.game.gameState.hitX = (short)(this.baseX - 16);
                        this.game.gameState.ballY = (short)(this.baseY + 66);
                        short roll = this.game.randomInt(3);
                        this.game.gameState.hit(60, 20, 3, 100 + roll * 10);
                        return;
                     }
                     return;
                  case 2:
                  case 3:
                     return;
                  default:
                     return;
                  }
               case 3:
                  return;
               default:
                  return;
               }
            default:
               return;
            }
         case 5:
            // Kind 5 maps count 1 to moveMode 1, counts of 0 or below to 3, and every other count
            // to 2.
            this.prevCount = this.ballCount;
            if(this.prevCount == 1) {
               this.moveMode = (short)1;
            } else if(this.prevCount <= 0) {
               this.moveMode = (short)3;
            } else {
               this.moveMode = (short)2;
            }

            switch(this.missType) {
            case 1:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                  case 2:
                     // Under missType 1, every moveMode launches zone 1 values 85 to 103 to (93,
                     // 95) with 3 and false.
                     if(this.game.gameState.hitX >= this.baseX - 1 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 7, this.baseY + 90, 3, false);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX >= this.baseX - 1 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 7, this.baseY + 90, 3, false);
                     }
                     return;
                  default:
                     return;
                  }
               case 2:
               case 3:
                  return;
               default:
                  return;
               }
            case 2:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                  case 2:
                     // Values 80 to 89 (84 to 89 inside zone 1) pin hitX to 85 and ballY to
                     // 64 and launch to (81, 98). Values 90 to 101 launch to (101, 95) without a
                     // pin. Both calls pass 3 and false.
                     if(this.game.gameState.hitX >= this.baseX - 6 && this.game.gameState.hitX <= this.baseX + 3) {
                        this.game.gameState.hitX = (short)(this.baseX - 1);
                        this.game.gameState.ballY = (short)(this.baseY + 59);
                        this.game.gameState.bowlTo(this.baseX - 5, this.baseY + 93, 3, false);
                        return;
                     }
                     if(this.game.gameState.hitX > this.baseX + 3 && this.game.gameState.hitX <= this.baseX + 15) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, false);
                        return;
                     }
                     return;
                  // Under missType 2 and 3, kind 5 gives no response for moveMode 3, which is a
                  // count of 0 or below.
                  case 3:
                     return;
                  default:
                     return;
                  }
               case 2:
                  // Zone 2 (83 and below) applies the same two windows. Only values 80 to 83 fall
                  // in the first one, which pins hitX and launches.
                  switch(this.moveMode) {
                  case 1:
                  case 2:
                     if(this.game.gameState.hitX >= this.baseX - 6 && this.game.gameState.hitX <= this.baseX + 3) {
                        this.game.gameState.hitX = (short)(this.baseX - 1);
                        this.game.gameState.ballY = (short)(this.baseY + 59);
                        this.game.gameState.bowlTo(this.baseX - 5, this.baseY + 93, 3, false);
                        // Equivalent to return, because the method ends after the labelled switch.
                        break responses;
                     }
                     if(this.game.gameState.hitX > this.baseX + 3 && this.game.gameState.hitX <= this.baseX + 15) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, false);
                     }
                     return;
                  case 3:
                     return;
                  default:
                     return;
                  }
               case 3:
                  switch(this.moveMode) {
                  case 1:
                  case 2:
                     if(this.game.gameState.hitX >= this.baseX - 6 && this.game.gameState.hitX <= this.baseX + 3) {
                        this.game.gameState.hitX = (short)(this.baseX - 1);
                        this.game.gameState.ballY = (short)(this.baseY + 59);
                        this.game.gameState.bowlTo(this.baseX - 5, this.baseY + 93, 3, false);
                        break responses;
                     }
                     if(this.game.gameState.hitX > this.baseX + 3 && this.game.gameState.hitX <= this.baseX + 15) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, false);
                     }
                     return;
                  case 3:
                     return;
                  default:
                     return;
                  }
               default:
                  return;
               }
            case 3:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                  case 2:
                     // missType 3 pins hitX to 87 and ballY to 70, instead of 85 and 64.
                     // Its targets match missType 2, and it covers zones 1 to 3 the same way.
                     if(this.game.gameState.hitX >= this.baseX - 6 && this.game.gameState.hitX <= this.baseX + 3) {
                        this.game.gameState.hitX = (short)(this.baseX + 1);
                        this.game.gameState.ballY = (short)(this.baseY + 65);
                        this.game.gameState.bowlTo(this.baseX - 5, this.baseY + 93, 3, false);
                        break responses;
                     }
                     if(this.game.gameState.hitX > this.baseX + 3 && this.game.gameState.hitX <= this.baseX + 15) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, false);
                     }
                     return;
                  case 3:
                     return;
                  default:
                     return;
                  }
               case 2:
                  switch(this.moveMode) {
                  case 1:
                  case 2:
                     if(this.game.gameState.hitX >= this.baseX - 6 && this.game.gameState.hitX <= this.baseX + 3) {
                        this.game.gameState.hitX = (short)(this.baseX + 1);
                        this.game.gameState.ballY = (short)(this.baseY + 65);
                        this.game.gameState.bowlTo(this.baseX - 5, this.baseY + 93, 3, false);
                        break responses;
                     }
                     if(this.game.gameState.hitX > this.baseX + 3 && this.game.gameState.hitX <= this.baseX + 15) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, false);
                     }
                     return;
                  case 3:
                     return;
                  default:
                     return;
                  }
               case 3:
                  switch(this.moveMode) {
                  case 1:
                  case 2:
                     if(this.game.gameState.hitX >= this.baseX - 6 && this.game.gameState.hitX <= this.baseX + 3) {
                        this.game.gameState.hitX = (short)(this.baseX + 1);
                        this.game.gameState.ballY = (short)(this.baseY + 65);
                        this.game.gameState.bowlTo(this.baseX - 5, this.baseY + 93, 3, false);
                        break responses;
                     }
                     if(this.game.gameState.hitX > this.baseX + 3 && this.game.gameState.hitX <= this.baseX + 15) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, false);
                     }
                     return;
                  case 3:
                     return;
                  default:
                     return;
                  }
               default:
                  return;
               }
            default:
               return;
            }
         case 6:
            // Kind 6 maps counts 1 or 2 to moveMode 1, counts of 0 or below to 3, and counts of 3
            // and up to 2, so every count maps.
            this.prevCount = this.ballCount;
            if(this.prevCount != 1 && this.prevCount != 2) {
               if(this.prevCount <= 0) {
                  this.moveMode = (short)3;
               } else if(this.prevCount >= 3) {
                  this.moveMode = (short)2;
               }
            } else {
               this.moveMode = (short)1;
            }

            switch(this.missType) {
            case 1:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                     // Under missType 1 in zone 1, every hitX and every moveMode launches to
                     // (69, 92) with 2 and true.
                     this.game.gameState.bowlTo(this.baseX - 17, this.baseY + 87, 2, true);
                     return;
                  case 2:
                     this.game.gameState.bowlTo(this.baseX - 17, this.baseY + 87, 2, true);
                     return;
                  case 3:
                     this.game.gameState.bowlTo(this.baseX - 17, this.baseY + 87, 2, true);
                     return;
                  default:
                     return;
                  }
               case 2:
                  switch(this.moveMode) {
                  case 1:
                     // Zone 2 values from 78 to 83 launch to (69, 92). moveModes 1 and 2 pass
                     // false and moveMode 3 passes true.
                     if(this.game.gameState.hitX >= this.baseX - 8) {
                        this.game.gameState.bowlTo(this.baseX - 17, this.baseY + 87, 2, false);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX >= this.baseX - 8) {
                        this.game.gameState.bowlTo(this.baseX - 17, this.baseY + 87, 2, false);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX >= this.baseX - 8) {
                        this.game.gameState.bowlTo(this.baseX - 17, this.baseY + 87, 2, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 3:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX <= this.baseX + 7) {
                        this.game.gameState.bowlTo(this.baseX - 17, this.baseY + 87, 2, false);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX <= this.baseX + 7) {
                        this.game.gameState.bowlTo(this.baseX - 17, this.baseY + 87, 2, false);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX <= this.baseX + 7) {
                        this.game.gameState.bowlTo(this.baseX - 17, this.baseY + 87, 2, false);
                     }
                     return;
                  default:
                     return;
                  }
               default:
                  return;
               }
            case 2:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                     // Window 74 to 91 meets zone 1 at 84 to 91. This sets lofted and passes 200 +
                     // (roll + 1) * 10 from randomInt(10). Values 92 to 94 miss it and fall
                     // through to the launch below.
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.lofted = true;
                        short roll = this.game.randomInt(10);
                        this.game.gameState.hit(0, 20, 4, 200 + (roll + 1) * 10);
                        return;
                     }
                     // Only values this first window missed arrive here, so this launch to (82,
                     // 95) with 2 and true covers 92 to 94 for moveMode 1 and 84 to 94 for
                     // moveModes 2 and 3.
                     if(this.game.gameState.hitX >= this.baseX - 4 && this.game.gameState.hitX <= this.baseX + 8) {
                        this.game.gameState.bowlTo(this.baseX - 4, this.baseY + 90, 2, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX >= this.baseX - 4 && this.game.gameState.hitX <= this.baseX + 8) {
                        this.game.gameState.bowlTo(this.baseX - 4, this.baseY + 90, 2, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX >= this.baseX - 4 && this.game.gameState.hitX <= this.baseX + 8) {
                        this.game.gameState.bowlTo(this.baseX - 4, this.baseY + 90, 2, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 2:
                  switch(this.moveMode) {
                  case 1:
                     // Zone 2 values 76 to 83 with moveMode 1 set lofted and launch with 10, 30, 4
                     // and a random 210 to 300 band.
                     if(this.game.gameState.hitX >= this.baseX - 10 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.lofted = true;
                        short roll = this.game.randomInt(10);
                        this.game.gameState.hit(10, 30, 4, 200 + (roll + 1) * 10);
                        return;
                     }
                     return;
                  case 2:
                     // Window 82 to 94 inside zone 2 leaves 82 and 83. These launch to (80, 95)
                     // with 2 and true.
                     if(this.game.gameState.hitX >= this.baseX - 4 && this.game.gameState.hitX <= this.baseX + 8) {
                        this.game.gameState.bowlTo(this.baseX - 6, this.baseY + 90, 2, true);
                     }
                     return;
                  case 3:
                     return;
                  default:
                     return;
                  }
               case 3:
                  switch(this.moveMode) {
                  case 1:
                     // Zone 3 values 110 to 121 set lofted and launch with 0, 20, 4 and 200 +
                     // (roll + 1) * 10.
                     if(this.game.gameState.hitX >= this.baseX + 24 && this.game.gameState.hitX <= this.baseX + 35) {
                        this.game.gameState.lofted = true;
                        short roll = this.game.randomInt(10);
                        this.game.gameState.hit(0, 20, 4, 200 + (roll + 1) * 10);
                        return;
                     }
                     return;
                  case 2:
                     // Values 106 to 114 launch to the fixed point (122, -7) with 3 and false.
                     // This target is not an offset from baseX or baseY.
                     if(this.game.gameState.hitX >= this.baseX + 20 && this.game.gameState.hitX <= this.baseX + 28) {
                        this.game.gameState.bowlTo(122, -7, 3, false);
                     }
                     return;
                  case 3:
                     return;
                  default:
                     return;
                  }
               default:
                  return;
               }
            case 3:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX - 3) {
                        short roll = this.game.randomInt(10);
                        this.game.gameState.hit(0, 20, 4, 200 + (roll + 1) * 10);
                        return;
                     }
                     // In zone 1, values 84 to 94 reach this launch to (82, 95) with 2 and true,
                     // whatever the moveMode.
                     if(this.game.gameState.hitX >= this.baseX - 4 && this.game.gameState.hitX <= this.baseX + 8) {
                        this.game.gameState.bowlTo(this.baseX - 4, this.baseY + 90, 2, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX >= this.baseX - 4 && this.game.gameState.hitX <= this.baseX + 8) {
                        this.game.gameState.bowlTo(this.baseX - 4, this.baseY + 90, 2, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX >= this.baseX - 4 && this.game.gameState.hitX <= this.baseX + 8) {
                        this.game.gameState.bowlTo(this.baseX - 4, this.baseY + 90, 2, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 2:
                  switch(this.moveMode) {
                  case 1:
                     // Zone 2 values 73 to 83 launch with 0, 20, 2 and 100 + (roll + 1) * 10 from
                     // randomInt(10). Unlike the neighbouring branches, lofted is not set.
                     if(this.game.gameState.hitX >= this.baseX - 13 && this.game.gameState.hitX <= this.baseX - 2) {
                        short roll = this.game.randomInt(10);
                        this.game.gameState.hit(0, 20, 2, 100 + (roll + 1) * 10);
                        return;
                     }
                     return;
                  case 2:
                     // With moveMode 2, only 82 and 83 from zone 2 launch to (82, 95).
                     if(this.game.gameState.hitX >= this.baseX - 4 && this.game.gameState.hitX <= this.baseX + 8) {
                        this.game.gameState.bowlTo(this.baseX - 4, this.baseY + 90, 2, true);
                     }
                     return;
                  case 3:
                     return;
                  default:
                     return;
                  }
               case 3:
                  return;
               default:
                  return;
               }
            default:
               return;
            }
         case 7:
            // Kind 7 maps counts 1 or 2 to moveMode 1, counts of 3 and up to 2, and counts of 0 or
            // below to 3.
            this.prevCount = this.ballCount;
            if(this.prevCount <= 0 || this.prevCount > 2) {
               if(this.prevCount >= 3) {
                  this.moveMode = (short)2;
               } else if(this.prevCount <= 0) {
                  this.moveMode = (short)3;
               }
            } else {
               this.moveMode = (short)1;
            }

            switch(this.missType) {
            case 1:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                     // Window 74 to 91 inside zone 1 is 84 to 91. Every missType and moveMode in
                     // zone 1 launches these to (101, 95) with 3 and true.
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 2:
                  switch(this.moveMode) {
                  case 1:
                     // Zone 2 window 62 to 74 pins hitX to 73 and ballY to 55 and sets
                     // lofted before a roll from randomInt(20).
                     if(this.game.gameState.hitX >= this.baseX - 24 && this.game.gameState.hitX <= this.baseX - 12) {
                        this.game.gameState.hitX = (short)(this.baseX - 13);
                        this.game.gameState.ballY = (short)(this.baseY + 50);
                        this.game.gameState.lofted = true;
                        short roll = this.game.randomInt(20);
                        // A roll of 16 or more raises specialPitch. Nothing in this class lowers
                        // it again before the next reset.
                        if(roll >= 16) {
                           this.specialPitch = true;
                        }

                        // The roll is not offset here, so a roll of 16 gives 850 + 160 = 1010.
                        this.game.gameState.hit(50, 30, 3, 850 + roll * 10);
                        return;
                     }
                     // Zone 2 values 75 to 83 that missed the first window launch to (101, 95)
                     // with 3 and true.
                     if(this.game.gameState.hitX > this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                        return;
                     }
                     return;
                  case 2:
                     // For moveModes 2 and 3, zone 2 values 74 to 83 launch to (101, 95) with no
                     // pin.
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 3:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               default:
                  return;
               }
            case 2:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 2:
                  switch(this.moveMode) {
                  case 1:
                     // missType 2 pins ballY to 65, draws from randomInt(10) and passes 400 +
                     // roll * 10. It never raises specialPitch.
                     if(this.game.gameState.hitX >= this.baseX - 24 && this.game.gameState.hitX <= this.baseX - 12) {
                        this.game.gameState.hitX = (short)(this.baseX - 13);
                        this.game.gameState.ballY = (short)(this.baseY + 60);
                        this.game.gameState.lofted = true;
                        short roll = this.game.randomInt(10);
                        this.game.gameState.hit(50, 30, 3, 400 + roll * 10);
                        return;
                     }
                     if(this.game.gameState.hitX > this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                        return;
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 3:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               default:
                  return;
               }
            case 3:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 2:
                  switch(this.moveMode) {
                  case 1:
                     // missType 3 pins ballY to 71 and passes 60, 20, 3 and 350 + roll * 10.
                     if(this.game.gameState.hitX >= this.baseX - 24 && this.game.gameState.hitX <= this.baseX - 12) {
                        this.game.gameState.hitX = (short)(this.baseX - 13);
                        this.game.gameState.ballY = (short)(this.baseY + 66);
                        this.game.gameState.lofted = true;
                        short roll = this.game.randomInt(10);
                        this.game.gameState.hit(60, 20, 3, 350 + roll * 10);
                        return;
                     }
                     if(this.game.gameState.hitX > this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                        return;
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 3:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX >= this.baseX - 12 && this.game.gameState.hitX <= this.baseX + 5) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               default:
                  return;
               }
            default:
               return;
            }
         case 8:
            // Kind 8 maps counts 1 or 2 to moveMode 1, counts of 0 or below to 3, and counts of 3
            // and up to 2.
            this.prevCount = this.ballCount;
            if(this.prevCount == 1 || this.prevCount == 2) {
               this.moveMode = (short)1;
            } else if(this.prevCount <= 0) {
               this.moveMode = (short)3;
            } else if(this.prevCount >= 3) {
               this.moveMode = (short)2;
            }

            switch(this.missType) {
            case 1:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                     // Zone 1 values 84 to 94 pin hitX to 92 and ballY to 39 and launch to
                     // (77, 85) with 3 and false.
                     if(this.game.gameState.hitX >= this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 8) {
                        this.game.gameState.hitX = (short)(this.baseX + 6);
                        this.game.gameState.ballY = (short)(this.baseY + 34);
                        this.game.gameState.bowlTo(this.baseX - 9, this.baseY + 80, 3, false);
                        return;
                     }
                     // Values 95 to 103 launch to (101, 95) with 3 and true without a pin.
                     // moveModes 2 and 3 have only this upper window.
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 2:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 2:
                  case 3:
                     return;
                  default:
                     return;
                  }
               case 3:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               default:
                  return;
               }
            case 2:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                     // Values 84 to 94 pin hitX to 89 and ballY to 58. A randomInt(10) roll
                     // below 5 passes 3 and any other roll passes 4, with 70, 20 and 100 otherwise
                     // fixed.
                     if(this.game.gameState.hitX >= this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 8) {
                        this.game.gameState.hitX = (short)(this.baseX + 3);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        short roll = this.game.randomInt(10);
                        if(roll < 5) {
                           this.game.gameState.hit(70, 20, 3, 100);
                           // Same effect as the return after the other launch.
                           break responses;
                        }
                        this.game.gameState.hit(70, 20, 4, 100);
                        return;
                     }
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 2:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 2:
                  case 3:
                     return;
                  default:
                     return;
                  }
               case 3:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               default:
                  return;
               }
            case 3:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                     // missType 3 uses the same split as missType 2 but pins ballY to 71 and
                     // passes 80, 10 and 75.
                     if(this.game.gameState.hitX >= this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 8) {
                        this.game.gameState.hitX = (short)(this.baseX + 3);
                        this.game.gameState.ballY = (short)(this.baseY + 66);
                        short roll = this.game.randomInt(10);
                        if(roll < 5) {
                           this.game.gameState.hit(80, 10, 3, 75);
                           break responses;
                        }
                        this.game.gameState.hit(80, 10, 4, 75);
                        return;
                     }
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 2:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 2:
                  case 3:
                     return;
                  default:
                     return;
                  }
               case 3:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX > this.baseX + 8 && this.game.gameState.hitX <= this.baseX + 17) {
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               default:
                  return;
               }
            default:
               return;
            }
         case 9:
            // Kind 9 maps counts 1 to 3 to moveMode 1, counts of 0 or below to 3, and counts of 4
            // and up to 2.
            this.prevCount = this.ballCount;
            if(this.prevCount > 0 && this.prevCount <= 3) {
               this.moveMode = (short)1;
            } else if(this.prevCount <= 0) {
               this.moveMode = (short)3;
            } else if(this.prevCount >= 4) {
               this.moveMode = (short)2;
            }

            switch(this.missType) {
            case 1:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX >= this.baseX - 16 && this.game.gameState.hitX <= this.baseX - 3) {
                        this.game.gameState.lofted = true;
                        short roll = this.game.randomInt(20);
                        if(roll >= 16) {
                           this.specialPitch = true;
                        }

                        this.game.gameState.hit(50, 30, 4, 850 + (roll + 1) * 10);
                        return;
                     }
                     // Zone 1 values 85 to 98 set lofted and draw from randomInt(20); a roll of 16
                     // or more raises specialPitch. The last argument is 850 + (roll + 1) * 10, so
                     // a roll of 16 gives 1020. A hitX of exactly 84 matches neither window.
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.lofted = true;
                        short roll = this.game.randomInt(20);
                        if(roll >= 16) {
                           this.specialPitch = true;
                        }

                        this.game.gameState.hit(50, 30, 4, 850 + (roll + 1) * 10);
                        return;
                     }
                     return;
                  case 2:
                     // With moveModes 2 and 3, values 85 to 98 pin hitX to 94 and ballY to
                     // 58 and launch to (101, 95) with 3 and true.
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.hitX = (short)(this.baseX + 8);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.hitX = (short)(this.baseX + 8);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 2:
                  switch(this.moveMode) {
                  case 1:
                     // Zone 2 values 70 to 83 take this lofted launch with 60, 30, 4 and an 860 to
                     // 1050 band, and may raise specialPitch.
                     if(this.game.gameState.hitX >= this.baseX - 16 && this.game.gameState.hitX <= this.baseX - 3) {
                        this.game.gameState.lofted = true;
                        short roll = this.game.randomInt(20);
                        if(roll >= 16) {
                           this.specialPitch = true;
                        }

                        this.game.gameState.hit(60, 30, 4, 850 + (roll + 1) * 10);
                        return;
                     }
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.hitX = (short)(this.baseX + 8);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.hitX = (short)(this.baseX + 8);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.hitX = (short)(this.baseX + 8);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 3:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.lofted = true;
                        short roll = this.game.randomInt(20);
                        if(roll >= 16) {
                           this.specialPitch = true;
                        }

                        this.game.gameState.hit(50, 30, 4, 850 + (roll + 1) * 10);
                        return;
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.hitX = (short)(this.baseX + 8);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.hitX = (short)(this.baseX + 8);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               default:
                  return;
               }
            case 2:
               switch(this.zoneState) {
               case 1:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX >= this.baseX - 16 && this.game.gameState.hitX <= this.baseX - 3) {
                        this.game.gameState.lofted = true;
                        short roll = this.game.randomInt(10);
                        this.game.gameState.hit(30, 30, 4, 400 + (roll + 1) * 10);
                        return;
                     }
                     // Zone 1 values 85 to 98 set lofted and launch with 20, 30, 4 and 400 + (roll
                     // + 1) * 10 from randomInt(10). This path never raises specialPitch.
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.lofted = true;
                        short roll = this.game.randomInt(10);
                        this.game.gameState.hit(20, 30, 4, 400 + (roll + 1) * 10);
                        return;
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.hitX = (short)(this.baseX + 8);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.hitX = (short)(this.baseX + 8);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 2:
                  switch(this.moveMode) {
                  case 1:
                     // Zone 2 values 70 to 83 set lofted and launch with 60, 30, 4 and a 410 to
                     // 500 band.
                     if(this.game.gameState.hitX >= this.baseX - 16 && this.game.gameState.hitX <= this.baseX - 3) {
                        this.game.gameState.lofted = true;
                        short roll = this.game.randomInt(10);
                        this.game.gameState.hit(60, 30, 4, 400 + (roll + 1) * 10);
                        return;
                     }
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.hitX = (short)(this.baseX + 8);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.hitX = (short)(this.baseX + 8);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.hitX = (short)(this.baseX + 8);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 3:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.lofted = true;
                        short roll = this.game.randomInt(10);
                        this.game.gameState.hit(10, 30, 4, 500 + (roll + 1) * 10);
                        return;
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.hitX = (short)(this.baseX + 8);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.hitX = (short)(this.baseX + 8);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               default:
                  return;
               }
            case 3:
               switch(this.zoneState) {
               // Zones 1 and 2 share this block. With moveMode 1, values 70 to 83 launch lofted
               // with 60, 20, 4 and a 360 to 450 band, and values 85 to 98 pin hitX to 94.
               case 1:
               case 2:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX >= this.baseX - 16 && this.game.gameState.hitX <= this.baseX - 3) {
                        this.game.gameState.lofted = true;
                        short roll = this.game.randomInt(10);
                        this.game.gameState.hit(60, 20, 4, 350 + (roll + 1) * 10);
                        return;
                     }
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.hitX = (short)(this.baseX + 8);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.hitX = (short)(this.baseX + 8);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.hitX = (short)(this.baseX + 8);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               case 3:
                  switch(this.moveMode) {
                  case 1:
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.hitX = (short)(this.baseX + 8);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 2:
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.hitX = (short)(this.baseX + 8);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  case 3:
                     if(this.game.gameState.hitX > this.baseX - 2 && this.game.gameState.hitX <= this.baseX + 12) {
                        this.game.gameState.hitX = (short)(this.baseX + 8);
                        this.game.gameState.ballY = (short)(this.baseY + 53);
                        this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
                     }
                     return;
                  default:
                     return;
                  }
               default:
                  return;
               }
            default:
               return;
            }
         // A pitchKind outside 1 to 9, such as the 0 left by reset, gives no launch.
         default:
            return;
         }
      } else {
         // Miss/out/wide branch. It logs missType to standard output, then answers by missType
         // alone; zoneState is not read here.
         System.out.println(new StringBuffer().append("miss/out/wide:").append(this.missType).toString());
         // Zeroing the count means the next pitched response maps it to moveMode 3 for every kind
         // that maps the count.
         this.ballCount = (short)0;
         switch(this.missType) {
         case 1:
            // Bounds are exclusive, so values 94 to 112 launch to (106, 95) with 3 and true.
            if(this.game.gameState.hitX > this.baseX + 7 && this.game.gameState.hitX < this.baseX + 27) {
               this.game.gameState.bowlTo(this.baseX + 20, this.baseY + 90, 3, true);
            }
            break;
         case 2:
            // Values 86 to 95 pin hitX to 91 and ballY to 54 and launch to (81, 98) with 3
            // and false. Values 96 to 106 launch to (101, 95) with 3 and true.
            if(this.game.gameState.hitX >= this.baseX && this.game.gameState.hitX <= this.baseX + 9) {
               this.game.gameState.hitX = (short)(this.baseX + 5);
               this.game.gameState.ballY = (short)(this.baseY + 49);
               this.game.gameState.bowlTo(this.baseX - 5, this.baseY + 93, 3, false);
            } else if(this.game.gameState.hitX > this.baseX + 9 && this.game.gameState.hitX <= this.baseX + 20) {
               this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
            }
            break;
         case 3:
            // Same windows and targets as missType 2, except that ballY is pinned to 71.
            if(this.game.gameState.hitX >= this.baseX && this.game.gameState.hitX <= this.baseX + 9) {
               this.game.gameState.hitX = (short)(this.baseX + 5);
               this.game.gameState.ballY = (short)(this.baseY + 66);
               this.game.gameState.bowlTo(this.baseX - 5, this.baseY + 93, 3, false);
            } else if(this.game.gameState.hitX > this.baseX + 9 && this.game.gameState.hitX <= this.baseX + 20) {
               this.game.gameState.bowlTo(this.baseX + 15, this.baseY + 90, 3, true);
            }
            break;
         // Any other missType launches nothing, but ballCount has already been zeroed.
         default:
            break;
         }

      }
   }
}
