/*
 * Wraps MMAPI players for the game's music. The constructor creates a Player for each non-empty
 * file name and leaves the other slots null. When sound is on, playTrack reloads the requested
 * track (unless it is track 0) after deallocating track 0. It then realizes the player, sets its
 * loop count and volume, and starts it. stopAll closes every other player but only stops track 0,
 * so track 0 can be restarted.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Loads and plays the game's music tracks.
 */
public final class SoundPlayer
{
    public GameCanvas game;

    /**
     * Empty names are skipped at load and by playTrack, so slots 1 and 3 stay null.
     */
    public String[] fileNames =
    { "/sound/menu.mid", "", "/sound/boundary.mid", "" };

    public Player[] players;

    /**
     * Last stream opened by loadPlayer; each load replaces it.
     */
    public InputStream is = null;

    public int currentTrack;

    public SoundPlayer(GameCanvas game)
    {
        this.game = game;
        players = new Player[fileNames.length];
        loadAll();
    }

    private final synchronized void loadAll()
    {
        for (int i = 0; i < fileNames.length; i++)
        {
            System.out.println("load all amr fileName[i].length()   "
                + fileNames[i].length());
            try
            {
                if (fileNames[i].length() > 0) loadPlayer(fileNames[i], i);
                Thread.sleep(10);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }

    private final synchronized void loadPlayer(String fileName, int index)
    {
        try
        {
            is = this.getClass().getResourceAsStream(fileName);
            String contentType = getContentType(fileName);
            // createPlayer receives a null type when getContentType does not know the extension.
            players[index] = Manager.createPlayer(is, contentType);
            System.out.println(" 1111111111  "
                + players[0].getState());

        } catch (IOException e)
        {
            e.printStackTrace();
        } catch (MediaException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Maps the file extension to a MIME type; for any other extension it prints a note and returns
     * null.
     */
    private static final String getContentType(String url)
    {
        String type = null;

        if (url.endsWith("wav"))
        {
            type = "audio/x-wav";
        } else if (url.endsWith("jts"))
        {
            type = "audio/x-tone-seq";
        } else if (url.endsWith("mid"))
        {
            type = "audio/midi";
        } else if (url.endsWith("amr"))
        {
            type = "audio/amr";
        } else
        {
            System.out.println("Cannot guess content type from URL: " + url);
        }

        return type;
    }

    /**
     * Track 0 loops forever (loop count -1); any other track plays once.
     */
    public final synchronized void playTrack(byte i)
    {
        currentTrack = i;
        // At a sound level of 0 or below nothing plays, though currentTrack is still updated.
        if (game.soundLevel > 0)
        {
            VolumeControl vcontrol = null;
            // Any other track is recreated from its file on each call, after track 0 releases its
            // resources.
            if (i != 0)
            {
                try
                {
                    players[0].deallocate();
                } catch (Exception e)
                {
                }
                System.out.println("LLLLLLLLLLLLLLLLLLLLLL");
                if (fileNames[currentTrack].length() == 0) return;
                if (players[currentTrack] != null) players[currentTrack].close();
                players[currentTrack] = null;
                loadPlayer(fileNames[currentTrack], currentTrack);
                if (players[currentTrack] == null) return;
            }
            try
            {
                if (players[currentTrack].getState() == Player.UNREALIZED
                    || players[currentTrack].getState() == Player.REALIZED)
                {
                    players[currentTrack].realize();
                    System.out
                        .println("rrrrrrrrrrrrrrrrrrr    "
                            + players[currentTrack].getState());
                    if (currentTrack != 0)
                        players[currentTrack].setLoopCount(1);
                    else
                        players[currentTrack].setLoopCount(-1);

                }
                if (players[currentTrack].getState() == Player.PREFETCHED)
                {
                    players[currentTrack].realize();
                    System.out
                        .println("ppppppppppppppppppppp    "
                            + players[currentTrack].getState());
                    if (currentTrack != 0)
                        players[currentTrack].setLoopCount(1);
                    else
                        players[currentTrack].setLoopCount(-1);
                }
                vcontrol = (VolumeControl) players[currentTrack]
                    .getControl("VolumeControl");
                // MMAPI levels run from 0 to 100; for example, soundLevel 3 gives 99.
                vcontrol.setLevel(game.soundLevel * 33);
                // Keeps calling start until the player reports STARTED.
                while (players[currentTrack].getState() != Player.STARTED)
                {
                    if (players[currentTrack].getState() != Player.PREFETCHED)
                    {
                        players[currentTrack].realize();
                    }
                    players[currentTrack].start();
                    System.out.println("4444444444444444    "
                        + players[currentTrack].getState());

                }

            } catch (MediaException e)
            {
                e.printStackTrace();
            }
        }
    }

    public final void stopAll()
    {
        try
        {
            // Only existing players are touched, and an exception ends the loop for the remaining
            // ones.
            for (int i = 0; i < fileNames.length; i++)
                if (players[i] != null)
                    if (i != 0)
                        players[i].close();
                    else
                        players[i].stop();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
