/*
 * Handles connection events for the beginner room on behalf of a HallListActivity. On connect it
 * shows a banner toast when network logging is on, and selects the newbie tab if currentLevel is
 * 0. Connect, login and general failures show the login_fail string in a popup. Every handler that
 * does something acts only while isActive() returns false.
 */
package com.lanveria.entity.halllist;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

class BeginnerRoomCallback implements ConnectCallback {

	@Override
	public void onConnected() {
		if (!this.activity.isActive()) {

			if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
				LanveriaApp.getInstance().showBannerToast("新手场");
			}
			// currentLevel is read when the callback fires, so the tab switches only if it equals
			// 0 at that moment.
			if (this.activity.currentLevel == 0) {
				this.activity.selectNewbieTab();
			}
		}
	}

	@Override
	public void onFail() {
		if (!this.activity.isActive()) {
			this.activity.showPopup(LanveriaApp.getInstance().getString(
					R.string.login_fail));
		}
	}

	@Override
	public void onErrorMessage(int errorCode, String errorMessage) {
	}

	@Override
	public void onConnectFailed(String errorType) {
		if (!this.activity.isActive())
			this.activity.showPopup(LanveriaApp.getInstance().getString(
					R.string.login_fail));
	}

	@Override
	public void onLoginFailed(String errorMessage) {
		if (!this.activity.isActive())
			this.activity.showPopup(LanveriaApp.getInstance().getString(
					R.string.login_fail));
	}

	@Override
	public void onLogout(String logoutReason) {
		if (this.activity.isActive()) {

		}
	}

	/**
	 * The activity whose state is read and whose popup and tab methods are called.
	 */
	final HallListActivity activity;

	BeginnerRoomCallback(HallListActivity activity) {
		this.activity = activity;
	}
}
