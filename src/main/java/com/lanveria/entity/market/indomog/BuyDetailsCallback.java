/*
 * Handles the reply to the buy-details data request for MarketActivityInd by showing only the
 * buy-details tab line and moving the indicator to slot 3, the same index the buy-details button
 * passes to switchPage. If the data loader returns products, the list gets a
 * MarketBuyDetailsAdapterInd and a BuyDetailsItemClickListener; otherwise an empty-data toast
 * appears. Fail, connect-fail and login-fail replies share one load-failure toast, while
 * error-message and logout replies do nothing.
 */
package com.lanveria.entity.market.indomog;

import android.view.View;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.fbid.R;

import java.util.List;

class BuyDetailsCallback implements ConnectCallback {
	final MarketActivityInd activity;

	BuyDetailsCallback(MarketActivityInd activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {
		activity.hideAllLines();
		Logger.logDebug(this, "sign------->" + activity.sign);
		activity.lineBuyDetails.setVisibility(View.VISIBLE);
		activity.moveIndicator(0x3);
		final List goods_details = activity.dataLoader
				.getProducts();
		Logger.logDebug(this,
				"GetUserPaymentCallBack goods_details----------->"
						+ goods_details);
		// Only a size of zero reaches this branch, and any adapter already on the list is left in
		// place.
		if (goods_details.size() <= 0) {
			LanveriaApp.getInstance().showBannerToast(
					activity.getString(R.string.emp_data));
		} else {

			activity.buyDetailsList
					.setAdapter(new MarketBuyDetailsAdapterInd(activity));
			activity.buyDetailsList.setItemsCanFocus(false);
			activity.buyDetailsList
					.setOnItemClickListener(new BuyDetailsItemClickListener(this));
		}
	}

	@Override
	public void onFail() {
		LanveriaApp.getInstance()
		.showBannerToast(
				activity.getString(R.string.get_data_failed));
	}

	@Override
	public void onErrorMessage(int errorcode, String message) {

	}

	@Override
	public void onConnectFailed(String error) {
		LanveriaApp.getInstance()
		.showBannerToast(
				activity.getString(R.string.get_data_failed));
	}

	@Override
	public void onLoginFailed(String error) {
		LanveriaApp.getInstance()
		.showBannerToast(
				activity.getString(R.string.get_data_failed));
	}

	@Override
	public void onLogout(String error) {

	}

}
