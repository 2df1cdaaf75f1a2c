/*
 * Fetches server info for a table id via Tables.getServersInfoByTid. On success it passes the
 * reply to PhpResponseHandler.handleServerInfo. onPostExecute always reports the response to the
 * callback. Cancelling aborts the request and reports a logout with an empty message.
 */
package com.lanveria;

import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.lanveria.php.PhpResponseHandler;
import com.flurry.android.g;

import java.util.TreeMap;

class ServerListTask extends BaseTask {
	PhpResponse response = new PhpResponse();
	PhpRequest request = new PhpRequest();
	final StoreController store;
	private final int serverTid;
	private final ConnectCallback callback;

	ServerListTask(StoreController store, int tid, ConnectCallback callback) {
		super();
		this.store = store;
		this.serverTid = tid;
		this.callback = callback;
	}

	@Override
	public void doInBackground() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("tid", this.serverTid);
		request.setMode(0);
		request.send(response, "Tables.getServersInfoByTid", params,
				ApiConstants.TABLES_GET_SERVERS_INFO_BY_TID_TIMEOUT);
		// Only a zero status is parsed; any other status reaches the callback unchanged.
		if (response.status == 0) {
			PhpResponseHandler.handleServerInfo(response);
		} else {
			g.bd("Game-房间列表开始失败");
		}

	}

	@Override
	public void onPostExecute() {
		// There is no isFinishing check here, unlike in the store purchase tasks.
		response.notifyCallback(callback);
	}

	@Override
	public void onCancelled() {
		if (request != null) {
			request.abort();
		}
		callback.onLogout("");
	}
}
