/*
 * Keeps a per-zone list of game tables, keyed by table id, and fills in each table's details from
 * a local GameDataStore or, for ids it lacks, from a Tables.getTablesInfo server call.
 * fetchTableList and fetchTableListRetry set a per-zone busy flag and start a background task;
 * TableListTask calls applyZoneTablesJson, whose result flows through roomInfos into the
 * synchronized cachedRooms snapshot, which copyCachedRooms hands out as copies. A changed data
 * version from the server wipes the stored table details and all four per-zone list strings before
 * anything is merged. sortRooms, filterRooms, removeFullRooms and removeEmptyRooms order or trim a
 * caller's list in place.
 */
package com.lanveria.entity.halllist;

import android.app.Activity;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.CrashHandler;
import com.lanveria.common.Logger;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.common.utils.SettingsStore;
import com.lanveria.db.GameDataStore;
import com.lanveria.db.TableInfo2;
import com.lanveria.fbid.R;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpPost;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.lanveria.protobuf.Common;
import com.lanveria.protobuf.GetGameZoneTables;
import com.lanveria.protobuf.GetTablesInfo;
import com.google.protobuf.InvalidProtocolBufferException;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TableListManager {
	private Activity activity;
	/**
	 * Working map from table id to TableInfo2 for the zone being loaded; replaceCache copies it
	 * into cachedRooms and then empties it, so it is empty after each successful load.
	 */
	private LinkedHashMap roomInfos;
	/**
	 * Snapshot read by copyCachedRooms; it is also the lock, and every read and write of it here
	 * happens inside a synchronized block on this same object.
	 */
	private LinkedHashMap cachedRooms = new LinkedHashMap();
	/**
	 * Set as a side effect of buildTableInfoString and saved by applyGameZoneResponse, so it must
	 * be built before saveZoneTableIds reads it.
	 */
	private String tableInfoJson = null;

	/**
	 * Busy flags for zones 0 to 3; fetchTableList sets one and TableListTask clears it, so a
	 * second fetch for the same zone meanwhile returns without starting a task or calling back.
	 */
	boolean loadingNewbie = false;
	boolean loadingPrimary = false;
	boolean loadingMiddle = false;
	boolean loadingAdvanced = false;

	/**
	 * Protobuf counterpart of applyZoneTablesJson: returns 0 once roomInfos is complete and
	 * cached, and -3 on any missing part, failed request or unparsable reply. Ids absent from the
	 * local store are fetched in one getTablesInfo call.
	 */
	int applyGameZoneResponse(
			GetGameZoneTables.getGameZoneTablesResponse prespose, int ttype) {
		int ret = -3;
		GetGameZoneTables.getGameZoneTablesResponse.results result = prespose
				.getRet();
		if (result == null) {
			ret = -3;
			Logger.logDebug("DEBUG", "getGameZoneTables ret is null");
		} else {
			Common.systemInfo sys = prespose.getSys();
			if (sys == null) {
				ret = -3;
			} else {
				// 缓存表数据版本
				String version = sys.getVersion();
				// Only the first 10 characters are used as the version number, e.g. "17001234567"
				// becomes 1700123456; a non-numeric value, or a 10-digit one above
				// Integer.MAX_VALUE, makes parseInt throw NumberFormatException.
				if (version.length() > 10) {
					version = version.substring(0, 10);
				}
				int datatimenow = Integer.parseInt(version);
				int datatimezr = SettingsStore.getInstance().getInt2(
						"sqldatatime", 0);
				GameDataStore gds = new GameDataStore();
				// A version that differs from the stored one, in either direction, invalidates
				// every cached table detail and every zone's saved list, then records the new
				// version.
				if (datatimenow != datatimezr) {
					gds.clearTableInfos();
					SettingsStore.getInstance().setString("xinshouchang", "");
					SettingsStore.getInstance().setString("chujichang", "");
					SettingsStore.getInstance().setString("zhongjichang", "");
					SettingsStore.getInstance().setString("gaojichang", "");
					SettingsStore.getInstance().setInt("sqldatatime",
							datatimenow);
				}

				List<GetGameZoneTables.getGameZoneTablesResponse.tableInfo> tableList = result
						.getListList();
				if (tableList != null && tableList.size() > 0) {
					if (roomInfos != null) {
						roomInfos.clear();
					}
					// Rebuilds roomInfos from the list and, as a side effect, sets tableInfoJson
					// to the string form saved later for this zone.
					roomInfos = buildTableInfoString(tableList);
					if (roomInfos != null && roomInfos.size() != 0) {

						LinkedHashMap processTableResult = gds
								.loadTableInfosByIds(roomInfos);
						ArrayList<Integer> listNeedRequest = new ArrayList<Integer>();
						// Ids the store already knows get their stored TableInfo2 in place of the
						// bare list entry; the rest are collected for the server. Replacing the
						// value of an existing key does not disturb this key iteration.
						for (int i : (Set<Integer>) roomInfos.keySet()) {
							if (!processTableResult.containsKey(i)) {
								listNeedRequest.add(i);
							} else {
								roomInfos.put(i,
										(TableInfo2) processTableResult.get(i));
							}
						}
						// All details were found locally, so no request is needed.
						if (listNeedRequest.size() == 0) {
							saveZoneTableIds(tableInfoJson, ttype);
							replaceCache(roomInfos);
							return 0;
						}
						int[] result2 = new int[listNeedRequest.size()];
						for (int i = 0, j = listNeedRequest.size(); i < j; i++) {
							result2[i] = listNeedRequest.get(i);
						}
						// The header parameters carry the ids as a map keyed by position strings,
						// e.g. ids [12, 40] become {"0":"12","1":"40"}; the same ids also go into
						// the protobuf parameter list.
						TreeMap mapParam = new TreeMap();
						TreeMap subParam = new TreeMap();
						int count = 0;
						for (int value : result2) {
							subParam.put("" + count, "" + value);
							count++;
						}
						mapParam.put("tableIds", subParam);

						GetTablesInfo.getTablesInfoRequest.Builder getTablesInfoRequest = GetTablesInfo.getTablesInfoRequest
								.newBuilder();

						getTablesInfoRequest.setHeader(PhpPost
								.getInstance().buildRequestHeader(mapParam,
										"Tables.getTablesInfo"));
						GetTablesInfo.getTablesInfoRequest.parameter.Builder parameter = GetTablesInfo.getTablesInfoRequest.parameter
								.newBuilder();

						parameter.addAllTableIds(listNeedRequest);

						getTablesInfoRequest.setParam(parameter.build());

						if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
							Logger.logDebug("DEBUG", "getTablesInfoRequest="
									+ getTablesInfoRequest.build());
						}

						PhpRequest phpRequest = new PhpRequest();
						phpRequest.setMode(0);
						
						
						byte[] responseBytes = phpRequest.postProtobuf(getTablesInfoRequest
										.build(), "Tables.getTablesInfo", 10000, false);

						// A null reply, a parse error or a null message each end with -3 without
						// touching the cache or the saved zone list.
						if (responseBytes == null) {
							return -3;
						}
						GetTablesInfo.getTablesInfoResponse response = null;
						try {
							response = GetTablesInfo.getTablesInfoResponse
									.parseFrom(responseBytes);
						} catch (InvalidProtocolBufferException e) {
							return -3;
						}
						if (response == null) {
							return -3;
						}

						if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
							Logger.logDebug("DEBUG", "getTablesInfoResponse="
									+ response.toString());
						}
						// Only when at least one requested table was stored are the zone list
						// saved and the cache replaced; otherwise ret stays -3 and roomInfos keeps
						// its partial content.
						if (applyTablesInfoProto(response, gds,
								listNeedRequest)) {
							saveZoneTableIds(tableInfoJson, ttype);
							replaceCache(roomInfos);
							ret = 0;
						}

					}
				}
			}
		}
		return ret;
	}

	/**
	 * Flattens one table's details into string values under the same keys jsonArrayToMap uses, so
	 * insertTableInfos gets one shape from either reply format; the name is URL-decoded with the
	 * platform's default charset. Returns null only for a null argument.
	 */
	private HashMap tableInfoToMap(
			GetTablesInfo.getTablesInfoResponse.tableInfo tiProto) {
		if (tiProto == null) {
			return null;
		}

		HashMap map = new HashMap();
		map.put("tid", tiProto.getTid() + "");
		map.put("tname", URLDecoder.decode(tiProto.getName()));
		map.put("tplayermax", tiProto.getTotalSeats() + "");
		map.put("tbuymin", tiProto.getTbuymin() + "");
		map.put("tbuymax", tiProto.getTbuymax() + "");
		map.put("ttype", tiProto.getTtype() + "");
		return map;
	}

	/**
	 * Reads positions 0 and 5 to 9 of a table array as id, name, seat count, buy-in minimum and
	 * maximum, and type; any missing or unreadable position makes the whole result null, which
	 * callers skip.
	 */
	private HashMap jsonArrayToMap(JSONArray jsonArray) {
		HashMap map = new HashMap();
		try {
			map.put("tid", jsonArray.getString(0));
			map.put("tname", URLDecoder.decode((jsonArray
					.getString(5))));
			map.put("tplayermax",
					jsonArray.getString(6));
			map.put("tbuymin", jsonArray.getString(7));
			map.put("tbuymax", jsonArray.getString(8));
			map.put("ttype", jsonArray.getString(9));
		} catch (JSONException e) {
			Logger.logError(this, e);
			map = null;
		}
		return map;
	}

	/**
	 * Parses a Tables.getGameZoneTables JSON reply for zone ttype and returns true only once
	 * roomInfos holds the listed tables and has been copied to the cache. Each failure writes the
	 * caller location plus a reason into the response error and returns false. The same response
	 * object is reused for the getTablesInfo call, so its status and text afterwards belong to
	 * that second request.
	 */
	boolean applyZoneTablesJson(PhpResponse response, int ttype) {
		String json = response.responseText;
		JSONObject ret = JsonHelper.getObject(json, "ret");
		if (ret == null) {
			response.setError(new StringBuilder().append(CrashHandler.getCallerLocation())
					.append(" null ret").toString());
			return false;
		}
		JSONArray sys = JsonHelper.getJSONArray(json, "sys");
		if (sys == null) {
			response.setError(new StringBuilder().append(CrashHandler.getCallerLocation())
					.append(" null sys").toString());
			return false;
		}

		// 缓存表数据版本
		String version = JsonHelper.getString(sys, 0, "-1");
		if (version.length() > 10) {
			version = version.substring(0, 10);
		}
		int datatimenow = Integer.parseInt(version);
		int datatimezr = SettingsStore.getInstance().getInt2("sqldatatime", 0);
		GameDataStore gds = new GameDataStore();
		// 如果版本数据不对 清空缓存
		if (datatimenow != datatimezr) {
			gds.clearTableInfos();
			SettingsStore.getInstance().setString("xinshouchang", "");
			SettingsStore.getInstance().setString("chujichang", "");
			SettingsStore.getInstance().setString("zhongjichang", "");
			SettingsStore.getInstance().setString("gaojichang", "");
			SettingsStore.getInstance().setInt("sqldatatime", datatimenow);
		}
		String tempstr = JsonHelper.getString(ret, "list", "");
		// The raw list string is rejected when blank or shorter than 5 characters.
		if (tempstr.trim().equals("")) {
			response.setError(new StringBuilder().append(CrashHandler.getCallerLocation())
					.append(" empty list").toString());
			return false;
		}
		if (tempstr.length() < 5) {
			response.setError(new StringBuilder().append(CrashHandler.getCallerLocation())
					.append(" room number less than 5").toString());
			return false;
		}
		if (roomInfos != null) {
			roomInfos.clear();
		}
		// GameDataStore parses the same list string twice; entries from the second parse replace
		// those of the first, and ids the second lacks are requested from the server.
		roomInfos = gds.parseTableInfoMap(tempstr);
		if (roomInfos != null && roomInfos.size() != 0) {
			LinkedHashMap processTableResult = gds
					.parseTableInfos(tempstr);
			ArrayList<Integer> listNeedRequest = new ArrayList<Integer>();
			for (int i : (Set<Integer>) roomInfos.keySet()) {
				if (!processTableResult.containsKey(i)) {
					listNeedRequest.add(i);
				} else {
					roomInfos.put(i, (TableInfo2) processTableResult.get(i));
				}
			}
			if (listNeedRequest.size() == 0) {
				saveZoneTableIds(tempstr, ttype);
				replaceCache(roomInfos);
				return true;
			}

			int[] result = new int[listNeedRequest.size()];
			for (int i = 0, j = listNeedRequest.size(); i < j; i++) {
				result[i] = (int) listNeedRequest.get(i);
			}
			TreeMap param = new TreeMap();
			// Joins the ids with commas and no spaces, e.g. [12, 40, 7] gives "12,40,7".
			String s = "";
			int length = result.length;
			for (int i = 0; i < length; i++) {
				if (i == 0) {
					s = "" + s + result[i];
				} else {
					s = "" + s + "," + result[i];
				}
			}
			param.put("tableIds", s);
			PhpRequest phpRequest = new PhpRequest();
			phpRequest.setMode(0);
			phpRequest.send(response, "Tables.getTablesInfo", param, 10000);
			// Status 0 means the getTablesInfo request succeeded; any other status stays in
			// response for the caller to report.
			if (response.status == 0) {
				if (applyTablesJson(response, gds, listNeedRequest)) {
					// The zone list string, not the getTablesInfo reply, is what gets saved for
					// the zone.
					saveZoneTableIds(tempstr, ttype);
					replaceCache(roomInfos);
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}

		} else {
			response.setError(new StringBuilder().append(CrashHandler.getCallerLocation())
					.append(" null processTableResult").toString());
		}

		return false;
	}

	/**
	 * Applies a getTablesInfo JSON reply: ret.result must be nonzero and aTables non-empty, and
	 * every entry must be an array of exactly 15 values or the whole call fails. Only ids that
	 * were requested and are present in roomInfos are updated and queued for insertTableInfos;
	 * false means nothing was stored.
	 */
	private boolean applyTablesJson(PhpResponse response, GameDataStore gds,
			ArrayList listNeedRequest) {
		String json = response.responseText;
		JSONObject ret2 = JsonHelper.getObject(json, "ret");
		if (ret2 == null) {
			response.setError(new StringBuilder().append(
					CrashHandler.getCallerLocation()).append(" null ret{}").toString());
			return false;
		}

		int result = JsonHelper.getInt(ret2, "result", 0);
		if (result == 0) {
			response.setError(new StringBuilder().append(
					CrashHandler.getCallerLocation()).append(" 0 int result").toString());
			return false;
		}

		JSONArray aTables = JsonHelper.getJSONArray(ret2, "aTables");
		if (aTables == null || aTables.length() == 0) {
			response.setError(new StringBuilder().append(
					CrashHandler.getCallerLocation()).append(" null or 0 aTables").toString());
			return false;
		}
		int roomSize = aTables.length();
		JSONArray tableArray = null;
		TableInfo2 tableinfo = null;

		ArrayList arr = new ArrayList();
		for (int i = 0; i < roomSize; i++) {
			tableArray = JsonHelper.getJSONArray(aTables, i);
			if (tableArray == null) {
				response.setError(new StringBuilder().append(
						CrashHandler.getCallerLocation()).append(" null tableArray").toString());
				return false;
			}
			if (tableArray.length() != 15) {
				response.setError(new StringBuilder().append(
						CrashHandler.getCallerLocation()).append(" 15!=tableArray").toString());
				return false;
			}
			// A missing id reads as -1, which matches no requested id, so that entry is skipped.
			int tid = JsonHelper.getInt(tableArray, 0, -1);
			if (listNeedRequest.contains(tid)) {
				tableinfo = (TableInfo2) roomInfos.get(tid);
				if (tableinfo != null) {
					// If a getter throws partway, the setters already run keep their new values,
					// and the entry is still passed to jsonArrayToMap.
					try {
						tableinfo.setName(URLDecoder
								.decode(tableArray
										.getString(5)));
						tableinfo.setPlayerMax(tableArray
								.getInt(6));
						tableinfo.setTbuymin(tableArray
								.getLong(7));
						tableinfo.setTbuymax(tableArray
								.getLong(8));
						tableinfo.setTtype(tableArray
								.getInt(9));
					} catch (JSONException e) {
						Logger.logError(this, e);
					}
					HashMap map = jsonArrayToMap(tableArray);
					if (map != null) {
						arr.add(map);
					}
				}
			}
		}
		if (arr != null && arr.size() > 0) {
			gds.insertTableInfos(arr);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Protobuf version of applyTablesJson with the same rules: nonzero result, non-empty list, and
	 * only requested ids found in roomInfos are updated and stored. A single null entry returns
	 * false before anything is stored.
	 */
	private boolean applyTablesInfoProto(
			GetTablesInfo.getTablesInfoResponse gettablesinforesponse,
			GameDataStore gds, ArrayList listNeedRequest) {
		GetTablesInfo.getTablesInfoResponse.results results = gettablesinforesponse
				.getRet();

		if (results == null) {
			return false;
		}
		if (results.getResult() == 0) {
			return false;
		}

		List<GetTablesInfo.getTablesInfoResponse.tableInfo> tableslist = results
				.getATablesList();

		if (tableslist == null || tableslist.size() == 0) {
			return false;
		}
		int roomSize = tableslist.size();
		GetTablesInfo.getTablesInfoResponse.tableInfo tiProto = null;
		TableInfo2 tableinfo = null;
		ArrayList arr = new ArrayList();
		for (int i = 0; i < roomSize; i++) {
			tiProto = tableslist.get(i);
			if (tiProto == null) {
				return false;
			}
			int tid = tiProto.getTid();
			if (listNeedRequest.contains(tid)) {
				tableinfo = (TableInfo2) roomInfos.get(tid);
				if (tableinfo != null) {
					tableinfo.setName(URLDecoder.decode(tiProto.getName()));
					tableinfo.setPlayerMax(tiProto.getTotalSeats());
					tableinfo.setTbuymin(tiProto.getTbuymin());
					tableinfo.setTbuymax(tiProto.getTbuymax());
					tableinfo.setTtype(tiProto.getTtype());
					HashMap map = tableInfoToMap(tiProto);
					if (map != null) {
						arr.add(map);
					}
				}
			}
		}
		if (arr != null && arr.size() > 0) {
			gds.insertTableInfos(arr);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Clears the snapshot first, so null or empty input leaves it empty. Each non-null entry is
	 * copied via copyFrom into a new TableInfo2 before the passed map is emptied, so the cache
	 * never holds the caller's own objects.
	 */
	private void replaceCache(LinkedHashMap roomInfos) {
		if (cachedRooms != null) {
			synchronized (cachedRooms) {
				cachedRooms.clear();
				if (roomInfos == null || roomInfos.size() == 0) {
					return;
				}
				for (int i : (Set<Integer>) roomInfos.keySet()) {
					if (roomInfos.get(i) == null) {
						continue;
					}
					TableInfo2 info = new TableInfo2();
					info.copyFrom((TableInfo2) roomInfos.get(i));
					cachedRooms.put(i, info);
				}
				roomInfos.clear();
			}
		}
	}

	/**
	 * Stores a zone's list string under its own key; any ttype outside 0 to 3 shares zone 0's key.
	 * These are the four keys wiped on a version change.
	 */
	private void saveZoneTableIds(String tempstr, int ttype) {
		switch (ttype) {
		case 0:
			/* 新手场 */
			SettingsStore.getInstance().setString("xinshouchang", tempstr);
			break;
		case 1:
			/* 初级场 */
			SettingsStore.getInstance().setString("chujichang", tempstr);
			break;
		case 2:
			/* 中级场 */
			SettingsStore.getInstance().setString("zhongjichang", tempstr);
			break;
		case 3:
			/* 高级场 */
			SettingsStore.getInstance().setString("gaojichang", tempstr);
			break;
		default:
			/* 新手场 */
			SettingsStore.getInstance().setString("xinshouchang", tempstr);
			break;
		}
	}

	/**
	 * Returns tid-to-TableInfo2 entries in list order and writes tableInfoJson as nested arrays of
	 * tid, players, viewers, minimum blind and empty seats. For two tables it builds
	 * "[[5,2,0,10,4],[9,0,1,20,6]]", since the loop's update step appends "]," after each table. A
	 * repeated tid keeps its first position but takes the later entry's data.
	 */
	private LinkedHashMap buildTableInfoString(List tableList) {
		if (tableList == null || tableList.size() <= 0) {
			return null;
		}
		LinkedHashMap std = new LinkedHashMap();
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		GetGameZoneTables.getGameZoneTablesResponse.tableInfo tableInfo = null;
		for (Iterator i = tableList.iterator(); i.hasNext(); sb.append("],")) {
			tableInfo = (GetGameZoneTables.getGameZoneTablesResponse.tableInfo) i
					.next();
			sb.append("[");
			int tid = tableInfo.getTid();
			TableInfo2 roomInfo = new TableInfo2();
			roomInfo.setTid(tid);
			sb.append((new StringBuilder(String.valueOf(tid))).append(",")
					.toString());
			int tp = tableInfo.getTplayernow();
			roomInfo.setPlay(tp);
			sb.append((new StringBuilder(String.valueOf(tp))).append(",")
					.toString());
			int tv = tableInfo.getTviewers();
			roomInfo.setViewers(tv);
			sb.append((new StringBuilder(String.valueOf(tv))).append(",")
					.toString());
			int blindMin = tableInfo.getTblindmin();
			roomInfo.setBlindMin(blindMin);
			sb.append((new StringBuilder(String.valueOf(blindMin))).append(",")
					.toString());
			int tne = tableInfo.getEmptySeats();
			sb.append(String.valueOf(tne));
			std.put(tid, roomInfo);
		}

		// replace the trailing comma with the closing bracket
		sb.setCharAt(sb.lastIndexOf(","), ']');
		tableInfoJson = sb.toString();
		return std;
	}

	/**
	 * Restores the cache from a list string; blank or under-5-character input, or a parse with no
	 * entries, returns false and leaves the cache as it was. A null argument throws
	 * NullPointerException.
	 */
	public boolean loadFromString(String str) {

		if (str.trim().equals("") || str.length() < 5)
			return false;
		LinkedHashMap<Integer, TableInfo2> tableList = new LinkedHashMap<Integer, TableInfo2>();
		GameDataStore gds = new GameDataStore();
		tableList = gds.parseTableInfos(str);
		if (tableList == null || tableList.size() == 0) {
			return false;
		}
		replaceCache(tableList);
		return true;
	}

	/**
	 * Starts the background zone load unless one for the same zone is running, in which case it
	 * returns without a callback. Any ttype outside 0 to 3 shares zone 0's flag. A silent call
	 * shows an empty progress message and is passed to TableListTask as siteEnter, where it also
	 * suppresses the callback on failure. The activity is kept for updateRoom.
	 */
	public void fetchTableList(final Activity activity, ConnectCallback callback, int ttype,
			boolean silent) {

		switch (ttype) {
		case 0:
			if (loadingNewbie)
				return;
			loadingNewbie = true;
			break;
		case 1:
			if (loadingPrimary)
				return;
			loadingPrimary = true;
			break;
		case 2:
			if (loadingMiddle)
				return;
			loadingMiddle = true;
			break;
		case 3:
			if (loadingAdvanced)
				return;
			loadingAdvanced = true;
			break;
		default:
			if (loadingNewbie)
				return;
			loadingNewbie = true;
			break;
		}
		this.activity = activity;
		final String progressMessage=silent?"":LanveriaApp.getInstance().getString(R.string.get_tablelist);
		SyncTaskLauncher.startSyncTask(this.activity, progressMessage, true,
				new TableListTask(this, ttype, silent, callback));
	}
	
	/**
	 * sortType 0 keeps the current order; other values are interpreted by RoomSortComparator.
	 */
	public void sortRooms(ArrayList roomInfos, int sortType, boolean siteEnter) {
		if (roomInfos == null || roomInfos.size() == 0 || sortType == 0) {
			return;
		}
		Collections.sort(roomInfos, new RoomSortComparator(this, sortType,
				siteEnter));
	}

	/**
	 * Removes rooms in place: with siteEnter only rooms of type ttype stay, without it only rooms
	 * of other types stay. For ttype 2, a type-2 room is kept in the first case and removed in the
	 * second.
	 */
	public void filterRooms(ArrayList roomInfos, boolean siteEnter, int ttype) {
		if (roomInfos == null || roomInfos.size() == 0) {
			return;
		}
		for (Iterator i = roomInfos.iterator(); i.hasNext();) {
			TableInfo2 info = (TableInfo2) i.next();
			if ((siteEnter && info.getTtype() != ttype)
					|| (!siteEnter && info.getTtype() == ttype)) {
				continue;
			}
			i.remove();
		}

	}

	/**
	 * Same busy-flag check and flag sharing as fetchTableList, but runs a ZoneTablesTask instead
	 * of TableListTask.
	 */
	public void fetchTableListRetry(Activity activity, ConnectCallback callback, int ttype,
			boolean silent) {
		switch (ttype) {
		case 0:
			if (loadingNewbie)
				return;
			loadingNewbie = true;
			break;

		case 1:
			if (loadingPrimary)
				return;
			loadingPrimary = true;
			break;

		case 2:
			if (loadingMiddle)
				return;
			loadingMiddle = true;
			break;

		case 3:
			if (loadingAdvanced) {
				return;
			}
			loadingAdvanced = true;
			break;

		default:
			if (loadingNewbie)
				return;
			loadingNewbie = true;
			break;
		}
		this.activity = activity;
		final String progressMessage=silent?"":LanveriaApp.getInstance().getString(R.string.get_tablelist);
		SyncTaskLauncher.startSyncTask(this.activity, progressMessage, true,
				new ZoneTablesTask(this, ttype, silent, callback));
	}

	/**
	 * Returns new TableInfo2 copies of every non-null cached entry in insertion order, built under
	 * the cache lock so callers may change the result freely; an empty cache gives an empty map,
	 * never null.
	 */
	public LinkedHashMap copyCachedRooms() {
		LinkedHashMap copyRooms = new LinkedHashMap();

		if (cachedRooms == null) {
			return copyRooms;
		}
		synchronized (cachedRooms) {
			for (int i : (Set<Integer>) cachedRooms.keySet()) {
				if (cachedRooms.get(i) == null) {
					continue;
				}
				TableInfo2 roomInfo = new TableInfo2();
				roomInfo.copyFrom((TableInfo2) cachedRooms.get(i));
				copyRooms.put(i, roomInfo);
			}
		}

		return copyRooms;
	}

	/**
	 * Runs ServerInfoTask on the activity saved by the latest fetchTableList or
	 * fetchTableListRetry call, so one of those must have run first.
	 */
	public void updateRoom(int ttype, ConnectCallback callback) {
		SyncTaskLauncher.startSyncTask(this.activity, LanveriaApp.getInstance().getString(R.string.update_room), true,
				new ServerInfoTask(this, ttype, callback));
	}

	/**
	 * Drops rooms whose current player count equals their seat count, e.g. 9 of 9; only an exact
	 * match is removed.
	 */
	public void removeFullRooms(List roomInfos) {
		if (roomInfos == null || roomInfos.size() == 0) {
			return;
		}
		TableInfo2 info;
		for (Iterator i = roomInfos.iterator(); i.hasNext();) {
			info = (TableInfo2) i.next();
			if (info.getPlay() == info.getPlayerMax())
				i.remove();
		}

	}

	/**
	 * Drops rooms with no players, meaning play equals 0.
	 */
	public void removeEmptyRooms(List roomInfos) {
		if (roomInfos == null || roomInfos.size() == 0) {
			return;
		}
		TableInfo2 info;
		for (Iterator i = roomInfos.iterator(); i.hasNext();) {
			info = (TableInfo2) i.next();
			if (info.getPlay() == 0)
				i.remove();
		}

	}

}
