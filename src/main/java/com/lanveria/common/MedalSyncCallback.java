/*
 * MedalManager.syncMedals passes this callback to MedalSyncTask. When onConnected is called after
 * that task's fetch, it starts MedalCountTask to send the progress for the pending medals. The
 * failure callbacks do nothing, so on those paths no count requests are sent.
 */
package com.lanveria.common;

import com.lanveria.ConnectCallback;

/**
 * 同步服务端成就数据回调函数
 * 
 */
class MedalSyncCallback implements ConnectCallback {

	// -------------------------------------------------------------
	// members
	// -------------------------------------------------------------

	final MedalManager manager; // 奖章manager, 外部类对象

	/**
	 * 构造函数
	 * 
	 * @param m
	 *            manager对象
	 */
	MedalSyncCallback(MedalManager m) {
		this.manager = m;
	}

	// -------------------------------------------------------------
	// public methods
	// -------------------------------------------------------------

	@Override
	public void onConnected() {
		// Skips the count task when no pending list was set, since MedalCountTask iterates that
		// list directly.
		if (null != manager.pendingMedals) {
			SyncTaskLauncher.startSyncTask(null, null, false,
					new MedalCountTask(this));
		}
	}

	@Override
	public void onFail() {
	}

	@Override
	public void onConnectFailed(String urlID) {
	}

	@Override
	public void onErrorMessage(int resultID, String urlID) {
	}

	@Override
	public void onLoginFailed(String urlID) {
	}

	@Override
	public void onLogout(String httpCode) {
	}
}
