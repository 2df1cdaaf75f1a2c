/*
 * Reads a GIF stream byte by byte on its own thread and builds a linked list of full-canvas ARGB
 * frames. All frames are composited onto one shared pixel buffer, so each image only paints its
 * own rectangle over what earlier ones left. run drives readContents, which reads the header and
 * colour table and then loops over blocks: a graphic control extension sets dispose, transparency
 * and delay for the next image, and readImage decodes that image through decodePixels and appends
 * the frame under the object's lock. Other threads read frames through the synchronized getFrame
 * methods and frameCount while decoding goes on, and release stops the loop before its next block.
 */
package com.dorraro.config;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a GIF on its own thread into a list of full-size frames. The listener hears
 * onSelectionResult(true, n) after the n-th frame, then (true, -1) when the file ends, or
 * (false, -1) when it cannot be read.
 */
public class GifDecoder extends Thread {

	private InputStream in;
	private final SelectionListener listener;
	/**
	 * Set by other threads through release and read by the decoding loop before each block, hence
	 * volatile.
	 */
	private volatile boolean released;

	private AnimationFrame first;
	private AnimationFrame last;
	private volatile int frameCount;

	private int width;
	private int height;
	private int[] globalColors;
	/**
	 * Shared canvas of width * height ARGB pixels; every image draws into it and each frame bitmap
	 * is made from its state right after.
	 */
	private int[] image;
	private int delay;
	private int dispose;
	/**
	 * Disposal code and rectangle of the previous image, used to clear that rectangle before the
	 * next image draws when the code was 2.
	 */
	private int lastDispose;
	private int transIndex;
	private boolean transparency;
	private int lastX, lastY, lastW, lastH;
	private final byte[] block = new byte[256];

	public GifDecoder(InputStream is, SelectionListener listener) {
		this.in = new BufferedInputStream(is);
		this.listener = listener;
	}

	public GifDecoder(byte[] data, SelectionListener listener) {
		this(new ByteArrayInputStream(data), listener);
	}

	@Override
	public void run() {
		boolean ok;
		try {
			ok = readContents();
		} catch (Exception e) {
			ok = false;
		}
		try {
			in.close();
		} catch (IOException e) {
		}
		// After release, run still closes the stream but does not tell the listener the outcome.
		if (!released) {
			listener.onSelectionResult(ok, -1);
		}
	}

	/** Stops decoding; frames already decoded stay readable. */
	public void release() {
		released = true;
	}

	public int getFrameCount() {
		return frameCount;
	}

	/** The first frame, or null before it is decoded. */
	public synchronized Bitmap getFrame() {
		return first == null ? null : first.bitmap;
	}

	/** Frame n counted from 0, or null when there is no such frame yet. */
	public synchronized Bitmap getFrame(int n) {
		AnimationFrame f = first;
		for (int i = 0; f != null && i < n; i++) {
			f = f.next;
		}
		return f == null ? null : f.bitmap;
	}

	private int read() throws IOException {
		int b = in.read();
		if (b < 0) {
			throw new IOException("gif truncated");
		}
		return b;
	}

	private int readShort() throws IOException {
		return read() | (read() << 8);
	}

	private int readBlock() throws IOException {
		int n = read();
		for (int i = 0; i < n; i++) {
			block[i] = (byte) read();
		}
		return n;
	}

	private void skipBlocks() throws IOException {
		while (readBlock() > 0) {
		}
	}

	private int[] readColors(int n) throws IOException {
		// Always 256 entries, so any 8-bit pixel index stays in range even when the table is
		// shorter; unused entries are 0, fully transparent.
		int[] colors = new int[256];
		for (int i = 0; i < n; i++) {
			colors[i] = 0xff000000 | (read() << 16) | (read() << 8) | read();
		}
		return colors;
	}

	private boolean readContents() throws IOException {
		if (read() != 'G' || read() != 'I' || read() != 'F') {
			return false;
		}
		read();
		read();
		read();
		width = readShort();
		height = readShort();
		int packed = read();
		read();
		read();
		if ((packed & 0x80) != 0) {
			// The low three bits give the table size: 7 gives 2 << 7 = 256 colours, 0 gives 2.
			globalColors = readColors(2 << (packed & 7));
		}
		image = new int[width * height];
		// 0x2C starts an image, 0x21 an extension and 0x3B the trailer; any other byte ends
		// decoding, which counts as success only at the trailer after at least one frame.
		while (!released) {
			int code = read();
			if (code == 0x2C) {
				readImage();
				listener.onSelectionResult(true, frameCount);
			} else if (code == 0x21) {
				if (read() == 0xF9) {
					read();
					packed = read();
					dispose = (packed >> 2) & 7;
					transparency = (packed & 1) != 0;
					// Dispose is bits 2 to 4 and bit 0 turns on the transparent index; the delay
					// comes in hundredths of a second, so 7 becomes 70 ms.
					delay = readShort() * 10;
					transIndex = read();
					read();
				} else {
					skipBlocks();
				}
			} else {
				return code == 0x3B && frameCount > 0;
			}
		}
		return frameCount > 0;
	}

	private void readImage() throws IOException {
		int ix = readShort();
		int iy = readShort();
		int iw = readShort();
		int ih = readShort();
		int packed = read();
		int[] colors = (packed & 0x80) != 0 ? readColors(2 << (packed & 7)) : globalColors;
		if (colors == null) {
			throw new IOException("gif without colours");
		}
		byte[] pixels = decodePixels(iw * ih);
		if (lastDispose == 2) {
			for (int y = lastY; y < lastY + lastH && y < height; y++) {
				for (int x = lastX; x < lastX + lastW && x < width; x++) {
					image[y * width + x] = 0;
				}
			}
		}
		int pass = 0, step = 8, line = 0;
		boolean interlaced = (packed & 0x40) != 0;
		// Interlaced rows come in four passes: from 0 step 8, from 4 step 8, from 2 step 4, from 1
		// step 2. For ih 10 the order is 0, 8, 4, 2, 6, 1, 3, 5, 7, 9; rows and columns past the
		// canvas are dropped.
		for (int row = 0; row < ih; row++) {
			int r = row;
			if (interlaced) {
				while (line >= ih && pass < 3) {
					pass++;
					line = pass == 1 ? 4 : pass == 2 ? 2 : 1;
					step = pass == 1 ? 8 : pass == 2 ? 4 : 2;
				}
				r = line;
				line += step;
			}
			int y = iy + r;
			if (y >= height) {
				continue;
			}
			for (int x = 0; x < iw && ix + x < width; x++) {
				int index = pixels[row * iw + x] & 0xff;
				if (!(transparency && index == transIndex)) {
					image[y * width + ix + x] = colors[index];
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(image, width, height, Bitmap.Config.ARGB_8888);
		synchronized (this) {
			AnimationFrame frame = new AnimationFrame(bitmap, delay);
			if (first == null) {
				first = frame;
			} else {
				last.next = frame;
			}
			last = frame;
			frameCount++;
		}
		lastDispose = dispose;
		lastX = ix;
		lastY = iy;
		lastW = iw;
		lastH = ih;
		// Dispose and transparency are reset, so an image with no graphic control extension of its
		// own draws opaque and is not cleared afterwards; the delay carries over.
		transparency = false;
		dispose = 0;
	}

	/** LZW-decodes one image's pixel indexes and reads on to its block terminator. */
	private byte[] decodePixels(int count) throws IOException {
		byte[] out = new byte[count];
		int minSize = read();
		// With minSize 2, clear is 4, end is 5, new table entries start at 6 and codes start 3
		// bits wide.
		int clear = 1 << minSize;
		int end = clear + 1;
		int available = clear + 2;
		int codeSize = minSize + 1;
		int mask = (1 << codeSize) - 1;
		int old = -1;
		int firstChar = 0;
		short[] prefix = new short[4096];
		byte[] suffix = new byte[4096];
		byte[] stack = new byte[4097];
		for (int c = 0; c < clear && c < 4096; c++) {
			suffix[c] = (byte) c;
		}
		int datum = 0, bits = 0, left = 0, pos = 0, top = 0, n = 0;
		boolean terminated = false;
		while (n < count) {
			if (top == 0) {
				if (bits < codeSize) {
					if (left == 0) {
						left = readBlock();
						pos = 0;
						if (left == 0) {
							terminated = true;
							break;
						}
					}
					datum |= (block[pos++] & 0xff) << bits;
					bits += 8;
					left--;
					continue;
				}
				int code = datum & mask;
				datum >>= codeSize;
				bits -= codeSize;
				// The end code, or a code past the next free entry, stops decoding; pixels not yet
				// written keep index 0.
				if (code == end || code > available) {
					break;
				}
				if (code == clear) {
					codeSize = minSize + 1;
					mask = (1 << codeSize) - 1;
					available = clear + 2;
					old = -1;
					continue;
				}
				if (old == -1) {
					stack[top++] = suffix[code];
					old = code;
					firstChar = code;
					continue;
				}
				int current = code;
				// A code equal to the next free entry is not in the table yet: it stands for the
				// previous string plus that string's first byte.
				if (code == available) {
					stack[top++] = (byte) firstChar;
					code = old;
				}
				while (code > clear) {
					stack[top++] = suffix[code];
					code = prefix[code];
				}
				firstChar = suffix[code] & 0xff;
				stack[top++] = (byte) firstChar;
				if (available < 4096) {
					prefix[available] = (short) old;
					suffix[available] = (byte) firstChar;
					available++;
					// Once the next free code reaches a power of two, codes grow one bit: at
					// available 8 with mask 7, codeSize becomes 4 and mask 15. Growth stops at 12
					// bits, which is 4096 entries.
					if ((available & mask) == 0 && available < 4096) {
						codeSize++;
						mask += available;
					}
				}
				old = current;
			}
			out[n++] = stack[--top];
		}
		// Reads past the rest of the image data up to its terminator, so the next read lands on
		// the next block.
		if (!terminated) {
			skipBlocks();
		}
		return out;
	}
}
