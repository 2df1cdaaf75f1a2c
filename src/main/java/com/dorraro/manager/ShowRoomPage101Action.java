/*
 * Callback that closes panel 101 on the owner's activity when handled, with the same effect as
 * DismissRoomPage101Action.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;

class ShowRoomPage101Action extends PendingCallback
{
    final RoomPacketHandler owner;

    ShowRoomPage101Action(RoomPacketHandler parent, int what, Object parameter)
    {
  	  super(what, parameter);
		this.owner=parent;
    }

    public void handle(int type, Object parameter)
    {
	this.owner.activity.closePanel(101);
    }
}
