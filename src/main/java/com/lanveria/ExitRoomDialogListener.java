/*
 * Handles the buttons of the exit-room confirmation popup: action 0 calls g.bd and then
 * RoomActivity.exitRoom, and any other action only calls g.bd.
 */
package com.lanveria;

import com.lanveria.common.PopupActionListener;

class ExitRoomDialogListener implements PopupActionListener {
	final RoomActivity activity;

	ExitRoomDialogListener(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onAction(int id, int actionId) {
		if (actionId == 0) {
			com.flurry.android.g.bd("Game-确定退出房间");
			activity.exitRoom();
		} else {
			com.flurry.android.g.bd("Game-取消退出房间");
		}
	}
}
