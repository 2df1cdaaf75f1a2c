/*
 * Row tap handler for the server list. It takes the table id from the row's hall_t1 text and
 * stores it in SelfInfo with the current level. It then clears the sending flag and opens the room
 * through openRoomActivity.
 */
package com.lanveria.entity.halllist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanveria.common.Logger;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

class ServerItemClickListener implements AdapterView.OnItemClickListener {
	final HallListActivity activity;

	ServerItemClickListener(HallListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// While joiningRoom is set, further row taps are ignored. ListRefreshCallback clears it on
		// failure paths.
		if (activity.joiningRoom) {
			return;
		}
		activity.joiningRoom = true;
		SelfInfo.getInstance().setLastRoomLevel(activity.currentLevel);
		SelfInfo.getInstance().setLevelUpCount(1);
		// The tapped row view is cast to LinearLayout, so each row must be one for the hall_t1
		// lookup below.
		LinearLayout serverLayout = (LinearLayout) view;
		view.setBackgroundColor(0xFF248CEF);
		TextView tidText = (TextView) serverLayout.findViewById(R.id.hall_t1);
		String tid = tidText.getText().toString();
		// Only the text before the first slash, trimmed, is parsed: "1024 / 9" gives 1024. A
		// non-numeric prefix makes parseInt throw NumberFormatException.
		String tidString = tid.split("/")[0].trim();
		int sTid = Integer.parseInt(tidString);
		SelfInfo.getInstance().setSendingFlag(false);
		SelfInfo.getInstance().setTableId(sTid);
		Logger.logDebug(this, "LoginCallBack onFailed:" + sTid);
		activity.openRoomActivity();
	}
}
