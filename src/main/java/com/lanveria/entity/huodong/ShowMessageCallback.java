/*
 * Calls activity.refreshTabImages on success and on each failure kind, so the tab images are
 * redrawn whatever the result. onLogout does nothing.
 */
package com.lanveria.entity.huodong;

import com.lanveria.ConnectCallback;

class ShowMessageCallback implements ConnectCallback {
    final ManyGameHuoDongActivity activity;

    ShowMessageCallback(ManyGameHuoDongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        activity.refreshTabImages();

    }

    @Override
    public void onFail() {
        activity.refreshTabImages();
    }

    @Override
    public void onErrorMessage(int i, String s) {
        activity.refreshTabImages();
    }

    @Override
    public void onConnectFailed(String s) {
        activity.refreshTabImages();
    }

    @Override
    public void onLoginFailed(String s) {
        activity.refreshTabImages();
    }

    @Override
    public void onLogout(String s) {
    }

}
