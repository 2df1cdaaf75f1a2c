/*
 * Result handler that can open the daily login panel over the hall. Success goes through the
 * loadState check on onConnected. Each of the five failure callbacks, logout included, shows the
 * same net_error banner, and only when isNetworkLogEnabled returns true; otherwise the failure
 * produces no visible message.
 */
package com.lanveria.entity.hall;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.solratro.DailyLoginPopupWindow;

class HallPopupCallback implements ConnectCallback {

  final HallActivity activity;

  HallPopupCallback(HallActivity activity) {
    this.activity = activity;
  }

  /**
   * The daily login panel (id 133) is shown only while loadState is 0. Any earlier panel with the
   * same id is removed first, and the daily login state is then set to 1.
   */
  public void onConnected() {
    if (activity.loadState == 0) {
      // 移除一个面板
      activity.removePanel(133);
      // 显示一个面板
      activity.showPanel(133, new DailyLoginPopupWindow(activity, null));
      // The login state is set only inside the loadState check, after the panel has been shown, so
      // a call made while loadState is nonzero leaves that state unchanged.
      SelfInfo.getInstance().setDailyLoginState(1);
    }
  }

  /**
   * This method, onErrorMessage, onConnectFailed, onLoginFailed and onLogout all show the same
   * banner. The error code and result text are ignored.
   */
  public void onFail() {
    if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
      LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.net_error));
    }
  }

  public void onErrorMessage(int errorCode, String result) {
    if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
      LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.net_error));
    }
  }

  public void onConnectFailed(String result) {
    if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
      LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.net_error));
    }
  }

  public void onLoginFailed(String result) {
    if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
      LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.net_error));
    }
  }

  public void onLogout(String result) {
    if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
      LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.net_error));
    }
  }
}
