/*
 * Listener for three screen events: user present, screen off and screen on.
 */
package com.lanveria;

public interface RoomStateListener {
    void onUserPresent();
    void onScreenOff();
    void onScreenOn();
}
