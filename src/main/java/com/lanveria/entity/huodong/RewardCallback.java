/*
 * Reacts to a reward-state request. On success it shows the reward text, adds the reward money to
 * the user's coins and sets the get button from showSubmit. Every failure path shows the same
 * huodong_getrewardfail popup, and logout is ignored.
 */
package com.lanveria.entity.huodong;

import com.lanveria.ConnectCallback;
import com.lanveria.common.Logger;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.solratro.AlertDialogPopupWindow;

class RewardCallback implements ConnectCallback {
	final ManyGameHuoDongActivity activity;

	RewardCallback(ManyGameHuoDongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {
		this.activity.showPanel(1, new AlertDialogPopupWindow(this.activity, this.activity.huodongManager.getRewardDesc(), null));

		// Both amounts must be non-negative before they are added. For example, 500 coins and a
		// 100 gift give 600, while -1 on either side leaves the balance unchanged.
		long currentCoins = SelfInfo.getInstance().getMmoney();
		long giftCoins = this.activity.huodongManager.getMoney();
		if ((currentCoins >= 0L) && (giftCoins >= 0L)) {
			SelfInfo.getInstance().setMoney(currentCoins + giftCoins);
		}
		Logger.logDebug(this, "huodongManager.getIscangetreward():" + this.activity.huodongManager.getCanGetReward());

		// 0 is View.VISIBLE and 8 is View.GONE.
		this.activity.getButton.setVisibility(0);
		// showSubmit 0 disables the button and gives it the noprize background, 2 hides it, and 1
		// enables it with the cancle_match background. Any other value leaves the button visible,
		// with its enabled state and background as they were.
		if (this.activity.huodongManager.getCanGetReward() == 0) {
			this.activity.getButton.setEnabled(false);
			this.activity.getButton.setBackgroundResource(R.drawable.noprize);
		} else if (this.activity.huodongManager.getCanGetReward() == 2) {
			this.activity.getButton.setVisibility(8);
		} else if (this.activity.huodongManager.getCanGetReward() == 1) {
			this.activity.getButton.setVisibility(0);

			this.activity.getButton.setEnabled(true);
			this.activity.getButton.setBackgroundResource(R.drawable.cancle_match);
		}
	}

	@Override
	public void onFail() {
		this.activity.showPanel(1, new AlertDialogPopupWindow(this.activity, this.activity.getString(R.string.huodong_getrewardfail), null));
	}

	@Override
	public void onErrorMessage(int errorCode, String errorMsg) {
		this.activity.showPanel(1, new AlertDialogPopupWindow(this.activity, this.activity.getString(R.string.huodong_getrewardfail), null));
	}

	@Override
	public void onConnectFailed(String msg) {
		this.activity.showPanel(1, new AlertDialogPopupWindow(this.activity, this.activity.getString(R.string.huodong_getrewardfail), null));
	}

	@Override
	public void onLoginFailed(String msg) {
		this.activity.showPanel(1, new AlertDialogPopupWindow(this.activity, this.activity.getString(R.string.huodong_getrewardfail), null));
	}

	@Override
	public void onLogout(String msg) {
	}
}
