/*
 * Connection callback tied to one ZhuanPanView. A successful connection redraws its bitmap.
 * Failures, error messages, connect failures and login failures all show the same net_error
 * AlertDialogPopupWindow through the view's activity, passing 180 to showPanel. Logout is ignored.
 */
package com.lanveria.entity.huodong;

import com.lanveria.ConnectCallback;
import com.lanveria.fbid.R;
import com.solratro.AlertDialogPopupWindow;

class PromoListener implements ConnectCallback {
	final ZhuanPanView	panView;
	PromoListener(ZhuanPanView	panView) {
		this.panView = panView;
	}
	@Override
	public void onConnected() {
		panView.updateBitmap();
	}

	@Override
	public void onFail() {
		panView.activity.showPanel(180,
				new AlertDialogPopupWindow(panView.activity, panView.activity
						.getString(R.string.net_error), null));
	}

	@Override
	public void onLogout(String reason) {
	}

	@Override
	public void onErrorMessage(int error, String errMsg) {
		panView.activity.showPanel(180,
				new AlertDialogPopupWindow(panView.activity, panView.activity
						.getString(R.string.net_error), null));
	}

	@Override
	public void onConnectFailed(String reason) {
		panView.activity.showPanel(180,
				new AlertDialogPopupWindow(panView.activity, panView.activity
						.getString(R.string.net_error), null));

	}

	@Override
	public void onLoginFailed(String reason) {
		panView.activity.showPanel(180,
				new AlertDialogPopupWindow(panView.activity, panView.activity
						.getString(R.string.net_error), null));

	}

}
