/*
 * Holds the state for the activity screen. The load methods hand tasks to SyncTaskLauncher with
 * the owning activity; those tasks fetch lists, reward state and images, and call back into the
 * parse methods here. The parse methods report problems through the PhpResponse status field: -2
 * for a missing or empty ret, and -1 for a failed claim. Results land in items and currentItem for
 * the screen to read back. parseRewardData and the non-claim branch of parseRewardResult update an
 * existing currentItem instead of making one, so one must already be set, for example by
 * parseContent.
 */
package com.lanveria.entity.huodong;

import android.graphics.Bitmap;

import com.lanveria.ConnectCallback;
import com.lanveria.common.Logger;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.fbid.R;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses activity replies into HuodongBean. Every getter reads currentItem, so it reflects
 * whichever item was assigned last: the last entry from parseContent, or a fresh item from
 * parseRewardResult or LoadRewardImageTask. Background tasks write these fields.
 */
public class HuodongManager {
	/**
	 * Set true once parseContent sees a non-empty ret array. Nothing in this class sets it back to
	 * false.
	 */
	private boolean hasContent = false;
	/**
	 * Rebuilt by each parseContent call, with one HuodongBean per ret entry in server order.
	 * LoadContentTask may append a default item after them.
	 */
	List items;
	ManyGameHuoDongActivity activity;
	HuodongBean currentItem;
	/**
	 * Scratch slot. It holds either the ret entry being parsed or the cached JSON object that
	 * LoadContentTask loaded.
	 */
	JSONObject jsonResult;

	public HuodongManager(ManyGameHuoDongActivity activity) {
		this.activity = activity;
	}

	/**
	 * Builds a fixed entry with actType -1 and makes it currentItem, as well as returning it.
	 */
	HuodongBean createDefaultItem() {
		currentItem = new HuodongBean();
		currentItem.actId = "mianfei";
		currentItem.actType = -1;
		currentItem.tabImg = "mianfei";
		return currentItem;
	}

	/**
	 * Image loads pass the launcher an empty message and false. loadContent passes a wait string
	 * and true instead.
	 */
	public void loadBannerImage(ConnectCallback callback, String imageUrl) {
		SyncTaskLauncher.startSyncTask(activity, "", false, new LoadBannerImageTask(this, imageUrl, callback));
	}

	public void loadTagImage(ConnectCallback callback, String tabImgUrl, Map tagMap) {
		SyncTaskLauncher.startSyncTask(activity, "", false, new LoadTagImageTask(this, tabImgUrl, tagMap, callback));
	}

	/**
	 * isGetAward 1 starts the claim with a null message, and any other value shows the
	 * huodong_reward_wait text. The same value later picks the parseRewardResult branch.
	 */
	public void claimReward(ConnectCallback callback, String actId, int isGetAward) {
		String message = null;
		if (isGetAward != 1) {
			message = activity.getString(R.string.huodong_reward_wait);
		}
		SyncTaskLauncher.startSyncTask(activity, message, false, new ClaimRewardTask(this, actId, isGetAward, callback));
	}

	/**
	 * Copies every key of ret.lotteryInfo.list into huodongZhuanpanData, storing each value as a
	 * string. A missing ret sets status -2 and leaves the map untouched.
	 */
	public void parseLotteryInfo(PhpResponse phpResult, Map huodongZhuanpanData) {
		JSONObject json = JsonHelper.getObject(phpResult.json, "ret");
		if (json == null) {
			phpResult.status = -2;
			return;
		}

		JSONObject lotteryInfo = JsonHelper.getObject(json, "lotteryInfo");
		JSONObject list = JsonHelper.getObject(lotteryInfo, "list");
		Logger.logDebug(this, "explainhuodongZhuanpanData:" + list);

		Iterator iterator = list.keys();
		while (iterator.hasNext()) {
			try {
				// A value that cannot be read as a string is logged and skipped, and the loop
				// moves on to the next key.
				String currentKey = (String) iterator.next();
				String currentValue = list.getString(currentKey);
				huodongZhuanpanData.put(currentKey, currentValue);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void loadRewardImage(ConnectCallback callback, String imageUrl) {
		SyncTaskLauncher.startSyncTask(activity, "", false, new LoadRewardImageTask(this, imageUrl, callback));
	}

	/**
	 * intent 1 is a claim: a fresh currentItem gets thisGift, showSubmit and the result code, and
	 * any result other than 1 sets status -1. Any other intent fills showSubmit, prizeDesc and
	 * money on the existing currentItem.
	 */
	public void parseRewardResult(PhpResponse phpResult, int intent) {
		JSONObject json = JsonHelper.getObject(phpResult.json, "ret");
		Logger.logDebug(this, "explainhuodongGetRewardData ret:" + json);
		if (json == null) {
			phpResult.status = -2;
			return;
		}
		// An empty object ({}) is treated the same as a missing ret.
		if (json.length() == 0) {
			phpResult.status = -2;
			return;
		}

		if (intent == 1) {
			currentItem = new HuodongBean();
			currentItem.thisGift = JsonHelper.getString(json, "thisGift", "");
			currentItem.showSubmit = JsonHelper.getInt(json, "isShowSubmit", 0);
			currentItem.resultCode = JsonHelper.getInt(json, "result", 0);
			Logger.logDebug(this, "huodong.result:" + currentItem.resultCode);

			if (currentItem.resultCode != 1) {
				phpResult.status = -1;
			}
		} else {
			currentItem.showSubmit = JsonHelper.getInt(json, "isShowSubmit", 0);
			currentItem.prizeDesc = JsonHelper.getString(json, "dec", "");
			currentItem.money = JsonHelper.getLong(json, "money", 0L);
		}
	}

	public String getDateRange() {
		return this.currentItem.dateRange;
	}

	public String getDescription() {
		return this.currentItem.description;
	}

	public String getRewardDesc() {
		return this.currentItem.prizeDesc;
	}

	public String getTitle() {
		return this.currentItem.title;
	}

	public Bitmap getBannerImage() {
		return this.currentItem.image;
	}

	public int getSort() {
		return this.currentItem.sort;
	}

	public long getMoney() {
		return this.currentItem.money;
	}

	/**
	 * Returns showSubmit. RewardCallback reads 0 as no prize, 1 as claimable and 2 as hide the
	 * button.
	 */
	public int getCanGetReward() {
		return this.currentItem.showSubmit;
	}

	public String getImgUrl() {
		return this.currentItem.imgUrl;
	}

	public Bitmap getTagImage() {
		return this.currentItem.image2;
	}

	public Bitmap getRewardImage() {
		return this.currentItem.image3;
	}

	/**
	 * rewardDec holds the "dec" text stored by parseRewardData.
	 */
	public String getRewardDec() {
		return this.currentItem.rewardDec;
	}

	/**
	 * Null until the first parseContent call.
	 */
	public List getItems() {
		return this.items;
	}

	public List getLotteryItems() {
		return this.currentItem.itemList;
	}

	public boolean hasContent() {
		return hasContent;
	}

	/**
	 * Returns the "thisGift" text (the won slice id) from a claim result.
	 */
	public String getGiftName() {
		return this.currentItem.thisGift;
	}

	public int getResult() {
		return this.currentItem.resultCode;
	}

	public void loadContent(ConnectCallback callback) {
		SyncTaskLauncher.startSyncTask(activity, activity.getString(R.string.huodong_content_wait), true, new LoadContentTask(this, callback));
	}

	/**
	 * A missing or empty ret sets status -2 and leaves items as a new, empty list.
	 */
	public void parseContent(PhpResponse contentRequest) {
		this.items = new ArrayList();
		Logger.logDebug(this, "explainhuodongContent phpResult:" + contentRequest.json);

		JSONArray json = JsonHelper.getJSONArray(contentRequest.json, "ret");
		Logger.logDebug(this, "ret:" + json);

		if (json == null) {
			contentRequest.status = -2;
			return;
		}
		if (json.length() == 0) {
			contentRequest.status = -2;
			return;
		}

		hasContent = true;

		if ((json != null) && (json.length() > 0)) {
			for (int i = 0; i < json.length(); i++) {
				currentItem = new HuodongBean();
				this.jsonResult = JsonHelper.getObject(json, i);
				// Times are in seconds, and multiplying by 1000 gives Date milliseconds. For
				// example, startTime 1000 becomes Date(1000000). A missing value reads as 0, the
				// epoch.
				long startTime = JsonHelper.getLong(this.jsonResult, "startTime", 0L);
				long endTime = JsonHelper.getLong(this.jsonResult, "endTime", 0L);
				StringBuffer DateRange = new StringBuffer();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
				String date1 = sdf.format(new Date(startTime * 1000L));
				String date2 = sdf.format(new Date(endTime * 1000L));
				// The result reads start-end, with each date formatted as yyyy/MM/dd in the
				// default time zone.
				DateRange = DateRange.append(date1).append("-").append(date2);
				String DateRange2 = DateRange.toString();
				if (!DateRange2.equals("null")) {
					currentItem.dateRange = DateRange2;
				}
				// A JSON null read back as the text "null" becomes an empty description. title
				// follows the same rule.
				if (JsonHelper.getString(this.jsonResult, "description", "").equals("null")) {
					currentItem.description = "";
				} else {
					currentItem.description = JsonHelper.getString(this.jsonResult, "description", "");
				}
				if (JsonHelper.getString(this.jsonResult, "title", "").equals("null")) {
					currentItem.title = "";
				} else {
					currentItem.title = JsonHelper.getString(this.jsonResult, "title", "");
				}
				// A missing or "null" imgurl becomes the placeholder "img". tabImg falls back to
				// "tag" in the same way.
				if (JsonHelper.getString(this.jsonResult, "imgurl", null) == null) {
					currentItem.imgUrl = "img";
				} else if (JsonHelper.getString(this.jsonResult, "imgurl", null).equals("null")) {
					currentItem.imgUrl = "img";
				} else {
					currentItem.imgUrl = JsonHelper.getString(this.jsonResult, "imgurl", null);
				}
				if ((JsonHelper.getString(this.jsonResult, "tabImg", null) == null)) {
					currentItem.tabImg = "tag";
				} else if (JsonHelper.getString(this.jsonResult, "tabImg", null).equals("null")) {
					currentItem.tabImg = "tag";
				} else {
					currentItem.tabImg = JsonHelper.getString(this.jsonResult, "tabImg", null);
				}
				// The "sort" value is stored in sort.
				currentItem.sort = JsonHelper.getInt(this.jsonResult, "sort", 0);
				currentItem.actId = JsonHelper.getString(this.jsonResult, "actID", null);

				// When lotteryInfo is present, every key of its list is copied into contentMap
				// with its value as a string.
				currentItem.lotteryInfo = JsonHelper.getObject(this.jsonResult, "lotteryInfo");
				if (currentItem.lotteryInfo != null) {
					currentItem.lotteryList = JsonHelper.getObject(currentItem.lotteryInfo, "list");
					Iterator iterator = currentItem.lotteryList.keys();
					while (iterator.hasNext()) {
						try {
							String key = (String) iterator.next();
							String value = currentItem.lotteryList.getString(key);
							currentItem.contentMap.put(key, value);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				currentItem.lotteryImgUrl = JsonHelper.getString(currentItem.lotteryInfo, "img", null);

				// isLottery is stored as actType, and is 0 when absent.
				currentItem.actType = JsonHelper.getInt(this.jsonResult, "isLottery", 0);
				currentItem.version = JsonHelper.getString(this.jsonResult, "version", null);

				this.items.add(currentItem);
			}
		}
	}

	public void parseRewardData(PhpResponse rewardRequest) {
		JSONObject json = JsonHelper.getObject(rewardRequest.json, "ret");
		Logger.logDebug(this, "explainhuodongRewardData ret:" + json);
		if (json == null) {
			rewardRequest.status = -2;
		} else if (json.length() == 0) {
			rewardRequest.status = -2;
		}
		// showSubmit falls back to 0 when isShowSubmit is absent.
		currentItem.showSubmit = JsonHelper.getInt(json, "isShowSubmit", 0);
		// An empty "dec" keeps the earlier rewardDec.
		if (!JsonHelper.getString(json, "dec", "").equals("")) {
			currentItem.rewardDec = JsonHelper.getString(json, "dec", "");
		}
		Logger.logDebug(this, "explainhuodongRewardData dec:" + currentItem.rewardDec);
		Logger.logDebug(this, "huodong.isCanGetReward:" + currentItem.showSubmit);
	}
}
