/*
 * Calls Members.setMoney with stype 0, sflag 0 and an empty sext. When the call succeeds,
 * HallDataLoader.parseMoney stores the returned balance. The response then goes to the callback
 * with no foreground or finishing check. Cancelling does nothing.
 */
package com.lanveria.entity.hall;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class SetMoneyTask extends BaseTask{
	
	PhpResponse request = new PhpResponse();
	private final ConnectCallback callback;
	final HallDataLoader loader;
	
	SetMoneyTask(HallDataLoader loader,ConnectCallback cb){
		super();
		this.loader = loader;
		this.callback = cb;
	}
	
	@Override
	public void doInBackground() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("stype", 0);
		params.put("sflag", 0);
		params.put("sext", "");

		PhpRequest client = new PhpRequest();
		client.setMode(0);
		client.send(request,
				"Members.setMoney",
				params,ApiConstants.MEMBERS_SET_MONEY_TIMEOUT);

		if (request.status == 0) {
			loader.parseMoney(request);
		}
				
	}

	@Override
	public void onPostExecute() {
		request.notifyCallback(callback);
	}

	@Override
	public void onCancelled() {

	}

}
