/*
 * Callback that closes panel 101 on the owner's activity when handled, whatever type or parameter
 * is passed.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;

class DismissRoomPage101Action extends PendingCallback
{
    final RoomPacketHandler owner;
	DismissRoomPage101Action(RoomPacketHandler parent, int what, Object parameter)
    {
		super(what, parameter);
		this.owner=parent;
    }

    public void handle(int type, Object parameter)
    {
	this.owner.activity.closePanel(101);
    }
}
