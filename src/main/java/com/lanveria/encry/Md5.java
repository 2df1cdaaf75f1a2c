/*
 * Hashes text to MD5 and formats digests as hex. hash wraps any checked exception in an
 * IllegalStateException.
 */
package com.lanveria.encry;

import java.security.MessageDigest;

/**
 * MD5 of a text's UTF-8 bytes as 32 lower-case hex digits.
 */
public class Md5 {
	public static String hash(String text) {
		try {
			return hex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String hex(byte[] digest) {
		StringBuilder hex = new StringBuilder(32);
		for (byte b : digest) {
			// The 0xF mask drops the sign extension of a negative byte, so the byte 0xAB gives 'a'
			// then 'b'.
			hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return hex.toString();
	}
}
