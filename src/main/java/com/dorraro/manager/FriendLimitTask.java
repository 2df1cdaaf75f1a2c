/*
 * Shows the friend-add-limit toast when the posted task is handled. UserEventHandler posts it when
 * canAddFriend() refuses a request aimed at this client's seat.
 */
package com.dorraro.manager;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.PendingCallback;
import com.lanveria.fbid.R;

class FriendLimitTask extends PendingCallback
{
    final UserEventHandler owner;

    FriendLimitTask(UserEventHandler userevent, int what, Object obj)
    {
        super(what, obj);
        owner = userevent;
    }

    @Override
    public void handle(int what, Object obj)
    {
        LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.friend_addlimit));
    }
}
