package com.dorraro.socket;

/**
 * Check byte and body cipher of the game packets. The keys are this build's own choice; the game
 * server stand-in (stubs/server) uses this class with the same keys.
 *
 * decrypt XORs each byte with a key stream that depends only on the byte's offset from "from",
 * the key and the packet's code byte, so the caller may pass the buffer capacity as "to", and the
 * same call enciphers a plain body. encrypt is likewise its own inverse.
 */
public final class PacketCipher {

	public static final byte[] CHECKSUM_KEY = { 0x3a, 0x51, 0x07, (byte) 0xc4, 0x6e, 0x19, (byte) 0xa2, 0x5d };
	public static final byte[] DECRYPT_KEY = { 0x71, (byte) 0x9e, 0x24, 0x0b, (byte) 0xd3, 0x48, (byte) 0xe6, 0x15, 0x62 };
	public static final byte[] cipherKey = { 0x2f, (byte) 0x84, 0x5b, (byte) 0xc9, 0x13, 0x6a, (byte) 0xf0 };

	private PacketCipher() {
	}

	/** A value over buf[from, to); callers keep its low byte. */
	public static int checksum(byte[] buf, int from, int to, byte[] key) {
		int sum = 0;
		for (int i = from; i < to; i++) {
			sum = sum * 31 + ((buf[i] ^ key[(i - from) % key.length]) & 0xff);
		}
		return sum;
	}

	/** Deciphers buf[from, to) in place with the packet's code byte (header byte 8). */
	public static void decrypt(byte[] buf, int from, int to, byte code, byte[] key) {
		int s = code & 0xff;
		for (int i = from; i < to && i < buf.length; i++) {
			s = (s * 29 + key[(i - from) % key.length] + (i - from)) & 0xff;
			buf[i] ^= (byte) s;
		}
	}

	/** Enciphers len bytes from "from" in place; applying it twice gives the plain text back. */
	public static void encrypt(byte[] buf, int from, int len, byte[] key) {
		int s = len & 0xff;
		for (int i = 0; i < len; i++) {
			s = (s * 17 + key[i % key.length]) & 0xff;
			buf[from + i] ^= (byte) (s ^ key[(i + 3) % key.length]);
		}
	}
}
