/*
 * Handles the result of the request made before entering a room, for HallActivity's quick start
 * button. Success opens the room only when SelfInfo reports a positive tid. Every other path
 * re-enables the button, but only while the hall is showing, and some paths also show a notice.
 */
package com.lanveria.entity.hall;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

class TaskStateCallback implements ConnectCallback {
  final HallActivity activity;

  TaskStateCallback(HallActivity activity) {
    this.activity = activity;
  }

  public void onConnected() {
    // The room opens only when tid is above 0. A tid of 0 or below is treated like a failure: the
    // button is re-enabled and the fail notice is shown.
    if (SelfInfo.getInstance().getTid() > 0) {
      activity.openRoom();
    } else {
      enableButton();
      activity.showNoticeDialog(LanveriaApp.getInstance().getString(R.string.fail));
    }
  }

  public void onFail() {
    enableButton();
    activity.showNoticeDialog(LanveriaApp.getInstance().getString(R.string.fail));
  }

  /**
   * An error message, like onLogout, only re-enables the button. No notice is shown, and the error
   * code and result text are ignored.
   */
  public void onErrorMessage(int errorCode, String result) {
    enableButton();
  }

  /**
   * The quick start button is re-enabled only while the hall is showing.
   */
  public void enableButton() {
    if (LanveriaApp.getInstance().isHallShowing) {
      activity.quickStartButton.setEnabled(true);
    }
  }

  /**
   * The button is re-enabled before the notice is shown. Both steps run whether or not the hall is
   * showing, and only the re-enabling is skipped when it is not.
   */
  public void onConnectFailed(String result) {
    enableButton();
    activity.showNoticeDialog(LanveriaApp.getInstance().getString(R.string.json_err));
  }

  public void onLoginFailed(String result) {
    enableButton();
    activity.showNoticeDialog(LanveriaApp.getInstance().getString(R.string.network_err));
  }

  public void onLogout(String result) {
    enableButton();
  }
}
