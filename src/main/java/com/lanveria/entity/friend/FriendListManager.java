package com.lanveria.entity.friend;

import android.app.Activity;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.CrashHandler;
import com.lanveria.common.Logger;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.fbid.R;
import com.lanveria.php.PhpResponse;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the friend, rank and blacklist tasks. Parsed rows go into a list that every parse
 * starts afresh.
 */
public class FriendListManager
{
	private Activity activity;
	/**
	 * Each parse replaces this list with a new one, so a list already handed to an adapter is
	 * never changed by a later load. Each row map holds id (1-based position), uid and name; the
	 * rank and card friend parses add usermoney and tid, and card friends also add play_state.
	 */
	public  List<Map<String, Object>> friendList = new LinkedList<Map<String, Object>>();
	private LinkedHashMap<Integer, Map<String, Object>> friendCache = new LinkedHashMap<Integer, Map<String, Object>>();

	public FriendListManager(Activity activity)
	{
		this.activity = activity;
	}

	private void clear()
	{
		friendList = new LinkedList<Map<String, Object>>();
	}
	
	//请求财富排行榜数据
	public void loadFortuneRank(ConnectCallback callback, int method)
	{
		SyncTaskLauncher.startSyncTask(activity, LanveriaApp.getInstance().getString(R.string.friend_getcaifu), true, new GetFortuneRankTask(this, callback));
	}
	
	// 解析财富排行榜返回数据
	final void parseRankList(PhpResponse result)
	{
		// The list is cleared before any check, so a null or failed result leaves it empty.
		clear();
		if (result != null)
		{
			if (result.status != 0)
			{
				Logger.logErrorWithStack(this, "code:" + result.status + "  josn:"
						+ result.responseText);
				// A non-zero server code is logged with the raw JSON, then replaced by -3. A parse
				// failure below sets -2 instead.
				result.status = -3;
			}
			else
			{
				try
				{
					final JSONObject json = new JSONObject(result.responseText);
					final JSONObject ret = json.getJSONObject("ret");
					final JSONArray list = ret.getJSONArray("list");
					// Each entry is an array: 0 uid, 1 name, 3 money, 7 table id. For example,
					// [101, "a", x, 5000, x, x, x, 12] as the first entry gives id 1, uid 101,
					// usermoney 5000, tid 12.
					for (int i = 0; i < list.length(); ++i)
					{
						final Map<String, Object> map = new HashMap<String, Object>();
						final JSONArray array = list.getJSONArray(i);
						Logger.logDebug("Friend", array.getString(1));
						map.put("id", i + 1);
						map.put("uid", array.getInt(0));
						map.put("name", array.getString(1));
						map.put("usermoney", array.getLong(3));
						map.put("tid", array.getInt(7));
						friendList.add(map);
					}
				}
				catch (final JSONException e)
				{
					Logger.logError(this, e);
					// Rows parsed before the bad entry stay in the list.
					result.status = -2;
				}
			}
		}
	}
	
	/**
	 * 加载牌友数据 
	 * @param callback 拉取牌友数据回调
	 */
	public void loadCardFriends(ConnectCallback callback, int method)
	{
		SyncTaskLauncher.startSyncTask(activity, LanveriaApp.getInstance().getString(R.string.friend_getcardfriend), true, new FriendListTask(this, callback));
	}

	// 从黑名单还原好友
	public void restoreFriend(int friendId, ConnectCallback callback1)
	{
		// Restoring goes through AddFriendTask and passes false where every other call here passes
		// true.
		SyncTaskLauncher.startSyncTask(activity, LanveriaApp.getInstance().getString(R.string.friend_huanyuan), false, 
				new AddFriendTask(this, friendId, callback1));
	}
	
	/**
	 * 请求黑名单数据 
	 * @param callback 拉取黑名单数据回调
	 */
	public void loadBlacklist(ConnectCallback callback, int method)
	{
		SyncTaskLauncher.startSyncTask(activity, LanveriaApp.getInstance().getString(R.string.friend_getheimingdan), true, new BlackListLoadTask(this, callback));
	}

	// 删除牌友数据
	public void deleteCardFriend(int friendId, ConnectCallback callback)
	{
		// Card friend deletion uses DeleteFriendTask2, while blacklist deletion below uses
		// DeleteFriendTask.
		SyncTaskLauncher.startSyncTask(activity, LanveriaApp.getInstance().getString(R.string.friend_deletecardfriend), true,
				new DeleteFriendTask2(this, friendId, callback));
	}
	
	// 删除黑名单
	public void deleteFromBlacklist(int friendId, ConnectCallback callback)
	{
		SyncTaskLauncher.startSyncTask(activity, LanveriaApp.getInstance().getString(R.string.friend_deleteheimingdan), true,
				new DeleteFriendTask(this, friendId, callback));
	}

	// 获取room信息
	public void updateRoom(int tableId, ConnectCallback callback)
	{
		SyncTaskLauncher.startSyncTask(activity, LanveriaApp.getInstance().getString(R.string.update_room), true,
				new GetRoomServersTask(this, tableId, callback));
	}

	/**
	 * This is true only when an activity is set, flagU is set and the activity is not finishing.
	 */
	public boolean isActive()
	{
		return activity != null 
				&& LanveriaApp.getInstance().flagU
				&& !activity.isFinishing();
	}

	/**
	 * This returns the list of the last parse; a later parse does not change it.
	 */
	public List<Map<String, Object>> getFriendList()
	{
		return friendList;
	}
	
	// 解析牌友数据返回数据
	public void parseCardFriendList(PhpResponse result)
	{
		// Unlike the other parses, this one has no null or code check: result must not be null,
		// and it reads the already parsed result.json.
		clear();		
		try
		{
			final JSONObject json = result.json.getJSONObject("ret");
			final JSONArray list = json.getJSONArray("list");
			final int length = list.length();
			for (int i = 0; i < length; i++)
			{
				final Map<String, Object> map = new HashMap<String, Object>();
				final JSONArray array = list.getJSONArray(i);
				Logger.logInfo(this, array.getString(1));
				map.put("id", i + 1);
				map.put("uid", array.getInt(0));
				map.put("name", array.getString(1));
				// Card friend arrays use other columns: 5 money, 19 table id, 20 play state.
				map.put("usermoney", array.getLong(5));
				map.put("play_state", array.getInt(20));
				map.put("tid", array.getInt(19));
				friendList.add(map);
			}			
		}
		catch (final JSONException e)
		{
			Logger.logError(this, e);
			// On a parse error the message is set and the result marked failed. Rows before the
			// bad entry stay.
			result.setError(CrashHandler.getCallerLocation() + " parse explainGetCardFriendList");
		}
	}
	
	/**
	 * 解析请求到的黑名单数据 
	 * @param result HTTP请求结果
	 */
	public void parseBlacklist(PhpResponse result)
	{
		// Blacklist rows keep only id, uid (column 0) and name (column 1).
		clear();
		if (result != null)
		{
			if (result.status != 0)
			{
				Logger.logErrorWithStack(this, "code:" + result.status + "  josn:"
						+ result.responseText);
				// A non-zero code is logged and becomes -3; a parse failure becomes -2 with
				// earlier rows kept.
				result.status = -3;
			}
			else
			{
				try
				{
					final JSONObject json = new JSONObject(result.responseText);
					final JSONObject ret = json.getJSONObject("ret");
					final JSONArray list = ret.getJSONArray("list");
					for (int i = 0; i < list.length(); ++i)
					{
						final Map<String, Object> map = new HashMap<String, Object>();
						final JSONArray array = list.getJSONArray(i);
						map.put("id", i + 1);
						map.put("uid", array.getInt(0));
						map.put("name", array.getString(1));
						friendList.add(map);
					}
				}
				catch (final JSONException e)
				{
					Logger.logError(this, e);
					result.status = -2;
				}
			}
		}
	}
}
