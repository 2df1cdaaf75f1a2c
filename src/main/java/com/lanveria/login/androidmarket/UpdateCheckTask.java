/*
 * Asks the server for update information through Members.prelogin and stores the update type,
 * description and URL on MarketLoginManager. The reply counts as failed (status -2) unless it has
 * an update object and a ret object whose result is 1. The update fields are written only after
 * both checks pass. Cancelling does nothing.
 */
package com.lanveria.login.androidmarket;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

import org.json.JSONObject;

class UpdateCheckTask extends BaseTask{
	final MarketLoginManager manager;
	private final ConnectCallback callback;
	PhpResponse result = new PhpResponse();
	PhpRequest request = new PhpRequest();
	UpdateCheckTask(MarketLoginManager manager, ConnectCallback callback){
		this.manager = manager;
		this.callback = callback;
	}
	@Override
	public void doInBackground() {
		Logger.logDebug("DEBUG", "检查更新");
		TreeMap<String, Object> mapSingle = new TreeMap<String, Object>();
		request.setMode(0);
		request.send(result, "Members.prelogin", mapSingle,
				ApiConstants.MEMBERS_PRELOGIN_TIMEOUT);
		if (result.status == 0) {
			JSONObject update = JsonHelper.getObject(result.json, "update");
			if (update == null) {
				result.status = -2;
				return;
			}
			JSONObject jsonRetIph = JsonHelper.getObject(result.json, "ret");
			if (jsonRetIph == null) {
				result.status = -2;
				return;
			} else if(JsonHelper.getInt(jsonRetIph, "result", -1) != 1){
				result.status = -2;
				return;
			}
			manager.updateType = JsonHelper.getInt(update, "type", -1);
			manager.updateDesc = JsonHelper.getString(update, "desc", "");
			manager.updateUrl = JsonHelper.getString(update, "url", "");
		}
		// Reached only after a network failure or a full success, because the -2 returns above
		// skip this log.
		Logger.logDebug("DEBUG", result.responseText);
	}

	@Override
	public void onPostExecute() {
		result.notifyCallback(callback);
	}

	@Override
	public void onCancelled() {
	}

}
