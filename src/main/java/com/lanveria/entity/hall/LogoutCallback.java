/*
 * Handles the logout confirmation popup. Index 0 clears the SelfInfo and LoginSession singletons,
 * resets the static site id, opens the login activity with the logout action and finishes the
 * hall. Any other index only re-enables the hall's exit button.
 */
package com.lanveria.entity.hall;

import android.content.Intent;

import com.lanveria.constants.ApiConstants;
import com.lanveria.common.PopupActionListener;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;
import com.lanveria.message.LoginSession;
import com.lanveria.message.SelfInfo;

class LogoutCallback implements PopupActionListener {
  final HallActivity activity;

  LogoutCallback(HallActivity hallActivity) {
    activity = hallActivity;
  }

  public void onAction(int actionId, int actionIndex) {
    if (actionIndex == 0) {
      com.flurry.android.g.bd("Button-用户登出");
      SelfInfo.getInstance().resetInstance();
      LoginSession.getInstance().clear();
      // siteId is static, and FriendListTask sends it as "sid". Any later request therefore uses
      // this reset value until it is changed again.
      ApiConstants.siteId = "67"; // sid重置
      Intent intent = new Intent(activity, LoginAndroidMarketActivity.class);
      intent.setAction("com.lanveria.login.logout");
      activity.startActivity(intent);
      activity.finish();
    } else {
      activity.exitButton.setEnabled(true);
    }
  }
}
