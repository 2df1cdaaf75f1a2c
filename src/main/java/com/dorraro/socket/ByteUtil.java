package com.dorraro.socket;

/**
 * Every helper uses big-endian order, most significant byte first.
 */
public class ByteUtil {

	/**
	 * Hex dumps stop one short of this count. With 200, at most 199 bytes (398 digits) are
	 * printed, followed by "...". Input of exactly 200 bytes is cut as well.
	 */
	public static int MAX_HEX_BYTES = 200;
	
	// long to byte array
	public byte[] longToBytes(long value) {
		return new byte[] { (byte) (int) (value >> 56),
				(byte) (int) (value >> 48),
				(byte) (int) (value >> 40),
				(byte) (int) (value >> 32),
				(byte) (int) (value >> 24),
				(byte) (int) (value >> 16),
				(byte) (int) (value >> 8), (byte) (int) value };
	}
	
	// write int data to the specified byte array
	public void putInt(int value, byte[] bytes, int offset) {
		bytes[offset] = (byte) (value >> 24);
		bytes[(offset + 1)] = (byte) (value >> 16);
		bytes[(offset + 2)] = (byte) (value >> 8);
		bytes[(offset + 3)] = (byte) value;
	}

	// write long data to the specified byte array
	public void putLong(long value, byte[] bytes, int offset) {
		bytes[offset] = (byte) (int) (value >> 56);
		bytes[(offset + 1)] = (byte) (int) (value >> 48);
		bytes[(offset + 2)] = (byte) (int) (value >> 40);
		bytes[(offset + 3)] = (byte) (int) (value >> 32);
		bytes[(offset + 4)] = (byte) (int) (value >> 24);
		bytes[(offset + 5)] = (byte) (int) (value >> 16);
		bytes[(offset + 6)] = (byte) (int) (value >> 8);
		bytes[(offset + 7)] = (byte) (int) value;
	}
	
	/**
	 * Walks indices from start up to len, exclusive, so len acts as an end index. Digits are
	 * lowercase: 0xAB gives "ab".
	 */
	public String bytesToHex (byte bytes[], int start, int len) {
		StringBuilder builder = new StringBuilder();
		int i = 0;
		for (int j = start; j < len; j++) {
			i++;
			if(i >= MAX_HEX_BYTES){
				break;
			}
			// The mask keeps only the high nibble after sign extension: 0xF0 gives 'f', not a
			// negative digit.
			builder.append(Character.forDigit(bytes[j] >>> 4 & 0xF, 16));
			builder.append(Character.forDigit(bytes[j] & 0xF, 16));
		}

		String str = builder.toString();
		// if the byte array is too large, cut
		str += (i >= MAX_HEX_BYTES ? "..." : "");
		return str;
	}
	
	// read a big-endian short from the byte array
	public short readShort(byte[] bytes, int offset) {
		// The result is signed: {0x01, 0x02} gives 258, while {0x80, 0x00} gives -32768.
		return (short)(bytes[(offset + 1)] & 0xFF | (bytes[offset] & 0xFF) << 8);
	}
	
	// the short data written to the byte array
	public void writeShort(int value, byte[] bytes, int offset) {
		bytes[offset] = (byte)(value >> 8);
		bytes[(offset + 1)] = (byte)value;
	}
	
	// read a big-endian int from the byte array
	public int readInt(byte[] bytes, int offset) {
		return bytes[(offset + 3)] & 0xFF |
		(bytes[(offset + 2)] & 0xFF) << 8 |
		(bytes[(offset + 1)] & 0xFF) << 16 |
		(bytes[offset] & 0xFF) << 24;
	}
	
	// read a big-endian long from the byte array
	public long readLong(byte[] bytes, int offset) {
		// The top byte is not masked, but its sign bits are shifted past bit 63, so the result
		// equals the masked form.
		return bytes[(offset + 7)] & 0xFFL |
		(bytes[(offset + 6)] & 0xFFL) << 8 |
		(bytes[(offset + 5)] & 0xFFL) << 16 |
		(bytes[(offset + 4)] & 0xFFL) << 24 |
		(bytes[(offset + 3)] & 0xFFL) << 32 |
		(bytes[(offset + 2)] & 0xFFL) << 40 |
		(bytes[(offset + 1)] & 0xFFL) << 48 |
		(long) bytes[offset] << 56;
	}
	
	// byte of hexadecimal strings
	public String byteToHex(byte value) {
		char[] chars = { Character.forDigit(value >>> 4 & 0xF, 16),
				Character.forDigit(value & 0xF, 16) };
		return new String(chars);
	}
	
	// the int into arrays of bytes
	public byte[] intToBytes(int value) {
		return new byte[] { (byte) (value >> 24), (byte) (value >> 16),
				(byte) (value >> 8), (byte) value };
	}

	// the short into arrays of bytes
	public byte[] shortToBytes(int value) {
		return new byte[] { (byte) (value >> 8), (byte) value };
	}

	private byte scratch;
	
	// reverse the 2 bytes starting at offset
	public void swapBytes2(byte[] bytes, int offset) {
		scratch = bytes[(offset + 0)];
		bytes[(offset + 0)] = bytes[(offset + 1)];
		bytes[(offset + 1)] = scratch;
	}

	// reverse the 4 bytes starting at offset
	public void swapBytes4(byte[] bytes, int offset) {
		scratch = bytes[(offset + 0)];
		bytes[(offset + 0)] = bytes[(offset + 3)];
		bytes[(offset + 3)] = scratch;
		scratch = bytes[(offset + 1)];
		bytes[(offset + 1)] = bytes[(offset + 2)];
		bytes[(offset + 2)] = scratch;
	}
	
	// reverse the 8 bytes starting at offset
	public void swapBytes8(byte[] bytes, int offset) {
		scratch = bytes[(offset + 0)];
		bytes[(offset + 0)] = bytes[(offset + 7)];
		bytes[(offset + 7)] = scratch;
		scratch = bytes[(offset + 1)];
		bytes[(offset + 1)] = bytes[(offset + 6)];
		bytes[(offset + 6)] = scratch;
		scratch = bytes[(offset + 2)];
		bytes[(offset + 2)] = bytes[(offset + 5)];
		bytes[(offset + 5)] = scratch;
		scratch = bytes[(offset + 3)];
		bytes[(offset + 3)] = bytes[(offset + 4)];
		bytes[(offset + 4)] = scratch;
	}

	// read a short from the start of the array
	public short readShortFromHead(byte[] bytes) {
		return (short)(bytes[1] & 0xFF | (bytes[0] & 0xFF) << 8);
	}
	
	// read an int from the start of the array
	public int readIntFromHead(byte[] bytes) {
		return bytes[3] & 0xFF |
		(bytes[2] & 0xFF) << 8 |
		(bytes[1] & 0xFF) << 16 |
		(bytes[0] & 0xFF) << 24;
	}

	// read a long from the start of the array
	public long readLongFromHead(byte[] bytes) {
		return bytes[7] & 0xFFL |
		(bytes[6] & 0xFFL) << 8 |
		(bytes[5] & 0xFFL) << 16 |
		(bytes[4] & 0xFFL) << 24 |
		(bytes[3] & 0xFFL) << 32 |
		(bytes[2] & 0xFFL) << 40 |
		(bytes[1] & 0xFFL) << 48 |
		(long) bytes[0] << 56;
	}

	
	// the byte array is converted to hexadecimal string
	public String toHexString(byte[] bytes) {
		int i = 0;
		int j = 0;
		StringBuilder builder = new StringBuilder();
		for (int k = j; k < bytes.length; k++) {
			i++;
			if(i >= MAX_HEX_BYTES){
				break;
			}
			builder.append(Character.forDigit(bytes[k] >>> 4 & 0xF, 16));
			builder.append(Character.forDigit(bytes[k] & 0xF, 16));
		}

		String str = builder.toString();
		str += (i >= MAX_HEX_BYTES ? "..." : "");
		return str;
	}

}
