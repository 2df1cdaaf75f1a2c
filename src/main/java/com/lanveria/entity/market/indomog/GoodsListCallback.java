/*
 * Handles the reply to the goods-list request by switching MarketActivityInd to the prop tab:
 * every tab line is hidden, the prop line is shown and the indicator moves to slot 1. If the data
 * loader returns products, the prop list gets a MarketPropAdapterInd and a
 * GoodsListItemClickListener; an empty list only raises an empty-data toast. Fail, connect-fail
 * and login-fail replies share one load-failure toast, while error-message and logout replies do
 * nothing.
 */
package com.lanveria.entity.market.indomog;

import android.view.View;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.fbid.R;

import java.util.List;

class GoodsListCallback implements ConnectCallback {
	final MarketActivityInd activity;
	GoodsListCallback(MarketActivityInd activity){
		this.activity=activity;
	}
	@Override
	public void onConnected() {
		activity.hideAllLines();
		activity.lineProp.setVisibility(View.VISIBLE);
		activity.moveIndicator(0x1);
		final List goods_details = activity.dataLoader
				.getProducts();
		Logger.logDebug(this,
				"GetUserPaymentCallBack goods_details----------->"
						+ goods_details);
		// Only a size of zero reaches this branch, and any adapter already on the prop list stays
		// as it was.
		if (goods_details.size() <= 0) {
			LanveriaApp.getInstance().showBannerToast(
					activity.getString(R.string.emp_data));
		} else {

			activity.propList.setAdapter(new MarketPropAdapterInd(activity));
			activity.propList.setItemsCanFocus(false);
			activity.propList.setOnItemClickListener(new GoodsListItemClickListener(this));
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
