package com.lanveria.login.androidmarket;

import android.view.View;

/**
 * Click listener for the guest login button.
 */
class FacebookLoginClickListener implements View.OnClickListener {
    /**
     * Attached to the guest button; each click starts loginAsGuest with a fresh
     * VerifyLoginListener.
     */
    final LoginAndroidMarketActivity activity;

    FacebookLoginClickListener(LoginAndroidMarketActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        // Start a guest login
        activity.gameLoginHelper.loginAsGuest(new VerifyLoginListener(activity), null);
    }
}
