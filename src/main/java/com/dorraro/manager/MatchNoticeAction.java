package com.dorraro.manager;

import android.graphics.Point;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.PendingCallback;
import com.lanveria.fbid.R;
import com.dorraro.message.MessageManager;

/**
 * Callback that reads a standing from MessageManager and shows it as a toast unless its x value is
 * 1.
 */
class MatchNoticeAction extends PendingCallback
{
    final RoomPacketHandler owner;

    MatchNoticeAction(RoomPacketHandler parent, int what, Object parameter)
    {
        super(what, parameter);
        this.owner=parent;
    }

    public void handle(int type, Object parameter)
    {
		Point v = MessageManager.getInstance().computeStanding();
		if (v.x != 1)
		{
				// x and y fill the format arguments in that order: Point(3, 10) passes 3 and then
				// 10.
				String notice = String.format(this.owner.activity.getString(R.string.match_user_notice), v.x, v.y);
			LanveriaApp.getInstance().showToast(notice);
		}
	}
}
