/*
 * Receives the outcome of the room entry request started in RoomActivity.requestRoomEntry. Success
 * calls connect, which opens the game socket. Each failure callback shows a banner toast, with the
 * server's text for onErrorMessage and the generic fail string otherwise, then calls back to leave
 * the room. onLogout does nothing.
 */
package com.lanveria;

import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

class RoomConnectHandler implements ConnectCallback {
	final RoomActivity activity;

	RoomConnectHandler(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onConnected() {
		activity.connect();
	}

	@Override
    public void onFail() {
		LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.fail));
		activity.back();
	}

	@Override
    public void onErrorMessage(int errorCode, String errorMessage) {
		LanveriaApp.getInstance().showBannerToast(errorMessage);
		activity.back();
	}

	@Override
    public void onConnectFailed(String errorType) {
		LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.fail));
		activity.back();
	}

	@Override
    public void onLoginFailed(String errorMessage) {
		LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.fail));
		activity.back();
	}

	@Override
    public void onLogout(String logoutReason) {
	}
}
