/*
 * Holds a user id, a friend id and a friend flag. The constructor takes the user id from the
 * current session in SelfInfo, so the object keeps whichever session was active when it was built
 * unless setUserId replaces it.
 */
package com.lanveria.db;

import com.lanveria.message.SelfInfo;

public class TableRef {
    private int userId = 0;
    private int friendId = 0;
    private int isFriend = 0;

    public TableRef(int fmid, int friendFlag) {
        userId = SelfInfo.getInstance().getSessionMid();
        friendId = fmid;
        isFriend = friendFlag;
    }

    public void setUserId(int uid) {
        userId = uid;
    }

    public void setFriendId(int id) {
        friendId = id;
    }

    public void setIsFriend(int flag) {
        isFriend = flag;
    }

    public int getUserId() {
        return userId;
    }

    public int getFriendId() {
        return friendId;
    }

    public int getIsFriend() {
        return isFriend;
    }
}
