/*
 * Sends one feedback text in the background and, on a zero status, lets HelpDataManager parse the
 * reply into feedbackId and its own status codes. The callback hears the outcome only while
 * LanveriaApp's pageActive is true. Cancelling aborts the request and calls onLogout with an empty
 * string.
 */
package com.lanveria.entity.help;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.constants.ApiConstants;
import com.lanveria.fbid.R;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class SendFeedbackTask extends BaseTask {
	final HelpDataManager owner;
	private final String feedbackText;
	private final SendCallback callback;
	private PhpResponse response = new PhpResponse();
	private PhpRequest request = new PhpRequest();
	SendFeedbackTask(HelpDataManager owner, String feedbackText, SendCallback callback) {
		this.owner = owner;
		this.feedbackText = feedbackText;
		this.callback = callback;
	}

	@Override
	public void doInBackground() {
		// TreeMap keeps the parameters sorted by key. ftype is 1, title is the help_test string,
		// and fcontact carries the app version name.
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("appid", ApiConstants.appId);
		params.put("game", "tx");
		params.put("ftype", 1);
		params.put("title", LanveriaApp.getInstance().getString(R.string.help_test));
		params.put("fwords",  feedbackText);
		params.put("fcontact", ScreenMetrics.getVersionName());
		request.setRequestId(1001);
		request.send(response, "Feedback.sendFeedBack",
				params, ApiConstants.FEEDBACK_SEND_TIMEOUT);
		Logger.logDebug(this, "发送用户反馈 method ------------------>"+"Feedback.sendFeedBack");
		// Only status 0 passes this test, so a failed request keeps its original status for the
		// callback.
		if(response.status != -5 && response.status == 0){
			owner.onSendFeedbackResult(response);
		}
	}

	@Override
	public void onPostExecute() {
		if(LanveriaApp.getInstance().pageActive){
			response.notifyCallback(callback);
		}
	}

	@Override
	public void onCancelled() {
		if(request!=null){
			request.abort();
		}
		callback.onLogout("");
	}


}
