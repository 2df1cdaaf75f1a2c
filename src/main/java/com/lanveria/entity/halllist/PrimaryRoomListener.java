/*
 * Click handler that ignores any click ClickFilter.isMultipleClick flags as repeated; otherwise it
 * passes a fixed label to g.bd and then calls enterChujiLevel on the activity.
 */
package com.lanveria.entity.halllist;

import android.view.View;

import com.lanveria.common.ClickFilter;
import com.flurry.android.g;

class PrimaryRoomListener implements View.OnClickListener {

	final HallListActivity activity;

	PrimaryRoomListener(HallListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!ClickFilter.isMultipleClick()) {
			g.bd("button-初级场");
			activity.enterChujiLevel();
		}
	}

}
