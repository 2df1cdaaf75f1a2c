/*
 * Callback that shows its String parameter as an alert in panel 133 on the owner's activity.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;
import com.solratro.RoomAlertPopupWindow;

/**
 * 展示对话框
 *
 */

class ShowDialogAction extends PendingCallback
{
   
	final RoomPacketHandler owner;
     ShowDialogAction(RoomPacketHandler parent, int what, Object parameter)
    {
        super(what, parameter);
		this.owner=parent;
    }

    public void handle(int type, Object parameter)
    {
	// A parameter that is not a String makes this cast throw ClassCastException when the callback
	// runs.
	String message = (String)parameter;
    	owner.activity.showPanel(133, new RoomAlertPopupWindow(this.owner.activity, message, null));
    }
}
