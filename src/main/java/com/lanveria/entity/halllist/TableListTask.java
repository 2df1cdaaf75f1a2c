/*
 * Runs one Tables.getGameZoneTables request for a zone in the background and hands the reply to
 * TableListManager.applyZoneTablesJson, marking a rejected reply with status -2. When done or
 * cancelled it clears the zone's busy flag so fetchTableList can start again; cancelling also
 * aborts the request and reports through onLogout.
 */
package com.lanveria.entity.halllist;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

/**
 * 房间列表加载任务
 * 
 * */
class TableListTask extends BaseTask {
	private final int ttype;
	/**
	 * Holds the caller's silent flag; when set, a failed load reports nothing to the callback.
	 */
	private final boolean siteEnter;
	private final ConnectCallback callback;
	final TableListManager tableListManager;
	PhpResponse response;
	PhpRequest phpRequest;

	TableListTask(TableListManager tableListManager, int ttype,
			boolean siteEnter, ConnectCallback tableListCallback) {
		this.tableListManager = tableListManager;
		response = new PhpResponse();
		phpRequest = new PhpRequest();
		this.ttype = ttype;
		this.siteEnter = siteEnter;
		this.callback = tableListCallback;
	}

	@Override
	public void doInBackground() {
		TreeMap param = new TreeMap();
		param.put("ttype", ttype);
		phpRequest.setMode(0);
		phpRequest.send(response, "Tables.getGameZoneTables",
				param, ApiConstants.TABLES_GET_GAME_ZONE_TABLES_TIMEOUT);
		// A failed request keeps its nonzero status for onPostExecute to report.
		if (response.status != 0) {
			return;
		}

		if (!tableListManager.applyZoneTablesJson(response, ttype)) {
			response.status = -2;
		}

	}

	@Override
	public void onPostExecute() {
		if (ttype == 0) {
			tableListManager.loadingNewbie = false;
		} else if (ttype == 1) {
			tableListManager.loadingPrimary = false;
		} else if (ttype == 2) {
			tableListManager.loadingMiddle = false;
		} else if (ttype == 3) {
			tableListManager.loadingAdvanced = false;
		}

		// Successful loads always notify; failures notify only when the load was not silent.
		if (!siteEnter || response.status == 0) {
			response.notifyCallback(callback);
		}
	}

	@Override
	public void onCancelled() {
		if (ttype == 0) {
			tableListManager.loadingNewbie = false;
		} else if (ttype == 1) {
			tableListManager.loadingPrimary = false;
		} else if (ttype == 2) {
			tableListManager.loadingMiddle = false;
		} else if (ttype == 3) {
			tableListManager.loadingAdvanced = false;
		}
		if (phpRequest != null) {
			phpRequest.abort();
		}
		callback.onLogout("");
	}

}
