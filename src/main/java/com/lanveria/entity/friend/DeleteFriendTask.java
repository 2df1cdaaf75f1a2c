/*
 * Background task that sends Members.deleteFriend for one friend id and reports the response to a
 * callback. doInBackground fills result; onPostExecute then passes it on only while the manager is
 * active. Cancelling aborts the request and calls onLogout.
 */
package com.lanveria.entity.friend;

import java.util.TreeMap;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

/** 删除好友 */
class DeleteFriendTask
		extends BaseTask
{
	DeleteFriendTask(FriendListManager manager, int friendId,
			final ConnectCallback callback)
	{
		friendManager = manager;
		this.friendId = friendId;
		this.callback = callback;
	}

	@Override
	public void doInBackground()
	{
		// A TreeMap keeps the request parameters sorted by key.
		final TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("ftoid", friendId);
		map.put("type", 3);
		request.setMode(0);
		request.send(result, "Members.deleteFriend", map, 15000);
	}
	
	@Override
	public void onPostExecute()
	{
		// The result reaches the callback only when isActive() returns true. When it returns
		// false, nothing is dispatched here.
		if(friendManager.isActive())
		{
			result.notifyCallback(callback);
		}		
	}

	@Override
	public void onCancelled()
	{
		if(null != request)
		{
			request.abort();
		}
		// Cancellation reaches the callback as onLogout with an empty message. The callbacks in
		// this package leave onLogout empty.
		callback.onLogout("");
	}

	final FriendListManager friendManager;	
	private final int friendId;
	private final ConnectCallback callback;
	PhpResponse result = new PhpResponse();
	PhpRequest request = new PhpRequest();
}
