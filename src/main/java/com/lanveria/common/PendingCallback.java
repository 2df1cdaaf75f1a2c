/*
 * Base class for callbacks posted through LanveriaApp's message methods under their id; subclasses
 * implement handle. A callback constructed with an id in [MIN_ID, MAX_ID) is stored in a static
 * map under a sequential key until clear() removes it.
 */
package com.lanveria.common;

import java.util.HashMap;

public abstract class PendingCallback {

	public static final int MIN_ID = 100;
	public static final int DEFAULT_ID = 200;
	public static final int MAX_ID = 0xFFFFFF;

	private static int nextKey = 0;
	private static byte[] lock = new byte[0];
	private static HashMap registry = new HashMap();

	private int key;

	public abstract void handle(int id, Object sender);

	public void post() {
		// For an out-of-range id the constructor left id at 0, so 0 is sent.
		LanveriaApp.getInstance().sendMessage(id, this);
	}

	public void clear() {
		synchronized (lock) {
			registry.remove(key);
		}
	}

	public void postDelayed(int delay) {
		LanveriaApp.getInstance().sendMessageDelayed(id, this, delay);
	}

	public int id;
	public Object obj;

	public PendingCallback(int id, Object obj) {
		// only ids within the valid range are assigned and registered
		if (id >= MIN_ID && id < MAX_ID) {
			this.id = id;
			this.obj = obj;
			key = nextKey++;
			synchronized (lock) {
				registry.put(key, this);
			}
		}
	}

}
