import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

public class cricket extends MIDlet
	{
		public CricketGameCanvas canvas;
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
		
		public cricket()
			{
			 // The canvas must exist before loadHints, which writes canvas.battingAuto.
			 canvas=new CricketGameCanvas(this);
			 
			 try 
				{
				// The store is created if absent. Any failure is swallowed and leaves recordStore
				// null, which makes saveHints and loadHints return at once.
				recordStore = RecordStore.openRecordStore("T20", true);
				loadHints();
				
				} 
			 catch (Exception e) {}
	
			 //MidLet always starts with the logo screen
		 	 canvas.initScreens();
		 	 
		 	 screenName = "logo";
		 	 canvas.loadFontImages();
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
					RecordStore.deleteRecordStore("T20"); 
					recordStore = RecordStore.openRecordStore("T20", true); 
					} 
				catch (Exception e) {}
				
				// The setting is stored as the text "true" or "false".
				String g = (canvas.battingAuto? "true":"false");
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
					// battingAuto unchanged.
					if ( str.equals("true") )
						canvas.battingAuto = true;
					else
						canvas.battingAuto = false;
					} 
				catch (Exception e) 
					{
					}
				}
		/**
		 * Index meaning: 0 back, 1 play, 2 settings, 3 help text, 4 about, 5 exit. When not isff
		 * and on the main menu, the list has no back entry, so the index is shifted by one (entry
		 * 0 becomes play).
		 */
		public void select(int selectedIndex,boolean isff)
		{ 
			if(!isff&&canvas.screenName.equals("main menu"))
				selectedIndex++;
			//main menu
			 
			//about 
			if(selectedIndex==4)
			{
				screenName="about";
				canvas.screenNavigator.releaseAll();
				
				// The scroll position and text buffer are reset before appending, so text from the
				// previous screen does not remain.
				canvas.scrollIndex=0;
				
				canvas.textLineCount=0;

				canvas.textLines=null;
				
				canvas.setWrappedText(new String("Explode your cricketing skills by playing "+midletname+"."));
				canvas.setWrappedText(" ");
				canvas.setWrappedText(new String("© Example Studios 2009."));
				canvas.setWrappedText(" ");
				canvas.setWrappedText(new String("All rights reserved."));
				canvas.setWrappedText(" ");
				canvas.setWrappedText("Developed and Published by:");
				canvas.setWrappedText(new String(""+vendor+""));
				canvas.setWrappedText(new String("URL: www.games.example"));
				canvas.setWrappedText(new String("Support: support@games.example"));
				canvas.setWrappedText(" ");
				canvas.setWrappedText(new String(""+midletname+"")); 
				canvas.setWrappedText(new String("Version : "+version+""));
				canvas.setWrappedText(" ");
				canvas.setWrappedText(new String("SINCERE THANKS AND APOLOGIES TO THE FAMILIES OF:"));
				canvas.setWrappedText(" ");
				canvas.setWrappedText(new String("Production Head"));
				canvas.setWrappedText(new String("Ravi Kapoor"));
				canvas.setWrappedText(" ");
				canvas.setWrappedText(new String("Producer"));
				canvas.setWrappedText(new String("Vikram Iyer"));
				canvas.setWrappedText(" ");
				canvas.setWrappedText(new String("Delivery Manager"));
				canvas.setWrappedText(new String("Nikhil Rao"));
				canvas.setWrappedText(" ");
				canvas.setWrappedText(new String("Pixel Artists"));
				canvas.setWrappedText(new String("Meera Joshi"));
				canvas.setWrappedText(new String("Kavya Nair"));
				canvas.setWrappedText(" ");
				canvas.setWrappedText(new String("Lead Engineer"));
				canvas.setWrappedText(new String("Sunita Pawar"));
				canvas.setWrappedText(new String("Ajay Kulkarni"));
				canvas.setWrappedText(" ");
				canvas.setWrappedText(new String("Game Developers"));
				canvas.setWrappedText(new String("Imran Sayed"));
				canvas.setWrappedText(new String("Harpreet Gill"));
				canvas.setWrappedText(new String("Farhan Ali"));
				canvas.setWrappedText(new String("Rohan Shah"));
				canvas.setWrappedText(new String("Karan Mehta"));
				canvas.setWrappedText(new String("Neha Patkar"));
				canvas.setWrappedText(" ");
				canvas.setWrappedText(new String("QA Manager"));
				canvas.setWrappedText(new String("Suresh Nanda"));
				canvas.setWrappedText(" ");
				canvas.setWrappedText(new String("QA Leads"));
				canvas.setWrappedText(new String("Salim Qureshi"));
				canvas.setWrappedText(" ");
				canvas.setWrappedText(new String("Quality Assurance"));
				canvas.setWrappedText(new String("Manoj Bhosale"));
				canvas.setWrappedText(new String("Pooja Shinde"));
				canvas.setWrappedText(new String("Asha Menon"));
				canvas.setWrappedText(new String("Vinod Jain"));
				canvas.setWrappedText(new String("Manpreet Sethi"));
				canvas.setWrappedText(new String("Shalini Verma"));
				canvas.setWrappedText(new String("Rekha Bhatt"));
				canvas.setWrappedText(new String("Swati Gokhale"));
				canvas.setWrappedText(new String("Tanvi Chavan"));

				// This asks for collection after building the long text list.
				System.gc();
			}
			
			//form1
			else if(selectedIndex==3)
			{ 
				canvas.screenNavigator.releaseAll();
				
				screenName="form";
				
				canvas.scrollIndex=0;
				
				canvas.textLineCount=0;

				canvas.textLines=null;
				
				canvas.setWrappedText(new String("play against any team of your choice and steer your team to victory in this single match cricket bonanza."));
				
				canvas.setWrappedText(new String(" "));
				canvas.setWrappedText(new String("GAME RULES"));
				canvas.setWrappedText(new String(" "));
				canvas.setWrappedText(new String("Get ready to take risks as you play T20. You have no time to watch the grass grow. So its time to take charge and play some good cricket!"));
				canvas.setWrappedText("1. Free Hit - If the bowler bowls a no-ball, then the next delivery will be a free hit for the facing batsman. The batsman cannot be dismissed off the free hit, except being run out.");
				canvas.setWrappedText(" ");
				canvas.setWrappedText("2. Bowler's Quota - Bowlers are allowed to bowl as per the following rules - ");
				canvas.setWrappedText("For a  5 Overs Game - Each bowler can bowl a maximum of 1 over");
				canvas.setWrappedText("For a 10 Overs Game - Each bowler can bowl a maximum of 2 overs");
				canvas.setWrappedText("For a 15 Overs Game - Each bowler can bowl a maximum of 3 overs");
				canvas.setWrappedText("For a 20 Overs Game - Each bowler can bowl a maximum of 4 overs");
				canvas.setWrappedText(" ");
				canvas.setWrappedText("FIELD SETTING RULES");
				canvas.setWrappedText(" ");
				canvas.setWrappedText("The game has 4 different Field Settings such as Aggressive 1, Aggressive 2, Defensive 1 AND Defensive 2.");
				canvas.setWrappedText(" ");
				canvas.setWrappedText("For a  5 Overs Game - The player can change the Field Settings to Aggressive 1 or Aggressive 2   during the 1st Over. After the 1st Over, it can be changed to Defensive 1 or Defensive 2.");
				canvas.setWrappedText("For a 10 Overs Game - The player can change the Field Settings to Aggressive 1 or Aggressive 2 till the end of Over 2. Thereafter, it can be changed to Defensive 1 or Defensive 2.");
				canvas.setWrappedText("For a 15 Overs Game - The player can change the Field Settings to Aggressive 1 or Aggressive 2 till the end of Over 3. Thereafter, it can be changed to Defensive 1 or Defensive 2.");
				canvas.setWrappedText("For a 20 Overs Game - The player can change the Field Settings to Aggressive 1 or Aggressive 2 till the end of Over 6. Thereafter, it can be changed to Defensive 1 or Defensive 2.");
				canvas.setWrappedText(" ");
		 
				canvas.setWrappedText(new String("BATTING CONTROLS"));
				canvas.setWrappedText(" ");
				canvas.setWrappedText(new String("KEY 1 - Square Cut"));
				canvas.setWrappedText(new String("KEY 2 / NAVIGATION KEY UP  - Backfoot Defence"));
				canvas.setWrappedText(new String("KEY 3 - Hook"));
				canvas.setWrappedText(new String("KEY 4 / NAVIGATION KEY LEFT - Square Drive"));
				canvas.setWrappedText(new String("KEY 5 / CENTRAL NAVIGATION KEY - Frontfoot Defence"));
				canvas.setWrappedText(new String("KEY 6 / NAVIGATION KEY RIGHT - Sweep"));
				canvas.setWrappedText(new String("KEY 7 - Advance Offdrive"));
				canvas.setWrappedText(new String("KEY 8 / NAVIGATION KEY DOWN - Straight Drive"));
				canvas.setWrappedText(new String("KEY 9 - Advance Ondrive"));
				canvas.setWrappedText(new String("KEY 5 / CENTRAL NAVIGATION KEY - Running Between Wickets"));
				canvas.setWrappedText(new String("LSK - Back to main menu"));
				canvas.setWrappedText(new String("RSK - To view the Field Placement, Scoreboard, Batting AND Bowling Stats of the ongoing game"));
				canvas.setWrappedText(" ");
				canvas.setWrappedText(new String("BATTING AUTO / MANUAL - BATTING GUIDELINES"));
				canvas.setWrappedText(new String("AUTO      - Automated ideal shot and position"));
				canvas.setWrappedText(new String("MANUAL - User controlled position and shot"));
				 canvas.setWrappedText("  ");
				canvas.setWrappedText(new String("BOWLING CONTROLS"));
				 canvas.setWrappedText(" ");
				  canvas.setWrappedText("KEY 2 / NAVIGATION KEY UP - Move the marker up");
				  canvas.setWrappedText("KEY 8 / NAVIGATION KEY DOWN - Move the marker down");
				  canvas.setWrappedText("KEY 6 / NAVIGATION KEY RIGHT - Move the marker right / adjust swing or spin");
				  canvas.setWrappedText("KEY 4 / NAVIGATION KEY LEFT    - Move the marker left / adjust swing or spin");
				  canvas.setWrappedText("KEY 5 / CENTRAL NAVIGATION KEY - Launch / lock the delivery");
				  canvas.setWrappedText("LSK - Back to main menu");
				  canvas.setWrappedText("RSK - To view the Field Settings, Scoreboard, Batting AND Bowling Stats of the ongoing game.");

				System.gc();
			}
			 
			//exit
			else if(selectedIndex==5)
			{
				canvas.screenName="exit"; 
			}
			//back
			else if(selectedIndex==0)
			{
				// Players are released only when sound is on.
				if(canvas.soundOn)
					canvas.screenNavigator.releaseAll();

				// Outside a game this either exits, when the innings is over, or returns to the
				// canvas.
				if(!inGame)
				{
					if(canvas.inningsOver)
					{
						canvas.screenName="exit"; 
					} 
					else
					{
					canvas.screenName="";
					screenName="canvas";
					 
					canvas.canRepaint = true;
					
					canvas.unloadGameImages();
					canvas.pause(100);
					 
					System.gc();
					}
				} 
				else 
				{
	 
					if(canvas.inningsOver)
					{
			  
						String[] s = {"next inning", "statistics", "Quit"};
								  
						canvas.menuItems=s;
					}
					else
					{
							   
						// With tossChoice 1 the menu has three items. With tossChoice 2 "Change
						// Bowler" is inserted at index 1. sel_after_over_menu tells the layouts
						// apart by menuItems.length.
						if(canvas.tossChoice == 1)
						{
							   
								String s[]={"next over","statistics","Quit"};
							   
								canvas.menuItems =s;
						}
						else if(canvas.tossChoice == 2)
						{
							String s[]={"next over","Change Bowler","statistics","Quit"};
							   
							canvas.menuItems =s;
						}
					}
					canvas.unloadGameImages();
					screenName="menu";
					canvas.screenName="ingame menu";
				}
			} 
			//play game 
			else if(selectedIndex==1)
			{
				
				// isff leads to the continue prompt rather than a new game.
				if(isff)
				 {
					 canvas.resumeWarningShown = true;
					 canvas.screenName = "continue";
				 }
				else
				{
					 canvas.unloadMenuImages();
	
					 System.gc();
					 
					 // A new game starts with team 0 as yours and team 1 as the opponent.
					 canvas.yourTeam=0;
					 canvas.opponentTeam=1;
			   
					canvas.screenName = "odi";
				}
			}
			//settings
			else if(selectedIndex==2)
			{
				canvas.screenName="settings";
			} 
			
		}
		//then odi schdedule selection
	public void odi_sel()
			{
				// Loads yourTeam when tossChoice is 1, otherwise opponentTeam.
				if(canvas.tossChoice==1)
					CricketGameCanvas.loadTeam(canvas.teamNames[canvas.yourTeam]);
				else
					CricketGameCanvas.loadTeam(canvas.teamNames[canvas.opponentTeam]);
	
				canvas.menuCursor=0;
				
				canvas.restartMatch();
	
				canvas.unloadGameImages();
				screenName="canvas";
				}
		//after over menu selection
	public void sel_after_over_menu(int selectedIndex)
			{
			// With tossChoice 1 the menu is: 0 next over or next inning, 1 statistics, 2 quit.
			if(canvas.tossChoice==1)
			{
				if(selectedIndex == 0)
				{
					if(canvas.inningsOver)
					{
						// At the end of the first innings the score becomes the target and
						// tossChoice swaps. The return skips the per-over reset below.
						if(!canvas.matchOver) // at the end of one inning
						{
							canvas.target=canvas.teamScore;
							
							canvas.tossChoice=2;
						
							canvas.initMatchState();
						 
							canvas.targetSet=true;
							
							canvas.hasResumeItem = false;
							
							canvas.unloadGameImages();
							
							canvas.resetAnimation();
							
							screenName="canvas";
								
							canvas.inningsOver=false;
							
							canvas.targetSet=true;
							
							return;
							
						}
					}
				   
					canvas.unloadGameImages();
					 	
					canvas.resetAnimation();	 	
					
					screenName="canvas";
			  
					canvas.showingStatistics=false;

					// This is the per-over reset: the ball and run counters for the over, the free
					// hit flag and the sprite positions.
					canvas.matchState.overIndex = 0;
					
					MatchState.ballsInOver = 0;
					
					MatchState.runsInOver = 0;
					
					canvas.markerSprite.setPosition(58, -1);
					
					canvas.fielderSprite.setPosition(59, 0);
					
					canvas.matchState.needsRefresh = false;
					
					if(MatchState.freeHit)
					{
						MatchState.freeHit=false;
					}
					
					canvas.canRepaint=true;
					
					canvas.hasResumeItem = false;
					
					inGame = false;
					
					canvas.ballIndex=canvas. teamScore;
					
					canvas.changeBatter();
					 
				}
				
				else if(selectedIndex ==1)
				{
					canvas.showingStatistics=true;
					
					canvas.menuCursor=0;
					
					canvas.unloadMenuImages();
					
					canvas.screenName="statistics";
					
					String[] s={"Batting Stats","ScoreBoard","Bowling Stats"};
					  
					canvas.menuItems=s;
	 
				}
				
				else if(selectedIndex ==2)
				{
					canvas.screenName = "quit"; 
				}
			}
			else
			{
				// With tossChoice 2, index 0 follows the same innings-end rule and swaps
				// tossChoice back to 1.
				if(selectedIndex == 0)
				{
					if(canvas.inningsOver)
					{
						if(!canvas.matchOver) // at the end of one inning
						{
							canvas.target=canvas.teamScore;
			
							canvas.tossChoice=1;
						
							canvas.initMatchState();

							canvas.targetSet=true;
							
							canvas.hasResumeItem = false;
							
							canvas.unloadGameImages();						
							
							canvas.resetAnimation();

							screenName="canvas";
							
							canvas.inningsOver=false;
							
							canvas.targetSet=true;
							
							return;
							
						}
					}
					
					canvas.matchState.overIndex = 0;
					
					MatchState.ballsInOver = 0;
					
					MatchState.runsInOver = 0;
					
					canvas.showingStatistics=false;
					
			 	    canvas.matchState.setPosition(61,77);
			 	    
					canvas.markerSprite.setPosition(58, -1);
					
					canvas.fielderSprite.setPosition(59, 0);
					
					canvas.matchState.needsRefresh = false;
					
					if(MatchState.freeHit)
					{
						MatchState.freeHit=false;
					}
					
					canvas.canRepaint=true;
					
					canvas.hasResumeItem = false;
	
					inGame = false;
					
					canvas.ballIndex=canvas. teamScore;
					
					canvas.bowlerCursor=0;
					
					canvas.changeBatter();
					
					canvas.inningsOver=false;
					
					CricketGameCanvas.showInningsStats=false;
					
					screenName="canvas";
					
					canvas.resetAnimation();
					
					canvas.unloadGameImages();
					   
					return;
					 
				}
				
				else if(selectedIndex ==1)
				{
				// Three items means no "Change Bowler" entry, so index 1 is statistics. Otherwise
				// index 1 is Change Bowler.
				if(canvas.menuItems.length == 3)
					{
						canvas.menuCursor=0;
						canvas.screenName="statistics";
						canvas.unloadMenuImages();
						
						String[] s={"Batting Stats","ScoreBoard","Bowling Stats"};
						  
						canvas.menuItems=s;
						
						canvas.showingStatistics=true;

					 }
					 
				else{
						screenName="stats";
						
						canvas.unloadMenuImages();
						
						canvas.matchState.needsRefresh = false;
						
						canvas.showingStatistics=false;
						
						canvas.bowlerCursor=0;
						
						// The Vector holds Integer objects, and removeElement matches by equals,
						// so the bowler number is wrapped.
						CricketGameCanvas.selectableBowlers.removeElement(new Integer(canvas.currentBowler));
						
						CricketGameCanvas.playerOnField[canvas.nextBowler]=false;
						
						CricketGameCanvas.playerIsBatter[canvas.nextBowler]=false;
						
						CricketGameCanvas.loadTeam(canvas.teamNames[canvas.yourTeam]);
						
						canvas.selectingBowler=true;
						
						canvas.ballIndex=canvas. teamScore;
						
						} 
				}
			  
				else if(selectedIndex ==2)
				{
					// With four items, index 2 is statistics and 3 is quit.
					if(canvas.menuItems.length == 3)
					{
						canvas.screenName = "quit"; 
					}
					 
					else
					{ 
						canvas.menuCursor=0; 
						
						canvas.screenName="statistics";
						
						canvas.unloadMenuImages();
						
						String[] s={"Batting Stats","ScoreBoard","Bowling Stats"};
						  
						canvas.menuItems=s;
						canvas.showingStatistics=true;
					}
				}
				
				else if(selectedIndex ==3)
				{
					canvas.screenName = "quit"; 
				}
	 
			}
		}
			//then stats menu selection
		public void sel_stats(int selectedIndex)
		{
		 
			
			// Scroll positions and all three flags are cleared so exactly one stats view is shown.
			canvas.scoreboardScroll=0;
			canvas.battingScroll=0;
			 
			CricketGameCanvas.showInningsStats=false;
			
			CricketGameCanvas.showBattingStats=false;
			
			CricketGameCanvas.showBowlingStats=false;
			
			if(selectedIndex==0)
				CricketGameCanvas.showBattingStats=true;
			else if(selectedIndex==1)
				CricketGameCanvas.showInningsStats=true;
			else if(selectedIndex==2)
				CricketGameCanvas.showBowlingStats=true;
				
			screenName="stats";
 
			canvas.unloadMenuImages();
		}
		
	public void sel_option_menu(int selectedIndex)
	{
		canvas.scoreboardScroll=0;
		canvas.battingScroll=0;
		 
		CricketGameCanvas.showInningsStats=false;
		
		CricketGameCanvas.showBattingStats=false;
		
		CricketGameCanvas.showBowlingStats=false;
		
		// Index meaning: 0 field settings, 1 innings stats, 2 batting stats, 3 bowling stats, and
		// 4 (only when tossChoice is 2) next over.
		if(selectedIndex==0)
		{
			canvas.screenName="field_setting_menu";
			 
			canvas.unloadMenuImages();
		}
		else if(selectedIndex==1)
		{
			CricketGameCanvas.showInningsStats=true;
			
			screenName="stats";
			
			canvas.unloadMenuImages();
		}
		 
		else if(selectedIndex==2)
		{
			CricketGameCanvas.showBattingStats=true;
			
			screenName="stats";
 
			canvas.unloadMenuImages();
		}
		else if(selectedIndex==3)
		{
			CricketGameCanvas.showBowlingStats=true;
			
			screenName="stats";
		 
			canvas.unloadMenuImages();
		}
		
		if(canvas.tossChoice==2)
		{
			if(selectedIndex==4)
			{	 
					if(MatchState.freeHit)
					{
						MatchState.freeHit=false;
					}
					
					// Toggles batterRunSide between 1 and 2. Any other value becomes 1.
					if(canvas.batterRunSide==1)
				 		canvas.batterRunSide = 2;
					else
						canvas.batterRunSide = 1;
					
					canvas.matchState.overIndex 								= 0;
					
					canvas.unloadGameImages();
					
					screenName="canvas";

					canvas.canRepaint=true;
				 	   
			}
		}
			
	}
}
