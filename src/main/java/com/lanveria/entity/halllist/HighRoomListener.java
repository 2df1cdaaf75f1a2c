/*
 * Click handler that ignores any click ClickFilter.isMultipleClick flags as repeated; otherwise it
 * passes a fixed label to g.bd and then calls enterGaojiLevel on the activity.
 */
package com.lanveria.entity.halllist;

import android.view.View;

import com.lanveria.common.ClickFilter;
import com.flurry.android.g;

class HighRoomListener implements View.OnClickListener {

	final HallListActivity activity;

	HighRoomListener(HallListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!ClickFilter.isMultipleClick()) {
			g.bd("button-高级场");
			activity.enterGaojiLevel();
		}
	}

}
