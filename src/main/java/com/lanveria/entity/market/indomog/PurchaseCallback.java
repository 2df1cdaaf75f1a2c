/*
 * Reacts to the result of a card recharge purchase. Success opens panel 150 with the
 * purchase-success alert, whose action goes to PurchaseDialogCallback. onFail shows the form
 * warning and clears the password so it must be typed again. Error-message, connect-fail and
 * login-fail replies open panel 109 with a network-error alert and no listener, while logout is
 * ignored.
 */
package com.lanveria.entity.market.indomog;

import android.view.View;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.solratro.AlertDialogPopupWindow;

class PurchaseCallback implements ConnectCallback {

	final MarketActivityInd activity;
	PurchaseCallback(MarketActivityInd activity) {
		this.activity=activity;
	}

	@Override
	public void onConnected() {
		activity.showPanel(
				150,
				new AlertDialogPopupWindow(activity, LanveriaApp
						.getInstance().getString(
								R.string.market_buy_success),
						new PurchaseDialogCallback(this)));

	}

	@Override
	public void onFail() {
		activity.warningText.setVisibility(View.VISIBLE);
		activity.passwordInput.setText("");

	}

	@Override
	public void onErrorMessage(int errorcode, String message) {
		activity.showPanel(
				109,
				new AlertDialogPopupWindow(activity,
						activity.getString(R.string.net_error), null));
	}

	@Override
	public void onConnectFailed(String error) {
		activity.showPanel(
				109,
				new AlertDialogPopupWindow(activity,
						activity.getString(R.string.net_error), null));
	}

	@Override
	public void onLoginFailed(String error) {
		activity.showPanel(
				109,
				new AlertDialogPopupWindow(activity,
						activity.getString(R.string.net_error), null));
	}

	@Override
	public void onLogout(String error) {
		
	}


}
