import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

// Wrapper to the class that handles the midi player
// The main reason for this wrapping it to handle 
// all the sounds. if sound is turned off we stop 
// all the sounds. 
public final  class MidiPlayer implements PlayerListener
	{
	
		/**
		 * Slot 0 is the menu tune, which play() loops forever. Empty names are skipped by
		 * loadAllPlayers, so their player slots stay null.
		 */
		public String[] fileNames = { "/menu.mid", "", "", "boundary.mid" };
		
		public Player[] players;
		
		public  GameCanvas game;
		public InputStream inputStream =null;
		
		public int currentIndex;//The current index of the midi file being played
		
		public MidiPlayer(GameCanvas g)
			{
				// So that we can access public members of the GameCanvas
				
				game =g ;
				
				// There is one player slot per file name, so an index means the same sound in both
				// arrays.
				players = new Player[fileNames.length];
				
				loadAllPlayers(); // Load All the sound players

				}
		// Load all players
		synchronized private void loadAllPlayers()
			{
				// Create all the player instances
				for ( int i =0; i< fileNames.length; i++)
					{
						System.out.println( "fileName[i].length()   " + fileNames[i].length());
						try
							{
								// An empty name leaves players[i] null. Only non-empty names get a
								// player.
								if ( fileNames[i].length() > 0 )
								loadPlayer(fileNames[i],i);
								Thread.sleep(10) ;
								}
							catch (InterruptedException e)
							{
								e.printStackTrace();
								}
					
						}
				}
				
				// load individual players
		synchronized private  void loadPlayer(String filename,int index)
			{
				try 
				{
					// The stream goes into the shared field, so it refers only to the most
					// recently opened file.
					inputStream= getClass().getResourceAsStream(filename);
					String type=guessContentType(filename); 
					// Dispose off previous player if it exists
					if ( players[index] != null ) 
						{
							players[index] = null;
				
							}
						
					// Create a new player	
					players[index] = Manager.createPlayer(inputStream,type);
					
					// Set itself as the listener
					players[index].addPlayerListener(this);
			 		
					}
				catch (IOException e)
				{
					e.printStackTrace();
					}
				catch (MediaException e)
				{
					e.printStackTrace();
					}
				}
		
		// Public method to play the sound
		public synchronized  void play( byte index)
		 {
			 // currentIndex is recorded before the sound check, so playerUpdate compares against
			 // the latest requested index even while sound is off.
			 currentIndex = index;
			 if ( game.running2 )
			 	return;
			 
			 // Only a closed player is reloaded before it is started again
			 if ( players[currentIndex] != null && players[currentIndex].getState() == Player.CLOSED )
			 	{
			 	// A closed player cannot be started again, so a fresh one is built from the file
			 	// first.
			 	loadPlayer( fileNames[currentIndex], currentIndex);
			 	}
			 if ( players[currentIndex] == null ) return;
			 try
				 {
					 
					if ( players[currentIndex].getState()==Player.UNREALIZED  || players[currentIndex].getState() == Player.REALIZED) 
						{
					 	players[currentIndex].realize();
					 	// A loop count of -1 repeats without end. Every index other than 0 plays
					 	// once.
					 	if ( currentIndex != 0 )
					 		players[currentIndex].setLoopCount(1);
					 	else
					 		// If its menu repeat indefinitely
					 		players[currentIndex].setLoopCount(-1);
						}
					if ( players[currentIndex].getState() == Player.PREFETCHED) 
						{
					 	players[currentIndex].realize();
					 	if ( currentIndex != 0 )
					 		players[currentIndex].setLoopCount(1);
					 	else
					 		// If its menu repeat indefinitely
					 		players[currentIndex].setLoopCount(-1);
						}
						
					// start() prefetches implicitly when needed, so a realized player can be
					// started directly.
					if ( players[currentIndex].getState() != Player.STARTED) 
						{
							if ( players[currentIndex].getState() != Player.PREFETCHED)
								players[currentIndex].realize();
			
							players[currentIndex].start();
							}

					 }
				catch (MediaException e)
					{
						e.printStackTrace();
						}
				 }
		
		synchronized  public void releaseAll() 
			{
			try
				{
				for ( int i =0; i< fileNames.length; i++)
					{
						// Null and already closed slots are skipped. The listener is removed
						// before close() so this object gets no further events from that player.
						if ( players[i] != null && players[i].getState() != Player.CLOSED && players[i]!= null)
							{
								players[i].removePlayerListener(this);
								players[i].close();
								}
									
						}
												
				}
			catch(Exception e)
				{
					e.printStackTrace();
					}
			}

		
		/**
		 * This maps a file extension to a MIME type. An unknown extension returns null, and that
		 * null is what loadPlayer passes to createPlayer.
		 */
		private static String guessContentType(String filename)
			{
				String type = null;

				if (filename.endsWith("wav")) 
					type = "audio/x-wav";
				else if (filename.endsWith("jts")) 
					type = "audio/x-tone-seq";
				else if (filename.endsWith("mid")) 
					type = "audio/midi";
				else if (filename.endsWith("amr")) 
					type = "audio/amr";
			 else 
					System.out.println("Cannot guess content type from URL: " + filename);

			return type;
			}
				
		public void playerUpdate(Player p, String  evn, Object evd) 
			{
			// These strings match the PlayerListener event constants.
			if ( evn.equals( "started"))
				{
					// The player has been started
					}
			else if ( evn.equals( "stopped" ))
				{
					// The player has been stopped
					p.close();
					}
			else
				if ( evn.equals( "endOfMedia")  && currentIndex == 0 )
					{
					// This never happens as we are looping indefinitely on the menu song
					// The player has finished playing
					}
			else if ( evn.equals( "error" ) || evn.equals( "deviceUnavailable" ) )
				{
					// There has been an error
					releaseAll();
					}
			else
				if ( evn.equals( "deviceAvailable" ) )
					{
						// The sound device is available again
						game.repaint();
						}
			}	
	
	}
