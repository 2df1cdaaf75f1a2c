/*
 * Handles clicks on one prize row. Action 0 opens the linked app, first offering a download popup
 * when it is not installed; action 1 starts a background award request for the row. Both read
 * actId, appId and toAppId from the activity's gameList at the stored position.
 */
package com.lanveria.entity.huodong;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lanveria.common.Logger;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.fbid.R;
import com.solratro.ExitPopupWindow;

class ItemClickListener implements View.OnClickListener {

	private final int position;
	private final int action;
	private final String packageName;
	private final Button button;
	final PrizeAdapter adapter;

	ItemClickListener(PrizeAdapter adapter, int position, int action, String packageName, Button button) {
		this.adapter = adapter;
		this.position = position;
		this.action = action;
		this.packageName = packageName;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// Built on every click, but only the download popup uses it.
		String url = HuodongUtils.buildActivityUrl(this.adapter.activity.gameList.get(position).actId, this.adapter.activity.gameList.get(position).appId,
				this.adapter.activity.gameList.get(position).toAppId);
		System.out.println(url);
		if (this.action == 0) {
			// Offer the download page when the target app is not installed
			if (!HuodongUtils.isPackageInstalled(packageName)) {
				// Panel id 333. After showing the popup, the code still goes on to try launching
				// the app.
				this.adapter.activity.showPanel(333,
						new ExitPopupWindow(this.adapter.activity, "\u4f60\u9700\u8981\u5148\u4e0b\u8f7d\u6b64\u5e94\u7528\uff0c\u8bf7\u9009\u62e9",
								new DownloadDialogCallback(this, url)));
			}
			Intent intent = this.adapter.activity.getPackageManager().getLaunchIntentForPackage(packageName);
			// getLaunchIntentForPackage returns null for a missing or non-launchable package, and
			// in that case no launch is tried.
			if (intent != null) {
				// actId is sent as a string. The ids travel as the actid, appid and toappid
				// extras.
				intent.putExtra("actid", this.adapter.activity.gameList.get(position).actId + "");
				intent.putExtra("appid", this.adapter.activity.gameList.get(position).appId);
				intent.putExtra("toappid", this.adapter.activity.gameList.get(position).toAppId);
				try {
					this.adapter.activity.startActivity(intent);
				} catch (Exception e) {
					Logger.logError(this, e);
				}
			}
		} else if (action == 1) {
			// The button is passed in so the task can disable it after a successful award.
			SyncTaskLauncher.startSyncTask(this.adapter.activity, this.adapter.activity.getString(R.string.getting_prize), false, new GetRewardResultTask(this, position, button));
		}
	}

}
