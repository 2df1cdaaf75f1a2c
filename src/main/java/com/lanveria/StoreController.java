/*
 * Coordinates the in-room store and table lookups for a RoomActivity. It starts the background
 * tasks and holds the parsing and payment steps those tasks call back into. Product JSON is turned
 * into entries in the shared SelfInfo product list, which parseGoodsJson clears before refilling.
 * A purchase runs createOrder, then CreateOrderTask, then submitPayOrder, then refreshMmoney, all
 * writing the same PhpResponse, and its final status reaches the caller's callback.
 */
package com.lanveria;

import android.net.Uri;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.constants.ApiConstants;
import com.lanveria.encry.Md5;
import com.lanveria.entity.market.MarketProduct;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreController {
	/**
	 * The tasks read this field to check isFinishing and to launch further tasks.
	 */
	RoomActivity activity;

	public StoreController(RoomActivity activity) {
		this.activity = activity;
	}

	/**
	 * 解析JSON格式的商品信息，并保存到程序中 1.创建对应的商品对象
	 * 2.保存商品信息到程序中
	 * 
	 * @param jsonString
	 *            JSON格式的商品信息
	 * @return 解析成功返回true，否则返回false
	 */
	public boolean parseGoodsJson(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			Iterator<String> iterator = json.keys();
			// The list is cleared before the loop, so a JSONException midway keeps only the
			// products added so far, and the method returns false.
			SelfInfo.getInstance().getStoreProducts().clear();
			while (iterator.hasNext()) {
				String goodsId = iterator.next();
				// Each top-level key is a product id, and its value is an array that addMarketItem
				// reads by position.
				JSONArray goods = json.getJSONArray(goodsId);
				addMarketItem(goods, goodsId);
			}
			return true;
		} catch (JSONException exception) {
			Logger.logError(this, exception);
			return false;
		}
	}

	/**
	 * 1.创建商品实体 2.保存商品实体到程序中
	 * 
	 * @param goods
	 *            商品
	 * @param goodsId
	 *            商品ID
	 * @throws JSONException
	 */
	private void addMarketItem(JSONArray goods, String goodsId)
			throws JSONException {
		// Index 6 must be exactly 1 or the product is skipped. Indexes 0, 1, 2 and 4 supply the
		// price, name, description and icon key.
		int isCanSell = goods.getInt(6);
		if (isCanSell != 1) {
			return;
		}
		MarketProduct product = new MarketProduct();
		product.id = Integer.parseInt(goodsId);
		product.name = goods.getString(1);
		String description = goods.getString(2);
		// 去掉最后一个"#"及其后的内容
		int splitPostion = description.lastIndexOf("#");
		// When there is no "#", one is appended so the substring keeps the whole text. For
		// example, "Gold pack#x" becomes "Gold pack", and "Gold pack" stays "Gold pack".
		if (splitPostion == -1) {
			description += "#";
			splitPostion = description.lastIndexOf("#");
		}
		description = description.substring(0, splitPostion);
		product.description = description;
		product.iconKey = goods.getString(4);
		product.price = goods.getInt(0);
		SelfInfo.getInstance().getStoreProducts().add(product);
	}

	/**
	 * 开启线程获取指定桌子的服务器列表
	 * 
	 * @param tid
	 *            桌子ID
	 * @param connectCallback
	 *            成功和失败的回调函数
	 */
	public void loadServerList(int tid, ConnectCallback connectCallback) {
		// A null message is passed to the launcher here, while createOrder passes a string
		// resource.
		SyncTaskLauncher.startSyncTask(activity, null, false,
				new ServerListTask(this, tid, connectCallback));
	}

	public void createOrder(int goodsId, String goodsName, int counts,
			ConnectCallback callback) {
		SyncTaskLauncher.startSyncTask(activity, LanveriaApp.getInstance()
				.getString(R.string.php_qingqiufahuo), false,
				new CreateOrderTask(this, goodsId, counts, goodsName, callback));
	}

	public void submitPayOrder(int goodsId, String goodsName, int counts,
			String order, PhpResponse response) {
		// Uses the same sitemid, id and count MD5 sign as CreateOrderTask. The ORDER value is
		// SelfInfo's pending tip, which CreateOrderTask sets just before this call. The user name
		// and token are URL-encoded.
		String urlPay = "http://pay.example/pay_order.php?" + "sitemid="
				+ SelfInfo.getInstance().getSitemid() + "&token="
				+ Uri.encode(LanveriaApp.getInstance().getUserName()) + "&tokensecret="
				+ Uri.encode(LanveriaApp.getInstance().getUserToken()) + "&id=" + goodsId
				+ "&count=" + counts + "&PAMOUNT=1&" + "ORDER="
				+ Uri.encode(SelfInfo.getInstance().getPendingTip()) + "&sign="
				+ Md5.hash(String.valueOf(SelfInfo.getInstance().getSitemid())
						+ goodsId + counts + "SIGN_KEY_PLACEHOLDER");

		PhpRequest request = new PhpRequest();
		request.setUrl(urlPay);
		request.requestUrl(response, urlPay, 20000);

		// Any non-zero transport status becomes -3.
		if (response.status != 0) {
			response.status = -3;
			return;
		}
		JSONObject json = JsonHelper.parseObject(response.responseText.toString());
		int ret = JsonHelper.getInt(json, "RET", 0);
		// Only RET 1 counts as paid and calls refreshMmoney with the same response. Every other
		// value, including the default 0 for a missing RET, sets -3.
		if (ret == 1) {
			refreshMmoney(response);
		} else if (ret == -1) {
			response.status = -3;
		} else {
			response.status = -3;
		}
	}

	public void loadAppleGoods(ConnectCallback connectCallback) {
		// Tag 117 and the empty params go to PendingCallback; GoodsDelayTask's handle ignores
		// them.
		GoodsDelayTask delayTask = new GoodsDelayTask(this,
				117, "", connectCallback);
		// The goods load starts after a 1000 ms delay rather than at once.
		delayTask.postDelayed(1000);
	}

	public void loadSngZone(ConnectCallback callback, int tableMoney) {
		SyncTaskLauncher.startSyncTask(activity, null, false, new SngZoneTask(
				this, tableMoney, callback));
	}

	/**
	 * 解析商品列表的网络响应
	 * 
	 * @param response
	 *            需要刷新商品的网络请求
	 */
	public void parseGoodsResponse(PhpResponse response) {
		// Only a zero status is parsed. The goods list is a JSON string inside ret.goodsList and
		// is used only when ret.result is 1. parseGoodsJson's return value is dropped, so callers
		// check the product list instead.
		if (response.status == 0) {
			try {
				JSONObject obj = new JSONObject(response.responseText);
				String jsonString = JsonHelper.getString(obj.getJSONObject("ret"),
						"goodsList", "");
				int result = obj.getJSONObject("ret").getInt("result");
				if (result == 1) {
					parseGoodsJson(jsonString);
				}
			} catch (JSONException exception) {
				Logger.logError(this, exception);
			}
		}
	}

	public void loadQuickStartZone(ConnectCallback callback) {
		SyncTaskLauncher.startSyncTask(activity, null, false,
				new QuickStartZoneTask(this, callback));
	}

	public void refreshMmoney(PhpResponse response) {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		// The response passed in is reused for this request instead of a new one.
		params.put("uid", SelfInfo.getInstance().getSessionMid());
		params.put("fields", 4);
		PhpRequest request = new PhpRequest();
		request.setMode(0);
		request.send(response, "Misc.getUserField", params,
				ApiConstants.MISC_GET_USER_FIELD_TIMEOUT);
		if (response.status == 0) {
			try {
				JSONObject json = response.json.getJSONObject("ret");
				// result is read as a string with a default of "0", so only a "1" goes on.
				String result = JsonHelper.getString(json, "result", "0");
				if (result.equals("1")) {
					Long userMmoney = json.optLong("mmoney");
					// A zero or missing mmoney (optLong gives 0) leaves the stored money
					// unchanged.
					if (userMmoney.longValue() != 0) {
						SelfInfo.getInstance().setMoney(userMmoney.longValue());
					}
				}
			} catch (JSONException exception) {
				Logger.logError("LogManager", exception);
			}
		}
	}
}
