/*
 * Loads and caches the data shown on the help screens. FAQ text comes from the "help_faq" settings
 * cache or from a FaqFetchTask, and parseFaqJson turns it into alternating title/content strings
 * in list. Feedback history is parsed into feedbackTitles as message/reply pairs, and sending
 * feedback stores the returned id in feedbackId. The background tasks call the on...Result
 * methods, which report failures by rewriting response.status.
 */
package com.lanveria.entity.help;

import android.app.Activity;

import com.lanveria.common.Logger;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.common.utils.SettingsStore;
import com.lanveria.fbid.R;
import com.lanveria.message.LoginSession;
import com.lanveria.php.PhpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpDataManager {

	public List list = new ArrayList();
	public List feedbackTitles = new ArrayList();
	private Activity activity;
	private int feedbackId = -1;
	/**
	 * Passed to parseFaqJson as the value to double; if it comes back unchanged, parsing failed.
	 */
	private String cacheMarker = "@$**";
	private String strWaitMsg;

	/**
	 * Maps the session language type to a code. For example, "2" gives "en", and an unmapped type
	 * such as "3" falls back to "cn".
	 */
	private String getLanguageCode(){
		String strLang = "cn";
		if (LoginSession.getInstance().getLangType().equals("0")) {
			strLang = "tw";
		} else if (LoginSession.getInstance().getLangType().equals("1")) {
			strLang = "cn";
		} else if (LoginSession.getInstance().getLangType().equals("2")) {
			strLang = "en";
		} else if (LoginSession.getInstance().getLangType().equals("4")) {
			strLang = "jp";
		} else if (LoginSession.getInstance().getLangType().equals("10")) {
			strLang = "tl";
		}
		return strLang;
	}

	public HelpDataManager(){

	}
	public HelpDataManager(Activity activity){
		this.activity = activity;
	}

	// Returns the key when a cached value exists, otherwise null
	public String getCachedFaq(String strKey){
		// The key is also the default, so a result equal to the key means nothing was stored.
		String strValue = SettingsStore.getInstance().getString2(strKey, strKey);
		if (strKey.equals(strValue) || "".equals(strValue)) {
			strKey = null;
		} else if (strKey.equals("help_faq")) {
			// Source 1 marks cached input, so the parse fills list without writing the cache
			// again.
			parseFaqJson(strValue, cacheMarker, 1);
		}
		return strKey;
	}

	// Returns the value doubled on success, unchanged on a parse error
	public String parseFaqJson(String json, String value, int source){
		try {
			JSONObject jsonOb = new JSONObject(json);
			JSONArray jsonAr = jsonOb.getJSONArray("ret");
			Logger.logDebug(this, "getFAQFeedbacks  ret------------------>"+jsonOb.getString("ret"));
			int length = jsonAr.length();
			List mList = new ArrayList();
			// Walks the array from the end, so the last entry appears first: [a, b] yields
			// [b.title, b.content, a.title, a.content].
			for (int i = length - 1; i >= 0; i--) {
				JSONObject jsonOb2 = jsonAr.getJSONObject(i);
				mList.add(jsonOb2.getString("title"));
				mList.add(jsonOb2.getString("content"));
			}
			replaceList(mList);
			if (0 == source) {
				SettingsStore.getInstance().setString("help_faq", json);
			}
			value = value + value;
		} catch (JSONException e) {
			Logger.logError(this, e);
		}
		return value;
	}

	public void requestFaq(FaqCallback callback) {
		// With a cached FAQ, the callback is told about the cached data at once and a null wait
		// message is passed. A fresh fetch starts in both cases.
		if (SettingsStore.flagA && null != getCachedFaq("help_faq")) {
			callback.onCacheLoaded();
			strWaitMsg = null;
		} else {
			strWaitMsg = activity.getString(R.string.market_geting_data);
		}

		String strLang = getLanguageCode();
		SyncTaskLauncher.startSyncTask(activity, strWaitMsg, true
				, new FaqFetchTask(this, strLang, callback));
	}


	public void requestFeedbackList(HistoryCallback callback){
		SyncTaskLauncher.startSyncTask(activity, activity.getString(R.string.market_geting_data), true
				, new FetchFeedbackTask(this, callback));
	}


	public void sendFeedback(SendCallback callback, String feedback){
		SyncTaskLauncher.startSyncTask(activity, activity.getString(R.string.help_send_loading), true
				, new SendFeedbackTask(this, feedback, callback));
	}


	public int getFeedbackId() {
		return feedbackId;
	}


	public List getList() {
		return list;
	}

	/**
	 * Copies under a lock on list, then empties the caller's mList. A null or empty mList just
	 * clears list.
	 */
	public void replaceList(List mList){
		if (null != list) {
			synchronized (list) {
				list.clear();
				if (null != mList && mList.size() != 0) {
					for (String str : (List<String>) mList) {
						list.add(str);
					}
					mList.clear();
				}
			}
		}
	}


	public void onSendFeedbackResult(PhpResponse response){
		Logger.logDebug(this, "发送用户反馈 是否成功返回值 result ------------------>"+response.responseText);
		// SendFeedbackTask passes only zero statuses here. The codes set are -1 for a failed
		// request, -2 for bad JSON and -3 for a non-numeric fid.
		if(response.status != 0){
			Logger.logErrorWithStack(this, response.responseText);
			response.status = -1;
		}else{
			try {
				JSONObject jsonOb = new JSONObject(response.responseText);
				JSONObject jsonOb2 = jsonOb.getJSONObject("ret");
				try {
					feedbackId = Integer.parseInt(jsonOb2.getString("fid"));
				} catch (NumberFormatException e) {
					Logger.logErrorWithStack(this, e+" param fid FormatException");
					response.status = -3;
				}
			} catch (JSONException e) {
				Logger.logError(this, e);
				// 数据解析出错
				response.status = -2;
			}
		}
	}

	public void onFeedbackListResult(PhpResponse response){
		Logger.logDebug(this, response.responseText);
		// Cleared first, so a failure leaves no titles from an earlier call. Entries added before
		// a JSON error partway through the array stay in the list.
		feedbackTitles.clear();
		if(response.status != 0){
			Logger.logErrorWithStack(this, response.responseText);
			response.status = -3;
		}else{
			try {
				JSONObject jsonObj = new JSONObject(response.responseText);
				JSONArray jsonAr = jsonObj.getJSONArray("ret");
				Logger.logDebug(this, "sendFeetback  ret------------------>"+
						jsonObj.getString("ret"));
				int length = jsonAr.length();
				// Reverse order, adding msgtitle then rptitle, so even indices hold messages and
				// odd indices hold replies, as HistoryAdapter expects.
				for (int i = length - 1; i >= 0; i--) {
					JSONObject jsonOb1 = jsonAr.getJSONObject(i);
					Logger.logDebug(this, "msgtitle--- --------->"+
							jsonOb1.getString("msgtitle"));
					Logger.logDebug(this, "rptitle  --------->"+
							jsonOb1.getString("rptitle"));
					feedbackTitles.add(jsonOb1.getString("msgtitle"));
					feedbackTitles.add(jsonOb1.getString("rptitle"));
				}
			} catch (JSONException e) {
				Logger.logError(this, e);
				response.status = -2;
			}
		}
	}



	public void onFaqResult(PhpResponse response){
		Logger.logDebug(this, response.responseText);
		if(response.status != 0){
			Logger.logErrorWithStack(this, response.responseText);
			response.status = -3;
		}else{
			String strValue = parseFaqJson(response.responseText, cacheMarker, 0);
			// A marker that was not doubled means parseFaqJson hit a JSON error.
			if(strValue.equals(cacheMarker)){
				// 数据解析出错
				response.status = -2;
			}
		}
	}

}
