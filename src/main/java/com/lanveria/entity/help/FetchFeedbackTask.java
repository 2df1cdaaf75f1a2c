/*
 * Fetches the user's feedback history in the background and hands a successful response to
 * HelpDataManager, which parses it into feedbackTitles. The callback gets the result only while
 * LanveriaApp's pageActive is true, and cancelling aborts the request and calls onLogout.
 */
package com.lanveria.entity.help;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class FetchFeedbackTask extends BaseTask {
	final HelpDataManager owner;
	private final HistoryCallback callback;
	private PhpResponse response = new PhpResponse();
	private PhpRequest request = new PhpRequest();
	FetchFeedbackTask(HelpDataManager owner, HistoryCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void doInBackground() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("appid", ApiConstants.appId);
		params.put("game", "tx");
		request.setRequestId(1001);
		request.send(response, "Feedback.mGetFeedback",
				params, ApiConstants.FEEDBACK_GET_TIMEOUT);
		// Only a zero status is parsed; any other response reaches the callback with its status
		// untouched.
		if(response.status == 0){
			owner.onFeedbackListResult(response);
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
