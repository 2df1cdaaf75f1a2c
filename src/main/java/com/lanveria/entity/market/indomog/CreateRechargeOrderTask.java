/*
 * Requests a recharge order from the payment server on a background thread and keeps the outcome
 * in one shared PhpResponse. doInBackground sends the current user's site id, user name and token,
 * waiting up to 20000 ms. It then checks the JSON reply, and any failed check sets status -6 with
 * a short error text. On success the order id becomes the pending tip and a positive balance
 * updates the coin count. onPostExecute passes the final status and response to the callback.
 */
package com.lanveria.entity.market.indomog;

import android.net.Uri;

import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import org.json.JSONObject;

/**
 * 充值创建订单任务类
 *
 */
class CreateRechargeOrderTask extends BaseTask
{
	final MarketOrderHelper manager;
	/**
	 * Written in doInBackground and read in onPostExecute, so both steps see the same status and
	 * error text.
	 */
	PhpResponse request = new PhpResponse();
	private final RechargeCallback callback;
	
	CreateRechargeOrderTask(MarketOrderHelper manager, RechargeCallback callback)
	{
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void doInBackground() {
		// User name and token are URI-encoded so that characters such as & or = cannot split the
		// query string.
		String url = "https://pay.example/create_order.php?sitemid="+SelfInfo.getInstance().getSitemid()+"&token="+Uri.encode(LanveriaApp.getInstance().getUserName())+"&id=1017&tokensecret="+Uri.encode(LanveriaApp.getInstance().getUserToken());
		PhpRequest req = new PhpRequest();
		req.setUrl(url);	
		req.requestUrl(request, url, 20000);
		// 检测网络联接状况
		if (request.status != 0)
		{
			// A nonzero transport status is left as it is, so the callback receives the network
			// error code rather than -6.
			return;
		}
		else
		{
			// 检测返回结果.
			if (request.responseText == null||request.responseText.length()==0)
			{
				request.status = -6;
				request.setError("result.json null");
				return;
			}
			JSONObject obj = JsonHelper.parseObject(request.responseText);
			if(obj==null)
			{
				request.status = -6;
				request.setError("retobj null");
				return;
			}
			// A missing RET key defaults to 1, so an incomplete reply is treated as a failure.
			int result_code = JsonHelper.getInt(obj, "RET", 1);
			if(result_code == 0)
			{
				String orderId = JsonHelper.getString(obj, "ORDER", "");
				if(orderId==null||orderId.length()==0)
				{
					request.status = -6;
					request.setError("null orderid");
					return;
				}
				int balance = JsonHelper.getInt(request.json, "BALANCE", 0);	
				if(balance<0)
				{
					request.status = -6;
					request.setError("balance<0");
					return;
				}
				SelfInfo.getInstance().setPendingTip(orderId);
				if(balance>0)
				{
					// Integer division by 100 drops the remainder: a balance of 250 stores 2
					// coins, and 99 stores 0.
					SelfInfo.getInstance().setByCoins(balance/100);
				}
			}
			else
			{
				request.status = -6;
				request.setError("ret not 0");
				return;
			}
		}
	}

	@Override
	public void onPostExecute() {
		// The status is copied to the callback before notifying, so the callback can branch on -6
		// or a transport code.
		callback.setErrorCode(request.status);
		request.notifyCallback(callback);
	}

	@Override
	public void onPreExecute() {
		
	}
}
