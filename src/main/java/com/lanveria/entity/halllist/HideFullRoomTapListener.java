/*
 * Click handler holding the hall activity from construction; each click calls toggleCheckbox, then
 * passes a fixed label to g.bd.
 */
package com.lanveria.entity.halllist;

import android.view.View;

import com.flurry.android.g;

class HideFullRoomTapListener implements View.OnClickListener {

	final HallListActivity activity;

	HideFullRoomTapListener(HallListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleCheckbox();
		
		g.bd("button-隐藏人满房间");
	}

}
