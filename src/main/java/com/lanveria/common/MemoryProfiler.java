/*
 * Appends memory statistics as comma-separated rows to memory.csv in the logger's folder. The
 * constructor writes a header, start() runs a daemon MemorySampler that samples until stop(), and
 * markers and MemoryStateLogger rows go to the same file. All writes pass through appendLine,
 * which serializes on one static lock.
 */
package com.lanveria.common;

import android.os.Debug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MemoryProfiler {

	private static final String fileName = "memory.csv";
	private static byte[] lock = new byte[0];
	private static final String separator = ",";

	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Splits bytes into whole megabytes, leftover kilobytes and leftover bytes, so 1050629 gives
	 * "1M 1K 5B"; zero or a negative count gives an empty string.
	 */
	public static String formatBytes(long value) {
		if (value <= 0 || value > Long.MAX_VALUE) {
			return "";
		}
		return (value >> 20) + "M " + ((value % (1024 * 1024)) >> 10) + "K " + (value % 1024) + "B";
	}

	static void appendLine(String fileName, String line) {
		synchronized (lock) {
			FileOutputStream fileOutputStream = null;
			try {
				File file = new File(fileName);
				fileOutputStream = new FileOutputStream(file, true);
				// The file is opened in append mode for each line, and the line is encoded in the
				// default charset. Nulling the stream after close keeps the finally block from
				// closing it twice; on an IOException the line is dropped.
				fileOutputStream.write(line.getBytes());
				fileOutputStream.write('\n');
				fileOutputStream.close();
				fileOutputStream = null;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fileOutputStream != null) {
					try {
						fileOutputStream.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}

	public void writeHeader() {
		if (Logger.isStorageMounted()) {
			File file = new File(Logger.getLogFolderPath() + File.separator + fileName);
			try {
				if (!file.exists()) {
					file.createNewFile();
				}

			} catch (IOException e) {
			}

			appendLine(Logger.getLogFolderPath() + File.separator + fileName, "time,limit,java heap" + separator + "native heap");
		}
	}

	public void writeSample() {

		Runtime vmr = Runtime.getRuntime();

		long vmHeapAllocated = vmr.totalMemory() - vmr.freeMemory();

		// column order follows the header: time, limit, java heap, native heap
		appendLine(Logger.getLogFolderPath() + File.separator + fileName, new StringBuilder().append(dateFormat.format(Calendar.getInstance().getTimeInMillis()))
				.append(separator).append(formatBytes(vmr.maxMemory())).append(separator).append(formatBytes(vmHeapAllocated)).append(separator).append(formatBytes(Debug.getNativeHeapAllocatedSize())).toString());
	}

	private MemorySampler sampler;
	private MemoryStateLogger listener = null;

	public void registerListener() {
		if (listener == null) {
			listener = new MemoryStateLogger(this);
			listener.profiler = this;
		}
		// The logger is created only once but is reported on every call, and the sampler calls
		// this once per cycle.
		LanveriaApp.getInstance().reportRefs(listener);
	}

	public void writeMarker(String marker) {

		// The marker fills the first column and leaves the other three empty.
		appendLine(Logger.getLogFolderPath() + File.separator + fileName, new StringBuilder().append(marker).append(separator).append(separator).append(separator).toString());
	}

	public void start() {
		if (Logger.isStorageMounted()) {
			sampler = new MemorySampler(this);
			sampler.setName("MemoryProfiling");
			sampler.setDaemon(true);
			sampler.start();
		}
	}

	public void stop() {
		if (sampler != null) {
			sampler.kill();
		}
	}

	/**
	 * Every construction appends another header row, because writeHeader appends whenever storage
	 * is mounted.
	 */
	MemoryProfiler() {
		writeHeader();
		sampler = null;
	}

}
