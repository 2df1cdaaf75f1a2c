/*
 * Walks the manager's pending medals after a sync and acts only on award items. An award medal not
 * yet in ownedMedalIds is earned directly. For an owned one, nextChainMedal picks the next unowned
 * medal in its chain and sets medalProgress, and both values are posted as a Members.medalCount
 * request. It reads state that MedalSyncTask's fetch filled in, and MedalSyncCallback.onConnected
 * starts it.
 */
package com.lanveria.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

/**
 * 对已有奖章更新服务器计数
 * 
 */
class MedalCountTask extends BaseTask {

	// -------------------------------------------------------------
	// members
	// -------------------------------------------------------------

	final MedalSyncCallback parentListener; // 上层回调函数对象

	PhpResponse request = new PhpResponse(); // 请求返回对象
	PhpRequest caller = new PhpRequest(); // 向服务器发送请求

	/**
	 * 构造函数
	 * 
	 * @param listener
	 *            上层回调函数对象
	 */
	MedalCountTask(MedalSyncCallback listener) {
		this.parentListener = listener;
	}

	// -------------------------------------------------------------
	// public methods
	// -------------------------------------------------------------

	@Override
	public void doInBackground() {
		int curMedalId;

		ArrayList medals = parentListener.manager.pendingMedals;
		Iterator it = medals.iterator();
		while (it.hasNext()) {
			MedalItem item = (MedalItem) it.next();
			// NO_MEDAL entries are skipped, and items of any type other than TYPE_AWARD fall
			// through both branches without action.
			if (item.medalId == MedalManager.NO_MEDAL) {
				continue;
			} else if (item.type == MedalItem.TYPE_AWARD) {
				/* 添加奖章 */

				if (!(MedalManager.ownedMedalIds.contains(item.medalId))) {
					MedalManager.earnMedal(null, item.medalId);
					continue;
				}
				// nextChainMedal writes medalProgress as a side effect, so the mdcount put into
				// content below is the value for this item only because it is read right after
				// this call.
				curMedalId = parentListener.manager.nextChainMedal(
						item.medalId, MedalManager.ownedMedalIds);
				// continue skips only this item, so later pending items are still processed.
				if (curMedalId == MedalManager.NO_MEDAL) {
					/* 当前奖章链已全部获得, 不需要再更新 */
					continue;
				}

				TreeMap content = new TreeMap();
				content.put("mdid", curMedalId);
				content.put("mdcount", parentListener.manager.medalProgress);
				caller.setMode(0);
				caller.send(request, "Members.medalCount", content, ApiConstants.MEMBERS_MEDAL_COUNT_TIMEOUT);
				Logger.logDebug("CDH", request.responseText);
			}
		}
	}

	@Override
	public void onPostExecute() {

	}

	@Override
	public void onCancelled() {
	}
}
