/*
 * Downloads a tab image into currentItem.image2 and records it in both the caller's tagMap and the
 * bitmap cache, keyed by its URL. It then always calls onConnected.
 */
package com.lanveria.entity.huodong;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.common.SdBitmapCache;
import com.lanveria.php.PhpRequest;

import java.util.Map;

class LoadTagImageTask extends BaseTask {
	private final String tabImgUrl;
	private final Map tagMap;
	private final ConnectCallback callback;
	final HuodongManager manager;

	LoadTagImageTask(HuodongManager manager, String tabImgUrl, Map tagMap, ConnectCallback callback) {
		this.manager = manager;
		this.tabImgUrl = tabImgUrl;
		this.tagMap = tagMap;
		this.callback = callback;
	}

	@Override
	public void doInBackground() {
		Logger.logDebug(this, "gethuodongTagData tabImg:" + tabImgUrl);

		manager.currentItem.image2 = PhpRequest.downloadBitmap(tabImgUrl);
		Logger.logDebug(this, "gethuodongTagData huodong.tagImage:" + manager.currentItem.image2);
		// The entry is added whatever the bitmap is, null included. The caller's map is changed
		// from the background run.
		tagMap.put(tabImgUrl, manager.currentItem.image2);
		SdBitmapCache.saveBitmap(manager.activity, tabImgUrl, manager.currentItem.image2);
	}

	@Override
	public void onPostExecute() {
		this.callback.onConnected();
	}

	@Override
	public void onCancelled() {
	}
}
