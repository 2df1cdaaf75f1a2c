/*
 * Background task that fetches server info for one table id. doInBackground sends
 * Tables.getServersInfoByTid with tid as its only parameter and fills query. onPostExecute hands
 * that query to the callback through notifyCallback. Since query is written in the first step and
 * read in the second, onPostExecute must run after doInBackground. On cancel, the task aborts the
 * request and calls onLogout with an empty message.
 */
package com.lanveria.entity.halllist;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.lanveria.php.PhpResponseHandler;

import java.util.TreeMap;

class ServerInfoTask extends BaseTask {

	private final ConnectCallback callback;
	private final int tid;
	PhpResponse query;
	PhpRequest request;
	final TableListManager owner;

	ServerInfoTask(TableListManager owner, int tid, ConnectCallback callback) {
		super();
		query = new PhpResponse();
		request = new PhpRequest();
		this.owner = owner;
		this.tid = tid;
		this.callback = callback;
	}

	@Override
	public void doInBackground() {
		TreeMap params = new TreeMap();
		params.put("tid", tid);
		this.request.setMode(0);
		this.request.send(this.query, "Tables.getServersInfoByTid", params, ApiConstants.TABLES_GET_SERVERS_INFO_BY_TID_TIMEOUT);
		// Only a zero result goes to the handler. onPostExecute dispatches the query whatever its
		// result.
		if (query.status == 0) {
			PhpResponseHandler.handleServerInfo(this.query);
		}
	}

	@Override
	public void onPostExecute() {
		this.query.notifyCallback(callback);
	}

	@Override
	public void onCancelled() {
		if (request != null) {
			request.abort();
		}
		callback.onLogout("");
	}

}
