public final class BigEndianCodec
{
	// Decode a big-endian 8-bit array as an integer
	public final static int readInt(byte[] b, int pos)
	{
		// Needs pos + 3 inside the array. Bytes 00 00 01 02 give 258; a first byte of 0x80 or more
		// gives a negative int.
		int i = 0;
		// Most significant byte
		i = (b[pos] & 0xFF);
		i = i << 8;
		i += (b[pos + 1] & 0xFF);
		i = i << 8;
		i += (b[pos + 2] & 0xFF);
		i = i << 8;
		i += (b[pos + 3] & 0xFF);
		return i;
	}



	// Encode an integer in a big-endian 8-bit array
	public final static void writeInt(byte[] b, int pos, int i)
	{
		// Least significant byte first
		b[pos + 3] = (byte) ((i >> 0) & 0xFF);
		b[pos + 2] = (byte) ((i >> 8) & 0xFF);
		b[pos + 1] = (byte) ((i >> 16) & 0xFF);
		b[pos + 0] = (byte) ((i >> 24) & 0xFF);
	}
}
