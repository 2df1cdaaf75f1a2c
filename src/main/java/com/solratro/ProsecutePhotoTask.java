package com.solratro;

import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.CrashHandler;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Reports the viewed player's icon through Icon.prosecutImg and keeps the local report count in step
 * with the result.
 */
class ProsecutePhotoTask extends BaseTask {

	PhpResponse response = new PhpResponse();
	PhpRequest client = new PhpRequest();

    final ProsecutePhotoCallback listener;

    ProsecutePhotoTask(ProsecutePhotoCallback listener) {
        this.listener = listener;
    }

    /**
     * Result 1 takes one report off the local count. Result -2 zeroes the count and sets code 1 so
     * onFinished shows the failure dialog. Any other result leaves code at 0.
     */
    void parseResult(PhpResponse response) {
        JSONObject ret = response.json
                .optJSONObject("ret");
        // A missing ret object becomes code -2, with the caller location in the message.
        if (ret == null) {
            response.status = -2;
            response.setError(CrashHandler.getCallerLocation() + "null ret");
            return;
        }
        int result = ret.optInt("result");
        if (result == 1) {
            SelfInfo.getInstance().reportsLeft--;
        } else if (result == -2) {
            // no reports left: report failure to the user
            SelfInfo.getInstance().reportsLeft = 0;
            response.status = 1;
        }
    }

	@Override
	public void doInBackground() {
		TreeMap<String, Object> parameters = new TreeMap();
		int mid = this.listener.listener.popupWindow.player.getUid();
		String img = this.listener.listener.popupWindow.player.getIcon();
		// A null or empty icon skips the request, and nothing is parsed.
		if ((img == null) || (img.equals(""))) {
			return;
		}
		parameters.put("pMid", mid);
		parameters.put("img", img);
		this.client.setMode(0);
		this.client.send(this.response, "Icon.prosecutImg", parameters,
				10000);

        // Only a transport success (code 0) is parsed, and parseResult may then overwrite the
        // code.
        if (response.status == 0) {
            parseResult(response);
        }
	}

	@Override
	public void onPostExecute() {
		if (response.status == 1) {
			this.listener.listener.popupWindow.activity3.showPanel(
					153,
					new AlertDialogPopupWindow(
							this.listener.listener.popupWindow.activity3,
							LanveriaApp.getInstance().getString(
									R.string.prosecutphoto_fail), null));
		}
	}

	@Override
	public void onCancelled() {
	}
}
