/*
 * Wraps a promotion-activity API. buildApiParams is the shared step: it packs the device-ID hash,
 * app version, request fields and an MD5 signature from buildSignature into one JSON string, and
 * the "type" field picks the operation. The award request reparses that JSON into a map for
 * PhpRequest. The list, claimed-check and user-report requests post it as the single form field
 * "api" through postRequest. buildActivityUrl appends it to URL instead of sending it.
 * DEFAULT_APP_ID and SIGN_SALT are mutable statics shared by every call.
 */
package com.lanveria.entity.huodong;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.common.ProxyUtils;
import com.lanveria.constants.ApiConstants;
import com.lanveria.encry.Md5;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.HostSetting;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpPost;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuodongUtils {
	/**
	 * Endpoint for postRequest callers and for buildActivityUrl; only postRequest passes it
	 * through HostSetting.url first.
	 */
	public static final String URL = "http://promo.example/api/api.php";
	
	public static final String PROMO_AWARD_ACTION = "Act.promoAward";
	public static final String API_PREFIX = ApiConstants.defaultApiUrl;
	/**
	 * Non-final and read on every list and user-report call, so a change affects later requests
	 * only.
	 */
	public static String DEFAULT_APP_ID = "YOUR_APP_ID";
	/**
	 * Appended last to every signature input, so changing it changes every "sig" sent.
	 */
	public static String		SIGN_SALT = "YOUR_SIGN_KEY";
	
	/*
	 * 取api的参数
	 */
	private static TreeMap toParamMap (String paramsString) {
		// Flattens the JSON from buildApiParams into eight keys; optString yields "" for absent
		// keys, so a missing mid arrives as an empty string, and userinfo and isTest are dropped.
		TreeMap paramsMap = new TreeMap();
	    try
	    {
	    	JSONObject paramsJson = new JSONObject(paramsString);
	    	//device id hash
			paramsMap.put("decrypt", paramsJson.optString("decrypt"));
			paramsMap.put("version", paramsJson.optString("version"));
			
			paramsMap.put("mid", paramsJson.optString("mid"));
			
			paramsMap.put("actid", paramsJson.optString("actid"));
			paramsMap.put("appid", paramsJson.optString("appid"));
			paramsMap.put("toappid", paramsJson.optString("toappid"));
			
			paramsMap.put("type", paramsJson.optString("type"));
			paramsMap.put("sig", paramsJson.optString("sig"));
			
	    } catch(JSONException e)
	    {
	    	e.printStackTrace();
	    }
	    // If the JSON cannot be parsed, the map holds only the keys put before the exception, or
	    // none.
	    return paramsMap;
	}
	
	/**
	 * 本地是否安装了应用
	 * @param packageName
	 * @return false 没有安装 / true 已安装
	 */
	public static boolean isPackageInstalled(String packageName) {
		PackageManager pm = LanveriaApp.getInstance().getPackageManager();
		PackageInfo info = null;
		System.out.println(packageName);
		try {
			// Throws NameNotFoundException for a package that is not installed; info then stays
			// null and the method returns false.
			info = pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info != null ? true : false;
	}
	
	/**
	 * @param actid 活动编号
	 * @param appId 本程序id
	 * @param toAppId 目标程序id, 如果没有填0
	 * @param mid
	 * @return 领取的金钱数目
	 */
	public static int requestAwardMoney(String actid, String appId,
			String toAppId, String mid) {
		// -200 is returned whenever the send fails, the status is non-zero, there is no "ret"
		// object or "ret" lacks "money".
		int money = -200;
		TreeMap params = new TreeMap();
		params.put("appid", appId);
		params.put("toappid", toAppId);
		params.put("type", "4");
		params.put("actid", actid);
		params.put("mid", mid);
		// Builds the signed JSON, then reparses it so PhpRequest receives decrypt, version and sig
		// as plain parameters alongside the type "4" fields.
		String api = buildApiParams(params);
		TreeMap paramsMap = toParamMap(api);
		PhpResponse r = new PhpResponse();
		PhpRequest request = new PhpRequest();
		// 不需要重试
		request.setMode(0);
		request.send(r, PROMO_AWARD_ACTION, paramsMap, 10000);
		if (r.status == 0 && r.json != null) {
			JSONObject ret = JsonHelper.getObject(r.json, "ret");
			if (ret != null) {
				money = ret.optInt("money", -200);
			}
		}
		return money;
	}
	
	private static PhpResponse postRequest(String url, TreeMap params) {
		// Every call builds and finally shuts down its own DefaultHttpClient, so no connection is
		// reused between requests.
		PhpResponse r = new PhpResponse();
		BasicHttpParams httpParameters = new BasicHttpParams();
		
		// Both connect and read timeouts are 20000 ms, and redirects are not followed.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);  
		HttpConnectionParams.setSoTimeout(httpParameters, 20000);  
		HttpConnectionParams.setSocketBufferSize(httpParameters, 8192);
		HttpConnectionParams.setTcpNoDelay(httpParameters, false);
		HttpConnectionParams.setStaleCheckingEnabled(httpParameters, false);
		
		HttpClientParams.setRedirecting(httpParameters, false);
		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		setProxy(httpclient);
		String api = buildApiParams(params);
		Logger.logInfo("PHP", "请求URL：" + url);
		Logger.logInfo("PHP", "请求参数：" + api);
		
		HttpPost postRequst = new HttpPost(HostSetting.url(url));
		List nvps = new ArrayList();
		// The whole signed JSON travels as one URL-encoded form field named "api".
		nvps.add(new BasicNameValuePair("api", api));
		try {
			postRequst.setEntity(new UrlEncodedFormEntity(nvps));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		HttpResponse httpResponse = null;
		try {
			//发送请求
			httpResponse = httpclient.execute(postRequst);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Status -1 means execute threw and there is no response; the HTTP status code is never
		// examined.
		if (httpResponse == null) {
			r.status = -1;
		} else {
				HttpEntity httpEntity = httpResponse.getEntity();
				try {
					r.responseText = EntityUtils.toString(httpEntity);
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Logger.logInfo("PHP", "請求結果：" + r.responseText);
				// A body that does not parse as a JSON object sets status -2; otherwise status
				// keeps PhpResponse's initial value, which callers compare to 0.
				r.json = JsonHelper.parseObject(r.responseText);
				if (r.json == null) {
					//Json解析错误
					r.status = -2;
				}
		}
		httpclient.getConnectionManager().shutdown();
		return r;
	}
	/**
	 * 生成调起活动的URL
	 * @param actId
	 * @param appId
	 * @param toAppId
	 * @return
	 */
	public static String buildActivityUrl (String actId, String appId, String toAppId) {
		 
		// Type "2" with no mid. The JSON is appended after "?api=" without URL-encoding.
		TreeMap payMap = new TreeMap();
        payMap.put("appid", appId);
        payMap.put("actid", actId);
        payMap.put("toappid", toAppId);
		payMap.put("type","2");
		String url = URL + "?api=" + buildApiParams(payMap);
		Logger.logDebug(url);
		return url;
	}
	
	/**
	 * 取api的参数
	 */
	private static String buildApiParams(TreeMap params) {
		// decrypt, version, appid, type and sig are put on every call. With org.json, putting a
		// null value removes the key, so a null appid leaves it out.
		JSONObject apis = new JSONObject();

		//device id hash
		try {
			String did = PhpPost.getInstance().getDeviceIdHash();
			apis.put("decrypt", did);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		//version
		try {
			apis.put("version", ApiConstants.appVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String mid = (String) params.get("mid");
		String actId = (String) params.get("actid");
		String appId = (String) params.get("appid");
		String toAppId = (String) params.get("toappid");
		String type = (String) params.get("type");
		String isTest = (String) params.get("isTest");
		
		// The signature is taken from the raw params, so a null actid or toappid is signed as "0"
		// while its key is absent from the JSON. For example, actid null, appid "A", toappid null
		// and type "1" sign "0A0" + device hash + "1" + salt.
		String sig = buildSignature(actId, appId, toAppId, type);
		String userinfo = (String) params.get("userinfo");
		// userinfo, isTest, mid, actid and toappid are added only when non-null.
		if (userinfo != null)
		{
			try {
				apis.put("userinfo", userinfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (isTest != null) {
			try {
				apis.put("isTest", isTest);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (mid != null) {
			try {
				apis.put("mid", mid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		try {
			apis.put("appid",appId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			apis.put("type",type);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		
		if (actId != null)
		{
			try {
				apis.put("actid",actId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		try {
			if (toAppId != null) {
				apis.put("toappid", toAppId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			apis.put("sig",sig);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return apis.toString();
	}
	
	public static void reportUserInfo() {
		// Each product count becomes "key":"value", with a trailing comma so the money entry can
		// follow.
		String commodityInfo = "";
		if (!SelfInfo.getInstance().getProductCounts().isEmpty()) {
			for (Map.Entry entry : (Set<Map.Entry>) SelfInfo.getInstance().getProductCounts()
					.entrySet()) {
				commodityInfo += "\"" + (String) entry.getKey() + "\"" + ":" + "\"" + entry.getValue() + "\",";
			}
		}
		
		String vipInfo = "";
		// The VIP entry is keyed by the mvip number itself, with the game sub-type as its value.
		// For mvip 3 and sub-type 7 it adds "3":"7", and it is skipped when mvip is 0.
		if (SelfInfo.getInstance().getMvip() != 0)
		{
			vipInfo += "\"" + SelfInfo.getInstance().getMvip() + "\"" + ":" + "\"" + SelfInfo.getInstance().getGameSubType() + "\",";
		}
		
		String moneyInfo = "\"money\"" + ":" + "\"" + SelfInfo.getInstance().getMmoney() + "\"";
		
		String expInfo = "\"exp\"" + ":" + "\"" + SelfInfo.getInstance().getUserSkillExp() + "\"";
		
		String midInfo = "\"mid\"" + ":" + "\"" + SelfInfo.getInstance().getSessionMid() + "\"";
		
		// Values are concatenated without JSON escaping, giving for example
		// {"p1":"2","money":"100","exp":"5","mid":"9"}.
		String content = "{" + commodityInfo + vipInfo + moneyInfo + "," + expInfo + "," + midInfo + "}";
		
		// Type "5"; the content goes into the payload as a string value of userinfo, not as a
		// nested object.
		TreeMap params = new TreeMap();
		params.put("appid", DEFAULT_APP_ID);
		params.put("type","5");
		params.put("userinfo", content);
		PhpResponse r = postRequest(URL, params);
		if (r.status == 0) {
			JSONObject result = r.json;
		}
	}

	public static List getActivityList() {
		// Returns null when the request fails, and an empty list when the response has no "list"
		// array.
		List<HuodongItemInfo> itemList = null;
		TreeMap params = new TreeMap();
		params.put("appid", DEFAULT_APP_ID);
		params.put("type","1");
		// isTest "1" is sent only while network logging is enabled.
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			params.put("isTest", "1");
		}
		PhpResponse r = postRequest(URL, params);
		if (r.status == 0 && r.json != null) {
			itemList = new ArrayList();
			JSONArray jsonArray = r.json.optJSONArray("list");
			if (jsonArray != null) {
				for (int i = 0, j = jsonArray.length(); i < j; i++) {
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					if (jsonObject != null) {
						HuodongItemInfo hii = new HuodongItemInfo();
						hii.actId = jsonObject.optString("actid");
						hii.appId = jsonObject.optString("appid");
						// The response uses to_appid, actdec, down_url and run_url, not the
						// request key names.
						hii.toAppId = jsonObject.optString("to_appid");
						hii.appName = jsonObject.optString("appname");
						// flag defaults to -1 and money to 0 when absent.
						hii.flag = jsonObject.optInt("flag", -1);
						hii.icon = jsonObject.optString("icon");
						hii.money = jsonObject.optInt("money");
						hii.actDesc = jsonObject.optString("actdec");
						hii.downUrl = jsonObject.optString("down_url");
						String runUrl = jsonObject.optString("run_url");
						String[] runUrls = runUrl.split("#");
						if (runUrl.indexOf("#") != -1) {
							hii.runUrl = runUrls[0];
						} else {
							hii.runUrl = "";
						}
						itemList.add(hii);
					}
				}
			}
		}
		return itemList;
	}
	
	/**
	 * 
	 * @param actId 活动ID
	 * @param appId 本程序id
	 * @param toAppId 目标程序appId
	 * type 1.获取活动列表
		2.调起活动：返回APP URL路径
		3.活动已领取：返回true和false
		4.发起礼包请求 这个走的直是Act.promoAward
		5.上报用户信息
	 * @return
	 */
	public static boolean isAwardClaimed(String actId, String appId, String toAppId) {
		// 活动是否领取过
		TreeMap params = new TreeMap();
		// Type "3" with no mid. Only status 0 with "res" equal to 1 returns true, so any failure
		// reads as not claimed.
		params.put("appid", appId);
		params.put("toappid", toAppId);
		params.put("type","3");
		params.put("actid", actId);
		
		PhpResponse r = postRequest(URL, params);
		if (r.status == 0 && r.json != null) {
			if (r.json.optInt("res") == 1) {
				return true;
			}
		}
		return false;
	}
	
	private static void setProxy(HttpClient httpClient) {
        LanveriaApp app = LanveriaApp.getInstance();
        // Uses the system proxy when one is set; otherwise the proxy parameter is cleared so the
        // client connects directly.
        if (ProxyUtils.hasProxy(LanveriaApp.getInstance())) {
        	String proxyIp = ProxyUtils.getProxyHost(app);
        	int proxyPort = ProxyUtils.getProxyPort(app);
            HttpHost httpHost = new HttpHost(proxyIp, proxyPort);
            httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
            		httpHost);
        } else {
        	httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
                    null);
        }
    }
	
	/**
	 *  签名(字符串方式)  活动ID+应用ID+目标应用ID+设备ID+TYPE的值+KEY值 字符串MD5
	 */
	private static String	buildSignature(String actId, String appId, String toAppId,
			String type) {
		// Input order is actid, appid, toappid, device hash, type, salt. A null actid or toappid
		// becomes "0", while a null appid or type is appended by StringBuilder as the text "null".
		StringBuilder builder = new StringBuilder();
		if (actId == null) {
			builder.append("0");
		} else {
			builder.append(actId);
		}
		builder.append(appId);
		if (toAppId != null) {
			builder.append(toAppId);
		} else {
			builder.append("0");
		}
		builder.append(PhpPost.getInstance().getDeviceIdHash());
		builder.append(type);
		builder.append(SIGN_SALT);
		String input = builder.toString();
		input = Md5.hash(input);
		Logger.logDebug("md5之后:" + input);
		return input;
	}
	
}
