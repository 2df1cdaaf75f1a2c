/*
 * Keeps the shared state of one table as a single instance: a map from seat number to player, a
 * pot list with a matching list of formatted labels, five board-card values, a sorted animation
 * list, a first-in-first-out pending animation list, a bitmap cache of at most 20 entries, a text
 * string and one listener. Each of these groups has its own monitor, so one thread can work on
 * pots while another walks the seats. The forEach methods run a callback while that group's lock
 * is held and stop when it returns false; SlotClearer, SlotCounter and SlotFinder are such
 * callbacks over the seats. In silent mode, animations are finished at once and not queued. clear
 * resets a hand but keeps the seats; clearAll also empties the seats, both animation lists and the
 * cache.
 */
package com.dorraro.message;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.dorraro.animation.BaseAnimation;
import com.dorraro.animation.TimerBorderAnimation;
import com.dorraro.config.TableDisplayHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class MessageManager {
	/**
	 * Pending animations in arrival order. Only the head is read or removed, by peekPending and
	 * removePendingFinished. Guarded by pendingLock.
	 */
	private ArrayList pendingAnimations;
	/**
	 * Re-sorted by BaseAnimation's natural ordering after every add in enqueueAnimation. Guarded
	 * by animationsLock.
	 */
	private ArrayList animations;
	/**
	 * A LinkedHashMap in insertion order, so the first key its iterator returns is the oldest
	 * entry. cacheBitmap evicts that entry. Reads do not change the order. Guarded by locking the
	 * map itself.
	 */
	private HashMap bitmapCache;
	private TimerBorderAnimation listener;
	/**
	 * Seat number to player. A key mapped to null still counts as a taken seat in fillFreeSlots
	 * and getSlotCount, but forEachSlot skips it.
	 */
	private HashMap slots = new HashMap();
	private ArrayList pots = new ArrayList();
	private ArrayList potLabels = new ArrayList();
	private static MessageManager instance = null;
	/**
	 * The board cards start at -1, and resetBoardCards returns them to -1 rather than 0.
	 */
	public AtomicInteger boardCard0 = new AtomicInteger(-1);
	public AtomicInteger boardCard1 = new AtomicInteger(-1);
	public AtomicInteger boardCard2 = new AtomicInteger(-1);
	public AtomicInteger boardCard3 = new AtomicInteger(-1);
	public AtomicInteger boardCard4 = new AtomicInteger(-1);
	/**
	 * Zero-length arrays used only as monitor objects. Each one guards the collection named in its
	 * prefix.
	 */
	private byte[] potsLock = new byte[0];
	private byte[] animationsLock = new byte[0];
	private byte[] listenerLock = new byte[0];
	private byte[] pendingLock = new byte[0];
	private byte[] slotsLock = new byte[0];

	/**
	 * Private, so the instance is obtained through getInstance.
	 */
	private MessageManager() {
		this.pendingAnimations = new ArrayList();
		this.animations = new ArrayList();
		this.bitmapCache = new LinkedHashMap();
	}

	private void clearAnimation() {
		synchronized (this.animationsLock) {
			this.animations.clear();
		}
	}

	/**
	 * Creates the instance on the first call and returns the same one after that.
	 */
	public static MessageManager getInstance() {
		if (instance == null)
			instance = new MessageManager();
		return instance;
	}

	private void clearPending() {
		synchronized (this.pendingLock) {
			this.pendingAnimations.clear();
		}
	}

	public void addPot(long pot) {
		synchronized (this.potsLock) {
			this.pots.add(Long.valueOf(pot));
			// pots and potLabels stay index-aligned, because add, remove and clear always change both
			// lists under potsLock.
			this.potLabels.add(TableDisplayHelper.formatAbbreviated(pot));
		}
	}

	// Writes the free seat numbers 1..9 (skipping excludeIndex) into buf and
	// returns how many were written.
	public int fillFreeSlots(int[] buf, int excludeIndex) {
		synchronized (this.slotsLock) {
			int result = 0;
			for (int i = 1; i <= 9; i++) {
				if ((this.slots.containsKey(Integer.valueOf(i)))
						|| (i == excludeIndex))
					continue;
				int slot = result;
				result = slot + 1;
				buf[slot] = i;
				// The check comes after the write, so buf must hold at least one element. Example:
				// seats 2 and 5 taken, excludeIndex 3, buf length 4 writes 1, 4, 6, 7 and returns
				// 4.
				if (result >= buf.length)
					break;
			}
			return result;
		}
	}

	/**
	 * Copies at most max entries into the caller's arrays, which must hold at least min(max, size)
	 * elements. Stops early at the first pot <= 0 and returns the number copied. A null or empty
	 * label is written as "0".
	 */
	public int copyPots(long[] pots, String[] potLabels, int max) {
		synchronized (this.potsLock) {
			int size = this.pots.size();
			int i = 0;
			while ((i < size) && (i < max)) {
				long pot = ((Long) this.pots.get(i)).longValue();
				// Pots after the first non-positive one are not copied, even if they are positive.
				// Example: pots [100, 0, 50] with max 5 returns 1.
				if (pot <= 0L) {
					break;
				}
				String label = (String) this.potLabels.get(i);
				pots[i] = pot;
				if ((label == null) || (label.length() == 0))
					potLabels[i] = "0";
				else {
					potLabels[i] = new String(label);
				}
				i++;
			}
			return i;
		}
	}

	/**
	 * Calls onStart on the listener being replaced, if there is one, and does not call it on the
	 * new one. Passing null leaves no listener.
	 */
	public void setListener(TimerBorderAnimation l) {
		synchronized (this.listenerLock) {
			if (this.listener != null)
				this.listener.onStart();
			this.listener = l;
		}
	}

	/**
	 * Passes each index and animation in sorted order until the filter returns false. Other
	 * threads that add, sort or clear animations wait until the walk ends.
	 */
	public void forEachAnimation(AnimationFilter filter) {
		synchronized (this.animationsLock) {
			for (int i = 0; (i < this.animations.size())
					&& (filter.onAnimation(i,
							(BaseAnimation) this.animations.get(i))); i++) {
			}
		}
	}

	// Stops as soon as the callback returns false for a non-null player.
	public void forEachSlot(PlayerListener callback) {
		synchronized (this.slotsLock) {
			if ((this.slots == null) || (this.slots.size() <= 0))
				return;
			// HashMap iteration order is not seat order, so the callback sees seats in an
			// unspecified order.
			Iterator it = this.slots.keySet().iterator();
			while (it.hasNext()) {
				Integer key = (Integer) it.next();
				RoomPlayer value = (RoomPlayer) this.slots.get(key);
				if ((value == null) || (callback.onSlot(key.intValue(), value)))
					continue;
				break;
			}
		}
	}

	/**
	 * An existing key is kept and the new bitmap is dropped.
	 */
	public void cacheBitmap(String key, Bitmap bitmap) {
		synchronized (this.bitmapCache) {
			if (!this.bitmapCache.containsKey(key)) {
				// At 20 entries the oldest one is removed before the insert, so the size never
				// goes above 20.
				if (this.bitmapCache.size() >= 20) {
					Iterator it = this.bitmapCache.keySet().iterator();
					if (it.hasNext()) {
						String find = (String) it.next();
						this.bitmapCache.remove(find);
					}
				}
				this.bitmapCache.put(key, bitmap);
			}
		}
	}

	/**
	 * Appends in array order and formats one label per value, under a single lock, so no reader
	 * sees a half-added batch.
	 */
	public void addPots(long[] pots2) {
		synchronized (this.potsLock) {
			for (int i = 0; i < pots2.length; i++) {
				this.pots.add(Long.valueOf(pots2[i]));
				this.potLabels.add(TableDisplayHelper.formatAbbreviated(pots2[i]));
			}
		}
	}

	/**
	 * An out-of-range index is logged and ignored. The matching potLabels entry is updated along with
	 * pots.
	 */
	public void setPot(int i, long pot) {
		synchronized (this.potsLock) {
			if ((i < 0) || (i >= this.pots.size())) {
				Logger.logErrorWithStack(this, "index out of size");
			} else {
				this.pots.set(i, Long.valueOf(pot));
				this.potLabels.set(i, TableDisplayHelper.formatAbbreviated(pot));
			}
		}
	}

	/**
	 * Replaces any player already at the seat. A null player still takes the seat for
	 * fillFreeSlots.
	 */
	public void putSlot(int index, RoomPlayer player) {
		synchronized (this.slotsLock) {
			this.slots.put(Integer.valueOf(index), player);
		}
	}

	/**
	 * Sorting after each add requires every BaseAnimation to be mutually comparable.
	 */
	public void enqueueAnimation(BaseAnimation animation) {
		if (LanveriaApp.getInstance().silentMode) {
			animation.onEnd();
			return;
		}
		synchronized (this.animationsLock) {
			this.animations.add(animation);
			Collections.sort(this.animations);
		}
	}

	/**
	 * Same walk as forEachAnimation, over the pending list in arrival order.
	 */
	public void forEachPending(AnimationFilter filter) {
		synchronized (this.pendingLock) {
			for (int i = 0; (i < this.pendingAnimations.size())
					&& (filter.onAnimation(i,
							(BaseAnimation) this.pendingAnimations.get(i))); i++) {
			}
		}
	}

	/**
	 * Returns null for a missing key. The lookup does not refresh the entry's eviction position.
	 */
	public Bitmap getCachedBitmap(String url) {
		synchronized (this.bitmapCache) {
			Bitmap bmp = null;
			if (this.bitmapCache.containsKey(url)) {
				bmp = (Bitmap) this.bitmapCache.get(url);
			}
			return bmp;
		}
	}

	private byte[] textLock = new byte[0];
	private String text = "";

	/**
	 * new String(null) throws, so text must not be null.
	 */
	public void setText(String text) {
		synchronized (this.textLock) {
			this.text = new String(text);
		}
	}

	/**
	 * Unlike enqueueAnimation, the list is not sorted here; the order of calls is the order of
	 * play.
	 */
	public void queueAnimation(BaseAnimation ani) {
		if (LanveriaApp.getInstance().silentMode) {
			ani.onEnd();
			return;
		}
		synchronized (this.pendingLock) {
			this.pendingAnimations.add(ani);
		}
	}

	/**
	 * Per-hand reset. Seats stay, and each seated player's clear runs under that player's monitor
	 * through SlotClearer.
	 */
	public void clear() {
		clearPots();
		resetBoardCards();
		forEachSlot(new SlotClearer(this));
	}

	/**
	 * Each step takes and releases its own lock in turn. The board cards are reset without a lock.
	 */
	public void clearAll() {
		clearPots();
		resetBoardCards();
		clearSlots();
		clearAnimation();
		clearPending();
		synchronized (this.bitmapCache) {
			this.bitmapCache.clear();
		}
	}

	/**
	 * Later pots and labels shift down by one index.
	 */
	public void removePot(int i) {
		synchronized (this.potsLock) {
			if ((i >= 0) && (i < this.pots.size())) {
				this.pots.remove(i);
				this.potLabels.remove(i);
			} else {
				Logger.logErrorWithStack(this, "index out of size");
			}
		}
	}

	public RoomPlayer getSlot(int index) {
		synchronized (this.slotsLock) {
			return (RoomPlayer) this.slots.get(Integer.valueOf(index));
		}
	}

	public void removeSlot(int index) {
		synchronized (this.slotsLock) {
			this.slots.remove(Integer.valueOf(index));
		}
	}

	/**
	 * Returns the first match in map iteration order, or null when no seated player has that uid.
	 */
	public RoomPlayer findSlotByUid(int uid) {
		SlotFinder finder = new SlotFinder(this, uid);
		forEachSlot(finder);
		return finder.found;
	}

	/**
	 * Removing through the iterator lets finished animations be dropped during the walk.
	 * Unfinished ones keep their sorted positions.
	 */
	public void dispatchFinished() {
		synchronized (this.animationsLock) {
			Iterator it = this.animations.iterator();
			while (it.hasNext()) {
				BaseAnimation ani = (BaseAnimation) it.next();
				if (ani.finished) {
					ani.onStart();
					it.remove();
				}
			}
		}
	}

	/**
	 * Each set is atomic on its own, but the five are not set together, so a reader can see some
	 * cards reset and others not.
	 */
	public void resetBoardCards() {
		this.boardCard0.set(-1);
		this.boardCard1.set(-1);
		this.boardCard2.set(-1);
		this.boardCard3.set(-1);
		this.boardCard4.set(-1);
	}

	public void clearPots() {
		synchronized (this.potsLock) {
			this.pots.clear();
			this.potLabels.clear();
		}
	}

	public int getPotCount() {
		synchronized (this.potsLock) {
			return this.pots.size();
		}
	}

	public TimerBorderAnimation getListener() {
		synchronized (this.listenerLock) {
			return this.listener;
		}
	}

	public BaseAnimation peekPending() {
		synchronized (this.pendingLock) {
			BaseAnimation r = null;
			if (this.pendingAnimations.size() > 0) {
				r = (BaseAnimation) this.pendingAnimations.get(0);
			}
			return r;
		}
	}

	/**
	 * Only the head is checked, so a finished animation behind an unfinished head stays until the
	 * head finishes.
	 */
	public void removePendingFinished() {
		synchronized (this.pendingLock) {
			if (this.pendingAnimations.size() > 0) {
				BaseAnimation ani = (BaseAnimation) this.pendingAnimations
						.get(0);
				if (ani.finished) {
					ani.onStart();
					this.pendingAnimations.remove(ani);
				}
			}
		}
	}

	public void pickRandomId() {
		int[] indices = new int[9];
		// 111111 lies outside 1..9, so no seat is excluded. The modulo then picks an index from 0
		// to n-1.
		int n = fillFreeSlots(indices, 111111);
		if (n < 1) {
			return;
		}
		int v = indices[((int) (System.currentTimeMillis() % n))];
	}

	public void clearSlots() {
		synchronized (this.slotsLock) {
			this.slots.clear();
		}
	}

	/**
	 * Includes seats mapped to null.
	 */
	public int getSlotCount() {
		synchronized (this.slotsLock) {
			return this.slots.size();
		}
	}

	/**
	 * One Point is reused for every result. Each computeStanding call overwrites the object returned
	 * earlier, and SlotCounter writes into it directly.
	 */
	Point counts = new Point();

	// x: number of active players; y: 1 + number of other active players
	// with a larger stack than the local player.
	public Point computeStanding() {
		// The counter only increments, so both fields are reset first. An empty own seat returns x
		// = 0, y = 1.
		counts.x = 0;
		counts.y = 1;
		RoomPlayer local = getSlot(MessageManager2.getInstance().getOwnSeat());
		Point r = counts;
		if (local == null) {
			return r;
		}
		long ownStack = local.getStack();
		SlotCounter counter = new SlotCounter(this, local, ownStack);
		// Example: four counted players, two of them other than the local one with a larger stack,
		// gives x = 4, y = 3.
		getInstance().forEachSlot(counter);
		return counts;
	}

	public String getText() {
		synchronized (this.textLock) {
			String str = new String(this.text);

			return str;
		}
	}

}
