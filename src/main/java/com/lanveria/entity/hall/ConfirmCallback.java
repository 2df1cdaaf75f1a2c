package com.lanveria.entity.hall;

import com.lanveria.common.PopupActionListener;

/**
 * Popup listener that calls HallActivity.openSaveImage() only for action index 0; any other index
 * does nothing.
 */
class ConfirmCallback implements PopupActionListener {
  final HallActivity activity;

  ConfirmCallback(HallActivity activity) {
    this.activity = activity;
  }

  public void onAction(int actionId, int actionIndex) {
    if (actionIndex == 0) {
      activity.openSaveImage();
    }
  }
}
