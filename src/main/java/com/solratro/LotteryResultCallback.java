/*
 * Handles the reply to a lottery claim. On a connected reply, a gift name is stored in
 * SelfInfo.wonGift; without one, the wheel is stopped and a no-reward toast is shown.
 * getCanGetReward then sets both spinAllowed and the button's enabled state: 0 turns them off, 1
 * turns them on, and any other value leaves them unchanged. A login failure opens an alert whose
 * action 0 returns to the hall through HallStartCallback, while the other failure paths show a
 * toast.
 */
package com.solratro;

import android.view.View;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

class LotteryResultCallback implements ConnectCallback {
    final LotteryPopupWindow owner;

    LotteryResultCallback(LotteryPopupWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public void onConnected() {
        if (owner.rewardRequester.getGiftName() != null) {
            SelfInfo.getInstance().wonGift = owner.rewardRequester.getGiftName();
        } else {
            if (owner.lotteryView != null) owner.lotteryView.stopSpin();
            LanveriaApp.getInstance().showToast(owner.activity2.getString(R.string.noreward));
        }
        // The button is made visible again on every connected reply, even when it stays disabled.
        owner.lotteryButton.setVisibility(View.VISIBLE);
        if (owner.rewardRequester.getCanGetReward() == 0) {
            SelfInfo.getInstance().spinAllowed = false;
            owner.lotteryButton.setEnabled(false);
        } else if (owner.rewardRequester.getCanGetReward() == 1) {
            SelfInfo.getInstance().spinAllowed = true;
            owner.lotteryButton.setEnabled(true);
        }

    }
    
    @Override
    public void onFail() {
        // Every failure path stops the wheel, unless Back has already dropped it, and shows the
        // same no-reward message.
        if (owner.lotteryView != null) owner.lotteryView.stopSpin();
        LanveriaApp.getInstance().showToast(owner.activity2.getString(R.string.noreward));
    }
    
    @Override
    public void onErrorMessage(int errorCode, String errorMes) {
        if (owner.lotteryView != null) owner.lotteryView.stopSpin();
        LanveriaApp.getInstance().showToast(owner.activity2.getString(R.string.noreward));
    }
    
    @Override
    public void onConnectFailed(String msg) {
        if (owner.lotteryView != null) owner.lotteryView.stopSpin();
        LanveriaApp.getInstance().showToast(owner.activity2.getString(R.string.noreward));
    }
    
    @Override
    public void onLoginFailed(String errMsg) {
        if (owner.lotteryView != null) owner.lotteryView.stopSpin();
        // 68945 matches LotteryPopupWindow.requestCode and is used here as the panel id for the
        // alert.
        owner.activity2.showPanel(68945, new RoomAlertPopupWindow(owner.activity2, owner.activity2.getString(R.string.noreward),
                new HallStartCallback(this)));
    }

    @Override
    public void onLogout(String errMsg) {
        if (owner.lotteryView != null) owner.lotteryView.stopSpin();
        LanveriaApp.getInstance().showToast(owner.activity2.getString(R.string.noreward));
    }
}
