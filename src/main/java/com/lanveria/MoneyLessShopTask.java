/*
 * Pending callback posted by RoomActivity.showMoneyLessDialog; handling it shows a
 * LessMoneyPopupWindow with the room_money_less3 text under panel code 133, wired to
 * MoneyLessShopListener.
 */
package com.lanveria;

import com.lanveria.common.PendingCallback;
import com.lanveria.fbid.R;
import com.solratro.LessMoneyPopupWindow;

class MoneyLessShopTask extends PendingCallback {
	final RoomActivity activity;

	MoneyLessShopTask(RoomActivity activity, int id, Object data) {
		super(id, data);
		this.activity = activity;
	}

	@Override
	public void handle(int id, Object data) {
		activity.showPanel(133, new LessMoneyPopupWindow(activity, activity.getString(R.string.room_money_less3), new MoneyLessShopListener(this)));
	}
}
