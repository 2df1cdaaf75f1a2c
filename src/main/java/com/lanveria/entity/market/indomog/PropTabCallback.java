/*
 * Handles the reply to the VIP page request: it re-enables the VIP button, shows only the VIP tab
 * line and moves the indicator to slot 0. When the data loader has products, the VIP list gets a
 * MarketPropAdapterInd, the adapter type the prop tab also uses, with no item click listener; with
 * none, an empty-data toast appears. Fail, connect-fail and login-fail replies show the
 * load-failure toast, and the other replies do nothing.
 */
package com.lanveria.entity.market.indomog;

import android.view.View;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

class PropTabCallback implements ConnectCallback {
	final MarketActivityInd activity;

	PropTabCallback(MarketActivityInd activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {
		activity.hideAllLines();

		activity.vipButton.setEnabled(true);
		activity.lineVip.setVisibility(View.VISIBLE);
		activity.moveIndicator(0x0);
		if (activity.dataLoader.getProducts().size() <= 0) {

			LanveriaApp.getInstance().showBannerToast(
					activity.getString(R.string.emp_data));
		} else {
			activity.vipList.setAdapter(new MarketPropAdapterInd(activity));
			activity.vipList.setItemsCanFocus(false);
			
		}
	}

	@Override
	public void onFail() {
		LanveriaApp.getInstance().showBannerToast(
				activity.getString(R.string.get_data_failed));
	}

	@Override
	public void onErrorMessage(int errorcode, String message) {

	}

	@Override
	public void onConnectFailed(String error) {
		LanveriaApp.getInstance().showBannerToast(
				activity.getString(R.string.get_data_failed));
	}

	@Override
	public void onLoginFailed(String error) {
		LanveriaApp.getInstance().showBannerToast(
				activity.getString(R.string.get_data_failed));
	}

	@Override
	public void onLogout(String error) {

	}

}
