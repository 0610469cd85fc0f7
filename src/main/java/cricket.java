import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;
import java.util.Vector;

public class cricket extends MIDlet
	{
		public GameCanvas canvas;
		public String screenName = "";
		public boolean inGame; 
		public RecordStore recordStore; 
		public Display display;
		public String version;
		public String midletname;
		public String vendor;
		public String published_by;
		public String publisher_url;
		public String support;
		public StatsStore statsStore;
		public Trajectory ballFlight;
		public ScoreScreen scoreScreen;
		// The innings totals that ScoreScreen.showScores copies; nothing fills them yet.
		public ScoreScreen matchData;
		// The screen that back on screen 32 returns to.
		public int savedSelection;
		public boolean tossPending;
		public boolean autoAdvance;
		public boolean needUpdate;
		// 3 while the championship is in its group stage.
		public static int roundCount;
		public static boolean tournamentLoaded;
		public static boolean battingFirst;
		
		public cricket()
			{
			 // The canvas's CricketMatch reads statsStore in its constructor.
			 statsStore=StatsStore.getInstance(this);
			 ballFlight=new Trajectory();
			 scoreScreen=new ScoreScreen(this);
			 // The canvas must exist before loadHints, which writes canvas.animating.
			 canvas=new GameCanvas(this);
			 
			 try 
				{
				// The store is created if absent. Any failure is swallowed and leaves recordStore
				// null, which makes saveHints and loadHints return at once.
				recordStore = RecordStore.openRecordStore("T20", true);
				loadHints();
				
				} 
			 catch (Exception e) {}
	
			 //MidLet always starts with the logo screen
		 	 screenName = "logo";
		 	 display = Display.getDisplay(this);
		 	 display.setCurrent(canvas);
			 
					
		 	 }
		/**
		 * These values come from the application descriptor and are null when an attribute is
		 * absent. The about text reads them, so they are only filled after startApp has run.
		 */
		public final void startApp() throws MIDletStateChangeException
			{
				version=getAppProperty("MIDlet-Version");
				midletname=getAppProperty("MIDlet-Name");
				vendor=getAppProperty("MIDlet-Vendor"); 
				published_by=getAppProperty("Published-by"); 
				publisher_url=getAppProperty("Publisher-url");
				support=getAppProperty("Support");	
				}
		public void pauseApp()
				{
					
				}
		public final void destroyApp(boolean unconditional)
				{
				
					// Save errors are ignored, and an exception in saveHints skips clearing
					// canvas.running.
					try{
						saveHints();
						canvas.running = false;

					}catch(Exception e){}
					
						
					}
		
		
		public void saveHints()
			{
				if(recordStore==null)
					return;
				
				try 
					{ 
					// Deleting and recreating the store leaves it empty, so the addRecord branch
					// runs and the record receives id 1, the id loadHints reads.
					recordStore.closeRecordStore();
					RecordStore.deleteRecordStore("T20"); 
					recordStore = RecordStore.openRecordStore("T20", true); 
					} 
				catch (Exception e) {}
				
				// The setting is stored as the text "true" or "false".
				String g = (canvas.animating? "true":"false");
				byte b[] = g.getBytes();

				try
					{
					if ( recordStore.getNumRecords() <= 0)
						{
					 		recordStore.addRecord(b, 0, b.length);
						}
					else 
						{ 
							recordStore.setRecord(1, b, 0, b.length); 
							
							}
					} 
				catch (Exception e) 
					{
					}
				}
		public void loadHints()
			{
				if(recordStore==null)
					return;  
				
				try
					{
					byte b[] = recordStore.getRecord(1);
					String str = new String(b); 
					
					// Any text other than "true" sets false. A missing record throws and leaves
					// animating unchanged.
					if ( str.equals("true") )
						canvas.animating = true;
					else
						canvas.animating = false;
					} 
				catch (Exception e) 
					{
					}
				}
		/**
		 * Index meaning: 0 back, 1 play, 2 settings, 3 help text, 4 about, 5 exit, 6 hall of fame.
		 * When not isff and on the main menu, the list has no back entry, so the index is shifted
		 * by one (entry 0 becomes play). The canvas calls this for every screen; the other menus
		 * are handled first, each by its handler below or by the screen it leads to.
		 */
		public void select(int selectedIndex,boolean isff,int screen)
		{ 
			//quick game or championship
			if(screen==28)
			{
				CricketMatch.suppressScoring=selectedIndex==0;
				canvas.matchState.isSelected=selectedIndex==1;
				canvas.setSelection(canvas.currentScreen,(byte)2);
			}
			//new game or load game; yes on the game-lost prompt drops the current game
			else if(screen==2)
			{
				if(canvas.batterActiveFlags)
				{
					canvas.batterActiveFlags=false;
					canvas.gameInProgress=false;
				}
				else if(selectedIndex==0)
				{
					tournamentLoaded=false;
					needUpdate=true;
					// the team screen shows both portraits from the start
					SpriteLoader loader=new SpriteLoader();
					loader.loadImage("menubastman",canvas.userTeamIndex);
					canvas.batImages=canvas.createImageFrames(loader.frames[0],3,canvas.ball.pitchTable,canvas.ball.attributeTableB,canvas.ball.attributeTableC,canvas.ball.attributeTableD);
					loader.loadImage("menubastman",canvas.opponentTeamIndex);
					canvas.menuImage=loader.frames[0];
					loader.releaseImages();
					canvas.setSelection(canvas.currentScreen,(byte)3);
				}
				else if(statsStore.hasSavedGames())
				{
					//select on the list loads the mode's slot: 4 in a championship, 1 in a quick game
					canvas.matchState.pendingPage=(short)(canvas.matchState.isSelected?4:1);
					canvas.matchState.resultReady=true;
					canvas.setSelection(canvas.currentScreen,(byte)27);
				}
				else
					canvas.infoOpen=true;
			}
			else if(screen==3)
				canvas.setSelection(canvas.currentScreen,(byte)5);
			//overs
			else if(screen==5)
			{
				canvas.matchState.difficulty=canvas.matchState.defaultDifficulty=(short)(selectedIndex*5+5);
				if(CricketMatch.suppressScoring)
					selectPlayers();
				else
					canvas.setSelection(canvas.currentScreen,(byte)20);
			}
			//championship fixtures, then the match-up
			else if(screen==20)
			{
				canvas.opponentTeamIndex=canvas.batsmanRuns[canvas.currentMatch];
				tournamentLoaded=true;
				canvas.setSelection(canvas.currentScreen,(byte)21);
			}
			else if(screen==21)
				selectPlayers();
			//toss: the call starts the coin, then next shows who won
			else if(screen==6)
			{
				if(!canvas.bowlerChanged)
				{
					canvas.bowlerChanged=true;
					tossPending=true;
					canvas.commentaryIndex=0;
					canvas.calledHead=canvas.randomInt(2)==0;
				}
				else if(canvas.bowlingTurnDone)
				{
					if(canvas.calledHead)
						canvas.setSelection(canvas.currentScreen,(byte)7);
					else
					{
						canvas.matchState.innings=(short)(canvas.randomInt(2)+1);
						odi_sel();
						canvas.setSelection(canvas.currentScreen,(byte)22);
					}
				}
			}
			//bat or bowl
			else if(screen==7)
			{
				canvas.matchState.innings=(short)(selectedIndex+1);
				startMatch();
			}
			else if(screen==22)
				startMatch();
			else if(screen==8||screen==10)
				sel_option_menu(selectedIndex);
			//end of over and of innings: the last item quits through the prompt, the one before it saves
			else if(screen==9||screen==11||screen==25)
			{
				if(selectedIndex==GameCanvas.menuItemCounts[screen]-1)
					canvas.autoPlayFlag=true;
				else if(screen!=25&&selectedIndex==GameCanvas.menuItemCounts[screen]-2)
				{
					if(statsStore.hasSavedGames())
						canvas.alertShown=true;
					else
						save_stats();
				}
				//next match of the championship: the next fixture of the round; once the super eight
				//is over, the semi-final and then the final against the qualifiers in fieldLimits
				else if(selectedIndex==0&&canvas.matchState.isMatchEnded)
				{
					if(roundCount==4&&canvas.currentMatch>roundCount-1)
					{
						canvas.matchState.isWinnable=canvas.matchState.isPowerplay;
						canvas.matchState.isPowerplay=!canvas.matchState.isWinnable;
						canvas.opponentTeamIndex=canvas.matchState.fieldLimits[canvas.matchState.isWinnable?1:2];
						canvas.setSelection(canvas.currentScreen,(byte)21);
					}
					else
						canvas.setSelection(canvas.currentScreen,(byte)20);
				}
				else
					sel_after_over_menu(selectedIndex);
			}
			else if(screen==12)
			{
				if(selectedIndex==3)
				{
					savedSelection=12;
					canvas.setSelection(canvas.currentScreen,(byte)32);
				}
				else
					sel_stats(selectedIndex);
			}
			//settings: select flips batting auto/manual
			else if(screen==26&&canvas.menuSelection==1)
				canvas.animating=!canvas.animating;
			//hall of fame
			else if(screen==31)
			{
				if(selectedIndex==0)
				{
					scoreScreen.scoresVisible=true;
					screenName="scores";
				}
				else
				{
					savedSelection=31;
					canvas.setSelection(canvas.currentScreen,(byte)32);
				}
			}
			else if(screen==32)
			{
				canvas.ballSpeed2=(short)selectedIndex;
				canvas.setSelection(canvas.currentScreen,(byte)33);
			}
			if(screen!=1)
				return;
			if(!isff)
				selectedIndex++;
			//main menu
			 
			//about 
			if(selectedIndex==4)
			{
				screenName="about";
				canvas.soundPlayer.stopAll();
				
				// The scroll position and text buffer are reset before appending, so text from the
				// previous screen does not remain.
				canvas.cursor=0;
				
				GameCanvas.deliveries=new Vector();
				
				canvas.wrapText(new String("Explode your cricketing skills by playing "+midletname+"."));
				canvas.wrapText(" ");
				canvas.wrapText(new String("© Example Studios 2009."));
				canvas.wrapText(" ");
				canvas.wrapText(new String("All rights reserved."));
				canvas.wrapText(" ");
				canvas.wrapText("Developed and Published by:");
				canvas.wrapText(new String(""+vendor+""));
				canvas.wrapText(new String("URL: www.games.example"));
				canvas.wrapText(new String("Support: support@games.example"));
				canvas.wrapText(" ");
				canvas.wrapText(new String(""+midletname+"")); 
				canvas.wrapText(new String("Version : "+version+""));
				canvas.wrapText(" ");
				canvas.wrapText(new String("SINCERE THANKS AND APOLOGIES TO THE FAMILIES OF:"));
				canvas.wrapText(" ");
				canvas.wrapText(new String("Production Head"));
				canvas.wrapText(new String("Ravi Kapoor"));
				canvas.wrapText(" ");
				canvas.wrapText(new String("Producer"));
				canvas.wrapText(new String("Vikram Iyer"));
				canvas.wrapText(" ");
				canvas.wrapText(new String("Delivery Manager"));
				canvas.wrapText(new String("Nikhil Rao"));
				canvas.wrapText(" ");
				canvas.wrapText(new String("Pixel Artists"));
				canvas.wrapText(new String("Meera Joshi"));
				canvas.wrapText(new String("Kavya Nair"));
				canvas.wrapText(" ");
				canvas.wrapText(new String("Lead Engineer"));
				canvas.wrapText(new String("Sunita Pawar"));
				canvas.wrapText(new String("Ajay Kulkarni"));
				canvas.wrapText(" ");
				canvas.wrapText(new String("Game Developers"));
				canvas.wrapText(new String("Imran Sayed"));
				canvas.wrapText(new String("Harpreet Gill"));
				canvas.wrapText(new String("Farhan Ali"));
				canvas.wrapText(new String("Rohan Shah"));
				canvas.wrapText(new String("Karan Mehta"));
				canvas.wrapText(new String("Neha Patkar"));
				canvas.wrapText(" ");
				canvas.wrapText(new String("QA Manager"));
				canvas.wrapText(new String("Suresh Nanda"));
				canvas.wrapText(" ");
				canvas.wrapText(new String("QA Leads"));
				canvas.wrapText(new String("Salim Qureshi"));
				canvas.wrapText(" ");
				canvas.wrapText(new String("Quality Assurance"));
				canvas.wrapText(new String("Manoj Bhosale"));
				canvas.wrapText(new String("Pooja Shinde"));
				canvas.wrapText(new String("Asha Menon"));
				canvas.wrapText(new String("Vinod Jain"));
				canvas.wrapText(new String("Manpreet Sethi"));
				canvas.wrapText(new String("Shalini Verma"));
				canvas.wrapText(new String("Rekha Bhatt"));
				canvas.wrapText(new String("Swati Gokhale"));
				canvas.wrapText(new String("Tanvi Chavan"));

				// This asks for collection after building the long text list.
				System.gc();
			}
			
			//form1
			else if(selectedIndex==3)
			{ 
				canvas.soundPlayer.stopAll();
				
				screenName="instruction";
				
				canvas.cursor=0;
				
				GameCanvas.deliveries=new Vector();
				
				canvas.wrapText(new String("play against any team of your choice and steer your team to victory in this single match cricket bonanza."));
				
				canvas.wrapText(new String(" "));
				canvas.wrapText(new String("GAME RULES"));
				canvas.wrapText(new String(" "));
				canvas.wrapText(new String("Get ready to take risks as you play T20. You have no time to watch the grass grow. So its time to take charge and play some good cricket!"));
				canvas.wrapText("1. Free Hit - If the bowler bowls a no-ball, then the next delivery will be a free hit for the facing batsman. The batsman cannot be dismissed off the free hit, except being run out.");
				canvas.wrapText(" ");
				canvas.wrapText("2. Bowler's Quota - Bowlers are allowed to bowl as per the following rules - ");
				canvas.wrapText("For a  5 Overs Game - Each bowler can bowl a maximum of 1 over");
				canvas.wrapText("For a 10 Overs Game - Each bowler can bowl a maximum of 2 overs");
				canvas.wrapText("For a 15 Overs Game - Each bowler can bowl a maximum of 3 overs");
				canvas.wrapText("For a 20 Overs Game - Each bowler can bowl a maximum of 4 overs");
				canvas.wrapText(" ");
				canvas.wrapText("FIELD SETTING RULES");
				canvas.wrapText(" ");
				canvas.wrapText("The game has 4 different Field Settings such as Aggressive 1, Aggressive 2, Defensive 1 AND Defensive 2.");
				canvas.wrapText(" ");
				canvas.wrapText("For a  5 Overs Game - The player can change the Field Settings to Aggressive 1 or Aggressive 2   during the 1st Over. After the 1st Over, it can be changed to Defensive 1 or Defensive 2.");
				canvas.wrapText("For a 10 Overs Game - The player can change the Field Settings to Aggressive 1 or Aggressive 2 till the end of Over 2. Thereafter, it can be changed to Defensive 1 or Defensive 2.");
				canvas.wrapText("For a 15 Overs Game - The player can change the Field Settings to Aggressive 1 or Aggressive 2 till the end of Over 3. Thereafter, it can be changed to Defensive 1 or Defensive 2.");
				canvas.wrapText("For a 20 Overs Game - The player can change the Field Settings to Aggressive 1 or Aggressive 2 till the end of Over 6. Thereafter, it can be changed to Defensive 1 or Defensive 2.");
				canvas.wrapText(" ");
		 
				canvas.wrapText(new String("BATTING CONTROLS"));
				canvas.wrapText(" ");
				canvas.wrapText(new String("KEY 1 - Square Cut"));
				canvas.wrapText(new String("KEY 2 / NAVIGATION KEY UP  - Backfoot Defence"));
				canvas.wrapText(new String("KEY 3 - Hook"));
				canvas.wrapText(new String("KEY 4 / NAVIGATION KEY LEFT - Square Drive"));
				canvas.wrapText(new String("KEY 5 / CENTRAL NAVIGATION KEY - Frontfoot Defence"));
				canvas.wrapText(new String("KEY 6 / NAVIGATION KEY RIGHT - Sweep"));
				canvas.wrapText(new String("KEY 7 - Advance Offdrive"));
				canvas.wrapText(new String("KEY 8 / NAVIGATION KEY DOWN - Straight Drive"));
				canvas.wrapText(new String("KEY 9 - Advance Ondrive"));
				canvas.wrapText(new String("KEY 5 / CENTRAL NAVIGATION KEY - Running Between Wickets"));
				canvas.wrapText(new String("LSK - Back to main menu"));
				canvas.wrapText(new String("RSK - To view the Field Placement, Scoreboard, Batting AND Bowling Stats of the ongoing game"));
				canvas.wrapText(" ");
				canvas.wrapText(new String("BATTING AUTO / MANUAL - BATTING GUIDELINES"));
				canvas.wrapText(new String("AUTO      - Automated ideal shot and position"));
				canvas.wrapText(new String("MANUAL - User controlled position and shot"));
				 canvas.wrapText("  ");
				canvas.wrapText(new String("BOWLING CONTROLS"));
				 canvas.wrapText(" ");
				  canvas.wrapText("KEY 2 / NAVIGATION KEY UP - Move the marker up");
				  canvas.wrapText("KEY 8 / NAVIGATION KEY DOWN - Move the marker down");
				  canvas.wrapText("KEY 6 / NAVIGATION KEY RIGHT - Move the marker right / adjust swing or spin");
				  canvas.wrapText("KEY 4 / NAVIGATION KEY LEFT    - Move the marker left / adjust swing or spin");
				  canvas.wrapText("KEY 5 / CENTRAL NAVIGATION KEY - Launch / lock the delivery");
				  canvas.wrapText("LSK - Back to main menu");
				  canvas.wrapText("RSK - To view the Field Settings, Scoreboard, Batting AND Bowling Stats of the ongoing game.");

				System.gc();
			}
			 
			//exit
			else if(selectedIndex==5)
			{
				canvas.inMatchIntro=true; 
			}
			//back
			else if(selectedIndex==0)
			{
				// Players are released only when sound is on.
				if(!canvas.running2)
					canvas.soundPlayer.stopAll();

				// Outside a game this either exits, when the innings is over, or returns to the
				// canvas.
				if(!inGame)
				{
					if(canvas.matchState.tossDone)
					{
						canvas.inMatchIntro=true; 
					} 
					//quit on the end-of-over menu: resume goes on as NEXT OVER does
					else if(canvas.inMenu)
						sel_after_over_menu(0);
					else
					{
					screenName="canvas";
					 
					canvas.releaseGameImages();
					 
					System.gc();
					}
				} 
				else 
				{
	 
					// The canvas draws a menu's labels from its text table by screen number: the
					// in-game menu is screen 8 with innings 1 and screen 10 with innings 2. Once
					// the innings is over the canvas opens its own screens.
					if(!canvas.matchState.tossDone)
					{
							   
						if(canvas.matchState.innings == 1)
						{
								canvas.setSelection(canvas.currentScreen,(byte)8);
						}
						else if(canvas.matchState.innings == 2)
						{
							canvas.setSelection(canvas.currentScreen,(byte)10);
						}
					}
					canvas.releaseGameImages();
					screenName="menu";
				}
			} 
			//play game 
			else if(selectedIndex==1)
			{
				
				// isff leads to the continue prompt rather than a new game.
				if(isff)
				 {
					 canvas.batterActiveFlags = true;
					 canvas.setSelection(canvas.currentScreen,(byte)2);
				 }
				else
				{
					 canvas.releaseMenuImages();
	
					 System.gc();
					 
					 // A new game starts with team 0 as yours and team 1 as the opponent.
					 canvas.userTeamIndex=0;
					 canvas.opponentTeamIndex=1;
			   
					canvas.setSelection(canvas.currentScreen,(byte)28);
				}
			}
			//settings
			else if(selectedIndex==2)
			{
				canvas.setSelection(canvas.currentScreen,(byte)26);
			} 
			//hall of fame
			else if(selectedIndex==6)
			{
				canvas.setSelection(canvas.currentScreen,(byte)31);
			}
			
		}
	//the chosen team's squad, kept for back on the players screen (4)
	public void selectPlayers()
	{
		//a new match: no innings, match over or end-of-over menu is left from the last one
		canvas.matchState.tossDone=canvas.matchState.isMatchEnded=canvas.inMenu=false;
		canvas.matchState.loadTeam(canvas.teamNames[canvas.userTeamIndex]);
		canvas.matchState.saveRoster();
		canvas.setSelection(canvas.currentScreen,(byte)4);
	}
	//leaves the menus for the match: the game sprites take the place of the team portraits
	public void startMatch()
	{
		odi_sel();
		canvas.batImages=canvas.fielderImages=canvas.ballFrames=null;
		canvas.loadGameImages();
		screenName="canvas";
	}
		//then odi schdedule selection
	public void odi_sel()
			{
				// Loads userTeamIndex when innings is 1, otherwise opponentTeamIndex.
				if(canvas.matchState.innings==1)
					canvas.matchState.loadCurrentTeam(canvas.teamNames[canvas.userTeamIndex]);
				else
					canvas.matchState.loadCurrentTeam(canvas.teamNames[canvas.opponentTeamIndex]);
	
				canvas.resetMatch();
	
				canvas.releaseGameImages();
				}
		//after over menu selection
	public void sel_after_over_menu(int selectedIndex)
			{
			// With innings 1 the menu is: 0 next over or next inning, 1 statistics, 2 quit (on
			// the end-of-over menus quit is the last item, 3, which the canvas's quit prompt passes).
			if(canvas.matchState.innings==1)
			{
				if(selectedIndex == 0)
				{
					if(canvas.matchState.tossDone)
					{
						// At the end of the first innings the score becomes the target and
						// innings swaps. The return skips the per-over reset below.
						if(!canvas.matchState.isMatchEnded) // at the end of one inning
						{
							canvas.matchState.target=canvas.matchState.teamRuns;
							
							canvas.matchState.innings=2;
						
							canvas.resetMatch();
						 
							canvas.matchState.isSecondInnings=true;
							
							canvas.gameInProgress = false;
							
							canvas.releaseGameImages();
							
							// the sides swap: the sprites are loaded again in the other team's colours
							canvas.batImages=canvas.fielderImages=canvas.ballFrames=null;
							canvas.loadGameImages();
							
							canvas.resetState();
							
							screenName="canvas";
								
							canvas.matchState.tossDone=false;
							
							canvas.matchState.isSecondInnings=true;
							
							return;
							
						}
					}
				   
					canvas.releaseGameImages();
					 	
					canvas.resetState();	 	
					
					screenName="canvas";

					// This is the per-over reset: the ball counters for the over, the free hit
					// flag and the sprite positions.
					canvas.gameState.ballsInOver = 0;
					
					canvas.matchState.ballsInOver = 0;
					
					canvas.ball.reset(58);
					
					canvas.fielder.reset();
					
					canvas.gameState.awaitingInput = false;
					
					if(canvas.matchState.isFreeHit)
					{
						canvas.matchState.isFreeHit=false;
					}
					
					canvas.gameInProgress = false;
					
					inGame = canvas.inMenu = false;
					
					canvas.matchState.fielderSlot=canvas.matchState.teamRuns;
					
					canvas.matchState.rotateStrike();
					 
				}
				
				else if(selectedIndex ==1)
				{
					canvas.releaseMenuImages();
					
					canvas.setSelection(canvas.currentScreen,(byte)12);
	 
				}
				
				else if(selectedIndex >=2)
				{
					canvas.setSelection(canvas.currentScreen,(byte)1); 
				}
			}
			else
			{
				// With innings 2, index 0 follows the same innings-end rule and swaps
				// innings back to 1.
				if(selectedIndex == 0)
				{
					if(canvas.matchState.tossDone)
					{
						if(!canvas.matchState.isMatchEnded) // at the end of one inning
						{
							canvas.matchState.target=canvas.matchState.teamRuns;
			
							canvas.matchState.innings=1;
						
							canvas.resetMatch();

							canvas.matchState.isSecondInnings=true;
							
							canvas.gameInProgress = false;
							
							canvas.releaseGameImages();						
							
							canvas.batImages=canvas.fielderImages=canvas.ballFrames=null;
							canvas.loadGameImages();
							
							canvas.resetState();

							screenName="canvas";
							
							canvas.matchState.tossDone=false;
							
							canvas.matchState.isSecondInnings=true;
							
							return;
							
						}
					}
					
					canvas.gameState.ballsInOver = 0;
					
					canvas.matchState.ballsInOver = 0;
					
			 	    canvas.gameState.reset();
			 	    
					canvas.ball.reset(58);
					
					canvas.fielder.reset();
					
					canvas.gameState.awaitingInput = false;
					
					if(canvas.matchState.isFreeHit)
					{
						canvas.matchState.isFreeHit=false;
					}
					
					canvas.gameInProgress = false;
	
					inGame = canvas.inMenu = false;
					
					canvas.matchState.fielderSlot=canvas.matchState.teamRuns;
					
					canvas.matchState.extraCount=0;
					
					// the bowler at the other end has bowled his overs (overs/5): choose another
					if(canvas.matchState.formScore[canvas.matchState.nonStriker]>=canvas.matchState.difficulty/5)
					{
						canvas.keyLocked=true;
						canvas.matchState.handleDismissal();
						return;
					}
					
					canvas.matchState.rotateStrike();
					
					canvas.matchState.tossDone=false;
					
					canvas.matchState.wicketFell=false;
					
					screenName="canvas";
					
					canvas.resetState();
					
					canvas.releaseGameImages();
					   
					return;
					 
				}
				
				else if(selectedIndex ==1)
				{
				// Three items means no "Change Bowler" entry, so index 1 is statistics. Otherwise
				// index 1 is Change Bowler.
				if(GameCanvas.menuItemCounts[canvas.currentScreen] == 3)
					{
						canvas.setSelection(canvas.currentScreen,(byte)12);
						canvas.releaseMenuImages();

					 }
					 
				else{
						screenName="stats";
						
						canvas.releaseMenuImages();
						
						canvas.gameState.awaitingInput = false;
						
						canvas.matchState.extraCount=0;
						
						canvas.matchState.loadCurrentTeam(canvas.teamNames[canvas.userTeamIndex]);
						
						canvas.matchState.inningsOver=true;
						
						canvas.matchState.fielderSlot=canvas.matchState.teamRuns;
						
						} 
				}
			  
				else if(selectedIndex ==2)
				{
					// With four items, index 2 is statistics and 3 or later (the last item) is quit.
					if(GameCanvas.menuItemCounts[canvas.currentScreen] == 3)
					{
						canvas.setSelection(canvas.currentScreen,(byte)1); 
					}
					 
					else
					{ 
						canvas.setSelection(canvas.currentScreen,(byte)12);
						
						canvas.releaseMenuImages();
					}
				}
				
				else if(selectedIndex >=3)
				{
					canvas.setSelection(canvas.currentScreen,(byte)1); 
				}
	 
			}
		}
			//then stats menu selection
		public void sel_stats(int selectedIndex)
		{
		 
			
			// All three flags are cleared so exactly one stats view is shown.
			canvas.matchState.wicketFell=false;
			
			canvas.matchState.isFinished=false;
			
			canvas.matchState.needNewBowler=false;
			
			if(selectedIndex==0)
				canvas.matchState.isFinished=true;
			else if(selectedIndex==1)
				canvas.matchState.wicketFell=true;
			else if(selectedIndex==2)
				canvas.matchState.needNewBowler=true;
				
			screenName="stats";
 
			canvas.releaseMenuImages();
		}
		
	public void sel_option_menu(int selectedIndex)
	{
		canvas.matchState.wicketFell=false;
		
		canvas.matchState.isFinished=false;
		
		canvas.matchState.needNewBowler=false;
		
		// Index meaning: 0 field settings, 1 innings stats, 2 batting stats, 3 bowling stats, and
		// 4 (only when innings is 2) next over.
		if(selectedIndex==0)
		{
			canvas.setSelection(canvas.currentScreen,(byte)29);
			 
			canvas.releaseMenuImages();
		}
		else if(selectedIndex==1)
		{
			canvas.matchState.wicketFell=true;
			
			screenName="stats";
			
			canvas.releaseMenuImages();
		}
		 
		else if(selectedIndex==2)
		{
			canvas.matchState.isFinished=true;
			
			screenName="stats";
 
			canvas.releaseMenuImages();
		}
		else if(selectedIndex==3)
		{
			canvas.matchState.needNewBowler=true;
			
			screenName="stats";
		 
			canvas.releaseMenuImages();
		}
		
		if(canvas.matchState.innings==2)
		{
			if(selectedIndex==4)
			{	 
					if(canvas.matchState.isFreeHit)
					{
						canvas.matchState.isFreeHit=false;
					}
					
					// Toggles batterFactor between 1 and 2. Any other value becomes 1.
					if(canvas.matchState.batterFactor==1)
				 		canvas.matchState.batterFactor = 2;
					else
						canvas.matchState.batterFactor = 1;
					
					canvas.gameState.ballsInOver 								= 0;
					
					canvas.releaseGameImages();
					
					screenName="canvas";
				 	   
			}
		}
			
	}
	//swap the two players picked on the players screen (4)
	public void Swap_players()
	{
		short a=canvas.highlightIndices[0];
		short b=canvas.highlightIndices[1];
		
		String name=canvas.matchState.rosterNames[a];
		canvas.matchState.rosterNames[a]=canvas.matchState.rosterNames[b];
		canvas.matchState.rosterNames[b]=name;
		
		boolean flag=canvas.matchState.selectedFlags[a];
		canvas.matchState.selectedFlags[a]=canvas.matchState.selectedFlags[b];
		canvas.matchState.selectedFlags[b]=flag;
		
		flag=canvas.matchState.overseasFlags[a];
		canvas.matchState.overseasFlags[a]=canvas.matchState.overseasFlags[b];
		canvas.matchState.overseasFlags[b]=flag;
		
		short skill=canvas.matchState.skillRatings[a];
		canvas.matchState.skillRatings[a]=canvas.matchState.skillRatings[b];
		canvas.matchState.skillRatings[b]=skill;
		
		byte role=canvas.matchState.rosterRoles[a];
		canvas.matchState.rosterRoles[a]=canvas.matchState.rosterRoles[b];
		canvas.matchState.rosterRoles[b]=role;
		
		// the swap is kept: back (DONE) on screen 4 restores the saved roster
		canvas.matchState.saveRoster();
	}
	
	public void save_stats()
	{
		//the running match goes into the store's fields, which saveRecord writes
		CricketMatch m=canvas.matchState;
		statsStore.teamOne=statsStore.selectedTeam=canvas.userTeamIndex;
		statsStore.teamTwo=canvas.opponentTeamIndex;
		statsStore.venueIndex=m.difficulty;
		for(int i=0;i<11;i++)
		{
			statsStore.wicketFallen[i]=m.isOut[i];
			statsStore.runs[i]=m.batterRuns[i];
			statsStore.retired[i]=m.atCrease[i];
			statsStore.balls[i]=m.ballsFaced[i];
			statsStore.fours[i]=m.fours[i];
			statsStore.sixes[i]=m.sixes[i];
			statsStore.wides[i]=m.oversBowled[i];
			statsStore.noBalls[i]=m.scoringRuns[i];
			statsStore.byes[i]=m.dotBalls[i];
			statsStore.legByes[i]=m.formScore[i];
			statsStore.outFlags[i]=m.isBatting[i];
			statsStore.batsmanNames[i]=m.rosterNames[i];
		}
		statsStore.ballsPerOver=m.striker;
		statsStore.playersPerSide=m.nonStriker;
		statsStore.strikerIndex=m.lastBatterSlot;
		statsStore.nonStrikerIndex=m.nextBatterSlot;
		statsStore.bowlerIndex=(short)canvas.bowlerIndex;
		statsStore.overNumber=canvas.gameState.overCount;
		statsStore.ballNumber=canvas.gameState.ballsInOver;
		statsStore.wicketsDown=m.wicketCount;
		statsStore.extrasTotal=m.extraRuns;
		statsStore.targetRuns=m.target;
		statsStore.hasResult=m.tossDone;
		statsStore.followOn=m.currentBatter;
		statsStore.tossResult=m.innings;
		statsStore.lastBowler=m.outBatter;
		statsStore.isSecondInnings=m.isSecondInnings;
		statsStore.matchOver=m.isMatchEnded;
		statsStore.partnershipRuns=m.teamRuns;
		statsStore.partnershipBalls=m.bowlerSlot;
		statsStore.partnershipWickets=m.runsThisOver;
		statsStore.elapsedTime=m.milestoneCount;
		//true would make each innings reload the user's team in its default order
		statsStore.teamsSet=false;
		//the award slots, which the match's end reads to name the man of the match
		System.arraycopy(m.awardNames,0,statsStore.bowlerNames,0,4);
		System.arraycopy(m.awardTeams,0,statsStore.bowlerTeams,0,4);
		System.arraycopy(m.awardScores,0,statsStore.bowlerOvers,0,4);
		statsStore.bowlerCount=(short)m.battingOrder.size();
		statsStore.bowlerQuotas=new short[statsStore.bowlerCount];
		for(int k=0;k<statsStore.bowlerCount;k++)
			statsStore.bowlerQuotas[k]=((Integer)m.battingOrder.elementAt(k)).shortValue();
		//a championship also keeps its tables; saveRecord copies the fixtures and points itself
		if(m.isSelected)
		{
			statsStore.isTest=tournamentLoaded;
			statsStore.captainIndex=m.fieldSetting;
			statsStore.wicketKeeperFlag=m.isPowerplay;
			System.arraycopy(m.fieldLimits,0,statsStore.fieldingLimits,0,5);
			statsStore.hasTossed=m.isWinnable;
			statsStore.powerplay=m.hasWon;
			statsStore.doubleWicket=m.hasLost;
			statsStore.seriesIndex=canvas.currentMatch;
			System.arraycopy(m.teamOrderNames,0,statsStore.playerCountries,0,12);
			System.arraycopy(m.teamOrderScores,0,statsStore.playerRoles,0,12);
			statsStore.tournamentRound=m.ballCounter;
			System.arraycopy(m.topScorerNames,0,statsStore.playerNamesTwo,0,3);
			System.arraycopy(m.topScorerTeams,0,statsStore.playerBallsTwo,0,3);
			System.arraycopy(m.topScorerRuns,0,statsStore.playerRunsTwo,0,3);
			System.arraycopy(m.fastestFiftyNames,0,statsStore.playerNamesThree,0,3);
			System.arraycopy(m.fastestFiftyBalls,0,statsStore.playerScoresThree,0,3);
			System.arraycopy(m.fastestFiftyTeams,0,statsStore.playerSixesThree,0,3);
			System.arraycopy(m.fastestFiftyRuns,0,statsStore.playerFoursThree,0,3);
			System.arraycopy(m.fastestHundredNames,0,statsStore.playerNamesFour,0,3);
			System.arraycopy(m.fastestHundredBalls,0,statsStore.playerWicketsFour,0,3);
			System.arraycopy(m.fastestHundredTeams,0,statsStore.playerEconomyFour,0,3);
			System.arraycopy(m.fastestHundredRuns,0,statsStore.playerMaidensFour,0,3);
			System.arraycopy(m.highestInningsNames,0,statsStore.playerNamesFive,0,3);
			System.arraycopy(m.highestInningsTeams,0,statsStore.isTournament,0,3);
			System.arraycopy(m.highestInningsRuns,0,statsStore.playerRunsFive,0,3);
			System.arraycopy(m.partnershipRuns,0,statsStore.playerBallsFive,0,3);
			System.arraycopy(m.partnershipBatterOne,0,statsStore.playerScoresFive,0,3);
			System.arraycopy(m.partnershipBatterTwo,0,statsStore.playerStrikeFive,0,3);
			statsStore.maxPlayers=(short)roundCount;
		}
		statsStore.saveRecord(true);
		
		canvas.dialogOpen=true;
	}
	
	public void menuState()
	{
		inGame=false;
	}
	
	public void ingameState()
	{
		inGame=true;
	}
}
