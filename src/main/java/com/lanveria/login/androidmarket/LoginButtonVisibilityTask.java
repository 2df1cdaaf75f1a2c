/*
 * Deferred callback that gives both login buttons of LoginAndroidMarketActivity the same
 * visibility: shown when guestMode is true, gone when it is false. The what and obj values go to
 * the PendingCallback base, and handle does not use them.
 */
package com.lanveria.login.androidmarket;

import android.view.View;

import com.lanveria.common.PendingCallback;

/**
 * Task for refreshing the visibility of the login buttons.
 */
class LoginButtonVisibilityTask extends PendingCallback {
    private final boolean guestMode;
    final LoginAndroidMarketActivity activity;

    LoginButtonVisibilityTask(LoginAndroidMarketActivity activity1, int what, Object obj, boolean guestMode) {
        super(what, obj);
        activity = activity1;
        this.guestMode = guestMode;
    }

    @Override
    public void handle(int what, Object obj) {
        activity.guestLoginButton.setVisibility(guestMode ? View.VISIBLE : View.GONE);
        activity.facebookLoginButton.setVisibility(!guestMode ? View.GONE : View.VISIBLE);
    }
}
