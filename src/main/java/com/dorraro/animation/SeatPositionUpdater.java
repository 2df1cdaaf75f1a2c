/*
 * Slot visitor for CardFlipAnimation: when a slot's player name equals SelfInfo's nick, it writes
 * ShapeTable shape 5's origin into the animation's seatX and seatY and returns false. Null slots
 * and other names return true.
 */
package com.dorraro.animation;

import com.lanveria.message.SelfInfo;
import com.dorraro.config.ShapeTable;
import com.dorraro.message.PlayerListener;
import com.dorraro.message.RoomPlayer;

class SeatPositionUpdater implements PlayerListener {
	final CardFlipAnimation animation;

	SeatPositionUpdater(CardFlipAnimation animation) {
		this.animation = animation;
	}

	@Override
	public boolean onSlot(int k, RoomPlayer player) {
		if (player == null) {
			return true;
		}
		synchronized (player) {
			if (player.getName().equals(
					SelfInfo.getInstance().getMnick())) {
				this.animation.seatX = ShapeTable.getShapeX0(5);
				this.animation.seatY = ShapeTable.getShapeY0(5);
				return false;
			}
		}
		return true;
	}
}
