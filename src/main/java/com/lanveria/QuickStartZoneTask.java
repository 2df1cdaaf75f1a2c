/*
 * Asks the server for one game zone to quick-start into, choosing a ttype tier from the player's
 * money in SelfInfo. A successful reply goes to PhpResponseHandler.handleTidInfo, and
 * onPostExecute reports the response to the callback. Cancelling aborts the request and reports a
 * logout with an empty message.
 */
package com.lanveria;

import com.lanveria.common.BaseTask;
import com.lanveria.common.Constants;
import com.lanveria.constants.ApiConstants;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.lanveria.php.PhpResponseHandler;
import com.flurry.android.g;

import java.util.TreeMap;

class QuickStartZoneTask extends BaseTask {
	PhpResponse response = new PhpResponse();
	PhpRequest request = new PhpRequest();
	final StoreController store;
	private final ConnectCallback callback;

	QuickStartZoneTask(StoreController store, ConnectCallback callback) {
		super();
		this.store = store;
		this.callback = callback;
	}

	@Override
	public void doInBackground() {
		System.out.println("oncreate 5");
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		long mMoney = SelfInfo.getInstance().getMmoney();
		// Below SIZE_20K no ttype is sent at all. Above it, tiers 0 to 3 follow the rising bounds
		// SIZE_5M, SIZE_25M and SIZE_300M, each bound exclusive, so money exactly at SIZE_5M gets
		// tier 1.
		if (mMoney >= Constants.SIZE_20K) {
			if(mMoney<Constants.SIZE_5M) {
				params.put("ttype", 0);
			} else if(mMoney<Constants.SIZE_25M) {
				params.put("ttype", 1);
			} else if(mMoney<Constants.SIZE_300M) {
				params.put("ttype", 2);
			} else {
				params.put("ttype", 3);
			}
		}
		request.setMode(0);
		System.out.println("oncreate 6");
		request.send(response, "Tables.getOneGameZone", params, ApiConstants.gameZoneTimeout);
		System.out.println("oncreate 7");
		if (response.status == 0) {
			System.out.println("oncreate 8");
			PhpResponseHandler.handleTidInfo(response);
		} else {
			g.bd("Game-快速开始失败");
		}
	}

	@Override
	public void onPostExecute() {
		System.out.println("oncreate 9");
		// Unlike the store tasks, this runs the callback without checking whether the activity is
		// finishing.
		response.notifyCallback(callback);
	}

	@Override
	public void onCancelled() {
		if (request != null) {
			request.abort();
		}
		// Cancellation is reported through onLogout with an empty message, not through the failure
		// callbacks.
		callback.onLogout("");
	}
}
