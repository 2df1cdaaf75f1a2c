/*
 * Reacts to the result of a VIP purchase started from MarketVipAdapterInd, and the popups it opens
 * itself use panel id 109. On success it deducts the selected price from the coin count and shows
 * a success popup. onFail reads the page adapter's result status and description to choose among a
 * recharge dialog, a generic failure, the description itself, or a failure text with an order
 * summary. The error, connect-fail and login-fail callbacks show a popup only while the activity
 * is active.
 */
package com.lanveria.entity.market.indomog;

import android.content.Context;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.solratro.AlertDialogPopupWindow;
import com.dorraro.config.AppConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * VIP购买回调类
 *
 */
class VipBuyCallback implements ConnectCallback
{
	final MarketVipAdapterInd adapter;
	
	private VipBuyCallback(MarketVipAdapterInd adapter)
	{
		this.adapter = adapter;
	}
	
	/**
	 * Calls setStateR(0) and shows the wait dialog before the popup; confirming that popup
	 * switches to page 3.
	 */
	private void showDialog(String msg)
	{
		LanveriaApp.getInstance().setStateR(0);
		adapter.activity.pageAdapter.showWaitDialog();
		
		adapter.activity.showPanel(109, 
				new AlertDialogPopupWindow(adapter.activity, msg, AppConfig.alertTextSize, new VipBuyFailListener(this)));
	}
    
	/**
	 * Combines the pending order id, cut to its last 10 characters, with the current time; for
	 * example, "ABCD0123456789" becomes "0123456789". getPendingTip must not return null here,
	 * because its length is read.
	 */
	private String buildOrderMessage()
	{		
	    Context context = LanveriaApp.getInstance().getApplicationContext();
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		String order = SelfInfo.getInstance().getPendingTip();
		Date curDate = new Date();
		if (order.length() > 10)
		{
			order = order.substring(order.length() - 10, order.length());
		}
		
		String result = 
			context.getString(R.string.user_order_message) +
			context.getString(R.string.order_id)+":"+order +"\n"+
			context.getString(R.string.order_time)+":"+formatter.format(curDate) +"\n"+
			context.getString(R.string.support_to_us)+ "\n" + context.getString(R.string.order_detail_look);
		return result;
	}

	@Override
	public void onConnected() {
		int price = adapter.selectedPrice;
		// The price was stored on the adapter by VipBuyClickListener before the confirm popup, so
		// a price of 200 turns 1000 coins into 800.
		SelfInfo.getInstance().setByCoins(SelfInfo.getInstance().getByCoins()-price);
		
		LanveriaApp.getInstance().setStateR(0);
		adapter.activity.pageAdapter.showWaitDialog();
		
		adapter.activity.showPanel(109, 
				new AlertDialogPopupWindow(adapter.activity, LanveriaApp.getInstance().getString(R.string.market_buy_success_vip), new VipBuySuccessListener(this)));
		
	}

	@Override
	public void onFail() {
		int status = adapter.activity.pageAdapter.getResultStatus();
		String msg = adapter.activity.pageAdapter.getResultDesc();
		// Status 7 leads to the recharge dialog; 5 or 6 use the description; any other status adds
		// the order summary.
		if(status == 7)
		{
			adapter.showRechargeDialog();
		}
		else if(status == 5 || status == 6)
		{
			// An empty description falls back to the generic failure popup; otherwise the
			// description is passed to the adapter's doNothing.
			if(msg.equals(""))
				showDialog(adapter.activity.getString(R.string.get_data_failed));
			else
				adapter.doNothing(msg);
		}
		else
		{
               msg = adapter.activity.getString(R.string.market_buy_failed) + "\n" + buildOrderMessage();
			showDialog(msg);
		}
	}

	@Override
	public void onErrorMessage(int sCode, String e) {
		if(adapter.activity.isActive())
		{
			showDialog(adapter.activity.getString(R.string.get_data_failed));
		}
	}

	@Override
	public void onConnectFailed(String code) {
		if(adapter.activity.isActive())
			showDialog(adapter.activity.getString(R.string.market_buy_failed));
	}

	@Override
	public void onLoginFailed(String msg) {
		if(adapter.activity.isActive())
			showDialog(adapter.activity.getString(R.string.get_data_failed));
	}

	@Override
	public void onLogout(String msg) {
		
	}
}
