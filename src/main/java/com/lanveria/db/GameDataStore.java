/*
 * Reads and writes a local SQLite database holding friend links, medals, order records, g_table
 * table definitions, taotai_table rows and experience levels. Each method that opens the database
 * holds DBHelper.LOCK while it opens it from the shared helper, and closes the cursor and the
 * database in a finally block before releasing the lock, so database calls run one at a time and
 * none leaves a connection open. Writes run inside a transaction that is marked successful only
 * after its last statement, so a thrown exception rolls the whole call back. Friend and order
 * queries filter on SelfInfo's session mid at call time. Two parsers turn a bracketed server
 * string into maps keyed by table id, and one of them merges the parsed live counts into rows
 * loaded from g_table.
 */
package com.lanveria.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lanveria.common.LanveriaApp;
import com.lanveria.message.SelfInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class GameDataStore {
	/**
	 * Set to the newest object built by readTaotaiInfo, so after getTaotaiInfoList it refers to
	 * the last row read; it stays at its earlier value, or null, when no row is read.
	 */
	TableInfo taotaiInfo = null;

	/**
	 * Built from the application context when the store is constructed, so
	 * LanveriaApp.getInstance() must already return an instance by then.
	 */
	private DBHelper dbHelper = new DBHelper(LanveriaApp.getInstance()
			.getApplicationContext());

	// fromType: 0 strangers, 1 friends, any other value all entries
	private ArrayList queryFriendIds(int fromType) {
		// Collects the fmid of each user_friend row whose mid is the session mid and returns them
		// as Integers; the list is empty, not null, when nothing matches.
		ArrayList fids = new ArrayList();
		Cursor cursor = null;
		// The lock covers the open, query and close together, because db.close() in the finally
		// block would otherwise close a connection another thread is still using.
		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper
					.getReadableDatabase();
			try {
				String sql;
				// Only 0 and 1 add an isfriend filter; getAllFriendIds passes 2, which falls to
				// the unfiltered else branch.
				if (fromType == 0) {
					sql = " SELECT fmid FROM user_friend WHERE mid = "
							+ SelfInfo.getInstance().getSessionMid()
							+ " and isfriend =0";
				} else if (fromType == 1) {
					sql = " SELECT fmid FROM user_friend WHERE mid = "
							+ SelfInfo.getInstance().getSessionMid()
							+ " and isfriend =1";
				} else {
					sql = " SELECT fmid FROM user_friend WHERE mid = "
							+ SelfInfo.getInstance().getSessionMid();
				}

				cursor = db.rawQuery(sql, null);
				while (cursor.moveToNext()) {
					fids.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("fmid"))));
				}
			} finally {
				if (cursor != null)
					cursor.close();
				db.close();
			}
		}
		return fids;
	}

	/**
	 * Copies six g_table columns from the row the cursor is on, without moving the cursor. Play,
	 * viewers and blind min are not read here; callers fill them from server data afterwards.
	 */
	private TableInfo2 readTableInfo(Cursor cursor) {
		TableInfo2 tableInfo = new TableInfo2();
		tableInfo.setTid(cursor.getInt(cursor.getColumnIndex("tid")));
		tableInfo
				.setName(cursor.getString(cursor.getColumnIndex("tname")));
		tableInfo
				.setPlayerMax(cursor.getInt(cursor.getColumnIndex("tplayermax")));
		tableInfo.setTbuymin(cursor.getLong(cursor.getColumnIndex("tbuymin")));
		tableInfo.setTbuymax(cursor.getLong(cursor.getColumnIndex("tbuymax")));
		tableInfo.setTtype(cursor.getInt(cursor.getColumnIndex("ttype")));
		return tableInfo;
	}

	/**
	 * The taotai_table columns go into TableInfo setters with other names: taafee into playerMax,
	 * taservice into playerMin, taplayerspace into ante. replaceTaotaiInfo writes with the same
	 * mapping, so values round-trip unchanged.
	 */
	private TableInfo readTaotaiInfo(Cursor cursor) {
		taotaiInfo = new TableInfo();
		taotaiInfo.setTid(cursor.getInt(cursor.getColumnIndex("tatid")));// tatid
		taotaiInfo.setPlayerMax(cursor.getInt(cursor.getColumnIndex("taafee")));// taafee
		taotaiInfo.setPlayerMin(cursor.getInt(cursor.getColumnIndex("taservice")));// taservice
		taotaiInfo.setName(cursor.getString(cursor.getColumnIndex("taname")));// taname
		taotaiInfo.setAnte(cursor.getInt(cursor.getColumnIndex("taplayerspace")));// taplayerspace
		taotaiInfo.setTbuymin(cursor.getLong(cursor.getColumnIndex("tabuymin")));// tabuymin
		taotaiInfo.setTbuymax(cursor.getLong(cursor.getColumnIndex("tabuymax")));// tabuymax
		taotaiInfo.setPlay(cursor.getInt(cursor.getColumnIndex("taplay")));// taplay
		taotaiInfo.setState(cursor.getInt(cursor.getColumnIndex("tastate")));// tastate
		taotaiInfo.setTtype(cursor.getInt(cursor.getColumnIndex("tatype")));// tatype
		return taotaiInfo;
	}

	/**
	 * DialogInfo serves as a plain holder here: title holds mid, subtitle order_id, body time,
	 * footer product_name, count is_payment. This mirrors the mapping insertOrderRecord writes.
	 */
	private DialogInfo readOrderRecord(Cursor cursor) {
		DialogInfo record = new DialogInfo();
		record.setTitle(cursor.getString(cursor.getColumnIndex("mid")));
		record.setSubtitle(cursor.getString(cursor.getColumnIndex("order_id")));
		record.setBody(cursor.getString(cursor.getColumnIndex("time")));
		record.setFooter(cursor.getString(cursor.getColumnIndex("product_name")));
		record.setCount((cursor.getInt(cursor
				.getColumnIndex("is_payment"))));
		return record;
	}

	/**
	 * Passes tid as a bound argument and returns null when no row matches; if several rows match,
	 * only the first is read.
	 */
	public TableInfo2 getTableInfo(int tid) {
		TableInfo2 tableInfo = null;
		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper
					.getReadableDatabase();
			Cursor cursor = null;
			try {
				cursor = db.query("g_table", null, "tid=?",
						new String[] { tid + "" }, null, null, null);
				if (cursor.moveToFirst()) {
					tableInfo = readTableInfo(cursor);
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				db.close();
			}
		}
		return tableInfo;
	}

	/**
	 * Removes only the session user's link to uid; if no such row exists, the delete changes
	 * nothing and still commits.
	 */
	public void deleteFriend(int uid) {
		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try {
				String sql = " delete  FROM user_friend WHERE mid = "
						+ SelfInfo.getInstance().getSessionMid() + " and fmid = " + uid;
				db.execSQL(sql);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Returns null when no user_medal row has this mdid; otherwise only the first matching row is
	 * read.
	 */
	public OrderRecord getMedal(int mdid) {
		OrderRecord medal = null;
		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper
					.getReadableDatabase();
			final String sql = "SELECT * FROM user_medal WHERE mdid = " + mdid;
			Cursor cursor = null;
			try {
				cursor = db.rawQuery(sql, null);
				if (cursor.moveToFirst()) {
					medal = new OrderRecord();
					// medalId is taken from the argument, not read from the row.
					medal.medalId = mdid;
					medal.medalSetId = (cursor
							.getInt(cursor.getColumnIndex("mdsid")));
					medal.type = (cursor
							.getInt(cursor.getColumnIndex("mdtype")));
					medal.count = (cursor.getString(cursor
							.getColumnIndex("mdcount")));
					medal.limit = (cursor.getString(cursor
							.getColumnIndex("mdlimit1")));
					medal.level = (cursor
							.getInt(cursor.getColumnIndex("mdlevel")));
					medal.name = (cursor.getString(cursor
							.getColumnIndex("mdname")));
					medal.quality = (cursor
							.getInt(cursor.getColumnIndex("mdquality")));
					medal.desc = (cursor.getString(cursor
							.getColumnIndex("mddesc")));
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			}
		}
		return medal;
	}

	/**
	 * Expects a map of Integer table id to TableInfo2 carrying live play, viewers and blind min.
	 * It loads the matching g_table rows, then copies those three live values onto them. Null or
	 * empty input returns null without touching the database.
	 */
	public LinkedHashMap loadTableInfosByIds(LinkedHashMap tableMap) {
		LinkedHashMap tableInfoMap = null;
		if ((tableMap != null) && (tableMap.size() > 0)) {
			tableInfoMap = new LinkedHashMap();
			String str = "( ";
			for (Iterator it = tableMap.keySet().iterator(); it
					.hasNext();) {
				int key = ((Integer) it.next()).intValue();
				str = str + key + ",";
			}
			// Drops the trailing comma; for keys 3 and 7 the string becomes "( 3,7" and then "(
			// 3,7)".
			str = str.substring(0, str.length() - 1);
			str = str + ")";

			synchronized (DBHelper.LOCK) {
				SQLiteDatabase db = dbHelper
						.getReadableDatabase();
				Cursor cursor = null;
				try {
					String sql = " SELECT * FROM g_table WHERE tid in " + str;
					cursor = db.rawQuery(sql, null);
					TableInfo2 tableInfo;
					while (cursor.moveToNext()) {
						tableInfo = readTableInfo(cursor);
						if (tableInfo != null)
							tableInfoMap.put(Integer.valueOf(tableInfo.getTid()), tableInfo);
					}
				} finally {
					if (cursor != null)
						cursor.close();
					db.close();
				}
			}
			// Second pass over the input: ids with no g_table row are skipped, so the result holds
			// only stored tables, in the order the query returned them.
			for (Iterator it = tableMap.keySet().iterator(); it.hasNext();) {
				int key = ((Integer) it.next()).intValue();
				
				// The int key is boxed back to Integer for the lookup, and each value must be a
				// TableInfo2 or the cast throws.
				TableInfo2 tableInfo = (TableInfo2) tableMap.get(key);
				int play = tableInfo.getPlay();
				int viewers = tableInfo.getViewers();
				int tblindmin = tableInfo.getTblindmin();

				tableInfo = (TableInfo2) tableInfoMap.get(key);
				if (tableInfo != null) {
					tableInfo.setPlay(play);
					tableInfo.setViewers(viewers);
					tableInfo.setBlindMin(tblindmin);
				}
			}
		}
		return tableInfoMap;
	}

	/**
	 * insertOrThrow throws on a constraint failure; because setTransactionSuccessful is then
	 * skipped, endTransaction rolls the insert back and the exception reaches the caller.
	 */
	public void insertFriend(TableRef table) {
		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try {
				ContentValues insertValues = new ContentValues();
				insertValues.put("mid", table.getUserId());
				insertValues.put("fmid", table.getFriendId());
				// The isFriend flag is stored as isfriend, which queryFriendIds reads as 0 = stranger
				// and 1 = friend.
				insertValues.put("isfriend", table.getIsFriend());
				db.insertOrThrow("user_friend", null, insertValues);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Writes the same nine columns that getMedal and getMedalsByIds read back.
	 */
	public void insertMedal(OrderRecord medal) {
		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try {
				ContentValues insertValues = new ContentValues();
				insertValues.put("mdid", medal.medalId);
				insertValues.put("mdsid", medal.medalSetId);
				insertValues.put("mdtype", medal.type);
				insertValues.put("mdcount", medal.count);
				insertValues.put("mdlimit1", medal.limit);
				insertValues.put("mdlevel", medal.level);
				insertValues.put("mdname", medal.name);
				insertValues.put("mdquality", medal.quality);
				insertValues.put("mddesc", medal.desc);

				db.insertOrThrow("user_medal", null, insertValues);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Stores the DialogInfo fields with the same column mapping that readOrderRecord uses.
	 */
	public void insertOrderRecord(DialogInfo record) {
		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try {
				ContentValues insertValues = new ContentValues();
				insertValues.put("mid", record.getTitle());
				insertValues.put("order_id", record.getSubtitle());
				insertValues.put("time", record.getBody());
				insertValues.put("product_name", record.getFooter());
				insertValues.put("is_payment", record.getCount());

				db.insertOrThrow("order_record", null,
						insertValues);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Each row is a HashMap of String values. The numeric columns are parsed with valueOf, so a
	 * missing or non-numeric value throws before setTransactionSuccessful and the whole batch is
	 * rolled back. tid is stored as the string given.
	 */
	public void insertTableInfos(ArrayList rows) {
		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper
					.getWritableDatabase();
			db.beginTransaction();
			try {
				for (Iterator it = rows
						.iterator(); it.hasNext();) {
					HashMap row = (HashMap) it.next();
					ContentValues values = new ContentValues();
					values.put("tid", (String) row
							.get("tid"));
					values.put("tname", (String) row
							.get("tname"));
					values.put("tplayermax", Integer
							.valueOf((String) row
									.get("tplayermax")));
					values.put("tbuymin", Long
							.valueOf((String) row
									.get("tbuymin")));
					values.put("tbuymax", Long
							.valueOf((String) row
									.get("tbuymax")));
					values.put("ttype", Integer
							.valueOf((String) row.get("ttype")));

					db.insertOrThrow("g_table", null,
							values);
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Empties taotai_table for every user; replaceTaotaiInfo does the same delete inside its own
	 * transaction.
	 */
	public void clearTaotaiInfo() {
		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try {
				db.execSQL("delete from taotai_table");
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Returns every taotai_table row with no ORDER BY, so the order is whatever SQLite yields; the
	 * list is empty when the table has no rows.
	 */
	public List getTaotaiInfoList() {
		List taotaiList = new ArrayList();
		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper
					.getReadableDatabase();
			Cursor cursor = null;
			try {
				final String sql = "SELECT * FROM taotai_table";
				cursor = db.rawQuery(sql, null);
				TableInfo tableInfo;
				while (cursor.moveToNext()) {
					tableInfo = readTaotaiInfo(cursor);
					if (tableInfo != null) {
						taotaiList.add(tableInfo);
					}
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				db.close();
			}
		}
		return taotaiList;
	}

	/**
	 * Deletes all g_table rows, so the loaders that query by tid return nothing until
	 * insertTableInfos refills the table.
	 */
	public void clearTableInfos() {
		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper
					.getWritableDatabase();
			db.beginTransaction();
			try {
				db.delete("g_table", null, null);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Returns the positive explevel_exp thresholds in ascending order, for example rows 0, 100 and
	 * 300 give [100, 300]. When no positive threshold exists it returns null, not an empty array.
	 */
	public int[] getExpLevels() {
		int[] levels = null;
		Cursor cursor = null;
		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper
					.getReadableDatabase();
			try {
				List thresholds = new ArrayList();

				final String sql = " SELECT explevel_exp FROM exp_level_table WHERE explevel_exp > 0  order by explevel_exp asc";
				cursor = db.rawQuery(sql, null);
				while (cursor.moveToNext()) {
					thresholds.add(Integer
							.valueOf(cursor.getInt(cursor
									.getColumnIndex("explevel_exp"))));
				}
				if (thresholds.size() > 0) {
					levels = new int[thresholds.size()];
					int i = 0;
					for (int j = thresholds.size(); i < j; i++)
						levels[i] = ((Integer) thresholds
								.get(i)).intValue();
					thresholds.clear();
				}
			} finally {
				if (cursor != null)
					cursor.close();
				db.close();
			}
		}
		return levels;
	}

	/**
	 * Returns at most five order records of the session user. limit 0,5 means offset 0 and count
	 * 5, and rows are ordered by the stored time value descending.
	 */
	public List getRecentOrderRecords() {
		List records = new ArrayList();

		Cursor cursor = null;

		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper
					.getReadableDatabase();
			try {
				String sql = " SELECT * FROM order_record WHERE mid = "
						+ SelfInfo.getInstance().getSessionMid() + " order by time desc limit 0,5";
				cursor = db.rawQuery(sql, null);
				DialogInfo record;
				while (cursor.moveToNext()) {
					record = readOrderRecord(cursor);
					if (record != null)
						records.add(record);
				}
			} finally {
				if (cursor != null)
					cursor.close();
				db.close();
			}
		}
		return records;
	}

	/**
	 * count(*) always yields exactly one row, so moveToFirst succeeds and the result is 0 when the
	 * user has no records.
	 */
	public int getOrderRecordCount() {
		
		Cursor cursor = null;
		int counts = 0;

		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper
					.getReadableDatabase();
			try {
				String sql = " SELECT count(*) as count FROM order_record WHERE mid = "
						+ SelfInfo.getInstance().getSessionMid() + " order by time desc";
				cursor = db.rawQuery(sql, null);
				if (cursor.moveToFirst()) {
					counts = cursor.getInt(cursor.getColumnIndex("count"));
				}
			} finally {
				if (cursor != null)
					cursor.close();
				db.close();
			}
		}
		return counts;
	}

	public ArrayList getStrangerIds() {
		return queryFriendIds(0);
	}

	public ArrayList getFriendIds() {
		return queryFriendIds(1);
	}

	public ArrayList getAllFriendIds() {
		return queryFriendIds(2);
	}

	/**
	 * Unlike deleteFriend, this deletes the rows of every mid, not only the session user's.
	 */
	public void clearFriends() {
		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try {
				db.execSQL("delete  FROM user_friend");
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
				db.close();
			}
		}
	}

	public void clearMedals() {
		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try {
				final String sql = "DELETE FROM user_medal";
				db.execSQL(sql);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Reports whether user_medal holds at least one row; any exception is logged and the method
	 * returns false.
	 */
	public boolean hasMedals() {
		boolean has = false;
		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper
					.getReadableDatabase();
			Cursor cursor = null;
			try {
				final String sql = "SELECT * FROM user_medal";
				cursor = db.rawQuery(sql, null);
				if ((cursor != null) && (cursor.moveToFirst())) {
					has = true;
				}
			} catch (Exception e) {
				Log.e("DEService", "getAllMedals error");
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			}
		}
		return has;
	}

	public void replaceTaotaiInfo(List taotailist) {
		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try {
				// The table is always cleared first. The delete shares this transaction with the
				// inserts below, so if an insert fails, the old rows are kept.
				db.execSQL("delete from taotai_table");
				// The unchecked cast means a non-TableInfo element throws ClassCastException, and
				// a null list throws at the loop; either way the earlier delete is rolled back
				// too.
				for (TableInfo taotai : (List<TableInfo>) taotailist) {
					final ContentValues values = new ContentValues();
					values.put("tatid", taotai.getTid());
					values.put("taafee", taotai.getPlayerMax());
					values.put("taservice", taotai.getPlayerMin());
					values.put("taname", taotai.getName());
					values.put("taplayerspace", taotai.getAnte());
					values.put("tabuymin", taotai.getTbuymin());
					values.put("tabuymax", taotai.getTbuymax());
					values.put("taplay", taotai.getPlay());
					values.put("tastate", taotai.getState());
					values.put("tatype", taotai.getTtype());
					db.insertOrThrow("taotai_table", null,
							values);
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * The input looks like "[[3,5,2,10],[7,1,0,20]]". The first two and last two characters are
	 * cut off, and the rest is split on "],[" into entries of at least four comma-separated
	 * integers: tid, play, viewers and blind min. A string shorter than five characters returns
	 * null.
	 */
	public LinkedHashMap parseTableInfos(String serverInfo) {
		LinkedHashMap nullResult = null;
		LinkedHashMap tableInfoMap = new LinkedHashMap();
		if (serverInfo.length() < 5)
			return nullResult;
		String inner = serverInfo.substring(2, serverInfo.length() - 2)
				.trim();
		String[] entries = null;
		entries = inner.split("\\],\\[");
		if (entries == null)
			return nullResult;
		String idList = "( ";
		String[] allEntries = entries;
		int j = allEntries.length;
		String entry;
		for (int i = 0; i < j; i++) {
			entry = allEntries[i].trim();
			String[] fields = entry.split(",");
			// A non-numeric first field throws NumberFormatException here, before the database is
			// opened.
			idList = idList + Integer.parseInt(fields[0]) + ",";
		}
		idList = idList.substring(0, idList.length() - 1);
		idList = idList + ")";
		// Tables the server lists but g_table lacks never enter the map, so the result can be
		// smaller than the entry count.
		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper
					.getReadableDatabase();
			Cursor cursor = null;
			try {
				String sql = " SELECT * FROM g_table WHERE tid in " + idList;
				cursor = db.rawQuery(sql, null);
				while (cursor.moveToNext()) {
					TableInfo2 tableInfo = readTableInfo(cursor);
					if (tableInfo != null)
						tableInfoMap.put(Integer
								.valueOf(tableInfo.getTid()),
								tableInfo);
				}
			} finally {
				if (cursor != null)
					cursor.close();
				db.close();
			}
		}
		String[] serverTableInfoArray = entries;
		j = serverTableInfoArray.length;

		// Each entry is split again to read fields 1 to 3; an entry with fewer than four fields
		// throws ArrayIndexOutOfBoundsException.
		for (int k = 0; k < j; k++) {
			entry = serverTableInfoArray[k];
			String trimmedEntry = entry.trim();
			String[] fields = trimmedEntry.split(",");
			int tid = Integer.parseInt(fields[0]);
			int play = Integer.parseInt(fields[1]);
			int viewers = Integer.parseInt(fields[2]);
			int blindMin = Integer.parseInt(fields[3]);

			TableInfo2 tableInfo = (TableInfo2) tableInfoMap
					.get(Integer.valueOf(tid));
			if (tableInfo != null) {
				tableInfo.setPlay(play);
				// The third field is stored as viewers.
				tableInfo.setViewers(viewers);
				tableInfo.setBlindMin(blindMin);
			}
		}
		return tableInfoMap;
	}

	/**
	 * Parses the same format as parseTableInfos but builds each TableInfo2 from the server fields
	 * alone, without the database, giving the shape loadTableInfosByIds takes as input. A repeated
	 * tid replaces the earlier value but keeps its first position in the LinkedHashMap.
	 */
	public LinkedHashMap parseTableInfoMap(String serverInfo) {
		LinkedHashMap tableInfoMap = null;
		if (serverInfo.length() < 5)
			return tableInfoMap;
		tableInfoMap = new LinkedHashMap();
		String inner = serverInfo.substring(2, serverInfo.length() - 2)
				.trim();
		String[] entries = null;
		entries = inner.split("\\],\\[");
		if (entries == null)
			return null;
		String[] allEntries = entries;
		int j = allEntries.length;
		for (int i = 0; i < j; i++) {
			TableInfo2 tableInfo = new TableInfo2();
			String entry = allEntries[i];
			entry = entry.trim();
			String[] fields = entry.split(",");
			int tableId = Integer.parseInt(fields[0]);
			tableInfo.setTid(tableId);
			tableInfo.setPlay(Integer.parseInt(fields[1]));
			tableInfo.setViewers(Integer
					.parseInt(fields[2]));
			tableInfo.setBlindMin(Integer.parseInt(fields[3]));
			tableInfoMap.put(Integer.valueOf(tableId), tableInfo);
		}
		return tableInfoMap;
	}

	/**
	 * Finds the highest explevel_exp not above exp by sorting ascending and moving to the last
	 * row. For thresholds 0, 100 and 300 and exp 150, it returns the description of the row with
	 * 100. It returns null when exp is below every threshold.
	 */
	public String getLevelDesc(String expText) {
		String desc = null;
		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper
					.getReadableDatabase();
			Cursor cursor = null;
			try {
				// Null or empty text counts as 0; any other non-numeric text throws
				// NumberFormatException after the finally block has closed the database.
				if ((expText == null) || (expText.equals("")))
					expText = "0";
				int exp = Integer.parseInt(expText);
				cursor = db.query("exp_level_table", null,
						"explevel_exp<=" + exp, null, null, null,
						"explevel_exp");
				if (cursor.moveToLast()) {
					desc = cursor.getString(cursor
							.getColumnIndex("explevel_desc"));
				}
				// Returning inside try still runs the finally block, so the cursor and database
				// are closed before the value is handed back.
				return desc;

			} finally {
				if (cursor != null)
					cursor.close();
				db.close();
			}
		}

	}

	/**
	 * Trims each comma-separated piece, skips empty ones and parses the rest as long; for example
	 * " 4, ,12" becomes "4,12". A non-numeric piece throws NumberFormatException.
	 */
	private static String toIdList(String ids) {
		StringBuilder sb = new StringBuilder();
		for (String part : ids.split(",")) {
			String p = part.trim();
			if (p.length() == 0)
				continue;
			if (sb.length() > 0)
				sb.append(',');
			sb.append(Long.parseLong(p));
		}
		return sb.toString();
	}

	/**
	 * Returns medals whose mdid is in the list, in ascending mdid order. Unlike getMedal, medalId
	 * is read from the row.
	 */
	public List getMedalsByIds(String ids) {
		List medals = new ArrayList();
		Cursor cursor = null;
		synchronized (DBHelper.LOCK) {
			SQLiteDatabase db = dbHelper
					.getReadableDatabase();
			try {
				// toIdList is called inside the try, so a bad id is caught and logged below, and
				// an empty list is returned.
				final String sql = "SELECT * FROM user_medal WHERE mdid in ("
						+ toIdList(ids) + ") ORDER BY mdid ASC";
				cursor = db.rawQuery(sql, null);
				OrderRecord mdRecord;
				while (cursor.moveToNext()) {
					mdRecord = new OrderRecord();
					mdRecord.medalId = (cursor.getInt(cursor
							.getColumnIndex("mdid")));
					mdRecord.medalSetId = (cursor
							.getInt(cursor.getColumnIndex("mdsid")));
					mdRecord.type = (cursor.getInt(cursor
							.getColumnIndex("mdtype")));
					mdRecord.count = (cursor.getString(cursor
							.getColumnIndex("mdcount")));
					mdRecord.limit = (cursor.getString(cursor
							.getColumnIndex("mdlimit1")));
					mdRecord.level = (cursor.getInt(cursor
							.getColumnIndex("mdlevel")));
					mdRecord.name = (cursor.getString(cursor
							.getColumnIndex("mdname")));
					mdRecord.quality = (cursor
							.getInt(cursor.getColumnIndex("mdquality")));
					mdRecord.desc = (cursor.getString(cursor
							.getColumnIndex("mddesc")));
					medals.add(mdRecord);
				}
			} catch (Exception e) {
				Log.e("DEService", "getAllMedals error");
			} finally {
				if (cursor != null)
					cursor.close();
				if (db != null) {
					db.close();
				}
			}
		}
		return medals;
	}
}
