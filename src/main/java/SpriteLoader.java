/*
 * Loads one PNG image from a .msr resource and recolours its palette on the way. loadImage reads
 * the .msr header through InitLoader and chooses colour mappings by resource name and variant,
 * either from a palette text file or from fixed values. extract then copies chunk 0 into a byte
 * array, and updatePalette rewrites matching PLTE entries and that chunk's CRC before
 * Image.createImage decodes it. The mappings live in PaletteFrom, PaletteTo and PaletteCount;
 * resetCRCTable clears them, so it must run before SetColor, and loadImage clears them again when
 * it finishes.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class SpriteLoader {

	/**
	 * One slot; loadImage fills frames[0] and releaseImages clears it.
	 */
	Image[] frames;

	/**
	 * 24-bit RGB colours that the values of a batsman palette entry replace by position;
	 * bowlerColors and keeperColors play the same role for their own files.
	 */
	private int[] batsmanColors;

	private int[] bowlerColors;

	/**
	 * Every colour here is turned to gray 0x585858 for batsman variant 12.
	 */
	private int[] defaultColors;

	private boolean useFixedColors;

	/**
	 * Parallel arrays: updatePalette replaces PaletteFrom[i] with PaletteTo[i] for each i below
	 * PaletteCount.
	 */
	private int[] PaletteFrom;

	private int[] PaletteTo;

	private int PaletteCount;

	private int[] crcTable;

	private boolean grayscale;

	private int[] keeperColors;

	private int[] loadedPalette;

	/**
	 * Font images for font10 variants 0 to 3, shared by every instance.
	 */
	public static Image[] images = new Image[4];

	private String msrName;

	/**
	 * Byte offsets from the .msr header; only entries 0 and 1 are used, and they bound the decoded
	 * image.
	 */
	private int[] chunkOffsets;

	private InputStream stream;

	private int streamPosition;

	public SpriteLoader() {
		frames = new Image[(byte) 1];
		batsmanColors = new int[] { 1318202, 2185692, 3230107, 2570876,
				2965626, 66, 10027008, 4751075, 12911114, 16713229,
				7668226, 1061219, 25525 };
		bowlerColors = new int[] { 2571921, 1122399, 2054108, 4751075,
				1318202, 13762562, 16721724, 10420996, 6685957 };
		defaultColors = new int[] { 16777215, 1318202, 2185692, 3230107, 2570876,
				2965626, 6710886, 66, 10027008, 4751075, 12911114,
				16713229, 7668226, 1061219, 0, 25525, 5663160,
				11382189 };
		keeperColors = new int[] { 2570876, 2185692, 4551906, 1514553,
				66, 10420996, 3228300, 12911114, 16713229 };
		useFixedColors = false;
		grayscale = false;
	}

	/**
	 * Returns the hex colours of entry number variant in a text resource. Entries are separated by
	 * '^', '~' ends the search, and the values run from '=' to ';' separated by commas, with
	 * braces ignored. For example, variant 1 of "={0x112233};^={0x1A2B3C,0xFFFFFF};~" gives
	 * {0x1A2B3C, 0xFFFFFF}.
	 */
	private int[] readPalette(final String resourcePath, final int variant) {
		// If '~' comes first or parsing throws, this zero-filled two-element array is returned.
		int[] result = new int[2];
		final Vector indexList = new Vector();
		int index = 0;
		int charPos = 0;
		String currentValue = "";
		final InputStream paletteStream = getClass().getResourceAsStream(
				resourcePath);
		try {
			int tmpChar = paletteStream.read();
			while ((char) tmpChar != '~') {
				// skip ahead to the requested '^'-separated entry
				while ((char) tmpChar != '~' && charPos != variant) {
					if ((char) (tmpChar = paletteStream.read()) == '^')
						charPos++;
				}
				if ((char) tmpChar == '=') {
					while ((char) tmpChar != ';') {
						tmpChar = paletteStream.read();
						if ((char) tmpChar != '{' && (char) tmpChar != '}'
								&& (char) tmpChar != ';') {
							// A comma stores the finished value and reads the next character at
							// once, and that character then counts as the first skipped character
							// of the new value.
							if ((char) tmpChar == ',') {
								indexList.addElement(currentValue);
								currentValue = "";
								tmpChar = paletteStream.read();
								index = 0;
							}
							// the first two characters of each value are skipped
							if (index > 1)
								currentValue += (char) tmpChar;
							index++;
						}
					}
					// The last value has no trailing comma, so it is stored here after ';' ends
					// the loop.
					indexList.addElement(currentValue);
					result = new int[indexList.size()];
					for (int i = 0; i < indexList.size(); i++)
						result[i] = Integer.parseInt(indexList.elementAt(i).toString(),
								16);
					break;
				}
				tmpChar = paletteStream.read();
			}
		} catch (final Exception e) {
			System.out.println("" + e);
		} finally {
			try {
				paletteStream.close();
			} catch (final IOException e) {
			}
		}
		return result;
	}

	/**
	 * variant picks the palette entry, or for font10 the text colour 0 to 3, which must fit the
	 * four images slots. Any name other than font10, batsman, menubastman, bowler, fast, spin and
	 * keeper loads without recolouring.
	 */
	public final void loadImage(final String resourcePath, final int variant) {
		byte[] data = null;
		useFixedColors = false;
		if (variant == 12)
			useFixedColors = true;
		for (byte tempCount = 0; tempCount < frames.length; tempCount++)
			frames[tempCount] = null;
		InitLoader(resourcePath);
		// font10 maps colour 0 to one colour per variant. The common path below then decodes chunk
		// 0 again, with the same mapping, into frames[0]; that second extract reopens the resource
		// because the stream is already past chunk 0.
		if (resourcePath.equals("font10")) {
			data = new byte[chunkOffsets[1] - chunkOffsets[0]];
			extract(0, data);
			resetCRCTable(false);
			switch (variant) {
			case 0:
				SetColor(0, 0, 1);
				break;
			case 1:
				SetColor(0, 16777215, 1);
				break;
			case 2:
				SetColor(0, 9633536, 1);
				break;
			case 3:
				SetColor(0, 9737364, 1);
				break;
			}
			if (PaletteCount > 0 || grayscale)
				updatePalette(data);
			images[variant] = Image.createImage(data, 0, data.length);
		} else if (!resourcePath.equals("batsman")
				&& !resourcePath.equals("menubastman")) {
			if (!resourcePath.equals("bowler") && !resourcePath.equals("fast")
					&& !resourcePath.equals("spin")) {
				if (resourcePath.equals("keeper")) {
					loadedPalette = readPalette("/keeper.txt", variant);
					resetCRCTable(false);
					// Each loaded colour replaces the colour at the same index of keeperColors, so the
					// palette entry must not have more values than keeperColors does.
					for (int k2 = 0; k2 < loadedPalette.length; k2++) {
						final int oldColour = keeperColors[k2];
						final int newColour = loadedPalette[k2];
						SetColor(oldColour, newColour, loadedPalette.length);
					}
				}
			} else {
				// fast and spin share bowler.txt, and an entry may hold at most nine values, one
				// per bowlerColors element.
				loadedPalette = readPalette("/bowler.txt", variant);
				resetCRCTable(false);
				for (int k1 = 0; k1 < loadedPalette.length; k1++) {
					final int oldColour = bowlerColors[k1];
					final int newColour = loadedPalette[k1];
					SetColor(oldColour, newColour, loadedPalette.length);
				}
			}
		} else {
			resetCRCTable(false);
			// Variant 12 sets useFixedColors, which makes updatePalette map every palette colour to
			// PaletteTo[0], the gray 0x585858.
			if (variant == 12) {
				for (int j = 0; j < defaultColors.length; j++)
					SetColor(defaultColors[j], 0x585858, defaultColors.length);
			} else {
				// An entry may hold at most thirteen values, one per batsmanColors element.
				loadedPalette = readPalette("/batsman.txt", variant);
				for (int i = 0; i < loadedPalette.length; i++) {
					final int oldColour = batsmanColors[i];
					final int newColour = loadedPalette[i];
					SetColor(oldColour, newColour, loadedPalette.length);
				}

			}
		}
		// Only entry 0 of the .msr file is decoded, covering bytes chunkOffsets[0] up to chunkOffsets[1].
		data = new byte[chunkOffsets[1] - chunkOffsets[0]];
		extract(0, data);
		if (PaletteCount > 0 || grayscale)
			updatePalette(data);
		frames[0] = Image.createImage(data, 0, data.length);
		System.gc();
		// The next load starts with no mappings, and because the stream is closed and the offsets
		// dropped, every call reopens its resource through InitLoader.
		resetPalette();
		chunkOffsets = null;
		try {
			stream.close();
		} catch (final Exception e) {
		}
		System.gc();
		try {
			Thread.sleep(2L);
		} catch (final InterruptedException e) {
			e.printStackTrace();
		}
	}

	public final void releaseImages() {
		for (int i = 0; i <= 0; i++)
			frames[0] = null;
	}

	/**
	 * streamPosition tracks the current stream offset. A forward seek skips ahead, while a backward seek
	 * reopens the resource and skips from its start.
	 */
	private void extract(final int n, final byte[] buffer) {
		try {
			if (streamPosition <= chunkOffsets[0]) {
				if (streamPosition < chunkOffsets[0])
					skipBytes(chunkOffsets[0] - streamPosition);
			} else {
				stream.close();
				stream = getClass().getResourceAsStream(msrName);
				skipBytes(chunkOffsets[0]);
			}
			// read may return fewer bytes than asked, so this loops until the buffer is full or
			// the stream ends.
			for (int off = 0; off < buffer.length;) {
				final int got = stream.read(buffer, off, buffer.length - off);
				if (got < 0)
					break;
				off += got;
			}
			// This assumes the whole chunk was read; a short read, or a swallowed exception,
			// leaves the rest of buffer untouched.
			streamPosition = chunkOffsets[1];
		} catch (final Exception e) {
		}
	}

	/**
	 * Discards n bytes by reading them in pieces of at most 1000; for example, 2500 takes reads of
	 * 1000, 1000 and 500 when each read is full.
	 */
	private void skipBytes(final int n) {
		final byte[] buffer = new byte[1000];
		try {
			for (int total = n; total > 0;) {
				final int count = total > 1000 ? 1000 : total;
				final int got = stream.read(buffer, 0, count);
				if (got < 0)
					break;
				total -= got;
			}
		} catch (final Exception e) {
		}
		System.gc();
	}

	/**
	 * Clears the mappings, then builds the 256-entry CRC-32 table that updatePalette uses for the
	 * PLTE chunk; flag is not read.
	 */
	private void resetCRCTable(final boolean flag) {
		grayscale = false;
		resetPalette();
		final int c = -306674912;
		crcTable = new int[256];
		for (int i = 0; i < 256; i++) {
			int k = i;
			for (int j = 0; j < 8; j++)
				if ((k & 1) == 1)
					k = c ^ k >>> 1;
				else
					k >>>= 1;
			crcTable[i] = k;
		}
	}

	/**
	 * The .msr header is a little-endian count n followed by n+1 little-endian offsets. If the
	 * resource is missing, chunkOffsets stays null and the last line throws.
	 */
	private void InitLoader(final String resourcePath) {
		msrName = resourcePath + ".msr";
		try {
			stream = getClass().getResourceAsStream(msrName);
			// For example, a stored count of 2 gives three offsets, read in header order.
			final int nPics = readInt() + 1;
			chunkOffsets = new int[nPics];
			for (int i = 0; i <= nPics - 1; i++)
				chunkOffsets[i] = readInt();
		} catch (final Exception e) {
		}
		// This marks the stream as already at chunk 0, so the first extract reads straight on from
		// the end of the header without skipping.
		streamPosition = chunkOffsets[0];
	}

	/**
	 * The arrays are sized sz on the first call after resetPalette, so sz must be at least the
	 * number of calls made before the next reset; loadImage passes the length of the list it loops
	 * over.
	 */
	private void SetColor(final int col1, final int col2, final int sz) {
		if (PaletteFrom == null || PaletteTo == null) {
			PaletteFrom = new int[sz];
			PaletteTo = new int[sz];
		}
		PaletteFrom[PaletteCount] = col1;
		PaletteTo[PaletteCount++] = col2;
	}

	private void resetPalette() {
		PaletteFrom = PaletteTo = null;
		PaletteCount = 0;
		crcTable = null;
		grayscale = false;
	}

	/**
	 * Finds the first "PLTE" tag, rewrites each RGB triple in that chunk, and recomputes the chunk
	 * CRC so it matches the edited bytes.
	 */
	private void updatePalette(final byte[] buffer) {
		final String paletteToCompare = "PLTE";
		final byte[] tag = paletteToCompare.getBytes();
		int x = -1;
		search: for (int start = 0; start < buffer.length; start++) {
			int k = 0;
			do {
				if (buffer[start + k] != tag[k])
					continue search;
				k++;
			} while (k != tag.length);
			x = start;
			break;
		}
		int p = x;
		// In a PNG chunk, the four bytes before the type hold the big-endian data length. If no
		// tag was found, x is -1 and this read throws.
		final int plteLen = ByteUtils.readIntBE(buffer, p - 4);
		final int colourCount = plteLen / 3;
		p += 4;
		for (int i = 0; i < colourCount; i++) {
			boolean found = false;
			// Four bytes are read and the last is shifted out, so bytes 12 34 56 xx give 0x123456.
			// The result is never negative.
			final int color = ByteUtils.readIntBE(buffer, p) >>> 8;
			for (int j = 0; j < PaletteCount; j++)
				if (color == PaletteFrom[j] && !useFixedColors || useFixedColors
						&& color != -1) {
					buffer[p] = (byte) (PaletteTo[j] >>> 16);
					buffer[p + 1] = (byte) (PaletteTo[j] >>> 8);
					buffer[p + 2] = (byte) PaletteTo[j];
					found = true;
					break;
				}
			// Unmatched colours become the integer mean of R, G and B, so (90, 60, 30) becomes
			// (60, 60, 60).
			if (!found && grayscale) {
				final int r = color >>> 16 & 0xff;
				final int g = color >>> 8 & 0xff;
				final int b = color & 0xff;
				final int avg = (r + g + b) / 3;
				buffer[p] = (byte) avg;
				buffer[p + 1] = (byte) avg;
				buffer[p + 2] = (byte) avg;
			}
			p += 3;
		}
		// CRC-32 over the chunk type and the palette data
		final int crc = 0x04 + colourCount * 3;
		int crcv = -1;
		for (int i = 0; i < crc; i++)
			crcv = crcTable[(crcv ^ buffer[i + x]) & 0xff] ^ crcv >>> 8;
		crcv = ~crcv;
		// The CRC goes big-endian right after the data; for 16 colours it covers bytes x to x+51
		// and is stored at x+52 to x+55.
		final int q = x + colourCount * 3 + 4;
		buffer[q + 3] = (byte) crcv;
		buffer[q + 2] = (byte) (crcv >> 8);
		buffer[q + 1] = (byte) (crcv >> 16);
		buffer[q] = (byte) (crcv >>> 24);
	}

	/**
	 * Little-endian, so bytes 03 00 00 00 give 3. One read call fills the buffer, so a short read
	 * leaves the remaining bytes zero.
	 */
	private int readInt() throws IOException {
		byte[] buffer = new byte[4];
		stream.read(buffer);
		int b1 = buffer[0] & 0x000000FF;
		int b2 = (buffer[1] & 0x000000FF) << 8;
		int b3 = (buffer[2] & 0x000000FF) << 16;
		int b4 = (buffer[3] & 0x000000FF) << 24;
		int i = b1 + b2 + b3 + b4;
		return i;
	}
}
