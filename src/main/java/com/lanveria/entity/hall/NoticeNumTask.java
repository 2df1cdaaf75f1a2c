/*
 * Runs two requests one after the other: Members.getNoticeNum for notice and unread-message
 * counts, then Members.getUserNewInfo for game statistics, each parsed by HallDataLoader. Only the
 * second response is reported to the callback, and only while the app is in the foreground.
 * Cancelling does nothing.
 */
package com.lanveria.entity.hall;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class NoticeNumTask extends BaseTask{

	PhpResponse noticeRequest = new PhpResponse();
	PhpResponse userInfoRequest = new PhpResponse();
	private final ConnectCallback callback;
	final HallDataLoader loader;
	
	NoticeNumTask(HallDataLoader loader, ConnectCallback listener) {
		super();
		this.loader = loader;
		this.callback = listener;
	}
	
	@Override
	public void doInBackground() {
		TreeMap<String, Object> noticeParams = new TreeMap<String, Object>();
		PhpRequest noticer = new PhpRequest();
		noticer.setMode(0);
		noticer.send(
				noticeRequest,
				"Members.getNoticeNum",
				noticeParams, ApiConstants.MEMBERS_GET_NOTICE_NUM_TIMEOUT);
		// A failed notice request is neither parsed nor reported, and the game-stats request still
		// runs.
		if (noticeRequest.status == 0) {
			loader.parseNoticeNum(noticeRequest);
		}

		TreeMap<String, Object> newUserParams = new TreeMap<String, Object>();
		PhpRequest newUserRequester = new PhpRequest();
		newUserRequester.setMode(0);
		newUserRequester.send(
				userInfoRequest,
				"Members.getUserNewInfo",
				newUserParams, ApiConstants.MEMBERS_GET_USER_NEW_INFO_TIMEOUT);
		Logger.logDebug("PHP", "Members.getUserNewInfo=="
				+ userInfoRequest.responseText);
		// Called whatever the request's status is, unlike the notice reply above.
		loader.parseGameStats(userInfoRequest);
	}

  @Override
  public void onPostExecute() {
		if (LanveriaApp.getInstance().isForeground == false) {
		return;
	}
		userInfoRequest.notifyCallback(callback);
	}
		
	@Override
	public void onCancelled() {
		
	}

}
