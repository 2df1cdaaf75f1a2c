/*
 * Starts a draw when the lottery button is tapped. It disables the button, stops and restarts the
 * wheel spin, clears the last won gift, and asks the reward requester to claim with rewardId and
 * rewardCount; LotteryResultCallback handles the reply.
 */
package com.solratro;

import android.view.View;

import com.lanveria.message.SelfInfo;

class LotteryClickListener implements View.OnClickListener {
    final LotteryPopupWindow owner;

    LotteryClickListener(LotteryPopupWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        // 请求抽奖
        owner.lotteryButton.setEnabled(false);
        owner.lotteryView.stopSpin();
        owner.lotteryView.startSpin();
        SelfInfo.getInstance().wonGift = null;
        owner.rewardRequester.claimReward(new LotteryResultCallback(owner), owner.rewardId, owner.rewardCount);
    }
}
