/*
 * Loads match-zone tables in two requests. Tables.getMatchZoneTables (ttype 1) returns a list
 * whose entries carry each table's id, blind and ante. The ids are joined into one comma-separated
 * string for Tables.getTablesInfo. TableListManager.parseTables turns that reply into TableInfo
 * rows, pairing them by index with the collected blinds and antes. The callback then gets the
 * response that decided the outcome.
 */
package com.lanveria.entity.match;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MatchZoneTablesTask extends BaseTask {
	final TableListManager owner;

	PhpResponse matchResponse = new PhpResponse();
	PhpRequest matchConnection = new PhpRequest();

	PhpResponse infoResponse = new PhpResponse();
	PhpRequest infoConnection = new PhpRequest();

	StringBuffer tableIds = new StringBuffer();
	List blinds = new ArrayList();
	List antes = new ArrayList();
	private final List tables;
	private final ConnectCallback callback;
	
	MatchZoneTablesTask(TableListManager tablelistmanager,final List list,final ConnectCallback connectcallback){
		super();
		owner = tablelistmanager;
		tables = list;
		callback = connectcallback;
	}
	
	@Override
	public void doInBackground() {
		TreeMap<String, Object> treemap = new TreeMap<String, Object>();
		matchConnection.setMode(0);
		treemap.put("ttype", Integer.valueOf(1));
		matchConnection.send(matchResponse, "Tables.getMatchZoneTables", treemap, ApiConstants.TABLES_GET_MATCH_ZONE_TIMEOUT);
		if (matchResponse.status == 0) {
			JSONObject ret = JsonHelper.getObject(matchResponse.responseText, "ret");
			JSONArray list = JsonHelper.getJSONArray(ret, "list");
			if (list == null) {
				matchResponse.status = -2;
				return;
			}
			String abc[] = new String[list.length()];
			for (int i = 0; i < list.length(); i++) {
				try {
					abc[i] = list.get(i).toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			for (int i = 0; i < abc.length; i++) {
				// Each entry's string is split on commas. For example, "[12,50,3,20]" gives id 12
				// with its first character dropped, blind 50 from field 1, and ante 20 from field
				// 3 with its last character dropped.
				tableIds.append(abc[i].split(",")[0].substring(1,abc[i].split(",")[0].length())).append(",");
				blinds.add(Integer.parseInt(abc[i].split(",")[1]));
				antes.add(Integer.parseInt(abc[i].split(",")[3].substring(0, abc[i].split(",")[3].length()-1)));
			}

		}
		// An empty id string, left by a failed or empty first reply, skips the second request
		// entirely.
		if (tableIds.length() > 0) {
			TreeMap<String, Object> treemap2 = new TreeMap<String, Object>();
			treemap2.put("tableIds",
					tableIds.toString().substring(0, tableIds.length() - 1));
			infoConnection.setMode(0);
			infoConnection.send(infoResponse, "Tables.getTablesInfo", treemap2,
					10000);
			if (infoResponse.status == 0) {
				// antes goes in the slot parseTables calls states, so each ante is stored with
				// setState at the same index.
				owner.parseTables(infoResponse, tables, blinds, antes);
			}
		}

	}

	@Override
	public void onPostExecute() {
		// The callback receives matchResponse if the first request failed, otherwise infoResponse,
		// including when the second request was not sent.
		if (matchResponse.status != 0) {
			matchResponse.notifyCallback(callback);
		} else {
			infoResponse.notifyCallback(callback);
		}
	}

	@Override
	public void onCancelled() {
		// Both requests are aborted because cancellation can arrive during either one.
		matchConnection.abort();
		infoConnection.abort();
	}

}
