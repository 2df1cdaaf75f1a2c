/*
 * Creates a VIP goods order on the payment server in the background and, when an order id comes
 * back, hands it on for submission. The request is signed with an MD5 hash of the site id, goods
 * id, count and a fixed suffix. A transport failure sets status -1. A reply that does not reach
 * submitOrder leaves status -2. With RET 0 and a nonempty ORDER, the order id becomes the pending
 * tip, and MarketOrderHelper.submitOrder receives the same response object, so anything it records
 * there reaches the callback in onPostExecute.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.ConnectCallback;
import com.lanveria.encry.Md5;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.lanveria.common.Logger;

import org.json.JSONObject;

/**
 * VIP订单创建任务类
 *
 */
class CreateVipOrderTask extends BaseTask
{
	final MarketOrderHelper manager;
	PhpResponse request = new PhpResponse();
	
	private final int goodsId;		// 商品ID
	private final int count;		// 商品数量
	private final String name;		// 商品名称
	private final ConnectCallback callback;
	
	CreateVipOrderTask(MarketOrderHelper manager, int goodsId, int count, String name, ConnectCallback callback)
	{
		this.manager = manager;
		this.goodsId = goodsId;
		this.count = count;
		this.name = name;
		this.callback = callback;
	}

	@Override
	public void doInBackground() {
		// The parts are joined with no separators; for example, site 5, goods 12 and count 3 give
		// "5123" followed by the suffix.
		String sign = SelfInfo.getInstance().getSitemid()+""+goodsId+""+count+"SIGN_KEY_PLACEHOLDER";
		String url = "https://pay.example/create_order.php?sitemid=" + SelfInfo.getInstance().getSitemid() + "&id=" + goodsId + "&count=" + count + "&sign=" + Md5.hash(sign);	
		PhpRequest req = new PhpRequest();
		req.setUrl(url);
		req.requestUrl(request, url, 20000);
		
		if (request.status != 0)
		{
			request.status = -1;
			return;
		}
		else{
			
			Logger.logInfo(this, request.responseText.toString());
			
			// Preset to -2 before parsing, so every path that does not call submitOrder reports
			// failure.
			request.status = -2;
			// 检测返回结果
			if (request.responseText.toString() != null)
			{	
				JSONObject ret = JsonHelper.parseObject(request.responseText.toString());
				// Here a missing RET defaults to 0.
				int result_code = JsonHelper.getInt(ret, "RET", 0);
				if(result_code == 0)
				{
					String orderId = JsonHelper.getString(ret, "ORDER", "");
					if(!orderId.equals(""))
					{
						SelfInfo.getInstance().setPendingTip(orderId);
						manager.submitOrder(goodsId, name, count, orderId, request);
					}
				}
			}
		}
	}

	@Override
	public void onPostExecute() {
		request.notifyCallback(callback);
	}

	@Override
	public void onPreExecute() {
		
	}
}
