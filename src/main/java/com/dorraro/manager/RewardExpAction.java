/*
 * Callback that launches a RewardExpTask on the owner's activity; the task later goes through this
 * action to reach the owner's parsing helper and socket.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;
import com.lanveria.common.SyncTaskLauncher;

class RewardExpAction extends PendingCallback
{
    final RoomPacketHandler owner;

    RewardExpAction(RoomPacketHandler parent, int what, Object parameter)
    {
        super(what, parameter);
		this.owner=parent;
    }

    public void handle(int type, Object parameter)
    {
	SyncTaskLauncher.startSyncTask(this.owner.activity, "", false, new RewardExpTask(this));
    }
}
