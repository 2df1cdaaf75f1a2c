/*
 * Writes the frame length into each outgoing packet's leading bytes. Once per login it also copies
 * session bytes in front and stamps the server index into them. getPrefixLength and onPacketWrite
 * must agree on whether that first-packet prefix is present.
 */
package com.dorraro.socket;

import com.lanveria.common.LanveriaApp;

/**
 * Frames outgoing packets with a two-byte big-endian length. After construction or
 * resetFirstPacket(), the next packet is also prefixed with session data from LanveriaApp.
 */
public class PacketHeaderCodec implements SocketAdapter 
{
	private static final int LENGTH_FIELD_SIZE = 2;
	private byte[] headerBytes;
	private boolean	firstPacket;
	
	final GameSocketClient client;
	
	public 	PacketHeaderCodec(GameSocketClient client)
	{
		this.client = client;
		headerBytes = new byte[LENGTH_FIELD_SIZE];
		firstPacket = true;
	}
	
	@Override
	public int	getPrefixLength()
	{
		int	length = LENGTH_FIELD_SIZE;
		
		// With 20 session bytes the first prefix is 22 bytes; later prefixes are 2.
		if (firstPacket) {
			byte[]	trunkBytes = LanveriaApp.getInstance().getSessionData();
			if (trunkBytes != null && trunkBytes.length > 0) {
				length += trunkBytes.length;
			}
		}
		return	length;
	}
	
	@Override
	public void	onPacketWrite(Packet packet) {
		byte[]	packetBytes = packet.getBuffer();
		int		length = packet.getLength();
		
		if (firstPacket) {
			byte[]	trunkBytes = LanveriaApp.getInstance().getSessionData();
			ByteUtils.writeShort(trunkBytes, 13, (short) LanveriaApp.getInstance().getServerIndex());//u16 ServIndex
			firstPacket = false;//写入session和serverIndex之后，将firstPacket置为false
			System.arraycopy(trunkBytes, 0, packetBytes, 0, trunkBytes.length);
			
			// The inner length leaves out the session bytes and its own 2-byte field. With 20
			// session bytes and getLength 50, bytes 20-21 get 28 and bytes 0-1 get 50, overwriting
			// the first two session bytes.
			writeLength(packetBytes, trunkBytes.length, (length-trunkBytes.length-LENGTH_FIELD_SIZE));
			writeLength(packetBytes, 0, length);
		}
		else {
			writeLength(packetBytes, 0, length);
		}
	}
		
	//将length以大端两字节写入packetBytes的offset处
	public	void	writeLength(byte[] packetBytes, int offset, int length) {
		// Only the low 16 bits survive, so 70000 is written as 4464.
		short	len = (short) length;
		
		packetBytes[offset + 0] = (byte) ((len >>> 8) & 0xFF);
		packetBytes[offset + 1] = (byte) ((len >>> 0) & 0xFF);
	}
	
	public	void	resetFirstPacket() {
		this.firstPacket = true;
	}

	@Override
	public void consumePrefix() {
		//do nothing
	}

	@Override
	public byte[] peekPrefix() {
		return headerBytes;
	}
}
