/*
 * Calls activity.showBanner on success and on each failure kind, so the banner appears whether or
 * not the reload worked. onLogout does nothing.
 */
package com.lanveria.entity.huodong;

import com.lanveria.ConnectCallback;

class ReloadCallback implements ConnectCallback {
    final ManyGameHuoDongActivity activity;

    ReloadCallback(ManyGameHuoDongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        activity.showBanner();

    }

    @Override
    public void onFail() {
        activity.showBanner();
    }

    @Override
    public void onErrorMessage(int i, String s) {
        activity.showBanner();
    }

    @Override
    public void onConnectFailed(String s) {
        activity.showBanner();
    }

    @Override
    public void onLoginFailed(String s) {
        activity.showBanner();
    }

    @Override
    public void onLogout(String s) {
    }

}
