/*
 * Loads the activity list and then the first entry's reward state in one background run. The list
 * comes from the cached huodong_zhuanpan JSON when one is stored, otherwise from Act.getNowAct,
 * and parseContent fills items from it. Next, Act.getAward is sent with isGetAward 0 for items[0],
 * and parseRewardData handles the reply when its status is 0. The callback hears only how the
 * reward request went.
 */
package com.lanveria.entity.huodong;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.common.utils.SettingsStore;
import com.lanveria.constants.ApiConstants;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadContentTask extends BaseTask {
	private final ConnectCallback callback;
	PhpResponse contentRequest = new PhpResponse();
	PhpResponse rewardRequest = new PhpResponse();
	PhpRequest contentPhp = new PhpRequest();
	PhpRequest rewardPhp = new PhpRequest();
	/**
	 * Both settings are read when the task is built, not when it runs.
	 */
	String version = SettingsStore.getInstance().getString2("huodong_version", "");
	String cachedZhuanpanJson = SettingsStore.getInstance().getString2(
			"huodong_zhuanpan", "");

	final HuodongManager manager;

	LoadContentTask(HuodongManager manager,
			ConnectCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void doInBackground() {
		Logger.logDebug(this, "jsonStr:" + cachedZhuanpanJson);
		// Use the cached JSON when present, otherwise ask the server for the current activities
		if (!cachedZhuanpanJson.equals("")) {
			try {
				// A cached string that is not valid JSON is logged and leaves contentRequest.json
				// as it was created.
				manager.jsonResult = new JSONObject(cachedZhuanpanJson);
				contentRequest.json = manager.jsonResult;
				Logger.logDebug(this, "inithuodongData huodongData.obj:" + contentRequest.json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			TreeMap params = new TreeMap();
			params.put("isNew", 1);
			params.put("allowLottery", 1);
			if (!version.equals("")) {
				params.put("aVersion", version);
			}
			this.contentPhp.setMode(0);
			this.contentPhp.send(this.contentRequest, "Act.getNowAct", params, ApiConstants.ACT_GET_NOW_TIMEOUT);
		}

		manager.parseContent(contentRequest);
		// A user with a promo gets the promo tab after the events.
		if (SelfInfo.getInstance().getHavePromo() != 0)
			manager.items.add(manager.createDefaultItem());

		JSONArray json = JsonHelper.getJSONArray(contentRequest.json, "ret");
		// A non-empty ret means parseContent added at least one bean, so items.get(0) is a server
		// entry rather than the appended default item.
		if ((json != null) && (json.length() > 0)) {
			TreeMap params = new TreeMap();
			params.put("actID", ((HuodongBean) manager.items.get(0)).actId);
			params.put("isGetAward", 0);
			if (!version.equals("")) {
				params.put("aVersion", version);
			}
			rewardPhp.setMode(0);
			rewardPhp.send(rewardRequest, "Act.getAward", params, ApiConstants.ACT_GET_AWARD_TIMEOUT);
			// parseRewardData runs only on status 0. Any other status reaches the callback
			// unparsed.
			if (rewardRequest.status == 0) {
				manager.parseRewardData(rewardRequest);
			}
		} else {
			// When there are no activities, contentRequest is marked 0.
			contentRequest.status = 0;
		}
	}

	@Override
	public void onPostExecute() {
		// rewardRequest is the one notified, even when no reward request was sent.
		this.rewardRequest.notifyCallback(this.callback);
	}

	@Override
	public void onCancelled() {
		// Cancelling aborts both requests and reports to the callback through onLogout with an
		// empty message.
		if (contentPhp != null)
			contentPhp.abort();
		if (rewardPhp != null)
			rewardPhp.abort();
		this.callback.onLogout("");
	}
}
