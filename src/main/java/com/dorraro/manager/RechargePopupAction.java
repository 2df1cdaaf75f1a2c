/*
 * Callback for a RoomMessageHandler that opens a MatchResultPopup as panel 116 on the handler's
 * activity; it does not use the type or the parameter.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;
import com.solratro.MatchResultPopup;

class RechargePopupAction extends PendingCallback
{
    final RoomMessageHandler owner;

    RechargePopupAction(RoomMessageHandler parent, int what, Object parameter)
    {
        super(what, parameter);
        this.owner=parent;
    }

    public void handle(int type, Object parameter)
    {
		this.owner.activity.showPanel(116, new MatchResultPopup(this.owner.activity));
	}
}
