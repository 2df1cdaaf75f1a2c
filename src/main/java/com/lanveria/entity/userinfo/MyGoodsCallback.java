/*
 * Turns the reply to the item-list request that switchTab sends for the second tab into the goods
 * list. On success it hides both sections, slides the tab indicator to slot 1 and shows the goods
 * section. When the model's product list is non-empty, it binds a goods adapter built with a new
 * UseGoodsCallback, plus a row-click listener. Connection, request and login failures show the
 * data-failed banner.
 */
package com.lanveria.entity.userinfo;

import android.view.View;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.ConnectCallback;
import com.lanveria.fbid.R;

import java.util.List;

public class MyGoodsCallback implements ConnectCallback {
    final UserInfoActivity activity;

    public MyGoodsCallback(UserInfoActivity activity)
    {
        this.activity = activity;
    }
    @Override
	public void onConnected() {
		activity.hideSections();
		activity.moveTabIndicator(1);
		activity.myGoodsLine.setVisibility(View.VISIBLE);
		
		List goods_details = activity.model.getProductList();
		if(goods_details==null){
			LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.emp_data));
		}else{
			Logger.logInfo(this,"GetUserPaymentCallBack goods_details----------->"+goods_details);			
			// A null or empty list only raises the empty-data banner, and the goods section stays
			// visible.
			if (goods_details.size() <= 0) {
				LanveriaApp.getInstance()
						.showBannerToast(LanveriaApp.getInstance().getString(R.string.emp_data));
			} else {
				activity.myGoodsList.setAdapter(new MarketMyGoodsAdapterPaypal(activity, new UseGoodsCallback(activity)));
				activity.myGoodsList.setItemsCanFocus(false);
				activity.myGoodsList.setOnItemClickListener(new MyGoodsItemClickListener(MyGoodsCallback.this));
			}
		}
	}
	@Override
	public void onFail() {
		LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.get_data_failed));
	}
	@Override
	public void onErrorMessage(int arg0, String arg1) {
	}
	
	@Override
	public void onLoginFailed(String arg0) {
		LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.get_data_failed));
	}
	@Override
	public void onLogout(String arg0) {
	}
	@Override
	public void onConnectFailed(String arg0) {
		LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.get_data_failed));
	}
}
