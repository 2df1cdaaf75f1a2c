/*
 * Pending callback, posted with id 116 when the user is kicked, that shows the net conflict alert
 * on panel 125 with a BackButtonListener.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;
import com.lanveria.fbid.R;
import com.solratro.RoomAlertPopupWindow;

class NetConflictTask extends PendingCallback
{
	final RoomManager manager;

	NetConflictTask(RoomManager task, int i, Object obj)
	{
		super(i, obj);
		manager = task;
	}

	@Override
	public void handle(int i, Object obj)
	{
		manager.activity.showPanel(125, new RoomAlertPopupWindow(manager.activity, manager.activity
				.getString(R.string.net_conflict), new BackButtonListener(this)));
	}
}
