/*
 * Reports the outcome of a recharge connection through panel 109 alerts built by showError. A
 * successful connection still shows the recharge error when the user email is the empty string;
 * otherwise it clears the activity's icon map. Every failure path shows the same recharge error
 * text followed by errorSuffix.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.solratro.AlertDialogPopupWindow;

public class RechargeCallback implements ConnectCallback{
	public int extraCount;
	final MarketActivityInd activity;
	/**
	 * Empty until setErrorCode runs; for example, setErrorCode(5) makes it "(5)", and it stays on
	 * every later failure message from this instance.
	 */
	private String errorSuffix;
	public RechargeCallback(MarketActivityInd activity) {
		this.activity = activity;
		errorSuffix = "";
	}

	private void showError(String error) {
		activity.showPanel(109,
				new AlertDialogPopupWindow(activity, error,null));
	}

	@Override
	public void onConnected() {
		// Returns early, so the icon map is kept when there is no email.
		if (LanveriaApp.getInstance().getUserEmail().equals("")) {
			showError(LanveriaApp.getInstance().getApplicationContext()
					.getString(R.string.net_badfor_recharge));
			return;
		}			
		activity.iconMap.clear();
	}

	@Override
	public void onFail() {
		showError(LanveriaApp.getInstance().getApplicationContext()
				.getString(R.string.net_badfor_recharge) + errorSuffix);
	}

	@Override
	public void onErrorMessage(int errorcode, String message) {
		showError(LanveriaApp.getInstance().getApplicationContext()
				.getString(R.string.net_badfor_recharge) + errorSuffix);
	}

	public void setErrorCode(int code) {
		errorSuffix = "(" + code + ")";
	}

	@Override
	public void onConnectFailed(String error) {
		showError(LanveriaApp.getInstance().getApplicationContext()
				.getString(R.string.net_badfor_recharge) + errorSuffix);
	}

	@Override
	public void onLoginFailed(String error) {
		showError(LanveriaApp.getInstance().getApplicationContext()
				.getString(R.string.net_badfor_recharge) + errorSuffix);
	}

	@Override
	public void onLogout(String error) {
		
	}
}
