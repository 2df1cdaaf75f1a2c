package com.lanveria.tutorial;

import com.lanveria.common.PopupActionListener;
import com.lanveria.message.SelfInfo;

class PopupButtonListener implements PopupActionListener {
	private PopupCallback owner;

	public PopupButtonListener(PopupCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAction(int rootID, int position) {
		// Position 0 turns auto-seat on and opens the room. Position 1 returns to the
		// hall. Any other position does nothing.
		switch (position) {
		case 0:
			com.flurry.android.g.bd("button-教学开始游戏");
			SelfInfo.getInstance().setAutoSeat(true);
			owner.view.activity.openRoom();
			break;
		case 1:
			com.flurry.android.g.bd("button-教学回到大厅");
			owner.view.activity.back();
			break;
		default:
			break;
		}
	}
}
