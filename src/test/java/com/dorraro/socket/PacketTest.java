/*
 * Tests the packet codec from both ends. Client packets are built with writeHeader, the write
 * methods and sealChecksum. asServer enciphers the body with the check byte at offset 8 as its
 * code, and received copies those bytes into a fresh pooled packet so that decryptBody and the
 * read methods can be checked against what was written. The same decrypt call is used in both
 * directions, since a second pass undoes the first. The last test runs a SocketClient against a
 * local GameServer and steps the heartbeat timer with Robolectric's clock and the client's looper.
 */
package com.dorraro.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.Deflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.game.GameServer;

/** The packet cipher, its check byte and the packet layout, as Packet uses them; the heartbeat deadline. */
@RunWith(RobolectricTestRunner.class)
public class PacketTest {

	/** A packet as the socket hands it on: header + body copied in, dataLength set. */
	private static Packet received(byte[] wire) {
		Packet p = Packet.obtain();
		p.setDataLength(wire.length);
		System.arraycopy(wire, 0, p.getBuffer(), 0, wire.length);
		// The command id is rebuilt little-endian from header bytes 2 and 3, so 0x4013 comes from
		// 0x13 and 0x40. The & 0xff stops a byte at or above 0x80 from sign-extending into the
		// high bits.
		p.setCmdAndSeq(((wire[3] & 0xff) << 8) | (wire[2] & 0xff), 0);
		return p;
	}

	/** Enciphers the body of a sealed client packet the way a server sends it (code = byte 8). */
	private static byte[] asServer(Packet p) {
		// Only getLength() bytes are copied, so the sender's buffer is left as it was and the
		// cipher pass ends at the packet's end.
		byte[] wire = Arrays.copyOf(p.getBuffer(), p.getLength());
		PacketCipher.decrypt(wire, Packet.HEADER_SIZE, wire.length, wire[8], PacketCipher.DECRYPT_KEY);
		return wire;
	}

	@Test
	public void cipherRoundTripsWhateverTheBufferCapacityAndCheckByteCoversTheBodyOnly() {
		byte[] plain = "seat 5, raise to 1200".getBytes();
		byte[] buf = new byte[64];
		System.arraycopy(plain, 0, buf, 13, plain.length);
		// Applying decrypt twice with the same code must restore the text. The first pass
		// therefore has to change the bytes, and the second pass, run up to the 64-byte capacity
		// rather than the text's end, must still give back the original bytes in the compared
		// range.
		PacketCipher.decrypt(buf, 13, 13 + plain.length, (byte) 0x5a, PacketCipher.DECRYPT_KEY);
		assertFalse(Arrays.equals(plain, Arrays.copyOfRange(buf, 13, 13 + plain.length)));
		PacketCipher.decrypt(buf, 13, buf.length, (byte) 0x5a, PacketCipher.DECRYPT_KEY); // "to" = capacity
		assertArrayEquals(plain, Arrays.copyOfRange(buf, 13, 13 + plain.length));

		byte[] sig = "d41d8cd9&35&15&Android".getBytes();
		byte[] enc = sig.clone();
		// encrypt with cipherKey is also its own inverse: a second pass over the same range brings
		// back the original bytes.
		PacketCipher.encrypt(enc, 0, enc.length, PacketCipher.cipherKey);
		assertFalse(Arrays.equals(sig, enc));
		PacketCipher.encrypt(enc, 0, enc.length, PacketCipher.cipherKey);
		assertArrayEquals(sig, enc);

		Packet p = Packet.obtain();
		p.writeHeader(SocketCommands.CLIENT_COMMAND_CHIPIN, 2, 2);
		p.writeByte((byte) 4);
		p.writeInt64(1200);
		// The next assertion expects the check byte at offset 8 to be the low byte of checksum
		// over offsets 13 up to getLength() with CHECKSUM_KEY.
		p.sealChecksum();
		byte check = p.getBuffer()[8];
		assertEquals((byte) PacketCipher.checksum(p.getBuffer(), 13, p.getLength(), PacketCipher.CHECKSUM_KEY), check);
		p.setSeq(77); // written after sealing and not covered
		assertEquals(check, p.getBuffer()[8]);
		// The body is one seat byte plus one eight-byte int64, so 1 + 8 = 9 at offset 6.
		assertEquals(9, p.getBuffer()[6]); // body length, little-endian
		p.release();

		Packet empty = Packet.obtain();
		empty.writeHeader(0x7002, 2, 1);
		empty.sealChecksum();
		// With no body the checksum range 13..13 is empty, and the stored check byte is expected
		// to be 0.
		assertEquals(0, empty.getBuffer()[8]);
		empty.release();
	}

	@Test
	public void fieldsReadBackInWireOrderAndABadStringFailsTheRest() {
		Packet p = Packet.obtain();
		p.writeHeader(0x4013, 2, 1);
		p.writeInt(-7);
		p.writeString("Jäger ♠");
		// A null string is written here, and it must read back as "".
		p.writeString(null);
		p.writeInt64((1L << 32) + 5);
		// 3000000000 is above Integer.MAX_VALUE, so its low 32-bit word has the sign bit set; the
		// read must still give back the same long.
		p.writeInt64(3000000000L); // low word at or above 2^31
		p.writeInt64(-1L);
		p.writeShort((short) 0x30e);
		p.writeByte((byte) -1);
		p.sealChecksum();
		// The sequence number lands at offset 9 after sealing, and it is not part of the checksum.
		p.setSeq(3);
		byte[] wire = asServer(p);
		assertEquals(0x13, wire[2]);
		assertEquals(0x40, wire[3]);
		assertEquals(3, wire[9]);
		p.release();

		Packet r = received(wire);
		r.decryptBody();
		assertEquals(-7, r.readInt());
		assertEquals("Jäger ♠", r.readString());
		assertEquals("", r.readString());
		assertEquals((1L << 32) + 5, r.readInt64());
		assertEquals(3000000000L, r.readInt64());
		assertEquals(-1L, r.readInt64());
		assertEquals(0x30e, r.readShort());
		assertEquals(-1, r.readByte());
		assertFalse(r.hasFailed());
		// A read past the body returns 0 and sets the failed flag rather than throwing.
		assertEquals(0, r.readInt()); // past the body
		assertTrue(r.hasFailed());
		r.release();

		Packet q = Packet.obtain();
		q.writeHeader(0x4013, 2, 1);
		// When 99 is read back as a string length it exceeds the 4 bytes left, so readString must
		// return "" and mark the packet failed.
		q.writeInt(99); // a string prefix running past the body
		q.writeInt(5);
		q.sealChecksum();
		Packet bad = received(asServer(q));
		q.release();
		bad.decryptBody();
		assertEquals("", bad.readString());
		assertTrue(bad.hasFailed());
		bad.release();
	}

	@Test
	public void compressedTableInfoIsInflatedThenDeciphered() {
		// The body is byte 3, byte 9, int 1 little-endian, byte 5 and byte 2, in the order the
		// reads below expect.
		byte[] body = { 3, 9, 1, 0, 0, 0, 5, 2, 0 };
		byte code = 0x21;
		byte[] enc = body.clone();
		// The wire carries two cipher layers. The plain body is enciphered and then deflated, and
		// later everything from offset 13 on, length prefix included, is enciphered again with the
		// same code. The test expects decompressBody followed by decryptBody to recover the body.
		PacketCipher.decrypt(enc, 0, enc.length, code, PacketCipher.DECRYPT_KEY);
		Deflater z = new Deflater();
		z.setInput(enc);
		z.finish();
		byte[] zbuf = new byte[128];
		int n = z.deflate(zbuf);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// In the header, command 0x4008 sits little-endian at bytes 2-3, the body length n + 4
		// (the length prefix plus the deflated bytes) at byte 6, and the code at byte 8. The
		// single length byte holds only while n + 4 stays below 256.
		out.write(new byte[] { 'I', 'C', 0x08, 0x40, 2, 3, (byte) (n + 4), 0, code, 0, 0, 0, 0 }, 0, 13);
		// The deflated length goes in as a four-byte little-endian prefix ahead of the compressed
		// data.
		out.write(new byte[] { (byte) n, 0, 0, 0 }, 0, 4);
		out.write(zbuf, 0, n);
		byte[] wire = out.toByteArray();
		PacketCipher.decrypt(wire, 13, wire.length, code, PacketCipher.DECRYPT_KEY);

		Packet r = received(wire);
		assertTrue(r.decompressBody());
		r.decryptBody();
		assertEquals(3, r.readByte());
		assertEquals(9, r.readByte());
		assertEquals(1, r.readInt());
		assertEquals(5, r.readByte());
		assertEquals(2, r.readByte());
		assertFalse(r.hasFailed());
		r.release();
	}

	private static void await(List<Integer> statuses, int status, int times) throws InterruptedException {
		// Polls up to 1000 times at 5 ms, about 5 s, and returns quietly if the count is never
		// reached; the test's final assertion then catches that.
		for (int i = 0; i < 1000 && statuses.stream().filter(s -> s == status).count() < times; i++) {
			Thread.sleep(5);
		}
	}

	@Test
	public void aHeartbeatReplyHandledBeforeTheWriteReturnsLeavesNoDeadlineToFire() throws Exception {
		GameServer game = new GameServer(0, new Random(1));
		ServerAddress.setServerHost("127.0.0.1");
		ServerAddress.setServerPort(game.getPort());
		List<Integer> statuses = new CopyOnWriteArrayList<>();
		SocketClient client = new SocketClient();
		client.setListener(new SocketListener() {
			public void onConnectFailed() {}
			public void onConnected() {}
			public void onLogTimeout() {}
			public void onPacketReceived(int cmd, Packet packet) {}
			public void onRetry(int num) {}
			public void onStatus(int status) { statuses.add(status); }
			public void onErrorText(String msg) {}
		});
		client.open();
		await(statuses, SocketClient.STATUS_CONNECTED, 1);
		// A link so fast that the heartbeat reply is handled before the write returns.
		Field out = SocketConnection.class.getDeclaredField("outStream");
		out.setAccessible(true);
		out.set(client, new FilterOutputStream((OutputStream) out.get(client)) {
			@Override
			public void flush() throws IOException {
				super.flush();
				try {
					await(statuses, SocketClient.STATUS_UNKNOWN, 1);
				} catch (InterruptedException e) {
					throw new IOException(e);
				}
			}
		});
		Field handler = SocketClient.class.getDeclaredField("handler");
		handler.setAccessible(true);
		Looper looper = ((Handler) handler.get(client)).getLooper();
		// One interval makes the heartbeat due, and idling the client's looper runs it.
		ShadowSystemClock.advanceBy(Duration.ofMillis(SocketClient.HEARTBEAT_INTERVAL_MS));
		shadowOf(looper).idle(); // the heartbeat sent and its reply handled
		ShadowSystemClock.advanceBy(Duration.ofMillis(SocketClient.HEARTBEAT_INTERVAL_MS)); // past the 8 s deadline, to the next heartbeat
		shadowOf(looper).idle();
		await(statuses, SocketClient.STATUS_UNKNOWN, 2);
		client.close();
		game.close();
		// The list must hold the connect status followed by exactly two 0 statuses. A deadline
		// left over from the first heartbeat that fired would add another status and fail this.
		assertEquals(Arrays.asList(SocketClient.STATUS_CONNECTED, 0, 0), statuses);
	}
}
