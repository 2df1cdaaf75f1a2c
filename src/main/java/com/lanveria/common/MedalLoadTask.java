/*
 * Loads the player's owned medal ids in the background through MedalManager.fetchMedalList and
 * stores them in the shared static MedalManager.medalList. That fetch may also start earn
 * requests. onPostExecute then hands the filled response to the caller's callback, so the callback
 * runs only once the list is in place.
 */
package com.lanveria.common;

import android.app.Activity;

import com.lanveria.ConnectCallback;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

/**
 * 从服务器获取奖章列表
 * 
 */
class MedalLoadTask extends BaseTask {

	// -------------------------------------------------------------
	// private & protected members
	// -------------------------------------------------------------
	private final Activity activity; // 上下文
	private final ConnectCallback callback; // 回调函数

	PhpResponse request = new PhpResponse(); // 请求返回对象
	PhpRequest caller = new PhpRequest(); // 向服务器发送请求

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            上下文对象
	 * @param callback
	 *            回调函数
	 */
	MedalLoadTask(Activity activity, ConnectCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	// -------------------------------------------------------------
	// public methods
	// -------------------------------------------------------------

	@Override
	public void doInBackground() {
		MedalManager.medalList = MedalManager.fetchMedalList(activity, request,
				caller);
	}

	@Override
	public void onPostExecute() {
		// The response here is from the Members.getMedal call made during the fetch; the earn
		// requests it may trigger use their own tasks and responses.
		request.notifyCallback(callback);
	}

	@Override
	public void onCancelled() {
	}
}
