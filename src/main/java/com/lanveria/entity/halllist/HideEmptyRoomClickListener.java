/*
 * Click handler holding the hall activity from construction; each click calls toggleCheckboxKong
 * and then passes a fixed label to g.bd.
 */
package com.lanveria.entity.halllist;

import android.view.View;

import com.flurry.android.g;

class HideEmptyRoomClickListener implements View.OnClickListener {

	final HallListActivity activity;

	HideEmptyRoomClickListener(HallListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleCheckboxKong();
		g.bd("button-隐藏空房间");
	}

}
