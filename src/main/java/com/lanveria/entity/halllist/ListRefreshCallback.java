/*
 * Connection callback that finishes a room join started by a row tap. onConnected calls
 * openRoomActivity. onFail and onLoginFailed show the net_error popup, and onConnectFailed shows
 * login_fail. onErrorMessage and onLogout only reset joiningRoom, so they show no popup.
 */
package com.lanveria.entity.halllist;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

/**
 * Every failure path clears joiningRoom so row taps work again. Only onConnected leaves it set
 * while the room opens.
 */
class ListRefreshCallback implements ConnectCallback {

	final HallListActivity activity;

	private ListRefreshCallback(HallListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {
		activity.openRoomActivity();
	}

	@Override
	public void onFail() {
		activity.joiningRoom = false;
		activity.showPopup(LanveriaApp.getInstance().getString(R.string.net_error));
	}

	@Override
	public void onErrorMessage(int tableId, String message) {
		activity.joiningRoom = false;
	}

	@Override
	public void onConnectFailed(String message) {
		activity.joiningRoom = false;
		activity.showPopup(LanveriaApp.getInstance().getString(R.string.login_fail));
	}

	@Override
	public void onLoginFailed(String message) {
		activity.joiningRoom = false;
		activity.showPopup(LanveriaApp.getInstance().getString(R.string.net_error));
	}

	@Override
	public void onLogout(String message) {
		activity.joiningRoom = false;
	}
}
