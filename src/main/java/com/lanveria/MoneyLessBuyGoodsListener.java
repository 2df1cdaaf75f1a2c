/*
 * Handles the buttons of the low-money buy-goods popup. Action 0 only shows the
 * market_cannot_notice toast. Action 1 sets findRoomMode to MODE_HALL before exitRoom, so that
 * back() reads the hall mode. Other action ids do nothing.
 */
package com.lanveria;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.PopupActionListener;
import com.lanveria.fbid.R;

class MoneyLessBuyGoodsListener implements PopupActionListener {
	final MoneyLessBuyGoodsTask task;

	MoneyLessBuyGoodsListener(MoneyLessBuyGoodsTask task) {
		this.task = task;
	}

	@Override
	public void onAction(int id, int actionId) {
		if (actionId == 0) {
			LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.market_cannot_notice));
		} else if (actionId == 1) {
			task.activity.findRoomMode = RoomActivity.MODE_HALL;
			task.activity.exitRoom();
		}
	}
}
