package com.lanveria;

public interface RoomStateListener {
    void onRoomEnter();
    void onRoomExit();
    void onRoomRefresh();
}
