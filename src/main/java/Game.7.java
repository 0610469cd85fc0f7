/*
 * Implements the menu side of a cricket game's canvas: a set of numbered screens (0 to 33)
 * navigated by key presses, plus the group-stage ranking of a twelve-team tournament. handleKey is
 * the single dispatcher: it settles pending prompts first, then handles the left soft key
 * (select), the right soft key (back), and then the game actions for up, down, left, right and
 * fire. Selection and screen changes are delegated to the shared cricket object in game and to
 * selectSlot, while per-screen cursor and scroll positions live in arrays indexed by
 * currentScreen. For group ranking, buildPointsTable must run before rankGroups, because leader
 * and runnerUp read team points only from that table.
 */
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Most navigation state is kept per screen in arrays indexed by currentScreen, so every such array
 * needs an entry for each screen number that is used.
 */
final class Game extends Canvas implements Runnable {
   boolean running;
   cricket game;
   boolean initialized = false;
   /**
    * Defaults to a 176 by 208 display, with height before width.
    */
   int screenHeight = 208;
   int screenWidth = 176;
   boolean confirmShown;
   /**
    * While set, the back key on screen 21 does nothing, so the player cannot leave that screen.
    */
   boolean screenLocked = false;
   private Random random = new Random();
   boolean resumeGame = false;
   private Font font = Font.getFont(0, 0, 0);
   boolean menuActive;
   private short cursorX;
   private short cursorY;
   /**
    * Static, so the value is shared by every Game instance.
    */
   static Vector entries = null;
   short selected;
   private boolean showStats;
   private Image backgroundImage;
   private Image titleImage;
   private Image menuImage;
   Effects effects;
   OptionPanel optionPanel;
   MatchState match;
   private Image frameImage;
   boolean enabled;
   boolean exitPrompt;
   boolean infoShown;
   boolean helpShown;
   /**
    * Screen 29 returns to this screen on back.
    */
   byte previousScreen;
   /**
    * Index into visibleRows, itemCounts, cursor and scrollTop; every screen-specific branch in
    * handleKey tests this value.
    */
   byte currentScreen;
   /**
    * Number of list rows shown at once on each screen; up and down use it to keep the cursor
    * inside the scroll window.
    */
   static final byte[] visibleRows;
   /**
    * Number of entries on each screen's list; the cursor wraps at this bound, or one below it on
    * the main menu when there is no game to continue.
    */
   static byte[] itemCounts;
   /**
    * Highlighted row for each screen; this is the value passed to game.select.
    */
   private byte[] cursor;
   /**
    * Index of the first visible row for each screen; it only moves when the cursor steps past the
    * edge of the window.
    */
   private byte[] scrollTop;
   private short[] values;
   /**
    * Together with transitioning and exitPrompt, this stops up, down and select from being
    * handled.
    */
   private boolean inputBlocked;
   private boolean transitioning;
   /**
    * On screen 1 this chooses whether the last list entry can be reached; fire sets it whenever a
    * match is in progress.
    */
   boolean canContinue;
   boolean alertShown;
   boolean messageShown;
   boolean saveConfirm;
   boolean overMenuConfirm;
   /**
    * Field setting on screen 29, from 0 to 3; optionPanel is given this value plus one.
    */
   int fieldOption;
   /**
    * Highlighted player on screen 4, clamped to the range 0 to 13 with no wrap.
    */
   int playerIndex;
   /**
    * Reset to 0 and 7 every time screen 6 is entered from screen 4.
    */
   int listTop;
   int listSize;
   /**
    * Holds the two players picked on screen 4; after the second pick Swap_players is called, so at
    * least two slots are needed.
    */
   short[] selectedPlayers;
   /**
    * Stays at 0 or 1 between key presses, because reaching 2 triggers the swap and a reset.
    */
   short selectionCount;
   /**
    * Team index from 0 to 11 that wraps in both directions; changed on screen 3 when teamSide is
    * 0.
    */
   short firstTeam;
   /**
    * Changed on screen 3 when teamSide is 1; outside practice and exhibition matches it is kept
    * different from firstTeam.
    */
   short secondTeam;
   /**
    * 0 edits the first team and 1 edits the second; in multiplayer, back from side 1 returns to
    * side 0 before leaving the screen.
    */
   int teamSide;
   /**
    * Matched by index with match.points when the points table is built.
    */
   short[] teamIds;
   /**
    * Twelve team ids, read as four groups of three consecutive entries.
    */
   short[] groupTeams;
   boolean knockout;
   /**
    * Cycles between 0 and 1 on screen 26 with up and down.
    */
   int keyOption;
   /**
    * Cycles between 0 and 1 on screen 28 with up and down.
    */
   private int toggleOption;
   Image firstTeamImage;
   Image secondTeamImage;
   private ImageLoader imageLoader;
   /**
    * The first and second of each of the four groups, written only by rankGroups.
    */
   private short group1First;
   private short group1Second;
   private short group2First;
   private short group2Second;
   private short group3First;
   private short group3Second;
   private short group4First;
   private short group4Second;
   /**
    * Maps each team id (Short) to its points (Short); leader and runnerUp unbox the values
    * directly, so a team missing from the table throws NullPointerException.
    */
   private Hashtable pointsTable;
   SoundManager sound;
   /**
    * Toss pick on screen 6, 0 or 1; left sets 0 and right sets 1 while the toss is not done.
    */
   private short tossChoice;
   boolean tossDone;
   /**
    * Answer to the screen 4 confirmation, toggled between 0 and 1 by up and down; select with a
    * non-zero value only dismisses the dialog.
    */
   private short confirmChoice;
   private short[] history;
   private short historyCount;
   /**
    * Cleared together with history and historyCount by resetHistory.
    */
   private long elapsed;

   /**
    * Rebuilds the table from scratch, so stale entries never survive; points come from
    * match.points at the same index as the team id, so that array must be at least as long as
    * teamIds.
    */
   public final void buildPointsTable() {
      this.pointsTable.clear();
      // A null or empty teamIds leaves the table empty, and any later rankGroups call then fails
      // when it unboxes.
      if (this.teamIds != null && this.teamIds.length > 0) {
         for (int i = 0; i < this.teamIds.length; i++) {
            // If the same team id appears twice, the later index overwrites the earlier points.
            this.pointsTable.put(new Short(this.teamIds[i]), new Short(this.match.points[i]));
         }
      }
   }

   // each group holds three teams; keep the two with the most points
   public final void rankGroups() {
      // Each group's leader and runner-up are computed independently; pointsTable must already
      // hold every id in groupTeams.
      this.group1First = this.leader(this.groupTeams[0], this.groupTeams[1], this.groupTeams[2]);
      this.group1Second = this.runnerUp(this.groupTeams[0], this.groupTeams[1], this.groupTeams[2]);
      this.group2First = this.leader(this.groupTeams[3], this.groupTeams[4], this.groupTeams[5]);
      this.group2Second = this.runnerUp(this.groupTeams[3], this.groupTeams[4], this.groupTeams[5]);
      this.group3First = this.leader(this.groupTeams[6], this.groupTeams[7], this.groupTeams[8]);
      this.group3Second = this.runnerUp(this.groupTeams[6], this.groupTeams[7], this.groupTeams[8]);
      this.group4First = this.leader(this.groupTeams[9], this.groupTeams[10], this.groupTeams[11]);
      this.group4Second = this.runnerUp(this.groupTeams[9], this.groupTeams[10], this.groupTeams[11]);
   }

   /**
    * Ties favour earlier arguments: team3 must beat team1 strictly and at least equal team2, and
    * team2 must beat both strictly. Points 4, 4, 2 give team1; points 2, 4, 4 give team3; points
    * 4, 2, 4 give team1.
    */
   private short leader(short team1, short team2, short team3) {
      short points1 = (Short)this.pointsTable.get(new Short(team1));
      short points2 = (Short)this.pointsTable.get(new Short(team2));
      short points3;
      // The lookup and the unboxing happen inside the condition, so points3 is assigned before it
      // is compared.
      if ((points3 = (Short)this.pointsTable.get(new Short(team3))) > points1 && points3 >= points2) {
         return team3;
      }
      if (points2 > points1 && points2 > points3) {
         return team2;
      }
      return team1;
   }

   /**
    * Removes the leader, then takes the better of the other two, with ties going to the earlier
    * argument. Points 4, 4, 2 give leader team1 and runner-up team2, since 4 is at least 2.
    */
   private short runnerUp(short team1, short team2, short team3) {
      short points1 = (Short)this.pointsTable.get(new Short(team1));
      short points2 = (Short)this.pointsTable.get(new Short(team2));
      short points3 = (Short)this.pointsTable.get(new Short(team3));
      // leader always returns one of its three arguments, so one of these three checks matches.
      if (this.leader(team1, team2, team3) == team1) {
         return points2 >= points3 ? team2 : team3;
      }
      if (this.leader(team1, team2, team3) == team2) {
         return points1 >= points3 ? team1 : team3;
      }
      if (this.leader(team1, team2, team3) == team3) {
         return points1 >= points2 ? team1 : team2;
      }
      return team2;
   }

   /**
    * Zeroes the elapsed time, the count and every history slot, without reallocating the array.
    */
   protected final void resetHistory() {
      this.elapsed = 0L;
      this.historyCount = 0;

      for (int i = 0; i < this.history.length; i++) {
         this.history[i] = 0;
      }
   }

   // -6 and -7 are the soft keys, 53 is the '5' key
   private void handleKey(int keyCode) {
      // While a message or alert is up, every key except 53 is ignored; fire clears these flags
      // further down.
      if (!this.messageShown && !this.alertShown || keyCode == 53) {
         // Pending prompts take priority. The left soft key, '5' or fire confirms; the right soft
         // key cancels a save or over-menu prompt and restores the menu; any other key does
         // nothing.
         if (this.saveConfirm || this.overMenuConfirm || this.exitPrompt) {
            if (keyCode != -6 && keyCode != 53 && this.getGameAction(keyCode) != 8) {
               if (keyCode == -7) {
                  this.saveConfirm = false;
                  this.overMenuConfirm = false;
                  this.restoreMenu();
               }
            } else {
               // Confirming the exit prompt on screen 1 stops the sound and ends the MIDlet;
               // exceptions from teardown are swallowed.
               if (this.currentScreen == 1 && this.exitPrompt) {
                  try {
                     this.sound.stop();
                     this.game.destroyApp(false);
                     this.game.notifyDestroyed();
                  } catch (Exception ex) {
                  }
                  return;
               }

               // A confirmed save writes the stats before the menu is restored and the flag is
               // cleared.
               if (this.saveConfirm) {
                  this.game.save_stats();
                  this.restoreMenu();
                  this.saveConfirm = false;
               } else if (this.overMenuConfirm) {
                  this.overMenuConfirm = false;
                  // Passes the last visible row index of the current screen; on screen 5, with 4
                  // visible rows, that is 3.
                  this.game.sel_after_over_menu(visibleRows[this.currentScreen] - 1);
               }
            }

            // With the exit prompt still set, handling continues, so the right soft key on screen
            // 1 reaches the back branch and turns the prompt off.
            if (!this.exitPrompt) {
               return;
            }
         }

         if (keyCode == -6 && keyCode != -10) {
            // showStats is read later by the back handler, which then switches the state to
            // "stats" instead of changing screen.
            if (this.currentScreen == 21) {
               this.showStats = true;
            }

            if (this.currentScreen == 1 && this.exitPrompt) {
               try {
                  this.game.stopSound();
                  this.game.destroyApp(false);
                  this.game.notifyDestroyed();
               } catch (Exception ex) {
               }
            }

            // Before the confirmation, each press records the highlighted player; the second press
            // swaps the two picks. After the confirmation, a choice of 0 calls odi_sel and moves
            // on to screen 6.
            if (this.currentScreen == 4) {
               if (!this.confirmShown) {
                  this.selectedPlayers[this.selectionCount] = (short)this.playerIndex;
                  ++this.selectionCount;
                  if (this.selectionCount > 1) {
                     this.game.Swap_players();
                     this.selectionCount = 0;
                  }

                  this.repaint();
                  return;
               }

               if (this.confirmShown && this.confirmChoice != 0) {
                  this.confirmShown = false;
                  return;
               }

               this.game.odi_sel();
               this.playerIndex = 0;
               this.listTop = 0;
               this.listSize = 7;
               this.selectSlot(this.currentScreen, (byte)6);
               this.confirmChoice = 0;
               this.confirmShown = true;
               return;
            }

            // Ordinary selection passes the current screen's cursor to game.select; screens 4 and
            // 24 never select this way.
            if (!this.inputBlocked && !this.transitioning && !this.exitPrompt && this.currentScreen != 4 && this.currentScreen != 24) {
               this.game.select(this.cursor[this.currentScreen], this.canContinue, this.currentScreen);
               // Restarts the menu sound when selecting on the main menu leaves the game in the
               // "menu" state.
               if (this.currentScreen == 1 && this.game.state.equals("menu")) {
                  this.sound.play(0);
               }
            }
            return;
         }

         // Right soft key acts as back. Overlays close first, and then each screen maps to a fixed
         // parent screen.
         if (keyCode == -7 && keyCode != -10) {
            if (this.currentScreen == 2 && this.infoShown) {
               this.infoShown = false;
               this.restoreMenu();
               return;
            }

            if (this.currentScreen == 27 && this.helpShown) {
               this.helpShown = false;
               this.restoreMenu();
               return;
            }

            if (this.currentScreen == 33) {
               this.selectSlot(this.currentScreen, (byte)32);
               return;
            }

            if (this.currentScreen == 6) {
               this.showStats = false;
            }

            if (this.currentScreen == 5) {
               this.selectSlot(this.currentScreen, (byte)3);
            } else if (this.currentScreen != 1) {
               // Back is ignored on screens 7, 9, 11, 14 and 22.
               if (this.currentScreen == 7 || this.currentScreen == 22 || this.currentScreen == 9 || this.currentScreen == 11 || this.currentScreen == 14) {
                  return;
               }

               // In multiplayer, back from the second team side goes to the first side; otherwise
               // the screen asks for garbage collection and returns to screen 2, leaving behind
               // the team images it loaded.
               if (this.currentScreen == 3) {
                  if (this.teamSide == 1 && MatchState.multiplayer) {
                     this.teamSide = 0;
                     this.repaint();
                     return;
                  }

                  Runtime.getRuntime().gc();
                  this.selectSlot(this.currentScreen, (byte)2);
               } else if (this.currentScreen == 4) {
                  // Back on screen 4 also clears the selection; the first press opens the
                  // confirmation on screen 6, and later presses go to screen 5 in multiplayer or
                  // screen 21 otherwise.
                  this.match.resetSelection();
                  this.confirmChoice = 0;
                  if (!this.confirmShown) {
                     this.game.odi_sel();
                     this.playerIndex = 0;
                     this.listTop = 0;
                     this.listSize = 7;
                     this.selectSlot(this.currentScreen, (byte)6);
                     this.confirmShown = true;
                     return;
                  }

                  if (MatchState.multiplayer) {
                     this.selectSlot(this.currentScreen, (byte)5);
                  } else {
                     this.selectSlot(this.currentScreen, (byte)21);
                  }
               } else if (this.currentScreen != 10 && this.currentScreen != 8) {
                  // Screens 8 and 10 skip this block and resume the running match in the else
                  // branch further down.
                  if (this.currentScreen == 2) {
                     this.selectSlot(this.currentScreen, (byte)1);
                  } else if (this.currentScreen == 6) {
                     // Back from screen 6 returns to player selection only before the match has
                     // started; otherwise it does nothing.
                     if (!this.game.matchStarted) {
                        this.playerIndex = 0;
                        this.selectSlot(this.currentScreen, (byte)4);
                     }
                  } else if (this.currentScreen == 3) {
                     if (this.teamSide == 1 && MatchState.multiplayer) {
                        this.teamSide = 0;
                        this.repaint();
                        return;
                     }

                     Runtime.getRuntime().gc();
                     this.selectSlot(this.currentScreen, (byte)2);
                  } else if (this.currentScreen == 33) {
                     this.selectSlot(this.currentScreen, (byte)32);
                  } else if (this.currentScreen == 4) {
                     this.confirmChoice = 0;
                     if (!this.confirmShown) {
                        this.game.odi_sel();
                        this.playerIndex = 0;
                        this.listTop = 0;
                        this.listSize = 7;
                        this.selectSlot(this.currentScreen, (byte)6);
                        this.confirmShown = true;
                        return;
                     }

                     if (MatchState.multiplayer) {
                        this.selectSlot(this.currentScreen, (byte)5);
                     } else {
                        this.selectSlot(this.currentScreen, (byte)21);
                     }
                  } else if (this.currentScreen != 12 && this.currentScreen != 13) {
                     // Screens 16 and 17 drop straight back to the game canvas and stop the sound
                     // in the else branch below.
                     if (this.currentScreen == 15) {
                        this.selectSlot((byte)15, (byte)2);
                     } else if (this.currentScreen != 16 && this.currentScreen != 17) {
                        if (this.currentScreen == 18) {
                           this.selectSlot((byte)18, (byte)16);
                        } else if (this.currentScreen == 19) {
                           this.selectSlot(this.currentScreen, (byte)17);
                        } else if (this.currentScreen == 20 && this.match.remaining <= 0 && cricket.gameMode == 3) {
                           this.selectSlot((byte)20, (byte)5);
                        } else {
                           // Back is ignored on screen 20 when it was reached from screen 25.
                           if (this.currentScreen == 20 && this.previousScreen == 25) {
                              return;
                           }

                           if (this.currentScreen == 21) {
                              if (this.screenLocked) {
                                 return;
                              }

                              this.selectSlot((byte)21, (byte)20);
                           } else if (this.currentScreen == 23) {
                              this.selectSlot((byte)23, (byte)3);
                           } else if (this.currentScreen == 24) {
                              this.selectSlot((byte)24, (byte)2);
                           } else if (this.currentScreen == 26) {
                              // key_set runs before leaving the key setup screen.
                              this.game.key_set();
                              this.selectSlot((byte)26, (byte)1);
                           } else if (this.currentScreen == 27) {
                              this.selectSlot((byte)27, (byte)2);
                           } else if (this.currentScreen == 28) {
                              this.selectSlot((byte)28, (byte)1);
                           } else if (this.currentScreen == 29) {
                              // Screen 29 returns to whichever screen recorded itself in
                              // previousScreen.
                              this.selectSlot((byte)29, this.previousScreen);
                           } else if (this.currentScreen == 30) {
                              this.game.state = "menu";
                              this.selectSlot((byte)30, (byte)2);
                              this.repaint();
                           } else if (this.currentScreen == 31) {
                              this.selectSlot((byte)31, (byte)1);
                           } else if (this.currentScreen == 32) {
                              this.game.state = "menu";
                              // Screen 32 returns to the screen stored in game.returnScreen.
                              this.selectSlot((byte)32, (byte)this.game.returnScreen);
                              this.repaint();
                           } else if (this.currentScreen != 25) {
                              // Any other screen except 25 either opens the stats view, when
                              // showStats is set, or steps back one screen number; for example,
                              // screen 20 in a normal case goes to 19.
                              if (this.showStats) {
                                 this.game.state = "stats";
                                 this.match.statsRequested = true;
                                 this.repaint();
                              } else if (this.match.practiceMode && this.currentScreen == 5) {
                                 this.selectSlot(this.currentScreen, (byte)3);
                              } else {
                                 this.selectSlot(this.currentScreen, (byte)(this.currentScreen - 1));
                              }
                           }
                        }
                     } else {
                        this.game.state = "canvas";
                        this.game.stopSound();
                     }
                  } else if (this.currentScreen == 12) {
                     if (this.match.matchType == 2) {
                        if (!this.match.inProgress) {
                           if (!this.knockout) {
                              this.selectSlot((byte)12, (byte)11);
                           } else {
                              this.selectSlot((byte)12, (byte)14);
                           }
                        } else {
                           this.selectSlot((byte)12, (byte)25);
                        }
                     } else if (!this.match.inProgress) {
                        if (this.match.finished) {
                           this.selectSlot((byte)12, (byte)25);
                        } else {
                           this.selectSlot((byte)12, (byte)9);
                        }
                     } else {
                        this.selectSlot((byte)12, (byte)25);
                     }
                  } else if (this.match.matchType == 1) {
                     if (!this.match.inProgress) {
                        this.selectSlot((byte)12, (byte)25);
                     } else {
                        this.selectSlot((byte)12, (byte)25);
                     }
                  } else if (!this.match.inProgress) {
                     if (this.match.finished) {
                        this.selectSlot((byte)12, (byte)25);
                     } else {
                        this.selectSlot((byte)12, (byte)11);
                     }
                  } else {
                     this.selectSlot((byte)12, (byte)25);
                  }
               } else {
                  // Leaving a pause-style screen resumes play: the canvas is flagged to resume,
                  // the menu is deactivated and the state becomes "canvas".
                  this.game.canvas.resumeGame = true;
                  this.menuActive = false;
                  this.game.state = "canvas";
                  this.game.stopSound();
               }
            } else if (this.currentScreen == 1) {
               // Back on the main menu toggles the exit prompt, so a second press dismisses it.
               if (!this.exitPrompt) {
                  this.exitPrompt = true;
               } else {
                  this.exitPrompt = false;
               }
            }
         }

         // game actions: 1 up, 2 left, 5 right, 6 down, 8 fire
         switch (this.getGameAction(keyCode)) {
            case 1:
               // Up and down are ignored while the info overlay is shown.
               if (this.currentScreen == 2 && this.infoShown) {
                  return;
               }

               if (!this.inputBlocked && !this.transitioning && !this.exitPrompt) {
                  // On the main menu with nothing to continue, wrapping uses itemCounts minus 2,
                  // so the last entry can't be reached. On screen 1 (7 items), up from 0 goes to
                  // 5, or to 6 once canContinue is set.
                  if (!this.canContinue && this.currentScreen == 1 || this.currentScreen == 3 && this.currentScreen == 4) {
                     if (this.currentScreen != 3 || this.currentScreen != 4) {
                        if (this.cursor[this.currentScreen] != this.scrollTop[this.currentScreen] && this.cursor[this.currentScreen] != 0) {
                           this.cursor[this.currentScreen] = this.cursor[this.currentScreen] - 1 < 0 ? (byte)(itemCounts[this.currentScreen] - 2) : (byte)(this.cursor[this.currentScreen] - 1);
                        } else {
                           this.cursor[this.currentScreen] = this.cursor[this.currentScreen] - 1 < 0 ? (byte)(itemCounts[this.currentScreen] - 2) : (byte)(this.cursor[this.currentScreen] - 1);
                           // Moving up from the top row of the window pulls the window back so the
                           // cursor is its bottom row, with a floor of 0. A wrap to 6 on screen 1
                           // (5 rows) gives scrollTop 2.
                           this.scrollTop[this.currentScreen] = this.cursor[this.currentScreen] - (visibleRows[this.currentScreen] - 1) < 0 ? (byte)0 : (byte)(this.cursor[this.currentScreen] - (visibleRows[this.currentScreen] - 1));
                        }
                     }
                  } else if (this.cursor[this.currentScreen] != this.scrollTop[this.currentScreen] && this.cursor[this.currentScreen] != 0) {
                     this.cursor[this.currentScreen] = this.cursor[this.currentScreen] - 1 < 0 ? (byte)(itemCounts[this.currentScreen] - 1) : (byte)(this.cursor[this.currentScreen] - 1);
                  } else {
                     this.cursor[this.currentScreen] = this.cursor[this.currentScreen] - 1 < 0 ? (byte)(itemCounts[this.currentScreen] - 1) : (byte)(this.cursor[this.currentScreen] - 1);
                     this.scrollTop[this.currentScreen] = this.cursor[this.currentScreen] - (visibleRows[this.currentScreen] - 1) < 0 ? (byte)0 : (byte)(this.cursor[this.currentScreen] - (visibleRows[this.currentScreen] - 1));
                  }

                  // The cursor arrays above move on every screen; some screens also keep their own
                  // selection fields, updated here.
                  if (this.currentScreen == 4) {
                     if (this.confirmShown) {
                        if (this.confirmChoice == 0) {
                           // With the confirmation showing, up only flips the yes/no choice.
                           this.confirmChoice = 1;
                        } else {
                           this.confirmChoice = 0;
                        }
                     } else if (this.playerIndex <= 0) {
                        this.playerIndex = 0;
                     } else {
                        --this.playerIndex;
                     }
                  } else if (this.currentScreen == 26) {
                     if (this.keyOption > 0) {
                        --this.keyOption;
                     } else {
                        // Wraps from 0 to 1, since the key option only has two values.
                        this.keyOption = 1;
                     }
                  } else if (this.currentScreen == 28) {
                     if (this.toggleOption > 0) {
                        --this.toggleOption;
                     } else {
                        this.toggleOption = 1;
                     }
                  }

                  this.repaint();
               }
               return;
            case 2:
               // On screen 3, left steps the active side's team down, wrapping from 0 to 11.
               // Outside practice and exhibition matches it steps once more to skip the other
               // side's team. First 0 with second 11 lands on 10; first 5 with second 4 lands on
               // 3.
               if (this.currentScreen == 3) {
                  if (this.teamSide == 0) {
                     if (this.firstTeam > 0) {
                        --this.firstTeam;
                        if (this.firstTeam == this.secondTeam && !this.game.canvas.match.practiceMode && !this.game.canvas.match.exhibition) {
                           if (this.firstTeam > 0) {
                              --this.firstTeam;
                           } else {
                              this.firstTeam = 11;
                           }
                        }
                     } else {
                        this.firstTeam = 11;
                        if (this.firstTeam == this.secondTeam && !this.game.canvas.match.practiceMode && !this.game.canvas.match.exhibition) {
                           this.firstTeam = 10;
                        }
                     }

                     if (this.imageLoader == null) {
                        this.imageLoader = new ImageLoader();
                     }

                     // Reloads the first team's picture through ImageLoader with prefix "bt" and
                     // keeps the first image; the loader is dropped afterwards so it can be
                     // collected.
                     this.imageLoader.load("bt", this.firstTeam);
                     this.firstTeamImage = this.imageLoader.images[0];
                     this.imageLoader = null;
                     return;
                  }

                  if (this.secondTeam > 0) {
                     --this.secondTeam;
                     if (this.secondTeam == this.firstTeam && !this.game.canvas.match.practiceMode && !this.game.canvas.match.exhibition) {
                        if (this.secondTeam > 0) {
                           --this.secondTeam;
                        } else {
                           this.secondTeam = 11;
                        }
                     }
                  } else {
                     this.secondTeam = 11;
                     if (this.secondTeam == this.firstTeam && !this.game.canvas.match.practiceMode && !this.game.canvas.match.exhibition) {
                        this.secondTeam = 10;
                     }
                  }

                  // The second team's picture is only loaded in multiplayer.
                  if (MatchState.multiplayer) {
                     if (this.imageLoader == null) {
                        this.imageLoader = new ImageLoader();
                     }

                     this.imageLoader.load("bt", this.secondTeam);
                     this.secondTeamImage = this.imageLoader.images[0];
                     this.imageLoader.release();
                     return;
                  }
               } else {
                  // Screen 29 in match type 2 while bowling: once enough overs are bowled (6 in a
                  // 20-over match, otherwise overs divided by 5), left cycles all four field
                  // options downwards. Before that it only toggles between 0 and 1; in a 50-over
                  // match that holds until 10 overs.
                  if (this.currentScreen == 29 && this.match.matchType == 2 && !this.effects.isBatting) {
                     if (this.match.overs == 20 && this.effects.oversBowled >= 6) {
                        if (this.fieldOption > 0) {
                           --this.fieldOption;
                        } else {
                           this.fieldOption = 3;
                        }
                     } else if (this.match.overs != 20 && this.effects.oversBowled >= this.match.overs / 5 || this.knockout) {
                        if (this.fieldOption > 0) {
                           --this.fieldOption;
                        } else {
                           this.fieldOption = 3;
                        }
                     } else if (this.fieldOption == 0) {
                        this.fieldOption = 1;
                     } else {
                        this.fieldOption = 0;
                     }

                     // The option panel numbers its entries from 1, so fieldOption 0 selects entry
                     // 1.
                     this.optionPanel.select(this.fieldOption + 1);
                     return;
                  }

                  // Left picks toss option 0; it has no effect once the toss is done.
                  if (this.currentScreen == 6 && this.tossChoice == 1 && !this.tossDone) {
                     this.tossChoice = 0;
                  }
               }
               return;
            case 5:
               if (this.currentScreen == 3) {
                  if (this.teamSide == 0) {
                     if (this.firstTeam < 11) {
                        ++this.firstTeam;
                        // Right mirrors left, wrapping from 11 to 0 and skipping the other side's
                        // team outside practice and exhibition matches. First 11 with second 0
                        // lands on 1.
                        if (this.firstTeam == this.secondTeam && !this.match.practiceMode && !this.match.exhibition) {
                           if (this.firstTeam < 11) {
                              ++this.firstTeam;
                           } else {
                              this.firstTeam = 0;
                           }
                        }
                     } else {
                        this.firstTeam = 0;
                        if (this.firstTeam == this.secondTeam && !this.match.practiceMode && !this.match.exhibition) {
                           this.firstTeam = 1;
                        }
                     }

                     if (this.imageLoader == null) {
                        this.imageLoader = new ImageLoader();
                     }

                     this.imageLoader.load("bt", this.firstTeam);
                     this.firstTeamImage = this.imageLoader.images[0];
                     this.imageLoader = null;
                     return;
                  }

                  if (this.secondTeam < 11) {
                     ++this.secondTeam;
                     if (this.secondTeam == this.firstTeam && !this.match.practiceMode && !this.match.exhibition) {
                        if (this.secondTeam < 11) {
                           ++this.secondTeam;
                        } else {
                           this.secondTeam = 0;
                        }
                     }
                  } else {
                     this.secondTeam = 0;
                     if (this.secondTeam == this.firstTeam && !this.match.practiceMode && !this.match.exhibition) {
                        this.secondTeam = 1;
                     }
                  }

                  if (MatchState.multiplayer) {
                     if (this.imageLoader == null) {
                        this.imageLoader = new ImageLoader();
                     }

                     this.imageLoader.load("bt", this.secondTeam);
                     this.secondTeamImage = this.imageLoader.images[0];
                     this.imageLoader.release();
                     return;
                  }
               } else {
                  // Right also allows the full four-option cycle early in a knockout; otherwise it
                  // follows the same over thresholds as left.
                  if (this.currentScreen == 29 && this.match.matchType == 2 && !this.effects.isBatting) {
                     if (this.match.overs == 20 && this.effects.oversBowled >= 6) {
                        if (this.fieldOption < 3) {
                           ++this.fieldOption;
                        } else {
                           this.fieldOption = 0;
                        }
                     } else if ((this.match.overs == 20 || this.effects.oversBowled < this.match.overs / 5) && !this.knockout) {
                        if (this.fieldOption == 0) {
                           this.fieldOption = 1;
                        } else {
                           this.fieldOption = 0;
                        }
                     } else if (this.fieldOption < 3) {
                        ++this.fieldOption;
                     } else {
                        this.fieldOption = 0;
                     }

                     this.optionPanel.select(this.fieldOption + 1);
                     return;
                  }

                  // Right picks toss option 1 while the toss is still open.
                  if (this.currentScreen == 6 && !this.tossDone && this.tossChoice == 0) {
                     this.tossChoice = 1;
                  }
               }
               return;
            case 6:
               // Down mirrors up: wrapping goes to 0, and reaching the bottom row of the window
               // scrolls it by one.
               if (this.currentScreen == 2 && this.infoShown) {
                  return;
               }

               if (!this.inputBlocked && !this.transitioning && !this.exitPrompt) {
                  // Without a game to continue, the main menu stops one entry early. On screen 1,
                  // down from 5 wraps to 0 and scrollTop becomes 0.
                  if (!this.canContinue && this.currentScreen == 1 || this.currentScreen == 3 && this.currentScreen == 4) {
                     if (this.currentScreen != 3 || this.currentScreen != 4) {
                        if (this.cursor[this.currentScreen] != this.scrollTop[this.currentScreen] + visibleRows[this.currentScreen] - 1 && this.cursor[this.currentScreen] != itemCounts[this.currentScreen] - 2) {
                           this.cursor[this.currentScreen] = this.cursor[this.currentScreen] + 1 > itemCounts[this.currentScreen] - 2 ? (byte)0 : (byte)(this.cursor[this.currentScreen] + 1);
                        } else {
                           this.cursor[this.currentScreen] = this.cursor[this.currentScreen] + 1 > itemCounts[this.currentScreen] - 2 ? (byte)0 : (byte)(this.cursor[this.currentScreen] + 1);
                           // On screen 1 (5 rows), with scrollTop 0, down from 4 gives cursor 5
                           // and scrollTop 1.
                           this.scrollTop[this.currentScreen] = this.cursor[this.currentScreen] - (visibleRows[this.currentScreen] - 1) < 0 ? (byte)0 : (byte)(this.cursor[this.currentScreen] - (visibleRows[this.currentScreen] - 1));
                        }
                     }
                  } else if (this.cursor[this.currentScreen] != this.scrollTop[this.currentScreen] + visibleRows[this.currentScreen] - 1 && this.cursor[this.currentScreen] != itemCounts[this.currentScreen] - 1) {
                     this.cursor[this.currentScreen] = this.cursor[this.currentScreen] + 1 > itemCounts[this.currentScreen] - 1 ? (byte)0 : (byte)(this.cursor[this.currentScreen] + 1);
                  } else {
                     this.cursor[this.currentScreen] = this.cursor[this.currentScreen] + 1 > itemCounts[this.currentScreen] - 1 ? (byte)0 : (byte)(this.cursor[this.currentScreen] + 1);
                     this.scrollTop[this.currentScreen] = this.cursor[this.currentScreen] - (visibleRows[this.currentScreen] - 1) < 0 ? (byte)0 : (byte)(this.cursor[this.currentScreen] - (visibleRows[this.currentScreen] - 1));
                  }

                  if (this.currentScreen == 4) {
                     if (this.confirmShown) {
                        if (this.confirmChoice == 0) {
                           this.confirmChoice = 1;
                        } else {
                           this.confirmChoice = 0;
                        }
                     } else if (this.playerIndex >= 13) {
                        this.playerIndex = 13;
                     } else {
                        ++this.playerIndex;
                     }
                  } else if (this.currentScreen == 26) {
                     if (this.keyOption < 1) {
                        ++this.keyOption;
                     } else {
                        this.keyOption = 0;
                     }
                  } else if (this.currentScreen == 28) {
                     if (this.toggleOption < 1) {
                        ++this.toggleOption;
                     } else {
                        this.toggleOption = 0;
                     }
                  }

                  this.repaint();
               }
               return;
            case 8:
               // Fire on the screen 4 confirmation is handled exactly like the left soft key,
               // through a recursive call.
               if (this.currentScreen == 4 && this.confirmShown) {
                  this.handleKey(-6);
                  return;
               }

               if (this.currentScreen == 21) {
                  this.showStats = true;
               }

               // Fire dismisses an open message first and then an alert, one per press, and
               // restores the menu each time.
               if (this.messageShown) {
                  this.messageShown = false;
                  this.restoreMenu();
                  this.repaint();
                  return;
               }

               if (this.alertShown) {
                  this.alertShown = false;
                  this.restoreMenu();
                  this.repaint();
                  return;
               }

               // Fire picks players on screen 4 just as the left soft key does: two picks trigger
               // Swap_players.
               if (this.currentScreen == 4 && !this.confirmShown) {
                  this.selectedPlayers[this.selectionCount] = (short)this.playerIndex;
                  ++this.selectionCount;
                  if (this.selectionCount > 1) {
                     this.game.Swap_players();
                     this.selectionCount = 0;
                  }

                  this.repaint();
                  return;
               }

               if (!this.inputBlocked && !this.transitioning && !this.exitPrompt && this.currentScreen != 4 && this.currentScreen != 24) {
                  // A match in progress sets canContinue before selecting, which also makes the
                  // whole main menu list reachable.
                  if (this.match.inProgress) {
                     this.canContinue = true;
                  }

                  this.game.select(this.cursor[this.currentScreen], this.canContinue, this.currentScreen);
               }
               return;
            default:
               return;
         }
      }
   }

   static {
      // Both tables are indexed by screen number 0 to 33. They match except on screen 1, which
      // shows 5 rows of 7 items, so screen 1 is the only one whose window scrolls.
      visibleRows = new byte[]{0, 5, 2, 1, 1, 4, 1, 2, 4, 4, 4, 5, 4, 4, 5, 2, 3, 6, 5, 2, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 2, 5, 5};
      itemCounts = new byte[]{0, 7, 2, 1, 1, 4, 1, 2, 4, 4, 4, 5, 4, 4, 5, 2, 3, 6, 5, 2, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 2, 5, 5};
   }
}
