/*
 * Pending callback that shows a login failure message in an alert on panel 133.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;
import com.solratro.RoomAlertPopupWindow;

class ErrorPopupTask extends PendingCallback
{
	final RoomManager manager;
	private final int dialogType;

	ErrorPopupTask(RoomManager roomManager, int what, Object obj, int type)
	{
		super(what, obj);
		manager = roomManager;
		dialogType = type;
	}

	@Override
	public void handle(int i, Object obj)
	{
		// The posted object must be the message String, as showLoginFailure supplies it, and the
		// type picks the button action of the listener.
		String s = (String) obj;
		manager.activity.showPanel(133, new RoomAlertPopupWindow(manager.activity, s, new ErrorPopupListener(this, dialogType)));
	}
}
