/*
 * Turns the reply to the purchase-history request that switchTab sends for the third tab into the
 * visible list. On success it hides both list sections, slides the tab indicator to slot 2 and
 * shows the purchase section. When the model's product list has rows, it also attaches a fresh
 * adapter and row-click listener. Connection, request and login failures each show the same
 * data-failed banner.
 */
package com.lanveria.entity.userinfo;

import android.view.View;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.fbid.R;
import com.lanveria.ConnectCallback;

import java.util.List;

class BuyDetailsCallback implements ConnectCallback {
	final UserInfoActivity activity;

	BuyDetailsCallback(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override public void onConnected() {
		// Sections and indicator change only here, after the reply arrives, so a failed request
		// leaves the earlier tab on screen apart from the banner.
		activity.hideSections();
		
		Logger.logInfo(this,
				"sign------->" + activity.currentPage);
		activity.moveTabIndicator(2);
		activity.buyDetailsLine.setVisibility(View.VISIBLE);
		
		List goods_details = activity.model.getProductList();
		if(goods_details==null){
			LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.emp_data));
		}else{
			Logger.logInfo(this,
					"GetUserPaymentCallBack goods_details----------->"
							+ goods_details.size());
			// A null list and an empty list get the same empty-data banner; the purchase section
			// has already been made visible by then.
			if (goods_details.size() <= 0) {
				LanveriaApp.getInstance()
						.showBannerToast(LanveriaApp.getInstance().getString(R.string.emp_data));
			} else {
				activity.buyDetailsList.setAdapter(new MarketBuyDetailsAdapterPaypal(activity));
				activity.buyDetailsList.setItemsCanFocus(false);
				activity.buyDetailsList.setOnItemClickListener(new BuyDetailsItemClickListener(BuyDetailsCallback.this));
				
			}
		}
	}

	@Override public void onFail() {
		LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.get_data_failed));
	}

	@Override public void onErrorMessage(int errorCode, String errorDescription) {
	}

	@Override public void onConnectFailed(String arg0) {
		LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.get_data_failed));
	}

	@Override public void onLoginFailed(String arg0) {
		LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.get_data_failed));
	}

	@Override public void onLogout(String description) {
	}
}
