package com.dorraro.manager;

import com.lanveria.common.PendingCallback;
import com.solratro.FriendRequestPopupWindow;

class ExpressionPopupTask extends PendingCallback
{
    final UserEventHandler owner;
    private final int gameId;
    private final int posX;
    private final int posY;
    private final int userId;

    /**
     * Fields keep argument positions. userId gets fromSlotId, posY gets toSlotId, gameId gets the
     * third argument and posX the fourth. From UserEventHandler the last two are the sender uid
     * and the target uid.
     */
    ExpressionPopupTask(UserEventHandler userevent, int what, Object obj, int fromSlotId, int toSlotId, int toUid, int i)
    {
        super(what, obj);
        owner = userevent;
        gameId = toUid;
        userId = fromSlotId;
        posX = i;
        posY = toSlotId;
    }

    @Override
    public void handle(int what, Object obj)
    {
        FriendRequestPopupWindow popup = new FriendRequestPopupWindow(owner.activity, userId, posY, gameId, posX);
        owner.activity.showPanel(10, popup);
    }
}
