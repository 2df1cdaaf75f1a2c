/*
 * Callback whose handle dismisses the owner's activity and ignores the type and parameter it
 * receives, as DismissAction does.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;

class DismissRoomAction extends PendingCallback
{
final RoomPacketHandler owner;

    DismissRoomAction(RoomPacketHandler parent, int what, Object parameter)
    {
        super(what, parameter);
		this.owner=parent;
    }

    public void handle(int type, Object parameter)
    {
	this.owner.activity.dismiss();
    }
}
