/*
 * Background task that requests the fortune rank list with the site id, type 2 and the session
 * mid. When the status is 0, it parses the response into the manager's friendList. Because parsing
 * happens in doInBackground, onPostExecute only passes the result on, and only while the manager
 * is active. Cancelling aborts the request and calls onLogout.
 */
package com.lanveria.entity.friend;

import java.util.TreeMap;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.constants.ApiConstants;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

/** 拉取财富排行 */
class GetFortuneRankTask
		extends BaseTask
{
	GetFortuneRankTask(FriendListManager manager,
			final ConnectCallback callback)
	{
		friendManager = manager;
		this.callback = callback;
	}

	@Override
	public void doInBackground()
	{
		final TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("sid", ApiConstants.siteId);
		map.put("type", 2);
		map.put("mid", SelfInfo.getInstance().getSessionMid());
		request.setMode(0);
		request.send(result, "Members.getNewRank", map, 15000);		
		if (result.status == 0)
		{
			// parseRankList puts the rows in a new list, so adapters bound to an earlier list keep
			// their rows. On a JSON error it sets status to -2 before the result is passed on.
			friendManager.parseRankList(result);
		}

	}

	@Override
	public void onPostExecute()
	{
		Logger.logDebug("Friend", "财富排行拉取成功");
		// The result is dispatched only while isActive() is true. The success log line above is
		// written either way.
		if(friendManager.isActive())
		{
			result.notifyCallback( callback );
		}
	}

	@Override
	public void onCancelled()
	{
		if(null != request)
		{
			request.abort();
		}
		callback.onLogout("");
	}

	final FriendListManager friendManager;	
	private final ConnectCallback callback;
	PhpResponse result = new PhpResponse();
	PhpRequest request = new PhpRequest();
}
