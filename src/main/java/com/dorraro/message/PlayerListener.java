package com.dorraro.message;

/**
 * Visitor of MessageManager's seated players (forEachSlot).
 */
public interface PlayerListener {
	/** Returning false stops the walk. */
	boolean onSlot(int seat, RoomPlayer player);
}
