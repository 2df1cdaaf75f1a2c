/*
 * Sends Tables.getOneGameZoneSng with the given tablemoney and ttype 4. On status 0,
 * PhpResponseHandler.handleTidInfo processes the reply, and after execution the response is handed
 * to the callback.
 */
package com.lanveria.entity.match;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.lanveria.php.PhpResponseHandler;

import java.util.TreeMap;

class OneZoneSngTask extends BaseTask {
	PhpResponse response = new PhpResponse();
	PhpRequest connection = new PhpRequest();

	final TableListManager owner;
	private final int tableMoney;
	private final ConnectCallback callback;
	
	OneZoneSngTask(TableListManager tablelistmanager, final int tablemoney, final ConnectCallback connectcallback){
		super();
		owner = tablelistmanager;
		tableMoney = tablemoney;
		callback = connectcallback;
	}
	
	@Override
	public void doInBackground() {
		TreeMap<String, Object> treemap = new TreeMap<String, Object>();
		treemap.put("tablemoney", Integer.valueOf(tableMoney));
		treemap.put("ttype", Integer.valueOf(4));
		connection.setMode(0);
		connection.send(response, "Tables.getOneGameZoneSng", treemap, ApiConstants.TABLES_GET_ONE_GAME_ZONE_SNG_TIMEOUT);
		if (response.status == 0)
			PhpResponseHandler.handleTidInfo(response);
	}

	@Override
	public void onPostExecute() {
		response.notifyCallback(callback);
	}

	@Override
	public void onCancelled() {
		if (connection != null)
			connection.abort();
		// Cancellation aborts the request and reports to the caller through onLogout with an empty
		// string, not through notifyCallback.
		callback.onLogout("");
	}

}
