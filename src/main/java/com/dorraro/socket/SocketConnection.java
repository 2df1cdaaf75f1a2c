/*
 * Wraps one TCP socket and its two streams for subclasses to build on. openSocket connects and
 * stores the streams, writeBytes sends and flushes, readBytes blocks until a requested byte count
 * arrives, and closeSocket shuts everything down and nulls it. A small bit set guarded by flagLock
 * lets threads mark read activity, write activity and closure. The socket and stream fields are
 * volatile, so a close on one thread is seen by others.
 */
package com.dorraro.socket;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * socket网络链接扩展类，实现基本的链接、断开、收发动作
 */
public class SocketConnection {

	/**
	 * These are distinct bits, so several can be set at once; hasFlag tests with > 0, which works
	 * because each value is positive.
	 */
	public static final int FLAG_READ_BUSY = 1;
	public static final int FLAG_WRITE_BUSY = 2;
	public static final int FLAG_CLOSED = 0x100;

	private int flags;
	private byte[] flagLock = new byte[0];
    private volatile Socket socket = null;
	private volatile InputStream inStream = null;
	private volatile OutputStream outStream = null;


	private int lastRead;
	private int totalRead;

	/**
	 * 写入字节
	 * @param buf
	 * @param len
	 * @throws IOException
	 */
	protected void writeBytes(byte[] buf, int len) throws IOException {
        // Requires a successful openSocket, since outStream is null before that and after
        // closeSocket; each call flushes, so the bytes are pushed to the socket right away.
        outStream.write(buf, 0, len);
        outStream.flush();
	}

    /**
     * 打开网络链接
     * @param host
     * @param port
     * @param connectTimeout
     * @return
     */
	protected boolean openSocket(String host, int port, int connectTimeout) {
		boolean result = true;
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logDebug(this, "openSocket " + host + ":" + port);
		}

		try {
			InetSocketAddress sockaddr = new InetSocketAddress(host, port);
            // The Socket is stored before connect, so after a failed connect the field holds an
            // unconnected Socket; isSocketOpen then reports false, and closeSocket still closes
            // it.
            socket = new Socket();
            socket.connect(sockaddr, connectTimeout);
            // TCP_NODELAY sends small writes without Nagle delay, and turning SO_LINGER off makes
            // close return without waiting for unsent data.
            socket.setTcpNoDelay(true);
            socket.setOOBInline(true);
            socket.setSoLinger(false, 0);
            inStream = socket.getInputStream();
            outStream = socket.getOutputStream();
	    }
	    catch( UnknownHostException e ) {
        	Logger.logError(this,e);
        	result = false;
        }
	    catch( NoRouteToHostException e ) {
		    Logger.logError(this, e);
		    result = false;
	    }
	    catch( PortUnreachableException e ) {
		    Logger.logError(this, e);
		    result = false;
	    }
	    catch( ConnectException e ) {
		    Logger.logError(this, e);
		    result = false;
	    }
	    catch( SocketException e ) {
		    Logger.logError(this, e);
		    result = false;
	    }
	    catch( SocketTimeoutException e ) {
	        Logger.logError(this,e);
        	result = false;
	    }
	    catch( IOException e ) {
	        Logger.logError(this,e);
        	result = false;
	    }
	    
	    // Each caught IOException subtype is logged and turned into a false result.
	    return result;
	}

    /**
     * 设置标记位
     * @param bit
     */
	protected void setFlag(int bit) {
		synchronized (flagLock) {
			flags |= bit;
		}
	}

    /**
     * 清理标记位
     * @param bit
     */
	protected void clearFlag(int bit) {
		synchronized (flagLock) {
			flags &= ~bit;
		}
	}

    /**
     * 是否有标记
     * @param bit
     * @return
     */
	protected boolean hasFlag(int bit) {
		synchronized (flagLock) {
			return (flags & bit) > 0;
		}
	}

    /**
     * 清理标记
     */
    protected void clearFlags() {
        synchronized (flagLock) {
            flags = 0;
        }
    }

    /**
     * 是否网络链接建立
     * @return
     */
	protected boolean isSocketOpen() {
	    // True only between a successful openSocket and closeSocket, which nulls socket.
	    return socket!=null && !socket.isClosed() && socket.isConnected();
    }

    /**
     * Empty hook for subclasses to override; closeSocket does not call it.
     */
    protected void onSocketClosed(){}

    /**
     * 关闭链接
     */
	protected void closeSocket() {
        Logger.logDebug(this, "closeSocket");
        // Each shutdown and close step has its own try, so one failure does not skip the rest; the
        // fields are nulled in finally, so a second call finds socket null and does nothing.
        if (socket!=null) {
            try {
                Logger.logDebug(this, "shutdownInput");
                socket.shutdownInput();
            } catch (IOException e) {
                Logger.logError(this,e);
            }
            try {
                Logger.logDebug(this, "shutdownOutput");
                socket.shutdownOutput();
            } catch (IOException e) {
                Logger.logError(this,e);
            }
            if (inStream!=null) {
                try {
                    Logger.logDebug(this, "inStream close");
                    inStream.close();
                } catch (IOException e) {
                    Logger.logError(this,e);
                } finally {
                    inStream = null;
                }
            }
            if (outStream!=null) {
                try {
                    Logger.logDebug(this, "outStream close");
                    outStream.close();
                } catch (IOException e) {
                    Logger.logError(this,e);
                } finally {
                    outStream = null;
                }
            }
            try {
                Logger.logDebug(this, "sock close");
                socket.close();
            } catch (IOException e) {
                Logger.logError(this,e);
            } finally {
                socket = null;
            }
        }
	}

    /**
     * 读取数据
     * @param buf
     * @param start
     * @param size
     * @param timeout
     * @return
     */
	protected int readBytes(byte[] buf, int start, int size, int timeout) {
        if (inStream!=null) {
            if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
                Logger.logDebug(this,start+"-"+size);
            }
            try{
                // Loops until exactly size bytes have arrived, because one read may return fewer.
                // For size 13, reads of 5 and then 8 bring totalRead to 13 and the method returns
                // 1; a size of 0 returns 1 without reading.
                totalRead = 0;
                while (totalRead != size) {
                    if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
                        Logger.logDebug(this, "start:" + (start + totalRead) + " length:" + (size - totalRead));
                    }
                    lastRead = inStream.read(buf, start + totalRead, size - totalRead);
                    if (-1 == lastRead) {
                        if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
                            Logger.logDebug(this, "readBytes -1");
                        }
                        // -1 means the peer closed the stream; any bytes already read stay in buf.
                        return -1;
                    }
                    totalRead += lastRead;
                }
                if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
                    Logger.logDebug(this, "readBytes " + size);
                }
                return 1;
            }catch( SocketTimeoutException e ) {
                // SocketTimeoutException is a subclass of IOException and so is caught first. It
                // falls through to return 0, which gives no count of the bytes already placed in
                // buf.
                Logger.logError(this,e);
            }catch( IOException e ) {
                Logger.logError(this,e);
                return -1;
            } catch (Exception e) {
                return -1;
            }
        }
        // Results: 0 means a timeout or no open stream, 1 a complete read, and -1 end of stream or
        // any other failure.
        return 0;
	}
}
