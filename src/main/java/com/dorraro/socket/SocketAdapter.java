package com.dorraro.socket;

/**
 * Frames packets with an extra prefix. The outgoing prefix length and the incoming prefix buffer
 * are set independently.
 */
public interface SocketAdapter {
	
	// called for each outgoing packet before it is written
	void onPacketWrite(Packet packet);

	// size of the space inserted before each outgoing packet
	int getPrefixLength();
	
	// buffer that the incoming prefix is read into
	byte[] peekPrefix();

	// called after the incoming prefix has been read
	void consumePrefix();
}
