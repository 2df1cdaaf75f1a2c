/*
 * Keeps one framed connection to the configured server: connecting, heartbeats, idle checks and
 * closing run as messages on one handler thread, while a separate read thread parses incoming
 * packets. Public methods mostly post messages or timers. Both threads share the connection flags:
 * the read thread sets the reconnect flag and queues a connect when the socket is gone or a read
 * fails, and a successful connect clears that flag. Results reach the listener, and an optional
 * adapter handles a prefix before each packet.
 */
package com.dorraro.socket;

import android.os.HandlerThread;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.common.NetworkUtil;
import com.lanveria.php.HostSetting;

import java.io.IOException;

// Connection flags: 256 = running, 1 = needs (re)connect, 2 = suspended.
public final class SocketClient extends SocketConnection {

	public static final int CMD_WAIT_NONE_LOGIN = 0x1001;
	public static final int CMD_WAIT_NONE_LOGOUT = 0x1002;

	private SocketAdapter adapter = null;
	private SocketListener listener = null;
	private SocketHandler handler = null;

	/**
	 * 0 until the first connect attempt ends, then 1 after a success or 2 after a failure; only
	 * the 0 state triggers the immediate onConnectFailed.
	 */
	private int connectState = 0;
	/**
	 * Set to 1 by closeWithFlag and back to 0 by the next reset; while it is 1, readPacket still
	 * parses packets but does not deliver them.
	 */
	private int closed = 0;

	private byte[] headerBuffer = new byte[13];

	
	public static final int CMD_HEARTBEAT_REQ = 0x7002;
	public static final int CMD_HEARTBEAT_RESP = 0x7001;
	public static final int HEARTBEAT_INTERVAL_MS = 10000;
	public static final int IDLE_CHECK_DELAY_MS = 8000;
	public static final int STATUS_CONNECTED = -1;
	public static final int STATUS_FAILED = -2;
	public static final int MAX_IDLE_COUNT = 4;
	public static final int CONNECT_TIMEOUT_MS = 5000;
	public static final int SHORT_DELAY_MS = 500;
	public static final int STATUS_UNKNOWN = 0;

	private ReadThread readThread;

	private int sequence;
	private int retryCount = 0;

	private volatile int idleCount = 0;
	
	public static final int LOGOUT_WAIT_MS = 8000;
	public static final int MAX_RETRY_COUNT = 3;	

	public SocketClient() {
		clearFlags();
	}

	/**
	 * The message object becomes the closeWithFlag argument: 0 for an immediate close, 1 for a
	 * delayed one that also reports onLogTimeout.
	 */
	private void scheduleClose(long delay) {
		if (0 == delay) {
			handler.sendMessage(handler.obtainMessage(SocketHandler.MSG_CLOSE, 0));
		} else {
			handler.sendMessageDelayed(handler.obtainMessage(SocketHandler.MSG_CLOSE, 1), delay);
		}
	}

	private void scheduleFailNotify(long delay) {
		handler.sendMessageDelayed(handler.obtainMessage(SocketHandler.MSG_FAIL_NOTIFY, 0), delay);
	}

	private void scheduleHeartbeat(long delay) {
		if (0 == delay) {
			handler.sendMessage(handler.obtainMessage(SocketHandler.MSG_HEARTBEAT));
		} else {
			handler.sendMessageDelayed(handler.obtainMessage(SocketHandler.MSG_HEARTBEAT), delay);
		}
	}

	/**
	 * Does nothing while already running; otherwise it tears down the old socket and read thread,
	 * clears every flag including suspension, and marks running and needs-connect before queuing
	 * the first attempt.
	 */
	final void reset() {
		if (hasFlag(256)) {
			return;
		}
		closeSocket();
		stopReadThread();
		clearFlags();
		closed = 0;

		setFlag(256);
		setFlag(1);
		retryCount = 0;
		idleCount = 0;
		requestConnect();
	}

	/**
	 * With the flags cleared, pending heartbeat, idle-check and connect messages find the running
	 * flag off and do nothing.
	 */
	final void closeWithFlag(int flag) {
		if (1 == flag) {
			Logger.logDebug(this, "close Flag 1");
		} else {
			Logger.logDebug(this, "close Flag 0");
		}
		if (readThread != null) {
			readThread.interrupt();
		}
		closed = 1;
		clearFlags();
		closeSocket();
		stopReadThread();
		// Only the delayed close from waitNoneLogout passes 1, so onLogTimeout fires only when
		// that timer runs.
		if (1 == flag) {
			if (listener != null) {
				Logger.logDebug(this, "onLogTimeout");
				listener.onLogTimeout();
			}
		}
	}

	/**
	 * Example with an unreachable server: attempts 1 to 3 fail, raise retryCount to 3, sleep 5 s
	 * each and queue another connect; the fourth message resets the count and calls
	 * onConnectFailed without queuing more.
	 */
	final void connect() {
		if (!hasFlag(256) || !hasFlag(1)) {
			Logger.logDebug(this, "check reconnect");
			return;
		}

		// While suspended, the request is consumed without opening a socket, and flag 1 and both
		// counters are cleared.
		if (hasFlag(2)) {
			retryCount = 0;
			idleCount = 0;
			clearFlag(1);

			Logger.logDebug(this, "need connect but set timeout");
			return;
		}

		if (retryCount < MAX_RETRY_COUNT) {
			// Stopping the old read thread first makes startReadThread below create a fresh one,
			// and numbering restarts at 0.
			closeSocket();
			stopReadThread();

			nextSequence(0);
			Logger.logDebug(this, "connect try=" + String.valueOf(retryCount));

			if (openSocket(HostSetting.socketHost(ServerAddress.getServerHost()), ServerAddress.getServerPort(), CONNECT_TIMEOUT_MS)) {
				Logger.logDebug(this, "OpenSocket success");
				clearFlag(1);
				retryCount = 0;
				idleCount = 0;

				if (connectState == 0) {
					connectState = 1;
				}
				if (listener != null) {
					try {
						listener.onConnected();
					} catch (Exception e) {
						Logger.logError(this, e);
					}
				}
				handler.removeMessages(SocketHandler.MSG_HEARTBEAT);
				scheduleHeartbeat(HEARTBEAT_INTERVAL_MS);
				startReadThread();

				if (listener != null) {
					listener.onStatus(STATUS_CONNECTED);
				}
				Logger.logDebug(this, "socket connectivity open");
			} else {
				Logger.logDebug(this, "OpenSocket failed");
				// The very first failure is reported at once; retryCount restarts so that run
				// still gets three attempts.
				if (connectState == 0) {
					connectState = 2;
					retryCount = 0;
					if (listener != null) {
						Logger.logDebug(this, "onFailed first");
						try {
							listener.onConnectFailed();
						} catch (Exception e) {
							Logger.logError(this, e);
						}
					}
				}
				++retryCount;
				if (listener != null) {
					try {
						listener.onStatus(STATUS_FAILED);
						listener.onRetry(retryCount);
					} catch (Exception e) {
						Logger.logError(this, e);
					}
				}
				Logger.logDebug(this, "Sleep-->");
				// The sleep runs on the handler thread, so queued sends, heartbeats and closes
				// wait behind it.
				try {
					Thread.sleep(CONNECT_TIMEOUT_MS);
				} catch (InterruptedException e) {
					Logger.logError(this, e);
				}
				Logger.logDebug(this, "<--Sleep");
				requestConnect();
			}
		} else if (retryCount == MAX_RETRY_COUNT) {
			retryCount = 0;
			if (listener != null) {
				Logger.logDebug(this, "onFailed max");
				try {
					listener.onConnectFailed();
				} catch (Exception e) {
					Logger.logError(this, e);
				}
			}
		}
	}

	final void sendHeartbeat() {
		if (hasFlag(256) && !hasFlag(1)) {
			final Packet packet = Packet.obtain();
			packet.writeHeader(CMD_HEARTBEAT_REQ, 2, 1);
			packet.sealChecksum();
			send(packet);
		}
	}

	final void notifyFailed() {
		if (listener != null) {
			Logger.logDebug(this, "onFailed");
			try {
				listener.onConnectFailed();
			} catch (Exception e) {
				Logger.logError(this, e);
			}
		}
	}
	
	/**
	 * With no heartbeat reply, checks 8 s apart count 1, 2 and 3 and re-arm themselves; the
	 * fourth, about 32 s after the request, forces a reconnect. A closed socket forces one at
	 * once.
	 */
	final void checkIdle() {
		if (!hasFlag(256) || hasFlag(1)) {
			return;
		}
		++idleCount;
		if (listener != null) {
			listener.onStatus(idleCount);
		}
		Logger.logDebug(this, "socket connectivity idle " + idleCount);
		if (idleCount >= MAX_IDLE_COUNT) {
			idleCount = 0;
			setFlag(1);
			requestConnect();
		} else if (isSocketOpen()) {
			scheduleIdleCheck();
		} else {
			Logger.logDebug(this, "local socket failed");
			setFlag(1);
			requestConnect();
		}
	}

	private Packet incomingPacket;
	private int bodyLength;
	private int readCommand;

	/**
	 * open, send, close and the wait methods call this first, so their messages run on this one
	 * daemon looper thread.
	 */
	private void ensureHandler() {
		if (handler == null) {
			HandlerThread handlerThread = new HandlerThread("SocketHandlerThread");
			handlerThread.setDaemon(true);
			handlerThread.start();

			handler = new SocketHandler(this, handlerThread.getLooper());
		}
	}

	private void requestReset() {
		handler.sendMessage(handler.obtainMessage(SocketHandler.MSG_RESET));
	}

	private void requestConnect() {
		handler.sendMessage(handler.obtainMessage(SocketHandler.MSG_CONNECT));
	}

	private void scheduleIdleCheck() {
		handler.sendMessageDelayed(handler.obtainMessage(SocketHandler.MSG_IDLE_CHECK), IDLE_CHECK_DELAY_MS);
	}

	private void cancelIdleCheck() {
		handler.removeMessages(SocketHandler.MSG_IDLE_CHECK);
	}

	/**
	 * Returns true only after a full packet is read and dispatched. A 0 result while reading the
	 * prefix or header returns quietly so the loop tries again; a closed socket, a -1, a bad
	 * length or a 0 during the body flags a reconnect and queues a connect.
	 */
	final boolean readPacket() {
		boolean isResult = false;
		Logger.logDebug(this, "read");
		if (hasFlag(1)) {
			return false;
		}
		boolean canUse = isSocketOpen();
		if (!canUse) {
			Logger.logDebug(this, "canUse false");
			setFlag(1);
			requestConnect();
			return false;
		}
		Logger.logDebug(this, "canUse true");
		
		
		// read and skip the adapter's prefix, if it has one.
		if (adapter != null) {
			byte[] prefix = adapter.peekPrefix();
			if (prefix != null) {
				int prefixLen = prefix.length;
				if (prefixLen > 0) {
					int readAdapterHead = readBytes(prefix, 0, prefixLen, 0);
					if (readAdapterHead == 0) {
						Logger.logDebug(this, "read adapter head 0");
						return isResult;
					}
					if (-1 == readAdapterHead) {
						Logger.logDebug(this, "read adapter head sendConnection");
						setFlag(1);
						requestConnect();
						return isResult;
					}
					// Checked again because close can set the adapter to null from another thread
					// while the prefix is being read.
					if (adapter != null) {
						adapter.consumePrefix();
					}
				}
			}
		}
		
		// read the head.
		int readHeader = readBytes(headerBuffer, 0, 13, 0);
		if (readHeader == 0) {
			Logger.logDebug(this, "read 0");
			return isResult;
		}
		if (-1 == readHeader) {
			Logger.logDebug(this, "read sendConnection");
			setFlag(1);
			requestConnect();
			return isResult;
		}
		
		// parse the header and construct the Packet.
		incomingPacket = Packet.obtain();
		// Each field is byte-swapped in place and then read big-endian, so the wire order is
		// little-endian. Example: 01 70 at offset 2 reads as 0x7001, the heartbeat reply; 10 00 at
		// offset 6 gives a body length of 16.
		incomingPacket.codec.swapBytes2(headerBuffer, 2);
		readCommand = incomingPacket.codec.readShort(headerBuffer, 2);
		incomingPacket.codec.swapBytes4(headerBuffer, 9);
		int readInt = incomingPacket.codec.readInt(headerBuffer, 9);
		incomingPacket.setCmdAndSeq(readCommand, readInt);
		incomingPacket.codec.swapBytes2(headerBuffer, 6);
		bodyLength = incomingPacket.codec.readShort(headerBuffer, 6) & 0xffff;
		Logger.logDebug(this, "body length " + bodyLength);
		if (bodyLength < 0 || bodyLength >= 0x40000) {
			Logger.logDebug(this, "read body length error " + Integer.toString(bodyLength));
			incomingPacket.release();
			setFlag(1);
			requestConnect();
			return isResult;
		}
		
		// The copied header holds the already swapped, big-endian fields.
		incomingPacket.setDataLength(13 + bodyLength);
		System.arraycopy(headerBuffer, 0, incomingPacket.getBuffer(), 0, 13);

		if (bodyLength > 0) {
			int readBody = readBytes(incomingPacket.getBuffer(), 13, bodyLength, 0);
			if (readBody == 0) {
				Logger.logDebug(this, "read body timeout");
				incomingPacket.release();
				setFlag(1);
				requestConnect();
				return isResult;				
			}
			if (-1 == readBody) {
				Logger.logDebug(this, "read body error");
				incomingPacket.release();
				setFlag(1);
				requestConnect();
				return isResult;
			}	
		}
		incomingPacket.decompressBody();
		incomingPacket.logRecv();
		

		// Packets read after closeWithFlag are dropped instead of delivered.
		if (listener != null && closed == 0) {
			try {
				Logger.logDebug(this, "onServerPacket");
				listener.onPacketReceived(readCommand, incomingPacket);
			} catch (Exception e) {
				Logger.logError(this, e);
			}
		}
		

		// A login reply cancels the onConnectFailed timer that waitNoneLogin armed.
		if (SocketCommands.isLoginCommand(readCommand)) {
			handler.removeMessages(SocketHandler.MSG_FAIL_NOTIFY);
		}
		// A heartbeat reply ends the idle watch and queues the next heartbeat 10 s out.
		if (CMD_HEARTBEAT_RESP == readCommand) {
			idleCount = 0;
			scheduleHeartbeat(HEARTBEAT_INTERVAL_MS);
			cancelIdleCheck();
			if (listener != null) {
				listener.onStatus(STATUS_UNKNOWN);
			}
			Logger.logDebug(this, "socket connectivity read");
		}
		
		isResult = true;
		return isResult;	
	}

	private void startReadThread() {
		Logger.logDebug(this, "startReadThread");
		if (readThread == null) {
			Logger.logDebug(this, "new ReadThread");
			readThread = new ReadThread(this);
			readThread.setName("SocketReadThread");
			readThread.setDaemon(true);
			readThread.start();
		}
	}

	/**
	 * Waits at most 2 s for the current readPacket to return, then drops the reference even if the
	 * thread still runs, so startReadThread will make a new one.
	 */
	private boolean stopReadThread() {
		Logger.logDebug(this, "stopReadThread");
		boolean success = false;
		if (readThread != null) {
			readThread.kill();
			long startTime = System.currentTimeMillis();
			try {
				readThread.join(2000L);
			} catch (InterruptedException e) {
				Logger.logError(this, e);
			} finally {
				readThread = null;
			}
			long cost = System.currentTimeMillis() - startTime;
			success = true;
		}
		return success;
	}

	
	/**
	 * The logout and login timers start before any state check, so they run even with the
	 * connection down.
	 */
	final void sendPacket(Packet packet) {
		if (packet.getCmd() == 0x1002) {
			waitNoneLogout();
		}
		if (packet.getCmd() == 0x1001) {
			waitNoneLogin();
		}
		if (!hasFlag(256)) {
			return;
		}
		// The packet is re-posted behind the connect just queued, so it is retried after that
		// attempt.
		if (hasFlag(1)) {
			requestConnect();
			send(packet);
			return;
		}
		if (!isSocketOpen()) {
			setFlag(1);
			requestConnect();
			return;
		}

		try {
			packet.setSeq(nextSequence(1));
			packet.logSend();

			// Space for the adapter's prefix is inserted at the front before onPacketWrite sees
			// the packet.
			if (adapter != null) {
				int prefixLen = adapter.getPrefixLength();
				if (prefixLen > 0) {
					packet.insertSpace(prefixLen);
				}
				adapter.onPacketWrite(packet);
			}
			Logger.logDebug(this, SocketCommands.toString(packet.getCmd()));
			if (packet.getCmd() == CMD_HEARTBEAT_REQ) {
				scheduleIdleCheck();
			}
			writeBytes(packet.getBuffer(), packet.getLength());
			packet.release();
		} catch (IOException e) {
			Logger.logError(this, e);
			// reconnect
			setFlag(1);
			requestConnect();
		}
	}

	private void postPacket(Packet packet) {
		handler.sendMessage(handler.obtainMessage(SocketHandler.MSG_SEND, packet));
	}

	public void send(Packet packet) {
		Logger.logDebug(this, "cmd");
		ensureHandler();
		postPacket(packet);
	}

	public void setAdapter(SocketAdapter socketAdapter) {
		this.adapter = socketAdapter;
	}

	public void setListener(SocketListener socketListener) {
		this.listener = socketListener;		
	}

	/**
	 * The listener, adapter and flags are cleared at once on the calling thread; the queued close
	 * uses flag 0, so no onLogTimeout follows.
	 */
	public void close() {
		Logger.logDebug(this, "close");
		setListener(null);
		setAdapter(null);
		ensureHandler();
		clearFlags();

		handler.removeMessages(SocketHandler.MSG_IDLE_CHECK);
		handler.removeMessages(SocketHandler.MSG_CONNECT);
		retryCount = 0;
		idleCount = 0;

		scheduleClose(0);
	}

	/**
	 * Mode 0 resets and returns 0; mode 1 returns the current number and then advances it, giving
	 * 0, 1, 2 after a connect; other modes return -1.
	 */
	public int nextSequence(int mode) {
		int nextSequence = 0;
		switch (mode) {
		case 0:
			sequence = 0;
			break;
		case 1:
			nextSequence = sequence;
			++sequence;
			break;
		default:
			nextSequence = -1;
			break;
		}
		return nextSequence;
	}

	public void setSuspended() {
		setFlag(2);
	}
	
	/**
	 * Cancels idle checks and reconnects, then schedules a flag-1 close after 8 s on a fast
	 * network or 16 s otherwise.
	 */
	public void waitNoneLogout() {
		Logger.logDebug(this, "waitNoneLogout");
		ensureHandler();
		handler.removeMessages(SocketHandler.MSG_IDLE_CHECK);
		handler.removeMessages(SocketHandler.MSG_CONNECT);

		if (NetworkUtil.isFastNetwork(LanveriaApp.getInstance())) {
			scheduleClose(LOGOUT_WAIT_MS);
		} else {
			scheduleClose(LOGOUT_WAIT_MS * 2);
			Logger.logDebug(this, "wait double");
		}
	}
	
	/**
	 * onConnectFailed follows after 8 s unless a login-command reply removes the timer first.
	 */
	public void waitNoneLogin() {
		Logger.logDebug(this, "waitNoneLogin");
		ensureHandler();
		scheduleFailNotify(LOGOUT_WAIT_MS);
	}

	public void open() {
		Logger.logDebug(this, "open");
		ensureHandler();
		requestReset();
	}

}
