package com.flurry.android;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.zip.CRC32;

/**
 * MessageDigest implementation backed by {@link java.util.zip.CRC32}.
 * 
 */
public class CrcDigest extends MessageDigest {
    /**
     * The checksum engine we use to compute each digest.
     */
    private CRC32 crc;

    /**
     * Creates a new CRC32 MessageDigest instance.
     */
    public CrcDigest() {
        super("CRC");
        crc = new CRC32();
    }

    /**
     * @see java.security.MessageDigestSpi#engineDigest()
     */
    protected byte[] engineDigest() {
        // CRC32.getValue holds the 32-bit checksum in the low bits of a long, so its upper 32 bits
        // are always zero.
        long crcRawValue = crc.getValue();

        // Decompose the long CRC32 value into a byte array
        byte[] digest = new byte[4];
        // Most significant byte goes first, so 0x12345678 becomes {0x12, 0x34, 0x56, 0x78}.
        digest[3] = (byte) ((crcRawValue & 0x00000000000000FF));
        digest[2] = (byte) ((crcRawValue & 0x000000000000FF00) >> 8);
        digest[1] = (byte) ((crcRawValue & 0x0000000000FF0000) >> 16);
        digest[0] = (byte) ((crcRawValue & 0x00000000FF000000) >> 24);

        return digest;
    }

    /**
     * @see java.security.MessageDigestSpi#engineReset()
     */
    protected void engineReset() {
        crc.reset();
    }

    /**
     * @see java.security.MessageDigestSpi#engineUpdate(byte)
     */
    protected void engineUpdate(byte input) {
        crc.update(input);
    }

    /**
     * @see java.security.MessageDigestSpi#engineUpdate(byte[], int, int)
     */
    protected void engineUpdate(byte[] input, int offset, int length) {
        crc.update(input, offset, length);
    }

    /**
     * Produces the CRC32 digest value in its native 4-byte value.
     * 
     * @return A byte array holding the digest.
     */
    public byte[] getDigestBytes() {
        // engineDigest does not reset the CRC. Repeated calls return the same value, and later
        // updates keep adding to the same checksum.
        return engineDigest();
    }

    /**
     * Produces the CRC32 digest value as a 4-byte integer.
     * 
     * @return An integer holding the digest.
     */
    public int getDigestInt() {
        // ByteBuffer reads big-endian by default, which matches engineDigest's byte order. CRC
        // values above 0x7fffffff therefore come out negative.
        return ByteBuffer.wrap(engineDigest()).getInt();
    }
}
