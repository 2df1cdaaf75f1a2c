/*
 * Dispatches each queued message code to the matching SocketClient method on the looper it was
 * built with, so those methods run one at a time in arrival order.
 */
package com.dorraro.socket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SocketHandler extends Handler {
	public static final int MSG_RESET = 1;
	public static final int MSG_CLOSE = 2;
	public static final int MSG_CONNECT = 3;
	public static final int MSG_SEND = 4;
	public static final int MSG_HEARTBEAT = 5;
	public static final int MSG_IDLE_CHECK = 6;
	public static final int MSG_FAIL_NOTIFY = 7;

	final SocketClient socket;

	public SocketHandler(SocketClient sock, Looper looper) {
		super(looper);
		this.socket = sock;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_RESET:
			socket.reset();
			break;
		case MSG_CLOSE:
			// obj is the Integer close flag set by scheduleClose, while MSG_SEND carries the
			// Packet itself.
			int i = (Integer)msg.obj;
			socket.closeWithFlag(i);
			break;
		case MSG_CONNECT:
			socket.connect();
			break;
		case MSG_SEND:
			Packet packet = (Packet)msg.obj;
			socket.sendPacket(packet);
			break;
		case MSG_HEARTBEAT:
			socket.sendHeartbeat();
			break;
		case MSG_IDLE_CHECK:
			socket.checkIdle();
			break;
		case MSG_FAIL_NOTIFY:
			socket.notifyFailed();
			break;
		}

		super.handleMessage(msg);
	}
}
