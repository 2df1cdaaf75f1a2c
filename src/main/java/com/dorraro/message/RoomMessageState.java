/*
 * Holds one shared set of room and match values: entry and service fees, three prize amounts, a
 * total, the small blind, level, rank, match state, a type, an amount, a flag and a small
 * attribute map. Every member is a plain getter or setter with no locking, except clearAll, which
 * resets all fields at once. The instance is created on first use and reused, so code that keeps a
 * reference sees every later change, including a reset.
 */
package com.dorraro.message;

import java.util.HashMap;

public class RoomMessageState {
	private long entryFee;
	private long serviceFee;
	private int total;
	private long firstPrize;
	private long secondPrize;
	private long thirdPrize;
	private int smallBlind;
	private int level;
	private int rank;
	private int matchState;
	private int type;
	private long amount;
	private boolean flagged = false;
	/**
	 * Initial capacity 3. getAttributes hands out this map itself, so changes a caller makes stay
	 * in place until clearAll empties it.
	 */
	private HashMap attributes = new HashMap(3);

	private static RoomMessageState instance;

	private RoomMessageState() {
	}

	public static RoomMessageState getInstance() {
		if (instance == null) {
			instance = new RoomMessageState();
		}
		return instance;
	}

	public void setEntryFee(long entryFee) {
		this.entryFee = entryFee;
	}

	public void setServiceFee(long serviceFee) {
		this.serviceFee = serviceFee;
	}

	public void setFirstPrize(long firstPrize) {
		this.firstPrize = firstPrize;
	}

	public void setSecondPrize(long secondPrize) {
		this.secondPrize = secondPrize;
	}

	public void setThirdPrize(long thirdPrize) {
		this.thirdPrize = thirdPrize;
	}

	public void setSmallBlind(int smallBlind) {
		this.smallBlind = smallBlind;
	}

	/**
	 * Resets the existing object instead of replacing it, so references held elsewhere see zeros,
	 * an empty attribute map and a cleared flag.
	 */
	public void clearAll() {
		this.matchState = 0;
		this.smallBlind = 0;
		this.entryFee = 0;
		this.entryFee = 0;
		this.serviceFee = 0;
		this.total = 0;
		this.firstPrize = 0;
		this.secondPrize = 0;
		this.thirdPrize = 0;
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

	public void setMatchState(int matchState) {
		this.matchState = matchState;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getSmallBlind() {
		return this.smallBlind;
	}

	public int getType() {
		return this.type;
	}

	public long getAmount() {
		return this.amount;
	}

	public HashMap getAttributes() {
		return this.attributes;
	}

	public int getRank() {
		return this.rank;
	}

	public int getMatchState() {
		return this.matchState;
	}

	public long getEntryFee() {
		return this.entryFee;
	}

	public long getServiceFee() {
		return this.serviceFee;
	}

	public int getTotal() {
		return this.total;
	}

	public long getFirstPrize() {
		return this.firstPrize;
	}

	public long getSecondPrize() {
		return this.secondPrize;
	}

	public long getThirdPrize() {
		return this.thirdPrize;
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
