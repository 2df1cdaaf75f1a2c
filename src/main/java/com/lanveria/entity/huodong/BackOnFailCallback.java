/*
 * Returns the activity to selection 0 on success, plain failure, error message and connect failure
 * alike. A login failure only logs the network_err string without moving, and a logout leaves the
 * screen through activity.back().
 */
package com.lanveria.entity.huodong;

import com.lanveria.ConnectCallback;
import com.lanveria.common.Logger;
import com.lanveria.fbid.R;

class BackOnFailCallback implements ConnectCallback {
    final ManyGameHuoDongActivity activity;

    BackOnFailCallback(ManyGameHuoDongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        activity.selectActivity(0);
    }

    @Override
    public void onFail() {
        activity.selectActivity(0);
    }

    @Override
    public void onErrorMessage(int i, String s) {
        activity.selectActivity(0);
    }

    @Override
    public void onConnectFailed(String s) {
        activity.selectActivity(0);
    }

    @Override
    public void onLoginFailed(String s) {
        // The string is only written to the debug log here; nothing is shown to the user and the
        // selection stays where it was.
        Logger.logDebug(this, "onNetWorkError:" + activity.getString(R.string.network_err));
    }

    @Override
    public void onLogout(String s) {
        activity.back();
    }

}
