/*
 * Fetches the current user's profile fields through the Misc.getUserField API and copies them into
 * the SelfInfo singleton. The request carries the session user id and a fixed field mask. Parsing
 * happens only when the call status is 0 and ret.result is "1". In that case the babyFace, mvip,
 * mmoney, newYearFace and toolUnused values are stored, and the user info is rebuilt from the
 * best-cards JSON. Numeric strings go through the helper's parseCount and getLong. onPostExecute
 * does nothing, so other code sees the update only through SelfInfo.
 */
package com.lanveria.entity.market.indomog;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.constants.ApiConstants;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

/**
 * 用户信息获取任务类
 *
 */
class FetchUserInfoTask extends BaseTask
{
	PhpResponse request = new PhpResponse();
	final MarketOrderHelper manager;
	
	FetchUserInfoTask(MarketOrderHelper manager)
	{
		this.manager = manager;
	}

	/**
	 * 执行用户信息获取操作
	 */
	@Override
	public void doInBackground() {
		// A TreeMap keeps the parameters sorted by key.
		TreeMap<String,Object> map = new TreeMap<String,Object>();
		map.put("uid", SelfInfo.getInstance().getSessionMid());
		map.put("fields", 104452);
		
		PhpRequest req = new PhpRequest();
		req.setMode(0);
		req.send(request,"Misc.getUserField", map, ApiConstants.MISC_GET_USER_FIELD_TIMEOUT);
		
		if (request.status == 0)
		{
			try {
				JSONObject response = request.json.getJSONObject("ret");
				String result = JsonHelper.getString(response, "result", "0");
				if(!result.equals("1")){
					return;
				}
				// getString throws JSONException if babyFace, mvip or mmoney is absent, and the
				// catch then skips every remaining update; newYearFace and toolUnused fall back to
				// defaults instead.
				String total = response.getString("babyFace");
				SelfInfo.getInstance().setMpAmount(manager.parseCount(total));
				total = response.getString("mvip");
				SelfInfo.getInstance().setVip(manager.parseCount(total));
				total = response.getString("mmoney");
				Long money = manager.getLong(total);
				// A zero amount is not stored, so the previous money value is kept.
				if(money != 0)
					SelfInfo.getInstance().setMoney(money);
				total = JsonHelper.getString(response, "newYearFace", "0");
				SelfInfo.getInstance().setNewYearFace(manager.parseCount(total));
				total = JsonHelper.getString(response, "toolUnused", "");
				SelfInfo.getInstance().setUnusedProducts(total);
				SelfInfo.getInstance().buildUserInfo(SelfInfo.getInstance().getBestCardsJson());
			} catch (JSONException e) {
				Logger.logError("LogManager", e);
			}
		}
		
		// Logged whatever the status was, after any parsing.
		Logger.logDebug("DEBUG", request.responseText.toString());
	}

	@Override
	public void onPostExecute() {
		
	}

	@Override
	public void onPreExecute() {
		
	}
}
