/*
 * Handles connection events for the medium room on behalf of a HallListActivity. On connect it
 * shows a banner toast when network logging is on, and selects the Zhongji tab if currentLevel is
 * 2. Connect, login and general failures show the login_fail string in a popup. Every handler that
 * does something acts only while isActive() returns false.
 */
package com.lanveria.entity.halllist;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

class MediumRoomCallback implements ConnectCallback {

	@Override
	public void onConnected() {
		if (!this.activity.isActive()) {

			if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
				LanveriaApp.getInstance().showBannerToast("中级场");
			}
			// Level 2 is checked at callback time; at any other currentLevel the tab is left as it
			// is.
			if (this.activity.currentLevel == 2) {
				this.activity.selectZhongjiTab();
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
		if (this.activity.isActive()) {
			
		}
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

	MediumRoomCallback(HallListActivity activity) {
		this.activity = activity;

	}
}
