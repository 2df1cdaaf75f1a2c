/*
 * Handles the reply to the daily sign-in request. On a connected reply it checks the resultCode
 * that parseResponse stored. A value of 1 marks the daily login done, shows the reward, adds
 * todayReward to the stored money and updates the hall's money text; any other value shows an
 * error banner. onFail, onErrorMessage, onConnectFailed and onLoginFailed each show a banner,
 * while onLogout does nothing.
 */
package com.solratro;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

class DailyRewardCallback implements ConnectCallback {
    final DailyLoginPopupWindow owner;

    DailyRewardCallback(DailyLoginPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onConnected() {
        if (owner.resultCode == 1) {
            SelfInfo.getInstance().setDailyLoginState(1);
                LanveriaApp.getInstance().showBurstToast(owner.todayReward);
                // todayReward is the last '+' part taken in refreshDayViews, and it must be a
                // plain integer string or parseInt throws.
                SelfInfo.getInstance().setMoney(
                        SelfInfo.getInstance().getMmoney()
                                + Integer.parseInt(owner.todayReward));
                String money = SelfInfo.getInstance().getMmoney() + "";
                // A money string longer than 12 characters is shown divided by 1000 with a K
                // suffix; shorter values are shown whole after the "$ " prefix.
                if (money.length() > 12) {
                    money = "$ "
                            + SelfInfo.getInstance()
                                    .getMmoney() / 1000 + "K";
                } else {
                    money = "$ " + SelfInfo.getInstance().getMmoney();
                }
                owner.hallActivity.setMoneyText(money);

        } else {
            LanveriaApp.getInstance().showBannerToast(
                    LanveriaApp.getInstance().getString(R.string.photo_pick_err));
        }
    }

    @Override
    public void onFail() {
        LanveriaApp.getInstance().showBannerToast(
                LanveriaApp.getInstance().getString(R.string.fail));
    }

    @Override
    public void onErrorMessage(int code, String message) {
        LanveriaApp.getInstance().showBannerToast(
                LanveriaApp.getInstance().getString(R.string.net_error));
    }

    @Override
    public void onConnectFailed(String message) {
        LanveriaApp.getInstance().showBannerToast(
                LanveriaApp.getInstance().getString(R.string.json_err));
    }
    
    @Override
    public void onLoginFailed(String message) {
        // The raw server message is shown only when network logging is enabled; otherwise a
        // generic network error is shown.
        if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
            LanveriaApp.getInstance().showBannerToast(message);
        } else {
            LanveriaApp.getInstance().showBannerToast(
                    LanveriaApp.getInstance().getString(R.string.net_error));
        }
    }
    
    @Override
    public void onLogout(String message) {
        
    }
    
}
