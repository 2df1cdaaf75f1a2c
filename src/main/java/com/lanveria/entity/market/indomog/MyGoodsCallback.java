/*
 * Handles the reply to a request for the user's owned goods and fills the My Goods tab of
 * MarketActivityInd. On connect it shows only the My Goods line, moves the indicator to position
 * 2, and reads the product list from the activity's data loader. A nonempty list gets a new
 * adapter, item focus turned off and a click listener. An empty list shows a no-data toast, and it
 * replaces the adapter only if one already existed, so earlier rows are cleared. Fail,
 * connect-fail and login-fail show a data-failure toast; error and logout do nothing.
 */
package com.lanveria.entity.market.indomog;

import android.view.View;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.fbid.R;

import java.util.List;
import java.util.Map;

class MyGoodsCallback implements ConnectCallback {
	final MarketActivityInd activity;

	MyGoodsCallback(MarketActivityInd activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {

		activity.hideAllLines();
		activity.lineMyGoods.setVisibility(View.VISIBLE);
		activity.moveIndicator(2);

		List<Map<String, Object>> goods_detail = activity.dataLoader.getProducts();
		Logger.logInfo(this, "GetUserPaymentCallBack goods_details----------->"
				+ goods_detail);
		if (goods_detail.size() > 0) {
			activity.myGoodsAdapter = new MarketMyGoodsAdapterInd(activity, goods_detail);
			activity.myGoodsList.setAdapter(activity.myGoodsAdapter);
			activity.myGoodsList.setItemsCanFocus(false);
			activity.myGoodsList.setOnItemClickListener(new EmptyItemClickListener(this));
		} else {
			LanveriaApp.getInstance().showBannerToast(activity.getString(R.string.emp_data));
			if (activity.myGoodsAdapter != null) {
				activity.myGoodsAdapter = new MarketMyGoodsAdapterInd(activity, goods_detail);
				activity.myGoodsList.setAdapter(activity.myGoodsAdapter);
			}
		}

	}

	@Override
	public void onFail() {
		LanveriaApp.getInstance().showBannerToast(activity.getString(R.string.get_data_failed));
	}

	@Override
	public void onErrorMessage(int arg0, String arg1) {

	}

	@Override
	public void onConnectFailed(String pUrl) {
		LanveriaApp.getInstance().showBannerToast(activity.getString(R.string.get_data_failed));
	}

	@Override
	public void onLogout(String pUrl) {

	}

	@Override
	public void onLoginFailed(String code) {
		LanveriaApp.getInstance().showBannerToast(activity.getString(R.string.get_data_failed));
	}

}
