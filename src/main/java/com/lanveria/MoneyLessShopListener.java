/*
 * Handles the buttons of the low-money shop popup. Action 0 calls g.bd and shows the
 * market_cannot_notice toast. Action 1 switches findRoomMode to MODE_HALL and then exits the room.
 * Any other action id is ignored.
 */
package com.lanveria;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.PopupActionListener;
import com.lanveria.fbid.R;

class MoneyLessShopListener implements PopupActionListener {
	final MoneyLessShopTask task;

	MoneyLessShopListener(MoneyLessShopTask task) {
		this.task = task;
	}

	@Override
	public void onAction(int id, int actionId) {
		if (actionId == 0) {
			com.flurry.android.g.bd("Button-金币不足进入商城");
			LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.market_cannot_notice));
		} else if (actionId == 1) {
			task.activity.findRoomMode = RoomActivity.MODE_HALL;
			task.activity.exitRoom();
		}
	}
}
