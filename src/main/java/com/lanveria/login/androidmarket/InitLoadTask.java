/*
 * Loads the player's initial data after login by sending System.loadInit with no parameters. Only
 * if that succeeds does MarketLoginManager.parseLoginResult fill SelfInfo and loadUserFields fetch
 * more fields in a second request. The outcome goes to the ConnectCallback in onPostExecute, and
 * cancelling aborts the requests and calls onLogout.
 */
package com.lanveria.login.androidmarket;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class InitLoadTask extends BaseTask{
	final MarketLoginManager manager;
	PhpRequest request = new PhpRequest();
	PhpResponse result=new PhpResponse();
	PhpRequest loadRequest = new PhpRequest();
	private final ConnectCallback callback;
	InitLoadTask(MarketLoginManager manager, ConnectCallback callback){
		this.manager = manager;
		this.callback = callback;
	}
	@Override
	public void doInBackground() {
        TreeMap<String, Object> mapSingle =new TreeMap<String, Object>();
        request.setMode(0);
        request.send(result, "System.loadInit",
				mapSingle, ApiConstants.SYSTEM_LOAD_INIT_TIMEOUT);
        if (result.status  == 0) {
        	// parseLoginResult can set result.status to -2. loadUserFields still runs afterwards,
        	// and that status is what the callback receives.
        	manager.parseLoginResult(result);	
        	manager.loadUserFields();
        }
	}

	@Override
	public void onPostExecute() {
		result.notifyCallback(callback);
	}

	@Override
	public void onCancelled() {
        if (request != null) {
            request.abort();
        }
        if( loadRequest != null) {
            loadRequest.abort();
        }
        callback.onLogout("");
	}
	

}
