/*
 * Connection callback for the Chuji level of the hall activity, and each handler first returns at
 * once when activity.isActive() is true. Otherwise onConnected shows a banner toast when network
 * logging is on, and selects the Chuji tab only while currentLevel is still 1. onFail,
 * onConnectFailed and onLoginFailed all show the login_fail popup. onErrorMessage and onLogout do
 * nothing beyond that check.
 */
package com.lanveria.entity.halllist;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

class PrimaryRoomLoginCallback implements ConnectCallback {
	final HallListActivity activity;

	PrimaryRoomLoginCallback(HallListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {
		if (activity.isActive()) {
			return;
		}
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			LanveriaApp.getInstance()
					.showBannerToast("初级场");
		}
		if (activity.currentLevel == 1) {
			activity.selectChujiTab();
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
				R.string.login_fail));
	}

	@Override
	public void onLogout(String message) {
		if (activity.isActive()) {
			return;
		}
	}
}
