/*
 * Loads one image from a ".msr" resource, which holds an index of little-endian chunk offsets
 * followed by the chunk data, and recolours the image before creating it. loadImage opens the
 * index and fills the colour-mapping arrays for the requested sprite, pairing a fixed list of
 * source colours with a section read from a palette text file. It then reads chunk 0, rewrites the
 * PNG PLTE entries in place, recomputes that chunk's CRC-32 and decodes the bytes. The mapping
 * arrays, CRC table and stream are shared instance state, so setGrayscale must run before any
 * addColorMapping, and resetPalette and closeStream clear everything once the image is built.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class PaletteImageLoader
{
    /**
     * Resource name of the open index, kept so readSegment can reopen the stream when it has to
     * move backwards.
     */
    public String msrName;

    public InputStream stream;

    /**
     * Byte offsets read by openMsrIndex; chunk k runs from chunkOffsets[k] up to chunkOffsets[k +
     * 1], and closeStream sets this back to null.
     */
    public int[] chunkOffsets = null;

    /**
     * Offset the stream is taken to be at, which readSegment uses to choose between skipping
     * forward and reopening.
     */
    public int streamPosition = 0;

    /**
     * Only slot 0 is used; it holds the last image built by loadImage.
     */
    public Image[] images = new Image[1];

    /**
     * Shared by all instances; slots 0 to 3 take the font10 image recoloured for each font colour
     * index.
     */
    public static Image[] frames = new Image[4];

    /**
     * When set, applyPalette replaces palette entries that match no mapping with their gray
     * average.
     */
    public boolean grayscale;

    /**
     * Number of mappings added so far, which is also the next free slot in colorKeys and
     * colorValues.
     */
    public int colorMapCount;

    /**
     * Source colours to look for in the palette, paired by position with colorValues; both arrays
     * are allocated by the first addColorMapping after a reset.
     */
    public int[] colorKeys;

    public int[] colorValues;

    /**
     * CRC-32 lookup table, built by buildCrcTable and cleared by resetPalette, so it exists only
     * from setGrayscale to the end of loadImage.
     */
    public int[] crcTable;

    public int[] tempPalette;

    /**
     * Colours in the batsman palette that are replaced, position by position, by the values of one
     * section of /batsman.txt, so a section can supply at most 13 values.
     */
    public int[] batsmanColors =
    { 0x141D3A, 0x2159DC, 0x31499B, 0x273A7C, 0x2D407A, 0x000042, 0x990000,
     0x487EE3, 0xC5020A, 0xFF060D, 0x750202, 0x103163, 0x0063B5 };

    /**
     * Matched position by position with a section of /bowler.txt, which can therefore supply at
     * most 9 values.
     */
    public int[] bowlerColors =
    { 0x273E91, 0x11205F, 0x1F57DC, 0x487EE3, 0x141D3A, 0xD20002, 0xFF273C,
     0x9F0304, 0x660505 };

    /**
     * Used only for batsman index 12, where each of these colours maps to 0x585858.
     */
    public int[] defaultColors =
    { 0xFFFFFF, 0x141D3A, 0x2159DC, 0x31499B, 0x273A7C, 0x2D407A, 0x666666,
     0x000042, 0x990000, 0x487EE3, 0xC5020A, 0xFF060D, 0x750202, 0x103163,
     0x000000, 0x0063B5, 0x5669B8, 0xADADAD };

    /**
     * Matched position by position with a section of /keeper.txt, which can therefore supply at
     * most 9 values.
     */
    public int[] keeperColors =
    { 0x273A7C, 0x2159DC, 0x4574E2, 0x171C39, 0x000042, 0x9F0304,
     0x31428C, 0xC5020A, 0xFF060D };

    /**
     * Set only for bitmap index 12. It makes applyPalette overwrite every palette entry with the
     * first mapping's value instead of matching colours.
     */
    public boolean useFixedColors = false;

    /**
     * Reads the n-th '^'-separated section of a palette file: the
     * comma-separated hex values between '=' and ';'.
     */
    public final int[] readPaletteSection(String fileName, int n)
    {
        // Returned unchanged when reading fails, so callers then receive a two-element array.
        int[] curPalette = new int[2];
        Vector buffer = new Vector();
        int count = 0;
        int i = 0;
        // Counts the characters of the value being read, so that the first two can be dropped.
        int j = 0;
        String value = "";
        InputStream palFile = getClass().getResourceAsStream(fileName);
        try
        {
            int ch = palFile.read();
            // '~' marks the end of the file's data.
            while ((char) ch != '~')
            {
                while (true)
                {
                    // Until the n-th '^' has been counted, characters are read and separators
                    // counted; section 0 needs no separator, so for n = 0 this step is skipped.
                    if (((char) ch != '~') && (i != n))
                    {
                        ch = palFile.read();
                        if ((char) ch == '^') i++;
                        if (i != n) continue;
                    }
                    // Once inside the wanted section, characters are read one at a time until the
                    // '=' that starts the value list.
                    if ((char) ch == '=')
                    {
                        while ((char) ch != ';')
                        {
                            ch = palFile.read();
                            // Braces and the closing ';' are dropped; every other character feeds
                            // the current value.
                            if (((char) ch != '{') && ((char) ch != '}')
                                && ((char) ch != ';'))
                            {
                                // A comma closes the current value; the character after it is read
                                // at once and counted as position 0 of the next value.
                                if ((char) ch == ',')
                                {
                                    buffer.addElement(value);
                                    value = "";
                                    ch = palFile.read();
                                    j = 0;
                                }
                                // the first two characters of each value are skipped
                                if (j > 1) value += (char) ch;
                                j++;
                            }
                        }
                        // The last value has no trailing comma, so it is added when ';' ends the
                        // loop. For "={0x141D3A,0xFF060D};" the values are "141D3A" and "FF060D",
                        // parsed as hex to 0x141D3A and 0xFF060D.
                        buffer.addElement(value);
                        curPalette = new int[buffer.size()];
                        for (int k = 0; k < buffer.size(); k++)
                            curPalette[k] = Integer.parseInt(buffer
                                .elementAt(k).toString(), 16);
                        return curPalette;
                    }
                    // Not at '=' yet: the next character is read and control returns to the outer
                    // loop, which checks again for '~'.
                    ch = palFile.read();
                    break;
                }
            }
        } catch (Exception ex)
        {
            // Errors are only printed; the finally block still closes the resource.
            System.out.println("" + ex);
        }
        finally
        {
            try
            {
                palFile.close();
            } catch (IOException e)
            {
            }
        }
        return curPalette;
    }

    public final void loadImage(String fileName, int bitmapIndex)
    {
        // Cleared first so that an earlier index-12 load does not carry over.
        useFixedColors = false;
        if (bitmapIndex == 12) useFixedColors = true;
        int index = bitmapIndex;
        for (int i = 0; i < images.length; i++)
            this.images[i] = null;
        // Reads the index before any branch, because every path below needs chunkOffsets.
        openMsrIndex(fileName);
        // For font10 the colour index picks the colour that replaces black; a count of 1 sizes the
        // arrays for that single mapping. After filling frames, control continues to the common
        // path below, which reads chunk 0 again (reopening the stream, since streamPosition is now
        // past it) and also sets images[0].
        if (fileName.equals("font10"))
        {
            byte[] data = new byte[chunkOffsets[1] - chunkOffsets[0]];
            readSegment(0, data);
            // setGrayscale clears old mappings and builds the CRC table, so it must come before
            // addColorMapping.
            setGrayscale(false);
            switch (index)
            {
            case 0:
                addColorMapping(0x000000, 0x000000, 0x000001);
                break;
            case 1:
                addColorMapping(0x000000, 0xFFFFFF, 0x000001);
                break;
            case 2:
                addColorMapping(0x000000, 0x92FF00, 0x000001);
                break;
            case 3:
                addColorMapping(0x000000, 0x949494, 0x000001);
                break;

            }

            if ((colorMapCount > 0) || (grayscale)) applyPalette(data);
            PaletteImageLoader.frames[index] = Image.createImage(data, 0,
                data.length);
        } else if (fileName.equals("batsman") || fileName.equals("menubastman"))
        {
            setGrayscale(false);
            // Every default colour maps to the same gray. Because useFixedColors is set,
            // applyPalette in fact writes that gray to every palette entry.
            if (index == 12)
            {
                for (int i = 0; i < defaultColors.length; i++)
                {
                    addColorMapping(defaultColors[i], 0x585858,
                        defaultColors.length);
                }
            } else
            {
                // The palette section number is the bitmap index, and value k replaces
                // batsmanColors[k].
                tempPalette = readPaletteSection("/batsman.txt", index);
                for (int i = 0; i < tempPalette.length; i++)
                {
                    addColorMapping(batsmanColors[i], tempPalette[i],
                        tempPalette.length);
                }
            }
        } else if (fileName.equals("bowler") || fileName.equals("fast")
            || fileName.equals("spin"))
        {
            // bowler, fast and spin share one palette file and one list of source colours.
            tempPalette = readPaletteSection("/bowler.txt", index);
            setGrayscale(false);
            for (int i = 0; i < tempPalette.length; i++)
            {
                addColorMapping(bowlerColors[i], tempPalette[i],
                    tempPalette.length);
            }
        } else if (fileName.equals("keeper"))
        {
            tempPalette = readPaletteSection("/keeper.txt", index);
            setGrayscale(false);
            for (int i = 0; i < tempPalette.length; i++)
            {
                addColorMapping(keeperColors[i], tempPalette[i],
                    tempPalette.length);
            }
        }
        // Chunk 0 holds the whole PNG; its length is the gap to the next offset.
        byte[] data = new byte[chunkOffsets[1] - chunkOffsets[0]];
        readSegment(0, data);
        if ((colorMapCount > 0) || (grayscale)) applyPalette(data);
        this.images[0] = Image.createImage(data, 0, data.length);
        System.gc();
        // Clears the mappings and the CRC table, then closes the stream and drops the offsets, so
        // the next load starts from scratch.
        resetPalette();
        closeStream();
        try
        {
            Thread.sleep(2);
        } catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    public final void clearImages()
    {
        for (int i = 0; i < 1; i++)
            images[i] = null;
    }

    public final void openMsrIndex(String fileName)
    {
        msrName = fileName + ".msr";
        try
        {
            stream = getClass().getResourceAsStream(msrName);
            // The header is a count N followed by N + 1 offsets. For N = 1 there are two offsets,
            // and chunk 0 lies between them.
            int offsetCount = readInt() + 1;
            chunkOffsets = new int[offsetCount];
            for (int i = 0; i < offsetCount; i++)
                chunkOffsets[i] = readInt();
        } catch (Exception e)
        {
        }
        // Set to the first chunk's offset rather than the header bytes consumed, so a
        // readSegment(0) right after opening performs no skip.
        streamPosition = chunkOffsets[0];
    }

    public final void readSegment(int segmentIndex, byte[] buffer)
    {
        try
        {
            // The stream only reads forward, so a target behind the current position means
            // reopening the resource and skipping from byte 0. For example, at position 500 with
            // chunk 0 at 16, the stream is reopened and 16 bytes are skipped.
            if (streamPosition > chunkOffsets[segmentIndex])
            {
                stream.close();
                stream = getClass().getResourceAsStream(msrName);
                skipBytes(chunkOffsets[segmentIndex]);
            } else if (streamPosition < chunkOffsets[segmentIndex])
                skipBytes(chunkOffsets[segmentIndex] - streamPosition);
            int filled = 0;
            int got;
            while (filled < buffer.length
                && (got = stream.read(buffer, filled, buffer.length - filled)) > 0)
                filled += got;
            // Records the next chunk's start as the position, which matches the stream when the
            // buffer is exactly one chunk long.
            streamPosition = chunkOffsets[segmentIndex + 1];
        } catch (Exception e)
        {
        }
    }

    /**
     * Skips bytes of the stream by reading them in blocks of up to 1000.
     */
    public final void skipBytes(int segmentSize)
    {
        byte[] dummyBuffer = new byte[1000];
        try
        {
            int bytesToSkip;
            // For example, 2500 bytes are consumed as reads of 1000, 1000 and 500.
            while (segmentSize > 0)
            {
                bytesToSkip = segmentSize > 1000 ? 1000 : segmentSize;
                int skipped = stream.read(dummyBuffer, 0, bytesToSkip);
                if (skipped <= 0) break;
                segmentSize -= skipped;
            }
        } catch (Exception e)
        {
        }
        System.gc();
    }

    public final void setGrayscale(boolean enabled)
    {
        this.grayscale = enabled;
        resetPalette();
        buildCrcTable();
    }

    public final void addColorMapping(int oldRGB, int newRGB, int count)
    {
        // count matters only on the first call after a reset, where it sizes both arrays; later
        // calls just fill the next slot.
        if (colorKeys == null)
        {
            colorKeys = new int[count];
            colorValues = new int[count];
        }
        colorKeys[colorMapCount] = oldRGB;
        colorValues[colorMapCount++] = newRGB;
    }

    public final void resetPalette()
    {
        colorKeys = null;
        colorValues = null;
        colorMapCount = 0;
        crcTable = null;
        // Also turns grayscale off.
        grayscale = false;
    }

    /**
     * Rewrites the PLTE chunk colours in place and recomputes the chunk's CRC.
     */
    public final void applyPalette(byte[] bmpData)
    {
        int i = 0;
        // plteStart is the index of the "PLTE" type bytes. In PNG the four bytes before the type
        // hold the data length, and the RGB entries start four bytes after it.
        int plteStart = i = indexOfString(bmpData, "PLTE");
        int plteLength = BigEndianCodec.readInt(bmpData, plteStart - 4);
        // Each entry is three bytes; for example, a length of 48 gives 16 entries.
        int entryCount = plteLength / 3;
        i += 4;
        for (int paletteIndex = 0; paletteIndex < entryCount; paletteIndex++)
        {
            boolean found = false;
            // Reads four bytes and drops the lowest one, leaving this entry's RGB: bytes 14 1D 3A
            // xx give 0x141D3A.
            int oldColor = BigEndianCodec.readInt(bmpData, i) >>> 8;
            for (int j = 0; j < colorMapCount; j++)
            {
                // The first matching key wins. In fixed mode the test holds for every entry,
                // because an unsigned shift never yields -1, so mapping 0 is always used.
                if ((oldColor == colorKeys[j] && !useFixedColors)
                    || (useFixedColors && oldColor != -1))
                {
                    bmpData[i] = (byte) ((colorValues[j] >>> 16) & 0xFF);
                    bmpData[i + 1] = (byte) ((colorValues[j] >>> 8) & 0xFF);
                    bmpData[i + 2] = (byte) (colorValues[j] & 0xFF);
                    found = true;
                    break;
                }
            }
            if (!found && grayscale)
            {
                // Unmapped entries become the integer mean of R, G and B; for example, 0x30, 0x60
                // and 0x90 give 0x60.
                int gray = (((oldColor >>> 16) & 0xFF) + ((oldColor >>> 8) & 0xFF) + (oldColor & 0xFF)) / 3;
                bmpData[i] = (byte) gray;
                bmpData[i + 1] = (byte) gray;
                bmpData[i + 2] = (byte) gray;
            }
            i += 3;
        }
        // The PNG CRC covers the type and data, 4 + 3 × entryCount bytes from plteStart, and is
        // stored right after the data; this needs crcTable from setGrayscale.
        int crc = computeCrc(bmpData, plteStart, entryCount * 3 + 4);
        BigEndianCodec.writeInt(bmpData, plteStart + entryCount * 3 + 4, crc);
    }

    public final int indexOfString(byte[] haystack, String needle)
    {
        return indexOfBytes(haystack, needle.getBytes());
    }

    public final int indexOfBytes(byte[] haystack, byte[] needle)
    {
        // Returns the first position where the whole needle matches, or -1 when none does.
        for (int i = 0; i < haystack.length; i++)
        {
            int k = 0;
            while (haystack[i + k] == needle[k])
            {
                k++;
                if (k == needle.length) return i;
            }
        }
        return -1;
    }

    public final void buildCrcTable()
    {
        crcTable = new int[256];
        // Builds the reflected CRC-32 table with polynomial 0xEDB88320, the CRC that PNG chunks
        // use.
        for (int n = 0; n < 256; n++)
        {
            int c = n;
            for (int k = 0; k < 8; k++)
            {
                if ((c & 1) == 1) c = 0xEDB88320 ^ (c >>> 1);
                else c >>>= 1;
            }
            crcTable[n] = c;
        }
    }

    public final int updateCrc(int crc, byte[] buf, int start, int length)
    {
        int c = crc;
        for (int n = 0; n < length; n++)
        {
            // One table lookup per byte; masking with 0xFF removes the sign extension of negative
            // bytes.
            c = crcTable[(c ^ buf[n + start]) & 0xFF] ^ (c >>> 8);
        }
        return c;
    }

    public final int computeCrc(byte[] buff, int start, int length)
    {
        // Starting from all ones and inverting the result gives the standard CRC-32 value.
        return updateCrc(0xFFFFFFFF, buff, start, length) ^ 0xFFFFFFFF;
    }

    /**
     * Reads a little-endian 32-bit integer from the stream.
     */
    public final int readInt() throws Exception
    {
        byte[] byteBuffer = new byte[4];
        stream.read(byteBuffer);
        // Little-endian, unlike the big-endian PNG fields: bytes 10 00 00 00 give 16.
        int n = byteBuffer[0] & 0xFF;
        n += (byteBuffer[1] & 0xFF) << 8;
        n += (byteBuffer[2] & 0xFF) << 16;
        n += (byteBuffer[3] & 0xFF) << 24;
        return n;
    }

    public final void closeStream()
    {
        chunkOffsets = null;
        try
        {
            stream.close();
        } catch (Exception e)
        {
        }
        System.gc();
    }
}
