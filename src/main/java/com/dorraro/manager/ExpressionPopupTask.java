package com.dorraro.manager;

import com.lanveria.common.PendingCallback;
import com.solratro.FriendRequestPopupWindow;

class ExpressionPopupTask extends PendingCallback
{
    final UserEventHandler owner;
    private final int fromUid;
    private final int toUid;
    private final int toSeat;
    private final int fromSeat;

    /**
     * Fields keep argument positions. fromSeat gets fromSlotId, toSeat gets toSlotId, fromUid gets the
     * third argument and toUid the fourth. From UserEventHandler the last two are the sender uid
     * and the target uid.
     */
    ExpressionPopupTask(UserEventHandler userevent, int what, Object obj, int fromSlotId, int toSlotId, int senderUid, int targetUid)
    {
        super(what, obj);
        owner = userevent;
        fromUid = senderUid;
        fromSeat = fromSlotId;
        toUid = targetUid;
        toSeat = toSlotId;
    }

    @Override
    public void handle(int what, Object obj)
    {
        FriendRequestPopupWindow popup = new FriendRequestPopupWindow(owner.activity, fromSeat, toSeat, fromUid, toUid);
        owner.activity.showPanel(10, popup);
    }
}
