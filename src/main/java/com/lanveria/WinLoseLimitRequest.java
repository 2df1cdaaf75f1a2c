/*
 * Background task that reports a room visit's net money change to Tables.winAndLoseLimit.
 * RoomActivity.checkMoneyLimit creates it on exit, but only when the change is at or below
 * -1,000,000 or at or above 2,000,000. A reply whose result is not 1 is only logged; onPostExecute
 * and onCancelled are empty, so the UI never reacts.
 */
package com.lanveria;

import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

import org.json.JSONObject;

class WinLoseLimitRequest extends BaseTask {
    final RoomActivity activity;
    private final Long value;

    WinLoseLimitRequest(RoomActivity activity, Long value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void doInBackground() {
        PhpResponse request = new PhpResponse();
		TreeMap<String, Object> arr = new TreeMap<String, Object>();
		// Signed difference between the current and entry balances, negative for a loss.
		arr.put("value", value);
		PhpRequest requestHelper = new PhpRequest();
		requestHelper.setMode(0);
		requestHelper.send(request, "Tables.winAndLoseLimit", arr, 15000);
		if (request.status == 0) {
			JSONObject response = JsonHelper.getObject(request.responseText, "ret");
			if (response != null) {
				int result = JsonHelper.getInt(response, "result", 0);
				if (result != 1) {
                    Logger.logDebug(activity, "上传输赢数失败");
                }
            }
        }
	}

	@Override
    public void onPostExecute() {
	}

	@Override
    public void onCancelled() {
	}
}
