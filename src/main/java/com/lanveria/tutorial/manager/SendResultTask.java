/*
 * Sends a parameterless "Gifts.playTask" request on the background thread, checks the reply and,
 * on a winning result, pushes the prize money and result into the tutorial view. The outcome is
 * delivered to the caller's callback afterwards. doInBackground runs first and fills the shared
 * PhpResponse. onPostExecute then reports that response, whether it succeeded or carries an error
 * set along the way.
 */
package com.lanveria.tutorial.manager;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.CrashHandler;
import com.lanveria.common.Logger;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

import org.json.JSONObject;

class SendResultTask extends BaseTask
{
	final TutorialManager manager;
	private final ConnectCallback resultCallback;
	/**
	 * Filled by send and shared across both phases; every setError below ends up in what
	 * notifyCallback reports.
	 */
	private PhpResponse request = new PhpResponse();
	private String result;// 是否获奖：1-有奖
	private String money;// 奖金

	SendResultTask(TutorialManager manager, ConnectCallback resultCallback)
	{
		this.manager = manager;
		this.resultCallback = resultCallback;
	}

	@Override
	public void doInBackground()
	{
		TreeMap parameters = new TreeMap();

		PhpRequest phpRequest = new PhpRequest();
		phpRequest.setMode(0);
		phpRequest.send(request, "Gifts.playTask", parameters, ApiConstants.GIFTS_PLAY_TASK_TIMEOUT);
		
		// Only status 0 is parsed; any other status keeps whatever send stored and is passed to
		// the callback unchanged.
		if (request.status == 0)
		{
			JSONObject ret = JsonHelper.getObject(request.json, "ret");
			if (ret == null)
			{
				request.setError(CrashHandler.getCallerLocation() + " null ret");
			}
			else
			{
				result = JsonHelper.getString(ret, "result", "");
				Logger.logInfo(this, "sendFeetback ------------------>" + request.responseText);
				if (result == null || result.length() == 0)
				{
					request.setError(CrashHandler.getCallerLocation() + " null result");
				}
				else
				{
					// Any value other than "1", for example "0", is recorded as an error, so the
					// view is left untouched and the callback sees a failure.
					if (!"1".equals(result))
					{
						request.setError(CrashHandler.getCallerLocation() + " result = " + result);
					}
					else
					{
						money = JsonHelper.getString(ret, "mmoney", "");
						if (money == null || money.length() == 0)
						{
							request.setError(CrashHandler.getCallerLocation() + " null money");
						}
						else
						{
							manager.tutorialView.setNewMoney(money);
							// result is "1" on this path, so getInt returns 1.
							manager.tutorialView.setResult(manager.getInt(result));
						}
					}
				}
			}
		}
	}

	@Override
	public void onPostExecute()
	{
		request.notifyCallback(resultCallback);
	}

	@Override
	public void onCancelled()
	{}
}
