/*
 * Click handler holding the hall activity from construction; each click calls selectQuickMode and
 * then passes a fixed label to g.bd.
 */
package com.lanveria.entity.halllist;

import android.view.View;

import com.flurry.android.g;

class NormalRoomClickListener implements View.OnClickListener {

	final HallListActivity activity;

	NormalRoomClickListener(HallListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.selectQuickMode();
		g.bd("button-普通场");
	}

}
