/*
 * Repeatedly calls the client's readPacket until kill clears the flag, which is checked only
 * between reads.
 */
package com.dorraro.socket;

class ReadThread extends Thread {
	final SocketClient socket;
	private volatile boolean running = true;

	ReadThread(SocketClient sock) {
		this.socket = sock;
	}

	public void kill() {
		this.running = false;
	}

	@Override
	public void run() {
		while (running) {
			socket.readPacket();
		}
	}

}
