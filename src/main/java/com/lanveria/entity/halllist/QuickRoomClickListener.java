/*
 * Click handler holding the hall activity from construction; each click calls selectCommonMode and
 * then passes a fixed label to g.bd.
 */
package com.lanveria.entity.halllist;

import android.view.View;

import com.flurry.android.g;

class QuickRoomClickListener implements View.OnClickListener {

	final HallListActivity activity;

	QuickRoomClickListener(HallListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.selectCommonMode();
		g.bd("button-快速场");
	}

}
