package com.dorraro.socket;

public interface SocketListener {		
	void onConnectFailed();
	
	void onConnected();
	
	void onLogTimeout();
	
	// called for each packet received from the server
	void onPacketReceived(int cmd, Packet packet);
	
	// called with the current retry count
	void onRetry(int num);

	/**
	 * status is -1 when connected, -2 after a failed try, 0 after a heartbeat reply, or otherwise
	 * the positive idle count.
	 */
	void onStatus(int status);
	
	void onErrorText(String msg);
}
