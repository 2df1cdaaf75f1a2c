/*
 * Callback that shows the yourturn string resource as a toast; the owner's activity is used only
 * to look up the text.
 */
package com.dorraro.manager;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.PendingCallback;
import com.lanveria.fbid.R;

class YourTurnNoticeAction extends PendingCallback
{
	final RoomPacketHandler owner;

    YourTurnNoticeAction(RoomPacketHandler parent, int what, Object parameter)
    {
        super(what, parameter);
		this.owner=parent;
    }

    public void handle(int type, Object parameter)
    {
	LanveriaApp.getInstance().showToast(this.owner.activity.getString(R.string.yourturn));
    }
}
