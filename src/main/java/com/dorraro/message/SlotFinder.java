/*
 * Seat callback for findSlotByUid. It stores the first player whose uid matches and returns false
 * to stop the walk. found stays null when no player matches.
 */
package com.dorraro.message;

public class SlotFinder implements PlayerListener {
	RoomPlayer found;
	final MessageManager owner;
	private int uid;

	public SlotFinder(MessageManager manager, int uid) {
		this.owner = manager;

		this.found = null;

		this.uid = uid;
	}

	@Override
	public boolean onSlot(int i, RoomPlayer v) {
		boolean ret = true;
		if (v != null)
			synchronized (v) {
				if (this.uid == v.getUid()) {
					this.found = v;
					ret = false;
				}
			}
		return ret;
	}
}
