/*
 * Receives connection events from the update check that the login activity starts. Only
 * onConnected acts. If the activity's login helper exists and reports an updateType other than -1,
 * it shows the update dialog with the helper's description, type and URL. The other events are
 * ignored.
 */
package com.lanveria.login.androidmarket;

import com.lanveria.ConnectCallback;

public class ActivityLoginCallbacks implements ConnectCallback {
    final LoginAndroidMarketActivity activity;

    public ActivityLoginCallbacks(LoginAndroidMarketActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onConnected() {
        // Check if we need to update first
        if (activity.gameLoginHelper != null && activity.gameLoginHelper.updateType != -1) {
            // The type is passed on to ForceUpdateClickListener, so an updateType of 1 makes the
            // dialog's cancel button close the login screen.
            activity.showUpdateDialog(activity.gameLoginHelper.updateDesc, activity.gameLoginHelper.updateType, activity.gameLoginHelper.updateUrl);
        }
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onErrorMessage(int code, String message) {
    }

    @Override
    public void onConnectFailed(String s) {
    }

    @Override
    public void onLoginFailed(String s) {
    }

    @Override
    public void onLogout(String message) {

    }
}
