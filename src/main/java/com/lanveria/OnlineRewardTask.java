/*
 * Pending callback posted by RoomActivity.openTreasureBox; handling it starts an
 * OnlineRewardRequest through SyncTaskLauncher and passes on the reward type it was given.
 */
package com.lanveria;

import com.lanveria.common.PendingCallback;
import com.lanveria.common.SyncTaskLauncher;

class OnlineRewardTask extends PendingCallback {
	final RoomActivity activity;
	private final int rewardType;

	OnlineRewardTask(RoomActivity activity, int id, Object data, int rewardType) {
		super(id, data);
		this.activity = activity;
		this.rewardType = rewardType;
	}

	@Override
	public void handle(int id, Object data) {
		SyncTaskLauncher.startSyncTask(activity, "", false, new OnlineRewardRequest(this, rewardType));
	}
}
