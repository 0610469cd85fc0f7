/**
 * Combines four bytes of z, starting at p, into one big-endian int, so bytes 01 02 03 04 give
 * 0x01020304.
 */
public final class ByteUtils {

	public static int readIntBE(final byte[] z, final int p) {
		final int b1 = (0x000000FF & z[p]) << 24;
		final int b2 = (0x000000FF & z[p + 1]) << 16;
		final int b3 = (0x000000FF & z[p + 2]) << 8;
		final int b4 = 0x000000FF & z[p + 3];
		return b1 + b2 + b3 + b4;
	}
}
