/*
 * Deferred callback that, when handled, starts a BankruptcySaveTask through SyncTaskLauncher on
 * the room activity, passing an empty string and false.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;
import com.lanveria.common.SyncTaskLauncher;

class WaitDialogTask extends PendingCallback{

	final RoomMessageHandler handler;
	
	WaitDialogTask(RoomMessageHandler handler, int pending, Object data) {
		super(pending, data);
		this.handler = handler;
	}

	@Override
	public void handle(int pending, Object data) {
		SyncTaskLauncher.startSyncTask(handler.activity, "", false, 
				new BankruptcySaveTask(this));	
	}

}
