package com.lanveria.db;

import com.lanveria.message.SelfInfo;

public class TableRef {
    private int userId = 0;
    private int tableId = 0;
    private int gameType = 0;

    public TableRef(int table, int type) {
        userId = SelfInfo.getInstance().getSessionMid();
        tableId = table;
        gameType = type;
    }

    public void setUserId(int uid) {
        userId = uid;
    }

    public void setTableId(int tid) {
        tableId = tid;
    }

    public void setGameType(int id) {
        gameType = id;
    }

    public int getUserId() {
        return userId;
    }

    public int getTableId() {
        return tableId;
    }

    public int getGameType() {
        return gameType;
    }
}
