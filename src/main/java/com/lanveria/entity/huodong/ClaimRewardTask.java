/*
 * Runs one award-claim request in the background and hands the reply to
 * HuodongManager.parseRewardResult. onPostExecute then passes the parsed response to the caller's
 * callback.
 */
package com.lanveria.entity.huodong;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.utils.SettingsStore;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class ClaimRewardTask extends BaseTask {
	private final String actId;
	private final int awardType;
	private final ConnectCallback callback;
	final HuodongManager manager;
	PhpResponse request = new PhpResponse();
	PhpRequest php = new PhpRequest();
	/**
	 * Read once, when the task is built. An empty value leaves aVersion out of the request.
	 */
	String version = SettingsStore.getInstance().getString2("huodong_version", "");

	ClaimRewardTask(HuodongManager manager, String actId, int awardType, ConnectCallback callback) {
		this.manager = manager;
		this.actId = actId;
		this.awardType = awardType;
		this.callback = callback;
	}

	@Override
	public void doInBackground() {
		TreeMap params = new TreeMap();
		params.put("actID", actId);
		// Always sent as 1, whatever awardType is. awardType only chooses the branch
		// parseRewardResult takes.
		params.put("isGetAward", 1);
		if (!version.equals("")) {
			params.put("aVersion", version);
		}
		this.php.setMode(0);
		php.send(request, "Act.getAward", params, ApiConstants.ACT_GET_AWARD_TIMEOUT);
		// Parsing may set request.status to -2 (ret missing or empty) or -1 (result not 1) before
		// notifyCallback reads it.
		manager.parseRewardResult(request, awardType);
	}

	@Override
	public void onPostExecute() {
		this.request.notifyCallback(this.callback);
	}

	@Override
	public void onCancelled() {
	}
}
