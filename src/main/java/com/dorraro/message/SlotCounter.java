/*
 * Seat callback for computeStanding. It adds to owner.counts, which are shared and reset by
 * computeStanding beforehand, and it never stops the walk.
 */
package com.dorraro.message;

class SlotCounter implements PlayerListener {
	final MessageManager owner;
	private final RoomPlayer slot;
	private final long ownStack;

	SlotCounter(MessageManager manager, RoomPlayer player, long ownStack) {
		this.owner = manager;

		this.slot = player;
		this.ownStack = ownStack;
	}

	@Override
	public boolean onSlot(int i, RoomPlayer v) {
		if (v != null)
			synchronized (v) {
				if (v.getState() != 21) {
					this.owner.counts.x += 1;
				}
				// The local player is left out by comparing the map key with the player's
				// seatIndex, so the two must agree.
				if ((i != this.slot.getSeatIndex())
						&& (v.getState() != 21)
						&& (v.getStack() > this.ownStack))
					this.owner.counts.y += 1;
			}
		return true;
	}
}
