/*
 * Calls refreshMoney on the hall activity for every callback outcome, so success, each failure
 * kind and logout all redraw the money display the same way.
 */
package com.lanveria.entity.hall;

import com.lanveria.ConnectCallback;

class HallReloadCallback implements ConnectCallback {

	HallReloadCallback(HallActivity act) {
		activity = act;
	}

	final HallActivity activity;

	@Override
	public void onConnected() {

		activity.refreshMoney();

	}

	@Override
	public void onFail() {
		activity.refreshMoney();
	}

	@Override
	public void onErrorMessage(int code, String message) {
		activity.refreshMoney();
	}

	@Override
	public void onConnectFailed(String reason) {
		activity.refreshMoney();
	}

	@Override
	public void onLoginFailed(String reason) {
		activity.refreshMoney();
	}

	@Override
	public void onLogout(String reason) {
		activity.refreshMoney();
	}
		
}
