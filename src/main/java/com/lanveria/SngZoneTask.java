/*
 * Requests one game zone for a given table money via Tables.getOneGameZoneSng, with ttype fixed at
 * 4. A successful reply goes to PhpResponseHandler.handleTidInfo, the same handler the quick-start
 * task uses. The callback receives the response afterwards, and cancelling aborts the request and
 * reports a logout.
 */
package com.lanveria;

import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.lanveria.php.PhpResponseHandler;
import com.flurry.android.g;

import java.util.TreeMap;

class SngZoneTask extends BaseTask {
	PhpResponse response = new PhpResponse();
	PhpRequest request = new PhpRequest();
	final StoreController store;
	private final int tableMoney;
	private final ConnectCallback callback;

	SngZoneTask(StoreController store, int tableMoney, ConnectCallback callback) {
		super();
		this.store = store;
		this.tableMoney = tableMoney;
		this.callback = callback;
	}

	@Override
	public void doInBackground() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("tablemoney", this.tableMoney);
		// ttype 4 lies just past the tiers 0 to 3 that QuickStartZoneTask picks from money.
		params.put("ttype", 4);
		request.setMode(0);
		request.send(response, "Tables.getOneGameZoneSng", params,
				ApiConstants.TABLES_GET_ONE_GAME_ZONE_SNG_TIMEOUT);
		if (response.status == 0) {
			PhpResponseHandler.handleTidInfo(response);
		} else {
			g.bd("Game-淘汰赛开始失败");
		}

	}

	@Override
	public void onPostExecute() {
		// The callback runs even if the activity is finishing.
		response.notifyCallback(callback);
	}

	@Override
	public void onCancelled() {
		if (request != null) {
			request.abort();
		}
		callback.onLogout("");
	}
}
