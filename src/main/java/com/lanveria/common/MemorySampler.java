/*
 * Runs as a daemon thread that sleeps five seconds, writes a sample and re-registers the listener,
 * repeating until kill() clears the volatile flag. A sampler killed during its sleep still writes
 * one more sample.
 */
package com.lanveria.common;

class MemorySampler extends Thread {

	final MemoryProfiler profiler;

	private volatile boolean running = true;

	public void pauseInterval() {
		try {
			Thread.sleep(5000);
		} catch (InterruptedException e) {
		}
	}

	public void kill() {
		running = false;
	}

	@Override
	public void run() {

		while (running) {
			pauseInterval();
			profiler.writeSample();
			profiler.registerListener();
		}
	}

	MemorySampler(MemoryProfiler profiler) {
		this.profiler = profiler;
	}

}
