/*
 * Refreshes the message badge when a load ends, on success and on each failure kind alike. A
 * logout is the one outcome that leaves the badge as it is.
 */
package com.lanveria.entity.hall;

import com.lanveria.ConnectCallback;

class HallRefreshCallback implements ConnectCallback {

	HallRefreshCallback(HallActivity act) {
		activity = act;
	}

	final HallActivity activity;

	@Override
	public void onConnected() {
		activity.refreshMessageBadge();
	}

	@Override
	public void onFail() {
		activity.refreshMessageBadge();
	}

	@Override
	public void onErrorMessage(int code, String message) {
		activity.refreshMessageBadge();
	}

	@Override
	public void onConnectFailed(String reason) {
		activity.refreshMessageBadge();
	}

	@Override
	public void onLoginFailed(String reason) {
		activity.refreshMessageBadge();
	}

	@Override
	public void onLogout(String reason) {		
	}	
}
