package com.dorraro.message;

import java.util.HashMap;

/**
 * One process-wide instance holds these room message fields. Every caller of getInstance sees the
 * same values until clearAll resets them.
 */
public class RoomMessageState {
	private long startTime;
	private long endTime;
	private int total;
	private long firstTime;
	private long secondTime;
	private long thirdTime;
	private int position;
	private int level;
	private int rank;
	private int count;
	private int type;
	private long amount;
	private boolean flagged = false;
	private HashMap attributes = new HashMap(3);

	private static RoomMessageState instance;

	private RoomMessageState() {
	}

	/**
	 * Creates the instance lazily on first call, without any locking.
	 */
	public static RoomMessageState getInstance() {
		if (instance == null) {
			instance = new RoomMessageState();
		}
		return instance;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setFirstTime(long firstTime) {
		this.firstTime = firstTime;
	}

	public void setSecondTime(long secondTime) {
		this.secondTime = secondTime;
	}

	public void setThirdTime(long thirdTime) {
		this.thirdTime = thirdTime;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Resets every field to its initial value. The attributes map is emptied in place, so a map
	 * already obtained from getAttributes stays the same object but loses its entries.
	 */
	public void clearAll() {
		this.count = 0;
		this.position = 0;
		this.startTime = 0;
		this.startTime = 0;
		this.endTime = 0;
		this.total = 0;
		this.firstTime = 0;
		this.secondTime = 0;
		this.thirdTime = 0;
		this.amount = 0;
		this.rank = 0;
		this.type = 0;
		this.level = 0;
		this.attributes.clear();
		this.flagged = false;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getPosition() {
		return this.position;
	}

	public int getType() {
		return this.type;
	}

	public long getAmount() {
		return this.amount;
	}

	/**
	 * Returns the live map rather than a copy, so changes made by callers land in this state.
	 */
	public HashMap getAttributes() {
		return this.attributes;
	}

	public int getRank() {
		return this.rank;
	}

	public int getCount() {
		return this.count;
	}

	public long getStartTime() {
		return this.startTime;
	}

	public long getEndTime() {
		return this.endTime;
	}

	public int getTotal() {
		return this.total;
	}

	public long getFirstTime() {
		return this.firstTime;
	}

	public long getSecondTime() {
		return this.secondTime;
	}

	public long getThirdTime() {
		return this.thirdTime;
	}

	public boolean isFlagged() {
		return this.flagged;
	}

	public int getLevel() {
		return this.level;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public void setType(int v) {
		this.type = v;
	}

	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}
}
