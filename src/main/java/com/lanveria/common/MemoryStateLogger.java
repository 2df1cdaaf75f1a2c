/*
 * Appends a row holding an id and "free" or "keep" to memory.csv through
 * MemoryProfiler.appendLine, so it shares that method's lock. The two trailing commas give four
 * columns, like the header.
 */
package com.lanveria.common;

import java.io.File;

public class MemoryStateLogger {
	public MemoryProfiler profiler;
	final MemoryProfiler owner;

	public void logState(String id, boolean freed) {
		if (freed) {
			MemoryProfiler.appendLine(Logger.getLogFolderPath() + File.separator + "memory.csv",
					new StringBuilder().append(id).append(",").append("free").append(",").append(",").toString());
		} else {
			MemoryProfiler.appendLine(Logger.getLogFolderPath() + File.separator + "memory.csv",
					new StringBuilder().append(id).append(",").append("keep").append(",").append(",").toString());
		}
	}

	public MemoryStateLogger(MemoryProfiler owner) {
		this.owner = owner;
	}

}
