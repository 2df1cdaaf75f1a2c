/*
 * Shows the player's photo in the hall header image when a load reports success; every other
 * outcome is ignored.
 */
package com.lanveria.entity.hall;

import com.lanveria.ConnectCallback;

class HallAvatarCallback implements ConnectCallback {

	HallAvatarCallback(HallActivity act) {
		activity = act;
	}

	final HallActivity activity;


	@Override
	public void onConnected() {

		// With no photo the header keeps whatever image it already shows.
		if (activity.info.getPhoto() != null) {
			activity.headImage
					.setImageBitmap(activity.info.getPhoto());
		}

	}

	@Override
	public void onFail() {

	}

	@Override
	public void onErrorMessage(int code, String message) {

	}

	@Override
	public void onConnectFailed(String reason) {

	}

	@Override
	public void onLoginFailed(String reason) {

	}

	@Override
	public void onLogout(String reason) {

	}
	
}
