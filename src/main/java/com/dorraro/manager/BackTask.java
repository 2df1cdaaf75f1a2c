/*
 * Pending callback that, once handled, makes the room activity go back; onLogoutSuccess posts it
 * with id 113.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;

class BackTask extends PendingCallback
{
	final RoomManager manager;

	BackTask(RoomManager task, int i, Object obj)
	{
		super(i, obj);
		manager = task;
	}

	@Override
	public void handle(int i, Object obj)
	{
		manager.activity.back();
	}
}
