/*
 * Adapts ConnectCallback for RoomActivity: success calls showBuyGoodsDialog and failure calls
 * showMoneyLessDialog.
 */
package com.lanveria;

class RoomCallbackAdapter implements ConnectCallback {
	final RoomActivity activity;

	RoomCallbackAdapter(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {
		activity.showBuyGoodsDialog();
	}

	@Override
	public void onFail() {
		activity.showMoneyLessDialog();
	}

	/**
	 * Error, connect-failure, login-failure and logout events get no reaction from this adapter.
	 */
	@Override
	public void onErrorMessage(int messageId, String message) {
	}

	@Override
	public void onConnectFailed(String message) {
	}

	@Override
	public void onLoginFailed(String message) {
	}

	@Override
	public void onLogout(String message) {
	}
}
