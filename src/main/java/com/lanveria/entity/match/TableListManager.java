/*
 * Holds the match screen's table list and a list of small-blind stakes, and starts the tasks that
 * fetch them. loadTables runs SngTablesTask, which calls handleSmallBlinds. loadMatchTables runs
 * MatchZoneTablesTask, which calls parseTables to replace tables, and checkRoom runs
 * OneZoneSngTask. Parsed tables are written to GameDataStore, where getLocalTables reads them.
 * Sorting and removeStarted change the caller's list in place.
 */
package com.lanveria.entity.match;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.common.CrashHandler;
import com.lanveria.db.GameDataStore;
import com.lanveria.db.TableInfo;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TableListManager {
	public List tables;
	private MatchActivity activity;
	private List smallBlinds;
	
	public TableListManager(MatchActivity activity) {
		this.activity = activity;
		smallBlinds = new ArrayList();
		tables = null;
		tables = new ArrayList();
	}
	/**
	 * Problems are recorded on the response with setError rather than thrown. Zero entries,
	 * including getInt's default for unreadable ones, are dropped, and an array with none left is
	 * an error. On success the response's gameCount is copied to SelfInfo.
	 */
	final void handleSmallBlinds(PhpResponse PhpResponse1)
	{
		JSONObject obj = JsonHelper.getObject(PhpResponse1.responseText, "ret");
		if(obj == null)
		{
			PhpResponse1.setError((new StringBuilder()).append(CrashHandler.getCallerLocation()).append(" null ret").toString());
		}else
		{
			JSONArray jsonarray = JsonHelper.getJSONArray(obj, "sngtablesType");
			if(jsonarray == null)
			{
				PhpResponse1.setError((new StringBuilder()).append(CrashHandler.getCallerLocation()).append(" null arr").toString());
			}else
			{
				 List list = new ArrayList();
				for(int i = 0; i < jsonarray.length(); i++)
				{
					int j = JsonHelper.getInt(jsonarray, i, 0);
					if(j != 0)
						list.add(Integer.valueOf(j));
				}

				if(list.size() == 0)
				{
					PhpResponse1.setError((new StringBuilder()).append(CrashHandler.getCallerLocation()).append(" no more smallblinds").toString());
					return;
				}
				storeSmallBlinds(list);
				SelfInfo.getInstance().setGameCount(PhpResponse1.gameCount);
			}
		}
	}
	/**
	 * Refills smallBlinds while locked on it, then empties the caller's list. A null or empty list
	 * leaves smallBlinds empty.
	 */
	private void storeSmallBlinds(List list) {
		if(smallBlinds == null)
			return;
		synchronized(smallBlinds)
		{
			smallBlinds.clear();
			if(list == null || list.size() == 0)
			{
				return;
			}
			for(Iterator i = list.iterator(); i.hasNext();)
			{
				int j = ((Integer)i.next()).intValue();
				smallBlinds.add(Integer.valueOf(j));
			}

		    list.clear();
		}
	}
	public void sortTables(int i, boolean flag, List list) {
		// 进行排序(参数:排序方式，是否降序，数据)
		if (list == null || list.size() == 0 || i == 0)
			return;
		// Key 0 returns before sorting. Keys 1 to 4 pick the field compared in
		// TableSortComparator.
		Collections.sort(list, new TableSortComparator(this,i, flag));
	}
	public void loadMatchTables(ConnectCallback connectcallback, List list,
			boolean flag) {
		// The get_tablelist message is used only when there are no tables yet or when flag is
		// true.
		String str = "";
		if (list == null || list.size() <= 0 || flag) {
			str = LanveriaApp.getInstance().getString(R.string.get_tablelist);
		}
		SyncTaskLauncher.startSyncTask(activity, str, true, new MatchZoneTablesTask(this,list, connectcallback));
	}
	public void loadTables(ConnectCallback connectcallback, boolean flag) {
		String s1;
		// flag true makes the load quiet: an empty message, false for the launcher's third
		// argument, and a silent SngTablesTask.
		if (flag)
			s1 = "";
		else
			s1 = LanveriaApp.getInstance().getString(R.string.php_loading);
		SyncTaskLauncher.startSyncTask(activity, s1, !flag, new SngTablesTask(this,flag,connectcallback));
	}

	/**
	 * Each aTables entry loses its first and last characters and is split on commas. Fields 0 and
	 * 2 to 9 fill the table, and fields 15 and 16 are trimmed again at both ends. blinds and
	 * states are read by row index, so each needs at least as many entries as aTables. A missing
	 * ret or aTables sets status -2 and leaves tables unchanged.
	 */
	public void parseTables(PhpResponse response, List list, List blinds, List states) {
		JSONObject obj = JsonHelper.getObject(response.responseText, "ret");
		if (obj == null) {
			response.status = -2;
			return;
		}
		JSONArray jsonarray = JsonHelper.getJSONArray(obj, "aTables");
		if (jsonarray == null) {
			response.status = -2;
			return;
		}
		String[] rows = new String[jsonarray.length()];
		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				// 去掉每行首尾的括号
				String row = jsonarray.get(i).toString();
				rows[i] = row.substring(1, row.length() - 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		tables = new ArrayList();
		for (int i = 0; i < rows.length; i++) {
			String[] fields = rows[i].split(",");
			TableInfo tableinfo = new TableInfo();
			tableinfo.setTid(Integer.parseInt(fields[0]));
			tableinfo.setBlindMin((Integer) blinds.get(i));
			tableinfo.setState((Integer) states.get(i));
			tableinfo.setPlayerMax(Integer.parseInt(fields[3]));
			tableinfo.setPlayerMin(Integer.parseInt(fields[4]));
			tableinfo.setName(fields[5]);
			tableinfo.setTbuymin(Integer.parseInt(fields[7]));
			tableinfo.setTbuymax(Integer.parseInt(fields[8]));
			tableinfo.setTtype(Integer.parseInt(fields[9]));
			tableinfo.setPlay(Integer.parseInt(fields[2]));
			tableinfo.setFirstPrize(Integer.parseInt(fields[15].substring(1, fields[15].length() - 1)));
			tableinfo.setSecondPrize(Integer.parseInt(fields[16].substring(1, fields[16].length() - 1)));
			tables.add(tableinfo);
		}
		// GameDataStore is written only when at least one table was parsed.
		if (tables != null && tables.size() > 0) {
			new GameDataStore().replaceTaotaiInfo(tables);
		}
	}

	public void sortByAnte(boolean flag, List list) {
		if (list == null || list.size() == 0)
			return;
		Collections.sort(list, new AnteSortComparator(this,flag));
	}

	/**
	 * Uses the same zero filtering as handleSmallBlinds on a raw JSON string, but reports failure
	 * by returning false and leaves the game count alone.
	 */
	public boolean parseSmallBlinds(String s) {
		JSONObject jsonobject = JsonHelper.getObject(JsonHelper.parseObject(s), "ret");
		if (jsonobject == null)
			return false;
		JSONArray jsonarray = JsonHelper.getJSONArray(jsonobject, "sngtablesType");
		if (jsonarray == null)
			return false;
		List list = new ArrayList();
		for (int i = 0; i < jsonarray.length(); i++) {
			int j = JsonHelper.getInt(jsonarray, i, 0);
			if (j != 0)
				list.add(Integer.valueOf(j));
		}

		if (list.size() == 0) {
			return false;
		} else {
			storeSmallBlinds(list);
			return true;
		}
	}

	/**
	 * Returns the list that storeSmallBlinds refills, so its contents change after each successful
	 * load.
	 */
	public List getSmallBlinds() {
		return smallBlinds;
	}

	public List getLocalTables() {
		List list = new ArrayList();
		GameDataStore gameDataStore = new GameDataStore();
		// The result comes from GameDataStore, not from the tables field.
		return gameDataStore.getTaotaiInfoList();
	}

	public void checkRoom(ConnectCallback connectcallback, int i) {
		String s = LanveriaApp.getInstance().getString(R.string.php_checkroom);
		SyncTaskLauncher.startSyncTask(activity, s, true, new OneZoneSngTask(this,i,connectcallback));
	}

	/**
	 * Removes every table with state 1 in place and returns the same list. Null or empty input
	 * returns null.
	 */
	public List removeStarted(List list) {
		if (list == null || list.size() == 0)
			return null;
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			TableInfo tableinfo = (TableInfo) iterator.next();
			if (tableinfo.getState() == 1)
				iterator.remove();
		}

		return list;
	}

}
