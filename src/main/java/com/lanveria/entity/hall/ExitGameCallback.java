/*
 * Popup listener for index 0 that calls com.flurry.android.g.bd with a button label and then
 * HallActivity.back(). Any other index does nothing.
 */
package com.lanveria.entity.hall;

import com.lanveria.common.PopupActionListener;

class ExitGameCallback implements PopupActionListener {
  final HallActivity activity;

  ExitGameCallback(HallActivity hallActivity) {
    activity = hallActivity;
  }

  public void onAction(int actionId, int actionIndex) {
    if (actionIndex == 0) {
      // 统计
      com.flurry.android.g.bd("Button-退出游戏");
      activity.back();
    }
  }
}
