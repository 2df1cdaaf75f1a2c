/*
 * Asks the server in the background for the award money of one list entry. When coins come back,
 * it shows the amount and locks that row's button.
 */
package com.lanveria.entity.huodong;

import android.widget.Button;

import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

class GetRewardResultTask extends BaseTask {
	private final Button button;
	private final int position;
	/**
	 * Stays 0 unless the request returns a value. Only values above 0 change the UI.
	 */
	long gold = 0L;
	final ItemClickListener parent;

	GetRewardResultTask(ItemClickListener parent, int position, Button button) {
		this.parent = parent;
		this.position = position;
		this.button = button;
	}

	@Override
	public void doInBackground() {
		// The entry at position supplies actId, appId and toAppId. The session mid is turned into
		// a string.
		this.gold = HuodongUtils.requestAwardMoney(this.parent.adapter.activity.gameList.get(position).actId, this.parent.adapter.activity.gameList.get(position).appId,
				this.parent.adapter.activity.gameList.get(position).toAppId, SelfInfo.getInstance().getSessionMid() + "");
	}

	@Override
	public void onPostExecute() {
		// For example, gold 50 shows got_gold_coin followed by "50". The button then reads
		// got_prize, gets the unclickable background and is disabled.
		if (this.gold > 0L) {
			LanveriaApp.getInstance().showBurstToast(this.parent.adapter.activity.getString(R.string.got_gold_coin) + this.gold);

			this.button.setText(this.parent.adapter.activity.getString(R.string.got_prize));
			this.button.setBackgroundResource(R.drawable.joinunclickable);
			this.button.setEnabled(false);
		}
	}

	@Override
	public void onCancelled() {
	}
}
