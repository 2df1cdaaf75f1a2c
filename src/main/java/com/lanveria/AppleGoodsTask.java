/*
 * Loads the store product list in the background. It first tries a cached JSON string from
 * SettingsStore. If that cache is empty, marked stale by SelfInfo, or fails to parse, it calls
 * Gifts.getAppleGoods on the server instead. Parsed products go into the shared SelfInfo product
 * list through the owner's StoreController, and onPostExecute then passes the response to the
 * callback.
 */
package com.lanveria;

import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.common.utils.SettingsStore;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class AppleGoodsTask extends BaseTask {
	PhpResponse response = new PhpResponse();
	PhpRequest request = new PhpRequest();
	final GoodsDelayTask owner;
	private final ConnectCallback callback;

	AppleGoodsTask(GoodsDelayTask goodsDelayTask, ConnectCallback callback) {
		this.owner = goodsDelayTask;
		this.callback = callback;
	}

	@Override
	public void doInBackground() {
		// The empty-string default means a missing key is treated the same way as an empty cache.
		String jsonGoodsCached = SettingsStore.getInstance().getString2(
				"shangchengdaoju", "");
		if (jsonGoodsCached == null || jsonGoodsCached.equals("")
				|| SelfInfo.getInstance().isGoodsStale()) {
			TreeMap<String, Object> params = new TreeMap<String, Object>();
			params.put("changetime", "0");
			request.setMode(0);
			request.send(response, "Gifts.getAppleGoods", params,
					15000);
			Logger.logInfo(this, "获取商城商品种类");
			// Any non-zero status from the send becomes -3. A successful fetch is also marked -3
			// unless exactly two products are in SelfInfo after parsing.
			if (response.status == 0) {
				this.owner.store.parseGoodsResponse(response);
				if (SelfInfo.getInstance().getStoreProducts().size() != 2) {
					response.status = -3;
				}
			} else {
				response.status = -3;
			}
		} else {
			// A cached string that fails to parse falls back to the same network fetch used when
			// the cache is empty or stale.
			if (!this.owner.store.parseGoodsJson(jsonGoodsCached)) {
				TreeMap<String, Object> params = new TreeMap<String, Object>();
				params.put("changetime", "0");
				request.setMode(0);
				request.send(response, "Gifts.getAppleGoods", params,
						15000);
				Logger.logInfo(this, "获取商城商品种类");
				if (response.status == 0) {
					this.owner.store.parseGoodsResponse(response);
					if (SelfInfo.getInstance().getStoreProducts().size() != 2) {
						response.status = -3;
					}
				} else {
					response.status = -3;
				}
			}
		}
	}

	@Override
	public void onPostExecute() {
		// Skips the callback while the activity is finishing, so the callback never runs against a
		// closing screen.
		if (!this.owner.store.activity.isFinishing())
			response.notifyCallback(callback);
	}

	@Override
	public void onCancelled() {
	}
}
