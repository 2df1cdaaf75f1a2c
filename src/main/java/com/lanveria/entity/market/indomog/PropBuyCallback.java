/*
 * Reacts to the result of a prop purchase started from MarketPropAdapterInd, and every popup it
 * opens uses panel id 109. onConnected reads the outcome from the activity's data loader. A
 * vipFlag of -1 offers a recharge prompt. A vipFlag of 1 deducts the selected price from the coin
 * count and shows a prompt that depends on ddCardCount. Any other value reports failure. onFail,
 * onConnectFailed and onLoginFailed show a failure popup whose listener does nothing, while
 * onErrorMessage builds a longer support message through showDialog.
 */
package com.lanveria.entity.market.indomog;

import android.content.Context;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.solratro.AlertDialogPopupWindow;
import com.solratro.ExitPopupWindow;
import com.dorraro.config.AppConfig;

/**
 * 道具购买回调
 *
 */
class PropBuyCallback implements ConnectCallback 
{
	final MarketPropAdapterInd adapter;
	
	PropBuyCallback(MarketPropAdapterInd adapter)
	{
		this.adapter = adapter;
	}
	
	/**
	 * Calls setStateR(0) on the app and asks the page adapter for its wait dialog before the popup
	 * opens; the support and order-detail lines are appended on separate lines below the message.
	 */
	private void showDialog(String msg)
	{
		LanveriaApp.getInstance().setStateR(0);
		Context context = LanveriaApp.getInstance().getApplicationContext();
		adapter.activity.pageAdapter.showWaitDialog();
		msg =  msg + "\n" + context.getString(R.string.support_to_us) + "\n" + context.getString(R.string.order_detail_look);
		
		adapter.activity.showPanel(109, 
				new AlertDialogPopupWindow(adapter.activity, msg, AppConfig.alertTextSize, new PropSendDialogListener(this)));
	}
	
	@Override
	public void onConnected() {
		adapter.activity.isActive();
		adapter. activity.pageAdapter.showWaitDialog();
		
		int productType =  adapter.activity.dataLoader.ddCardCount;
		int res =  adapter.activity.dataLoader.vipFlag;
		
		if(res == -1)
		{
			adapter.activity.showPanel(109, 
					new ExitPopupWindow(adapter.activity, LanveriaApp.getInstance().getString(R.string.meney_less_torecharge),new PropRechargeDialogListener2(this)));
		}
		else if(res == 1)
		{
			int price = adapter.selectedPrice;
			// The price is deducted locally, without waiting for a new balance; for example, 500
			// coins and a price of 120 leave 380.
			SelfInfo.getInstance().setByCoins(SelfInfo.getInstance().getByCoins()-price);
			// Types 12, 13, 15 and 10 get a popup whose confirm switches to page 2; for every
			// other type the confirm switches to page 3.
			if ( productType == 12 || productType ==13 ||
						productType == 15 || productType ==10) 
			{
				adapter.activity.showPanel(109,
						new AlertDialogPopupWindow(adapter.activity,LanveriaApp.getInstance().getString(R.string.market_buy_success_prop), new PropUseDialogListener(this)));
			}
			else
			{
				adapter.activity.showPanel(109,
						new AlertDialogPopupWindow(adapter.activity, LanveriaApp.getInstance().getString(R.string.market_buy_success_press), new PropBuySuccessListener(this)));
			}
		}
		else
		{
			adapter.activity.showPanel(109,
					new AlertDialogPopupWindow(adapter.activity, LanveriaApp.getInstance().getString(R.string.market_buy_failed), new PropNoticeListenerA(this)));
		}
	}

	@Override
	public void onFail() {
		adapter.activity.showPanel(109,
				new AlertDialogPopupWindow(adapter.activity, LanveriaApp.getInstance().getString(R.string.market_buy_failed), new PropNoticeListenerB(this)));
	}

	@Override
	public void onErrorMessage(int type, String msg) {
		// The popup is shown only while the activity is active.
		if(adapter.activity.isActive())
		{
			showDialog(adapter.activity.getString(R.string.get_data_failed));
		}
	}

	@Override
	public void onConnectFailed(String code) {
		adapter.activity.showPanel(109,
				new AlertDialogPopupWindow(adapter.activity, LanveriaApp.getInstance().getString(R.string.market_buy_failed), new PropNoticeListenerC(this)));
	}

	@Override
	public void onLogout(String msg) {

	}

	@Override
	public void onLoginFailed(String msg) {
		adapter.activity.showPanel(109,
				new AlertDialogPopupWindow(adapter.activity, LanveriaApp.getInstance().getString(R.string.market_buy_failed), new PropNoticeListenerD(this)));
	}
}
