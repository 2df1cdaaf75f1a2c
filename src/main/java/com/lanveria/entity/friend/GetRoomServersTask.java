/*
 * Background task that asks Tables.getServersInfoByTid for the servers of one table id. A response
 * with status 0 goes to PhpResponseHandler.handleServerInfo. onPostExecute passes the result on
 * without checking that the manager is active.
 */
package com.lanveria.entity.friend;

import java.util.TreeMap;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.lanveria.php.PhpResponseHandler;

/** 拉取房间信息 */
class GetRoomServersTask
		extends BaseTask
{
	GetRoomServersTask(FriendListManager manager, int tableId,
			final ConnectCallback callback)
	{
		friendManager = manager;
		this.tableId = tableId;
		this.callback = callback;
	}

	@Override
	public void doInBackground()
	{
		final TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("tid", tableId);
		request.setMode(0);
		request.send(result, "Tables.getServersInfoByTid", map, ApiConstants.TABLES_GET_SERVERS_INFO_BY_TID_TIMEOUT);
		// Only a successful response is handled, and this happens before onPostExecute passes the
		// result to the callback.
		if (result.status == 0)
		{
			PhpResponseHandler.handleServerInfo(result);
		}
	}

	@Override
	public void onPostExecute()
	{
		result.notifyCallback( callback );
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
	private final int tableId;
	private final ConnectCallback callback;
	PhpResponse result = new PhpResponse();
	PhpRequest request = new PhpRequest();
}
