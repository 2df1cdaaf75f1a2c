/*
 * Pending callback posted by RoomActivity.showBuyGoodsDialog with id 117; handling it shows a
 * RoomMoneyLessBuyGoodsPopUpWindow with the room_money_less3 text under panel code 133, with
 * MoneyLessBuyGoodsListener taking its buttons.
 */
package com.lanveria;

import com.lanveria.common.PendingCallback;
import com.lanveria.fbid.R;
import com.solratro.RoomMoneyLessBuyGoodsPopUpWindow;

class MoneyLessBuyGoodsTask extends PendingCallback {
	final RoomActivity activity;

	MoneyLessBuyGoodsTask(RoomActivity activity, int id, Object data) {
		super(id, data);
		this.activity = activity;
	}

	@Override
	public void handle(int id, Object data) {
		activity.showPanel(133, new RoomMoneyLessBuyGoodsPopUpWindow(activity, activity.getString(R.string.room_money_less3), new MoneyLessBuyGoodsListener(this)));
	}
}
