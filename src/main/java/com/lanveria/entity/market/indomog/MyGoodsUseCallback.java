/*
 * Handles the result of a use-prop request. On success it shows panel 109 with the data loader's
 * description and a confirm listener. Failure, error, connect-failure and login-failure callbacks
 * all show the same use-failed alert, and logout does nothing.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.solratro.AlertDialogPopupWindow;

class MyGoodsUseCallback implements ConnectCallback {

  final MarketMyGoodsAdapterInd adapter;

  MyGoodsUseCallback(MarketMyGoodsAdapterInd adapter_) {
    adapter = adapter_;
  }

  /**
   * Panel 109 with no action listener, so the alert only informs the user.
   */
  private void showUseFailed() {
    adapter.activity.showPanel(109,
        new AlertDialogPopupWindow(adapter.activity, LanveriaApp.getInstance()
            .getString(R.string.market_use_faled), null));
  }

  @Override
  public void onConnected() {
    adapter.activity.showPanel(109,
        new AlertDialogPopupWindow(adapter.activity, adapter.activity.dataLoader.getDescription(),
            new MyGoodsUseConfirmListener(this)));
  }

  @Override
  public void onFail() {
    showUseFailed();
  }

  @Override
  public void onErrorMessage(int code, String message) {
    showUseFailed();
  }

  @Override
  public void onConnectFailed(String message) {
    showUseFailed();
  }

  @Override
  public void onLoginFailed(String message) {
    showUseFailed();
  }

  @Override
  public void onLogout(String message) {
  }

}
