/*
 * Fetches Tables.getSngtablesInfo with no parameters and, on status 0, passes the reply to
 * TableListManager.handleSmallBlinds to store the stake list. With silent true, nothing is
 * reported after completion, and cancelling neither aborts the request nor calls onLogout.
 * Otherwise the callback gets the response, or onLogout when the task is cancelled.
 */
package com.lanveria.entity.match;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class SngTablesTask extends BaseTask {
	final TableListManager owner;

	PhpResponse response = new PhpResponse();
	PhpRequest connection = new PhpRequest();
	private final boolean silent;
	private final ConnectCallback callback;
	
	SngTablesTask(TableListManager tablesmanager, final boolean silent2, final ConnectCallback connectcallback){
		super();
		owner = tablesmanager;
		silent = silent2;
		callback = connectcallback;
	}
	
	@Override
	public void doInBackground() {
		TreeMap<String, Object> treemap = new TreeMap<String, Object>();
		connection.setMode(0);
		connection.send(response, "Tables.getSngtablesInfo", treemap, ApiConstants.TABLES_GET_SNG_TABLES_TIMEOUT);
		if (response.status == 0)
			owner.handleSmallBlinds(response);
	}

	@Override
	public void onPostExecute() {
		if (!silent){
			response.notifyCallback(callback);
			return;
		}
		return;
	}

	@Override
	public void onCancelled() {
		if (!silent) {
			if (connection != null)
				connection.abort();
			callback.onLogout("");
		}
	}

}
