/*
 * Turns screen-state events into the app-wide toastEnabled flag: toasts are switched on once the
 * user is present and off whenever the screen turns off or on.
 */
package com.lanveria;

import com.lanveria.common.LanveriaApp;

class ActivityLockListener implements RoomStateListener {
	final RoomActivity activity;

	ActivityLockListener(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onUserPresent() {
		LanveriaApp.getInstance().toastEnabled = true;
	}

	@Override
    public void onScreenOff() {
		LanveriaApp.getInstance().toastEnabled = false;
	}

	@Override
    public void onScreenOn() {
		LanveriaApp.getInstance().toastEnabled = false;
	}
}
