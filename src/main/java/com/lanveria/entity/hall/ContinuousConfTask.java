/*
 * Fetches the continuous-login configuration with Members.getContinuousConf and hands a status-0
 * reply to HallDataLoader.parseContinuousConf. Later it passes the same response to the callback,
 * unless the hall activity is finishing. Cancelling aborts the request and reports a logout with
 * an empty reason.
 */
package com.lanveria.entity.hall;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class ContinuousConfTask extends BaseTask{
	/**
	 * Filled by send in doInBackground and read again in onPostExecute, so both steps work on the
	 * same response object.
	 */
	PhpResponse request = new PhpResponse();
	PhpRequest client = new PhpRequest();
	private final ConnectCallback callback;
	final HallDataLoader loader;
	
	ContinuousConfTask(HallDataLoader loader, ConnectCallback cb){
		super();
		this.loader = loader;
		this.callback = cb;
	}
	
	@Override
	public void doInBackground() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();

		client.setMode(0);
		client.send(request,
				"Members.getContinuousConf",
				params,ApiConstants.MEMBERS_GET_CONTINUOUS_CONF_TIMEOUT);

		// Only status 0 is parsed, but a response with any other status is still reported to the
		// callback afterwards.
		if (request.status == 0) {
			loader.parseContinuousConf(request);
		}
		
	}

	@Override
	public void onPostExecute() {
		if (loader.activity.isFinishing() != true) {
			request.notifyCallback(callback);	
		}
	}
		

	@Override
	public void onCancelled() {
		if(client != null){
			client.abort();
		}	
			callback.onLogout("");
	}

}
