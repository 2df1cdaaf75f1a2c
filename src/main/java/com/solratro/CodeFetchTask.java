/*
 * Fetches a code string in the background through PhpResponseHandler.useProperty(33). Then, on
 * completion, it sends command 4119 over the room socket whatever the result, and shows the code
 * as a banner, or a failure toast when the code is null or empty.
 */
package com.solratro;

import com.lanveria.RoomActivity;
import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.lanveria.php.PhpResponseHandler;

class CodeFetchTask extends BaseTask {

	final UserInfoPopup popupWindow;
    String code = "";

    CodeFetchTask(UserInfoPopup popupWindow) {
        this.popupWindow = popupWindow;
    }

	@Override
	public void doInBackground() {
		code = PhpResponseHandler.useProperty(33);
	}

	@Override
	public void onPostExecute() {
		((RoomActivity) popupWindow.getActivity()).getSocket().sendCommand4119();
		if (code != null && !code.equals("")) {
			LanveriaApp.getInstance().showBannerToast(code);
		} else {
			LanveriaApp.getInstance().showToast(((RoomActivity) popupWindow.getActivity()).getString(R.string.fail));
		}
	}

	@Override
	public void onCancelled() {
	}

}
