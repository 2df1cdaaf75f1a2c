/*
 * Handles the result of the daily reward claim for HallActivity, working directly on the hall's
 * info object and widgets. On success it shows the new coin total, hides the rewards button, shows
 * the reward amount and then zeroes it. An error message also hides the button and zeroes the
 * amount. The remaining failures show a notice and re-enable the button through enableButton.
 * onLogout does nothing.
 */
package com.lanveria.entity.hall;

import android.view.View;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.fbid.R;

// 领取每日奖励
class DailyRewardCallback implements ConnectCallback {
  final HallActivity activity;

  private DailyRewardCallback(HallActivity activity) {
    this.activity = activity;
  }

  /**
   * The reward count is shown in the burst toast before it is reset to 0. Swapping these two steps
   * would make the toast show 0.
   */
  public void onConnected() {
    Logger.logDebug("DEBUG", "领取每日奖励成功");

    String monieStr = new StringBuilder(String.valueOf(activity.info.getMmoney())).toString();

    // Totals longer than 12 characters are shown in thousands. For example, 1234567890123 has 13
    // digits and is shown as "$ 1234567890K", while 999999 is shown as "$ 999999".
    if (monieStr.length() > 12) {
      activity.coinNumText.setText("$ " + (activity.info.getMmoney() / 1000L) + "K");
    } else {
      activity.coinNumText.setText("$ " + activity.info.getMmoney());
    }
    // 隐藏奖励按钮
    activity.rewardsButton.setVisibility(View.GONE);
    // 示爆奖励
    LanveriaApp.getInstance().showBurstToast("" + activity.info.getEveryDayAcca());
    // 修改奖励积分
    activity.info.setEveryDayAcca(0);
  }

  public void onFail() {
    activity.showNoticeDialog(LanveriaApp.getInstance().getString(R.string.fail));
    enableButton();
  }

  /**
   * Every error code is handled the same way. The dayacc_done notice is shown, the button is
   * hidden, and the amount is zeroed, and unlike the other failure paths the button is not
   * re-enabled.
   */
  public void onErrorMessage(int errorCode, String result) {
    activity.showNoticeDialog(LanveriaApp.getInstance().getString(R.string.dayacc_done));
    // 隐藏领取奖励
    activity.rewardsButton.setVisibility(View.GONE);
    // 修改奖励积分
    activity.info.setEveryDayAcca(0);
  }

  /**
   * The rewards button is re-enabled only while the hall is showing.
   */
  public void enableButton() {
    if (LanveriaApp.getInstance().isHallShowing) {
      activity.rewardsButton.setEnabled(true);
    }
  }

  public void onConnectFailed(String result) {
    activity.showNoticeDialog(LanveriaApp.getInstance().getString(R.string.json_err));
    enableButton();
  }

  public void onLoginFailed(String result) {
    activity.showNoticeDialog(LanveriaApp.getInstance().getString(R.string.network_err));
    enableButton();
  }

  @Override
  public void onLogout(String logoutReason) {

  }
}
