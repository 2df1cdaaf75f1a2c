/*
 * Background task that loads the tables of one zone type. doInBackground posts a protobuf
 * Tables.getGameZoneTables request for tableType and parses the reply. The owning TableListManager
 * then applies the reply, and its return value becomes resultCode. onPostExecute and onCancelled
 * each clear the owner's loading flag for that type before reporting to the callback. The silent
 * flag hides failure reports after a run that completes.
 */
package com.lanveria.entity.halllist;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpPost;
import com.lanveria.php.PhpRequest;
import com.lanveria.protobuf.GetGameZoneTables;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.TreeMap;

class ZoneTablesTask extends BaseTask {

	private final ConnectCallback callback;
	private final int tableType;
	private final boolean silent;
	PhpRequest request;
	int resultCode;
	final TableListManager owner;

	ZoneTablesTask(TableListManager owner, int tableType, boolean silent, ConnectCallback callback) {
		super();
		request = new PhpRequest();
		this.owner = owner;
		this.tableType = tableType;
		this.silent = silent;
		this.callback = callback;
	}

	@Override
	public void doInBackground() {
		TreeMap params = new TreeMap();
		params.put("ttype", this.tableType);
		this.request.setMode(0);
		GetGameZoneTables.getGameZoneTablesRequest.Builder builder = GetGameZoneTables.getGameZoneTablesRequest.newBuilder();
		// The type is sent twice, once in the header params as ttype and once in the request's own
		// parameter.
		builder.setHeader(PhpPost.getInstance().buildRequestHeader(params, "Tables.getGameZoneTables"));
		GetGameZoneTables.getGameZoneTablesRequest.parameter.Builder param = GetGameZoneTables.getGameZoneTablesRequest.parameter.newBuilder();
		param.setTtype(tableType);
		builder.setParam(param.build());
		byte[] field = this.request.postProtobuf(builder.build(), "Tables.getGameZoneTables", ApiConstants.TABLES_GET_GAME_ZONE_TABLES_TIMEOUT, false);
		// A null body, an empty body and an unparsable body all end with resultCode -3, which
		// onPostExecute treats as a failure.
		if ((field != null) && (field.length > 0)) {
			GetGameZoneTables.getGameZoneTablesResponse response;
			try {
				response = GetGameZoneTables.getGameZoneTablesResponse.parseFrom(field);
			} catch (InvalidProtocolBufferException e) {
				this.resultCode = -3;
				return;
			}
			if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
				Logger.logDebug("DEBUG", response.toString());
			}
			// The owner sets the result code, and only 0 counts as success in onPostExecute.
			this.resultCode = this.owner.applyGameZoneResponse(response, this.tableType);
		} else {
			this.resultCode = -3;
		}
	}

	@Override
	public void onPostExecute() {
		// Only types 0 to 3 have a loading flag, so any other type clears none.
		if (tableType == 0) {
			owner.loadingNewbie = false;
		} else if (tableType == 1) {
			owner.loadingPrimary = false;
		} else if (tableType == 2) {
			owner.loadingMiddle = false;
		} else if (tableType == 3) {
			owner.loadingAdvanced = false;
		}

		// Silent with -3 makes no call, while not silent with -3 calls onFail; a result of 0 calls
		// onConnected either way.
		if (!silent || resultCode == 0) {
			if (resultCode == 0) {
				callback.onConnected();
			} else {
				callback.onFail();
			}
		}
	}

	@Override
	public void onCancelled() {
		// Clears the same flag as onPostExecute, then aborts and reports a logout whether or not the
		// task is silent.
		if (tableType == 0) {
			owner.loadingNewbie = false;
		} else if (tableType == 1) {
			owner.loadingPrimary = false;
		} else if (tableType == 2) {
			owner.loadingMiddle = false;
		} else if (tableType == 3) {
			owner.loadingAdvanced = false;
		}

		if (request != null) {
			request.abort();
		}
		callback.onLogout("");
	}

}
