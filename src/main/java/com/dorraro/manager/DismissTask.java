/*
 * Pending callback that dismisses the room activity when handled; the tournament login posts it
 * with id 122 after saving the session.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;

class DismissTask extends PendingCallback
{
	final RoomManager manager;

	DismissTask(RoomManager task, int i, Object obj)
	{
		super(i, obj);
		manager = task;
	}

	@Override
	public void handle(int i, Object obj)
	{
		manager.activity.dismiss();
	}
}
