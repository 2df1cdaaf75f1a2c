/*
 * Does the background part of MedalManager.syncMedals. It stores the medals to sync as the
 * manager's pendingMedals, fetches the owned ids into MedalManager.ownedMedalIds, and then passes
 * the response to the callback. The callback's onConnected starts MedalCountTask, which reads both
 * values set here.
 */
package com.lanveria.common;

import android.app.Activity;

import com.lanveria.ConnectCallback;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.ArrayList;

/**
 * 更新服务器奖章数据
 * 
 */
class MedalSyncTask extends BaseTask {

	// -------------------------------------------------------------
	// members
	// -------------------------------------------------------------
	final MedalManager manager; // 奖章manager, 外部类对象
	private final ArrayList medalsToSync; // 待同步的奖章
	private final Activity activity; // 上下文
	private final ConnectCallback callback; // 回调函数

	PhpResponse request = new PhpResponse(); // 请求返回对象
	PhpRequest caller = new PhpRequest(); // 向服务器发送请求

	/**
	 * 构造函数
	 * 
	 * @param manager
	 *            MedalManager对象
	 * @param newMedals
	 *            需要同步的奖章
	 * @param activity
	 *            上下文对象
	 * @param callback
	 *            回调函数
	 */
	MedalSyncTask(MedalManager manager, ArrayList newMedals, Activity activity,
			ConnectCallback callback) {
		this.manager = manager;
		this.medalsToSync = newMedals;
		this.activity = activity;
		this.callback = callback;
	}

	// -------------------------------------------------------------
	// public methods
	// -------------------------------------------------------------

	@Override
	public void doInBackground() {
		// Assigned before the fetch, so the pending list is already in place by the time the
		// callback can start the count task.
		manager.pendingMedals = medalsToSync;
		MedalManager.ownedMedalIds = MedalManager.fetchMedalList(activity,
				request, caller);
	}

	@Override
	public void onPostExecute() {
		// Called after doInBackground, so by then the fetched ids are stored where MedalCountTask
		// reads them.
		request.notifyCallback(callback);
	}

	@Override
	public void onCancelled() {
	}
}
