/*
 * Registers one receiver for screen-on, screen-off and user-present broadcasts with the given
 * context, and keeps the listener it reports to. The receiver is built with this manager so it can
 * reach that listener.
 */
package com.lanveria.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanveria.RoomStateListener;

/**
 * Tells a RoomStateListener of screen-off, screen-on and unlock while registered.
 */
public class ScreenStateManager {

    final Context context;
    RoomStateListener callback;
    private final ScreenStateReceiver receiver = new ScreenStateReceiver(this);

    public ScreenStateManager(Context context) {
        this.context = context;
    }

    /**
     * Each call registers the same receiver again. Call release once, after a registration,
     * because unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    public void setStateListener(RoomStateListener listener) {
        callback = listener;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    public void release() {
        context.unregisterReceiver(receiver);
    }
}
