/*
 * Acts on the report-photo confirm dialog; only button id 0 goes further. A 60-second throttle in
 * SelfInfo and the remaining report count then gate the request. When both pass, it shows the
 * success dialog as panel 152 right away, before ProsecutePhotoTask has a reply, and then starts
 * that task.
 */
package com.solratro;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.common.PopupActionListener;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

class ProsecutePhotoCallback implements PopupActionListener {

	final ProsecutePhotoClickListener listener;

    ProsecutePhotoCallback(ProsecutePhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
	public void onAction(int index, int id) {
		Logger.logDebug("PHP", "AlertPhotoPopupWindow.onClick");

		if (id != 0) {
			return;
		}
		// checkThrottle is given 60 000 ms; a false result shows the time-limit toast and stops.
		if (!SelfInfo.getInstance().checkThrottle(60 * 1000)) {
			String timefail = LanveriaApp.getInstance().getString(
					R.string.protsecutphoto_timefail);
			LanveriaApp.getInstance().showToast(timefail);
			return;
		}

		// A reportsLeft of zero or less shows the failure dialog and sends nothing.
		if (SelfInfo.getInstance().reportsLeft <= 0) {
			this.listener.popupWindow.activity3.showPanel(
					153,
					new AlertDialogPopupWindow(
							this.listener.popupWindow.activity3,
							LanveriaApp.getInstance().getString(
									R.string.prosecutphoto_fail), null));
			return;
		}

		this.listener.popupWindow.activity3.showPanel(
				152,
				new AlertDialogPopupWindow(
						this.listener.popupWindow.activity3,
						LanveriaApp.getInstance().getString(
								R.string.prosecutphoto_ok), null));
		SyncTaskLauncher.startSyncTask(
                this.listener.popupWindow.activity3, null, false,
				new ProsecutePhotoTask(this));
	}
}
