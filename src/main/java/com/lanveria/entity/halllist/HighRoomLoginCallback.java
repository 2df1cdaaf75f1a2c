/*
 * Connection callback for the Gaoji level of the hall activity, and each handler first returns at
 * once when activity.isActive() is true. Otherwise onConnected shows a banner toast when network
 * logging is on, and selects the Gaoji tab only while currentLevel is still 3. onFail and
 * onConnectFailed show the login_fail popup, and onLoginFailed shows net_error. onErrorMessage and
 * onLogout do nothing beyond that check.
 */
package com.lanveria.entity.halllist;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

class HighRoomLoginCallback implements ConnectCallback {

	final HallListActivity activity;

	HighRoomLoginCallback(HallListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {
		if (activity.isActive()) {
			return;
		}
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			LanveriaApp.getInstance().showBannerToast("高级场");
		}
		if (activity.currentLevel == 3) {
			activity.selectGaojiTab();
		}
	}

	@Override
	public void onFail() {
		if (activity.isActive()) {
			return;
		}
		activity.showPopup(LanveriaApp.getInstance().getString(
				R.string.login_fail));
	}

	@Override
	public void onErrorMessage(int tableId, String message) {
		if (activity.isActive()) {
			return;
		}
	}

	@Override
	public void onConnectFailed(String message) {
		if (activity.isActive()) {
			return;
		}
		activity.showPopup(LanveriaApp.getInstance().getString(
				R.string.login_fail));
	}

	@Override
	public void onLoginFailed(String message) {
		if (activity.isActive()) {
			return;
		}
		activity.showPopup(LanveriaApp.getInstance().getString(
				R.string.net_error));
	}

	@Override
	public void onLogout(String message) {
		if (activity.isActive()) {
			return;
		}
	}
}
