/*
 * Handles key presses on a cricket match canvas. One key code returns to the menu and drops the
 * deliveries list, and up or down moves a position through that list in steps. Digit and pound
 * keys fill a timed key buffer, which is compared against stored code arrays. A full match toggles
 * cheat flags, changes the match card's ball limit and sets a dialog message that stays flagged
 * dirty until FIRE. handleKey2 never empties the buffer, so resetCheatEntry must be called before
 * a new sequence can be entered.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

final class GameCanvas extends Canvas implements Runnable {

    int screenHeight = 300;

    cricket WC;
    Thread paintThread;
    private Image logoImage;
    MatchCard matchCard;
    /**
     * Static, so shared by every canvas; the scrolling code bounds position by its size.
     */
    static Vector deliveries;
    /**
     * Index into deliveries that UP and DOWN move by step while keeping it inside the list.
     */
    byte position;
    private static byte step;
    /**
     * Entered code keys; its length is the code length, and each code array is compared element by
     * element up to it.
     */
    private short[] keyInputs;
    private short keyCounter;
    boolean cheatEnabled;
    private short[] runsXCheat;
    private short[] ballsXCheat;
    private short[] cheatsOnXCheat;
    private short[] cheatsOffXCheat;
    /**
     * Time of the last accepted code key; 0 means none yet, so the first key is always accepted.
     */
    private long time;
    /**
     * True while dialogMsg is pending; FIRE clears it.
     */
    private boolean dirty;
    private String dialogMsg;
    public boolean helpDisplayed;
    public boolean runsCheat;
    public boolean ballsCheat;
    /**
     * Ball limit saved when cheat 1 replaces it, so disabling cheats can restore it.
     */
    short bowls;

    /**
     * Handles the menu key, then game actions, then code entry; the menu key and FIRE still reach
     * the code-entry checks below.
     */
    private void handleKey2(int keyCode) {

        switch (keyCode) {
            case -22:
                this.WC.currentScreen = "menu";
                deliveries = null;
                System.gc();
                repaint();
                setSelection((byte) 0, (byte) 1);
                break;
            default:
                break;
        }

        // Sentinel meaning the key is not part of a code.
        short digit = -100;
        switch (getGameAction(keyCode)) {

            case Canvas.UP:
                if (this.position > 0 && this.position <= deliveries.
                        size() - 1) {
                    // Clamps at zero, e.g. position 2 with step 5 becomes 0.
                    if ( (this.position - step > 0)) {
                        this.position = (byte) (this.position - step);
                    }
                    else {
                        this.position = (byte) 0;
                    }
                }

                repaint();
                return;

            case Canvas.DOWN:
                // With 10 deliveries and step 3, position 3 moves to 6 because 3+6 < 10. Position
                // 5 moves to 8 through the second test (5+4 < 10). Position 6 stays, since 6+4 is
                // not below 10.
                if ( (this.position + step + step < deliveries.size())) {
                    this.position = (byte) (this.position + step);
                }
                else if ( (position + step + 1 < deliveries.size()) ) {

                    this.position = (byte) (this.position + step);
                }
                repaint();
                return;

            case Canvas.FIRE:
                if (this.dirty) {
                    this.dirty = false;
                }
                break;

            default:
                break;
        }

        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
            digit = (short) (keyCode - Canvas.KEY_NUM0);
        }
        else if ( (keyCode == Canvas.KEY_POUND)) {
            // Pound is stored as its raw key code, so it cannot be confused with digits 0 to 9.
            digit = (short) keyCode;
        }

        // Cheat code entry: keys must follow each other within a second
        if (digit != -100 &&
                (System.currentTimeMillis() - time <= 1000 || time == 0) &&
                keyCounter < keyInputs.length) {
            keyInputs[keyCounter] = digit;
            time = System.currentTimeMillis();
            keyCounter++;

            System.out.println("key entered in cheat is " + digit + "," +
                               keyCounter);

            // Codes are checked only once the buffer is full; the enable code is tested only while
            // cheats are off.
            if (keyCounter == keyInputs.length) {
                if (!cheatEnabled) {
                    int i;
                    for (i = 0; i < keyInputs.length; ++i) {
                      System.out.println(
                        "in loop " + digit + "," + keyInputs[i] +
                        "," + cheatsOnXCheat[i]);
                        if (keyInputs[i] != cheatsOnXCheat[i]) {
                            break;
                        }
                    }

                    // i reaches the length only if every entry matched.
                    if (i == keyInputs.length) {
                        System.out.println(
                                "cheat code activated for cheats " + i);
                        cheatEnabled = true;
                        dirty = true;
                        dialogMsg = "Cheat codes enabled.";
                        if (cheatEnabled) {
                            // The cheat help text is appended through wrapText only the first time
                            // cheats are enabled.
                            if (!this.helpDisplayed) {
                                wrapText(" ");
                                wrapText("Cheats");
                                wrapText(" ");
                                wrapText(
                                    "1 - Activate this cheat to make the 1 over game. Press '136676#' to activate this cheat");
                                wrapText(" ");

                                wrapText(
                                    "2 - Activate this cheat to stop the increament to AI's score. Press '149964#' to activate this cheat");

                                wrapText(" ");

                                wrapText(
                                    "3 - To deactivate all the cheats i.e. to make the state of game without cheats, enter code - '347476#'");

                                helpDisplayed = true;
                            }

                        }
                        repaint();
                        return;
                    }
                }
                // While cheats are on, the off code is tried first, then cheat 1, then cheat 2. A
                // sequence matching none of them falls through to the final repaint.
                if (cheatEnabled) {
                    int i2 = 0;
                    while (i2 < keyInputs.length &&
                           keyInputs[i2] == cheatsOffXCheat[i2]) {
                        ++i2;
                    }

                    if (i2 == keyInputs.length) {
                        cheatEnabled = false;
                        dirty = true;
                        dialogMsg = "Cheat codes disabled.";
                        // Restores the limit saved by cheat 1 and clears both cheat flags.
                        matchCard.ballsLimit = this.bowls;
                        runsCheat = ballsCheat = false;

                        return;
                    }
                    else {

                        i2 = 0;
                        while (i2 < keyInputs.length &&
                               keyInputs[i2] == ballsXCheat[i2]) {
                            ++i2;
                        }

                        if (i2 == keyInputs.length) {
                            System.out.println("max overs cheat enabled");
                            // Saves the current limit before forcing it to 1, so the off code can
                            // undo the change.
                            this.bowls = matchCard.ballsLimit;
                            matchCard.ballsLimit = 1;
                            ballsCheat = true;
                            dirty = true;
                            dialogMsg = "Cheat code 1 enabled.";
                            return;
                        }
                            else {
                                i2 = 0;
                                while (i2 < keyInputs.length &&
                                       keyInputs[i2] == runsXCheat[i2]) {
                                    ++i2;
                                }
                                if (i2 == keyInputs.length) {
                                    System.out.println("score cheat enabled");
                                    dirty = true;

                                    runsCheat = true;
                                    dialogMsg = "Cheat code 2 enabled.";
                                    return;

                                }
                            }


                    }
                }
            }
        }
        repaint();
    }


    /**
     * Clears the buffer, counter and timer so the next key starts a new sequence within the
     * one-second rule.
     */
    protected final void resetCheatEntry() {
        this.time = 0;
        this.keyCounter = 0;
        for (int i = 0; i < this.keyInputs.length; ++i) {
            this.keyInputs[i] = 0;
        }
    }
}
