/*
 * Handles the end of the activity-list load. On success it clears the app-wide notice refresh
 * flag, records that there is news and starts the twinkle animation. Every failure kind and a
 * logout only hide the twinkle icon.
 */
package com.lanveria.entity.hall;

import android.view.View;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;

class HallLoadCallback implements ConnectCallback {

	HallLoadCallback(HallActivity act) {
		activity = act;
	}

	final HallActivity activity;
	
	@Override
	public void onConnected() {
	
		LanveriaApp.getInstance().needRefreshNotice = false;
		
			// With isNews set, the activity button opens the activity page even when SelfInfo
			// reports no promotion.
			activity.isNews = true;
			activity.startTwinkleAnimation();
	}

	@Override
	public void onFail() {
			activity.twinkleIcon.setVisibility(View.GONE);
	}

	@Override
	public void onErrorMessage(int code, String message) {
			activity.twinkleIcon.setVisibility(View.GONE);
	}

	@Override
	public void onConnectFailed(String reason) {
			activity.twinkleIcon.setVisibility(View.GONE);
	}

	@Override
	public void onLoginFailed(String reason) {
			activity.twinkleIcon.setVisibility(View.GONE);
	}

	@Override
	public void onLogout(String reason) {
			activity.twinkleIcon.setVisibility(View.GONE);
	}

}
