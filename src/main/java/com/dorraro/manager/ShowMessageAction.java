/*
 * Callback that shows its String parameter as a chat bubble, using the message type fixed at
 * construction.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;

class ShowMessageAction extends PendingCallback
{
    private final int messageType;
    final RoomPacketHandler owner;

   
     ShowMessageAction(RoomPacketHandler parent,int what, Object parameter, int messageType)
    {
        super(what, parameter);
		this.owner=parent;
  	  this.messageType = messageType;
    }

    public void handle(int type, Object parameter)
    {
	// A non-String parameter throws ClassCastException here; null passes through to
	// showChatBubble.
	final String message = (String)parameter;
	owner.activity.showChatBubble(this.messageType, message);

    }
}
