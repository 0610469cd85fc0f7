/*
 * Loads MIDI sound resources into MIDP media players and plays one of them at the volume set on
 * the game canvas. The constructor creates a player for each non-empty entry in the resource list,
 * storing it at the same index, and playSound later picks a player by that index. Index 0 is the
 * menu music, which loops without end and is only stopped, while every other sound is rebuilt from
 * its resource before each play and plays once. The shared players array ties loading, playing and
 * closeAll together, and all loading and playing methods synchronize on this manager.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundManager {

    /**
     * Supplies soundLevel, which both gates playback (zero means silent) and scales the volume.
     */
    private GameCanvas game;

    // sound resource paths, an empty entry has no sound
    private String[] soundFiles = {
        "/sound/menu.mid", "", "", "/sound/boundary.mid"};
    
    /**
     * Indexed like soundFiles; an entry stays null when its path is empty.
     */
    public Player[] players;

    // stream of the sound resource being loaded
    private InputStream stream = null;

    // sound index number to play
    private int soundIndex;

    public SoundManager(GameCanvas game) {
        this.game = game;

        // allocate one player per sound file
        players = new Player[soundFiles.length];

        // Load all sound file into the array
        loadAllSounds();
    }

    /**
     * Blank paths are skipped, so indexes 1 and 2 keep null players.
     */
    private synchronized void loadAllSounds() {
        for (int i = 0; i < soundFiles.length; i++) {
            System.out.println("load all amr fileName[i].length()   "+soundFiles[i].length());
            try {
                if (soundFiles[i].length() > 0) {
                    loadSoundFile(soundFiles[i], i);
                }
                Thread.sleep(10);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        
    }

    /**
     * Any previous player at the index is closed before the new one replaces it, so reloading a
     * sound frees the old player first. A path with none of the four known suffixes passes a null
     * content type to Manager.createPlayer.
     */
    private synchronized void loadSoundFile(String fileName, int index) {
        try {
            stream = (this.getClass()).getResourceAsStream(fileName);
            String type = fileName;
            String contentType = null;

            if (type.endsWith("wav")) {
                contentType = "audio/x-wav";
            } else if (type.endsWith("jts")) {
                contentType = "audio/x-tone-seq";
            } else if (type.endsWith("mid")) {
                contentType = "audio/midi";
            } else if (type.endsWith("amr")) {
                contentType = "audio/amr";
            } else {
                System.out.println("Error Cannot guess content type from URL: " + type);
            }

            if (players[index] != null) {
                players[index].close();
            }
            players[index] = Manager.createPlayer(stream, contentType);
            
            System.out.println(" loadSoundFile 111111111  "+players[0].getState());
            System.out.println(" loadSoundFile 2222  "+fileName);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    /**
     * The byte value is the index into soundFiles and players, so only 0 to 3 are valid. Value 0
     * reuses the existing menu player, while any other value first reloads its sound.
     */
    public final synchronized void playSound(byte value) {
        soundIndex = value;
        System.out.println("play Wav Sound valu="+soundIndex);
        
            if (game.soundLevel > 0) {
            
            
            if (value != 0) {
                // Indexes whose path is empty have no player, so they return here before it would
                // be used.
                if (soundFiles[soundIndex].length() == 0) return;
                try{
                    // Releases the menu player's resources before the effect player is built; a
                    // failure here does not stop the effect from playing.
                    players[0].deallocate();
                    
                }catch(Exception e){
                    // failure to release the menu player is ignored
                }
                System.out.println("play Wav Sound111111111111111111111111");
                // Rebuilds the effect player, so every play of an effect starts from a new player.
                loadSoundFile(soundFiles[soundIndex], soundIndex);
            }



            try {
                if (players[soundIndex].getState() == Player.UNREALIZED || players[soundIndex].getState() == Player.REALIZED) {

                    players[soundIndex].realize();
                    System.out.println(" play Wav Sound 22222222222222222222    "+players[soundIndex].getState());
                    // A loop count of -1 repeats the menu music without end, and each effect plays
                    // once.
                    if(soundIndex!=0)
                        players[soundIndex].setLoopCount(1);
                    else
                        players[soundIndex].setLoopCount(-1);

                }
                
                 if(players[soundIndex].getState() == Player.PREFETCHED){
                     players[soundIndex].realize();
                      System.out.println("play Wav Sound 333333333333333333    "+players[soundIndex].getState());
                    if(soundIndex!=0)
                        players[soundIndex].setLoopCount(1);
                    else
                        players[soundIndex].setLoopCount(-1);
                 }
                  VolumeControl vc =  (VolumeControl) players[soundIndex].getControl("VolumeControl");
                  // Maps the game's sound level onto the 0 to 100 volume range, for example level
                  // 1 gives 33 and level 3 gives 99.
                  vc.setLevel(game.soundLevel*33 );

                 // Keeps calling start until the player reports STARTED, realizing it again while
                 // it is still below PREFETCHED.
                 while (players[soundIndex].getState() !=  Player.STARTED) {
                    
                    if (players[soundIndex].getState() !=Player.PREFETCHED) {
                        players[soundIndex].realize();

                    }

                    players[soundIndex].start();
                     System.out.println("play Wav Sound 4444444444444444    "+players[soundIndex].getState());
                }

            } catch (MediaException ex) {
                ex.printStackTrace();
            }
        }

    }
    public final void closeAll() {
        try {
            for (int i = 0; i < soundFiles.length; i++) {
                if (players[i] != null) {
                    // Effect players are closed because playSound rebuilds them, but the menu
                    // player is only stopped, since playSound never reloads index 0. Any exception
                    // ends the loop, and later players are then left open.
                    if(i!=0)
                        players[i].close();
                    else
                         players[i].stop();
                    System.out.println("sssssssssssssssss    "+i+"  "+players[i].getState());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
  
}
