/*
 * Holds one binary protocol message in a growable byte buffer, reused through a static pool. To
 * send, a caller obtains a packet and calls writeHeader, then write* calls that append at
 * position, then setSeq and sealChecksum to fill the header, and finally takes getLength bytes of
 * getBuffer. Reads stop at dataLength, which setDataLength sets; on overrun they set a sticky
 * failed flag instead of throwing. decompressBody decrypts and inflates one command's body in
 * place. Every short and int goes through a codec put/read call paired with a byte swap at the
 * same offset.
 */
package com.dorraro.socket;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.common.utils.InflateUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 网络包，处理字节读写
 * 
 */
public class Packet {

	/**
	 * Header layout: bytes 0-1 are two fixed ASCII letters, 2-3 cmd, 4 packet version, 5
	 * sub-version, 6-7 body length, 8 check byte, 9-12 seq; the body starts at byte 13.
	 */
	public static final int HEADER_SIZE = 13;
	public static final int MAX_PACKET_SIZE = 262144;
	public static final int MAX_STRING_LENGTH = 65536;
	public static final int DEFAULT_BUFFER_SIZE = 8192;
	public static final int BUFFER_GROW_STEP = 1024;
	public static final String EMPTY_STRING = "";

	/**
	 * Nothing in this class removes entries, so the pool only grows and its size is the largest
	 * number of packets ever in use at once; poolLock guards both the list and every inUse flag.
	 */
	private static ArrayList pool = new ArrayList();
	private static byte[] poolLock = new byte[0];

	/** 网络包操作游标 */
	private int position;
	/** 网络包缓冲区 */
	private byte[] buffer;
	/** 命令ID */
	private int cmd;
	/** 网络包ID */
	private int seq;
	/** 数据包的总大小 */
	private int dataLength;
	/** 是否包正在使用 */
	private boolean inUse;
	/** 是否处理包操作失败 */
	private boolean failed;

	/** 临时对象 */
	private short tempShort;
	private int tempInt;
	private long tempLong;
	private byte[] tempBytes;

	/** 字节数据流处理 */
	public ByteUtil codec = new ByteUtil();

	/**
	 * 构造函数
	 */
	private Packet() {
		buffer = new byte[DEFAULT_BUFFER_SIZE];
		reset();
	}

	/**
	 * 从包池中复用包
	 * 
	 * @return
	 */
	public static Packet obtain() {
		Packet packet = null;
		synchronized (poolLock) {
			// The first free packet is claimed by setting inUse before the lock is released, so
			// two callers cannot receive the same packet.
			for (int i = 0; i < pool.size(); i++) {
				packet = (Packet) pool.get(i);
				if (!packet.inUse) {
					packet.inUse = true;
					return packet;
				}
			}
			packet = new Packet();
			packet.reset();
			pool.add(packet);
			packet.inUse = true;
			return packet;
		}
	}

	/**
	 * 释放包到包池中
	 */
	public void release() {
		synchronized (poolLock) {
			// reset runs under the same lock that obtain checks; it clears position, dataLength,
			// failed and inUse, while cmd, seq, the buffer contents and any enlarged buffer size
			// are kept.
			reset();
		}
	}

    /**
     * 写入包头
     */
    public void writeHeader(int cmd, int packetVer, int subPacketVer) {
    	this.cmd = cmd;
    	// Only bytes 0-5 are filled here; sealChecksum fills 6-8 and setSeq fills 9-12, and body
    	// writes start at byte 13.
    	this.position = HEADER_SIZE;
    	this.buffer[0] = 'I';
    	this.buffer[1] = 'C';
        codec.writeShort(cmd,this.buffer,2);
        codec.swapBytes2(this.buffer,2);
    	this.buffer[4] = (byte) packetVer;
    	this.buffer[5] = (byte) subPacketVer;
    }
    
    /**
     * 生成长度，和自定义协议验证字节
     */
    public void sealChecksum() {
        // The body length is position minus the header: after 20 body bytes position is 33, so
        // bytes 6-7 hold 20. This must run after the last body write.
        codec.writeShort(this.position-HEADER_SIZE,this.buffer,6);
        codec.swapBytes2(this.buffer,6);
        
		// 自定义协议验证字节--begin-------------------------------------------
    	this.buffer[8] = 0;
    	// Byte 8 is zeroed before PacketCipher.checksum runs and then receives the low 8 bits of
    	// its int result.
    	this.tempInt = PacketCipher.checksum(this.buffer,HEADER_SIZE,this.position,PacketCipher.CHECKSUM_KEY);
    	this.buffer[8] = (byte)this.tempInt;
		// 自定义协议验证字节--end---------------------------------------------
    }
    
    /**
     * 解密包体
     */
    public void decryptBody(){
		// 自定义协议解码
		PacketCipher.decrypt(this.buffer,HEADER_SIZE, buffer.length, this.buffer[8], PacketCipher.DECRYPT_KEY);
		// Decryption covers everything from the header to buffer.length, not just to dataLength;
		// position is then rewound so the next read starts at byte 13.
		this.position = HEADER_SIZE;
    }

	/**
	 * 重设包状态
	 */
	private void reset() {
		position = 0;
		dataLength = 0;
		inUse = false;
		failed = false;
	}

	/**
	 * 在包的开头插入空余空间
	 * 
	 * @param len
	 */
	public void insertSpace(int len) {
		if (len < 1) {
			return;
		}
		if (position + len > buffer.length) {
			growBuffer(len);
		}
		// This shifts the first position bytes right by len. For example, with position 20 and len
		// 4, bytes 0-19 move to 4-23 and position becomes 24; bytes 0 to len-1 keep their old
		// contents.
		System.arraycopy(buffer, 0, buffer, len, position);
		position += len;
	}

	/**
	 * 扩大缓冲区
	 * 
	 * @param size
	 */
	private void growBuffer(int size) {
		// Growth is rounded up to a multiple of 1024: a size of 1500 adds 2048, so an 8192-byte
		// buffer becomes 10240.
		int additionalSize = BUFFER_GROW_STEP;
		while (additionalSize < size) {
			additionalSize += BUFFER_GROW_STEP;
		}
		byte[] temp = new byte[buffer.length + additionalSize];
		// Only the first position bytes are copied over; anything stored past position is lost.
		System.arraycopy(buffer, 0, temp, 0, position);
		buffer = temp;
	}

	/**
	 * 设置网络包ID并写入包头
	 * 
	 * @param seq
	 */
	public void setSeq(int seq) {
		this.seq = seq;
		// This always writes to bytes 9-12 whatever position is, so it can run before or after the
		// body is written.
		codec.putInt(this.seq, buffer, 9);
		codec.swapBytes4(buffer, 9);
	}

	/**
	 * 写字符串
	 * 
	 * @param s
	 */
	public void writeString(String s) {
		tempBytes = null;
		try {
			if (s == null) {
				tempBytes = EMPTY_STRING.getBytes("utf-8");
			} else {
				tempBytes = s.getBytes("utf-8");
			}
		} catch (UnsupportedEncodingException e) {
			Logger.logError(this, e);
			return;
		}
		// The length prefix counts the trailing zero, so "ab" writes 3, then 'a', 'b' and 0, seven
		// bytes in all; null is written like an empty string, as length 1 followed by a single
		// zero.
		writeInt(tempBytes.length + 1); // +1 for
		// null-termination
		tempInt = tempBytes.length + 1;
		if (position + tempInt > buffer.length) {
			growBuffer(tempInt);
		}
		System.arraycopy(tempBytes, 0, buffer, position, tempBytes.length);
		position += tempBytes.length;
		buffer[position++] = (byte) 0;
	}

	/**
	 * 写短整型
	 * 
	 * @param num
	 */
	public void writeShort(short num) {
		if (position + 2 > buffer.length) {
			growBuffer(2);
		}
		codec.writeShort(num, buffer, position);
		codec.swapBytes2(buffer, position);
		position += 2;
	}

	/**
	 * 写整型
	 * 
	 * @param num
	 */
	public void writeInt(int num) {
		if (position + 4 > buffer.length) {
			growBuffer(4);
		}
		codec.putInt(num, buffer, position);
		codec.swapBytes4(buffer, position);
		position += 4;
	}

	/**
	 * 写长整型
	 * 
	 * @param num
	 */
	public void writeInt64(long num) {
		int low = (int) num;
		// The low 32 bits go first and then the high 32, so 0x100000002 writes 2 and then 1.
		int height = (int) (num >> 32);
		writeInt(low);
		writeInt(height);

	}

	/**
	 * 写字节
	 * 
	 * @param b
	 */
	public void writeByte(byte b) {
		if (position + 1 > buffer.length) {
			growBuffer(1);
		}
		buffer[position++] = b;
	}

	/**
	 * 读取字符串
	 * 
	 * @return
	 */
	public String readString() {
		tempLong = readInt();
		String result;
		// A length below 1 gives an empty string without setting failed; a readInt that overran
		// also lands here, because it returns 0 after setting failed itself.
		if (tempLong < 1) { // Sanity check
			Logger.logErrorWithStack(this, "empty string");
			result = EMPTY_STRING;
		} else if (tempLong > Packet.MAX_STRING_LENGTH
				|| position + tempLong > dataLength) {
			logReadError();
			failed = true;
			result = EMPTY_STRING;
		} else {
			try {
				tempInt = position;
				// Position advances past the whole length, terminator included, while only
				// length-1 bytes are decoded.
				position += (int) tempLong;
				result = new String(buffer, tempInt, (int) (tempLong - 1),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				Logger.logError(this, e);
				logReadError();
				failed = true;
				result = EMPTY_STRING;
			}
		}
		return result;
	}

	/**
	 * 读取带长度前缀的字节数组
	 * 
	 * @return
	 */
	private byte[] readPrefixedBytes() {
		byte[] result = null;
		// Unlike readString, this returns null on any problem, and all length bytes are copied,
		// with no terminator dropped; a length below 1 also returns null without setting failed.
		if (this.position + 4 > dataLength) {
			logReadError();
			failed = true;
		} else {
			codec.swapBytes4(buffer, this.position);
			int length = codec.readInt(buffer, this.position);
			this.position += 4;
			if (length < 1) {
				Logger.logErrorWithStack(this, "empty string");
			} else if (length > MAX_STRING_LENGTH
					|| length > dataLength - this.position) {
				logReadError();
				failed = true;
			} else {
				int start = this.position;
				result = new byte[length];
				this.position = length + this.position;
				System.arraycopy(buffer, start, result, 0, result.length);
			}
		}
		return result;
	}

	/**
	 * 读取短整型
	 * 
	 * @return
	 */
	public short readShort() {
		short result;
		// On overrun, every reader logs, sets failed, returns 0 and leaves position unchanged;
		// failed stays set until reset, so callers can check hasFailed once after a run of reads.
		if (position + 2 > dataLength) {
			logReadError();
			failed = true;
			result = 0;
		} else {
			codec.swapBytes2(buffer, position);
			tempShort = codec.readShort(buffer, position);
			position += 2;
			result = tempShort;
		}
		return result;
	}

	/**
	 * 读取整型
	 * 
	 * @return
	 */
	public int readInt() {
		int result;
		if (position + 4 > dataLength) {
			logReadError();
			failed = true;
			result = 0;
		} else {
			codec.swapBytes4(buffer, position);
			tempInt = codec.readInt(buffer, position);
			position += 4;
			result = tempInt;
		}
		return result;
	}

	/**
	 * 读取长整型
	 * 
	 * @return
	 */
	public long readInt64() {
		long result;
		if (position + 8 > dataLength) {
			logReadError();
			failed = true;
			result = 0;
		} else {
			// The low word is masked to unsigned and the high word is scaled by 2^32, so low -1
			// and high 1 give 4294967295 + 4294967296 = 8589934591.
			tempLong = readInt() & 0xFFFFFFFFL;
			tempLong += readInt() * Math.pow(2, 32);
			result = tempLong;
		}
		return result;
	}

	/**
	 * 读取字节
	 * 
	 * @return
	 */
	public byte readByte() {
		byte result;
		if (position + 1 > dataLength) {
			logReadError();
			failed = true;
			result = 0;
		} else {
			result = buffer[position++];
		}
		return result;
	}

	/**
	 * 读取数据失败错误
	 */
	private void logReadError() {
		Logger.logErrorWithStack(this, "error read packet "
				+ codec.bytesToHex(buffer, 0, dataLength));
	}

	/**
	 * 检验数据失败错误
	 */
	public void logCheckError() {
		Logger.logErrorWithStack(this, "error check packet "
				+ codec.bytesToHex(buffer, 0, dataLength));
	}

	/**
	 * 记录发送记录
	 */
	public void logSend() {
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logDebug(this, "send cmd=0x" + Integer.toHexString(cmd)
					+ " seq=" + Integer.toString(seq) + " length="
					+ Integer.toString(position));
			Logger.logDebug(this, "send" + codec.bytesToHex(buffer, 0, position));
		}
	}

	/**
	 * 记录接收记录
	 */
	public void logRecv() {
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logDebug(this, "recv cmd=0x" + Integer.toHexString(cmd)
					+ " seq=" + Integer.toString(seq) + " length="
					+ Integer.toString(dataLength));
			Logger.logDebug(this, "recv" + codec.bytesToHex(buffer, 0, dataLength));
		}
	}

	/**
	 * 设置数据包长度
	 * 
	 * @param dataLength
	 */
	public void setDataLength(int dataLength) {
		this.dataLength = dataLength;
		// The buffer grows only when dataLength exceeds its size; because growBuffer keeps only
		// the first position bytes, data placed beyond position before this call would not survive
		// the growth.
		tempInt = this.dataLength - buffer.length;
		if (tempInt > 0) {
			growBuffer(tempInt);
		}
	}

	public byte[] getBuffer() {
		return buffer;
	}

	/**
	 * 获取数据包总长度
	 * 
	 * @return
	 */
	public int getLength() {
		// Returns position, the bytes written so far including the header, not dataLength.
		return position;
	}

	public int getCmd() {
		return cmd;
	}

	public int getDataLength() {
		return dataLength;
	}

	/**
	 * 是否操作失败
	 * 
	 * @return
	 */
    public boolean hasFailed() {
    	return failed;
    }

	public void setCmdAndSeq(int cmd, int seq) {
		// Only the fields are set and no header bytes are written; decompressBody tests this cmd
		// value.
		this.cmd = cmd;
		this.seq = seq;
		
	}

	/**
	 * 包体，需要解压缩
	 */
	public boolean decompressBody() {
		boolean result = false;
		if (buffer.length >= HEADER_SIZE) {
			int packetVer = buffer[4];
			int subPacketVer = buffer[5];
			if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
				Logger.logInfo(
						"SOCKET",
						"body lengthpacketVer" + packetVer + "subPacketVer"
								+ subPacketVer + "cmd" + cmd);
			}

			// 该版本的此命令包体需要解压
			if (packetVer == 2 && subPacketVer == 3
					&& cmd == 16392) {
				// Reached only for cmd 16392 at version 2 and sub-version 3; every other packet
				// skips to the else branch and returns true untouched.
				position = HEADER_SIZE;
				// 包体解密
				decryptBody();

				// 获取压缩包
				byte[] tempByte = readPrefixedBytes();

				// A null from readPrefixedBytes leaves result false.
				if (tempByte != null) {
					if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
						Logger.logInfo("SOCKET", "解压前长度" + tempByte.length
								+ "buffer length" + buffer.length);
					}
					// 解压
					byte[] resultByte = InflateUtils.decompress(tempByte);

					if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
						Logger.logInfo("SOCKET", "解压后" + resultByte.length);
					}

					// 解压后长度不够，扩展buffer空间
					int needGrow = resultByte.length + Packet.HEADER_SIZE
							- buffer.length;
					// Worked example: 10000 inflated bytes with an 8192-byte buffer give needGrow
					// 1821, which growBuffer rounds up to 2048, so the buffer becomes 10240;
					// setDataLength(10013) then needs no further growth.
					if (buffer.length < resultByte.length + Packet.HEADER_SIZE) {
						growBuffer(needGrow);
					}

					// 重置长度
					setDataLength(resultByte.length + Packet.HEADER_SIZE);
					// The body now holds the inflated bytes from byte 13 onward, with header bytes
					// 0-12 kept, and reading restarts at the body.
					position = HEADER_SIZE;
					// 拷贝到buffer
					System.arraycopy(resultByte, 0, buffer, HEADER_SIZE,
							resultByte.length);

					// 解压成功
					result = true;
				}
			} else {
				result = true;
			}
		}

		return result;
	}
}
