/*
 * Callback that dismisses the owning RoomPacketHandler's activity when handled; handle ignores the
 * type and parameter it receives.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;

class DismissAction extends PendingCallback
{
    final RoomPacketHandler owner;

    DismissAction(RoomPacketHandler parent, int what, Object parameter)
    {
        super(what, parameter);
		this.owner=parent;
    }
    
    public void handle(int type, Object parameter)
    {
		this.owner.activity.dismiss();

	}
}
