/*
 * Callback whose handle closes panel 101 on the owner's activity and ignores the type and
 * parameter it receives.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;

class ShowRoomPageAction extends PendingCallback
{
    final RoomPacketHandler owner;

    ShowRoomPageAction(RoomPacketHandler parent, int what, Object parameter)
    {
        super(what, parameter);
		this.owner=parent;
    }

    public void handle(int type, Object parameter)
    {
	this.owner.activity.closePanel(101);
    }
}
