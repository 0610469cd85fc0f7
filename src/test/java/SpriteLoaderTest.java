import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The sprite sheets take each team's colours from its row of the palette files. */
public class SpriteLoaderTest {

    static boolean shows(Image image, int colour) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        for (int i = 0; i < pixels.length; i++)
            if ((pixels[i] & 0xFFFFFF) == colour)
                return true;
        return false;
    }

    @Test
    public void eachTeamWearsTheColoursOfItsRow() throws Exception {
        GameStartTest.start();
        SpriteLoader loader = new SpriteLoader();
        // Rows 1 and 2 of batsman.txt begin with 0x14783C and 0x0A6E32.
        loader.loadImage("batsman", 1);
        assertTrue(shows(loader.frames[0], 0x14783C));
        loader.loadImage("batsman", 2);
        assertTrue(shows(loader.frames[0], 0x0A6E32));
        assertFalse(shows(loader.frames[0], 0x14783C));
    }
}
