/*
 * Creates a payment order for a goods id and count. On success it immediately runs the pay step
 * through StoreController on the same background thread. The URL carries the sitemid, id, count
 * and an MD5 sign over those three values joined with a fixed suffix. One PhpResponse collects the
 * final status, which onPostExecute passes to the callback unless the activity is finishing.
 */
package com.lanveria;

import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.encry.Md5;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import org.json.JSONObject;

class CreateOrderTask extends BaseTask {
	PhpResponse response = new PhpResponse();
	private final int goodsId;
	private final int count;
	final StoreController store;
	private final String goodsName;
	private final ConnectCallback callback;

	CreateOrderTask(StoreController store, int goodsId, int count,
			String goodsNmae, ConnectCallback callback) {
		super();
		this.store = store;
		this.goodsId = goodsId;
		this.count = count;
		this.goodsName = goodsNmae;
		this.callback = callback;
	}

	@Override
	public void doInBackground() {
		String url = "http://pay.example/create_order.php?sitemid="
				+ SelfInfo.getInstance().getSitemid() + "&id=" + this.goodsId
				+ "&count=" + this.count
				+ "&sign="
				+ Md5.hash(String.valueOf(SelfInfo.getInstance().getSitemid())
						+ this.goodsId + this.count + "SIGN_KEY_PLACEHOLDER");
		PhpRequest request = new PhpRequest();
		request.setUrl(url);
		request.requestUrl(response, url, 20000);
		// A transport failure becomes status -1 and ends the task here.
		if (response.status != 0) {
			response.status = -1;
			return;
		}
		Logger.logInfo(this, response.responseText.toString());
		// Status is preset to -2, so every exit below (no text, RET not 0, empty ORDER) reports
		// that value unless submitPayOrder later changes it.
		response.status = -2;
		if (response.responseText.toString() == null) {
			return;
		}
		JSONObject json = JsonHelper.parseObject(response.responseText.toString());
		// RET defaults to 0 when it is missing, so a reply without RET is treated as success and
		// goes on to read ORDER.
		int ret = JsonHelper.getInt(json, "RET", 0);
		if (ret == 0) {
			String order = JsonHelper.getString(json, "ORDER", "");
			if (!order.equals("")) {
				// The order string is stored in SelfInfo before the pay step, because
				// submitPayOrder reads the order back from there rather than from its order
				// argument.
				SelfInfo.getInstance().setPendingTip(order);
				store.submitPayOrder(goodsId, goodsName, count, order, response);
			}
		}
	}

	@Override
	public void onPostExecute() {
		if (!store.activity.isFinishing())
			response.notifyCallback(callback);
	}

	@Override
	public void onCancelled() {
	}
}
