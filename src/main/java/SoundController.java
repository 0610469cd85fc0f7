/*
 * Plays one game sound at a time through MIDP media players: index 0 is a looping menu MIDI, 1 a
 * bowled-out MIDI, 2 applause AMR and 3 a bat-hit AMR. playSound stops anything active, has
 * loadPlayer build and prepare the player for the index, then registers this controller as
 * listener and starts it. stopSound tears down the active player and resets the shared state
 * (static activePlayer, soundIndex, idle). When a clip other than the menu ends, playerUpdate
 * calls stopSound.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class SoundController implements PlayerListener {

    private GameCanvas game;
    /**
     * Index of the current sound; -1 means none, and it is reset to -1 by stopSound and by a
     * failed load.
     */
    int soundIndex = -1;
    private Player menuPlayer;
    Player applausePlayer;
    Player bowledOutPlayer;
    Player batHitPlayer;
    /**
     * Static, so getState reads it without an instance.
     */
    static Player activePlayer;
    /**
     * False from a successful start until the next stopSound.
     */
    private boolean idle = true;

    public SoundController(GameCanvas game) {
        this.game = game;
    }

    public final synchronized void playSound(int soundIndex) {
        // Sound requests are ignored while game.running2 is set.
        if (game.running2) return;
        if (activePlayer != null) stopSound();
        boolean repeatSound = this.soundIndex == soundIndex && this.soundIndex != -1;
        if (!idle && !repeatSound) stopSound();
        if (this.soundIndex == -1) menuPlayer = null;

        this.soundIndex = soundIndex;
        loadPlayer(soundIndex);
        // A failed load sets soundIndex to -1, so the mismatch here returns without starting
        // anything.
        if (this.soundIndex != soundIndex) return;

        if (!repeatSound) {
            idle = false;
            if (soundIndex == 0) activePlayer = menuPlayer;
            else if (soundIndex == 2) activePlayer = applausePlayer;
            else if (soundIndex == 1) activePlayer = bowledOutPlayer;
            else activePlayer = batHitPlayer;

            // Registered so playerUpdate gets the endOfMedia event.
            activePlayer.addPlayerListener(this);

            try {
                activePlayer.start();
            } catch (Exception e) {
                stopSound();
            }
        }
    }

    public static int getState() {
        // Only valid while a sound is active, because activePlayer is null otherwise.
        return activePlayer.getState();
    }

    /**
     * Returns the resource stream used to build the player, or null if the index is not 0 to 3 or
     * the load failed first.
     */
    public final synchronized InputStream loadPlayer(int soundIndex) {
        if (activePlayer != null) stopSound();
        // Asks for collection so memory from released players can be reclaimed before allocating a
        // new one.
        System.gc();
        InputStream in = null;
        Object obj = null;
        try {
            switch (soundIndex) {
                case 0:
                    if (menuPlayer == null) {
                        // Pauses briefly before loading the menu music on the splash and stats
                        // screens.
                        if (game.game.screenName.equals("splash") || game.game.screenName.equals("stats")) Thread.sleep(50L);
                        in = getClass().getResourceAsStream("/sound/menu.mid");
                        menuPlayer = Manager.createPlayer(in, "audio/midi");
                        menuPlayer.realize();
                        // A loop count of -1 repeats the menu music until it is stopped.
                        menuPlayer.setLoopCount(-1);
                        menuPlayer.prefetch();
                    }
                    if (menuPlayer != null) activePlayer = menuPlayer;
                    break;
                case 1:
                    in = getClass().getResourceAsStream("/sound/bowled_out.mid");
                    bowledOutPlayer = Manager.createPlayer(in, "audio/midi");
                    bowledOutPlayer.realize();

                    VolumeControl midiVolume;
                    midiVolume = (VolumeControl) bowledOutPlayer.getControl("VolumeControl");
                    // Scales the game's level by 33 for VolumeControl's 0 to 100 range; for
                    // example, level 3 gives 99.
                    midiVolume.setLevel(game.soundLevel * 33);

                    bowledOutPlayer.prefetch();
                    if (bowledOutPlayer != null) activePlayer = bowledOutPlayer;
                    break;
                case 2:
                    applausePlayer = null;
                    in = getClass().getResourceAsStream("/sound/applause.amr");
                    applausePlayer = Manager.createPlayer(in, "audio/amr");
                    applausePlayer.realize();

                    midiVolume = (VolumeControl) applausePlayer.getControl("VolumeControl");
                    midiVolume.setLevel(game.soundLevel * 33);

                    applausePlayer.prefetch();
                    if (applausePlayer != null) activePlayer = applausePlayer;
                    break;
                case 3:
                    in = getClass().getResourceAsStream("/sound/bat_hit.amr");
                    batHitPlayer = Manager.createPlayer(in, "audio/amr");
                    batHitPlayer.realize();

                    midiVolume = (VolumeControl)batHitPlayer.getControl("VolumeControl");
                    midiVolume.setLevel(game.soundLevel * 33);

                    // Not prefetched here; MMAPI's start prefetches implicitly.
                    if (batHitPlayer != null) activePlayer = batHitPlayer;
                    break;
            }

            // Rewinds one-shot clips to the beginning; the menu player keeps its position.
            if (activePlayer != null && soundIndex != 0) {
                activePlayer.setMediaTime(0L);
            }
        } catch (Exception e) {
            System.out.println("Exception in soundControl loadPlayer 1");
            this.soundIndex = -1;
            stopSound();
        }
        return in;
    }


    public final synchronized void stopSound() {
        Object obj = null;
        if (activePlayer != null) {
            try {
                VolumeControl midiVolume = (VolumeControl) activePlayer.getControl("VolumeControl");
                // Muted before stopping.
                midiVolume.setLevel(0);

                activePlayer.stop();
                activePlayer.deallocate();
                // A closed player cannot be reused, so each clip is built again on its next load.
                activePlayer.close();
            } catch (Exception e2) {
                System.out.println("Exception in soundControl stopSound ");
            }
            idle = true;
            activePlayer = null;
        }
        if (menuPlayer != null) {
            // Dropping the menu player forces loadPlayer to recreate it next time.
            menuPlayer = null;
        }
        soundIndex = -1;
    }

    /**
     * Runs as an MMAPI callback that may come from another thread; stopSound is synchronized.
     */
    public final void playerUpdate(Player player, String event, Object eventData) {
        // Only the menu player loops, so it survives end of media; every finished clip is stopped,
        // deallocated and closed, which resets the controller to idle.
        if (event.equals("endOfMedia") && this.soundIndex != 0) stopSound();
    }
}
