/*
 * Inflates zlib data into a byte array exactly as long as the output, logging the input first. The
 * output buffer starts at the input length and grows only as needed. Inflating stops at the end of
 * the stream, on truncated input, on a needed dictionary or on malformed data, and returns
 * whatever was inflated so far.
 */
package com.lanveria.common.utils;

import com.lanveria.common.Logger;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class InflateUtils {
	public static byte[] decompress(byte[] src) {
		byte[] targets = new byte[src.length];
		System.arraycopy(src, 0, targets, 0, src.length);
		Logger.logInfo("SOCKET", "src length" + targets.length + "   " + new String(targets));
		Inflater decompresser = new Inflater();
		decompresser.setInput(targets);
		byte[] result = new byte[src.length];
		byte[] temp = new byte[1024];
		int resultLength = 0;
		while (!decompresser.finished()) {
			try {
				int length = decompresser.inflate(temp);
				// truncated input or missing dictionary: no further progress is possible
				if (length == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
					break;
				}
				if (length > 0) {
					// The buffer grows to the exact size needed, so a 100-byte input that inflates
					// 300 bytes in one chunk grows it from 100 to 300.
					if (resultLength + length > result.length) {
						byte[] arr = new byte[resultLength + length];
						System.arraycopy(result, 0, arr, 0, resultLength);
						result = arr;
					}
				}
				System.arraycopy(temp, 0, result, resultLength, length);
				resultLength = resultLength + length;

			} catch (DataFormatException e) {
				e.printStackTrace();
				break;
			}
		}
		decompresser.end();
		return java.util.Arrays.copyOf(result, resultLength);
	}

}
