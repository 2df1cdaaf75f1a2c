package com.lanveria.entity.hall;

import com.lanveria.ConnectCallback;

/**
 * Every result of the request, success or any of the four failures, calls
 * HallActivity.refreshPlayerCount(), so the count is refreshed whatever the outcome. onLogout does
 * nothing.
 */
class RefreshCallback implements ConnectCallback {
  final HallActivity activity;

  RefreshCallback(HallActivity hallActivity) {
    activity = hallActivity;
  }

  public void onConnected() {
    activity.refreshPlayerCount();
  }

  public void onFail() {
    activity.refreshPlayerCount();
  }

  public void onErrorMessage(int errorCode, String result) {
    activity.refreshPlayerCount();
  }

  public void onConnectFailed(String result) {
    activity.refreshPlayerCount();
  }

  public void onLoginFailed(String result) {
    activity.refreshPlayerCount();
  }

  public void onLogout(String result) {

  }
}
