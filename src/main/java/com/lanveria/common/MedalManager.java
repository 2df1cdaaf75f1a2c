/*
 * Keeps the medal state shared by the medal tasks and works out which medals the player should
 * hold. fetchMedalList asks the server for owned and in-progress medals, adds medals whose money,
 * progress count, set or best card type condition is met, and starts earn requests for them.
 * nextChainMedal picks the next unowned medal in one of seven chains and the progress value to
 * report for it. syncMedals and fetchMedals start the background tasks that call these. Most state
 * is static, so the single instance from getInstance and the tasks all read and write the same
 * lists.
 */
package com.lanveria.common;

import android.app.Activity;

import com.lanveria.ConnectCallback;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 奖章管理
 * 
 */
public class MedalManager {

	public static int syncVersion = 0;

	/**
	 * Created lazily by getInstance; the constructor fills the threshold and set tables that the
	 * instance methods read.
	 */
	private static MedalManager instance = null;

	/**
	 * Maps each money medal id to the amount the player's money must exceed to unlock it; filled
	 * in initTables.
	 */
	private HashMap moneyThresholds; // 金币奖章所需的金币数

	/**
	 * Maps each set medal id to a comma-separated string of the medal ids that must all be owned
	 * for the set to count.
	 */
	private HashMap medalSets; // 组合奖章

	/**
	 * Set by MedalSyncTask before its fetch and walked by MedalCountTask; null until the first
	 * sync runs.
	 */
	ArrayList pendingMedals; // 待同步的奖章

	/**
	 * Ids the server reported with a positive progress count, rebuilt by each fetch that returns a
	 * doingmedal object; nextChainMedal reads it to choose medalProgress.
	 */
	private static List progressMedalIds = new ArrayList(); // 服务器记录奖章进度的列表

	/**
	 * Filled by MedalLoadTask with the Integer id list from fetchMedalList and returned by
	 * getMedalList.
	 */
	static List medalList = new ArrayList(); // 已获得的奖章列表

	/**
	 * Filled by MedalSyncTask's fetch and read by MedalCountTask; null until that fetch has run.
	 */
	static ArrayList ownedMedalIds; // 所有已获得的奖章ID

	/**
	 * Written by nextChainMedal as a side effect and read right afterwards by MedalCountTask as
	 * the count to send.
	 */
	public int medalProgress = 0; // 奖章进度

	/**
	 * Equals the -1 that nextChainMedal, medalIdFromLevel and medalIdFromRank return when no medal
	 * applies.
	 */
	public static final int NO_MEDAL = -1;

	/**
	 * The seven one- and two-digit ids are chain starts for nextChainMedal; the 71 to 77 ids are
	 * the middle step of those chains.
	 */
	private static final int medalIdOne = 1;
	private static final int medalIdTen = 10;
	private static final int medalIdSeven = 7;
	private static final int medalIdThirteen = 13;
	private static final int medalIdSixteen = 16;
	private static final int medalIdNineteen = 19;
	private static final int medalIdFour = 4;
	private static final int medalIdSeventyThree = 73;
	private static final int medalIdSeventyTwo = 72;
	private static final int medalIdSeventyFour = 74;
	private static final int medalIdSeventyOne = 71;
	private static final int medalIdSeventyFive = 75;
	private static final int medalIdSeventySix = 76;
	private static final int medalIdSeventySeven = 77;

	// 组合奖章
	private static final int medalSetIdA = 78;
	private static final int medalSetIdB = 79;
	// 金币奖章
	private static final int moneyMedalIdOne = 35;
	private static final int moneyMedalIdTwo = 37;
	private static final int moneyMedalIdThree = 40;
	private static final int moneyMedalIdFour = 43;
	private static final int moneyMedalIdFive = 44;
	private static final int moneyMedalIdSix = 45;
	/**
	 * A third set medal id; its set in initTables is the six money medals above.
	 */
	private static final int medalSetIdC = 84;

	/**
	 * Private so getInstance is the only way to get an instance, and the tables exist before
	 * unlockableMoneyMedals or completedSetMedals runs.
	 */
	private MedalManager() {
		initTables();
	}

	/**
	 * 从服务器拉取已获得的奖章, 并领取已满足条件但尚未获得的奖章
	 * 
	 * @param activity
	 *            上下文对象
	 * @param request
	 *            请求返回对象
	 * @param caller
	 *            向服务器发送请求
	 * @return 已获得的奖章ID列表
	 */
	static ArrayList fetchMedalList(Activity activity, PhpResponse request,
			PhpRequest caller) {
		TreeMap content = new TreeMap();
		caller.setMode(0);
		caller.send(request, "Members.getMedal", content, 10000);
		Logger.logDebug("CDH", request.responseText);
		JSONObject ret = JsonHelper.getObject(
				JsonHelper.parseObject(request.responseText), "ret");
		JSONArray medalArray = JsonHelper.getJSONArray(ret, "medal");
		JSONObject doingMedals = JsonHelper.getObject(ret, "doingmedal");
		ArrayList ownedMedals = new ArrayList();
		// The null checks here and below let a reply without a medal array or doingmedal object
		// still go on to the money, set and level checks.
		if (medalArray != null) {
			int length = medalArray.length();
			for (int i = 0; i < length; i++) {
				try {
					// An entry that is not an int is logged and skipped, so the rest of the array
					// is still read.
					ownedMedals.add(Integer.valueOf(medalArray.getInt(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// Money medals are decided from the player's current money in SelfInfo, not from the
		// server list.
		List moneyMedals = getInstance().unlockableMoneyMedals(
				SelfInfo.getInstance().getMmoney());
		if (moneyMedals != null && moneyMedals.size() > 0) {
			// unlockableMoneyMedals adds ids in ascending threshold order, so the last one is the
			// highest unlocked; with 500000 money the list is 35, 37 and this picks 37.
			int highestMoneyMedal = (Integer) moneyMedals
					.get(moneyMedals.size() - 1);
			// Every unlocked money medal is counted as owned, but only the highest gets an earn
			// request.
			for (Object medal : moneyMedals) {
				int medalId = (Integer) medal;
				if (!ownedMedals.contains(medalId)) {
					ownedMedals.add(Integer.valueOf(medalId));
				}
			}
			if (highestMoneyMedal != 0) {
				earnMedal(activity, highestMoneyMedal);
			}
		}
		if (doingMedals != null) {
			// Cleared only when doingmedal is present, so a reply without it leaves the previous
			// progress list in place.
			progressMedalIds.clear();
			Iterator<String> keys = doingMedals.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				int count;
				try {
					// A value that is not an int counts as 0 and is therefore ignored below.
					count = doingMedals.getInt(key);
				} catch (JSONException e) {
					e.printStackTrace();
					count = 0;
				}
				// Keys must be numeric; a non-numeric key makes Integer.valueOf throw
				// NumberFormatException out of this method.
				int medalId = Integer.valueOf(key);
				if (count > 0) {
					progressMedalIds.add(Integer.valueOf(medalId));
					// 进度达到要求的次数即获得该奖章
					int required;
					// Required counts by id: the seven chain starts need 1, ids 2, 5, ... 20 need
					// 30, ids 3, 6, ... 21 need 100, and 71 to 77 need 50. Any other id gets -1
					// and is never earned here. For example, key "5" with count 30 earns medal 5,
					// while count 29 does not.
					switch (medalId) {
					case 1:
					case 4:
					case 7:
					case 10:
					case 13:
					case 16:
					case 19:
						required = 1;
						break;
					case 2:
					case 5:
					case 8:
					case 11:
					case 14:
					case 17:
					case 20:
						required = 30;
						break;
					case 3:
					case 6:
					case 9:
					case 12:
					case 15:
					case 18:
					case 21:
						required = 100;
						break;
					case 71:
					case 72:
					case 73:
					case 74:
					case 75:
					case 76:
					case 77:
						required = 50;
						break;
					default:
						required = -1;
						break;
					}
					if (required != -1 && count >= required
							&& !ownedMedals.contains(medalId)) {
						ownedMedals.add(Integer.valueOf(medalId));
						earnMedal(activity, medalId);
					}
				}
			}
		}
		// Runs after the money and progress medals are added, so a set completed by those medals
		// is found in the same fetch.
		List setMedals = getInstance().completedSetMedals(ownedMedals);
		if (setMedals.size() != 0) {
			for (int i = 0; i < setMedals.size(); i++) {
				if (!ownedMedals.contains(setMedals.get(i))) {
					ownedMedals.add((Integer) setMedals.get(i));
					earnMedal(activity, ((Integer) setMedals.get(i)).intValue());
				}
			}
		}
		// The best card type maps to a chain start medal, and -1 means there is no medal for that
		// type.
		int levelMedalId = medalIdFromLevel(SelfInfo.getInstance()
				.getBestCardType());
		if (levelMedalId != -1 && !ownedMedals.contains(levelMedalId)) {
			ownedMedals.add(Integer.valueOf(levelMedalId));
			earnMedal(activity, levelMedalId);
		}
		// Holds Integer ids: the server's list first, then the medals added above, each added only
		// if not already present.
		return ownedMedals;
	}

	/**
	 * 获得单例
	 */
	public static MedalManager getInstance() {
		if (null == instance) {
			instance = new MedalManager();
		}
		return instance;
	}

	/**
	 * Sets are stored as id strings and split on every completedSetMedals call; because set 84
	 * lists all six money medals, unlocking them all also earns 84.
	 */
	private void initTables() {
		moneyThresholds = new HashMap();
		medalSets = new HashMap();

		moneyThresholds.put(moneyMedalIdOne, 100000);
		moneyThresholds.put(moneyMedalIdTwo, 400000);
		moneyThresholds.put(moneyMedalIdThree, 1000000);
		moneyThresholds.put(moneyMedalIdFour, 10000000);
		moneyThresholds.put(moneyMedalIdFive, 50000000);
		moneyThresholds.put(moneyMedalIdSix, 100000000);

		medalSets.put(medalSetIdA, "13,10,7,16,19,4,1");

		medalSets.put(medalSetIdB, "71,72,73,74,75,76,77");

		medalSets.put(medalSetIdC, "35,37,40,43,44,45");
	}

	/**
	 * 查找奖章链中下一个未获得的奖章
	 * 
	 * @param currentMedalId
	 *            奖章链的起始奖章ID
	 * @param ownedMedals
	 *            所有已经获得的奖章ID列表
	 * @return 下一个未获得的奖章ID. 全部获得或没有对应奖章链时返回-1
	 */
	public int nextChainMedal(int currentMedalId, List ownedMedals) {
		// After its start, each chain has three steps: start plus one, then the 7x id, then start
		// plus two. The first unowned step is returned. Example: start 10 with 11 owned and 74 not
		// owned returns 74.
		int nextMedalId = -1;
		// Stays 1 when the target already has server progress; otherwise it becomes 2, 31 or 51
		// for the first, second or third step, e.g. target 74 not in progressMedalIds gives 31.
		medalProgress = 1;
		if (currentMedalId == medalIdFour) {
			if (!ownedMedals.contains(5)) {
				nextMedalId = 5;
				if (!progressMedalIds.contains(nextMedalId)) {
					medalProgress = 2;
				}
				return nextMedalId;
			} else if (!ownedMedals.contains(medalIdSeventyThree)) {
				nextMedalId = medalIdSeventyThree;
				if (!progressMedalIds.contains(nextMedalId)) {
					medalProgress = 31;
				}
				return nextMedalId;
			} else if (!ownedMedals.contains(6)) {
				nextMedalId = 6;
				if (!progressMedalIds.contains(nextMedalId)) {
					medalProgress = 51;
				}
			}
		} else if (currentMedalId == medalIdOne) {
			if (!ownedMedals.contains(2)) {
				nextMedalId = 2;
				if (!progressMedalIds.contains(nextMedalId)) {
					medalProgress = 2;
				}
			} else if (!ownedMedals.contains(medalIdSeventyTwo)) {
				nextMedalId = medalIdSeventyTwo;
				if (!progressMedalIds.contains(nextMedalId)) {
					medalProgress = 31;
				}
				return nextMedalId;
			} else if (!ownedMedals.contains(3)) {
				nextMedalId = 3;
				if (!progressMedalIds.contains(nextMedalId)) {
					medalProgress = 51;
				}

			}
		} else if (currentMedalId == medalIdTen) {
			if (!ownedMedals.contains(11)) {
				nextMedalId = 11;
				if (!progressMedalIds.contains(nextMedalId)) {
					medalProgress = 2;
				}
			} else if (!ownedMedals.contains(medalIdSeventyFour)) {
				nextMedalId = medalIdSeventyFour;
				if (!progressMedalIds.contains(nextMedalId)) {
					medalProgress = 31;
				}
			} else if (!ownedMedals.contains(12)) {
				nextMedalId = 12;
				if (!progressMedalIds.contains(nextMedalId)) {
					medalProgress = 51;
				}
			}

		} else if (currentMedalId == medalIdSeven) {
			if (!ownedMedals.contains(8)) {
				nextMedalId = 8;
				if (!progressMedalIds.contains(nextMedalId)) {
					medalProgress = 2;
				}
			} else if (!ownedMedals.contains(medalIdSeventyOne)) {
				nextMedalId = medalIdSeventyOne;
				if (!progressMedalIds.contains(nextMedalId)) {
					medalProgress = 31;
				}
			} else {
				if (!ownedMedals.contains(9)) {
					nextMedalId = 9;
					if (!progressMedalIds.contains(nextMedalId)) {
						medalProgress = 51;
					}
				}
			}
		} else if (currentMedalId == medalIdThirteen) {
			if (!ownedMedals.contains(14)) {
				nextMedalId = 14;
				if (!progressMedalIds.contains(nextMedalId)) {
					medalProgress = 2;
				}
			} else if (!ownedMedals.contains(medalIdSeventyFive)) {
				nextMedalId = medalIdSeventyFive;
				if (!progressMedalIds.contains(nextMedalId)) {
					medalProgress = 31;
				}
			} else {
				if (!ownedMedals.contains(15)) {
					nextMedalId = 15;
					if (!progressMedalIds.contains(nextMedalId)) {
						medalProgress = 51;
					}
				}
			}
		} else if (currentMedalId == medalIdSixteen) {
			if (!ownedMedals.contains(17)) {
				nextMedalId = 17;
				if (!progressMedalIds.contains(nextMedalId)) {
					medalProgress = 2;
				}
			} else if (!ownedMedals.contains(medalIdSeventySix)) {
				nextMedalId = medalIdSeventySix;
				if (!progressMedalIds.contains(nextMedalId)) {
					medalProgress = 31;
				}
			} else {
				if (!ownedMedals.contains(18)) {
					nextMedalId = 18;
					if (!progressMedalIds.contains(nextMedalId)) {
						medalProgress = 51;
					}
				}
			}
		} else if (currentMedalId == medalIdNineteen) {
			if (!ownedMedals.contains(20)) {
				nextMedalId = 20;
				if (!progressMedalIds.contains(nextMedalId)) {
					medalProgress = 2;
				}
			} else if (!ownedMedals.contains(medalIdSeventySeven)) {
				nextMedalId = medalIdSeventySeven;
				if (!progressMedalIds.contains(nextMedalId)) {
					medalProgress = 31;
				}
			} else {
				if (!ownedMedals.contains(21)) {
					nextMedalId = 21;
					if (!progressMedalIds.contains(nextMedalId)) {
						medalProgress = 51;
					}
				}
			}
		}
		// Returns -1 when the start id is not one of the seven chain starts or all three steps are
		// owned, with medalProgress left at 1.
		return nextMedalId;
	}

	/**
	 * 金币奖章解锁检测
	 * 
	 * @param userMoney
	 *            用户金币数
	 * @return 已解锁的金币奖章ID列表
	 */
	public List unlockableMoneyMedals(long userMoney) {
		// A medal unlocks only when money is strictly above its threshold: exactly 400000 unlocks
		// 35 but not 37. Ids are added in ascending threshold order.
		List unlockedMedals = new ArrayList();
		if (userMoney - ((Integer) moneyThresholds.get(moneyMedalIdOne))
				.intValue() > 0) {
			unlockedMedals.add(new Integer(moneyMedalIdOne));
		}
		if (userMoney - ((Integer) moneyThresholds.get(moneyMedalIdTwo))
				.intValue() > 0) {
			unlockedMedals.add(new Integer(moneyMedalIdTwo));
		}
		if (userMoney - ((Integer) moneyThresholds.get(moneyMedalIdThree))
				.intValue() > 0) {
			unlockedMedals.add(new Integer(moneyMedalIdThree));
		}
		if (userMoney - ((Integer) moneyThresholds.get(moneyMedalIdFour))
				.intValue() > 0) {
			unlockedMedals.add(new Integer(moneyMedalIdFour));
		}
		if (userMoney - ((Integer) moneyThresholds.get(moneyMedalIdFive))
				.intValue() > 0) {
			unlockedMedals.add(new Integer(moneyMedalIdFive));
		}
		if (userMoney - ((Integer) moneyThresholds.get(moneyMedalIdSix))
				.intValue() > 0) {
			unlockedMedals.add(new Integer(moneyMedalIdSix));
		}

		return unlockedMedals;
	}

	/**
	 * 组合奖章检测
	 * 
	 * @param currentMedals
	 * @return 已集齐的组合奖章
	 */
	public List completedSetMedals(List currentMedals) {
		List verifiedMedals = new ArrayList();
		// The smallest set has six ids, so five or fewer owned medals cannot complete one and an
		// empty list comes back early; null is handled the same way.
		if (currentMedals == null || currentMedals.size() <= 5) {
			return verifiedMedals;
		} else {
			// Each set counts how many of its ids are owned and qualifies only when all of them
			// are; sets 78, 79 and 84 are checked in that order.
			String[] ids = ((String) medalSets.get(medalSetIdA))
					.split(",");
			if (null != ids && ids.length > 0) {
				int match = 0;
				for (String id : ids) {
					if (currentMedals.contains(new Integer(id))) {
						match++;
					}
				}
				if (match == ids.length)
					verifiedMedals.add(new Integer(medalSetIdA));
			}
			ids = ((String) medalSets.get(medalSetIdB))
					.split(",");
			if (null != ids && ids.length > 0) {
				int match = 0;
				for (String id : ids) {
					if (currentMedals.contains(new Integer(id))) {
						match++;
					}
				}
				if (match == ids.length)
					verifiedMedals.add(new Integer(medalSetIdB));
			}
			ids = ((String) medalSets.get(medalSetIdC))
					.split(",");
			if (null != ids && ids.length > 0) {
				int match = 0;
				for (String id : ids) {
					if (currentMedals.contains(new Integer(id))) {
						match++;
					}
				}
				if (match == ids.length)
					verifiedMedals.add(new Integer(medalSetIdC));
			}
			return verifiedMedals;
		}
	}

	/**
	 * 拉取奖章后更新服务器上的奖章计数
	 * 
	 * @param activity
	 * @param newMedals
	 */
	public void syncMedals(Activity activity, ArrayList newMedals) {
		// The callback holds this manager so that, after the sync task's fetch, onConnected can
		// start MedalCountTask over the pendingMedals the task set.
		MedalSyncCallback callback = new MedalSyncCallback(this);

		MedalSyncTask task = new MedalSyncTask(this, newMedals, activity,
				callback);

		// Passes no message text, whereas fetchMedals passes a loading string.
		SyncTaskLauncher.startSyncTask(activity, null, false, task);
	}

	/**
	 * 拉取奖章列表
	 * 
	 * @param activity
	 * @param callback
	 */
	public static void fetchMedals(Activity activity, ConnectCallback callback) {
		// The task fills the static medalList, and the caller's callback is notified after that.
		String msg = activity.getString(R.string.phh_medal_loading);
		MedalLoadTask task = new MedalLoadTask(activity, callback);
		SyncTaskLauncher.startSyncTask(activity, msg, false, task);
	}

	/**
	 * 获得奖章列表
	 */
	public List getMedalList() {
		return medalList;
	}

	/**
	 * 根据最佳牌型获得奖章id
	 * 
	 * @param bestCardType
	 * @return 奖章id, 没有对应奖章时返回-1
	 */
	public static int medalIdFromLevel(int bestCardType) {
		// Best card types 5 to 11 map in turn to the chain starts 4, 1, 10, 7, 13, 16 and 19; any
		// other type gives -1.
		int medalId = -1;
		switch (bestCardType) {
		case 5:
			medalId = 4;
			break;
		case 6:
			medalId = 1;
			break;
		case 7:
			medalId = 10;
			break;
		case 8:
			medalId = 7;
			break;
		case 9:
			medalId = 13;
			break;
		case 10:
			medalId = 16;
			break;
		case 11:
			medalId = 19;
			break;
		default:
			break;
		}
		return medalId;
	}

	/**
	 * Gives the same chain starts as medalIdFromLevel, but keyed by ranks 12 to 18; other ranks
	 * give -1.
	 */
	public int medalIdFromRank(int rank) {
		int medalId;
		switch (rank) {
		case 12:
			medalId = 4;
			break;
		case 13:
			medalId = 1;
			break;
		case 14:
			medalId = 10;
			break;
		case 15:
			medalId = 7;
			break;
		case 16:
			medalId = 13;
			break;
		case 17:
			medalId = 16;
			break;
		case 18:
			medalId = 19;
			break;
		default:
			medalId = -1;
		}
		return medalId;
	}

	/**
	 * 下载服务端的奖章配置文件
	 * 
	 * @param activity
	 */
	public static void downloadMedalXml(Activity activity) {
		// MedalXmlTask downloads and stores the medal configuration, then refetches the owned
		// medals.
		SyncTaskLauncher.startSyncTask(activity, null, false,
				new MedalXmlTask(activity));
	}

	/**
	 * Each call starts its own MedalEarnTask and does not wait for or check the result; the
	 * activity is only passed to the launcher, and MedalCountTask passes null.
	 */
	public static void earnMedal(final Activity activity, int id) {
		SyncTaskLauncher.startSyncTask(activity, null, false,
				new MedalEarnTask(id));
	}

}
