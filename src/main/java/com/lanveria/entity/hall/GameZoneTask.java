/*
 * Asks for one game zone with Tables.getOneGameZone, picking a ttype parameter from the player's
 * money. A status-0 reply goes to PhpResponseHandler.handleTidInfo. The response reaches the
 * callback only while the app is in the foreground. Cancelling aborts the client and reports a
 * logout with an empty reason.
 */
package com.lanveria.entity.hall;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Constants;
import com.lanveria.constants.ApiConstants;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.lanveria.php.PhpResponseHandler;

import java.util.TreeMap;

class GameZoneTask extends BaseTask{
	
	PhpResponse request = new PhpResponse();
	PhpRequest client = new PhpRequest();
	private final ConnectCallback callback;
	final HallDataLoader loader;
	
	GameZoneTask(HallDataLoader loader, ConnectCallback cb) {
		super();
		this.loader = loader;
		this.callback = cb;
	}
	
	@Override
	public void doInBackground() {
		

		TreeMap<String, Object> params = new TreeMap<String, Object>();
		long am = SelfInfo.getInstance().getMmoney();
		// pick the table type matching the player's money
		if(am>=Constants.SIZE_20K){
			if (am < Constants.SIZE_5M) {
				params.put("ttype",0);
			} else if (am < Constants.SIZE_25M) {
				params.put("ttype", 1);
			} else if (am < Constants.SIZE_300M) {
				params.put("ttype", 2);

			} else {
				params.put("ttype", 3);
			}
		}

		client.setMode(0);
		client.send(request,
				"Tables.getOneGameZone",
				params,ApiConstants.gameZoneTimeout);

		if (request.status == 0) {
			PhpResponseHandler.handleTidInfo(request);
		}
	}

	@Override
	public void onPostExecute() {
		// In the background the result is dropped and the callback hears nothing, not even a
		// failure.
		if (LanveriaApp.getInstance().isForeground	== false) {
			return;
		}
		request.notifyCallback(callback);
		return;
	}
		

	@Override
	public void onCancelled() {
		if(client != null){
			client.abort();
		}	
			callback.onLogout("");
	}

}
