/*
 * Drives login against the PHP server and keeps the results in the SelfInfo singleton. Each public
 * action starts one task through SyncTaskLauncher with a progress string: loginAsGuest runs
 * OneKeyLoginTask, createAccount runs CreateAccountTask, loadInitData runs InitLoadTask and
 * checkUpdate runs UpdateCheckTask. InitLoadTask calls back into parseLoginResult and then
 * loadUserFields, and UpdateCheckTask writes the three public update fields. The tasks are
 * launched on the activity field, which loadInitData replaces.
 */
package com.lanveria.login.androidmarket;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.constants.ApiConstants;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketLoginManager {
	private Activity activity;
	/**
	 * Set by UpdateCheckTask from the prelogin update object. The defaults of -1 and empty strings
	 * remain if that check fails or if keys are missing.
	 */
	public int updateType = -1;
	public String updateDesc = "";
	public String updateUrl = "";
	public MarketLoginManager(){}
	public MarketLoginManager(LoginAndroidMarketActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Gives 0 for anything Integer.parseInt rejects: "12" gives 12, while "abc", "" and null give
	 * 0.
	 */
	private int parseIntOrZero(String s){
		int ret = 0;
		try{
			ret = Integer.parseInt(s);
		}catch(NumberFormatException ex){/*do nothing*/}
		return ret;
	}
	
	/**
	 * Fetches extra fields for the session member with Misc.getUserField and copies four values
	 * from ret into SelfInfo. A failed request changes nothing.
	 */
	final void loadUserFields(){
        PhpRequest request = new PhpRequest();
        PhpResponse result = new PhpResponse();
        TreeMap<String, Object> mapSingle =new TreeMap<String, Object>();
        mapSingle.put("uid", SelfInfo.getInstance().getSessionMid());
        mapSingle.put("fields", 4304896);
        request.setMode(0);
        request.send(result, "Misc.getUserField",
				mapSingle, ApiConstants.MISC_GET_USER_FIELD_TIMEOUT);
        if (result.status == 0) {
			try {
				JSONObject jsonRet = result.json.getJSONObject("ret");
				// getString throws when babyFace is missing, which skips all four setters. The
				// JsonHelper reads below fall back to "0", "" and 0.
				String mpAmount = jsonRet.getString("babyFace");
				SelfInfo.getInstance().setMpAmount(parseIntOrZero(mpAmount));
				String newYearFace = JsonHelper.getString(jsonRet,"newYearFace", "0");
				SelfInfo.getInstance().setNewYearFace(parseIntOrZero(newYearFace));
				String unusedProducts = JsonHelper.getString(jsonRet,"toolUnused", "");
				SelfInfo.getInstance().setUnusedProducts(unusedProducts);
                long lastPlaydDate = JsonHelper.getLong(jsonRet,"mviptime", 0L);
                SelfInfo.getInstance().setLastPlayTime(lastPlaydDate);
			} catch (JSONException e) {
				Logger.logError("LogManager", e);
			}
        }
	}
	
	/**
	 * Returns the first nine characters of the telephony device id, or "-1" when there is no id or
	 * it has fewer than nine characters. Callers test for "-1".
	 */
	private String getDeviceIdPrefix(){
	    TelephonyManager tm = (TelephonyManager)LanveriaApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
	    final String imei = tm.getDeviceId();
	    if(imei == null||imei.length() < 9) {
	        return "-1";
	    }else{
	        String sImei = imei.substring(0, 9);
	        if (LanveriaApp.getInstance().isNetworkLogEnabled()) { 
	            Logger.logInfo(this, "imei:" + sImei);
	        } 
	        return sImei;
	    }
	}
	
	/**
	 * Checks that ret, ret.aUser and aUser.mvars all exist; if any is missing it sets status -2
	 * and writes nothing. Otherwise four counters go into SelfInfo before parseSelfInfo reads the
	 * rest of aUser.
	 */
	final void parseLoginResult(PhpResponse result) {
		JSONObject jsonRetHint = JsonHelper.getObject(result.json, "ret");
		if (jsonRetHint == null) {
			result.status = -2;
			return;
		} else {
            JSONObject jsonUser = JsonHelper.getObject(jsonRetHint, "aUser");
            if (jsonUser == null) {
               result.status = -2;
               return;
            }else{
                int isFirstLogin = JsonHelper.getInt(jsonUser,"isFirstLogin", 0);
                int dailyCount = JsonHelper.getInt(jsonUser,"tx_or", 0);
                JSONObject mvars = JsonHelper.getObject(jsonUser,"mvars");
                        if(mvars == null){
                            result.status = -2;
                            return;
                        }else{
                            int everyDayAcca = JsonHelper.getInt(mvars,"everyDayAcca", 0);
                            int gameSubType = JsonHelper.getInt(mvars,"mviptime",0);
                            SelfInfo selfInfo = SelfInfo.getInstance();
                            selfInfo.setEveryDayAcca(everyDayAcca);
                            selfInfo.setGameSubType(gameSubType);
                            selfInfo.setIsFirstLogin(isFirstLogin);
                            selfInfo.setDailyCount(dailyCount);
                            SelfInfo.getInstance().parseSelfInfo(jsonUser);
                        }
            }
        }
	}
	
	/**
	 * Without a usable device id it calls onFail and sends no request. Otherwise the id prefix is
	 * the sitemid, and "Guest: " plus that prefix is the nickname.
	 */
	public void loginAsGuest(final VerifyLoginListener listener, final String code){
		final String imei = getDeviceIdPrefix();
		if (imei.equals("-1")) {
			listener.onFail();
		} else {
			String mnick = "Guest: " + imei.substring(0, 9);
			SyncTaskLauncher.startSyncTask(activity,
					LanveriaApp.getInstance().getString(R.string.php_login), true,
					new OneKeyLoginTask(this, imei, mnick, code, listener));
		}
	}
	
	public void createAccount(String sitemid, String token, String mnick, final PlainLoginListener listener){
		SyncTaskLauncher.startSyncTask(activity,
				LanveriaApp.getInstance().getString(R.string.php_login), true,
				new CreateAccountTask(this, sitemid, mnick, token, listener));
	}
	
	public void loadInitData(Activity activity, ConnectCallback callback) {
		this.activity = activity;
		SyncTaskLauncher.startSyncTask(this.activity,
				LanveriaApp.getInstance().getString(R.string.php_loading), true,
				new InitLoadTask(this, callback));
	}
	
	public void checkUpdate(ConnectCallback callback){
		SyncTaskLauncher.startSyncTask(activity,
				LanveriaApp.getInstance().getString(R.string.check_update), false, new UpdateCheckTask(this, callback));
	}

}
